/*
 * Gives typed, ready-made access to the achievement screen's layout, so callers can reach its
 * views without doing their own id lookups. A caller gets an instance from inflate, which builds
 * the layout and passes its root to bind, or calls bind directly on an existing view tree. bind
 * finds every required child by id, throws at the first one that is absent, and otherwise passes
 * all of them to the private constructor. The resulting object is immutable, and each of its
 * fields is set once to a non-null view.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import belvitec.engVarta.app.R;

/**
 * Holds the root RelativeLayout plus thirty-two child views, which is why the constructor takes
 * thirty-three arguments, all in the same order as the fields.
 */
public final class ActivityMyAchievementBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers get the root through the ViewBinding
   * contract rather than through a field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public child field is assigned only by the constructor, and only bind calls the
   * constructor, after a null check on every lookup, so a field read never yields null.
   */
  @NonNull
  public final ImageView backBtnAchievement;

  /**
   * Bronze, silver, gold and diamond each contribute the same four views: a cup image, an hours
   * text, a section container and a view-certificate text.
   */
  @NonNull
  public final ImageView bronzeCupImg;

  @NonNull
  public final TextView bronzeHours;

  @NonNull
  public final LinearLayout bronzeSection;

  @NonNull
  public final TextView bronzeViewCertificate;

  @NonNull
  public final ImageView diamondCupImg;

  @NonNull
  public final TextView diamondHours;

  @NonNull
  public final LinearLayout diamondSection;

  @NonNull
  public final TextView diamondViewCertificate;

  @NonNull
  public final LinearLayout finalMilestoneSection;

  @NonNull
  public final ImageView goldCupImg;

  @NonNull
  public final TextView goldHours;

  @NonNull
  public final LinearLayout goldSection;

  @NonNull
  public final TextView goldViewCertificate;

  @NonNull
  public final ImageView headerImageGif;

  @NonNull
  public final EditText nameField;

  @NonNull
  public final LinearLayout nameInputView;

  @NonNull
  public final TextView platinulHours;

  @NonNull
  public final ImageView platinumCupImg;

  @NonNull
  public final ImageView platinumImageLock;

  @NonNull
  public final LinearLayout platinumSection;

  @NonNull
  public final TextView platinumViewCertificate;

  @NonNull
  public final TextView sapphireHours;

  @NonNull
  public final TextView sapphireViewCertificate;

  @NonNull
  public final ImageView silverCupImg;

  @NonNull
  public final TextView silverHours;

  @NonNull
  public final LinearLayout silverSection;

  @NonNull
  public final TextView silverViewCertificate;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ImageView welldoneImageGif;

  @NonNull
  public final ImageView winnerImageGif;

  @NonNull
  public final ImageView winnerImageLock;

  /**
   * Private, so every instance goes through bind. It stores its arguments without checking them
   * and relies on bind having already rejected missing views.
   */
  private ActivityMyAchievementBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backBtnAchievement, @NonNull ImageView bronzeCupImg,
      @NonNull TextView bronzeHours, @NonNull LinearLayout bronzeSection,
      @NonNull TextView bronzeViewCertificate, @NonNull ImageView diamondCupImg,
      @NonNull TextView diamondHours, @NonNull LinearLayout diamondSection,
      @NonNull TextView diamondViewCertificate, @NonNull LinearLayout finalMilestoneSection,
      @NonNull ImageView goldCupImg, @NonNull TextView goldHours,
      @NonNull LinearLayout goldSection, @NonNull TextView goldViewCertificate,
      @NonNull ImageView headerImageGif, @NonNull EditText nameField,
      @NonNull LinearLayout nameInputView, @NonNull TextView platinulHours,
      @NonNull ImageView platinumCupImg, @NonNull ImageView platinumImageLock,
      @NonNull LinearLayout platinumSection, @NonNull TextView platinumViewCertificate,
      @NonNull TextView sapphireHours, @NonNull TextView sapphireViewCertificate,
      @NonNull ImageView silverCupImg, @NonNull TextView silverHours,
      @NonNull LinearLayout silverSection, @NonNull TextView silverViewCertificate,
      @NonNull Button submitButton, @NonNull ImageView welldoneImageGif,
      @NonNull ImageView winnerImageGif, @NonNull ImageView winnerImageLock) {
    this.rootView = rootView;
    this.backBtnAchievement = backBtnAchievement;
    this.bronzeCupImg = bronzeCupImg;
    this.bronzeHours = bronzeHours;
    this.bronzeSection = bronzeSection;
    this.bronzeViewCertificate = bronzeViewCertificate;
    this.diamondCupImg = diamondCupImg;
    this.diamondHours = diamondHours;
    this.diamondSection = diamondSection;
    this.diamondViewCertificate = diamondViewCertificate;
    this.finalMilestoneSection = finalMilestoneSection;
    this.goldCupImg = goldCupImg;
    this.goldHours = goldHours;
    this.goldSection = goldSection;
    this.goldViewCertificate = goldViewCertificate;
    this.headerImageGif = headerImageGif;
    this.nameField = nameField;
    this.nameInputView = nameInputView;
    this.platinulHours = platinulHours;
    this.platinumCupImg = platinumCupImg;
    this.platinumImageLock = platinumImageLock;
    this.platinumSection = platinumSection;
    this.platinumViewCertificate = platinumViewCertificate;
    this.sapphireHours = sapphireHours;
    this.sapphireViewCertificate = sapphireViewCertificate;
    this.silverCupImg = silverCupImg;
    this.silverHours = silverHours;
    this.silverSection = silverSection;
    this.silverViewCertificate = silverViewCertificate;
    this.submitButton = submitButton;
    this.welldoneImageGif = welldoneImageGif;
    this.winnerImageGif = winnerImageGif;
    this.winnerImageLock = winnerImageLock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. In that mode it returns the layout's own root
    // rather than the parent, which is the view bind expects. A non-null parent still supplies the
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_my_achievement, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps the returned root the same, whether or not the
      // view is attached.
      parent.addView(root);
    }
    // Inflation and lookup are separate steps, so inflate fails in the same way as a direct bind
    // call when a view is missing.
    return bind(root);
  }

  @NonNull
  public static ActivityMyAchievementBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break from this labeled block skips the return and lands on the throw below. At that point
    // id still holds the id of the lookup that failed. For example, if every view up to
    // header_image_gif is found but name_field is not, id ends as R.id.name_field, and the
    // exception names that resource.
    missingId: {
      id = R.id.back_btn_achievement;
      // The generic lookup infers ImageView from the assignment target, so a view of a different
      // type under this id would fail at this assignment instead of returning null.
      ImageView backBtnAchievement = ViewBindings.findChildViewById(rootView, id);
      if (backBtnAchievement == null) {
        break missingId;
      }

      id = R.id.bronze_cup_img;
      ImageView bronzeCupImg = ViewBindings.findChildViewById(rootView, id);
      if (bronzeCupImg == null) {
        break missingId;
      }

      id = R.id.bronze_hours;
      TextView bronzeHours = ViewBindings.findChildViewById(rootView, id);
      if (bronzeHours == null) {
        break missingId;
      }

      id = R.id.bronze_section;
      LinearLayout bronzeSection = ViewBindings.findChildViewById(rootView, id);
      if (bronzeSection == null) {
        break missingId;
      }

      id = R.id.bronze_view_certificate;
      TextView bronzeViewCertificate = ViewBindings.findChildViewById(rootView, id);
      if (bronzeViewCertificate == null) {
        break missingId;
      }

      id = R.id.diamond_cup_img;
      ImageView diamondCupImg = ViewBindings.findChildViewById(rootView, id);
      if (diamondCupImg == null) {
        break missingId;
      }

      id = R.id.diamond_hours;
      TextView diamondHours = ViewBindings.findChildViewById(rootView, id);
      if (diamondHours == null) {
        break missingId;
      }

      id = R.id.diamond_section;
      LinearLayout diamondSection = ViewBindings.findChildViewById(rootView, id);
      if (diamondSection == null) {
        break missingId;
      }

      id = R.id.diamond_view_certificate;
      TextView diamondViewCertificate = ViewBindings.findChildViewById(rootView, id);
      if (diamondViewCertificate == null) {
        break missingId;
      }

      id = R.id.final_milestone_section;
      LinearLayout finalMilestoneSection = ViewBindings.findChildViewById(rootView, id);
      if (finalMilestoneSection == null) {
        break missingId;
      }

      id = R.id.gold_cup_img;
      ImageView goldCupImg = ViewBindings.findChildViewById(rootView, id);
      if (goldCupImg == null) {
        break missingId;
      }

      id = R.id.gold_hours;
      TextView goldHours = ViewBindings.findChildViewById(rootView, id);
      if (goldHours == null) {
        break missingId;
      }

      id = R.id.gold_section;
      LinearLayout goldSection = ViewBindings.findChildViewById(rootView, id);
      if (goldSection == null) {
        break missingId;
      }

      id = R.id.gold_view_certificate;
      TextView goldViewCertificate = ViewBindings.findChildViewById(rootView, id);
      if (goldViewCertificate == null) {
        break missingId;
      }

      id = R.id.header_image_gif;
      ImageView headerImageGif = ViewBindings.findChildViewById(rootView, id);
      if (headerImageGif == null) {
        break missingId;
      }

      id = R.id.name_field;
      EditText nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.name_input_view;
      LinearLayout nameInputView = ViewBindings.findChildViewById(rootView, id);
      if (nameInputView == null) {
        break missingId;
      }

      id = R.id.platinul_hours;
      TextView platinulHours = ViewBindings.findChildViewById(rootView, id);
      if (platinulHours == null) {
        break missingId;
      }

      id = R.id.platinum_cup_img;
      ImageView platinumCupImg = ViewBindings.findChildViewById(rootView, id);
      if (platinumCupImg == null) {
        break missingId;
      }

      id = R.id.platinum_image_lock;
      ImageView platinumImageLock = ViewBindings.findChildViewById(rootView, id);
      if (platinumImageLock == null) {
        break missingId;
      }

      id = R.id.platinum_section;
      LinearLayout platinumSection = ViewBindings.findChildViewById(rootView, id);
      if (platinumSection == null) {
        break missingId;
      }

      id = R.id.platinum_view_certificate;
      TextView platinumViewCertificate = ViewBindings.findChildViewById(rootView, id);
      if (platinumViewCertificate == null) {
        break missingId;
      }

      id = R.id.sapphire_hours;
      TextView sapphireHours = ViewBindings.findChildViewById(rootView, id);
      if (sapphireHours == null) {
        break missingId;
      }

      id = R.id.sapphire_view_certificate;
      TextView sapphireViewCertificate = ViewBindings.findChildViewById(rootView, id);
      if (sapphireViewCertificate == null) {
        break missingId;
      }

      id = R.id.silver_cup_img;
      ImageView silverCupImg = ViewBindings.findChildViewById(rootView, id);
      if (silverCupImg == null) {
        break missingId;
      }

      id = R.id.silver_hours;
      TextView silverHours = ViewBindings.findChildViewById(rootView, id);
      if (silverHours == null) {
        break missingId;
      }

      id = R.id.silver_section;
      LinearLayout silverSection = ViewBindings.findChildViewById(rootView, id);
      if (silverSection == null) {
        break missingId;
      }

      id = R.id.silver_view_certificate;
      TextView silverViewCertificate = ViewBindings.findChildViewById(rootView, id);
      if (silverViewCertificate == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.welldone_image_gif;
      ImageView welldoneImageGif = ViewBindings.findChildViewById(rootView, id);
      if (welldoneImageGif == null) {
        break missingId;
      }

      id = R.id.winner_image_gif;
      ImageView winnerImageGif = ViewBindings.findChildViewById(rootView, id);
      if (winnerImageGif == null) {
        break missingId;
      }

      id = R.id.winner_image_lock;
      ImageView winnerImageLock = ViewBindings.findChildViewById(rootView, id);
      if (winnerImageLock == null) {
        break missingId;
      }

      // The cast happens only after all thirty-two lookups succeed. A root of another type
      // therefore throws ClassCastException instead of the missing-view error.
      return new ActivityMyAchievementBinding((RelativeLayout) rootView, backBtnAchievement,
          bronzeCupImg, bronzeHours, bronzeSection, bronzeViewCertificate, diamondCupImg,
          diamondHours, diamondSection, diamondViewCertificate, finalMilestoneSection, goldCupImg,
          goldHours, goldSection, goldViewCertificate, headerImageGif, nameField, nameInputView,
          platinulHours, platinumCupImg, platinumImageLock, platinumSection, platinumViewCertificate,
          sapphireHours, sapphireViewCertificate, silverCupImg, silverHours, silverSection,
          silverViewCertificate, submitButton, welldoneImageGif, winnerImageGif, winnerImageLock);
    }
    // The failed int id is turned into its package-qualified resource name, ending in a form such
    // as id/name_field, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so callers that expect a specific library
    // exception type will not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
