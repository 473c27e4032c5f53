/*
 * Java face of the native media engine. Construction initializes the native libraries through
 * MediaEngineEnvironmentHelper and then proves they are usable with a single native call. Apart
 * from the constructor, initializeNativeLibraries and checkLoadedNativeLibraries, every method is
 * a direct native binding covering peer connections, audio, video, muting, stats and the DVC
 * features. Because the check runs in the constructor, any wrapper that exists has already passed
 * it, and load problems reach callers as MediaEngineException rather than as link errors.
 */
package com.calvofen.android.media;

import android.content.Context;

import com.calvofen.android.media.capture.audio.AudioCaptureMode;
import com.calvofen.android.media.errors.CreatePeerConnectionError;
import com.calvofen.android.media.errors.DvcError;
import com.calvofen.android.media.errors.MediaEngineException;
import com.calvofen.android.media.utils.ComfortNoiseLevel;
import com.calvofen.android.media.utils.DvcAlarm;
import com.calvofen.android.media.utils.DvcSeverity;
import com.calvofen.android.media.utils.DvcStats;
import com.calvofen.android.media.utils.MediaEngineEnvironmentHelper;
import com.calvofen.android.media.utils.MediaStats;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.HashMap;

import org.webrtc.VideoSink;

public class MediaEngineNativeWrapper {
    public MediaEngineNativeWrapper(Context context) throws MediaEngineException {
        initializeNativeLibraries(context);
    }

    /**
     * Order matters: the helper's init runs before the probe call that checks the native methods.
     */
    private void initializeNativeLibraries(Context context) throws MediaEngineException {
        MediaEngineEnvironmentHelper.init(context);
        checkLoadedNativeLibraries();
    }

    /**
     * Returns true or throws and never returns false. getSDPVersion serves as the probe: an
     * UnsatisfiedLinkError means the native methods are not bound, and an AssertionError means
     * native code gave invalid values. Both are rethrown as MediaEngineException with a message
     * pointing to the app log.
     */
    public boolean checkLoadedNativeLibraries() throws MediaEngineException {
        try {
            // any native call fails here if the libraries were not loaded
            this.getSDPVersion();
            return true;
        } catch (UnsatisfiedLinkError e) {
            throw new MediaEngineException("MediaEngine could not start as expected, the native libraries haven't been loaded. Please check your app's log");
        } catch (AssertionError e) {
            throw new MediaEngineException("MediaEngine could not start as expected, the native library returned invalid values. Please check your app's log");
        }
    }

    native void attachMediaStream(final String trackKey, String ufrag, long value);

    native boolean checkMasterStream();

    native void createAndAddVideoTrack();

    native void createAnswer(String sdp) throws MediaEngineException;

    native long createClientDump() throws MediaEngineException;

    /**
     * Returns a long value from native code; freeVideoSinkRenderer, startVideo and
     * startScreenShare take a long of the same type.
     */
    native long createVideoSinkRenderer(VideoSink videoSink);

    native long createVideoSource(boolean accessibility);

    /**
     * Public because MediaEngineEnvironment turns it on and off as local input audio listeners
     * come and go.
     */
    public native void enableDVCCustomProcessing(boolean enable);

    native double fetchTalkingLevel();

    /**
     * Fills the map it is given instead of returning a new one, keyed by String with Float levels.
     */
    native void fetchTalkingLevels(ConcurrentHashMap<String, Float> map);

    native void freeVideoSinkRenderer(long context);

    native HashMap<DvcAlarm, DvcSeverity> getAlarmsStatus();

    native AudioCaptureMode getAudioCaptureMode();

    public native String getCacDatabaseVersion();

    public native String getCacVersion();

    native ComfortNoiseLevel getComfortNoiseLevel() throws MediaEngineException;

    native boolean getDNRStatus() throws MediaEngineException;

    native DvcStats getDvcTelemetryMetrics();

    native MediaStats getMediaStats(final String sdpType);

    public native String getSDPVersion();

    native MediaStats getTelemetryMetrics(String sdp);

    native boolean hasAudio();

    /**
     * Passes the given MediaEngine to the native side together with the ica and dvc flags and
     * reports a boolean result.
     */
    native boolean init(MediaEngine mediaEngine, boolean ica, boolean dvc);

    public native boolean isDVCCustomProcessingEnabled();

    native boolean isInitialized();

    native boolean isMuted();

    native boolean isPeerMuted(String sdp);

    /**
     * Declares DvcError and CreatePeerConnectionError, so native failures while managing a peer
     * connection reach callers as checked exceptions.
     */
    native void managePeerConnection(String sdp, String manageType) throws DvcError, CreatePeerConnectionError;

    native boolean release();

    native void setAudioCaptureMode(AudioCaptureMode audioCaptureMode);

    native void setComfortNoiseLevel(ComfortNoiseLevel cnl) throws MediaEngineException;

    native void setDNRMode(boolean d) throws MediaEngineException;

    /**
     * Unlike setMuteOutput and setMutePeer, this returns nothing and reports failure by throwing
     * DvcError.
     */
    native void setMute(boolean n) throws DvcError;

    native boolean setMuteOutput(boolean b);

    native boolean setMutePeer(String sdp, boolean b);

    native boolean setPeerCandidate(String sdp, String sdpMid, int sdpMLineIndex, String candidate);

    /**
     * Takes the stream proxy as a long together with the old and new descriptions, and returns a
     * String from native code.
     */
    native String setPeerDescription(String sdp, long streamProxy, String oldSdp, String newSdp);

    native void startAudio() throws MediaEngineException;

    native void startScreenShare(long sink);

    native void startVideo(long sink);

    native void stopAudio() throws MediaEngineException;

    native void stopScreenShare();

    native void stopVideo();

    /**
     * Takes the same kinds of arguments as attachMediaStream: a String key, a ufrag and a long
     * value.
     */
    native void unAttachMediaStream(final String sdp, String ufrag, long value);
}
