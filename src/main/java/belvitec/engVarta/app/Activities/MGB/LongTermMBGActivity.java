/*
 * Shows an expert's long-term slots, fetched from the server once for audio and once for video,
 * and lets the expert apply for normal or emergency leave on their reserved slots and review or
 * cancel past leave. onCreate runs setupUI and then getData, which queues two GET requests. Each
 * response feeds its items one at a time to parseData, which fills yourSlotList, the two
 * available-slot lists and the encoded timeSlotList and then calls setAdapterData. The leave flow
 * goes from tvSendLeaveApplication to MyAllLeavesDetail, then to one of the two application
 * dialogs, then to SendLeaveApplication, and on a penalty prompt through PenaltyAcceptDialog.
 * Those steps share the mutable fields selected_slots, slots, emergencyLeaveSlot, the date fields
 * and setDateToField, so each dialog resets them when it opens.
 */
package belvitec.engVarta.app.Activities.MGB;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;
import com.google.android.material.tabs.TabLayout;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belvitec.engVarta.app.Activities.BaseActivity;
import belvitec.engVarta.app.Activities.CustomWebView;
import belvitec.engVarta.app.Adapters.MBGSlotsAdapter;
import belvitec.engVarta.app.Adapters.MyMBGLeaveAdapter;
import belvitec.engVarta.app.CustomViews.MGBSlots;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.FontManager;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.Helper.Utilities;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.MGB;
import belvitec.engVarta.app.pojo.TimeSloatList;

/*
 * This is used for showing Long Term MGB ***/

public class LongTermMBGActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, TabLayout.OnTabSelectedListener {

    /**
     * Text read from "LTM_agree_text_new" in a successful slot-list response. It is static, so it
     * outlives this activity, and it keeps its last value when a response lacks the key.
     */
    public static String CommitmentTextNew = "";
    /**
     * Minutes between a slot's start time and its close time. parseData writes it for each slot
     * just before isTimeLessThanCurrent reads it. It is static, so after parsing it holds the
     * value of the last slot parsed.
     */
    public static int buffer_end;
    private static final String TAG="LongTermMBGActivity";
    public Context context;
    /**
     * Shared GlobalConstants instance; parseData overwrites its buffer_start for every slot it
     * parses, so the last slot parsed decides the value.
     */
    public GlobalConstants gc = GlobalConstants.INSTANCE;

    public Typeface iconFont;
    View LongTermMBGSlots;
    TextView accumaltedLeavesCountLabel;
    Dialog alert;
    ExpandableHeightListView MyTimeSlotListView;
    EditText leaveEndDateField, leaveStartDateField;
    RecyclerView recyclerViewMyLeave;
    SwipeRefreshLayout swipeLeave;
    TabLayout segmentControl;
    TextView slotTitle;
    ImageView ivHelp;
    TextView tvNoSlot, tvHelp;
    TextView NoYourSlotsAvailable, tvSendLeaveApplication;
    /**
     * adapter is reused for both the own-slot list and the audio list in setAdapterData, so it
     * ends up holding whichever of those two was built last.
     */
    private MBGSlotsAdapter adapter, adapter2;
    private MyMBGLeaveAdapter leaveAdapter;
    private ProgressBar progressBar;
    private RecyclerView recyclerViewAvailableSlotsAudio, recyclerViewAvailableSlotsVideo, recyclerViewYourSlots;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView title;
    /**
     * Slots with reserved data for this expert; getData clears it and both the audio and the video
     * responses append to it.
     */
    private List<MGB> yourSlotList = new ArrayList<>();
    /**
     * Long-term slots without a reservation, split by the type of the request that returned them.
     */
    private List<MGB> availableSlotListAudio = new ArrayList<>();
    private  List<MGB> availableSlotListVideo = new ArrayList<>();
    /**
     * Rows of the leave log; getLeaveList clears it on each response and parseLeave appends one
     * MGB per JSON element.
     */
    private List<MGB> leaveList = new ArrayList<>();
    /**
     * Encoded reserved slots as "start to end_id,reserveEndDate" with a type. The leave dialogs
     * split each entry on "_" to get the label and on "," to get the id and the date.
     */
    final ArrayList<TimeSloatList> timeSlotList = new ArrayList<>();
    /**
     * Rows currently listed in the emergency dialog, in the same order as the list rows, so a
     * clicked row position indexes straight into this list.
     */
    final ArrayList<TimeSloatList> emergencySlotList = new ArrayList<>();
    final ArrayList<String> myLeaveList = new ArrayList<>();
    /**
     * Slot ids picked in whichever leave dialog is open. Each dialog clears it when it opens, and
     * the getid methods add an id on check and remove it on uncheck.
     */
    public List<String> selected_slots = new ArrayList<>();  // getting id of selected time slots
    public List<String> selected_date = new ArrayList<>(); // getting date of selected time slots
    /**
     * Comma-joined ids for a normal leave application. The date field handlers refuse to open the
     * picker while it is empty.
     */
    String slots = "";
    String startDate = "", endDate = "";
    String emergencyLeaveSlot = "";
    int dateCount = 0;
    String reasonText = "";
    public ArrayList<String> slot_time_text = new ArrayList<>();
    /**
     * Shared "yyyy-MM-dd" parser for slot dates and for the reserve end date comparison in
     * parseData.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
    /**
     * Tells openDatePicker which bounds to set and onDateSet which field to fill: 1 means the
     * start date, anything else the end date.
     */
    int setDateToField = 1;


    /**
     * Shown when the server answers an application with ask_to_accept_penalty true. "Accept
     * Penalty" resends the same application with acceptPenalty 1, place "3" and accumulateLeaves
     * false. The original application dialog is passed on so a later success can still dismiss it.
     * Cancel only closes this prompt.
     */
    private void PenaltyAcceptDialog(String message, final String slot_ids, final String startDate, final String endDate, final int noOfDays, final String reason, final Dialog dialog, final String days, final TextView tvNoLeave) {

        // Outside touches are disabled so the user has to pick one of the two buttons.
        final Dialog confirmDialog = new Dialog(context);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setContentView(R.layout.confirmation_dialog);
        //Manage Dialog View Height Width Animation and background color
        Window window = confirmDialog.getWindow();
        // getWindow can be null, so the width, animation and transparent background are only
        // applied when a window exists.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(lp);
        }
        confirmDialog.setTitle("Ooops! Error Occurred");
        TextView ev_dialog_message = confirmDialog.findViewById(R.id.ev_dialog_messege);
        TextView tvTitle = confirmDialog.findViewById(R.id.tv_title);
        tvTitle.setText("Please Confirm ");
        ev_dialog_message.setText(message);
        final Button btnPositive = confirmDialog.findViewById(R.id.btn_positive);
        btnPositive.setText("Accept Penalty");
        final Button btnExit = confirmDialog.findViewById(R.id.btn_exit);
        btnExit.setText("Cancel");
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resend is queued before this prompt closes; the request keeps its own
                // references, so dismissing afterwards does not affect it.
                SendLeaveApplication(slot_ids, startDate, endDate, noOfDays, reason, 1, dialog, days, tvNoLeave, "3", false);
                confirmDialog.dismiss();
            }
        });

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * Resets only the date, count, reason and selected_date state. Callers clear selected_slots
     * and slots separately when they need a fresh selection.
     */
    private void clearValeus() {
        selected_date.clear();
        startDate = "";
        endDate = "";
        dateCount = 0;
        reasonText = "";
    }

    /**
     * Builds a Calendar for today with the hour and minute taken from an "HH:mm:ss" string;
     * seconds in the string are ignored. "00:00:00" is treated as "23:59:59", so a midnight end
     * becomes 23:59 of the same day rather than the start of it.
     */
    private Calendar getCalendarFromTimeString(String timeString) {
        String time = timeString;
        if (time.equals("00:00:00")) {
            time = "23:59:59";
        }

        // Seconds and milliseconds are not set, so they keep the values of the moment getInstance
        // ran.
        Calendar calendar = Calendar.getInstance();
        int hours = Integer.valueOf(time.split(":")[0]);
        int minutes = Integer.valueOf(time.split(":")[1]);
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, minutes);

        return calendar;
    }

    // get difference in minutes
    private int getDifferenceInTimeString(String startTime, String endTime) { //HH:mm:ss
        Calendar calendar1 = getCalendarFromTimeString(startTime);
        Calendar calendar2 = getCalendarFromTimeString(endTime);

        long milliseconds1 = calendar1.getTimeInMillis();
        long milliseconds2 = calendar2.getTimeInMillis();
        long diff = Math.abs(milliseconds1 - milliseconds2);

        // The cast applies to diff before the division; gaps within one day stay below 86,400,000
        // ms and fit in an int.
        return (int) diff / (60 * 1000);
    }

    /**
     * Builds, but does not queue, a GET for the leave log limited to `days`; HitApi queues it. The
     * response must be a JSON array, and each element goes to parseLeave, which appends a row and
     * refreshes the adapter.
     */
    private StringRequest getLeaveList(final String days, final TextView tvNoLeave) {
        final String url = URLs.URL_GET_LEAVE_LOG + "?auth_token=" + PreferenceManager.getAuthToken() + "&unique=" + System.currentTimeMillis()
                + "&user_id=" + PreferenceManager.getUserId() + "&unique=" + System.currentTimeMillis() + "&app_version="
                + AppController.getInstance().app_version + "&limit=" + days;

        // Only the base URL is logged, not the query that carries the auth token.
        Log.d(TAG, "getLeaveList url:: " + URLs.URL_GET_LEAVE_LOG);

        StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "getLeaveList response:: " + response);
                swipeLeave.setRefreshing(false);
                // The old rows are cleared and the adapter is notified before parsing, so a
                // refresh replaces the list instead of appending to it.
                myLeaveList.clear();
                leaveList.clear();
                if (leaveAdapter != null) {
                    leaveAdapter.notifyDataSetChanged();
                }
                // An empty body shows an error dialog, but parsing still runs; new JSONArray("")
                // throws a JSONException, which the catch below logs.
                if (response == null || (response != null && response.equals(""))) {
                    Dialogs.ErrorDialog(context, "", context.getString(R.string.text_error_msg_null_response));
                }

                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // A non-empty array hides the "no leave" text; an empty array shows it.
                    if (jsonArray.length() > 0) {
                        tvNoLeave.setVisibility(View.GONE);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            parseLeave(jsonObject,tvNoLeave);
                        }
                    } else {
                        tvNoLeave.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((BaseActivity) context).hideProgressDialog();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeLeave.setRefreshing(false);
                ((BaseActivity) context).hideProgressDialog();
                Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");
            }
        });

        return strReq;
    }

    /**
     * Builds, but does not queue, a GET for slots of one type ("audio" or "video"). A response
     * with error false passes each "data" item to parseData along with the type. A response with
     * error true shows the no-slot text and hides the slot section.
     */
    private StringRequest getMGBList(final String type) {
        final String url = URLs.URL_GET_MGB + "?auth_token=" + PreferenceManager.getAuthToken() + "&unique=" + System.currentTimeMillis()
                + "&user_id=" + PreferenceManager.getUserId() + "&app_version=" + AppController.getInstance().app_version
                + "&type=" + type + "&current_hour=0";

        Log.d(TAG, "mgb url:: " + URLs.URL_GET_MGB);

        StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                swipeRefreshLayout.setRefreshing(false);
                ((BaseActivity) context).hideProgressDialog();
                // As in getLeaveList, an empty body shows an error and then falls through to a
                // parse that fails into the catch.
                if (response == null || (response != null && response.equals(""))) {
                    Dialogs.ErrorDialog(context, "", context.getString(R.string.text_error_msg_null_response));
                }

                JSONObject jObj;
                try {
                    jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");

                    if (!error) {
                        if (jObj.has("LTM_agree_text_new")) {
                            CommitmentTextNew = jObj.getString("LTM_agree_text_new");
                        }
                        JSONArray jsonArray = jObj.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            parseData(jsonObject,type);

                        }
                    } else {
                        // getData sends both types at once, so when one type reports an error and
                        // the other returns slots, the response that arrives last decides whether
                        // the section stays visible.
                        tvNoSlot.setVisibility(View.VISIBLE);
                        LongTermMBGSlots.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
                ((BaseActivity) context).hideProgressDialog();
                Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");
            }
        });

        return strReq;
    }

  // dialog parse data add to list for emergency leave application
    private void getidForEmergency(final ArrayList<TimeSloatList> list, int position, boolean check) {
        Log.d(TAG, "getidForEmergency() called with: list = [" + list + "], pos = [" + position + "], check = [" + check + "]");
        // The field is cleared first and rebuilt only when position matches an index, so a
        // position outside the list leaves it empty.
        emergencyLeaveSlot = "";
        for (int j = 0; j < list.size(); j++) {
            if (j == position) {
                String[] parts = list.get(position).getSlot().split("_"); // ex:--09:00:00 to 09:59:59_249,2019-10-30
                String[] slot_id = parts[1].split(",");
                if (check) {
                    selected_slots.add(slot_id[0]);
                }
                // that mean slot is already their in the selected slot so unselect by subtracting
                else {
                    // slot_id are already selected slot here re-select mean unselect
                    if (selected_slots.contains(slot_id[0])) {
                        selected_slots.remove(slot_id[0]);
                    }
                }
                // List text "[249, 250]" becomes "249,250" once the brackets and spaces are
                // removed. An empty list gives "", which the submit handler treats as no slot
                // selected.
                emergencyLeaveSlot = selected_slots.toString().replace("[", "").replace("]", "").replace(" ", "");
                Log.d("verify- SendLeaveApplication emergency slot ids :", emergencyLeaveSlot);

            }
        }
    }

 // dialog parse data add to list for normal leave application
    private void getidForNormalLeave(final ArrayList<TimeSloatList> list, int position, boolean check) {
        for (int j = 0; j < list.size(); j++) {
            if (j == position) {
                String[] parts = list.get(position).getSlot().split("_"); // ex:--09:00:00 to 09:59:59_249,2019-10-30
                String[] slot_id = parts[1].split(",");
                if (check) {
                    selected_slots.add(slot_id[0]);
                }
                // that mean slot is already their in the selected slot so unselect by subtracting
                else {
                    // slot_id are already selected slot here re-select mean unselect
                    if (selected_slots.contains(slot_id[0])) {
                        selected_slots.remove(slot_id[0]);
                    }
                }
                slots = selected_slots.toString().replace("[", "").replace("]", "");
                Log.d("time_Slots_idddd :", slots);

            }
        }
    }

    /**
     * Returns true when the minutes elapsed since today's start time (now minus start) are below
     * buffer_end. With start 10:00 and buffer_end 45: at 10:30 the elapsed time is 30, so true; at
     * 11:00 it is 60, so false; at 09:00 it is -60, so true. Any start later today therefore
     * passes.
     */
    private boolean isTimeLessThanCurrent(String timeString) {
        Calendar calendar = Calendar.getInstance();
        Calendar calendarNow = Calendar.getInstance();

        int hours = Integer.valueOf(timeString.split(":")[0]);
        int minutes = Integer.valueOf(timeString.split(":")[1]);
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, minutes);

        long milliseconds1 = calendarNow.getTimeInMillis();
        long milliseconds2 = calendar.getTimeInMillis();
        long diff = milliseconds1 - milliseconds2;
        // Whole minutes, truncated toward zero; the calendar's seconds come from the current
        // instant, because only hour and minute were set.
        int diffMinutes = (int) diff / (60 * 1000);

        Log.d(MGBSlots.class.getName(), diffMinutes + " end, " + buffer_end);

        if (diffMinutes < buffer_end) {
            return true;
        } else {
            return false;
        }

    }

    // method to handle click of start date
    void startDateClicked(View view) {
        if (slots.equals("")) {
            slotMissingAlert();
        } else {
            setDateToField = 1;
            openDatePicker();
        }
    }

    // method to handle click of end date
    void endDateClicked(View view) {
        if (slots.equals("")) {
            slotMissingAlert();
        } else if (leaveStartDateField.getText().length() == 0) {
            startDateMissingAlert();
        } else {
            setDateToField = 2;
            openDatePicker();
        }
    }

    // show own slots and available audio and video slots
    private void setAdapterData() {
        try {
            if (yourSlotList != null && !yourSlotList.isEmpty() && yourSlotList.size() > 0) {
                NoYourSlotsAvailable.setVisibility(View.GONE);
                tvSendLeaveApplication.setVisibility(View.VISIBLE);
                recyclerViewYourSlots.setVisibility(View.VISIBLE);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                recyclerViewYourSlots.setLayoutManager(layoutManager);
                adapter = new MBGSlotsAdapter(yourSlotList, context, "MySlot");
                recyclerViewYourSlots.setAdapter(adapter);
            } else {
                NoYourSlotsAvailable.setVisibility(View.VISIBLE);
                tvSendLeaveApplication.setVisibility(View.GONE);
                recyclerViewYourSlots.setVisibility(View.GONE);
            }

            if (availableSlotListAudio != null && !availableSlotListAudio.isEmpty() && availableSlotListAudio.size() > 0) {
                recyclerViewAvailableSlotsAudio.setVisibility(segmentControl.getSelectedTabPosition() == 0 ? View.VISIBLE : View.GONE);

                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                recyclerViewAvailableSlotsAudio.setLayoutManager(layoutManager);
                adapter = new MBGSlotsAdapter(availableSlotListAudio, context, "AvailableSlot");
                recyclerViewAvailableSlotsAudio.setAdapter(adapter);
            } else {
                recyclerViewAvailableSlotsAudio.setVisibility(View.GONE);
            }

            if (availableSlotListVideo != null && !availableSlotListVideo.isEmpty() && availableSlotListVideo.size() > 0) {
                recyclerViewAvailableSlotsVideo.setVisibility(segmentControl.getSelectedTabPosition() == 1 ? View.VISIBLE : View.GONE);

                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                recyclerViewAvailableSlotsVideo.setLayoutManager(layoutManager);
                adapter2 = new MBGSlotsAdapter(availableSlotListVideo, context, "AvailableSlot");
                recyclerViewAvailableSlotsVideo.setAdapter(adapter2);
            } else {
                recyclerViewAvailableSlotsVideo.setVisibility(View.GONE);
            }

            // Notifies whatever the two adapter fields hold at this point, which may include an
            // adapter built on an earlier call.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            if (adapter2 != null) {
                adapter2.notifyDataSetChanged();
            }

        } catch (IndexOutOfBoundsException ex) {
            Log.d("verify-getting_exception", "IndexOutofBoundException :" + ex.getMessage());
        }
    }

    //View All Leave detail parse data on Dialog
    private void setLeaveAdapter(final TextView tvNoLeave) {
        try {
            if (leaveList != null && !leaveList.isEmpty() && leaveList.size() > 0) {
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                recyclerViewMyLeave.setLayoutManager(layoutManager);
                leaveAdapter = new MyMBGLeaveAdapter(leaveList, context, "MySlot", tvNoLeave);
                recyclerViewMyLeave.setAdapter(leaveAdapter);
            }
            leaveAdapter.notifyDataSetChanged();

        } catch (IndexOutOfBoundsException ex) {
            Log.d("verify-getting_exception", "IndexOutofBoundException :" + ex.getMessage());
        }
    }

    // tab layout for audio and video slot
    private void setupTabLayout() {
        Log.d(TAG, "setupTabLayout() called");
        segmentControl = findViewById(R.id.mbg_segment_control);

        TabLayout.Tab tabOne = segmentControl.newTab();
        tabOne.setText("Audio MBG");
        segmentControl.addTab(tabOne);

        TabLayout.Tab tabTwo = segmentControl.newTab();
        tabTwo.setText("Video MBG");
        segmentControl.addTab(tabTwo);
        segmentControl.addOnTabSelectedListener(this);
    }
   // parse string dat into calendar
    private Calendar stringToDate(String dueDate) {
        Calendar setDate = Calendar.getInstance();
        try {
            int year = Integer.parseInt(dueDate.split("-")[0]);
            int month = Integer.parseInt(dueDate.split("-")[1]);
            int date = Integer.parseInt(dueDate.split("-")[2]);
            setDate.set(year, month - 1, date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return setDate;
    }
    // convert date string to yyyy-MM-dd format
    public String AmPmToHours(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);
        Date date1 = null;
        try {
            date1 = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return spf.format(date1);
    }
    
    // emergency leave slots
    public void EmergencyLeaveApplicationDialog(final List<TimeSloatList> timeList, final String days, final TextView tvNoLeave) throws ParseException {
        Log.d(TAG, "EmergencyLeaveApplicationDialog() called with: timeList = [" + timeList + "], days = [" + days + "], tvNoLeave = [" + tvNoLeave + "]");
        clearValeus();
        selected_slots.clear();
        emergencySlotList.clear();
        emergencyLeaveSlot = "";
        final Dialog dialog = new Dialog(context, R.style.DialogFullScreen);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.emergency_mbg_leave_application);
        final EditText etReason = dialog.findViewById(R.id.et_reason);
        MyTimeSlotListView = dialog.findViewById(R.id.list_time_slots);
        dialog.show();
        List<String> myList = new ArrayList<>();
        List<Date> dates = new ArrayList<Date>();

        if (timeList != null && !timeList.isEmpty()) {
            for (int i = 0; i < timeList.size(); i++) {
                // The part before "_" is the time label for the row; the part after "," is the
                // reserve end date, and parsing it can throw a ParseException out to the caller.
                String[] parts = timeList.get(i).getSlot().split("_");

                String[] parts1 = timeList.get(i).getSlot().split(",");

                String dt2 = parts1[1];// start date
                Log.d("time_slots_curr_time:", "current time is small" + i);
                String icon = "  📞";
                if (timeList.get(i).getType().equalsIgnoreCase("audio")) {
                    icon = "  📞";
                } else {
                    icon = "  📹";
                }
                myList.add(parts[0] + icon);
                dates.add(sdf.parse(dt2));
                // Added in the same order as the rows, so a clicked row position indexes straight
                // into emergencySlotList.
                emergencySlotList.add(timeList.get(i));
                Log.d("time_list for emergency leave dialog place 2:", emergencySlotList.toString());

            }
        }
        // deadline 11 days from now
        int addedDays = 11;
        Calendar deadline = Calendar.getInstance(); // Creates a new calendar instance
        deadline.add(Calendar.DAY_OF_MONTH, addedDays);

        dates.add(deadline.getTime());

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 0);
        ArrayAdapter adapter = new ArrayAdapter<>(context, R.layout.custom_checked_textview_timeslot,
                myList);

        MyTimeSlotListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        MyTimeSlotListView.setAdapter(adapter);
        MyTimeSlotListView.setExpanded(true);
        // In multiple-choice mode the ListView flips a row's checked state before calling this
        // listener, so isChecked already shows the new state.
        MyTimeSlotListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    CheckedTextView checkedTextView = (CheckedTextView) view;
                    String[] parts = emergencySlotList.get(i).getSlot().split("_"); // ex:--09:00:00 to 09:59:59_249,2019-10-30
                    if (parts.length > 0) {
                        String[] part2 = parts[0].split(" to ");
                        if (part2.length > 0) {
                            // The label's start part (before " to ") is checked against the
                            // current time with the pattern "hh:mm a".
                            boolean isPassed = Utilities.isTimePassedString(part2[0], "hh:mm a");

                            // When a passed slot is clicked, the whole selection is dropped, not
                            // just this row: all choices are cleared along with selected_slots and
                            // emergencyLeaveSlot.
                            if (isPassed) {
                                // slot start time has already passed
                                checkedTextView.setChecked(false);
                                Toast.makeText(context, "The slot has passed. Please apply for upcoming slots.", Toast.LENGTH_SHORT).show();
                                MyTimeSlotListView.clearChoices();
                                MyTimeSlotListView.requestLayout();
                                selected_slots.clear();
                                emergencyLeaveSlot = "";
                            } else {
                                if (checkedTextView.isChecked()) {
                                    getidForEmergency(emergencySlotList, i, true);
                                } else {
                                    getidForEmergency(emergencySlotList, i, false);
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        });

        final LinearLayout Send_LeaveApplication = dialog.findViewById(R.id.ll_send_application);


        // Submits with today's date as both start and end, a day count of 1, no penalty accepted,
        // place "2", and the accumulate checkbox state. The slot and reason checks run first and
        // stop with an error dialog when either is missing.
        Send_LeaveApplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clearValeus resets the dates and reason but not emergencyLeaveSlot, so the slot
                // check below still sees the current selection.
                clearValeus();

                if (emergencyLeaveSlot.equals("")) {
                    Dialogs.ErrorDialog(context, "", "Please select a Slot");
                } else if (etReason.getText().toString().isEmpty()) {
                    Dialogs.ErrorDialog(context, "", "Please write the reason");
                } else {
                    final DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
                    //current date
                    Date startDateObj = globalsFunctions.getCurrentDate();
                    startDate = formatter.format(startDateObj);
                    CheckBox checkBoxAccumulate = dialog.findViewById(R.id.checkbox_accumulate);
                    endDate = startDate;
                    dateCount = 1;
                    reasonText = etReason.getText().toString().trim();
                    SendLeaveApplication(emergencyLeaveSlot, startDate, endDate, dateCount, reasonText, 0, dialog, days, tvNoLeave, "2", checkBoxAccumulate.isChecked());
                }
            }
        });
    }

   // load leave list of the given number of days
    public void HitApi(final String days, final TextView tvNoLeave) {
        ((BaseActivity) context).showProgressDialog("Getting data...");
        AppController.getInstance().addToRequestQueue(getLeaveList(days, tvNoLeave), "");
    }

    // Normal Leaves slots for Expert
    public void LeaveApplicationDialog(final List<TimeSloatList> timeList, final String days, final TextView tvNoLeave) throws ParseException {
        Log.d("time_list for leave application dialog:", timeList.toString());
        clearValeus();
        selected_slots.clear();
        slots = "";
        final Dialog dialog = new Dialog(context, R.style.DialogFullScreen);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.long_term_mbg_leave_application);
        final EditText etReason = dialog.findViewById(R.id.et_reason);
        final LinearLayout Send_LeaveApplication = dialog.findViewById(R.id.ll_send_application);
        MyTimeSlotListView = dialog.findViewById(R.id.list_time_slots);

        // The start and end fields are stored in activity fields, because the click handlers,
        // openDatePicker and onDateSet read them.
        leaveStartDateField = dialog.findViewById(R.id.leave_start_date);
        leaveStartDateField.setOnClickListener(this::startDateClicked);

        leaveEndDateField = dialog.findViewById(R.id.leave_end_date);
        leaveEndDateField.setOnClickListener(this::endDateClicked);

        TextView maxDurationAppliedTextView = dialog.findViewById(R.id.max_duration_applied);
        // The maximum comes from PreferenceManager.getLeavesCountForExperts; the same count limits
        // the end date in openDatePicker.
        maxDurationAppliedTextView.setText("* You can apply for maximum " + PreferenceManager.getLeavesCountForExperts() + " days leave at a time.");
        maxDurationAppliedTextView.setVisibility(View.GONE);

        dialog.show();
        List<String> myList = new ArrayList<>();
        List<Date> dates = new ArrayList<>();
        final ArrayList<TimeSloatList> shownSlotList = new ArrayList<>();
        if (!timeList.isEmpty()) {
            for (int i = 0; i < timeList.size(); i++) {
                String[] parts = timeList.get(i).getSlot().split("_");
                String[] parts1 = timeList.get(i).getSlot().split(",");

                String dt2 = parts1[1];// start date
                String dateForm = "yyyy-MM-dd";
                SimpleDateFormat dateFormat = new SimpleDateFormat(dateForm);
                GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
                String currentDate = dateFormat.format(globalsFunctions.getCurrentDate());

                Log.d("time_slots_curr_date:", currentDate);
                Log.d("time_slots_curr_dateee:", dt2);

                // A plain string comparison against today in "yyyy-MM-dd". Example: when today is
                // "2019-10-30", an entry ending ",2019-10-30" is skipped.
                if (!currentDate.equalsIgnoreCase(dt2)) {
                    String icon = "  📞";
                    if (timeList.get(i).getType().equalsIgnoreCase("audio")) {
                        icon = "  📞";
                    } else {
                        icon = "  📹";
                    }
                    myList.add(parts[0] + icon);
                    dates.add(sdf.parse(dt2));
                    // shownSlotList gets only the shown entries, so a click position still maps to
                    // the right slot after rows are skipped.
                    shownSlotList.add(timeList.get(i));
                }
            }
        }

        ArrayAdapter adapter = new ArrayAdapter<>(context, R.layout.custom_checked_textview_timeslot,
                myList);

        MyTimeSlotListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        MyTimeSlotListView.setAdapter(adapter);
        MyTimeSlotListView.setExpanded(true);
        String color = context.getString(R.color.call_bg);
        int chat_color = Color.parseColor(color);
        MyTimeSlotListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row position i is looked up in shownSlotList, which keeps the same order as
                // the rows shown.
                CheckedTextView checkedTextView = (CheckedTextView) view;
                if (checkedTextView.isChecked()) {
                    //List of time slots selected for leave
                    getidForNormalLeave(shownSlotList, i, true);
                } else {
                    getidForNormalLeave(shownSlotList, i, false);
                }
            }
        });

        Send_LeaveApplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Strips the spaces that getidForNormalLeave leaves in, so "249, 250" is sent as
                // "249,250".
                slots = slots.replace(" ", "");
                if (slots.equals("")) {
                    Dialogs.ErrorDialog(context, "", "Please select a Slot");
                } else if (leaveStartDateField.getText().toString().length() == 0) {
                    Dialogs.ErrorDialog(context, "", "Please select a Start Date");
                } else if (leaveEndDateField.getText().toString().length() == 0) {
                    Dialogs.ErrorDialog(context, "", "Please select a End Date");
                } else if (etReason.getText().toString().isEmpty()) {
                    Dialogs.ErrorDialog(context, "", "Please write the reason");
                } else {
                    startDate = leaveStartDateField.getText().toString();
                    endDate = leaveEndDateField.getText().toString();
                    // get total number of days applied
                    dateCount = (int) Utilities.daysBetween(startDate, endDate, "yyyy-MM-dd") + 1;
                    String message = "Please confirm that you are applying for a leave of " + dateCount + " ";
                    if (dateCount > 1)
                        message += "days " + "starting from " + startDate + " to " + endDate;
                    else
                        message += "day " + "on " + startDate;

                    message += " before submitting. Once submitted, your leave dates may not be able to be changed. Press 'Submit' to confirm or 'Cancel' to make changes";
                    // The alert is kept in a field so its own Submit and Cancel listeners can
                    // dismiss it. Submit reads the reason again and sends with place "1" and
                    // acceptPenalty 0.
                    alert = Dialogs.showConfirmationAlert(context, "Confirm Leave Dates", message, "Submit", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Dialogs.dismissDialog(alert);
                            reasonText = etReason.getText().toString().trim();
                            CheckBox checkBoxAccumulate = dialog.findViewById(R.id.checkbox_accumulate);
                            SendLeaveApplication(slots, startDate, endDate, dateCount, reasonText, 0, dialog, days, tvNoLeave, "1", checkBoxAccumulate.isChecked());
                        }
                    }, "Cancel", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Dialogs.dismissDialog(alert);
                        }
                    });
                    Dialogs.showDialogWithExceptionHandling(alert);
                }
            }
        });
    }

    //View All Leave detail of Expert on click on View Leave Detail button
    public void MyAllLeavesDetail(final List<TimeSloatList> timeList) {
        Log.d(TAG, "MyAllLeavesDetail() called with: timeList = [" + timeList + "]");
        final Dialog dialog = new Dialog(context, R.style.DialogFullScreen);
        //Manage Dialog View Height Width Animation and background color
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.setContentView(R.layout.my_leave_application);
        dialog.show();

        accumaltedLeavesCountLabel = dialog.findViewById(R.id.accumlated_leaves_count);
        // Opens the accumulated-leave log page in CustomWebView, passing the URL and a title as
        // extras.
        accumaltedLeavesCountLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LongTermMBGActivity.this, CustomWebView.class);
                // setPackage limits the intent to this app's own package.
                intent.setPackage(LongTermMBGActivity.this.getPackageName());
                String url = URLs.URL_ACCUMULATED_LEAVES_LOG + "?user_id=" + PreferenceManager.getUserId() + "&auth_token=" + PreferenceManager.getAuthToken() + "&unique=" + Math.random() * 1000 + "&app_version=" + AppController.getInstance().app_version;
                Log.d(TAG, "onClick: Accumulated Leave Log - " + URLs.URL_ACCUMULATED_LEAVES_LOG);
                intent.putExtra("url", url);
                intent.putExtra("title", "Accumulated Leaves Log");
                LongTermMBGActivity.this.startActivity(intent);
            }
        });
        // Runs after the label field is assigned, so the count is shown as soon as the dialog
        // opens.
        updateAccumulatedLavesCount();


        recyclerViewMyLeave = dialog.findViewById(R.id.recyclerView_my_leave);
        final TextView tvDays = dialog.findViewById(R.id.tv_days);

        final TextView tvNoLeave = dialog.findViewById(R.id.tv_no_leave);

        final LinearLayout ll_apply_leave = dialog.findViewById(R.id.ll_apply_leave);
        final LinearLayout ll_emergency_leave = dialog.findViewById(R.id.ll_emergency_leave);

        // The emergency button is shown only when the stored "enable_emergency_leave" flag is
        // true.
        if (PreferenceManager.isBoolean("enable_emergency_leave")) {
            ll_emergency_leave.setVisibility(View.VISIBLE);
        } else {
            ll_emergency_leave.setVisibility(View.GONE);
        }

        ll_apply_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    LeaveApplicationDialog(timeList, "30", tvNoLeave);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        ll_emergency_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    EmergencyLeaveApplicationDialog(timeList, "30", tvNoLeave);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        tvDays.setText("Last 30 Days");

        // swipeLeave is reassigned here, and getLeaveList stops this view's refresh spinner in
        // both of its callbacks.
        swipeLeave = dialog.findViewById(R.id.swipeRefreshLayout);
        swipeLeave.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                HitApi("30", tvNoLeave);
            }
        });

        HitApi("30", tvNoLeave);

    }

    //Api for Apply Normal and emergency leave Api hit On click submit button of leave dialog
    public void SendLeaveApplication(final String slot_ids, final String startDate, final String endDate, final int noOfDays, final String reason, final int acceptPenalty, final Dialog dialog, final String days, final TextView tvNoLeave, final String place, final boolean accumulateLeaves) {
        Log.d(TAG, "SendLeaveApplication() called with: slot_ids = [" + slot_ids + "], startDate = [" + startDate + "], endDate = [" + endDate + "], noOfDays = [" + noOfDays + "], reason = [" + reason + "], accept_penalty = [" + acceptPenalty + "], dialog = [" + dialog + "], days = [" + days + "], tvNoLeave = [" + tvNoLeave + "], place = [" + place + "], accumulateLeaves = [" + accumulateLeaves + "]");
        final CustomProgressDialog progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        String url = URLs.URL_APPLY_FOR_LEAVE + "?unique=" + Math.random() * 1000;
        url += "&auth_token=" + PreferenceManager.getAuthToken();
        url += "&user_id=" + PreferenceManager.getUserId();
        url += "&slot_ids=" + slot_ids;
        url += "&start_date=" + startDate;
        url += "&end_date=" + endDate;
        url += "&no_of_days=" + noOfDays;
        // Only the reason is URI-encoded; the ids and dates are appended as they are.
        url += "&expert_reason=" + Uri.encode(reason);
        url += "&accept_penalty=" + acceptPenalty;
        url += "&app_version=" + AppController.getInstance().app_version;

        // The accumulated-leave flag is added only when the checkbox was ticked; otherwise the
        // parameter is left out.
        if(accumulateLeaves) {
            url += "&use_accumulated_leaves=" + 1;

        }
        Log.d("verify- SendLeaveApplication", "url : " + URLs.URL_APPLY_FOR_LEAVE);

        StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                Log.d("verify- SendLeaveApplication", "response : " + response);
                JSONObject jObj;
                try {
                    jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");

                    // The application dialog is dismissed only when the success response carries a
                    // "message".
                    if (!error) {
                        if (jObj.has("message")) {
                            Dialogs.ErrorDialog(context, "", jObj.getString("message"));
                            dialog.dismiss();
                        }

                        // A returned accumulated count is stored in preferences first, and the
                        // label is then refreshed from the stored value.
                        if (jObj.has("my_accumulated_leaves_count")) {
                            int myAccumulatedLeavesCount = jObj.getInt("my_accumulated_leaves_count");
                            PreferenceManager.saveAccumulatedLeavesCountForExperts(myAccumulatedLeavesCount);
                            updateAccumulatedLavesCount();
                        }
                        HitApi(days, tvNoLeave);
                    } else if (jObj.has("ask_to_accept_penalty") && jObj.getBoolean("ask_to_accept_penalty")) {
                        String message = jObj.getString("message");
                        PenaltyAcceptDialog(message, slot_ids, startDate, endDate, noOfDays, reason, dialog, days, tvNoLeave);
                    } else {
                        if (jObj.has("message")) {
                            Dialogs.ErrorDialog(context, "", jObj.getString("message"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // A network failure only closes the progress dialog, with no message to the user.
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("verify- DisableAutoRenew", "error : " + error);
                progressDialog.dismiss();
            }
        });

        AppController.getInstance().addToRequestQueue(strReq, "req_first_lang");
    }

    // cancel api to cancel leave
    public void cancelLeaveApplication(final String leaveId, final TextView tvNoLeave) {
        Log.d(TAG, "cancelLeaveApplication() called with: leaveId = [" + leaveId + "], noDataTv = [" + tvNoLeave + "]");

        final CustomProgressDialog progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        String url = URLs.URL_CANCEL_LEAVE + "?unique=" + Math.random() * 1000;
        url += "&auth_token=" + PreferenceManager.getAuthToken();
        url += "&user_id=" + PreferenceManager.getUserId();
        url += "&leave_id=" + leaveId;
        url += "&app_version=" + AppController.getInstance().app_version;

        Log.d("verify- CancelLeaveApplication", "url : " + URLs.URL_CANCEL_LEAVE);

        StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                Log.d("verify- CancelLeaveApplication", "response : " + response);
                JSONObject jObj;
                try {
                    jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");
                    HitApi("30", tvNoLeave);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("verify- DisableAutoRenew", "error : " + error);
                progressDialog.dismiss();
            }
        });

        AppController.getInstance().addToRequestQueue(strReq, "req_first_lang");
    }

    // Api to get list of normal slots and emergency slots of expert
    public void getData() {
        yourSlotList.clear();
        availableSlotListAudio.clear();
        availableSlotListVideo.clear();
        timeSlotList.clear();

        ((BaseActivity)context).showProgressDialog("Getting data...");
        AppController.getInstance().addToRequestQueue(getMGBList("audio"), "");
        AppController.getInstance().addToRequestQueue(getMGBList("video"), "");
    }

    /**
     * Returns the text after the first comma of the entry at `position`. Example: "09:00:00 to
     * 09:59:59,2019-10-30" gives "2019-10-30". When position is outside the list, parts stays
     * empty and reading parts[1] throws ArrayIndexOutOfBoundsException.
     */
    public String getDate(ArrayList<String> slot_list, int position) {
        String[] parts = {};
        for (int j = 0; j < slot_list.size(); j++) {
            if (position == j) {
                parts = slot_list.get(position).split(","); // ex:--09:00:00 to 09:59:59,2019-10-30
            }
        }
        return parts[1];
    }

    // onCreate Activity method
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before setupUI looks up views, and setupUI assigns context before
        // getData uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_term_mbg);
        setupUI();
        getData();
    }

    // make date field value on date picker set listener
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        String rawDate = dayOfMonth + "-" + (month + 1) + "-" + year;
        String dateToSet = Utilities.convertDateFormat("d-MM-yyyy", "yyyy-MM-dd", rawDate);
        // A new start date clears the end date, so the end has to be picked again inside the
        // bounds that follow from the new start.
        if (setDateToField == 1) {
            leaveStartDateField.setText(dateToSet);
            leaveEndDateField.setText("");
        } else {
            leaveEndDateField.setText(dateToSet);
        }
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

    // on tab reselection from video and audio class
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Log.d(TAG, "onTabReselected() called with: tab = [" + tab + "]");
    }
    // audio or video tab selected
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Log.d(TAG, "onTabSelected() called with: tab = [" + tab + "]");
        switch (tab.getPosition()) {
            case 0:
                slotTitle.setText("Available Slots");

                if (availableSlotListAudio != null && availableSlotListAudio.size() > 0) {
                    tvNoSlot.setVisibility(View.GONE);
                    recyclerViewAvailableSlotsVideo.setVisibility(View.GONE);
                    recyclerViewAvailableSlotsAudio.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewAvailableSlotsVideo.setVisibility(View.GONE);
                    recyclerViewAvailableSlotsAudio.setVisibility(View.GONE);
                    tvNoSlot.setVisibility(View.VISIBLE);
                }

                break;
                // video tab selected
            case 1:
                slotTitle.setText("Video Call Slots");

                if (availableSlotListVideo != null && availableSlotListVideo.size() > 0) {
                    tvNoSlot.setVisibility(View.GONE);
                    recyclerViewAvailableSlotsVideo.setVisibility(View.VISIBLE);
                    recyclerViewAvailableSlotsAudio.setVisibility(View.GONE);
                } else {
                    recyclerViewAvailableSlotsVideo.setVisibility(View.GONE);
                    recyclerViewAvailableSlotsAudio.setVisibility(View.GONE);
                    tvNoSlot.setVisibility(View.VISIBLE);
                }

                break;

            default:
                Log.d(TAG, "onTabReselected: No Tab Selected");
        }
    }

    // on unselection of tab mean from any tab select new tab
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Log.d(TAG, "onTabUnselected() called with: tab = [" + tab + "]");
    }

    // opening date picker
    public void openDatePicker() {
        Log.d(TAG, "openDatePicker() called");
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        DatePickerDialog mDatePicker = new DatePickerDialog(context, this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));

        if (setDateToField == 1) { // for selection of start date
            // setting min date from next day
            calendar.add(Calendar.DATE, 1);
            // setMinDate gets tomorrow's instant at the current time of day; the calendar then
            // moves on from that same instant to set the maximum.
            mDatePicker.getDatePicker().setMinDate(calendar.getTimeInMillis());

            // setting max date with respect to leaves allowed within count
            calendar.add(Calendar.DATE, PreferenceManager.getLeavesAllowedWithinDays());
            mDatePicker.getDatePicker().setMaxDate(calendar.getTimeInMillis());

        } else { // for selection of end date
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date mDate = sdf.parse(leaveStartDateField.getText().toString());
                if (mDate != null) {
                    Log.d(TAG, "openDatePicker: Min date - " + sdf.format(mDate.getTime()));
                    // The parsed start is midnight of that day, so the start day itself can be
                    // chosen as the end date, giving a one-day leave.
                    mDatePicker.getDatePicker().setMinDate(mDate.getTime());
                }

                Calendar leaveEndDateCalendar = Calendar.getInstance();
                try {
                    leaveEndDateCalendar.setTime(sdf.parse(leaveStartDateField.getText().toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // one less than the leave count, as the start date itself is counted as a leave day
                leaveEndDateCalendar.add(Calendar.DATE, PreferenceManager.getLeavesCountForExperts() - 1);
                Log.d(TAG, "openDatePicker: Max date - New - " + sdf.format(leaveEndDateCalendar.getTime()));

                mDatePicker.getDatePicker().setMaxDate(leaveEndDateCalendar.getTime().getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mDatePicker.show();
    }

    /**
     * Handles one slot item, and only items whose long_term is "1"; all others are ignored. Items
     * with reserved data and a non-"0" LTM_slots_reserved go to yourSlotList and may add an entry
     * to timeSlotList. All other long-term items go to the audio or video list by request type.
     * setAdapterData runs after each item.
     */
    public void parseData(JSONObject jsonObject,String type) throws JSONException {
        if (jsonObject.has("long_term") && !jsonObject.isNull("long_term") && jsonObject.getString("long_term").equalsIgnoreCase("1")) {
            tvNoSlot.setVisibility(View.GONE);
            LongTermMBGSlots.setVisibility(View.VISIBLE);
            // LTM_slots_taken is read as a string and converted with Integer.parseInt; it stays 0
            // when the key is missing or null.
            int alreadyReserved = 0;
            if (jsonObject.has("LTM_slots_taken") && !jsonObject.isNull("LTM_slots_taken")) {
                alreadyReserved = Integer.parseInt(jsonObject.getString("LTM_slots_taken"));
            }
            if (jsonObject.has("my_LTM_reserved_slot_data") && jsonObject.has("LTM_slots_reserved") && !jsonObject.isNull("LTM_slots_reserved")
                    && !jsonObject.getString("LTM_slots_reserved").equalsIgnoreCase("0")) {
                MGB yourSlot = new MGB();
                yourSlot.setId(jsonObject.getString("id"));
                yourSlot.setStartTime(jsonObject.getString("start_time"));
                yourSlot.setEndTime(jsonObject.getString("end_time"));
                yourSlot.setSlots_available(jsonObject.getInt("long_term_mgb_seats_available"));
                yourSlot.setLongTermMBGAmount(jsonObject.getString("longterm_mbg_amount"));
                yourSlot.setLongTermMBGMaxPenalty(jsonObject.getString("long_term_mgb_max_penalty"));
                yourSlot.setLongTermMBGPerIncidentPenalty(jsonObject.getString("long_term_mgb_per_incident_penalty"));
                // A slot is available only when seats available differs from slots taken and
                // isTimeLessThanCurrent holds for its start.
                // buffer_end is set for this slot before isTimeLessThanCurrent reads it.
                buffer_end = getDifferenceInTimeString(jsonObject.getString("start_time"), jsonObject.getString("slot_close_time"));
                // Example: 5 seats available with 5 taken makes the slot unavailable; with 3
                // taken, availability depends on isTimeLessThanCurrent for the start time.
                if (jsonObject.getInt("long_term_mgb_seats_available") != alreadyReserved) {
                    if (isTimeLessThanCurrent(jsonObject.getString("start_time"))) {
                        yourSlot.setAvailable(true);
                    } else {
                        yourSlot.setAvailable(false);
                    }
                } else {
                    yourSlot.setAvailable(false);
                }
                // Only a taken count of exactly 1 marks the slot as already reserved; 0 or 2 leave
                // the flag false.
                if (alreadyReserved == 1) {
                    yourSlot.setAlreadyReserved(true);
                } else {
                    yourSlot.setAlreadyReserved(false);
                }
                // buffer_start is the gap in minutes between start and open time, computed the
                // same way as buffer_end.
                gc.buffer_start = getDifferenceInTimeString(jsonObject.getString("start_time"), jsonObject.getString("slot_open_time"));

                yourSlot.setSlots_taken(jsonObject.getInt("LTM_slots_reserved"));
                // getString on a JSON null yields the text "null". So status is false only when
                // both my_slot and my_LTM_slot are null, and true otherwise.
                if (jsonObject.getString("my_slot").equals("null") && jsonObject.getString("my_LTM_slot").equals("null")) {
                    yourSlot.setStatus(false);
                } else if (!jsonObject.getString("my_slot").equals("null")) {
                    yourSlot.setStatus(true);
                } else if (!jsonObject.getString("my_LTM_slot").equals("null")) {
                    yourSlot.setStatus(true);
                } else {
                    yourSlot.setStatus(true);
                }
                // opening_soon is false only when claim is exactly "1".
                if (jsonObject.getString("claim").equals("1")) {
                    yourSlot.setOpening_soon(false);
                } else {
                    yourSlot.setOpening_soon(true);
                }

                // The object is added before its long-term and reserve fields are set; the list
                // holds the same reference, so those later setters still show in the list.
                yourSlotList.add(yourSlot);
                Calendar currentDate = Calendar.getInstance();
                // Today plus two days, formatted "yyyy-MM-dd" below. A reservation that ends on
                // that day is not added to timeSlotList, so it is not offered in the leave
                // dialogs. Example: on 2019-10-28, an end date of 2019-10-30 is skipped.
                currentDate.add(Calendar.DATE, 2);
                yourSlot.setLongTerm(jsonObject.getString("long_term"));
                if (jsonObject.has("my_LTM_reserved_slot_data")) {
                    // The nested value is read back as its JSON text and parsed again, which
                    // handles both an object and a string that holds JSON.
                    JSONObject myLTMReservedSlotData = new JSONObject(jsonObject.getString("my_LTM_reserved_slot_data"));
                    if (myLTMReservedSlotData.has("reserve_id")) {
                        yourSlot.setReservedId(myLTMReservedSlotData.getString("reserve_id"));
                    }
                    if (myLTMReservedSlotData.has("auto_renew")) {
                        yourSlot.setAutoRenew(myLTMReservedSlotData.getString("auto_renew"));
                    }
                    if (myLTMReservedSlotData.has("reserve_date")) {
                        yourSlot.setReservedDate(myLTMReservedSlotData.getString("reserve_date"));
                    }
                    if (myLTMReservedSlotData.has("reserve_end_date")) {
                        yourSlot.setAutoRenewDate(myLTMReservedSlotData.getString("reserve_end_date"));
                    }
                    if (!myLTMReservedSlotData.getString("reserve_end_date").equals(sdf.format(currentDate.getTime()))) {
                        Log.d("time_Slots_add :", "reach");
                        // This builds the "start to end_id,reserveEndDate" entry that the leave
                        // dialogs split on "_" and ",", together with the request type used for
                        // the row icon.
                        timeSlotList.add(new TimeSloatList(GlobalsFunctions.HoursToAmPm(jsonObject.getString("start_time")) + " to " + GlobalsFunctions.HoursToAmPm(jsonObject.getString("end_time")) + "_" + jsonObject.getString("id") + "," + myLTMReservedSlotData.getString("reserve_end_date"), type));
                    }
                }
                setAdapterData();
            } else {
                // Unreserved long-term slot: same fields and the same availability rules as above.
                MGB slot = new MGB();
                slot.setId(jsonObject.getString("id"));
                slot.setStartTime(jsonObject.getString("start_time"));
                slot.setEndTime(jsonObject.getString("end_time"));
                slot.setSlots_available(jsonObject.getInt("long_term_mgb_seats_available"));
                slot.setLongTermMBGAmount(jsonObject.getString("longterm_mbg_amount"));
                slot.setLongTermMBGMaxPenalty(jsonObject.getString("long_term_mgb_max_penalty"));
                slot.setLongTermMBGPerIncidentPenalty(jsonObject.getString("long_term_mgb_per_incident_penalty"));
                buffer_end = getDifferenceInTimeString(jsonObject.getString("start_time"), jsonObject.getString("slot_close_time"));
                if (jsonObject.getInt("long_term_mgb_seats_available") != alreadyReserved) {
                    if (isTimeLessThanCurrent(jsonObject.getString("start_time"))) {
                        slot.setAvailable(true);
                    } else {
                        slot.setAvailable(false);
                    }
                } else {
                    slot.setAvailable(false);
                }
                if (alreadyReserved == 1) {
                    slot.setAlreadyReserved(true);
                } else {
                    slot.setAlreadyReserved(false);
                }
                gc.buffer_start = getDifferenceInTimeString(jsonObject.getString("start_time"), jsonObject.getString("slot_open_time"));

                slot.setSlots_taken(jsonObject.getInt("LTM_slots_reserved"));
                if (jsonObject.getString("my_slot").equals("null") && jsonObject.getString("my_LTM_slot").equals("null")) {
                    slot.setStatus(false);
                } else if (!jsonObject.getString("my_slot").equals("null")) {
                    slot.setStatus(true);
                } else if (!jsonObject.getString("my_LTM_slot").equals("null")) {
                    slot.setStatus(true);
                } else {
                    slot.setStatus(true);
                }
                if (jsonObject.getString("claim").equals("1")) {
                    slot.setOpening_soon(false);
                } else {
                    slot.setOpening_soon(true);
                }

                slot.setLongTerm(jsonObject.getString("long_term"));
                // Any type other than "audio" is filed under video.
                if ( type.equalsIgnoreCase("audio")){
                    availableSlotListAudio.add(slot);
                } else {
                    availableSlotListVideo.add(slot);
                }
                setAdapterData();
            }


        }
    }

    // parse one leave entry of the leave list response
    public void parseLeave(JSONObject jsonObject,TextView tvNoLeave) throws JSONException {
        slot_time_text.clear();
        MGB leave = new MGB();
        leave.setId(jsonObject.getString("id"));
        if (jsonObject.has("start_date") && jsonObject.has("end_date")) {
            leave.setStartDate(jsonObject.getString("start_date"));
            leave.setEndDate(jsonObject.getString("end_date"));
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date strDate;
            try {
                strDate = dateFormat.parse(jsonObject.getString("start_date"));
                Date currentDate = new Date();
                // The start date parses to midnight while currentDate is the current instant. So a
                // leave starting today counts as already begun and cannot be cancelled. Example:
                // at 2019-10-30 14:00, a start of 2019-10-30 blocks cancelling, while a start of
                // 2019-10-31 allows it.
                if (currentDate.equals(strDate) || strDate.before(currentDate)) {
                    leave.setCanCancelLeave(false);
                } else {
                    leave.setCanCancelLeave(true);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        leave.setPenalty_amount(jsonObject.getString("penalty_amount"));
        leave.setLeaveDate(jsonObject.getString("created"));
        if (jsonObject.has("slot_data")) {
            JSONArray jsonArray = jsonObject.getJSONArray("slot_data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject_slot = (JSONObject) jsonArray.get(i);
                if (jsonObject_slot.has("slot_time_text")) {
                    slot_time_text.add(jsonObject_slot.getString("slot_time_text"));
                }
            }
            // The collected times are joined with ", " by removing the brackets from the list
            // text.
            leave.setSlotTimeText(slot_time_text.toString().replace("[", "").replace("]", ""));
        }

        if (jsonObject.has("accumulated_leaves_used")) {
            leave.setAccumulatedLeaves(jsonObject.getString("accumulated_leaves_used"));
        }

        leaveList.add(leave);
        setLeaveAdapter(tvNoLeave);
    }

    /**
     * Assigns context first, because getData, the request callbacks and the dialogs cast it to
     * BaseActivity. It then binds the toolbar, the tab layout, the refresh control and the three
     * slot lists. The slot section and the no-slot texts start hidden until a response shows them.
     */
    public void setupUI() {
        Log.d(TAG, "setupUI() called");
        context = LongTermMBGActivity.this;
        GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
        globalsFunctions.storeTicketParsing(context);

        // The tab layout is set up before the lists, so segmentControl exists when setAdapterData
        // or onTabSelected reads its selected position.
        setupTabLayout();

        slotTitle = findViewById(R.id.slot_title);
        title = findViewById(R.id.toolbar_title);
        title.setText("Long Term MBG");
        String color = context.getString(R.color.call_bg);

        int chat_color = Color.parseColor(color);
        title.setTextColor(chat_color);

        ImageView options = findViewById(R.id.options);
        // The options icon is hidden but still gets an image and a click handler; the help text
        // opens the same FAQ screen.
        options.setVisibility(View.GONE);
        options.setImageDrawable(getResources().getDrawable(R.drawable.icon_question_mark));
        options.setAlpha(0.7f);

        ImageView logo = findViewById(R.id.toolbar_logo);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GlobalsFunctions(context).FaqSection("MBG FAQ", "", "long_mbg", "");
            }
        });

        iconFont = FontManager.getTypeface(LongTermMBGActivity.this, "fonts/fontawesome-webfont.ttf");

        tvNoSlot = findViewById(R.id.tv_no_slot_found);
        tvHelp = findViewById(R.id.tv_help);
        tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GlobalsFunctions(context).FaqSection("MBG FAQ", "", "long_mbg", "");
            }
        });

        LongTermMBGSlots = findViewById(R.id.long_term_mbg_slots);
        LongTermMBGSlots.setVisibility(View.GONE);
        tvNoSlot.setVisibility(View.GONE);
        NoYourSlotsAvailable = findViewById(R.id.tv_no_your_slot);
        tvSendLeaveApplication = findViewById(R.id.tv_send_leave_application);
        ivHelp = findViewById(R.id.iv_help);
        ivHelp.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_question_mark, context.getApplicationContext().getTheme()));
        NoYourSlotsAvailable.setVisibility(View.GONE);
        tvSendLeaveApplication.setVisibility(View.GONE);

        progressBar = findViewById(R.id.progressBar);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        // Pull-to-refresh reloads both slot types through getData, which clears the lists before
        // requesting.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        recyclerViewYourSlots = findViewById(R.id.recyclerView_your_slots);
        recyclerViewAvailableSlotsAudio = findViewById(R.id.recyclerView_available_slots_audio);
        recyclerViewAvailableSlotsVideo = findViewById(R.id.recyclerView_available_slots_video);


        tvSendLeaveApplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // timeSlotList is passed by reference, so a later getData refill changes what an
                // open leave dialog offers the next time an application dialog is opened.
                MyAllLeavesDetail(timeSlotList);
            }
        });
    }

    // alert when no slot is selected
    public void slotMissingAlert() {
        Log.d(TAG, "slotMissingAlert() called");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Please select slot first!");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    // if start date not present then alert will come to select start date
    public void startDateMissingAlert() {
        Log.d(TAG, "startDateMissingAlert() called");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Please select start date first!");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    // to update accumulated leaves count
    public void updateAccumulatedLavesCount() {
        Log.d(TAG, "updateAccumulatedLavesCount() called");
        try {
            if (accumaltedLeavesCountLabel != null) {
                accumaltedLeavesCountLabel.setText("Accumulated Leaves Count: " + PreferenceManager.getAccumulatedLeavesCountForExperts());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
