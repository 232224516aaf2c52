/*
 * Full-screen popup with a confirm button and a close icon: confirm hands control to the
 * InThePopUpDialogListener, and close dismisses the popup. The confirm handler reads the listener
 * only when tapped, so setListener must be called before the user can tap confirm.
 */
package com.valmevex.baofengtrade.baofengtrade.task.dialog;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseDialog;

public class InThePopUpDialog extends BaseDialog {
    private InThePopUpDialogListener listener;
    public InThePopUpDialog(Context context) {
        super(context);
    }

    @Override
    public void bindData(Object data) {

    }

    @Override
    public void initViews(View view) {
        setWidth(ConstraintLayout.LayoutParams.MATCH_PARENT);
        setHeight(ConstraintLayout.LayoutParams.MATCH_PARENT);
        view.findViewById(R.id.tv_right_away_immediately).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup stays open after onConfirm; it closes only through the listener or the
                // close icon.
                listener.onConfirm();
            }
        });
        view.findViewById(R.id.img_delete_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_inthe_popup;
    }

    public void setListener(InThePopUpDialogListener listener) {
        this.listener = listener;
    }

    public interface InThePopUpDialogListener{
        void onConfirm();
    }
}
