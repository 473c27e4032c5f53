/*
 * Tests the callback push flow between the stub backend and the app. learnerFindsEveryExpertBusy
 * makes a learner with trial minutes hit a busy audio call, and the backend then queues pushes for
 * that learner and for experts. Tests read those pushes with pushesTo and hand them to the app
 * through CompletedCallPushTest.deliver. TestUsers.appProcess sets whether the app counts as in
 * front or cached, which decides between a dialog and a notification. Order matters: log in, open
 * the home, change the process importance, then deliver.
 */
package belvitec.engVarta.app.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import backend.StubBackend;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import belvitec.engVarta.app.Activities.CallWaiting;
import belvitec.engVarta.app.Activities.Dashboard;
import belvitec.engVarta.app.Activities.HistoryWallet;
import belvitec.engVarta.app.Activities.MainLooper;
import belvitec.engVarta.app.Activities.TeacherDashboard;
import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.TestUsers;
import belvitec.engVarta.app.fcm.CompletedCallPushTest;

/** The "callback created" push of a call no expert could take, with the learner's home open, starts the waiting-callback service and tells the learner. */
@RunWith(AppTestRunner.class)
public class CallbackServiceTest {

    /**
     * Runs once before every test of the class, and the shared backend keeps the hours set here.
     */
    @BeforeClass
    public static void startBackend() {
        // Calls open all day, whatever the test machine's clock says.
        TestBackend.get().setCallingHours("00:00:00", "23:59:59");
    }

    /** A learner with trial minutes, on a phone that lets the app record, taps Audio call while no expert is free; returns the e-mail. */
    private static String learnerFindsEveryExpertBusy(String first) throws Exception {
        String learner = TestUsers.learner(first);
        JSONObject session = TestUsers.session(learner);
        // Claiming the free trial gives the learner minutes, so the audio call reaches the check
        // for a free expert instead of stopping at a missing plan.
        TestUsers.post("claim_free_trial", "auth_token", session.getString("auth_token"));
        TestUsers.signIn(session);
        // Without these permissions the audio button would ask for them instead of placing the
        // call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        TestUsers.appProcess(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.lay_audio_btn).performClick();
        // The busy answer arrives over the network, so the test waits until a toast appears.
        MainLooper.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("All our experts are busy right now. An expert will call you back within 30 minutes.", ShadowToast.getTextOfLatestToast());
        return learner;
    }

    @Test
    public void callbackPushStartsTheWaitingServiceWhichCountsTheMinutesDown() throws Exception {
        String learner = learnerFindsEveryExpertBusy("Callback");

        // The server's push, as the phone hands it to the app.
        List<Map<String, String>> pushes = TestBackend.get().pushesTo(TestBackend.get().userIdOf(learner));
        // The busy call must have produced exactly one push for the learner, the callback-created
        // push.
        assertEquals(1, pushes.size());
        CompletedCallPushTest.deliver(pushes.get(0));
        // Moves Robolectric's clock 20 ms on so that delayed work posted by the push handler
        // becomes due before idle runs it.
        SystemClock.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog info = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog for the push", info);
        assertEquals(pushes.get(0).get("body"), ((TextView) info.findViewById(R.id.ev_dialog_messege)).getText().toString());
        // The push must start CallbackService as well as showing its dialog.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("the callback service was not started", start);
        assertEquals(CallbackService.class.getName(), start.getComponent().getClassName());

        // The service is built from the very intent the app started, and startCommand(0, 1) passes
        // no flags and start id 1.
        CallbackService service = Robolectric.buildService(CallbackService.class, start).create().startCommand(0, 1).get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertNotNull("the service is not in the foreground", shown);
        assertEquals(GlobalConstants.callbackServiceTitle, shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Stay connected and keep the app open to receive your call.", shown.extras.getString(Notification.EXTRA_TEXT));
        shadowOf(Looper.getMainLooper()).idle(); // the countdown's first tick: the whole wait the server gave is left
        Notification countdown = shadowOf(service.getSystemService(NotificationManager.class)).getNotification(1);
        // The countdown's first text carries the full wait in minutes that the push's
        // call_back_in_mins gave.
        assertEquals("Trying to assign an expert in the next " + pushes.get(0).get("call_back_in_mins") + " min.", countdown.extras.getString(Notification.EXTRA_TEXT));
    }

    /** The queued callback's push tells an expert, whose home then shows how many learners wait. */
    @Test
    public void queuedCallbackIsToldToTheExpertWhoseHomeCountsTheWaitingLearners() throws Exception {
        String expert = TestUsers.expert("Told");
        String learner = learnerFindsEveryExpertBusy("Kavya");

        // The expert's phone: the home was opened, then the app went to the background.
        TestUsers.logIn(expert);
        ActivityController<TeacherDashboard> home = Robolectric.buildActivity(TeacherDashboard.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        TextView count = home.get().findViewById(R.id.tv_callback_audio_count);
        // The home is kept but stopped and the process marked cached, so the push below counts as
        // arriving in the background.
        home.pause().stop();
        TestUsers.appProcess(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);

        Map<String, String> told = null;
        // No break, so the last new_callback_request push wins if there are several.
        for (Map<String, String> push : TestBackend.get().pushesTo(TestBackend.get().userIdOf(expert)))
            if ("new_callback_request".equals(push.get("type"))) told = push;
        assertNotNull("the expert was not told of the callback", told);
        assertEquals(TestBackend.get().userIdOf(learner), told.get("customer_id"));
        // logIn(expert) put the expert's token in the preferences, so this asks for the count as
        // the expert sees it. It must match the push's total_count.
        String waiting = TestUsers.post("GetCallBackCount", "auth_token", PreferenceManager.getAuthToken()).getString("count");
        assertEquals(waiting, told.get("total_count"));
        CompletedCallPushTest.deliver(told);

        // In the background the push shows as a notification with tag "" and id 1, using the
        // push's title and body.
        Notification shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification("", 1);
        assertNotNull("no notification for the callback request", shown);
        assertEquals(told.get("title"), shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(told.get("body"), shown.extras.getString(Notification.EXTRA_TEXT));
        home.start().resume();
        // The stored count shows on the home once it comes back to the front.
        assertEquals(waiting, count.getText().toString());

        // With the home in front the same push asks the expert in its words; View opens the waiting learners.
        TestUsers.appProcess(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        // Reset so getLatestDialog cannot return an older dialog when the foreground push shows
        // nothing.
        ShadowDialog.reset();
        CompletedCallPushTest.deliver(told);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue("no callback request dialog", ask != null && ask.isShowing());
        assertEquals(told.get("title"), ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(told.get("body"), ((TextView) ask.findViewById(R.id.tv_body)).getText().toString());
        // The dialog's right button must lead to CallWaiting.
        ask.findViewById(R.id.btn_right).performClick();
        assertEquals(CallWaiting.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A call the expert let ring out is told by the server's push, on the home in front in its words;
     * after two more told while the app was in the background, the next one leads to the missed calls.
     */
    @Test
    public void missedCallPushesShowOnTheExpertsHome() throws Exception {
        StubBackend backend = TestBackend.get();
        String expert = TestUsers.expert("Missed"), expertId = backend.userIdOf(expert);
        String learnerId = backend.userIdOf(TestUsers.learner("Ravi"));
        TestUsers.logIn(expert);
        TestUsers.appProcess(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        ActivityController<TeacherDashboard> home = Robolectric.buildActivity(TeacherDashboard.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        backend.missedCall(learnerId, expertId); // the learner's call rang out unanswered
        List<Map<String, String>> told = backend.pushesTo(expertId);
        // A single unanswered call produces exactly one push for the expert.
        assertEquals(1, told.size());
        CompletedCallPushTest.deliver(told.get(0));
        // Runs 11 frames so that the receiver's delayed display has happened before the dialog is
        // read.
        MainLooper.frames(11); // the receiver shows it a second later
        Dialog missed = ShadowDialog.getLatestDialog();
        assertTrue("no missed-call dialog", missed != null && missed.isShowing());
        assertEquals(told.get(0).get("title"), ((TextView) missed.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(told.get(0).get("body"), ((TextView) missed.findViewById(R.id.tv_body)).getText().toString());
        missed.findViewById(R.id.btn_middle).performClick();

        home.pause().stop();
        TestUsers.appProcess(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        // Two more missed calls while the app is cached are delivered without any dialog.
        for (int i = 0; i < 2; i++) {
            backend.missedCall(learnerId, expertId);
            CompletedCallPushTest.deliver(backend.pushesTo(expertId).get(0));
        }
        home.start().resume();
        TestUsers.appProcess(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        backend.missedCall(learnerId, expertId);
        // The push at index 0 is taken as the one for the newest missed call.
        Map<String, String> again = backend.pushesTo(expertId).get(0);
        CompletedCallPushTest.deliver(again);
        MainLooper.frames(11);
        Dialog count = ShadowDialog.getLatestDialog();
        // The new dialog must be a different one from the first, not the earlier dialog showing
        // again.
        assertTrue("no missed-calls dialog", count != missed && count.isShowing());
        assertEquals(again.get("body"), ((TextView) count.findViewById(R.id.tv_body)).getText().toString());
        count.findViewById(R.id.btn_middle).performClick();
        // This time the middle button must lead to HistoryWallet.
        assertEquals(HistoryWallet.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
