/*
 * Inflates the expert-profile wizard layout and holds typed references to its navigation and skip
 * buttons, step progress bar, view pager, scroll container, upload-error button and a video area
 * with its close button. inflate produces the view tree and passes its root to bind. bind checks
 * eleven children in a fixed order and constructs the holder only when every one exists. The first
 * absent id aborts construction with a NullPointerException naming that resource, and the root
 * must be a RelativeLayout.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.VideoView;

import com.marcok.stepprogressbar.StepProgressBar;

import belvitec.engVarta.app.Helper.WrapContentHeightViewPager;
import belvitec.engVarta.app.R;

public final class ActivityMakeProfileExpertBinding implements ViewBinding {
    public final Button btnNext;
    public final Button buttonSkipExpertProfileWizard;
    public final LinearLayout changePreferenceButton;
    public final LinearLayout llContainer;
    private final RelativeLayout rootView;
    public final ScrollView scrollMakeprofile;
    public final StepProgressBar stepProgressBar;
    public final Button uploadErrorBtn;
    public final ImageButton videoCloseButton;
    public final FrameLayout videoFrameLayout;
    public final VideoView videoView;
    public final WrapContentHeightViewPager viewPager;

    /**
     * Produces an unattached tree with no parent, so the root's layout_* attributes are not
     * applied until it is added somewhere.
     */
    public static ActivityMakeProfileExpertBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true the inflated root is appended to viewGroup after inflation, so viewGroup must
     * be non-null in that case.
     */
    public static ActivityMakeProfileExpertBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_make_profile_expert, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Parameters are positional, and several share a type: button, button2 and button3 become
     * btnNext, buttonSkipExpertProfileWizard and uploadErrorBtn, and linearLayout and
     * linearLayout2 become changePreferenceButton and llContainer. bind must pass them in this
     * same order, or the fields silently point at the wrong views.
     */
    private ActivityMakeProfileExpertBinding(RelativeLayout relativeLayout, Button button, Button button2, LinearLayout linearLayout, LinearLayout linearLayout2, ScrollView scrollView, StepProgressBar stepProgressBar, Button button3, ImageButton imageButton, FrameLayout frameLayout, VideoView videoView, WrapContentHeightViewPager wrapContentHeightViewPager) {
        this.rootView = relativeLayout;
        this.btnNext = button;
        this.buttonSkipExpertProfileWizard = button2;
        this.changePreferenceButton = linearLayout;
        this.llContainer = linearLayout2;
        this.scrollMakeprofile = scrollView;
        this.stepProgressBar = stepProgressBar;
        this.uploadErrorBtn = button3;
        this.videoCloseButton = imageButton;
        this.videoFrameLayout = frameLayout;
        this.videoView = videoView;
        this.viewPager = wrapContentHeightViewPager;
    }

    /**
     * Lookups run in the order of the nested checks. Each result is cast to its declared type,
     * including the library StepProgressBar and the project's WrapContentHeightViewPager, so a
     * mismatched class in the layout throws a ClassCastException rather than the missing-view
     * exception.
     */
    public static ActivityMakeProfileExpertBinding bind(View view) {
        int i = R.id.btn_next;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.button_skip_expert_profile_wizard;
            Button button2 = (Button) ViewBindings.findChildViewById(view, i);
            if (button2 != null) {
                i = R.id.change_preference_button;
                // change_preference_button is bound as a LinearLayout, not a Button, so the layout
                // must declare it as one.
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = R.id.ll_container;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout2 != null) {
                        i = R.id.scroll_makeprofile;
                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, i);
                        if (scrollView != null) {
                            i = R.id.stepProgressBar;
                            StepProgressBar stepProgressBar = (StepProgressBar) ViewBindings.findChildViewById(view, i);
                            if (stepProgressBar != null) {
                                i = R.id.upload_error_btn;
                                Button button3 = (Button) ViewBindings.findChildViewById(view, i);
                                if (button3 != null) {
                                    i = R.id.video_close_button;
                                    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, i);
                                    if (imageButton != null) {
                                        i = R.id.video_frame_layout;
                                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                        if (frameLayout != null) {
                                            i = R.id.video_view;
                                            VideoView videoView = (VideoView) ViewBindings.findChildViewById(view, i);
                                            if (videoView != null) {
                                                i = R.id.view_pager;
                                                WrapContentHeightViewPager wrapContentHeightViewPager = (WrapContentHeightViewPager) ViewBindings.findChildViewById(view, i);
                                                if (wrapContentHeightViewPager != null) {
                                                    // Reached only when all eleven children are
                                                    // non-null; the root is cast to RelativeLayout here.
                                                    return new ActivityMakeProfileExpertBinding((RelativeLayout) view, button, button2, linearLayout, linearLayout2, scrollView, stepProgressBar, button3, imageButton, frameLayout, videoView, wrapContentHeightViewPager);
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
        // Since i is updated before every lookup, the message names the first missing view. For
        // example, if video_view is absent, nine lookups succeed first and view_pager is never
        // checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
