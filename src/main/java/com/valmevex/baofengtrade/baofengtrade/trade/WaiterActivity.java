/*
 * Shows a customer-service web page, whose URL is read from stored preferences, in a WebView, and
 * lets the page upload one photo from the album or the camera. The WebChromeClient passes the
 * page's file-chooser requests to the activity through OpenFileChooserCallBack. The activity
 * stores the single-Uri or Uri-array callback in a field, shows a choice dialog, checks runtime
 * permissions and starts an album or camera activity. In onActivityResult it answers the stored
 * callback with the picked file. Cancelling the dialog, a missing permission or a permission
 * result hands null back to the pending callback, so the page's request is not left hanging. Links
 * using the whatsapp scheme become a share intent, and all other links load in the same WebView.
 */
package com.valmevex.baofengtrade.baofengtrade.trade;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.valmevex.baofengtrade.appbase.crush.crushTool.LogUtils;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.application.MyApplication;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.baofengtrade.fragment.layoutmanager0.OpenFileChooserCallBack;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Utils.ImageUtil;
import com.valmevex.baofengtrade.model.Utils.PermissionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WaiterActivity extends BaseActivity implements OpenFileChooserCallBack, View.OnClickListener {


    private View backView;
    private ProgressBar progressBar;
    private WebView webView;
    private WebSettings webSettings;

    /**
     * Bridge object that page scripts reach through a global named AndroidNative; it is created
     * only when a service URL is stored.
     */
    private NativeForJs nativeForJs;

    /**
     * Pending callback for the older single-file openFileChooser path; it is set before the dialog
     * and answered with one Uri or null.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Pending callback for onShowFileChooser; it is answered with a one-element Uri array or null.
     */
    public ValueCallback<Uri[]> filePathCallback;


    /**
     * Makes the image directory given by ImageUtil, with any missing parents, when it is absent.
     * Both setupWebView and initViews call it, and the second call finds the directory present and
     * does nothing.
     */
    private void ensureImageDir() {
        File dir = new File(ImageUtil.getImageDirPath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Start activity
     */
    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    private static Intent createIntent(Context context) {
        return new Intent(context, WaiterActivity.class);
    }

    /**
     * Runs only on API 23 and above, where runtime permissions exist. It asks for storage read,
     * storage write and camera together under request code 101, which onRequestPermissionsResult
     * matches to route the answer back here.
     */
    private void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permission = new ArrayList<>();
            permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permission.add(Manifest.permission.CAMERA);
            PermissionUtil.requestPermissions(this, 101, permission);
        }
    }

    /**
     * Gives null to the pending chooser callback and clears it. When the legacy callback is set,
     * only that one is answered; the array callback is reached only when the legacy one is null.
     */
    private void resetFileCallbacks() {
        if (this.fileCallback != null) {
            this.fileCallback.onReceiveValue(null);
            this.fileCallback = null;
        } else if (filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
            this.filePathCallback = null;
        }
    }

    /**
     * Backing out of the choice dialog, or tapping outside it, releases the pending callback the
     * same way a refused permission does.
     */
    private class DialogOnCancelListener implements DialogInterface.OnCancelListener {

        @Override
        public void onCancel(DialogInterface dialog) {
            resetFileCallbacks();
        }

    }

    /**
     * Looks up the package info to test whether the app is installed; if so, it sends exportData
     * as plain text to that package alone. When the lookup throws NameNotFoundException, it opens
     * the https send link instead and lets the system pick a handler.
     */
    private void openWhatsApp(String exportData) {
        try {
            getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            Intent wpp = new Intent(Intent.ACTION_SEND);
            wpp.setType("text/plain");
            wpp.putExtra(Intent.EXTRA_TEXT, exportData);
            wpp.setPackage("com.whatsapp");
            startActivity(wpp);
        } catch (PackageManager.NameNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + "+91 0000000000" + ""));
            startActivity(intent);
        }
    }

    /**
     * Several settings here are written more than once, and the last write wins. The effective
     * values are: zoom supported with built-in controls shown, network images not blocked, wide
     * viewport with overview mode, and the narrow-column layout.
     */
    private void setupWebView(WebView wv) {

        webSettings = wv.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        // Image blocking is switched off again a few settings further down, so images still load.
        webSettings.setBlockNetworkImage(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//缓存模式
        // The app cache goes in a webcache folder under the app's private files directory.
        String appCachePath = getFilesDir().getAbsolutePath() + "/webcache";
        webSettings.setDomStorageEnabled(true);      //DOM Storageapi
        webSettings.setAppCachePath(appCachePath); //缓存路径
        webSettings.setAppCacheEnabled(true);         //开启Application Caches功能

        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);         // 允许访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容重新布局
        // 设置缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        // 地理定位
        webSettings.setGeolocationEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // The chrome client gets this activity as its OpenFileChooserCallBack, which is how the
        // page's upload requests reach showFileChooserDialog.
        wv.setWebChromeClient(new MyWebChomeClient(this));
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Persists cookies after each page load: below API 21 through CookieSyncManager,
                // and from 21 on through CookieManager.flush.
                if (Build.VERSION.SDK_INT < 21) {
                    CookieSyncManager.getInstance().sync();
                } else {
                    CookieManager.getInstance().flush();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WaiterActivity.this);
                builder.setMessage(R.string.network_ssl_anomaly);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            // Returns true for every non-null URL, so the WebView's own navigation is always
            // replaced. Whatsapp-scheme URLs open the share intent with a fixed greeting, and
            // other URLs are reloaded into the same view. A null URL returns false.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) return false;
                try {
                    if (url.startsWith("whatsapp://")) {
                        String exportData = "Hello,I think I need your help.";
                        openWhatsApp(exportData);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(WaiterActivity.this, "Unable to open WhatsApp", Toast.LENGTH_SHORT).show();
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });

        ensureImageDir();
    }

    /**
     * Wires the close image and the back view to finish. The WebView is loaded and configured only
     * when a non-empty CustomerServiceUrl is stored; the URL is passed to loadUrl before the
     * settings, clients and script interface are attached in the same call.
     */
    protected void initViews() {
        findViewById(R.id.img_con).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WaiterActivity.this.finish();
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        webView = (WebView) findViewById(R.id.wvWaiter);
        backView = findViewById(R.id.vBack);
        backView.setOnClickListener(this);
        String CustomerServiceUrl = SharedPreferencesUserMgr.getString("CustomerServiceUrl", "");
        if (!CustomerServiceUrl.equals("")) {
            webView.loadUrl(CustomerServiceUrl);
            setupWebView(webView);
            nativeForJs = new NativeForJs(this);
            webView.addJavascriptInterface(nativeForJs, "AndroidNative");
            // Fully transparent background, so the layout behind the WebView shows until the page
            // paints.
            webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
            ensureImageDir();
        }
    }

    /**
     * Collects each permission whose result is not granted, but only while PermissionUtil reports
     * that runtime permissions apply. The permissions and grantResults arrays are read in parallel
     * by index.
     */
    public void handlePermissionResult(String[] permissions, int[] grantResults) {

        List<String> deniedPermissions = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED && PermissionUtil.isRuntimePermissionRequired()) {
                deniedPermissions.add(permissions[i]);
            }
        }

        if (deniedPermissions.size() > 0) {
            for (int i = 0; i < deniedPermissions.size(); i++) {
                String deniedPermission = deniedPermissions.get(i);
            }
            return;

        }

    }

    /**
     * Offers two items: which is 0 for the album and 1 for the camera, and the request codes
     * started below use the same numbers. Permissions are checked only when PermissionUtil reports
     * that runtime permissions are required. A missing permission shows a toast, releases the
     * pending callback and requests all three permissions, so after granting them the page must
     * open its chooser again.
     */
    public void showFileChooserDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setOnCancelListener(new DialogOnCancelListener());
        builder.setTitle("Please choose an operation");
        String[] items = {"Photo album", "Take pictures"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {

                    if (PermissionUtil.isRuntimePermissionRequired()) {

                        if (!PermissionUtil.hasPermission(WaiterActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            Toast.makeText(WaiterActivity.this, "Please go to \"Settings\" to enable the image media access permission of this application", Toast.LENGTH_SHORT).show();
                            resetFileCallbacks();
                            requestStoragePermissions();
                            return;
                        }
                    }

                    try {
                        // The intent is kept in a field so that onActivityResult can pass the same
                        // intent to ImageUtil.getResultImagePath.
                        captureIntent = ImageUtil.createAlbumIntent();
                        startActivityForResult(captureIntent, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(MyApplication.getInstance(), "Please go to \"Settings\" to enable the image media access permission of this application", Toast.LENGTH_SHORT).show();
                        resetFileCallbacks();
                    }
                } else {
                    // The camera path needs storage write and then camera. They are checked in
                    // that order, and the first missing one stops the flow.
                    if (PermissionUtil.isRuntimePermissionRequired()) {
                        if (!PermissionUtil.hasPermission(WaiterActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            Toast.makeText(WaiterActivity.this, "Please go to \"Settings\" to enable the image media access permission of this application", Toast.LENGTH_SHORT).show();
                            resetFileCallbacks();
                            requestStoragePermissions();
                            return;
                        }

                        if (!PermissionUtil.hasPermission(WaiterActivity.this, Manifest.permission.CAMERA)) {
                            Toast toast = Toast.makeText(MyApplication.getInstance(), "Please go to \"Settings\" to enable the camera permission of this application", Toast.LENGTH_SHORT);
                            toast.show();
                            resetFileCallbacks();
                            requestStoragePermissions();
                            return;
                        }
                    }
                    try {
                        captureIntent = ImageUtil.createCameraIntent();
                        startActivityForResult(captureIntent, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(MyApplication.getInstance(), "Please go to \"Settings\" to enable the camera and picture media access permissions of this application", Toast.LENGTH_SHORT).show();
                        resetFileCallbacks();
                    }
                }
            }
        });
        builder.show();
    }

    /**
     * Forwards file-chooser calls to the callback given at construction and drives the progress
     * bar; script alerts and confirms are only logged before the default handling runs.
     */
    public class MyWebChomeClient extends WebChromeClient {
        private OpenFileChooserCallBack mCallBack;

        public MyWebChomeClient(OpenFileChooserCallBack callBack) {
            super();
            mCallBack = callBack;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            LogUtils.debug("waiter", view + "  " + url + " " + message + " " + result);
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            LogUtils.debug("waiter", view + "  " + url + " " + message + " " + result);
            return super.onJsConfirm(view, url, message, result);
        }

        /**
         * Progress runs from 0 to 100; the bar shows while loading and hides when progress reaches
         * 100.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);

            if (progressBar == null) return;

            progressBar.setVisibility(progressBar != null && newProgress != 100 ? View.VISIBLE : View.GONE);

        }

        /**
         * Entry point on API 21 and above. It returns the callback's answer, which is true for
         * this activity, telling the WebView that filePathCallback will be answered later.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return mCallBack.onFileChooserRequested(webView, filePathCallback, fileChooserParams);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            fileCallback = valueCallback;
            openFileChooser(valueCallback, "");
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            fileCallback = valueCallback;
            mCallBack.chooseFileLegacy(valueCallback, acceptType);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            fileCallback = valueCallback;
            openFileChooser(valueCallback, acceptType);
        }

    }

    /**
     * Stores the single-Uri callback before showing the dialog, so that resetFileCallbacks and
     * onActivityResult can answer it.
     */
    @Override
    public void chooseFileLegacy(ValueCallback<Uri> fileCallback, String acceptType) {
        this.fileCallback = fileCallback;
        showFileChooserDialog();
    }

    /**
     * Returning true takes ownership of the callback; it then has to be called once, with a result
     * or with null.
     */
    @Override
    public boolean onFileChooserRequested(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        this.filePathCallback = filePathCallback;
        showFileChooserDialog();
        return true;
    }

    /**
     * Last intent started from the chooser dialog; it stays null until the user picks an item.
     */
    private Intent captureIntent;

    /***
     * 接收上传照片
     */

    @SuppressLint("MissingSuperCall")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On any result other than OK, each pending callback that is set receives null.
        if (resultCode != WaiterActivity.this.RESULT_OK) {
            if (this.fileCallback != null) {
                this.fileCallback.onReceiveValue(null);
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            return;
        }
        // Only the album request (0) and the camera request (1) are handled; other request codes
        // are ignored.
        if (requestCode == 0 || requestCode == 1) {

            try {
                // Below API 21, the array callback is used only when no legacy callback is
                // pending; otherwise the legacy one gets a single file Uri. An empty path or a
                // missing file delivers nothing in this branch.
                if (Build.VERSION.SDK_INT < 21) {
                    if (this.fileCallback == null && filePathCallback != null) {
                        String picturePath = ImageUtil.getResultImagePath(this, captureIntent, data);
                        if (!TextUtils.isEmpty(picturePath) && (new File(picturePath).exists())) {
                            Uri result = Uri.fromFile(new File(picturePath));
                            filePathCallback.onReceiveValue(new Uri[]{result});
                        }
                    } else {
                        String picturePath = ImageUtil.getResultImagePath(this, captureIntent, data);
                        if (!TextUtils.isEmpty(picturePath) && (new File(picturePath).exists())) {
                            Uri result = Uri.fromFile(new File(picturePath));
                            this.fileCallback.onReceiveValue(result);
                        }
                    }

                } else if (Build.VERSION.SDK_INT >= 21) {
                    if (WaiterActivity.this.filePathCallback != null) {
                        String picturePath = ImageUtil.getResultImagePath(this, captureIntent, data);
                        if (!TextUtils.isEmpty(picturePath) && (new File(picturePath).exists())) {
                            Uri result = Uri.fromFile(new File(picturePath));
                            WaiterActivity.this.filePathCallback.onReceiveValue(new Uri[]{result});
                        } else {
                            WaiterActivity.this.filePathCallback.onReceiveValue(null);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * finish follows the superclass handling, so the screen closes even if that handling does not
     * close it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vBack:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The layout must be set before initViews looks up its views by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_waiter);
        initViews();
    }

    /**
     * Destroys the WebView to free its native resources; the view must not be used after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.destroy();
        }
    }

    /**
     * Only code 101, the one used by requestStoragePermissions, is handled here. After the results
     * are inspected, any pending chooser callback is released, so the page has to reopen its
     * chooser whether or not the permissions were granted. Other codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 101) {
            handlePermissionResult(permissions, grantResults);
            resetFileCallbacks();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * This lifecycle hook and onStop only delegate to the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
