/*
 * Exposes one root view through ViewBinding; the final field is assigned in the constructor and
 * returned unchanged.
 */
package com.valmevex.baofengtrade.baofengtrade.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityReturnBinding implements ViewBinding {

  private final View rootView;

  private ActivityReturnBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override

  public View getRoot() {
    return rootView;
  }

}
