/*
 * Runs account sign-up for customers and experts, either from a validated form posted to a
 * registration endpoint or from a Google account signed in through Firebase whose tokens are
 * posted to a social-registration endpoint. A successful reply stores the auth token, user id and
 * logged-in flags in PreferenceManager and opens VerificationScreenActivity. Error replies can
 * open a support-ticket dialog, a forgot-password dialog, or an OTP dialog that verifies the phone
 * with Firebase and then posts the resulting ID token to the OTP-verify endpoint. Fields such as
 * Sphone, deviceId and type are filled in onCreate or registerButtonAction and read later by these
 * asynchronous flows. The phone verification id travels from onCodeSent to the OTP dialog through
 * PreferenceManager.
 */
package belvitec.engVarta.app.Activities;


import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;







import belvitec.engVarta.app.CustomViews.CountryDialog;
import belvitec.engVarta.app.CustomViews.StateDialog;
import belvitec.engVarta.app.Dialogs.CustomAlertDialog;
import belvitec.engVarta.app.Dialogs.ForgetPasswordDialog;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.AppFireBaseAnalytics;
import belvitec.engVarta.app.Helper.Constants;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.MoEngageManager;
import belvitec.engVarta.app.Helper.OnOneOffClickListener;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.Helper.Validations;
import belvitec.engVarta.app.Helper.ZendeskHelper;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.Receivers.NetworkStateReceiver;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.fcm.FCMKeyHelper;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.GetTokenResult;

/**
 * The activity keeps the submitted form values and several flow flags in fields, because Volley
 * and Firebase callbacks run later and read them after the method that started the request has
 * returned.
 */
public class RegisterScreen extends BaseActivity {

    /**
     * Filled from the forgot-password reply in SendOtpEmail or SendOtpPhone just before
     * ForgetPasswordDialog is built; mobilee is written only on the phone path.
     */
    String mobilee = "", fnamee = "", lnamee = "", emaill = "";
    TextView terms, linkToLogin;
    private static final String TAG = "RegisterScreen";
    /**
     * The "customer" default is replaced in onCreate by PreferenceManager.getLoggedInType(). The
     * value picks the registration endpoint, the shape of the success reply that is parsed, and
     * whether the Google sign-up row is offered.
     */
    private String signtype = "customer";
    private EditText lastName, email, password, phone, country, state, country_code;
    private RadioButton male, female;
    private String Scountry, Scountry_code;
    private TextView toolbar_title, tvMainHeadline;
    private NetworkStateReceiver networkStateReceiver;
    private String nameZ, emailZ;
    private Button Register;

    private CustomProgressDialog pDialog;
    private Context context;
    public Toolbar toolbar;
    public ImageView toolbar_back_image;
    LinearLayout llHelpCenter;
    private GlobalsFunctions globals;
    /**
     * Set back to the generic text or to a customer-specific text by the "action" error branch in
     * registerUser.
     */
    private String signUp_error_message = "Problem in SignUp?";
    /**
     * Starts at 1 and goes up by one after each mobile-related registration error. The first such
     * error gets a plain or forgot-password dialog, and from the second on the support dialog is
     * shown instead.
     */
    private int countError = 1;

    Dialog alert;

    //Social SignUP
    private static final int RC_SIGN_IN = 9999;
    /**
     * Matched against the request code in onActivityResult so that only the Google sign-in result
     * is handled there.
     */
    public GoogleSignInClient mGoogleSignInClient;

    private FirebaseAuth mAuth;

    /**
     * Built once in onCreate and passed to every verifyPhoneNumber call made by ForGotPassnow;
     * onCodeSent hands the verification id on to the OTP dialog.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;

    /**
     * Read from Settings.Secure.ANDROID_ID in onCreate. Before each registration or OTP request it
     * is read again if it is empty or "0", and the new value is saved with
     * PreferenceManager.setDeviceId.
     */
    private String deviceId;

    /**
     * Snapshot of the form taken in registerButtonAction; Sphone, which is the country code joined
     * to the number, is reused later by VerifyOtpDialog as the number Firebase verifies.
     */
    private String Sgender, Sfname, Slname, Sphone, Semail, Spassword;
    private String type;
    private static String mobileS;
    /**
     * Created by VerifyOtpDialog and hidden by a successful VerifyOtp reply, so VerifyOtp expects
     * VerifyOtpDialog to have run first in this instance.
     */
    private Dialog checkOTP;

    private EditText Firstname;
    private String country_response = "";
    private String state_response = "";

    /**
     * Shared singleton. onCreate registers this activity in it and onDestroy clears that entry,
     * but only if the entry still points to this instance.
     */
    private GlobalConstants gc = GlobalConstants.INSTANCE;
    private Spinner SpinMultipleCountryCode;
    /**
     * Gate for ForGotPassnow. VerifyOtpDialog sets it to true right before requesting a code, and
     * onCodeSent sets it back to false, so the number is only sent for verification while the flag
     * is set.
     */
    private boolean sendSMSreq;
    /**
     * Set by countryDidSelected: true when the selected country is not India, which is when the
     * phone field asks for a WhatsApp number.
     */
    private boolean showWhatsappNumberAlert;

    @SuppressLint("HardwareIds")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_new);
        // context has to be assigned before handleDeeplink runs on the next lines, because that
        // method builds its dashboard intents from context.
        context = this;
        changeStatusBarColor();
        // Runs before any view is bound. A logged-in user arriving through a link is sent to a
        // dashboard and this task is finished, although the rest of onCreate still runs for this
        // instance.
        handleDeeplink(getIntent());

        new GlobalsFunctions(context).storeTicketParsing(context);

        // Publishes this instance in the shared singleton so other code can reach the open sign-up
        // screen; onDestroy removes it again.
        gc.RegisterScreen = RegisterScreen.this;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("zendesk");

        TextView tv_app_version = findViewById(R.id.tv_app_version);
        tv_app_version.setText(GlobalsFunctions.getAppBottomBuildVersionText());

        TextView tv_copyright = findViewById(R.id.tv_copyright);
        tv_copyright.setText(GlobalsFunctions.getAppBottomCopyrightText());
        llHelpCenter = findViewById(R.id.ll_help_center_layout);
        GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
        globalsFunctions.showHelpCenter(llHelpCenter, false);

        // The receiver listens for Wi-Fi state and connectivity broadcasts for as long as the
        // activity lives; onDestroy unregisters it.
        networkStateReceiver = new NetworkStateReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkStateReceiver, intentFilter);

        // The progress dialog cannot be dismissed by back or by an outside tap, so it stays up
        // until a request callback hides it.
        pDialog = new CustomProgressDialog(this, 0);
        pDialog.setCancelable(false);
        pDialog.setCancelableTouchOutSide(false);

        toolbar = findViewById(R.id.toolbar);
        toolbar_title = findViewById(R.id.toolbar_title);

        type = "android";
        // ANDROID_ID is a per-device, per-app-signing-key identifier. It is sent as device_id with
        // each registration and OTP request.
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        toolbar_back_image = (ImageView) findViewById(R.id.toolbar_logo);
        toolbar_back_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Register = (Button) findViewById(R.id.btn_register);

        tvMainHeadline=findViewById(R.id.tvMainHeadline);
        Firstname = (EditText) findViewById(R.id.et_fname);
        country_code = findViewById(R.id.et_country_code);
        lastName = (EditText) findViewById(R.id.et_lname);
        male = (RadioButton) findViewById(R.id.rb_male);
        female = (RadioButton) findViewById(R.id.rb_female);
        email = (EditText) findViewById(R.id.et_email);
        phone = (EditText) findViewById(R.id.et_mobile);

        TextView tv_page_title = findViewById(R.id.tv_page_title);


        state = findViewById(R.id.et_state);

        SpinMultipleCountryCode = (Spinner) findViewById(R.id.spinner_country_code);
        // The multi-code spinner stays hidden here. Whoever fills it (CountryDialog receives it)
        // can make it visible, and any selection made in it is copied as text into the country
        // code field.
        SpinMultipleCountryCode.setVisibility(View.GONE);

        // An explicit "expert" user_type extra changes only the headline here. Further down it
        // also locks the country to India.
        if (getIntent().getStringExtra("user_type") != null && getIntent().getStringExtra("user_type").equals("expert")) {
            tvMainHeadline.setText("English Expert Signup");
        }

        SpinMultipleCountryCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                country_code.setText(adapterView.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // The state picker uses Constants.country_sort_name, which CountryDialog or the expert
        // default sets, so states are listed for the country currently chosen.
        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // globals is only assigned further down in onCreate, which is safe because this
                // listener runs on a later tap, after onCreate has finished.
                globals.hideKeyboard(view);
                StateDialog stateDialog = new StateDialog(context);
                stateDialog.show(state, "", Constants.country_sort_name);
            }
        });

        // Hidden until the country text becomes "India"; the country TextWatcher below toggles it.
        state.setVisibility(View.GONE);


        password = (EditText) findViewById(R.id.et_password);
        terms = (TextView) findViewById(R.id.tv_terms);
        linkToLogin = (TextView) findViewById(R.id.tv_signin);


        LinearLayout layout = (LinearLayout) findViewById(R.id.ll_container);

        // The first of the three PreferenceManager writes clears a pending change-password
        // request, the second marks the app as launched, and the third restarts the sign-up step
        // counter at "1" each time this screen is created.
        globals = new GlobalsFunctions(context);
        PreferenceManager.setChangePasswordFired(false);
        PreferenceManager.setFirstLaunched(true);
        PreferenceManager.setSignUpStep("1");

        customTermsTextView();
        customLoginTextView();

        // Tapping empty space in the container hides the soft keyboard.
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                globals.hideKeyboard(v);
            }
        });

        // The from_register extra tells LoginScreen it was opened from sign-up. This activity is
        // not finished, so back returns here.
        linkToLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent loginScreen = new Intent(RegisterScreen.this, LoginScreen.class);
                loginScreen.putExtra("from_register",true);
                startActivity(loginScreen);
            }
        });

        // A tap anywhere on the terms text opens the terms URL in the in-app web view. The span
        // built in customTermsTextView starts the same intent with the same extras.
        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent toweb = new Intent(RegisterScreen.this, CustomWebView.class);
                toweb.setPackage(getPackageName());
                toweb.putExtra("url", URLs.URL_TERMS);
                toweb.putExtra("title", "Terms");
                toweb.putExtra("type", "make");
                toweb.putExtra("isUsed", true);
                startActivity(toweb);
            }
        });

        country = findViewById(R.id.et_country);
        // With clicking and focus both off, the keyboard cannot edit the country. Its text comes
        // only from CountryDialog or from the expert default below.
        country.setClickable(false);
        country.setFocusable(false);

        country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                globals.hideKeyboard(view);
                CountryDialog countryDialog = new CountryDialog(context);
                // CountryDialog receives the country and code fields and the hidden spinner, plus
                // the saved country from PreferenceManager.
                countryDialog.getCountries(country, country_code, PreferenceManager.getCountry(),SpinMultipleCountryCode);
            }
        });

        country.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Exact, case-sensitive match. "India" shows the state picker and caps the phone
                // field at 10 characters, so a typed "98765432101" stops at "9876543210". Any
                // other country hides the state field, clears its text and Constants.state_id so
                // the request sends an empty state, and removes the length cap.
                if (country.getText().toString().equals("India")) {
                    state.setVisibility(View.VISIBLE);
                    InputFilter[] fArray = new InputFilter[1];
                    fArray[0] = new InputFilter.LengthFilter(10);
                    phone.setFilters(fArray);
                } else {
                    state.setVisibility(View.GONE);
                    state.setText("");
                    Constants.state_id = "";
                    phone.setFilters(new InputFilter[]{});
                }
            }
        });

        // Experts always register from India. The watcher above is already attached, so setting
        // "India" here also shows the state field and applies the 10-digit cap. Constants is
        // filled by hand because CountryDialog never runs for a disabled field.
        if (getIntent().getStringExtra("user_type") != null && getIntent().getStringExtra("user_type").equals("expert")) {
            country.setEnabled(false);
            country.setText("India");
            country_code.setText("+91");

            Constants.country_name = "India";
            Constants.country_sort_name = "IN";

            country_code.setVisibility(View.VISIBLE);
            // Passing true sets the "Enter Mobile Number" hint and clears the WhatsApp flag.
            countryDidSelected(true);
        }

        OnOneOffClickListener onOneOffClickListener = new OnOneOffClickListener() {
            @Override
            public void onOneClick(View v) {
                // Only the Register button is routed to the form handler. reset() is called after
                // every click, including a click on another view.
                if (v == Register)
                    registerButtonAction(v);
                reset();
            }
        };

        Register.setOnClickListener(onOneOffClickListener);


        // The logged-in type saved before this screen opened decides the sign-up type. Any value
        // other than "customer" is stored as "expert".
        signtype = PreferenceManager.getLoggedInType();
        if (signtype.equals("customer"))
            PreferenceManager.setSignUpType("customer");
        else
            PreferenceManager.setSignUpType("expert");

        mAuth = FirebaseAuth.getInstance();
        // Only onVerificationFailed and onCodeSent drive the OTP flow. An automatic verification
        // in onVerificationCompleted is logged and nothing more, so the user still has to type the
        // code.
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                Log.d(TAG, "onVerificationCompleted:" + credential);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                Log.e(TAG, "onVerificationFailed :" + e.getLocalizedMessage() + "  " + PreferenceManager.getMobile());
                hideProgressDialog();
                // Other FirebaseException types close the progress dialog without showing any
                // message.
                if (e instanceof FirebaseAuthInvalidCredentialsException) {
                    Dialogs.ErrorDialog(RegisterScreen.this, "", "Invalid mobile number.");
                } else if (e instanceof FirebaseTooManyRequestsException) {
                    Dialogs.ErrorDialog(RegisterScreen.this, "", "Too many attempts, please contact support.");
                }
            }

            @Override
            public void onCodeSent(String verificationId,
                                   PhoneAuthProvider.ForceResendingToken token) {

                hideProgressDialog();
                Log.d(TAG, "onCodeSent:" + verificationId);
                ToastHelper.success(context, "OTP sent");
                // The id is stored under the key "verfication_id", which the OTP dialog reads back
                // when the user taps done.
                PreferenceManager.setString("verfication_id", verificationId);
                sendSMSreq = false;
            }
        };

        if (signtype.equals("customer")) {
            // The Google client is built off the main thread. mGoogleSignInClient stays null until
            // that thread has run, so the Google button handler waits for it before reading it.
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken(getString(R.string.default_web_client_id))
                            .requestEmail()
                            .build();
                    mGoogleSignInClient = GoogleSignIn.getClient(RegisterScreen.this, gso);
                }
            });
            t.start();
            LinearLayout linearLayout = findViewById(R.id.signup_via_google);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // join blocks the UI thread until the client exists. If the wait is
                        // interrupted, the interrupt flag is restored and the tap does nothing.
                        t.join();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                    Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                    startActivityForResult(signInIntent, RC_SIGN_IN);
                    // The progress dialog stays up over the Google picker. It is closed by the
                    // failure paths in onActivityResult and firebaseAuthWithGoogle, or by the
                    // social registration reply.
                    showProgressDialog("Signing in...");
                }
            });
        } else {
            // Experts sign up only through the form, so the Google row is removed from the layout.
            findViewById(R.id.signup_via_google).setVisibility(View.GONE);
        }

    }

    private void changeStatusBarColor() {
        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds
        // itself, so this flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    // Opens the dashboard when started from a link while already logged in
    public void handleDeeplink(Intent getIntent) {
        Uri data = getIntent.getData();
        // Redirects only when the intent has an action, a data URI and a logged-in user. The
        // expert type goes to TeacherDashboard and every other type to Dashboard. finishAffinity
        // removes this screen and the activities below it so back does not return here.
        if (getIntent.getAction() != null) {
            if (data != null) {
                if (PreferenceManager.isLoggedIn()) {
                    if (PreferenceManager.getLoggedInType().equals("expert")) {
                        Intent toDashboard = new Intent(context, TeacherDashboard.class);
                        startActivity(toDashboard);
                        finishAffinity();
                    } else {
                        Intent toDashboard = new Intent(context, Dashboard.class);
                        startActivity(toDashboard);
                        finishAffinity();
                    }
                }

            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A newer RegisterScreen may already have registered itself in the singleton, so the entry
        // is only cleared when it still points to this instance.
        if (gc.RegisterScreen == RegisterScreen.this)
            gc.RegisterScreen = null;
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so the call is wrapped in a try and the exception is only printed.
            unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void customLoginTextView() {
        // Both spans only restyle the text: a black prefix and a red " Login", without underline.
        // Their onClick bodies are empty; taps reach linkToLogin's own listener set in onCreate.
        SpannableString ss = new SpannableString("Already have an account?");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.new_black));
                ds.setUnderlineText(false);
            }
        };
        // The first span covers the whole string. append then adds the second spannable after it,
        // so each part keeps its own colour.
        ss.setSpan(clickableSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        linkToLogin.setText(ss);
        SpannableString ss2 = new SpannableString(" Login");
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.new_red));
                ds.setUnderlineText(false);
            }
        };
        ss2.setSpan(clickableSpan2, 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        linkToLogin.append(ss2);
    }

    private void customTermsTextView() {
        // The lead-in comes from the text_terms string resource in black, followed by " Terms &
        // conditions" in blue with no underline.
        SpannableString ss = new SpannableString(getString(R.string.text_terms));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.black));
                ds.setUnderlineText(false);
            }
        };
        ss.setSpan(clickableSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        terms.setText(ss);
        SpannableString termsLink = new SpannableString(" Terms & conditions");
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent toweb = new Intent(RegisterScreen.this, CustomWebView.class);
                toweb.setPackage(getPackageName());
                toweb.putExtra("url", URLs.URL_TERMS);
                toweb.putExtra("title", "Terms");
                toweb.putExtra("type", "make");
                toweb.putExtra("isUsed", true);
                startActivity(toweb);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.new_blue));
                ds.setUnderlineText(false);
            }
        };
        termsLink.setSpan(clickableSpan2, 0, termsLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        terms.append(termsLink);
    }

    public void registerButtonAction(View v) {
        // Reads every field, then checks them in a fixed order. The first failing check shows one
        // error dialog and stops; only when all pass is the button locked and registerUser called.
        Log.d(TAG, "registerButtonAction() called with: v = [" + v + "]");
        try {
            globals.hideKeyboard(v);
            Sfname = Firstname.getText().toString().trim();
            Scountry = country.getText().toString().trim();
            Slname = lastName.getText().toString().trim();
            // The code is not trimmed and is prefixed to the number as is, e.g. "+91" and
            // "9876543210" give Sphone "+919876543210".
            Scountry_code = country_code.getText().toString();
            Scountry = country.getText().toString();


            // Male wins if both buttons report checked; if neither is checked the gender stays ""
            // and the gender check below rejects the form.
            if (male.isChecked()) {
                Sgender = "Male";
            } else if (female.isChecked()) {
                Sgender = "Female";
            } else {
                Sgender = "";
            }

            Semail = email.getText().toString().trim();
            Sphone = Scountry_code + phone.getText().toString().trim();
            Spassword = password.getText().toString().trim();

            if (Sfname.equals("")) {
                Dialogs.ErrorDialog(this, "", "Enter First name");
            } else if (!Validations.isValidName(Sfname)) {
                Dialogs.ErrorDialog(this, "", "Enter valid first name.");
            } else if (Slname.equals("")) {
                Dialogs.ErrorDialog(this, "", "Enter Last name");
            } else if (!Validations.isValidName(Slname)) {
                Dialogs.ErrorDialog(this, "", "Enter valid last name.");
            } else if (Sgender.equals("")) {
                Dialogs.ErrorDialog(this, "", "Select gender first");
            } else if (Semail.equals("")) {
                Dialogs.ErrorDialog(this, "", "Enter your email");
            } else if (Validations.isValidEmail(Semail)) {
                Dialogs.ErrorDialog(this, "", "Enter Valid Email");
            } else if (Scountry_code.equals("")) {
                Dialogs.ErrorDialog(this, "", "Country code cannot be empty");
            } else if (Scountry.equals("")) {
                Dialogs.ErrorDialog(this, "", "Select your country");
            } else if (state.getText().toString().equals("") && state.getVisibility() == View.VISIBLE) {
                Dialogs.ErrorDialog(this, "", "Select your state");
            } else if (phone.getText().toString().equals("")) {
                Dialogs.ErrorDialog(this, "", "Enter your phone number");
            } else if (phone.getText().toString().contains("+")) {
                Dialogs.ErrorDialog(this, "", "Enter phone number without country code");
            } else if (Spassword.equals("")) {
                Dialogs.ErrorDialog(this, "", "Enter password");
            } else if (Spassword.length() < 6) {
                Dialogs.ErrorDialog(this, "", "Password is too short");
            } else {
                // Disabling and dimming the button blocks a second submission while the request
                // runs. Both registerUser callbacks turn it back on.
                Register.setEnabled(false);
                Register.setAlpha(0.5f);
                PreferenceManager.setEmail(Semail);
                nameZ = Sfname + " " + Slname;
                emailZ = Semail;
                PreferenceManager.setSignUpInfo(nameZ + "_" + emailZ);
                Log.d("check_identity", "7");
                GlobalConstants constants = GlobalConstants.INSTANCE;
                // A pending forgot-password ticket entry is dropped, the ticket map is saved again
                // as JSON under custom_ticket_data, and the help-center row is hidden.
                if (constants.TicketDataHashMap.containsKey("ticket_forgotPass")) {
                    constants.TicketDataHashMap.remove("ticket_forgotPass");
                    PreferenceManager.setString("custom_ticket_data", new Gson().toJson(constants.TicketDataHashMap));
                    Log.d("verify-ticket_dataaa", new Gson().toJson(constants.TicketDataHashMap));
                    llHelpCenter.setVisibility(View.GONE);
                }

                // ZendeskHelper receives the email and both names before the request is sent, so
                // support identity follows the latest submitted form.
                new ZendeskHelper(RegisterScreen.this).setIdentity(Semail, Sfname, Slname, true);

                // The stored ANDROID_ID is read again when it is empty or "0", and the new value
                // is saved to PreferenceManager before it goes into the request.
                if (deviceId.equalsIgnoreCase("") || deviceId == null || deviceId.equalsIgnoreCase("0")) {
                    deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    PreferenceManager.setDeviceId(deviceId);
                }

                // The request body takes country and state from Constants.country_sort_name and
                // Constants.state_id, which the pickers set, rather than from the country text
                // passed here.
                registerUser(Sfname, Slname, Sgender, Semail, Sphone, Spassword, type, deviceId, Scountry);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void countryDidSelected(boolean isIndia) {
        Log.d(TAG, "countryDidSelected() called with: isIndia = [" + isIndia + "]");
        // Non-India numbers are asked for as WhatsApp numbers. Each call changes the phone hint
        // and shows a matching toast.
        showWhatsappNumberAlert = !isIndia;
        if (!isIndia) {
            ((TextInputLayout) findViewById(R.id.et_mobile_wrapper)).setHint("WhatsApp Number");
            Toast.makeText(context, "Please enter Whatsapp Number.", Toast.LENGTH_SHORT).show();
        } else {
            ((TextInputLayout) findViewById(R.id.et_mobile_wrapper)).setHint("Enter Mobile Number");
            Toast.makeText(context, "Please enter Mobile Number.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Registers the user with the server.
     */
    private void registerUser(final String fname, final String lname, final String gender, final String email,
                               final String phone, final String password, final String type, final String deviceId, final String country) {

        // Shows the progress dialog and posts the form to the customer or expert endpoint. The
        // reply either logs the user in and opens verification, or is sorted into one of several
        // error dialogs.
        Log.d(TAG, "registerUser() called with: fname = [" + fname + "], lname = [" + lname + "], gender = [" + gender + "], email = [" + email + "], phone = [" + phone + "], type = [" + type + "], deviceId = [" + deviceId + "], country = [" + country + "]");
        pDialog.setCancelable(false);
        pDialog.setMessage("Registering ...");
        pDialog.show();
        String url = "";
        // signtype was read from preferences in onCreate. Any value other than "customer" posts to
        // the expert endpoint.
        if (signtype.equals("customer"))
            url = URLs.URL_REGISTER_CUSTOMER;
        else
            url = URLs.URL_REGISTER_EXPERT;
        Log.d(TAG, "URL signup-" + url);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Hide Progress Dialog
                Register.setEnabled(true);
                Register.setAlpha(1f);

                hideDialog();

                if (response == null || response.equals("")) {
                    Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));
                }
                try {
                    JSONObject jObj = new JSONObject(response);


                    // The two success shapes differ. Customers carry user.user_detail.user_id and
                    // experts carry user.expert_detail.tutor_id, and either id is saved as the
                    // user id alongside the auth token and logged-in flags.
                    if (!jObj.getBoolean("error")) {
                        Boolean new_user = jObj.getBoolean("new_user");
                        Log.d(TAG, "NEW User : " + new_user);

                        Constants.phone = "";
                        if (signtype.equals("customer")) {

                            String authToken = jObj.getString("auth_token");
                            PreferenceManager.setAuthToken(authToken);

                            JSONObject user = jObj.getJSONObject("user");
                            JSONObject user_detail = user.getJSONObject("user_detail");

                            PreferenceManager.setUserId(user_detail.getString("user_id"));
                            PreferenceManager.setLoggedInType("customer");
                            PreferenceManager.setLoggedIn(true);

                            // updateUserData receives the full user_detail object, so any profile
                            // fields it stores come straight from this reply.
                            GlobalsFunctions.updateUserData(user_detail);

                            AppAnalytics.getInstance().sendAppAnalytics("N_register_as_customer");

                            AppController.getInstance().getWebEngageAnalytics();
                            AppAnalytics.sendCleverTapEvent("User Signed Up");
                            AppFireBaseAnalytics appFireBaseAnalytics = AppController.getInstance().getAppFireBaseAnalytics();
                            AppController.getInstance().getWebEngageAnalytics();
                            appFireBaseAnalytics.logCTEventsToFirebase("User Signed Up", null);

                            // send_code=true is passed so the verification screen starts by
                            // sending a code. finish removes sign-up from the back stack.
                            Intent in = new Intent(RegisterScreen.this, VerificationScreenActivity.class);
                            in.putExtra("send_code", true);
                            startActivity(in);
                            finish();
                        } else {

                            String authToken = jObj.getString("auth_token");
                            PreferenceManager.setAuthToken(authToken);

                            JSONObject user = jObj.getJSONObject("user");

                            JSONObject user_detail = user.getJSONObject("expert_detail");

                            PreferenceManager.setUserId(user_detail.getString("tutor_id"));
                            GlobalsFunctions.updateExpertData(user_detail);

                            PreferenceManager.setLoggedInType("expert");
                            PreferenceManager.setLoggedIn(true);

                            PreferenceManager.setBoolean("showWelcomeDialog", true);

                            AppAnalytics appAnalytics = AppAnalytics.getInstance();
                            AppController.getInstance().getAppFireBaseAnalytics();
                            appAnalytics.sendAppAnalytics("N_register_as_expert");

                            Intent in = new Intent(RegisterScreen.this, VerificationScreenActivity.class);
                            in.putExtra("send_code", true);
                            startActivity(in);
                            finish();
                        }

                        // finish() does not stop this method, so this call runs after the
                        // verification screen has been started, for either user type.
                        MoEngageManager.getInstance().createUser(true, jObj.getBoolean("new_user"));

                    } else {
                        // The server message is shown at once. The branches below may hide it with
                        // Dialogs.hideErrorDialog and show a more specific dialog in its place.
                        Dialogs.ErrorDialog(RegisterScreen.this, "", jObj.get("message").toString());
                        String reset_by = "";
                        Boolean isForgetPassword = false;
                        // The forgot-password option applies only when error_type equals
                        // "forgot_password". reset_by stays "" unless the reply includes it, and
                        // "" later picks the phone route.
                        if (jObj.has("error_type"))
                            if (jObj.get("error_type").equals("forgot_password")) {
                                isForgetPassword = true;
                                if (jObj.has("reset_by")) {
                                    reset_by = jObj.getString("reset_by");
                                }
                            }
                        // Error Messages
                        if (jObj.get("message").toString().contains("Mobile") || jObj.getString("message").contains("mobile")) {
                            Dialogs.hideErrorDialog();
                            if (countError > 1) {
                                SignUpErrorDialog(context, "Name:  " + fname + " " + lname, "Email:  " + email, "Mobile: " + phone, jObj.get("message").toString(), isForgetPassword);
                            } else {

                                if (isForgetPassword) {
                                    FwdErrorDialog(context, "Oops!", jObj.getString("message"), reset_by);
                                } else {
                                    Dialogs.ErrorDialog(RegisterScreen.this, "", jObj.get("message").toString());
                                }

                            }
                            countError++;

                        } else if (jObj.has("action")) {
                            Dialogs.hideErrorDialog();
                            Dialogs.ErrorDialog(RegisterScreen.this, "", jObj.get("message").toString());
                            signUp_error_message = "Problem in SignUp?";
                            if (jObj.getString("action").equals("login_failed") && jObj.get("message").toString().equals("Username and password does not match.")) {
                                Dialogs.hideErrorDialog();
                                VerifyOtpDialog();

                            } else if (jObj.getString("action").equals("open_ticket")) {
                                Dialogs.hideErrorDialog();
                                signUp_error_message = "Issue in signing up as a Customer";

                                SignUpErrorDialog(context, "Name:  " + fname + " " + lname, "Email:  " + email, "Mobile: " + phone, jObj.get("message").toString(), isForgetPassword);
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Dialogs.ErrorDialog(RegisterScreen.this, "", "Could not reach to server. Check internet connection.");
                Log.d("register_Error-", error.getMessage());
                Register.setEnabled(true);
                Register.setAlpha(1f);
                pDialog.dismiss();
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                // Values are captured when registerUser is called, except country, state and FCM
                // token, which Volley reads from Constants and PreferenceManager when the body is
                // built.
                Map<String, String> params = new HashMap<>();

                params.put("firstname", fname);
                params.put("lastname", lname);
                params.put("gender", gender);
                params.put("email", email);
                params.put("password", password);
                params.put("mobile", phone);
                params.put("type", type);
                params.put("app_version", getString(R.string.app_version));
                params.put("device_id", deviceId);
                params.put("country", Constants.country_sort_name);
                params.put("fcm_key", PreferenceManager.getFCMtoken());
                // send_otp "0" is sent with every request in this class.
                params.put("send_otp", "0");
                params.put("state", Constants.state_id);

                // The log gets a copy without the password; the map actually sent still contains
                // it.
                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("password");
                Log.d(TAG, "register params" + loggedParams);
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_register");

    }

    public void FwdErrorDialog(final Context contex, String title, String Body, final String resetType) {
        // The dialog can't be closed by an outside tap. "Forgot Password" starts a reset and
        // closes it, "OK" just closes it.
        final CustomAlertDialog error_dialog = new CustomAlertDialog(contex);
        error_dialog.setTitle(title);
        error_dialog.setCancelableTouchOutside(false);
        error_dialog.setBody(Body);
        error_dialog.setButton3("Forgot Password", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resetType "email", in any letter case, resets by email. Any other value,
                // including "", resets by phone. The current field contents are sent, so edits
                // made after submitting change what is sent.
                if (resetType.equalsIgnoreCase("email")) {
                    String EMailS = email.getText().toString();
                    Log.d("LoginScreen", "check_email :" + EMailS);
                    SendOtpEmail(EMailS);

                } else {
                    String MobileS = country_code.getText().toString() + phone.getText().toString();
                    Log.d("LoginScreen", "check_mobile :" + MobileS);
                    SendOtpPhone(MobileS);
                }
                error_dialog.dismiss();
            }
        });
        error_dialog.setButton1("OK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                error_dialog.dismiss();
            }
        });

        error_dialog.show();

    }


    private void ForGotPassnow(String phoneNumber) {
        // Does nothing unless VerifyOtpDialog has just set sendSMSreq. Firebase gets a 60-second
        // timeout, this activity and the shared callbacks. A thrown exception shows a support
        // message instead.
        if (sendSMSreq) {

            try {

                FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                PhoneAuthProvider.getInstance(firebaseAuth).verifyPhoneNumber(phoneNumber, 60L, TimeUnit.SECONDS, this, mCallbacks);
            } catch (Exception e) {
                Dialogs.ErrorDialog(context, "", "Something went wrong with your TutorPortal profile, please contact support!");
            }
        }
    }

    private void SignUpErrorDialog(final Context context, String name, String email, String mobile, String message, Boolean isForgetPassword) {

        // Builds a full-width, centred, untitled dialog on a transparent background that shows the
        // server message plus a support note.
        final Dialog signUpError = new Dialog(context);
        signUpError.setCanceledOnTouchOutside(false);
        signUpError.requestWindowFeature(Window.FEATURE_NO_TITLE);
        signUpError.setContentView(R.layout.callback_dialog_design);
        Window window = signUpError.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.gravity = Gravity.CENTER;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wlp);
            signUpError.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setTitle(null);
        }

        Button contactSupportButton = (Button) signUpError.findViewById(R.id.btn_positive);
        Button cancel_button = (Button) signUpError.findViewById(R.id.btn_exit);
        Button forgot_password_button = (Button) signUpError.findViewById(R.id.btn_medium);
        TextView message_text_view = (TextView) signUpError.findViewById(R.id.ev_dialog_messege);
        TextView title_text_view = (TextView) signUpError.findViewById(R.id.tv_title);

        title_text_view.setText("Oops!");
        message_text_view.setText(message + "\n\nIf you are facing problem with signup, Please contact our support team at care@linguaapp.example.");
        contactSupportButton.setText("Contact Support");
        cancel_button.setText("Cancel");
        forgot_password_button.setText("Forgot Password");
        // Exactly one of Forgot Password or Contact Support is shown, depending on
        // isForgetPassword. Cancel is shown in both cases.
        if (isForgetPassword) {
            forgot_password_button.setVisibility(View.VISIBLE);
            contactSupportButton.setVisibility(View.GONE);
        } else {
            forgot_password_button.setVisibility(View.GONE);
            contactSupportButton.setVisibility(View.VISIBLE);
        }

        contactSupportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // name already starts with "Name:  ", so stripping "Name:" leaves the leading
                // spaces: "Name:  First Last" becomes "  First Last". The ticket body joins the
                // name, mobile, email and message with blank lines.
                String Name = name.replace("Name:", "");
                String Body = name + "\n\n" + mobile + "\n\n" + email + "\n\n" + message;
                new GlobalsFunctions(context).createCustomTicket("Problem in Signup", Body, "ticket_signup", Name);

                signUpError.dismiss();


            }
        });
        forgot_password_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button always resets by phone, using the current code and number fields
                // rather than the values that were submitted.
                String MobileS = country_code.getText().toString() + phone.getText().toString();
                Log.d("LoginScreen", "check_mobile :" + MobileS);
                SendOtpPhone(MobileS);
                signUpError.dismiss();
            }
        });

        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                signUpError.dismiss();
            }
        });

        // If showing the dialog throws, the exception is logged and no dialog appears.
        try {
            signUpError.show();
        } catch (Exception e) {
            Log.d("getting exception to show signUpError Dialog :", e.getMessage());
        }

    }


    private void SendOtpEmail(final String EMail) {

        Log.d("LoginScreen", "check_email :" + EMail);
        // Cancelling the shared "forget_password_req" tag first means only the newest email or
        // phone reset request can answer.
        AppController.getInstance().cancelPendingRequests("forget_password_req");
        showProgressDialog("Sending OTP...");

        StringRequest strReq = new StringRequest(Request.Method.POST, URLs.FORGET_PASSWORD_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hideProgressDialog();

                Log.d("EmailFwdPassDialog", "forget password Response Email" + response);

                try {
                    JSONObject jObj = new JSONObject(response);
                    // On success the names and email from the reply open ForgetPasswordDialog with
                    // an empty mobile. An error reply shows the server message.
                    if (!jObj.getBoolean("error")) {

                        fnamee = jObj.getString("firstname");
                        lnamee = jObj.getString("lastname");
                        emaill = jObj.getString("email");

                        Log.d("open ForgetPasswordDialog email:", "place email");
                        ForgetPasswordDialog forgetPasswordDialog = new ForgetPasswordDialog(context, "", fnamee, lnamee, emaill, true);
                        forgetPasswordDialog.show();

                    } else {
                        Dialogs.ErrorDialog(context, "", jObj.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
                Dialogs.ErrorDialog(context, "", "Could not reach to server. Check internet connection.");
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", EMail);
                params.put("send_otp", "0");
                params.put("login_type", PreferenceManager.getLoggedInType());
                params.put("app_version", AppController.getInstance().app_version);
                // send_via is sent only on this email path. device_id is left out when
                // PreferenceManager has none.
                params.put("send_via", "email");
                if (PreferenceManager.getDeviceId() != null)
                    params.put("device_id", PreferenceManager.getDeviceId());
                Log.d("EmailFwdPassDialog", "forget password params email: " + params);
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(strReq, "forget_password_req");
    }

    private void SendOtpPhone(final String Mobile) {

        Log.d("LoginScreen", "check_mobile :" + Mobile);
        AppController.getInstance().cancelPendingRequests("forget_password_req");
        showProgressDialog("Sending OTP...");

        StringRequest strReq = new StringRequest(Request.Method.POST, URLs.FORGET_PASSWORD_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                Log.d("RegisterScreen", "forget password Response" + response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    // The number is kept in mobilee and passed to ForgetPasswordDialog together
                    // with the names and email from the reply.
                    if (!jObj.getBoolean("error")) {
                        mobilee = Mobile;
                        fnamee = jObj.getString("firstname");
                        lnamee = jObj.getString("lastname");
                        emaill = jObj.getString("email");

                        Log.d("open ForgetPasswordDialog:", "place 3");
                        ForgetPasswordDialog forgetPasswordDialog = new ForgetPasswordDialog(baseContext, Mobile, fnamee, lnamee, emaill, true);
                        forgetPasswordDialog.show();

                    } else {
                        Dialogs.ErrorDialog(baseContext, "", jObj.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
                Dialogs.ErrorDialog(baseContext, "", "Could not reach to server. Check internet connection.");
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("mobile", Mobile);
                params.put("send_otp", "0");
                params.put("login_type", PreferenceManager.getLoggedInType());
                params.put("app_version", AppController.getInstance().app_version);
                if (PreferenceManager.getDeviceId() != null)
                    params.put("device_id", PreferenceManager.getDeviceId());

                Log.d("RegisterScreen", "forget password params: " + params);
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(strReq, "forget_password_req");

    }


    private void VerifyOtpDialog() {
        // Builds the OTP dialog, shows it, and asks Firebase to send a code to Sphone, the number
        // from the last submitted form. Done verifies the typed code; cancel only hides the
        // dialog.
        checkOTP = new Dialog(this);
        checkOTP.setCanceledOnTouchOutside(false);
        checkOTP.setCanceledOnTouchOutside(false);
        checkOTP.requestWindowFeature(Window.FEATURE_NO_TITLE);
        checkOTP.setContentView(R.layout.otp_check_dialog);
        Window window = checkOTP.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wlp);
            checkOTP.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setTitle(null);
        }
        final EditText otp = (EditText) checkOTP.findViewById(R.id.et_otp);
        TextView title_text_view = (TextView) checkOTP.findViewById(R.id.tv_title);
        TextView message_text_view = (TextView) checkOTP.findViewById(R.id.ev_dialog_messege);

        title_text_view.setText("Almost there...");
        message_text_view.setText("You already have a profile at TutorPortal.example, to complete your signup with LinguaApp please enter the OTP you just received on your mobile.");

        Button done_button = (Button) checkOTP.findViewById(R.id.btn_done);
        Button cancel_button = (Button) checkOTP.findViewById(R.id.btn_exit);
        checkOTP.setCanceledOnTouchOutside(false);
        checkOTP.show();
        // The gate has to be opened before ForGotPassnow, which returns without doing anything
        // while sendSMSreq is false.
        sendSMSreq = true;
        ForGotPassnow(Sphone);
        done_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!otp.getText().toString().equals("")) {
                    // The key "verfication_id" has to be spelled exactly as it is written in
                    // onCodeSent. If no code was sent during this session, the value read here is
                    // whatever was stored last.
                    // The progress dialog is shown before verification starts; the sign-in failure
                    // path and a credential error close it.
                    showProgressDialog("Verifying...");
                    verifyPhoneNumberWithCode(PreferenceManager.getString("verfication_id"), otp.getText().toString().trim());
                } else {
                    ToastHelper.info(context, "OTP field cannot be blank!", 0);
                }

            }
        });
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide keeps the dialog object in checkOTP. A later call to VerifyOtpDialog builds
                // a new one and replaces it.
                checkOTP.hide();
            }
        });

    }

    private void verifyPhoneNumberWithCode(String verificationId, String code) {
        try {
            // getCredential can throw, for example when no verification id is stored, so the catch
            // closes the progress dialog and shows a generic error.
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
            signInWithPhoneAuthCredential(credential);
        } catch (Exception e) {
            hideProgressDialog();
            Dialogs.ErrorDialog(context, "", "Something went wrong, Please try again later or contact support");
        }
    }

    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) throws Exception {
        // The listener is tied to this activity, so it is dropped when the activity stops.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "signInWithCredential:success");

                            final FirebaseUser user = task.getResult().getUser();
                            // The mobile is marked verified locally as soon as Firebase accepts
                            // the code, before the server has answered.
                            PreferenceManager.setMobileVerified(true);

                            // false reuses a cached ID token unless it has expired. That token,
                            // together with the phone number Firebase verified, goes to VerifyOtp.
                            user.getIdToken(false).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {

                                @Override
                                public void onComplete(Task<GetTokenResult> task) {
                                    if (task.isSuccessful()) {
                                        String idToken = task.getResult().getToken();
                                        if (deviceId.equalsIgnoreCase("") || deviceId == null || deviceId.equalsIgnoreCase("0")) {
                                            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                                            PreferenceManager.setDeviceId(deviceId);
                                        }
                                        VerifyOtp(idToken, user.getPhoneNumber(), type, deviceId);

                                    }
                                }
                            });
                        } else {
                            hideProgressDialog();
                            Log.d(TAG, "signInWithCredential:failure" + task.getException());
                            // Only a wrong code produces a message; other sign-in failures just
                            // close the progress dialog.
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                // The verification code entered was invalid

                                Dialogs.ErrorDialog(RegisterScreen.this, "", "Invalid Verification Code");
                            }
                        }
                    }
                });
    }

    private void VerifyOtp(final String authtoken, final String mobile, final String type, final String deviceId) {

        AppController.getInstance().cancelPendingRequests("req_verify_otp");
        pDialog.setMessage("Verifying...");
        showDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                URLs.FORGET_PASSWORD_VERIFY_OTP_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                hideDialog();

                if (response == null || response.equals("")) {
                    Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));
                }
                try {

                    JSONObject jObj = new JSONObject(response);


                    // On success the OTP dialog is hidden and the auth token saved. The next step
                    // depends on is_expert or is_customer being "1". If neither is, only the token
                    // is kept and the screen stays open.
                    if (!jObj.getBoolean("error")) {
                        checkOTP.hide();
                        String authToken = jObj.getString("auth_token");
                        PreferenceManager.setAuthToken(authToken);

                        JSONObject user = jObj.getJSONObject("user");

                        if (user.getString("is_expert").equals("1")) {
                            // Teacher login
                            JSONObject user_detail = user.getJSONObject("expert_detail");
                            PreferenceManager.setUserId(user_detail.getString("tutor_id"));
                            // is_demo "1" marks a demo expert; any other value clears the flag.
                            if (user_detail.getString("is_demo").equals("1"))
                                PreferenceManager.setDemo(true);
                            else PreferenceManager.setDemo(false);

                            PreferenceManager.setTeacherRating(user_detail.getString("rating"));
                            PreferenceManager.setFName(user_detail.getString("first_name"));
                            PreferenceManager.setLName(user_detail.getString("last_name"));

                            if (user_detail.has("phonecode"))
                                PreferenceManager.setPhoneCode(user_detail.getString("phonecode"));
                            if (user_detail.has("country_name"))
                                PreferenceManager.setCountryName(user_detail.getString("country_name"));
                            PreferenceManager.setImage(user_detail.getString("image"));


                            PreferenceManager.setLoggedIn(true);
                            PreferenceManager.setLoggedInType("expert");


                            Intent toDashboard = new Intent(context, TeacherDashboard.class);
                            toDashboard.putExtra("change_password", true);
                            // SetVerified only queues its request. The dashboard starts at once,
                            // and the request reads the type, token and id that were just saved.
                            SetVerified();
                            startActivity(toDashboard);
                            finishAffinity();
                        } else if (user.getString("is_customer").equals("1")) {
                            JSONObject user_detail = user.getJSONObject("user_detail");

                            PreferenceManager.setUserId(user_detail.getString("user_id"));


                            PreferenceManager.setFName(user_detail.getString("firstname"));

                            if (user_detail.has("phonecode"))
                                PreferenceManager.setPhoneCode(user_detail.getString("phonecode"));
                            if (user_detail.has("country_name"))
                                PreferenceManager.setCountryName(user_detail.getString("country_name"));
                            PreferenceManager.setLName(user_detail.getString("lastname"));
                            PreferenceManager.setMobile(user_detail.getString("mobile"));

                            PreferenceManager.setEmail(user_detail.getString("email"));
                            PreferenceManager.setImage(user_detail.getString("image"));

                            Intent toDashboard = new Intent(context, Dashboard.class);
                            // Customers get the change-password flag in preferences, while experts
                            // get a change_password extra on the dashboard intent.
                            PreferenceManager.setChangePasswordFired(true);
                            SetVerified();
                            startActivity(toDashboard);
                            finishAffinity();
                        }
                    } else {

                        Dialogs.ErrorDialog(RegisterScreen.this, "", jObj.get("message").toString());

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Dialogs.ErrorDialog(RegisterScreen.this, "", "Could not reach to server. Check internet connection.");
                hideDialog();
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("otp", authtoken);
                params.put("mobile", mobile);
                params.put("type", type);
                params.put("device_id", deviceId);
                params.put("fcm_key", PreferenceManager.getFCMtoken());
                params.put("app_version", AppController.getInstance().app_version);
                return params;
            }
        };

        // Set timeout
        strReq.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_verify_otp");


    }

    /* API Call : Marks the phone number of the logged-in profile as verified */

    public void SetVerified() {
        // Picks the customer or expert profile-update URL from the stored type and puts the auth
        // token, user id and app version in the query string; the device details travel in the
        // body.
        String url;
        if (PreferenceManager.getLoggedInType().equals("customer")) {
            url = URLs.UPDATE_USER_INFORMATION + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId() + "&app_version=" + AppController.getInstance().app_version;

        } else {
            url = URLs.URL_UPDATE_EXPERT_INFO + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId() + "&app_version=" + AppController.getInstance().app_version;

        }
        AppController.getInstance().cancelPendingRequests("req_update_profile");

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);

                    if (!jObj.getBoolean("error")) {
                        PreferenceManager.setMobileVerified(true);
                    } else {
                        // An error reply with logout true finishes this activity; other errors are
                        // ignored.
                        if (jObj.has("logout")) {
                            if (jObj.getBoolean("logout")) {
                                finish();
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Dialogs.ErrorDialog(RegisterScreen.this, "", "Could not reach to server. Check internet connection.");
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("data[phone_verified]", "1");
                params.put("data[device_type]", GlobalConstants.DEVICE_TYPE);
                params.put("data[os_version]", GlobalConstants.OS_VERSION);
                params.put("data[phone_model]", GlobalConstants.PHONE_MODEL);
                params.put("send_otp", "0");

                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_update_profile");
    }


    //Start Social SignUP by Google SignIN
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the Google sign-in request code is handled; other results just reach the
        // superclass.
        Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in fails or the user backs out of the
                // picker, which leads to the failure dialog below.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Log.d(TAG, "firebaseAuthWithGoogle:" + account.getId());
                Log.d(TAG, "handleSignInResult: Family Name: " + account.getFamilyName());
                Log.d(TAG, "handleSignInResult: ID Token: " + (account.getIdToken() != null ? "present" : "null"));
                Log.d(TAG, "handleSignInResult: Server AuthCode: " + (account.getServerAuthCode() != null ? "present" : "null"));
                // The Google ID token exists because the client was built with requestIdToken.
                firebaseAuthWithGoogle(account.getIdToken());
            } catch (ApiException e) {
                Log.w(TAG, "Google sign in failed" + e);
                hideProgressDialog();
                new AlertDialog.Builder(context).setTitle("Social Signin Failed!")
                        .setMessage("Please try again after sometime.")
                        .setPositiveButton("Dismiss",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                        .show();
            }
        }
    }


    private void firebaseAuthWithGoogle(final String idToken) {
        Log.d(TAG, "firebaseAuthWithGoogle() called");

        // A Google credential needs only the ID token here, so the access token is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);

        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(RegisterScreen.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "signInWithCredential:success");
                            // After a successful sign-in the current Firebase user is read, its ID
                            // token is fetched, and the Google token and the Firebase token go to
                            // the server together.
                            final FirebaseUser firebaseUser = mAuth.getCurrentUser();

                            Log.d(TAG, "handleSignInResult: UID: " + firebaseUser.getUid());

                            firebaseUser.getIdToken(false).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                                @Override
                                public void onComplete(Task<GetTokenResult> task) {
                                    if (task.isSuccessful()) {
                                        String firebase_id_token = task.getResult().getToken();
                                        Log.d(TAG, "onComplete: ServerToken for Social Login received");

                                        // Logs only whether the two tokens match; the result
                                        // changes nothing.
                                        Log.d(TAG, idToken.equalsIgnoreCase(firebase_id_token) ? "onComplete: Both tokens are same" : "onComplete: Both tokens are different");
                                        Log.d(TAG, "handleSignInResult: ID Token: " + firebaseUser.getIdToken(false));
                                        Log.d(TAG, "handleSignInResult: Phone Number: " + firebaseUser.getPhoneNumber());
                                        Log.d(TAG, "handleSignInResult: Provider ID: " + firebaseUser.getProviderId());
                                        Log.d(TAG, "handleSignInResult: Tenant ID: " + firebaseUser.getTenantId());
                                        Log.d(TAG, "handleSignInResult: Provider Data: " + firebaseUser.getProviderData());
                                        Log.d(TAG, "handleSignInResult: Metadata: " + firebaseUser.getMetadata() + " Last Signin:" + firebaseUser.getMetadata().getLastSignInTimestamp() + " Account Created on: " + firebaseUser.getMetadata().getCreationTimestamp());
                                        Log.d(TAG, "handleSignInResult: Name: " + firebaseUser.getDisplayName());
                                        Log.d(TAG, "handleSignInResult: Email: " + firebaseUser.getEmail());
                                        Log.d(TAG, "handleSignInResult: Photo URL: " + firebaseUser.getPhotoUrl());
                                        socialSignupNetworRequest(idToken, firebaseUser.getDisplayName(), firebaseUser.getEmail(), firebaseUser.getPhotoUrl(), firebase_id_token, firebaseUser.getUid());
                                    }
                                }
                            });


                        } else {
                            Log.w(TAG, "signInWithCredential:failure" + task.getException());
                            // A failed Firebase sign-in only closes the progress dialog; no
                            // message is shown.
                            hideProgressDialog();
                        }
                    }
                });
    }

    private void socialSignupNetworRequest(final String provider_token, final String displayName, final String email, final Uri photoUrl, final String firebase_id_token, final String firebase_user_id) {
        Log.d(TAG, "socialSignupNetworRequest() called with: displayName = [" + displayName + "], email = [" + email + "], photoUrl = [" + photoUrl + "], firebase_user_id = [" + firebase_user_id + "]");
        // The type is read again here. Customers post to the social endpoint and any other type
        // posts to the expert registration endpoint.
        signtype = PreferenceManager.getLoggedInType();
        String url = "";
        if (signtype.equals("customer"))
            url = URLs.URL_SOCIAL_REGISTER_CUSTOMER;
        else
            url = URLs.URL_REGISTER_EXPERT;

        if (deviceId.equalsIgnoreCase("") || deviceId == null || deviceId.equalsIgnoreCase("0")) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            PreferenceManager.setDeviceId(deviceId);
        }

        Log.d(TAG, "URL signup-" + url);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Show Response Json
                Log.d("RegisterScreen", "Reg_Response-" + response);

                if (response == null || response.equals("")) {
                    hideProgressDialog();
                    Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));

                }

                try {
                    JSONObject jObj = new JSONObject(response);

                    // The reply's is_expert decides which profile is stored. That choice is made
                    // by the server, independently of signtype.
                    if (!jObj.getBoolean("error")) {
                        Boolean new_user = jObj.getBoolean("new_user");
                        Log.d("NEW User : " + new_user);
                        Constants.phone = "";
                        String authToken = jObj.getString("auth_token");
                        PreferenceManager.setAuthToken(authToken);

                        JSONObject user = jObj.getJSONObject("user");
                        if (user.getString("is_expert").equals("1")) {
                            JSONObject user_detail = user.getJSONObject("expert_detail");

                            PreferenceManager.setUserId(user_detail.getString("tutor_id"));
                            PreferenceManager.setLoggedInType("expert");
                            PreferenceManager.setLoggedIn(true);
                            GlobalsFunctions.updateExpertData(user_detail);

                            PreferenceManager.setBoolean("showWelcomeDialog", true);

                            AppAnalytics appAnalytics = AppAnalytics.getInstance();
                            AppController.getInstance().getAppFireBaseAnalytics();
                            appAnalytics.sendAppAnalytics("N_register_as_expert");
                            hideProgressDialog();
                            Intent i = new Intent(RegisterScreen.this, VerificationScreenActivity.class);
                            startActivity(i);
                            finish();
                        } else {
                            JSONObject user_detail = user.getJSONObject("user_detail");
                            PreferenceManager.setUserId(user_detail.getString("user_id"));
                            PreferenceManager.setLoggedInType("customer");
                            PreferenceManager.setLoggedIn(true);
                            PreferenceManager.setReferralStepState(true);

                            GlobalsFunctions.updateUserData(user_detail);

                            // A user whose sign-up is at least one day old is logged as a Google
                            // login, anyone newer as a Google sign-up.
                            if (PreferenceManager.getSignupNumberOfDaysAgo() >= 1)
                                AppAnalytics.getInstance().sendAppAnalytics("Customer_Login_Google");
                            else
                                AppAnalytics.getInstance().sendAppAnalytics("Customer_Signup_Google");

                            AppController.getInstance().getWebEngageAnalytics();
                            AppAnalytics.sendCleverTapEvent("User Signed Up");

                            // The verification event records email verified and phone not
                            // verified, since a Google account only proves the email.
                            HashMap<String, Object> options = new HashMap<String, Object>();
                            options.put("Email verified",true);
                            options.put("Phone verified",false);
                            AppController.getInstance().getWebEngageAnalytics();
                            AppAnalytics.sendCleverTapEvent("Verification Completed",options);
                            AppFireBaseAnalytics verificationAnalytics = AppController.getInstance().getAppFireBaseAnalytics();
                            AppController.getInstance().getWebEngageAnalytics();
                            verificationAnalytics.logCTEventsToFirebase("Verification Completed",options);

                            AppFireBaseAnalytics signUpAnalytics = AppController.getInstance().getAppFireBaseAnalytics();
                            AppController.getInstance().getWebEngageAnalytics();
                            signUpAnalytics.logCTEventsToFirebase("User Signed Up", null);


                            hideProgressDialog();
                            Log.d(TAG, "updateUserData: SavedEmail Register: " + PreferenceManager.getEmail());
                            Intent i = new Intent(RegisterScreen.this, VerificationScreenActivity.class);
                            startActivity(i);
                            finish();
                        }
                        MoEngageManager.getInstance().createUser(true, jObj.getBoolean("new_user"));

                    } else {
                        hideProgressDialog();

                        Dialogs.ErrorDialog(RegisterScreen.this, "", jObj.get("message").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparseable reply closes the progress dialog without showing a message.
                    hideProgressDialog();

                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Dialogs.ErrorDialog(RegisterScreen.this, "", "Could not reach to server. Check internet connection.");
                Log.d("register_Error-", error.getMessage());
                hideProgressDialog();

            }
        }) {

            @Override
            public Map<String, String> getParams() {
                // The display name is split at its first space, e.g. "Mary Ann Lee" gives first
                // name "Mary" and last name "Ann Lee". A name without a space becomes the first
                // name with an empty last name.
                String fName = displayName, lName = "";
                if (displayName.contains(" ")) {
                    fName = displayName.split(" ")[0];
                    lName = displayName.substring(fName.length()).trim();
                }

                Map<String, String> params = new HashMap<>();

                params.put("firstname", fName);
                params.put("lastname", lName);
                params.put("email", email);
                params.put("type", "android");
                params.put("social_login_identifer", provider_token);//google id_token
                params.put("firebase_login_identifer", firebase_id_token);//firebase id_token
                params.put("app_version", getString(R.string.app_version));
                params.put("device_id", deviceId);
                params.put("social_profile_image", photoUrl != null ? photoUrl.toString() : "");
                params.put("fcm_key", PreferenceManager.getFCMtoken());
                params.put("send_otp", "0");

                params.put("os_version", GlobalConstants.OS_VERSION);
                params.put("phone_model", GlobalConstants.PHONE_MODEL);
                params.put("api_level", String.valueOf(Build.VERSION.SDK_INT));
                params.put("social_platform", "google");
                params.put("firebase_user_id", firebase_user_id);

                // Both identity tokens are removed from the logged copy only; the request still
                // sends them.
                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("social_login_identifer");
                loggedParams.remove("firebase_login_identifer");
                Log.d("RegisterScreen", "register params" + loggedParams);
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_register");

    }


    private void showDialog() {
        // The null check lets these helpers be called safely even if pDialog has not been created.
        if (pDialog != null)
            pDialog.show();
    }

    private void hideDialog() {
        if (pDialog != null) pDialog.dismiss();
    }


    @Override
    public void onResume() {
        super.onResume();
        // An empty stored FCM token starts a new registration so the next request can include it.
        if (PreferenceManager.getFCMtoken().equalsIgnoreCase("")) {
            new FCMKeyHelper(context).registerAndSetFCM_Token(false);
        }
        // The saved flag opens the support dialog once and is cleared before the dialog is made,
        // so it won't open again on later resumes.
        if (PreferenceManager.isShoWZendesk()) {
            PreferenceManager.setShowZendesk(false);
            new ZendeskHelper(context).makeZenDialog();
        }

        GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
        globalsFunctions.showHelpCenter(llHelpCenter, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A Firebase user left over from an earlier session is only logged; the screen still
        // shows.
        FirebaseUser currentUser = mAuth.getCurrentUser();
        if (currentUser != null) {
            Log.d(TAG, "onStart: User Already Loggedin");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to this running instance is checked for a deep link in the same way
        // as the one that started it.
        handleDeeplink(intent);
    }
}
