/*
 * ViewBinding over a single view: the constructor stores it once and getRoot hands back that same
 * instance.
 */
package com.valmevex.baofengtrade.baofengtrade.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivitySettingBinding implements ViewBinding {

  private final View rootView;

  private ActivitySettingBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override

  public View getRoot() {
    return rootView;
  }

}
