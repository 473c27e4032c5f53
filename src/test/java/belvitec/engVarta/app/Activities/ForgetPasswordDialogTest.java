/*
 * Exercises password reset from the login screen through the app's chain of dialogs: Reset Here,
 * the India question, e-mail or SMS, a code read back from the test backend, and finally a
 * new-password dialog on the home screen. Dialogs are located with showing, which scans every
 * dialog Robolectric has recorded for one that is still on screen and holds a given view, because
 * later dialogs stack over earlier ones. Each test builds its user from TestUsers.unique, so tests
 * can share one backend without clashing. The e-mail path goes on to log out and log in again,
 * proving that the new password replaced the old one.
 */
package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static belvitec.engVarta.app.Activities.LoginScreenTest.errorText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.TestUsers;

/** Forgot password from the login screen, by a code e-mailed or texted to the learner. */
@RunWith(AppTestRunner.class)
public class ForgetPasswordDialogTest {
    /**
     * Puts the device in the TestUsers.deviceOnline state before each test.
     */
    @Before
    public void signedOut() {
        TestUsers.deviceOnline();
    }

    @Test
    public void emailedCodeLogsInAndAsksForANewPassword() throws Exception {
        // n keeps the e-mail and phone of each test distinct; 10000 + n keeps the suffix at five
        // digits while n stays below 90000, e.g. n = 7 gives +918190010007.
        int n = TestUsers.unique();
        String email = "forgot" + n + "@forgot.example";
        // Uses learner rather than verifiedLearner alone, so the profile includes hobbies and the
        // reset's log-in reaches the Dashboard.
        learner(email, "+9181900" + (10000 + n), n);
        LoginScreen login = LoginScreenTest.openLogin();
        Dialog codeDialog = askForEmailedCode(login, email);
        assertEquals("Enter the code we emailed to", ((TextView) codeDialog.findViewById(R.id.tv_otp_header)).getText().toString());
        assertTrue(((TextView) codeDialog.findViewById(R.id.tv_note)).getText().toString().startsWith("Note: the email may take"));

        ((EditText) codeDialog.findViewById(R.id.et_verfication_code)).setText(TestBackend.get().lastSentCode(email));
        codeDialog.findViewById(R.id.btn_verify).performClick();
        Dashboard home = homeAsksForANewPassword(login, email);
        newPasswordIsKeptAndLogsIn(home, email, "forgotten" + n, "renewed" + n);
    }

    @Test
    public void smsCodeToTheNumberWithItsCountryCodeLogsInAndAsksForANewPassword() throws Exception {
        int n = TestUsers.unique();
        // The number is typed without a prefix, while the backend and the toast key everything by
        // +91 plus the number, once India has been picked from the list.
        String number = "82400" + (10000 + n), email = "forgot.sms" + n + "@forgot.example";
        learner(email, "+91" + number, n);
        LoginScreen login = LoginScreenTest.openLogin();
        login.findViewById(R.id.tv_forget_password).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_sms).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_submit).performClick(); // no country yet: the country list opens
        waitFor("the country list", () -> showing(R.id.lv_location) != null);
        shadowOf((ListView) showing(R.id.lv_location).findViewById(R.id.lv_location)).performItemClick(0); // India
        ((EditText) ask.findViewById(R.id.et_phone_no)).setText(number);
        ask.findViewById(R.id.btn_submit).performClick();
        // The toast shows the full international number, confirming that the country code was
        // joined to the typed digits before the request went out.
        waitFor(() -> ("OTP Sent to +91" + number).equals(ShadowToast.getTextOfLatestToast()));

        Dialog codeDialog = showing(R.id.et_verfication_code);
        ((EditText) codeDialog.findViewById(R.id.et_verfication_code)).setText(TestBackend.get().lastSentCode("+91" + number));
        codeDialog.findViewById(R.id.btn_verify).performClick();
        homeAsksForANewPassword(login, email);
    }

    @Test
    public void expertsCodeLogsInAndTheExpertsHomeAsksForANewPassword() throws Exception {
        int n = TestUsers.unique();
        String email = "forgot.expert" + n + "@forgot.example", mobile = "+9182500" + (10000 + n);
        // The expert is signed up and phone-verified directly through the backend, which skips the
        // sign-up screens.
        TestUsers.verifyPhone(TestUsers.signUp(true, "Fiona", "Expert", email, mobile, "forgotten" + n), mobile);
        LoginScreen login = LoginScreenTest.openLogin();
        Dialog codeDialog = askForEmailedCode(login, email);
        ((EditText) codeDialog.findViewById(R.id.et_verfication_code)).setText(TestBackend.get().lastSentCode(email));
        codeDialog.findViewById(R.id.btn_verify).performClick();
        // An expert's reset log-in opens TeacherDashboard rather than Dashboard, which is why this
        // test does not reuse homeAsksForANewPassword.
        Intent home = MainLooper.started(login);
        assertEquals(TeacherDashboard.class.getName(), home.getComponent().getClassName());
        // Replays the recorded intent into a real TeacherDashboard, because Robolectric only
        // records a started activity and does not launch it.
        Robolectric.buildActivity(TeacherDashboard.class, home).setup();
        MainLooper.idle();

        Dialog ask = showing(R.id.et_new_password);
        assertNotNull("no new-password dialog", ask);
        ((EditText) ask.findViewById(R.id.et_new_password)).setText("renewed" + n);
        ((EditText) ask.findViewById(R.id.et_confirm_password)).setText("renewed" + n);
        ask.findViewById(R.id.btn_done).performClick();
        waitFor("the new password kept", () -> LoginScreenTest.dialogWith("Password Changed Successfully.") != null);
        // The change-password flag is cleared once the new password is kept, so the home screen
        // will not ask again.
        assertFalse(PreferenceManager.isChangePasswordFired());
        assertEquals("expert", PreferenceManager.getLoggedInType());
        // Logs in directly against the backend; error false shows that the server stored the new
        // password.
        assertFalse(TestUsers.post("login", "username", email, "password", "renewed" + n).getBoolean("error"));
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        int n = TestUsers.unique();
        String email = "forgot.wrong" + n + "@forgot.example";
        TestUsers.verifiedLearner(email, "+9182000" + (10000 + n), "forgotten" + n);
        LoginScreen login = LoginScreenTest.openLogin();
        Dialog codeDialog = askForEmailedCode(login, email);

        ((EditText) codeDialog.findViewById(R.id.et_verfication_code)).setText("0000");
        codeDialog.findViewById(R.id.btn_verify).performClick();
        waitFor(() -> "Invalid OTP. Please enter the correct code.".equals(errorText()));
        // A refused code must leave the app signed out.
        assertFalse(PreferenceManager.isLoggedIn());
    }

    /** "Reset Here" → India → e-mail → the address → the code dialog, once the code has been e-mailed. */
    private static Dialog askForEmailedCode(LoginScreen login, String email) {
        login.findViewById(R.id.tv_forget_password).performClick();
        // btn_positive answers the country question with India; the next dialog offers the e-mail
        // and SMS choices.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_email).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.et_email)).setText(email);
        ask.findViewById(R.id.btn_submit).performClick();
        // Waiting for the toast ensures the backend has sent the code, so lastSentCode can read it
        // and the code dialog is already up.
        waitFor(() -> ("OTP Sent to " + email).equals(ShadowToast.getTextOfLatestToast()));
        return showing(R.id.et_verfication_code);
    }

    /** A learner whose profile is complete, hobbies too (without them the reset's log-in opens the profile wizard). */
    private static void learner(String email, String mobile, int n) throws Exception {
        JSONObject signup = TestUsers.verifiedLearner(email, mobile, "forgotten" + n);
        // The auth token from the sign-up reply authorises adding a hobby, which completes the
        // profile.
        TestUsers.post("update_customer_info?auth_token=" + signup.getString("auth_token"), "data[hobbies]", "Reading");
    }

    /** The reset code signed the user in: the Dashboard opens and asks for a new password. */
    private static Dashboard homeAsksForANewPassword(LoginScreen login, String user) {
        Intent home = MainLooper.started(login);
        assertEquals(Dashboard.class.getName(), home.getComponent().getClassName());
        assertTrue(PreferenceManager.isLoggedIn());
        assertEquals(TestBackend.get().userIdOf(user), PreferenceManager.getUserId());
        assertTrue(FirebaseMessaging.getInstance().isAutoInitEnabled()); // the log-in's last step; Firebase started with the app
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, home).setup().get();
        MainLooper.idle();
        Dialog ask = showing(R.id.et_new_password);
        assertNotNull("no new-password dialog", ask);
        // The reset form must lack the old-password field, because a user who signed in by code
        // has no current password to type.
        assertNull("the reset user has no old password to give", ask.findViewById(R.id.et_old_password));
        return dashboard;
    }

    /** The new password, twice, and Done: kept and the flag cleared; after a log-out it logs the user in, the old one no longer. */
    private static void newPasswordIsKeptAndLogsIn(Dashboard home, String user, String oldPassword, String password) {
        Dialog ask = showing(R.id.et_new_password);
        ((EditText) ask.findViewById(R.id.et_new_password)).setText(password);
        ((EditText) ask.findViewById(R.id.et_confirm_password)).setText(password);
        ask.findViewById(R.id.btn_done).performClick();
        waitFor("the new password kept", () -> LoginScreenTest.dialogWith("Password Changed Successfully.") != null);
        assertFalse(PreferenceManager.isChangePasswordFired());

        // Log-out is reached through the settings dialog that img_settings opens.
        home.findViewById(R.id.img_settings).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_logout).performClick();
        // Loops until StartLoginScreen is started; each poll consumes one recorded started
        // activity, so screens started earlier are skipped over.
        waitFor("the log-out", () -> {
            Intent next = shadowOf(home).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(StartLoginScreen.class.getName());
        });
        PreferenceManager.setFCMtoken("push-token-of-this-device"); // the phone's push token again, as Google's servers (unreachable here) give it
        LoginScreen login = LoginScreenTest.openLogin();
        // The old password must now fail with the server's mismatch message before the new one is
        // tried.
        assertEquals("Username and password does not match.", LoginScreenTest.errorAfterLogIn(login, user, oldPassword));
        Intent again = LoginScreenTest.logIn(login, user, password);
        assertEquals(Dashboard.class.getName(), again.getComponent().getClassName());
        Robolectric.buildActivity(Dashboard.class, again).setup();
        MainLooper.idle();
        // After an ordinary log-in the new-password dialog must not return, showing that the
        // cleared flag outlived the log-out.
        assertNull("asked for a new password again", showing(R.id.et_new_password));
    }

    /** The showing dialog that holds the view, or null. */
    private static Dialog showing(int view) {
        // Searches every dialog shown so far, not only the latest, since another dialog may sit on
        // top; the first showing dialog that holds the view wins, and null means none does.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(view) != null) return d;
        return null;
    }
}
