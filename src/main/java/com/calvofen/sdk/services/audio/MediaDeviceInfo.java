/*
 * Holds a MediaDevice's id, name, type and connection states as they were at construction, next to
 * a reference to the device itself. DefaultDeviceListDispatcher compares these stored states with
 * the live device's states to detect transitions. It hands the live device, not this snapshot, to
 * its listener.
 */
package com.calvofen.sdk.services.audio;

import com.calvofen.audio2.devices.MediaDevice;
import com.calvofen.audio2.devices.description.ConnectionState;
import com.calvofen.audio2.devices.description.DeviceType;
import com.calvofen.audio2.devices.description.LastConnectionStateType;

public class MediaDeviceInfo {
    private final String id, name;
    private final DeviceType deviceType;
    private final ConnectionState connectionState;
    private final LastConnectionStateType lastConnectionStateType;
    private final ConnectionState platformConnectionState;
    private final MediaDevice holder;

    /**
     * Each field is read once here and never reassigned, so the values stay fixed even if the
     * device later reports other states.
     */
    protected MediaDeviceInfo(MediaDevice holder) {
        this.connectionState = holder.connectionState();
        this.lastConnectionStateType = holder.lastConnectionStateType();
        this.platformConnectionState = holder.platformConnectionState();
        this.id = holder.id();
        this.name = holder.name();
        this.deviceType = holder.deviceType();
        this.holder = holder;
    }

    public ConnectionState connectionState() {
        return connectionState;
    }

    public DeviceType deviceType() {
        return deviceType;
    }

    public String id() {
        return id;
    }

    /**
     * Package-private, so only the audio package can reach the live device behind the snapshot.
     */
    MediaDevice mediaDevice() {
        return holder;
    }

    public String name() {
        // Falls back to the id when the name is null; toString uses the raw field and prints null
        // instead.
        return null != this.name ? this.name : id();
    }

    public ConnectionState platformConnectionState() {
        return platformConnectionState;
    }

    @Override
    public String toString() {
        return "MediaDeviceInfo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", deviceType=" + deviceType +
                ", connectionState=" + connectionState +
                ", lastConnectionStateType=" + lastConnectionStateType +
                ", platformConnectionState=" + platformConnectionState +
                '}';
    }
}
