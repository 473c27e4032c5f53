/*
 * Tests the verification screen for a learner who signed up without verifying anything and then
 * logged in by password. logInUnverified creates that account, logs in through LoginScreenTest's
 * helpers, checks that the app chose VerificationScreenActivity and builds it. enterCode waits
 * until the test backend has recorded a code sent to the given phone number or e-mail, types that
 * code and submits it. Verifying phone then e-mail leads to MakeProfileWizard at step 0. A wrong
 * code shows a refusal dialog, which refusal() reads. Logging out ends the session on the server
 * too.
 */
package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static belvitec.engVarta.app.Activities.LoginScreenTest.dialogWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.TestUsers;

/** A learner who logs in unverified verifies phone and e-mail by code, or logs out. */
@RunWith(AppTestRunner.class)
public class VerificationScreenActivityTest {
    /**
     * Marks the device online so the screens' requests reach the test backend.
     */
    @Before
    public void signedOut() {
        TestUsers.deviceOnline();
    }

    @Test
    public void phoneThenEmailVerifiedLeadsToProfileWizard() throws Exception {
        int n = TestUsers.unique();
        // The unique counter keeps each run's number and e-mail new; for example n = 7 gives
        // +918160010007.
        String mobile = "+9181600" + (10000 + n), email = "verify" + n + "@verify.example";
        VerificationScreenActivity verify = logInUnverified(email, mobile);

        enterCode(verify, R.id.et_phone_otp, R.id.ll_phone_otp_submit, mobile);
        waitFor(() -> dialogWith("Your mobile number is verified.") != null);
        dialogWith("Your mobile number is verified.").findViewById(R.id.btn_positive).performClick();
        // The success dialog's button must be pressed before the e-mail step; the phone flag is
        // already saved by then.
        assertTrue(PreferenceManager.getMobileVerified());

        enterCode(verify, R.id.et_email_otp, R.id.ll_email_otp_submit, email);
        waitFor(() -> dialogWith("Your email is verified.") != null);
        dialogWith("Your email is verified.").findViewById(R.id.btn_positive).performClick();
        Intent wizard = MainLooper.started(verify);
        assertEquals(MakeProfileWizard.class.getName(), wizard.getComponent().getClassName());
        // The default of -1 makes a missing step extra fail instead of reading as 0.
        assertEquals(0, wizard.getIntExtra("step", -1));
        assertTrue(PreferenceManager.getEmailVerified());
    }

    @Test
    public void wrongPhoneCodeIsRefused() throws Exception {
        int n = TestUsers.unique();
        String mobile = "+9181700" + (10000 + n);
        VerificationScreenActivity verify = logInUnverified("wrong.code" + n + "@verify.example", mobile);
        // The test waits until a real code has been sent, so that the wrong code is checked
        // against it.
        waitFor(() -> TestBackend.get().lastSentCode(mobile) != null);
        ((EditText) verify.findViewById(R.id.et_phone_otp)).setText("000000");
        verify.findViewById(R.id.ll_phone_otp_submit).performClick();
        waitFor(() -> refusal() != null);
        assertEquals("Invalid Verification code. Please enter the correct code.", refusal());
        assertFalse(PreferenceManager.getMobileVerified());
    }

    @Test
    public void logOutEndsTheSessionAndReturnsToWelcome() throws Exception {
        int n = TestUsers.unique();
        VerificationScreenActivity verify = logInUnverified("logout" + n + "@verify.example", "+9181800" + (10000 + n));
        // The token is kept before logging out so that the server can be asked about that session
        // afterwards.
        String token = PreferenceManager.getAuthToken();
        verify.findViewById(R.id.ll_logout_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Do you really wish to logout?", ((TextView) confirm.findViewById(R.id.tv_body)).getText().toString());
        confirm.findViewById(R.id.btn_right).performClick();
        Intent welcome = MainLooper.started(verify);
        assertEquals(StartLoginScreen.class.getName(), welcome.getComponent().getClassName());
        assertTrue(welcome.getBooleanExtra("isLogout", false));
        // Querying with the old token shows the server marked that session as logged out.
        JSONObject after = TestUsers.post("get_user_info?auth_token=" + token);
        assertTrue(after.getBoolean("logout"));
        assertFalse(PreferenceManager.isLoggedIn());
        // Relaunching confirms that the next start lands on the welcome screen.
        LoginScreenTest.launch(); // a new launch opens the welcome screen
    }

    /** The message of the showing code-refused dialog, or null. */
    private static String refusal() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs that are still showing and have a tv_message view count; the first one
            // found is returned.
            TextView t = d.isShowing() ? d.findViewById(R.id.tv_message) : null;
            if (t != null) return t.getText().toString();
        }
        return null;
    }

    /** A learner who signed up but verified nothing logs in; the app opens its verification screen. */
    private static VerificationScreenActivity logInUnverified(String email, String mobile) throws Exception {
        // Passing false to signUp makes a learner; SupportTest passes true for an expert.
        TestUsers.signUp(false, "Veri", "Fy", email, mobile, "secret12");
        Intent next = LoginScreenTest.logIn(LoginScreenTest.openLogin(), email, "secret12");
        assertEquals(VerificationScreenActivity.class.getName(), next.getComponent().getClassName());
        VerificationScreenActivity verify = Robolectric.buildActivity(VerificationScreenActivity.class, next).setup().get();
        // Idling lets the screen's start-up work run, such as the requests that send the codes.
        shadowOf(Looper.getMainLooper()).idle();
        return verify;
    }

    static void enterCode(VerificationScreenActivity verify, int field, int submit, String sentTo) {
        // The backend keys sent codes by destination, so the same helper serves both phone and
        // e-mail.
        waitFor(() -> TestBackend.get().lastSentCode(sentTo) != null);
        ((EditText) verify.findViewById(field)).setText(TestBackend.get().lastSentCode(sentTo));
        verify.findViewById(submit).performClick();
    }
}
