// Stand-in for the Paytm native SDK as the app imports it (net.calnero.paytm.nativesdk), which no
// registry serves. Host-like: no UPI app, no payment.
// A transaction is not paid (the user leaves it: onBackPressedCancelTransaction) unless a test
// has said with setTestPaymentPaid(true) that it is paid: then it is reported paid
// (onTransactionResponse, resultStatus TXN_SUCCESS). The answer comes on the main thread;
// clear() drops the listener, so nothing is reported after it.
package net.calnero.paytm.nativesdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import net.calnero.paytm.nativesdk.app.PaytmSDKCallbackListener;
import net.calnero.paytm.nativesdk.dataSource.models.UpiCollectRequestModel;
import net.calnero.paytm.nativesdk.dataSource.models.UpiIntentRequestModel;
import net.calnero.paytm.nativesdk.paymethods.model.processtransaction.ResultInfo;
import net.calnero.paytm.nativesdk.transcation.model.TransactionInfo;

public class PaytmSDK {

    private static boolean testPaymentPaid;

    private PaytmSDKCallbackListener listener;

    private PaytmSDK(PaytmSDKCallbackListener listener) {
        this.listener = listener;
    }

    public static void init(Application application) {
    }

    /** Whether the next payments are paid (a test's call; unpaid by default). */
    public static void setTestPaymentPaid(boolean paid) {
        testPaymentPaid = paid;
    }

    public void startTransaction(Context context, UpiCollectRequestModel request) {
        answer();
    }

    public void startTransaction(Context context, UpiIntentRequestModel request) {
        answer();
    }

    public void clear() {
        listener = null;
    }

    private void answer() {
        final boolean paid = testPaymentPaid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (paid) {
                    listener.onTransactionResponse(new TransactionInfo(
                            new ResultInfo("TXN_SUCCESS", "01", "Txn Success", false, false, false)));
                } else {
                    listener.onBackPressedCancelTransaction();
                }
            }
        });
    }

    public static class Builder {
        private final PaytmSDKCallbackListener listener;

        public Builder(Context context, String mid, String orderId, String txnToken, double amount,
                       PaytmSDKCallbackListener listener) {
            this.listener = listener;
        }

        public void setMerchantCallbackUrl(String url) {
        }

        public void setAssistEnabled(boolean enabled) {
        }

        public PaytmSDK build() {
            return new PaytmSDK(listener);
        }
    }
}
