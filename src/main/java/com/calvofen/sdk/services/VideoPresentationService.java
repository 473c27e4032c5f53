/*
 * Tracks video presentations in the inherited presentations list and offers start, stop, pause,
 * play and seek as promises. Each command sends a REST call for the current conference and
 * registers its solver in that action's list. CalvofenDispatcher later delivers the matching
 * socket event to an onInternalServiceEvent overload. That overload updates the stored
 * presentation, posts the event, and passes the same list to tryUnlock. When the user leaves a
 * conference, stop events are produced for that conference's started presentations.
 */
package com.calvofen.sdk.services;

import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.events.sdk.ConferenceStatusUpdatedEvent;
import com.calvofen.sdk.json.VideoPresentationPaused;
import com.calvofen.sdk.json.VideoPresentationPlay;
import com.calvofen.sdk.json.VideoPresentationSeek;
import com.calvofen.sdk.json.VideoPresentationStarted;
import com.calvofen.sdk.json.VideoPresentationStopped;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.network.endpoints.IRestApiVideoPresentation;
import com.calvofen.sdk.services.abstracts.AbstractPresentationService;
import com.calvofen.sdk.services.conference.information.ConferenceStatus;
import com.calvofen.sdk.services.presentation.PresentationState;
import com.calvofen.sdk.services.presentation.video.VideoPresentation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class VideoPresentationService extends AbstractPresentationService<VideoPresentation, IRestApiVideoPresentation> {

    /**
     * One solver list per action. Its command fills it through consumeInternalCall, and the
     * handler for the matching event reads it through tryUnlock.
     */
    private List<Solver<VideoPresentation>> mCachePausedSolvers = new ArrayList<>();

    private List<Solver<VideoPresentation>> mCacheStartedSolvers = new ArrayList<>();

    private List<Solver<VideoPresentation>> mCacheStoppedSolvers = new ArrayList<>();

    private List<Solver<VideoPresentation>> mCachePlaySolvers;

    private List<Solver<VideoPresentation>> mCacheSeekSolvers;

    public VideoPresentationService(SdkEnvironmentHolder sdkEnvironmentHolder) {
        super(sdkEnvironmentHolder);

        mCachePausedSolvers = new ArrayList<>();
        mCachePlaySolvers = new ArrayList<>();
        mCacheSeekSolvers = new ArrayList<>();

        // Registration lets the @Subscribe method onEvent receive ConferenceStatusUpdatedEvent.
        registerEventBus();
    }

    /**
     * Finds a presentation by key with a linear scan. For an unknown key it returns a fresh
     * VideoPresentation that is not added to the list, so changes to it are lost unless the caller
     * adds it, as the started handler does.
     */
    private VideoPresentation getPresentationInformation(String key1) {
        for (VideoPresentation VideoPresentation : presentations) {
            if (key1.equals(VideoPresentation.key)) {
                return VideoPresentation;
            }
        }

        return new VideoPresentation(key1, "");
    }

    /**
     * Returns clone() of the first presentation whose state is not STOP instead of the stored
     * instance; returns null when every presentation is stopped or the list is empty.
     */
    public VideoPresentation getCurrentPresentation() {
        for (VideoPresentation presentation : presentations) {
            if (!PresentationState.STOP.equals(presentation.state)) {
                return presentation.clone();
            }
        }

        return null;
    }

    /**
     * Runs on the main thread. Only LEFT triggers stopAll; with no conference attached the id is
     * empty, which matches only presentations whose conferenceId is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceStatusUpdatedEvent event) {
        if (event.state == ConferenceStatus.LEFT) {
            Conference conference = event.conference;
            stopAll(null != conference ? conference.getId() : "");
        }
    }

    /**
     * Stores url, STARTED state, start timestamp and participant, posts the event, and only then
     * releases the solvers registered by start().
     */
    void onInternalServiceEvent(VideoPresentationStarted event) {
        VideoPresentation presentation = getPresentationInformation(event.key);

        presentation.url = event.url;

        presentations.add(presentation);

        presentation.state = PresentationState.STARTED;
        presentation.lastSeekTimestamp = event.timestamp;

        presentation.setParticipantId(event.participantId);

        //send event
        getEventBus().post(event);

        tryUnlock(presentation, mCacheStartedSolvers);
    }

    public Promise<VideoPresentation> pause(long timestamp) {
        return createPromise((service, solver) -> {
            // Pause reuses the timestamp body class that seek sends.
            IRestApiVideoPresentation.VideoPresentationSeek play =
                    new IRestApiVideoPresentation.VideoPresentationSeek(timestamp);

            consumeInternalCall(solver, mCachePausedSolvers,
                    internalCall(service.pauseVideoPresentation(getConferenceId(), play)));
        });
    }

    public Promise<VideoPresentation> play() {
        return createPromise((service, solver) -> {
            consumeInternalCall(solver, mCachePlaySolvers,
                    internalCall(service.playVideoPresentation(getConferenceId())));
        });
    }

    public Promise<VideoPresentation> seek(long timestamp) {
        return createPromise((service, solver) -> {
            IRestApiVideoPresentation.VideoPresentationSeek play =
                    new IRestApiVideoPresentation.VideoPresentationSeek(timestamp);

            consumeInternalCall(solver, mCacheSeekSolvers,
                    internalCall(service.seekVideoPresentation(getConferenceId(), play)));
        });
    }

    public Promise<VideoPresentation> start(String url) {
        return createPromise((service, solver) -> {
            IRestApiVideoPresentation.VideoPresentationUrl video =
                    new IRestApiVideoPresentation.VideoPresentationUrl(url);

            consumeInternalCall(solver, mCacheStartedSolvers,
                    internalCall(service.startVideoPresentation(getConferenceId(), video)));
        });
    }

    public Promise<VideoPresentation> stop() {
        return createPromise((service, solver) -> {
            consumeInternalCall(solver, mCacheStoppedSolvers,
                    internalCall(service.stopVideoPresentation(getConferenceId())));
        });
    }

    /**
     * Produces a stop event for each presentation of the given conference whose state is exactly
     * STARTED; paused, playing or seeking ones are left as they are. The stop handler removes the
     * entry and releases pending stop() solvers.
     */
    void stopAll(String conferenceId) {
        for (VideoPresentation presentation : presentations) {
            if (conferenceId.equals(presentation.conferenceId)) {
                if (PresentationState.STARTED.equals(presentation.state)) {
                    onInternalServiceEvent(new VideoPresentationStopped(
                            presentation.conferenceId,
                            presentation.getParticipantId(),
                            presentation.key
                    ));
                }
            }
        }
    }

    @Override
    protected IRestApiVideoPresentation service() {
        return getWebService(IRestApiVideoPresentation.class);
    }

    /**
     * For an unknown key the fresh object is not in the list, so the removal has no effect, but
     * the event is still posted and stop solvers are still released.
     */
    void onInternalServiceEvent(VideoPresentationStopped event) {
        VideoPresentation presentation = getPresentationInformation(event.key);
        presentation.state = PresentationState.STOP;
        presentations.remove(presentation);

        //send event
        getEventBus().post(event);

        tryUnlock(presentation, mCacheStoppedSolvers);
    }

    /**
     * Pause, play and seek each set their own state, copy the event timestamp into
     * lastSeekTimestamp, post the event and release their own solver list. An unknown key updates
     * a fresh object that is never stored.
     */
    void onInternalServiceEvent(VideoPresentationPaused event) {
        VideoPresentation presentation = getPresentationInformation(event.key);
        presentation.state = PresentationState.PAUSED;
        presentation.lastSeekTimestamp = event.timestamp;

        //send event
        getEventBus().post(event);

        tryUnlock(presentation, mCachePausedSolvers);
    }

    void onInternalServiceEvent(VideoPresentationPlay event) {
        VideoPresentation presentation = getPresentationInformation(event.key);
        presentation.state = PresentationState.PLAY;
        presentation.lastSeekTimestamp = event.timestamp;

        //send event
        getEventBus().post(event);

        tryUnlock(presentation, mCachePlaySolvers);
    }

    void onInternalServiceEvent(VideoPresentationSeek event) {
        VideoPresentation presentation = getPresentationInformation(event.key);
        presentation.state = PresentationState.SEEK;
        presentation.lastSeekTimestamp = event.timestamp;

        //send event
        getEventBus().post(event);

        tryUnlock(presentation, mCacheSeekSolvers);
    }
}
