/*
 * Binds the video player control layout R.layout.layout_exoplayer_control_views. inflate builds
 * the tree, and bind resolves twelve children: two Barriers, duration and position text views,
 * five ImageButtons, a go-live text view, a DefaultTimeBar from the ExoPlayer UI library, and a
 * LinearLayout time container. The private constructor stores these with the ConstraintLayout
 * root. Every field of a returned binding is non-null, because bind throws on the first child it
 * cannot find.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import belvitec.engVarta.app.R;

public final class LayoutExoplayerControlViewsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Barriers are ConstraintLayout helpers that position other views. Here they are required like
     * any visible child, so a layout without barrier_left or barrier_right cannot be bound.
     */
    public final Barrier barrierLeft;

    public final Barrier barrierRight;

    public final TextView exoDuration;

    public final ImageButton exoFfwd;

    public final ImageButton exoFullscreenIcon;

    /**
     * Typed as AppCompatTextView, so the view with id exo_go_live must be that class or a
     * subclass; otherwise the cast in bind throws ClassCastException.
     */
    public final AppCompatTextView exoGoLive;

    public final ImageButton exoPause;

    public final ImageButton exoPlay;

    public final TextView exoPosition;

    /**
     * Cast to the ExoPlayer DefaultTimeBar class. A layout that uses another view type for
     * exo_progress fails the cast in bind rather than returning null.
     */
    public final DefaultTimeBar exoProgress;

    public final ImageButton exoRew;

    public final LinearLayout videoTimeContainer;

    public static LayoutExoplayerControlViewsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater receives parent but attach set to false, and attaching is done with addView. So
     * attachToParent true needs a non-null parent, while the one-argument overload passes null and
     * false.
     */
    public static LayoutExoplayerControlViewsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_exoplayer_control_views, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Parameters follow the same order as the lookups in bind, so a new required view has to be
     * added to both in matching position.
     */
    private LayoutExoplayerControlViewsBinding(ConstraintLayout rootView, Barrier barrierLeft, Barrier barrierRight, TextView exoDuration, ImageButton exoFfwd, ImageButton exoFullscreenIcon, AppCompatTextView exoGoLive, ImageButton exoPause, ImageButton exoPlay, TextView exoPosition, DefaultTimeBar exoProgress, ImageButton exoRew, LinearLayout videoTimeContainer) {
        this.rootView = rootView;
        this.barrierLeft = barrierLeft;
        this.barrierRight = barrierRight;
        this.exoDuration = exoDuration;
        this.exoFfwd = exoFfwd;
        this.exoFullscreenIcon = exoFullscreenIcon;
        this.exoGoLive = exoGoLive;
        this.exoPause = exoPause;
        this.exoPlay = exoPlay;
        this.exoPosition = exoPosition;
        this.exoProgress = exoProgress;
        this.exoRew = exoRew;
        this.videoTimeContainer = videoTimeContainer;
    }

    /**
     * The twelve lookups nest one inside another in a fixed order, from barrier_left to
     * videoTimeContainer, and i is reassigned before each. When a lookup returns null, the nesting
     * unwinds with i still naming that view. For example, if exo_pause is present but exo_play is
     * missing, seven checks pass, i equals R.id.exo_play, and the message names exo_play.
     */
    public static LayoutExoplayerControlViewsBinding bind(View view) {
        int i = R.id.barrier_left;
        Barrier barrier1 = (Barrier)ViewBindings.findChildViewById(view, i);
        if (barrier1 != null) {
            i = R.id.barrier_right;
            Barrier barrier2 = (Barrier)ViewBindings.findChildViewById(view, i);
            if (barrier2 != null) {
                i = R.id.exo_duration;
                TextView textView1 = (TextView)ViewBindings.findChildViewById(view, i);
                if (textView1 != null) {
                    i = R.id.exo_ffwd;
                    ImageButton imageButton1 = (ImageButton)ViewBindings.findChildViewById(view, i);
                    if (imageButton1 != null) {
                        i = R.id.exo_fullscreen_icon;
                        ImageButton imageButton2 = (ImageButton)ViewBindings.findChildViewById(view, i);
                        if (imageButton2 != null) {
                            i = R.id.exo_go_live;
                            AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(view, i);
                            if (appCompatTextView != null) {
                                i = R.id.exo_pause;
                                ImageButton imageButton3 = (ImageButton)ViewBindings.findChildViewById(view, i);
                                if (imageButton3 != null) {
                                    i = R.id.exo_play;
                                    ImageButton imageButton4 = (ImageButton)ViewBindings.findChildViewById(view, i);
                                    if (imageButton4 != null) {
                                        i = R.id.exo_position;
                                        TextView textView2 = (TextView)ViewBindings.findChildViewById(view, i);
                                        if (textView2 != null) {
                                            i = R.id.exo_progress;
                                            DefaultTimeBar defaultTimeBar = (DefaultTimeBar)ViewBindings.findChildViewById(view, i);
                                            if (defaultTimeBar != null) {
                                                i = R.id.exo_rew;
                                                ImageButton imageButton5 = (ImageButton)ViewBindings.findChildViewById(view, i);
                                                if (imageButton5 != null) {
                                                    i = R.id.videoTimeContainer;
                                                    LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, i);
                                                    if (linearLayout != null)
                                                        return new LayoutExoplayerControlViewsBinding((ConstraintLayout)view, barrier1, barrier2, textView1, imageButton1, imageButton2, appCompatTextView, imageButton3, imageButton4, textView2, defaultTimeBar, imageButton5, linearLayout);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only on a failed lookup. Later ids are never checked, so one exception reports
        // one missing view even when several are absent.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
