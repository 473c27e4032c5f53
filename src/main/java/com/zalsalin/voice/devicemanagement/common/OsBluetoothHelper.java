/*
 * Reports and watches Bluetooth SCO headset connections using the platform's audio device list.
 * `getBluetoothDevice` looks for an SCO source and sink among the current devices.
 * `observeBluetoothHeadsetConnectionState` registers one `BluetoothAudioDeviceCallback`, which
 * builds CONNECTED or DISCONNECTED states from add and remove events and posts them to the
 * caller's executor. Both paths write the inherited `mHeadsetConnectionState`. Observing happens
 * only when `isSupported()` is true. A new observe call or `stopObserve` stops and unregisters the
 * current callback.
 */
package com.zalsalin.voice.devicemanagement.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import androidx.annotation.NonNull;

import com.zalsalin.voice.devicemanagement.NLog;
import com.zalsalin.voice.devicemanagement.utils.Task;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

final public class OsBluetoothHelper extends OsBluetoothHelperBase {
  private static final String TAG = "OsBluetoothHelper";
  /**
   * The one live callback. After it is unregistered it stays referenced but stopped.
   */
  private BluetoothAudioDeviceCallback mAudioDeviceCallback = null;

  public OsBluetoothHelper(@NonNull Context context, @NonNull ExecutorService executor, @NonNull NLog nLog) {
    super(context, executor, nLog);
    mLog.i(TAG, "Creating Bluetooth Helper");
  }

  @Override
  public String dump(String indent, String subIndent) {
    // This only delegates, so the output matches the base class.
    return super.dump(indent, subIndent);
  }

  /**
   * Query the connected Bluetooth SCO headset
   */
  public BluetoothHeadsetConnectionState getBluetoothDevice() {
    // Looks for SCO entries among all devices. It needs both a source and a sink before it reports
    // anything. For example, if the source comes first, the loop keeps going until the sink
    // appears.
    AudioDeviceInfo[] availableDevices = mAudioManager.getDevices(AudioManager.GET_DEVICES_ALL);

    AudioDeviceInfo sourceDevice = null, sinkDevice = null;
    for (AudioDeviceInfo device : availableDevices) {
      int type = device.getType();

      if (type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
        if (device.isSource()) {
          sourceDevice = device;
        }
        if (device.isSink()) {
          sinkDevice = device;
        }

        if ((sinkDevice != null) && (sourceDevice != null)) {
          // A found pair is reported as CONNECTED with DISCONNECTED as its previous state, and the
          // result is also stored in the shared field.
          mHeadsetConnectionState = new BluetoothHeadsetConnectionState(
              sinkDevice,
              sourceDevice,
              BluetoothHeadsetConnectionState.State.CONNECTED,
              BluetoothHeadsetConnectionState.State.DISCONNECTED);
          return mHeadsetConnectionState;
        }
      }
    }
    // When no complete SCO pair exists, the result is null and the cached state is left as it was.
    return null;
  }

  /**
   * Observe bluetooth headset connection state
   *
   * @param owner,          the ownership to register to manage multiple listeners
   * @param onEventListener, listener for bluetooth headset status change
   * @param executor,        the executor to activate onEventListener
   */
  public void observeBluetoothHeadsetConnectionState(
      @NonNull Object owner,
      @NonNull Observer<BluetoothHeadsetConnectionState> onEventListener,
      @NonNull ExecutorService executor) {
    Objects.requireNonNull(owner);
    Objects.requireNonNull(onEventListener);
    Objects.requireNonNull(executor);

    // When `isSupported()` is false, nothing is registered and the caller gets no sign of it.
    if (!isSupported()) {
      return;
    }

    // Any earlier callback is stopped and unregistered first, so only the most recent observer
    // gets events.
    unregisterCallback();
    mAudioDeviceCallback = new BluetoothAudioDeviceCallback(onEventListener, executor);
    mAudioManager.registerAudioDeviceCallback(mAudioDeviceCallback, null);
  }

  @Override
  public synchronized void stopObserve(@NonNull Object owner) {
    Objects.requireNonNull(owner);

    // The base cleanup always runs, even when device callbacks are not supported.
    super.stopObserve(owner);

    if (!isSupported()) {
      return;
    }
    unregisterCallback();
  }

  private void unregisterCallback() {
    if (mAudioDeviceCallback != null) {
      mAudioDeviceCallback.stop();
      mAudioManager.unregisterAudioDeviceCallback(mAudioDeviceCallback);
    }
  }

  /**
   * Bluetooth headset status monitor
   */
  @TargetApi(23)
  private class BluetoothAudioDeviceCallback extends AudioDeviceCallback {
    /**
     * The halves of the pair currently connected. Once both are set, every later SCO add reports
     * CONNECTED again, until a full removal clears them.
     */
    AudioDeviceInfo mSinkDevice = null, mSourceDevice = null;
    /**
     * These are kept apart from the added pair so that a removal split across callbacks is
     * reported only after both halves are gone.
     */
    AudioDeviceInfo mRemovedSinkDevice = null, mRemovedSourceDevice = null;

    Observer<BluetoothHeadsetConnectionState> mObserver;
    private Executor mExecutor;
    private boolean mStopped;

    BluetoothAudioDeviceCallback(Observer<BluetoothHeadsetConnectionState> observer, Executor exe) {
      this.mObserver = observer;
      this.mExecutor = exe;
      this.mStopped = false;
    }

    @Override
    public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
      for (AudioDeviceInfo device : addedDevices) {
        int type = device.getType();

        if (type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
          if (device.isSource()) {
            mSourceDevice = device;
          }
          if (device.isSink()) {
            mSinkDevice = device;
          }

          if ((mSourceDevice != null) && (mSinkDevice != null)) {
            mHeadsetConnectionState = new BluetoothHeadsetConnectionState(
                mSinkDevice,
                mSourceDevice,
                BluetoothHeadsetConnectionState.State.CONNECTED,
                BluetoothHeadsetConnectionState.State.DISCONNECTED);

            // A final local copy is used because the shared field can be replaced by a later event
            // before the executor runs this task.
            final BluetoothHeadsetConnectionState state = mHeadsetConnectionState;
            Runnable runnable = () -> mObserver.onEvent(state);
            // `mStopped` is checked only when the task is queued. Tasks already queued still run.
            if (!mStopped) {
              mExecutor.execute(Task.create("OsBluetoothHelper: onAudioDevicesAdded", runnable));
            }
          }
        }
      }
    }

    @Override
    public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
      for (AudioDeviceInfo device : removedDevices) {
        int type = device.getType();

        if (type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
          if (device.isSource()) {
            mRemovedSourceDevice = device;
          }
          if (device.isSink()) {
            mRemovedSinkDevice = device;
          }

          if ((mRemovedSourceDevice != null) && (mRemovedSinkDevice != null)) {
            // This is the reverse of the add case: DISCONNECTED is the new state and CONNECTED is
            // the previous one.
            mHeadsetConnectionState = new BluetoothHeadsetConnectionState(
                mRemovedSinkDevice,
                mRemovedSourceDevice,
                BluetoothHeadsetConnectionState.State.DISCONNECTED,
                BluetoothHeadsetConnectionState.State.CONNECTED);

            // Clear device cache
            mSinkDevice = null;
            mSourceDevice = null;
            mRemovedSinkDevice = null;
            mRemovedSourceDevice = null;

            final BluetoothHeadsetConnectionState state = mHeadsetConnectionState;
            Runnable runnable = () -> mObserver.onEvent(state);
            if (!mStopped) {
              mExecutor.execute(Task.create("OsBluetoothHelper: onAudioDevicesRemoved", runnable));
            }
          }
        }
      }
    }

    /**
     * This only blocks future dispatch. The caller unregisters the callback from `AudioManager`.
     */
    public void stop() {
      mStopped = true;
    }
  }
}
