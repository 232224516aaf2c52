/*
 * Comparator for PayType lists; Integer.compare avoids the overflow that subtraction could cause.
 */
package com.valmevex.baofengtrade.model.bean;

import java.util.Comparator;

/**
 * 按 sortIndex 升序
 */
public class PayTypeSort implements Comparator<PayType> {

    @Override
    public int compare(PayType a, PayType b) {
        return Integer.compare(a.sortIndex, b.sortIndex);
    }
}
