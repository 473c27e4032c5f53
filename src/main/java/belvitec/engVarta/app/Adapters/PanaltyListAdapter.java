/*
 * Shows penalty entries as rows with a date and an amount. Tapping a row's inner layout opens a
 * dialog with that penalty's reason.
 */
package belvitec.engVarta.app.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.PenaltyList;

public class PanaltyListAdapter extends RecyclerView.Adapter<PanaltyListAdapter.ViewHolder> {

    private List<PenaltyList> mData;
    private LayoutInflater mInflater;
    private Context context;

    // data is passed into the constructor
    public PanaltyListAdapter(Context context, List<PenaltyList> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
        // lastPosition is a static field shared through GlobalsFunctions, so each new adapter
        // resets it to -1 before setAnimation is called for its first row.
        GlobalsFunctions.lastPosition = -1;
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.penalty_list_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PenaltyList penaltyList = mData.get(position);
        holder.date.setText(penaltyList.getDate());
        holder.amount.setText(penaltyList.getAmount());
        // The listener is attached on every bind and captures this row's PenaltyList, so the
        // dialog shows the reason of the entry currently bound.
        holder.llPenalty.setOnClickListener(v -> Dialogs.ErrorDialog(context,"Reason :",penaltyList.getReason()));
        GlobalsFunctions.setAnimation(holder.itemView, position,context);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Taps on the whole row go to mClickListener, when one is assigned, with getAdapterPosition.
     * Taps that land on llPenalty are handled by the dialog listener set in onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView date, amount;
        LinearLayout llPenalty;

        public ViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.tv_date_time);
            amount = itemView.findViewById(R.id.tv_amount);
            llPenalty = itemView.findViewById(R.id.ll_penalty);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    /**
     * ItemClickListener
     **/
    private ItemClickListener mClickListener;

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

}
