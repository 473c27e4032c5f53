/*
 * Shows a full-width dialog listing learning goals taken from gc.goalList and lets the user pick
 * one. The list entries are the goal names in the same order as gc.goalList, so a list position is
 * also an index into it. Picking an entry writes its name into the given EditText, stores the
 * goal's id and app event name in gc.goalId and gc.goalEventName, and closes the dialog. The close
 * icon only closes it.
 */
package belvitec.engVarta.app.CustomViews;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.DialogBackground;

import java.util.ArrayList;

import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.Goal;

public class GoalSpinner {
    private final Context context;
    public GlobalConstants gc = GlobalConstants.INSTANCE;

    /**
     * Recreated on every showGoalList call; the listeners reach it through getGoalDialog.
     */
    private Dialog goalDialog;

    public GoalSpinner(Context context) {
        this.context = context;
    }

    public static Dialog getGoalDialog(GoalSpinner goalSpinner) {
        return goalSpinner.goalDialog;
    }

    public void showGoalList(final EditText tvCustomGoal, final String ssLeaningGoal) {

        // Touching outside the dialog does not close it.
        goalDialog = new Dialog(context);
        goalDialog.setCanceledOnTouchOutside(false);
        goalDialog.setContentView(R.layout.dialog_profile);

        Window window = goalDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
            DialogBackground.setColor(0, goalDialog.getWindow());
            // The width change takes effect only once the attributes are set back on the window.
            windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);

            window.setAttributes(windowLayoutParams);
        }

        View rlClose = goalDialog.findViewById(R.id.iv_close);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialogs.dismissDialog(getGoalDialog(GoalSpinner.this));
            }
        });

        final ListView goalListView = (ListView) goalDialog.findViewById(R.id.list_view);
        TextView title = (TextView) goalDialog.findViewById(R.id.title);
        title.setText("Select Learning Goal");

        // Defined Array values to show in ListView
        ArrayList<String> glist = new ArrayList<>();
        ArrayList<Goal> goal = gc.goalList;
        // A null or empty gc.goalList leaves the list empty.
        if (goal != null && goal.size() > 0) {
            for (int i = 0; i < gc.goalList.size(); i++) {
                glist.add(gc.goalList.get(i).getGoal());
            }
        }
        // Defined Array values to show in ListView
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, glist);
        goalListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);


        goalListView.setAdapter(adapter);
        // ssLeaningGoal must not be null; an empty string means no preselection, otherwise the
        // entry with exactly that name is checked.
        if (!ssLeaningGoal.equals("")) {
            int position = glist.indexOf(ssLeaningGoal);
            goalListView.setItemChecked(position, true);
        }

        goalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                try {
                    tvCustomGoal.setText(goalListView.getItemAtPosition(position).toString());
                    // In single-choice mode the ListView updates its checked position before
                    // calling this listener, so it equals the tapped position. If gc.goalList
                    // shrank after the dialog was built, indexing throws IndexOutOfBoundsException
                    // after the text was already set; the catch only logs, and the dialog stays
                    // open.
                    gc.goalId = "" + gc.goalList.get(goalListView.getCheckedItemPosition()).getId();
                    gc.goalEventName = "" + gc.goalList.get(goalListView.getCheckedItemPosition()).getApp_event_name();
                    Log.d("check_size_of_profession_pos :", "" + gc.goalList.get(goalListView.getCheckedItemPosition()).getId());
                    Dialogs.dismissDialog(getGoalDialog(GoalSpinner.this));
                } catch (IndexOutOfBoundsException e) {
                    Log.d("GoalSpinner :", "GettingIndexOutofBoundError");
                }
            }

        });


        Dialogs.showDialogWithExceptionHandlingWithoutBack(goalDialog);
    }
}
