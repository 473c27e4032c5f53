// Stand-in for Stripe's Android SDK (com.stripe:stripe-android, not served here): the card details
// a CardInputWidget collected.
package com.stripe.android.model;

public class PaymentMethodCreateParams {
    private final String cardNumber;

    public PaymentMethodCreateParams(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
