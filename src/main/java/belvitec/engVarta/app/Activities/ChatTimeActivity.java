/*
 * Runs a chat-style screen where two users agree on a call time for the day. onCreate reads intent
 * extras, wires the views and calls getAllData. getAllData rebuilds the shared message list from
 * the server log, and the last entry decides which of four panels is shown. Sending builds a
 * sentence around the chosen time and calls sendTime, which triggers another reload. Accepting
 * first checks that the last suggested time is still ahead, then confirms through
 * ConfirmTimeAcceptDialog and sendAccept. Local broadcasts either reload the log silently or show
 * a finalized-time dialog, and shared fields such as timeId, suggested_time, lastSentTime,
 * edittime and isListEmpty carry state between these paths.
 */
package belvitec.engVarta.app.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;




import com.wdullaer.materialdatetimepicker.time.TimePickerDialog.OnTimeSetListener;



import belvitec.engVarta.app.Adapters.ChatTimeAdapter;
import belvitec.engVarta.app.Adapters.RecyclerViewReadyCallback;
import belvitec.engVarta.app.CustomViews.NpaLinearLayoutManager;
import belvitec.engVarta.app.Dialogs.CustomAlertDialog;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.OnOneOffClickListener;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.TimePickerNew;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.ChatTimeModal;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import org.joda.time.LocalTime;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Implements OnTimeSetListener, but onTimeSet only shows a toast. The time picked through
 * TimePickerNew or the minute list reaches select_time directly, and the send handler reads it
 * from there.
 */
public class ChatTimeActivity extends BaseActivity implements OnTimeSetListener {

    private Context context;
    private ChatTimeAdapter adapter;
    /**
     * Sent as the partner_id query value on every log load. It stays "" when the intent carries no
     * partner_id extra.
     */
    String partner_id = "";
    /**
     * Shared by reference with each ChatTimeAdapter this class creates. getAllData clears and
     * refills it on every response, so rows added by the adapter vanish on the next reload.
     */
    private List<ChatTimeModal> dataSet;
    private TextView empty;
    private ImageView back, close;
    private TextView title;
    private TextView accept, change_time;
    private TextView select_time, send;
    /**
     * These four containers act as the screen's states. Step one holds the accept action, step two
     * the time selection and send, step three appears after acceptance for a customer, and waiting
     * appears while the user's own suggestion is pending. Most transitions show one and hide the
     * rest.
     */
    private LinearLayout step_one, step_two, step_three, waiting;
    private TextView tv_edit_time;
    private BroadcastReceiver broadcastReceiver;
    private PendingIntent pendingIntent;
    private RecyclerView recyclerView;
    private RecyclerViewReadyCallback recyclerViewReadyCallback;
    /**
     * Id of the last log entry, set during each load. It is sent as time_id when the user accepts.
     */
    private String timeId = "";
    /**
     * time holds the text being sent or the time passed to the accept dialog. lastSentTime is the
     * last log entry's suggested_time in AM/PM form, and the send handler compares against it to
     * refuse sending the same time twice in a row.
     */
    private String time = "", lastSentTime = "";
    /**
     * Set true only by editTime's "Change Time" button. It picks the "new preferred time" header
     * and the apology wording, and it is cleared by back, by a successful send and when the last
     * entry is the user's own pending one.
     */
    private boolean edittime = false;

    OnTimeSetListener listner;
    /**
     * Daily practice window strings used in header texts. The expert pair starts from intent
     * extras and both pairs can be overwritten from partner_data in a load response.
     */
    private String daily_calling_time = "", daily_calling_time_max = "", daily_calling_timeExpert = "", daily_calling_time_maxExpert = "";
    private String followUpSessionType = "";
    /**
     * suggested_time is the raw value from the newest log entry; the accept path converts it with
     * HoursToAmPm for the lateness check and the dialog title. The alarm and event strings keep
     * these defaults unless a sendAccept response supplies values.
     */
    private String suggested_time = "", alarm_title = "SpeakWell", alarm_body = "SpeakWell Practice Session...",
            create_event = "0", create_alarm = "0";
    /**
     * Stays true until a log entry is loaded or a send succeeds. The send handler uses it to
     * choose opening wording over counter-offer wording.
     */
    private boolean isListEmpty = true;
    /**
     * Adapter position of the header row inserted by change_time or editTime, so back can remove
     * that row. -10 marks that no such row is pending.
     */
    private int position_to_remove = -10;
    private String username = "";
    boolean isExpert;
    /**
     * When true, picking a time uses the "Call me after" minute list, and the time sent is the
     * current time plus the chosen minutes. A load also forces the selection panel while it is
     * set.
     */
    private boolean from_reject_push;
    /**
     * One-shot flag. The first successful load with no error appends a header row and clears it.
     */
    private boolean override_time_change;
    /**
     * Copy of the chat sentence handed to sendTime along with chat.
     */
    private String chatText = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_time);

        context = ChatTimeActivity.this;
        // Created per call with the activity context, as the other GlobalsFunctions uses in this
        // class are.
        new GlobalsFunctions(context).storeTicketParsing(context);
        empty = findViewById(R.id.tv_empty);
        back = findViewById(R.id.iv_back);
        step_one = findViewById(R.id.ll_step_one);
        step_two = findViewById(R.id.ll_step_two);
        step_three = findViewById(R.id.ll_step_three);
        waiting = findViewById(R.id.ll_waiting);
        change_time = findViewById(R.id.tv_change_time);
        tv_edit_time = findViewById(R.id.tv_edit_time);
        accept = findViewById(R.id.tv_accept);
        select_time = findViewById(R.id.tv_select_time);
        send = findViewById(R.id.tv_sent);
        title = findViewById(R.id.toolbar_title);
        close = findViewById(R.id.toolbar_logo);

        title.setText("Time Scheduler");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Initial state until the first load response picks the real panel from the log.
        step_one.setVisibility(View.VISIBLE);
        step_two.setVisibility(View.GONE);
        step_three.setVisibility(View.GONE);
        waiting.setVisibility(View.GONE);

        // Each string extra is copied only when present, so absent extras leave the "" defaults.
        // callback_id, practice_id and to are declared at the end of the class.
        if (getIntent().getStringExtra("to") != null) to = getIntent().getStringExtra("to");
        from_reject_push = getIntent().getBooleanExtra("from_reject_push", false);
        if (getIntent().getStringExtra("practice_id") != null) practice_id = getIntent().getStringExtra("practice_id");
        if (getIntent().getStringExtra("callback_id") != null) callback_id = getIntent().getStringExtra("callback_id");
        if (getIntent().getStringExtra("nic_name") != null) username = getIntent().getStringExtra("nic_name");
        else username = "";
        if (getIntent().getStringExtra("daily_calling_time_expert") != null)
            daily_calling_timeExpert = getIntent().getStringExtra("daily_calling_time_expert");
        if (getIntent().getStringExtra("daily_calling_time_expert_max") != null)
            daily_calling_time_maxExpert = getIntent().getStringExtra("daily_calling_time_expert_max");
        if (getIntent().getStringExtra("follow_up_title") != null)
            followUpSessionType = getIntent().getStringExtra("follow_up_title");
        if (getIntent().getStringExtra("partner_id") != null)
            partner_id = getIntent().getStringExtra("partner_id");
        from_reject_push = getIntent().getBooleanExtra("from_reject_push", false);

        // Any logged-in type other than "customer" (case-insensitive) counts as expert. That value
        // goes to both the load and send requests.
        if (PreferenceManager.getLoggedInType().equalsIgnoreCase("customer")) {
            isExpert = false;
        } else {
            isExpert = true;
        }
        override_time_change = getIntent().getBooleanExtra("override_time_change", false);

        // Does nothing while select_time is empty, which is its state until a picker or list item
        // fills it.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!select_time.getText().toString().equals("")) {
                    if (from_reject_push) {
                        // The selected item must be a number followed by " min" for parseInt to
                        // succeed. For example, "15 min" at 10:50 AM gives addMinToDate(15) =
                        // "10:50 AM" plus 15 minutes, so time becomes "11:05 AM".
                        time = addMinToDate(Integer.parseInt(select_time.getText().toString().replace(" min", "")));
                        chat = "Could you please call me after " +
                                select_time.getText().toString();
                        chatText = chat;
                    } else {
                        time = select_time.getText().toString();
                        // Wording depends on three things. An empty log plus an expert user gives
                        // an opening that quotes the partner's window from preferences. An empty
                        // log otherwise gives "How about", or an apology when editing. A non-empty
                        // log gives a counter-offer, or the apology when editing.
                        if (isListEmpty) {
                            if (PreferenceManager.getLoggedInType().equals("expert")) {
                                chat = "Hi " + username + " , I see your daily practice time is between " + PreferenceManager.getString("daily_calling_time_p") + " to " + PreferenceManager.getString("daily_calling_time_max_p") + " , however i have little schedule conflict at my end. Would " + time + " be okay with you for the " + followUpSessionType + " call?";
                                chatText = "Hi " + username + " , I see your daily practice time is between " + PreferenceManager.getString("daily_calling_time_p") + " to " + PreferenceManager.getString("daily_calling_time_max_p") + " , however i have little schedule conflict at my end. Would " + time + " be okay with you for the " + followUpSessionType + " call?";
                            } else if (!edittime) {
                                chat = "How about " + time + "?";
                                chatText = "How about " + time + "?";
                            } else {
                                chat = "Sorry - something has come-up so my last suggested time wouldn't work for me. " +
                                        "Please let me know if" + time + " is good for you ?";
                                chatText = "Sorry - something has come-up so my last suggested time wouldn't work for me. " +
                                        "Please let me know if" + time + " is good for you ?";
                            }
                        } else {
                            if (!edittime) {
                                chat = "Sorry, but it would be hard for me to take the call at that time. Would " + time + " be okay with you?";
                                chatText = "Sorry, but it would be hard for me to take the call at that time. Would " + time + " be okay with you?";
                            } else {
                                chat = "Sorry - something has come-up so my last suggested time wouldn't work for me. " +
                                        "Please let me know if " + time + " is good for you ?";
                                chatText = "Sorry - something has come-up so my last suggested time wouldn't work for me. " +
                                        "Please let me know if " + time + " is good for you ?";
                            }
                        }
                    }
                    // Check if last sent time and current suggested time is same or not
                    if (!time.equals(lastSentTime)) {
                        // The comparison is exact string equality, so a repeat is caught only when
                        // the picked text matches HoursToAmPm's output character for character.
                        sendTime(time, to, practice_id, callback_id, chat, isExpert, chatText);
                    } else {
                        Dialogs.ErrorDialog(context, "Suggested time is same as Last Suggested time!", "If the time feels convenient to you, accept it or you can suggest a new time other than last suggested time.");
                    }
                }
            }
        });
        // Clearing the text makes the send button inert until a new selection is made; the hint
        // shows instead.
        select_time.setText("");
        select_time.setHint("Select Time");

        // When opened from a reject notification, the minute list pops up at once instead of
        // waiting for a tap.
        if (from_reject_push) {
            show(select_time, select_time.getText().toString());
        }

        // The reject-notification path uses the fixed minute list, and every other path uses the
        // clock picker. Both write their result into select_time.
        select_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (from_reject_push) {
                    show(select_time, select_time.getText().toString());
                } else {
                    TimePickerNew timePickerNew = new TimePickerNew(context);
                    timePickerNew.show(select_time);
                }
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Runs once on the first layout pass and then removes itself, so later layouts do not keep
        // scrolling to the end. The callback is assigned further down, but it is in place because
        // the first layout pass happens after onCreate returns.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (recyclerViewReadyCallback != null) recyclerViewReadyCallback.onLayoutReady();
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        LinearLayoutManager llm = new NpaLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // Reverse layout puts adapter position 0 at the bottom of the list.
        llm.setReverseLayout(true);

        recyclerView.setLayoutManager(llm);
        dataSet = new ArrayList<>();
        // This first adapter is the one used for header rows when the log is empty. A non-empty
        // load replaces it with a new adapter over the same list.
        adapter = new ChatTimeAdapter(dataSet, context, recyclerView, username, this);
        recyclerView.setAdapter(adapter);
        recyclerViewReadyCallback = new RecyclerViewReadyCallback() {
            @Override
            public void onLayoutReady() {
                adapter.scrollToLast();
                Log.d("SCROLL TO END");
            }
        };
        // Switches to the selection panel and inserts a header row whose text depends on edittime.
        // It saves the row's position for back, then opens the clock picker.
        change_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                step_one.setVisibility(View.GONE);
                step_three.setVisibility(View.GONE);
                step_two.setVisibility(View.VISIBLE);
                back.setVisibility(View.VISIBLE);

                ChatTimeModal modal = new ChatTimeModal();
                if (!edittime) {
                    modal.setText("Enter your today's preferred time practice:");
                } else {
                    modal.setText("Enter your new preferred time practice:");
                }
                modal.setType(TIME_HEADER);
                modal.setAccepted("0");
                int row_position = adapter.addRow(modal, edittime);
                position_to_remove = row_position;

                TimePickerNew timePickerNew = new TimePickerNew(context);
                timePickerNew.show(select_time);
            }
        });

        // Undoes change_time or editTime by removing the inserted header. It returns to step one
        // when not editing and to waiting when editing, because editing starts from a pending
        // suggestion, and it then clears edittime.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!edittime) {
                    step_one.setVisibility(View.VISIBLE);
                    step_two.setVisibility(View.GONE);
                    step_three.setVisibility(View.GONE);
                    waiting.setVisibility(View.GONE);
                    adapter.removeRow(position_to_remove, edittime);
                    position_to_remove = -10;
                } else {
                    step_one.setVisibility(View.GONE);
                    step_two.setVisibility(View.GONE);
                    step_three.setVisibility(View.GONE);
                    waiting.setVisibility(View.VISIBLE);

                    adapter.removeRow(position_to_remove, edittime);
                    position_to_remove = -10;
                    edittime = false;
                }
            }
        });
        // Initial load shows the progress dialog. Later loads from broadcasts or sends run
        // silently.
        getAllData(partner_id, isExpert, true);

        // "chat_message_received" reloads the log without a progress dialog. "time_finalized"
        // shows the title and body carried in the broadcast extras.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "chat_message_received":
                        getAllData(partner_id, isExpert, false);
                        break;
                    case "time_finalized":
                        showFinallizedMessage(intent.getStringExtra("title"), intent.getStringExtra("body"));
                        break;
                }
            }
        };

        registerReceiver();

        // The accept path continues only while the last suggested time is strictly in the future.
        // Otherwise LateDialog asks for a new time, and reset() runs after every click whichever
        // branch ran.
        OnOneOffClickListener oneOffClickListener = new OnOneOffClickListener() {
            @Override
            public void onOneClick(View view) {
                if (view == accept) {
                    // With suggestion 06:30 PM, at 06:10 PM betweenMin gives 20 and the confirm
                    // dialog opens. At exactly 06:30 PM it gives 0, and LateDialog opens.
                    if (isCorrectTime(GlobalsFunctions.HoursToAmPm(suggested_time))) {
                        try {
                            ConfirmTimeAcceptDialog(context, timeId, time, GlobalsFunctions.HoursToAmPm(suggested_time));
                        } catch (Exception e) {
                            Log.d("timee", "exception :" + e.getMessage());
                        }
                    } else {
                        LateDialog(context);
                    }
                }
                reset();
            }
        };
        accept.setOnClickListener(oneOffClickListener);
    }

    private static final int ALARM_REQUEST_CODE = 133;

    // The calendar permission is not requested from this screen
    private boolean checkRunTimePermission() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 11111) {
            boolean isGrant = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                String permission = permissions[i];
                // isGrant stays true only while every entry in grantResults is granted.
                isGrant = isGrant && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                // showDialog is cleared before alertView, so several denied entries in one result
                // produce a single rationale dialog. Only Retry in that dialog sets it back to
                // true.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED
                        && shouldShowRequestPermissionRationale(permission) && showDialog) {
                    showDialog = false;
                    alertView();
                }
            }

            if (isGrant) {
                try {
                    new GlobalsFunctions(context).AddCalender();
                    ConfirmTimeAcceptDialog(context, timeId, time, GlobalsFunctions.HoursToAmPm(suggested_time));

                } catch (Exception e) {
                    Log.d("timeee", "exception :" + e.getMessage());
                }
            } else {
                Intent intent = new Intent(context, PermissionActivity.class);
                intent.putExtra("permission_type","calender");
                context.startActivity(intent);
            }
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Gate for the rationale dialog in onRequestPermissionsResult.
     */
    boolean showDialog = true;

    /**
     * Both buttons dismiss the dialog. Retry also re-arms showDialog and calls
     * checkRunTimePermission.
     */
    private void alertView() {

        AlertDialog adb = new AlertDialog.Builder(context).create();
        adb.setCanceledOnTouchOutside(false);
        adb.setTitle("Permission Denied");
        adb.setMessage("Allow speakwell to access your calendar : We need this permission to add SpeakWell session schedules in your Calendar.");
        adb.setButton(AlertDialog.BUTTON_POSITIVE, "Sure", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }});

        adb.setButton(AlertDialog.BUTTON_NEGATIVE, "Retry", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showDialog = true;
                checkRunTimePermission();
            }
        });
        adb.show();
    }

    /**
     * show controls only the progress dialog. The response always clears and rebuilds dataSet,
     * updates the partner fields and sets the panels.
     */
    private void getAllData(String partner_id, boolean isExpert, boolean show) {
        // The list is rebuilt from scratch on every response, from the initial load, a chat
        // broadcast or a successful send.
        final CustomProgressDialog progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setMessage("Getting Data...");
        progressDialog.setCancelable(false);
        progressDialog.setCancelableTouchOutSide(false);

        if (show) progressDialog.show();

        // The unique value is the current time in milliseconds, so no two requests share a URL.
        String url = URLs.GET_CHAT_DATA + "?auth_token=" + PreferenceManager.getAuthToken() + "&unique=" + System.currentTimeMillis() + "&is_expert=" + GlobalsFunctions.getStringValue(isExpert) + "&partner_id=" + partner_id + "&user_id=" + PreferenceManager.getUserId() + "&app_version=" + AppController.getInstance().app_version;
        Log.d("ChatTimeActivity", "url all data:" + url);
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (show) progressDialog.dismiss();
                Log.d("ChatTimeActivity", "Response all data:" + response);
                // Cleared before parsing, so an error flag or a JSON failure leaves the list
                // empty.
                dataSet.clear();

                if (response == null || response.equals("")) {
                    Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));
                }

                JSONObject mainObj;
                try {
                    mainObj = new JSONObject(response);
                    // getBoolean throws when "error" is missing or not boolean; the catch below
                    // only prints the trace, so the panels stay as they were.
                    if (mainObj.getBoolean("error") != true) {

                        JSONObject data = mainObj.getJSONObject("data");
                        // Rows count as by the expert unless the response carries
                        // partner_data.user_detail. In that case the partner's nickname and daily
                        // window are also taken, and every row in this load gets the same flag.
                        boolean byExpert = true;
                        if (data.has("partner_data")) {
                            JSONObject partner_data = data.getJSONObject("partner_data");
                            if (partner_data.has("user_detail")) {
                                JSONObject user_detail = partner_data.getJSONObject("user_detail");
                                username = user_detail.getString("nic_name");
                                daily_calling_time = user_detail.getString("dialy_calling_time");
                                daily_calling_time_max = user_detail.getString("dialy_calling_time_max");
                                byExpert = false;
                            }
                        }
                        JSONArray jsonArray = data.getJSONArray("timebot_log");
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Any single entry marks the log as non-empty, which switches
                                // later sends to the counter-offer wording.
                                isListEmpty = false;
                                JSONObject register = jsonArray.getJSONObject(i);
                                ChatTimeModal modal = new ChatTimeModal();
                                modal.setByExpert(byExpert);
                                modal.setText(register.getString("chat"));
                                modal.setAccepted(register.getString("accepted"));
                                modal.setCreated(GlobalsFunctions.getDateTime(register.getString("created"), "time"));
                                modal.setTime(register.getString("suggested_time"));
                                // Overwritten on each pass, so after the loop it holds the newest
                                // entry's value, which the accept path checks.
                                suggested_time = register.getString("suggested_time");
                                if (i == jsonArray.length() - 1)
                                    lastSentTime = GlobalsFunctions.HoursToAmPm(register.getString("suggested_time"));
                                // Rows sent by the logged-in user are shown as sender rows, and
                                // all others as receiver rows.
                                if (register.getString("sent_by").equals(PreferenceManager.getUserId())) {
                                    modal.setType(TYPE_SENDER);
                                } else {
                                    modal.setType(TYPE_RECEIVER);
                                }
                                dataSet.add(modal);
                                // The newest entry decides the panel. If it is pending and the
                                // user's own, waiting shows. If it is pending and the partner's,
                                // step one shows with accept. If it is accepted, a customer sees
                                // step three and an expert sees step one without accept.
                                if (jsonArray.length() - 1 == i) {
                                    timeId = register.getString("id");
                                    if (register.getString("accepted").equals("0")) {
                                        if (register.getString("sent_by").equals(PreferenceManager.getUserId())) {
                                            step_one.setVisibility(View.GONE);
                                            step_two.setVisibility(View.GONE);
                                            step_three.setVisibility(View.GONE);
                                            waiting.setVisibility(View.VISIBLE);
                                            modal.setLastMessage(true);
                                            edittime = false;
                                        } else {
                                            step_one.setVisibility(View.VISIBLE);
                                            accept.setVisibility(View.VISIBLE);
                                            step_two.setVisibility(View.GONE);
                                            step_three.setVisibility(View.GONE);
                                            modal.setLastMessage(false);
                                            waiting.setVisibility(View.GONE);
                                        }
                                    } else {
                                        modal.setLastMessage(false);
                                        if (PreferenceManager.getLoggedInType().equals("customer")) {
                                            step_one.setVisibility(View.GONE);
                                            step_two.setVisibility(View.GONE);
                                            step_three.setVisibility(View.VISIBLE);
                                            waiting.setVisibility(View.GONE);
                                        } else {
                                            step_one.setVisibility(View.VISIBLE);
                                            step_two.setVisibility(View.GONE);
                                            accept.setVisibility(View.GONE);
                                            step_three.setVisibility(View.GONE);
                                            waiting.setVisibility(View.GONE);
                                        }
                                    }
                                    // A reject notification overrides the choice above and goes
                                    // straight to time selection.
                                    if (from_reject_push) {
                                        step_one.setVisibility(View.GONE);
                                        step_two.setVisibility(View.VISIBLE);
                                        step_three.setVisibility(View.GONE);
                                        waiting.setVisibility(View.GONE);
                                    }
                                    // Built only after the last entry is added, so the new adapter
                                    // starts with the full list.
                                    adapter = new ChatTimeAdapter(dataSet, context, recyclerView, username, ChatTimeActivity.this);
                                    recyclerView.setAdapter(adapter);
                                }
                            }
                        } else {
                            // With an empty log, a header row quoting the daily window starts the
                            // negotiation. Here both the customer pair and the expert pair are
                            // overwritten from the partner's user_detail when present.
                            if (data.has("partner_data")) {
                                if (data.getJSONObject("partner_data").has("user_detail")) {
                                    daily_calling_time = data.getJSONObject("partner_data").getJSONObject("user_detail").getString("dialy_calling_time");
                                    daily_calling_time_max = data.getJSONObject("partner_data").getJSONObject("user_detail").getString("dialy_calling_time_max");
                                    daily_calling_timeExpert = data.getJSONObject("partner_data").getJSONObject("user_detail").getString("dialy_calling_time");
                                    daily_calling_time_maxExpert = data.getJSONObject("partner_data").getJSONObject("user_detail").getString("dialy_calling_time_max");

                                }

                            }
                            ChatTimeModal modal = new ChatTimeModal();
                            if (PreferenceManager.getLoggedInType().equals("customer")) {
                                modal.setText("Your Partner's Daily Practice time is between " + daily_calling_time + " to " + daily_calling_time_max + "\nLet's set the time:\nPlease enter your preferred time to practice today:");
                            } else {
                                modal.setText("Your student's Daily Practice time is between " + daily_calling_timeExpert + " to " + daily_calling_time_maxExpert + ".\nLet's set the time for today's " + followUpSessionType + " call:");
                            }
                            modal.setType(TIME_HEADER);
                            modal.setAccepted("0");

                            // Added through the existing adapter. Because position_to_remove is
                            // not set, back does not remove this header.
                            adapter.addRow(modal, edittime);
                            step_one.setVisibility(View.GONE);
                            step_two.setVisibility(View.VISIBLE);
                            step_three.setVisibility(View.GONE);
                            waiting.setVisibility(View.GONE);
                        }


                        // Add automatic message(first basic message for both user) in case override_time_change is true
                        if (override_time_change) {
                            // Cleared at once, so the header is added only on the first successful
                            // load, not on reloads after broadcasts or sends.
                            override_time_change = false;

                            ChatTimeModal modal = new ChatTimeModal();
                            if (PreferenceManager.getLoggedInType().equals("customer")) {
                                modal.setText("Your Partner's Daily Practice time is between " + daily_calling_time + " to " + daily_calling_time_max + "\nLet's set the time:\nPlease enter your preferred time to practice today:");
                            } else {
                                modal.setText("Let's set the new time for today's follow up call:");
                            }
                            modal.setType(TIME_HEADER);
                            modal.setAccepted("0");

                            adapter.addRow(modal, edittime);
                            step_one.setVisibility(View.GONE);
                            step_two.setVisibility(View.VISIBLE);
                            step_three.setVisibility(View.GONE);
                            waiting.setVisibility(View.GONE);
                        }

                    } else {
                        // Shown when the server sets error to true; the panels keep their previous
                        // state.
                        Toast.makeText(ChatTimeActivity.this, "No, Records found", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismissed only if it was shown, matching the show flag of this call.
                if (show) progressDialog.dismiss();
                Toast.makeText(ChatTimeActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
            }
        });
        AppController.getInstance().addToRequestQueue(strReq, "");
    }

    /**
     * Parses "hh:mm a" text in English, so "07:45 PM" gives 19:45. Unparsable text, including
     * null, returns null instead of throwing.
     */
    private LocalTime convertDAte(String str) {
        DateTimeFormatter dateFormatter = DateTimeFormat.forPattern(
                "hh:mm a").withLocale(Locale.ENGLISH);
        LocalTime time = null;
        try {
            time = dateFormatter.parseLocalTime(str);
        } catch (Exception e) {
        }
        return time;
    }

    // Current time reduced to the "hh:mm a" precision used for the suggested times
    private LocalTime nowDate() {
        LocalTime current = new LocalTime();
        DateTimeFormatter dateFormatter = DateTimeFormat.forPattern(
                "hh:mm a").withLocale(Locale.ENGLISH);
        LocalTime now = null;
        try {
            // Printing and re-parsing drops seconds and milliseconds, so 14:05:37.250 becomes
            // "02:05 PM" and then 14:05. Both sides of betweenMin then compare at whole-minute
            // precision.
            now = dateFormatter.parseLocalTime(dateFormatter.print(current));
        } catch (Exception e) {
        }
        return now;
    }

    // Minutes from now until the given time; positive while the time is still ahead
    private long betweenMin(String s) {
        // A null from either side returns 0, which isCorrectTime treats as late. Times are within
        // one day: at 11:50 PM, "12:10 AM" gives -1420, not 20.
        LocalTime start = convertDAte(s);
        LocalTime end = nowDate();
        if (start != null && end != null) {
            return Minutes.minutesBetween(end, start).getMinutes();
        }
        return 0;

    }

    /**
     * True only for a strictly positive gap. A suggestion equal to the current minute counts as
     * passed.
     */
    private boolean isCorrectTime(String time) {
        Log.d("BETWEEN MIN: " + betweenMin(time));
        return betweenMin(time) > 0;
    }

    /**
     * The message tells the user the time has passed. Its OK button moves to the selection panel
     * and opens the clock picker, so a new suggestion can be sent at once.
     */
    public void LateDialog(Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.error_dialog);

        Window window = dialog.getWindow();
        if (window != null) {
            // Layout Params : determines size
            WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
            windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowLayoutParams.gravity = Gravity.CENTER;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(windowLayoutParams);
        }

        TextView description_dialog = (TextView) dialog.findViewById(R.id.ev_dialog_messege);
        final TextView title_dialog = (TextView) dialog.findViewById(R.id.tv_title);

        title_dialog.setText("Oh! you're late - this time has already passed");
        description_dialog.setText("Please suggest a new time and we will check with your partner.");
        Button btn_positive = (Button) dialog.findViewById(R.id.btn_positive);
        btn_positive.setText("Ok");

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                step_one.setVisibility(View.GONE);
                step_two.setVisibility(View.VISIBLE);
                step_three.setVisibility(View.GONE);
                waiting.setVisibility(View.GONE);

                TimePickerNew timePickerNew = new TimePickerNew(context);
                timePickerNew.show(select_time);
                dialog.dismiss();
            }
        });

    }

    /**
     * times_id and suggest_time are captured for the Accept button. Only Accept contacts the
     * server, and Dismiss just closes the dialog.
     */
    public void ConfirmTimeAcceptDialog(Context context, String times_id, String suggest_time, String suggest_time_am_pm) {
        final Dialog dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(false);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirmation_dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
            windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(windowLayoutParams);
        }

        dialog.setTitle("Do you want to accept this call time?");
        TextView title_dialog = (TextView) dialog.findViewById(R.id.tv_title);
        TextView description_dialog = (TextView) dialog.findViewById(R.id.ev_dialog_messege);
        title_dialog.setText("Does " + suggest_time_am_pm + " works for you?");
        description_dialog.setText("Please make sure that you are comfortable with call time & then only accept the time.");
        Button btn_positive = (Button) dialog.findViewById(R.id.btn_positive);
        Button btn_negative = (Button) dialog.findViewById(R.id.btn_exit);
        btn_positive.setText("Accept");
        btn_negative.setText("Dismiss");
        // A failure to show is only logged; the button listeners below are still attached.
        try {
            dialog.show();
        } catch (Exception e) {
            Log.d("exception", e.getMessage());
        }
        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendAccept(times_id, suggest_time);
                dialog.dismiss();
            }
        });
        btn_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Hands the server-provided title and body, plus this activity, to the shared dialog helper.
     */
    private void showFinallizedMessage(String title, String body) {

        Dialogs.OtherDialog(context, title, body, this);
    }

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent inside this app process reach the
     * receiver. onDestroy unregisters it.
     */
    private void registerReceiver() {
        // Filter messages based on message type
        IntentFilter filter = new IntentFilter();
        filter.addAction("chat_message_received");
        filter.addAction("time_finalized");
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Sends only time_id; the second argument is not part of the request. On a success response
     * the optional alarm and event fields replace their defaults, and then a dialog shows the
     * returned title and body.
     */
    private void sendAccept(String times_id, String suggest_time_am_pm) {

        final CustomProgressDialog progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setMessage("Sending...");
        progressDialog.setCancelable(false);
        progressDialog.setCancelableTouchOutSide(false);

        progressDialog.show();
        String url = URLs.SEND_ACCEPT + "?auth_token=" + PreferenceManager.getAuthToken() + "&unique="
                + System.currentTimeMillis() + "&user_id=" + PreferenceManager.getUserId() + "&time_id=" + times_id + "&app_version=" + AppController.getInstance().app_version;
        Log.d("Verify- Chat Url", "url send data:" + url);
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("Verify- Chat Accept", "response all data:" + response);
                progressDialog.dismiss();
                if (response == null || response.equals("")) {
                    Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));
                }

                try {
                    JSONObject mainObj = new JSONObject(response);
                    if (mainObj.getBoolean("error") != true) {
                        if (mainObj.has("data")) {
                            JSONObject data = mainObj.getJSONObject("data");
                            if (data.has("alarm_title")) {
                                alarm_title = data.getString("alarm_title");
                            }
                            if (data.has("alarm_body")) {
                                alarm_body = data.getString("alarm_body");
                            }
                            if (data.has("create_event")) {
                                create_event = data.getString("create_event");
                            }
                            if (data.has("create_alarm")) {
                                create_alarm = data.getString("create_alarm");
                            }
                            // Reads alarm_body and title without a has() check, so a response
                            // missing either throws into the catch and no dialog appears.
                            Log.d("verify-create_noti_alarm", data.getString("alarm_body"));
                            Dialogs.OtherDialog(context, data.getString("title"), data.getString("body"), ChatTimeActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
            }
        });
        AppController.getInstance().addToRequestQueue(strReq, "");

    }

    /**
     * The time is converted with AmPmToHours and the chat text is percent-encoded with Uri.encode;
     * the other values are appended as they are. On success the screen switches to waiting and
     * reloads the log.
     */
    private void sendTime(String time, String to, String practice_id, String callback_id, String chat, boolean isExpert, String chatText) {

        final CustomProgressDialog progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setMessage("Sending...");
        progressDialog.setCancelable(false);
        progressDialog.setCancelableTouchOutSide(false);
        progressDialog.show();
        String url;

        url = URLs.SEND_TIME + "?auth_token=" + PreferenceManager.getAuthToken() + "&unique="
                + System.currentTimeMillis() + "&to=" + to + "&user_id=" + PreferenceManager.getUserId() + "&chat=" + Uri.encode(chat) +
                "&isExpert=" + GlobalsFunctions.getStringValue(isExpert) + "&time=" + GlobalsFunctions.AmPmToHours(time)
                + "&app_version=" + AppController.getInstance().app_version;

        // An expert always sends callback_id. A customer sends callback_id when the
        // scheduled-session preference is "1" and the id is not "0", and practice_id when it is
        // "2" and that id is not "0". Otherwise the customer sends neither.
        if (PreferenceManager.getLoggedInType().equals("expert")) {
            url = url + "&callback_id=" + callback_id;
        } else if (PreferenceManager.getScheduledSession().equals("1") && !callback_id.equalsIgnoreCase("0")) {
            url = url + "&callback_id=" + callback_id;
        } else if (PreferenceManager.getScheduledSession().equals("2") && !practice_id.equalsIgnoreCase("0")) {
            url = url + "&practice_id=" + practice_id;
        }
        Log.d("ChatTimeActivity", "url send data from place 1:" + url);

        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                // Set before the error flag is checked, so any response switches later sends to
                // counter-offer wording.
                isListEmpty = false;
                if (response == null || response.equals("")) {
                    Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));
                }

                try {
                    JSONObject mainObj = new JSONObject(response);
                    if (mainObj.getBoolean("error") != true) {
                        isListEmpty = false;
                        edittime = false;

                        ChatTimeModal modal = new ChatTimeModal();
                        modal.setText(chatText);
                        modal.setAccepted("0");

                        // The reload runs asynchronously. The waiting panel set just below shows
                        // first and is then replaced by whatever getAllData derives from the
                        // newest entry.
                        getAllData(partner_id, isExpert, false);
                        modal.setType(TYPE_SENDER);
                        step_one.setVisibility(View.GONE);
                        step_two.setVisibility(View.GONE);
                        step_three.setVisibility(View.GONE);
                        waiting.setVisibility(View.VISIBLE);
                        edittime = false;
                        // Cleared so that later loads stop forcing the selection panel and the
                        // picker returns to the clock dialog.
                        from_reject_push = false;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
            }
        });
        AppController.getInstance().addToRequestQueue(strReq, "");
    }

    /**
     * Shows the "Call me after" list from R.array.time_array and checks the item equal to the
     * current text, if any. Tapping an item writes it into the given TextView and closes the
     * dialog.
     */
    public void show(TextView title_textview, String selected) {

        final Dialog m_dialog = new Dialog(context);
        m_dialog.setCanceledOnTouchOutside(false);
        m_dialog.setContentView(R.layout.time_select_dialog);

        Window window = m_dialog.getWindow();
        if (window != null) {
            // Layout Params : determines size
            WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
            m_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowLayoutParams.gravity = Gravity.CENTER;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            window.setAttributes(windowLayoutParams);
        }

        ImageView iv_close = m_dialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialogs.dismissDialog(m_dialog);
            }
        });

        final ListView lv = (ListView) m_dialog.findViewById(R.id.list_view);
        TextView titleTV = (TextView) m_dialog.findViewById(R.id.title);
        titleTV.setText("Call me after");
        String[] arr = context.getResources().getStringArray(R.array.time_array);
        List<String> list = Arrays.asList(arr);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_item_centre_text, list);
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv.setAdapter(dataAdapter);
        if (!selected.equals("")) {
            int position = list.indexOf(selected);
            lv.setItemChecked(position, true);
        }

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> view, View arg1, int position, long arg3) {
                title_textview.setText(lv.getItemAtPosition(position).toString());
                Dialogs.dismissDialog(m_dialog);
            }
        });
        Dialogs.showDialogWithExceptionHandlingWithoutBack(m_dialog);
    }

    /**
     * Adds the minutes to the current local time and formats it as "hh:mm a". It wraps past
     * midnight, so 11:50 PM plus 30 gives "12:20 AM". Zero returns the current time.
     */
    private String addMinToDate(int minutesToAdd) {
        LocalTime nextWeek = new LocalTime();
        DateTimeFormatter formatter = DateTimeFormat.forPattern("hh:mm a").withLocale(Locale.ENGLISH);
        if (minutesToAdd != 0) {
            nextWeek = nextWeek.plusMinutes(minutesToAdd);
        }
        return formatter.print(nextWeek);
    }

    /**
     * Lets the user replace a pending suggestion. "Change Time" opens the selection panel with
     * edittime true, adds a header row that back can remove, and opens the clock picker.
     */
    public void editTime() {

        final CustomAlertDialog customDialog = new CustomAlertDialog(context);
        customDialog.setBody("Not sure about selected time, would you like to change time?");
        customDialog.setButton1("Change Time", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                step_one.setVisibility(View.GONE);
                step_three.setVisibility(View.GONE);
                step_two.setVisibility(View.VISIBLE);
                waiting.setVisibility(View.GONE);
                back.setVisibility(View.VISIBLE);
                edittime = true;
                ChatTimeModal modal = new ChatTimeModal();
                // edittime was set true just above, so this header always reads the "new preferred
                // time" text.
                if (!edittime) {
                    modal.setText("Enter your today's preferred time practice:");
                } else {
                    modal.setText("Enter your new preferred time practice:");
                }
                modal.setType(TIME_HEADER);
                modal.setAccepted("0");
                int row_position = adapter.addRow(modal, edittime);
                position_to_remove = row_position;
                TimePickerNew timePickerNew = new TimePickerNew(context);
                timePickerNew.show(select_time);
            }
        });
        customDialog.setButton3("Cancel", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    @Override
    public void onTimeSet(com.wdullaer.materialdatetimepicker.time.TimePickerDialog view, int hourOfDay, int minute, int second) {

        Toast.makeText(context, "" + (hourOfDay + minute + second), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        GlobalConstants.INSTANCE.isChatTimeActivityShown = false;
        if (broadcastReceiver != null) LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalConstants.INSTANCE.isChatTimeActivityShown = true;
        new GlobalsFunctions(context).inAppScreen("Timebot");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Row type codes passed to ChatTimeModal.setType. Sender and receiver are chosen by comparing
     * sent_by with the user id, and header marks prompt rows added locally.
     */
    private static final int TYPE_RECEIVER = 1;
    private static final int TYPE_SENDER = 0;
    private static final int TIME_HEADER = 3;

    /**
     * Filled from intent extras in onCreate and reused for every send. chat holds the sentence
     * last built by the send handler.
     */
    private String callback_id = "";
    private String chat = "";
    private String to = "";
    private String practice_id = "";

}
