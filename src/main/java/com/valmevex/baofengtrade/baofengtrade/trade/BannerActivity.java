/*
 * Shows a web page in a WebView, taking the address from the "url" extra. start launches the
 * screen only for a non-empty url that contains "http". initViews installs clients that keep every
 * link inside this WebView and drive a progress bar, then loads the page and applies the web
 * settings. The back key walks the WebView history before closing the screen, and onDestroy
 * destroys the WebView.
 */
package com.valmevex.baofengtrade.baofengtrade.trade;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;

public class BannerActivity extends BaseActivity {
    private WebView webView;
    private String url;
    private ProgressBar progressBar;
    private RelativeLayout backLayout;
    private WebSettings webSettings;
    public static void start(Context context,String url) {
        // A null or empty value, or one without "http" in it, is ignored silently.
        if(url!=null&&!url.equals("")){
            if(url.contains("http"))
            context.startActivity(createIntent(context,url));
        }

    }

    public static Intent createIntent(Context context,String url) {
        Intent intent=new Intent(context,BannerActivity.class);
        intent.putExtra("url", url);
        return intent;
    }
    /**
     * Enables JavaScript, DOM storage, app cache and file access, and lets scripts open windows.
     * Pages are fitted to the screen width, with the zoom controls hidden. Network images are
     * blocked and then unblocked again, so the final setting loads them.
     */
    private void configureWebSettings(WebView super_webview) {
        webSettings = super_webview.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setPluginState(WebSettings.PluginState.ON);       //启用插件
        webSettings.setJavaScriptEnabled(true);                             //打开js接口
        webSettings.setBuiltInZoomControls(false);                          //关闭内置缩放控件
        webSettings.setDisplayZoomControls(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setBlockNetworkImage(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);          //允许js打开新的小窗口
        webSettings.setAllowFileAccess(true);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages visited inside the WebView and closes the activity only
        // when there is no history left.
        if(webView.canGoBack()){
            webView.goBack();
        }else{
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_web);
        // 设置为半透明模式
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        readUrl();
        initViews();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.getSettings().setBuiltInZoomControls(true);
            // Destroying the WebView releases its resources once the activity is gone.
            webView.destroy();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
    }
    protected void readUrl(){
        url=getIntent().getStringExtra("url");
    }
    protected void initViews(){
        webView = (WebView) findViewById(R.id.wvBanner);
        progressBar=(ProgressBar)findViewById(R.id.progressBar1);
        backLayout=(RelativeLayout)findViewById(R.id.rlBack);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar stays visible while loading and is hidden only when progress reaches
                // exactly 100.
                if (progressBar != null && newProgress != 100) {
                    progressBar.setVisibility(View.VISIBLE);
                } else if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }
        });
        // The settings and the transparent background are applied only when a url is present, and
        // they are set right after loadUrl is issued.
        if(!url.equals("")){
            webView.loadUrl(url);
            configureWebSettings(webView);
            webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        }
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
