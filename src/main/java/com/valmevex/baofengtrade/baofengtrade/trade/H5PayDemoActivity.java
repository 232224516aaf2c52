/*
 * Opens the page named by the "url" extra in a WebView with JavaScript, DOM storage and zoom
 * enabled. Before loading, it wipes the WebView cache and all cookies, so each launch starts
 * without a previous session. onCreate finishes early if the intent or its extras cannot be read,
 * and the chrome client drives a progress bar and the loading dialog from page progress, using
 * dialogDismissed to avoid stacking dialogs. Back walks the page history before leaving, and a
 * result for request 100 is passed back to the caller.
 */
package com.valmevex.baofengtrade.baofengtrade.trade;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.view.LoadingDialog;

public class H5PayDemoActivity extends Activity {
	private WebView webView;
	private Intent intent;
	private ProgressBar progressBar;
	private boolean finishOnRestart = false;
	private LoadingDialog loadingDialog;
	/**
	 * True whenever no loading dialog is meant to be up. onProgressChanged only asks for a dialog
	 * while it is true, and showLoading clears it just before showing one.
	 */
	private boolean dialogDismissed = true;

	public void dismissLoading() {
		if (this.loadingDialog != null) {
			this.dialogDismissed = true;
			this.loadingDialog.dismiss();
		}
	}

	public void showLoading() {
		// Nothing new is shown when BaseTools.isFastClick(1) returns true, or when a dialog from
		// this activity is already visible.
		if (BaseTools.isFastClick(1)) {
			return;
		}
		if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
			return;
		}

		loadingDialog = new LoadingDialog(this, R.style.CommProgressDialog);
		// The flag is cleared and the dialog shown only while the activity is not finishing;
		// otherwise the new dialog is created but never displayed.
		if (!isFinishing()) {
			dialogDismissed = false;
			loadingDialog.show();
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 100 is handled. Its result code is returned to the caller together
		// with the launch intent, not the returned data, and then the screen closes.
		if (requestCode == 100) {
			setResult(resultCode, intent);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Back steps through the WebView history first and leaves the screen only when there is no
		// earlier page.
		if (webView.canGoBack())
			webView.goBack();
		else
			finish();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ali_wx_pay);
		Bundle extras;
		// A failure reading the intent, or a missing extras bundle, ends the screen before the
		// WebView is looked up.
		try {
			intent = getIntent();
			extras = intent.getExtras();
		} catch (Exception e) {
			finish();
			return;
		}
		if (extras == null) {
			finish();
			return;
		}
		final String url;
		try {
			url = extras.getString("url");
		} catch (Exception e) {
			finish();
			return;
		}

		TextUtils.isEmpty(url);
		// 获取webview
		webView = (WebView) findViewById(R.id.webView);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		webView.clearCache(true);


		// On API 22 and up, cookies are removed through CookieManager and flushed to storage;
		// older devices need CookieSyncManager to sync the removal.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1){
			CookieManager.getInstance().removeAllCookies(null);
			CookieManager.getInstance().flush();
		}else{
			CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);
			cookieSyncManager.startSync();
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeAllCookie();
			cookieManager.removeSessionCookie();
			cookieSyncManager.stopSync();
			cookieSyncManager.sync();
		}

		webView.setVisibility(View.VISIBLE);
		WebSettings settings = webView.getSettings();

		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		WebSettings webSettings = webView.getSettings();
		webSettings.setDomStorageEnabled(true);
		CookieManager cookieManager =  CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// Third-party cookie control exists only from API 21, so older devices keep their default.
		if (Build.VERSION.SDK_INT >= 21) {
			cookieManager.setAcceptThirdPartyCookies(webView, true);
		}


		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		settings.setSupportMultipleWindows(false);
		// 设置使支持javascript脚本
		settings.setJavaScriptEnabled(true);
		// 这里是设置不保存密码。
		settings.setSavePassword(false);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Raises the minimum font size by 8 over the WebView's current value, so 8 becomes 16.
		settings.setMinimumFontSize(settings.getMinimumFontSize() + 8);
		settings.setAllowFileAccess(false);
		settings.setTextSize(WebSettings.TextSize.NORMAL);
		settings.setLoadsImagesAutomatically(true);
		settings.setLoadWithOverviewMode(true);
		// 这里设置可以放大缩小
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setUseWideViewPort(true);
		webView.setVerticalScrollbarOverlay(true);
		webView.setWebViewClient(new MyWebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
				// Example: progress 40 with dialogDismissed true asks showLoading for the dialog
				// and shows the bar; progress 100 dismisses the dialog and hides the bar.
				if (progressBar!=null && newProgress!=100) {
					if(dialogDismissed) {
						showLoading();
					}
					progressBar.setVisibility(View.VISIBLE);
				}else if(progressBar==null) {

				} else {
					dismissLoading();
					progressBar.setVisibility(View.GONE);
				}
			}

			@Override
			public void onReceivedTitle(WebView libWebView, String title) {
			}
		});
		webView.loadUrl(url);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// removeAllViews runs before destroy, and any Throwable from destroy is swallowed so the
		// field is still cleared.
		if (webView != null) {
			webView.removeAllViews();
			try {
				webView.destroy();
			} catch (Throwable t) {

			}
			webView = null;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.e("", "----onRestart");
		if (finishOnRestart) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.d("H5PayDemoActivity", "shouldOverrideUrlLoading: url: " + url);

			// Returning false lets the WebView load every navigation itself, inside this screen.
			return false;
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// The default implementation cancels the load on certificate errors
			super.onReceivedSslError(view, handler, error);
		}
	}
}
