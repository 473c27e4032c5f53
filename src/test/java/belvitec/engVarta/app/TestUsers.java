package belvitec.engVarta.app;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.provider.Settings;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Locale;

import backend.StubBackend;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.PreferenceManager;

/**
 * The phone and the accounts the screen tests start from: users made through the stub backend's own endpoints
 * and signed in on this phone as the app's login leaves them, and a freshly installed phone on the internet.
 */
public final class TestUsers {
    /** The password of the users {@link #learner} and {@link #expert} make. */
    public static final String PASSWORD = "secret";
    private static int next = 1;

    private TestUsers() {
    }

    /** A new learner with an e-mail and phone of its own and {@link #PASSWORD}; returns the e-mail. */
    public static String learner(String firstname) throws Exception {
        return newUser(false, firstname);
    }

    /** A new expert with an e-mail and phone of its own and {@link #PASSWORD}; returns the e-mail. */
    public static String expert(String firstname) throws Exception {
        return newUser(true, firstname);
    }

    /** A number no other call in this run gets, for e-mails and phones of the test's own making. */
    public static int unique() {
        return next++;
    }

    private static String newUser(boolean expert, String firstname) throws Exception {
        int n = unique();
        String email = firstname.toLowerCase(Locale.ROOT) + (expert ? ".expert" : ".learner") + n + "@users.example";
        signUp(expert, firstname, expert ? "Expert" : "Learner", email, String.valueOf(9900000000L + n), PASSWORD);
        return email;
    }

    /** Signs a learner or an expert up (in India) through the backend; its answer, the new user's session. */
    public static JSONObject signUp(boolean expert, String firstname, String lastname, String email, String mobile, String password)
            throws Exception {
        JSONObject session = post(expert ? "signup_English_Expert" : "signupAsConsumer", "firstname", firstname, "lastname", lastname,
                "email", email, "password", password, "mobile", mobile, "country", "IN");
        assertFalse(session.toString(), session.getBoolean("error"));
        return session;
    }

    /** Verifies the user's phone with the code the backend sends to it. */
    public static void verifyPhone(JSONObject session, String mobile) throws Exception {
        String token = session.getString("auth_token");
        post("resend_code?auth_token=" + token + "&send_via=");
        post("phoneVerify?auth_token=" + token + "&code=" + TestBackend.get().lastSentCode(mobile));
    }

    /** A learner whose phone is verified and whose profile is complete. */
    public static JSONObject verifiedLearner(String email, String mobile, String password) throws Exception {
        JSONObject signup = signUp(false, "Vera", "Learner", email, mobile, password);
        verifyPhone(signup, mobile);
        post("update_customer_info?auth_token=" + signup.getString("auth_token"), "data[new_profession]", "1", "data[new_learning_goal]", "1",
                "data[english_level]", "2", "data[first_language]", "Hindi");
        return signup;
    }

    /** A call of the learner with the expert, as the call media server reports it at hang-up; returns its id. */
    public static String finishedCall(String learner, String expert, int seconds, String callMode) {
        StubBackend backend = TestBackend.get();
        return backend.finishCall(backend.userIdOf(learner), backend.userIdOf(expert), seconds, callMode);
    }

    /** Logs a user made by {@link #learner} or {@link #expert} in on this phone, as the app's login does. */
    public static void logIn(String email) throws Exception {
        signIn(session(email));
    }

    /** The backend's answer when the user's own phone logs in (as made by {@link #learner} or {@link #expert}): a session. */
    public static JSONObject session(String email) throws Exception {
        JSONObject answer = post("login", "username", email, "password", PASSWORD);
        assertFalse(answer.toString(), answer.getBoolean("error"));
        return answer;
    }

    /** The session token the user's own phone gets by logging in. */
    public static String token(String email) throws Exception {
        return session(email).getString("auth_token");
    }

    /** What the app's login keeps of the backend's answer (a session). */
    public static void signIn(JSONObject session) throws Exception {
        PreferenceManager.init(RuntimeEnvironment.getApplication());
        JSONObject user = session.getJSONObject("user");
        PreferenceManager.setAuthToken(session.getString("auth_token"));
        PreferenceManager.setLoggedIn(true);
        if (user.getString("is_expert").equals("1")) {
            PreferenceManager.setLoggedInType("expert");
            GlobalsFunctions.updateExpertData(user.getJSONObject("expert_detail"));
        } else {
            PreferenceManager.setLoggedInType("customer");
            GlobalsFunctions.updateUserData(user.getJSONObject("user_detail"));
        }
    }

    /** A form POST to an endpoint of the backend, as the app (or another phone) makes it; its JSON answer. */
    public static JSONObject post(String endpoint, String... params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.get().baseUrl() + "/wp-json/w3/v1/" + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The app's process as the phone reports it, e.g. IMPORTANCE_FOREGROUND while a screen of the app is in front. */
    public static void appProcess(int importance) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), new String[]{app.getPackageName()});
        process.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /**
     * A freshly installed phone, signed out, on the internet (its networks named, with its ANDROID_ID, notifications
     * allowed), that got its push token at first launch (Google's push servers are not reachable here, so FCMKeyHelper
     * can't fetch one: LoginScreen then stops at "Restart App!").
     */
    public static void deviceOnline() {
        PreferenceManager.init(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().getSharedPreferences("USER", 0).edit().clear().commit();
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
        PreferenceManager.setLoggedIn(false);
    }
}
