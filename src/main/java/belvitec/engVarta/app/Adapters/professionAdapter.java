/*
 * Binds professionModel items to selectable cards, styling each card by its selected flag. Every
 * card shares the one View.OnClickListener given to the constructor and carries its position as a
 * tag, which tells that listener which item was tapped. Selection state lives in the models, and
 * this adapter only reads it on bind.
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;

import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.professionModel;

public class professionAdapter extends RecyclerView.Adapter<professionAdapter.ViewHolder> {

    ArrayList<professionModel> list;
    View.OnClickListener onClickListener;
    private Context context;

    public professionAdapter(Context context,View.OnClickListener onClickListener, ArrayList<professionModel> list) {
        this.context = context;
        this.list = list;
        this.onClickListener=onClickListener;
        // list must be non-null here, since its size is logged during construction.
        Log.e("GetProfessionalAndGoals", ""+list.size());


    }

    @Override
    public professionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selection_wizard, parent, false);
        return new professionAdapter.ViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ResourceType"})
    @Override
    public void onBindViewHolder(professionAdapter.ViewHolder holder, int position) {
        Log.e("GetProfessionalAndGoals", "onbindviewholder");
        holder.title.setText(list.get(position).getTitle());

        int color = Color.parseColor(context.getString(R.color.highlight_blue));
        // The tag is refreshed on each bind because holders are reused for other positions, so a
        // listener reading it gets the current position.
        holder.cvMain.setTag(position);
        holder.cvMain.setOnClickListener(onClickListener);
        // Both branches set background and text colour, so a recycled card never keeps the
        // previous item's styling. A selected item gets a blue card with White text; otherwise the
        // card is grey with new_black text.
        if(list.get(position).getSelected())
        {
            SharedHelpers.setTextColorRes(context,R.color.White,holder.title);

            holder.cvMain.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_round_blue));
        }else
        {
            holder.cvMain.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_round_grey));
            SharedHelpers.setTextColorRes(context, R.color.new_black, holder.title);

        }



    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        CardView cvMain;


        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tvSelectionWizard);
            cvMain = view.findViewById(R.id.cvWizardSelection);

        }

    }
}
