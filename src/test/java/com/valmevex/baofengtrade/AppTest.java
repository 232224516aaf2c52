package com.valmevex.baofengtrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.ModelEngine;
import com.valmevex.baofengtrade.stubserver.State;
import com.valmevex.baofengtrade.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the job tests: the app (MyApplication) runs under Robolectric against a fresh stand-in
 * server on 127.0.0.1. Replies come from OkHttp threads onto the main looper, so tests wait by
 * running the looper until what they expect holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start();
        System.setProperty(ModelEngine.BASE_URL_PROPERTY, server.getBaseUrl());
        // An installed app is signed; the screens that log the key hash read the signature.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0123456789abcdef")};
        // Libraries keep state in statics, but each test has its own application and storage: the
        // roots FileProvider read, Picasso's instance, and the event bus with the screens of
        // earlier tests still registered.
        setStatic(FileProvider.class, "sCache", new HashMap<>());
        setStatic(Picasso.class, "singleton", null);
        setStatic(EventBus.class, "defaultInstance", null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * A user who logged in on an earlier day: the session the app keeps (user id, token, phone and
     * password) is stored and a day has passed, so MainActivity logs in again by itself.
     */
    protected State.User signIn() {
        State.User user = server.state.byPhone("9876543210");
        SharedPreferencesUserMgr.putInt3("UserID", user.id);
        SharedPreferencesUserMgr.putString3("LoginToken", server.state.newToken(user));
        SharedPreferencesUserMgr.putString3("Phone", user.phone);
        SharedPreferencesUserMgr.putString3("Password", user.password);
        SharedPreferencesUserMgr.putLong3("TagTime", 1L);
        return user;
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts the activity that the given one has started and checks its class. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getLocalClassName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** A list row as the adapter binds it. */
    protected static View row(RecyclerView list, int position) {
        return holder(list, position).itemView;
    }

    /** The newest dialog of that type that is showing, or null. */
    protected static <T extends Dialog> T shown(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) return type.cast(dialogs.get(i));
        }
        return null;
    }
}
