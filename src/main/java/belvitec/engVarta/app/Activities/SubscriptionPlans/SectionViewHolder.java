/*
 * Holds a section header row's views, looking up the title and ribbon TextViews once in the
 * constructor so binding code can reuse them.
 */
package belvitec.engVarta.app.Activities.SubscriptionPlans;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public class SectionViewHolder extends RecyclerView.ViewHolder {
    TextView name;
    TextView banner;
    /**
     * Not looked up in the constructor, so it starts as null.
     */
    TextView sub_text;

    public SectionViewHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.sectionHeader);
        banner = itemView.findViewById(R.id.ribbon_new);


    }
}
