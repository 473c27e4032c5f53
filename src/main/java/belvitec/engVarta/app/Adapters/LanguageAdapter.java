/*
 * Shows professionModel entries as tappable rounded labels, drawn blue with white text when
 * getSelected() is true and grey with dark text otherwise. The caller's click listener is attached
 * to the label itself, and the label's tag holds the entry's title, so the handler identifies the
 * choice by title rather than by position. filterList swaps in a different list, such as a
 * search-filtered one, and redraws every row.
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

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;

import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.professionModel;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder>
{
    private Context context;
    ArrayList<professionModel> list;
    View.OnClickListener onClickListener;

    @SuppressLint({"SetTextI18n", "ResourceType"})
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.title.setText(list.get(position).getTitle());

        int color = Color.parseColor(context.getString(R.color.highlight_blue));

        // Because the tag is the title, the listener cannot tell apart two entries that share a
        // title.
        holder.title.setTag(list.get(position).getTitle());
        holder.title.setOnClickListener(onClickListener);

        // Both branches set the background and the text colour, so a recycled label never keeps a
        // previous row's look.
        if (list.get(position).getSelected())
        {
            SharedHelpers.setTextColorRes(context, R.color.White,holder.title);
            holder.title.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_blue));

        }
        else {
            holder.title.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_grey));
            SharedHelpers.setTextColorRes(context,R.color.new_black,holder.title);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.language_wizard_item, parent, false);

        return new ViewHolder(v);
    }

    public LanguageAdapter(Context context, View.OnClickListener onClickListener, ArrayList<professionModel> list) {
        this.context = context;
        this.list = list;
        this.onClickListener= onClickListener;
    }

    /**
     * Stores the new list by reference and calls notifyDataSetChanged to rebind every row, because
     * the adapter cannot tell which entries changed.
     */
    public void filterList(ArrayList<professionModel> list)
    {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);

            // Only the label is looked up, since it carries the text, tag, listener and
            // background.
            this.title = itemView.findViewById(R.id.tv);
        }
    }
}
