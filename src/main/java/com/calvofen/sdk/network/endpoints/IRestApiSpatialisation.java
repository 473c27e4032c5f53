/*
 * Declares one endpoint that updates a participant's spatial audio in a conference. It accepts
 * either of two body shapes through their shared abstract type.
 */
package com.calvofen.sdk.network.endpoints;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.calvofen.android.media.spatialisation.PolarPosition;
import com.calvofen.android.media.spatialisation.SpatialDirection;
import com.calvofen.android.media.spatialisation.SpatialPosition;

import ep.a_2;
import ep.k_2;
import ep.o_2;
import ep.s_2;

import java.util.Map;

import retrofit2.b_2;

public interface IRestApiSpatialisation {

    @k_2({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @o_2("/v1/conferences/{conferenceId}/audio/{participantId}/update")
    b_2<Boolean> update(@s_2("conferenceId") String conferenceId, @s_2("participantId") String userId, @a_2 AbstractSpatialisationBody payload);

    /**
     * With NON_NULL, fields left null are dropped from the JSON, so a body built by either
     * constructor sends only the fields that constructor set.
     */
    @JsonSubTypes({
            @JsonSubTypes.Type(value = IndividualSpatialisationBody.class),
            @JsonSubTypes.Type(value = SharedSpatialisationBody.class),
    })
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    abstract class AbstractSpatialisationBody {
        public Map<String, PolarPosition> spatialPositions;
        public SpatialPosition selfSpatialPosition;
        public SpatialDirection selfSpatialDirection;
    }
    class SharedSpatialisationBody extends AbstractSpatialisationBody {
        /**
         * Sends only the participant's own position and direction; spatialPositions stays null and
         * is omitted.
         */
        public SharedSpatialisationBody(SpatialPosition position, SpatialDirection direction) {
            selfSpatialPosition = position;
            selfSpatialDirection = direction;
        }
    }

    class IndividualSpatialisationBody extends AbstractSpatialisationBody {
        /**
         * Sends only the per-participant polar positions keyed by string; the self fields stay
         * null and are omitted.
         */
        public IndividualSpatialisationBody(Map<String, PolarPosition> positions) {
            this.spatialPositions = positions;
        }
    }
}
