/*
 * Binds the update_email_dialog layout: a LinearLayout root with two buttons, an email EditText,
 * an inner LinearLayout and a title text view. bind resolves these five children among the root's
 * descendants in a fixed order. It throws a NullPointerException naming the first one it cannot
 * find, so every public field of a returned binding is non-null. Both inflate overloads end in
 * bind, which callers can also use on a view inflated by other means.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class UpdateEmailDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvTitle;

  private UpdateEmailDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnExit,
      @NonNull Button btnPositive, @NonNull EditText etEmail, @NonNull LinearLayout llTop,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnPositive = btnPositive;
    this.etEmail = etEmail;
    this.llTop = llTop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateEmailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateEmailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached so the attach decision stays with attachToParent. With true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.update_email_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateEmailDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_exit;
      Button btnExit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button btnPositive = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      // llTop is searched for like any other child, unlike the root-typed fields in sibling
      // bindings. An ID that matches only the root would therefore not be found here.
      id = R.id.ll_top;
      LinearLayout llTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all children were found. So a root that is not a
      // LinearLayout and also lacks a child reports the missing child first.
      return new UpdateEmailDialogBinding((LinearLayout) rootView, btnExit, btnPositive, etEmail,
          llTop, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
