/*
 * Wraps the play_demo_dialog_design layout. Inflate builds the tree and passes its RelativeLayout
 * root to bind. Bind finds a LinearLayout, a message TextView and a RecyclerView by ID and stores
 * them with the root in final fields. Bind fails for the first view it cannot locate.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public final class PlayDemoDialogDesignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llDemoRecording;

  @NonNull
  public final TextView messageText;

  /**
   * Only the reference is held; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind with all three views resolved.
   */
  private PlayDemoDialogDesignBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llDemoRecording, @NonNull TextView messageText,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.llDemoRecording = llDemoRecording;
    this.messageText = messageText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayDemoDialogDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the root itself, as in a
    // dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayDemoDialogDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; the parent, if given, only shapes layout
    // parameters, and attachToParent true needs it non-null.
    View root = inflater.inflate(R.layout.play_demo_dialog_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayDemoDialogDesignBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Checked in order ll_demo_recording, message_text, recyclerView. If the first two exist but
    // recyclerView does not, id ends as R.id.recyclerView and that name is reported.
    missingId: {
      id = R.id.ll_demo_recording;
      LinearLayout llDemoRecording = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDemoRecording == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The recyclerView ID is camel-case, unlike the snake-case IDs above; the lookup uses it
      // exactly as declared.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new PlayDemoDialogDesignBinding((RelativeLayout) rootView, llDemoRecording, messageText,
          recyclerView);
    }
    // Resolves the last ID tried into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
