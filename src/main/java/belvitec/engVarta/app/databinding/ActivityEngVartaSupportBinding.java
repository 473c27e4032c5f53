/*
 * Binds the activity_eng_varta_support layout to typed fields, so callers reach its views without
 * repeated lookups. Either inflate overload inflates the layout and hands its root to bind. bind
 * finds each required child by id in a fixed order and, once all are found, builds the instance
 * through the private constructor. Two children are included layouts, so bind wraps them in
 * CouponBannerLayoutBinding and ToolbarDesignBinding, and the fields hold those bindings. If any
 * child is absent, bind stops at that child and throws a NullPointerException naming its resource
 * id, so no partly filled binding is returned.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import belvitec.engVarta.app.R;

/**
 * Every public field is final and set once by the constructor, and bind calls that constructor
 * only after each lookup succeeds, so no field is null on an instance.
 */
public final class ActivityEngVartaSupportBinding implements ViewBinding {
  /**
   * Returned by getRoot; its RelativeLayout type comes from the cast in bind, so the layout's root
   * must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bgBlackLayout;

  /**
   * Holds the binding wrapped around the included layout's view, not the View itself, so that
   * layout's children are reached through that binding.
   */
  @NonNull
  public final CouponBannerLayoutBinding couponConentPlanList;

  @NonNull
  public final LinearLayout llOtp;

  @NonNull
  public final LinearLayout llPushNotification;

  /**
   * Also a nested binding, wrapped around the included toolbar view in bind.
   */
  @NonNull
  public final ToolbarDesignBinding navBarEngvartaHelp;

  @NonNull
  public final TextView recentTicketTopHeader;

  @NonNull
  public final LinearLayout refundBlockSupport;

  @NonNull
  public final TextView tvContactSupport;

  @NonNull
  public final TextView tvCreateTickets;

  @NonNull
  public final TextView tvGettingStarted;

  @NonNull
  public final TextView tvHelpDesk;

  @NonNull
  public final TextView tvOpenTickets;

  @NonNull
  public final TextView tvOtpVerification;

  @NonNull
  public final TextView tvSupportTime;

  @NonNull
  public final TextView tvViewArticles;

  @NonNull
  public final RecyclerView zendeskTicketRecycler;

  /**
   * Private, so instances come only from bind, which passes arguments in this parameter order;
   * adding a view means changing the field, this signature and the call in bind together.
   */
  private ActivityEngVartaSupportBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bgBlackLayout, @NonNull CouponBannerLayoutBinding couponConentPlanList,
      @NonNull LinearLayout llOtp, @NonNull LinearLayout llPushNotification,
      @NonNull ToolbarDesignBinding navBarEngvartaHelp, @NonNull TextView recentTicketTopHeader,
      @NonNull LinearLayout refundBlockSupport, @NonNull TextView tvContactSupport,
      @NonNull TextView tvCreateTickets, @NonNull TextView tvGettingStarted,
      @NonNull TextView tvHelpDesk, @NonNull TextView tvOpenTickets,
      @NonNull TextView tvOtpVerification, @NonNull TextView tvSupportTime,
      @NonNull TextView tvViewArticles, @NonNull RecyclerView zendeskTicketRecycler) {
    this.rootView = rootView;
    this.bgBlackLayout = bgBlackLayout;
    this.couponConentPlanList = couponConentPlanList;
    this.llOtp = llOtp;
    this.llPushNotification = llPushNotification;
    this.navBarEngvartaHelp = navBarEngvartaHelp;
    this.recentTicketTopHeader = recentTicketTopHeader;
    this.refundBlockSupport = refundBlockSupport;
    this.tvContactSupport = tvContactSupport;
    this.tvCreateTickets = tvCreateTickets;
    this.tvGettingStarted = tvGettingStarted;
    this.tvHelpDesk = tvHelpDesk;
    this.tvOpenTickets = tvOpenTickets;
    this.tvOtpVerification = tvOtpVerification;
    this.tvSupportTime = tvSupportTime;
    this.tvViewArticles = tvViewArticles;
    this.zendeskTicketRecycler = zendeskTicketRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached anywhere.
   */
  @NonNull
  public static ActivityEngVartaSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEngVartaSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root, but keeps attach false:
    // with attach true the inflater returns the parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_eng_varta_support, parent, false);
    // A true flag with a null parent fails at parent.addView with a NullPointerException, so the
    // flag only makes sense when a parent is given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEngVartaSupportBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Each break leaves this block early with id still holding the view that was not found;
    // reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.bg_black_layout;
      FrameLayout bgBlackLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgBlackLayout == null) {
        break missingId;
      }

      id = R.id.coupon_conent_plan_list;
      View couponConentPlanList = ViewBindings.findChildViewById(rootView, id);
      if (couponConentPlanList == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so the included view is known to exist before
      // its own binding is built.
      CouponBannerLayoutBinding binding_couponConentPlanList = CouponBannerLayoutBinding.bind(couponConentPlanList);

      id = R.id.ll_otp;
      LinearLayout llOtp = ViewBindings.findChildViewById(rootView, id);
      if (llOtp == null) {
        break missingId;
      }

      id = R.id.ll_push_notification;
      LinearLayout llPushNotification = ViewBindings.findChildViewById(rootView, id);
      if (llPushNotification == null) {
        break missingId;
      }

      id = R.id.nav_bar_engvarta_help;
      View navBarEngvartaHelp = ViewBindings.findChildViewById(rootView, id);
      if (navBarEngvartaHelp == null) {
        break missingId;
      }
      ToolbarDesignBinding binding_navBarEngvartaHelp = ToolbarDesignBinding.bind(navBarEngvartaHelp);

      id = R.id.recent_ticket_top_header;
      TextView recentTicketTopHeader = ViewBindings.findChildViewById(rootView, id);
      if (recentTicketTopHeader == null) {
        break missingId;
      }

      id = R.id.refund_block_support;
      LinearLayout refundBlockSupport = ViewBindings.findChildViewById(rootView, id);
      if (refundBlockSupport == null) {
        break missingId;
      }

      id = R.id.tv_contact_support;
      TextView tvContactSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvContactSupport == null) {
        break missingId;
      }

      id = R.id.tv_create_tickets;
      TextView tvCreateTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTickets == null) {
        break missingId;
      }

      id = R.id.tv_getting_started;
      TextView tvGettingStarted = ViewBindings.findChildViewById(rootView, id);
      if (tvGettingStarted == null) {
        break missingId;
      }

      id = R.id.tv_help_desk;
      TextView tvHelpDesk = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpDesk == null) {
        break missingId;
      }

      id = R.id.tv_open_tickets;
      TextView tvOpenTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTickets == null) {
        break missingId;
      }

      id = R.id.tv_otp_verification;
      TextView tvOtpVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpVerification == null) {
        break missingId;
      }

      id = R.id.tv_support_time;
      TextView tvSupportTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportTime == null) {
        break missingId;
      }

      id = R.id.tv_view_articles;
      TextView tvViewArticles = ViewBindings.findChildViewById(rootView, id);
      if (tvViewArticles == null) {
        break missingId;
      }

      id = R.id.zendeskTicketRecycler;
      RecyclerView zendeskTicketRecycler = ViewBindings.findChildViewById(rootView, id);
      if (zendeskTicketRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a RelativeLayout, even
      // when every child was found.
      return new ActivityEngVartaSupportBinding((RelativeLayout) rootView, bgBlackLayout,
          binding_couponConentPlanList, llOtp, llPushNotification, binding_navBarEngvartaHelp,
          recentTicketTopHeader, refundBlockSupport, tvContactSupport, tvCreateTickets,
          tvGettingStarted, tvHelpDesk, tvOpenTickets, tvOtpVerification, tvSupportTime,
          tvViewArticles, zendeskTicketRecycler);
    }
    // Only reached through a break. Example: if bg_black_layout is found but
    // coupon_conent_plan_list is not, id holds R.id.coupon_conent_plan_list, and getResourceName
    // turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
