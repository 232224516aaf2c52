/*
 * Loads each navigated URL into the same WebView itself and returns true, so WebView does not
 * handle it.
 */
package com.valmevex.baofengtrade.baofengtrade.task.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class TaskFragmentWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
