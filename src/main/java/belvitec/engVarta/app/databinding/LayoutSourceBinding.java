/*
 * Binds the views of the layout_source layout: a submit button, four text fields, and the root
 * LinearLayout, which also serves as llSource. inflate produces the root view and hands it to
 * bind. bind fetches each child by id in a fixed order and throws on the first one that is absent,
 * so every field of a returned instance is non-null. Callers read the fields directly and use
 * getRoot to place the layout.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class LayoutSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etChannel;

  @NonNull
  public final EditText etOtherSource;

  @NonNull
  public final EditText etPhoneSource;

  @NonNull
  public final EditText etSource;

  /**
   * This is the same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout llSource;

  private LayoutSourceBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etChannel, @NonNull EditText etOtherSource, @NonNull EditText etPhoneSource,
      @NonNull EditText etSource, @NonNull LinearLayout llSource) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etChannel = etChannel;
    this.etOtherSource = etOtherSource;
    this.etPhoneSource = etPhoneSource;
    this.etSource = etSource;
    this.llSource = llSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the call returns the inflated root itself. Attaching is
    // done by addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSourceBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out to the throw below with id still set to the view that failed.
    // For example, a missing et_phone_source stops the search before et_source is ever looked up.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_channel;
      EditText etChannel = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etChannel == null) {
        break missingId;
      }

      id = R.id.et_other_source;
      EditText etOtherSource = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etOtherSource == null) {
        break missingId;
      }

      id = R.id.et_phone_source;
      EditText etPhoneSource = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPhoneSource == null) {
        break missingId;
      }

      id = R.id.et_source;
      EditText etSource = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etSource == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root passed in is not a LinearLayout.
      LinearLayout llSource = (LinearLayout) rootView;

      return new LayoutSourceBinding((LinearLayout) rootView, btnSubmit, etChannel, etOtherSource,
          etPhoneSource, etSource, llSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
