/*
 * WebChromeClient for the rules WebView, whose progress and title callbacks take no action.
 */
package com.valmevex.baofengtrade.baofengtrade.task.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TaskFragmentWebChromeClient extends WebChromeClient {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

    }
}
