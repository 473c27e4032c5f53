/*
 * Holds typed references to the views of the activity_reconnect layout, so callers reach them
 * without doing their own lookups. A caller gets an instance either through inflate, which builds
 * R.layout.activity_reconnect and passes the new root to bind, or by calling bind directly on a
 * root that is already inflated. bind finds every required child by resource id under that root
 * and only then calls the private constructor, so an instance exists only when all the views were
 * found. getRoot returns the top-level ConstraintLayout.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import belvitec.engVarta.app.R;

/**
 * Implements ViewBinding so the root can be reached through the library interface. Every view
 * field is final and is set once in the constructor.
 */
public final class ActivityReconnectBinding implements ViewBinding {
  @NonNull
  public final TextView appCallRecommendTag;

  @NonNull
  public final LinearLayout btnJoinViaTelecom;

  @NonNull
  public final TextView btnNoConnectTextview;

  @NonNull
  public final LinearLayout btnNoReconnect;

  @NonNull
  public final LinearLayout btnYesReconnect;

  @NonNull
  public final LinearLayout buttonsRowReconnect;

  @NonNull
  public final TextView headerTitleReconnect;

  @NonNull
  public final LinearLayout llSelectCallType;

  @NonNull
  public final ImageView logoImageReconnect;

  @NonNull
  public final TextView phoneCallRecommendTag;

  @NonNull
  public final TextView phoneCallTextView;

  @NonNull
  public final FrameLayout phoneConnectCallSection;

  @NonNull
  public final TextView reconnectTime;

  @NonNull
  public final RelativeLayout rlSelectCallType;

  /**
   * Typed as SwitchCompat, so bind casts the view it finds under R.id.switch1 to that class. A
   * different widget type under this id would make the cast throw ClassCastException.
   */
  @NonNull
  public final SwitchCompat switch1;

  @NonNull
  public final TextView tvBodyReconnect;

  @NonNull
  public final TextView tvInternetCall;

  @NonNull
  public final TextView tvPhoneCall;

  @NonNull
  public final TextView tvReconnectDetailLabel;

  @NonNull
  public final TextView yesBtnTextView;

  /**
   * The layout's top-level view, kept private and exposed only through getRoot. bind casts the
   * passed root to ConstraintLayout, so a root of any other type fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after all
   * lookups succeed. The argument order must match the call at the end of bind.
   */
  private ActivityReconnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appCallRecommendTag, @NonNull LinearLayout btnJoinViaTelecom,
      @NonNull TextView btnNoConnectTextview, @NonNull LinearLayout btnNoReconnect,
      @NonNull LinearLayout btnYesReconnect, @NonNull LinearLayout buttonsRowReconnect,
      @NonNull TextView headerTitleReconnect, @NonNull LinearLayout llSelectCallType,
      @NonNull ImageView logoImageReconnect, @NonNull TextView phoneCallRecommendTag,
      @NonNull TextView phoneCallTextView, @NonNull FrameLayout phoneConnectCallSection,
      @NonNull TextView reconnectTime, @NonNull RelativeLayout rlSelectCallType,
      @NonNull SwitchCompat switch1, @NonNull TextView tvBodyReconnect,
      @NonNull TextView tvInternetCall, @NonNull TextView tvPhoneCall,
      @NonNull TextView tvReconnectDetailLabel, @NonNull TextView yesBtnTextView) {
    this.rootView = rootView;
    this.appCallRecommendTag = appCallRecommendTag;
    this.btnJoinViaTelecom = btnJoinViaTelecom;
    this.btnNoConnectTextview = btnNoConnectTextview;
    this.btnNoReconnect = btnNoReconnect;
    this.btnYesReconnect = btnYesReconnect;
    this.buttonsRowReconnect = buttonsRowReconnect;
    this.headerTitleReconnect = headerTitleReconnect;
    this.llSelectCallType = llSelectCallType;
    this.logoImageReconnect = logoImageReconnect;
    this.phoneCallRecommendTag = phoneCallRecommendTag;
    this.phoneCallTextView = phoneCallTextView;
    this.phoneConnectCallSection = phoneConnectCallSection;
    this.reconnectTime = reconnectTime;
    this.rlSelectCallType = rlSelectCallType;
    this.switch1 = switch1;
    this.tvBodyReconnect = tvBodyReconnect;
    this.tvInternetCall = tvInternetCall;
    this.tvPhoneCall = tvPhoneCall;
    this.tvReconnectDetailLabel = tvReconnectDetailLabel;
    this.yesBtnTextView = yesBtnTextView;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete root
   * class without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the layout is built without a parent. LayoutInflater then
   * has no parent to create LayoutParams from, and the root's layout_* attributes are ignored.
   */
  @NonNull
  public static ActivityReconnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches afterwards with addView if asked.
    // parent is still passed so the inflater can build LayoutParams that match it. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_reconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the newly built root, so a layout that lacks any required id throws here
    // rather than returning a partial binding.
    return bind(root);
  }

  /**
   * Accepts any root that is already inflated. ViewBindings.findChildViewById searches the views
   * beneath rootView for each id.
   */
  @NonNull
  public static ActivityReconnectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the id that was not found. The normal path leaves the block only by returning.
    missingId: {
      id = R.id.app_call_recommend_tag;
      TextView appCallRecommendTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appCallRecommendTag == null) {
        break missingId;
      }

      id = R.id.btn_join_via_telecom;
      LinearLayout btnJoinViaTelecom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnJoinViaTelecom == null) {
        break missingId;
      }

      id = R.id.btn_no_connect_textview;
      TextView btnNoConnectTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNoConnectTextview == null) {
        break missingId;
      }

      id = R.id.btn_no_reconnect;
      LinearLayout btnNoReconnect = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnNoReconnect == null) {
        break missingId;
      }

      id = R.id.btn_yes_reconnect;
      LinearLayout btnYesReconnect = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnYesReconnect == null) {
        break missingId;
      }

      id = R.id.buttons_row_reconnect;
      LinearLayout buttonsRowReconnect = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsRowReconnect == null) {
        break missingId;
      }

      id = R.id.header_title_reconnect;
      TextView headerTitleReconnect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTitleReconnect == null) {
        break missingId;
      }

      id = R.id.ll_select_call_type;
      LinearLayout llSelectCallType = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSelectCallType == null) {
        break missingId;
      }

      id = R.id.logo_image_reconnect;
      ImageView logoImageReconnect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImageReconnect == null) {
        break missingId;
      }

      id = R.id.phone_call_recommend_tag;
      TextView phoneCallRecommendTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneCallRecommendTag == null) {
        break missingId;
      }

      id = R.id.phone_call_text_view;
      TextView phoneCallTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneCallTextView == null) {
        break missingId;
      }

      id = R.id.phone_connect_call_section;
      FrameLayout phoneConnectCallSection = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneConnectCallSection == null) {
        break missingId;
      }

      id = R.id.reconnect_time;
      TextView reconnectTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reconnectTime == null) {
        break missingId;
      }

      id = R.id.rl_select_call_type;
      RelativeLayout rlSelectCallType = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSelectCallType == null) {
        break missingId;
      }

      id = R.id.switch1;
      SwitchCompat switch1 = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.tv_body_reconnect;
      TextView tvBodyReconnect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBodyReconnect == null) {
        break missingId;
      }

      id = R.id.tv_InternetCall;
      TextView tvInternetCall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInternetCall == null) {
        break missingId;
      }

      id = R.id.tv_PhoneCall;
      TextView tvPhoneCall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCall == null) {
        break missingId;
      }

      id = R.id.tv_reconnect_detail_label;
      TextView tvReconnectDetailLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReconnectDetailLabel == null) {
        break missingId;
      }

      id = R.id.yes_btn_text_view;
      TextView yesBtnTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yesBtnTextView == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so no constructor argument is null.
      return new ActivityReconnectBinding((ConstraintLayout) rootView, appCallRecommendTag,
          btnJoinViaTelecom, btnNoConnectTextview, btnNoReconnect, btnYesReconnect,
          buttonsRowReconnect, headerTitleReconnect, llSelectCallType, logoImageReconnect,
          phoneCallRecommendTag, phoneCallTextView, phoneConnectCallSection, reconnectTime,
          rlSelectCallType, switch1, tvBodyReconnect, tvInternetCall, tvPhoneCall,
          tvReconnectDetailLabel, yesBtnTextView);
    }
    // Lookups run in declaration order, so when two ids are missing the earlier one is reported.
    // For example, if both app_call_recommend_tag and yes_btn_text_view are absent, id still holds
    // R.id.app_call_recommend_tag. getResourceName gives the full package:id/entry form of that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name in the message, so the crash names the
    // absent view instead of failing later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
