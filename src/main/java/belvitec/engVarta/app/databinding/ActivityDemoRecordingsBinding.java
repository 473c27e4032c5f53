/*
 * Holds typed references to the demo-recordings layout. These cover a RelativeLayout root, two
 * nested layouts wrapped in their own binding classes, image and arrow views, two RecyclerViews, a
 * NestedScrollView, a ProgressBar and an ExoPlayer PlayerView. inflate builds the tree and hands
 * it to bind. bind finds every child by id in the order of the fields and builds the binding
 * through the private constructor only when all of them are present. The first missing id ends the
 * search with a NullPointerException naming that id.
 */
package belvitec.engVarta.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import belvitec.engVarta.app.R;

/**
 * Every public field is final and non-null once bind returns, so callers can use any of them
 * without a null check.
 */
public final class ActivityDemoRecordingsBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout bgBlackLayout;

    /**
     * A nested binding rather than a plain view, so the banner's own child views are reached
     * through this object.
     */
    @NonNull
    public final CouponBannerLayoutBinding couponConentPlanList;

    /**
     * The title bar nested layout, wrapped in its own binding class in the same way as the banner.
     */
    @NonNull
    public final ToolbarWhiteDesignBinding demoTitleBar;

    @NonNull
    public final ImageView icFaq;

    @NonNull
    public final ImageView icPlay;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final ImageView ivv;

    @NonNull
    public final ImageView leftArrow;

    @NonNull
    public final FrameLayout leftArrowBlock;

    @NonNull
    public final LinearLayout llDemoRecording;

    @NonNull
    public final LinearLayout llHelpCentre;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final NestedScrollView moreSection;

    @NonNull
    public final LinearLayout onBoardingVideoSection;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView rightArrow;

    @NonNull
    public final FrameLayout rightArrowBlock;

    @NonNull
    public final ProgressBar videoBufferIndicator;

    @NonNull
    public final RecyclerView videoPlayListRecycler;

    /**
     * The ExoPlayer UI view; this class only holds the reference and never attaches a player or
     * changes its settings.
     */
    @NonNull
    public final PlayerView videoView;

    @NonNull
    public static ActivityDemoRecordingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the result is inflated without being attached to any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDemoRecordingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that bind gets the layout root itself. The
        // optional addView below then needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_demo_recordings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing required child makes bind throw here, so inflate never returns a partly
        // filled binding.
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so only bind can create an instance and every instance has passed all of the
     * lookups. The parameter order must match the argument list in bind's return statement.
     */
    private ActivityDemoRecordingsBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout bgBlackLayout,
            @NonNull CouponBannerLayoutBinding couponConentPlanList,
            @NonNull ToolbarWhiteDesignBinding demoTitleBar, @NonNull ImageView icFaq,
            @NonNull ImageView icPlay, @NonNull ImageView iv, @NonNull ImageView ivThumbnail,
            @NonNull ImageView ivv, @NonNull ImageView leftArrow,
            @NonNull FrameLayout leftArrowBlock, @NonNull LinearLayout llDemoRecording,
            @NonNull LinearLayout llHelpCentre, @NonNull TextView messageText,
            @NonNull NestedScrollView moreSection, @NonNull LinearLayout onBoardingVideoSection,
            @NonNull RecyclerView recyclerView, @NonNull ImageView rightArrow,
            @NonNull FrameLayout rightArrowBlock, @NonNull ProgressBar videoBufferIndicator,
            @NonNull RecyclerView videoPlayListRecycler, @NonNull PlayerView videoView) {
        this.rootView = rootView;
        this.bgBlackLayout = bgBlackLayout;
        this.couponConentPlanList = couponConentPlanList;
        this.demoTitleBar = demoTitleBar;
        this.icFaq = icFaq;
        this.icPlay = icPlay;
        this.iv = iv;
        this.ivThumbnail = ivThumbnail;
        this.ivv = ivv;
        this.leftArrow = leftArrow;
        this.leftArrowBlock = leftArrowBlock;
        this.llDemoRecording = llDemoRecording;
        this.llHelpCentre = llHelpCentre;
        this.messageText = messageText;
        this.moreSection = moreSection;
        this.onBoardingVideoSection = onBoardingVideoSection;
        this.recyclerView = recyclerView;
        this.rightArrow = rightArrow;
        this.rightArrowBlock = rightArrowBlock;
        this.videoBufferIndicator = videoBufferIndicator;
        this.videoPlayListRecycler = videoPlayListRecycler;
        this.videoView = videoView;
    }

    @NonNull
    public static ActivityDemoRecordingsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        // The lookups run in the order the fields are declared. Only the first missing view is
        // reported, because the first break leaves the block at once.
        missingId: {
            id = R.id.bg_black_layout;
            FrameLayout bgBlackLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (bgBlackLayout == null) {
                break missingId;
            }

            id = R.id.coupon_conent_plan_list;
            View couponConentPlanList = ViewBindings.findChildViewById(rootView, id);
            if (couponConentPlanList == null) {
                break missingId;
            }
            // The nested layout's root is found by the id given on the include, and its children
            // are then looked up by CouponBannerLayoutBinding.bind, which can throw on its own.
            CouponBannerLayoutBinding binding_couponConentPlanList = CouponBannerLayoutBinding.bind(couponConentPlanList);

            id = R.id.demo_title_bar;
            View demoTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (demoTitleBar == null) {
                break missingId;
            }
            // Bound in the same way as the banner, so a view missing inside the title bar fails
            // within ToolbarWhiteDesignBinding.bind rather than here.
            ToolbarWhiteDesignBinding binding_demoTitleBar = ToolbarWhiteDesignBinding.bind(demoTitleBar);

            id = R.id.ic_faq;
            // The cast runs before the null check, so a view that has this id but a different
            // class throws a ClassCastException rather than the missing-view error.
            ImageView icFaq = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icFaq == null) {
                break missingId;
            }

            id = R.id.ic_play;
            ImageView icPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icPlay == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.iv_thumbnail;
            ImageView ivThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.ivv;
            ImageView ivv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivv == null) {
                break missingId;
            }

            id = R.id.left_arrow;
            ImageView leftArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftArrow == null) {
                break missingId;
            }

            id = R.id.left_arrow_block;
            FrameLayout leftArrowBlock = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftArrowBlock == null) {
                break missingId;
            }

            id = R.id.ll_demo_recording;
            LinearLayout llDemoRecording = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llDemoRecording == null) {
                break missingId;
            }

            id = R.id.ll_help_centre;
            LinearLayout llHelpCentre = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llHelpCentre == null) {
                break missingId;
            }

            id = R.id.message_text;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.more_section;
            // Cast to the androidx NestedScrollView, so a plain ScrollView with this id would fail
            // the cast.
            NestedScrollView moreSection = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (moreSection == null) {
                break missingId;
            }

            id = R.id.on_boarding_video_section;
            LinearLayout onBoardingVideoSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (onBoardingVideoSection == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.right_arrow;
            ImageView rightArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightArrow == null) {
                break missingId;
            }

            id = R.id.right_arrow_block;
            FrameLayout rightArrowBlock = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightArrowBlock == null) {
                break missingId;
            }

            id = R.id.video_buffer_indicator;
            ProgressBar videoBufferIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (videoBufferIndicator == null) {
                break missingId;
            }

            id = R.id.video_play_list_recycler;
            RecyclerView videoPlayListRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (videoPlayListRecycler == null) {
                break missingId;
            }

            id = R.id.video_view;
            // The last lookup; reaching the return below means all twenty children and both nested
            // layouts were found.
            PlayerView videoView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order. Swapping two of the
            // same type, such as leftArrow and rightArrow or the two RecyclerViews, still compiles
            // but wires the views to the wrong fields.
            return new ActivityDemoRecordingsBinding((RelativeLayout) rootView, bgBlackLayout,
                binding_couponConentPlanList, binding_demoTitleBar, icFaq, icPlay, iv, ivThumbnail,
                ivv, leftArrow, leftArrowBlock, llDemoRecording, llHelpCentre, messageText,
                moreSection, onBoardingVideoSection, recyclerView, rightArrow, rightArrowBlock,
                videoBufferIndicator, videoPlayListRecycler, videoView);
        }
        // Reached only through a break, with id naming the view that failed; getResourceName gives
        // its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
