/*
 * Binds R.layout.activity_upload_image, whose root is a RelativeLayout, to eight typed child-view
 * fields. These include a CircleImageView and a StepProgressBar from third-party libraries. Both
 * inflate overloads go through bind, which looks up the eight ids in field order and calls the
 * private constructor only when all are present. The first missing id ends the lookups with
 * NullPointerException, and a root of another type fails the RelativeLayout cast.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.marcok.stepprogressbar.StepProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

import belvitec.engVarta.app.R;

public final class ActivityUploadImageBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout roots of the sibling bindings, this root is a RelativeLayout, and
   * getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnChoose;

  @NonNull
  public final Button btnNext;

  /**
   * Declared and looked up as TextView, unlike btnChoose and btnNext, so only TextView methods are
   * available through this field. A Button at that id still passes, since Button extends TextView.
   */
  @NonNull
  public final TextView btnSkip;

  /**
   * A CircleImageView from the de.hdodenhof.circleimageview library.
   */
  @NonNull
  public final CircleImageView imgPreview;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Found among the root's descendants like the other fields, so views nested inside it are
   * reached through their own fields, not through this one.
   */
  @NonNull
  public final ScrollView scrollMakeprofile;

  @NonNull
  public final Button skipReferralCode;

  /**
   * A StepProgressBar from the com.marcok.stepprogressbar library.
   */
  @NonNull
  public final StepProgressBar stepProgressBar;

  /**
   * Only bind calls this, after all eight lookups succeeded.
   */
  private ActivityUploadImageBinding(@NonNull RelativeLayout rootView, @NonNull Button btnChoose,
      @NonNull Button btnNext, @NonNull TextView btnSkip, @NonNull CircleImageView imgPreview,
      @NonNull LinearLayout llContainer, @NonNull ScrollView scrollMakeprofile,
      @NonNull Button skipReferralCode, @NonNull StepProgressBar stepProgressBar) {
    this.rootView = rootView;
    this.btnChoose = btnChoose;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.imgPreview = imgPreview;
    this.llContainer = llContainer;
    this.scrollMakeprofile = scrollMakeprofile;
    this.skipReferralCode = skipReferralCode;
    this.stepProgressBar = stepProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so no parent LayoutParams are built for the root.
   */
  @NonNull
  public static ActivityUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches afterwards only when asked, which then requires
   * a non-null parent.
   */
  @NonNull
  public static ActivityUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_upload_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a bind failure leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityUploadImageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Trace: with img_preview missing, btn_choose, btn_next and btn_skip are found first, then id
    // holds R.id.img_preview when the block is left, and ll_container onward are never searched.
    missingId: {
      id = R.id.btn_choose;
      Button btnChoose = ViewBindings.findChildViewById(rootView, id);
      if (btnChoose == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.img_preview;
      CircleImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.scroll_makeprofile;
      ScrollView scrollMakeprofile = ViewBindings.findChildViewById(rootView, id);
      if (scrollMakeprofile == null) {
        break missingId;
      }

      id = R.id.skip_referral_code;
      Button skipReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (skipReferralCode == null) {
        break missingId;
      }

      id = R.id.stepProgressBar;
      StepProgressBar stepProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (stepProgressBar == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Any other type throws ClassCastException here.
      return new ActivityUploadImageBinding((RelativeLayout) rootView, btnChoose, btnNext, btnSkip,
          imgPreview, llContainer, scrollMakeprofile, skipReferralCode, stepProgressBar);
    }
    // Resolves the id to its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
