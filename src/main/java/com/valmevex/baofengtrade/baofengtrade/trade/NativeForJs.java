package com.valmevex.baofengtrade.baofengtrade.trade;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * 客服网页的 JS 接口，added to the WebView as "AndroidNative".
 */
public class NativeForJs {
    private final Activity activity;

    public NativeForJs(Activity activity) {
        this.activity = activity;
    }

    /**
     * AndroidNative.close(): the page closes the customer-service screen.
     */
    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }
}
