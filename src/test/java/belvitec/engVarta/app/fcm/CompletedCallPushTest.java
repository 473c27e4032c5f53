package belvitec.engVarta.app.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.FirebaseBroadcastWorker;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.TestUsers;

/**
 * A data push reaches the app through its Firebase messaging service, goes through
 * FirebaseBroadcastWorker to PushnotificationHelper, and a "Completed" call message becomes the
 * call-completed notification and the pending call feedback.
 */
@RunWith(AppTestRunner.class)
public class CompletedCallPushTest {
    private Context context;

    @BeforeClass
    public static void startBackend() {
        TestBackend.get();
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        PreferenceManager.setLoggedIn(true);
        PreferenceManager.setLoggedInType("customer");
        PreferenceManager.setUserId("1001");
    }

    /**
     * A data push as the phone hands it to the app: to its Firebase messaging service, whose worker (on a thread of
     * its own) passes it on; runs the main looper until that work has finished.
     */
    public static void deliver(Map<String, String> data) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Bundle push = new Bundle();
        for (Map.Entry<String, String> e : data.entrySet()) push.putString(e.getKey(), e.getValue());
        Robolectric.setupService(AppFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(push));
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            List<WorkInfo> infos = WorkManager.getInstance(context)
                    .getWorkInfosByTag(FirebaseBroadcastWorker.class.getName()).get();
            if (!infos.isEmpty() && infos.stream().allMatch(i -> i.getState().isFinished())) {
                for (WorkInfo i : infos) assertEquals(WorkInfo.State.SUCCEEDED, i.getState());
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the push worker did not finish");
    }

    @Test
    public void completedCallPushShowsTheNotificationAndAsksForFeedback() throws Exception {
        Map<String, String> push = new HashMap<>();
        push.put("type", "Completed");
        push.put("call_id", "77");
        push.put("title", "Call completed");
        push.put("body", "How was your call with Ravi?");

        // The app has no screen in front: its process runs in the background.
        TestUsers.appProcess(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);

        deliver(push);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification("", 1009);
        assertNotNull("no call-completed notification", shown);
        assertEquals("Call completed", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("How was your call with Ravi?", shown.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(PreferenceManager.isShowCallFeedback());
        assertEquals("77", PreferenceManager.getCall_id());
    }
}
