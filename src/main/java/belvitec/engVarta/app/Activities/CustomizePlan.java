/*
 * Screen where the user builds a session plan step by step: call type (audio or video), then
 * session length, then number of sessions, then validity days, followed by a price and an optional
 * offer countdown. getBasePlansData fetches the plan catalogue with Volley, writes its base_plans
 * rows to the local DBHandler and fills the step titles. setDurations, onDurationClick and
 * onSessionClik then read those rows and each reveals the next step. The static session_duration
 * and sessions strings, along with the adapters' static positions, carry the current choice
 * between these methods; ResetScreen and onDestroy clear them. When a plan id arrives in the
 * intent, plotDataForSelectedPlan seeds those strings, and the same chain runs without taps
 * (isMainClick false) down to the price view, and on to checkout if the checkout extra is "1".
 */
package belvitec.engVarta.app.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import belvitec.engVarta.app.Adapters.SessionAdapter;
import belvitec.engVarta.app.Adapters.SessionDurationAdapter;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.DBHandler;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.NetworkRequests.NetworkRequests;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.databinding.ActivityCustomizePlanBinding;
import belvitec.engVarta.app.pojo.baseplan.BasePlanSQL;
import belvitec.engVarta.app.pojo.baseplan.DurationData;

/**
 * Acts as the listener for its own radio buttons and click targets, and as the callback target for
 * both adapters, so every step's input arrives through the methods of this class.
 */
public class CustomizePlan extends BaseActivity implements  CompoundButton.OnCheckedChangeListener, View.OnClickListener, SessionDurationAdapter.DurationsSelect, SessionAdapter.SessionListener {

    private static final String TAG = "CustomizePlan";
    /**
     * count is the currently chosen validity in days; MIN_COUNT and MAX_COUNT bound it and are set
     * from the chosen plan row in onSessionClik. discount_percent comes from the row's offer JSON
     * and is applied to the paid extension in CalculatePriceWithValidityExtend.
     */
    int count = 1, MAX_COUNT = 0, MIN_COUNT = 0, discount_percent = 0, increment = 0;
    BasePlanSQL selectedPlan;
    ActivityCustomizePlanBinding binding;
    /**
     * Static, so these values outlive a single instance of the activity; they hold the chosen
     * duration label and session count that setDurations and onDurationClick match against, and
     * they are blanked in ResetScreen and onDestroy.
     */
    static String session_duration = "",sessions= "" ;
    /**
     * Plan rows for the current duration and call type; onSessionClik reads the row at the clicked
     * position from this list.
     */
    ArrayList<BasePlanSQL> session;
    DBHandler db;
    String msg1 = "Offers are Subject to availability", msg2 = "All prices are including GST.";
    String plan_id, validity, currency, step_4_title, step_4_sub_title;
    private RecyclerView amountBreakupsRecycler, appliedOffersRecycler;
    SessionAdapter sessionAdapter;
    SessionDurationAdapter sessionDurationAdapter;
    /**
     * Two-decimal formatter, used only for prices that include a paid validity extension.
     */
    private static final DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Results of the validity-extension arithmetic, recomputed on each plus or minus press.
     */
    double maxFreeValidityAllowed, extra_billing_rounds, extra_validity, extra_validity_amount,
            extra_validity_per_month;
    int month;
    String condition, free_validity_increment_by, free_validity_increment_price;
    String allow_free_validity_increment_count;
    CountDownTimer couponTimer;
    /**
     * isFisrtTimeScroll allows one automatic scroll to the price section until it is set back to
     * true; isfirstselect records that a preselected duration has been applied; checkout makes
     * onSessionClik go straight to checkout.
     */
    boolean isFisrtTimeScroll = true, isfirstselect = false, checkout =false;
    /**
     * Boxed per-month prices of the chosen row; onSessionClik compares them with equals to decide
     * whether a struck-out original price is shown.
     */
    Double originalPrice,bestPrice;
    String selectedPlanId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customize_plan);

        Log.d("IntentData", "URI: " + getIntent().toString());
        // Only a non-null plan id counts as a preselection; in that case the base activity's
        // coupon banner is hidden as well.
        if (getIntent().hasExtra("selected_plan_id") && getIntent().getStringExtra("selected_plan_id") != null) {
            HideCouponSaleBanner();
            selectedPlanId = getIntent().getStringExtra("selected_plan_id");
            Log.d(TAG, "Selected Plan ID: " + selectedPlanId);
        }

        // Putting the literal first means a missing extra simply leaves checkout false.
        if (getIntent().hasExtra("checkout") && "1".equals(getIntent().getStringExtra("checkout"))) {
            Log.d(TAG, "Checkout true received");
            checkout = true;
        } else {
            Log.d(TAG, "Checkout not received or not true");
        }

        // db is assigned just below. The Volley response that uses it is delivered later on the
        // main thread, after onCreate has returned.
        getBasePlansData();

        db = new DBHandler(this);
        db.openDB();

        binding.createMyPlan.setOnClickListener(this);
        binding.rdVideoCall.setOnCheckedChangeListener(this);
        binding.rdAudioCall.setOnCheckedChangeListener(this);
        binding.rdSessionOne.setOnCheckedChangeListener(this);
        binding.rdSessionTwo.setOnCheckedChangeListener(this);
        binding.availableCoupon.setOnClickListener(this);
        // Placeholder label; onSessionClik replaces count and this text with the chosen plan's
        // validity.
        binding.tvDaysCount.setText(count + " day");
        binding.btnMinus.setOnClickListener(this);
        binding.btnPlus.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        binding.llHelp.setOnClickListener(this);
        binding.rvSessionDuration.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvSessions.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // CleverTap Track
        AppAnalytics.sendCleverTapEvent("Plan Screen Accessed");
    }

    /**
     * Lists the session lengths for a call type and shows only that step, hiding all later ones.
     * It also looks for the label equal to the stored session_duration: with durations
     * "30","45","60" and session_duration "45", duration_pos is 1 and that item is preselected. If
     * durationsSQLArrayList is null, nothing is changed.
     */
    private void setDurations(String call_type) {
        Log.d(TAG, "setDurations() called with: call_type = [" + call_type + "]");
        ArrayList<DurationData> durationsSQLArrayList = db.getAllSessionDuration(call_type);
        if (durationsSQLArrayList == null) {
            Log.d(TAG, "setDurations: Sessions are null");
            return;
        }
        int duration_pos=-1;
        ArrayList<String> sessionDurationList1 = new ArrayList<String>();
        for (int i = 0; i < durationsSQLArrayList.size(); i++)
        {
            sessionDurationList1.add(durationsSQLArrayList.get(i).getTime());
            // With duplicate labels, the last matching index is the one kept.
            if(session_duration.equalsIgnoreCase(durationsSQLArrayList.get(i).getTime()))
            {
              duration_pos=i;
            }
        }
        sessionDurationAdapter = new SessionDurationAdapter(CustomizePlan.this, sessionDurationList1, CustomizePlan.this);
        binding.rvSessionDuration.setAdapter(sessionDurationAdapter);
        binding.rlDuration.setVisibility(View.VISIBLE);
        binding.rlSesstion.setVisibility(View.GONE);
        binding.rlSesstionNo.setVisibility(View.GONE);
        binding.rlDays.setVisibility(View.GONE);
        binding.tvDayMsg.setVisibility(View.GONE);
        binding.tvApplyOffer.setVisibility(View.GONE);
        binding.clPricePlan.setVisibility(View.GONE);
        // preselect the previously chosen duration
        if(duration_pos>-1)
        {
            sessionDurationAdapter.updateAdapter(duration_pos, true);
            // The cascade into the session step runs only when a plan from the intent was found in
            // the database; session_duration is cleared after ResetScreen, so it matches nothing
            // unless a label is empty.
            if(selectedPlan!=null)
            onDurationClick(duration_pos,session_duration,false);
            isfirstselect=true;
        }
        else if(isfirstselect)
        {
            // After a preselection has happened once, a call that finds no matching duration drops
            // the stored session count so it cannot be highlighted under a different duration.
            SessionAdapter.sessPos = -1;
            sessions = "";
        }
    }
    /**
     * Looks the intent's plan id up in rows just written by insertSessions and copies its duration
     * and session count into the statics that setDurations and onDurationClick match against. If
     * no row is found, the statics keep their current values.
     */
    private void plotDataForSelectedPlan() {
        Log.d(TAG, "plotDataForSelectedPlan() called");
        selectedPlan = db.getPlanById(selectedPlanId);
        if (selectedPlan != null) {
            Log.d(TAG, "plotDataForSelectedPlan: PlanId - " + selectedPlan.getPlan_id());
            session_duration=selectedPlan.getSessionDuration();
            Log.d(TAG, "plotDataForSelectedPlan: session_duration - " + session_duration);
            sessions=selectedPlan.getSessions();
            Log.d(TAG, "plotDataForSelectedPlan: sessions - " + sessions);
        }
    }
    /**
     * Retry repeats the whole fetch, dialog included. The isFinishing check skips the dialog when
     * the activity is closing, because showing a window for a finishing activity can fail.
     */
    private void showRetryDialog() {
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Request timed out. Please retry...")
                    .setCancelable(false)
                    .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            getBasePlansData();
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            builder.create().show();
        }
    }
    /**
     * Sends the chosen plan id, the day count (an int, under the key "validity") and the server's
     * condition string. plan_id stays null until onSessionClik has run.
     */
    public void checkoutButtonAction() {
        Log.d(TAG, "checkoutButtonAction() called");
        Intent intent = new Intent(CustomizePlan.this, CustomPlanDetails.class);
        intent.setPackage(getApplicationContext().getPackageName());
        intent.putExtra("plan_id", plan_id);
        intent.putExtra("validity", count);
        intent.putExtra("condition", condition);  // Pass the condition to CustomPlanDetails
        startActivity(intent);
    }
    /**
     * Shows a blocking progress dialog and requests the catalogue. On a response whose error flag
     * is false it stores the raw text, inserts the base_plans rows, sets the titles and the
     * payment-method preferences, seeds a preselection when one exists, and lists audio durations.
     * When the flag is true, or the JSON cannot be read, only the dialog is dismissed, and
     * mainLayout keeps its starting visibility.
     */
    public void getBasePlansData() {
        Log.d(TAG, "getBasePlansData() called");
        final CustomProgressDialog dialog = new CustomProgressDialog(this, 0);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.show();

        // The unique_key timestamp gives every call its own URL.
        String strReq = URLs.URL_GET_BASE_PLAN_DATA + "?user_id=" + PreferenceManager.getUserId() + "&auth_token=" + PreferenceManager.getAuthToken() + "&unique_key=" + System.currentTimeMillis();
        Log.d(TAG, "set hold url: " + URLs.URL_GET_BASE_PLAN_DATA);
        // Drops any catalogue request still pending under the same tag, so a retry does not
        // overlap with an earlier call.
        AppController.getInstance().cancelPendingRequests("get_base_plane_");
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                strReq,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        Log.d(TAG, "set_hold_response: " + response);

                        try {
                            // Parse JSON response
                            JSONObject responseObject = new JSONObject(response);
                            if (!responseObject.getBoolean("error")) {
                                // The raw response is kept in a static field of NetworkRequests,
                                // not parsed again here.
                                NetworkRequests.basePlanResponseData = response;

                                // Insert base plans data into database
                                JSONObject obj = new JSONObject(response);
                                JSONArray basePlans = obj.getJSONArray("base_plans");
                                db.insertSessions(basePlans);

                                // Retrieve and set page data
                                String page_title = new JSONObject(response).getString("page_title");
                                String page_subtitle = new JSONObject(response).getString("page_subtitle");
                                String step_1_title = new JSONObject(response).getString("step_1_title");
                                String step_2_title = new JSONObject(response).getString("step_2_title");
                                String step_3_title = new JSONObject(response).getString("step_3_title");
                                step_4_title = new JSONObject(response).getString("step_4_title");
                                step_4_sub_title = new JSONObject(response).getString("step_4_sub_title");
                                condition = new JSONObject(response).getString("condition");  // Retrieve condition from JSON
                                String terms_url = new JSONObject(response).getString("terms_url");  // Retrieve terms_url but do not use it here

                                // Save payment method preferences
                                if (responseObject.has("paytm"))
                                    PreferenceManager.setBoolean("isShowPaytm", GlobalsFunctions.getBooleanValue(responseObject.getString("paytm")));

                                if (responseObject.has("instamojo"))
                                    PreferenceManager.setBoolean("isShowInstamojo", GlobalsFunctions.getBooleanValue(responseObject.getString("instamojo")));

                                if (responseObject.has("paypal"))
                                    PreferenceManager.setBoolean("isShowPaypal", GlobalsFunctions.getBooleanValue(responseObject.getString("paypal")));

                                if (responseObject.has("stripe"))
                                    PreferenceManager.setBoolean("isShowStripe", GlobalsFunctions.getBooleanValue(responseObject.getString("stripe")));

                                // Unlike the other payment flags, which keep their stored value
                                // when the key is absent, razorpay is forced to true.
                                if (responseObject.has("razorpay"))
                                    PreferenceManager.setBoolean("isShowRazorpay", GlobalsFunctions.getBooleanValue(responseObject.getString("razorpay")));
                                else
                                    PreferenceManager.setBoolean("isShowRazorpay", true); // default true

                                if (responseObject.has("preferred_payment_method"))
                                    PreferenceManager.setString("preferred_payment_method", responseObject.getString("preferred_payment_method"));

                                if (responseObject.has("plan_faqs"))
                                    PreferenceManager.setString("plan_faqs", responseObject.getString("plan_faqs"));

                                // Set TextViews with retrieved data
                                binding.tvPageTitle.setText(page_title);
                                binding.tvSutitle.setText(page_subtitle);
                                binding.tvQuesOne.setText(step_1_title);
                                binding.tvQuestwo.setText(step_2_title);
                                binding.tvQuesThreeNew.setText(step_3_title);
                                binding.tvQuesThree.setText(step_3_title);
                                binding.tvDays.setText(step_4_title);
                                binding.tvDayMsg.setText(step_4_sub_title);

                                // Show the main content layout
                                binding.mainLayout.setVisibility(View.VISIBLE);

                                // Plot data for the selected plan
                                if (selectedPlanId != null && !selectedPlanId.equalsIgnoreCase("")) {
                                    plotDataForSelectedPlan();
                                } else {
                                    Log.d(TAG, "getBasePlansData() not calling plotDataForSelectedPlan()");
                                }
                                // The audio list is loaded first whatever the radio buttons show;
                                // a later call-type change reloads it.
                                setDurations("audio");
                            }
                        } catch (Exception ex) {
                            Log.d(TAG, "getBasePlansData() exception on processing the json " + ex.getLocalizedMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        // Only timeouts and lost connections offer a retry; any other error is
                        // just logged, and the screen stays as it was.
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            showRetryDialog();
                        } else {
                            Log.e(TAG, "getBasePlansData error response: " + error);
                        }
                    }
                });

        AppController.getInstance().addToRequestQueue(stringRequest, "get_base_plane_");
        // Also removes any cached entry for this exact URL from Volley's cache.
        AppController.getInstance().getRequestQueue().getCache().remove(strReq);
    }


    /**
     * Keeps each pair of radio buttons mutually exclusive by hand. Unchecking the partner fires
     * this callback again with b false, and that call does nothing, so there is no loop. Choosing
     * a call type rebuilds the duration step.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        Log.d(TAG, "onCheckedChanged() called with: compoundButton = [" + compoundButton + "], isChecked = [" + b + "]");


        if (compoundButton.getId() == R.id.rdVideoCall) {
            if (b) {
                binding.rdAudioCall.setChecked(false);
                setDurations("video");
            }
        } else if (compoundButton.getId() == R.id.rdAudioCall) {
            if (b) {
                binding.rdVideoCall.setChecked(false);
                setDurations("audio");
            }
        } else if (compoundButton.getId() == R.id.rdSessionOne) {
            if (b) {
                binding.rdSessionTwo.setChecked(false);
            }
        } else if (compoundButton.getId() == R.id.rdSessionTwo) {
            if (b) {
                binding.rdSessionOne.setChecked(false);
                // Choosing the second option reveals the session count row and scrolls to the
                // bottom.
                binding.rlSesstionNo.setVisibility(View.VISIBLE);
                binding.svCustomPlan.fullScroll(View.FOCUS_DOWN);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnBack) {
            finish();
        } else if (view.getId() == R.id.btnMinus) {
            // Lowers count only while it is above the plan minimum: with MIN_COUNT 30 and count
            // 30, nothing changes. The parse calls need the increment fields that onSessionClik
            // sets.
            if (count > MIN_COUNT) {
                CalculatePriceWithValidityExtend(maxFreeValidityAllowed, --count, Double.parseDouble(free_validity_increment_by), Double.parseDouble(free_validity_increment_price));
            }
            // Only a count of exactly 1 uses the singular "day".
            if (count == 1) {
                binding.tvDaysCount.setText(count + " day");
            } else {
                binding.tvDaysCount.setText(count + " days");
            }
            adjustPlusMinusButtonState();
        } else if (view.getId() == R.id.btnPlus) {
            // Raises count only up to the row's max validity, then reprices.
            if (count < MAX_COUNT) {
                CalculatePriceWithValidityExtend(maxFreeValidityAllowed, ++count, Double.parseDouble(free_validity_increment_by), Double.parseDouble(free_validity_increment_price));
            }
            binding.tvDaysCount.setText(count + " days");
            adjustPlusMinusButtonState();
        } else if (view.getId() == R.id.availableCoupon) {
            Intent intent = new Intent(CustomizePlan.this, CouponsActivity.class);
            intent.setPackage(getApplicationContext().getPackageName());
            startActivity(intent);
        } else if (view.getId() == R.id.createMyPlan) {
            checkoutButtonAction();
        } else if (view.getId() == R.id.llHelp) {
            // Passes the tap on to the base activity's supportButton.
            supportButton.performClick();
        }
    }

    /**
     * Clears every selection, including the adapters' static positions. It unchecks both call
     * types (their listener ignores false), hides all later steps, re-arms the automatic scroll
     * and lists audio durations again; with session_duration empty, no duration is preselected.
     */
    public void ResetScreen() {
        Log.d(TAG, "ResetScreen() called");
        SessionAdapter.sessPos = -1;
        SessionDurationAdapter.sessDuration = -1;
        session_duration = "";
        sessions = "";

        binding.rdAudioCall.setChecked(false);
        binding.rdVideoCall.setChecked(false);
        binding.rlDuration.setVisibility(View.GONE);
        binding.rlSesstion.setVisibility(View.GONE);
        binding.rlSesstionNo.setVisibility(View.GONE);
        binding.rlDays.setVisibility(View.GONE);
        binding.tvDayMsg.setVisibility(View.GONE);
        binding.clPricePlan.setVisibility(View.GONE);
        binding.tvApplyOffer.setVisibility(View.GONE);
        isFisrtTimeScroll = true;
        setDurations("audio");
    }

    /**
     * Greys a button when count sits exactly on its bound. For example, with MIN 30, MAX 90 and
     * count 30, minus is grey and plus is black.
     */
    public void adjustPlusMinusButtonState() {
        if (count == MIN_COUNT) {
            binding.btnMinus.setBackgroundColor(Color.parseColor("#808080"));
        } else {
            binding.btnMinus.setBackgroundColor(Color.parseColor("#000000"));
        }
        if (count == MAX_COUNT) {
            binding.btnPlus.setBackgroundColor(Color.parseColor("#808080"));
        } else {
            binding.btnPlus.setBackgroundColor(Color.parseColor("#000000"));
        }
    }

    /**
     * Deletes the stored base plan rows and blanks the statics, which would otherwise carry this
     * instance's choice into the next one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        db.removeBasePlan();
        SessionAdapter.sessPos = -1;
        SessionDurationAdapter.sessDuration = -1;
        session_duration = "";
        sessions = "";
    }


 /**
  * Shows the session-count step for a duration. A user tap (isMainClick true) updates the adapter
  * here; a programmatic call does not, because setDurations has already updated it. Rows are read
  * for the duration under audio if rdAudioCall is checked and video otherwise. The distinct
  * session counts are sorted numerically, and the stored count is preselected when its position
  * lines up.
  */
 @Override
    public void onDurationClick(int pos, String time, boolean isMainClick)
    {
        Log.d(TAG, "onDurationClick() called with: position = [" + pos + "], duration = [" + time + "], update = [" + isMainClick + "]");
        if(isMainClick) {
            sessionDurationAdapter.updateAdapter(pos, false);
        }
        session_duration = time;
        session = new ArrayList<BasePlanSQL>();
       if (binding.rdAudioCall.isChecked()) {
           //  audio
            session = db.getAllSession(time, "audio");
        } else {
            session = db.getAllSession(time, "video");
        }
        if (session == null) {
            Log.d(TAG, "onDurationClick: Sessions are null");
            return;
        }
        ArrayList<String> sessionList = new ArrayList<String>();
        int sessPosition = -1;
        for (int i = 0; i < session.size(); i++) {
            // The contains check keeps only the first row for each session count. sessPosition is
            // an index into session, not into sessionList.
            if(!sessionList.contains(session.get(i).getSessions())){
                sessionList.add(session.get(i).getSessions());
                if(sessions.equalsIgnoreCase(session.get(i).getSessions()))
                {
                    sessPosition = i;
                }
            }
        }
        Log.d(TAG, "onDurationClick: Sessions: " + sessionList);
        // The sort is numeric, so "10","4","8" becomes "4","8","10" instead of the string order
        // "10","4","8"; a value that is not a number throws NumberFormatException.
        Collections.sort(sessionList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return Integer.compare(Integer.parseInt(o1),Integer.parseInt(o2));
            }
        });
        sessionAdapter = new SessionAdapter(this, sessionList, CustomizePlan.this);
        binding.rvSessions.setAdapter(sessionAdapter);
        binding.rlSesstionNo.setVisibility(View.VISIBLE);

        // Because sessPosition indexes the rows while the list is sorted, the preselection is
        // applied only when both indexes are in range and hold the same count. With rows 4, 8, 10
        // in that order and a stored "8", both give index 1. Otherwise the later steps are hidden
        // and the list is scrolled to the start.
        if(sessPosition>-1
                && sessPosition < session.size()
                && sessPosition < sessionList.size() &&
                session.get(sessPosition).getSessions().equalsIgnoreCase(sessionList.get(sessPosition)))
        {
            sessionAdapter.updateAdapter(sessPosition, sessionList.get(sessPosition),true);
            binding.clPricePlan.setVisibility(View.VISIBLE);
            binding.rlDays.setVisibility(View.VISIBLE);
            binding.tvApplyOffer.setVisibility(View.VISIBLE);
            binding.tvDayMsg.setVisibility(View.VISIBLE);
            // Scrolls to the adapter's static sessPos, not to the local sessPosition.
            binding.rvSessions.getLayoutManager().scrollToPosition(SessionAdapter.sessPos);
        }
        else{
            binding.clPricePlan.setVisibility(View.GONE);
            binding.rlDays.setVisibility(View.GONE);
            binding.tvApplyOffer.setVisibility(View.GONE);
            binding.tvDayMsg.setVisibility(View.GONE);
            binding.rvSessions.getLayoutManager().scrollToPosition(0);
            isFisrtTimeScroll = true;
        }

        // set hold data
        if(selectedPlan!=null && sessPosition > -1)
            onSessionClik(sessPosition,sessions,false);
    }


    /**
     * Applies the chosen session count. It takes the row at pos from session, sets count and its
     * bounds from the row's validity and max validity, fills the prices and text templates, and
     * works out how many days are free. It then shows or hides the original price and offer parts,
     * starts an offer countdown when one is due, reveals the price section with a one-time scroll,
     * and goes to checkout if the checkout flag is set.
     */
    @Override
    public void onSessionClik(int pos, String sess, boolean isMainClick) {
        HideCouponSaleBanner();
        Log.d(TAG, "onSessionClik() called with: position = [" + pos + "], session = [" + sess + "], update = [" + isMainClick + "]");
        if(isMainClick) {
            sessionAdapter.updateAdapter(pos, sess,false);
        }
        sessions = sess;

        BasePlanSQL basePlanModel = session.get(pos);

        // update the header text
        binding.tvDaysCount.setText(basePlanModel.getValidity() + " days");
        // Integer.parseInt throws on a value that is not a number, and nothing in this method
        // catches that.
        MAX_COUNT = Integer.parseInt(basePlanModel.getMaxValidity());
        MIN_COUNT = Integer.parseInt(basePlanModel.getValidity());
        count = Integer.parseInt(basePlanModel.getValidity());

        // The titles are reset to their raw templates from the response, because an earlier pick
        // already replaced the placeholders in the TextView text and the replacements below would
        // otherwise find nothing.
        binding.tvDays.setText(step_4_title);
        binding.tvDayMsg.setText(step_4_sub_title);

        // update the plan price text's
        bestPrice = basePlanModel.getBestPricePerMonth();
        originalPrice = basePlanModel.getOriginalPricePerMonth();
        android.util.Log.e("checklogevent", "onSessionClik: "+bestPrice+"==="+originalPrice );

        //  free validity related changes
        free_validity_increment_by          = basePlanModel.getValidityAllowIncrementBy();
        free_validity_increment_price       = basePlanModel.getValidityPerIncrementPrice();
        allow_free_validity_increment_count = basePlanModel.getAllowFreeValidityIncrementCount();

        // plan related changes
        plan_id         = basePlanModel.getPlan_id();
        validity        = basePlanModel.getValidity();
        if (basePlanModel.getCurrency().equalsIgnoreCase("usd")) {
            currency = "$ ";
        } else {
            currency = "Rs. ";
        }
        String days = "";
        // If several rows share the count, the last one supplies the validity.
        for (int i = 0; i < session.size(); i++) {
            if(session.get(i).getSessions().equalsIgnoreCase(sessions)) {
                days = session.get(i).getValidity();
            }
        }
        String original = binding.tvDayMsg.getText().toString();
        String template = "{default_validity} days";
        // For example, with days "30" and sessions "8", "{default_validity} days" becomes "<b>30
        // days</b>" and "{selected_sessions} sessions" becomes "<b>8 sessions</b>", which
        // Html.fromHtml shows in bold.
        String htmlText = original.replace(template, "<b>" + days + " days</b>");
        template = "{selected_sessions} sessions";
        htmlText = htmlText.replace(template, "<b>" + sessions + " sessions</b>");
        binding.tvDayMsg.setText(Html.fromHtml(htmlText));

        original = binding.tvDays.getText().toString();
        template = "{selected_sessions}";
        htmlText = original.replace(template, ""+sessions);
        binding.tvDays.setText(htmlText);

        // These prices use Double's default text, so 499.0 reads "Rs. 499.0/mo"; the two-decimal
        // format appears only once the validity is extended.
        binding.tvBestPrice.setText(  ((currency) + (bestPrice)) + "/mo");
        binding.tvOriginalPrice.setText((currency) + (originalPrice) + "/mo");

        // free validity related changes
        double validity_double = Double.parseDouble(validity);
        double free_validity_increment_by_double = Double.parseDouble(free_validity_increment_by);
        double extraIncrement = Double.parseDouble(allow_free_validity_increment_count);

        // Days covered without charge: a validity of 30, an increment step of 15 and an allowed
        // count of 2 give 30 + 15×2 = 60.
        this.maxFreeValidityAllowed = validity_double + (free_validity_increment_by_double * extraIncrement);
        // The plan's length in months, used as the divisor that spreads the extension cost over
        // each month.
        month = (int) basePlanModel.getPlan_duration_in_months();

        Log.d(TAG, "onSessionClik: "+basePlanModel.getBestPriceIncludingGst()+" == "+basePlanModel.getBestPricePerMonthIncludingGst() );
        Log.d(TAG, "onSessionClik: "+bestPrice+" == "+originalPrice );

        // Equal boxed values mean there is no discount, so the original price, its divider, the
        // coupon title and the timer are all hidden.
        if(bestPrice.equals(originalPrice))
        {
            binding.tvOriginalPrice.setVisibility(View.GONE);
            binding.layTextWithView.setVisibility(View.GONE);
            binding.tvCoupon.setVisibility(View.GONE);
            binding.tvTimer.setVisibility(View.GONE);
        }
        else
        {
            // When the original price is about to appear again, the scroll is re-armed, since the
            // section grows.
            if(binding.tvOriginalPrice.getVisibility()!=View.VISIBLE)
            {
                isFisrtTimeScroll=true;
            }
            binding.tvOriginalPrice.setVisibility(View.VISIBLE);
            binding.layTextWithView.setVisibility(View.VISIBLE);
            binding.tvCoupon.setVisibility(View.VISIBLE);
        }
        //  dates part start
        TimeZone utc = TimeZone.getTimeZone("UTC");
        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat UTCSimpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
        Date currentDateAndTime1 = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        if (!(basePlanModel.getApplyOffer().isEmpty())) {
            binding.tvApplyOffer.setVisibility(View.VISIBLE);
            binding.tvCoupon.setVisibility(View.VISIBLE);
            try {
                JSONObject json = new JSONObject(basePlanModel.getApplyOffer());
                binding.tvCoupon.setText(json.getString("title"));
                String offer_text="";
                Date endDateAndTimeFormat12 = null;
                offer_text = json.getString("end_date");
                // end_date is parsed before any zone is set on the formatter, so it is read in the
                // device's default zone, the same zone sdf uses below; this makes the difference
                // measure Kolkata wall-clock time until end_date.
                endDateAndTimeFormat12 = UTCSimpleDateFormat.parse(offer_text);

                String replace_timer_text = json.getString("replace_timer_text");
                discount_percent = json.getInt("discount_percent");

                // current Kolkata wall-clock time, read back in the device time zone
                Date today = new Date();
                UTCSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
                currentDateAndTime1 = sdf.parse(UTCSimpleDateFormat.format(today));

                // millisecond
                long difference = endDateAndTimeFormat12.getTime() - currentDateAndTime1.getTime();
                // Only an end time still in the future changes the timer; any earlier countdown is
                // cancelled before a new choice is made.
                if (difference > 0) {
                    if (couponTimer != null) {
                        couponTimer.cancel();
                        couponTimer = null;
                    }
                        // days1 counts whole days and min is the minute part. 90,000,000 ms (25 h)
                        // gives days1 1, so the replacement text is shown. 5,400,000 ms (1.5 h)
                        // gives min 30 and starts a countdown. An exact 7,200,000 ms (2 h) gives
                        // min 0 and also takes the text path.
                        int days1 = (int) (difference / (1000 * 60 * 60 * 24));
                        int min = (int) ((difference / (1000 * 60)) % 60);
                    if (days1>0 || min<=0) {

                        if (couponTimer != null) {
                            couponTimer.cancel();
                            couponTimer = null;
                        }
                        if(replace_timer_text.isEmpty())
                        {
                            binding.tvTimer.setVisibility(View.GONE);
                        }
                        else{
                            binding.tvTimer.setText(replace_timer_text);
                            binding.tvTimer.setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        // Updates once a second. 5,025,000 ms left splits into 1 h 23 min 45 s and
                        // shows "01:23:45". hours is reduced mod 24, so only the days test can
                        // pick the replacement text.
                        couponTimer = new CountDownTimer(difference, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                                int seconds = (int) (millisUntilFinished / 1000) % 60;
                                int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                                int hours = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);
                                int days = (int) (millisUntilFinished / (1000 * 60 * 60 * 24));

                                if (days > 0 || hours >= 24) {
                                    if(replace_timer_text.isEmpty())
                                    {
                                        binding.tvTimer.setVisibility(View.GONE);
                                    }
                                    else{
                                        binding.tvTimer.setText(replace_timer_text);
                                        binding.tvTimer.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    String time = String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
                                    binding.tvTimer.setText("\u23f0 Offer Expires in " + time);
                                    binding.tvTimer.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onFinish() {
                                Log.d("FinishCouponTimer", "onFinish() called");
                            }

                        }.start();

                    }
                }
            } catch (Exception e) {
                // A parsing failure is only printed, so the offer views keep whatever visibility
                // was set above.
                e.printStackTrace();
            }

        } else {
            binding.tvApplyOffer.setVisibility(View.GONE);
            binding.tvCoupon.setVisibility(View.GONE);
            binding.tvTimer.setVisibility(View.GONE);

        }

        // dates part end

        binding.rlDays.setVisibility(View.VISIBLE);
        binding.tvDayMsg.setVisibility(View.VISIBLE);

        // validity allow increment by
        increment = Integer.parseInt(basePlanModel.getValidityAllowIncrementBy());
        binding.clPricePlan.setVisibility(View.VISIBLE);
        // scroll to the price section once it is laid out

        ViewTreeObserver vto = binding.clPricePlan.getViewTreeObserver();
        // The listener fires on every layout pass; isFisrtTimeScroll limits the smooth scroll to
        // tvDayMsg to once until another step sets the flag back to true.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(binding.clPricePlan.getVisibility()==View.VISIBLE) {
                    if(isFisrtTimeScroll) {
                        isFisrtTimeScroll = false;
                        binding.svCustomPlan.setSmoothScrollingEnabled(true);
                        binding.svCustomPlan.smoothScrollTo((int)binding.tvDayMsg.getX(), binding.tvDayMsg.getBottom());
                    }
                }
                else
                {
                    Log.e(TAG, "onGlobalLayout: not visible");
                }
            }
        });
        adjustPlusMinusButtonState();
        // With the checkout extra set, even the automatic chain opens CustomPlanDetails without a
        // tap.
        if (checkout) {
            checkoutButtonAction();
        }
    }

    /**
     * Prices a validity beyond the free days. Each started block of increment_by days costs one
     * increment price, less the offer's discount_percent, and the total is spread over month and
     * added to both monthly prices. Example: 60 free days, 61 chosen, a step of 15, a price of
     * 300, 3 months and a 20% discount give 1 round, 300 − 60 = 240, 80 per month, so a best price
     * of 499 becomes "579.00". A month value of 0 makes the quotient infinite.
     */
    public void CalculatePriceWithValidityExtend(double maxFreeValidityAllowed, int currentSelectedVality, double free_validity_increment_by_double, double free_validity_increment_price_double) {

        android.util.Log.e(TAG, "CalculatePriceWithValidityExtend: "+currentSelectedVality+"==="+maxFreeValidityAllowed+"=="+free_validity_increment_by_double+"===" +
                ""+allow_free_validity_increment_count+"=="+free_validity_increment_price_double);
        if(currentSelectedVality > maxFreeValidityAllowed) {
            this.extra_validity = currentSelectedVality-maxFreeValidityAllowed;
            // The +1 means the first extra day already starts a block: 61 days gives floor(1/15)+1
            // = 1 round, and 75 days gives floor(15/15)+1 = 2 rounds.
            this.extra_billing_rounds = Math.floor(extra_validity/free_validity_increment_by_double) + 1 ;

            android.util.Log.e(TAG, "CalculatePriceWithValidityExtend: extra_billing_rounds: "+ Math.round(extra_billing_rounds));
            this.extra_validity_amount = extra_billing_rounds * free_validity_increment_price_double;
            android.util.Log.e(TAG, "CalculatePriceWithValidityExtend: extra_validity_amount "+ extra_validity_amount);
            if(discount_percent > 0)
            {
                Log.d(TAG, "Applying Discount on the Extra Validity Price, current amount "+ extra_validity_amount);
                // Dividing by 100.0 keeps the percentage fractional; integer division would turn
                // 20/100 into 0.
                this.extra_validity_amount = this.extra_validity_amount - ((discount_percent/100.0)*extra_validity_amount);
                Log.d(TAG, "new amount "+ extra_validity_amount);
            }
            binding.tvBestPrice.setText((currency + df.format(extra_validity_amount/month+bestPrice)) + "/mo");
            binding.tvOriginalPrice.setText((currency + df.format(extra_validity_amount/month+originalPrice)) + "/mo");

        } else{
            // Back within the free days, the plain monthly prices from onSessionClik are shown
            // again.
            this.extra_validity = 0;
            binding.tvBestPrice.setText(currency + bestPrice+"/mo");
            binding.tvOriginalPrice.setText(currency + originalPrice+"/mo");

        }

    }
}
