/*
 * Caches the views of one plan row: two title references, the select button image and the item
 * layout.
 */
package belvitec.engVarta.app.Activities.SubscriptionPlans;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public class ChildViewHolder extends RecyclerView.ViewHolder {
    TextView name, planTitle;
    ImageView btn_select;
    LinearLayout rl_item;

    public ChildViewHolder(View itemView) {
        super(itemView);
        // Both name and planTitle look up R.id.plan_title, so they refer to the same text view.
        name = itemView.findViewById(R.id.plan_title);
        planTitle = itemView.findViewById(R.id.plan_title);
        btn_select = itemView.findViewById(R.id.plan_button);
        rl_item = itemView.findViewById(R.id.ll_item);
    }
}
