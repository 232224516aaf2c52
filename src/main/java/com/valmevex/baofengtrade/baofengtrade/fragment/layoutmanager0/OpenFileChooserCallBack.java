/*
 * Declares the two entry points a WebChromeClient can forward a web page's file-input request to:
 * one taking a single-Uri callback and an accept type, and one taking a Uri-array callback with
 * chooser parameters.
 */
package com.valmevex.baofengtrade.baofengtrade.fragment.layoutmanager0;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页选择文件：the old openFileChooser form and onShowFileChooser (Android 5.0+)
 */
public interface OpenFileChooserCallBack {

    void chooseFileLegacy(ValueCallback<Uri> fileCallback, String acceptType);

    /**
     * Mirrors the signature of WebChromeClient.onShowFileChooser. By that platform contract,
     * returning true means the implementer takes the request and must later invoke
     * filePathCallback.
     */
    boolean onFileChooserRequested(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                   WebChromeClient.FileChooserParams fileChooserParams);
}
