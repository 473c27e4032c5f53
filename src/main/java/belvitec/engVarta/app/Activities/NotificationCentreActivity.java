/*
 * Lists the user's server notifications of one type, switched between "notification" and
 * "promotional" by two buttons; pull to refresh reloads the current type. Each fetch puts listType
 * into its URL and builds a FetchCallback that holds the reply and the parsed rows. It then posts
 * NotificationRunnable steps that end in rows, a no-records text, an empty state or the server's
 * error message. The visible list is the notifications field, which the adapter shares. Only
 * removeIndexFromRecyclerView and the FetchCallback methods change it.
 */
package belvitec.engVarta.app.Activities;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import belvitec.engVarta.app.Adapters.NotificationCentreAdapter;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.databinding.ActivityNotificationCentreBinding;
import belvitec.engVarta.app.pojo.NotificationCentreModal;

/**
 * The notification centre: the user's notifications (or the promotional messages, picked on the
 * segment control) from the server, newest first, with pull to refresh.
 */
public class NotificationCentreActivity extends BaseActivity {
    private static final String TAG = "NotificationCentre";

    private ActivityNotificationCentreBinding binding;
    /**
     * The adapter gets this list by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final List<NotificationCentreModal> notifications = new ArrayList<>();
    private NotificationCentreAdapter adapter;
    /** "notification" or "promotional": the list the segment control shows. */
    private String listType = "notification";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationCentreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new NotificationCentreAdapter(notifications, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.toolbarLogo.setOnClickListener(new NotificationClickListener(this, NotificationClickListener.KIND_BACK));
        binding.notificationsMessages.setOnClickListener(new NotificationClickListener(this, NotificationClickListener.KIND_INBOX));
        binding.promotionalMessages.setOnClickListener(v -> {
            // The type is set before fetching because the request URL reads listType.
            listType = "promotional";
            getNotifications();
        });
        binding.swipeRefreshLayout.setOnRefreshListener(new ActivityResultRefreshListener(this));
        getNotifications();
    }

    /**
     * These static hooks take the activity explicitly. Each one either closes the screen or
     * refetches; the inbox hook switches back to "notification" before refetching.
     */
    static void onBackClicked(NotificationCentreActivity activity, View view) {
        activity.finish();
    }

    static void onInboxClicked(NotificationCentreActivity activity, View view) {
        activity.listType = "notification";
        activity.getNotifications();
    }

    static void onRefreshRequested(NotificationCentreActivity activity) {
        activity.getNotifications();
    }

    /** Drops the row the server has deleted. */
    public void removeIndexFromRecyclerView(int index) {
        // Indexes outside the list are ignored, so a stale position from a row that is already
        // gone does nothing.
        if (index < 0 || index >= notifications.size()) return;
        notifications.remove(index);
        adapter.notifyItemRemoved(index);
        // When the last row goes, the empty state is shown through a FetchCallback that holds no
        // reply.
        if (notifications.isEmpty()) FetchCallback.showEmptyState(new FetchCallback(this, null));
    }

    private void getNotifications() {
        // Each fetch shows the progress bar; both response paths post a hide-loading step before
        // anything else.
        binding.progressBar.setVisibility(View.VISIBLE);
        String url = URLs.URL_GET_NOTIICATION + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId()
                + "&type=" + listType + "&unique=" + System.currentTimeMillis() + "&app_version=" + AppController.getInstance().app_version;
        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            // Each reply gets a fresh holder, so rows parsed for one fetch never mix with another
            // fetch's rows.
            FetchCallback callback = new FetchCallback(this, response);
            runOnUiThread(new NotificationRunnable(callback, NotificationRunnable.KIND_HIDE_LOADING));
            try {
                JSONObject json = new JSONObject(response);
                // A missing or non-boolean "error" throws and is treated like unreadable data,
                // which leads to the empty state.
                if (json.getBoolean("error")) {
                    runOnUiThread(() -> FetchCallback.runShowServerMessageOnUi(callback, json));
                    return;
                }
                JSONArray data = json.optJSONArray("data");
                // A missing or empty "data" array is a valid reply with no rows. It is shown as
                // "No records found", unlike a parse failure.
                if (data == null || data.length() == 0) {
                    runOnUiThread(new NotificationRunnable(callback, NotificationRunnable.KIND_SHOW_NO_RECORDS));
                    return;
                }
                // Rows are collected in the holder first and copied into the shared list only in
                // the populate step. If parsing fails partway, the shared list is left untouched
                // and the empty state is posted instead.
                for (int i = 0; i < data.length(); i++) callback.rows.add(parse(data.getJSONObject(i)));
                runOnUiThread(new NotificationRunnable(callback, NotificationRunnable.KIND_POPULATE_LIST));
            } catch (JSONException e) {
                e.printStackTrace();
                runOnUiThread(new NotificationRunnable(callback, NotificationRunnable.KIND_SHOW_EMPTY_STATE));
            }
        }, error -> {
            Log.d(TAG, "getNotifications failed: " + error);
            // A failed request has no reply text, so the holder carries null.
            FetchCallback callback = new FetchCallback(this, null);
            runOnUiThread(new NotificationRunnable(callback, NotificationRunnable.KIND_HIDE_LOADING));
            runOnUiThread(new NotificationRunnable(callback, NotificationRunnable.KIND_SHOW_EMPTY_STATE));
        });
        AppController.getInstance().addToRequestQueue(request);
    }

    private static NotificationCentreModal parse(JSONObject o) {
        NotificationCentreModal m = new NotificationCentreModal();
        m.setId(o.optString("id"));
        m.setType(o.optString("type"));
        m.setTitleT(o.optString("title"));
        // Content falls back to "body" when "content" is absent. Other missing keys become empty
        // strings.
        m.setContent(o.optString("content", o.optString("body")));
        m.setMessage(o.optString("message"));
        m.setDate(o.optString("date"));
        m.setTime(o.optString("time"));
        // A row counts as read only when read_status is exactly "1". Values such as "0" or "true",
        // or a missing key, all count as unread.
        m.setRead_status("1".equals(o.optString("read_status")));
        m.setFcmClickEnable(o.optString("fcm_click_enable"));
        m.setFcmResponse(o.optString("fcm_response"));
        m.setFcmType(o.optString("fcm_type"));
        return m;
    }

    /** One fetch's result, handed to the UI thread through NotificationRunnable. */
    public static final class FetchCallback {
        final NotificationCentreActivity activity;
        final String response;
        /**
         * The response handler fills this before posting the populate step; populateAdapter then
         * copies it into the activity's list.
         */
        final List<NotificationCentreModal> rows = new ArrayList<>();

        FetchCallback(NotificationCentreActivity activity, String response) {
            this.activity = activity;
            this.response = response;
        }

        static void resetLoadingState(FetchCallback owner) {
            // Both the progress bar and the pull-to-refresh spinner are cleared, since a fetch may
            // have started from either one.
            owner.activity.binding.progressBar.setVisibility(View.GONE);
            owner.activity.binding.swipeRefreshLayout.setRefreshing(false);
        }

        static void populateAdapter(FetchCallback owner) {
            // Clearing and then calling addAll keeps the adapter's list the same object.
            owner.activity.notifications.clear();
            owner.activity.notifications.addAll(owner.rows);
            owner.activity.adapter.notifyDataSetChanged();
            // Hiding the empty text and showing the list undoes any earlier empty or no-records
            // state.
            owner.activity.binding.tvEmpty.setVisibility(View.GONE);
            owner.activity.binding.recyclerView.setVisibility(View.VISIBLE);
        }

        static void showNoRecordsFound(FetchCallback owner) {
            // The list is emptied so old rows do not stay visible under the message. The list
            // view's visibility is left as it was.
            owner.activity.notifications.clear();
            owner.activity.adapter.notifyDataSetChanged();
            owner.activity.binding.tvEmpty.setText("No records found");
            owner.activity.binding.tvEmpty.setVisibility(View.VISIBLE);
        }

        static void showEmptyState(FetchCallback owner) {
            // tvEmpty is shown with whatever text it already holds, and the list is hidden.
            owner.activity.binding.tvEmpty.setVisibility(View.VISIBLE);
            owner.activity.binding.recyclerView.setVisibility(View.GONE);
        }

        static void runShowServerMessageOnUi(FetchCallback owner, JSONObject json) {
            Dialogs.ErrorDialog(owner.activity, "", json.optString("message"));
        }
    }
}
