/*
 * Binds the audio-routes dialog, a ConstraintLayout root holding a RecyclerView and a text view.
 * inflate hands the new root to bind, which checks both ids in order. It builds the binding only
 * when both are present, otherwise throwing with the missing id's name.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public final class AudioRoutesDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView audioRouteRecyler;

  public final TextView textView2;

  private AudioRoutesDialogBinding(ConstraintLayout rootView,
      RecyclerView audioRouteRecyler, TextView textView2) {
    this.rootView = rootView;
    this.audioRouteRecyler = audioRouteRecyler;
    this.textView2 = textView2;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AudioRoutesDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate only for layout params. Attaching happens afterwards through
   * addView when attachToParent is true, which needs parent to be non-null.
   */
  public static AudioRoutesDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audio_routes_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AudioRoutesDialogBinding bind(View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.audio_route_recyler;
      RecyclerView audioRouteRecyler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (audioRouteRecyler == null) {
        break missingId;
      }

      // Looked up only after audio_route_recyler succeeded, so the error message never lists both
      // ids at once.
      id = R.id.textView2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new AudioRoutesDialogBinding((ConstraintLayout) rootView, audioRouteRecyler,
          textView2);
    }
    // This runs only after a break, so id is always one of the two ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
