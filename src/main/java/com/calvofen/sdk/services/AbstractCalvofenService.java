/*
 * Base class for SDK services: each instance takes the shared SdkEnvironmentHolder and reaches the
 * application context, EventBus, HTTP client, conference information and sibling services through
 * it. It gives every service a main-thread handler and a background handler, helpers to register
 * the service on the EventBus, and a chain of getWebService overloads that picks a REST client for
 * the current conference or falls back to the HTTP client's default one.
 */
package com.calvofen.sdk.services;

import android.content.Context;
import android.os.Handler;

import com.calvofen.promise.solve.ErrorPromise;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.conference.information.ConferenceInformationHolder;
import com.calvofen.sdk.utils.handlers.Handlers;

import org.greenrobot.eventbus.EventBus;

public abstract class AbstractCalvofenService {

    protected Context context;

    protected Handler backgroundHandler;
    private final CalvofenLogger logger = new CalvofenLogger(getClass().getSimpleName());

    final protected Handler handler = Handlers.main();

    /**
     * Reached only through this() in the protected constructor, so every service gets its
     * background handler before the environment is attached.
     */
    private AbstractCalvofenService() {
        //explicit no-arg, should not be used
        backgroundHandler = Handlers.forThread("BACKGROUND_POST_SERVICES");
    }

    public void resetService() {
        //must be overridden in case you have a reset state to manage
    }

    protected boolean throwInvalidServices() {
        throw new IllegalStateException("Invalid service state... stopping...");
    }

    /**
     * Returns true only for a non-empty array with no null element; for example (audio, null) or
     * no arguments at all give false.
     */
    protected boolean isInProperServiceState(AbstractCalvofenService... abstractCalvofenServiceArray) {
        if (null == abstractCalvofenServiceArray) return false;
        if (abstractCalvofenServiceArray.length == 0) return false;

        for (AbstractCalvofenService currentService : abstractCalvofenServiceArray) {
            if (null == currentService) return false;
        }

        return true;
    }

    protected ErrorPromise manageError() {
        return Throwable::printStackTrace;
    }

    protected final String getInternalToken() {
        return sdk_environment_holder.calvofenHttp.getToken();
    }

    protected final String getInternalJwtToken() {
        return getCalvofenHttp().getJwtToken();
    }

    protected final CalvofenHttp getCalvofenHttp() {
        return sdk_environment_holder.calvofenHttp;
    }

    protected final String getURLRoot() {
        return sdk_environment_holder.calvofenHttp.getBuiltServerUrl();
    }

    /**
     * Resolves in three steps: look up ConferenceService, use its current conference if there is
     * one, otherwise take getServiceFallback from the HTTP client.
     */
    protected final <TYPE> TYPE getWebService(Class<TYPE> tClass) {
        ConferenceService sdkService = getSDKService(ConferenceService.class);
        return getWebService(tClass, sdkService);
    }

    protected final <TYPE> TYPE getWebService(Class<TYPE> tClass, ConferenceService conferenceService) {
        if (null != conferenceService) {
            ConferenceInformation information = conferenceService.getCurrentConference();
            if (null != information) {
                return getWebService(tClass, information);
            }
        }

        return getCalvofenHttp().getServiceFallback(tClass);
    }

    /**
     * Delegates to ConferenceInformationHolder with the HTTP client, so the holder decides which
     * client to return for that conference.
     */
    protected final <TYPE> TYPE getWebService(Class<TYPE> tClass, ConferenceInformation conferenceInformation) {
        return getConferenceInformationHolder().getService(getCalvofenHttp(), conferenceInformation, tClass);
    }

    protected EventBus getEventBus() {
        return sdk_environment_holder.getEventBus();
    }

    private SdkEnvironmentHolder sdk_environment_holder;

    /**
     * The double cast through raw Class fits the provider's parameter type; AbstractCalvofenSDK
     * builds the holder with getServiceForKlass as its lookup, which throws IllegalStateException
     * for a class not yet registered.
     */
    protected final <TYPE extends AbstractCalvofenService> TYPE getSDKService(Class<TYPE> clazz) {
        return (TYPE) sdk_environment_holder.sdkServiceProvider.get((Class<AbstractCalvofenService>) (Class) clazz);
    }

    public void postBackground(Runnable runnable) {
        if (null != backgroundHandler) backgroundHandler.post(runnable);
    }

    protected void postOnMainThread(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Subclasses must use this constructor: it runs the private constructor first and then stores
     * the holder, which nearly every helper here reads, so those helpers cannot work before this
     * point.
     */
    protected AbstractCalvofenService(SdkEnvironmentHolder sdkEnvironmentHolder) {
        this();
        this.sdk_environment_holder = sdkEnvironmentHolder;
        this.context = sdkEnvironmentHolder.getApplicationContext();
    }

    /**
     * Skips a service that is already registered and logs any exception at debug level instead of
     * throwing, so callers never see a registration failure.
     */
    protected void registerEventBus() {
        EventBus eventBus = getEventBus();
        try {
            if (!eventBus.isRegistered(this)) {
                eventBus.register(this);
            }
        } catch (Exception e) {
            logger.d("registerEventBus: logging for debug purposes :" + e.getMessage());
        }
    }

    /**
     * Returns the error's message, which may itself be null; only a null error gives the fixed
     * text.
     */
    public String handleError(final Throwable error) {
        if (null == error) return "invalid error";
        logger.d("handleError: " + error.getClass().getSimpleName());

        return error.getMessage();
    }

    protected void unRegisterEventBus() {
        EventBus eventBus = getEventBus();
        try {
            if (eventBus.isRegistered(this)) {
                eventBus.unregister(this);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    protected final ConferenceInformationHolder getConferenceInformationHolder() {
        return getSdkEnvironmentHolder().conferenceInformationHolder;
    }

    protected final SdkEnvironmentHolder getSdkEnvironmentHolder() {
        return sdk_environment_holder;
    }
}
