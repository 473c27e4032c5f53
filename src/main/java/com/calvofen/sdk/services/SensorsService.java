/*
 * Keeps the device's sensor locks and a power lock in step with the conference and the audio
 * route. The constructor builds a proximity lock, a screen lock and a power lock, subscribes to
 * the event bus, and registers updateSensors with the local sound manager so that each device-list
 * change re-runs it. Conference status, video state, end and destroy events either release
 * everything or recompute from the cached device list. The recompute picks a route from a
 * connected device and, only while the conference is live, acquires or releases each lock;
 * otherwise it releases them all.
 */
package com.calvofen.sdk.services;

import com.calvofen.CalvofenSDK;
import com.calvofen.audio2.devices.MediaDevice;
import com.calvofen.audio2.devices.description.ConnectionState;
import com.calvofen.sdk.events.sdk.ConferenceStatusUpdatedEvent;
import com.calvofen.sdk.events.v2.VideoStateEvent;
import com.calvofen.sdk.json.ConferenceDestroyedPush;
import com.calvofen.sdk.json.ConferenceEnded;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.media.ConferencePowerLock;
import com.calvofen.sdk.media.audio.AudioRoute;
import com.calvofen.sdk.media.sensors.ConferenceLock;
import com.calvofen.sdk.media.sensors.ProximitySensor;
import com.calvofen.sdk.media.sensors.ScreenSensor;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.media.MediaState;
import com.calvofen.sdk.utils.DeprecatedSince;
import com.calvofen.sdk.utils.Map;
import com.calvofen.sdk.utils.Opt;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SensorsService extends AbstractCalvofenService {
    private static final CalvofenLogger Logger = new CalvofenLogger(SensorsService.class.getSimpleName());;
    /**
     * Static, so the flag set through log(boolean) is shared by every instance and by the static
     * hasLocalVideo.
     */
    private static boolean _log = false;

    private final ConferencePowerLock powrerlock;
    private final List<ConferenceLock> locks = new ArrayList<>();

    /**
     * Last device list passed to updateSensors, never null after the first call; events that carry
     * no device list reuse it.
     */
    private List<MediaDevice> cachedMediaDevices = new ArrayList<>();

    public SensorsService(SdkEnvironmentHolder holder) {
        super(holder);
        registerEventBus();
        locks.add(new ProximitySensor(holder.getApplicationContext()));
        locks.add(new ScreenSensor(holder.getApplicationContext()));
        powrerlock = new ConferencePowerLock(holder.getApplicationContext());

        // Device updates from the sound manager arrive through updateSensors(List), which
        // refreshes the cache and re-evaluates the locks.
        getSDKService(AudioService.class).getLocal()
                .getSoundManager().registerUpdateDevices(this::updateSensors);
    }

    public static boolean hasLocalVideo() {
        // A missing conference service, current conference or video state falls back to STOPPED,
        // so the result is false when nothing is known.
        MediaState media_state = Opt.of(CalvofenSDK.conference())
                .then(ConferenceService::getCurrentConference)
                .then(ConferenceInformation::getVideoState)
                .or(MediaState.STOPPED);

        switch (media_state) {
            case STARTED:
            case STARTING:
                log("local video is started, disable proximity if any");
                return true;

            default:
                log("local video is not enabled, don't override proximity");
                return false;
        }
    }

    public void log(boolean activated) {
        _log = activated;
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceStatusUpdatedEvent event) {
        // States not listed fall to the default branch, which recomputes from the cached devices
        // the same way tryAcquire does.
        switch (event.state) {
            case JOINING:
            case JOINED:
                tryAcquire();
                break;
            case ERROR:
            case LEAVING:
            case LEFT:
            case DESTROYED:
                release();
                break;
            default:
                updateSensors(cachedMediaDevices);
        }
    }

    /**
     * Release all locks and power locks
     */
    public SensorsService release() {
        log("releasing sensors...");

        // Releases the power lock and every sensor lock regardless of which of them were acquired.
        powrerlock.release();

        for (ConferenceLock lock : locks) lock.release();

        return this;
    }

    public SensorsService tryAcquire() {
        log("tryAcquire");

        updateSensors(cachedMediaDevices);
        return this;
    }

    public void updateSensors(List<MediaDevice> devices) {
        // A null list is cached as an empty list, so later recomputes from the cache never see
        // null.
        List<MediaDevice> cached_devices = Opt.of(devices).or(new ArrayList<>());
        this.cachedMediaDevices = cached_devices;

        // Looks in the list as given for a device whose connection state is CONNECTED; with no
        // such device the media route is used.
        MediaDevice device = Map.find(devices, it -> ConnectionState.CONNECTED.equals(it.connectionState()));

        AudioRoute routeToEnable = null != device ? AudioRoute.from(device) : AudioRoute.ROUTE_MEDIA;
        updateSensors(routeToEnable);
    }

    private static void log(String data) {
        if (_log)
            Logger.d("log: " + data);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceEnded ended) {
        release();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceDestroyedPush push) {
        release();
    }

    @DeprecatedSince("3.7")
    @Deprecated
    public void updateSensors(AudioRoute route) {
        // A missing ConferenceService counts as not live, which takes the release branch.
        if (Opt.of(getSDKService(ConferenceService.class)).then(ConferenceService::isLive).or(false)) {
            log("updateSensors for " + route + " : conference is live, acquiring");

            boolean video = hasLocalVideo();

            powrerlock.acquire(video);

            // For each lock, shouldAcquire is the route's proximity flag, cleared while local
            // video runs; non-proximity locks are acquired either way. Example: a route that uses
            // the proximity sensor with no video acquires both locks; the same route with video
            // started releases the proximity lock and acquires the screen lock.
            for (ConferenceLock lock : locks) {
                boolean shouldAcquire = route.useProximitySensor();
                if (video) shouldAcquire = false;

                if (shouldAcquire || !lock.isProximity()) {
                    log(lock.getClass().getSimpleName() + " acquiring");
                    lock.acquire(hasLocalVideo());
                } else {
                    log(lock.getClass().getSimpleName() + " releasing");
                    lock.release();
                }
            }
        } else {
            log("updateSensors for " + route + " : call to release");
            release();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoStateEvent event) {
        log("video state update");
        // Re-evaluates with the cached devices, so starting or stopping local video switches the
        // proximity lock.
        updateSensors(cachedMediaDevices);
    }
}
