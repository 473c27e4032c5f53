/*
 * Carries a subscription's type for JSON serialization along with a flag, kept out of JSON by
 * @JsonIgnore, telling whether the request comes from a network call.
 */
package com.calvofen.sdk.push.center.subscription.register;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.calvofen.sdk.push.center.subscription.Subscription;

public class BaseSubscription {
    private boolean network = false;

    public final String type;

    BaseSubscription(Subscription subscription, boolean networkCall) {
        this.network = networkCall;
        this.type = subscription.type;
    }

    @JsonIgnore
    public final boolean isNetworkCall() {
        return network;
    }
}
