/*
 * Asks the user a yes/no question in a dialog with the app's Dialog style. The constructor wires
 * both buttons once, and setContent swaps the question and the confirm listener, so one instance
 * serves several questions in turn.
 */
package com.valmevex.baofengtrade.baofengtrade.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valmevex.baofengtrade.baofengtrade.R;

/**
 * Yes/no question. Cancel only closes it; confirm goes to the listener, which dismisses. The same
 * instance is reused with new content through setContent.
 */
public class BasisDialog extends Dialog {
    private TextView contentText;
    private BasisDialogListener listener;

    public BasisDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_basis_boss);
        contentText = (TextView) findViewById(R.id.tvBasisContent);
        findViewById(R.id.tvBasisCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tvBasisConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setContent has to run before the dialog is
                // shown; the dialog stays open until the listener dismisses it.
                listener.onConfirm();
            }
        });
    }

    public void setContent(BasisDialogListener listener, String content) {
        this.listener = listener;
        contentText.setText(content);
    }

    public interface BasisDialogListener {
        void onConfirm();
    }
}
