/*
 * Connects the activity_certificate layout to typed fields, with a LinearLayout root and six
 * required child views. The two inflate overloads create the view tree and always finish in bind.
 * bind resolves every child by ID in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first ID it could not find. Callers can only get an instance
 * through these static methods, because the constructor is private.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

public final class ActivityCertificateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView certificateImg;

  /**
   * Held like the other fields: bind only succeeds if a WebView exists under
   * R.id.certificate_webview, so this field is never null on a returned binding.
   */
  @NonNull
  public final WebView certificateWebview;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final TextView milestoneIndex;

  @NonNull
  public final TextView practiceHourText;

  @NonNull
  public final ProgressBar progressCertificate;

  /**
   * Private, so each instance comes from bind and its arguments are views that have already been
   * checked for null.
   */
  private ActivityCertificateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView certificateImg, @NonNull WebView certificateWebview,
      @NonNull Button downloadButton, @NonNull TextView milestoneIndex,
      @NonNull TextView practiceHourText, @NonNull ProgressBar progressCertificate) {
    this.rootView = rootView;
    this.certificateImg = certificateImg;
    this.certificateWebview = certificateWebview;
    this.downloadButton = downloadButton;
    this.milestoneIndex = milestoneIndex;
    this.practiceHourText = practiceHourText;
    this.progressCertificate = progressCertificate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no parent layout parameters until the caller adds it
    // somewhere, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that addView below is the only place the root gets attached.
    // Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertificateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.certificate_img;
      ImageView certificateImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (certificateImg == null) {
        break missingId;
      }

      id = R.id.certificate_webview;
      WebView certificateWebview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (certificateWebview == null) {
        break missingId;
      }

      id = R.id.download_button;
      Button downloadButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.milestone_index;
      TextView milestoneIndex = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (milestoneIndex == null) {
        break missingId;
      }

      id = R.id.practice_hour_text;
      TextView practiceHourText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (practiceHourText == null) {
        break missingId;
      }

      id = R.id.progress_certificate;
      ProgressBar progressCertificate = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressCertificate == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind needs the top-level view of the layout itself
      // and not one of its children.
      return new ActivityCertificateBinding((LinearLayout) rootView, certificateImg,
          certificateWebview, downloadButton, milestoneIndex, practiceHourText,
          progressCertificate);
    }
    // Because id is reassigned before each lookup, it names the failing view. If certificate_img
    // and certificate_webview are found but download_button is not, the message ends with
    // id/download_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
