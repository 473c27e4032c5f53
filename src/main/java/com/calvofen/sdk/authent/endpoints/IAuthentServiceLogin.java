package com.calvofen.sdk.authent.endpoints;

import com.calvofen.sdk.authent.models.UserInfoBody;
import com.calvofen.sdk.authent.models.UserTokenResponse;

import http.Body;
import http.Headers;
import http.POST;

import retrofit2.Call;

/**
 * Retrofit interface linked to the login identify: api of the platform service
 * This endpoint is located at the POST v2/users/identify route of the platform authent
 */
public interface IAuthentServiceLogin {

    /**
     * Every identify call sends a JSON body and the identifying: true header.
     */
    @POST("v2/users/identify")
    @Headers({"Content-Type: application/json", "identifying: true"})
    Call<UserTokenResponse> identify(@Body UserInfoBody userInfos);
}
