/*
 * Wraps one inflated amount-breakup row and holds typed references to its four text views, one
 * RelativeLayout and one plain View. Callers either inflate the layout through one of the two
 * inflate methods or hand an existing root to bind. Both paths end in bind, which finds every
 * child by id and fails fast if any is absent. The fields are final and set once in the
 * constructor, so an instance stays tied to the single view tree it was built from.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import belvitec.engVarta.app.R;

public final class AmountBreakupAdapterBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a layout whose top element is another type fails
   * there with a ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final TextView amountFor;

  public final TextView amountForSubText;

  public final TextView amountForSubText2;

  public final TextView breakupAmount;

  public final RelativeLayout layData;

  public final View viewLineBreak;

  private AmountBreakupAdapterBinding(ConstraintLayout rootView,
      TextView amountFor, TextView amountForSubText,
      TextView amountForSubText2, TextView breakupAmount,
      RelativeLayout layData, View viewLineBreak) {
    this.rootView = rootView;
    this.amountFor = amountFor;
    this.amountForSubText = amountForSubText;
    this.amountForSubText2 = amountForSubText2;
    this.breakupAmount = breakupAmount;
    this.layData = layData;
    this.viewLineBreak = viewLineBreak;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AmountBreakupAdapterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attach false lets the parent supply layout params without adding
   * the view. Attaching is done separately afterwards, so a true flag needs a non-null parent or
   * addView throws.
   */
  public static AmountBreakupAdapterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.amount_breakup_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order and stop at the first absent id. If both amount_for and lay_data are
   * missing, the message names amount_for only.
   */
  public static AmountBreakupAdapterBinding bind(View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.amount_for;
      TextView amountFor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountFor == null) {
        break missingId;
      }

      id = R.id.amount_for_sub_text;
      TextView amountForSubText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountForSubText == null) {
        break missingId;
      }

      id = R.id.amount_for_sub_text_2;
      TextView amountForSubText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountForSubText2 == null) {
        break missingId;
      }

      id = R.id.breakup_amount;
      TextView breakupAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (breakupAmount == null) {
        break missingId;
      }

      id = R.id.lay_data;
      RelativeLayout layData = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layData == null) {
        break missingId;
      }

      id = R.id.viewLineBreak;
      View viewLineBreak = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBreak == null) {
        break missingId;
      }

      return new AmountBreakupAdapterBinding((ConstraintLayout) rootView, amountFor,
          amountForSubText, amountForSubText2, breakupAmount, layData, viewLineBreak);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
