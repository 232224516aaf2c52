/*
 * Binds the push client id (cid) to the user id (uid) on the server once both have arrived by
 * broadcast, in either order. cid, uid and appContext are static, so values from earlier
 * broadcasts survive into later receiver instances in the same process. Each bind submits a
 * BindClient through a new PresenterServiceData whose callbacks return to this receiver, and
 * onResult resubmits the bind up to three times.
 */
package com.valmevex.baofengtrade.baofengtrade.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.presenter.PresenterServiceData;
import com.valmevex.baofengtrade.appbase.utils.BaseTools;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesTradeMgr;
import com.valmevex.baofengtrade.model.Entity.DataMD.BindClient;

public class PushReceiver extends BroadcastReceiver implements NetworkView {
    private static String cid;
    private static int uid;
    private static Context appContext;



    private PresenterServiceData presenter;
    /**
     * Reset on every onReceive; since each bind sets this same instance as the view, the count
     * carries across its retries.
     */
    private int retryCount = 0; //推送绑定重试次数

    //绑定设备Token（cid）到用户账号
    private void bindClient(Context context){
        BindClient bindClient = new BindClient();
        bindClient.UserID = uid;
        bindClient.ClientID = cid;
        bindClient.Timestamp = BaseTools.getTimestamp();
        presenter = new PresenterServiceData(context);
        presenter.setView(this);
        // An exception here is only printed and starts no retry; retries come solely through
        // onResult.
        try {
            presenter.submitBindClient(bindClient);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    @Override
    public void onResult(String i,int j,int k) {
        //重试绑定
        if(cid!=null&&uid!=0){
            // Pre-increment lets retries 1, 2 and 3 through and stops at the fourth call, so one
            // broadcast leads to at most four submissions.
            if(++retryCount <= 3){
                bindClient(appContext);
            }
        }
    }

    @Override
    public void onDataLoaded(Object data, int key) {
        Log.d("GetuiPush",data.toString());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        appContext = context;
        retryCount = 0;
        if (intent.getAction().equals("com.valmevex.baofengtrade.baofengtrade.cid")) {
            cid = intent.getStringExtra("cid");

            SharedPreferencesTradeMgr.putString("Cid",cid);
            if(uid!=0){
                bindClient(context);
            }
        }
        if (intent.getAction().equals("com.valmevex.baofengtrade.baofengtrade.uid")) {
            uid = intent.getIntExtra("uid",0);
            if(cid!=null){
                bindClient(context);
            }
        }
    }



}
