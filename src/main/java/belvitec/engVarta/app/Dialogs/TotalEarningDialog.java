/*
 * Shows a full-screen dialog titled "Total Earnings" that fetches slot records from the server
 * into a recycler view, with pull-to-refresh fetching again. show() binds the views and only then
 * calls getData(), which queues the GET request built by getMGBList(). The response handlers write
 * to those bound views, so show() has to run before any fetch. parseData() turns each JSON entry
 * into an MGB object and appends it to the shared mgbList, which the adapter displays.
 */
package belvitec.engVarta.app.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;


import belvitec.engVarta.app.Activities.BaseActivity;
import belvitec.engVarta.app.Adapters.MGBAdapter;
import belvitec.engVarta.app.CustomViews.NpaLinearLayoutManager;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.MGB;

public class TotalEarningDialog {

    private Context context;
    private Dialog MBGSlots;
    private TextView empty;
    RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    /**
     * parseData appends to this list and the adapter reads it; it is cleared each time a request
     * is built.
     */
    private List<MGB> mgbList = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private GlobalConstants gc = GlobalConstants.INSTANCE;

    CustomProgressDialog progressDialog;


    public TotalEarningDialog(Context context) {
        this.context = context;
    }
    private StringRequest getMGBList() {
        progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setMessage("Getting Data ...");
        progressDialog.setCancelableTouchOutSide(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Clearing happens when the request is built, before any response, so the previous records
        // are gone even if this fetch fails.
        mgbList.clear();
        // base URL and account query parameters are appended by the helper
        StringBuilder builder = new StringBuilder();
        // The builder and the auth query prefixes go to the helper; app_version and current_hour=1
        // are appended after whatever the builder then holds.
        SharedHelpers.appendAuthQuery(builder, URLs.URL_GET_MGB, "?auth_token=", "&user_id=", "&unique=");
        final String url;
        url = builder.append("&app_version=").append(AppController.getInstance().app_version)
                .append("&current_hour=1").toString();

        // Only the path is logged, leaving out the query string with the account values.
        Log.d("MGBSlots", "mgb url:: " + url.split("\\?")[0]);
        return new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // These views are bound in show(), which must already have run when any response
                // arrives.
                swipeRefreshLayout.setRefreshing(false);
                progressDialog.dismiss();
                if (response == null || response.equals(""))
                    Dialogs.ErrorDialog(context, "", context.getString(R.string.text_error_msg_null_response));
                try {
                    JSONObject json = new JSONObject(response);
                    boolean error = json.getBoolean("error");
                    if (!error) {
                        JSONArray jsonArray = json.getJSONArray("data");
                        // The layout manager and adapter are rebuilt on every pass, so the last
                        // pass leaves an adapter over the full list. With an empty data array none
                        // of this runs and the empty label keeps its previous visibility.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            parseData(jsonObject);

                            // The label is hidden only on the final entry, after at least one
                            // entry has been parsed.
                            if(i==jsonArray.length()-1)
                            {
                                empty.setVisibility(View.GONE);
                            }

                            NpaLinearLayoutManager layoutManager = new NpaLinearLayoutManager(context, RecyclerView.VERTICAL, false);
                            recyclerView.setLayoutManager(layoutManager);
                            adapter = new MGBAdapter(mgbList, context);
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                        }
                    } else {
                        // When the server reports an error, its own message is shown in place of
                        // the list.
                        empty.setText(json.getString("message"));
                        empty.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // A missing key stops the loop at that entry, and the entries parsed before it
                    // stay in mgbList.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                swipeRefreshLayout.setRefreshing(false);
                progressDialog.dismiss();
                empty.setText("No Slots is Available at this time.");
                empty.setVisibility(View.VISIBLE);

                Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");

                try {
                    // The cast fails when the context is not a BaseActivity; the exception is
                    // swallowed, so only hiding the activity's progress dialog is skipped.
                    BaseActivity baseActivity = (BaseActivity) context;
                    baseActivity.hideProgressDialog();
                } catch (Exception e) {

                }
            }
        });
    }
    private void parseData(JSONObject slot) throws JSONException {
        MGB mgbSlot = new MGB();

        mgbSlot.setStartTime(slot.getString("start_time"));
        mgbSlot.setEndTime(slot.getString("end_time"));
        mgbSlot.setSlots_available(slot.getInt("seats_available"));
        mgbSlot.setSlots_taken(slot.getInt("slots_taken"));
        mgbSlot.setId(slot.getString("id"));

        // Android's org.json getString returns the text "null" for a JSON null, so status is true
        // when either slot field holds anything else.
        String myslot = slot.getString("my_slot");

        if (myslot.equals("null") && slot.getString("my_LTM_slot").equals("null")) {
            mgbSlot.setStatus(false);
        } else {
            mgbSlot.setStatus(true);
        }
        // The entry is added before the reads below, so if "full", "claim" or "opening_soon" is
        // missing it is already in the list when getString throws.
        mgbList.add(mgbSlot);
        // The value is discarded, but the key must still be present, or getString throws.
        slot.getString("full");
        String claim = slot.getString("claim");
        slot.getString("opening_soon");
        // opening_soon is the inverse of claim: "1" gives false, and "0" or any other value gives
        // true.
        if (claim.equals("1")) {
            mgbSlot.setOpening_soon(false);
        } else {
            mgbSlot.setOpening_soon(true);
        }
        Log.d("check_mbg_list", "" + mgbList.size());
    }

    public void getData()
    {
        // Each call builds a new request, which clears mgbList and opens a new progress dialog.
        AppController.getInstance().addToRequestQueue(getMGBList(), "");
    }
    public void show() {

        // A new dialog is built on each call, and its views are bound to the fields below.
        MBGSlots = new Dialog(context, R.style.DialogFullScreen);
        MBGSlots.setCanceledOnTouchOutside(false);
        MBGSlots.requestWindowFeature(Window.FEATURE_NO_TITLE);

        MBGSlots.setContentView(R.layout.dialog_layout);
        Window window = MBGSlots.getWindow();

        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimation);
            SharedHelpers.setupWindow(0, MBGSlots.getWindow(), window, lp);
        }
        TextView tv_title = MBGSlots.findViewById(R.id.tv_title);
        tv_title.setText("Total Earnings");
        empty = MBGSlots.findViewById(R.id.tv_empty);
        ImageView closed = MBGSlots.findViewById(R.id.tv_close);
        recyclerView = MBGSlots.findViewById(R.id.recyclerView);

        swipeRefreshLayout = MBGSlots.findViewById(R.id.swipetorefresh);
        // Each pull runs the full fetch again, including the blocking progress dialog.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        closed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MBGSlots.dismiss();
            }
        });

        MBGSlots.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });


        // Called only after every view used by the response handlers has been bound.
        getData();

        MBGSlots.show();
    }
}
