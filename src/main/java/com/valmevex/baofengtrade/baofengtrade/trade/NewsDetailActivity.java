package com.valmevex.baofengtrade.baofengtrade.trade;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.model.Entity.DataMD.RequestNewsDetail;

/**
 * 资讯详情. NewsRecycleAdapter opens it with the entry's Content (a page address) under "url" and
 * its AppPushMsgRecordId under "id". The page is shown in a WebView, and request 36 tells the
 * server that the entry has been read, so the news list shows it as read when it reloads.
 */
public class NewsDetailActivity extends BaseActivity implements View.OnClickListener, NetworkView {

    private WebView webView;
    private PresenterServiceData presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        initViews();
        onInit();
        webView.loadUrl(getIntent().getStringExtra("url"));
        readNews(getIntent().getIntExtra("id", 0));
    }

    protected void initViews() {
        webView = (WebView) findViewById(R.id.wvNewsDetail);
        // links open in this WebView, not in a browser
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void onInit() {
        findViewById(R.id.rlBack).setOnClickListener(this);
    }

    private void readNews(int recordId) {
        RequestNewsDetail requestNewsDetail = new RequestNewsDetail();
        requestNewsDetail.AppPushMsgRecordId = recordId;
        requestNewsDetail.Timestamp = BaseTools.getTimestamp();
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        try {
            presenter.submitNewsDetail(requestNewsDetail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.setView(null);
        }
        webView.destroy();
        super.onDestroy();
    }
}
