/*
 * Shows a list of past received calls, each with a duration, price, rating and a countdown label
 * for the feedback window. onCreateView binds the list to ReceivedCallAdapter, reusing the host
 * HistoryWallet's historyList when there is one, so rows changed here change that activity's list
 * too. getHistory requests the records over Volley and reads the feedback-window settings from the
 * reply. It then parses each row with parseData on the main thread and installs a fresh adapter.
 * When a feedback screen has set the static flag, onResume drops the row at the static position
 * instead of reloading.
 */
package belvitec.engVarta.app.Activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belvitec.engVarta.app.Helper.StringAppendHelper;




import belvitec.engVarta.app.Adapters.ReceivedCallAdapter;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.History;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

public class RecievedCallTab extends Fragment {
    /**
     * Static, so it is shared with whatever screen sets it; onResume reads it together with
     * position and clears it.
     */
    public static boolean from_feedback_activity;
    /**
     * Index into historyList of the row to drop on the next flagged resume; static like the flag
     * above.
     */
    public static int position;
    private Context context;
    private TextView empty;
    boolean isActivityRunning;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private String class_name = "RecievedCallTab";
    /**
     * Replaced in onCreateView by the host activity's list when the host is a HistoryWallet; every
     * adapter built here wraps this same list object.
     */
    private List<History> historyList = new ArrayList<>();
    private String TAG = "RecievedCallTab";
    /**
     * Hours the feedback window lasts after a call's created time; the server's
     * allowed_feedback_hours overrides it, with 24 as the fallback.
     */
    private Integer feedbackHoursLife = 24;
    /**
     * Label templates from the server; the first holds a {time} placeholder that parseData
     * replaces, the second is used once the window has no time left.
     */
    private String feedbackTimeEndText = "", feedbackTimeEndTextAsap;

    /**
     * Formats a count of seconds as minutes:seconds, padding seconds to two digits; minutes are
     * never folded into hours. Examples: "7" gives "00:07", "45" gives "00:45", "125" gives
     * "2:05", "3600" gives "60:00". A non-numeric string throws NumberFormatException, which
     * aborts parseData for that row.
     */
    private String timeConvert(String time) {
        int seconds = Integer.parseInt(time);
        String sec = String.valueOf(seconds % 60);
        String min = String.valueOf(seconds / 60);

        // Under one minute the minutes part is written as a fixed "00".
        if (seconds < 60) {
            if (seconds < 10) {
                return StringAppendHelper.concat("00:", "0", String.valueOf(seconds));
            }
            return "00:" + String.valueOf(seconds);

        } else if (Integer.parseInt(sec) < 10) {
            return StringAppendHelper.join(min, ":", "0".concat(String.valueOf(sec)));
        } else {
            return StringAppendHelper.join(min, ":", sec);
        }
    }

    boolean isReceiverRegistered;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragView = inflater.inflate(R.layout.recieved_call_tab, container, false);


        Log.d(TAG, "onCreateView: " + getActivity().getClass().getName());

        // Sharing the list rather than copying it lets the host and this tab see the same rows.
        if (getActivity() instanceof HistoryWallet) {
            historyList = ((HistoryWallet) getActivity()).historyList;
        }

        context = getContext();
        empty = (TextView) fragView.findViewById(R.id.tv_empty);
        progressBar = (ProgressBar) fragView.findViewById(R.id.progressBar1);
        // The bar starts hidden, and the response handlers hide it again.
        progressBar.setVisibility(View.GONE);

        recyclerView = (RecyclerView) fragView.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                ((LinearLayoutManager) layoutManager).getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ReceivedCallAdapter(historyList, context, 0);
        recyclerView.setAdapter(adapter);
        // Clearing the recycled pool keeps views bound for an earlier adapter from being reused
        // with this one.
        recyclerView.getRecycledViewPool()
                .clear();

        adapter.notifyDataSetChanged();

        return fragView;
    }


    @Override
    public void onResume() {

        // The static flag is reset once the entry at the static position is removed, so a later
        // resume removes nothing more.
        if (from_feedback_activity) {
            getData(true);
            from_feedback_activity = false;
        }
        Log.d("check_on_resume :", from_feedback_activity + "");
        super.onResume();
    }

    /**
     * With removeCurrent and a non-empty list, drops the row at position and refreshes in place;
     * otherwise empties the list and reloads everything from the server. A null list does nothing.
     */
    private void getData(boolean removeCurrent) {

        if (historyList != null) {
            if (removeCurrent && historyList.size() > 0) {
                try {
                    // An out-of-range position throws here and is ignored, and the adapter is
                    // still notified.
                    historyList.remove(position);
                } catch (Exception e) {
                }
                adapter.notifyDataSetChanged();
            } else {
                historyList.clear();
                getHistory();
            }
        }
    }

    /**
     * Sends one GET for the call records; the reply is handled asynchronously, so the list stays
     * empty until the main-thread post in onResponse fills it.
     */
    private void getHistory() {
        final String tagString_req = "";

        // The query carries the auth token, the app version and the current time in milliseconds,
        // so no two requests share a URL.
        String url = org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.logAndStartBuilder(TAG, "getHistory() called")
                .append(URLs.RECORDINGS_URL)
                .append("?auth_token=")
                .append(PreferenceManager.getAuthToken())
                .append("&unique=")
                .append(System.currentTimeMillis())
                .append("&app_version=")
                .append(AppController.getInstance().app_version)
                .toString();
        Log.d(class_name, "url response: " );

        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener() {
            // The raw Listener delivers an Object; it is cast to String and passed to the overload
            // below.
            @Override
            public void onResponse(Object o) {
                onResponse((String) o);
            }

            public void onResponse(String response) {
                progressBar.setVisibility(View.GONE);

                if (response == null || response.equals("")) {
                    if (isActivityRunning)
                        Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));

                }
                try {
                    final JSONObject jObj = new JSONObject(response);

                    // Check for error node in json
                    if (!jObj.getBoolean("error")) {
                        if (jObj.has("allowed_feedback_hours")) {
                            // optInt falls back to 24 when the value is present but not an
                            // integer.
                            feedbackHoursLife = jObj.optInt("allowed_feedback_hours", 24);
                        }
                        if (jObj.has("allowed_feedback_hours_text")) {
                            feedbackTimeEndText = jObj.getString("allowed_feedback_hours_text");
                        }
                        if (jObj.has("allowed_feedback_hours_text_asap")) {
                            feedbackTimeEndTextAsap = jObj.getString("allowed_feedback_hours_text_asap");
                        }


                        // The rows are appended on the main thread to historyList, which the
                        // current adapter also holds. Any exception here skips the refresh below.
                        Thread io = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    final JSONArray array;
                                    // Read off the main thread; a missing or non-array "history"
                                    // key throws and is only logged, leaving the list empty.
                                    array = jObj.getJSONArray("history");

                                    // Views and historyList may only be touched on the main
                                    // thread, so the rows are added and the new adapter is
                                    // installed through a main-looper Handler.
                                    Handler handler = new Handler(Looper.getMainLooper());
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                JSONObject object;
                                                for (int i = 0; i < array.length(); i++) {
                                                    // A row that is not a JSON object, or lacks a
                                                    // required key, throws and stops the loop, keeping
                                                    // the rows already added.
                                                    object = (JSONObject) array.get(i);
                                                    parseData(object);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                return;
                                            }
                                            // A new adapter is built over the same list rather
                                            // than only notifying the old one, and the pool is
                                            // cleared with it.
                                            adapter= new ReceivedCallAdapter(historyList, context, 0);
                                            recyclerView.setAdapter(adapter);
                                            recyclerView.getRecycledViewPool()
                                                    .clear();

                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        io.start();


                    } else {
                        // Error in fetching data. Get the error message
                        String errorMsg = jObj.getString("message");
                        empty.setText(errorMsg);
                        empty.setVisibility(View.VISIBLE);
                        if (isActivityRunning)
                            Dialogs.ErrorDialog(context, "", jObj.get("message").toString());
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures show a fixed text in the empty-state view instead of
                // the list.
                empty.setText("No Logs Found");
                empty.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                if (isActivityRunning)
                    Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");

            }
        });


        AppController.getInstance().

                addToRequestQueue(strReq, tagString_req);

    }

    /**
     * Builds one History from a record and appends it to historyList. getString throws
     * JSONException for any missing required key, so such a record adds nothing; the optional keys
     * default to an empty string.
     */
    private void parseData(JSONObject object) throws JSONException {

        History history = new History();

        history.setCall_id(object.getString("id"));
        history.setCall_sid(object.getString("call_id"));
        history.setCustomer_id(object.getString("client_user_id"));
        history.setDuration(timeConvert(object.getString("total_sec")));
        history.setDurationSec(object.getString("total_sec"));
        history.setDate(object.getString("created"));
        history.setPrice(object.getString("tutor_amount"));
        history.setDemo(object.getString("is_demo"));
        history.setCall_type(object.getString("call_type"));
        history.setRating(object.getString("conversation_rating_customer"));
        history.setName(object.getString("firstname") + " " + object.getString("lastname"));
        history.setImage(object.getString("image"));
        if (object.has("is_refund"))
            history.setIsrefunded(GlobalsFunctions.getBooleanValue(object.getString("is_refund")));


        // is_rating is true only when conversation_rating_expert is an empty string.
        if (object.getString("conversation_rating_expert").equals("")) {
            history.setIs_rating(true);
        } else {
            history.setIs_rating(false);
        }

        if (object.has("recording_url")) {
            history.setRecording(object.getString("recording_url"));
        } else {
            history.setRecording("");
        }

        if (object.has("assignment_text")) {
            history.setAssign_name(object.getString("assignment_text"));
        } else {
            history.setAssign_name("");
        }

        if (object.has("assignment_id")) {
            history.setId(object.getString("assignment_id"));
        } else {
            history.setId("");
        }


        // The created time is parsed in the device's default time zone and compared with the
        // current time.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d;
        try {

            d = dateFormat.parse(object.getString("created"));
            Date currentTime = new Date();
            long diff = currentTime.getTime() - d.getTime();
            // diffMinutes is only the minutes part of the elapsed time, 0 to 59, while diffHours
            // is the total whole hours.
            long diffMinutes = diff / (60 * 1000) % 60;
            long diffHours = diff / (60 * 60 * 1000);
            String rightTimeText = "";
            // While more than one hour remains, the label is the number of whole hours left. With
            // a life of 24 hours, 5h30m elapsed gives "19 hr".
            if (feedbackHoursLife-diffHours>1) {
                rightTimeText = feedbackTimeEndText.replace("{time}", (feedbackHoursLife-diffHours) + " hr");
            } else {
                // In the last hour of feedbackHoursLife the minutes left are shown. With a life of
                // 24 hours, 23h50m elapsed gives "10 min". 24h elapsed falls through to the asap
                // text.
                diffHours = (feedbackHoursLife - diffHours - 1);
                if (diffHours == 0) {
                    diffMinutes = 60 - diffMinutes;
                    if (diffMinutes > 0) {
                        rightTimeText = feedbackTimeEndText.replace("{time}", (diffMinutes) + " min");
                    } else {
                        rightTimeText = feedbackTimeEndTextAsap;
                    }

                } else {
                    rightTimeText = feedbackTimeEndTextAsap;
                }
            }
            history.setLeftTimeToFeedback(rightTimeText);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        historyList.add(history);
    }


    /**
     * The list can change size while RecyclerView is laying it out, because rows are removed in
     * getData and added when a load finishes.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {
        public WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        // Swallows the index errors RecyclerView may throw while the list changes during layout
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler,
                                     RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Log.e("TAG", "meet a IOOBE in RecyclerView");
            }
        }
    }
}
