/*
 * Stores one root view in a final field and returns that same view from getRoot for the
 * ViewBinding interface.
 */
package com.valmevex.baofengtrade.baofengtrade.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityUnionPayWebViewBinding implements ViewBinding {

  private final View rootView;

  private ActivityUnionPayWebViewBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override

  public View getRoot() {
    return rootView;
  }

}
