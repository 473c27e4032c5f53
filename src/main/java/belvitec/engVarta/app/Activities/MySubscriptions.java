/*
 * Loads the user's subscriptions from the server and lists them grouped by status, with active
 * ones first. getData clears the shared subscriptionList and queues a Volley GET request whose URL
 * is authenticated and timestamped. Its listener turns each entry into a SubscriptionPojo through
 * parseData, then sorts the list once with sortSubscriptions and refreshes the adapter. onCreate
 * binds the adapter to subscriptionList and starts the first load, and pull-to-refresh calls
 * getData again.
 */
package belvitec.engVarta.app.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import belvitec.engVarta.app.Adapters.SubscriptionAdapter;
import belvitec.engVarta.app.CustomViews.NpaLinearLayoutManager;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.SubscriptionPojo;
import com.android.volley.Request;
import com.android.volley.VolleyError;

public class MySubscriptions extends BaseActivity {
    private List<SubscriptionPojo> subscriptionList;
    private Context context;
    private RecyclerView recyclerView;
    private SubscriptionAdapter adapter;
    private ProgressBar progressBar;
    private TextView empty;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The keys "id", "internal_plan_id", "manage", "created_at" and "status" are required. A
     * missing one throws out of this method into the listener's catch, which clears the whole
     * list. "plan" and "charge_at" are optional and their setters are simply skipped when absent.
     */
    private SubscriptionPojo parseData(JSONObject mObject) throws JSONException {
        SubscriptionPojo pojo = new SubscriptionPojo();
        JSONObject plan_obj = null;
        String name = null;
        if (mObject.has("plan")){
             plan_obj = mObject.getJSONObject("plan");
            name = plan_obj.getString("name");
            pojo.setName(name);
        }


        String sub_id = mObject.getString("id");
        String plan_id = mObject.getString("internal_plan_id");
        String manage_url = mObject.getString("manage");


        pojo.setStartDate(GlobalsFunctions.getDateTime(mObject.getString("created_at"), "date"));

        pojo.setSubscription_id(sub_id);
        pojo.setPlan_id(plan_id);
        pojo.setManage_url(manage_url);
        if (mObject.has("charge_at")) {
            pojo.setSubscriptionRenewDate(GlobalsFunctions.getDateTime(mObject.getString("charge_at"), "date"));
        }
        String status1 = mObject.getString("status");
        pojo.setStatus(status1);
        // Each subscription gets its own payment-history URL carrying its id, the user id and a
        // fresh millisecond timestamp.
        String payment_history_url = URLs.BaseURL + "subscription-payment-history/?auth_token=" + PreferenceManager.getAuthToken() + "&unique=" + System.currentTimeMillis() +
                "&user_id=" + PreferenceManager.getUserId() + "&sub_id=" + mObject.getString("id");
        pojo.setPayment_history_url(payment_history_url);

        // the status code decides the order in which subscriptions are listed
        if (pojo.getStatus().equals("active")) pojo.setStatus_code(0);
        else if (pojo.getStatus().equals("inactive")) pojo.setStatus_code(1);
        else if (pojo.getStatus().equals("pending")) pojo.setStatus_code(2);
        else if (pojo.getStatus().equals("halt")) pojo.setStatus_code(3);
        else if (pojo.getStatus().equals("cancelled")) pojo.setStatus_code(4);



        return pojo;
    }

    /**
     * The sort is ascending by status code. For example, cancelled (4) compared with active (0)
     * gives 4, so cancelled sorts after active. Collections.sort is stable, so entries with equal
     * codes keep the server's order.
     */
    private void sortSubscriptions() {
        Collections.sort(subscriptionList, new Comparator<SubscriptionPojo>() {
            @Override
            public int compare(SubscriptionPojo lhs, SubscriptionPojo rhs) {
                return lhs.getStatus_code() - rhs.getStatus_code();
            }
        });
    }

    public void getData() {
        // Emptied here so the response rebuilds the list from scratch instead of adding to it.
        subscriptionList.clear();
        // The swipe indicator is dismissed immediately, and the progress bar shows the load
        // instead.
        swipeRefreshLayout.setRefreshing(false);

        // currentTimeMillis makes each request URL distinct from the one before.
        String url = URLs.SUBSCRIPTION_URL + "?auth_token=" + PreferenceManager.getAuthToken() + "&unique=" + System.currentTimeMillis() +
                "&user_id=" + PreferenceManager.getUserId() + "&app_version=" + AppController.getInstance().app_version;

        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        Log.d("***url subscription: "+URLs.SUBSCRIPTION_URL);

        com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String Response) {
                progressBar.setVisibility(View.GONE);

                if (Response == null || Response.equals("")) {
                    Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));
                }
                try {
                    JSONObject jsonObject = new JSONObject(Response);
                    if (!jsonObject.getBoolean("error")) {
                        JSONArray array = jsonObject.getJSONArray("data");
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                SubscriptionPojo pojo = parseData(array.getJSONObject(i));
                                subscriptionList.add(pojo);
                                // Sorting and notifying happen only once per response, after the
                                // last entry. For a three-entry array this runs when i is 2.
                                if (i == array.length() - 1) {
                                    sortSubscriptions();
                                    adapter.notifyDataSetChanged();
                                    empty.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // An empty "data" array shows the server's message rather than a fixed
                            // text.
                            empty.setText(jsonObject.getString("message"));
                            empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A response with error true puts the server's message both in the empty
                        // text and in a dialog.
                        empty.setText(jsonObject.getString("message"));
                        empty.setVisibility(View.VISIBLE);
                        Dialogs.ErrorDialog(context, "", jsonObject.get("message").toString());
                    }
                } catch (JSONException e) {
                    // Any entry that fails to parse aborts the loop, so the screen shows no
                    // subscriptions at all rather than a partial list.
                    e.printStackTrace();
                    subscriptionList.clear();
                    adapter.notifyDataSetChanged();
                    recyclerView.setVisibility(View.GONE);
                    empty.setText("Could not load subscriptions.");
                    empty.setVisibility(View.VISIBLE);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure leaves the list as cleared by getData and shows a
                // fixed error text.
                swipeRefreshLayout.setRefreshing(false);
                empty.setText("No Logs Found");
                empty.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");
            }
        });

        AppController.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_subscriptions);
        context = this;
        GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
        globalsFunctions.storeTicketParsing(context);

        empty = (TextView) findViewById(R.id.tv_empty);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        swipeRefreshLayout.setOnRefreshListener(new androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        ImageView toolbar_back_image = (ImageView) findViewById(R.id.toolbar_logo);
        toolbar_back_image.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        TextView mTitle = (TextView) findViewById(R.id.toolbar_title);
        mTitle.setText("My Subscriptions");
        mTitle.setTextColor(Color.parseColor("#37474F"));
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        NpaLinearLayoutManager layoutManager = new NpaLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        subscriptionList = new ArrayList<>();
        // The cast holds because subscriptionList was just created as an ArrayList.
        adapter = new SubscriptionAdapter((ArrayList<SubscriptionPojo>) subscriptionList, context, this);
        recyclerView.setAdapter(adapter);

        // The only automatic load happens here; onResume does not fetch again, so later refreshes
        // depend on the swipe gesture.
        getData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
