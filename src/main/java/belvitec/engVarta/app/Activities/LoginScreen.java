/*
 * Runs the login screen, which has three entry paths: email or phone with a password, Google
 * sign-in, and a forgot-password flow. The email login and the Google path (Google account, then a
 * Firebase credential) each POST to the app's backend through Volley. The backend's "user" object
 * decides the next screen: is_expert leads to TeacherDashboard, possibly through mobile
 * verification, and is_customer leads to Dashboard through verifyCustomerProfile. The reply is
 * written into PreferenceManager before that screen starts. A login needs an FCM token; when it is
 * missing, registration starts and continueAfterFCMRegistration resumes the login. Forgot-password
 * goes from a country choice to SendOtp, or from an OTP dialog through Firebase phone auth to
 * VerifyOtp.
 */
package belvitec.engVarta.app.Activities;

import request.InAppCampaignTrigger;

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
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;


import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import belvitec.engVarta.app.CustomViews.CountryDialog;
import belvitec.engVarta.app.Dialogs.ForgetPasswordDialog;
import belvitec.engVarta.app.Dialogs.SelectForgotPassDialog;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.InstantAutoComplete;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.MoEngageManager;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.Helper.TypeWriter;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.Receivers.NetworkStateReceiver;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.fcm.FCMKeyHelper;
import androidx.appcompat.app.AlertDialog;

/**
 * Extends BaseActivity and uses its showProgressDialog, hideProgressDialog and static baseContext,
 * which onCreate points at this activity before any dialog is built from it.
 */
public class LoginScreen extends BaseActivity {

    /**
     * Request code attached to the Google sign-in intent; onActivityResult only handles results
     * that come back with this same value, 101.
     */
    private static final int RC_SIGN_IN = 101;

    public static Context Context;

    private EditText etPassword;
    private TextView login_text;
    /**
     * Shared by VerifyOtpDialog and ForgetPasswordDialog, and each one reassigns them while
     * building its dialog, so they always point at the buttons of whichever dialog was built last.
     */
    private static Button yes, no;
    /**
     * OTP entry dialog built by VerifyOtpDialog; VerifyOtp dismisses it on any server reply or
     * network error, and VerifyOtpDialog dismisses an older one before it builds a new one.
     */
    private Dialog checkOTP;

    /**
     * Country code and mobile number joined with no separator, set only when the forgot-password
     * dialog's done button passes validation.
     */
    private static String mobileS;
    /**
     * Trimmed form values read by LoginFlow. Both login responses store Spassword in preferences,
     * so in the Google path it holds whatever LoginFlow last read, or the field default if
     * LoginFlow never ran.
     */
    private String Semail, Spassword;
    private Context context;
    /**
     * Set to true just before SendOtp is called from the forgot-password dialog.
     */
    private static boolean sendSMSreq;
    private EditText otp;
    /**
     * Assigned on the background thread started in onCreate; the Google button reads it when
     * tapped.
     */
    public GoogleSignInClient mGoogleSignInClient;
    /**
     * Also assigned on that background thread, which is why onStart checks it for null before use.
     */
    private FirebaseAuth mAuth;
    private InstantAutoComplete etEmail;
    TextView tvSignUp;
    /**
     * Empty array behind the email autocomplete adapter, so the drop-down has no entries to offer.
     */
    private String[] email = {};
    private GlobalsFunctions globals;

    private String TAG = LoginScreen.class.getSimpleName();
    /**
     * Set to "android" in onCreate and sent as the "type" field by LoginUser and VerifyOtp.
     */
    private String type;
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Filled from a successful SendOtp reply and handed to the ForgetPasswordDialog class; they
     * start as empty strings.
     */
    String mobilee = "", fnamee = "", lnamee = "", emaill = "";
    public Dialog sendOTP;  // dialog fpgot password
    /**
     * Kept as a field so both option handlers in forgetPasswordBtnAction can dismiss the dialog
     * they were created with.
     */
    Dialog alert;

    /**
     * True only when the starting intent carries from_register=true; otherwise it keeps its
     * default false.
     */
    private boolean fromRregister;
    @SuppressLint("HardwareIds")
    LinearLayout llHelpCenter;
    /**
     * Process-wide singleton; this class stores itself in its LoginScreen field, reads cached
     * loginAssets from it, and clears its map and batchId.
     */
    GlobalConstants globalConstants = GlobalConstants.INSTANCE;
    TypeWriter tw;
    TextView tvMainHeadline;
    TextView tvSubHeadline;
    TextView tvLeftBottomText;
    ImageView imgUser,rightImage;
    String mainHeadline, subHeadline, leftBottomText, leftImageUrl, rightImageUrl, leftTopText;

    TextView forget_password;

    /**
     * Sets context first because handleDeepLink may open the forgot-password dialogs or start
     * activities with it. The method then binds views, starts the Google and Firebase setup
     * thread, registers the network receiver that onDestroy unregisters, and wires every listener.
     * Last, it resets the launch preferences and either shows the offline notice or loads the
     * login assets.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen_new);
        context = this;

        // Handled before any view is bound. When the user is already logged in, this finishes the
        // activity, but finish only takes effect after onCreate returns, so the rest of this
        // method still runs.
        handleDeepLink(getIntent());

        // Uses the new context right away, so it has to come after the assignment above.
        new GlobalsFunctions(context).storeTicketParsing(context);

        // Publishes this live instance through the singleton so other code can reach the current
        // login screen.
        globalConstants.LoginScreen = this;
        TextView tv_app_version = findViewById(R.id.tv_app_version);
        tv_app_version.setText(GlobalsFunctions.getAppBottomBuildVersionText());
        TextView tv_copyright = findViewById(R.id.tv_copyright);
        tv_copyright.setText(GlobalsFunctions.getAppBottomCopyrightText());

        // Runs off the main thread. Until it finishes, mAuth and mGoogleSignInClient stay null,
        // and the Google button and onStart read them after that point.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mAuth = FirebaseAuth.getInstance();

                // Asks Google for an ID token issued for the web client id in resources, plus the
                // account email; firebaseAuthWithGoogle later exchanges that ID token for a
                // Firebase credential.
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).
                        requestIdToken(getString(R.string.default_web_client_id)).
                        requestEmail().
                        build();

                mGoogleSignInClient = GoogleSignIn.getClient(LoginScreen.this, gso);
            }
        }).start();

        llHelpCenter = (LinearLayout) findViewById(R.id.ll_help_center_layout);

        // Inherited static context. ForgetPasswordDialog, SendOtp and their callbacks build
        // dialogs from it, so it must refer to this activity while those flows run.
        baseContext = this;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("zendesk");

        tw = (TypeWriter) findViewById(R.id.tv);
        tvMainHeadline = (TextView) findViewById(R.id.tvMainHeadline);
        tvSubHeadline = (TextView) findViewById(R.id.tvSubHeadline);
        tvLeftBottomText = (TextView) findViewById(R.id.tvLeftBottomText);
        imgUser = (ImageView) findViewById(R.id.imgUser);
        rightImage = (ImageView) findViewById(R.id.rightImage);

        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);

        etEmail = (InstantAutoComplete) findViewById(R.id.et_email);
        tvSignUp = (TextView) findViewById(R.id.tv_signup_link);
        etPassword = (EditText) findViewById(R.id.et_password);
        login_text = (TextView) findViewById(R.id.tv_login_text);
        Button btnLogin = (Button) findViewById(R.id.btn_login);
        forget_password = (TextView) findViewById(R.id.tv_forget_password);

        LinearLayout sv_container = (LinearLayout) findViewById(R.id.sv_container);

        // Registering Receiver for Network Connectivity Errors
        networkStateReceiver = new NetworkStateReceiver();
        // Listens for connectivity and Wi-Fi state broadcasts. Registered here and unregistered in
        // onDestroy, so the two calls must stay paired.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(networkStateReceiver, filter);


        tw = (TypeWriter) findViewById(R.id.tv);
        tvMainHeadline = (TextView) findViewById(R.id.tvMainHeadline);
        tvSubHeadline = (TextView) findViewById(R.id.tvSubHeadline);
        tvLeftBottomText = (TextView) findViewById(R.id.tvLeftBottomText);
        imgUser = (ImageView) findViewById(R.id.imgUser);
        // Platform identifier sent as the "type" request field by the email login and by OTP
        // verification.
        type = "android";

        // Each builds a plain first part and a red second part in its TextView. The spans only
        // style the text; taps reach the click listeners set on the whole views further down.
        customForgotPasswordTextView();
        customSignUpTextView();

        // Pressing Done on the keyboard in the password field submits the same way as the login
        // button. Returning true consumes that action, and any other IME action falls through to
        // default handling.
        etPassword.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.d(TAG, "onEditorAction() called with: v = [" + v + "], actionId = [" + actionId + "], event = [" + event + "]");
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loginButtonAction(v);
                    return true;
                }
                return false;
            }
        });

        ImageView imgLogo = (ImageView) findViewById(R.id.toolbar_logo);
        // Tapping the toolbar logo closes this screen without starting another.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // When the starting intent has isLogout=true, everything under the app's internal files
        // directory is removed before the form is used.
        boolean isLogout = getIntent().getBooleanExtra("isLogout", false);

        // check logout
        if (isLogout) {

            // App-private files directory with a trailing slash; DeleteUserdata walks it
            // recursively and finally tries to delete the directory itself.
            String userdata = context.getFilesDir() + "/";

            DeleteUserdata(userdata);

        }

        //populate emails for autocomplete textview
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(LoginScreen.this, android.R.layout.simple_list_item_1, email);
        // Calling these a second time does no harm: each begins with setText, which replaces the
        // earlier text, and then appends a single suffix, so the views end up with the same
        // content.
        customForgotPasswordTextView();
        customSignUpTextView();

        etEmail.setAdapter(adapter);
        // A threshold of 0 lets the drop-down open before any character is typed; with the empty
        // backing array there is still nothing to list.
        etEmail.setThreshold(0);

        // Used by the keyboard-hiding listeners below; they only fire after onCreate returns, by
        // which time this is set.
        globals = new GlobalsFunctions(context);

        RelativeLayout btn_google_login = (RelativeLayout) findViewById(R.id.google_login_btn);

        // Only a true extra sets the flag; a missing or false extra leaves it false.
        if (getIntent().getBooleanExtra("from_register", false)) {
            fromRregister = true;
        }
        // Offline at startup shows an error dialog, reveals the headline views and types "Are you
        // ready?" at 25 ms per character. That is 14 characters, so about 350 ms in total.
        boolean connectivity = new GlobalsFunctions(this).haveNetworkConnection();
        if (!connectivity) {
            Dialogs.ErrorDialog(context, "", "No Internet Connection. App may not work.");
            tvMainHeadline.setVisibility(View.VISIBLE);
            tvSubHeadline.setVisibility(View.VISIBLE);
            tvLeftBottomText.setVisibility(View.VISIBLE);
            if (rightImage != null)
                rightImage.setVisibility(View.VISIBLE);
            if (imgUser != null)
                imgUser.setVisibility(View.VISIBLE);

            tw.setText("");
            tw.setVisibility(View.VISIBLE);
            tw.setCharacterDelay(25);
            tw.animateText("Are you ready?");
        }


        // Tapping empty space in the form container hides the soft keyboard.
        sv_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globals.hideKeyboard(v);
            }
        });

        // The login button and the keyboard's Done action both go through loginButtonAction, so
        // the FCM check there covers both.
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginButtonAction(v);
            }
        });

        // Opens the country choice that starts the forgot-password flow; a deep link reaches the
        // same method.
        forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgetPasswordBtnAction();
            }
        });

        // Leaving the email field hides the keyboard; gaining focus does nothing.
        etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    globals.hideKeyboard(v);
                }
            }
        });

        // Same rule as the email field: hide the keyboard only on focus loss.
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    globals.hideKeyboard(v);
                }
            }
        });

        // The sign-up link only finishes this screen; it starts no new activity.
        tvSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // reset preference
        PreferenceManager.setFirstLaunched(true);
        // Both flags are reset every time the login screen is created, before any login attempt.
        PreferenceManager.setTwiRegistered(false);

        // Starts Google sign-in with RC_SIGN_IN. The progress dialog shown here stays up until
        // onActivityResult's failure branch or socialLoginUser's response hides it.
        btn_google_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, RC_SIGN_IN);
                showProgressDialog("Signing in...");
            }
        });

        // Check for internet connection
        boolean connectivity2 = new GlobalsFunctions(this).haveNetworkConnection();
        // The second connectivity check chooses between the offline notice and loading the assets.
        // When online, assets cached in the singleton are used without any network call, and they
        // are fetched only when that cache is null.
        if (!connectivity2) {
            Dialogs.ErrorDialog(context, "", "No Internet Connection. App may not work.");
            tvMainHeadline.setVisibility(View.VISIBLE);
            tvSubHeadline.setVisibility(View.VISIBLE);
            tvLeftBottomText.setVisibility(View.VISIBLE);
            if (rightImage != null)
                rightImage.setVisibility(View.VISIBLE);
            if (imgUser != null)
                imgUser.setVisibility(View.VISIBLE);

            tw.setText("");
            tw.setVisibility(View.VISIBLE);
            tw.setCharacterDelay(25);
            tw.animateText("Are you ready?");
        } else {
            JSONObject loginAssetsJSON = globalConstants.loginAssets;
            if (loginAssetsJSON != null) {
                setLoginImageAssets(loginAssetsJSON);
            } else {
                getFeedFromOurServer();
            }

        }


    }

    /*
     * Deletes the given file, or the directory and everything inside it*/
    private void DeleteUserdata(String path) {
        // Deletes depth-first: children go before their directory, because File.delete cannot
        // remove a non-empty directory. Each result is only logged. An exception inside a child's
        // call is caught in that call, so its siblings are still tried. If listFiles returns null,
        // the loop throws, the catch logs it, and this directory is left in place.
        try {
            File file = new File(path);
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                for (File child : children) {
                    DeleteUserdata(child.getPath());
                }
                Log.d("LoginScreen", "user data deleted: " + file.delete());
            } else {
                Log.d("LoginScreen", "user data deleted: " + file.delete());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("LoginScreen", "exception deleting user data: " + e);
        }
    }

    /**
     * Only logs the JSON it receives and changes no view. It is called on the main thread from
     * onCreate and on a worker thread from getFeedFromOurServer, so any view work added here must
     * be posted to the UI thread.
     */
    public void setLoginImageAssets(JSONObject jObj) {
        Log.d(TAG, "setLoginImageAssets() called with: jObj = [" + jObj + "]");
    }

    private void getFeedFromOurServer() {
        // Endpoint URL made by joining the base URL, a path segment and the endpoint name.
        String url = URLs.BaseURL + URLs.MEDURL + "get_login_page_assets";
        Log.d(TAG, "getFeedFromOurServer() called");
        Log.d(TAG, "getFeedFromOurServer: " + url);

        // Uses the same tag as the addToRequestQueue call below, so a repeated call can cancel an
        // earlier request that is still pending.
        AppController.getInstance().cancelPendingRequests("get_launch_page_assets");

        StringRequest historySession = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        // Volley delivers responses on the main thread, so parsing moves to a new
                        // thread. A body that is not valid JSON is printed and dropped, and
                        // setLoginImageAssets is then not called.
                        Thread threadParseProfiles = new Thread(new Runnable() {
                            public void run() {
                                try {
                                    final JSONObject jObj = new JSONObject(response);
                                    setLoginImageAssets(jObj);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        threadParseProfiles.start();
                    }
                },
                new Response.ErrorListener() {
                    // Failures are ignored, and the screen keeps its default headline content.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        AppController.getInstance().addToRequestQueue(historySession, "get_launch_page_assets");
    }


    /**
     * Builds the forgot-password link text from the string resource in black followed by " Reset
     * Here" in red, neither underlined.
     */
    private void customForgotPasswordTextView() {
        String firstString = getString(R.string.text_forget_password);
        SpannableString ss = new SpannableString(firstString);
        // Empty on purpose as far as this class goes: taps are handled by forget_password's
        // OnClickListener set in onCreate.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.black));
                ds.setUnderlineText(false);
            }
        };
        // The span covers the whole first string, from 0 to its length. SPAN_EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at either edge, such as the appended second part, from taking this
        // black style.
        ss.setSpan(clickableSpan, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        forget_password.setText(ss);

        // second string
        String secondString = " Reset Here";
        // The leading space separates the red part from the first string once it is appended.
        SpannableString ss1 = new SpannableString(secondString);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.new_red));
                ds.setUnderlineText(false);
            }
        };
        ss1.setSpan(clickableSpan1, 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        forget_password.append(ss1);

    }

    /**
     * Same two-part pattern for the sign-up link: the resource string in new_black, then " Sign
     * Up" in red, with no underline on either.
     */
    private void customSignUpTextView() {
        // first string
        String firstString = getString(R.string.signup_string_yet);
        SpannableString ss = new SpannableString(firstString);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.new_black));
                ds.setUnderlineText(false);

            }
        };
        ss.setSpan(clickableSpan, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // setText replaces any earlier content, and the append below adds the red part after it.
        tvSignUp.setText(ss);

        // second string
        String secondString = " Sign Up";
        SpannableString ss1 = new SpannableString(secondString);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.new_red));
                ds.setUnderlineText(false);
            }
        };
        ss1.setSpan(clickableSpan1, 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSignUp.append(ss1);
    }

    /**
     * Only logs when Firebase already has a signed-in user; it navigates nowhere. The null check
     * covers the time before the setup thread has assigned mAuth.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Check if user is signed in (non-null) and update UI accordingly.
        if (mAuth != null && mAuth.getCurrentUser() != null) {
            Log.d(TAG, "onStart: User Already Loggedin");
        }
    }

    /**
     * Runs on every return to the screen. It starts FCM registration when the stored token is
     * empty, passing false, while loginButtonAction passes true when a login is waiting on that
     * result. It then stores ANDROID_ID as the device id and clears the batch id in the singleton.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Re-register FCM token if not set
        if (PreferenceManager.getFCMtoken().equalsIgnoreCase("")) {
            new FCMKeyHelper(context).registerAndSetFCM_Token(false);
        }
        // Re-set Device Id
        String android_id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        PreferenceManager.setDeviceId(android_id);

        globalConstants.batchId = "";
    }

    /**
     * An existing instance that receives a new intent handles its deep link the same way onCreate
     * does.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleDeepLink(intent);
    }

    /**
     * Turns the Google ID token into a Firebase credential with no access token and signs in. It
     * then asks the Firebase user for an ID token with forceRefresh false, so a still-valid cached
     * token may be returned. Both tokens go to socialLoginUser. A failure at either stage is only
     * logged.
     */
    private void firebaseAuthWithGoogle(final String idToken) {
        Log.d(TAG, "firebaseAuthWithGoogle() called");
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            Log.d(TAG, "signInWithCredential:success");
                            FirebaseUser user = mAuth.getCurrentUser();
                            Log.d(TAG, "handleSignInResult: UID: " + user.getUid());

                            user.getIdToken(false)
                                    .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                                        @Override
                                        public void onComplete(@NonNull Task<GetTokenResult> task) {
                                            if (task.isSuccessful()) {
                                                String token = task.getResult().getToken();

                                                Log.d(TAG, "handleSignInResult: ID Token: " + user.getIdToken(false));

                                                Log.d(TAG, "handleSignInResult: Phone Number: " + user.getPhoneNumber());
                                                Log.d(TAG, "handleSignInResult: Provider ID: " + user.getProviderId());
                                                Log.d(TAG, "handleSignInResult: Tenant ID: " + user.getTenantId());
                                                Log.d(TAG, "handleSignInResult: Provider Data: " + user.getProviderData());

                                                Log.d(TAG, "handleSignInResult: Metadata: " + user.getMetadata() + " Last Signin:" + user.getMetadata().getLastSignInTimestamp() + " Account Created on: " + user.getMetadata().getCreationTimestamp());
                                                Log.d(TAG, "handleSignInResult: Name: " + user.getDisplayName());
                                                Log.d(TAG, "handleSignInResult: Email: " + user.getEmail());
                                                Log.d(TAG, "handleSignInResult: Photo URL: " + user.getPhotoUrl());
                                                // The comparison is only logged; both tokens reach
                                                // the server whatever it finds.
                                                if (idToken.equalsIgnoreCase(token)) {
                                                    Log.d(TAG, "onComplete: Both tokens are same");
                                                } else {
                                                    Log.d(TAG, "onComplete: Both tokens are different");
                                                }
                                                // idToken becomes the social_login_identifer field
                                                // and the Firebase token becomes
                                                // firebase_login_identifer.
                                                socialLoginUser(idToken, user.getDisplayName(), user.getEmail(), user.getPhotoUrl(), token, user.getUid());
                                            }
                                        }
                                    });

                        } else {
                            Log.w(TAG, "signInWithCredential:failure" + task.getException());
                        }
                    }
                });
    }

    /**
     * Receives the Google sign-in result. Only RC_SIGN_IN is handled here; other request codes are
     * passed to super and nothing more.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {

            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {

                // getResult(ApiException.class) rethrows a failed sign-in as ApiException, so the
                // catch below handles every failure from the sign-in intent.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Log.d(TAG, "firebaseAuthWithGoogle:" + account.getId());
                Log.d(TAG, "handleSignInResult: Family Name: " + account.getFamilyName());
                firebaseAuthWithGoogle(account.getIdToken());
            } catch (ApiException e) {
                // Google Sign In failed, update UI appropriately
                Log.e(TAG, "Google sign in failed " + e);
                // Hides the dialog shown by the Google button, then offers a dismiss-only alert;
                // the user can simply tap the button again.
                hideProgressDialog();


                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context)
                        .setTitle("Social Signin Failed!");
                alertDialogBuilder.setMessage("Please try again after sometime.");

                alertDialogBuilder.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                alertDialogBuilder.show();

            }
        }
    }

    /**
     * Posts the Google identity, device and app details to the social-register endpoint. It passes
     * req_login to cancelPendingRequests and to the queue, the same tag LoginUser uses. A success
     * stores the session and routes by role, much like LoginUser, but experts go through
     * verifyExpertProfile instead of mobile checks.
     */
    private void socialLoginUser(final String idToken, final String displayName, final String customerEmail,
                                 final Uri photoUrl, final String firebaseIdToken,
                                 final String firebase_user_id) {
        Log.d(TAG, "socialLoginUser() called with: displayName = [" + displayName + "], customerEmail = [" + customerEmail + "], photoUrl = [" + photoUrl + "], firebase_user_id = [" + firebase_user_id + "]");
        AppController.getInstance().cancelPendingRequests("req_login");
        showProgressDialog("Logging In...");

        // Generate Device ID
        final String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        PreferenceManager.setDeviceId(android_id);

        // Register Customer Login as Social Sign In URL Request
        StringRequest registerReq = new StringRequest(Request.Method.POST, URLs.URL_SOCIAL_REGISTER_CUSTOMER,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hideProgressDialog();

                        Log.d("LoginScreen", "login url " + URLs.SOCIAL_LOGIN_URL);
                        Log.d("LoginScreen", "Response" + response);

                        // Detects an empty body or an HTML page: for "<div>...", substring(1, 4)
                        // is "div". The dialog does not return from the method, so parsing still
                        // runs, and a body that is not JSON ends in the JSONException handler.
                        if (response == null || response.equals("") || response.substring(1, 4).equals("div")) {
                            Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));
                        }

                        try {
                            JSONObject jObj = new JSONObject(response);

                            // An error value of false means success; true shows the server's
                            // message in the else branch.
                            boolean error = jObj.getBoolean("error");
                            if (!error) {
                                Log.d(TAG, "NEW User : " + jObj.getBoolean("new_user"));
                                // The cached map is cleared and the auth token stored before
                                // routing, so the next screen sees only the new session.
                                globalConstants.map = null;
                                PreferenceManager.setReferralStepState(true);
                                PreferenceManager.setPassword(Spassword);
                                PreferenceManager.setAuthToken(jObj.getString("auth_token"));
                                JSONObject user = jObj.getJSONObject("user");

                                // Roles are compared as the string "1". is_expert is checked
                                // first, so a user with both flags set takes the expert route.
                                if (user.getString("is_expert").equals("1")) {
                                    // Launch Teacher Dashboard
                                    AppController.getInstance().getAppFireBaseAnalytics().LogEventToFirebase("N_login_as_expert");
                                    AppController.getInstance().getAppFacebookAnalytics().LogEventToFacebook("N_login_as_expert");
                                    Log.d("**** LOGIN AS EXPERT");
                                    JSONObject expert = user.getJSONObject("expert_detail");
                                    PreferenceManager.setUserId(expert.getString("tutor_id"));
                                    PreferenceManager.setLoggedIn(true);
                                    PreferenceManager.setLoggedInType("expert");
                                    GlobalsFunctions.updateExpertData(expert);

                                    // When verifyExpertProfile returns true, finishAffinity closes
                                    // this task's activities and TeacherDashboard starts. When it
                                    // returns false, only this screen finishes.
                                    if (GlobalsFunctions.verifyExpertProfile(LoginScreen.this, true)) {
                                        LoginScreen.this.finishAffinity();

                                        Intent i = new Intent(context,
                                                TeacherDashboard.class);
                                        PreferenceManager.setProfileComplete(true);
                                        startActivity(i);
                                    } else {
                                        finish();
                                    }
                                    PreferenceManager.setZendeskTicketId("");

                                } else if (user.getString("is_customer").equals("1")) {
                                    // Launch Customer Dashboard
                                    Log.d("**** LOGIN AS CUSTOMER");
                                    PreferenceManager.setLoggedIn(true);
                                    PreferenceManager.setLoggedInType("customer");
                                    PreferenceManager.setReferralStepState(true);

                                    JSONObject user_data = user.getJSONObject("user_detail");
                                    PreferenceManager.setUserId(user_data.getString("user_id"));
                                    GlobalsFunctions.updateUserData(user_data);

                                    // Chooses the analytics event by account age: 0 days sends
                                    // Customer_Signup_Google, and 1 or more days sends
                                    // Customer_Login_Google.
                                    if (PreferenceManager.getSignupNumberOfDaysAgo() >= 1) {
                                        AppAnalytics.getInstance().sendAppAnalytics("Customer_Login_Google");
                                    } else {
                                        AppAnalytics.getInstance().sendAppAnalytics("Customer_Signup_Google");
                                    }

                                    // Same routing rule as the expert branch, but through
                                    // verifyCustomerProfile and Dashboard.
                                    if (GlobalsFunctions.verifyCustomerProfile(LoginScreen.this, true)) {
                                        LoginScreen.this.finishAffinity();
                                        Intent i = new Intent(context,
                                                Dashboard.class);
                                        PreferenceManager.setProfileComplete(true);
                                        startActivity(i);
                                    } else {
                                        finish();
                                    }
                                }

                                // Runs whether or not either role matched; the second argument is
                                // the server's new_user flag.
                                MoEngageManager.getInstance().createUser(true, jObj.getBoolean("new_user"));
                            } else {
                                // A server-side refusal shows the server's own message text.
                                Dialogs.ErrorDialog(LoginScreen.this, "", jObj.get("message").toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e(TAG, "Exception= " + e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a transport failure the user sees a generic network message and the progress
                // dialog is hidden.
                Log.e(TAG, "Registration Error: " + error.getMessage());
                Dialogs.ErrorDialog(LoginScreen.this, "", "Network Error, please check your internet");
                hideProgressDialog();
            }
        }) {
            // Splits displayName at the first space: "Ada Lovelace King" gives firstname "Ada" and
            // lastname "Lovelace King"; a one-word name gives that word and an empty lastname. A
            // null photo URL is sent as an empty string.
            @Override
            public Map<String, String> getParams() {
                String first_name = displayName;
                String last_name = "";
                if (displayName.contains(" ")) {
                    first_name = displayName.split(" ")[0];
                    last_name = displayName.replace(first_name, "").trim();
                }
                Map<String, String> params = new HashMap<String, String>();
                params.put("firstname", first_name);
                params.put("lastname", last_name);
                params.put("email", customerEmail);
                params.put("type", "android");
                // The Google ID token and the Firebase ID token go as separate fields, under the
                // field names the server expects.
                params.put("social_login_identifer", idToken);
                params.put("firebase_login_identifer", firebaseIdToken);
                params.put("app_version", getString(R.string.app_version));
                params.put("device_id", android_id);
                params.put("social_profile_image", photoUrl != null ? photoUrl.toString() : "");
                params.put("fcm_key", PreferenceManager.getFCMtoken());

                // Extra Analytics
                params.put("os_version", GlobalConstants.OS_VERSION);
                params.put("phone_model", GlobalConstants.PHONE_MODEL);
                params.put("api_level", String.valueOf(Build.VERSION.SDK_INT));
                params.put("firebase_user_id", firebase_user_id);
                params.put("social_platform", "google");

                // Only the key names are logged, so the tokens stay out of the log.
                Log.d(TAG, "login params" + params.keySet());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(registerReq, "req_login");
    }

    /*
     * Functionality
     * 1. Verify User Details
     * 2. Launch with Details
     * */
    private void LoginUser(final String emaill, final String password, final String type, String deviceId) {
        // Logs email, type and device id but not the password.
        Log.d(TAG, "LoginUser() called with: emaill = [" + emaill + "], type = [" + type + "], deviceId = [" + deviceId + "]");
        AppController.getInstance().cancelPendingRequests("req_login");
        showProgressDialog("Logging In...");
        // A stored device id of "" or "0" is replaced by ANDROID_ID and saved; any other stored
        // value is sent unchanged.
        if (deviceId.equalsIgnoreCase("") || deviceId.equalsIgnoreCase("0")) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            PreferenceManager.setDeviceId(deviceId);
        }

        // Captured by the anonymous getParams below, which needs an effectively final local
        // because deviceId is reassigned above.
        final String dev_id = deviceId;

        StringRequest registerReq = new StringRequest(Request.Method.POST, URLs.LOGIN_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hideProgressDialog();
                        Log.d("LoginScreen", "login url " + URLs.LOGIN_URL);
                        Log.d("LoginScreen", "Response" + response);

                        // Same empty and HTML check as the social path; the dialog does not stop
                        // the parse attempt below.
                        if (response == null || response.equals("") || response.substring(1, 4).equals("div")) {
                            Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));
                        }
                        try {
                            JSONObject jObj = new JSONObject(response);

                            boolean error = jObj.getBoolean("error");
                            Log.e(TAG, "error: " + error);

                            if (!error) {
                                globalConstants.map = null;
                                PreferenceManager.setReferralStepState(true);
                                // Spassword is the value LoginFlow just read and also the one sent
                                // in this request.
                                PreferenceManager.setPassword(Spassword);
                                PreferenceManager.setAuthToken(jObj.getString("auth_token"));

                                JSONObject user = jObj.getJSONObject("user");
                                // Roles are checked in the same order as the social path: an
                                // expert flag of "1" wins over the customer flag.
                                if (user.getString("is_expert").equals("1")) {
                                    // Launch Teacher Dashboard
                                    AppController.getInstance().getAppFireBaseAnalytics().LogEventToFirebase("N_login_as_expert");
                                    AppController.getInstance().getAppFacebookAnalytics().LogEventToFacebook("N_login_as_expert");
                                    Log.d("**** LOGIN AS EXPERT");
                                    JSONObject expert = user.getJSONObject("expert_detail");
                                    PreferenceManager.setUserId(expert.getString("tutor_id"));
                                    GlobalsFunctions.updateExpertData(expert);
                                    PreferenceManager.setLoggedIn(true);
                                    PreferenceManager.setLoggedInType("expert");

                                    // check mobile verification and redirect accordingly
                                    if (PreferenceManager.getMobile().equals("")) {
                                        Intent intent = new Intent(context, VerificationScreenActivity.class);
                                        intent.putExtra("havingMobile","no");
                                        startActivity(intent);
                                        finish();
                                    } else if (!PreferenceManager.getMobileVerified()) // not  verified
                                    {
                                        Intent intent = new Intent(context, VerificationScreenActivity.class);
                                        intent.putExtra("send_code", true);
                                        intent.putExtra("havingMobile","yes");
                                        startActivity(intent);
                                        finish();
                                    }else { // Mobile number verified
                                        // Here the dashboard starts before finishAffinity, the
                                        // reverse order of the social path.
                                        Intent i = new Intent(context,
                                                TeacherDashboard.class);
                                        startActivity(i);
                                        LoginScreen.this.finishAffinity();
                                    }
                                    // The stored ticket id is reset on every expert login,
                                    // whichever screen was opened.
                                    PreferenceManager.setZendeskTicketId("");

                                } else if (user.getString("is_customer").equals("1")) {
                                    // Launch Customer Dashboard
                                    Log.d("**** LOGIN AS CUSTOMER");
                                    PreferenceManager.setLoggedIn(true);
                                    PreferenceManager.setLoggedInType("customer");

                                    AppAnalytics.getInstance().sendAppAnalytics("N_login_as_customer");

                                    JSONObject user_data = user.getJSONObject("user_detail");
                                    PreferenceManager.setUserId(user_data.getString("user_id"));
                                    GlobalsFunctions.updateUserData(user_data);

                                    // When verifyCustomerProfile returns false, nothing is started
                                    // here and this screen stays open.
                                    if (GlobalsFunctions.verifyCustomerProfile(LoginScreen.this, true)) {
                                        LoginScreen.this.finishAffinity();
                                        Intent i = new Intent(context,
                                                Dashboard.class);
                                        PreferenceManager.setProfileComplete(true);
                                        startActivity(i);
                                    }
                                }
                                // The follow-up events below run after either role branch, and
                                // also when neither role flag is "1".
                                MoEngageManager moengage = MoEngageManager.getInstance();
                                // update user events
                                moengage.createUser(false, false);

                                /* CleverTap Implementation*/

                                AppAnalytics.sendCleverTapEvent("User Logged In");

                                // Tagged with the user id that whichever branch ran has just
                                // stored.
                                HashMap<String, Object> params = new HashMap<String, Object>();
                                params.put("User Id", PreferenceManager.getUserId());
                                AppController.getInstance().getAppFireBaseAnalytics().logCTEventsToFirebase("User Logged In", params);

                                new InAppCampaignTrigger(20).show(context);

                                AppAnalytics.getInstance().sendAppAnalytics("Logged In");

                            } else {
                                // A refused login shows the server's message and keeps the form so
                                // the user can retry.
                                Dialogs.ErrorDialog(LoginScreen.this, "", jObj.get("message").toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e(TAG, "Exception= " + e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Login Error: " + error.getMessage());
                Dialogs.ErrorDialog(LoginScreen.this, "", "Network Error, please check your internet");
                hideProgressDialog();
            }
        }) {
            // app_version is put twice. HashMap keeps the later value, so AppController's
            // app_version is sent and the string-resource value is replaced.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", emaill);
                params.put("password", password);
                params.put("app_version", getString(R.string.app_version));
                params.put("type", type);
                params.put("device_id", dev_id);
                params.put("fcm_key", PreferenceManager.getFCMtoken());

                // Extra Analytics
                params.put("os_version", GlobalConstants.OS_VERSION);
                params.put("phone_model", GlobalConstants.PHONE_MODEL);
                params.put("api_level", String.valueOf(Build.VERSION.SDK_INT));
                params.put("app_version", AppController.getInstance().app_version);

                // Only key names are logged, so the password does not reach the log.
                Log.d(TAG, "login params: " + params.keySet());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(registerReq, "req_login");
    }

    /**
     * Asks the forget-password endpoint about a full phone number, with send_otp "0" and send_via
     * "email". On success it stores the returned names and email, opens the ForgetPasswordDialog
     * class (not this activity's method of the same name) with true, and dismisses the country and
     * mobile dialog.
     */
    private void SendOtp(final String mobile) {
        AppController.getInstance().cancelPendingRequests("forget_password_req");
        showProgressDialog("Sending OTP...");

        StringRequest registerReq = new StringRequest(Request.Method.POST, URLs.FORGET_PASSWORD_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hideProgressDialog();
                        Log.d(TAG, "forget password Response" + response);

                        try {
                            JSONObject jObj = new JSONObject(response);

                            boolean error = jObj.getBoolean("error");

                            if (!error) {

                                // The only place these fields are set; the reply must carry
                                // firstname, lastname and email, or getString throws and the catch
                                // below skips the dialog.
                                mobilee = mobile;
                                fnamee = jObj.getString("firstname");
                                lnamee = jObj.getString("lastname");
                                emaill = jObj.getString("email");
                                Log.d("open ForgetPasswordDialog:", "place 1");
                                new ForgetPasswordDialog(baseContext, mobilee, fnamee, lnamee, emaill, true).show();
                                if (sendOTP != null) {
                                    sendOTP.dismiss();
                                }
                                Log.d("dismiss", "dismiss");
                            } else {
                                // A server refusal is shown only while the forgot-password dialog
                                // exists.
                                if (sendOTP != null) {
                                    Dialogs.ErrorDialog(baseContext, "", jObj.getString("message"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Shown on baseContext, like the success path.
                Dialogs.ErrorDialog(baseContext, "", "Could not reach to server. Check internet connection.");
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("mobile", mobile);
                params.put("send_otp", "0");
                // login_type is taken from preferences, and device_id is added only when a stored
                // value exists.
                params.put("login_type", PreferenceManager.getLoggedInType());
                params.put("app_version", AppController.getInstance().app_version);
                params.put("send_via", "email");
                if (PreferenceManager.getDeviceId() != null) {
                    params.put("device_id", PreferenceManager.getDeviceId());
                }

                Log.d(TAG, "forget password params place 1: " + params);
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(registerReq, "forget_password_req");

    }


    /**
     * The otp parameter receives the Firebase ID token from signInWithPhoneAuthCredential and is
     * sent as both idToken and otp. A successful reply has the same "user" shape as login. This
     * method writes the profile into preferences and routes: experts to TeacherDashboard,
     * customers through verifyCustomerProfile.
     */
    private void VerifyOtp(final String otp, final String mobile, final String type, final String deviceId) {
        AppController.getInstance().cancelPendingRequests("req_verify_otp");
        String url = URLs.FORGET_PASSWORD_VERIFY_OTP_URL;
        Log.d(TAG, "verify otp url " + url);

        StringRequest registerReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed first, so the OTP dialog closes even if parsing below fails.
                        if (checkOTP != null) {
                            checkOTP.dismiss();
                        }

                        hideProgressDialog();

                        Log.d(TAG, "verify to server response: " + response);

                        // An empty body shows a dialog, and the parse below then fails into the
                        // catch.
                        if (response == null || response.equals("")) {
                            Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));
                        }
                        try {
                            JSONObject jObj = new JSONObject(response);

                            boolean error = jObj.getBoolean("error");

                            if (!error) {
                                checkOTP.dismiss();
                                PreferenceManager.setChangePasswordFired(true);
                                PreferenceManager.setAuthToken(jObj.getString("auth_token"));
                                JSONObject user = jObj.getJSONObject("user");

                                if (user.getString("is_expert").equals("1")) {
                                    JSONObject expert = user.getJSONObject("expert_detail");
                                    PreferenceManager.setUserId(expert.getString("tutor_id"));

                                    /*
                                     * Demo Expert Check*/
                                    if (expert.has("is_demo")) {
                                        if (expert.getString("is_demo").equals("1")) {
                                            PreferenceManager.setDemo(true);
                                        }else{
                                            PreferenceManager.setDemo(false);

                                        }
                                    }

                                    // Keys read without a has() guard are required. A missing one
                                    // throws, the catch below only prints it, and preferences
                                    // written before that key remain while later ones and
                                    // navigation are skipped.
                                    PreferenceManager.setTeacherRating(expert.getString("rating"));
                                    PreferenceManager.setFName(expert.getString("first_name"));
                                    PreferenceManager.setLName(expert.getString("last_name"));
                                    PreferenceManager.setImage(expert.getString("image"));
                                    PreferenceManager.setEmail(expert.getString("email"));
                                    if (expert.has("phonecode"))
                                        PreferenceManager.setPhoneCode(expert.getString("phonecode"));
                                    PreferenceManager.setDailyCallTime(expert.getString("dialy_calling_time"));
                                    PreferenceManager.setDailyCallTimeMax(expert.getString("dialy_calling_time_max"));
                                    if (expert.has("engvarta_open_time")) {
                                        PreferenceManager.setEngvartaOpenTime(expert.getString("engvarta_open_time"));
                                    }
                                    if (expert.has("engvarta_close_time")) {
                                        PreferenceManager.setEngvartaCloseTime(expert.getString("engvarta_close_time"));
                                    }
                                    PreferenceManager.setFirstLang(expert.getString("first_language"));

                                    // "1" sets available and "0" sets unavailable; any other value
                                    // leaves the previous availability.
                                    if (expert.getString("available").equals("1")) {
                                        PreferenceManager.setAvailability(true);
                                    } else if (expert.getString("available").equals("0")) {
                                        PreferenceManager.setAvailability(false);
                                    }
                                    if (expert.has("recording_upload_help_text"))
                                        PreferenceManager.setRecordingText(expert.getString("recording_upload_help_text"));

                                    if (expert.has("expert_profile_status_text"))
                                        PreferenceManager.setString("expert_profile_status_text", expert.getString("expert_profile_status_text"));
                                    if (expert.has("expert_profile_status_alert_title"))
                                        PreferenceManager.setString("expert_profile_status_alert_title", expert.getString("expert_profile_status_alert_title"));
                                    if (expert.has("expert_profile_status_alert_body"))
                                        PreferenceManager.setString("expert_profile_status_alert_body", expert.getString("expert_profile_status_alert_body"));

                                    PreferenceManager.setPuncRating(expert.getString("punctuality_rating"));
                                    PreferenceManager.setLoggedIn(true);
                                    PreferenceManager.setLoggedInType("expert");
                                    if (expert.has("email_support_start")) {
                                        PreferenceManager.setString("email_support_start", expert.getString("email_support_start"));
                                    }
                                    if (expert.has("email_support_end")) {
                                        PreferenceManager.setString("email_support_end", expert.getString("email_support_end"));
                                    }
                                    // The expert path marks the password change and then clears
                                    // this task, with the dashboard started first.
                                    Intent i = new Intent(context, TeacherDashboard.class);
                                    PreferenceManager.setChangePasswordFired(true);
                                    startActivity(i);
                                    finishAffinity();

                                } else if (user.getString("is_customer").equals("1")) {
                                    JSONObject users = user.getJSONObject("user_detail");
                                    PreferenceManager.setUserId(users.getString("user_id"));
                                    PreferenceManager.setFName(users.getString("firstname"));
                                    PreferenceManager.setLName(users.getString("lastname"));
                                    PreferenceManager.setMobile(users.getString("mobile"));
                                    PreferenceManager.setEmail(users.getString("email"));
                                    if (users.has("phonecode"))
                                        PreferenceManager.setPhoneCode(users.getString("phonecode"));
                                    PreferenceManager.setImage(users.getString("image"));
                                    PreferenceManager.setPlanId(users.getString("plan_id"));
                                    PreferenceManager.setDailyCallTime(users.getString("dialy_calling_time"));
                                    PreferenceManager.setDailyCallTimeMax(users.getString("dialy_calling_time_max"));
                                    if (users.has("engvarta_open_time")) {
                                        PreferenceManager.setEngvartaOpenTime(users.getString("engvarta_open_time"));
                                    }
                                    if (users.has("engvarta_close_time")) {
                                        PreferenceManager.setEngvartaCloseTime(users.getString("engvarta_close_time"));
                                    }
                                    // my_batch of "0" or an absent key stores ""; any other value
                                    // is stored as is, so "0" gives "" and "12" gives "12".
                                    if (users.has("my_batch")) {
                                        if (users.getString("my_batch").equalsIgnoreCase("0")) {
                                            PreferenceManager.setBatchId("");
                                        } else {
                                            PreferenceManager.setBatchId(users.getString("my_batch"));
                                        }
                                    } else {
                                        PreferenceManager.setBatchId("");
                                    }
                                    // video_my_batch follows the same rule as my_batch: "0" or an
                                    // absent key stores "".
                                    if (users.has("video_my_batch")) {
                                        if (users.getString("video_my_batch").equalsIgnoreCase("0")) {
                                            PreferenceManager.setVideoBatchId("");
                                        } else {
                                            PreferenceManager.setVideoBatchId(users.getString("video_my_batch"));
                                        }
                                    } else {
                                        PreferenceManager.setVideoBatchId("");
                                    }
                                    if (users.has("instant_practice_primary_batch_start_time")) {
                                        PreferenceManager.setString("instant_practice_primary_batch_start_time", users.getString("instant_practice_primary_batch_start_time"));
                                    }
                                    if (users.has("instant_practice_primary_batch_end_time")) {
                                        PreferenceManager.setString("instant_practice_primary_batch_end_time", users.getString("instant_practice_primary_batch_end_time"));
                                    }
                                    // The 24-hour keys are read from the outer "user" object, not
                                    // from "user_detail" like the keys just above.
                                    if (user.has("instant_practice_primary_batch_start_time_24")) {
                                        PreferenceManager.setString("instant_practice_primary_batch_start_time_24", user.getString("instant_practice_primary_batch_start_time_24"));
                                    }
                                    if (user.has("instant_practice_primary_batch_end_time_24")) {
                                        PreferenceManager.setString("instant_practice_primary_batch_end_time_24", user.getString("instant_practice_primary_batch_end_time_24"));
                                    }

                                    if (users.has("instant_practice_secondary_batch_start_time")) {
                                        PreferenceManager.setString("instant_practice_secondary_batch_start_time", users.getString("instant_practice_secondary_batch_start_time"));
                                    }
                                    if (users.has("instant_practice_secondary_batch_end_time")) {
                                        PreferenceManager.setString("instant_practice_secondary_batch_end_time", users.getString("instant_practice_secondary_batch_end_time"));
                                    }
                                    if (user.has("instant_practice_secondary_batch_start_time_24")) {
                                        PreferenceManager.setString("instant_practice_secondary_batch_start_time_24", user.getString("instant_practice_secondary_batch_start_time_24"));
                                    }
                                    if (user.has("instant_practice_secondary_batch_end_time_24")) {
                                        PreferenceManager.setString("instant_practice_secondary_batch_end_time_24", user.getString("instant_practice_secondary_batch_end_time_24"));
                                    }


                //videoinstant practice

                                    android.util.Log.e(TAG, "setupBatchView: 110   " + user.has("video_instant_practice_primary_batch_start_time_24"));
                                    // Video practice times and the happy-hour flags also come from
                                    // the outer "user" object; the logs show the key's presence
                                    // and the value before and after storing.
                                    if (user.has("video_instant_practice_primary_batch_start_time_24")) {
                                        android.util.Log.e(TAG, "setupBatchView: 111   " + user.getString("video_instant_practice_primary_batch_start_time_24"));
                                        PreferenceManager.setString("video_instant_practice_primary_batch_start_time_24", user.getString("video_instant_practice_primary_batch_start_time_24"));
                                    }
                                    android.util.Log.e(TAG, "setupBatchView: 111-   " + PreferenceManager.getString("video_instant_practice_primary_batch_start_time_24"));
                                    if (user.has("video_instant_practice_secondary_batch_start_time_24")) {
                                        android.util.Log.e(TAG, "setupBatchView: 111   " + user.getString("video_instant_practice_secondary_batch_start_time_24"));
                                        PreferenceManager.setString("video_instant_practice_secondary_batch_start_time_24", user.getString("video_instant_practice_secondary_batch_start_time_24"));
                                    }
                                    if (user.has("video_batch_happy_hour")) {
                                        PreferenceManager.setBoolean("video_batch_happy_hour", user.getBoolean("video_batch_happy_hour"));
                                    }
                                    if (user.has("batch_happy_hour")) {
                                        PreferenceManager.setBoolean("batch_happy_hour", user.getBoolean("batch_happy_hour"));
                                    }

                                    //ending video instant practice



                                    /*
                                     * Second Batch ID*/
                                    if (user.has("my_second_batch")) {
                                        if (user.getString("my_second_batch").equalsIgnoreCase("0")) {
                                            PreferenceManager.setSecondaryBatchId("");
                                        } else {
                                            PreferenceManager.setSecondaryBatchId(user.getString("my_second_batch"));
                                        }
                                    } else {
                                        PreferenceManager.setSecondaryBatchId("");
                                    }

                                    if (users.has("engvarta_service_start_time")) {
                                        PreferenceManager.setString("engvarta_service_start_time", users.getString("engvarta_service_start_time"));
                                    }


                                    if (users.has("remind_to_take_quiz_at")) {
                                        PreferenceManager.setString("remind_to_take_quiz_at", users.getString("remind_to_take_quiz_at"));
                                    }
                                    if (users.has("reward_points")) {
                                        PreferenceManager.setString("reward_points", users.getString("reward_points"));
                                    }
                                    if (users.has("engvarta_service_end_time")) {
                                        PreferenceManager.setString("engvarta_service_end_time", users.getString("engvarta_service_end_time"));
                                    }

                                    // set total Seconds left on to preference
                                    PreferenceManager.setTotalSeconds(users.getString("total_second_left"));

                                    // These reads still require the keys hobbies, english_level,
                                    // mobile, first_language and nic_name; a missing one throws
                                    // and aborts the rest of this branch.
                                    String hobbies = users.getString("hobbies");

                                    if (users.has("remind_to_take_quiz_at")) {
                                        PreferenceManager.setString("remind_to_take_quiz_at", users.getString("remind_to_take_quiz_at"));
                                    }
                                    if (users.has("reward_points")) {
                                        PreferenceManager.setString("reward_points", users.getString("reward_points"));
                                    }

                                    String new_profession = "";

                                    if (users.has("new_profession")) {
                                        new_profession = users.getString("new_profession");
                                    }

                                    if (users.has("remind_to_take_quiz_at")) {
                                        PreferenceManager.setString("remind_to_take_quiz_at", users.getString("remind_to_take_quiz_at"));
                                    }
                                    if (users.has("reward_points")) {
                                        PreferenceManager.setString("reward_points", users.getString("reward_points"));
                                    }

                                    String new_learning_goal = "";

                                    if (users.has("new_learning_goal")) {
                                        new_learning_goal = users.getString("new_learning_goal");
                                    }

                                    // isBatchMandatory defaults to "0" when the outer "user"
                                    // object does not carry it.
                                    if (user.has("isBatchMandatory")) {
                                        PreferenceManager.setString("isBatchMandatory", user.getString("isBatchMandatory"));
                                    } else {
                                        PreferenceManager.setString("isBatchMandatory", "0");
                                    }
                                    String english_level = users.getString("english_level");
                                    String user_mobile = users.getString("mobile");
                                    String user_first_lang = users.getString("first_language");
                                    String nick_name = users.getString("nic_name");



                                    // Customer Login
                                    PreferenceManager.setLoggedInType("customer");

                                    // phone_verified and email_verified: "1" stores true and any
                                    // other value stores false.
                                    if (users.getString("phone_verified").equals("1")) { // phone_verified
                                        PreferenceManager.setMobileVerified(true);

                                    } else {
                                        PreferenceManager.setMobileVerified(false);

                                    }
                                    if (users.getString("email_verified").equals("1")) {
                                        PreferenceManager.setEmailVerified(true);
                                    } else {
                                        PreferenceManager.setEmailVerified(false);
                                    }

                                    PreferenceManager.setLoggedIn(true);
                                    PreferenceManager.setLoggedInType("customer");

                                    if (users.has("email_support_start")) {
                                        PreferenceManager.setString("email_support_start", users.getString("email_support_start"));
                                    }
                                    if (users.has("email_support_end")) {
                                        PreferenceManager.setString("email_support_end", users.getString("email_support_end"));
                                    }
                                    Log.d("verify_clearPreference", "2");
                                    // clearPrefAndHashMap runs after all the writes above.
                                    // verifyCustomerProfile then decides where to go, and this
                                    // screen finishes whatever it returns.
                                    GlobalsFunctions globalFunc = new GlobalsFunctions(context);
                                    globalFunc.clearPrefAndHashMap();
                                    GlobalsFunctions.verifyCustomerProfile(LoginScreen.this, true);
                                    finish();

                                }
                            } else {
                                Dialogs.ErrorDialog(LoginScreen.this, "", jObj.get("message").toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // On a network failure the progress and OTP dialogs both close before the message
            // appears.
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
                if (checkOTP != null)
                    checkOTP.dismiss();
                Dialogs.ErrorDialog(LoginScreen.this, "", "Could not reach to server. Check internet connection.");
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("device_id", deviceId);
                params.put("fcm_key", PreferenceManager.getFCMtoken());
                params.put("type", type);
                params.put("idToken", otp);
                params.put("otp", otp);
                params.put("mobile", mobile);
                params.put("login_type", PreferenceManager.getLoggedInType());
                params.put("app_version", AppController.getInstance().app_version);

                Log.d(TAG, "forget password params place 2: " + params.keySet());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(registerReq, "req_verify_otp");
    }


    /**
     * Builds the OTP dialog, which cannot be cancelled by an outside touch or the back key. Done
     * reads the code and verifies it against the id stored under the preference key
     * verfication_id. A blank field only shows a toast and sends nothing.
     */
    private void VerifyOtpDialog() {
        Log.d(TAG, "VerifyOtpDialog() called");
        if (checkOTP != null)
            checkOTP.dismiss();
        checkOTP = new Dialog(this);
        checkOTP.setCanceledOnTouchOutside(false);
        checkOTP.setCancelable(false);
        checkOTP.requestWindowFeature(Window.FEATURE_NO_TITLE);
        checkOTP.setContentView(R.layout.otp_check_dialog);
        Window window = checkOTP.getWindow();
        if (null != window) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            checkOTP.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);
        }

        otp = (EditText) checkOTP.findViewById(R.id.et_otp);
        yes = (Button) checkOTP.findViewById(R.id.btn_done);
        no = (Button) checkOTP.findViewById(R.id.btn_exit);
        checkOTP.setCanceledOnTouchOutside(false);
        checkOTP.show();

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!otp.getText().toString().equals("")) {

                    // The progress dialog is shown after the verification call returns; the
                    // Firebase callback runs later and hides it on failure, while VerifyOtp's
                    // reply hides it otherwise.
                    verifyPhoneNumberWithCode(PreferenceManager.getString("verfication_id"), otp.getText().toString().trim());
                    showProgressDialog("Verifying...");

                } else {
                    ToastHelper.info(context, "OTP field cannot be blank!", Toast.LENGTH_SHORT);
                }
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkOTP.dismiss();
            }
        });
    }


    /**
     * Builds the country and mobile dialog on baseContext. CountryDialog fills the country field
     * as soon as the dialog opens and again on each tap. The spinner stays hidden, but its
     * listener copies any selection into the field. Done checks the country first, then the
     * mobile, and then calls SendOtp.
     */
    public void ForgetPasswordDialog() {
        Log.d(TAG, "ForgetPasswordDialog() called");
        sendOTP = new Dialog(BaseActivity.baseContext);
        sendOTP.setCanceledOnTouchOutside(false);
        sendOTP.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sendOTP.setContentView(R.layout.forget_password_dialog);
        Window window = sendOTP.getWindow();
        if (null != window) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            sendOTP.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);
        }

        final EditText mobile = (EditText) sendOTP.findViewById(R.id.et_mobile);
        yes = (Button) sendOTP.findViewById(R.id.btn_forget_password_done);

        final EditText country_code = (EditText) sendOTP.findViewById(R.id.et_country_code);
        final Spinner SpinMultipleCountryCode = (Spinner) sendOTP.findViewById(R.id.spinner_country_code);
        SpinMultipleCountryCode.setVisibility(View.GONE);
        SpinMultipleCountryCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                country_code.setText(adapterView.getSelectedItem().toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        String countryCode = country_code.getText().toString();
        no = (Button) sendOTP.findViewById(R.id.btn_exit);
        Dialogs.showDialogWithExceptionHandlingWithoutBack(sendOTP);


        country_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryDialog countryDialog = new CountryDialog(BaseActivity.baseContext);
                countryDialog.getCountries(null, country_code, "", SpinMultipleCountryCode);
            }
        });

        CountryDialog countryDialog = new CountryDialog(BaseActivity.baseContext);
        countryDialog.getCountries(null, country_code, "", SpinMultipleCountryCode);


        // DONE click
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The empty-country case reopens the country picker as well as showing the error.
                if (country_code.getText().toString().equals("")) {
                    ToastHelper.error(BaseActivity.baseContext, "Please select Country", Toast.LENGTH_SHORT);
                    new CountryDialog(BaseActivity.baseContext).getCountries(null, country_code, "", SpinMultipleCountryCode);
                } else if (mobile.getText().toString().equals("")) {
                    ToastHelper.error(BaseActivity.baseContext, "Mobile field cannot be empty!", Toast.LENGTH_SHORT);
                } else {

                    String mobilee = mobile.getText().toString();
                    // The code and number are joined directly: code "+1" and mobile "5550100" give
                    // "+15550100".
                    mobileS = country_code.getText().toString() + mobilee;
                    GlobalsFunctions globals = new GlobalsFunctions(BaseActivity.baseContext);
                    globals.hideKeyboard(v);
                    sendSMSreq = true;
                    // The phone code is saved before the request, so it is stored even if SendOtp
                    // later fails.
                    PreferenceManager.setPhoneCode(country_code.getText().toString());
                    SendOtp(mobileS);
                }
            }
        });


        // NO [CANCEL]
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog; no request is sent.
                sendOTP.dismiss();

            }
        });
    }

    /**
     * Hides the keyboard and either starts the login directly or waits for FCM registration first
     * when no token is stored.
     */
    private void loginButtonAction(View view) {
        Log.d(TAG, "loginButtonAction() called with: view = [" + view + "]");
        globals.hideKeyboard(view);
        if (PreferenceManager.getFCMtoken().equals("")) {
            // login continues in continueAfterFCMRegistration once the token is registered
            showProgressDialog("Logging In...");
            new FCMKeyHelper(context).registerAndSetFCM_Token(true);
        } else {
            Log.d("verify-login_start from ", "place 1");
            LoginFlow();
        }
    }

    /**
     * Returns true when any element equals value. The loop does not stop early, so every element
     * is checked; an empty array gives false, and a null element throws.
     */
    private boolean search(String[] values, String value) {
        boolean found = false;
        for (String item : values) {
            if (item.equals(value)) {
                found = true;
            }
        }
        return found;
    }

    /**
     * Validation order is email, password, then FCM token, and only the first failing check is
     * reported. The token check matters when continueAfterFCMRegistration calls this after
     * registration reported success but no token was stored.
     */
    public void LoginFlow() {
        Semail = etEmail.getText().toString().trim();
        Spassword = etPassword.getText().toString().trim();
        if (Semail.equals("")) {
            Dialogs.ErrorDialog(this, "", "Enter Email/Phone No First");
        } else if (Spassword.equals("")) {
            Dialogs.ErrorDialog(this, "", "Enter your Password");
        } else if (PreferenceManager.getFCMtoken().equals("")) {
            Dialogs.ErrorDialog(this, "", "Please try after a minute while the app is initializing its services - if it doesn't work after a minutes please write to care@helpdesk.example and our support team will help you.");
        } else {
            LoginUser(Semail, Spassword, type, PreferenceManager.getDeviceId());
        }
    }

    /**
     * Public callback used after FCM registration; it posts to the UI thread because it shows
     * dialogs and reads views. Success resumes LoginFlow. Failure hides the progress dialog from
     * loginButtonAction and picks the message by current connectivity.
     */
    public void continueAfterFCMRegistration(final boolean success) {
        Log.d(TAG, "continueAfterFCMRegistration() called");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    LoginFlow();
                } else {
                    hideProgressDialog();
                    if (new GlobalsFunctions(context).haveNetworkConnection()) {
                        Dialogs.ErrorDialog(context, "Restart App!", "Device registration failed. Please kill the app and launch again.");
                    } else {
                        Dialogs.ErrorDialog(context, "No Internet", "Please check your internet connection and try again.");
                    }
                }
            }
        });
    }

    /**
     * Shows a two-option confirmation: the first option opens SelectForgotPassDialog with true,
     * the second with false. Each handler first dismisses this alert through the alert field.
     */
    public void forgetPasswordBtnAction() {
        Log.d(TAG, "forgetPasswordBtnAction() called");
        alert = Dialogs.showConfirmationAlertWithDetails(context,
                getString(R.string.forgot_password_country_confirm_title),
                getString(R.string.forgot_password_country_confirm_body),
                "\ud83c\uddee\ud83c\uddf3  India", "#404040", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Dialogs.dismissDialog(alert);
                        new SelectForgotPassDialog(context, true).show();
                    }
                },
                "\ud83c\udf10  Outside India", "#404040", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Dialogs.dismissDialog(alert);
                        new SelectForgotPassDialog(context, false).show();
                    }
                }, true);
        Dialogs.showDialogWithExceptionHandling(alert);
    }


    /**
     * Ignores a null intent, an intent without an action, and an intent without data. A logged-in
     * user is sent to the dashboard for the stored type, with this screen finished. Otherwise only
     * the forgot-password deep link, compared ignoring case, opens the forgot-password flow.
     */
    public void handleDeepLink(Intent extras) {
        Log.d(TAG, "handleDeepLink() called with: extras = [" + extras + "]");

        if (extras == null)
            return;

        Uri uri = extras.getData();
        if (extras.getAction() == null || uri == null)
            return;

        if (PreferenceManager.isLoggedIn()) {
            Log.d(TAG, "onCreate: Open Dashboard");
            if (PreferenceManager.getLoggedInType().equals("expert")) {
                finish();
                startActivity(new Intent(context, TeacherDashboard.class));
            } else {
                finish();
                startActivity(new Intent(context, Dashboard.class));
            }
        } else {
            if (uri.toString().equalsIgnoreCase("engvarta://login/forgot_password")) {
                forgetPasswordBtnAction();
            }
        }
    }

    /**
     * Unregisters the receiver registered in onCreate; both calls must stay paired.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkStateReceiver);
    }

    /**
     * Shows the help-center layout held by the singleton, not this activity's llHelpCenter field,
     * when the ticket map has the ticket_forgotPass key. An empty map or a missing key does
     * nothing.
     */
    public void showMyTicket() {

        GlobalConstants globalConstants = GlobalConstants.INSTANCE;
        if (globalConstants.TicketDataHashMap.size() > 0) {
            if (globalConstants.TicketDataHashMap.containsKey("ticket_forgotPass")) {    //forget_password ticket..
                Log.d("open ForgetPasswordDialog:", "place 2");

                if (globalConstants.llHelpCenter != null)
                    globalConstants.llHelpCenter.setVisibility(View.VISIBLE);

            }
        }

    }

    /*
     * Sign in with the code entered for the verification id*/
    private void verifyPhoneNumberWithCode(String id, String code) {

        // Builds a phone credential from the verification id and the typed code. If building it
        // throws IllegalArgumentException, a generic error is shown and no sign-in is attempted.
        try {
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(id, code);
            signInWithPhoneAuthCredential(credential);
        } catch (IllegalArgumentException exception) {
            Dialogs.ErrorDialog(context, "", "Something went wrong, Please try again later!");
        }

    }

    /*
     * Register Mobile to Firebase and Engvarta Servers */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        // Signs in to Firebase with the phone credential. On success the mobile is marked verified
        // at once, the user's ID token is fetched with forceRefresh false, and the token and
        // Firebase phone number go to VerifyOtp. On failure the progress dialog is hidden and only
        // an invalid code gets a message; other failures are only logged.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            AuthResult authResult = task.getResult();
                            FirebaseUser user = authResult.getUser();
                            // Marked verified as soon as Firebase accepts the code, before the
                            // backend confirms anything in VerifyOtp.
                            PreferenceManager.setMobileVerified(true);
                            // Get User token from FireBase
                            user.getIdToken(false)
                                    .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                                        @Override
                                        public void onComplete(@NonNull Task<GetTokenResult> task) {
                                            if (task.isSuccessful()) {
                                                String idToken = task.getResult().getToken();
                                                // Send Details on Engvarta Servers
                                                VerifyOtp(idToken, user.getPhoneNumber(), type, PreferenceManager.getDeviceId());
                                            }
                                        }
                                    });

                        } else {
                            // Sign in failed, display a message and update the UI
                            hideProgressDialog();
                            Log.d(TAG, "signInWithCredential:failure" + task.getException());
                            // Only an invalid-credential failure gets a dialog; other failures
                            // leave just the log line.
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                // The verification code entered was invalid
                                Dialogs.ErrorDialog(LoginScreen.this, "", "Invalid Verification Code");
                            }
                        }
                    }
                });
    }

}
