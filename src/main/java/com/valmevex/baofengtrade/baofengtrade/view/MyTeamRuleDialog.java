/*
 * Shows a title-less dialog that hosts a WebView with the team rules, plus a close icon and a
 * confirm button. On construction it first sends a prompt-message request through
 * PresenterServiceData with the given type and user ID, then inflates the layout and configures
 * the WebView. Both NetworkView callbacks have empty bodies, so the page content comes only from
 * what the caller passes to loadUrl. Button taps go to the listener set through
 * setOnTeamDialogBtnClickListener, and dismiss destroys the WebView, so one instance serves a
 * single showing.
 */
package com.valmevex.baofengtrade.baofengtrade.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetPromptMsgRequest;

public class MyTeamRuleDialog extends Dialog implements NetworkView {
    private ProgressBar progressBar;
    private Context context;
    private WebView webView;
    private WebSettings webSettings;
    private PresenterServiceData presenter;
    /**
     * Read from shared preferences when the instance is created, with 0 when no user ID is stored;
     * field initializers run before the constructor body, so the three-argument constructor can
     * overwrite it before the request reads it.
     */
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0);
    private OnTeamDialogBtnClickListener listener;

    public MyTeamRuleDialog(Context context) {
        super(context);
        this.context = context;
        // Without an explicit index the prompt request uses type 5 and the stored user ID.
        this.requestPromptMsg(5);
        this.initView();
    }

    public MyTeamRuleDialog(Context context, int index, int userId) {
        super(context);
        this.context = context;
        this.userId = userId;
        // userId is assigned on the line above, so this request carries the caller's ID rather
        // than the stored one.
        this.requestPromptMsg(index);
        this.initView();
    }

    /**
     * Builds the request from the current timestamp, the given type and userId, binds a new
     * presenter to this dialog as its view, and submits it; any reply arrives through onResult or
     * onDataLoaded.
     */
    private void requestPromptMsg(int index) {
        GetPromptMsgRequest request = new GetPromptMsgRequest();
        request.Timestamp = BaseTools.getTimestamp();
        request.type = index;
        request.UserID = userId;
        presenter = new PresenterServiceData(context);
        presenter.setView(this);
        try {
            // A failure while submitting is only printed, so the dialog is still built and shown
            // even when the request could not be sent.
            presenter.submitGetPromptMsg(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化布局
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_team_rule,null);
        // Android only accepts a window feature request before content is set, so this call has to
        // come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        TextView sure = (TextView) view.findViewById(R.id.btnDialogSure);
        // The dialog's own findViewById can resolve these views because setContentView has already
        // attached the inflated layout.
        ImageView close = (ImageView) findViewById(R.id.ivDialogExit);
        webView = (WebView) findViewById(R.id.wvMyTeamRule);
        progressBar = (ProgressBar) this.findViewById(R.id.progressBar1);
        setupWebView();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is dereferenced directly here, so
                // setOnTeamDialogBtnClickListener must be called before the dialog can be tapped.
                listener.onCloseClick();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSureClick();
            }
        });
    }

    /**
     * 初始化WebView实例后，并对其进行设置
     */
    private void setupWebView() {
        configureWebView(webView);
    }


    /**
     * webSettings初始化
     */
    private void configureWebView(WebView mWebView) {
        // Fully transparent, so the dialog background shows through wherever the page draws
        // nothing.
        mWebView.setBackgroundColor(Color.argb(0x00, 0x00, 0x00, 0x00)); //设置WebView背景
        webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true); // 和setUseWideViewPort(true)一起解决网页自适应问题
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 适应内容大小
        webSettings.setJavaScriptEnabled(true);//js是否支持
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // Image blocking set here is cleared again further down, so the final state lets network
        // images load.
        webSettings.setBlockNetworkImage(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);//是否开启本地DOM存储
        webSettings.setAppCacheEnabled(true);//网页中使用h5缓存
        webSettings.setBlockNetworkImage(false); // 解决图片不显示
        // 设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置允许访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);//是否支持缩放
        webSettings.setBuiltInZoomControls(true);//是否显示内置的缩放控件
        webSettings.setUseWideViewPort(true);//是否使用宽视窗
        // 设置不允许开新窗口
        webSettings.setSupportMultipleWindows(false);
        // 设置使用地理位置
        webSettings.setGeolocationEnabled(true);
        // 设置加载网络图片
        webSettings.setBlockNetworkImage(false);
        // 设置开启插件功能
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        mWebView.setWebChromeClient(new WebChromeClient() {
            // 加载中显示进度条，加载完成后隐藏
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar stays visible while progress is below 100 and is hidden once the page
                // reports 100, for example 40 shows it and 100 hides it.
                progressBar.setProgress(newProgress);
                if (progressBar != null && newProgress != 100) {
                    progressBar.setVisibility(View.VISIBLE);
                } else if (progressBar == null) {
                    return;
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }

            // 当接收到页面标题的时候
            @Override
            public void onReceivedTitle(WebView view, String title) {

            }
        });
        // 在当前浏览器打开
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded into this same WebView and true is returned, so links
                // stay inside the dialog instead of opening an external browser.
                view.loadUrl(url);
                return true; //设置为true，不弹出系统浏览器，默认为false,弹出浏览器
            }
        });
    }



    /**
     * 关闭对话框并销毁WebView
     */
    @Override
    public void dismiss() {
        // The window is dismissed first and the WebView is destroyed afterwards; once destroyed it
        // accepts no further calls, so loadUrl must not be used after dismiss.
        super.dismiss();
        webView.getSettings().setBuiltInZoomControls(true);
        webView.destroy();
    }

    /**
     * 设置对话框接口监听事件
     * @param listener
     */
    public void setOnTeamDialogBtnClickListener(OnTeamDialogBtnClickListener listener) {
        this.listener = listener;
    }

    /**
     * 对话框接口监听
     */
    public interface OnTeamDialogBtnClickListener {
        /**
         * 对话框关闭点击事件
         */
        void onCloseClick();

        /**
         * 对话框确定点击事件
         */
        void onSureClick();
    }

    @Override
    public void onResult(String result, int tag, int what) {

    }

    @Override
    public void onDataLoaded(Object data, int tag) {

    }

    /**
     * Content must be loaded between construction and dismiss, since the WebView exists only in
     * that window.
     */
    public void loadUrl(String stringUrl) {
        webView.loadUrl(stringUrl);
    }
}
