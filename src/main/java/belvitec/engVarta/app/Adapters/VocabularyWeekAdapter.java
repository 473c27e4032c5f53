/*
 * Renders vocabulary weeks and locks the ones after the current week. On every bind, current_week
 * and each VocabWeekModel week are parsed as integers and compared. Earlier weeks are pink, the
 * current week is green with a selection foreground, and later weeks are teal with a lock icon.
 * Taps are reported to the onWeekItemClickListner with the row position and whether that week is
 * open.
 */
package belvitec.engVarta.app.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.VocabWeekModel;

public class VocabularyWeekAdapter extends RecyclerView.Adapter<VocabularyWeekAdapter.ViewHolder> {
    onWeekItemClickListner listner;
    private static final String TAG = "VocabularyWeekAdapter";

    public static int clickedposition = -1;
    Context context;
    Activity activity ;
    ArrayList<VocabWeekModel> weekDataList;
    String current_week;

    @Override
    public VocabularyWeekAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vocabulary_week_layout, parent, false);
        return new VocabularyWeekAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VocabularyWeekAdapter.ViewHolder holder, final int position) {

        holder.tv_week_count.setText("" +weekDataList.get(position).getWeek());
        // Both values must be numeric strings, or Integer.parseInt throws NumberFormatException
        // and the bind fails. Example: with current_week "3", week "2" is pink, "3" is green and
        // "5" is teal and locked.
        int currentWeek = Integer.parseInt(current_week);
        if(Integer.parseInt(weekDataList.get(position).getWeek()) <currentWeek)
        {

            holder.main_lay.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.vocab_pink)));
            // Each branch sets tint, foreground and lock visibility, so a recycled holder drops
            // the previous row's highlight or lock.
            holder.main_lay.setForeground(null);
            holder.lockIcon.setVisibility(View.GONE);
        }else if(Integer.parseInt(weekDataList.get(position).getWeek()) == currentWeek)
        {
            holder.main_lay.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.vocab_green)));
            holder.main_lay.setForeground(context.getDrawable(R.drawable.selected_day_vocab_bg));

            holder.lockIcon.setVisibility(View.GONE);
        }else
        {
            holder.main_lay.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.vocab_teal_blue)));
            holder.main_lay.setForeground(null);
            holder.lockIcon.setVisibility(View.VISIBLE);
        }



        holder.main_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is true for the current and earlier weeks. A locked week still reports
                // the click, with false, and the listener decides what to show.
                if(Integer.parseInt(weekDataList.get(position).getWeek()) <= currentWeek)
                {
                    listner.onWeekItemClicked(position,true);
                }else
                {
                    listner.onWeekItemClicked(position,false);
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        return weekDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_week_count;
        ConstraintLayout main_lay;
        ImageView lockIcon;

        public ViewHolder(View view) {
            super(view);
            tv_week_count = view.findViewById(R.id.tv_week_count);
            main_lay = view.findViewById(R.id.main_lay);
            lockIcon = view.findViewById(R.id.week_lock_view);
        }
    }

    /**
     * The Activity serves as both context and activity. current_week is kept as a string and
     * parsed on each bind.
     */
    public VocabularyWeekAdapter(String current_week, Activity context, ArrayList<VocabWeekModel> weekData, onWeekItemClickListner listner) {
        this.context = context;
        this.activity=context;
        this.weekDataList = weekData;
        this.listner=listner;
        this.current_week = current_week;

    }

    /**
     * Callback for week taps. isButtonEnabled is true only when the tapped week is not after
     * current_week.
     */
    public interface onWeekItemClickListner {
        void onWeekItemClicked(int position, boolean isButtonEnabled);
    }
}
