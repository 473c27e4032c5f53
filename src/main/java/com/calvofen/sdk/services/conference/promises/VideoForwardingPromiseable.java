/*
 * Builds the promise that changes a conference's video forwarding settings. Strategy, maximum
 * stream count and participant list are each taken from the options when set, and otherwise from
 * the conference's current VideoForwarding. The merged values are validated, and a request equal
 * to the stored settings resolves true without a network call. Otherwise the body goes through the
 * conference REST access, and the promise resolves with whether the HTTP status was 2xx. Only
 * after a 2xx are the stored strategy and maximum overwritten.
 */
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.events.promises.NotInConferenceException;
import com.calvofen.sdk.exceptions.ErrorMessages;
import com.calvofen.sdk.models.VideoForwardingStrategy;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiConferenceAccess;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.builders.VideoForwardingOptions;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.conference.information.VideoForwarding;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.Opt;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class VideoForwardingPromiseable extends AbstractPromiseable<Boolean, IRestApiConferenceAccess> {

    /**
     * Requested changes; a null getter means the current value is kept for that setting.
     */
    private final VideoForwardingOptions options;

    public VideoForwardingPromiseable(ConferenceService conferenceService, MediaDeviceService mediaDeviceService, IRestApiConferenceAccess iRestApiConferenceAccess, ConferenceInformation conferenceInformation, EventBus eventBus, VideoForwardingOptions options) {
        super(conferenceService, mediaDeviceService, iRestApiConferenceAccess, conferenceInformation, eventBus);
        this.options = options;
    }

    @Override
    protected Promise<Boolean> createPromise(IRestApiConferenceAccess iRestApiConferenceAccess) {
        return new Promise<>(solver -> {
            VideoForwardingStrategy strategy;
            int maxVideoForwarding;
            List<String> participants;
            // Read once so the checks and the later success handler use the same
            // ConferenceInformation; null means there is no current conference and leads to
            // NotInConferenceException.
            ConferenceInformation _information = getInformation();
            try {
                if (null == _information)
                    throw new NotInConferenceException();
                else {
                    VideoForwarding previous = _information.getVideoForwarding();
                    if (null != options.getVideoForwardingStrategy()) {
                        strategy = options.getVideoForwardingStrategy();
                    } else {
                        strategy = previous.getVideoForwardingStrategy();
                    }
                    if (null != options.getMaxVideoForwarding()) {
                        maxVideoForwarding = options.getMaxVideoForwarding();
                    } else {
                        maxVideoForwarding = previous.getMaxVideoForwarding();
                    }
                    if (null != options.getParticipants()) {
                        participants = options.getParticipants();
                    } else {
                        participants = previous.getVideoParticipants();
                    }

                    //error: set closest user when spatial audio not enabled
                    if (!_information.isSpatialAudio() && strategy == VideoForwardingStrategy.CLOSEST_USER) {
                        // The check runs on the merged strategy, so an already stored CLOSEST_USER
                        // also fails here when the conference has no spatial audio.
                        throw new IllegalStateException(ErrorMessages.videoForwardingStrategyError());
                        //error: value not in valid range
                    } else if (maxVideoForwarding < 0) {
                        // Only negative counts are rejected; zero passes.
                        throw new IllegalStateException(ErrorMessages.videoForwardingMaxStreamsError(maxVideoForwarding));
                        //no change in configuration
                    } else if (strategy == previous.getVideoForwardingStrategy() &&
                            maxVideoForwarding == previous.getMaxVideoForwarding() &&
                            participants.equals(previous.getVideoParticipants())) {
                        // All three merged values equal the stored ones, so nothing is sent;
                        // participants are compared with List.equals, so the same ids in a
                        // different order count as a change.
                        solver.resolve(true);
                        return;
                    }
                }
            } catch (Exception e) {
                // Exceptions thrown by the lookups or checks above become a rejection of the
                // promise.
                solver.reject(e);
                return;
            }

            // Final copies are needed because the success lambda below captures them.
            final VideoForwardingStrategy _strategy = strategy;
            final int _maxVideoForwarding = maxVideoForwarding;
            IRestApiConferenceAccess.ForwardingStrategyBody body = new IRestApiConferenceAccess.ForwardingStrategyBody(strategy, maxVideoForwarding, participants);

            // The origin value is passed to HttpHelper with the call; failures it reports go to
            // solver.reject through the trailing error handler.
            HttpHelper.promise(iRestApiConferenceAccess.videoForwarding(_information.getConference().getId(), body),
                    ServerErrorOrigin.VIDEO_FORWARDING
            ).then(answer -> {
                // A missing answer or response falls back to 400, which counts as failure; for
                // example 204 gives true, while 404 resolves false rather than rejecting.
                int code = Opt.of(answer).then(a -> a.response).then(Response::code).or(400);
                boolean success = code >= 200 && code < 300;
                if (success) {
                    //Set our new values once api call is done successfully
                    VideoForwarding videoForwarding = _information.getVideoForwarding();
                    // The VideoForwarding object is read again here, after the call has completed.
                    videoForwarding.setVideoForwardingStrategy(_strategy);
                    videoForwarding.setMaxVideoForwarding(_maxVideoForwarding);
                }
                solver.resolve(success);
            }).error(solver::reject);
        });
    }
}
