/*
 * Fragment that lists missed calls inside the HistoryWallet activity. onCreateView borrows the
 * activity's missedCallList and binds it to a MissedCallAdapter, so the fragment and the activity
 * share one list object. getData queues the request built by getHistory. Each element of the
 * "missed_calls" array is then turned into a History by parseData and appended to that shared
 * list, and the adapter is notified after the last one. Failures are shown in the empty-state text
 * and, when isActivityRunning is set, in a dialog.
 */
package belvitec.engVarta.app.Activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import belvitec.engVarta.app.Adapters.MissedCallAdapter;
import belvitec.engVarta.app.CustomViews.NpaLinearLayoutManager;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.pojo.History;
import com.android.volley.Request;
import com.android.volley.VolleyError;

public class MissedCallTab extends Fragment {
    private Context context;
    private TextView empty;
    private List<History> historyList;
    private RecyclerView.Adapter adapter;
    private ProgressBar progressBar;
    private boolean isReceiverRegistered;
    private boolean isActivityRunning;

    /**
     * getHistory makes the progress bar visible while it builds the request, so the spinner is
     * showing by the time the request is queued.
     */
    private void getData(){
        com.android.volley.toolbox.StringRequest request = getHistory();
        AppController.getInstance().addToRequestQueue(request,"");
    }

    /**
     * The URL carries the auth token, a millisecond timestamp that makes each URL distinct, and
     * the app version.
     */
    private com.android.volley.toolbox.StringRequest getHistory() {
        StringBuilder builder = new StringBuilder();
        builder.append(URLs.RECORDINGS_URL);
        builder.append("?auth_token=");
        builder.append(PreferenceManager.getAuthToken());
        builder.append("&unique=");
        builder.append(System.currentTimeMillis());
        builder.append("&app_version=");
        builder.append(AppController.getInstance().app_version);

        String url = builder.toString();
        progressBar.setVisibility(View.VISIBLE);
        // GET request
        return new com.android.volley.toolbox.StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response2) {
                progressBar.setVisibility(View.GONE);
                // An empty body shows the null-response dialog when isActivityRunning is set, and
                // parsing of the same string still follows.
                if (response2 == null || response2.equals("")) {
                    if (isActivityRunning) {
                        Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));
                    }
                }
                try {
                    JSONObject jObj = new JSONObject(response2);

                    // An "error" value of false means the server has returned the data.
                    // So now parse the data and display it to layout.
                    if (!jObj.getBoolean("error")) {
                        // getJSONArray throws if "missed_calls" is absent. The catch below logs
                        // it, and the list stays as it was.
                        JSONArray root = jObj.getJSONArray("missed_calls");
                        for (int i = 0; i < root.length(); i++) {

                            JSONObject jsonObject = (JSONObject) root.get(i);
                            parseData(jsonObject);

                            // The adapter is notified once, after the last item, rather than per
                            // item. For three entries that happens at i == 2. An empty array adds
                            // nothing and triggers no notify.
                            if (i == (root.length() - 1)) {
                                adapter.notifyDataSetChanged();
                            }


                        }
                    } else {

                        // error in fetching missed calls..
                        String errorMsg = jObj.getString("message");
                        // The server's message fills the empty-state view even when no dialog is
                        // shown, so the failure stays visible.
                        empty.setText(errorMsg);
                        empty.setVisibility(View.VISIBLE);
                        if (isActivityRunning) {
                            Dialogs.ErrorDialog(context, "", jObj.get("message").toString());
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
                // Any network failure or timeout shows the fixed "No Logs Found" text and hides
                // the spinner.
                empty.setText("No Logs Found");
                empty.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                if (isActivityRunning) {
                    Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");
                }
            }
        });
    }

    /**
     * Only call_received_at is copied into the History. If that key is missing, getString throws
     * and ends the response loop.
     */
    private void parseData(JSONObject data) throws JSONException {
        History call = new History();
        call.setCall_recieve(data.getString("call_received_at"));
        historyList.add(call);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.missed_call_tab, container, false);
        context = getContext();

        empty = (TextView) root.findViewById(R.id.tv_empty);
        progressBar = root.findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.GONE);
        // When the host is a HistoryWallet, the fragment uses its missedCallList by reference.
        // Items added by parseData therefore appear in the activity's list as well.
        if (getActivity() instanceof HistoryWallet) {
            HistoryWallet historyWallet = (HistoryWallet) getActivity();
            historyList = historyWallet.missedCallList;
        }
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new NpaLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                recyclerView.getContext(),
                layoutManager.getOrientation()
        );
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MissedCallAdapter(historyList, context, 0);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        return root;
    }
}
