/*
 * Gives typed access to the not_assigned_session layout, a NestedScrollView holding two TextViews
 * used as buttons, a LinearLayout and a message text. inflate creates the tree and hands it to
 * bind. bind finds four children by id, takes the root itself for llNotAssigned, and throws a
 * NullPointerException naming the first missing id. getRoot returns the scroll view.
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
import androidx.core.widget.NestedScrollView;

import belvitec.engVarta.app.R;

public final class NotAssignedSessionBinding implements ViewBinding {
  /**
   * This is the same object that bind stores in llNotAssigned.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnMatchMe;

  @NonNull
  public final TextView btnUpgradePlanNa;

  @NonNull
  public final NestedScrollView llNotAssigned;

  @NonNull
  public final LinearLayout llReportNoAssign;

  @NonNull
  public final TextView messageNotAssigned;

  private NotAssignedSessionBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnMatchMe, @NonNull TextView btnUpgradePlanNa,
      @NonNull NestedScrollView llNotAssigned, @NonNull LinearLayout llReportNoAssign,
      @NonNull TextView messageNotAssigned) {
    this.rootView = rootView;
    this.btnMatchMe = btnMatchMe;
    this.btnUpgradePlanNa = btnUpgradePlanNa;
    this.llNotAssigned = llNotAssigned;
    this.llReportNoAssign = llReportNoAssign;
    this.messageNotAssigned = messageNotAssigned;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotAssignedSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotAssignedSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.not_assigned_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotAssignedSessionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so a break out of this block leaves it naming the missing
    // view.
    missingId: {
      id = R.id.btn_match_me;
      TextView btnMatchMe = ViewBindings.findChildViewById(rootView, id);
      if (btnMatchMe == null) {
        break missingId;
      }

      id = R.id.btn_upgrade_plan_na;
      TextView btnUpgradePlanNa = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradePlanNa == null) {
        break missingId;
      }

      // findChildViewById looks only below the root, so the root's own field is filled by cast. A
      // root that is not a NestedScrollView throws ClassCastException here, between the second and
      // third lookups.
      NestedScrollView llNotAssigned = (NestedScrollView) rootView;

      id = R.id.ll_report_no_assign;
      LinearLayout llReportNoAssign = ViewBindings.findChildViewById(rootView, id);
      if (llReportNoAssign == null) {
        break missingId;
      }

      id = R.id.message_not_assigned;
      TextView messageNotAssigned = ViewBindings.findChildViewById(rootView, id);
      if (messageNotAssigned == null) {
        break missingId;
      }

      // Reaching this constructor means btn_match_me, btn_upgrade_plan_na, ll_report_no_assign and
      // message_not_assigned were all found.
      return new NotAssignedSessionBinding((NestedScrollView) rootView, btnMatchMe,
          btnUpgradePlanNa, llNotAssigned, llReportNoAssign, messageNotAssigned);
    }
    // Example: if message_not_assigned were missing, the three earlier fields resolve, id holds
    // R.id.message_not_assigned, and getResourceName turns it into a name of the form
    // package:id/message_not_assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
