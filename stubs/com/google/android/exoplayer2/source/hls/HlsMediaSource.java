/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which no registry reachable here serves.
 * Only the members the app calls; the player keeps its state (item, position, play-when-ready) and
 * tells its listeners, but decodes and plays no media. */
package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class HlsMediaSource implements MediaSource {
    private final MediaItem mediaItem;

    private HlsMediaSource(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    public static final class Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public HlsMediaSource createMediaSource(MediaItem mediaItem) {
            return new HlsMediaSource(mediaItem);
        }
    }
}
