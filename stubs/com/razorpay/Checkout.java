// Stand-in for Razorpay's Android checkout SDK (com.razorpay:checkout, not served here). No payment
// can be made through it: open() answers the opening activity's PaymentResultListener with a
// network error, so the order stays unpaid.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    public static final int NETWORK_ERROR = 2;

    private String keyId;

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    public void open(final Activity activity, JSONObject options) {
        if (!(activity instanceof PaymentResultListener)) {
            return;
        }
        final PaymentResultListener listener = (PaymentResultListener) activity;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPaymentError(NETWORK_ERROR, "Razorpay is not available in this build; no payment was made.");
            }
        });
    }

    public static void clearUserData(Context context) {
    }
}
