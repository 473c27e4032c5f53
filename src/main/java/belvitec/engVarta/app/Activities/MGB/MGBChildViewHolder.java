/*
 * Finds a child row's views once, when the holder is created, so MGBAdapterSectionRecycler can set
 * the time and amount text and attach the row click listener to item on every bind.
 */
package belvitec.engVarta.app.Activities.MGB;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

/**
 * This class contains the ViewHolder and widgets of a child row
 * of the adapter MGBAdapterSectionRecycler
 */

public class MGBChildViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so the adapter in the same package reads them directly.
     */
    TextView time, amount;
    LinearLayout item;
    private TextView reason;

    public MGBChildViewHolder(View itemView) {
        super(itemView);
        time = (TextView) itemView.findViewById(R.id.tv_time);
        amount = (TextView) itemView.findViewById(R.id.tv_amount);
        item = (LinearLayout) itemView.findViewById(R.id.list_item);
        reason = (TextView) itemView.findViewById(R.id.tv_reason);
    }
}
