/*
 * Holds an access token and its lifetime, either decoded by Jackson from access_token and
 * expires_in with unknown keys ignored, or built directly around a known token string.
 */
package com.calvofen.sdk.authent.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** @pdk-internal */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TokenResponse {

    /** @pdk-internal */
    public TokenResponse() {

    }

    /** @pdk-internal */
    public TokenResponse(String token) {
        this();
        this.access_token = token;
    }

    /**
     * Stays 0 when the JSON lacks expires_in, and also for the token-only constructor.
     */
    @JsonProperty("expires_in")
    public int expires_in = 0;

    @JsonProperty("access_token")
    public String access_token;

    @Override
    public String toString() {
        return "{" + "access_token := " + access_token + '}';
    }

}
