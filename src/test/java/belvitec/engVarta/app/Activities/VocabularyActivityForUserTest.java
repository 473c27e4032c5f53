package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.idle;
import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestUsers;

/** J29: the vocabulary series opens on its introduction; skipping it unlocks the first lesson. */
@RunWith(AppTestRunner.class)
public class VocabularyActivityForUserTest {

    @Test
    public void skippingTheIntroductionOpensTheFirstDay() throws Exception {
        TestUsers.logIn(TestUsers.learner("Vocab"));

        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        idle();
        dashboard.findViewById(R.id.ll_vocabulary).performClick();
        VocabularyActivityForUser vocab = MainLooper.open(dashboard, VocabularyActivityForUser.class);
        View intro = vocab.findViewById(R.id.black_layer_for_intro);
        TextView title = vocab.findViewById(R.id.tv_video_title);
        waitFor(() -> intro.getVisibility() == View.VISIBLE);
        assertEquals("1", vocab.global_id);

        vocab.findViewById(R.id.skip_intro_btn_layout).performClick();
        assertEquals(View.GONE, intro.getVisibility());
        waitFor(() -> "2".equals(vocab.global_id));
        assertEquals("Day 1", title.getText().toString());

        // opened again, the day's lesson waits behind its Play
        VocabularyActivityForUser again = Robolectric.buildActivity(VocabularyActivityForUser.class, vocab.getIntent()).setup().get();
        View play = again.findViewById(R.id.iv_play_icon);
        waitFor(play::isShown);
        play.performClick();
        assertEquals(View.VISIBLE, again.findViewById(R.id.video_view).getVisibility());
    }
}
