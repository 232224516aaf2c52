/*
 * Wraps a root view for ViewBinding; the private constructor sets the final field and getRoot
 * returns it each call.
 */
package com.valmevex.baofengtrade.baofengtrade.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityTeamWeekEarningBinding implements ViewBinding {

  private final View rootView;

  private ActivityTeamWeekEarningBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override

  public View getRoot() {
    return rootView;
  }

}
