package belvitec.engVarta.app.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.TestUsers;

/** An in-app page (the referral wallet history, reached by its link) opens in CustomWebView with the user's session. */
@RunWith(AppTestRunner.class)
public class CustomWebViewTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.get();
    }

    @Test
    public void referralHistoryPageOpensWithTheSession() {
        // Sets the session directly: a customer with id 6161 and token token6161, plus the stored
        // address of the referral wallet history page.
        PreferenceManager.init(RuntimeEnvironment.getApplication());
        GlobalConstants.INSTANCE.Push_context = null;
        PreferenceManager.setLoggedIn(true);
        PreferenceManager.setLoggedInType("customer");
        PreferenceManager.setUserId("6161");
        PreferenceManager.setAuthToken("token6161");
        PreferenceManager.setString("referral-wallet-history", "https://pages.example/wallet?kind=referral");

        // HelpCenter receives the ACTION_VIEW deep link and is expected to start CustomWebView for
        // it.
        HelpCenter landing = Robolectric.buildActivity(HelpCenter.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("engvarta://referral_history"))).setup().get();
        Intent page = shadowOf(landing).getNextStartedActivity();
        assertEquals(CustomWebView.class.getName(), page.getComponent().getClassName());

        CustomWebView web = Robolectric.buildActivity(CustomWebView.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Referral Wallet History", ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString());
        // The expected address keeps the stored query and appends the session; "?kind=referral"
        // plus id 6161 and token token6161 gives
        // "?kind=referral&user_id=6161&auth_token=token6161".
        assertEquals("https://pages.example/wallet?kind=referral&user_id=6161&auth_token=token6161",
                shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl());

        // The toolbar logo serves as back: the page finishes with RESULT_OK.
        web.findViewById(R.id.toolbar_logo).performClick();
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
    }

    @Test
    public void communityGuidelinesFromTheMenuLoad() throws Exception {
        TestUsers.logIn(TestUsers.learner("Rules"));
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        // Index 0 is the first of the two server entries that serversMenuEntry waits for.
        TextView guidelines = DashboardTest.serversMenuEntry(dashboard, 0);
        assertEquals("Community guidelines", guidelines.getText().toString());
        guidelines.performClick();

        Intent page = shadowOf(dashboard).getNextStartedActivity();
        CustomWebView web = Robolectric.buildActivity(CustomWebView.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Community guidelines", ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString());
        String url = shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl();
        assertTrue(load(url).contains("<h2>Community guidelines</h2>"));
    }

    /** The page at the address, as the web view fetches it; fails unless the server answers 200. */
    static String load(String address) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
        // The address doubles as the failure message, so a wrong status names the page.
        assertEquals(address, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
