/*
 * Builds and maintains the audio device set on platforms that report their audio devices directly.
 * The constructor asks the audio manager helper for the system device list and turns the built-in
 * earpiece and speaker into entries that share one built-in microphone. It then feeds the current
 * USB, wired headset and Bluetooth states into the base class handlers, after which the base class
 * picks a fallback and a current device and builds the list. startObserving registers wired,
 * Bluetooth and USB callbacks under mToken on mExecutor, and stopObserving removes them with the
 * same token before the base class stops. Most other overrides delegate to the base class
 * unchanged.
 */
package com.zalsalin.voice.devicemanagement.devices;

import android.annotation.TargetApi;
import android.content.Context;

import com.zalsalin.voice.devicemanagement.NLog;
import com.zalsalin.voice.devicemanagement.common.BluetoothHeadsetConnectionState;
import com.zalsalin.voice.devicemanagement.common.OsAudioManagerHelper;
import com.zalsalin.voice.devicemanagement.common.OsBluetoothHelper;
import com.zalsalin.voice.devicemanagement.common.OsUsbDevice;
import com.zalsalin.voice.devicemanagement.common.OsUsbHelper;
import com.zalsalin.voice.devicemanagement.common.WiredHeadsetPlugState;
import com.zalsalin.voice.devicemanagement.utils.Utils;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class AudioDevicesManagerApi23To30 extends AudioDevicesManagerBase implements AudioDevicesManagerInterface {

  private static final String TAG = "AudioDevManApiAbove23";
  /**
   * Created in the constructor rather than passed in; used only for the initial USB query, USB
   * observation and dump.
   */
  private final OsUsbHelper mOsUsbHelper;
  private final OsAudioManagerHelper mOsAudioManagerHelper;
  private final OsBluetoothHelper mOsBluetoothHelper;

  /**
   * Constructor.
   * Create Audio Device Manager object and enumerate the devices currently present in the system.
   *
   * @param context                   Application context
   * @param log                       Log system instance
   * @param osAudioManagerHelper      OsAudioManagerHelper object
   * @param osBluetoothHelper         OsBluetoothHelper object
   */
  public AudioDevicesManagerApi23To30(Context context,
      NLog log,
      OsAudioManagerHelper osAudioManagerHelper,
      OsBluetoothHelper osBluetoothHelper,
      boolean enableUsbDeviceHandlingIfAlreadyConnected,
      int interruptifierUpdateCounter,
      ScheduledExecutorService executor) {
    super(context, log, osAudioManagerHelper, osBluetoothHelper, enableUsbDeviceHandlingIfAlreadyConnected, executor);
    mOsUsbHelper = new OsUsbHelper(context, mLog);
    mOsAudioManagerHelper = (OsAudioManagerHelper)osAudioManagerHelper;
    mOsBluetoothHelper = (OsBluetoothHelper)osBluetoothHelper;

    mLog.i(TAG, "Creating Audio Device Manager for Api above 23");

    // Enumeration must come first: the fallback, current device and list steps run after it and so
    // see the earpiece, speaker, USB, wired and Bluetooth fields it set.
    enumerateDevices();
    initFallbackDevice(interruptifierUpdateCounter);
    setCurrentDevice();
    updateDeviceList();
  }

  /**
   * Wraps the platform earpiece output with the chosen microphone input. A missing side gets id 0
   * and a null device, and the entry starts inactive.
   */
  @TargetApi(23)
  private static AudioDeviceInfo createBuiltInEarpiece(android.media.AudioDeviceInfo outputDevice, android.media.AudioDeviceInfo inputDevice) {
    return new AudioDeviceInfo()
        .setName("Earpiece")
        .setType(1)
        .setInputId(inputDevice != null ? inputDevice.getId() : 0)
        .setOutputId(outputDevice != null ? outputDevice.getId() : 0)
        .setInputDevice(inputDevice)
        .setOutputDevice(outputDevice)
        .setIsActive(false)
        .setInputChannelLayout(new AudioDeviceInfo.ChannelLayout(1, 0x00000010))
        .setOutputChannelLayout(new AudioDeviceInfo.ChannelLayout(1, 0x00000004));
  }

  /**
   * Same shape as the earpiece entry, including the shared input and channel layouts, so only the
   * name, type and output differ.
   */
  @TargetApi(23)
  private static AudioDeviceInfo createBuiltInSpeaker(android.media.AudioDeviceInfo outputDevice, android.media.AudioDeviceInfo inputDevice) {
    return new AudioDeviceInfo()
        .setName("Speakerphone")
        .setType(2)
        .setInputId(inputDevice != null ? inputDevice.getId() : 0)
        .setOutputId(outputDevice != null ? outputDevice.getId() : 0)
        .setInputDevice(inputDevice)
        .setOutputDevice(outputDevice)
        .setIsActive(false)
        .setInputChannelLayout(new AudioDeviceInfo.ChannelLayout(1, 0x00000010))
        .setOutputChannelLayout(new AudioDeviceInfo.ChannelLayout(1, 0x00000004));
  }

  /**
   * Reset devices list; Fill list with native receivers, microphone and speaker;
   * handle connected USB, Wired headset and Bluetooth headset devices;
   */
  private void enumerateDevices() {

      mLog.i(TAG, "Enumerating devices");

    android.media.AudioDeviceInfo[] devices = mOsAudioManagerHelper.getDevices();
    String allDevices = Utils.printAudioDeviceInfoList("Audio device: ", devices);
    mLog.d(TAG, "Initial device list : " + allDevices);

    // An empty list is only logged. The loop then finds nothing, and the default speaker below is
    // used.
    if (devices.length == 0) {
      mLog.e(TAG, "AudioManager.getDevices() return empty list");
    }

    android.media.AudioDeviceInfo tempEarpiece = null;
    android.media.AudioDeviceInfo tempSpeakerphone = null;
    android.media.AudioDeviceInfo tempInput = null;

    // When several devices share a type, the last earpiece and the last speaker win, while the
    // first microphone is kept; e.g. speakers with ids 5 then 8 leave id 8.
    for (android.media.AudioDeviceInfo device : devices) {

      switch (device.getType()) {

        case android.media.AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
          tempEarpiece = device;
          break;

        case android.media.AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
          tempSpeakerphone = device;
          break;

          /*
          Use the first built-in microphone found as input
           */
        case android.media.AudioDeviceInfo.TYPE_BUILTIN_MIC:
          if (tempInput == null) tempInput = device;
          break;

        default:
          break;
      }

    }

    /*
    Construct Earpiece native device
     */
    if (tempEarpiece != null) {
      // Built only when an earpiece exists; tempInput may still be null, which gives input id 0.
      mBuiltInEarpieceDevice = createBuiltInEarpiece(tempEarpiece, tempInput);
    }

    /*
    Construct Speaker native device
     */
    if (tempSpeakerphone != null) {
      mBuiltInSpeakerDevice = createBuiltInSpeaker(tempSpeakerphone, tempInput);
    }

    // The base class default speaker is created only when neither built-in output was found, so at
    // least a speaker entry exists; if only one was found, the other field keeps its prior value.
    if ((mBuiltInEarpieceDevice == null) && (mBuiltInSpeakerDevice == null)) {
      String msg = Utils.printAudioDeviceInfoList("Audio devices: ", devices);
      mLog.e(TAG, "Cannot find Earpiece and Speakerphone on audio device list : " + msg);

      mBuiltInSpeakerDevice = AudioDevicesManagerBase.createBuiltInSpeaker();
    }

    // Cleared before the handlers run so the states queried below decide these three entries
    // afresh.
    mWiredHeadsetDevice = null;
    mWiredHeadphonesDevice = null;
    mBluetoothHeadsetDevice = null;

    OsUsbDevice usbDevice = mOsUsbHelper.getUsbDevice();
    mLog.i(TAG, "Handle USB device: " + (usbDevice == null ? "null" : usbDevice.toString()));
    handleUsbDevice(usbDevice);

    WiredHeadsetPlugState wiredHeadsetPlugState = mOsAudioManagerHelper.getWiredHeadsetPlugState();
    mLog.i(TAG, "Handle Wired Headset device: " + (wiredHeadsetPlugState == null ? "null" : wiredHeadsetPlugState.toString()));
    handleWiredHeadsetPlugState(wiredHeadsetPlugState);

    // Bluetooth is queried only when it is supported and SCO is available off call; otherwise
    // mBluetoothHeadsetDevice stays null from the step above.
    if (mOsBluetoothHelper.isSupported() && mOsBluetoothHelper.isBluetoothScoAvailableOffCall()) {
      BluetoothHeadsetConnectionState bluetoothHeadsetState = mOsBluetoothHelper.getBluetoothDevice();
      mLog.i(TAG, "Handle Bluetooth device: " + (bluetoothHeadsetState != null ? bluetoothHeadsetState.toString() : "null"));
      handleBluetoothHeadsetConnectionStateChanged(bluetoothHeadsetState);
    }
  }

  @Override
  public synchronized void destroy() {


    super.destroy();
  }

  /**
   * Appends the USB helper's dump to the base dump. str prefixes each line and str+str2 is passed
   * down as the deeper indent, e.g. two spaces each give the helper four.
   */
  @Override
  public String dump(String str, String str2) {
    return super.dump(str, str2) +
        (str + "OsUsbHelper: \n") +
        (str + "{\n") +
        mOsUsbHelper.dump(str + str2, str2) +
        "\n" +
        (str + "}\n");
  }

  /**
   * Like the other pass-through overrides here, this adds nothing to the base behavior.
   */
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
    // Registration happens under mMutex as well as the method lock, and the base class starts
    // first.
    synchronized (mMutex) {
      super.startObserving();
      mOsAudioManagerHelper.observeWiredHeadsetPlugState(mToken, this::onWiredHeadsetPlugStateChanged, mExecutor);

      if (mOsBluetoothHelper.isSupported() && mOsBluetoothHelper.isBluetoothScoAvailableOffCall()) {
        // Unlike the pre-23 manager, the Bluetooth observer is still registered without the
        // permission; only a warning is logged.
        if (!mOsPermissionHelper.hasBluetoothHeadsetPermission()) {
          mLog.w(TAG, "Missing Manifest.permission.BLUETOOTH_CONNECT permission. Working in less accurate legacy mode.");
        }
        mOsBluetoothHelper.observeBluetoothHeadsetConnectionState(mToken, this::onBluetoothHeadsetConnectionStateChanged, mExecutor);
      }

      mOsUsbHelper.observeUsbDeviceState(mToken, this::onUsbDeviceChanged, mExecutor);
    }
  }

  @Override
  public synchronized void stopObserving() {
    // Observers are removed by the same mToken used in startObserving, in reverse order of
    // registration, before the base class stops.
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
