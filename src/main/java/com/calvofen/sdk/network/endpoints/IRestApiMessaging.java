/*
 * Declares one endpoint that sends a BroadcastEvent to a conference given by id, with the event
 * object as the request body.
 */
package com.calvofen.sdk.network.endpoints;

import com.calvofen.sdk.json.BroadcastEvent;

import ep.a_2;
import ep.o_2;
import ep.s_2;

import okhttp3.ResponseBody;

import retrofit2.b_2;

public interface IRestApiMessaging {
    ///////////////////////////////
    //  Messaging
    ///////////////////////////////
    @o_2("v1/conferences/{conferenceId}/send")
    b_2<ResponseBody> broadcastMessage(@s_2("conferenceId") String conferenceId, @a_2 BroadcastEvent broadcastEvent);
}
