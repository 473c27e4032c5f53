/*
 * Wraps a native media engine for a conference client: each public call first checks the
 * initialized, stopped and released states, then forwards to the native wrapper, while callbacks
 * from the native side become StreamListener events. The lifecycle calls init, start, stop and
 * release, along with the client dump and talking-level fetches, run as tasks on a PromiseQueue,
 * and their native work is posted to the environment looper or to the shared SDK handler thread.
 * Camera capture and screen share each hold a video source and a SurfaceTextureHelper, which
 * initVideoCapturer creates and stopVideo or stopScreenCapturer tears down. Video sinks map to
 * native renderer handles that are reused until release frees them after a delay. Subclasses
 * supply the signaling callbacks and react when the EGL context is recreated.
 */
package com.calvofen.android.media;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.calvofen.android.media.capture.audio.AudioCaptureMode;
import com.calvofen.android.media.capture.audio.Mode;
import com.calvofen.android.media.capture.audio.noise.StandardNoiseReduction;
import com.calvofen.android.media.client.DvcClientDump;
import com.calvofen.android.media.errors.MediaEngineException;
import com.calvofen.android.media.errors.PeerConnectionDisconnectedError;
import com.calvofen.android.media.errors.PeerConnectionFailedError;
import com.calvofen.android.media.stream.MediaStreamType;
import com.calvofen.android.media.stream.StreamListener;
import com.calvofen.android.media.utils.ComfortNoiseLevel;
import com.calvofen.android.media.utils.DvcAlarm;
import com.calvofen.android.media.utils.DvcSeverity;
import com.calvofen.android.media.utils.DvcStats;
import com.calvofen.android.media.utils.MediaStats;
import com.calvofen.android.media.utils.PeerConnectionState;
import com.calvofen.android.media.utils.VideoCapturerBundle;
import com.calvofen.android.media.utils.VideoCapturerProvider;
import com.calvofen.android.media.utils.VideoSourceWrapper;
import com.calvofen.promise.Promise;
import com.calvofen.promise.PromiseQueue;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.HashMap;
import java.util.Locale;

import org.webrtc.CapturerObserver;
import org.webrtc.EglBase;
import org.webrtc.EglBaseInteracts;
import org.webrtc.PeerConnection;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSink;
import org.webrtc.VideoSource;
import org.webrtc.audio.WebRtcOverrideRecordThread;
import org.webrtc.voiceengine.WebRtcAudioManager;

/**
 * Abstract because session descriptions, ICE candidates, gathering completion and EGL recreation
 * are handed to subclass hooks, while everything else is implemented here.
 */
public abstract class MediaEngine {

    private static final String VIDEO_CAPTURER_THREAD_NAME = "VideoCapturerThread";
    public static final String TAG = "MediaEngine";
    /**
     * Static, so every instance shares one Context and the last constructed engine decides it;
     * initVideoCapturer passes it to each capturer's initialize.
     */
    static public Context Context;

    /**
     * Taken once from the environment; isInitialized asks this wrapper, so every guard in the
     * class depends on its state.
     */
    private final MediaEngineNativeWrapper nativeWrapper;
    private VideoCapturerProvider videoCapturerProvider;
    private MediaEngineEnvironment environment;

    /**
     * Bound to the shared SDK looper, so tasks posted by all instances run one after another on a
     * single thread.
     */
    protected Handler mHandler;
    protected PromiseQueue mQueue;

    /**
     * Set by checkMasterStream once the native side reports the master stream, and cleared by stop
     * and by a CLOSE peer state; stopVideo only calls the native stopVideo while it is true.
     */
    private boolean master_stream_added = false;
    /**
     * released is terminal and never reset, while stopped is set by stopInternal and cleared again
     * by init and start.
     */
    protected boolean released = false;
    protected boolean stopped = false;

    /**
     * Local mirror that starts true and changes only in setDNRMode; isDNREnabled returns it
     * without asking the native engine.
     */
    private boolean isDNREnabled = true;

    //keep an ID for each VideoSink in order to:
    //  * avoid recreating new C++ objects everytime the
    //    attach/unattach methods are called
    //  * free all the associated resources at once
    private HashMap<VideoSink, Long> videoSinks = new HashMap<>();

    /**
     * Records the last requested output mute, written before the native call, so it holds the
     * request even when the native call returns false.
     */
    private boolean isOutputMuted = false;
    private HashMap<String, Boolean> muted = new HashMap<>();

    private VideoSourceWrapper videoSourceForCapturerScreenShare = null;
    private VideoSourceWrapper videoSourceForCapturerCamera = null;

    private SurfaceTextureHelper surfaceTextureHelperForScreenShare = null;
    private SurfaceTextureHelper surfaceTextureHelperForCamera = null;

    //Shared handler thread backing mHandler
    private static HandlerThread ThreadHandler = null;

    protected StreamListener streamListener;

    /**
     * Single accessor instance, so callers write audioCapture.get() or audioCapture.set(mode)
     * instead of calling a method on the engine.
     */
    public final NativeAudioCapture audioCapture = new NativeAudioCapture();

    /**
     * Support usage for {@link MediaEngine#audioCapture}
     * ie audioCapture.get()
     */
    public class NativeAudioCapture
    {
        protected NativeAudioCapture() {}

        /**
         * Get current capture mode
         * @return Capture Mode
         */
        public AudioCaptureMode get() throws MediaEngineException {
            // Both checks throw instead of returning a default, so a failed get never returns a
            // mode.
            if (!isInitialized()) {
                throw new MediaEngineException("AudioCaptureMode#get while not initialized");
            }
            if (MediaEngine.this.released) {
                throw new MediaEngineException("AudioCaptureMode#get while released");
            }
            return nativeWrapper.getAudioCaptureMode();
        }

        /**
         * Set capture Mode
         * @param mode Capture Mode
         */
        public void set(final AudioCaptureMode mode) throws MediaEngineException {
            if (!isInitialized()) {
                throw new MediaEngineException("AudioCaptureMode#set while not initialized");
            }
            if (MediaEngine.this.released) {
                throw new MediaEngineException("AudioCaptureMode#set while released");
            }
            nativeWrapper.setAudioCaptureMode(mode);
        }
    }

    /**
     * Configures the process-wide WebRTC audio settings, stores the collaborators and attaches a
     * handler and queue to the shared SDK thread; none of this touches the native engine, which
     * init brings up later.
     */
    public MediaEngine(
            MediaEngineEnvironment environment,
            Context context,
            VideoCapturerProvider videoCapturerProvider,
            StreamListener streamListener,
            boolean useInternalCapturer) {

        this.environment = environment;
        this.nativeWrapper = environment.getNativeWrapper();
        this.videoCapturerProvider = videoCapturerProvider;
        Context = context;

        //"Select the output stereo device."
        WebRtcAudioManager.setStereoOutput(true);

        //Disable OpenSLES usage for blacklisted devices
        WebRtcAudioManager.setBlacklistDeviceForOpenSLESUsage(true);
        // The flag is negated, so passing useInternalCapturer as true hands false to the override
        // record thread.
        WebRtcOverrideRecordThread.activateMicrophone(!useInternalCapturer);

        Context = context;
        this.streamListener = streamListener;

        //the handler thread is created once and shared by all instances
        if (ThreadHandler == null) {
            ThreadHandler = new HandlerThread("SDK");
            ThreadHandler.start();
        }

        // A new Handler is built for each instance, but all of them share the one looper started
        // above.
        mHandler = new Handler(ThreadHandler.getLooper());
        mQueue = new PromiseQueue();
    }

    // init
    public Promise<Boolean> init(final boolean frameworkSignaling, final boolean useDvcAsDefault, final boolean connectDVC) {
        // The promise settles inside the posted runnable, so it resolves only after native init
        // has run on the environment looper.
        return mQueue.enqueue(solver -> {
            environment.postOnEnvironmentLooper(() -> {
                try {
                    // A false return is turned into an exception, so both a failed init and a
                    // thrown error reach the same reject path and leave stopped unchanged.
                    if (!nativeWrapper.init(this, connectDVC , frameworkSignaling)) {
                        throw new MediaEngineException("An error occurred during init");
                    }
                } catch (Exception e) {
                    Log.e(TAG, "previously not caught exception :", e);
                    solver.reject(e);
                    return;
                }

                stopped = false;
                // The result of startVideo is ignored, so the native video track is still created
                // when no camera capture could be started.
                if (useDvcAsDefault) {
                    startVideo();
                    nativeWrapper.createAndAddVideoTrack();
                }

                solver.resolve(true);
            });

        });
    }

    // stop/close/release
    public Promise<Boolean> stop() {
        // Stopping an engine that is already stopped or released is a no-op; both branches resolve
        // true, so the result does not tell whether any work was done.
        return mQueue.enqueue(solver -> {
            // if we stopped or released, this is its final state
            if (!stopped && !released) {
                stopInternal();
                // Clearing the flag lets checkMasterStream report the master stream again after a
                // later start.
                master_stream_added = false;
                solver.resolve(true);
            } else {
                solver.resolve(true);
            }
        });
    }

    public Promise<Boolean> release() {
        // Resolves true at once on a second call; otherwise it stops capture, marks the engine
        // released and then releases the native side on the SDK thread.
        return mQueue.enqueue(solver -> {

            // if we release, this is its final state
            if (released) {
                solver.resolve(true);
                return;
            }

            // make sure audio & video is stopped
            stopInternal();
            // Set before the native release is posted, so calls arriving in the meantime already
            // fail their released guard.
            released = true;

            // release the native side on mHandler
            mHandler.post(() -> {
                // The promise resolves only after the native release has run on mHandler.
                nativeWrapper.release();

                solver.resolve(true);

                // free the native renderers later
                mHandler.postDelayed(() -> releaseNativeRenderers(), 5000);
            });
        });
    }

    // start
    public Promise<Boolean> start(final boolean frameworkSignaling, final boolean useDvcAsDefault, final boolean connectAudio) {
        // Unlike init, start does not call native init; it assumes the engine is already
        // initialized.
        return mQueue.enqueue(solver -> {
            environment.postOnEnvironmentLooper(() -> {
                // Reset first, because startAudio and startVideo both refuse to run while stopped
                // is true, which after a stop would make them fail.
                stopped = false;

                // A thrown audio error rejects the promise and skips the video step; a false
                // return from startAudio is ignored.
                if (connectAudio) {
                    try {
                        startAudio();
                    } catch (MediaEngineException e) {
                        e.printStackTrace();
                        solver.reject(e);
                        return;
                    }
                }

                if (useDvcAsDefault) {
                    startVideo();
                    nativeWrapper.createAndAddVideoTrack();
                }

                solver.resolve(true);

            });

        });
    }


    // video capturer screen
    public boolean startScreenCapturer(VideoCapturer videoCapturer, int videoWidth, int videoHeight, int videoFps) {
        // Returns true only when a capturer is given, no screen share is active yet and a video
        // source was created; a second call during an active share returns false and leaves the
        // existing share alone.
        if (!isInitialized()) {
            return returnIssue("startScreenCapturer while not initialized");
        }
        if (stopped) {
            return returnIssue("startScreenCapturer while stopped");
        }
        if (released) {
            return returnIssue("startScreenCapturer while released");
        }
        if (videoCapturer != null) {
            if (videoSourceForCapturerScreenShare == null) {
                initVideoCapturer(videoCapturer, true, videoWidth, videoHeight, videoFps);
                // initVideoCapturer fills this field when it succeeds, so the second null check is
                // how this method learns the source was created.
                if (videoSourceForCapturerScreenShare != null) {
                    // The native source handle created in initVideoCapturer is what the native
                    // side attaches to screen share.
                    nativeWrapper.startScreenShare(videoSourceForCapturerScreenShare.capturerNativeSource);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Start capture on videocapturer
     */
    public boolean startVideo() {
        // Applies the same guards as the overload, then passes a null id so the provider chooses
        // the capturer.
        if (!isInitialized()) {
            return returnIssue("startVideo while not initialized");
        }
        if (stopped) {
            return returnIssue("startVideo while stopped");
        }
        if (released) {
            return returnIssue("startVideo while released");
        }
        return startVideo(null);
    }

    public boolean startVideo(String id) {
        if (!isInitialized()) {
            return returnIssue("startVideo while not initialized");
        }
        if (stopped) {
            return returnIssue("startVideo while stopped");
        }
        if (released) {
            return returnIssue("startVideo while released");
        }
        // Only one camera capture can run at a time; while one is active this returns false, so
        // switching cameras needs a stopVideo first.
        if (videoSourceForCapturerCamera == null) {
            // The bundle supplies the capturer together with the width, height and frame rate it
            // will be started with; a null capturer leaves the field null and the method returns
            // false.
            VideoCapturerBundle bundle = videoCapturerProvider.createVideoCapturer(id);

            VideoCapturer videoCapturer = bundle.videoCapturer;
            if (videoCapturer != null) {
                initVideoCapturer(videoCapturer, false, bundle.width, bundle.height, bundle.frameRate);
            }

            if (videoSourceForCapturerCamera != null) {
                nativeWrapper.startVideo(videoSourceForCapturerCamera.capturerNativeSource);
                return true;
            }
        }
        return false;
    }


    /**
     * Class requires a call to stopVideo ( )
     * at the end if startVideo ( ) has been called
     */
    public boolean stopVideo() {
        // Has no lifecycle guards, so stopInternal can call it during stop and release; it returns
        // false when no camera capture exists.
        if (videoSourceForCapturerCamera != null) {
            VideoCapturer videoCapturer = videoSourceForCapturerCamera.videoCapturer;

            try {
                // An interrupted stop is only logged, and teardown continues so the source and
                // helper are still disposed.
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                Log.e(TAG, e.getMessage());
            }

            try {
                // Exceptions from the provider callback are swallowed for the same reason.
                videoCapturerProvider.onVideoCapturerDisposed(videoCapturer);
            } catch (Exception ignored) {
            }

            if (master_stream_added) {
                nativeWrapper.stopVideo();
            }
            // The capturer is disposed first, then its video source and surface helper, and the
            // fields are nulled last so startVideo can build a new capture afterwards.
            videoCapturer.dispose();
            videoSourceForCapturerCamera.capturerVideoSource.dispose();
            if (surfaceTextureHelperForCamera != null) {
                surfaceTextureHelperForCamera.dispose();
                surfaceTextureHelperForCamera = null;
            }
            videoSourceForCapturerCamera = null;
            return true;
        }

        return false;
    }

    /**
     * Stops and disposes the screen share capturer
     */
    public boolean stopScreenCapturer() {
        // Mirrors stopVideo, except that the native screen-share stop is called every time instead
        // of depending on the master stream flag.
        if (videoSourceForCapturerScreenShare != null) {
            VideoCapturer videoCapturer = videoSourceForCapturerScreenShare.videoCapturer;
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                Log.e(TAG, e.getMessage());
            }

            try {
                videoCapturerProvider.onVideoCapturerDisposed(videoCapturer);
            } catch (Exception ignored) {
            }

            nativeWrapper.stopScreenShare();
            videoCapturer.dispose();
            videoSourceForCapturerScreenShare.capturerVideoSource.dispose();
            if (surfaceTextureHelperForScreenShare != null) {
                surfaceTextureHelperForScreenShare.dispose();
                surfaceTextureHelperForScreenShare = null;
            }
            videoSourceForCapturerScreenShare = null;
            return true;
        }
        return false;
    }

    /**
     * Manage the correct disposal of an existing PeerConnection
     *
     * @param conferenceUserId [String]
     * @param state            [PeerConnectionState]
     */
    public void managePeerConnection(String conferenceUserId, PeerConnectionState state) throws MediaEngineException {
        // Checks only initialization and release, not stopped, so peer connections can still be
        // closed after stop.
        if (!isInitialized()) {
            throw new MediaEngineException("The MediaEngine is not initialized");
        }
        if (released) {
            throw new MediaEngineException("The MediaEngine has already been released");
        }

        // The enum name is lowercased with Locale.ROOT, so CLOSE becomes "close" on every device,
        // including locales such as Turkish with special casing rules.
        nativeWrapper.managePeerConnection(conferenceUserId, state.name().toLowerCase(Locale.ROOT));
        // Closing a peer clears the master stream flag, so checkMasterStream can report it again
        // for the next connection.
        if (PeerConnectionState.CLOSE.equals(state)) {
            master_stream_added = false;
        }
    }

    /**
     * Asks the native engine to create an answer for the given peer.
     *
     * @param peerId [String] the peer id that triggered a demand for a session creation
     */
    public void createAnswer(String peerId) throws MediaEngineException {
        // Unlike managePeerConnection, this also throws after stop, since an answer needs a
        // running engine.
        if (!isInitialized()) {
            throw new MediaEngineException("The MediaEngine is not initialized");
        }
        if (stopped) {
            throw new MediaEngineException("The MediaEngine has already been stopped");
        }
        if (released) {
            throw new MediaEngineException("The MediaEngine has already been released");
        }

        nativeWrapper.createAnswer(peerId);
    }

    /**
     * The guards are evaluated when the queued task runs, not when the method is called, so a
     * release queued earlier already causes a rejection here.
     */
    public Promise<DvcClientDump> createDvcClientDump() {
        return mQueue.enqueue(solver -> {
            if (!isInitialized()) {
                solver.reject(new IllegalStateException("The MediaEngine is not initialized"));
                return;
            }
            if (released) {
                solver.reject(new IllegalStateException("The MediaEngine has been released"));
                return;
            }

            if (!released) {
                environment.postOnEnvironmentLooper(() -> {
                    try {

                        // The native call returns a handle that DvcClientDump wraps; a
                        // MediaEngineException from the native side rejects the promise.
                        long dump = nativeWrapper.createClientDump();
                        DvcClientDump dvcClientDump = new DvcClientDump(dump);

                        solver.resolve(dvcClientDump);

                    } catch (MediaEngineException e) {
                        Promise.reject(solver, e);
                    }
                });
            } else {
                Promise.reject(solver, new IllegalStateException("MediaEngine released"));
            }
        });
    }

    /**
     * Returns the table of known DVC alarms and their current severities
     *
     * @return The table of known DVC alarms and their current severities
     */
    public HashMap<DvcAlarm, DvcSeverity> getAlarmsStatus() {
        // Returns null when the engine is not ready, so callers must check for null; the same
        // holds for the telemetry and stats getters below.
        if (!isInitialized() || released) {
            return null;
        }
        return nativeWrapper.getAlarmsStatus();
    }

    /**
     * Get the comfort noise level value
     *
     * @return ComfortNoiseLevel currently set as active
     */
    public ComfortNoiseLevel getComfortNoiseLevel() throws MediaEngineException {
        if (!isInitialized()) {
            throw new MediaEngineException("MediaEngine is not initialized");
        }
        if (released) {
            throw new MediaEngineException("MediaEngine is released");
        }

        return nativeWrapper.getComfortNoiseLevel();
    }

    public DvcStats getDvcTelemetryMetrics() {
        if (!isInitialized() || released) {
            return null;
        }
        return nativeWrapper.getDvcTelemetryMetrics();
    }

    /**
     * Goes to the environment each time, so after resetEglContext callers get the recreated
     * EglBase.
     */
    public EglBase getEglBase() {
        return environment.getEglBase();
    }

    /**
     * Returns the stats for the connection indicated by the given peerId
     *
     * @param peerId [String] the peer id of the content we want to fetch stats about
     * @return [MediaStats] the current stats for this peer connection, or null when not initialized or released
     */
    public MediaStats getMediaStats(String peerId) {
        if (!isInitialized() || released) {
            return null;
        }
        return nativeWrapper.getMediaStats(peerId);
    }

    /**
     * returns the global, internal telemetry metrics used by the engine
     *
     * @param peerId [String] the peer id of the content we want to fetch stats about
     * @return telemetry metrics
     */
    public MediaStats getTelemetryMetrics(String peerId) {
        if (!isInitialized() || released) {
            return null;
        }
        return nativeWrapper.getTelemetryMetrics(peerId);
    }

    public boolean isDNREnabled() {
        // Returns false when not initialized or released, so that case looks the same as DNR being
        // disabled.
        if (!isInitialized()) {
            return returnIssue("MediaEngine is not initialized");
        }

        if (released) {
            return returnIssue("isDNREnabled whilte released");
        }

        return isDNREnabled;
    }

    /**
     * @return DNR status reported by the native engine
     * @throws MediaEngineException
     */
    public boolean isDNRRunning() throws MediaEngineException {
        // Asks the native engine, so it can differ from isDNREnabled, which only reports the last
        // value set through setDNRMode.
        if (!isInitialized()) {
            throw new MediaEngineException("MediaEngine is not initialized");
        }
        if (released) {
            throw new MediaEngineException("MediaEngine is released");
        }

        return nativeWrapper.getDNRStatus();
    }

    public boolean isInitialized() {
        return this.nativeWrapper.isInitialized();
    }


    /**
     * Reports the local capture mute held by the native engine and returns false when the engine
     * is not ready.
     */
    public boolean isMuted() {
        if (!isInitialized()) {
            return returnIssue("isMuted while not initialized");
        }
        if (released) {
            return returnIssue("isMuted while released");
        }

        return nativeWrapper.isMuted();
    }

    /**
     * Returns the current output mute state
     *
     * @return true if output is muting
     */
    public boolean isOutputMuted() {
        if (!isInitialized()) {
            return returnIssue("isOutputMuted while not initialized");
        }
        if (released) {
            return returnIssue("isOutputMuted while released");
        }

        return isOutputMuted;
    }

    public boolean isReleased() {
        return this.released;
    }

    /**
     * @return if stopped
     */
    public boolean isStopped() {
        return this.stopped;
    }

    @Deprecated
    public boolean isTransparentMode() {
        // Compatibility shim over audioCapture: true only when the current capture mode is
        // UNPROCESSED, and any error from get becomes false.
        if (!isInitialized()) {
            return returnIssue("isTransparentMode while not initialized");
        }
        if (released) {
            return returnIssue("isTransparentMode while released");
        }

        try {
            AudioCaptureMode mode = audioCapture.get();
            return Mode.UNPROCESSED.equals(mode.mode);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The two failures differ: when not initialized the promise rejects, but after release it
     * resolves with NaN, so callers must also check Double.isNaN.
     */
    public Promise<Double> fetchTalkingLevel() {
        return mQueue.enqueue(solver -> {
            if (!isInitialized()) {
                solver.reject(new IllegalStateException("fetchTalkingLevel :: MediaEngine not initialized"));
                return;
            }
            if (released) {
                returnIssue("fetchTalkingLevel");
                solver.resolve(Double.NaN);
                return;
            }

            // The level is read on the environment looper, and the promise resolves with the
            // native value.
            environment.postOnEnvironmentLooper(() -> {
                double level = nativeWrapper.fetchTalkingLevel();
                solver.resolve(level);
            });
        });
    }

    /**
     * The native side fills the caller's concurrent map on the environment looper, and the promise
     * resolves true once that is done; both not initialized and released reject.
     */
    public Promise<Boolean> fetchTalkingLevels(ConcurrentHashMap<String, Float> levels) {
        return mQueue.enqueue(solver -> {
            if (!isInitialized()) {
                solver.reject(new IllegalStateException("fetchTalkingLevels :: MediaEngine not initialized"));
                return;
            }

            if (released) {
                returnIssue("fetchTalkingLevels");
                solver.reject(new IllegalStateException("fetchTalkingLevels :: MediaEngine already released"));
                return;
            }

            environment.postOnEnvironmentLooper(() -> {
                nativeWrapper.fetchTalkingLevels(levels);
                solver.resolve(true);
            });
        });
    }

    /**
     * Local capture mute; unlike the boolean-returning methods it throws when the engine is not
     * ready.
     */
    public void mute() throws MediaEngineException {
        if (!isInitialized()) {
            throw new MediaEngineException("MediaEngine is not initialized");
        }
        if (released) {
            throw new MediaEngineException("MediaEngine is released");
        }

        nativeWrapper.setMute(true);
    }

    /**
     * Mute the output.
     * Prevent audio to be heard for the conference.
     *
     * @param mute [boolean]
     * @return true if the mute state has been successfully updated
     */
    public boolean muteOutput(boolean mute) {
        // The flag is stored before the native call, and the return value is the native result.
        if (!isInitialized()) {
            return returnIssue("muteOutput while not initialized");
        }
        if (released) {
            return returnIssue("muteOutput while released");
        }

        // Example: muteOutput(true) sets isOutputMuted to true even if the native call returns
        // false.
        isOutputMuted = mute;
        return nativeWrapper.setMuteOutput(mute);
    }

    public void onDvcError(String error, String peerId) {
        Log.d(TAG, "DVC error");
        streamListener.onDvcError(error, peerId);
    }

    /**
     * Each exception is thrown and caught at once so it carries a stack trace; only the exact text
     * "PeerConnectionDisconnectedError" gives a disconnected error, and any other text gives a
     * failed error. Example: error "X" for peer "p1" gives the message "X for peer p1".
     */
    public void onPeerConnectionError(String peerId, String error) {
        String errorMessage = error + " for peer " + peerId;
        try {
            if ("PeerConnectionDisconnectedError".equals(error)) {
                throw new PeerConnectionDisconnectedError(errorMessage);
            }
            throw new PeerConnectionFailedError(errorMessage);
        } catch (Exception e) {
            streamListener.onPeerConnectionError(peerId, e);
        }
    }

    /**
     * Triggered when the status of a peer connection change,
     * following a defined state machine.
     *
     * @param peerId [String] the peer id who triggered the status changed event.
     * @param state  [PeerConnectionState]
     */
    public void onPeerConnectionStatusChanged(final String peerId, final PeerConnection.PeerConnectionState state) {
        Log.d(TAG, "PeerConnectionStatusChanged changed := " + state);
        streamListener.onPeerConnectionStatusChanged(peerId, state);
    }

    /**
     * Receive trigger for stream added
     *
     * @param userId         [String] User Id
     * @param nativeMediaPtr [Long] native screen MediaStream Pointer
     */
    public void onScreenStreamAdded(final String userId, final long nativeMediaPtr) {
        Log.d(TAG, "Java stream added corresponding to screen");
        // Tagged as ScreenShare so the listener can tell a shared screen from a camera stream for
        // the same user.
        MediaStream stream = new MediaStream(userId, nativeMediaPtr, MediaStreamType.ScreenShare);
        streamListener.onScreenStreamAdded(userId, stream);
    }

    /**
     * Receive trigger for stream removed
     *
     * @param userId         [String] User Id
     * @param nativeMediaPtr [Long] native MediaStream Pointer
     */
    public void onScreenStreamRemoved(final String userId, final long nativeMediaPtr) {
        Log.d(TAG, "Java stream removed corresponding to screen");
        MediaStream stream = new MediaStream(userId, nativeMediaPtr, MediaStreamType.ScreenShare);
        // Removal reports only the user id to the listener; the stream object is not passed on.
        streamListener.onScreenStreamRemoved(userId);
    }

    /**
     * Receive trigger for stream added
     *
     * @param userId         [String] User Id
     * @param nativeMediaPtr [Long] native MediaStream Pointer
     */
    public void onStreamAdded(final String userId, final long nativeMediaPtr) {
        Log.d(TAG, "Java stream added");
        // Uses the two-argument constructor, which leaves the stream type to the MediaStream
        // defaults.
        MediaStream stream = new MediaStream(userId, nativeMediaPtr);
        streamListener.onStreamAdded(userId, stream);
    }

    /**
     * Receive trigger for stream removed
     *
     * @param userId         [String] User Id
     * @param nativeMediaPtr [Long] native MediaStream Pointer
     */
    public void onStreamRemoved(final String userId, final long nativeMediaPtr) {
        Log.d(TAG, "Java stream removed");
        MediaStream stream = new MediaStream(userId, nativeMediaPtr);
        streamListener.onStreamRemoved(userId);
    }

    /**
     * Receive trigger for stream updated
     *
     * @param userId         [String] User Id
     * @param nativeMediaPtr [Long] native MediaStream Pointer
     */
    public void onStreamUpdated(final String userId, final long nativeMediaPtr) {
        Log.d(TAG, "Java stream updated");
        MediaStream stream = new MediaStream(userId, nativeMediaPtr);
        streamListener.onStreamUpdated(userId, stream);
    }

    /**
     * Subclass hooks receive the session description, the discovered ICE candidates and gathering
     * completion for a user, and decide how to send them out.
     */
    public abstract void onSessionCreated(String userId, String sdpType, String sdp);

    public abstract void onIceCandidateDiscovered(String userId, SdpCandidate[] sdps);

    public abstract void onIceGatheringComplete(String userId);

    /**
     * Set the comfort noise level of the engine
     *
     * @param comfortNoiseLevel new wanted level
     */
    public void setComfortNoiseLevel(ComfortNoiseLevel comfortNoiseLevel) throws MediaEngineException {
        if (!isInitialized()) {
            throw new MediaEngineException("MediaEngine is not initialized");
        }
        if (released) {
            throw new MediaEngineException("MediaEngine is released");
        }

        // Both guards throw, so on success the level is simply handed to the native engine.
        nativeWrapper.setComfortNoiseLevel(comfortNoiseLevel);
    }

    /**
     * Set DNR mode
     *
     * @param dnrActive flag to activate or not DNR
     */
    public void setDNRMode(boolean dnrActive) throws MediaEngineException {
        if (!isInitialized()) {
            throw new MediaEngineException("MediaEngine is not initialized");
        }
        if (released) {
            throw new MediaEngineException("MediaEngine is released");
        }

        // The local flag is updated only after the native call returns, so a throw there leaves
        // isDNREnabled at its old value.
        nativeWrapper.setDNRMode(dnrActive);
        isDNREnabled = dnrActive;
    }

    /**
     * Set peer candidate to local peer connection
     *
     * @param userId              [String] UserId
     * @param candidateSdp        [String] SDP candidate to set as a peer
     * @param candidateMlineIndex [int] m-line index of the candidate
     * @param candidateSdpMid     [String] media id of the candidate
     * @return [boolean]
     */
    public boolean setPeerCandidate(final String userId, final String candidateSdp,
                                    final int candidateMlineIndex, final String candidateSdpMid) {
        // All three guards return false, so that case looks the same as the native engine refusing
        // the candidate.
        if (!isInitialized()) {
            return returnIssue("setPeerCandidate while not initialized");
        }
        if (stopped) {
            return returnIssue("setPeerCandidate while stopped");
        }
        if (released) {
            return returnIssue("setPeerCandidate while released");
        }

        return nativeWrapper.setPeerCandidate(userId, candidateSdp, candidateMlineIndex, candidateSdpMid);
    }

    /**
     * Set the conference peer description
     *
     * @param userId [String] UserId
     * @param sdp    [String] Description to set as a peer
     * @return [String] the native result, or the error message when the call could not go through
     */
    public String setPeerDescription(final String userId, final long pointer, final String sdpType, final String sdp) {
        // On a failed guard the returned string is the logged error text, for example
        // "setPeerDescription while stopped could not go through, the object is stopped or
        // released", so callers cannot tell it apart from a native result by type.
        if (!isInitialized()) {
            return returnIssueString("setPeerDescription while not initialized");
        }
        if (stopped) {
            return returnIssueString("setPeerDescription while stopped");
        }
        if (released) {
            return returnIssueString("setPeerDescription while released");
        }

        return nativeWrapper.setPeerDescription(userId, pointer, sdpType, sdp);
    }

    @Deprecated
    public void setTransparentMode(boolean b) throws MediaEngineException {
        if (!isInitialized()) {
            throw new MediaEngineException("MediaEngine is not initialized");
        }
        if (released) {
            throw new MediaEngineException("MediaEngine is released");
        }

        AudioCaptureMode mode;
        if (b) {
            mode = AudioCaptureMode.unprocessed();
        } else {
            mode = AudioCaptureMode.standard(StandardNoiseReduction.HIGH);
        }

        audioCapture.set(mode);
    }

    /**
     * Although it declares MediaEngineException, each guard failure returns false; only the native
     * call itself can throw.
     */
    public boolean startAudio() throws MediaEngineException {
        if (!isInitialized()) {
            return returnIssue("startAudio while not initialized");
        }
        if (stopped) {
            return returnIssue("startAudio while stopped");
        }
        if (released) {
            return returnIssue("startAudio while released");
        }

        nativeWrapper.startAudio();
        return true;
    }

    /**
     * Refuses to run once stopped, so after stop the native audio is not stopped through this
     * path.
     */
    public boolean stopAudio() throws MediaEngineException {
        if (!isInitialized()) {
            return returnIssue("stopAudio while not initialized");
        }
        if (stopped) {
            return returnIssue("stopAudio while stopped");
        }
        if (released) {
            return returnIssue("stopAudio");
        }

        nativeWrapper.stopAudio();
        return true;
    }

    public void unMute() throws MediaEngineException {
        if (!isInitialized()) {
            throw new MediaEngineException("MediaEngine is not initialized");
        }
        if (released) {
            throw new MediaEngineException("MediaEngine is released");
        }

        nativeWrapper.setMute(false);
    }

    // media stream

    public boolean attachMediaStream(VideoSink sink, MediaStream stream) {
        if (!isInitialized()) {
            return returnIssue("attachmediaStream while not initialized");
        }
        if (stopped) {
            return returnIssue("attachMediaStream while stopped");
        }
        if (released) {
            return returnIssue("attachMediaStream while released");
        }

        if (null == stream || TextUtils.isEmpty(stream.label()) || TextUtils.isEmpty(stream.peerId())) {
            Log.d(TAG, "attachMediaStream: invalid attach := " + stream);
            return false;
        }

        // The renderer is created only the first time a sink is seen and reused after that; 0
        // means none is available.
        long videoSinkRenderer = getOrCreateVideoSinkRenderer(sink);
        if (0L == videoSinkRenderer) {
            Log.d(TAG, "attachMediaStream: can't be called for " + sink);
            return false;
        }
        Log.d(TAG, "attachMediaStream: calling for " + videoSinkRenderer);

        nativeWrapper.attachMediaStream(stream.peerId(), stream.label(), videoSinkRenderer);
        return true;
    }

    public void unattachMediaStream(VideoSink sink, MediaStream stream) {
        // Only looks up an existing renderer and never creates one, so a sink that was never
        // attached returns early.
        long videoSinkRenderer = getVideoSinkRenderer(sink);
        if (0L == videoSinkRenderer) {
            return;
        }

        Log.d(TAG, "unattachMediaStream: calling for " + videoSinkRenderer);

        // Checks the fields for null only, so empty labels or ids still reach the native unattach.
        if (0L != videoSinkRenderer && null != stream && null != stream.peerId() && null != stream.label()) {
            nativeWrapper.unAttachMediaStream(stream.peerId(), stream.label(), videoSinkRenderer);
        }

        //NOTE: the native renderer is kept for reuse, it is freed in releaseNativeRenderers
    }

    //internals

    protected void postDelayed(final Runnable runnable, final int delay) {
        // Runs on the shared SDK thread, the same thread that performs the native release.
        mHandler.postDelayed(runnable, delay);
    }

    /**
     * Creates the video source for the capturer and starts capturing
     */
    private void initVideoCapturer(VideoCapturer videoCapturer, boolean screencast, int videoWidth, int videoHeight, int videoFps) {

        // Taken from the environment's current EglBase; the capture thread's surface helper is
        // built on this context.
        final EglBaseInteracts.Context eglContext = environment.getEglBase().getEglBaseContext();

        SurfaceTextureHelper surfaceTextureHelper = null;
        try {
            // Creation can throw or return null; both lead to a single retry on a freshly reset
            // EGL context, and an exception from that retry is not caught.
            surfaceTextureHelper = SurfaceTextureHelper.create(VIDEO_CAPTURER_THREAD_NAME, eglContext);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //NOTE: retry with a fresh EGL context when the helper could not be created
        if (null == surfaceTextureHelper) {
            //reset the field eglBase and onEglBaseRecreated
            this.resetEglContext();
            //and then create the objects
            surfaceTextureHelper = SurfaceTextureHelper.create(VIDEO_CAPTURER_THREAD_NAME, environment.getEglBase().getEglBaseContext());
        }

        // get a new video source
        long source = nativeWrapper.createVideoSource(screencast);
        // The one native handle serves two uses: it backs the Java VideoSource, and it is the
        // value later passed to the native startVideo or startScreenShare.
        final VideoSourceWrapper videoSource = new VideoSourceWrapper(videoCapturer, new VideoSource(source), source);

        // initialize and start the capturer
        CapturerObserver capturerObserver = videoSource.capturerVideoSource.getCapturerObserver();


        // The fields are set before capture starts, and callers check the field after this method
        // returns to decide whether the start succeeded.
        if (!screencast) {
            videoSourceForCapturerCamera = videoSource;
            surfaceTextureHelperForCamera = surfaceTextureHelper;
        } else {
            videoSourceForCapturerScreenShare = videoSource;
            surfaceTextureHelperForScreenShare = surfaceTextureHelper;
        }

        // Start capturing
        videoCapturer.initialize(surfaceTextureHelper, Context,
                capturerObserver);
        // Starts with the given size and rate, for example 1280, 720, 30 from a provider bundle.
        videoCapturer.startCapture(videoWidth, videoHeight, videoFps);
    }

    /**
     * Logs through printException and returns the neutral value of each type: false here and 0 in
     * the long, int and double variants.
     */
    private boolean returnIssue(String log) {
        printException(log);
        return false;
    }

    private long returnIssueLong(String log) {
        printException(log);
        return 0;
    }

    private int returnIssueInteger(String log) {
        printException(log);
        return 0;
    }

    private double returnIssueDouble(String log) {
        printException(log);
        return 0;
    }

    /**
     * Returns the logged message itself instead of a neutral value, which setPeerDescription hands
     * back to its caller.
     */
    private String returnIssueString(String log) {
        return printException(log);
    }

    /**
     * Returns at once when already stopped, so onShutdown fires once per stop; screen share is
     * torn down before the camera, and the flag is set last.
     */
    private void stopInternal() {
        if (stopped) {
            return;
        }
        Log.d(TAG, "stop: releasing ressources");
        stopScreenCapturer();
        stopVideo();
        streamListener.onShutdown();
        stopped = true;
    }

    /**
     * Throws and catches an IllegalStateException so the log carries a stack trace. Example:
     * "startVideo while stopped" becomes "startVideo while stopped could not go through, the
     * object is stopped or released".
     */
    private String printException(String log) {
        try {
            throw new IllegalStateException(log + " could not go through, the object is stopped or released");
        } catch (Exception exception) {
            Log.e(TAG, "printException ", exception);
            return exception.getMessage();
        }
    }

    /**
     * Returns 0 both for a sink that is not registered and for one stored with a null handle.
     */
    private long getVideoSinkRenderer(VideoSink sink) {
        if (!isInitialized()) {
            return returnIssueLong("getVideoSinkRenderer while not initialized");
        }
        if (stopped) {
            return returnIssueLong("getVideoSinkRenderer while stopped");
        }
        if (released) {
            return returnIssueLong("getVideoSinkRenderer while released");
        }

        if (videoSinks.containsKey(sink)) {
            Long videoSinkProvider = videoSinks.get(sink);
            if (null == videoSinkProvider) return 0L;
            else return videoSinkProvider;
        } else {
            return 0L;
        }
    }

    /**
     * Creates and stores at most one native renderer per sink; the map is keyed by the sink
     * object, so attaching the same sink again reuses its handle.
     */
    private long getOrCreateVideoSinkRenderer(VideoSink sink) {
        if (!isInitialized()) {
            return returnIssueLong("getOrCreateVideoSinkRenderer while not initialized");
        }
        if (stopped) {
            return returnIssueLong("getOrCreateVideoSinkRenderer while stopped");
        }
        if (released) {
            return returnIssueLong("getOrCreateVideoSinkRenderer while released");
        }

        if (videoSinks.containsKey(sink)) {
            Long videoSinkProvider = videoSinks.get(sink);
            if (null == videoSinkProvider) return 0L;
            else return videoSinkProvider;
        } else {
            long nativeVideoSinkRenderer = nativeWrapper.createVideoSinkRenderer(sink);
            videoSinks.put(sink, nativeVideoSinkRenderer);
            return nativeVideoSinkRenderer;
        }
    }

    /**
     * Runs on the SDK thread 5000 ms after the native release; because released is already true by
     * then, the lookup helpers fail their guard before they could read the nulled field.
     */
    private void releaseNativeRenderers() {
        HashMap<VideoSink, Long> videoSinks = this.videoSinks;
        //we remove it at this precise access point
        this.videoSinks = null;

        for (VideoSink videoSink : videoSinks.keySet()) {
            //release renderer aswell
            Long aLong = videoSinks.get(videoSink);
            // Handles that are null or 0 are skipped, so only renderers the native side actually
            // created get freed.
            if (null != aLong && 0L != aLong) {
                nativeWrapper.freeVideoSinkRenderer(aLong);
            }
        }

        videoSinks.clear();
    }

    /**
     * Turn mute on for a peer
     *
     * @param userId [String] peer id
     * @return [boolean]
     */
    public boolean mute(final String userId) {
        if (!isInitialized()) {
            return returnIssue("mute while not initialized");
        }
        if (released) {
            return returnIssue("mute while released");
        }

        return nativeWrapper.setMutePeer(userId, true);
    }

    /**
     * Turn mute off for a peer
     *
     * @param userId [String] peer id
     * @return [boolean]
     */
    public boolean unMute(final String userId) {
        if (!isInitialized()) {
            return returnIssue("unMute while not initialized");
        }
        if (released) {
            return returnIssue("unMute while released");
        }

        return nativeWrapper.setMutePeer(userId, false);
    }

    /**
     * Allow checking if a peer is muted
     *
     * @param userId [String] peer id
     * @return [boolean] If the peer is muted
     */
    public boolean isMuted(final String userId) {
        if (!isInitialized()) {
            return returnIssue("isMuted while not initialized");
        }
        if (released) {
            return returnIssue("isMuted while released");
        }

        // Returns false when the engine is not ready, which looks the same as the peer not being
        // muted.
        return nativeWrapper.isPeerMuted(userId);
    }

    protected boolean hasAudio() {
        if (!isInitialized()) {
            return returnIssue("hasAudio while not initialized");
        }
        if (released) {
            return returnIssue("hasAudio while released");
        }

        // Asks the native engine whether audio is present and returns false when the engine is not
        // ready.
        return nativeWrapper.hasAudio();
    }

    /**
     * True only on the call that first sees the native master stream; later calls return false
     * while the flag stays set. Example: the native side reports true, so the first call returns
     * true and the second returns false, until stop or a CLOSE peer state clears the flag.
     */
    protected boolean checkMasterStream() {
        if (!isInitialized()) {
            return returnIssue("checkMasterStream while not initialized");
        }
        if (released) {
            return returnIssue("checkMasterStream while released");
        }

        if (master_stream_added) return false;
        if (nativeWrapper.checkMasterStream()) {
            master_stream_added = true;
        }
        return master_stream_added;
    }

    /**
     * Called from resetEglContext with the newly created EglBase, after the environment has
     * replaced the old one.
     */
    protected abstract void onEglBaseRecreated(EglBase eglBase);

    // Recreates the EGL context and hands the new EglBase to the subclass
    private void resetEglContext() {
        // The environment recreates its context first, so getEglBase already returns the new
        // instance when the subclass is notified.
        environment.resetEglContext();
        onEglBaseRecreated(environment.getEglBase());
    }

}
