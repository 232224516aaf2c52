/*
 * Shows a trading-rules page in a WebView whose URL comes from the server. onCreate binds the
 * views and configures the WebView, then asks for the prompt message of type 8 for the stored
 * user. onDataLoaded loads the returned PromptMsg as a URL when it is non-empty. The WebView has a
 * transparent background and a progress bar that follows page loading, and it opens every link
 * inside itself. The back key walks the WebView history before closing the screen, and onDestroy
 * destroys the WebView.
 */
package com.valmevex.baofengtrade.baofengtrade.trade;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetPromptMsgRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetPromptResponse;

/**
 * 交易规则界面
 */
public class TradeRuleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read once when the instance is built; defaults to 0 when nothing is stored.
     */
    private int userId = SharedPreferencesUserMgr.getInt("UserID",0);
    private PresenterServiceData presenter;
    private RelativeLayout backLayout;
    private WebView webView;
    private ProgressBar progressBar;
    private WebSettings webSettings;
    /**
     * Builds the request from the given type and the stored user and sends it through a new
     * presenter; the answer arrives in onDataLoaded. Submit exceptions are printed and not
     * re-thrown.
     */
    private void requestPromptMsg(int type){
        GetPromptMsgRequest mr = new GetPromptMsgRequest();
        mr.Timestamp = BaseTools.getTimestamp();
        mr.type = type;
        mr.UserID = userId;
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        try {
            presenter.submitGetPromptMsg(mr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void initWebView(){
        setBackgroundTransparent(webView);
    }


    /**
     * Several settings are set twice and the later call wins: zoom controls end up on, display
     * zoom buttons off, network images allowed, and narrow-column layout with wide viewport.
     */
    private void setBackgroundTransparent(WebView webView){
        // Alpha 0 makes the page background transparent, so the layout behind the WebView shows
        // through while content loads.
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        webSettings = webView.getSettings();
        // 将图片调整到适合webView的大小
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // 适应内容大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        //关闭内置缩放控件
        webSettings.setBuiltInZoomControls(false);
        //隐藏缩放按钮
        webSettings.setDisplayZoomControls(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //不加载图片
        webSettings.setBlockNetworkImage(true);
        //默认缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //开启DOM存储
        webSettings.setDomStorageEnabled(true);
        // 开启缓存机制
        webSettings.setAppCacheEnabled(true);
        //是否下载图片
        webSettings.setBlockNetworkImage(false);
        //允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccess(true);//设置可访问文本文件
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);//支持缩放
        // This overrides the earlier false, so pinch zoom works; setDisplayZoomControls(false)
        // above still hides the on-screen buttons.
        webSettings.setBuiltInZoomControls(true);//显示放大缩小
        webSettings.setUseWideViewPort(true);//适应屏幕
        webSettings.setSupportMultipleWindows(false);//在js中调用window.open时是否打开新窗口
        webSettings.setGeolocationEnabled(true);
        // The last setting for images is false, so network images load.
        webSettings.setBlockNetworkImage(false);   //把图片加载放在最后来加载渲染
        //支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webView.setWebChromeClient(new WebChromeClient() {

            // view：当前WebView
            // newProgress：新进度
            @Override

            public void onProgressChanged(WebView view, int newProgress) {

                progressBar.setProgress(newProgress);

                // 当加载到100%时，隐藏掉进度条

                if (progressBar != null && newProgress != 100) {

                    // Any progress below 100 shows the bar, so each new navigation brings it back.
                    progressBar.setVisibility(View.VISIBLE);

                } else if (progressBar == null) {
                    return;
                } else {

                    // At 100 the bar is hidden until the next load reports progress.
                    progressBar.setVisibility(View.GONE);

                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

            }

        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Every link is loaded in this same WebView, and returning true tells the WebView
                // the app has handled it, so no external browser opens.
                view.loadUrl(url);

                return true;

            }

        });
    }
    @Override
    public void onDataLoaded(Object data, int what) {
        super.onDataLoaded(data, what);
        GetPromptResponse rs= (GetPromptResponse) data;
        String mUrl= rs.PromptMsg;
        // A null or empty PromptMsg leaves the WebView on whatever it already shows.
        if (mUrl!=null&&!mUrl.equals("")){
            mUrl= rs.PromptMsg;
            webView.loadUrl(mUrl);
        }

    }

    @Override
    protected void onInit() {
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rlBack:
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_rule);
        initViews();
        loadPromptMsg();
        onInit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(webView!=null){
            // The WebView is destroyed here to free its resources when the screen goes away.
            webView.getSettings().setBuiltInZoomControls(true);
            webView.destroy();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, back goes to the previous page instead of closing the
        // screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();   //goBack()表示返回WebView的上一页面
            return true;
        }
        // Otherwise a back press finishes the activity before the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();//结束当前页面
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void loadPromptMsg(){
        // Type 8 is the prompt type this screen asks for.
        requestPromptMsg(8);
    }

    protected void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rlBack);
        webView = (WebView) findViewById(R.id.wvAboutUs);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        // Needs webView and progressBar bound first, because the progress callback uses the bar.
        initWebView();
    }
}
