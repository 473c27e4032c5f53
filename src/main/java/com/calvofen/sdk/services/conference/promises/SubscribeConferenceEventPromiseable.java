/*
 * Subscribes to a conference's events by alias through an enqueued HTTP call, and resolves with
 * true when the call completes without error. On failure it first posts a
 * SubscribeConferenceErrorEvent, built from the parent service's handleError result, to the event
 * bus. It then rejects with the original throwable.
 */
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.promise.Promise;
import com.calvofen.sdk.events.error.SubscribeConferenceErrorEvent;
import com.calvofen.sdk.network.endpoints.IRestApiOutConference;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.utils.HttpHelper;

import org.greenrobot.eventbus.EventBus;

public class SubscribeConferenceEventPromiseable
        extends AbstractPromiseable<Boolean, IRestApiOutConference> {

    /**
     * Alias sent to the subscribe endpoint. No conference information is held, since the super
     * constructor is given null for it.
     */
    private final String conferenceAlias;

    public SubscribeConferenceEventPromiseable(ConferenceService parent,
                                               MediaDeviceService mediaProvider,
                                               IRestApiOutConference restApi,
                                               String conferenceAlias,
                                               EventBus eventBus) {
        super(parent, mediaProvider, restApi, null, eventBus);
        this.conferenceAlias = conferenceAlias;
    }

    @Override
    protected Promise<Boolean> createPromise(IRestApiOutConference restApi) {
        return new Promise<>(solver -> {
            HttpHelper.enqueue(restApi.subscribe(conferenceAlias), (call, subscriptionResult, throwable) -> {
                if (throwable != null) {
                    // The error event is posted before the rejection, so bus subscribers learn of
                    // the failure even if the caller ignores the rejection.
                    getEventBus().post(new SubscribeConferenceErrorEvent(getParent().handleError(throwable)));
                    solver.reject(throwable);
                } else {
                    log("You are no subscribed to this mConference's events");
                    solver.resolve(true);
                }
            });
        });
    }
}
