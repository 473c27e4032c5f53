/*
 * Holds typed references to the four child views of the fragment_vocabulary_week layout, whose
 * root is a FrameLayout. Both inflate overloads inflate that layout and pass its root to bind,
 * which looks up color_schema, iv_bottom, iv_upper and rc_week in that order. It builds the
 * binding only when all four exist and otherwise throws a NullPointerException naming the first ID
 * it could not find.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public final class FragmentVocabularyWeekBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout colorSchema;

    @NonNull
    public final ImageView ivBottom;

    @NonNull
    public final ImageView ivUpper;

    /**
     * bind casts the view under rc_week to the androidx RecyclerView class; this binding only
     * exposes it and sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rcWeek;

    private FragmentVocabularyWeekBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout colorSchema, @NonNull ImageView ivBottom, @NonNull ImageView ivUpper,
            @NonNull RecyclerView rcWeek) {
        this.rootView = rootView;
        this.colorSchema = colorSchema;
        this.ivBottom = ivBottom;
        this.ivUpper = ivUpper;
        this.rcWeek = rcWeek;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVocabularyWeekBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with parent only derives layout parameters, and the actual attaching is the
     * addView below. That call throws NullPointerException if attachToParent is true while parent
     * is null.
     */
    @NonNull
    public static FragmentVocabularyWeekBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_vocabulary_week, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVocabularyWeekBinding bind(@NonNull View rootView) {
        // Every child view is required; the first missing ID is reported.
        int id;
        // The first missing ID stops the lookups. For example, with iv_upper absent, id is left as
        // R.id.iv_upper, and rc_week is never searched.
        missingId: {
            id = R.id.color_schema;
            LinearLayout colorSchema = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (colorSchema == null) {
                break missingId;
            }

            id = R.id.iv_bottom;
            ImageView ivBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBottom == null) {
                break missingId;
            }

            id = R.id.iv_upper;
            ImageView ivUpper = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUpper == null) {
                break missingId;
            }

            id = R.id.rc_week;
            RecyclerView rcWeek = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcWeek == null) {
                break missingId;
            }

            // The FrameLayout cast on the root comes only after all four children are found, so a
            // wrong root type shows up as ClassCastException rather than a missing-view error.
            return new FragmentVocabularyWeekBinding((FrameLayout) rootView, colorSchema, ivBottom, ivUpper,
                    rcWeek);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
