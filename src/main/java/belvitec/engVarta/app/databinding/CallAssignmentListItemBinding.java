/*
 * Binds the call_assignment_list_item layout to typed references: a LinearLayout root, two
 * relative containers, two more linear containers, four text views and a button. inflate builds
 * the tree detached and hands the root to bind, which finds nine views under it in a fixed order
 * and stores them in one immutable holder. The root fills two fields, so getRoot and
 * llCallerAssignmentItem return the same object, and any change made through one shows through the
 * other.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class CallAssignmentListItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout callAssignmentActions;

    /**
     * Not found by lookup: it holds the root view itself, the same reference as rootView.
     */
    public final LinearLayout llCallerAssignmentItem;

    public final RelativeLayout llCancel;

    public final RelativeLayout llMarkAsDone;

    public final LinearLayout llWalletHeader;

    public final TextView tvCancel;

    public final TextView tvContent;

    public final TextView tvDate;

    public final TextView tvMarkAsDone;

    public final Button viewPracticeResultBtn;

    /**
     * Null parent: the root is created detached and gets no layout params from a container.
     */
    public static CallAssignmentListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attachment happens only after detached inflation; attachToParent true requires a non-null
     * parent.
     */
    public static CallAssignmentListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.call_assignment_list_item, parent, false);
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
     * Receives the root twice, as rootView and as llCallerAssignmentItem; bind is the only caller,
     * so the two always match.
     */
    private CallAssignmentListItemBinding(LinearLayout rootView, LinearLayout callAssignmentActions, LinearLayout llCallerAssignmentItem, RelativeLayout llCancel, RelativeLayout llMarkAsDone, LinearLayout llWalletHeader, TextView tvCancel, TextView tvContent, TextView tvDate, TextView tvMarkAsDone, Button viewPracticeResultBtn) {
        this.rootView = rootView;
        this.callAssignmentActions = callAssignmentActions;
        this.llCallerAssignmentItem = llCallerAssignmentItem;
        this.llCancel = llCancel;
        this.llMarkAsDone = llMarkAsDone;
        this.llWalletHeader = llWalletHeader;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvMarkAsDone = tvMarkAsDone;
        this.viewPracticeResultBtn = viewPracticeResultBtn;
    }

    /**
     * Nine lookups in order; id is updated before each one so the throw names the first missing
     * view. The root cast sits between the first and second lookups, so a root that is not a
     * LinearLayout throws ClassCastException only after call_assignment_actions has been found.
     */
    public static CallAssignmentListItemBinding bind(View view) {
        int id = R.id.call_assignment_actions;
        LinearLayout callAssignmentActions = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (callAssignmentActions != null) {
            // The root layout doubles as the item container.
            LinearLayout llCallerAssignmentItem = (LinearLayout) view;
            id = R.id.ll_cancel;
            RelativeLayout llCancel = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (llCancel != null) {
                id = R.id.ll_mark_as_done;
                RelativeLayout llMarkAsDone = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                if (llMarkAsDone != null) {
                    // Example: if call_assignment_actions, ll_cancel and ll_mark_as_done are found
                    // but ll_wallet_header is not, id stays R.id.ll_wallet_header and the five
                    // later views are never searched.
                    id = R.id.ll_wallet_header;
                    LinearLayout llWalletHeader = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (llWalletHeader != null) {
                        id = R.id.tv_cancel;
                        TextView tvCancel = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvCancel != null) {
                            id = R.id.tv_content;
                            TextView tvContent = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tvContent != null) {
                                id = R.id.tv_date;
                                TextView tvDate = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvDate != null) {
                                    id = R.id.tv_mark_as_done;
                                    TextView tvMarkAsDone = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (tvMarkAsDone != null) {
                                        id = R.id.view_practice_result_btn;
                                        Button viewPracticeResultBtn = (Button) ViewBindings.findChildViewById(view, id);
                                        if (viewPracticeResultBtn != null) {
                                            return new CallAssignmentListItemBinding(llCallerAssignmentItem, callAssignmentActions, llCallerAssignmentItem, llCancel, llMarkAsDone, llWalletHeader, tvCancel, tvContent, tvDate, tvMarkAsDone, viewPracticeResultBtn);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the root cast never sets id, so the message
        // always names a view that was looked up.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
