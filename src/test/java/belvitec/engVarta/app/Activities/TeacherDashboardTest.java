package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.TestUsers;

/** J11: the expert's home turns availability on (after confirming) and off, and the server keeps it. */
@RunWith(AppTestRunner.class)
public class TeacherDashboardTest {

    private static String serverAvailability() throws Exception {
        return TestUsers.post("get_user_info", "auth_token", PreferenceManager.getAuthToken())
                .getJSONObject("expert_detail").getString("available");
    }

    @Test
    public void availabilityGoesOnAndOff() throws Exception {
        TestUsers.logIn(TestUsers.expert("Avail"));

        TeacherDashboard home = Robolectric.buildActivity(TeacherDashboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView status = home.findViewById(R.id.tvOnlineStatus);
        assertEquals("Offline", status.getText().toString());

        home.findViewById(R.id.ll_availability).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_right).performClick();
        waitFor("going online", () -> status.getText().toString().equals("Online"));
        assertEquals("1", serverAvailability());

        home.findViewById(R.id.ll_availability).performClick();
        waitFor("going offline", () -> status.getText().toString().equals("Offline"));
        assertEquals("0", serverAvailability());
    }

    @Test
    public void statusWordsShowUnderTheName() throws Exception {
        TestUsers.logIn(TestUsers.expert("Status"));
        TeacherDashboard home = Robolectric.buildActivity(TeacherDashboard.class).setup().get();
        TextView status = home.findViewById(R.id.tv_approval_status);
        waitFor("the server's status words", () -> status.getText().toString().equals("Profile not approved: upload your documents"));
    }

    @Test
    public void helpTileOpensTheExpertsHelpPageAndWhatsNewIsNotOffered() throws Exception {
        TestUsers.logIn(TestUsers.expert("Help"));
        TeacherDashboard home = Robolectric.buildActivity(TeacherDashboard.class).setup().get();
        assertFalse("What's new has no page for experts", home.findViewById(R.id.img_whats_new).isShown());
        home.findViewById(R.id.ll_help).performClick();

        Intent help = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomWebView.class.getName(), help.getComponent().getClassName());
        assertEquals(URLs.URL_FAQ_E, help.getStringExtra("url"));
    }

    @Test
    public void learnersLinkBringsTheExpertHomeWithTheAlert() throws Exception {
        TestUsers.logIn(TestUsers.expert("Link"));
        GlobalConstants.INSTANCE.Push_context = null; // as on a fresh start: the screen the link opens is the current one
        HelpCenter link = Robolectric.buildActivity(HelpCenter.class, new Intent(Intent.ACTION_VIEW, Uri.parse("engvarta://plans"))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(link).getNextStartedActivity();
        assertEquals(TeacherDashboard.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(TeacherDashboard.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog alert = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AlertDialog && d.isShowing()) alert = (AlertDialog) d;
        assertNotNull("no alert", alert);
        assertEquals("You need to login as a learner to access this section.",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
    }
}
