/*
 * Tests three settings reached from the home screens' menus. The learner's daily call time is
 * checked on the server, as a queued WorkManager job, through a direct run of that worker and its
 * notification, and through the reminder dialog the notification's tap opens. The learner's
 * feedback preference is saved from a list, and an expert's notification switch is checked after
 * the profile reloads. me() asks get_user_info afresh on each call, so every assertion reads the
 * server's state at that moment.
 */
package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.open;
import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.DailyPracticeReminderWorker;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestUsers;

/** The learner's daily call time and feedback preference, and the expert's notification setting, from the home screens' menus. */
@RunWith(AppTestRunner.class)
public class SettingsScreensTest {

    @Test
    public void learnerSavesTheDailyCallTime() throws Exception {
        // The application context serves both WorkManager and the notification manager below.
        Context app = RuntimeEnvironment.getApplication();
        TestUsers.logIn(TestUsers.learner("Remind"));
        CallReminderSetter reminder = PausePlanActivityTest.fromMenu(R.id.tv_reminder_time, CallReminderSetter.class);
        reminder.findViewById(R.id.et_start_time).performClick();
        // hourly ranges from the service's opening time (06:00 India time): the fourth starts at 09:00
        ListView times = ShadowDialog.getLatestDialog().findViewById(R.id.lv_location);
        // The ranges run hourly from 06:00, so position 3 is the fourth range, 09:00 to 10:00, as
        // the two assertions below expect.
        shadowOf(times).performItemClick(3);
        reminder.findViewById(R.id.btn_done).performClick();
        // The save goes to the server, and the screen finishes only once it has answered.
        waitFor("the saved time", reminder::isFinishing);
        assertEquals("09:00:00", me("user_detail").getString("dialy_calling_time"));
        assertEquals("10:00:00", me("user_detail").getString("dialy_calling_time_max"));

        // the saved time queues the daily practice reminder
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("daily_practice_reminder").get();
        // One job is expected under the unique name; its state and tags are read from the first
        // entry.
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        assertTrue(work.get(0).getTags().contains(DailyPracticeReminderWorker.class.getName()));

        // At that time the phone runs it (WorkManager's delays count on the wall clock, so here it is run at once):
        // the reminder's notification carries its message.
        WorkerParameters run = new WorkerParameters(work.get(0).getId(), Data.EMPTY, work.get(0).getTags(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        // The parameters reuse the queued job's id and tags with run attempt 0 and Runnable::run
        // as the executor, so any work the worker hands off runs on this thread while doWork() is
        // called directly.
        assertEquals(ListenableWorker.Result.success(), new DailyPracticeReminderWorker(app, run).doWork());
        // The first posted notification is the reminder.
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // The shadow exposes the intent wrapped in the content PendingIntent, so its extras can be
        // read without sending it.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("call_reminder_local", tap.getStringExtra("type"));
        assertEquals("Your today's practice session is due.", tap.getStringExtra("title"));

        // Its tap opens the home screen, which shows the reminder.
        posted.contentIntent.send();
        // send() starts the activity through the application, so the started intent is read from
        // the application's shadow.
        Intent opened = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), opened.getComponent().getClassName());
        // The dashboard is built with the notification's intent, so it receives the reminder
        // extras.
        Robolectric.buildActivity(Dashboard.class, opened).setup();
        // The reminder dialog is recognised by its exit button.
        waitFor("the reminder", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit) != null);
        Dialog shown = ShadowDialog.getLatestDialog();
        // The dialog's title has no closing full stop, unlike the notification title above.
        assertEquals("Your today's practice session is due", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Remember practice is the key to great results. Are you ready for your today's session?",
                ((TextView) shown.findViewById(R.id.ev_dialog_messege)).getText().toString());
    }

    @Test
    public void learnerSavesTheFeedbackPreference() throws Exception {
        TestUsers.logIn(TestUsers.learner("Feedback"));
        FeedbackPreferenceActivity preference = PausePlanActivityTest.fromMenu(R.id.tv_feedback_pref, FeedbackPreferenceActivity.class);
        // the choices the server gave with the login
        ListView choices = preference.findViewById(R.id.list_view);
        // The three choices are the ones the server sent with the login.
        assertEquals(3, choices.getCount());
        assertEquals("After the call", choices.getItemAtPosition(1));
        // Position 1 is saved as "2": the stored value is one more than the zero-based position.
        shadowOf(choices).performItemClick(1);
        preference.findViewById(R.id.btn_submit).performClick();
        waitFor("the saved preference", preference::isFinishing);
        assertEquals("2", me("user_detail").getString("feedback_preference"));
    }

    @Test
    public void expertsNotificationSettingIsKept() throws Exception {
        TestUsers.logIn(TestUsers.expert("Notify"));
        // A new expert starts with the short-term notification switch off.
        CompoundButton mbg = notificationSettings(Robolectric.buildActivity(TeacherDashboard.class).setup().get());
        assertFalse(mbg.isChecked());
        mbg.performClick();
        // optString gives an empty string while the field is unset, so the poll can run before the
        // save lands.
        waitFor("the saved setting", () -> "1".equals(me("expert_detail").optString("notify_for_short_term_mbg")));

        // back home, the profile is reloaded: the setting shows as saved
        TeacherDashboard home = Robolectric.buildActivity(TeacherDashboard.class).setup().get();
        // The new dashboard reloads the profile asynchronously, so the stored status is awaited
        // before the settings screen is reopened.
        waitFor("the reloaded profile", () -> PreferenceManager.getShortTermMGBNotificationStatus() == 1);
        assertTrue(notificationSettings(home).isChecked());
    }

    private static JSONObject me(String kind) {
        // Checked exceptions are wrapped in an AssertionError so that me() can be called inside
        // waitFor lambdas, which cannot throw them.
        try {
            return TestUsers.post("get_user_info", "auth_token", PreferenceManager.getAuthToken()).getJSONObject(kind);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static CompoundButton notificationSettings(TeacherDashboard dashboard) {
        // The settings icon opens the menu dialog, whose notification entry starts the screen
        // holding the switch that is returned.
        dashboard.findViewById(R.id.img_settings).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_notification_settings).performClick();
        return open(dashboard, NotificationSettingsActivity.class).findViewById(R.id.switch_short_term_mgb);
    }
}
