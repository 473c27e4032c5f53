package com.calvofen.sdk.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible to hold the main environments for the SDK to work.
 */
public abstract class AbstractCalvofenEnvironmentHolder {

    //region fields

    private Context _context;
    /**
     * Read by subclasses when building URLs; setRegion changes it and then notifies the callbacks.
     */
    protected String region;

    /**
     * Order of registration is the order of notification; register keeps each callback at most
     * once.
     */
    private List<Callback<AbstractCalvofenEnvironmentHolder>> callbacks = new ArrayList<>();

    //endregion

    //region public methods

    /**
     * return the server url
     *
     * @return server url
     */
    @NonNull
    public abstract String getServerUrl();

    /**
     * return the telemetry server url
     *
     * @return telemetry server url
     */
    @NonNull
    public abstract String getTelemetryServerUrl();

    /**
     * return the socket url
     *
     * @return socket url
     */
    @NonNull
    public abstract String getSocketUrl();

    /**
     * return the suffix part of the socket url only
     *
     * @return socket url suffix
     */
    @NonNull
    public abstract String getSocketUrlSuffixOnly();

    @NonNull
    public abstract String getVersionName();

    @NonNull
    public abstract String getRegisterErrorMessage();

    /**
     * get the current application context
     *
     * @return current {@link Context}
     */
    protected Context getContext() {
        return _context;
    }

    /**
     * register a callback notified when the region changes
     *
     * @param callback callback
     */
    public void register(Callback<AbstractCalvofenEnvironmentHolder> callback) {
        // contains uses equals, so the same callback registered twice is still notified only once
        // per region change.
        if (!callbacks.contains(callback))
            callbacks.add(callback);
    }

    /**
     * un register a previously registered callback
     *
     * @param callback callback
     */
    public void unregister(Callback<AbstractCalvofenEnvironmentHolder> callback) {
        callbacks.remove(callback);
    }

    /**
     * The region is stored before the loop so each callback sees the new value through the holder
     * it receives.
     */
    public void setRegion(String region) {
        this.region = region;
        for (Callback<AbstractCalvofenEnvironmentHolder> callback : callbacks) {
            // A callback that throws is only printed; the others are still notified.
            try {
                callback.apply(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    //endregion

    //region private methods

    /**
     * initialize the class with a specific {@link Context}
     *
     * @param context context to use
     */
    public AbstractCalvofenEnvironmentHolder(Context context) {
        this();
        this._context = context;
    }

    /**
     * Only reachable through the public constructor, so every instance gets a context.
     */
    private AbstractCalvofenEnvironmentHolder() {

    }

}
