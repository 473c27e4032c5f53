/*
 * Gives typed access to the views of the long_term_mbg_slots layout, whose root must be a
 * LinearLayout. Both inflate overloads end in the three-argument form. That form inflates the
 * layout without attaching it, adds it to a container only when asked, and then passes the new
 * view to bind. bind looks up eleven required child views by ID in a fixed order. It either builds
 * the binding through the private constructor or throws, naming the first ID it could not find.
 * All fields are final, so a binding stays tied to the one view tree it was built from.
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

import com.google.android.material.tabs.TabLayout;

import belvitec.engVarta.app.R;

/**
 * A view binding for the long_term_mbg_slots XML file.
 */
public final class LongTermMbgSlotsBinding implements ViewBinding {
    /**
     * Each public view is exposed as a final field so callers read it directly; bind has already
     * confirmed it is non-null before the constructor stores it.
     */
    public final TextView icAvailability;
    public final ImageView ivHelp;
    /**
     * The same object that was passed to bind, cast to LinearLayout and handed out only through
     * getRoot.
     */
    private final LinearLayout rootView;
    public final TabLayout mbgSegmentControl;
    public final RecyclerView recyclerViewAvailableSlotsAudio;
    public final RecyclerView recyclerViewAvailableSlotsVideo;
    public final RecyclerView recyclerViewYourSlots;
    public final TextView slotTitle;
    public final TextView tvHelp;
    public final TextView tvNoSlotAvailable;
    public final TextView tvNoYourSlot;
    public final TextView tvSendLeaveApplication;

    /**
     * The ViewBinding interface declares View, but this method returns LinearLayout, so callers
     * can use the root's LinearLayout methods without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the long_term_mbg_slots layout and binds it.
     * @param layoutInflater {@link LayoutInflater} used.
     * @param container the {@link ViewGroup} corresponding to the layout being inflated.
     * @param addToContainer whether the inflated view should be added to the container.
     * @return {@link LongTermMbgSlotsBinding}
     */
    public static LongTermMbgSlotsBinding inflate(
            LayoutInflater layoutInflater, ViewGroup container, boolean addToContainer) {
        // Passing false stops the inflater from attaching the view. A non-null container still
        // supplies the root's layout parameters; attaching is left to the explicit step below.
        View view = layoutInflater.inflate(
                R.layout.long_term_mbg_slots,
                container,
                false
        );
        // A true flag needs a non-null container, because addView is called on it directly. The
        // view is added before bind runs, so if bind then throws, the view stays attached to the
        // container.
        if (addToContainer) {
            container.addView(view);
        }
        return bind(view);
    }

    /**
     * Inflates the layout without a parent container.
     */
    public static LongTermMbgSlotsBinding inflate(LayoutInflater layoutInflater) {
        // Delegates with no parent and attaching off, so the root gets no layout parameters from a
        // parent at inflation time.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Binds the views of an inflated layout to a new {@link LongTermMbgSlotsBinding}.
     * @param rootView LongTermMbgSlots root view
     * @return bindings for the mbg slots layout
     */
    public static LongTermMbgSlotsBinding bind(View rootView) {
        // id always holds the ID of the latest lookup. Lookups run in this fixed order and stop at
        // the first null result from findChildViewById, so the error below names exactly the first missing
        // view.
        int id;
        id = R.id.ic_availability;
        // Each result is cast to the class of its field. A view with the right ID but a different
        // class fails here with ClassCastException, not with the missing-view error at the end.
        TextView icAvailability = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (icAvailability != null) {
            id = R.id.iv_help;
            ImageView ivHelp = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHelp != null) {
                id = R.id.mbg_segment_control;
                TabLayout mbgSegmentControl = (TabLayout) ViewBindings.findChildViewById(rootView, id);
                if (mbgSegmentControl != null) {
                    id = R.id.recyclerView_available_slots_audio;
                    RecyclerView recyclerViewAvailableSlotsAudio = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (recyclerViewAvailableSlotsAudio != null) {
                        id = R.id.recyclerView_available_slots_video;
                        RecyclerView recyclerViewAvailableSlotsVideo = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (recyclerViewAvailableSlotsVideo != null) {
                            id = R.id.recyclerView_your_slots;
                            RecyclerView recyclerViewYourSlots = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if (recyclerViewYourSlots != null) {
                                id = R.id.slot_title;
                                TextView slotTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (slotTitle != null) {
                                    id = R.id.tv_help;
                                    TextView tvHelp = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvHelp != null) {
                                        id = R.id.tv_no_slot_available;
                                        TextView tvNoSlotAvailable = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvNoSlotAvailable != null) {
                                            id = R.id.tv_no_your_slot;
                                            TextView tvNoYourSlot = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvNoYourSlot != null) {
                                                id = R.id.tv_send_leave_application;
                                                TextView tvSendLeaveApplication = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvSendLeaveApplication != null) {
                                                    // Reached only after all eleven lookups returned
                                                    // non-null. The cast assumes the layout's top
                                                    // element is a LinearLayout; any other root class
                                                    // throws ClassCastException here.
                                                    return new LongTermMbgSlotsBinding((LinearLayout) rootView,
                                                            icAvailability, ivHelp, mbgSegmentControl,
                                                            recyclerViewAvailableSlotsAudio,
                                                            recyclerViewAvailableSlotsVideo, recyclerViewYourSlots,
                                                            slotTitle, tvHelp, tvNoSlotAvailable, tvNoYourSlot,
                                                            tvSendLeaveApplication);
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
        // Example: if tv_help is absent, the first seven views are found and id is R.id.tv_help.
        // getResourceName then yields a name of the form package:id/tv_help.
        String missingId = rootView.getResources().getResourceName(id);
        // The error is unchecked, and no partly filled binding is ever returned to the caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Being private, the constructor can only be reached through bind, which has already checked
     * every argument for null.
     */
    private LongTermMbgSlotsBinding(LinearLayout rootView,
                                    TextView icAvailability,
                                    ImageView ivHelp,
                                    TabLayout mbgSegmentControl,
                                    RecyclerView recyclerViewAvailableSlotsAudio,
                                    RecyclerView recyclerViewAvailableSlotsVideo,
                                    RecyclerView recyclerViewYourSlots,
                                    TextView slotTitle, TextView tvHelp,
                                    TextView tvNoSlotAvailable,
                                    TextView tvNoYourSlot,
                                    TextView tvSendLeaveApplication) {
        this.rootView = rootView;
        this.icAvailability = icAvailability;
        this.ivHelp = ivHelp;
        this.mbgSegmentControl = mbgSegmentControl;
        this.recyclerViewAvailableSlotsAudio = recyclerViewAvailableSlotsAudio;
        this.recyclerViewAvailableSlotsVideo = recyclerViewAvailableSlotsVideo;
        this.recyclerViewYourSlots = recyclerViewYourSlots;
        this.slotTitle = slotTitle;
        this.tvHelp = tvHelp;
        this.tvNoSlotAvailable = tvNoSlotAvailable;
        this.tvNoYourSlot = tvNoYourSlot;
        this.tvSendLeaveApplication = tvSendLeaveApplication;
    }

}
