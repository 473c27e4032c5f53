package belvitec.engVarta.app.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.TestUsers;

/** An engvarta:// link opening a screen is routed by BaseActivity.handleDeepLinks. */
@RunWith(AppTestRunner.class)
public class DeepLinkTest {

    @BeforeClass
    public static void startBackend() {
        // Called once before any test so the shared backend exists before the first link opens;
        // the tests call get() again later only for its base URL.
        TestBackend.get();
    }

    @Before
    public void prefs() {
        // Binds preferences to the test application before each test, because signedInAs and the
        // session checks read and write through PreferenceManager.
        PreferenceManager.init(RuntimeEnvironment.getApplication());
        // As on a fresh start, the screen the link opens becomes the app's current screen.
        GlobalConstants.INSTANCE.Push_context = null;
    }

    @Test
    public void learnerPlanLinkOpensThatPlan() {
        signedInAs("customer");
        // The plan_id and checkout query values must pass through unchanged as string extras, here
        // "12" and "1".
        Intent next = open("engvarta://plans?plan_id=12&checkout=1");
        assertEquals(CustomizePlan.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("selected_plan_id"));
        assertEquals("1", next.getStringExtra("checkout"));
    }

    @Test
    public void expertPlanLinkGoesHomeWithTheAlert() {
        signedInAs("expert");
        // This is the same host as the learner test but with logged-in type "expert", so the route
        // depends on the type: it lands on TeacherDashboard with deeplink_auth_alert true instead
        // of CustomizePlan.
        Intent next = open("engvarta://plans");
        assertEquals(TeacherDashboard.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("deeplink_auth_alert", false));
    }

    @Test
    public void signedOutLinkNeedingAnAccountGoesToTheWelcomeScreen() {
        // Only the logged-in flag is cleared. The rewards link needs an account, so it lands on
        // StartLoginScreen with the alert flag set.
        PreferenceManager.setLoggedIn(false);
        Intent next = open("engvarta://rewards");
        assertEquals(StartLoginScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("deeplink_auth_alert", false));
    }

    @Test
    public void kycLinkOpensTheKycPageWithTheSession() throws Exception {
        TestUsers.logIn(TestUsers.learner("Kyc"));
        Intent next = open("engvarta://kyc");
        assertEquals(CustomWebView.class.getName(), next.getComponent().getClassName());
        String page = next.getStringExtra("url");
        // The session must close the URL as "&user_id=<id>&auth_token=<token>", compared against
        // the values PreferenceManager holds after logIn.
        assertTrue(page, page.endsWith("&user_id=" + PreferenceManager.getUserId() + "&auth_token=" + PreferenceManager.getAuthToken()));
        // The page is then loaded and must carry the KYC heading, so the URL has to resolve on the
        // test backend and not just have the right shape.
        assertTrue(CustomWebViewTest.load(page).contains("<h2>KYC verification</h2>"));
    }

    @Test
    public void kycSectionLinksOpenTheirOwnPagesWithTheSession() throws Exception {
        TestUsers.logIn(TestUsers.learner("Kyc"));
        // Each section value must come back in the page URL right after source=app, ahead of the
        // session parameters.
        for (String section : new String[]{"tax", "id", "address", "bank"}) {
            String page = open("engvarta://kyc?section=" + section).getStringExtra("url");
            assertTrue(page, page.startsWith(TestBackend.get().baseUrl() + "/kyc.html?source=app&section=" + section + "&user_id="));
            assertTrue(CustomWebViewTest.load(page).contains("<h2>KYC verification</h2>"));
        }
    }

    @Test
    public void referralRewardAndPlanLinksOpenTheirOwnPagesWithTheSession() throws Exception {
        TestUsers.logIn(TestUsers.learner("Wallet"));
        // Each of the six pairs is a link host and the heading its opened page must show.
        String[][] links = {{"referral", "Refer a friend"}, {"referral_payout", "Referral payouts"}, {"rewards", "Reward points"},
                {"webplan", "Plans"}, {"referral_history", "Referral wallet history"}, {"reward_history", "Reward wallet history"}};
        for (String[] link : links) {
            String page = open("engvarta://" + link[0]).getStringExtra("url");
            assertTrue(page, page.startsWith(TestBackend.get().baseUrl() + "/") && page.endsWith("&user_id=" + PreferenceManager.getUserId()
                    + "&auth_token=" + PreferenceManager.getAuthToken()));
            // link[0] is the failure message, so a failing host is named in the report.
            assertTrue(link[0], CustomWebViewTest.load(page).contains("<h2>" + link[1] + "</h2>"));
        }
    }

    @Test
    public void webLinkOpensOnlyTheAppsOwnPages() {
        signedInAs("customer");
        // The target is Uri.encode'd so its own colon and slashes stay inside the single url query
        // value.
        Intent next = open("engvarta://inapp_web?title=KYC&url=" + Uri.encode(TestBackend.get().baseUrl() + "/kyc.html"));
        assertEquals(CustomWebView.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").startsWith(TestBackend.get().baseUrl() + "/kyc.html?"));
        // A url on another host starts no screen at all, so open() returns null from
        // getNextStartedActivity while HelpCenter still takes the link.
        assertNull(open("engvarta://inapp_web?title=Elsewhere&url=" + Uri.encode("https://elsewhere.example/page")));
    }

    /**
     * Signs in by preferences alone, with no backend session: the logged-in flag, the given type
     * and the fixed user id "4242".
     */
    private static void signedInAs(String type) {
        PreferenceManager.setLoggedIn(true);
        PreferenceManager.setLoggedInType(type);
        PreferenceManager.setUserId("4242");
    }

    /** Opens the link as the phone does, in the screen whose manifest entry takes it, and returns the screen it starts. */
    private static Intent open(String link) {
        // Wraps the link in ACTION_VIEW, as a browser or another app would send it.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ResolveInfo receiver = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        // Pins the manifest: if any other activity took the engvarta scheme, this fails before any
        // routing is checked.
        assertEquals(HelpCenter.class.getName(), receiver.activityInfo.name);
        HelpCenter screen = Robolectric.buildActivity(HelpCenter.class, view).setup().get();
        // Work posted during setup runs here, so the forwarding start has already happened when it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // This is null when the screen started nothing, which the web-link test relies on.
        return shadowOf(screen).getNextStartedActivity();
    }
}
