/*
 * Shows a single-choice list dialog of profession titles taken from the shared GlobalConstants
 * singleton. When the user picks one, it writes the title into the given field and stores that
 * profession's id, event name and goal list back into the singleton. Rows are built in the same
 * order as gc.profession_goalList, so a row position is also an index into that list. Each show
 * call builds a fresh Dialog in goalDialog, which closes on a pick or the close icon but not on
 * outside touches.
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
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class ProfessionSpinner {
    private final Context context;
    public GlobalConstants gc = GlobalConstants.INSTANCE;
    private Dialog goalDialog;

    public ProfessionSpinner(Context context) {
        this.context = context;
    }

    public void show(final EditText textView, String selectedGoal, final EditText goalText) {
        goalDialog = new Dialog(context);
        goalDialog.setCanceledOnTouchOutside(false);
        goalDialog.setContentView(R.layout.dialog_profile);
        Window window = goalDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            DialogBackground.setColor(0, goalDialog.getWindow());
            // -1 is WindowManager.LayoutParams.MATCH_PARENT, so the dialog spans the screen width.
            wlp.width = -1;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            window.setAttributes(wlp);
        }

        goalDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialogs.dismissDialog(goalDialog);
            }
        });
        final ListView goalListView = goalDialog.findViewById(R.id.list_view);

        TextView tvDialogTitle = goalDialog.findViewById(R.id.title);
        tvDialogTitle.setText("What do you do?");

        ArrayAdapter dataAdapter;
        ArrayList<String> goalArrayList = new ArrayList<>();

        // A null or empty profession list leaves the adapter empty, giving a dialog with no rows.
        if (gc.profession_goalList != null && gc.profession_goalList.size() > 0) {
            for (int i = 0; i < gc.profession_goalList.size(); i++) {
                goalArrayList.add(gc.profession_goalList.get(i).getTitle());
            }
        }

        dataAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, goalArrayList);
        goalListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        goalListView.setAdapter(dataAdapter);
        // selectedGoal must be non-null, since equals is called on it. An empty string means no
        // row is pre-checked.
        if (!selectedGoal.equals(""))
            goalListView.setItemChecked(goalArrayList.indexOf(selectedGoal), true);

        // ListView Item Click Listener
        goalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView Clicked item value
                String itemValue = goalListView.getItemAtPosition(position).toString();
                textView.setText(itemValue);
                // In single-choice mode the clicked row is already checked here, so
                // getCheckedItemPosition equals position and indexes the same profession the title
                // came from.
                gc.professionId = "" + gc.profession_goalList.get(goalListView.getCheckedItemPosition()).getId();
                gc.professionEventName = "" + gc.profession_goalList.get(goalListView.getCheckedItemPosition()).getApp_event_name();
                gc.goalList = gc.profession_goalList.get(goalListView.getCheckedItemPosition()).getGoals();
                // gc.goalList now holds the new profession's goals, so the goal text and gc.goalId
                // picked earlier are cleared. A null goalText skips this and leaves gc.goalId as
                // it was.
                if (goalText != null) {
                    goalText.setText("");
                    gc.goalId = "";
                }
                Dialogs.dismissDialog(goalDialog);
            }
        });

        Dialogs.showDialogWithExceptionHandlingWithoutBack(goalDialog);

    }
}
