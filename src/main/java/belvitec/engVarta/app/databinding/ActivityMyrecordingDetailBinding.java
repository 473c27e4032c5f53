/*
 * Binds the recording-detail screen's layout to typed fields so callers reach each view without
 * their own lookups. Both inflate overloads build the tree from
 * R.layout.activity_myrecording_detail and hand its root to bind. bind resolves thirty-two child
 * ids one after another, wraps the included toolbar in its own ToolbarDesignBinding, and builds
 * the object only when every lookup succeeds. On the first absent id it stops and throws with that
 * id's resource name. The finished binding just holds the references and returns the LinearLayout
 * root from getRoot.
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
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public final class ActivityMyrecordingDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout assignmentBlock;

  @NonNull
  public final ImageView ivBackward;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final LinearLayout llConfidence;

  @NonNull
  public final LinearLayout llCountDetailView;

  @NonNull
  public final LinearLayout llCountView;

  @NonNull
  public final LinearLayout llGrammar;

  @NonNull
  public final LinearLayout llPronounciation;

  @NonNull
  public final LinearLayout llSeek;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llVocabulary;

  /**
   * Unlike the other fields this holds a ToolbarDesignBinding rather than a View, so the toolbar's
   * own views are reached through that nested binding.
   */
  @NonNull
  public final ToolbarDesignBinding navBarRecordingList;

  @NonNull
  public final LinearLayout nextAssignmentBlock;

  @NonNull
  public final Button prepareAssignmentBtn;

  @NonNull
  public final RatingBar rbCustomer;

  @NonNull
  public final SeekBar recordingSeek;

  @NonNull
  public final RecyclerView timingRecyclerView;

  @NonNull
  public final TextView tvAssignmentText;

  @NonNull
  public final TextView tvConfidence;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvGrammar;

  @NonNull
  public final TextView tvNextAssignmentText;

  @NonNull
  public final TextView tvPronounciation;

  @NonNull
  public final TextView tvRecordingDate;

  @NonNull
  public final TextView tvRecordingDuration;

  @NonNull
  public final TextView tvRecordingId;

  @NonNull
  public final TextView tvRemarkInfo;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvVocabulary;

  /**
   * Private, so the only path to an instance is bind, which calls it after every lookup has
   * returned non-null; the fields are final, so the references stay fixed for the binding's
   * lifetime.
   */
  private ActivityMyrecordingDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout assignmentBlock, @NonNull ImageView ivBackward,
      @NonNull ImageView ivClose, @NonNull ImageView ivForward, @NonNull ImageView ivPlayPause,
      @NonNull LinearLayout llConfidence, @NonNull LinearLayout llCountDetailView,
      @NonNull LinearLayout llCountView, @NonNull LinearLayout llGrammar,
      @NonNull LinearLayout llPronounciation, @NonNull LinearLayout llSeek,
      @NonNull LinearLayout llTop, @NonNull LinearLayout llVocabulary,
      @NonNull ToolbarDesignBinding navBarRecordingList,
      @NonNull LinearLayout nextAssignmentBlock, @NonNull Button prepareAssignmentBtn,
      @NonNull RatingBar rbCustomer, @NonNull SeekBar recordingSeek,
      @NonNull RecyclerView timingRecyclerView, @NonNull TextView tvAssignmentText,
      @NonNull TextView tvConfidence, @NonNull TextView tvEndTime, @NonNull TextView tvGrammar,
      @NonNull TextView tvNextAssignmentText, @NonNull TextView tvPronounciation,
      @NonNull TextView tvRecordingDate, @NonNull TextView tvRecordingDuration,
      @NonNull TextView tvRecordingId, @NonNull TextView tvRemarkInfo,
      @NonNull TextView tvStartTime, @NonNull TextView tvType, @NonNull TextView tvVocabulary) {
    this.rootView = rootView;
    this.assignmentBlock = assignmentBlock;
    this.ivBackward = ivBackward;
    this.ivClose = ivClose;
    this.ivForward = ivForward;
    this.ivPlayPause = ivPlayPause;
    this.llConfidence = llConfidence;
    this.llCountDetailView = llCountDetailView;
    this.llCountView = llCountView;
    this.llGrammar = llGrammar;
    this.llPronounciation = llPronounciation;
    this.llSeek = llSeek;
    this.llTop = llTop;
    this.llVocabulary = llVocabulary;
    this.navBarRecordingList = navBarRecordingList;
    this.nextAssignmentBlock = nextAssignmentBlock;
    this.prepareAssignmentBtn = prepareAssignmentBtn;
    this.rbCustomer = rbCustomer;
    this.recordingSeek = recordingSeek;
    this.timingRecyclerView = timingRecyclerView;
    this.tvAssignmentText = tvAssignmentText;
    this.tvConfidence = tvConfidence;
    this.tvEndTime = tvEndTime;
    this.tvGrammar = tvGrammar;
    this.tvNextAssignmentText = tvNextAssignmentText;
    this.tvPronounciation = tvPronounciation;
    this.tvRecordingDate = tvRecordingDate;
    this.tvRecordingDuration = tvRecordingDuration;
    this.tvRecordingId = tvRecordingId;
    this.tvRemarkInfo = tvRemarkInfo;
    this.tvStartTime = tvStartTime;
    this.tvType = tvType;
    this.tvVocabulary = tvVocabulary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyrecordingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root carries no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyrecordingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can create matching layout params;
    // attachToRoot stays false so that addView below is the single attaching step, and that step
    // dereferences parent, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_myrecording_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception is thrown while the
    // root may already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMyrecordingDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block turns each failed check into a jump straight to the error path below, and
    // only a full run through every lookup reaches the return. Lookups go in alphabetical order of
    // id, so if both ll_seek and tv_type are absent, the error names ll_seek.
    missingId: {
      id = R.id.assignment_block;
      // The generic result is cast to the declared local type at assignment, so an id that exists
      // on a different kind of view throws ClassCastException here instead of the missing-view
      // error.
      LinearLayout assignmentBlock = ViewBindings.findChildViewById(rootView, id);
      if (assignmentBlock == null) {
        break missingId;
      }

      id = R.id.iv_backward;
      ImageView ivBackward = ViewBindings.findChildViewById(rootView, id);
      if (ivBackward == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_forward;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ll_confidence;
      LinearLayout llConfidence = ViewBindings.findChildViewById(rootView, id);
      if (llConfidence == null) {
        break missingId;
      }

      id = R.id.ll_count_detail_view;
      LinearLayout llCountDetailView = ViewBindings.findChildViewById(rootView, id);
      if (llCountDetailView == null) {
        break missingId;
      }

      id = R.id.ll_count_view;
      LinearLayout llCountView = ViewBindings.findChildViewById(rootView, id);
      if (llCountView == null) {
        break missingId;
      }

      id = R.id.ll_grammar;
      LinearLayout llGrammar = ViewBindings.findChildViewById(rootView, id);
      if (llGrammar == null) {
        break missingId;
      }

      id = R.id.ll_pronounciation;
      LinearLayout llPronounciation = ViewBindings.findChildViewById(rootView, id);
      if (llPronounciation == null) {
        break missingId;
      }

      id = R.id.ll_seek;
      LinearLayout llSeek = ViewBindings.findChildViewById(rootView, id);
      if (llSeek == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_vocabulary;
      LinearLayout llVocabulary = ViewBindings.findChildViewById(rootView, id);
      if (llVocabulary == null) {
        break missingId;
      }

      id = R.id.nav_bar_recording_list;
      // Fetched as a plain View because it is the root of an included layout; it is then handed to
      // ToolbarDesignBinding.bind, and that binding, not the view, goes into the field.
      View navBarRecordingList = ViewBindings.findChildViewById(rootView, id);
      if (navBarRecordingList == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything this call throws surfaces ahead of the
      // checks for next_assignment_block and every later id.
      ToolbarDesignBinding binding_navBarRecordingList = ToolbarDesignBinding.bind(navBarRecordingList);

      id = R.id.next_assignment_block;
      LinearLayout nextAssignmentBlock = ViewBindings.findChildViewById(rootView, id);
      if (nextAssignmentBlock == null) {
        break missingId;
      }

      id = R.id.prepare_assignment_btn;
      Button prepareAssignmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (prepareAssignmentBtn == null) {
        break missingId;
      }

      id = R.id.rb_customer;
      RatingBar rbCustomer = ViewBindings.findChildViewById(rootView, id);
      if (rbCustomer == null) {
        break missingId;
      }

      id = R.id.recording_seek;
      SeekBar recordingSeek = ViewBindings.findChildViewById(rootView, id);
      if (recordingSeek == null) {
        break missingId;
      }

      id = R.id.timing_recycler_view;
      RecyclerView timingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timingRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_assignment_text;
      TextView tvAssignmentText = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentText == null) {
        break missingId;
      }

      id = R.id.tv_confidence;
      TextView tvConfidence = ViewBindings.findChildViewById(rootView, id);
      if (tvConfidence == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_grammar;
      TextView tvGrammar = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammar == null) {
        break missingId;
      }

      id = R.id.tv_next_assignment_text;
      TextView tvNextAssignmentText = ViewBindings.findChildViewById(rootView, id);
      if (tvNextAssignmentText == null) {
        break missingId;
      }

      id = R.id.tv_pronounciation;
      TextView tvPronounciation = ViewBindings.findChildViewById(rootView, id);
      if (tvPronounciation == null) {
        break missingId;
      }

      id = R.id.tv_recording_date;
      TextView tvRecordingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingDate == null) {
        break missingId;
      }

      id = R.id.tv_recording_duration;
      TextView tvRecordingDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingDuration == null) {
        break missingId;
      }

      id = R.id.tv_recording_id;
      TextView tvRecordingId = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingId == null) {
        break missingId;
      }

      id = R.id.tv_remark_info;
      TextView tvRemarkInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkInfo == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_vocabulary;
      TextView tvVocabulary = ViewBindings.findChildViewById(rootView, id);
      if (tvVocabulary == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a LinearLayout. The arguments
      // follow the constructor's parameter order exactly, and because many share a type, swapping
      // two of them would still compile yet wire the wrong views.
      return new ActivityMyrecordingDetailBinding((LinearLayout) rootView, assignmentBlock,
          ivBackward, ivClose, ivForward, ivPlayPause, llConfidence, llCountDetailView, llCountView,
          llGrammar, llPronounciation, llSeek, llTop, llVocabulary, binding_navBarRecordingList,
          nextAssignmentBlock, prepareAssignmentBtn, rbCustomer, recordingSeek, timingRecyclerView,
          tvAssignmentText, tvConfidence, tvEndTime, tvGrammar, tvNextAssignmentText,
          tvPronounciation, tvRecordingDate, tvRecordingDuration, tvRecordingId, tvRemarkInfo,
          tvStartTime, tvType, tvVocabulary);
    }
    // id still holds the lookup that broke out, so getResourceName turns it into a full name such
    // as package:id/tv_vocabulary, pointing the message at the exact layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
