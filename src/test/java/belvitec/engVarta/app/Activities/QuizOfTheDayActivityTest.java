package belvitec.engVarta.app.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;

/** J28: the quiz of the day, from the Dashboard's tile through the questionnaire to its result. */
@RunWith(AppTestRunner.class)
public class QuizOfTheDayActivityTest {
    private static int nextUser = 1;

    @BeforeClass
    public static void startBackend() {
        SplashTest.startBackend();
    }

    @Before
    public void signIn() throws Exception {
        PreferenceManager.init(RuntimeEnvironment.getApplication());
        int n = nextUser++;
        SplashTest.post("signupAsConsumer", "firstname", "Quiz" + n, "lastname", "Learner", "email", "quiz" + n + "@learn.example",
                "password", "secret", "mobile", "98510" + (10000 + n), "country", "IN");
        SplashTest.logIn("quiz" + n + "@learn.example", "secret");
    }

    @Test
    public void learnerTakesTheQuizOfTheDay() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        idle();
        dashboard.findViewById(R.id.ll_quiz_of_the_day).performClick();
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(QuizOfTheDayActivity.class.getName(), open.getComponent().getClassName());

        Intent start = startQuiz();
        assertEquals(11, start.getIntExtra("questionner_id", 0));

        QuestionnaireActivity questions = Robolectric.buildActivity(QuestionnaireActivity.class, start).setup().get();
        RecyclerView list = questions.findViewById(R.id.QnA_recycler);
        waitFor(() -> list.getAdapter() != null);
        // tall enough to lay out every row, the submit row included
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        assertEquals(4, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            RadioGroup options = list.getChildAt(i).findViewById(R.id.answer_single);
            ((RadioButton) options.getChildAt(1)).performClick();
        }
        list.getChildAt(3).findViewById(R.id.quiz_submit_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ev_dialog_messege) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Quiz finished", ((TextView) done.findViewById(R.id.ev_dialog_messege)).getText().toString());

        // the answers are kept: the next visit offers the level's second quiz
        assertEquals(12, startQuiz().getIntExtra("questionner_id", 0));
    }

    /** Opens the quiz screen, waits for level 1 and taps "start quiz". */
    private static Intent startQuiz() {
        QuizOfTheDayActivity quiz = Robolectric.buildActivity(QuizOfTheDayActivity.class).setup().get();
        TextView level = quiz.findViewById(R.id.tv_levelCount);
        waitFor(() -> "01".contentEquals(level.getText()));
        quiz.findViewById(R.id.ll_start_quiz).performClick();
        Intent start = shadowOf(quiz).getNextStartedActivity();
        assertNotNull("the quiz did not start", start);
        assertEquals(QuestionnaireActivity.class.getName(), start.getComponent().getClassName());
        return start;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            SystemClock.sleep(50);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }
}
