/*
 * Keeps the view given to the private constructor and returns it unchanged from getRoot for
 * ViewBinding.
 */
package com.valmevex.baofengtrade.baofengtrade.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogBuyBinding implements ViewBinding {

  private final View rootView;

  private DialogBuyBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override

  public View getRoot() {
    return rootView;
  }

}
