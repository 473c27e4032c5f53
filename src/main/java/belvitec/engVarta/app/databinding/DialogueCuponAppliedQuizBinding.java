/*
 * Binds the dialogue_cupon_applied_quiz layout by turning the two ImageViews, inner RelativeLayout
 * and three TextViews under a RelativeLayout root into public final fields. Either inflate
 * overload builds the tree and passes its root to bind. bind checks the six children one at a time
 * and constructs the binding only when all of them are found.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class DialogueCuponAppliedQuizBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivClose;

    public final ImageView ivTitle;

    /**
     * The inner RelativeLayout under lay_main, distinct from rootView. The same id is cast to
     * FrameLayout in DialogueResultQuizBinding and DialogueVocabBinding, because each binding
     * reads its own layout.
     */
    public final RelativeLayout layMain;

    public final TextView tvDescription;

    public final TextView tvTitle;

    public final TextView tvYay;

    private DialogueCuponAppliedQuizBinding(RelativeLayout rootView, ImageView ivClose,
            ImageView ivTitle, RelativeLayout layMain, TextView tvDescription, TextView tvTitle,
            TextView tvYay) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivTitle = ivTitle;
        this.layMain = layMain;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.tvYay = tvYay;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attachment.
     */
    public static DialogueCuponAppliedQuizBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * false is always passed to inflate and attachment is done by hand when attachToParent is
     * true, so bind always receives this layout's own root rather than parent.
     */
    public static DialogueCuponAppliedQuizBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialogue_cupon_applied_quiz, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogueCuponAppliedQuizBinding bind(View rootView) {
        // Any missing required view breaks out with its id for the error message.
        int id;
        // There are six lookups in field order, and id is reassigned before each one. If the first
        // four are present and tv_title is missing, id is left at tv_title and tv_yay is never
        // looked up.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.lay_main;
            RelativeLayout layMain = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layMain == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_yay;
            TextView tvYay = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvYay == null) {
                break missingId;
            }

            // Every child passed its null check by this point; a child of the wrong view type
            // would already have failed its cast with ClassCastException.
            return new DialogueCuponAppliedQuizBinding((RelativeLayout) rootView, ivClose, ivTitle,
                    layMain, tvDescription, tvTitle, tvYay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
