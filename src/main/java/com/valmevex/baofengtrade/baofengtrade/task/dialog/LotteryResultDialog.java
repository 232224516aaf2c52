/*
 * Full-screen, centered dialog that shows one lottery prize. initViews finds the close, icon, name
 * and two action views; bindData wires their clicks; showResult fills in the prize and picks which
 * action appears. bindData uses the views found by initViews, so initViews must run first. The
 * "more" action does extra work only when the dialog's context is a PuzzleWinsPhoneActivity, and
 * every button ends by dismissing the dialog.
 */
package com.valmevex.baofengtrade.baofengtrade.task.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.MainActivity;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseDialog;
import com.valmevex.baofengtrade.baofengtrade.task.ui.PuzzleWinsPhoneActivity;
import com.valmevex.baofengtrade.baofengtrade.utils.GlideUtils;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesTradeMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.LotteryResponse;

public class LotteryResultDialog extends BaseDialog {
    private ImageView closeButton;
    private ImageView prizeIcon;
    private TextView prizeNameView;
    private TextView againButton;
    private TextView moreButton;
    public LotteryResultDialog(Context context) {
        super(context);
    }

    @Override
    public void bindData(Object data) {
        // The again and close buttons both only dismiss; what sets them apart is which one
        // showResult makes visible.
        againButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With any other context, a tap only dismisses the dialog.
                if (context instanceof PuzzleWinsPhoneActivity){
                    // An even BaseTools.getTimestamp() opens the share dialog. An odd one stores SKIP_FROM =
                    // 996 and starts MainActivity. Either way the dialog is dismissed afterwards.
                    if (BaseTools.getTimestamp() % 2L == 0L){
                        ((PuzzleWinsPhoneActivity) context).showShareDialog();
                    }else {
                        SharedPreferencesTradeMgr.putInt2("SKIP_FROM",996);
                        context.startActivity(new Intent(context,MainActivity.class));
                    }
                }

                dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initViews(View view) {
        setWidth(ConstraintLayout.LayoutParams.MATCH_PARENT);
        setHeight(ConstraintLayout.LayoutParams.MATCH_PARENT);
        setGravity(Gravity.CENTER);
        closeButton = findViewById(R.id.iv_close);
        prizeIcon = findViewById(R.id.iv_prize);
        prizeNameView = findViewById(R.id.tv_prize);
        againButton = findViewById(R.id.tv_again);
        moreButton = findViewById(R.id.tv_more);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_lottery_result;
    }

    /**
     * Call after initViews, because this writes into the views found there; the icon is loaded
     * through GlideUtils.
     */
    public void showResult(LotteryResponse.LotteryData lotteryData) {
        GlideUtils.loadImage(context,lotteryData.Icon,prizeIcon);
        prizeNameView.setText(lotteryData.PrizeName);
        // Exactly one of again and more is shown, chosen by Num. Example: Num 2 shows again, which
        // only closes the dialog; Num 0 shows more, which leads either to sharing or to the main
        // screen.
        againButton.setVisibility(lotteryData.Num > 0 ? View.VISIBLE : View.GONE);
        moreButton.setVisibility(lotteryData.Num > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void show() {
        super.show();
    }
}
