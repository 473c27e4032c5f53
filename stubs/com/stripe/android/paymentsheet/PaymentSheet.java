// Stand-in for Stripe's PaymentSheet (com.stripe:stripe-android, not served here). Stripe's servers
// can't be reached, so presenting a sheet takes no payment: the callback hears Failed.
package com.stripe.android.paymentsheet;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;

public class PaymentSheet {
    private final PaymentSheetResultCallback callback;

    /**
     * This stub never uses the activity, while Stripe's PaymentSheet launches its sheet from it.
     */
    public PaymentSheet(ComponentActivity activity, PaymentSheetResultCallback callback) {
        this.callback = callback;
    }

    /**
     * The client secret and configuration are ignored here; Stripe's sheet loads the intent with
     * them.
     */
    public void presentWithPaymentIntent(String paymentIntentClientSecret, Configuration configuration) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onPaymentSheetResult(
                new PaymentSheetResult.Failed(new IllegalStateException("Stripe is not available in this build; no payment was made."))));
    }

    public static class Configuration {
        private final String merchantDisplayName;

        private Configuration(String merchantDisplayName) {
            this.merchantDisplayName = merchantDisplayName;
        }

        public static class Builder {
            private final String merchantDisplayName;

            public Builder(String merchantDisplayName) {
                this.merchantDisplayName = merchantDisplayName;
            }

            public Configuration build() {
                return new Configuration(merchantDisplayName);
            }
        }
    }
}
