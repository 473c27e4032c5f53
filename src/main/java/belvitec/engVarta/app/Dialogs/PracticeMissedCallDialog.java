/*
 * Shows a full-screen dialog listing missed-call entries for the user id given to the constructor.
 * The constructor calls showDialog(), which builds the window, toolbar, spinner and RecyclerView
 * and queues a GET request from getHistory(). The success callback turns each object in the
 * response's "data" array into a History through parseData(), appending to historyList, which the
 * MissedCallAdapter also holds, and notifies the adapter after the last one. An empty array, a
 * server error or a network failure writes a message into the empty-state text view instead.
 */
package belvitec.engVarta.app.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DialogBackground;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import belvitec.engVarta.app.Adapters.MissedCallAdapter;
import belvitec.engVarta.app.CustomViews.NpaLinearLayoutManager;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.History;

public class PracticeMissedCallDialog {

    private Context context;
    private Dialog historyDialog;
    private List<History> historyList;
    private TextView empty;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private MissedCallAdapter adapter;
    /**
     * Sent as the user_id query value, taken from the caller rather than from PreferenceManager.
     */
    private String user_id;

    public PracticeMissedCallDialog(Context context, String user_id) {
        this.context = context;
        this.user_id = user_id;
        // Building this object opens the dialog and starts the request at once; there is no
        // separate show method.
        showDialog();
    }


    private void getData() {
        AppController.
                        getInstance()
                        .
                        addToRequestQueue
                                (
                                        getHistory(), ""
                                );
    }

    private StringRequest getHistory() {


        // Method 0 below is Volley's GET, so all values are in this query string; unique is the
        // current time in milliseconds, making each URL distinct.
        String url =  URLs.URL_PRACTICE_MISSED_CALL
                + "?auth_token=" + PreferenceManager.getAuthToken()
                +   "&user_id=" + user_id
                +   "&unique=" + System.currentTimeMillis()
                +   "&app_version=" + AppController.getInstance().app_version;




        progressBar.setVisibility(View.VISIBLE);




        Log.d("PRACTICE MISSED CALL URL;: "+URLs.URL_PRACTICE_MISSED_CALL);

        return new StringRequest
                (
                        0, url, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);

                        // No return follows this error dialog, so the body still goes to the
                        // parser below; an empty body then throws JSONException there, and the
                        // catch only prints the stack trace.
                        if ((response == null) || response.equals("")) {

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
                        try {

                            JSONObject jobj = new JSONObject(response);

                            boolean error = jobj.getBoolean("error");

                            if (!error){

                                Log.d("PRACTICE MISSED CALL RESPONSE;: "+response);

                                // A response without a "data" array throws here and ends in the
                                // catch, which shows nothing to the user; the spinner is already
                                // hidden by then.
                                JSONArray jsonArray = jobj.getJSONArray("data");

                                if (jsonArray.length()>0) {

                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);

                                        parseData(jsonObject);

                                        // The adapter is notified once, after the last entry: with
                                        // three entries, only at i == 2. If parseData throws
                                        // partway, entries already added stay in historyList but
                                        // no notify is made.
                                        if (i == (jsonArray.length() - 1)) {

                                            adapter.notifyDataSetChanged();

                                        }
                                    }
                                } else {
                                    empty.setText("No Missed Calls!");
                                    empty.setVisibility(View.VISIBLE);
                                }


                            }
                            else {

                                // The server message is both written to the empty-state text and
                                // shown in an error dialog.
                                empty.setText(jobj.getString("message"));
                                empty.setVisibility(View.VISIBLE);

                                Dialogs.ErrorDialog
                                                (
                                                        context, "",
                                                        jobj.get("message").toString()
                                                );

                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {



                        // A network failure shows fixed empty-state text plus the connection
                        // error, and hides the spinner as well.
                        empty.setText("No Logs Found");
                        empty.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);

                            Dialogs.ErrorDialog
                                    (
                                            context, "",
                                            "Could not reach to server. Check internet connection."
                                    );


                    }
                }
        )
                ;
    }


    /**
     * Reads "created" and "call_type" as strings into a new History and appends it; a missing key
     * throws JSONException, which stops the loop in the caller.
     */
    private void parseData(JSONObject jsonObject) throws JSONException {

        History history = new History();

            history.setCall_recieve(jsonObject.getString("created"));
            history.setType(jsonObject.getString("call_type"));

            historyList.add(history);


    }

    private void showDialog() {

        historyDialog = new Dialog(context, R.style.DialogFullScreen);

        Window window = historyDialog.getWindow();

        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;

            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Dims the content behind the dialog to half strength.
            window.setDimAmount(0.5f);

            lp.gravity = Gravity.CENTER;
        }


        DialogBackground.setColor
                (
                        0,
                        historyDialog.getWindow()
                );
        historyDialog.setCanceledOnTouchOutside(false);

        historyDialog
                .setContentView
                        (
                                R.layout.blank_dialog_design
                        );

        TextView toolbarTitle = (TextView) historyDialog.findViewById(R.id.toolbar_title);

        toolbarTitle.setText("Missed Calls");

        empty = (TextView) historyDialog.findViewById(R.id.tv_empty);

        progressBar = (ProgressBar) historyDialog.findViewById(R.id.progressBar1);

        recyclerView = (RecyclerView) historyDialog.findViewById(R.id.recyclerView);

        LinearLayoutManager mLayoutManager = new NpaLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                mLayoutManager.getOrientation());

        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerView.setLayoutManager(mLayoutManager);

        historyList = new ArrayList<>();

        recyclerView.setLayoutManager(mLayoutManager);

        historyList = new ArrayList<>();

        // The request is queued before the adapter is created below. Volley delivers its result on
        // the main thread after this method has returned, by which point both historyList and
        // adapter are assigned.
        getData();

        adapter = new MissedCallAdapter(historyList, context,0);
        recyclerView.setAdapter(adapter);

        // The spinner is made visible here and also when getHistory() builds the request; each
        // callback hides it.
        progressBar.setVisibility(View.VISIBLE);


        ImageView imageViewBack = historyDialog.findViewById(R.id.toolbar_logo);



        imageViewBack.setOnClickListener
                (
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Dialogs.dismissDialog
                                        (
                                                historyDialog
                                        );
                            }
                        }
                );

        Dialogs.showDialogWithExceptionHandlingWithoutBack(historyDialog);

    }
}
