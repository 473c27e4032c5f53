/*
 * SoundManager keeps a cached list of media devices and the current device from an
 * AudioDeviceManager, routes audio by picking a matching device and connecting it, and plays short
 * sounds through SoundPool instances created per stream. The device manager reports changes
 * through updateDevices, which refreshes the cache and the current device, then passes the new
 * list to the callbacks registered with registerUpdateDevices. The playSoundType overloads play
 * only after enable() or enableMedia(); the Force variants ignore that flag. Platform route
 * changes are reposted as AudioRouteChangeEvent on the default EventBus.
 */
package com.calvofen.sdk.media.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.calvofen.audio.listeners.IAudioRouteListener;
import com.calvofen.audio.utils.__Call;
import com.calvofen.audio2.AudioDeviceManager;
import com.calvofen.audio2.devices.BluetoothDevice;
import com.calvofen.audio2.devices.MediaDevice;
import com.calvofen.audio2.devices.description.ConnectionState;
import com.calvofen.audio2.devices.description.DeviceType;
import com.calvofen.promise.Promise;
import com.calvofen.sdk.events.sdk.AudioRouteChangeEvent;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.utils.AudioType;
import com.calvofen.sdk.utils.DeprecatedSince;
import com.calvofen.sdk.utils.Opt;
import com.calvofen.sdk.utils.SoundPool;
import com.calvofen.sdk.utils.Validate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SoundManager implements IAudioRouteListener {
    private final CalvofenLogger logger = new CalvofenLogger(getClass().getSimpleName());
    /**
     * Guarded by locking on the list itself: registration, removal and the snapshot in
     * updateDevices all synchronize on it.
     */
    private final ArrayList<Call<List<MediaDevice>>> callbacks = new ArrayList<>();
    private AudioDeviceManager audioDeviceManager;
    /**
     * Replaced as a whole by the enumeration in configure and by updateDevices, with no locking.
     * Readers such as oneOf and getAvailableRoutes iterate whichever list is assigned at that
     * moment.
     */
    private List<MediaDevice> mediaDevices;
    private Context context;
    private HashMap<AudioType, String> sounds;
    /**
     * Keyed by stream type and filled lazily by getSoundPool, so each stream has at most one pool.
     */
    private HashMap<Integer, SoundPool> soundPools;
    /**
     * Stays null until the first updateDevices chain resolves; currentRoute and current() must
     * cope with that.
     */
    private MediaDevice current;
    private boolean enabled;

    /**
     * Leaves sound playback off until enable() or enableMedia() is called.
     */
    private SoundManager() {
        disable();
    }

    /**
     * Fire-and-forget: the caller gets no result, the outcome is only logged, and a failure's
     * stack trace is printed.
     */
    private void _connect(MediaDevice mediaDevice, String debugMessage) {
        this.audioDeviceManager.connect(mediaDevice).then((result) -> {
            logger.d(debugMessage + " ? " + result);
        }).error(Throwable::printStackTrace);
    }

    private void configure() {
        // Enumeration is asynchronous, so mediaDevices stays the empty list from the constructor
        // until it resolves, and oneOf returns null before that.
        Promise<List<MediaDevice>> listPromise = audioDeviceManager.enumerateDevices();

        listPromise.then((devices) -> {
            this.mediaDevices = devices;
        }).error(Throwable::printStackTrace);

        enabled = false;

        // Default file names are stored and loaded into the pool for stream 0, which is the stream
        // the one-argument play and stop overloads use.
        sounds.put(AudioType.RING, "out.mp3");
        sounds.put(AudioType.HANGUP, "leave.mp3");
        setSound(AudioType.RING, sounds.get(AudioType.RING));
        setSound(AudioType.HANGUP, sounds.get(AudioType.HANGUP));
    }

    /**
     * A pool's volume is fixed when it is created. Stream 0 is AudioManager.STREAM_VOICE_CALL, so
     * the default overloads play at 0.1, while STREAM_MUSIC gets 1.0.
     */
    private SoundPool getSoundPool(int stream) {
        SoundPool soundPool = soundPools.get(stream);
        if (null == soundPool) {
            soundPool = new SoundPool(context, stream, getVolume(stream));
            soundPools.put(stream, soundPool);
        }

        return soundPool;
    }

    private boolean isEnabled() {
        return enabled;
    }

    public SoundManager(Context context) {
        this();

        // Every field must be assigned before configure(): it writes into sounds, and setSound
        // reaches getSoundPool, which uses soundPools and context.
        this.mediaDevices = new ArrayList<>();
        this.soundPools = new HashMap<>();
        this.audioDeviceManager = new AudioDeviceManager(context, this::updateDevices);
        this.context = context;

        this.sounds = new HashMap<>();

        configure();
    }

    /**
     * Runs in order: store the new list, ask the manager for the current device, store it, then
     * notify callbacks. Callbacks therefore see a current field that matches the list.
     */
    private void updateDevices(Promise<List<MediaDevice>> listPromise) {
        listPromise.then((devices) -> {
            this.mediaDevices = devices;

            return audioDeviceManager.current();
        }).then((device) -> {
            this.current = device;

            // Copying under the lock lets callbacks register or unregister while being called
            // without a ConcurrentModificationException, and keeps the lock released during the
            // calls.
            List<Call<List<MediaDevice>>> snapshot;
            synchronized (callbacks) {
                snapshot = new ArrayList<>(callbacks);
            }

            for (Call<List<MediaDevice>> call : snapshot) {
                // Each callback is isolated, so one that throws does not stop the rest from being
                // notified.
                try {
                    call.apply(mediaDevices);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).error(Throwable::printStackTrace);
    }

    /**
     * Does nothing while disabled; otherwise it reconnects the current device through
     * requestAudioFocus.
     */
    public SoundManager checkOutputRoute() {
        if (isEnabled()) {
            logger.d("check the current route ! will call reconnect of the current connected device");
            requestAudioFocus();
        }
        return this;
    }

    /**
     * Turn the sound manager off
     *
     * @return the current instance of the sound manager
     */
    public SoundManager disable() {
        this.enabled = false;
        return this;
    }

    public Promise<Boolean> disconnect(MediaDevice mediaDevice) {
        return audioDeviceManager.disconnect(mediaDevice);
    }

    /**
     * Turn the sound manager on
     *
     * @return the current instance of the sound manager
     */
    public SoundManager enable() {
        this.enabled = true;
        return this;
    }

    public SoundManager enableMedia() {
        this.enabled = true;

        setMediaRoute();
        return this;
    }

    public Promise<List<MediaDevice>> enumerateDevices() {
        return this.audioDeviceManager.enumerateDevices();
    }

    /**
     * Several devices can map to one route; contains relies on AudioRoute equality so each route
     * appears once, in order of first occurrence.
     */
    public List<AudioRoute> getAvailableRoutes() {
        List<AudioRoute> audioRoutes = new ArrayList<>();
        for (MediaDevice device : this.mediaDevices) {
            AudioRoute route = AudioRoute.from(device);
            if (!audioRoutes.contains(route))
                audioRoutes.add(route);
        }

        return audioRoutes;
    }

    /**
     * Returns null when the platform has no default ringtone URI.
     */
    public Ringtone getSystemRingtone() {
        Uri notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        if (notificationUri == null) {
            return null;
        }

        return RingtoneManager.getRingtone(context, notificationUri);
    }

    public boolean isBluetoothHeadsetConnected() {
        return isPlatformConnected(DeviceType.BLUETOOTH, ConnectionState.CONNECTED);
    }

    /**
     * Only Bluetooth devices are filtered: a name containing "watch" in any letter case makes the
     * device incompatible, and when the Opt chain yields nothing it falls back to true. For
     * example, "My Watch" is rejected and "Headset" is kept.
     */
    public boolean isIncompatible(MediaDevice mediaDevice) {
        if (mediaDevice instanceof BluetoothDevice) {
            return Opt.of(mediaDevice.name())
                    .then(String::toLowerCase)
                    .then(s -> {
                        return s.contains("watch");
                    }).or(true);
        }
        return false;
    }

    /**
     * @deprecated Has been deprecated
     */
    @DeprecatedSince("3.6")
    @Deprecated
    public boolean isSpeakerOn() {
        // Checks connectionState(), unlike the isPlatformConnected helpers, which check
        // platformConnectionState().
        return Opt.of(oneOf(AudioRoute.ROUTE_SPEAKER))
                .then((mediaDevice -> ConnectionState.CONNECTED.equals(mediaDevice.connectionState())))
                .or(false);
    }

    public boolean isWiredHeadsetOn() {
        return isPlatformConnected(DeviceType.WIRED_HEADSET, ConnectionState.CONNECTED);
    }

    /**
     * Returns the first compatible device in list order, skipping Bluetooth devices rejected by
     * isIncompatible, or null when none matches.
     */
    public MediaDevice oneOf(AudioRoute route) {
        for (MediaDevice mediaDevice : mediaDevices) {
            if (route.isCompatible(mediaDevice) && !isIncompatible(mediaDevice))
                return mediaDevice;
        }
        return null;
    }

    public SoundManager playSoundType(AudioType audioType) {
        return playSoundType(audioType, 0);
    }

    public SoundManager playSoundTypeForce(AudioType audioType) {
        return playSoundTypeForce(audioType, 0);
    }

    /**
     * Returns false and leaves the list unchanged when the same callback is already registered.
     */
    public boolean registerUpdateDevices(Call<List<MediaDevice>> callback) {
        synchronized (callbacks) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
                return true;
            }
            return false;
        }
    }

    /**
     * Reconnects whatever device the manager reports as current; with no current device the chain
     * resolves true and only logs.
     */
    public SoundManager requestAudioFocus() {

        Promise<MediaDevice> current = audioDeviceManager.current();

        current.then(device -> {
            if (null != device) {
                return audioDeviceManager.connect(device);
            } else {
                return Promise.resolve(true);
            }
        }).then((done) -> {
            logger.d("requestAudioFocus done");
        }).error(Throwable::printStackTrace);

        return this;
    }

    /**
     * @return the current instance of the sound manager
     */
    public SoundManager resetDefaultSoundType() {
        // Only abandons audio focus; the sound mapping set in configure is not touched.
        abandonAudioFocusRequest();

        return this;
    }

    /**
     * Mirror of requestAudioFocus: disconnects the current device, if any.
     */
    public SoundManager abandonAudioFocusRequest() {
        Promise<MediaDevice> current = audioDeviceManager.current();

        current.then(device -> {
            if (null != device) {
                return audioDeviceManager.disconnect(device);
            } else {
                return Promise.resolve(true);
            }
        }).then((done) -> {
            logger.d("abandonAudioFocusRequest done");
        }).error(Throwable::printStackTrace);

        return this;
    }

    @DeprecatedSince("3.6")
    @Deprecated
    public boolean setAudioRoute(AudioRoute audioRoute) {
        // Must be called on the UI thread. Returns true as soon as a device is found, before the
        // asynchronous connect has finished.
        Validate.runningOnUiThread();
        MediaDevice mediaDevice = oneOf(audioRoute);

        if (null != mediaDevice) {
            _connect(mediaDevice, "setAudioRoute to " + mediaDevice.id());

            return true;
        }

        return false;
    }

    /**
     * @return the current instance of the sound manager.
     */
    public SoundManager setMediaRoute() {
        // Silently does nothing when no device is compatible with the media route.
        MediaDevice mediaDevice = oneOf(AudioRoute.ROUTE_MEDIA);
        if (null != mediaDevice) {
            _connect(mediaDevice, "setMediaRoute connect for " + mediaDevice.id() + " done");
        }
        return this;
    }

    public boolean setSound(AudioType audioType, String soundName) {
        return setSound(audioType, soundName, 0);
    }

    /**
     * @deprecated Has been deprecated
     */
    @DeprecatedSince("3.6")
    @Deprecated
    public SoundManager setSpeakerMode(boolean keepInSpeaker) {
        logger.d("setSpeakerMode: enabled ?" + this.enabled);

        // Wired headset is preferred over Bluetooth, and either counts only when its platform
        // state is CONNECTED. Example: a wired headset that is listed but disconnected and a
        // connected Bluetooth device give the Bluetooth device.
        MediaDevice[] grouped = new MediaDevice[] {
                oneOf(DeviceType.WIRED_HEADSET),
                oneOf(DeviceType.BLUETOOTH)
        };

        MediaDevice mediaDevice = null;
        for (int i = 0; i < grouped.length; i++) {
            MediaDevice test = grouped[i];
            if (null == mediaDevice && null != test) {
                if (ConnectionState.CONNECTED.equals(test.platformConnectionState())) {
                    mediaDevice = test;
                }
            }
        }

        if (null == mediaDevice) {
            // Fallback when neither headset is connected: the external speaker when keepInSpeaker
            // is true, otherwise the internal speaker.
            DeviceType deviceType = keepInSpeaker ? DeviceType.EXTERNAL_SPEAKER : DeviceType.INTERNAL_SPEAKER;
            mediaDevice = oneOf(deviceType);
        }

        if (null != mediaDevice) {
            _connect(mediaDevice, "setSpeakerMode for " + mediaDevice.id());
        } else {
            logger.d("unexpected null for setSpeakerMode !!");
        }
        return this;
    }

    public SoundManager playSoundType(AudioType audioType, int stream) {
        // Gated on the enabled flag; while disabled the call does nothing.
        if (isEnabled()) {
            SoundPool soundPool = getSoundPool(stream);

            soundPool.playShortResource(audioType, sounds.get(audioType));
        }
        return this;
    }

    public SoundManager playSoundTypeForce(AudioType audioType, int stream) {
        // Plays regardless of the enabled flag.
        SoundPool soundPool = getSoundPool(stream);

        soundPool.playShortResource(audioType, sounds.get(audioType));
        return this;
    }

    public boolean setSound(AudioType audioType, String soundName, int streamType) {
        // Releases any resource already held for this type before loading the new one, and returns
        // setShortResource's result.
        return getSoundPool(streamType).release(audioType).setShortResource(audioType, soundName);
    }

    /**
     * Stops the current sound playing
     *
     * @return the current instance of the sound manager
     */
    public SoundManager stop() {
        // Stops everything on stream 0, the stream used by the default play overloads.
        stop(0);
        return this;
    }

    public SoundManager stopSoundType(AudioType audioType) {
        return stopSoundType(audioType, 0);
    }

    public SoundManager stopSoundType(AudioType audioType, int streamType) {
        SoundPool soundPool = getSoundPool(streamType);
        soundPool.stop(audioType);
        return this;
    }

    public SoundManager stop(int stream) {
        SoundPool soundPool = getSoundPool(stream);
        soundPool.stop();
        return this;
    }

    public void unregisterUpdateDevices(Call<List<MediaDevice>> callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    public Promise<MediaDevice> current() {
        // Wraps the cached value without asking the device manager, so it can resolve null before
        // the first update.
        return Promise.resolve(this.current);
    }

    public AudioRoute currentRoute() {
        if (null != current) {
            return AudioRoute.from(current);
        }
        // Falls back to the media route when no current device is known yet.
        return AudioRoute.ROUTE_MEDIA;
    }

    public Promise<Boolean> connect(MediaDevice mediaDevice) {
        return audioDeviceManager.connect(mediaDevice);
    }

    public MediaDevice oneOf(DeviceType type) {
        for (MediaDevice mediaDevice : mediaDevices) {
            if (type.equals(mediaDevice.deviceType()) && !isIncompatible(mediaDevice))
                return mediaDevice;
        }
        return null;
    }

    public boolean isPlatformConnected(DeviceType type, ConnectionState required) {
       // False when no device of the type exists, or when its platform state differs from
       // required.
       return Opt.of(oneOf(type))
               .then(mediaDevice -> {
                   return required.equals(mediaDevice.platformConnectionState());
               })
               .or(false);
    }

    /**
     * @deprecated
     */
    @DeprecatedSince("3.6")
    @Deprecated
    public SoundManager unsetMediaRoute() {
        MediaDevice mediaDevice = oneOf(AudioRoute.ROUTE_MEDIA);
        if (null != mediaDevice) {
            // Disconnects the media device; the outcome is only logged.
            this.audioDeviceManager.disconnect(mediaDevice).then((result) -> {
                logger.d("connect for " + mediaDevice.id() + " done ? " + result);
            }).error(Throwable::printStackTrace);
        }
        return this;
    }

    private int getUiSoundsStreamType() {
        return AudioManager.STREAM_MUSIC;
    }

    private float getVolume(int stream) {
        // Only the voice-call stream is quieter: STREAM_VOICE_CALL gives 0.1F, any other stream
        // 1F.
        return stream == AudioManager.STREAM_VOICE_CALL ? 0.1F : 1F;
    }

    @Override
    public void onAudioRouteChanged() {
        // Reposts the route change on the default EventBus for subscribers.
        EventBus.getDefault().post(new AudioRouteChangeEvent());
    }

    /**
     * Callback type used by registerUpdateDevices and updateDevices; it adds nothing to __Call.
     */
    public interface Call<TYPE> extends __Call<TYPE> {

    }
}
