/*
 * Binds the full_screen_image_dialog_layout layout: a ConstraintLayout root with one required
 * ImageView child under full_screen_image_dialog_img. inflate builds the view tree and bind checks
 * for that child, returning a binding or throwing a NullPointerException that names the missing
 * ID.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import belvitec.engVarta.app.R;

public final class FullScreenImageDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView fullScreenImageDialogImg;

    private FullScreenImageDialogLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView fullScreenImageDialogImg) {
        this.rootView = rootView;
        this.fullScreenImageDialogImg = fullScreenImageDialogImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FullScreenImageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout parameters during inflation. Attaching happens afterwards
     * through addView, which needs a non-null parent whenever attachToParent is true.
     */
    @NonNull
    public static FullScreenImageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.full_screen_image_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FullScreenImageDialogLayoutBinding bind(@NonNull View rootView) {
        // There is a single lookup, so whenever the error path runs, id can only hold
        // R.id.full_screen_image_dialog_img.
        int id;
        missingId: {
            id = R.id.full_screen_image_dialog_img;
            ImageView fullScreenImageDialogImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fullScreenImageDialogImg == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here, after the child check; a root of another
            // type raises ClassCastException instead of the missing-view message.
            return new FullScreenImageDialogLayoutBinding((ConstraintLayout) rootView,
                    fullScreenImageDialogImg);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
