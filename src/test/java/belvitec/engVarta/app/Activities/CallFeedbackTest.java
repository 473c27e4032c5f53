/*
 * Each test starts from a finished audio call between a fresh learner and a fresh expert. Feedback
 * is then given by a different route: by the learner from MyRecordings' play button, by the expert
 * from the wallet's received-calls tab, or through a CallFeedback intent built the way a
 * recording's "give feedback" builds it. Saved ratings are checked in the logged-in user's call
 * history, read from the server, whose first entry must be this call. The static "reload after
 * feedback" flags on MyRecordings and RecievedCallTab outlive a test within one JVM, so they are
 * cleared before those lists open. errorShown reads the message of the latest showing dialog for
 * the refused cases.
 */
package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.idle;
import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestUsers;
import belvitec.engVarta.app.call.CallFlowTest;

/** The learner rates a finished call, from its recording, and the expert from the wallet; the ratings reach the call's history. */
@RunWith(AppTestRunner.class)
public class CallFeedbackTest {
    /**
     * Both are set before each test. expert is the handle TestUsers returned, used later to log in
     * as that expert.
     */
    private String callId, expert;

    @Before
    public void finishedCall() throws Exception {
        // A rating sent by an earlier test in this JVM left the list's "reload after feedback" flag set; a fresh run has none.
        MyRecordings.from_feedback_activity = false;
        expert = TestUsers.expert("Fb");
        String learner = TestUsers.learner("Fb");
        // The learner is logged in last, so tests that act as the expert must log in again
        // themselves.
        TestUsers.logIn(learner);
        // callId keeps the call's id so each history check can be sure its first entry is this
        // call.
        callId = TestUsers.finishedCall(learner, expert, 300, "audio");
    }

    @Test
    public void learnerRatesTheCallFromItsRecording() throws Exception {
        CallFeedback feedback = openFeedbackFromRecordings();
        for (int stars = 1; stars <= 5; stars++) { // each rating's word, in its colour, reads where it stands
            ((RatingBar) feedback.findViewById(R.id.rb_call_quality)).setRating(stars);
            assertTrue(CallFlowTest.readsOnItsBackground(feedback.findViewById(R.id.tv_rating_indicator_call)));
        }
        ((RatingBar) feedback.findViewById(R.id.rb_call_quality)).setRating(4);
        ((RatingBar) feedback.findViewById(R.id.rb_exp_with_teacher)).setRating(5);
        ((EditText) feedback.findViewById(R.id.et_Comment)).setText("Clear and patient");
        // Save sends the ratings and comment set just above it.
        feedback.findViewById(R.id.btn_rating_save).performClick();
        // The screen finishes once the save's request has been answered, so the history read after
        // it sees the new ratings.
        waitFor(feedback::isFinishing);

        // The first history entry is read as this call, and the call_id check confirms it.
        JSONArray history = TestUsers.post("getCallHistory", "auth_token", PreferenceManager.getAuthToken()).getJSONArray("history");
        JSONObject call = history.getJSONObject(0);
        assertEquals(callId, call.getString("call_id"));
        // The stars map to fields by control: 5 on rb_exp_with_teacher becomes
        // conversation_rating_customer, and 4 on rb_call_quality becomes quality_rating_customer.
        assertEquals("5", call.getString("conversation_rating_customer"));
        assertEquals("4", call.getString("quality_rating_customer"));
        assertEquals("Clear and patient", call.getString("comment_customer"));
    }

    @Test
    public void incompleteRatingsAreRefused() {
        CallFeedback feedback = openFeedbackFromRecordings();
        View save = feedback.findViewById(R.id.btn_rating_save);
        save.performClick();
        // With no stars set, the quality-rating message is the first refusal.
        assertEquals(feedback.getString(R.string.quality_rating_message), errorShown());

        ((RatingBar) feedback.findViewById(R.id.rb_call_quality)).setRating(3);
        ((RatingBar) feedback.findViewById(R.id.rb_exp_with_teacher)).setRating(1);
        save.performClick();
        // With ratings of 3 and 1 but no comment, the save is refused for the empty comment.
        assertEquals(feedback.getString(R.string.empty_comment_message), errorShown());
        // Idling runs anything the refused save posted, so the finishing check sees the settled
        // state.
        idle();
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void expertRatesTheCallFromTheWallet() throws Exception {
        TestUsers.logIn(expert);
        TeacherDashboard dashboard = Robolectric.buildActivity(TeacherDashboard.class).setup().get();
        dashboard.findViewById(R.id.ll_My_wallet).performClick();
        // The wallet is built from the intent the dashboard started, so it gets the same extras
        // the dashboard put in.
        HistoryWallet wallet = Robolectric.buildActivity(HistoryWallet.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        waitFor(() -> {  // the tab's list stands once the pager has made its page
            RecyclerView list = wallet.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        RecyclerView received = wallet.findViewById(R.id.recyclerView);
        // Measuring and laying the list out at 1080x1920 makes it create its row views, so
        // getChildAt(0) returns a row.
        received.measure(0, 0);
        received.layout(0, 0, 1080, 1920);
        received.getChildAt(0).findViewById(R.id.ll_history).performClick(); // a call the expert has not rated yet
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_give_feedback).performClick();
        Intent give = shadowOf(wallet).getNextStartedActivity();
        // From the wallet, "give feedback" leads to ExpertFeedback, not CallFeedback.
        assertEquals(ExpertFeedback.class.getName(), give.getComponent().getClassName());
        ExpertFeedback feedback = Robolectric.buildActivity(ExpertFeedback.class, give).setup().get();
        ListView questions = feedback.findViewById(R.id.list_question);
        waitFor(() -> questions.getAdapter() != null);
        // A question is checked first. The last test shows a save with no question standing is
        // refused.
        questions.performItemClick(questions.getAdapter().getView(0, null, questions), 0, 0);
        ((RatingBar) feedback.findViewById(R.id.rb_call_quality)).setRating(4);
        ((RatingBar) feedback.findViewById(R.id.rb_exp_with_teacher)).setRating(5);
        assertTrue(CallFlowTest.readsOnItsBackground(feedback.findViewById(R.id.tv_rating_indicator_convo)));
        ((EditText) feedback.findViewById(R.id.et_Comment)).setText("Good effort");
        feedback.findViewById(R.id.btn_rating_save).performClick();
        waitFor(feedback::isFinishing);

        JSONObject call = TestUsers.post("getCallHistory", "auth_token", PreferenceManager.getAuthToken()).getJSONArray("history").getJSONObject(0);
        assertEquals(callId, call.getString("call_id"));
        // The expert's 5 conversation stars land in conversation_rating_expert. The quality stars
        // are not checked on this route.
        assertEquals("5", call.getString("conversation_rating_expert"));
        assertEquals("Good effort", call.getString("comment_expert"));
    }

    @Test
    public void expertsCheckedQuestionLetsTheFeedbackGo() throws Exception {
        TestUsers.logIn(expert);
        // As the recording's "give feedback" opens it: the call and its expert in the preferences.
        PreferenceManager.setCall_id(callId);
        PreferenceManager.setTutorId(PreferenceManager.getUserId());
        // The "yesR" origin and the audio call type go in as extras. The next check shows that,
        // with these, the question section is visible for the expert.
        Intent give = new Intent(RuntimeEnvironment.getApplication(), CallFeedback.class).putExtra("from_activity", "yesR").putExtra("call_type", "audio");
        CallFeedback feedback = Robolectric.buildActivity(CallFeedback.class, give).setup().get();
        ListView questions = feedback.findViewById(R.id.list_question);
        waitFor(() -> questions.getAdapter() != null);
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.ll_question_feedback).getVisibility());
        questions.performItemClick(questions.getAdapter().getView(0, null, questions), 0, 0);
        ((RatingBar) feedback.findViewById(R.id.rb_call_quality)).setRating(4);
        ((RatingBar) feedback.findViewById(R.id.rb_exp_with_teacher)).setRating(5);
        ((EditText) feedback.findViewById(R.id.et_Comment)).setText("Good effort");
        feedback.findViewById(R.id.btn_rating_save).performClick();
        waitFor(feedback::isFinishing);

        JSONObject call = TestUsers.post("getCallHistory", "auth_token", PreferenceManager.getAuthToken()).getJSONArray("history").getJSONObject(0);
        assertEquals(callId, call.getString("call_id"));
        assertEquals("5", call.getString("conversation_rating_expert"));
    }

    @Test
    public void expertsNoneOfThemAfterAQuestionAsksForTheReason() throws Exception {
        // The expert's rating from the wallet in an earlier test left the received tab's "reload after feedback" flag set; a fresh run has none.
        RecievedCallTab.from_feedback_activity = false;
        TestUsers.logIn(expert);
        TeacherDashboard dashboard = Robolectric.buildActivity(TeacherDashboard.class).setup().get();
        dashboard.findViewById(R.id.ll_My_wallet).performClick();
        // Here the helper opens the started screen, where the earlier wallet test built it from
        // the intent by hand.
        HistoryWallet wallet = MainLooper.open(dashboard, HistoryWallet.class);
        waitFor(() -> {
            RecyclerView list = wallet.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        RecyclerView received = wallet.findViewById(R.id.recyclerView);
        received.measure(0, 0);
        received.layout(0, 0, 1080, 1920);
        received.getChildAt(0).findViewById(R.id.ll_history).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_give_feedback).performClick();
        ExpertFeedback feedback = MainLooper.open(wallet, ExpertFeedback.class);
        ListView questions = feedback.findViewById(R.id.list_question);
        // Waiting for more than one child makes sure the first question and the last row both
        // exist as views before they are clicked.
        waitFor(() -> questions.getChildCount() > 1);
        // A question first, then "None of them" (the last row): no question stands, so a reason is asked for.
        questions.performItemClick(questions.getChildAt(0), 0, 0);
        // The last child is "None of them". With 4 rows shown, it sits at index 3.
        int none = questions.getChildCount() - 1;
        assertEquals("None of them", ((TextView) questions.getChildAt(none)).getText().toString());
        questions.performItemClick(questions.getChildAt(none), none, none);
        ((RatingBar) feedback.findViewById(R.id.rb_call_quality)).setRating(4);
        ((RatingBar) feedback.findViewById(R.id.rb_exp_with_teacher)).setRating(5);
        ((EditText) feedback.findViewById(R.id.et_Comment)).setText("Good effort");
        feedback.findViewById(R.id.btn_rating_save).performClick();
        // Choosing "None of them" after a question leaves no question standing, so the save is
        // refused with the question message even with ratings and a comment.
        assertEquals("Please select a question.", errorShown());
    }

    /** MyRecordings, the call's play button, then "give feedback" in the dialog that asks for it. */
    private static CallFeedback openFeedbackFromRecordings() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyRecordings.class).putExtra("from_practice_call", false);
        MyRecordings recordings = Robolectric.buildActivity(MyRecordings.class, open).setup().get();
        RecyclerView list = recordings.findViewById(R.id.recyclerView);
        // Waits for the list to show with exactly one row, this learner's only call.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.img_play).performClick();
        // The dialog's yes button is the "give feedback" choice, which starts CallFeedback.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Intent give = shadowOf(recordings).getNextStartedActivity();
        assertEquals(CallFeedback.class.getName(), give.getComponent().getClassName());
        CallFeedback feedback = Robolectric.buildActivity(CallFeedback.class, give).setup().get();
        // Idling lets CallFeedback's setup work finish before the caller reads its views.
        idle();
        return feedback;
    }

    private static String errorShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Checking that the dialog is showing stops a dismissed dialog's old message from being
        // read as the current one.
        assertTrue(d.isShowing());
        return ((TextView) d.findViewById(R.id.ev_dialog_messege)).getText().toString();
    }
}
