/*
 * Checks where Splash sends each kind of user when started from the launcher: a signed-out user
 * goes to StartLoginScreen, a signed-in learner to Dashboard and a signed-in expert to
 * TeacherDashboard. The setup step clears the signed-in flag before every test, so only tests that
 * call TestUsers.logIn start signed in. All three tests share launchAndFollow, which runs Splash,
 * follows the intent it fired, sets up that screen and returns it. The screen must still be open
 * when it is returned, so a screen that hands straight on fails the test.
 */
package belvitec.engVarta.app.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import belvitec.engVarta.app.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.TestUsers;

/** The launcher opens Splash, which sends each kind of user to their first screen. */
@RunWith(AppTestRunner.class)
public class SplashTest {
    /**
     * PreferenceManager is bound to the test application before the flag is written, and the flag
     * is cleared so that a user signed in by an earlier test does not carry over.
     */
    @Before
    public void signedOut() {
        PreferenceManager.init(RuntimeEnvironment.getApplication());
        PreferenceManager.setLoggedIn(false);
    }

    @Test
    public void newUserReachesTheWelcomeScreen() {
        Activity next = launchAndFollow();
        assertEquals(StartLoginScreen.class, next.getClass());
    }

    @Test
    public void signedInLearnerReachesDashboard() throws Exception {
        TestUsers.logIn(TestUsers.learner("Start"));
        Activity next = launchAndFollow();
        assertEquals(Dashboard.class, next.getClass());
        // Finding the settings icon shows that Dashboard's layout was really inflated, not just
        // that its class was chosen.
        assertNotNull(next.findViewById(belvitec.engVarta.app.R.id.img_settings));
    }

    @Test
    public void signedInExpertReachesTeacherDashboard() throws Exception {
        TestUsers.logIn(TestUsers.expert("Start"));
        Activity next = launchAndFollow();
        assertEquals(TeacherDashboard.class, next.getClass());
    }

    /** Starts Splash as the launcher does and opens the screen it hands over to. */
    private static Activity launchAndFollow() {
        // An ACTION_MAIN intent with the LAUNCHER category is what a tap on the home-screen icon
        // delivers.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        // Draining the main looper runs anything Splash posted for later, such as a delayed
        // hand-over, before its finishing state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        // This takes the intent Splash fired off the shadow's queue; null means Splash started
        // nothing.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("Splash started no screen", next);
        // The next screen is built from the very intent Splash sent, so any extras it added reach
        // that screen's setup.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(classOf(next), next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // A screen that is not finishing after its own posted work has run is where the user
        // actually lands.
        assertFalse(controller.get().isFinishing());
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The class is resolved from the intent's explicit component name. An unknown class
            // becomes an AssertionError, so it is reported as a test failure.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
