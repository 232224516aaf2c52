/*
 * ViewBinding holding one root view in a final field, assigned by the constructor and returned by
 * getRoot.
 */
package com.valmevex.baofengtrade.baofengtrade.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogBattleBinding implements ViewBinding {

  private final View rootView;

  private DialogBattleBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override

  public View getRoot() {
    return rootView;
  }

}
