// Stand-in for the Paytm native SDK as the app imports it (net.calnero.paytm.nativesdk), which no
// registry serves. Host-like: no UPI app, no payment.
// The outcome of a transaction.
package net.calnero.paytm.nativesdk.transcation.model;

import net.calnero.paytm.nativesdk.paymethods.model.processtransaction.ResultInfo;

import java.io.Serializable;

public class TransactionInfo implements Serializable {

    private final ResultInfo resultInfo;

    public TransactionInfo(ResultInfo resultInfo) {
        this.resultInfo = resultInfo;
    }

    public ResultInfo getResultInfo() {
        return resultInfo;
    }
}
