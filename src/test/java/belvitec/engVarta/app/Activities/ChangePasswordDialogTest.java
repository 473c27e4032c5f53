/*
 * Tests the change-password dialog that opens from the Dashboard's settings menu, checking the
 * results against the backend. Each test creates a verified learner whose email and mobile are
 * built from a unique number, logs in through the login screen, and opens the dialog with
 * openChangePassword. It then submits the form with fill. Outcomes are read from the status text
 * through errorText(), and from login requests posted straight to the server that show which
 * password it accepts.
 */
package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static belvitec.engVarta.app.Activities.LoginScreenTest.errorText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestUsers;

/** The learner changes the password from the Dashboard's settings menu. */
@RunWith(AppTestRunner.class)
public class ChangePasswordDialogTest {
    /**
     * Runs before every test and only calls TestUsers.deviceOnline.
     */
    @Before
    public void signedOut() {
        TestUsers.deviceOnline();
    }

    @Test
    public void newPasswordReplacesTheOldOne() throws Exception {
        int n = TestUsers.unique();
        String email = "change.pw" + n + "@settings.example";
        Dialog form = openChangePassword(email, "+9182100" + (10000 + n), "oldpass" + n);
        fill(form, "oldpass" + n, "newpass" + n, "newpass" + n);
        // The server's answer arrives after fill returns, so the test polls until the success text
        // appears.
        waitFor(() -> "Password changed successfully.".equals(errorText()));
        // A direct login with the old password must now fail (error true), while the new one must
        // succeed.
        assertTrue(TestUsers.post("login", "username", email, "password", "oldpass" + n).getBoolean("error"));
        assertFalse(TestUsers.post("login", "username", email, "password", "newpass" + n).getBoolean("error"));
    }

    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        int n = TestUsers.unique();
        String email = "change.wrong" + n + "@settings.example";
        Dialog form = openChangePassword(email, "+9182200" + (10000 + n), "oldpass" + n);
        fill(form, "notmine" + n, "newpass" + n, "newpass" + n);
        // Checked right after fill without waiting, so the refusal is already on screen once fill
        // has idled the looper.
        assertEquals("Old password is wrong!", errorText());
        // The old password still logs in, so the refused attempt changed nothing on the server.
        assertFalse(TestUsers.post("login", "username", email, "password", "oldpass" + n).getBoolean("error"));
    }

    @Test
    public void thePasswordIsKeptOnlyAsAHash() throws Exception {
        int n = TestUsers.unique();
        Dialog form = openChangePassword("change.kept" + n + "@settings.example", "+9182300" + (10000 + n), "oldpass" + n);
        fill(form, "oldpass" + n, "newpass" + n, "newpass" + n);
        waitFor(() -> "Password changed successfully.".equals(errorText()));
        // All entries of the "USER" preferences are turned into one string, so a plain-text
        // password stored under any key would show up.
        String kept = RuntimeEnvironment.getApplication().getSharedPreferences("USER", Context.MODE_PRIVATE).getAll().toString();
        assertFalse("the preferences keep the password", kept.contains("oldpass" + n) || kept.contains("newpass" + n));
        // Closes the success dialog, then changes the password again using the new one as the old.
        // That change must also succeed without any plain copy having been kept.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        fill(form, "newpass" + n, "nextpass" + n, "nextpass" + n);
        waitFor(() -> "Password changed successfully.".equals(errorText()));
    }

    /** Logs in on the login screen, opens the Dashboard it leads to, then Settings → Change Password. */
    private static Dialog openChangePassword(String email, String mobile, String password) throws Exception {
        // Creates the account on the backend before the login screen uses it.
        TestUsers.verifiedLearner(email, mobile, password);
        // logIn returns the intent the login screen fired, and Dashboard is started with it so it
        // gets the same extras.
        Intent home = LoginScreenTest.logIn(LoginScreenTest.openLogin(), email, password);
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, home).setup().get();
        // Runs the work Dashboard posted during setup before the settings icon is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.img_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings menu is itself a dialog, so the change-password entry is found on the
        // latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_change_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        return form;
    }

    /**
     * Sets all three fields before the click, because the button reads them when pressed. Idling
     * the looper runs only the work already queued, so answers from the server still need waitFor.
     */
    private static void fill(Dialog form, String old, String fresh, String confirm) {
        ((EditText) form.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) form.findViewById(R.id.et_new_password)).setText(fresh);
        ((EditText) form.findViewById(R.id.et_confirm_password)).setText(confirm);
        form.findViewById(R.id.btn_change_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
