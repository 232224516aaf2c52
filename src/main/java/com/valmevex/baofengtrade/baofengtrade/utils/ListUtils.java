/*
 * Tells whether a collection is null or has no elements, without throwing on null.
 */
package com.valmevex.baofengtrade.baofengtrade.utils;

import java.util.Collection;

public class ListUtils {

    /**
     * null 或没有元素
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
