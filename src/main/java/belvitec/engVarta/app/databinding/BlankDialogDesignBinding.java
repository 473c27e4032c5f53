/*
 * Binds the blank_dialog_design layout, which holds a recycler list, a progress bar, a container
 * and three text views, to typed references. inflate creates the tree and passes the root to bind.
 * bind finds six views under it in order and builds the holder only if all six exist; otherwise it
 * throws, naming the first missing one.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public final class BlankDialogDesignBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout llPartnerAssignment;

    public final ProgressBar progressBar1;

    public final RecyclerView recyclerView;

    public final TextView tvEmpty;

    public final TextView tvPartnerAssignment;

    public final TextView tvYourAssignment;

    /**
     * A null parent means the root receives no container layout params and stays detached.
     */
    public static BlankDialogDesignBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is never attached during inflation; addView runs afterwards only on request and
     * needs a non-null parent.
     */
    public static BlankDialogDesignBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.blank_dialog_design, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private constructor; bind is the only caller, so each field points at a view found in the
     * same tree.
     */
    private BlankDialogDesignBinding(LinearLayout rootView, LinearLayout llPartnerAssignment, ProgressBar progressBar1, RecyclerView recyclerView, TextView tvEmpty, TextView tvPartnerAssignment, TextView tvYourAssignment) {
        this.rootView = rootView;
        this.llPartnerAssignment = llPartnerAssignment;
        this.progressBar1 = progressBar1;
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
        this.tvPartnerAssignment = tvPartnerAssignment;
        this.tvYourAssignment = tvYourAssignment;
    }

    /**
     * Six lookups in fixed order, each guarded by the one before. Example: if
     * ll_partner_assignment and progressBar1 exist but recyclerView does not, id is left as
     * R.id.recyclerView and the remaining three views are not searched.
     */
    public static BlankDialogDesignBinding bind(View view) {
        int id = R.id.ll_partner_assignment;
        LinearLayout llPartnerAssignment = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (llPartnerAssignment != null) {
            id = R.id.progressBar1;
            ProgressBar progressBar1 = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar1 != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.tv_empty;
                    TextView tvEmpty = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvEmpty != null) {
                        id = R.id.tv_partner_assignment;
                        TextView tvPartnerAssignment = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvPartnerAssignment != null) {
                            id = R.id.tv_your_assignment;
                            TextView tvYourAssignment = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tvYourAssignment != null) {
                                return new BlankDialogDesignBinding((LinearLayout) view, llPartnerAssignment, progressBar1, recyclerView, tvEmpty, tvPartnerAssignment, tvYourAssignment);
                            }
                        }
                    }
                }
            }
        }
        // The exception message carries the resource name of the view that was missing, not its
        // numeric id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
