// Stand-in for Stripe's address element (com.stripe:stripe-android, not served here).
package com.stripe.android.paymentsheet.addresselement;

public class AddressDetails {
}
