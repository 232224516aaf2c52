/*
 * A full-screen dialog that reports one of three outcomes: a VIP level-up, a dividend payout, or a
 * finished trading-volume task. initViews looks up the views and hooks both close controls to
 * dismiss. A caller then picks the outcome with setUpgradeState, which toggles between the level
 * layout and the result image and fills in the text.
 */
package com.valmevex.baofengtrade.baofengtrade.jackpot.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseDialog;

public class LevelUpgradeSuccessfullyDialog extends BaseDialog {
    /**
     * Set in initViews; setUpgradeState reads them, so it needs initViews to have run first.
     */
    private TextView levelText, upgradedText;
    private ConstraintLayout levelLayout;
    private ImageView dividendImage;
    public LevelUpgradeSuccessfullyDialog(Context context) {
        super(context);
    }
    /**
     * Ignores its argument; the content comes from setUpgradeState instead.
     */
    @Override
    public void bindData(Object o) {
    }
    @Override
    public void initViews(View contentView) {
        // Both sizes use MATCH_PARENT, so the dialog covers the whole screen.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        levelText = (TextView) contentView.findViewById(R.id.tv_leve);
        upgradedText = (TextView) contentView.findViewById(R.id.tv_have_been_upgraded);
        dividendImage = (ImageView) contentView.findViewById(R.id.img_get_dividends_this_time);
        levelLayout = (ConstraintLayout) contentView.findViewById(R.id.cl_leve_upg_com);

        // The OK text and the close image do the same thing: each just dismisses the dialog.
        View okText = contentView.findViewById(R.id.tv_ok);
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        View dismissImage = contentView.findViewById(R.id.img_dismiss);
        dismissImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }
    @Override
    public int getLayoutId() {
        return R.layout.dialog_leve_upg_success;
    }

    /**
     * 设置升级状态
     * @param level 1vip升级   2分红   3交易量达标
     * @param param 不同状态下 param携带不同参数
     */
    public void setUpgradeState(int level, String param) {
        // A level value other than 1, 2 or 3 changes nothing, so the views keep the state from any
        // earlier call. For level 1, param is the new VIP level and fills both strings. For level
        // 2 it fills the dividend balance string. For level 3 it is not used.
        if(level == 1) {
            levelLayout.setVisibility(View.VISIBLE);
            dividendImage.setVisibility(View.GONE);
            levelText.setText(context.getString(R.string.vip_holder, param));
            upgradedText.setText(context.getString(R.string.have_been_upgraded, param));
        }else if(level == 2) {
            levelLayout.setVisibility(View.GONE);
            dividendImage.setVisibility(View.VISIBLE);
            dividendImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.yd_get_dividends_this_time));
            upgradedText.setText(context.getString(R.string.get_dividend_balance_info, param));
        }else if(level == 3) {
            levelLayout.setVisibility(View.GONE);
            dividendImage.setVisibility(View.VISIBLE);
            dividendImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.yd_transaction_amount_completed));
            upgradedText.setText(context.getString(R.string.complete_transaction_amount_task));
        }
    }
}
