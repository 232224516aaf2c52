// Stand-in for the Paytm native SDK as the app imports it (net.calnero.paytm.nativesdk), which no
// registry serves. Host-like: no UPI app, no payment.
// A transaction is not paid (the user leaves it: onBackPressedCancelTransaction) unless a test
// has said with setTestPaymentPaid(true) that it is paid: then the gateway posts the result to the
// merchant callback URL, as Paytm does, and the merchant's reply (the order's ResultInfo, JSON) is
// reported (onTransactionResponse); an unreachable merchant is a networkError. The answer comes on
// the main thread; clear() drops the listener, so nothing is reported after it.
package net.calnero.paytm.nativesdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import net.calnero.paytm.nativesdk.app.PaytmSDKCallbackListener;
import net.calnero.paytm.nativesdk.dataSource.models.UpiCollectRequestModel;
import net.calnero.paytm.nativesdk.dataSource.models.UpiIntentRequestModel;
import net.calnero.paytm.nativesdk.paymethods.model.processtransaction.ResultInfo;
import net.calnero.paytm.nativesdk.transcation.model.TransactionInfo;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class PaytmSDK {

    private static boolean testPaymentPaid;

    private final Builder order;
    private PaytmSDKCallbackListener listener;

    private PaytmSDK(Builder order) {
        this.order = order;
        this.listener = order.listener;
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
        if (!testPaymentPaid) {
            report(false, null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                report(true, notifyMerchant());
            }
        }).start();
    }

    /**
     * Posts ORDERID, MID, TXNAMOUNT and STATUS to the merchant callback URL and reads its reply into
     * the ResultInfo model; null when the merchant can't be reached or reads no result.
     */
    private ResultInfo notifyMerchant() {
        try {
            HttpURLConnection post = (HttpURLConnection) new URL(order.callbackUrl).openConnection();
            post.setDoOutput(true);
            post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = post.getOutputStream()) {
                out.write(("ORDERID=" + URLEncoder.encode(order.orderId, "UTF-8") + "&MID=" + URLEncoder.encode(order.mid, "UTF-8")
                        + "&TXNAMOUNT=" + order.amount + "&STATUS=TXN_SUCCESS").getBytes(StandardCharsets.UTF_8));
            }
            try (Reader in = new InputStreamReader(post.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(in, ResultInfo.class);
            } finally {
                post.disconnect();
            }
        } catch (IOException | JsonParseException e) {
            return null;
        }
    }

    /** On the main thread: the cancel when unpaid, the merchant's result, or a network error. */
    private void report(final boolean paid, final ResultInfo result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!paid) {
                    listener.onBackPressedCancelTransaction();
                } else if (result == null) {
                    listener.networkError();
                } else {
                    listener.onTransactionResponse(new TransactionInfo(result));
                }
            }
        });
    }

    public static class Builder {
        private final String mid;
        private final String orderId;
        private final double amount;
        private final PaytmSDKCallbackListener listener;
        private String callbackUrl;

        public Builder(Context context, String mid, String orderId, String txnToken, double amount,
                       PaytmSDKCallbackListener listener) {
            this.mid = mid;
            this.orderId = orderId;
            this.amount = amount;
            this.listener = listener;
        }

        public void setMerchantCallbackUrl(String url) {
            callbackUrl = url;
        }

        public void setAssistEnabled(boolean enabled) {
        }

        public PaytmSDK build() {
            return new PaytmSDK(this);
        }
    }
}
