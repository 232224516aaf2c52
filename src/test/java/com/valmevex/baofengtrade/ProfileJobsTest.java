/*
 * Drives the Mine tab's personal centre and the screens it opens, running the app under
 * Robolectric against a local test server whose state (users, their addresses and read messages,
 * and the seeded start-up data) the tests read and change directly. Most tests begin with mine(),
 * which signs in, builds MainActivity, waits for the login and system-settings calls, switches to
 * the Mine tab, and stores the controller, activity and fragment in fields. The helpers tapRow,
 * badge and frame read the menu from that fragment, so they only work after mine(). The helpers
 * hint, save and row wrap the dialog and address-list steps the tests repeat.
 */
package com.valmevex.baofengtrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valmevex.baofengtrade.baofengtrade.MainActivity;
import com.valmevex.baofengtrade.baofengtrade.Message.MyMessageActivity;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.fragment.PersonalCenterFragment;
import com.valmevex.baofengtrade.baofengtrade.invited.CompanyIntroductionActivity;
import com.valmevex.baofengtrade.baofengtrade.invited.InviteHomePageActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.AddNewAddressActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.AddressActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.BillDetailActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.CouponActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.HistoricalRecordActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.MyTeamLevelActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.NativeForJs;
import com.valmevex.baofengtrade.baofengtrade.trade.NewsDetailActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.SettingActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.TopUpActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.TransactionRecordsActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.WaiterActivity;
import com.valmevex.baofengtrade.baofengtrade.trade.WithdrawalActivity;
import com.valmevex.baofengtrade.baofengtrade.user.NewsActivity;
import com.valmevex.baofengtrade.baofengtrade.view.ChooseCityDialog;
import com.valmevex.baofengtrade.baofengtrade.view.DateChooseDialog;
import com.valmevex.baofengtrade.baofengtrade.view.HintDialog;
import com.valmevex.baofengtrade.baofengtrade.view.UpdateVersionDialog;
import com.valmevex.baofengtrade.baofengtrade.view.WarmTipsDialog;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesTradeMgr;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseNews;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppDetailsAddressInfo;
import com.valmevex.baofengtrade.model.Utils.StringUtils;
import com.valmevex.baofengtrade.stubserver.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** The personal centre, settings, address book, messages, service, about us, update. */
public class ProfileJobsTest extends AppTest {
    /**
     * Kept so a test can pause and resume MainActivity, which the tests use to make the screen
     * refresh its badges and dialogs.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;
    /**
     * Set by mine(); tapRow, badge and frame read its rootView, so they fail with a null fragment
     * unless mine() ran first.
     */
    private PersonalCenterFragment mine;

    @Test
    public void personalCentreShowsTheAccountAndOpensItsScreens() {
        mine();
        // Entering Mine shows the warm tips dialog first; its recharge button must start the
        // top-up screen.
        shown(WarmTipsDialog.class).findViewById(R.id.tv_go_recharge).performClick();
        assertStarted(main, TopUpActivity.class);
        // The balance arrives asynchronously, so the test waits; 1000 is shown as
        // StringUtils.formatMoney(1000) followed by "Rs".
        waitFor("the balance", () -> text(mine.rootView.findViewById(R.id.txtBalance)).equals(StringUtils.formatMoney(1000) + "Rs"));
        assertEquals(main.getString(R.string.trading_account) + server.state.byPhone("9876543210").login,
                text(mine.rootView.findViewById(R.id.txtAccount)));
        // Each pair is a menu title and the activity its row must start; tapRow finds the row by
        // its displayed title, and each tap is checked at once, so the pairs can come in any
        // order.
        Object[][] rows = {{R.string.personal_center_invitation, MyTeamLevelActivity.class},
                {R.string.global_bonus_plan, InviteHomePageActivity.class}, {R.string.recharge_recode, TransactionRecordsActivity.class},
                {R.string.history, HistoricalRecordActivity.class}, {R.string.personal_center_bill, BillDetailActivity.class},
                {R.string.coupon_voucher, CouponActivity.class}, {R.string.message, MyMessageActivity.class},
                {R.string.fragment_mine_about_us, CompanyIntroductionActivity.class}, {R.string.service, WaiterActivity.class}};
        for (Object[] row : rows) {
            tapRow((Integer) row[0]);
            assertStarted(main, (Class<?>) row[1]);
        }
        // These three are fixed views on the fragment, so they are found by id rather than by
        // title.
        Object[][] buttons = {{R.id.imgSet, SettingActivity.class}, {R.id.cl_btnPay, TopUpActivity.class}, {R.id.cl_getmoney, WithdrawalActivity.class}};
        for (Object[] button : buttons) {
            mine.rootView.findViewById((Integer) button[0]).performClick();
            assertStarted(main, (Class<?>) button[1]);
        }
        // the warm tips show on the first visit only
        ShadowDialog.reset();
        // The shown-dialog list was just cleared, so any WarmTipsDialog found after this resume
        // was shown on the second visit.
        mainController.pause().resume();
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(WarmTipsDialog.class::isInstance));
    }

    @Test
    public void settingsShowTheProfileAndABirthdayCanBePicked() {
        mine();
        mine.rootView.findViewById(R.id.imgSet).performClick();
        SettingActivity settings = next(main, SettingActivity.class);
        assertEquals("Demo", text(settings.findViewById(R.id.tvNickName)));
        // The phone number 9876543210 keeps its first three and last three digits, and the middle
        // four become stars: "987****210".
        assertEquals("987****210", text(settings.findViewById(R.id.tvPhoneSetting)));
        assertEquals(settings.getString(R.string.yd_female), text(settings.findViewById(R.id.tvSex)));
        // The address comes from a later reply, so the test waits for it; with no saved address
        // the placeholder text is expected.
        waitFor("the address", () -> text(settings.findViewById(R.id.tvAddress)).equals(settings.getString(R.string.please_set_the_delivery_address)));

        settings.findViewById(R.id.rlSettingBirth).performClick();
        DateChooseDialog dates = shown(DateChooseDialog.class);
        // tvDateToday selects the current date, and tvDateYes confirms it and closes the dialog.
        dates.findViewById(R.id.tvDateToday).performClick();
        dates.findViewById(R.id.tvDateYes).performClick();
        assertFalse(dates.isShowing());
        // The date is formatted when the assertion runs, so a run that crosses midnight could see
        // a different day than the dialog picked.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(settings.findViewById(R.id.tvBirthSetting)));
    }

    @Test
    public void addressBookAddsEditsSetsTheDefaultAndDeletes() {
        // signIn returns the server-side user, whose addresses list is checked after each step.
        State.User user = signIn();
        // The settings screen is built on its own, without MainActivity; its controller is kept
        // for the pause and resume at the end.
        ActivityController<SettingActivity> settingsController = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = settingsController.get();
        settings.findViewById(R.id.rlSettingAddress).performClick();
        AddressActivity list = next(settings, AddressActivity.class);
        list.findViewById(R.id.tvAddrButtonOk).performClick();
        AddNewAddressActivity form = next(list, AddNewAddressActivity.class);
        // Submitting the empty form must stop at the contact-person hint, and no requestCode22
        // call may reach the server.
        form.findViewById(R.id.tvAddrButton).performClick();
        hint(form.getString(R.string.please_enter_contact_person));
        assertFalse(server.calls.contains("requestCode22"));

        list = save(form, "Asha", "12 Hill Road");
        list.findViewById(R.id.tvAddrButtonOk).performClick();
        list = save(next(list, AddNewAddressActivity.class), "Ravi", "5 Lake View");
        // The second saved address is row 1; save picks the first province, city and area, which
        // are shown before the detail line.
        assertEquals("Maharashtra Mumbai Andheri 5 Lake View", text(row(list, 1).findViewById(R.id.tvAddressDetail)));
        // The first saved address is flagged as the default on the server.
        assertEquals(1, user.addresses.get(0).IsDefault);

        // list is reassigned above, so the lambdas below need this copy, which is never
        // reassigned.
        AddressActivity book = list;
        // Ticking row 1's checkbox and confirming must move the default flag away from the first
        // address.
        row(book, 1).findViewById(R.id.cbAddressDefault).performClick();
        hint("The default address has been set").findViewById(R.id.btnDialogSure).performClick();
        waitFor("the new default", () -> ((CheckBox) row(book, 1).findViewById(R.id.cbAddressDefault)).isChecked());
        assertEquals(0, user.addresses.get(0).IsDefault);

        // Deleting asks for confirmation first; the server then keeps one address.
        row(book, 0).findViewById(R.id.tvAddressDelete).performClick();
        hint(book.getString(R.string.are_sure_want_delete_it)).findViewById(R.id.btnDialogSure).performClick();
        hint("The address has been deleted");
        assertEquals(1, user.addresses.size());
        // This reference to the server's remaining record is checked later, to prove that an edit
        // changes it in place.
        AppDetailsAddressInfo kept = user.addresses.get(0);
        waitFor("the list without it", () -> ((ListView) book.findViewById(R.id.lvAddressChoose)).getAdapter().getCount() == 1);

        // The edit form opens prefilled, which shows that the remaining row is Ravi's.
        row(book, 0).findViewById(R.id.tvAddressEdit).performClick();
        form = next(book, AddNewAddressActivity.class);
        assertEquals("Ravi", text(form.findViewById(R.id.etReceivePeople)));
        save(form, "Ravi", "7 Lake View");
        // The count stays at 1 and kept.DetailAddress changes, so editing updates the record
        // instead of adding a new one.
        assertEquals(1, user.addresses.size());
        assertEquals("7 Lake View", kept.DetailAddress);

        // Resuming the settings screen makes it load the address again; it then shows the
        // default's detail, "7 Lake View".
        settingsController.pause().resume();
        waitFor("the default address in the settings", () -> text(settings.findViewById(R.id.tvAddress)).equals("7 Lake View"));
    }

    @Test
    public void readingMessagesLowersTheUnreadBadges() {
        State.User user = mine();
        // Two unread messages must show both on the Mine menu row badge and on MainActivity's
        // tipView.
        waitFor("the badges", () -> "2".equals(badge(R.string.message)) && text(main.findViewById(R.id.tipView)).equals("2"));
        tapRow(R.string.message);
        MyMessageActivity messages = next(main, MyMessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.rvMyMessage);
        waitFor("the messages", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("Welcome", text(row(list, 0).findViewById(R.id.tvMessageTitle)));
        // Opening a message shows its title and text in a HintDialog and records one read message
        // on the server.
        row(list, 0).performClick();
        HintDialog details = hint("Welcome to the trading hall. Top up to place your first order.");
        assertEquals("Welcome", text(details.findViewById(R.id.tvDialogTitle)));
        assertEquals(1, user.readMessages.size());
        // The badge only updates when MainActivity resumes, so it goes from 2 to 1 after this
        // pause and resume.
        mainController.pause().resume();
        waitFor("the badge to fall", () -> "1".equals(badge(R.string.message)));

        messages.findViewById(R.id.tvReadAll).performClick();
        // Once every message is read, the "read all" control is hidden, and after the next resume
        // the row badge is hidden, so badge() returns null.
        waitFor("all read", () -> messages.findViewById(R.id.tvReadAll).getVisibility() == View.GONE);
        mainController.pause().resume();
        waitFor("no badge", () -> badge(R.string.message) == null);
    }

    @Test
    public void newsListOpensAnEntryAndMarksItRead() {
        // NewsActivity: nothing in the app starts it; launched directly
        State.User user = signIn();
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView list = news.findViewById(R.id.xRecyclerView);
        // Runs the main looper for one second of posted work before waiting for the list to fill.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("the news", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("Weekend hours", text(row(list, 1).findViewById(R.id.txtTitle)));
        // A reply with no list ("{}") still ends the pull, so the next one can start.
        SmartRefreshLayout pull = news.findViewById(R.id.participants_refresh);
        // Starts a pull-to-refresh so that onDataLoaded below has a pull to end.
        pull.autoRefresh();
        ResponseNews none = new ResponseNews();
        none.DataList = "{}";
        news.onDataLoaded(none, 35);
        // autoRefresh returns true only when it can start a new pull, so this passes only if the
        // empty reply ended the previous one.
        assertTrue(pull.autoRefresh());
        // Row 1 ("Weekend hours") opens a detail screen that loads notice.html from the server,
        // and the server records 2 as read.
        row(list, 1).performClick();
        NewsDetailActivity detail = next(news, NewsDetailActivity.class);
        assertEquals(server.getBaseUrl() + "static/notice.html", shadowOf((WebView) detail.findViewById(R.id.wvNewsDetail)).getLastLoadedUrl());
        waitFor("the entry read", () -> user.readMessages.contains(2));
    }

    @Test
    public void customerServiceShowsTheChatAndHandsOffPicturesAndWhatsApp() throws Exception {
        mine();
        // Waits until the CustomerServiceUrl preference is filled after start-up, before the
        // service row is tapped.
        waitFor("the system settings", () -> !SharedPreferencesUserMgr.getString("CustomerServiceUrl", "").isEmpty());
        tapRow(R.string.service);
        WaiterActivity waiter = next(main, WaiterActivity.class);
        WebView web = waiter.findViewById(R.id.wvWaiter);
        // The page must come from static/service.html, and its body must mention AndroidNative,
        // the JavaScript interface name used further down.
        assertPage(web, "static/service.html", "AndroidNative");
        // A certificate error stops the page: the notice's button does not go on to it.
        boolean[] proceeded = {false};
        // The handler only records whether proceed is called; no SslError object is passed.
        shadowOf(web).getWebViewClient().onReceivedSslError(web, new SslErrorHandler() {
            @Override
            public void proceed() {
                proceeded[0] = true;
            }

            @Override
            public void cancel() {
            }
        }, null);
        // Pressing the notice's positive button and running the looper must never call proceed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(proceeded[0]);

        // A one-element array lets the chooser callback store the picked Uris from inside the
        // lambda.
        Uri[][] chosen = {null};
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> chosen[0] = uris, null);
        // Item 1 of the chooser dialog asks for the camera; without the permissions granted, a
        // toast mentioning permission appears instead.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("permission"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> chosen[0] = uris, null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // With the permissions granted, the same choice starts an image-capture intent that is
        // waiting for its result.
        Intent camera = shadowOf(waiter).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The output file is given content before the result is delivered, as a real camera would
        // write it.
        Files.write(photo.toPath(), new byte[] {1});
        shadowOf(waiter).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // An OK result hands exactly that file's Uri to the page's chooser callback.
        assertEquals(Uri.fromFile(photo), chosen[0][0]);

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "whatsapp://send");
        assertEquals("api.whatsapp.com", shadowOf(waiter).getNextStartedActivity().getData().getHost());
        ((NativeForJs) shadowOf(web).getJavascriptInterface("AndroidNative")).close();
        // The close call is seen to take effect only after the main looper runs.
        ShadowLooper.idleMainLooper();
        assertTrue(waiter.isFinishing());
    }

    @Test
    public void aboutUsShowsThePlatformIntroduction() throws Exception {
        mine();
        // The introduction URL is stored in the trade preferences, apart from the service URL,
        // which is in the user preferences.
        waitFor("the system settings", () -> !SharedPreferencesTradeMgr.getString("PlatformIntroductionUrl", "").isEmpty());
        tapRow(R.string.fragment_mine_about_us);
        CompanyIntroductionActivity about = next(main, CompanyIntroductionActivity.class);
        // The page must come from static/introduction.html, and its body must contain "About us".
        assertPage(about.findViewById(R.id.wv_company), "static/introduction.html", "About us");
        about.findViewById(R.id.iv_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void versionItemSaysTheAppIsUpToDate() {
        mine();
        tapRow(R.string.personal_center_version);
        // With the default seed, the hint reports the current version as 3.2.13.
        hint(main.getString(R.string.current_version_up_date, "3.2.13"));
    }

    @Test
    public void versionBelowTheMinimumMustBeUpdatedAndInstalls() throws Exception {
        // as on a device, the public Download folder lies in the external storage (FileProvider's root)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The seed is changed before MainActivity is built, so the first system-settings reply
        // carries the new versions.
        JsonObject sys = server.state.seed.getAsJsonObject("sysInitialize");
        sys.addProperty("Version", "3.2.14");
        // The current version, 3.2.13, is below the minimum of 3.2.14, so the update is forced.
        sys.addProperty("VersionMinAndroid", "3.2.14");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the update dialog", () -> shown(UpdateVersionDialog.class) != null);
        UpdateVersionDialog update = shown(UpdateVersionDialog.class);
        assertEquals("3.2.14", text(update.findViewById(R.id.tv_update_version)));
        // A forced update hides the close button, and the back press below must not dismiss the
        // dialog.
        assertEquals(View.GONE, update.findViewById(R.id.img_close_dialog).getVisibility());
        update.onBackPressed();
        assertTrue(update.isShowing());

        assertEquals("Update now", text(update.findViewById(R.id.tv_cong)));
        update.findViewById(R.id.tv_cong).performClick();
        // Without storage permission the download is refused with this toast.
        assertEquals("Has no permission, unable to update app.", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        update.findViewById(R.id.tv_cong).performClick();
        // The download runs asynchronously, so the test waits until the installer activity has
        // been started.
        waitFor("the installer", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "app.apk");
        // The file saved as Download/app.apk must match what the server serves at static/app.apk.
        assertEquals(get(server.getBaseUrl() + "static/app.apk"), new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aMinimumVersionWithFewerDigitsIsStillNewerAndMustBeUpdated() {
        JsonObject sys = server.state.seed.getAsJsonObject("sysInitialize");
        sys.addProperty("Version", "3.3.0");
        sys.addProperty("VersionMinAndroid", "3.3.0");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the update dialog", () -> shown(UpdateVersionDialog.class) != null);
        assertEquals(View.GONE, shown(UpdateVersionDialog.class).findViewById(R.id.img_close_dialog).getVisibility());
    }

    /** The demo user on the Mine tab. */
    private State.User mine() {
        // Returns the signed-in server user so a test can check its server-side data.
        State.User user = signIn();
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        // Waits for the requestCode37 and getSysInitialize calls to be recorded before tapping
        // Mine, so the tap is not handled before they are done.
        waitFor("the login", () -> server.calls.contains("requestCode37") && server.calls.contains("getSysInitialize"));
        main.findViewById(R.id.btnMine).performClick();
        // The tab's fragment is attached asynchronously, so the test waits until fly4fragment
        // holds the personal centre.
        waitFor("the personal centre", () -> main.getSupportFragmentManager().findFragmentById(R.id.fly4fragment) instanceof PersonalCenterFragment);
        mine = (PersonalCenterFragment) main.getSupportFragmentManager().findFragmentById(R.id.fly4fragment);
        return user;
    }

    /** Taps the Mine menu row of that title. */
    private void tapRow(int title) {
        // Only the rows laid out as children are searched, so a row scrolled out of view would not
        // be found.
        RecyclerView menu = frame();
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (text(menu.getChildAt(i).findViewById(R.id.tv_title)).equals(main.getString(title))) {
                menu.getChildAt(i).performClick();
                return;
            }
        }
        // The failure message gives the title and the number of rows that were searched.
        fail("no row " + main.getString(title) + " among " + menu.getChildCount());
    }

    /** The badge of a Mine menu row, null when hidden. */
    private String badge(int title) {
        // Returns null both when the badge is hidden and when no row has that title.
        RecyclerView menu = frame();
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            if (text(row.findViewById(R.id.tv_title)).equals(main.getString(title))) {
                View badge = row.findViewById(R.id.tv_new_number);
                return badge.getVisibility() == View.VISIBLE ? text(badge) : null;
            }
        }
        return null;
    }

    /** Lets a frame pass, so that the Mine menu is laid out afresh; returns the menu. */
    private RecyclerView frame() {
        // 100 ms of main-looper time lets posted layout passes and replies run before the menu is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return mine.rootView.findViewById(R.id.rl_com);
    }

    /** Fills the address form, picks the first province, city and area, saves and confirms. */
    private AddressActivity save(AddNewAddressActivity form, String name, String detail) {
        ((EditText) form.findViewById(R.id.etReceivePeople)).setText(name);
        ((EditText) form.findViewById(R.id.etPhone)).setText("9123456789");
        ((EditText) form.findViewById(R.id.etDetailAddress)).setText(detail);
        // For each level, the test opens the picker, waits for its dialog and picks entry 0, so
        // every address gets the same first province, city and area.
        for (int level : new int[] {R.id.etPrinvince, R.id.etCity, R.id.etArea}) {
            form.findViewById(level).performClick();
            waitFor("the regions", () -> shown(ChooseCityDialog.class) != null);
            ((ListView) shown(ChooseCityDialog.class).findViewById(R.id.lvChooseArea)).performItemClick(null, 0, 0);
        }
        form.findViewById(R.id.tvAddrButton).performClick();
        // The success hint must be confirmed before the form goes back to the address list.
        hint(form.getString(R.string.yd_save_success)).findViewById(R.id.btnDialogSure).performClick();
        AddressActivity list = next(form, AddressActivity.class);
        // The list is filled from a reply, so the test waits until it has at least one entry.
        waitFor("the addresses", () -> ((ListView) list.findViewById(R.id.lvAddressChoose)).getAdapter().getCount() > 0);
        return list;
    }

    /** A row of the list as its adapter binds it. */
    private static View row(AddressActivity list, int position) {
        // The adapter builds a fresh view with no recycled view; it is not attached to the
        // ListView, but its click listeners still run, and position must be below the adapter's
        // count.
        ListView view = list.findViewById(R.id.lvAddressChoose);
        return view.getAdapter().getView(position, null, view);
    }

    /** Waits for a message dialog with that text. */
    private HintDialog hint(String content) {
        // Matches only when the showing HintDialog's content equals the text exactly; a dialog
        // with other text keeps the wait going.
        waitFor(content, () -> shown(HintDialog.class) != null
                && text(shown(HintDialog.class).findViewById(R.id.tvDialogContent)).equals(content));
        return shown(HintDialog.class);
    }

    /** The latest dialog of that type still showing, or null. */
    /** The WebView shows that page of the stand-in, which serves it. */
    private void assertPage(WebView web, String path, String content) throws Exception {
        // Besides the loaded URL, assertPage fetches that URL over HTTP to check that the served
        // page contains the given text.
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.getBaseUrl() + path, url);
        assertTrue(get(url).contains(content));
    }

    private static void assertStarted(Activity from, Class<?> type) {
        // Each call consumes one started activity from the shadow's queue, so the calls must
        // follow the order in which the screens were started.
        assertEquals(type.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(View view) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    private static String get(String url) throws Exception {
        // The whole body is read and decoded as UTF-8; the stream is closed by try-with-resources.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
