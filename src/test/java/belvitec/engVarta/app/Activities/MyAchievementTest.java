package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.idle;
import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestUsers;

/** Achievements earned by practice hours; a certificate opens only with an active plan. */
@RunWith(AppTestRunner.class)
public class MyAchievementTest {

    @Test
    public void practiceHoursEarnTheFirstCertificate() throws Exception {
        String expert = TestUsers.expert("Cup"), learner = TestUsers.learner("Cup");
        TestUsers.logIn(learner);
        TestUsers.finishedCall(learner, expert, 2 * 3600, "audio");

        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        idle();
        dashboard.findViewById(R.id.ll_achievements).performClick();
        MyAchievement achievements = MainLooper.open(dashboard, MyAchievement.class);
        View bronze = achievements.findViewById(R.id.bronze_view_certificate);
        waitFor(() -> bronze.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, achievements.findViewById(R.id.silver_view_certificate).getVisibility());

        achievements.findViewById(R.id.silver_section).performClick();
        assertEquals("Practise 10 hours with experts to earn this certificate.", messageShown());

        // earned, but the learner has no active plan
        achievements.findViewById(R.id.bronze_section).performClick();
        assertEquals("To view or download your certificate you must have an Active plan.", messageShown());
        assertEquals(null, shadowOf(achievements).getNextStartedActivity());
    }

    private static String messageShown() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        String m = shadowOf(d).getMessage().toString();
        d.dismiss();
        return m;
    }
}
