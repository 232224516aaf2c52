package com.valmevex.baofengtrade.baofengtrade.utils;

public class DoubleUtils {

    /**
     * 解析价格文字；text that is not a number gives 0.
     */
    public static double parseDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
