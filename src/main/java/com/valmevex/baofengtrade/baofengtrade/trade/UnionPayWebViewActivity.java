/*
 * Shows a payment page in a JavaScript-enabled WebView, using the address passed in the "url"
 * extra. When an SSL error occurs, the load is cancelled and a dialog tells the user. Every link
 * navigation is reloaded inside the same WebView instead of leaving the app. Page titles and
 * JavaScript console messages are logged, and the back label closes the screen.
 */
package com.valmevex.baofengtrade.baofengtrade.trade;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;

public class UnionPayWebViewActivity extends BaseActivity implements
        View.OnClickListener {

    private WebView webView;
    private TextView backText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_pay_web_view);
        initViews();
        // Runs after initViews because it uses the webView field that initViews assigns.
        initWebView();
    }

    protected void initWebView() {

        Intent intent = getIntent();
        if (intent == null)
            return;
        final String url = intent.getStringExtra("url");
        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling refuses the page with the bad certificate. The dialog only informs
                // the user and offers no way to continue.
                handler.cancel();
                AlertDialog.Builder builder = new AlertDialog.Builder(UnionPayWebViewActivity.this);
                builder.setMessage(R.string.network_ssl_anomaly);
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    WebResourceRequest request) {
                // Loading the request here and returning true keeps every navigation inside this
                // WebView.
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger.i("onReceivedTitle" + title);
            }

            // 输出javascript调试信息
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Logger.i("onConsoleMessage" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

        });
    }

    protected void initViews() {
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        backText = (TextView) findViewById(R.id.txtBack);
        backText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only backText registers this listener, so any click closes the page.
        this.finish();
    }

}
