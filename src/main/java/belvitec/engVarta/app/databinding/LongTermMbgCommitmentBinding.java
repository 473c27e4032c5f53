/*
 * Binds the long_term_mbg_commitment layout: a RelativeLayout root holding a commitment text and
 * an agree-and-submit container. inflate builds the view tree and passes its root to bind. bind
 * requires both children, checking ll_agree_and_submit first, and throws naming whichever id is
 * missing, so a returned binding never holds null.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class LongTermMbgCommitmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is a LinearLayout, not a button; bind casts the view found under ll_agree_and_submit to
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llAgreeAndSubmit;

  @NonNull
  public final TextView tvCommitment;

  private LongTermMbgCommitmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llAgreeAndSubmit, @NonNull TextView tvCommitment) {
    this.rootView = rootView;
    this.llAgreeAndSubmit = llAgreeAndSubmit;
    this.tvCommitment = tvCommitment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LongTermMbgCommitmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LongTermMbgCommitmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value, and addView attaches it only on request.
    View root = inflater.inflate(R.layout.long_term_mbg_commitment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LongTermMbgCommitmentBinding bind(@NonNull View rootView) {
    int id;
    // If both children were absent, the exception would name ll_agree_and_submit, since it is
    // checked first.
    missingId: {
      id = R.id.ll_agree_and_submit;
      LinearLayout llAgreeAndSubmit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAgreeAndSubmit == null) {
        break missingId;
      }

      id = R.id.tv_commitment;
      TextView tvCommitment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommitment == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LongTermMbgCommitmentBinding((RelativeLayout) rootView, llAgreeAndSubmit,
          tvCommitment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
