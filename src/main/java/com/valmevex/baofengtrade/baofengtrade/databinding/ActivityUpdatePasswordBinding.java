/*
 * Implements ViewBinding around one view: the private constructor records it and getRoot returns
 * the recorded instance.
 */
package com.valmevex.baofengtrade.baofengtrade.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityUpdatePasswordBinding implements ViewBinding {

  private final View rootView;

  private ActivityUpdatePasswordBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override

  public View getRoot() {
    return rootView;
  }

}
