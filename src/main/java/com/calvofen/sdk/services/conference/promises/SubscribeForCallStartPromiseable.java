/*
 * Registers for call-start notifications of the current conference through one enqueued HTTP call.
 * Resolves with true when the call completes, and rejects with the callback's throwable otherwise.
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

public class SubscribeForCallStartPromiseable extends AbstractPromiseable<Boolean, IRestApiOutConference> {

    public SubscribeForCallStartPromiseable(ConferenceService parent, MediaDeviceService mediaProvider, IRestApiOutConference restApi, ConferenceInformation information, EventBus eventBus) {
        super(parent, mediaProvider, restApi, information, eventBus);
    }

    @Override
    protected Promise<Boolean> createPromise(IRestApiOutConference restApi) {
        return new Promise<>(solver -> {
            // The conference id is read through Opt from the information and its conference, with
            // an empty string given to or as the fallback. No check comes before the call, so the
            // request is sent either way.
            HttpHelper.enqueue(restApi.subscribeForCall(
                    Opt.of(getInformation()).then(ConferenceInformation::getConference).then(Conference::getId).or("")
                  ), (call, responseBody, throwable) -> {
                // Only the throwable decides the outcome; the response body is not read.
                if (throwable != null)
                    solver.reject(throwable);
                else
                    solver.resolve(true);
            });
        });
    }
}
