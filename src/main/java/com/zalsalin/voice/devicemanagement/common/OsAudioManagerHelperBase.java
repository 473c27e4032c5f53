/*
 * Shared base for the audio helpers. It reads the output sample rate, buffer size and
 * unprocessed-input support from `AudioManager` once at construction and logs them. It tracks the
 * built-in speakerphone state in a cached flag. On Android Q and later that flag is refreshed only
 * by `setSpeakerphoneOn` or by the broadcast listener set up in `observerSpeakerphoneState`.
 * `dump` prints these values together with the wired headset state kept by the subclasses.
 */
package com.zalsalin.voice.devicemanagement.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MicrophoneInfo;
import android.os.Build;

import androidx.annotation.NonNull;

import com.zalsalin.voice.devicemanagement.NLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

public class OsAudioManagerHelperBase {

  private static final String TAG = "OsAudioManagerHelperBase";
  private final Context mContext;
  /**
   * `getProperty` can return null when the platform does not report a property. These strings are
   * stored and printed as they are.
   */
  private final String mNativeSampleRate;
  private final String mNativeBufferSize;
  private final String mIsUnprocessedSupported;
  protected final IntentReceivers mIntentReceivers;
  protected final NLog mLog;
  protected final AudioManager mAudioManager;
  protected WiredHeadsetPlugState mWiredHeadsetState;
  /**
   * This field is volatile because the broadcast listener writes it on the executor's thread while
   * other threads read it. It is seeded from `AudioManager` in the constructor.
   */
  private volatile Boolean mBuildInSpeakerState;

  public OsAudioManagerHelperBase(@NonNull Context context, @NonNull NLog nLog) {
    mContext = Objects.requireNonNull(context);
    mLog = Objects.requireNonNull(nLog);
    mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    mIntentReceivers = new IntentReceivers(context);
    mBuildInSpeakerState = mAudioManager.isSpeakerphoneOn();

    mNativeSampleRate =
        mAudioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
    mNativeBufferSize =
        mAudioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
    mIsUnprocessedSupported = mAudioManager.getProperty(
        AudioManager.PROPERTY_SUPPORT_AUDIO_SOURCE_UNPROCESSED);

    mLog.i(TAG, "Application Target SDK Version: " + context.getApplicationInfo().targetSdkVersion);
    mLog.i(TAG, "Native Buffer Size and sample rate. Buffer size :" +
        mNativeBufferSize + " & Sample Rate: " + mNativeSampleRate);
    mLog.i(TAG, "Support for unprocessed audio source: " +
         (mIsUnprocessedSupported == null? "missing property" : mIsUnprocessedSupported));
  }

  /**
   * This does nothing here. Subclasses replace it to release their observers.
   */
  public synchronized void stopObserve(@NonNull Object owner) {
  }

  private void onSpeakerphoneStateChanged(Boolean state) {
    mLog.i(TAG, "On speakerphone state changed. state=" + state);
    mBuildInSpeakerState = state;
  }

  /**
   * Each line starts with `indent`, and the headset block is nested one `subIndent` deeper. For
   * example, with an indent of two spaces and a subIndent of two spaces, the headset lines start
   * with four spaces, or with "    null" when no state has been parsed yet.
   */
  public String dump(String indent, String subIndent) {
    return indent + "Native Buffer Size: " + mNativeBufferSize + '\n' +
        indent + "Native Sample Rate: " + mNativeSampleRate + '\n' +
        indent + "Unprocessed Input Supported: " + mIsUnprocessedSupported + '\n' +
        indent + "Built In Speaker State: " + mBuildInSpeakerState + '\n' +
        indent + "Wired Headset Plug State" + '\n' +
        indent + "{" + '\n' +
        (mWiredHeadsetState == null? indent + subIndent + "null" :
            mWiredHeadsetState.dump(indent + subIndent, subIndent)) + '\n' +
        indent + "}" + '\n';
  }


  @SuppressLint("NewApi")
  public List<AudioDeviceInfo> getCommunicationDevices() {
    return mAudioManager.getAvailableCommunicationDevices();
  }

  /**
   * Returns all the input and output devices.
   *
   * @return Get this phone's supported devices
   */
  public AudioDeviceInfo[] getDevices() {
    // Get all devices
    return mAudioManager.getDevices(AudioManager.GET_DEVICES_ALL);
  }

  /**
   * Gets a list of MicrophoneInfo that correspond to the physical microphones on the device.
   *
   * @return List of all Microphone info in device
   */
  @SuppressLint("NewApi")
  public List<MicrophoneInfo> getMicrophoneDevices() {
    try {
      return mAudioManager.getMicrophones();
    } catch (IOException e) {
      // On `IOException` this returns an empty list, so callers cannot tell a failed query from a
      // device with no microphones.
      return new ArrayList<MicrophoneInfo>();
    }
  }

  /**
   * Query buildin speaker status
   *
   * @return connected or not
   */
  public boolean getSpeakerphoneOnState() {
    // On Q and later this returns the cached flag without asking `AudioManager`, so it is only as
    // fresh as the last `setSpeakerphoneOn` call or speakerphone broadcast. Below Q it reads the
    // live value each time and updates the cache.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      return mBuildInSpeakerState;
    }
    mBuildInSpeakerState = mAudioManager.isSpeakerphoneOn();
    return mBuildInSpeakerState;
  }

  /**
   * Observe buildin speaker state change
   *
   * @param owner         ownership to register listener
   * @param executor      executor to execute the eventListener
   */
  public void observerSpeakerphoneState(@NonNull Object owner,
                                        @NonNull ExecutorService executor) {
    Objects.requireNonNull(owner);
    Objects.requireNonNull(executor);

    Observer<Boolean> onEventListener = state -> {
      onSpeakerphoneStateChanged(state);
    };

    // Below Q nothing is registered, because `getSpeakerphoneOnState` reads the live value there
    // anyway.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // The listener ignores the intent and its flag and reads the current state back from
      // `AudioManager`.
      IntentReceivers.OnIntentReceivedListener intentListener = (intent, flag) -> {
        onEventListener.onEvent(mAudioManager.isSpeakerphoneOn());
      };
      mIntentReceivers.register(owner,
          AudioManager.ACTION_SPEAKERPHONE_STATE_CHANGED,
          intentListener,
          executor);
    }
  }

  /**
   * Set bulid in speaker status
   *
   * @param on,            set the built in speaker on or off
   */
  public void setSpeakerphoneOn(boolean on) {
    mAudioManager.setSpeakerphoneOn(on);
    // The cache is updated right away instead of waiting for the broadcast, so a read on Q or
    // later sees the new value at once.
    mBuildInSpeakerState = on;
  }
}
