// Stand-in for Stripe's Android SDK (com.stripe:stripe-android, not served here).
package com.stripe.android;

public interface ApiResultCallback<ResultType> {
    void onSuccess(ResultType result);

    void onError(Exception e);
}
