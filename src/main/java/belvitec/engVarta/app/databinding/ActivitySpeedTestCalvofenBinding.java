/*
 * Binds the views of R.layout.activity_speed_test_calvofen to final fields. Both inflate overloads
 * end in bind, which checks fourteen child ids in a fixed order and, for llMain, takes the root
 * itself instead of searching for it. Only when every lookup succeeds does bind call the private
 * constructor. A missing id throws NullPointerException naming that id, and a root that is not a
 * LinearLayout fails at a cast, so bind never returns a partly filled instance.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.lzyzsd.circleprogress.CircleProgress;

import belvitec.engVarta.app.R;

/**
 * Holds the views of R.layout.activity_speed_test_calvofen. All fields are non-null after bind
 * returns. llMain is the root view itself, so llMain and getRoot() return the same object.
 */
public final class ActivitySpeedTestCalvofenBinding implements ViewBinding {
  /**
   * Filled from the final cast in bind, while llMain comes from an earlier cast of the same view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by btn_mbg_cancel, the first id checked, so this field's absence is reported ahead
   * of any other missing view.
   */
  @NonNull
  public final Button btnMbgCancel;

  @NonNull
  public final Button buttonStartStop;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseSpeedtest;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llMbgCancel;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llShareResult;

  /**
   * Typed as CircleProgress from the com.github.lzyzsd.circleprogress library, not a platform
   * ProgressBar.
   */
  @NonNull
  public final CircleProgress progressBar;

  @NonNull
  public final TextView tvMbgCancel;

  @NonNull
  public final TextView tvResultDescription;

  @NonNull
  public final TextView tvResultTitle;

  @NonNull
  public final TextView tvShareText;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Called only from bind, which passes the same cast root as both rootView and llMain. Both
   * fields are final, so they cannot drift apart.
   */
  private ActivitySpeedTestCalvofenBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnMbgCancel, @NonNull Button buttonStartStop, @NonNull ImageView ivClose,
      @NonNull ImageView ivCloseSpeedtest, @NonNull ImageView ivSuccess,
      @NonNull LinearLayout llMain, @NonNull LinearLayout llMbgCancel,
      @NonNull LinearLayout llProgress, @NonNull LinearLayout llShareResult,
      @NonNull CircleProgress progressBar, @NonNull TextView tvMbgCancel,
      @NonNull TextView tvResultDescription, @NonNull TextView tvResultTitle,
      @NonNull TextView tvShareText, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.btnMbgCancel = btnMbgCancel;
    this.buttonStartStop = buttonStartStop;
    this.ivClose = ivClose;
    this.ivCloseSpeedtest = ivCloseSpeedtest;
    this.ivSuccess = ivSuccess;
    this.llMain = llMain;
    this.llMbgCancel = llMbgCancel;
    this.llProgress = llProgress;
    this.llShareResult = llShareResult;
    this.progressBar = progressBar;
    this.tvMbgCancel = tvMbgCancel;
    this.tvResultDescription = tvResultDescription;
    this.tvResultTitle = tvResultTitle;
    this.tvShareText = tvShareText;
    this.tvTopTitle = tvTopTitle;
  }

  /**
   * Returns the stored root, the same object on each call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so no parent LayoutParams are built for the root.
   */
  @NonNull
  public static ActivitySpeedTestCalvofenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root to parent only if attachToParent is true.
   * In that case parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivitySpeedTestCalvofenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_speed_test_calvofen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a failed lookup leaves the root already inside parent.
    return bind(root);
  }

  /**
   * Each child id is found with ViewBindings.findChildViewById, which searches the descendants of
   * rootView but not rootView itself.
   */
  @NonNull
  public static ActivitySpeedTestCalvofenBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Order matters for the message: with both iv_close and tv_share_text absent, only iv_close is
    // reported, because its check runs earlier.
    missingId: {
      id = R.id.btn_mbg_cancel;
      Button btnMbgCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnMbgCancel == null) {
        break missingId;
      }

      id = R.id.button_start_stop;
      Button buttonStartStop = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartStop == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_close_speedtest;
      ImageView ivCloseSpeedtest = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSpeedtest == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      // llMain is the root, which findChildViewById would not match, so it is cast directly
      // instead of looked up. The cast comes after the first five lookups, so a non-LinearLayout
      // root throws ClassCastException here before the remaining ids are checked.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.ll_mbg_cancel;
      LinearLayout llMbgCancel = ViewBindings.findChildViewById(rootView, id);
      if (llMbgCancel == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.ll_share_result;
      LinearLayout llShareResult = ViewBindings.findChildViewById(rootView, id);
      if (llShareResult == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircleProgress progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_mbg_cancel;
      TextView tvMbgCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvMbgCancel == null) {
        break missingId;
      }

      id = R.id.tv_result_description;
      TextView tvResultDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvResultDescription == null) {
        break missingId;
      }

      id = R.id.tv_result_title;
      TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      id = R.id.tv_share_text;
      TextView tvShareText = ViewBindings.findChildViewById(rootView, id);
      if (tvShareText == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // rootView is cast again for the rootView argument. It is the same object already passed as
      // llMain.
      return new ActivitySpeedTestCalvofenBinding((LinearLayout) rootView, btnMbgCancel,
          buttonStartStop, ivClose, ivCloseSpeedtest, ivSuccess, llMain, llMbgCancel, llProgress,
          llShareResult, progressBar, tvMbgCancel, tvResultDescription, tvResultTitle, tvShareText,
          tvTopTitle);
    }
    // Turns the numeric id into its package:id/name resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
