/*
 * Shows a full-screen dialog listing the current user's assignments fetched from the server.
 * show() builds the dialog and binds the RecyclerView to an adapter backed by assignmentList, then
 * calls getHistory(). getHistory() sends a GET request through the app-wide Volley queue, and its
 * response listener turns each JSON item into an Assignment via parseData() before notifying the
 * adapter. The empty TextView shows text instead of items when the server returns no data, reports
 * an error, or cannot be reached. getHistory() depends on empty, adapter and assignmentList, which
 * only show() creates, so it must run after show() has set them up.
 */
package belvitec.engVarta.app.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import belvitec.engVarta.app.Adapters.AssignmentAdapter;
import belvitec.engVarta.app.CustomViews.NpaLinearLayoutManager;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.Assignment;

public class AssignmentDialog {

    private Context context;
    private Dialog assignment;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private List<Assignment> assignmentList;
    private TextView empty;
    private CustomProgressDialog progressBar;

    public AssignmentDialog(Context context){
        this.context = context;
        // Built once per instance and made non-cancelable so the user cannot close it while the
        // request is in flight; both listeners in getHistory() dismiss it.
        progressBar = new CustomProgressDialog(context, 0);
        progressBar.setCancelableTouchOutSide(false);
        progressBar.setCancelable(false);
    }

    /**
     * Requests the assignment list with the session token and stored user id; the same id is sent
     * as both customer_id and user_id, and status is sent with no value.
     */
    private void getHistory() {


        // The unique parameter is the current time in milliseconds, which makes each request URL
        // distinct.
        String url = URLs.URL_ASSIGNMENT + "?auth_token=" + PreferenceManager.getAuthToken() + "&customer_id=" + PreferenceManager.getUserId() +
                "&user_id=" + PreferenceManager.getUserId() + "&status=" + "&unique=" + System.currentTimeMillis() +
                "&app_version=" + AppController.getInstance().app_version;
        // Shown before the request is queued, and dismissed first thing in either the success or
        // the error callback.
        progressBar.show();
        // The full URL carries the auth token, so only the endpoint is logged
        Log.d("AssignmentDialog", "URL ASSIGNMENT: " + URLs.URL_ASSIGNMENT);
        final StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                progressBar.dismiss();
                if (response == null || response.equals("")) {
                    Dialogs.ErrorDialog(context, "", context.getString(R.string.text_error_msg_null_response));
                }
                Log.d("AssignmentDialog", "RESPONSE ASSIGNMENT DIALOG: " + response);
                JSONObject jObj = null;

                try {
                    jObj = new JSONObject(response);

                    // A missing "error" key, or a non-JSON body, throws JSONException, which the
                    // catch below only prints, so the list stays as it was.
                    boolean error = jObj.getBoolean("error");
                    if (!error) {
                        JSONArray arr = jObj.getJSONArray("data");
                        if (arr.length() > 0) {

                            for (int i = 0; i < arr.length(); i++) {

                                JSONObject assignmentObj = (JSONObject) arr.get(i);

                                parseData(assignmentObj);
                                // The adapter is refreshed once, after the last element is added,
                                // not once per item; with 3 items the refresh runs at i == 2.
                                if (i == (arr.length() - 1)) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            empty.setText("No assignment found.");
                            empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A server-side error message is shown both inline in the empty view and
                        // in an error dialog.
                        empty.setText(jObj.getString("message"));
                        empty.setVisibility(View.VISIBLE);
                        Dialogs.ErrorDialog(context, "", jObj.get("message").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures show a fixed inline text plus a connectivity error
                // dialog.
                empty.setText("No Logs Found");
                empty.setVisibility(View.VISIBLE);
                progressBar.dismiss();

                Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");
            }
        });
        AppController.getInstance().addToRequestQueue(strReq, "");
    }

    /**
     * Maps one JSON item onto a new Assignment and appends it to assignmentList; if any of the
     * five keys read here is missing, JSONException stops the loop in onResponse, and items
     * already added stay in the list.
     */
    private void parseData(JSONObject assignmentObj) throws JSONException {

        Assignment assignment = new Assignment();

        assignment.setDate(GlobalsFunctions.convertTime_(assignmentObj.getString("assigned_date"),false));
        assignment.setContent(assignmentObj.getString("assignment"));
        assignment.setFinish_type(assignmentObj.getString("status"));
        assignment.setExpertId(assignmentObj.getString("assigned_by_expert"));
        // Every status other than exactly "assigned" counts as true, so "completed" gives true and
        // "assigned" gives false; the raw status string is kept separately in finish_type.
        if(!assignmentObj.getString("status").equals("assigned")){
            assignment.setStatus(true);
        }else{
            assignment.setStatus(false);
        }
        assignmentList.add(assignment);
    }

    public void show(){
        // A new Dialog is created on each call and replaces the earlier reference held in this
        // field.
        assignment = new Dialog(context, R.style.DialogFullScreen);
        assignment.setCanceledOnTouchOutside(false);
        assignment.requestWindowFeature(Window.FEATURE_NO_TITLE);
        assignment.setContentView(R.layout.assignment_dialog);
        Window window = assignment.getWindow();

        if (window != null) {
            // Forces the dialog window to full width with a transparent background, so the
            // layout's own background shows.
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimation_2);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            assignment.getWindow().setAttributes(wlp);

        }

        TextView title = (TextView)assignment.findViewById(R.id.toolbar_title);
        empty = (TextView)assignment.findViewById(R.id.tv_empty);
        ImageView close = (ImageView)assignment.findViewById(R.id.toolbar_logo);
        recyclerView = (RecyclerView)assignment.findViewById(R.id.recyclerView);
        NpaLinearLayoutManager llm = new NpaLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(llm);

        // A new list is created on each show; the adapter keeps this same list object, so items
        // that parseData() appends appear once notifyDataSetChanged() runs.
        assignmentList = new ArrayList<>();
        adapter = new AssignmentAdapter(assignmentList,context);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        title.setText("My Assignments");
        title.setTextColor(Color.parseColor(context.getString(R.color.call_bg)));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                assignment.dismiss();
            }
        });

        assignment.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        // Called only after empty, adapter and assignmentList are assigned, because the request
        // callbacks write to all three.
        getHistory();

        Dialogs.showDialogWithExceptionHandlingWithoutBack(assignment);
    }
}
