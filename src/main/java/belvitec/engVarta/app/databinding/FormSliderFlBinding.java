/*
 * Gives typed access to the views of the form_slider_fl layout: an EditText, a RecyclerView, and
 * the root LinearLayout, which is also exposed as llContainer. inflate builds the tree and passes
 * it to bind. bind checks that both children exist and throws NullPointerException, naming the
 * missing id, if either is absent.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public final class FormSliderFlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etLanguage;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView rvFL;

  private FormSliderFlBinding(@NonNull LinearLayout rootView, @NonNull EditText etLanguage,
      @NonNull LinearLayout llContainer, @NonNull RecyclerView rvFL) {
    this.rootView = rootView;
    this.etLanguage = etLanguage;
    // llContainer is the same object as rootView, because bind derives both from the root.
    this.llContainer = llContainer;
    this.rvFL = rvFL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormSliderFlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormSliderFlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.form_slider_fl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormSliderFlBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      id = R.id.et_language;
      EditText etLanguage = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etLanguage == null) {
        break missingId;
      }

      // This is the root itself, not a looked-up child, so it cannot fail the lookup. It does
      // throw ClassCastException if the root is not a LinearLayout.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.rvFL;
      RecyclerView rvFL = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFL == null) {
        break missingId;
      }

      return new FormSliderFlBinding((LinearLayout) rootView, etLanguage, llContainer, rvFL);
    }
    // id holds the id of the lookup that returned null, either et_language or rvFL.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
