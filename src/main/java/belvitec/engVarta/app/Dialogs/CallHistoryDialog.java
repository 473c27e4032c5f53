/*
 * Builds a full-screen dialog that lists the user's recent practice calls, grouped into sections.
 * The constructor stores the context and user id, then builds and shows the dialog at once.
 * showDialog looks up the views and asks findMyCalender for the span from seven days ago to today.
 * The Volley reply is either a JSON object, treated as an error or no-data case, or a JSON array.
 * parseObject turns each array element into a section header in sectionHeaders, and that list then
 * backs a new PracticeCallSectionAdapter. The response callbacks use the views found in
 * showDialog, which are assigned before the request is queued.
 */
package belvitec.engVarta.app.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belvitec.engVarta.app.Activities.PracticeCall.PracticeCallChild;
import belvitec.engVarta.app.Activities.PracticeCall.PracticeCallHeader;
import belvitec.engVarta.app.Activities.PracticeCall.PracticeCallSectionAdapter;
import belvitec.engVarta.app.CustomViews.NpaLinearLayoutManager;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;

public class CallHistoryDialog {

    private Context context;
    private Dialog historyDialog;
    private RecyclerView recyclerView;
    private TextView empty;
    private ProgressBar progressBar;
    private String user_id;
    /**
     * Running counter passed to each PracticeCallHeader in parse order; it is never reset, so it
     * keeps counting across everything this instance parses.
     */
    private int entryIndex = 0;
    private PracticeCallSectionAdapter adapter;
    /**
     * Collects one header per parsed array element, appended in server order; nothing here removes
     * entries.
     */
    private List<PracticeCallHeader> sectionHeaders = new ArrayList<>();
    private String TAG = "CallHistoryDialog";

    /**
     * Construction both builds and shows the dialog, so callers have no separate show step.
     */
    public CallHistoryDialog(Context context, String user_id) {
        this.context = context;
        this.user_id = user_id;
        showDialog();
    }

    /**
     * Requests the call history between the two dates, which come in the format getDateString
     * builds, and fills the dialog from the reply.
     */
    private void findMyCalender(String start_date, String end_date) {
        final CustomProgressDialog progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setCancelableTouchOutSide(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Getting data....");
        // The unique parameter holds the current time in milliseconds, so each request URL differs
        // from any earlier one.
        String url = URLs.URL_My_Calender + "?user_id=" + user_id + "&auth_token=" + PreferenceManager.getAuthToken()
                + "&start_date=" + start_date
                + "&end_date=" + end_date
                + "&unique=" + System.currentTimeMillis()
                + "&app_version=" + AppController.getInstance().app_version;
        Log.d("URL match me: " + url);
        StringRequest req = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        Log.d("Response my calender me: " + response);
                        Log.d(TAG, "onResponse: Thread = " + Thread.currentThread().getName());
                        try {
                            // Only the first character decides the shape: '{' is read as a single
                            // object, anything else as an array. An empty reply gives an empty
                            // check string, and new JSONArray("") then throws, which the catch
                            // block turns into "No Records found".
                            String response_check = response.isEmpty() ? "" : response.substring(0, 1);
                            if (response_check.contains("{")) {
                                Log.d(TAG, "onResponse: Getting response in wrong format");
                                JSONObject jsonObject = new JSONObject(response);
                                // An object with an error key shows no records. An object without
                                // one changes nothing beyond the progress bar already hidden.
                                if (jsonObject.has("error")) {
                                    empty.setText("No Records found");
                                    empty.setVisibility(View.VISIBLE);
                                } else {
                                    Log.d(TAG, "onResponse: Response is in else case of error check");
                                }
                            } else {
                                JSONArray jsonArray = new JSONArray(response);
                                Log.d(TAG, "onResponse ### 1 : " + jsonArray);
                                if (jsonArray.length() > 0) {
                                    Log.d(TAG, "onResponse ### 2 : Going to Parse Data");
                                    // Each element needs call_history, date, assignment and
                                    // event_type. A missing key throws JSONException and jumps to
                                    // the catch block, so headers parsed before it stay in
                                    // sectionHeaders but no adapter is set.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject calender = jsonArray
                                                .getJSONObject(i);
                                        parseObject(calender);
                                    }
                                    Log.d(TAG, "onResponse ### 2 : Data successfully Parsed");
                                    // The adapter is created over the shared header list only
                                    // after every element parsed, so the list is complete when it
                                    // is attached.
                                    adapter = new PracticeCallSectionAdapter(context, sectionHeaders);
                                    recyclerView.setAdapter(adapter);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    adapter.notifyDataSetChanged();
                                    Log.d(TAG, "onResponse ### 3 : " + recyclerView.getVisibility());
                                } else {
                                    empty.setText("No Records found");
                                    empty.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            Log.d(TAG, "onResponse: Catch Block called - " + e.getMessage());
                            empty.setText("No Records found");
                            empty.setVisibility(View.VISIBLE);
                            e.printStackTrace();
                        }
                        progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server failures show a message distinct from the no-records case, so
                // the user can tell an empty history from a failed load.
                progressDialog.dismiss();
                progressBar.setVisibility(View.GONE);
                empty.setText("Unable to load call history");
                empty.setVisibility(View.VISIBLE);
                Log.e("error match me: " + error);
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req, "req_match_me");
    }

    /**
     * Returns today shifted by value days as year-month-day, adding one to Calendar's zero-based
     * month. Month and day are not zero-padded, so the fifth day of the third month prints as
     * year-3-5. Calendar.add carries across month and year boundaries, so -7 early in a month
     * lands in the previous month.
     */
    private String getDateString(int value) {
        Calendar calendar = Calendar.getInstance();
        if (value != 0) {
            calendar.add(Calendar.DATE, value);
        }
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        String date = calendar.get(Calendar.YEAR) + "-" +
                month +
                "-" + calendar.get(Calendar.DAY_OF_MONTH);
        return date;
    }

    /**
     * Turns one day's entry into a PracticeCallHeader. Each call_history item becomes a child
     * holding its recording_url and id. An empty call_history yields one placeholder child whose
     * recording text is "No Calls", so every header has at least one child.
     */
    private void parseObject(JSONObject history) throws JSONException {
        Log.d(TAG, "parseObject() called with: history = [" + history + "]");
        ArrayList<PracticeCallChild> audioFileUrlArray = new ArrayList<>();
        JSONArray callHistory = history.getJSONArray("call_history");
        if (callHistory.length() > 0) {
            for (int i = 0; i < callHistory.length(); i++) {
                JSONObject jo = callHistory.getJSONObject(i);
                PracticeCallChild child = new PracticeCallChild();
                child.setRecording(jo.getString("recording_url"));
                child.setId(jo.getString("id"));
                audioFileUrlArray.add(child);
            }
        } else {
            PracticeCallChild child = new PracticeCallChild();
            child.setRecording("No Calls");
            audioFileUrlArray.add(child);
        }
        // entryIndex++ passes the current value and then advances it, so the first header gets 0,
        // the next 1, and so on.
        PracticeCallHeader sectionHeader = new PracticeCallHeader(audioFileUrlArray, history.getString("date"), history.getString("assignment"), history.getString("event_type"), entryIndex++);
        sectionHeaders.add(sectionHeader);
    }

    /**
     * Sets up the full-screen dialog, assigns the views the response callbacks use, starts loading
     * the last seven days, wires the close icon and shows the dialog.
     */
    private void showDialog() {
        historyDialog = new Dialog(context, R.style.DialogFullScreen);
        Window window = historyDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.5f);
            layoutParams.gravity = Gravity.CENTER;
        }
        historyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        historyDialog.setCanceledOnTouchOutside(false);
        historyDialog.setContentView(R.layout.blank_dialog_design);
        TextView title = historyDialog.findViewById(R.id.toolbar_title);
        title.setText("Call History");
        empty = historyDialog.findViewById(R.id.tv_empty);
        progressBar = historyDialog.findViewById(R.id.progressBar1);
        recyclerView = historyDialog.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager manager = new NpaLinearLayoutManager(context, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // The request is queued from this method and Volley delivers replies on the main thread,
        // so the callback cannot run before this method returns. The progress bar made visible
        // next is therefore showing before the callback hides it.
        findMyCalender(getDateString(-7), getDateString(0));
        progressBar.setVisibility(View.VISIBLE);
        ImageView buttonClose = historyDialog.findViewById(R.id.toolbar_logo);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialogs.dismissDialog(historyDialog);
            }
        });
        Dialogs.showDialogWithExceptionHandlingWithoutBack(historyDialog);
    }
}
