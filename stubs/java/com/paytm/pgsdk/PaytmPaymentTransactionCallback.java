// Stand-in for the Paytm All-in-One SDK (com.paytm.pgsdk), which no registry here serves.
// Host-like: no Paytm app, no payment page.
// a, e and f keep the one-letter names the app overrides (client authentication failed, a UI
// error, an error to proceed on: each with a message).
package com.paytm.pgsdk;

import android.os.Bundle;

public interface PaytmPaymentTransactionCallback {

    void onTransactionResponse(Bundle inResponse);

    void networkNotAvailable();

    void onErrorLoadingWebPage(int errorCode, String errorMessage, String failingUrl);

    void onTransactionCancel(String errorMessage, Bundle bundle);

    void onBackPressedCancelTransaction();

    void a(String message);

    void e(String message);

    void f(String message);
}
