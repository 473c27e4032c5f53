/*
 * Drives the referral flow from a logged-in learner's dashboard. The settings image opens a menu
 * dialog, and its referral row starts AppInviteActivity, which fills its link text with a code and
 * stores that code in preferences. Tapping the invite row then starts a share intent, whose action
 * and text are checked. The learner must be logged in first, because the expected code is built
 * from the stored user id.
 */
package belvitec.engVarta.app.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestUsers;

/** A learner opens "refer friends" from the menu, gets a referral code and shares it. */
@RunWith(AppTestRunner.class)
public class AppInviteTest {

    @Test
    public void learnerGetsACodeAndSharesIt() throws Exception {
        TestUsers.logIn(TestUsers.learner("Invite"));

        // Idling the main looper after setup lets the work the dashboard posted while starting run
        // first, so the settings click finds the menu ready.
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.img_settings).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_referral_payout).performClick();
        // The referral row starts AppInviteActivity from the dashboard, and the helper hands back
        // that new screen.
        AppInviteActivity invite = MainLooper.open(dashboard, AppInviteActivity.class);
        TextView code = invite.findViewById(R.id.tv_link);
        // The code comes back from a request, so its text is empty at first. A user id of 42 would
        // give "REF42".
        MainLooper.waitFor(() -> code.getText().length() > 0);
        String expected = "REF" + PreferenceManager.getUserId();
        assertEquals(expected, code.getText().toString());
        // The code is kept, so the next visit needs no request.
        assertEquals(expected, PreferenceManager.getString("referral_coupon_code"));

        invite.findViewById(R.id.tv_app_invite).performClick();
        // The shadow records the share activity the invite row starts rather than launching it, so
        // its intent can be read here.
        Intent share = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // the server's sharing message, with the code in its place
        assertEquals("I practise spoken English on this app. Sign up with my code " + expected + " and we both get 100 reward points.",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
