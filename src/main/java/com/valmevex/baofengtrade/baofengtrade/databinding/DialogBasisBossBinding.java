/*
 * Stores a single view at construction and returns it from getRoot, the one method ViewBinding
 * asks for.
 */
package com.valmevex.baofengtrade.baofengtrade.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogBasisBossBinding implements ViewBinding {

  private final View rootView;

  private DialogBasisBossBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override

  public View getRoot() {
    return rootView;
  }

}
