/*
 * Holds typed references to the dashboard layout: its root FrameLayout, the bg_black_layout
 * FrameLayout and two nested layouts wrapped in their own binding classes. inflate builds the view
 * tree and passes it to bind. bind looks up each required child by id in a fixed order and returns
 * a binding only when all of them were found. Otherwise it throws a NullPointerException that
 * names the first id it could not find.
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

import belvitec.engVarta.app.R;

public final class ActivityDashboardBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout bgBlackLayout;

    @NonNull
    public final CouponBannerLayoutBinding couponConentPlanList;

    @NonNull
    public final ContentDashboardBinding dashboardContent;

    @NonNull
    public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no layout params from a container, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached so that bind receives the layout's own root.
        // Attaching is done separately through addView, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    private ActivityDashboardBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout bgBlackLayout,
            @NonNull CouponBannerLayoutBinding couponConentPlanList,
            @NonNull ContentDashboardBinding dashboardContent) {
        this.rootView = rootView;
        this.bgBlackLayout = bgBlackLayout;
        this.couponConentPlanList = couponConentPlanList;
        this.dashboardContent = dashboardContent;
    }

    @NonNull
    public static ActivityDashboardBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding that view's
        // id, which skips the return and reaches the throw below.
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
            // The nested layout is bound through its own class, which looks up its own children
            // and can throw for a missing one before this method goes on.
            CouponBannerLayoutBinding binding_couponConentPlanList = CouponBannerLayoutBinding.bind(couponConentPlanList);

            id = R.id.dashboard_content;
            View dashboardContent = ViewBindings.findChildViewById(rootView, id);
            if (dashboardContent == null) {
                break missingId;
            }
            ContentDashboardBinding binding_dashboardContent = ContentDashboardBinding.bind(dashboardContent);

            // The root is cast to FrameLayout, so binding a view of any other type throws a
            // ClassCastException instead of the missing-view error.
            return new ActivityDashboardBinding((FrameLayout) rootView, bgBlackLayout,
                binding_couponConentPlanList, binding_dashboardContent);
        }
        // getResourceName turns the numeric id into its readable package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
