/*
 * Keeps a root view in a final field assigned by the private constructor; getRoot returns it for
 * the ViewBinding interface.
 */
package com.valmevex.baofengtrade.baofengtrade.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogInputConsigneeBinding implements ViewBinding {

  private final View rootView;

  private DialogInputConsigneeBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override

  public View getRoot() {
    return rootView;
  }

}
