/*
 * Handles the two buttons of the hint dialog that WithdrawalActivity shows. Both buttons close the
 * dialog, and confirm also opens the bank-card binding page, but only for one message.
 */
package com.valmevex.baofengtrade.baofengtrade.trade;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;

class BindBankCardHintListener implements HintDialog.OnDialogBtnClickListener {

    WithdrawalActivity activity;
    HintDialog dialog;
    String message;


    BindBankCardHintListener(WithdrawalActivity activity, String message, HintDialog dialog) {
        this.activity = activity;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public void onConfirmClick() {
        dialog.dismiss();
        // 未绑定银行卡时跳转到绑卡页面
        if (activity.getString(R.string.haven_tied_your_bank_card)
                .equals(message)) {
            MyBankBindActivity.start(activity, 0);
        }
    }

    @Override
    public void onCancelClick() {
        dialog.dismiss();
    }
}
