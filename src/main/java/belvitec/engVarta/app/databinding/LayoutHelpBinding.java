/*
 * Gives typed access to the help layout: a LinearLayout root holding three LinearLayout children
 * and four TextViews. Both inflate overloads inflate the layout and delegate to bind, and bind can
 * also wrap a view already inflated elsewhere. Construction happens only after bind has found all
 * seven children, so callers can use each field without null checks.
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

public final class LayoutHelpBinding implements ViewBinding {
  /**
   * The same LinearLayout that bind received, returned as-is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFaq;

  @NonNull
  public final LinearLayout llHelpCentre;

  @NonNull
  public final LinearLayout llHowItWorks;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvFaq;

  @NonNull
  public final TextView tvHelpCentre;

  @NonNull
  public final TextView tvHowItWorks;

  /**
   * Takes the views bind has already found; it does no lookup or checking of its own.
   */
  private LayoutHelpBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFaq,
      @NonNull LinearLayout llHelpCentre, @NonNull LinearLayout llHowItWorks,
      @NonNull TextView tvCondition, @NonNull TextView tvFaq, @NonNull TextView tvHelpCentre,
      @NonNull TextView tvHowItWorks) {
    this.rootView = rootView;
    this.llFaq = llFaq;
    this.llHelpCentre = llHelpCentre;
    this.llHowItWorks = llHowItWorks;
    this.tvCondition = tvCondition;
    this.tvFaq = tvFaq;
    this.tvHelpCentre = tvHelpCentre;
    this.tvHowItWorks = tvHowItWorks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone, unattached view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the actual attachment, when requested, is
    // the addView call below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHelpBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, on failure, it still holds the id that came back null.
    int id;
    // The labelled block provides early exits: any break skips the return and falls through to the
    // exception.
    missingId: {
      id = R.id.ll_faq;
      // Searches below rootView for the id and returns null if it is absent; a view of another
      // type with this id fails the cast instead.
      LinearLayout llFaq = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFaq == null) {
        break missingId;
      }

      id = R.id.ll_help_centre;
      LinearLayout llHelpCentre = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHelpCentre == null) {
        break missingId;
      }

      id = R.id.ll_how_it_works;
      LinearLayout llHowItWorks = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHowItWorks == null) {
        break missingId;
      }

      id = R.id.tv_condition;
      TextView tvCondition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCondition == null) {
        break missingId;
      }

      id = R.id.tv_faq;
      TextView tvFaq = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFaq == null) {
        break missingId;
      }

      id = R.id.tv_help_centre;
      TextView tvHelpCentre = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHelpCentre == null) {
        break missingId;
      }

      id = R.id.tv_how_it_works;
      TextView tvHowItWorks = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHowItWorks == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutHelpBinding((LinearLayout) rootView, llFaq, llHelpCentre, llHowItWorks,
          tvCondition, tvFaq, tvHelpCentre, tvHowItWorks);
    }
    // With seven ordered checks, only the first absent view in that order is named; if tv_faq and
    // tv_how_it_works were both missing, only tv_faq would appear in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
