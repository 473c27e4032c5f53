/*
 * Binds the emergency_mbg_leave_application layout, turning the CheckBox, EditText,
 * ExpandableHeightListView and inner LinearLayout under a LinearLayout root into typed fields.
 * inflate builds the tree and passes its root to bind. bind checks the four children in a fixed
 * order and throws NullPointerException with the resource name of the first one it cannot find.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import belvitec.engVarta.app.R;

public final class EmergencyMbgLeaveApplicationBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CheckBox checkboxAccumulate;

    public final EditText etReason;

    /**
     * Typed as ExpandableHeightListView, so the layout must declare that class under
     * list_time_slots or the cast in bind throws ClassCastException.
     */
    public final ExpandableHeightListView listTimeSlots;

    /**
     * An inner LinearLayout, found by the ll_send_application id and separate from rootView.
     */
    public final LinearLayout llSendApplication;

    private EmergencyMbgLeaveApplicationBinding(LinearLayout rootView, CheckBox checkboxAccumulate,
            EditText etReason, ExpandableHeightListView listTimeSlots, LinearLayout llSendApplication) {
        this.rootView = rootView;
        this.checkboxAccumulate = checkboxAccumulate;
        this.etReason = etReason;
        this.listTimeSlots = listTimeSlots;
        this.llSendApplication = llSendApplication;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EmergencyMbgLeaveApplicationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EmergencyMbgLeaveApplicationBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params; attaching happens through addView after
        // inflation, so a null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.emergency_mbg_leave_application, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmergencyMbgLeaveApplicationBinding bind(View rootView) {
        // Any missing required view breaks out with its id for the error message.
        int id;
        // Each step reassigns id before searching, so the break reports exactly the child that
        // came back null. If checkbox_accumulate is absent, nothing after it is looked up.
        missingId: {
            id = R.id.checkbox_accumulate;
            CheckBox checkboxAccumulate = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkboxAccumulate == null) {
                break missingId;
            }

            id = R.id.et_reason;
            EditText etReason = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etReason == null) {
                break missingId;
            }

            id = R.id.list_time_slots;
            ExpandableHeightListView listTimeSlots = (ExpandableHeightListView) ViewBindings.findChildViewById(rootView, id);
            if (listTimeSlots == null) {
                break missingId;
            }

            id = R.id.ll_send_application;
            LinearLayout llSendApplication = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSendApplication == null) {
                break missingId;
            }

            return new EmergencyMbgLeaveApplicationBinding((LinearLayout) rootView,
                    checkboxAccumulate, etReason, listTimeSlots, llSendApplication);
        }
        // getResourceName converts the id for the message. This runs only on the break path,
        // because a full match returns inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
