/*
 * Wraps the dialog_validity_breakup layout, a ConstraintLayout root with a done Button, a
 * RecyclerView and a plain View, as typed fields. inflate builds the view tree and hands it to
 * bind. Only bind checks that all three children exist and constructs the binding; otherwise it
 * throws NullPointerException naming the first id it could not find.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public final class DialogValidityBreakupBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button doneDialog;

    public final RecyclerView validityBreakupRecycler;

    /**
     * Kept as a plain View because bind does not cast it, so any view type under the view3 id is
     * accepted.
     */
    public final View view3;

    private DialogValidityBreakupBinding(ConstraintLayout rootView, Button doneDialog,
            RecyclerView validityBreakupRecycler, View view3) {
        this.rootView = rootView;
        this.doneDialog = doneDialog;
        this.validityBreakupRecycler = validityBreakupRecycler;
        this.view3 = view3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogValidityBreakupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always uses attachToRoot false, so inflate returns this layout's root. When
     * attachToParent is true the root is added to parent after inflation, and a null parent then
     * throws.
     */
    public static DialogValidityBreakupBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_validity_breakup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogValidityBreakupBinding bind(View rootView) {
        // Any missing required view breaks out with its id for the error message.
        int id;
        // Each failed lookup leaves this block with id still set to that child's id. The message
        // that follows therefore reports done_dialog, validity_breakup_recycler or view3,
        // whichever missing child is checked first.
        missingId: {
            id = R.id.done_dialog;
            Button doneDialog = (Button) ViewBindings.findChildViewById(rootView, id);
            if (doneDialog == null) {
                break missingId;
            }

            id = R.id.validity_breakup_recycler;
            RecyclerView validityBreakupRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (validityBreakupRecycler == null) {
                break missingId;
            }

            id = R.id.view3;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            return new DialogValidityBreakupBinding((ConstraintLayout) rootView, doneDialog,
                    validityBreakupRecycler, view3);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the error is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
