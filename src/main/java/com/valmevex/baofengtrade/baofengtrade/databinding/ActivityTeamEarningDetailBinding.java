/*
 * Stores a root view passed to its private constructor and returns it from getRoot to meet the
 * ViewBinding contract.
 */
package com.valmevex.baofengtrade.baofengtrade.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityTeamEarningDetailBinding implements ViewBinding {

  private final View rootView;

  private ActivityTeamEarningDetailBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override

  public View getRoot() {
    return rootView;
  }

}
