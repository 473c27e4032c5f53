/*
 * Tells the user that a verification email was sent to the stored address and lets them resend the
 * link or change the address. A resend is refused while GlobalsFunctions reports the time limit as
 * not expired; otherwise a GET is made, and on success the current HH:mm:ss time is saved as the
 * last-email time stamp. Changing the email opens a dialog that checks the input and posts it to a
 * customer or expert endpoint, chosen by the stored login type, and the new address is saved on
 * success. The activity registers itself in GlobalConstants.INSTANCE while alive and clears that
 * reference on destroy.
 */
package belvitec.engVarta.app.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;
import org.json.JSONException;
import org.json.JSONObject;



import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

public class EmailVerification extends BaseActivity {

    private TextView tvTopText, tvBottomText;
    private ImageView ivClose;
    private Button btResendVerificationLink;
    /**
     * Set to this activity in onCreate; used for dialogs and handed out through getContext.
     */
    private Context context;
    private CustomProgressDialog pDialog;
    public  TextView tvChangeEmail;

    /**
     * Shared singleton. This screen stores itself in its emailVerification field, so other code
     * can reach the live instance until onDestroy clears it.
     */
    public GlobalConstants gc = GlobalConstants.INSTANCE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_verification);
        context = EmailVerification.this;
        gc.emailVerification = this;
        tvTopText = (TextView) findViewById(R.id.tv_top_text);
        tvBottomText = (TextView) findViewById(R.id.tv_bottom_text);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        btResendVerificationLink = (Button) findViewById(R.id.btn_resend_verification_link);
        tvChangeEmail =(TextView) findViewById(R.id.tv_change_email);

        // The label is underlined over its full length, using span flags 0.
        SpannableString content = new SpannableString("Change Email");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        tvChangeEmail.setText(content);

        tvTopText.setText("An email has been sent to your address “" + PreferenceManager.getEmail() + "” - open the email and follow the link to verify your email address.");
        SpannableString bottomText = new SpannableString("Note : " + context.getString(R.string.not_receive_email));
        // The bold span covers indices 0 to 7, the seven characters of "Note : ", so only that
        // prefix is bold and the string resource text stays plain.
        bottomText.setSpan(new StyleSpan(Typeface.BOLD), 0,7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBottomText.setText(bottomText);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EmailVerification.this.finish();
            }
        });
        btResendVerificationLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendResendVerificationLink();
            }
        });

        tvChangeEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangeEmailDialog();
            }
        });
    }

    /**
     * Returns the context captured in onCreate; it is null if called before onCreate runs.
     */
    public  static Context getContext(EmailVerification activity){
        return activity.context;
    }
    /**
     * Posts the new email to the customer update endpoint or the expert endpoint. On success the
     * address is saved, the top text is redrawn with it and a thanks dialog appears; a server
     * error shows its message if the response has one. myDialog, the change-email dialog, is
     * dismissed on any response but stays open on a network error, so the user can retry.
     */
    private void updateEmail(final String email, final Dialog myDialog) {
        final String URL;
        // The match here is case-sensitive against "customer"; any other value, including other
        // letter cases, takes the expert endpoint.
        if (PreferenceManager.getLoggedInType().equals("customer")){
            StringBuilder builder = new StringBuilder();
            URL = builder.append(SharedHelpers.appendSessionQuery(
                    builder, URLs.UPDATE_USER_INFORMATION, "?auth_token=", "&user_id=", "&app_version="
            ).app_version).toString();
        }else {
            StringBuilder builder = new StringBuilder();
            URL = builder.append(SharedHelpers.appendSessionQuery(
                    builder, URLs.URL_UPDATE_EXPERT_INFO, "?auth_token=", "&user_id=", "&app_version="
            ).app_version).toString();
        }
        Log.d("update_profile_request : ", URL);
        // The availability screen's save uses the same req_update_profile tag, so any pending
        // request under that tag is cancelled before this one starts.
        AppController.getInstance().cancelPendingRequests("req_update_profile");
        // Non-cancelable, so the user cannot dismiss the wait while the request runs; both
        // callbacks dismiss it.
        final CustomProgressDialog pDialog = new CustomProgressDialog(context, 0);
        pDialog.setCancelableTouchOutSide(false);
        pDialog.setCancelable(false);
        pDialog.setMessage("Updating Profile ...");
        pDialog.show();

        StringRequest updateProfileRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("update_profile_response :", response);
                // The null check lets a caller pass no dialog.
                if (myDialog!=null){
                    myDialog.dismiss();
                }
                pDialog.dismiss();
                if (response == null || response.equals("")) {
                    Dialogs.ErrorDialog(getContext(EmailVerification.this), "", getString(R.string.text_error_msg_null_response));
                }
                try {
                    JSONObject jObj = new JSONObject(response);
                    if (!jObj.getBoolean("error")) {
                        // The stored email changes only after the server accepts it, so the text
                        // redrawn next and later duplicate checks in ChangeEmailDialog use the new
                        // address.
                        PreferenceManager.setEmail(email);
                        tvTopText.setText("An email has been sent to your address “" + PreferenceManager.getEmail() + "” - open the email and follow the link to verify your email address.");
                        Dialogs.ErrorDialog(getContext(EmailVerification.this), "", "Thanks your email has been successfully updated.");
                    } else {
                        if (jObj.has("message")) {
                            Dialogs.ErrorDialog(getContext(EmailVerification.this), "", jObj.getString("message"));
                        }
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, including an empty one, is only printed here; the
                    // progress dialog was already dismissed above.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Dialogs.ErrorDialog(getContext(EmailVerification.this), "Error", "Could not reach to server. Check internet connection.");
                pDialog.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Only the email is sent, under the data[email] form key, to either endpoint.
                params.put("data[email]", email);
                Log.d("CallReminderSetter", "params update info: " + params);
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(updateProfileRequest, "req_update_profile");
    }

    /**
     * Builds a full-width dialog with no title that a touch outside does not close. Ok rejects an
     * empty entry and one equal to the stored email ignoring case, such as the same address typed
     * in other letter case. Otherwise it passes the entry, untrimmed, to submitEmailUpdate, and
     * the dialog stays open until a response arrives.
     */
    public void ChangeEmailDialog(){

        final Dialog myDialog = new Dialog(context);
        myDialog.setCanceledOnTouchOutside(false);
        // requestWindowFeature must run before the content view is set, and the next call sets it.
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = SharedHelpers.setContentGetWindow(myDialog, R.layout.change_email_dialog, myDialog);
        // Width and animation are applied only when a window comes back.
        if (window != null){
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            SharedHelpers.setupWindow(0, myDialog.getWindow(), window, layoutParams);
        }
        final EditText etEmail = (EditText) myDialog.findViewById(R.id.et_email);
        Button btPositive = (Button) myDialog.findViewById(R.id.btn_positive);
        Button btExit = (Button) myDialog.findViewById(R.id.btn_exit);
        myDialog.show();

        btExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
        btPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String email = etEmail.getText().toString();
                if (email.isEmpty()){
                    Dialogs.ErrorDialog(getContext(EmailVerification.this),"","Please Enter the Email.");
                }else {
                    if(email.equalsIgnoreCase(PreferenceManager.getEmail())){
                        Dialogs.ErrorDialog(getContext(EmailVerification.this),"","Please Enter the new Email.");
                    }else {
                        submitEmailUpdate(EmailVerification.this, email, myDialog);
                    }
                }

            }
        });
    }

    /**
     * Static entry point that passes the dialog on, so updateEmail can close it once the server
     * answers.
     */
    public static void submitEmailUpdate(EmailVerification activity, String email,Dialog myDialog) {
        activity.updateEmail(email,myDialog);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the singleton's reference so it no longer points to a destroyed activity.
        gc.emailVerification = null;
    }

    /**
     * Sends the verification link again unless GlobalsFunctions.checkCurrentHourNotMatch returns
     * false; in that case a notice naming the stored email appears and no request is made. The
     * is_expert query flag is 0 when the login type is "customer" in any letter case, and 1
     * otherwise.
     */
    public void sendResendVerificationLink() {
        boolean checkIfEmailTimeLimitIsExpired = new GlobalsFunctions(context).checkCurrentHourNotMatch();
        if (!checkIfEmailTimeLimitIsExpired) {
            Dialogs.ErrorDialog(context, "Email Verification Link already Sent!", "We have already sent you a verification link to your email - “" + PreferenceManager.getEmail() + "”. \nIf you don't get it in your inbox please check your spams.");
            return;
        }
        String URL = null;
        if(PreferenceManager.getLoggedInType().equalsIgnoreCase("Customer")){
             StringBuilder builder = new StringBuilder();
             URL = builder.append(SharedHelpers.appendSessionQuery(builder, URLs.URL_SEND_EMAIL_VERIFICATION_LINK, "?auth_token=", "&user_id=","&is_expert=0&app_version=").app_version).toString();
        }else{
             StringBuilder builder = new StringBuilder();
             URL = builder.append(SharedHelpers.appendSessionQuery(builder, URLs.URL_SEND_EMAIL_VERIFICATION_LINK, "?auth_token=", "&user_id=","&is_expert=1&app_version=").app_version).toString();
        }

        final CustomProgressDialog pdialog = new CustomProgressDialog(context, 0);
        pdialog.setCancelable(false);
        pdialog.setCancelableTouchOutSide(false);
        pdialog.setMessage("Please wait...");
        pdialog.show();
        Log.d("GlobalsFunctions", "send_verification_link_req: " + URL);
        StringRequest send_verification_link = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                SharedHelpers.logValue("send_verification_link_response: ", response, "GlobalsFunctions");
                pdialog.dismiss();
                if (response == null || response.equals("")) {
                    Dialogs.ErrorDialog(getContext(EmailVerification.this), "", getContext(EmailVerification.this).getString(R.string.text_error_msg_null_response));
                }
                try {
                    JSONObject jObj = new JSONObject(response);
                    if (!jObj.getBoolean("error")) {
                        // The saved stamp is only the time of day in 24-hour HH:mm:ss form, such
                        // as 14:05:09, with no date. It is stored only after the server accepts
                        // the request.
                        DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
                        Date date = new Date();
                        String timeStamp = dateFormat.format(date);
                        Log.d("verify-going_to_set_timeStamp :", "Current Timestamp: " + timeStamp);
                        PreferenceManager.setLastEmailTimeStamp(timeStamp);
                        Dialogs.ErrorDialog(getContext(EmailVerification.this), "Verification Link Sent", "We have sent an Email Verification link to your email - “" + PreferenceManager.getEmail() + "”. Please Follow the link and verify your email.");
                    } else {
                        if (jObj.has("logout")) {
                            if (jObj.getBoolean("logout")) {
                            }
                        }
                        // A response without a message key throws JSONException here, so no dialog
                        // appears in that case.
                        Dialogs.ErrorDialog(getContext(EmailVerification.this), "", jObj.get("message").toString());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error dismisses the progress dialog but stores no time stamp, so the
                // limit check does not block the next attempt.
                Dialogs.ErrorDialog(getContext(EmailVerification.this), "", "Could not reach to server");
                pdialog.dismiss();
            }
        });
        AppController.getInstance().addToRequestQueue(send_verification_link, "send_verification_link");
    }

    /**
     * Finishes the activity directly rather than calling the superclass back handler.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
