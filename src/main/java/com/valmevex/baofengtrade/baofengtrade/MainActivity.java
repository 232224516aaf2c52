/*
 * Runs the app's main screen: a trade fragment fixed in its own container, and an overlay
 * container whose content the bottom tabs replace with personal-center, team or task fragments,
 * hidden again by back or the trade tab. On create it checks the stored advert image and the daily
 * re-login timer, builds the views and requests system settings from the presenter. Presenter
 * results arrive in onDataLoaded by flag, which stores login and settings data in preferences,
 * passes a hub address to the trade fragment and decides whether to prompt for an update. An
 * update download runs in a service, a broadcast hands back its download id, and a content
 * observer on the downloads table then feeds progress into a dialog. onResume refreshes the user
 * id, broadcasts it, schedules a daily alarm and performs the one-shot jump stored under
 * SKIP_FROM, while EventBus events trigger re-initialization, post-login refresh, the unread badge
 * and the update dialog.
 */
package com.valmevex.baofengtrade.baofengtrade;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.umeng.analytics.MobclickAgent;
import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.crush.CrashHandler;
import com.valmevex.baofengtrade.appbase.crush.crushTool.LogUtils;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.threadpool.manager.ThreadTaskObject;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.appbase.utils.ImageDownLoad;
import com.valmevex.baofengtrade.baofengtrade.application.MyApplication;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.baofengtrade.fragment.MyTeamLevel2Fragment;
import com.valmevex.baofengtrade.baofengtrade.fragment.PersonalCenterFragment;
import com.valmevex.baofengtrade.baofengtrade.fragment.TradeFragment;
import com.valmevex.baofengtrade.baofengtrade.push.AlermTaskUtil;
import com.valmevex.baofengtrade.baofengtrade.service.DownLoadImageService;
import com.valmevex.baofengtrade.baofengtrade.service.DownloadService;
import com.valmevex.baofengtrade.baofengtrade.task.ui.TaskFragment;
import com.valmevex.baofengtrade.baofengtrade.user.LoginNewActivity;
import com.valmevex.baofengtrade.baofengtrade.utils.GlideUtils;
import com.valmevex.baofengtrade.baofengtrade.utils.ToastUtil;
import com.valmevex.baofengtrade.baofengtrade.view.DownloadProgressDialog;
import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;
import com.valmevex.baofengtrade.baofengtrade.view.SettingPasswordDialog;
import com.valmevex.baofengtrade.baofengtrade.view.UpdateVersionDialog;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesTradeMgr;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.CommissionInfoRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.RequestLoginIn;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseLoginEntity;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseNewsUnReadCount;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseSysInitialize;
import com.valmevex.baofengtrade.model.Entity.DataMD.ShareLogRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.SysInitialize;
import com.valmevex.baofengtrade.model.EventBus.GetSyInitialize;
import com.valmevex.baofengtrade.model.EventBus.GetSyInitializeSuccess;
import com.valmevex.baofengtrade.model.EventBus.LoginSuccessEvent;
import com.valmevex.baofengtrade.model.EventBus.ShowHideTipViewEvent;
import com.valmevex.baofengtrade.model.EventBus.ShowUpdateDialogEvent;
import com.valmevex.baofengtrade.model.Utils.SharePrefs;
import com.valmevex.baofengtrade.model.Utils.StringUtils;

import java.security.MessageDigest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements NetworkView {
    public FrameLayout fragmentContainer;
    public LinearLayout tabbarMenu;
    private String tag = "MainActivity";

    private RadioButton mineTab;
    private RadioButton myTeamTab;
    private RadioButton tradeTab;//交易大厅
    private RadioButton tradeComeTab;//交易来了
    private RadioButton invitationTab;//邀请有礼
    private ImageView tableTaskImage;
    private TextView tableTaskText;
    /**
     * Read once when the activity is built and re-read in every onResume; 0 means no user is
     * logged in, which the tab handlers and onActivityResult send to the login screen.
     */
    private int userId = SharedPreferencesUserMgr.getInt("UserID", 0);

    private FragmentManager fragmentManager;
    private BroadcastReceiver closeSelfReceiver = null;
    Activity activity = this;
    /*
     * 在 skipAdvertAndInit() 之前为 true；为 true 时，非强制更新提示受提醒时间限制
     */
    private boolean isAdvertPending = true;
    /**
     * 页面状态
     */
    private int pageState = 1;

    /**
     * Static, so the two-second exit window outlives this instance; only handleBackExit sets it
     * and only message 1 clears it.
     */
    private static boolean isExitPending = false;
    private TextView tipView;
    private TradeFragment tradeFragment;
    /**
     * tagInterval is 24 * 3600 * 1000 = 86,400,000 ms, one day between forced re-logins in
     * checkAdvert; lastTagTime mirrors the TagTime preference.
     */
    private long lastTagTime = 0, tagInterval = 24 * 3600 * 1000;
    /**
     * Kept from autoLogin so the login handler in onDataLoaded can write the same password back
     * after a successful response.
     */
    private String password;
    /**
     * Every request method builds a fresh presenter and overwrites this reference, so it always
     * points at the one used last.
     */
    private PresenterServiceData presenter;

    private DownloadProgressDialog downloadProgressDialog;
    private BroadcastReceiver downloadReceiver;
    /**
     * 0 means no download is known yet; the receiver set up in startDownloadService stores the
     * real id, and only then does message 2 query progress.
     */
    private long downloadId = 0;
    /**
     * Set from DownloadLink in the system-initialize branch and read by showUpdateDialog and the
     * permission result; null until that response arrives.
     */
    private String apkUrl;
    private String apkVersion;

    /**
     * Created during field setup on the main thread, so it runs on the main looper; what 1 ends
     * the back-press exit window, what 2 polls the current download.
     */
    private Handler handler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    isExitPending = false;
                    break;
                case 2:
                    Log.d(tag, "handleMessage: DOWNLOAD_UPDATE");
                    if (downloadId != 0) {
                        queryDownload(downloadId);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Built with the handler, so change callbacks arrive on the main thread; it calls
     * handleMessage directly rather than posting, so the download query runs right inside
     * onChange.
     */
    private ContentObserver downloadObserver = new ContentObserver(handler) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Message message = new Message();
            message.what = 2;
            handler.handleMessage(message);
        }
    };
    HintDialog hintDialog = null;

    /**
     * Sends the current userId (0 when logged out) under a custom action so other components can
     * follow the active user; called from onResume and after a login event.
     */
    private void sendUidBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.valmevex.baofengtrade.baofengtrade.uid");
        intent.putExtra("uid", userId);
        sendBroadcast(intent);
    }

    /**
     * First press sets the flag, shows a toast and posts message 1 two seconds later to clear it;
     * a second press inside that window closes every tracked activity and ends the process.
     * Example: presses at 0 s and 1.5 s exit, presses at 0 s and 2.5 s only toast twice.
     */
    private void handleBackExit() {
        if (!isExitPending) {
            isExitPending = true;
            Toast.makeText(getApplicationContext(), getString(R.string.yd_press_again_exit_program), Toast.LENGTH_SHORT).show();
            Message message = new Message();
            message.what = 1;
            handler.sendMessageDelayed(message, 2000);
        } else {
            finish();
            MyApplication.getInstance().finishAllActivities();
            System.exit(0);
        }
    }

    /**
     * Reads UserID from preferences rather than the field, so a value saved moments earlier by the
     * login handler is used even before onResume refreshes userId.
     */
    private void requestCommissionInfo() {
        CommissionInfoRequest commissionInfoRequest = new CommissionInfoRequest();
        commissionInfoRequest.UserID = SharedPreferencesUserMgr.getInt("UserID", 0);
        commissionInfoRequest.Timestamp = BaseTools.getTimestamp();
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        try {
            // An exception from submit is only printed, so the caller gets no sign that the
            // request was not sent; the other request methods follow the same pattern.
            presenter.submitGetCommissionInfo(commissionInfoRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the client version hard-coded here; the same literal is compared against the server's
     * minimum and latest versions in onDataLoaded, so both must change together.
     */
    private void requestSysInitialize() {
        SysInitialize sysInitialize = new SysInitialize();
        sysInitialize.Timestamp = BaseTools.getTimestamp();
        sysInitialize.Version = "3.2.13";
        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        try {
            presenter.submitSysInitialize(sysInitialize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The type and content extras travel through newIntent and are read back from getIntent() in
     * checkAdvert and initViews.
     */
    public static void start(Context context, int type, String content) {
        Intent intent = newIntent(context, type, content);
        context.startActivity(intent);
    }

    /**
     * Logs in with the stored phone and password when both are non-empty; if either is missing the
     * user gets a non-cancelable dialog that clears preferences and opens the login screen.
     */
    private void autoLogin() {
        String phone = SharedPreferencesUserMgr.getString("Phone", "");
        password = SharedPreferencesUserMgr.getString("Password", "");
        if (!phone.equals("") && !password.equals("")) {

            RequestLoginIn requestLoginIn = new RequestLoginIn();
            requestLoginIn.Phone = phone;
            requestLoginIn.Password = password;
            requestLoginIn.LoginType = 1;
            requestLoginIn.Timestamp = (int) BaseTools.getTimestamp();
            presenter = new PresenterServiceData(this);
            presenter.setView(this);
            try {
                presenter.submitLoginIn(requestLoginIn);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showLoginHintDialog(getString(R.string.yd_prompt), getString(R.string.please_login_again), getString(R.string.yd_confirm));
        }
    }

    public static Intent newIntent(Context context, int type, String content) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("content", content);
        return intent;
    }

    /**
     * Looks up one download by id and turns its byte counts into dialog updates; a failed download
     * or a missing row closes the progress dialog.
     */
    private void queryDownload(long downloadId) {
        DownloadManager downloadManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow fails loudly if a byte column is absent, while status and
                // local URI use getColumnIndex.
                long downloadedBytes = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                long state = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (state == DownloadManager.STATUS_FAILED) {
                    if (downloadProgressDialog != null) {
                        downloadProgressDialog.dismiss();
                        downloadProgressDialog = null;
                    }
                    return;
                }
                String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                if (!TextUtils.isEmpty(uriString)) {
                    Uri uri = Uri.parse(uriString);
                    Log.d(tag, "queryDownload: uri:" + uri);
                }
                Log.d(tag, "queryDownload: downloadedBytes:" + downloadedBytes);
                Log.d(tag, "queryDownload: totalBytes:" + totalBytes);
                Log.d(tag, "queryDownload: status:" + state);
                // Example: 512 of 2048 bytes logs 25; a total that is not yet known is filtered
                // out later by updateDownloadProgress, which needs a positive total.
                Log.d(tag, "queryDownload: %:" + String.format("%.0f", downloadedBytes * 100f / totalBytes));
                updateDownloadProgress((int) totalBytes, (int) downloadedBytes);
            } else if (downloadProgressDialog != null) {
                downloadProgressDialog.dismiss();
                downloadProgressDialog = null;
            }
        } finally {
            // The cursor is closed on every path, including the early return for a failed
            // download.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Ignores calls without a positive total or with negative progress. With no dialog yet, a
     * finished download (for example 1000 of 1000 bytes) shows nothing, while partial progress
     * creates a non-cancelable horizontal dialog; with a dialog, completion dismisses it and
     * anything else updates the count.
     */
    private void updateDownloadProgress(int totalBytes, int downloadedBytes) {
        if (totalBytes > 0 && downloadedBytes >= 0) {
            if (downloadProgressDialog == null) {
                //no dialog for a download that has already finished
                if (totalBytes == downloadedBytes) {
                    return;
                }
                downloadProgressDialog = new DownloadProgressDialog(MainActivity.this);
                downloadProgressDialog.setCancelable(false);
                downloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                downloadProgressDialog.setTotalBytes(totalBytes);
                downloadProgressDialog.show();
            } else if (totalBytes == downloadedBytes) {
                downloadProgressDialog.dismiss();
                downloadProgressDialog = null;
            } else {
                downloadProgressDialog.setDownloadedBytes(downloadedBytes);
            }
        }
    }

    /**
     * Starts the download service for apkUrl and apkVersion, then listens for its start broadcast
     * to learn the download id. Any earlier receiver is unregistered first, so repeated downloads
     * keep only one registered.
     */
    private void startDownloadService() {
        ToastUtil.show(getString(R.string.yd_start_downloading_new_version));
        Intent intent = new Intent(activity, DownloadService.class);
        intent.putExtra("APK_URL", this.apkUrl);
        intent.putExtra("APK_VERSION", apkVersion);
        intent.putExtra("NOTI_AFTER_DOWNLOAD", false);
        startService(intent);

        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (TextUtils.equals(intent.getAction(), "com.rlg.rlg1.APK_DOWNLOAD_START")) {
                    // Stores the id that message 2 needs; a broadcast without the extra resets it
                    // to 0, which stops progress queries.
                    downloadId = intent.getLongExtra("EXTRA_DOWNLOAD_ID", 0);
                }
                Log.d(tag, "onReceive: downloadID: " + downloadId);
            }
        };

        registerReceiver(downloadReceiver, new IntentFilter("com.rlg.rlg1.APK_DOWNLOAD_START"));
    }

    /**
     * Checks the team tab and puts a new MyTeamLevel2Fragment into the overlay container,
     * replacing whatever fragment was there.
     */
    public void showMyTeamFragment() {
        myTeamTab.setChecked(true);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        MyTeamLevel2Fragment fragment = new MyTeamLevel2Fragment();
        ft.replace(R.id.fly4fragment, fragment);

        ft.commit();

        fragmentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing isAdvertPending before the new settings request makes the coming update check
     * prompt even without a newer release (IsNew 1) and show an up-to-date hint otherwise.
     */
    public void skipAdvertAndInit() {
        isAdvertPending = false;
        requestSysInitialize();
    }

    /**
     * 检查广告
     */
    protected void checkAdvert() {

        // A stored advert URL whose image is not yet marked downloaded starts the image download
        // service.
        String AdvertImgUrl = SharedPreferencesUserMgr.getString("AdverImgUrl", "");

        if (!AdvertImgUrl.equals("")) {
            if (!SharedPreferencesUserMgr.getBoolean("isDownload", false)) {

                startService(new Intent(this, DownLoadImageService.class).putExtra("QrCodeUrl", AdvertImgUrl));

            }
        }

        int type = getIntent().getIntExtra("type", 0);
        String content = getIntent().getStringExtra("content");


        int userId = SharedPreferencesUserMgr.getInt("UserID", 0);

        //0表示用户没有登录
        if (userId != 0) {

            MobclickAgent.onProfileSignIn(StringUtils.intToString(userId));

        }
        // First run (no TagTime stored) saves the current time and returns without any request.
        // After that, more than one day since TagTime resets it, re-logs in and re-downloads the
        // advert image; otherwise only commission info is requested. Example: TagTime saved 25
        // hours ago takes the re-login path.
        lastTagTime = SharedPreferencesUserMgr.getLong("TagTime", Long.valueOf(0));

        if (lastTagTime == 0) {
            lastTagTime = System.currentTimeMillis();
            SharedPreferencesUserMgr.putLong3("TagTime", lastTagTime);
            return;
        }

        long currentTime = System.currentTimeMillis();

        if ((lastTagTime + tagInterval) < currentTime) {
            lastTagTime = System.currentTimeMillis();
            SharedPreferencesUserMgr.putLong3("TagTime", lastTagTime);
            autoLogin();
            LogUtils.debug("download", "过期了啊");
            if (!AdvertImgUrl.equals("")) {
                ImageDownLoad.downloadImage(this, AdvertImgUrl, "guanggao.jpg");

            }
            return;
        }

        requestCommissionInfo();
    }


    /**
     * Places a new TradeFragment permanently in its own container and starts with the overlay
     * container hidden, so the trade screen shows first.
     */
    protected void initViews() {
        tipView = (TextView) findViewById(R.id.tipView);

        this.mineTab = (RadioButton) findViewById(R.id.btnMine);
        this.myTeamTab = (RadioButton) findViewById(R.id.btnMyTeam);
        this.tradeTab = (RadioButton) findViewById(R.id.btnTrade);
        this.tradeComeTab = (RadioButton) findViewById(R.id.btnTrade_come);
        this.invitationTab = (RadioButton) findViewById(R.id.btnInvitation);
        tableTaskImage = (ImageView) findViewById(R.id.img_table_task);
        tableTaskText = (TextView) findViewById(R.id.tv_table_task);
        GlideUtils.loadResource(this, R.mipmap.tab_flame_bg, tableTaskImage);

        FrameLayout fly4trade = (FrameLayout) findViewById(R.id.fly4Trade);
        fragmentContainer = (FrameLayout) findViewById(R.id.fly4fragment);
        tabbarMenu = (LinearLayout) findViewById(R.id.llyTabbarMenu);

        // The same manager is reused by every tab handler to swap fragments into the overlay
        // container.
        fragmentManager = getSupportFragmentManager();

        FragmentTransaction ft = fragmentManager.beginTransaction();
        tradeFragment = new TradeFragment();
        ft.replace(R.id.fly4Trade, tradeFragment);

        ft.commit();
        fragmentContainer.setVisibility(View.GONE);

        findViewById(R.id.btnTrade).setClickable(true);

        Intent intent = getIntent();

        int tradeToCome = intent.getIntExtra("type", 0);

    }

    /**
     * Skipped while the activity is finishing. Both buttons open the login screen, clear every
     * stored user value and finish this activity, and the dialog cannot be cancelled, so a button
     * must be pressed.
     */
    protected void showLoginHintDialog(String title, String cont, String btnTxt) {
        if (isFinishing()) {
            return;
        }

        final HintDialog dialog = new HintDialog(this, title, cont, btnTxt);
        dialog.setCancelable(false);
        dialog.setOnDialogBtnClickListener(new HintDialog.OnDialogBtnClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();

                LoginNewActivity.start(MainActivity.this);
                SharedPreferencesUserMgr.clear();
                finish();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
                LoginNewActivity.start(MainActivity.this);
                SharedPreferencesUserMgr.clear();
                finish();
            }
        });

        dialog.show();
    }

    /**
     * Uses the apkUrl field rather than a parameter, so callers must set apkUrl first; isMandatory
     * marks the prompt as required when the running version is below the server minimum.
     */
    protected void showUpdateDialog(String ver, boolean isMandatory) {
        UpdateVersionDialog dialog = new UpdateVersionDialog(this);
        dialog.setUpdateInfo(apkUrl, ver, isMandatory);
        dialog.show();
    }

    /**
     * Marks the task tabs checked, turns the task label red and shows a new TaskFragment in the
     * overlay container.
     */
    public void showTaskFragment() {
        tradeComeTab.setChecked(true);
        tableTaskText.setTextColor(getResources().getColor(R.color.tc_red_text));
        invitationTab.setChecked(true);

        FragmentTransaction ft = fragmentManager.beginTransaction();
        TaskFragment taskFragment = new TaskFragment();
        ft.replace(R.id.fly4fragment, taskFragment);
        ft.commit();
        fragmentContainer.setVisibility(View.VISIBLE);
    }

    public void showPersonalCenterFragment() {
        mineTab.setChecked(true);

        FragmentTransaction ft = fragmentManager.beginTransaction();
        PersonalCenterFragment personalCenterFragment = new PersonalCenterFragment();
        ft.replace(R.id.fly4fragment, personalCenterFragment);
        ft.commit();
        fragmentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Hides and empties the overlay container and re-checks the trade tab, leaving the trade
     * fragment underneath in view.
     */
    public void hideFragmentContainer() {
        fragmentContainer.setVisibility(View.GONE);
        tabbarMenu.setVisibility(View.VISIBLE);
        tradeTab.setChecked(true);
        fragmentContainer.removeAllViews();
    }

    /**
     * Returns to the trade screen, restores the normal task-label color and lets the trade
     * fragment run its first-launch check.
     */
    public void showTradeTabSelected() {
        tradeTab.setChecked(true);
        tableTaskText.setTextColor(getResources().getColor(R.color.tc_menu));
        fragmentContainer.setVisibility(View.GONE);
        tabbarMenu.setVisibility(View.VISIBLE);
        fragmentContainer.removeAllViews();
        fragmentContainer.setVisibility(View.GONE);
        tabbarMenu.setVisibility(View.VISIBLE);
        fragmentContainer.removeAllViews();
        if (tradeFragment != null) {
            tradeFragment.checkFirstLaunch();
        }
    }


    @Override
    public void onResult(String msg, int code, int reqCode) {
        super.onResult(msg, code, reqCode);
        // These two messages end handling after the base class has seen them, so no extra toast
        // appears; among the other results, a code of 67 shows the network toast.
        if ("Signature exception".equals(msg) || "Network anomaly".equals(msg)) {
            return;
        }

        if (code == 67) {
            ToastUtil.show(getString(R.string.network_connection_anomaly));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is handed to the trade fragment's gesture detector before normal dispatch;
        // tradeFragment is set in initViews during onCreate, before any touch. The method returns
        // false whatever the dispatch did.
        tradeFragment.getGestureDetector().onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        return false;
    }

    /**
     * Dispatches presenter results by flag, casting obj to the response type each branch expects.
     */
    @Override
    public void onDataLoaded(Object obj, int flag) {
        switch (flag) {
            case 3: // login
                ResponseLoginEntity loginEntity = (ResponseLoginEntity) obj;
                // Status 100 is the success code here; every profile field is saved, together with
                // the password kept by autoLogin, before commission info is requested, so that
                // request reads the new UserID.
                if (loginEntity.Status == 100) {
                    SharedPreferencesUserMgr.putInt3("UserID", loginEntity.UserID);
                    SharedPreferencesUserMgr.putString3("TrueName", loginEntity.TrueName);
                    SharedPreferencesUserMgr.putString3("Phone", loginEntity.Phone);
                    SharedPreferencesUserMgr.putInt3("Login", loginEntity.Login);
                    SharedPreferencesUserMgr.putInt3("AccountType", loginEntity.AccountType);
                    SharedPreferencesUserMgr.putString3("Balance", loginEntity.Balance);
                    SharedPreferencesUserMgr.putString3("Avatar", loginEntity.Avatar);
                    SharedPreferencesUserMgr.putString3("NickName", loginEntity.NickName);
                    SharedPreferencesUserMgr.putInt3("Sex", loginEntity.Sex);
                    SharedPreferencesUserMgr.putString3("Birthday", StringUtils.formatDate(loginEntity.Birthday));

                    SharedPreferencesUserMgr.putInt3("IsReadOnly", loginEntity.IsReadOnly);
                    SharedPreferencesUserMgr.putInt3("IsTransfer", loginEntity.IsTransfer);
                    SharedPreferencesUserMgr.putInt3("IsSetMobilePhone", loginEntity.IsSetMobilePhone);
                    SharedPreferencesUserMgr.putInt3("IsBindBankCard", loginEntity.IsBindBankCard);
                    SharedPreferencesUserMgr.putInt3("BankID", loginEntity.BankID);
                    SharedPreferencesUserMgr.putString3("AccountName", loginEntity.AccountName);
                    SharedPreferencesUserMgr.putString3("AccountNumber", loginEntity.AccountNumber);

                    SharedPreferencesUserMgr.putInt3("IsSetPassWord", loginEntity.IsSetPassWord);
                    SharedPreferencesUserMgr.putString3("Message", loginEntity.Message);

                    SharedPreferencesUserMgr.putString3("Password", password);//保存密码
                    SharedPreferencesUserMgr.putString3("LiveRoomUrl", loginEntity.LiveRoomUrl);
                    SharedPreferencesUserMgr.putString3("LoginToken", loginEntity.LoginToken);

                    requestCommissionInfo();
                } else {
                    // Any other status shows the server's message in the dialog that clears
                    // preferences and returns to login.
                    showLoginHintDialog(getString(R.string.yd_prompt), loginEntity.Message, getString(R.string.yd_confirm));
                }
                break;
            case 67: // system initialize
                final ResponseSysInitialize responseSysInitialize = (ResponseSysInitialize) obj;
                if (responseSysInitialize == null) {
                    Log.e(tag, "responseSysInitialize == null");
                    break;
                }

                // Each URL is saved only when present, so an absent field keeps the value stored
                // by an earlier response.
                if (responseSysInitialize.AdverImgUrl != null) {
                    SharedPreferencesUserMgr.putString3("AdverImgUrl", responseSysInitialize.AdverImgUrl);
                }
                if (responseSysInitialize.PointsMallUrl != null) {
                    SharedPreferencesTradeMgr.putString("PointsMallUrl", responseSysInitialize.PointsMallUrl);
                }
                if (responseSysInitialize.TermsofServiceUrl != null) {
                    SharedPreferencesTradeMgr.putString("TermsofServiceUrl", responseSysInitialize.TermsofServiceUrl);
                }
                if (responseSysInitialize.PrivacyAgreementUrl != null) {
                    SharedPreferencesTradeMgr.putString("PrivacyAgreementUrl", responseSysInitialize.PrivacyAgreementUrl);
                }
                if (responseSysInitialize.PlatformIntroductionUrl != null) {
                    SharedPreferencesTradeMgr.putString("PlatformIntroductionUrl", responseSysInitialize.PlatformIntroductionUrl);
                }
                SharedPreferencesUserMgr.putString3("CustomerServiceUrl", responseSysInitialize.CustomerServiceUrl);
                if (responseSysInitialize.InviteUrl != null) {
                    SharedPreferencesTradeMgr.putString("InviteUrl", responseSysInitialize.InviteUrl);
                }
                if (responseSysInitialize.ShareUrl != null) {
                    SharedPreferencesTradeMgr.putString("ShareUrl", responseSysInitialize.ShareUrl);
                }
                if (responseSysInitialize.TaskRuleUrl != null) {
                    SharedPreferencesTradeMgr.putString("TaskRuleUrl", responseSysInitialize.TaskRuleUrl);
                }
                if (responseSysInitialize.IsDayCashBack != null) {
                    SharedPreferencesTradeMgr.putString("IsDayCashBack", responseSysInitialize.IsDayCashBack);
                }
                if (responseSysInitialize.IsDayCashBackMsg != null) {
                    SharedPreferencesTradeMgr.putString("IsDayCashBackMsg", responseSysInitialize.IsDayCashBackMsg);
                }
                // Application-wide static lists are replaced outright by each response.
                MyApplication.countryCodes = responseSysInitialize.CountryCodeList;
                MyApplication.socialPlatforms = responseSysInitialize.SocialPlatformList;

                final String payTypeList = responseSysInitialize.PayTypeList;

                // Posted after the settings are stored, so subscribers can read them.
                EventBus.getDefault().post(new GetSyInitializeSuccess());

                // Log upload runs on the thread pool at background priority; the server-given URL
                // and credentials are used only when all three are present, otherwise the default
                // upload runs.
                BaseTools.getThreadPoolManager().addTask(new ThreadTaskObject() {
                    @Override
                    public void run() {
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                        if (responseSysInitialize.LogUrl != null &&
                                responseSysInitialize.UserName != null &&
                                responseSysInitialize.PassWord != null) {
                            CrashHandler.uploadLogsTo(responseSysInitialize.LogUrl, responseSysInitialize.UserName, responseSysInitialize.PassWord);
                        } else {
                            CrashHandler.uploadLogs();
                        }
                    }
                });

                // The update check runs only when the server sends a non-blank minimum version.
                // Example: minimum 3.3.0 gives compareVersions("3.2.13", "3.3.0") = -1, so a
                // mandatory dialog shows whatever the other fields say.
                if (responseSysInitialize.VersionMinAndroid != null && responseSysInitialize.VersionMinAndroid.trim().length() != 0) {
                    apkUrl = responseSysInitialize.DownloadLink;
                    if (compareVersions("3.2.13", responseSysInitialize.VersionMinAndroid) < 0) {
                        showUpdateDialog(responseSysInitialize.Version, true);
                    } else {
                        // Before skipAdvertAndInit, an optional prompt needs IsNew 1, a link, and
                        // the current timestamp past the remind time stored in preferences (0 when
                        // none is stored).
                        if (isAdvertPending) {
                            if (responseSysInitialize.IsNew == 1 &&
                                    apkUrl != null) {
                                if (BaseTools.getTimestamp() > SharedPreferencesTradeMgr.getLong(SharePrefs.KEY_UPDATE_REMIND_TIME, 0)) {
                                    Log.d(tag, "onShowData: responseSysInitialize.DownloadLink: " + apkUrl);
                                    apkVersion = responseSysInitialize.Version;
                                    showUpdateDialog(apkVersion, false);
                                }
                            }
                        } else {
                            // After skipAdvertAndInit there is no remind-time limit: IsNew 1
                            // prompts directly, and IsNew 0 prompts only when the server version
                            // is newer, otherwise the up-to-date hint appears.
                            if (responseSysInitialize.IsNew == 1 && apkUrl != null) {
                                Log.d(tag, "onShowData: responseSysInitialize.DownloadLink: " + apkUrl);
                                apkVersion = responseSysInitialize.Version;
                                showUpdateDialog(apkVersion, false);
                            } else if (responseSysInitialize.IsNew == 0) {
                                if (compareVersions("3.2.13", responseSysInitialize.Version) < 0) {
                                    showUpdateDialog(responseSysInitialize.Version, false);
                                } else {
                                    showHintDialog(getString(R.string.yd_version_update), getString(R.string.current_version_up_date, "3.2.13"), getString(R.string.yd_confirm));
                                }
                            }

                        }
                    }
                }

                // Several domains separated by semicolons are spread over users by id. Example:
                // "a;b;c" with userId 7 gives 7 % 3 = 1, so "b" is used.
                String serverChange = responseSysInitialize.SignalRServerDomain;
                if (serverChange != null) {
                    if (serverChange.contains(";")) {
                        String[] strs = serverChange.split(";");

                        serverChange = strs[userId % strs.length];
                    }

                    if (tradeFragment != null) {
                        tradeFragment.setHubUrl(serverChange);
                    }
                } else {
                    // Without a domain the trade fragment's hub address stays unchanged.
                    Toast.makeText(MainActivity.this, "Socket address fail", Toast.LENGTH_LONG).show();
                }

                break;
            case 37: // unread news count
                ResponseNewsUnReadCount unReadCount = (ResponseNewsUnReadCount) obj;
                if (unReadCount.Status == 100) {
                    int count = unReadCount.TotalsNumber;
                    // A count of 0 hides the badge; any other count shows it, and the badge
                    // handler caps the text.
                    if (count == 0) {
                        EventBus.getDefault().post(new ShowHideTipViewEvent(View.GONE, 0));
                    } else {
                        EventBus.getDefault().post(new ShowHideTipViewEvent(View.VISIBLE, count));
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 993:
                // Checks the userId field, last refreshed in onResume; still 0 means no login
                // happened, so the login screen opens and this activity closes.
                if (userId == 0) {
                    LoginNewActivity.start(this);
                    finish();
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // With the overlay marked open, back only closes it; otherwise back follows the
        // double-press exit rule.
        if (pageState == 5) {
            hideFragmentContainer();
            pageState = 1;
        } else {
            handleBackExit();
        }
    }


    /**
     * Click handler for the tab buttons. Each tab except trade needs a logged-in user; with userId
     * 0 it opens the login screen and re-checks the trade tab. The task-label color is reset
     * first, and only the task tab turns it red again.
     */
    public void onBtnClick(View v) {
        FragmentTransaction ft;
        tableTaskText.setTextColor(getResources().getColor(R.color.tc_menu));

        switch (v.getId()) {
            case R.id.btnTrade://交易大厅
                fragmentContainer.setVisibility(View.GONE);
                tabbarMenu.setVisibility(View.VISIBLE);
                fragmentContainer.removeAllViews();
                if (tradeFragment != null) {
                    tradeFragment.checkFirstLaunch();
                }
                break;
            case R.id.btnMine://个人中心
                if (userId == 0) {
                    LoginNewActivity.start(this);
                    this.tradeTab.setChecked(true);
                } else {
                    invitationTab.setChecked(false);
                    tabbarMenu.setVisibility(View.VISIBLE);
                    mineTab.setChecked(true);
                    ft = fragmentManager.beginTransaction();
                    PersonalCenterFragment personalCenterFragment = new PersonalCenterFragment();
                    ft.replace(R.id.fly4fragment, personalCenterFragment);
                    ft.commit();
                    fragmentContainer.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.btnMyTeam://我的团队
                invitationTab.setChecked(false);
                if (userId == 0) {
                    LoginNewActivity.start(this);
                    this.tradeTab.setChecked(true);
                } else {
                    tradeComeTab.setChecked(false);
                    // AccountType defaults to 1 when unset; both branches place a
                    // MyTeamLevel2Fragment in the overlay container.
                    if (SharedPreferencesUserMgr.getInt("AccountType", 1) == 1) {
                        FragmentTransaction ft1 = fragmentManager.beginTransaction();
                        MyTeamLevel2Fragment fragment = new MyTeamLevel2Fragment();
                        ft1.replace(R.id.fly4fragment, fragment);
                        ft1.commit();
                        fragmentContainer.setVisibility(View.VISIBLE);
                        tabbarMenu.setVisibility(View.VISIBLE);
                    } else {
                        showMyTeamFragment();
                    }
                }
                break;
            case R.id.btnInvitation:
                myTeamTab.setChecked(false);
                if (userId == 0) {
                    LoginNewActivity.start(this);
                    this.tradeTab.setChecked(true);
                } else {
                    tradeComeTab.setChecked(true);
                    tableTaskText.setTextColor(getResources().getColor(R.color.tc_red_text));
                    ft = fragmentManager.beginTransaction();
                    TaskFragment taskFragment = new TaskFragment();
                    ft.replace(R.id.fly4fragment, taskFragment);
                    ft.commit();
                    fragmentContainer.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MyApplication.getInstance().addActivity(this);
        EventBus.getDefault().register(this);

        // checkAdvert runs before initViews, so anything it triggers must not touch the views,
        // which are not built yet.
        checkAdvert();
        initViews();
        onInit();

        requestSysInitialize();
        // When the image broadcast arrives, this receiver answers with CLOSE_SELF for whichever
        // component listens for it.
        closeSelfReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (intent.getAction().equals("com.valmevex.baofengtrade.baofengtrade.GET_IMAGE")) {
                    Intent intent1 = new Intent();
                    intent1.setAction("com.valmevex.baofengtrade.baofengtrade.CLOSE_SELF");
                    MainActivity.this.sendBroadcast(intent1);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valmevex.baofengtrade.baofengtrade.GET_IMAGE");
        this.registerReceiver(closeSelfReceiver, filter);

        // Watches the whole downloads table including descendants; each change reaches the
        // observer, but progress is queried only once downloadId is non-zero.
        getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, downloadObserver);

        // Logs a Base64 SHA digest of each signing certificate; any failure is ignored so it never
        // stops onCreate.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("HashKey=========", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
        }
    }


    @Override
    protected void onDestroy() {
        // Undoes what onCreate and startDownloadService registered; the download receiver is
        // checked for null because it exists only once a download has started.
        super.onDestroy();
        MyApplication.getInstance().setLogEnabled(false);
        // Must match the register call in onCreate, or EventBus keeps a reference to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);

        Intent intent1 = new Intent();
        intent1.setAction("com.valmevex.baofengtrade.baofengtrade.CLOSE_SELF");
        this.sendBroadcast(intent1);
        unregisterReceiver(closeSelfReceiver);

        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
        getContentResolver().unregisterContentObserver(downloadObserver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetSyInitialize event) {
        requestSysInitialize();
    }

    /**
     * After a login, re-runs the advert and timer check and the settings request, broadcasts the
     * user id and asks for commission info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event) {
        checkAdvert();
        requestSysInitialize();
        sendUidBroadcast();
        requestCommissionInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowHideTipViewEvent event) {
        if (tipView != null) {
            tipView.setVisibility(event.visibility);
            // Example: a count of 150 shows "99+", a count of 42 shows "42".
            if (event.count > 99) {
                tipView.setText("99+");
            } else {
                tipView.setText(event.count + "");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowUpdateDialogEvent event) {
      // Passes an empty version and whatever apkUrl the last settings response set, which is null
      // before any response.
      showUpdateDialog( "", false);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 18, the download starts only if the first permission was granted and a
        // download link is known; anything else shows a denial toast.
        if (requestCode == 18) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && apkUrl != null) {
                startDownloadService();
                return;
            }
            Toast.makeText(getApplicationContext(), "PERMISSION_DENIED", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getInstance().setLogEnabled(true);
        // Refreshed here so logins and logouts made in other screens reach the tab checks and the
        // uid broadcast.
        userId = SharedPreferencesUserMgr.getInt("UserID", 0);
        sendUidBroadcast();
        BaseTools.getThreadPoolManager().addTask(new ThreadTaskObject() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                // Alarm scheduling runs on the thread pool at background priority so onResume does
                // not wait for it.
                AlermTaskUtil.scheduleDailyAlarm(MainActivity.this);
            }
        });
        // SKIP_FROM holds a one-shot jump request set elsewhere: 999 opens the task screen and 996
        // returns to trade. It is reset to 0 afterwards, so each request runs on one resume only.
        int skip_from = SharedPreferencesTradeMgr.getInt("SKIP_FROM", 0);
        switch (skip_from) {
            case 999:
                showTaskFragment();
                break;
            case 996:
                showTradeTabSelected();
                break;
            case 997: // after a register, SMS-code or social login: a first password if none is set
                if (SharedPreferencesUserMgr.getInt("IsSetPassWord", 0) == 0) {
                    MainActivitySettingPasswordListener settingPasswordListener = new MainActivitySettingPasswordListener();
                    // Both listener fields are filled before the dialog shows, since its callbacks
                    // use them.
                    settingPasswordListener.mainActivity = this;
                    settingPasswordListener.dialog = new SettingPasswordDialog(this, settingPasswordListener);
                    settingPasswordListener.dialog.show();
                }
                break;
            default:
        }
        SharedPreferencesTradeMgr.putInt2("SKIP_FROM", 0);
    }

    /**
     * Compares dot-separated integer versions part by part, treating missing parts as 0, and
     * returns -1, 0 or 1. Example: "3.2.13" against "3.3" gives -1 at the second part; "3.2"
     * against "3.2.0" gives 0. A part that is not an integer makes Integer.parseInt throw
     * NumberFormatException.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
            int y = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Records a share of the stored ShareUrl for the current userId with activity type 0; a
     * missing URL is sent as an empty string.
     */
    public void requestShareLog() {
        ShareLogRequest request = new ShareLogRequest();
        request.UserID = userId;
        request.Timestamp = BaseTools.getTimestamp();
        request.ActivityType = 0;
        request.Url = SharedPreferencesTradeMgr.getString("ShareUrl", "");

        presenter = new PresenterServiceData(this);
        presenter.setView(this);
        try {
            presenter.submitShareLog(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
