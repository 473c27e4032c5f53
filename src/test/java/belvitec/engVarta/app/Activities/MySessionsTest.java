/*
 * Drives the learner's practice-session screen end to end against the test backend. Each step is a
 * real Robolectric activity built from the intent the previous screen tried to start, since
 * Robolectric only records started intents. Sign-ins switch the current user between steps, so the
 * order of logIn calls decides whose screen each build shows. The first test pairs two learners
 * and takes a suggested time through both phones' chats. The second shows a learner on an expert
 * plan being offered a mentor. The default time zone is process-wide state, so it is saved per
 * instance and restored after each test.
 */
package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.LoginScreenTest.errorText;
import static belvitec.engVarta.app.Activities.MainLooper.idle;
import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.joda.time.DateTimeZone;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.TestUsers;
import belvitec.engVarta.app.call.CallFlowTest;

/** A learner asks for a study partner, is matched, and agrees the day's practice time with the partner. */
@RunWith(AppTestRunner.class)
public class MySessionsTest {

    /**
     * Read when the test object is built, before any test changes the default, so it is the zone
     * to go back to.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void phoneZoneBack() {
        TimeZone.setDefault(zone);
        // Joda-Time keeps its own default zone apart from java.util.TimeZone's, so both have to be
        // put back. Otherwise a later test would see the shifted zone in one of them.
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(zone));
    }

    @Test
    public void learnerIsMatchedWithAStudyPartner() throws Exception {
        String asha = TestUsers.learner("Asha"), ravi = TestUsers.learner("Ravi");
        TestUsers.logIn(asha);

        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        // Runs the Dashboard's queued startup work before the tap, so the tile's click handler is
        // in place.
        idle();
        dashboard.findViewById(R.id.ll_peer_call).performClick();
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MySessions.class.getName(), open.getComponent().getClassName());

        // Robolectric does not launch the recorded intent, so the screen is built here from it.
        // The same intent is reused below for every later visit to MySessions.
        MySessions sessions = Robolectric.buildActivity(MySessions.class, open).setup().get();
        View matchMe = sessions.findViewById(R.id.btn_match_me);
        // Match Me shows from the start; the day's answer hides the progress bar
        waitFor(() -> sessions.findViewById(R.id.progress_bar).getVisibility() == View.GONE && matchMe.getVisibility() == View.VISIBLE);
        matchMe.performClick();
        // With no one else waiting yet, the request is only queued, and the user is told a partner
        // is being looked for.
        waitFor(() -> errorText() != null && errorText().startsWith("We are looking for a study partner"));

        // Ravi asks too and the two are paired
        JSONObject found = TestUsers.post("find_a_study_partner", "auth_token", TestUsers.token(ravi));
        // The server's reply is the failure message, so a refused pairing shows why.
        assertTrue(found.toString(), found.getBoolean("found"));

        // A fresh build from the same intent reloads from the server. The waitFor below holds
        // until the partner's name is stored.
        MySessions again = Robolectric.buildActivity(MySessions.class, open).setup().get();
        waitFor(() -> "Ravi".equals(PreferenceManager.getPeerCallerName()));
        TextView missed = again.findViewById(R.id.btn_missed_call_practice);
        assertTrue(missed.isShown() && CallFlowTest.readsOnItsBackground(missed)); // "Missed calls" on its button
        again.findViewById(R.id.tv_schedule_time_practice).performClick();
        Intent schedule = shadowOf(again).getNextStartedActivity();
        assertEquals(ChatTimeActivity.class.getName(), schedule.getComponent().getClassName());
        // The schedule screen is told whom to chat with by the partner's backend user id, not by a
        // name.
        assertEquals(TestBackend.get().userIdOf(ravi), schedule.getStringExtra("partner_id"));

        // Asha suggests the time the picker offers; Ravi finds it in their chat and accepts it.
        // The phones are in a zone where it is about ten in the morning, inside the practice hours (06:00 to 23:00),
        // so the time offered is still ahead when Ravi accepts it.
        int offset = Math.floorMod(10 - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
        // The offset is worked out on the line above so that local time is near 10:00. For
        // example, at 03 UTC it gives floorMod(19, 24) - 12 = 7, so local 10:00. At 20 UTC it
        // gives floorMod(2, 24) - 12 = -10, which also lands on 10:00. The result always falls in
        // -12..11, a valid whole-hour offset.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)));
        // Joda gets the same offset, so both clock libraries agree on the phone's local time.
        DateTimeZone.setDefault(DateTimeZone.forOffsetHours(offset));
        ChatTimeActivity chat = Robolectric.buildActivity(ChatTimeActivity.class, schedule).setup().get();
        // Step two is the part of the chat screen where a time can be proposed.
        waitFor(() -> chat.findViewById(R.id.ll_step_two).getVisibility() == View.VISIBLE);
        TextView time = chat.findViewById(R.id.tv_select_time);
        time.performClick();
        // Lets the tap's posted work run so the picker dialog fragment exists before it is looked
        // up by its tag.
        idle();
        ((DialogFragment) chat.getFragmentManager().findFragmentByTag("Datepickerdialog")).getDialog()
                .findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        // Sends the proposal. The screen switching to its waiting panel shows the send went
        // through.
        chat.findViewById(R.id.tv_sent).performClick();
        waitFor(() -> chat.findViewById(R.id.ll_waiting).getVisibility() == View.VISIBLE);
        // The query string makes the chat log request as Ravi, asking about his chat with Asha.
        String ravisPhone = "?auth_token=" + TestUsers.token(ravi) + "&partner_id=" + TestBackend.get().userIdOf(asha);
        JSONObject suggested = TestUsers.post("chatlog" + ravisPhone).getJSONObject("data").getJSONArray("timebot_log").getJSONObject(0);
        // The first time-bot message must quote the exact text the picker wrote into the time
        // field.
        assertEquals("How about " + time.getText() + "?", suggested.getString("chat"));
        TestUsers.logIn(ravi);
        // Ravi's MySessions is built from the same intent. Whose screen it is depends only on who
        // is now signed in.
        MySessions ravis = Robolectric.buildActivity(MySessions.class, open).setup().get();
        waitFor(() -> "Asha".equals(PreferenceManager.getPeerCallerName()));
        ravis.findViewById(R.id.tv_schedule_time_practice).performClick();
        // Ravi's chat is built from the intent his own MySessions recorded.
        ChatTimeActivity ravisChat = Robolectric.buildActivity(ChatTimeActivity.class, shadowOf(ravis).getNextStartedActivity()).setup().get();
        View accept = ravisChat.findViewById(R.id.tv_accept);
        waitFor(accept::isShown);
        accept.performClick();
        // Accepting asks for confirmation; the positive button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        // The confirmation names the partner and repeats the agreed time word for word.
        waitFor(() -> errorText() != null && errorText().startsWith("You will practise with Asha at " + time.getText()));
        TestUsers.logIn(asha);

        // Back as Asha, a fresh MySessions should show the time Ravi accepted in its exact-time
        // field.
        TextView agreed = Robolectric.buildActivity(MySessions.class, open).setup().get().findViewById(R.id.tv_start_time_exact_practice);
        waitFor(() -> agreed.getText().toString().endsWith("Scheduled Practice Time:\n " + time.getText()));
    }

    @Test
    public void learnerOnExpertPracticeIsMatchedWithAMentor() throws Exception {
        // The expert is made a mentor in the backend first. The mentor's own match_me_expert
        // request with action 1 must then succeed before the learner asks.
        String mentor = TestUsers.expert("Mentor");
        TestBackend.get().makeMentor(TestBackend.get().userIdOf(mentor));
        assertFalse(TestUsers.post("match_me_expert", "auth_token", TestUsers.token(mentor), "action", "1").getBoolean("error"));
        // Meena's plan is of expert calls: her practice sessions are with an expert.
        String meena = TestUsers.learner("Meena"), token = TestUsers.token(meena);
        // Plan 201 is bought the same way as in signInLearnerWithPlan. The order is marked paid
        // before process_rechrage, which credits it.
        String order = TestUsers.post("create_order", "auth_token", token, "plan_id", "201").getString("order_id");
        TestBackend.get().markOrderPaid(order);
        assertFalse(TestUsers.post("process_rechrage", "auth_token", token, "order_id", order).getBoolean("error"));
        TestUsers.logIn(meena);

        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        idle();
        dashboard.findViewById(R.id.ll_peer_call).performClick();
        MySessions sessions = Robolectric.buildActivity(MySessions.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        View matchMe = sessions.findViewById(R.id.btn_match_me);
        waitFor(() -> matchMe.getVisibility() == View.VISIBLE);
        // Before any tap, the screen already tells this learner that the session is with a mentor.
        assertEquals("You have follow up session with your Mentor", ((TextView) sessions.findViewById(R.id.message_not_assigned)).getText().toString());
        matchMe.performClick();
        // For an expert-plan learner, Match Me opens the expert-session panel instead of the peer
        // search message.
        waitFor(() -> sessions.findViewById(R.id.ll_expert_session).getVisibility() == View.VISIBLE);
        assertEquals("You have Introduction Session with \n your mentor", ((TextView) sessions.findViewById(R.id.expert_session_title)).getText().toString());
    }
}
