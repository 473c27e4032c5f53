/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which no registry reachable here serves.
 * Only the members the app calls; the player keeps its state (item, position, play-when-ready) and
 * tells its listeners, but decodes and plays no media. */
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
