/*
 * Carries one root view as a final field; getRoot, required by ViewBinding, returns the instance
 * given to the constructor.
 */
package com.valmevex.baofengtrade.baofengtrade.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityTeamLevelDetailBinding implements ViewBinding {

  private final View rootView;

  private ActivityTeamLevelDetailBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override

  public View getRoot() {
    return rootView;
  }

}
