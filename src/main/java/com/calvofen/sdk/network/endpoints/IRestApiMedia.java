/*
 * Declares the media negotiation endpoints of a conference. Two take only the conference id, one
 * sends an SdpDescription answer for a user, and one pushes a CandidatesPush list for a peer.
 */
package com.calvofen.sdk.network.endpoints;

import com.calvofen.sdk.media.peer.SdpDescription;
import com.calvofen.sdk.models.v1.CandidatesPush;

import ep.a_2;
import ep.f_2;
import ep.o_2;
import ep.s_2;

import okhttp3.ResponseBody;

import retrofit2.b_2;

public interface IRestApiMedia {
    @f_2("v1/conferences/{id}/icerestart")
    b_2<ResponseBody> iceRestart(@s_2("id")String conferenceId);

    @f_2("v1/conferences/{id}/renegociate")
    b_2<ResponseBody> renegociate(@s_2("id") String conferenceId);

    @o_2("v1/conferences/{conferenceId}/answer/{user_id}")
    b_2<ResponseBody> answerConference(@s_2("conferenceId") String conferenceId,  @s_2("user_id") String userId, @a_2 SdpDescription description);

    @o_2("v1/conferences/{id}/candidates/{peerId}")
    b_2<ResponseBody> candidates(@s_2("id") String id, @s_2("peerId") String peerId, @a_2 CandidatesPush list);
}
