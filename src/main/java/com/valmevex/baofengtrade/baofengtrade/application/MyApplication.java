/*
 * Application subclass that sets up app-wide services when the process starts and keeps a registry
 * of open activities. onCreate configures logging, analytics, the model layer, crash handling,
 * Facebook, Paytm and Adjust, in that order. It stores itself in a static field so other code can
 * reach it through getInstance. BaseActivity calls addActivity in its onCreate and removeActivity
 * in its onDestroy, which lets finishAllActivities close every screen still registered.
 */
package com.valmevex.baofengtrade.baofengtrade.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.analytics.MobclickAgent;
import com.valmevex.baofengtrade.appbase.Interface.ModelInit;
import com.valmevex.baofengtrade.appbase.crush.CrashHandler;
import com.valmevex.baofengtrade.appbase.crush.crushTool.LogUtils;
import com.valmevex.baofengtrade.appbase.manager.ModelInitImpl;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseSysInitialize;
import com.valmevex.baofengtrade.model.ModelEngine;
import com.valmevex.baofengtrade.model.bean.PayType;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.calnero.paytm.nativesdk.PaytmSDK;

public class MyApplication extends Application {

    /**
     * Registered activities in the order they were created. A null passed to addActivity is still
     * appended, and finishAllActivities skips such entries.
     */
    private List<Activity> activities = new LinkedList<>();
    /**
     * Holds the most recently added activity whose local class name contains "MainActivity".
     * removeActivity does not clear it.
     */
    private Activity mainActivity ;
    /**
     * Public static holders shared across the app. Nothing in this class fills them, so they stay
     * null until other code assigns them.
     */
    public static List<ResponseSysInitialize.CountryCodeInfo> countryCodes;
    public static List<ResponseSysInitialize.SocialPlatformInfo> socialPlatforms;
    /**
     * Set in onCreate, so getInstance returns null if it is called before the application has been
     * created.
     */
    private static MyApplication instance;
    public static ArrayList<PayType> payTypes;

    private ModelInit modelInit;

    public static MyApplication getInstance() {
        return instance;
    }


    /**
     * Runs when the class loads, before any SmartRefreshLayout is built. From then on, every
     * layout that does not set its own header or footer gets a ClassicsHeader or ClassicsFooter
     * from these creators.
     */
    static
    {
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {

            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                //指定为经典Footer
                ClassicsFooter classicsHeader = new ClassicsFooter(context);
                classicsHeader.t(20);
                return classicsHeader;
            }
        });

        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                ClassicsHeader classicsHeader = new ClassicsHeader(context);
                classicsHeader.t(20);
                return classicsHeader;
            }
        });
    }


    /**
     * Each call registers one more adapter, so it is called once from onCreate. A second call
     * would print every log line twice.
     */
    private void initLogger() {

        Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter(com.orhanobut.logger.PrettyFormatStrategy.newBuilder().tag("BaoFengTrade").build()));
    }

    public void setLogEnabled(boolean v) {
    }

    /**
     * 初始化友盟统计
     */
    private void initAnalytics() {
        MobclickAgent.j(false);
        MobclickAgent.k(true);
    }

    /**
     * Forwards resume and pause events of every activity to Adjust so it can track sessions. The
     * other lifecycle events are left empty.
     */
    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull final Activity activity, @Nullable final Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(final Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(final Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStarted(@NonNull final Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull final Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull final Activity activity, @NonNull final Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull final Activity activity) {
        }
    }
    private void initAdjust() {
        String appToken = "YOUR_ADJUST_APP_TOKEN";
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(this, appToken, environment,true);
        config.setLogLevel(LogLevel.VERBOSE);
        Adjust.onCreate(config);
        // Registering on the Application covers every activity without changes to the individual
        // screens.
        this.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }


    /**
     * The null check only guards the name test. The activity is appended to the list in either
     * case.
     */
    public void addActivity(Activity activity) {
        if(activity != null) {
            if(activity.getLocalClassName().contains("MainActivity")) {
                mainActivity = activity;
            }
        }
        activities.add(activity);
    }

    /**
     * finish() only schedules destruction, so nothing is removed from the list during this loop.
     * Entries leave later, when BaseActivity.onDestroy calls removeActivity.
     */
    public void finishAllActivities() {
        try {
            for (Activity activity : activities) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Activity getMainActivity() {
        return mainActivity;
    }

    public void removeActivity(Activity activity) {
        // remove drops only the first matching entry. An activity added twice would stay in the
        // list once.
        if(activities != null && activities.contains(activity)) {
            activities.remove(activity);
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Logging is configured first, so the steps that follow can already log through Logger.
        initLogger();

        LogUtils.setLevel(1);
        PresenterServiceData.packageName = "com.rlg.rlg1";
        initAnalytics();

        // The instance must be assigned before ModelInitImpl is built, because it receives the
        // instance as its argument.
        instance = this;
        ModelEngine.setDebugMode(false);

        modelInit = new ModelInitImpl(instance);
        modelInit.init();

        BaseTools.init(this);
        // The crash handler gets the application context so it does not keep a reference to any
        // single activity.
        CrashHandler.getInstance().init(getApplicationContext());
        FacebookSdk.sdkInitialize(getApplicationContext());
        // activateApp follows sdkInitialize, so the Facebook SDK is set up before app events are
        // logged.
        AppEventsLogger.activateApp(this);
        PaytmSDK.init(this);
        initAdjust();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
