/*
 * Supplies the SDK's server, websocket and telemetry endpoints and its registration error text
 * from the Android string resources of the given context. The default URLs are read once in the
 * constructor, while getServerUrl and getSocketUrl build a region-specific URL on each call
 * whenever the inherited region field is non-empty.
 */
package com.calvofen.sdk.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class CalvofenEnvironmentHolder extends AbstractCalvofenEnvironmentHolder {


    private String base_url;
    private String websocket_url;
    private String telemetry;

    /**
     * Caches the default endpoints so the getters need no resource lookup for them; the
     * region-specific and suffix lookups go through getContext from the parent class on every
     * call.
     */
    public CalvofenEnvironmentHolder(@NonNull Context context) {
        super(context);

        this.base_url = context.getString(R.string.base_url);
        this.websocket_url = context.getString(R.string.websocket_url);
        this.telemetry = context.getString(R.string.telemetry);
    }

    @Override
    public @NonNull
    String getVersionName() {
        return "3.8.5";
    }

    @Override
    public @NonNull
    String getRegisterErrorMessage() {
        return getContext().getString(R.string.register_conf_error);
    }

    @NonNull
    @Override
    public String getServerUrl() {
        // TextUtils.isEmpty treats null and "" alike, so either falls back to the cached default;
        // otherwise region is substituted as the single format argument of the region template.
        if (!TextUtils.isEmpty(region)) {
            return getContext().getString(R.string.region_base_url, region);
        } else {
            return base_url;
        }
    }

    @NonNull
    @Override
    public String getSocketUrl() {
        if (!TextUtils.isEmpty(region)) {
            return getContext().getString(R.string.region_websocket_url, region);
        } else {
            return websocket_url;
        }
    }

    @NonNull
    @Override
    public String getSocketUrlSuffixOnly(){
        return getContext().getString(R.string.websocket_url_suffix);
    }

    @NonNull
    @Override
    public String getTelemetryServerUrl() {
        return telemetry;
    }
}
