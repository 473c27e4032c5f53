/*
 * Declares the start and stop screen sharing endpoints for a conference id, each returning a
 * MediaResponse.
 */
package com.calvofen.sdk.network.endpoints;

import com.calvofen.sdk.json.MediaResponse;

import ep.f_2;
import ep.s_2;

import retrofit2.b_2;

public interface IRestApiScreenShare {

    @f_2("v1/conferences/{id}/sharing/start")
    b_2<MediaResponse> startScreenShare(@s_2("id") String id);

    @f_2("v1/conferences/{id}/sharing/stop")
    b_2<MediaResponse> stopScreenShare(@s_2("id") String id);
}
