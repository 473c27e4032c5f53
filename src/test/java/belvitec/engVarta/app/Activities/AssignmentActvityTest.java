/*
 * Opens MyRecordings as its own screen and follows its toolbar extra to AssignmentActvity. It
 * checks the empty state, then asks for a new assignment. The empty note and the list change
 * together, so each wait checks one side of the swap: first the note shows with zero rows, then
 * one row appears and the note is gone.
 */
package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.idle;
import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestUsers;

/** From the recordings, the learner opens the assignments and asks for a new one. */
@RunWith(AppTestRunner.class)
public class AssignmentActvityTest {

    @Test
    public void learnerGetsANewAssignment() throws Exception {
        TestUsers.logIn(TestUsers.learner("Task"));

        // With from_practice_call set to false, the recordings screen's toolbar extra is the way
        // on to the assignments.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyRecordings.class).putExtra("from_practice_call", false);
        MyRecordings recordings = Robolectric.buildActivity(MyRecordings.class, open).setup().get();
        idle();
        recordings.findViewById(R.id.toolbar_extra).performClick();
        AssignmentActvity screen = MainLooper.open(recordings, AssignmentActvity.class);
        View none = screen.findViewById(R.id.ll_no_data_found);
        // The note only shows once the assignment list's answer has arrived, so waiting on it
        // comes before the zero-row check.
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(0, list.getAdapter().getItemCount());

        screen.findViewById(R.id.tv_get_new_assignment).performClick();
        // Both waits are needed, because the row count and the note's visibility are set
        // separately once the new assignment arrives.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        waitFor(() -> none.getVisibility() == View.GONE);
    }
}
