package belvitec.engVarta.app.call;

import static belvitec.engVarta.app.TestUsers.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.StubBackend;
import belvitec.engVarta.app.Activities.Dashboard;
import belvitec.engVarta.app.Activities.MainLooper;
import belvitec.engVarta.app.Activities.MySessions;
import belvitec.engVarta.app.Activities.ReconnectActivity;
import belvitec.engVarta.app.Activities.Splash;
import belvitec.engVarta.app.Activities.TeacherDashboard;
import belvitec.engVarta.app.Activities.TelecomCallScreen;
import belvitec.engVarta.app.AppStart;
import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.CallViewModel;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.Services.IncomingCall;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.TestUsers;
import belvitec.engVarta.app.fcm.CompletedCallPushTest;
import belvitec.engVarta.app.fcm.PushnotificationHelper;
import belvitec.engVarta.app.pojo.CallModel;
import live.hms.video.audio.HMSAudioManager.AudioDevice;
import live.hms.video.sdk.HMSSDK;

/**
 * Live calls from the app's start: a learner places a call from the dashboard and an expert takes
 * one from a push, both against the stub backend, with the video SDK's stand-in playing the other
 * phone in the room.
 */
@RunWith(AppTestRunner.class)
public class CallFlowTest {
    private static StubBackend backend;

    private Application app;
    /** The test's online expert, who goes offline after it: the backend puts a call through to the first free one. */
    private JSONObject expertOnline;

    @BeforeClass
    public static void startBackend() {
        backend = TestBackend.get();
        // Calls open all day, whatever the test machine's clock says.
        backend.setCallingHours("00:00:00", "23:59:59");
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        // The app is on screen: the phone reports its process in the foreground.
        TestUsers.appProcess(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
    }

    @After
    public void endAnyCall() throws Exception {
        if (CallViewModel.getSharedInstance(app).hasRunningCall()) {
            CallViewModel.getSharedInstance(app).finishRunningCall();
            idle(2);
        }
        if (expertOnline != null) post("changeAvailability", "auth_token", token(expertOnline), "available", "0");
    }

    // ---------------------------------------------------------------- the jobs

    @Test
    public void callFromDashboardReachesCallScreenAndExpertJoins() throws Exception {
        JSONObject expert = onlineExpert();
        CallScreenCustomer screen = placeCallFromDashboard();

        Calvofen.getHmsSdkInstance().remotePeerJoined(expertName(expert), expertId(expert));
        waitFor(() -> CallViewModel.getSharedInstance(screen).getRunningCallState() == CallModel.Call_State.Conference_Call_InProgress);

        assertEquals(CallModel.Call_TYPE.Outgoing_Call, CallViewModel.getSharedInstance(screen).getCallType());
        assertEquals("in-progress", callStatusOnServer());
    }

    /** The learner's Video call is placed as a video call: the call's notification says so. */
    @Test
    public void aVideoCallFromTheDashboardIsTitledAsOne() throws Exception {
        onlineExpert();
        placeCallFromDashboard(learnerWithMinutes(), R.id.lay_video_btn);
        Intent[] calling = new Intent[1];
        waitFor(() -> {
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; )
                if ("outgoing_call".equals(started.getStringExtra("action"))) calling[0] = started;
            return calling[0] != null;
        });
        IncomingCall service = Robolectric.buildService(IncomingCall.class, calling[0]).create().startCommand(0, 1).get();
        assertEquals("Outgoing Video call", shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void practiceCallFromDashboardReachesThePartnersRoom() throws Exception {
        String asha = TestUsers.learner("Asha"), ravi = TestUsers.learner("Ravi");
        JSONObject learner = TestUsers.session(asha), partner = TestUsers.session(ravi);
        // Asha's e-mail is verified (the practice button asks for it); the two are paired and agree on midnight,
        // a time of day that has always begun.
        post("send_email_verification_link", "auth_token", token(learner));
        post("verify_email_token", "token", backend.lastSentCode(asha));
        post("find_a_study_partner", "auth_token", token(learner));
        post("find_a_study_partner", "auth_token", token(partner));
        JSONObject midnight = post("timeBotEntry", "auth_token", token(partner), "to", learnerId(learner), "time", "00:00:00", "chat", "Midnight?");
        post("acceptTime", "auth_token", token(learner), "time_id", midnight.getJSONObject("data").getString("id"));
        TestUsers.logIn(asha);

        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        idle(2);
        dashboard.findViewById(R.id.ll_peer_call).performClick();
        MySessions sessions = Robolectric.buildActivity(MySessions.class, waitForStartedActivity(MySessions.class)).setup().get();
        View callPartner = sessions.findViewById(R.id.ll_practice_call);
        waitFor(callPartner::isShown);
        callPartner.performClick();
        idle(1);
        // The confirmation asks in its own words, which read on the dialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        TextView asked = confirm.findViewById(R.id.tv_body);
        assertEquals("Call your study partner now?", asked.getText().toString());
        AppStart.readsAsDrawn(asked);
        confirm.findViewById(R.id.btn_right).performClick(); // "Call now"

        CallScreenCustomer screen = Robolectric.buildActivity(CallScreenCustomer.class, waitForStartedActivity(CallScreenCustomer.class)).setup().get();
        idle(2);
        // Ravi's phone rings for the practice call's room; his joining it connects the two.
        String room = Calvofen.getHmsSdkInstance().getRoom().getSessionId();
        assertEquals(room, backend.incomingCallPush(learnerId(partner)).get("ConfId"));
        Calvofen.getHmsSdkInstance().remotePeerJoined("Ravi", learnerId(partner));
        waitFor(() -> CallViewModel.getSharedInstance(screen).getRunningCallState() == CallModel.Call_State.Conference_Call_InProgress);
        // Asha ends the call from its screen's End, which stays in sight below the practice call's blocks.
        Rect inSight = new Rect();
        assertTrue(screen.btnCallEnd.getGlobalVisibleRect(inSight) && inSight.height() == screen.btnCallEnd.getHeight());
        idle(31); // a practice call can be hung up after its first 30 seconds
        screen.btnCallEnd.performClick();
        waitFor(() -> !CallViewModel.getSharedInstance(screen).hasRunningCall());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as a phone does, for where Mute lands
    public void incomingPushOpensReceiverScreenAndAnsweringJoinsTheCall() throws Exception {
        JSONObject expert = onlineExpert();
        JSONObject learner = learnerWithMinutes();
        // The learner's phone places the call: keys, its join of the room, and the call on the server.
        JSONObject keys = post("getCalvofenToken", "auth_token", token(learner), "notify", "1", "call_mode", "audio",
                "expert_id", expertId(expert), "hms", "1");
        String room = keys.getString("room_id");
        String session = HMSSDK.peerInRoom(room, "Learner", learnerId(learner));
        JSONObject dial = post("callExpert", "auth_token", token(learner), "CallSid", session, "room_id", room,
                "call_mode", "audio", "expert_id", expertId(expert));
        assertFalse(dial.toString(), dial.getBoolean("error"));

        TestUsers.signIn(expert);
        Map<String, String> push = backend.incomingCallPush(expertId(expert));
        assertNotNull(push);
        new PushnotificationHelper().handleDataMessage(push);

        Intent ringing = waitForStartedActivity(CallScreenReceiver.class);
        CallScreenReceiver screen = Robolectric.buildActivity(CallScreenReceiver.class, ringing).setup().get();
        idle(2);
        screen.startButton.performClick();
        // The system's microphone prompt is answered "allow".
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});

        waitFor(() -> CallViewModel.getSharedInstance(screen).getRunningCallState() == CallModel.Call_State.Conference_Call_InProgress);
        assertEquals(room, Calvofen.getHmsSdkInstance().getRoom().getRoomId());
        assertEquals(session, Calvofen.getHmsSdkInstance().getRoom().getSessionId());
        assertEquals(CallModel.Call_TYPE.Incomming_Call, CallViewModel.getSharedInstance(screen).getCallType());
        assertEquals("in-progress", post("getCallStatus", "auth_token", token(learner), "call_id", session).getString("call_status"));

        // Opened from the launcher during the call, the app goes back to the call's screen.
        Splash splash = Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        assertEquals(CallScreenReceiver.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // The expert mutes the microphone from the call's screen: Mute and the audio route are in sight without
        // a scroll, and the "Muted" line Mute brings up leaves it where it was.
        idle(1); // "Connected" gives way to the call's timer
        Rect inSight = new Rect(), routeInSight = new Rect(), afterMuting = new Rect();
        assertTrue(screen.muteButton.getGlobalVisibleRect(inSight) && inSight.height() == screen.muteButton.getHeight());
        assertTrue(screen.speakerButton.getGlobalVisibleRect(routeInSight) && routeInSight.height() == screen.speakerButton.getHeight());
        AppStart.readsAsDrawn(screen.muteButton, screen.speakerButton);
        screen.muteButton.performClick();
        waitFor(() -> Calvofen.getHmsSdkInstance().getLocalPeer().getAudioTrack().isMute());
        waitFor(() -> screen.findViewById(R.id.call_mute_indicator_text).isShown());
        idle(1);
        screen.muteButton.getGlobalVisibleRect(afterMuting);
        assertEquals(inSight, afterMuting);
        // Muted, and with the call on the speaker, both still read on their colours.
        screen.speakerButton.performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.audio_route_recyler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++)
            if ("Speaker".contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.rd_route_title)).getText())) list.getChildAt(i).performClick();
        waitFor(() -> screen.getString(R.string.icon_camera).contentEquals(screen.speakerButton.getText()));
        AppStart.readsAsDrawn(screen.muteButton, screen.speakerButton);
    }

    // ---------------------------------------------------------------- rules of a running call

    @Test
    public void muteSilencesTheMicrophoneAndTellsTheOtherSide() throws Exception {
        JSONObject expert = onlineExpert();
        CallScreenCustomer screen = callTakenBy(expert);
        HMSSDK sdk = Calvofen.getHmsSdkInstance();
        int sent = sdk.getSentMessages().size();
        assertTrue(readsOnItsBackground(screen.btnCallMute)); // "Mic" before the first mute

        screen.btnCallMute.performClick();
        idle(1);

        assertTrue(sdk.getLocalPeer().getAudioTrack().isMute());
        assertTrue(sdk.getSentMessages().size() > sent);
        assertTrue(readsOnItsBackground(screen.btnCallMute));

        screen.btnCallMute.performClick();
        idle(1);

        assertFalse(sdk.getLocalPeer().getAudioTrack().isMute());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theExpertsMuteAndUnmuteLookDifferentOnTheLearnersScreen() throws Exception {
        JSONObject expert = onlineExpert();
        CallScreenCustomer screen = callTakenBy(expert);
        HMSSDK sdk = Calvofen.getHmsSdkInstance();

        // The expert's phone mutes, then unmutes, and says so to the room as the app's mute does.
        sdk.remoteMessage("{\"is_call_muted\":true}");
        waitFor(() -> screen.muteSymbol.getDrawable() != null);
        Drawable mutedMark = screen.muteSymbol.getDrawable();
        int muted = markOnThePage(screen, screen.muteSymbol);
        sdk.remoteMessage("{\"is_call_muted\":false}");
        waitFor(() -> screen.muteSymbol.getDrawable() != mutedMark);
        int unmuted = markOnThePage(screen, screen.muteSymbol);

        double[] mutedLab = new double[3], unmutedLab = new double[3];
        ColorUtils.colorToLAB(muted, mutedLab);
        ColorUtils.colorToLAB(unmuted, unmutedLab);
        assertTrue("the two marks look alike", ColorUtils.distanceEuclidean(mutedLab, unmutedLab) >= 20);
    }

    @Test
    public void aPoorNetworkShowsTheWeakNetworkTextAndLowersTheBars() throws Exception {
        JSONObject expert = onlineExpert();
        CallScreenCustomer screen = callTakenBy(expert);
        HMSSDK sdk = Calvofen.getHmsSdkInstance();

        // This phone's audio: 800 ms round trips, 100 ms jitter, half the packets lost, graded at the next report.
        sdk.reportAudioStats(800.0, 100.0, 50, 50L);
        idle(6);
        assertEquals(View.VISIBLE, screen.tvWeakNetwork.getVisibility());
        assertEquals("Your network is poor", screen.tvWeakNetwork.getText().toString());

        // The expert's phone reports the same poor score: one bar of five stays lit.
        sdk.remoteMessage("{\"type\":\"QualityIndicators\",\"mos\":\"1.0\",\"timestamp\":\"1\"}");
        idle(1);
        assertEquals(1f, screen.ViewSignal1.getAlpha(), 0f);
        assertEquals(0.3f, screen.ViewSignal2.getAlpha(), 0f);
    }

    @Test
    public void expertLeavingEndsTheCall() throws Exception {
        JSONObject expert = onlineExpert();
        CallScreenCustomer screen = callTakenBy(expert);
        HMSSDK sdk = Calvofen.getHmsSdkInstance();
        String conference = sdk.getRoom().getSessionId();

        sdk.remotePeerLeft(expertId(expert));

        waitFor(() -> !CallViewModel.getSharedInstance(screen).hasRunningCall());
        assertNull(Calvofen.getHmsSdkInstance().getRoom());
        assertEquals("completed", post("getCallStatus", "auth_token", PreferenceManager.getAuthToken(), "call_id", conference).getString("call_status"));
    }

    @Test
    public void speakerIsChosenFromTheRoutesListAndTheExpertsHoldSilencesTheCall() throws Exception {
        JSONObject expert = onlineExpert();
        CallScreenCustomer screen = callTakenBy(expert);
        HMSSDK sdk = Calvofen.getHmsSdkInstance();

        screen.btnCallSpeaker.performClick();
        Dialog routes = ShadowDialog.getLatestDialog();
        assertTrue(routes.isShowing());
        RecyclerView list = routes.findViewById(R.id.audio_route_recyler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        View speakerRow = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.rd_route_title);
            if ("Speaker".contentEquals(title.getText())) speakerRow = list.getChildAt(i);
        }
        assertNotNull(speakerRow);
        speakerRow.performClick();
        waitFor(() -> screen.getString(R.string.icon_spk_on).contentEquals(screen.btnCallSpeaker.getText()));
        assertEquals(AudioDevice.SPEAKER_PHONE, sdk.getAudioOutputRouteType());
        assertFalse(routes.isShowing());

        // The expert's phone puts the call on hold, then takes it off.
        assertEquals(View.GONE, screen.llHold.getVisibility());
        sdk.remoteMessage("{\"user_put_call_on_hold\":true,\"say\":\"\"}");
        waitFor(() -> sdk.getLocalPeer().getAudioTrack().isMute());
        assertEquals(View.VISIBLE, screen.llHold.getVisibility());
        assertFalse(screen.btnCallMute.isEnabled());
        assertTrue(readsOnItsBackground(screen.btnCallMute));
        sdk.remoteMessage("{\"user_put_call_on_hold\":false}");
        waitFor(() -> !sdk.getLocalPeer().getAudioTrack().isMute());
        assertEquals(View.GONE, screen.llHold.getVisibility());
        assertTrue(screen.btnCallMute.isEnabled());
    }

    @Test
    public void hangingUpEndsTheCallWithNoOfferToCallAgain() throws Exception {
        JSONObject expert = onlineExpert();
        JSONObject learner = learnerWithMinutes();
        CallScreenCustomer screen = callTakenBy(expert, learner);
        HMSSDK sdk = Calvofen.getHmsSdkInstance();
        String conference = sdk.getRoom().getSessionId();
        idle(3);

        screen.btnCallEnd.performClick();
        waitFor(() -> !CallViewModel.getSharedInstance(screen).hasRunningCall());
        assertEquals("completed", post("getCallStatus", "auth_token", PreferenceManager.getAuthToken(), "call_id", conference).getString("call_status"));
        assertTrue(backend.pushesTo(learnerId(learner)).isEmpty());
    }

    @Test
    public void aDroppedCallBringsTheOfferToCallTheSameExpertAgain() throws Exception {
        JSONObject expert = onlineExpert();
        // A learner with a paid plan, whose minutes outlast one call.
        JSONObject learner = learnerWithMinutes();
        JSONObject order = post("create_order", "auth_token", token(learner), "plan_id", "201");
        backend.markOrderPaid(order.getString("order_id"));
        assertFalse(post("process_rechrage", "auth_token", token(learner), "order_id", order.getString("order_id")).getBoolean("error"));
        CallScreenCustomer screen = callTakenBy(expert, learner);
        HMSSDK sdk = Calvofen.getHmsSdkInstance();
        String conference = sdk.getRoom().getSessionId();
        idle(3);

        // The expert's connection drops: the room loses the expert, and the media server tells the backend.
        backend.peerDropped(conference, expertId(expert));
        sdk.remotePeerLeft(expertId(expert));
        waitFor(() -> !CallViewModel.getSharedInstance(screen).hasRunningCall());
        List<Map<String, String>> pushes = backend.pushesTo(learnerId(learner));
        assertEquals(1, pushes.size());
        new PushnotificationHelper().handleDataMessage(pushes.get(0));

        ReconnectActivity reconnect = Robolectric.buildActivity(ReconnectActivity.class, waitForStartedActivity(ReconnectActivity.class)).setup().get();
        reconnect.findViewById(R.id.btn_yes_reconnect).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();

        Intent again = waitForStartedActivity(CallScreenCustomer.class);
        assertNotNull(again);
        assertEquals(expertId(expert), PreferenceManager.getTutorId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the Feedback tile's word read on its fill as drawn
    public void aPhoneCallPutThroughToTheExpertOpensThePhoneCallScreenWhichHangsItUp() throws Exception {
        JSONObject expert = onlineExpert();
        JSONObject learner = learnerWithMinutes();
        TestUsers.signIn(expert);
        // The expert's phone is on the expert's dashboard when the learner's phone call is put through.
        Robolectric.buildActivity(TeacherDashboard.class).setup();
        idle(2);

        Map<String, String> push = backend.phoneCallConnected(learnerId(learner), expertId(expert));
        new PushnotificationHelper().handleDataMessage(push);

        TelecomCallScreen screen = Robolectric.buildActivity(TelecomCallScreen.class, waitForStartedActivity(TelecomCallScreen.class)).setup().get();
        idle(1);
        assertEquals(learner.getJSONObject("user").getJSONObject("user_detail").getString("firstname"), screen.call_user.getText().toString()); // no nickname chosen
        TextView feedback = screen.findViewById(R.id.btn_call_feedback);
        assertTrue(feedback.isEnabled() && feedback.isShown());
        AppStart.readsAsDrawn(feedback);

        screen.findViewById(R.id.btn_call_end).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "completed".equals(backend.phoneCallStatus(push.get("call_sid"))));
        // The server tells both phones that the call has ended: the expert's screen closes, and so does the learner's.
        for (Map<String, String> told : backend.pushesTo(expertId(expert))) new PushnotificationHelper().handleDataMessage(told);
        waitFor(screen::isFinishing);
        assertEquals("call_left", backend.pushesTo(learnerId(learner)).get(0).get("type"));
    }

    @Test
    public void theCallersHangUpBeforeAnAnswerStopsTheExpertsPhoneRinging() throws Exception {
        JSONObject expert = onlineExpert();
        JSONObject learner = learnerWithMinutes();
        // The learner's phone places the call, and the expert's phone rings for it.
        String room = post("getCalvofenToken", "auth_token", token(learner), "notify", "1", "call_mode", "audio",
                "expert_id", expertId(expert), "hms", "1").getString("room_id");
        String session = HMSSDK.peerInRoom(room, "Learner", learnerId(learner));
        post("callExpert", "auth_token", token(learner), "CallSid", session, "room_id", room, "call_mode", "audio", "expert_id", expertId(expert));
        TestUsers.signIn(expert);
        new PushnotificationHelper().handleDataMessage(backend.incomingCallPush(expertId(expert)));
        CallScreenReceiver screen = Robolectric.buildActivity(CallScreenReceiver.class, waitForStartedActivity(CallScreenReceiver.class)).setup().get();
        idle(2);

        // Nobody answers: the learner hangs up, and the learner's phone reports the call cut with no time talked.
        post("twillio_hook_call_cut_post", "auth_token", token(learner), "CallSid", session, "DialCallStatus", "canceled", "DialCallDuration", "0");
        assertFalse(screen.isFinishing());
        for (Map<String, String> told : backend.pushesTo(expertId(expert))) CompletedCallPushTest.deliver(told);

        waitFor(screen::isFinishing);
        assertFalse(CallViewModel.getSharedInstance(screen).hasRunningCall());
    }

    @Test
    public void aCallPushWithNoTypeWhoseAlertSaysIncomingCallRingsTheExpert() throws Exception {
        JSONObject expert = onlineExpert();
        JSONObject learner = learnerWithMinutes();
        String room = post("getCalvofenToken", "auth_token", token(learner), "notify", "1", "call_mode", "audio",
                "expert_id", expertId(expert), "hms", "1").getString("room_id");
        String session = HMSSDK.peerInRoom(room, "Learner", learnerId(learner));
        post("callExpert", "auth_token", token(learner), "CallSid", session, "room_id", room, "call_mode", "audio", "expert_id", expertId(expert));
        TestUsers.signIn(expert);
        // The same call push, as sent without a type: its alert says what it is.
        Map<String, String> push = new java.util.HashMap<>(backend.incomingCallPush(expertId(expert)));
        push.remove("type");
        push.put("alert", "Incoming call from " + push.get("DisplayName"));
        new PushnotificationHelper().handleDataMessage(push);

        assertNotNull(waitForStartedActivity(CallScreenReceiver.class));
    }

    @Test
    public void theExpertDecliningEndsTheLearnersCall() throws Exception {
        JSONObject expert = onlineExpert();
        JSONObject learner = learnerWithMinutes();
        CallScreenCustomer screen = placeCallFromDashboard(learner);

        // The expert's phone rings for the call, and the expert declines it.
        String expertId = expertId(expert);
        waitFor(() -> backend.incomingCallPush(expertId) != null);
        String dialed = backend.incomingCallPush(expertId).get("ConfId") + "_" + expertId;
        post("call_status", "auth_token", token(expert), "dial_call_sid", dialed, "type", "call_arrived");
        post("call_status", "auth_token", token(expert), "dial_call_sid", dialed, "type", "call_rejected");
        for (Map<String, String> told : backend.pushesTo(learnerId(learner))) CompletedCallPushTest.deliver(told);

        // The learner's screen stops ringing and ends the call at once, not when its 45 seconds of ringing run out
        // (the fake clock stands still while it waits).
        MainLooper.waitFor(() -> !CallViewModel.getSharedInstance(screen).hasRunningCall());
        assertTrue(screen.isFinishing());
    }

    // ---------------------------------------------------------------- the way there

    /** Signs a learner with trial minutes in on this phone, opens the dashboard and taps the audio call button. */
    private CallScreenCustomer placeCallFromDashboard() throws Exception {
        return placeCallFromDashboard(learnerWithMinutes());
    }

    /** A trial learner's call from the dashboard, which the expert's phone has joined: the call is under way. */
    private CallScreenCustomer callTakenBy(JSONObject expert) throws Exception {
        return callTakenBy(expert, learnerWithMinutes());
    }

    private CallScreenCustomer callTakenBy(JSONObject expert, JSONObject learner) throws Exception {
        CallScreenCustomer screen = placeCallFromDashboard(learner);
        Calvofen.getHmsSdkInstance().remotePeerJoined(expertName(expert), expertId(expert));
        waitFor(() -> CallViewModel.getSharedInstance(screen).getRunningCallState() == CallModel.Call_State.Conference_Call_InProgress);
        return screen;
    }

    private CallScreenCustomer placeCallFromDashboard(JSONObject learner) throws Exception {
        return placeCallFromDashboard(learner, R.id.lay_audio_btn);
    }

    /** Signs the learner in on this phone, opens the dashboard and taps the call button; the call's screen. */
    private CallScreenCustomer placeCallFromDashboard(JSONObject learner, int callButton) throws Exception {
        TestUsers.signIn(learner);
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        idle(2);
        dashboard.findViewById(callButton).performClick();
        Intent intent = waitForStartedActivity(CallScreenCustomer.class);
        CallScreenCustomer screen = Robolectric.buildActivity(CallScreenCustomer.class, intent).setup().get();
        idle(2);
        return screen;
    }

    /** A trial learner's call to the expert, rung on the expert's phone by its push and answered there: the call is under way. */
    private String callStatusOnServer() throws Exception {
        String conference = Calvofen.getHmsSdkInstance().getRoom().getSessionId();
        return post("getCallStatus", "auth_token", PreferenceManager.getAuthToken(), "call_id", conference).getString("call_status");
    }

    private JSONObject learnerWithMinutes() throws Exception {
        JSONObject session = TestUsers.session(TestUsers.learner("Learner"));
        JSONObject trial = post("claim_free_trial", "auth_token", token(session));
        assertFalse(trial.toString(), trial.getBoolean("error"));
        return session;
    }

    private JSONObject onlineExpert() throws Exception {
        JSONObject session = TestUsers.session(TestUsers.expert("Expert"));
        JSONObject online = post("changeAvailability", "auth_token", token(session), "available", "1");
        assertFalse(online.toString(), online.getBoolean("error"));
        expertOnline = session;
        return session;
    }

    private static String token(JSONObject session) throws Exception {
        return session.getString("auth_token");
    }

    private static String learnerId(JSONObject session) throws Exception {
        return session.getJSONObject("user").getJSONObject("user_detail").getString("user_id");
    }

    private static String expertId(JSONObject session) throws Exception {
        return session.getJSONObject("user").getJSONObject("expert_detail").getString("tutor_id");
    }

    private static String expertName(JSONObject session) throws Exception {
        return session.getJSONObject("user").getJSONObject("expert_detail").getString("first_name");
    }

    /** Whether a button's word stands out from the colour painted behind it as plain text must (4.5:1). */
    public static boolean readsOnItsBackground(TextView button) {
        int behind = ((GradientDrawable) button.getBackground()).getColor().getDefaultColor();
        return ColorUtils.calculateContrast(button.getCurrentTextColor(), behind) >= 4.5;
    }

    /** The colour of a mark's middle as the screen draws it, checked to stand out (3:1) from the page beside it. */
    private static int markOnThePage(Activity screen, View mark) {
        Bitmap window = AppStart.drawn(screen.getWindow().getDecorView());
        int[] at = new int[2];
        mark.getLocationInWindow(at);
        int middle = window.getPixel(at[0] + mark.getWidth() / 2, at[1] + mark.getHeight() / 2);
        int page = window.getPixel(at[0] - 2, at[1] + mark.getHeight() / 2);
        assertTrue("the mark does not show on the page", ColorUtils.calculateContrast(middle, page) >= 3);
        return middle;
    }

    /** Runs the main looper, letting the fake clock move on, for about the given seconds of it. */
    private static void idle(int seconds) {
        MainLooper.frames(seconds * 10);
    }

    /** Runs the main looper until the condition holds; network answers arrive on other threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private Intent waitForStartedActivity(Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
