/*
 * Fills a horizontal RecyclerView with onboarding video steps taken from
 * gc.onBoardingPlayListStatus, one map per step holding a title and a thumbnail URL. Both the item
 * count and each bind read that list directly, so its size must not change without the adapter
 * being notified. A tap on a step is passed by position to the hosting activity's itemDidSelected
 * when that host is a DemoRecordings; any other host only logs the tap.
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.Map;

import belvitec.engVarta.app.Activities.DemoRecordings;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class HorizontalVideoScrollAdapter extends RecyclerView.Adapter<HorizontalVideoScrollAdapter.ViewHolder> {
    private static final String TAG = "VideoScrollAdapter";
    private Activity activity;
    private GlobalConstants gc = GlobalConstants.INSTANCE;

    public HorizontalVideoScrollAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_video_scroll, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        Log.d(TAG, "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]");
        // The "video_step_title" and "thumbnail" values are cast to String, so a value of another
        // type in either key throws ClassCastException during bind.
        Map<String,Object> videoInfo = gc.onBoardingPlayListStatus.get(position);

        holder.tv.setText((String)videoInfo.get("video_step_title"));

        {
            // Glide loads the thumbnail URL asynchronously into the image view and ties the
            // request to the activity's lifecycle.
            Glide.with(activity)
                    .load((String)videoInfo.get("thumbnail") )
                    .into(holder.iv)
            ;
        }

        // The click reports the position this view was last bound with, which was captured when
        // the listener was created.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "onClick() called with: view = [" + view + "] from onBindViewHolder");
                Activity activity = HorizontalVideoScrollAdapter.this.activity;
                if(activity instanceof DemoRecordings){
                    ((DemoRecordings) activity).itemDidSelected(position);
                }
                else{
                    Log.e(TAG, "onClick: Some other type of activity is here.");
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // The size is read on each call, so the count always follows the shared list itself.
        return gc.onBoardingPlayListStatus.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{


        ImageView iv;
        TextView tv;


        public ViewHolder(View itemView) {
            super(itemView);
            this.iv = itemView.findViewById(R.id.video);
            this.tv = itemView.findViewById(R.id.title);
        }
    }
}
