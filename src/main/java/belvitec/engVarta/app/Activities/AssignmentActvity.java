/*
 * Shows the user's assignments. On creation it requests the assignment list from the server,
 * parses each entry on a background thread and adds the rows one at a time through the UI thread.
 * While parsing, it shows or hides the header and empty-state panels depending on whether any
 * entry still has status "assigned". When the "daily_practice_status" preference is set, it also
 * requests today's calendar entry and shows it in a practice panel. Pull to refresh, a RESULT_OK
 * from an activity started through startForResult, and a successful new-assignment request all
 * rerun the list request. A deep link with a click_prepare parameter sets proceedToPrepare and
 * refreshes the adapter, at most once per activity instance.
 */
package belvitec.engVarta.app.Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;




import belvitec.engVarta.app.Adapters.AssignmentAdapter;
import belvitec.engVarta.app.CustomViews.NpaLinearLayoutManager;
import belvitec.engVarta.app.Dialogs.CalendarAssignmentDialog;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.Assignment;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

public class AssignmentActvity extends BaseActivity {

    private static final String TAG = "AssignmentActvity";
    /**
     * Becomes true once any parsed entry has status "assigned" and stays true for this activity;
     * after that, entries with other statuses no longer switch the screen to the pending header
     * and empty-state layout.
     */
    public Boolean checkPending = false;
    /**
     * Set by a deep link that carries a non-empty click_prepare query parameter; it is public so
     * code holding this activity can read it.
     */
    public boolean proceedToPrepare = false;
    public ActivityResultLauncher<Intent> startForResult;
    /**
     * Makes the click_prepare link act only once, because onNewIntent is called again after every
     * list load.
     */
    boolean wasButtonActionPerformed = false;
    private Context context;
    private RecyclerView.Adapter adapter;
    private List<Assignment> assignmentList;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CustomProgressDialog progressBar;
    private LinearLayout llNoDataFound, ll_assignment_practice, llHowItWorks, llHowItWorksPendingHeader, llHowItWorksPending;
    private TextView empty, tvOldAssignment, id_today_assignment, tv_get_new_assignment;
    private Button next_assignment;
    /**
     * Identifies the background parse that is current; parseData drops any row posted by a thread
     * that no longer matches it.
     */
    private Thread assignmentLoader;
    /**
     * Shared singleton state; getAssignment resets its assignment_completed flag at the start of
     * each load.
     */
    private GlobalConstants gc = GlobalConstants.INSTANCE;

    //Find calender api
    private void findMyCalender(String starDate, String endDate) {
        // Requests calendar entries between two year-month-day strings. The reply is either a JSON
        // object, which is only checked for an "error" key and otherwise ignored, or a JSON array
        // whose first element's "assignment" text fills the practice panel.
        Log.d(TAG, "findMyCalender() called with: startDate = [" + starDate + "], endDate = [" + endDate + "]");
        // Hidden first, so the panel stays hidden if the request fails or the reply is an object.
        ll_assignment_practice.setVisibility(View.GONE);
        final CustomProgressDialog progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setCancelable(false);
        progressDialog.setCancelableTouchOutSide(false);
        progressDialog.setMessage("Getting data....");
        progressDialog.show();

        // The unique timestamp makes every request URL different, so a reply cached for an earlier
        // URL is not reused.
        final String url = URLs.URL_My_Calender + "?user_id=" + PreferenceManager.getUserId() +
                "&auth_token=" + PreferenceManager.getAuthToken() +
                "&start_date=" + starDate +
                "&end_date=" + endDate +
                "&unique=" + System.currentTimeMillis() +
                "&app_version=" + AppController.getInstance().app_version;
        Log.d(TAG, "findMyCalender: " + URLs.URL_My_Calender);

        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();

                Log.d(TAG, "onResponse: Response = " + response);
                try {

                    // A reply starting with "{" is read as an object and anything else as an
                    // array; text that is not JSON raises a JSONException, which is only printed.
                    if (response.startsWith("{")) {
                        JSONObject responseData = new JSONObject(response);
                        if (responseData.has("error")) {
                            Boolean err = responseData.getBoolean("error");

                        }
                    } else {
                        JSONArray responseData = new JSONArray(response);
                        if (responseData.length() > 0) {
                            // Only the first element is used; for [{"assignment":"Describe your
                            // day"}, {...}] the panel shows "Describe your day".
                            String assignment = responseData.getJSONObject(0).getString("assignment");
                            id_today_assignment.setText(assignment);
                            ll_assignment_practice.setVisibility(View.VISIBLE);
                            next_assignment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new CalendarAssignmentDialog(context).show();
                                }
                            });

                            // getString returns a JSON null as the text "null", so both that and
                            // an empty string hide the text, while the panel and its button stay
                            // visible.
                            if (assignment != null) {
                                if (assignment.equals("") || assignment.equals("null")) {
                                    id_today_assignment.setVisibility(View.GONE);
                                }
                            } else {
                                id_today_assignment.setVisibility(View.GONE);
                            }
                        } else {
                            // For an empty array the text is set but hidden, so only the panel and
                            // its next-assignment button appear.
                            id_today_assignment.setText("No Assignment for today");
                            id_today_assignment.setVisibility(View.GONE);
                            ll_assignment_practice.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                progressDialog.dismiss();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Log.d(TAG, "onErrorResponse: error match me: " + error);

            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_match_me");
    }

    private void getAssignment() {
        // Clears the list, shows the progress dialog and requests all assignments, with the status
        // parameter left blank. A new thread parses the reply and becomes assignmentLoader; each
        // row it posts is kept only while that thread is still the current loader.
        Log.d(TAG, "getAssignment() called");
        gc.assignment_completed = false;
        if (progressBar == null) {
            progressBar = new CustomProgressDialog(context, 0);
            progressBar.setMessage("Please wait..."); // sets message
            progressBar.setCancelable(false);
        }
        // Shows the dialog only when it is not already up, so a call from getNewAssignment keeps
        // the dialog that is already open.
        if (progressBar != null && !progressBar.isShowing()) progressBar.show();
        assignmentList.clear();
        adapter.notifyDataSetChanged();
        // Nulling the loader before the request makes rows from a parse still running from an
        // earlier load fail the identity check in parseData, so they are dropped.
        assignmentLoader = null;

        final String url = URLs.URL_ASSIGNMENT + "?auth_token=" + PreferenceManager.getAuthToken() +
                "&customer_id=" + PreferenceManager.getUserId()
                + "&user_id=" + PreferenceManager.getUserId()
                + "&status="
                + "&unique=" + System.currentTimeMillis()
                + "&app_version=" + AppController.getInstance().app_version;
        Log.d(TAG, "getAssignment: URL - " + URLs.URL_ASSIGNMENT);

        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(String response) {
                swipeRefreshLayout.setRefreshing(false);
                // For an empty reply the error dialog appears and parsing still runs; new
                // JSONObject("") then throws JSONException, and the catch closes the progress
                // dialog.
                if (response == null || response.equals("")) {
                    Dialogs.ErrorDialog(context, "", context.getString(R.string.text_error_msg_null_response));
                }
                org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.logValue("onResponse: response - ", response, TAG);

                try {
                    JSONObject jObj = new JSONObject(response);
                    // Expects {"error":false,"data":[...]}; an error reply puts its "message" in
                    // the empty-state text and in a dialog.
                    boolean error = jObj.getBoolean("error");
                    if (!error) {
                        llNoDataFound.setVisibility(View.GONE);
                        JSONArray jsonArray = jObj.getJSONArray("data");
                        if (jsonArray.length() > 0) {

                            // Cleared again just before the new loader starts, so the list holds
                            // only rows from this load.
                            assignmentList.clear();
                            adapter.notifyDataSetChanged();
                            // Parsing runs off the main thread; parseData posts every view and
                            // list change back to the UI thread.
                            assignmentLoader = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // An entry missing a required key throws JSONException, which
                                    // is printed before the loop moves on, so a bad entry costs
                                    // only its own row.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject data = null;
                                        try {
                                            data = (JSONObject) jsonArray.get(i);
                                            parseData(data);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                    // Posted from the loader thread after all of parseData's row
                                    // posts, so it runs in queue order once every row from this
                                    // loop is in the list.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The progress dialog closes one second after the
                                            // final refresh rather than at once.
                                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if(progressBar!=null)
                                                        progressBar.dismiss();
                                                }
                                            }, 1000);
                                            adapter.notifyDataSetChanged();
                                            // Re-applies the launching intent's deep link now that
                                            // the rows exist; wasButtonActionPerformed stops it
                                            // from acting twice.
                                            onNewIntent(getIntent());
                                        }
                                    });
                                }
                            });
                            assignmentLoader.start();
                        } else {

                            // An empty "data" array closes the dialog and shows the empty-state
                            // panel.
                            progressBar.dismiss();

                            llNoDataFound.setVisibility(View.VISIBLE);
                        }
                    } else {

                        progressBar.dismiss();
                        empty.setText(jObj.getString("message"));
                        llNoDataFound.setVisibility(View.VISIBLE);
                        Dialogs.ErrorDialog(context, "", jObj.get("message").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressBar.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onErrorResponse(VolleyError error) {
                // On a network failure the refresh spinner stops, the empty state shows and the
                // user is told to check the connection.
                swipeRefreshLayout.setRefreshing(false);
                llNoDataFound.setVisibility(View.VISIBLE);
                progressBar.dismiss();
                Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "");
    }


    /**
     * Turns one server entry into an Assignment. assigned_date, assignment, status and
     * assigned_by_expert are required, and the preparation fields are optional. resultPrepared
     * records only whether its key exists, not its value. This runs on the loader thread.
     */
    private void parseData(JSONObject data) throws JSONException {
        Assignment order = new Assignment();

        order.setDate(GlobalsFunctions.convertTime_(data.getString("assigned_date"), false));
        order.setContent(data.getString("assignment"));
        order.setFinish_type(data.getString("status"));
        order.setExpertId(data.getString("assigned_by_expert"));
        if (data.has("prepration_url"))
            order.setPrepration_url(data.getString("prepration_url"));
        if (data.has("prepration_url_type"))
            order.setPrepration_url_type(data.getString("prepration_url_type"));
        if (data.has("assignment_result_prepared"))
            order.setResultPrepared(true);
        else
            order.setResultPrepared(false);

        // Any status other than "assigned" marks the entry as done (status true). A done entry
        // shows the pending header and the empty-state panel only while no assigned entry has been
        // seen, and an assigned entry hides them; in effect, those panels end up hidden exactly
        // when some entry was still assigned.
        if (!data.getString("status").equals("assigned")) {
            order.setStatus(true);
            if (!checkPending) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        llHowItWorksPendingHeader.setVisibility(View.VISIBLE);
                        llHowItWorks.setVisibility(View.GONE);
                        llNoDataFound.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else {
            order.setStatus(false);
            checkPending = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    llHowItWorksPendingHeader.setVisibility(View.GONE);
                    llHowItWorks.setVisibility(View.GONE);
                    llNoDataFound.setVisibility(View.GONE);
                }
            });
        }
        // Captured here on the loader thread; inside the posted Runnable, Thread.currentThread()
        // would be the main thread.
        final Thread loader = Thread.currentThread();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Drops the row when a newer getAssignment has cleared or replaced
                // assignmentLoader since this parse began.
                if (loader == assignmentLoader) {
                    assignmentList.add(order);
                    adapter.notifyItemInserted(assignmentList.size() - 1);
                }
            }
        });

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment);
        context = this;
        new GlobalsFunctions(context).storeTicketParsing(context);
        // Must be registered in onCreate, before the activity is started; its callback reloads the
        // list on RESULT_OK.
        startForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onActivityResultReceived);

        // This dialog is reused by getAssignment and getNewAssignment, which create one only when
        // it is null.
        progressBar = new CustomProgressDialog(context, 0);
        progressBar.setCancelable(false);
        progressBar.setCancelableTouchOutSide(false);

        TextView tvScreenName = findViewById(R.id.toolbar_title);

        llNoDataFound = findViewById(R.id.ll_no_data_found);
        empty = findViewById(R.id.tv_empty);
        id_today_assignment = findViewById(R.id.id_today_assignment);
        tv_get_new_assignment = findViewById(R.id.tv_get_new_assignment);
        tvOldAssignment = findViewById(R.id.tv_old_assignment);
        tvOldAssignment.setText("Hi, " + PreferenceManager.getFName() + " - " + getString(R.string.assignment_not_found));
        next_assignment = findViewById(R.id.next_assignment);
        next_assignment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CalendarAssignmentDialog(context).show();
            }
        });
        ll_assignment_practice = findViewById(R.id.ll_assignment_practice);
        ImageView backBtn = findViewById(R.id.toolbar_logo);
        llHowItWorks = findViewById(R.id.ll_how_it_works);
        llHowItWorksPendingHeader = findViewById(R.id.ll_how_it_works_pending_header);
        llHowItWorksPendingHeader.setVisibility(View.GONE);
        llHowItWorksPending = findViewById(R.id.ll_how_it_works_pending);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        NpaLinearLayoutManager layoutManager = new NpaLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Created once, before the adapter; the adapter and parseData share this instance, and
        // getAssignment clears it in place.
        assignmentList = new ArrayList<>();
        adapter = new AssignmentAdapter((ArrayList<Assignment>) assignmentList, context);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setNestedScrollingEnabled(false);

        int solid_black = Color.parseColor(context.getString(R.color.solid_black));
        tvScreenName.setText("My Assignments");

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The response handlers use swipeRefreshLayout, which is assigned further down. This works
        // because Volley delivers responses on the main thread, which runs them only after
        // onCreate returns.
        getAssignment();
        if (PreferenceManager.isBoolean("daily_practice_status")) {
            // Asks for entries from today up to tomorrow.
            findMyCalender(getDateString(0), getDateString(1));
        }
        llHowItWorks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new GlobalsFunctions(context).FaqSection("Assignment", "", "assignment", "");
            }
        });
        llHowItWorksPending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new GlobalsFunctions(context).FaqSection("Assignment", "", "assignment", "");
            }
        });

        tv_get_new_assignment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getNewAssignment();
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        // Pulling down reruns the full list request, and the handlers stop the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAssignment();
            }
        });

        AppAnalytics.sendCleverTapEvent("Assignment Screen Accessed");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the date that lies no days from today as year-month-day without zero padding; for
     * example, the fifth day of March in year YYYY gives "YYYY-3-5".
     */
    private String getDateString(int no) {
        Calendar c = Calendar.getInstance();
        if (no != 0) {
            c.add(Calendar.DATE, no);
        }
        // Calendar.MONTH counts from zero, hence the +1.
        String month = String.valueOf(c.get(Calendar.MONTH) + 1);
        return c.get(Calendar.YEAR) + "-" + month + "-" + c.get(Calendar.DAY_OF_MONTH);

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent() called with: intent = [" + intent + "]");
        // Called by the system and also by getAssignment after each load with getIntent(). When
        // the link has no click_prepare parameter, getQueryParameter returns null and the equals
        // call throws; the catch absorbs it, so nothing changes.
        Uri data = intent.getData();
        if (data != null) {
            try {
                String clickPrepare = data.getQueryParameter("click_prepare");
                if (!wasButtonActionPerformed && !clickPrepare.equals("")) {
                    proceedToPrepare = true;
                    // Refreshes all rows so the adapter can act on proceedToPrepare.
                    adapter.notifyDataSetChanged();
                    wasButtonActionPerformed = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        new GlobalsFunctions(context).inAppScreen("My Assignments");
    }

    void onActivityResultReceived(ActivityResult result) {
        // Any result other than RESULT_OK leaves the list as it is.
        if (result.getResultCode() == RESULT_OK) {
            getAssignment();
        }
    }

    /**
     * Parses "year-month-day" into a Calendar that keeps the current time of day; the month is
     * reduced by one because Calendar months count from zero. If the text is malformed, the
     * exception is printed and the calendar still holds now.
     */
    private Calendar stringToDate(String mDate) {

        Calendar c = Calendar.getInstance();
        try {
            c.set(Integer.parseInt(mDate.split("-")[0]), Integer.parseInt(mDate.split("-")[1]) - 1, Integer.parseInt(mDate.split("-")[2]));
        } catch (Exception e) {

            e.printStackTrace();
        }
        return c;

    }

    public void getNewAssignment() {
        // Asks the server to issue a new assignment. If the reply is {"error":false}, it reloads
        // the list through getAssignment. If the reply is an error or cannot be parsed, it only
        // closes the progress dialog, with no message.
        Log.d(TAG, "getNewAssignment() called");
        if (progressBar != null) {
            progressBar.show();
        } else {
            progressBar = new CustomProgressDialog(context, 0);
            progressBar.setMessage("Please wait..."); // sets message
            progressBar.setCancelable(false);
            progressBar.show();
        }

        StringBuilder url = new StringBuilder();
        org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.appendAuthQuery(url, URLs.URL_GET_ASSIGNMENT, "?auth_token=",
                "&user_id=", "&unique=");
        url.append("&app_version=").append(AppController.getInstance().app_version);
        Log.d(TAG, "getNewAssignment: URL_GET_ASSIGNMENT - " + URLs.URL_GET_ASSIGNMENT);

        StringRequest strReq = new StringRequest(Request.Method.GET,
                url.toString(), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.logValue("onResponse: getNewAssignment - ", response, TAG);

                if (response == null || response.equals("")) {
                    progressBar.dismiss();
                    Dialogs.ErrorDialog(context, "", context.getString(R.string.text_error_msg_null_response));
                } else {
                    try {
                        JSONObject jObj = new JSONObject(response);
                        boolean error = jObj.getBoolean("error");
                        if (!error) {
                            // Leaves the progress dialog open; getAssignment sees it is showing
                            // and keeps it until its own load finishes.
                            getAssignment();

                        } else {
                            progressBar.dismiss();
                        }

                    } catch (Exception e) {
                        progressBar.dismiss();
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure closes the dialog and tells the user to check the connection.
                progressBar.dismiss();
                Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "");
    }


}
