/*
 * Binds the custom_dialog_type1 layout, a RelativeLayout holding a LottieAnimationView, two
 * buttons, a ScrollView and text views. inflate creates the layout and passes its root to bind,
 * which looks up eight children in field order and returns them together in one object. A missing
 * child ends binding with an exception naming the first id that failed. Only rootView refers to
 * the root itself.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import belvitec.engVarta.app.R;

public final class CustomDialogType1Binding implements ViewBinding {
  /**
   * The inflated RelativeLayout, returned by getRoot. No other field holds it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animViewAlert;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTitle;

  /**
   * Private, so bind is its only caller. It stores the eight children and the root without checks.
   */
  private CustomDialogType1Binding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animViewAlert, @NonNull Button btnLeft, @NonNull Button btnRight,
      @NonNull LinearLayout buttonLayout, @NonNull ScrollView scrollView, @NonNull TextView tvBody,
      @NonNull TextView tvTitle, @NonNull View viewTitle) {
    this.rootView = rootView;
    this.animViewAlert = animViewAlert;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.buttonLayout = buttonLayout;
    this.scrollView = scrollView;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_dialog_type1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogType1Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here to the throw, carrying the failing identifier in id. If btn_left
    // is absent, for instance, id equals R.id.btn_left, and the six lookups after it never run.
    missingId: {
      id = R.id.anim_view_alert;
      // findChildViewById searches beneath rootView only and returns null for an absent id.
      LottieAnimationView animViewAlert = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animViewAlert == null) {
        break missingId;
      }

      id = R.id.btn_left;
      Button btnLeft = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, and only after all
      // eight lookups have succeeded.
      return new CustomDialogType1Binding((RelativeLayout) rootView, animViewAlert, btnLeft,
          btnRight, buttonLayout, scrollView, tvBody, tvTitle, viewTitle);
    }
    // The message carries the full resource name, for example
    // "belvitec.engVarta.app:id/btn_right".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
