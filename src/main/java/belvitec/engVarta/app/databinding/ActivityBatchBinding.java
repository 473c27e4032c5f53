/*
 * Builds a typed holder for the views of the batch layout, whose top view is a ConstraintLayout.
 * The inflate methods create the view tree from R.layout.activity_batch and pass it to bind. bind
 * looks up sixteen child views by id and stores them in public final fields, so callers reach them
 * without their own lookups. If any of the sixteen is absent, no holder is built and bind throws
 * instead, naming the first id it could not find.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public final class ActivityBatchBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the view it receives to ConstraintLayout, so a root of
   * any other type fails with ClassCastException before a holder exists.
   */
  private final ConstraintLayout rootView;

  /**
   * Every public view field is set once by the private constructor, and bind only calls that
   * constructor after all sixteen lookups returned non-null. A holder therefore never carries a
   * null view.
   */
  public final LinearLayout BAAfternoonBlock;

  public final ImageView BAAfternoonCheckMark;

  public final LinearLayout BACurrentBatchSection;

  public final TextView BACurrentBatchTv;

  public final LinearLayout BAEveningBlock;

  public final ImageView BAEveningCheckMark;

  public final RecyclerView BAFaqRecycler;

  public final TextView BAHeadSubtitle;

  public final TextView BAHeadTitle;

  public final LinearLayout BAMorningBlock;

  public final ImageView BAMorningCheckMark;

  public final LinearLayout BANightBlock;

  public final ImageView BANightCheckMark;

  public final TextView BANotes;

  public final TextView BAWriteToUs;

  public final ImageView backBtnBatch;

  /**
   * Private, so bind is the only way to obtain an instance; it receives views already found and
   * cast, and does no checking of its own.
   */
  private ActivityBatchBinding(ConstraintLayout rootView,
      LinearLayout BAAfternoonBlock, ImageView BAAfternoonCheckMark,
      LinearLayout BACurrentBatchSection, TextView BACurrentBatchTv,
      LinearLayout BAEveningBlock, ImageView BAEveningCheckMark,
      RecyclerView BAFaqRecycler, TextView BAHeadSubtitle,
      TextView BAHeadTitle, LinearLayout BAMorningBlock,
      ImageView BAMorningCheckMark, LinearLayout BANightBlock,
      ImageView BANightCheckMark, TextView BANotes, TextView BAWriteToUs,
      ImageView backBtnBatch) {
    this.rootView = rootView;
    this.BAAfternoonBlock = BAAfternoonBlock;
    this.BAAfternoonCheckMark = BAAfternoonCheckMark;
    this.BACurrentBatchSection = BACurrentBatchSection;
    this.BACurrentBatchTv = BACurrentBatchTv;
    this.BAEveningBlock = BAEveningBlock;
    this.BAEveningCheckMark = BAEveningCheckMark;
    this.BAFaqRecycler = BAFaqRecycler;
    this.BAHeadSubtitle = BAHeadSubtitle;
    this.BAHeadTitle = BAHeadTitle;
    this.BAMorningBlock = BAMorningBlock;
    this.BAMorningCheckMark = BAMorningCheckMark;
    this.BANightBlock = BANightBlock;
    this.BANightCheckMark = BANightCheckMark;
    this.BANotes = BANotes;
    this.BAWriteToUs = BAWriteToUs;
    this.backBtnBatch = backBtnBatch;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, which suits a screen whose root is handed to the
   * window afterwards.
   */
  public static ActivityBatchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, because addView is called on it directly.
   */
  public static ActivityBatchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false while still passing parent lets LayoutInflater build
    // layout params from the parent without adding the view. The root therefore stays the inflated
    // layout itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_batch, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps the returned root equal to the layout's own top
      // view rather than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds these ids, not only one made by inflate, but rootView must
   * be the ConstraintLayout itself, since it is cast.
   */
  public static ActivityBatchBinding bind(View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Leaving this labeled block early skips the return and reaches the throw, with id still
    // holding the lookup that failed.
    missingId: {
      // Lookups run in this fixed order. If the first two are found but BA_currentBatchSection is
      // not, id holds that id when the block exits. The message then ends in
      // ":id/BA_currentBatchSection", and the later ids are never checked.
      id = R.id.BA_afternoon_block;
      // The cast assumes the view with this id is a LinearLayout; a view of another type throws
      // ClassCastException rather than the missing-view error.
      LinearLayout BAAfternoonBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (BAAfternoonBlock == null) {
        break missingId;
      }

      id = R.id.BA_afternoon_check_mark;
      ImageView BAAfternoonCheckMark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (BAAfternoonCheckMark == null) {
        break missingId;
      }

      id = R.id.BA_currentBatchSection;
      LinearLayout BACurrentBatchSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (BACurrentBatchSection == null) {
        break missingId;
      }

      id = R.id.BA_currentBatchTv;
      TextView BACurrentBatchTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (BACurrentBatchTv == null) {
        break missingId;
      }

      id = R.id.BA_evening_block;
      LinearLayout BAEveningBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (BAEveningBlock == null) {
        break missingId;
      }

      id = R.id.BA_evening_check_mark;
      ImageView BAEveningCheckMark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (BAEveningCheckMark == null) {
        break missingId;
      }

      id = R.id.BA_faq_recycler;
      RecyclerView BAFaqRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (BAFaqRecycler == null) {
        break missingId;
      }

      id = R.id.BA_head_subtitle;
      TextView BAHeadSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (BAHeadSubtitle == null) {
        break missingId;
      }

      id = R.id.BA_head_title;
      TextView BAHeadTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (BAHeadTitle == null) {
        break missingId;
      }

      id = R.id.BA_morning_block;
      LinearLayout BAMorningBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (BAMorningBlock == null) {
        break missingId;
      }

      id = R.id.BA_morning_check_mark;
      ImageView BAMorningCheckMark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (BAMorningCheckMark == null) {
        break missingId;
      }

      id = R.id.BA_night_block;
      LinearLayout BANightBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (BANightBlock == null) {
        break missingId;
      }

      id = R.id.BA_night_check_mark;
      ImageView BANightCheckMark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (BANightCheckMark == null) {
        break missingId;
      }

      id = R.id.BA_notes;
      TextView BANotes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (BANotes == null) {
        break missingId;
      }

      id = R.id.BA_write_to_us;
      TextView BAWriteToUs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (BAWriteToUs == null) {
        break missingId;
      }

      id = R.id.back_btn_batch;
      ImageView backBtnBatch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backBtnBatch == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast here is what requires the
      // layout's root to be a ConstraintLayout.
      return new ActivityBatchBinding((ConstraintLayout) rootView, BAAfternoonBlock,
          BAAfternoonCheckMark, BACurrentBatchSection, BACurrentBatchTv, BAEveningBlock,
          BAEveningCheckMark, BAFaqRecycler, BAHeadSubtitle, BAHeadTitle, BAMorningBlock,
          BAMorningCheckMark, BANightBlock, BANightCheckMark, BANotes, BAWriteToUs, backBtnBatch);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name, so the error names
    // the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view failure is reported as NullPointerException, so callers catching it must
    // use that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
