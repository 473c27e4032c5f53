/*
 * Shows the applied offers as rows with a title and description, each with a remove button.
 * Tapping the button reports the row's position to the OnCuponCodeRemoved listener given at
 * construction. The adapter never changes listoffer itself, so the list only changes when its
 * holder edits it.
 */
package belvitec.engVarta.app.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.PlanForOffer;

public class AppliedOfferAdapter extends RecyclerView.Adapter<AppliedOfferAdapter.ViewHolder> {
    /**
     * This empty list is always replaced by the constructor argument.
     */
    ArrayList<PlanForOffer> listoffer = new ArrayList<>();
    OnCuponCodeRemoved listner;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.offerText.setText(listoffer.get(position).getTitle());
        viewHolder.couponTerms.setText(listoffer.get(position).getDescription());

        // The listener is set again on every bind, and the value it passes is the position this
        // row had when it was last bound.
        viewHolder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.onCuponRemoved(position);

            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.applied_offer_adapter, viewGroup, false);
        return new ViewHolder(view);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView removeButton;
        public TextView offerText;
        public TextView couponTerms;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            removeButton = itemView.findViewById(R.id.remove_offer_btn);
            offerText = itemView.findViewById(R.id.offer_text_view);
            couponTerms = itemView.findViewById(R.id.coupon_terms_on_plan_details);

        }
    }

    public AppliedOfferAdapter(ArrayList<PlanForOffer> listoffer, OnCuponCodeRemoved listner) {
        this.listoffer = listoffer;
        this.listner = listner;
    }

    @Override
    public int getItemCount() {
        return listoffer.size();
    }

    /**
     * Callback for a remove tap; it receives the row's position as of its last bind.
     */
    public interface OnCuponCodeRemoved {
        public void onCuponRemoved(int position);
    }
}
