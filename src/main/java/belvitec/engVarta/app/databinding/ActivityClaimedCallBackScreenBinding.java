/*
 * Binds the activity_claimed_call_back_screen layout: inflate builds the view tree and passes its
 * RelativeLayout root to bind, which resolves thirteen child ids in order and constructs the
 * object only when all are present. The root serves twice, as the private rootView returned by
 * getRoot and as the public rlMain field. A missing id stops binding at that id with a
 * NullPointerException that names it.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.lzyzsd.circleprogress.DonutProgress;

import belvitec.engVarta.app.R;

public final class ActivityClaimedCallBackScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCallMode;

  @NonNull
  public final ImageView ivCallNow;

  @NonNull
  public final LinearLayout llCallNow;

  /**
   * DonutProgress comes from the circleprogress library, so the view under progress_bar must be of
   * that class or bind's cast throws ClassCastException.
   */
  @NonNull
  public final DonutProgress progressBar;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RelativeLayout rlLoader;

  /**
   * The same object as rootView; bind fills it from the root itself instead of from a lookup.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlProgressLayout;

  @NonNull
  public final TextView tvHide;

  @NonNull
  public final TextView tvPenality;

  @NonNull
  public final TextView tvProgressText;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * rootView and rlMain arrive here as the same RelativeLayout, both cast from the view given to
   * bind.
   */
  private ActivityClaimedCallBackScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCallMode, @NonNull ImageView ivCallNow,
      @NonNull LinearLayout llCallNow, @NonNull DonutProgress progressBar,
      @NonNull RelativeLayout rlClose, @NonNull RelativeLayout rlLoader,
      @NonNull RelativeLayout rlMain, @NonNull RelativeLayout rlProgressLayout,
      @NonNull TextView tvHide, @NonNull TextView tvPenality, @NonNull TextView tvProgressText,
      @NonNull TextView tvText, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCallMode = ivCallMode;
    this.ivCallNow = ivCallNow;
    this.llCallNow = llCallNow;
    this.progressBar = progressBar;
    this.rlClose = rlClose;
    this.rlLoader = rlLoader;
    this.rlMain = rlMain;
    this.rlProgressLayout = rlProgressLayout;
    this.tvHide = tvHide;
    this.tvPenality = tvPenality;
    this.tvProgressText = tvProgressText;
    this.tvText = tvText;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClaimedCallBackScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClaimedCallBackScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's own root. A non-null
    // parent only lends layout params, and attachToParent true with a null parent ends in
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_claimed_call_back_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClaimedCallBackScreenBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends the lookup with an error.
    int id;
    // Each id assignment precedes its lookup, so a break leaves id on the first missing view and
    // skips the rest. For example, with only tv_hide absent, seven lookups succeed and the message
    // names tv_hide.
    missingId: {
      id = R.id.iv_call_mode;
      ImageView ivCallMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCallMode == null) {
        break missingId;
      }

      id = R.id.iv_call_now;
      ImageView ivCallNow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCallNow == null) {
        break missingId;
      }

      id = R.id.ll_call_now;
      LinearLayout llCallNow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCallNow == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      DonutProgress progressBar = (DonutProgress) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_close;
      RelativeLayout rlClose = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.rl_loader;
      RelativeLayout rlLoader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLoader == null) {
        break missingId;
      }

      // rl_main is the root of the layout, and findChildViewById searches only beneath the view it
      // is given, so the root is taken by a cast instead. id is not updated because no null check
      // is needed. A root that is not a RelativeLayout throws ClassCastException here, after the
      // first six lookups have passed.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.rl_progress_layout;
      RelativeLayout rlProgressLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlProgressLayout == null) {
        break missingId;
      }

      id = R.id.tv_hide;
      TextView tvHide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tv_penality;
      TextView tvPenality = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPenality == null) {
        break missingId;
      }

      id = R.id.tv_progress_text;
      TextView tvProgressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root argument and rlMain are the same cast view, so getRoot and rlMain always return
      // one object.
      return new ActivityClaimedCallBackScreenBinding((RelativeLayout) rootView, ivCallMode,
          ivCallNow, llCallNow, progressBar, rlClose, rlLoader, rlMain, rlProgressLayout, tvHide,
          tvPenality, tvProgressText, tvText, tvTime, tvTitle);
    }
    // getResourceName yields the package:type/entry name of the last id tried, which is the
    // missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
