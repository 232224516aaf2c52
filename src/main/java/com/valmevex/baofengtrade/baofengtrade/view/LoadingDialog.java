package com.valmevex.baofengtrade.baofengtrade.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Spinner shown while a request runs. Its owner dismisses it when the reply arrives, so a tap
 * outside does not close it.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setCanceledOnTouchOutside(false);
    }
}
