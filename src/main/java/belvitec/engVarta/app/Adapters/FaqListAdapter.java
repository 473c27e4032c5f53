/*
 * Shows a list of Batch entries as tappable FAQ titles in a RecyclerView, one text view per row.
 * Tapping a row passes that entry's article id to GlobalsFunctions.FaqSection. The list given to
 * the constructor is read directly at every bind and count.
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.OnOneOffClickListener;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.Batch;

public class FaqListAdapter extends RecyclerView.Adapter<FaqListAdapter.ViewHolder> {
    private final List<Batch> batchList;
    private final Context context;
    GlobalConstants gc=GlobalConstants.INSTANCE;

    public FaqListAdapter(List<Batch> batchList, Context context) {
        this.batchList = batchList;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.faq_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Each bind builds a new click listener that closes over this row's Batch, so a recycled
        // row opens the article of the item it currently shows.
        Batch batch = batchList.get(position);
        holder.tvFaqText.setText(batch.getTitle());

        OnOneOffClickListener listener = new OnOneOffClickListener() {
            @Override
            public void onOneClick(View v) {

                new GlobalsFunctions(context).FaqSection("Learn more","","article",batch.getArticle_id());
                reset();

            }
        };

        holder.tvFaqText.setOnClickListener(listener);


    }

    @Override
    public int getItemCount() {
        // The caller's list is read live, so changes to it appear only after the caller notifies
        // the adapter.
        return batchList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvFaqText;

        public ViewHolder(View itemView) {
            super(itemView);
            tvFaqText = itemView.findViewById(R.id.tv_faq_text);
        }
    }

}
