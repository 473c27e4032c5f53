// Stand-in for Stripe's Android SDK (com.stripe:stripe-android, not served here).
package com.stripe.android.model;

public interface StripeIntent {
    enum Status {
        Canceled, Processing, RequiresAction, RequiresConfirmation, RequiresPaymentMethod, Succeeded, RequiresCapture
    }

    String getId();

    Status getStatus();
}
