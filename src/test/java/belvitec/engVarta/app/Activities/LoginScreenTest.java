package belvitec.engVarta.app.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import backend.StubBackend;
import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestBackend;

/** J4: log in with e-mail or phone and password, from the welcome screen's Login link. */
@RunWith(AppTestRunner.class)
public class LoginScreenTest {
    static StubBackend backend;
    private static int next = 1;

    @BeforeClass
    public static void startBackend() {
        backend = TestBackend.get();
    }

    @Before
    public void signedOut() {
        deviceOnline();
        PreferenceManager.setLoggedIn(false);
    }

    @Test
    public void verifiedLearnerLogsInWithPhoneAndReachesDashboard() throws Exception {
        int n = next++;
        String mobile = "81100" + (10000 + n);
        verifiedLearner("login.learner" + n + "@login.example", mobile, "secret" + n);

        LoginScreen login = openLogin();
        Intent started = logIn(login, mobile, "secret" + n);
        assertEquals(Dashboard.class.getName(), started.getComponent().getClassName());
        assertTrue(PreferenceManager.isLoggedIn());
        assertEquals(backend.userIdOf(mobile), PreferenceManager.getUserId());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        int n = next++;
        post("signupAsConsumer", "firstname", "Wrong", "lastname", "Pass", "email", "wrong.pass" + n + "@login.example",
                "password", "secret" + n, "mobile", "81200" + (10000 + n), "country", "IN");
        LoginScreen login = openLogin();
        assertEquals("Username and password does not match.", errorAfterLogIn(login, "wrong.pass" + n + "@login.example", "not-it"));
        assertFalse(PreferenceManager.isLoggedIn());
    }

    @Test
    public void emptyPasswordIsRejectedBeforeAnyRequest() {
        LoginScreen login = openLogin();
        assertEquals("Enter your Password", errorAfterLogIn(login, "someone@login.example", ""));
    }

    // ------------------------------------------------------------------ shared with the other account tests

    /**
     * A device (with its ANDROID_ID, notifications allowed) on the internet that got its push token at first launch (Google's push servers are not
     * reachable here, so FCMKeyHelper can't fetch one: LoginScreen then stops at "Restart App!").
     */
    static void deviceOnline() {
        PreferenceManager.init(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().getSharedPreferences("USER", 0).edit().clear().commit(); // a fresh install
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        for (Network net : cm.getAllNetworks()) { // the networks' type names, as the system gives them
            NetworkInfo info = cm.getNetworkInfo(net);
            if (info.getTypeName() != null) continue;
            try {
                Field name = NetworkInfo.class.getDeclaredField("mTypeName");
                name.setAccessible(true);
                name.set(info, info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        PreferenceManager.setFCMtoken("push-token-of-this-device");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    static JSONObject post(String endpoint, String... params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/wp-json/w3/v1/" + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** A learner whose phone is verified and whose profile is complete, made through the stub's endpoints. */
    static JSONObject verifiedLearner(String email, String mobile, String password) throws Exception {
        JSONObject signup = post("signupAsConsumer", "firstname", "Vera", "lastname", "Learner", "email", email,
                "password", password, "mobile", mobile, "country", "IN");
        assertFalse(signup.toString(), signup.getBoolean("error"));
        String token = signup.getString("auth_token");
        post("resend_code?auth_token=" + token + "&send_via=");
        post("phoneVerify?auth_token=" + token + "&code=" + backend.lastSentCode(mobile));
        post("update_customer_info?auth_token=" + token, "data[new_profession]", "1", "data[new_learning_goal]", "1",
                "data[english_level]", "2", "data[first_language]", "Hindi");
        return signup;
    }

    /** The welcome screen (where Splash sends a new user) and its Login link. */
    static LoginScreen openLogin() {
        StartLoginScreen start = Robolectric.buildActivity(StartLoginScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        start.findViewById(R.id.tv_for_login).performClick();
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginScreen.class.getName(), intent.getComponent().getClassName());
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /** Types the user name and password, taps Log In and returns the screen the app opens. */
    static Intent logIn(LoginScreen login, String user, String password) {
        type(login, user, password);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    static String errorAfterLogIn(LoginScreen login, String user, String password) {
        ShadowDialog.reset();
        type(login, user, password);
        await(() -> errorText() != null);
        return errorText();
    }

    private static void type(LoginScreen login, String user, String password) {
        ((EditText) login.findViewById(R.id.et_email)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** The message of the app's error dialog, when one is showing. */
    static String errorText() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        TextView msg = d.findViewById(R.id.ev_dialog_messege);
        return msg == null ? null : msg.getText().toString();
    }

    /** The showing dialog of the app that says msg, or null (another dialog may have opened after it). */
    static Dialog dialogWith(String msg) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.isShowing() ? d.findViewById(R.id.ev_dialog_messege) : null;
            if (t != null && msg.equals(t.getText().toString())) return d;
        }
        return null;
    }

    /** Runs the main looper until the condition holds (Volley answers arrive from other threads). */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
