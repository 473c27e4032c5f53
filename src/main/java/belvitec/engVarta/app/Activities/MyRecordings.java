/*
 * Shows the user's call recordings, fetched from a server history list and matched against
 * recording files stored on the device. getData clears a saved recording-name preference and
 * refills it from local files, hides the list and queues a Volley GET. The response is parsed on a
 * worker thread, ordered by sortJsonArray, and each entry becomes a Recordings object appended to
 * listRecordings on the main thread by parseData. That list is the same instance handed to
 * RecordingAdapter, so it is cleared and refilled in place, never replaced. Every outcome toggles
 * the empty-state layout, progress bar and refresh spinner, and isActivityRunning (set in onStart
 * and onStop) gates error dialogs.
 */
package belvitec.engVarta.app.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;


import belvitec.engVarta.app.Adapters.RecordingAdapter;
import belvitec.engVarta.app.CustomViews.NpaLinearLayoutManager;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.Recordings;
import androidx.core.content.ContextCompat;

public class MyRecordings extends BaseActivity {
    /**
     * Hidden when the screen is opened from a practice call; otherwise a tap opens CustomizePlan.
     */
    Button demo_rec;

    /**
     * True from onStart until onStop; response handlers check it before showing dialogs or, on a
     * server error, before setting the empty text.
     */
    boolean isActivityRunning;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    /**
     * Created once in onCreate, before the adapter is built, so the adapter and the response
     * handlers share this one list. Every reload clears and refills it rather than assigning a new
     * list.
     */
    private List<Recordings> listRecordings;
    private ProgressBar progressBar;
    private TextView empty;
    private String class_name = "MyRecordings";
    private Context context;
    /**
     * Running local id given to each parsed record. It advances only when every field of an entry
     * parses, and nothing here resets it, so ids continue from the previous count after a reload.
     */
    private int index = 0;
    private ImageView assignment;
    public LinearLayout llempty;
    ImageView toolbar_back_image;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    public static final int MULTIPLE_PERMISSIONS = 10;
    boolean isReceiverRegistered;
    private static final String TAG = "MyRecordings";
    private boolean from_practice_call;
    /**
     * Static flag set elsewhere; when it is true, the next onResume refetches the list and then
     * clears the flag.
     */
    public static boolean from_feedback_activity;
    /**
     * Checked by checkPermissions; the write entry is skipped on Android versions above P (API
     * 28).
     */
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    public GlobalConstants gc = GlobalConstants.INSTANCE;

    /**
     * Runs on AsyncTask's shared background executor. The local-file scan must finish before the
     * request is queued, because the preference is emptied first and then rebuilt from the files
     * directory.
     */
    private void getData() {
        Log.d(TAG, "getData() called");
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                AppController.getInstance().getPrefsManagerGlobal().setRecordingList("");
                loadRecordingFiles(MyRecordings.this);
                MyRecordings.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list stays hidden until a response handler decides; only a non-empty
                        // parsed list makes it visible again.
                        recyclerView.setVisibility(View.GONE);
                    }
                });
                // Making recordings list json request
                AppController.getInstance().addToRequestQueue(getDataFromServer(), "req_recording_list");
            }
        });
    }

    /**
     * Builds the request but does not queue it; getData and refreshRecList add it under the tag
     * "req_recording_list". The empty-layout change is posted to the UI thread because getData
     * calls this method from a background thread.
     */
    private StringRequest getDataFromServer() {
        Log.d(TAG, "getDataFromServer() called");
        MyRecordings.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llempty.setVisibility(View.GONE);

            }
        });
        String authToken = PreferenceManager.getAuthToken();
        // The random value makes each URL differ. For example, Math.random() of 0.25 gives the
        // double 250000.0, which is joined to the text and yields
        // "&unique=a250000.0&app_version=...".
        String URL = URLs.RECORDINGS_URL + "?auth_token=" + authToken + "&unique=a" + String.valueOf(Math.abs(Math.random() * 1000000) + "&app_version=" + AppController.getInstance().app_version);
        // The auth token is masked before the URL is logged
        Log.LogNetworkRequest(URL.replace("auth_token=" + authToken, "auth_token=***"));
        // Cancels any earlier request with the same tag that is still pending. This runs before
        // the new request exists, so only the new one can fill the list.
        AppController.getInstance().cancelPendingRequests("req_recording_list");
        StringRequest strReq = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {

            @Override
            public void onResponse(final String response) {
                // JSON parsing and sorting run on a separate thread; the list the adapter reads is
                // rebuilt on the main thread.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(response);
                            // If "error" is missing, getBoolean throws, and the catch block shows
                            // "Error while loading list".
                            boolean error = object.getBoolean("error");
                            if (!error) {
                                if (object.has("history")) {
                                    JSONArray jsonArray = object.getJSONArray("history");
                                    // Non-object entries are dropped here, so every optJSONObject
                                    // call below returns an object.
                                    final JSONArray sortedArray = sortJsonArray(jsonArray);
                                    MyRecordings.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Clearing and refilling happen in one UI-thread
                                            // runnable, so the adapter is notified only once the
                                            // list is complete.
                                            getListRecordings(MyRecordings.this).clear();
                                            for (int i = 0; i < sortedArray.length(); i++) {
                                                // If a required field is missing, parseData still
                                                // appends a partly filled record, so one bad entry
                                                // does not abort the loop.
                                                parseRecord(MyRecordings.this, sortedArray.optJSONObject(i));
                                            }
                                            // Discards cached row views so that no holder from the
                                            // old list is reused for the new rows.
                                            getRecyclerView(MyRecordings.this).getRecycledViewPool().clear();
                                            getAdapter(MyRecordings.this).notifyDataSetChanged();
                                            // If "history" is present but empty, the empty-state layout is shown.
                                            if (getListRecordings(MyRecordings.this).size() > 0) {
                                                getRecyclerView(MyRecordings.this).setVisibility(View.VISIBLE);
                                            } else {
                                                getEmpty(MyRecordings.this).setText(R.string.text_no_recording);
                                                llempty.setVisibility(View.VISIBLE);
                                                getRecyclerView(MyRecordings.this).setVisibility(View.GONE);
                                            }
                                        }
                                    });
                                } else {
                                    // A successful response with no "history" key is shown the
                                    // same way as an empty history.
                                    MyRecordings.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            getListRecordings(MyRecordings.this).clear();
                                            getAdapter(MyRecordings.this).notifyDataSetChanged();
                                            getEmpty(MyRecordings.this).setText(R.string.text_no_recording);
                                            llempty.setVisibility(View.VISIBLE);
                                            getRecyclerView(MyRecordings.this).setVisibility(View.GONE);

                                        }
                                    });

                                }

                            } else {
                                // The server reported an error: the list is emptied and the empty
                                // layout shown, but the "no recording" text is set only while the
                                // activity is visible.
                                MyRecordings.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getListRecordings(MyRecordings.this).clear();
                                        getRecyclerView(MyRecordings.this).getRecycledViewPool().clear();
                                        llempty.setVisibility(View.VISIBLE);
                                        getRecyclerView(MyRecordings.this).setVisibility(View.GONE);
                                        if (isActivityRunning) {
                                            getEmpty(MyRecordings.this).setText(R.string.text_no_recording);
                                        }
                                        llempty.setVisibility(View.VISIBLE);
                                        getAdapter(MyRecordings.this).notifyDataSetChanged();
                                    }
                                });
                            }

                            // Runnables posted from this worker thread run in order, so this one
                            // follows the branch above and its text replaces
                            // R.string.text_no_recording for practice-call screens.
                            if (isFromPracticeCall(MyRecordings.this)) {
                                MyRecordings.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        demo_rec.setVisibility(View.GONE);
                                        getEmpty(MyRecordings.this).setText("No Recordings Found");
                                    }
                                });
                            }
                            MyRecordings.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // This always runs after a parsed response, so the refresh
                                    // spinner and progress bar are stopped on every parsed path;
                                    // a JSON failure stops them in the catch block.
                                    getSwipeRefreshLayout(MyRecordings.this).setRefreshing(false);
                                    getProgressBar(MyRecordings.this).setVisibility(View.GONE);
                                    if (response == null || response.equals("")) {
                                        if (isActivityRunning) {
                                            Dialogs.ErrorDialog(MyRecordings.getContext(MyRecordings.this), "", getString(R.string.text_error_msg_null_response));
                                        }
                                    }
                                }
                            });

                        } catch (JSONException e) {
                            // Reached when the body is not valid JSON or lacks "error"; this path
                            // stops the spinner and progress bar itself.
                            MyRecordings.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getListRecordings(MyRecordings.this).clear();
                                    getRecyclerView(MyRecordings.this).getRecycledViewPool().clear();
                                    getSwipeRefreshLayout(MyRecordings.this).setRefreshing(false);
                                    getProgressBar(MyRecordings.this).setVisibility(View.GONE);
                                    getAdapter(MyRecordings.this).notifyDataSetChanged();
                                    getRecyclerView(MyRecordings.this).setVisibility(View.GONE);
                                    getEmpty(MyRecordings.this).setText("Error while loading list");
                                    llempty.setVisibility(View.VISIBLE);
                                }
                            });
                            e.printStackTrace();
                        }
                    }
                }).start();


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                getSwipeRefreshLayout(MyRecordings.this).setRefreshing(false);
                getListRecordings(MyRecordings.this).clear();
                getRecyclerView(MyRecordings.this).getRecycledViewPool().clear();
                getAdapter(MyRecordings.this).notifyDataSetChanged();
                getEmpty(MyRecordings.this).setText("Error while loading list");
                llempty.setVisibility(View.VISIBLE);
                if (isActivityRunning) {
                    Dialogs.ErrorDialog(MyRecordings.this, "", "Could not reach to server. Check internet connection.");
                }
                getProgressBar(MyRecordings.this).setVisibility(View.GONE);

            }
        });

        // Together with the random "unique" parameter, this keeps Volley from serving the list
        // from its cache.
        strReq.setShouldCache(false);
        return strReq;
    }

    /**
     * Looks up the recording id in the shared downloadingStatus map. It returns -1 when the id has
     * no entry, and otherwise the stored value, so a stored 0 still counts as downloading in
     * parseData.
     */
    private int isDownloading(String s) {
        if (GlobalConstants.downloadingStatus.get(s) == null)
            return -1;
        else return GlobalConstants.downloadingStatus.get(s);
    }

    /**
     * Maps one history entry to a Recordings object. The fields read with getString or getBoolean
     * are required: a missing one throws, the remaining setters and the index increment are
     * skipped, and the partly filled object is still appended at the end. For example, an entry
     * without "call_id" keeps id, sid, url, mode, created and total_sec, and the rest stay at
     * their defaults.
     */
    private void parseData(JSONObject obj) {
        Recordings detailsContact = new Recordings();
        try {
            detailsContact.setRec_id(obj.getString("id"));
            // A local position number, separate from the server id set above.
            detailsContact.setId(index);
            detailsContact.setRec_sid(obj.getString("recordingSid"));
            detailsContact.setRec_url(obj.getString("recording_url"));
            detailsContact.setCall_mode(obj.getString("call_mode"));
            detailsContact.setDate_time(obj.getString("created"));
            detailsContact.setDuration(obj.getString("total_sec"));
            detailsContact.setCall_id(obj.getString("call_id"));
            detailsContact.setTutor_id(obj.getString("tutor_id"));
            detailsContact.setComment(obj.getString("comment_customer"));
            detailsContact.setConversation_rating(obj.getString("conversation_rating_customer"));
            detailsContact.setQuality_rating(obj.getString("quality_rating_customer"));
            detailsContact.setAllow_calling(obj.getBoolean("allow_calling"));
            if (obj.has("is_refund")) {
                detailsContact.setRefunded(GlobalsFunctions.getBooleanValue(obj.getString("is_refund")));
            }
            if (obj.has("call_type")) {
                detailsContact.setCall_type(obj.getString("call_type"));
            }
            // An empty or "0" expert rating is stored as "0", so the adapter sees one value for
            // "not rated".
            if (obj.getString("conversation_rating_expert").equals("") || obj.getString("conversation_rating_expert").equals("0")) {
                detailsContact.setRating("0");
            } else {
                detailsContact.setRating(obj.getString("conversation_rating_expert"));
            }
            // The server id is the key used to find a download already in progress.
            if (isDownloading(obj.getString("id")) >= 0) {
                detailsContact.setDownloading(true);
            } else {
                detailsContact.setDownloading(false);
            }
            if (obj.has("comment_customer"))
                detailsContact.setComment_customer(obj.getString("comment_customer"));
            if (obj.has("comment_expert"))
                detailsContact.setComment_expert(obj.getString("comment_expert"));
            if (obj.has("remark"))
                detailsContact.setRemark(obj.getString("remark"));
            if (obj.has("conncted_with"))
                detailsContact.setConncted_with(obj.getString("conncted_with"));

            if (obj.has("notification")) {
                JSONObject object = obj.getJSONObject("notification");
                if (object.has("title"))
                    detailsContact.setTitle(object.getString("title"));
                if (object.has("body"))
                    detailsContact.setBody(object.getString("body"));
            }
            // On Android, org.json getString returns a JSON null as the text "null", so that text
            // (in any letter case) is not stored as an assignment.
            if (obj.has("assignment_text") && obj.get("assignment_text") != null && !obj.getString("assignment_text").equalsIgnoreCase("null")) {
                detailsContact.setAssignment(obj.getString("assignment_text"));
            }
            if (obj.has("assignment_id") && obj.getString("assignment_id").length() > 0) {
                detailsContact.setAssignment_id(obj.getString("assignment_id"));
            }
            if (obj.has("next_assignment") && obj.get("next_assignment") != null) {
                detailsContact.setNextAssignment(obj.getString("next_assignment"));
            }
            if (obj.has("deleted_in") && obj.get("deleted_in") != null) {
                detailsContact.setDeletedIn(obj.getString("deleted_in"));
            }
            if (obj.has("prepration_url") && obj.get("prepration_url") != null) {
                detailsContact.setPrepareUrl(obj.getString("prepration_url"));
            }
            if (obj.has("prepration_url_type") && obj.get("prepration_url_type") != null) {
                detailsContact.setPrepareUrlType(obj.getString("prepration_url_type"));
            }
            // Only the presence of the key counts; its value is not read.
            if (obj.has("assignment_result_prepared")) {
                detailsContact.setResultPrepared(true);

            } else {
                detailsContact.setResultPrepared(false);

            }


            index = index + 1;

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Appends even after a parse failure; callers run on the UI thread, which the adapter's
        // list requires.
        listRecordings.add(detailsContact);
    }

    /**
     * Returns true only when every needed permission is already granted. Otherwise it starts the
     * system request with MULTIPLE_PERMISSIONS and returns false, and the answer arrives in
     * onRequestPermissionsResult.
     */
    public boolean checkPermissions() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            // On Android 10 and later only the read permission is checked, so at most one
            // permission is requested there.
            if (p == Manifest.permission.WRITE_EXTERNAL_STORAGE
                    && Build.VERSION.SDK_INT > (Build.VERSION_CODES.P)) {
                continue;
            }
            result = ContextCompat.checkSelfPermission(getApplicationContext(), p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }


    /**
     * Lists the app's internal files directory. File.listFiles returns null if the directory
     * cannot be read, and this result goes to the adapter unchanged.
     */
    public File[] getAllFiles() {
        return new File(context.getFilesDir() + "/").listFiles();
    }


    /**
     * Appends to the saved recording list the name of each non-empty file whose name contains
     * "_rec". For example, "42_rec.mp3" is added, while a zero-byte file with the same kind of
     * name is skipped. getData empties the list first, so no name is added twice.
     */
    private void refreshList() {
        File[] files = new File(context.getFilesDir() + "/").listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.length() > 0) {
                    if (file.getName().contains("_rec")) {
                        AppController.getInstance().getPrefsManagerGlobal().AppendRecordingList(file.getName());
                    }
                }
            }
        }
    }

    /**
     * Called from onResume on the main thread. It empties the list without notifying the adapter
     * and queues the request directly, without rescanning local files or hiding the list.
     */
    private void refreshRecList() {
        Log.d(TAG, "refreshRecList() called");
        listRecordings.clear();
        AppController.getInstance().addToRequestQueue(getDataFromServer(), "req_recording_list");
    }

    /**
     * Entries that are not JSON objects are dropped. The rest are sorted by "id", shorter ids
     * first and equal lengths by text, so numeric ids order by value; a missing id counts as empty.
     * They are then copied out in reverse, so the result runs from the highest id to the lowest.
     */
    public static JSONArray sortJsonArray(JSONArray array) {
        List<JSONObject> jsons = new ArrayList<JSONObject>();
        for (int i = 0; i < array.length(); i++) {
            try {
                jsons.add(array.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Collections.sort(jsons, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject lhs, JSONObject rhs) {
                // A missing id leaves the empty string, which sorts first and so comes out last
                // after the reversal.
                String firstLetters = "", lastLetters = "";
                try {
                    firstLetters = lhs.getString("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    lastLetters = rhs.getString("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Ids are compared by length first, then by String.compareTo.
                if (firstLetters.length() != lastLetters.length()) {
                    // For example, "9" against "10" gives 1 - 2 = -1, so 9 sorts before 10,
                    // whereas compareTo alone would put "10" first.
                    return firstLetters.length() - lastLetters.length();
                }
                return firstLetters.compareTo(lastLetters);
            }
        });

        JSONArray newArray = new JSONArray(jsons);
        JSONArray tempArray = new JSONArray();
        // Copies from the end: ids sorted as 9, 10, 100 come out as 100, 10, 9.
        for (int j = newArray.length() - 1; j >= 0; j--) {
            try {
                tempArray.put(newArray.get(j));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return tempArray;
    }


    @Override
    public void onBackPressed() {
        // From a practice call, Back returns to the caller; otherwise Back opens Dashboard and
        // closes this screen.
        if (from_practice_call) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent(context, Dashboard.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recordings);
        GlobalsFunctions globalsFunctions;

        context = this;
        globalsFunctions = new GlobalsFunctions(context);
        globalsFunctions.storeTicketParsing(context);
        TextView toolbar_title_map = (TextView) findViewById(R.id.toolbar_title);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        toolbar_title_map.setText("Recordings");
        toolbar_title_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        toolbar_back_image = (ImageView) findViewById(R.id.toolbar_logo);
        toolbar_back_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(getContext(MyRecordings.this), Dashboard.class);
                startActivity(i);
                finish();
            }
        });
        // Marks the recording screen as open for Dashboard; onDestroy clears the flag and onResume
        // sets it again.
        Dashboard.fromRecording = true;
        llempty = (LinearLayout) findViewById(R.id.ll_empty);
        empty = (TextView) findViewById(R.id.tv_empty);
        assignment = (ImageView) findViewById(R.id.toolbar_extra);
        demo_rec = (Button) findViewById(R.id.btn_rec);
        assignment.setVisibility(View.VISIBLE);
        assignment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the assignment screen only while this activity is neither finishing nor
                // destroyed.
                if (!((Activity) getContext(MyRecordings.this)).isDestroyed() && !((Activity) getContext(MyRecordings.this)).isFinishing()) {
                    Intent i = new Intent(getContext(MyRecordings.this), AssignmentActvity.class);
                    startActivity(i);
                }
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager mLayoutManager = new NpaLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(recyclerView.getContext(), ((LinearLayoutManager) mLayoutManager).getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(mLayoutManager);

        // Only a true extra is copied; otherwise the field keeps its default of false.
        if (getIntent().getBooleanExtra("from_practice_call", false)) {
            from_practice_call = getIntent().getBooleanExtra("from_practice_call", false);
            assignment.setVisibility(View.GONE);
        }
        if (from_practice_call) {
            demo_rec.setVisibility(View.GONE);
            empty.setText("No Recordings Found");
        }
        // Must exist before the thread below builds the adapter, so the adapter receives this same
        // instance.
        listRecordings = new ArrayList<>();
        demo_rec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(MyRecordings.this), CustomizePlan.class);
                intent.setPackage(getContext(MyRecordings.this).getPackageName());
                getContext(MyRecordings.this).startActivity(intent);

            }
        });
        // The directory listing runs off the main thread; the adapter is created and attached on
        // the UI thread with that file array.
        new Thread(new Runnable() {
            public void run() {
                final File[] files = getAllFiles();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter = new RecordingAdapter(getListRecordings(MyRecordings.this), MyRecordings.this, isFromPracticeCall(MyRecordings.this), files);
                        //Setting the Adapter with the recyclerview
                        getRecyclerView(MyRecordings.this).setAdapter(getAdapter(MyRecordings.this));
                    }
                });
            }
        }).start();
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // A pull to refresh runs the full getData path, including the local-file rescan.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData(MyRecordings.this);
            }
        });
        // Shown until a response or error handler hides it.
        getProgressBar(this).setVisibility(View.VISIBLE);
        AppAnalytics.sendCleverTapEvent("Recording Screen Viewed");

    }

    @Override
    public void onDestroy() {
        // Cleared here so Dashboard no longer treats the recording screen as open.
        Dashboard.fromRecording = false;
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent() called with: intent = [" + intent + "]");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MULTIPLE_PERMISSIONS: {

                // Only the first result is checked; when just one permission was requested, that
                // is the read permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ToastHelper.success(context, "Permission Granted", 0);

                } else {
                    if (!((Activity) context).isDestroyed() && !((Activity) context).isFinishing()) {
                        Dialogs.ErrorDialog(MyRecordings.this, "", "You just denied permission to access storage. You are not no longer able to download and listen recordings");
                    }
                }
            }
        }

    }

    @Override
    public void onResume() {

        super.onResume();
        new GlobalsFunctions(context).inAppScreen("Recording List");
        // A stored poor rating makes the screen offer to open a support ticket, but only while the
        // activity is still alive.
        if (PreferenceManager.getPoorRating() != 0) {
            Log.d("check_poor_call_rating", "place1");
            if (!((Activity) context).isDestroyed() && !((Activity) context).isFinishing()) {
                Dialogs.ConfirmOpenTicketDialog(MyRecordings.this);
            }
        }
        Dashboard.fromRecording = true;
        // refreshRecList empties the list, so the size check below also calls getData, and its
        // request cancels the one just queued under the same tag.
        if (from_feedback_activity) {
            refreshRecList();
            from_feedback_activity = false;
        }
        // Only an empty list triggers a fetch, so returning to a screen that already has items
        // does not reload it.
        if (listRecordings.size() <= 0) {

            getData();
        }

    }

    /**
     * These static accessors let the anonymous runnables and other classes reach this activity's
     * fields and methods through an instance.
     */
    public static SwipeRefreshLayout getSwipeRefreshLayout(MyRecordings activity) {
        return activity.swipeRefreshLayout;
    }

    public static void setAdapter(MyRecordings activity, RecordingAdapter noticeAdapter) {
        activity.adapter = noticeAdapter;
    }

    public static RecyclerView.Adapter getAdapter(MyRecordings activity) {
        return activity.adapter;
    }

    /**
     * Does the same as a pull to refresh.
     */
    public static void reloadData(MyRecordings activity) {
        activity.getData();
    }

    public static Context getContext(MyRecordings activity) {
        return activity.context;
    }

    /**
     * Returns a new request that is not queued; the caller must add it to the request queue.
     */
    public static StringRequest getServerRequest(MyRecordings activity) {
        return activity.getDataFromServer();
    }

    public static void parseRecord(MyRecordings activity, JSONObject objectCopy) {
        activity.parseData(objectCopy);
    }

    public static void loadRecordingFiles(MyRecordings activity) {
        activity.refreshList();
    }

    public static TextView getEmpty(MyRecordings activity) {
        return activity.empty;
    }

    public static boolean isFromPracticeCall(MyRecordings activity) {
        return activity.from_practice_call;
    }


    /**
     * Returns the live list, not a copy, so changes made through it are what the adapter shows.
     */
    public static List getListRecordings(MyRecordings activity) {
        return activity.listRecordings;
    }


    public static RecyclerView getRecyclerView(MyRecordings activity) {
        return activity.recyclerView;
    }


    public static ProgressBar getProgressBar(MyRecordings activity) {
        return activity.progressBar;
    }


    @Override
    public void onStart() {

        // Set before super.onStart, so handlers that run during startup already see the screen as
        // running.
        isActivityRunning = true;
        super.onStart();
    }

    @Override
    public void onStop() {

        // Once false, later responses skip their error dialogs and, for a server error, the
        // empty-text update.
        isActivityRunning = false;
        super.onStop();
    }
}
