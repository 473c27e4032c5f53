/*
 * Gives typed access to the views of the form_slider_nick_name layout: an EditText, a TextView,
 * and the root LinearLayout, which is also exposed as llContainer. inflate builds the tree and
 * passes it to bind. bind requires both children and throws NullPointerException naming the first
 * missing id, checking et_nick_name first. bind also accepts a tree inflated elsewhere, as long as
 * its root is a LinearLayout.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class FormSliderNickNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final TextView extraNickNameText;

  @NonNull
  public final LinearLayout llContainer;

  private FormSliderNickNameBinding(@NonNull LinearLayout rootView, @NonNull EditText etNickName,
      @NonNull TextView extraNickNameText, @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.etNickName = etNickName;
    this.extraNickNameText = extraNickNameText;
    // llContainer and rootView are the same object, because bind passes the root for both.
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormSliderNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormSliderNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. Attaching happens below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.form_slider_nick_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormSliderNickNameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      id = R.id.et_nick_name;
      EditText etNickName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      // This is checked after et_nick_name, so when both are absent, the error names et_nick_name.
      id = R.id.extra_nick_name_text;
      TextView extraNickNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extraNickNameText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this cannot break out. A non-LinearLayout root
      // throws ClassCastException.
      LinearLayout llContainer = (LinearLayout) rootView;

      return new FormSliderNickNameBinding((LinearLayout) rootView, etNickName, extraNickNameText,
          llContainer);
    }
    // id names whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
