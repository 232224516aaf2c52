/*
 * Social login screen that signs the user in through Facebook or Google and exchanges that
 * platform identity for an app session. onClick sets loginPlatform and starts a path. The Facebook
 * path runs loginWithFacebook, then the callback from registerFacebookCallback, then
 * requestFacebookProfile. The Google path runs loginWithGoogle and, when a sign-in screen is
 * needed, onActivityResult and handleGoogleSignInResult. Both paths end in loginToServer, which
 * sends a RequestLoginForSocial with any invite code readClipboard picked up shortly after the
 * views were built. The reply in onDataLoaded stores the profile, opens MainActivity and closes
 * this screen, and initViews shows only the platforms the server lists as open.
 */
package com.valmevex.baofengtrade.baofengtrade.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.baofengtrade.MainActivity;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.application.MyApplication;
import com.valmevex.baofengtrade.baofengtrade.base.BaseActivity;
import com.valmevex.baofengtrade.baofengtrade.utils.ToastUtil;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesTradeMgr;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.GoogleBean;
import com.valmevex.baofengtrade.model.Entity.DataMD.RequestLoginForSocial;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseLoginEntity;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseSysInitialize;
import com.valmevex.baofengtrade.model.EventBus.LoginSuccessEvent;
import com.valmevex.baofengtrade.model.Utils.StringUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginNewActivity extends BaseActivity implements View.OnClickListener, NetworkView {

    /**
     * Set to this in onCreate before initViews; loginToServer and onDataLoaded pass it on.
     */
    private Context context;
    private TextView phoneLoginText;
    private LinearLayout phoneLoginLayout;
    private TextView forgotPasswordText;
    private TextView registerNewUserText;
    private LinearLayout facebookLayout;
    private LinearLayout googleLayout;
    private ImageView facebookImage;
    private TextView facebookText;
    private ImageView backImage;
    private PresenterServiceData presenter;
    private CallbackManager callbackManager = null;
    /**
     * onClick sets this before each flow starts, and loginToServer reads it to choose which fields
     * to send.
     */
    private String loginPlatform = "facebook"; // google, facebook
    /**
     * These are filled only by requestFacebookProfile and sent only in the facebook branch of
     * loginToServer.
     */
    private String socialUserId = "";
    private String socialUserNick = "";
    private String socialAvatar = "";
    private String facebookAccessToken = "";

    /**
     * Set by loginWithGoogle from the last signed-in account or by handleGoogleSignInResult; the
     * google branch of loginToServer reads it.
     */
    private GoogleSignInAccount googleAccount;

    /**
     * "-1" means no code was found on the clipboard, and loginToServer then sends "" as PasteText.
     */
    private String pasteCode = "-1";

    private ClipboardManager clipboardManager;
    /**
     * handler and clipboardCheckTask run readClipboard once, 3000 ms after initViews; onDestroy
     * removes the task if it is still pending.
     */
    protected Handler handler;
    private Runnable clipboardCheckTask;


    // Picks up an invite code copied to the clipboard
    private void readClipboard() {
        // Only the first clip item is read, and only text that starts with one of four prefixes is
        // kept. indexOf returning 0 means the prefix is at the start, so "APP_42" is taken while
        // "x APP_42" (index 2) is not; any other text leaves pasteCode unchanged.
        clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            try {
                ClipData clipData = clipboardManager.getPrimaryClip();
                if (clipData != null && clipData.getItemCount() > 0) {
                    ClipData.Item item = clipData.getItemAt(0);
                    if (item != null && item.getText() != null) {
                        String tempPasteCode = item.getText().toString();

                        if (tempPasteCode.indexOf("SGBE_") == 0 ||
                                tempPasteCode.indexOf("APP_") == 0 ||
                                tempPasteCode.indexOf("LOTTERY_") == 0 ||
                                tempPasteCode.indexOf("TEAM_") == 0) {
                            pasteCode = tempPasteCode;
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while reading the clipboard is printed, and pasteCode keeps its
                // value.
                e.printStackTrace();
            }
        }
    }

    private void loginWithFacebook() {

        // An unexpired session is logged out first so each click runs a new login. Its result
        // reaches the callback from registerFacebookCallback, through callbackManager in
        // onActivityResult.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
        if (isLoggedIn) {
            LoginManager.getInstance().logOut();
        }

        List<String> permissionNeeds = Arrays.asList("public_profile");
        LoginManager.getInstance().logInWithReadPermissions(this, permissionNeeds);

    }

    private void loginWithGoogle() {

        // Options asking for an ID token and email are built on every click; the ID token is later
        // sent as AccessToken in loginToServer.
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder.requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com");
        builder.requestEmail();
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(LoginNewActivity.this, builder.build());

        // A cached account is reused unless its expiry has passed. With no cached account the
        // sign-in screen starts with request code 9001, which onActivityResult routes to
        // handleGoogleSignInResult.
        googleAccount = GoogleSignIn.getLastSignedInAccount(LoginNewActivity.this);

        if (googleAccount == null) {
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            startActivityForResult(signInIntent, 9001);
        } else {

            try {
                Gson gson = new Gson();
                // The string from googleAccount.f0() is parsed into GoogleBean, and expirationTime
                // is compared with the current time in seconds. With expirationTime 1000 and a
                // current time of 1001 s the sign-in screen starts again; at 1000 s or earlier the
                // cached account goes straight to loginToServer. A parse failure is printed and
                // nothing further happens.
                GoogleBean googleBean = gson.fromJson(googleAccount.f0(),GoogleBean.class);

                if((System.currentTimeMillis()/1000)>googleBean.expirationTime) {
                    Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                    startActivityForResult(signInIntent, 9001);
                }else{
                    loginToServer();
                }

            }catch (Exception exp){
                exp.printStackTrace();
            }

        }

    }

    /**
     * getResult throws ApiException when sign-in did not succeed; that case is printed,
     * googleAccount keeps its old value and no server login is made.
     */
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            googleAccount = account;

            loginToServer();
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    private void initClipboardChecker() {
        handler = new Handler();

        clipboardCheckTask = new Runnable() {
            @Override
            public void run() {
                try {
                    readClipboard();
                } catch (Exception exp) {

                }
            }
        };

    }

    /**
     * Entry point for other screens; createIntent targets this activity with no extras.
     */
    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    private static Intent createIntent(Context context) {
        return new Intent(context, LoginNewActivity.class);
    }

    /**
     * Asks the Graph API for the current user's profile with the current access token; the
     * callback runs asynchronously once the request completes.
     */
    private void requestFacebookProfile() {
        Bundle params = new Bundle();
        params.putString("fields", "id,name,gender,picture,email");
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                // A null object ends the flow silently. id and name are read with getString, and
                // the icon key is added only when picture.data is present, so getString("icon")
                // throws when it was not added; every JSONException here is rethrown as
                // RuntimeException.
                if (object != null) {
                    try {
                        JSONObject profile = new JSONObject();
                        profile.put("id", object.getString("id"));
                        profile.put("name", object.getString("name"));

                        JSONObject jsonObjecPicture = object.optJSONObject("picture");
                        if (jsonObjecPicture != null) {
                            JSONObject jsonObjecPictureData = jsonObjecPicture.optJSONObject("data");
                            if (jsonObjecPictureData != null) {
                                profile.put("icon", jsonObjecPictureData.getString("url"));
                            }
                        }

                        // The values land in the social fields before loginToServer reads them.
                        socialUserId = profile.getString("id");
                        socialUserNick = profile.getString("name");
                        socialAvatar = profile.getString("icon");

                        loginToServer();

                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        });
        request.setParameters(params);
        request.executeAsync();

    }

    /**
     * Must run before any Facebook click, which onInit ensures. On success the token is kept in
     * facebookAccessToken and the profile request follows; cancel and error end the flow with no
     * message.
     */
    private void registerFacebookCallback() {

        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSuccess(LoginResult loginResult) {

                facebookAccessToken = loginResult.getAccessToken().getToken();
                requestFacebookProfile();

            }

            @Override
            public void onError(FacebookException exception) {
                exception.getMessage();
            }
        });

    }

    /**
     * Builds RequestLoginForSocial for whichever platform loginPlatform names. In the google
     * branch googleAccount must already be set, which loginWithGoogle and handleGoogleSignInResult
     * do, and String.valueOf on a null photo URL yields the text "null". InviteCode is sent empty
     * on both paths, and the clipboard code goes in PasteText.
     */
    private void loginToServer() {

        showLoadingDialog();

        RequestLoginForSocial requestLoginForSocial = new RequestLoginForSocial();
        requestLoginForSocial.SocialPlatformType = loginPlatform;

        if ("facebook".equals(requestLoginForSocial.SocialPlatformType)) {
            requestLoginForSocial.SocialPlatformUserIdentity = socialUserId;
            requestLoginForSocial.UserNick = socialUserNick;
            requestLoginForSocial.Avatar = socialAvatar;

            requestLoginForSocial.InviteCode = "";
            requestLoginForSocial.AccessToken = facebookAccessToken;

        } else if ("google".equals(loginPlatform)) {

            requestLoginForSocial.SocialPlatformUserIdentity = googleAccount.getId();
            requestLoginForSocial.UserNick = googleAccount.getDisplayName();
            requestLoginForSocial.Avatar = String.valueOf(googleAccount.getPhotoUrl());

            requestLoginForSocial.InviteCode = "";
            requestLoginForSocial.AccessToken = googleAccount.getIdToken();
            requestLoginForSocial.Email = googleAccount.getEmail();
        }

        if("-1".equals(pasteCode)){
            requestLoginForSocial.PasteText = "";
        }else{
            requestLoginForSocial.PasteText = pasteCode;
        }

        requestLoginForSocial.Timestamp = (int) BaseTools.getTimestamp();

        // The presenter is built per request with this activity as its view, so the reply comes
        // back to onDataLoaded or onResult here.
        presenter = new PresenterServiceData(context);
        presenter.setView(this);

        try {
            presenter.submitLoginForSocial(requestLoginForSocial);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void initExtras() {

    }

    protected void initViews() {
        phoneLoginText = (TextView) findViewById(R.id.tv_phone_login);
        phoneLoginLayout = (LinearLayout) findViewById(R.id.ly_phone_login);
        forgotPasswordText = (TextView) findViewById(R.id.tv_forgot_password);
        registerNewUserText = (TextView) findViewById(R.id.tv_register_new_user);
        facebookLayout = (LinearLayout) findViewById(R.id.ly_facebook);
        facebookImage = (ImageView) findViewById(R.id.img_facebook);
        facebookText = (TextView) findViewById(R.id.tv_facebook);
        backImage = (ImageView) findViewById(R.id.img_black);
        googleLayout = (LinearLayout) findViewById(R.id.ly_google);

        initClipboardChecker();

        // The clipboard is read once, 3000 ms later, on the thread that created the handler.
        handler.postDelayed(clipboardCheckTask, 3000);

        // Platforms come from MyApplication.socialPlatforms. Each entry named mobilephone,
        // facebook or google shows its layout when IsOpen is "1" and hides it otherwise; with a
        // null list, or a platform missing from it, the layout keeps its visibility from the
        // layout file.
        List<ResponseSysInitialize.SocialPlatformInfo> socialPlatforms = MyApplication.socialPlatforms;

        if (socialPlatforms != null) {
            for (int intI = 0; intI < socialPlatforms.size(); intI++) {

                if ("mobilephone".equals(socialPlatforms.get(intI).PlatformName)) {

                    if ("1".equals(socialPlatforms.get(intI).IsOpen)) {
                        phoneLoginLayout.setVisibility(View.VISIBLE);
                    } else {
                        phoneLoginLayout.setVisibility(View.GONE);
                    }

                } else if ("facebook".equals(socialPlatforms.get(intI).PlatformName)) {

                    if ("1".equals(socialPlatforms.get(intI).IsOpen)) {
                        facebookLayout.setVisibility(View.VISIBLE);
                    } else {
                        facebookLayout.setVisibility(View.GONE);
                    }

                }else if ("google".equals(socialPlatforms.get(intI).PlatformName)) {

                    if ("1".equals(socialPlatforms.get(intI).IsOpen)) {
                        googleLayout.setVisibility(View.VISIBLE);
                    } else {
                        googleLayout.setVisibility(View.GONE);
                    }

                }
            }
        }
    }

    @Override
    public void onResult(String msg, int apiCode, int nId) {
        super.onResult(msg, apiCode, nId);
        dismissLoadingDialog();
        if (apiCode == 3) {
            ToastUtil.show(msg);
        }

    }

    @Override
    public void onDataLoaded(Object o, int apiCode) {

        dismissLoadingDialog();
        super.onDataLoaded(o, apiCode);

        switch (apiCode) {
            case 3:
                // Status 100 leads to the success path; any other status shows the server's
                // Message in a hint dialog with fixed title and button text.
                ResponseLoginEntity responseLoginEntity = (ResponseLoginEntity) o;
                if (responseLoginEntity.Status != 100) {
                    showHintDialog("提示", responseLoginEntity.Message, "确定");
                } else {

                    // These are the same profile keys as the phone login, plus IsSetPassWord and
                    // IsSendReport; no password is stored here.
                    SharedPreferencesUserMgr.putInt3("UserID", responseLoginEntity.UserID);
                    SharedPreferencesUserMgr.putString3("TrueName", responseLoginEntity.TrueName);
                    SharedPreferencesUserMgr.putString3("Phone", responseLoginEntity.Phone);
                    SharedPreferencesUserMgr.putInt3("Login", responseLoginEntity.Login);
                    SharedPreferencesUserMgr.putInt3("AccountType", responseLoginEntity.AccountType);
                    SharedPreferencesUserMgr.putString3("Balance", responseLoginEntity.Balance);
                    SharedPreferencesUserMgr.putString3("Avatar", responseLoginEntity.Avatar);
                    SharedPreferencesUserMgr.putString3("NickName", responseLoginEntity.NickName);
                    SharedPreferencesUserMgr.putInt3("Sex", responseLoginEntity.Sex);
                    SharedPreferencesUserMgr.putString3("Birthday", StringUtils.formatDate(responseLoginEntity.Birthday));
                    SharedPreferencesUserMgr.putInt3("IsReadOnly", responseLoginEntity.IsReadOnly);
                    SharedPreferencesUserMgr.putInt3("IsTransfer", responseLoginEntity.IsTransfer);

                    SharedPreferencesUserMgr.putInt3("IsSetMobilePhone", responseLoginEntity.IsSetMobilePhone);
                    SharedPreferencesUserMgr.putInt3("IsSetPassWord", responseLoginEntity.IsSetPassWord);
                    SharedPreferencesUserMgr.putInt3("IsBindBankCard", responseLoginEntity.IsBindBankCard);
                    SharedPreferencesUserMgr.putInt3("BankID", responseLoginEntity.BankID);
                    SharedPreferencesUserMgr.putString3("AccountName", responseLoginEntity.AccountName);
                    SharedPreferencesUserMgr.putString3("AccountNumber", responseLoginEntity.AccountNumber);
                    SharedPreferencesUserMgr.putInt3("IsSendReport", responseLoginEntity.IsSendReport);
                    SharedPreferencesUserMgr.putString3("Message", responseLoginEntity.Message);

                    // SKIP_FROM is set to 997 before the TaskDialog check, which may replace it
                    // with 999.
                    SharedPreferencesTradeMgr.putInt2("SKIP_FROM", 997);

                    SharedPreferencesUserMgr.putString3("LiveRoomUrl", responseLoginEntity.LiveRoomUrl);
                    SharedPreferencesUserMgr.putString3("CustomerServiceUrl", responseLoginEntity.CustomerServiceUrl);
                    SharedPreferencesUserMgr.putString3("LoginToken", responseLoginEntity.LoginToken);

                    PresenterServiceData.loginAlertEnabled = true;

                    // TaskDialog 0 opens MainActivity. A value of 1 sets SKIP_FROM to 999, opens
                    // MainActivity and resets TaskDialog to 0, so the next login takes the first
                    // branch. Any other value opens nothing, though the event is still posted and
                    // the screen still finishes.
                    int taskDialog = SharedPreferencesTradeMgr.getInt("TaskDialog", 0);

                    if (taskDialog == 0) {
                        MainActivity.start(context, 0, "");
                    } else if (taskDialog == 1) {
                        SharedPreferencesTradeMgr.putInt2("SKIP_FROM", 999);
                        MainActivity.start(context, 0, "");
                        SharedPreferencesTradeMgr.putInt2("TaskDialog", 0);
                    }

                    EventBus.getDefault().post(new LoginSuccessEvent(1));
                    finish();

                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onInit() {
        // Listeners go on the views that initViews found, so this must follow initViews.
        // registerFacebookCallback runs here so that callbackManager exists before any result is
        // forwarded to it.
        super.onInit();

        phoneLoginText.setOnClickListener(this);
        phoneLoginLayout.setOnClickListener(this);
        forgotPasswordText.setOnClickListener(this);
        registerNewUserText.setOnClickListener(this);
        facebookLayout.setOnClickListener(this);
        facebookImage.setOnClickListener(this);
        facebookText.setOnClickListener(this);
        backImage.setOnClickListener(this);
        googleLayout.setOnClickListener(this);

        registerFacebookCallback();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 9001 is the Google sign-in request code from loginWithGoogle; every other result goes to
        // Facebook's callbackManager, which turns it into the onSuccess, onCancel or onError
        // calls.
        if (requestCode == 9001) {
            if (requestCode == 9001) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    handleGoogleSignInResult(task);
                } catch (Exception exp) {

                }
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onClick(View view) {
        // Phone login and register both open RegisterActivity without finishing this screen.
        // Facebook has three tap targets and Google has one, and each sets loginPlatform before
        // starting its flow.
        switch (view.getId()) {
            case R.id.tv_phone_login:
            case R.id.ly_phone_login:
                RegisterActivity.start(this);
                break;
            case R.id.tv_forgot_password:
                ForgetSecret2PhoneNumActivity.start(context);
                break;
            case R.id.tv_register_new_user:
                RegisterActivity.start(context);
                break;
            case R.id.ly_facebook:
            case R.id.img_facebook:
            case R.id.tv_facebook:
                loginPlatform = "facebook";
                loginWithFacebook();
                break;
            case R.id.ly_google:
                loginPlatform = "google";
                loginWithGoogle();
                break;
            case R.id.img_black:
                finish();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);

        // context is assigned before initViews and onInit so that later callbacks can use it.
        context = this;

        initViews();
        initExtras();
        onInit();

        // Logs a Base64 SHA digest of each signing certificate under the tag "tyl"; a missing
        // package or algorithm is ignored and does not affect the login screen.
        try {
            PackageInfo info = getPackageManager()
                    .getPackageInfo(
                            getPackageName(),
                            PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("tyl", "KeyHash="
                        + Base64.encodeToString(md.digest(),
                        Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The clipboard task is removed if it has not run yet, so readClipboard does not run after
        // the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacks(clipboardCheckTask);
        }
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {

        return super.onTrackballEvent(event);
    }

}
