/* Stand-in for the YouTube Android Player API's YouTubePlayerView (a jar Google ships outside any registry):
 * the app only places it in activity_youtube's layout, so it is an empty frame that plays nothing. */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout {
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
