/*
 * Shows a side-panel settings dialog for a home screen. The constructor builds the dialog around a
 * given content view and starts fetching the server's extra entries into the given list. Each call
 * to entry wires one fixed row so that a tap closes the dialog before opening that row's screen.
 * The caller builds the menu, calls show, and calls dismiss when it is done.
 */
package belvitec.engVarta.app.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belvitec.engVarta.app.Adapters.AdapterLeftMenu;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;

/** The settings menu of the two home screens: a dialog at the start side, its fixed entries, then the server's. */
final class HomeMenu {
    private static final String TAG = "HomeMenu";
    private final Activity home;
    private final Dialog dialog;

    HomeMenu(Activity home, View content, RecyclerView serverEntries) {
        this.home = home;
        dialog = new Dialog(home);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        // Start gravity, wrap-content width and full height make the dialog a panel along the
        // leading edge. getWindow can return null, and then the layout step is skipped.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.START);
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        serverEntries.setLayoutManager(new LinearLayoutManager(home));
        // The fetch starts at construction, so each new menu sends its own request. The list stays
        // empty until a reply arrives.
        loadServerEntries(serverEntries);
    }

    /** An entry that closes the menu and opens its screen. */
    void entry(View item, final Class<?> screen) {
        item.setOnClickListener(v -> {
            // The menu closes before the new screen starts, so it is already closed when the user
            // comes back to the home screen.
            dismiss();
            home.startActivity(new Intent(home, screen));
        });
    }

    void show() {
        dialog.show();
    }

    void dismiss() {
        // The isShowing guard means that calling this on a closed or never-shown menu does
        // nothing.
        if (dialog.isShowing()) dialog.dismiss();
    }

    private static void loadServerEntries(final RecyclerView entries) {
        // The current time in "unique" makes every request URL distinct.
        String url = URLs.URL_DYNAMIC_MENU + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId()
                + "&unique=" + System.currentTimeMillis() + "&app_version=" + AppController.getInstance().app_version;
        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            try {
                JSONObject json = new JSONObject(response);
                JSONArray items = json.optJSONArray("data");
                // The adapter is set only when "error" is false and "data" is an array. A missing
                // "error" key throws and lands in the catch, which leaves the list empty.
                if (!json.getBoolean("error") && items != null) entries.setAdapter(new AdapterLeftMenu(items));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> Log.d(TAG, "dynamic menu failed: " + error));
        AppController.getInstance().addToRequestQueue(request);
    }
}
