// Stand-in for the Paytm All-in-One SDK (com.paytm.pgsdk), which no registry here serves.
// Host-like: no Paytm app, no payment page.
// The payment is not made (the user leaves the payment page: onBackPressedCancelTransaction)
// unless a test has said with setTestPaymentPaid(true) that it is paid: then the order is
// reported paid (onTransactionResponse with STATUS TXN_SUCCESS). The answer comes on the main
// thread.
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class TransactionManager {

    private static boolean testPaymentPaid;

    private final PaytmOrder order;
    private final PaytmPaymentTransactionCallback callback;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    /** Whether the next payments are paid (a test's call; unpaid by default). */
    public static void setTestPaymentPaid(boolean paid) {
        testPaymentPaid = paid;
    }

    public void startTransaction(Activity activity, int requestCode) {
        final boolean paid = testPaymentPaid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!paid) {
                    callback.onBackPressedCancelTransaction();
                    return;
                }
                Bundle response = new Bundle();
                response.putString("STATUS", "TXN_SUCCESS");
                response.putString("ORDERID", order.orderId);
                response.putString("MID", order.mid);
                response.putString("TXNAMOUNT", order.amount);
                callback.onTransactionResponse(response);
            }
        });
    }
}
