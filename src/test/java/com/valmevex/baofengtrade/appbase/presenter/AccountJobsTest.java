/*
 * Starts a StubServer and points ModelEngine at it through a system property. It then initializes
 * the model layer and builds a PresenterServiceData whose view appends every callback to told. The
 * test stops the server before submitting a balance, so the request fails at transport. next()
 * then pumps the main looper until a callback arrives. tearDown stops the server and clears the
 * property, so no base URL leaks into later tests.
 */
package com.valmevex.baofengtrade.appbase.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.manager.ModelInitImpl;
import com.valmevex.baofengtrade.model.Entity.DataMD.UserBalance;
import com.valmevex.baofengtrade.model.ModelEngine;
import com.valmevex.baofengtrade.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedLooper;

import java.util.ArrayList;
import java.util.List;

/** The presenter's transport-failure path (the screen-level account jobs are in LoginJobsTest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountJobsTest {
    private StubServer server;
    private PresenterServiceData presenter;
    /**
     * onResult adds {requestCode, result, status} and onDataLoaded adds {requestCode, object}. So
     * only onResult entries have an index 2, and a reply through onDataLoaded would make result[2]
     * throw.
     */
    private final List<Object[]> told = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        // Set before ModelInitImpl.init() runs, so the model layer is initialized with the stub's
        // URL already in place.
        System.setProperty(ModelEngine.BASE_URL_PROPERTY, server.getBaseUrl());
        Application app = RuntimeEnvironment.getApplication();
        new ModelInitImpl(app).init();
        presenter = new PresenterServiceData(app).setView(new NetworkView() {
            @Override
            public void onResult(String result, int requestCode, int status) {
                told.add(new Object[]{requestCode, result, status});
            }

            @Override
            public void onDataLoaded(Object object, int requestCode) {
                told.add(new Object[]{requestCode, object});
            }
        });
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ModelEngine.BASE_URL_PROPERTY);
    }

    @Test
    public void stoppedServerEndsInNetworkAnomaly() throws Exception {
        // Stopping before the request leaves nothing listening at the base URL, so the call cannot
        // get a reply.
        server.stop();
        presenter.submitUserBalance(balanceOf(1001));
        Object[] result = next(50);
        assertEquals("Network anomaly", result[1]);
        // The failure is reported through onResult, so the entry has a status slot, expected to be
        // -100.
        assertEquals(-100, result[2]);
    }

    private static UserBalance balanceOf(int userId) {
        UserBalance balance = new UserBalance();
        // Only UserID is set. Every other field keeps its Java default.
        balance.UserID = userId;
        return balance;
    }

    /** Runs the main looper until the view is told something, which must be about requestCode. */
    private Object[] next(int requestCode) {
        // The cast holds only in Robolectric's paused looper mode. Under the legacy mode it throws
        // ClassCastException.
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        // A wall-clock deadline of 10 seconds, so a reply that never comes fails the test instead
        // of hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (told.isEmpty() && System.currentTimeMillis() < end) {
            // poll waits up to 100 ms for a message posted from a background thread. idle then
            // runs whatever is due on the main looper.
            looper.poll(100);
            looper.idle();
        }
        assertTrue("no reply for " + requestCode, !told.isEmpty());
        // Removing the first entry means successive calls consume replies in arrival order. If an
        // unrelated code arrives first, the assertion fails even when the expected reply follows.
        Object[] first = told.remove(0);
        assertEquals(requestCode, first[0]);
        return first;
    }
}
