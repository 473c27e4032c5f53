// Stand-in for Stripe's Android SDK (com.stripe:stripe-android, not served here): the outcome of a
// confirmation; it travels in a result Intent.
package com.stripe.android;

import com.stripe.android.model.PaymentIntent;

import java.io.Serializable;

public class PaymentIntentResult implements Serializable {
    private final PaymentIntent intent;

    public PaymentIntentResult(PaymentIntent intent) {
        this.intent = intent;
    }

    public PaymentIntent getIntent() {
        return intent;
    }
}
