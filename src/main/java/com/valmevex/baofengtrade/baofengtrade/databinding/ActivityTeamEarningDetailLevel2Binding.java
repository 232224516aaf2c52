/*
 * Minimal ViewBinding holding one root view, assigned once by the private constructor and returned
 * as is by getRoot.
 */
package com.valmevex.baofengtrade.baofengtrade.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityTeamEarningDetailLevel2Binding implements ViewBinding {

  private final View rootView;

  private ActivityTeamEarningDetailLevel2Binding(View rootView) {
    this.rootView = rootView;
  }

  @Override

  public View getRoot() {
    return rootView;
  }

}
