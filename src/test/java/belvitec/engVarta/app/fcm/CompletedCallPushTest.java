package belvitec.engVarta.app.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import belvitec.engVarta.app.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import belvitec.engVarta.app.Helper.PreferenceManager;

/**
 * Issue 8: a data push reaches the app through its Firebase messaging service, goes through
 * FirebaseBroadcastWorker to PushnotificationHelper, and a "Completed" call message becomes the
 * call-completed notification and the pending call feedback.
 */
@RunWith(AppTestRunner.class)
public class CompletedCallPushTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The merged manifest's start-up provider initialises WorkManager on a device; here it
        // runs its work at once, on an in-memory database that may be used from the main thread
        // (Robolectric leaves the application's process name unset: it is named here).
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, new Configuration.Builder().setExecutor(Runnable::run)
                .setDefaultProcessName(context.getPackageName()).build(), new WorkManagerTaskExecutor(Runnable::run), true));
        PreferenceManager.setLoggedIn(true);
        PreferenceManager.setLoggedInType("customer");
        PreferenceManager.setUserId("1001");
    }

    @Test
    public void completedCallPushShowsTheNotificationAndAsksForFeedback() {
        Bundle push = new Bundle();
        push.putString("type", "Completed");
        push.putString("call_id", "77");
        push.putString("title", "Call completed");
        push.putString("body", "How was your call with Ravi?");

        AppFirebaseMessagingService service = Robolectric.setupService(AppFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(push));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification("", 1009);
        assertNotNull("no call-completed notification", shown);
        assertEquals("Call completed", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("How was your call with Ravi?", shown.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(PreferenceManager.isShowCallFeedback());
        assertEquals("77", PreferenceManager.getCall_id());
    }
}
