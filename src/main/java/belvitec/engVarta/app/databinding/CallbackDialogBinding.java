/*
 * Inflates or binds the callback_dialog layout and holds two buttons, a spinner and two text views
 * from it in final fields. Both inflate overloads pass the new root to bind, which alone calls the
 * private constructor and throws if any of the five views is missing.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class CallbackDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view passed to bind.
     */
    private final LinearLayout rootView;
    public final Button btnDone;
    public final Button btnExit;
    public final TextView evDialogMessege;
    public final Spinner spinnerTime;
    public final TextView tvTitle;

    public static CallbackDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CallbackDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with false returns the layout itself rather than the parent, so bind can
        // search it; attaching happens afterwards only when asked.
        View root = layoutInflater.inflate(R.layout.callback_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private CallbackDialogBinding(LinearLayout rootView, Button btnDone, Button btnExit, TextView evDialogMessege, Spinner spinnerTime, TextView tvTitle) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.btnExit = btnExit;
        this.evDialogMessege = evDialogMessege;
        this.spinnerTime = spinnerTime;
        this.tvTitle = tvTitle;
    }

    public static CallbackDialogBinding bind(View view) {
        // Lookups run in this order, and id holds the current one, so when btn_done is found but
        // btn_exit is not, the message names btn_exit.
        int id = R.id.btn_done;
        Button btnDone = (Button) ViewBindings.findChildViewById(view, id);
        if (btnDone != null) {
            id = R.id.btn_exit;
            Button btnExit = (Button) ViewBindings.findChildViewById(view, id);
            if (btnExit != null) {
                id = R.id.ev_dialog_messege;
                TextView evDialogMessege = (TextView) ViewBindings.findChildViewById(view, id);
                if (evDialogMessege != null) {
                    id = R.id.spinner_time;
                    Spinner spinnerTime = (Spinner) ViewBindings.findChildViewById(view, id);
                    if (spinnerTime != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvTitle != null) {
                            // The root must be a LinearLayout or this cast throws
                            // ClassCastException.
                            return new CallbackDialogBinding((LinearLayout) view, btnDone, btnExit, evDialogMessege, spinnerTime, tvTitle);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the id is turned into its resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
