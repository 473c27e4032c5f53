/*
 * Follows demo recordings from a signed-in learner's Dashboard. The first test taps the demo
 * entry, waits for three demos, lays the list out and taps its first row. It then builds
 * MusicPlayActivity from the started intent, which must start PlayMusicService with action
 * "startforeground" and stay open. The second test shows PlayDemoDialog directly and checks its
 * message and its three items. Both rely on MainLooper helpers to wait for the asynchronous loads.
 */
package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.idle;
import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Dialogs.PlayDemoDialog;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.Services.PlayMusicService;
import belvitec.engVarta.app.TestUsers;

/** The demo recordings listed from the Dashboard; an audio demo plays in the music player, kept playing by its service. */
@RunWith(AppTestRunner.class)
public class DemoRecordingsTest {

    @Test
    public void audioDemoPlays() throws Exception {
        TestUsers.logIn(TestUsers.learner("Demo"));

        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        // Lets the Dashboard's posted work finish before its views are clicked.
        idle();
        dashboard.findViewById(R.id.ll_demo_recording).performClick();
        DemoRecordings demos = MainLooper.open(dashboard, DemoRecordings.class);
        RecyclerView list = demos.findViewById(R.id.recyclerView);
        // The adapter is only set once the list arrives, so the null check guards the count check
        // of 3.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // A RecyclerView creates no rows until it is measured and laid out. The 1080 by 20000
        // pixel box leaves room for all three, so getChildAt(0) exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        list.getChildAt(0).findViewById(R.id.ll_demo_recording).performClick();
        Intent play = MainLooper.started(demos);
        assertEquals(MusicPlayActivity.class.getName(), play.getComponent().getClassName());
        // The link extra is the demo's URL, which is also the key under which the media player
        // below is told about the track.
        assertEquals("https://videos.speakapp.example/demo/first-call.mp3", play.getStringExtra("link"));

        // the device's media player knows the demo as a track of 3:05
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(play.getStringExtra("link")), new ShadowMediaPlayer.MediaInfo(185000, 0));
        // The MediaInfo is registered before the player is built, so the source the activity sets
        // already has a known duration; 0 is the preparation delay in milliseconds.
        MusicPlayActivity player = Robolectric.buildActivity(MusicPlayActivity.class, play).setup().get();
        // The service start may come from a posted task, so it is polled with peek and only then
        // taken with getNextStartedService.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PlayMusicService.class.getName(), service.getComponent().getClassName());
        assertEquals("startforeground", service.getAction());
        // The player stays open after handing playback to the service.
        assertFalse(player.isFinishing());
    }

    /** The demo dialogue asks for the signed-in learner's demos, and lists them. */
    @Test
    public void demoDialogListsTheDemos() throws Exception {
        TestUsers.logIn(TestUsers.learner("DemoDialog"));

        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        idle();
        new PlayDemoDialog(dashboard).show();
        Dialog demos = null;
        // Scans every shown dialog and keeps the last one that contains ll_demo_recording, which
        // skips any dialog the Dashboard showed itself.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.ll_demo_recording) != null) demos = d;
        View listed = demos.findViewById(R.id.ll_demo_recording);
        RecyclerView list = demos.findViewById(R.id.recyclerView);
        // The row container turns visible only after the demos arrive, so the adapter count is
        // read after this wait.
        waitFor(() -> listed.getVisibility() == View.VISIBLE);
        assertEquals("Listen to sample calls", ((TextView) demos.findViewById(R.id.message_text)).getText().toString());
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
