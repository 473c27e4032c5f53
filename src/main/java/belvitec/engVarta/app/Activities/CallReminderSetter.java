/*
 * Lets the user choose a daily calling time and saves it both on the server and in preferences.
 * Experts pick a start and an end with a time picker, while customers pick one entry from a time
 * list and the end field is hidden. Stored times are kept in IST and converted to local time for
 * display. The done button checks the fields, converts them back to IST and passes them to
 * editProfileInfo, whose success handler stores them, queues a daily reminder for customers and
 * closes the screen. On a first launch, back navigation does nothing until that save succeeds.
 */
package belvitec.engVarta.app.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import org.json.JSONException;
import org.json.JSONObject;



import belvitec.engVarta.app.CustomViews.CustomTimePicker;
import belvitec.engVarta.app.Dialogs.TimeListDialog;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.DailyPracticeReminderWorker;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.Helper.Utilities;
import belvitec.engVarta.app.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

public class CallReminderSetter extends BaseActivity {

    private TextView startTime, endTime;
    private TextView timeLimit, message;
    /**
     * Set from the "isFirstLaunch" intent extra; while it is true, back presses are ignored and
     * the toolbar back icon is hidden.
     */
    boolean isFirstLaunch = false;
    private Context context;
    private CustomProgressDialog pDialog;
    /**
     * True between onResume and onStop; the request callbacks check it before opening error
     * dialogs, so none opens while the screen is not in front.
     */
    boolean isActivityRunning = false;

    @Override
    public void onBackPressed() {
        // With isFirstLaunch set, the back press is swallowed, so the only exit is the finish()
        // after a successful save.
        if (!isFirstLaunch) {
            finish();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_reminder_setter);

        startTime = (TextView) findViewById(R.id.et_start_time);
        endTime = (TextView) findViewById(R.id.et_end_time);
        Button done = (Button) findViewById(R.id.btn_done);
        timeLimit = (TextView) findViewById(R.id.tv_set_time);
        message = (TextView) findViewById(R.id.tv_message);

        context = this;

        GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
        globalsFunctions.storeTicketParsing(context);

        pDialog = new CustomProgressDialog(context, 0);
        pDialog.setCancelable(false);
        pDialog.setCancelableTouchOutSide(false);

        ImageView back = (ImageView) findViewById(R.id.toolbar_logo);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // For experts, saved values go through HoursToAmPm before the IST-to-local conversion, the
        // reverse of the AmPmToHours step that getParams applies to expert values; both stored
        // values must be non-empty for anything to be shown.
        if (PreferenceManager.getLoggedInType().equals("expert")) {
            message.setText("What time would you like to be available daily to take calls?");
            if (!PreferenceManager.getDailyCallTime().equals("") && !PreferenceManager.getDailyCallTimeMax().equals("")) {
                startTime.setText(GlobalsFunctions.convertTimeZoneISTtoLocal(GlobalsFunctions.HoursToAmPm(PreferenceManager.getDailyCallTime())));
                endTime.setText(GlobalsFunctions.convertTimeZoneISTtoLocal(GlobalsFunctions.HoursToAmPm(PreferenceManager.getDailyCallTimeMax())));
            }
        } else {
            // For customers, saved values are converted as stored, and the start field shows both
            // ends joined by " to "; the done handler reads only the first eight characters of
            // that text.
            if (!PreferenceManager.getDailyCallTime().equals("") && !PreferenceManager.getDailyCallTimeMax().equals("")) {
                startTime.setText(GlobalsFunctions.convertTimeZoneISTtoLocal(PreferenceManager.getDailyCallTime()) + " to " + GlobalsFunctions.convertTimeZoneISTtoLocal(PreferenceManager.getDailyCallTimeMax()));
                endTime.setText(GlobalsFunctions.convertTimeZoneISTtoLocal(PreferenceManager.getDailyCallTimeMax()));
            }
        }

        // Missing opening and closing times are written back to preferences as defaults, so the
        // label, the pickers and the checks below find a value.
        if (PreferenceManager.getEngvartaOpenTime().equals("")) {
            PreferenceManager.setEngvartaOpenTime("9:00 am");
        }
        if (PreferenceManager.getEngvartaCloseTime().equals("")) {
            PreferenceManager.setEngvartaCloseTime("11:59 pm");
        }
        timeLimit.setText("( Parlora Practice Time: " + GlobalsFunctions.convertTimeZoneISTtoLocal(PreferenceManager.getEngvartaOpenTime()) + " to " + GlobalsFunctions.convertTimeZoneISTtoLocal(PreferenceManager.getEngvartaCloseTime()) + " )");
        // Customers choose a single time, so the "to" label and the end field are hidden, yet the
        // end field still has to be non-empty for the done checks to pass.
        if (PreferenceManager.getLoggedInType().equals("customer")){
            findViewById(R.id.tv_text_to).setVisibility(View.GONE);
            endTime.setVisibility(View.GONE);
            startTime.setHint("Select Time");
        }

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String startHour = "";
                try {
                    // Takes the first eight characters of the start text; for example "10:30 am to
                    // 11:00 am" gives "10:30 am". A shorter text throws, the exception is
                    // swallowed and startHour stays empty, which leads to the start-time toast.
                    startHour = startTime.getText().toString().substring(0, 8);
                } catch (Exception e) {

                }
                 if (startHour.equals("")) {
                    ToastHelper.info(context, "Please select start time");
                } else if (endTime.getText().toString().equals("")) {
                    ToastHelper.info(context, "Please select end time");
                } else if (startHour.equals(endTime.getText().toString()) && PreferenceManager.getLoggedInType().equals("expert")) {
                    Dialogs.ErrorDialog(context, "", "Start time and end time cannot same.");
                } else if (Utilities.checkTimings(startHour, GlobalsFunctions.convertTimeZoneISTtoLocal(PreferenceManager.getEngvartaOpenTime())) && PreferenceManager.getLoggedInType().equals("expert")) {
                    Dialogs.ErrorDialog(context, "", "Start time should be greater than " + GlobalsFunctions.convertTimeZoneISTtoLocal(PreferenceManager.getEngvartaOpenTime()));
                } else if (Utilities.checkTimingsOrEndBeforeNine(PreferenceManager.getEngvartaCloseTime(), GlobalsFunctions.convertTimeZoneLocaltoIST(endTime.getText().toString())) && PreferenceManager.getLoggedInType().equals("expert")) {
                    Dialogs.ErrorDialog(context, "", "End time should be less than " + GlobalsFunctions.convertTimeZoneISTtoLocal(PreferenceManager.getEngvartaCloseTime()));
                } else if (!Utilities.checkTimings(startHour, endTime.getText().toString()) && PreferenceManager.getLoggedInType().equals("expert")) {
                    Dialogs.ErrorDialog(context, "", "Start time cannot be greater than end time.");
                } else {
                     // Both values are converted back to IST before sending, and these IST strings
                     // are also what the success handler stores in preferences.
                     editProfileInfo(GlobalsFunctions.convertTimeZoneLocaltoIST(startHour), GlobalsFunctions.convertTimeZoneLocaltoIST(endTime.getText().toString()));
                }
            }
        });

        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PreferenceManager.getLoggedInType().equals("expert")) {
                    // Experts get a picker given the local opening and closing times plus both
                    // fields; customers get the time list, which is also handed both fields.
                    new CustomTimePicker(context).show("Start Time", GlobalsFunctions.convertTimeZoneISTtoLocal(PreferenceManager.getEngvartaOpenTime()), GlobalsFunctions.convertTimeZoneISTtoLocal(PreferenceManager.getEngvartaCloseTime()), startTime, endTime, 0);
                } else {
                    new TimeListDialog(context, 0).show(startTime, endTime);
                }

            }
        });

        endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The end picker receives null in place of a second field.
                new CustomTimePicker(context).show("End Time", GlobalsFunctions.convertTimeZoneISTtoLocal(PreferenceManager.getEngvartaOpenTime()), GlobalsFunctions.convertTimeZoneISTtoLocal(PreferenceManager.getEngvartaCloseTime()), endTime, null, 0);

            }
        });


        if (getIntent().getBooleanExtra("isFirstLaunch", false)) {
            isFirstLaunch = true;
        }

        if (isFirstLaunch) {
            back.setVisibility(View.GONE);
        }
    }


    /**
     * Posts the chosen IST times to the customer or the expert update endpoint, picked by login
     * type; the response handler, not the caller, decides whether the screen closes.
     */
    private void editProfileInfo(final String start_time, final String end_time) {
        String url = "";

        if (PreferenceManager.getLoggedInType().equals("customer")) {

            url = URLs.UPDATE_USER_INFORMATION + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId() + "&app_version=" + AppController.getInstance().app_version;


        } else
            url = URLs.URL_UPDATE_EXPERT_INFO + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId() + "&app_version=" + AppController.getInstance().app_version;

        Log.d("CallReminderSetter", "url call time: " + url);

        String tag_string_req = "req_update_profile";

        // Pending requests under the same tag are cancelled before this one is queued, and a fresh
        // progress dialog replaces the one built in onCreate.
        AppController.getInstance().cancelPendingRequests(tag_string_req);
        pDialog = new CustomProgressDialog(this, 0);
        pDialog.setMessage("Updating Profile ...");
        pDialog.setCancelable(false);
        pDialog.setCancelableTouchOutSide(false);
        pDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                pDialog.dismiss();
                // An empty or null body shows the error dialog only when the screen is visible;
                // parsing is still attempted afterwards, and a JSONException is only printed.
                if(response==null || response.equals(""))
                    if (isActivityRunning)
                        Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));

                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");
                    // Only a false "error" flag stores the times, clears "today_date" and closes
                    // the screen; with the flag true, the dialog is dismissed and the screen stays
                    // open without a message.
                    if (!error) {
                        ToastHelper.success(CallReminderSetter.this, "Information saved successfully", Toast.LENGTH_SHORT);
                        PreferenceManager.setDailyCallTimeMax(end_time);
                        PreferenceManager.setDailyCallTime(start_time);
                        PreferenceManager.setString("today_date", "");
                        if (PreferenceManager.getLoggedInType().equals("customer")) {
                            // Only customers get the local reminder, scheduled from the IST start
                            // time just saved.
                            scheduleDailyReminder(start_time);
                        }
                        finish();
                    }


                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure leaves the fields as they were, so the user can tap done
                // again.
                if (isActivityRunning)
                    Dialogs.ErrorDialog(context, "Error", "Could not reach to server. Check internet connection.");
                pDialog.dismiss();
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                // Customers' values are sent as the IST strings from the done handler, while
                // experts' values are first converted with AmPmToHours.
                if (PreferenceManager.getLoggedInType().equals("customer")) {
                    params.put("data[dialy_calling_time]", start_time);
                    params.put("data[dialy_calling_time_max]", end_time);
                } else {
                    params.put("data[dialy_calling_time]", GlobalsFunctions.AmPmToHours(start_time));
                    params.put("data[dialy_calling_time_max]", GlobalsFunctions.AmPmToHours(end_time));
                }

                params.put("send_otp", "0");
                Log.d("CallReminderSetter", "params call time: " + params);

                return params;
            }
        };

        // Adding request to request queue

        AppController.getInstance().addToRequestQueue(request, tag_string_req);
    }

    /**
     * Queues the daily practice reminder (DailyPracticeReminderWorker) for every day at the saved
     * time, an IST "HH:mm:ss"; a new time replaces the earlier one.
     */
    private void scheduleDailyReminder(String start_time) {
        // The calendar uses Asia/Calcutta, so the hour and minute are read as IST whatever the
        // device zone is.
        Calendar next = Calendar.getInstance(TimeZone.getTimeZone("Asia/Calcutta"));
        // Hour and minute fields are required and any seconds field is ignored; a missing or
        // non-numeric part throws.
        String[] time = start_time.split(":");
        next.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
        next.set(Calendar.MINUTE, Integer.parseInt(time[1]));
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // A time already past today moves to tomorrow. At 10:00 IST, "09:30:00" gives tomorrow
        // 09:30, an initial delay of 23.5 hours, while "11:00:00" gives a one-hour delay.
        if (next.getTimeInMillis() <= System.currentTimeMillis()) next.add(Calendar.DAY_OF_MONTH, 1);
        // The computed delay applies only to the first run; after that, the one-day period sets
        // the spacing of runs.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("daily_practice_reminder", ExistingPeriodicWorkPolicy.REPLACE,
                new PeriodicWorkRequest.Builder(DailyPracticeReminderWorker.class, 1, TimeUnit.DAYS)
                        .setInitialDelay(next.getTimeInMillis() - System.currentTimeMillis(), TimeUnit.MILLISECONDS).build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onStop, this keeps the request callbacks from showing dialogs while the
        // screen is not in front.
        isActivityRunning = true;
    }
    @Override
    public void onStop() {
        isActivityRunning = false;
        super.onStop();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
