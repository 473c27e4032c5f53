// Stand-in for Stripe's Android SDK (com.stripe:stripe-android, not served here). Stripe's servers
// can't be reached, so no card is ever charged: a confirmation hands back a PaymentIntent that
// still requires a payment method, with an error saying why.
package com.stripe.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeIntent;

public class Stripe {
    private final String publishableKey;
    private ConfirmPaymentIntentParams pending;

    public Stripe(Context context, String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public void confirmPayment(Activity activity, ConfirmPaymentIntentParams params) {
        pending = params;
    }

    public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<PaymentIntentResult> callback) {
        if (pending == null) {
            return false;
        }
        String id = pending.getClientSecret().split("_secret")[0];
        pending = null;
        callback.onSuccess(new PaymentIntentResult(new PaymentIntent(id, StripeIntent.Status.RequiresPaymentMethod,
                new PaymentIntent.Error("Stripe is not available in this build; no payment was made."))));
        return true;
    }
}
