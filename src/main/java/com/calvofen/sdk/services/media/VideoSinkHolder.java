/*
 * Connects one weakly held VideoSink to a media stream through a per-stream listener registered
 * with the media engine. attach first detaches all existing listeners, then, if the sink is still
 * alive, registers one new active listener that forwards frames to the sink. unattach removes
 * active listeners from the engine when one is given, marks them all inactive and clears the list.
 * An inactive listener that still receives a frame detaches itself through the SDK media engine.
 */
package com.calvofen.sdk.services.media;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvofen.CalvofenSDK;
import com.calvofen.android.media.MediaEngine;
import com.calvofen.android.media.MediaStream;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.utils.Opt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public class VideoSinkHolder {

    private class MediaStreamListener implements VideoSink {
        public MediaStream mediaStream;

        /**
         * Cleared by unattach; frames that arrive afterwards trigger self-removal instead of
         * forwarding.
         */
        public boolean active;

        public MediaStreamListener(MediaStream mediaStream) {
            this.mediaStream = mediaStream;

            this.active = true;
        }

        @Override
        public void onFrame(VideoFrame videoFrame) {
            VideoSink videoSink = holder.get();
            if (active) {
                // An active listener whose sink has been collected drops frames.
                if (null != videoSink)
                    videoSink.onFrame(videoFrame);
            } else {
                MediaEngine media = Opt.of(CalvofenSDK.mediaDevice()).then(MediaDeviceService::getMedia).orNull();

                if (null != media) {
                    media.unattachMediaStream(this, mediaStream);
                }
            }
        }
    }

    /**
     * Weak so the holder does not keep the sink alive; hasVideoSink reports whether it still
     * exists.
     */
    private WeakReference<VideoSink> holder;

    private ArrayList<MediaStreamListener> mediaStreamListeners = new ArrayList<>();

    private VideoSinkHolder() {
        //empty
    }

    public VideoSinkHolder(VideoSink videoSink) {
        this();

        this.holder = new WeakReference<>(videoSink);
    }

    public void attach(@NonNull MediaEngine engine, @NonNull MediaStream mediaStream) {
        VideoSink videoSink = holder.get();

        //always unattach before attaching
        unattach(engine);

        // With a collected sink nothing is attached, leaving the holder with no listeners after
        // the unattach above.
        if (null != videoSink) {
            MediaStreamListener listener = new MediaStreamListener(mediaStream);
            mediaStreamListeners.add(listener);
            listener.active = true;
            engine.attachMediaStream(listener, mediaStream);
        }
    }

    public void unattach(@Nullable MediaEngine engine) {
        VideoSink videoSink = holder.get();

        Iterator<MediaStreamListener> iterator = mediaStreamListeners.iterator();

        while (iterator.hasNext()) {
            MediaStreamListener listener = iterator.next();

            // With a null engine, listeners are only marked inactive; they detach themselves on
            // their next frame if the SDK media engine is then available.
            if (null != engine) {
                // Active listeners are detached from the engine even when the sink has been collected.
                if (listener.active) {
                    engine.unattachMediaStream(listener, listener.mediaStream);
                }
            }

            listener.active = false;
        }

        mediaStreamListeners.clear();
    }

    /**
     * Uses the SDK's current media engine, which may be null, in which case listeners are only
     * marked inactive.
     */
    public void clear() {
        unattach(Opt.of(CalvofenSDK.mediaDevice()).then(MediaDeviceService::getMedia).orNull());
    }

    public boolean hasVideoSink() {
        return null != holder.get();
    }

    @Override
    public boolean equals(Object o) {
        VideoSink videoSink = holder.get();

        // True for the holder itself or for an object that is a VideoSink and equals the held
        // sink; once the sink is collected, that object is compared with null.
        return o == this
                || (o instanceof VideoSink
                && o.equals(videoSink));

    }

    public MediaStream getMediaStream() {
        //should be only one holding our media stream
        for (MediaStreamListener listener : mediaStreamListeners) {
            // attach leaves at most one listener, so this returns its stream, or null once
            // unattached.
            if (listener.active) return listener.mediaStream;
        }
        return null;
    }
}
