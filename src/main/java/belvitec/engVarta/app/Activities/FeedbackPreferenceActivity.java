/*
 * Lets the user pick one feedback preference from titles held in the shared GlobalConstants master
 * list, then posts the chosen id to the server. onCreate fills a single-choice list and pre-checks
 * the stored preference's row. Tapping a row maps its title back to an id kept in feedback_id. The
 * submit button rejects an empty feedback_id; otherwise updateFeedbackPref POSTs it to an expert
 * or user endpoint, chosen by the stored login type. Only a success reply saves the id into
 * PreferenceManager and closes the screen, and because feedback_id starts as the stored value,
 * submitting without tapping re-sends it.
 */
package belvitec.engVarta.app.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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

public class FeedbackPreferenceActivity extends BaseActivity {

    private static final String TAG = "FeedbackPreferenceActiv";
    private Context context;
    /**
     * Singleton whose feedbackMasterList supplies the row titles in onCreate; if that list is
     * empty no rows appear and only a stored preference lets submit go ahead.
     */
    GlobalConstants globalConstants = GlobalConstants.INSTANCE;
    ArrayAdapter adapter;
    SparseBooleanArray checked;
    ExpandableHeightListView feedbackListView;
    final ArrayList<String> list = new ArrayList<>();
    /**
     * Id that submit will send; empty means nothing chosen and submit shows an error instead.
     * onCreate seeds it from the stored preference and every row tap overwrites it.
     */
    String feedback_id = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_preference);
        context = this;

        // The stored id decides whether a row is pre-checked below and what submit sends if the
        // user taps nothing.
        feedback_id = PreferenceManager.getFeedbackPreference();
        Log.d("check_feedback_id :",feedback_id);
        TextView mTitle = findViewById(R.id.toolbar_title);
        mTitle.setText("");

        ImageView ivHeader = findViewById(R.id.toolbar_logo);


        // The toolbar logo acts as the back control, which here just finishes the activity.
        ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Returning true consumes the long press, so nothing else reacts to it.
        ivHeader.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        feedbackListView = findViewById(R.id.list_view);

        // Titles are added in master-list order, so row i shows feedbackMasterList entry i.
        ArrayList<String> fbList = new ArrayList<String>();
        for (int i = 0; i < globalConstants.feedbackMasterList.size(); i++) {
            fbList.add(globalConstants.feedbackMasterList.get(i).getTitle());
        }
        ArrayAdapter feedbackPrefAdapter = new ArrayAdapter<String>(context, R.layout.custom_list_single_choice, fbList);

        // Single-choice mode means checking one row clears any other, so at most one preference
        // shows as chosen.
        feedbackListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        feedbackListView.setAdapter(feedbackPrefAdapter);
        // Expanded mode lets the list take the height of all its rows instead of scrolling on its
        // own.
        feedbackListView.setExpanded(true);


        // A row is pre-checked only when a preference is stored; its row comes from
        // getFeedbackPrefPos.
        if (!feedback_id.isEmpty()) {
            GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
            int pos = globalsFunctions.getFeedbackPrefPos();
            feedbackListView.setItemChecked(pos, true);
        }


        feedbackListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row item is the title string itself, and getFeedbackPrefId turns it back
                // into the id that submit will post.
                String selectedItemText = feedbackListView.getItemAtPosition(position).toString();
                GlobalsFunctions globalsFunctions = new GlobalsFunctions(getContext(FeedbackPreferenceActivity.this));
                feedback_id = globalsFunctions.getFeedbackPrefId(selectedItemText);

            }
        });
        Button submitBtn = findViewById(R.id.btn_submit);

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (feedback_id.isEmpty()) {
                    Dialogs.ErrorDialog(getContext(FeedbackPreferenceActivity.this), "", "Please Select the feedback preference");
                } else {
                    callUpdateFeedbackPref(FeedbackPreferenceActivity.this, feedback_id);
                }
            }
        });
        submitBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /**
     * Static accessor for the context field, which onCreate sets to this activity; before onCreate
     * it is null.
     */
    public static Context getContext(FeedbackPreferenceActivity obj) {
        return obj.context;
    }

    /**
     * Static entry point that forwards to the private updateFeedbackPref on the given instance.
     */
    public static void callUpdateFeedbackPref(FeedbackPreferenceActivity obj, String id) {
        obj.updateFeedbackPref(id);
    }


    /**
     * Sends auth token, user id and app version in the query string and only the chosen id in the
     * POST body. The stored preference is updated only after the server confirms.
     */
    private void updateFeedbackPref(final String feedback_id) {
        //API url
        String url;
        // The literal "expert" picks the expert-info endpoint; any other login type goes to the
        // user-information endpoint.
        if (PreferenceManager.getLoggedInType().equals("expert")) {
            url = URLs.URL_UPDATE_EXPERT_INFO + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId() + "&app_version=" + AppController.getInstance().app_version;
        } else {
            url = URLs.UPDATE_USER_INFORMATION + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId() + "&app_version=" + AppController.getInstance().app_version;
        }

        // Called with the same tag this request is queued under, before the new request is added
        // to the queue.
        AppController.getInstance().cancelPendingRequests("req_update_feedback_profile");
        // Non-cancelable dialog, dismissed by both the success and the error listener, that stays
        // over the screen while the update is in flight.
        final CustomProgressDialog pDialog = new CustomProgressDialog(this, 0);
        pDialog.setMessage("Updating Profile ...");
        pDialog.setCancelable(false);
        pDialog.setCancelableTouchOutSide(false);
        pDialog.show();
        // the query string carries the auth token, so only the endpoint is logged
        Log.d(TAG, "update feedback profile url : " + url.split("\\?")[0]);
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                Log.d(TAG, "update feedback profile response : " + response);

                pDialog.dismiss();

                // An empty body shows this dialog and stops before the parser.
                if (response == null || response.equals("")) {
                    Dialogs.ErrorDialog(getContext(FeedbackPreferenceActivity.this), "", getString(R.string.text_error_msg_null_response));
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(response);
                    // "error" false means success. A reply without an "error" key makes getBoolean
                    // throw, which lands in the catch and shows the generic dialog.
                    if (!obj.getBoolean("error")) {
                        PreferenceManager.setFeedbackPreference(feedback_id);
                        ToastHelper.success(getContext(FeedbackPreferenceActivity.this), "Information updated successfully.");
                        finish();

                    } else if (obj.has("logout") && obj.getBoolean("logout")) {
                        if (obj.getBoolean("logout")) {
                            Dialogs.ErrorDialog(FeedbackPreferenceActivity.this, "", "Session Expired.");
                            finish();
                            return;
                        }
                        return;
                    } else if (obj.has("message")) {
                        JSONArray msg = obj.getJSONArray("message");
                        String msg_text = msg.get(0).toString();
                        Dialogs.ErrorDialog(FeedbackPreferenceActivity.this, "Oops!", msg_text);
                    } else {
                        Dialogs.ErrorDialog(FeedbackPreferenceActivity.this, "", getString(R.string.text_error_msg_null_response));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Dialogs.ErrorDialog(FeedbackPreferenceActivity.this, "", getString(R.string.text_error_msg_null_response));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Dialogs.ErrorDialog(FeedbackPreferenceActivity.this, "", error.getMessage());
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("data[feedback_preference]", feedback_id);

                Log.d(TAG, "update feedback profile params: " + params);
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_update_feedback_profile");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen name on every resume, not just the first display.
        GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
        globalsFunctions.inAppScreen("Feedback Preference");
    }

    /**
     * Back just finishes this activity, so leaving discards a selection that was not submitted.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
