package com.calvofen.sdk.services;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvofen.android.media.MediaEngine;
import com.calvofen.android.media.MediaEngineEnvironment;
import com.calvofen.android.media.MediaEngineNativeWrapper;
import com.calvofen.android.media.MediaStream;
import com.calvofen.android.media.errors.MediaEngineException;
import com.calvofen.android.media.stream.LocalInputAudioCallback;
import com.calvofen.android.media.stream.MediaStreamType;
import com.calvofen.android.media.stream.StreamListener;
import com.calvofen.android.media.utils.ComfortNoiseLevel;
import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.sdk.events.CameraSwitchErrorEvent;
import com.calvofen.sdk.events.CameraSwitchSuccessEvent;
import com.calvofen.sdk.exceptions.CalvofenSDKNotInitializedException;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.media.MediaSDK;
import com.calvofen.sdk.media.camera.CameraCapturerProvider;
import com.calvofen.sdk.media.camera.CameraContext;
import com.calvofen.sdk.media.camera.CameraEnumeratorLollipopWrapper;
import com.calvofen.sdk.services.media.DefaultVideoAdapter;
import com.calvofen.sdk.services.media.VideoAdapter;
import com.calvofen.sdk.services.media.VideoSinkHolder;
import com.calvofen.sdk.services.telemetry.rest.TelemetryConfiguration;
import com.calvofen.sdk.utils.DeprecatedSince;
import com.calvofen.sdk.utils.Opt;
import com.calvofen.sdk.utils.Validate;
import com.calvofen.sdk.views.ViewFactory;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.EglBaseInteracts;
import org.webrtc.VideoSink;

public class MediaDeviceService extends AbstractCalvofenService {
    private final static String VOXEETSDK_INITIALIZED_ERROR = "This method can't be called without an uninitialized SDK";
    private static final String MEDIAENGINE_INCOMPATIBILITY_ERROR = "The MediaEngine environment is invalid. Please check your device compatibility";

    private static final CalvofenLogger Logger = new CalvofenLogger(MediaDeviceService.class.getSimpleName());

    @Nullable
    private MediaEngineEnvironment mediaEngineEnvironment;

    /**
     * Tri-state flag: null means never set. Only the first call to enableDvcDebugLogs(boolean)
     * fixes its value.
     */
    private static Boolean enableDvcDebugLogs = null;

    private CopyOnWriteArrayList<VideoSinkHolder> videoSinkHolders;

    private VideoAdapter videoAdapter;

    @Nullable
    private MediaSDK media;

    private CameraVideoCapturer.CameraEventsHandler cameraEventsHandler;

    private CameraContext enumerator;

    private CameraCapturerProvider defaultCapturerProvider;

    public MediaDeviceService(SdkEnvironmentHolder sdkEnvironmentHolder) {
        super(sdkEnvironmentHolder);
        defaultCapturerProvider = new CameraCapturerProvider(sdkEnvironmentHolder.getApplicationContext());

        videoSinkHolders = new CopyOnWriteArrayList<>();
        enumerator = new CameraEnumeratorLollipopWrapper(sdkEnvironmentHolder.getApplicationContext());

        // The front camera is the default until a switch reports otherwise.
        enumerator.setDefaultCameraFront(true);

        // Views reach attach, detach and the EGL context through this service instance via the
        // static ViewFactory.
        ViewFactory.set(new ViewFactory.MediaProvider() {
            @Override
            public boolean attachMediaStream(MediaStream mediaStream, VideoSink videoSink) {
                return MediaDeviceService.this.attachMediaStream(mediaStream, videoSink);
            }

            @Override
            public EglBaseInteracts.Context getEglContext() {
                return MediaDeviceService.this.getEglContext();
            }

            @Override
            public boolean hasMedia() {
                return MediaDeviceService.this.hasMedia();
            }

            @SuppressWarnings("ConstantConditions")
            @Override
            public boolean isLocalFrontFacingCameraStream(MediaStream mediaStream) {
                String myUserId = getSDKService(SessionService.class).getParticipantId();
                // Only the local participant's camera stream with at least one video track can
                // count as front facing. Every other stream returns false.
                if (mediaStream == null || !MediaStreamType.Camera.equals(mediaStream.getType())) {
                    return false;
                }
                if (mediaStream.videoTracks().isEmpty()) {
                    return false;
                }
                if (mediaStream.peerId() == null || !mediaStream.peerId().equals(myUserId)) {
                    return false;
                }

                // The type is known to be Camera here, so a provider is returned.
                CameraCapturerProvider cameraCapturerProvider = getVideoCapturerProvider(mediaStream.getType());
                String cameraName = cameraCapturerProvider.getCurrentCapturerName();
                return getEnumerator(MediaDeviceService.this).isFrontFacing(cameraName);
            }

            @Override
            public void unAttachMediaStream(VideoSink videoSink) {
                MediaDeviceService.this.unAttachMediaStream(videoSink);
            }
        });

        setVideoAdapter(new DefaultVideoAdapter());
    }

    /**
     * Creates the environment lazily, once. A MediaEngineException is swallowed and leaves the
     * field null, so the next call tries again. Every caller must re-check the field for null
     * afterwards.
     */
    private void attemptToCreateMediaEngineEnvironment() {
        if (null != this.mediaEngineEnvironment) return;
        try {
            this.mediaEngineEnvironment = new MediaEngineEnvironment(getSdkEnvironmentHolder().getApplicationContext());
        } catch (MediaEngineException e) {}
    }

    /**
     * enableDvcDebugLogs allows to enable the dvc debug logs earlier in the process,
     * instead of waiting for the telemetry configuration
     *
     * @param enabled true to enable it, false otherwise
     * @return true if the parameter was successfully set, false if it was already set
     */
    public static boolean enableDvcDebugLogs(boolean enabled) {
        // The first call wins. Later calls return false even when they pass a different value.
        if (null != enableDvcDebugLogs) {
            return false;
        }

        enableDvcDebugLogs = enabled;
        return true;
    }

    @Nullable
    private VideoSinkHolder getOrCreate(@Nullable VideoSink videoSink) {
        if (null == videoSink) {
            return null;
        }

        // A holder is looked up through VideoSinkHolder.equals against the raw sink. When nothing
        // matches, a new holder is registered.
        for (VideoSinkHolder holder : videoSinkHolders) {
            if (holder.equals(videoSink)) {
                return holder;
            }
        }

        VideoSinkHolder out = new VideoSinkHolder(videoSink);
        videoSinkHolders.add(out);
        return out;
    }

    /**
     * Sets the default camera capturer provider. Set it before any access to a camera capturer.
     * Replaces the calls from SDK to the default capturer. It allows to use a custom one
     * instead for the default camera capturer
     *
     * @param defaultCapturerProvider the custom provider based on the [CameraCapturerProvider] format
     */
    private void setDefaultCameraCapturer(@NonNull CameraCapturerProvider defaultCapturerProvider) {
        this.defaultCapturerProvider = defaultCapturerProvider;
    }

    /**
     * Attach an existing video stream to a video sink.
     *
     * @param mediaStream a media stream to render
     * @param videoSink   a video sink to render your video track
     * @return true if the stream was attached, false if there is no media or no sink
     */
    public boolean attachMediaStream(@NonNull MediaStream mediaStream, @Nullable VideoSink videoSink) {
        MediaSDK media = this.media;
        if (null == media) {
            return false;
        }

        // For a non-null sink this always yields a holder, so only a missing media or a null sink
        // returns false.
        final VideoSinkHolder holder = getOrCreate(videoSink);

        if (null == holder) {
            return false;
        }

        // The sink is detached from whatever it was showing before, so it is never fed by two
        // streams. getOrCreate returns the same holder here.
        unAttachMediaStream(videoSink);
        holder.attach(media, mediaStream);
        return true;
    }

    @NonNull
    Promise<MediaSDK> createMedia(@NonNull Context context, String userId, StreamListener streamListener, boolean startVideo, boolean forwardAudioFrames, boolean forwardVideoFrames) {

        Logger.d("createMedia()");

        if(!getSdkEnvironmentHolder().isInitialized()) {
            throw new CalvofenSDKNotInitializedException(VOXEETSDK_INITIALIZED_ERROR);
        }

        // This creates the environment and configures it with a null configuration, so DVC starts
        // disabled until a telemetry configuration arrives.
        if (null == mediaEngineEnvironment) {
            this.onCheckForInitialTelemetryConfiguration(null);
        }
        // Creation can still fail inside the call above, so the field is checked again before it
        // is used.
        if (null == mediaEngineEnvironment) {
            return Promise.reject(new MediaEngineException(MEDIAENGINE_INCOMPATIBILITY_ERROR));
        }

        return new Promise<>(solver -> {
            mediaEngineEnvironment.initialize()
                    .then((ThenPromise<Boolean, Object>) success -> {
                        // The media field is assigned before init() completes. hasMedia() is
                        // already true while init is pending, and it stays true if init rejects.
                        this.media = new MediaSDK(mediaEngineEnvironment,
                                context,
                                defaultCapturerProvider,
                                streamListener,
                                startVideo);
                        // init receives the same startVideo value that was passed to the
                        // constructor.
                        return MediaDeviceService.this.media.init(startVideo, forwardAudioFrames, forwardVideoFrames);
                    })
                    .then(ok -> {
                        solver.resolve(MediaDeviceService.this.media);
                    })
                    .error(solver::reject);
        });
    }

    /**
     * get the current CacDatabase version
     *
     * @return the current CacDatabase version
     */
    public String getCacDatabaseVersion() {
        // Returns an empty string when the environment could not be created. This getter never
        // tries to create it.
        return Opt.of(mediaEngineEnvironment).then(MediaEngineEnvironment::getNativeWrapper).then(MediaEngineNativeWrapper::getCacDatabaseVersion).or("");
    }

    /**
     * get the current Cac version
     *
     * @return the current Cac version
     */
    public String getCacVersion() {
        // Same as above: empty when no environment exists.
        return Opt.of(mediaEngineEnvironment).then(MediaEngineEnvironment::getNativeWrapper).then(MediaEngineNativeWrapper::getCacVersion).or("");
    }

    /**
     * return the Camera enumerator
     *
     * @return CameraContext
     */
    public CameraContext getCameraContext() {
        return enumerator;
    }

    /**
     * Deprecated: please use {@link com.calvofen.sdk.services.AudioService.Local#getComfortNoiseLevel()} instead
     *
     * @throws MediaEngineException if the media engine throws an exception
     * @return ComfortNoiseLevel
     */
    @DeprecatedSince("3.7")
    @Deprecated
    public ComfortNoiseLevel getComfortNoiseLevel() throws MediaEngineException {
        return getSDKService(AudioService.class).getLocal().getComfortNoiseLevel();
    }

    /**
     * return the egl context of the current media
     *
     * @return EglBase.Context or null if no media is available
     */
    public EglBaseInteracts.Context getEglContext() {
        // Returns null when no media exists.
        return Opt.of(media).then(MediaEngine::getEglBase).then(EglBase::getEglBaseContext).orNull();
    }

    /**
     * get the global log file of the media engine
     *
     * @return the global log file or null if the media engine environment is unavailable
     */
    @Nullable
    File getGlobalLogFile() {
        // Unlike the version getters, this creates the environment on demand if needed.
        this.attemptToCreateMediaEngineEnvironment();
        if (null == mediaEngineEnvironment) return null;
        return this.mediaEngineEnvironment.getGlobalLogFile();
    }

    /**
     * getMedia allows access to the native SDK media engine
     *
     * @return the current media instance, or null
     */
    public MediaSDK getMedia() {
        return this.media;
    }

    /**
     * get the current SDP protocol version
     *
     * @return the current SDP protocol version
     */
    String getSDPVersion() throws MediaEngineException, IllegalStateException {
        if(!getSdkEnvironmentHolder().isInitialized()) {
            throw new CalvofenSDKNotInitializedException(VOXEETSDK_INITIALIZED_ERROR);
        }

        // Throws instead of returning a default when the device environment cannot be created.
        this.attemptToCreateMediaEngineEnvironment();
        if (null == this.mediaEngineEnvironment) {
            throw new MediaEngineException(MediaDeviceService.MEDIAENGINE_INCOMPATIBILITY_ERROR);
        }

        return this.mediaEngineEnvironment.getNativeWrapper().getSDPVersion();
    }

    public CameraCapturerProvider getVideoCapturerProvider(MediaStreamType mediaStreamType) {
        CameraCapturerProvider current = null;
        // Only Camera streams have a capturer provider. Every other type returns null.
        switch (mediaStreamType) {
            case Camera: {
                current = defaultCapturerProvider;
                break;
            }
            default: {
                //nothing to do here
            }
        }
        return current;
    }

    /**
     * return true if media instance is available, false otherwise
     *
     * @return true if the media instance is available
     */
    public boolean hasMedia() {
        return null != media;
    }

    /**
     * return the noise reduction current state (enabled/disabled)
     *
     * @return true if noise reduction is enabled, false otherwise or if no media is available
     */
    public boolean isNoiseReductionEnabled() {
        // Reports false both when DNR is disabled and when no media exists.
        return null != this.media ? this.media.isDNREnabled() : false;
    }

    /**
     * Android only feature
     * return true if noise reduction is running
     *
     * @return noise reduction running state
     * @throws MediaEngineException if the media engine throws an exception
     */
    public boolean isNoiseReductionRunning() throws MediaEngineException {
        return null != this.media ? this.media.isDNRRunning() : false;
    }

    /**
     * configure the media engine environment from the telemetry configuration
     *
     * @param telemetryConfiguration the telemetry Configuration
     */
    void onCheckForInitialTelemetryConfiguration(@Nullable TelemetryConfiguration telemetryConfiguration) {
        this.attemptToCreateMediaEngineEnvironment();
        if (null == this.mediaEngineEnvironment) {
            return;
        }

        boolean dvcEnabled = Opt.of(telemetryConfiguration)
                .then(configuration -> configuration.dvc)
                .then(config -> config.enabled)
                .or(false);

        final String level = Opt.of(telemetryConfiguration)
                .then(configuration -> configuration.dvc)
                .then(config -> config.logLevel)
                .orNull();
        boolean debug = "debug".equals(level);
        // The early flag is checked against null before unboxing, so an unset flag counts as false
        // rather than throwing.
        boolean debugLog = debug || (null != enableDvcDebugLogs && enableDvcDebugLogs);
        Logger.d("onCheckForInitialTelemetryConfiguration: isDebug:= " + debug + " dvcEnabled := " + dvcEnabled);

        // Debug logging is only turned on when DVC itself is enabled. A "debug" level with DVC
        // disabled has no effect.
        mediaEngineEnvironment.configure(dvcEnabled, dvcEnabled && debugLog);
    }

    /**
     * Registers a callback receiving the local input audio PCM stream
     *
     * @param localInputAudioCallback the callback to register
     * @return true if the callback was registered, false if the media engine environment is unavailable
     */
    boolean registerLocalInputAudioCallback(LocalInputAudioCallback localInputAudioCallback) {
        this.attemptToCreateMediaEngineEnvironment();
        if (null == this.mediaEngineEnvironment) return false;
        this.mediaEngineEnvironment.registerLocalInputAudioCallback(localInputAudioCallback);
        return true;
    }

    @NonNull Promise<Boolean> releaseMedia() {
        return new Promise<>(solver -> {
            // stop() runs first so that sinks and the capturer are detached while the engine still
            // exists.
            stop().then(result -> {
                Logger.d("releaseMedia()");
                MediaEngine media = MediaDeviceService.this.media;
                // The field is cleared before release() completes, so callers see no media while
                // release is in progress.
                MediaDeviceService.this.media = null;
                (null != media ? media.release() : Promise.resolve(true)).then(result1 -> {
                    solver.resolve(true);
                }).error(solver::reject);
            }).error(solver::reject);
        });
    }

    /**
     * Deprecated: please use {@link com.calvofen.sdk.services.AudioService.Local#setComfortNoiseLevel(ComfortNoiseLevel)} instead
     *
     * @param comfortNoiseLevel the comfort noise level
     * @throws MediaEngineException if the media engine throws an exception
     */
    @DeprecatedSince("3.7")
    @Deprecated
    public void setComfortNoiseLevel(ComfortNoiseLevel comfortNoiseLevel) throws MediaEngineException {
        getSDKService(AudioService.class).getLocal().setComfortNoiseLevel(comfortNoiseLevel);
    }

    /**
     * Android only feature. Enable noise reduction
     *
     * @param value true to enable noise reduction, false to disable it
     * @return true if the mode was set, false if no media is available
     * @throws MediaEngineException if the media engine throws an exception
     */
    public boolean setNoiseReduction(boolean value) throws MediaEngineException {
        // The mode is only applied to an existing media. It is not remembered for a media created
        // later.
        if (null != media) {
            media.setDNRMode(value);
            return true;
        }
        return false;
    }

    /**
     * set the VideoAdapter
     *
     * @param videoAdapter VideoAdapter implementation
     */
    public void setVideoAdapter(VideoAdapter videoAdapter) {
        this.videoAdapter = videoAdapter;
    }

    Promise<Boolean> start(boolean sendAudio, boolean sendVideo, boolean dvcEnabled) {
        return new Promise<>(solver -> {
            Logger.d("start()");
            // Same precondition as stop(): media must exist, since it is used without a null
            // check.
            solver.resolve(media.start(sendAudio, sendVideo, dvcEnabled));
        });
    }

    Promise<Boolean> stop() {
        return new Promise<>(solver -> {
            Logger.d("stop()");
            //Detaching every renderer from Media stream
            for (VideoSinkHolder holder : videoSinkHolders) {
                if (holder.hasVideoSink()) {
                    holder.clear();
                }
            }

            videoSinkHolders.clear();

            // The capturer provider is cleared before the engine stops.
            if (null != defaultCapturerProvider) {
                defaultCapturerProvider.clear();
            }

            // When no media exists there is no engine to stop, so this resolves true.
            MediaSDK media = MediaDeviceService.this.media;
            if (null == media) {
                solver.resolve(true);
                return;
            }
            solver.resolve(media.stop());
        });
    }

    @NonNull
    public Promise<Boolean> switchCamera() {
        return new Promise<>((resolve, reject) -> {
            // The check runs inside the promise, so a missing media surfaces through the promise
            // rather than as a direct throw.
            Validate.notNull(getMedia(), "media");

            defaultCapturerProvider.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
                @Override
                public void onCameraSwitchDone(boolean isFrontCameraFacing) {
                    // The camera context is kept in sync with the actual facing, so later captures
                    // start on the same camera.
                    getCameraContext().setDefaultCameraFront(isFrontCameraFacing);
                    getEventBus().l(new CameraSwitchSuccessEvent(isFrontCameraFacing));
                    resolve.call(true);
                }

                @Override
                public void onCameraSwitchError(String description) {
                    getEventBus().l(new CameraSwitchErrorEvent(description));
                    // A switch failure resolves false instead of rejecting. Callers must read the
                    // boolean, or listen for CameraSwitchErrorEvent.
                    resolve.call(false);
                }
            });
        });
    }

    /**
     * unAttachMediaStream allows to detach the current source from the video sink
     *
     * @param videoSink the video sink to detach
     * @return true if a holder was found for the sink, false otherwise
     */
    public boolean unAttachMediaStream(@Nullable VideoSink videoSink) {
        // getOrCreate registers a holder for an unknown sink, so this returns false only for a
        // null sink.
        final VideoSinkHolder holder = getOrCreate(videoSink);

        if (null == holder) {
            return false;
        }

        // The media may be null here, for example after releaseMedia. The holder receives it as
        // is.
        holder.unattach(MediaDeviceService.this.media);
        return true;
    }

    boolean unregisterLocalInputAudioCallback(LocalInputAudioCallback localInputAudioCallback) {
        this.attemptToCreateMediaEngineEnvironment();
        if (null == this.mediaEngineEnvironment) return false;
        this.mediaEngineEnvironment.unregisterLocalInputAudioCallback(localInputAudioCallback);
        return true;
    }

    void updateSDP(String sdp) {
        // A null adapter set through setVideoAdapter makes SDP updates a no-op.
        if (null != videoAdapter) {
            videoAdapter.updateSDP(sdp);
        }
    }

    /**
     * Static accessor used by the ViewFactory provider registered in the constructor.
     */
    static CameraContext getEnumerator(MediaDeviceService service) {
        return service.enumerator;
    }
}
