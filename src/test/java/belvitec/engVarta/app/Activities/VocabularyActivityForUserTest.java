/*
 * Checks the vocabulary screen reached from the learner's dashboard. Its global_id shows which
 * lesson is current: "1" is the introduction, and skipping it moves to "2", titled "Day 1". A
 * second opening with the same intent shows that lesson behind a Play button, over a thumbnail
 * frame whose text must pass the 4.5:1 contrast check. The second test listens to Volley's request
 * events and holds the backend's lock, so the lessons come back only after the screen is
 * destroyed. A fresh opening then still shows the introduction.
 */
package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.idle;
import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.TestUsers;

/** The vocabulary series opens on its introduction; skipping it unlocks the first lesson. */
@RunWith(AppTestRunner.class)
public class VocabularyActivityForUserTest {

    @Test
    public void skippingTheIntroductionOpensTheFirstDay() throws Exception {
        TestUsers.logIn(TestUsers.learner("Vocab"));

        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        // Lets the dashboard's start-up work run before its vocabulary tile is clicked.
        idle();
        dashboard.findViewById(R.id.ll_vocabulary).performClick();
        VocabularyActivityForUser vocab = MainLooper.open(dashboard, VocabularyActivityForUser.class);
        View intro = vocab.findViewById(R.id.black_layer_for_intro);
        TextView title = vocab.findViewById(R.id.tv_video_title);
        waitFor(() -> intro.getVisibility() == View.VISIBLE);
        // The lessons have loaded by now, and the first current one is the introduction, with id
        // "1".
        assertEquals("1", vocab.global_id);

        vocab.findViewById(R.id.skip_intro_btn_layout).performClick();
        assertEquals(View.GONE, intro.getVisibility());
        // The skip goes back to the server, and global_id changes only when the answer arrives, so
        // the test waits rather than reading it right away.
        waitFor(() -> "2".equals(vocab.global_id));
        assertEquals("Day 1", title.getText().toString());

        // opened again, the day's lesson waits behind its Play
        VocabularyActivityForUser again = Robolectric.buildActivity(VocabularyActivityForUser.class, vocab.getIntent()).setup().get();
        View play = again.findViewById(R.id.iv_play_icon);
        // The Play icon appears only after the lessons load, so isShown is polled.
        waitFor(play::isShown);
        // the day has no picture to show: its "Play video" reads on the frame behind it
        ViewGroup thumbnail = again.findViewById(R.id.black_thumbnail_layout);
        // With no thumbnail image, the text is drawn over the frame's background colour, so that
        // colour is what the contrast below is measured against.
        assertNull(((ImageView) again.findViewById(R.id.iv_thumbnail)).getDrawable());
        // The frame's second child is taken as its label. 4.5 is the contrast ratio that plain
        // text needs.
        assertTrue(ColorUtils.calculateContrast(((TextView) thumbnail.getChildAt(1)).getCurrentTextColor(),
                ((ColorDrawable) thumbnail.getBackground()).getColor()) >= 4.5);
        play.performClick();
        // The lesson's video view becomes visible only after Play is clicked.
        assertEquals(View.VISIBLE, again.findViewById(R.id.video_view).getVisibility());
    }

    /** Left while its lessons are still loading, the screen starts nothing when they arrive: the introduction stays unwatched. */
    @Test
    public void leavingBeforeTheLessonsArriveKeepsTheIntroduction() throws Exception {
        TestUsers.logIn(TestUsers.learner("VocabLeft"));

        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        idle();
        // delivered records that the lesson data request finished, and pending holds every request
        // that was queued but has not finished. Together they tell when all network work started
        // by the screen is over.
        AtomicBoolean delivered = new AtomicBoolean();
        Set<Request<?>> pending = ConcurrentHashMap.newKeySet();
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) pending.add(request);
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) pending.remove(request);
            // The request is matched on the URL prefix, since the series request's URL can have
            // more after the base.
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && request.getUrl().startsWith(URLs.URL_VOCABULARY_SERIES_DATA)) delivered.set(true);
        });
        dashboard.findViewById(R.id.ll_vocabulary).performClick();
        ActivityController<VocabularyActivityForUser> opened =
                Robolectric.buildActivity(VocabularyActivityForUser.class, shadowOf(dashboard).getNextStartedActivity());
        VocabularyActivityForUser vocab;
        // The comment holds that the backend answers only while no one holds its monitor. All the
        // screen's lifecycle steps, including the back click and destroy, therefore run before the
        // lessons arrive.
        synchronized (TestBackend.get()) { // the server answers only once the screen is left
            vocab = opened.create().start().resume().get();
            // back before the lessons have arrived
            vocab.findViewById(R.id.video_vocab_backbutton).performClick();
            opened.pause().stop().destroy();
        }
        // The rest of the test is valid only once the late answer has been handled and nothing is
        // still in flight.
        waitFor(() -> delivered.get() && pending.isEmpty());

        VocabularyActivityForUser again = Robolectric.buildActivity(VocabularyActivityForUser.class, vocab.getIntent()).setup().get();
        // A non-null global_id marks that the reopened screen has loaded its lessons.
        waitFor(() -> again.global_id != null);
        // The late answer to the destroyed screen must not have marked the introduction watched.
        assertEquals("introduction", ((TextView) again.findViewById(R.id.tv_video_title)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.black_layer_for_intro).getVisibility());
    }
}
