/*
 * Follows an expert from the dashboard's wallet tile to a call's recording, against the test
 * backend. The test creates an expert and a finished video call with a learner, then clicks from
 * the history row's dialog through ExpertFeedback into VideoPlayActivity, whose player sits in a
 * dialog. fromExpertHome and rows are the shared steps that take it between screens. A second test
 * starts the player straight from an intent with a "link" extra and leaves before playback starts.
 */
package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.open;
import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.TestUsers;

/** The expert opens a video call from the wallet to give feedback, and plays its recording. */
@RunWith(AppTestRunner.class)
public class VideoPlayActivityTest {

    /** TeacherDashboard's tile opens its screen. */
    static <T extends Activity> T fromExpertHome(int tile, Class<T> screen) {
        // setup runs create, start and resume, so the tile's click listener is attached before the
        // click.
        TeacherDashboard dashboard = Robolectric.buildActivity(TeacherDashboard.class).setup().get();
        dashboard.findViewById(tile).performClick();
        return open(dashboard, screen);
    }

    /** The list once it holds that many rows, laid out on a phone's screen. */
    static RecyclerView rows(RecyclerView list, int count) {
        // The adapter can be missing or still short while the server's answer is pending, so both
        // a null adapter and any other count keep the wait going.
        waitFor("the list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // A RecyclerView creates row views only during layout, so without measure and layout
        // getChildAt(0) in the callers would be null. Here measure(0, 0) passes unspecified specs,
        // and layout gives the list a 1080 by 1920 pixel box.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void recordingPlaysFromTheExpertsFeedback() throws Exception {
        String expert = TestUsers.expert("Vid");
        String callId = TestUsers.finishedCall(TestUsers.learner("Vid"), expert, 300, "video");
        TestUsers.logIn(expert);
        HistoryWallet wallet = fromExpertHome(R.id.ll_My_wallet, HistoryWallet.class);
        // not rated by the expert yet: the row offers the feedback
        rows(wallet.findViewById(R.id.recyclerView), 1).getChildAt(0).findViewById(R.id.ll_history).performClick();
        // The row's tap opens a dialog, and its give-feedback action starts ExpertFeedback, which
        // open then picks up from the wallet.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_give_feedback).performClick();
        ExpertFeedback feedback = open(wallet, ExpertFeedback.class);
        feedback.findViewById(R.id.ll_play_recording).performClick();
        VideoPlayActivity player = open(feedback, VideoPlayActivity.class);

        Dialog video = ShadowDialog.getLatestDialog();
        PlayerView view = video.findViewById(R.id.video_view);
        // The player must be loaded with the call's recording, taken from the backend's recordings
        // path and named by the id that finishedCall returned.
        assertEquals(TestBackend.get().baseUrl() + "/recordings/" + callId + ".mp3",
                view.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        // The fullscreen control must stretch the player view to the full height of its parent.
        video.findViewById(R.id.exo_fullscreen_icon).performClick();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().height);
        video.findViewById(R.id.iv_close).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void backOnTheVideoBeforeItPlaysClosesTheScreen() {
        Intent link = new Intent().putExtra("link", TestBackend.get().baseUrl() + "/recordings/1.mp3");
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, link).setup().get();
        // The dialog is dismissed by back while the video is still loading, and idle runs the
        // posted work so that the screen has finished by the time of the check.
        ShadowDialog.getLatestDialog().onBackPressed(); // still loading: not playing yet
        MainLooper.idle();
        assertTrue(player.isFinishing());
    }
}
