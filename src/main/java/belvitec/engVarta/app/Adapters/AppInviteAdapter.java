/*
 * Lists invite details as label and value rows. A row with a non-empty action shows its value in
 * blue and, when tapped, opens CustomWebView with the action as "url" and "Details" as "title".
 * Other rows get back the value's original colors and lose any click listener, so a recycled
 * holder keeps nothing from an earlier row.
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import belvitec.engVarta.app.Activities.CustomWebView;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.AppInvitePojo;

public class AppInviteAdapter extends RecyclerView.Adapter<AppInviteAdapter.ViewHolder> {
    private ArrayList<AppInvitePojo> appInviteList;
    private Context context;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        AppInvitePojo appInvitePojo = appInviteList.get(position);
        viewHolder.title.setText(appInvitePojo.getLable());
        viewHolder.value.setText(appInvitePojo.getValue());

        // The action must be non-null here; an empty string means the row has no link.
        if (!appInvitePojo.getAction().equals("")) {
            // Reading a color resource with getString returns its text form, which
            // Color.parseColor then turns back into a color int.
            int value = Color.parseColor(context.getString(R.color.app_blue));
            viewHolder.value.setTextColor(value);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, CustomWebView.class).putExtra("url", appInvitePojo.getAction()).putExtra("title", "Details"));
                }
            });
        } else {
            // Restores the colors captured in the holder's constructor; without this, a holder
            // reused from a linked row would stay blue.
            viewHolder.value.setTextColor(viewHolder.defaultValueColors);
            // Clears any tap handler left from a linked row this holder showed before.
            viewHolder.itemView.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.invite_list_item, viewGroup, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView value,title;
        ColorStateList defaultValueColors;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            value = itemView.findViewById(R.id.app_invite_value);
            title = itemView.findViewById(R.id.tv_app_invite_title);
            // Captured before any bind changes the color, so it holds the layout's original color
            // state list.
            defaultValueColors = value.getTextColors();

        }
    }

    public AppInviteAdapter(ArrayList<AppInvitePojo> appInviteList, Context context) {
        this.appInviteList = appInviteList;
        this.context = context;
        // Each new adapter resets the shared static GlobalsFunctions.lastPosition to -1, so any
        // other code reading that field sees the reset.
        GlobalsFunctions.lastPosition = -1;
    }

    @Override
    public int getItemCount() {
        return appInviteList.size();
    }
}
