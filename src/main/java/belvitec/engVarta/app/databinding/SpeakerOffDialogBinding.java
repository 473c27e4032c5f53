/*
 * Binds the speaker_off_dialog layout, a LinearLayout containing a positive Button, a message
 * TextView and a title TextView. inflate creates the view and hands it to bind. bind resolves the
 * three children in the order btn_positive, ev_dialog_messege, tv_title, and returns a binding
 * only when all are found. Otherwise it throws a NullPointerException naming the first absent id.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class SpeakerOffDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPositive;

  /**
   * Field name mirrors the layout id ev_dialog_messege exactly; renaming the id in the layout
   * changes both this field and the lookup in bind.
   */
  @NonNull
  public final TextView evDialogMessege;

  @NonNull
  public final TextView tvTitle;

  private SpeakerOffDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnPositive,
      @NonNull TextView evDialogMessege, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPositive = btnPositive;
    this.evDialogMessege = evDialogMessege;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeakerOffDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeakerOffDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with attachToParent false lets a null parent work for the one-argument inflate;
    // only a true flag touches parent.
    View root = inflater.inflate(R.layout.speaker_off_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeakerOffDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_positive;
      Button btnPositive = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      // Reached only if btn_positive exists, so each later lookup also implies every earlier child
      // was found.
      id = R.id.ev_dialog_messege;
      TextView evDialogMessege = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (evDialogMessege == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SpeakerOffDialogBinding((LinearLayout) rootView, btnPositive, evDialogMessege,
          tvTitle);
    }
    // Builds the message from the id where the chain stopped, such as tv_title when the button and
    // message views exist but the title does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
