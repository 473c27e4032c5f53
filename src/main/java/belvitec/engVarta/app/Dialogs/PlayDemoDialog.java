/*
 * Shows a full-screen dialog listing demo recordings fetched from the server. show() builds the
 * window, toolbar, spinner and a RecyclerView whose adapter shares demoList. It then rebuilds a
 * stored list of file names from the app's files directory and calls getData(), which queues the
 * GET request built by getDemoRecordings(). The success callback appends one DemoRec per entry of
 * the response's "demo" array to that shared list, sets the message text and reveals the
 * recordings layout; failures show an error dialog only while isActivityRunning is true.
 * Dismissing or cancelling the dialog clears that flag and passes the files directory to
 * GlobalsFunctions.DeleteUserdata.
 */
package belvitec.engVarta.app.Dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DialogBackground;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import belvitec.engVarta.app.Adapters.DemoAdapter;
import belvitec.engVarta.app.CustomViews.NpaLinearLayoutManager;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.DemoRec;

public class PlayDemoDialog {
    private Context context;
    /**
     * Created anew by each show() call; the back button and the dismiss and cancel listeners act
     * on this instance.
     */
    private Dialog DemoRecording;
    private LinearLayout recordingLayout;
    private CustomProgressDialog progressBar;
    private RecyclerView.Adapter adapter;
    private List<DemoRec> demoList;
    /**
     * True from just after the dialog is shown until its dismiss listener runs. The request
     * callbacks check it before opening any error dialog, so a response that arrives after the
     * dialog is closed shows nothing.
     */
    private boolean isActivityRunning;
    private TextView message;

    final String class_name = "PlayDemoDialog";

    public PlayDemoDialog(Context context) {
        this.context = context;
    }

    /**
     * Needs show() to have run first: the request and its callbacks use progressBar, demoList,
     * adapter, message and recordingLayout, which only show() assigns.
     */
    private void getData(){
        AppController.getInstance().addToRequestQueue(getDemoRecordings(), "");
    }

    private StringRequest getDemoRecordings() {

        // Method 0 below is Volley's GET, so every value goes in this query string. unique holds
        // the current time in milliseconds, which makes each request URL differ from the one
        // before.
        String url =  URLs.URL_DEMO_RECORDING
                      +"?auth_token="+ PreferenceManager.getAuthToken()
                      +"&user_id="+ PreferenceManager.getUserId()
                      +"&unique="+System.currentTimeMillis()
                      +"&app_version="+ AppController.getInstance().app_version;

        // The spinner is shown when the request is built, and each callback dismisses it first, on
        // success and on failure alike.
        progressBar.show();
        Log.d(class_name,"url play demo rec: "+URLs.URL_DEMO_RECORDING);
        return new  StringRequest
                (0, url, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        progressBar.dismiss();
                        // A null or empty body returns early after the error dialog, without
                        // adding items or revealing the recordings layout.
                        if ((response == null) || response.equals("")) {

                            if (isActivityRunning) {
                                Dialogs
                                        .ErrorDialog
                                                ( context, "",
                                                        context.getString
                                                                (
                                                                        R
                                                                                .string.
                                                                                text_error_msg_null_response
                                                                )
                                                );
                            }
                            return;
                        }
                        try {

                            // Expected body: {"error": false, "demo": [...], "text": "..."}. When
                            // error is true, "message" is read instead. A body that is not JSON,
                            // or has no "error" key, ends in the catch below, which shows an error.
                            JSONObject jobj = new JSONObject(response);

                            boolean error = jobj.getBoolean("error");

                            if (!error){
                                if(jobj.has("demo")){
                                    JSONArray array = jobj.getJSONArray("demo");

                                    // Each entry's toString() becomes a URL, so a string entry is
                                    // used as is: an array ["a.mp3","b.mp3"] adds two DemoRec
                                    // items with those URLs, in response order, appended after any
                                    // already in the list.
                                    for(int i=0;i<array.length();i++){
                                        DemoRec demoRec = new DemoRec();
                                        demoRec.setUrl(array.get(i).toString());
                                        demoList.add(demoRec);
                                    }
                                }
                                if (jobj.has("text")){
                                    message.setText(jobj.getString("text"));
                                }
                                // Items were added to the same list object the adapter was given
                                // in show(), so one notify after the loop redraws them all. With
                                // no "demo" key the list stays as it was, but the layout is still
                                // shown.
                                adapter.notifyDataSetChanged();
                                recordingLayout.setVisibility(View.VISIBLE);
                            }
                            else {
                                // When error is true the server's "message" is shown; a missing
                                // "message" key throws JSONException and lands in the catch
                                // instead.
                                if (isActivityRunning) {
                                    Dialogs.ErrorDialog
                                            (
                                                    context, "",
                                                    jobj.get("message").toString()
                                            );
                                }
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            if (isActivityRunning) {
                                Dialogs.ErrorDialog(context, "", "Something went wrong. Please try again.");
                            }
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley error, such as no connection or a failed HTTP status, gets
                        // the connection message and leaves the list unchanged.
                        progressBar.dismiss();

                        if (isActivityRunning) {
                            Dialogs.ErrorDialog
                                    (
                                            context, "",
                                            "Could not reach to server. Check internet connection."
                                    );
                        }

                    }
                }
        ) {
            // With GET, Volley sends no request body, so this empty map adds nothing; all values
            // travel in the URL above.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                return params;
            }
        };
    }

    /**
     * Resets the stored demo list, then appends the name of each file in the app's files directory
     * whose length is above zero, so empty files are skipped. listFiles() returns null when the
     * directory cannot be listed, and then only the reset happens.
     */
    private void refreshList(){
        PreferenceManager.setDemoList("");
        File[] files = new File(context.getFilesDir() + "/").listFiles();

        if (files != null) {

            for (File f : files) {

                if (f.length() > 0) {
                    PreferenceManager.AppendDemoList(f.getName());

                }
            }

        }
    }

    /**
     * Each call builds a new dialog, spinner, list and adapter and starts a fresh request, so
     * items from an earlier call are not carried over.
     */
    public void show() {

        DemoRecording = new Dialog(context,R.style.DialogFullScreen);
        DemoRecording.setCanceledOnTouchOutside(false);
        DemoRecording.requestWindowFeature(Window.FEATURE_NO_TITLE);

        DemoRecording.setContentView(R.layout.play_demo_dialog_design);

        Window window = DemoRecording.getWindow();

        if (window != null) {

            WindowManager.LayoutParams lp = window.getAttributes();

            // The width change takes effect through setAttributes below, which runs inside the
            // same null check.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;

            window.setWindowAnimations(R.style.DialogAnimation);

            DialogBackground.setColor
            (
                    0,
                    DemoRecording.getWindow()
            );


            window.setAttributes(lp);

        }

        TextView toolbar_title = (TextView) DemoRecording.findViewById(R.id.toolbar_title);
        ImageView backBtn = DemoRecording.findViewById(R.id.toolbar_logo);
        toolbar_title.setText("My Assignments");
        toolbar_title.setTextColor(Color.parseColor(context.getString(R.color.call_bg)));

        backBtn.setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            DemoRecording.dismiss();
                        }
                    }
        );


        // The title view is looked up again and given the text and colour it keeps on screen,
        // replacing the values set above.
        toolbar_title = (TextView) DemoRecording.findViewById(R.id.toolbar_title);
        toolbar_title.setText("Demo Recordings");
        toolbar_title.setTextColor(Color.parseColor("#37474F"));

        progressBar = new CustomProgressDialog(context, ProgressDialog.STYLE_SPINNER);
        progressBar.setCancelable(false);
        progressBar.setCancelableTouchOutSide(false);

        recordingLayout = DemoRecording.findViewById(R.id.ll_demo_recording);

        // Rebuilds the stored file-name list from the files directory as it is when the dialog
        // opens, before any request is sent.
        refreshList();

        RecyclerView recyclerView = (RecyclerView) DemoRecording.findViewById(R.id.recyclerView);
        message = (TextView) DemoRecording.findViewById(R.id.message_text);


        RecyclerView.LayoutManager layoutManager = new NpaLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        demoList = new ArrayList<DemoRec>();


        // The cast holds because demoList was just created as an ArrayList; the adapter and the
        // response callback share this one list.
        adapter = new DemoAdapter((ArrayList<DemoRec>) demoList,context);

        recyclerView.setAdapter(adapter);

        ImageView backButton = DemoRecording.findViewById(R.id.toolbar_logo);


        backButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DemoRecording.dismiss();
                    }
                }
        );

        // Cancelling a dialog also dismisses it, so on cancel DeleteUserdata is called here and
        // again from the dismiss listener.
        DemoRecording.setOnCancelListener
                (
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {

                                GlobalsFunctions.
                                        DeleteUserdata
                                                (
                                                        context.getFilesDir() + "/"
                                                );
                            }
                        }
                );

        DemoRecording.setOnDismissListener
                (
                        new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {

                                // Cleared first so that a request still in flight opens no error
                                // dialog once this screen is closed.
                                isActivityRunning = false;
                                GlobalsFunctions.DeleteUserdata(context.getFilesDir() + "/");

                            }
                        }
                );

        DemoRecording.show();
        // Set after the dialog is shown and before getData(), so callbacks of this request are
        // allowed to show error dialogs.
        isActivityRunning = true;

        getData();
    }
}
