/*
 * Exercises the expert's side of callbacks and follow-ups against the test backend. Helpers create
 * learners on a free trial with a pending callback, or a mentor matched with a learner on a paid
 * plan, then log in the expert and open TeacherDashboard. From the dashboard, the callback row
 * opens CallWaiting and the caller-list row opens CallerList; lowPriorityRow and followUps wait
 * for each list's answer before any row is read. Reserved callbacks are followed on to
 * ClaimedCallBackScreen and FloatingViewService. Because the queue is shared between tests, each
 * test finds its learner by callback id rather than by position, and several tests check text
 * contrast against the colours drawn behind it.
 */
package belvitec.engVarta.app.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import belvitec.engVarta.app.AppStart;
import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.Services.FloatingViewService;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.TestUsers;
import belvitec.engVarta.app.fcm.CompletedCallPushTest;

/** The expert's callback queue, opened from TeacherDashboard; a reserved callback and its floating reminder. */
@RunWith(AppTestRunner.class)
public class CallWaitingTest {
    private Application app;

    @Before
    public void setUp() {
        // Preferences are bound to the test application before any helper reads or writes them.
        app = RuntimeEnvironment.getApplication();
        PreferenceManager.init(app);
        // Audio and phone-state permissions are granted up front for every test.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
    }

    /** A learner on a free trial whose call found every expert busy, and a signed-in expert; returns the callback id. */
    private String waitingLearnerAndExpert(String first) throws Exception {
        // The callback is promised within 30 minutes, which is why the fresh row later reads "30
        // min left to Callback".
        String callbackId = waitingLearner(TestUsers.learner(first), 30);
        TestUsers.logIn(TestUsers.expert("Queue"));
        // Availability starts off, so taking a learner first asks the expert to go available, as
        // the first test expects.
        PreferenceManager.setAvailability(false);
        return callbackId;
    }

    /** A learner on a free trial whose call found every expert busy, promised a call back within the minutes given. */
    private static String waitingLearner(String learner, int withinMinutes) throws Exception {
        // The trial claim must come back without an error, so a failed setup stops here rather
        // than in a later step.
        assertFalse(TestUsers.post("claim_free_trial", "auth_token", TestUsers.token(learner)).getBoolean("error"));
        // The callback is requested directly on the backend for the learner's user id, and its id
        // is returned for finding the row.
        return TestBackend.get().requestCallback(TestBackend.get().userIdOf(learner), "audio", withinMinutes);
    }

    private static TeacherDashboard dashboard() {
        TeacherDashboard dashboard = Robolectric.buildActivity(TeacherDashboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard;
    }

    private static CallWaiting openQueue(TeacherDashboard dashboard) {
        dashboard.findViewById(R.id.ll_callback).performClick();
        return MainLooper.open(dashboard, CallWaiting.class);
    }

    /** The waiting learner's row in the queue's low-priority list, once the list's answer shows it. */
    private static View lowPriorityRow(CallWaiting queue, String callbackId) {
        RecyclerView low = queue.findViewById(R.id.recyclerView_low);
        // The low-priority section becomes visible once the queue's answer is shown, so rows are
        // read only after it.
        MainLooper.waitFor(() -> queue.findViewById(R.id.ll_low_priority_callback).getVisibility() == View.VISIBLE);
        View row = null;
        // Each item is bound into a fresh view holder instead of being read from laid-out
        // children, so rows off screen are found too.
        for (int i = 0; i < low.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = low.getAdapter().createViewHolder(low, low.getAdapter().getItemViewType(i));
            low.getAdapter().bindViewHolder(holder, i);
            // A row is matched by a caller name that starts with "#" and the callback id. If
            // several match, the last one is kept.
            if (((TextView) holder.itemView.findViewById(R.id.tv_caller_name)).getText().toString().startsWith("#" + callbackId))
                row = holder.itemView;
        }
        assertNotNull("the waiting learner is not in the low-priority list", row);
        return row;
    }

    private static String body(Dialog d) {
        return ((TextView) d.findViewById(R.id.tv_body)).getText().toString();
    }

    @Test
    public void takingAWaitingLearnerAsksToGoAvailableThenToCall() throws Exception {
        String callbackId = waitingLearnerAndExpert("Meera");
        TeacherDashboard dashboard = dashboard();
        CallWaiting queue = openQueue(dashboard);
        View row = lowPriorityRow(queue, callbackId);

        // Not available yet: the expert is first asked to go available.
        row.findViewById(R.id.rl_take_it).performClick();
        // The dialog body doubles as the failure message, so a wrong prompt is shown as it was.
        assertTrue(body(ShadowDialog.getLatestDialog()), body(ShadowDialog.getLatestDialog()).startsWith("Do you want to be available"));

        PreferenceManager.setAvailability(true);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // a second tap is taken a second later
        row.findViewById(R.id.rl_take_it).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.confirm_call_learner), body(confirm));
        // The right-hand button of the confirmation reads "Call".
        assertEquals("Call", ((TextView) confirm.findViewById(R.id.btn_right)).getText().toString());
    }

    /** After a callback push naming one learner, the confirmation of a call to another says its own words. */
    @Test
    public void callingAnotherLearnerBackIsAskedInTheConfirmationsOwnWords() throws Exception {
        String expert = TestUsers.expert("Queue"), mohan = TestUsers.learner("Mohan"), pallavi = TestUsers.learner("Pallavi");
        String mohansCallback = waitingLearner(mohan, 30);
        waitingLearner(pallavi, 30);
        // The expert is made available on the server by token before the app logs them in.
        assertFalse(TestUsers.post("changeAvailability", "auth_token", TestUsers.token(expert), "available", "1").getBoolean("error"));
        TestUsers.logIn(expert);
        TestUsers.appProcess(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        TeacherDashboard dashboard = dashboard();

        // The push of Pallavi's callback reaches the expert's phone as Android delivers it.
        Map<String, String> told = null;
        // Of the pushes sent to the expert, the last one naming Pallavi's user id is kept. If
        // there is none, told stays null and the next line throws.
        for (Map<String, String> p : TestBackend.get().pushesTo(TestBackend.get().userIdOf(expert)))
            if (TestBackend.get().userIdOf(pallavi).equals(p.get("customer_id"))) told = p;
        assertTrue(told.get("body"), told.get("body").startsWith("Pallavi"));
        CompletedCallPushTest.deliver(told);
        // Delivering the push stores its body as the callback notification body.
        assertEquals(told.get("body"), PreferenceManager.getNotificationBodyCallback());

        // The row taken is Mohan's, not the learner the push named, yet the confirmation must
        // still use the fixed string and the app name as its title.
        View row = lowPriorityRow(openQueue(dashboard), mohansCallback);
        row.findViewById(R.id.rl_take_it).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.confirm_call_learner), body(confirm));
        assertEquals(app.getString(R.string.app_name), ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void freshCallbackShowsItsMinutesLeftAndItsTimeInIndiaTime() throws Exception {
        String callbackId = waitingLearnerAndExpert("Asha");
        View row = lowPriorityRow(openQueue(dashboard()), callbackId);
        String created = ((TextView) row.findViewById(R.id.tv_time)).getText().toString();
        // The created time is parsed as India time. A row reading 10:00:00 when it is 10:00:20 in
        // Kolkata gives an age of 20000 ms, inside the one-minute bound.
        SimpleDateFormat india = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        india.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
        long age = System.currentTimeMillis() - india.parse(created).getTime();
        assertTrue(created, age >= 0 && age < 60000);
        assertEquals("30 min left to Callback", ((TextView) row.findViewById(R.id.tv_remaining)).getText().toString());
        // the learner's session length is said for what it is, beside its number
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        row.layout(0, 0, 1080, row.getMeasuredHeight());
        // The label is taken as the first child of the parent that holds the minutes value.
        TextView minutes = row.findViewById(R.id.tv_session_duration), label = (TextView) ((ViewGroup) minutes.getParent()).getChildAt(0);
        assertEquals("Session minutes:", label.getText().toString());
        // The label must have a width and end at or before the value begins, so the two sit side
        // by side without overlapping.
        assertTrue(minutes.getVisibility() == View.VISIBLE && label.getWidth() > 0 && label.getRight() <= minutes.getLeft());
    }

    @Test
    public void emptyQueueSaysSo() throws Exception {
        TestUsers.logIn(TestUsers.expert("Idle"));
        // Another test's waiting learner may be in the shared queue: this expert declines them all first.
        JSONObject list = TestUsers.post("GetCallBackList", "auth_token", PreferenceManager.getAuthToken());
        // Every pending entry is declined with cant_take_callback by its id, so the queue this
        // expert sees is empty.
        for (int i = 0; i < list.getJSONArray("data").length(); i++)
            TestUsers.post("cant_take_callback", "auth_token", PreferenceManager.getAuthToken(),
                    "callback_id", list.getJSONArray("data").getJSONObject(i).getString("id"));
        CallWaiting queue = openQueue(dashboard());
        TextView empty = queue.findViewById(R.id.tv_empty);
        MainLooper.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No pending callback request.", empty.getText().toString());
        // Loading the empty queue also stores a callback count of "0".
        assertEquals("0", PreferenceManager.getCallbackCount());
    }

    @Test
    public void followUpListOpensEmptyWithoutPracticeLearners() throws Exception {
        // A waiting learner exists, but no practice learner is matched, so the follow-up list has
        // nothing to show.
        waitingLearnerAndExpert("Nila");
        TeacherDashboard dashboard = dashboard();
        dashboard.findViewById(R.id.ll_Caller_list).performClick();
        CallerList list = MainLooper.open(dashboard, CallerList.class);
        // the layout shows the empty note from the start; the list's answer closes the "Getting Data" dialog
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("Getting Data", ((TextView) loading.findViewById(R.id.progress_title)).getText().toString());
        // The loading dialog closes once the list's answer arrives, and only then are the empty
        // note and the content checked.
        MainLooper.waitFor(() -> !loading.isShowing());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.ll_content).getVisibility());
    }

    /** A mentor open to matching, and a learner on an expert plan (practice sessions with an expert) whose phone asked for one and was matched; returns the two. */
    private static String[] matchedMentorAndLearner(String first) throws Exception {
        String mentor = TestUsers.expert("Mentor");
        // The mentor is made a mentor on the backend, then sends match_me_expert with action "1",
        // which must succeed.
        TestBackend.get().makeMentor(TestBackend.get().userIdOf(mentor));
        assertFalse(TestUsers.post("match_me_expert", "auth_token", TestUsers.token(mentor), "action", "1").getBoolean("error"));
        String learner = TestUsers.learner(first), learnerToken = TestUsers.token(learner);
        // An order for plan id 201 is created, marked paid on the backend, then processed, before
        // the learner's request for a practice expert must report found.
        String order = TestUsers.post("create_order", "auth_token", learnerToken, "plan_id", "201").getString("order_id");
        TestBackend.get().markOrderPaid(order);
        assertFalse(TestUsers.post("process_rechrage", "auth_token", learnerToken, "order_id", order).getBoolean("error"));
        assertTrue(TestUsers.post("find_a_practice_expert", "auth_token", learnerToken).getBoolean("found"));
        return new String[]{mentor, learner};
    }

    /** The rows of the mentor's follow-ups, once the list's answer shows them, laid out. */
    private static RecyclerView followUps(CallerList list) {
        MainLooper.waitFor(() -> list.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // An unspecified measure followed by a 1080x1920 layout makes the list create its visible
        // rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    /** A follow-up row's "Call now" reads on the colour its row paints behind it. */
    private static void callNowReads(View row) {
        ViewGroup call = row.findViewById(R.id.call_now);
        TextView word = (TextView) call.getChildAt(0);
        assertEquals("Call now", word.getText().toString());
        // The background must be a plain ColorDrawable for its colour to be read. 4.5:1 is the
        // WCAG minimum contrast for normal text.
        double contrast = ColorUtils.calculateContrast(word.getCurrentTextColor(), ((ColorDrawable) call.getBackground()).getColor());
        assertTrue("Call now at " + contrast + ":1", contrast >= 4.5);
    }

    @Test
    public void mentorSeesTheMatchedPracticeLearnerInTheFollowUpsAndCallsThem() throws Exception {
        String[] matched = matchedMentorAndLearner("Tara");
        String mentor = matched[0], mentorId = TestBackend.get().userIdOf(mentor), learner = matched[1], learnerToken = TestUsers.token(learner);
        // The two agree on midnight, a time of day that has always begun.
        JSONObject midnight = TestUsers.post("timeBotEntry", "auth_token", learnerToken, "to", mentorId, "time", "00:00:00", "chat", "Midnight?");
        assertFalse(TestUsers.post("acceptTime", "auth_token", TestUsers.token(mentor), "time_id",
                midnight.getJSONObject("data").getString("id")).getBoolean("error"));

        TestUsers.logIn(mentor);
        PreferenceManager.setAvailability(true);
        TeacherDashboard dashboard = dashboard();
        dashboard.findViewById(R.id.ll_Caller_list).performClick();
        View row = followUps(MainLooper.open(dashboard, CallerList.class)).getChildAt(0);
        assertEquals("Tara", ((TextView) row.findViewById(R.id.caller_name)).getText().toString());
        assertEquals("Introduction", ((TextView) row.findViewById(R.id.tv_session_type)).getText().toString());
        // The agreed "00:00:00" is shown on the row as "12:00 AM".
        assertEquals("Call Time: 12:00 AM", ((TextView) row.findViewById(R.id.caller_time)).getText().toString());
        callNowReads(row); // on the green of a call that can be made now

        row.findViewById(R.id.call_now).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick(); // "Call"
        // The mentor's phone calls the learner, whose phone rings.
        MainLooper.waitFor(() -> TestBackend.get().incomingCallPush(TestBackend.get().userIdOf(learner)) != null);
    }

    @Test
    public void removedLastFollowUpShowsTheEmptyNoteAndStaysRemoved() throws Exception {
        String mentor = matchedMentorAndLearner("Ravi")[0];
        TestUsers.logIn(mentor);
        TeacherDashboard dashboard = dashboard();
        dashboard.findViewById(R.id.ll_Caller_list).performClick();
        CallerList list = MainLooper.open(dashboard, CallerList.class);
        RecyclerView rows = followUps(list);
        assertEquals("Ravi", ((TextView) rows.getChildAt(0).findViewById(R.id.caller_name)).getText().toString());
        callNowReads(rows.getChildAt(0)); // a 10 AM call: the duller green until its time nears, the green after
        rows.getChildAt(0).findViewById(R.id.cancel_call).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_done).performClick(); // "Remove"
        MainLooper.waitFor(() -> list.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, rows.getAdapter().getItemCount());

        // Reopened, the list's answer leaves the learner out, and so does the count.
        list.finish();
        dashboard.findViewById(R.id.ll_Caller_list).performClick();
        CallerList again = MainLooper.open(dashboard, CallerList.class);
        Dialog loading = ShadowDialog.getLatestDialog();
        MainLooper.waitFor(() -> !loading.isShowing());
        assertEquals(View.GONE, again.findViewById(R.id.ll_content).getVisibility());
        // The server's practice callback count is read directly to confirm the removal stuck.
        assertEquals("0", TestUsers.post("getPracticeCallBackCount", "auth_token", PreferenceManager.getAuthToken()).getString("count"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theWaitingLearnersRowsReadOnTheirColour() throws Exception {
        // A learner whose call back the server promised within 3 minutes: an urgent row, under 5 minutes left.
        String urgentId = waitingLearner(TestUsers.learner("Ravi"), 3);
        String callbackId = waitingLearnerAndExpert("Leela");
        CallWaiting queue = openQueue(dashboard());
        lowPriorityRow(queue, callbackId); // the learner is in the list
        MainLooper.frames(1); // which lays its rows out
        // Only texts actually shown in the window are collected, so hidden or empty views are not
        // checked for contrast.
        List<TextView> words = wordsShown(queue.findViewById(R.id.recyclerView_low), new ArrayList<>());
        assertTrue(words.size() > 0);
        AppStart.readsAsDrawn(words.toArray(new TextView[0]));

        // Scrolled to, the urgent row is dark red, and all its words read on it.
        RecyclerView low = queue.findViewById(R.id.recyclerView_low);
        View urgent = null;
        // Each position is scrolled to and given a frame to lay out, and the loop stops at the
        // first row whose name starts with "#" and the urgent id.
        for (int i = 0; urgent == null && i < low.getAdapter().getItemCount(); i++) {
            low.scrollToPosition(i);
            MainLooper.frames(1);
            View row = low.getLayoutManager().findViewByPosition(i);
            if (((TextView) row.findViewById(R.id.tv_caller_name)).getText().toString().startsWith("#" + urgentId)) urgent = row;
        }
        assertNotNull("the urgent learner is not in the low-priority list", urgent);
        // The colour drawn behind the time-left text is the dark red that marks an urgent row.
        assertEquals(app.getColor(R.color.color_dark_red), AppStart.drawnBehind(urgent.findViewById(R.id.tv_remaining)));
        List<TextView> urgentWords = wordsShown(urgent, new ArrayList<>());
        assertEquals("name, time, Session minutes: and its value, time left, Take it", 6, urgentWords.size());
        AppStart.readsAsDrawn(urgentWords.toArray(new TextView[0]));
    }

    /** The texts with words that a view shows in its window, itself or within it. */
    private static List<TextView> wordsShown(View view, List<TextView> words) {
        // A TextView counts when it is shown, at least partly inside the window, and not empty.
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect()) && ((TextView) view).length() > 0) words.add((TextView) view);
        // Children are walked depth first into the same list, so the words are collected in layout
        // order.
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wordsShown(((ViewGroup) view).getChildAt(i), words);
        return words;
    }

    @Test
    public void reserveTimeRunningOutReloadsTheQueueWithoutDoublingIt() throws Exception {
        String callbackId = waitingLearnerAndExpert("Divya");
        assertFalse(TestUsers.post("ReserveCallback", "auth_token", PreferenceManager.getAuthToken(), "callback_id", callbackId,
                "wait_time", "2").getBoolean("error"));
        CallWaiting queue = openQueue(dashboard());
        lowPriorityRow(queue, callbackId);
        RecyclerView low = queue.findViewById(R.id.recyclerView_low);
        // The row count before the reload is kept, for comparison once the list's answer comes
        // again.
        int rows = low.getAdapter().getItemCount();
        TextView countdown = queue.findViewById(R.id.reserved_callback_time);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3)); // the reserve time runs out
        // the list's answer comes again, with the reservation, whose countdown starts anew
        MainLooper.waitFor(() -> !countdown.getText().toString().endsWith(" 0 sec"));
        // The reload replaces the rows rather than adding to them, so the count must be unchanged.
        assertEquals(rows, low.getAdapter().getItemCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // "Call now" read on its green as drawn
    public void reservedCallbackCanBeHiddenToAFloatingReminder() throws Exception {
        String callbackId = waitingLearnerAndExpert("Kiran");
        assertFalse(TestUsers.post("ReserveCallback", "auth_token", PreferenceManager.getAuthToken(), "callback_id", callbackId,
                "wait_time", "120").getBoolean("error"));
        TeacherDashboard dashboard = dashboard();
        CallWaiting queue = openQueue(dashboard);
        View reserved = queue.findViewById(R.id.reserve_callback_rl);
        TextView countdown = queue.findViewById(R.id.reserved_callback_time);
        // The reserved-callback box is read only after its countdown has started.
        MainLooper.waitFor(() -> countdown.getText().toString().startsWith("Respond in"));
        assertEquals(View.VISIBLE, reserved.getVisibility());
        reserved.performClick();

        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ClaimedCallBackScreen.class.getName(), next.getComponent().getClassName());
        // The reserve time travels to ClaimedCallBackScreen as the string extra "time".
        assertEquals("120", next.getStringExtra("time"));
        ClaimedCallBackScreen claimed = Robolectric.buildActivity(ClaimedCallBackScreen.class, next).setup().get();
        MainLooper.frames(1);
        // "Call now" is the third child of ll_call_now.
        TextView callNow = (TextView) ((ViewGroup) claimed.findViewById(R.id.ll_call_now)).getChildAt(2);
        assertEquals("Call now", callNow.getText().toString());
        AppStart.readsAsDrawn(callNow);
        View hide = claimed.findViewById(R.id.tv_hide);
        assertEquals(View.VISIBLE, hide.getVisibility());

        // Hiding needs the overlay permission: without it the expert is sent to grant it.
        ShadowSettings.setCanDrawOverlays(false);
        hide.performClick();
        // Without the permission, hide starts the overlay-permission settings for a result, and
        // the screen stays open.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(claimed).getNextStartedActivityForResult().intent.getAction());
        assertFalse(claimed.isFinishing());

        ShadowSettings.setCanDrawOverlays(true);
        hide.performClick();
        // With the permission, hide finishes the screen and starts FloatingViewService.
        assertTrue(claimed.isFinishing());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(FloatingViewService.class.getName(), service.getComponent().getClassName());

        // The floating reminder counts down what is left of the reserve time.
        Robolectric.buildService(FloatingViewService.class, service).create();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The remaining count is kept as a string in GlobalConstants and parsed here. One second
        // of clock from the "120" reserve must leave it above 60.
        assertTrue(belvitec.engVarta.app.SingleTons.GlobalConstants.INSTANCE.ReservedCallRemainingSeconds,
                Integer.parseInt(belvitec.engVarta.app.SingleTons.GlobalConstants.INSTANCE.ReservedCallRemainingSeconds) > 60);
    }

    @Test
    public void hideWithoutOverlayPermissionLeavesTheCountdownRunning() throws Exception {
        String callbackId = waitingLearnerAndExpert("Gopal");
        assertFalse(TestUsers.post("ReserveCallback", "auth_token", PreferenceManager.getAuthToken(), "callback_id", callbackId,
                "wait_time", "120").getBoolean("error"));
        TeacherDashboard dashboard = dashboard();
        CallWaiting queue = openQueue(dashboard);
        TextView countdown = queue.findViewById(R.id.reserved_callback_time);
        MainLooper.waitFor(() -> countdown.getText().toString().startsWith("Respond in"));
        queue.findViewById(R.id.reserve_callback_rl).performClick();
        ClaimedCallBackScreen claimed = MainLooper.open(dashboard, ClaimedCallBackScreen.class);
        TextView time = claimed.findViewById(R.id.tv_time);

        // Sent to settings for the overlay permission, the expert comes back without it: the screen stays, and so does its countdown.
        ShadowSettings.setCanDrawOverlays(false);
        claimed.findViewById(R.id.tv_hide).performClick();
        assertFalse(claimed.isFinishing());
        // The text is read before five seconds of clock pass, and the countdown must have changed
        // it by then.
        String shown = time.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertFalse(shown, shown.equals(time.getText().toString()));
    }
}
