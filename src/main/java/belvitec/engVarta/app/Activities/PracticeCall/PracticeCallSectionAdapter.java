/*
 * Drives a sectioned list of practice-call history. Each PracticeCallHeader becomes a header row
 * showing date, assignment and a session-type badge. Each of its PracticeCallChild items becomes a
 * recording row with a play button. The base sectioned adapter receives the section list in the
 * constructor and calls the create and bind methods here; tapping play opens MusicPlayActivity on
 * the recording.
 */
package belvitec.engVarta.app.Activities.PracticeCall;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import com.intrusoft.sectionedrecyclerview.SectionRecyclerViewAdapter;

import belvitec.engVarta.app.Activities.MusicPlayActivity;
import belvitec.engVarta.app.R;

public class PracticeCallSectionAdapter extends SectionRecyclerViewAdapter<PracticeCallHeader, PracticeCallChild, PracticeCallHeaderViewHolder, PracticeCallChildViewHolder> {

    private String TAG = PracticeCallSectionAdapter.class.getSimpleName();
    /**
     * Used for inflating rows, loading drawables and starting the player, so it must be an
     * Activity-capable context.
     */
    private Context context;

    @Override
    public PracticeCallChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        View view = LayoutInflater.
                from(context).
                inflate(R.layout.practice_call_history_list_item, childViewGroup, false);
        return new PracticeCallChildViewHolder(view);
    }

    @Override
    public PracticeCallHeaderViewHolder onCreateSectionViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater
                .from(context).inflate(R.layout.practice_call_history_header, viewGroup, false);
        return new PracticeCallHeaderViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(final PracticeCallChildViewHolder holder, int groupPosition, int childPosition, final PracticeCallChild child) {
        holder.rec_title.setText("Recording " + child.getId());
        // The recording must be non-null. The exact text "No Calls" marks a placeholder row with
        // no play button.
        if(child.getRecording().equals("No Calls")) {
            holder.play.setVisibility(View.GONE);
            holder.rec_title.setText("No Calls");
        }
        else {
            holder.rec_title.setText("Recording "+child.getId());
            Drawable img = context.getResources().getDrawable(R.drawable.play_blue);
            holder.play.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
            // Both branches set visibility, because holders are recycled: a row that once showed
            // "No Calls" would otherwise keep its play button hidden.
            holder.play.setVisibility(View.VISIBLE);
        }

        // Set on every row; on a placeholder row the play view is GONE, so it cannot be tapped.
        holder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MusicPlayActivity.class);
                // The recording value is handed over as the link to play, with a title built from
                // the child id, for example "Recording- 7".
                intent.putExtra("link", child.getRecording());
                intent.putExtra("title", "Recording- "+child.getId());
                intent.putExtra("stream_type", 1);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onBindSectionViewHolder(PracticeCallHeaderViewHolder holder, int groupPosition, PracticeCallHeader section) {

        holder.date.setText(section.date);
        holder.assignment.setText(section.assignment);
        // The assignment may arrive as the literal text "null"; that case shows "No Assignments"
        // instead.
        if(section.assignment.equals("null"))
            holder.assignment.setText("No Assignments");
        // Only "partner_practice_session" gives the blue "Practice" badge; any other type, empty
        // included, shows the green "Follow Up" badge.
        if(section.type.equals("partner_practice_session")){
            holder.type.setText("Practice");
            holder.type.setBackground(context.getResources().getDrawable(R.drawable.blue_button_desing));
        }
        else {
            holder.type.setText("Follow Up");
            holder.type.setBackground(context.getResources().getDrawable(R.drawable.green_button_2));
        }
    }

    public PracticeCallSectionAdapter(Context context, List<PracticeCallHeader> sectionItemList) {
        super(context, sectionItemList);
        this.context = context;
    }
}
