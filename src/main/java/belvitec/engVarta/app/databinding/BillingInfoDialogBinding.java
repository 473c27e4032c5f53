/*
 * Binds the billing_info_dialog layout, with two buttons, five text inputs and a title, to typed
 * references held in one immutable object. inflate creates the tree and passes its root to bind.
 * bind looks each view up under that root in a fixed order and fails on the first one that is
 * absent, and getRoot hands back the same root view it was given.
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

public final class BillingInfoDialogBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button btnExit;

    public final Button btnForgetPasswordDone;

    public final EditText etCity;

    public final EditText etCountry;

    public final EditText etState;

    public final EditText etStreetAddress;

    public final EditText etZipCode;

    public final TextView tvTitle;

    /**
     * Passes a null parent, so the root is created without layout params from any container and is
     * not attached.
     */
    public static BillingInfoDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BillingInfoDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the order fixed: the root is built detached,
        // addView attaches it only on request and needs a non-null parent, and bind then sees the
        // same root either way.
        View root = inflater.inflate(R.layout.billing_info_dialog, parent, false);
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
     * Private: instances come only from bind, so every field is set once and none is null.
     */
    private BillingInfoDialogBinding(LinearLayout rootView, Button btnExit, Button btnForgetPasswordDone, EditText etCity, EditText etCountry, EditText etState, EditText etStreetAddress, EditText etZipCode, TextView tvTitle) {
        this.rootView = rootView;
        this.btnExit = btnExit;
        this.btnForgetPasswordDone = btnForgetPasswordDone;
        this.etCity = etCity;
        this.etCountry = etCountry;
        this.etState = etState;
        this.etStreetAddress = etStreetAddress;
        this.etZipCode = etZipCode;
        this.tvTitle = tvTitle;
    }

    /**
     * Each lookup is nested inside the previous check, so the first missing view ends the search
     * and later ones are never looked up. Example: with both buttons and etCity present but
     * et_country absent, id is R.id.et_country when control falls out of the nesting.
     */
    public static BillingInfoDialogBinding bind(View view) {
        int id = R.id.btn_exit;
        Button btnExit = (Button) ViewBindings.findChildViewById(view, id);
        if (btnExit != null) {
            id = R.id.btn_forget_password_done;
            Button btnForgetPasswordDone = (Button) ViewBindings.findChildViewById(view, id);
            if (btnForgetPasswordDone != null) {
                id = R.id.et_City;
                EditText etCity = (EditText) ViewBindings.findChildViewById(view, id);
                if (etCity != null) {
                    id = R.id.et_country;
                    EditText etCountry = (EditText) ViewBindings.findChildViewById(view, id);
                    if (etCountry != null) {
                        id = R.id.et_state;
                        EditText etState = (EditText) ViewBindings.findChildViewById(view, id);
                        if (etState != null) {
                            id = R.id.et_street_address;
                            EditText etStreetAddress = (EditText) ViewBindings.findChildViewById(view, id);
                            if (etStreetAddress != null) {
                                id = R.id.et_zip_code;
                                EditText etZipCode = (EditText) ViewBindings.findChildViewById(view, id);
                                if (etZipCode != null) {
                                    id = R.id.tv_title;
                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (tvTitle != null) {
                                        // The cast requires the layout's root to be a
                                        // LinearLayout; another root type throws
                                        // ClassCastException rather than the missing-view error.
                                        return new BillingInfoDialogBinding((LinearLayout) view, btnExit, btnForgetPasswordDone, etCity, etCountry, etState, etStreetAddress, etZipCode, tvTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
