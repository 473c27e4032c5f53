/*
 * Inflates or binds the adapter_video_cell layout and exposes its LinearLayout root, two untyped
 * views named connectorAbove and connectorBelow, and a RadioButton. bind checks connector_above,
 * connector_below and video_radio in that order and builds the binding only when all three are
 * present.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class AdapterVideoCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View with no cast, so any view class under connector_above is accepted; only
   * its presence is checked.
   */
  @NonNull
  public final View connectorAbove;

  @NonNull
  public final View connectorBelow;

  @NonNull
  public final RadioButton videoRadio;

  private AdapterVideoCellBinding(@NonNull LinearLayout rootView, @NonNull View connectorAbove,
      @NonNull View connectorBelow, @NonNull RadioButton videoRadio) {
    this.rootView = rootView;
    this.connectorAbove = connectorAbove;
    this.connectorBelow = connectorBelow;
    this.videoRadio = videoRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVideoCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVideoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created against the parent for its layout params, but the inflater never
    // attaches it. Attaching happens only through addView when the flag is true.
    View root = inflater.inflate(R.layout.adapter_video_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVideoCellBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.connector_above;
      // There is no cast here, unlike video_radio below, so this step can fail only by returning
      // null.
      View connectorAbove = ViewBindings.findChildViewById(rootView, id);
      if (connectorAbove == null) {
        break missingId;
      }

      id = R.id.connector_below;
      View connectorBelow = ViewBindings.findChildViewById(rootView, id);
      if (connectorBelow == null) {
        break missingId;
      }

      id = R.id.video_radio;
      RadioButton videoRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (videoRadio == null) {
        break missingId;
      }

      // All three references are fixed at this point. The binding stores them and never repeats
      // the lookups.
      return new AdapterVideoCellBinding((LinearLayout) rootView, connectorAbove, connectorBelow,
          videoRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
