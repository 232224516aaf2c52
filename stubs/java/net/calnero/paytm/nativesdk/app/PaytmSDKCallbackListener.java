// Stand-in for the Paytm native SDK as the app imports it (net.calnero.paytm.nativesdk), which no
// registry serves. Host-like: no UPI app, no payment.
package net.calnero.paytm.nativesdk.app;

import net.calnero.paytm.nativesdk.transcation.model.TransactionInfo;

public interface PaytmSDKCallbackListener {

    void onTransactionResponse(TransactionInfo transactionInfo);

    void networkError();

    void onBackPressedCancelTransaction();

    void onGenericError(int errorCode, String errorMessage);
}
