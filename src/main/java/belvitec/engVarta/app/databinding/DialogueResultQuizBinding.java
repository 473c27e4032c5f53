/*
 * Wraps the dialogue_result_quiz layout: under a RelativeLayout root, a close ImageView, a
 * FrameLayout and three TextViews become typed fields. inflate builds the tree and calls bind.
 * bind is the single place where the presence of the five children is checked, and it throws
 * NullPointerException with the resource name of the first missing one.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class DialogueResultQuizBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView imageViewClose;

    /**
     * Typed as FrameLayout here, although lay_main is a RelativeLayout in
     * DialogueCuponAppliedQuizBinding; the cast in bind follows this layout.
     */
    public final FrameLayout layMain;

    public final TextView tvQuizNo;

    public final TextView tvTotalAnswer;

    public final TextView tvTotalCorrectAnswer;

    private DialogueResultQuizBinding(RelativeLayout rootView, ImageView imageViewClose,
            FrameLayout layMain, TextView tvQuizNo, TextView tvTotalAnswer,
            TextView tvTotalCorrectAnswer) {
        this.rootView = rootView;
        this.imageViewClose = imageViewClose;
        this.layMain = layMain;
        this.tvQuizNo = tvQuizNo;
        this.tvTotalAnswer = tvTotalAnswer;
        this.tvTotalCorrectAnswer = tvTotalCorrectAnswer;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, so nothing is added to any container.
     */
    public static DialogueResultQuizBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogueResultQuizBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes the returned View this layout's root, which bind
        // needs to cast; a given parent only supplies layout params until addView runs.
        View root = inflater.inflate(R.layout.dialogue_result_quiz, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogueResultQuizBinding bind(View rootView) {
        // Any missing required view breaks out with its id for the error message.
        int id;
        // A null result at any step jumps past the return with id left on that step. If only
        // tv_total_answer is absent, id is tv_total_answer and tv_total_correct_answer is never
        // looked up.
        missingId: {
            id = R.id.imageView_close;
            ImageView imageViewClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewClose == null) {
                break missingId;
            }

            id = R.id.lay_main;
            FrameLayout layMain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layMain == null) {
                break missingId;
            }

            id = R.id.tv_quiz_no;
            TextView tvQuizNo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvQuizNo == null) {
                break missingId;
            }

            id = R.id.tv_total_answer;
            TextView tvTotalAnswer = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTotalAnswer == null) {
                break missingId;
            }

            id = R.id.tv_total_correct_answer;
            TextView tvTotalCorrectAnswer = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTotalCorrectAnswer == null) {
                break missingId;
            }

            return new DialogueResultQuizBinding((RelativeLayout) rootView, imageViewClose, layMain,
                    tvQuizNo, tvTotalAnswer, tvTotalCorrectAnswer);
        }
        // getResourceName maps the int id to a package:type/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
