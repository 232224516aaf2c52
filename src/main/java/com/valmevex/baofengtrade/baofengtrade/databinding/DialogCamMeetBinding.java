/*
 * Wraps a single root view; getRoot returns the instance the private constructor stored in the
 * final field.
 */
package com.valmevex.baofengtrade.baofengtrade.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogCamMeetBinding implements ViewBinding {

  private final View rootView;

  private DialogCamMeetBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override

  public View getRoot() {
    return rootView;
  }

}
