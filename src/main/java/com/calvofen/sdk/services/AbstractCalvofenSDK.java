/*
 * Builds and owns the SDK runtime. The constructor wires a telemetry Retrofit client into
 * LogFactory, routes promise callbacks to the main handler and installs an Android logger. It then
 * gathers the context, the default EventBus, the HTTP client and the conference holders into one
 * SdkEnvironmentHolder that every service receives. Preferences and exception reporting are set up
 * next, and the services are created last and stored by class, finding each other through
 * getServiceForKlass, which the holder carries as a method reference. internalInitialize later
 * hands backend credentials to the HTTP client, and register/unregister attach app subscribers to
 * the shared EventBus.
 */
package com.calvofen.sdk.services;

import android.content.Context;

import com.calvofen.promise.Promise;
import com.calvofen.promise.PromiseQueue;
import com.calvofen.sdk.authent.token.RefreshTokenCallback;
import com.calvofen.sdk.exceptions.ExceptionManager;
import com.calvofen.sdk.exceptions.CalvofenSentry;
import com.calvofen.sdk.log.endpoints.LogEndpoints;
import com.calvofen.sdk.log.factory.LogFactory;
import com.calvofen.sdk.logger.AndroidLogger;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.logger.CalvofenLoggers;
import com.calvofen.sdk.preferences.CalvofenPreferences;
import com.calvofen.sdk.services.conference.SpatialAudioProvider;
import com.calvofen.sdk.services.conference.information.ConferenceInformationHolder;
import com.calvofen.sdk.utils.AbstractCalvofenEnvironmentHolder;
import com.calvofen.sdk.utils.BackendAccessHolder;
import com.calvofen.sdk.utils.converter.ConverterFactoryInjector;
import com.calvofen.sdk.utils.converter.EnumConverterFactory;
import com.calvofen.sdk.utils.handlers.Handlers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import registration.RegistrationException;

import retrofit2.Retrofit;

public class AbstractCalvofenSDK {
    private final CalvofenLogger logger = new CalvofenLogger(getClass().getSimpleName());
    /**
     * Keyed by concrete service class; filled once by createServices and afterwards only read by
     * getServiceForKlass.
     */
    private final HashMap<Class<? extends AbstractCalvofenService>, AbstractCalvofenService> sdkServices;

    private final SdkEnvironmentHolder sdkEnviroment;

    //endpoints factory for telemetry
    private final ConverterFactoryInjector converterFactoryInjector = new ConverterFactoryInjector();

    public AbstractCalvofenSDK(Context context, AbstractCalvofenEnvironmentHolder calvofenEnvironmentHolder) {
        //build the factory with an enum converter
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The builder returned by the injector is kept, so any converter factories it registers
        // come before EnumConverterFactory; Retrofit consults converter factories in the order
        // they were added.
        retrofitBuilder = converterFactoryInjector.manageConverterFactoryRegistration(retrofitBuilder);
        Retrofit retrofit = retrofitBuilder.addConverterFactory(new EnumConverterFactory())
                .baseUrl("https://report.example")
                .build();
        //create a logger endpoint
        LogEndpoints logEndpoints = retrofit.create(LogEndpoints.class);
        //give it to the log factory to create the telemetry and manage it
        LogFactory.instance.init(logEndpoints);


        //set main handler
        Promise.setHandler(Handlers.main());

        logger.d("CalvofenSdk: version := " + calvofenEnvironmentHolder.getVersionName());

        AndroidLogger androidLogger = new AndroidLogger();
        CalvofenLoggers.addLogger(androidLogger);

        EventBus eventBus = EventBus.getDefault();

        CalvofenHttp calvofenHttp = new CalvofenHttp(calvofenEnvironmentHolder);
        // The getServiceForKlass reference reads sdkServices only when it is invoked, so assigning
        // the map below is enough as long as no lookup runs before that assignment.
        this.sdkEnviroment = new SdkEnvironmentHolder(context,
                eventBus,
                androidLogger,
                calvofenHttp,
                calvofenEnvironmentHolder,
                new ConferenceInformationHolder(),
                new SpatialAudioProvider(),
                this::getServiceForKlass,
                new PromiseQueue());

        sdkServices = new HashMap<>();

        CalvofenPreferences.init(context);
        // Services are created last, so CalvofenPreferences and exception reporting are already set
        // up when their constructors run.
        initExceptionIfOk(context);

        // Service constructors run in the order listed in createServices; a constructor that looks
        // up another service only finds those put before it, otherwise getServiceForKlass throws.
        createServices();
    }

    private void createServices() {
        sdkServices.put(AudioService.class, new AudioService(sdkEnviroment));
        sdkServices.put(VideoService.class, new VideoService(sdkEnviroment));
        //sensor detection
        sdkServices.put(SensorsService.class, new SensorsService(sdkEnviroment));
        sdkServices.put(SessionService.class, new SessionService(sdkEnviroment));
        sdkServices.put(MediaDeviceService.class, new MediaDeviceService(sdkEnviroment));

        sdkServices.put(TelemetryService.class, new TelemetryService(sdkEnviroment));

        sdkServices.put(FilePresentationService.class, new FilePresentationService(sdkEnviroment));
        sdkServices.put(VideoPresentationService.class, new VideoPresentationService(sdkEnviroment));

        //create conference service
        sdkServices.put(ConferenceService.class, new ConferenceService(sdkEnviroment));

        //screen share
        sdkServices.put(ScreenShareService.class, new ScreenShareService(sdkEnviroment));
        sdkServices.put(LocalStatsService.class, new LocalStatsService(sdkEnviroment));

        //Chat service
        sdkServices.put(ChatService.class, new ChatService(sdkEnviroment));

        //command service
        sdkServices.put(CommandService.class, new CommandService(sdkEnviroment));

        //recording service
        sdkServices.put(RecordingService.class, new RecordingService(sdkEnviroment));

        //notification service
        sdkServices.put(NotificationService.class, new NotificationService(sdkEnviroment));

    }

    private void initExceptionIfOk(Context context) {
        logger.d("initExceptionIfOk: checking for exception to log internally");
        ExceptionManager.register(new CalvofenSentry(context));
        logger.d("initExceptionIfOk: finished to try implementing error management");
    }

    protected AndroidLogger getAndroidLogger() {
        return sdkEnviroment.androidLogger;
    }

    public EventBus getEventBus() {
        return sdkEnviroment.getEventBus();
    }

    public AbstractCalvofenEnvironmentHolder getCalvofenEnvironmentHolder() {
        return this.sdkEnviroment.calvofenEnvironmentHolder;
    }

    /**
     * Matches with Class.isInstance rather than by key, so asking for a supertype also finds a
     * subclass entry; when several entries match, the one visited last in HashMap iteration order
     * wins. With no match it logs and throws IllegalStateException instead of returning null.
     */
    protected <T extends AbstractCalvofenService> T getServiceForKlass(Class<T> klass) {
        T service = null;
        for (Class<? extends AbstractCalvofenService> currentKey : sdkServices.keySet()) {
            AbstractCalvofenService availableService = sdkServices.get(currentKey);
            if (klass.isInstance(availableService)) {
                service = (T) availableService;
            }
        }

        if (null == service) {
            logger.d(klass.getSimpleName() + " not found in the list of services");
            throw new IllegalStateException("Make that you trying to access SDK service not before it was registered in services HashMap in AbstractCalvofenSDK");
        }

        return service;
    }

    public boolean isInitialized() {
        return sdkEnviroment.isInitialized();
    }

    protected void setRegion(String region) {
        this.sdkEnviroment.calvofenEnvironmentHolder.setRegion(region);
    }

    public Context getApplicationContext() {
        return this.sdkEnviroment.getApplicationContext();
    }

    protected void internalInitialize(String consumerKey, String consumerSecret, String apiUrl, RefreshTokenCallback refreshTokenCallback) {
        // The initialized flag is set first, then the HTTP client receives the consumer key,
        // secret, API URL and refresh callback.
        sdkEnviroment.setInitialized();
        sdkEnviroment.calvofenHttp.init(new BackendAccessHolder(consumerKey, consumerSecret, apiUrl, refreshTokenCallback));
    }

    /**
     * Register to the SDK events.
     *
     * @param object the subscriber to register
     * @return false if {@link EventBus#register(Object)} failed, true otherwise
     */
    public boolean register(Object object) {
        try {
            EventBus eventBus = getEventBus();

            // A null subscriber is skipped but still reported as success; the isRegistered check
            // avoids the EventBusException that EventBus raises when the same object is registered
            // twice.
            if (null != object) {
                if (!eventBus.isRegistered(object)) {
                    eventBus.register(object);
                }
            }

            return true;
        } catch (RegistrationException e) {
            e.printStackTrace();

            // Failures such as a subscriber with no @Subscribe methods, which EventBus rejects
            // with EventBusException, are printed and turned into false instead of propagating.
            return false;
        } catch (EventBusException e) {
            e.printStackTrace();

            return false;
        }
    }

    public void unregister(Object object) {
        try {
            EventBus eventBus = getEventBus();

            // An object that was never registered is skipped, and any exception is printed and
            // swallowed, so callers get no failure signal.
            if (eventBus.isRegistered(object)) {
                eventBus.unregister(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
