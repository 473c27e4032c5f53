/*
 * Shows a full-screen dialog of pending callback requests, split into high- and low-priority
 * lists, and fills it from a GET request queued through AppController. show builds the dialog,
 * looks up its views, binds empty adapters and then calls refreshItems, which clears both lists
 * and calls getData. The Volley response turns each record into a Waiting item and rebuilds the
 * adapter of each non-empty list. Swipe-to-refresh repeats the clear-and-load cycle, and the
 * ApiAlreadyHit flag, shared by getData and both callbacks, keeps getData from queuing a second
 * load while one is pending.
 */
package belvitec.engVarta.app.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;


import belvitec.engVarta.app.Adapters.CallBackClaimAdapter;
import belvitec.engVarta.app.CustomViews.NpaLinearLayoutManager;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.Waiting;

/**
 * Construct with a context, then call show; every other method touches view fields that stay null
 * until show has looked them up.
 */
public class CurrentCallBackDialog {

    public Boolean ApiAlreadyHit = false;
    /**
     * Claim views supplied by the caller of show; each CallBackClaimAdapter built here receives
     * them.
     */
    public RelativeLayout rlClaimCallBack;
    public TextView tvCallBackClaimed;
    GlobalConstants gc = GlobalConstants.INSTANCE;
    /**
     * Gates the error dialogs in the response callbacks; nothing in this class sets it to true, so
     * the caller must.
     */
    public Boolean isActivityRunning = false;
    private Context context;
    private Dialog CallBackList;
    private TextView empty, tvHighPriority, tvLowPriority;
    private ImageView close;
    private TextView toolbar_title;
    /**
     * Holds whichever adapter was built last, high or low; refreshItems and onItemsLoadComplete
     * notify only that one.
     */
    private CallBackClaimAdapter callBackClaimAdapter;
    private ProgressBar progressBar;
    /**
     * Filled by parseData and emptied only by refreshItems, so each load appends to freshly
     * cleared lists.
     */
    private List<Waiting> listWaitingHigh = new ArrayList<>();
    private List<Waiting> listWaitingLow = new ArrayList<>();
    private RecyclerView recyclerViewHigh, recyclerViewLow;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout llHighPriorityLayout, llLowPriorityLayout;

    /**
     * Only stores the context; the dialog and all views are created later by show.
     */
    public CurrentCallBackDialog(Context context) {
        this.context = context;
    }

    /**
     * Timestamp.valueOf accepts only the yyyy-[m]m-[d]d hh:mm:ss[.f...] form, read in the device's
     * default time zone, and throws IllegalArgumentException for anything else.
     */
    private long dateToTimestamp(String date) {
        return java.sql.Timestamp.valueOf(date).getTime();
    }

    // Minutes elapsed between now and the given timestamp.
    private String diffInDays(String nextDateTime) {

        long now = System.currentTimeMillis();

        long next = dateToTimestamp(nextDateTime);
        // Math.abs makes a future time count the same as a past one, and integer division
        // truncates, so 90 seconds apart gives 1.
        long diff = Math.abs(now - next);
        long diffMin = diff / (60 * 1000);
        return String.valueOf(diffMin);

    }

    /**
     * Queues a new request unless one is still pending, in which case the call only logs.
     */
    private void getData() {
        if (!ApiAlreadyHit) {
            AppController.getInstance().addToRequestQueue(getDataFromServer(), "");
        } else {
            Log.d("waiting for callback list in dialog : response ", ApiAlreadyHit + "");
        }
    }

    private StringRequest getDataFromServer() {
        // Set before queuing and cleared in the success and error callbacks, so getData sends
        // nothing new until a response or error arrives.
        ApiAlreadyHit = true;
        // Carries the auth token, user id, app version and a random unique value that varies the
        // URL between calls.
        String url = URLs.URL_CALLBACK_LIST + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId() + "&unique=a" + String.valueOf(Math.abs(Math.random() * 1000000) + "&app_version=" + AppController.getInstance().app_version);
        // Drops any queued request tagged req_call_back_list before this one is returned for
        // queuing.
        AppController.getInstance().cancelPendingRequests("req_call_back_list");

        Log.d("check_callback_Req-", URLs.URL_CALLBACK_LIST);

        return new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ApiAlreadyHit = false;
                Log.d("check_callback_Res-", response);
                // The spinner and progress bar are stopped before any branch, so every outcome
                // below, including the early return, ends idle.
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);

                // An empty body shows an error dialog when the activity is running and leaves the
                // lists and sections as they were.
                if (response == null || response.equals("")) {
                    if (isActivityRunning) {
                        Dialogs.ErrorDialog(context, "", context.getString(R.string.text_error_msg_null_response));
                    }
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean error = jsonObject.getBoolean("error");
                    if (!error) {
                        JSONArray arrDeposit = jsonObject.getJSONArray("data");
                        if (arrDeposit.length() > 0) {
                            // Each record hides every section, is appended to its priority list,
                            // and then each non-empty list gets a new adapter and a visible
                            // section. Since lists only grow within a load, records high, low,
                            // high end with both sections shown as High Priority (2) and Low
                            // Priority (1).
                            for (int i = 0; i < arrDeposit.length(); i++) {
                                JSONObject depositData = (JSONObject) arrDeposit.get(i);
                                AllInvisibleView();
                                CurrentCallBackDialog.this.parseData(depositData);

                                if (arrDeposit.length() > 0 && listWaitingHigh.size() > 0) {
                                    llHighPriorityLayout.setVisibility(View.VISIBLE);
                                    setValueInHighPriorityAdapter(rlClaimCallBack, tvCallBackClaimed);
                                }

                                if (arrDeposit.length() > 0 && listWaitingLow.size() > 0) {
                                    llLowPriorityLayout.setVisibility(View.VISIBLE);
                                    setValueInLowPriorityAdapter(rlClaimCallBack, tvCallBackClaimed);
                                }
                            }
                        } else {
                            // An empty array zeroes the stored callback count and shows the empty
                            // view only when the body has a message; Record Not Found also sets
                            // the text. Without a message the sections stay hidden and the empty
                            // view keeps its state.
                            if (jsonObject.has("message")) {
                                if (jsonObject.getString("message").equals("Record Not Found")) {
                                    empty.setText("No pending callback request.");
                                }

                                PreferenceManager.setCallbackCount("0");
                                InvisibleView();
                            }
                        }

                        // Cleared after every non-error body, whether or not it held records.
                        PreferenceManager.setString("reserve-callback-sound", "");
                    } else {
                        // With error set, the empty view gets fixed text; when the activity is
                        // running, a missing message key makes get throw JSONException, handled by
                        // the catch below.
                        empty.setText("No Data Found!!!");
                        InvisibleView();

                        if (jsonObject.has("logout")) {
                            jsonObject.getBoolean("logout");
                        }
                        if (isActivityRunning) {
                            Dialogs.ErrorDialog(context, "", jsonObject.get("message").toString());
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing required key lands here, and this dialog is
                    // shown whether or not isActivityRunning is set.
                    Dialogs.ErrorDialog(context, "", context.getString(R.string.text_error_msg_null_response));
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error clears the guard and leaves the lists alone; the
                // sections, hidden when the load began, stay hidden while the empty view shows
                // blank text.
                ApiAlreadyHit = false;
                swipeRefreshLayout.setRefreshing(false);
                if (isActivityRunning) {
                    Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");
                }
                empty.setText("");
                empty.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }) {
        };
    }

    /**
     * Notifies only the adapter built last; the response loop then builds new adapters for each
     * non-empty list.
     */
    private void onItemsLoadComplete() {
        callBackClaimAdapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
    }

    private void parseData(JSONObject depositData) {
        Waiting pojo = new Waiting();
        try {

            pojo.setName(depositData.getString("firstname") + " " + depositData.getString("lastname"));
            pojo.setCustomerId(depositData.getString("customer_id"));
            pojo.setTime(depositData.getString("callback_created"));
            pojo.setCall_id(depositData.getString("id"));

            // Remaining minutes are call_back_in_mins minus minutes since callback_created: 30
            // with a record created 12 minutes ago gives 18, and 45 minutes ago gives -15. A
            // non-numeric value throws NumberFormatException, which this JSONException catch does
            // not take.
            int total_time=Integer.valueOf(depositData.getString("call_back_in_mins"));
            int dif=Integer.valueOf(diffInDays(depositData.getString("callback_created")));
            String remaining_time=String.valueOf(total_time-dif);
            pojo.setRemaining_time(remaining_time);
            // A missing or empty session_duration is stored as null.
            if(depositData.has("session_duration") && !depositData.getString("session_duration").isEmpty())
            {
                pojo.setSession_duration(depositData.getString("session_duration"));
            }
            else {
                pojo.setSession_duration(null);
            }
            pojo.setPriority(depositData.getString("priority"));

            // Any priority other than high, in any letter case, goes to the low list, unknown
            // values included.
            if (depositData.getString("priority").equalsIgnoreCase("high"))
                listWaitingHigh.add(pojo);
            else
                listWaitingLow.add(pojo);

            onItemsLoadComplete();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Notifies the current adapter, so callBackClaimAdapter must already exist; show builds both
     * adapters before calling this. If a load is already pending, the lists stay cleared until
     * that response refills them.
     */
    private void refreshItems() {
        listWaitingHigh.clear();
        listWaitingLow.clear();
        callBackClaimAdapter.notifyDataSetChanged();
        getData();
    }

    /**
     * Hides both sections and the empty view; the progress bar is left as it is.
     */
    public void AllInvisibleView() {
        llHighPriorityLayout.setVisibility(View.GONE);
        llLowPriorityLayout.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
    }

    /**
     * Leaves only the empty view visible and resets the toolbar title.
     */
    public void InvisibleView() {
        llHighPriorityLayout.setVisibility(View.GONE);
        llLowPriorityLayout.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
        toolbar_title.setText("CallBack Request");
    }

    /**
     * Builds a new layout manager and adapter over listWaitingHigh on each call, passing the
     * dialog and claim views, and makes it the current adapter. The header count changes only for
     * a non-empty list, so an empty list keeps the previous text.
     */
    public void setValueInHighPriorityAdapter(RelativeLayout rlClaimCallBack, TextView tvCallBackClaimed) {
        NpaLinearLayoutManager llm = new NpaLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerViewHigh.setLayoutManager(llm);
        callBackClaimAdapter = new CallBackClaimAdapter(listWaitingHigh, context, CallBackList, rlClaimCallBack, tvCallBackClaimed);
        recyclerViewHigh.setAdapter(callBackClaimAdapter);
        callBackClaimAdapter.notifyDataSetChanged();
        Log.d("check_1:::",listWaitingHigh.size()+"");
        if (listWaitingHigh.size() > 0)
            tvHighPriority.setText("High Priority (" + listWaitingHigh.size() + ")");
    }

    /**
     * Mirrors the high-priority method over listWaitingLow, its RecyclerView and its header.
     */
    public void setValueInLowPriorityAdapter(RelativeLayout rlClaimCallBack, TextView tvCallBackClaimed) {
        NpaLinearLayoutManager llm = new NpaLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerViewLow.setLayoutManager(llm);
        callBackClaimAdapter = new CallBackClaimAdapter(listWaitingLow, context, CallBackList, rlClaimCallBack, tvCallBackClaimed);
        recyclerViewLow.setAdapter(callBackClaimAdapter);
        callBackClaimAdapter.notifyDataSetChanged();
        Log.d("check_2:::",listWaitingLow.size()+"");
        if (listWaitingLow.size() > 0)
            tvLowPriority.setText("Low Priority (" + listWaitingLow.size() + ")");
    }

    /**
     * Each call builds a new Dialog and re-finds its views, replacing fields from any earlier
     * call. Steps are ordered so views exist before AllInvisibleView, both adapters exist before
     * refreshItems, and the request is queued before the dialog appears.
     */
    public void show(RelativeLayout rlClaimCallBack, TextView tvCallBackClaimed) {
        CallBackList = new Dialog(context, R.style.DialogFullScreen);
        CallBackList.setCanceledOnTouchOutside(false);
        CallBackList.requestWindowFeature(Window.FEATURE_NO_TITLE);
        CallBackList.setContentView(R.layout.call_callback_dialog);
        Window windowData = CallBackList.getWindow();
        if (windowData != null) {
            WindowManager.LayoutParams lp = windowData.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowData.setWindowAnimations(R.style.DialogAnimation);
            SharedHelpers.setupWindow(0,CallBackList.getWindow(),windowData, lp);
        }

        empty = CallBackList.findViewById(R.id.tv_empty);
        toolbar_title = CallBackList.findViewById(R.id.tv_title);
        close = CallBackList.findViewById(R.id.iv_close);
        empty.setVisibility(View.GONE);
        progressBar = CallBackList.findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.VISIBLE);
        recyclerViewHigh = CallBackList.findViewById(R.id.recyclerView_high);
        recyclerViewLow = CallBackList.findViewById(R.id.recyclerView_low);
        tvHighPriority = CallBackList.findViewById(R.id.tv_high_priority);
        tvLowPriority = CallBackList.findViewById(R.id.tv_low_priority);
        llHighPriorityLayout = CallBackList.findViewById(R.id.ll_high_priority_callback);
        llLowPriorityLayout = CallBackList.findViewById(R.id.ll_low_priority_callback);

        this.rlClaimCallBack = rlClaimCallBack;
        this.tvCallBackClaimed = tvCallBackClaimed;
        AllInvisibleView();

        swipeRefreshLayout = CallBackList.findViewById(R.id.swipeRefreshLayout);
        // Binding the still-empty lists gives callBackClaimAdapter a value before refreshItems
        // notifies it; the low call runs last, so the low adapter is current.
        setValueInHighPriorityAdapter(this.rlClaimCallBack, this.tvCallBackClaimed);
        setValueInLowPriorityAdapter(this.rlClaimCallBack, this.tvCallBackClaimed);


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                                    @Override
                                                    public void onRefresh() {
                                                        // A pull hides every section first, so only records
                                                        // from the new response reappear.
                                                        AllInvisibleView();
                                                        refreshItems();
                                                    }
                                                }
        );

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CallBackList != null) {
                    CallBackList.dismiss();
                }
            }
        });

        // One animator instance serves both RecyclerViews, with 500 ms add and remove animations.
        SimpleItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(500);
        itemAnimator.setRemoveDuration(500);
        recyclerViewHigh.setItemAnimator(itemAnimator);
        recyclerViewLow.setItemAnimator(itemAnimator);

        refreshItems();

        Dialogs.showDialogWithExceptionHandlingWithoutBack(CallBackList);
    }

    /**
     * Shows both sections at once whatever the lists contain, and hides the empty view.
     */
    public void visibleView() {
        llHighPriorityLayout.setVisibility(View.VISIBLE);
        llLowPriorityLayout.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
    }
}
