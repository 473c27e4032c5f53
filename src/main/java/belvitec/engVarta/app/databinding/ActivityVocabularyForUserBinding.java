/*
 * Binds the inflated activity_vocabulary_for_user layout to typed final references, so callers
 * reach its views without findViewById calls or casts. The inflate overloads build the view tree
 * from the layout resource, optionally add it to a parent, and then pass the root to bind. bind
 * resolves each child by its R.id and hands the results to the private constructor. bind either
 * returns a complete binding or throws, so a holder never sees a null view field, and the
 * references belong to that one view tree.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;

import belvitec.engVarta.app.R;

public final class ActivityVocabularyForUserBinding implements ViewBinding {
  /**
   * Returned by getRoot; in this class the same object is also exposed as layMain.
   */
  private final RelativeLayout rootView;

  public final FrameLayout blackLayerForIntro;

  public final FrameLayout blackThumbnailLayout;

  public final FrameLayout container;

  public final ImageView dropdown;

  public final ImageView ivPlayIcon;

  public final ImageView ivThumbnail;

  public final LinearLayout languageContainer;

  public final LinearLayout layHeader;

  /**
   * Not looked up like the other fields: bind casts the root view itself into it, so layMain and
   * getRoot() are the same RelativeLayout.
   */
  public final RelativeLayout layMain;

  public final RelativeLayout layUnlocked;

  public final LinearLayout layUnlockedVocab;

  public final LinearLayout llLanguage;

  public final LinearLayout llVocabLanguage;

  public final RelativeLayout playrLay;

  public final Button skipIntroBtnLayout;

  public final TextView tvLanguage;

  public final TextView tvLanguageThumbnail;

  public final TextView tvTitle;

  public final TextView tvVideoTitle;

  public final TextView tvVideoUnlocked;

  public final ProgressBar videoBufferIndicator;

  public final LinearLayout videoTitleContainer;

  public final PlayerView videoView;

  public final ImageView videoVocabBackbutton;

  public final ImageView videoVocabFaq;

  /**
   * Private, so instances come only from bind, after every looked-up argument has been checked for
   * null; rootView and layMain receive the same object.
   */
  private ActivityVocabularyForUserBinding(RelativeLayout rootView,
      FrameLayout blackLayerForIntro, FrameLayout blackThumbnailLayout,
      FrameLayout container, ImageView dropdown, ImageView ivPlayIcon,
      ImageView ivThumbnail, LinearLayout languageContainer,
      LinearLayout layHeader, RelativeLayout layMain,
      RelativeLayout layUnlocked, LinearLayout layUnlockedVocab,
      LinearLayout llLanguage, LinearLayout llVocabLanguage,
      RelativeLayout playrLay, Button skipIntroBtnLayout,
      TextView tvLanguage, TextView tvLanguageThumbnail,
      TextView tvTitle, TextView tvVideoTitle, TextView tvVideoUnlocked,
      ProgressBar videoBufferIndicator, LinearLayout videoTitleContainer,
      PlayerView videoView, ImageView videoVocabBackbutton,
      ImageView videoVocabFaq) {
    this.rootView = rootView;
    this.blackLayerForIntro = blackLayerForIntro;
    this.blackThumbnailLayout = blackThumbnailLayout;
    this.container = container;
    this.dropdown = dropdown;
    this.ivPlayIcon = ivPlayIcon;
    this.ivThumbnail = ivThumbnail;
    this.languageContainer = languageContainer;
    this.layHeader = layHeader;
    this.layMain = layMain;
    this.layUnlocked = layUnlocked;
    this.layUnlockedVocab = layUnlockedVocab;
    this.llLanguage = llLanguage;
    this.llVocabLanguage = llVocabLanguage;
    this.playrLay = playrLay;
    this.skipIntroBtnLayout = skipIntroBtnLayout;
    this.tvLanguage = tvLanguage;
    this.tvLanguageThumbnail = tvLanguageThumbnail;
    this.tvTitle = tvTitle;
    this.tvVideoTitle = tvVideoTitle;
    this.tvVideoUnlocked = tvVideoUnlocked;
    this.videoBufferIndicator = videoBufferIndicator;
    this.videoTitleContainer = videoTitleContainer;
    this.videoView = videoView;
    this.videoVocabBackbutton = videoVocabBackbutton;
    this.videoVocabFaq = videoVocabFaq;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not turned into layout params,
   * and nothing is attached.
   */
  public static ActivityVocabularyForUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it.
   */
  public static ActivityVocabularyForUserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, even when attaching: the parent only supplies layout
    // params, and inflate then returns the new root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_vocabulary_for_user, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the inflated view; addView
      // appends it as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the lookups in a fixed order and stops at the first miss. If blackLayerForIntro,
   * blackThumbnailLayout and container are found but dropdown is absent, id is left as
   * R.id.dropdown and the exception names that resource.
   */
  public static ActivityVocabularyForUserBinding bind(View rootView) {
    // Set again before each lookup, so after a break it identifies exactly the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.black_layer_for_intro;
      // findChildViewById searches the subtrees of the root's children one child at a time and
      // returns the first match, or null if the root is not a ViewGroup. The result is cast to the
      // declared type on assignment, so a view of another class under this id throws
      // ClassCastException instead.
      FrameLayout blackLayerForIntro = ViewBindings.findChildViewById(rootView, id);
      if (blackLayerForIntro == null) {
        break missingId;
      }

      id = R.id.black_thumbnail_layout;
      FrameLayout blackThumbnailLayout = ViewBindings.findChildViewById(rootView, id);
      if (blackThumbnailLayout == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dropdown;
      ImageView dropdown = ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.language_container;
      LinearLayout languageContainer = ViewBindings.findChildViewById(rootView, id);
      if (languageContainer == null) {
        break missingId;
      }

      id = R.id.lay_header;
      LinearLayout layHeader = ViewBindings.findChildViewById(rootView, id);
      if (layHeader == null) {
        break missingId;
      }

      // findChildViewById never checks the root itself, so the root is cast directly with no null
      // check; a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout layMain = (RelativeLayout) rootView;

      id = R.id.lay_unlocked;
      RelativeLayout layUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (layUnlocked == null) {
        break missingId;
      }

      id = R.id.lay_unlocked_vocab;
      LinearLayout layUnlockedVocab = ViewBindings.findChildViewById(rootView, id);
      if (layUnlockedVocab == null) {
        break missingId;
      }

      id = R.id.ll_language;
      LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.llVocabLanguage;
      LinearLayout llVocabLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llVocabLanguage == null) {
        break missingId;
      }

      id = R.id.playr_lay;
      RelativeLayout playrLay = ViewBindings.findChildViewById(rootView, id);
      if (playrLay == null) {
        break missingId;
      }

      id = R.id.skip_intro_btn_layout;
      Button skipIntroBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (skipIntroBtnLayout == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_language_thumbnail;
      TextView tvLanguageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_unlocked;
      TextView tvVideoUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoUnlocked == null) {
        break missingId;
      }

      id = R.id.video_buffer_indicator;
      ProgressBar videoBufferIndicator = ViewBindings.findChildViewById(rootView, id);
      if (videoBufferIndicator == null) {
        break missingId;
      }

      id = R.id.video_title_container;
      LinearLayout videoTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleContainer == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.video_vocab_backbutton;
      ImageView videoVocabBackbutton = ViewBindings.findChildViewById(rootView, id);
      if (videoVocabBackbutton == null) {
        break missingId;
      }

      id = R.id.video_vocab_faq;
      ImageView videoVocabFaq = ViewBindings.findChildViewById(rootView, id);
      if (videoVocabFaq == null) {
        break missingId;
      }

      // Reached only when all 24 lookups have succeeded.
      return new ActivityVocabularyForUserBinding((RelativeLayout) rootView, blackLayerForIntro,
          blackThumbnailLayout, container, dropdown, ivPlayIcon, ivThumbnail, languageContainer,
          layHeader, layMain, layUnlocked, layUnlockedVocab, llLanguage, llVocabLanguage, playrLay,
          skipIntroBtnLayout, tvLanguage, tvLanguageThumbnail, tvTitle, tvVideoTitle,
          tvVideoUnlocked, videoBufferIndicator, videoTitleContainer, videoView, videoVocabBackbutton,
          videoVocabFaq);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Makes a layout that lacks a required view fail at bind time with the id named, instead of
    // later as a null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
