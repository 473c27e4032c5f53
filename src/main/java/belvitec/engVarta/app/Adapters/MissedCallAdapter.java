/*
 * Lists call history entries in a RecyclerView, showing each entry's receive time and, depending
 * on the integer mode given to the constructor, either a coloured practice label (mode 1) or a
 * missed-call icon (any other mode). Each row is bound inside a try block, so an exception in one
 * row is logged and leaves that row's views as they were last set.
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.History;

public class MissedCallAdapter extends RecyclerView.Adapter<MissedCallAdapter.ViewHolder> {

    private static final String TAG = "MissedCallAdapter";
    private List<History> historyList;
    private Context context;
    /**
     * A value of 1 shows the type label and hides the missed icon; any other value does the
     * reverse.
     */
    private int type;


    public MissedCallAdapter(List<History> historyList,
                             Context context,
                             int type) {
        this.historyList = historyList;
        this.context = context;
        this.type = type;
        // Resets the static position counter in GlobalsFunctions that setAnimation uses;
        // MBGSlotsAdapter's constructor resets the same field.
        GlobalsFunctions.lastPosition = -1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.missed_call_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        try {

            History history = historyList.get(position);

            // A null entry skips the date, then throws at the type check below; the catch logs it
            // and that row's views keep their previous content.
            if(history != null) {

                if(history.getCall_recieve() != null) {

                    // With no receive time, the date text is cleared so the recycled view shows
                    // no stale date.
                    holder.callDate.setText(GlobalsFunctions.convertTime_(history.getCall_recieve(), false));

                } else {
                    holder.callDate.setText("");
                }


            }

            GlobalsFunctions.setAnimation(holder.itemView, position,context);

            if (history.getType() != null) {

                // The match is exact and case-sensitive. Every other non-null type is labelled as
                // follow-up in green, and a null type clears the label.
                if (history.getType().equals("practice")) {
                    holder.type.setText("Partner Practice");

                    int app_blue = Color.parseColor (context.getString(R.color.app_blue));
                    holder.type.setTextColor(app_blue);                }
                else {
                    holder.type.setText("Expert Follow 'Up");
                    int app_green = Color.parseColor (context.getString(R.color.app_green));
                    holder.type.setTextColor(app_green);

                }

            } else {
                holder.type.setText("");
            }

            // Only the visibility is switched here, so the label text and colour set above are
            // still applied in the mode where the label is hidden.
            if(type == 1) {

                holder.missed.setVisibility(View.GONE);

                holder.type.setVisibility(View.VISIBLE);
            }
            else {

                holder.missed.setVisibility(View.VISIBLE);
                holder.type.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // getStackTrace() returns an array, so this logs the array reference rather than the
            // frames; printStackTrace above prints the full trace.
            Log.e(TAG, "onBindViewHolder: " + e.getStackTrace());
        }

    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView type;
        TextView callDate;

        ImageView missed;

        public ViewHolder(View view) {
            super(view);

            type = view.findViewById(R.id.practie_type);
            missed = view.findViewById(R.id.iv_missed);
            callDate = view.findViewById(R.id.tv_call_date);

        }


    }

}
