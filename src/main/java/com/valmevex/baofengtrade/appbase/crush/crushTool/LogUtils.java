/*
 * Gates debug logging on a flag and a numeric level, both set together by setLevel.
 */
package com.valmevex.baofengtrade.appbase.crush.crushTool;

import android.util.Log;

public class LogUtils {
    protected static boolean enabled = true;
    protected static int level = 0;

    public static void debug(String tag, String text){
        if(!enabled){
            return;
        }

        if(level >= 1){
            Log.d(tag, text);
        }
    }

    public static void setLevel(int val){
        // setLevel(1) is the only value that leaves logging enabled with a level of at least 1;
        // setLevel(0) enables logging but debug prints nothing, and setLevel(2) disables it.
        enabled = (val <= 1);
        level = val;
    }
}
