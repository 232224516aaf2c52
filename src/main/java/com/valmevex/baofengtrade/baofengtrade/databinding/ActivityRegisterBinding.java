/*
 * Holds a single root view behind ViewBinding, set once in the private constructor and returned by
 * getRoot.
 */
package com.valmevex.baofengtrade.baofengtrade.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityRegisterBinding implements ViewBinding {

  private final View rootView;

  private ActivityRegisterBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override

  public View getRoot() {
    return rootView;
  }

}
