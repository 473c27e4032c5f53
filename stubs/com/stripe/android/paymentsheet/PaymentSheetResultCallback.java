// Stand-in for Stripe's PaymentSheet (com.stripe:stripe-android, not served here).
package com.stripe.android.paymentsheet;

public interface PaymentSheetResultCallback {
    void onPaymentSheetResult(PaymentSheetResult paymentSheetResult);
}
