package com.valmevex.baofengtrade.baofengtrade.utils;

import android.widget.Toast;

import com.valmevex.baofengtrade.appbase.utils.BaseTools;

/**
 * 短提示，shown with the application context that BaseTools.init keeps.
 */
public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(BaseTools.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
