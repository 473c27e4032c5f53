/*
 * Shows session choices as a row of radio buttons and reports picks to a SessionListener. The
 * caller sets the checked index and the picked value through updateAdapter, which triggers a full
 * rebind. Binding checks the row whose index equals pos and, while update is true, reports the row
 * whose text equals the picked value with isRefresh false. A user pick goes through the radio
 * button's change listener instead; it stores the index in the static sessPos and reports with
 * isRefresh true.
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import belvitec.engVarta.app.R;

public class SessionAdapter extends RecyclerView.Adapter<SessionAdapter.ViewHolder> {

    private static final Log log = LogFactory.getLog(SessionAdapter.class);
    /**
     * Because it is static, the last user pick is shared by all instances and kept after the
     * adapter is gone; binding never reads it.
     */
    public static int sessPos = -1;

    int pos = -1;
    String sess_value = "";
    boolean update = false;

    ArrayList<String> durations;
    Context context;

    SessionListener listener;

    public interface SessionListener {

        void onSessionClik(int position, String sessionCount, boolean isRefresh);

    }

    public SessionAdapter(Context context, ArrayList<String> durations, SessionListener listener) {
        this.durations = durations;
        this.context = context;
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final RadioButton rbCheck;
        final TextView tvSession;
        final ConstraintLayout layConstraintParent;
        View view_1, view_2;


        public ViewHolder(View view) {
            super(view);
            rbCheck = view.findViewById(R.id.rdTime);
            tvSession = view.findViewById(R.id.tvSessText);
            view_1 = view.findViewById(R.id.view_1);
            view_2 = view.findViewById(R.id.view_2);
            layConstraintParent = view.findViewById(R.id.lay_constraint_parent);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Lists of more than three items use view type 1 and shorter lists use type 2, so every
        // row in one list shares the same layout.
        return durations.size() > 3 ? 1 : 2;
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.tvSession.setText("" + durations.get(position));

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
        holder.rbCheck.setChecked((position == pos));
        holder.rbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sessPos = holder.getAdapterPosition();
                    listener.onSessionClik(holder.getAdapterPosition(), durations.get(holder.getAdapterPosition()), true);
                }
            }
        });

        // Tapping the row checks its radio. setChecked(true) on a button that is already checked
        // raises no change event, so tapping the current pick again reports nothing.
        holder.layConstraintParent.setOnClickListener(
                v -> holder.rbCheck.setChecked(true));

        // Report the previously picked session again after an update
        if (pos>=0 && (durations.get(position)).equals(sess_value) && update) {
            listener.onSessionClik(holder.getAdapterPosition(), durations.get(holder.getAdapterPosition()), false);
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

    public void updateAdapter(int position, String picked, boolean isUpdate) {
        this.update = isUpdate;
        this.pos = position;
        this.sess_value = picked;

        // The rebind is posted to the main looper, so callers on any thread can use this method.
        // The rebind runs after this call returns.
        new Handler(Looper.getMainLooper()).post(() -> notifyDataSetChanged());
    }
}
