/*
 * Shows up to three Zendesk support requests as rows with a title and a comment preview. The title
 * is the name of the last entry in the request's last-commenting-agents list, or the request
 * description when that list is empty. The preview is the last comment's body when that comment is
 * public, and otherwise the first comment's body. Row taps go to the ItemClickListener set through
 * setClickListener.
 */
package belvitec.engVarta.app.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

import zendesk.support.Request;

public class ZendeskTicketAdapter extends RecyclerView.Adapter<ZendeskTicketAdapter.ViewHolder> {
    private static final String TAG = "ZendeskTicketAdapter";

    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private List<Request> ticktList;

    private GlobalConstants gc = GlobalConstants.INSTANCE;

    // data is passed into the constructor
    public ZendeskTicketAdapter(Context context, List<Request> data) {
        this.mInflater = LayoutInflater.from(context);
        // The list is held by reference, so changes to it show only after the adapter is notified.
        this.ticktList = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.zendesk_ticket_custom_cell, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ZendeskTicketAdapter.ViewHolder holder, int position) {
        // The row is cleared first; any exception while reading a request is printed.
        holder.titleTextLabel.setText("");
        holder.descriptionLabel.setText("");
        try {
            Request request = ticktList.get(position);

            if (request != null) {
                Log.d(TAG, "onBindViewHolder: " + request.getLastCommentingAgents());
                // The list's final entry supplies the title; for example, agents [A, B] shows B.
                if (request.getLastCommentingAgents().size() > 0) {
                    holder.titleTextLabel.setText(request.getLastCommentingAgents().get(request.getLastCommentingAgents().size() - 1).getName());

                } else {
                    holder.titleTextLabel.setText(request.getDescription());
                }
                // A null last or first comment throws here, and the catch below leaves the
                // description cleared.
                if (request.getLastComment().isPublic()) {
                    holder.descriptionLabel.setText(request.getLastComment().getBody());
                } else {
                    holder.descriptionLabel.setText(request.getFirstComment().getBody());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // total number of rows, at most three
    @Override
    public int getItemCount() {
        // Only the first three entries of ticktList are ever bound, even if more are passed; a
        // list of 5 reports 3.
        if (ticktList.size() > 3) {
            return 3;
        } else {
            return ticktList.size();
        }
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleTextLabel, descriptionLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTextLabel = itemView.findViewById(R.id.ticket_tile);
            descriptionLabel = itemView.findViewById(R.id.ticket_description);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mClickListener must be set before a row is tapped, since it is called
                    // without a null check. The position comes from getBindingAdapterPosition at
                    // tap time, not at bind time.
                    mClickListener.onItemClick(itemView, getBindingAdapterPosition());
                }
            });
        }

    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

}
