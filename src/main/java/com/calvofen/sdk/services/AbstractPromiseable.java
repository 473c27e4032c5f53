/*
 * Base for single REST-backed operations that produce a Promise: a subclass supplies
 * createPromise(apiRestCall), and the public createPromise() first checks that an API client was
 * given, rejecting with CalvofenSDKNotInitializedException when it is null. An instance holds the
 * owning ConferenceService, the MediaDeviceService, the EventBus and an optional
 * ConferenceInformation. Most protected helpers forward to the ConferenceService, so a subclass
 * can drive join, media and participant state through them.
 */
package com.calvofen.sdk.services;

import com.calvofen.promise.Promise;
import com.calvofen.sdk.exceptions.CalvofenSDKNotInitializedException;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.media.MediaSDK;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.models.v1.ConferenceParticipantStatus;
import com.calvofen.sdk.models.v1.CreateConferenceResult;
import com.calvofen.sdk.models.v1.OfferCandidate;
import com.calvofen.sdk.models.v1.OfferDescription;
import com.calvofen.sdk.services.builders.ConferenceJoinOptions;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.utils.Opt;
import com.calvofen.sdk.utils.StringUtils;

import java.net.HttpURLConnection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * PROMISE_RETURN_TYPE is the value the promise resolves to; API_REST_CALL is the client type
 * handed to the subclass's createPromise.
 */
public abstract class AbstractPromiseable<PROMISE_RETURN_TYPE, API_REST_CALL> {

    private final CalvofenLogger logger = new CalvofenLogger(getClass().getSimpleName());
    private final EventBus eventBus;
    private final API_REST_CALL provider;

    private ConferenceService parent;
    /**
     * Fixed at construction and may be null; in that case getInformation falls back to the
     * parent's current conference.
     */
    private final ConferenceInformation information;
    private MediaDeviceService mediaDeviceService;

    protected AbstractPromiseable(ConferenceService conferenceService,
                                  MediaDeviceService mediaDeviceService,
                                  API_REST_CALL apiRestCall,
                                  ConferenceInformation information,
                                  EventBus eventBus) {
        this.parent = conferenceService;
        this.mediaDeviceService = mediaDeviceService;
        this.provider = apiRestCall;
        this.information = information;
        this.eventBus = eventBus;
    }

    private API_REST_CALL getApiRestCall() {
        return provider;
    }

    protected EventBus getEventBus() {
        return this.eventBus;
    }

    protected ConferenceInformation getConferenceInformation(String conferenceId) {
        return getParent().getConferenceInformation(conferenceId);
    }

    protected abstract Promise<PROMISE_RETURN_TYPE> createPromise(API_REST_CALL apiRestCall);

    /**
     * A null response maps to code 0 and so gives false; only exactly 200 counts, so for example
     * 201 or 204 also give false.
     */
    protected boolean is200(Response<?> response) {
        int code = Opt.of(response).then(Response::code).or(0);
        return HttpURLConnection.HTTP_OK == code;
    }

    protected ConferenceService getParent() {
        return parent;
    }

    /**
     * When no information was given, the parent's current conference is read again on each call,
     * so the result can change between calls.
     */
    protected ConferenceInformation getInformation() {
        if (null != information) return information;
        return parent.getCurrentConference();
    }

    protected MediaDeviceService getMediaService() {
        return this.mediaDeviceService;
    }


    protected void setCurrentConferenceIfNotInPreviousConference(ConferenceInformation conferenceInformation) {
        getParent().setCurrentConferenceIfNotInPreviousConference(conferenceInformation);
    }

    protected void setIsInConference(boolean value) {
        getParent().setIsInConference(value);
    }

    protected void removeTimeoutCallbacks() {
        getParent().removeTimeoutCallbacks();
    }

    protected void sendTimeoutCallbacks() {
        getParent().sendTimeoutCallbacks();
    }

    protected void joinLock() {
        getParent().joinLock();
    }

    protected void joinUnlock() {
        getParent().joinUnlock();
    }

    protected boolean isSDK() {
        return getParent().isSDK();
    }

    /**
     * Reads media state from MediaDeviceService rather than the parent, so a null
     * MediaDeviceService passed to the constructor makes this throw NullPointerException.
     */
    protected boolean hasMedia() {
        return getMediaService().hasMedia();
    }

    protected MediaSDK getMedia() {
        return getMediaService().getMedia();
    }

    protected boolean isInConference() {
        return getParent().isInConference();
    }

    protected Promise<Boolean> stopMedia() {
        return getParent().stopMedia();
    }

    protected Promise<Boolean> closeMedia() {
        return getParent().closeMedia();
    }

    protected void postMediaStreamError(String message) {
        getParent().postMediaStreamError(message);
    }

    protected Participant updateConferenceParticipants(String participantId, ConferenceParticipantStatus status) {
        return getParent().updateConferenceParticipants(participantId, status);
    }

    /**
     * Messages that StringUtils.isEmpty reports as empty are dropped before reaching the logger.
     */
    protected void log(String message) {
        if (!StringUtils.isEmpty(message)) {
            logger.d(message);
        }
    }

    protected Promise<Boolean> createMediaAnswer(String conferenceId, OfferDescription answer, List<OfferCandidate> candidates, String sessionId) {
        return getParent().createMediaAnswer(conferenceId, answer, candidates, sessionId);
    }

    /**
     * Forwards to joinConferenceInternalPackage on the parent, passing the given conference
     * information along with the options.
     */
    protected Promise<Conference> joinConference(ConferenceJoinOptions options, ConferenceInformation conferenceInformation) {
        return getParent().joinConferenceInternalPackage(options, conferenceInformation);
    }

    protected ConferenceInformation createOrSetConferenceWithParams(String conferenceId, String conferenceAlias, String ownerId) {
        return getParent().createOrSetConferenceWithParams(conferenceId, conferenceAlias, ownerId);
    }

    protected ConferenceInformation createOrSetConferenceWithParams(CreateConferenceResult conferenceResult) {
        return getParent().createOrSetConferenceWithParams(conferenceResult);
    }

    /**
     * Reads the client once and passes that same reference to the subclass, so the null check and
     * the call see the same value; a missing client comes back as a rejected promise rather than a
     * thrown exception.
     */
    public Promise<PROMISE_RETURN_TYPE> createPromise() {
        API_REST_CALL registrationService = getApiRestCall();
        if (null == registrationService) {
            return Promise.reject(new CalvofenSDKNotInitializedException());
        }

        return createPromise(registrationService);
    }
}
