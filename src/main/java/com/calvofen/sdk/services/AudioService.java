/*
 * Exposes the SDK's audio controls through two views: a local side that owns a SoundManager and a
 * DeviceSelectionPolicy, and a remote side that starts or stops audio for one participant. The
 * deprecated public methods on the outer class forward to the local side or to its SoundManager.
 * Device lists reported by the SoundManager pass through mediaDevicesChanged into the policy,
 * which decides what to connect while a conference is live. Conference status events turn on
 * WebRTC echo cancellation at JOINING, reapply the cached capture mode at JOINED and fall back to
 * headset or media routes at LEFT. Local and remote audio start and stop are enqueued as jobs on
 * the shared media promise queue held by the environment holder.
 */
package com.calvofen.sdk.services;

import android.content.Context;

import com.calvofen.CalvofenSDK;
import com.calvofen.android.media.MediaEngine;
import com.calvofen.android.media.capture.audio.AudioCaptureMode;
import com.calvofen.android.media.capture.audio.noise.StandardNoiseReduction;
import com.calvofen.android.media.errors.MediaEngineException;
import com.calvofen.android.media.stream.LocalInputAudioCallback;
import com.calvofen.android.media.utils.ComfortNoiseLevel;
import com.calvofen.audio.focus.AudioFocusManagerAsync;
import com.calvofen.audio2.devices.MediaDevice;
import com.calvofen.audio2.devices.description.DeviceType;
import com.calvofen.promise.Promise;
import com.calvofen.sdk.events.sdk.ConferenceStatusUpdatedEvent;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.media.audio.AudioRoute;
import com.calvofen.sdk.media.audio.SoundManager;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.network.endpoints.IRestApiAudioVideo;
import com.calvofen.sdk.services.audio.DefaultDeviceSelectionPolicy;
import com.calvofen.sdk.services.audio.DeviceSelectionPolicy;
import com.calvofen.sdk.services.audio.LocalAudio;
import com.calvofen.sdk.services.audio.RemoteAudio;
import com.calvofen.sdk.services.conference.promises.StartAudioPromise;
import com.calvofen.sdk.services.conference.promises.StartRemoteAudioPromise;
import com.calvofen.sdk.services.conference.promises.StopAudioPromise;
import com.calvofen.sdk.services.conference.promises.StopRemoteAudioPromise;
import com.calvofen.sdk.utils.AudioType;
import com.calvofen.sdk.utils.DeprecatedSince;
import com.calvofen.sdk.utils.Map;
import com.calvofen.sdk.utils.Opt;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.voiceengine.WebRtcAudioUtils;

public class AudioService extends AbstractCalvofenService {

    private final RemoteAudio remote;

    /**
     * Built once in the constructor and returned by getLocal and localAudioOf, so those accessors
     * and every instance forwarder below act on the same SoundManager and selection policy.
     */
    private final LocalAudio local;

    /**
     * Creating the local side here starts its SoundManager listening for device changes and
     * registers it on the holder's event bus as soon as the service exists.
     */
    public AudioService(SdkEnvironmentHolder holder) {
        super(holder);
        this.local = new LocalAudioImplementation(holder.getApplicationContext(), holder.getEventBus());
        this.remote = new RemoteAudioImplementation();
    }

    @DeprecatedSince("3.7")
    @Deprecated
    public static SoundManager getSoundManager() {
        // Static, so it reads the service held by CalvofenSDK.audio(), not the instance it is called
        // on.
        return CalvofenSDK.audio().local.getSoundManager();
    }

    @DeprecatedSince("3.7")
    @Deprecated
    public AudioService abandonAudioFocusRequest() {
        // Returns this so calls can be chained, like the other void-style forwarders.
        local.getSoundManager().abandonAudioFocusRequest();
        return this;
    }

    @DeprecatedSince("3.6")
    @Deprecated
    public void checkDevicesToConnectOnConference(boolean enableDefaultMode) {
        local.setDefaultSpeakerMode(enableDefaultMode);
        local.connectInitialMediaDevice();
    }

    @DeprecatedSince("3.7")
    @Deprecated
    public AudioService checkOutputRoute() {
        local.getSoundManager().checkOutputRoute();
        return this;
    }

    @DeprecatedSince("3.7")
    @Deprecated
    public Promise<Boolean> connect(MediaDevice mediaDevice) {
        return local.connect(mediaDevice);
    }

    @DeprecatedSince("3.7")
    @Deprecated
    public Promise<MediaDevice> currentMediaDevice() {
        return local.currentMediaDevice();
    }

    @DeprecatedSince("3.6")
    @Deprecated
    public AudioRoute currentRoute() {
        return local.getSoundManager().currentRoute();
    }

    @DeprecatedSince("3.7")
    @Deprecated
    public AudioService disable() {
        local.getSoundManager().disable();
        return stop();
    }

    @DeprecatedSince("3.7")
    @Deprecated
    public Promise<Boolean> disconnect(MediaDevice mediaDevice) {
        return local.disconnect(mediaDevice);
    }

    @DeprecatedSince("3.7")
    @Deprecated
    public AudioService enable() {
        local.getSoundManager().enable();
        return this;
    }

    @DeprecatedSince("3.7")
    @Deprecated
    public Promise<List<MediaDevice>> enumerateDevices() {
        return local.enumerateDevices();
    }

    public LocalAudio getLocal() {
        return local;
    }

    public RemoteAudio getRemote() {
        return remote;
    }

    @DeprecatedSince("3.7")
    @Deprecated
    public AudioService playSoundType(AudioType type) {
        local.getSoundManager().playSoundType(type);
        return this;
    }

    @DeprecatedSince("3.7")
    @Deprecated
    public boolean registerUpdateDevices(SoundManager.Call<List<MediaDevice>> callback) {
        return local.registerUpdateDevices(callback);
    }

    @DeprecatedSince("3.7")
    @Deprecated
    public AudioService requestAudioFocus() {
        local.getSoundManager().requestAudioFocus();
        return this;
    }

    /**
     * Writes a static flag on AudioFocusManagerAsync, so the value applies to every user of that
     * class in the process; resetToMedia sets it back to true when a conference is left.
     */
    void setAudioFocusSetModeEnabled(boolean enabled) {
        AudioFocusManagerAsync.enableSetMode = enabled;
    }

    @DeprecatedSince("3.7")
    @Deprecated
    public boolean setSound(AudioType audioType, String path) {
        return local.getSoundManager().setSound(audioType, path);
    }

    @DeprecatedSince("3.7")
    @Deprecated
    public AudioService stop() {
        local.getSoundManager().stop();
        return this;
    }

    @DeprecatedSince("3.7")
    @Deprecated
    public AudioService stopSoundType(AudioType type) {
        local.getSoundManager().stopSoundType(type);
        return this;
    }

    @DeprecatedSince("3.7")
    @Deprecated
    public void unregisterUpdateDevices(SoundManager.Call<List<MediaDevice>> callback) {
        local.unregisterUpdateDevices(callback);
    }

    @DeprecatedSince("3.7")
    @Deprecated
    public AudioService playSoundType(AudioType type, int duration) {
        local.getSoundManager().playSoundType(type, duration);
        return this;
    }

    @DeprecatedSince("3.7")
    @Deprecated
    public boolean setSound(AudioType audioType, String path, int duration) {
        return local.getSoundManager().setSound(audioType, path, duration);
    }

    @DeprecatedSince("3.7")
    @Deprecated
    public AudioService stopSoundType(AudioType type, int duration) {
        local.getSoundManager().stopSoundType(type, duration);
        return this;
    }


    /**
     * Each device change, manual selection and conference status event for the local participant
     * is handled here.
     */
    private class LocalAudioImplementation implements LocalAudio {
        private final SoundManager soundManager;

        private final CalvofenLogger logger = new CalvofenLogger(LocalAudioImplementation.class.getSimpleName());

        /**
         * Holds the known device list and any manual selection; it is read on device changes, on
         * the initial connect and on disconnect.
         */
        private DeviceSelectionPolicy deviceSelectionPolicy;

        /**
         * Last capture mode known here: setCaptureMode stores it even when no engine exists or the
         * set fails, getCaptureMode refreshes it from the engine, and JOINED reapplies it. Starts
         * as standard mode with high noise reduction.
         */
        private AudioCaptureMode cachedAudioCaptureMode = AudioCaptureMode.standard(StandardNoiseReduction.HIGH);

        /**
         * Registers mediaDevicesChanged on the SoundManager and this object on the event bus, so
         * device changes and conference status events reach it for the life of the service.
         */
        public LocalAudioImplementation(Context context, EventBus receivingEventBus) {
            soundManager = new SoundManager(context);
            soundManager.registerUpdateDevices(this::mediaDevicesChanged);
            receivingEventBus.register(this);
            deviceSelectionPolicy = new DefaultDeviceSelectionPolicy(soundManager);
        }

        /**
         * Used after the policy picks an initial device; a null choice is only logged, and a
         * failed connect is only printed.
         */
        private void connectToDevice(MediaDevice mediaDevice) {
            logger.i("connecting to a device ... " + mediaDevice);
            if (null != mediaDevice) {
                soundManager.connect(mediaDevice)
                        .then(result -> {
                            logger.d("finished connecting to the device... ");
                        })
                        .error(Throwable::printStackTrace)
                ;
            } else {
                logger.d("nothing done");
            }
        }

        /**
         * Connects devices one at a time in list order, taking each from the front; the next
         * connect starts only after the previous one resolves or fails, so one failure does not
         * stop the rest. Example: [headset, media] connects headset, then media, then returns on
         * the now empty list. The list passed in is consumed.
         */
        private void connectToList(final List<MediaDevice> device) {
            if (device.isEmpty()) return;
            // Goes straight to the SoundManager, so the manual selection is left untouched.
            soundManager.connect(device.remove(0))
                    .then(it -> connectToList(device))
                    .error(error -> {
                        connectToList(device);
                    })
            ;
        }

        @Override
        public Promise<Boolean> connect(MediaDevice mediaDevice) {
            // The device is stored as the manual selection before connecting; the returned promise
            // resolves with the SoundManager's connect promise.
            logger.i("manually connecting to a device ... " + mediaDevice);
            return new Promise<>(solver -> {
                deviceSelectionPolicy.setManuallySelectedDevice(mediaDevice);
                solver.resolve(soundManager.connect(mediaDevice));
            });
        }

        @Override
        public void connectInitialMediaDevice() {
            // Outside a live conference nothing is connected. Otherwise the policy chooses a
            // starting device from the conference service and this object, and connectToDevice
            // connects it.
            if (!CalvofenSDK.conference().isLive()) {
                logger.i("update of devices without a conference... returning...");
                return;
            }
            deviceSelectionPolicy.getInitialMediaDevice(getSDKService(ConferenceService.class), this)
                    .then(this::connectToDevice)
                    .error(Throwable::printStackTrace)
            ;
        }

        @Override
        public Promise<MediaDevice> currentMediaDevice() {
            return soundManager.current();
        }

        @Override
        public Promise<Boolean> disconnect(MediaDevice mediaDevice) {
            // The manual selection is cleared only when its id equals the disconnected device's
            // id; with no manual selection the id becomes an empty string. Example: manual
            // selection "a" and a disconnect of "b" leave "a" selected, while a disconnect of "a"
            // clears it before the SoundManager disconnects.
            logger.i("manually disconnecting to a device ... " + mediaDevice);
            return new Promise<>(solver -> {
                String manuallySelected = Opt.of(deviceSelectionPolicy.getManuallySelectedDevice())
                        .then(MediaDevice::id)
                        .or("");
                //if the device is listed as selected
                if (manuallySelected.equals(mediaDevice.id())) {
                    //handle remove the manual selection
                    deviceSelectionPolicy.setManuallySelectedDevice(null);
                }

                solver.resolve(soundManager.disconnect(mediaDevice));
            });
        }

        /**
         * Called by the SoundManager with each device list. updateMediaDevices runs first, even
         * outside a conference, so the policy's list stays current; a connect is tried only when
         * the list changed, a conference is live and the policy returns a device.
         */
        private void mediaDevicesChanged(List<MediaDevice> devicesList) {
            // did the list changed ?
            // if not, nothing needs to change
            // if yes, update the device list and automatically connect/disconnect / reconnect
            if (!deviceSelectionPolicy.updateMediaDevices(devicesList)) {
                logger.d("devices not changed... returning...");
                return;
            }

            if (!CalvofenSDK.conference().isLive()) {
                logger.d("update of devices without a conference... returning...");
                return;
            }
            MediaDevice mediaDevice = deviceSelectionPolicy.whichDeviceToConnect(devicesList, false);
            if (null != mediaDevice) {
                logger.i("connecting to a device ... " + mediaDevice);
                soundManager.connect(mediaDevice)
                        .then(result -> {
                            logger.i("finished connecting automatically to the device... ");
                        })
                        .error(Throwable::printStackTrace)
                ;
            }
        }

        /**
         * Runs on the main thread as the subscription asks. States other than JOINING, JOINED and
         * LEFT leave audio untouched.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ConferenceStatusUpdatedEvent echo) {
            switch (echo.state) {
                case JOINING:
                    // Both WebRTC-based processors are switched on before the conference is
                    // joined.
                    WebRtcAudioUtils.setWebRtcBasedAcousticEchoCanceler(true);
                    WebRtcAudioUtils.setWebRtcBasedNoiseSuppressor(true);
                    break;
                case JOINED:
                    // set AudioCaptureMode to previously saved AudioCaptureMode or default mode if none set previously
                    setCaptureMode(cachedAudioCaptureMode);
                    break;
                case LEFT:
                    //reset the audio route back to the media devices
                    resetToMedia();
                    break;
                default:
                    break;
            }
        }

        /**
         * Re-enables the focus set-mode flag and drops the manual selection, then connects up to
         * two devices in order: a wired headset or internal speaker as found by Map.find, then a
         * normal media device. Example: a list with internal speaker and normal media gives
         * [speaker, media]; a list with neither type connects nothing.
         */
        private void resetToMedia() {
            setAudioFocusSetModeEnabled(true);
            deviceSelectionPolicy.setManuallySelectedDevice(null);

            enumerateDevices().then(list -> {
                List<MediaDevice> lst = new ArrayList<>();

                MediaDevice headset = Map.find(list, es -> {
                    if (DeviceType.WIRED_HEADSET.equals(es.deviceType())) return true;
                    else return DeviceType.INTERNAL_SPEAKER.equals(es.deviceType());
                });

                MediaDevice media = Map.find(list, device -> DeviceType.NORMAL_MEDIA.equals(device.deviceType()));

                if (null != headset) lst.add(headset);
                if (null != media) lst.add(media);

                connectToList(lst);
            })
                    .error(Throwable::printStackTrace);
        }

        @Override
        public Promise<List<MediaDevice>> enumerateDevices() {
            return soundManager.enumerateDevices();
        }

        /**
         * Refreshes the cache from the engine when one exists; with no engine, or when reading
         * throws, the exception is logged and the last cached mode is returned, so this never
         * throws.
         */
        @Override
        public AudioCaptureMode getCaptureMode() {
            try {
                MediaEngine mediaEngine = getSDKService(MediaDeviceService.class).getMedia();
                if (mediaEngine != null) {
                    cachedAudioCaptureMode = mediaEngine.audioCapture.get();
                }
            } catch (Exception exception) {
                logger.e("getCaptureMode failed", exception);
            }
            return cachedAudioCaptureMode;
        }

        /**
         * Comfort noise has no cache, unlike the capture mode: without a media engine this throws
         * MediaEngineException instead of returning a default.
         */
        @Override
        public ComfortNoiseLevel getComfortNoiseLevel() throws MediaEngineException {
            MediaEngine mediaEngine = getSDKService(MediaDeviceService.class).getMedia();
            if (mediaEngine == null) {
                throw new MediaEngineException("Null media engine");
            } else {
                return mediaEngine.getComfortNoiseLevel();
            }
        }

        @Override
        public SoundManager getSoundManager() {
            return soundManager;
        }

        @Override
        public boolean isDefaultSpeakerMode() {
            return deviceSelectionPolicy.isDefaultSpeakerMode();
        }

        @Override
        public boolean isIncompatible(MediaDevice media) {
            return soundManager.isIncompatible(media);
        }

        @Override
        public boolean registerLocalInputAudioCallback(LocalInputAudioCallback callback) {
            return getSDKService(MediaDeviceService.class).registerLocalInputAudioCallback(callback);
        }

        @Override
        public boolean registerUpdateDevices(SoundManager.Call<List<MediaDevice>> callback) {
            return soundManager.registerUpdateDevices(callback);
        }

        /**
         * The finally block stores the mode whether the engine was present or the set failed, so
         * onEvent can apply it at JOINED. Errors are logged, not thrown.
         */
        @Override
        public void setCaptureMode(AudioCaptureMode audioCaptureMode) {
            try {
                MediaEngine mediaEngine = getSDKService(MediaDeviceService.class).getMedia();
                if (mediaEngine != null) {
                    mediaEngine.audioCapture.set(audioCaptureMode);
                }
            } catch (Exception e) {
                logger.e("setCaptureMode failed", e);
            } finally {
                cachedAudioCaptureMode = audioCaptureMode;
            }
        }

        /**
         * Throws when no media engine exists; the level is not remembered, so it is not reapplied
         * when a later conference joins.
         */
        @Override
        public void setComfortNoiseLevel(ComfortNoiseLevel comfortNoiseLevel) throws MediaEngineException {
            MediaEngine mediaEngine = getSDKService(MediaDeviceService.class).getMedia();
            if (mediaEngine == null) {
                throw new MediaEngineException("Null media engine");
            } else {
                mediaEngine.setComfortNoiseLevel(comfortNoiseLevel);
            }
        }

        @Override
        public void setDefaultSpeakerMode(boolean enabled) {
            this.deviceSelectionPolicy.setDefaultSpeakerMode(enabled);
        }

        /**
         * The ConferenceService is looked up now, but the StartAudioPromise and its current
         * conference are read only when the queue runs the job; the outer promise resolves with
         * that promise's result.
         */
        @Override
        public Promise<Boolean> start() {
            ConferenceService conferenceService = getSDKService(ConferenceService.class);
            return getSdkEnvironmentHolder().sharedMediaPromiseQueue.enqueue(solver -> {
                StartAudioPromise startAudioPromise = new StartAudioPromise(conferenceService,
                        AudioService.this.getSDKService(SessionService.class),
                        AudioService.this.getSDKService(MediaDeviceService.class),
                        AudioService.this.getWebService(IRestApiAudioVideo.class),
                        conferenceService.getCurrentConference(), AudioService.this.getEventBus(),
                        AudioService.this.getConferenceInformationHolder(),
                        conferenceService.mMediaStreamListener);
                solver.resolve(startAudioPromise.createPromise());
            });
        }

        /**
         * Mirrors start with a StopAudioPromise on the same shared media queue.
         */
        @Override
        public Promise<Boolean> stop() {
            ConferenceService conferenceService = getSDKService(ConferenceService.class);
            return getSdkEnvironmentHolder().sharedMediaPromiseQueue.enqueue(solver -> {
                StopAudioPromise stopAudioPromise = new StopAudioPromise(conferenceService,
                        AudioService.this.getSDKService(SessionService.class),
                        AudioService.this.getSDKService(MediaDeviceService.class),
                        AudioService.this.getWebService(IRestApiAudioVideo.class),
                        conferenceService.getCurrentConference(), AudioService.this.getEventBus(),
                        AudioService.this.getConferenceInformationHolder(),
                        conferenceService.mMediaStreamListener);

                solver.resolve(stopAudioPromise.createPromise());
            });
        }

        @Override
        public boolean unregisterLocalInputAudioCallback(LocalInputAudioCallback callback) {
            return getSDKService(MediaDeviceService.class).unregisterLocalInputAudioCallback(callback);
        }

        @Override
        public void unregisterUpdateDevices(SoundManager.Call<List<MediaDevice>> callback) {
            soundManager.unregisterUpdateDevices(callback);
        }
    }

    /**
     * Each call on the local participant is redirected to the local side; any other participant
     * gets a remote start or stop job on the shared media queue.
     */
    private class RemoteAudioImplementation implements RemoteAudio {
        @Override
        public Promise<Boolean> start(Participant user) {
            ConferenceService conferenceService = getSDKService(ConferenceService.class);
            SessionService sessionService = getSDKService(SessionService.class);
            MediaDeviceService mediaDeviceService = getSDKService(MediaDeviceService.class);

            // A missing session participant id becomes an empty string before the comparison with
            // the participant's id.
            String id = Opt.of(sessionService.getParticipantId()).or("");

            // The local participant is started as local audio, with the same StartAudioPromise
            // path as LocalAudio.start.
            if (id.equals(user.getId())) {
                return localAudioOf(AudioService.this).start();
            }

            // Unlike local start, the services here are fetched before enqueueing; only the
            // current conference is read when the job runs.
            return getSdkEnvironmentHolder().sharedMediaPromiseQueue.enqueue(solver -> {
                StartRemoteAudioPromise startRemoteAudioPromise = new StartRemoteAudioPromise(conferenceService,
                        mediaDeviceService,
                        AudioService.this.getWebService(IRestApiAudioVideo.class),
                        conferenceService.getCurrentConference(), AudioService.this.getEventBus(),
                        AudioService.this.getConferenceInformationHolder(),
                        user,
                        conferenceService.mMediaStreamListener);
                solver.resolve(startRemoteAudioPromise.createPromise());
            });
        }

        @Override
        public Promise<Boolean> stop(Participant user) {
            ConferenceService conferenceService = getSDKService(ConferenceService.class);
            SessionService sessionService = getSDKService(SessionService.class);
            MediaDeviceService mediaDeviceService = getSDKService(MediaDeviceService.class);

            String id = Opt.of(sessionService.getParticipantId()).or("");

            // Same identity check as start: the local participant is stopped as local audio.
            if (id.equals(user.getId())) {
                return localAudioOf(AudioService.this).stop();
            }

            return getSdkEnvironmentHolder().sharedMediaPromiseQueue.enqueue(solver -> {
                StopRemoteAudioPromise startAudioPromise = new StopRemoteAudioPromise(conferenceService,
                        mediaDeviceService,
                        AudioService.this.getWebService(IRestApiAudioVideo.class),
                        conferenceService.getCurrentConference(), AudioService.this.getEventBus(),
                        AudioService.this.getConferenceInformationHolder(),
                        user,
                        conferenceService.mMediaStreamListener);
                solver.resolve(startAudioPromise.createPromise());
            });
        }
    }

    /**
     * Package-level access to a service's local side, used by the remote side to redirect calls
     * for the local participant.
     */
    static LocalAudio localAudioOf(AudioService service) {
        return service.local;
    }
}
