/*
 * Loads the list of slots for the current user and shows each as a row with its availability and
 * claim state. getData clears the shown list and queues the request built by getMGBList; its
 * listener passes each element of the "data" array to parseData, which turns it into an MGB and
 * appends it to mgbList, the list the adapter was built over in onCreateView. Slot times are
 * "HH:mm:ss" strings read as times on the current day, and the time helpers turn them into minute
 * differences. Each parse stores the slot's close and open offsets in the static buffer_end and in
 * the shared GlobalConstants instance, so those keep the values of the slot parsed last.
 */
package belvitec.engVarta.app.CustomViews;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;


import belvitec.engVarta.app.Activities.BaseActivity;
import belvitec.engVarta.app.Activities.MGB.MGBActivity;
import belvitec.engVarta.app.Adapters.MGBAdapter;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.MGB;

public class MGBSlots extends Fragment {

    private Context context;
    private List<MGB> mgbList;
    private TextView empty;
    private SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView.Adapter adapter;
    private static final String TAG = "MGBSlots";
    private GlobalConstants gc;
    /**
     * Minutes from a slot's start to its close time; static, so shared by every instance and
     * overwritten by each parsed slot.
     */
    public static int buffer_end;

    /**
     * Maps "HH:mm[:ss]" onto today's date at the start of that minute; the string's seconds are
     * ignored. "00:00:00" becomes 23:59, so a midnight time counts as the end of today.
     */
    private Calendar getCalendarFromTimeString(String startTimeStamp){
        if (startTimeStamp.equals("00:00:00"))
            startTimeStamp = "23:59:59";
        Calendar c = Calendar.getInstance();
        int hours = Integer.valueOf(startTimeStamp.split(":")[0]);
        int minutes = Integer.valueOf(startTimeStamp.split(":")[1]);
        c.set(Calendar.HOUR_OF_DAY, hours);
        c.set(Calendar.MINUTE, minutes);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * Absolute minutes between two times of today, in either order: "10:00:00" and "09:45:00" give
     * 15. The millisecond gap is cast to int before dividing, which fits because both times fall
     * on one day. Midnight maps to 23:59, so "22:00:00" to "00:00:00" gives 119.
     */
    private int getDifferenceInTimeString(String startTimeStamp, String endTimeStamp){
        Calendar startC = getCalendarFromTimeString(startTimeStamp);
        Calendar endC = getCalendarFromTimeString(endTimeStamp);
        return (int) Math.abs(startC.getTimeInMillis() - endC.getTimeInMillis()) / (60*1000);
    }

    private int getDifferentTimeFromNow(String endTimeStamp) {
        Calendar endC = getCalendarFromTimeString(endTimeStamp);
        Calendar now = Calendar.getInstance();
        return (int) (now.getTimeInMillis() - endC.getTimeInMillis()) / (60*1000);
    }

    private void parseData(JSONObject json) throws JSONException {
        Log.d("MGBSlots", "parseData() called with: json = [" + json + "]");
        MGB mgb = new MGB();
        mgb.setStartTime(json.getString("start_time"));
        mgb.setEndTime(json.getString("end_time"));
        mgb.setSlots_available(json.getInt("seats_available"));
        // buffer_end must be set before the availability test below, which compares against it;
        // start "10:00:00" with close "10:15:00" gives 15.
        buffer_end = getDifferenceInTimeString(json.getString("start_time"), json.getString("slot_close_time"));
        // Minutes between the slot's start and its open time, stored on the shared GlobalConstants
        // instance.
        gc.buffer_start = getDifferenceInTimeString(json.getString("start_time"), json.getString("slot_open_time"));

        mgb.setSlots_taken(json.getInt("slots_taken"));

        if (json.has("mgb_claim_id")) {
            if (json.getString("mgb_claim_id") != null)
                mgb.setMbgClaimID(json.getString("mgb_claim_id"));
        }

        // Available when seats_available and slots_taken differ and fewer than buffer_end minutes
        // have passed since the start: with start 10:00 and buffer_end 15, a check at 10:10 gives
        // 10 and passes, while one at 10:20 gives 20 and fails.
        if (json.getInt("seats_available") != json.getInt("slots_taken") && isTimeLessThanCurrent(json.getString("start_time")))
            mgb.setAvailable(true);
        else
            mgb.setAvailable(false);
        mgb.setId(json.getString("id"));

        // org.json returns the text "null" from getString for a JSON null, so status is false only
        // when both my_slot and my_LTM_slot are null.
        if(json.getString("my_slot").equals("null") && json.getString("my_LTM_slot").equals("null"))
            mgb.setStatus(false);
        else
            mgb.setStatus(true);


        // The object is added before setOpening_soon runs; the list holds the same reference, so
        // the flag set below still reaches the row.
        mgbList.add(mgb);

        String full = json.getString("full");
        String claim = json.getString("claim");
        String opening_soon = json.getString("opening_soon");
        // Only a claim of "1" clears opening_soon; any other value, "0" included, sets it.
        if(claim.equals("1"))
            mgb.setOpening_soon(false);
        else
            mgb.setOpening_soon(true);

    }

    /**
     * Signed minutes from the given time to now; a start still ahead gives a negative value and so
     * always passes the buffer_end test. startHour keeps the current seconds, so only the given
     * hour and minute shape the result.
     */
    private boolean isTimeLessThanCurrent(String time){
        Calendar startHour = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        int hours = Integer.valueOf(time.split(":")[0]);
        int minutes = Integer.valueOf(time.split(":")[1]);
        startHour.set(Calendar.HOUR_OF_DAY, hours);
        startHour.set(Calendar.MINUTE, minutes);

        int diff = (int) (c.getTimeInMillis() - startHour.getTimeInMillis()) / (60* 1000);
        Log.d(MGBSlots.class.getName(), diff + " end, " + buffer_end);
        return (diff < buffer_end);
    }

    private boolean isOpeningSoon(String time){
        Calendar startHour = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        int hours = Integer.valueOf(time.split(":")[0]);
        int minutes = Integer.valueOf(time.split(":")[1]);
        startHour.set(Calendar.HOUR_OF_DAY, hours);
        startHour.set(Calendar.MINUTE, minutes);

        int diff = (int) Math.abs(c.getTimeInMillis() - startHour.getTimeInMillis()) / (60* 1000);
        Log.d(MGBSlots.class.getName(), diff + " , " + gc.buffer_start);
        return (diff > gc.buffer_start);
    }

    /**
     * Clearing and notifying first makes the old rows vanish at once; the request is queued under
     * an empty tag.
     */
    public void getData(boolean showProgress){
        mgbList.clear();
        adapter.notifyDataSetChanged();
        AppController.getInstance().addToRequestQueue(getMGBList(showProgress), "");
    }

    /**
     * Builds the request but leaves queueing to the caller; current_hour is always sent as 0.
     */
    private StringRequest getMGBList(boolean showProgress){
        if(showProgress)
            ((BaseActivity) context).showProgressDialog("Please Wait...");
        mgbList.clear();
        String url = URLs.URL_GET_MGB+"?auth_token="+
                PreferenceManager.getAuthToken()+"&user_id="+
                PreferenceManager.getUserId()+"&unique="+
                System.currentTimeMillis()+"&app_version="+ AppController.getInstance().app_version + "&current_hour=0";

        Log.d(TAG, "mgb url:: " + URLs.URL_GET_MGB);
        if(showProgress)
            ((BaseActivity) context).showProgressDialog("Getting data...");

        return new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The swipe spinner is stopped on every success path.
                swipeRefreshLayout.setRefreshing(false);
                if(showProgress)
                    ((BaseActivity) context).hideProgressDialog();
                if (response == null || response.equals("")) {
                    Dialogs.ErrorDialog(context, "",
                            context.getString(R.string.text_error_msg_null_response));
                }
                try {
                    JSONObject responseJSON = new JSONObject(response);
                    ((MGBActivity) context).intro_text.setText(responseJSON.getString("intro_text"));
                    boolean error = responseJSON.getBoolean("error");
                    if (!error){
                        JSONArray slots = responseJSON.getJSONArray("data");
                        // Rows are added one by one, but the adapter is notified only after the
                        // last; an empty array leaves the list and empty view as they were, and a
                        // JSONException midway stops parsing before that notify.
                        for(int i = 0; i < slots.length(); i++){
                            JSONObject jsonObject = (JSONObject) slots.get(i);
                            parseData(jsonObject);
                            if(i == slots.length()-1){
                                empty.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                                if(showProgress)
                                    ((BaseActivity) context).hideProgressDialog();
                            }
                        }
                    }else{
                        empty.setText(responseJSON.getString("message"));
                        empty.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
                empty.setText("No Records Found");
                empty.setVisibility(View.VISIBLE);
                ((BaseActivity) context).hideProgressDialog();
                Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mgb_slots,container,false);
        // The context is cast to MGBActivity and BaseActivity, so the host activity must work as
        // both.
        context = getContext();
        gc = GlobalConstants.INSTANCE;
        if(context != null)
            ((MGBActivity)context).mgbSlots = this;
        empty = view.findViewById(R.id.tv_empty);
        swipeRefreshLayout = view.findViewById(R.id.swipetorefresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        RecyclerView.LayoutManager mLayoutManager = new NpaLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // The divider follows the layout manager's vertical orientation.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(),
                ((LinearLayoutManager) mLayoutManager).getOrientation()));
        recyclerView.setLayoutManager(mLayoutManager);
        // The list and adapter are made once per view; later fetches refill mgbList and notify
        // rather than building a new adapter.
        mgbList = new ArrayList<>();
        adapter = new MGBAdapter(mgbList,context);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();

        // The first load shows a progress dialog.
        getData(true);
        return view;
    }
}
