// Stand-in for Razorpay's Android checkout SDK (com.razorpay:checkout, not served here): the
// activity that opens Checkout implements this to hear how the payment ended.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentId);

    void onPaymentError(int code, String description);
}
