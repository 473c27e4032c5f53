/*
 * Fetches per-date slot earnings with one GET request and shows them as a sectioned list, with one
 * section per date and one row per slot. getDataFromServer builds the request, and its listener
 * hands each date key to parseData, which hands each slot key to parseSlot. parseSlot fills the
 * shared childList and, on a date's last slot, closes that date into sectionHeaders under the
 * running index. Once any response has been handled, the loaded flag stops further requests, so
 * after the first fetch only a swipe refresh, which clears the flag, queues a new one.
 * onCreateView wires the views, registers the fragment on its MGBActivity and starts the first
 * fetch without a progress dialog.
 */
package belvitec.engVarta.app.CustomViews;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;


import belvitec.engVarta.app.Activities.BaseActivity;
import belvitec.engVarta.app.Activities.MGB.MGBActivity;
import belvitec.engVarta.app.Activities.MGB.MGBAdapterSectionRecycler;
import belvitec.engVarta.app.Activities.MGB.MGBChild;
import belvitec.engVarta.app.Activities.MGB.MGBHeader;
import belvitec.engVarta.app.Activities.MGB.MGBSectionHeader;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;

public class MGBEarnings extends Fragment {

    private static boolean isShowHeader;
    /**
     * Sections built during one fetch; replaced with a fresh list just before each request is
     * queued, and handed to a new adapter once the last date is parsed.
     */
    private List<MGBSectionHeader> sectionHeaders;
    /**
     * Rows of the date being parsed; parseData swaps in a new list per date so each section keeps
     * only its own rows.
     */
    private List<MGBChild> childList;
    private RecyclerView recyclerView;
    private Context context;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView empty;
    private MGBAdapterSectionRecycler adapterRecycler;
    /**
     * Set once a success, error message or network failure has been handled; it goes back to false
     * only through a swipe refresh, and an empty data object leaves it false.
     */
    private boolean loaded = false;
    /**
     * Position given to the next section; reset to 0 per fetch and raised by one for each date
     * that has at least one slot.
     */
    private int index = 0;
    private void print_data() {
    }

    /**
     * Parses one date's slots in the order json.names() returns them, passing true only for the
     * last, so a fully parsed date yields one section holding all its rows; a date object with no
     * slots adds nothing, not even a header.
     */
    private void parseData(String date, JSONObject json) throws JSONException {

        childList = new ArrayList<>();
        if(json.length()!=0){

            for(int i=0; i<json.length(); i++){
                if(i==json.length()-1)
                    parseSlot(date,json.getJSONObject(json.names().getString(i)),true);
                else
                    parseSlot(date,json.getJSONObject(json.names().getString(i)),false);
            }
        }
    }

    /**
     * Every key except total_earning_for_hour is read without a has() check, so a missing key
     * throws JSONException; the caller logs it and the rest of that date is dropped, including its
     * section header, because the header is only added on the last slot.
     */
    private void parseSlot(String date, JSONObject object, boolean todayHeader) throws JSONException {

        String timeStart = GlobalsFunctions.HoursToAmPm(object.getString("start_time"));
        String timeEnd = GlobalsFunctions.HoursToAmPm(object.getString("end_time"));

        String amountPenalty="0";
        String amountEarned="0";

        JSONArray payoutArray = object.getJSONArray("payout");

        // Only the first payout entry supplies the debit and credit figures; with no entries both
        // stay "0".
        if(payoutArray.length()!=0){
            JSONObject obj = payoutArray.getJSONObject(0);
            amountPenalty = obj.getString("debit_amount");
            amountEarned = obj.getString("credit_amount");
        }

        MGBChild child = new MGBChild();

        boolean payoutPending = object.getBoolean("pending");
        child.setPayout_pending(payoutPending);

        // for mgb
        String onCallEarning = object.getString("on_call_earning");
        child.setOnCallEarning(onCallEarning);

        String mgbAmount = object.getString("mgb_amount");
        child.setMGBAmount(mgbAmount);

        // cancel shift
        String cancelStatus = object.getString("notes");
        child.setCancel_note(cancelStatus);

        String cancelTime = object.getString("updated");
        child.setCancel_time(cancelTime);

        //max amount
        String max_penalty_amount = object.getString("max_penalty_amount");
        child.setMax_penalty_amount(max_penalty_amount);

        String max_earning_amount = object.getString("max_mbg_amount");
        child.setMax_earning_amount(max_earning_amount);

        JSONArray penalty = object.getJSONArray("penalty");
        child.setPenalty(penalty);

        JSONArray payout = object.getJSONArray("payout");
        child.setPayout(payout);

        // Without total_earning_for_hour the row's amount is the literal text "Pending" instead of
        // a figure.
        if(object.has("total_earning_for_hour")) {
            String perhourtearning = object.getString("total_earning_for_hour");
            child.setAmount(perhourtearning);
        }else{
            child.setAmount("Pending");
        }

        String adding = object.getString("mgb_bonus");
        child.setAdding(adding);
        // The detail header is the converted date, a " | " separator, then the formatted start and
        // end times joined by " to ".
        child.setDetail_header(GlobalsFunctions.convertDate(date) + " | " + timeStart+" to "+timeEnd);
        child.setAmount_penalty(amountPenalty);
        child.setAmount_earned(amountEarned);
        child.setDate(timeStart+" to "+timeEnd);

        childList.add(child);

        // On the date's last slot childList is complete, so the header is built around that same
        // list and index moves to the next section.
        if(todayHeader){
            MGBHeader parent = new MGBHeader();
            parent.setDate(GlobalsFunctions.convertDate(date));
            sectionHeaders.add(new MGBSectionHeader(childList, parent, index));
            index++;
        }
    }

    /**
     * Always builds the request, but it is queued only while loaded is false; showProgress only
     * decides whether a dialog is shown.
     */
    public void getDataFromServer(boolean showProgress){

        swipeRefreshLayout.setRefreshing(false);
        isShowHeader = false;
        AppController.getInstance().cancelPendingRequests("getPlans");

        index = 0;

        // The URL carries the stored auth token and user id, plus a millisecond timestamp as
        // unique, which makes every request URL distinct.
        String url = URLs.URL_MGB_EARNING + "?unique="+System.currentTimeMillis() + "&auth_token=" +
                PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId() +
                "&unique=" + System.currentTimeMillis() + "&app_version="+AppController.getInstance().app_version;

        Log.d("MGBEarnings","url mgb earning: "+URLs.URL_MGB_EARNING);

        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try{
                    JSONObject responseJSON = new JSONObject(response);
                    boolean error = responseJSON.getBoolean("error");

                    if (response != null && response.equals("")) {
                        Dialogs.ErrorDialog(context, "",
                                "Unknown error happened. Please try again later");
                    }

                    if(!error){
                        JSONObject json = responseJSON.getJSONObject("data");

                        if(json.length() != 0){

                            // Dates are parsed one by one, and a JSONException in one date is
                            // logged without stopping the loop.
                            for (int i = 0; i <json.length(); i++){
                                try {
                                    parseData(json.names().getString(i), json.getJSONObject(json.names().getString(i)));
                                }catch (JSONException e){
                                    Log.d("MGBEarnings","Exception:  "+e);
                                    e.printStackTrace();
                                }
                                // After the last date every section is in sectionHeaders, so a new
                                // adapter is bound and the list shown; this runs even if that last
                                // date failed to parse.
                                if(i == json.length()-1) {
                                    empty.setVisibility(View.GONE);
                                    adapterRecycler = new MGBAdapterSectionRecycler(context, sectionHeaders);
                                    recyclerView.setAdapter(adapterRecycler);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    loaded = true;
                                    ((BaseActivity) context).hideProgressDialog();
                                }
                            }

                        }else{
                            // An empty data object leaves the list and empty text unchanged and
                            // hides the dialog after a 2000 ms delay; loaded stays false, so a
                            // later call can fetch again.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ((BaseActivity) context).hideProgressDialog();
                                }
                            }, 2000);
                        }
                    }else{

                        ((BaseActivity) context).hideProgressDialog();
                        // An error response shows the server's message in the empty view and marks
                        // the fetch as handled.
                        loaded = true;
                        empty.setText(responseJSON.getString("message"));
                        empty.setVisibility(View.VISIBLE);
                        if(responseJSON.has("logout")){
                            responseJSON.getBoolean("logout");
                        }
                    }
                } catch (JSONException e) {
                    ((BaseActivity) context).hideProgressDialog();
                    e.printStackTrace();
                    Log.e("MGBEarnings", " Exception: " + e.getLocalizedMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((BaseActivity) context).hideProgressDialog();
                // A network failure also sets loaded, so only a swipe refresh retries.
                loaded = true;
                empty.setText("No Records Found");
                empty.setVisibility(View.VISIBLE);
                Log.e("MGBEarnings", "error mgb earning: " + error.getLocalizedMessage());
            }
        });

        // Adding request to request queue
        if(!loaded) {
            if(showProgress)
                ((BaseActivity) context).showProgressDialog("Please wait...");
            // A fresh list and adapter are bound before queueing, so the old rows vanish while the
            // request runs and the parsed sections fill the new list.
            sectionHeaders = new ArrayList<>();
            adapterRecycler = new MGBAdapterSectionRecycler(context,sectionHeaders);
            recyclerView.setAdapter(adapterRecycler);
            AppController.getInstance().addToRequestQueue(strReq, "getPlans");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mgb_earnings,container,false);
        // The context is cast to MGBActivity here and to BaseActivity in the request callbacks, so
        // the host activity must work as both.
        context = getContext();
        if(context != null)
            ((MGBActivity)context).mgbEarnings = this;

        sectionHeaders = new ArrayList<>();
        RecyclerView.LayoutManager mLayoutManager = new NpaLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        recyclerView = view.findViewById(R.id.recyclerView);
        empty = view.findViewById(R.id.tv_empty);

        recyclerView.setLayoutManager(mLayoutManager);

        swipeRefreshLayout = view.findViewById(R.id.swipetorefresh);

        // loaded must be reset first because getDataFromServer queues nothing while it is true;
        // the refresh passes true, so a progress dialog appears.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loaded = false;
                getDataFromServer(true);
            }
        });
        recyclerView.setNestedScrollingEnabled(false);

        // The first fetch passes false, so no progress dialog is shown for it.
        getDataFromServer(false);
        return view;
    }
}
