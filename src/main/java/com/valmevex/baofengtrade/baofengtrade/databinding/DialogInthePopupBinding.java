/*
 * Stores one view passed to its private constructor and returns that view from getRoot, meeting
 * ViewBinding.
 */
package com.valmevex.baofengtrade.baofengtrade.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogInthePopupBinding implements ViewBinding {

  private final View rootView;

  private DialogInthePopupBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override

  public View getRoot() {
    return rootView;
  }

}
