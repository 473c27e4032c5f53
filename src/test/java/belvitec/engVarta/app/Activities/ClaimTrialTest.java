/*
 * Robolectric tests of the learner's free-trial claim, run against one stub backend. Each test
 * logs a user in through TestUsers and builds a Dashboard. It then reaches ClaimTrial through the
 * trial tile or a push dialog, and checks both the screen and the server's record through
 * TestUsers.post. Before every test, the @Before method grants the recording and phone-state
 * permissions and marks the device online. openClaimTrial is the shared way in: it returns only
 * once the status answer has shown the claim button, so later taps act on a ready screen.
 * claimed() reads the server's flag with the stored token, so it reflects whichever user is logged
 * in at that moment.
 */
package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.open;
import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.StubBackend;
import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.CallViewModel;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.TestUsers;
import belvitec.engVarta.app.call.CallScreenCustomer;

/** A learner claims the free trial call from the home screen; the claim needs a verified e-mail. */
@RunWith(AppTestRunner.class)
public class ClaimTrialTest {
    /**
     * One static backend for the whole class, shared by every test here; lastSentCode reads back
     * the code it recorded for an e-mail address.
     */
    private static final StubBackend backend = TestBackend.get();

    @Before
    public void callPermissions() {
        // Granted on the shadow application before every test, because the first test goes on to
        // start a call, which records audio.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        TestUsers.deviceOnline();
    }

    /**
     * Builds a fresh Dashboard through create, start and resume, and hands it to the other
     * overload; the claim-and-call test builds its own home instead, since it must pause and
     * resume it.
     */
    private static ClaimTrial openClaimTrial() throws Exception {
        return openClaimTrial(Robolectric.buildActivity(Dashboard.class).setup().get());
    }

    /** Dashboard's trial tile opens ClaimTrial; waits until its claim button is ready. */
    private static ClaimTrial openClaimTrial(Dashboard dashboard) throws Exception {
        // Idles first, so work the Dashboard posted during setup runs before the tile is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.ll_claimtrial).performClick();
        // The tap started ClaimTrial; open gives that screen back as a running activity of that
        // type.
        ClaimTrial claim = open(dashboard, ClaimTrial.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the status is asked for a second after opening
        TextView button = claim.findViewById(R.id.button_claim);
        // the layout gives the button its text; only the status answer shows it
        waitFor("the trial status", () -> button.getVisibility() == View.VISIBLE);
        // Pins the label that the tests tap, and shows that the status answer offered a claim.
        assertEquals("Claim & Call", button.getText().toString());
        return claim;
    }

    /**
     * Asks the server about the logged-in learner's trial; the tests compare the answer with "1"
     * for claimed and "0" for not, as strings.
     */
    private static String claimed() throws Exception {
        return TestUsers.post("free_trial", "auth_token", PreferenceManager.getAuthToken()).getString("is_claimed");
    }

    /**
     * Signs up while the hours are open all day, verifies the e-mail with the code the backend
     * captured, and claims. It then feeds ClaimTrial's result back into the paused home and waits
     * for the home to start CallScreenCustomer.
     */
    @Test
    public void verifiedLearnerClaimsTheTrialAndTheCallStarts() throws Exception {
        // calls open all day while the learner signs up, whatever the clock says
        TestUsers.logIn(DashboardTest.learnerSignedUpInHours("trial", "00:00:00", "23:59:59"));
        String email = PreferenceManager.getEmail();
        // The link is requested with the learner's token; the backend keeps the code it would have
        // mailed, and verify_email_token takes it back, so no real mail is involved.
        TestUsers.post("send_email_verification_link", "auth_token", PreferenceManager.getAuthToken());
        TestUsers.post("verify_email_token", "token", backend.lastSentCode(email));
        // Logs in again after verifying, so the app's stored session is read after the address
        // changed state.
        TestUsers.logIn(email);

        ActivityController<Dashboard> home = Robolectric.buildActivity(Dashboard.class).setup();
        ClaimTrial claim = openClaimTrial(home.get());
        // Paused before the claim, as it would be behind ClaimTrial, so that resuming it later
        // runs its resume path with the result already delivered.
        home.pause();
        claim.findViewById(R.id.button_claim).performClick();
        waitFor("the claim", claim::isFinishing);
        assertEquals("1", claimed());
        // the home screen comes back with the claim's answer, and an expert is free to take the call
        String expert = TestUsers.token(TestUsers.expert("Trial"));
        // An expert is made available before the result reaches the home; the finally sets them
        // back to 0, so later tests on the shared backend find this expert unavailable.
        TestUsers.post("changeAvailability", "auth_token", expert, "available", "1");
        try {
            // Robolectric does not route activity results by itself: receiveResult hands
            // ClaimTrial's intent, result code and result intent to the Dashboard, and resume then
            // lets it act on them.
            shadowOf(home.get()).receiveResult(claim.getIntent(), shadowOf(claim).getResultCode(), shadowOf(claim).getResultIntent());
            home.resume();
            waitFor("the call screen", () -> {
                Intent next = shadowOf(home.get()).getNextStartedActivity();
                return next != null && next.getComponent() != null && CallScreenCustomer.class.getName().equals(next.getComponent().getClassName());
            });
        } finally {
            TestUsers.post("changeAvailability", "auth_token", expert, "available", "0");
            // Ends any call that did start, so the shared call view model carries no running call
            // into the next test.
            if (CallViewModel.getSharedInstance(home.get()).hasRunningCall()) CallViewModel.getSharedInstance(home.get()).finishRunningCall();
        }
    }

    /**
     * A free_trial_available data message, handled while the process counts as foreground, must
     * raise a dialog on the home whose right-hand button opens ClaimTrial.
     */
    @Test
    public void freeTrialPushOnTheHomeScreenOffersTheClaim() throws Exception {
        TestUsers.logIn(TestUsers.learner("Pushed"));
        TestUsers.appProcess(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        Dashboard home = Robolectric.buildActivity(Dashboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Drops dialogs left by the Dashboard's own setup, so getLatestDialog can only return one
        // that the push raised.
        ShadowDialog.reset();
        Map<String, String> push = new HashMap<>();
        push.put("type", "free_trial_available");
        push.put("title", "Free trials are back");
        push.put("body", "Claim your free trial call now.");
        // The map is handed straight to the push helper as a data payload; its title must appear
        // as the dialog's title.
        AppController.getInstance().getPushnotificationHelper().handleDataMessage(push);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue("no claim dialog", offer != null && offer.isShowing());
        assertEquals("Free trials are back", ((TextView) offer.findViewById(R.id.tv_title)).getText().toString());
        offer.findViewById(R.id.btn_right).performClick();
        assertEquals(ClaimTrial.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A learner whose e-mail was never verified taps claim. ClaimTrial closes and starts
     * VerificationScreenActivity, and the server still reports the trial unclaimed.
     */
    @Test
    public void unverifiedEmailIsSentToVerification() throws Exception {
        TestUsers.logIn(TestUsers.learner("unverified"));
        ClaimTrial claim = openClaimTrial();
        claim.findViewById(R.id.button_claim).performClick();
        waitFor("the claim after the network test", claim::isFinishing);
        Intent next = shadowOf(claim).getNextStartedActivity();
        assertEquals(VerificationScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", claimed());
    }

    /**
     * Turning trial alerts on needs a confirmation; once confirmed, the switch is on, and a newly
     * opened ClaimTrial reads it back as on.
     */
    @Test
    public void trialNotificationsSwitchedOnStayOnWhenTheScreenOpensAgain() throws Exception {
        TestUsers.logIn(TestUsers.learner("alerts"));
        ClaimTrial claim = openClaimTrial();
        assertEquals(View.VISIBLE, claim.findViewById(R.id.rl_notify_me_trials).getVisibility());
        ToggleButton toggle = claim.findViewById(R.id.toggle);
        assertFalse(toggle.isChecked());
        toggle.performClick();
        assertFalse(toggle.isChecked()); // not until the user confirms
        // The switch turns only after the positive button is tapped, and not at once, so the next
        // step polls instead of asserting.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the switch to turn on", toggle::isChecked);
        // The first screen is finished, so the second check reads a fresh ClaimTrial rather than
        // the old toggle.
        claim.finish();

        ToggleButton again = openClaimTrial().findViewById(R.id.toggle);
        waitFor("the server's setting", again::isChecked);
    }
}
