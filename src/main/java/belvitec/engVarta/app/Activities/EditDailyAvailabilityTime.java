/*
 * Lets the signed-in user pick which daily time slots they are available in, and whether callback
 * reminders are limited to those hours. onCreate starts getExpertScheduleTime, which fills
 * scheduleTime and the stored schedule string from the server's slot list. intiateView, reached
 * through showTimeSlots, then builds the multi-choice list, pre-checks the stored ids and wires
 * the save button. Save turns the checked rows into a comma-separated id string and sends it with
 * UpdateSchdeduleTime. The toggle asks for confirmation and then sends the reminder flag with
 * editProfileInfo. The static helpers give the anonymous listeners access to the instance's
 * private fields and methods.
 */
package belvitec.engVarta.app.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;



import belvitec.engVarta.app.Adapters.AdapterExpertSlot;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Constants;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.ExpertAvailabilitySlot;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

public class EditDailyAvailabilityTime extends BaseActivity {
    private static final String TAG = "EditDailyAvailabilityTime";
    public Context context;
    GlobalConstants globalConstants = GlobalConstants.INSTANCE;
    /**
     * Slots in the order the server returned them; row i of the list is scheduleTime index i,
     * which the item click listener and the save handler rely on.
     */
    ArrayList<ExpertAvailabilitySlot> scheduleTime = new ArrayList<>();
    /**
     * Ids of slots the server marks with selected "1". Each successful fetch appends to it and
     * this class never clears it; it is joined into the stored schedule string.
     */
    ArrayList<String> timeId = new ArrayList<>();
    private ListView mListView;
    private Button save;
    private ArrayAdapter<String> adapter;
    /**
     * Snapshot of the list's checked positions, taken each time save is pressed.
     */
    private SparseBooleanArray checked;
    ToggleButton toggleButton;
    /**
     * Reminder flag "1" or "0", set when the toggle dialog is confirmed and also passed along when
     * the schedule is saved.
     */
    public String Noti = "0";
    RelativeLayout rlNotifyMe;

    /**
     * Sends the chosen slot ids as a GET query parameter. value looks like "3, 7", as built by the
     * save handler. On success it stores value as the schedule preference and opens
     * TeacherDashboard.
     */
    private void UpdateSchdeduleTime(final String value, final String notifyStatus) {
        String Url_Update_Profile = URLs.URL_UPDATE_EXPERT_SCHEDULE + "?" +
                "auth_token=" + PreferenceManager.getAuthToken() +
                "&user_id=" + PreferenceManager.getUserId() + "&slots=" +
                value + "&app_version=" + AppController.getInstance().app_version;

        final CustomProgressDialog pdialog = new CustomProgressDialog(context, 0);
        pdialog.setCancelable(false);
        pdialog.setCancelableTouchOutSide(false);
        pdialog.setMessage("Please wait...");
        pdialog.show();
        // Removes every whitespace run from the whole URL, so slots "3, 7" go out as "3,7".
        Url_Update_Profile = Url_Update_Profile.trim().replaceAll("\\s+", "");
        Log.d(TAG, "url_schedule_time_update: " + URLs.URL_UPDATE_EXPERT_SCHEDULE);
        StringRequest strReq = new StringRequest(Request.Method.GET,
                Url_Update_Profile, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d(TAG, "url_schedule_time_response: " + response);
                pdialog.dismiss();
                if (response == null || response.equals("")) {
                    Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));
                }
                try {
                    JSONObject resp = new JSONObject(response);
                    boolean error = resp.getBoolean("error");
                    if (!error) {
                        ToastHelper.success(
                                EditDailyAvailabilityTime.this.context, "Scheduled Time Saved successfully.", Toast.LENGTH_SHORT);
                        // Stores the ids with their spaces; intiateView strips spaces before
                        // splitting, so "3, 7" later pre-checks ids 3 and 7.
                        PreferenceManager.setScheduleTime(value);
                        Intent in = new Intent(EditDailyAvailabilityTime.this.context, TeacherDashboard.class);
                        startActivity(in);
                    } else {
                        // When the server reports a logout, the activity is finished before the
                        // server's message dialog is shown.
                        if (resp.has("logout") && resp.getBoolean("logout")) {
                            finish();
                        }
                        Dialogs.ErrorDialog(context, "", resp.get("message").toString());
                    }
                } catch (JSONException e) {
                    Dialogs.ErrorDialog(context, "", "Could not save schedule time. Please try again.");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Dialogs.ErrorDialog(context, "",  "Could not reach to server");
                pdialog.dismiss();
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_update_schedule_time");

    }
    /**
     * POSTs the reminder flag together with device fields. The toggle is set to match Noti only
     * when the server answers without error, so its state follows what the server accepted.
     */
    private void editProfileInfo(final ToggleButton toggleButton, final String Noti) {
        String url = URLs.URL_UPDATE_EXPERT_INFO + "?auth_token=" + PreferenceManager.getAuthToken()
                + "&user_id=" + PreferenceManager.getUserId()
                + "&app_version=" + AppController.getInstance().app_version;

        // clearing previous updates
        AppController.getInstance().cancelPendingRequests("req_update_profile");

        showProgressDialog("Updating...");

        Log.d(TAG, "update profile url : " + URLs.URL_UPDATE_EXPERT_INFO);

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                hideProgressDialog();

                if (response == null || response.equals("")) {
                    Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));
                }
                try {
                    JSONObject resp = new JSONObject(response);
                    boolean error = resp.getBoolean("error");
                    if (!error) {
                        // "1" turns the toggle on; any other value turns it off.
                        if (Noti.equalsIgnoreCase("1")) {
                            toggleButton.setChecked(true);

                        } else {
                            toggleButton.setChecked(false);
                        }
                    } else {
                        Dialogs.ErrorDialog(context, "", resp.get("message").toString());
                        // On a logout response, a second "Session Expired." dialog follows the
                        // server message and the activity finishes.
                        if (resp.has("logout") && resp.getBoolean("logout")) {
                            Dialogs.ErrorDialog(context, "", "Session Expired.");
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Dialogs.ErrorDialog(context, "",   "Could not reach to server. Check internet connection.");
                hideProgressDialog();
            }
        }) {
            // Form body for the POST. The keys use data[...] bracket names, and the reminder flag
            // is sent as the given Noti.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("data[callback_reminders_in_selected_hours_only]", Noti);
                params.put("data[device_type]", GlobalConstants.DEVICE_TYPE);
                params.put("data[os_version]", GlobalConstants.OS_VERSION);
                params.put("data[phone_model]", GlobalConstants.PHONE_MODEL);
                Log.d(TAG, "update profile params: " + params);
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_update_profile");
    }
    /**
     * Fetches every slot with its selected and open_for_hiring state. On success it rebuilds
     * scheduleTime and Constants.time_list, then hands over to intiateView. On each failure path
     * it dismisses the progress dialog itself.
     */
    private void getExpertScheduleTime() {
        Log.d(TAG, "getExpertScheduleTime() called");

        final CustomProgressDialog progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setMessage("Getting Time list");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // unique is Math.random() * 1000, a fresh double such as 523.17..., so each fetch's URL
        // almost surely differs from earlier ones.
        String url_schedule_time = URLs.URL_EXPERT_SCHEDULE + "?" +
                "user_id=" + PreferenceManager.getUserId() +
                "&auth_token=" + PreferenceManager.getAuthToken() +
                "&unique=" + Math.random() * 1000 + "&app_version=" + AppController.getInstance().app_version;

        Log.d(TAG, "getExpertScheduleTime: URL: " + URLs.URL_EXPERT_SCHEDULE);
        StringRequest strReq = new StringRequest(Request.Method.GET, url_schedule_time, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "getExpertScheduleTime onResponse() called with: response = [" + response + "]");

                try {
                    JSONObject rootObj = new JSONObject(response);
                    boolean error = rootObj.getBoolean("error");
                    if (!error) {
                        if (rootObj.has("data")) {
                            JSONArray dataArray = rootObj.getJSONArray("data");
                            // Constants.time_list starts with a placeholder entry, so its indices
                            // run one ahead of scheduleTime: slot 0 sits at time_list index 1.
                            Constants.time_list = new ArrayList<>();
                            Constants.time_list.add("Select Schedule Time");
                            scheduleTime.clear();
                            for (int indx = 0; indx < dataArray.length(); indx++) {
                                JSONObject jsonObj = dataArray.getJSONObject(indx);
                                String startTime = jsonObj.getString("start_time");
                                String endTime = jsonObj.getString("end_time");
                                String timeId = jsonObj.getString("id");
                                String isSelected = jsonObj.getString("selected");
                                // The label is the two converted times joined by " To ". The save
                                // handler later matches slots by this exact text.
                                String time = GlobalsFunctions.HoursToAmPm(startTime) + " To " + GlobalsFunctions.HoursToAmPm(endTime);
                                Constants.time_list.add(time);
                                ExpertAvailabilitySlot expertAvailabilitySlot = new ExpertAvailabilitySlot();
                                // pos records the slot's index in server order as a string, e.g.
                                // "0" for the first slot.
                                expertAvailabilitySlot.setPos("" + indx);
                                expertAvailabilitySlot.setId(timeId);
                                expertAvailabilitySlot.setTime(time);
                                expertAvailabilitySlot.setSelected(isSelected);
                                // The raw value is compared with the String "1": a JSON string "1"
                                // counts as open, but a JSON number 1 is parsed as an Integer and
                                // does not match. A missing key is treated as not open.
                                if (jsonObj.has("open_for_hiring")) {
                                    expertAvailabilitySlot.setOpen_for_hiring((jsonObj.get("open_for_hiring").equals("1")));
                                } else {
                                    // If not present, set as false by default
                                    expertAvailabilitySlot.setOpen_for_hiring(false);
                                }

                                if (isSelected.equalsIgnoreCase("1")) {
                                    EditDailyAvailabilityTime.this.timeId.add(timeId);
                                }
                                scheduleTime.add(expertAvailabilitySlot);
                            }
                            // ArrayList.toString gives "[4, 9]", and the substring drops the
                            // brackets to leave "4, 9". An empty list gives "[]", which becomes
                            // "".
                            PreferenceManager.setScheduleTime((EditDailyAvailabilityTime.this.timeId.toString().substring(1, EditDailyAvailabilityTime.this.timeId.toString().length() - 1)));

                            // The progress dialog is passed on so that intiateView dismisses it
                            // only after the list is built.
                            showTimeSlots(EditDailyAvailabilityTime.this, progressDialog, EditDailyAvailabilityTime.this.scheduleTime);
                        } else {
                            progressDialog.dismiss();
                            Dialogs.ErrorDialog(context, "", "Could not load time list. Please try again.");
                        }
                    } else {
                        progressDialog.dismiss();
                        Dialogs.ErrorDialog(context, "", rootObj.optString("message"));
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "exception lang: " + e);
                    progressDialog.dismiss();
                    Dialogs.ErrorDialog(context, "", "Could not load time list. Please try again.");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network failures only close the progress dialog; the list and the save button stay
            // hidden.
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "getExpertScheduleTime onErrorResponse() called with: error = [" + error + "]");
                progressDialog.dismiss();
            }
        });
        AppController.getInstance().addToRequestQueue(strReq, "expert_availability_time");
    }
    /**
     * Builds the checkable list from the fetched slots and pre-checks the stored ids. For example,
     * the stored value "4, 9" becomes "4,9" and then {"4","9"}, and each slot whose id equals one
     * of these is checked at its index.
     */
    private void intiateView(final CustomProgressDialog progressDialog, ArrayList<ExpertAvailabilitySlot> time_list) {
        Log.d(TAG, "intiateView() called with: progressDialog = [" + progressDialog + "]," +
                " time_list = [" + time_list + "]");
        String schedule_time = PreferenceManager.getScheduleTime().replace(" ", "");
        String str_items[] = schedule_time.split(",");
        // The adapter is built from an array copy of time_list, which here is scheduleTime itself,
        // so list positions equal scheduleTime indices.
        adapter = new AdapterExpertSlot(this,android.R.layout.simple_list_item_multiple_choice, time_list.toArray(new ExpertAvailabilitySlot[time_list.size()]));
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(adapter);
        mListView.setVisibility(View.VISIBLE);

        // "".split(",") yields one empty item, so this guard skips matching when nothing is
        // stored.
        if (!schedule_time.equals("")) {

            for( String item : str_items ){
                for (int i = 0; i < scheduleTime.size(); i++) {
                    if (scheduleTime.get(i).getId().equals(item)) {
                        Log.d(TAG, "run: item got selected: " + scheduleTime.get(i).getId());
                        Log.d(TAG, "intiateView: idex: " + i);

                        // Checking rows from code does not call the OnItemClickListener, so
                        // pre-checked slots skip the open_for_hiring test done on taps.
                        mListView.setItemChecked(i,true);
                    }
                }
            }
        }
        save.setVisibility(View.VISIBLE);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditDailyAvailabilityTime.this.checked = null;
                // getCheckedItemPositions can also hold positions whose value is false (rows
                // checked and then unchecked), which is why the loop below tests each value.
                EditDailyAvailabilityTime.this.checked = getTimeListView(EditDailyAvailabilityTime.this).getCheckedItemPositions();
                // size() counts false entries too, so a size above zero does not mean any row is
                // checked. The empty-id check further down covers that case.
                if (getCheckedPositions(EditDailyAvailabilityTime.this).size() > 0) {
                    ArrayList<String> selected_time = new ArrayList<>();
                    ArrayList<String> selected_Id = new ArrayList<>();
                    for (int indx = 0; indx < getCheckedPositions(EditDailyAvailabilityTime.this).size(); indx ++){
                        int key = getCheckedPositions(EditDailyAvailabilityTime.this).keyAt(indx);
                        Boolean value = getCheckedPositions(EditDailyAvailabilityTime.this).valueAt(indx);
                        if (value) {
                            try {
                                String item = scheduleTime.get(key).getTime();
                                selected_time.add(item);
                            } catch (Exception e) {
                                ToastHelper.success(context, "Schedule Time Updated");
                                finish();
                                e.printStackTrace();
                            }
                        }
                    }
                    // Maps each chosen label back to ids by text. If two slots share a label, both
                    // ids are added for each match.
                    for (int i = 0; i < selected_time.size(); i++) {
                        for (int slotIndex = 0; slotIndex < scheduleTime.size(); slotIndex++) {
                            if (scheduleTime.get(slotIndex).getTime().equals(selected_time.get(i).toString())) {
                                Log.d("time_value_se : ", scheduleTime.get(slotIndex).getId());
                                selected_Id.add(scheduleTime.get(slotIndex).getId());
                            }
                        }

                    }

                    // The ids are joined the same way as the stored value: ["3","7"] becomes "[3,
                    // 7]" and then "3, 7". An empty list leaves "", which shows the prompt instead
                    // of sending.
                    if (selected_Id.toString().substring(1, selected_Id.toString().length() - 1).isEmpty()) {
                        Dialogs.ErrorDialog(context, "", "Please Select at leat one Schedule Time");
                    } else {
                        updateScheduleTimeRemote(EditDailyAvailabilityTime.this, selected_Id.toString().substring(1, selected_Id.toString().length() - 1), Noti);
                    }
                } else {
                    Dialogs.ErrorDialog(context, "", "Please Select Schedule Time");
                }
            }
        });
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list and the save button stay hidden until intiateView shows them once slot data has
        // arrived.
        setContentView(R.layout.activity_edit_daily_practice_time);
        context = this;
        ImageView btn_back = (ImageView) findViewById(R.id.toolbar_logo);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mListView = (ListView) findViewById(R.id.list_view_time);
        save = (Button) findViewById(R.id.btn_save);
        save.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        // Volley delivers responses on the main thread after onCreate returns, so the listeners
        // below are set before the list appears.
        getExpertScheduleTime();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d(TAG, "onItemClick() called with: parent = [" + parent + "]," +
                        " view = [" + view + "], position = [" + position + "]," +
                        " id = [" + id + "]");
                /*
                Use 'position' (index) and find which slot was selected
                Find if it is open for hiring, else
                uncheck the slot
                 */
                ExpertAvailabilitySlot slotSelected = scheduleTime.get(position);
                // In multiple-choice mode the ListView has already toggled the row before this
                // runs. Slots that are not open for hiring are unchecked again here, which reverts
                // the tap.
                if(slotSelected != null && slotSelected.isOpen_for_hiring()){

                } else {
                    Toast.makeText(context, GlobalConstants.expertNotAvailableSlot, Toast.LENGTH_SHORT).show();
                    getTimeListView(EditDailyAvailabilityTime.this).setItemChecked(position, false);
                }
                Log.d(TAG, "onItemClick: Selected count: " + getTimeListView(EditDailyAvailabilityTime.this).getCheckedItemCount());
                // Save is enabled only while at least one row is checked, e.g. it is disabled
                // again after the last checked row is cleared.
                if((getTimeListView(EditDailyAvailabilityTime.this).getCheckedItemCount()) > 0){
                    getSaveButton(EditDailyAvailabilityTime.this).setEnabled(true);
                } else {
                    getSaveButton(EditDailyAvailabilityTime.this).setEnabled(false);
                }
            }
        });
        rlNotifyMe = findViewById(R.id.rl_notify_me);
        toggleButton = findViewById(R.id.toggle);
        // The toggle's starting state comes from the stored preference: "1" means on, anything
        // else means off.
        if ((PreferenceManager.getString("callback_reminders_in_selected_hours_only")).
                equalsIgnoreCase("1")) {
            toggleButton.setChecked(true);
        } else {
            toggleButton.setChecked(false);
        }
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click has already flipped the toggle. isChecked keeps the requested state,
                // and the lines below flip it back, so the toggle shows the old state until the
                // server confirms.
                final ToggleButton b = (ToggleButton) view;
                final boolean isChecked = b.isChecked();
                if (b.isChecked()) {
                    b.setChecked(false);
                } else {
                    b.setChecked(true);
                }
                b.isChecked();

                // Nothing is sent unless the user presses Ok. Cancel passes a null listener, which
                // just closes the dialog.
                new AlertDialog.Builder(context)
                        .setMessage("Are you sure ?")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // On confirm the requested state is sent, and the toggle changes
                                // only after the server accepts it. On Cancel
                                // the toggle keeps the reverted, previous state.
                                if (isChecked) {
                                    Noti = "1";
                                    updateNotifyPreference(EditDailyAvailabilityTime.this, "1", toggleButton);
                                } else {
                                    Noti = "0";
                                    updateNotifyPreference(EditDailyAvailabilityTime.this, "0", toggleButton);
                                }
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .show();
            }
        });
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
    }

    /**
     * These static accessors reach the instance's private fields from the anonymous listener
     * classes above.
     */
    public static ArrayAdapter<String> getSlotAdapter(EditDailyAvailabilityTime ediDaGailyAvailabilityTime) {
        return ediDaGailyAvailabilityTime.adapter;
    }

    public static SparseBooleanArray getCheckedPositions(EditDailyAvailabilityTime editDailyAvailabilityTime) {
        return editDailyAvailabilityTime.checked;
    }

    public static ListView getTimeListView(EditDailyAvailabilityTime editDailyAvailabilityTime) {
        return editDailyAvailabilityTime.mListView;
    }

    public static Button getSaveButton(EditDailyAvailabilityTime editDailyAvailabilityTime) {
        return editDailyAvailabilityTime.save;
    }

    /**
     * Hands the fetched slots and the open progress dialog to intiateView, which builds the list
     * and then dismisses the dialog.
     */
    public static void showTimeSlots(EditDailyAvailabilityTime editDailyAvailabilityTime, CustomProgressDialog progressDialog, ArrayList<ExpertAvailabilitySlot> time_list) {
        editDailyAvailabilityTime.intiateView(progressDialog,time_list);
    }

    public static void setCheckedPositions(EditDailyAvailabilityTime editDailyAvailabilityTime, SparseBooleanArray sparseBooleanArray) {
        editDailyAvailabilityTime.checked = sparseBooleanArray;
    }

    /**
     * Passes the arguments to editProfileInfo in the order it takes them: toggle first, then the
     * flag s ("1" or "0").
     */
    public static void updateNotifyPreference(EditDailyAvailabilityTime editDailyAvailabilityTime, String s, ToggleButton b){
        editDailyAvailabilityTime.editProfileInfo(b, s);
    }

    /**
     * s is the comma-separated id string from the save handler, e.g. "3, 7". It is passed to
     * UpdateSchdeduleTime as value, and Noti is passed as its second argument.
     */
    public static void updateScheduleTimeRemote(EditDailyAvailabilityTime editDailyAvailabilityTime, String s, String Noti) {
        editDailyAvailabilityTime.UpdateSchdeduleTime(s, Noti);
    }
}
