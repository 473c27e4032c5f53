package com.calvofen.sdk.authent.endpoints;

import http.POST;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Retrofit interface linked to the logout route of the platform service
 * This endpoint is located at the POST v1/users/logout route of the platform authent
 */
public interface IAuthentServiceLogout {
    /**
     * The answer is returned as a raw ResponseBody, with no converter applied.
     */
    @POST("v1/users/logout")
    Call<ResponseBody> logout();
}
