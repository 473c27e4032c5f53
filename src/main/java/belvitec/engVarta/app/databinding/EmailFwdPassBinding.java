/*
 * Binds the email_fwd_pass layout, a LinearLayout root holding a submit Button, an EditText and a
 * cancel TextView, to typed fields. inflate creates the views and hands the root to bind. bind
 * looks up the three children in order and either constructs the binding or throws
 * NullPointerException naming the first missing id.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class EmailFwdPassBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button btnSubmit;

    public final EditText etEmail;

    public final TextView tvCancel;

    private EmailFwdPassBinding(LinearLayout rootView, Button btnSubmit, EditText etEmail,
            TextView tvCancel) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etEmail = etEmail;
        this.tvCancel = tvCancel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EmailFwdPassBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the result is this layout's root. The root is then added
     * to parent only if attachToParent is true, which throws on a null parent.
     */
    public static EmailFwdPassBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.email_fwd_pass, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmailFwdPassBinding bind(View rootView) {
        // Any missing required view breaks out with its id for the error message.
        int id;
        // id is updated before each lookup, so a break leaves it on the failing child. If et_email
        // is absent, et_email is reported and tv_cancel is never checked.
        missingId: {
            id = R.id.btn_submit;
            Button btnSubmit = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.et_email;
            EditText etEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; any other root type fails here with
            // ClassCastException.
            return new EmailFwdPassBinding((LinearLayout) rootView, btnSubmit, etEmail, tvCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
