/*
 * Binds the custom_dialog_type2 layout, whose root is a FrameLayout holding a LottieAnimationView,
 * three buttons, a ScrollView, two LinearLayouts, text views and three plain views. Both inflate
 * overloads build the layout and call bind, which resolves twelve children in field order and
 * passes them to the private constructor with the root. The first missing child aborts with an
 * exception naming its id, so a returned binding has every field set. The root is cast only at the
 * end, so a root of the wrong type is detected after the lookups.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import belvitec.engVarta.app.R;

public final class CustomDialogType2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animViewAlert;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnMiddle;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View viewTitle;

  /**
   * Private, so bind is its only caller. It assigns the twelve children and the root without
   * checks.
   */
  private CustomDialogType2Binding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animViewAlert, @NonNull Button btnLeft,
      @NonNull Button btnMiddle, @NonNull Button btnRight, @NonNull LinearLayout buttonLayout,
      @NonNull ScrollView scrollView, @NonNull LinearLayout titleLayout, @NonNull TextView tvBody,
      @NonNull TextView tvTitle, @NonNull View view1, @NonNull View view2,
      @NonNull View viewTitle) {
    this.rootView = rootView;
    this.animViewAlert = animViewAlert;
    this.btnLeft = btnLeft;
    this.btnMiddle = btnMiddle;
    this.btnRight = btnRight;
    this.buttonLayout = buttonLayout;
    this.scrollView = scrollView;
    this.titleLayout = titleLayout;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
    this.view1 = view1;
    this.view2 = view2;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_dialog_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogType2Binding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw below, with id left at the failing identifier. With
    // btn_middle absent, the third lookup breaks and the nine after it never run.
    missingId: {
      id = R.id.anim_view_alert;
      // findChildViewById looks only beneath rootView and returns null when no descendant has the
      // id. A match of another class throws ClassCastException instead.
      LottieAnimationView animViewAlert = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animViewAlert == null) {
        break missingId;
      }

      id = R.id.btn_left;
      Button btnLeft = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_middle;
      Button btnMiddle = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnMiddle == null) {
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

      id = R.id.title_layout;
      LinearLayout titleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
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

      id = R.id.view1;
      // No cast is applied, so any view class carrying view1 satisfies this check.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, so a root of another type throws
      // ClassCastException after all twelve lookups have succeeded.
      return new CustomDialogType2Binding((FrameLayout) rootView, animViewAlert, btnLeft,
          btnMiddle, btnRight, buttonLayout, scrollView, titleLayout, tvBody, tvTitle, view1, view2,
          viewTitle);
    }
    // For a missing btn_middle, the message reads "Missing required view with ID:
    // belvitec.engVarta.app:id/btn_middle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
