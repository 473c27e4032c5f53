/*
 * Extends the base helper with an observer for headset connection state broadcasts and caches each
 * parsed state in mHeadsetConnectionState, which the inherited dump prints. Removing observers by
 * token is inherited, with a null check added first.
 */
package com.zalsalin.voice.devicemanagement.common;

import android.bluetooth.BluetoothHeadset;
import android.content.Context;

import com.zalsalin.voice.devicemanagement.NLog;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

/**
 * Helper class to handle Bluetooth things.
 * It handles Headset-related tasks.
 */
public class OsBluetoothHelperPreApi23 extends OsBluetoothHelperBase {
    private static final String TAG = "OsBluetoothHelperPreApi23";

    public OsBluetoothHelperPreApi23(Context context, ExecutorService executor, NLog log) {
        super(context, executor, log);
        mLog.i(TAG, "Creating Bluetooth Helper");
    }

    @Override
    public String dump(String indent, String indentIncrement) {
        return super.dump(indent, indentIncrement);
    }

    public synchronized void observeBluetoothHeadsetConnectionState(
            Object token, Observer<BluetoothHeadsetConnectionState> observer, ExecutorService executor) {
        Objects.requireNonNull(token);
        Objects.requireNonNull(observer);
        Objects.requireNonNull(executor);

        if (!isSupported()) {
            return;
        }

        IntentReceivers.OnIntentReceivedListener listener = (intent, isInitialSticky) -> {
            BluetoothHeadsetConnectionState state;
            try {
                // The cache is written on the listener's executor before the observer runs, so
                // dump shows the latest parsed state; a broadcast that fails to parse leaves the
                // previous cache in place.
                mHeadsetConnectionState = BluetoothHeadsetConnectionState.parse(intent);
                state = mHeadsetConnectionState;
            } catch (ParseException e) {
                return;
            }
            observer.onEvent(state);
        };

        mIntentReceivers.register(token, BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED, listener, executor);
    }

    @Override
    public synchronized void stopObserve(Object token) {
        // A null token is rejected here, before the base class unregisters anything.
        Objects.requireNonNull(token);
        super.stopObserve(token);
    }

}
