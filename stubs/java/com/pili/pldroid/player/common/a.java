// Stand-in for PLDroidPlayer (com.pili.pldroid.player), which no registry here serves; only the
// types com/qiniu/qplayer/mediaEngine/MediaPlayer.java uses (its native QPlayer decoder is not rebuilt).
// The player's log (one-letter names as MediaPlayer calls them): a(tag, msg) debug, c(tag, msg)
// error, a(level) sets the lowest level written; the field a is the highest level.
package com.pili.pldroid.player.common;

import android.util.Log;

public class a {

    public static final int a = 5;
    private static int level = 2;

    public static void a(int minLevel) {
        level = minLevel;
    }

    public static void a(String tag, String msg) {
        if (level <= 1) {
            Log.d(tag, msg);
        }
    }

    public static void c(String tag, String msg) {
        if (level <= 4) {
            Log.e(tag, msg);
        }
    }
}
