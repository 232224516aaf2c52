/*
 * A stateless broadcast receiver: each delivery reads connectivity once through NetWorkUtils and
 * posts the result on the default EventBus.
 */
package com.valmevex.baofengtrade.baofengtrade.broadcastreceiver0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valmevex.baofengtrade.model.EventBus.SocketEvent;
import com.valmevex.baofengtrade.model.Utils.NetWorkUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络变化广播：posts a SocketEvent telling whether a network is connected now.
 */
public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's extras are not read; the state is queried fresh on each broadcast.
        EventBus.getDefault().post(new SocketEvent(NetWorkUtils.isConnected(context)));
    }
}
