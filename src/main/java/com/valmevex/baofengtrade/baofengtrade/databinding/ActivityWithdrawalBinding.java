/*
 * Keeps a root view set once by the private constructor; getRoot returns it to satisfy
 * ViewBinding's single method.
 */
package com.valmevex.baofengtrade.baofengtrade.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityWithdrawalBinding implements ViewBinding {

  private final View rootView;

  private ActivityWithdrawalBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override

  public View getRoot() {
    return rootView;
  }

}
