/*
 * Runs the in-call screen for audio calls: onCreate binds the views, sets each action icon to a
 * starting state, wires every click to this activity's onClick, and then passes itself to
 * CallViewModel through resumeProcessingCall. From then on the call logic drives the screen
 * through the CallScreenCustomerInterface methods, most of which post their view changes with
 * runOnUiThread so they can be called from any thread. State is shared both ways through the
 * GlobalConstants singleton (gc) and PreferenceManager. For example, gc.callScreenCustomer points
 * at this instance from onCreate until onDestroy, and preference keys such as is_video_call,
 * low_network_title and signal_quality decide which views show and what the dialogs say. A
 * proximity listener and a screen-off wake lock blank the display while audio goes to the
 * earpiece.
 */
package belvitec.engVarta.app.call;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belvitec.engVarta.app.Activities.BaseActivity;
import belvitec.engVarta.app.CallViewModel;
import belvitec.engVarta.app.Dialogs.CurrentCallBackDialog;
import belvitec.engVarta.app.Dialogs.CurrentMBGSlotsDialog;
import belvitec.engVarta.app.Dialogs.CustomAlertDialog;
import belvitec.engVarta.app.FeatureCalls.CalvofenMethodCalls;
import belvitec.engVarta.app.FeaturesInterfaces.CallScreenCustomerInterface;
import belvitec.engVarta.app.FeaturesInterfaces.CalvofenInterface;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Constants;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.FontManager;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PlayMusic;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.NetworkRequests.NetworkRequests;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.CallModel;

@SuppressWarnings({"unused", "MismatchedQueryAndUpdateOfCollection"})
public class CallScreenCustomer extends BaseActivity implements View.OnClickListener, CallScreenCustomerInterface {

    private static final String TAG = "CallScreenCustomer";
    // Set to this activity in onCreate. It is used for colors, dialogs, toasts and as the argument
    // to CallViewModel.getSharedInstance.
    public Context context;
    // Copied from gc.isPeerCall in onCreate, and only when the screen is not in picture-in-picture
    // mode. When true, enableAllIcons shows the two-tab peer assignment panel for non-experts, and
    // onClick ignores taps on the assignment button.
    public boolean is_peercall;
    // Process-wide singleton that this screen shares with the call logic, dialogs and push
    // handlers. onCreate and onResume write several of its fields, and onDestroy clears
    // callScreenCustomer when it still points here.
    public GlobalConstants gc = GlobalConstants.INSTANCE;
    // Each audio-call action is a container layout plus a button. The enableIcon and disableIcon
    // overloads always change both members of a pair together.
    public LinearLayout llCallMute, llCallKeypad, llCallSpeaker, llCallerDetail, llAssignment, llQuestions, llNotes, llFeedback, llClaimMbg, llCallEnd;
    public Button btnCallMute, btnCallKeypad, btnCallSpeaker, btnCallerDetail, btnAssignment, btnQuestions, btnNotes, btnFeedback, btnClaimMbg, btnCallEnd;
    public CircleImageView caller_image;
    public TextView call_user, call_user_type, call_status, tvCallSkip, callTimeLabel;
    public TextView tvAssignment, tvGetNewAssignment, tvWeakNetwork, tvMbgCount;
    public TextView tvCallBackCount, tvCallBackClaimedText;
    // Five bars of the signal meter. setSignalCount sets their color and their alpha.
    public View ViewSignal1, ViewSignal2, ViewSignal3, ViewSignal4, ViewSignal5;
    public LinearLayout llGetNewAssignment, llRecording, llHold, llTopView, llMiddleView, llSignal, llPeerCallAssignment;
    public int savedAudioMode;
    public ImageView ivClaimCallback;
    ImageView muteSymbol;
    public RelativeLayout rlClaimCallBack, rlCallBackCount, rlMbgCount;
    public PlayMusic musicPlayer;
    public int wakeLockFlag = PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK;
    public boolean initialStateHangUpButtonInactive = true;
    // Video call layout items
    LinearLayout videoCallActionsBlock, videoCallVideoActionBlock, videoCallMuteActionBlock, moreActionsBlock, videoCallEndVideoActionBlock, videoCallStatusLL, videoCallRecordingStatus;
    Button videoCallMuteButton, videoCallEndButton;
    ImageButton videoCallButton;
    ImageView videoLogoImage, btn_assignment_video_call;
    TextView  videoMuteSymbol, videoMuteSymbolOwn;
    public TextView videoCallStatus;
    TextView  ownVideoPauseLabel, otherVideoPauseLabel;
    public TextView tvNetworkStateVideoCall;
    ImageButton pipButton;
    FrameLayout ownVideoPausedView, otherVideoPausedView;
    // Dialogs closed by dismissAllDialogsOnCallScreen. onStop also closes callQuestionDialog, and
    // showHangupButtonToast assigns alertOnLockScreen.
    Dialog userInfoDialog, callQuestionDialog, callNotesDialog, alertOnLockScreen;
    RelativeLayout.LayoutParams videoCallActionBlocklp;
    boolean videoActionBlockShow = true;

    // Display height in pixels recorded by CalculateScreenSize. It is 0 until that method runs.
    int SCREEN_HEIGHT = 0;
    public LinearLayout llAssignmentVideo, llNotesVideo, llQuestionsVideo, llClaimMbgVideo, llSignalVideo, llCallerDetailVideo;
    public ImageView btnAssignmentVideo, btnNotesVideo, btnQuestionsVideo, btnClaimMbgVideo, btnCallerDetailVideo;
    public TextView tvCallBackCountVideo, tvCallBackClaimedTextVideo;
    public View ViewSignal1Video, ViewSignal2Video, ViewSignal3Video, ViewSignal4Video, ViewSignal5Video;
    public ImageView ivClaimCallbackVideo;
    public RelativeLayout rlClaimCallBackVideo, rlCallBackCountVideo;
    private PowerManager powerManager;
    private SensorManager sensorManager;
    private SensorEventListener proximitySensorListener;
    // Proximity screen-off wake lock created in onCreate. Only the sensor listener acquires it,
    // and onPause and onDestroy release it if it is held, so it is not kept while the screen is
    // paused or gone.
    private PowerManager.WakeLock wakeLock;
    // Centered indicator that setMuteButtonState shows while the user's own microphone is muted.
    private TextView selfMuteIndicatorCenter;

    // Typefaces
    public Typeface iconFont;
    // Starts at 1. Only updateOtherPersonMuteState reads it, and it checks only for the value 0.
    private Integer fullScreenVideo = 1;
    private boolean otherPartnerVideoStarted = false;
    private TextView tvYourAssignment, tvPartnerAssignment;
    private TextView tvYourAssignmentText, tvPartnerAssignmentText;
    public static boolean isSpeaker = false;

    // Shows the pair but makes it inert and half transparent, so a disabled action keeps its slot
    // instead of leaving a gap. Either argument may be null, so callers can pass fields that
    // onCreate never bound, for example in picture-in-picture mode.
    public void disableIcon(LinearLayout layout, Button button) {
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
            layout.setEnabled(false);
            layout.setAlpha(0.5f);
        }
        if (button != null) {
            button.setVisibility(View.VISIBLE);
            button.setEnabled(false);
            button.setAlpha(0.5f);
        }
    }

    // Reverses disableIcon. Because it also forces VISIBLE, it undoes INVISIBLE or GONE set
    // elsewhere. For example, an icon that enableAllIcons hid for a non-expert reappears once any
    // enable call reaches it.
    public void enableIcon(LinearLayout layout, Button button) {
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
            layout.setEnabled(true);
            layout.setAlpha(1f);
        }
        if (button != null) {
            button.setVisibility(View.VISIBLE);
            button.setEnabled(true);
            button.setAlpha(1f);
        }
    }

    // ImageView overload. Only the container is dimmed. The image itself keeps its current alpha
    // and only loses its enabled state.
    public void disableIcon(LinearLayout layout, ImageView view) {
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
            layout.setEnabled(false);
            layout.setAlpha(0.5f);
        }
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.setEnabled(false);
        }
    }

    // ImageView counterpart of enableIcon. The container goes back to full opacity, and the image
    // is only re-enabled and made visible.
    public void enableIcon(LinearLayout layout, ImageView view) {
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
            layout.setEnabled(true);
            layout.setAlpha(1f);
        }
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.setEnabled(true);
        }
    }

    // ImageButton overload. As with the ImageView version, only the container's alpha drops to
    // 0.5.
    public void disableIcon(LinearLayout layout, ImageButton button) {
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
            layout.setEnabled(false);
            layout.setAlpha(0.5f);
        }
        if (button != null) {
            button.setVisibility(View.VISIBLE);
            button.setEnabled(false);
        }
    }

    // Same as the Button disableIcon, but at alpha 0.7 instead of 0.5, so the pair looks
    // unavailable without being dimmed as far.
    public void disableIconLight(LinearLayout layout, Button button) {
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
            layout.setEnabled(false);
            layout.setAlpha(0.7f);
        }
        if (button != null) {
            button.setVisibility(View.VISIBLE);
            button.setEnabled(false);
            button.setAlpha(0.7f);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");
        super.onCreate(savedInstanceState);
        // Fullscreen hides the status bar for the whole call.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_call_screen);
        // Video calls hide the whole audio-call block. GONE views are still found by findViewById,
        // so the lookups below still bind them and the audio-call methods act on hidden widgets.
        if (PreferenceManager.isBoolean("is_video_call")) {
            findViewById(R.id.audio_call_layouts).setVisibility(View.GONE);
        }
        // Loaded before the buttons are bound, because the typeface is applied to them further
        // down.
        iconFont = FontManager.getTypeface(getApplicationContext(), "fonts/fontawesome-webfont.ttf");
        context = this;
        // Publishes this activity through gc before anything below runs, so code reached during
        // onCreate (resumeProcessingCall in particular) can call back into it. It also resets the
        // per-call flags for a failed callback, retry state and forced ending.
        gc.Push_context = this;
        // Records when the call screen opened, in epoch milliseconds.
        Constants.startTime = System.currentTimeMillis();
        gc.callScreenCustomer = this;
        gc.isCallbackFailedShown = false;
        gc.RetryWithService = false;
        gc.RetryId = "";
        GlobalConstants.isCallForcefullyEnded = false;
        gc.callActivity = this;
        selfMuteIndicatorCenter = findViewById(R.id.self_mute_center_indicator);
        // Closes any call progress dialog that GlobalsFunctions still shows.
        new GlobalsFunctions(context).HideCallPDialog("2");
        if (context != null) {
            Log.d("verify- going to stop music if we are going to create a new call= ", "Here we are going to make a new call.");
            // Pauses playback in the music player and recording detail screens so it does not
            // continue under the call.
            if (gc.musicPlayActivity != null)
                gc.musicPlayActivity.pauseMusic(false);
            if (gc.myRecordingsDetail != null)
                gc.myRecordingsDetail.pauseMusic(false);
        }

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // proximitySensor is null when either the sensor service or the sensor is missing, which
        // later skips the listener setup.
        final Sensor proximitySensor = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) : null;
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The wake lock is created for every call type, but for video calls nothing acquires it,
        // because the listener is set up only for audio calls.
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "app:proximityScreenOff");
        // turn the screen off while the phone is held to the ear during audio calls
        if (!PreferenceManager.isBoolean("is_video_call") && proximitySensor != null) {
            Log.d(TAG, "proximitySensor Setup");
            proximitySensorListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    Log.d(TAG, "proximitySensor onSensorChanged earPieceOn : " + gc.earPieceOn + " event.values[0] : " + event.values[0] + "  proximitySensor.getMaximumRange() : " + proximitySensor.getMaximumRange());
                    // A reading below the maximum range means something is near. The screen is
                    // blanked only while gc.earPieceOn is set, which switchSpeakerButtonUI does
                    // only for ROUTE_PHONE. For example, on the earpiece with a range of 5, a
                    // reading of 0 acquires the lock and a reading of 5 releases it. On speaker,
                    // any reading releases it.
                    if (gc.earPieceOn && event.values[0] < proximitySensor.getMaximumRange()) {
                        Log.d(TAG, "proximitySensor clearFlags FLAG_KEEP_SCREEN_ON");
                        // The isHeld checks keep acquire and release paired. A wake lock is
                        // reference counted by default, so repeated "near" events would otherwise
                        // stack acquisitions that one release cannot undo.
                        if (wakeLock != null && !wakeLock.isHeld()) {
                            wakeLock.acquire();
                        }
                    } else {
                        Log.d(TAG, "proximitySensor addFlags FLAG_KEEP_SCREEN_ON");
                        if (wakeLock != null && wakeLock.isHeld()) {
                            wakeLock.release();
                        }
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                }
            };
            // Registered only for audio calls on devices that have a proximity sensor. onPause and
            // onDestroy unregister it and onResume registers it again, and proximitySensorListener
            // stays null otherwise.
            sensorManager.registerListener(proximitySensorListener, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }

        // In picture-in-picture mode, all view binding, icon setup, listeners and
        // resumeProcessingCall are skipped, so these view fields stay null on that path. Only the
        // audio-route call after this block still runs.
        if (!isInPIPMode()) {
            tvCallSkip = findViewById(R.id.music_skip_button);
            tvWeakNetwork = findViewById(R.id.tv_poor_connection);
            // Shares the network indicator through gc so code outside this class can reach it.
            gc.call_low_network = tvWeakNetwork;
            tvCallBackClaimedText = findViewById(R.id.tv_callback_claimed_text);
            tvCallBackCount = findViewById(R.id.tv_callback_count);
            tvMbgCount = findViewById(R.id.tv_mbg_count);
            muteSymbol = findViewById(R.id.mute_symbol);
            rlMbgCount = findViewById(R.id.rl_mbg_count);
            rlClaimCallBack = findViewById(R.id.rl_claim_callback);
            rlCallBackCount = findViewById(R.id.rl_callback_count);
            llRecording = findViewById(R.id.ll_recording);
            ivClaimCallback = findViewById(R.id.iv_claim_callback);
            llSignal = findViewById(R.id.ll_signal);
            llTopView = findViewById(R.id.ll_top_view);
            llMiddleView = findViewById(R.id.ll_middle_view);
            ViewSignal1 = findViewById(R.id.view_signal1);
            ViewSignal2 = findViewById(R.id.view_signal2);
            ViewSignal3 = findViewById(R.id.view_signal3);
            ViewSignal4 = findViewById(R.id.view_signal4);
            ViewSignal5 = findViewById(R.id.view_signal5);
            gc.viewSpace = findViewById(R.id.view_space);
            callTimeLabel = findViewById(R.id.total_minute);
            // callTimeLabel and gc.totalMinute are the same view. It stays hidden until
            // showRuningTimer turns it on, and updateCallStatus hides it again.
            gc.totalMinute = findViewById(R.id.total_minute);
            llHold = findViewById(R.id.ll_hold);
            gc.llHold = findViewById(R.id.ll_hold);
            gc.totalMinute.setVisibility(View.GONE);
            call_status = findViewById(R.id.call_status);
            call_user = findViewById(R.id.tv_user_name);
            call_user_type = findViewById(R.id.tv_user_type);
            caller_image = findViewById(R.id.expert_image);
            // Starts with the default icon.
            caller_image.setImageResource(R.drawable.icon_solid);
            tvWeakNetwork.setVisibility(View.INVISIBLE);
            llGetNewAssignment = findViewById(R.id.ll_get_new_assignment);
            tvGetNewAssignment = findViewById(R.id.tv_get_new_assignment);
            tvAssignment = findViewById(R.id.tv_old_assignment);
            // Scrolling lets long assignment text move inside the fixed-height TextView instead of
            // being cut off.
            tvAssignment.setMovementMethod(new ScrollingMovementMethod());
            // Placeholder greeting. NetworkRequests.getLastAssignment or setAssignmentText replace
            // it later.
            tvAssignment.setText("Hi, " + PreferenceManager.getFName() + " - " + getString(R.string.call_assignment_not_found));
            llPeerCallAssignment = findViewById(R.id.ll_peer_call_assignment);
            tvYourAssignment = findViewById(R.id.tv_your_assignment);
            tvPartnerAssignment = findViewById(R.id.tv_partner_assignment);
            tvYourAssignmentText = findViewById(R.id.tv_your_assignment_text);
            tvPartnerAssignmentText = findViewById(R.id.tv_partner_assignment_text);
            tvYourAssignmentText.setMovementMethod(new ScrollingMovementMethod());
            tvPartnerAssignmentText.setMovementMethod(new ScrollingMovementMethod());
            llCallMute = findViewById(R.id.ll_call_mute);
            llCallKeypad = findViewById(R.id.ll_call_keypad);
            llCallSpeaker = findViewById(R.id.ll_call_spk);
            llCallerDetail = findViewById(R.id.ll_caller_detail);
            llAssignment = findViewById(R.id.ll_assignment);
            llQuestions = findViewById(R.id.ll_question);
            llNotes = findViewById(R.id.ll_call_notes);
            llClaimMbg = findViewById(R.id.ll_claim_mbg);
            llCallEnd = findViewById(R.id.ll_call_end);
            btnCallMute = findViewById(R.id.btn_call_mute);
            btnCallKeypad = findViewById(R.id.btn_call_keypad);
            btnCallSpeaker = findViewById(R.id.btn_call_spk);
            btnCallerDetail = findViewById(R.id.btn_caller_detail);
            btnAssignment = findViewById(R.id.btn_assignment);
            btnQuestions = findViewById(R.id.btn_question);
            btnNotes = findViewById(R.id.btn_call_notes);
            btnFeedback = findViewById(R.id.btn_call_feedback);
            btnClaimMbg = findViewById(R.id.btn_claim_mbg);
            btnCallEnd = findViewById(R.id.btn_call_end);
            // These buttons use drawables as their icons. Mute, speaker and end get the icon font
            // instead, and keypad gets both.
            btnCallKeypad.setBackground(getResources().getDrawable(R.drawable.icon_keypad));
            btnCallerDetail.setBackground(getResources().getDrawable(R.drawable.icon_caller_info1));
            btnAssignment.setBackground(getResources().getDrawable(R.drawable.icon_assignment1));
            btnQuestions.setBackground(getResources().getDrawable(R.drawable.icon_question1));
            btnNotes.setBackground(getResources().getDrawable(R.drawable.icon_notes));
            btnFeedback.setBackground(getResources().getDrawable(R.drawable.icon_feedback));
            btnClaimMbg.setBackground(getResources().getDrawable(R.drawable.icon_mbg_white));
            btnCallMute.setTypeface(iconFont);
            btnCallKeypad.setTypeface(iconFont);
            btnCallSpeaker.setTypeface(iconFont);
            btnCallEnd.setTypeface(iconFont);
            // Hang-up is enabled from the start. The place argument only appears in the log.
            endbuttonUpdate("place 2");
            // Read before enableAllIcons, because that method branches on is_peercall.
            if (gc.isPeerCall) {
                is_peercall = true;
            }
            if (gc.totalMinute != null) {
                gc.totalMinute.setVisibility(View.GONE);
            }
            // Clears any reserved callback left from earlier, at the start of each call screen.
            new GlobalsFunctions(context).clearReservedCallBack("from callScreenCustomer");
            // Customers get GONE, so the claim-callback controls take no space. Other users get
            // INVISIBLE, which keeps the space until updateReserveCallbackButtonVisibility and
            // updateReservedCallBackVisibility show the controls.
            if (PreferenceManager.getLoggedInType().equalsIgnoreCase("customer")) {
                tvCallBackClaimedText.setVisibility(View.GONE);
                rlClaimCallBack.setVisibility(View.GONE);
            } else {
                tvCallBackClaimedText.setVisibility(View.INVISIBLE);
                rlClaimCallBack.setVisibility(View.INVISIBLE);
            }
            // For a callback launch, shows the stored caller name title-cased, for example "jOHN
            // smith" becomes "John Smith". An empty stored name falls back to "User".
            if (getIntent().getBooleanExtra("callback", false)) {
                if (!"".equals(PreferenceManager.getCallerName())) {
                    call_user.setText(capitalize(PreferenceManager.getCallerName()));
                } else {
                    call_user.setText("User");
                }
            }
            // Order matters here. Icons get their starting state, then setListners attaches the
            // click handlers, then resumeProcessingCall lets the call logic enable individual
            // icons through this interface.
            enableAllIcons();
            setListners();
            // Removes the outgoing-call notification once the call screen itself is visible.
            cancelOutgoingCallNotification();
            Log.d("calling resumeProcessingCall from oncreate");
            // Registers this screen with CallViewModel as its CallScreenCustomerInterface, so call
            // progress from now on reaches the update methods below.
            CallViewModel.getSharedInstance(context).resumeProcessingCall(this);
        } else {
            Log.d("Found in PIP mode");
        }
        Log.e("switchAudioRouteInPreferredOrder called from CallScreenCustomer OnCreate");
        // Runs on both branches, including picture-in-picture, so the audio-route layer picks a
        // route whenever the screen is created. onDestroy makes the same call.
        CalvofenMethodCalls.getSharedInstance().switchAudioRouteInPreferredOrder();
    }

    // Lets the call layer ask for the picture-in-picture state through the interface.
    @Override
    public boolean isInPIPMode() {
        return isInPictureInPictureMode();
    }

    // Resets the action row rather than enabling everything. Caller detail, assignment, questions,
    // notes and MBG start disabled, and only the speaker starts enabled. Experts then get the
    // signal bars and lose the own-assignment banner. Other users hide the expert-only icons and
    // get either the peer assignment panel or their last assignment fetched from the network.
    public void enableAllIcons() {
        Log.d(TAG, "enableAllIcons() called");
        // disable all icons and then it will be enabled according to chanages.
        disableIcon(llCallerDetail, btnCallerDetail);
        disableIcon(llAssignment, btnAssignment);
        disableIcon(llQuestions, btnQuestions);
        disableIcon(llNotes, btnNotes);
        disableIcon(llClaimMbg, btnClaimMbg);
        enableIcon(llCallSpeaker, btnCallSpeaker);
        if (PreferenceManager.getLoggedInType().equals("expert")) {
            llSignal.setVisibility(View.VISIBLE);
            llGetNewAssignment.setVisibility(View.GONE);
            showPeerCallAssignments(false);
        } else {
            // INVISIBLE keeps the row layout in place. A later enableIcon or disableIcon on any of
            // these containers makes it visible again.
            llNotes.setVisibility(View.INVISIBLE);
            llClaimMbg.setVisibility(View.INVISIBLE);
            llQuestions.setVisibility(View.INVISIBLE);
            llCallerDetail.setVisibility(View.INVISIBLE);
            llAssignment.setVisibility(View.INVISIBLE);
            llTopView.setVisibility(View.GONE);
            llMiddleView.setVisibility(View.GONE);
            if (is_peercall) {
                llSignal.setVisibility(View.VISIBLE);
                llGetNewAssignment.setVisibility(View.GONE);
                llPeerCallAssignment.setVisibility(View.VISIBLE);
                // Reuses gc.assignmentResponse, which findAssignment fills, so a recreated screen
                // does not fetch again. A null or empty cache triggers the request.
                if (gc.assignmentResponse != null && gc.assignmentResponse.length() > 0)
                    updateAssignment(gc.assignmentResponse);
                else findAssignment();
            } else {
                llSignal.setVisibility(View.GONE);
                llGetNewAssignment.setVisibility(View.VISIBLE);
                llPeerCallAssignment.setVisibility(View.GONE);
                // Non-peer users get their last assignment loaded into tvAssignment.
                // tvGetNewAssignment is passed along for the same request.
                NetworkRequests.getLastAssignment(tvAssignment, tvGetNewAssignment);
            }
        }
    }

    @Override
    public void showPeerCallAssignments(final boolean show) {
        Log.d(TAG, "showPeerCallAssignments() called with: show = [" + show + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llPeerCallAssignment.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void setMuteButtonState(final boolean mute) {
        Log.d(TAG, "setMuteButtonState() called with: mute = [" + mute + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mute) {
                    btnCallMute.setText(R.string.icon_mic_off);
                    btnCallMute.setBackgroundResource(R.drawable.call_mute);
                    selfMuteIndicatorCenter.setVisibility(View.VISIBLE);
                } else {
                    btnCallMute.setText(R.string.icon_mic_on);
                    btnCallMute.setBackgroundResource(R.drawable.circle_icon);
                    selfMuteIndicatorCenter.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void updateHangupButtonState(final boolean state) {
        Log.d(TAG, "updateHangupButtonState() called with: state = [" + state + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (llCallEnd != null) llCallEnd.setEnabled(state);
                if (btnCallEnd != null) btnCallEnd.setEnabled(state);
            }
        });
    }

    @Override
    public void updateCallStatus(final String status, final Boolean visibile) {
        Log.d(TAG, "updateCallStatus() called with: status = [" + status + "], visibile = [" + visibile + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (call_status != null) {
                    callTimeLabel.setVisibility(View.GONE);
                    call_status.setVisibility(visibile ? View.VISIBLE : View.GONE);
                    call_status.setText(status);
                }
            }
        });
    }

    @Override
    public void updateReserveCallbackButtonVisibility(final int v) {
        Log.d(TAG, "updateReserveCallbackButtonVisibility() called with: v = [" + v + "]");
        rlClaimCallBack.setVisibility(v);
    }

    @Override
    public void updateReservedCallBackVisibility(final int v) {
        Log.d(TAG, "updateReservedCallBackVisibility() called with: v = [" + v + "]");
        tvCallBackClaimedText.setVisibility(v);
    }

    @Override
    public void setCallType(final String type) {
        Log.d(TAG, "setCallType() called with: type = [" + type + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                call_user_type.setText(type);
            }
        });
    }

    @Override
    public void setCallerName(final String name) {
        Log.d(TAG, "setCallerName() called with: name = [" + name + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                call_user.setText(capitalize(name));
            }
        });
    }

    @Override
    public void showGetNewAssignment(final boolean show) {
        Log.d(TAG, "showGetNewAssignment() called with: show = [" + show + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llGetNewAssignment.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void updateRecordingStatus(final boolean show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (llRecording != null) {
                    if (show) {
                        llRecording.setVisibility(View.VISIBLE);
                        PreferenceManager.isBoolean("is_video_call");
                    } else {
                        llRecording.setVisibility(View.INVISIBLE);
                        PreferenceManager.isBoolean("is_video_call");
                    }
                }
            }
        });
    }

    @Override
    public void updateCallBackCount(String sound) {
        Log.d(TAG, "updateCallBackCount() called with: sound = [" + sound + "], CallBackReserve = [" + gc.CallBackReserve + "], CheckCallConnect60 = [" + AppController.getTwilioHelperInstance(context).CheckCallConnect60 + "]");
        rlClaimCallBack.setVisibility(View.GONE);
        rlCallBackCount.setVisibility(View.GONE);
        if (!gc.CallBackReserve && AppController.getTwilioHelperInstance(context).CheckCallConnect60 && PreferenceManager.getLoggedInType().equalsIgnoreCase("expert")) {
            AppController.getInstance();
            AppController.getTwilioHelperInstance(context).getCallBackCount(rlClaimCallBack, tvCallBackCount, rlCallBackCount, sound);
        }
    }

    @Override
    public void updateCallBack_MBG() {
        Log.d(TAG, "updateCallBack_MBG() called");
        if (PreferenceManager.getLoggedInType().equalsIgnoreCase("expert")) {
            enableIcon(llClaimMbg, btnClaimMbg);
            rlMbgCount.setVisibility(View.GONE);
            // Play sound (Callback)
            new GlobalsFunctions(context).PlayCallBackTone();
            // Notification Received (Callback)
            new GlobalsFunctions(context).mbgNotificationForCallScreen(context, "2");
        } else llClaimMbg.setVisibility(View.INVISIBLE);
    }

    @Override
    public void updateClaimedCallBackText(String text) {
        Log.d(TAG, "updateClaimedCallBackText() called with: text = [" + text + "]");
        tvCallBackClaimedText.setText(text);
    }

    // This and the following enable* and update*State methods all post to the UI thread and go
    // through enableIcon or disableIcon. A false value leaves the button visible at half opacity,
    // and a true value also brings back an icon that was hidden.
    @Override
    public void updateKeyBoardButtonState(final boolean enable) {
        Log.d(TAG, "updateKeyBoardButtonState() called with: enable = [" + enable + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (enable) enableIcon(llCallKeypad, btnCallKeypad);
                else disableIcon(llCallKeypad, btnCallKeypad);
            }
        });
    }

    @Override
    public void updateSpeakerButtonState(final boolean state) {
        Log.d(TAG, "updateSpeakerButtonState() called with: state = [" + state + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (state) enableIcon(llCallSpeaker, btnCallSpeaker);
                else disableIcon(llCallSpeaker, btnCallSpeaker);
            }
        });
    }

    @Override
    public void enableUserDetailButton(final boolean enable) {
        Log.d(TAG, "enableUserDetailButton() called with: enable = [" + enable + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (enable) enableIcon(llCallerDetail, btnCallerDetail);
                else  disableIcon(llCallerDetail, btnCallerDetail);
            }
        });
    }

    @Override
    public void enableAssignmentButton(final boolean enable) {
        Log.d(TAG, "enableAssignmentButton() called with: enable = [" + enable + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (enable) enableIcon(llAssignment, btnAssignment);
                else disableIcon(llAssignment, btnAssignment);
            }
        });
    }

    @Override
    public void enableQuestionButton(final boolean enable) {
        Log.d(TAG, "enableQuestionButton() called with: enable = [" + enable + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (enable)  enableIcon(llQuestions, btnQuestions);
                else  disableIcon(llQuestions, btnQuestions);
            }
        });
    }

    @Override
    public void enableNotesButton(final boolean enable) {
        Log.d(TAG, "enableNotesButton() called with: enable = [" + enable + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (enable) enableIcon(llNotes, btnNotes);
                else disableIcon(llNotes, btnNotes);
            }
        });
    }

    @Override
    public void enableMuteButton(final boolean state) {
        Log.d(TAG, "enableMuteButton() called with: state = [" + state + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (state) enableIcon(llCallMute, btnCallMute);
                else disableIcon(llCallMute, btnCallMute);
            }
        });
    }

    @Override
    public void updateUIForHold(final boolean hold) {
        Log.d(TAG, "updateUIForHold() called with: hold = [" + hold + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (hold) {
                    llHold.setVisibility(View.VISIBLE);
                    llRecording.setVisibility(View.GONE);
                    btnCallMute.setText("On Hold");
                    btnCallMute.setEnabled(false);
                    btnCallMute.setText(R.string.icon_mic_off);
                    btnCallMute.setBackgroundResource(R.drawable.call_mute);
                } else {
                    llHold.setVisibility(View.GONE);
                    llRecording.setVisibility(View.VISIBLE);
                    call_status.setText(R.string.text_connected);
                    btnCallMute.setEnabled(true);
                    btnCallMute.setText(R.string.icon_mic_on);
                    btnCallMute.setBackgroundResource(R.drawable.circle_icon);
                }
            }
        });
    }

    @Override
    public void setRunningCallTime(final String time) {
        Log.d(TAG, "setRunningCallTime() called with: time = [" + time + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // no need to update as the call time will be not visible in video call
                if (!PreferenceManager.isBoolean("is_video_call")) {
                    callTimeLabel.setText(time);
                }
            }
        });
    }

    @Override
    public void showRuningTimer(final boolean visible) {
        Log.d(TAG, "showRuningTimer() called with: visible = [" + visible + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callTimeLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void showWeakNetwork(final String title, final String message, final boolean keep) {
        Log.d(TAG, "showWeakNetwork() called with: title = [" + title + "], message = [" + message + "], keep = [" + keep + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean isLowNetwork = keep;
                    if (title.contains("poor") || title.contains("concerning")) {
                        isLowNetwork = true;
                    }
                    tvWeakNetwork.setVisibility(View.VISIBLE);
                    tvWeakNetwork.setText(title);

                    int color;
                    // The stored title and message feed the dialog shown when the indicator is
                    // tapped. Clearing them on a good network means a calvofen call then shows no
                    // dialog.
                    if (!isLowNetwork) {
                        color = Color.parseColor(context.getString(R.color.color_green2));
                        tvWeakNetwork.setBackgroundColor(color);
                        PreferenceManager.setString("low_network_title", "");
                        PreferenceManager.setString("low_network_message", "");
                    } else {
                        color = Color.parseColor(context.getString(R.color.danger_red));
                        tvWeakNetwork.setBackgroundColor(color);
                        PreferenceManager.setString("low_network_title", title);
                        PreferenceManager.setString("low_network_message", message);
                    }
                } catch (Exception e) {
                    // Any failure, such as a null title reaching contains, is only printed. The
                    // indicator then keeps whatever state it reached.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setCallerImage(final String imgStr) {
        Log.d(TAG, "setCallerImage() called with: imgStr = [" + imgStr + "]");
    }

    @Override
    public void onAttachedToWindow() {

        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        );
    }


    @Override
    public void toggleSpeaker(String place) {
        Log.d(TAG, "toggleSpeaker() called with: place = [" + place + "]");
        CalvofenMethodCalls.getSharedInstance().getAudioRoutesWithActiveRoute(new CalvofenInterface.AudioHandler() {
            @Override
            public void currentRoute(Map devices) {
                Log.d(TAG, "toggleSpeaker currentRoute() called with: device = [" + devices + "]");
            }

            @Override
            public void onSuccess(List devices, Map currentRoute) {
                Log.d(TAG, "onSuccess() called with: devices = [" + devices + "], currentRoute = [" + currentRoute + "]");
                for (int index = 0; index < devices.size(); index++) {
                    Map device = (Map) devices.get(index);
                    // Ids are compared as strings, so a null id and the text "null" count as
                    // equal. Each id must also be the name of an audioRoute constant, because
                    // Enum.valueOf throws for any other name.
                    if (!String.valueOf(device.get("id")).equals(String.valueOf(currentRoute.get("id")))) {
                        Log.d(TAG, "toogle Speaker going to switch to " + currentRoute.get("id"));
                        CalvofenMethodCalls.getSharedInstance().setAudioRoute(CalvofenInterface.audioRoute.valueOf((String) device.get("id")));
                        // Re-reads the active route for the icon instead of assuming the switch
                        // took effect.
                        switchSpeakerButtonUI("toggleSpeaker");
                        break;
                    }
                }
            }
        });
    }

    // Called from onResume so the speaker icon follows any route change made while the screen was
    // in the background.
    private void RefreshSpeakerIcon() {
        Log.d(TAG, "RefreshSpeakerIcon() this method will update the ui icon to the currently active audio route");
        switchSpeakerButtonUI("RefreshSpeakerIcon");
    }

    @Override
    public void switchSpeakerButtonUI(String place) {
        Log.d(TAG, "switchSpeakerButtonUI() called from " + place);
        CalvofenMethodCalls.getSharedInstance().getCurrentAudioRoute(new CalvofenInterface.AudioRouteHandler<Void>() {
            @Override
            public void onSuccess(CalvofenInterface.audioRoute route) {
                Log.d(TAG, "switchSpeakerButtonUI Updating UI icon to route " + route.name());
                switch (route) {
                    // Headphones, speaker, phone and Bluetooth each set a distinct glyph. Only the
                    // speaker route uses the red background to mark it as active.
                    case ROUTE_HEADPHONES:
                        gc.speakerPhone = false;
                        gc.earPieceOn = false;
                        btnCallSpeaker.setText(R.string.icon_headset);
                        btnCallSpeaker.setBackgroundResource(R.drawable.circle_icon);
                        break;
                    case ROUTE_SPEAKER:
                        gc.speakerPhone = true;
                        gc.earPieceOn = false;
                        btnCallSpeaker.setText(R.string.icon_spk_on);
                        btnCallSpeaker.setBackgroundResource(R.drawable.red);
                        break;
                    case ROUTE_PHONE:
                        gc.speakerPhone = false;
                        gc.earPieceOn = true;
                        btnCallSpeaker.setText(R.string.icon_spk_off);
                        btnCallSpeaker.setBackgroundResource(R.drawable.circle_icon);
                        break;
                    case ROUTE_BLUETOOTH:
                        gc.speakerPhone = false;
                        gc.earPieceOn = false;
                        btnCallSpeaker.setText(R.string.icon_bluetooth_on);
                        btnCallSpeaker.setBackgroundResource(R.drawable.circle_icon);
                        break;
                    default:
                        Log.d(TAG, "switchSpeakerButtonUI unknown audio route");
                        break;
                }
            }
        });
    }

    @Override
    public void updateOtherPersonMuteState(final boolean mute) {
        Log.d(TAG, "updateOtherPersonMuteState() called with: mute = [" + mute + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mute) {
                    if (!isInPIPMode())
                        muteSymbol.setImageResource(R.drawable.mute_icon);
                    if (PreferenceManager.getLoggedInType().equalsIgnoreCase("expert")) {
                        String userName = String.valueOf(call_user.getText());
                    } else {
                        CallViewModel.getSharedInstance(context).isPeerCall();
                    }
                    if (fullScreenVideo == 0) { // if the remote is in fullscreen , then mute the ownmute indicator
                        if (!isInPIPMode())
                            muteSymbol.setImageResource(R.drawable.mute_icon);
                    }

                } else {
                    if (!isInPIPMode())
                        muteSymbol.setImageResource(R.drawable.unmute_icon);
                }
            }
        });
    }


    @Override
    public void updateCallStatusLabelText(final String status) {
        Log.d(TAG, "updateCallStatusLabelText() called with: status = [" + status + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                call_status.setText(status);
            }
        });
    }

    @Override
    public void updateCallStatusLabelVisibility(boolean visible) {
        Log.d(TAG, "updateCallStatusLabelVisibility() called with: visible = [" + visible + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible)
                    call_status.setVisibility(View.VISIBLE);
                else
                    call_status.setVisibility(View.GONE);
            }
        });
    }


    // Static so callers can use it without a screen instance, because it builds the toast from the
    // application context returned by AppController.
    public static void CustomToast(String msg) {
        try {
            Toast toast = Toast.makeText(AppController.getContext(), msg, Toast.LENGTH_SHORT);
            // getView can return null for plain text toasts on newer Android versions. In that
            // case the text keeps its default size and alignment.
            if (toast.getView() != null) {
                TextView text = toast.getView().findViewById(android.R.id.message);
                text.setTextSize(15);
                text.setGravity(Gravity.CENTER);
            }
            // Centered horizontally and 400 pixels below the vertical center.
            toast.setGravity(Gravity.CENTER, 0, 400);
            toast.show();
        } catch (Exception e) {
            // If styling or showing throws, a plain toast with the same message is shown instead.
            e.printStackTrace();
            Toast.makeText(AppController.getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void stopmusic() {
        Log.d(TAG, "stopmusic() called");
        if (musicPlayer != null) {
            musicPlayer.stopMusic();
        }

        // The helper comes from AppController.getTwilioHelperInstance, which is also called in
        // updateCallBackCount.
        if (AppController.getTwilioHelperInstance(context).musicPlayer != null) {
            AppController.getTwilioHelperInstance(context).musicPlayer.stopMusic();
        }
    }

    @Override
    public void setAssignmentText(final String assignmentText) {
        Log.d(TAG, "setAssignmentText() called with: assignmentText = [" + assignmentText + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvAssignment.setText(assignmentText);
                tvAssignment.setAlpha(1);
            }
        });
    }

    @Override
    public void updateAssignmentLayout(final boolean enable) {
        Log.d(TAG, "updateAssignmentLayout() called with: enable = [" + enable + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (enable) enableIcon(llAssignment, btnAssignment);
                else disableIcon(llAssignment, btnAssignment);
            }
        });
    }


    @Override
    public void updateRecordingView(final boolean check) {
        Log.d(TAG, "updateRecordingView() called with: check = [" + check + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("check_reach :", "value-" + check);
                if (check) {
                    llRecording.setVisibility(View.VISIBLE);
                    if (PreferenceManager.isBoolean("is_video_call")) {
                        isInPictureInPictureMode();
                    }

                } else {
                    llRecording.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void showToast(final String text) {
        Log.d(TAG, "showToast() called with: text = [" + text + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomToast(text);
            }
        });
    }

    @Override
    public void updateNetworkIndicatorVisibility(boolean visible) {
        Log.d(TAG, "updateNetworkIndicatorVisibility() called with: visible = [" + visible + "]");
        if (tvWeakNetwork != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    tvWeakNetwork.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                }
            });
        }
    }

    public void end_call() {
    }

    // Makes the end button visible and enabled. place is only used in the log.
    public void endbuttonUpdate(String place) {
        Log.d(TAG, "endbuttonUpdate() called with: place = [" + place + "]");
        enableIcon(llCallEnd, btnCallEnd);
    }

    // Only gc.callScreenAssignmentDialog is set to null after dismissal, so other code sharing gc
    // sees no open assignment dialog. The local dialog fields keep their references.
    public void dismissAllDialogsOnCallScreen() {
        Log.d(TAG, "finishAllDialogsOnCallScreen() called");
        if (gc.callScreenAssignmentDialog != null) {
            Dialogs.dismissDialog(gc.callScreenAssignmentDialog);
            gc.callScreenAssignmentDialog = null;
        }

        if (userInfoDialog != null)
            Dialogs.dismissDialog(userInfoDialog);
        if (callQuestionDialog != null)
            Dialogs.dismissDialog(callQuestionDialog);
        if (callNotesDialog != null)
            Dialogs.dismissDialog(callNotesDialog);
    }

    public void disconnect() {
    }

    @Override
    public void inviteRejectedPushAction() {
        Log.d(TAG, "inviteRejectedPushAction() called");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The existing ordinal check depends on the declaration order of
                // CallModel.Call_State. Every state declared after Conference_Ringing counts as
                // answered, while Conference_Ringing itself and earlier states continue to the
                // hang-up path.
                if (!gc.callRejectAuto && gc.callScreenCustomer != null) {
                    // past the ringing state the call has been answered
                    if (CallViewModel.getSharedInstance(context).getRunningCallState().ordinal() > CallModel.Call_State.Conference_Ringing.ordinal()) {
                        Log.d(TAG, "the call has alredy been answered");
                        return;
                    }
                    Log.d(TAG, "call is not already connected.");
                    gc.callScreenCustomer.stopmusic();
                    // Music is stopped in any case. The ending status, disconnect tone and hang-up
                    // with reason Busy follow only when CallViewModel still has a running call
                    // with a conference id.
                    if (CallViewModel.getSharedInstance(gc.Push_context).hasRunningCall() && CallViewModel.getSharedInstance(gc.Push_context).callConferenceId() != null) {
                        gc.callScreenCustomer.updateCallStatus("Ending Call..", Boolean.TRUE);
                        new GlobalsFunctions(gc.Push_context).PlayCallDisconnetTone("Invite Rejected - Foreground Push");
                        gc.callScreenCustomer.updateRecordingView(false);
                        // Set before the hang-up, so a second rejection push that arrives
                        // meanwhile stops at the first check.
                        gc.callRejectAuto = true;
                        CallViewModel.getSharedInstance(gc.Push_context).callHangupWithReason(CallModel.Call_End_Reason.Busy);
                    }
                } else {
                    Log.d(TAG, "already disconnected");
                }
            }
        });
    }

    @Override
    public void setSignalCount(final int signalCount, final boolean keep) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The tap handler for the signal area is attached here rather than in setListners,
                // so the area responds to taps only after the first signal update.
                llSignal.setOnClickListener(CallScreenCustomer.this);
                Log.d(TAG, "setSignalCount() called with: signalCount = [" + signalCount + "], keep = [" + keep + "]");

                final int colorDefault = Color.parseColor(context.getString(R.color.green));
                final int colorRed = Color.parseColor(context.getString(R.color.Red));

                if (!keep) {
                    ViewSignal1.setBackgroundColor(colorDefault);
                    ViewSignal2.setBackgroundColor(colorDefault);
                    ViewSignal3.setBackgroundColor(colorDefault);
                    ViewSignal4.setBackgroundColor(colorDefault);
                    ViewSignal5.setBackgroundColor(colorDefault);
                } else {
                    ViewSignal1.setBackgroundColor(colorRed);
                    ViewSignal2.setBackgroundColor(colorRed);
                    ViewSignal3.setBackgroundColor(colorRed);
                    ViewSignal4.setBackgroundColor(colorRed);
                    ViewSignal5.setBackgroundColor(colorRed);
                }

                // Only the exact values 20, 40, 60, 80 and 100 change the bars. Any other value
                // keeps the previous alpha. For example, 60 lights three of the five bars and
                // dims the other two to 0.3.
                if (signalCount == 20) {
                    ViewSignal1.setAlpha(1);
                    ViewSignal2.setAlpha(0.3f);
                    ViewSignal3.setAlpha(0.3f);
                    ViewSignal4.setAlpha(0.3f);
                    ViewSignal5.setAlpha(0.3f);
                } else if (signalCount == 40) {
                    ViewSignal1.setAlpha(1);
                    ViewSignal2.setAlpha(1);
                    ViewSignal3.setAlpha(0.3f);
                    ViewSignal4.setAlpha(0.3f);
                    ViewSignal5.setAlpha(0.3f);
                } else if (signalCount == 60) {
                    ViewSignal1.setAlpha(1);
                    ViewSignal2.setAlpha(1);
                    ViewSignal3.setAlpha(1);
                    ViewSignal4.setAlpha(0.3f);
                    ViewSignal5.setAlpha(0.3f);
                } else if (signalCount == 80) {
                    ViewSignal1.setAlpha(1);
                    ViewSignal2.setAlpha(1);
                    ViewSignal3.setAlpha(1);
                    ViewSignal4.setAlpha(1);
                    ViewSignal5.setAlpha(0.3f);
                } else if (signalCount == 100) {
                    ViewSignal1.setAlpha(1);
                    ViewSignal2.setAlpha(1);
                    ViewSignal3.setAlpha(1);
                    ViewSignal4.setAlpha(1);
                    ViewSignal5.setAlpha(1);
                }

            }
        });
    }

    @Override
    public void setNetAssignmentButtonVisibility(final boolean visible) {
        Log.d(TAG, "setNetAssignmentButtonVisibility() called with: visible = [" + visible + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvGetNewAssignment.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void showHangupButtonToast(final String title, final String body) {
        Log.d(TAG, "showHangupButtonToast() called with: title = [" + title + "], body = [" + body + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The alert is kept in alertOnLockScreen so its own Ok button can dismiss it.
                if (GlobalsFunctions.isPhoneLocked()) {
                    alertOnLockScreen = Dialogs.showAlertWithSingleAction(context, title, body, "Ok", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Dialogs.dismissWithExceptionHandling(alertOnLockScreen);
                        }
                    });
                    alertOnLockScreen.show();
                } else {
                    CustomToast(body);
                }
            }
        });
    }

    // Sends every click to this activity's onClick. Each field is used without a null check, so
    // this must run after the findViewById calls in onCreate, which is only on the
    // non-picture-in-picture path.
    public void setListners() {
        tvWeakNetwork.setOnClickListener(this);
        tvCallSkip.setOnClickListener(this);
        btnCallMute.setOnClickListener(this);
        btnCallKeypad.setOnClickListener(this);
        btnCallSpeaker.setOnClickListener(this);
        btnCallerDetail.setOnClickListener(this);
        btnAssignment.setOnClickListener(this);
        btnQuestions.setOnClickListener(this);
        btnNotes.setOnClickListener(this);
        btnFeedback.setOnClickListener(this);
        btnClaimMbg.setOnClickListener(this);
        btnCallEnd.setOnClickListener(this);
        llCallMute.setOnClickListener(this);
        llCallKeypad.setOnClickListener(this);
        llCallSpeaker.setOnClickListener(this);
        llCallerDetail.setOnClickListener(this);
        llAssignment.setOnClickListener(this);
        llQuestions.setOnClickListener(this);
        llNotes.setOnClickListener(this);
        llClaimMbg.setOnClickListener(this);
        llCallEnd.setOnClickListener(this);
        ivClaimCallback.setOnClickListener(this);
        rlClaimCallBack.setOnClickListener(this);
        tvGetNewAssignment.setOnClickListener(this);
        tvYourAssignment.setOnClickListener(this);
        tvPartnerAssignment.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sensorManager != null && proximitySensorListener != null) {
            sensorManager.registerListener(proximitySensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
        }
        Log.d("CallScreenTeacher Activity Resumed from background");
        // The sensor is registered before this return, so it works in picture-in-picture too.
        // Everything after it is skipped in that mode.
        if (isInPIPMode()) {
            //Dont update UI from here if PIP is on
            return;
        }

        // Converts the background-start flag once: afterwards call_started_from_background reads
        // false and call_started_from_background1 reads true.
        if (PreferenceManager.isBoolean("call_started_from_background")) {
            PreferenceManager.setBoolean("call_started_from_background1", true);
            PreferenceManager.setBoolean("call_started_from_background", false);
        }

        // Registers this screen again as the active call activity every time it returns to the
        // foreground.
        gc.callActivity = this;
        gc.isActive = true;
        // Refreshes the dashboard and the speaker icon. A failure in either is only printed, and
        // the rest of onResume has already run.
        try {
            new GlobalsFunctions(gc.Push_context).RefreshDashbaord();
            RefreshSpeakerIcon();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRestart() {
        Log.d(TAG, "onRestart() called");
        super.onRestart();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart() called");
        try {
            // A free trial dialog left open is dismissed and cleared whenever this screen starts.
            // An exception from dismiss is only printed.
            if (GlobalConstants.freeTrialDialogs != null) {
                GlobalConstants.freeTrialDialogs.dismiss();
                GlobalConstants.freeTrialDialogs = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Closes the question dialog and the keypad when the screen stops, before the superclass
        // call.
        Log.d(TAG, "onStop() called");
        if (callQuestionDialog != null) Dialogs.dismissDialog(callQuestionDialog);
        new Dialogs(context).hide_keypad();
        super.onStop();
    }

    @Override
    public void onPause() {
        // Unregistering stops sensor events while paused, and releasing the lock makes sure the
        // screen is not left blanked.
        super.onPause();
        if (sensorManager != null && proximitySensorListener != null) {
            sensorManager.unregisterListener(proximitySensorListener);
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy() called");
        super.onDestroy();
        if (sensorManager != null && proximitySensorListener != null) {
            sensorManager.unregisterListener(proximitySensorListener);
        }
        if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
        // Cleared only when it still points to this instance, because a newer call screen's
        // onCreate may already have replaced it.
        if (gc.callScreenCustomer == this) gc.callScreenCustomer = null;

        Log.e("switchAudioRouteInPreferredOrder called from CallscrenReceiver onDestroy");
        CalvofenMethodCalls.getSharedInstance().switchAudioRouteInPreferredOrder();

        // The reset runs only when no other call screen is registered, so it never runs under a
        // newer screen that took over gc.callScreenCustomer.
        if (gc.callScreenCustomer == null)
            CalvofenMethodCalls.getSharedInstance().resetHMSSDK(Boolean.TRUE, "onDestory CallScreenCustomer");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult() called with: requestCode = [" + requestCode + "], permissions = [" + permissions + "], grantResults = [" + grantResults + "]");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001 && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            Log.d(TAG, "onRequestPermissionsResult: Permission is not granted!");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnCallMute || v == llCallMute || v == videoCallMuteActionBlock || v == videoCallMuteButton) {
            CallViewModel.getSharedInstance(context).muteButtonAction();
        } else if (v == btnCallerDetail || v == llCallerDetail || v == llCallerDetailVideo || v == btnCallerDetailVideo) {
            CallViewModel.getSharedInstance(gc.Push_context).userDatailButtonAction();
        } else if (v == btnAssignment || v == llAssignment || v == btn_assignment_video_call || v == llAssignmentVideo) {
            // Peer calls ignore assignment taps, because the peer panel already shows both
            // assignments.
            if (is_peercall)
                return;

            Log.d("check_assignment :", "1");
            CallViewModel.getSharedInstance(context).assignmentButtonAction();
        } else if (v == btnQuestions || v == llQuestions || v == llQuestionsVideo || v == btnQuestionsVideo) {
            CallViewModel.getSharedInstance(gc.Push_context).questionButtonAction();
        } else if (v == btnNotes || v == llNotes || v == llNotesVideo || v == btnNotesVideo) {
            CallViewModel.getSharedInstance(gc.Push_context).notesButtonAction();
        } else if (v == btnFeedback || v == llFeedback) {
            new Dialogs(context).LiveFeedbackDialog();
        } else if (v == btnClaimMbg || v == llClaimMbg || v == llClaimMbgVideo) {
            // Opens the dialog for claiming MBG slots.
            CurrentMBGSlotsDialog mbgSlotsDialog = new CurrentMBGSlotsDialog(context);
            mbgSlotsDialog.show();
        } else if (v == btnCallEnd || v == llCallEnd || v == videoCallEndButton) {
            CallViewModel.getSharedInstance(context).hangupButtonAction();
        } else if (v == tvWeakNetwork) {
            // The dialog cannot be cancelled by back or an outside tap. Only its Ok button closes
            // it.
            final CustomAlertDialog alertDialog = new CustomAlertDialog(context);
            alertDialog.setType(1);
            alertDialog.setCancelable(false);
            alertDialog.setCancelableTouchOutside(false);
            alertDialog.setButton3("Ok", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            // For calvofen calls, the dialog appears only when showWeakNetwork stored both a title
            // and a message. Other call types show the stored ping result instead.
            if (PreferenceManager.getCallType().equalsIgnoreCase("calvofen")) {
                if (!PreferenceManager.getString("low_network_title").isEmpty() && !PreferenceManager.getString("low_network_message").isEmpty()) {
                    Log.d("check_network :", "title =" + PreferenceManager.getString("low_network_title") + ", Message =" + PreferenceManager.getString("low_network_message"));
                    alertDialog.setTitle(PreferenceManager.getString("low_network_title"));
                    alertDialog.setBody(PreferenceManager.getString("low_network_message"));
                    alertDialog.show();
                }
            } else {
                alertDialog.setTitle(PreferenceManager.getString("ping_result_alert_title"));
                alertDialog.setBody(PreferenceManager.getString("ping_result_alert_msg"));
                alertDialog.show();
            }
        } else if (v == ivClaimCallback || v == rlClaimCallBack || v == rlClaimCallBackVideo || v == ivClaimCallbackVideo) {
            // Opens the callback claim dialog and passes it the claim views so it can update them
            // itself.
            new CurrentCallBackDialog(context).show(rlClaimCallBack, tvCallBackClaimedText);
        } else if (v == llSignal || v == llSignalVideo) {
            String message;
            // Each "Your" in the stored text becomes the caller name currently shown. For example,
            // "Your signal is weak" with "User" displayed becomes "User signal is weak".
            if (PreferenceManager.getString("signal_quality").contains("Your")) {
                message = PreferenceManager.getString("signal_quality").replace("Your", call_user.getText().toString().trim());
            } else {
                message = PreferenceManager.getString("signal_quality").replace("Your", "Partner");
            }

            final CustomAlertDialog alertDialog = new CustomAlertDialog(context);
            alertDialog.setType(1);
            alertDialog.setCancelable(false);
            alertDialog.setCancelableTouchOutside(false);
            alertDialog.setTitle("");
            alertDialog.setBody(message);
            alertDialog.setButton3("Ok", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();

            return;
        } else if (v == tvYourAssignment) {
            // The two tabs are exclusive. The tapped tab gets the highlight background and only
            // its assignment text stays visible.
            tvYourAssignment.setBackground(getResources().getDrawable(R.drawable.subscription_item_bg));
            tvPartnerAssignment.setBackground(null);
            tvYourAssignmentText.setVisibility(View.VISIBLE);
            tvPartnerAssignmentText.setVisibility(View.GONE);
        } else if (v == tvPartnerAssignment) {
            tvYourAssignment.setBackground(null);
            tvPartnerAssignment.setBackground(getResources().getDrawable(R.drawable.subscription_item_bg));
            tvPartnerAssignmentText.setVisibility(View.VISIBLE);
            tvYourAssignmentText.setVisibility(View.GONE);
        } else if (v == llCallKeypad || v == btnCallKeypad) {
            Dialogs dialogs = new Dialogs(context);
            dialogs.keyPadDialog();
        } else if (v == tvGetNewAssignment) {
            CallViewModel.getSharedInstance(context).getNewAssignmentButtonAction();
        } else if (v == llCallSpeaker || v == btnCallSpeaker) {
            // Tapping the speaker opens AudioRoutesDialog to choose a route, rather than calling
            // toggleSpeaker.
            new AudioRoutesDialog(context).show();
        }
    }

    // Reads the display size in pixels and sets the bottom padding of ll_bottom in pixels.
    public void CalculateScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        SCREEN_HEIGHT = height;
        Log.d("Screen_Width", width + "");
        Log.d("Screen_height", height + "");

        // For example, a 1080x1776 screen gets 25, a 720x1280 screen gets 40 from the first
        // branch, and a 1440x2560 screen matches no branch and keeps its existing padding.
        LinearLayout ll_bottom = findViewById(R.id.ll_bottom);

        // bottom padding chosen by screen size
        if (width <= 1080 && height <= 1794) {
            if (width == 1080 && height == 1776) {
                ll_bottom.setPadding(0, 0, 0, 25);
            } else {
                ll_bottom.setPadding(0, 0, 0, 40);
            }
        } else if (width <= 1000 && height <= 1700) {
            ll_bottom.setPadding(0, 0, 0, 35);
        } else if (width < 920 && height < 1600) {
            ll_bottom.setPadding(0, 0, 0, 30);
        } else if (width < 840 && height < 1500) {
            ll_bottom.setPadding(0, 0, 0, 25);
        } else if (width < 760 && height < 1400) {
            ll_bottom.setPadding(0, 0, 0, 20);
        } else if (width < 680 && height < 1300) {
            ll_bottom.setPadding(0, 0, 0, 15);
        } else if (width < 600 && height < 1200) {
            ll_bottom.setPadding(0, 0, 0, 10);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // home and back keys are swallowed during a call
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finishScreen() {
        Log.d("CallScreenCustomer", "finishScreen() called");
        finish();
    }

    // The assignment icon is enabled only when gc.assignmentList is non-null and non-empty.
    public void UpdateAssignmentLayout() {
        if (gc.assignmentList != null && gc.assignmentList.size() > 0) {
            enableIcon(llAssignment, btnAssignment);
        } else {
            disableIcon(llAssignment, btnAssignment);
        }
    }

    // Each expert icon follows its own data source: gc.UserdataIsAvailable for caller detail,
    // gc.assignmentList for assignment, AppController questions for questions, and gc.feedbackList
    // for notes.
    public void UpdateIconForExpert() {
        if (gc.UserdataIsAvailable)  enableIcon(llCallerDetail, btnCallerDetail);
        else disableIcon(llCallerDetail, btnCallerDetail);
        UpdateAssignmentLayout();
        // A null or empty questions list disables the icon.
        if (AppController.getInstance().questions != null && !AppController.getInstance().questions.isEmpty()) {
            enableIcon(llQuestions, btnQuestions);
        } else {
            disableIcon(llQuestions, btnQuestions);
        }

        // Notes depend on gc.feedbackList, not on any notes list.
        if (gc.feedbackList != null && gc.feedbackList.size() > 0) {
            enableIcon(llNotes, btnNotes);
        } else {
            disableIcon(llNotes, btnNotes);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    // Each run of ASCII letters becomes one capital followed by lowercase letters. Digits, spaces,
    // punctuation and accented letters are copied unchanged. For example, "hELLO wORLD-2x" becomes
    // "Hello World-2X".
    private String capitalize(String capString) {
        StringBuffer capBuffer = new StringBuffer();
        Matcher capMatcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(capString);
        while (capMatcher.find()) {
            capMatcher.appendReplacement(capBuffer, capMatcher.group(1).toUpperCase() + capMatcher.group(2).toLowerCase());
        }
        return capMatcher.appendTail(capBuffer).toString();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void outFromPIP() {
        Log.d("CallScreenCustomer","outFromPIP() called");
        moveTaskToBack(false);
        Intent i = new Intent(this, CallScreenCustomer.class);
        // REORDER_TO_FRONT is what makes the existing screen come forward.
        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        gc.Push_context.startActivity(i);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG,"onConfigurationChanged() called with: newConfig = [" + newConfig + "]");
    }

    // Shows a progress dialog that cannot be dismissed, then fetches the practice partner data
    // with the user id, auth token, a millisecond timestamp that makes each URL distinct, and the
    // app version.
    private void findAssignment() {
        Log.d("CallScreenCustomer","findAssignment() called");

        final CustomProgressDialog pDialog = new CustomProgressDialog(context, 0);
        pDialog.setMessage("Getting data....");
        pDialog.setCancelableTouchOutSide(false);
        pDialog.setCancelable(false);
        pDialog.show();

        String tag_string_req = "req_match_me";
        // The token and user id travel as plain query parameters built by string concatenation.
        String url = URLs.URL_PRACTICE_PARTNER + "?user_id=" + PreferenceManager.getUserId() + "&auth_token=" + PreferenceManager.getAuthToken() + "&unique=" + System.currentTimeMillis() + "&app_version=" + AppController.getInstance().app_version;
        Log.d("find assignment request: " + URLs.URL_PRACTICE_PARTNER);

        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("find assignment response: " + response);
                // A null or empty response is not cached, so the next enableAllIcons for a peer
                // call calls findAssignment again.
                if (response != null && response.length() > 0) {
                    gc.assignmentResponse = response;
                    updateAssignment(response);
                }
                // The dialog is dismissed after both success and error. An error leaves the
                // assignment panel unchanged.
                pDialog.dismiss();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);

    }

    // Expects a JSON object with my_calendar and partner_calendar arrays and reads only the first
    // entry of each. A missing key, an empty array or a missing assignment field shows "No
    // Assignment".
    public void updateAssignment(String response) {
        Log.d("CallScreenCustomer","updateAssignment() called with: response = [" + response + "]");

        try {
            JSONObject jobj = new JSONObject(response);
            // For example, {"my_calendar":[{"assignment":"A"}],"partner_calendar":[]} shows "A" as
            // yours and "No Assignment" for the partner.
            if (jobj.has("my_calendar")) {
                JSONArray my_calendar = jobj.getJSONArray("my_calendar");
                if (my_calendar.length() > 0) {
                    JSONObject myLast = my_calendar.getJSONObject(0);

                    // getString converts a non-string assignment value to its text form.
                    if (myLast.has("assignment"))
                        tvYourAssignmentText.setText( myLast.getString("assignment"));
                    else
                        tvYourAssignmentText.setText("No Assignment");
                } else {
                    tvYourAssignmentText.setText("No Assignment");
                }
            } else {
                tvYourAssignmentText.setText("No Assignment");
            }
            // The partner side works the same way as the user's own side, independently, so one
            // side can show an assignment while the other shows "No Assignment".
            if (jobj.has("partner_calendar")) {
                JSONArray partner_calendar = jobj.getJSONArray("partner_calendar");

                if (partner_calendar.length() > 0) {
                    JSONObject partner = partner_calendar.getJSONObject(0);

                    if (partner.has("assignment"))
                        tvPartnerAssignmentText.setText("" + partner.getString("assignment"));
                    else
                        tvPartnerAssignmentText.setText("No Assignment");
                } else {
                    tvPartnerAssignmentText.setText("No Assignment");
                }
            } else {
                tvPartnerAssignmentText.setText("No Assignment");
            }


            // The panel is shown only after both texts are set. When the JSON cannot be parsed,
            // this is skipped and the catch below only prints the error.
            llPeerCallAssignment.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Cancels the outgoing-call notification and clears anything still queued on
    // GlobalConstants.outgoingCallHeadsUpPush.
    public void cancelOutgoingCallNotification() {
        Log.d("CallScreenCustomer","cancelOutgoingCallNotification() called");

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The tag and id must match the ones used when the notification was posted, or cancel does
        // nothing.
        notificationManager.cancel("outgoing_call", 1008);

        // A null token removes every pending callback and message queued on it, not just one.
        if (GlobalConstants.outgoingCallHeadsUpPush != null)//cancel pending action
            GlobalConstants.outgoingCallHeadsUpPush.removeCallbacksAndMessages(null);
    }

}
