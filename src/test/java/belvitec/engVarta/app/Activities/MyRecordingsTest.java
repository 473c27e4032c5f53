/*
 * Tests the recordings list and its video player for a learner with one finished video call.
 * Before each test it creates an expert and a learner, logs the learner in, and records a
 * 300-second call, keeping its id. The tests open MyRecordings with from_practice_call false and
 * wait for the single row. Without feedback, play asks for feedback and Skip & Play opens
 * MyRecordingsVideoDetail for that call id. Once both sides have rated, play opens the player
 * directly. Leaving the player past the middle asks for feedback, and a learner with no calls sees
 * the empty text.
 */
package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.idle;
import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.exoplayer2.C;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestUsers;

/** A finished call's recording is listed and opens in its player. */
@RunWith(AppTestRunner.class)
public class MyRecordingsTest {
    private String callId, expert, learner;

    @Before
    public void finishedCall() throws Exception {
        expert = TestUsers.expert("Rec");
        learner = TestUsers.learner("Rec");
        TestUsers.logIn(learner);
        // The call lasts 300 seconds and is of type "video".
        callId = TestUsers.finishedCall(learner, expert, 300, "video");
    }

    @Test
    public void videoRecordingOpensInItsPlayer() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyRecordings.class).putExtra("from_practice_call", false);
        MyRecordings recordings = Robolectric.buildActivity(MyRecordings.class, open).setup().get();
        RecyclerView list = recordings.findViewById(R.id.recyclerView);
        // Waits for the list to show and to hold exactly the one recording.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);

        // no feedback yet: the app asks for it first, and lets the learner skip to the video
        list.getChildAt(0).findViewById(R.id.img_play).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("To download your recording please share the feedback first",
                ((TextView) ask.findViewById(R.id.ev_dialog_messege)).getText().toString());
        // The dialog's "no" button is the one labelled Skip & Play.
        Button skip = ask.findViewById(R.id.btn_no);
        assertEquals("Skip & Play", skip.getText().toString());
        skip.performClick();
        Intent play = MainLooper.started(recordings);
        assertEquals(MyRecordingsVideoDetail.class.getName(), play.getComponent().getClassName());
        assertEquals(callId, play.getStringExtra("call_id"));

        MyRecordingsVideoDetail player = Robolectric.buildActivity(MyRecordingsVideoDetail.class, play).setup().get();
        idle();
        // The player stays open after setup for this call id.
        assertFalse(player.isFinishing());

        // the row's Feedback opens the call's feedback
        View feedback = list.getChildAt(0).findViewById(R.id.iv_feedback_not_done);
        // With no feedback given, the row's feedback icon is visible.
        assertTrue(feedback.isShown());
        feedback.performClick();
        assertEquals(CallFeedback.class.getName(), MainLooper.started(recordings).getComponent().getClassName());
    }

    /** With both ratings given, the play icon of a video recording opens its player (no mp3 download). */
    @Test
    public void ratedVideoRecordingPlayIconOpensThePlayer() throws Exception {
        // The learner gives both the conversation and the quality rating; the expert gives only
        // the conversation rating below.
        TestUsers.post("updateCallRating", "auth_token", TestUsers.token(learner), "call_id", callId,
                "conversation_rating", "4", "quality_rating", "5", "comment", "Clear");
        TestUsers.post("updateCallRating", "auth_token", TestUsers.token(expert), "call_id", callId,
                "conversation_rating", "5", "comment", "Good call");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyRecordings.class).putExtra("from_practice_call", false);
        MyRecordings recordings = Robolectric.buildActivity(MyRecordings.class, open).setup().get();
        RecyclerView list = recordings.findViewById(R.id.recyclerView);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);

        list.getChildAt(0).findViewById(R.id.img_play).performClick();
        Intent play = MainLooper.started(recordings);
        assertEquals(MyRecordingsVideoDetail.class.getName(), play.getComponent().getClassName());
        assertEquals(callId, play.getStringExtra("call_id"));
    }

    /** Leaving a video recording watched past its middle, with no feedback given yet, asks for the feedback. */
    @Test
    public void leavingAWatchedVideoRecordingAsksForFeedback() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyRecordings.class).putExtra("from_practice_call", false);
        MyRecordings recordings = Robolectric.buildActivity(MyRecordings.class, open).setup().get();
        RecyclerView list = recordings.findViewById(R.id.recyclerView);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.img_play).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        Intent play = MainLooper.started(recordings);

        MyRecordingsVideoDetail player = Robolectric.buildActivity(MyRecordingsVideoDetail.class, play).setup().get();
        // Duration stays C.TIME_UNSET until the media is prepared, so seeking earlier would use a
        // bogus length.
        waitFor(() -> player.exoPlayer.getDuration() != C.TIME_UNSET);
        // Three quarters is past the middle; for a 300 000 ms duration this seeks to 225 000 ms.
        player.exoPlayer.seekTo(player.exoPlayer.getDuration() * 3 / 4);
        idle();
        player.onBackPressed();
        // Back is intercepted: the player stays open and shows the feedback question instead.
        assertFalse(player.isFinishing());
        assertEquals("How was your experience over this call ?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ev_dialog_messege)).getText().toString());
    }

    @Test
    public void learnerWithoutCallsIsToldSo() throws Exception {
        // @Before has already logged in another learner and made a call; this login switches to a
        // learner with no calls.
        TestUsers.logIn(TestUsers.learner("NoRec"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyRecordings.class).putExtra("from_practice_call", false);
        MyRecordings recordings = Robolectric.buildActivity(MyRecordings.class, open).setup().get();
        // The screen's llempty field is read directly, and its visibility is the signal that the
        // empty answer has arrived.
        waitFor(() -> recordings.llempty.getVisibility() == View.VISIBLE);
        // The empty text must match the app's own string resource.
        assertEquals(recordings.getString(R.string.text_no_recording), ((TextView) recordings.findViewById(R.id.tv_empty)).getText().toString());
    }
}
