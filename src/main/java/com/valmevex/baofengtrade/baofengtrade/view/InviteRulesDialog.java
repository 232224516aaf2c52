/*
 * Shows one entry of the view_rules string array in a BaseDialog whose OK button dismisses it; the
 * caller picks the entry through setRuleType.
 */
package com.valmevex.baofengtrade.baofengtrade.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseDialog;

/**
 * Rules of a page: type 1 is the invitation page, 2 the red pack tasks, 3 the jackpot.
 */
public class InviteRulesDialog extends BaseDialog {
    private TextView rulesText;

    public InviteRulesDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_invite_rules;
    }

    @Override
    public void initViews(View view) {
        rulesText = view.findViewById(R.id.tvInviteRules);
        view.findViewById(R.id.tvInviteRulesOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void bindData(Object data) {
    }

    public void setRuleType(int ruleType) {
        // Types start at 1 and the array at 0, so type 3 reads index 2; a type outside the array's
        // range throws ArrayIndexOutOfBoundsException.
        rulesText.setText(context.getResources().getStringArray(R.array.view_rules)[ruleType - 1]);
    }
}
