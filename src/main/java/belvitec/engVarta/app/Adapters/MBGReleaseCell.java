/*
 * Lists reasons as radio-button rows, each showing the "message" field of a JSONObject. The single
 * choice is kept in the public selectedIndex, where -1 means none, and binding checks only the row
 * whose position equals it. Row taps go to the ItemClickListener set through setListener. The
 * adapter never changes selectedIndex itself, so the listener has to set it and notify the adapter
 * before the check mark moves.
 */
package belvitec.engVarta.app.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.json.JSONObject;

import belvitec.engVarta.app.R;

public class MBGReleaseCell extends RecyclerView.Adapter<MBGReleaseCell.ViewHolder> {
    private static final String TAG = MBGReleaseCell.class.getSimpleName();
    private Context context;
    private List<JSONObject> reasonsList;
    public int selectedIndex = -1;
    private ItemClickListener mListener;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        JSONObject currentReason = reasonsList.get(position);

        // A reason without a "message" string makes getString throw; the exception is printed and
        // the row shows empty text.
        String reason_string = "";
        try {
            reason_string = currentReason.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.reasonTV.setText(reason_string);

        // Both states are set explicitly because views are recycled, and a reused view would
        // otherwise keep the previous row's check.
        if (selectedIndex == position) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

    }

    @Override
    public MBGReleaseCell.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mbg_release_cell, parent, false);

        return new ViewHolder(v);
    }

    public MBGReleaseCell(Context context, List<JSONObject> reasonsList) {
        this.context = context;
        this.reasonsList = reasonsList;
    }

    @Override
    public int getItemCount() {
        return reasonsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView reasonTV;
        RadioButton radioButton;

        public ViewHolder(View itemView) {
            super(itemView);
            this.reasonTV = itemView.findViewById(R.id.reason_tv);
            this.radioButton = itemView.findViewById(R.id.radio_release_mbg);

            // The listener is set once per holder and reads getAdapterPosition when tapped, so it
            // reports the row's current position even after items shift; mListener is read on each
            // tap, so setListener can be called after rows exist.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemSelect(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface ItemClickListener {
        void onItemSelect(View view, int pos);
    }

    public void setListener(ItemClickListener itemClickListener) {
        this.mListener = itemClickListener;
    }
}
