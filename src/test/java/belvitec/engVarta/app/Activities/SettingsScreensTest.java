package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.ChangePlanTest.follow;
import static belvitec.engVarta.app.Activities.ChangePlanTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CompoundButton;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;

/** J9: the learner's daily call time and the expert's notification setting, from the home screens' menus. */
@RunWith(AppTestRunner.class)
public class SettingsScreensTest {

    @BeforeClass
    public static void backend() {
        ChangePlanTest.backend();
    }

    @Test
    public void learnerSavesTheDailyCallTime() throws Exception {
        ChangePlanTest.signInNewLearner("reminder");
        CallReminderSetter reminder = PausePlanActivityTest.fromMenu(R.id.tv_reminder_time);
        reminder.findViewById(R.id.et_start_time).performClick();
        // hourly ranges from the service's opening time (06:00 India time): the fourth starts at 09:00
        ListView times = ShadowDialog.getLatestDialog().findViewById(R.id.lv_location);
        shadowOf(times).performItemClick(3);
        reminder.findViewById(R.id.btn_done).performClick();
        waitFor("the saved time", reminder::isFinishing);
        assertEquals("09:00:00", me("user_detail").getString("dialy_calling_time"));
        assertEquals("10:00:00", me("user_detail").getString("dialy_calling_time_max"));
    }

    @Test
    public void expertsNotificationSettingIsKept() throws Exception {
        HistoryWalletTest.expertWithCall("notify", 0);
        CompoundButton mbg = openNotificationSettings(Robolectric.buildActivity(TeacherDashboard.class).setup().get())
                .findViewById(R.id.switch_short_term_mgb);
        assertFalse(mbg.isChecked());
        mbg.performClick();
        waitFor("the saved setting", () -> "1".equals(me("expert_detail").optString("notify_for_short_term_mbg")));

        // back home, the profile is reloaded: the setting shows as saved
        TeacherDashboard home = Robolectric.buildActivity(TeacherDashboard.class).setup().get();
        waitFor("the reloaded profile", () -> PreferenceManager.getShortTermMGBNotificationStatus() == 1);
        assertTrue(((CompoundButton) openNotificationSettings(home).findViewById(R.id.switch_short_term_mgb)).isChecked());
    }

    private static JSONObject me(String kind) {
        try {
            return SplashTest.post("get_user_info", "auth_token", PreferenceManager.getAuthToken()).getJSONObject(kind);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static NotificationSettingsActivity openNotificationSettings(TeacherDashboard dashboard) {
        dashboard.findViewById(R.id.img_settings).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_notification_settings).performClick();
        return follow(dashboard);
    }
}
