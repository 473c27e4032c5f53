/*
 * Binds the views of the form_upload_recordings layout into one object with typed, final fields,
 * so callers reach each widget without repeated lookups. A caller either inflates the layout
 * through one of the inflate methods, which both end in bind, or hands an already inflated root
 * straight to bind. bind resolves each required child id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding has every field
 * non-null. The root must be a RelativeLayout, because it is cast to one and also serves as the
 * swipetorefresh field.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class FormUploadRecordingsBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and handed out through getRoot, which narrows the
     * return type to RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final Chronometer chronometerTimer;

    public final ImageView imageViewPlay;

    public final ImageView imageViewReRecord;

    public final ImageView imageViewRecord;

    public final ImageView imageViewStop;

    public final ImageView ivCancel;

    public final LinearLayout linearLayoutRecorder;

    public final LinearLayout llCancelView;

    public final LinearLayout llPlayCancel;

    public final LinearLayout llPlayView;

    public final LinearLayout llReRecord;

    public final LinearLayout llStop;

    public final LinearLayout llUploadRecording;

    public final TextView recordingButtonTitle;

    /**
     * Same object as the root view: bind fills it by casting the root rather than searching for a
     * child, so it is never reported missing.
     */
    public final RelativeLayout swipetorefresh;

    public final TextView textStatus;

    public final TextView tvRecordingText;

    /**
     * Private, so instances come only from bind, which passes views already checked for null in
     * this order; swapping two same-typed arguments, such as the four plain ImageViews, would
     * compile but wire fields to the wrong widgets.
     */
    private FormUploadRecordingsBinding(RelativeLayout rootView, Chronometer chronometerTimer,
            ImageView imageViewPlay, ImageView imageViewReRecord, ImageView imageViewRecord,
            ImageView imageViewStop, ImageView ivCancel, LinearLayout linearLayoutRecorder,
            LinearLayout llCancelView, LinearLayout llPlayCancel, LinearLayout llPlayView,
            LinearLayout llReRecord, LinearLayout llStop, LinearLayout llUploadRecording,
            TextView recordingButtonTitle, RelativeLayout swipetorefresh, TextView textStatus,
            TextView tvRecordingText) {
        this.rootView = rootView;
        this.chronometerTimer = chronometerTimer;
        this.imageViewPlay = imageViewPlay;
        this.imageViewReRecord = imageViewReRecord;
        this.imageViewRecord = imageViewRecord;
        this.imageViewStop = imageViewStop;
        this.ivCancel = ivCancel;
        this.linearLayoutRecorder = linearLayoutRecorder;
        this.llCancelView = llCancelView;
        this.llPlayCancel = llPlayCancel;
        this.llPlayView = llPlayView;
        this.llReRecord = llReRecord;
        this.llStop = llStop;
        this.llUploadRecording = llUploadRecording;
        this.recordingButtonTitle = recordingButtonTitle;
        this.swipetorefresh = swipetorefresh;
        this.textStatus = textStatus;
        this.tvRecordingText = tvRecordingText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached until the caller adds it somewhere.
     */
    public static FormUploadRecordingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FormUploadRecordingsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while the literal
        // false keeps it unattached here; attaching is left to the explicit addView below, which
        // throws a NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.form_upload_recordings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is already added to parent before bind runs, so a missing id still throws after
        // the parent has changed.
        return bind(root);
    }

    /**
     * Each lookup that returns null breaks out of the labeled block with id still holding that
     * view's id; if both imageViewPlay and textStatus are absent, only imageViewPlay's id is
     * reported because it is checked first.
     */
    public static FormUploadRecordingsBinding bind(View rootView) {
        // The id of the first missing view is kept for the error message.
        int id;
        missingId: {
            id = R.id.chronometerTimer;
            // Each cast assumes the layout gives this id a compatible widget type; a mismatch
            // raises ClassCastException here instead of the missing-view error.
            Chronometer chronometerTimer = (Chronometer) ViewBindings.findChildViewById(rootView, id);
            if (chronometerTimer == null) {
                break missingId;
            }

            id = R.id.imageViewPlay;
            ImageView imageViewPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewPlay == null) {
                break missingId;
            }

            id = R.id.imageView_ReRecord;
            ImageView imageViewReRecord = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewReRecord == null) {
                break missingId;
            }

            id = R.id.imageViewRecord;
            ImageView imageViewRecord = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewRecord == null) {
                break missingId;
            }

            id = R.id.imageViewStop;
            ImageView imageViewStop = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewStop == null) {
                break missingId;
            }

            id = R.id.iv_cancel;
            ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.linearLayoutRecorder;
            LinearLayout linearLayoutRecorder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutRecorder == null) {
                break missingId;
            }

            id = R.id.ll_cancel_view;
            LinearLayout llCancelView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCancelView == null) {
                break missingId;
            }

            id = R.id.ll_play_cancel;
            LinearLayout llPlayCancel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPlayCancel == null) {
                break missingId;
            }

            id = R.id.ll_play_view;
            LinearLayout llPlayView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPlayView == null) {
                break missingId;
            }

            id = R.id.ll_re_record;
            LinearLayout llReRecord = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llReRecord == null) {
                break missingId;
            }

            id = R.id.ll_stop;
            LinearLayout llStop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llStop == null) {
                break missingId;
            }

            id = R.id.ll_Upload_Recording;
            LinearLayout llUploadRecording = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llUploadRecording == null) {
                break missingId;
            }

            id = R.id.recording_button_title;
            TextView recordingButtonTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (recordingButtonTitle == null) {
                break missingId;
            }

            // Uses the root itself with no lookup, so this step cannot break out; a root that is
            // not a RelativeLayout fails here with ClassCastException.
            RelativeLayout swipetorefresh = (RelativeLayout) rootView;

            id = R.id.text_status;
            TextView textStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textStatus == null) {
                break missingId;
            }

            id = R.id.tv_recording_text;
            TextView tvRecordingText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRecordingText == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root is passed twice, once as rootView
            // and once as swipetorefresh.
            return new FormUploadRecordingsBinding((RelativeLayout) rootView, chronometerTimer,
                    imageViewPlay, imageViewReRecord, imageViewRecord, imageViewStop, ivCancel,
                    linearLayoutRecorder, llCancelView, llPlayCancel, llPlayView, llReRecord, llStop,
                    llUploadRecording, recordingButtonTitle, swipetorefresh, textStatus,
                    tvRecordingText);
        }
        // Runs only after a break; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
