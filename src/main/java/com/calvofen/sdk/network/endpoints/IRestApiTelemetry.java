/*
 * Retrofit endpoint declarations for uploading telemetry metrics and fetching the telemetry
 * configuration. The three overloaded upload methods differ in HTTP verb, in which path segments
 * identify the metrics, and in body type. Each method returns a Retrofit Call that does nothing
 * until the caller executes or enqueues it.
 */
package com.calvofen.sdk.network.endpoints;

import com.calvofen.sdk.services.telemetry.device.DeviceStats;
import com.calvofen.sdk.services.telemetry.rest.TelemetryConfiguration;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.POST;
import retrofit2.http.Path;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface IRestApiTelemetry {

    /**
     * PUT form, keyed by conference, user and timestamp. The body is sent as given, with no
     * converter involved.
     */
    @PUT("/v1/telemetry/metrics/{type}/conferences/{conferenceId}/users/{userId}/timestamp/{timestamp}")
    Call<ResponseBody> upload(@Path("type") String type,
                              @Path("conferenceId") String conferenceId,
                              @Path("userId") String userId,
                              @Path("timestamp") long timestamp,
                              @Body RequestBody body);

    /**
     * POST form with no timestamp segment, so the path is keyed only by type, conference and user.
     */
    @POST("/v1/telemetry/metrics/{type}/conferences/{conferenceId}/users/{userId}")
    Call<ResponseBody> upload(@Path("type") String type,
                              @Path("conferenceId") String conferenceId,
                              @Path("userId") String userId,
                              @Body RequestBody body);

    /**
     * Device form with no conference segment. The DeviceStats body is serialized by the converter
     * configured on the Retrofit instance.
     */
    @PUT("/v1/telemetry/metrics/{type}/users/{userId}/timestamp/{timestamp}")
    Call<ResponseBody> upload (@Path("type") String type,
                               @Path("userId") String userId,
                               @Path("timestamp") long timestamp,
                               @Body DeviceStats deviceStats);

    /**
     * Fetches the configuration, which the Retrofit converter deserializes into
     * TelemetryConfiguration.
     */
    @GET("/v1/telemetry/metrics/configuration")
    Call<TelemetryConfiguration> configuration();
}
