/*
 * Builds the request body for pushing individual spatial audio positions, then acknowledges those
 * positions once they are sent. createBody reads the changed positions from the placement object
 * and drops every entry whose participant is not ON_AIR, removing it from the placement as well.
 * It returns null when nothing is left or the conference service is gone. onSuccess marks the keys
 * of the sent body as updated in the same placement, so it follows createBody for a given body.
 */
package com.calvofen.sdk.services.conference.spatialisation.impl;

import androidx.annotation.Nullable;

import com.calvofen.android.media.errors.SpatialAudioException;
import com.calvofen.android.media.spatialisation.IndividualSpatialPlacement;
import com.calvofen.android.media.spatialisation.PolarPosition;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.models.v1.ConferenceParticipantStatus;
import com.calvofen.sdk.network.endpoints.IRestApiSpatialisation;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.conference.spatialisation.common.SpatialAudioUpdateCallback;
import com.calvofen.sdk.utils.Opt;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class IndividualSpatialAudioUpdateCallback implements SpatialAudioUpdateCallback<IRestApiSpatialisation.IndividualSpatialisationBody> {

    private static final CalvofenLogger Logger = new CalvofenLogger(IndividualSpatialAudioUpdateCallback.class.getSimpleName());
    /**
     * Weak so this callback does not keep the conference service alive; once it is collected,
     * createBody returns null.
     */
    private final WeakReference<ConferenceService> weakConferenceService;
    private final IndividualSpatialPlacement individualSpatialPlacement;

    public IndividualSpatialAudioUpdateCallback(com.calvofen.sdk.services.ConferenceService conferenceService, IndividualSpatialPlacement individualSpatialPlacement) {
        this.weakConferenceService = new WeakReference<>(conferenceService);
        this.individualSpatialPlacement = individualSpatialPlacement;
    }

    /**
     * Mutates and returns the given map. Each listed participant that is not ON_AIR, has a
     * non-null id and appears in the map is removed from both the map and the placement. If either
     * argument is null the map comes back untouched. Entries whose ids match no listed participant
     * are kept.
     */
    private @Nullable Map<String, PolarPosition> cleanPositions(@Nullable
                                                                        ConferenceService conferenceService, @Nullable Map<String, PolarPosition> changedSpatialPositions) {

        //participants no longer on air are removed from the spatial positions
        if (null != conferenceService && null != changedSpatialPositions) {

            List<Participant> participants = conferenceService.getParticipants();

            for (Participant participant : participants) {

                final String id = Opt.of(participant).then(Participant::getId).orNull();

                // Here the key check calls participant.getId() again rather than using id.
                if (null != participant && !ConferenceParticipantStatus.ON_AIR.equals(participant.getStatus()) && null != id && changedSpatialPositions.containsKey(participant.getId())) {
                    changedSpatialPositions.remove(id);

                    try {
                        // If this throws, the failure is only logged and the entry stays removed
                        // from the map, so it is still left out of the body.
                        individualSpatialPlacement.removeSpatialPosition(id);
                    } catch (SpatialAudioException e) {
                        Logger.e("executeUpdate, removing spatial position failure ", e);
                    }
                }
            }
        }
        return changedSpatialPositions;
    }

    @Nullable
    private Map<String, PolarPosition> getChangedSpatialPositions() {
        // A SpatialAudioException yields null, which createBody treats the same as an empty
        // result.
        try {
            return individualSpatialPlacement.getChangedSpatialPositions();
        } catch (SpatialAudioException e) {
            e.printStackTrace();
        }
        return null;
    }


    @Nullable
    @Override
    public IRestApiSpatialisation.IndividualSpatialisationBody createBody() {
        final ConferenceService conferenceService = weakConferenceService.get();

        // Without the service there is no participant list to filter against, so nothing is built.
        if (null == conferenceService) return null;

        Map<String, PolarPosition> changedSpatialPositions = getChangedSpatialPositions();

        changedSpatialPositions = cleanPositions(conferenceService, changedSpatialPositions);

        // A failed read (null) and a map emptied by filtering both mean there is nothing to send.
        if (null == changedSpatialPositions || changedSpatialPositions.isEmpty())
            return null;

        return new IRestApiSpatialisation.IndividualSpatialisationBody(changedSpatialPositions);
    }

    @Override
    public void onSuccess(@Nullable IRestApiSpatialisation.IndividualSpatialisationBody sent) throws SpatialAudioException {
        // The ids of the body that was sent are passed to the placement as an array to be marked
        // as updated.
        individualSpatialPlacement.setSpatialPositionsUpdated(sent.spatialPositions.keySet().toArray(new String[0]));
    }
}
