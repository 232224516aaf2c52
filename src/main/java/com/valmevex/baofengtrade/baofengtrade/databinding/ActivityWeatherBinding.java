/*
 * Wraps one view as a ViewBinding, storing it in the constructor and returning it from getRoot.
 */
package com.valmevex.baofengtrade.baofengtrade.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityWeatherBinding implements ViewBinding {

  private final View rootView;

  private ActivityWeatherBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override

  public View getRoot() {
    return rootView;
  }

}
