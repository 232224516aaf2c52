/*
 * Holds the root view handed to its private constructor and gives it back from getRoot for
 * ViewBinding.
 */
package com.valmevex.baofengtrade.baofengtrade.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ChooseAreaBinding implements ViewBinding {

  private final View rootView;

  private ChooseAreaBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override

  public View getRoot() {
    return rootView;
  }

}
