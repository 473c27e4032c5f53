/*
 * Shows an expert's wallet and call history. onCreate builds three tabs, wires the toolbar, payout
 * and pending-balance clicks, and starts getHistory. getHistory fetches one JSON response through
 * the app's Volley queue and parses it on a worker thread into historyList and missedCallList,
 * with each history row getting a feedback-time label built from the feedback settings in the same
 * response. It then fills the balance views and attaches the ViewPager and tab listener on the UI
 * thread. onResume reloads both lists when GlobalConstants.feedbackSubmitted is set, and it always
 * reselects the first tab.
 */
package belvitec.engVarta.app.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.tabs.TabLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belvitec.engVarta.app.Activities.MGB.MGBActivity;
import belvitec.engVarta.app.Adapters.Pager;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.History;

/**
 * Registered as the tab listener only after the first successful history load, so onTabSelected
 * never runs before viewPager has been assigned.
 */
public class HistoryWallet extends BaseActivity
        implements TabLayout.OnTabSelectedListener {

    private static final String TAG = "HistoryWallet";
    TabLayout tabLayout;
    public GlobalConstants gc = GlobalConstants.INSTANCE;

    /**
     * Starts at 24 and is replaced by "allowed_feedback_hours" when the response has it; optInt
     * falls back to 24 if that value cannot be read as an int.
     */
    private Integer feedbackHoursLife =24;
    /**
     * Server texts with a "{time}" placeholder. They stay null until a response supplies them, and
     * parseHistoryData gives an empty label for that case in its remaining-hours branch.
     */
    private String feedbackTimeEndText, feedbackTimeEndTextAsap;
    private TextView balance, pending_bal, earning_bal;
    private LinearLayout ll_pending_bal, ll_earn_bal;
    private Context context;
    /**
     * True between onStart and onStop. Asynchronous responses check it so error dialogs are not
     * opened while the screen is stopped.
     */
    private boolean isActivityRunning;
    /**
     * Appended to from the parsing thread in getHistory, which never clears it. onResume clears
     * both lists before any reload so rows are not duplicated.
     */
    public List<History> historyList = new ArrayList<>();
    public List<History> missedCallList = new ArrayList<>();
    private boolean isReceiverRegistered;
    /**
     * Assigned only in the UI block that runs after a successful history response.
     */
    private ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_wallet);

        // Kept so the request callbacks and dialogs can reach the activity after onCreate returns.
        context = HistoryWallet.this;
        GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
        globalsFunctions.storeTicketParsing(context);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // The order of addTab fixes the positions 0, 1 and 2 that onTabSelected checks. Position 2
        // opens a web view instead of a pager page.
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText("Received Call");
        tabLayout.addTab(tab);

        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText("Missed Call");
        tabLayout.addTab(tab2);

        TabLayout.Tab tab3 = tabLayout.newTab();
        tab3.setText("All Calls");
        tabLayout.addTab(tab3);

        balance =  (TextView) findViewById(R.id.tv_wallet_balance);
        pending_bal =  (TextView) findViewById(R.id.tv_wallet_balance_pending);
        earning_bal =  (TextView) findViewById(R.id.tv_total_earning);
        ll_pending_bal = (LinearLayout) findViewById(R.id.ll_pending_bal);
        ll_earn_bal = (LinearLayout) findViewById(R.id.ll_earn_bal);

        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        Button btnpayoutHis = (Button) findViewById(R.id.btn_payout_history);

        toolbarTitle.setText("My Wallet");
        ImageView close = (ImageView) findViewById(R.id.toolbar_logo);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ImageView iconCall = (ImageView) findViewById(R.id.toolbar_extra);
        iconCall.setImageDrawable(getResources().getDrawable(R.drawable.icon_call_schedule));
        iconCall.setColorFilter(Color.WHITE);
        iconCall.setVisibility(View.VISIBLE);
        iconCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a stored approval value of exactly "1" opens MGBActivity. Any other value
                // shows an alert whose title and body are read from preferences.
                if (PreferenceManager.getAproved().equals("1")) {
                    startActivity(new Intent(context, MGBActivity.class));
                } else {
                    Dialogs.ErrorDialog(context, PreferenceManager.getString("expert_profile_status_alert_title"), PreferenceManager.getString("expert_profile_status_alert_body"));
                }
            }
        });


        btnpayoutHis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent in = new Intent(HistoryWallet.this, CustomWebView.class); //your class
                in.setPackage(getPackageName());
                Log.d(TAG, "payout url: " + URLs.URL_PAYOUT_HISTORY);
                // The query carries the auth token, a fresh Math.random() * 1000 value such as
                // 412.87…, so the URL differs on each tap, and the app version.
                in.putExtra("url", URLs.URL_PAYOUT_HISTORY + "?auth_token=" + PreferenceManager.getAuthToken() + "&unique=" + Math.random() * 1000d + "&app_version=" + AppController.getInstance().app_version);
                in.putExtra("title", "My Payout");
                in.putExtra("type", "make");
                in.putExtra("isUsed", true);

                startActivity(in);
            }
        });



        ll_pending_bal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Shows a single-button dialog with the pending-amount explanation. OK only
                // dismisses it.
                AlertDialog alertDialog = new AlertDialog.Builder(HistoryWallet.this).create();
                alertDialog.setMessage(getString(R.string.pending_amount_sting));
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();                      } });
                alertDialog.show();

            }
        });

        // This first load already covers feedback given before the screen opened; onResume must
        // not start a second, overlapping load that appends every row again.
        GlobalConstants.feedbackSubmitted = false;
        getHistory();


    }

    private void getHistory() {
        // The unique parameter is the current time in milliseconds, so repeated loads never send
        // the same URL.
        String url = URLs.RECORDINGS_URL + "?auth_token=" + PreferenceManager.getAuthToken() + "&unique=" + System.currentTimeMillis() + "&app_version=" + AppController.getInstance().app_version;
        // The success, error-flag, parse-failure and network-failure paths below each call
        // hideProgressDialog.
        showProgressDialog("Loading...");
        Log.d(TAG, "getHistory: " + URLs.RECORDINGS_URL);
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Execution does not return here. For an empty string the worker thread still
                // starts, and new JSONObject("") then throws, which lands in the JSONException
                // branch below.
                if (null == response || response.equals("")) {
                    if (isActivityRunning)
                        Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));
                    hideProgressDialog();
                }

                //parse this and show in the list and cards
                new Thread(new Runnable() {
                    public void run() {

                        try {
                            final JSONObject jObj = new JSONObject(response);
                            // Check for error node in json
                            if (!jObj.getBoolean("error")) {

                                // The feedback settings are read before the "history" array
                                // because parseHistoryData uses them to build each row's
                                // remaining-time label.
                                if (jObj.has("allowed_feedback_hours")) {
                                    feedbackHoursLife = jObj.optInt("allowed_feedback_hours", 24);
                                }
                                if (jObj.has("allowed_feedback_hours_text")) {
                                    feedbackTimeEndText = jObj.getString("allowed_feedback_hours_text");
                                }
                                if (jObj.has("allowed_feedback_hours_text_asap")) {
                                    feedbackTimeEndTextAsap = jObj.getString("allowed_feedback_hours_text_asap");
                                }
                                if (jObj.has("missed_calls")) {
                                    JSONArray missed = jObj.getJSONArray("missed_calls");
                                    for (int i = 0; i < missed.length(); i++) {
                                        // Each array element must be a JSON object for this cast
                                        // to succeed.
                                        JSONObject ojb = (JSONObject) missed.get(i);

                                        parseMissedCallData(ojb);

                                    }
                                }
                                if (jObj.has("history")) {
                                    JSONArray partCheckout = jObj.getJSONArray("history");
                                    // A JSONException from any row ends the loop. Rows already
                                    // appended stay in historyList, and control goes to the catch
                                    // below.
                                    for (int i = 0; i < partCheckout.length(); i++) {
                                        JSONObject ojb = (JSONObject) partCheckout.get(i);

                                        parseHistoryData(ojb);


                                    }
                                }
                                Log.d(TAG, "run: historyCount - " + historyList.size());

                                // Wallet figures are applied first and the pager second. Both run
                                // only on the no-error path.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideProgressDialog();
                                        try {
                                            if (jObj.has("wallet_balance")) {
                                                JSONObject walletObj = jObj.getJSONObject("wallet_balance");
                                                balance.setText("Rs." + walletObj.getString("wallet_amount"));
                                                // A pending amount of "0" or the literal text "null"
                                                // is shown as "Rs.0", and any other value is shown
                                                // as given, e.g. "150" becomes "Rs.150". The row is
                                                // made visible in both branches.
                                                if (walletObj.getString("pending_amount").equals("0") || walletObj.getString("pending_amount") == null || walletObj.getString("pending_amount").equals("null")) {

                                                    ll_pending_bal.setVisibility(View.VISIBLE);
                                                    pending_bal.setText("Rs.0");
                                                } else {
                                                    ll_pending_bal.setVisibility(View.VISIBLE);
                                                    pending_bal.setText("Rs." + walletObj.getString("pending_amount"));
                                                }

                                                // The literal text "null" shows "Rs.0"; otherwise
                                                // the server's value follows "Rs.".
                                                if (walletObj.getString("todays_earning").equals("null") || walletObj.getString("todays_earning") == null) {
                                                    earning_bal.setText("Rs.0");

                                                } else {
                                                    earning_bal.setText("Rs." + walletObj.getString("todays_earning"));
                                                }

                                            }

                                            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

                                            viewPager = (ViewPager) findViewById(R.id.pager);
                                            viewPager.setOffscreenPageLimit(0);
                                            // Tab count is read before setupWithViewPager, which
                                            // repopulates the tabs from the adapter, so Pager
                                            // receives the three tabs added in onCreate. Each
                                            // reload builds a new adapter.
                                            final Pager adapter = new Pager
                                                    (getSupportFragmentManager(), tabLayout.getTabCount());
                                            tabLayout.setupWithViewPager(viewPager);
                                            viewPager.setAdapter(adapter);

                                            // Registered last, so tab selections made before the
                                            // data arrives, including onResume's first selectTab,
                                            // do not reach onTabSelected.
                                            tabLayout.setOnTabSelectedListener(HistoryWallet.this);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            hideProgressDialog();
                                            // Here the error flag is true and the server's
                                            // "message" value becomes the dialog text.
                                            if (isActivityRunning)
                                                Dialogs.ErrorDialog(context, "", jObj.get("message").toString());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Raised for invalid JSON, a missing "error" key, or a missing
                            // required field in a history row.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgressDialog();
                                    if (isActivityRunning)
                                        Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));
                                }
                            });
                        }
                    }
                }).start();
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Network or HTTP failure. No lists or views change, and the dialog is shown only
                // while the activity is started.
                hideProgressDialog();
                if (isActivityRunning)
                    Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");

            }

        });


        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "");
    }

    // sets wallet balance on GUI
    private void getWalletBalance() {
        // Volley delivers this response on the main thread, so the views are updated directly
        // without runOnUiThread. The wallet amount is also stored in preferences.
        Log.d(TAG, "getWalletBalance() called");
        String url = new StringBuilder()
                .append(URLs.GET_WALLET_BALANCE)
                .append("?auth_token=")
                .append(PreferenceManager.getAuthToken())
                .append("&user_id=")
                .append(PreferenceManager.getUserId())
                .append("&unique=")
                .append(System.currentTimeMillis())
                .append("&app_version=").append(AppController.getInstance().app_version)
                .toString();

        // Drops any queued request with the same tag before adding this one under that tag, so
        // only the latest balance request stays pending.
        AppController.getInstance().cancelPendingRequests("req_wallet_status");

        Log.d(TAG, "getWalletBalance: " + URLs.GET_WALLET_BALANCE);
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {
                    if (null == response || response.equals("")) {
                        Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));
                    }
                    JSONObject jObj = new JSONObject(response);
                    // Check for error node in json
                    if (!jObj.getBoolean("error")) {

                        // Unlike getHistory, the balance fields are read from the top level of the
                        // response, not from a nested "wallet_balance" object.
                        JSONObject walletObj = jObj;
                        balance.setText("Rs." + walletObj.getString("wallet_amount"));
                        if (walletObj.getString("pending_amount").equals("0") || walletObj.getString("pending_amount") == null || walletObj.getString("pending_amount").equals("null")) {

                            ll_pending_bal.setVisibility(View.VISIBLE);
                            pending_bal.setText("Rs.0");
                        } else {
                            ll_pending_bal.setVisibility(View.VISIBLE);
                            pending_bal.setText("Rs." + walletObj.getString("pending_amount"));
                        }

                        if (walletObj.getString("todays_earning").equals("null")||walletObj.getString("todays_earning") == null) {
                            earning_bal.setText("Rs.0");

                        } else {
                            earning_bal.setText("Rs." + walletObj.getString("todays_earning"));
                        }
                        // Runs only after all three fields were read without a JSONException.
                        PreferenceManager.setTeacherWalletBalance(walletObj.getString("wallet_amount"));


                    } else {
                        // A true "logout" flag shows the session message and finishes the
                        // activity. The server message dialog below is still shown if
                        // isActivityRunning is true.
                        if (jObj.has("logout") && jObj.getBoolean("logout")) {
                            Dialogs.ErrorDialog(HistoryWallet.this, "", "Session Expired.");
                            HistoryWallet.this.finish();
                        }
                        if (isActivityRunning)
                            Dialogs.ErrorDialog(HistoryWallet.this, "", jObj.get("message").toString());

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Shown whatever the value of isActivityRunning.
                Dialogs.ErrorDialog(HistoryWallet.this, "", "Could not reach to server. Check internet connection.");

            }

        })
        {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                return params;
            }

        };


        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_wallet_status");
    }

    // parses call history data
    private void parseHistoryData(JSONObject j) throws JSONException {
        // Each getString without a has() guard throws JSONException when its key is absent, so
        // those fields are required. Guarded fields default to "". A throw leaves the row out of
        // historyList.
        History odd = new History();
        odd.setCall_id(j.getString("id"));
        odd.setCall_sid(j.getString("call_id"));
        odd.setCustomer_id(j.getString("client_user_id"));
        // timeConvert parses total_sec with Integer.parseInt, so a non-integer value throws
        // NumberFormatException, which none of the JSONException handlers catch.
        odd.setDuration(timeConvert(j.getString("total_sec")));
        odd.setDurationSec(j.getString("total_sec"));
        odd.setDate(j.getString("created"));
        odd.setPrice(j.getString("tutor_amount"));
        odd.setDemo(j.getString("is_demo"));
        odd.setCall_type(j.getString("call_type"));
        odd.setRating(j.getString("conversation_rating_customer"));
        odd.setName(j.getString("firstname") + " " + j.getString("lastname"));
        odd.setImage(j.getString("image"));

        if (j.has("is_refund"))
            odd.setIsrefunded(GlobalsFunctions.getBooleanValue(j.getString("is_refund")));

        // The flag is true when "conversation_rating_expert" is an empty string and false for any
        // other value.
        if (j.getString("conversation_rating_expert").equals(""))
            odd.setIs_rating(true);
        else
            odd.setIs_rating(false);

        if (j.has("recording_url"))
            odd.setRecording(j.getString("recording_url"));
        else
            odd.setRecording("");
        if (j.has("assignment_text"))
            odd.setAssign_name(j.getString("assignment_text"));
        else
            odd.setAssign_name("");

        if (j.has("assignment_id"))
            odd.setId(j.getString("assignment_id"));
        else
            odd.setId("");

        if (j.has("call_mode"))
            odd.setCall_mode(j.getString("call_mode"));
        else
            odd.setCall_mode("");

        String reqDate = j.getString("created");
        // The pattern has no zone, so "created" is read in the device's default time zone.
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date currentData = s.parse(reqDate);
            Date date = new Date();
            long diff = date.getTime() - currentData.getTime();
            // Whole hours elapsed, truncated. For example, with feedbackHoursLife 24 and "created"
            // 5 h 40 min ago, hours is 5, and the first branch turns "{time}" into "19 hr".
            long hours = diff / (1000 * 60 * 60);
            String timeLeft;

            if (feedbackHoursLife - hours > 0) {
                timeLeft = feedbackTimeEndText != null ? feedbackTimeEndText.replace("{time}", (feedbackHoursLife - hours) + " hr") : "";
            } else {
                // This branch counts from a fixed 24, not feedbackHoursLife. When exactly 24 whole
                // hours have passed, minutes left before 24 h are shown only if positive; otherwise
                // the asap text is shown. Any other elapsed time gives the asap text.
                long remHours = 24 - hours;
                if (remHours == 0) {
                    long minutes = 24 * 60 - diff / (1000 * 60);
                    if (minutes > 0) {
                        timeLeft = feedbackTimeEndText.replace("{time}",  minutes + " min");
                    } else {
                        timeLeft = feedbackTimeEndTextAsap;
                    }
                } else {
                    timeLeft = feedbackTimeEndTextAsap;
                }
            }
            odd.setLeftTimeToFeedback(timeLeft);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        historyList.add(odd);
    }

    //updates values of missed calls list
    private void parseMissedCallData(JSONObject j) throws JSONException {
        // A missed-call row sets only the received time, and call_received_at must be present.
        History odd = new History();

        odd.setCall_recieve(j.getString("call_received_at"));
        missedCallList.add(odd);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 2 opens the full call history in CustomWebView with token, user id, random
        // unique value and app version. Positions 0 and 1 move the pager to the matching page.
        int idx = tab.getPosition();

        if (idx == 2) {
            Log.d(TAG, "CallHistory url: " + URLs.URL_ALL_CALL);

            Intent in = new Intent(this, CustomWebView.class); //your class
            in.setPackage(getPackageName());
            in.putExtra("url", URLs.URL_ALL_CALL + "?auth_token=" +
                    PreferenceManager.getAuthToken() + "&user_id=" +
                    PreferenceManager.getUserId()
                    + "&unique=" + Math.random() * 1000d + "&app_version=" + AppController.getInstance().app_version);
            in.putExtra("title", "Call History");
            in.putExtra("type", "make");
            in.putExtra("isUsed", true);

            startActivity(in);
        } else {
            viewPager.setCurrentItem(idx);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    // converts time in seconds to mm:ss format
    private String timeConvert(String in) {
        // Builds minutes:seconds and pads only the seconds. For example, "7" gives "00:07", "45"
        // gives "00:45", "125" gives "2:05", and "3600" gives "60:00".
        int timeInSeconds = Integer.parseInt(in);
        int sec = timeInSeconds % 60;
        String seconds = String.valueOf(sec);
        String minute = String.valueOf(timeInSeconds / 60);
        String formattedTime;
        if (timeInSeconds < 60) {
            if (timeInSeconds < 10) {
                String time = String.valueOf(timeInSeconds);
                formattedTime = "00:" + ("0" + time);
            } else {
                formattedTime = "00:" + String.valueOf(timeInSeconds);
            }
        } else {
            // The seconds text always comes from a value from 0 to 59 for non-negative input, so
            // parsing it back is valid here.
            if (Integer.parseInt(seconds) < 10) {
                seconds = "0" + String.valueOf(seconds);
                formattedTime = minute + ":" + seconds;
            } else {
                formattedTime = minute + ":" + seconds;
            }
        }
        return formattedTime;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before reloading, so a later resume does not reload again unless the
        // flag is set anew.
        if(GlobalConstants.feedbackSubmitted){
            GlobalConstants.feedbackSubmitted = false;
            // This full reload replaces the received tab's own removal and reload of the rated call.
            RecievedCallTab.from_feedback_activity = false;
            historyList.clear();
            missedCallList.clear();
            getHistory();
        }

        // tabLayout is null only if onResume ran without onCreate's setup. Each resume reselects
        // tab 0, so returning from the web view opened by the third tab leaves the first tab
        // selected.
        if(tabLayout!=null) {
            // select the first tab
            TabLayout.Tab firstTab = tabLayout.getTabAt(0);
            TabLayout parent = firstTab.parent;
            if (parent == null) {
                // Thrown only when the first tab has no parent layout, which makes selectTab
                // impossible.
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            parent.selectTab(firstTab);
        }
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed() called");
        // Back only finishes the activity; no result is set.
        finish();
    }

    @Override
    public void onStart() {
        // Set before the superclass start, so the flag is already true when later lifecycle work
        // runs.
        isActivityRunning = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        // Cleared on stop, so responses that arrive while the screen is in the background skip
        // their error dialogs.
        isActivityRunning = false;
        super.onStop();
    }

    @Override
    public void onNewIntent(Intent i) {
        // Only delegates. The new intent is not passed to setIntent, so getIntent() still returns
        // the original one.
        super.onNewIntent(i);
    }
}
