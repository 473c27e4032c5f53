/*
 * Gives typed handles to the msg_fwd_pass layout: a submit button, two edit texts for phone code
 * and number, and a cancel text view inside a LinearLayout root. Callers either inflate it through
 * inflate, which defers to bind, or call bind on an existing root. Either way, the holder is built
 * only after all four children are located. A missing child stops construction with a
 * NullPointerException naming it.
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

public final class MsgFwdPassBinding implements ViewBinding {
  /**
   * The layout's root view, handed out through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etPhoneCode;

  @NonNull
  public final EditText etPhoneNo;

  @NonNull
  public final TextView tvCancel;

  private MsgFwdPassBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etPhoneCode, @NonNull EditText etPhoneNo, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etPhoneCode = etPhoneCode;
    this.etPhoneNo = etPhoneNo;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgFwdPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgFwdPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.msg_fwd_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgFwdPassBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing
    int id;
    // Lookups run submit, phone code, phone number, then cancel, and the first absent one ends the
    // block. For example, a missing et_phone_no leaves id at R.id.et_phone_no.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_phone_code;
      EditText etPhoneCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPhoneCode == null) {
        break missingId;
      }

      id = R.id.et_phone_no;
      EditText etPhoneNo = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNo == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout fails with
      // ClassCastException, not the missing-view exception.
      return new MsgFwdPassBinding((LinearLayout) rootView, btnSubmit, etPhoneCode, etPhoneNo,
          tvCancel);
    }
    // Executed only after a break, with id pointing at the missing view.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
