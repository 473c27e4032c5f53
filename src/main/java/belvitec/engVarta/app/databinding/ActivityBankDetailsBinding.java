/*
 * Binds the activity_bank_details layout: bank form fields, three buttons, a status text and an
 * image, all inside a SwipeRefreshLayout that is also the root. Both inflate overloads end in
 * bind. bind looks up eleven required children by id in a fixed order and builds the binding
 * through the private constructor only when every one is found. The first absent id stops binding
 * with a NullPointerException that names it. The refresh layout is never looked up, so it can
 * never be the id reported.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import belvitec.engVarta.app.R;

public final class ActivityBankDetailsBinding implements ViewBinding {
    @NonNull
    public final Button btnSave;
    @NonNull
    public final Button btnUpload;
    @NonNull
    public final Button btnView;
    @NonNull
    public final EditText etAccountNum;
    @NonNull
    public final EditText etBankAddress;
    @NonNull
    public final EditText etBankName;
    @NonNull
    public final EditText etIfsc;
    @NonNull
    public final EditText etName;
    @NonNull
    public final TextView idNewBankHolderName;
    @NonNull
    public final ImageView imgBankDetail;
    /**
     * The same object as swipetorefresh, because bind passes one cast view to both constructor
     * parameters; a listener set through either field acts on the one layout.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;
    @NonNull
    public final TextView tvPendingBankStatus;
    /**
     * A public alias of the root for callers that use the refresh layout directly; getRoot already
     * returns the same SwipeRefreshLayout.
     */
    @NonNull
    public final SwipeRefreshLayout swipetorefresh;

    @NonNull
    public static ActivityBankDetailsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and leaves the root unattached for the caller to place.
        return ActivityBankDetailsBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityBankDetailsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // attachToRoot stays false so that inflate returns the layout's own root, which bind casts
        // to SwipeRefreshLayout; with true the parent would come back instead. When bl is true the
        // view is added afterwards, and viewGroup must then be non-null.
        View view = layoutInflater.inflate(R.layout.activity_bank_details, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return ActivityBankDetailsBinding.bind(view);
    }

    @NonNull
    @Override
    public SwipeRefreshLayout getRoot() {
        return this.rootView;
    }

    /**
     * Receives the root twice, first as rootView and later as swipeRefreshLayout2, and stores
     * both; the other parameters follow the order of the checks in bind.
     */
    private ActivityBankDetailsBinding(@NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Button button, @NonNull Button button2, @NonNull Button button3, @NonNull EditText editText, @NonNull EditText editText2, @NonNull EditText editText3, @NonNull EditText editText4, @NonNull EditText editText5, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull SwipeRefreshLayout swipeRefreshLayout2, @NonNull TextView textView2) {
        this.rootView = swipeRefreshLayout;
        this.btnSave = button;
        this.btnUpload = button2;
        this.btnView = button3;
        this.etAccountNum = editText;
        this.etBankAddress = editText2;
        this.etBankName = editText3;
        this.etIfsc = editText4;
        this.etName = editText5;
        this.idNewBankHolderName = textView;
        this.imgBankDetail = imageView;
        this.swipetorefresh = swipeRefreshLayout2;
        this.tvPendingBankStatus = textView2;
    }

    @NonNull
    public static ActivityBankDetailsBinding bind(@NonNull View view) {
        // Each step sets n to the id it is about to look up, so after a failed check n is that id
        // and the final exception can name it. Example: with the three buttons present but
        // et_Account_num absent, n ends at et_Account_num and the remaining lookups never run.
        int n = R.id.btn_save;
        Button button = (Button) ViewBindings.findChildViewById(view, n);
        if (button != null) {
            n = R.id.btn_upload;
            Button button2 = (Button) ViewBindings.findChildViewById(view, n);
            if (button2 != null) {
                n = R.id.btn_view;
                Button button3 = (Button) ViewBindings.findChildViewById(view, n);
                if (button3 != null) {
                    n = R.id.et_Account_num;
                    EditText editText = (EditText) ViewBindings.findChildViewById(view, n);
                    if (editText != null) {
                        n = R.id.et_bank_address;
                        EditText editText2 = (EditText) ViewBindings.findChildViewById(view, n);
                        if (editText2 != null) {
                            n = R.id.et_bank_name;
                            EditText editText3 = (EditText) ViewBindings.findChildViewById(view, n);
                            if (editText3 != null) {
                                n = R.id.et_ifsc;
                                EditText editText4 = (EditText) ViewBindings.findChildViewById(view, n);
                                if (editText4 != null) {
                                    n = R.id.et_name;
                                    EditText editText5 = (EditText) ViewBindings.findChildViewById(view, n);
                                    if (editText5 != null) {
                                        n = R.id.id_new_bank_holder_name;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, n);
                                        if (textView != null) {
                                            n = R.id.img_bank_detail;
                                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, n);
                                            if (imageView != null) {
                                                // The root view doubles as the swipe-to-refresh layout
                                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
                                                // The last lookup; a missing tv_pending_bank_status
                                                // is reported even though every view before it was
                                                // found.
                                                n = R.id.tv_pending_bank_status;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, n);
                                                if (textView2 != null) {
                                                    return new ActivityBankDetailsBinding(swipeRefreshLayout, button, button2, button3, editText, editText2, editText3, editText4, editText5, textView, imageView, swipeRefreshLayout, textView2);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports only the first missing id. The root cast above fails with ClassCastException
        // instead if the top view is not a SwipeRefreshLayout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }
}
