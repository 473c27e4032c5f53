/*
 * Shows the countdown for a callback the user has reserved and lets them place the call, hide the
 * screen into a floating widget, or close it. The activity registers itself as CallBackScreen in
 * the shared GlobalConstants singleton and keeps its timer and remaining seconds there too;
 * onDestroy drops the registration. A string extra "time" gives the seconds for a one-second
 * CountDownTimer. Each tick rewrites the texts; when it finishes, the screen switches to an
 * overdue look and the reservation is cleared 20 seconds later. Call Now passes the reserved ids
 * from the singleton to doClaimCall, which runs id, permission, version, phone-call and
 * availability checks before asking the dashboard to confirm the call. Hide needs overlay
 * permission and hands the display to FloatingViewService.
 */
package belvitec.engVarta.app.Activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.OnOneOffClickListener;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.Services.FloatingViewService;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

// Screen shown while a reserved callback is waiting to be made
public class ClaimedCallBackScreen extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ClaimedCallBackScreen";
    RelativeLayout rlMain, rlClose;
    LinearLayout llCallNow;
    RelativeLayout rlProgressLayout;
    TextView tvProgressText;
    TextView tvHide;
    TextView tvTime;
    TextView tvText;
    TextView tvPenalty;
    ImageView iv_call_now, iv_call_mode;
    /**
     * Shared state: the reserved ids and the dashboard (Tdash) are read from it, and the timer,
     * the remaining seconds and this screen are written into it.
     */
    public GlobalConstants gc = GlobalConstants.INSTANCE;
    /**
     * Becomes true only when Hide really goes ahead, and is read by onResume.
     */
    boolean hideClick = false;
    /**
     * Request code sent with the overlay permission settings intent.
     */
    private static final int SYSTEM_ALERT_WINDOW_PERMISSION = 2084;

    /**
     * "video", in any letter case, picks the video camera icons, while any other value or null
     * picks the phone icons; the value is also forwarded to FloatingViewService.
     */
    String call_mode;

    Context context;

    // onCreate method - called when activity is first created
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");
        setContentView(R.layout.activity_claimed_call_back_screen);

        context = this;

        // onResume repeats this registration, and onDestroy clears it.
        gc.CallBackScreen = this;

        // Initiaze all the variaables as per xml
        rlMain = (RelativeLayout) findViewById(R.id.rl_main);
        rlClose = (RelativeLayout) findViewById(R.id.rl_close);
        llCallNow = (LinearLayout) findViewById(R.id.ll_call_now);
        llCallNow.setBackground(getResources().getDrawable(R.drawable.dark_green_corner_rec));
        rlProgressLayout = (RelativeLayout) findViewById(R.id.rl_progress_layout);
        tvProgressText = (TextView) findViewById(R.id.tv_progress_text);
        tvHide = (TextView) findViewById(R.id.tv_hide);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvText = (TextView) findViewById(R.id.tv_text);
        tvPenalty = (TextView) findViewById(R.id.tv_penality);
        // The penalty line is filled only for a positive stored amount; otherwise the layout text
        // stays.
        if (PreferenceManager.getInteger("ReservedCallbackPenaltyAmount") > 0) {
            tvPenalty.setText("*** Penality Amount : Rs. " + PreferenceManager.getInteger("ReservedCallbackPenaltyAmount"));
        }
        iv_call_now = (ImageView) findViewById(R.id.iv_call_now);
        iv_call_mode = (ImageView) findViewById(R.id.iv_call_mode);

        // Set the click listeners for the Hide and Close
        tvHide.setOnClickListener(this);
        rlClose.setOnClickListener(this);

        OnOneOffClickListener onOneOffClickListener = new OnOneOffClickListener() {
            @Override
            public void onOneClick(View v) {
                doClaimCall(ClaimedCallBackScreen.this, gc.ReservedCallBackId, gc.ReservedUserId);
                // reset runs as soon as doClaimCall returns, whichever branch it took.
                reset();
            }
        };
        // set click listener for callnow which will execute doClaimCall
        llCallNow.setOnClickListener(onOneOffClickListener);

        int intentTime = 0;
        String time = "";

        // get the remaining time from intent
        String intentTimeString = getIntent().getStringExtra("time");
        if (intentTimeString != null) {
            time = getIntent().getStringExtra("time");
            // An empty string starts a zero-length timer, and CountDownTimer.start calls onFinish
            // at once for a length of zero or less, so the overdue state shows immediately.
            if (time.equalsIgnoreCase("")) UpdatetimerValue(0);
            else UpdatetimerValue(Integer.parseInt(time));
            // intentTime stays 0 for an empty or missing value, which hides the Hide button below.
            try {
                intentTime = Integer.parseInt(time);
            } catch (Exception e) {
                Log.d("exception ", e.getMessage());
            }
        }

        call_mode = getIntent().getStringExtra("call_mode");

        if (call_mode != null) {
            if (call_mode.equalsIgnoreCase("video")) {
                iv_call_now.setImageDrawable(context.getDrawable(R.drawable.ic_baseline_videocam_24));
                iv_call_mode.setImageDrawable(context.getDrawable(R.drawable.ic_baseline_videocam_24));
            } else {
                iv_call_now.setImageDrawable(context.getDrawable(R.drawable.call_icon_white));
                iv_call_mode.setImageDrawable(context.getDrawable(R.drawable.callback_icon_white));
            }
        } else {
            iv_call_now.setImageDrawable(context.getDrawable(R.drawable.call_icon_white));
            iv_call_mode.setImageDrawable(context.getDrawable(R.drawable.callback_icon_white));
        }

        Log.d("check_time place 1:", time);
        // Hide is offered only with more than a minute left: "60" hides it and "61" shows it.
        // onTick applies the same rule on every later tick.
        if (intentTime <= 60) {
            tvHide.setVisibility(View.GONE);
        } else {
            tvHide.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy() called");
        Log.d("seconds remaining destroy :", gc.ReservedCallRemainingSeconds);
        // Only the registration is cleared here; the timer held in gc is not cancelled, so it
        // keeps ticking unless Hide already cancelled it.
        if (gc.CallBackScreen != null) gc.CallBackScreen = null;
    }

    // UpdatetimerValue method - updates the timer value
    public void UpdatetimerValue(int IntentTimeInSeconds) {
        Log.d(TAG, "UpdatetimerValue() called with: seconds = [" + IntentTimeInSeconds + "]");
        // Incase there is a timer already running, we cancel it
        if (gc.ReservedCallScreenTimer != null) {
            gc.ReservedCallScreenTimer.cancel();
        }

        // Create a new count-down timer instance, for the given duration
        gc.ReservedCallScreenTimer = new CountDownTimer(IntentTimeInSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, a millisUntilFinished of 125400 gives 125 seconds and time 2, so
                // the clock reads "IN 2 MIN 5 SEC".
                long seconds_remaining = millisUntilFinished / 1000;
                gc.ReservedCallRemainingSeconds = String.valueOf(seconds_remaining);
                Log.d("seconds remaining from claimscreen:", gc.ReservedCallRemainingSeconds);
                long time = seconds_remaining / 60;
                if (seconds_remaining <= 60) {
                    tvHide.setVisibility(View.GONE);
                } else {
                    tvHide.setVisibility(View.VISIBLE);
                }
                // Under one full minute only seconds are shown; 45 seconds reads "IN 45 SEC".
                if (time > 0) {
                    tvText.setText("You reserved the callback of a user. Make sure to call the user in next " + (time % 60) + " min " + (seconds_remaining % 60) + " sec" + " to avoid penalty.");
                    tvTime.setText(new StringBuilder("⏰ IN ").append(time % 60).append(" MIN ").
                            append(seconds_remaining % 60).
                            append(" SEC")
                            .toString()
                    );
                } else {
                    tvText.setText("You reserved the callback of a user. Make sure to call the user in next " + (seconds_remaining % 60) + " sec" + " to avoid penalty.");
                    tvTime.setText("⏰ IN " + (seconds_remaining % 60) + " SEC");
                }
            }

            // OnFinish, populate all the fields with appropriate messages
            @Override
            public void onFinish() {
                // The overdue look uses a white penalty text, a maroon background and a blue Call
                // Now button.
                tvPenalty.setTextColor(getResources().getColor(R.color.White));
                rlMain.setBackgroundColor(getResources().getColor(R.color.Mehroom));
                llCallNow.setBackground(getResources().getDrawable(R.drawable.blue_corner_rec));
                tvText.setText("The relax time on your reserved callback has already passed. You need to call back this user ASAP to avoid penalty.");
                tvTime.setText("Callback ASAP to avoid penalty!");
                tvHide.setVisibility(View.GONE);

                try {
                    // clear the reserved callback after a delay
                    Handler handler = new Handler();
                    // The Handler is created with no looper argument inside onFinish, so it posts
                    // to the main thread where the timer was created. The Runnable uses the
                    // context captured in onCreate, and 20000 ms later it clears the reservation
                    // and then refreshes the dashboard, even if the screen has already closed.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            (new GlobalsFunctions(context)).clearReservedCallBack("from timer ending...");
                            try {
                                // The dashboard may be absent, and a failing refresh is only
                                // logged.
                                if (gc.Tdash != null) {
                                    gc.Tdash.refreshInfo();
                                }
                            } catch (Exception e) {
                                Log.d("exception on UpdatetimerValue:", e.getMessage());
                            }
                        }
                    }, 20000);
                } catch (Exception e) {
                    Log.d("exception in claimedCallBackScreen :", e.getMessage());
                }
            }
        };
        gc.ReservedCallScreenTimer.start();
    }

    /**
     * Opens this app's overlay permission page in system settings.
     */
    private void askPermission() {
        Log.d(TAG, "askPermission() called");
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, SYSTEM_ALERT_WINDOW_PERMISSION);
    }


    // onClick method - handles the close button and hide button click
    @Override
    public void onClick(View v) {
        if (v == rlClose) {
            Log.d(TAG, "onClick: Going To Finish CallBackReserve Screen!!!! - Close button");
            // Closing only finishes the screen; the shared timer keeps running.
            finish();
        }
        if (v == tvHide) {
            Log.d(TAG, "onClick() - HideButtonAction");
            // Hiding hands the display to FloatingViewService. That happens only once overlay
            // drawing is allowed; otherwise the user is sent to settings, and the screen and its
            // countdown stay as they were.
            if (!Settings.canDrawOverlays(this)) {
                askPermission();
                Toast.makeText(context, "You need System Alert Window Permission to do this", Toast.LENGTH_SHORT).show();
            } else {
                // Only a screen that really hides skips the dashboard refresh on resume and stops
                // its countdown, which the floating widget continues.
                hideClick = true;
                if (gc.ReservedCallScreenTimer != null) {
                    gc.ReservedCallScreenTimer.cancel();
                }
                Log.d(TAG, "onClick: Going To Finish CallBackReserve Screen!!!! - Hide button");
                finish();
                // The service gets the same call_mode extra, so it shows the same kind of call.
                startService(new Intent(ClaimedCallBackScreen.this, FloatingViewService.class).putExtra("call_mode", call_mode));
            }
        }
    }

    // onResume method - override
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume() called");
        // Resuming registers the screen again, since onDestroy of another instance may have
        // cleared it.
        gc.CallBackScreen = this;
        // The dashboard is refreshed every time the screen resumes, unless Hide was used.
        if (!hideClick) {
            if (gc.Tdash != null) {
                gc.Tdash.refreshInfo();
            }
        }
    }

    // Starts the reserved callback after the permission, version, phone call and availability checks
    public void doClaimCall(Context context, String toggle_availbility_init_from_call_waiting_callback_id, String toggle_availbility_init_from_call_waiting_customer_id) {
        Log.d(TAG, "doClaimCall() called with: context = [" + context + "], callBackId = [" + toggle_availbility_init_from_call_waiting_callback_id + "], CustomerId = [" + toggle_availbility_init_from_call_waiting_customer_id + "]");

        if (toggle_availbility_init_from_call_waiting_callback_id.isEmpty() || toggle_availbility_init_from_call_waiting_customer_id.isEmpty()) {
            Toast.makeText(context, "Something went wrong, refreshing data", Toast.LENGTH_SHORT).show();
            (new GlobalsFunctions(context)).clearReservedCallBack("do claim callback");
            if (gc.Tdash != null) {
                gc.Tdash.refreshInfo();
            }
            return;
        }

        if (!GlobalsFunctions.checkOnlyCallPermissions(context, true)) return;

        if (new GlobalsFunctions(context).isLatestVersion()) {
            Dialogs.appUpdateAvailableDialog(context, 1);
            return;
        }

        if (GlobalsFunctions.hasActivePhoneCall(context)) {
            AppController.getInstance().getTwilioHelperInstance(context).CellularCallRunningDialog("You're already on Phone call. Please disconnect that and then connect a new call.");
            return;
        }

        // When the user is available, the version check runs again and the dashboard asks to
        // confirm the call with mode "reserve"; if there is no dashboard, an error dialog asks for
        // a relaunch.
        if (PreferenceManager.getAvailability()) {
            if (!new GlobalsFunctions(context).isLatestVersion()) {
                if (gc.Tdash != null) {
                    gc.Tdash.ConfirmCallDialog(context, toggle_availbility_init_from_call_waiting_callback_id, toggle_availbility_init_from_call_waiting_customer_id, "reserve");
                } else {
                    Dialogs.ErrorDialog(context, "", "Something went wrong, please re-launch the app.");
                }
            } else {
                Dialogs.appUpdateAvailableDialog(context, 1);
            }
        } else {
            // When the user is unavailable, the flag and both ids are stored in gc for later use
            // and stay set. The availability dialog opens only if a dashboard exists, although it
            // is called as a static method.
            gc.toggle_availbility_init_from_call_waiting = true;
            gc.toggle_availbility_init_from_call_waiting_callback_id = toggle_availbility_init_from_call_waiting_callback_id;
            gc.toggle_availbility_init_from_call_waiting_customer_id = toggle_availbility_init_from_call_waiting_customer_id;
            if (gc.Tdash != null) TeacherDashboard.ConfirmAvailabilityDialog(context);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    // onBackPressed() method - called when a user presses Back Button
    @Override
    public void onBackPressed() {
        // super is not called, so Back leaves the screen open.
        Log.d(TAG, "onBackPressed() called");
    }
}
