/*
 * Shows a platform introduction page in a WebView, with a progress bar and a back button that
 * finishes the host activity. The address comes from the trade preference
 * "PlatformIntroductionUrl" and defaults to "-1". onCreateView inflates the layout. On API 21 and
 * above it binds the views and configures the WebView, then loads the address. The WebView is
 * destroyed in onDestroy.
 */
package com.valmevex.baofengtrade.baofengtrade.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseFragment;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesTradeMgr;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;

public class CompanyIntroductionFragment extends BaseFragment {
    private WebView webView;
    private WebSettings webSettings;

    private View rootView;
    private ProgressBar progressBar;
    private ImageView backButton;

    public CompanyIntroductionFragment() {
        SharedPreferencesUserMgr.getInt("UserID", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_company_introduction, null);
        // initViews is the only place that binds webView, and loadIntroductionUrl on the next line
        // uses that field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            initViews();
        }
        loadIntroductionUrl();
        prepareContent();
        return rootView;
    }

    private void initViews() {
        webView = rootView.findViewById(R.id.wv_company);
        backButton = rootView.findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        progressBar = rootView.findViewById(R.id.progressBar1);
        initWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The null check covers the case where initViews never ran and webView was never
            // bound.
            webView.getSettings().setBuiltInZoomControls(true);
            webView.destroy();
        }
    }


    private void loadIntroductionUrl() {
        // When the key is missing, the default "-1" is passed to loadUrl unchanged.
        String url = SharedPreferencesTradeMgr.getString("PlatformIntroductionUrl", "-1");
        webView.loadUrl(url);
    }

    private void initWebView() {
        configureWebView(webView);
    }

    private void prepareContent() {
    }

    /**
     * Several settings are set twice, and the later call wins. Built-in zoom controls end up
     * enabled and network images end up allowed. The wide viewport stays on, which lets double-tap
     * zoom work. The background is made fully transparent so the layout behind shows until content
     * draws.
     */
    private void configureWebView(WebView webView) {
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setJavaScriptEnabled(true);// 支持js
        //是否支持屏幕缩放
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setBlockNetworkImage(true);// 没有图片
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);

        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);// 是否可以缩放，默认true
        webSettings.setBuiltInZoomControls(true);// 是否显示缩放按钮，默认false
        webSettings.setUseWideViewPort(true);// 设置此属性，能够双击缩放(与上面的属性共用)
        webSettings.setSupportMultipleWindows(false);
        webSettings.setGeolocationEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        /**
         * 开启混合模式加载
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Progress runs from 0 to 100; the bar stays visible below 100 and is hidden at 100.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
                if (progressBar != null) { //首先需要加载不等于空
                    if (progress != 100) {
                        progressBar.setVisibility(View.VISIBLE); //不等于100的时候就是网页还没加载完，我们就需要将进度条显示着
                    } else if (progress == 100) {//
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    return;
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

        });

        // Returning true after loading the URL in the same view keeps every followed link inside
        // this WebView instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }
}
