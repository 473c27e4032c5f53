/*
 * Caches the title and play text views of one recording row, so the section adapter can set text,
 * icon, visibility and the click handler without looking them up again.
 */
package belvitec.engVarta.app.Activities.PracticeCall;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

public class PracticeCallChildViewHolder extends RecyclerView.ViewHolder {
    TextView rec_title, play;

    public PracticeCallChildViewHolder(View itemView) {
        super(itemView);
        rec_title = itemView.findViewById(R.id.practice_rec_title);
        play = itemView.findViewById(R.id.practice_rec_play);
    }

}
