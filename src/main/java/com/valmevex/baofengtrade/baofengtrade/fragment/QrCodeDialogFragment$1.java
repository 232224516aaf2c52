package com.valmevex.baofengtrade.baofengtrade.fragment;

import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;

/**
 * The negative button calls hideFragmentContainer on the fragment's activity. The positive button
 * sends the join-team request. Both then dismiss.
 */
class QrCodeDialogFragment$1 implements HintDialog.OnDialogBtnClickListener {
   HintDialog dialog;
   QrCodeDialogFragment fragment;

   @Override
   public void onCancelClick() {
      this.fragment.activity.hideFragmentContainer();
      this.dialog.dismiss();
   }

   @Override
   public void onConfirmClick() {
      this.fragment.requestJoinTeam();
      this.dialog.dismiss();
   }
}
