/*
 * ViewBinding around one root view, which the constructor stores and getRoot returns on every
 * call.
 */
package com.valmevex.baofengtrade.baofengtrade.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogDownloadingBinding implements ViewBinding {

  private final View rootView;

  private DialogDownloadingBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override

  public View getRoot() {
    return rootView;
  }

}
