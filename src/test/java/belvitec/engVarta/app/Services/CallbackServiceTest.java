package belvitec.engVarta.app.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import belvitec.engVarta.app.Activities.Dashboard;
import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.TestUsers;

/** J40: a "callback created" push, with the learner's home open, starts the waiting-callback service and tells the learner. */
@RunWith(AppTestRunner.class)
public class CallbackServiceTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.get();
    }

    @Test
    public void callbackPushStartsTheWaitingService() throws Exception {
        TestUsers.logIn(TestUsers.learner("Callback")); // a real session: the Dashboard's refresh logs a session the server does not know out
        Robolectric.buildActivity(Dashboard.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // What FirebaseBroadcastWorker hands over for the push.
        Map<String, String> push = new HashMap<>();
        push.put("type", "callback-created");
        push.put("title", "Callback requested");
        push.put("body", "An expert will call you back soon.");
        AppController.getInstance().getPushnotificationHelper().handleDataMessage(push);
        SystemClock.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog info = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog for the push", info);
        assertEquals("An expert will call you back soon.", ((TextView) info.findViewById(R.id.ev_dialog_messege)).getText().toString());
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("the callback service was not started", start);
        assertEquals(CallbackService.class.getName(), start.getComponent().getClassName());

        CallbackService service = Robolectric.buildService(CallbackService.class, start).create().startCommand(0, 1).get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertNotNull("the service is not in the foreground", shown);
        assertEquals(GlobalConstants.callbackServiceTitle, shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Stay connected and keep the app open to receive your call.", shown.extras.getString(Notification.EXTRA_TEXT));
    }
}
