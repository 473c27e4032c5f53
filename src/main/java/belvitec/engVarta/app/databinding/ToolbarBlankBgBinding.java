/*
 * Binds the toolbar_blank_bg layout, whose root is an AppCompat Toolbar, to six required children:
 * four ImageViews, a LinearLayout and a TextView, each held in a final field. inflate builds the
 * layout, optionally adds it to a parent, and hands the root to bind. bind looks up each child id
 * in a fixed order. It returns a fully populated binding or throws NullPointerException naming the
 * first id it could not find.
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

public final class ToolbarBlankBgBinding implements ViewBinding {
  /**
   * Typed as the androidx.appcompat Toolbar, so the layout root must be that class. bind casts to
   * it only after every child lookup succeeds.
   */
  private final Toolbar rootView;

  public final ImageView ivHistory;

  public final ImageView ivPlay;

  public final LinearLayout llPlayRecording;

  public final ImageView toolbarExtra;

  public final ImageView toolbarLogo;

  public final TextView toolbarTitle;

  private ToolbarBlankBgBinding(Toolbar rootView, ImageView ivHistory,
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

  /**
   * Returns the Toolbar type, so callers can pass the root straight to Toolbar-specific APIs
   * without a cast.
   */
  @Override
  public Toolbar getRoot() {
    return rootView;
  }

  public static ToolbarBlankBgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it without a
   * check.
   */
  public static ToolbarBlankBgBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so bind gets the Toolbar root rather than the
    // parent. The parent still provides layout parameters when one is given.
    View root = inflater.inflate(R.layout.toolbar_blank_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if iv_play is missing, iv_history is found, the break happens with id equal to
   * R.id.iv_play, and the thrown message names iv_play. Later ids are not searched.
   */
  public static ToolbarBlankBgBinding bind(View rootView) {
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
      // Cast to LinearLayout, so a different container class under ll_play_recording raises
      // ClassCastException rather than the missing-view error.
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

      return new ToolbarBlankBgBinding((Toolbar) rootView, ivHistory, ivPlay, llPlayRecording,
          toolbarExtra, toolbarLogo, toolbarTitle);
    }
    // getResourceName converts the numeric id into a package:id/name string for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
