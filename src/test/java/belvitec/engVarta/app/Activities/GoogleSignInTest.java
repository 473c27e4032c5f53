/*
 * Simulates Google sign-in on the welcome screen with no Google servers involved.
 * PlayServicesInstalled makes Play services look present, and tapGoogle captures the
 * GOOGLE_SIGN_IN intent that the app starts for a result. signInWithGoogle answers that intent
 * with a hand-built GoogleSignInAccount carrying a JWT-shaped ID token built from a claims map.
 * The stub backend then decides whether a new learner goes on to phone verification or a known one
 * reaches the Dashboard. A cancelled status must instead raise the failure dialog and start
 * nothing.
 */
package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.TestUsers.deviceOnline;
import static belvitec.engVarta.app.TestUsers.unique;
import static belvitec.engVarta.app.TestUsers.verifiedLearner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import backend.StubBackend;
import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestBackend;

/** Sign in with Google from the welcome screen; the backend signs up a new learner or logs in a known one. */
@RunWith(AppTestRunner.class)
@Config(shadows = GoogleSignInTest.PlayServicesInstalled.class)
public class GoogleSignInTest {
    /** A phone with Google Play services, as phones that sign in with Google have (Robolectric's has none). */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesInstalled {
        /**
         * Returning SUCCESS makes the app treat Play services as installed, so its Google sign-in
         * client can be built.
         */
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
            return ConnectionResult.SUCCESS;
        }
    }

    /**
     * The shared stub backend, used to map an e-mail to the user id it assigned.
     */
    private final StubBackend backend = TestBackend.get();
    /**
     * The intent captured by tapGoogle; receiveResult must be given this same intent to deliver a
     * result for it.
     */
    private Intent googleIntent;

    @Before
    public void newPhone() {
        deviceOnline();
    }

    @Test
    public void newLearnerIsSignedUpWithGooglesNameAndEmailAndGoesOnToVerifyThePhone() {
        String email = "gita.rao" + unique() + "@gmail.example";
        Intent started = signInWithGoogle("Gita Rao", email);
        assertEquals(VerificationScreenActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(backend.userIdOf(email), PreferenceManager.getUserId());
        // The given and family parts of the display name become the stored first and last names.
        assertEquals("Gita", PreferenceManager.getFName());
        assertEquals("Rao", PreferenceManager.getLName());
        assertEquals(email, PreferenceManager.getEmail());
    }

    @Test
    public void googleAccountWithoutPhotoIsSignedUp() {
        String email = "no.photo" + unique() + "@gmail.example";
        // With withPhoto false, the photo Uri is null and the picture claim is left out.
        Intent started = signInWithGoogle("Nila Das", email, false);
        assertEquals(VerificationScreenActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(backend.userIdOf(email), PreferenceManager.getUserId());
    }

    @Test
    public void knownLearnerReachesDashboard() throws Exception {
        int n = unique();
        String email = "known.learner" + n + "@gmail.example";
        // The learner exists and is verified before Google sign-in, so the backend finds the
        // e-mail and logs the user in rather than signing up a new one.
        verifiedLearner(email, "82100" + (10000 + n), "secret" + n);
        Intent started = signInWithGoogle("Vera Learner", email);
        assertEquals(Dashboard.class.getName(), started.getComponent().getClassName());
        assertEquals(backend.userIdOf(email), PreferenceManager.getUserId());
        assertTrue(PreferenceManager.isLoggedIn());
    }

    @Test
    public void cancelledGoogleSignInShowsSocialSigninFailed() {
        StartLoginScreen start = tapGoogle();
        // The cancelled status travels in the googleSignInStatus extra, which Google's library
        // reads back as a failed sign-in.
        Intent result = new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
        shadowOf(start).receiveResult(googleIntent, Activity.RESULT_CANCELED, result);
        MainLooper.idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("Social Signin Failed!", ((TextView) shown.findViewById(R.id.alertTitle)).getText().toString());
        // A cancelled sign-in must start no screen and leave the user signed out.
        assertNull(shadowOf(start).getNextStartedActivity());
        assertFalse(PreferenceManager.isLoggedIn());
    }

    // ------------------------------------------------------------------

    /** The welcome screen (where Splash sends a new user) and a tap on its Google button. */
    private StartLoginScreen tapGoogle() {
        StartLoginScreen start = Robolectric.buildActivity(StartLoginScreen.class).setup().get();
        MainLooper.waitFor(() -> start.mGoogleSignInClient != null); // made on a thread of its own
        start.findViewById(R.id.google_login_btn).performClick();
        googleIntent = shadowOf(start).getNextStartedActivityForResult().intent;
        // The action shows that the click opened Google's sign-in screen; the next assertion
        // consumes the same intent from the plain started list, so it cannot be mistaken later for
        // the screen opened after sign-in.
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", googleIntent.getAction());
        assertEquals(googleIntent, shadowOf(start).getNextStartedActivity());
        return start;
    }

    /** Signs in as the Google account with that name and e-mail, and returns the screen the app opens then. */
    private Intent signInWithGoogle(String name, String email) {
        return signInWithGoogle(name, email, true);
    }

    /** The same, for an account with or without a profile photo. */
    private Intent signInWithGoogle(String name, String email, boolean withPhoto) {
        StartLoginScreen start = tapGoogle();
        // A fresh numeric account id above 100000000, e.g. 100000042 when unique gives 42; it
        // serves as the account id, the photo path and the extra id.
        String sub = String.valueOf(100000000 + unique());
        Map<String, String> claims = new HashMap<>(Map.of("iss", "https://accounts.google.com", "sub", sub, "email", email, "name", name));
        if (withPhoto) claims.put("picture", "https://photos.example/" + sub);
        // The token is header, payload and signature joined by dots; the header and payload are
        // base64url JSON, and the payload carries the claims.
        String idToken = base64url("{\"alg\":\"RS256\",\"typ\":\"JWT\"}") + "." + base64url(new JSONObject(claims).toString()) + ".c2lnbmF0dXJl";
        // What Google's sign-in screen hands back: the account, with the ID token the app asked for. The library's
        // factory takes (id, idToken, email, displayName, givenName, familyName, photo, expiry in s, obfuscatedId, scopes).
        GoogleSignInAccount account = GoogleSignInAccount.zaa(sub, idToken, email, name, name.split(" ")[0], name.split(" ")[1],
                withPhoto ? Uri.parse("https://photos.example/" + sub) : null, Long.MAX_VALUE / 1000, sub, Collections.<Scope>emptySet());
        // RESULT_OK with the googleSignInAccount extra is the result shape that Google's library
        // turns into a signed-in account.
        shadowOf(start).receiveResult(googleIntent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        return MainLooper.started(start);
    }

    private static String base64url(String json) {
        // URL-safe Base64 without trailing '=' padding, as JWT segments are written.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }
}
