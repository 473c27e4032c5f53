/*
 * Lets a signed-in user claim an hourly free trial and then start an expert call. On creation it
 * binds views, waits one second, then fetches the trial status; that response decides which panels
 * show, the claim button's label and which click handler the button carries. Tapping the button
 * runs pre-checks, an optional ping test, then either sends a claim request or, once a claim has
 * succeeded in this instance, opens the audio call confirmation. A successful claim refreshes the
 * status, sets a flag or result for the caller and closes the activity. Swipe refresh and the
 * notification toggle reuse the same status fetch and notification helpers.
 */
package belvitec.engVarta.app.Activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import belvitec.engVarta.app.Dialogs.CustomAlertDialog;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.AsyncTaskCompleteListener;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.OnOneOffClickListener;
import belvitec.engVarta.app.Helper.PingService;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.PushProcessGlobally;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.ClaimUsers;
import belvitec.engVarta.app.pojo.PingResult;

@SuppressLint("SetTextI18n")
public class ClaimTrial extends BaseActivity {
    private static final String TAG = "ClaimTrial";
    /**
     * Public so it can be assigned from outside; onDestroy cancels it when it is non-null.
     */
    public CountDownTimer countDownTimerScreen;
    private TextView claimed;
    private Button claim;
    private TextView claim_text;
    private TextView text;
    private TextView text2;
    private TextView tvWaitNext;
    private TextView timer_min;
    private TextView timer_sec;
    private LinearLayout timer_ll;
    /**
     * Becomes true after a successful claim and is never reset to false in this class;
     * claimListener uses it to switch the button from claiming to calling.
     */
    private boolean callstate = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Text for the weak-network dialog, replaced by the server's weak_network string whenever a
     * status response carries one.
     */
    private String weak_network_message = "Your network quality is poor, In order to claim your free trial and make call you need to be in good 4G network.";
    private Context context;
    private LinearLayout content, llAllTrialsClaimed, llNoTrialAvailable;
    private TextView tvTrialLeft, tv_no_slot_available;
    /**
     * Created empty in onCreate; the status worker thread clears it and setValue checks its size.
     */
    private List<ClaimUsers> claimUsersList;
    /**
     * Read from the intent extra claim_status, defaulting to 2 when absent.
     */
    private int claim_status;
    public GlobalConstants gc = GlobalConstants.INSTANCE;
    /**
     * Taken from the intent extra "from"; the value "plan" makes a successful claim set the
     * dashboard's call flag instead of returning result code 2.
     */
    String from = "";
    ToggleButton toggleButton;
    RelativeLayout rlNotifyFreeTrials;
    private TextView tvWinFreTrial, tvTextTitle;
    private ImageView ivClose;

    /**
     * These static accessors and wrappers take the activity explicitly; the anonymous listeners
     * and the worker thread reach fields and private methods through them by passing
     * ClaimTrial.this.
     */
    public static String getWeakNetworkMessage(ClaimTrial e) {
        return e.weak_network_message;
    }

    public static void setWeakNetworkMessage(ClaimTrial e, String message) {
        e.weak_network_message = message;
    }

    public static LinearLayout getLlAllTrialsClaimed(ClaimTrial e) {
        return e.llAllTrialsClaimed;
    }

    public static TextView getText(ClaimTrial e) {
        return e.text;
    }

    public static TextView getText2(ClaimTrial e) {
        return e.text2;
    }

    public static void callGetTrialStatus(ClaimTrial e, boolean flag) {
        e.getTrialStatus(flag);
    }

    public static TextView getClaimed(ClaimTrial e) {
        return e.claimed;
    }

    public static LinearLayout getContent(ClaimTrial e) {
        return e.content;
    }

    public static TextView getClaimText(ClaimTrial e) {
        return e.claim_text;
    }

    public static SwipeRefreshLayout getSwipeRefreshLayout(ClaimTrial e) {
        return e.swipeRefreshLayout;
    }

    public static boolean getCallstate(ClaimTrial e) {
        return e.callstate;
    }

    /**
     * Uses only the instance it is given and always sets the flag to true.
     */
    public static void setCallstate(ClaimTrial callFragment) {
        callFragment.callstate = true;
    }

    public static void callClaimTrial(ClaimTrial e) {
        e.claimTrial();
    }

    public static void callUpdateNoTrialView(ClaimTrial e, String msg) {
        e.updateNoTrialView(msg);
    }

    /**
     * Runs the pre-claim checks in order and stops at the first that fails: no network shows an
     * error; a false from checkOnlyCallPermissions ends here silently; true from isLatestVersion
     * shows the update dialog; an active phone call shows the already-on-call dialog; an
     * unverified email opens verification and finishes this screen. Only when every check passes
     * is the claim request sent.
     */
    private void claimTrial() {
        String TAG = "ClaimTrial";
        Log.d(TAG, "claimTrial() called");
        if (!new GlobalsFunctions(context).haveNetworkConnection())
            Dialogs.ErrorDialog(context, "", "No Internet Connection. App may not work.");
        else if (GlobalsFunctions.checkOnlyCallPermissions(context, true)) {
            if (!new GlobalsFunctions(context).isLatestVersion()) {
                if (!GlobalsFunctions.hasActivePhoneCall(context)) {
                    if (PreferenceManager.getEmailVerified()) {
                        claimTrialNew();
                    } else {
                        startActivity(new Intent(context, VerificationScreenActivity.class));
                        ClaimTrial.this.finish();
                    }
                } else {
                    AppController.getInstance().getTwilioHelperInstance(context).CellularCallRunningDialog("You're already on Phone call. Please disconnect that and then claim the trail.");
                }
            } else
                Dialogs.appUpdateAvailableDialog(context, 1);
        }
    }

    /**
     * Sends the claim as a GET with auth token, user id, app version and the current time in
     * milliseconds, so every request URL is distinct. The progress dialog opened here is closed in
     * both the success and the error listener.
     */
    private void claimTrialNew() {
        String TAG = "ClaimTrial";
        Log.d(TAG, "claimTrialNew() called");
        String url = URLs.CLAIM_TRIAL + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId() + "&unique=" + System.currentTimeMillis() + "&app_version=" + AppController.getInstance().app_version;
        showProgressDialog("Please Wait...");
        Log.d(TAG, "String url of claim free trial " + url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                // The status is refreshed quietly before parsing, so the screen updates whatever
                // the claim outcome, including a body that fails to parse.
                callGetTrialStatus(ClaimTrial.this, false);
                Log.d(TAG, "String response of claim free trial " + response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");
                    if (error == false) {
                        AppAnalytics.getInstance().sendAppAnalytics("Free_Trial_Started");
                        // From now on a tap on the claim button goes to CallonClaim instead of
                        // claiming again.
                        setCallstate(ClaimTrial.this);
                        // With from "plan" no result is set and the dashboard flag is raised;
                        // otherwise result code 2 is returned and the flag cleared.
                        if (!(from.isEmpty()) && (from.equals("plan"))) {
                            gc.Dash.initiateCallFromClaim = true;
                        } else {
                            Intent returnIntent = new Intent();
                            setResult(2, returnIntent);
                            gc.Dash.initiateCallFromClaim = false;
                        }
                        ClaimTrial.this.finish();
                    } else if (jObj.has("message")) {
                        // An error response without a message key shows nothing, and a parse
                        // failure is only printed.
                        Dialogs.OtherDialog(getContext(ClaimTrial.this), "", jObj.getString("message"), ClaimTrial.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server failures only close the progress dialog and log; the user sees
                // no message.
                hideProgressDialog();
                String TAG = "ClaimTrial";
                Log.e(TAG, "error response of claimtrial: " + error);
            }
        });
        // Queued under the same tag as the status request.
        AppController.getInstance().addToRequestQueue(stringRequest, "req_login_image");
    }

    /**
     * Fetches the hourly trial status and rebuilds the screen from it. show controls only the
     * progress dialog: the first load passes true, while swipe refresh and the post-claim refresh
     * pass false. The swipe spinner is stopped on every response and every error.
     */
    private void getTrialStatus(boolean show) {
        String TAG = "ClaimTrial";
        Log.d(TAG, "getTrialStatus() called with: show = [" + show + "]");
        if (show) {
            showProgressDialog("Getting data...");
        }
        String url = URLs.GET_CLAIM_TRIAL + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId() + "&unique=" + System.currentTimeMillis() + "&app_version=" + AppController.getInstance().app_version;
        Log.d(TAG, "getTrialStatus: URL: " + url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (show) {
                    hideProgressDialog();
                }
                Log.d(TAG, "String response of getTrialStatus " + response);
                swipeRefreshLayout.setRefreshing(false);
                try {
                    final JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");
                    // Stored before the error flag is checked, so even an error response updates
                    // the weak-network text.
                    if (jObj.has("weak_network")) {
                        setWeakNetworkMessage(ClaimTrial.this, jObj.getString("weak_network"));
                    }
                    if (error == false) {
                        content.setVisibility(View.VISIBLE);
                        getClaimText(ClaimTrial.this).setText(jObj.getString("about"));
                        if (jObj.has("total_trials")) {
                            // total_trials is compared as a string, so only an exact "0" takes the
                            // no-trial view; a missing total_trials takes the same view.
                            if (jObj.getString("total_trials").equals("0")){//show notify trial dialog
                                callUpdateNoTrialView(ClaimTrial.this, jObj.getString("message"));
                            } else {
                                // Shows remaining over total: remaining 3 and total 10 give "3/10"
                                // and "3 Trials left".
                                getClaimed(ClaimTrial.this).setText(jObj.getString("remaining_trials") + "/" + jObj.getString("total_trials"));
                                getClaim(ClaimTrial.this).setVisibility(View.VISIBLE);
                                getClaimed(ClaimTrial.this).setVisibility(View.VISIBLE);
                                tvTrialLeft.setText(jObj.getString("remaining_trials") + " Trials left");
                                tvTrialLeft.setVisibility(View.VISIBLE);
                            }
                        } else {
                            callUpdateNoTrialView(ClaimTrial.this, jObj.getString("message"));
                        }

                        if (jObj.has("claimed_trials")) {
                            if (jObj.getString("claimed_trials").equals("0")) {
                                // Nobody has claimed yet, so the winners text, sold-out panel and
                                // wait-next hint are hidden.
                                getText(ClaimTrial.this).setVisibility(View.GONE);
                                getLlAllTrialsClaimed(ClaimTrial.this).setVisibility(View.GONE);
                                tvWaitNext.setVisibility(View.GONE);
                            } else {
                                if (jObj.has("remaining_trials") && jObj.has("total_trials")) {
                                    // Trials won this hour are total minus remaining: total 10 and
                                    // remaining 3 give "7 users already won this hour". A
                                    // non-numeric value throws NumberFormatException, which the
                                    // outer catch takes, skipping every later update.
                                    int user_won = Integer.parseInt(jObj.getString("total_trials")) - Integer.parseInt(jObj.getString("remaining_trials"));
                                    getText(ClaimTrial.this).setText(user_won + " users already won this hour");
                                }
                                // The winners' names are collected on a worker thread, and the
                                // views are changed back on the UI thread through runOnUiThread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {

                                        if (getClaimUsersList(ClaimTrial.this) != null) {
                                            if (!getClaimUsersList(ClaimTrial.this).isEmpty()) {
                                                getClaimUsersList(ClaimTrial.this).clear();
                                            }
                                        }
                                        try {
                                            String nic_name = "";
                                            if (jObj.has("claimed_by")) {
                                                JSONObject claimed_by = jObj.getJSONObject("claimed_by");
                                                try {
                                                    // Each key of claimed_by maps to an object holding
                                                    // nic_name; each name is appended after a line
                                                    // separator, a bullet and four spaces, so names X
                                                    // and Y give two bulleted lines. A failure stops the
                                                    // loop but keeps the names already added.
                                                    if (claimed_by.names().length() > 0) {
                                                        for (int i = 0; i < claimed_by.names().length(); i++) {
                                                            nic_name = nic_name + System.getProperty("line.separator") + "\u25CF" + "    " + claimed_by.getJSONObject(claimed_by.names().getString(i)).getString("nic_name");
                                                        }
                                                    }
                                                } catch (Exception ex) {
                                                    Log.d("============exception :", ex.getMessage());
                                                }
                                            }
                                            final String finalUserNameList = nic_name;
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    getText(ClaimTrial.this).setVisibility(View.VISIBLE);
                                                    getLlAllTrialsClaimed(ClaimTrial.this).setVisibility(View.GONE);
                                                    tvWaitNext.setVisibility(View.VISIBLE);
                                                    // When no names were collected, the user list view
                                                    // is left as it was.
                                                    if (!finalUserNameList.equalsIgnoreCase("")) {
                                                        TextView userlist = findViewById(R.id.tv_user_list);
                                                        userlist.setVisibility(View.VISIBLE);
                                                        userlist.setText(finalUserNameList);
                                                    }
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }
                        } else {
                            // A missing claimed_trials is treated the same as "0".
                            getText(ClaimTrial.this).setVisibility(View.GONE);
                            getLlAllTrialsClaimed(ClaimTrial.this).setVisibility(View.GONE);
                            tvWaitNext.setVisibility(View.GONE);
                        }
                        // When this user already took this hour's trial, the end time is saved and
                        // the button relabelled, but the button keeps whichever click handler it
                        // already had.
                        if (jObj.has("this_hr_trial_taken_by_user")) {
                            if (jObj.getString("this_hr_trial_taken_by_user").equals("1")) {
                                PreferenceManager.setString("free_trial_end_time", jObj.getString("end_time"));
                                getClaim(ClaimTrial.this).setText("Call Expert Now");
                                getLlAllTrialsClaimed(ClaimTrial.this).setVisibility(View.GONE);
                                rlNotifyFreeTrials.setVisibility(View.GONE);
                            }
                        }
                        // Once remaining is "0", getString on this_hr_trial_taken_by_user throws
                        // if that key is absent, and the outer catch then skips the updates that
                        // follow.
                        if (jObj.has("remaining_trials") && jObj.getString("remaining_trials").equals("0") && jObj.getString("this_hr_trial_taken_by_user").equals("0")) {
                            getClaim(ClaimTrial.this).setText("Sorry!");
                            getTvTextTitle(ClaimTrial.this).setText("How to Claim Free Trial");
                            getText2(ClaimTrial.this).setText(jObj.getString("message"));
                            getLlAllTrialsClaimed(ClaimTrial.this).setVisibility(View.VISIBLE);
                            // Replaces the claim handler so taps only show the sold-out message;
                            // if reading the message fails, a fixed text is shown instead.
                            getClaim(ClaimTrial.this).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        Dialogs.ErrorDialog(getContext(ClaimTrial.this), "", jObj.getString("message"));
                                    } catch (Exception e) {
                                        Dialogs.ErrorDialog(getContext(ClaimTrial.this), "", "Oops, you're late all free trial has been claimed for this hour - come back next hour.");
                                    }
                                }
                            });
                            //Dialog for Notify me trial
                            if (!PreferenceManager.isShowNotification() && !toggleButton.isChecked()) {
                                // Setting the stored flag before showing the dialog makes the
                                // notify-me offer appear at most once while that flag stays set,
                                // and only while the toggle is off.
                                PreferenceManager.setShowNotification(true);
                                showNotificationDialog();
                            }
                        } else {
                            // With trials remaining, the end time is saved, the label becomes
                            // "Claim & Call" and claimListener is attached again, undoing a
                            // sold-out handler left by an earlier refresh.
                            rlNotifyFreeTrials.setVisibility(View.VISIBLE);
                            if (jObj.has("remaining_trials") && !jObj.getString("remaining_trials").equals("0")) {
                                PreferenceManager.setString("free_trial_end_time", jObj.getString("end_time"));
                                getClaim(ClaimTrial.this).setText("Claim & Call");
                                getLlAllTrialsClaimed(ClaimTrial.this).setVisibility(View.GONE);
                                claimListener();
                            }
                        }
                    } else {
                        // A logout response shows "Session Expired." and finishes the screen, and
                        // the server message dialog below is still shown after that.
                        if (jObj.has("logout")) {
                            if (jObj.getBoolean("logout")) {
                                Dialogs.ErrorDialog(getContext(ClaimTrial.this), "", "Session Expired.");
                                ClaimTrial.this.finish();
                            }
                        }
                        Dialogs.ErrorDialog(getContext(ClaimTrial.this), "", jObj.get("message").toString());
                    }
                } catch (Exception e) {
                    // Any JSON or parse failure ends up here, leaving the views as they were at
                    // the point of failure.
                    Log.d("=======exception :", e.getMessage());
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (show) {
                    hideProgressDialog();
                }
                swipeRefreshLayout.setRefreshing(false);
                String TAG = "ClaimTrial";
                Log.e(TAG, "error response of getTrialStatus: " + error);
            }
        });
        AppController.getInstance().addToRequestQueue(stringRequest, "req_login_image");
    }

    // Update views when no trial slot is available
    private void updateNoTrialView(String msg) {
        claimed.setVisibility(View.GONE);
        claim.setVisibility(View.GONE);
        tvTrialLeft.setVisibility(View.GONE);
        tv_no_slot_available.setText(msg);
        llNoTrialAvailable.setVisibility(View.VISIBLE);
        text.setVisibility(View.GONE);
        llAllTrialsClaimed.setVisibility(View.GONE);
        //Dialog for Notify me trial
        if (!PreferenceManager.isShowNotification() && !toggleButton.isChecked()) {
            // Uses the same once-only notify-me rule as the sold-out branch of getTrialStatus.
            PreferenceManager.setShowNotification(true);
            showNotificationDialog();
        }
    }

    public static Button getClaim(ClaimTrial e) {
        return e.claim;
    }

    public static TextView getTvWaitNext(ClaimTrial e) {
        return e.tvWaitNext;
    }

    public static TextView getTvTrialLeft(ClaimTrial e) {
        return e.tvTrialLeft;
    }

    public static TextView getTvTextTitle(ClaimTrial e) {
        return e.tvTextTitle;
    }

    /**
     * Returns the list as a raw List, so callers get unchecked element types.
     */
    public static List getClaimUsersList(ClaimTrial e) {
        return e.claimUsersList;
    }

    public static Context getContext(ClaimTrial e) {
        return e.context;
    }

    /**
     * Used once callstate is true. It runs the same network, permission and version checks as
     * claimTrial, without the email check, and ends in the audio call confirmation instead of a
     * claim request.
     */
    public void CallonClaim() {
        Log.d(TAG, "CallonClaim() called");
        if (!new GlobalsFunctions(context).haveNetworkConnection())
            Dialogs.ErrorDialog(context, "", "No Internet Connection. App may not work.");
        else if (GlobalsFunctions.checkOnlyCallPermissions(context, true)) {
            if (!new GlobalsFunctions(context).isLatestVersion()) {
                // During an active phone call, only the already-on-call dialog is
                // shown. Otherwise an audio call confirmation is opened.
                if (GlobalsFunctions.hasActivePhoneCall(context)) {
                    AppController.getInstance().getTwilioHelperInstance(context).CellularCallRunningDialog("You're already on Phone call. Please disconnect that and then connect a new call.");
                } else {
                    new PushProcessGlobally(context).ConfirmCallDialog(context, "audio");
                }
            } else {
                Dialogs.appUpdateAvailableDialog(context, 1);
            }
        }
    }

    /**
     * Installs the handler used while trials remain; getTrialStatus may replace it with the
     * sold-out handler and calls this method again to restore it.
     */
    public void claimListener() {
        OnOneOffClickListener onOneOffClickListener = new OnOneOffClickListener() {
            @Override
            public void onOneClick(View v) {
                // With enable_ping_test on and no claim yet, a ping runs first using the stored
                // IP, gap and count. Only a completed ping whose result reports no call blocks the
                // claim, showing the weak-network message; a ping error still lets the claim go
                // ahead.
                if (PreferenceManager.isBoolean("enable_ping_test")) {
                    if (!ClaimTrial.getCallstate(ClaimTrial.this)) {
                        new PingService(ClaimTrial.getContext(ClaimTrial.this)).start(PreferenceManager.getTwilioIP(), PreferenceManager.getString("ping_gap"), PreferenceManager.getString("ping_count"), new AsyncTaskCompleteListener() {
                            @Override
                            public void onTaskComplete(PingResult response) {
                                if (response.isCall()) {
                                    callClaimTrial(ClaimTrial.this);
                                } else {
                                    Dialogs.ErrorDialog(ClaimTrial.getContext(ClaimTrial.this), "", getWeakNetworkMessage(ClaimTrial.this));
                                }
                            }

                            @Override
                            public void onTaskError(int responseCode) {
                                callClaimTrial(ClaimTrial.this);
                            }
                        }, false, true);
                    } else {
                        CallonClaim();
                    }
                } else {
                    if (!ClaimTrial.getCallstate(ClaimTrial.this)) {
                        callClaimTrial(ClaimTrial.this);
                    } else {
                        CallonClaim();
                    }
                }
                // reset() runs right after dispatch on every path, including the ping path, whose
                // result arrives later.
                reset();
            }
        };
        this.claim.setOnClickListener(onOneOffClickListener);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_trial_new);
        // Clears any stored trial end time; the status response writes it again when trials remain
        // or this hour's trial was taken.
        PreferenceManager.setString("free_trial_end_time", "");
        ivClose = findViewById(R.id.iv_close);
        tvTextTitle = findViewById(R.id.tv_text_title);
        tvWinFreTrial = findViewById(R.id.tv_win_free_trial);
        tvWinFreTrial.setBackground(getResources().getDrawable(R.drawable.rectangle_with_triangle));
        ivClose.setBackground(getResources().getDrawable(R.drawable.close_button_dark));
        claim = findViewById(R.id.button_claim);
        claim_text = findViewById(R.id.tv_claim);
        timer_min = findViewById(R.id.tv_timer_min);
        timer_sec = findViewById(R.id.tv_timer_sec);
        timer_ll = findViewById(R.id.timer_ll);
        text = findViewById(R.id.tv_text);
        text2 = findViewById(R.id.tv_text2);
        tvWaitNext = findViewById(R.id.tv_wait_next);
        llAllTrialsClaimed = findViewById(R.id.ll_all_trial_claimed);
        llNoTrialAvailable = findViewById(R.id.ll_no_trial_available);
        tv_no_slot_available = findViewById(R.id.tv_no_slot_available);
        tvTrialLeft = findViewById(R.id.tv_trial_left);
        llNoTrialAvailable.setVisibility(View.GONE);
        claimed = findViewById(R.id.tv_claimed);
        content = findViewById(R.id.content);
        // context must be set before the helpers and dialogs below use it.
        context = this;
        new GlobalsFunctions(context).storeTicketParsing(context);
        rlNotifyFreeTrials = findViewById(R.id.rl_notify_me_trials);
        if (getIntent().getStringExtra("from") != null) {
            from = getIntent().getStringExtra("from");
        }
        toggleButton = (ToggleButton) findViewById(R.id.toggle);
        claimUsersList = new ArrayList<>();
        claim_status = getIntent().getIntExtra("claim_status", 2);
        new GlobalsFunctions(context).GetAllTopics(toggleButton);
        // The first status fetch, with its progress dialog, is posted to the main looper to run
        // one second after creation.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callGetTrialStatus(ClaimTrial.this, true);
            }
        }, 1000);

        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ToggleButton flips its own state before onClick runs, so isChecked holds the
                // requested state. The view is then set back to its prior state and changes only
                // through the helper call. For example, tapping an off toggle gives isChecked
                // true, resets the view to off, asks to enable, and Ok sends "on".
                ToggleButton toggleButton = (ToggleButton) view;
                final boolean isChecked = toggleButton.isChecked();
                // Set the toggle button to current state ie. on/off
                if (toggleButton.isChecked()) {
                    toggleButton.setChecked(false);
                } else {
                    toggleButton.setChecked(true);
                }
                String title;
                // Set dialog message according to
                // current status of ToggleButton
                if (!toggleButton.isChecked()) {
                    title = "Are you sure you want to enable the free trial notifications?";
                } else {
                    title = "Are you sure you want to disable the free trial notifications?";
                }
                // Create a dialog box
                AlertDialog.Builder adb = new AlertDialog.Builder(getContext(ClaimTrial.this));
                // Set alert dialog message
                adb.setMessage(title).setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Apply the requested notification setting
                                if (isChecked) {
                                    // The toggle is passed to the helper together with the
                                    // requested state; Cancel leaves the restored state in place.
                                    new GlobalsFunctions(getContext(ClaimTrial.this)).TurnOnOffFreeTrialNotifications("on", toggleButton);
                                } else {
                                    new GlobalsFunctions(getContext(ClaimTrial.this)).TurnOnOffFreeTrialNotifications("off", toggleButton);
                                }
                            }
                        }).setNegativeButton("Cancel", null)
                        .show();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Assigned after the delayed fetch is posted; that fetch and its response listeners run on
        // the main thread after onCreate returns, so the field is set before they stop the
        // spinner.
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh fetches without the progress dialog, since the refresh spinner is
                // already showing.
                callGetTrialStatus(ClaimTrial.this, false);
            }
        });
        // Attaches the first claim handler, which stays active until a status response decides
        // otherwise.
        claimListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the screen timer, if one was assigned, once the activity is destroyed.
        if (this.countDownTimerScreen != null) {
            this.countDownTimerScreen.cancel();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setValue() {

        try {
            // Creates the shared non-cancelable progress dialog in the global constants only when
            // claimUsersList has entries; an empty list does nothing.
            if (claimUsersList.size() > 0) {
                gc.CallPDialog = new CustomProgressDialog(context, 0);
                gc.CallPDialog.setCancelable(false);
                gc.CallPDialog.setCancelableTouchOutSide(false);
            }
        } catch (Exception e) {
            Log.d("Exception", e.getMessage());
        }
    }

    /**
     * Offers to switch free-trial notifications on. Yes calls the same helper as the toggle, with
     * "on" and the toggle button, then dismisses; No only dismisses.
     */
    public void showNotificationDialog() {
        String TAG = "ClaimTrial";
        Log.d(TAG, "showNotificationDialog() called");
        final CustomAlertDialog notificationDialog = new CustomAlertDialog(context);
        notificationDialog.setTitle("Free trial notification ");
        notificationDialog.setBody("Would you like us to notify you next time when the free trials are back?");
        notificationDialog.setButton1("No", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationDialog.dismiss();
            }
        });
        notificationDialog.setButton3("Yes", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GlobalsFunctions(getContext(ClaimTrial.this)).TurnOnOffFreeTrialNotifications("on", toggleButton);
                notificationDialog.dismiss();
            }
        });
        notificationDialog.show();
    }
}
