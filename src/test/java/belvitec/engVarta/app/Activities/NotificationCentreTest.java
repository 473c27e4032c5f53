package belvitec.engVarta.app.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.StubBackend;
import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestBackend;

/** J39: the learner's notification centre lists what the server sent, and a tapped row is marked seen. */
@RunWith(AppTestRunner.class)
public class NotificationCentreTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() {
        SplashTest.startBackend();
        backend = TestBackend.get();
    }

    @Test
    public void referralRewardIsListedAndMarkedSeen() throws Exception {
        PreferenceManager.init(RuntimeEnvironment.getApplication());
        SplashTest.post("signupAsConsumer", "firstname", "Bell", "lastname", "Learner", "email", "bell.learner@notify.example",
                "password", "secret", "mobile", "9850045678", "country", "IN");
        SplashTest.post("signupAsConsumer", "firstname", "Bell", "lastname", "Friend", "email", "bell.friend@notify.example",
                "password", "secret", "mobile", "9850045679", "country", "IN");
        JSONObject owner = SplashTest.post("login", "username", "bell.learner@notify.example", "password", "secret");
        String code = SplashTest.post("generate_referal_code_app", "auth_token", owner.getString("auth_token")).getString("code");
        JSONObject friend = SplashTest.post("login", "username", "bell.friend@notify.example", "password", "secret");
        SplashTest.post("ApplyReferralCode", "auth_token", friend.getString("auth_token"), "code", code);
        SplashTest.logIn("bell.learner@notify.example", "secret");

        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.img_notification).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(NotificationCentreActivity.class.getName(), next.getComponent().getClassName());

        NotificationCentreActivity centre = Robolectric.buildActivity(NotificationCentreActivity.class, next).setup().get();
        RecyclerView list = centre.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView title = list.findViewById(R.id.tv_title);
        assertEquals("Referral reward", title.getText().toString());
        assertEquals(1, backend.unreadNotifications(PreferenceManager.getUserId()).size());

        list.findViewById(R.id.ll_notification_item).performClick();
        waitFor(() -> backend.unreadNotifications(PreferenceManager.getUserId()).isEmpty());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }
}
