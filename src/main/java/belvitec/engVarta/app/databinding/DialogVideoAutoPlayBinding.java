/*
 * Binds the dialog_video_auto_play layout, a RelativeLayout root with a next Button, a buffering
 * ProgressBar, an ExoPlayer PlayerView, a playlist RecyclerView and a navigation bar that is
 * itself wrapped in a WebviewToolbarBinding. inflate feeds the new root to bind. bind finds each
 * child in a fixed order, binds the nested bar along the way, and returns the instance only when
 * every child is present.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import belvitec.engVarta.app.R;

public final class DialogVideoAutoPlayBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final Button nextButton;

    public final ProgressBar videoBufferIndicator;

    /**
     * Holds a nested binding rather than a View, so the bar's own children are reached through
     * this field; the view found under video_navigation_bar is what it wraps.
     */
    public final WebviewToolbarBinding videoNavigationBar;

    public final RecyclerView videoPlayListRecycler;

    public final PlayerView videoView;

    private DialogVideoAutoPlayBinding(RelativeLayout rootView, Button nextButton,
            ProgressBar videoBufferIndicator, WebviewToolbarBinding videoNavigationBar,
            RecyclerView videoPlayListRecycler, PlayerView videoView) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.videoBufferIndicator = videoBufferIndicator;
        this.videoNavigationBar = videoNavigationBar;
        this.videoPlayListRecycler = videoPlayListRecycler;
        this.videoView = videoView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root's layout params from the XML are not resolved against any
     * container.
     */
    public static DialogVideoAutoPlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogVideoAutoPlayBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_video_auto_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogVideoAutoPlayBinding bind(View rootView) {
        // Any missing required view breaks out with its id for the error message.
        int id;
        // Any null lookup breaks out here with id holding the failing child's id. Because the
        // steps are ordered, a layout that lacks both video_play_list_recycler and video_view
        // reports only the recycler.
        missingId: {
            id = R.id.next_button;
            Button nextButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.video_buffer_indicator;
            ProgressBar videoBufferIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (videoBufferIndicator == null) {
                break missingId;
            }

            id = R.id.video_navigation_bar;
            View videoNavigationBar = ViewBindings.findChildViewById(rootView, id);
            if (videoNavigationBar == null) {
                break missingId;
            }
            // WebviewToolbarBinding.bind runs on the found bar before the recycler and player
            // lookups, so any failure it raises surfaces ahead of the checks on those two views.
            WebviewToolbarBinding binding_videoNavigationBar = WebviewToolbarBinding.bind(videoNavigationBar);

            id = R.id.video_play_list_recycler;
            RecyclerView videoPlayListRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (videoPlayListRecycler == null) {
                break missingId;
            }

            id = R.id.video_view;
            PlayerView videoView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // All five children were found at this point. The root is cast to RelativeLayout,
            // which throws ClassCastException for any other root type.
            return new DialogVideoAutoPlayBinding((RelativeLayout) rootView, nextButton,
                    videoBufferIndicator, binding_videoNavigationBar, videoPlayListRecycler,
                    videoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
