/*
 * Builds a full-screen dialog where the user picks a time, and sends that time with a short chat
 * message to the sender named in the launching intent's extras. show() copies the extras into the
 * String fields and wires the views. Tapping the time field opens CustomTimePicker with tv_time as
 * its target. Submit passes that text to sendTime. sendTime makes a Volley GET and closes the time
 * dialog only when the JSON reply's "error" is false. Two more helpers sit alongside:
 * NotifyMyPartner sends a minute count to a notify endpoint, and setDurationDialog shows a spinner
 * of 15, 30 or 60 minutes and writes the chosen label into a given TextView.
 */
package belvitec.engVarta.app.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import belvitec.engVarta.app.CustomViews.CustomTimePicker;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

/**
 * Each String field starts as "" and show() overwrites it only with a non-null extra, so sendTime
 * never receives a null for sent_by, the practice id or the callback id.
 */
public class NotifyPartenerTimeDialog {
    String title = "";
    String body = "";
    String sent_by = "";
    String daily_practice_id = "";
    String callback_id = "";
    /**
     * Read only in show(), which calls getStringExtra on it directly, so it must not be null by
     * the time show() runs.
     */
    Intent intent;
    private final Context context;

    public NotifyPartenerTimeDialog(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    /**
     * Sends the duration s, in minutes as text such as "15", to the notify endpoint as a GET. The
     * passed dialog is dismissed on any successful network reply whatever its body. On a Volley
     * error only the progress dialog closes and the caller's dialog stays open.
     */
    private void NotifyMyPartner(String s, Dialog dialog) {
        final CustomProgressDialog progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setMessage("Saving data list");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The unique timestamp makes every request URL distinct, so Volley cannot answer from a
        // cached response to an earlier identical URL. The duration is appended without
        // Uri.encode, so it relies on s being plain digits.
        String url = URLs.URL_NOTIFY_PARTENER + "?auth_token=" + PreferenceManager.getAuthToken()
                + "&user_id=" + PreferenceManager.getUserId() + "&duration=" + s
                + "&unique=" + System.currentTimeMillis() + "&app_version=" + AppController.getInstance().app_version;
        // Logs only the base endpoint, so the auth token in the query string does not reach the
        // log.
        Log.d("NotifyPartenerTimeDialog","url notify partner: "+URLs.URL_NOTIFY_PARTENER);
        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        dialog.dismiss();
                        Log.d("NotifyPartenerTimeDialog", "response partner: " + response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
            }
        });
        // Add the request to the RequestQueue.
        AppController.getInstance().addToRequestQueue(stringRequest, "req_first_lang");
    }

    /**
     * Sends the picked time and chat text to SEND_TIME as a GET. Every free-text value goes
     * through Uri.encode, so a time text like "10:30 AM" is sent as 10%3A30%20AM. isExpert is
     * turned into text by GlobalsFunctions.getStringValue, and show() always passes false.
     */
    private void sendTime(String time, String send_to, String practice_id, String callback_id, String chat, boolean iSExpert, Dialog dialog) {
        final CustomProgressDialog pDialog = new CustomProgressDialog(context, 0);
        pDialog.setCancelable(false);
        pDialog.setMessage("Sending.....");
        pDialog.show();

        String url = URLs.SEND_TIME + "?auth_token=" + PreferenceManager.getAuthToken() + "&unique=" + System.currentTimeMillis() + "&to=" + Uri.encode(send_to) + "&user_id=" + PreferenceManager.getUserId() + "&practice_id=" + Uri.encode(practice_id) + "&callback_id=" + Uri.encode(callback_id) + "&chat=" + Uri.encode(chat) + "&isExpert=" + GlobalsFunctions.getStringValue(iSExpert) + "&time=" + Uri.encode(time) + "&app_version=" + AppController.getInstance().app_version;
        // As in NotifyMyPartner, only the base endpoint is logged, never the full URL with the
        // token.
        Log.d("ChatTimeActivity", "url send data place 2:" + URLs.SEND_TIME);

        //Send data

        StringRequest req = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pDialog.dismiss();

                        Log.d("ChatTimeActivity", "response all data:" + response);

                        // This only shows a message and does not return, so the parse below still
                        // runs on the same reply.
                        if (response == null || response.equals("")) {
                            Dialogs.ErrorDialog(context, "", context.getString(R.string.text_error_msg_null_response));
                        }

                        try {
                            JSONObject obj = new JSONObject(response);
                            // getBoolean throws JSONException when "error" is missing or not a
                            // boolean value; that lands in the catch, which shows no toast and
                            // leaves the dialog open. The time dialog is dismissed only when error
                            // is false.
                            if (!obj.getBoolean("error")) {
                                dialog.dismiss();
                                Toast.makeText(context, "Message Sent!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "Error while sending message!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure only the progress dialog closes; the time dialog stays open
                // and no message is shown.
                pDialog.dismiss();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req, "");
    }

    /**
     * Method to setup custom time dialog
     */
    private void setDurationDialog(TextView edtv) {
        // The dialog is built on GlobalConstants.INSTANCE.Push_context, not this.context, so that
        // context must be set and still valid here. The spinner adapter below still uses
        // this.context.
        final Dialog duration = new Dialog(GlobalConstants.INSTANCE.Push_context);
        duration.setCanceledOnTouchOutside(false);
        duration.requestWindowFeature(Window.FEATURE_NO_TITLE);
        duration.setContentView(R.layout.callback_dialog);

        Window window = duration.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            lp.gravity = Gravity.CENTER;
            SharedHelpers.setupWindow(0, duration.getWindow(), window, lp);
        }
        final Button btn_done, btn_exit;
        btn_done = (Button) duration.findViewById(R.id.btn_done);
        btn_exit = (Button) duration.findViewById(R.id.btn_exit);
        TextView tv_ts = (TextView) duration.findViewById(R.id.ev_dialog_messege);
        TextView tv_title = (TextView) duration.findViewById(R.id.tv_title);

        Spinner spinner_time = (Spinner) duration.findViewById(R.id.spinner_time);
        // Index 0 is a placeholder. The other labels carry a leading space, and the Done handler
        // compares against these exact strings, so changing a label here means changing the
        // matching comparison too.
        ArrayList<String> arr = new ArrayList<>();
        arr.add("Select Time");
        arr.add(" after 15 mins");
        arr.add(" after 30 mins");
        arr.add(" after 1 hour");

        tv_title.setText("Selected Duration");
        tv_ts.setVisibility(View.GONE);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, arr);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_time.setAdapter(arrayAdapter);

        btn_done.setText("Done");
        btn_exit.setText("Cancel");
        Dialogs.showDialogWithExceptionHandlingWithoutBack(duration);
        spinner_time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Dims the spinner to 40% opacity while the placeholder is selected and restores
                // full opacity for a real choice.
                if (spinner_time.getSelectedItem().toString().equals("Select Time")) {
                    spinner_time.setAlpha((float) 0.4);
                } else {
                    spinner_time.setAlpha((float) 1.0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Maps a label to minutes: " after 15 mins" gives "15", " after 1 hour" gives
                // "60". The placeholder or any other item gives "0", which counts as no choice.
                String time;
                if (spinner_time.getSelectedItem().equals(" after 15 mins")) {
                    time = "15";
                } else if (spinner_time.getSelectedItem().equals(" after 30 mins")) {
                    time = "30";
                } else if (spinner_time.getSelectedItem().equals(" after 1 hour")) {
                    time = "60";
                } else {
                    time = "0";
                }
                // Only the label text is written into edtv, never the minute value; time serves
                // here just as a validity check.
                if (!time.equals("0")) {
                    edtv.setText(spinner_time.getSelectedItem().toString());
                    duration.dismiss();
                } else {
                    Dialogs.ErrorDialog(GlobalConstants.INSTANCE.Push_context, "", "Please select time");
                }


            }
        });
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                duration.dismiss();
            }
        });
    }


    public void show() {
        // show() reads the extras on every call, so showing again re-reads the same intent into
        // the fields.
        final Dialog timeDialog = new Dialog(context, R.style.DialogFullScreen);
        Window window = timeDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            timeDialog.setCanceledOnTouchOutside(false);
            window.setWindowAnimations(R.style.DialogAnimation);
        }
        timeDialog.setContentView(R.layout.notify_partner_time_dialog_design);

        ImageView toolbar_logo = (ImageView) timeDialog.findViewById(R.id.toolbar_logo);
        TextView tv_time = (TextView) timeDialog.findViewById(R.id.tv_time);
        Button btn_submit = (Button) timeDialog.findViewById(R.id.btn_submit);
        TextView tv_message = (TextView) timeDialog.findViewById(R.id.tv_message);
        // Each extra is copied only when present, so a missing key keeps the "" default and
        // sendTime sends an empty parameter for it.
        if (intent.getStringExtra("title") != null) {
            title = intent.getStringExtra("title");
        }
        if (intent.getStringExtra("body") != null) {
            body = intent.getStringExtra("body");
        }
        if (intent.getStringExtra("sent_by") != null) {
            sent_by = intent.getStringExtra("sent_by");
        }
        if (intent.getStringExtra("daily_practice_id") != null) {
            daily_practice_id = intent.getStringExtra("daily_practice_id");
        }
        if (intent.getStringExtra("callback_id") != null) {
            callback_id = intent.getStringExtra("callback_id");
        }
        // The "is_expert_partner" preference changes only the prompt wording; sendTime below is
        // still called with isExpert false.
        boolean isExpertCall = PreferenceManager.isBoolean("is_expert_partner");
        if (isExpertCall) {
            tv_message.setText("Tell your mentor, in how much time you will be to practice today?");
        } else {
            tv_message.setText("Tell your today's study partner, in how much time you will be to practice today?");
        }
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_time stays empty until the picker fills it, so empty text means no time was
                // picked yet.
                if (tv_time.getText().toString().equals("")) {
                    Dialogs.ErrorDialog(context, "", "Select an option.");
                } else {
                    String msg = "Hey, I will be available at " + tv_time.getText().toString();
                    sendTime(tv_time.getText().toString(), sent_by, daily_practice_id, callback_id, msg, false, timeDialog);
                }
            }
        });
        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_time is handed to the picker as its target view, which is how the submit
                // check above later finds a value there.
                CustomTimePicker customTimePicker = new CustomTimePicker(context);
                customTimePicker.show("Select Time", "", "", tv_time, null, 0);
            }
        });
        // The toolbar logo works as the close control; closing here sends nothing.
        toolbar_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeDialog.dismiss();
            }
        });
        timeDialog.show();

    }
}
