package com.zalsalin.voice.devicemanagement.common;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.zalsalin.voice.devicemanagement.NLog;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

public class OsAudioManagerHelperPreApi23 extends OsAudioManagerHelperBase {
  private static final String TAG = "OsAudioManagerHelperPreApi23";

  public OsAudioManagerHelperPreApi23(@NonNull Context context, @NonNull NLog nLog) {
    super(context, nLog);
  }

  public WiredHeadsetPlugState getWiredHeadsetPlugState() {
    // ACTION_HEADSET_PLUG is sticky, so receive returns the last broadcast without waiting for a
    // new plug event. A parse failure gives null and keeps the previous cached state.
    try {
      // Get current headset info using sticky intent
      mWiredHeadsetState =
          WiredHeadsetPlugState.parse(mIntentReceivers.receive(Intent.ACTION_HEADSET_PLUG));
      return mWiredHeadsetState;
    } catch (ParseException e) {
      return null;
    }
  }

  /**
   * Observe wired headset connection state
   *
   * @param owner,           the ownership to register to manage multiple listeners
   * @param onEventListener, listener for wired headset status change
   * @param executor,        the executor to activate onEventListener
   */
  public void observeWiredHeadsetPlugState(@NonNull Object owner,
                                           @NonNull Observer<WiredHeadsetPlugState> onEventListener,
                                           @NonNull ExecutorService executor) {
    Objects.requireNonNull(owner);
    Objects.requireNonNull(onEventListener);
    Objects.requireNonNull(executor);

    IntentReceivers.OnIntentReceivedListener intentListener = (intent, flag) -> {
      try {
        mWiredHeadsetState = WiredHeadsetPlugState.parse(intent);
      } catch (ParseException e) {
        // A malformed intent is logged and dropped. The observer is not called, and the cached
        // state is kept.
        mLog.e(TAG, "Fail to parse WiredHeadsetPlugState intent: " + e.getMessage());
        return;
      }

      onEventListener.onEvent(mWiredHeadsetState);
    };

    // Register wired headset plug state change
    mIntentReceivers.register(owner, Intent.ACTION_HEADSET_PLUG, intentListener, executor);
  }

  @Override
  public synchronized void stopObserve(@NonNull Object owner) {
    Objects.requireNonNull(owner);

    // Removes every receiver registered under this owner, including the speakerphone one.
    mIntentReceivers.unregister(owner);
  }

}
