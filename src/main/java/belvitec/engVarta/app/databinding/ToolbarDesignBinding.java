/*
 * Binds the toolbar_design layout, an AppCompat Toolbar root, to six required children: four
 * ImageViews, a LinearLayout and a TextView, each in a final field. inflate creates the views,
 * attaches them to a parent only if asked, and passes the root to bind. bind resolves each child
 * id in order and passes them to the private constructor. It throws NullPointerException for the
 * first id that is absent, so no field of a returned binding is null.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import belvitec.engVarta.app.R;

public final class ToolbarDesignBinding implements ViewBinding {
  /**
   * The root must be an androidx.appcompat Toolbar. The cast in bind fails with ClassCastException
   * otherwise, but only after all six children have been found.
   */
  private final Toolbar rootView;

  public final ImageView ivHistory;

  public final ImageView ivPlay;

  public final LinearLayout llPlayRecording;

  public final ImageView toolbarExtra;

  public final ImageView toolbarLogo;

  public final TextView toolbarTitle;

  /**
   * Called only from bind, after every argument has been checked for null.
   */
  private ToolbarDesignBinding(Toolbar rootView, ImageView ivHistory,
      ImageView ivPlay, LinearLayout llPlayRecording,
      ImageView toolbarExtra, ImageView toolbarLogo,
      TextView toolbarTitle) {
    this.rootView = rootView;
    this.ivHistory = ivHistory;
    this.ivPlay = ivPlay;
    this.llPlayRecording = llPlayRecording;
    this.toolbarExtra = toolbarExtra;
    this.toolbarLogo = toolbarLogo;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  public Toolbar getRoot() {
    return rootView;
  }

  public static ToolbarDesignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because addView is called on it directly.
   */
  public static ToolbarDesignBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand keeps the Toolbar as the view
    // passed to bind, while a given parent still sets its layout parameters.
    View root = inflater.inflate(R.layout.toolbar_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id first, so when the labeled block is left early, id names the failing
   * child. For example, a missing toolbar_logo is reported after iv_history, iv_play,
   * ll_play_recording and toolbar_extra have been found.
   */
  public static ToolbarDesignBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_history;
      ImageView ivHistory = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_play_recording;
      LinearLayout llPlayRecording = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPlayRecording == null) {
        break missingId;
      }

      id = R.id.toolbar_extra;
      ImageView toolbarExtra = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarExtra == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      ImageView toolbarLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarDesignBinding((Toolbar) rootView, ivHistory, ivPlay, llPlayRecording,
          toolbarExtra, toolbarLogo, toolbarTitle);
    }
    // The thrown message uses getResourceName, which gives the id in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
