/*
 * Shows support topics as rows of a logo and a title, and opens the matching help section when a
 * row is tapped. onBindViewHolder loads getLogo() through Glide and sets a click listener. That
 * listener passes the option's section id to GlobalsFunctions.FaqSection with the type "section".
 */
package belvitec.engVarta.app.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.SupportOption;

public class SupportOptionAdapter extends RecyclerView.Adapter<SupportOptionAdapter.ViewHolder> {

    private List<SupportOption> supportOptions;
    private Context context;

    public SupportOptionAdapter(Context context, List<SupportOption> supportOptions) {
        this.context = context;
        this.supportOptions = supportOptions;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SupportOption supportOption = supportOptions.get(position);
        holder.titleTextView.setText(supportOption.getTitle());
        // Glide ties this load to the lifecycle of the context passed to it.
        Glide.with(context).load(supportOption.getLogo()).into(holder.logoImageView);

        // The listener is replaced on every bind, so a recycled row always opens the section of
        // the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
                 // Each tap builds a new GlobalsFunctions. The title and type are fixed, and only
                 // the section id varies per row.
                 globalsFunctions.FaqSection("EngVarta", "", "section", supportOption.getSectionId());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_support_option, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return supportOptions.size();
    }

    /**
     * Static because it only holds the two views and needs no adapter state.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView logoImageView;
        TextView titleTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            logoImageView = itemView.findViewById(R.id.iconImageView);
        }
    }


}
