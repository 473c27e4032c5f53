/*
 * Shows a list of plan pause history records fetched from a server. onCreate binds a
 * PauseHistoryAdapter to the shared listHistories list and starts a load. getData empties that
 * list and enqueues the Volley GET built by getDataFromServer. Its response listener passes each
 * element of the "data" array to parseData, which appends one History and refreshes the adapter.
 * Pull-to-refresh runs the same path, and empty, error-flagged, unparsable or failed responses
 * show the llempty panel in place of the list.
 */
package belvitec.engVarta.app.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belvitec.engVarta.app.Adapters.PauseHistoryAdapter;
import belvitec.engVarta.app.CustomViews.NpaLinearLayoutManager;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.History;
import belvitec.engVarta.app.pojo.HistoryItem;

public class MyPauseHistory extends BaseActivity {

    /**
     * Tag passed to Log.d for the request URL.
     */
    private String class_name = "MyPauseHistory";

    public static boolean from_feedback_activity = false;
    ImageView toolbar_back_image;
    /**
     * Set true in onCreate and false in onDestroy; the response listeners check it before opening
     * error dialogs, so no dialog is opened for an activity already being destroyed.
     */
    boolean isActivityRunning;
    private Context context;
    private ProgressBar progressBar;
    public LinearLayout llempty;
    Button btn_rec;
    private TextView empty;
    private ImageView assignment;

    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The adapter is built with this same list object, so it must be cleared and filled in place,
     * never reassigned, or the adapter would keep showing the old list.
     */
    private List<History> listHistories = new ArrayList<>();
    boolean isReceiverRegistered;
    public static final int MULTIPLE_PERMISSIONS = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recordings);

        context = MyPauseHistory.this;
        isActivityRunning = true;
        new GlobalsFunctions(context).storeTicketParsing(context);
        ((TextView) findViewById(R.id.toolbar_title)).setText("Plan Pause History");
        toolbar_back_image = (ImageView) findViewById(R.id.toolbar_logo);
        toolbar_back_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        llempty = (LinearLayout) findViewById(R.id.ll_empty);
        empty = (TextView) findViewById(R.id.tv_empty);

        btn_rec = (Button) findViewById(R.id.btn_rec);
        // The layout activity_my_recordings is reused here, so its record button and extra toolbar
        // icon are hidden.
        btn_rec.setVisibility(View.GONE);
        assignment = (ImageView) findViewById(R.id.toolbar_extra);
        assignment.setVisibility(View.GONE);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new NpaLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PauseHistoryAdapter(listHistories, MyPauseHistory.this);
        recyclerView.setAdapter(adapter);

        // A swipe reloads everything through getData; both Volley listeners stop the refresh
        // spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // The progress bar is shown only for the first load; both listeners hide it again.
        progressBar.setVisibility(View.VISIBLE);
        getData();
    }


    /**
     * Clears the list before requesting so a reload replaces rows instead of appending duplicates,
     * and drops cached row views so no stale row is reused.
     */
    private void getData() {
        listHistories.clear();
        recyclerView.getRecycledViewPool().clear();
        adapter.notifyDataSetChanged();
        AppController.getInstance().addToRequestQueue(getDataFromServer(), "plan_pause_history_list");
    }

    private StringRequest getDataFromServer() {
        // Hides the empty panel before each request; the listeners show it again when there is
        // nothing to list. The list's own visibility is restored only when parseData adds an item.
        llempty.setVisibility(View.GONE);
        // "unique" carries a random value so that each request URL differs
        String url_plan_pause_history = new StringBuilder()
                .append(URLs.URL_PlanPauseHistory)
                .append("?unique=")
                .append(Math.random() * 1000.0)
                .append("&auth_token=").append(PreferenceManager.getAuthToken())
                .append("&user_id=").append(PreferenceManager.getUserId())
                .append("&app_version=").append(AppController.getInstance().app_version)
                .toString();
        Log.d(class_name, "url_plan_pause_history: " + url_plan_pause_history);

        // Uses the same tag that getData uses when enqueueing, and runs before that enqueue, so
        // the request being built is not affected.
        AppController.getInstance().cancelPendingRequests("plan_pause_history_list");

        StringRequest strReq = new StringRequest(
                Request.Method.GET,
                url_plan_pause_history,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        swipeRefreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                        // After the dialog, execution still reaches the parse below; an empty
                        // string makes new JSONObject throw, so the catch also shows "Error while
                        // loading list".
                        if (response == null || response.equals("")) {
                            if (isActivityRunning)
                                Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));
                        }
                        try {
                            JSONObject obj = new JSONObject(response);
                            // A missing "error" key throws JSONException and lands in the catch,
                            // not in the error-flag branch.
                            if (!obj.getBoolean("error")) {
                                if (obj.has("data")) {
                                    JSONArray dataArray = obj.getJSONArray("data");
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject planObject = (JSONObject) dataArray.get(i);
                                        parseData(planObject);
                                    }
                                    // With "data": [] the loop makes no parseData calls, so the
                                    // list stays empty and the "no record" panel is shown.
                                    if (dataArray.length() == 0) {
                                        empty.setText(R.string.no_record);
                                        llempty.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.GONE);
                                    }
                                } else {
                                    // A success response without a "data" key is treated the same
                                    // as an empty array.
                                    empty.setText(R.string.no_record);
                                    llempty.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }
                            } else {
                                // The server reported an error: the list is cleared and only the
                                // "no record" panel stays visible.
                                llempty.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                if (isActivityRunning)
                                    empty.setText(R.string.no_record);
                                llempty.setVisibility(View.VISIBLE);
                                listHistories.clear();
                                recyclerView.getRecycledViewPool().clear();
                                adapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            // Any History objects already appended by parseData before the
                            // exception are discarded, so a half-parsed response never stays on
                            // screen.
                            listHistories.clear();
                            recyclerView.getRecycledViewPool().clear();
                            adapter.notifyDataSetChanged();
                            recyclerView.setVisibility(View.GONE);
                            empty.setText("Error while loading list");
                            llempty.setVisibility(View.VISIBLE);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failure: the list is emptied and the panel shows the
                        // load error; the dialog is opened only while the activity is running.
                        swipeRefreshLayout.setRefreshing(false);
                        listHistories.clear();
                        recyclerView.getRecycledViewPool().clear();
                        adapter.notifyDataSetChanged();
                        empty.setText("Error while loading list");
                        llempty.setVisibility(View.VISIBLE);
                        if (isActivityRunning)
                            Dialogs.ErrorDialog(MyPauseHistory.this, "", "Could not reach to server. Check internet connection.");
                        progressBar.setVisibility(View.GONE);
                    }
                });

        // Along with the random "unique" parameter, this keeps Volley from answering with a stored
        // copy of an earlier response.
        strReq.setShouldCache(false);
        return strReq;
    }

    /**
     * Builds one History from one outer array element; "order_id" and the nested "data" array are
     * optional. Each nested object becomes a HistoryItem with optional created, end_date and
     * reason. A JSONException leaves the History partly filled, but it is still appended below
     * because the catch ends before the add.
     */
    private void parseData(JSONObject dataObj) {
        History myHistory = new History();
        try {

            if (dataObj.has("order_id"))
                myHistory.setOrder_id(dataObj.getString("order_id"));
            if (dataObj.has("data")) {
                ArrayList<HistoryItem> arrayList = new ArrayList<>();
                JSONArray dataArray = dataObj.getJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) dataArray.get(i);
                    HistoryItem historyItem = new HistoryItem();
                    if (jsonObject.has("created"))
                        historyItem.setCreated(jsonObject.getString("created"));
                    if (jsonObject.has("end_date"))
                        historyItem.setEnd_date(jsonObject.getString("end_date"));
                    if (jsonObject.has("reason"))
                        historyItem.setReason(jsonObject.getString("reason"));
                    arrayList.add(historyItem);
                    // Sets the same list again on every pass, so the final value is the full list;
                    // with an empty nested array setData is never called.
                    myHistory.setData(arrayList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Turns the list back on, since an earlier empty or error result may have hidden it.
        recyclerView.setVisibility(View.VISIBLE);
        listHistories.add(myHistory);
        recyclerView.getRecycledViewPool().clear();
        // Runs once per parsed element, so a response with 5 elements causes 5 full adapter
        // refreshes.
        adapter.notifyDataSetChanged();
    }

    /**
     * Scans the app's internal files directory and passes the name of each non-empty file whose
     * name contains "_rec" to AppendRecordingList; listFiles returns null when the directory
     * cannot be read, which ends the scan early.
     */
    private void refreshList() {
        File root = new File(context.getFilesDir() + "/");
        File[] list = root.listFiles();
        if (list == null) {
            return;
        }
        for (File f : list) {
            if (f.length() > 0 && f.getName().contains("_rec")) {
                AppController.getInstance().getPrefsManagerGlobal().AppendRecordingList(f.getName());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy so a response that arrives afterwards skips its dialog;
        // the listeners still update the views.
        isActivityRunning = false;
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        new GlobalsFunctions(context).inAppScreen("Pause Plan history");
    }

    /**
     * These static helpers let code holding an instance reach its private members; this one
     * appends one History and refreshes the adapter exactly as a server element would.
     */
    public static void parseHistoryObject(MyPauseHistory myPauseHistory, JSONObject dataObj) {
        myPauseHistory.parseData(dataObj);
    }

    /**
     * Same effect as a pull-to-refresh: clears the list and sends a new request.
     */
    public static void reloadData(MyPauseHistory myPauseHistory) {
        myPauseHistory.getData();
    }

    public static SwipeRefreshLayout getSwipeRefreshLayout(MyPauseHistory myPauseHistory) {
        return myPauseHistory.swipeRefreshLayout;
    }

    public static ProgressBar getProgressBar(MyPauseHistory myPauseHistory) {
        return myPauseHistory.progressBar;
    }

    /**
     * Returns the live list the adapter draws from, not a copy; callers that change it must notify
     * the adapter themselves.
     */
    public static List getListHistories(MyPauseHistory myPauseHistory) {
        return myPauseHistory.listHistories;
    }

    public static RecyclerView.Adapter getAdapter(MyPauseHistory myPauseHistory) {
        return myPauseHistory.adapter;
    }

    public static TextView getEmpty(MyPauseHistory myPauseHistory) {
        return myPauseHistory.empty;
    }

    public static Context getContext(MyPauseHistory myPauseHistory) {
        return myPauseHistory.context;
    }

    public static RecyclerView getRecyclerView(MyPauseHistory myPauseHistory) {
        return myPauseHistory.recyclerView;
    }
}
