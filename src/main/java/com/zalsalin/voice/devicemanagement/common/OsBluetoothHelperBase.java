/*
 * Wraps Android Bluetooth headset and SCO audio control around one shared headset profile proxy,
 * which the constructor requests asynchronously and mProfileListener stores in mBluetoothHeadset.
 * startBluetoothSco and stopBluetoothSco tell the AudioManager to change the SCO link, then block
 * the calling thread while polling isBluetoothAudioConnected until the link matches or the
 * attempts run out. isBluetoothAudioConnected asks the headset proxy when the headset permission
 * is granted; otherwise it falls back to the flag set through setBluetoothScoAudioConnected.
 * Observers are registered under a caller-chosen token, either on IntentReceivers broadcasts or on
 * a lazily built BluetoothHeadsetProxy, and stopObserve removes them by that same token.
 */
package com.zalsalin.voice.devicemanagement.common;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.zalsalin.voice.devicemanagement.NLog;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Helper class to handle Bluetooth things.
 * It handles Headset-related tasks.
 */
public class OsBluetoothHelperBase {
    private static final String TAG = "OsBluetoothHelperBase";

    protected final Context mContext;
    protected final ExecutorService mExecutor;
    protected final NLog mLog;
    protected final OsPermissionHelper mOsPermissionHelper;
    protected final BluetoothAdapter mBluetoothAdapter;
    protected final AudioManager mAudioManager;
    protected final IntentReceivers mIntentReceivers;
    protected BluetoothHeadset mBluetoothHeadset;
    protected BluetoothManager mBluetoothManager;
    protected BluetoothHeadsetProxy mBluetoothHeadsetProxy;

    // last state parsed from a headset connection state broadcast
    protected BluetoothHeadsetConnectionState mHeadsetConnectionState;

    private volatile boolean mBluetoothScoStarted = false;

    private volatile boolean mIsBluetoothScoAudioConnected = false;

    /**
     * Keeps mBluetoothHeadset in step with the headset profile service, ignoring callbacks for any
     * other profile; a null value means no proxy is available yet or it was dropped.
     */
    private final BluetoothProfile.ServiceListener mProfileListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothHeadset.HEADSET) {
                mBluetoothHeadset = (BluetoothHeadset) proxy;
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            if (profile == BluetoothHeadset.HEADSET) {
                mBluetoothHeadset = null;
            }
        }
    };

    public OsBluetoothHelperBase(Context context, ExecutorService executor, NLog log) {
        mContext = Objects.requireNonNull(context);
        mExecutor = Objects.requireNonNull(executor);
        mLog = Objects.requireNonNull(log);
        mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        // getAdapter returns null on devices without Bluetooth, and every isSupported() check in
        // this class rests on that null.
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        mOsPermissionHelper = new OsPermissionHelper(context);

        // the headset proxy arrives asynchronously through mProfileListener
        if (mBluetoothAdapter != null) {
            if (!mBluetoothAdapter.getProfileProxy(context, mProfileListener,
                    BluetoothProfile.HEADSET)) {
                mLog.i(TAG, "Bluetooth profile couldn't be created");
            }
        } else {
            mLog.i(TAG, "Bluetooth is not supported");
        }

        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mIntentReceivers = new IntentReceivers(context);
    }

    public String dump(String indent, String indentIncrement) {
        // Both fields are copied to locals so the null check and the later use see the same object
        // even if the profile listener or a broadcast replaces the field meanwhile.
        BluetoothHeadset bluetoothHeadset = mBluetoothHeadset;
        BluetoothHeadsetConnectionState headsetConnectionState = mHeadsetConnectionState;
        return indent + "Is Bluetooth Sco On: " + isBluetoothScoOn() + '\n'
                + indent + "Is Bluetooth Sco Available Off Call: " + isBluetoothScoAvailableOffCall() + '\n'
                + indent + "Is Bluetooth Sco Started: " + isBluetoothScoStarted() + '\n'
                + indent + "Is Bluetooth supported: " + isSupported() + '\n'
                + indent + "Is Bluetooth enabled: " + isEnabled() + '\n'
                + indent + "BluetoothHeadset: " + (bluetoothHeadset == null ? "null" : bluetoothHeadset.toString()) + '\n'
                + indent + "Is Bluetooth Audio connected: " + isBluetoothAudioConnected() + '\n'
                + indent + "Bluetooth Headset Connection State: " + '\n'
                + indent + "{" + '\n'
                + (headsetConnectionState == null ?
                            indent + indentIncrement + "null" : headsetConnectionState.dump(indent + indentIncrement, indentIncrement)) + '\n'
                + indent + "}" + '\n';
    }

    /**
     * Returns true as soon as any connected headset device reports an active audio link; it
     * returns false when the list is empty.
     */
    public boolean isBluetoothAudioConnected() {
        if (!mOsPermissionHelper.hasBluetoothHeadsetPermission()) {
            // we can't query BluetoothHeadset so rely on the last SCO status updated by
            // setBluetoothScoAudioConnected()
            return mIsBluetoothScoAudioConnected;
        }

        // The proxy has not arrived through mProfileListener yet, or stopObserve has closed it and
        // is waiting for a new one.
        if (mBluetoothHeadset == null) {
            mLog.i(TAG, "Aquire Bluetooth Headset profile first");
            return false;
        }

        // query the currently connected devices to see if there is an audio connection active
        List<BluetoothDevice> deviceList = mBluetoothHeadset.getConnectedDevices();

        for (BluetoothDevice device : deviceList) {
            if (mBluetoothHeadset.isAudioConnected(device)) {
                return true;
            }
        }

        return false;
    }

    public boolean isBluetoothScoAvailableOffCall() {
        return mAudioManager.isBluetoothScoAvailableOffCall();
    }

    public boolean isBluetoothScoConnectedOrConnecting() {
        Intent intent = mIntentReceivers.receive(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        // Reads the latest SCO state broadcast; a missing extra falls back to 0, and every state
        // other than CONNECTING or CONNECTED yields false.
        int audioState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, 0);
        return audioState == AudioManager.SCO_AUDIO_STATE_CONNECTING ||
                audioState == AudioManager.SCO_AUDIO_STATE_CONNECTED;
    }

    public boolean isBluetoothScoOn() {
        return mAudioManager.isBluetoothScoOn();
    }

    /**
     * Returns whether bluetooth sco has been started by startBluetoothSco()
     *
     * @return true if started and not yet stopped
     */
    public boolean isBluetoothScoStarted() {
        // This reflects only this object's start and stop calls, not the actual link, which
        // isBluetoothScoOn and isBluetoothAudioConnected report.
        return mBluetoothScoStarted;
    }

    public boolean isEnabled() {
        // isSupported() is checked first so a null adapter is never dereferenced.
        return isSupported() && mBluetoothAdapter.isEnabled();
    }

    public boolean isSupported() {
        return mBluetoothAdapter != null;
    }

    public void observeBluetoothHeadsetAudioState(
            Object token, Observer<BluetoothHeadsetAudioState> observer, ExecutorService executor) {
        Objects.requireNonNull(token);
        Objects.requireNonNull(observer);
        Objects.requireNonNull(executor);

        if (!isSupported()) {
            return;
        }

        // Broadcasts that fail to parse are dropped, so the observer only ever receives parsed
        // states.
        IntentReceivers.OnIntentReceivedListener listener = (intent, isInitialSticky) -> {
            BluetoothHeadsetAudioState state;
            try {
                state = BluetoothHeadsetAudioState.parse(intent);
            } catch (ParseException e) {
                return;
            }
            observer.onEvent(state);
        };
        // Registered under the token so that stopObserve(token) can remove this listener again.
        mIntentReceivers.register(token, BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED, listener, executor);
    }

    public void observeBluetoothHeadsetProxy(
            Object token, Observer<BluetoothHeadset> observer, Executor executor) {
        Objects.requireNonNull(token);
        Objects.requireNonNull(observer);
        Objects.requireNonNull(executor);

        if (!isSupported()) {
            return;
        }

        // One proxy is built on first use with mExecutor and shared by all later observers; each
        // observer still gets its callbacks on its own executor through the AsyncObserver wrapper.
        if (mBluetoothHeadsetProxy == null) {
            mBluetoothHeadsetProxy = new BluetoothHeadsetProxy(mContext, mExecutor);
        }

        AsyncObserver<BluetoothHeadset> asyncObserver = new AsyncObserver<>(
                BluetoothHeadsetProxy.class.getSimpleName(), observer, executor);
        mBluetoothHeadsetProxy.addObserver(token, asyncObserver);
    }

    public void observeBluetoothScoAudioState(
            Object token, Observer<BluetoothScoAudioState> observer, ExecutorService executor) {
        Objects.requireNonNull(token);
        Objects.requireNonNull(observer);
        Objects.requireNonNull(executor);

        if (!isSupported()) {
            return;
        }

        IntentReceivers.OnIntentReceivedListener listener = (intent, isInitialSticky) -> {
            BluetoothScoAudioState state;
            try {
                // Unlike the headset audio parser, this one is given isInitialSticky, so the state
                // can tell a replayed sticky broadcast from a fresh change.
                state = BluetoothScoAudioState.parse(intent, isInitialSticky);
            } catch (ParseException e) {
                return;
            }
            observer.onEvent(state);
        };
        mIntentReceivers.register(token, AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED, listener, executor);
    }

    public void setBluetoothScoAudioConnected(boolean connected) {
        mLog.i(TAG, "setBluetoothScoAudioConnected " + connected);
        // This flag is the only answer isBluetoothAudioConnected gives when the headset permission
        // is missing, so the start and stop waits then depend on callers updating it.
        mIsBluetoothScoAudioConnected = connected;
    }

    public void setBluetoothScoOn(boolean on) {
        mAudioManager.setBluetoothScoOn(on);
    }

    public void startBluetoothSco() {
        // Repeated calls do nothing until stopBluetoothSco clears the flag.
        if (mBluetoothScoStarted) return;
        mAudioManager.startBluetoothSco();
        mLog.i(TAG, "startBluetoothSco");
        // The flag is set before waiting, so isBluetoothScoStarted reports true even if the wait
        // below runs out.
        mBluetoothScoStarted = true;
        int request = 0;

        // Starting SCO is asynchronous: poll every 100 ms until the audio connection is up,
        // giving up after 40 attempts.
        long startTime = System.currentTimeMillis();
        // The counter rises after each 100 ms sleep, and the loop breaks when it reaches 41, so
        // the caller is blocked for at most about 41 sleeps, roughly 4.1 s. An interrupt ends only
        // the current sleep, not the wait.
        while(!isBluetoothAudioConnected())
        {
            mLog.i(TAG, "Wait for bluetooth SCO CONNECTED");
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
            if (++request > 40)
            {
                mLog.i(TAG, "Error: Start Bluetooth SCO repeated more the 100 times and still doesn't change");
                break;
            }
        }
        long endTime = System.currentTimeMillis();
        mLog.i(TAG, "Start Bluetooth SCO takes = "+(endTime - startTime)+ " miliseconds");
    }

    public void stopBluetoothSco() {
        // Does nothing unless startBluetoothSco ran since the last stop, so a stop without a start
        // never reaches the AudioManager.
        if (!mBluetoothScoStarted) return;
        mAudioManager.stopBluetoothSco();
        mLog.i(TAG, "stopBluetoothSco");
        int request = 0;
        mBluetoothScoStarted = false;
        // Stopping SCO is asynchronous: poll every 100 ms until the audio connection is gone,
        // giving up after 40 attempts.
        long startTime = System.currentTimeMillis();
        // Same bound as the start wait: at most about 41 sleeps of 100 ms while any headset device
        // still reports audio.
        while(isBluetoothAudioConnected())
        {
            mLog.i(TAG, "Wait for bluetooth SCO DISCONNECTED");
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
            if (++request > 40)
            {
                mLog.i(TAG, "Error: Stop Bluetooth SCO repeated more the 100 times and still doesn't change");
                break;
            }
        }

        long endTime = System.currentTimeMillis();
        mLog.i(TAG, "Stop Bluetooth SCO takes = "+(endTime - startTime)+ " miliseconds");
    }

    public synchronized void stopObserve(Object token) {
        // Listeners are unregistered before the isSupported check, so this step also runs on
        // devices without Bluetooth.
        mIntentReceivers.unregister(token);

        if (!isSupported()) {
            return;
        }

        if (mBluetoothAdapter != null) {
            BluetoothHeadsetProxy bluetoothHeadsetProxy = mBluetoothHeadsetProxy;
            if (bluetoothHeadsetProxy != null) {
                // Removes only this token's observer; the shared proxy object stays for other
                // tokens.
                bluetoothHeadsetProxy.removeObserver(token);
            }
            // Closes the headset profile proxy and requests a new one, which arrives through
            // mProfileListener. A proxy still on its way is left to arrive, whatever the token.
            if (mBluetoothHeadset != null) {
                mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
                mBluetoothHeadset = null;
                mBluetoothAdapter.getProfileProxy(mContext, mProfileListener, BluetoothProfile.HEADSET);
            }
        }
    }
}
