/*
 * Robolectric tests that drive the app's background work against AppTest's stub server: crash-log
 * upload over FTP, the keep-alive alarm, the update download and install, the splash advert fetch,
 * the analytics hooks and the first-run intro pager. Each test starts a screen, uses waitFor to
 * let the server replies arrive, and then checks what the app left behind: files, alarms, started
 * services and activities, broadcasts, preferences and recorded calls. startWithNewVersion edits
 * the server seed before MainActivity starts, so that SysInitialize announces an update. settled
 * waits until a main screen's start-up replies are in, and only then is the screen destroyed.
 */
package com.valmevex.baofengtrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.adjust.sdk.Adjust;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;
import com.valmevex.baofengtrade.baofengtrade.MainActivity;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.InitialActivity;
import com.valmevex.baofengtrade.baofengtrade.base.LinkPageActivity;
import com.valmevex.baofengtrade.baofengtrade.receiver.AlermReciver;
import com.valmevex.baofengtrade.baofengtrade.service.DownLoadImageService;
import com.valmevex.baofengtrade.baofengtrade.service.DownloadService;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesTradeMgr;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.stubserver.BackgroundApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The background jobs and the first-run intro pager. */
public class BackgroundJobsTest extends AppTest {
    /**
     * JUnit makes a new test instance for every test, so this always holds the application of the
     * running test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** After SysInitialize the crash logs go to the FTP server it names, then are deleted. */
    @Test
    public void crashLogsAreUploadedToTheServersFtpThenDeleted() throws Exception {
        // The log exists before MainActivity starts, so it is already there when the SysInitialize
        // reply leads to the upload.
        File log = new File(app.getFilesDir(), "crash_" + System.nanoTime() + ".bflog");
        Files.write(log.toPath(), "boom".getBytes(StandardCharsets.UTF_8));
        Robolectric.buildActivity(MainActivity.class).setup();
        // The upload is expected under bfdata_android in the FTP home, keeping the log's own name.
        File uploaded = new File(BackgroundApi.ftpHome(), "bfdata_android/" + log.getName());
        // Deletion comes after the upload, so once the log is gone the uploaded copy can be read.
        waitFor("the upload", () -> !log.exists());
        assertEquals("boom", new String(Files.readAllBytes(uploaded.toPath()), StandardCharsets.UTF_8));
    }

    /** MainActivity's resume sets the keep-alive alarm; when it fires, the receiver sets it again. */
    @Test
    public void keepAliveAlarmIsSetOnResumeAndReArmedWhenItFires() {
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // The trigger time must equal the stored targettime, which ties the scheduled alarm to the
        // time the app saved.
        waitFor("the alarm", () -> !alarms.getScheduledAlarms().isEmpty()
                && alarms.peekNextScheduledAlarm().triggerAtTime == SharedPreferencesTradeMgr.getLong("targettime", 0L));
        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(AlermReciver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Firing removes the alarm from the shadow's schedule; exactly one alarm afterwards means
        // the receiver set it again exactly once, with the updated targettime.
        alarms.fireAlarm(alarm);
        ShadowLooper.idleMainLooper();
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(alarms.peekNextScheduledAlarm().triggerAtTime, (long) SharedPreferencesTradeMgr.getLong("targettime", 0L));
    }

    /** Granted request 18 downloads the new version with DownloadManager and installs it. */
    @Test
    public void grantedStoragePermissionDownloadsAndInstallsTheNewVersion() {
        // as on a device, the public Download folder lies in external storage (the FileProvider root)
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // The server now reports version 3.2.14 with a download link of its own.
        MainActivity main = startWithNewVersion();
        // The permission result for request 18 is delivered directly, so no permission dialog is
        // involved.
        main.onRequestPermissionsResult(18, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        // Robolectric does not run started services by itself, so the service is built from the
        // intent and its start command is run.
        DownloadService service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1).get();

        // The service announces its DownloadManager id by broadcast; if the id never arrives it
        // stays -1 and the request lookup finds nothing.
        long id = -1;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.rlg.rlg1.APK_DOWNLOAD_START".equals(sent.getAction())) id = sent.getLongExtra("EXTRA_DOWNLOAD_ID", -1);
        }
        DownloadManager.Request request = shadowOf(app.getSystemService(DownloadManager.class)).getRequest(id);
        assertEquals(server.getBaseUrl() + "download/app.apk", shadowOf(request).getUri().toString());
        // Marking the request successful and then sending ACTION_DOWNLOAD_COMPLETE plays the part
        // DownloadManager would play on a device.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        ShadowLooper.idleMainLooper();

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The FileProvider URI combines the root named download with the file's path under
        // external storage, and the file name carries the new version.
        assertEquals("content://com.valmevex.baofengtrade.baofengtrade.fileprovider/download/Download/com.rlg.rlg1_3.2.14.apk",
                install.getData().toString());
        // The service stops itself once the install activity has been started.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void refusedStoragePermissionDownloadsNothing() {
        MainActivity main = startWithNewVersion();
        main.onRequestPermissionsResult(18, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        // A denied result only shows a toast and starts no download service.
        assertEquals("PERMISSION_DENIED", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** SysInitialize names the advert, the next start fetches it by its service, the splash shows it. */
    @Test
    public void splashAdvertIsFetchedOnTheNextStartAndShownByTheSplash() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // A non-empty AdverImgUrl shows that the first start's SysInitialize reply has been
        // handled.
        waitFor("the advert address", () -> !SharedPreferencesUserMgr.getString("AdverImgUrl", "").isEmpty());
        // Waiting for settled before destroy means no reply to the first screen is still in flight
        // when the second one starts.
        settled(first).destroy();
        // The second start finds the stored advert address and starts the image service.
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        Intent fetch = shadowOf(app).getNextStartedService();
        assertEquals(DownLoadImageService.class.getName(), fetch.getComponent().getClassName());
        DownLoadImageService service = Robolectric.buildService(DownLoadImageService.class, fetch).create().startCommand(0, 1).get();
        // saved, GET_IMAGE to MainActivity, CLOSE_SELF back
        waitFor("the service to close itself", () -> shadowOf(service).isStoppedBySelf());
        settled(second).destroy();

        // The splash is built after the service has saved the advert, so it has something to show.
        InitialActivity splash = Robolectric.buildActivity(InitialActivity.class).setup().get();
        ImageView advert = splash.findViewById(R.id.ivInitial);
        // Picasso batches its results after a delay on its own looper: let the clock run
        waitFor("the advert on the splash", () -> {
            // Advancing the clock by 100 ms each round lets Picasso's delayed batch reach the main
            // looper.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Only a bitmap drawable 160 pixels high passes, so an empty view or any other
            // drawable keeps the wait going.
            return advert.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) advert.getDrawable()).getBitmap().getHeight() == 160;
        });
        // The service records that the advert has been downloaded.
        assertTrue(SharedPreferencesUserMgr.getBoolean("isDownload", false));
    }

    /** A screen's resume and pause reach Umeng and Adjust; the app start reached Facebook app events. */
    @Test
    public void screenLifecycleReachesTheAnalytics() {
        // These call lists are static and outlive each test, so they are cleared first.
        MobclickAgent.calls.clear();
        Adjust.calls.clear();
        // setup runs create, start and resume; pause then adds the second half of each pair.
        Robolectric.buildActivity(LinkPageActivity.class).setup().pause();
        assertEquals(List.of("onPageStart base.LinkPageActivity", "onResume LinkPageActivity",
                "onPageEnd base.LinkPageActivity", "onPause LinkPageActivity"), MobclickAgent.calls);
        assertEquals(List.of("onResume", "onPause"), Adjust.calls);
        // Only contains is checked, because this list is not cleared and the app start is recorded
        // before the screen starts.
        assertTrue(AppEventsLogger.calls.contains("activateApp " + app.getPackageName()));
    }

    /** The intro pager, opened by an Intent, shows its three pages and ends the first run. */
    @Test
    public void introPagerShowsThreePagesAndEndsTheFirstRun() {
        LinkPageActivity intro = Robolectric.buildActivity(LinkPageActivity.class,
                new Intent(app, LinkPageActivity.class)).setup().get();
        ViewPager pager = intro.findViewById(R.id.vpLinkPage);
        // The adapter must report exactly three pages.
        assertEquals(3, pager.getAdapter().getCount());
        // Moving to the last page and idling the looper lets the pager create that page's views.
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        // texts walks every view in the pager, so the caption is found among all the pages that
        // have been created.
        assertTrue(texts(pager).contains("Invite friends, earn together"));
        // Opening the intro clears the first-run flag, so the default true must not come back.
        assertFalse(SharedPreferencesTradeMgr.getBoolean("isFirst", true));
    }

    /** An admin published version 3.2.14; MainActivity takes its download link from SysInitialize. */
    private MainActivity startWithNewVersion() {
        // The seed is changed before the activity starts, so the very first SysInitialize reply
        // already carries the update.
        JsonObject sys = server.state.seed.getAsJsonObject("sysInitialize");
        sys.addProperty("Version", "3.2.14");
        sys.addProperty("VersionMinAndroid", "3.2.13");
        sys.addProperty("IsNew", 1);
        sys.addProperty("DownloadLink", server.getBaseUrl() + "download/app.apk");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // As in the advert test, a non-empty AdverImgUrl marks the SysInitialize reply as handled.
        waitFor("SysInitialize", () -> !SharedPreferencesUserMgr.getString("AdverImgUrl", "").isEmpty());
        return main;
    }

    /**
     * A depth-first walk that collects the text of every TextView, including subclasses such as
     * buttons, in child order.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The main screen once its quotes run: the replies of its start have all come in. */
    private ActivityController<MainActivity> settled(ActivityController<MainActivity> main) {
        TextView time = main.get().findViewById(R.id.tvTradeTime);
        // A time ending in HH:mm:ss appears only once quote ticks are running, after the start-up
        // replies have come in.
        waitFor("a tick", () -> time.getText().toString().matches(".*\\d\\d:\\d\\d:\\d\\d"));
        return main;
    }
}
