/*
 * Binds the demo_list_item layout, a LinearLayout root with a TextView, two ImageViews and a
 * nested LinearLayout found by the IDs demo_title, iv_demo_arrow, iv_demo_image and
 * ll_demo_recording. inflate builds the views, and bind resolves those four children, throwing on
 * the first one absent. The returned object's public fields are therefore never null.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class DemoListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView demoTitle;

  @NonNull
  public final ImageView ivDemoArrow;

  @NonNull
  public final ImageView ivDemoImage;

  @NonNull
  public final LinearLayout llDemoRecording;

  private DemoListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView demoTitle,
      @NonNull ImageView ivDemoArrow, @NonNull ImageView ivDemoImage,
      @NonNull LinearLayout llDemoRecording) {
    this.rootView = rootView;
    this.demoTitle = demoTitle;
    this.ivDemoArrow = ivDemoArrow;
    this.ivDemoImage = ivDemoImage;
    this.llDemoRecording = llDemoRecording;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attachToParent is true, so the parent supplies layout
    // parameters and addView does the attaching. With a null parent, only false is valid.
    View root = inflater.inflate(R.layout.demo_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoListItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups follow the order demo_title, iv_demo_arrow, iv_demo_image, then ll_demo_recording.
      // That order decides which ID is reported when several are missing.
      id = R.id.demo_title;
      TextView demoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (demoTitle == null) {
        break missingId;
      }

      id = R.id.iv_demo_arrow;
      ImageView ivDemoArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDemoArrow == null) {
        break missingId;
      }

      id = R.id.iv_demo_image;
      ImageView ivDemoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDemoImage == null) {
        break missingId;
      }

      id = R.id.ll_demo_recording;
      // This nested LinearLayout is found by ID beneath the root and is a different view from the
      // root LinearLayout.
      LinearLayout llDemoRecording = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDemoRecording == null) {
        break missingId;
      }

      // The private constructor is reached only from here, after all four lookups succeed. The
      // root must be a LinearLayout or this cast throws ClassCastException.
      return new DemoListItemBinding((LinearLayout) rootView, demoTitle, ivDemoArrow, ivDemoImage,
          llDemoRecording);
    }
    // Example: with iv_demo_arrow absent, demo_title was found, id holds R.id.iv_demo_arrow, and
    // the message ends in id/iv_demo_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
