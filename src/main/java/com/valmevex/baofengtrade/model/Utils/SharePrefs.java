package com.valmevex.baofengtrade.model.Utils;

/**
 * SharedPreferences 键名
 */
public class SharePrefs {
    /**
     * 更新提醒时间（秒），compared with BaseTools.getTimestamp()
     */
    public static final String KEY_UPDATE_REMIND_TIME = "update_remind_time";
}
