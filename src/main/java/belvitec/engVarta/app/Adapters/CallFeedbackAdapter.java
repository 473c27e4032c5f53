/*
 * Shows a history of call feedback entries, one per row. Each row gets the date with every space
 * turned into a line break, the talk time as mm:ss, the comment, and a rating bar tinted gold over
 * a light background.
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.FeedbackLog;

//Used for showing History of Feedback Logs
public class CallFeedbackAdapter extends RecyclerView.Adapter<CallFeedbackAdapter.ViewHolder> {
    /**
     * Kept by reference; getItemCount and binding read this list directly.
     */
    private List<FeedbackLog> assignmentList;
    private final Context context;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.call_feedback_list_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final FeedbackLog feedbackLog = assignmentList.get(position);

        //Change rating bar color
        Drawable progress = holder.ratingBar.getProgressDrawable();
        // The cast needs a LayerDrawable with at least three layers: layer 0 gets the light tint,
        // and layers 1 and 2 get gold.
        LayerDrawable stars = (LayerDrawable) holder.ratingBar.getProgressDrawable();
        progress.setColorFilter(Color.parseColor("#FFD700"), PorterDuff.Mode.DST_IN);
        stars.getDrawable(2).setColorFilter(Color.parseColor("#FFD700"), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(Color.parseColor("#FFD700"), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(Color.parseColor("#fcfcfc"), PorterDuff.Mode.SRC_ATOP);

        //BreakLine Row Line
        if (feedbackLog.getDate().contains(" ")) {
            // Every space becomes a line break, so "a b c" shows on three lines.
            String replace = feedbackLog.getDate().replaceAll(" ", "\n");
            holder.Date.setText(replace);
        } else {
            holder.Date.setText(feedbackLog.getDate());
        }

        //Formatting Call Talk Time in Minutes
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        simpleDateFormat.setTimeZone(timeZone);
        // parseInt throws NumberFormatException when talkSec is null or not a whole number.
        final String format = simpleDateFormat.format(new Date(Integer.parseInt(feedbackLog.getTalkSec()) * 1000L));
        Log.d("check_Sec", format);
        holder.CallDuration.setText(format);

        holder.Comment.setText(feedbackLog.getComment());
        // A null or empty rating clears the bar.
        if (feedbackLog.getRating() != null && feedbackLog.getRating().length() > 0)
            holder.ratingBar.setRating(Float.parseFloat(feedbackLog.getRating()));
        else
            holder.ratingBar.setRating(0f);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView Comment, CallDuration, Date;
        RatingBar ratingBar;

        public ViewHolder(View view) {
            super(view);
            Comment = view.findViewById(R.id.tv_comment);
            CallDuration = view.findViewById(R.id.tv_call_duration);
            Date = view.findViewById(R.id.tv_date);
            ratingBar = view.findViewById(R.id.rb_rating);
        }
    }


    public CallFeedbackAdapter(List<FeedbackLog> assignmentList, Context context) {
        this.context = context;
        this.assignmentList = assignmentList;
    }

    @Override
    public int getItemCount() {
        return assignmentList.size();
    }

}
