/*
 * Binds the views of R.layout.activity_speed_test to final fields, so callers reach them without
 * their own lookups. Both inflate overloads end in bind, which looks up thirteen child ids in a
 * fixed order and then builds the instance through the private constructor. bind can also be
 * called alone on a view tree inflated elsewhere. The root must be a LinearLayout and each listed
 * id must be found, or bind throws, so a returned instance never holds a null field.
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

public final class ActivitySpeedTestBinding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot. bind stores the very view it was given, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonStartStop;

  @NonNull
  public final ImageView ivCloseSpeedtest;

  @NonNull
  public final LinearLayout llSpeedtestResult;

  /**
   * Typed as CircleProgress from the com.github.lzyzsd.circleprogress library rather than a
   * platform ProgressBar.
   */
  @NonNull
  public final CircleProgress progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView textDownload;

  @NonNull
  public final TextView textUpload;

  @NonNull
  public final TextView tvDownloadSpeed;

  @NonNull
  public final TextView tvFinalResult;

  @NonNull
  public final TextView tvFinalResultTitle;

  @NonNull
  public final TextView tvRequirements;

  @NonNull
  public final TextView tvResults;

  @NonNull
  public final TextView tvUploadSpeed;

  /**
   * Only bind calls this, and only after every lookup succeeded, which keeps all fields non-null.
   * Arguments are stored unchanged.
   */
  private ActivitySpeedTestBinding(@NonNull LinearLayout rootView, @NonNull Button buttonStartStop,
      @NonNull ImageView ivCloseSpeedtest, @NonNull LinearLayout llSpeedtestResult,
      @NonNull CircleProgress progressBar, @NonNull TextView progressText,
      @NonNull TextView textDownload, @NonNull TextView textUpload,
      @NonNull TextView tvDownloadSpeed, @NonNull TextView tvFinalResult,
      @NonNull TextView tvFinalResultTitle, @NonNull TextView tvRequirements,
      @NonNull TextView tvResults, @NonNull TextView tvUploadSpeed) {
    this.rootView = rootView;
    this.buttonStartStop = buttonStartStop;
    this.ivCloseSpeedtest = ivCloseSpeedtest;
    this.llSpeedtestResult = llSpeedtestResult;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.textDownload = textDownload;
    this.textUpload = textUpload;
    this.tvDownloadSpeed = tvDownloadSpeed;
    this.tvFinalResult = tvFinalResult;
    this.tvFinalResultTitle = tvFinalResultTitle;
    this.tvRequirements = tvRequirements;
    this.tvResults = tvResults;
    this.tvUploadSpeed = tvUploadSpeed;
  }

  /**
   * Satisfies ViewBinding by returning the root stored by bind, the same object on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to build LayoutParams from the root's
   * layout attributes.
   */
  @NonNull
  public static ActivitySpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root to parent afterwards if asked, so
   * during inflation parent only supplies layout params. When attachToParent is true, parent must
   * be non-null because parent.addView is called on it.
   */
  @NonNull
  public static ActivitySpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_speed_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Searches each id among rootView's descendants with ViewBindings.findChildViewById, which does
   * not match rootView itself.
   */
  @NonNull
  public static ActivitySpeedTestBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run in field order. If text_download and tv_results are both absent, the exception
    // names text_download, since its check comes first and the later checks never run.
    missingId: {
      id = R.id.button_start_stop;
      Button buttonStartStop = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartStop == null) {
        break missingId;
      }

      id = R.id.iv_close_speedtest;
      ImageView ivCloseSpeedtest = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSpeedtest == null) {
        break missingId;
      }

      id = R.id.ll_speedtest_result;
      LinearLayout llSpeedtestResult = ViewBindings.findChildViewById(rootView, id);
      if (llSpeedtestResult == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircleProgress progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.text_download;
      TextView textDownload = ViewBindings.findChildViewById(rootView, id);
      if (textDownload == null) {
        break missingId;
      }

      id = R.id.text_upload;
      TextView textUpload = ViewBindings.findChildViewById(rootView, id);
      if (textUpload == null) {
        break missingId;
      }

      id = R.id.tv_download_speed;
      TextView tvDownloadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadSpeed == null) {
        break missingId;
      }

      id = R.id.tv_final_result;
      TextView tvFinalResult = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalResult == null) {
        break missingId;
      }

      id = R.id.tv_final_result_title;
      TextView tvFinalResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalResultTitle == null) {
        break missingId;
      }

      id = R.id.tv_requirements;
      TextView tvRequirements = ViewBindings.findChildViewById(rootView, id);
      if (tvRequirements == null) {
        break missingId;
      }

      id = R.id.tv_results;
      TextView tvResults = ViewBindings.findChildViewById(rootView, id);
      if (tvResults == null) {
        break missingId;
      }

      id = R.id.tv_upload_speed;
      TextView tvUploadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadSpeed == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. Any other root type throws ClassCastException here,
      // after all thirteen lookups have passed.
      return new ActivitySpeedTestBinding((LinearLayout) rootView, buttonStartStop, ivCloseSpeedtest,
          llSpeedtestResult, progressBar, progressText, textDownload, textUpload, tvDownloadSpeed,
          tvFinalResult, tvFinalResultTitle, tvRequirements, tvResults, tvUploadSpeed);
    }
    // getResourceName gives the full name of the id in package:id/name form, for example ending in
    // id/progress_text, so the message identifies which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
