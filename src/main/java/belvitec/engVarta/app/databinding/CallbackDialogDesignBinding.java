/*
 * Inflates or binds the callback_dialog_design layout and keeps three buttons and two text views
 * from it in final fields. Both inflate overloads pass the new root to bind, the only caller of
 * the private constructor, which throws at the first of the five ids it cannot find. Its fields
 * match CallbackDialogDesign2Binding, but it reads a different layout.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class CallbackDialogDesignBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view given to bind.
     */
    private final LinearLayout rootView;
    public final Button btnExit;
    public final Button btnMedium;
    public final Button btnPositive;
    public final TextView evDialogMessege;
    public final TextView tvTitle;

    public static CallbackDialogDesignBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CallbackDialogDesignBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false returns the inflated layout rather than the parent; attaching is done by
        // hand below so bind still gets the layout root.
        View root = layoutInflater.inflate(R.layout.callback_dialog_design, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private CallbackDialogDesignBinding(LinearLayout rootView, Button btnExit, Button btnMedium, Button btnPositive, TextView evDialogMessege, TextView tvTitle) {
        this.rootView = rootView;
        this.btnExit = btnExit;
        this.btnMedium = btnMedium;
        this.btnPositive = btnPositive;
        this.evDialogMessege = evDialogMessege;
        this.tvTitle = tvTitle;
    }

    public static CallbackDialogDesignBinding bind(View view) {
        // id holds the lookup in progress; if ev_dialog_messege is absent after the three buttons
        // were found, the message names ev_dialog_messege.
        int id = R.id.btn_exit;
        Button btnExit = (Button) ViewBindings.findChildViewById(view, id);
        if (btnExit != null) {
            id = R.id.btn_medium;
            Button btnMedium = (Button) ViewBindings.findChildViewById(view, id);
            if (btnMedium != null) {
                id = R.id.btn_positive;
                Button btnPositive = (Button) ViewBindings.findChildViewById(view, id);
                if (btnPositive != null) {
                    id = R.id.ev_dialog_messege;
                    TextView evDialogMessege = (TextView) ViewBindings.findChildViewById(view, id);
                    if (evDialogMessege != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvTitle != null) {
                            // The root has to be a LinearLayout or this cast throws
                            // ClassCastException.
                            return new CallbackDialogDesignBinding((LinearLayout) view, btnExit, btnMedium, btnPositive, evDialogMessege, tvTitle);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the id becomes a resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
