/*
 * Compares each incoming device list with a snapshot taken on the previous call and reports the
 * differences, matched by device id, to an optional DeviceListDispatcher. Reported differences are
 * devices added, devices removed, devices that newly became disconnected and devices that newly
 * became connected. The snapshot holds MediaDeviceInfo copies of each device's state, so a change
 * of state on the same device can be detected. On the first call every device is reported as
 * added.
 */
package com.calvofen.sdk.services.audio;

import com.calvofen.audio2.devices.MediaDevice;
import com.calvofen.audio2.devices.description.ConnectionState;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.utils.Map;

import java.util.List;

public class DefaultDeviceListDispatcher {

    private final static CalvofenLogger Logger = new CalvofenLogger(DefaultDeviceListDispatcher.class.getSimpleName());
    private List<MediaDeviceInfo> lastMediaDevices;
    /**
     * Can be null, as DefaultDeviceSelectionPolicy constructs it; every callback below is guarded.
     */
    private DeviceListDispatcher dispatcher;

    public DefaultDeviceListDispatcher(DeviceListDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public boolean dispatch(List<MediaDevice> mediaDevices) {
        boolean changed = false;

        if (null != lastMediaDevices) {
            // Devices whose id is absent from the previous snapshot count as newly added.
            List<MediaDeviceInfo> created = Map.map(Map.filter(mediaDevices, device -> null == Map.find(lastMediaDevices, mediaDeviceInfo -> mediaDeviceInfo.id().equals(device.id()))), device -> {
                MediaDeviceInfo i = new MediaDeviceInfo(device);
                Logger.i("ADDED DEVICES: " + i);
                if (null != dispatcher)
                    dispatcher.onDeviceAdded(i.mediaDevice());
                return i;
            });

            List<MediaDeviceInfo> removed = Map.map(Map.filter(lastMediaDevices, info -> null == Map.find(mediaDevices, device -> info.id().equals(device.id()))), deviceInfo -> {
                Logger.i("REMOVED DEVICES: " + deviceInfo);
                if (null != dispatcher)
                    dispatcher.onDeviceRemoved(deviceInfo.mediaDevice());
                return deviceInfo;
            });

            //newly connected and disconnected devices
            List<MediaDeviceInfo> disconnected = Map.map(filterDevicesWhichAreNowInANewState(mediaDevices, lastMediaDevices, ConnectionState.DISCONNECTED), device -> {
                MediaDeviceInfo i = new MediaDeviceInfo(device);
                Logger.i("DISCONNECTED DEVICES: " + i);
                if (null != dispatcher)
                    dispatcher.onDeviceDisconnected(i.mediaDevice());
                return i;
            });
            Map.map(filterDevicesWhichAreNowInANewState(mediaDevices, lastMediaDevices, ConnectionState.CONNECTED), device -> {
                MediaDeviceInfo i = new MediaDeviceInfo(device);
                Logger.i("CONNECTED DEVICES: " + i);
                if (null != dispatcher)
                    dispatcher.onDeviceConnected(i.mediaDevice());
                return i;
            });
            // Only additions, removals and disconnections make this true. For example, a device
            // whose state goes from CONNECTING to CONNECTED fires onDeviceConnected but returns
            // false.
            changed = !(created.isEmpty() && removed.isEmpty() && disconnected.isEmpty());
        } else {
            // With no snapshot yet, there is nothing to diff against, so every device is reported
            // and the result is always true.
            for (MediaDevice device : mediaDevices) {
                Logger.i("ADDED DEVICES: " + device.toString());
                if (null != dispatcher) {
                    dispatcher.onDeviceAdded(device);
                }
            }
            changed = true;
        }

        // The snapshot is replaced after diffing, so each call compares against the list from the
        // immediately previous call.
        lastMediaDevices = Map.map(mediaDevices, MediaDeviceInfo::new);

        return changed;
    }

    List<MediaDevice> filterDevicesWhichAreNowInANewState(List<MediaDevice> devices, List<MediaDeviceInfo> mediaDeviceInfos, final ConnectionState state) {
        return Map.filter(devices, device -> {
            MediaDeviceInfo info = Map.find(mediaDeviceInfos, mediaDeviceInfo -> mediaDeviceInfo.id().equals(device.id()));
            // Devices missing from the snapshot are excluded here because they were already
            // reported as added.
            if (null == info) return false;

            boolean new_state = state == device.connectionState();

            // A device matches only on a transition into the state, for example a stored
            // DISCONNECTED changing to CONNECTED in the CONNECTED pass. A device that stays
            // CONNECTED does not match.
            if (new_state && state != info.connectionState()) {
                return true;
            } else {
                return false;
            }
        });
    }
}
