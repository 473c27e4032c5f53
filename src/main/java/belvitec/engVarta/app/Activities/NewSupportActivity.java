/*
 * Shows a help screen with three parts: a two-column grid of help topics loaded from a server, a
 * button that replays the inherited support action, and, for users who are not experts, a
 * paid-trial refund link. onCreate sets up the views and listeners first and then starts the topic
 * fetch. The fetch's Volley callback fills supportOptions and installs the adapter on the main
 * thread. The refund path asks Zendesk for an existing ticket titled "Refund Request". It either
 * reopens that ticket or, after a Yes/No confirmation, opens a new-ticket dialog through
 * GlobalsFunctions.
 */
package belvitec.engVarta.app.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;



import belvitec.engVarta.app.Adapters.SupportOptionAdapter;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.Helper.ZendeskHelper;
import belvitec.engVarta.app.Interfaces.ZendeskTicketListResultBlock;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.SupportOption;

import zendesk.support.Request;
import zendesk.support.request.RequestActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

public class NewSupportActivity extends BaseActivity {
    private static final String TAG = "NewSupportActivity";
    /**
     * Shared singleton; its Push_context is the context handed to ZendeskHelper, RequestActivity
     * and GlobalsFunctions in the refund flow.
     */
    GlobalConstants gc = GlobalConstants.INSTANCE;
    private RecyclerView recyclerView;
    private SupportOptionAdapter adapter;
    /**
     * Created empty in onCreate before the fetch starts, so the response listener can append to
     * it; it is the list handed to the adapter.
     */
    private List<SupportOption> supportOptions;
    Dialog alert;

    /**
     * Views, the layout manager and the list are all set up before fetchSupportOptionsFromApi
     * runs, so they exist when the asynchronous response arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_support);

        TextView title = findViewById(R.id.toolbar_title);
        title.setText("Help & Support");

        ImageView back=findViewById(R.id.toolbar_logo);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        // Two columns per row; for example, five topics fill rows of 2, 2 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        supportOptions = new ArrayList<>();
        findViewById(R.id.talk_to_support_team).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // supportButton is not declared in this class, so it comes from BaseActivity; this
                // button only replays its click and shares whatever that handler does.
                supportButton.performClick();
            }
        });

        Button requestPaidTrialRefund = findViewById(R.id.request_paid_trial_refund);
        // Experts never see the refund link and get no click listener. For everyone else,
        // visibility follows the refund block flag, where true means shown.
        if (PreferenceManager.getLoggedInType().equalsIgnoreCase("expert")) {
            requestPaidTrialRefund.setVisibility(View.GONE);
        } else {
            if (PreferenceManager.getRefundBlockStatus()) {
                requestPaidTrialRefund.setVisibility(View.VISIBLE);
            } else {
                requestPaidTrialRefund.setVisibility(View.GONE);
            }

            SpannableString content = new SpannableString("Request Paid Trial Refund");
            // The underline spans the whole text, from 0 to its length, so the button reads like a
            // link.
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            requestPaidTrialRefund.setText(content);

            // The listener is attached even while the button is GONE, so the button works as soon
            // as it is shown.
            requestPaidTrialRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPaidTrialRefund();
                }
            });
        }

        fetchSupportOptionsFromApi();
    }

    /**
     * Builds a GET URL with the user id and auth token as query parameters and queues a
     * JsonArrayRequest on AppController's shared queue. Each array element becomes one
     * SupportOption, kept in server order.
     */
    private void fetchSupportOptionsFromApi() {

        Log.d(TAG, "fetchSupportOptionsFromApi() called");

        String url ="https://api.app.example/wp-json/app/v1/get_help_center?user_id="+ PreferenceManager.getUserId()+"&auth_token="+PreferenceManager.getAuthToken();
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {

                            Log.d(TAG, "onResponse: " + response);

                            // Every field is read with getString, which throws if a key is
                            // missing. The catch then skips the remaining items and no adapter is
                            // set, so the grid stays empty, although items parsed earlier remain
                            // in supportOptions.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = response.getJSONObject(i);
                                String id = jsonObject.getString("id");
                                String title = jsonObject.getString("title");
                                String logo = jsonObject.getString("logo");
                                String sectionId = jsonObject.getString("section_id");
                                String created = jsonObject.getString("created");
                                String updated = jsonObject.getString("updated");
                                String availableFor = jsonObject.getString("available_for");
                                String orderWeight = jsonObject.getString("order_weight");
                                String status = jsonObject.getString("status");

                                SupportOption supportOption = new SupportOption(id, title, logo, sectionId, created, updated, availableFor, orderWeight, status);

                                supportOptions.add(supportOption);
                            }

                            // The adapter is built only after the whole array is parsed. An empty
                            // array yields an empty grid with no message.
                            adapter = new SupportOptionAdapter(NewSupportActivity.this, supportOptions);
                            recyclerView.setAdapter(adapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or HTTP failure the user sees only a short toast; the list
                        // is unchanged and nothing retries.
                        Log.e(TAG, "onErrorResponse: " + error);
                        Toast.makeText(NewSupportActivity.this, "Unable to load help topics. Please try again later.", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        belvitec.engVarta.app.Helper.AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    /**
     * Opens the refund form URL in the app's own CustomWebView. setPackage keeps the intent inside
     * this app, and the extras give that screen its title, header visibility, type and isUsed
     * flag.
     */
    public void openGoogleForm() {
        belvitec.engVarta.app.Helper.Log.d(TAG, "openGoogleForm() called");
        Intent in = new Intent(this, CustomWebView.class);
        in.setPackage(getPackageName());
        in.putExtra("url", URLs.URL_RefundGoogleForm);
        in.putExtra("title", "Refund Request");
        in.putExtra("hide_header", false);
        in.putExtra("type", "refund_google_form");
        in.putExtra("isUsed", true);
        startActivity(in);
    }

    /**
     * Looks up the user's Zendesk tickets titled "Refund Request". If any exist, the first one is
     * reopened instead of starting a second request; otherwise the user is asked to confirm before
     * a new ticket is opened.
     */
    public void requestPaidTrialRefund() {
        Log.d(TAG, "requestPaidTrialRefund() called");

        try {
            new ZendeskHelper(gc.Push_context).getZendeskTicketWithTitle("Refund Request", new ZendeskTicketListResultBlock() {
                @Override
                public void onSuccess(List<Request> listRequest) {
                    // With several matching tickets, only the one at index 0 is opened.
                    if (!listRequest.isEmpty()) {
                        //To open existing ticket

                        RequestActivity.builder()
                                .withRequestId(listRequest.get(0).getId())
                                .show(gc.Push_context);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(NewSupportActivity.this);
                        builder.setTitle("Are you sure!");
                        builder.setMessage("You want to request refund?");
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The ticket subject embeds the user id, so user 42 gives "Refund
                                // Request 42". Contact details come from the stored profile, with
                                // first and last name joined by a space.
                                new GlobalsFunctions(gc.Push_context).openTicketDialog("Refund Request " + PreferenceManager.getUserId(), "Refund Request", "refund_request", "refund_request", PreferenceManager.getFName() + " " + PreferenceManager.getLName(), PreferenceManager.getMobile(), PreferenceManager.getEmail(), "", null);
                            }
                        });
                        // "No" only lets the dialog close; nothing is sent.
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.create().show();
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

}
