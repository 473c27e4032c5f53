/*
 * Ends call-start notifications for the current conference, mirroring the subscribe counterpart.
 * It makes one enqueued HTTP call, resolves with true on completion and rejects with the
 * callback's throwable on failure.
 */
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.promise.Promise;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.network.endpoints.IRestApiOutConference;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.Opt;

import org.greenrobot.eventbus.EventBus;

public class UnsubscribeForCallStartPromiseable extends AbstractPromiseable<Boolean, IRestApiOutConference> {

    public UnsubscribeForCallStartPromiseable(ConferenceService parent, MediaDeviceService mediaProvider, IRestApiOutConference restApi, ConferenceInformation information, EventBus eventBus) {
        super(parent, mediaProvider, restApi, information, eventBus);
    }

    @Override
    protected Promise<Boolean> createPromise(IRestApiOutConference restApi) {
        return new Promise<>(solver -> {
            // The conference id is read through Opt, with an empty string passed to or as the
            // fallback. Nothing is checked before the call, so the request is sent whatever the
            // information holds.
            HttpHelper.enqueue(restApi.unsubscribeFromCall(
                    Opt.of(getInformation()).then(ConferenceInformation::getConference).then(Conference::getId).or("")
                  ), (call, responseBody, throwable) -> {
                // The outcome depends only on whether a throwable arrived; the response body is
                // unused.
                if (throwable != null)
                    solver.reject(throwable);
                else
                    solver.resolve(true);
            });
        });
    }
}
