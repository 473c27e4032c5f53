/*
 * Declares the start and stop recording endpoints; each takes only the conference id and returns
 * the raw response body.
 */
package com.calvofen.sdk.network.endpoints;

import ep.f_2;
import ep.s_2;

import okhttp3.ResponseBody;

import retrofit2.b_2;

public interface IRestApiRecording {
    ///////////////////////////////
    //  Recording
    ///////////////////////////////
    @f_2("v1/conferences/{id}/recording/start")
    b_2<ResponseBody> startRecording(@s_2("id") String id);

    @f_2("v1/conferences/{id}/recording/stop")
    b_2<ResponseBody> stopRecording(@s_2("id") String id);
}
