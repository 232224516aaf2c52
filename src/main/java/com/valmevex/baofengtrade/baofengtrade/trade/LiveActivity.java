package com.valmevex.baofengtrade.baofengtrade.trade;

import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;

public class LiveActivity extends BaseActivity {

    private String liveUrl;
    private WebView webView;
    private WebSettings webSettings;
    private ProgressBar progressBar;

    private void configureWebSettings(WebView webView) {
        webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true); webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Image blocking is switched on here and off again below; the later false call is the one
        // in effect, so network images load.
        webSettings.setBlockNetworkImage(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 默认应用软件缓存机制，无缓存时加载网络
        webSettings.setDomStorageEnabled(true);// DOM存储
        webSettings.setAppCacheEnabled(true);
        webSettings.setBlockNetworkImage(false);// 取消限制加载图片
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        // A translucent pixel format lets the transparent WebView background set in initViews show
        // what lies behind it.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        initData();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // webView is assigned in initViews; when set, it is destroyed as the activity goes away.
        if (webView != null) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.destroy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    protected void initData() {

    }

    protected void initViews() {
        liveUrl = SharedPreferencesUserMgr.getString("LiveRoomUrl", "");
        liveUrl = "http://" + liveUrl;
        webView = findViewById(R.id.wvLive);
        progressBar = findViewById(R.id.progressBar1);
        webView.setWebViewClient(new WebViewClient() {

            //网页在webview加载
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Matching the fixed exit address finishes the activity, but that address is still
                // loaded. Returning true means this method, not the WebView default, handles every
                // navigation.
                if (url.equals("http://live.example/default.aspx")){
                    finish();
                }
                webView.loadUrl(url);
                return true;
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar is visible for any progress below 100 and hidden at 100; for example, 35
                // shows it and 100 hides it.
                if (progressBar!=null && newProgress!=100) {
                    progressBar.setVisibility(View.VISIBLE);
                }else if(progressBar==null) {

                }else {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

            }
        });

        // Only load when a live room address was stored
        if (!liveUrl.equals("http://")) {
            webView.loadUrl(liveUrl);
            // configureWebSettings runs only in this branch, so with no stored address the WebView
            // keeps its default settings.
            configureWebSettings(webView);
            webView.setBackgroundColor(Color.argb(0, 0, 0, 0));

        }
    }
}
