/*
 * Holds one immutable snapshot of a wired plug event: whether the jack is plugged, a name, whether
 * a microphone is present, and the platform sink and source devices with their ids. Objects come
 * only from the three parse factories. Two of them build from platform AudioDeviceInfo objects on
 * API 23 and later. The third reads the extras of an ACTION_HEADSET_PLUG broadcast Intent. Input a
 * parser cannot map throws ParseException, so callers never get a partly filled object, and dump
 * and toString print every field for diagnostics.
 */
package com.zalsalin.voice.devicemanagement.common;

import android.annotation.TargetApi;
import android.content.Intent;
import android.media.AudioDeviceInfo;

import com.zalsalin.voice.devicemanagement.utils.Utils;

public final class WiredHeadsetPlugState {

    /**
     * Keys and values read from the plug Intent; the state and microphone extras must each carry
     * one of their two listed values.
     */
    private static final String EXTRA_MICROPHONE = "microphone";
    private static final int MIC_AVAILABLE = 1;
    private static final int MIC_UNAVAILABLE = 0;
    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_STATE = "state";
    private static final int STATE_PLUGGED = 1;
    private static final int STATE_UNPLUGGED = 0;

    private final boolean mHasMicrophone;
    private final int mInputDeviceId;
    private final int mOutputDeviceId;
    private final String mName;
    private final AudioDeviceInfo mSinkDevice;
    private final AudioDeviceInfo mSourceDevice;
    private final boolean mIsPlugged;

    public WiredHeadsetPlugState(
            final AudioDeviceInfo sinkDevice,
            final AudioDeviceInfo sourceDevice,
            final boolean isPlugged,
            final String name,
            final boolean hasMicrophone) {
        mSinkDevice = sinkDevice;
        mSourceDevice = sourceDevice;
        // A missing device gives id 0, so both ids are 0 for a state parsed from an Intent, where
        // no device objects exist.
        mInputDeviceId = mSourceDevice == null ? 0 : mSourceDevice.getId();
        mOutputDeviceId = mSinkDevice == null ? 0 : mSinkDevice.getId();
        mIsPlugged = isPlugged;
        mName = name;
        mHasMicrophone = hasMicrophone;
    }

    @TargetApi(23)
    public static WiredHeadsetPlugState parse(final AudioDeviceInfo deviceInfo,
                                       final boolean isPlugged) throws ParseException {
        // Only two device types are mapped: headphones give an output-only state with no
        // microphone, and a headset is both sink and source with a microphone. Every other type
        // throws.
        switch (deviceInfo.getType()) {
            case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                return new WiredHeadsetPlugState(
                        deviceInfo,
                        null,
                        isPlugged,
                        deviceInfo.getProductName().toString(),
                        false);
            case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                return new WiredHeadsetPlugState(
                        deviceInfo,
                        deviceInfo,
                        isPlugged,
                        deviceInfo.getProductName().toString(),
                        true);
            default:
                throw new ParseException("");
        }
    }

    @TargetApi(23)
    public static WiredHeadsetPlugState parse(final AudioDeviceInfo inputDevice,
                                              final AudioDeviceInfo outputdevice,
                                              final boolean isPlugged) throws ParseException {
        // Always reports a microphone and takes the name from inputDevice's product name; a null
        // inputDevice throws NullPointerException before any object is built.
        return new WiredHeadsetPlugState(
                        inputDevice,
                        outputdevice,
                        isPlugged,
                        inputDevice.getProductName().toString(),
                true);
    }

    public static WiredHeadsetPlugState parse(final Intent intent) throws ParseException {
        // Checks run in a fixed order: null Intent, action, plug state, optional name, then
        // microphone. The first failure decides the exception message.
        if (intent == null) {
            throw new ParseException("Null parameter");
        }

        if (!Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            throw new ParseException("Intent - missing action");
        }

        if (!intent.hasExtra(EXTRA_STATE)) {
            throw new ParseException("Intent - missing extra state");
        }

        // The -1 fallback matches neither case, so any state other than 0 or 1 reaches the default
        // branch and throws. Example: state=1 sets isPlugged to true.
        int state = intent.getIntExtra(EXTRA_STATE, -1);
        boolean isPlugged;
        switch (state) {
            case STATE_UNPLUGGED:
                isPlugged = false;
                break;
            case STATE_PLUGGED:
                isPlugged = true;
                break;
            default:
                throw new ParseException("Intent - incorrect plug state");
        }

        // The name is optional, so a broadcast without it keeps the empty default instead of
        // failing.
        String name = "";
        if (intent.hasExtra(EXTRA_NAME)) {
            name = intent.getStringExtra(EXTRA_NAME);
        }

        // Unlike the name, the microphone extra is required, so a broadcast without it is rejected
        // even after a valid plug state.
        if (!intent.hasExtra(EXTRA_MICROPHONE)) {
            throw new ParseException("Intent - missing microphone extra state");
        }

        boolean hasMicrophone;
        state = intent.getIntExtra(EXTRA_MICROPHONE, -1);
        switch (state) {
            case MIC_UNAVAILABLE:
                hasMicrophone = false;
                break;
            case MIC_AVAILABLE:
                hasMicrophone = true;
                break;
            default:
                throw new ParseException("Intent - incorrect microphone availability state");
        }

        // Example: state=1 and microphone=0 give a plugged state with no microphone, null devices
        // and both ids 0.
        return new WiredHeadsetPlugState(null, null, isPlugged, name, hasMicrophone);
    }

    /**
     * Writes one field per line, each starting with linePrefix and ending in a newline; null
     * devices are passed to Utils.printAudioDeviceInfo unchanged.
     */
    public String dump(final String linePrefix, final String lastLineSuffix) {
         return linePrefix + "mInputDeviceId=" + mInputDeviceId + "\n" +
                linePrefix + "mOutputDeviceId=" + mOutputDeviceId + "\n" +
                linePrefix + "mSinkDevice=" + Utils.printAudioDeviceInfo(mSinkDevice) + "\n" +
                linePrefix + "mSourceDevice=" + Utils.printAudioDeviceInfo(mSourceDevice) + "\n" +
                linePrefix + "mIsPlugged=" + mIsPlugged + "\n" +
                linePrefix + "mName=" + mName + "\n" +
                linePrefix + "mHasMicrophone=" + mHasMicrophone + "\n";
    }

    /**
     * The input side is the source device and the output side the sink, so headphones parsed from
     * a device have a null input device and input id 0.
     */
    public AudioDeviceInfo getInputDevice() {
        return mSourceDevice;
    }

    public int getInputDeviceId() {
        return mInputDeviceId;
    }

    public String getName() {
        return mName;
    }

    public AudioDeviceInfo getOutputDevice() {
        return mSinkDevice;
    }

    public int getOutputDeviceId() {
        return mOutputDeviceId;
    }

    public boolean hasMicrophone() {
        return mHasMicrophone;
    }

    public boolean isPlugged() {
        return mIsPlugged;
    }

    @Override
    public String toString() {
        return "WiredHeadsetPlugState{" +
                "mInputDeviceId=" + mInputDeviceId +
                ", mOutputDeviceId=" + mOutputDeviceId +
                ", mSinkDevice=" + Utils.printAudioDeviceInfo(mSinkDevice) +
                ", mSourceDevice=" + Utils.printAudioDeviceInfo(mSourceDevice) +
                ", mIsPlugged=" + mIsPlugged +
                ", mName='" + mName + '\'' +
                ", mHasMicrophone=" + mHasMicrophone +
                '}';
    }

}
