/*
 * Shows a tabbed screen of daily availability pages and a toggle for whether callback reminders
 * come only in selected hours, and saves that toggle to the server. The toggle starts from the
 * stored preference. A click is undone at once and re-applied only after the user confirms in a
 * dialog, which then calls saveNotiSetting and so editProfileInfo. editProfileInfo posts the new
 * value and writes it to the preference on success, while network or parse failures reset the
 * toggle from that preference. The preference is thus the state shared between startup, the
 * request callbacks and later reopenings of the screen.
 */
package belvitec.engVarta.app.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;
import org.json.JSONException;
import org.json.JSONObject;



import belvitec.engVarta.app.Adapters.SectionsPagerAdapter;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

public class EditDailyAvailabilityTimeUpdate extends BaseActivity {

    private static final String TAG = "EditDailyAvailabilityTi";

    TabLayout tabs;
    ViewPager viewPager;
    ToggleButton toggleButton;
    /**
     * Last value chosen in the confirm dialog, "1" for on and "0" for off; it is set just before
     * each save and read nowhere else in this class.
     */
    public String Noti = "0";

    /**
     * Posts the reminder flag pefNoti ("1" or "0") together with device details to the expert info
     * endpoint, and syncs my_toggleButton with the outcome. Any earlier request under the tag
     * req_update_profile is cancelled first, so rapid confirmations leave only the latest one in
     * flight. The progress dialog shown here is hidden in both the response callback and the error
     * callback.
     */
    private void editProfileInfo(ToggleButton my_toggleButton, String pefNoti ) {
        StringBuilder builder = new StringBuilder();
        // The URL is the update endpoint plus auth_token, user_id and app_version query keys,
        // built into builder through SharedHelpers.appendSessionQuery, with the returned object's
        // app_version appended last.
        String URL = builder.append(SharedHelpers.appendSessionQuery(
                builder, URLs.URL_UPDATE_EXPERT_INFO, "?auth_token=" , "&user_id=", "&app_version="
        ).app_version).toString();
        AppController.getInstance().cancelPendingRequests("req_update_profile");
        BaseActivity.showProgressDialog("Updating...");
        Log.d(TAG, "update profile url : " + URL);
        StringRequest updateProfileRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                BaseActivity.hideProgressDialog();
                // An empty body only raises this dialog; parsing still runs below, and an empty or
                // non-JSON body then ends in the JSONException branch.
                if (response == null || response.equals("")) {
                    Dialogs.ErrorDialog(EditDailyAvailabilityTimeUpdate.this, "", getString(R.string.text_error_msg_null_response));
                }
                try {
                    JSONObject jObj = new JSONObject(response);
                    // The server signals success with error=false, and only then is the new value
                    // stored and mirrored onto the toggle.
                    if (!jObj.getBoolean("error")) {
                        // Kept as the saved schedule is, so the switch shows it on reopening.
                        PreferenceManager.setString("callback_reminders_in_selected_hours_only", pefNoti);
                        if (pefNoti.equalsIgnoreCase("1")){
                            my_toggleButton.setChecked(true);
                        }else {
                            my_toggleButton.setChecked(false);
                        }
                    } else {
                        // On error=true the server's message is shown; a true logout flag also
                        // shows a session notice and closes this screen.
                        Dialogs.ErrorDialog(EditDailyAvailabilityTimeUpdate.this, "", jObj.get("message").toString());
                        if(jObj.has("logout") && jObj.getBoolean("logout")){
                            Dialogs.ErrorDialog(EditDailyAvailabilityTimeUpdate.this,"","Session Expired.");
                            EditDailyAvailabilityTimeUpdate.this.finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure restores the toggle from the stored preference, which still
                    // holds the last value the server accepted. For example, it stays "0" if a
                    // switch to "1" was never confirmed.
                    my_toggleButton.setChecked(PreferenceManager.getString("callback_reminders_in_selected_hours_only").equalsIgnoreCase("1"));
                    Dialogs.ErrorDialog(EditDailyAvailabilityTimeUpdate.this, "", "Something went wrong. Please try again.");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Dialogs.ErrorDialog(EditDailyAvailabilityTimeUpdate.this, "", "Could not reach to server. Check internet connection.");
                // A network failure resets the toggle the same way, so the view falls back to the
                // last value the server accepted.
                my_toggleButton.setChecked(PreferenceManager.getString("callback_reminders_in_selected_hours_only").equalsIgnoreCase("1"));
                BaseActivity.hideProgressDialog();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Each form key wraps its field in data[...], and pefNoti is sent as the string
                // "1" or "0".
                params.put("data[callback_reminders_in_selected_hours_only]", pefNoti);
                params.put("data[device_type]", GlobalConstants.DEVICE_TYPE);
                params.put("data[os_version]", GlobalConstants.OS_VERSION);
                params.put("data[phone_model]", GlobalConstants.PHONE_MODEL);
                Log.d(TAG, "update profile params: " + params);
                return params;
            }
        };
        // The request is queued under the same tag that is cancelled above, so the next save can
        // cancel it.
        AppController.getInstance().addToRequestQueue(updateProfileRequest, "req_update_profile");
    }
    /**
     * Static entry point the confirm dialog uses to start the save on the given activity instance;
     * it adds no logic of its own.
     */
    public static void saveNotiSetting(EditDailyAvailabilityTimeUpdate activity,String pefNoti,ToggleButton my_toggleButton){
        activity.editProfileInfo( my_toggleButton,pefNoti);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_daily_availability_time_update);
        tabs = (TabLayout) findViewById(R.id.tabs);
         viewPager = (ViewPager) findViewById(R.id.view_pager);
         toggleButton = (ToggleButton) findViewById(R.id.toggle);

        // The initial state comes from the stored value: "1", in any letter case, turns the toggle
        // on, and any other value leaves it off.
        if(PreferenceManager.getString("callback_reminders_in_selected_hours_only").equalsIgnoreCase("1")){
            toggleButton.setChecked(true);
        }else {
            toggleButton.setChecked(false);
        }

        // By the time onClick runs, ToggleButton has already flipped its own state, so isChecked
        // here gives the state the user asked for.
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v){
                final ToggleButton my_toggleButton = ((ToggleButton) v);
                // Captured before the revert below so the dialog can apply the requested state
                // later. For example: off, then a tap gives toggleChecked true, the view goes back
                // to off, and Ok turns it on and saves "1".
                final boolean toggleChecked = my_toggleButton.isChecked();
                // revert the click until the user confirms
                if(my_toggleButton.isChecked()){
                    my_toggleButton.setChecked(false);
                }else {
                    my_toggleButton.setChecked(true);
                }

                // Both branches build the same confirm dialog. Cancel has no listener, so the
                // reverted state stays and nothing is sent.
                if(my_toggleButton.isChecked()){
                    AlertDialog alertDialog = new AlertDialog.Builder(EditDailyAvailabilityTimeUpdate.this)
                            .setMessage("Are you sure ?")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Ok applies the requested state at once, before the server
                                    // answers; the request callbacks later keep it or reset it
                                    // from the preference.
                                    if(toggleChecked){
                                        my_toggleButton.setChecked(true);
                                        Noti = "1";
                                        saveNotiSetting(EditDailyAvailabilityTimeUpdate.this,Noti, toggleButton);
                                    }else {
                                        my_toggleButton.setChecked(false);
                                        Noti = "0";
                                        saveNotiSetting(EditDailyAvailabilityTimeUpdate.this,Noti, toggleButton);
                                    }
                                }
                            })
                            .setNegativeButton("Cancel", null)
                            .show();
                }else {
                    AlertDialog alertDialog = new AlertDialog.Builder(EditDailyAvailabilityTimeUpdate.this)
                            .setMessage("Are you sure ?")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if(toggleChecked){
                                        my_toggleButton.setChecked(true);
                                        Noti = "1";
                                        saveNotiSetting(EditDailyAvailabilityTimeUpdate.this,Noti, toggleButton);
                                    }else {
                                        my_toggleButton.setChecked(false);
                                        Noti = "0";
                                        saveNotiSetting(EditDailyAvailabilityTimeUpdate.this,Noti, toggleButton);
                                    }
                                }
                            })
                            .setNegativeButton("Cancel", null)
                            .show();
                }
            }

        });

        // The pages come from SectionsPagerAdapter, and setupWithViewPager builds the tabs from
        // the adapter's page titles.
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this,
                getSupportFragmentManager());
        viewPager.setAdapter(sectionsPagerAdapter);
        tabs.setupWithViewPager(viewPager);
    }
}
