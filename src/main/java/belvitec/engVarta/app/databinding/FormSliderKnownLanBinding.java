/*
 * Gives typed access to the views of the form_slider_known_lan layout: a required ListView, plus
 * the root LinearLayout, which is also exposed as llContainer. inflate builds the tree and passes
 * it to bind. bind constructs the binding only if the ListView is found, and otherwise throws
 * naming its id.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class FormSliderKnownLanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listViewLanguage;

  @NonNull
  public final LinearLayout llContainer;

  private FormSliderKnownLanBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listViewLanguage, @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.listViewLanguage = listViewLanguage;
    // This refers to the same LinearLayout as rootView, because bind supplies the root for both
    // parameters.
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormSliderKnownLanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormSliderKnownLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching happens below, and it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.form_slider_known_lan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormSliderKnownLanBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      id = R.id.list_view_language;
      ListView listViewLanguage = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (listViewLanguage == null) {
        break missingId;
      }

      // The root is reused instead of being looked up, so it cannot trigger the missing-view
      // error. A root of another type throws ClassCastException.
      LinearLayout llContainer = (LinearLayout) rootView;

      return new FormSliderKnownLanBinding((LinearLayout) rootView, listViewLanguage, llContainer);
    }
    // list_view_language is the only lookup, so the error can only ever name that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
