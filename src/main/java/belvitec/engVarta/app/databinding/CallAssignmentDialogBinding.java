/*
 * Binds the call_assignment_dialog layout, with a recycler list, an image and three text views
 * under a LinearLayout root, to typed references. inflate creates the tree and bind gathers the
 * five views into an immutable holder, throwing if any is missing.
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

import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public final class CallAssignmentDialogBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public final ImageView tvClose;

    public final TextView tvEmpty;

    public final TextView tvTitle;

    public final TextView videoCustomerAssignment;

    /**
     * A null parent leaves the root detached and without container layout params.
     */
    public static CallAssignmentDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated detached; addView attaches it afterwards only on request,
     * which needs a non-null parent.
     */
    public static CallAssignmentDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.call_assignment_dialog, parent, false);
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
     * Private, so instances exist only through bind, with every view found.
     */
    private CallAssignmentDialogBinding(LinearLayout rootView, RecyclerView recyclerView, ImageView tvClose, TextView tvEmpty, TextView tvTitle, TextView videoCustomerAssignment) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvClose = tvClose;
        this.tvEmpty = tvEmpty;
        this.tvTitle = tvTitle;
        this.videoCustomerAssignment = videoCustomerAssignment;
    }

    /**
     * Order is recyclerView, tv_close, tv_empty, tv_title, video_customer_assignment; the first
     * null ends the search. Example: if only video_customer_assignment is missing, the four
     * earlier views are found and id equals R.id.video_customer_assignment at the throw.
     */
    public static CallAssignmentDialogBinding bind(View view) {
        int id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.tv_close;
            ImageView tvClose = (ImageView) ViewBindings.findChildViewById(view, id);
            if (tvClose != null) {
                id = R.id.tv_empty;
                TextView tvEmpty = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvEmpty != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvTitle != null) {
                        id = R.id.video_customer_assignment;
                        TextView videoCustomerAssignment = (TextView) ViewBindings.findChildViewById(view, id);
                        if (videoCustomerAssignment != null) {
                            // The cast needs a LinearLayout root; any other root type throws
                            // ClassCastException here.
                            return new CallAssignmentDialogBinding((LinearLayout) view, recyclerView, tvClose, tvEmpty, tvTitle, videoCustomerAssignment);
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; the message carries the missing view's
        // resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
