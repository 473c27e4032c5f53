/*
 * Sends a list of participant permission changes for the current conference and resolves with true
 * once the call completes without error. createPromise resets the timeout callbacks and rejects
 * with IllegalStateException when there is no conference information. Otherwise it wraps the list
 * in a PermissionsUpdateCollection and enqueues the update call. Failures are converted by
 * HttpHelper.manageThrowableOrServerError with ServerErrorOrigin.UPDATE_PERMISSIONS before the
 * rejection.
 */
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.promise.Promise;
import com.calvofen.sdk.models.ParticipantPermissions;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiConferenceAccess;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.utils.HttpHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UpdatePermissionsPromise extends AbstractPromiseable<Boolean, IRestApiConferenceAccess> {
    /**
     * Permission entries stored as given and handed to the request collection.
     */
    private List<ParticipantPermissions> participantPermissions;

    public UpdatePermissionsPromise(ConferenceService parent, MediaDeviceService mediaProvider, IRestApiConferenceAccess restApi, ConferenceInformation information, EventBus eventBus, List<ParticipantPermissions> participantPermissions) {
        super(parent, mediaProvider, restApi, information, eventBus);
        this.participantPermissions = participantPermissions;
    }

    @Override
    protected Promise<Boolean> createPromise(IRestApiConferenceAccess restApi) {
        return new Promise<>(solver -> {
            // The old timeout callbacks are removed before the new ones are sent. Both steps run
            // before the conference check, so they happen even when the promise rejects right
            // after.
            removeTimeoutCallbacks();
            sendTimeoutCallbacks();

            ConferenceInformation information = getInformation();
            if (null == information) {
                Promise.reject(solver, new IllegalStateException("You're not in a conference"));
                return;
            }


            IRestApiConferenceAccess.PermissionsUpdateCollection positions_collection = new IRestApiConferenceAccess.PermissionsUpdateCollection(participantPermissions);


            // The conference id comes from the information checked just above, so getConference is
            // only reached when information is non-null.
            HttpHelper.enqueue(restApi.updatePermissions(information.getConference().getId(), positions_collection), (call, responseBody, throwable) -> {
                if (null != throwable) {
                    // The throwable is converted rather than passed on as is, tagged with the
                    // update-permissions origin.
                    solver.reject(HttpHelper.manageThrowableOrServerError(throwable, ServerErrorOrigin.UPDATE_PERMISSIONS));
                    return;
                }

                solver.resolve(true);
            });
        });
    }
}
