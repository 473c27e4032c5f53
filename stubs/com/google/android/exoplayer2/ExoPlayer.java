/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which no registry reachable here serves.
 * Only the members the app calls; the player keeps its state (item, position, play-when-ready) and
 * tells its listeners, but decodes and plays no media. */
package com.google.android.exoplayer2;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {

    void setMediaSource(MediaSource mediaSource);

    final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ExoPlayer build() {
            return new SimplePlayer();
        }
    }

    /** Keeps the state a real player reports; the media itself is not played. */
    final class SimplePlayer implements ExoPlayer {
        private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
        private MediaItem mediaItem;
        private boolean playWhenReady;
        private int state = STATE_IDLE;
        private long position;

        @Override
        public void addListener(Listener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeListener(Listener listener) {
            listeners.remove(listener);
        }

        @Override
        public void setMediaItem(MediaItem mediaItem) {
            this.mediaItem = mediaItem;
            position = 0;
            for (Listener l : listeners) l.onMediaItemTransition(mediaItem, 0);
        }

        @Override
        public void setMediaSource(MediaSource mediaSource) {
            setMediaItem(mediaSource.getMediaItem());
        }

        @Override
        public void prepare() {
            setState(mediaItem == null ? STATE_ENDED : STATE_READY);
        }

        private void setState(int newState) {
            if (state == newState) return;
            state = newState;
            for (Listener l : listeners) {
                l.onPlaybackStateChanged(newState);
                l.onPlayerStateChanged(playWhenReady, newState);
            }
        }

        @Override
        public void seekTo(int mediaItemIndex, long positionMs) {
            position = positionMs == C.TIME_UNSET ? 0 : positionMs;
        }

        @Override
        public void seekTo(long positionMs) {
            position = positionMs;
        }

        @Override
        public void setPlayWhenReady(boolean playWhenReady) {
            if (this.playWhenReady == playWhenReady) return;
            this.playWhenReady = playWhenReady;
            for (Listener l : listeners) {
                l.onPlayWhenReadyChanged(playWhenReady, 1);
                l.onIsPlayingChanged(isPlaying());
            }
        }

        @Override
        public boolean getPlayWhenReady() {
            return playWhenReady;
        }

        @Override
        public boolean isPlaying() {
            return playWhenReady && state == STATE_READY;
        }

        @Override
        public int getPlaybackState() {
            return state;
        }

        @Override
        public long getCurrentPosition() {
            return position;
        }

        @Override
        public long getDuration() {
            return C.TIME_UNSET;
        }

        @Override
        public void stop() {
            setState(STATE_IDLE);
        }

        @Override
        public void release() {
            listeners.clear();
            state = STATE_IDLE;
        }
    }
}
