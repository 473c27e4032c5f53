/*
 * Wraps an inflated section_item layout and exposes its RecyclerView and three TextViews as final
 * fields under a LinearLayout root. Both inflate overloads end in bind, which finds every child
 * before the private constructor runs, so a returned binding never holds a null view. getRoot
 * returns the same LinearLayout that bind received.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public final class SectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView ribbonNew;

  @NonNull
  public final TextView sectionDescription;

  @NonNull
  public final TextView sectionTitle;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has succeeded.
   */
  private SectionItemBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull TextView ribbonNew, @NonNull TextView sectionDescription,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.ribbonNew = ribbonNew;
    this.sectionDescription = sectionDescription;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the root element's layout_ attributes; use the
    // three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached so that the root View itself comes back. Passing the
    // parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.section_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // The search covers the root's descendants. A view of a different class under this id throws
      // ClassCastException here instead of taking the missing-id path.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ribbon_new;
      TextView ribbonNew = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ribbonNew == null) {
        break missingId;
      }

      id = R.id.sectionDescription;
      TextView sectionDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionDescription == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      TextView sectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      return new SectionItemBinding((LinearLayout) rootView, recyclerView, ribbonNew,
          sectionDescription, sectionTitle);
    }
    // id still holds the last id tried. For example, if ribbon_new is absent, the message ends in
    // the package:id/ribbon_new form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
