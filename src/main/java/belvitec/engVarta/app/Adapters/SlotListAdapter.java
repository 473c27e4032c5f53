/*
 * Lists batches as time slots with a traffic level and lets the user pick a batch that is not
 * full, keeping its id in the shared GlobalConstants batchId. The checked state lives on each
 * Batch object. Binding shows that state, records the checked index in lastItem and copies the
 * checked batch's id to batchId. A click on a non-full row clears the flag at lastItem, sets it on
 * the clicked row and rebinds every row; a click on a full row shows a toast instead.
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import belvitec.engVarta.app.Activities.BatchActivity;
import belvitec.engVarta.app.Activities.SelectBatch;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.OnOneOffClickListener;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.Batch;

public class SlotListAdapter extends RecyclerView.Adapter<SlotListAdapter.ViewHolder> {

    GlobalConstants gc = GlobalConstants.INSTANCE;
    /**
     * Index of the last row bound as checked. It starts at 0, so the first pick made while no
     * batch is checked clears the flag at index 0.
     */
    private int lastItem = 0;

    // Declare data members
    private final List<Batch> batchList;
    private final Context context;
    private RecyclerView recyclerView;

    public SlotListAdapter(List<Batch> batchList, Context context, RecyclerView recyclerView) {
        this.batchList = batchList;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    // Initialise data members as viewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {
        final CircleImageView ivTrafficLevelColor;
        final TextView tvTimeSlotText;
        final TextView tvTrafficName;
        final RelativeLayout llMain;
        final RadioButton rbCheck;

        public ViewHolder(View view) {
            super(view);
            ivTrafficLevelColor = view.findViewById(R.id.iv_traffic_level);
            tvTimeSlotText = view.findViewById(R.id.tv_time_slot_text);
            tvTrafficName = view.findViewById(R.id.tv_traffic_name);
            llMain = view.findViewById(R.id.ll_main);
            rbCheck = view.findViewById(R.id.rb_check);
            // The radio only mirrors Batch.isChecked; picks go through the click handler on the
            // row and on the traffic name.
            rbCheck.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        return batchList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder view, @SuppressLint("RecyclerView") int position) {
        // Bind current data to view
        final int pos = position;
        Batch batch = batchList.get(position);
        final int white = Color.parseColor(context.getString(R.color.White));
        final int grey = Color.parseColor(context.getString(R.color.on_touch_white));

        // In SelectBatch, the traffic colour and name are hidden when showTrafficServerKey is
        // false and left unchanged otherwise. In BatchActivity, the colour is removed and the name
        // is shown. Any other host changes neither view.
        if (context instanceof SelectBatch) {
            boolean flag = ((SelectBatch) context).showTrafficServerKey;
            if (!flag) {
                view.ivTrafficLevelColor.setVisibility(View.INVISIBLE);
                view.tvTrafficName.setVisibility(View.GONE);
            }

        } else if (context instanceof BatchActivity) {
            view.ivTrafficLevelColor.setVisibility(View.GONE);
            view.tvTrafficName.setVisibility(View.VISIBLE);
        }

        // Binding has side effects: each checked row overwrites lastItem and gc.batchId, so if
        // several batches are checked, the one bound last wins.
        if (batch.isChecked()) {
            Log.d("check_batch_id_place_1", gc.batchId);
            view.rbCheck.setChecked(true);
            lastItem = position;
            gc.batchId = batch.getId();
        } else {
            // The comparison ignores case, so "FULL" and "Full" also get the grey background.
            if(batch.getTraffic_level().equalsIgnoreCase("full"))
            {
                view.llMain.setBackgroundColor(grey);
            } else {
                view.llMain.setBackgroundColor(white);
            }

            view.rbCheck.setChecked(false);
        }

        // getColor must return a string that Color.parseColor accepts, such as "#RRGGBB";
        // otherwise it throws IllegalArgumentException.
        view.ivTrafficLevelColor.setColorFilter(Color.parseColor(batch.getColor()));
        view.tvTimeSlotText.setText(GlobalsFunctions.removeSecondsFrom24HrsTime(batch.getStart_time()) + " - " + GlobalsFunctions.removeSecondsFrom24HrsTime(batch.getEnd_time()));

        if (batch.getTraffic_level().equalsIgnoreCase("full")) {
            view.tvTrafficName.setText(batch.getTraffic_level());
        } else {
            view.tvTrafficName.setText(batch.getTraffic_level());
        }

        // Set click listener on the item
        OnOneOffClickListener onOneOffClickListener = new OnOneOffClickListener() {
            @Override
            public void onOneClick(View v) {
                if (batch.getTraffic_level().equalsIgnoreCase("full"))
                {
                    GlobalsFunctions gf = new GlobalsFunctions(context);
                    gf.CustomToast("This batch is full.Please select any other batch.");
                } else {
                    gc.batchId = batch.getId();
                    Log.d("check_batch_id_place_2", gc.batchId);
                    // The old row is cleared before the new row is set. Each call rebinds all
                    // rows, and that rebind moves lastItem to pos.
                    updateOldView(lastItem);
                    updateCurrentView(pos);
                }
                reset();
            }
        };

        view.llMain.setOnClickListener(onOneOffClickListener);
        view.tvTrafficName.setOnClickListener(onOneOffClickListener);
    }

    // Called when RecyclerView needs a new ViewHolder
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slot_list_item, parent, false);
        return new ViewHolder(view);
    }

    private void updateCurrentView(int pos) {
        try {
            // Removing the object and re-adding it at the same index leaves the list order
            // unchanged; only the checked flag differs.
            Batch t = batchList.get(pos);
            t.setChecked(true);
            batchList.remove(pos);
            batchList.add(pos, t);
            this.notifyDataSetChanged();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the checked flag at the given index the same way updateCurrentView sets it; it is
     * called with lastItem before the new row is set.
     */
    private void updateOldView(int pos) {
        try {
            Batch t = batchList.get(pos);
            t.setChecked(false);
            batchList.remove(pos);
            batchList.add(pos, t);
            this.notifyDataSetChanged();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
