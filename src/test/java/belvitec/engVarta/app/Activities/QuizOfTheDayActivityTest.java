/*
 * Tests the quiz of the day. Tests start from the Dashboard tile or the quiz screen, answer
 * through the questionnaire, and check the server's scoring and the level a learner is moved to.
 * Every test signs in a new learner and sets the backend's quiz layout. In the one-page layout all
 * questions are rows of one list ending in a submit row; the paged layout shows one question per
 * pager page. Some tests post answers straight to the backend through answerQuiz and then only
 * check which screen the quiz screen opens next. The local waitFor runs the main looper between
 * checks while background replies arrive in real time.
 */
package belvitec.engVarta.app.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.TestUsers;

/** The quiz of the day, from the Dashboard's tile through the questionnaire to its result. */
@RunWith(AppTestRunner.class)
public class QuizOfTheDayActivityTest {
    /**
     * Runs before each test, so each test has its own learner with no quiz history. The one-page
     * layout is the default that pagedQuizIsAnsweredPageByPage overrides.
     */
    @Before
    public void signIn() throws Exception {
        TestUsers.logIn(TestUsers.learner("Quiz"));
        TestBackend.get().setQuizLayout("one_page");
    }

    @Test
    public void learnerTakesTheQuizOfTheDay() throws Exception {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        idle();
        dashboard.findViewById(R.id.ll_quiz_of_the_day).performClick();
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(QuizOfTheDayActivity.class.getName(), open.getComponent().getClassName());

        // startQuiz builds its own quiz screen from scratch; the intent checked above only proves
        // the tile opens that screen.
        Intent start = startQuiz();
        // The first quiz offered on level 1 has id 11.
        assertEquals(11, start.getIntExtra("questionner_id", 0));

        QuestionnaireActivity questions = Robolectric.buildActivity(QuestionnaireActivity.class, start).setup().get();
        RecyclerView list = questions.findViewById(R.id.QnA_recycler);
        waitFor(() -> list.getAdapter() != null);
        // tall enough to lay out every row, the submit row included
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // A 20000 px tall layout gives every row a view at once, so the children can be indexed
        // directly.
        list.layout(0, 0, 1080, 20000);
        // Three single-choice questions plus the submit row.
        assertEquals(4, list.getChildCount());
        // the learner first picks another answer to the first question, then changes it
        ((RadioButton) ((RadioGroup) list.getChildAt(0).findViewById(R.id.answer_single)).getChildAt(0)).performClick();
        for (int i = 0; i < 3; i++) {
            RadioGroup options = list.getChildAt(i).findViewById(R.id.answer_single);
            // a single-choice row shows its options and no other type's controls
            assertTrue(options.isShown());
            for (int other : new int[]{R.id.answer_edit_text_field, R.id.answer_multiple, R.id.answer_record_audio_button,
                    R.id.answer_record_video_button, R.id.answer_audio_seek, R.id.submit_single_answer_button})
                assertFalse(list.getChildAt(i).findViewById(other).isShown());
            ((RadioButton) options.getChildAt(1)).performClick();
        }
        // Before submitting, any visible Submit quiz must have a click handler.
        noIdleSubmitQuiz(questions.getWindow().getDecorView());
        list.getChildAt(3).findViewById(R.id.quiz_submit_button).performClick();
        // The result dialog appears only after the server answers, so the test waits for it and
        // its message view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ev_dialog_messege) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Quiz finished", ((TextView) done.findViewById(R.id.ev_dialog_messege)).getText().toString());
        // the changed answer is the one scored: the first and third answers are right
        assertEquals(2, TestUsers.post("getQuestioner", "auth_token", PreferenceManager.getAuthToken(), "user_id", PreferenceManager.getUserId(),
                "questioner_id", "11").getJSONArray("answersheet").getJSONObject(0).getInt("score"));

        // the answers are kept: the next visit offers the level's second quiz
        assertEquals(12, startQuiz().getIntExtra("questionner_id", 0));
    }

    @Test
    public void pagedQuizIsAnsweredPageByPage() throws Exception {
        TestBackend.get().setQuizLayout("paged");
        QuestionnaireActivity questions = Robolectric.buildActivity(QuestionnaireActivity.class, startQuiz()).setup().get();
        // The paged layout shows one question per page of this pager.
        ViewPager pager = questions.findViewById(R.id.QnA_pager);
        waitFor(() -> pager.getAdapter() != null);
        for (int i = 0; i < 3; i++) {
            // A final copy of the loop index lets the lambda below compare the pager's position
            // against it.
            final int shown = i;
            // FragmentPagerAdapter tags each page's fragment "android:switcher:<pager
            // id>:<position>", so the page at position i is found by that tag.
            View page = questions.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.QnA_pager + ":" + i).getView();
            View submit = page.findViewById(R.id.submit_single_answer_button);
            assertTrue("the page's submit lies within the page or the page scrolls down to it",
                    submit.isShown() && (submit.getBottom() <= page.getHeight() || page.canScrollVertically(1)));
            assertTrue(page.findViewById(R.id.answer_single).isShown());
            assertFalse(page.findViewById(R.id.answer_edit_text_field).isShown());
            noIdleSubmitQuiz(questions.getWindow().getDecorView());
            ((RadioButton) ((RadioGroup) page.findViewById(R.id.answer_single)).getChildAt(1)).performClick();
            // the first answer by the bottom bar's button, the others by the page's own
            (i == 0 ? questions.findViewById(R.id.bottom_next_question) : page).findViewById(R.id.submit_single_answer_button).performClick();
            // Each submit either moves the pager past this page or, after the last question, shows
            // the result dialog. Either one ends the wait.
            waitFor(() -> pager.getCurrentItem() > shown || ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.ev_dialog_messege) != null);
        }
        assertEquals("Quiz finished", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ev_dialog_messege)).getText().toString());
        JSONObject sheet = TestUsers.post("getQuestioner", "auth_token", PreferenceManager.getAuthToken(), "user_id", PreferenceManager.getUserId(),
                "questioner_id", "11").getJSONArray("answersheet").getJSONObject(0);
        // Option 1 is picked on all three pages, the same picks as the list test, so the score is
        // again 2.
        assertEquals(2, sheet.getInt("score"));
    }

    @Test
    public void unansweredQuestionIsRefused() {
        // Opens quiz 11 directly with only the id extra, skipping the quiz screen.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QuestionnaireActivity.class).putExtra("questionner_id", 11);
        QuestionnaireActivity questions = Robolectric.buildActivity(QuestionnaireActivity.class, start).setup().get();
        RecyclerView list = questions.findViewById(R.id.QnA_recycler);
        waitFor(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        ((RadioButton) ((RadioGroup) list.getChildAt(0).findViewById(R.id.answer_single)).getChildAt(0)).performClick();
        list.getChildAt(3).findViewById(R.id.quiz_submit_button).performClick();
        // Lets the click's posted work run so the refusal alert is showing.
        idle();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(alert);
        assertEquals("Please type or select an answer, this question can not be skipped.",
                shadowOf(alert).getMessage().toString());
    }

    @Test
    public void failedLevelStartsAgain() throws Exception {
        // Both quizzes of level 1 are failed through the backend. On its next start the quiz
        // screen should finish itself and open the restart screen.
        answerQuiz(11, false);
        answerQuiz(12, false);
        QuizOfTheDayActivity quiz = Robolectric.buildActivity(QuizOfTheDayActivity.class).setup().get();
        waitFor(quiz::isFinishing);
        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ActivityRestartQuiz.class.getName(), result.getComponent().getClassName());

        ActivityRestartQuiz restart = Robolectric.buildActivity(ActivityRestartQuiz.class, result).setup().get();
        assertTrue(((TextView) restart.findViewById(R.id.tv_description)).getText().toString()
                .endsWith("You scored below 60%. Try level 1 again."));
        restart.findViewById(R.id.tvTryAgain).performClick();
        waitFor(restart::isFinishing);
        assertEquals(QuizOfTheDayActivity.class.getName(), shadowOf(restart).getNextStartedActivity().getComponent().getClassName());
        // After trying again, level 1 starts over at its first quiz, 11.
        assertEquals(11, startQuiz().getIntExtra("questionner_id", 0));
    }

    @Test
    public void passedLevelUnlocksTheNext() throws Exception {
        // Passing both level-1 quizzes should open the unlock screen.
        answerQuiz(11, true);
        answerQuiz(12, true);
        QuizOfTheDayActivity quiz = Robolectric.buildActivity(QuizOfTheDayActivity.class).setup().get();
        waitFor(quiz::isFinishing);
        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ActivityUnlocked.class.getName(), result.getComponent().getClassName());

        ActivityUnlocked unlocked = Robolectric.buildActivity(ActivityUnlocked.class, result).setup().get();
        TextView next = unlocked.findViewById(R.id.tv_continue);
        assertEquals("Continue to Level 2", next.getText().toString());
        next.performClick();
        waitFor(unlocked::isFinishing);
        assertEquals(QuizOfTheDayActivity.class.getName(), shadowOf(unlocked).getNextStartedActivity().getComponent().getClassName());
        // Level 2 is shown as "02", and its first quiz has id 21.
        assertEquals(21, startQuiz("02").getIntExtra("questionner_id", 0));
    }

    @Test
    public void noonReminderReadsAsNoon() {
        Robolectric.buildActivity(Dashboard.class).setup();
        QuizOfTheDayActivity quiz = Robolectric.buildActivity(QuizOfTheDayActivity.class).setup().get();
        quiz.findViewById(R.id.tv_change_pref).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 12:30 falls in the noon hour, which a 12-hour clock must show as 12 PM, not 0 or AM.
        picker.updateTime(12, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the server keeps the time and the reloaded profile brings it back
        waitFor(() -> PreferenceManager.getString("remind_to_take_quiz_at").endsWith(" 12:30:00"));
        assertEquals("12:30 PM", ((TextView) quiz.findViewById(R.id.tv_time)).getText().toString());
        // A fresh screen must read the same time back from the stored profile.
        QuizOfTheDayActivity again = Robolectric.buildActivity(QuizOfTheDayActivity.class).setup().get();
        assertEquals("12:30 PM", ((TextView) again.findViewById(R.id.tv_time)).getText().toString());
    }

    /** Sends every answer of a quiz, all right or all wrong, as the questionnaire does. */
    private static void answerQuiz(int id, boolean right) throws Exception {
        // The token and id of the learner signed in by signIn.
        String token = PreferenceManager.getAuthToken(), user = PreferenceManager.getUserId();
        JSONArray questions = TestUsers.post("getQuestioner", "auth_token", token, "user_id", user, "questioner_id", String.valueOf(id))
                .getJSONArray("questions");
        // Fixed parameters come first. One answers[<question id>] pair per answered question is
        // added in the loop.
        java.util.List<String> params = new java.util.ArrayList<>(java.util.Arrays.asList(
                "auth_token", token, "user_id", user, "questioner_id", String.valueOf(id)));
        for (int i = 0; i < questions.length(); i++) {
            JSONArray options = questions.getJSONObject(i).getJSONArray("options");
            for (int o = 0; o < options.length(); o++)
                if ((options.getJSONObject(o).getInt("correct_option") == 1) == right) {
                    params.add("answers[" + questions.getJSONObject(i).getInt("id") + "]");
                    params.add(String.valueOf(options.getJSONObject(o).getInt("id")));
                    break;
                }
        }
        // The answers are sent as one request. A reply with error set fails the test.
        assertFalse(TestUsers.post("submitQuestionerAnswer", params.toArray(new String[0])).getBoolean("error"));
    }

    /** Every "Submit quiz" shown under the view does something when tapped. */
    static void noIdleSubmitQuiz(View view) {
        // Only visible submit buttons are checked; a hidden one cannot be tapped.
        if (view.getId() == R.id.quiz_submit_button && view.isShown()) assertTrue("a Submit quiz that does nothing", view.hasOnClickListeners());
        // Walks every child depth-first, so buttons nested at any depth under the given view are
        // checked.
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) noIdleSubmitQuiz(((ViewGroup) view).getChildAt(i));
    }

    private static Intent startQuiz() {
        // Level 1 is shown as "01".
        return startQuiz("01");
    }

    /** Opens the quiz screen, waits for the given level and taps "start quiz". */
    private static Intent startQuiz(String levelShown) {
        // A fresh screen is built each time, so each call sees the learner's current level from
        // the server.
        QuizOfTheDayActivity quiz = Robolectric.buildActivity(QuizOfTheDayActivity.class).setup().get();
        TextView level = quiz.findViewById(R.id.tv_levelCount);
        // The level text arrives asynchronously. Tapping before it shows could start the wrong
        // quiz. contentEquals compares the CharSequence without converting it.
        waitFor(() -> levelShown.contentEquals(level.getText()));
        quiz.findViewById(R.id.ll_start_quiz).performClick();
        Intent start = shadowOf(quiz).getNextStartedActivity();
        // Null means the tap started nothing, for example a level that never loaded.
        assertNotNull("the quiz did not start", start);
        assertEquals(QuestionnaireActivity.class.getName(), start.getComponent().getClassName());
        return start;
    }

    private static void idle() {
        // Runs every task queued on the main looper, including posted callbacks from background
        // replies.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        // A five-second deadline in wall-clock time. At about 50 ms of real sleep per round, that
        // is roughly a hundred checks.
        long end = System.currentTimeMillis() + 5000;
        // Idling first lets a condition already met after queued work pass without any sleep.
        idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // In Robolectric this sleep advances the emulated clock, so delayed main-thread tasks
            // become due. The real sleep that follows gives background threads wall-clock time to
            // answer.
            SystemClock.sleep(50);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure, since the method is not declared to throw
                // checked exceptions.
                throw new AssertionError(e);
            }
            // Runs whatever the background work posted in the meantime before the condition is
            // checked again.
            idle();
        }
    }
}
