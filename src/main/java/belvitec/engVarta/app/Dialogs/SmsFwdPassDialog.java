/*
 * Collects a country code and phone number, asks the server to start a password reset for that
 * number, and on success opens ForgetPasswordDialog with the user's details from the reply. show
 * builds the full-screen dialog, records it in GlobalConstants.selectForgorPassDialog and checks
 * the input when Submit is tapped. VerifyOtpUserViaAPI then posts the number and sends the reply
 * either to the next dialog or to an error dialog. The mobilee, fnamee, lnamee and emaill fields
 * keep the values from the last successful reply.
 */
package belvitec.engVarta.app.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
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
import com.android.volley.toolbox.StringRequest;

import belvitec.engVarta.app.Activities.BaseActivity;
import belvitec.engVarta.app.CustomViews.CountryDialog;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class SmsFwdPassDialog {
    private static final String TAG = "SmsFwdPassDialog";
    Button btnSubmit;
    EditText etPhoneCode, etPhoneNo;
    TextView tvCancel;
    public Context context;
    public GlobalConstants gc = GlobalConstants.INSTANCE;

    /**
     * Written only on a successful reply; nothing in this class reads them back.
     */
    String
            mobilee = "",
            fnamee = "",
            lnamee = "",
            emaill = "";

    public SmsFwdPassDialog(Context context) {
        this.context = context;
    }

    /**
     * The context must be an Activity, because the success path casts it to check whether the
     * screen is finishing or destroyed.
     */
    private void VerifyOtpUserViaAPI(final Dialog terms, final Context context, final String mobile) {
        Log.d(TAG, "VerifyOtpUserViaAPI() called with: terms = [" + terms + "], context = [" + context + "], mobile = [" + mobile + "]");

        HashMap<String, Object> hashMap = new HashMap<>();
        // Records the reset channel in an analytics event before the request is sent.
        hashMap.put("Reset_via", "Phone");
        AppAnalytics.sendCleverTapEvent("Forgot Password", hashMap);

        // Any earlier reset request still pending under the same tag is cancelled, so only the
        // newest reply is handled.
        AppController.getInstance().cancelPendingRequests("forget_password_req");

        BaseActivity.showProgressDialog("Sending OTP...");
        StringRequest reqForgotPassword = new StringRequest(Request.Method.POST, URLs.FORGET_PASSWORD_URL, response -> {
            BaseActivity.hideProgressDialog();
            Log.d("LoginScreen", "VerifyOtpUserViaAPI Response" + response);
            try {
                JSONObject jObj = new JSONObject(response);
                // getBoolean throws if "error" is missing. That ends in the JSON catch, with the
                // progress dialog already hidden and no message shown.
                boolean error = jObj.getBoolean("error");
                // Check for error node in json
                if (!error) {
                    mobilee = mobile;
                    fnamee = jObj.getString("firstname");
                    lnamee = jObj.getString("lastname");
                    emaill = jObj.getString("email");
                    Log.d("open ForgetPasswordDialog:", "place 5");
                    // The next dialog is opened before this one is dismissed; its last argument is
                    // true on this phone path.
                    ForgetPasswordDialog forgetPasswordDialog = new ForgetPasswordDialog(context,  mobile, fnamee, lnamee, emaill, true);
                    forgetPasswordDialog.show();

                    // Dismissing is skipped when the Activity is finishing or destroyed.
                    if (!((Activity) context).isFinishing()) {
                        if (!((Activity) context).isDestroyed()) {
                            if (terms != null) {
                                terms.dismiss();
                            }
                        }
                    }
                } else {
                    // show always passes its own dialog, so terms is non-null here and the
                    // server's "message" is shown. If "message" is missing, the JSON catch is
                    // reached instead.
                    if (terms != null) {
                        // Show the error message from the server
                        String errorMsg = jObj.getString("message");
                        Dialogs.ErrorDialog(context, "", errorMsg);
                    }
                }
            } catch (JSONException e) {
                // JSON error
                e.printStackTrace();
            }
        }, error -> {
            BaseActivity.hideProgressDialog();
            // Every Volley error, including HTTP error statuses, gets this same connection
            // message.
            Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");
        }) {

            // Volley calls this when the request is sent. device_id is left out when no id is
            // stored.
            @Override
            public Map<String, String> getParams() {
                // Posting parameters to url
                HashMap<String, String> params = new HashMap<>();
                params.put("mobile", mobile);
                params.put("send_otp", "0");
                params.put("app_version", AppController.getInstance().app_version);
                if (PreferenceManager.getDeviceId() != null)
                    params.put("device_id", PreferenceManager.getDeviceId());
                SharedHelpers.logParams("forget password params: ", TAG, params);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(reqForgotPassword, "forget_password_req");
    }

    public void show() {
        final Dialog terms = new Dialog(context, R.style.DialogFullScreen);
        gc.selectForgorPassDialog = terms;
        Window window = terms.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            window.setWindowAnimations(R.style.DialogAnimation);
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wlp.gravity = Gravity.CENTER;
        }
        terms.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        terms.setCanceledOnTouchOutside(false);
        terms.setContentView(R.layout.msg_fwd_pass);

        etPhoneCode = terms.findViewById(R.id.et_phone_code);
        etPhoneNo = terms.findViewById(R.id.et_phone_no);
        btnSubmit = terms.findViewById(R.id.btn_submit);
        tvCancel = terms.findViewById(R.id.tv_cancel);

        btnSubmit.setOnClickListener(v -> {
            // With no country code, the country picker is opened to fill etPhoneCode and nothing
            // is sent. The number is checked only once a code is present.
            if (etPhoneCode.getText().toString().equals("")) {
                ToastHelper.error(context, "Please select Country", Toast.LENGTH_SHORT);
                String country_iso_code = "";
                new CountryDialog(context).getCountries(null, etPhoneCode, country_iso_code, null);
            } else {
                if (etPhoneNo.getText().toString().equals("")) {
                    ToastHelper.error(context, "Mobile field cannot be empty!", Toast.LENGTH_SHORT);
                } else {
                    String mobile_ = etPhoneNo.getText().toString();
                    // The code as the country picker writes it ("+91").
                    String code = etPhoneCode.getText().toString();
                    // The code and number are joined with no separator: "+91" and "12345" become
                    // "+9112345".
                    String mobile = code + mobile_;
                    GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
                    globalsFunctions.hideKeyboard(v);
                    // The code is saved before the request is made, so it stays stored even if the
                    // request fails.
                    PreferenceManager.setPhoneCode(code);
                    VerifyOtpUserViaAPI(terms, context, mobile);

                }
            }
        });

        // Cancel only closes the dialog. A request already sent still runs, and a successful reply
        // still opens ForgetPasswordDialog.
        tvCancel.setOnClickListener(v -> {
            terms.dismiss();
        });
        Dialogs.showDialogWithExceptionHandlingWithoutBack(terms);
    }
}
