/*
 * Wraps an inflated mbg_slot_list_available_claimed layout whose root must be a LinearLayout. It
 * exposes the views it finds by ID as final fields: buttons, text views, two LinearLayout groups,
 * a RelativeLayout and one untyped View. Both inflate overloads reach the three-argument form.
 * That form inflates without attaching, adds the view to a container by hand when asked, and then
 * calls bind. bind performs the lookups one after another. It either returns a binding holding all
 * of them or throws with the resource name of the first missing ID. Because every field is final,
 * a binding serves exactly one inflated tree for its whole life.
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
import android.widget.ToggleButton;

import belvitec.engVarta.app.R;

/**
 * A view binding for the mbg_slot_list_available_claimed XML file.
 */
public final class MbgSlotListAvailableClaimedBinding implements ViewBinding {
    /**
     * Each public field holds a view that bind found and confirmed non-null. Its declared class
     * matches the cast used in bind, so changing that widget's class in the layout makes the cast
     * throw.
     */
    public final Button cancelLeaveButton;
    public final TextView extraInfo;
    public final LinearLayout llMyLeave;
    public final LinearLayout llMySlots;
    /**
     * The view handed to bind, cast to LinearLayout and exposed only through getRoot.
     */
    private final LinearLayout rootView;
    public final TextView mbgAmount;
    public final RelativeLayout rlAvailableSlots;
    /**
     * Typed as ToggleButton, so its checked state can be read or set directly without a cast.
     */
    public final ToggleButton toggle;
    public final TextView tvAccumulatedLeavesCount;
    public final TextView tvAllSlotsClaimed;
    public final TextView tvAutoRenewText;
    public final TextView tvClaimStatus;
    public final TextView tvLeaveId;
    public final TextView tvPenality;
    public final TextView tvSendDate;
    public final TextView tvSlotDate;
    public final TextView tvSlotTime;
    public final TextView tvTimeAvailableSlot;
    public final TextView tvTimeYourSlot;
    /**
     * Typed as plain View because bind stores this lookup without any cast; only View methods are
     * available on it.
     */
    public final View view;

    /**
     * Returns LinearLayout rather than the View declared by the ViewBinding interface, so callers
     * keep the root's concrete type.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the mbg_slot_list_available_claimed layout and binds it.
     * @param layoutInflater {@link LayoutInflater} used.
     * @param container the {@link ViewGroup} corresponding to the layout being inflated.
     * @param addToContainer whether the inflated view should be added to the container.
     * @return {@link MbgSlotListAvailableClaimedBinding}
     */
    public static MbgSlotListAvailableClaimedBinding inflate(
            LayoutInflater layoutInflater, ViewGroup container, boolean addToContainer) {
        // Passing false means the inflater does not attach the view. A non-null container is used
        // only to produce the root's layout parameters; a null one leaves the root without parent
        // parameters.
        View view = layoutInflater.inflate(
                R.layout.mbg_slot_list_available_claimed,
                container,
                false
        );
        // The view is added before bind runs. A failing bind therefore still leaves it in the
        // container, and a true flag with a null container fails at addView.
        if (addToContainer) {
            container.addView(view);
        }
        // Any exception from bind propagates unchanged to the caller.
        return bind(view);
    }

    /**
     * Inflates the layout without a parent container.
     */
    public static MbgSlotListAvailableClaimedBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null container with attaching off, so the container-required rule of the
        // three-argument form does not apply here.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Binds the views of an inflated layout to a new {@link MbgSlotListAvailableClaimedBinding}.
     * @param rootView MBG slot list available claimed root view
     * @return bindings for the mbgSlotListAvailableClaimed layout
     */
    public static MbgSlotListAvailableClaimedBinding bind(View rootView) {
        // id holds the ID of the most recent lookup. The chain checks nineteen views in a fixed
        // order and stops at the first null result from findChildViewById, so the throw names exactly that
        // view.
        int id;
        // Checked first. If cancel_leave_button is absent, no other lookup runs and the error
        // names cancel_leave_button.
        id = R.id.cancel_leave_button;
        // Each lookup's result is cast to its field's class. A view with the right ID but the
        // wrong class throws ClassCastException here rather than reaching the missing-view error.
        Button cancelLeaveButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (cancelLeaveButton != null) {
            id = R.id.extra_info;
            TextView extraInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (extraInfo != null) {
                id = R.id.ll_my_leave;
                LinearLayout llMyLeave = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (llMyLeave != null) {
                    id = R.id.ll_my_slots;
                    LinearLayout llMySlots = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (llMySlots != null) {
                        id = R.id.mbg_amount;
                        TextView mbgAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (mbgAmount != null) {
                            id = R.id.rl_available_slots;
                            // Cast to RelativeLayout, unlike the two LinearLayout groups before
                            // it. The element in the layout must be a RelativeLayout or this line
                            // throws.
                            RelativeLayout rlAvailableSlots = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                            if (rlAvailableSlots != null) {
                                id = R.id.toggle;
                                // Cast to ToggleButton; a plain Button or CompoundButton with this
                                // ID would fail the cast.
                                ToggleButton toggle = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
                                if (toggle != null) {
                                    id = R.id.tv_accumulated_leaves_count;
                                    TextView tvAccumulatedLeavesCount = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvAccumulatedLeavesCount != null) {
                                        id = R.id.tv_all_slots_claimed;
                                        TextView tvAllSlotsClaimed = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvAllSlotsClaimed != null) {
                                            id = R.id.tv_auto_renew_text;
                                            TextView tvAutoRenewText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvAutoRenewText != null) {
                                                // The entry name is mixed case, so
                                                // R.id.tv_claimStatus, not an all-lowercase form, is
                                                // what getResourceName reports if this view is
                                                // missing.
                                                id = R.id.tv_claimStatus;
                                                TextView tvClaimStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvClaimStatus != null) {
                                                    id = R.id.tv_leave_id;
                                                    TextView tvLeaveId = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvLeaveId != null) {
                                                        id = R.id.tv_penality;
                                                        TextView tvPenality = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvPenality != null) {
                                                            id = R.id.tv_send_date;
                                                            TextView tvSendDate = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (tvSendDate != null) {
                                                                id = R.id.tv_slot_date;
                                                                TextView tvSlotDate = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (tvSlotDate != null) {
                                                                    id = R.id.tv_slot_time;
                                                                    TextView tvSlotTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvSlotTime != null) {
                                                                        id = R.id.tv_time_available_slot;
                                                                        TextView tvTimeAvailableSlot = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvTimeAvailableSlot != null) {
                                                                            id = R.id.tv_time_your_slot;
                                                                            TextView tvTimeYourSlot = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvTimeYourSlot != null) {
                                                                                // The last lookup in the chain; passing it is the
                                                                                // final condition before the binding is built.
                                                                                id = R.id.view;
                                                                                // No cast is applied, so a view of any class with
                                                                                // this ID satisfies the check. This local is
                                                                                // separate from the local of the same name in
                                                                                // inflate, since each lives only in its own static
                                                                                // method.
                                                                                View view = ViewBindings.findChildViewById(rootView, id);
                                                                                if (view != null) {
                                                                                    // Reached only after every lookup returned non-null.
                                                                                    // Casting rootView to LinearLayout throws
                                                                                    // ClassCastException if the layout's root element is
                                                                                    // another class.
                                                                                    return new MbgSlotListAvailableClaimedBinding((LinearLayout) rootView,
                                                                                            cancelLeaveButton, extraInfo, llMyLeave, llMySlots,
                                                                                            mbgAmount, rlAvailableSlots, toggle,
                                                                                            tvAccumulatedLeavesCount, tvAllSlotsClaimed, tvAutoRenewText,
                                                                                            tvClaimStatus, tvLeaveId, tvPenality, tvSendDate,
                                                                                            tvSlotDate, tvSlotTime, tvTimeAvailableSlot, tvTimeYourSlot,
                                                                                            view);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the first twelve lookups succeed and tv_penality is absent, id equals
        // R.id.tv_penality here, and the message ends with a name of the form
        // package:id/tv_penality.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked and ends bind. No binding is returned, and a view attached by
        // inflate stays in its container.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Private, so instances come only from bind, which has null-checked every argument it passes
     * in.
     */
    private MbgSlotListAvailableClaimedBinding(LinearLayout rootView,
                                               Button cancelLeaveButton,
                                               TextView extraInfo,
                                               LinearLayout llMyLeave,
                                               LinearLayout llMySlots,
                                               TextView mbgAmount,
                                               RelativeLayout rlAvailableSlots,
                                               ToggleButton toggle,
                                               TextView tvAccumulatedLeavesCount,
                                               TextView tvAllSlotsClaimed,
                                               TextView tvAutoRenewText,
                                               TextView tvClaimStatus,
                                               TextView tvLeaveId,
                                               TextView tvPenality, TextView tvSendDate,
                                               TextView tvSlotDate, TextView tvSlotTime,
                                               TextView tvTimeAvailableSlot,
                                               TextView tvTimeYourSlot, View view) {
        // Each field is final and assigned once here, so the binding always refers to the views
        // found during that single bind call.
        this.rootView = rootView;
        this.cancelLeaveButton = cancelLeaveButton;
        this.extraInfo = extraInfo;
        this.llMyLeave = llMyLeave;
        this.llMySlots = llMySlots;
        this.mbgAmount = mbgAmount;
        this.rlAvailableSlots = rlAvailableSlots;
        this.toggle = toggle;
        this.tvAccumulatedLeavesCount = tvAccumulatedLeavesCount;
        this.tvAllSlotsClaimed = tvAllSlotsClaimed;
        this.tvAutoRenewText = tvAutoRenewText;
        this.tvClaimStatus = tvClaimStatus;
        this.tvLeaveId = tvLeaveId;
        this.tvPenality = tvPenality;
        this.tvSendDate = tvSendDate;
        this.tvSlotDate = tvSlotDate;
        this.tvSlotTime = tvSlotTime;
        this.tvTimeAvailableSlot = tvTimeAvailableSlot;
        this.tvTimeYourSlot = tvTimeYourSlot;
        this.view = view;
    }

}
