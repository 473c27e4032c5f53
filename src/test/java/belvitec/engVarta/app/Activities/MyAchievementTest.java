package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.idle;
import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


import backend.StubBackend;
import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestBackend;

/** J30: achievements earned by practice hours; a certificate opens only with an active plan. */
@RunWith(AppTestRunner.class)
public class MyAchievementTest {

    @BeforeClass
    public static void startBackend() {
        SplashTest.startBackend();
    }

    @Test
    public void practiceHoursEarnTheFirstCertificate() throws Exception {
        PreferenceManager.init(RuntimeEnvironment.getApplication());
        SplashTest.post("signup_English_Expert", "firstname", "Cup", "lastname", "Expert", "email", "cup.expert@learn.example",
                "password", "secret", "mobile", "9859010001", "country", "IN");
        SplashTest.post("signupAsConsumer", "firstname", "Cup", "lastname", "Learner", "email", "cup.learner@learn.example",
                "password", "secret", "mobile", "9859010002", "country", "IN");
        SplashTest.logIn("cup.learner@learn.example", "secret");
        StubBackend backend = TestBackend.get();
        backend.finishCall(backend.userIdOf("cup.learner@learn.example"), backend.userIdOf("cup.expert@learn.example"), 2 * 3600, "audio");

        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        idle();
        dashboard.findViewById(R.id.ll_achievements).performClick();
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MyAchievement.class.getName(), open.getComponent().getClassName());

        MyAchievement achievements = Robolectric.buildActivity(MyAchievement.class, open).setup().get();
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
