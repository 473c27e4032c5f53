/*
 * Gives typed access to the views of the form_slider_esl layout. Either inflate overload builds
 * the tree and hands it to bind, which looks up nine required children by id and also reuses the
 * root as llContainer. Binding fails as soon as one lookup returns nothing, and it reports that
 * id. bind also accepts a tree inflated elsewhere, as long as its root is a LinearLayout.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import belvitec.engVarta.app.R;

public final class FormSliderEslBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four cards pair up by name with the four text views declared below (Begginer, Fluent,
   * Idontknow, Intermediate). bind requires all eight.
   */
  @NonNull
  public final CardView cvBegginer;

  @NonNull
  public final CardView cvFluent;

  @NonNull
  public final CardView cvIdontknow;

  @NonNull
  public final CardView cvIntermediate;

  @NonNull
  public final EditText etEnglish;

  /**
   * This is the same LinearLayout object as rootView. bind assigns it by casting the root, not
   * through a child lookup.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvBegginer;

  @NonNull
  public final TextView tvFluent;

  @NonNull
  public final TextView tvIdontknow;

  @NonNull
  public final TextView tvIntermediate;

  /**
   * The constructor is private, so instances come only from bind, which creates one only after
   * every lookup has returned a view.
   */
  private FormSliderEslBinding(@NonNull LinearLayout rootView, @NonNull CardView cvBegginer,
      @NonNull CardView cvFluent, @NonNull CardView cvIdontknow, @NonNull CardView cvIntermediate,
      @NonNull EditText etEnglish, @NonNull LinearLayout llContainer,
      @NonNull TextView tvBegginer, @NonNull TextView tvFluent, @NonNull TextView tvIdontknow,
      @NonNull TextView tvIntermediate) {
    this.rootView = rootView;
    this.cvBegginer = cvBegginer;
    this.cvFluent = cvFluent;
    this.cvIdontknow = cvIdontknow;
    this.cvIntermediate = cvIntermediate;
    this.etEnglish = etEnglish;
    this.llContainer = llContainer;
    this.tvBegginer = tvBegginer;
    this.tvFluent = tvFluent;
    this.tvIdontknow = tvIdontknow;
    this.tvIntermediate = tvIntermediate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormSliderEslBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormSliderEslBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. Attaching happens separately below,
    // and it throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.form_slider_esl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormSliderEslBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      // The cards are looked up first, then the edit text, then the text views. The first null in
      // this order decides which id the error reports.
      id = R.id.cvBegginer;
      CardView cvBegginer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvBegginer == null) {
        break missingId;
      }

      id = R.id.cvFluent;
      CardView cvFluent = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvFluent == null) {
        break missingId;
      }

      id = R.id.cvIdontknow;
      CardView cvIdontknow = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvIdontknow == null) {
        break missingId;
      }

      id = R.id.cvIntermediate;
      CardView cvIntermediate = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvIntermediate == null) {
        break missingId;
      }

      id = R.id.et_english;
      EditText etEnglish = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etEnglish == null) {
        break missingId;
      }

      // Nothing is looked up here, so this step can never break out, and id keeps the previous
      // child's value. A root that is not a LinearLayout throws ClassCastException here, before
      // any text view is checked.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tvBegginer;
      TextView tvBegginer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBegginer == null) {
        break missingId;
      }

      id = R.id.tvFluent;
      TextView tvFluent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFluent == null) {
        break missingId;
      }

      id = R.id.tvIdontknow;
      TextView tvIdontknow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIdontknow == null) {
        break missingId;
      }

      id = R.id.tvIntermediate;
      TextView tvIntermediate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntermediate == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, so rootView and llContainer
      // refer to the same object.
      return new FormSliderEslBinding((LinearLayout) rootView, cvBegginer, cvFluent, cvIdontknow,
          cvIntermediate, etEnglish, llContainer, tvBegginer, tvFluent, tvIdontknow,
          tvIntermediate);
    }
    // Only a break reaches this line. id then names the child whose lookup failed, and it is
    // turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
