/*
 * Signs in a learner with plan id 203 and walks from the menu through UpdateBatchActivity and
 * ActivityBatchSelectionOption to BatchActivity. There it picks the first evening slot as the
 * secondary batch and saves it. The stored batch is read straight from the server's user info. The
 * options screen, still open, then reopens BatchActivity to check the evening batch is now marked
 * as current.
 */
package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.open;
import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestUsers;

/** A plan of hour-long calls lets the learner keep a second practice batch, chosen from the menu. */
@RunWith(AppTestRunner.class)
public class BatchScreensTest {

    @Test
    public void secondBatchIsSaved() throws Exception {
        PausePlanActivityTest.signInLearnerWithPlan("Hour", "203");
        UpdateBatchActivity kinds = PausePlanActivityTest.fromMenu(R.id.tv_my_batch, UpdateBatchActivity.class);
        kinds.findViewById(R.id.tv_audio).performClick();
        ActivityBatchSelectionOption options = open(kinds, ActivityBatchSelectionOption.class);
        options.findViewById(R.id.ll_secondry).performClick();
        BatchActivity batches = open(options, BatchActivity.class);
        TextView note = batches.findViewById(R.id.BA_notes);
        // The notes text stays empty until the batches arrive, so its filling is the sign the
        // screen has loaded.
        waitFor("the batches", () -> note.getText().length() > 0);

        batches.findViewById(R.id.BA_evening_block).performClick();
        Dialog evening = ShadowDialog.getLatestDialog();
        assertEquals("Evening", ((TextView) evening.findViewById(R.id.BA_Dialog_header_title)).getText().toString());
        // Picking the first row of the evening dialog's slot list chooses that slot before saving.
        VideoPlayActivityTest.rows(evening.findViewById(R.id.BA_Dialog_slotsRecycler), 1).getChildAt(0).findViewById(R.id.ll_main).performClick();
        evening.findViewById(R.id.BA_Dialog_save_button).performClick();
        // The evening dialog has no ev_dialog_messege view, so this waits until the latest showing
        // dialog is the message dialog from the save.
        waitFor("the saved batch", () -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ev_dialog_messege) != null);
        Dialog saved = ShadowDialog.getLatestDialog();
        assertEquals("Your secondary batch is updated.", ((TextView) saved.findViewById(R.id.ev_dialog_messege)).getText().toString());
        saved.findViewById(R.id.btn_positive).performClick();
        assertTrue(batches.isFinishing());
        // Reading the user info straight from the server confirms the batch was stored, not just
        // shown.
        assertEquals("4", TestUsers.post("get_user_info", "auth_token", PreferenceManager.getAuthToken())
                .getJSONObject("user_detail").getString("my_second_batch"));

        // Opened again in the same session, the screen shows the saved batch as the current one.
        options.findViewById(R.id.ll_secondry).performClick();
        BatchActivity again = open(options, BatchActivity.class);
        waitFor("the current batch", () -> again.findViewById(R.id.BA_currentBatchSection).getVisibility() == View.VISIBLE);
        // The saved evening slot is listed here as "06 PM-08 PM".
        assertEquals("06 PM-08 PM", ((TextView) again.findViewById(R.id.BA_currentBatchTv)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.BA_evening_check_mark).getVisibility());
    }
}
