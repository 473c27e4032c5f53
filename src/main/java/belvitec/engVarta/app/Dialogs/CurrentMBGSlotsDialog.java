/*
 * Shows a full-screen dialog that lists time slots fetched from a server with Volley, where
 * pulling to refresh runs the same request again. show() builds the dialog, binds the empty-text
 * view, the list and the refresh layout, and then calls getData(), which queues the request built
 * by getMGBList(). The response listener turns each JSON entry into an MGB through parseData() and
 * binds a new adapter to the list. show() has to run before any response arrives, because both
 * listeners use the views it assigns. parseData() also writes the static buffer_end and the shared
 * globalConstants.buffer_start, and isTimeLessThanCurrent() reads buffer_end to decide whether a
 * slot is marked available.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;


import belvitec.engVarta.app.Activities.BaseActivity;
import belvitec.engVarta.app.Adapters.MGBAdapter;
import belvitec.engVarta.app.CustomViews.MGBSlots;
import belvitec.engVarta.app.CustomViews.NpaLinearLayoutManager;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.MGB;

public class CurrentMBGSlotsDialog {
    private Context context;
    /**
     * Holds the rows handed to each new MGBAdapter; getMGBList() clears it when a request starts
     * and parseData() appends to it.
     */
    private List<MGB> mgbList = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    private Dialog MBGSlots;
    RecyclerView recyclerView;
    CustomProgressDialog progressDialog;
    private TextView empty;

    /**
     * Static, so every instance shares it; parseData() overwrites it for each entry, so after a
     * response it holds the value from the last entry.
     */
    public static int buffer_end;
    private GlobalConstants globalConstants = GlobalConstants.INSTANCE;

    private SwipeRefreshLayout swipeRefreshLayout;

    public CurrentMBGSlotsDialog(Context context) {
        this.context = context;

    }

    /**
     * Builds a Calendar for today whose hour and minute come from an "HH:mm:ss" string; the
     * seconds part of the string is not used, and seconds and milliseconds keep their current
     * values. For example, "09:30:00" gives today at 09:30.
     */
    private Calendar getCalendarFromTimeString(String time) {
        Calendar calendar = null;
        // midnight is treated as the end of the day
        if ( time.equals("00:00:00") ) {
            time = "23:59:59";
        }
        calendar = Calendar.getInstance();
        int hour = Integer.valueOf(time.split(":")[0]);
        int min = Integer.valueOf(time.split(":")[1]);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        return calendar;
    }

    /**
     * Returns the absolute number of minutes between two same-day times, so argument order does
     * not matter. For example, "09:45:00" and "10:00:00" differ by 900000 ms, which gives 15.
     */
    private int getDifferenceInTimeString(String start_time, String end_time) {
        Calendar  one = getCalendarFromTimeString(start_time);
        Calendar two = getCalendarFromTimeString(end_time);
        long millis2 = two.getTimeInMillis();
        long millis1 = one.getTimeInMillis();
        long diff = millis2 - millis1;
        // A same-day difference stays below 86,400,000 ms, which fits in an int, so the cast keeps
        // the value.
        diff = (int) Math.abs(diff);
        long diffMinutes = diff / (60 * 1000);
        return (int) diffMinutes;
    }

    /**
     * Builds the request but does not queue it. It shows a progress dialog that cannot be
     * cancelled and empties the list straight away, so the old rows are gone before the reply
     * arrives.
     */
    private StringRequest getMGBList() {
        progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setMessage("Getting Data ...");
        progressDialog.setCancelableTouchOutSide(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        mgbList.clear();
        String url = URLs.URL_GET_MGB + "?auth_token=" +
                "&user_id=" +
                "&unique=" + "&app_version=" + AppController.getInstance().app_version + "&current_hour=1";
        Log.d("MGBSlots", "mgb url:: "+url);
        StringRequest mgb_list_request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response_string) {
                // Both listeners first stop the refresh spinner and close the progress dialog, so
                // the screen is released whatever the outcome.
                swipeRefreshLayout.setRefreshing(false);
                progressDialog.dismiss();
                // An empty body also makes the JSONObject constructor throw, and the catch block
                // skips its own dialog for that case, so only this message appears.
                if (response_string == null || response_string.equals("")) {
                    Dialogs.ErrorDialog(context,"",context.getString(R.string.text_error_msg_null_response));
                }
                try {
                    JSONObject response = new JSONObject(response_string);
                    // An "error" value of false means the "data" array holds the slots.
                    if (!response.getBoolean("error")) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        // With no entries the list has already been cleared, so notifying an
                        // existing adapter removes the old rows before the empty text is shown.
                        if (jsonArray.length() == 0) {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            empty.setText("No Slots is Available at this time.");
                            empty.setVisibility(View.VISIBLE);
                        }
                        // Each iteration sets a new layout manager and adapter over the list as it
                        // stands, so the adapter from the last iteration covers every entry. For
                        // example, 3 entries create 3 adapters, and the final one shows all 3
                        // rows.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = (JSONObject) jsonArray.get(i);
                            parseData(object);

                            // The empty text is hidden only after the last entry is parsed; if
                            // parseData throws earlier, the text keeps its previous state.
                            if (i == jsonArray.length() - 1) {
                                empty.setVisibility(View.GONE);
                            }
                            RecyclerView.LayoutManager layoutManager = new NpaLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                            recyclerView.setLayoutManager(layoutManager);


                            adapter = new MGBAdapter(mgbList, context);
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // The server's own message is shown in place of the list.
                        empty.setText(response.getString("message"));
                        empty.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (response_string != null && !response_string.equals("")) {
                        Dialogs.ErrorDialog(context, "", "Could not read slot data. Please try again.");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
                progressDialog.dismiss();
                empty.setText("No Slots is Available at this time.");
                empty.setVisibility(View.VISIBLE);
                Dialogs.ErrorDialog(context,"","Could not reach to server. Check internet connection.");
                // The context may not be a BaseActivity; in that case the failed cast is
                // swallowed.
                try {
                    ((BaseActivity) context).hideProgressDialog();
                } catch (Exception ignored) {
                }
            }
        });
        return mgb_list_request;
    }
    /**
     * Counts the minutes from start_time today to now, which is negative while the start is still
     * ahead, and returns true when that count is below buffer_end. For example, with a start of
     * 10:00 and buffer_end 30, the time 10:20 gives 20 and returns true, and 10:40 gives 40 and
     * returns false.
     */
    private boolean isTimeLessThanCurrent(String start_time){
        Calendar current_time = Calendar.getInstance();
        Calendar start_time_cal = Calendar.getInstance();
        int hour = Integer.valueOf(start_time.split(":")[0]);
        int min = Integer.valueOf(start_time.split(":")[1]);
        start_time_cal.set(Calendar.HOUR_OF_DAY, hour);
        start_time_cal.set(Calendar.MINUTE, min);
        long millis2 = current_time.getTimeInMillis();
        long millis1 = start_time_cal.getTimeInMillis();
        long diff = millis2 - millis1;
        diff =  (int) diff / (60 * 1000);
        long diffMinutes = diff;
        Log.d(MGBSlots.class.getName(), diffMinutes +" end, "+buffer_end);
        if(diffMinutes < buffer_end){
            return true;
        }else {
            return false;
        }
    }
    /**
     * Maps one JSON slot to an MGB. The slot is unavailable when every seat is taken or when the
     * time check fails. It is marked as the user's own when either my_slot or my_LTM_slot is not
     * the text "null", which is what getString returns for a JSON null.
     */
    private void parseData(JSONObject object) throws JSONException {
        MGB mgb = new MGB();
        mgb.setStartTime(object.getString("start_time"));
        mgb.setEndTime(object.getString("end_time"));
        mgb.setSlots_available(object.getInt("seats_available"));
        // This must be set before the isTimeLessThanCurrent() call below, which reads it.
        buffer_end  = getDifferenceInTimeString(object.getString("start_time"),object.getString("slot_close_time"));
        globalConstants.buffer_start = getDifferenceInTimeString(object.getString("start_time"),object.getString("slot_open_time"));
        mgb.setSlots_taken(object.getInt("slots_taken"));
        if ((object.getInt("seats_available") == object.getInt("slots_taken")) || !isTimeLessThanCurrent(object.getString("start_time"))){
            mgb.setAvailable(false);
        }else {
            mgb.setAvailable(true);
        }
        mgb.setId(object.getString("id"));
        if (!object.getString("my_slot").equals("null") || !object.getString("my_LTM_slot").equals("null")) {
            mgb.setStatus(true);
        } else {
            mgb.setStatus(false);
        }
        // The same object is added before opening_soon is set, so the setter below still applies
        // to the listed row.
        mgbList.add(mgb);
        String full = object.getString("full");
        String claim = object.getString("claim");
        String opening_soon = object.getString("opening_soon");
        // A claim value of "1" sets opening_soon to false, and any other value sets it to true.
        if(claim.equals("1")){
            mgb.setOpening_soon(false);
        }else {
            mgb.setOpening_soon(true);
        }
        Log.d("check_mbg_list", mgbList.size() + "");
    }

    /**
     * Called from show() and on every pull to refresh; each call shows a new progress dialog.
     */
    public void getData(){
        AppController.getInstance().addToRequestQueue(getMGBList(), "");
    }
    public void show(){
        MBGSlots = new Dialog(context, R.style.DialogFullScreen);
        MBGSlots.setCanceledOnTouchOutside(false);
        MBGSlots.requestWindowFeature(Window.FEATURE_NO_TITLE);

        MBGSlots.setContentView(R.layout.dialog_layout);
        Window window = MBGSlots.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimation);
            MBGSlots.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(layoutParams);
        }

        TextView tv_title = MBGSlots.findViewById(R.id.tv_title);
        tv_title.setText("MBG Slots");
        empty = MBGSlots.findViewById(R.id.tv_empty);
        ImageView tv_close = MBGSlots.findViewById(R.id.tv_close);
        recyclerView = MBGSlots.findViewById(R.id.recyclerView);
        swipeRefreshLayout = MBGSlots.findViewById(R.id.swipetorefresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MBGSlots.dismiss();
            }
        });

        MBGSlots.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        // The request is queued before the dialog is shown, so the progress dialog from
        // getMGBList() opens first.
        getData();

        Dialogs.showDialogWithExceptionHandlingWithoutBack(MBGSlots);
    }

}
