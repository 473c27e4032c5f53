/*
 * Builds and maintains the audio device set for older platforms that offer no system device list.
 * Enumeration creates default earpiece and speaker entries from the base class, clears the wired
 * and Bluetooth entries, and feeds the current USB and wired headset states to the base handlers,
 * leaving Bluetooth to a later callback. The constructor then picks the fallback and current
 * devices and builds the list. startObserving registers wired and USB callbacks under mToken, plus
 * Bluetooth connection and headset proxy callbacks when permission allows. When the proxy arrives,
 * its last connected device becomes the Bluetooth entry and the device list is sent to listeners.
 */
package com.zalsalin.voice.devicemanagement.devices;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;

import com.zalsalin.voice.devicemanagement.NLog;
import com.zalsalin.voice.devicemanagement.common.OsAudioManagerHelperPreApi23;
import com.zalsalin.voice.devicemanagement.common.OsBluetoothHelperPreApi23;
import com.zalsalin.voice.devicemanagement.common.OsUsbDevice;
import com.zalsalin.voice.devicemanagement.common.OsUsbHelperPreApi23;
import com.zalsalin.voice.devicemanagement.common.WiredHeadsetPlugState;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public class AudioDevicesManagerPreApi23 extends AudioDevicesManagerBase implements AudioDevicesManagerInterface {

  private static final String TAG = "AudioDevManPreApi23";
  private final OsUsbHelperPreApi23 mOsUsbHelper;
  private final OsAudioManagerHelperPreApi23 mOsAudioManagerHelperPreApi23;
  private final OsBluetoothHelperPreApi23 mOsBluetoothHelperPreApi23;

  /**
   * Constructor.
   * Create Audio Device Manager object and enumerate the devices currently present in the system.
   *
   * @param context                                   Application context
   * @param log                                       Log system instance
   * @param osAudioManagerHelperPreApi23              OsAudioManagerHelper object
   * @param osBluetoothHelperPreApi23                 OsBluetoothHelper object
   * @param enableUsbDeviceHandlingIfAlreadyConnected [in] Flag for handing USB device as default if it's already connected when AudioDevicesManager start enumerate it.
   */
  public AudioDevicesManagerPreApi23(Context context,
      NLog log,
      OsAudioManagerHelperPreApi23 osAudioManagerHelperPreApi23,
      OsBluetoothHelperPreApi23 osBluetoothHelperPreApi23,
      boolean enableUsbDeviceHandlingIfAlreadyConnected,
      int interruptifierUpdateCounter,
      ScheduledExecutorService executor) {
    super(context, log, osAudioManagerHelperPreApi23, osBluetoothHelperPreApi23, enableUsbDeviceHandlingIfAlreadyConnected, executor);
    mOsUsbHelper = new OsUsbHelperPreApi23(context, mLog);
    mOsAudioManagerHelperPreApi23 = osAudioManagerHelperPreApi23;
    mOsBluetoothHelperPreApi23 = osBluetoothHelperPreApi23;

    mLog.i(TAG, "Creating Audio Device Manager for Api pre 23");

    enumerateDevices();
    initFallbackDevice(interruptifierUpdateCounter);
    setCurrentDevice();
    updateDeviceList();
  }

  /**
   * Default built-in entries are created only when not already set, so both exist afterward. No
   * Bluetooth state is read here.
   */
  private void enumerateDevices() {

    /*
    Fill in Native Earpiece
     */
    if (mBuiltInEarpieceDevice == null) {
      mBuiltInEarpieceDevice = AudioDevicesManagerBase.createBuiltInEarpiece();
    }

    /*
    Fill in Native Speaker
     */
    if (mBuiltInSpeakerDevice == null) {
      mBuiltInSpeakerDevice = AudioDevicesManagerBase.createBuiltInSpeaker();
    }

    /*
    Explicit clean Wired, Bluetooth
     */
    mWiredHeadsetDevice = null;
    mWiredHeadphonesDevice = null;
    mBluetoothHeadsetDevice = null;

    OsUsbDevice usbDevice = mOsUsbHelper.getUsbDevice();
    mLog.d(TAG, "Handle USB device: " + (usbDevice == null ? "null" : usbDevice.toString()));
    handleUsbDevice(usbDevice);

    WiredHeadsetPlugState wiredHeadsetPlugState = mOsAudioManagerHelperPreApi23.getWiredHeadsetPlugState();
    mLog.d(TAG, "Handle Wired Headset device: " + (wiredHeadsetPlugState != null ? wiredHeadsetPlugState.toString() : "null"));
    handleWiredHeadsetPlugState(wiredHeadsetPlugState);
  }

  /**
   * Registered as the headset proxy callback in startObserving; it is the only place here that
   * fills mBluetoothHeadsetDevice from the proxy.
   */
  private void onBluetoothHeadsetProxyChanged(BluetoothHeadset bluetoothHeadsetProxy) {

    // Checked once without the lock and again under mMutex, since destroy may run between the two
    // checks.
    if (mDestroyed) return;

    mLog.i(TAG, "On Bluetooth headset proxy changed." + " proxy=" + bluetoothHeadsetProxy);

    List<AudioDeviceInfo> devices = null;

    synchronized (mMutex) {

      if (mDestroyed) return;

      // The proxy is stored even when null, so a lost proxy clears it; that path returns without
      // updating or notifying.
      mBluetoothHeadsetProfile = bluetoothHeadsetProxy;

      if (mBluetoothHeadsetProfile == null) {
        return;
      }

      List<BluetoothDevice> connectedBluetoothProfileDevices = mBluetoothHeadsetProfile.getConnectedDevices();

      // With no connected device, mBluetoothHeadsetDevice is left untouched and no notification is
      // sent.
      if (connectedBluetoothProfileDevices.isEmpty()) {
        return;
      }

      // The last connected device is used, e.g. with three connected, the one at index 2.
      BluetoothDevice device = connectedBluetoothProfileDevices.get(connectedBluetoothProfileDevices.size() - 1);
      mBluetoothHeadsetDevice = AudioDevicesManagerBase.toBluetoothAudioDevice(device);

      // If setCurrentDevice returns false, the new Bluetooth entry is activated by its type.
      if (!setCurrentDevice()) {
        setActiveDevice(mBluetoothHeadsetDevice.type());
      }

      devices = updateDeviceList();
    }

    // devices is non-null only when the full path above ran, and listeners are notified after
    // mMutex is released.
    if (devices != null) {
      notifyDeviceList(devices);
    }
  }

  @Override
  public void destroy() {

    super.destroy();
  }

  @Override
  public String dump(String str, String str2) {
    return super.dump(str, str2) +
        (str + "OsUsbHelper: \n") +
        (str + "{\n") +
        mOsUsbHelper.dump(str + str2, str2) +
        "\n" +
        (str + "}\n");
  }

  @Override
  public List<AudioDeviceInfo> getDevices() {
    return super.getDevices();
  }

  @Override
  public void pauseAudio(AudioRouteDirection audioRouteDirection) {
    super.pauseAudio(audioRouteDirection);
  }

  @Override
  public void resumeAudio(AudioRouteDirection audioRouteDirection) {
    super.resumeAudio(audioRouteDirection);
  }

  @Override
  public int setAudioRoute(int route, Runnable completionCallback, Runnable failureCallback) {
    return super.setAudioRoute(route, completionCallback, failureCallback);
  }

  @Override
  public synchronized void startObserving() {
    synchronized (mMutex) {
      super.startObserving();

      mOsAudioManagerHelperPreApi23.observeWiredHeadsetPlugState(mToken, this::onWiredHeadsetPlugStateChanged, mExecutor);

      // Bluetooth observers need both platform support and SCO off call, and are skipped entirely
      // without the permission.
      if (mOsBluetoothHelperPreApi23.isSupported() && mOsBluetoothHelperPreApi23.isBluetoothScoAvailableOffCall()) {

        if (!mOsPermissionHelper.hasBluetoothHeadsetPermission()) {
          mLog.e(TAG, "Missing Manifest.permission.BLUETOOTH_CONNECT permission.");
          // Without the permission, only the Bluetooth observers are skipped.
        } else {
          mOsBluetoothHelperPreApi23.observeBluetoothHeadsetConnectionState(mToken, this::onBluetoothHeadsetConnectionStateChanged, mExecutor);
          mOsBluetoothHelperPreApi23.observeBluetoothHeadsetProxy(mToken, this::onBluetoothHeadsetProxyChanged, mExecutor);
        }
      }

      // super::onUsbDeviceChanged binds the base implementation directly, bypassing any override
      // in this class.
      mOsUsbHelper.observeUsbDeviceState(mToken, super::onUsbDeviceChanged, mExecutor);
    }
  }

  @Override
  public void stopObserving() {
    // Observers are removed by the same mToken, in reverse order of registration, before the base
    // class stops.
    mOsUsbHelper.stopObserve(mToken);
    mOsBluetoothHelperPreApi23.stopObserve(mToken);
    mOsAudioManagerHelperPreApi23.stopObserve(mToken);
    super.stopObserving();
  }

  @Override
  public String toString() {
    return super.toString();
  }
}
