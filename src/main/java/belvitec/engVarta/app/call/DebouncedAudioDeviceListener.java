package belvitec.engVarta.app.call;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Set;

import live.hms.video.audio.HMSAudioDeviceInfo;
import live.hms.video.audio.HMSAudioManager;
import live.hms.video.error.HMSException;

import belvitec.engVarta.app.Helper.Log;

// Debounced listener to handle audio device changes
class DebouncedAudioDeviceListener implements HMSAudioManager.AudioManagerDeviceChangeListener {

    /**
     * Target of the deferred work. The timer lives in Calvofen's static fields, so any other
     * listener instance shares it.
     */
    Calvofen calvofen;

    public DebouncedAudioDeviceListener(Calvofen calvofen) {
        this.calvofen = calvofen;
    }


    @Override
    public void onAudioDeviceChanged(@Nullable HMSAudioManager.AudioDevice audioDevice, @NonNull Set<? extends HMSAudioManager.AudioDevice> set) {

        Log.e("HMS", "Audio device changed: " + (audioDevice == null ? "null" : audioDevice.name()));
        for (HMSAudioManager.AudioDevice device : set) {
            Log.e("HMS", "Available device: " + device.name());
        }

        // Remove any previously scheduled run to restart the debounce timer
        if (Calvofen.debounceRunnable != null) {
            Calvofen.debounceHandler.removeCallbacks(Calvofen.debounceRunnable);
            Log.e("HMS", "Debounce handler callback removed");
        }

        Calvofen.debounceRunnable = new DispatchRunnable(this, 0);

        // Each event restarts the 500 ms wait, so a burst of changes is handled once, 500 ms after
        // the last one, on the main thread.
        Calvofen.debounceHandler.postDelayed(Calvofen.debounceRunnable, 500L);

        Log.e("HMS", "Debounce handler scheduled with 500ms delay");
    }

    /**
     * Static entry that runs the deferred handling.
     */
    public static void runDebouncedHandler(DebouncedAudioDeviceListener debouncedAudioDeviceListener) {
        debouncedAudioDeviceListener.handleDebouncedDeviceChange();
    }

    private void handleDebouncedDeviceChange() {
        // Log the execution of the debounced handler
        Log.e("HMS", "Debounce handler executed, processing audio device change");

        // Call method in Calvofen instance to handle the audio device change
        calvofen.handleAudioDeviceChanged();
    }

    @Override
    public void onAudioDeviceInfoChanged(@Nullable HMSAudioManager.AudioDevice audioDevice, @Nullable List<HMSAudioDeviceInfo> list) {
        Log.e("HMS", "Audio device info changed: " + (audioDevice == null ? "null" : audioDevice.name()));
    }

    @Override
    public void onError(@NonNull HMSException error) {
        // Log the error that occurred in the audio device observer
        Log.e("HMS", "Audio device observer error: " + error.getMessage());

    }


}
