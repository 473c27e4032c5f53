/*
 * Maps the firebase_phone_verify_dialog layout onto three typed fields. inflate builds the tree
 * and calls bind, which finds a Button, an EditText and a TextView under the LinearLayout root and
 * wraps them in an immutable holder. If any of the three ids is absent, bind throws a
 * NullPointerException naming the first missing one.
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

public final class FirebasePhoneVerifyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final TextView evDialogMessege;

  @NonNull
  public static FirebasePhoneVerifyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirebasePhoneVerifyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root instead of parent. The
    // optional addView below does the attaching.
    View root = inflater.inflate(R.layout.firebase_phone_verify_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private FirebasePhoneVerifyDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnExit,
      @NonNull EditText etMobile, @NonNull TextView evDialogMessege) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.etMobile = etMobile;
    this.evDialogMessege = evDialogMessege;
  }

  @NonNull
  public static FirebasePhoneVerifyDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in the order btn_exit, et_mobile, ev_dialog_messege. With a layout lacking
      // only et_mobile, the break leaves id at R.id.et_mobile and that name is reported.
      id = R.id.btn_exit;
      Button btnExit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.ev_dialog_messege;
      TextView evDialogMessege = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (evDialogMessege == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException when the view passed to bind is not a
      // LinearLayout.
      return new FirebasePhoneVerifyDialogBinding((LinearLayout) rootView, btnExit, etMobile,
          evDialogMessege);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
