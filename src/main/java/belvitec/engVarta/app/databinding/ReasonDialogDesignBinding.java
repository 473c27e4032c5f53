/*
 * Gives typed access to a dialog layout with two buttons, a text entry field and a message view
 * under a LinearLayout root. Both inflate overloads build the view tree from reason_dialog_design
 * and pass it to bind. bind looks up each required child by id and creates the holder only when
 * all four are found. Callers then read the public final fields and getRoot, and none of the
 * fields change after construction.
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

public final class ReasonDialogDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final TextView evDialogMessege;

  /**
   * The constructor is private, so instances come only from bind, after all four lookups have
   * returned non-null views.
   */
  private ReasonDialogDesignBinding(@NonNull LinearLayout rootView, @NonNull Button btnDone,
      @NonNull Button btnExit, @NonNull EditText etReason, @NonNull TextView evDialogMessege) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnExit = btnExit;
    this.etReason = etReason;
    this.evDialogMessege = evDialogMessege;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReasonDialogDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReasonDialogDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so its layout parameters apply, but attaching is held back. The inflater
    // therefore returns the layout's own root rather than the parent, and bind receives the right
    // view.
    View root = inflater.inflate(R.layout.reason_dialog_design, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReasonDialogDesignBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.et_reason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.ev_dialog_messege;
      TextView evDialogMessege = ViewBindings.findChildViewById(rootView, id);
      if (evDialogMessege == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new ReasonDialogDesignBinding((LinearLayout) rootView, btnDone, btnExit, etReason,
          evDialogMessege);
    }
    // id still holds the lookup that failed. For example, if btn_done is found but btn_exit is
    // not, id equals R.id.btn_exit, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
