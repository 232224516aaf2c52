/*
 * Receives the alarm broadcast and sets the next one, so the chain keeps itself going: every path
 * ends in an AlermTaskUtil call that sets a new alarm two minutes ahead.
 */
package com.valmevex.baofengtrade.baofengtrade.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valmevex.baofengtrade.appbase.utils.SystemUtils;
import com.valmevex.baofengtrade.baofengtrade.push.AlermTaskUtil;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesTradeMgr;

public class AlermReciver extends BroadcastReceiver {

	public static String notifyAction  = "com.valmevex.baofengtrade.baofengtrade.Alerm_Notify";


	private void rescheduleAlarm(Context context) {
		//根据推送服务进程是否在运行选择下一次定时方式


		String App1 = "com.valmevex.baofengtrade.baofengtrade";

		if (!SystemUtils.isProcessRunning(context,App1+":pushservice")) {

			AlermTaskUtil.scheduleDailyAlarm(context);
		} else {
			AlermTaskUtil.scheduleAlarmAfterMinutes(context,2);

		}
	}

	@Override
	public void onReceive(Context context, Intent arg1){
		long alarmTime = SharedPreferencesTradeMgr.getLong("alarmtime",0L);
		// With no "alarmtime" ever stored the default 0 makes this true, so the process check
		// decides; a target earlier than the stored daily time skips it.
		if(SharedPreferencesTradeMgr.getLong("targettime",0L)>=alarmTime){
			rescheduleAlarm(context);
		}else{
			AlermTaskUtil.scheduleAlarmAfterMinutes(context,2);
		}
	}

}
