package belvitec.engVarta.app.Activities.MGB;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

/**
 * This class contains the ViewHolder and widgets of a section header
 * of the adapter MGBAdapterSectionRecycler
 */
public class MGBSectionViewHolder extends RecyclerView.ViewHolder {

    /**
     * Views from mgb_earning_section. The adapter writes only the section date into these views.
     */
    TextView date, slot;
    LinearLayout mgb_slot;

    public MGBSectionViewHolder(View itemView) {
        super(itemView);
        date = (TextView) itemView.findViewById(R.id.sectionHeaderDate);
        slot = (TextView) itemView.findViewById(R.id.sectionHeaderSlot);
        mgb_slot = (LinearLayout) itemView.findViewById(R.id.rl_mgb_slot);

    }
}
