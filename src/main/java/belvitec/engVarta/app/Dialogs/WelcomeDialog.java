/*
 * Shows a non-cancelable "profile complete" dialog and wires its two buttons: the call button
 * closes it and asks the server to auto-claim a free trial, and the dismiss button only closes it.
 * Each show clears the "showWelcomeDialog" preference and sends an onboarding analytics event. If
 * a referral code is stored in preferences, it is sent to the server in a GET request that also
 * carries the auth token, user id and app version. The stored code is cleared only when the server
 * reports success.
 */
package belvitec.engVarta.app.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.NetworkRequests.NetworkRequests;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class WelcomeDialog {

    private static final String TAG = "WelcomeDialog";

    /**
     * Shared singleton; its Dash handler is the fallback when the free-trial claim fails.
     */
    private final GlobalConstants gc = GlobalConstants.INSTANCE;
    private final Context context;
    /**
     * Reassigned by each showWelcomeDialog call; the click listeners read this field rather than a
     * local.
     */
    private Dialog welcomeDialog;

    public WelcomeDialog(Context context) {
        this.context = context;
    }

    public void showWelcomeDialog() {
        Log.d(TAG, "showWelcomeDialog() called");
        welcomeDialog = new Dialog(context);
        // With cancel disabled, neither back nor an outside tap closes the dialog, so only its
        // buttons do.
        welcomeDialog.setCancelable(false);
        welcomeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        welcomeDialog.setContentView(R.layout.profile_complete_dailog);
        Window window = welcomeDialog.getWindow();
        // getWindow can return null, in which case the width, gravity and animation settings are
        // skipped.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

            layoutParams.gravity = Gravity.CENTER;
            window.setWindowAnimations(R.style.DialogAnimationZoom);

            SharedHelpers.setupWindow(0, welcomeDialog.getWindow(), window, layoutParams);
        }
        final Button call = welcomeDialog.findViewById(R.id.btn_call);
        final Button dismiss = welcomeDialog.findViewById(R.id.btn_dismiss);
        // Cleared before the dialog is shown, so the flag is already off even if showing it fails.
        PreferenceManager.setBoolean("showWelcomeDialog", false);

        Dialogs.showDialogWithExceptionHandlingWithoutBack(welcomeDialog);
        AppAnalytics.sendCleverTapEvent("Onboarding Complete");

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button stops a second tap from firing another claim request before
                // the dialog is gone.
                call.setEnabled(false);
                welcomeDialog.dismiss();
                callButtonAction();
            }
        });
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialogs.dismissDialog(welcomeDialog);
            }
        });
        // refer code update.

        if (!PreferenceManager.getReferalCode().equals("")) {
            // An empty stored code means none is pending. A non-empty code is sent again on every
            // show until the server confirms success.
            Toast.makeText(context, "Applying referral code...", Toast.LENGTH_SHORT).show();
            appReferral(PreferenceManager.getReferalCode());
        }
    }

    /**
     * Asks the server to auto-claim the free trial. On success it shows the trial dialog and
     * refreshes the user's info; on any Volley failure it falls back to the dashboard's
     * call-to-action handler.
     */
    private void callButtonAction() {
        Log.d(TAG, "callButtonAction() called");
        NetworkRequests.autoClaimFreeTrial(new NetworkRequests.ResultHandler<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                Log.i(TAG, "onSuccess: " + result);
                Dialogs.autoClaimTrialDialog(context);
                GlobalsFunctions.refreshInfo();
            }

            @Override
            public void onFailure(VolleyError error) {
                gc.Dash.ctaButtonAction();
            }
        });
    }

    /**
     * Builds a GET URL and queues it under tag "ref_code". The reply is read as JSON: "error" true
     * shows "Wrong Code"; "error" false with "success" true shows success and clears the stored
     * code; "success" false shows "expired or invalid". A reply that is not valid JSON shows an
     * error dialog instead.
     */
    private void appReferral(String pCode) {
        Log.d(TAG, "appReferral() called with: code = [" + pCode + "]");
        StringBuilder urlBuilder = new StringBuilder();
        // Starts the URL with the apply-referral endpoint and a "?unique=" parameter, so every
        // later parameter is joined with "&".
        SharedHelpers.appendUniqueSeconds(urlBuilder, URLs.URL_APPLY_REFFEREL, "?unique=", 1000.0);
        String url = urlBuilder.append("&auth_token=").append(PreferenceManager.getAuthToken())
                .append("&code=").append(pCode)
                .append("&user_id=").append(PreferenceManager.getUserId())
                .append("&app_version=").append(AppController.getInstance().app_version).toString();
        // the auth token is kept out of the log
        String loggedUrl = url.replace("&auth_token=" + PreferenceManager.getAuthToken(), "&auth_token=***");
        Log.d("CountryDialog", "url refer code: " + loggedUrl);
        Log.d("CountryDialog", "url refer code: " + loggedUrl);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        SharedHelpers.logValue("response refer code: ", response, "CountryDialog");
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getBoolean throws JSONException when "error" or "success" is missing
                            // or not a boolean, which lands in the catch below.
                            if (!jsonObject.getBoolean("error")) {
                                if (jsonObject.getBoolean("success")) {
                                    Toast.makeText(context, "Success! Code is applied.", Toast.LENGTH_SHORT).show();
                                    // Clearing the code stops it from being resent the next time
                                    // the dialog is shown.
                                    PreferenceManager.setReferalCode("");
                                } else {
                                    Toast.makeText(context, "Sorry! This code may be expired or invalid.", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(context, "Sorry! Wrong Code!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            Dialogs.ErrorDialog(context, "", "Error! Wrong code");
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // Network failures show nothing and leave the stored code in place, so it is sent
            // again on the next show.
            @Override
            public void onErrorResponse(VolleyError error) {
            }

        });
        AppController.getInstance().addToRequestQueue(stringRequest, "ref_code");
    }
}
