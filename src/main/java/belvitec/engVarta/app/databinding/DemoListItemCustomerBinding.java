/*
 * Binds the demo_list_item_customer layout, a LinearLayout root holding a TextView demo_title, an
 * ImageView iv_demo_image and a nested LinearLayout ll_demo_recording. Unlike DemoListItemBinding,
 * no iv_demo_arrow view is looked up. inflate builds the hierarchy and passes it to bind, which
 * resolves the three children and throws on the first absent one. bind is the only caller of the
 * private constructor, so every instance holds all three views.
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

public final class DemoListItemCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView demoTitle;

  @NonNull
  public final ImageView ivDemoImage;

  @NonNull
  public final LinearLayout llDemoRecording;

  private DemoListItemCustomerBinding(@NonNull LinearLayout rootView, @NonNull TextView demoTitle,
      @NonNull ImageView ivDemoImage, @NonNull LinearLayout llDemoRecording) {
    this.rootView = rootView;
    this.demoTitle = demoTitle;
    this.ivDemoImage = ivDemoImage;
    this.llDemoRecording = llDemoRecording;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoListItemCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoListItemCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at inflation. Attaching, when requested, is
    // done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.demo_list_item_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoListItemCustomerBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.demo_title;
      TextView demoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (demoTitle == null) {
        break missingId;
      }

      // Since no arrow ID is checked, a layout that also contains iv_demo_arrow still binds; that
      // view simply gets no field.
      id = R.id.iv_demo_image;
      ImageView ivDemoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDemoImage == null) {
        break missingId;
      }

      id = R.id.ll_demo_recording;
      LinearLayout llDemoRecording = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDemoRecording == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new DemoListItemCustomerBinding((LinearLayout) rootView, demoTitle, ivDemoImage,
          llDemoRecording);
    }
    // Example: if ll_demo_recording is missing, id holds R.id.ll_demo_recording, the last value
    // set, and the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
