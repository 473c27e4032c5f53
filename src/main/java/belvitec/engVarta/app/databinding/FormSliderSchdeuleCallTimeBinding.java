/*
 * Gives typed access to the views of the form_slider_schdeule_call_time layout: a Button, a
 * ListView and two TextViews, under a root LinearLayout. inflate builds the tree and passes it to
 * bind. bind looks up the four children in a fixed order and constructs the binding only if all
 * are present. Unlike most of the other form bindings shown, it exposes no separate llContainer
 * field for the root.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class FormSliderSchdeuleCallTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ListView listViewTime;

  @NonNull
  public final TextView tvMessage;

  /**
   * This id is also used by the form_slider_call_time binding. Lookups stay within each root, so
   * the two do not clash.
   */
  @NonNull
  public final TextView tvSetTime;

  private FormSliderSchdeuleCallTimeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSave, @NonNull ListView listViewTime, @NonNull TextView tvMessage,
      @NonNull TextView tvSetTime) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.listViewTime = listViewTime;
    this.tvMessage = tvMessage;
    this.tvSetTime = tvSetTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormSliderSchdeuleCallTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormSliderSchdeuleCallTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout params be generated from it, but attaching is done
    // separately below. That step throws NullPointerException if attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R.layout.form_slider_schdeule_call_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormSliderSchdeuleCallTimeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      // The lookup order is btn_save, list_view_time, tv_message, tv_set_time. With several
      // children missing, the earliest in this order is reported.
      id = R.id.btn_save;
      Button btnSave = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.list_view_time;
      ListView listViewTime = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (listViewTime == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_set_time;
      TextView tvSetTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSetTime == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups have succeeded. A non-LinearLayout root
      // therefore throws ClassCastException, not the missing-view error.
      return new FormSliderSchdeuleCallTimeBinding((LinearLayout) rootView, btnSave, listViewTime,
          tvMessage, tvSetTime);
    }
    // id holds the failing lookup's id, which getResourceName turns into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
