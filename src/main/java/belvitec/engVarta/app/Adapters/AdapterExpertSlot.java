/*
 * Renders expert availability slots as list rows: each row shows the slot's time in the
 * android.R.id.text1 view and is styled by whether the slot is open for hiring, with open slots
 * getting dark text on white and closed ones light text on a grey background.
 */
package belvitec.engVarta.app.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import belvitec.engVarta.app.pojo.ExpertAvailabilitySlot;

public class AdapterExpertSlot extends ArrayAdapter {

    private int resourceLayout;
    private Context mContext;

    public AdapterExpertSlot (Context context, int resource, ExpertAvailabilitySlot[] items) {
        super( context, resource, items );

        resourceLayout = resource;
        mContext = context;

    }

    @Override
    public
    View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;

        // Recycled rows are reused as they are; a new row is inflated only when none is passed in.
        if (view == null) {
            LayoutInflater vi;
            vi = LayoutInflater.from( mContext );
            view = vi.inflate( resourceLayout, null );
        }
        try {

            ExpertAvailabilitySlot p = (ExpertAvailabilitySlot) getItem( position );

            if (p != null) {

                // A missing text1 view only skips the text, and the background is still set below.
                TextView tt1 = view.findViewById( android.R.id.text1 );


                if (tt1 != null) {
                    tt1.setPadding( 30, 40, 30, 40 );
                    tt1.setText( p.getTime() );
                    if(p.isOpen_for_hiring()){
                        tt1.setTextColor(Color.parseColor("#202020"));
                    }else{
                        tt1.setTextColor(Color.parseColor("#c0c0c0"));
                    }
                }
                // The background is set on every bind so that a recycled row does not keep the
                // previous slot's colour.
                if(p.isOpen_for_hiring()){
                    view.setBackgroundColor(Color.WHITE);
                }else{
                    view.setBackgroundColor(Color.parseColor("#efefef"));
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

}
