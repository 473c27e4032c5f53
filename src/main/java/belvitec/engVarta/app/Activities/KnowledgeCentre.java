/*
 * Shows a list of knowledge-centre entries fetched from the server. onCreate builds the toolbar
 * and progress dialog, starts a background scan of the app's files directory, creates the shared
 * demoList, and then issues a GET request. The response callback parses each entry into demoList,
 * and setViewInAdapter binds that list to a new KnowledgeCentreAdapter. isActivityRunning is set
 * in onResume and cleared in onStop, and every error dialog checks it first. onDestroy cancels the
 * pending request and dismisses the progress dialog.
 */
package belvitec.engVarta.app.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import belvitec.engVarta.app.Adapters.KnowledgeCentreAdapter;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.KnowledgeCentreD;
import com.android.volley.Request;
import com.android.volley.VolleyError;

public class KnowledgeCentre extends BaseActivity {
    private static final String TAG = "KnowledgeCentre";
    private CustomProgressDialog progressBar;
    private Context context;
    private TextView message;
    private List<KnowledgeCentreD> demoList;
    private KnowledgeCentreAdapter adapter;
    private LinearLayout LL;
    /**
     * This is true only between onResume and onStop, so replies that arrive while the activity is
     * hidden update nothing but views and never pop a dialog.
     */
    private boolean isActivityRunning;
    /**
     * The latest queued request is kept here so that onDestroy can cancel it, because Volley does
     * not deliver a cancelled request's callbacks.
     */
    private Request demoRequest;
    public GlobalConstants gc = GlobalConstants.INSTANCE;
    RecyclerView recyclerView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_centre);
        context = this;
        GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
        globalsFunctions.storeTicketParsing(context);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Knowledge Centre");
        toolbarTitle.setTextColor(Color.parseColor("#37474F"));
        // Creating progress-bar
        progressBar = new CustomProgressDialog(context, 0);
        progressBar.setCancelable(false);
        progressBar.setCancelableTouchOutSide(false);
        LL = findViewById(R.id.ll_demo_recording);
        // The file scan runs on its own thread, so it proceeds alongside the rest of onCreate and
        // the network request, and nothing here waits for it to finish.
        refreshList();
        // The list must exist before getDemoRecordings runs, because that method clears it first.
        // The same holds for recyclerView and message, which the response callback later writes
        // to.
        demoList = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerView);
        message = findViewById(R.id.message_text);
        ImageView back = findViewById(R.id.toolbar_logo);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getDemoRecordings();

    }

    /**
     * Builds the GET URL from the auth token, user id, current time and app version, then shows
     * the blocking progress dialog and queues a Volley StringRequest. The callbacks run later on
     * the main thread and fill demoList.
     */
    private void getDemoRecordings() {
        demoList.clear();
        StringBuilder urlBuilder = new StringBuilder();
        String url = urlBuilder.append(URLs.URL_KNOWLEDGE_CENTRE).
        append("?auth_token=").append(PreferenceManager.getAuthToken()).
                append("&user_id=").append(PreferenceManager.getUserId()).
                append("&unique=").append(System.currentTimeMillis()).
                append("&app_version=").append(AppController.getInstance().app_version).
                toString();
        progressBar.show();
        Log.d(TAG, "url demo rec: "+url);

        // GET request
        Request strReq = new com.android.volley.toolbox.StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressBar.dismiss();
                // A null or empty body is reported with the standard null-response message, but
                // only while the activity is visible. Parsing below still runs on the same string.
                if (response == null || response.equals("")) {
                    if (isActivityRunning) {
                        Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));
                    }
                }
                try {
                    JSONObject jObj = new JSONObject(response);

                    // An "error" value of false means the server has returned the data.
                    // So now parse the data and display it to layout.
                    if (!jObj.getBoolean("error")) {
                        if (jObj.has("demo")) {
                            JSONArray demoroot = jObj.getJSONArray("demo");
                            for (int i = 0; i < demoroot.length(); i++) {
                                KnowledgeCentreD demo = new KnowledgeCentreD();
                                // Picks the entry's identifier in order: article_id, then
                                // category_id, then url. For example, an entry with article_id
                                // "12" and a url stores "12". If none of the three is present,
                                // getString throws. The catch below then abandons the loop, so the
                                // entries parsed so far stay in demoList but are never bound.
                                if (demoroot.getJSONObject(i).has("article_id")) {
                                    demo.setUrl(demoroot.getJSONObject(i).getString("article_id"));
                                } else if (demoroot.getJSONObject(i).has("category_id")) {
                                    demo.setUrl(demoroot.getJSONObject(i).getString("category_id"));
                                } else {
                                    demo.setUrl(demoroot.getJSONObject(i).getString("url"));
                                }

                                // Title, access and type are optional, and a missing key simply
                                // leaves that setter uncalled.
                                if (demoroot.getJSONObject(i).has("title")) {
                                    demo.setTitle(demoroot.getJSONObject(i).getString("title"));
                                }

                                if (demoroot.getJSONObject(i).has("access")) {
                                    demo.setAccess(demoroot.getJSONObject(i).getString("access"));
                                }

                                if (demoroot.getJSONObject(i).has("type")) {
                                    demo.setType(demoroot.getJSONObject(i).getString("type"));
                                }

                                demoList.add(demo);
                            }
                            // The adapter is created only when the reply contains a "demo" array.
                            setViewInAdapter();
                        }
                        if (jObj.has("text")) {
                            message.setText(jObj.getString("text"));
                        }
                        // Without a "demo" array the adapter may still be null, hence the check
                        // before notifying it.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        // The container becomes visible on any successful reply, even one with an
                        // empty list.
                        LL.setVisibility(View.VISIBLE);
                    } else {
                        if (isActivityRunning) {
                            // If the error reply has no "message" key, get throws, and the catch
                            // below swallows it without showing any dialog.
                            String errorMsg = jObj.get("message").toString();
                            Dialogs.ErrorDialog(context, "", errorMsg);
                        }
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.dismiss();
                if (isActivityRunning) {
                    Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");
                }
            }
        });

        // Sets a 20-second timeout, zero retries and a backoff multiplier of 1.0. A single timeout
        // therefore goes straight to the error listener.
        strReq.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(20000, 0, 1.0F));

        // Adding request to request queue
        demoRequest = strReq;
        AppController.getInstance().addToRequestQueue(strReq, "");
    }


    /**
     * Resets the stored list to an empty string and then appends the name of each file in the
     * app's private files directory whose length is above zero. Zero-byte files are skipped.
     */
    private void refreshList() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                PreferenceManager.setDemoList("");
                File directory = new File(context.getFilesDir() + "/");
                File[] files = directory.listFiles();
                // listFiles returns null when the directory cannot be listed, and in that case the
                // stored list simply stays empty.
                if (files != null) {
                    // Record the names of all non-empty stored files
                    for (File f : files) {
                        if (f.length() > 0) {
                            PreferenceManager.AppendDemoList(f.getName());
                        }
                    }
                }
            }
        });
        t.start();
    }

    /**
     * Each call creates a fresh layout manager and adapter over the same demoList. Any exception
     * here is only logged, leaving the list unbound.
     */
    private void setViewInAdapter() {
        Log.d(TAG, "setViewInAdapter: ");
        try{
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new KnowledgeCentreAdapter(demoList, context);
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling keeps a late reply from touching the views of a destroyed activity, and
        // dismissing the dialog stops it from outliving the window.
        if (demoRequest != null) {
            demoRequest.cancel();
        }
        progressBar.dismiss();
        super.onDestroy();
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityRunning = true;
    }

    @Override
    public void onStop() {
        isActivityRunning = false;
        super.onStop();
    }
}
