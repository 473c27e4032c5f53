/*
 * Gives typed access to the views of the pause_myplan_activity layout. These are two EditTexts for
 * reason and resume date, a plan-type area with its label and audio and video radio buttons, the
 * pause container, and TextViews for plan history and FAQ. inflate produces the view tree, and
 * bind resolves all nine children before the private constructor runs, so a returned instance
 * never holds a null field. The binding does no validation or parsing of what the user types; it
 * only exposes the views.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class PauseMyplanActivityBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText etReason;

  public final EditText etResumeDate;

  public final LinearLayout layPlanType;

  public final TextView lblPlanType;

  public final LinearLayout llPausePlan;

  public final RadioButton rbAudio;

  public final RadioButton rbVideo;

  public final TextView tvPlanHistory;

  public final TextView tvPlanPauseFaq;

  public static PauseMyplanActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater even when the view is not attached, which lets the
   * inflater build layout params for the root from it. Attaching happens only through the explicit
   * addView call.
   */
  public static PauseMyplanActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pause_myplan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private PauseMyplanActivityBinding(LinearLayout rootView, EditText etReason,
      EditText etResumeDate, LinearLayout layPlanType, TextView lblPlanType,
      LinearLayout llPausePlan, RadioButton rbAudio, RadioButton rbVideo, TextView tvPlanHistory,
      TextView tvPlanPauseFaq) {
    this.rootView = rootView;
    this.etReason = etReason;
    this.etResumeDate = etResumeDate;
    this.layPlanType = layPlanType;
    this.lblPlanType = lblPlanType;
    this.llPausePlan = llPausePlan;
    this.rbAudio = rbAudio;
    this.rbVideo = rbVideo;
    this.tvPlanHistory = tvPlanHistory;
    this.tvPlanPauseFaq = tvPlanPauseFaq;
  }

  public static PauseMyplanActivityBinding bind(View rootView) {
    int id;
    missingId: {
      // Nine lookups run in declaration order. Each one reassigns id before it searches, so the
      // failure path reports exactly the view that came back null.
      id = R.id.et_reason;
      EditText etReason = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.et_resume_date;
      EditText etResumeDate = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etResumeDate == null) {
        break missingId;
      }

      id = R.id.lay_plan_type;
      LinearLayout layPlanType = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layPlanType == null) {
        break missingId;
      }

      id = R.id.lbl_plan_type;
      TextView lblPlanType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblPlanType == null) {
        break missingId;
      }

      id = R.id.ll_pause_plan;
      LinearLayout llPausePlan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPausePlan == null) {
        break missingId;
      }

      id = R.id.rb_audio;
      RadioButton rbAudio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbAudio == null) {
        break missingId;
      }

      // The resource id uses the capitalised name rb_Video, while the field is rbVideo. A rename
      // on either side must keep R.id.rb_Video matching the layout.
      id = R.id.rb_Video;
      RadioButton rbVideo = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbVideo == null) {
        break missingId;
      }

      id = R.id.tv_plan_history;
      TextView tvPlanHistory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlanHistory == null) {
        break missingId;
      }

      id = R.id.tv_plan_pause_faq;
      TextView tvPlanPauseFaq = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPauseFaq == null) {
        break missingId;
      }

      // This line is reached only after every lookup succeeded, so all nine fields and the root
      // are non-null.
      return new PauseMyplanActivityBinding((LinearLayout) rootView, etReason, etResumeDate,
          layPlanType, lblPlanType, llPausePlan, rbAudio, rbVideo, tvPlanHistory, tvPlanPauseFaq);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. The
    // exception type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
