package com.calvofen.sdk.services;

import com.calvofen.CalvofenSDK;
import com.calvofen.promise.Promise;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.v1.RecordingStatus;
import com.calvofen.sdk.network.endpoints.IRestApiRecording;
import com.calvofen.sdk.services.conference.promises.StartRecordingPromiseable;
import com.calvofen.sdk.services.conference.promises.StopRecordingPromiseable;

/**
 * This service will help recording a given conference
 * It will handle the whole conference recording workflow
 */
public class RecordingService extends AbstractCalvofenService {

    /**
     * The service joins the event bus at construction, before any start or stop call.
     */
    public RecordingService(SdkEnvironmentHolder environment) {
        super(environment);
        registerEventBus();
    }

    /**
     * Returns true if the recording has been started for the current SDK instance, the conference is recording
     *
     * @return true if the recording has been started for the current SDK instance, the conference is recording
     */
    public Boolean isRecording() {
        // Returns false with no current conference or no recording information. Only RECORDING
        // counts; every other status gives false, so the boxed result is never null.
        Conference localConference = CalvofenSDK.conference().getConference();
        if (null != localConference
                && null != localConference.getRecordingInformation()) {
            return localConference.getRecordingInformation().getRecordingStatus() == RecordingStatus.RECORDING;
        }
        return false;
    }

    /**
     * Starts the recording of the current conference.
     *
     * @return Promise<Boolean> return true if the recording has successfully started
     */
    public Promise<Boolean> start() {
        final ConferenceService service = CalvofenSDK.conference();
        // Start and stop act on the current conference read at call time. The request and its
        // outcome are handled inside the promise objects.
        return new StartRecordingPromiseable(service,
                CalvofenSDK.mediaDevice(),
                getWebService(IRestApiRecording.class),
                service.getCurrentConference(),
                getEventBus())
                .createPromise();
    }

    /**
     * Stops the recording of the current conference.
     *
     * @return Promise<Boolean> return true if the recording has successfully stop
     */
    public Promise<Boolean> stop() {
        final ConferenceService service = CalvofenSDK.conference();
        return new StopRecordingPromiseable(service,
                CalvofenSDK.mediaDevice(),
                getWebService(IRestApiRecording.class),
                service.getCurrentConference(),
                getEventBus())
                .createPromise();
    }
}
