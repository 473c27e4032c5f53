/*
 * Checks, after login, that a user's phone and email are verified before a dashboard or profile
 * wizard can open. onCreate binds the screen, then checkUserProfileStatus picks the block to open
 * and requests a code through sendOTP or sendOTPEmail, both of which call sendOTPFromApi. Typed
 * codes go to VerifyCodeFromApi, or to the Firebase credential path while the stored OTP-via-API
 * flag is off. A confirmed code leads to postPhoneVerification or postEmailVerification, which run
 * checkUserProfileStatus again until both flags are set. Timers and the activity reference live on
 * the shared GlobalConstants instance until onDestroy, and verification flags and send times
 * persist in PreferenceManager.
 */
package belvitec.engVarta.app.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import belvitec.engVarta.app.CustomViews.CountryDialog;
import belvitec.engVarta.app.Dialogs.CustomAlertDialog;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Constants;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.Helper.Utilities;
import belvitec.engVarta.app.Helper.ZendeskHelper;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.firebase.auth.PhoneAuthProvider;

//Class to handle the verification of phone number and email id
public class VerificationScreenActivity extends BaseActivity {
    /**
     * Display states for the two section updaters. updateEmailOTPSection maps NOT_VERIFIED to the
     * pending banner, VERIFIED to the verified status and WILL_VERIFY to the code entry block.
     * updateMobileOTPSection changes the layout only for VERIFIED and leaves the phone section as
     * inflated for the other two.
     */
    public enum BlockState {
        NOT_VERIFIED, VERIFIED, WILL_VERIFY
    }

    private final String TAG = "VerificationScreenActivity";
    /**
     * Shared GlobalConstants singleton. This screen stores itself in VerifyScreen and keeps both
     * countdown timers there, so a timer from an earlier call is found and cancelled before a new
     * one starts. onDestroy clears all three references.
     */
    private final GlobalConstants gc = GlobalConstants.INSTANCE;
    /**
     * Buttons of the four-button failure dialog, assigned each time SecondFailureDialog builds it.
     * Both countdown timers also write into `one`, so that dialog's resend button shows the same
     * remaining seconds as the on-screen resend link. All four stay null until that dialog has
     * been built once, which is why the timers null-check `one`.
     */
    public Button one, two, three, four;
    public Button exit;
    public Button positive;
    TextView emailTextView, phoneTextView, openningText, alertnateMethodButton, switchToOTPMethodButton, resendEmailButton, resendPhoneOTPButton;
    Dialog errorDialog;
    /**
     * Counts failed Firebase code checks across verifyPhoneNumberWithCode and the sign-in
     * callback. While it is 0 a plain error dialog appears; from the second failure on,
     * otpWrongDialog with its support-ticket button appears instead. Nothing in this class resets
     * it, so the count lasts for the life of the activity.
     */
    private int countError = 0;
    /**
     * Dialogs kept in fields so later callbacks can reach them. UpdatePhone hides saveMobDialog
     * and resendOTPDialog after a successful save, and onDestroy dismisses saveMobDialog,
     * resendOTPDialog and otpWrongDialog. Each builder overwrites its field, so only the newest
     * instance is reachable; saveMobDialog is shared by SaveMobileDialog and emptyMobileDialog.
     */
    Dialog updateEmailDialog, saveMobDialog, secondFailureDialog, resendOTPDialog, firstFailureDialog, otpWrongDialog;
    /**
     * Created in setUpFirebaseAuth, which onCreate calls; sendOTPFromFirebase hands it to
     * PhoneAuthOptions so Firebase results come back to this activity.
     */
    private com.google.firebase.auth.PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    private FirebaseAuth mAuth;
    /**
     * Set to this activity in onCreate. The many (Activity) and (VerificationScreenActivity) casts
     * on it rely on that, as do the isFinishing and isDestroyed guards before each dialog is
     * shown.
     */
    private Context context;
    private LinearLayout phoneVerificationOpenBlock;
    private LinearLayout phoneVerificationBlock;
    EditText etPhoneOtp;
    private LinearLayout changePhoneNumberButton;
    /**
     * Number fields of the two phone-entry dialogs. countryDidSelected relabels the empty-number
     * dialog's field once a country choice is reported.
     */
    TextView phoneTextViewSaveDialogue;
    TextView phoneTextViewEmptyDialogue;

    /**
     * Builds the cancellable "save your mobile" dialog that otpResendDialog opens when no number
     * is stored. The country field is prefilled from the stored phone code and opens the
     * CountryDialog picker on tap. On submit the dialing code is split out and code plus number go
     * to UpdatePhone, which hides this dialog through saveMobDialog on success.
     */
    private void SaveMobileDialog() {
        Log.d(TAG, "SaveMobileDialog() called");
        saveMobDialog = new Dialog(VerificationScreenActivity.this);
        saveMobDialog.setCanceledOnTouchOutside(false);

        //add dialogue layout to dialogue with change mobile number or otp expiry details etc
        saveMobDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        saveMobDialog.setContentView(R.layout.mobile_dialog);
        final EditText country_code = (EditText) saveMobDialog.findViewById(R.id.et_country_code);
        final Spinner SpinMultipleCountryCode = (Spinner) saveMobDialog.findViewById(R.id.spinner_country_code);

        // The spinner stays hidden. It is only handed to CountryDialog, and a selection copies the
        // chosen item's text into the country field.
        SpinMultipleCountryCode.setVisibility(View.GONE);
        SpinMultipleCountryCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int Position, long i) {
                //Country Selected
                country_code.setText(adapterView.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                //on Not Selected
            }
        });

        //change phone number and handle action
        phoneTextViewSaveDialogue = (TextView) saveMobDialog.findViewById(R.id.et_mobile);


        Button dCancle = (Button) saveMobDialog.findViewById(R.id.btn_exit);
        Button dSendOtp = (Button) saveMobDialog.findViewById(R.id.btn_resend);

        Window window = saveMobDialog.getWindow();
        if (window != null) { //this condition is to handle the null pointer exception
            WindowManager.LayoutParams wlp = window.getAttributes();

            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            window.setAttributes(wlp);
        }
        dCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide keeps the dialog attached rather than releasing it; onDestroy later
                // dismisses it through saveMobDialog.
                saveMobDialog.hide();
            }
        });
        dSendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation only checks for empty text. Format and length are judged by the
                // server in UpdatePhone, which shows the first error message it returns.
                if (country_code.getText().toString().equals("")) {
                    ToastHelper.info(context, "Please select Country", 0);
                } else if (phoneTextViewSaveDialogue.getText().toString().equals("")) {
                    ToastHelper.info(context, "Enter valid number!", 0);
                } else {
                    try {
                        String Countrycode = country_code.getText().toString().trim();
                        // The country text may hold a name with the dialing code in brackets. For
                        // "Xland (+44)", splitting on "(" gives ["Xland ", "+44)"], and removing
                        // ")" from the second part leaves "+44". Text without "(", such as "+91",
                        // is used as is. The number sent is the code followed by the typed digits,
                        // so "+44" and "7000000" become "+447000000".
                        if (Countrycode.contains("(")) {

                            String[] pc = country_code.getText().toString().trim().split("\\(");
                            if (pc.length > 1) Countrycode = pc[1].replace(")", "");

                        }
                        String phonenumber = Countrycode + phoneTextViewSaveDialogue.getText().toString().trim();
                        UpdatePhone(phonenumber, Countrycode);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        // Prefilled straight from the stored code; unlike emptyMobileDialog there is no check for
        // an empty or "+null" value, and the picker opens only when the field is tapped.
        country_code.setText(PreferenceManager.getPhoneCode());
        country_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryDialog cd = new CountryDialog(context);
                cd.getCountries(null, country_code, "", SpinMultipleCountryCode);
            }
        });
        saveMobDialog.setCanceledOnTouchOutside(false);
        // Showing a dialog on a finishing or destroyed activity can throw, so the show is guarded
        // by the activity state and any remaining exception is only printed.
        if (!((Activity) context).isFinishing() && !((VerificationScreenActivity) context).isDestroyed()) {
            try {
                saveMobDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Number dialog used when no mobile is stored at all, opened from sendOTP and
     * sendOTPFromFirebase. Back presses and outside taps cannot close it, and its Cancel button is
     * hidden. The only way out is a successful UpdatePhone, which hides it through the shared
     * saveMobDialog field.
     */
    private void emptyMobileDialog() {
        Log.d(TAG, "emptyMobileDialog() called");
        saveMobDialog = new Dialog(VerificationScreenActivity.this);
        saveMobDialog.setCanceledOnTouchOutside(false);
        saveMobDialog.setCancelable(false);
        saveMobDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        saveMobDialog.setContentView(R.layout.mobile_dialog);
        final EditText country_code = (EditText) saveMobDialog.findViewById(R.id.et_country_code);
        final Spinner SpinMultipleCountryCode = (Spinner) saveMobDialog.findViewById(R.id.spinner_country_code);
        SpinMultipleCountryCode.setVisibility(View.GONE);

        phoneTextViewEmptyDialogue = (TextView) saveMobDialog.findViewById(R.id.et_mobile);

        SpinMultipleCountryCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int Position, long i) {
                //Country Selected
                country_code.setText(adapterView.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                //on Not Selected
            }
        });

        Button dCancle = (Button) saveMobDialog.findViewById(R.id.btn_exit);

        Button dSendOtp = (Button) saveMobDialog.findViewById(R.id.btn_resend);

        Window window = saveMobDialog.getWindow();

        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();

            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            window.setAttributes(wlp);
        }

        // Cancel is hidden and given an empty listener, so the user cannot leave this dialog
        // without saving a number.
        dCancle.setVisibility(View.GONE);
        dCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dSendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (country_code.getText().toString().equals("")) {
                    ToastHelper.info(context, "Please select Country", 0);
                } else if (phoneTextViewEmptyDialogue.getText().toString().equals("")) {
                    ToastHelper.info(context, "Enter valid number!", 0);
                } else {
                    try {
                        String Countrycode = country_code.getText().toString().trim();
                        if (Countrycode.contains("(")) {
                            String[] pc = country_code.getText().toString().trim().split("\\(");
                            if (pc.length > 1) Countrycode = pc[1].replace(")", "");
                        }
                        String phonenumber = Countrycode + phoneTextViewEmptyDialogue.getText().toString().trim();
                        UpdatePhone(phonenumber, Countrycode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        Log.d(TAG, "emptyMobileDialog: phoneCode: " + PreferenceManager.getPhoneCode());
        // A stored code that is empty or the literal "+null" counts as missing. In that case the
        // country picker opens by itself after 1000 ms on the main thread, which is after this
        // dialog is shown further down. Otherwise the stored code is prefilled.
        if (PreferenceManager.getPhoneCode().isEmpty() || PreferenceManager.getPhoneCode().equalsIgnoreCase("+null")) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    CountryDialog cd = new CountryDialog(context);
                    cd.getCountries(null, country_code, "", SpinMultipleCountryCode);
                }
            }, 1000);
        } else {
            country_code.setText(PreferenceManager.getPhoneCode());
        }
        country_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryDialog cd = new CountryDialog(context);
                cd.getCountries(null, country_code, "", SpinMultipleCountryCode);
            }
        });
        saveMobDialog.setCanceledOnTouchOutside(false);
        if (!((Activity) context).isFinishing() && !((VerificationScreenActivity) context).isDestroyed()) {
            try {
                saveMobDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Hides the soft keyboard attached to the given view's window. clearFocusOnTapOutside calls it
     * after clearing focus.
     */
    private void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Static method with the DialogInterface.OnClickListener shape. UpdatePhone uses it as a
     * method reference for the OK button of its invalid-number alert.
     */
    private static void dismissDialog(DialogInterface di, int i) {
        di.dismiss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_screen);
        // context and gc.VerifyScreen are set before any helper that casts context or shows a
        // dialog. baseContext, inherited from BaseActivity, is pointed here as well and set again
        // in onResume.
        context = this;
        gc.VerifyScreen = this;
        Log.d(TAG, "onCreate: Verification - Going to set the BaseContext");
        baseContext = this;
        this.phoneTextView = (TextView) findViewById(R.id.tv_mobile_verification_screen);
        // Later channel checks look for "+91" in this view's text, so this formatted value decides
        // between the SMS wording and the "whatsapp" channel in sendOTP and SecondFailureDialog.
        this.phoneTextView.setText(PhoneNumberUtils.formatNumber(PreferenceManager.getMobile(), PreferenceManager.getCountry()));
        this.emailTextView = (TextView) findViewById(R.id.tvEmail);
        this.emailTextView.setText(PreferenceManager.getEmail());
        ((TextView) findViewById(R.id.email_address)).setText(PreferenceManager.getEmail());

        Log.d(TAG, "onCreate: Email: " + PreferenceManager.getEmail());

        // Handle the click of Support Button
        ((LinearLayout) findViewById(R.id.ll_help)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                supportButtonAction();
            }
        });


        changePhoneNumberButton = ((LinearLayout) findViewById(R.id.ll_changePhoneNumber));
        changePhoneNumberButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                changePhoneNumberButtonAction();
            }
        });

        this.phoneVerificationOpenBlock = (LinearLayout) findViewById(R.id.ll_phone_verification_new);
        this.etPhoneOtp = (EditText) findViewById(R.id.et_phone_otp);
        this.openningText = ((TextView) findViewById(R.id.openning_phone_otp_text));
        // Same rule as sendOTP: a number containing "+91" is told the code came by SMS, and any
        // other number is told WhatsApp. UpdatePhone rewrites this text after a number change.
        this.openningText.setText("We've sent a verification code to your mobile via " + (this.phoneTextView.getText().toString().contains("+91") ? "SMS" : "WhatsApp") + ". Please enter it here.");

        ((LinearLayout) findViewById(R.id.ll_phone_otp_submit)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onPhoneOtpVerifyClick(v);
            }
        });

        ((LinearLayout) findViewById(R.id.ll_changeEmail)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onChangeEmailClick(v);
            }
        });

        this.resendPhoneOTPButton = (TextView) findViewById(R.id.tv_resend_phone_otp);
        this.resendPhoneOTPButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onResendPhoneOtpClick(v);
            }
        });

        this.alertnateMethodButton = (TextView) findViewById(R.id.switchalternateMethod);
        this.alertnateMethodButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onAlternateVerificationClick(v);
            }
        });

        this.switchToOTPMethodButton = (TextView) findViewById(R.id.switchOTPMethod);
        this.switchToOTPMethodButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onSwitchToTopMethodClick(v);
            }
        });

        ((TextView) findViewById(R.id.copy_email_btn)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onCopyEmailClick(v);
            }
        });

        ((LinearLayout) findViewById(R.id.writeEmail_btn)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onSendEmailClick(v);
            }
        });

        ((LinearLayout) findViewById(R.id.ll_logout_btn)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onLogoutClick(v);
            }
        });

        ((LinearLayout) findViewById(R.id.ll_next_btn)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onNextClick(v);
            }
        });

        ((LinearLayout) findViewById(R.id.ll_email_otp_submit)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onEmailOtpVerifyClick(v);
            }
        });

        this.resendEmailButton = (TextView) findViewById(R.id.tv_resend_email_otp);
        this.resendEmailButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onResendEmailOtpClick(v);
            }
        });

        // checkUserProfileStatus(false) either requests the right code, respecting the resend
        // cooldown, or, when both checks already pass, starts the next screen and finishes this
        // one while onCreate is still running.
        setUpFirebaseAuth();
        checkUserProfileStatus(false);
    }

    /**
     * Each click handler forwards to an action method that ignores the View. The action methods
     * can also be called directly: UpdatePhone calls nextButtonAction, for example.
     */
    void onPhoneOtpVerifyClick(View v) {
        phoneOTPVerifyButtonAction();
    }

    void onChangeEmailClick(View v) {
        changeEmailButtonAction();
    }

    void onResendEmailOtpClick(View v) {
        resendEmailOTPButtonAction();
    }

    void onResendPhoneOtpClick(View v) {
        resendPhoneOTPButtonAction();
    }

    void onAlternateVerificationClick(View v) {
        alternateVerificationMethod();
    }

    void onSwitchToTopMethodClick(View v) {
        switchToTOPMethodButtonAction();
    }

    void onCopyEmailClick(View v) {
        copyEmailButtonAction();
    }

    void onSendEmailClick(View v) {
        sendEmailButtonAction();
    }

    void onLogoutClick(View v) {
        logoutButtonAction();
    }

    void onNextClick(View v) {
        nextButtonAction();
    }

    void onEmailOtpVerifyClick(View v) {
        emailOTPVerifyButtonAction();
    }


    public void logoutButtonAction() {
        Log.d(TAG, "logoutButtonAction() called");
        // "No" on button1 only closes the prompt. "Yes" on button3 starts logOutFromServer and
        // closes the prompt, while the logout request's own progress dialog stays up.
        final CustomAlertDialog LogOutDialog = new CustomAlertDialog(context);
        LogOutDialog.setTitle("Confirm");
        LogOutDialog.setBody("Do you really wish to logout?");
        LogOutDialog.setButton1("No", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogOutDialog.dismiss();
            }
        });
        LogOutDialog.setButton3("Yes", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logOutFromServer();
                LogOutDialog.dismiss();
            }
        });
        if (!((Activity) context).isFinishing() && !((VerificationScreenActivity) context).isDestroyed()) {
            try {
                LogOutDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void logOutFromServer() {
        Log.d(TAG, "logOutFromServer() called");
        // GET logout carrying the auth token, user id, the device's ANDROID_ID and the app version
        // as query values, behind a progress dialog that cannot be cancelled or tapped away.
        final String url = URLs.LOGOUT_URL + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId() + "&unique=" + Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID) + "&app_version=" + AppController.getInstance().app_version;
        Log.d(TAG, "url logout: " + URLs.LOGOUT_URL);
        final CustomProgressDialog progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setMessage("Please wait....");
        progressDialog.setCancelable(false);

        progressDialog.setCancelableTouchOutSide(false);
        progressDialog.show();

        // The listener is a raw type, so Volley calls onResponse(Object). That method casts and
        // forwards to the String overload below, which holds the real handling. Every request in
        // this class uses the same pattern.
        Request jsonObjectRequest = new com.android.volley.toolbox.StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener() {
            @Override
            public void onResponse(Object response) {
                onResponse((String) response);
            }

            public void onResponse(final String response) {
                progressDialog.dismiss();
                try {
                    JSONObject json_obj = new JSONObject(response);
                    Log.d(TAG, "url logout: " + response);
                    final boolean error = json_obj.getBoolean("error");
                    if (!error) {

                        AppAnalytics.getInstance().sendAppAnalytics("N_logout_customer");

                        new ZendeskHelper(context).UnRegisterZendesk();
                        GlobalsFunctions.UnsubscribeTopics(context, "Customer", GlobalConstants.INSTANCE.Topics);
                        GlobalsFunctions.UnsubscribeTopics(context, "Android", GlobalConstants.INSTANCE.Topics);
                        // Besides the "Customer" and "Android" topics, exactly one plan topic is
                        // removed: the paid one for any plan id other than "0", the unpaid one for
                        // "0".
                        if (!PreferenceManager.getPlanId().equals("0")) {
                            GlobalsFunctions.UnsubscribeTopics(context, "Paid-Customer", GlobalConstants.INSTANCE.Topics);
                        } else {
                            GlobalsFunctions.UnsubscribeTopics(context, "Unpaid-Customer", GlobalConstants.INSTANCE.Topics);
                        }
                        Log.d("verify_clearPreference", "5");

                        new GlobalsFunctions(context).clearPrefAndHashMap();

                        // User data under the app's files directory is deleted only on this
                        // success branch. The server-error branch below clears preferences and
                        // navigates but keeps the files and topic subscriptions.
                        GlobalsFunctions.DeleteUserdata(context.getFilesDir() + "/");
                        Intent i = new Intent(context, StartLoginScreen.class);
                        i.putExtra("isLogout", true);
                        startActivity(i);
                        finish();

                    } else {
                        // Even when the server reports an error, the local session is cleared and
                        // the login screen opens with isLogout, so the user is logged out on the
                        // device either way.
                        Log.d("verify_clearPreference", "6");
                        new GlobalsFunctions(context).clearPrefAndHashMap();

                        Intent i = new Intent(context, StartLoginScreen.class);
                        i.putExtra("isLogout", true);
                        startActivity(i);
                        finish();
                    }
                } catch (JSONException e) {
                    // A body that is not JSON or lacks "error" is only printed. The progress
                    // dialog is already closed, so the user stays on this screen still logged in.
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only closes the progress dialog, with no message; the user
                // stays on this screen still logged in.
                progressDialog.dismiss();

            }
        }) {
        };
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "req_logout");
    }

    public void VerifyCodeFromApi(final String code, final String type) {
        Log.d(TAG, "VerifyCodeFromApi() called with: code = [" + code + "], type = [" + type + "]");
        // Checks an OTP with the server by POSTing the code to the phone-verify endpoint; both
        // phone codes (type "mobile") and email codes (type "email") come here. Success opens
        // successDialog, whose OK button continues to postPhoneVerification or
        // postEmailVerification. A rejected code opens SecondFailureDialog with a fixed message,
        // taking only the title from the server. Empty bodies and network failures show plain
        // error dialogs, each guarded against a finishing activity.
        final String url = URLs.PHONE_VERIFY + "?user_id=" + PreferenceManager.getUserId() + "&auth_token=" + PreferenceManager.getAuthToken();

        Log.LogNetworkRequest(url);

        showProgressDialog("Verifying...");
        Request jsonObjectRequest = new com.android.volley.toolbox.StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener() {
            @Override
            public void onResponse(Object response) {
                onResponse((String) response);
            }

            public void onResponse(final String response) {
                hideProgressDialog();
                Log.d(TAG, "response verify: " + response);

                try {
                    // An empty or null body is reported and returns before parsing, so no
                    // JSONException is raised for it here.
                    if (response == null || response.equals("")) {
                        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                            Dialogs.ErrorDialog(context, "Error", getString(R.string.text_error_msg_null_response));
                        }
                        return;
                    }

                    JSONObject json_obj = new JSONObject(response);

                    if (!json_obj.getBoolean("error")) {
                        String title = "Success";
                        // The default "Success" title is kept unless the server includes a title
                        // key; the message key has no default, and if it is missing getString
                        // throws and the catch below only prints it.
                        if (json_obj.has("title")) {
                            if ((json_obj.get("title") != null))
                                title = json_obj.getString("title");
                        }
                        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                            successDialog(context, title, json_obj.getString("message"), type);
                        }
                    } else {
                        hideProgressDialog();
                        String title = "Error!";
                        if (json_obj.has("title")) {
                            if (json_obj.get("title") != null)
                                title = json_obj.getString("title");
                        }
                        // The server's message is not shown; the user always sees the fixed
                        // invalid-code text, while the server only supplies the title. The type is
                        // passed on so the dialog's resend and change buttons act on the same
                        // channel.
                        SecondFailureDialog(context, title, "Invalid Verification code. Please enter the correct code.", type);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    Dialogs.ErrorDialog(VerificationScreenActivity.this, "Error", "Could not reach to server. Check internet connection.");
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("code", code);
                // Phone codes go with an empty send_via, the same value sendOTPFromApi uses for
                // the "mobile" channel; other types such as "email" are sent unchanged.
                if (type.equalsIgnoreCase("mobile")) {
                    params.put("send_via", "");
                } else {
                    params.put("send_via", type);
                }

                Log.d(TAG, "getParams: " + params);

                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "req_resend_verification");
    }

    public void alternateVerificationMethod() {
        // Swaps the email code entry for the alternate-verification block;
        // switchToTOPMethodButtonAction reverses it, and switchToAleternateMethodAlert triggers it
        // from a server response.
        Log.d(TAG, "alternateVerificationMethod() called");
        ((LinearLayout) findViewById(R.id.ll_email_otp_block)).setVisibility(View.GONE);
        ((LinearLayout) findViewById(R.id.ll_email_alternate_verification)).setVisibility(View.VISIBLE);
    }

    public void changeEmailButtonAction() {
        Log.d(TAG, "changeEmailButtonAction() called");
        updateEmailDialog();
    }

    public void changePhoneNumberButtonAction() {
        Log.d(TAG, "changePhoneNumberButtonAction() called");
        // Opens the otp_resend_dialog layout directly in edit mode for a new number. It shares the
        // resendOTPDialog field with otpResendDialog, so UpdatePhone hides whichever of the two
        // was built last. Submitting uses the same code and number split as the other dialogs and
        // sends the result to UpdatePhone. After showing, the content view gets the kind-1 touch
        // listener.
        resendOTPDialog = new Dialog(VerificationScreenActivity.this);
        resendOTPDialog.setCanceledOnTouchOutside(false);

        //add dialogue layout to dialogue with change mobile number or otp expiry details etc
        resendOTPDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        resendOTPDialog.setContentView(R.layout.otp_resend_dialog);

        final TextView dMsg = (TextView) resendOTPDialog.findViewById(R.id.ev_dialog_messege);
        dMsg.setText("Old Mobile number is \n" + PreferenceManager.getMobile() + " \nEnter new Number");

        //change phone number and handle action
        final EditText et_mobile = (EditText) resendOTPDialog.findViewById(R.id.et_mobile);

        Button dEditNumber = (Button) resendOTPDialog.findViewById(R.id.btn_edit_number);
        Button dCancle = (Button) resendOTPDialog.findViewById(R.id.btn_exit);
        final EditText country_code = (EditText) resendOTPDialog.findViewById(R.id.et_country_code);
        final Spinner SpinMultipleCountryCode = (Spinner) resendOTPDialog.findViewById(R.id.spinner_country_code);
        SpinMultipleCountryCode.setVisibility(View.GONE);
        SpinMultipleCountryCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int Position, long i) {
                //Country Selected
                country_code.setText(adapterView.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                //on Not Selected
            }
        });
        Button dSendOtp = (Button) resendOTPDialog.findViewById(R.id.btn_resend);
        Button dSendOtpNew = (Button) resendOTPDialog.findViewById(R.id.btn_resend_new);
        LinearLayout ll_mobile = (LinearLayout) resendOTPDialog.findViewById(R.id.ll_mobile_new);
        country_code.setText(PreferenceManager.getPhoneCode());
        // For a stored country of "IN" the number field is capped at 10 characters from the start.
        // The watcher below re-checks the cap whenever the country text changes.
        if (PreferenceManager.getCountry().equalsIgnoreCase("IN")) {
            InputFilter[] fArray = new InputFilter[1];
            fArray[0] = new InputFilter.LengthFilter(10);
            et_mobile.setFilters(fArray);
        }
        country_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryDialog cd = new CountryDialog(context);
                cd.getCountries(null, country_code, "", SpinMultipleCountryCode);
            }
        });
        country_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String code = editable.toString();
                // Country text containing "IN" keeps the 10-character cap. Any other text installs
                // an empty filter array, which removes every length limit from the field,
                // including any cap set earlier.
                if (code.contains("IN")) {
                    {
                        InputFilter[] fArray = new InputFilter[1];
                        fArray[0] = new InputFilter.LengthFilter(10);
                        et_mobile.setFilters(fArray);
                    }
                } else {
                    InputFilter[] fArray = new InputFilter[0];
                    et_mobile.setFilters(fArray);
                }
            }
        });
        Window window = resendOTPDialog.getWindow();
        if (window != null) { //this condition is to handle the null pointer exception
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            WindowManager.LayoutParams wlp = window.getAttributes();

            window.setWindowAnimations(R.style.DialogAnimationZoom);
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
        }

        // The first three lines set default visibilities that the block below overrides at once.
        // The net result is edit mode: message, new-number row, send-new button and Cancel are
        // visible, while the edit and plain resend buttons are hidden.
        dMsg.setVisibility(View.VISIBLE);
        dSendOtp.setVisibility(View.VISIBLE);
        dEditNumber.setVisibility(View.VISIBLE);
        dMsg.setText("Old Mobile number is \n" + PreferenceManager.getMobile() + " \nEnter new Number");

        dEditNumber.setVisibility(View.GONE);
        dSendOtp.setVisibility(View.GONE);
        dSendOtpNew.setVisibility(View.VISIBLE);
        ll_mobile.setVisibility(View.VISIBLE);
        et_mobile.setVisibility(View.VISIBLE);
        dCancle.setVisibility(View.VISIBLE);

        dEditNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dMsg.setText("Old Mobile number is \n" + PreferenceManager.getMobile() + " \nEnter new Number");
                dEditNumber.setVisibility(View.GONE);
                dSendOtp.setVisibility(View.GONE);
                dSendOtpNew.setVisibility(View.VISIBLE);
                ll_mobile.setVisibility(View.VISIBLE);
                et_mobile.setVisibility(View.VISIBLE);
                dCancle.setVisibility(View.VISIBLE);
            }
        });
        dCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendOTPDialog.dismiss();
            }
        });

        // The message text shows the old number, but this handler uses only the new code and
        // digits. The old number is replaced only after the server accepts the update in
        // UpdatePhone.
        dSendOtpNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (country_code.getText().toString().equals("")) {
                    ToastHelper.info(context, "Please select Country", 0);
                } else if (et_mobile.getText().toString().equals("")) {
                    ToastHelper.info(context, "Enter valid number!", 0);
                } else {
                    try {
                        String Countrycode = country_code.getText().toString().trim();
                        if (Countrycode.contains("(")) {

                            String[] pc = country_code.getText().toString().trim().split("\\(");
                            if (pc.length > 1) Countrycode = pc[1].replace(")", "");

                        }
                        String phonenumber = Countrycode + et_mobile.getText().toString().trim();
                        UpdatePhone(phonenumber, Countrycode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The touch listener is attached in the show callback, once the dialog's content view
        // exists. The null check covers a content view that is not found.
        resendOTPDialog.setOnShowListener(dialog -> {
            View dialogContent = resendOTPDialog.findViewById(android.R.id.content);
            if (dialogContent != null)
                dialogContent.setOnTouchListener(new VerificationTouchListener(VerificationScreenActivity.this, 1));
        });

        resendOTPDialog.setCanceledOnTouchOutside(false);
        if (!((Activity) context).isFinishing() && !((VerificationScreenActivity) context).isDestroyed()) {
            try {
                resendOTPDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /** The change-phone dialog's touch handler (VerificationTouchListener kind 1). */
    static boolean runChangePhone(VerificationScreenActivity activity, View v, MotionEvent event) {
        // Uses whatever dialog currently sits in resendOTPDialog. otpResendDialog also writes that
        // field, so the touch focus check follows the newest of the two phone dialogs.
        return activity.onDialogTouch(activity.resendOTPDialog, v, event);
    }

    /**
     * Central decision step, run from onCreate, from nextButtonAction and after each verification.
     * Phone counts as verified when a mobile is stored and flagged, or when the stored country is
     * not "IN" and the intent does not ask to ignore that check; email counts only once phone
     * does. When both count, a dashboard or profile check follows and this screen finishes.
     * Otherwise the first unverified block opens and its code is requested, and continueToNext
     * forces the send past the cooldown.
     */
    public void checkUserProfileStatus(Boolean continueToNext) {
        Log.d(TAG, "checkUserProfileStatus() called");
        boolean verifiedPhone = false;
        boolean verifiedEmail = false;
        if (!PreferenceManager.getMobile().equals("") && PreferenceManager.getMobileVerified()) // check if phone is verified or not
            verifiedPhone = true;

        boolean ignoreCeckingCountry = getIntent().getBooleanExtra("ignore_country_check", false);
        Log.d(TAG, "checkUserProfileStatus: Country Data: " + PreferenceManager.getCountry());
        // Example: with a stored mobile, country "US" and no ignore_country_check extra, the phone
        // block is hidden and phone counts as verified without any code, so the flow moves on to
        // email. With that extra set to true, the same user must verify the phone like an "IN"
        // user.
        if (!PreferenceManager.getMobile().equals("") && !(PreferenceManager.getCountry().equalsIgnoreCase("IN"))) { // Phone verification is skipped for non-Indian numbers
            if (!ignoreCeckingCountry) {
                phoneVerificationBlock = (LinearLayout) findViewById(R.id.phone_verification_ll);
                phoneVerificationBlock.setVisibility(View.GONE);
                verifiedPhone = true;
            }
        }

        if (verifiedPhone) { //show phone verified Block
            updateMobileOTPSection(BlockState.VERIFIED);
            // The phone send time is reset to 0 once phone is verified. If the flag is later
            // cleared, sendOTP then treats the number as never sent and requests a code at once
            // instead of waiting for the cooldown.
            PreferenceManager.saveLastMobileOTPTimeStamp(0);
        }
        // Email is marked verified only when phone is too. So a verified email with an unverified
        // phone still goes through the phone branch below, which shows the email block as
        // VERIFIED.
        if (verifiedPhone && PreferenceManager.getEmailVerified()) {
            verifiedEmail = true;
            updateEmailOTPSection(BlockState.VERIFIED);
            PreferenceManager.saveLastEmailOTPTimeStamp(0);
        }
        if (verifiedPhone && verifiedEmail) {  // check if both are verified
            // A complete profile goes straight to the customer or teacher dashboard. An incomplete
            // profile is checked by GlobalsFunctions: if the check passes, the whole task is
            // finished and the dashboard started; if not, only this screen finishes.
            if (PreferenceManager.isProfileComplete()) {
                Log.d(TAG, "checkUserProfileStatus: Profile is already Complete");
                if (PreferenceManager.getLoggedInType().equalsIgnoreCase("customer")) {
                    startActivity(new Intent(VerificationScreenActivity.this, Dashboard.class));
                    finish();
                    Log.d(TAG, "checkProfileVerificationStatus: We are here after finish Affinity");
                } else {
                    startActivity(new Intent(VerificationScreenActivity.this, TeacherDashboard.class));
                    finish();
                }
            } else {
                Log.d(TAG, "checkUserProfileStatus: Profile is not Complete yet");
                if (PreferenceManager.getLoggedInType().equals("customer")) {
                    if (GlobalsFunctions.verifyCustomerProfile(this, true)) {
                        finishAffinity();
                        startActivity(new Intent(VerificationScreenActivity.this, Dashboard.class));
                        finish();
                    } else {
                        finish();
                    }

                } else {
                    if (GlobalsFunctions.verifyExpertProfile(this, true)) {
                        finishAffinity();
                        startActivity(new Intent(VerificationScreenActivity.this, TeacherDashboard.class));
                        finish();
                    } else {
                        finish();
                    }
                }
            }
        } else {
            if (!verifiedPhone) {

                updateMobileOTPSection(BlockState.WILL_VERIFY);
                // The phone request uses the displayed, formatted number, whose "+91" chooses the
                // channel. An empty number makes sendOTP open the mandatory number dialog instead.
                sendOTP(phoneTextView.getText().toString(), continueToNext);
                if (PreferenceManager.getEmailVerified()) {
                    updateEmailOTPSection(BlockState.VERIFIED);
                } else {
                    updateEmailOTPSection(BlockState.NOT_VERIFIED);
                }

            } else {

                updateEmailOTPSection(BlockState.WILL_VERIFY);
                // Here phone is verified and email is not. continueToNext true skips the email
                // cooldown, as happens when postPhoneVerification calls in right after a phone
                // success.
                sendOTPEmail(PreferenceManager.getEmail(), continueToNext);
            }
        }
    }

    public void SetPhoneVerifiedForInternamtionalUsers() {
        String url = "";

        // Marks the phone verified on the server by POSTing phone_verified=1 with device details
        // and send_otp=0 to the customer or expert update endpoint; it runs after a successful
        // Firebase sign-in. Success sets the local flag and continues with postPhoneVerification.
        // An error response with logout set to true finishes the screen.
        if (PreferenceManager.getLoggedInType().equals("customer")) { // If user is customer
            url = URLs.UPDATE_USER_INFORMATION + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId()
                    + "&app_version=" + AppController.getInstance().app_version;
        } else {
            url = URLs.URL_UPDATE_EXPERT_INFO + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId()
                    + "&app_version=" + AppController.getInstance().app_version;
        }
        // Shares the "req_update_profile" tag with UpdatePhone, so starting this request cancels a
        // pending number update, and UpdatePhone cancels a pending call of this one.
        AppController.getInstance().cancelPendingRequests("req_update_profile");
        Request jsonObjectRequest = new com.android.volley.toolbox.StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener() {
            @Override
            public void onResponse(Object response) {
                onResponse((String) response);
            }

            public void onResponse(String response) {
                try {

                    JSONObject jsonObject = new JSONObject(response);

                    boolean error = jsonObject.getBoolean("error");

                    if (!error) {
                        PreferenceManager.setMobileVerified(true); //when app user is from abroad
                        postPhoneVerification();
                    } else {
                        // getBoolean throws JSONException when "logout" is absent, and the catch
                        // below only prints it. An error response without that key therefore
                        // leaves the user here with no message.
                        boolean logout = jsonObject.getBoolean("logout");

                        if (jsonObject.has("logout") && logout == true) {
                            VerificationScreenActivity.this.finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Dialogs.ErrorDialog(VerificationScreenActivity.this, "", "Could not reach to server. Check internet connection.");
            }
        }) {
            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("data[phone_verified]", "1");
                params.put("data[os_version]", GlobalConstants.OS_VERSION);
                params.put("data[phone_model]", GlobalConstants.PHONE_MODEL);
                params.put("data[device_type]", GlobalConstants.DEVICE_TYPE);
                params.put("send_otp", "0");
                return params;
            }
        };

        // 20000 ms timeout, 0 retries and a backoff multiplier of 1.0: a slow server gets one
        // 20-second attempt before the error dialog appears.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(20000, 0, 1.0F);
        jsonObjectRequest.setRetryPolicy(policy);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "req_update_profile");
    }

    /**
     * Opens the support dialog after registering the user's email and name with the support
     * helper. Its buttons open the email or SMS code FAQ article, create an OTP verification
     * ticket tagged with the stored mobile, or list existing tickets for this user id; only the
     * exit button closes the dialog.
     */
    @SuppressLint("SetTextI18n")
    private void supportButtonAction() {
        Log.d(TAG, "supportButtonAction() called");
        new ZendeskHelper(context).setIdentity(PreferenceManager.getEmail(), PreferenceManager.getFName(), PreferenceManager.getLName(), true);
        final Dialog myDialog = new Dialog(context);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.new_verifcation_support);
        Window window = myDialog.getWindow();
        if (window != null) { //this condition is to handle the null pointer exception
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            WindowManager.LayoutParams wlp = window.getAttributes();
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
        }
        myDialog.findViewById(R.id.send_email_article).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new GlobalsFunctions(context).FaqSection("Email OTP issue", "", "email_otp_issue", "");
            }
        });

        myDialog.findViewById(R.id.send_sms_article).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new GlobalsFunctions(context).FaqSection("SMS OTP issue", "", "sms_otp_issue", "");
            }
        });
        myDialog.findViewById(R.id.support_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GlobalsFunctions(context).createCustomTicket("Verification - OTP Issue  ", PreferenceManager.getMobile(), "ticket_otp_verification", "");

            }
        });
        myDialog.findViewById(R.id.my_tickets).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GlobalsFunctions(context).OpenTicketListWithData("Fresh Ticket #" + PreferenceManager.getUserId(), "");
            }
        });

        myDialog.findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
        myDialog.setCanceledOnTouchOutside(false);
        if (!((Activity) context).isFinishing() && !((VerificationScreenActivity) context).isDestroyed()) {
            try {
                myDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showMyTicket() {
        Log.d(TAG, "showMyTicket() called");
    }

    public void EmailTimer() {
        Log.d(TAG, "EmailTimer() called");
        // Stored on gc, so a second call cancels the running countdown instead of leaving two
        // timers writing to the same link.
        if (gc.EmailVerifyTimer != null)
            gc.EmailVerifyTimer.cancel();

        gc.EmailVerifyTimer = new CountDownTimer(40000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Whole seconds come from integer division: with 39,400 ms left, 39400 / 1000 =
                // 39, and the link reads "Resend OTP in 39 sec." with clicks disabled until
                // onFinish.
                String time = String.valueOf((millisUntilFinished / 1000));
                Log.d(TAG, time);
                // The on-screen link is updated only while visible. The failure dialog's `one`
                // button is updated whenever it exists, whether or not it is visible.
                if (resendEmailButton != null && resendEmailButton.getVisibility() == View.VISIBLE) {
                    logging.DebugTraceLogger.getInstance().log("resendEmailButton is Visible and Not null");
                    resendEmailButton.setText("Resend OTP in " + time + " sec.");
                    resendEmailButton.setClickable(false);
                }

                if (one != null) {
                    logging.DebugTraceLogger.getInstance().log("one is Visible and Not null");
                    one.setText("Resend OTP in " + time + " sec.");
                    one.setClickable(false);
                }
            }

            public void onFinish() {
                resendEmailButton.setText("Request new OTP");
                resendEmailButton.setClickable(true);
                if (one != null) {
                    one.setText("Request new OTP");
                    one.setClickable(true);
                }
            }
        }.start();

    }

    /**
     * The phone countdown runs for 30 seconds, against 40 for email. It starts after a
     * non-WhatsApp API send and after Firebase reports a code sent. Unlike EmailTimer, it updates
     * `one` only while that button is visible, and SecondFailureDialog hides it for numbers
     * without "+91".
     */
    public void MobileTimer() {
        Log.d(TAG, "MobileTimer() called");
        if (gc.PhoneVerifyTimer != null)
            gc.PhoneVerifyTimer.cancel();

        gc.PhoneVerifyTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                String time = String.valueOf((millisUntilFinished / 1000));
                Log.d(TAG, time);
                if (resendPhoneOTPButton != null && resendPhoneOTPButton.getVisibility() == View.VISIBLE) {
                    logging.DebugTraceLogger.getInstance().log("resendPhoneOTPButton is Visible and not null");
                    resendPhoneOTPButton.setText("Resend OTP in " + time + " sec.");
                    resendPhoneOTPButton.setClickable(false);
                }
                if (one != null && one.getVisibility() == View.VISIBLE) {
                    logging.DebugTraceLogger.getInstance().log("one is Visible and not null");
                    one.setText("Resend OTP in " + time + " sec.");
                    one.setClickable(false);
                }
            }

            public void onFinish() {
                resendPhoneOTPButton.setText("Request new OTP");
                resendPhoneOTPButton.setClickable(true);
                if (one != null) {
                    one.setText("Request new OTP");
                    one.setClickable(true);
                }
            }
        }.start();

    }

    public void nextButtonAction() {
        Log.d(TAG, "nextButtonAction() called");
        // For the stored country "IN", the phone code is checked first, then the email code, and
        // once both flags are set the status check runs again. For every other country the phone
        // step is skipped and only email is considered. UpdatePhone also calls this after saving a
        // number without "+91".
        if (PreferenceManager.getCountry().equalsIgnoreCase("IN")) {
            if (PreferenceManager.getMobileVerified()) {
                if (PreferenceManager.getEmailVerified()) {
                    checkUserProfileStatus(false);
                } else {
                    emailOTPVerifyButtonAction();
                }
            } else {
                phoneOTPVerifyButtonAction();
            }
        } else {
            if (PreferenceManager.getEmailVerified()) {
                checkUserProfileStatus(false);
            } else {
                emailOTPVerifyButtonAction();
            }
        }
    }

    public void copyEmailButtonAction() {
        Log.d(TAG, "copyEmailButtonAction() called");
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the fixed support address as plain text with an empty label, so the user can
        // email it by hand when codes do not arrive.
        ClipData clip = ClipData.newPlainText("", "verify@support.example");
        clipboard.setPrimaryClip(clip);
        Toast toast = Toast.makeText(getApplicationContext(), "Email Copied", Toast.LENGTH_SHORT);
        // Centred horizontally and shifted by 50 px on both axes from the default toast position.
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 50, 50);
        toast.show();
    }

    public void countryDidSelected(boolean isIndia) {
        Log.d(TAG, "countryDidSelected() called with: isIndia = [" + isIndia + "]");
        try {
            if (phoneTextViewEmptyDialogue != null) {
                if (isIndia) {
                    phoneTextViewEmptyDialogue.setHint("Mobile Number");
                } else {
                    phoneTextViewEmptyDialogue.setHint("WhatsApp Number");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendEmailButtonAction() {
        Log.d(TAG, "sendEmailButtonAction() called");
        try {
            String[] TO = {"verify@support.example"};

            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps, with
            // recipient, subject and body prefilled. With no email app installed, startActivity
            // throws and the catch only prints the error.
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, TO);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Email Verification Request");
            intent.putExtra(Intent.EXTRA_TEXT, "Hi, I am sending this email to verify my email address with ExampleApp. Thank you!");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void emailOTPVerifyButtonAction() {
        Log.d(TAG, "emailOTPVerifyButtonAction() called");
        String etEmailOTP = "";
        EditText et = (EditText) findViewById(R.id.et_email_otp);
        // The code is read only while its field is visible. A hidden field leaves the code empty,
        // so the "cannot be blank" toast appears and no request is sent.
        if (et.getVisibility() == View.VISIBLE) {
            etEmailOTP = et.getText().toString();
        } else {
            logging.DebugTraceLogger.getInstance().log("Email OTP Field is not visible.");
        }
        if (etEmailOTP.equals("")) {
            ToastHelper.info(context, "OTP field cannot be blank.", 0);
            return;
        }

        VerifyCodeFromApi(etEmailOTP, "email");
    }

    public void phoneOTPVerifyButtonAction() {
        Log.d(TAG, "phoneOTPVerifyButtonAction() called");
        String etPhoneOTP = "";
        // Same visibility rule as the email field: a hidden phone field counts as blank and stops
        // here with a toast.
        if (etPhoneOtp.getVisibility() == View.VISIBLE) {
            logging.DebugTraceLogger.getInstance().log("PhoneText Filed is visible");
            etPhoneOTP = etPhoneOtp.getText().toString();
        } else {
            logging.DebugTraceLogger.getInstance().log("PhoneText Filed is not visible");
        }
        if (etPhoneOTP.equals("")) {
            ToastHelper.info(context, "OTP field cannot be blank.", 0);
            return;
        }
        // Sign-up info is saved as first name, last name and email joined by underscores: "A", "B"
        // and "E" become "A_B_E". It is saved before the code is checked, so it is written even if
        // the code later fails.
        String finalSignUpinfo = PreferenceManager.getFName() + "_" + PreferenceManager.getLName() + "_" + PreferenceManager.getEmail();
        PreferenceManager.setSignUpInfo(finalSignUpinfo);
        new ZendeskHelper(context).setIdentity(PreferenceManager.getEmail(), PreferenceManager.getFName(), PreferenceManager.getLName(), true);
        // sendOTP sets the OTP-via-API flag whenever it runs with a number, so after any API send
        // the server check is used. With the flag off, the Firebase credential is built from the
        // verification id that onCodeSent stored.
        if (!(PreferenceManager.isOTPviaAPI())) {

            String verificationCode = PreferenceManager.getString("verfication_id");
            verifyPhoneNumberWithCode(verificationCode, etPhoneOTP);
        } else {
            VerifyCodeFromApi(etPhoneOTP, "mobile");
        }
    }

    public void resendEmailOTPButtonAction() {
        Log.d(TAG, "resendEmailOTPButtonAction() called");
        final Dialog myDialog = new Dialog(context);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.confirmation_dialog);
        Window window = myDialog.getWindow();
        if (window != null) { //this condition is to handle the null pointer exception
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            window.setAttributes(wlp);
        }
        // The dialog is shown before its views are filled. Titles, texts and listeners are set
        // just after show, on the views already inflated by setContentView.
        if (!((Activity) context).isFinishing() && !((VerificationScreenActivity) context).isDestroyed()) {
            try {
                myDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        final TextView title = (TextView) myDialog.findViewById(R.id.tv_title);
        final TextView message = (TextView) myDialog.findViewById(R.id.ev_dialog_messege);
        title.setText("Are you sure?");
        message.setText("Want to resend the Email otp again?");
        final Button ok = (Button) myDialog.findViewById(R.id.btn_positive);
        final Button cancel = (Button) myDialog.findViewById(R.id.btn_exit);
        ok.setText("Resend");
        cancel.setText("Cancel");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls sendOTPFromApi directly, so a confirmed resend ignores the time check in
                // sendOTPEmail; the 40-second EmailTimer on the link is the only limit.
                sendOTPFromApi("email");
                myDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });

        TextView notes_label = (TextView) myDialog.findViewById(R.id.notes_label);
        notes_label.setText("Note: Make sure your mailbox is not Full. Check the Spam Folder if you do not find the OTP in 30 seconds after sending it.");
        notes_label.setVisibility(View.VISIBLE);


    }

    public void resendPhoneOTPButtonAction() {
        Log.d(TAG, "resendPhoneOTPButtonAction() called");
        final Dialog myDialog = new Dialog(context);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.confirmation_dialog);
        Window window = myDialog.getWindow();
        if (window != null) { //this condition is to handle the null pointer exception
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            window.setAttributes(wlp);
        }
        if (!((Activity) context).isFinishing() && !((VerificationScreenActivity) context).isDestroyed()) {
            try {
                myDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        final TextView title = (TextView) myDialog.findViewById(R.id.tv_title);
        final TextView message = (TextView) myDialog.findViewById(R.id.ev_dialog_messege);
        title.setText("Are you sure?");
        message.setText("Want to resend the phone otp again?");
        final Button ok = (Button) myDialog.findViewById(R.id.btn_positive);
        final Button cancel = (Button) myDialog.findViewById(R.id.btn_exit);
        ok.setText("Resend");
        cancel.setText("Cancel");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Always requests the "mobile" channel with an empty send_via, whatever the
                // number's prefix, unlike sendOTP, which picks "whatsapp" for numbers without
                // "+91".
                sendOTPFromApi("mobile");
                myDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });

        TextView notes_label = (TextView) myDialog.findViewById(R.id.notes_label);
        notes_label.setText(R.string.phone_note);
        notes_label.setVisibility(View.VISIBLE);
    }

    private void sendOTPEmail(String email, Boolean continueToNext) {
        Log.d(TAG, "sendOTPEmail() called with: email = [" + email + "], force = [" + continueToNext + "]");
        // A stored time of 0 means no email code has been sent, so one goes out at once. The inner
        // check repeats the outer condition and always passes.
        if (PreferenceManager.getLastEmailOTPTimeStamp() == 0) { // No OTP sent for email Verification
            sendOTPFromApi("email");
        } else {

            if (PreferenceManager.getLastEmailOTPTimeStamp() != 0) {

                Date oldDate = new Date();
                oldDate.setTime(PreferenceManager.getLastEmailOTPTimeStamp());
                Date currentDate = new Date();

                // Whole hours come from chained integer division, and a new code is sent only
                // above 2, that is from 3 whole hours on, or when continueToNext is true. Example:
                // 10,799,999 ms gives 10,799 s, 179 min and 2 h, so nothing is sent; 10,800,000 ms
                // gives 3 h and a send.
                long diff = currentDate.getTime() - oldDate.getTime(); //result in millis
                long seconds = diff / 1000;
                long minutes = seconds / 60;
                long hours = minutes / 60;
                Log.d(TAG, "sendOTPEmail: hours:" + hours + " minutes:" + minutes + " seconds:" + seconds);
                if (hours > 2 || continueToNext) {
                    sendOTPFromApi("email");
                }
            } else {
                sendOTPFromApi("email");
            }
        }
    }

    private void sendOTP(String phoneNumber, Boolean continueToNext) {
        Log.d(TAG, "sendOTP() called with: phone = [" + phoneNumber + "], force = [" + continueToNext + "]");

        if (!phoneNumber.equals("")) {
            // Channel by prefix: a number containing "+91" uses "mobile", and every other number
            // uses "whatsapp". continueToNext sends at once; otherwise the stored phone time
            // follows the same 3-whole-hour rule as sendOTPEmail, and a time of 0 sends
            // immediately.
            if (continueToNext) {
                String type = "whatsapp";
                if (phoneNumber.contains("+91")) {
                    type = "mobile";
                }
                sendOTPFromApi(type);
            } else {

                if (PreferenceManager.getLastMobileOTPTimeStamp() != 0) {
                    Date oldDate = new Date();
                    oldDate.setTime(PreferenceManager.getLastMobileOTPTimeStamp());
                    Date currentDate = new Date();

                    long diff = currentDate.getTime() - oldDate.getTime(); //result in millis
                    long seconds = diff / 1000;
                    long minutes = seconds / 60;
                    long hours = minutes / 60;
                    Log.d(TAG, "sendOTP: hours:" + hours + " minutes:" + minutes + " seconds:" + seconds);
                    // Example: a code sent 150 minutes ago gives 2 whole hours, so nothing new is
                    // requested, and the user enters the earlier code or uses the resend link.
                    if (hours > 2) {
                        String type = "whatsapp";
                        if (phoneNumber.contains("+91")) {
                            type = "mobile";
                        }
                        sendOTPFromApi(type);
                    }
                } else {
                    String type = "whatsapp";
                    if (phoneNumber.contains("+91")) {
                        type = "mobile";
                    }
                    sendOTPFromApi(type);
                }
            }
            // Set even when the cooldown stopped a send, so phone codes entered after this point
            // go to VerifyCodeFromApi rather than the Firebase credential path.
            PreferenceManager.setOTPviaAPI(true);
        } else {
            ToastHelper.info(context, "No mobile number found");
            ToastHelper.info(context, "Please save your mobile");
            emptyMobileDialog();
        }

    }

    public void postEmailVerification(final Boolean continueToNext) {
        Log.d(TAG, "postEmailVerification() called");
        // Toast, email flag and status check run on the UI thread. checkUserProfileStatus(false)
        // now finds both flags set and leaves for a dashboard or the profile check.
        VerificationScreenActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                ToastHelper.info(context, "Email Verified Successfully.", 0);
                PreferenceManager.setEmailVerified(true);
                checkUserProfileStatus(false);
            }
        });
        // Analytics report both email and phone as verified here, while postPhoneVerification
        // reports email as false.
        HashMap<String, Object> params = new HashMap<>();
        params.put("Email verified", true);
        params.put("Phone verified", true);
        AppAnalytics.sendCleverTapEvent("Verification Completed", params);
        AppAnalytics.getInstance().sendAppAnalytics("Email_Verification");

    }

    /**
     * Dialog for replacing the email. Update requires non-blank trimmed text, calls UpdateEmail
     * and closes at once without waiting for the server; UpdateEmail also hides the dialog held in
     * the field when it succeeds. Touches on the content view go to the kind-0 listener.
     */
    @SuppressLint("SetTextI18n")
    private void updateEmailDialog() {
        updateEmailDialog = new Dialog(VerificationScreenActivity.this);
        updateEmailDialog.setCanceledOnTouchOutside(false);
        updateEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateEmailDialog.setContentView(R.layout.update_email_dialog);
        final EditText et_email = (EditText) updateEmailDialog.findViewById(R.id.et_email);
        Button btnExit = (Button) updateEmailDialog.findViewById(R.id.btn_exit);
        btnExit.setText("Cancel");
        Button btnOk = (Button) updateEmailDialog.findViewById(R.id.btn_positive);
        btnOk.setText("Update");


        // The listener is attached before show, so the content view lookup may return null here,
        // in which case no outside-tap handling is installed for this dialog.
        View rootView = updateEmailDialog.findViewById(android.R.id.content);
        if (rootView != null) {
            rootView.setOnTouchListener(new VerificationTouchListener(this, 0));
        }

        Window window = updateEmailDialog.getWindow();
        if (window != null) { //this condition is to handle the null pointer exception
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            WindowManager.LayoutParams wlp = window.getAttributes();

            window.setWindowAnimations(R.style.DialogAnimationZoom);
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
        }
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateEmailDialog.dismiss();
            }
        });
        btnOk.setOnClickListener(view -> {
            if (et_email.getText().toString().trim().isEmpty()) {
                ToastHelper.info(context, "Please Enter Email", 0);

            } else {
                UpdateEmail(et_email.getText().toString().trim());
                updateEmailDialog.dismiss();
            }
        });
        updateEmailDialog.setCanceledOnTouchOutside(false);
        if (!((Activity) context).isFinishing() && !((VerificationScreenActivity) context).isDestroyed()) {
            try {
                updateEmailDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /** The update-email dialog's touch handler (VerificationTouchListener kind 0). */
    static boolean runUpdateEmailDismiss(VerificationScreenActivity activity, View v, MotionEvent event) {
        return activity.onDialogTouch(activity.updateEmailDialog, v, event);
    }

    /** Same outside-tap keyboard handling as the activity, applied to a dialog's own content view. */
    private boolean onDialogTouch(Dialog dialog, View v, MotionEvent event) {
        // A press outside the dialog's focused EditText clears focus and hides the keyboard, as
        // dispatchTouchEvent does for the activity window. On release, performClick is called on
        // the touched view. Returning false leaves the touch unconsumed, so the view's normal
        // handling still runs.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clearFocusOnTapOutside(dialog.getCurrentFocus(), event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            v.performClick();
        }
        return false;
    }

    /**
     * POSTs the new email with device details and send_otp=1 to the customer or expert update
     * endpoint. On success the email is stored and shown on screen; on an error response the first
     * entry of the "message" array appears in an error dialog.
     */
    public void UpdateEmail(final String email) {
        Log.d(TAG, "UpdateEmail() called with: email = [" + email + "]");

        showProgressDialog("Saving new email...");

        String CheckVersionUrl15 = "";
        if (PreferenceManager.getLoggedInType().equals("customer")) { // If user is customer
            CheckVersionUrl15 = URLs.UPDATE_USER_INFORMATION + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId()
                    + "&app_version=" + AppController.getInstance().app_version;
        } else {
            CheckVersionUrl15 = URLs.URL_UPDATE_EXPERT_INFO + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId()
                    + "&app_version=" + AppController.getInstance().app_version;
        }
        // Any pending email update is cancelled first, so of two quick submissions only the newer
        // one reaches its listener.
        AppController.getInstance().cancelPendingRequests("req_update_email");
        // Only the URL part before '?' is logged, so the token and user id in the query are not
        // written to the log.
        Log.d(TAG, "url update email: " + CheckVersionUrl15.substring(0, CheckVersionUrl15.indexOf('?')));
        Request jsonObjectRequest = new com.android.volley.toolbox.StringRequest(Request.Method.POST, CheckVersionUrl15, new com.android.volley.Response.Listener() {
            @Override
            public void onResponse(Object response) {
                onResponse((String) response);
            }

            public void onResponse(String response) {
                Log.d(TAG, "response update email: " + response);

                hideProgressDialog();


                // An empty body shows an error, but parsing still runs; for "" it fails with a
                // JSONException that the catch below prints.
                if (response == null || response.equals("")) {
                    Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    boolean error = jsonObject.getBoolean("error");

                    if (!error) {
                        ToastHelper.success(context, "Email Saved", 0);
                        PreferenceManager.setEmail(email);
                        emailTextView.setText(email);
                        if (updateEmailDialog != null)
                            updateEmailDialog.hide();
                    } else {
                        // Error details arrive as an array, and only its first entry is shown; a
                        // missing or empty array ends in the catch below with no dialog.
                        JSONArray jsonArray = jsonObject.getJSONArray("message");

                        Dialogs.ErrorDialog(context, "", jsonArray.get(0).toString());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();

                Dialogs.ErrorDialog(VerificationScreenActivity.this, "", "Could not reach to server. Check internet connection.");
            }
        }) {
            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                params.put("data[device_type]", GlobalConstants.DEVICE_TYPE);
                params.put("data[os_version]", GlobalConstants.OS_VERSION);
                params.put("data[phone_model]", GlobalConstants.PHONE_MODEL);
                params.put("data[email]", email);
                params.put("send_otp", "1");
                Log.d(TAG, "params: " + params);

                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "req_update_email");
    }

    /**
     * Saves a new number, given as dialing code plus digits, to the customer or expert update
     * endpoint with send_otp=0 and the bare code. An empty number or code shows an alert instead.
     * On success the stored code and the server's mobile replace the local values, the profile
     * data is refreshed, both number dialogs are hidden, and the code channel switches to match
     * the new number.
     */
    public void UpdatePhone(String phonenumber, String Countrycode) {
        Log.d(TAG, "UpdatePhone() called with: value = [" + phonenumber + "], PhoneCode = [" + Countrycode + "]");

        final String mobile = phonenumber;
        final String phone_code = Countrycode;
        if (mobile.length() != 0 && phone_code.length() != 0) {

            showProgressDialog("Saving new number...");


            String CheckVersionUrl17 = "";
            if (PreferenceManager.getLoggedInType().equals("customer")) { // If user is customer
                CheckVersionUrl17 = URLs.UPDATE_USER_INFORMATION + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId()
                        + "&app_version=" + AppController.getInstance().app_version;
            } else {
                CheckVersionUrl17 = URLs.URL_UPDATE_EXPERT_INFO + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId()
                        + "&app_version=" + AppController.getInstance().app_version;
            }
            // Cancels any pending request with this tag, including one from
            // SetPhoneVerifiedForInternamtionalUsers, so only the latest profile update reaches
            // its listener.
            AppController.getInstance().cancelPendingRequests("req_update_profile");
            Log.d(TAG, "url update number: " + CheckVersionUrl17.substring(0, CheckVersionUrl17.indexOf('?')));
            Request jsonObjectRequest = new com.android.volley.toolbox.StringRequest(Request.Method.POST, CheckVersionUrl17, new com.android.volley.Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    onResponse((String) response);
                }

                public void onResponse(String response) {
                    Log.d(TAG, "response update number: " + response);
                    hideProgressDialog();

                    if (response == null || response.equals("")) {
                        Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));
                    }

                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        boolean error = jsonObject.getBoolean("error");

                        if (!error) {
                            // The dialing code is stored before the nested record is read, so it
                            // is kept even if that read throws and the remaining steps are
                            // skipped.
                            PreferenceManager.setPhoneCode(phone_code);
                            JSONObject jsonObj;

                            // The updated record sits under user_detail for customers and
                            // expert_detail otherwise. A missing key throws JSONException and
                            // skips every later step, including hiding the dialogs.
                            if (PreferenceManager.getLoggedInType().equals("customer")) // If user is customer
                                jsonObj = jsonObject.getJSONObject("user_detail");
                            else  // else user is expert
                                jsonObj = jsonObject.getJSONObject("expert_detail");

                            if (jsonObj.has("mobile"))
                                PreferenceManager.setMobile(jsonObj.getString("mobile"));
                            if (PreferenceManager.getLoggedInType().equals("customer")) // If user is customer
                                GlobalsFunctions.updateUserData(jsonObj);
                            else
                                GlobalsFunctions.updateExpertData(jsonObj);

                            // Display and stored mobile now come from the server's value,
                            // formatted with the new code as the region argument.
                            phoneTextView.setText(PhoneNumberUtils.formatNumber(PreferenceManager.getMobile(), phone_code));
                            if (resendOTPDialog != null)
                                resendOTPDialog.hide();

                            if (saveMobDialog != null)
                                saveMobDialog.hide();


                            // The resend link is offered only for "+91" numbers. For other numbers
                            // it is hidden, as sendOTPFromApi also does after a WhatsApp send.
                            if (mobile.contains("+91")) {
                                resendPhoneOTPButton.setVisibility(View.VISIBLE);

                            } else {
                                resendPhoneOTPButton.setVisibility(View.GONE);
                            }

                            openningText.setText("We've sent a verification code to your mobile via " + (phoneTextView.getText().toString().contains("+91") ? "SMS" : "WhatsApp") + ". Please enter it here.");


                            // A "+91" number gets a code at once with force, ignoring any cooldown
                            // from the old number's send time.
                            if (!PreferenceManager.getMobile().equals("")) {
                                if (mobile.contains("+91")) { // Indian numbers get an OTP, others continue to the next step
                                    ToastHelper.success(context, "Mobile Saved", 0);
                                    sendOTP(PreferenceManager.getMobile(), true);
                                } else {

                                    // For other numbers, nextButtonAction decides by stored
                                    // country: with a non-"IN" country the phone step is skipped
                                    // and the email code is checked.
                                    nextButtonAction();
                                }
                            } else {
                                ToastHelper.info(context, "No mobile number found, Please enter your mobile number.");
                            }
                        } else {
                            JSONArray jsonArray = jsonObject.getJSONArray("message");

                            Dialogs.ErrorDialog(context, "", jsonArray.get(0).toString());
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideProgressDialog();

                    Dialogs.ErrorDialog(VerificationScreenActivity.this, "", "Could not reach to server. Check internet connection.");
                }
            }) {
                @Override
                public Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<>();
                    params.put("data[mobile]", mobile);
                    params.put("data[device_type]", GlobalConstants.DEVICE_TYPE);
                    params.put("data[os_version]", GlobalConstants.OS_VERSION);
                    params.put("data[phone_model]", GlobalConstants.PHONE_MODEL);
                    // The country short name is sent only when the shared Constants field has been
                    // set; otherwise the server gets no country field.
                    if (Constants.country_sort_name != null) {
                        params.put("data[country]", Constants.country_sort_name);
                    }

                    params.put("send_otp", "0");
                    params.put("PhoneCode", phone_code);
                    params.put("PhoneCode_plus_mobile", mobile);
                    Log.d(TAG, "params: " + params);
                    return params;
                }
            };
            AppController.getInstance().addToRequestQueue(jsonObjectRequest, "req_update_profile");
        } else {
            // The dialog callers check both fields first, so this alert appears only for other
            // callers that pass an empty code or number.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(VerificationScreenActivity.this);
            alertDialog.setTitle("Incorrect Mobile number");
            alertDialog.setMessage("Please select country and enter mobile number.");
            alertDialog.setPositiveButton("Ok", VerificationScreenActivity::dismissDialog);
            AlertDialog alert = alertDialog.create();
            alert.show();
        }
    }

    /**
     * Requests a new code from the resend endpoint. place "email" sends send_via=email, "whatsapp"
     * sends send_via=whatsapp, and anything else, such as "mobile", sends an empty send_via; the
     * choice travels only in the URL, and the POST body is empty. On success the send time is
     * stored for the cooldown and the matching timer starts. The server's message is then shown in
     * a dialog or, when flagged, as the alternate-method prompt.
     */
    public void sendOTPFromApi(String place) {
        Log.d(TAG, "sendOTPFromApi() called with: place = [" + place + "]");

        if (place == "email")
            BaseActivity.showProgressDialog("Sending Email OTP");
        else if (place == "whatsapp")
            BaseActivity.showProgressDialog("Sending OTP on Whatsapp");
        else
            BaseActivity.showProgressDialog("Sending Phone OTP");

        // A pending resend request is cancelled first, so rapid taps leave only the newest send in
        // flight.
        AppController.getInstance().cancelPendingRequests("req_resend code");
        String CheckVerificationCodes;
        if (place == "email") {
            CheckVerificationCodes = URLs.RESEND_CODE + "?user_id=" + PreferenceManager.getUserId() + "&auth_token=" + PreferenceManager.getAuthToken() + "&send_via=email";

        } else if (place == "whatsapp") {
            CheckVerificationCodes = URLs.RESEND_CODE + "?user_id=" + PreferenceManager.getUserId() + "&auth_token=" + PreferenceManager.getAuthToken() + "&send_via=whatsapp";
        } else {
            CheckVerificationCodes = URLs.RESEND_CODE + "?user_id=" + PreferenceManager.getUserId() + "&auth_token=" + PreferenceManager.getAuthToken() + "&send_via=";
        }
        Log.LogNetworkRequest(CheckVerificationCodes);

        Request jsonObjectRequest = new com.android.volley.toolbox.StringRequest(Request.Method.POST, CheckVerificationCodes, new com.android.volley.Response.Listener() {
            @Override
            public void onResponse(Object response) {
                onResponse((String) response);
            }

            public void onResponse(final String response) {
                BaseActivity.hideProgressDialog();
                Log.LogNetworkRequestResponse(response);
                // An empty body is reported, and the parse that follows fails with a JSONException
                // that is caught and printed.
                if (response == null || response.equals("")) {
                    Dialogs.ErrorDialog(context, " Error", getString(R.string.text_error_msg_null_response));
                }

                try {
                    JSONObject json_obj = new JSONObject(response);

                    if (!json_obj.getBoolean("error")) {
                        Date currentDate10 = new Date();
                        // The send time is stored in milliseconds; sendOTPEmail and sendOTP
                        // compare against it for the cooldown.
                        if (place == "email") {
                            Toast.makeText(context, "OTP Sent to " + emailTextView.getText().toString(), Toast.LENGTH_LONG).show();

                            PreferenceManager.saveLastEmailOTPTimeStamp(currentDate10.getTime());
                            EmailTimer();

                            HashMap<String, Object> prop = new HashMap<>();
                            prop.put("Type", "Email");
                            prop.put("Status", "Success");
                            prop.put("Screen", "Verification");
                            AppAnalytics.sendCleverTapEvent("OTP Resent", prop);
                        } else {
                            Toast.makeText(context, "OTP Sent to " + phoneTextView.getText().toString(), Toast.LENGTH_LONG).show();
                            PreferenceManager.saveLastMobileOTPTimeStamp(currentDate10.getTime());

                            // WhatsApp sends hide the resend link and start no countdown. Other
                            // phone sends show the link locked for 30 seconds through MobileTimer.
                            if (!place.equalsIgnoreCase("whatsapp")) {
                                resendPhoneOTPButton.setVisibility(View.VISIBLE);
                                MobileTimer();
                            } else {
                                resendPhoneOTPButton.setVisibility(View.GONE);
                            }

                            HashMap<String, Object> prop = new HashMap<>();
                            prop.put("Type", "Phone");
                            prop.put("Status", "Success");
                            prop.put("Screen", "Verification");
                            AppAnalytics.sendCleverTapEvent("OTP Resent", prop);
                        }

                        // A missing or blank title keeps "Success". Even successful sends end in a
                        // message dialog, so the user always sees the server's text.
                        String title = "Success";
                        if (json_obj.has("title")) {
                            if ((json_obj.get("title") != null) && !(json_obj.getString("title").equalsIgnoreCase("")))
                                title = json_obj.getString("title");
                        }


                        // A true show_alternate_verification_method turns the message into the
                        // alternate-method prompt. A missing or false flag shows it in the
                        // standard dialog.
                        if (json_obj.has("show_alternate_verification_method")) {
                            if (json_obj.get("show_alternate_verification_method") != null && json_obj.getBoolean("show_alternate_verification_method")) {
                                switchToAleternateMethodAlert(title, json_obj.get("message").toString());
                            } else {
                                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                                    Dialogs.ErrorDialog(VerificationScreenActivity.this, title, json_obj.get("message").toString());
                                }
                            }
                        } else {
                            if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                                Dialogs.ErrorDialog(VerificationScreenActivity.this, title, json_obj.get("message").toString());
                            }
                        }

                    } else {
                        // A logged-out session shows a notice and finishes this screen. The title
                        // and message handling below still runs afterwards.
                        if (json_obj.has("logout")) {

                            boolean islogout = json_obj.getBoolean("logout");
                            if (islogout) {
                                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                                    Dialogs.ErrorDialog(VerificationScreenActivity.this, "Error", "Session Expired.");

                                }
                                VerificationScreenActivity.this.finish();
                            }
                        }
                        String title = "Error!";
                        if (json_obj.has("title")) {
                            if ((json_obj.get("title") != null) && !(json_obj.getString("title").equalsIgnoreCase("")))
                                title = json_obj.getString("title");
                        }

                        if (json_obj.has("show_alternate_verification_method")) {
                            if (json_obj.get("show_alternate_verification_method") != null && json_obj.getBoolean("show_alternate_verification_method")) {
                                switchToAleternateMethodAlert(title, json_obj.get("message").toString());
                            } else {
                                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                                    Dialogs.ErrorDialog(VerificationScreenActivity.this, title, json_obj.get("message").toString());
                                }
                            }
                        } else {
                            if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                                Dialogs.ErrorDialog(VerificationScreenActivity.this, title, json_obj.get("message").toString());
                            }
                        }
                        // Failed sends are reported with status Failed. The type is "Email" for
                        // email and "Phone" for both phone channels.
                        if (place == "email") {
                            HashMap<String, Object> prop = new HashMap<>();
                            prop.put("Type", "Email");
                            prop.put("Status", "Failed");
                            prop.put("Screen", "Verification");
                            AppAnalytics.sendCleverTapEvent("OTP Resent", prop);
                        } else {
                            HashMap<String, Object> prop = new HashMap<>();
                            prop.put("Type", "Phone");
                            prop.put("Status", "Failed");
                            prop.put("Screen", "Verification");
                            AppAnalytics.sendCleverTapEvent("OTP Resent", prop);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Dialogs.ErrorDialog(VerificationScreenActivity.this, "Error", "Could not reach to server. Check internet connection.");
                BaseActivity.hideProgressDialog();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                Log.d(TAG, "Resend OTP params : " + params);
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "req_resend code");
    }

    /**
     * After a 1-second delay, picks the next screen from stored profile fields. Customers count as
     * complete with a non-empty profession, first language, English level and nickname; experts
     * with a nickname, first language and voice file. A complete profile, or an incomplete one
     * launched with the profile_completed extra, opens the matching dashboard and finishes the
     * whole task. Otherwise the profile wizard opens and only this screen finishes.
     */
    public void startDashboard() {
        Log.d(TAG, "startDashboard() called");
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (PreferenceManager.getLoggedInType().equalsIgnoreCase("customer")) {
                    if ((PreferenceManager.getProfessionId() != null && PreferenceManager.getProfessionId().length() > 0) &&
                            (PreferenceManager.getFirstLang() != null && PreferenceManager.getFirstLang().length() > 0) &&
                            (PreferenceManager.getEngLevel() != null && PreferenceManager.getEngLevel().length() > 0) &&
                            (PreferenceManager.getNickName() != null && PreferenceManager.getNickName().length() > 0)
                    ) {

                        Log.d("going_in_make_profile_wizard_check ,", "place 5.1");
                        Intent i = new Intent(VerificationScreenActivity.this, Dashboard.class);
                        startActivity(i);
                        finishAffinity();
                    } else {

                        // profile_completed comes from the Intent that started this screen and
                        // defaults to false, in which case an incomplete profile goes to the
                        // wizard.
                        if (getIntent().getBooleanExtra("profile_completed", false)) {
                            Log.d("going_in_make_profile_wizard ,", "place 5.2");
                            Intent i = new Intent(VerificationScreenActivity.this, Dashboard.class);
                            startActivity(i);
                            finishAffinity();
                        } else {
                            Log.d("going_in_make_profile_wizard ,", "place 5.3");
                            Intent i = new Intent(context, MakeProfileWizard.class);
                            startActivity(i);
                            finish();
                        }
                    }

                } else {
                    if ((PreferenceManager.getNickName() != null && PreferenceManager.getNickName().length() > 0) &&
                            (PreferenceManager.getFirstLang() != null && PreferenceManager.getFirstLang().length() > 0) &&
                            (PreferenceManager.getVoiceFile() != null && PreferenceManager.getVoiceFile().length() > 0)
                    ) {
                        Log.d("going_in_make_profile_wizard_check_expert ,", "place 6.1");
                        Intent i = new Intent(VerificationScreenActivity.this, TeacherDashboard.class);
                        startActivity(i);
                        finishAffinity();

                    } else {
                        if (getIntent().getBooleanExtra("profile_completed", false)) {
                            Log.d("going_in_make_profile_wizard_expert ,", "place 6.2");
                            Intent i = new Intent(VerificationScreenActivity.this, TeacherDashboard.class);
                            startActivity(i);
                            finishAffinity();
                        } else {
                            Log.d("going_in_make_profile_wizard_expert ,", "place 6.3");
                            Intent i = new Intent(context, MakeProfileWizardExpert.class);
                            startActivity(i);
                            finish();
                        }
                    }
                }
            }
        }, 1000);


    }

    /**
     * Two-button failure dialog. The positive button opens the email editor for type "email", or
     * the phone resend dialog in edit mode for any other type, and then closes; Cancel only
     * closes. The show is guarded by the activity state, so on a finishing activity the listeners
     * are attached to a dialog that never appears.
     */
    public void FirstFailureDialog(final Context context, String titleText, String message, final String type) {
        firstFailureDialog = new Dialog(context);
        firstFailureDialog.setCanceledOnTouchOutside(false);

        firstFailureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        firstFailureDialog.setContentView(R.layout.otp_wrong_dialog);

        Window window = firstFailureDialog.getWindow();
        if (window != null) { //this condition is to handle the null pointer exception
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wlp.gravity = Gravity.CENTER;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            firstFailureDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            window.setAttributes(wlp);
        }

        final Button ok = (Button) firstFailureDialog.findViewById(R.id.btn_positive);
        final Button cancel = (Button) firstFailureDialog.findViewById(R.id.btn_exit);
        final TextView tv = (TextView) firstFailureDialog.findViewById(R.id.ev_dialog_messege);
        tv.setText(message);
        final TextView tvTitle = (TextView) firstFailureDialog.findViewById(R.id.tv_title);
        tvTitle.setText(titleText);

        if (type == "email")
            ok.setText("Change Email");
        else
            ok.setText("Change Phone");
        cancel.setText("Cancel");
        if (!((Activity) context).isFinishing() && !((VerificationScreenActivity) context).isDestroyed()) {
            firstFailureDialog.show();
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == "email") {
                    updateEmailDialog();
                } else {
                    otpResendDialog(true);
                }
                firstFailureDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firstFailureDialog.dismiss();
            }
        });
    }

    /**
     * Four-button dialog shown after the server rejects a code. An earlier instance is dismissed
     * first, so the field holds one dialog at a time. Its buttons are stored in the fields one to
     * four, and while it exists the countdown timers write into `one`. An exception while building
     * it is logged with its message, and the dialog may then stay hidden.
     */
    public void SecondFailureDialog(final Context context, String titleText, String message, final String type) {
        Log.d(TAG, "SecondFailureDialog() called with: context = [" + context + "], titleText = [" + titleText + "], message = [" + message + "], type = [" + type + "]");
        try {
            if (secondFailureDialog != null) {
                secondFailureDialog.dismiss();
                secondFailureDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            secondFailureDialog = new Dialog(context);
            secondFailureDialog.setCanceledOnTouchOutside(false);

            secondFailureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            secondFailureDialog.setContentView(R.layout.four_button_dialog);
            Window window = secondFailureDialog.getWindow();
            if (window != null) { //this condition is to handle the null pointer exception
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setWindowAnimations(R.style.DialogAnimationZoom);
                wlp.gravity = Gravity.CENTER;
                secondFailureDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                window.setAttributes(wlp);
            }

            final TextView tvTitle = (TextView) secondFailureDialog.findViewById(R.id.tv_title);
            final TextView tvMessage = (TextView) secondFailureDialog.findViewById(R.id.tv_message);

            tvTitle.setText(titleText);
            tvMessage.setText(message);

            // Button `one` is replaced on every build, so a running timer switches to the newest
            // dialog's button on its next tick.
            one = (Button) secondFailureDialog.findViewById(R.id.btn_1);
            two = (Button) secondFailureDialog.findViewById(R.id.btn_2);
            three = (Button) secondFailureDialog.findViewById(R.id.btn_3);
            four = (Button) secondFailureDialog.findViewById(R.id.btn_4);
            if (type == "email")
                two.setText("Change Email");
            else
                two.setText("Change Phone");

            /*
             * (4) Button Details
             * 1. Resend OTP ( Visible If Indian Number)
             * 2. Change Email/Mobile ( Visible Always )
             * 3. Contact Support Team ( Visible Always )
             * 4. Cancel ( Visible Always )
             * */

            if (phoneTextView.getText().toString().contains("+91")) {
                // Resend appears only when the displayed number contains "+91" and repeats the
                // same type: an email failure resends by email, and a phone failure through the
                // empty send_via phone channel.
                one.setVisibility(View.VISIBLE);
                one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendOTPFromApi(type);
                        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                            secondFailureDialog.dismiss();
                        }
                    }
                });
            } else {
                one.setVisibility(View.GONE);
            }

            // Change does not dismiss this dialog. The editor opens on top, and this dialog is
            // still there when the editor closes.
            two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (type == "email")
                        updateEmailDialog();
                    else
                        otpResendDialog(true);
                }
            });
            // Creates an OTP support ticket tagged with the stored mobile, then closes the dialog
            // if the activity is still alive.
            three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new GlobalsFunctions(context).createCustomTicket("Verification - OTP Issue  ", PreferenceManager.getMobile(), "ticket_otp_verification", "");
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        secondFailureDialog.dismiss();
                    }
                }
            });

            four.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        secondFailureDialog.dismiss();
                    }
                }
            });
            if (!((Activity) context).isFinishing() && !((VerificationScreenActivity) context).isDestroyed()) {
                try {
                    secondFailureDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            Log.d(TAG + "exception :", e.getMessage());
        }

    }

    /**
     * Shown from the second Firebase failure on. Its positive button creates an OTP support ticket
     * instead of offering another try; Cancel just closes. It is kept in a field so onDestroy can
     * dismiss it.
     */
    public void otpWrongDialog(final Context context, String titleText, String message, final String type) {
        otpWrongDialog = new Dialog(context);
        otpWrongDialog.setCanceledOnTouchOutside(false);

        otpWrongDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        otpWrongDialog.setContentView(R.layout.otp_wrong_dialog);

        Window window = otpWrongDialog.getWindow();
        if (window != null) { //this condition is to handle the null pointer exception
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wlp.gravity = Gravity.CENTER;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            otpWrongDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            window.setAttributes(wlp);
        }

        Button ok = (Button) otpWrongDialog.findViewById(R.id.btn_positive);
        Button cancel = (Button) otpWrongDialog.findViewById(R.id.btn_exit);
        TextView tv = (TextView) otpWrongDialog.findViewById(R.id.ev_dialog_messege);
        tv.setText(message);
        tv = (TextView) otpWrongDialog.findViewById(R.id.tv_title);
        tv.setText(titleText);

        ok.setText("Contact Support");
        cancel.setText("Cancel");
        if (!((Activity) context).isFinishing() && !((VerificationScreenActivity) context).isDestroyed()) {
            try {
                otpWrongDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new GlobalsFunctions(context).createCustomTicket("Verification - OTP Issue  ", PreferenceManager.getMobile(), "ticket_otp_verification", "");
                otpWrongDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                otpWrongDialog.dismiss();
            }
        });
    }

    /**
     * Phone dialog with two modes. With showEditDialour false it offers a resend to the stored
     * number: Resend calls sendOTP with force, or opens SaveMobileDialog when no number is stored,
     * and then closes. With true, or after Edit in the first mode, it switches to entering a new
     * number, which goes through the shared code and number split into UpdatePhone. It replaces
     * resendOTPDialog, so UpdatePhone and onDestroy reach this instance.
     */
    @SuppressLint("SetTextI18n")
    private void otpResendDialog(Boolean showEditDialour) {
        resendOTPDialog = new Dialog(VerificationScreenActivity.this);
        resendOTPDialog.setCanceledOnTouchOutside(false);

        resendOTPDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        resendOTPDialog.setContentView(R.layout.otp_resend_dialog);


        final TextView dMsg = (TextView) resendOTPDialog.findViewById(R.id.ev_dialog_messege);
        dMsg.setText("Would you like  to resend \n OTP to " + PreferenceManager.getMobile());

        final EditText et_mobile = (EditText) resendOTPDialog.findViewById(R.id.et_mobile);
        et_mobile.setImportantForAutofill(8);
        et_mobile.setAutofillHints("");

        Button dEditNumber = (Button) resendOTPDialog.findViewById(R.id.btn_edit_number);
        Button dCancle = (Button) resendOTPDialog.findViewById(R.id.btn_exit);
        final EditText country_code = (EditText) resendOTPDialog.findViewById(R.id.et_country_code);
        final Spinner SpinMultipleCountryCode = (Spinner) resendOTPDialog.findViewById(R.id.spinner_country_code);
        SpinMultipleCountryCode.setVisibility(View.GONE);

        SpinMultipleCountryCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int Position, long i) {
                //Country Selected
                country_code.setText(adapterView.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                //on Not Selected
            }
        });

        Button dSendOtp = (Button) resendOTPDialog.findViewById(R.id.btn_resend);
        Button dSendOtpNew = (Button) resendOTPDialog.findViewById(R.id.btn_resend_new);
        LinearLayout ll_mobile = (LinearLayout) resendOTPDialog.findViewById(R.id.ll_mobile_new);
        //Edit Number in Resend OTP

        country_code.setText(PreferenceManager.getPhoneCode());
        country_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryDialog cd = new CountryDialog(context);
                cd.getCountries(null, country_code, "", SpinMultipleCountryCode);
            }
        });

        Window window = resendOTPDialog.getWindow();
        if (window != null) { //this condition is to handle the null pointer exception
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            WindowManager.LayoutParams wlp = window.getAttributes();

            window.setWindowAnimations(R.style.DialogAnimationZoom);
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
        }

        dMsg.setVisibility(View.VISIBLE);
        dSendOtp.setVisibility(View.VISIBLE);
        dEditNumber.setVisibility(View.VISIBLE);
        // Edit mode hides the resend and edit buttons and shows the new-number row with its own
        // send button; the Edit button below switches to the same state from resend mode.
        if (showEditDialour) {
            dMsg.setText("Old Mobile number is \n" + PreferenceManager.getMobile() + " \nEnter new Number");

            dEditNumber.setVisibility(View.GONE);
            dSendOtp.setVisibility(View.GONE);
            dSendOtpNew.setVisibility(View.VISIBLE);
            ll_mobile.setVisibility(View.VISIBLE);
            et_mobile.setVisibility(View.VISIBLE);
            dCancle.setVisibility(View.VISIBLE);
        }
        dEditNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dMsg.setText("Old Mobile number is \n" + PreferenceManager.getMobile() + " \nEnter new Number");

                dEditNumber.setVisibility(View.GONE);
                dSendOtp.setVisibility(View.GONE);
                dSendOtpNew.setVisibility(View.VISIBLE);
                ll_mobile.setVisibility(View.VISIBLE);
                et_mobile.setVisibility(View.VISIBLE);
                dCancle.setVisibility(View.VISIBLE);
            }
        });
        dCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendOTPDialog.dismiss();
            }
        });
        dSendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forced send: the cooldown is skipped, and the channel still follows the stored
                // number's "+91" prefix.
                if (!PreferenceManager.getMobile().equals("")) {
                    sendOTP(PreferenceManager.getMobile(), true);
                } else {
                    ToastHelper.info(context, "No mobile number found");
                    ToastHelper.info(context, "Please save your mobile");
                    SaveMobileDialog();
                }
                resendOTPDialog.dismiss();
            }
        });

        // Same checks and code split as the other number dialogs; UpdatePhone hides this dialog
        // only after the server accepts the number.
        dSendOtpNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (country_code.getText().toString().equals("")) {
                    ToastHelper.info(context, "Please select Country", 0);
                } else if (et_mobile.getText().toString().equals("")) {
                    ToastHelper.info(context, "Enter valid number!", 0);
                } else {
                    try {
                        String Countrycode = country_code.getText().toString().trim();
                        if (Countrycode.contains("(")) {

                            String[] pc = country_code.getText().toString().trim().split("\\(");
                            if (pc.length > 1) Countrycode = pc[1].replace(")", "");

                        }
                        String phonenumber = Countrycode + et_mobile.getText().toString().trim();
                        UpdatePhone(phonenumber, Countrycode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        resendOTPDialog.setCanceledOnTouchOutside(false);
        if (!((Activity) context).isFinishing() && !((VerificationScreenActivity) context).isDestroyed()) {
            try {
                resendOTPDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onResume() {

        super.onResume();
        // baseContext is pointed at this screen again on every resume, not only in onCreate.
        baseContext = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what outlives a single call: the three dialogs that may still be showing, both
        // countdown timers held in gc, and the gc.VerifyScreen reference set in onCreate. Nulling
        // the timers lets EmailTimer, MobileTimer and the section updaters see that nothing is
        // running.
        if (saveMobDialog != null) {
            saveMobDialog.dismiss();
        }
        if (resendOTPDialog != null) {
            resendOTPDialog.dismiss();
        }
        if (otpWrongDialog != null) {
            otpWrongDialog.dismiss();
        }
        if (gc.EmailVerifyTimer != null) {
            gc.EmailVerifyTimer.cancel();
            gc.EmailVerifyTimer = null;
        }
        if (gc.PhoneVerifyTimer != null) {
            gc.PhoneVerifyTimer.cancel();
            gc.PhoneVerifyTimer = null;
        }
        gc.VerifyScreen = null;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back button does nothing here; the screen closes only
        // through a finish call after verification, logout or an expired session.
        Log.d(TAG, "onBackPressed() called");
    }

    // Hides the keyboard when touching outside the focused input field
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs before any child view sees the event. Only presses are checked, and every event
        // still goes on to the normal dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clearFocusOnTapOutside(getCurrentFocus(), event);
        }
        return super.dispatchTouchEvent(event);
    }

    /** A tap outside the focused field clears its focus and hides the keyboard. */
    private void clearFocusOnTapOutside(View view, MotionEvent event) {
        // Only a focused EditText counts. A press outside the field's visible rectangle clears
        // focus and hides the keyboard. Example: for a field covering x 0 to 500 and y 200 to 300,
        // a press at (250, 600) clears it and a press at (250, 250) leaves it.
        if (view instanceof EditText) {
            Rect outR = new Rect();
            view.getGlobalVisibleRect(outR);
            if (!outR.contains((int) event.getRawX(), (int) event.getRawY())) {
                view.clearFocus();
                hideKeyboard(view);
            }
        }
    }

    /**
     * Creates the FirebaseAuth instance and the phone-verification callbacks used by
     * sendOTPFromFirebase. Automatic completion signs in directly. An invalid-number or
     * too-many-requests failure shows a matching dialog; other failures only hide the progress
     * dialog. A sent code stores its verification id under "verfication_id", which
     * phoneOTPVerifyButtonAction reads later, and starts the phone countdown.
     */
    public void setUpFirebaseAuth() {
        Log.d(TAG, "setUpFirebaseAuth() called");
        mAuth = FirebaseAuth.getInstance();
        mCallbacks = new com.google.firebase.auth.PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                Log.d(TAG, "onVerificationCompleted:" + credential);
                // Automatic retrieval skips the typed code entirely and goes through the same
                // sign-in path as a manually entered code.
                signInWithPhoneAuthCredential(credential);
            }

            @Override
            public void onVerificationFailed(com.google.firebase.FirebaseException e) {

                Log.e(TAG, "onVerificationFailed :" + e.getLocalizedMessage() + "  " + PreferenceManager.getMobile());
                hideProgressDialog();

                if (e instanceof com.google.firebase.auth.FirebaseAuthInvalidCredentialsException) {
                    if (!((Activity) context).isFinishing() && !((VerificationScreenActivity) context).isDestroyed()) {
                        Dialogs.ErrorDialog(context, "", "Invalid mobile number.");

                    }
                } else if (e instanceof com.google.firebase.FirebaseTooManyRequestsException) {
                    if (!((Activity) context).isFinishing() && !((VerificationScreenActivity) context).isDestroyed()) {
                        Dialogs.ErrorDialog(context, "", "Too many attempts, please contact support.");

                    }
                }
            }

            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                Log.d(TAG, "onCodeSent:" + verificationId);
                BaseActivity.hideProgressDialog();
                ToastHelper.success(context, "OTP sent");
                // Saved under the key spelled "verfication_id"; phoneOTPVerifyButtonAction reads
                // the same spelling, so both must change together.
                PreferenceManager.setString("verfication_id", verificationId);

                MobileTimer();
            }
        };

    }

    /**
     * Starts Firebase phone verification for the given number with this activity and the callbacks
     * built in setUpFirebaseAuth. Results arrive only through those callbacks. An empty number
     * opens the mandatory number dialog instead of starting verification.
     */
    private void sendOTPFromFirebase(String phoneNumber) {
        Log.d(TAG, "sendOTPFromFirebase() called with: phone = [" + phoneNumber + "]");
        BaseActivity.showProgressDialog("Sending OTP... ");

        Log.d(TAG, "OTP Number: " + phoneNumber);
        if (!phoneNumber.equals("")) {
            try {
                // Builds the phone auth options and starts the phone number verification
                FirebaseAuth auth = Preconditions.checkNotNull(mAuth);
                TimeUnit unit = TimeUnit.SECONDS;
                // Converting 60 seconds to the same unit leaves 60, which falls inside the 0 to
                // 120 range checked below.
                long timeoutSeconds = unit.convert(60L, unit);
                Long timeout = timeoutSeconds;
                com.google.firebase.auth.PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = this.mCallbacks;
                Preconditions.checkNotNull(auth, "FirebaseAuth instance cannot be null");
                Preconditions.checkNotNull(timeout, "You must specify an auto-retrieval timeout; please call #setTimeout()");
                Preconditions.checkNotNull(callbacks,
                        "You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
                if (timeoutSeconds < 0L || timeoutSeconds > 120L) {
                    throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
                }
                Preconditions.checkNotEmpty(phoneNumber,
                        "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");
                Preconditions.checkArgument(true,
                        "You cannot require sms validation without setting a multi-factor session.");
                Preconditions.checkArgument(true, "A phoneMultiFactorInfo must be set for second factor sign-in.");
                com.google.firebase.auth.PhoneAuthOptions options = com.google.firebase.auth.PhoneAuthOptions.newBuilder(auth).setPhoneNumber(phoneNumber).setTimeout(timeout, unit).setActivity(this).setCallbacks(callbacks).build();
                Preconditions.checkNotNull(options);
                PhoneAuthProvider.verifyPhoneNumber(options);

            } catch (Exception e) {
                // Any exception while building or starting verification is only reported as a
                // non-fatal issue; no message reaches the user.
                GlobalsFunctions.sendNonFatalIssues("otp send exception: " + e);
            }

        } else {
            ToastHelper.info(context, "No mobile number found");
            ToastHelper.info(context, "Please save your mobile");
            emptyMobileDialog();
        }
    }

    /**
     * Builds a credential from the stored verification id and the typed code, then signs in with
     * it. If building the credential throws IllegalArgumentException, the first failure shows a
     * retry message and later failures show otpWrongDialog. The countError counter is shared with
     * the sign-in callback.
     */
    private void verifyPhoneNumberWithCode(String verificationId, String otp) {
        Log.d(TAG, "verifyPhoneNumberWithCode() called with: verificationId = [" + verificationId + "], code = [" + otp + "]");
        BaseActivity.showProgressDialog("Verifying....");

        Log.d("=====verification_id", verificationId);
        try {
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, otp);
            signInWithPhoneAuthCredential(credential);
        } catch (IllegalArgumentException m) {
            Log.d("verify_phone_no exception :", m.getMessage());
            BaseActivity.hideProgressDialog();
            // With countError at 0 the plain message appears; from then on the support dialog
            // appears, and the user's identity is registered with the support helper first.
            if (countError < 1) {
                Dialogs.ErrorDialog(VerificationScreenActivity.this, "Error!", "Something went wrong, Please try again later");
            } else {
                Log.d("check_identity", "10");
                new ZendeskHelper(context).setIdentity(PreferenceManager.getEmail(), PreferenceManager.getFName(), PreferenceManager.getLName(), true);
                otpWrongDialog(context, "Oops!", "Something went wrong.", "mobile");
            }
            countError++;
        }

    }

    /**
     * Called once either phone path succeeds: from successDialog after a server check, or from
     * SetPhoneVerifiedForInternamtionalUsers after Firebase sign-in. It saves the phone flag,
     * reports analytics with email still false, and calls checkUserProfileStatus(true) so the
     * email code goes out at once instead of waiting out its cooldown.
     */
    public void postPhoneVerification() {
        Log.d(TAG, "postPhoneVerification() called");
        ToastHelper.info(context, "Phone Verified Successfully.", 0);
        PreferenceManager.setMobileVerified(true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("Email verified", false);
        params.put("Phone verified", true);
        AppAnalytics.sendCleverTapEvent("Verification Completed", params);
        AppAnalytics.getInstance().sendAppAnalytics("N_phone_number_verified_customer");
        checkUserProfileStatus(true);
    }

    /**
     * The completion listener is bound to this activity, so it is removed when the activity stops.
     * Success branches on the stored sign-up type, and both branches reach
     * SetPhoneVerifiedForInternamtionalUsers. Failure hides the progress dialog, reports a
     * non-fatal issue and, for an invalid code, shows the plain error first and the support dialog
     * from the second time on.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential).addOnCompleteListener(VerificationScreenActivity.this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    // The branch uses the stored sign-up type, not the logged-in type used by the
                    // server calls, and only the expert branch sends its analytics event here.
                    if (PreferenceManager.getSignUpType().equals("customer")) {
                        nextStepCustomer();
                    } else {
                        AppAnalytics.getInstance().sendAppAnalytics("N_phone_number_verified_expert");
                        nextStepExpert();
                    }

                } else {
                    BaseActivity.hideProgressDialog();
                    // Sign in failed, display a message and update the UI
                    Log.e(TAG, "onComplete: " + task.getException());
                    GlobalsFunctions.sendNonFatalIssues("signInWithCredential:failure" + task.getException());
                    // Only invalid-credential failures count toward countError or show a dialog;
                    // any other failure ends silently once progress is hidden.
                    if (task.getException() instanceof com.google.firebase.auth.FirebaseAuthInvalidCredentialsException) {

                        // The verification code entered was invalid

                        if (countError < 1)
                            Dialogs.ErrorDialog(VerificationScreenActivity.this, "Error!", "Invalid Verification Code");
                        else {

                            Log.d("check_identity", "11");
                            new ZendeskHelper(context).setIdentity(PreferenceManager.getEmail(), PreferenceManager.getFName(), PreferenceManager.getLName(), true);
                            otpWrongDialog(context, "Oops!", "Invalid Verification code. Please enter the correct code.", "mobile");
                        }
                        countError++;
                    }
                }

            }
        });
    }

    /**
     * Resets the stored sign-up step to "0" and records the phone as verified on the server;
     * nextStepExpert does exactly the same.
     */
    private void nextStepCustomer() {
        Log.d(TAG, "nextStepCustomer() called");
        PreferenceManager.setSignUpStep("0");
        SetPhoneVerifiedForInternamtionalUsers();
    }

    /**
     * Shown when a send response sets show_alternate_verification_method. Cancel is hidden, so the
     * only action switches the email section to the alternate block, opens the email composer and
     * closes the dialog. It is shown through Dialogs.showDialogWithExceptionHandling before its
     * views are filled.
     */
    public void switchToAleternateMethodAlert(String title, String message) {
        Log.d(TAG, "switchToAleternateMethodAlert() called");
        final Dialog myDialog = new Dialog(context);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.alertnate_method_dialogue);
        Window window = myDialog.getWindow();
        if (window != null) { //this condition is to handle the null pointer exception
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            window.setAttributes(wlp);
        }
        if (!((Activity) context).isFinishing() && !((VerificationScreenActivity) context).isDestroyed()) {
            try {
                Dialogs.showDialogWithExceptionHandling(myDialog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        final TextView cTitle = (TextView) myDialog.findViewById(R.id.tv_title);
        final TextView cMessage = (TextView) myDialog.findViewById(R.id.ev_dialog_messege);
        cTitle.setText(title);
        cMessage.setText(message);
        final Button ok = (Button) myDialog.findViewById(R.id.btn_positive);
        final Button cancel = (Button) myDialog.findViewById(R.id.btn_exit);
        cancel.setVisibility(View.GONE);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alternateVerificationMethod();
                sendEmailButtonAction();
                myDialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

    }

    /**
     * Reverse of alternateVerificationMethod: shows the email code entry again and hides the
     * alternate block.
     */
    public void switchToTOPMethodButtonAction() {
        Log.d(TAG, "switchToTOPMethodButtonAction() called");
        ((LinearLayout) findViewById(R.id.ll_email_otp_block)).setVisibility(View.VISIBLE);
        ((LinearLayout) findViewById(R.id.ll_email_alternate_verification)).setVisibility(View.GONE);
    }

    /**
     * Sets the email section's views for a state. VERIFIED hides the pending banner, the entry and
     * alternate blocks and the change button, shows the verified marker on a #eff2ef background,
     * and stops any email timer. WILL_VERIFY shows the status and entry blocks. NOT_VERIFIED only
     * shows the pending banner and leaves the other views as they are.
     */
    public void updateEmailOTPSection(BlockState state) {
        Log.d(TAG, "updateEmailOTPSection() called with: state = [" + state + "]");
        switch (state) {
            case NOT_VERIFIED:
                ((LinearLayout) findViewById(R.id.layoutEmailPending)).setVisibility(View.VISIBLE);
                break;
            case VERIFIED:
                ((LinearLayout) findViewById(R.id.layoutEmailPending)).setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.ll_email_otp_block)).setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.ll_email_alternate_verification)).setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.ll_email_block_status)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.ll_changeEmail)).setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.tv_email_verified)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.ll_email_block_status)).setBackgroundColor(Color.parseColor("#eff2ef"));
                // Cancelling and clearing the email timer stops later ticks from rewriting a link
                // that is now hidden.
                if (gc.EmailVerifyTimer != null) {
                    gc.EmailVerifyTimer.cancel();
                    gc.EmailVerifyTimer = null;
                }
                break;
            case WILL_VERIFY:
                ((LinearLayout) findViewById(R.id.layoutEmailPending)).setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.ll_email_block_status)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.ll_email_otp_block)).setVisibility(View.VISIBLE);
                break;
            default:
                Log.d(TAG, "updateEmailOTPSection: Default");
                break;
        }
    }

    public void updateMobileOTPSection(BlockState state) {
        Log.d(TAG, "updateMobileOTPSection() called with: state = [" + state + "]");
        switch (state) {
            // Both non-verified states leave the phone section as inflated, with the entry block
            // open.
            case NOT_VERIFIED:
            case WILL_VERIFY:
                break;
            case VERIFIED:
                changePhoneNumberButton.setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.tv_verified_new)).setVisibility(View.VISIBLE);
                phoneVerificationOpenBlock.setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.ll_mobileStatus)).setBackgroundColor(Color.parseColor("#eff2ef"));
                // Clearing the phone timer stops it from later changing `one` or the resend link
                // after the phone is verified.
                if (gc.PhoneVerifyTimer != null) {
                    gc.PhoneVerifyTimer.cancel();
                    gc.PhoneVerifyTimer = null;
                }
                break;
            default:
                Log.d(TAG, "updateMobileOTPSection: Default");
                break;
        }
    }

    /**
     * Same steps as nextStepCustomer: sign-up step "0", then the server update that marks the
     * phone verified.
     */
    private void nextStepExpert() {
        PreferenceManager.setSignUpStep("0");
        SetPhoneVerifiedForInternamtionalUsers();
    }

    /**
     * Shows the server's success message in the error_dialog layout, and its OK button continues
     * verification: type "email" goes to postEmailVerification, and any other type to
     * postPhoneVerification. A null title or message becomes empty, and an empty title hides the
     * title row and its divider. The dialog appears only when the activity is not finishing,
     * GlobalConstants.INSTANCE.isActive is false and the message is non-empty. If it does not
     * appear, OK is never pressed and the follow-up step does not run from here.
     */
    public void successDialog(Context context, String title, String message, final String type) {
        Log.d(TAG, "successDialog() called with: context = [" + context + "], title = [" + title + "], message = [" + message + "], type = [" + type + "]");
        if (title == null) {
            title = "";
        }
        if (message == null)
            message = "";
        try {
            // If the Dialog cannot be built, the message falls back to a short toast on the
            // application context, and no follow-up step runs.
            errorDialog = new Dialog(context);
        } catch (Exception e) {
            if (AppController.application_context != null)
                Toast.makeText(AppController.application_context, message, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        errorDialog.setContentView(R.layout.error_dialog);
        Window window = errorDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            window.setAttributes(wlp);
        }

        TextView tv = (TextView) errorDialog.findViewById(R.id.ev_dialog_messege);
        View line = (View) errorDialog.findViewById(R.id.line_error);
        TextView tvTitle = (TextView) errorDialog.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        // Title and divider are hidden together, so an untitled message has no stray separator
        // line.
        if (title.equals("")) {
            tvTitle.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        tv.setText(message);
        final Button ok = (Button) errorDialog.findViewById(R.id.btn_positive);
        ok.setText("OK");

        try {
            // Any exception during these checks or the show is swallowed, which leaves the dialog
            // hidden and the verification step waiting for another action.
            if (!((Activity) context).isFinishing()) {
                if (!GlobalConstants.INSTANCE.isActive) {
                    if (!message.equals("")) {

                        Utilities.Vibrate(context, 25);
                        errorDialog.show();
                    }
                }
            }
        } catch (Exception ignored) {
        }

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorDialog.dismiss();
                // OK closes the dialog before continuing. Email continues through
                // postEmailVerification, and phone through postPhoneVerification, which then
                // requests the email code.
                if (type == "email") {
                    postEmailVerification(true);
                } else {
                    postPhoneVerification();
                }

            }
        });
    }

}
