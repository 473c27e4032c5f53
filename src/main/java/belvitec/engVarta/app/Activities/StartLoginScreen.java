/*
 * Runs the app's launch screen. It offers email sign-up, login, expert sign-up and Google sign-in,
 * and plays a looping carousel of text and images fetched from the server. getFeedFromOurServer
 * parses the launch assets on a worker thread, fills testModalList and posts task on the main
 * handler. task types one entry's text through the TypeWriter and fades in its image; the
 * TypeWriter's onComplete callback advances index and reposts task, so the carousel loops until
 * the activity pauses. Google sign-in goes from the button's sign-in intent to onActivityResult,
 * then firebaseAuthWithGoogle, then socialLoginUser, which posts both tokens to the server and
 * routes the user to a dashboard.
 */
package belvitec.engVarta.app.Activities;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.AuthCredential;


import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.MoEngageManager;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.TypeWriter;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.Helper.ZendeskHelper;
import belvitec.engVarta.app.NetworkRequests.NetworkRequests;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.Receivers.NetworkStateReceiver;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import androidx.appcompat.app.AlertDialog;
import com.android.volley.Request;
import com.android.volley.VolleyError;

/**
 * This is activity login for Selecting LearnMore and Registeration for teacher and student
 * This is convenient Login Screen
 */
public class StartLoginScreen extends BaseActivity implements View.OnClickListener, TypeWriter.AnimationComplete {

    /**
     * Both point at this activity and are set in onCreate; the anonymous runnables and callbacks
     * below use them to reach the activity.
     */
    private Context context;
    Activity activity;

    private static final String TAG = "StartLoginScreen";
    private static final int REQUEST_WRITE_STORAGE_REQUEST_CODE = 1;
    private GlobalConstants gc = GlobalConstants.INSTANCE;
    private NetworkStateReceiver networkStateReceiver;
    private Dialog firstDialog;
    private Dialog secondDialog;
    private Dialog myDialog;
    private LinearLayout dotsLayout;
    private AppCompatImageView image;
    private int[] images;
    private ImageView cancel;
    private ViewPager viewPager;
    private JSONArray list;
    private Button user;
    private TextView login;
    private TextView teacher;
    private int[] layouts;
    private boolean isSignUp;
    String spassword;
    RelativeLayout btnForLearn, googleLoginBtn;
    Button tvForLogin, tvJoinExpert;
    /**
     * Carousel entries, appended in order by getFeedFromOurServer; task reads the entry at index,
     * so while this list is empty task does nothing.
     */
    ArrayList<TestModal> testModalList = new ArrayList<>();
    TextView tvMainHeadline, tvSubHeadline, tvLeftBottomText;
    ImageView rightImage;
    ImageView imgUser;
    String mainHeadline, subHeadline, leftBottomText, dynamictext, urlDynamicImage, rightImageUrl;
    /**
     * Types each carousel text; this activity is passed as its completion listener, which is what
     * calls onComplete and keeps the loop going.
     */
    TypeWriter tw;
    /**
     * Main-looper handler that task is posted to; onDestroy removes any queued posts of task from
     * it.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Position of the carousel entry task shows next; onComplete moves it forward and wraps it to
     * 0 after the last entry.
     */
    int index = 0;
    Runnable task;
    private Boolean firstTime = null;
    /**
     * Set true in onPause and false in onResume; task and setAlphaAnimation return early while it
     * is true, which is how the carousel stops in the background.
     */
    boolean isActivityPaused = false;

    /**
     * Assigned on a worker thread started in onCreate, so it can still be null when onStart first
     * runs, which is why onStart checks it.
     */
    private FirebaseAuth mAuth;
    /**
     * Built on the same worker thread as mAuth; the Google button click reads it to get the
     * sign-in intent.
     */
    public GoogleSignInClient mGoogleSignInClient;
    /**
     * Ties the sign-in intent started from the Google button to the matching branch in
     * onActivityResult.
     */
    private static final int RC_SIGN_IN = 101;

    LinearLayout llHelpCenter;
    LinearLayout llNext;

    /**
     * Binds views and listeners, starts background setup, registers the network receiver, shows
     * the deep-link login alert when asked, wires Google sign-in, and then either fetches the
     * carousel feed or shows a fixed offline text before building task.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        // Resets the shared GlobalConstants flag each time this screen is created.
        gc.isSystemReadyToRegister = false;
        context = this;
        activity = this;

        getIds();
        setListeners();

        TextView tvAppVersion = findViewById(R.id.tv_app_version);
        // The build-version text is only set when the helper returns non-null; otherwise the
        // layout's own text stays.
        if (GlobalsFunctions.getAppBottomBuildVersionText() != null)
            tvAppVersion.setText(GlobalsFunctions.getAppBottomBuildVersionText());
        TextView tv_copyright = findViewById(R.id.tv_copyright);
        tv_copyright.setText(GlobalsFunctions.getAppBottomCopyrightText());

        // Thread for getting device ID and Subscribing Topics
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Storing Mobile Android ID
                String DevId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // Stores the ANDROID_ID read just above, off the main thread, together with the
                // topic subscription named "engvarta_android_" plus the app_version string;
                // socialLoginUser reads the ID again and sends it as device_id.
                PreferenceManager.setDeviceId(DevId);

                // Subscribe notifications to perticular topic
                GlobalsFunctions.subscribeTopics(context, "engvarta_android_" + context.getString(R.string.app_version), gc.Topics);

                // Setting Zen Cred
                if (!PreferenceManager.getZenCred().equals("")) {
                    // The Zendesk identity is set only when a non-empty credential string is
                    // stored.
                    ZendeskHelper zendeskHelper = new ZendeskHelper(StartLoginScreen.this);
                    zendeskHelper.setIdentity("", "", "", true);
                }
            }
        }).start();

        // Firebase Authentication
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Firebase and the Google sign-in client are created on a worker thread; the
                // client requests the email and an ID token for default_web_client_id, which
                // firebaseAuthWithGoogle later exchanges for a Firebase credential.
                mAuth = FirebaseAuth.getInstance();

                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(getString(R.string.default_web_client_id))
                        .requestEmail().build();

                mGoogleSignInClient = GoogleSignIn.getClient(StartLoginScreen.this, gso);
            }
        }).start();

        // Listens for Wi-Fi state and connectivity changes while this activity lives; onDestroy
        // unregisters this same receiver, so the two calls must stay paired.
        networkStateReceiver = new NetworkStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkStateReceiver, intentFilter);

        llHelpCenter = findViewById(R.id.ll_help_center_layout);

        // Check for deeplink need authenication alert
        Bundle recData = getIntent().getExtras();
        // A caller can set the boolean extra deeplink_auth_alert to make this screen show a
        // dialog, not dismissible by touching outside, saying login is needed for the linked
        // section.
        if (recData != null) {
            boolean needAuthalert = recData.getBoolean("deeplink_auth_alert", false);
            if (needAuthalert) {
                Log.d(TAG, "onCreate: Deeplink need authentication alert is going to show.");
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                AlertDialog alert =  builder.create();
                alert.setCanceledOnTouchOutside(false);
                alert.setTitle("Need to Login");
                alert.setMessage("You need to login to access this section.");
                alert.setButton(DialogInterface.BUTTON_NEUTRAL, "Dismiss", (dialog, which) -> dialog.dismiss());
                alert.show();
            }
        }

        new GlobalsFunctions(context).storeTicketParsing(context);
        new NetworkRequests(context).getExpertSignupQuestionText();

        new GlobalsFunctions(context).storeTicketParsing(context);


        // Starts Google sign-in with RC_SIGN_IN and shows a progress dialog that the failure paths
        // or socialLoginUser's response hide; it relies on mGoogleSignInClient already being set
        // by the worker thread above.
        googleLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, RC_SIGN_IN);
                showProgressDialog("Signing in...");
            }
        });

        // Offline, the text views are shown and a fixed phrase is typed instead of fetching the
        // feed; onComplete then posts nothing because it checks the connection, so the phrase is
        // typed once. Online, getFeedFromOurServer fills the carousel.
        if (!new GlobalsFunctions(this).haveNetworkConnection()) {
            Dialogs.ErrorDialog(context, "", "No Internet Connection. App may not work.");
            tvMainHeadline.setVisibility(View.VISIBLE);
            tvSubHeadline.setVisibility(View.VISIBLE);
            tvLeftBottomText.setVisibility(View.VISIBLE);
            rightImage.setVisibility(View.VISIBLE);
            imgUser.setVisibility(View.VISIBLE);
            tw.setText("");
            tw.setVisibility(View.VISIBLE);
            tw.setCharacterDelay(30);
            tw.animateText("I want to speak\nFluently in English", this);

        } else {
            getFeedFromOurServer();
        }


        // One carousel step: types the text of entry index and fades in its image, and the
        // TypeWriter's completion call to onComplete schedules the next step. The feed callback
        // reaches this through runOnUiThread from a worker, so it runs on the main thread only
        // after onCreate has assigned task.
        task = new Runnable() {
            @Override
            public void run() {
                // Stops the loop once the activity is going away or paused; onResume restarts it
                // through startAnimation.
                if (activity.isFinishing() || activity.isDestroyed() || isActivityPaused) {
                    return;
                }
                // Guards an empty list or an index past the end so get(index) below cannot throw.
                if (testModalList == null || testModalList.isEmpty() || index >= testModalList.size()) {
                    Log.e(TAG, "testModalList is empty or index is out of bounds.");
                    return;
                }
                tw.setText("");
                tw.setCharacterDelay(30);
                tw.animateText(testModalList.get(index).getDynamictext(), StartLoginScreen.this);
                // Images skip the disk cache; the color placeholder shows while loading and
                // icon_solid on failure.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.color.lighter_shadow)
                        .error(R.drawable.icon_solid)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .priority(Priority.HIGH);
                // The fade starts before Glide's load, so the new image arrives while imgUser is
                // fading in from alpha 0.
                setAlphaAnimation(imgUser);
                Glide.with(context).load(testModalList.get(index).getUrlDynamicImage()).apply(options).into(imgUser);
            }
        };
        // Asks for notification permission only when hasNotificationPermission reports it missing.
        if (!hasNotificationPermission()) {
            requestNotificationPermission();
        }
    }

    /**
     * Called by the TypeWriter when a text finishes; advances index and reposts task, wrapping to
     * the first entry after the last. With 3 entries, index 0 becomes 1 and 1 becomes 2, and at 2
     * the check size - 1 == index sends it back to 0. Without a connection nothing is posted, so
     * the loop halts.
     */
    @Override
    public void onComplete() {
        if (new GlobalsFunctions(this).haveNetworkConnection()) {
            if (testModalList.size() - 1 != index) {
                index++;
               handler.post(task);
            }
            else {
                index = 0;
                handler.post(task);
            }
        }
    }

    /**
     * Stops the fade, drops any queued task so it cannot run on a dead activity, and unregisters
     * the receiver registered in onCreate.
     */
    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy() called");
        super.onDestroy();
        cancelAnimation();
        handler.removeCallbacks(task);
        unregisterReceiver(networkStateReceiver);
    }

    /**
     * Only logs whether Firebase already holds a signed-in user; it does not skip this screen.
     * mAuth may still be null here if the worker thread in onCreate has not finished.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mAuth != null) {
            // Check if user is signed in (non-null)
            FirebaseUser currentUser = mAuth.getCurrentUser();
            if (currentUser != null) {
                Log.d(TAG, "onStart: User Already Loggedin");
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Cancels the fade and sets isActivityPaused so a pending task returns early; the loop resumes
     * in onResume.
     */
    @Override
    public void onPause() {
        Log.d(TAG, "onPause() called");
        super.onPause();
        cancelAnimation();
        isActivityPaused = true;
    }

    /**
     * If Glide's request manager for this activity is paused, the load into rightImage is cleared
     * and the bundled map drawable is shown instead. Nothing is done when rightImage is unbound or
     * the activity is finishing or destroyed.
     */
    @Override
    public void onStop() {
        super.onStop();
        cancelAnimation();
        if (rightImage == null || isFinishing() || isDestroyed()) {
            return;
        }
        RequestManager requestManager = Glide.with(this);
        if (requestManager != null) {
            boolean isPaused;
            synchronized (requestManager) {
                isPaused = requestManager.isPaused();
            }
            if (isPaused) {
                requestManager.clear(rightImage);
                rightImage.setImageDrawable(getDrawable(R.drawable.map));
            }
        }
    }

    // Cancels the running alpha animation
    private void cancelAnimation() {
        Log.d(TAG, "cancelAnimation() called");
        // Listeners are removed and the field nulled so onResume sees no running set and calls
        // startAnimation; because mAnimationSet is static, this also affects any other live
        // instance of this screen.
        if (mAnimationSet != null) {
            Log.d(TAG, "cancelAnimation: Cancelling animation");
            mAnimationSet.cancel();
            mAnimationSet.removeAllListeners();
            mAnimationSet = null;
        }
    }


    /**
     * Clears the pause flag before calling startAnimation, since startAnimation and task both
     * refuse to run while it is set. On first resume the static set is an unstarted AnimatorSet,
     * so the running check passes through to startAnimation.
     */
    @Override
    public void onResume() {
        super.onResume();
        isActivityPaused = false;
        if (mAnimationSet == null || !mAnimationSet.isRunning()) {
            startAnimation();
        }
    }


    /**
     * Reposts task only for a live, unpaused activity with at least one carousel entry; before the
     * feed arrives the list is empty, so nothing is posted and getFeedFromOurServer starts the
     * loop instead.
     */
    private void startAnimation() {
        Log.d(TAG, "startAnimation() called");
        if (!isFinishing() && !isDestroyed()) {
            if (!isActivityPaused) {
                if (testModalList.size() > 0) {
                    handler.post(task);
                }
            }
        }
    }


    /**
     * Handles only RC_SIGN_IN: takes the Google account from the result intent and passes its ID
     * token to firebaseAuthWithGoogle. A failed sign-in raises ApiException, which hides the
     * progress dialog shown on button click and shows a failure dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {

            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Log.d(TAG, "firebaseAuthWithGoogle:" + account.getId());

                Log.d(TAG, "handleSignInResult: Family Name: " + account.getFamilyName());
                Log.d(TAG, "handleSignInResult: ID Token present: " + (account.getIdToken() != null));
                Log.d(TAG, "handleSignInResult: Server AuthCode present: " + (account.getServerAuthCode() != null));

                firebaseAuthWithGoogle(account.getIdToken());
            } catch (ApiException e) {
                // Google Sign In failed
                Log.w(TAG, "Google sign in failed " + e);
                hideProgressDialog();

                AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                builder1.setTitle("Social Signin Failed!");
                builder1.setMessage("Please try again after sometime.");
                builder1.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {}
                });
                builder1.show();
            }
        }
    }

    /**
     * Turns the Google ID token into a Firebase credential and signs in. On success it fetches the
     * Firebase user's ID token with forceRefresh false, so a cached unexpired token may be
     * returned, and hands both tokens plus the name, email and photo URL to socialLoginUser; the
     * token comparison only logs. A failed Firebase sign-in hides the progress dialog and shows an
     * error.
     */
    private void firebaseAuthWithGoogle(String idToken) {
        Log.d(TAG, "firebaseAuthWithGoogle() called");

        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);

        // Passing this activity scopes the listener to it, so the callback is dropped if the
        // activity stops before sign-in completes.
        mAuth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    // Sign in success
                    Log.d(TAG, "signInWithCredential:success");
                    FirebaseUser user = mAuth.getCurrentUser();


                    Log.d(TAG, "handleSignInResult: UID: " + user.getUid());
                    user.getIdToken(false).addOnCompleteListener(new OnCompleteListener<com.google.firebase.auth.GetTokenResult>() {
                        @Override
                        public void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
                            if (task.isSuccessful()) {
                                String serverIdToken = task.getResult().getToken();
                                Log.d(TAG, "onComplete: ServerToken for Social Login received");

                                Log.d(TAG, "handleSignInResult: ID Token: " + user.getIdToken(false));
                                Log.d(TAG, "handleSignInResult: Phone Number: " + user.getPhoneNumber());
                                Log.d(TAG, "handleSignInResult: Provider ID: " + user.getProviderId());
                                Log.d(TAG, "handleSignInResult: Tenant ID: " + user.getTenantId());
                                Log.d(TAG, "handleSignInResult: Provider Data: " + user.getProviderData());
                                Log.d(TAG, "handleSignInResult: Metadata: " + user.getMetadata() +
                                        " Last Signin:" + user.getMetadata().getLastSignInTimestamp() + " Account Created on: " + user.getMetadata().getCreationTimestamp());
                                Log.d(TAG, "handleSignInResult: Name: " + user.getDisplayName());
                                Log.d(TAG, "handleSignInResult: Email: " + user.getEmail());
                                Log.d(TAG, "handleSignInResult: Photo URL: " + user.getPhotoUrl());

                                if (idToken.equalsIgnoreCase(serverIdToken)) {
                                    Log.d(TAG, "onComplete: Both tokens are same");
                                }
                                else {
                                    Log.d(TAG, "onComplete: Both tokens are different");
                                }
                                socialLoginUser(idToken, user.getDisplayName(), user.getEmail(),
                                                        user.getPhotoUrl(), serverIdToken);
                                    }
                                }
                            });
                        } else {
                            // Sign in failed
                            Log.w(TAG, "signInWithCredential:failure" + task.getException());
                            hideProgressDialog();
                            Dialogs.ErrorDialog(context, "Social Signin Failed!", "Please try again after sometime.");
                        }
                    }
                });
    }

    /**
     * Binds the view fields; it must run before setListeners and before any code in onCreate that
     * touches these views.
     */
    public void getIds() {
        btnForLearn = findViewById(R.id.btn_email_signup);
        tvForLogin = findViewById(R.id.tv_for_login);
        tvJoinExpert = findViewById(R.id.tv_join_expert);
        tw = findViewById(R.id.tv);
        tvMainHeadline = findViewById(R.id.tvMainHeadline);
        tvSubHeadline = findViewById(R.id.tvSubHeadline);
        tvLeftBottomText = findViewById(R.id.tvLeftBottomText);
        imgUser = findViewById(R.id.imgUser);
        rightImage = findViewById(R.id.rightImage);

        googleLoginBtn = findViewById(R.id.google_login_btn);

    }

    /**
     * Routes the three buttons to onClick; googleLoginBtn gets its own listener in onCreate
     * instead.
     */
    public void setListeners() {
        try {
            btnForLearn.setOnClickListener(this);
            tvForLogin.setOnClickListener(this);
            tvJoinExpert.setOnClickListener(this);

        } catch (Exception e) {
            Log.e(TAG, "Login Screen setListeners " + e.toString());
        }
    }

    /**
     * The learn button stores the customer login type and opens RegisterScreen; login also stores
     * customer and opens LoginScreen with user_type customer; the expert button opens
     * ExpertSignUpFirst without changing the stored type. Learn and Teach also send analytics
     * events.
     */
    @Override
    public void onClick(View view) {
        if (view == btnForLearn) {
            AppAnalytics.getInstance().sendAppAnalytics("Learn");
            PreferenceManager.setLoggedInType("customer");
            startActivity(new Intent(context, RegisterScreen.class));
        } else if (view == tvForLogin) {
            PreferenceManager.setLoggedInType("customer");
            startActivity(new Intent(context, LoginScreen.class).putExtra("user_type", "customer"));
        } else if (view == tvJoinExpert) {
            AppAnalytics.getInstance().sendAppAnalytics("Teach");
            startActivity(new Intent(context, ExpertSignUpFirst.class));
        }
    }

    /**
     * Replaces any running set with a new one. play(fadeOut).after(fadeIn) makes the 1000 ms
     * fade-in run first and the 7000 ms fade-out follow, so one cycle lasts 8000 ms and leaves the
     * view at alpha 0. Nothing happens while paused, and the end listener starts nothing further;
     * the next fade comes from the next run of task.
     */
    public void setAlphaAnimation(View view) {
        if (isActivityPaused) {
            Log.d(TAG, "setAlphaAnimation: Activtiy is paused");
            return;
        }
        if (mAnimationSet != null && mAnimationSet.isRunning()) {
            mAnimationSet.cancel();
            mAnimationSet.removeAllListeners();
            mAnimationSet = null;
        }

        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        fadeOut.setDuration(7000);

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fadeIn.setDuration(1000);

        mAnimationSet = new AnimatorSet();
        mAnimationSet.play(fadeOut).after(fadeIn);
        mAnimationSet.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationCancel(Animator animation) {}
            @Override public void onAnimationRepeat(Animator animation) {}

            @Override public void onAnimationStart(Animator animation) {}

            @Override public void onAnimationEnd(Animator animation) {
                if (isFinishing() || isDestroyed()) {
                    // Activity finisHed or destryoed, can't start new transition.
                    return;
                }
                if (isActivityPaused) {}
            }
        });

        mAnimationSet.start();

    }

    /**
     * One carousel entry: the image URL and the text that task types, read from the url and text
     * keys of a left_images element.
     */
    public class TestModal {

        String urlDynamicImage;
        String dynamictext;

        public TestModal(String urlDynamicImage, String dynamictext) {
            this.urlDynamicImage = urlDynamicImage;
            this.dynamictext = dynamictext;
        }

        public String getDynamictext() {
            return dynamictext;
        }

        public String getUrlDynamicImage() {
            return urlDynamicImage;
        }

    }

    /**
     * Fetches the launch assets with a GET tagged get_launch_page_assets; the response is parsed
     * on a new worker thread and every view update runs through runOnUiThread. Headline,
     * subheadline, bottom text and right image URL are optional keys; left_images entries become
     * TestModal items, and once any exist task is posted to start the carousel. The error listener
     * does nothing.
     */
    private void getFeedFromOurServer() {
        String tag_string_req = "get_launch_page_assets";
        Log.d(TAG, "getFeedFromOurServer() called");

        // Using the current time in milliseconds as unique_key gives every call a different URL.
        String url = URLs.BaseURL + URLs.MEDURL + "get_launch_page_assets?unique_key=" + System.currentTimeMillis();
        Log.d(TAG, "getFeedFromOurServer: " + url);

        // Called with the same tag that the new request is queued under below.
        AppController.getInstance().cancelPendingRequests(tag_string_req);

        com.android.volley.toolbox.StringRequest strReq = new com.android.volley.toolbox.StringRequest(Request.Method.GET,
                url, new com.android.volley.Response.Listener() {
            @Override
            public void onResponse(Object response) {
                onResponse((String) response);
            }

            // The raw Listener receives an Object; the override above casts it to String and
            // delegates here. Fields such as mainHeadline and list are written on the worker
            // thread and then read inside runOnUiThread.
            public void onResponse(String response) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            JSONObject jObj = new JSONObject(response);

                            if (jObj.has("main_headline"))
                                mainHeadline = jObj.getString("main_headline");
                            if (jObj.has("sub_headline"))
                                subHeadline = jObj.getString("sub_headline");
                            if (jObj.has("left_bottom_text"))
                                leftBottomText = jObj.getString("left_bottom_text");

                            if (jObj.has("right_image")) {
                                rightImageUrl = jObj.getString("right_image");
                            }

                            if (jObj.has("left_images")) {
                                list = jObj.getJSONArray("left_images");
                            }

                            // Views are shown and filled only when left_images has at least one
                            // element; an empty array leaves the screen unchanged.
                            if (list.length() > 0) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        tvMainHeadline.setVisibility(View.VISIBLE);
                                        tvSubHeadline.setVisibility(View.VISIBLE);
                                        tvLeftBottomText.setVisibility(View.VISIBLE);
                                        rightImage.setVisibility(View.VISIBLE);
                                        imgUser.setVisibility(View.VISIBLE);
                                        tw.setVisibility(View.VISIBLE);
                                        tvMainHeadline.setText(mainHeadline);
                                        tvSubHeadline.setText(subHeadline);
                                        tvLeftBottomText.setText(leftBottomText);

                                        if (!isFinishing()) {
                                            RequestOptions options1 = new RequestOptions()
                                                    .placeholder(R.color.lighter_shadow)
                                                    .error(R.drawable.icon_solid)
                                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                    .priority(Priority.HIGH);
                                            WeakReference<Activity> activityRef = new WeakReference<>(StartLoginScreen.this);

                                            // The right image load is posted once more with a weak
                                            // reference so loadRightImageOnUi can check that the
                                            // activity is still alive before handing it to Glide.
                                            new Handler().post(() -> loadRightImageOnUi(activityRef, options1));
                                        }

                                        // An element missing url or text is logged and skipped, so
                                        // the list can end up shorter than the array. Each call
                                        // appends to testModalList without clearing it.
                                        for (int i = 0; i < list.length(); i++) {
                                            try {
                                                JSONObject innerObject = list.getJSONObject(i);
                                                urlDynamicImage = innerObject.getString("url");
                                                dynamictext = innerObject.getString("text");
                                                testModalList.add(new TestModal(urlDynamicImage, dynamictext));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        // Starts the loop; each later step is posted by
                                        // onComplete.
                                        if (!testModalList.isEmpty()) {
                                            handler.post(task);
                                        }
                                    }

                                });
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Reads the weak reference and checks isFinishing before calling Glide.with, so no load starts
     * for a finishing or collected activity; the URL is the rightImageUrl set by the feed parser.
     */
    void loadRightImageOnUi(WeakReference<Activity> activityRef, RequestOptions options) {
        Activity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {

            Glide.with(activity)
                    .load(rightImageUrl)
                    .apply(options)
                    .into(rightImage);
        }
    }

    /**
     * Posts the Google and Firebase tokens with profile and device details to the social register
     * endpoint under tag req_login, after cancelPendingRequests for that tag and showing a
     * progress dialog. On success it stores the auth token and user id, marks the user logged in
     * as expert or customer, and then either opens the matching dashboard after finishAffinity or
     * just finishes this screen, depending on the profile check.
     */
    private void socialLoginUser(String idToken, String name,
                                     String email, Uri photoUrl, String serverFirebaseIdToken) {
        Log.d(TAG, "socialLoginUser() called with: " +
                "displayName = [" + name + "], " +
                "email = [" + email + "], " +
                "photoUrl = [" + photoUrl + "]");

        AppController.getInstance().cancelPendingRequests("req_login");
        showProgressDialog("Logging In...");

        // The ANDROID_ID is read again on the calling thread and captured for getParams.
        String DevId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        PreferenceManager.setDeviceId(DevId);
        com.android.volley.toolbox.StringRequest strReq = new com.android.volley.toolbox.StringRequest(Request.Method.POST,
                URLs.URL_SOCIAL_REGISTER_CUSTOMER, new com.android.volley.Response.Listener() {

            @Override
            public void onResponse(Object response) {
                onResponse((String) response);
            }

            public void onResponse(String response) {
                hideProgressDialog();
                Log.d("LoginScreen", "login url " + URLs.SOCIAL_LOGIN_URL);
                Log.d("LoginScreen", "Response" + response);

                // A null or empty body, or one whose characters 1 to 3 spell div as in "<div>", is
                // treated as a non-JSON page and shown as the null-response error.
                if (response == null || response.equals("") || response.substring(1, 4).equals("div")) {
                    Dialogs.ErrorDialog(context,
                            "", getString(R.string.text_error_msg_null_response));
                    return;
                }

                try {
                    JSONObject jObj = new JSONObject(response);
                    // The error flag picks the branch; when true, the server's message is shown. A
                    // missing key throws JSONException, which is only logged; the progress dialog
                    // was already hidden above.
                    boolean error = jObj.getBoolean("error");

                    // Check for error node in json

                    if (!error) {

                        boolean isNewUser = jObj.getBoolean("new_user");
                        Log.d(TAG, "NEW User : " + isNewUser);
                        gc.map = null;
                        PreferenceManager.setPassword(spassword);

                        PreferenceManager.setAuthToken(jObj.getString("auth_token"));

                        JSONObject jsonUserObject = jObj.getJSONObject("user");

                        // is_expert is checked before is_customer, so an account flagged as both
                        // takes the expert path; with neither flag set, both branches are skipped
                        // but the MoEngage call below still runs.
                        if (jsonUserObject.getString("is_expert").equals("1")) {

                            AppController.getInstance().getAppFireBaseAnalytics().LogEventToFirebase(
                                    "N_login_as_expert");

                            AppController.getInstance().getAppFacebookAnalytics().LogEventToFacebook(
                                    "N_login_as_expert");

                            // Teacher Side
                            Log.d("**** LOGIN AS EXPERT");

                            JSONObject expert_detail = jsonUserObject.getJSONObject("expert_detail");

                            PreferenceManager.setUserId(expert_detail.getString("tutor_id"));
                            PreferenceManager.setLoggedIn(true);
                            PreferenceManager.setLoggedInType("expert");
                            GlobalsFunctions.updateExpertData(expert_detail);

                            // verifyExpertProfile picks the destination: true clears the whole
                            // task stack and opens TeacherDashboard with the profile marked
                            // complete; false finishes only this screen.
                            if (GlobalsFunctions.verifyExpertProfile(StartLoginScreen.this, true)) {
                                finishAffinity();
                                Intent intent = new Intent(context, TeacherDashboard.class);
                                PreferenceManager.setProfileComplete(true);
                                startActivity(intent);
                            } else {
                                finish();
                            }

                            PreferenceManager.setZendeskTicketId("");
                        } else if (jsonUserObject.getString("is_customer").equals("1")) {

                            // Student Side

                            Log.d("**** LOGIN AS CUSTOMER");
                            PreferenceManager.setLoggedIn(true);
                            PreferenceManager.setLoggedInType("customer");
                            PreferenceManager.setReferralStepState(true);

                            AppAnalytics.getInstance().sendAppAnalytics("N_login_as_customer");

                            JSONObject user_detail = jsonUserObject.getJSONObject("user_detail");

                            PreferenceManager.setUserId(user_detail.getString("user_id"));
                            GlobalsFunctions.updateUserData(user_detail);

                            // Same pattern as the expert branch, using verifyCustomerProfile and
                            // Dashboard.
                            if (GlobalsFunctions.verifyCustomerProfile(StartLoginScreen.this, true)) {
                                finishAffinity();
                                Intent intent = new Intent(context, Dashboard.class);
                                PreferenceManager.setProfileComplete(true);
                                startActivity(intent);
                            } else {
                                finish();
                            }
                        }
                        // Runs for every successful response, reading new_user from the JSON
                        // again.
                        MoEngageManager.getInstance().createUser(true, jObj.getBoolean("new_user"));

                    } else {
                        String errorMsg = jObj.get("message").toString();
                        Dialogs.ErrorDialog(StartLoginScreen.this, "", errorMsg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG, "Exception= " + e);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures show a generic network message and hide the progress
                // dialog.
                Log.e(TAG, "Registration Error: " + error.getMessage());
                Dialogs.ErrorDialog(StartLoginScreen.this, "", "Network Error, please check your internet");
                hideProgressDialog();
            }
        }) {

            // Splits the display name at the first space: for "Mary Ann Lee", firstName is "Mary"
            // and lastName is " Ann Lee" trimmed to "Ann Lee"; a name without a space goes whole
            // into firstname with an empty lastname. Both tokens, device and OS details and the
            // FCM key go as form fields.
            @Override
            public Map<String, String> getParams() {
                // Posting parameters to login url

                String firstName = name;
                String lastName = "";

                if (name.contains(" ")) {
                    firstName = name.split(" ")[0];
                    lastName = name.replace(firstName, "").trim();
                }

                Map<String, String> params = new HashMap<String, String>();
                params.put("firstname", firstName);
                params.put("lastname", lastName);
                params.put("email", email);

                params.put("type", "android");
                params.put("social_login_identifer", idToken);
                params.put("firebase_login_identifer", serverFirebaseIdToken);
                params.put("app_version", StartLoginScreen.this.getString(R.string.app_version));
                params.put("device_id", DevId);
                // A missing photo URL is sent as an empty string rather than left out.
                params.put("social_profile_image", photoUrl != null ? photoUrl.toString() : "");
                params.put("fcm_key", PreferenceManager.getFCMtoken());

                params.put("os_version", GlobalConstants.OS_VERSION);
                params.put("phone_model", GlobalConstants.PHONE_MODEL);
                params.put("api_level", String.valueOf(Build.VERSION.SDK_INT));
                Log.d(TAG, "login params" + params.keySet());

                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_login");
    }

    /**
     * Static, so one AnimatorSet is shared by every instance of this activity; it starts as an
     * empty, unstarted set, which onResume treats as not running.
     */
    static AnimatorSet mAnimationSet = new AnimatorSet();
}
