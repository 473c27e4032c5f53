package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.open;
import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestUsers;

/** J17: from the menu a learner picks a practice batch and saves it; saving needs a batch. */
@RunWith(AppTestRunner.class)
public class SelectBatchTest {

    /** Menu, My batch, audio: the batch list as SelectBatch shows it. */
    private static SelectBatch openBatches() throws Exception {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.img_settings).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_my_batch).performClick();
        UpdateBatchActivity kinds = open(dashboard, UpdateBatchActivity.class);
        kinds.findViewById(R.id.tv_audio).performClick();
        SelectBatch batches = open(kinds, SelectBatch.class);
        RecyclerView slots = batches.findViewById(R.id.recyclerView_timeslot);
        waitFor("the batches", () -> slots.getAdapter() != null && slots.getAdapter().getItemCount() == 5);
        return batches;
    }

    private static String myBatch() throws Exception {
        return TestUsers.post("get_user_info", "auth_token", PreferenceManager.getAuthToken()).getJSONObject("user_detail").getString("my_batch");
    }

    @Test
    public void learnerSavesABatch() throws Exception {
        TestUsers.logIn(TestUsers.learner("batch"));
        SelectBatch batches = openBatches();
        RecyclerView slots = batches.findViewById(R.id.recyclerView_timeslot);
        slots.measure(0, 0);
        slots.layout(0, 0, 1080, 3000);
        slots.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_main).performClick();
        batches.findViewById(R.id.btn_save).performClick();
        waitFor("the saved batch", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(batches.isFinishing());
        assertEquals("2", myBatch());
    }

    @Test
    public void savingNeedsABatch() throws Exception {
        TestUsers.logIn(TestUsers.learner("nobatch"));
        SelectBatch batches = openBatches();
        batches.findViewById(R.id.btn_save).performClick();
        assertEquals("Please select a batch first.", ShadowToast.getTextOfLatestToast());
        assertEquals("0", myBatch());
    }
}
