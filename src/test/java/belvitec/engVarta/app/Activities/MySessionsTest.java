package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.idle;
import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import backend.StubBackend;
import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestBackend;

/** J23: a learner asks for a study partner, is matched, and goes on to schedule the practice time. */
@RunWith(AppTestRunner.class)
public class MySessionsTest {

    @BeforeClass
    public static void startBackend() {
        SplashTest.startBackend();
    }

    @Test
    public void learnerIsMatchedWithAStudyPartner() throws Exception {
        PreferenceManager.init(RuntimeEnvironment.getApplication());
        StubBackend backend = TestBackend.get();
        SplashTest.post("signupAsConsumer", "firstname", "Asha", "lastname", "Learner", "email", "asha@learn.example",
                "password", "secret", "mobile", "9860010001", "country", "IN");
        SplashTest.post("signupAsConsumer", "firstname", "Ravi", "lastname", "Learner", "email", "ravi@learn.example",
                "password", "secret", "mobile", "9860010002", "country", "IN");
        SplashTest.logIn("asha@learn.example", "secret");

        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        idle();
        dashboard.findViewById(R.id.ll_peer_call).performClick();
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MySessions.class.getName(), open.getComponent().getClassName());

        MySessions sessions = Robolectric.buildActivity(MySessions.class, open).setup().get();
        View matchMe = sessions.findViewById(R.id.btn_match_me);
        waitFor(() -> matchMe.getVisibility() == View.VISIBLE);
        matchMe.performClick();
        waitFor(() -> messageShown() != null && messageShown().startsWith("We are looking for a study partner"));

        // Ravi asks too and the two are paired
        JSONObject ravi = SplashTest.post("login", "username", "ravi@learn.example", "password", "secret");
        JSONObject found = SplashTest.post("find_a_study_partner", "auth_token", ravi.getString("auth_token"));
        assertTrue(found.toString(), found.getBoolean("found"));

        MySessions again = Robolectric.buildActivity(MySessions.class, open).setup().get();
        waitFor(() -> "Ravi".equals(PreferenceManager.getPeerCallerName()));
        again.findViewById(R.id.tv_schedule_time_practice).performClick();
        Intent schedule = shadowOf(again).getNextStartedActivity();
        assertEquals(ChatTimeActivity.class.getName(), schedule.getComponent().getClassName());
        assertEquals(backend.userIdOf("ravi@learn.example"), schedule.getStringExtra("partner_id"));
    }

    private static String messageShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        TextView t = d.findViewById(R.id.ev_dialog_messege);
        return t == null ? null : t.getText().toString();
    }
}
