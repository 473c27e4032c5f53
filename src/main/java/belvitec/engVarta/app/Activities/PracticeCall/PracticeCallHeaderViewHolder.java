/*
 * Caches the date, type and assignment text views of one practice-session header, which
 * PracticeCallSectionAdapter fills from a PracticeCallHeader's fields and uses for the type badge
 * background.
 */
package belvitec.engVarta.app.Activities.PracticeCall;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public class PracticeCallHeaderViewHolder extends RecyclerView.ViewHolder {

    TextView date, type, assignment;

    public PracticeCallHeaderViewHolder(View itemView) {
        super(itemView);
        date = itemView.findViewById(R.id.practice_date);
        type = itemView.findViewById(R.id.practie_type);
        assignment = itemView.findViewById(R.id.practice_assignment);
    }

}
