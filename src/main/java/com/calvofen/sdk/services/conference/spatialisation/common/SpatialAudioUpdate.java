/*
 * Sends the local participant's spatial audio state for the current conference to the server. The
 * services and the API are held through weak references, and update() rejects if any of them has
 * been collected, if there is no current conference, or if the session has no participant id. The
 * callback supplies the request body and gets it back only after the HTTP call succeeds. A null
 * body or a null call resolves false without sending anything.
 */
package com.calvofen.sdk.services.conference.spatialisation.common;

import com.calvofen.android.media.errors.SpatialAudioException;
import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.events.promises.NotInConferenceException;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiSpatialisation;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.SessionService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.utils.HttpHelper;

import java.lang.ref.WeakReference;

import retrofit2.Call;

public class SpatialAudioUpdate<RAW_BODY extends IRestApiSpatialisation.AbstractSpatialisationBody> {

    /**
     * Weak references, so this helper does not keep the services alive; this one is protected so
     * subclasses can reach the conference service.
     */
    protected final WeakReference<ConferenceService> weakConferenceService;
    private final WeakReference<SessionService> weakSessionService;
    private final WeakReference<IRestApiSpatialisation> weakApi;

    /**
     * Held strongly, unlike the services; it builds each body and is notified with that same body
     * after a successful call.
     */
    protected final SpatialAudioUpdateCallback<RAW_BODY> spatialAudioUpdateCallback;

    public SpatialAudioUpdate(ConferenceService conferenceService,
                              SessionService sessionService,
                              IRestApiSpatialisation iRestApiSpatialisation,
                              SpatialAudioUpdateCallback<RAW_BODY> updateCallback) {
        weakConferenceService = new WeakReference<>(conferenceService);
        weakSessionService = new WeakReference<>(sessionService);
        weakApi = new WeakReference<>(iRestApiSpatialisation);
        spatialAudioUpdateCallback = updateCallback;
    }

    public Promise<Boolean> update() {
        return new Promise<>(solver -> {
            // Each reference is read once into a local, so the object cannot be collected between
            // the null check and its use.
            ConferenceService _conferenceService = weakConferenceService.get();
            SessionService _sessionService = weakSessionService.get();
            IRestApiSpatialisation _api = weakApi.get();

            if (null == _conferenceService ||
                    null == _sessionService ||
                    null == _api) {
                Promise.reject(solver, new IllegalStateException("Weak references"));
                return;
            }

            ConferenceInformation conferenceInformation = _conferenceService.getCurrentConference();
            if (null == conferenceInformation) {
                Promise.reject(solver, new NotInConferenceException());
                return;
            }
            String participantId = _sessionService.getParticipantId();
            if (null == participantId) {
                Promise.reject(solver, new IllegalStateException("The current session is not valid"));
                return;
            }
            final String conferenceId = conferenceInformation.getConference().getId();

            // The callback can return null to skip an update; the promise then resolves false
            // instead of rejecting.
            final RAW_BODY body = spatialAudioUpdateCallback.createBody();
            if (body == null) {
                solver.resolve(false);
                return;
            }

            // The conference id and participant id checked above select the target of the update.
            Call<Void> call = _api.update(conferenceId, participantId, body);
            if (call == null) {
                solver.resolve(false);
                return;
            }

            // onSuccess runs before resolve(true); a SpatialAudioException from it rejects
            // instead, and HTTP failures are passed to solver.reject.
            HttpHelper.promise(call, ServerErrorOrigin.SPATIALISATION_UPDATE).then(answer -> {
                try {
                    spatialAudioUpdateCallback.onSuccess(body);
                    solver.resolve(true);
                } catch (SpatialAudioException e) {
                    solver.reject(e);
                }
            }).error(solver::reject);
        });
    }
}
