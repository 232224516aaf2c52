package com.valmevex.baofengtrade.baofengtrade.fragment;

import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;

class WXPayFragment$2 implements HintDialog.OnDialogBtnClickListener {
    HintDialog dialog;
    WXPayFragment fragment;

    /**
     * Confirm opens WeChat and then closes the dialog. Cancel only closes it.
     */
    @Override
    public void onConfirmClick() {
        fragment.openWeChat();
        dialog.dismiss();
    }

    @Override
    public void onCancelClick() {
        dialog.dismiss();
    }
}
