/*
 * Collects typed references to the fifteen required children of the activity_assignment layout
 * under a RelativeLayout root. Two of those children are included layouts, each wrapped in its own
 * binding object. Callers either inflate, which creates the tree and passes its root to bind, or
 * call bind on a tree they already have. bind checks each id in a fixed nested order and reaches
 * the private constructor only once all are found. The first missing id ends binding with a
 * NullPointerException that names it.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import belvitec.engVarta.app.R;

public final class ActivityAssignmentBinding implements ViewBinding {
    /**
     * Wraps the included banner layout; that layout's own views are reached through this binding,
     * not through fields of this class.
     */
    @NonNull
    public final CouponBannerLayoutBinding bannerContent;
    @NonNull
    public final FrameLayout bgBlackLayout;
    @NonNull
    public final TextView idTodayAssignment;
    @NonNull
    public final LinearLayout llAssignmentPractice;
    @NonNull
    public final LinearLayout llHowItWorks;
    @NonNull
    public final LinearLayout llHowItWorksPending;
    @NonNull
    public final LinearLayout llHowItWorksPendingHeader;
    @NonNull
    public final LinearLayout llNoDataFound;
    /**
     * The private top view that getRoot returns and that bind searched, so every public field is a
     * view inside it.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * A second included layout, bound through LightToolbarBinding from the view found under
     * nav_bar_assignment.
     */
    @NonNull
    public final LightToolbarBinding navBarAssignment;
    @NonNull
    public final Button nextAssignment;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Found as a child by id, separate from the RelativeLayout root.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvGetNewAssignment;
    @NonNull
    public final TextView tvOldAssignment;

    @NonNull
    public static ActivityAssignmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the result is not attached and the caller adds getRoot to
        // a container.
        return ActivityAssignmentBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityAssignmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // With attachToRoot false the returned view is the layout's own RelativeLayout. With true,
        // inflate would return the parent instead and the cast in bind would not apply to the
        // layout's root. Attaching is done by hand when bl is true, which requires a non-null
        // viewGroup.
        View view = layoutInflater.inflate(R.layout.activity_assignment, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return ActivityAssignmentBinding.bind(view);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so instances come only from bind after every view has passed its null check; the
     * parameters follow the order in which bind finds the views.
     */
    private ActivityAssignmentBinding(@NonNull RelativeLayout relativeLayout, @NonNull CouponBannerLayoutBinding couponBannerLayoutBinding, @NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5, @NonNull LightToolbarBinding lightToolbarBinding, @NonNull Button button, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = relativeLayout;
        this.bannerContent = couponBannerLayoutBinding;
        this.bgBlackLayout = frameLayout;
        this.idTodayAssignment = textView;
        this.llAssignmentPractice = linearLayout;
        this.llHowItWorks = linearLayout2;
        this.llHowItWorksPending = linearLayout3;
        this.llHowItWorksPendingHeader = linearLayout4;
        this.llNoDataFound = linearLayout5;
        this.navBarAssignment = lightToolbarBinding;
        this.nextAssignment = button;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvEmpty = textView2;
        this.tvGetNewAssignment = textView3;
        this.tvOldAssignment = textView4;
    }

    @NonNull
    public static ActivityAssignmentBinding bind(@NonNull View view) {
        View view2;
        // n is reassigned right before each lookup, so when a check fails it still holds the id
        // that was just not found, and the exception at the end relies on this. Example: if every
        // view up to ll_how_it_works_pending is present but ll_how_it_works_pending_header is
        // missing, n is the header id and the message names it.
        int n = R.id.banner_content;
        // Included layouts are fetched as plain Views and then passed to their own binding's bind.
        View view3 = ViewBindings.findChildViewById(view, n);
        if (view3 != null) {
            CouponBannerLayoutBinding couponBannerLayoutBinding = CouponBannerLayoutBinding.bind(view3);
            n = R.id.bg_black_layout;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, n);
            if (frameLayout != null) {
                n = R.id.id_today_assignment;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, n);
                if (textView != null) {
                    n = R.id.ll_assignment_practice;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, n);
                    if (linearLayout != null) {
                        n = R.id.ll_how_it_works;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, n);
                        if (linearLayout2 != null) {
                            n = R.id.ll_how_it_works_pending;
                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, n);
                            if (linearLayout3 != null) {
                                n = R.id.ll_how_it_works_pending_header;
                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, n);
                                if (linearLayout4 != null) {
                                    n = R.id.ll_no_data_found;
                                    LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, n);
                                    // Because && short-circuits, n is set to nav_bar_assignment
                                    // only after linearLayout5 was found; if ll_no_data_found is
                                    // missing, n still names it.
                                    if (linearLayout5 != null && (view2 = ViewBindings.findChildViewById(view, n = R.id.nav_bar_assignment)) != null) {
                                        LightToolbarBinding lightToolbarBinding = LightToolbarBinding.bind(view2);
                                        n = R.id.next_assignment;
                                        Button button = (Button) ViewBindings.findChildViewById(view, n);
                                        if (button != null) {
                                            n = R.id.recyclerView;
                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, n);
                                            if (recyclerView != null) {
                                                n = R.id.swipeRefreshLayout;
                                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, n);
                                                if (swipeRefreshLayout != null) {
                                                    n = R.id.tv_empty;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, n);
                                                    if (textView2 != null) {
                                                        n = R.id.tv_get_new_assignment;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, n);
                                                        if (textView3 != null) {
                                                            n = R.id.tv_old_assignment;
                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, n);
                                                            if (textView4 != null) {
                                                                // The root itself is never looked up, only cast, so
                                                                // a top view that is not a RelativeLayout throws
                                                                // ClassCastException instead of the
                                                                // NullPointerException below.
                                                                return new ActivityAssignmentBinding((RelativeLayout)view, couponBannerLayoutBinding, frameLayout, textView, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, lightToolbarBinding, button, recyclerView, swipeRefreshLayout, textView2, textView3, textView4);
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
                }
            }
        }
        // Only the first missing id is reported, since a failed check skips all later lookups.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }
}
