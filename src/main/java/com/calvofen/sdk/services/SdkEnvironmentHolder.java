/*
 * Bundles the shared dependencies that each SDK service is built with: context, event bus, logger,
 * HTTP helper, environment holder, conference information holder, spatial audio provider, service
 * provider and a promise queue for media work. Every dependency is set once in the constructor.
 * Context and event bus are reachable only through package-private getters, while the rest are
 * public final fields. The initialized flag starts false, can only be set to true, and is never
 * reset here.
 */
package com.calvofen.sdk.services;

import android.content.Context;

import com.calvofen.promise.PromiseQueue;
import com.calvofen.sdk.logger.AndroidLogger;
import com.calvofen.sdk.services.conference.SpatialAudioProvider;
import com.calvofen.sdk.services.conference.information.ConferenceInformationHolder;
import com.calvofen.sdk.utils.AbstractCalvofenEnvironmentHolder;
import com.calvofen.sdk.utils.SdkServiceProvider;

import org.greenrobot.eventbus.EventBus;

public class SdkEnvironmentHolder {

    private Context context;
    private EventBus eventBus;

    public final CalvofenHttp calvofenHttp;
    public final AndroidLogger androidLogger;
    public final AbstractCalvofenEnvironmentHolder calvofenEnvironmentHolder;
    public final SpatialAudioProvider spatialAudioProvider;
    public final ConferenceInformationHolder conferenceInformationHolder;
    public final SdkServiceProvider<AbstractCalvofenService> sdkServiceProvider;
    /**
     * A single queue instance shared by every service that receives this holder.
     */
    public final PromiseQueue sharedMediaPromiseQueue;
    private boolean initialized;

    public SdkEnvironmentHolder(Context context,
                                EventBus eventBus,
                                AndroidLogger androidLogger,
                                CalvofenHttp calvofenHttp,
                                AbstractCalvofenEnvironmentHolder calvofenEnvironmentHolder,
                                ConferenceInformationHolder conferenceInformationHolder,
                                SpatialAudioProvider spatialAudioProvider, SdkServiceProvider<AbstractCalvofenService> sdkServiceProvider,
                                PromiseQueue sharedMediaPromiseQueue) {
        this.context = context;
        this.eventBus = eventBus;
        this.androidLogger = androidLogger;
        this.calvofenHttp = calvofenHttp;
        this.calvofenEnvironmentHolder = calvofenEnvironmentHolder;
        this.conferenceInformationHolder = conferenceInformationHolder;
        this.spatialAudioProvider = spatialAudioProvider;
        this.sdkServiceProvider = sdkServiceProvider;
        this.sharedMediaPromiseQueue = sharedMediaPromiseQueue;
    }

    /**
     * Returns the context exactly as passed to the constructor; nothing here converts it to the
     * application context.
     */
    Context getApplicationContext() {
        return context;
    }

    EventBus getEventBus() {
        return eventBus;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * One-way switch: there is no method to clear the flag again.
     */
    public void setInitialized() {
        this.initialized = true;
    }
}
