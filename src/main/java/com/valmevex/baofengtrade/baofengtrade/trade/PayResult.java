/*
 * Wraps the raw key/value map from a payment call, keeping only the resultStatus and result
 * entries; a missing key leaves its field null.
 */
package com.valmevex.baofengtrade.baofengtrade.trade;

import java.util.Map;

/**
 * 支付宝支付结果：resultStatus "9000" means paid.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
