/*
 * Wraps a single root view as a ViewBinding; the constructor sets it once and getRoot returns it.
 */
package com.valmevex.baofengtrade.baofengtrade.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogInviteBinding implements ViewBinding {

  private final View rootView;

  private DialogInviteBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override

  public View getRoot() {
    return rootView;
  }

}
