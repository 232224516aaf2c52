/*
 * Schedules a one-shot wake-up broadcast to AlermReciver through AlarmManager and stores the
 * scheduled times in shared preferences under "targettime" and, for the daily path, "alarmtime".
 * Both methods build an identical PendingIntent (request code 0, flags 0), so each call replaces
 * the alarm set before it rather than adding another. AlermReciver reads the stored times back to
 * decide which method sets the next alarm.
 */
package com.valmevex.baofengtrade.baofengtrade.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.valmevex.baofengtrade.baofengtrade.receiver.AlermReciver;
import com.valmevex.baofengtrade.model.Cache.SharedPreference.SharedPreferencesTradeMgr;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AlermTaskUtil
{


    /**
     * Read as HHmm by scheduleDailyAlarm, so it must stay four digits; "0730" yields hour 7 and
     * minute 30.
     */
    public static String alarmTime = "0730";

    /**
     * Rebuilds the current wall-clock time from formatted fields, adds afterMinutes to the minute
     * and sets seconds to 0; Calendar's default lenient mode carries the overflow, so 10:58 plus 2
     * gives minute 60, which resolves to 11:00:00.
     */
    public static void scheduleAlarmAfterMinutes(Context context, int afterMinutes) {
        long now = System.currentTimeMillis();
        int currentYear = Integer.valueOf(new SimpleDateFormat("yyyy").format(now));
        int currentMonth = Integer.valueOf(new SimpleDateFormat("MM").format(now))-1;
        int currentDay = Integer.valueOf(new SimpleDateFormat("dd").format(now));
        int hour = Integer.valueOf(new SimpleDateFormat("HH").format(now));
        int minute = Integer.valueOf(new SimpleDateFormat("mm").format(now)) + afterMinutes;
        Calendar ca333 = Calendar.getInstance();
        ca333.set(currentYear, currentMonth, currentDay, hour, minute, 0);
        long el2 = ca333.getTimeInMillis();
        Intent intent2 = new Intent(AlermReciver.notifyAction);
        intent2.setClass(context, AlermReciver.class);
        PendingIntent sender2 = PendingIntent.getBroadcast(context, 0, intent2, 0);
        AlarmManager am2 = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP fires at this wall-clock time even while the device sleeps, waking it to
        // deliver the broadcast.
        am2.set(AlarmManager.RTC_WAKEUP, el2, sender2);
        SharedPreferencesTradeMgr.putLong2("targettime",el2);


    }


    /**
     * Stores today's alarmTime as "alarmtime", while the alarm it actually sets is two minutes
     * from now with the current seconds kept.
     */
    public static void scheduleDailyAlarm(Context context) {

        long now = System.currentTimeMillis();
        int currentYear = Integer.valueOf(new SimpleDateFormat("yyyy").format(now));
        int currentMonth = Integer.valueOf(new SimpleDateFormat("MM").format(now))-1;
        int currentDay = Integer.valueOf(new SimpleDateFormat("dd").format(now));
        int alarmHour = Integer.valueOf(alarmTime.substring(0,2));
        int alarmMinute = Integer.valueOf(alarmTime.substring(2,4));


        Calendar ca1 = Calendar.getInstance();
        // The date is always today's, so once 07:30 has passed this stored value already lies in
        // the past.
        ca1.set(currentYear, currentMonth, currentDay, alarmHour, alarmMinute, 0);
        long el1 = ca1.getTimeInMillis();



        currentYear = Integer.valueOf(new SimpleDateFormat("yyyy").format(now));
        currentMonth = Integer.valueOf(new SimpleDateFormat("MM").format(now))-1;
        currentDay = Integer.valueOf(new SimpleDateFormat("dd").format(now));
        int hour = Integer.valueOf(new SimpleDateFormat("HH").format(now));
        int minute = Integer.valueOf(new SimpleDateFormat("mm").format(now)) + 2;
        int second = Integer.valueOf(new SimpleDateFormat("ss").format(now));
        Calendar ca333 = Calendar.getInstance();
        ca333.set(currentYear, currentMonth, currentDay, hour, minute, second);
        long el2 = ca333.getTimeInMillis();

        Intent intent2 = new Intent(AlermReciver.notifyAction);
        intent2.setClass(context, AlermReciver.class);
        PendingIntent sender2 = PendingIntent.getBroadcast(context, 0, intent2, 0);
        AlarmManager am2 = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        am2.set(AlarmManager.RTC_WAKEUP, el2, sender2);
        SharedPreferencesTradeMgr.putLong2("targettime",el2);
        SharedPreferencesTradeMgr.putLong2("alarmtime",el1);


    }

}
