/*
 * Holds typed references to the views of the activity_app_invite layout, whose root is a
 * RelativeLayout, so callers avoid repeated id lookups. Both inflate overloads end in bind. bind
 * finds each required child by id and wraps the two included sub-layouts in their own binding
 * objects. It builds the instance through the private constructor only after every lookup has
 * succeeded. A missing child stops binding with a NullPointerException naming that id, so an
 * instance exists only when every field was found.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class ActivityAppInviteBinding implements ViewBinding {
    @NonNull
    public final FrameLayout bgBlackLayout;
    /**
     * A binding object for an included layout rather than a plain view; the included layout's
     * views are reached through it.
     */
    @NonNull
    public final CouponBannerLayoutBinding couponConentPlanList;
    @NonNull
    public final LinearLayout llContent;
    /**
     * The layout's top view, cast to RelativeLayout in bind; it is kept private and exposed
     * through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final WebviewToolbarWhiteBinding navBarInvite;
    @NonNull
    public final ImageView referralScreenImage;
    @NonNull
    public final ScrollView scrollViewInvite;
    @NonNull
    public final TextView tvAppInvite;
    @NonNull
    public final TextView tvLink;

    @NonNull
    public static ActivityAppInviteBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and false, so the returned root is not attached anywhere and the caller
        // must add getRoot to a container itself.
        return ActivityAppInviteBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityAppInviteBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // Inflates with attachToRoot false even when bl is true, so inflate returns the layout's
        // own top view, which bind must cast; with true it would return the parent instead. The
        // view is added by hand afterwards, and viewGroup must then be non-null or addView throws.
        View view = layoutInflater.inflate(R.layout.activity_app_invite, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return ActivityAppInviteBinding.bind(view);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    private ActivityAppInviteBinding(@NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout, @NonNull CouponBannerLayoutBinding couponBannerLayoutBinding, @NonNull LinearLayout linearLayout, @NonNull WebviewToolbarWhiteBinding webviewToolbarWhiteBinding, @NonNull ImageView imageView, @NonNull ScrollView scrollView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = relativeLayout;
        this.bgBlackLayout = frameLayout;
        this.couponConentPlanList = couponBannerLayoutBinding;
        this.llContent = linearLayout;
        this.navBarInvite = webviewToolbarWhiteBinding;
        this.referralScreenImage = imageView;
        this.scrollViewInvite = scrollView;
        this.tvAppInvite = textView;
        this.tvLink = textView2;
    }

    @NonNull
    public static ActivityAppInviteBinding bind(@NonNull View view) {
        View view2;
        // n is set to the id about to be looked up before every lookup, so when a check fails n
        // still holds that id and the exception at the end can name it.
        int n = R.id.bg_black_layout;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, n);
        // The && short-circuits, so the assignment to n inside the condition runs only once
        // frameLayout is non-null. If bg_black_layout is missing, n stays at bg_black_layout. If
        // only coupon_conent_plan_list is missing, n already holds the coupon id when the null
        // test fails.
        if (frameLayout != null && (view2 = ViewBindings.findChildViewById(view, n = R.id.coupon_conent_plan_list)) != null) {
            CouponBannerLayoutBinding couponBannerLayoutBinding = CouponBannerLayoutBinding.bind(view2);
            n = R.id.ll_content;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, n);
            if (linearLayout != null && (view2 = ViewBindings.findChildViewById(view, n = R.id.nav_bar_invite)) != null) {
                WebviewToolbarWhiteBinding webviewToolbarWhiteBinding = WebviewToolbarWhiteBinding.bind(view2);
                n = R.id.referral_screen_image;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, n);
                if (imageView != null) {
                    n = R.id.scrollView_invite;
                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, n);
                    if (scrollView != null) {
                        n = R.id.tv_app_invite;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, n);
                        if (textView != null) {
                            n = R.id.tv_link;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, n);
                            if (textView2 != null) {
                                // The root is only cast, never looked up, so a top view that is
                                // not a RelativeLayout throws ClassCastException rather than this
                                // method's NullPointerException.
                                return new ActivityAppInviteBinding((RelativeLayout)view, frameLayout, couponBannerLayoutBinding, linearLayout, webviewToolbarWhiteBinding, imageView, scrollView, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        // Reached from the first failed lookup, because each nested check runs only when the one
        // before succeeded; only that id is reported even if later views are also absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }
}
