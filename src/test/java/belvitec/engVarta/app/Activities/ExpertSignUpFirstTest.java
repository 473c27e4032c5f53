/*
 * Drives the expert sign-up path end to end, from the welcome screen through three yes answers and
 * the part-time choice to the registration form. Every step goes through tap, which drains the
 * main looper, clicks, opens the screen that the click started and drains again, so each screen
 * has finished its queued work before the next one is touched. The form's country field must be
 * fixed to India, disabled and still legible. The form is then submitted, and the stored login
 * type and user id are checked against the test backend.
 */
package belvitec.engVarta.app.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.ExpertSignUpFourth;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.TestUsers;

/** "Join as expert" walks the four questions to the expert form, which signs an expert up. */
@RunWith(AppTestRunner.class)
public class ExpertSignUpFirstTest {
    /**
     * Runs before each test, so every flow starts from the device state that
     * TestUsers.deviceOnline sets.
     */
    @Before
    public void signedOut() {
        TestUsers.deviceOnline();
    }

    @Test
    public void expertAnswersTheQuestionsAndSignsUp() {
        StartLoginScreen start = Robolectric.buildActivity(StartLoginScreen.class).setup().get();
        Activity first = tap(start, R.id.tv_join_expert, ExpertSignUpFirst.class);
        Activity second = tap(first, R.id.btn_yesf, ExpertSignUpSecond.class);
        Activity third = tap(second, R.id.btn_yess, ExpertSignUpThird.class);
        // The third screen reuses the id btn_yess from the second screen, so the same id is
        // tapped, this time on a different activity.
        Activity fourth = tap(third, R.id.btn_yess, ExpertSignUpFourth.class);
        // The part-time option is clicked before Next, so the form opens with that choice already
        // made.
        fourth.findViewById(R.id.ll_partTime).performClick();
        RegisterScreen form = (RegisterScreen) tap(fourth, R.id.btnNext, RegisterScreen.class);
        assertEquals("India", ((TextView) form.findViewById(R.id.et_country)).getText().toString());
        assertFalse(form.findViewById(R.id.et_country).isEnabled());
        // disabled, "India" still reads on the page
        TypedValue page = new TypedValue();
        // Resolves the theme's background colour into page.data, so the contrast below is measured
        // against the real page colour rather than an assumed one.
        form.getTheme().resolveAttribute(android.R.attr.colorBackground, page, true);
        double contrast = ColorUtils.calculateContrast(((TextView) form.findViewById(R.id.et_country)).getCurrentTextColor(), page.data);
        // 4.5:1 is the common minimum for body text; the message carries the measured ratio, so a
        // failure shows how far off it was.
        assertTrue("India at " + contrast + ":1", contrast >= 4.5);

        String mobile = "8250012345";
        // The e-mail is built from the number so the two stay paired; the backend is then queried
        // with +91 in front, because the country is fixed to India.
        RegisterScreenTest.signUp(form, "expert." + mobile + "@expert.example", mobile, "teach123");
        assertEquals("expert", PreferenceManager.getLoggedInType());
        assertEquals(TestBackend.get().userIdOf("+91" + mobile), PreferenceManager.getUserId());
    }

    /** Taps a button and opens the screen it starts, as the app starts it. */
    private static Activity tap(Activity from, int button, Class<? extends Activity> expected) {
        // Draining before the click runs anything still queued on from; draining after it lets the
        // new screen finish what it posted at start-up before the caller reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        from.findViewById(button).performClick();
        Activity a = MainLooper.open(from, expected);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }
}
