package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.ChangePlanTest.follow;
import static belvitec.engVarta.app.Activities.ChangePlanTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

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

/** J26: the expert opens a video call from the wallet to give feedback, and plays its recording. */
@RunWith(AppTestRunner.class)
public class VideoPlayActivityTest {

    @BeforeClass
    public static void backend() {
        ChangePlanTest.backend();
    }

    /** An expert and a learner with a finished video call between them; returns the call id. */
    static String videoCall(String expert, String learner, int n) throws Exception {
        PreferenceManager.init(RuntimeEnvironment.getApplication());
        SplashTest.post("signup_English_Expert", "firstname", "Vid", "lastname", "Expert", "email", expert,
                "password", "secret", "mobile", "96400" + (10000 + n), "country", "IN");
        SplashTest.post("signupAsConsumer", "firstname", "Vid", "lastname", "Learner", "email", learner,
                "password", "secret", "mobile", "96500" + (10000 + n), "country", "IN");
        StubBackend backend = TestBackend.get();
        return backend.finishCall(backend.userIdOf(learner), backend.userIdOf(expert), 300, "video");
    }

    /** TeacherDashboard's tile opens its screen. */
    static <T extends Activity> T fromExpertHome(int tile) {
        TeacherDashboard dashboard = Robolectric.buildActivity(TeacherDashboard.class).setup().get();
        dashboard.findViewById(tile).performClick();
        return follow(dashboard);
    }

    /** The list once it holds that many rows, laid out on a phone's screen. */
    static RecyclerView rows(RecyclerView list, int count) throws InterruptedException {
        waitFor("the list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void recordingPlaysFromTheExpertsFeedback() throws Exception {
        String callId = videoCall("vid.expert@learn.example", "vid.learner@learn.example", 1);
        SplashTest.logIn("vid.expert@learn.example", "secret");
        HistoryWallet wallet = fromExpertHome(R.id.ll_My_wallet);
        RecyclerView calls = rows(wallet.findViewById(R.id.recyclerView), 1);
        // not rated by the expert yet: the row offers the feedback
        calls.getChildAt(0).findViewById(R.id.ll_history).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_give_feedback).performClick();
        ExpertFeedback feedback = follow(wallet);
        feedback.findViewById(R.id.ll_play_recording).performClick();
        VideoPlayActivity player = follow(feedback);

        Dialog video = ShadowDialog.getLatestDialog();
        PlayerView view = video.findViewById(R.id.video_view);
        assertEquals(TestBackend.get().baseUrl() + "/recordings/" + callId + ".mp3",
                view.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        video.findViewById(R.id.exo_fullscreen_icon).performClick();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().height);
        video.findViewById(R.id.iv_close).performClick();
        assertTrue(player.isFinishing());
    }
}
