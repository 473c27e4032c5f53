/*
 * Exposes the medal seekbar layout: a ConstraintLayout root holding seven FrameLayouts indexed 0
 * to 6, a Selected and an Unselected ImageView for each index, and one SeekBar, 22 child views in
 * all. inflate builds the tree and forwards it to bind, which resolves the children in a fixed
 * order and throws on the first one missing. The fields are grouped by index only through their
 * names; nothing in this class links a frame to its two images or ties either to the SeekBar, so
 * any pairing of indices is up to the code that uses these fields.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import belvitec.engVarta.app.R;

public final class LayoutMedalSeekbarBinding implements ViewBinding {
  /**
   * The root ConstraintLayout from bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Seven frames follow, indices 0 through 6; each is a required child, so bind fails if any one
   * is absent.
   */
  @NonNull
  public final FrameLayout frameMedal0;

  @NonNull
  public final FrameLayout frameMedal1;

  @NonNull
  public final FrameLayout frameMedal2;

  @NonNull
  public final FrameLayout frameMedal3;

  @NonNull
  public final FrameLayout frameMedal4;

  @NonNull
  public final FrameLayout frameMedal5;

  @NonNull
  public final FrameLayout frameMedal6;

  /**
   * Fourteen images follow, a Selected and an Unselected view for each of the seven indices; all
   * must be present for bind to succeed.
   */
  @NonNull
  public final ImageView ivMedal0Selected;

  @NonNull
  public final ImageView ivMedal0Unselected;

  @NonNull
  public final ImageView ivMedal1Selected;

  @NonNull
  public final ImageView ivMedal1Unselected;

  @NonNull
  public final ImageView ivMedal2Selected;

  @NonNull
  public final ImageView ivMedal2Unselected;

  @NonNull
  public final ImageView ivMedal3Selected;

  @NonNull
  public final ImageView ivMedal3Unselected;

  @NonNull
  public final ImageView ivMedal4Selected;

  @NonNull
  public final ImageView ivMedal4Unselected;

  @NonNull
  public final ImageView ivMedal5Selected;

  @NonNull
  public final ImageView ivMedal5Unselected;

  @NonNull
  public final ImageView ivMedal6Selected;

  @NonNull
  public final ImageView ivMedal6Unselected;

  /**
   * The only SeekBar in the binding, and the last view bind looks up.
   */
  @NonNull
  public final SeekBar seekbarMedal;

  /**
   * Private; the 22 child arguments arrive from bind in the same order as the fields are declared.
   */
  private LayoutMedalSeekbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameMedal0, @NonNull FrameLayout frameMedal1,
      @NonNull FrameLayout frameMedal2, @NonNull FrameLayout frameMedal3,
      @NonNull FrameLayout frameMedal4, @NonNull FrameLayout frameMedal5,
      @NonNull FrameLayout frameMedal6, @NonNull ImageView ivMedal0Selected,
      @NonNull ImageView ivMedal0Unselected, @NonNull ImageView ivMedal1Selected,
      @NonNull ImageView ivMedal1Unselected, @NonNull ImageView ivMedal2Selected,
      @NonNull ImageView ivMedal2Unselected, @NonNull ImageView ivMedal3Selected,
      @NonNull ImageView ivMedal3Unselected, @NonNull ImageView ivMedal4Selected,
      @NonNull ImageView ivMedal4Unselected, @NonNull ImageView ivMedal5Selected,
      @NonNull ImageView ivMedal5Unselected, @NonNull ImageView ivMedal6Selected,
      @NonNull ImageView ivMedal6Unselected, @NonNull SeekBar seekbarMedal) {
    this.rootView = rootView;
    this.frameMedal0 = frameMedal0;
    this.frameMedal1 = frameMedal1;
    this.frameMedal2 = frameMedal2;
    this.frameMedal3 = frameMedal3;
    this.frameMedal4 = frameMedal4;
    this.frameMedal5 = frameMedal5;
    this.frameMedal6 = frameMedal6;
    this.ivMedal0Selected = ivMedal0Selected;
    this.ivMedal0Unselected = ivMedal0Unselected;
    this.ivMedal1Selected = ivMedal1Selected;
    this.ivMedal1Unselected = ivMedal1Unselected;
    this.ivMedal2Selected = ivMedal2Selected;
    this.ivMedal2Unselected = ivMedal2Unselected;
    this.ivMedal3Selected = ivMedal3Selected;
    this.ivMedal3Unselected = ivMedal3Unselected;
    this.ivMedal4Selected = ivMedal4Selected;
    this.ivMedal4Unselected = ivMedal4Unselected;
    this.ivMedal5Selected = ivMedal5Selected;
    this.ivMedal5Unselected = ivMedal5Unselected;
    this.ivMedal6Selected = ivMedal6Selected;
    this.ivMedal6Unselected = ivMedal6Unselected;
    this.seekbarMedal = seekbarMedal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMedalSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMedalSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater size the root against it,
    // leaving attachment to the addView call below; that call needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_medal_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Uses the same binding path as a view inflated elsewhere.
    return bind(root);
  }

  @NonNull
  public static LayoutMedalSeekbarBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, so on a break it is the id of the missing
    // view.
    int id;
    // All 22 lookups share this label; any null breaks out past the constructor call to the
    // failure path below.
    missingId: {
      // Frames are checked first, 0 through 6, then the image pairs by index, Selected before
      // Unselected, then the SeekBar.
      id = R.id.frame_medal0;
      // findChildViewById searches rootView's descendants and yields null for an absent id; a view
      // of the wrong type under the id makes the cast throw ClassCastException instead of reaching
      // the null check.
      FrameLayout frameMedal0 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameMedal0 == null) {
        break missingId;
      }

      id = R.id.frame_medal1;
      FrameLayout frameMedal1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameMedal1 == null) {
        break missingId;
      }

      id = R.id.frame_medal2;
      FrameLayout frameMedal2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameMedal2 == null) {
        break missingId;
      }

      id = R.id.frame_medal3;
      FrameLayout frameMedal3 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameMedal3 == null) {
        break missingId;
      }

      id = R.id.frame_medal4;
      FrameLayout frameMedal4 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameMedal4 == null) {
        break missingId;
      }

      id = R.id.frame_medal5;
      FrameLayout frameMedal5 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameMedal5 == null) {
        break missingId;
      }

      id = R.id.frame_medal6;
      FrameLayout frameMedal6 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameMedal6 == null) {
        break missingId;
      }

      // If iv_medal2_selected and seekbar_medal were both missing, checks 1 through 11 would pass,
      // the 12th would break with id set to iv_medal2_selected, and the SeekBar would never be
      // looked up.
      id = R.id.iv_medal0_selected;
      ImageView ivMedal0Selected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMedal0Selected == null) {
        break missingId;
      }

      id = R.id.iv_medal0_unselected;
      ImageView ivMedal0Unselected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMedal0Unselected == null) {
        break missingId;
      }

      id = R.id.iv_medal1_selected;
      ImageView ivMedal1Selected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMedal1Selected == null) {
        break missingId;
      }

      id = R.id.iv_medal1_unselected;
      ImageView ivMedal1Unselected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMedal1Unselected == null) {
        break missingId;
      }

      id = R.id.iv_medal2_selected;
      ImageView ivMedal2Selected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMedal2Selected == null) {
        break missingId;
      }

      id = R.id.iv_medal2_unselected;
      ImageView ivMedal2Unselected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMedal2Unselected == null) {
        break missingId;
      }

      id = R.id.iv_medal3_selected;
      ImageView ivMedal3Selected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMedal3Selected == null) {
        break missingId;
      }

      id = R.id.iv_medal3_unselected;
      ImageView ivMedal3Unselected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMedal3Unselected == null) {
        break missingId;
      }

      id = R.id.iv_medal4_selected;
      ImageView ivMedal4Selected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMedal4Selected == null) {
        break missingId;
      }

      id = R.id.iv_medal4_unselected;
      ImageView ivMedal4Unselected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMedal4Unselected == null) {
        break missingId;
      }

      id = R.id.iv_medal5_selected;
      ImageView ivMedal5Selected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMedal5Selected == null) {
        break missingId;
      }

      id = R.id.iv_medal5_unselected;
      ImageView ivMedal5Unselected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMedal5Unselected == null) {
        break missingId;
      }

      id = R.id.iv_medal6_selected;
      ImageView ivMedal6Selected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMedal6Selected == null) {
        break missingId;
      }

      id = R.id.iv_medal6_unselected;
      ImageView ivMedal6Unselected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMedal6Unselected == null) {
        break missingId;
      }

      // This is the last of the 22 checks; reaching the constructor below means every earlier view
      // exists.
      id = R.id.seekbar_medal;
      SeekBar seekbarMedal = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekbarMedal == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout and throws otherwise.
      return new LayoutMedalSeekbarBinding((ConstraintLayout) rootView, frameMedal0, frameMedal1,
          frameMedal2, frameMedal3, frameMedal4, frameMedal5, frameMedal6, ivMedal0Selected,
          ivMedal0Unselected, ivMedal1Selected, ivMedal1Unselected, ivMedal2Selected,
          ivMedal2Unselected, ivMedal3Selected, ivMedal3Unselected, ivMedal4Selected,
          ivMedal4Unselected, ivMedal5Selected, ivMedal5Unselected, ivMedal6Selected,
          ivMedal6Unselected, seekbarMedal);
    }
    // getResourceName turns the int id into a "package:type/entry" name, so the message ends in,
    // for example, ":id/iv_medal2_selected" rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, and so also from both inflate overloads, before any binding object exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
