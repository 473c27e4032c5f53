/*
 * Offers two ways to sign up: an email form in RegisterScreen, or Google sign-in that is turned
 * into a Firebase session and then registered with the app's own backend. The Google path runs as
 * a chain: the click launches the Google sign-in intent, onActivityResult takes the ID token,
 * firebaseAuthWithGoogle signs in to Firebase, and socialSignupNetworRequest POSTs the profile to
 * the backend. A successful reply stores the auth token and profile in PreferenceManager, sends
 * analytics events, opens VerificationScreenActivity and finishes this screen. The progress dialog
 * shown on the Google click is hidden on each failure branch along the chain. The fields set in
 * onCreate (the auth instance, sign-in client and device id) are shared by the later steps, so the
 * chain depends on onCreate having run first.
 */
package belvitec.engVarta.app.Activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;

import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Constants;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.MoEngageManager;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;

public class SignupOptions extends BaseActivity {

    private static final String TAG = "SignupOptions";
    private Context context;
    public GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code that onActivityResult matches to recognise the result of the Google sign-in
     * intent.
     */
    private static final int RC_SIGN_IN = 9999;
    private FirebaseAuth mAuth;
    /**
     * Read in onCreate, and read again before the backend request if it is still null, empty or
     * "0"; it is sent as the device_id parameter.
     */
    private String deviceId;
    /**
     * Starts as "customer" but is overwritten from the stored logged-in type in
     * socialSignupNetworRequest. Both the choice of backend URL and the way the reply is parsed
     * read it, so the two always follow the same branch.
     */
    private String signtype="customer";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_options);
        context = this;
        mAuth = FirebaseAuth.getInstance();
        // Requesting the ID token with the web client id is what lets firebaseAuthWithGoogle build
        // a Firebase credential; requestEmail adds the email to the Google account.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        deviceId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        TextView tv_terms_privacy = findViewById(R.id.tv_terms);
        SpannableString ss = new SpannableString(getString(R.string.text_terms));
        int yellow = ContextCompat.getColor(context, R.color.app_blue);
        try {
            // Colours characters 38 up to but not including 57 of the terms text. If the string is
            // shorter than that, setSpan throws; the catch logs it and the text is still shown,
            // just without the colour.
            ss.setSpan(new ForegroundColorSpan(yellow), 38, 57, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            SharedHelpers.logException(e, new StringBuilder(",exception :"), "exception on setSpan");
        }
        tv_terms_privacy.setText(ss);
        // The whole terms line is clickable, not only the coloured part, and opens the terms URL
        // in the in-app web view.
        tv_terms_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SignupOptions.this, CustomWebView.class);
                // Setting the package limits the intent to this app's own CustomWebView.
                i.setPackage(SignupOptions.this.getPackageName());
                i.putExtra("url", URLs.URL_TERMS);
                i.putExtra("title", "Terms");
                i.putExtra("type", "make");
                i.putExtra("isUsed", true);
                startActivity(i);
            }
        });

        ImageView toolbar_logo = findViewById(R.id.toolbar_logo);
        toolbar_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        LinearLayout signup_via_email = findViewById(R.id.signup_via_email);
        signup_via_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, RegisterScreen.class);
                context.startActivity(i);
            }
        });

        LinearLayout signup_via_google = findViewById(R.id.signup_via_google);
        signup_via_google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                // The result comes back through onActivityResult with RC_SIGN_IN. The progress
                // dialog stays up until a later step succeeds or one of the failure branches hides
                // it.
                startActivityForResult(signInIntent, RC_SIGN_IN);

                showProgressDialog("Signing in...");
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Check if user is signed in (non-null).
        FirebaseUser currentUser = mAuth.getCurrentUser();

        if (currentUser!=null){
            Log.d(TAG, "onStart: User Already Loggedin");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Log.d(TAG, "firebaseAuthWithGoogle:" + account.getId());
                Log.d(TAG, "handleSignInResult: Family Name: " + account.getFamilyName());
                // The Google ID token is passed on twice: once to build the Firebase credential,
                // and later, unchanged, as the social login identifier sent to the backend.
                firebaseAuthWithGoogle(account.getIdToken());


            } catch (ApiException e) {
                // Google Sign In failed
                Log.w(TAG, "Google sign in failed" + e);
                hideProgressDialog();
                Dialogs.ErrorDialog(SignupOptions.this, "", "Google sign in failed. Please try again.");

            }
        }
    }

    private void firebaseAuthWithGoogle(String idToken) {
        Log.d(TAG, "firebaseAuthWithGoogle() called");
        // Only the ID token is used to build the credential; the access-token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success
                            Log.d(TAG, "signInWithCredential:success");
                            FirebaseUser user = mAuth.getCurrentUser();
                            Log.d(TAG, "handleSignInResult: UID: " + user.getUid());
                            Log.d(TAG, "handleSignInResult: Phone Number: " + user.getPhoneNumber());
                            Log.d(TAG, "handleSignInResult: Provider ID: " + user.getProviderId());
                            Log.d(TAG, "handleSignInResult: Tenant ID: " + user.getTenantId());
                            Log.d(TAG, "handleSignInResult: Provider Data: " + user.getProviderData());
                            Log.d(TAG, "handleSignInResult: Metadata: " + user.getMetadata() + " Last Signin:" + user.getMetadata().getLastSignInTimestamp() + " Account Created on: " + user.getMetadata().getCreationTimestamp());
                            Log.d(TAG, "handleSignInResult: Name: " + user.getDisplayName());
                            Log.d(TAG, "handleSignInResult: Email: " + user.getEmail());
                            Log.d(TAG, "handleSignInResult: Photo URL: " + user.getPhotoUrl());
                            // Only this success branch continues the chain; the profile fields
                            // come from the Firebase user, not from the Google account object.
                            socialSignupNetworRequest(idToken, user.getDisplayName(), user.getEmail(), user.getPhotoUrl(),user.getUid());


                        } else {
                            // Sign in failed
                            Log.w(TAG, "signInWithCredential:failure" + task.getException());
                            hideProgressDialog();
                            Dialogs.ErrorDialog(SignupOptions.this, "", "Sign in failed. Please try again.");

                        }

                    }
                });
    }

    /**
     * Builds a Volley form POST and queues it; the reply is handled asynchronously on the
     * listeners below. The endpoint defaults to the expert registration URL and is switched to the
     * customer social URL only when the stored logged-in type equals "customer".
     */
    private void socialSignupNetworRequest(final String idToken, final String displayName, final String email, final Uri photoUrl, final String firebase_user_id) {
        Log.d(TAG, "socialSignupNetworRequest() called with: displayName = [" + displayName + "], email = [" + email + "], photoUrl = [" + photoUrl + "], firebase_user_id = [" + firebase_user_id + "]");
        String gRegister = URLs.URL_REGISTER_EXPERT;
        signtype = PreferenceManager.getLoggedInType();
        if(signtype.equals("customer")){
            gRegister = URLs.URL_SOCIAL_REGISTER_CUSTOMER;
        }

        // Fills in a missing device id before getParams reads it, and saves the new value in
        // preferences.
        if (deviceId == null || deviceId.equalsIgnoreCase("") || deviceId.equalsIgnoreCase("0")) {
            deviceId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            PreferenceManager.setDeviceId(deviceId);
        }
        String url = gRegister;
        Log.d(TAG, "URL signup-" + url);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A null or empty body gets the same message as unparseable JSON, and the screen
                // stays open.
                if (response == null || response.equals("")) {
                    hideProgressDialog();
                    Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));
                    return;
                }
                try {
                    JSONObject jObj = new JSONObject(response);
                    // The reply is expected to carry a boolean "error"; false means registration
                    // succeeded. A missing key throws JSONException and ends up in the catch
                    // below.
                    boolean error = jObj.getBoolean("error");

                    if (!error) {

                        // logged in success
                        Constants.phone = "";
                        // Uses the same signtype that chose the URL, so a customer reply is read
                        // from user.user_detail and an expert reply from user.expert_detail.
                        if(signtype.equals("customer")) {

                            String auth_token = jObj.getString("auth_token");
                            PreferenceManager.setAuthToken(auth_token);
                            JSONObject user = jObj.getJSONObject("user");
                            JSONObject userDetail = user.getJSONObject("user_detail");
                            // The customer branch stores only the user id directly; the other
                            // profile fields from user_detail go through
                            // GlobalsFunctions.updateUserData.
                            PreferenceManager.setUserId(userDetail.getString("user_id"));
                            PreferenceManager.setLoggedInType("customer");
                            PreferenceManager.setLoggedIn(true);
                            PreferenceManager.setReferralStepState(true);
                            GlobalsFunctions.updateUserData(userDetail);

                            // Tells a returning account from a new one by how many days ago it
                            // signed up. For example, a value of 0 sends Customer_Signup_Google
                            // and a value of 3 sends Customer_Login_Google.
                            if (PreferenceManager.getSignupNumberOfDaysAgo() >= 1) {
                                AppAnalytics.getInstance().sendAppAnalytics("Customer_Login_Google");
                            } else {
                                AppAnalytics.getInstance().sendAppAnalytics("Customer_Signup_Google");
                            }
                            MoEngageManager.getInstance().createUser(false, false);

                            AppAnalytics.sendCleverTapEvent("User Signed Up");
                            AppController.getInstance().getAppFireBaseAnalytics().logCTEventsToFirebase("User Signed Up", null);
                            // Both branches send the user on to verification with send_code set,
                            // and finish this screen so that going back does not return here.
                            Intent intent = new Intent(SignupOptions.this, VerificationScreenActivity.class);
                            intent.putExtra("send_code", true);
                            startActivity(intent);
                            finish();
                        }else{

                            String auth_token = jObj.getString("auth_token");
                            PreferenceManager.setAuthToken(auth_token);
                            JSONObject user = jObj.getJSONObject("user");
                            JSONObject userDetail = user.getJSONObject("expert_detail");
                            // For experts the stored user id is the tutor_id. The getString calls
                            // without a has() check are required keys: a missing one throws and
                            // shows the generic error dialog.
                            PreferenceManager.setUserId(userDetail.getString("tutor_id"));
                            PreferenceManager.setFName(userDetail.getString("first_name"));
                            // Keys wrapped in has() are optional, and their preferences are left
                            // unchanged when the key is absent.
                            if (userDetail.has("phonecode")) {
                                PreferenceManager.setPhoneCode(userDetail.getString("phonecode"));
                            }
                            PreferenceManager.setLName(userDetail.getString("last_name"));
                            PreferenceManager.setMobile(userDetail.getString("mobile"));
                            PreferenceManager.setEmail(userDetail.getString("email"));
                            if(userDetail.has("country_name")){
                                PreferenceManager.setCountryName(userDetail.getString("country_name"));
                            }
                            PreferenceManager.setImage(userDetail.getString("image"));
                            if(userDetail.has("engvarta_open_time")){
                                PreferenceManager.setEngvartaOpenTime(userDetail.getString("engvarta_open_time"));
                            }
                            if(userDetail.has("engvarta_close_time")){
                                PreferenceManager.setEngvartaCloseTime(userDetail.getString("engvarta_close_time"));
                            }
                            if (userDetail.has("email_support_start")) {
                                PreferenceManager.setString("email_support_start", userDetail.getString("email_support_start"));
                            }
                            if (userDetail.has("email_support_end")) {
                                PreferenceManager.setString("email_support_end", userDetail.getString("email_support_end"));
                            }
                            PreferenceManager.setLoggedInType("expert");
                            PreferenceManager.setLoggedIn(true);
                            // Sets a flag so that a welcome dialog can be shown later to the new
                            // expert.
                            PreferenceManager.setBoolean("showWelcomeDialog", true);
                            AppAnalytics.getInstance().sendAppAnalytics("N_register_as_expert");
                            MoEngageManager.getInstance().createUser(false,false);
                            Intent intent = new Intent(SignupOptions.this, VerificationScreenActivity.class);
                            intent.putExtra("send_code", true);
                            startActivity(intent);
                            finish();

                        }
                    } else {
                        // Error in login. Get the error message
                        hideProgressDialog();
                        // When error is true, the server's message is shown to the user as it is.
                        String errorMsg = jObj.get("message").toString();
                        Dialogs.ErrorDialog(SignupOptions.this, "", errorMsg);

                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                    hideProgressDialog();
                    Dialogs.ErrorDialog(SignupOptions.this, "", getString(R.string.text_error_msg_null_response));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Runs for network failures and error HTTP statuses; the user stays on this screen
                // and can try again.
                Dialogs.ErrorDialog(SignupOptions.this, "", "Could not reach to server. Check internet connection.");
                Log.d("register_Error-", error.getMessage());
                hideProgressDialog();
            }
        }

        ) {
            @Override
            public Map<String, String> getParams() {

                HashMap<String, String> params = new HashMap<>();
                params.put("firstname", displayName);
                params.put("lastname", displayName);
                params.put("email", email);
                params.put("type", "android");
                // This value is the Google ID token, while firebase_user_id carries the Firebase
                // uid.
                params.put("social_login_identifer", idToken);
                params.put("app_version", getString(R.string.app_version));
                params.put("device_id", deviceId);
                params.put("fcm_key", PreferenceManager.getFCMtoken());
                // "0" is sent for send_otp; the verification code is requested later through
                // VerificationScreenActivity's send_code extra.
                params.put("send_otp", "0");
                params.put("social_platform", "google");
                params.put("firebase_user_id",firebase_user_id);

                // Only the keys are logged; the values include tokens
                Log.d(TAG, "register params" + params.keySet());
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_register");
    }

}
