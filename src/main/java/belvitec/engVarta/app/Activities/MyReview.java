/*
 * Fetches the signed-in user's recording history with Volley and shows it in a pull-to-refresh
 * list, with an empty-state panel when nothing comes back. onCreate wires the views and binds the
 * adapter to the listRecordings list. onResume and each pull-to-refresh call getData, which queues
 * the GET request built by getDataFromServer under the "review_list" tag. Both the success and
 * failure callbacks run their UI work through runOnUiThread. handleResponse clears listRecordings
 * and refills it through parseData, so the adapter sees the same list object updated in place.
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import belvitec.engVarta.app.Adapters.ReviewAdapter;
import belvitec.engVarta.app.CustomViews.NpaLinearLayoutManager;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.Recordings;
import com.android.volley.Request;
import com.android.volley.VolleyError;

public class MyReview extends BaseActivity {
    private static final String TAG = MyReview.class.getSimpleName();
    ImageView toolbar_back_image;
    Button btn_rec;
    private Context context;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private ArrayList<Recordings> listRecordings;
    private ReviewAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout llempty;
    private TextView empty;

    /**
     * The request is built before it is queued, so the cancelPendingRequests call inside
     * getDataFromServer drops any earlier "review_list" request first. A fast double refresh
     * therefore leaves only the newest request to update the list.
     */
    private void getData() {

        Log.d(TAG, "getData() called");
        AppController.getInstance().addToRequestQueue(getDataFromServer(), "review_list");
    }

    private com.android.volley.toolbox.StringRequest getDataFromServer() {
        // Hides the empty panel at the start of each load; handleResponse or showLoadError shows
        // it again if the result warrants.
        llempty.setVisibility(View.GONE);
        // the random "unique" value keeps the response from being served from a cache
        String url_review = URLs.RECORDINGS_URL + "?auth_token=" + PreferenceManager.getAuthToken() + "&unique=a" +
                String.valueOf(Math.abs(Math.random() * 1000000)) +
                "&app_version=" + AppController.getInstance().app_version + "&myreview=1";
        Log.d(TAG, "url_review: " + URLs.RECORDINGS_URL);
        AppController.getInstance().cancelPendingRequests("review_list");
        // Success goes to postResponseToUi and any Volley failure goes to handleRequestError;
        // neither touches views directly.
        com.android.volley.toolbox.StringRequest strReq = new com.android.volley.toolbox.StringRequest(Request.Method.GET,
                url_review, response -> postResponseToUi(response), error -> handleRequestError(error));
        return strReq;
    }

    /**
     * Each branch stops both the swipe spinner and the progress bar. An error flag or a missing
     * "history" key both end as the "no record" panel with an empty list. Malformed JSON shows a
     * loading-error text instead. A null or empty body only raises a dialog and leaves the current
     * list as it was.
     */
    void handleResponse(String response) {

        try {
            if (response != null && !response.equals("")) {
                JSONObject object = new JSONObject(response);
                if (!object.getBoolean("error")) {
                    if (object.has("history")) {
                        JSONArray array = object.getJSONArray("history");
                        // Clearing before the loop makes a refresh replace the old rows rather
                        // than append to them.
                        listRecordings.clear();
                        for (int i = 0; i < array.length(); i++) {
                            parseData(array.getJSONObject(i));
                        }

                        // One notify after the whole loop redraws all rows, including the case
                        // where the new list is shorter than the old one.
                        adapter.notifyDataSetChanged();
                        // A "history" array of length 0 lands here and shows the same "no record"
                        // panel as a missing key.
                        if (listRecordings.isEmpty()) {
                            empty.setText(R.string.no_record);
                            llempty.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            llempty.setVisibility(View.GONE);
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        empty.setText(R.string.no_record);
                        llempty.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        listRecordings.clear();
                        adapter.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                    }

                }
                else {
                        empty.setText(R.string.no_record);
                        llempty.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        listRecordings.clear();
                        adapter.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                    }
            } else {
                // No dialog is shown for an activity that is already finishing.
                if (!isFinishing()) {
                    Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));
                    swipeRefreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                }
            }
        } catch (final JSONException e) {
            e.printStackTrace();
            listRecordings.clear();
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.GONE);
            empty.setText("Error while loading list");
            llempty.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);

        }
    }

    /**
     * runOnUiThread runs the handler at once if the caller is already on the main thread, and
     * otherwise posts it there.
     */
    void postResponseToUi(String response) {
        runOnUiThread(() -> handleResponse(response));
    }

    /**
     * If earlier rows are loaded they stay visible and only the dialog reports the failure. The
     * error panel replaces the list only when nothing has been loaded.
     */
    void showLoadError() {
        swipeRefreshLayout.setRefreshing(false);
        if (listRecordings.isEmpty()) {
            empty.setText("Error while loading list");
            llempty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.GONE);
        if (!isFinishing()) {
            Dialogs.ErrorDialog(MyReview.this, "", "Could not reach the server. Check internet connection.");
        }
    }

    void handleRequestError(VolleyError error) {
        runOnUiThread(() -> showLoadError());
    }

    void fetchData() {
        getData();
    }

    /**
     * Each of the first ten keys is read with getString, which throws on a missing key. On a
     * throw, the catch keeps the fields already set and leaves the rest unset. The Recordings
     * object is still added, so every array entry yields one row.
     */
    private void parseData(JSONObject object) {
        Recordings recordings = new Recordings();
        try {
            recordings.setRec_id(object.getString("id"));
            recordings.setRec_sid(object.getString("recordingSid"));
            recordings.setRec_url(object.getString("recording_url"));
            recordings.setDate_time(object.getString("created"));
            recordings.setDuration(object.getString("total_sec"));
            recordings.setCall_id(object.getString("call_id"));
            recordings.setTutor_id(object.getString("tutor_id"));
            recordings.setComment(object.getString("comment_customer"));
            recordings.setConversation_rating(object.getString("conversation_rating_customer"));
            recordings.setQuality_rating(object.getString("quality_rating_customer"));
            // "is_refund" is optional; when it is absent, setRefunded is never called.
            if (object.has("is_refund")) {
                recordings.setRefunded(GlobalsFunctions.getBooleanValue(object.getString("is_refund")));
            }
            // An empty string and "0" both become rating "0", while a value such as "4" is stored
            // as "4".
            if (object.getString("conversation_rating_expert").equals("") || object.getString("conversation_rating_expert").equals("0"))
                recordings.setRating("0");
            else {
                recordings.setRating(object.getString("conversation_rating_expert"));
            }
            if (object.has("comment_customer")) {
                recordings.setComment_customer(object.getString("comment_customer"));
            }
            if (object.has("comment_expert")) {
                recordings.setComment_expert(object.getString("comment_expert"));
            }
            if (object.has("customer_name")) {
                recordings.setCustomer_name(object.getString("customer_name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listRecordings.add(recordings);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recordings);
        context = this;
        GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
        globalsFunctions.storeTicketParsing(context);
        TextView mTitle = (TextView) findViewById(R.id.toolbar_title);
        mTitle.setText("My Review");
        toolbar_back_image = (ImageView) findViewById(R.id.toolbar_logo);
        toolbar_back_image.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Back returns explicitly to TeacherDashboard and finishes this screen, so
                        // it is not left on the back stack.
                        Intent intent = new Intent(context, TeacherDashboard.class);
                        startActivity(intent);
                        finish();

                    }
                });


        progressBar = findViewById(R.id.progressBar);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        llempty = findViewById(R.id.ll_empty);
        empty = findViewById(R.id.tv_empty);

        btn_rec = findViewById(R.id.btn_rec);
        // The activity_my_recordings layout includes a record button that this screen keeps
        // hidden.
        btn_rec.setVisibility(View.GONE);

        recyclerView = findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new NpaLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));
        recyclerView.setLayoutManager(layoutManager);

        listRecordings = new ArrayList<>();
        adapter = new ReviewAdapter(listRecordings, this);
        recyclerView.setAdapter(adapter);

        // A pull re-runs the same request path as onResume.
        swipeRefreshLayout.setOnRefreshListener(() -> fetchData());

        // The spinner stays visible until the first response or error hides it.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on the first start right after onCreate and again every time the screen returns to
        // the foreground.
        getData();
    }
}
