package com.calvofen.sdk.authent.endpoints;

import com.calvofen.sdk.authent.models.TokenResponse;

import http.Field;
import http.FormUrlEncoded;
import http.Header;
import http.POST;

import retrofit2.Call;

/**
 * Retrofit interface linked to the OAuth token route of the platform service
 * This endpoint is located at the POST v1/oauth2/token route of the platform authent
 *
 * This interface is used to generate an Access Token using the combination of the consumer key and consumer secret.
 */
public interface IOAuth {
    /**
     * value is the complete Authorization header value. grant_type is sent as a form field; the
     * key/secret provider passes client_credentials.
     */
    @FormUrlEncoded
    @POST("v1/oauth2/token")
    Call<TokenResponse> getToken(@Header("Authorization") String value, @Field("grant_type") String grantType);
}
