// Stand-in for Zendesk's Support SDK (not served here; the support-ticket service is not rebuilt).
// A callback for an asynchronous call of the stand-in.
package com.zendesk.service;

public abstract class ZendeskCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse errorResponse);
}
