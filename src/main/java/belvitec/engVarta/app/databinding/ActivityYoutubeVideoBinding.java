/*
 * Inflates the activity_youtube_video layout, or binds an existing one, and exposes a black
 * background frame, a nested coupon banner binding, a RecyclerView and an empty-state TextView.
 * bind looks the four ids up in a fixed order and constructs the object only after all are found,
 * so every public field is non-null once a binding exists. The coupon entry is the one child held
 * as another binding rather than as a plain view.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public final class ActivityYoutubeVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bgBlackLayout;

  /**
   * Holds the binding that CouponBannerLayoutBinding.bind built over the included view, so the
   * banner's own children are reached through this nested object.
   */
  @NonNull
  public final CouponBannerLayoutBinding couponConentPlanList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  private ActivityYoutubeVideoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bgBlackLayout, @NonNull CouponBannerLayoutBinding couponConentPlanList,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.bgBlackLayout = bgBlackLayout;
    this.couponConentPlanList = couponConentPlanList;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent, for its layout params only, and is added afterwards
    // if the flag asks for it. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_youtube_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubeVideoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg_black_layout;
      FrameLayout bgBlackLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bgBlackLayout == null) {
        break missingId;
      }

      // The included banner is first located as a plain View. Only after the null check is it
      // handed to the banner binding, so a missing include is reported under
      // coupon_conent_plan_list.
      id = R.id.coupon_conent_plan_list;
      View couponConentPlanList = ViewBindings.findChildViewById(rootView, id);
      if (couponConentPlanList == null) {
        break missingId;
      }
      CouponBannerLayoutBinding binding_couponConentPlanList = CouponBannerLayoutBinding.bind(couponConentPlanList);

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Binding a view of another type fails
      // here with a ClassCastException, after all four lookups have succeeded.
      return new ActivityYoutubeVideoBinding((LinearLayout) rootView, bgBlackLayout,
          binding_couponConentPlanList, recyclerView, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
