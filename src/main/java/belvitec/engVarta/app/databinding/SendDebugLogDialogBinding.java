/*
 * Holds typed references into the send_debug_log_dialog layout: two Buttons, an EditText and a
 * title TextView under a LinearLayout root. Calling code gets an instance from inflate, or from
 * bind on a view it has already inflated, and then reads the public fields. bind checks all four
 * ids before construction, so every field is non-null once an instance exists.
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

public final class SendDebugLogDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnExit;

  /**
   * Typed as EditText, so getText on it returns an Editable rather than only a CharSequence.
   */
  @NonNull
  public final EditText etDate;

  @NonNull
  public final TextView tvTitle;

  private SendDebugLogDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnDone,
      @NonNull Button btnExit, @NonNull EditText etDate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnExit = btnExit;
    this.etDate = etDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendDebugLogDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent, which is usual when the root is handed to a
    // dialog as its content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendDebugLogDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.send_debug_log_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendDebugLogDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_done;
      Button btnDone = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      Button btnExit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      // Lookup order decides which id gets reported. If btn_exit and et_Date are both absent, only
      // btn_exit is named and et_Date is never searched.
      id = R.id.et_Date;
      EditText etDate = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException.
      return new SendDebugLogDialogBinding((LinearLayout) rootView, btnDone, btnExit, etDate,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
