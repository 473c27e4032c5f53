/*
 * Shows each Batch as a traffic-level row: a round image tinted with the batch colour and a title
 * built from the batch title. A title equal to "full" in any letter case gets the suffix " Packed"
 * after GlobalsFunctions.capitalize, and every other title gets " Traffic".
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.Batch;

public class BatchListAdapter extends RecyclerView.Adapter<BatchListAdapter.ViewHolder> {
    GlobalConstants globalConstants = GlobalConstants.INSTANCE;
    private final Context context;
    private final List<Batch> batchList;

    public BatchListAdapter(List<Batch> batchList, Context context) {
        this.batchList = batchList;
        this.context = context;
    }

    @Override
    public BatchListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.batch_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BatchListAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final Batch batch = batchList.get(position);
        // getColor() must return a string that Color.parseColor accepts, such as "#FF0000";
        // otherwise parseColor throws IllegalArgumentException and the bind fails.
        holder.ivTrafficLevelColor.setColorFilter(Color.parseColor(batch.getColor()));
        // Example: the title "FULL" gives capitalize("FULL") + " Packed", while "low" gives
        // capitalize("low") + " Traffic". getTitle() must be non-null.
        if(batch.getTitle().equalsIgnoreCase("full")){
            holder.tvTraffictitle.setText(new GlobalsFunctions(context).capitalize(batch.getTitle()) + " Packed");
        } else {
            holder.tvTraffictitle.setText(new GlobalsFunctions(context).capitalize(batch.getTitle()) + " Traffic");
        }

    }

    @Override
    public int getItemCount() {
        return batchList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final CircleImageView ivTrafficLevelColor;
        final TextView tvTraffictitle;

        public ViewHolder(View view) {
            super(view);
            ivTrafficLevelColor = view.findViewById(R.id.iv_traffic_level);
            tvTraffictitle = view.findViewById(R.id.tv_traffic_title);
        }
    }
}
