/*
 * Gives typed access to the views of the form_slider_nick_name_expert layout: one required
 * EditText, plus the root LinearLayout, which is also exposed as llContainer. inflate builds the
 * tree and passes it to bind. bind constructs the binding only if the EditText is found.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class FormSliderNickNameExpertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final LinearLayout llContainer;

  private FormSliderNickNameExpertBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etNickName, @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.etNickName = etNickName;
    // This holds the same object as rootView, because bind passes the root twice.
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormSliderNickNameExpertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormSliderNickNameExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so a true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.form_slider_nick_name_expert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormSliderNickNameExpertBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      // The form_slider_nick_name binding uses this same id too. Each bind searches only under its
      // own root, so the two do not interfere.
      id = R.id.et_nick_name;
      EditText etNickName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      // The root is reused without a lookup. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llContainer = (LinearLayout) rootView;

      return new FormSliderNickNameExpertBinding((LinearLayout) rootView, etNickName, llContainer);
    }
    // et_nick_name is the only lookup here, so it is the only id the message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
