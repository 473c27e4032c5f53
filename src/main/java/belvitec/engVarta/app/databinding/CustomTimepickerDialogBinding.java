/*
 * Binds the custom_timepicker_dialog layout, a LinearLayout root holding two TextViews (tp_am,
 * tp_pm), two Buttons (tp_cancel, tp_ok), two MaterialNumberPicker views (tp_hour, tp_min) and a
 * title TextView. inflate builds the hierarchy and hands it to bind. bind resolves all seven
 * children by ID and throws on the first one absent, so the public fields of a returned binding
 * are never null. Callers reach every control through those fields without calling findViewById.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

import belvitec.engVarta.app.R;

public final class CustomTimepickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tpAm;

  @NonNull
  public final Button tpCancel;

  @NonNull
  public final MaterialNumberPicker tpHour;

  @NonNull
  public final MaterialNumberPicker tpMin;

  @NonNull
  public final Button tpOk;

  @NonNull
  public final TextView tpPm;

  @NonNull
  public final TextView tvPageTitle;

  private CustomTimepickerDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tpAm,
      @NonNull Button tpCancel, @NonNull MaterialNumberPicker tpHour,
      @NonNull MaterialNumberPicker tpMin, @NonNull Button tpOk, @NonNull TextView tpPm,
      @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.tpAm = tpAm;
    this.tpCancel = tpCancel;
    this.tpHour = tpHour;
    this.tpMin = tpMin;
    this.tpOk = tpOk;
    this.tpPm = tpPm;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTimepickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTimepickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attachToParent is true, so the parent only lends layout
    // parameters. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_timepicker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTimepickerDialogBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the order tp_am, tp_cancel, tp_hour, tp_min, tp_ok, tp_pm, tv_page_title.
      // id always holds the ID currently being tried, so the first absent view is the one
      // reported.
      id = R.id.tp_am;
      TextView tpAm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tpAm == null) {
        break missingId;
      }

      id = R.id.tp_cancel;
      Button tpCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tpCancel == null) {
        break missingId;
      }

      id = R.id.tp_hour;
      // The cast expects the layout to declare this view as the library's MaterialNumberPicker.
      // Any other view type under this ID raises ClassCastException here instead of the
      // missing-view error.
      MaterialNumberPicker tpHour = (MaterialNumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (tpHour == null) {
        break missingId;
      }

      id = R.id.tp_min;
      MaterialNumberPicker tpMin = (MaterialNumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (tpMin == null) {
        break missingId;
      }

      id = R.id.tp_ok;
      Button tpOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tpOk == null) {
        break missingId;
      }

      id = R.id.tp_pm;
      TextView tpPm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tpPm == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root cast requires a LinearLayout.
      return new CustomTimepickerDialogBinding((LinearLayout) rootView, tpAm, tpCancel, tpHour,
          tpMin, tpOk, tpPm, tvPageTitle);
    }
    // Example: if tp_hour is absent, tp_am and tp_cancel were found, id equals R.id.tp_hour, and
    // the exception reads "Missing required view with ID: package:id/tp_hour". The later views are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
