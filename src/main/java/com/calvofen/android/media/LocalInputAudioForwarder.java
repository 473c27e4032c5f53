/*
 * Fans captured microphone samples out to every registered LocalInputAudioCallback, giving each
 * listener its own LocalInputAudioSamples built from a WebRTC AudioSamples batch. Listeners are
 * kept in a concurrent queue, so they can be added or removed while a batch is being delivered.
 */
package com.calvofen.android.media;

import com.calvofen.android.media.stream.LocalInputAudioCallback;
import com.calvofen.android.media.stream.LocalInputAudioSamples;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.webrtc.audio.JavaAudioDeviceModule;

public class LocalInputAudioForwarder {

    private ConcurrentLinkedQueue<LocalInputAudioCallback> callbacks = new ConcurrentLinkedQueue<>();

    public boolean hasListeners() {
        return !callbacks.isEmpty();
    }

    /**
     * Each listener gets a fresh LocalInputAudioSamples made from the same format, channel count,
     * rate and data. The queue's weakly consistent iterator lets listeners register or unregister
     * during delivery without an error.
     */
    void onSamples(JavaAudioDeviceModule.AudioSamples audioSamples) {
        Iterator<LocalInputAudioCallback> it = callbacks.iterator();
        while (it.hasNext()) {
            LocalInputAudioCallback callback = it.next();
            try {
                callback.onSample(new LocalInputAudioSamples(audioSamples.getAudioFormat(),
                        audioSamples.getChannelCount(),
                        audioSamples.getSampleRate(),
                        audioSamples.getData()));
            } catch (Exception e) {
                // a failing callback must not prevent the others from receiving the samples
            }
        }
    }

    /**
     * A callback that is already present is not added again, so it receives each batch once.
     */
    public void register(LocalInputAudioCallback callback){
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregister(LocalInputAudioCallback callback) {
        callbacks.remove(callback);
    }

}
