/*
 * Holds the root view given to its private constructor and returns it from getRoot, as ViewBinding
 * requires.
 */
package com.valmevex.baofengtrade.baofengtrade.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityTopUpBinding implements ViewBinding {

  private final View rootView;

  private ActivityTopUpBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override

  public View getRoot() {
    return rootView;
  }

}
