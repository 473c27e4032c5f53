package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.idle;
import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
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

/** J26: a finished call's recording is listed and opens in its player. */
@RunWith(AppTestRunner.class)
public class MyRecordingsTest {
    private static StubBackend backend;
    private static int nextUser = 1;
    private String callId;

    @BeforeClass
    public static void startBackend() {
        SplashTest.startBackend();
        backend = TestBackend.get();
    }

    @Before
    public void finishedCall() throws Exception {
        PreferenceManager.init(RuntimeEnvironment.getApplication());
        int n = nextUser++;
        SplashTest.post("signup_English_Expert", "firstname", "Rec" + n, "lastname", "Expert", "email", "rec.expert" + n + "@learn.example",
                "password", "secret", "mobile", "98520" + (10000 + n), "country", "IN");
        SplashTest.post("signupAsConsumer", "firstname", "Rec" + n, "lastname", "Learner", "email", "rec.learner" + n + "@learn.example",
                "password", "secret", "mobile", "98530" + (10000 + n), "country", "IN");
        SplashTest.logIn("rec.learner" + n + "@learn.example", "secret");
        callId = backend.finishCall(backend.userIdOf("rec.learner" + n + "@learn.example"),
                backend.userIdOf("rec.expert" + n + "@learn.example"), 300, "video");
    }

    @Test
    public void videoRecordingOpensInItsPlayer() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyRecordings.class).putExtra("from_practice_call", false);
        MyRecordings recordings = Robolectric.buildActivity(MyRecordings.class, open).setup().get();
        RecyclerView list = recordings.findViewById(R.id.recyclerView);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);

        // no feedback yet: the app asks for it first, and lets the learner skip to the video
        list.getChildAt(0).findViewById(R.id.img_play).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("To download your recording please share the feedback first",
                ((TextView) ask.findViewById(R.id.ev_dialog_messege)).getText().toString());
        Button skip = ask.findViewById(R.id.btn_no);
        assertEquals("Skip & Play", skip.getText().toString());
        skip.performClick();
        waitFor(() -> shadowOf(recordings).peekNextStartedActivity() != null);
        Intent play = shadowOf(recordings).getNextStartedActivity();
        assertEquals(MyRecordingsVideoDetail.class.getName(), play.getComponent().getClassName());
        assertEquals(callId, play.getStringExtra("call_id"));

        MyRecordingsVideoDetail player = Robolectric.buildActivity(MyRecordingsVideoDetail.class, play).setup().get();
        idle();
        assertFalse(player.isFinishing());
    }
}
