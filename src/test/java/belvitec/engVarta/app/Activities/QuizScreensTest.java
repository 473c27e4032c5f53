/*
 * Logs a learner in with the game quiz layout and walks from the dashboard's quiz of the day,
 * through a level and its first quiz, to the questionnaire. It answers all three questions with
 * the second option and checks that the result screen reports 2 of 3 right and that its button
 * leads back to the quiz of the day. Media info for the three sound resources is registered before
 * any screen is built, because Robolectric's ShadowMediaPlayer only prepares data sources it has
 * info for. Each screen is reached from the one before by a click, then a MainLooper.open call, so
 * the steps must follow the app's navigation order.
 */
package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.open;
import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.TestUsers;

/** A level's quizzes, opened from the quiz of the day, played in the game layout to its result screen. */
@RunWith(AppTestRunner.class)
public class QuizScreensTest {

    @Test
    public void levelQuizIsPlayedToItsResult() throws Exception {
        TestUsers.logIn(TestUsers.learner("Gamer"));
        // The layout choice is set on the backend before the dashboard exists, so every quiz
        // screen built later is served game_ui.
        TestBackend.get().setQuizLayout("game_ui");
        // the phone plays the right, wrong and coin sounds
        for (int sound : new int[]{R.raw.audio_correct_, R.raw.audio_wrong, R.raw.audio_collect_coins})
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://belvitec.engVarta.app/" + sound), new ShadowMediaPlayer.MediaInfo(1000, 0));

        // setup() drives the activity through create, start and resume, so its views are ready to
        // be clicked.
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        dashboard.findViewById(R.id.ll_quiz_of_the_day).performClick();
        QuizOfTheDayActivity quiz = open(dashboard, QuizOfTheDayActivity.class);
        VideoPlayActivityTest.rows(quiz.findViewById(R.id.rvLevels), 3).getChildAt(0).performClick();
        ActivityQuizeScreen level = open(quiz, ActivityQuizeScreen.class);
        View first = VideoPlayActivityTest.rows(level.findViewById(R.id.rvQuizes), 2).getChildAt(0);
        // The quizzes list has rows by now, and the main layout is already visible for them.
        assertEquals(View.VISIBLE, level.findViewById(R.id.MainLayot).getVisibility());
        first.findViewById(R.id.tvQuize).performClick();
        QuestionnaireActivity questions = open(level, QuestionnaireActivity.class);
        // Starting the questionnaire finishes the level screen.
        assertTrue(level.isFinishing());

        ViewPager pager = questions.findViewById(R.id.QnA_pager);
        // The pager gets its adapter only once the questions have arrived, so no page can be
        // looked up before this.
        waitFor("the questions", () -> pager.getAdapter() != null);
        QuizOfTheDayActivityTest.noIdleSubmitQuiz(questions.getWindow().getDecorView());
        for (int i = 0; i < 3; i++) {
            final int shown = i;
            // FragmentPagerAdapter tags each fragment "android:switcher:<pager id>:<position>", so
            // this fetches the view of question i without scrolling.
            View page = questions.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.QnA_pager + ":" + i).getView();
            // The counter is one-based: page 0 shows "1/3" and page 2 shows "3/3".
            assertEquals((i + 1) + "/3", ((TextView) page.findViewById(R.id.question_id)).getText().toString());
            ((RadioButton) ((RadioGroup) page.findViewById(R.id.answer_single)).getChildAt(1)).performClick();
            // the first answer goes by the bottom bar's Submit, the others by the page's own
            (i == 0 ? questions.findViewById(R.id.bottom_next_question) : page).findViewById(R.id.submit_single_answer_button).performClick();
            // the answer is marked right or wrong, then the next question (or the result) follows
            waitFor("the next question", () -> {
                // Each poll moves the main looper's clock on by a second, so delayed posts such as
                // the right or wrong mark run. The loop ends once the pager passes this page or,
                // after the last question, once a new activity has been started.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return pager.getCurrentItem() > shown || shadowOf(questions).peekNextStartedActivity() != null;
            });
        }

        GameQuizResultActivity result = open(questions, GameQuizResultActivity.class);
        // The same option was chosen three times, and the backend counts it right for two of the
        // three questions.
        assertEquals("Correct Answers : 2/3", ((TextView) result.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("You got 2 of 3 right.", ((TextView) result.findViewById(R.id.tv_msg)).getText().toString());
        result.findViewById(R.id.btn_keep_it_up).performClick();
        // Keep it up leads back to the quiz of the day rather than to the level.
        assertEquals(QuizOfTheDayActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }
}
