package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.LoginScreenTest.errorText;
import static belvitec.engVarta.app.Activities.MainLooper.idle;
import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.TestUsers;

/** J23: a learner asks for a study partner, is matched, and goes on to schedule the practice time. */
@RunWith(AppTestRunner.class)
public class MySessionsTest {

    @Test
    public void learnerIsMatchedWithAStudyPartner() throws Exception {
        String asha = TestUsers.learner("Asha"), ravi = TestUsers.learner("Ravi");
        TestUsers.logIn(asha);

        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        idle();
        dashboard.findViewById(R.id.ll_peer_call).performClick();
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MySessions.class.getName(), open.getComponent().getClassName());

        MySessions sessions = Robolectric.buildActivity(MySessions.class, open).setup().get();
        View matchMe = sessions.findViewById(R.id.btn_match_me);
        waitFor(() -> matchMe.getVisibility() == View.VISIBLE);
        matchMe.performClick();
        waitFor(() -> errorText() != null && errorText().startsWith("We are looking for a study partner"));

        // Ravi asks too and the two are paired
        JSONObject found = TestUsers.post("find_a_study_partner", "auth_token", TestUsers.token(ravi));
        assertTrue(found.toString(), found.getBoolean("found"));

        MySessions again = Robolectric.buildActivity(MySessions.class, open).setup().get();
        waitFor(() -> "Ravi".equals(PreferenceManager.getPeerCallerName()));
        again.findViewById(R.id.tv_schedule_time_practice).performClick();
        Intent schedule = shadowOf(again).getNextStartedActivity();
        assertEquals(ChatTimeActivity.class.getName(), schedule.getComponent().getClassName());
        assertEquals(TestBackend.get().userIdOf(ravi), schedule.getStringExtra("partner_id"));
    }
}
