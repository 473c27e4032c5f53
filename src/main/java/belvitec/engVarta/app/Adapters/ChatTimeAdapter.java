/*
 * Displays ChatTimeModal entries in a RecyclerView, picking one of four row layouts from each
 * entry's type: 0 sent, 1 received, 2 scheduled, 3 other. The constructor reverses the caller's
 * list in place and keeps it. addRow and removeRow then change that same list at index 0 and
 * notify the RecyclerView of that single position. Binding fills the text and shows a tick when
 * accepted is "1". For type 0 it also shows an edit control only on the entry marked as the last
 * message, and a click on it calls back into the ChatTimeActivity. Every bound row is then handed
 * to GlobalsFunctions.setAnimation with its position.
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import belvitec.engVarta.app.Activities.ChatTimeActivity;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.OnOneOffClickListener;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.ChatTimeModal;

public class ChatTimeAdapter extends RecyclerView.Adapter {

    int count = 0;
    private Context context;
    private List<ChatTimeModal> dataSet;
    private RecyclerView rv;
    private String username;
    private ChatTimeActivity chatTimeActivity;


    public ChatTimeAdapter(List<ChatTimeModal> dataSet, Context context, RecyclerView rv,String username, ChatTimeActivity chatActivity)
    {
        this.dataSet = dataSet;
        this.chatTimeActivity=chatActivity;
        this.username=username;
        this.rv = rv;
        this.context = context;
        // Reverses the caller's list object itself, not a copy, so the caller sees the new order
        // too; index 0 then holds what was last in the list passed in, which is where addRow
        // inserts and removeRow deletes.
        Collections.reverse(dataSet);
        // Resets the static GlobalsFunctions.lastPosition to -1; being static, it is one value for
        // every adapter that touches it, and ClaimUsersAdapter resets it as well.
        GlobalsFunctions.lastPosition = -1;
    }
    @Override
    public int getItemViewType(int position) {
        // Types 0 to 3 pass through unchanged as the view type, so onCreateViewHolder's cases
        // match the model's type values; any other type becomes -1.
        switch (dataSet.get(position).type)
        {
            case 0:return 0;
            case 1: return 1;
            case 2: return 2;
            case 3:return 3;
            default:
                return -1;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        switch (dataSet.get(position).type) {
            case 0:
                // The instanceof check guards against a holder of another class reaching this
                // branch; if it fails nothing is bound, but the row is still animated at the end.
                if(holder instanceof SentViewHolder) {
                    // Only the entry flagged isLastMessage shows the edit-time control; the else
                    // branch is needed because holders are recycled and may still show the control
                    // from an earlier row.
                    if (dataSet.get(position).isLastMessage)
                        ((SentViewHolder) holder).edit_time.setVisibility(View.VISIBLE);
                    else ((SentViewHolder) holder).edit_time.setVisibility(View.GONE);
                    // A new listener is attached on every bind, replacing the one from the
                    // holder's previous row; its click asks the owning ChatTimeActivity to edit
                    // the time, then calls reset() on the listener.
                    OnOneOffClickListener o = new OnOneOffClickListener() {
                        @Override
                        public void onOneClick(View v) {
                            getChatTimeActivity(ChatTimeAdapter.this).editTime();
                            reset();
                        }
                    };
                    ((SentViewHolder) holder).edit_time.setOnClickListener(o);
                    ((SentViewHolder) holder).timestamp.setText(dataSet.get(position).created);
                    ((SentViewHolder) holder).content.setText("You: " + dataSet.get(position).Text);
                    // accepted is compared as a string and must not be null; only "1" shows the
                    // tick, and any other value hides it, which also clears a recycled holder.
                    if (dataSet.get(position).accepted.equals("1"))
                        ((SentViewHolder) holder).tick.setVisibility(View.VISIBLE);
                    else ((SentViewHolder) holder).tick.setVisibility(View.GONE);
                }
                break;
            case 1:
                if(holder instanceof ReceivedViewHolder) {

                    ((ReceivedViewHolder) holder).timestamp.setText(dataSet.get(position).created);
                    if(dataSet.get(position).isByExpert)

                        ((ReceivedViewHolder) holder).content.setText(username+": "+dataSet.get(position).Text);
                    else
                        ((ReceivedViewHolder) holder).content.setText(username+": "+dataSet.get(position).Text);

                    if (dataSet.get(position).accepted.equals("1"))
                        ((ReceivedViewHolder) holder).tick.setVisibility(View.VISIBLE);
                    else ((ReceivedViewHolder) holder).tick.setVisibility(View.GONE);
                }
                break;
            case 2:
                if(holder instanceof ScheduledViewHolder) {
                    ((ScheduledViewHolder) holder).content.setText(dataSet.get(position).Text);
                    GlobalsFunctions.setAnimation(holder.itemView, position, context);
                    // Returning here skips the setAnimation call at the end of the method, so a
                    // scheduled row is animated once, not twice.
                    return;
                }
                // not a scheduled holder: fall through and try as an other-type holder
            case 3:
                if(holder instanceof OtherViewHolder)
                {
                    ((OtherViewHolder) holder).content.setText(dataSet.get(position).Text);
                }
                break;

        }
        // Reached by every branch except the early return above, including rows whose holder class
        // did not match.
        GlobalsFunctions.setAnimation(holder.itemView, position, context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Type 3 inflates the same scheduled layout as type 2 but wraps it in OtherViewHolder;
        // both holders read only tv_content from it.
        switch (viewType)
        {
            case 0:// Sent Message
                View sentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_time_sent_item, parent, false);

                return new SentViewHolder(sentView);
            case 1:
                View receivedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_time_received_item, parent, false);
                return new ReceivedViewHolder(receivedView);
            case 2:
                View scheduled = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_time_scheduled_item, parent, false);
                return new ScheduledViewHolder(scheduled);
            case 3:
                View other = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_time_scheduled_item, parent, false);
                return new OtherViewHolder(other);
        }
        return null;
    }
    @Override
    public int getItemCount()
    {
        return dataSet.size();
    }
    public int addRow(final ChatTimeModal chatTimeModal, boolean isFirst) {
        // With isFirst true the list is left untouched; the result is 0 in both branches.
        if (isFirst) {
            return 0;
        } else {
            // Inserting at 0 and notifying only that position lets the RecyclerView animate the
            // single new row instead of rebinding all rows.
            dataSet.add(0, chatTimeModal);
            notifyItemInserted(0);

        }
        return 0;
    }
    public void removeRow(int place, final boolean isFirst)
    {
        // Mirrors addRow: only when isFirst is false is the entry at index 0 removed and that one
        // position notified.
        if (!isFirst) {
            dataSet.remove(0);
            notifyItemRemoved(0);
        }
    }
    /**
     * Scrolls to the last adapter position, the opposite end from where addRow inserts.
     */
    public void scrollToLast(){ rv.scrollToPosition(dataSet.size() - 1); }

    /**
     * Caches the views of a type 0 row so binding does not repeat findViewById; edit_time is the
     * control toggled by isLastMessage.
     */
    public class SentViewHolder extends RecyclerView.ViewHolder
    {
        TextView content;
        TextView timestamp;
        LinearLayout edit_time;
        ImageView tick;

        public SentViewHolder(final View itemView) {
            super(itemView);

            tick = itemView.findViewById(R.id.iv_accepted);
            edit_time = itemView.findViewById(R.id.iv_edit_time);
            timestamp = itemView.findViewById(R.id.tv_time);
            content = itemView.findViewById(R.id.tv_content);

        }
    }
    public class ReceivedViewHolder extends RecyclerView.ViewHolder
    {
        TextView content;
        TextView timestamp;
        ImageView tick;
        public ReceivedViewHolder(final View itemView) {
            super(itemView);

            tick = itemView.findViewById(R.id.iv_accepted);
            content = itemView.findViewById(R.id.tv_content);
            timestamp = itemView.findViewById(R.id.tv_time);
        }
    }
    public class ScheduledViewHolder extends RecyclerView.ViewHolder
    {
        TextView content;

        public ScheduledViewHolder(final View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_content);
        }
    }
    public class OtherViewHolder extends RecyclerView.ViewHolder
    {
        TextView content;

        public OtherViewHolder(final View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_content);
        }
    }
    /**
     * Static accessor used from the anonymous click listener in onBindViewHolder to reach the
     * activity given to the constructor.
     */
    public static ChatTimeActivity getChatTimeActivity(ChatTimeAdapter v){
        return v.chatTimeActivity;
    }
}
