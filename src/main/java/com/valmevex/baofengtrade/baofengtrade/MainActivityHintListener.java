/*
 * Hint-dialog button listener: confirm finishes mainActivity's activity, cancel dismisses its
 * hintDialog; mainActivity must be set first.
 */
package com.valmevex.baofengtrade.baofengtrade;

import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;

class MainActivityHintListener implements HintDialog.OnDialogBtnClickListener {
  MainActivity mainActivity;

  @Override
  public void onConfirmClick() {
    mainActivity.activity.finish();
  }

  @Override
  public void onCancelClick() {
    mainActivity.hintDialog.dismiss();
  }

}
