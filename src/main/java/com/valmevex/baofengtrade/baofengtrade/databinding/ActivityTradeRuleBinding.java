/*
 * ViewBinding with a single final root field, set in the constructor and returned directly by
 * getRoot.
 */
package com.valmevex.baofengtrade.baofengtrade.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityTradeRuleBinding implements ViewBinding {

  private final View rootView;

  private ActivityTradeRuleBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override

  public View getRoot() {
    return rootView;
  }

}
