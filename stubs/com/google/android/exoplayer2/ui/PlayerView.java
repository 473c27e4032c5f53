/* Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which no registry reachable here serves.
 * Only the members the app calls; the player keeps its state (item, position, play-when-ready) and
 * tells its listeners, but decodes and plays no media. */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

/** Like the real view, it shows the controller layout named by app:controller_layout_id. */
public class PlayerView extends FrameLayout {
    private Player player;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("controller_layout_id".equals(attrs.getAttributeName(i))) {
                    int layout = attrs.getAttributeResourceValue(i, 0);
                    if (layout != 0) LayoutInflater.from(context).inflate(layout, this, true);
                }
            }
        }
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
