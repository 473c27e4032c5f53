/*
 * Lists ClaimUsers in a RecyclerView with one layout for every row, writing each user's nick name
 * after a bullet and spaces into tv_nick_name.
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.ClaimUsers;

public class ClaimUsersAdapter extends RecyclerView.Adapter<ClaimUsersAdapter.ViewHolder> {

    private Context context;
    private int type;
    private List<ClaimUsers> claimUsersList;

    /**
     * Keeps the given list without copying it, so the row count follows that list; also resets the
     * static GlobalsFunctions.lastPosition to -1.
     */
    public ClaimUsersAdapter(List<ClaimUsers> claimUsers, Context context, int type) {
        this.claimUsersList = claimUsers;
        this.context = context;
        this.type = type;
        GlobalsFunctions.lastPosition = -1;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.claim_users_list_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Binds only when position lies inside the list, so a position past the end leaves the
        // holder's text as it was.
        if (claimUsersList.size() > position) {
            ClaimUsers claimUsers = claimUsersList.get(position);
            holder.nick_name.setText("●     " + claimUsers.getNick_name());
        }
    }


    @Override
    public int getItemCount() {
        return claimUsersList.size();
    }

    /**
     * Looks up both text views once per inflated row; binding writes only nick_name.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nick_name;
        TextView slot_name;

        public ViewHolder(final View itemView) {
            super(itemView);
            slot_name = itemView.findViewById(R.id.tv_slot_name);
            nick_name = itemView.findViewById(R.id.tv_nick_name);
        }
    }

}
