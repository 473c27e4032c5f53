/*
 * Drives sign-up from the welcome screen through helpers that open the form, fill it, pick country
 * and state from the app's list dialogs by real touches, and follow the app to the verification
 * screen. The tests reuse those helpers to verify the phone with the code the backend recorded, to
 * log in with a wrong and then the right password, to see a taken mobile number offered a password
 * reset, and to check the terms line and the state picker. Each test builds its e-mail and mobile
 * from TestUsers.unique(), so accounts made by other tests never collide with it.
 */
package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import belvitec.engVarta.app.Activities.SubscriptionPlans.ChangePlan;
import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.TestUsers;

/** A learner signs up from the welcome screen and verifies the phone with the code sent to it. */
@RunWith(AppTestRunner.class)
public class RegisterScreenTest {
    @Before
    public void signedOut() {
        // Registering, sending codes and logging in all call the backend, so each test starts with
        // the device online.
        TestUsers.deviceOnline();
    }

    @Test
    public void learnerSignsUpAndVerifiesPhoneWithTheSentCode() {
        int n = TestUsers.unique();
        // For n = 7 this gives "81300" + "10007" = "8130010007", ten digits while n stays below
        // 90000.
        String mobile = "81300" + (10000 + n);
        VerificationScreenActivity verify = signUp("reg.learner" + n + "@register.example", mobile, "secret" + n);
        // Sign-up alone logs the learner in: the stored user id is the backend's id for this
        // mobile.
        assertEquals(TestBackend.get().userIdOf(mobile), PreferenceManager.getUserId());

        // The code goes out in the background, and the backend files it under the number with
        // India's +91 prefix, not the bare mobile typed in the form.
        waitFor(() -> TestBackend.get().lastSentCode("+91" + mobile) != null);
        ((EditText) verify.findViewById(R.id.et_phone_otp)).setText(TestBackend.get().lastSentCode("+91" + mobile));
        verify.findViewById(R.id.ll_phone_otp_submit).performClick();
        // The confirmation dialog only appears once the backend has accepted the code, so it is
        // awaited before its button is tapped.
        waitFor(() -> LoginScreenTest.dialogWith("Your mobile number is verified.") != null);
        LoginScreenTest.dialogWith("Your mobile number is verified.").findViewById(R.id.btn_positive).performClick();
        assertTrue(PreferenceManager.getMobileVerified());
        // the e-mail's code is sent next; its answer is awaited here, so that it reaches this test, not the next one
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("OTP Sent to "));
    }

    /** The learner signed up here logs in with that password only, then sees the plans. */
    @Test
    public void signedUpLearnerLogsInWithThatPasswordOnlyAndListsPlans() {
        int n = TestUsers.unique();
        String email = "plans.learner" + n + "@register.example";
        signUp(email, "81400" + (10000 + n), "secret" + n);
        // Only the logged-in flag is cleared: the account and its stored details stay for the
        // login below.
        PreferenceManager.setLoggedIn(false);

        LoginScreen login = LoginScreenTest.openLogin();
        // The right password with an extra "x" is refused and leaves the learner logged out.
        assertEquals("Username and password does not match.", LoginScreenTest.errorAfterLogIn(login, email, "secret" + n + "x"));
        assertFalse(PreferenceManager.isLoggedIn());
        // logIn returns the intent the login screen started on success.
        Intent in = LoginScreenTest.logIn(login, email, "secret" + n);
        assertEquals(VerificationScreenActivity.class.getName(), in.getComponent().getClassName());
        assertTrue(PreferenceManager.isLoggedIn());

        ChangePlan plans = Robolectric.buildActivity(ChangePlan.class).setup().get();
        RecyclerView list = plans.findViewById(R.id.recyclerView);
        // The plans load asynchronously; the wait ends once the list has at least one entry.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void takenMobileNumberOffersPasswordReset() throws Exception {
        int n = TestUsers.unique();
        String mobile = "81500" + (10000 + n);
        // The first account is created directly, with the +91 form of the number. The form then
        // enters the bare number with a different e-mail, so only the mobile clashes.
        TestUsers.signUp(false, "First", "Owner", "first.owner" + n + "@register.example", "+91" + mobile, "secret" + n);
        RegisterScreen reg = openRegister();
        fill(reg, "second.owner" + n + "@register.example", mobile, "secret" + n);
        // Any dialog is not enough: the wait holds out for one that has the body text view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_body) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("This mobile number is already registered with us. Please reset your password to login.",
                ((TextView) offer.findViewById(R.id.tv_body)).getText().toString());
        assertEquals("Forgot Password", ((TextView) offer.findViewById(R.id.btn_right)).getText().toString());
        // The refused sign-up logs nobody in.
        assertFalse(PreferenceManager.isLoggedIn());
    }

    /** The line above Register reads as words, ending in the terms link. */
    @Test
    public void termsLineReadsAsWords() {
        RegisterScreen reg = openRegister();
        assertEquals("By signing up you agree to our Terms & conditions", ((TextView) reg.findViewById(R.id.tv_terms)).getText().toString());
    }

    /** With India chosen, one tap on State opens the list of states (it took focus first). */
    @Test
    public void oneTapOnStateOpensTheStates() {
        RegisterScreen reg = openRegister();
        // India is picked first, and pick fails unless the State tap then opens a list containing
        // Maharashtra.
        pick(reg.findViewById(R.id.et_country), "India");
        pick(reg.findViewById(R.id.et_state), "Maharashtra");
    }

    // ------------------------------------------------------------------ steps

    /** The welcome screen's "Learn" button, as a new user taps it. */
    static RegisterScreen openRegister() {
        // Clearing the latest dialog stops a dialog left by an earlier test from satisfying later
        // waits.
        ShadowDialog.reset();
        StartLoginScreen start = Robolectric.buildActivity(StartLoginScreen.class).setup().get();
        // Work posted while the welcome screen starts runs before the sign-up button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        start.findViewById(R.id.btn_email_signup).performClick();
        RegisterScreen reg = MainLooper.open(start, RegisterScreen.class);
        MainLooper.idle();
        return reg;
    }

    /** Fills the form (India unless preset, Maharashtra, picked from the app's own lists) and taps Register. */
    static void fill(RegisterScreen reg, String email, String mobile, String password) {
        ((EditText) reg.findViewById(R.id.et_fname)).setText("Rita");
        ((EditText) reg.findViewById(R.id.et_lname)).setText("Register");
        reg.findViewById(R.id.rb_male).performClick();
        ((EditText) reg.findViewById(R.id.et_email)).setText(email);
        // When the form arrives with a country preset, the field is disabled and left as it is;
        // only the state is picked.
        if (reg.findViewById(R.id.et_country).isEnabled()) pick(reg.findViewById(R.id.et_country), "India");
        pick(reg.findViewById(R.id.et_state), "Maharashtra");
        ((EditText) reg.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) reg.findViewById(R.id.et_password)).setText(password);
        // Register is tapped with every field set; the callers then look for the dialog or
        // activity that follows.
        reg.findViewById(R.id.btn_register).performClick();
    }

    /** A finger's tap, once, in the middle of the view. */
    static void tap(View view) {
        // Down and up share one down time and touch the view's centre, so a 200 by 80 view is
        // tapped at (100, 40).
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent touch = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(touch);
            // Each event is recycled straight after dispatch, since obtain takes it from a shared
            // pool.
            touch.recycle();
        }
    }

    /** Taps a field that opens one of the app's list dialogs, once, and picks the named entry. */
    private static void pick(View field, String entry) {
        // The dialog shown before the tap is remembered so the wait below only accepts a newly
        // opened one.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(field);
        // The list is awaited until it holds more than one entry.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.lv_location) != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_location)).getCount() > 1);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_location);
        for (int i = 0; i < list.getCount(); i++)
            if (entry.equals(String.valueOf(list.getItemAtPosition(i)))) {
                // The shadow fires the list's item click as a tap would, and idling the looper
                // lets the selection reach the field.
                shadowOf(list).performItemClick(i);
                shadowOf(Looper.getMainLooper()).idle();
                // The field must now read exactly the picked entry.
                assertEquals(entry, ((TextView) field).getText().toString());
                return;
            }
        // The whole list was scanned without finding the entry.
        throw new AssertionError(entry + " not offered");
    }

    /** Signs up through the form and opens the verification screen the app sends the learner to. */
    static VerificationScreenActivity signUp(String email, String mobile, String password) {
        return signUp(openRegister(), email, mobile, password);
    }

    static VerificationScreenActivity signUp(RegisterScreen reg, String email, String mobile, String password) {
        fill(reg, email, mobile, password);
        // The intent the form started after Register, read through MainLooper.started.
        Intent next = MainLooper.started(reg);
        // The intent is printed as the message, so a failure shows where the app went instead.
        assertNotNull(next.toString(), next.getComponent());
        assertEquals(VerificationScreenActivity.class.getName(), next.getComponent().getClassName());
        // The sign-up sets send_code to true on the intent it starts.
        assertTrue(next.getBooleanExtra("send_code", false));
        assertTrue(PreferenceManager.isLoggedIn());
        // The screen is built from the same intent, so it receives the send_code extra.
        VerificationScreenActivity verify = Robolectric.buildActivity(VerificationScreenActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(verify);
        return verify;
    }
}
