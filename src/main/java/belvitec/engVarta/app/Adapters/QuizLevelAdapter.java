/*
 * Shows quiz levels as numbered tiles and opens the quiz screen for an unlocked level. Each
 * QuizLevelModel's status decides both the tile's opacity and what a tap does. Its id is shown as
 * a number padded to two digits. The quiz_id passed to the constructor goes out with every launch.
 */
package belvitec.engVarta.app.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import belvitec.engVarta.app.Activities.ActivityQuizeScreen;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.QuizLevelModel;

public class QuizLevelAdapter extends RecyclerView.Adapter<QuizLevelAdapter.ViewHolder> {

    Context context;
    /**
     * The constructor replaces this initial list with the caller's list, so the adapter shares
     * that list rather than owning a copy.
     */
    ArrayList<QuizLevelModel> levellist = new ArrayList<>();
    int quiz_id;

    public void onBindViewHolder(QuizLevelAdapter.ViewHolder viewHolder, int i) {
        final QuizLevelModel data=levellist.get(i);

        // Status is compared ignoring case, and any value other than "locked" counts as unlocked.
        // Alpha is set in both branches so that a recycled tile does not keep the dimmed look of a
        // locked level.
        if (data.getStatus().equalsIgnoreCase("locked")){
            viewHolder.levelImage.setAlpha(0.2f);
        }else {
            viewHolder.levelImage.setAlpha(1);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (data.getStatus().equalsIgnoreCase("locked")) {
                        Toast.makeText(context, "This Level is Locked", Toast.LENGTH_SHORT).show();
                    } else {
                        // The level id is sent as a String extra and quiz_id as an int extra,
                        // under the keys level_id and quiz_id.
                        context.startActivity(new Intent(context, ActivityQuizeScreen.class).putExtra("level_id", data.getId()).putExtra("quiz_id",quiz_id));
                    }
            }
        });

        // The id must parse as an integer, or a NumberFormatException is thrown during bind.
        // Values below 10 are zero-padded, so "7" shows as 07 and "12" as 12.
        viewHolder.tv_levelCount.setText(String.format("%02d", Integer.parseInt(data.getId())));



    }

    public QuizLevelAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new QuizLevelAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_quiz_level, viewGroup, false));
    }

    public QuizLevelAdapter(Context context, ArrayList<QuizLevelModel> quizesList, int quiz_id) {
        this.levellist = new ArrayList<>();
        this.context = context;
        this.levellist = quizesList;
        this.quiz_id = quiz_id;
    }

    @Override
    public int getItemCount() {
        return levellist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout levelImage;
        TextView tv_levelCount;

        public ViewHolder(View view) {
            super(view);
            levelImage = view.findViewById(R.id.imgLevel);
            tv_levelCount = view.findViewById(R.id.tv_levelCount);
        }
    }
}
