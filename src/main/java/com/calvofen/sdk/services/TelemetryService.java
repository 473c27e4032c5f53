package com.calvofen.sdk.services;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.n;
import com.calvofen.CalvofenSDK;
import com.calvofen.android.media.stream.MediaStreamType;
import com.calvofen.android.media.utils.DvcAlarm;
import com.calvofen.android.media.utils.DvcSeverity;
import com.calvofen.audio2.devices.MediaDevice;
import com.calvofen.audio2.devices.description.ConnectionState;
import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.sdk.events.sdk.ConferenceStatusUpdatedEvent;
import com.calvofen.sdk.events.sdk.SocketStateChangeEvent;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.media.audio.SoundManager;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.network.endpoints.IRestApiTelemetry;
import com.calvofen.sdk.services.authenticate.WebSocketState;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.telemetry.SdkComponent;
import com.calvofen.sdk.services.telemetry.SdkEnvironment;
import com.calvofen.sdk.services.telemetry.TelemetryAnswer;
import com.calvofen.sdk.services.telemetry.TelemetryConfigurationLoader;
import com.calvofen.sdk.services.telemetry.TelemetryState;
import com.calvofen.sdk.services.telemetry.TelemetryStateUpdated;
import com.calvofen.sdk.services.telemetry.TelemetryTickState;
import com.calvofen.sdk.services.telemetry.TelemetryTickUpdated;
import com.calvofen.sdk.services.telemetry.device.DeviceInformation;
import com.calvofen.sdk.services.telemetry.device.DeviceStats;
import com.calvofen.sdk.services.telemetry.device.HardwareInfo;
import com.calvofen.sdk.services.telemetry.device.MediaDevicesInfo;
import com.calvofen.sdk.services.telemetry.network.NetworkInformationProvider;
import com.calvofen.sdk.services.telemetry.promises.DvcDumpPromise;
import com.calvofen.sdk.services.telemetry.promises.DvcLogPromise;
import com.calvofen.sdk.services.telemetry.promises.TelemetryDeviceInfoPromise;
import com.calvofen.sdk.services.telemetry.promises.TelemetryStatsBatchPromise;
import com.calvofen.sdk.services.telemetry.promises.TelemetryStatsPromise;
import com.calvofen.sdk.services.telemetry.rest.TelemetryConfiguration;
import com.calvofen.sdk.telemetry.MetricsHolder;
import com.calvofen.sdk.telemetry.TelemetryStats;
import com.calvofen.sdk.utils.DeprecatedSince;
import com.calvofen.sdk.utils.Map;
import com.calvofen.sdk.utils.Opt;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Samples conference metrics on a main-thread Handler while a conference is joined and uploads
 * them in batches; the configuration is loaded from the server and refreshed after its TTL.
 */
public class TelemetryService extends AbstractCalvofenService {

    public static boolean dolbyVoiceDebug = true;

    private final CalvofenLogger logger = new CalvofenLogger(getClass().getSimpleName());
    /**
     * Component name to version. The first registration of a name wins and later versions are
     * ignored. Writers include public methods and readers include deviceInformation(), hence the
     * concurrent map.
     */
    private final ConcurrentHashMap<String, String> components = new ConcurrentHashMap<>();
    private final TelemetryConfigurationLoader concurrentConfigurationLoader = new TelemetryConfigurationLoader();
    /**
     * listens to the socket state and conference status events
     * in order to load the configuration and to start or stop the telemetry
     */
    private final WaitForConference waitForConference;
    private final NetworkInformationProvider networkProvider;
    private TelemetryConfiguration configuration;
    private int nextPublishIn;
    private List<TelemetryStats> tempStats;
    private boolean device_information_sent;
    /**
     * Separate from super.handler. It is non-null only between start() and stop(), and is the
     * marker both use to tell whether telemetry is running.
     */
    private Handler handler;


    private TelemetryState state = TelemetryState.STOPPED;

    private TelemetryTickState tickState = TelemetryTickState.AGGREGATE;

    private MediaDevicesInfo mediaDevicesInfo = null;
    private MediaDevice currentMediaDevice = null;
    private MetricsHolder previousWebrtcMetrics;
    private Runnable tick = () -> {
        try {
            // Without a conference the id falls back to "", while a missing participant id stays
            // null.
            String conferenceId = (String) Opt.of(CalvofenSDK.conference())
                    .then(ConferenceService::getConferenceId)
                    .or("");

            String participantId = (String) Opt.of(CalvofenSDK.session())
                    .then(SessionService::getParticipantId)
                    .orNull();

            // Counts down the ticks left before the next batch upload. With batch 3 and a 10 s
            // sampling rate, a batch of at most 3 samples is posted every 30 s.
            nextPublishIn--;
            // fetch the stats
            HashMap telemetryMetrics = (HashMap) Opt.of(CalvofenSDK.localStats())
                    .then(LocalStatsService::getTelemetryMetrics)
                    .or(new HashMap<>());

            JSONObject dvcTelemetryMetrics = (JSONObject) Opt.of(CalvofenSDK.localStats()).then(LocalStatsService::getDvcTelemetryMetrics)
                    .orNull();
            // A tick with no metrics adds no sample but still counts toward the batch, so a batch
            // can be uploaded with fewer samples or skipped in flush() when empty.
            if (telemetryMetrics.size() > 0) {

                HashMap<DvcAlarm, DvcSeverity> alarms = CalvofenSDK.conference().getAlarmsStatus();

                // mediaDevicesInfo is assigned only in start() and cleared in stop(); stop() also
                // removes pending ticks before clearing it.
                n deviceInfos = mediaDevicesInfo.getDevicesInfo(currentMediaDevice);

                TelemetryStats stats = new TelemetryStats(conferenceId, participantId,
                        telemetryMetrics, previousWebrtcMetrics, System.currentTimeMillis(),
                        dvcTelemetryMetrics, deviceInfos, alarms);

                tempStats.add(stats);
                // Kept so the next sample is built with the holder of the previous one; stop()
                // resets it so a new session starts without it.
                previousWebrtcMetrics = stats.getWebrtcMetricsHolder();
            }

            if (nextPublishIn <= 0) {
                tickState = TelemetryTickState.POST;

                // reset the batch counter
                nextPublishIn = batch();

                // process a batch of stats
                flush(conferenceId);
            } else {
                tickState = TelemetryTickState.AGGREGATE;
            }

            getEventBus().post(new TelemetryTickUpdated(tickState));

            // Re-enqueueing is the last step inside the try, so a tick that throws before this
            // point is not rescheduled and sampling stops until the next start().
            repost();
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * notion of TTL for configuration
     */
    private Runnable ttl = () -> {
        // Runs on super.handler and is not reposted by itself; the next TTL timer is armed by
        // setConfigurationAfterRetrieval() once the refresh succeeds.
        if (null != configuration && configuration.needRefresh()) {
            configuration()
                    .then(configuration1 -> {
                        //refresh configuration
                        setConfigurationAfterRetrieval(configuration1);
                    })
                    .error(throwable -> throwable.printStackTrace());
        }
    };
    private SoundManager.Call<List<MediaDevice>> mediaCurrentDeviceCallback = list -> {
        // Tracks the first CONNECTED device from each update, or null when none is connected.
        currentMediaDevice = Map.find(list, next -> ConnectionState.CONNECTED == next.connectionState());
    };

    /**
     * construct the instance
     *
     * @param holder the SDK environment holder
     */
    public TelemetryService(SdkEnvironmentHolder holder) {
        super(holder);

        tempStats = new ArrayList<>();

        previousWebrtcMetrics = null;
        waitForConference = new WaitForConference();
        getEventBus().register(waitForConference);

        this.networkProvider = new NetworkInformationProvider(holder.getApplicationContext());

        // Registered first so these versions hold; registerComponent() cannot replace them because
        // SdkComponent names are rejected there.
        registerInternalComponent(SdkComponent.SDK.componentName, "3.8.5");
        registerInternalComponent(SdkComponent.MEDIA.componentName, "3.8.5");
    }

    private int batch() {
        return (Integer) Opt.of(configuration)
                .then(TelemetryConfiguration::batch)
                .or(3);
    }

    private void flush(String conferenceId) {
        if ((tempStats) == null) tempStats = new ArrayList<>();
        if (!tempStats.isEmpty()) {
            // The upload receives the current list, and a fresh list replaces it right away, so
            // samples from later ticks go into the next batch.
            upload(conferenceId, tempStats)
                    .then(answer -> {
                        logger.d("uploaded stats " + answer);
                    })
                    .error(Throwable::printStackTrace);
            tempStats = new ArrayList<>();
        }
    }

    /**
     * once the configuration has been retrieved, post the validator for the configuration
     */
    private void postForConfigurationInvalidation() {
        // Only one TTL check may be pending; removing first keeps repeated retrievals from
        // stacking timers.
        super.handler.removeCallbacks(ttl);
        if (null != configuration) {
            // Adds 10 s of margin to the TTL in seconds, e.g. ttl 3600 gives a check after 3610 s,
            // posted as 3,610,000 ms.
            long ttl = configuration.ttl + 10L;
            super.handler.postDelayed(this.ttl, ttl * 1000L);
        }
    }

    /**
     * Register a specific SDK environment as a telemetry component
     *
     * @param environment the environment to use
     * @param version     the version to register
     */
    @Deprecated
    @DeprecatedSince("3.8")
    public static void register(SdkEnvironment environment, String version) {
        CalvofenSDK.telemetry().registerEnvironment(environment, version);
    }

    private void registerInternalComponent(String component, String version) {
        if (null != component && null != version)
            if (!this.components.containsKey(component)) {
                this.components.put(component, version);
            }
    }

    /**
     * register the components that are available from this context
     */
    private void registerInternalComponents() {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (null != applicationInfo) {
            try {
                String appName = String.valueOf(context.getPackageManager().getApplicationLabel(applicationInfo));

                PackageInfo pInfo;
                // The PackageInfoFlags overload only exists from API 33; older devices need the
                // int-flag overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pInfo = context.getPackageManager().getPackageInfo(applicationInfo.packageName, PackageManager.PackageInfoFlags.of(0));
                } else {
                    pInfo = context.getPackageManager().getPackageInfo(applicationInfo.packageName, 0);
                }
                String version = pInfo.versionName; //Version Name
                // Value is "name-versionName", e.g. "MyApp-1.2". Because the first registration
                // wins, a later version change is not reflected until the process restarts.
                registerInternalComponent(SdkComponent.APP.componentName, appName + "-" + version);
            } catch (Exception e) {
                // A failing package lookup only skips the APP entry; the CAC entries below are
                // still registered.
                e.printStackTrace();
            }
        }

        registerInternalComponent(SdkComponent.CAC.componentName, CalvofenSDK.mediaDevice().getCacVersion());
        registerInternalComponent(SdkComponent.CACDB.componentName, CalvofenSDK.mediaDevice().getCacDatabaseVersion());
    }

    /**
     * internal method to re-enqueue the runnable used for repeated stats gathering, if available
     */
    private void repost() {
        try {
            //re enqueue only if handler is valid
            if (null != configuration && null != handler) {
                handler.postDelayed(tick, samplingFreq());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * return the sampling frequency (in milliseconds) used to gather stats,
     * taken from the retrieved {@link #configuration} instance when available
     *
     * @return the sampling frequency (in milliseconds)
     */
    private int samplingFreq() {
        return (Integer) Opt.of(configuration)
                .then(TelemetryConfiguration::samplingFreqSec)
                .or(10) * 1000;
    }

    /**
     * when a configuration has been successfully retrieved; this is called to store
     *
     * @param configuration a valid configuration instance
     */
    private void setConfigurationAfterRetrieval(TelemetryConfiguration configuration) {
        // A null result keeps the previous configuration and its pending TTL check.
        if (null != configuration) {
            //store the configuration
            this.configuration = configuration;

            // call the post for invalidation of the configuration
            postForConfigurationInvalidation();
        }
    }

    /**
     * set the state and sends an update event
     *
     * @param state the state to set
     */
    private void setState(TelemetryState state) {
        this.state = state;
        getEventBus().post(new TelemetryStateUpdated(state));
    }

    public class WaitForConference {
        /**
         * processes the {@link SocketStateChangeEvent} event
         * in order to load the {@link TelemetryConfiguration}
         * after the socket is connected with the server
         *
         * @param socketStateChangeEvent the socket event
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(SocketStateChangeEvent socketStateChangeEvent) {
            // Only loads when no configuration exists or it needs a refresh; otherwise the promise
            // resolves at once with the stored one.
            if (WebSocketState.CONNECTED == socketStateChangeEvent.state)

                configuration()
                        .then(configuration1 -> {
                            getLogger(TelemetryService.this).d("configuration reloaded " + configuration1);
                        })
                        .error(throwable -> {
                            getLogger(TelemetryService.this).e("Configuration loading issue", throwable);
                        });
        }

        /**
         * process the {@link ConferenceStatusUpdatedEvent} event
         * in order to know when the SDK is aware of a conference to start the telemetry
         *
         * @param conferenceStatusUpdatedEvent the event
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ConferenceStatusUpdatedEvent conferenceStatusUpdatedEvent) {
            // Creation and joining are ignored. JOINED starts telemetry, and every other state
            // stops it and flushes under the event's conference id when present.
            switch (conferenceStatusUpdatedEvent.state) {
                case CREATING:
                case CREATED:
                case JOINING:
                    break;
                case JOINED:
                    startTelemetry(TelemetryService.this);
                    break;
                default:
                    //retrieve the conference id
                    String conferenceId = (String) Opt.of(conferenceStatusUpdatedEvent.conference)
                            .then(Conference::getId)
                            .orNull();
                    stopTelemetry(TelemetryService.this, conferenceId);
            }
        }
    }

    /**
     * Can be called again while running. Components and device information are retried each time,
     * but the setup below runs only when no handler exists.
     */
    private synchronized void start() {
        registerInternalComponents();

        // trySend Device Information
        trySendDeviceInformation();

        if (null == handler) {
            // Clearing the flag lets the trySendDeviceInformation() call made after the
            // configuration loads issue a new send.
            device_information_sent = false;

            CalvofenSDK.audio().currentMediaDevice()
                    .then((mediaDevice, solver) -> {
                        currentMediaDevice = mediaDevice;
                    })
                    .error(throwable -> {
                        currentMediaDevice = null;
                        throwable.printStackTrace();
                    });

            CalvofenSDK.audio().registerUpdateDevices(mediaCurrentDeviceCallback);

            mediaDevicesInfo = new MediaDevicesInfo(
                    CalvofenSDK.mediaDevice().getCameraContext(),
                    CalvofenSDK.mediaDevice().getVideoCapturerProvider(MediaStreamType.Camera)
            );

            //retrieve the current conference id
            String conferenceId = (String) Opt.of(CalvofenSDK.conference().getConferenceId()).orNull();

            setState(TelemetryState.STARTING);

            //process the configuration
            Handler handler = this.handler = new Handler(Looper.getMainLooper());
            configuration()
                    .then(configuration1 -> {
                        // Ignore a load that finishes after this session was stopped.
                        if (handler != this.handler) return;

                        // A missing or disabled configuration is routed to stop() by the error
                        // handler. That clears the handler so a later JOINED event can retry.
                        if (null == configuration1)
                            throw new IllegalStateException("Couldn't load");

                        if (!configuration1.enabled())
                            throw new IllegalStateException("Stopped telemetry");

                        // store the configuration
                        setConfigurationAfterRetrieval(configuration1);

                        getLogger(TelemetryService.this).d("start: configuration := " + configuration);

                        //trySend Device Information
                        trySendDeviceInformation();

                        // set next batch publication
                        nextPublishIn = batch();

                        setState(TelemetryState.STARTED);

                        //post the next sample after the delay
                        handler.removeCallbacks(tick);
                        handler.postDelayed(tick, samplingFreq());
                    })
                    .error(throwable -> stop(conferenceId));
        }
    }

    /**
     * Does nothing unless start() created a handler. Remaining samples are flushed only when a
     * conference id is known.
     */
    private synchronized void stop(String conferenceId) {
        if (null != handler) {
            previousWebrtcMetrics = null;
            mediaDevicesInfo = null;
            CalvofenSDK.audio().unregisterUpdateDevices(mediaCurrentDeviceCallback);
            currentMediaDevice = null;

            device_information_sent = false;

            //set the state
            setState(TelemetryState.STOPPED);

            //clean the handler and destroy it
            handler.removeCallbacks(tick);
            handler = null;

            // process the remaining stats on the wire
            if (null != conferenceId)
                flush(conferenceId);
        }
    }

    private void trySendDeviceInformation() {
        try {
            if (!device_information_sent) {
                // Set before the asynchronous send so concurrent calls do not send twice, and
                // cleared on failure so a later call retries.
                device_information_sent = true;

                deviceInformation()
                        .then((ThenPromise<DeviceInformation, TelemetryAnswer<Boolean>>) deviceInformation -> {
                            DeviceStats deviceStats = new DeviceStats(CalvofenSDK.session().getParticipantId(),
                                    deviceInformation, System.currentTimeMillis());

                            return new TelemetryDeviceInfoPromise(CalvofenSDK.conference(), CalvofenSDK.mediaDevice(),
                                    getWebService(IRestApiTelemetry.class), null,
                                    getEventBus(), deviceStats
                            ).createPromise();
                        })
                        .then(telemetryAnswer -> {
                            getLogger(TelemetryService.this).d("call: device information sent");
                        })
                        .error(throwable -> {
                            device_information_sent = false;
                            throwable.printStackTrace();
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * post a single telemetry statistics sample to the server
     *
     * @param conferenceId   the conference to use for monitoring
     * @param telemetryStats the statistics to upload
     * @return a promise of whether the upload succeed
     */
    private Promise<TelemetryAnswer<Boolean>> upload(String conferenceId, TelemetryStats telemetryStats) {
        return new TelemetryStatsPromise(CalvofenSDK.conference(), CalvofenSDK.mediaDevice(),
                getWebService(IRestApiTelemetry.class),
                CalvofenSDK.conference().getConferenceInformation(conferenceId),
                getEventBus(),
                telemetryStats
        ).createPromise();
    }

    /**
     * retrieve a promise of the telemetry configuration
     * whenever it is not already available or needs a refresh, it will start the loading of it
     *
     * @return the promise of the configuration
     */
    Promise<TelemetryConfiguration> configuration() {
        // The loaded configuration is stored here, but the TTL timer is armed only through
        // setConfigurationAfterRetrieval().
        if (null == configuration || configuration.needRefresh()) {
            return new Promise<>(solver -> {
                concurrentConfigurationLoader.loadConfiguration(CalvofenSDK.conference(), CalvofenSDK.mediaDevice(),
                        getWebService(IRestApiTelemetry.class),
                        null,
                        getEventBus()
                ).then(telemetryConfiguration -> {
                    // A null result still resolves the promise with null; callers such as start()
                    // must check for it.
                    if (null != telemetryConfiguration) {
                        configuration = telemetryConfiguration;
                    }
                    // Called even when the result is null.
                    CalvofenSDK.mediaDevice().onCheckForInitialTelemetryConfiguration(telemetryConfiguration);
                    solver.resolve(telemetryConfiguration);
                }).error(throwable -> solver.reject(throwable));
            });
        } else {
            return Promise.resolve(configuration);
        }
    }

    public Promise<DeviceInformation> deviceInformation() {
        return new Promise<>(solver -> {
            //read async
            HardwareInfo hardwareInfo = new HardwareInfo(context);

            CalvofenSDK.audio().getLocal().enumerateDevices()
                    .then(audioInformations -> {
                        solver.resolve(new DeviceInformation(
                                hardwareInfo,
                                true,
                                components,
                                audioInformations,
                                networkProvider.carriers(),
                                networkProvider.wifiInfo()
                        ));
                    })
                    .error(throwable -> {
                        solver.reject(throwable);
                    });

        });
    }

    TelemetryConfiguration getConfiguration() {
        return configuration;
    }

    public TelemetryState getState() {
        return state;
    }

    public TelemetryTickState getTickState() {
        return tickState;
    }

    /**
     * Register a specific SDK environment as a telemetry component
     *
     * @param environment the environment to use
     * @param version     the version to register
     */
    @Deprecated
    @DeprecatedSince("3.8")
    public void registerEnvironment(SdkEnvironment environment, String version) {
        if (null != environment && null != version) {
            String component = null;
            switch (environment) {
                case UXKIT:
                    component = "android-uxkit";
                    break;
                case CORDOVA:
                    component = "android-cordova";
                    break;
                case REACT_NATIVE:
                    component = "react-native-sdk";
                    break;
            }
            // Environments not listed in the switch are ignored. Accepted ones still go through
            // registerComponent() and its reserved-name and first-wins checks.
            if (null != component) {
                registerComponent(component, version);
            }
        }
    }

    /**
     * register a specific component to be used for telemetry
     * components listed in {@link SdkComponent} are reserved and ignored here
     *
     * @param component the component to be registered
     * @param version   the version of the components
     */
    public void registerComponent(String component, String version) {
        if (null != component && null != version) {
            // Reserved SdkComponent names and names already present are ignored, so a version can
            // never be overwritten.
            if (!SdkComponent.contains(component) && !this.components.containsKey(component)) {
                this.components.put(component, version);
            }
        }
    }

    /**
     * upload the dvc dump file to the server
     *
     * @param conferenceInformation the conference on which the calls's telemetry may be sent
     * @param dvcFile               the file to upload
     * @return a promise
     */
    Promise<TelemetryAnswer<Boolean>> uploadDvcDump(ConferenceInformation conferenceInformation, File dvcFile) {
        return new DvcDumpPromise(CalvofenSDK.conference(), CalvofenSDK.mediaDevice(),
                getWebService(IRestApiTelemetry.class, conferenceInformation),
                conferenceInformation,
                getEventBus(),
                dvcFile,
                conferenceInformation.getConference().getId()
        ).createPromise();
    }

    /**
     * upload the dvc logs to the server
     *
     * @param conferenceInformation the conference on which the calls's telemetry may be sent
     * @param logs                  the data to upload
     * @return a promise
     */
    Promise<Boolean> uploadDvcLog(ConferenceInformation conferenceInformation, File logs) {
        return new DvcLogPromise(CalvofenSDK.conference(), CalvofenSDK.mediaDevice(),
                getWebService(IRestApiTelemetry.class, conferenceInformation),
                conferenceInformation,
                getEventBus(),
                logs,
                conferenceInformation.getConference().getId())
                .createPromise();
    }

    /**
     * post the aggregate of telemetry statistics to the server based on the batch value of the configuration
     *
     * @param conferenceId the conference
     * @param stats        the batch
     * @return a promise
     */
    private Promise<TelemetryAnswer<Boolean>> upload(String conferenceId, List<TelemetryStats> stats) {
        return new TelemetryStatsBatchPromise(CalvofenSDK.conference(), CalvofenSDK.mediaDevice(),
                getWebService(IRestApiTelemetry.class),
                CalvofenSDK.conference().getConferenceInformation(conferenceId),
                getEventBus(),
                stats
        ).createPromise();
    }

    /**
     * retrieve the logger for the {@link TelemetryService}
     *
     * @param telemetryService the service instance
     * @return the logger instance
     */
    static CalvofenLogger getLogger(TelemetryService telemetryService) {
        return telemetryService.logger;
    }

    // accessor used by the inner WaitForConference class
    static void startTelemetry(TelemetryService telemetryService) {
        telemetryService.start();
    }

    // accessor used by the inner WaitForConference class
    static void stopTelemetry(TelemetryService telemetryService, String conferenceId) {
        telemetryService.stop(conferenceId);
    }

}
