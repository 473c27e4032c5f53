/*
 * Shows customer reviews from a list of Recordings records in review_list_item rows: conversation
 * rating, formatted date, optional comment text, and the rec id in the name field.
 * onCreateViewHolder inflates one layout for every view type. onBindViewHolder resets the stars
 * and comment visibility on each bind, so recycled rows never carry over another item's values.
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.Recordings;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ViewHolder> {
    /**
     * Held by reference, so items the caller adds or removes appear only after the adapter is
     * notified.
     */
    private final List<Recordings> recordingsList;
    private final Context context;
    private GlobalConstants gc;


    /**
     * Static holder that looks up the four row views once per inflated row, not on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView recordingDate;
        final TextView UserName;
        public TextView tvReview;
        final RatingBar ratingCustomer;

        public ViewHolder(View findViewById) {
            super(findViewById);
            UserName = findViewById.findViewById(R.id.tv_user_name);

            ratingCustomer = findViewById.findViewById(R.id.rb_customer);
            recordingDate = findViewById.findViewById(R.id.tv_recording_date);
            tvReview = findViewById.findViewById(R.id.tv_review);
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_list_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Ensure the position is valid
        if (position >= 0 && position < recordingsList.size()) {
            // Inside the range check, so an out-of-range position only logs an error and leaves
            // the row as it was.
            final Recordings recordings = recordingsList.get(position);

            // Update rating if available
            if (recordings.getRating() != null && recordings.getConversation_rating() != null) {
                // The bar shows getConversation_rating() and is set only when getRating() and
                // getConversation_rating() are non-null. Otherwise the bar is reset to zero.
                holder.ratingCustomer.setRating(Float.parseFloat(recordings.getConversation_rating()));
            } else {
                // Clearing matters for recycled rows, which would otherwise show the previous
                // item's stars.
                holder.ratingCustomer.setRating(0f);
            }

            // Set the recording date
            holder.recordingDate.setText(GlobalsFunctions.convertTime_(recordings.getDate_time(), false));

            // Handle comments and visibility of the TextView
            if (recordings.getComment_customer() != null && !recordings.getComment_customer().isEmpty()) {
                // The view is made visible before the text is set. If setting the text throws, the
                // stack trace is printed and the view stays visible with whatever text it had.
                holder.tvReview.setVisibility(View.VISIBLE);
                try {
                    holder.tvReview.setText(recordings.getComment_customer());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Hidden rather than cleared, so an old comment stays in the view but is not
                // shown.
                holder.tvReview.setVisibility(View.GONE);
            }

            // Set the user name
            holder.UserName.setText(recordings.getRec_id());

            // Apply any animations
            GlobalsFunctions.setAnimation(holder.itemView, position, context);
        } else {
            // Log the issue if the position is invalid
            Log.e("ReviewAdapter", "Invalid position: " + position);
        }
    }



    /**
     * Like ReceivedCallAdapter, resets the shared static lastPosition to -1, then takes the
     * GlobalConstants singleton instance.
     */
    public ReviewAdapter(List<Recordings> recordings, Context activity) {
        recordingsList = recordings;
        this.context = activity;
        GlobalsFunctions.lastPosition = -1;
        gc = GlobalConstants.INSTANCE;
    }


    @Override
    public int getItemCount() {
        // Every list entry gets a row, in list order.
        return recordingsList.size();
    }
}
