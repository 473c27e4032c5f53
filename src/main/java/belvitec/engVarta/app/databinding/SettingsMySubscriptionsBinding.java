/*
 * Binds the four TextViews of the settings_my_subscriptions layout to final fields. inflate()
 * builds the layout detached, optionally attaches it, then calls bind(). bind() finds each view by
 * id in order and either returns a fully populated binding or throws, naming the first id it could
 * not find.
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

public final class SettingsMySubscriptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCancelSubscriptions;

  @NonNull
  public final TextView tvPaymentHistory;

  @NonNull
  public final TextView tvUpdateBillingMethod;

  private SettingsMySubscriptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvCancelSubscriptions, @NonNull TextView tvPaymentHistory,
      @NonNull TextView tvUpdateBillingMethod) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCancelSubscriptions = tvCancelSubscriptions;
    this.tvPaymentHistory = tvPaymentHistory;
    this.tvUpdateBillingMethod = tvUpdateBillingMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsMySubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsMySubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout's own root, not parent, so bind() receives the
    // view it expects.
    View root = inflater.inflate(R.layout.settings_my_subscriptions, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsMySubscriptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the error path can report which one failed. tv_cancel is
      // checked first, so it is the one named if several views are absent.
      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cancel_subscriptions;
      TextView tvCancelSubscriptions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSubscriptions == null) {
        break missingId;
      }

      id = R.id.tv_payment_history;
      TextView tvPaymentHistory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentHistory == null) {
        break missingId;
      }

      id = R.id.tv_update_billing_method;
      TextView tvUpdateBillingMethod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateBillingMethod == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout passes all four lookups
      // and then throws ClassCastException.
      return new SettingsMySubscriptionsBinding((LinearLayout) rootView, tvCancel,
          tvCancelSubscriptions, tvPaymentHistory, tvUpdateBillingMethod);
    }
    // Reached only through a break. id still holds the failed lookup's value at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
