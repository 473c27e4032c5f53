/*
 * Covers pausing a learner's plan. A learner who bought a plan sees one subscription, pauses it
 * from the settings menu with a resume date and reason, and finds one entry in the pause history.
 * One test renders the status label for real, and one shows a pause without a resume date is
 * refused and leaves the plan unpaused. The shared helpers are package-visible and also used by
 * other tests: one buys a plan through the backend calls, one opens a screen from the settings
 * menu.
 */
package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.open;
import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import belvitec.engVarta.app.AppStart;
import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.TestUsers;

/** A learner with a plan sees the subscription, pauses the plan from the menu and finds the pause in the history. */
@RunWith(AppTestRunner.class)
public class PausePlanActivityTest {
    /** A learner who bought the plan (the purchase itself is CheckOutActivityTest's). */
    static void signInLearnerWithPlan(String tag, String planId) throws Exception {
        // The token stored by this sign-in is used for the purchase calls below.
        TestUsers.logIn(TestUsers.learner(tag));
        String token = PreferenceManager.getAuthToken();
        String order = TestUsers.post("create_order", "auth_token", token, "plan_id", planId).getString("order_id");
        // The backend must see the order as paid before process_rechrage, or the recharge would
        // not apply the plan.
        TestBackend.get().markOrderPaid(order);
        JSONObject done = TestUsers.post("process_rechrage", "auth_token", token, "order_id", order);
        // The whole reply is the failure message, so a refused recharge shows its reason.
        assertTrue(done.toString(), !done.getBoolean("error"));
        // Signs in again as the same learner, found by the email the first sign-in stored.
        TestUsers.logIn(PreferenceManager.getEmail());
    }

    /**
     * Each call builds a fresh Dashboard and idles it, opens the settings dialog, taps the given
     * menu item, and returns the screen that tap started. Screens are not kept between calls.
     */
    static <T extends android.app.Activity> T fromMenu(int item, Class<T> screen) {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.img_settings).performClick();
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        return open(dashboard, screen);
    }

    @Test
    public void planIsPausedAndShowsInTheHistory() throws Exception {
        signInLearnerWithPlan("pause", "101");
        MySubscriptions subscriptions = fromMenu(R.id.tv_my_subscription, MySubscriptions.class);
        RecyclerView rows = subscriptions.findViewById(R.id.recyclerView);
        // The one plan bought gives exactly one row. A null adapter means the list has not loaded
        // yet.
        waitFor("the subscriptions", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);

        PausePlanActivity pause = fromMenu(R.id.tv_pause_plan, PausePlanActivity.class);
        pause.findViewById(R.id.tv_pause_my_plan).performClick();
        PauseMyPlanActivity form = open(pause, PauseMyPlanActivity.class);
        // Five days ahead in milliseconds. The format does not zero-pad month or day, and the
        // check below looks for this exact text in the confirmation.
        String resume = new SimpleDateFormat("yyyy-M-d", Locale.US).format(new Date(System.currentTimeMillis() + 5 * 86400000L));
        ((EditText) form.findViewById(R.id.et_resume_date)).setText(resume);
        ((EditText) form.findViewById(R.id.et_reason)).setText("Travelling");
        form.findViewById(R.id.ll_pause_plan).performClick();
        // The pause is confirmed by a dialog naming the resume date. Waiting for that text, not
        // just any dialog, skips earlier ones.
        waitFor("the pause", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ev_dialog_messege) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ev_dialog_messege)).getText().toString().contains(resume));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        // Confirming the dialog closes the form.
        assertTrue(form.isFinishing());

        pause.findViewById(R.id.tv_plan_history).performClick();
        MyPauseHistory history = open(pause, MyPauseHistory.class);
        RecyclerView pauses = history.findViewById(R.id.recyclerView);
        // The one pause just made is the only history entry.
        waitFor("the pause history", () -> pauses.getAdapter() != null && pauses.getAdapter().getItemCount() == 1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anActivePlanSaysSoInWordsThatRead() throws Exception {
        signInLearnerWithPlan("active", "101");
        MySubscriptions subscriptions = fromMenu(R.id.tv_my_subscription, MySubscriptions.class);
        RecyclerView rows = subscriptions.findViewById(R.id.recyclerView);
        waitFor("the subscription", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        MainLooper.frames(1); // the list lays its row out
        // The first child is the single subscription's row.
        TextView status = rows.getChildAt(0).findViewById(R.id.subs_status);
        assertEquals("Active", status.getText().toString());
        AppStart.readsAsDrawn(status);
    }

    @Test
    public void pauseNeedsAResumeDate() throws Exception {
        signInLearnerWithPlan("nodate", "101");
        // The form is built directly, not through the menu, since only its validation is tested.
        PauseMyPlanActivity form = Robolectric.buildActivity(PauseMyPlanActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_reason)).setText("Exams");
        form.findViewById(R.id.ll_pause_plan).performClick();
        // With no resume date, the latest dialog is the validation error and not a confirmation.
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("Please select resume date", ((TextView) error.findViewById(R.id.ev_dialog_messege)).getText().toString());
        // The profile's plan_paused stays "0". A missing field is also read as "0".
        assertEquals("0", TestUsers.post("get_user_info", "auth_token", PreferenceManager.getAuthToken())
                .getJSONObject("user_detail").optString("plan_paused", "0"));
    }
}
