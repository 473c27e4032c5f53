/*
 * Gives typed access to the referral_code_dialog layout: a save button, a referral-code text field
 * and an inner LinearLayout, held under a LinearLayout root. The inflate overloads create the
 * layout and call bind on it. bind resolves btn_save, et_ref_code and ll_content in that order and
 * either returns a holder whose fields are all non-null or throws on the first missing one. The
 * fields are final, so a holder always refers to the same views.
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

public final class ReferralCodeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etRefCode;

  @NonNull
  public final LinearLayout llContent;

  private ReferralCodeDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etRefCode, @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etRefCode = etRefCode;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the returned view is always the dialog
    // root.
    View root = inflater.inflate(R.layout.referral_code_dialog, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralCodeDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_ref_code;
      EditText etRefCode = ViewBindings.findChildViewById(rootView, id);
      if (etRefCode == null) {
        break missingId;
      }

      // llContent is found by id like the other children, so it is a separate view from the root
      // even though both are LinearLayouts.
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root cast assumes a LinearLayout.
      return new ReferralCodeDialogBinding((LinearLayout) rootView, btnSave, etRefCode, llContent);
    }
    // If btn_save and et_ref_code exist but ll_content does not, id is R.id.ll_content, and its
    // resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
