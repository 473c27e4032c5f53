/*
 * Supplies rows for a list of TimeSloatList items from the custom_checked_textview_timeslot
 * layout, reusing a row view whenever the list passes one in.
 */
package belvitec.engVarta.app.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.TimeSloatList;

public class CustomArrayAdapter extends ArrayAdapter<TimeSloatList> {
    public CustomArrayAdapter(@NonNull Context context, ArrayList<TimeSloatList> dataModelArrayList) {
        // Resource id 0 is passed because getView below inflates its own layout instead of using
        // ArrayAdapter's default view.
        super(context, 0, dataModelArrayList);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View listitemView = convertView;
        if (listitemView == null) {
            // Inflate a new item view when there is none to reuse.
            listitemView = LayoutInflater.from(getContext()).inflate(R.layout.custom_checked_textview_timeslot, parent, false);
        }


        return listitemView;
    }
}
