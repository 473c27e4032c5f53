// Stand-in for Zendesk's Support SDK (not served here; the support-ticket service is not rebuilt).
// Why a call of the stand-in failed.
package com.zendesk.service;

public interface ErrorResponse {
    boolean isHTTPError();

    int getStatus();

    String getReason();

    String getResponseBody();
}
