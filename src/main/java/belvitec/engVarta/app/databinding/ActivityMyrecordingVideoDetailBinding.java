/*
 * Wraps the inflated video-detail layout in an object that holds a typed, final reference to each
 * of its views, so callers reach a view through a field instead of an id lookup. A caller either
 * calls inflate, which builds the layout and hands the new root to bind, or calls bind directly on
 * a tree that already exists. bind looks up each required child in a fixed order and throws on the
 * first one that is absent, naming its id. Only when every view is found does it call the private
 * constructor. The nested toolbar gets its own binding object, and the root must be a
 * RelativeLayout because bind casts it.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import belvitec.engVarta.app.R;

/**
 * Instances come only from bind, because the constructor is private, so a caller never holds one
 * whose views were not all found.
 */
public final class ActivityMyrecordingVideoDetailBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its concrete RelativeLayout type, which is the same
   * view that was passed to bind.
   */
  private final RelativeLayout rootView;

  public final LinearLayout assignmentBlock;

  public final ImageView ivClose;

  public final LinearLayout llConfidence;

  public final LinearLayout llCountDetailView;

  public final LinearLayout llCountView;

  public final LinearLayout llGrammar;

  public final LinearLayout llPronounciation;

  public final LinearLayout llTop;

  public final LinearLayout llVocabulary;

  public final LinearLayout nextAssignmentBlock;

  public final PlayerView quizVideoPlayerview;

  public final RatingBar rbCustomer;

  public final RecyclerView timingRecyclerView;

  /**
   * Holds a binding rather than a view: WebviewToolbarWhiteBinding.bind wraps the child with id
   * toolbar, so the toolbar's own views are reached through this field and are checked by that
   * bind.
   */
  public final WebviewToolbarWhiteBinding toolbar;

  public final TextView tvAssignmentText;

  public final TextView tvConfidence;

  public final TextView tvGrammar;

  public final TextView tvNextAssignmentText;

  public final TextView tvPronounciation;

  public final TextView tvRecordingDate;

  public final TextView tvRecordingDuration;

  public final TextView tvRecordingId;

  public final TextView tvRemarkInfo;

  public final TextView tvType;

  public final TextView tvVocabulary;

  public final ProgressBar videoBufferIndicator;

  /**
   * Called with all arguments non-null, since bind checks each lookup before it gets here.
   */
  private ActivityMyrecordingVideoDetailBinding(RelativeLayout rootView,
      LinearLayout assignmentBlock, ImageView ivClose,
      LinearLayout llConfidence, LinearLayout llCountDetailView,
      LinearLayout llCountView, LinearLayout llGrammar,
      LinearLayout llPronounciation, LinearLayout llTop,
      LinearLayout llVocabulary, LinearLayout nextAssignmentBlock,
      PlayerView quizVideoPlayerview, RatingBar rbCustomer,
      RecyclerView timingRecyclerView, WebviewToolbarWhiteBinding toolbar,
      TextView tvAssignmentText, TextView tvConfidence,
      TextView tvGrammar, TextView tvNextAssignmentText,
      TextView tvPronounciation, TextView tvRecordingDate,
      TextView tvRecordingDuration, TextView tvRecordingId,
      TextView tvRemarkInfo, TextView tvType, TextView tvVocabulary,
      ProgressBar videoBufferIndicator) {
    this.rootView = rootView;
    this.assignmentBlock = assignmentBlock;
    this.ivClose = ivClose;
    this.llConfidence = llConfidence;
    this.llCountDetailView = llCountDetailView;
    this.llCountView = llCountView;
    this.llGrammar = llGrammar;
    this.llPronounciation = llPronounciation;
    this.llTop = llTop;
    this.llVocabulary = llVocabulary;
    this.nextAssignmentBlock = nextAssignmentBlock;
    this.quizVideoPlayerview = quizVideoPlayerview;
    this.rbCustomer = rbCustomer;
    this.timingRecyclerView = timingRecyclerView;
    this.toolbar = toolbar;
    this.tvAssignmentText = tvAssignmentText;
    this.tvConfidence = tvConfidence;
    this.tvGrammar = tvGrammar;
    this.tvNextAssignmentText = tvNextAssignmentText;
    this.tvPronounciation = tvPronounciation;
    this.tvRecordingDate = tvRecordingDate;
    this.tvRecordingDuration = tvRecordingDuration;
    this.tvRecordingId = tvRecordingId;
    this.tvRemarkInfo = tvRemarkInfo;
    this.tvType = tvType;
    this.tvVocabulary = tvVocabulary;
    this.videoBufferIndicator = videoBufferIndicator;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root is attached to nothing and the caller
   * must place it itself.
   */
  public static ActivityMyrecordingVideoDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMyrecordingVideoDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, because inflating with
    // attach true would return the parent rather than the layout's own root, and bind needs that
    // root. The parent is still passed so the inflater can build layout params for it. When
    // attachToParent is true, parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.activity_myrecording_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a missing view throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Checks the views in the order written here and stops at the first one missing, so only that id
   * appears in the error even if several are absent.
   */
  public static ActivityMyrecordingVideoDetailBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // A break from this labelled block skips the return and falls through to the error code, while
    // id still holds the id of the lookup that failed.
    missingId: {
      id = R.id.assignment_block;
      // findChildViewById searches below rootView. The cast assumes the view with this id is a
      // LinearLayout, so a view of another type raises ClassCastException rather than the
      // missing-view error.
      LinearLayout assignmentBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (assignmentBlock == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_confidence;
      LinearLayout llConfidence = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llConfidence == null) {
        break missingId;
      }

      id = R.id.ll_count_detail_view;
      LinearLayout llCountDetailView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCountDetailView == null) {
        break missingId;
      }

      id = R.id.ll_count_view;
      LinearLayout llCountView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCountView == null) {
        break missingId;
      }

      id = R.id.ll_grammar;
      LinearLayout llGrammar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGrammar == null) {
        break missingId;
      }

      id = R.id.ll_pronounciation;
      LinearLayout llPronounciation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPronounciation == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_vocabulary;
      LinearLayout llVocabulary = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVocabulary == null) {
        break missingId;
      }

      id = R.id.next_assignment_block;
      LinearLayout nextAssignmentBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (nextAssignmentBlock == null) {
        break missingId;
      }

      id = R.id.quiz_video_playerview;
      PlayerView quizVideoPlayerview = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (quizVideoPlayerview == null) {
        break missingId;
      }

      id = R.id.rb_customer;
      RatingBar rbCustomer = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (rbCustomer == null) {
        break missingId;
      }

      id = R.id.timing_recycler_view;
      RecyclerView timingRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (timingRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because it is handed to the toolbar binding, which does its own
      // casts and can throw its own missing-view error for the toolbar's children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an error inside the toolbar is reported before a
      // missing view further down this list.
      WebviewToolbarWhiteBinding binding_toolbar = WebviewToolbarWhiteBinding.bind(toolbar);

      id = R.id.tv_assignment_text;
      TextView tvAssignmentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentText == null) {
        break missingId;
      }

      id = R.id.tv_confidence;
      TextView tvConfidence = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfidence == null) {
        break missingId;
      }

      id = R.id.tv_grammar;
      TextView tvGrammar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGrammar == null) {
        break missingId;
      }

      id = R.id.tv_next_assignment_text;
      TextView tvNextAssignmentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNextAssignmentText == null) {
        break missingId;
      }

      id = R.id.tv_pronounciation;
      TextView tvPronounciation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPronounciation == null) {
        break missingId;
      }

      id = R.id.tv_recording_date;
      TextView tvRecordingDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingDate == null) {
        break missingId;
      }

      id = R.id.tv_recording_duration;
      TextView tvRecordingDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingDuration == null) {
        break missingId;
      }

      id = R.id.tv_recording_id;
      TextView tvRecordingId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingId == null) {
        break missingId;
      }

      id = R.id.tv_remark_info;
      TextView tvRemarkInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkInfo == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_vocabulary;
      TextView tvVocabulary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVocabulary == null) {
        break missingId;
      }

      id = R.id.video_buffer_indicator;
      ProgressBar videoBufferIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (videoBufferIndicator == null) {
        break missingId;
      }

      // The cast of rootView means bind fails with ClassCastException if the root of the tree is
      // not a RelativeLayout, even when every child was found.
      return new ActivityMyrecordingVideoDetailBinding((RelativeLayout) rootView, assignmentBlock,
          ivClose, llConfidence, llCountDetailView, llCountView, llGrammar, llPronounciation, llTop,
          llVocabulary, nextAssignmentBlock, quizVideoPlayerview, rbCustomer, timingRecyclerView,
          binding_toolbar, tvAssignmentText, tvConfidence, tvGrammar, tvNextAssignmentText,
          tvPronounciation, tvRecordingDate, tvRecordingDuration, tvRecordingId, tvRemarkInfo,
          tvType, tvVocabulary, videoBufferIndicator);
    }
    // getResourceName returns the full name in the form package:id/entry. For example, if tv_type
    // were absent, the message would end with id/tv_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
