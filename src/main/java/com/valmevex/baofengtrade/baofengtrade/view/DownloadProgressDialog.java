/*
 * Passes byte counts straight to ProgressDialog: setTotalBytes sets the maximum and
 * setDownloadedBytes the running count, both as int, so the caller sets the total before it
 * reports progress.
 */
package com.valmevex.baofengtrade.baofengtrade.view;

import android.app.ProgressDialog;
import android.content.Context;

import com.valmevex.baofengtrade.baofengtrade.R;

/**
 * Progress of the new-version download, counted in bytes.
 */
public class DownloadProgressDialog extends ProgressDialog {

    public DownloadProgressDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.view_downloading));
    }

    public void setTotalBytes(int totalBytes) {
        setMax(totalBytes);
    }

    public void setDownloadedBytes(int downloadedBytes) {
        setProgress(downloadedBytes);
    }
}
