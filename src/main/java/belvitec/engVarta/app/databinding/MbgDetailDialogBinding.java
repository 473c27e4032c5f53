/*
 * Wraps an inflated mbg_detail_dialog layout, whose root must be a LinearLayout, and exposes
 * thirteen of its descendant views as final fields. Both inflate overloads end in the
 * three-argument form. That form inflates the layout without letting the inflater attach it,
 * optionally adds it to a container, and passes the result to bind. bind resolves each ID in a
 * fixed order, stops at the first one not found, and throws with that ID's resource name. Only
 * when all thirteen are present does it call the private constructor. No field is ever reassigned,
 * so each binding stays tied to the one tree it was built from.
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

import belvitec.engVarta.app.R;

/**
 * A view binding for the mbg_detail_dialog XML file.
 */
public final class MbgDetailDialogBinding implements ViewBinding {
    /**
     * Every public field was checked non-null in bind before construction, so callers can use it
     * without a null check. The field's declared class matches the cast bind applies to the same
     * lookup.
     */
    public final ImageView imgPenaltyDetail;
    public final LinearLayout llPenalty;
    /**
     * The view passed to bind, stored after being cast to LinearLayout and returned by getRoot.
     */
    private final LinearLayout rootView;
    public final TextView mbgMaxPenalty;
    public final TextView mbgTarget;
    public final RecyclerView recyclerView;
    public final TextView tvMbgCancelled;
    public final TextView tvMgbDetailMgbAdding;
    public final TextView tvMgbDetailMgbDate;
    public final TextView tvMgbDetailMgbDismiss;
    public final TextView tvMgbDetailMgbMade;
    public final TextView tvMgbDetailMgbPayoutType;
    public final TextView tvMgbDetailMgbPenalty;
    public final TextView tvMgbDetailMgbTotalEarned;

    /**
     * Narrows the interface's View return type to LinearLayout, so the root's own type is
     * available without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the mbg_detail_dialog layout and binds it.
     * @param layoutInflater {@link LayoutInflater} used.
     * @param container the {@link ViewGroup} corresponding to the layout being inflated.
     * @param addToContainer whether the inflated view should be added to the container.
     * @return {@link MbgDetailDialogBinding}
     */
    public static MbgDetailDialogBinding inflate(
            LayoutInflater layoutInflater, ViewGroup container, boolean addToContainer) {
        // With attachToRoot set to false, the inflater only uses container to build the root's
        // layout parameters. When container is null, the root is inflated with no parent
        // parameters at all.
        View view = layoutInflater.inflate(
                R.layout.mbg_detail_dialog,
                container,
                false
        );
        // Attaching happens here, before bind. If bind then throws, the view remains in the
        // container. A true flag with a null container fails at addView.
        if (addToContainer) {
            container.addView(view);
        }
        // bind both checks the tree and builds the binding, and its exception passes straight
        // through to the caller of inflate.
        return bind(view);
    }

    /**
     * Inflates the layout without a parent container.
     */
    public static MbgDetailDialogBinding inflate(LayoutInflater layoutInflater) {
        // Delegates with a null container and attaching off, so the rule that a true flag needs a
        // container never applies on this path.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Binds the views of an inflated layout to a new {@link MbgDetailDialogBinding}.
     * @param rootView Mbg detail dialog root view
     * @return bindings for the mbgDetailDialog layout
     */
    public static MbgDetailDialogBinding bind(View rootView) {
        // id is reassigned before each lookup and read only if the chain ends without returning.
        // At the throw it therefore holds the ID of the first view not found; IDs after it are
        // never looked up.
        int id;
        id = R.id.img_penalty_detail;
        // findChildViewById searches the children of rootView and their descendants. A null result
        // skips every remaining check and drops to the throw.
        ImageView imgPenaltyDetail = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgPenaltyDetail != null) {
            id = R.id.ll_penalty;
            // The result is cast to LinearLayout. A view with this ID but another class throws
            // ClassCastException instead of the missing-view error.
            LinearLayout llPenalty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPenalty != null) {
                id = R.id.mbg_max_penalty;
                TextView mbgMaxPenalty = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (mbgMaxPenalty != null) {
                    id = R.id.mbg_target;
                    TextView mbgTarget = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (mbgTarget != null) {
                        id = R.id.recyclerView;
                        // The lookup is limited to this rootView's tree, so a view with the same
                        // recyclerView ID elsewhere in the window is not picked up.
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = R.id.tv_mbg_cancelled;
                            TextView tvMbgCancelled = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvMbgCancelled != null) {
                                id = R.id.tv_mgb_detail_mgb_adding;
                                TextView tvMgbDetailMgbAdding = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvMgbDetailMgbAdding != null) {
                                    id = R.id.tv_mgb_detail_mgb_date;
                                    TextView tvMgbDetailMgbDate = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvMgbDetailMgbDate != null) {
                                        id = R.id.tv_mgb_detail_mgb_dismiss;
                                        TextView tvMgbDetailMgbDismiss = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvMgbDetailMgbDismiss != null) {
                                            id = R.id.tv_mgb_detail_mgb_made;
                                            TextView tvMgbDetailMgbMade = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvMgbDetailMgbMade != null) {
                                                id = R.id.tv_mgb_detail_mgb_payout_type;
                                                TextView tvMgbDetailMgbPayoutType = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvMgbDetailMgbPayoutType != null) {
                                                    id = R.id.tv_mgb_detail_mgb_penalty;
                                                    TextView tvMgbDetailMgbPenalty = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvMgbDetailMgbPenalty != null) {
                                                        id = R.id.tv_mgb_detail_mgb_total_earned;
                                                        TextView tvMgbDetailMgbTotalEarned = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvMgbDetailMgbTotalEarned != null) {
                                                            // Reached only when all thirteen lookups succeeded.
                                                            // Casting rootView to LinearLayout throws
                                                            // ClassCastException if the layout's root element is
                                                            // any other class.
                                                            return new MbgDetailDialogBinding((LinearLayout) rootView,
                                                                    imgPenaltyDetail, llPenalty, mbgMaxPenalty,
                                                                    mbgTarget, recyclerView, tvMbgCancelled,
                                                                    tvMgbDetailMgbAdding, tvMgbDetailMgbDate,
                                                                    tvMgbDetailMgbDismiss, tvMgbDetailMgbMade,
                                                                    tvMgbDetailMgbPayoutType, tvMgbDetailMgbPenalty,
                                                                    tvMgbDetailMgbTotalEarned);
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
        // Example: if img_penalty_detail and ll_penalty are found but mbg_max_penalty is not, id
        // is R.id.mbg_max_penalty here. getResourceName then returns a name of the form
        // package:id/mbg_max_penalty.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so callers of bind or inflate see it unless they catch it,
        // and they never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Only bind calls this constructor, and only with arguments it has already checked for null.
     * That is what lets the public fields be read without checks.
     */
    private MbgDetailDialogBinding(LinearLayout rootView,
                                   ImageView imgPenaltyDetail,
                                   LinearLayout llPenalty,
                                   TextView mbgMaxPenalty, TextView mbgTarget,
                                   RecyclerView recyclerView,
                                   TextView tvMbgCancelled,
                                   TextView tvMgbDetailMgbAdding,
                                   TextView tvMgbDetailMgbDate,
                                   TextView tvMgbDetailMgbDismiss,
                                   TextView tvMgbDetailMgbMade,
                                   TextView tvMgbDetailMgbPayoutType,
                                   TextView tvMgbDetailMgbPenalty,
                                   TextView tvMgbDetailMgbTotalEarned) {
        // Assignment order has no effect; each field is final and set exactly once here.
        this.rootView = rootView;
        this.imgPenaltyDetail = imgPenaltyDetail;
        this.llPenalty = llPenalty;
        this.mbgMaxPenalty = mbgMaxPenalty;
        this.mbgTarget = mbgTarget;
        this.recyclerView = recyclerView;
        this.tvMbgCancelled = tvMbgCancelled;
        this.tvMgbDetailMgbAdding = tvMgbDetailMgbAdding;
        this.tvMgbDetailMgbDate = tvMgbDetailMgbDate;
        this.tvMgbDetailMgbDismiss = tvMgbDetailMgbDismiss;
        this.tvMgbDetailMgbMade = tvMgbDetailMgbMade;
        this.tvMgbDetailMgbPayoutType = tvMgbDetailMgbPayoutType;
        this.tvMgbDetailMgbPenalty = tvMgbDetailMgbPenalty;
        this.tvMgbDetailMgbTotalEarned = tvMgbDetailMgbTotalEarned;
    }

}
