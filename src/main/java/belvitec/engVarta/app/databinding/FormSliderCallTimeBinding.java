/*
 * Gives typed access to the views of the form_slider_call_time layout. Either inflate overload
 * builds the view tree and passes it to bind, which finds five required children by id and creates
 * the binding only if all of them exist. bind can also wrap a tree that was inflated elsewhere.
 * The fields are final, so a binding's references stay fixed once it is built.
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

import belvitec.engVarta.app.R;

public final class FormSliderCallTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etEndTime;

  @NonNull
  public final TextView etStartTime;

  @NonNull
  public final LinearLayout rlTime;

  @NonNull
  public final TextView tvSetTime;

  @NonNull
  public final TextView tvTextTo;

  private FormSliderCallTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView etEndTime,
      @NonNull TextView etStartTime, @NonNull LinearLayout rlTime, @NonNull TextView tvSetTime,
      @NonNull TextView tvTextTo) {
    this.rootView = rootView;
    this.etEndTime = etEndTime;
    this.etStartTime = etStartTime;
    this.rlTime = rlTime;
    this.tvSetTime = tvSetTime;
    this.tvTextTo = tvTextTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormSliderCallTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormSliderCallTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params come from it, but attaching always waits
    // for addView below. With attachToParent true, a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.form_slider_call_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormSliderCallTimeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      // The lookups run in this order, so when several children are missing, the error reports the
      // earliest one here.
      id = R.id.et_end_time;
      TextView etEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (etEndTime == null) {
        break missingId;
      }

      id = R.id.et_start_time;
      TextView etStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (etStartTime == null) {
        break missingId;
      }

      id = R.id.rl_time;
      LinearLayout rlTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.tv_set_time;
      TextView tvSetTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSetTime == null) {
        break missingId;
      }

      id = R.id.tv_text_to;
      TextView tvTextTo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextTo == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException, even though every child was found.
      return new FormSliderCallTimeBinding((LinearLayout) rootView, etEndTime, etStartTime, rlTime,
          tvSetTime, tvTextTo);
    }
    // id still holds the last id tried, so the message names the first missing child, written out
    // as its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
