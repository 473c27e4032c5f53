/*
 * Declares conference endpoints for history and status, and for subscribing to or unsubscribing
 * from a conference and its calls. Status returns the restapi ConferenceStatusResult that the v3
 * class of the same name wraps.
 */
package com.calvofen.sdk.network.endpoints;

import com.calvofen.sdk.events.restapi.ConferenceStatusResult;
import com.calvofen.sdk.models.v1.HistoryConference;
import com.calvofen.sdk.models.v1.SubscribeConference;

import ep.f_2;
import ep.s_2;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.b_2;

public interface IRestApiOutConference {
    @f_2("/v1/conferences/{id}/history")
    b_2<List<HistoryConference>> conferenceHistory(@s_2("id") String conferenceId);

    @f_2("/v1/conferences/{id}/status")
    b_2<ConferenceStatusResult> conferenceStatus(@s_2("id") String conferenceId);

    @f_2("/v1/conferences/{id}/subscribe")
    b_2<SubscribeConference> subscribe(@s_2("id") String conferenceId);

    /**
     * The annotation is written fully qualified because the simple name b_2 already refers to the
     * imported retrofit2 type.
     */
    @ep.b_2("/v1/conferences/{id}/subscribe")
    b_2<ResponseBody> unSubscribe(@s_2("id") String conferenceId);

    @ep.b_2("v1/conferences/{id}/call/subscribe")
    b_2<ResponseBody> unsubscribeFromCall(@s_2("id") String conferenceId);

    @f_2("v1/conferences/{id}/call/subscribe")
    b_2<ResponseBody> subscribeForCall(@s_2("id") String conferenceId);
}
