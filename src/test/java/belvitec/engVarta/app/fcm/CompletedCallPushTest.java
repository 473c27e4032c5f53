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

import java.util.List;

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
 * Issue 8: a data push reaches the app through its Firebase messaging service, goes through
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
        // As on a phone, the app's main process is named after its package (Robolectric leaves the name out).
        context.getApplicationInfo().processName = context.getPackageName();
        PreferenceManager.setLoggedIn(true);
        PreferenceManager.setLoggedInType("customer");
        PreferenceManager.setUserId("1001");
    }

    /** Runs the main looper until the worker that takes the push has finished. */
    private void awaitPushWork() throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            List<WorkInfo> infos = WorkManager.getInstance(context)
                    .getWorkInfosByTag(FirebaseBroadcastWorker.class.getName()).get();
            if (!infos.isEmpty() && infos.get(0).getState().isFinished()) {
                assertEquals(WorkInfo.State.SUCCEEDED, infos.get(0).getState());
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the push worker did not finish");
    }

    @Test
    public void completedCallPushShowsTheNotificationAndAsksForFeedback() throws Exception {
        Bundle push = new Bundle();
        push.putString("type", "Completed");
        push.putString("call_id", "77");
        push.putString("title", "Call completed");
        push.putString("body", "How was your call with Ravi?");

        // The app has no screen in front: its process runs in the background.
        TestUsers.appProcess(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);

        AppFirebaseMessagingService service = Robolectric.setupService(AppFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(push));
        awaitPushWork();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification("", 1009);
        assertNotNull("no call-completed notification", shown);
        assertEquals("Call completed", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("How was your call with Ravi?", shown.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(PreferenceManager.isShowCallFeedback());
        assertEquals("77", PreferenceManager.getCall_id());
    }
}
