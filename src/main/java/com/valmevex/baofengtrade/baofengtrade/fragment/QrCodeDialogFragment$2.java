package com.valmevex.baofengtrade.baofengtrade.fragment;

import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;

/**
 * Both buttons only dismiss the dialog.
 */
class QrCodeDialogFragment$2 implements HintDialog.OnDialogBtnClickListener {
   HintDialog dialog;

   @Override
   public void onCancelClick() {
      this.dialog.dismiss();
   }

   @Override
   public void onConfirmClick() {
      this.dialog.dismiss();
   }
}
