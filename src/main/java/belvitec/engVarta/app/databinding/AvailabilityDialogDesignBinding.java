/*
 * Binds the availability dialog design, a LinearLayout root with six buttons, a message text and a
 * title text. Both inflate overloads funnel into bind, which resolves all eight children by id in
 * declaration order. It refuses to build the binding if any is missing, reporting the first absent
 * id. Fields are final and set once in the constructor, so each binding is tied to the single tree
 * passed to bind.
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

import belvitec.engVarta.app.R;

public final class AvailabilityDialogDesignBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnAudio;

  public final Button btnBoth;

  public final Button btnExit;

  public final Button btnMedium;

  public final Button btnPositive;

  public final Button btnVideo;

  public final TextView evDialogMessege;

  public final TextView tvTitle;

  private AvailabilityDialogDesignBinding(LinearLayout rootView,
      Button btnAudio, Button btnBoth, Button btnExit,
      Button btnMedium, Button btnPositive, Button btnVideo,
      TextView evDialogMessege, TextView tvTitle) {
    this.rootView = rootView;
    this.btnAudio = btnAudio;
    this.btnBoth = btnBoth;
    this.btnExit = btnExit;
    this.btnMedium = btnMedium;
    this.btnPositive = btnPositive;
    this.btnVideo = btnVideo;
    this.evDialogMessege = evDialogMessege;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AvailabilityDialogDesignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach false so the parent can provide layout params. addView then
   * attaches it only on request, which needs a non-null parent.
   */
  public static AvailabilityDialogDesignBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.availability_dialog_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvailabilityDialogDesignBinding bind(View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // Each lookup writes id before searching, so a break carries the failing id out of the block.
    // For example, with btn_exit and btn_video absent, the thrown message names btn_exit.
    missingId: {
      id = R.id.btn_audio;
      Button btnAudio = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btn_both;
      Button btnBoth = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnBoth == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      Button btnExit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_medium;
      Button btnMedium = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnMedium == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button btnPositive = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.btn_video;
      Button btnVideo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      // Cast to TextView, so the ev_dialog_messege element can be any TextView subclass, an
      // EditText included.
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

      // Reached only when all eight children exist, and the LinearLayout cast still throws
      // ClassCastException for a root of another type.
      return new AvailabilityDialogDesignBinding((LinearLayout) rootView, btnAudio, btnBoth, btnExit,
          btnMedium, btnPositive, btnVideo, evDialogMessege, tvTitle);
    }
    // getResourceName turns the failing id into its full resource name for the message, and throws
    // its own exception if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
