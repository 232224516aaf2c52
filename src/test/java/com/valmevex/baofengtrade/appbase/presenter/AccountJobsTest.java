package com.valmevex.baofengtrade.appbase.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.manager.ModelInitImpl;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesUserMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.Register;
import com.valmevex.baofengtrade.model.Entity.DataMD.RequestLoginIn;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseEntity;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseLoginEntity;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseUserBalance;
import com.valmevex.baofengtrade.model.Entity.DataMD.SendSms;
import com.valmevex.baofengtrade.model.Entity.DataMD.SettingPasswordRequest;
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

/** J8/J9 through the presenter as the screens use it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountJobsTest {
    private static final String PHONE = "9123400001";

    private StubServer server;
    private PresenterServiceData presenter;
    private final List<Object[]> told = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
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
    public void registerThenLogInWithPasswordAndReadBalance() throws Exception {
        SendSms sms = new SendSms();
        sms.Phone = "+91" + PHONE;
        sms.Type = 1;
        presenter.submitSendSms(sms);
        assertEquals(100, ((ResponseEntity) next(1)[1]).Status);

        Register register = new Register();
        register.Phone = "+91" + PHONE;
        register.Code = server.state.sms(register.Phone);
        presenter.submitRegister(register);
        ResponseLoginEntity registered = (ResponseLoginEntity) next(2)[1];
        assertEquals(100, registered.Status);
        SharedPreferencesUserMgr.putString3("LoginToken", registered.LoginToken);

        SettingPasswordRequest setting = new SettingPasswordRequest();
        setting.UserID = registered.UserID;
        setting.PassWord = "secret7";
        presenter.submitSettingPassword(setting);
        next(9);

        RequestLoginIn login = new RequestLoginIn();
        login.Phone = PHONE;
        login.Password = "secret7";
        login.LoginType = 1;
        presenter.submitLoginIn(login);
        ResponseLoginEntity loggedIn = (ResponseLoginEntity) next(3)[1];
        assertEquals(registered.UserID, loggedIn.UserID);
        SharedPreferencesUserMgr.putString3("LoginToken", loggedIn.LoginToken);

        server.state.user(loggedIn.UserID).balance = 250.5;
        presenter.submitUserBalance(balanceOf(loggedIn.UserID));
        assertEquals(250.5, ((ResponseUserBalance) next(50)[1]).Balance, 0.001);
    }

    @Test
    public void wrongPasswordReachesOnResultWithServerMessage() throws Exception {
        RequestLoginIn login = new RequestLoginIn();
        login.Phone = "9876543210";
        login.Password = "wrong";
        login.LoginType = 1;
        presenter.submitLoginIn(login);
        Object[] result = next(3);
        assertEquals("Incorrect phone number or password", result[1]);
        assertEquals(StubServer.Fail.INVALID, result[2]);
    }

    @Test
    public void stoppedServerEndsInNetworkAnomaly() throws Exception {
        server.stop();
        presenter.submitUserBalance(balanceOf(1001));
        Object[] result = next(50);
        assertEquals("Network anomaly", result[1]);
        assertEquals(-100, result[2]);
    }

    private static UserBalance balanceOf(int userId) {
        UserBalance balance = new UserBalance();
        balance.UserID = userId;
        return balance;
    }

    /** Runs the main looper until the view is told something, which must be about requestCode. */
    private Object[] next(int requestCode) {
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (told.isEmpty() && System.currentTimeMillis() < end) {
            looper.poll(100);
            looper.idle();
        }
        assertTrue("no reply for " + requestCode, !told.isEmpty());
        Object[] first = told.remove(0);
        assertEquals(requestCode, first[0]);
        return first;
    }
}
