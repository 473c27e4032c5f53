package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.open;
import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestUsers;

/** J17: from the menu a learner picks a practice batch and saves it; saving needs a batch. */
@RunWith(AppTestRunner.class)
public class SelectBatchTest {

    /** Menu, My batch: the kinds of batch. */
    private static UpdateBatchActivity openKinds() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.img_settings).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_my_batch).performClick();
        return open(dashboard, UpdateBatchActivity.class);
    }

    /** Menu, My batch, audio: the batch list as SelectBatch shows it. */
    private static SelectBatch openBatches() throws Exception {
        return openBatches(openKinds()).get();
    }

    private static ActivityController<SelectBatch> openBatches(UpdateBatchActivity kinds) throws Exception {
        kinds.findViewById(R.id.tv_audio).performClick();
        Intent next = shadowOf(kinds).getNextStartedActivity();
        assertEquals(SelectBatch.class.getName(), next.getComponent().getClassName());
        ActivityController<SelectBatch> screen = Robolectric.buildActivity(SelectBatch.class, next).setup();
        RecyclerView slots = screen.get().findViewById(R.id.recyclerView_timeslot);
        waitFor("the batches", () -> slots.getAdapter() != null && slots.getAdapter().getItemCount() == 5);
        return screen;
    }

    private static String myBatch() throws Exception {
        return TestUsers.post("get_user_info", "auth_token", PreferenceManager.getAuthToken()).getJSONObject("user_detail").getString("my_batch");
    }

    @Test
    public void learnerSavesABatch() throws Exception {
        TestUsers.logIn(TestUsers.learner("batch"));
        UpdateBatchActivity kinds = openKinds();
        SelectBatch batches = openBatches(kinds).get();
        RecyclerView slots = laidOut(batches);
        assertFalse(((RadioButton) slots.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rb_check)).isChecked());
        slots.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_main).performClick();
        batches.findViewById(R.id.btn_save).performClick();
        waitFor("the saved batch", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(batches.isFinishing());
        assertEquals("2", myBatch());

        // My batch opened again in the same session shows the saved batch chosen.
        ActivityController<SelectBatch> reopened = openBatches(kinds);
        RecyclerView again = laidOut(reopened.get());
        assertTrue(((RadioButton) again.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rb_check)).isChecked());
        assertFalse(((RadioButton) again.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rb_check)).isChecked());
        reopened.pause().stop().destroy(); // the user leaves it: the screen forgets the selection it showed
    }

    private static RecyclerView laidOut(SelectBatch batches) {
        RecyclerView slots = batches.findViewById(R.id.recyclerView_timeslot);
        slots.measure(0, 0);
        slots.layout(0, 0, 1080, 3000);
        return slots;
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
