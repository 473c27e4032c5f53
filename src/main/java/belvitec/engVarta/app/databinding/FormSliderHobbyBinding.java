/*
 * Gives typed access to the views of the form_slider_hobby layout: one required EditText, plus the
 * root LinearLayout exposed twice, as rootView and as llContainer. inflate creates the tree and
 * passes it to bind. bind confirms the EditText exists before constructing the binding.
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

import belvitec.engVarta.app.R;

public final class FormSliderHobbyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etHobbies;

  @NonNull
  public final LinearLayout llContainer;

  private FormSliderHobbyBinding(@NonNull LinearLayout rootView, @NonNull EditText etHobbies,
      @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.etHobbies = etHobbies;
    // This field and rootView hold the same object, because bind passes the root for both.
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormSliderHobbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormSliderHobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate and done by addView below. A true attachToParent with a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.form_slider_hobby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormSliderHobbyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      id = R.id.et_hobbies;
      EditText etHobbies = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etHobbies == null) {
        break missingId;
      }

      // The root serves as llContainer without any lookup. A non-LinearLayout root throws
      // ClassCastException here.
      LinearLayout llContainer = (LinearLayout) rootView;

      return new FormSliderHobbyBinding((LinearLayout) rootView, etHobbies, llContainer);
    }
    // et_hobbies is the only lookup in this method, so it is the only id this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
