package com.calvofen;

import android.content.Context;

import com.calvofen.sdk.authent.token.RefreshTokenCallback;
import com.calvofen.sdk.logger.LogLevel;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.services.AbstractCalvofenSDK;
import com.calvofen.sdk.services.AudioService;
import com.calvofen.sdk.services.ChatService;
import com.calvofen.sdk.services.CommandService;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.FilePresentationService;
import com.calvofen.sdk.services.LocalStatsService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.NotificationService;
import com.calvofen.sdk.services.RecordingService;
import com.calvofen.sdk.services.ScreenShareService;
import com.calvofen.sdk.services.SensorsService;
import com.calvofen.sdk.services.SessionService;
import com.calvofen.sdk.services.TelemetryService;
import com.calvofen.sdk.services.VideoPresentationService;
import com.calvofen.sdk.services.VideoService;
import com.calvofen.sdk.utils.AbstractCalvofenEnvironmentHolder;
import com.calvofen.sdk.utils.DeprecatedSince;
import com.calvofen.sdk.utils.CalvofenEnvironmentHolder;

@SuppressWarnings({"unused", "WeakerAccess"})
/**
 * CalvofenSDK is the entry point of the SDK.
 * It contains all the modules services available to the user through extension methods, where
 * each method offer a new service.
 */
public final class CalvofenSDK extends AbstractCalvofenSDK {
    private static final CalvofenLogger Logger = new CalvofenLogger(CalvofenSDK.class.getSimpleName());
    // Single process-wide instance. It stays null until setApplication or setEnvironment runs, and
    // once set it is never replaced.
    private static CalvofenSDK CurrentInstance;

    // Private, so instances are created only through setApplication or setEnvironment.
    private CalvofenSDK(Context applicationContext, final AbstractCalvofenEnvironmentHolder environmentHolder) {
        super(applicationContext, environmentHolder);
    }

    /**
     * Set the android activity context for the framework.
     *
     * Call this method in the {@link android.app.Application} onCreate() (call it before {@link CalvofenSDK#initialize(String, String)})
     * @param activity android activity context
     */
    public static void setApplication(final Context activity) {
        // A repeated call is ignored, so the context and environment holder from the first call
        // are kept.
        if (null != CurrentInstance) return;
        final AbstractCalvofenEnvironmentHolder environmentHolder = new CalvofenEnvironmentHolder(activity);
        CurrentInstance = new CalvofenSDK(activity, environmentHolder);
    }

    /**
     * Set the android {@link Context} and supply a {@link  AbstractCalvofenEnvironmentHolder} for the SDK
     * Only the first call creates the instance, later calls are ignored.
     *
     */
    public static void setEnvironment(final Context activity, final AbstractCalvofenEnvironmentHolder environmentHolder) {
        if (null != CurrentInstance) return;
        CurrentInstance = new CalvofenSDK(activity, environmentHolder);
    }

    /**
     * Entry point for all the audio services
     */
    public static AudioService audio() {
        // Every service accessor dereferences instance() directly. Calling any of them before
        // setApplication or setEnvironment throws a NullPointerException.
        return instance().getServiceForKlass(AudioService.class);
    }

    /**
     * Entry point for all the chat services
     */
    public static ChatService chat() {
        return instance().getServiceForKlass(ChatService.class);
    }

    /**
     * Entry point for all the command services
     */
    public static CommandService command() {
        return instance().getServiceForKlass(CommandService.class);
    }

    /**
     * Entry point for all the conference services, like creating or joining conferences
     */
    public static ConferenceService conference() {
        return instance().getServiceForKlass(ConferenceService.class);
    }

    /**
     * Entry point for all the file presentation services
     */
    public static FilePresentationService filePresentation() {
        return instance().getServiceForKlass(FilePresentationService.class);
    }

    /**
     * Retrieve the registered instance
     *
     * @return the registered instance, or null before the call to {@link CalvofenSDK#setApplication(Context)}
     * or {@link CalvofenSDK#setEnvironment(Context, AbstractCalvofenEnvironmentHolder)}
     */
    public static CalvofenSDK instance() {
        return CurrentInstance;
    }

    // Both initialize overloads are static synchronized on the class, so their isInitialized check
    // and internalInitialize call never interleave with each other.
    @DeprecatedSince("3.6")
    @Deprecated
    public synchronized static void initialize(final String consumerKey, final String consumerSecret) {
        // Requires a prior setApplication or setEnvironment, because CurrentInstance is
        // dereferenced without a null check. Once initialized, later calls only log.
        if (!CurrentInstance.isInitialized()) CurrentInstance.internalInitialize(consumerKey, consumerSecret, null, null);
        else Logger.d("initialize: Instance already started !");
    }

    /**
     * Entry point for all the local stats services
     */
    public static LocalStatsService localStats() {
        return instance().getServiceForKlass(LocalStatsService.class);
    }

    /**
     * Entry point for the media device services
     */
    public static MediaDeviceService mediaDevice() {
        return instance().getServiceForKlass(MediaDeviceService.class);
    }

    /**
     * Entry point for the notification services
     */
    public static NotificationService notification() {
        return instance().getServiceForKlass(NotificationService.class);
    }

    /**
     * Registers a component name and version with the telemetry service.
     */
    public static void registerComponentVersion(String name, String version) {
        // Goes through telemetry(), so it needs the instance to exist, like the service accessors.
        CalvofenSDK.telemetry().registerComponent(name, version);
    }

    /**
     * Entry point for the recording services
     */
    public static RecordingService recording() {
        return instance().getServiceForKlass(RecordingService.class);
    }

    /**
     * Entry point for the screen share services
     */
    public static ScreenShareService screenShare() {
        return instance().getServiceForKlass(ScreenShareService.class);
    }

    /**
     * Entry point for the sensors services
     */
    public static SensorsService sensors() {
        return instance().getServiceForKlass(SensorsService.class);
    }

    /**
     * Entry point for the session services
     */
    public static SessionService session() {
        return instance().getServiceForKlass(SessionService.class);
    }

    /**
     * Entry point for the telemetry services
     */
    public static TelemetryService telemetry() {
        return instance().getServiceForKlass(TelemetryService.class);
    }

    /**
     * Entry point for the video services
     */
    public static VideoService video() {
        return instance().getServiceForKlass(VideoService.class);
    }

    /**
     * Entry point for the video presentation service
     */
    public static VideoPresentationService videoPresentation() { return instance().getServiceForKlass(VideoPresentationService.class); }

    /**
     * Set the region for conference creation
     */
    @DeprecatedSince("3.6")
    @Deprecated
    public static void region(String region) {
        // Routed through instance(), so it needs setApplication or setEnvironment first.
        instance().setRegion(region);
    }

    /**
     * Set the logger level for the LogCat
     */
    public static void setLogLevel(final LogLevel logLevel) {
        // Changes only the level of the instance's Android logger.
        instance().getAndroidLogger().setLogLevel(logLevel);
    }

    // Token-based initialization that passes null for the consumer key and secret. It has the same
    // precondition and repeat-call logging as the other overload.
    public synchronized static void initialize(final String accessToken, final RefreshTokenCallback refreshTokenCallback) {
        if (!CurrentInstance.isInitialized()) CurrentInstance.internalInitialize(null, null, accessToken, refreshTokenCallback);
        else Logger.d("initialize: Instance already started !");
    }
}
