// Stand-in for PLDroidPlayer (com.pili.pldroid.player), which no registry here serves; only the
// types com/qiniu/qplayer/mediaEngine/MediaPlayer.java uses (its native QPlayer decoder is not rebuilt).
// The player's options: a map from option key to value.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {

    private final Map<String, Object> options = new HashMap<>();

    public boolean containsKey(String key) {
        return options.containsKey(key);
    }

    public int getInteger(String key) {
        return (Integer) options.get(key);
    }

    public int getInteger(String key, int defaultValue) {
        Object value = options.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public String getString(String key) {
        return (String) options.get(key);
    }

    public String[] getStringArray(String key) {
        return (String[]) options.get(key);
    }

    public byte[] getByteArray(String key) {
        return (byte[]) options.get(key);
    }
}
