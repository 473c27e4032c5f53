/*
 * Wraps base64 strings as AccessToken objects. Its package-level helpers decode a base64 token
 * body to JSON and map that JSON to an AccessTokenBody through one shared ObjectMapper.
 */
package com.calvofen.sdk.authent.token;

import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvofen.sdk.utils.Base64;

/** @pdk-internal */
public class AccessTokenFactory {

    private static final String TAG = "AccessTokenFactory";

    private static ObjectMapper objectMapper = new ObjectMapper();

    private AccessTokenFactory() {

    }

    static AccessTokenBody bodyFromBase64(String body64) {
        return bodyFromJson(Base64.decode(body64, android.util.Base64.NO_WRAP));
    }

    static AccessTokenBody bodyFromJson(String json) {
        try {
            return objectMapper.readValue(json, AccessTokenBody.class);
        } catch (Throwable e) {
            // Any Throwable from parsing is logged and becomes a null return, so callers must
            // check the result for null.
            Log.e(TAG, "failed to decode accessToken's json := " + e.getMessage());
        }

        return null;
    }

    public static AccessToken from(String base64) {
        return new AccessToken(base64);
    }
}
