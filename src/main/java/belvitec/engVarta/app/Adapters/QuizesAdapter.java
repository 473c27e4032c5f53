/*
 * Shows the quizzes of one level as tiles colored by status and routes a tap according to that
 * status. A passed or failed quiz opens a QuizResultDialogue with its stored answer counts. The
 * current quiz either starts QuestionnaireActivity after sending a "Quiz Started" analytics event,
 * or shows a finish alert whose texts come from static fields on QuizOfTheDayActivity. Any other
 * status only shows a locked toast. The launch path casts the context to ActivityQuizeScreen and
 * finishes it, so that path needs this activity as host.
 */
package belvitec.engVarta.app.Adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DialogBackground;

import java.util.ArrayList;
import java.util.HashMap;

import belvitec.engVarta.app.Activities.ActivityQuizeScreen;
import belvitec.engVarta.app.Activities.QuestionnaireActivity;
import belvitec.engVarta.app.Activities.QuizOfTheDayActivity;
import belvitec.engVarta.app.Dialogs.QuizResultDialogue;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.LevelQuizesModel;

public class QuizesAdapter extends RecyclerView.Adapter<QuizesAdapter.ViewHolder> {
    Activity activity;
    Context context;
    /**
     * The constructor replaces this with the caller's list and keeps that reference.
     */
    ArrayList<LevelQuizesModel> quizesList = new ArrayList<>();
    /**
     * Kept as a field so that the alert's own click listener can reach and dismiss it. It is
     * reassigned each time an alert is built.
     */
    Dialog finish_dialog;
    int quiz_id;
    /**
     * Kept as a field because the listener passed into the dialog's constructor must refer to the
     * dialog itself, which a local variable could not do inside its own initializer.
     */
    QuizResultDialogue cdd;

    public void onBindViewHolder(QuizesAdapter.ViewHolder viewHolder, int i) {
        final LevelQuizesModel data=quizesList.get(i);

        viewHolder.tvQuize.setText(data.getQuiz_number());

        // A status other than these four sets no background, so the tile's background is left as
        // it was.
        if(data.getStatus().equalsIgnoreCase("passed")){
            viewHolder.tvQuize.setBackgroundResource(R.drawable.background_green_quize);
        }else if (data.getStatus().equalsIgnoreCase("failed")){
            viewHolder.tvQuize.setBackgroundResource(R.drawable.background_red_quize);
        }else if (data.getStatus().equalsIgnoreCase("unassigned")){
            viewHolder.tvQuize.setBackgroundResource(R.drawable.grey_round_background);
        }else if (data.getStatus().equalsIgnoreCase("current")){

            viewHolder.tvQuize.setBackgroundResource(R.drawable.background_blue_quize);
        }

        viewHolder.tvQuize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (data.getStatus().equalsIgnoreCase("passed") || data.getStatus().equalsIgnoreCase("failed")){

                    cdd = new QuizResultDialogue(activity,data.getTotal_answers(),data.getTotal_correct_answers(),data.getQuiz_number() ,new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cdd.dismiss();
                        }
                    });
                    // A color of 0 as an ARGB int is fully transparent. With setCancelable(false),
                    // back presses and taps outside do not close the dialog.
                    DialogBackground.setColor(0, cdd.getWindow());
                    cdd.setCancelable(false);
                    cdd.show();

                } else {

                    if (data.getStatus().equalsIgnoreCase("current")){

                        // With quiz_id 0 the current quiz is never launched, and the finish alert
                        // is shown instead.
                        if (quiz_id == 0) {
                            finish_dialog = Dialogs.showAlertWithSingleAction(context, QuizOfTheDayActivity.finish_title, QuizOfTheDayActivity.finish_body, QuizOfTheDayActivity.finish_button_text, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                finish_dialog.dismiss();
                                }
                            });
                            finish_dialog.show();
                        } else {

                    // The launch happens only when getValueFromLevelList returns something other
                    // than -1 for "current" on the static QuizOfTheDayActivity.levellist.
                    // Otherwise the same finish alert as above is shown.
                    if (QuizOfTheDayActivity.getValueFromLevelList(QuizOfTheDayActivity.levellist,"current")!=-1) {

                        HashMap<String, Object> map = new HashMap<>();
                        map.put("Quiz_id", quiz_id);
                        // Level_id is read from the stored preference current_quiz_level_number,
                        // not from this tile's data.
                        map.put("Level_id", PreferenceManager.getString("current_quiz_level_number"));
                        map.put("Started_From", "level page");
                        AppAnalytics.sendCleverTapEvent("Quiz Started", map);

                        Intent intent = new Intent(context, QuestionnaireActivity.class);
                        // setPackage limits the intent to this app's own package.
                        intent.setPackage(context.getPackageName());
                        intent.putExtra("questionner_id", quiz_id);
                        ((ActivityQuizeScreen) context).startActivity(intent);
                        ((ActivityQuizeScreen) context).finish();

                    } else {

                        finish_dialog = Dialogs.showAlertWithSingleAction(context, QuizOfTheDayActivity.finish_title, QuizOfTheDayActivity.finish_body, QuizOfTheDayActivity.finish_button_text, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                finish_dialog.dismiss();
                            }
                        });
                        finish_dialog.show();

                    }

                        }
                    }else {
                        // This branch is reached for any status other than passed, failed or
                        // current, including unassigned.
                        Toast.makeText(context, "This Quiz is Locked", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    public QuizesAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new QuizesAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_quize_layout, viewGroup, false));
    }

    public QuizesAdapter(Activity context, ArrayList<LevelQuizesModel> quizesList, int quiz_id) {
        this.quizesList = new ArrayList<>();
        this.context = context;
        this.activity = context;
        this.quizesList = quizesList;
        this.quiz_id = quiz_id;
    }

    @Override
    public int getItemCount() {
        return quizesList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvQuize;
        ViewGroup viewGroup =
                itemView.findViewById(android.R.id.content);

        public ViewHolder(View view) {
            super(view);
            tvQuize = view.findViewById(R.id.tvQuize);

        }
    }
}
