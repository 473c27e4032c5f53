package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static belvitec.engVarta.app.Activities.LoginScreenTest.errorText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.TestUsers;

/** J6: forgot password from the login screen, by a code e-mailed to the learner. */
@RunWith(AppTestRunner.class)
public class ForgetPasswordDialogTest {
    @Before
    public void signedOut() {
        TestUsers.deviceOnline();
    }

    @Test
    public void emailedCodeLogsInAndAsksForANewPassword() throws Exception {
        int n = TestUsers.unique();
        String email = "forgot" + n + "@forgot.example";
        TestUsers.verifiedLearner(email, "+9181900" + (10000 + n), "forgotten" + n);
        LoginScreen login = LoginScreenTest.openLogin();
        Dialog codeDialog = askForEmailedCode(login, email);

        ((EditText) codeDialog.findViewById(R.id.et_verfication_code)).setText(TestBackend.get().lastSentCode(email));
        codeDialog.findViewById(R.id.btn_verify).performClick();
        Intent next = MainLooper.started(login);
        assertEquals(MakeProfileWizard.class.getName(), next.getComponent().getClassName());
        assertTrue(PreferenceManager.isLoggedIn());
        assertEquals(TestBackend.get().userIdOf(email), PreferenceManager.getUserId());
        assertTrue(PreferenceManager.isChangePasswordFired());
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
        assertFalse(PreferenceManager.isLoggedIn());
    }

    /** "Reset Here" → India → e-mail → the address → the code dialog, once the code has been e-mailed. */
    private static Dialog askForEmailedCode(LoginScreen login, String email) {
        login.findViewById(R.id.tv_forget_password).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_email).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.et_email)).setText(email);
        ask.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> ("OTP Sent to " + email).equals(ShadowToast.getTextOfLatestToast()));
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(R.id.et_verfication_code) != null) return d;
        throw new AssertionError("no code dialog");
    }
}
