/*
 * Sends a text message to every participant of a conference through the messaging REST endpoint
 * and reports the outcome as a Boolean promise. The base class passes the endpoint into
 * createPromise. The conference id and message given at construction are wrapped into a
 * BroadcastEvent body, and the call is enqueued asynchronously.
 */
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.promise.Promise;
import com.calvofen.sdk.events.promises.NotInConferenceException;
import com.calvofen.sdk.json.BroadcastEvent;
import com.calvofen.sdk.network.endpoints.IRestApiMessaging;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.utils.HttpHelper;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class SendBroadcastMessagePromise extends AbstractPromiseable<Boolean, IRestApiMessaging> {

    //region Params
    private final String conferenceId;
    /**
     * A null conferenceId stands for not being in a conference, and it is checked only when the
     * promise runs, not in the constructor.
     */
    private final String message;
    //endregion

    //region Constructors
    public SendBroadcastMessagePromise(ConferenceService parent,
                                       MediaDeviceService deviceService,
                                       IRestApiMessaging messaging,
                                       ConferenceInformation information,
                                       EventBus eventBus,
                                       String conferenceId, String message) {
        super(parent, deviceService, messaging, information, eventBus);

        this.conferenceId = conferenceId;
        this.message = message;
    }
    //endregion

    @Override
    protected Promise<Boolean> createPromise(IRestApiMessaging iRestApiMessaging) {
        return new Promise<>(solver -> {

            // Rejecting here, before any request is built, means no call is made without a target
            // conference.
            if (conferenceId == null) {
                Promise.reject(solver, new NotInConferenceException());
                return;
            }

            Call<ResponseBody> call = iRestApiMessaging.broadcastMessage(conferenceId, new BroadcastEvent(message));
            // This resolves true whenever the callback gets no throwable and ignores both the
            // response and the parsed object, so whether a non-success status produces a throwable
            // is decided inside HttpHelper.enqueue.
            HttpHelper.enqueue(call, (response, object, throwable) -> {
                if (throwable != null) {
                    solver.reject(throwable);
                } else {
                    solver.resolve(true);
                }
            });
        });
    }

}
