package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.open;
import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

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

/** J9: the learner's daily call time and feedback preference, and the expert's notification setting, from the home screens' menus. */
@RunWith(AppTestRunner.class)
public class SettingsScreensTest {

    @Test
    public void learnerSavesTheDailyCallTime() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestUsers.logIn(TestUsers.learner("Remind"));
        CallReminderSetter reminder = PausePlanActivityTest.fromMenu(R.id.tv_reminder_time, CallReminderSetter.class);
        reminder.findViewById(R.id.et_start_time).performClick();
        // hourly ranges from the service's opening time (06:00 India time): the fourth starts at 09:00
        ListView times = ShadowDialog.getLatestDialog().findViewById(R.id.lv_location);
        shadowOf(times).performItemClick(3);
        reminder.findViewById(R.id.btn_done).performClick();
        waitFor("the saved time", reminder::isFinishing);
        assertEquals("09:00:00", me("user_detail").getString("dialy_calling_time"));
        assertEquals("10:00:00", me("user_detail").getString("dialy_calling_time_max"));

        // the saved time queues the daily practice reminder
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("daily_practice_reminder").get();
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        assertTrue(work.get(0).getTags().contains(DailyPracticeReminderWorker.class.getName()));
    }

    @Test
    public void learnerSavesTheFeedbackPreference() throws Exception {
        TestUsers.logIn(TestUsers.learner("Feedback"));
        FeedbackPreferenceActivity preference = PausePlanActivityTest.fromMenu(R.id.tv_feedback_pref, FeedbackPreferenceActivity.class);
        // the choices the server gave with the login
        ListView choices = preference.findViewById(R.id.list_view);
        assertEquals(3, choices.getCount());
        assertEquals("After the call", choices.getItemAtPosition(1));
        shadowOf(choices).performItemClick(1);
        preference.findViewById(R.id.btn_submit).performClick();
        waitFor("the saved preference", preference::isFinishing);
        assertEquals("2", me("user_detail").getString("feedback_preference"));
    }

    @Test
    public void expertsNotificationSettingIsKept() throws Exception {
        TestUsers.logIn(TestUsers.expert("Notify"));
        CompoundButton mbg = notificationSettings(Robolectric.buildActivity(TeacherDashboard.class).setup().get());
        assertFalse(mbg.isChecked());
        mbg.performClick();
        waitFor("the saved setting", () -> "1".equals(me("expert_detail").optString("notify_for_short_term_mbg")));

        // back home, the profile is reloaded: the setting shows as saved
        TeacherDashboard home = Robolectric.buildActivity(TeacherDashboard.class).setup().get();
        waitFor("the reloaded profile", () -> PreferenceManager.getShortTermMGBNotificationStatus() == 1);
        assertTrue(notificationSettings(home).isChecked());
    }

    private static JSONObject me(String kind) {
        try {
            return TestUsers.post("get_user_info", "auth_token", PreferenceManager.getAuthToken()).getJSONObject(kind);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static CompoundButton notificationSettings(TeacherDashboard dashboard) {
        dashboard.findViewById(R.id.img_settings).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_notification_settings).performClick();
        return open(dashboard, NotificationSettingsActivity.class).findViewById(R.id.switch_short_term_mgb);
    }
}
