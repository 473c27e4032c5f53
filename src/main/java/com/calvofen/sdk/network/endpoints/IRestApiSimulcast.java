/*
 * Declares one endpoint that sends, as JSON, the list of ParticipantQuality entries requested for
 * a conference and reads back a Boolean.
 */
package com.calvofen.sdk.network.endpoints;

import com.calvofen.sdk.services.simulcast.ParticipantQuality;

import ep.a_2;
import ep.k_2;
import ep.o_2;
import ep.s_2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.b_2;

public interface IRestApiSimulcast {

    @k_2({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @o_2("/v1/conferences/{conferenceId}/simulcast")
    b_2<Boolean> simulcast(@s_2("conferenceId") String conferenceId, @a_2 ParticipantExpectedQualityBody payload);

    class ParticipantExpectedQualityBody {
        public List<ParticipantQuality> requested;

        public ParticipantExpectedQualityBody() {
            // The no-argument form starts with an empty, growable list, so entries can be added
            // before the body is sent.
            this(new ArrayList<>());
        }

        public ParticipantExpectedQualityBody(List<ParticipantQuality> map) {
            this.requested = map;
        }
    }
}
