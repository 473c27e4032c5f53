/*
 * Shows today's follow-up list of practice partners fetched from the server and keeps it current.
 * getCustomerList sends a GET, rebuilds callerList from the response, sorts it by daily calling
 * time and attaches the adapter, or switches to the empty message on failure. It runs with a
 * progress dialog from onCreate, and silently on swipe-to-refresh and on each resume when no
 * request is pending. The activity stores itself in the GlobalConstants singleton while alive and
 * clears that reference in onDestroy.
 */
package belvitec.engVarta.app.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;




import belvitec.engVarta.app.Adapters.CallerListAdapter;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.Caller;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

public class CallerList extends BaseActivity {
    private static final String TAG = "CallerList";
    private RecyclerView recyclerView;
    private CallerListAdapter adapter;
    private List<Caller> callerList;
    private Context context;
    private CustomProgressDialog progressDialog;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set when a request starts and cleared in both callbacks; onResume refreshes only while it is
     * false.
     */
    private boolean isRequesting = false;
    private LinearLayout content;
    private TextView empty;
    GlobalConstants gc = GlobalConstants.INSTANCE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caller_list);

        context = this;
        gc.callerlistcontext = this;

        GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
        globalsFunctions.storeTicketParsing(context);

        content = (LinearLayout) findViewById(R.id.ll_content);
        empty = (TextView) findViewById(R.id.tv_empty);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        callerList = new ArrayList<>();
        // The adapter is built over the empty list here and is only set on the RecyclerView once a
        // non-empty response has been parsed.
        adapter = new CallerListAdapter(callerList, context, empty, false);
        adapter.notifyDataSetChanged();

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.d(TAG, "====hit api 3");
                getCustomerList(false);
            }
        });

        TextView header_text = (TextView) findViewById(R.id.toolbar_title);
        header_text.setText("Today's Follow Ups");

        ImageView toolbarLogoMain = (ImageView) findViewById(R.id.toolbar_logo);
        toolbarLogoMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        gc.isPeerCalll = false;
        Log.d(TAG, "====hit api 4");
        getCustomerList(true);
    }



    /**
     * Shows the empty message in place of the list for an empty data array, a server error flag or
     * a network failure; only a successful non-empty load makes the content visible again.
     */
    private void setErrorView() {
        empty.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
    }


    /**
     * Sorts callers ascending by the Calendar built from dialy_calling_time. Only a time of day is
     * parsed, so callers are compared by time of day; for example, 09:30 AM sorts before 02:00 PM.
     * A null dateTime compares equal to anything.
     */
    private void sort() {
        Collections.sort(callerList, new Comparator<Caller>() {
            @Override
            public int compare(Caller one, Caller other) {
                if (one.getDateTime() == null || other.getDateTime() == null) {
                    return 0;
                } else {
                    return one.getDateTime().compareTo(other.getDateTime());
                }
            }
        });
    }

    /**
     * showDialog only decides whether the progress dialog is shown and dismissed; a new dialog
     * object and a new layout manager are created on every call.
     */
    public void getCustomerList(final boolean showDialog) {
        isRequesting = true;
        progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setMessage("Getting Data");
        progressDialog.setCancelable(false);
        if (showDialog) {
            progressDialog.show();
        }


        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The unique parameter carries the current time in milliseconds, so each request URL
        // differs.
        String endPoint = URLs.URL_PRACTICE_CALL_LIST + "?user_id=" + PreferenceManager.getUserId() + "&auth_token=" + PreferenceManager.getAuthToken() + "&unique=" + System.currentTimeMillis()+"&app_version="+AppController.getInstance().app_version;
        Log.d(TAG, "URL CallerList call list: " + endPoint);

        StringRequest postReq = new StringRequest(Request.Method.GET, endPoint, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Both callbacks stop the refresh spinner and clear isRequesting first, so a
                // failed load does not block later refreshes.
                swipeRefreshLayout.setRefreshing(false);
                isRequesting = false;
                if (showDialog) {
                    progressDialog.dismiss();
                }
                try {
                    // An empty body falls through without touching the list or the views.
                    if (response != null && response.length() > 0) {
                        JSONObject jObj = new JSONObject(response);
                        boolean error = jObj.getBoolean("error");
                        if (!error) {

                            // The list is cleared before rebuilding, so repeated loads replace
                            // entries rather than append to them.
                            callerList.clear();
                            adapter.notifyDataSetChanged();

                            JSONArray jsonArray = jObj.getJSONArray("data");

                            if (jsonArray.length() == 0) {
                                setErrorView();
                            } else {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject_data = jsonArray.getJSONObject(i);
                                    // Names, ids and last_suggested_time come from the outer
                                    // entry, while times, profile and duration fields come from
                                    // its nested customer_data; any missing required key throws
                                    // JSONException.
                                    JSONObject jsonObject = jsonObject_data.getJSONObject("customer_data");
                                    Caller caller = new Caller();



                                    if(jsonObject_data.has("last_suggested_time")) {
                                        caller.setLast_suggested_time(jsonObject_data.getString("last_suggested_time"));
                                    }
                                    else {
                                        caller.setLast_suggested_time("");
                                    }


                                    caller.setName(jsonObject_data.getString("firstname") + " " + jsonObject_data.getString("lastname"));
                                    // Falls back to the full name set on the line above, so the
                                    // name must be set first.
                                    if(jsonObject_data.has("nic_name")) {
                                        caller.setNick_name(jsonObject_data.getString("nic_name"));
                                    }
                                    else {
                                        caller.setNick_name(caller.getName());
                                    }
                                    caller.setId(jsonObject_data.getString("id"));
                                    caller.setTime(jsonObject.getString("dialy_calling_time"));
                                    caller.setEndtime(jsonObject.getString("dialy_calling_time_max"));
                                    caller.setTotal_call_duration(jsonObject.getInt("total_call_duration"));
                                    caller.setTime_bot_time(jsonObject.getString("time_bot"));
                                    caller.setCustomer_id(jsonObject_data.getString("customer_id"));
                                    caller.setImage(jsonObject.getString("image"));
                                    caller.setEnglish_level(jsonObject.getString("english_level"));
                                    caller.setGoal(jsonObject.getString("learning_goal"));
                                    if(jsonObject.has("wating_for_Partner_to_Accept_Time")) {
                                        caller.setPartnerAccept(jsonObject.getBoolean("wating_for_Partner_to_Accept_Time"));
                                    }
                                    if(jsonObject.has("session_title")) {
                                        caller.setMentor_session_type(jsonObject.getString("session_title"));
                                    }
                                    caller.setHobbies(jsonObject.getString("hobbies"));
                                    caller.setDaily_calling_time(jsonObject.getString("dialy_calling_time"));
                                    caller.setDaily_calling_time_max(jsonObject.getString("dialy_calling_time_max"));

                                    // max_call_duration is divided by 60 with integer division;
                                    // for example, 150 gives "2".
                                    caller.setDuration(String.valueOf(jsonObject.getInt("max_call_duration") / 60));

                                    caller.setVisible(false);


                                    Calendar c = Calendar.getInstance();

                                    // Uses the English "hh:mm a" pattern; a value that does not
                                    // match throws ParseException, which ends the loop and is only
                                    // printed.
                                    DateFormat format = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

                                    Date date = format.parse(jsonObject.getString("dialy_calling_time"));

                                    c.setTime(date);
                                    caller.setDateTime(c);


                                    callerList.add(caller);

                                    // Sorting, showing the content and attaching the adapter
                                    // happen only at the last entry, so if any entry throws, these
                                    // steps are skipped for that load.
                                    if (i == (jsonArray.length() - 1)) {
                                        sort();
                                        content.setVisibility(View.VISIBLE);
                                        empty.setVisibility(View.GONE);
                                        recyclerView.setAdapter(adapter);
                                    }

                                    isRequesting = false;
                                }
                            }

                        } else {
                            // An error flag from the server shows a toast and the empty message.
                            ToastHelper.error(context, "Error Occurred");
                            setErrorView();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON shows the generic null-response dialog.
                    Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
                isRequesting = false;
                if (showDialog) {
                    progressDialog.dismiss();
                }
                setErrorView();
            }
        });

        AppController.getInstance().addToRequestQueue(postReq, "req_practice_partner");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gc.callerlistcontext = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while a load is pending, which includes the first resume right after onCreate
        // has started one; later resumes refresh without a dialog.
        if (!isRequesting) {
            Log.d(TAG, "====hit api 1");
            getCustomerList(false);
        }
    }
}
