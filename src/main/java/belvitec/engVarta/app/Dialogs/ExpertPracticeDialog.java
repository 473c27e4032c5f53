/*
 * Lets the user choose a daily time window for expert calls and saves it to the profile on the
 * server. show() builds the dialog and pre-fills both fields from preferences. Each field opens a
 * CustomTimePicker, and the button checks the pair before editProfileInfo posts it. Only after the
 * server confirms are the new times written back to preferences. The type argument sets the prompt
 * text and decides whether dismissing the dialog refreshes the hosting MySessions screen.
 */
package belvitec.engVarta.app.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DialogBackground;

import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import belvitec.engVarta.app.Activities.MySessions;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.Helper.Utilities;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class ExpertPracticeDialog {
    private final Context context;
    /**
     * Replaced on each save attempt; the listeners dismiss whichever instance this field holds at
     * the time they run.
     */
    private CustomProgressDialog pDialog;
    private Dialog expertPractice;

    public ExpertPracticeDialog(Context context) {
        this.context = context;
    }

    /**
     * type 1 swaps in the "next expert session" prompt; type 0 requires context to be a MySessions
     * activity, because the dismiss listener casts it.
     */
    public void show(final int type) {
        expertPractice = new Dialog(context, R.style.DialogFullScreen);
        expertPractice.requestWindowFeature(Window.FEATURE_NO_TITLE);
        expertPractice.setContentView(R.layout.expert_practice_time);
        Window window = expertPractice.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimation);
            layoutParams.gravity = Gravity.CENTER;
            DialogBackground.setColor(0, expertPractice.getWindow());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The width and gravity changes above take effect only once the attributes are written
            // back here.
            window.setAttributes(layoutParams);
        }
        Button btn_set = expertPractice.findViewById(R.id.set_reminder);
        TextView tv_message=expertPractice.findViewById(R.id.tv_message);
        ImageView toolbarLogo = expertPractice.findViewById(R.id.toolbar_logo);
        final TextView startTime = expertPractice.findViewById(R.id.et_start_time);
        final TextView endTime = expertPractice.findViewById(R.id.et_end_time);
        // Both fields start with the stored times, so opening the dialog and saving unchanged
        // re-sends the current values.
        startTime.setText(PreferenceManager.getDailyCallTime());
        endTime.setText(PreferenceManager.getDailyCallTimeMax());
        if(type==1){
            tv_message.setText("Tell us the timing for you next expert session?");
        }
        btn_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order (start empty, end empty, then order), and only the first
                // failing one shows its toast.
                if (startTime.getText().toString().equals("")) {

                    ToastHelper.info(context,"Please select start time");

                } else if (endTime.getText().toString().equals("")) {

                    ToastHelper.info(context, "Please select end time");

                }else if (!Utilities.checkTimings(startTime.getText().toString(), endTime.getText().toString())) {
                    ToastHelper.info(context, "Please select end time after start time");

                } else {


                    // The dialog stays open after the request is sent; it closes only through the
                    // toolbar logo.
                    editProfileInfo(startTime.getText().toString(), endTime.getText().toString());

                }

            }

        });

        toolbarLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialogs.dismissDialog(expertPractice);

            }
        });


        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is built per tap and given the field itself along with its title.
                CustomTimePicker timePicker = new CustomTimePicker(context);
                timePicker.show("Start Time", startTime);

            }
        });

        endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomTimePicker timePicker = new CustomTimePicker(context);
                timePicker.show("End Time", endTime);

            }
        });
        expertPractice.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // With type 0, every dismissal calls onResume on the MySessions activity, whether
                // or not a save happened; any other context type throws ClassCastException here.
                if(type==0) {
                    MySessions mySessions = (MySessions) context;
                    mySessions.onResume();
                }

            }
        });

        // The flag is reset to false on every call to show, before the dialog appears.
        PreferenceManager.setBoolean("set_Expert_practice_complete", false);
        Dialogs.showDialogWithExceptionHandlingWithoutBack(expertPractice);

    }

    /**
     * Sends the chosen window plus device details as form fields. The session query is built into
     * the URL rather than sent in the body.
     */
    private void editProfileInfo(final String startTime, final String endTime) {

        String tag_string_req = "req_update_profile";

        StringBuilder builder = new StringBuilder();
        // Passes the base URL and the auth_token, user_id and app_version query keys to
        // SharedHelpers.appendSessionQuery, and appends the app_version of its result.
        String url = builder.append(SharedHelpers.appendSessionQuery(builder, URLs.UPDATE_USER_INFORMATION, "?auth_token=", "&user_id=", "&app_version=").app_version).toString();

        // Cancelling by tag keeps only the newest profile update in the queue when the button is
        // pressed repeatedly.
        AppController.getInstance().cancelPendingRequests(tag_string_req);
        pDialog = new CustomProgressDialog(context, 0);
        pDialog.setCancelableTouchOutSide(false);
        pDialog.setCancelable(false);
        pDialog.setMessage("Updating Profile ...");
        pDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                pDialog.dismiss();

                // An empty or null body is treated as an error before JSON parsing is tried.
                if (response == null || response.equals("")) {
                    Dialogs.ErrorDialog(context, "", context.getString(R.string.text_error_msg_null_response));
                    return;
                }

                try {

                    JSONObject obj = new JSONObject(response);
                    boolean error = obj.getBoolean("error");

                    // When "error" is true nothing is shown and preferences keep the old times.
                    if (!error) {

                        ToastHelper.success(context, "Information saved successfully", Toast.LENGTH_SHORT);
                        // Preferences are written only after a confirmed save, so the pre-filled
                        // values always match what the server last accepted.
                        PreferenceManager.setDailyCallTimeMax(endTime);
                        PreferenceManager.setDailyCallTime(startTime);


                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                    // A body that fails to parse gets the same message as an empty body.
                    Dialogs.ErrorDialog(context, "", context.getString(R.string.text_error_msg_null_response));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Dialogs.ErrorDialog(context, "Error", "Could not reach to server. Check internet connection.");
                pDialog.dismiss();

            }
        }) {
            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                // Keys are sent in the data[...] form exactly as spelled here; a change in
                // spelling changes the field the server receives.
                params.put("data[dialy_calling_time]", startTime);
                params.put("data[dialy_calling_time_max]", endTime);
                params.put("data[device_type]", GlobalConstants.DEVICE_TYPE);
                params.put("data[os_version]", GlobalConstants.OS_VERSION);
                params.put("data[phone_model]", GlobalConstants.PHONE_MODEL);
                params.put("send_otp","0");

                return params;

            }

        };

        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }
}
