/*
 * Fetches the user's and partner's assignments and shows them in a dialog that opens from the
 * constructor. showDialog inflates the views and binds an adapter to historyList. It then either
 * renders a stored reply at once or starts a Volley GET. In mode 0, findAssignment fills two text
 * views through updateAssignment. In mode 1, findMyCalender fetches the last seven days, and
 * parseDateOnMentorCall appends rows to the list. A network error or bad JSON shows "No
 * Assignments found". Any mode other than 0 or 1 shows the bare dialog and fetches nothing.
 */
package belvitec.engVarta.app.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DialogBackground;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import belvitec.engVarta.app.Adapters.ReceivedCallAdapter;
import belvitec.engVarta.app.CustomViews.NpaLinearLayoutManager;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.History;

/**
 * Full-screen assignments dialog. Mode 0 shows the user's and the partner's current assignment in
 * two text views. Mode 1 shows a list of dated assignments for the past week. Mode 0 caches in
 * gc.assignmentResponse and mode 1 caches in calendarResponse.
 */
public class PeerCallAssignmentDialog {
    /**
     * Wraps the same historyList object the parser appends to, so it needs only a
     * notifyDataSetChanged to show new rows.
     */
    private RecyclerView.Adapter adapter;
    private Context context;
    private Dialog historyDialog;
    private TextView your, partner, empty;
    private LinearLayout partner_assignment;
    private String user_id;
    /**
     * 0 selects the two-assignment text view, 1 the dated list; showDialog branches on exactly
     * these two values.
     */
    private int mode = 0;
    private List<History> historyList;
    private ProgressBar progressBar;
    private GlobalConstants gc = GlobalConstants.INSTANCE;
    private String TAG = "PeerCallAssignmentDialog";
    /**
     * Static, so it outlives each dialog and is shared by all instances. Once set, later mode-1
     * dialogs parse it instead of fetching, whatever their user_id or the current date window.
     */
    private static String calendarResponse;

    /**
     * Merely constructing the object shows the dialog. The fields must be assigned first because
     * showDialog reads mode and user_id.
     */
    public PeerCallAssignmentDialog(Context context, String userId, int mode) {

        this.context = context;
        this.user_id = userId;
        this.mode = mode;

        showDialog();
    }

    private void findAssignment() {
        // The loading indicator the user sees is progressBar, made visible by showDialog before
        // this call. Both callbacks hide it and dismiss this progress dialog.
        final CustomProgressDialog progressDialog1 = new CustomProgressDialog(context, 0);
        progressDialog1.setMessage("Getting data....");
        progressDialog1.setCancelableTouchOutSide(false);
        progressDialog1.setCancelable(false);

        String URL = URLs.URL_PRACTICE_PARTNER + "?user_id=" + user_id + "&auth_token=" + PreferenceManager.getAuthToken() + "&unique=" + System.currentTimeMillis() + "&app_version=" + AppController.getInstance().app_version;
        Log.d(TAG, "find assignment request: " + URLs.URL_PRACTICE_PARTNER);
        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        SharedHelpers.logValue("find assignment response: ", response, TAG);
                        // Only a non-empty reply is stored and rendered. An empty one leaves the
                        // text views unset and the empty text hidden, because progressBar is
                        // already gone.
                        if (response != null && response.length() > 0) {
                            gc.assignmentResponse = response;
                            updateAssignment(response);
                        }

                        progressDialog1.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Nothing is stored on failure, so the next mode-0 dialog requests again.
                progressDialog1.dismiss();
                progressBar.setVisibility(View.GONE);
                empty.setText("No Assignments found");
                empty.setVisibility(View.VISIBLE);
                Log.e(TAG, "error match me: " + error);
            }
        });
        // Add the request to the RequestQueue.
        AppController.getInstance().addToRequestQueue(stringRequest, "req_match_me");
    }

    /**
     * start_date and end_date are appended unencoded, in the year-month-day form built by
     * getDateString.
     */
    private void findMyCalender(String start_date, String end_date) {
        final CustomProgressDialog progressDialog1 = new CustomProgressDialog(context, 0);
        progressDialog1.setMessage("Getting data....");
        progressDialog1.setCancelableTouchOutSide(false);
        progressDialog1.setCancelable(false);

        String url = URLs.URL_My_Calender + "?user_id=" + user_id + "&auth_token=" + PreferenceManager.getAuthToken() + "&start_date=" + start_date + "&end_date=" + end_date + "&unique=" + System.currentTimeMillis() + "&app_version=" + AppController.getInstance().app_version;
        Log.d(TAG, "URL calender me: " + URLs.URL_My_Calender);
        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        SharedHelpers.logValue("Response my calender me: ", response, TAG);
                        if (response != null && response.length() > 0) {
                            // Stored before parsing, so even a reply that parses to an error
                            // object or an empty array is stored and replayed by later mode-1
                            // dialogs.
                            calendarResponse = response;
                            parseDateOnMentorCall(response);
                        }

                        progressDialog1.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog1.dismiss();
                progressBar.setVisibility(View.GONE);
                empty.setText("No Assignments found");
                empty.setVisibility(View.VISIBLE);
                Log.e(TAG, "error match me: " + error);
            }
        });
        // Add the request to the RequestQueue.
        AppController.getInstance().addToRequestQueue(stringRequest, "req_match_me");
    }

    /**
     * Returns today shifted by day days as year-month-day without zero padding, adding 1 because
     * Calendar.MONTH counts from 0. For example, the 5th of month 6 with day -7 rolls back across
     * the month boundary and gives year-5-29.
     */
    private String getDateString(int day) {
        String date = "";
        Calendar calendar = Calendar.getInstance();

        if (day != 0)
            calendar.add(Calendar.DAY_OF_MONTH, day);

        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        int year = calendar.get(Calendar.YEAR);
        int d = calendar.get(Calendar.DAY_OF_MONTH);

        date = year + "-" + month + "-" + d;
        return date;
    }

    private void showDialog() {
        historyDialog = new Dialog(context, R.style.DialogFullScreen);
        Window window = historyDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Dims the content behind the dialog to half.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.5f);
            lp.gravity = Gravity.CENTER;

        }
        DialogBackground.setColor(0, historyDialog.getWindow());
        historyDialog.setCanceledOnTouchOutside(false);
        historyDialog.setContentView(R.layout.peer_call_assignment_dialog);
        TextView tv_title = (TextView) historyDialog.findViewById(R.id.tv_title);
        tv_title.setText("Assignments");
        empty = (TextView) historyDialog.findViewById(R.id.tv_empty);
        your = (TextView) historyDialog.findViewById(R.id.tv_your_assignment);
        partner = (TextView) historyDialog.findViewById(R.id.tv_partner_assignment);
        partner_assignment = (LinearLayout) historyDialog.findViewById(R.id.ll_partner_assignment);
        progressBar = (ProgressBar) historyDialog.findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) historyDialog.findViewById(R.id.recyclerView);
        NpaLinearLayoutManager npaLayoutManager = new NpaLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                npaLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(npaLayoutManager);

        historyList = new ArrayList<>();

        Log.d(TAG, "YESSS THIS IS PEER CALL");
        // The adapter is bound to the still-empty historyList now. Mode-1 parsing later fills this
        // same list object, so the field must not be reassigned.
        adapter = new ReceivedCallAdapter(historyList, context, 2);
        recyclerView.setAdapter(adapter);

        ImageView close_dialog = (ImageView) historyDialog.findViewById(R.id.tv_close);
        close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialogs.dismissDialog(historyDialog);
            }
        });
        // The dialog is shown before any data arrives; the fetch callbacks update its views
        // afterwards.
        Dialogs.showDialogWithExceptionHandlingWithoutBack(historyDialog);

        // Mode 0 hides the list and uses the text views. A stored gc.assignmentResponse skips the
        // request entirely.
        if (mode == 0) {
            recyclerView.setVisibility(View.GONE);

            if (gc.assignmentResponse != null && gc.assignmentResponse.length() > 0) {
                updateAssignment(gc.assignmentResponse);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                findAssignment();
            }
        }

        Log.d("verify-assignment hitting", "reached");

        if (mode == 1) {
            if (calendarResponse != null && calendarResponse.length() > 0) {
                Log.d(TAG, "verify-assignment hitting reached 1");
                parseDateOnMentorCall(calendarResponse);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                Log.d(TAG, "verify-assignment hitting reached 2");
                // Asks for the window from seven days ago through today, both ends built by
                // getDateString.
                findMyCalender(getDateString(-7), getDateString(0));
            }
        }
    }

    //method used to parse Mentor Call response
    public void parseDateOnMentorCall(String response) {
        try {
            // The first character decides the shape: a reply starting with "{" is read as a status
            // object, anything else as an array of rows with assignment and date. An empty string
            // would make substring throw StringIndexOutOfBoundsException, which the JSONException
            // catch does not handle; the callers in this class pass only non-empty strings.
            if (response.substring(0, 1).contains("{")) {
                JSONObject obj = new JSONObject(response);
                // An object that has an "error" key shows the empty text whatever the key's value
                // is.
                if (obj.has("error")) {
                    empty.setText("No Assignments found");
                    empty.setVisibility(View.VISIBLE);
                    obj.getBoolean("error");
                }
            } else {
                JSONArray array = new JSONArray(response);
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        History history = new History();
                        history.setAssignment(jsonObject.getString("assignment"));
                        history.setDate(jsonObject.getString("date"));

                        // getString returns the text "null" for a JSON null, so such rows are left
                        // out. If every row is left out, the list stays empty and no empty text is
                        // shown.
                        if (!history.getAssignment().equals("null"))
                            historyList.add(history);
                        // The adapter is notified once, after the last index, instead of once per
                        // row.
                        if ((array.length() - 1) == i) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    empty.setText("No Assignments found");
                    empty.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            empty.setText("No Assignments found");
            empty.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }
    }

    /**
     * Expects an object with optional my_calendar and partner_calendar arrays and reads only
     * element 0 of each. A missing key, an empty array or a missing assignment shows "No
     * Assignment" for that side. For example,
     * {"my_calendar":[{"assignment":"A"}],"partner_calendar":[]} sets your to A and partner to No
     * Assignment.
     */
    public void updateAssignment(String response) {
        try {
            JSONObject obj = new JSONObject(response);

            if (obj.has("my_calendar")) {
                JSONArray yourMsg = obj.getJSONArray("my_calendar");

                if (yourMsg.length() > 0) {

                    JSONObject data = yourMsg.getJSONObject(0);
                    if (data.has("assignment")) {
                        your.setText(data.getString("assignment"));
                    } else {
                        your.setText("No Assignment");
                    }
                } else {
                    your.setText("No Assignment");
                }
            } else {
                your.setText("No Assignment");
            }

            if (obj.has("partner_calendar")) {
                JSONArray partnerMsg = obj.getJSONArray("partner_calendar");

                if (partnerMsg.length() > 0) {

                    JSONObject data1 = partnerMsg.getJSONObject(0);
                    if (data1.has("assignment")) {
                        partner.setText(data1.getString("assignment"));
                    } else {
                        partner.setText("No Assignment");
                    }
                } else {
                    partner.setText("No Assignment");
                }
            } else {
                partner.setText("No Assignment");
            }

            // Reached only when the whole parse succeeded. It reveals the partner block and hides
            // the empty text and the progress bar, including on the stored-reply path where no
            // request ran.
            partner_assignment.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);

        } catch (JSONException e) {
            empty.setText("No Assignments found");
            empty.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }

    }

}
