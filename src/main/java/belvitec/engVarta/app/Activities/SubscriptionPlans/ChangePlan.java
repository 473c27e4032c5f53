/*
 * Shows the subscription plan list, or hands off to a web page of plans when the native list
 * cannot be built. On resume it fetches plans with Volley and passes the response to
 * ChangePlanResponseListener. That listener parses the body on a worker thread, fills mainList
 * through parseMainData, and then posts ChangePlanPlotRunnable to bind a ChangePlanSectionAdapter.
 * Query parameters or extras from the launching intent supply plan_id and cat_id, which
 * parseMainData uses to mark one plan as open. OpnePlanListWeb is the fallback for an empty,
 * unparsable or plan-less response, and planRequestIsInProgress stops a second fetch from starting
 * while one is pending. The static accessors at the end let the helper runnables in this package
 * reach private state.
 */
package belvitec.engVarta.app.Activities.SubscriptionPlans;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;




import belvitec.engVarta.app.Activities.BaseActivity;
import belvitec.engVarta.app.Activities.ClaimTrial;
import belvitec.engVarta.app.Activities.CustomWebView;
import belvitec.engVarta.app.Activities.Dashboard;
import belvitec.engVarta.app.CustomViews.StateDialog;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Constants;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.CuponCodeData;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

public class ChangePlan extends belvitec.engVarta.app.Activities.BaseActivity {

    private static final String TAG = "ChangePlan";
    /**
     * Rebuilt from the coupons array of every successful plans response. It is static, so the list
     * outlives this activity instance and is shared with every reader of ChangePlan.cupondata.
     */
    public static ArrayList<CuponCodeData> cupondata = new ArrayList<>();
    /**
     * Reset to false at the start of every plan fetch.
     */
    public static boolean isShowHeader = false;
    public static boolean shownDetailDialog;
    /**
     * Volley tag for the plan request. getDataFromServer cancels queued requests carrying this tag
     * before it queues a new one.
     */
    private final String tag_string_req = "getPlans";
    /**
     * Set true by checkout=1 and payment=1, compared without regard to case, in the launching
     * link's query.
     */
    public Boolean proceedToCheckout = false, proceedToPayment = false;
    RecyclerView recyclerView;
    ChangePlanSectionAdapter adapterRecycler;
    /**
     * mainList gets one PlanCategory per entry of the response's plans array. planList and
     * subPlans collect every MainChildPlan and SubPlan parsed since the last getData. All three
     * are filled on the parsing thread and are cleared only in getData.
     */
    List<PlanCategory> mainList = new ArrayList<>();
    List<MainChildPlan> planList = new ArrayList<>();
    List<SubPlan> subPlans = new ArrayList<>();
    /**
     * plan_id names the plan to mark open, and cat_id names a category whose plans overwrite
     * plan_id during parsing. order_id is copied onto every parsed plan. Empty strings mean none.
     */
    private String plan_id = "", order_id = "", cat_id = "";
    private TextView goal_description;
    /**
     * True between onStart and onStop. It gates the progress dialog, the network error dialog and
     * the empty-response fallback, so they only appear while the screen is visible.
     */
    private boolean isActivityRunning;
    private Context context;
    private Button link_to_claim;
    private LinearLayout claim;
    /**
     * showFreeTrialButton is overwritten from the response's free_trial_button value when that key
     * is present.
     */
    private boolean show_only_practice_plans = false, showFreeTrialButton = false;
    private CustomProgressDialog progressDialog;
    private Dialog stateDialog;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * couponsArticle comes from coupon_use_article_id and coupons from the response's coupons
     * array. Both are passed to the coupon banner and to the section adapter.
     */
    private String couponsArticle = "";
    private JSONArray coupons = null;
    private boolean isReceiverRegistered;
    GlobalConstants gc = GlobalConstants.INSTANCE;
    CountDownTimer couponBannerTimer;
    /**
     * Latch that lets OpnePlanListWeb start the web list only once per activity instance. Nothing
     * in this class resets it.
     */
    boolean isPlanWebviewCalled = false;
    /**
     * True from getDataFromServer until the error listener or ChangePlanResponseRunnable clears
     * it. While it is set, getData returns without queueing anything.
     */
    boolean planRequestIsInProgress = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plans);
        context = this;
        // Publishes this instance through a static field on Dashboard. onDestroy sets that field
        // back to null.
        Dashboard.ChangePlan = this;

        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText("Choose a Plan");
        claim = (LinearLayout) findViewById(R.id.ll_claim);
        // The claim row is shown only when all three conditions hold. ChangePlanVisibilityRunnable
        // repeats the same check after the response has set showFreeTrialButton.
        if (gc.showFreeTrial && PreferenceManager.getString("free_trial_eligible").equals("1") && showFreeTrialButton) {
            claim.setVisibility(View.VISIBLE);
        }
        link_to_claim = (Button) findViewById(R.id.btn_link_to_claim);
        // Opens ClaimTrial tagged with from=plan, then closes the plan screen.
        link_to_claim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, ClaimTrial.class);
                i.putExtra("from", "plan");
                startActivity(i);
                finish();
            }
        });
        org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.setTextColorRes(context, R.color.black, toolbar_title);
        ImageView options = (ImageView) findViewById(R.id.options);
        options.setVisibility(View.VISIBLE);
        shownDetailDialog = false;
        options.setImageDrawable(getResources().getDrawable(R.drawable.ic_help));
        // The help icon opens the plan FAQ section through GlobalsFunctions.
        options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalsFunctions gf = new GlobalsFunctions(context);
                gf.FaqSection("Plan FAQ", "", "plan_faq", "");
            }
        });
        show_only_practice_plans = false;
        goal_description = (TextView) findViewById(R.id.goal_description);
        ImageView toolbar_logo = (ImageView) findViewById(R.id.toolbar_logo);
        toolbar_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Returning true consumes the long press, so it triggers nothing else.
        toolbar_logo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the false argument keeps the layout
        // unreversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, 1, false);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        //receive data
        Intent intent = getIntent();
        Uri data = getIntent().getData();
        // Reads deep-link parameters. A non-empty id wins over plan_id, and a non-empty
        // category_id sets cat_id. For example, ...?plan_id=12&category_id=3&checkout=1 gives
        // plan_id "12", cat_id "3" and proceedToCheckout true.
        if (data != null) {
            try {
                if (data.getQueryParameter("id") != null && !data.getQueryParameter("id").equals("")) {
                    plan_id = data.getQueryParameter("id");
                } else if (data.getQueryParameter("plan_id") != null && !data.getQueryParameter("plan_id").equals("")) {
                    plan_id = data.getQueryParameter("plan_id");
                }
                if (data.getQueryParameter("checkout") != null && data.getQueryParameter("checkout").equalsIgnoreCase("1")) {
                    Log.d(TAG, "onBindViewHolder: onCreate: proceed_to_checkout: " + data.getQueryParameter("checkout"));
                    proceedToCheckout = true;
                }
                if (data.getQueryParameter("payment") != null && data.getQueryParameter("payment").equalsIgnoreCase("1")) {
                    Log.d(TAG, "onBindViewHolder: onCreate: proceed_to_payment: " + data.getQueryParameter("payment"));
                    proceedToPayment = true;
                }
                if (data.getQueryParameter("category_id") != null && !data.getQueryParameter("category_id").equals("")) {
                    cat_id = data.getQueryParameter("category_id");
                }
                Log.d("Plan id received via Intent = " + plan_id);
            } catch (Exception e) {
                Log.d("Exception" + e.getLocalizedMessage());
            }
        }
        try {
            // The plan_id extra is used only when the link supplied neither a plan nor a category,
            // so link data always takes precedence over extras. A missing extra leaves plan_id as
            // "".
            if ((plan_id == null || plan_id.isEmpty()) && (cat_id.isEmpty())) {
                if (intent.getStringExtra("plan_id") != null) {
                    plan_id = intent.getStringExtra("plan_id");
                } else {
                    plan_id = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getIntent().getStringExtra("order_id") != null)
            order_id = getIntent().getStringExtra("order_id");
        // Saves the chosen plan id under dialog_plan_id, as "" when none was given.
        PreferenceManager.setString("dialog_plan_id", plan_id);
        String goal = PreferenceManager.getGoal();
        // Chooses the header text by case-sensitive substring match on the stored goal. A goal
        // containing neither phrase gets the general text. ChangePlanHeaderRunnable may later
        // replace this with the server's subtitle.
        if (goal.contains("improve communication")) {
            goal_description.setText(getString(R.string.text_beginners));
        } else if (goal.contains("Interview")) {
            goal_description.setText(getString(R.string.text_interview));
        } else {
            goal_description.setText(getString(R.string.text_speak_english));
        }

        //pull to refresh
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // A pull to refresh clears plan_id before refetching. cat_id is kept, so a category from
        // the launch link can still choose a plan to open during parsing.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                plan_id = "";
                getData();
            }
        });
        // Re-enables subs_ll on the dashboard reference held in gc, when one is set.
        if (gc.Dash != null) {
            gc.Dash.subs_ll.setEnabled(true);
        }
        // Sends the analytics events off the main thread. view_item_list is not logged for
        // accounts whose email contains the fixed substring.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                AppAnalytics appAnalytics = AppAnalytics.getInstance();
                AppController.getInstance().getAppFireBaseAnalytics();
                appAnalytics.sendAppAnalytics("N_subscrioption_screen_shown");

                Bundle itemList = new Bundle();
                itemList.putString("item_category", "Plans");
                if (!PreferenceManager.getEmail().toLowerCase().contains("examplesoft"))
                    AppController.getInstance().getmFirebaseAnalytics().logEvent("view_item_list", itemList);
            }
        });

    }

    /**
     * Pass Plans Web Url to Open into WebView
     */
    private void OpnePlanListWeb() {
        Log.d(TAG, "OpnePlanListWeb() called");
        // Second and later calls return here, including the repeat calls that follow an empty or
        // unparsable response.
        if (isPlanWebviewCalled) {
            Log.d(TAG, "OpnePlanListWeb: Webview already called so ignore it");
            return;
        }
        isPlanWebviewCalled = true;
        // Posted to the UI thread because callers include the parsing thread, and this code
        // dismisses a dialog and starts an activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null)
                    progressDialog.dismiss();
                String plan_url = "";
                // unique_key is the current time, so every URL differs. plan_id and cat_id forward
                // the same selection the native list would use, and either may be empty.
                plan_url = URLs.URL_WebPlanList + "?customer_id=" + PreferenceManager.getUserId() + "&auth_token=" + PreferenceManager.getAuthToken() + "&app_version=" + AppController.getInstance().app_version + "&unique_key=" + System.currentTimeMillis() + "&request_for=app" + "&plan_id=" + plan_id+"&category_id="+cat_id;
                Intent intent = new Intent(context, CustomWebView.class);
                intent.setPackage(getPackageName());
                intent.putExtra("url", plan_url);
                intent.putExtra("title", "Choose a Plan");
                intent.putExtra("hide_header", false);
                intent.putExtra("type", "Choose a Plan");
                intent.putExtra("isUsed", true);
                startActivity(intent);
                // The native plan screen closes once the web list has been started.
                finish();
            }
        });
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Applies a new link delivered to the running instance. The first non-empty value among
        // id, plan_id and category_id wins and triggers getData, which does nothing if a fetch is
        // still pending. A category link clears plan_id so parsing picks the plan from that
        // category. Without category_id, getQueryParameter returns null and the equals call throws
        // into the catch, so nothing reloads.
        try {
            Log.d(TAG, "onNewIntent() called with: intent = [" + intent + "]");
            Uri data = intent.getData();
            if (data != null) {
                try {
                    if (data.getQueryParameter("id") != null && !data.getQueryParameter("id").equals("")) {
                        plan_id = data.getQueryParameter("id");
                        Log.d("Plan id received via Intent = " + plan_id);
                        getData();
                        return;
                    } else if (data.getQueryParameter("plan_id") != null && !data.getQueryParameter("plan_id").equals("")) {
                        plan_id = data.getQueryParameter("plan_id");
                        Log.d("Plan id received via Intent = " + plan_id);
                        getData();
                        return;
                    }
                } catch (Exception e) {
                    Log.d("Exception" + e.getLocalizedMessage());
                }
                try {
                    if (!data.getQueryParameter("category_id").equals("")) {
                        cat_id = data.getQueryParameter("category_id");
                        plan_id = "";
                        Log.d("category_id received via Intent = " + cat_id);
                        getData();
                        return;
                    }
                } catch (Exception e) {
                    Log.d("Exception" + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getData() {
        // Returns while a request is pending, so overlapping refreshes and resumes never run two
        // parses into the same lists.
        if (planRequestIsInProgress) {
            Log.d(TAG, "getData: Plans request is already in progress.");
            return;
        }
        // Empties the accumulated lists before refetching. Without this, each fetch would append
        // its categories and plans to those of the previous one.
        if (planList != null) {
            planList.clear();
        }
        if (mainList != null && mainList.size() > 0) {
            mainList.clear();
        }
        if (subPlans != null && subPlans.size() > 0) {
            subPlans.clear();
        }
        AppController.getInstance().addToRequestQueue(getDataFromServer(), tag_string_req);
    }

    /**
     * Builds the plans request
     */
    private StringRequest getDataFromServer() {
        isShowHeader = false;
        // Drops any queued request with the same tag, so this screen has at most one plan request
        // waiting in the queue.
        AppController.getInstance().cancelPendingRequests(tag_string_req);
        planRequestIsInProgress = true;
        // A non-cancelable progress dialog is shown only while the screen is visible. The response
        // listener, the error listener, the plot step and onDestroy all dismiss it.
        if (isActivityRunning) {
            progressDialog = new CustomProgressDialog(context, 0);
            progressDialog.setMessage("Getting Plans...");
            progressDialog.setCancelable(false);
            progressDialog.setCancelableTouchOutSide(false);
            progressDialog.DontCancelDialogOnBackPress();
            progressDialog.show();
        }
        // Plan URL query. unique carries the current time, so each request URL is distinct; it
        // also carries the session's auth token and user id plus the build and app versions.
        String URL = URLs.PLAN_URL + "?unique=" + System.currentTimeMillis() + "&auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId() + "&android_build=" + getString(R.string.build_version) + "&app_version=" + AppController.getInstance().app_version;
        setProgressBarIndeterminateVisibility(true);
        Log.d(TAG, "getDataFromServer: \uD83D\uDD25\uD83D\uDD25 " + URLs.PLAN_URL);


        StringRequest strReq = new StringRequest(Request.Method.GET, URL,
                new ChangePlanResponseListener(this), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                planRequestIsInProgress = false;
                if (isActivityRunning)
                    Dialogs.ErrorDialog(ChangePlan.this, "", "Could not reach to server. Check internet connection.");
                if (progressDialog != null)
                    progressDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
            }
        }) {

            /**
             * No request params
             */
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

        };

        return strReq;
    }

    /**
     * Builds one MainChildPlan from a plan object, appends it to planList, and returns whether a
     * plan to open has been found. The last argument is the previous call's return value, threaded
     * through every plan of every category, so only the first match is opened. With cat_id set,
     * each plan of the matching category first copies its own id into plan_id, which makes the
     * first plan the match. For example, cat_id "3" with plans "10" and "11" opens "10" and
     * returns true; the call for "11" then receives true and leaves that plan alone.
     */
    private Boolean parseMainData(JSONObject mainData, PlanCategory planCategory, String pCatId, String pCatTitle, Boolean isPlanDiscountCapaignRunning) {
        Boolean isActivePlanFound = isPlanDiscountCapaignRunning;
        MainChildPlan plan = new MainChildPlan();
        try {
            plan.setPlanType(pCatTitle);
            plan.setMainKey(pCatId);
            if (mainData.has("plan_id"))
                plan.setPlan_id(mainData.getString("plan_id"));
            if (cat_id != null && !cat_id.isEmpty()) {
                if (pCatId.equalsIgnoreCase(cat_id)) {
                    plan_id = mainData.getString("plan_id");
                }
            }
            // A plan matches when its plan_id equals the selected one, ignoring case. Every
            // non-matching plan is explicitly set not to open.
            if (plan_id != null && !plan_id.isEmpty() && plan_id.equalsIgnoreCase(mainData.getString("plan_id"))) {
                if (!isPlanDiscountCapaignRunning) {
                    plan.setOpenPlan(true);
                    isActivePlanFound = true;
                    plan.setOpenPlan_id(plan_id);
                    // After a plan is marked open, the activity finishes 100 ms later on the main
                    // looper, while this worker thread keeps parsing.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> finish(), 100);
                }
            } else {
                plan.setOpenPlan(false);
            }
            if (mainData.has("title"))
                plan.setPlan_name(mainData.getString("title"));
            if (mainData.has("orignal_price"))
                plan.setOriginalPrice(mainData.getString("orignal_price"));
            if (mainData.has("discount")) {
                plan.setDiscount(mainData.getString("discount"));
            }
            if (mainData.has("details_page_title"))
                plan.setDetail_page_title(mainData.getString("details_page_title"));
            if (mainData.has("details_page_image")) {
                // A literal "null" string counts as no image. A real URL is stored and prefetched
                // into Glide's cache without being displayed.
                if (mainData.get("details_page_image") != null && !mainData.getString("details_page_image").equalsIgnoreCase("null")) {
                    plan.setDetail_page_image(mainData.getString("details_page_image"));
                    Glide.with(context).downloadOnly().load(mainData.getString("details_page_image")).submit();
                }
            }

            if (mainData.has("title"))
                plan.setName(mainData.getString("title"));
            if (mainData.has("total_call"))
                plan.setSessions(Integer.parseInt(mainData.getString("total_call")));
            if (mainData.has("description"))
                plan.setPlan_description(mainData.getString("description"));
            if (mainData.has("amount"))
                plan.setPlan_price(mainData.getString("amount"));
            // title is read without a has check, so a plan without one throws here. The later
            // fields then stay unset and the catch switches to the web list.
            plan.setTitle(mainData.getString("title"));

            if (mainData.has("month"))
                plan.setMonth(mainData.getString("month"));

            if (mainData.has("total_call"))
                plan.setSessions(Integer.parseInt(mainData.getString("total_call")));

            if (mainData.has("validity_in_days"))
                plan.setDays(Integer.parseInt(mainData.getString("validity_in_days")));
            if (mainData.has("faq_link")) {
                plan.setFaq_action(mainData.getString("faq_link"));
            } else {
                plan.setFaq_action("");
            }
            if (mainData.has("faq_button_title")) {
                plan.setFaq_title(mainData.getString("faq_button_title"));
            } else {
                plan.setFaq_title("");
            }
            if (mainData.has("support_button_title")) {
                plan.setSupport_title(mainData.getString("support_button_title"));
            } else {
                plan.setSupport_title("");
            }
            // Replaces {time} in the saved note and trial_note with this plan's session_duration.
            // For example, note "Calls last {time} min" with session_duration "20" becomes "Calls
            // last 20 min". ChangePlanResponseRunnable saves both notes before it parses any
            // plans.
            if (mainData.has("session_duration") && PreferenceManager.getString("note").contains("{time}"))
                plan.setNote(PreferenceManager.getString("note").replace("{time}", mainData.getString("session_duration")));
            if (mainData.has("session_duration") && PreferenceManager.getString("trial_note").contains("{time}"))
                plan.setTrial_note(PreferenceManager.getString("trial_note").replace("{time}", mainData.getString("session_duration")));
            if (mainData.has("daily_practice"))
                plan.setDailyPractice(GlobalsFunctions.getBooleanValue(mainData.getString("daily_practice")));
            if (mainData.has("app_mini_title"))
                plan.setMini_title(mainData.getString("app_mini_title"));
            else
                plan.setMini_title("");
            // Defaults to "0" when the plan has no session_duration.
            if (mainData.has("session_duration"))
                plan.setSession_duration(mainData.getString("session_duration"));
            else
                plan.setSession_duration("0");
            // Only 7, 15 and 30 days get a label. For example, validity_in_days "30" gives "a
            // month", "15" gives "15 Days", and "90" gives "".
            if (mainData.has("validity_in_days")) {
                plan.setDay_text(Integer.parseInt(mainData.getString("validity_in_days")) == 7 ? "a week" :
                        Integer.parseInt(mainData.getString("validity_in_days")) == 15 ? "15 Days" : Integer.parseInt(mainData.getString("validity_in_days")) == 30 ? "a month" : "");
            }
            // The order id from the launching intent is attached to every plan parsed in this
            // activity.
            if (order_id != null && !order_id.equals("")) {
                plan.setOrder_id(order_id);
            }
            if (mainData.has("daily_practice")) {
                int daily_practice = mainData.getInt("daily_practice");
            }
            if (mainData.has("currency")) {
                plan.setCurrency(mainData.getString("currency"));
            }
            if (mainData.has("refund_policy"))
                plan.setRefunPolicyStatus(mainData.getString("refund_policy"));
            if (mainData.has("refund_policy_text"))
                plan.setRefundPolicyText(mainData.getString("refund_policy_text"));
            if (mainData.has("refund_policy_article_id"))
                plan.setRefundPolicyArticle(mainData.getString("refund_policy_article_id"));

            if (mainData.has("emi_detail_button_text"))
                plan.setSubplanEmiTitle(mainData.getString("emi_detail_button_text"));
            if (mainData.has("emi_detail_button_url"))
                plan.setSubplanEmiAction(mainData.getString("emi_detail_button_url"));
            if (mainData.has("emi_detail_button_type"))
                plan.setSubplanEmiActionType(mainData.getString("emi_detail_button_type"));
            if (mainData.has("per_month_emi_cost"))
                plan.setSubplanEmiAmount(mainData.getString("per_month_emi_cost"));

            // sub_plans is a JSON object whose values are sub plans. Each value is parsed into
            // subPlans under the parent's plan id. A sub plan whose plan_id equals plan_id marks
            // the parent open, with openPlan_id set to the sub plan's id, unless a plan was
            // already found. Unlike a main-plan match, this does not schedule finish.
            if (mainData.has("sub_plans")) {

                try {
                    JSONObject obj_sub_plans = mainData.getJSONObject("sub_plans");
                    Iterator<String> iter = obj_sub_plans.keys();

                    while (iter.hasNext()) {
                        String key = iter.next();
                        try {
                            JSONObject value = obj_sub_plans
                                    .getJSONObject(key);
                            if (plan_id != null && !plan_id.isEmpty() && plan_id.equalsIgnoreCase(value.getString("plan_id"))) {
                                if (!isActivePlanFound) {
                                    plan.setOpenPlan(true);
                                    isActivePlanFound = true;
                                    plan.setOpenPlan_id(plan_id);
                                }
                            }
                            parseSubPlansData(value, plan, plan.getPlan_id());
                        } catch (JSONException e) {
                            Log.d("Plan list sub plan json data parsing exception :" + e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    Log.d("Plan list sub plan data looping exception :" + e.getLocalizedMessage());
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            Log.d("Plan list main plan data parsing exception :" + e.getLocalizedMessage());
            e.printStackTrace();
            OpnePlanListWeb();
        }
        // planList is activity-wide, so it is the accumulated list of every plan parsed since the
        // last getData, across all categories, that is passed to this category.
        planList.add(plan);
        planCategory.setPlans(planList);
        return isActivePlanFound;
    }

    /**
     * Builds a SubPlan keyed by the parent plan's id and appends it to the shared subPlans list,
     * which is then set on the parent. Every field read with getString before the refund keys is
     * required. If one is missing, the JSONException drops this sub plan, while the parent plan
     * and its other sub plans are kept.
     */
    private void parseSubPlansData(JSONObject jsonObject, MainChildPlan mainChildPlan, String key) {
        SubPlan subPlan = new SubPlan();
        try {
            subPlan.setKey(key);
            subPlan.setCurrency(jsonObject.getString("currency"));
            subPlan.setPlan_id(jsonObject.getString("plan_id"));
            subPlan.setDiscount(jsonObject.getString("discount"));
            subPlan.setSession_duration(jsonObject.getString("session_duration"));
            subPlan.setPlan_price(jsonObject.getString("amount"));
            subPlan.setPlan_description(jsonObject.getString("description"));
            subPlan.setOriginal_price(jsonObject.getString("orignal_price"));
            subPlan.setDays(Integer.parseInt(jsonObject.getString("validity_in_days")));
            subPlan.setSessions(Integer.parseInt(jsonObject.getString("total_call")));
            subPlan.setApp_mini_title(jsonObject.getString("app_mini_title"));
            subPlan.setTitle(jsonObject.getString("title"));
            if (jsonObject.has("refund_policy"))
                subPlan.setRefunPolicyStatus(jsonObject.getString("refund_policy"));
            if (jsonObject.has("refund_policy_text"))
                subPlan.setRefundPolicyText(jsonObject.getString("refund_policy_text"));
            if (jsonObject.has("refund_policy_article_id"))
                subPlan.setRefundPolicyArticle(jsonObject.getString("refund_policy_article_id"));

            if (jsonObject.has("emi_detail_button_text"))
                subPlan.setSubplanEmiTitle(jsonObject.getString("emi_detail_button_text"));
            if (jsonObject.has("emi_detail_button_url"))
                subPlan.setSubplanEmiAction(jsonObject.getString("emi_detail_button_url"));
            if (jsonObject.has("emi_detail_button_type"))
                subPlan.setSubplanEmiActionType(jsonObject.getString("emi_detail_button_type"));
            if (jsonObject.has("per_month_emi_cost"))
                subPlan.setSubplanEmiAmount(jsonObject.getString("per_month_emi_cost"));
            // Fills {time} in the saved notes with this sub plan's session_duration, as
            // parseMainData does for main plans.
            if (PreferenceManager.getString("note").contains("{time}"))
                subPlan.setNote(PreferenceManager.getString("note").replace("{time}", jsonObject.getString("session_duration")));
            if (PreferenceManager.getString("trial_note").contains("{time}"))
                subPlan.setTrialNotes(PreferenceManager.getString("trial_note").replace("{time}", jsonObject.getString("session_duration")));
            subPlans.add(subPlan);
            mainChildPlan.setSubPlans(subPlans);
        } catch (JSONException e) {
            Log.d("Plan list sub plan data parsing exception :" + e.getLocalizedMessage());
            e.printStackTrace();
        }

    }

    /**
     * Setting state info
     */
    private void saveState() {
        StringBuilder Url = new StringBuilder();
        // Builds the URL of the user-information update endpoint.
        String URL = Url.append(org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.appendSessionQuery(Url, URLs.UPDATE_USER_INFORMATION, "?auth_token=", "&user_id=", "&app_version=").app_version).toString();
        Log.d(TAG, "update_status url : " + URL);
        // This local tag is distinct from the plan request's tag, so cancelling it never cancels a
        // pending plan fetch.
        final String tag_string_req = "update_status";

        AppController.getInstance().cancelPendingRequests(tag_string_req);

        // The progress dialog shown here is hidden first thing in both the success and the error
        // listener.
        ChangePlan.this.showProgressDialog("Saving...");

        StringRequest strReq = new StringRequest(Request.Method.POST,
                URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                ChangePlan.this.hideProgressDialog();
                Log.d(TAG, "update_status response : " + response);

                // An empty body shows the null-response error. Parsing it then throws a
                // JSONException, which is only logged.
                if (response == null || response.equals("")) {
                    Dialogs.ErrorDialog(context, "", context.getString(R.string.text_error_msg_null_response));
                }

                try {
                    JSONObject jObj = new JSONObject(response);
                    // An error value of false means the state was saved: the state dialog closes
                    // and a confirmation appears. Otherwise, a logout value of true shows the
                    // session message and finishes the activity, and the server's message is shown
                    // as well.
                    if (!(jObj.getBoolean("error"))) {
                        if (stateDialog != null)
                            stateDialog.dismiss();
                        Dialogs.ErrorDialog(context, "", "Information Saved");
                        return;
                    } else {
                        if (jObj.has("logout")) {
                            if (jObj.getBoolean("logout")) {
                                Dialogs.ErrorDialog(context, "", "Session Expired.");
                                ((Activity) context).finish();
                            }
                        }
                        Dialogs.ErrorDialog(context, "", jObj.get("message").toString());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                ChangePlan.this.hideProgressDialog();
                Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");
            }
        }) {

            /**
             * Passing request params
             */
            @Override
            public Map<String, String> getParams() {
                // Sends the state from Constants.state_id together with device type, OS version
                // and phone model. send_otp is fixed to "0".
                Map<String, String> params = new HashMap<String, String>();
                params.put("data[state]", Constants.state_id);
                params.put("data[device_type]", GlobalConstants.DEVICE_TYPE);
                params.put("data[os_version]", GlobalConstants.OS_VERSION);
                params.put("data[phone_model]", GlobalConstants.PHONE_MODEL);
                params.put("send_otp", "0");
                org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.logParams("update profile params: ", "ChangePlan", params);
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * state dialog
     */
    private void showStateDialog() {
        // Builds a full-width billing-info dialog that asks for a state. Tapping the field opens
        // StateDialog to fill it, and Done calls saveState only when the field is not empty.
        // saveState takes the state from Constants.state_id, not from this field's text.
        stateDialog = new Dialog(this);
        stateDialog.setCanceledOnTouchOutside(false);
        stateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        stateDialog.setContentView(R.layout.billing_info_dialog);
        Window window = stateDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.setupWindow(0, stateDialog.getWindow(), window, wlp);
        }

        final EditText state = (EditText) stateDialog.findViewById(R.id.et_state);
        Button forget_password_done = (Button) stateDialog.findViewById(R.id.btn_forget_password_done);
        state.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                new StateDialog(context).show(state, "", null);
            }
        });
        Button exit = (Button) stateDialog.findViewById(R.id.btn_exit);
        stateDialog.show();
        forget_password_done.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (state.getText().toString().equals("")) {
                    ToastHelper.error(context, "Select State", 0);

                } else {
                    saveState();

                }
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stateDialog.dismiss();
            }
        });
        stateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed() called");
        // While the dark overlay is visible, Back slides the coupon details panel down and hides
        // both views instead of leaving the screen.
        FrameLayout bg_black_layout = (FrameLayout) findViewById(R.id.bg_black_layout);
        LinearLayout ll_coupon_details = (LinearLayout) findViewById(R.id.coupon_details);
        if (bg_black_layout.getVisibility() == View.VISIBLE) {
            ll_coupon_details.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out_down));
            ll_coupon_details.setVisibility(View.GONE);
            bg_black_layout.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onStart() {
        // Set before super.onStart, so any work started from the super call already sees the
        // screen as running.
        isActivityRunning = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        isActivityRunning = false;

        // Empties the launch intent and drops plan_id once the screen is stopped, so a later fetch
        // does not mark the linked plan open again through plan_id.
        getIntent().replaceExtras(new Bundle());
        getIntent().setAction("");
        getIntent().setData(null);
        getIntent().setFlags(0);
        plan_id = "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only while mainList is empty. This is the first fetch after onCreate, and coming
        // back to a filled list does not reload it.
        if (mainList.size() <= 0)
            getData();

    }

    @Override
    public void onDestroy() {
        // Clears the static reference on Dashboard, stops the coupon banner timer, and dismisses a
        // dialog that is still showing.
        Dashboard.ChangePlan = null;
        if (couponBannerTimer != null) {
            couponBannerTimer.cancel();
            couponBannerTimer = null;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    // Accessors used by the plan response handlers
    public static boolean isActivityRunning(ChangePlan changePlan) {
        return changePlan.isActivityRunning;
    }

    /**
     * Null until a fetch has started while the screen was running, because only getDataFromServer
     * creates the dialog.
     */
    public static CustomProgressDialog getProgressDialog(ChangePlan changePlan) {
        return changePlan.progressDialog;
    }

    public static boolean isShowFreeTrialButton(ChangePlan changePlan) {
        return changePlan.showFreeTrialButton;
    }

    public static SwipeRefreshLayout getSwipeRefreshLayout(ChangePlan changePlan) {
        return changePlan.swipeRefreshLayout;
    }

    public static void setCoupons(ChangePlan changePlan, JSONArray coupons) {
        changePlan.coupons = coupons;
    }

    public static void setCouponsArticle(ChangePlan changePlan, String couponsArticle) {
        changePlan.couponsArticle = couponsArticle;
    }

    public static void setShowFreeTrialButton(ChangePlan changePlan, boolean showFreeTrialButton) {
        changePlan.showFreeTrialButton = showFreeTrialButton;
    }

    /**
     * Lets the runnables start the web fallback. Calls after the first are ignored through
     * isPlanWebviewCalled.
     */
    public static void invokeOpnePlanListWeb(ChangePlan changePlan) {
        changePlan.OpnePlanListWeb();
    }

    /**
     * Returns parseMainData's found flag, so the caller can pass it into the call for the next
     * plan.
     */
    public static Boolean invokeParseMainData(ChangePlan changePlan, JSONObject mainData, PlanCategory planCategory, String pCatId, String pCatTitle, Boolean isPlanDiscountCapaignRunning) {
        return changePlan.parseMainData(mainData, planCategory, pCatId, pCatTitle, isPlanDiscountCapaignRunning);
    }

    public static LinearLayout getClaim(ChangePlan changePlan) {
        return changePlan.claim;
    }

    public static Context getContext(ChangePlan changePlan) {
        return changePlan.context;
    }

    public static JSONArray getCoupons(ChangePlan changePlan) {
        return changePlan.coupons;
    }

    public static String getCouponsArticle(ChangePlan changePlan) {
        return changePlan.couponsArticle;
    }

    public static TextView getGoalDescription(ChangePlan changePlan) {
        return changePlan.goal_description;
    }
}
