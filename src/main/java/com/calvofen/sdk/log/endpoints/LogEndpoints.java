/*
 * Retrofit service for posting session lifecycle events as JSON bodies: connect, disconnect,
 * identify and logout. Each method returns an unexecuted Call with a raw ResponseBody. The
 * relative paths resolve against the base URL the Retrofit instance was built with.
 */
package com.calvofen.sdk.log.endpoints;

import com.calvofen.sdk.log.models.Connect;
import com.calvofen.sdk.log.models.Disconnect;
import com.calvofen.sdk.log.models.Identify;
import com.calvofen.sdk.log.models.Logout;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface LogEndpoints
{
    @Headers("Content-Type: application/json")
    @POST("api/v1/android/connect")
    Call<ResponseBody> connect(@Body Connect body);

    @Headers("Content-Type: application/json")
    @POST("api/v1/android/disconnect")
    Call<ResponseBody> disconnect(@Body Disconnect body);

    @Headers("Content-Type: application/json")
    @POST("api/v1/android/identify")
    Call<ResponseBody> identify(@Body Identify body);

    @Headers("Content-Type: application/json")
    @POST("api/v1/android/logout")
    Call<ResponseBody> logout(@Body Logout body);
}
