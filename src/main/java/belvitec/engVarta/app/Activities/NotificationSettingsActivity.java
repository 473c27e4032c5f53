/*
 * A settings screen with one switch that turns short-term MBG notifications on or off on the
 * server. The switch starts from the stored preference, and each toggle by the user sends a
 * profile update. On failure the switch is flipped back without sending another request, guarded
 * by revertingSwitch.
 */
package belvitec.engVarta.app.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.HashMap;


import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.NetworkRequests.NetworkRequests;
import belvitec.engVarta.app.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class   NotificationSettingsActivity extends BaseActivity {

    TextView navigationbarTitle;
    ImageView backBtn;
    private SwitchMaterial switchShortTermMgb;
    /**
     * True only during the programmatic revert in the error listener. The change listener fires on
     * setChecked as well, so it returns early here instead of sending a second update.
     */
    private boolean revertingSwitch = false;
    private static final String TAG = "NotificationSettingsAct";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_settings);
        navigationbarTitle =  findViewById(R.id.toolbar_title);
        navigationbarTitle.setText(R.string.notification_activity_title);
        backBtn =  findViewById(R.id.toolbar_logo);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        switchShortTermMgb = findViewById(R.id.switch_short_term_mgb);

        // Only a stored value of 1 counts as on; any other value starts the switch off.
        switchShortTermMgb.setChecked(PreferenceManager.getShortTermMGBNotificationStatus() == 1);

        switchShortTermMgb.setOnCheckedChangeListener((compoundButton, b) -> {
            if (revertingSwitch) {
                return;
            }

            showProgressDialog("Updating...");
            HashMap<String, String> params = new HashMap<>();
            // Checked sends "1" and unchecked sends "0", under the bracketed form field name the
            // update expects.
            params.put("data[notify_for_short_term_mbg]", b ? "1" : "0");

            NetworkRequests.updateProfileNetworkRequest(params, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d(TAG, "onResponse: " + response);
                    // On success the switch keeps its new state; the response is only logged, not
                    // parsed.
                    hideProgressDialog();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideProgressDialog();
                    // The order set, flip, clear matters because setChecked calls the listener
                    // synchronously. Clearing the flag first would start a new request to undo the
                    // failed one.
                    revertingSwitch = true;
                    compoundButton.setChecked(!b);
                    revertingSwitch = false;
                    Toast.makeText(NotificationSettingsActivity.this, "Update failed", Toast.LENGTH_SHORT).show();
                }
            });
        });

    }

}
