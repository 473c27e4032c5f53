/*
 * Reports and watches wired headset and headphone connections using the platform's audio device
 * list. `getWiredHeadsetPlugState` scans the current devices once. `observeWiredHeadsetPlugState`
 * registers one `WiredHeadsetCallback` that turns device add and remove events into
 * `WiredHeadsetPlugState` values and posts them to the caller's executor. Both paths write the
 * inherited `mWiredHeadsetState`, so `dump` shows whichever state was parsed last. Only one
 * callback is live at a time; `stopObserve` or a new observe call stops the current one and
 * unregisters it.
 */
package com.zalsalin.voice.devicemanagement.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.zalsalin.voice.devicemanagement.NLog;
import com.zalsalin.voice.devicemanagement.utils.Task;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class OsAudioManagerHelper extends OsAudioManagerHelperBase {
  private static final String TAG = "OsAudioManagerHelper";
  /**
   * The one callback currently registered with `AudioManager`. `unregisterCallback` stops it and
   * unregisters it but does not reset this field, so it can still refer to a stopped callback.
   */
  private WiredHeadsetCallback mAudioDeviceCallback = null;

  public OsAudioManagerHelper(@NonNull Context context, @NonNull NLog nLog) {
    super(context, nLog);
  }

  /**
   * Query wired headset status
   *
   * @return wired headset plugging state
   */
  public WiredHeadsetPlugState getWiredHeadsetPlugState() {
    // Goes through every input and output device and returns at the first usable wired match. A
    // headset needs both its source entry and its sink entry. Headphones need a single entry. A
    // successful parse also updates `mWiredHeadsetState`. A `ParseException` returns null and
    // leaves that field unchanged.
    AudioDeviceInfo[] availableDevices = mAudioManager.getDevices(AudioManager.GET_DEVICES_ALL);

    AudioDeviceInfo sourceDevice = null, sinkDevice = null;
    for (AudioDeviceInfo device : availableDevices) {
      int type = device.getType();

      if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
        if (device.isSource()) {
          sourceDevice = device;
        }
        if (device.isSink()) {
          sinkDevice = device;
        }

        // If all the source and sink are founded, then exit
        if ((sourceDevice != null) && (sinkDevice != null)) {
          try {
            mWiredHeadsetState =
                WiredHeadsetPlugState.parse(sinkDevice, sourceDevice, /*toBeConnected*/ true);
            return mWiredHeadsetState;
          } catch (ParseException e) {
            return null;
          }
        }
      } else if (type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) {
        // Headphones are checked in the same pass, so a headphones entry listed before a complete
        // headset pair wins.
        try {
          mWiredHeadsetState =
              WiredHeadsetPlugState.parse(device, /*toBeConnected*/ true);
          return mWiredHeadsetState;
        } catch (ParseException e) {
          return null;
        }
      }
    }
    // No wired device was found. The cached state keeps its earlier value.
    return null;

  }

  /**
   * Observe wired headset connection state
   *
   * @param owner,          the ownership to register to manage multiple listeners
   * @param onEventListener, listener for wired headset status change
   * @param executor,        the executor to activate onEventListener
   */
  public void observeWiredHeadsetPlugState(@NonNull Object owner,
                                           @NonNull Observer<WiredHeadsetPlugState> onEventListener,
                                           @NonNull ExecutorService executor) {
    // `owner` is only checked for null. The device callback is not tied to it.
    Objects.requireNonNull(owner);
    Objects.requireNonNull(onEventListener);
    Objects.requireNonNull(executor);

    // Only the most recent callback is kept: an earlier one is stopped and unregistered first.
    unregisterCallback();
    mAudioDeviceCallback = new WiredHeadsetCallback(onEventListener, executor);
    // With a null handler, the platform delivers callbacks on the main looper's thread. The
    // observer itself runs on `executor`.
    mAudioManager.registerAudioDeviceCallback(mAudioDeviceCallback, null);
  }

  @Override
  public synchronized void stopObserve(@NonNull Object owner) {
    Objects.requireNonNull(owner);
    // This removes the current device callback no matter which owner registered it, and then drops
    // only the intent receivers registered under `owner`.
    unregisterCallback();
    mIntentReceivers.unregister(owner);
  }

  private void unregisterCallback() {
    if (mAudioDeviceCallback != null) {
      // The callback is marked stopped before it is unregistered, so an event that arrives in
      // between is not forwarded.
      mAudioDeviceCallback.stop();
      mAudioManager.unregisterAudioDeviceCallback(mAudioDeviceCallback);
    }
  }

  @TargetApi(Build.VERSION_CODES.M)
  private class WiredHeadsetCallback extends AudioDeviceCallback {
    /**
     * These cached halves last across events. They are cleared only when a headset source is
     * removed, so once both are set, every later headset add reports CONNECTED again.
     */
    AudioDeviceInfo mSinkDevice = null, mSourceDevice = null;
    Observer<WiredHeadsetPlugState> mObserver;
    Executor mExecutor;
    boolean mStopped;

    WiredHeadsetCallback(Observer<WiredHeadsetPlugState> observer, Executor exe) {
      this.mObserver = observer;
      this.mExecutor = exe;
      this.mStopped = false;
    }

    @Override
    public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
      for (AudioDeviceInfo device : addedDevices) {
        int type = device.getType();

        if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
          if (device.isSource()) {
            mSourceDevice = device;
          }
          if (device.isSink()) {
            mSinkDevice = device;
          }

          if ((mSourceDevice != null) && (mSinkDevice != null)) {
            try {
              mWiredHeadsetState = WiredHeadsetPlugState.parse(
                  mSinkDevice, mSourceDevice, /*toBeConnected*/ true);
            } catch (ParseException e) {
              // A parse failure ends the whole batch. Devices later in `addedDevices` are not
              // looked at.
              return;
            }
            // A final local copy is used because `mWiredHeadsetState` is shared and may be
            // overwritten by a later event before the executor runs this task.
            final WiredHeadsetPlugState state = mWiredHeadsetState;
            Runnable runnable = () -> mObserver.onEvent(state);
            // `mStopped` is checked only when the task is queued. Tasks already handed to the
            // executor still run.
            if (!mStopped) {
              mExecutor.execute(Task.create("OsAudioManagerHelper: onAudioDevicesAdded", runnable));
            }
          }
        } else if (type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) {
          try {
            mWiredHeadsetState = WiredHeadsetPlugState.parse(
                device, /*toBeConnected*/ true);
          } catch (ParseException e) {
            return;
          }
          final WiredHeadsetPlugState state = mWiredHeadsetState;
          Runnable runnable = () -> mObserver.onEvent(state);
          if (!mStopped) {
            mExecutor.execute(Task.create("OsAudioManagerHelper: onAudioDevicesAdded", runnable));
          }
        }
      }
    }

    @Override
    public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
      for (AudioDeviceInfo device : removedDevices) {
        int type = device.getType();

        if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
          // For a headset, only the removal of its source entry is reported. A removal of just the
          // sink changes neither the cache nor the state.
          if (device.isSource()) {
            // Clear device cache when the device is source
            mSinkDevice = null;
            mSourceDevice = null;
            try {
              mWiredHeadsetState = WiredHeadsetPlugState.parse(
                  device, /*toBeConnected*/ false);
            } catch (ParseException e) {
              return;
            }
            final WiredHeadsetPlugState state = mWiredHeadsetState;
            Runnable runnable = () -> mObserver.onEvent(state);
            if (!mStopped) {
              mExecutor.execute(Task.create("OsAudioManagerHelper: onAudioDevicesRemoved", runnable));
            }
          }
        } else if (type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) {
          try {
            mWiredHeadsetState = WiredHeadsetPlugState.parse(
                device, /*toBeConnected*/ false);
          } catch (ParseException e) {
            return;
          }
          final WiredHeadsetPlugState state = mWiredHeadsetState;
          Runnable runnable = () -> mObserver.onEvent(state);
          if (!mStopped) {
            mExecutor.execute(Task.create("OsAudioManagerHelper: onAudioDevicesRemoved", runnable));
          }
        }
      }
    }

    /**
     * This only blocks future dispatch. Unregistering is up to the caller.
     */
    public void stop() {
      mStopped = true;
    }
  }
}
