package com.calvofen.sdk.services;

import android.text.TextUtils;

import com.calvofen.CalvofenSDK;
import com.calvofen.promise.Promise;
import com.calvofen.sdk.events.sdk.SocketStateChangeEvent;
import com.calvofen.sdk.exceptions.CalvofenSDKNotInitializedException;
import com.calvofen.sdk.json.ParticipantInfo;
import com.calvofen.sdk.json.ParticipantInvited;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiConferenceAccess;
import com.calvofen.sdk.network.endpoints.IRestApiSubscribe;
import com.calvofen.sdk.push.center.NotificationCenter;
import com.calvofen.sdk.push.center.SubscriptionCenter;
import com.calvofen.sdk.push.center.subscription.register.BaseSubscription;
import com.calvofen.sdk.push.center.subscription.register.SubscribeInvitation;
import com.calvofen.sdk.services.authenticate.WebSocketState;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.conference.promises.DeclinePromise;
import com.calvofen.sdk.services.notification.events.ConferenceStatusNotificationEvent;
import com.calvofen.sdk.services.notification.internal.WebSocketConferenceActiveParticipants;
import com.calvofen.sdk.services.notification.internal.WebSocketConferenceCreated;
import com.calvofen.sdk.services.notification.internal.WebSocketConferenceEnded;
import com.calvofen.sdk.services.notification.internal.WebSocketParticipantJoined;
import com.calvofen.sdk.services.notification.internal.WebSocketParticipantLeft;
import com.calvofen.sdk.services.notification.internal.WebsocketConferenceStatusNotificationEvent;
import com.calvofen.sdk.utils.Callback;
import com.calvofen.sdk.utils.DeprecatedSince;
import com.calvofen.sdk.utils.Getter;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.Map;
import com.calvofen.sdk.utils.Opt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * This service manages the notification subscriptions, the invitations and the declines of conferences
 */
public class NotificationService extends AbstractCalvofenService {
    /**
     * Holds the bus handlers. It is registered in the constructor and kept for the lifetime of the
     * service.
     */
    private Events events;
    public final NotificationCenter center;
    final SubscriptionCenter subscription;

    /**
     * Default constructor
     *
     * @param environment the current running environment parameters
     */
    public NotificationService(SdkEnvironmentHolder environment) {
        super(environment);
        events = new Events();
        // Both centers are shared singletons, so every NotificationService instance works on the
        // same notification and subscription state.
        center = NotificationCenter.instance;
        subscription = SubscriptionCenter.instance;

        // The login check is passed as a lambda, so it is evaluated each time the center asks, not
        // once at construction.
        center.init(environment.getEventBus(), environment.getApplicationContext(), () -> NotificationService.this.isUserLoggedIn());

        // Registration comes after center.init, so no socket event can reach the handlers before
        // the center is initialised.
        getEventBus().register(events);
    }

    /**
     * Instructs the clients to issue a decline event for a given conference
     *
     * @param conference the conference that the client would like to decline
     * @return a promise, that resolve to true when the decline has successfully been performed
     */
    public Promise<Boolean> decline(final Conference conference) {
        // A null conference or null id becomes "", so the lookups below always get a non-null key.
        final String conferenceId = Opt.of(conference).then(Conference::getId).or("");
        // This lookup only selects the web service; the promise below takes its own lookup for the
        // same id.
        ConferenceInformation conferenceInformation = getSDKService(ConferenceService.class).getConferenceInformation(conferenceId);
        return new DeclinePromise(CalvofenSDK.conference(),
                CalvofenSDK.mediaDevice(),
                getWebService(IRestApiConferenceAccess.class, conferenceInformation),
                CalvofenSDK.conference().getConferenceInformation(conferenceId),
                getEventBus(), conferenceId)
                .createPromise();
    }

    /**
     * @param conferenceId     the conference id
     * @param participantsInfo the list of participant information to invite
     * @return a promise triggered when the conference has been updated
     * @deprecated use {@link ConferenceService#invite(String, List)} instead
     */
    @Deprecated
    @DeprecatedSince("3.6")
    public Promise<Void> invite(String conferenceId, List<ParticipantInfo> participantsInfo) {
        return CalvofenSDK.conference().invite(conferenceId, participantsInfo);
    }

    /**
     * @param conference       the conference
     * @param participantsInfo the list of participant information to invite to join the conference
     * @return a promise triggered when the conference has been updated
     */
    public Promise<Void> invite(Conference conference, List<ParticipantInfo> participantsInfo) {
        return invite(conference.getId(), participantsInfo);
    }

    /**
     * Subscribes to the given subscriptions. The changes will be applied when the async promise will be resolved with true
     *
     * @param subscriptions the subscriptions
     * @return the promise that will resolve when all subscriptions have been registered to sdk server correctly
     */
    public Promise<Boolean> subscribe(BaseSubscription... subscriptions) {
        // The varargs are copied into a mutable list before reaching the list overload. An empty
        // call is rejected there by apply.
        return subscribe(new ArrayList<BaseSubscription>(Arrays.asList(subscriptions)));
    }

    /**
     * Unsubscribes to the given subscriptions. The changes will be applied when the async promise will be resolved with true
     *
     * @param subscriptions the subscriptions
     * @return the promise that will resolve when all unsubscriptions have been registered to sdk server correctly
     */
    public Promise<Boolean> unsubscribe(BaseSubscription... subscriptions) {
        return unsubscribe(new ArrayList<BaseSubscription>(Arrays.asList(subscriptions)));
    }

    /**
     * @param conference          the conference
     * @param invitedParticipants the list of participants, with their permissions, to invite to join the conference
     * @return a promise triggered when the conference has been updated
     */
    public Promise<Void> inviteWithPermissions(Conference conference, List<ParticipantInvited> invitedParticipants) {
        return CalvofenSDK.conference().inviteWithPermissions(conference.getId(), invitedParticipants);
    }


    /**
     * @deprecated use {@link #decline(Conference)} instead
     */
    @Deprecated
    @DeprecatedSince("3.6")
    public Promise<Boolean> decline(String conferenceId) {
        // A null id becomes "" before the lookup, and decline(Conference) maps a missing
        // conference to "" as well.
        return decline(CalvofenSDK.conference().getConference(Opt.of(conferenceId).or("")));
    }


    public Promise<Boolean> subscribe(List<BaseSubscription> subscriptions) {
        // The Getter defers the REST call. It runs only when at least one subscription needs the
        // network. It yields null when no subscribe web service is available.
        return apply(subscriptions, SubscriptionCenter.instance::subscribe, () ->
                        Opt.of(getWebService(IRestApiSubscribe.class))
                                .then(value -> value.subscribe(new IRestApiSubscribe.Subscriptions(subscriptions))).orNull(),
                ServerErrorOrigin.SUBSCRIBE);
    }

    public Promise<Boolean> unsubscribe(List<BaseSubscription> subscriptions) {
        return apply(subscriptions, SubscriptionCenter.instance::unsubscribe, () ->
                        Opt.of(getWebService(IRestApiSubscribe.class))
                                .then(value -> value.unsubscribe(new IRestApiSubscribe.Subscriptions(subscriptions))).orNull(),
                ServerErrorOrigin.UNSUBSCRIBE);
    }

    /**
     * Rules: a null getter rejects as not initialised, and a null or empty list rejects with
     * IllegalStateException. Null elements count as not needing the network. The local callback
     * runs for every subscription either way.
     */
    private Promise<Boolean> apply(final List<BaseSubscription> subscriptions, final Callback<BaseSubscription> callback, final Getter<Call<ResponseBody>> answer, final ServerErrorOrigin origin) {
        if (null == answer)
            return Promise.reject(new CalvofenSDKNotInitializedException());

        if (Opt.of(subscriptions).then(List::size).or(0) == 0)
            return Promise.reject(new IllegalStateException("Need to have subscribable object"));

        //no subscription needs the server, apply them locally right away
        if (null == Map.find(subscriptions, element -> Opt.of(element).then(BaseSubscription::isNetworkCall).or(false))) {
            Map.safeApply(subscriptions, callback);
            return Promise.resolve(true);
        }

        // With any network subscription, nothing is applied locally until the server call
        // succeeds. On error the callback is skipped and the promise rejects with that error.
        return new Promise<>(solver ->
                HttpHelper.promise(answer.get(), origin)
                        .then(result -> {
                            Map.safeApply(subscriptions, callback);
                            solver.resolve(true);
                        })
                        .error(solver::reject));
    }

    private boolean isUserLoggedIn() {
        SessionService sessionService = getSDKService(SessionService.class);
        // A null or empty participant id counts as not logged in, because TextUtils.isEmpty
        // accepts null.
        return !TextUtils.isEmpty(sessionService.getParticipantId());
    }

    /**
     * All handlers run on the main thread, so subscription center updates happen on it.
     */
    private class Events {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(SocketStateChangeEvent event) {
            // Every socket (re)connection subscribes to invitations again. execute() starts the
            // request without waiting for its result.
            if (WebSocketState.CONNECTED.equals(event.state)) {
                NotificationService.this.subscribe(new SubscribeInvitation()).execute();
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(WebSocketConferenceCreated event) {
            // Socket payloads are converted with to() before they reach the subscription center.
            subscription.onEvent(event.to());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(WebSocketConferenceEnded event) {
            subscription.onEvent(event.to());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(WebSocketParticipantJoined event) {
            subscription.onEvent(event.to());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(WebSocketParticipantLeft event) {
            subscription.onEvent(event.to());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(WebSocketConferenceActiveParticipants event) {
            subscription.onEvent(event.to());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(WebsocketConferenceStatusNotificationEvent event) {
            // The internal socket event is re-posted on the same bus as the public
            // ConferenceStatusNotificationEvent.
            getEventBus().post(new ConferenceStatusNotificationEvent(event.conferenceId, event.conferenceAlias, event.isLive, event.startTimestamp, event.asParticipants()));
        }


    }
}
