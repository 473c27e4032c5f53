/*
 * Shows session durations in minutes as radio rows and reports picks to a DurationsSelect
 * listener. updateAdapter stores the checked index and an update flag, then posts a full rebind.
 * Binding checks the row at that index and, while the flag holds, reports that row again with
 * isRefresh false. A user pick goes through the radio button's change listener, which stores the
 * index in the static sessDuration and reports with isRefresh true.
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.R;

public class SessionDurationAdapter extends RecyclerView.Adapter<SessionDurationAdapter.ViewHolder> {
    private static final String TAG = "SessionDurationAdapter";
    /**
     * Index of the row to show as checked. Its start value of -1 matches no row, so nothing is
     * checked until updateAdapter sets it.
     */
    int pos = -1;
    boolean update = false;
    ArrayList<String> durations;
    Context context;
    DurationsSelect listener;
    /**
     * This is static, so the last tapped row is shared by all instances and outlives the adapter.
     * It is set on each tap; binding decides on a re-report from pos instead.
     */
    public static int sessDuration = -1;

    public interface DurationsSelect {
        void onDurationClick(int position, String duration, boolean isRefresh);
    }


    public SessionDurationAdapter(Context context, ArrayList<String> durations, DurationsSelect listener) {
        this.durations = durations;
        this.context = context;
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final RadioButton rbCheck;
        final TextView tvSessText;
        final ConstraintLayout layConstraintParent;
        View view_1, view_2;


        public ViewHolder(View view) {
            super(view);
            rbCheck = view.findViewById(R.id.rdTime);
            tvSessText = view.findViewById(R.id.tvSessText);
            view_1 = view.findViewById(R.id.view_1);
            view_2 = view.findViewById(R.id.view_2);
            layConstraintParent = view.findViewById(R.id.lay_constraint_parent);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // More than three durations select view type 1 and the item_session_duration layout; three
        // or fewer select type 2 and item_session.
        return durations.size() > 3 ? 1 : 2;
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // " mins" is added only for display, so "30" shows as "30 mins", while listeners receive
        // the plain string.
        holder.tvSessText.setText(durations.get(position) + " mins");

        // Hide first view in first position
        if (position == 0) {
            holder.view_1.setVisibility(View.GONE);
        } else {
            holder.view_1.setVisibility(View.VISIBLE);
        }

        // Hide last view in last position
        if (position == durations.size() - 1) {
            holder.view_2.setVisibility(View.GONE);
        } else {
            holder.view_2.setVisibility(View.VISIBLE);
        }

        // Detach the listener while restoring the checked state
        holder.rbCheck.setOnCheckedChangeListener(null);
        // Restoring the check with the listener detached keeps a recycled holder's old listener
        // from reporting this row.
        holder.rbCheck.setChecked((position == pos));
        holder.rbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sessDuration = holder.getAdapterPosition();
                    // Reports the holder's current adapter position, not the position it was bound
                    // with when this listener was attached.
                    listener.onDurationClick(holder.getAdapterPosition(), durations.get(holder.getAdapterPosition()), true);
                }
            }
        });

        // A row tap reaches the listener only when it changes the radio from unchecked to checked.
        holder.layConstraintParent.setOnClickListener(
                v -> holder.rbCheck.setChecked(true));

        // Report the previously picked duration again after an update
        if (pos == position && update) {
            Log.e("SessDur", "" + sessDuration);
            // The match uses pos from updateAdapter rather than the static sessDuration.
            // It fires with isRefresh false on every rebind of that row while
            // update is true.
            listener.onDurationClick(holder.getAdapterPosition(), durations.get(holder.getAdapterPosition()), false);
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        View view;
        if (position == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_session_duration, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_session, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return durations.size();
    }

    public void updateAdapter(int position, boolean isUpdate) {
        Log.d(TAG, "updateAdapter() called with: position = [" + position + "], update = [" + isUpdate + "]");
        this.pos = position;
        this.update = isUpdate;
        // The rebind is posted to the main looper, so the new pos and update take effect on the
        // next rebind, not at once.
        new Handler(Looper.getMainLooper()).post(() -> notifyDataSetChanged());
    }

}
