package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.idle;
import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;

/** J27: from the recordings, the learner opens the assignments and asks for a new one. */
@RunWith(AppTestRunner.class)
public class AssignmentActvityTest {

    @BeforeClass
    public static void startBackend() {
        SplashTest.startBackend();
    }

    @Test
    public void learnerGetsANewAssignment() throws Exception {
        PreferenceManager.init(RuntimeEnvironment.getApplication());
        SplashTest.post("signupAsConsumer", "firstname", "Task", "lastname", "Learner", "email", "task.learner@learn.example",
                "password", "secret", "mobile", "9856010001", "country", "IN");
        SplashTest.logIn("task.learner@learn.example", "secret");

        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyRecordings.class).putExtra("from_practice_call", false);
        MyRecordings recordings = Robolectric.buildActivity(MyRecordings.class, open).setup().get();
        idle();
        recordings.findViewById(R.id.toolbar_extra).performClick();
        Intent tasks = shadowOf(recordings).getNextStartedActivity();
        assertEquals(AssignmentActvity.class.getName(), tasks.getComponent().getClassName());

        AssignmentActvity screen = Robolectric.buildActivity(AssignmentActvity.class, tasks).setup().get();
        View none = screen.findViewById(R.id.ll_no_data_found);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(0, list.getAdapter().getItemCount());

        screen.findViewById(R.id.tv_get_new_assignment).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        waitFor(() -> none.getVisibility() == View.GONE);
    }
}
