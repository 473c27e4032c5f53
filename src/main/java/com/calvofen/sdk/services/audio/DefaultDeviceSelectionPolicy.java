package com.calvofen.sdk.services.audio;

import com.calvofen.audio2.devices.MediaDevice;
import com.calvofen.audio2.devices.description.ConnectionState;
import com.calvofen.audio2.devices.description.DeviceType;
import com.calvofen.audio2.devices.description.LastConnectionStateType;
import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.media.audio.SoundManager;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.utils.AudioUtils;
import com.calvofen.sdk.utils.Map;
import com.calvofen.sdk.utils.Opt;

import java.util.List;

public class DefaultDeviceSelectionPolicy implements DeviceSelectionPolicy {
    private final static CalvofenLogger Logger = new CalvofenLogger(DefaultDeviceSelectionPolicy.class.getSimpleName());
    private final SoundManager soundManager;

    private DefaultDeviceListDispatcher listDispatcher;

    public DefaultDeviceSelectionPolicy(SoundManager soundManager) {
        this.soundManager = soundManager;
        // With a null dispatcher, no callbacks fire. The dispatcher here only detects whether the
        // list changed.
        this.listDispatcher = new DefaultDeviceListDispatcher(null);
    }

    //specifics for this class
    private boolean speakerMode = true;
    private MediaDevice manuallySelectedDevice;
    private boolean hasManuallySelectedDevice() {
        return null != manuallySelectedDevice;
    }

    @Override
    public Promise<MediaDevice> getInitialMediaDevice(ConferenceService service, LocalAudio localAudio) {
        // If enumeration fails, the error is printed and the returned promise is rejected with it.
        return new Promise<>(solver -> localAudio.enumerateDevices()
                .then(mediaDevices -> solver.resolve(whichDeviceToConnect(mediaDevices, true)))
                .error(error -> {
                    error.printStackTrace();
                    solver.reject(error);
                }));
    }

    @Override
    public MediaDevice getManuallySelectedDevice() {
        return manuallySelectedDevice;
    }

    @Override
    public boolean isDefaultSpeakerMode() {
        return speakerMode;
    }

    @Override
    public void setDefaultSpeakerMode(boolean speakerMode) {
        this.speakerMode = speakerMode;
    }

    @Override
    public void setManuallySelectedDevice(MediaDevice device) {
        manuallySelectedDevice = device;
    }

    @Override
    public boolean updateMediaDevices(List<MediaDevice> devices) {
        boolean changed = listDispatcher.dispatch(devices);

        //if the listener didn't dispatch, then we return.
        if (!changed) return false;

        boolean disconnected = false;

        /**
         * if the device was disconnected, then let's clean the manual selection
         */
        if (hasManuallySelectedDevice()) {
            // Non-short-circuit | evaluates all four checks. Either the platform state or the SDK
            // state being DISCONNECTED or DISCONNECTING clears the manual choice.
            disconnected = ConnectionState.DISCONNECTED.equals(manuallySelectedDevice.platformConnectionState())
                    | ConnectionState.DISCONNECTING.equals(manuallySelectedDevice.platformConnectionState())
                    | ConnectionState.DISCONNECTED.equals(manuallySelectedDevice.connectionState())
                    | ConnectionState.DISCONNECTING.equals(manuallySelectedDevice.connectionState());
        }

        if (disconnected) {
            Logger.d("Manually selected device disconnected clearing " + manuallySelectedDevice);
            manuallySelectedDevice = null;
        }

        // True whenever the list changed, whether or not the manual selection was cleared.
        return true;
    }

    /**
     * Which device to connect
     * Will prioritize bluetooth device, then wired headset, then fallbacks on speakers
     *
     * @param devices the working set of devices.
     * @param startUp true when choosing the initial device
     * @return null if nothing should be connected.
     */
    @Override
    public MediaDevice whichDeviceToConnect(List<MediaDevice> devices, boolean startUp) {
        // After startup, a manual choice blocks automatic routing. At startup it is ignored.
        if (!startUp && hasManuallySelectedDevice()) {
            return null;
        }

        MediaDevice current = null;
        // to store if a device is still connecting
        boolean hasConnecting = false;

        // we parse the devices to get the current and connecting states
        for (MediaDevice device : devices) {
            switch (device.connectionState()) {
                case CONNECTING:
                    hasConnecting = true;
                    break;
                case CONNECTED:
                    // A connected NORMAL_MEDIA device never counts as current. If several qualify,
                    // the last one in the list wins.
                    if (!DeviceType.NORMAL_MEDIA.equals(device.deviceType()))
                        current = device;
                    break;
                case DISCONNECTED:
                case DISCONNECTING:
                default:
                    break;
            }
        }

        //a device the platform reports as disconnected is not considered current
        if (null != current && ConnectionState.DISCONNECTED.equals(current.platformConnectionState()))
            current = null;

        Logger.d("current ? " + current + " hasConnecting ? " + hasConnecting);

        //we have a connecting device, let's ignore others updates
        if (hasConnecting) {
            Logger.d("has connecting in progress");
            // Returning null while a connection is in progress avoids starting a second route
            // change on top of it.
            return null;
        }

        //connect speaker is default
        DeviceType current_device = Opt.of(current).then(MediaDevice::deviceType).or(DeviceType.INTERNAL_SPEAKER);

        //bluetooth devices
        List<MediaDevice> bluetooth = AudioUtils.ofType(soundManager, devices, DeviceType.BLUETOOTH);
        //wired devices
        List<MediaDevice> wired = AudioUtils.ofType(soundManager, devices, DeviceType.WIRED_HEADSET);

        //speakers to check
        List<MediaDevice> external = AudioUtils.ofType(soundManager, devices, DeviceType.EXTERNAL_SPEAKER);
        List<MediaDevice> internal = AudioUtils.ofType(soundManager, devices, DeviceType.INTERNAL_SPEAKER);

        // Example: speakerMode true looks for EXTERNAL_SPEAKER, and false looks for
        // INTERNAL_SPEAKER.
        DeviceType lookForDeviceType = (speakerMode ? DeviceType.EXTERNAL_SPEAKER : DeviceType.INTERNAL_SPEAKER);

        // mediaDevice_found is only ever the requested speaker type or the internal-speaker
        // fallback, or null when neither is in the list.
        MediaDevice mediaDevice_found = Map.find(devices, candidate -> lookForDeviceType.equals(candidate.deviceType()));
        if (null == mediaDevice_found) {
            mediaDevice_found = Map.find(devices, candidate -> DeviceType.INTERNAL_SPEAKER.equals(candidate.deviceType()));
        }

        boolean bluetooth_chosen = DeviceType.BLUETOOTH.equals(Opt.of(mediaDevice_found).then(MediaDevice::deviceType).orNull());
        boolean wired_headset_chosen = DeviceType.WIRED_HEADSET.equals(Opt.of(mediaDevice_found).then(MediaDevice::deviceType).orNull());
        boolean internal_speaker_chosen = DeviceType.INTERNAL_SPEAKER.equals(Opt.of(mediaDevice_found).then(MediaDevice::deviceType).orNull());

        MediaDevice required_device = null;

        // At startup every bluetooth device qualifies. Later, only one that is DISCONNECTED after
        // a PROGRAMMATIC change qualifies. In both cases the last match in the list wins.
        for (MediaDevice device : bluetooth) {
            //if we're not at startup, then bluetooth must be programmatic
            if (Boolean.TRUE == startUp || (ConnectionState.DISCONNECTED.equals(device.connectionState()) && LastConnectionStateType.PROGRAMMATIC.equals(device.lastConnectionStateType()))) {
                //this is our device
                required_device = device;
            }
        }

        // Bluetooth is considered only when the current device is neither bluetooth nor a wired
        // headset.
        if (!DeviceType.BLUETOOTH.equals(current_device) && !DeviceType.WIRED_HEADSET.equals(current_device) && null != required_device) {
            //the current device is not a bluetooth one
            //the required device is a bluetooth one, check the chosen device is not a headset

            if (bluetooth_chosen) {
                //one of them is a bluetooth one, don't connect
                required_device = null;
            }
        } else if (!DeviceType.BLUETOOTH.equals(current_device) && !DeviceType.WIRED_HEADSET.equals(current_device) && wired.size() != 0) {
            // A wired headset takes over from any speaker. The first one in the list is used.
            if (!bluetooth_chosen && !wired_headset_chosen) {
                //the current device is not a bluetooth one, nor a wired headset
                //there is no current device and we have a wired headset

                //just use the headset as first priority no matter what
                required_device = wired.get(0);
            } else {

                //Both device is not speaker, do nothing
                required_device = null;
            }
        } else {
            // Reached when the current device is already bluetooth or wired, or when nothing
            // better exists. The speaker step below also keeps the current device.
            required_device = null;
        }

        // Speakers are only a fallback when nothing qualifying is connected.
        if (null == required_device && null != mediaDevice_found) {
            Logger.d("connecting to a default device ? ");

            if (null != current) {
                Logger.d("have a current device");
                //there's a current device, do nothing
                required_device = null;
            } else {
                //there's no current devices, then let's connect no matter what

                if (!internal_speaker_chosen && !external.isEmpty()) {
                    //we have a chosen device
                    Logger.d("connecting to external speaker");
                    // External wins unless the lookup settled on the internal speaker, as with
                    // speakerMode false or no external speaker present.
                    required_device = external.get(0);
                } else if (!internal.isEmpty()) {
                    Logger.d("connecting to internal speaker");
                    //we have a chosen device
                    required_device = internal.get(0);
                }
            }
        }

        // Null means keep the current routing.
        return required_device;
    }
}
