// Stand-in for the Paytm All-in-One SDK (com.paytm.pgsdk), which no registry here serves.
// Host-like: no Paytm app, no payment page.
// The payment is not made (the user leaves the payment page: onBackPressedCancelTransaction)
// unless a test has said with setTestPaymentPaid(true) that it is paid: then the order is
// reported paid (onTransactionResponse with STATUS TXN_SUCCESS), after the gateway has posted the
// result to the order's callback URL, the merchant's server, as Paytm does. The answer comes on
// the main thread.
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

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
        if (paid) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    notifyMerchant();
                    answer(true);
                }
            }).start();
        } else {
            answer(false);
        }
    }

    /** Posts ORDERID, MID, TXNAMOUNT and STATUS to the callback URL; an unreachable one is skipped. */
    private void notifyMerchant() {
        if (order.callbackUrl == null) {
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(order.callbackUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String form = "ORDERID=" + URLEncoder.encode(String.valueOf(order.orderId), "UTF-8") + "&MID=" + URLEncoder.encode(String.valueOf(order.mid), "UTF-8")
                    + "&TXNAMOUNT=" + order.amount + "&STATUS=TXN_SUCCESS";
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            // the merchant's server learns of the payment later
        }
    }

    private void answer(final boolean paid) {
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
