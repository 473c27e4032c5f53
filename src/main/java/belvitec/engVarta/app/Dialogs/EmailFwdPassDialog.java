/*
 * Collects an email address for password recovery and posts it to the forgot-password endpoint,
 * asking for delivery by email. The click listener validates the field, stores the typed email in
 * preferences and calls SendOtp. SendOtp shows a blocking progress dialog and queues a tagged
 * POST. Its response callback either opens ForgetPasswordDialog with the returned name and email,
 * closing this dialog, or shows the server's message. The dialog and the progress dialog are both
 * kept on the shared GlobalConstants instance, so the callbacks dismiss whatever progress dialog
 * that field holds when they run.
 */
package belvitec.engVarta.app.Dialogs;

import belvitec.engVarta.app.Helper.DialogCallbacks;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

/* This class is used for Forget password*/


public class EmailFwdPassDialog {
    Button btnSubmit;
    TextView tvCancel;
    EditText etEmail;
    private DialogCallbacks mCallbacks;
    private GlobalConstants gc = GlobalConstants.INSTANCE;
    String mobilee="",fnamee="",lnamee="",emaill="";
    private static final String TAG = "EmailFwdPassDialog";
    private Context context;

    public EmailFwdPassDialog(Context context) {
        this.context = context;
    }

    public void show() {
        final Dialog emailDialog= new Dialog(context, R.style.DialogFullScreen);
        // Keeps a reference to this dialog on the GlobalConstants singleton, so it stays reachable
        // after show() returns.
        gc.selectForgorPassDialog = emailDialog;
        Window window = emailDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setWindowAnimations(R.style.DialogAnimation);
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
        }
        emailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        emailDialog.setCanceledOnTouchOutside(false);
        emailDialog.setContentView(R.layout.email_fwd_pass);
        btnSubmit = (Button) emailDialog.findViewById(R.id.btn_submit);
        tvCancel = (TextView) emailDialog.findViewById(R.id.tv_cancel);
        etEmail =  (EditText) emailDialog.findViewById(R.id.et_email);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The empty check uses the untrimmed text, so a field of only spaces passes here
                // and is left for emailValidator to reject.
                if (etEmail.getText().toString().equals("")) {
                    ToastHelper.error(context,"Email field cannot be empty!",Toast.LENGTH_SHORT);
                } else if (!new GlobalsFunctions(context).emailValidator(etEmail.getText().toString())) {
                    ToastHelper.error(context,"Please enter valid Email",Toast.LENGTH_SHORT);
                } else {
                    new GlobalsFunctions(context).hideKeyboard(v);
                    PreferenceManager.setEmail(etEmail.getText().toString());
                    SendOtp(emailDialog,context,etEmail.getText().toString().trim());

                }

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel just closes the dialog, with no request and no callback.
                emailDialog.dismiss();
            }
        });

        Dialogs.showDialogWithExceptionHandlingWithoutBack(emailDialog);
    }

    /**
     * Called only after validation, with email already trimmed. Logs an analytics event, then
     * shows a non-cancelable progress dialog, so the user cannot interact until one of the two
     * listeners dismisses it.
     */
    private void SendOtp(final Dialog emailDialog, final Context context, final String email) {
        Log.d(TAG, "SendOtp() called with: emailDialog = [" + emailDialog + "], context = [" + context + "], email = [" + email + "]");
        HashMap<String, Object> prop = new HashMap<String, Object>();
        prop.put("Reset_via","Email");
        AppAnalytics.sendCleverTapEvent("Forgot Password",prop);
        gc.progressDialog = new CustomProgressDialog(context, 0);
        gc.progressDialog.setMessage("Loading...");
        gc.progressDialog.setCancelable(false);
        gc.progressDialog.show();

        String tag_string_req = "forget_password_req";
        // Drops any earlier request with the same tag still in the queue, so a second tap on
        // Submit replaces the first request rather than running beside it.
        AppController.getInstance().cancelPendingRequests(tag_string_req);
        StringRequest strReq = new StringRequest(Request.Method.POST, URLs.FORGET_PASSWORD_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                SharedHelpers.logValue("forget password Response",response,TAG);
                // The progress dialog is dismissed before parsing, so it closes even when the body
                // is not valid JSON.
                gc.progressDialog.dismiss();

                try {
                    JSONObject res = new JSONObject(response);
                    // getBoolean throws JSONException when "error" is missing or not a boolean,
                    // which lands in the catch below.
                    boolean error = res.getBoolean("error");

                    if (!error) {
                        // These three values are saved to instance fields and passed on to the
                        // next dialog; a missing key throws before that dialog is opened.
                        fnamee =res.getString("firstname");
                        lnamee = res.getString("lastname");
                        emaill = res.getString("email");
                        Log.d("open ForgetPasswordDialog:","place 4");

                        new ForgetPasswordDialog(context,"",fnamee,lnamee,emaill,true).show();
                        // The next dialog is shown first and this one closed after it, so there is
                        // no moment with neither dialog on screen.
                        emailDialog.dismiss();
                    } else {
                        // A server-side failure leaves this dialog open so the address can be
                        // edited and resent.
                        Dialogs.ErrorDialog(context, "",res.getString("message"));
                    }
                } catch (JSONException e1) {
                    // A malformed response only prints the stack trace: no message is shown and
                    // the email dialog stays open.
                    e1.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                gc.progressDialog.dismiss();
                // Any transport failure, including timeouts and HTTP error codes, gets the same
                // connectivity message.
                Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");
            }

        }) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("send_otp","0");
                params.put("login_type", PreferenceManager.getLoggedInType());
                params.put("app_version", AppController.getInstance().app_version);
                params.put("send_via", "email");
                // device_id is sent only when a stored id exists; otherwise the key is left out of
                // the body entirely.
                if (PreferenceManager.getDeviceId() != null) {
                    params.put("device_id", PreferenceManager.getDeviceId());
                }

                SharedHelpers.logParams("forget password params: ",TAG,params);
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }
}
