/*
 * Wraps the recieved_call_tab layout, a RelativeLayout holding a progress bar, a RecyclerView and
 * an empty-state text, in one holder object. The inflate overloads create the view tree and hand
 * it to bind. bind resolves the three children in the order progressBar1, recyclerView, tv_empty
 * and throws as soon as one is absent. The resulting object exposes only the views it found plus
 * the root, all fixed at construction.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public final class RecievedCallTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  private RecievedCallTabBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar1, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.progressBar1 = progressBar1;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecievedCallTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is free-standing until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecievedCallTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself, which bind
    // needs for its cast and lookups.
    View root = inflater.inflate(R.layout.recieved_call_tab, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails on this call, so callers asking to attach must supply
      // a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecievedCallTabBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Casting to RelativeLayout assumes the layout's top element has that type; a different root
      // throws a ClassCastException.
      return new RecievedCallTabBinding((RelativeLayout) rootView, progressBar1, recyclerView,
          tvEmpty);
    }
    // The lookup order decides which id is reported. If both the progress bar and the list were
    // missing, only progressBar1 would be named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
