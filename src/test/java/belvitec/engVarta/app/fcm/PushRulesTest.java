/*
 * Hands a "Completed" call push straight to the app's push helper while the user is signed out. It
 * checks that nothing is shown under tag "" and id 1009 and that the call-feedback flag stays
 * false.
 */
package belvitec.engVarta.app.fcm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.TestUsers;

/** The rule at the push entry: a signed-out user's pushes are dropped. */
@RunWith(AppTestRunner.class)
public class PushRulesTest {

    @BeforeClass
    public static void startBackend() {
        // Runs once before any test, as in CompletedCallPushTest.
        TestBackend.get();
    }

    @Test
    public void signedOutUsersCallPushIsDropped() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.init(context);
        PreferenceManager.setLoggedIn(false);
        // Cleared first, so a true left over from earlier state cannot decide the final assertion;
        // only the handler could turn it on.
        PreferenceManager.setShowCallFeedback(false);
        Map<String, String> push = new HashMap<>();
        push.put("type", "Completed");
        push.put("call_id", "88");
        push.put("title", "Call completed");
        push.put("body", "How was your call?");

        // As in CompletedCallPushTest, where the same push for a signed-in user is shown: no screen in front.
        TestUsers.appProcess(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);

        // Skips the messaging service and worker that CompletedCallPushTest goes through, so the
        // drop is checked at the helper itself.
        AppController.getInstance().getPushnotificationHelper().handleDataMessage(push);
        // Runs any tasks posted to the main looper, so a notification queued there would already
        // exist before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(manager).getNotification("", 1009));
        assertFalse(PreferenceManager.isShowCallFeedback());
    }
}
