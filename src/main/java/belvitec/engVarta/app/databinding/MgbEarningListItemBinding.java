package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

/**
 * A view binding for the mgb_earning_list_item XML file.
 */
public final class MgbEarningListItemBinding implements ViewBinding {
    /**
     * listItem is the root itself, so it and getRoot return the same object.
     */
    public final LinearLayout listItem;
    private final LinearLayout rootView;
    public final TextView tvAmount;
    public final TextView tvReason;
    public final TextView tvTime;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the mgb_earning_list_item layout and binds it.
     * @param layoutInflater {@link LayoutInflater} used.
     * @param container the {@link ViewGroup} corresponding to the layout being inflated.
     * @param addToContainer whether the inflated view should be added to the container.
     * @return {@link MgbEarningListItemBinding}
     */
    public static MgbEarningListItemBinding inflate(
            LayoutInflater layoutInflater, ViewGroup container, boolean addToContainer) {
        // attachToRoot is false, so the container only lends layout parameters. Attaching happens
        // only through the addToContainer branch.
        View view = layoutInflater.inflate(
                R.layout.mgb_earning_list_item,
                container,
                false
        );
        // With addToContainer true the container must be non-null.
        if (addToContainer) {
            container.addView(view);
        }
        return bind(view);
    }

    /**
     * Inflates the layout without a parent container.
     */
    public static MgbEarningListItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Binds the views of an inflated layout to a new {@link MgbEarningListItemBinding}.
     * @param rootView MBG earning list item root view
     * @return bindings for the mgbEarningListItem layout
     */
    public static MgbEarningListItemBinding bind(View rootView) {
        // The root layout is also the list item.
        int id;
        // Each null lookup breaks out of this labeled block to the throw, with id still naming the
        // failed view. Lookups run in order, amount first.
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException before any missing view is reported.
            LinearLayout listItem = (LinearLayout) rootView;
            id = R.id.tv_amount;
            TextView tvAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }
            id = R.id.tv_reason;
            TextView tvReason = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReason == null) {
                break missingId;
            }
            id = R.id.tv_time;
            TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            return new MgbEarningListItemBinding((LinearLayout) rootView,
                    listItem, tvAmount, tvReason, tvTime);
        }
        // A missing view is reported as a NullPointerException carrying its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private MgbEarningListItemBinding(LinearLayout rootView,
                                      LinearLayout listItem, TextView tvAmount,
                                      TextView tvReason, TextView tvTime) {
        this.rootView = rootView;
        this.listItem = listItem;
        this.tvAmount = tvAmount;
        this.tvReason = tvReason;
        this.tvTime = tvTime;
    }

}
