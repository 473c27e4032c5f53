/*
 * Binds a dialog layout that has a LinearLayout root to two buttons, an EditText, two TextViews
 * and a ListView, all held as typed final fields. Both inflate overloads end in bind. bind checks
 * six ids in the order btn_done, btn_exit, et_otp, ev_dialog_messege, list_view, tv_title and
 * stops at the first one it cannot find. In that case it throws a NullPointerException carrying
 * that id's resource name, so the private constructor only ever receives six non-null views.
 */
package belvitec.engVarta.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class QuestionNDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final EditText etOtp;

  @NonNull
  public final TextView evDialogMessege;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView tvTitle;

  private QuestionNDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnDone,
      @NonNull Button btnExit, @NonNull EditText etOtp, @NonNull TextView evDialogMessege,
      @NonNull ListView listView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnExit = btnExit;
    this.etOtp = etOtp;
    this.evDialogMessege = evDialogMessege;
    this.listView = listView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionNDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are dropped and the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionNDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, so it gets layout params from parent
    // but the root itself is returned. Adding it to parent is the separate step below.
    View root = inflater.inflate(R.layout.question_n_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionNDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search.
    int id;
    // Worked case: if btn_done and btn_exit are found but et_otp is absent, the break leaves id at
    // R.id.et_otp. The error message then names et_otp, and list_view and tv_title are never
    // looked up.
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

      id = R.id.et_otp;
      EditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.ev_dialog_messege;
      TextView evDialogMessege = ViewBindings.findChildViewById(rootView, id);
      if (evDialogMessege == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException. It is the only
      // check made on the root.
      return new QuestionNDialogBinding((LinearLayout) rootView, btnDone, btnExit, etOtp,
          evDialogMessege, listView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
