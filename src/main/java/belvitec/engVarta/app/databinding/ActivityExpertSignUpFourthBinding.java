/*
 * Binds the activity_expert_sign_up_fourth layout to typed fields: two Buttons, an ImageView, two
 * LinearLayouts, three TextViews and two RadioButtons. The inflate overloads inflate the layout
 * and hand its root to bind. bind finds the ten children in declaration order and builds the
 * instance only if none is missing; otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import belvitec.engVarta.app.R;

/**
 * Instances exist only through bind, so each of the ten view fields is non-null.
 */
public final class ActivityExpertSignUpFourthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final TextView fullTimeEarningText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llFullTime;

  @NonNull
  public final LinearLayout llPartTime;

  @NonNull
  public final TextView partTimeEarningText;

  @NonNull
  public final RadioButton radioPartTime;

  @NonNull
  public final RadioButton radoFullButton;

  @NonNull
  public final TextView tvJoinUser;

  /**
   * Parameter order mirrors the call in bind; the two Buttons, three TextViews and two
   * RadioButtons could be swapped without a compile error, so keep the order aligned.
   */
  private ActivityExpertSignUpFourthBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnNo, @NonNull TextView fullTimeEarningText, @NonNull ImageView ivBack,
      @NonNull LinearLayout llFullTime, @NonNull LinearLayout llPartTime,
      @NonNull TextView partTimeEarningText, @NonNull RadioButton radioPartTime,
      @NonNull RadioButton radoFullButton, @NonNull TextView tvJoinUser) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnNo = btnNo;
    this.fullTimeEarningText = fullTimeEarningText;
    this.ivBack = ivBack;
    this.llFullTime = llFullTime;
    this.llPartTime = llPartTime;
    this.partTimeEarningText = partTimeEarningText;
    this.radioPartTime = radioPartTime;
    this.radoFullButton = radoFullButton;
    this.tvJoinUser = tvJoinUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpertSignUpFourthBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpertSignUpFourthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the returned view is the layout root, which is added to parent below
    // only when requested; a true flag with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_expert_sign_up_fourth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpertSignUpFourthBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // id holds the id of the lookup in progress, so a break leaves it pointing at the missing
    // view.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnNo;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.full_time_earning_text;
      TextView fullTimeEarningText = ViewBindings.findChildViewById(rootView, id);
      if (fullTimeEarningText == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Ids here mix naming styles (ll_fullTime, radoFullButton, btnNext), and each reference must
      // match the layout's id exactly as spelled.
      id = R.id.ll_fullTime;
      LinearLayout llFullTime = ViewBindings.findChildViewById(rootView, id);
      if (llFullTime == null) {
        break missingId;
      }

      id = R.id.ll_partTime;
      LinearLayout llPartTime = ViewBindings.findChildViewById(rootView, id);
      if (llPartTime == null) {
        break missingId;
      }

      id = R.id.part_time_earning_text;
      TextView partTimeEarningText = ViewBindings.findChildViewById(rootView, id);
      if (partTimeEarningText == null) {
        break missingId;
      }

      id = R.id.radioPartTime;
      RadioButton radioPartTime = ViewBindings.findChildViewById(rootView, id);
      if (radioPartTime == null) {
        break missingId;
      }

      id = R.id.radoFullButton;
      RadioButton radoFullButton = ViewBindings.findChildViewById(rootView, id);
      if (radoFullButton == null) {
        break missingId;
      }

      id = R.id.tv_join_user;
      TextView tvJoinUser = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinUser == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityExpertSignUpFourthBinding((LinearLayout) rootView, btnNext, btnNo,
          fullTimeEarningText, ivBack, llFullTime, llPartTime, partTimeEarningText, radioPartTime,
          radoFullButton, tvJoinUser);
    }
    // Example: with btnNext present but btnNo missing, id is R.id.btnNo, and the exception message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
