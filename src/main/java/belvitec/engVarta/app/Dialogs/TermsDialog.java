/*
 * Shows the guideline page in a web view with one button, and records acceptance of the terms on
 * the server when the screen was opened from the call button. onCreate wires the views: the back
 * image closes the screen, and so does the button outside the call-button flow, while inside that
 * flow the button calls setTC. setTC posts tnc_accept=1 with device details to the customer or
 * expert profile update URL, chosen by the stored login type. On success it either starts the
 * practice call and saves acceptance locally or shows the update dialog, then finishes the
 * activity.
 */
package belvitec.engVarta.app.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;

import org.json.JSONException;
import org.json.JSONObject;

import belvitec.engVarta.app.Activities.BaseActivity;
import belvitec.engVarta.app.Activities.MySessions;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.NetworkRequests.NetworkRequests;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class TermsDialog extends BaseActivity {

    private Context context;
    private Dialog terms;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request listeners in setTC use this field for dialogs and toasts, so it must be set
        // before the button can be tapped.
        context = this;
        setContentView(R.layout.dialog_terms);

        ImageView imgBack = findViewById(R.id.toolbar_logo);
        WebView webView = findViewById(R.id.webView1);
        Button accept = findViewById(R.id.btn_agree);

        // The page always comes from the fixed guidelines URL, with file access in the web view
        // turned off.
        webView.getSettings().setAllowFileAccess(false);
        webView.loadUrl(URLs.URL_GuideLines);

        // Only the label changes here; what a tap does depends solely on
        // MySessions.isIntiatedFromCallButton, read at click time rather than at creation.
        if(PreferenceManager.isTNCaccepted())
        {
            accept.setText("Done");
        }

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(MySessions.isIntiatedFromCallButton)
                {
                    setTC();
                }
                // When the request is sent, its success handler finishes this activity itself.
                else
                {
                    finish();
                }
            }
        });
    }
    public void setTC()
    {
        String url;
        // builds the profile update URL for the logged-in account type
        if(PreferenceManager.getLoggedInType().equals("customer"))
        {
            StringBuilder builder = new StringBuilder();
            // The builder is passed to the helper, and the app_version of the object it returns is
            // then appended, so url is whatever the builder holds after that call followed by that
            // value.
            url = builder.append(SharedHelpers.appendSessionQuery(builder, URLs.UPDATE_USER_INFORMATION,
                    "?auth_token=", "&user_id=", "&app_version=").app_version).toString();
        }
        else{

            // Every login type other than "customer", including an unexpected value, uses the
            // expert update URL.
            StringBuilder builder = new StringBuilder();
            url = builder.append(SharedHelpers.appendSessionQuery(builder, URLs.URL_UPDATE_EXPERT_INFO,
                    "?auth_token=", "&user_id=", "&app_version=").app_version).toString();

        }
        // Splitting on '?' logs only the path, so the query string with the account values stays
        // out of the log.
        Log.d("CallReminderSetter", "url call time: " + url.split("\\?")[0]);
        // Uses the same tag that the new request is queued under at the end of this method.
        AppController.getInstance().cancelPendingRequests("req_update_profile");
        CustomProgressDialog pDialog = new CustomProgressDialog(context, 0);
        pDialog.setMessage("Updating Profile ...");
        pDialog.setCancelableTouchOutSide(false);
        // The progress dialog cannot be dismissed by the user; both the success and the error
        // listener dismiss it.
        pDialog.setCancelable(false);
        pDialog.show();

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                pDialog.dismiss();
                // An empty body shows the error dialog and then still reaches the parser, whose
                // JSONException is caught below.
                if (response == null || response.equals(""))
                    Dialogs.ErrorDialog(context, "", context.getString(R.string.text_error_msg_null_response));
                try {
                    JSONObject json = new JSONObject(response);
                    boolean error = json.getBoolean("error");
                    // When the server sets error to true nothing more happens: the progress dialog
                    // is already gone and the activity stays open for another tap.
                    if (!error) {

                        ToastHelper.success(context, "Information saved successfully", Toast.LENGTH_SHORT);

                        // If checkOnlyCallPermissions(context, true) returns false, only the toast
                        // and finish() take effect.
                        if (GlobalsFunctions.checkOnlyCallPermissions(context, true)) {
                            boolean islatestversion = new GlobalsFunctions(context).isLatestVersion();
                            // A false isLatestVersion result starts the practice call with the id
                            // held in GlobalConstants and saves acceptance locally; a true result
                            // shows the update dialog and leaves the local flag unchanged.
                            if (!islatestversion) {

                                NetworkRequests nw = new NetworkRequests(context);
                                nw.practice_call_init(GlobalConstants.INSTANCE.practice_call_id, context);
                                PreferenceManager.setTNCaccept(true);

                            } else {


                                Dialogs.appUpdateAvailableDialog(context, 1);
                            }
                        }

                        // Runs on every response without the error flag, whichever branch above
                        // was taken.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On a network failure the activity stays open, so the user can tap the button
                // again.
                Dialogs.ErrorDialog(context, "Error", "Could not reach to server. Check internet connection.");
                pDialog.dismiss();
            }
        }) {

            @Override
            public Map<String, String> getParams() {

                // Volley sends this map as the form-encoded POST body, with keys in the server's
                // data[...] naming.
                HashMap<String, String> params = new HashMap<>();
                params.put("data[tnc_accept]", "1");
                params.put("data[device_type]", GlobalConstants.DEVICE_TYPE);
                params.put("data[os_version]", GlobalConstants.OS_VERSION);
                params.put("data[phone_model]", GlobalConstants.PHONE_MODEL);
                params.put("send_otp", "0");

                SharedHelpers.logParams("params call editprofile: ", "CallReminderSetter", params);
                return params;
            }


        };
        AppController.getInstance().addToRequestQueue(strReq, "req_update_profile");
    }
}
