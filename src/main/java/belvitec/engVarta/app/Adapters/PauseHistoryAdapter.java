/*
 * Binds a list of History records to rows that each show an order id and a nested vertical list of
 * pause entries. onCreateViewHolder inflates a row, and its ViewHolder sets up the inner
 * RecyclerView's layout manager and divider once. onBindViewHolder then hands that record's
 * getData() list to a new PauseHistoryItemAdapter. This constructor and each inner adapter's
 * constructor both set the static GlobalsFunctions.lastPosition to -1, so binding a row resets
 * that shared value before setAnimation is called for it.
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belvitec.engVarta.app.CustomViews.NpaLinearLayoutManager;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.History;

public class PauseHistoryAdapter extends RecyclerView.Adapter<PauseHistoryAdapter.ViewHolder> {
    /**
     * Holds the caller's list by reference, not a copy; getItemCount reads its size on every call.
     */
    private final List<History> HistoryList;
    public final Context context;
    private GlobalConstants gc;
    private int mPosition;
    private ImageView play2;
    private String speeddd, recIdG;
    private ProgressBar download_status;
    private String downloaded_id;
    private LinearLayout play_ll2;
    private String call_id;
    private String tutor_id;
    /**
     * Holds the inner adapter from the most recent bind that had data, and is overwritten on every
     * such bind.
     */
    private RecyclerView.Adapter adapter;


    @SuppressLint("SetTextI18n") @Override public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final History History = this.HistoryList.get(position);
        // The order id and the inner list are filled only when getData() is non-null, and cleared
        // otherwise.
        if (History.getData() != null) {
            holder.tvOrderId.setText("Order Id : " + History.getOrder_id());
            // A fresh inner adapter is built on every bind, so a recycled row shows only this
            // record's pause entries.
            adapter = new PauseHistoryItemAdapter(History.getData(), context);
            holder.recyclerView.setAdapter(adapter);
        } else {
            holder.tvOrderId.setText("");
            // Clearing the inner adapter keeps a recycled row from showing the entries of the
            // record it was last bound to.
            holder.recyclerView.setAdapter(null);
        }


        GlobalsFunctions.setAnimation(holder.itemView, position, context);
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pause_history_item, parent, false);
        return new ViewHolder(view);
    }


    public PauseHistoryAdapter(List<History> HistoryList, Context context) {
        this.HistoryList = HistoryList;
        this.context = context;
        GlobalsFunctions.lastPosition = -1;
        gc = GlobalConstants.INSTANCE;
    }

    @Override public int getItemCount() {
        return this.HistoryList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        RecyclerView.Adapter adapter;
        final TextView tvOrderId;


        public ViewHolder(View v) {
            super(v);
            tvOrderId = v.findViewById(R.id.tv_order_id);
            recyclerView = v.findViewById(R.id.recyclerView);
            // The layout manager and divider are set once per holder here rather than per bind, so
            // rebinding a recycled row does not add a second divider decoration.
            LinearLayoutManager linearLayoutManager = new NpaLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                    linearLayoutManager.getOrientation());
            recyclerView.addItemDecoration(itemDecoration);
            recyclerView.setLayoutManager(linearLayoutManager);

        }
    }


}
