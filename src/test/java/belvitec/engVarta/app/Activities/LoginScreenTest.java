package belvitec.engVarta.app.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.TestUsers;

/** Log in with e-mail or phone and password, from the welcome screen's Login link. */
@RunWith(AppTestRunner.class)
public class LoginScreenTest {
    @Before
    public void signedOut() {
        TestUsers.deviceOnline();
    }

    @Test
    public void verifiedLearnerLogsInWithPhoneAndReachesDashboard() throws Exception {
        int n = TestUsers.unique();
        String mobile = "81100" + (10000 + n);
        TestUsers.verifiedLearner("login.learner" + n + "@login.example", mobile, "secret" + n);

        LoginScreen login = openLogin();
        Intent started = logIn(login, mobile, "secret" + n);
        assertEquals(Dashboard.class.getName(), started.getComponent().getClassName());
        assertTrue(PreferenceManager.isLoggedIn());
        assertEquals(TestBackend.get().userIdOf(mobile), PreferenceManager.getUserId());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        String email = TestUsers.learner("Wrong");
        LoginScreen login = openLogin();
        assertEquals("Username and password does not match.", errorAfterLogIn(login, email, "not-it"));
        assertFalse(PreferenceManager.isLoggedIn());
    }

    @Test
    public void emptyPasswordIsRejectedBeforeAnyRequest() {
        LoginScreen login = openLogin();
        assertEquals("Enter your Password", errorAfterLogIn(login, "someone@login.example", ""));
    }

    /** Back from the login screen and then from the welcome screen leaves no network receiver of theirs registered. */
    @Test
    public void leavingTheLoginScreensLeavesNoNetworkReceiver() {
        Intent connectivity = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        int before = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(connectivity).size();
        ActivityController<StartLoginScreen> start = Robolectric.buildActivity(StartLoginScreen.class).setup();
        start.get().findViewById(R.id.tv_for_login).performClick();
        ActivityController<LoginScreen> login = Robolectric.buildActivity(LoginScreen.class, shadowOf(start.get()).getNextStartedActivity()).setup();
        for (ActivityController<? extends BaseActivity> screen : List.of(login, start)) {
            screen.get().onBackPressed();
            assertTrue(screen.get().isFinishing());
            screen.pause().stop().destroy(); // what the system does with a finished screen
        }
        assertEquals(before, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(connectivity).size());
    }

    /** The lines under the form, and the reset's first question, read as words. */
    @Test
    public void formLinesAndResetQuestionReadAsWords() {
        LoginScreen login = openLogin();
        assertEquals("Forgot password? Reset Here", ((TextView) login.findViewById(R.id.tv_forget_password)).getText().toString());
        assertEquals("Don't have an account yet? Sign Up", ((TextView) login.findViewById(R.id.tv_signup_link)).getText().toString());
        login.findViewById(R.id.tv_forget_password).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Reset your password", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) ask.findViewById(R.id.ev_dialog_messege)).getText().toString().startsWith("Are you in India or outside India?"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a common phone's screen (Robolectric's own 470 dp leave the pictures no room)
    public void welcomeScreenShowsTheServersPictures() {
        StartLoginScreen start = launch();
        ImageView picture = start.findViewById(R.id.rightImage);
        ImageView carousel = start.findViewById(R.id.imgUser);
        MainLooper.waitFor("the server's pictures", () -> picture.getDrawable() instanceof BitmapDrawable
                && carousel.getDrawable() instanceof BitmapDrawable);
        assertEquals("Speak English with confidence", ((TextView) start.findViewById(R.id.tvMainHeadline)).getText().toString());
        // the pictures leave the buttons their place: each is on the screen whole, and takes a tap
        assertTrue(picture.getHeight() > 0);
        for (int id : new int[] {R.id.btn_email_signup, R.id.google_login_btn, R.id.tv_for_login, R.id.tv_join_expert}) {
            View button = start.findViewById(id);
            Rect shown = new Rect();
            assertTrue(start.getResources().getResourceEntryName(id), button.getGlobalVisibleRect(shown)
                    && shown.height() == button.getHeight() && button.getHeight() > 0 && button.hasOnClickListeners());
        }
        start.findViewById(R.id.tv_join_expert).performClick();
        assertEquals(ExpertSignUpFirst.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ shared with the other account tests

    /** The launcher opens Splash, which sends a new user to the welcome screen. */
    static StartLoginScreen launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Splash splash = Robolectric.buildActivity(Splash.class, launcher).setup().get();
        MainLooper.idle();
        StartLoginScreen start = MainLooper.open(splash, StartLoginScreen.class);
        MainLooper.idle();
        return start;
    }

    /** The welcome screen, opened from the launcher, and its Login link; the login screen starts no other screen. */
    static LoginScreen openLogin() {
        StartLoginScreen start = launch();
        start.findViewById(R.id.tv_for_login).performClick();
        LoginScreen login = MainLooper.open(start, LoginScreen.class);
        MainLooper.idle();
        assertNull("a screen started again over the login screen", shadowOf(login).peekNextStartedActivity());
        return login;
    }

    /** Types the user name and password, taps Log In and returns the screen the app opens. */
    static Intent logIn(LoginScreen login, String user, String password) {
        type(login, user, password);
        return MainLooper.started(login);
    }

    static String errorAfterLogIn(LoginScreen login, String user, String password) {
        ShadowDialog.reset();
        type(login, user, password);
        MainLooper.waitFor(() -> errorText() != null);
        return errorText();
    }

    private static void type(LoginScreen login, String user, String password) {
        ((EditText) login.findViewById(R.id.et_email)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** The message of the app's error dialog, when one is showing. */
    static String errorText() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        TextView msg = d.findViewById(R.id.ev_dialog_messege);
        return msg == null ? null : msg.getText().toString();
    }

    /** The showing dialog of the app that says msg, or null (another dialog may have opened after it). */
    static Dialog dialogWith(String msg) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.isShowing() ? d.findViewById(R.id.ev_dialog_messege) : null;
            if (t != null && msg.equals(t.getText().toString())) return d;
        }
        return null;
    }
}
