/*
 * Builds and owns the shared media resources the native engine needs: an EGL context, video
 * encoder and decoder factories, a native wrapper and a local audio forwarder. Callers may call
 * configure once to choose log file and debug logging, and then initialize. That work runs on one
 * process-wide HandlerThread and hands these resources, plus a newly built audio device module, to
 * the native initializeSharedResources. Registering a local input audio callback turns native
 * custom processing on, and removing the last listener turns it off. Samples given to
 * onDVCCustomProcessCallback reach the same forwarder as samples from the audio device module.
 */
package com.calvofen.android.media;

import android.content.Context;
import android.media.AudioFormat;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import com.calvofen.android.media.errors.MediaEngineException;
import com.calvofen.android.media.stream.JavaAudioDeviceModuleFactory;
import com.calvofen.android.media.stream.LocalInputAudioCallback;
import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;

import java.io.File;

import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.EglBaseInteracts;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;

public class MediaEngineEnvironment {

    private static final String GLOBAL_LOG_FILE = "dvc_log_file";

    private final MediaEngineNativeWrapper nativeWrapper;
    private final Context context;
    private final LocalInputAudioForwarder localInputAudioForwarder;
    private final DefaultVideoEncoderFactory encoderFactory;
    private final DefaultVideoDecoderFactory decoderFactory;

    private EglBase eglBase;
    private File globalLogFile;
    private boolean enableDvcDebugLevelLogging;

    private boolean isConfigured = false;
    private boolean isInitialized = false;
    private Handler handlerEnvironmentLooper;

    /**
     * Shared by all instances: the first constructor starts the thread and later instances reuse
     * its looper, so initialize work from every environment runs in turn on that one thread.
     */
    private static HandlerThread environmentHandlerThread;

    public MediaEngineEnvironment(@NonNull Context context) throws MediaEngineException {
        super();
        if (null == environmentHandlerThread) {
            environmentHandlerThread = new HandlerThread("MediaEngineEnvironmentLooper");
            environmentHandlerThread.start();
        }
        handlerEnvironmentLooper = new Handler(environmentHandlerThread.getLooper());

        // The encoder and decoder factories below are bound to this EGL context, so it must exist
        // before they are built.
        this.eglBase = EglBaseInteracts.createEgl14(EglBaseInteracts.CONFIG_PIXEL_BUFFER);
        this.nativeWrapper = new MediaEngineNativeWrapper(context);
        this.context = context;
        this.localInputAudioForwarder =  new LocalInputAudioForwarder();

        // In WebRTC's DefaultVideoEncoderFactory the two true flags enable the Intel VP8 encoder
        // and H.264 high profile.
        this.encoderFactory = new DefaultVideoEncoderFactory(eglBase.getEglBaseContext(), true, true);
        this.decoderFactory = new DefaultVideoDecoderFactory(eglBase.getEglBaseContext());
    }

    /**
     * Returns null both when file logging is disabled and when creating the file fails, because
     * the disabled case throws into the same catch. The file sits in the app cache dir and is
     * marked for deletion on JVM exit.
     */
    private File createGlobalLogFile(@NonNull Context context, boolean enableLogFile) {
        try {
            if (!enableLogFile) throw new MediaEngineException("not creating file");
            File globalLogFile = new File(context.getCacheDir(), GLOBAL_LOG_FILE + ".txt");
            if (!globalLogFile.exists()){
                globalLogFile.createNewFile();
            }
            globalLogFile.deleteOnExit();
            return globalLogFile;
        } catch (Exception e) {
            return null;
        }
    }

    private interface PostOnLooper<T> {
        void run(Solver<T> solver);
    }
    /**
     * Wraps a task that takes a solver in a Promise whose body is posted to the environment
     * looper, so the task runs on that thread and settles the promise there.
     */
    private <T> Promise<T> promiseOnLooper(PostOnLooper<T> runnable) {
        return new Promise<>(solver -> postOnEnvironmentLooper(() -> runnable.run(solver)));
    }

    /**
     * Takes effect only once and only before initialization; later calls are ignored, so log and
     * debug choices must be made before initialize.
     */
    public void configure(boolean enableLogFile, boolean enableDvcDebugLevelLogging) {
        if (false == isConfigured() && false == isInitialized()) {
            isConfigured = true;
            globalLogFile = createGlobalLogFile(context, enableLogFile);
            this.enableDvcDebugLevelLogging = enableDvcDebugLevelLogging;
        }
    }

    EglBase getEglBase() {
        return eglBase;
    }

    public File getGlobalLogFile() {
        return globalLogFile;
    }

    public MediaEngineNativeWrapper getNativeWrapper() {
        return nativeWrapper;
    }

    /**
     * The isInitialized check runs on the looper, not at call time. Several calls queued before
     * the first one finishes therefore see the flag set by that first run and resolve true without
     * initializing again.
     */
    public synchronized Promise<Boolean> initialize() {
        return promiseOnLooper(solver -> {
            if (true == isInitialized()) {
                solver.resolve(true);
                return;
            }
            // An empty path is passed when no log file was configured or when it could not be
            // created.
            String logFilePath = "";
            if (null != globalLogFile) {
                logFilePath = globalLogFile.getAbsolutePath();
            }

            AudioDeviceModule audioDevice = JavaAudioDeviceModuleFactory.createAudioDeviceModule(context, localInputAudioForwarder::onSamples);
            try {
                initializeSharedResources(context, encoderFactory, decoderFactory, audioDevice, logFilePath, enableDvcDebugLevelLogging);
                isInitialized = true;
                solver.resolve(true);
            } catch (MediaEngineException | UnsatisfiedLinkError e) {
                // When the native call fails, the new audio device is released and the promise is
                // rejected. isInitialized stays false, so a later call can try again.
                audioDevice.release();
                solver.reject(e);
                return;
            }
        });
    }

    public boolean isConfigured() {
        return isConfigured;
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    /**
     * A bytesPerSample of zero is labelled float PCM, and any other value, for example 2, is
     * labelled 16-bit PCM.
     */
    void onDVCCustomProcessCallback(byte[] data, int sampleRate, int channelCount, int bytesPerSample) {
        JavaAudioDeviceModule.AudioSamples audioSamples = new JavaAudioDeviceModule.AudioSamples(bytesPerSample == 0 ? AudioFormat.ENCODING_PCM_FLOAT : AudioFormat.ENCODING_PCM_16BIT,
                channelCount, sampleRate, data);
        localInputAudioForwarder.onSamples(audioSamples);
    }

    public void postOnEnvironmentLooper(Runnable runnable) {
        handlerEnvironmentLooper.post(runnable);
    }

    /**
     * Native custom processing is enabled on every registration, even when it is already on.
     */
    public void registerLocalInputAudioCallback(LocalInputAudioCallback audioCallback) {
        localInputAudioForwarder.register(audioCallback);
        nativeWrapper.enableDVCCustomProcessing(true);
    }

    void resetEglContext() {
        eglBase = EglBaseInteracts.createEgl14(EglBaseInteracts.CONFIG_PIXEL_BUFFER);
    }

    /**
     * Processing is switched off only when no listeners remain after this removal.
     */
    public void unregisterLocalInputAudioCallback(LocalInputAudioCallback audioCallback) {
        localInputAudioForwarder.unregister(audioCallback);
        if (false == localInputAudioForwarder.hasListeners()) {
            nativeWrapper.enableDVCCustomProcessing(false);
        }
    }

    /**
     * Declares MediaEngineException for native failure; initialize also catches
     * UnsatisfiedLinkError, which is raised when this native method is not bound.
     */
    public native boolean initializeSharedResources(@NonNull Context context, VideoEncoderFactory videoEncoderFactory,
                                                    VideoDecoderFactory videoDecoderFactory, AudioDeviceModule audioDeviceModule,
                                                    @NonNull String globalLogFilePath, boolean enableDebugLevelLogging)
            throws MediaEngineException;
}
