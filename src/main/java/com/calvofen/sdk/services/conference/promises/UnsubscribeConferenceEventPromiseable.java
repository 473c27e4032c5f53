/*
 * Unsubscribes from a conference's events by alias and resolves with true when the request
 * succeeds. Unlike the subscribe counterpart, it uses HttpHelper.promise with
 * ServerErrorOrigin.UNDEFINED and posts no error event. Failures go straight to the rejection.
 */
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.promise.Promise;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiOutConference;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.utils.HttpHelper;

import org.greenrobot.eventbus.EventBus;

public class UnsubscribeConferenceEventPromiseable extends AbstractPromiseable<Boolean, IRestApiOutConference> {

    /**
     * Alias passed to the unsubscribe endpoint; the super constructor receives null conference
     * information.
     */
    private final String conferenceAlias;

    public UnsubscribeConferenceEventPromiseable(ConferenceService parent, MediaDeviceService mediaProvider, IRestApiOutConference restApi, String conferenceAlias, EventBus eventBus) {
        super(parent, mediaProvider, restApi, null, eventBus);
        this.conferenceAlias = conferenceAlias;
    }

    @Override
    protected Promise<Boolean> createPromise(IRestApiOutConference restApi) {
        return new Promise<>(solver -> {
            HttpHelper.promise(restApi.unSubscribe(conferenceAlias), ServerErrorOrigin.UNDEFINED)
                    .then(answer -> {
                        solver.resolve(true);
                    })
                    .error(solver::reject);
        });
    }
}
