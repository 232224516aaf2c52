/*
 * Holds a single root view fixed at construction; getRoot returns it, fulfilling the one
 * ViewBinding method.
 */
package com.valmevex.baofengtrade.baofengtrade.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityVoucherDetailBinding implements ViewBinding {

  private final View rootView;

  private ActivityVoucherDetailBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override

  public View getRoot() {
    return rootView;
  }

}
