/*
 * Binds the activity_coupons layout, whose root is a ConstraintLayout, and exposes its widgets as
 * final fields. inflate creates the tree and hands its root to bind, which resolves nine child ids
 * in order and throws a NullPointerException naming the first absent one. One child,
 * demo_title_bar, is not stored as a plain view: bind passes it to
 * ToolbarWhiteDesignCuponBinding.bind and keeps the returned nested binding.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public final class ActivityCouponsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button3;

  @NonNull
  public final RecyclerView couponsRecycler;

  /**
   * Holds the binding object built from the demo_title_bar view, not the view itself.
   */
  @NonNull
  public final ToolbarWhiteDesignCuponBinding demoTitleBar;

  @NonNull
  public final EditText etCouponCode;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final LinearLayout toolBarLayout;

  /**
   * Declared as a Button despite the tv prefix, so the view under tv_apply must be a Button for
   * bind's cast to succeed.
   */
  @NonNull
  public final Button tvApply;

  private ActivityCouponsBinding(@NonNull ConstraintLayout rootView, @NonNull Button button3,
      @NonNull RecyclerView couponsRecycler,
      @NonNull ToolbarWhiteDesignCuponBinding demoTitleBar, @NonNull EditText etCouponCode,
      @NonNull FrameLayout frameLayout, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull LinearLayout toolBarLayout, @NonNull Button tvApply) {
    this.rootView = rootView;
    this.button3 = button3;
    this.couponsRecycler = couponsRecycler;
    this.demoTitleBar = demoTitleBar;
    this.etCouponCode = etCouponCode;
    this.frameLayout = frameLayout;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.toolBarLayout = toolBarLayout;
    this.tvApply = tvApply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a non-null parent only supplies layout params, and
    // attachToParent true requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends the lookup with an error.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing id. For example, if
    // only et_coupon_code is absent, three lookups and the nested bind succeed before the error
    // names et_coupon_code.
    missingId: {
      id = R.id.button3;
      Button button3 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.coupons_recycler;
      RecyclerView couponsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (couponsRecycler == null) {
        break missingId;
      }

      id = R.id.demo_title_bar;
      // Fetched as a plain View without a cast, because its type only matters to the nested bind
      // below.
      View demoTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (demoTitleBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind propagates before
      // et_coupon_code and the later ids are checked.
      ToolbarWhiteDesignCuponBinding binddemo_title_bar = ToolbarWhiteDesignCuponBinding.bind(demoTitleBar);

      id = R.id.et_coupon_code;
      EditText etCouponCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etCouponCode == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tool_bar_layout;
      LinearLayout toolBarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      Button tvApply = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw demo_title_bar view, into the constructor. The root
      // cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityCouponsBinding((ConstraintLayout) rootView, button3, couponsRecycler,
          binddemo_title_bar, etCouponCode, frameLayout, textView3, textView4, toolBarLayout,
          tvApply);
    }
    // The resource name of the last id tried goes into the message, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
