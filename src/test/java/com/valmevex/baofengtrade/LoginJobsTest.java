/*
 * Drives the login and account screens under Robolectric against the stub server, clicking real
 * views and then checking both the UI and the server's State (users found by phone, token or
 * social id) and the stored user preferences. Each test builds its first screen directly, or
 * follows the intents that clicks start. Helpers wait for a dialog with a given text or for a
 * started activity matching a class or an action. Statics that outlive a test are reset in the
 * @After method, or around the push test: the social test accounts, the login-alert switch, SMS
 * countdown timers and the push receiver's ids.
 */
package com.valmevex.baofengtrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.baofengtrade.MainActivity;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.fragment.PersonalCenterFragment;
import com.valmevex.baofengtrade.baofengtrade.trade.SettingActivity;
import com.valmevex.baofengtrade.baofengtrade.user.AlertLoginActivity;
import com.valmevex.baofengtrade.baofengtrade.user.ForgetSecret2PhoneNumActivity;
import com.valmevex.baofengtrade.baofengtrade.user.LoginActivity;
import com.valmevex.baofengtrade.baofengtrade.user.LoginActivity_old;
import com.valmevex.baofengtrade.baofengtrade.user.LoginNewActivity;
import com.valmevex.baofengtrade.baofengtrade.user.RegisterActivity;
import com.valmevex.baofengtrade.baofengtrade.user.UpdatePasswordActivity;
import com.valmevex.baofengtrade.baofengtrade.view.SettingPasswordDialog;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesTradeMgr;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Utils.SecurityCodeUtil;
import com.valmevex.baofengtrade.stubserver.State;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/** Sign up, log in, passwords, forced and own log out, push client binding. */
public class LoginJobsTest extends AppTest {
    /**
     * DEMO already has an account on the stub server whose password is 123456, as the refused
     * registration and the password logins show; NEW_PHONE has none, so it is used where an
     * account gets created.
     */
    private static final String DEMO = "9876543210", NEW_PHONE = "9123400002";
    /**
     * Broadcast action that carries the push client id in the extra "cid"; resetPushReceiver sends
     * it without that extra.
     */
    private static final String CID_ACTION = "com.valmevex.baofengtrade.baofengtrade.cid";
    /**
     * Robolectric's application for this test, used to send broadcasts, resolve intents and read
     * the queue of started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Screens whose SMS countdown (a java.util.Timer) would otherwise tick on into the next test. */
    private final List<Object> countdowns = new ArrayList<>();

    /**
     * Runs after every test, pass or fail, so a failed assertion cannot leave fake social accounts
     * set, the alert switch changed or a countdown ticking.
     */
    @After
    public void resetStatics() throws Exception {
        // Null arguments clear the fake accounts set by the Facebook and Google tests; the
        // cancelled-Facebook test relies on no account being set.
        LoginManager.setTestAccount(null, null, null);
        GoogleSignIn.setTestAccount(null, null, null, null);
        // Restores the value that the invalid-login test also sets before it starts the main
        // screen.
        PresenterServiceData.loginAlertEnabled = true;
        // Each registered screen or fragment is scanned by reflection; only fields declared on its
        // own class and typed exactly as Timer are looked at.
        for (Object screen : countdowns) {
            for (Field f : screen.getClass().getDeclaredFields()) {
                if (f.getType() == Timer.class) {
                    f.setAccessible(true);
                    // A null field means no code was ever requested, so there is no countdown to
                    // cancel; cancelling stops the timer's thread so its ticks cannot reach the
                    // next test.
                    if (f.get(screen) != null) ((Timer) f.get(screen)).cancel();
                }
            }
        }
    }

    @Test
    public void registerWithSmsCodeThenSetFirstPassword() {
        // setup() runs create, start and resume, so the main screen is fully shown before the
        // first click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the stub server has recorded the start-up call, so the clicks below come
        // after the main screen's first request.
        waitFor("SysInitialize", () -> server.calls.contains("getSysInitialize"));
        // Opening Mine while logged out leads to the new login screen, which next() picks up from
        // the intents that main started.
        main.findViewById(R.id.btnMine).performClick();
        LoginNewActivity login = next(main, LoginNewActivity.class);
        login.findViewById(R.id.ly_phone_login).performClick();
        RegisterActivity register = next(login, RegisterActivity.class);
        // Registered before any code is requested, so the countdown is cancelled after the test
        // even if an assertion fails.
        countdowns.add(register);
        assertEquals("+91", text(register, R.id.tv_phone_code));
        assertEquals(1, ((Spinner) register.findViewById(R.id.spinner_simple)).getAdapter().getCount());

        // The risk tip opens a dialog whose WebView loads the privacy page from the stub server's
        // base URL; its OK button closes it.
        register.findViewById(R.id.txtRiskTip).performClick();
        WebView agreement = ShadowDialog.getLatestDialog().findViewById(R.id.wvMyTeamRule);
        assertEquals(server.getBaseUrl() + "static/privacy.html", shadowOf(agreement).getLastLoadedUrl());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogSure).performClick();
        // Unticking the agreement disables Register; the second click ticks it again so that
        // registration can go ahead.
        register.findViewById(R.id.checkbox).performClick();
        assertFalse(register.findViewById(R.id.txtRegister).isEnabled());
        register.findViewById(R.id.checkbox).performClick();

        type(register, R.id.etPhone, NEW_PHONE);
        // Requests an SMS code; the stub keeps it in its state, and sms(phone) reads it back for
        // typing.
        register.findViewById(R.id.tvGetSms).performClick();
        waitForDialog("The verification code has been sent");
        type(register, R.id.etPhoneCode, server.state.sms(NEW_PHONE));
        register.findViewById(R.id.txtRegister).performClick();
        // The success dialog has to be confirmed before the app moves on; the UserID stored in
        // preferences must be the id the server gave the new account.
        waitForDialog("Registration successful").findViewById(R.id.btnDialogSure).performClick();
        State.User user = server.state.byPhone(NEW_PHONE);
        assertEquals(user.id, SharedPreferencesUserMgr.getInt("UserID", 0));

        // A fresh account has no password, so returning to main shows SettingPasswordDialog, which
        // is looked up by its class.
        next(register, MainActivity.class);
        Dialog setting = shown(SettingPasswordDialog.class);
        ((EditText) setting.findViewById(R.id.etPassword)).setText("secret7");
        setting.findViewById(R.id.btnDialogSure).performClick();
        waitForDialog("The login password has been set");
        // The password lands on the server's user record, and the IsSetPassWord flag becomes 1.
        assertEquals("secret7", user.password);
        assertEquals(1, SharedPreferencesUserMgr.getInt("IsSetPassWord", 0));
    }

    @Test
    public void refusedSmsCodeShowsServerMessageAndEndsCountdown() {
        // Built straight from its class, without passing through the main screen.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.etPhone, DEMO);
        register.findViewById(R.id.tvGetSms).performClick();
        // DEMO already has an account, so the server refuses to send a code and the screen shows
        // the server's message.
        waitForDialog("The phone number is already registered");
        // Asking for a code starts the countdown; on refusal it must end so the button returns to
        // its normal label.
        waitFor("the countdown to end", () -> text(register, R.id.tvGetSms).equals(register.getString(R.string.get_verification_code)));
    }

    @Test // LoginActivity is the "Login" of the register screen
    public void passwordLoginRefusesWrongPasswordThenLogsInAndKeepsPassword() {
        LoginNewActivity loginNew = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        // The register link opens RegisterActivity, whose Login link then leads on to
        // LoginActivity.
        loginNew.findViewById(R.id.tv_register_new_user).performClick();
        RegisterActivity register = next(loginNew, RegisterActivity.class);
        register.findViewById(R.id.txtLogin).performClick();
        LoginActivity login = next(register, LoginActivity.class);
        type(login, R.id.editPhone, DEMO);
        type(login, R.id.editPassword, "wrong");
        login.findViewById(R.id.txtLogin).performClick();
        // A wrong password leaves the screen open and shows the server's refusal in a dialog.
        waitForDialog("Incorrect phone number or password");

        type(login, R.id.editPassword, "123456");
        login.findViewById(R.id.txtLogin).performClick();
        // started() passes over any other intents queued before the one for MainActivity.
        started(MainActivity.class);
        // The typed password is kept in preferences, and the stored login token maps, on the
        // server, to the DEMO user.
        assertEquals("123456", SharedPreferencesUserMgr.getString("Password", ""));
        assertEquals(server.state.byPhone(DEMO), server.state.byToken(SharedPreferencesUserMgr.getString("LoginToken", "")));
    }

    @Test // logging in on the older screen with its picture code
    public void oldLoginScreenChecksPictureCode() {
        LoginActivity_old login = Robolectric.buildActivity(LoginActivity_old.class).setup().get();
        type(login, R.id.etPhone, DEMO);
        type(login, R.id.etPassword, "123456");
        // A picture code that differs from SecurityCodeUtil's current code is refused on the
        // device, so the server's call list holds no requestCode3.
        type(login, R.id.etImgCheckCode, "0000");
        login.findViewById(R.id.tvLoginIn).performClick();
        waitForDialog(login.getString(R.string.image_captcha_error));
        assertFalse(server.calls.contains("requestCode3"));

        // SecurityCodeUtil is a singleton holding the code drawn for the picture, so reading it
        // back gives the answer that is accepted.
        type(login, R.id.etImgCheckCode, SecurityCodeUtil.getInstance().getCode());
        login.findViewById(R.id.tvLoginIn).performClick();
        started(MainActivity.class);
        assertEquals(server.state.byPhone(DEMO).id, SharedPreferencesUserMgr.getInt("UserID", 0));
    }

    @Test
    public void smsCodeLoginCreatesAccountForNewPhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The code tab is a fragment placed in flLoginContent; waiting for tvGetCode makes sure it
        // is attached before it is registered for timer cleanup.
        login.findViewById(R.id.rbCodeLogin).performClick();
        waitFor("the code tab", () -> login.findViewById(R.id.tvGetCode) != null);
        countdowns.add(login.getSupportFragmentManager().findFragmentById(R.id.flLoginContent));
        type(login, R.id.editPhone, NEW_PHONE);
        login.findViewById(R.id.tvGetCode).performClick();
        waitForDialog("The verification code has been sent");
        type(login, R.id.editPhoneCode, server.state.sms(NEW_PHONE));
        login.findViewById(R.id.txtLogin).performClick();
        started(MainActivity.class);
        // An SMS-code login for an unknown phone creates the account, and its id becomes the
        // stored UserID.
        assertEquals(server.state.byPhone(NEW_PHONE).id, SharedPreferencesUserMgr.getInt("UserID", 0));
        assertEquals(997, SharedPreferencesTradeMgr.getInt("SKIP_FROM", 0));
    }

    @Test
    public void facebookLoginLandsInMain() {
        // A fake account on LoginManager lets the Facebook button succeed without a network;
        // @After clears it.
        LoginManager.setTestAccount("fb-77", "Asha", "http://127.0.0.1/a.png");
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        login.findViewById(R.id.ly_facebook).performClick();
        started(MainActivity.class);
        // The server keys social users as provider:id, and it copies the nickname from the
        // account.
        State.User user = server.state.bySocial("facebook:fb-77");
        assertEquals("Asha", user.nickName);
        assertEquals(user.id, SharedPreferencesUserMgr.getInt("UserID", 0));
        // The login screen finishes itself once it has started main.
        assertTrue(login.isFinishing());
    }

    @Test
    public void googleLoginLandsInMain() {
        GoogleSignIn.setTestAccount("g-88", "Ravi", "ravi@example.com", "http://127.0.0.1/r.png");
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        login.findViewById(R.id.ly_google).performClick();
        // Google sign-in goes through startActivityForResult; the test takes that intent and feeds
        // back RESULT_OK, so the sign-in completes with the fake account.
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        started(MainActivity.class);
        assertEquals("ravi@example.com", server.state.bySocial("google:g-88").email);
    }

    @Test
    public void cancelledFacebookLoginKeepsTheScreen() {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        // With no Facebook test account set, the sign-in ends without a user: the screen must stay
        // open, and no social login request (requestCode3b) may reach the server.
        login.findViewById(R.id.ly_facebook).performClick();
        waitFor("the sign-in", () -> true);
        assertFalse(login.isFinishing());
        assertFalse(server.calls.contains("requestCode3b"));
    }

    @Test // a refused token ends the session
    public void invalidLoginClearsSessionAndOpensLoginAlert() {
        signIn();
        // Replaces the signed-in token with one the stub does not know, stamped with the current
        // time.
        SharedPreferencesUserMgr.putString3("LoginToken", "expired");
        SharedPreferencesUserMgr.putLong3("TagTime", System.currentTimeMillis());
        PresenterServiceData.loginAlertEnabled = true;
        // Starting main sends a request with the stale token; the refusal clears UserID and fires
        // an intent with the login-dialog action.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent alert = started("com.rlg.rlg1.user.logindialog");
        // The action resolves through the manifest to AlertLoginActivity, which is then built from
        // that same intent so its message and Login button can be checked.
        assertEquals(AlertLoginActivity.class.getName(), app.getPackageManager().resolveActivity(alert, 0).activityInfo.name);
        assertEquals(0, SharedPreferencesUserMgr.getInt("UserID", 0));
        AlertLoginActivity dialog = Robolectric.buildActivity(AlertLoginActivity.class, alert).setup().get();
        assertEquals("Login is invalid, please log in again", text(dialog, R.id.tvAlertMessage));
        dialog.findViewById(R.id.tvAlertLogin).performClick();
        started(LoginNewActivity.class);
    }

    @Test // the push client is bound to the user, and logging out unbinds it
    public void pushClientIsBoundAndLogoutUnbindsIt() {
        // Cleared first, because an earlier test may have left ids in the receiver.
        resetPushReceiver();
        State.User user = signIn();
        // Delivered before main starts; main then binds the id to the signed-in user on the server
        // and stores it as Cid.
        app.sendBroadcast(new Intent(CID_ACTION).putExtra("cid", "cid-42"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the binding", () -> "cid-42".equals(user.clientId));
        assertEquals("cid-42", SharedPreferencesTradeMgr.getString("Cid", ""));

        main.findViewById(R.id.btnMine).performClick();
        // Mine is a fragment swapped into fly4fragment; the wait covers the swap happening after
        // the click.
        waitFor("Mine", () -> main.getSupportFragmentManager().findFragmentById(R.id.fly4fragment) instanceof PersonalCenterFragment);
        Fragment mine = main.getSupportFragmentManager().findFragmentById(R.id.fly4fragment);
        RecyclerView menu = mine.getView().findViewById(R.id.rl_com);
        // The exit row is the last adapter position of the menu.
        int exit = menu.getAdapter().getItemCount() - 1;
        menu.scrollToPosition(exit);
        // Measuring and laying out by hand makes the RecyclerView create a holder for the
        // scrolled-to row; without a holder, findViewHolderForAdapterPosition returns null.
        menu.measure(0, 0);
        menu.layout(0, 0, 480, 2000);
        menu.findViewHolderForAdapterPosition(exit).itemView.performClick();
        // Confirming log-out must unbind the client id on the server, clear UserID and open the
        // new login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBasisConfirm).performClick();
        waitFor("the unbinding", () -> user.clientId == null);
        started(LoginNewActivity.class);
        assertEquals(0, SharedPreferencesUserMgr.getInt("UserID", 0));
        // Cleared again, so this test's ids do not reach the next test.
        resetPushReceiver();
    }

    /** PushReceiver keeps cid and uid in statics, which outlive a test's application. */
    private void resetPushReceiver() {
        // Neither broadcast carries an extra, so the receiver gets no cid and no uid.
        app.sendBroadcast(new Intent(CID_ACTION));
        app.sendBroadcast(new Intent("com.valmevex.baofengtrade.baofengtrade.uid"));
        waitFor("the receiver", () -> true);
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode() {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        login.findViewById(R.id.tv_forgot_password).performClick();
        ForgetSecret2PhoneNumActivity forget = next(login, ForgetSecret2PhoneNumActivity.class);
        countdowns.add(forget);
        type(forget, R.id.etPhone, DEMO);
        forget.findViewById(R.id.tvGetCode).performClick();
        waitForDialog("The verification code has been sent");
        type(forget, R.id.etPhoneCode, server.state.sms(DEMO));
        type(forget, R.id.etNewPassword, "newpass1");
        type(forget, R.id.etConfirmPassword, "newpass2");
        forget.findViewById(R.id.tvOk).performClick();
        waitForDialog(forget.getString(R.string.passwords_do_not_match));

        type(forget, R.id.etConfirmPassword, "newpass1");
        forget.findViewById(R.id.tvOk).performClick();
        waitForDialog(forget.getString(R.string.password_reset_success));
        assertEquals("newpass1", server.state.byPhone(DEMO).password);
    }

    @Test
    public void passwordIsChangedFromSettings() {
        State.User user = signIn();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rlUpdatePassword).performClick();
        UpdatePasswordActivity update = next(settings, UpdatePasswordActivity.class);
        type(update, R.id.etOldPassword, "bad-old");
        type(update, R.id.etNewPassword, "changed9");
        type(update, R.id.etConfirmPassword, "changed9");
        update.findViewById(R.id.tvOk).performClick();
        waitForDialog("The old password is incorrect");

        type(update, R.id.etOldPassword, "123456");
        update.findViewById(R.id.tvOk).performClick();
        waitForDialog(update.getString(R.string.password_update_success));
        assertEquals("changed9", user.password);
        assertEquals("changed9", SharedPreferencesUserMgr.getString("Password", ""));
        shadowOf(settings).receiveResult(new Intent(settings, UpdatePasswordActivity.class), shadowOf(update).getResultCode(), null);
        assertTrue(settings.isFinishing());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the latest dialog shows the text, and returns it. */
    private Dialog waitForDialog(String content) {
        // Keeps waiting while there is no dialog, while it is hidden, while it lacks
        // tvDialogContent, or while its text differs in any way from content.
        waitFor("a dialog saying " + content, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            View v = d == null ? null : d.findViewById(R.id.tvDialogContent);
            return v != null && d.isShowing() && content.equals(((TextView) v).getText().toString());
        });
        // Fetched again after the wait, so the caller can press the dialog's buttons.
        return ShadowDialog.getLatestDialog();
    }

    /** Waits until an activity of the type has been started (others started meanwhile are passed over). */
    private Intent started(Class<? extends Activity> type) {
        // Matches explicit intents by component class name; implicit intents have no component and
        // are passed over.
        return started(i -> i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()));
    }

    private Intent started(String action) {
        // Matches implicit intents by action, as needed for the login-alert dialog.
        return started(i -> action.equals(i.getAction()));
    }

    private Intent started(java.util.function.Predicate<Intent> wanted) {
        // A one-element array lets the lambda hand back the match, because a lambda cannot assign
        // a local variable.
        Intent[] found = new Intent[1];
        waitFor("a started activity", () -> {
            // Each poll drains the started-activity queue; intents that do not match are taken off
            // it, so a later call cannot find them.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (wanted.test(i)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
