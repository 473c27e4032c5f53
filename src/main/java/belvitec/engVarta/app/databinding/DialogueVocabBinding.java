/*
 * Binds the dialogue_vocab layout, turning the two TextViews, close ImageView and FrameLayout
 * under a RelativeLayout root into public fields. Both inflate overloads lead into bind. bind
 * finds the four children in order and either returns a binding with all of them set or throws
 * NullPointerException naming the first absent id.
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

public final class DialogueVocabBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView bravoBody;

    /**
     * Uses the same imageView_close id as DialogueResultQuizBinding; each binding searches only
     * under its own root, so the two do not clash.
     */
    public final ImageView imageViewClose;

    public final FrameLayout layMain;

    public final TextView tvGotoTodashboard;

    private DialogueVocabBinding(RelativeLayout rootView, TextView bravoBody,
            ImageView imageViewClose, FrameLayout layMain, TextView tvGotoTodashboard) {
        this.rootView = rootView;
        this.bravoBody = bravoBody;
        this.imageViewClose = imageViewClose;
        this.layMain = layMain;
        this.tvGotoTodashboard = tvGotoTodashboard;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DialogueVocabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since the view is attached with parent.addView
     * after inflation.
     */
    public static DialogueVocabBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialogue_vocab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogueVocabBinding bind(View rootView) {
        // Any missing required view breaks out with its id for the error message.
        int id;
        // bravo_body is checked first and tv_goto_todashboard last, so a layout missing several
        // children reports the earliest one in this sequence.
        missingId: {
            id = R.id.bravo_body;
            TextView bravoBody = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bravoBody == null) {
                break missingId;
            }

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

            id = R.id.tv_goto_todashboard;
            TextView tvGotoTodashboard = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGotoTodashboard == null) {
                break missingId;
            }

            // Reached only with all four children non-null; the root must be a RelativeLayout or
            // this cast throws.
            return new DialogueVocabBinding((RelativeLayout) rootView, bravoBody, imageViewClose,
                    layMain, tvGotoTodashboard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
