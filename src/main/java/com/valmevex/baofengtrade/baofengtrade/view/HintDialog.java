package com.valmevex.baofengtrade.baofengtrade.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valmevex.baofengtrade.baofengtrade.R;

/**
 * Message dialog: a title, a message, a confirm button with the caller's text and a close button.
 * The close button shows only while the dialog is cancelable, since closing is cancelling: after
 * setCancelable(false) only the confirm button is left. The dialog does not dismiss itself; the
 * listener decides.
 */
public class HintDialog extends Dialog {
    private View closeView;
    private OnDialogBtnClickListener listener;

    public HintDialog(Context context, String title, String content, String btnText) {
        super(context, R.style.Dialog);
        setContentView(R.layout.custom_dialog_layout);
        ((TextView) findViewById(R.id.tvDialogTitle)).setText(title);
        ((TextView) findViewById(R.id.tvDialogContent)).setText(content);
        TextView sure = (TextView) findViewById(R.id.btnDialogSure);
        sure.setText(btnText);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirmClick();
            }
        });
        closeView = findViewById(R.id.tvDialogClose);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancelClick();
            }
        });
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        closeView.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    public void setOnDialogBtnClickListener(OnDialogBtnClickListener listener) {
        this.listener = listener;
    }

    public interface OnDialogBtnClickListener {
        void onConfirmClick();

        void onCancelClick();
    }
}
