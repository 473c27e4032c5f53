/*
 * Shows a list of professionModel entries as rounded, selectable rows in a RecyclerView. A row is
 * drawn blue with white text when its entry's getSelected() is true, and grey with dark text
 * otherwise. The adapter keeps no selection state of its own: it reads the flag from the caller's
 * list on every bind. Clicks go to the listener the caller passes in, which can read the row's
 * position from the view tag. After changing a flag, the caller must notify the adapter for the
 * new colours to appear.
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;

import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.professionModel;

public class GoalAdapter extends RecyclerView.Adapter<GoalAdapter.ViewHolder>
{
    private Context context;
    ArrayList<professionModel> list;
    View.OnClickListener onClickListener;

    @SuppressLint({"SetTextI18n", "ResourceType"})
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        Log.e("test","onbindviewholder goal adapter");
        holder.title.setText(list.get(position).getTitle());

        // The colour resource is read as a string and parsed, so it must resolve to a form
        // Color.parseColor accepts, such as #RRGGBB; it is parsed on every bind but applied only
        // in the selected branch.
        int color = Color.parseColor(context.getString(R.color.highlight_blue));

        // The tag holds the position this view was bound with, so the one shared listener can call
        // getTag() to tell which row was tapped; it is reset on every bind, so a recycled view
        // carries its current row's position.
        holder.cvMain.setTag(position);
        holder.cvMain.setOnClickListener(onClickListener);

        // Both branches set the background, the ll colour and the text colour, so a recycled view
        // never keeps the look of the row it showed before.
        if (list.get(position).getSelected())
        {
            SharedHelpers.setTextColorRes(context, R.color.White,holder.title);
            holder.cvMain.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_blue));

            holder.ll.setBackgroundColor(color);
        }
        else {
            holder.cvMain.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_grey));
            holder.ll.setBackgroundColor(Color.parseColor(context.getString(R.color.off_white)));
            SharedHelpers.setTextColorRes(context,R.color.new_black,holder.title);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.goal_selection_wizard, parent, false);

        return new ViewHolder(v);
    }

    /**
     * The list is kept by reference, and getItemCount reads its size directly, so changes the
     * caller makes to it show up once the adapter is notified.
     */
    public GoalAdapter(Context context, View.OnClickListener onClickListener, ArrayList<professionModel> list) {
        this.context = context;
        this.list = list;
        this.onClickListener= onClickListener;
        Log.e("test",list.size()+" goal adapter");
    }

    @Override
    public int getItemCount()
    {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView iv;
        ConstraintLayout cvMain;
        LinearLayout ll;

        public ViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.tvSelectionWizard);
            this.title = itemView.findViewById(R.id.tvSelectionWizard);
            this.iv = itemView.findViewById(R.id.ivRadio);
            this.cvMain=itemView.findViewById(R.id.cvGoalSelection);
            this.ll = itemView.findViewById(R.id.ll);

        }
    }
}
