/*
 * Keeps a model of the available communications audio devices (built-in earpiece and speaker,
 * wired headset or headphones, USB, Bluetooth SCO), picks which one carries audio, applies that
 * choice through the OS speakerphone and SCO switches, and publishes the device list to observers.
 * Plug, USB and Bluetooth events update the device fields under mMutex, setCurrentDevice
 * re-derives the route, and updateDeviceList yields a list only when it differs from the last one
 * published; that list is then sent to observers after the lock is released. startObserving must
 * run before pauseAudio or resumeAudio, because it creates mMediaRouteFallback and schedules a
 * task that re-checks the OS route every 500 ms. Routes reach the OS only while not paused, and
 * destroy sets mDestroyed, which most entry points check before and after taking the lock.
 */
package com.zalsalin.voice.devicemanagement.devices;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.media.AudioFormat;
import android.util.Log;

import com.zalsalin.voice.devicemanagement.NLog;
import com.zalsalin.voice.devicemanagement.common.BluetoothHeadsetConnectionState;
import com.zalsalin.voice.devicemanagement.common.BluetoothScoAudioState;
import com.zalsalin.voice.devicemanagement.common.MediaRouteFallbackToDefault;
import com.zalsalin.voice.devicemanagement.common.Observable;
import com.zalsalin.voice.devicemanagement.common.Observer;
import com.zalsalin.voice.devicemanagement.common.OsAudioManagerHelperBase;
import com.zalsalin.voice.devicemanagement.common.OsBluetoothHelperBase;
import com.zalsalin.voice.devicemanagement.common.OsPermissionHelper;
import com.zalsalin.voice.devicemanagement.common.OsUsbDevice;
import com.zalsalin.voice.devicemanagement.common.WiredHeadsetPlugState;
import com.zalsalin.voice.devicemanagement.utils.Task;
import com.zalsalin.voice.devicemanagement.utils.Utils;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class AudioDevicesManagerBase extends Observable<List<AudioDeviceInfo>> {

    /**
     * Result codes of setAudioRoute: APPLIED when the route changed and observers were notified,
     * NOT_APPLIED when destroyed, when the type has no device or when that device is already the
     * route, and FAILED when the route changed but the rebuilt device list equals the last one, so
     * nothing was notified.
     */
    public static final int AUDIO_ROUTE_APPLIED = 0;
    public static final int AUDIO_ROUTE_NOT_APPLIED = -1;
    public static final int FAILED_TO_APPLY_AUDIO_ROUTE = -2;
    /**
     * Fallback modes: DEFAULT is resolved to EARPIECE or SPEAKERPHONE depending on whether an
     * earpiece device exists, and SPEAKERPHONE makes route detection replace the earpiece with the
     * speaker.
     */
    protected static final int FALLBACK_DEVICE_DEFAULT = 0;
    protected static final int FALLBACK_DEVICE_EARPIECE = 1;
    protected static final int FALLBACK_DEVICE_SPEAKERPHONE = 2;
    /**
     * Id given to devices that have no platform id: the built-ins and Bluetooth headsets built
     * from a BluetoothDevice, so such headsets all share the same input and output ids.
     */
    protected static final int UNKNOWN_DEVICE_ID = 0;
    private static final String TAG = "AudioDevicesManagerBase";
    /**
     * First poll of the route monitor runs 500 ms after startObserving; each later poll starts 500
     * ms after the previous one finishes, because the task uses a fixed delay.
     */
    private static final long CHECK_AUDIO_ROUTE_TASK_INIT_DELAY_MILLIS = 500L;
    private static final long CHECK_AUDIO_ROUTE_TASK_INTERVAL_MILLIS = 500L;
    // system monitor
    protected final Context mContext;
    protected final NLog mLog;
    protected final ScheduledExecutorService mExecutor;
    protected final OsPermissionHelper mOsPermissionHelper;
    /**
     * Key under which observers are registered with the OS helpers in startObserving and removed
     * again in stopObserving.
     */
    protected final Object mToken = new Object();
    /**
     * Guards the device fields, the current route, the pause flags and mLastDeviceList; observers
     * are notified after it is released.
     */
    protected final Object mMutex = new Object();
    private final OsAudioManagerHelperBase mOsAudioManagerHelperBase;
    private final OsBluetoothHelperBase mOsBluetoothHelperBase;
    // audio devices
    protected volatile BluetoothHeadset mBluetoothHeadsetProfile;
    protected volatile AudioDeviceInfo mBuiltInEarpieceDevice;
    protected volatile AudioDeviceInfo mBuiltInSpeakerDevice;
    protected volatile AudioDeviceInfo mWiredHeadsetDevice;
    protected volatile AudioDeviceInfo mWiredHeadphonesDevice;
    protected volatile AudioDeviceInfo mBluetoothHeadsetDevice;
    protected volatile AudioDeviceInfo mUsbDevice;
    /**
     * Handle of the periodic route monitor; null until startObserving schedules it, cancelled in
     * stopObserving.
     */
    protected ScheduledFuture mMonitorAudioRouteTask;
    // state
    protected volatile List<AudioDeviceInfo> mLastDeviceList = Utils.emptyList();
    protected volatile boolean mDestroyed = false;
    /**
     * Route chosen for use; kept while audio is paused so that resumeAudio can apply it again.
     */
    protected AudioDeviceInfo mCurrentAudioRoute = null;
    protected int mFallbackDevice = FALLBACK_DEVICE_DEFAULT;
    /**
     * Both flags start true, so audio counts as paused until a resume call clears at least one
     * direction.
     */
    protected boolean mInputPaused = true;
    protected boolean mOutputPaused = true;
    /**
     * When true, pause, resume and destroy leave the OS speakerphone and SCO state alone.
     */
    protected boolean m_external_device_change_mode;
    /**
     * Created in startObserving; pauseAudio and resumeAudio stop and start its observation, so
     * they need startObserving to have run.
     */
    protected MediaRouteFallbackToDefault mMediaRouteFallback;

    /**
     * Every argument except the mode flag must be non-null; construction records collaborators
     * only and starts no monitoring.
     */
    public AudioDevicesManagerBase(Context context, NLog log, OsAudioManagerHelperBase audioManagerHelper,
                                   OsBluetoothHelperBase osOsBluetoothHelperBase, boolean external_device_change_mode,
                                   ScheduledExecutorService executor) {
        this.mContext = Objects.requireNonNull(context);
        this.mLog = Objects.requireNonNull(log);
        this.mOsAudioManagerHelperBase = Objects.requireNonNull(audioManagerHelper);
        this.mOsBluetoothHelperBase = Objects.requireNonNull(osOsBluetoothHelperBase);
        this.m_external_device_change_mode = external_device_change_mode;
        // monitoring
        this.mExecutor = Objects.requireNonNull(executor);
        mOsPermissionHelper = new OsPermissionHelper(context);
    }

    /**
     * Adds at most one of wired headset, wired headphones, USB or earpiece (the first non-null in
     * that order), then the speaker and the Bluetooth headset. Example: a plugged headset, a
     * speaker and an earpiece give [headset, speaker], because the earpiece is left out.
     */
    private List<AudioDeviceInfo> buildAvailableDeviceList() {
        List<AudioDeviceInfo> deviceList = Utils.emptyList();
        if (mWiredHeadsetDevice != null) {
            deviceList.add(mWiredHeadsetDevice);
        } else if (mWiredHeadphonesDevice != null) {
            deviceList.add(mWiredHeadphonesDevice);
        } else if (mUsbDevice != null) {
            deviceList.add(mUsbDevice);
        } else if (this.mBuiltInEarpieceDevice != null) {
            deviceList.add(this.mBuiltInEarpieceDevice);
        }

        if (this.mBuiltInSpeakerDevice != null) {
            deviceList.add(this.mBuiltInSpeakerDevice);
        }
        if (this.mBluetoothHeadsetDevice != null) {
            deviceList.add(this.mBluetoothHeadsetDevice);
        }
        return Utils.deepCopy(deviceList);
    }

    /**
     * Built-in endpoints use mono input and output, the unknown id and start inactive.
     */
    protected static AudioDeviceInfo createBuiltInEarpiece() {
        return new AudioDeviceInfo()
                .setName("Earpiece")
                .setType(android.media.AudioDeviceInfo.TYPE_BUILTIN_EARPIECE)
                .setInputId(UNKNOWN_DEVICE_ID)
                .setOutputId(UNKNOWN_DEVICE_ID)
                .setIsActive(false)
                .setInputChannelLayout(new AudioDeviceInfo.ChannelLayout(1,
                        AudioFormat.CHANNEL_IN_MONO))
                .setOutputChannelLayout(new AudioDeviceInfo.ChannelLayout(1,
                        AudioFormat.CHANNEL_OUT_MONO));

    }

    protected static AudioDeviceInfo createBuiltInSpeaker() {
        return new AudioDeviceInfo()
                .setName("Speakerphone")
                .setType(android.media.AudioDeviceInfo.TYPE_BUILTIN_SPEAKER)
                .setInputId(UNKNOWN_DEVICE_ID)
                .setOutputId(UNKNOWN_DEVICE_ID)
                .setIsActive(false)
                .setInputChannelLayout(new AudioDeviceInfo.ChannelLayout(1,
                        AudioFormat.CHANNEL_IN_MONO))
                .setOutputChannelLayout(new AudioDeviceInfo.ChannelLayout(1,
                        AudioFormat.CHANNEL_OUT_MONO));

    }

    /**
     * Returns the first active device in a fixed order and throws when none is active;
     * monitorAudioRouteChanges catches that exception, so such a poll only logs an error.
     */
    private AudioDeviceInfo getActiveDevice() {
        if (mBuiltInEarpieceDevice != null && mBuiltInEarpieceDevice.isActive()) {
            return mBuiltInEarpieceDevice;
        } else if (mBuiltInSpeakerDevice != null && mBuiltInSpeakerDevice.isActive()) {
            return mBuiltInSpeakerDevice;
        } else if (mWiredHeadsetDevice != null && mWiredHeadsetDevice.isActive()) {
            return mWiredHeadsetDevice;
        } else if (mWiredHeadphonesDevice != null && mWiredHeadphonesDevice.isActive()) {
            return mWiredHeadphonesDevice;
        } else if (mBluetoothHeadsetDevice != null && mBluetoothHeadsetDevice.isActive()) {
            return mBluetoothHeadsetDevice;
        } else if (mUsbDevice != null && mUsbDevice.isActive()) {
            return mUsbDevice;
        }
        throw new IllegalStateException("No device is selected. The state is not allowed.");
    }

    /**
     * Periodic poll on the executor that notices route changes made outside this class. It
     * compares the device marked active with the route derived from OS state and adopts the OS
     * route when they differ. Example: the user enables the speakerphone elsewhere while the
     * earpiece is active; findCurrentAudioRoute returns the speaker, so the speaker becomes active
     * and mCurrentAudioRoute. It does nothing while paused.
     */
    private void monitorAudioRouteChanges() {
        if (mDestroyed) {
            return;
        }
        List<AudioDeviceInfo> listToNotify = null;
        synchronized (mMutex) {
            // Checked again under the lock, because destroy may have run between the first check
            // and acquiring mMutex.
            if (mDestroyed) {
                return;
            }
            if (!isPaused()) {
                try {
                    AudioDeviceInfo newAudioRoute = findCurrentAudioRoute();
                    boolean deviceChanged = !getActiveDevice().equals(newAudioRoute);
                    if (deviceChanged) {
                        if (newAudioRoute != null) {
                            if (mFallbackDevice == FALLBACK_DEVICE_SPEAKERPHONE) {
                                mLog.i(TAG, "Audio route change detected. New audio route " + newAudioRoute);
                                if (newAudioRoute.isTypeBuiltinEarpiece()) {
                                    mLog.i(TAG, "Fallback to speakerphone");
                                    // mMutex is already held here; Java monitors are reentrant, so
                                    // setAudioRoute takes it again without blocking.
                                    setAudioRoute(android.media.AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, null, null);
                                    newAudioRoute = findDeviceByType(android.media.AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);
                                }
                            }
                            // Marks the new route active so that the next poll compares equal and
                            // does not detect the same change again.
                            setActiveDevice(newAudioRoute.type());
                            this.mCurrentAudioRoute = newAudioRoute;
                        }
                        // Runs whenever a difference was seen, even when the new route is null, so
                        // that device list changes are still published.
                        listToNotify = updateDeviceList();
                    }
                } catch (Exception e) {
                    mLog.e(TAG, e.toString());
                }
            }
        }
        if (listToNotify != null) {
            // Notified outside mMutex so observer callbacks do not run while holding the lock.
            notifyDeviceList(listToNotify);
        }
    }

    /**
     * Follows the Bluetooth SCO audio link. The sticky broadcast delivered at registration is
     * ignored. CONNECTED turns SCO use on only if an SCO start had been requested; DISCONNECTED
     * turns SCO off and stops it under the same condition. The connected flag on the helper is
     * updated before the lock is taken, and other states change nothing.
     */
    private void onBluetoothScoAudioStateChanged(BluetoothScoAudioState state) {
        if (mDestroyed) {
            return;
        }
        if (state.isInitialStickyBroadcast()) {
            // immediately notified about current state
            return;
        }
        mLog.i(TAG, "On Bluetooth SCO audio state changed. state=" + state);
        switch (state.state()) {
            case CONNECTED: {
                mOsBluetoothHelperBase.setBluetoothScoAudioConnected(true);
                synchronized (mMutex) {
                    if (mDestroyed) {
                        return;
                    }
                    if (mOsBluetoothHelperBase.isBluetoothScoStarted()) {
                        // SCO port is open. Use it for communications audio.
                        mLog.d(TAG, "Request use of Bluetooth SCO headset for communications");
                        mOsBluetoothHelperBase.setBluetoothScoOn(true);
                    }
                }
                break;
            }

            case DISCONNECTED: {
                mOsBluetoothHelperBase.setBluetoothScoAudioConnected(false);
                synchronized (mMutex) {
                    if (mDestroyed) {
                        return;
                    }
                    if (mOsBluetoothHelperBase.isBluetoothScoStarted()) {
                        // SCO port is closed. Use another audio device for communications.
                        mLog.d(TAG, "Request turn off Bluetooth SCO headset for communications");
                        mOsBluetoothHelperBase.setBluetoothScoOn(false);
                        mOsBluetoothHelperBase.stopBluetoothSco();
                    }
                }
                break;
            }
        }
    }

    /**
     * The microphone flag decides between headset and headphones type; input is mono and output
     * stereo.
     */
    private static AudioDeviceInfo toAudioDevice(WiredHeadsetPlugState state) {
        return new AudioDeviceInfo()
                .setType(state.hasMicrophone() ? android.media.AudioDeviceInfo.TYPE_WIRED_HEADSET
                        : android.media.AudioDeviceInfo.TYPE_WIRED_HEADPHONES)
                .setName(state.getName())
                .setInputId(state.getInputDeviceId())
                .setOutputId(state.getOutputDeviceId())
                .setInputDevice(state.getInputDevice())
                .setOutputDevice(state.getOutputDevice())
                .setIsActive(false)
                .setInputChannelLayout(new AudioDeviceInfo.ChannelLayout(1,
                        AudioFormat.CHANNEL_IN_MONO))
                .setOutputChannelLayout(new AudioDeviceInfo.ChannelLayout(2,
                        AudioFormat.CHANNEL_OUT_STEREO));
    }

    /**
     * Requires API 23 for the platform device ids; the name comes from the output device, and both
     * real ids are stored, which lets disconnect handling tell headsets apart.
     */
    @TargetApi(23)
    private static AudioDeviceInfo toBluetoothAudioDevice(android.media.AudioDeviceInfo outputDevice,
                                                          android.media.AudioDeviceInfo inputDevice) {
        return new AudioDeviceInfo()
                .setName(outputDevice.getProductName().toString())
                .setType(android.media.AudioDeviceInfo.TYPE_BLUETOOTH_SCO)
                .setInputId(inputDevice.getId())
                .setOutputId(outputDevice.getId())
                .setInputDevice(inputDevice)
                .setOutputDevice(outputDevice)
                .setIsActive(false)
                .setInputChannelLayout(new AudioDeviceInfo.ChannelLayout(1,
                        AudioFormat.CHANNEL_IN_MONO))
                .setOutputChannelLayout(new AudioDeviceInfo.ChannelLayout(1,
                        AudioFormat.CHANNEL_OUT_MONO));
    }

    /**
     * Observers added after destroy are silently ignored.
     */
    @Override
    public synchronized void addObserver(Object tag, Observer<List<AudioDeviceInfo>> observer) {
        if (mDestroyed) {
            // No need to assert. The method can be called after destroy was called.
            return;
        }
        super.addObserver(tag, observer);
    }

    /**
     * Holds both this object's monitor and mMutex. Setting mDestroyed first makes handlers that
     * are waiting for mMutex return once they get it. Unless the external mode is set, the OS
     * route is released, and the published list is cleared.
     */
    protected synchronized void destroy() {
        synchronized (mMutex) {
            mDestroyed = true;
            mLog.i(TAG, "Destroying");
            super.removeAllObservers();
            if (!m_external_device_change_mode) {
                mOsBluetoothHelperBase.setBluetoothScoAudioConnected(false);
                setActualRoute(null);
            }
            this.mLastDeviceList = Utils.emptyList();
        }
    }

    /**
     * Builds an indented multi-line description in which every nested block is indented one extra
     * tabIncrement and absent devices print as "null".
     */
    public String dump(String tab, String tabIncrement) {
        StringBuilder builder = new StringBuilder();
        builder.append(tab).append("mToken: ").append(mToken.toString()).append('\n');
        builder.append(tab).append("mExecutor: ").append(mExecutor.toString()).append('\n');
        builder.append(tab).append("mDestroyed: ").append(mDestroyed).append('\n');
        builder.append(tab).append("LastDeviceList: ").append('\n');
        builder.append(tab).append("{").append('\n');
        for (AudioDeviceInfo device : mLastDeviceList) {
            builder.append(tab + tabIncrement).append("{").append('\n');
            builder.append(device.dump(tab + tabIncrement + tabIncrement, tabIncrement)).append('\n');
            builder.append(tab + tabIncrement).append("}").append('\n');
        }
        builder.append(tab).append("}").append('\n');
        builder.append(tab).append("mBuiltInEarpieceDevice:").append('\n');
        builder.append(tab).append("{").append('\n');
        builder.append(mBuiltInEarpieceDevice == null ? "null" : mBuiltInEarpieceDevice.dump(tab + tabIncrement, tabIncrement)).append('\n');
        builder.append(tab).append("}").append('\n');
        builder.append(tab).append("mBuiltInSpeakerDevice:").append('\n');
        builder.append(tab).append("{").append('\n');
        builder.append(mBuiltInSpeakerDevice != null ? mBuiltInSpeakerDevice.dump(tab + tabIncrement, tabIncrement) : "null").append('\n');
        builder.append(tab).append("}").append('\n');
        builder.append(tab).append("OsAudioManagerHelper: ").append('\n');
        builder.append(tab).append("{").append('\n');
        builder.append(mOsAudioManagerHelperBase.dump(tab + tabIncrement, tabIncrement)).append('\n');
        builder.append(tab).append("}").append('\n');
        builder.append(tab).append("OsBluetoothHelper: ").append('\n');
        builder.append(tab).append("{").append('\n');
        builder.append(mOsBluetoothHelperBase.dump(tab + tabIncrement, tabIncrement)).append('\n');
        builder.append(tab).append("}").append('\n');
        builder.append(tab).append("Monitor Audio Route Task: ").append('\n');
        builder.append(tab).append("{").append('\n');
        builder.append(tab + tabIncrement).append(String.valueOf(mMonitorAudioRouteTask)).append('\n');
        builder.append(tab).append("}").append('\n');
        return builder.toString();
    }

    /**
     * Derives the route from OS state in priority order: speakerphone on, then the Bluetooth
     * headset if its audio link is connected, then wired headset, headphones, USB, earpiece and
     * finally the speaker. Example: a known headset whose SCO audio is not connected, plus plugged
     * headphones, gives the headphones. The result can be null when the chosen field is null.
     */
    protected AudioDeviceInfo findCurrentAudioRoute() {
        return mOsAudioManagerHelperBase.getSpeakerphoneOnState() ? mBuiltInSpeakerDevice :
                mBluetoothHeadsetDevice != null && mOsBluetoothHelperBase.isBluetoothAudioConnected() ? mBluetoothHeadsetDevice :
                        mWiredHeadsetDevice != null ? mWiredHeadsetDevice :
                                mWiredHeadphonesDevice != null ? mWiredHeadphonesDevice :
                                       mUsbDevice != null ? mUsbDevice :
                                           mBuiltInEarpieceDevice != null ? mBuiltInEarpieceDevice : mBuiltInSpeakerDevice;
    }

    /**
     * Returns null for an absent device or for a type this class does not model.
     */
    protected AudioDeviceInfo findDeviceByType(int audioRouteType) {
        switch (audioRouteType) {
            case android.media.AudioDeviceInfo.TYPE_WIRED_HEADSET:
                return mWiredHeadsetDevice;
            case android.media.AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                return mWiredHeadphonesDevice;
            case android.media.AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                return mBluetoothHeadsetDevice;
            case android.media.AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
                return mBuiltInEarpieceDevice;
            case android.media.AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
                return mBuiltInSpeakerDevice;
            case android.media.AudioDeviceInfo.TYPE_USB_DEVICE:
                return mUsbDevice;
        }
        return null;
    }

    /**
     * Returns a copy taken under the lock, and an empty list instead of null.
     */
    protected List<AudioDeviceInfo> getDevices() {
        synchronized (mMutex) {
            List<AudioDeviceInfo> list = Utils.deepCopy(mLastDeviceList);
            if (list == null) {
                list = Utils.emptyList();
            }
            return list;
        }
    }

    public int getFallbackDevice() {
        return this.mFallbackDevice;
    }

    /**
     * Updates only mBluetoothHeadsetDevice, without locking, route selection or notification,
     * which is left to the caller. A disconnect clears the field only if it is already null or the
     * event's device matches it by type and both ids; other states are ignored.
     */
    protected void handleBluetoothHeadsetConnectionStateChanged(BluetoothHeadsetConnectionState state) {
        if (state == null) {
            return;
        }
        switch (state.state()) {

            case CONNECTED: {
                if (state.bluetoothDevice() != null) {
                    mBluetoothHeadsetDevice = toBluetoothAudioDevice(state.bluetoothDevice());
                } else {
                    mBluetoothHeadsetDevice = toBluetoothAudioDevice(state.sinkDevice(), state.sourceDevice());
                }
                break;
            }

            case DISCONNECTED: {
                AudioDeviceInfo deviceInBluetoothStateChangeCallback;
                if (state.bluetoothDevice() != null) {
                    deviceInBluetoothStateChangeCallback = toBluetoothAudioDevice(state.bluetoothDevice());
                } else {
                    deviceInBluetoothStateChangeCallback = toBluetoothAudioDevice(state.sinkDevice(), state.sourceDevice());
                }
                if (mBluetoothHeadsetDevice == null ||
                        deviceInBluetoothStateChangeCallback.type() == mBluetoothHeadsetDevice.type() &&
                                deviceInBluetoothStateChangeCallback.inputId() == mBluetoothHeadsetDevice.inputId() &&
                                deviceInBluetoothStateChangeCallback.outputId() == mBluetoothHeadsetDevice.outputId()) {
                    mBluetoothHeadsetDevice = null;
                }
                break;
            }
        }
    }

    /**
     * A null device means no USB device is present.
     */
    protected void handleUsbDevice(OsUsbDevice device) {
        if (device != null) {
            mUsbDevice = toAudioDevice(device);
        } else {
            mUsbDevice = null;
        }
    }

    /**
     * Leaves at most one of the headset and headphones fields non-null, chosen by the microphone
     * flag; null or unplugged clears both.
     */
    protected void handleWiredHeadsetPlugState(WiredHeadsetPlugState state) {
        if (state == null || !state.isPlugged()) {
            mWiredHeadsetDevice = null;
            mWiredHeadphonesDevice = null;
        } else {
            if (state.hasMicrophone()) {
                mWiredHeadsetDevice = toAudioDevice(state);
                mWiredHeadphonesDevice = null;
            } else {
                mWiredHeadsetDevice = null;
                mWiredHeadphonesDevice = toAudioDevice(state);
            }
        }
    }

    /**
     * Init the fallback device.
     *
     * @param fallbackDevice the requested fallback device
     */
    protected void initFallbackDevice(int fallbackDevice) {
        // Unlike setFallbackDevice, an earpiece request without an earpiece is changed to
        // SPEAKERPHONE instead of rejected; any other value is stored as given.
        if (fallbackDevice == FALLBACK_DEVICE_DEFAULT) {
            if (mBuiltInEarpieceDevice == null) {
                this.mFallbackDevice = FALLBACK_DEVICE_SPEAKERPHONE;
            } else {
                this.mFallbackDevice = FALLBACK_DEVICE_EARPIECE;
            }
        } else if ((fallbackDevice == FALLBACK_DEVICE_EARPIECE) && (mBuiltInEarpieceDevice == null)) {
            this.mFallbackDevice = FALLBACK_DEVICE_SPEAKERPHONE;
        } else {
            this.mFallbackDevice = fallbackDevice;
        }
    }

    /**
     * Paused only when both directions are paused, so resuming either direction counts as running.
     */
    protected boolean isPaused() {
        return mInputPaused && mOutputPaused;
    }

    /**
     * A null list means no change and is skipped; exceptions from observers are caught and logged
     * so they never reach the event handler that triggered the notification.
     */
    protected void notifyDeviceList(List<AudioDeviceInfo> list) {
        if (mDestroyed) {
            // No need to assert. The method can be called after destroy was called.
            return;
        }
        if (list == null) {
            return;
        }
        try {
            mLog.d(TAG, "Notify a change of device list");
            notifyOnEvent(list);
        } catch (Exception e) {
            Log.w(TAG, e);
        }
    }

    /**
     * CONNECTED replaces the headset, re-derives the route and notifies. DISCONNECTING is handled
     * like DISCONNECTED: the headset is removed only if the event refers to the same device by
     * type and ids; otherwise the event is ignored and no list is published.
     */
    protected void onBluetoothHeadsetConnectionStateChanged(BluetoothHeadsetConnectionState state) {
        if (mDestroyed) {
            return;
        }
        mLog.i(TAG, "On Bluetooth headset connection state changed. state=" + state);
        switch (state.state()) {
            case CONNECTED: {
                List<AudioDeviceInfo> list;
                synchronized (mMutex) {
                    if (mDestroyed) {
                        return;
                    }
                    if (state.bluetoothDevice() != null) {
                        mBluetoothHeadsetDevice = toBluetoothAudioDevice(state.bluetoothDevice());
                    } else {
                        mBluetoothHeadsetDevice = toBluetoothAudioDevice(state.sinkDevice(), state.sourceDevice());
                    }
                    // setCurrentDevice fails only when no route can be derived; the new headset is
                    // then marked active directly.
                    if (!setCurrentDevice()) {
                        setActiveDevice(this.mBluetoothHeadsetDevice.type());
                    }
                    list = updateDeviceList();
                }
                if (list != null) {
                    notifyDeviceList(list);
                }
                break;
            }

            case DISCONNECTING:
            case DISCONNECTED: {
                List<AudioDeviceInfo> list = null;
                synchronized (mMutex) {
                    if (mDestroyed) {
                        return;
                    }
                    AudioDeviceInfo newBluetoothHeadset;
                    if (state.bluetoothDevice() != null) {
                        newBluetoothHeadset = toBluetoothAudioDevice(state.bluetoothDevice());
                    } else {
                        newBluetoothHeadset = toBluetoothAudioDevice(state.sinkDevice(), state.sourceDevice());
                    }
                    if (mBluetoothHeadsetDevice != null &&
                            (newBluetoothHeadset.type() != mBluetoothHeadsetDevice.type() ||
                                    newBluetoothHeadset.inputId() != mBluetoothHeadsetDevice.inputId() ||
                                    newBluetoothHeadset.outputId() != mBluetoothHeadsetDevice.outputId())) {
                        // the state refers to different device
                    } else {
                        mBluetoothHeadsetDevice = null;
                        setCurrentDevice();
                        list = updateDeviceList();
                    }
                }
                if (list != null) {
                    notifyDeviceList(list);
                }
                break;
            }
        }
    }

    /**
     * A null device means the USB device was removed; the route is re-derived and the list
     * published if it changed.
     */
    protected void onUsbDeviceChanged(OsUsbDevice device) {
        if (mDestroyed) {
            return;
        }
        mLog.i(TAG, "On USB device changed. device=" + device);
        List<AudioDeviceInfo> list;
        synchronized (mMutex) {
            if (mDestroyed) {
                return;
            }
            if (device != null) {
                mUsbDevice = toAudioDevice(device);
            } else {
                mUsbDevice = null;
            }
            setCurrentDevice();
            list = updateDeviceList();
        }
        if (list != null) {
            notifyDeviceList(list);
        }
    }

    /**
     * Rebuilds the wired device fields, re-derives the route and publishes the list if it changed.
     */
    protected void onWiredHeadsetPlugStateChanged(WiredHeadsetPlugState state) {
        if (mDestroyed) {
            return;
        }
        mLog.i(TAG, "On wired plug state changed. state=" + state);
        List<AudioDeviceInfo> list;
        synchronized (mMutex) {
            if (mDestroyed) {
                return;
            }
            handleWiredHeadsetPlugState(state);
            setCurrentDevice();
            list = updateDeviceList();
        }
        if (list != null) {
            notifyDeviceList(list);
        }
    }

    /**
     * Acts only when this call moves audio from running to paused; the OS route is then released
     * unless external mode is set, and the media route fallback stops. Example: with both
     * directions running, pausing INPUT does nothing here, and a later pause of OUTPUT releases
     * the route. mCurrentAudioRoute must be non-null by then, because its name is logged.
     */
    protected void pauseAudio(AudioRouteDirection direction) {
        synchronized (mMutex) {
            if (direction == AudioRouteDirection.NONE || !pauseDirection(direction)) {
                return;
            }
            Log.i(TAG, "Pausing audio route: " + mCurrentAudioRoute.name());
            if (!m_external_device_change_mode) {
                setActualRoute(null);
            }
            mMediaRouteFallback.stopObserving();
        }
    }

    /**
     * Returns true only on the running-to-paused transition; NONE changes no flag and returns
     * false.
     */
    protected boolean pauseDirection(AudioRouteDirection direction) {
        boolean prevPaused = isPaused();
        switch (direction) {
            case INPUT:
                mInputPaused = true;
                break;
            case OUTPUT:
                mOutputPaused = true;
                break;
            case INPUT_AND_OUTPUT:
                mInputPaused = true;
                mOutputPaused = true;
                break;
        }
        return !prevPaused && isPaused();
    }

    /**
     * see {@link Observable#removeObserver}
     */
    @Override
    public void removeObserver(Object tag) {
        super.removeObserver(tag);
    }

    /**
     * Acts only on the paused-to-running transition: mCurrentAudioRoute is applied to the OS
     * unless external mode is set, and the media route fallback starts observing.
     */
    protected void resumeAudio(AudioRouteDirection direction) {
        synchronized (mMutex) {
            if (direction == AudioRouteDirection.NONE || !resumeDirection(direction)) {
                return;
            }
            Log.i(TAG, "Resuming audio route: " + mCurrentAudioRoute.name());
            if (!m_external_device_change_mode) {
                setActualRoute(mCurrentAudioRoute);
            }
            mMediaRouteFallback.startObserving();
        }
    }

    /**
     * Example: both paused, resuming OUTPUT makes isPaused false and returns true; a following
     * resume of INPUT returns false because audio was already running.
     */
    protected boolean resumeDirection(AudioRouteDirection direction) {
        boolean prevSuspended = isPaused();
        switch (direction) {
            case INPUT:
                mInputPaused = false;
                break;
            case OUTPUT:
                mOutputPaused = false;
                break;
            case INPUT_AND_OUTPUT:
                mInputPaused = false;
                mOutputPaused = false;
                break;
        }
        return prevSuspended && !isPaused();
    }

    /**
     * Sets each present device active exactly when its type matches; an unmatched type leaves
     * every device inactive.
     */
    protected void setActiveDevice(int audioRouteType) {
        if (mBuiltInEarpieceDevice != null) {
            mBuiltInEarpieceDevice.setIsActive(mBuiltInEarpieceDevice.type() == audioRouteType);
        }
        if (mBuiltInSpeakerDevice != null) {
            mBuiltInSpeakerDevice.setIsActive(mBuiltInSpeakerDevice.type() == audioRouteType);
        }
        if (mWiredHeadsetDevice != null) {
            mWiredHeadsetDevice.setIsActive(mWiredHeadsetDevice.type() == audioRouteType);
        }
        if (mWiredHeadphonesDevice != null) {
            mWiredHeadphonesDevice.setIsActive(mWiredHeadphonesDevice.type() == audioRouteType);
        }
        if (mBluetoothHeadsetDevice != null) {
            mBluetoothHeadsetDevice.setIsActive(mBluetoothHeadsetDevice.type() == audioRouteType);
        }
        if (mUsbDevice != null) {
            mUsbDevice.setIsActive(mUsbDevice.type() == audioRouteType);
        }
    }

    /**
     * Speaker: SCO is stopped and switched off before the speakerphone is turned on. Bluetooth:
     * speakerphone off, SCO on, and SCO started only if its audio link is not already connected.
     * Every other device, and null, turns both speakerphone and SCO off.
     */
    protected void setActualRoute(AudioDeviceInfo info) {
        if (info != null) {
            if (info.isTypeBuiltinSpeaker()) {
                // built-in speaker
                mOsBluetoothHelperBase.stopBluetoothSco();
                mOsBluetoothHelperBase.setBluetoothScoOn(false);
                mOsAudioManagerHelperBase.setSpeakerphoneOn(true);
            } else if (info.isTypeBluetoothSco()) {
                // Bluetooth SCO headset
                mOsAudioManagerHelperBase.setSpeakerphoneOn(false);
                mOsBluetoothHelperBase.setBluetoothScoOn(true);
                if (!mOsBluetoothHelperBase.isBluetoothAudioConnected()) {
                    mOsBluetoothHelperBase.startBluetoothSco();
                }
            } else {
                // built-in earpiece, wired headphones / headset or USB device
                mOsAudioManagerHelperBase.setSpeakerphoneOn(false);
                mOsBluetoothHelperBase.setBluetoothScoOn(false);
                mOsBluetoothHelperBase.stopBluetoothSco();
            }
        } else {
            mOsBluetoothHelperBase.stopBluetoothSco();
            mOsBluetoothHelperBase.setBluetoothScoOn(false);
            mOsAudioManagerHelperBase.setSpeakerphoneOn(false);
        }
    }

    /**
     * Callbacks run inside mMutex; beforeSetCallback runs only once a change is certain, and
     * afterSetCallback runs after the state is updated. While running, the request is compared
     * with the OS-derived route and applied to the OS. While paused, it is compared with
     * mCurrentAudioRoute and only recorded; resumeAudio applies it later.
     */
    protected int setAudioRoute(int audioRouteType, Runnable beforeSetCallback,
                                Runnable afterSetCallback) {
        if (mDestroyed) {
            // No need to assert. The method can be called after destroy was called.
            return AUDIO_ROUTE_NOT_APPLIED;
        }
        List<AudioDeviceInfo> listToNotify;
        synchronized (mMutex) {
            if (mDestroyed) {
                return AUDIO_ROUTE_NOT_APPLIED;
            }
            AudioDeviceInfo newAudioDevice = findDeviceByType(audioRouteType);
            if (newAudioDevice == null) {
                return AUDIO_ROUTE_NOT_APPLIED;
            }
            if (!isPaused()) {
                if (findCurrentAudioRoute().equals(newAudioDevice)) {
                    Log.i(TAG, "Audio route already set: " + newAudioDevice);
                    return AUDIO_ROUTE_NOT_APPLIED;
                }
                mLog.i(TAG, "Audio resumed - set audio route to " + newAudioDevice);
                if (beforeSetCallback != null) {
                    beforeSetCallback.run();
                }
                setActualRoute(newAudioDevice);
                this.mCurrentAudioRoute = newAudioDevice;
                setActiveDevice(newAudioDevice.type());
            } else {
                if (this.mCurrentAudioRoute != null && this.mCurrentAudioRoute.equals(newAudioDevice)) {
                    Log.i(TAG, "Audio route already set: " + newAudioDevice);
                    return AUDIO_ROUTE_NOT_APPLIED;
                }
                mLog.i(TAG, "Audio paused - audio route " + newAudioDevice + " will be used after resume");
                if (beforeSetCallback != null) {
                    beforeSetCallback.run();
                }
                this.mCurrentAudioRoute = newAudioDevice;
                setActiveDevice(newAudioDevice.type());
            }
            if (afterSetCallback != null) {
                afterSetCallback.run();
            }
            listToNotify = updateDeviceList();
        }
        if (listToNotify != null) {
            notifyDeviceList(listToNotify);
        } else {
            return FAILED_TO_APPLY_AUDIO_ROUTE;
        }
        return AUDIO_ROUTE_APPLIED;
    }

    /**
     * Called after the device set changes. It re-derives the route from OS state and makes it
     * active and current, but does not apply it to the OS, except in speakerphone fallback mode:
     * there an earpiece result is switched to the speaker through setAudioRoute, and a speaker
     * result is re-applied while running. Returns false only when no route can be derived.
     */
    protected boolean setCurrentDevice() {
        mLog.d(TAG, "Setting current device");
        AudioDeviceInfo newAudioRoute = findCurrentAudioRoute();
        if (newAudioRoute != null) {
            if (mFallbackDevice == FALLBACK_DEVICE_SPEAKERPHONE) {
                if (newAudioRoute.isTypeBuiltinEarpiece()) {
                    mLog.i(TAG, "Fallback to speakerphone");
                    setAudioRoute(android.media.AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, null, null);
                    newAudioRoute = findDeviceByType(android.media.AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);
                } else if (newAudioRoute.isTypeBuiltinSpeaker() && !isPaused()) {
                    setActualRoute(newAudioRoute);
                }
            }

            mLog.i(TAG, "Current device is: " + newAudioRoute.toString());

            setActiveDevice(newAudioRoute.type());
            this.mCurrentAudioRoute = newAudioRoute;
            return true;
        }
        mLog.i(TAG, "Fail to set current device");
        return false;
    }

    /**
     * Returns false and leaves the setting unchanged when the earpiece is requested but absent;
     * DEFAULT is resolved as in initFallbackDevice, and other values are stored as given.
     */
    public boolean setFallbackDevice(int fallbackDevice) {
        if (fallbackDevice == FALLBACK_DEVICE_DEFAULT) {
            if (mBuiltInEarpieceDevice == null) {
                this.mFallbackDevice = FALLBACK_DEVICE_SPEAKERPHONE;
            } else {
                this.mFallbackDevice = FALLBACK_DEVICE_EARPIECE;
            }
        } else if ((fallbackDevice == FALLBACK_DEVICE_EARPIECE) && (mBuiltInEarpieceDevice == null)) {
            return false;
        } else {
            this.mFallbackDevice = fallbackDevice;
        }

        return true;
    }

    /**
     * Start detecting system audio route changes.
     */
    protected synchronized void startObserving() {
        if (mOsBluetoothHelperBase.isSupported() && mOsBluetoothHelperBase.isBluetoothScoAvailableOffCall()) {
            mOsBluetoothHelperBase.observeBluetoothScoAudioState(mToken, state -> AudioDevicesManagerBase.this
                    .onBluetoothScoAudioStateChanged(state), mExecutor);
        }
        mOsAudioManagerHelperBase.observerSpeakerphoneState(mToken, mExecutor);
        mMediaRouteFallback = new MediaRouteFallbackToDefault(mContext, mLog);
        mMonitorAudioRouteTask = mExecutor.scheduleWithFixedDelay(Task.create("AudioDevicesManagerBase.monitorAudioRouteChanges()",
                () -> this.monitorAudioRouteChanges()), CHECK_AUDIO_ROUTE_TASK_INIT_DELAY_MILLIS,
                CHECK_AUDIO_ROUTE_TASK_INTERVAL_MILLIS, TimeUnit.MILLISECONDS);
        mLog.i(TAG, "Start monitoring system audio route. interval=" + CHECK_AUDIO_ROUTE_TASK_INTERVAL_MILLIS + "[ms]");
    }

    /**
     * Unregisters everything keyed by mToken and cancels the monitor, interrupting a poll in
     * progress.
     */
    protected synchronized void stopObserving() {
        mMediaRouteFallback.stopObserving();
        mOsBluetoothHelperBase.stopObserve(mToken);
        mOsAudioManagerHelperBase.stopObserve(mToken);
        mMonitorAudioRouteTask.cancel(true);
        mLog.i(TAG, "Stop monitoring system audio route");
    }

    @Override
    public String toString() {
        return "AudioDevicesManagerBase{" +
                "mToken=" + mToken +
                ", mExecutor=" + mExecutor +
                ", mOsAudioManagerHelperBase=" + mOsAudioManagerHelperBase +
                ", mOsBluetoothHelperBase=" + mOsBluetoothHelperBase +
                ", mMonitorAudioRouteTask=" + mMonitorAudioRouteTask +
                ", mBluetoothHeadsetProfile=" + mBluetoothHeadsetProfile +
                ", mBuiltInEarpieceDevice=" + mBuiltInEarpieceDevice +
                ", mBuiltInSpeakerDevice=" + mBuiltInSpeakerDevice +
                ", mWiredHeadsetDevice=" + mWiredHeadsetDevice +
                ", mWiredHeadphonesDevice=" + mWiredHeadphonesDevice +
                ", mBluetoothHeadsetDevice=" + mBluetoothHeadsetDevice +
                ", mUsbDevice=" + mUsbDevice +
                ", mLastDeviceList=" + mLastDeviceList +
                ", mDestroyed=" + mDestroyed +
                '}';
    }

    /**
     * Returns the new list only when it differs by equals from the last published one, and null
     * otherwise; callers use null to skip notification. Each caller here holds mMutex, which keeps
     * the compare and replace consistent.
     */
    protected List<AudioDeviceInfo> updateDeviceList() {
        List<AudioDeviceInfo> newDeviceList = buildAvailableDeviceList();
        if (!newDeviceList.equals(mLastDeviceList)) {
            mLog.d(TAG, "Device list changed.\nNew list: " + newDeviceList + "\nOld list: " + mLastDeviceList);
            mLastDeviceList = newDeviceList;
            return mLastDeviceList;
        } else {
            return null;
        }
    }

    /**
     * USB devices carry vendor and product ids in addition to their platform ids; input is mono
     * and output stereo.
     */
    protected static AudioDeviceInfo toAudioDevice(OsUsbDevice usbDevice) {
        return new AudioDeviceInfo()
                .setType(android.media.AudioDeviceInfo.TYPE_USB_DEVICE)
                .setName(usbDevice.getProductName())
                .setInputId(usbDevice.getInputId())
                .setOutputId(usbDevice.getOutputId())
                .setInputDevice(usbDevice.getInputDevice())
                .setOutputDevice(usbDevice.getOutputDevice())
                .setIsActive(false)
                .setInputChannelLayout(new AudioDeviceInfo.ChannelLayout(1,
                        AudioFormat.CHANNEL_IN_MONO))
                .setOutputChannelLayout(new AudioDeviceInfo.ChannelLayout(2,
                        AudioFormat.CHANNEL_OUT_STEREO))
                .setVendorId(usbDevice.getVendorId())
                .setProductId(usbDevice.getProductId());
    }

    /**
     * Both ids are the unknown id, so every headset built this way matches the others during
     * disconnect handling. Reading the name needs Bluetooth permission on newer Android versions;
     * the annotation only silences the lint check.
     */
    @SuppressLint("MissingPermission")
    protected static AudioDeviceInfo toBluetoothAudioDevice(BluetoothDevice device) {
        return new AudioDeviceInfo()
                .setName(device.getName())
                .setType(android.media.AudioDeviceInfo.TYPE_BLUETOOTH_SCO)
                .setInputId(UNKNOWN_DEVICE_ID)
                .setOutputId(UNKNOWN_DEVICE_ID)
                .setIsActive(false)
                .setInputChannelLayout(new AudioDeviceInfo.ChannelLayout(1,
                        AudioFormat.CHANNEL_IN_MONO))
                .setOutputChannelLayout(new AudioDeviceInfo.ChannelLayout(1,
                        AudioFormat.CHANNEL_OUT_MONO));

    }
}
