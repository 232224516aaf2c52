/*
 * A full-screen notice dialog with a close icon and a button that opens the top-up screen. The
 * recharge button starts TopUpActivity through its start2 helper with the dialog's context and
 * then dismisses the dialog, so the notice does not remain over the new screen.
 */
package com.valmevex.baofengtrade.baofengtrade.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseDialog;
import com.valmevex.baofengtrade.baofengtrade.trade.TopUpActivity;

public class WarmTipsDialog extends BaseDialog{
    public WarmTipsDialog(Context context) {
        super(context);
    }

    @Override
    public void bindData(Object data) {

    }

    @Override
    public void initViews(View view) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        findViewById(R.id.img_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.tv_go_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext returns the dialog's own context, which is used to launch the top-up
                // screen.
                TopUpActivity.start2(getContext());
                WarmTipsDialog.this.dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_warm_tips;
    }
}
