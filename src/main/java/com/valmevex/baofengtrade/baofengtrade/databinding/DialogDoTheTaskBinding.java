/*
 * Holds one view set at construction and exposes it through getRoot to implement ViewBinding.
 */
package com.valmevex.baofengtrade.baofengtrade.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogDoTheTaskBinding implements ViewBinding {

  private final View rootView;

  private DialogDoTheTaskBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override

  public View getRoot() {
    return rootView;
  }

}
