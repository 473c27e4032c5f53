/*
 * Shows a full-screen dialog where the user types a referral code and applies it. show() builds
 * the window, upper-cases typed letters and wires the save button, which checks that the trimmed
 * code is not empty and passes it to appReferral(). That method shows a spinner, sends the code
 * with the stored auth token and user id in a GET query, and reports one of four outcomes in a
 * message dialog: applied, expired or invalid, wrong code, or a connection error. Only a
 * successful apply clears the input field.
 */
package belvitec.engVarta.app.Dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DialogBackground;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;

public class ReferralCodeDialog {

    private Context context;
    private Dialog inviteDialog;

    public ReferralCodeDialog(Context context) {
        this.context = context;
    }

    /**
     * The code arrives already trimmed; et_ref_code is passed in so the field can be cleared once
     * the code is applied.
     */
    private void appReferral(final String code, final Dialog dialog, final EditText et_ref_code)
    {
        final CustomProgressDialog progressBar = new CustomProgressDialog(context, ProgressDialog.STYLE_SPINNER);
        progressBar.setMessage("Please wait....");
        progressBar.setCancelable(false);
        progressBar.setCancelableTouchOutSide(false);
        progressBar.show();

        // Method 0 below is Volley's GET. unique is Math.round(Math.random()*1000), a whole number
        // from 0 to 1000, and Uri.encode percent-encodes the code, so "AB 12" is sent as
        // "AB%2012".
        String url = URLs.URL_APPLY_REFFEREL+"?unique="+((Math.round(Math.random()*1000)))
                + "&auth_token=" + PreferenceManager.getAuthToken()
                + "&code=" + Uri.encode(code)
                + "&user_id=" + PreferenceManager.getUserId()
                + "&app_version=" + AppController.getInstance().app_version;

        Log.d("CountryDialog","url refer code: "+URLs.URL_APPLY_REFFEREL);

        StringRequest strReq = new StringRequest
                (
                        0, url, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {


                        Log.d("CountryDialog","response refer code: "+response);

                        try {


                            JSONObject jobj = new JSONObject(response);

                            // A body that is not JSON or has no "error" key throws and is reported
                            // as a wrong code by the catch below.
                            boolean error = jobj.getBoolean("error");

                            if (!error) {

                                // With error false, "success" chooses between the applied and the
                                // expired-or-invalid message; a missing "success" key also ends in
                                // the catch.
                                Boolean success = jobj.getBoolean("success");

                                if (success){

                                    Dialogs
                                        .ErrorDialog
                                                ( context, "",
                                                        "Success! Code is applied."
                                                );

                                    // Only a successful apply clears the field, so after a
                                    // rejected code the text stays for editing.
                                    et_ref_code.setText("");

                                }
                                else {
                                    Dialogs
                                            .ErrorDialog
                                                    ( context, "",
                                                            "Sorry! This code is expired or invalid."
                                                    );

                                }

                            }
                            else {

                                Dialogs
                                        .ErrorDialog
                                                ( context, "",
                                                        "Error! Wrong code"
                                                );

                            }
                        }
                        catch (JSONException e) {

                            Dialogs
                                    .ErrorDialog
                                            ( context, "",
                                                    "Error! Wrong code"
                                            );

                            e.printStackTrace();
                        }
                        // The spinner is dismissed after the message dialog is opened, whichever
                        // branch ran, the catch included.
                        progressBar.dismiss();

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure closes the spinner and is reported to the user.
                        progressBar.dismiss();

                        Dialogs
                                .ErrorDialog
                                        ( context, "",
                                                "Error! Please check your connection and try again."
                                        );


                    }
                }
        );

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq,"ref_code");

    }


    public void show() {

        inviteDialog = new Dialog(context, R.style.DialogFullScreen);

        Window window = inviteDialog.getWindow();

        if (window != null) {

            WindowManager.LayoutParams lp = window.getAttributes();

            lp.width = WindowManager.LayoutParams.MATCH_PARENT;

            lp.gravity = Gravity.CENTER;

            window.setWindowAnimations(R.style.DialogAnimation);

        }

        DialogBackground.setColor
                (
                        0,
                        inviteDialog.getWindow()
                );

        inviteDialog
                .setContentView
                        (
                                R.layout.referral_code_dialog
                        );

        ImageView back_btn = (ImageView) inviteDialog.findViewById(R.id.toolbar_logo);
        final EditText et_ref_code = (EditText) inviteDialog.findViewById(R.id.et_ref_code);
        // AllCaps upper-cases letters as they are entered, so the code sent to the server is in
        // upper case.
        et_ref_code.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        Button btn_save = (Button) inviteDialog.findViewById(R.id.btn_save);

        TextView toolbar_title = (TextView) inviteDialog.findViewById(R.id.toolbar_title);

        toolbar_title.setText("Apply Code");

        // Lets the back key close this dialog, besides the toolbar back icon.
        inviteDialog.setCancelable(true);

        back_btn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Dialogs.dismissDialog
                                (
                                        inviteDialog
                                );
                    }
                }
        );

        btn_save.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                            // The check is made on trimmed text, so a code of only spaces is
                            // treated as empty.
                            if (et_ref_code.getText().toString().trim().isEmpty()){
                                Dialogs.ErrorDialog(
                                        context , "" , "Please Enter code"
                                );
                                return;
                            }

                            // The trimmed text is sent, so leading and trailing spaces never reach
                            // the server.
                            appReferral(
                                    et_ref_code.getText().toString().trim(),
                                    inviteDialog,
                                    et_ref_code
                            );

                    }
                }
        );

        Dialogs.showDialogWithExceptionHandlingWithoutBack(inviteDialog);

    }
}
