package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.idle;
import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;

/** J29: the vocabulary series opens on its introduction; skipping it unlocks the first lesson. */
@RunWith(AppTestRunner.class)
public class VocabularyActivityForUserTest {

    @BeforeClass
    public static void startBackend() {
        SplashTest.startBackend();
    }

    @Test
    public void skippingTheIntroductionOpensTheFirstDay() throws Exception {
        PreferenceManager.init(RuntimeEnvironment.getApplication());
        SplashTest.post("signupAsConsumer", "firstname", "Vocab", "lastname", "Learner", "email", "vocab.learner@learn.example",
                "password", "secret", "mobile", "9857010001", "country", "IN");
        SplashTest.logIn("vocab.learner@learn.example", "secret");

        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        idle();
        dashboard.findViewById(R.id.ll_vocabulary).performClick();
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(VocabularyActivityForUser.class.getName(), open.getComponent().getClassName());

        VocabularyActivityForUser vocab = Robolectric.buildActivity(VocabularyActivityForUser.class, open).setup().get();
        View intro = vocab.findViewById(R.id.black_layer_for_intro);
        TextView title = vocab.findViewById(R.id.tv_video_title);
        waitFor(() -> intro.getVisibility() == View.VISIBLE);
        assertEquals("1", vocab.global_id);

        vocab.findViewById(R.id.skip_intro_btn_layout).performClick();
        assertEquals(View.GONE, intro.getVisibility());
        waitFor(() -> "2".equals(vocab.global_id));
        assertEquals("Day 1", title.getText().toString());
    }
}
