/*
 * Binds the goal_selection_wizard layout, whose ConstraintLayout root also serves as the
 * cvGoalSelection field, so getRoot and cvGoalSelection return the same object. bind casts the
 * root once, then looks up ivRadio, ll and tvSelectionWizard by ID in that order. It passes the
 * cast root twice to the private constructor, or throws a NullPointerException naming the first
 * missing child.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import belvitec.engVarta.app.R;

public final class GoalSelectionWizardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; it is never looked up by ID, so no missing-view message can name
     * it.
     */
    @NonNull
    public final ConstraintLayout cvGoalSelection;

    @NonNull
    public final ImageView ivRadio;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final TextView tvSelectionWizard;

    private GoalSelectionWizardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cvGoalSelection, @NonNull ImageView ivRadio,
            @NonNull LinearLayout ll, @NonNull TextView tvSelectionWizard) {
        this.rootView = rootView;
        this.cvGoalSelection = cvGoalSelection;
        this.ivRadio = ivRadio;
        this.ll = ll;
        this.tvSelectionWizard = tvSelectionWizard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoalSelectionWizardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoalSelectionWizardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.goal_selection_wizard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoalSelectionWizardBinding bind(@NonNull View rootView) {
        // The root view itself serves as cvGoalSelection.
        ConstraintLayout cvGoalSelection = (ConstraintLayout) rootView;

        // The root cast happens before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException before any child is checked, unlike the other bindings here, which
        // cast the root last.
        int id;
        missingId: {
            // These IDs are written in camelCase (ivRadio, tvSelectionWizard) or as ll, and the
            // missing-view message shows them exactly so.
            id = R.id.ivRadio;
            ImageView ivRadio = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRadio == null) {
                break missingId;
            }

            id = R.id.ll;
            LinearLayout ll = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (ll == null) {
                break missingId;
            }

            id = R.id.tvSelectionWizard;
            TextView tvSelectionWizard = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelectionWizard == null) {
                break missingId;
            }

            // The same cast root fills both the rootView and the cvGoalSelection parameters.
            return new GoalSelectionWizardBinding(cvGoalSelection, cvGoalSelection, ivRadio, ll,
                    tvSelectionWizard);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
