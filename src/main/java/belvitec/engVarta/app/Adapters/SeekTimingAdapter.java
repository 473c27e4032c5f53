/*
 * Shows a list of remarks, each with a formatted time and an action, and seeks the shared media
 * player to a remark when its row is tapped. Rows come from the seek_timing_adapter layout, and
 * binding fills in the text, alternates the time colour and attaches the seek click handler. The
 * player lives in GlobalConstants.INSTANCE, so a tap does nothing until some other code has set
 * that player.
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.Remark;

public class SeekTimingAdapter extends RecyclerView.Adapter<SeekTimingAdapter.ViewHolder> {

    // Declare data members
    private final List<Remark> remarksList;
    private final Context context;
    /**
     * The player is read when the row is clicked, not when it is bound, so a player set after
     * binding is still used.
     */
    private GlobalConstants gc = GlobalConstants.INSTANCE;

    // Constructor
    public SeekTimingAdapter(List<Remark> remarksList, Context context) {
        this.remarksList = remarksList;
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder view, @SuppressLint("RecyclerView") final int position) {
        // Bind current data to view
        Remark remark = remarksList.get(position);

        // Set text colour: toggle between blue and red
        int colorId = Color.parseColor(context.getString(R.color.LightRed));
        int colorBlue = Color.parseColor(context.getString(R.color.light_blue));

        // Even positions get blue and odd positions get red, so rows 0, 2 and 4 are blue and rows
        // 1, 3 and 5 are red.
        if (position%2 ==0){
            view.tvTime.setTextColor(colorBlue);
        }
        else {
            view.tvTime.setTextColor(colorId);
        }
        // Convert time into user time format
        view.tvTime.setText(new GlobalsFunctions(context).timeConvert(remark.getAt_time()));

        // Set action
        view.tvAction.setText(remark.getAction());

        // Seek to that remark time when clicked on current item
        view.llSeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAt_time must hold whole seconds as a decimal string, or parseInt throws
                // NumberFormatException. For example, "65" gives (65 - 2) * 1000 = 63000 ms.
                int seeTo = ((Integer.parseInt(remark.getAt_time())-2)*1000);// Start 2 seconds before the remark
                if (gc.player != null) {
                    gc.player.seekTo(seeTo);
                }
            }
        });
        GlobalsFunctions.setAnimation(view.itemView, position, context);
    }

    // Called when RecyclerView needs a new ViewHolder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.seek_timing_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The constructor keeps the caller's list reference, so edits to that list show up here
        // once the caller notifies the adapter.
        return remarksList.size();
    }

    //Initialise data members as viewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTime;
        final TextView tvAction;
        final LinearLayout llSeek;

        public ViewHolder(View view) {
            super(view);
            tvTime = view.findViewById(R.id.tv_time);
            tvAction = view.findViewById(R.id.tv_action);
            llSeek = view.findViewById(R.id.ll_seek);
        }
    }
}
