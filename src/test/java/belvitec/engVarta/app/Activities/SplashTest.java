package belvitec.engVarta.app.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import belvitec.engVarta.app.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import backend.StubBackend;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.TestBackend;

/** J1: the launcher opens Splash, which sends each kind of user to their first screen. */
@RunWith(AppTestRunner.class)
public class SplashTest {
    private static StubBackend backend;
    private static int nextUser = 1;

    @BeforeClass
    public static void startBackend() {
        backend = TestBackend.get();
    }

    @Before
    public void signedOut() {
        PreferenceManager.init(RuntimeEnvironment.getApplication());
        PreferenceManager.setLoggedIn(false);
    }

    @Test
    public void newUserReachesTheWelcomeScreen() {
        Activity next = launchAndFollow();
        assertEquals(StartLoginScreen.class, next.getClass());
    }

    @Test
    public void signedInLearnerReachesDashboard() throws Exception {
        int n = nextUser++;
        post("signupAsConsumer", "firstname", "Start" + n, "lastname", "Learner", "email", "start.learner" + n + "@start.example",
                "password", "secret" + n, "mobile", "98300" + (10000 + n), "country", "IN");
        logIn("start.learner" + n + "@start.example", "secret" + n);
        Activity next = launchAndFollow();
        assertEquals(Dashboard.class, next.getClass());
        assertNotNull(next.findViewById(belvitec.engVarta.app.R.id.img_settings));
    }

    @Test
    public void signedInExpertReachesTeacherDashboard() throws Exception {
        int n = nextUser++;
        post("signup_English_Expert", "firstname", "Start" + n, "lastname", "Expert", "email", "start.expert" + n + "@start.example",
                "password", "secret" + n, "mobile", "98400" + (10000 + n), "country", "IN");
        logIn("start.expert" + n + "@start.example", "secret" + n);
        Activity next = launchAndFollow();
        assertEquals(TeacherDashboard.class, next.getClass());
    }

    /** Starts Splash as the launcher does and opens the screen it hands over to. */
    private static Activity launchAndFollow() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("Splash started no screen", next);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(classOf(next), next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.get().isFinishing());
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** What LoginScreen keeps of the server's login answer. */
    static void logIn(String username, String password) throws Exception {
        JSONObject answer = post("login", "username", username, "password", password);
        assertFalse(answer.toString(), answer.getBoolean("error"));
        JSONObject user = answer.getJSONObject("user");
        PreferenceManager.setAuthToken(answer.getString("auth_token"));
        PreferenceManager.setLoggedIn(true);
        if (user.getString("is_expert").equals("1")) {
            JSONObject expert = user.getJSONObject("expert_detail");
            PreferenceManager.setUserId(expert.getString("tutor_id"));
            PreferenceManager.setLoggedInType("expert");
            GlobalsFunctions.updateExpertData(expert);
        } else {
            JSONObject learner = user.getJSONObject("user_detail");
            PreferenceManager.setUserId(learner.getString("user_id"));
            PreferenceManager.setLoggedInType("customer");
            GlobalsFunctions.updateUserData(learner);
        }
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
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return new JSONObject(bytes.toString("UTF-8"));
        }
    }
}
