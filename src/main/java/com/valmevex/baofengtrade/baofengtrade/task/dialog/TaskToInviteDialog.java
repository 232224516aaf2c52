/*
 * Full-size invite prompt whose invite text and middle area both just dismiss it.
 */
package com.valmevex.baofengtrade.baofengtrade.task.dialog;

import android.content.Context;
import android.view.View;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseDialog;

/**
 * 邀请好友
 */
public class TaskToInviteDialog extends BaseDialog {


    public TaskToInviteDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews(View view) {
        setWidth(-1);
        setHeight(-1);
        // The invite control performs no invite action here; like the middle area it only closes
        // the dialog, and no listener is notified.
        view.findViewById(R.id.tv_to_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        view.findViewById(R.id.cl_middle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_task_toinvite_item;
    }

    /**
     * Ignores its argument, so nothing is bound before showing.
     */
    @Override
    public void bindData(Object data) {
    }
}
