/*
 * Builds on AudioDevicesManagerBase, which holds the device list and routing logic. The
 * constructor runs the base constructor, creates a USB helper of its own, and keeps the audio and
 * Bluetooth helpers. It then runs enumerateDevices and the base initFallbackDevice with the given
 * Android version. startObserving registers the three observers under the shared mToken, with
 * callbacks run on mExecutor. stopObserving removes each one under that same token before the base
 * stops.
 */
package com.zalsalin.voice.devicemanagement.devices;

import android.content.Context;

import com.zalsalin.voice.devicemanagement.NLog;
import com.zalsalin.voice.devicemanagement.common.OsAudioManagerHelper;
import com.zalsalin.voice.devicemanagement.common.OsBluetoothHelper;
import com.zalsalin.voice.devicemanagement.common.OsUsbHelper;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Delegates every operation to AudioDevicesManagerBase and adds the wired headset, Bluetooth headset
 * and USB device observers, the USB one through its own helper.
 */
public class AudioDevicesManagerAboveApi31 extends AudioDevicesManagerBase
    implements AudioDevicesManagerInterface {

  private static final String TAG = "AudioDevicesManagerAboveApi31";
  private final OsAudioManagerHelper mOsAudioManagerHelper;

  private final OsBluetoothHelper mOsBluetoothHelper;

  private final OsUsbHelper mOsUsbHelper;

  public AudioDevicesManagerAboveApi31(
      final Context context,
      final NLog log,
      final OsAudioManagerHelper osAudioManagerHelper,
      final OsBluetoothHelper osBluetoothHelper,
      final boolean wiredHeadsetDetectionEnabled,
      final int androidVersion,
      final ScheduledExecutorService audioDeviceBluetoothService) {
    super(
        context,
        log,
        osAudioManagerHelper,
        osBluetoothHelper,
        wiredHeadsetDetectionEnabled,
        audioDeviceBluetoothService);
    // Passes the inherited mLog rather than the log argument, so it can only run after super
    // returns.
    mOsUsbHelper = new OsUsbHelper(context, mLog);
    mOsAudioManagerHelper = Objects.requireNonNull(osAudioManagerHelper);
    mOsBluetoothHelper = Objects.requireNonNull(osBluetoothHelper);
    mLog.i(TAG, "Creating Audio Device Manager for Api above 31");
    // Both calls come after every field is assigned; enumerateDevices has an empty body.
    enumerateDevices();
    initFallbackDevice(androidVersion);
  }

  private void enumerateDevices() {}

  /**
   * These overrides only forward to the base and add no behavior.
   */
  @Override
  public String dump(String linePrefix, String lastLineSuffix) {
    return super.dump(linePrefix, lastLineSuffix);
  }

  @Override
  public List<AudioDeviceInfo> getDevices() {
    return super.getDevices();
  }

  @Override
  public void pauseAudio(AudioRouteDirection direction) {
    super.pauseAudio(direction);
  }

  @Override
  public void resumeAudio(AudioRouteDirection direction) {
    super.resumeAudio(direction);
  }

  @Override
  public int setAudioRoute(int id, Runnable onException, Runnable onDisconnect) {
    return super.setAudioRoute(id, onException, onDisconnect);
  }

  @Override
  public synchronized void destroy() {
    super.destroy();
  }

  @Override
  public synchronized void startObserving() {
    // Takes the instance monitor and then mMutex while the base starts observing, in the same
    // order as destroy; stopObserving takes only the instance monitor. Keep this lock order.
    synchronized (mMutex) {
      super.startObserving();
      mOsAudioManagerHelper.observeWiredHeadsetPlugState(mToken, this::onWiredHeadsetPlugStateChanged, mExecutor);
      // The Bluetooth observer is registered only when both checks pass; otherwise this manager
      // gets no Bluetooth headset callbacks.
      if (mOsBluetoothHelper.isSupported() && mOsBluetoothHelper.isBluetoothScoAvailableOffCall()) {
        mOsBluetoothHelper.observeBluetoothHeadsetConnectionState(mToken, this::onBluetoothHeadsetConnectionStateChanged, mExecutor);
      }
      mOsUsbHelper.observeUsbDeviceState(mToken, this::onUsbDeviceChanged, mExecutor);
    }
  }

  @Override
  public synchronized void stopObserving() {
    // Removes observers in reverse order of registration, then stops the base last, mirroring
    // startObserving where the base starts first. The Bluetooth helper is asked to stop even when
    // its observer was never registered.
    mOsUsbHelper.stopObserve(mToken);
    mOsBluetoothHelper.stopObserve(mToken);
    mOsAudioManagerHelper.stopObserve(mToken);
    super.stopObserving();
  }

  @Override
  public String toString() {
    return super.toString();
  }
}
