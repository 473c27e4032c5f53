/*
 * Binds the dialog_video layout to typed fields: a RelativeLayout root containing a nested
 * RelativeLayout, a skip Button, a buffering ProgressBar and an ExoPlayer PlayerView. inflate
 * creates the tree and delegates to bind. bind looks each child up by id and throws
 * NullPointerException naming the first one that is absent.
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

import com.google.android.exoplayer2.ui.PlayerView;

import belvitec.engVarta.app.R;

public final class DialogVideoBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * A second RelativeLayout, found by id inside the root and separate from rootView.
     */
    public final RelativeLayout playrLay;

    public final Button skipIntroBtn;

    public final ProgressBar videoBufferIndicator;

    public final PlayerView videoPlayerview;

    private DialogVideoBinding(RelativeLayout rootView, RelativeLayout playrLay,
            Button skipIntroBtn, ProgressBar videoBufferIndicator, PlayerView videoPlayerview) {
        this.rootView = rootView;
        this.playrLay = playrLay;
        this.skipIntroBtn = skipIntroBtn;
        this.videoBufferIndicator = videoBufferIndicator;
        this.videoPlayerview = videoPlayerview;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DialogVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only so inflation can read its layout params; attaching is done afterwards
     * through addView, so passing true with a null parent throws NullPointerException.
     */
    public static DialogVideoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogVideoBinding bind(View rootView) {
        // Any missing required view breaks out with its id for the error message.
        int id;
        // The order here decides which id is reported. If playr_lay and video_playerview were both
        // absent, the break at playr_lay leaves id on playr_lay and the later children are never
        // checked.
        missingId: {
            id = R.id.playr_lay;
            RelativeLayout playrLay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (playrLay == null) {
                break missingId;
            }

            id = R.id.skip_intro_btn;
            Button skipIntroBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (skipIntroBtn == null) {
                break missingId;
            }

            id = R.id.video_buffer_indicator;
            ProgressBar videoBufferIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (videoBufferIndicator == null) {
                break missingId;
            }

            id = R.id.video_playerview;
            PlayerView videoPlayerview = (PlayerView) ViewBindings.findChildViewById(rootView, id);
            if (videoPlayerview == null) {
                break missingId;
            }

            // Reached only after all four lookups returned non-null; the root cast expects the
            // layout's top view to be a RelativeLayout.
            return new DialogVideoBinding((RelativeLayout) rootView, playrLay, skipIntroBtn,
                    videoBufferIndicator, videoPlayerview);
        }
        // Converts the failing id to its resource name so the message shows the entry name rather
        // than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
