/*
 * Downloads the image named by the QrCodeUrl extra to "guanggao.jpg" each time the service is
 * started, and stops itself when a CLOSE_SELF broadcast arrives. The receiver registered in
 * onCreate is unregistered in onDestroy, tying its lifetime to the service's. A data callback with
 * key 66 is passed on as a GET_IMAGE broadcast; other keys are ignored.
 */
package com.valmevex.baofengtrade.baofengtrade.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.valmevex.baofengtrade.appbase.Interface.NetworkView;
import com.valmevex.baofengtrade.appbase.utils.ImageDownLoad;

public class DownLoadImageService extends Service implements NetworkView {

    private BroadcastReceiver closeReceiver=null;

    @Override
    public void onResult(String key, int what, int arg1) {

    }

    @Override
    public void onDataLoaded(Object data, int what) {
        if(what==66) {
            Intent intent = new Intent();
            intent.setAction("com.valmevex.baofengtrade.baofengtrade.GET_IMAGE");
            sendBroadcast(intent);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    /**
     * 每次启动时调用
     *
     * @param intent
     * @param startId
     */
    @Override
    public void onStart(Intent intent,int startId){
        //下载图片
        if (intent != null) {
            // Runs only for a non-null intent; a missing QrCodeUrl extra is handed on as null.
            ImageDownLoad.downloadImage(this,intent.getStringExtra("QrCodeUrl"),"guanggao.jpg");
        }
        super.onStart(intent,startId);
    }
    /**
     * 处理服务创建时调用
     */
    @Override
    public void onCreate(){
        // The anonymous receiver holds this service, so stopSelf ends this same instance.
        closeReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.valmevex.baofengtrade.baofengtrade.CLOSE_SELF".equals(intent.getAction())){
                    stopSelf();
                }
            }
        };
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.valmevex.baofengtrade.baofengtrade.CLOSE_SELF");
        registerReceiver(closeReceiver,filter);
        super.onCreate();
    }

    /**
     * 服务销毁时调用
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        unregisterReceiver(closeReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The default Service implementation forwards to onStart, where the download begins, and
        // returns the default restart mode.
        return super.onStartCommand(intent, flags, startId);
    }
}
