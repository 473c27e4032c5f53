// Stand-in for Stripe's Android SDK (com.stripe:stripe-android, not served here).
package com.stripe.android.model;

import java.io.Serializable;

public class PaymentIntent implements StripeIntent, Serializable {
    private final String id;
    private final Status status;
    private final Error lastPaymentError;

    public PaymentIntent(String id, Status status, Error lastPaymentError) {
        this.id = id;
        this.status = status;
        this.lastPaymentError = lastPaymentError;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public Error getLastPaymentError() {
        return lastPaymentError;
    }

    /**
     * Only the message is kept here; Stripe's error also carries code, type and decline code.
     */
    public static class Error implements Serializable {
        private final String message;

        public Error(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
