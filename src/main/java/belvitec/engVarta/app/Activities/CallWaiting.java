/*
 * Shows the user's pending callback requests in a high-priority list and a low-priority list, plus
 * a block for a callback reserved for this user with a live countdown. Every refresh path (resume,
 * swipe, addItem, removeItem, countdown end) clears both lists and calls getData. getData sends
 * the Volley GET built by getDataFromServer only if no list request is outstanding. The response
 * is parsed into Waiting items, each sorted by its priority, and the matching sections and
 * adapters are rebuilt on the main thread. Claiming a callback runs doClaimCall's checks before
 * handing off to the dashboard held in the shared GlobalConstants instance.
 */
package belvitec.engVarta.app.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belvitec.engVarta.app.Adapters.CallWaitingAdapter;
import belvitec.engVarta.app.CustomViews.NpaLinearLayoutManager;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.Helper.Utilities;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.Services.FloatingViewService;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.Waiting;

public class CallWaiting extends BaseActivity {

    private static final String TAG = "CallWaiting";
    /**
     * Holds whichever adapter setValueInHighPriorityAdapter or setValueInLowPriorityAdapter
     * created last, so item counts and notifyDataSetChanged calls made through it reach only that
     * one list.
     */
    private CallWaitingAdapter callWaitingAdapter;
    private TextView empty;
    private RecyclerView recyclerViewHigh,recyclerViewLow;
    private LinearLayout llHighPriorityLayout, llLowPriorityLayout;
    private TextView toolbar_title;
    private TextView tvHighPriority, tvLowPriority;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Context context;
    /**
     * Counts down the reserved callback's wait time. It is cancelled before each replacement and
     * in onDestroy, so only one instance updates the label.
     */
    public CountDownTimer ReservedCallScreenTimer;
    private TextView reserveCallbackTimerLabel;
    private RelativeLayout reserveCallbackBlock,reservecCallButton;
    /**
     * isActivityRunning is true between onStart and onStop, and it decides whether most error
     * dialogs are shown.
     */
    private boolean isReceiverRegistered, isActivityRunning;
    GlobalConstants globalConstants = GlobalConstants.INSTANCE;

    private List<Waiting> listWaitingHigh = new ArrayList<>();
    private List<Waiting> listWaitingLow = new ArrayList<>();

    /**
     * Values kept from the last reserved_call_data, which reserveCallbackBlockAction passes on.
     * reserveEndTimeStamp and call_mode keep their older values when a later response lacks those
     * keys.
     */
    private String reserveEndTimeStamp = "", currentWaitTime, call_mode = "";
    /**
     * Seconds left on the countdown, as text, rewritten on every tick.
     */
    public String  remainingSeconds="";
    /**
     * True from the moment a list request is built until its success or error listener runs;
     * getData sends nothing while it is set.
     */
    public Boolean ApiAlreadyHit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_waiting);

        context = CallWaiting.this;

        // Publishes this instance through the shared constants so other code can reach it;
        // onDestroy sets it back to null.
        globalConstants.callWaiting = CallWaiting.this;

        new GlobalsFunctions(context).storeTicketParsing(context);

        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText("CallBack Request");

        empty = (TextView) findViewById(R.id.tv_empty);
        ImageView toolbar_logo = (ImageView) findViewById(R.id.toolbar_logo);
        toolbar_logo.setOnClickListener(this::onToolbarLogoClick);

        int colorForeground = Color.parseColor(context.getString(R.color.black));
        toolbar_title.setTextColor(colorForeground);

        tvHighPriority = (TextView) findViewById(R.id.tv_high_priority);
        tvLowPriority = (TextView) findViewById(R.id.tv_low_priority);

        reserveCallbackBlock = (RelativeLayout) findViewById(R.id.reserve_callback_rl);
        reserveCallbackBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reserveCallbackBlockAction();
            }
        });
        reserveCallbackTimerLabel = (TextView) findViewById(R.id.reserved_callback_time);

        reservecCallButton = (RelativeLayout) findViewById(R.id.rl_reserve_take_it);
        reservecCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callOnReserveCallback();
            }
        });

        // The spinner stays visible until one of the response paths in getDataFromServer hides it.
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.VISIBLE);
        setProgressBarIndeterminateVisibility(true);
    
        recyclerViewHigh = (RecyclerView) findViewById(R.id.recyclerView_high);
        recyclerViewLow = (RecyclerView) findViewById(R.id.recyclerView_low);
        llHighPriorityLayout = (LinearLayout) findViewById(R.id.ll_high_priority_callback);
        llLowPriorityLayout = (LinearLayout) findViewById(R.id.ll_low_priority_callback);

        // Both sections and the empty message stay hidden until the first response decides which
        // of them to show.
        AllInvisibleView();
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        // Building both adapters here on the still-empty lists makes callWaitingAdapter non-null
        // before onResume reads its item count. After these two calls it holds the low-priority
        // adapter.
        setValueInHighPriorityAdapter();
        setValueInLowPriorityAdapter();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides everything while the pull-to-refresh reload runs; the response path then
                // reveals only the sections that have items.
                AllInvisibleView();
                refreshItems();
            }
        });
        // animating recyclerView items
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // One animator instance is set on both lists, with 500 ms add and remove animations.
        itemAnimator.setAddDuration(500);
        itemAnimator.setRemoveDuration(500);

        recyclerViewHigh.setItemAnimator(itemAnimator);
        recyclerViewLow.setItemAnimator(itemAnimator);
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer here keeps its onFinish from calling refreshItems after the
        // activity is gone.
        try {
            globalConstants.callWaiting = null;
            if (ReservedCallScreenTimer != null) {
                ReservedCallScreenTimer.cancel();
                ReservedCallScreenTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        isActivityRunning = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        isActivityRunning = false;
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The count comes from the adapter built last, the low-priority one after onCreate, so the
        // sections are shown early only when that list still holds items. refreshItems then clears
        // both lists and refetches them.
        if (callWaitingAdapter.getItemCount()!=0)
        {
            visibleView();
        }
        refreshItems();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Tapping the toolbar logo closes this screen.
     */
    void onToolbarLogoClick(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shows the empty-state message in place of both sections; used when the server reports no
     * callbacks or an error.
     */
    public void InvisibleView() {
        llHighPriorityLayout.setVisibility(View.GONE);
        llLowPriorityLayout.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
        toolbar_title.setText("CallBack Request");
    }

    /**
     * Hides the sections and the empty message alike, a neutral state used while loading or after
     * a network failure.
     */
    public void AllInvisibleView() {
        llHighPriorityLayout.setVisibility(View.GONE);
        llLowPriorityLayout.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
    }

    public void visibleView() {
        llHighPriorityLayout.setVisibility(View.VISIBLE);
        llLowPriorityLayout.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
    }

    /***
     * this is the part where you are making the call for the client....
     *
     * @param context CallWaiting
     */
    public void doClaimCall(final Context context, String toggle_availbility_init_from_call_waiting_callback_id, String toggle_availbility_init_from_call_waiting_customer_id) {
        Log.d(TAG, "doClaimCall() called with: context = [" + context + "], callBackId = [" + toggle_availbility_init_from_call_waiting_callback_id + "], CustomerId = [" + toggle_availbility_init_from_call_waiting_customer_id + "]");
        // Empty ids abort the claim, for example a reserved-call id that no reserved_call_data has
        // filled. The stored reservation is cleared, and the dashboard refreshes its info if it
        // exists.
        if (toggle_availbility_init_from_call_waiting_callback_id.isEmpty() || toggle_availbility_init_from_call_waiting_customer_id.isEmpty()) {
            Toast.makeText(context, "Something went wrong, refreshing data", Toast.LENGTH_SHORT).show();
            new GlobalsFunctions(context).clearReservedCallBack("do claim callback");
            if (globalConstants.Tdash != null)
                globalConstants.Tdash.refreshInfo();
            return;
        }

        // Every later step runs only when the call permission check passes; otherwise the method
        // ends without a dialog of its own.
        if (GlobalsFunctions.checkOnlyCallPermissions(context, true)) {
            /*
                check whether an app update is available
                if available then ask user to update app first
            */
            if (new GlobalsFunctions(context).isLatestVersion()) {
                Dialogs.appUpdateAvailableDialog(context, 1);
                return;
            }

            /*
                before confirming whether user is available or not check for cellular calls
                both phone and our calls can not run simultaneously
             */
            if (GlobalsFunctions.hasActivePhoneCall(context)) {
                AppController.getInstance().getTwilioHelperInstance(context).CellularCallRunningDialog("You're already on Phone call. Please disconnect that and then connect a new call.");
                return;
            }

            // if user is not available
            if(!PreferenceManager.getAvailability()) {
                // Stores the pending callback and customer ids in the shared constants, with a
                // flag marking that the availability prompt came from this screen. The
                // confirm-availability dialog is shown only when a dashboard instance exists.
                globalConstants.toggle_availbility_init_from_call_waiting = true;
                globalConstants.toggle_availbility_init_from_call_waiting_callback_id = toggle_availbility_init_from_call_waiting_callback_id;
                globalConstants.toggle_availbility_init_from_call_waiting_customer_id = toggle_availbility_init_from_call_waiting_customer_id;
                if (globalConstants.Tdash != null)
                    TeacherDashboard.ConfirmAvailabilityDialog(context);
                return;
            }

            /*
                if all clear then confirm for making call
             */
            if (new GlobalsFunctions(context).isLatestVersion()) {
                Dialogs.appUpdateAvailableDialog(context, 1);
                return;
            }
            // The final confirmation is handed to the dashboard with mode "reserve"; without a
            // dashboard the user is told to relaunch the app.
            if (globalConstants.Tdash != null) {
                globalConstants.Tdash.ConfirmCallDialog(context, toggle_availbility_init_from_call_waiting_callback_id, toggle_availbility_init_from_call_waiting_customer_id, "reserve");

            } else {
                Dialogs.ErrorDialog(context, "", "Something went wrong, please re-launch the app.");
            }
        }
    }

    /**
     * Notifies only the adapter held in callWaitingAdapter and stops the pull-to-refresh spinner.
     */
    private void onItemsLoadComplete() {
        callWaitingAdapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Claims the reserved callback with the ids that the last reserved_call_data response stored
     * in the shared constants.
     */
    private void callOnReserveCallback() {
        Log.d(TAG, "callOnReserveCallback() called");
        doClaimCall(CallWaiting.this, globalConstants.ReservedCallBackId, globalConstants.ReservedUserId);
    }

    private StringRequest getDataFromServer() {
        // Auth token and user id come from preferences. The unique parameter appends a random
        // double below 1000000, such as 523417.82, so each request has a different URL; the app
        // version is sent last.
        final String Url = URLs.URL_CALLBACK_LIST + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId() + "&unique=a" + String.valueOf(Math.abs(Math.random() * 1000000f) + "&app_version=" + AppController.getInstance().app_version);

            org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.logValue("url callbacklist: ", Url, "checking...");
            // Set here, when the request is built, so a second getData call made before a response
            // arrives is only logged.
            ApiAlreadyHit = true;
            AppController.getInstance().cancelPendingRequests("req_call_back_list");

            StringRequest stringRequest = new StringRequest(Request.Method.GET, Url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    ApiAlreadyHit = false;
                    // An empty body clears both spinners and leaves the lists as they are; the
                    // dialog appears only while the activity is started.
                    if (response == null || response.equals("")) {
                        swipeRefreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                        if (isActivityRunning)
                            Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));
                        return;
                    }
                    try {
                        final JSONObject jObj = new JSONObject(response);
                        // A false "error" flag means success; a true one goes to the else branch
                        // below.
                        if (!jObj.getBoolean("error")) {
                            // The response is handled on a worker thread. Item parsing and every
                            // view change below go through runOnUiThread, because views and the
                            // adapter-backed lists may only be touched on the main thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        final JSONArray jsonArray = jObj.getJSONArray("data");
                                        // An empty data array goes to the else branch, which
                                        // treats it as having no pending callbacks.
                                        if (jsonArray.length() > 0) {
                                            // notifying main thread to display
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        // parseData adds each item to the high or low list.
                                                        // An exception stops the loop, so items after a bad
                                                        // one are skipped while earlier ones are kept.
                                                        for (int i = 0; i < jsonArray.length(); i++) {
                                                            JSONObject object = (JSONObject) jsonArray.get(i);
                                                            parseData(object);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    Log.d(TAG, "run: Parse data count - LOW - " + listWaitingLow.size() + " HIGH - " + listWaitingHigh.size());
                                                    // Sections start hidden, and each is shown and given
                                                    // a fresh adapter only if its list gained items. For
                                                    // example, two High items and one low item show
                                                    // "High Priority (2)" and "Low Priority (1)".
                                                    AllInvisibleView();
                                                    if (jsonArray.length() > 0 && listWaitingHigh.size() > 0) {
                                                        llHighPriorityLayout.setVisibility(View.VISIBLE);
                                                        setValueInHighPriorityAdapter();
                                                    }
                                                    if (jsonArray.length() > 0 && listWaitingLow.size() > 0) {
                                                        llLowPriorityLayout.setVisibility(View.VISIBLE);
                                                        setValueInLowPriorityAdapter();
                                                    }
                                                    // Reaches only the adapter created last, in this
                                                    // runnable or earlier if neither section was
                                                    // rebuilt.
                                                    callWaitingAdapter.notifyDataSetChanged();
                                                    swipeRefreshLayout.setRefreshing(false);
                                                    progressBar.setVisibility(View.GONE);
                                                }
                                            });
                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        // Without a message key this runnable changes
                                                        // nothing, so the spinner stays as it was.
                                                        if (jObj.has("message")) {
                                                            if (jObj.getString("message").equals("Record Not Found")) {
                                                                empty.setText("No pending callback request.");
                                                            }
                                                            // Stores a callback count of zero and shows the
                                                            // empty message. The "No pending callback request."
                                                            // text is set only for the exact message "Record Not
                                                            // Found".
                                                            PreferenceManager.setCallbackCount("0");
                                                            InvisibleView();
                                                            swipeRefreshLayout.setRefreshing(false);
                                                            progressBar.setVisibility(View.GONE);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }
                                        // Checked whether or not data held items, so every
                                        // successful response either shows or hides the reserved
                                        // block.
                                        if (jObj.has("reserved_call_data")) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        JSONObject returnedObj = jObj.getJSONObject("reserved_call_data");
                                                        // These ids are what callOnReserveCallback later
                                                        // passes to doClaimCall.
                                                        globalConstants.ReservedCallBackId = returnedObj.getString("id");
                                                        globalConstants.ReservedUserId = returnedObj.getString("customer_id");
                                                        currentWaitTime = returnedObj.getString("current_wait_time");
                                                        if (returnedObj.has("reserve_wait_end_time"))
                                                            reserveEndTimeStamp = returnedObj.getString("reserve_wait_end_time");
                                                        if (returnedObj.has("call_mode"))
                                                            call_mode = returnedObj.getString("call_mode");

                                                        // The block is shown before the wait time is parsed.
                                                        // A non-numeric current_wait_time throws below and
                                                        // is caught, leaving the block visible with no
                                                        // timer.
                                                        reserveCallbackBlock.setVisibility(View.VISIBLE);

                                                        // Cancelling the previous timer keeps two countdowns
                                                        // from writing to the same label after repeated
                                                        // refreshes.
                                                        if (ReservedCallScreenTimer != null) {
                                                            ReservedCallScreenTimer.cancel();
                                                        }
                                                        // current_wait_time is in seconds and is converted
                                                        // to milliseconds, ticking once a second; for
                                                        // example, "125" gives 125000 ms.
                                                        ReservedCallScreenTimer = new CountDownTimer(Integer.parseInt(currentWaitTime) * 1000, 1000) {
                                                            @Override
                                                            public void onTick(long millisUntilFinished) {
                                                                // Integer division truncates. At 125000 ms left this
                                                                // is 125 s, so minutes is 2 and the label reads
                                                                // "Respond in ⏰ 2 min 5 sec"; at 45 s only the
                                                                // seconds are shown.
                                                                long seconds = millisUntilFinished / 1000;
                                                                remainingSeconds = String.valueOf(seconds);
                                                                Log.d("seconds remaining from claimscreen:",remainingSeconds);

                                                                long minutes = ((seconds / 60));
                                                                if (minutes > 0) {
                                                                    reserveCallbackTimerLabel.setText("Respond in ⏰ " + ((minutes) % 60) + " min " + (seconds % 60) + " sec");
                                                                } else {
                                                                    reserveCallbackTimerLabel.setText("Respond in ⏰ " + (seconds % 60) + " sec");
                                                                }
                                                            }

                                                            @Override
                                                            public void onFinish() {
                                                                // When the wait runs out the list is refetched, and
                                                                // that response either restarts the timer for a
                                                                // still-reserved call or hides the block.
                                                                reserveCallbackTimerLabel.setText("Respond in ⏰ 0 sec");
                                                                refreshItems();
                                                            }
                                                        };
                                                        ReservedCallScreenTimer.start();

                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // A response without reserved_call_data hides the
                                                    // reserved block.
                                                    reserveCallbackBlock.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    } catch (Exception ex) {
                                        // A failure in the worker thread, such as a missing data
                                        // key, only stops the spinners; the lists and sections
                                        // keep their current state.
                                        ex.printStackTrace();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                swipeRefreshLayout.setRefreshing(false);
                                                progressBar.setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                }
                            }).start();
                        } else {
                            // A true error flag shows "No Data Found!!!" in the empty state. When
                            // the server also sets logout to true the activity finishes, and the
                            // server message appears as a dialog only while the activity is
                            // started.
                            swipeRefreshLayout.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);
                            empty.setText("No Data Found!!!");
                            InvisibleView();
                            if (jObj.has("logout") && jObj.getBoolean("logout")) {
                                finish();
                            }
                            if (isActivityRunning)
                                Dialogs.ErrorDialog(CallWaiting.this, "", jObj.get("message").toString());
                        }
                    } catch (JSONException e) {
                        // Unparseable JSON shows the generic error dialog without checking
                        // isActivityRunning.
                        swipeRefreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                        Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Clearing the flag lets the next getData send a new request. The empty text
                    // is blanked and everything hidden, so the screen is left with neither
                    // sections nor message.
                    ApiAlreadyHit = false;
                    swipeRefreshLayout.setRefreshing(false);
                    if (isActivityRunning)
                        Dialogs.ErrorDialog(CallWaiting.this, "", "Could not reach to server. Check internet connection.");
                    empty.setText("");
                    AllInvisibleView();
                    progressBar.setVisibility(View.GONE);
                }
            }) {
            };
            return stringRequest;


    }

    /**
     * addItem and removeItem both reload the whole list from the server instead of changing it
     * locally.
     */
    public void addItem() {
        refreshItems();
    }

    public void removeItem() {
        refreshItems();
    }

    /**
     * Both lists are cleared and the adapter notified before the request goes out, so no items
     * show until a response refills them. If a request is already outstanding, its response does
     * the refilling.
     */
    private void refreshItems() {
        listWaitingHigh.clear();
        listWaitingLow.clear();
        callWaitingAdapter.notifyDataSetChanged();
        getData();
    }



    private void getData() {

        // Only one list request is queued at a time. ApiAlreadyHit is set when the request is
        // built and cleared in the success and error listeners, so calls in between are only logged.
        if (ApiAlreadyHit == false)
            AppController.getInstance().addToRequestQueue(getDataFromServer(), "");
        else
            Log.d("waiting for callback list : response ",""+ApiAlreadyHit);

    }

    /**
     * Returns, as text, the minute difference that Utilities computes between the time-of-day part
     * of toDiff (the text after the first space, as HH:mm:ss) and the current time in the
     * Asia/Calcutta zone; the date part is ignored.
     */
    private String diffInDays(String toDiff) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
            String timeStamp = String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.format("%02d", calendar.get(Calendar.MINUTE)) + ":" + String.format("%02d", calendar.get(Calendar.SECOND));
            String currentDate = timeStamp;
            String[] d = toDiff.split(" ");
            String lastDate;
            // Without a space there is no time part, so the current time is compared with itself.
            if (d.length > 1) {
                lastDate = d[1];
            } else {
                lastDate = currentDate;
            }
            return String.valueOf(Utilities.getTimeDifferneceBetweenTwoDateStringInMin(lastDate, currentDate, "HH:mm:ss"));
        } catch (Exception prm) {
            prm.printStackTrace();
        }
        // An exception leaves the empty string, on which Integer.valueOf in parseData throws.
        return "";
    }


    private void parseData(JSONObject object) {

        Waiting wt = new Waiting();
        try {

            wt.setName(object.getString("firstname") + " " + object.getString("lastname"));
            wt.setCustomerId(object.getString("customer_id"));
            wt.setTime(object.getString("callback_created"));
            wt.setCall_id(object.getString("id"));
            // Remaining minutes are call_back_in_mins minus the elapsed minutes from diffInDays;
            // if call_back_in_mins is 30 and the helper reports 10, 20 is stored. A
            // NumberFormatException here escapes this method's JSONException handler and ends the
            // caller's loop.
            wt.setRemaining_time(String.valueOf((Integer.valueOf(object.getString("call_back_in_mins")) - Integer.valueOf(diffInDays(object.getString("callback_created"))))));

            // A missing or empty session_duration is stored as null.
            if (object.has("session_duration") && !object.getString("session_duration").isEmpty()) {
                wt.setSession_duration(object.getString("session_duration"));
            } else {
                wt.setSession_duration(null);
            }
            wt.setPriority(object.getString("priority"));
            if (object.has("channel"))
                wt.setCallVia(object.getString("channel"));
            if (object.has("call_mode"))
                wt.setCall_mode(object.getString("call_mode"));
            // Only the string "1" counts. A numeric 1 in the JSON comes back as an Integer, which
            // does not equal the string, so it is stored as not favorite.
            if (object.has("is_favorite") && object.get("is_favorite").equals("1")) {
                wt.setFavorite(true);
            } else {
                wt.setFavorite(false);
            }

            // The item is added only after every field is set, so a JSONException in any getString
            // above drops it. Any priority other than "high" (case ignored) goes to the low list.
            if (object.getString("priority").equalsIgnoreCase("high")) {
                listWaitingHigh.add(wt);
            } else {
                listWaitingLow.add(wt);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Acts only when a dashboard instance exists. It stops the floating view service if that
     * service is running, then asks the dashboard to show the reserve block view with the wait
     * time, end time and call mode from the last response.
     */
    private void reserveCallbackBlockAction() {
        Log.d(TAG, "reserveCallbackBlockAction() called");
        if (globalConstants.Tdash != null) {
            // A failure while stopping the service is caught, so the dashboard call below still
            // happens.
            try {
                if (GlobalsFunctions.isServiceRunning("FloatingViewService")) {
                    Intent mServiceIntent = new Intent(CallWaiting.this, FloatingViewService.class);
                    stopService(mServiceIntent);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            globalConstants.Tdash.presentBlockViewForReserveCallback(currentWaitTime, reserveEndTimeStamp, call_mode);
            return;
        }

    }

    /**
     * Creates a new layout manager and adapter over the shared high list on each call and makes
     * that adapter the current callWaitingAdapter. The heading count changes only when the list is
     * non-empty, so an empty list leaves the old heading text.
     */
    public void setValueInHighPriorityAdapter() {
        RecyclerView.LayoutManager mLayoutManager = new NpaLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerViewHigh.setLayoutManager(mLayoutManager);
        callWaitingAdapter = new CallWaitingAdapter(listWaitingHigh, context);
        recyclerViewHigh.setAdapter(callWaitingAdapter);
        callWaitingAdapter.notifyDataSetChanged();
        Log.d("check_1:::",""+listWaitingHigh.size());
        if (listWaitingHigh.size() > 0) {
            tvHighPriority.setText("High Priority (" + listWaitingHigh.size() + ")");
        }
    }

    /**
     * Does the same for the low list. Whenever it runs after the high-priority version, as in
     * onCreate, its adapter is the one left in callWaitingAdapter.
     */
    public void setValueInLowPriorityAdapter() {
        RecyclerView.LayoutManager mLayoutManager = new NpaLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerViewLow.setLayoutManager(mLayoutManager);
        callWaitingAdapter = new CallWaitingAdapter(listWaitingLow, context);
        recyclerViewLow.setAdapter(callWaitingAdapter);
        callWaitingAdapter.notifyDataSetChanged();
        Log.d("check_2:::",""+listWaitingLow.size());
        if (listWaitingLow.size() > 0) {
            tvLowPriority.setText("Low Priority (" + listWaitingLow.size() + ")");
        }
    }

}
