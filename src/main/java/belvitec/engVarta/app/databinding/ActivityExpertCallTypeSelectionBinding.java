/*
 * Binds the activity_expert_call_type_selection layout, a LinearLayout root holding a RadioGroup,
 * three RadioButtons and a TextView, to typed fields. The inflate overloads inflate the layout and
 * pass its root to bind. bind looks up the five children in order and throws a
 * NullPointerException naming the first one that is absent; otherwise it builds the instance.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import belvitec.engVarta.app.R;

public final class ActivityExpertCallTypeSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton audioOnly;

  @NonNull
  public final RadioButton bothTypes;

  @NonNull
  public final RadioGroup radioGroup2;

  @NonNull
  public final TextView stepQuestion;

  @NonNull
  public final RadioButton videoOnly;

  /**
   * Only bind calls this, so all five view fields are non-null on any instance.
   */
  private ActivityExpertCallTypeSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton audioOnly, @NonNull RadioButton bothTypes,
      @NonNull RadioGroup radioGroup2, @NonNull TextView stepQuestion,
      @NonNull RadioButton videoOnly) {
    this.rootView = rootView;
    this.audioOnly = audioOnly;
    this.bothTypes = bothTypes;
    this.radioGroup2 = radioGroup2;
    this.stepQuestion = stepQuestion;
    this.videoOnly = videoOnly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpertCallTypeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpertCallTypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the layout root; the parent, if any,
    // supplies layout params until addView below.
    View root = inflater.inflate(R.layout.activity_expert_call_type_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpertCallTypeSelectionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in field order; the first null breaks out with id set to that view, and later
    // views are not searched.
    missingId: {
      id = R.id.audio_only;
      RadioButton audioOnly = ViewBindings.findChildViewById(rootView, id);
      if (audioOnly == null) {
        break missingId;
      }

      id = R.id.both_types;
      RadioButton bothTypes = ViewBindings.findChildViewById(rootView, id);
      if (bothTypes == null) {
        break missingId;
      }

      id = R.id.radioGroup2;
      RadioGroup radioGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup2 == null) {
        break missingId;
      }

      id = R.id.step_question;
      TextView stepQuestion = ViewBindings.findChildViewById(rootView, id);
      if (stepQuestion == null) {
        break missingId;
      }

      id = R.id.video_only;
      RadioButton videoOnly = ViewBindings.findChildViewById(rootView, id);
      if (videoOnly == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityExpertCallTypeSelectionBinding((LinearLayout) rootView, audioOnly,
          bothTypes, radioGroup2, stepQuestion, videoOnly);
    }
    // Example: with audio_only and both_types present but radioGroup2 absent, id is
    // R.id.radioGroup2, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
