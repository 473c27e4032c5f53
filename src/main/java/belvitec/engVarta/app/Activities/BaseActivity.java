package belvitec.engVarta.app.Activities;

import com.google.android.material.snackbar.Snackbar;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import pushbase.NotificationRegistrar;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import androidx.core.view.WindowCompat;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import belvitec.engVarta.app.CustomViews.GlobalSupportButton;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.FontManager;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.NetworkRequests.ChangePassword;
import belvitec.engVarta.app.NetworkRequests.NetworkRequests;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.databinding.ChangePasswordDialogBinding;

import zendesk.support.RequestUpdates;
import zendesk.support.Support;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

/**
 * Any subclass that inflates its layout through setContentView(int) gets the coupon banner logic
 * and the deep link routing, and has its progress dialog and snackbar managed by the lifecycle
 * overrides below.
 */
public class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";

    /**
     * At most one dialog is tracked at a time: showProgressDialog dismisses the previous one
     * before replacing it. The dialog is built on Push_context rather than on the calling screen,
     * and onStop dismisses it unless Push_context is a PaymentActivity.
     */
    public static CustomProgressDialog baseProgressDialog = null;

    /**
     * onResume reassigns this to the screen being resumed, and the no-internet snackbar is rebuilt
     * on it there.
     */
    public static Context baseContext;
    public static Context dashboard_context;

    /**
     * Request code for the combined camera and microphone request made from the network-test
     * dialog; its result is read in the matching case of onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_MIC_AND_CAMERA = 1001;
    /**
     * Rebuilt on every onResume. GlobalConstants.INSTANCE.isSnacBarShowing guards it, so
     * showSnacBar shows it only once until hideSnacBar clears the flag.
     */
    private static Snackbar snackbar = null;
    private static Snackbar snackbar_perform_registration = null;
    /**
     * Used by checkLocationPermission. onRequestPermissionsResult has no case for this code, so
     * its result only reaches the default log line.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 1233;

    /**
     * Each activity owns one countdown for the coupon banner. It is cancelled before a new one
     * replaces it and again in onDestroy, so ticks never target destroyed views.
     */
    CountDownTimer couponBannerTimer;

    public ArrayList<String> deepLinksWithNoAuthentication = new ArrayList<>();

    /**
     * Created at the end of onCreate with Push_context; the support-update callbacks started in
     * onResume write to it.
     */
    public GlobalSupportButton supportButton;

    /**
     * Makes handleDeepLinks run at most once per intent. onCreate calls it for the launching
     * intent, and onNewIntent resets the flag before routing the new one.
     */
    Boolean deepLinkHandled = false;

    private GlobalConstants globalConstants = GlobalConstants.INSTANCE;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window draw behind the status and navigation bars. The insets listener
        // registered below is what keeps content clear of them.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        // getInsetsController needs API 30, and here it is reached only on API 34 and up. Posting
        // to the decor view defers the call until the view is attached and the controller can be
        // read.
        if (Build.VERSION.SDK_INT >= 34) {
            getWindow().getDecorView().post(this::showStatusBarHideNavigation);
        }

        final View contentView = findViewById(android.R.id.content);
        // The listener pads the whole content view. It fires again whenever the insets change, for
        // example on rotation or when the bars are shown.
        ViewCompat.setOnApplyWindowInsetsListener(
                contentView,
                (v, insets) ->
                        applyWindowInsetsPadding(v, insets));

        if (getIntent().getExtras() != null) {
            if (!getIntent().hasExtra("isUsed") || getIntent().getBooleanExtra("isUsed", true) == false) {
                // If a non-Splash screen is already current, that screen's GlobalsFunctions
                // processes the extras. Otherwise the extras are replayed onto a fresh instance of
                // the last recorded activity class.
                if (globalConstants.Push_context != null && !(globalConstants.Push_context instanceof Splash)) {
                    new GlobalsFunctions(globalConstants.Push_context).handleIntent(getIntent());
                } else {
                    ArrayList<String> currentRequests = new ArrayList<>();
                    currentRequests.add("CallScreenCustomer");
                    currentRequests.add("CallScreenTeacher");
                    currentRequests.add("TelecomCallScreen");
                    // Only relaunches a recorded class whose package name contains the app's
                    // Activities package, so a null or foreign class name results in nothing being
                    // started.
                    if (AppController.LastActivityClass != null && AppController.LastActivityClassPackageName.contains("belvitec.engVarta.app.Activities")) {
                        final Intent intent2 = new Intent(AppController.getContext(), AppController.LastActivityClass);
                        intent2.putExtras(getIntent().getExtras());
                        // Posting to the main looper moves startActivity until after this onCreate
                        // returns. Any failure to start is printed and not rethrown.
                        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
                        mainThreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    startActivity(intent2);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
                // Written to the intent that getIntent returns, so later reads of this same intent
                // see the flag.
                getIntent().putExtra("isUsed", true);
            } else {
                Log.d(TAG, "onCreate: We have already used this intent");
            }
        }

        // for no authentication
        this.deepLinksWithNoAuthentication.add("engvarta://login");
        this.deepLinksWithNoAuthentication.add("engvarta://sign_up");
        this.deepLinksWithNoAuthentication.add("engvarta://login/forgot_password");
        this.deepLinksWithNoAuthentication.add("engvarta://signup_expert_flow");

        // Incase the activity is not a launcher but has been opened through a deeplink
        Intent receivedIntent = getIntent();
        // Handles the case where the activity was opened directly by a deep link. handleDeepLinks
        // acts only when the intent has both an action and data.
        if (receivedIntent != null) {
            handleDeepLinks(receivedIntent);
        }

        // Autofill is switched off only on API 26 and 27 (O and O_MR1); newer versions keep the
        // platform default.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            disableAutoFill();
        }
        // Built last so it is ready before onResume's support-update callback calls haveUpdate on
        // it.
        supportButton = new GlobalSupportButton(globalConstants.Push_context);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void disableAutoFill() {
        try {
            Log.d("check", "disableAutoFill");
            // NO_EXCLUDE_DESCENDANTS on the decor view removes the whole window, with all its
            // child views, from autofill. Any exception is logged with its message and ignored.
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        } catch (Exception e) {
            Log.d("check", e.getLocalizedMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        // The platform calls this overload only for activities declared with a persistable mode.
        // It only delegates, so none of the setup in the single-argument onCreate runs on this
        // path.
        super.onCreate(savedInstanceState, persistentState);
    }


    public static void hideProgressDialog() {
        Log.d(TAG, "hideProgressDialog() called");
        try {
            // Does nothing when no dialog exists or it is already hidden. Exceptions during
            // dismissal are printed, not thrown.
            if (baseProgressDialog != null && baseProgressDialog.isShowing()) {
                baseProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideSnacBar() {
        Log.d(TAG, "hideSnacBar() called");
        try {
            if (snackbar != null) {
                snackbar.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The flag is cleared even when dismissal failed or no snackbar existed, which lets a
        // later showSnacBar show again.
        GlobalConstants.INSTANCE.isSnacBarShowing = false;
    }

    /**
     * Casts the context to Activity, so it must be an activity context or a ClassCastException is
     * thrown. The snackbar attaches to that activity's content view and stays up until dismissed.
     * It is only built here; showSnacBar displays it.
     */
    public static void initSnacBar(Context context) {
        // -2: shown until dismissed
        snackbar = Snackbar.make(((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content), "No Internet Connection", Snackbar.LENGTH_INDEFINITE);
    }

    public static void showProgressDialog(String message) {
        // Dismisses any earlier dialog first so only one is ever on screen. message must not be
        // null, because equals is called on it.
        hideProgressDialog();
        baseProgressDialog = new CustomProgressDialog(GlobalConstants.INSTANCE.Push_context, 0);
        // Neither the back key nor a touch outside closes it, so a matching hideProgressDialog
        // call is the only way to remove it from shown code.
        baseProgressDialog.setCancelable(false);
        if (baseProgressDialog != null) {
            baseProgressDialog.setCancelableTouchOutSide(false);
        }
        if (message.equals("")) {
            if (baseProgressDialog != null) {
                baseProgressDialog.setMessage("");
            }
        } else {
            if (baseProgressDialog != null) {
                baseProgressDialog.setMessage(message);
            }
        }
        if (baseProgressDialog != null) {
            baseProgressDialog.show();
        }
    }

    public static void showSnacBar() {
        Log.d(TAG, "showSnacBar() called");
        // The flag is set to true even when snackbar is null or show threw, so a later call stays
        // silent until hideSnacBar resets it.
        if (!GlobalConstants.INSTANCE.isSnacBarShowing) {
            try {
                if (snackbar != null) {
                    snackbar.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            GlobalConstants.INSTANCE.isSnacBarShowing = true;
        }
    }

    public void openDashboard() {
        Log.d(TAG, "openDashboard: called");
        // Finishes the current screen before starting the dashboard. The logged-in type picks the
        // target: "expert" opens TeacherDashboard, and any other value opens Dashboard.
        finish();
        if (PreferenceManager.getLoggedInType().equals("expert")) {
            startActivity(new Intent(BaseActivity.this, TeacherDashboard.class));
        } else {
            startActivity(new Intent(BaseActivity.this, Dashboard.class));
        }
    }


    /**
     * Opens the dashboard first and then the system app-details settings page for this package on
     * top of it, so leaving settings returns the user to the dashboard. The signature matches
     * DialogInterface.OnClickListener for use as a method reference.
     */
    void openAppSettingsOnClick(DialogInterface dialog, int which) {
        openDashboard();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Negative-button handler for the "go to settings" permission dialog in the speedtest branch.
     */
    void dismissToDashboard(DialogInterface dialog, int which) {
        openDashboard();
    }

    void requestCameraAndMicPermission(DialogInterface dialog, int which) {
        // Asks for both permissions in one request; the result lands in the
        // MY_PERMISSIONS_REQUEST_MIC_AND_CAMERA case of onRequestPermissionsResult.
        ActivityCompat.requestPermissions(BaseActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, MY_PERMISSIONS_REQUEST_MIC_AND_CAMERA);
    }

    /**
     * Negative-button handler for the "grant permissions" dialog in the speedtest branch.
     */
    void openDashboardOnClick(DialogInterface dialog, int which) {
        openDashboard();
    }


    /**
     * Shows the status bar and hides the navigation bar
     */
    void showStatusBarHideNavigation() {
        // Uses the API 30 platform controller; onCreate calls this only on API 34 and up. The
        // controller can be null before the window is attached, and then nothing changes.
        WindowInsetsController insetsController = getWindow().getInsetsController();
        if (insetsController != null) {
            insetsController.show(WindowInsets.Type.statusBars());
            insetsController.hide(WindowInsets.Type.navigationBars());
            // A swipe from the edge shows the hidden navigation bar temporarily, and it hides
            // again by itself.
            insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }

    }

    /**
     * Pads the view with the status bar's top inset and the navigation bar's bottom inset.
     */
    private static WindowInsetsCompat applyWindowInsetsPadding(View view, WindowInsetsCompat windowInsets) {
        // Inset type 1 is the status bars, 2 the navigation bars
        view.setPadding(0, windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top, 0, windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom);
        // The insets are returned unconsumed, so child views still receive them. For example, a 63
        // px status bar and a 126 px navigation bar give padding (0, 63, 0, 126).
        return windowInsets;
    }

    private void launchNetworkTest() {
        // concatQueries is false, so the web URL's query goes into the local URL's query part, and
        // the header flag is true. Both callers reach this only after the camera and microphone
        // permissions are granted.
        navigateToLocalWebApp(PreferenceManager.getString("network_test_url"), PreferenceManager.getString("network_test_local_app"), false, true);
    }


    public void HideCouponSaleBanner() {
        Log.d(TAG, "HideCouponSaleBanner() ");
        LinearLayout couponBanner = findViewById(R.id.coupon_banner);
        // Does nothing on layouts without a coupon_banner. A running countdown is not cancelled
        // here.
        if (couponBanner != null) {
            couponBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Set to true as soon as the preference checks pass, before the JSON is parsed. It stays true
     * even if parsing fails or plotAndShowCouponBanner later hides the banner.
     */
    public boolean isCouponBannerShowing = false;

    public void checkAndSetCouponBanner() {
        Log.d(TAG, "checkAndSetCouponBanner() called");
        try {
            // Only a logged-in "customer" with a non-empty stored coupon list gets a banner. Any
            // exception, including invalid JSON, is printed and the banner is left as the layout
            // defines it.
            if (PreferenceManager.isLoggedIn() && PreferenceManager.getLoggedInType().equals("customer") && PreferenceManager.getCouponCodeList() != null && !PreferenceManager.getCouponCodeList().equalsIgnoreCase("")) {
                isCouponBannerShowing = true;
                JSONArray couponList = new JSONArray(PreferenceManager.getCouponCodeList());
                String tempArticleID = PreferenceManager.getCouponCodeArticle();
                plotAndShowCouponBanner(couponList, tempArticleID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public boolean checkLocationPermission() {
        Log.d(TAG, "checkLocationPermission() called");
        // Returns true only when fine location is already granted. Otherwise it starts an
        // asynchronous request, either directly or after an explanation dialog, and returns false,
        // so the caller has to check again later. The result arrives with code 1233, which has no
        // dedicated handling below.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.

                new AlertDialog.Builder(this)
                        .setTitle("Need Location Permission")
                        .setMessage("We need multiple location permissions.")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions(BaseActivity.this,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .create()
                        .show();


            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
            return false;
        } else {
            return true;
        }
    }


    @Override
    public AssetManager getAssets() {
        // Returns the Resources' AssetManager instead of the context's default path.
        return getResources().getAssets();
    }


    /**
     * Routes a deep link in two stages. First comes an authentication stage: links outside the
     * no-auth list either follow a logged-in branch picked by user type and URL, or, for
     * logged-out users, clear the task and open sign-up or login. Then a second chain (mailto,
     * switch_to_send_email, inapp_web) is checked for every link, whatever the first stage did.
     * Some tests use equalsIgnoreCase, which needs the exact link; others use contains, which
     * accepts added query strings. That is why the branch order matters.
     */
    public void handleDeepLinks(Intent extras) {
        Log.d(TAG, "handleDeepLinks() called with: extras = [" + extras + "]");
        // Set before any routing, so an exception further down still leaves this intent marked as
        // handled.
        if (deepLinkHandled) return;
        deepLinkHandled = true;
        Log.d(TAG, "handleDeepLinks() called with: extras = [" + extras + "] data = [" + extras.getData() + "]");
        // An intent without an action or without data, such as one carrying only push extras,
        // skips all routing.
        if (extras.getAction() != null && extras.getData() != null) {
            // checking if the url contains and needs authentication
            if (!deepLinksWithNoAuthentication.contains(extras.getData().toString())) {
                if (PreferenceManager.isLoggedIn()) {
                    Log.d(TAG, "onCreate: user is logged in");
                    if (PreferenceManager.getLoggedInType().equals("expert") && extras.getData().toString().equalsIgnoreCase("engvarta://plans")) {
                        Log.d(TAG, "handleDeepLinks() called with: extras = [" + extras + "] Customer Plans screen");
                        // Finishes every activity in the task, then starts TeacherDashboard in a
                        // new, cleared task through Push_context, with the isLogout and
                        // deeplink_auth_alert extras.
                        finishAffinity();
                        Log.d(TAG, "onCreate: Not logged in open Login Screen");
                        Intent intent = new Intent(globalConstants.Push_context, TeacherDashboard.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("isLogout", true);
                        intent.putExtra("deeplink_auth_alert", true);
                        globalConstants.Push_context.startActivity(intent);
                    } else if (PreferenceManager.getLoggedInType().equals("customer") && extras.getData().toString().equalsIgnoreCase("engvarta://vocabulary_series")) {
                        Log.d(TAG, "handleDeepLinks: Vocabulary Series");
                        startActivity(new Intent(globalConstants.Push_context, VocabularyActivityForUser.class));
                        finish();
                    } else if (PreferenceManager.getLoggedInType().equals("customer") && extras.getData().toString().contains("engvarta://whatsnew")) {
                        Log.d(TAG, "handleDeepLinks: WhatsNew");
                        finish();
                        String processedWhatsNewUrl = extras.getData().getQueryParameter("sale");
                        boolean isSaleWhatsNewUrl = false;
                        if (processedWhatsNewUrl != null && processedWhatsNewUrl.equals("1")) {
                            Log.d(TAG, "Sale parameter is set to 1");
                            isSaleWhatsNewUrl = true;
                        }
                        Log.d(TAG, "Ensuring call screen is not present");
                        // Nothing is shown while any call screen instance exists, so an active
                        // call is not covered by the What's New content.
                        if (globalConstants.callScreenCustomer == null && globalConstants.callScreenTeacher == null && globalConstants.telecomCallScreen == null) {
                            // Reuses a live dashboard through getWhatsNew(1, 1, null, flag).
                            // Without one, Dashboard is started with requestForWhatsNew and
                            // saleFlag so it can show the content itself.
                            if (globalConstants.Dash != null) {
                                Log.d(TAG, "Dashboard instance found - callign the getWhatsNew function");
                                globalConstants.Dash.getWhatsNew(1, 1, null, isSaleWhatsNewUrl ? 1 : 0);
                            } else {
                                Log.d(TAG, "Dashboard instance not found starting the activity");
                                final Intent intent2 = new Intent(globalConstants.Push_context, Dashboard.class);
                                intent2.setPackage(globalConstants.Push_context.getPackageName());
                                intent2.putExtra("requestForWhatsNew", true);
                                intent2.putExtra("saleFlag", isSaleWhatsNewUrl ? 1 : 0);
                                startActivity(intent2);
                            }
                        } else {
                            Log.d(TAG, "Active call screen instance found");
                        }
                    } else if (PreferenceManager.getLoggedInType().equals("customer") && extras.getData().toString().equalsIgnoreCase("engvarta://app_feedback")) {
                        Log.d(TAG, "handleDeepLinks: app_feedback");
                        finish();
                        // A live dashboard is asked for feedback even during a call. Only the
                        // fallback that starts a new Dashboard checks the call screens first.
                        if (globalConstants.Dash != null) {
                            globalConstants.Dash.giveAppFeedback();
                        } else {
                            if (globalConstants.callScreenCustomer == null && globalConstants.callScreenTeacher == null && globalConstants.telecomCallScreen == null) {
                                startActivity(new Intent(globalConstants.Push_context, Dashboard.class).putExtra("showAppFeedback", true));
                            }
                        }
                    } else if (PreferenceManager.getLoggedInType().equals("customer") && extras.getData().toString().contains("engvarta://checkout")) {
                        Log.d(TAG, "handleDeepLinks: checkout");
                        String orderId = extras.getData().getQueryParameter("order_id");
                        // Without a non-empty order_id, the screen just finishes. With one, the
                        // order is fetched, and finish waits for the response on both success and
                        // failure, so this screen stays open until the request completes.
                        if (orderId != null && !orderId.equalsIgnoreCase("")) {
                            NetworkRequests.getOrderDetails(globalConstants.Push_context, orderId, new NetworkRequests.ResultHandler() {
                                @Override
                                public void onSuccess(Object response) {
                                    try {
                                        String responseBody = (String) response;
                                        JSONObject data = new JSONObject(responseBody);
                                        // The order id is stored before plan_id is checked, so it
                                        // is saved even when the response has no plan.
                                        PreferenceManager.setString("deeplink_plan_order_id", orderId);
                                        if (data.has("plan_id")) {
                                            final Intent intent1 = new Intent(Intent.ACTION_VIEW);
                                            intent1.setData(Uri.parse("engvarta://plans?plan_id=" + data.getString("plan_id")));
                                            globalConstants.Push_context.startActivity(intent1);

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    finish();
                                }

                                @Override
                                public void onFailure(VolleyError error) {
                                    finish();
                                }
                            });
                        } else {
                            finish();
                        }
                    } else if (PreferenceManager.getLoggedInType().equals("customer") && extras.getData().toString().contains("engvarta://plans")) {
                        Log.d(TAG, "handleDeepLinks: custom_plans = " + extras.getData().toString());
                        Intent intent = new Intent(BaseActivity.this, CustomizePlan.class);
                        intent.setPackage(getPackageName());
                        String uri = extras.getData().toString();
                        Log.d("IntentData", "URI: " + uri);
                        String planID = extras.getData().getQueryParameter("plan_id");
                        if (planID != null && !planID.equalsIgnoreCase("")) {
                            Log.d("IntentData", "Plan ID: " + planID);
                            intent.putExtra("selected_plan_id", planID);
                        } else {
                            Log.d("IntentData", "Plan ID is null or empty");
                        }
                        String checkout = extras.getData().getQueryParameter("checkout");
                        if (checkout != null && !checkout.equalsIgnoreCase("")) {
                            Log.d("IntentData", "Checkout: " + checkout);
                            intent.putExtra("checkout", checkout);
                        } else {
                            Log.d("IntentData", "Checkout is null or empty");
                        }
                        startActivity(intent);
                        finish();

                    }
                    else if (extras.getData().toString().equalsIgnoreCase("engvarta://referral")) {
                        Log.d(TAG, "handleDeepLinks: referral");
                        navigateToLocalWebApp(PreferenceManager.getString("referral"), PreferenceManager.getString("referral_local_app"), false, true);
                    } else if (extras.getData().toString().equalsIgnoreCase("engvarta://expert_messages")) {
                        Log.d(TAG, "handleDeepLinks: expert_messages");
                        // The announcements page gets the user id and auth token in its query
                        // string.
                        Intent intent = new Intent(BaseActivity.this, CustomWebView.class);
                        intent.setPackage(getPackageName());
                        intent.putExtra("check_for_back", true);
                        intent.putExtra("title", "Expert Manager Messages");
                        intent.putExtra("url", "https://api.talkwise.example/announcements/index.php?user_id=" + PreferenceManager.getUserId() + "&auth_token=" + PreferenceManager.getAuthToken());
                        startActivity(intent);
                        finish();
                    } else if (extras.getData().toString().equalsIgnoreCase("engvarta://webplan")) {
                        Log.d(TAG, "handleDeepLinks: webplan");
                        navigateToLocalWebApp(PreferenceManager.getString("payment_plan_url"), PreferenceManager.getString("payment_plan_local_app"), false, true);
                    } else if (extras.getData().toString().equalsIgnoreCase("engvarta://speedtest")) {
                        Log.d(TAG, "handleDeepLinks: Speedtest");

                        Log.d(TAG, "Camera Permission Granted: " + (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED));
                        Log.d(TAG, "Audio Permission Granted: " + (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED));
                        Log.d(TAG, "Should show rationale for Camera: " + ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA));
                        Log.d(TAG, "Should show rationale for Audio: " + ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO));
                        // cameraPermissionDenied and permissionDenied (the microphone) are true
                        // when that permission is not granted. The rationale flags are true only
                        // after an earlier refusal without "don't ask again".
                        boolean cameraPermissionDenied = (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED);
                        boolean permissionDenied = (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED);
                        boolean showCameraRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
                        boolean showMicRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO);

                        // With both permissions granted, the test starts at once. Otherwise a
                        // rationale for either permission leads to the settings dialog, while no
                        // rationale (never asked, or permanently refused) leads to the dialog that
                        // requests both permissions again.
                        if (!cameraPermissionDenied && !permissionDenied) {
                            launchNetworkTest();
                        } else {
                            if (showCameraRationale || showMicRationale) {
                                // Lists only the missing permissions. For example, with the camera
                                // denied and the microphone granted, only "- Camera permission"
                                // appears between the header and footer.
                                String message = "The following permissions are required for the test to work properly:\n\n"
                                        + (cameraPermissionDenied ? "- Camera permission\n" : "")
                                        + (permissionDenied ? "- Microphone permission\n" : "")
                                        + "\nPlease enable them in the app settings.";

                                new AlertDialog.Builder(this).setTitle("Permissions Required").setMessage(message).setPositiveButton("Go to Settings", this::openAppSettingsOnClick).setNegativeButton("Cancel", this::dismissToDashboard).show();
                            } else {
                                new AlertDialog.Builder(this).setTitle("Permissions Required").setMessage("To perform the network test, we need access to both your microphone and camera.").setPositiveButton("Grant Permissions", this::requestCameraAndMicPermission).setNegativeButton("Cancel", this::openDashboardOnClick).show();
                            }
                        }

                    } else if (extras.getData().toString().equalsIgnoreCase("engvarta://rewards")) {

                        Log.d(TAG, "handleDeepLinks: rewards");

                        navigateToLocalWebApp(PreferenceManager.getString("reward"), PreferenceManager.getString("reward_local_app"), false, true);

                    } else if (extras.getData().toString().equalsIgnoreCase("engvarta://referral_payout")) {
                        Log.d(TAG, "handleDeepLinks: referral_payout");
                        navigateToLocalWebApp(PreferenceManager.getString("payout"), PreferenceManager.getString("payout_local_app"), false, true);

                    } else if (extras.getData().toString().equalsIgnoreCase("engvarta://referral_history")) {
                        Log.d(TAG, "handleDeepLinks: referral_history");
                        Intent intent = new Intent(BaseActivity.this, CustomWebView.class);
                        intent.setPackage(getPackageName());
                        intent.putExtra("title", "Referral Wallet History");
                        intent.putExtra("check_for_back", true);
                        intent.putExtra("url", PreferenceManager.getString("referral-wallet-history") + "&user_id=" + PreferenceManager.getUserId() + "&auth_token=" + PreferenceManager.getAuthToken());
                        startActivity(intent);
                        finish();
                    }
                    else if (extras.getData().toString().equalsIgnoreCase("engvarta://reward_history")) {
                        Log.d(TAG, "handleDeepLinks: referral_history");
                        Intent intent = new Intent(BaseActivity.this, CustomWebView.class);
                        intent.setPackage(getPackageName());
                        intent.putExtra("title", "Reward Wallet History");
                        intent.putExtra("check_for_back", true);
                        intent.putExtra("url", PreferenceManager.getString("reward-wallet-history") + "&user_id=" + PreferenceManager.getUserId() + "&auth_token=" + PreferenceManager.getAuthToken());
                        startActivity(intent);
                        finish();
                    } else if (extras.getData().toString().contains("engvarta://kyc")) {
                        Log.d(TAG, "handleDeepLinks: kyc");
                        //   Dividing the url to separate local local path and url path
                        String localAppUrl = "";
                        // The local route starts as the stored local app base plus "#/" only when
                        // that preference is non-empty. With an empty preference, localAppUrl
                        // stays empty and navigateToLocalWebApp loads the web URL.
                        if (!PreferenceManager.getString("kyc_local_app").isEmpty()) {
                            localAppUrl = PreferenceManager.getString("kyc_local_app") + "#/";
                        }
                        String webForKyc;
                        String section = extras.getData().getQueryParameter("section");
                        // A null String in a switch throws NullPointerException, so a missing
                        // section becomes "" and falls to the default case.
                        if (section == null) {section = "";}
                        switch (section){
                            case "tax":
                                webForKyc = PreferenceManager.getString("kyc-tax");
                                localAppUrl = !localAppUrl.isEmpty() ? localAppUrl + "pan-verification" : localAppUrl;
                                break;
                            case "id":
                                webForKyc = PreferenceManager.getString("kyc-id");
                                localAppUrl = !localAppUrl.isEmpty() ? localAppUrl + "id-verification" : localAppUrl;
                                break;
                            case "address":
                                webForKyc = PreferenceManager.getString("kyc-address");
                                localAppUrl = !localAppUrl.isEmpty() ? localAppUrl + "address-verification" : localAppUrl;
                                break;
                            case "bank":
                                webForKyc = PreferenceManager.getString("kyc-bank");
                                localAppUrl = !localAppUrl.isEmpty() ? localAppUrl + "bank-verification" : localAppUrl;
                                break;
                            default:
                                webForKyc = PreferenceManager.getString("kyc");
                                break;
                        }
                        // Example: with the local base B and section=id, the route becomes
                        // "B#/id-verification?". An unknown section gives "B#/?".
                        // navigateToLocalWebApp is called with concatQueries true and appends the
                        // kyc-id URL's raw query right after that "?".
                        localAppUrl = !localAppUrl.isEmpty() ? localAppUrl + "?" : localAppUrl;
                        Log.d("KYC localAppUrl : " + localAppUrl);
                        Log.d("KYC webUrl : " + webForKyc);
                        navigateToLocalWebApp(webForKyc, localAppUrl, true, true);
                    } else if (extras.getData() != null && extras.getData().toString().contains("engvarta://sign_up")) {
                        Log.d(TAG, "handleDeepLinks: sign_up");
                        finish();
                        if (PreferenceManager.getLoggedInType().equals("expert")) {
                            startActivity(new Intent(BaseActivity.this, TeacherDashboard.class));
                        } else {
                            startActivity(new Intent(BaseActivity.this, Dashboard.class));
                        }
                    }

                } else {
                    // The task is cleared for every logged-out link that needs authentication,
                    // before the target is chosen.
                    finishAffinity();
                    if (extras.getData() != null && extras.getData().toString().contains("engvarta://sign_up")) {
                        // "customer" is tested first, so a link containing both words registers a
                        // customer. A sign_up link that contains neither word starts nothing,
                        // which leaves the task empty.
                        if (extras.getData().toString().contains("customer")) {
                            PreferenceManager.setLoggedInType("customer");
                            startActivity(new Intent(BaseActivity.this, RegisterScreen.class));
                        } else if (extras.getData().toString().contains("expert")) {
                            PreferenceManager.setLoggedInType("expert");
                            startActivity(new Intent(BaseActivity.this, RegisterScreen.class));
                        }
                    } else {
                        Log.d(TAG, "onCreate: Not logged in open Login Screen");
                        Intent intent = new Intent(globalConstants.Push_context, StartLoginScreen.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("isLogout", true);
                        intent.putExtra("deeplink_auth_alert", true);
                        globalConstants.Push_context.startActivity(intent);
                    }
                }
            } else {
                // No-auth links start nothing in the first stage; only the second chain below can
                // act on them.
                Log.d(TAG, "onCreate: Move Further with deeplink");
            }

            if (extras.getData() != null && extras.getData().toString().contains("engvarta://mailto")) {
                Log.d(TAG, "handleDeepLinks: Open mail application from here");
                finish();
                String to;
                // Falls back to a fixed support address when no "to" parameter is present.
                if (extras.getData().getQueryParameter("to") != null) {
                    to = extras.getData().getQueryParameter("to");
                } else {
                    to = "care@talkwise.example";
                }
                // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle email;
                // cc, subject and body are added only when present.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
                if (extras.getData().getQueryParameter("cc") != null) {
                    emailIntent.putExtra(Intent.EXTRA_CC, extras.getData().getQueryParameter("cc"));
                }
                if (extras.getData().getQueryParameter("subject") != null) {
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, extras.getData().getQueryParameter("subject"));
                }
                if (extras.getData().getQueryParameter("body") != null) {
                    emailIntent.putExtra(Intent.EXTRA_TEXT, extras.getData().getQueryParameter("body"));
                }
                startActivity(Intent.createChooser(emailIntent, "Talkwise"));
            } else if (extras.getData() != null && extras.getData().toString().contains("switch_to_send_email")) {
                Log.d(TAG, "handleDeepLinks: Switch to send via segment if on verification screen");
                finish();
                // Introducing a delay to attemp the segment switch
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (globalConstants.Push_context instanceof VerificationScreenActivity) {
                            VerificationScreenActivity verificationScreenActivity = (VerificationScreenActivity) globalConstants.Push_context;
                            verificationScreenActivity.alternateVerificationMethod();
                        } else {
                            Log.d(TAG, "handleDeepLinks: Current Activity is not VerificationScreenActivity");
                        }
                    }
                }, 500); // Delay of 500 milliseconds
            } else if (extras.getData() != null && extras.getData().toString().contains("inapp_web")
                    // Only the app's own server and site open in the web view, which gives the page the app's bridge.
                    && Arrays.asList(Uri.parse(URLs.BaseURL).getHost(), Uri.parse(URLs.URL_TERMS).getHost())
                    .contains(Uri.parse(String.valueOf(extras.getData().getQueryParameter("url"))).getHost())) {
                Log.d(TAG, "handleDeepLinks: InAppWebView is called to open");
                // The router screen is closed before the web view starts.
                finish();
                Uri intentUrl = extras.getData();
                String mainUrl = "";
                String mainTitle = "Talkwise";
                if (intentUrl != null) {
                    if (intentUrl.getQueryParameter("url") != null) {
                        mainUrl = intentUrl.getQueryParameter("url");
                    }
                    if (intentUrl.getQueryParameter("title") != null) {
                        mainTitle = intentUrl.getQueryParameter("title");
                    }

                    StringBuilder updatedUrl = new StringBuilder(mainUrl);
                    Set<String> queryParams = intentUrl.getQueryParameterNames();
                    if (!queryParams.isEmpty()) {


                        updatedUrl.append(mainUrl.contains("?") ? "&" : "?");


                        for (String queryParam : queryParams) {
                            // For a repeated name, getQueryParameter returns only the first value,
                            // so each name is appended once.
                            String value = intentUrl.getQueryParameter(queryParam);
                            updatedUrl.append(queryParam)
                                    .append("=")
                                    .append(Uri.encode(value))
                                    .append("&");
                        }
                        // Removes the "&" left after the last pair.
                        updatedUrl.setLength(updatedUrl.length() - 1);
                    }

                    mainUrl = updatedUrl.toString();
                }
                // Records the final title and URL as an analytics event before opening the page.
                HashMap<String, Object> attributes = new HashMap<String, Object>();
                attributes.put("title", mainTitle);
                attributes.put("url", mainUrl);
                AppAnalytics.sendCleverTapEvent("Webview Presented", attributes);
                // Unlike navigateToLocalWebApp, this launch sets neither check_for_back nor
                // no_cache.
                Intent intent = new Intent(globalConstants.Push_context, CustomWebView.class);
                intent.setPackage(getPackageName());
                intent.putExtra("title", mainTitle);
                intent.putExtra("url", mainUrl);
                startActivity(intent);
            }
        }
    }

    public boolean hasNotificationPermission() {
        // For Android 13 and above, check runtime permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); earlier
            // versions return true without any check.
            return ActivityCompat.checkSelfPermission(getBaseContext(), android.Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED;
        }
        // For lower Android versions, notifications are enabled by default
        return true;
    }

    // This function will always navigate to a custom web app
    // Based on the mode, we will decide the local URL or Web URL to load
    public void navigateToLocalWebApp(String webUrl, String localAppUrl, Boolean concatQueries, Boolean headerRequired) {
        if (!localAppUrl.isEmpty()) {
            // Full local app URL: server URL + web URL#page + web URL Query Parameters
            String webUrlQueryParameters = Uri.parse(webUrl).getQuery();
            Uri.Builder uriBuilder = Uri.parse(localAppUrl).buildUpon();
            if (webUrlQueryParameters != null) {
                if (concatQueries) {
                    // Concatenating the query parameters as-is
                    webUrl = localAppUrl.concat(webUrlQueryParameters);
                } else {
                    // Adding query parameters to localAppUrl
                    uriBuilder.encodedQuery(webUrlQueryParameters);
                    webUrl = uriBuilder.build().toString();
                }
            } else {
                // A web URL without a query leaves the local URL unchanged.
                webUrl = localAppUrl;
            }
            org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.logValue("Loading local URL: ", webUrl, TAG);
        } else {
            org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.logValue("Loading web URL: ", webUrl, TAG);
        }
        Intent intent = new Intent(BaseActivity.this, CustomWebView.class);
        intent.setPackage(getPackageName());
        // The extra named hide_header receives the headerRequired argument unchanged.
        intent.putExtra("hide_header", headerRequired);
        intent.putExtra("check_for_back", true);
        intent.putExtra("no_cache", true);
        intent.putExtra("url", webUrl + "&user_id=" + PreferenceManager.getUserId() + "&auth_token=" + PreferenceManager.getAuthToken());
        startActivity(intent);
        // The calling screen finishes once the web view is started.
        finish();
    }


    /**
     * Skips the default back handling while GlobalConstants.onBackPressed is set
     */
    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed() called");
        // The flag is global, so setting it blocks the default back action on every screen built
        // on this class until it is cleared.
        if (!(globalConstants.onBackPressed)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent() called with: intent = [" + intent + "]");
        // Push extras are forwarded through the current screen's GlobalsFunctions before routing.
        // onNewIntent does not replace getIntent, so getIntent still returns the launching intent.
        GlobalsFunctions globalsFunctions = new GlobalsFunctions(globalConstants.Push_context);
        globalsFunctions.handleIntent(intent);
        // Clearing the guard lets the new intent be routed even though onCreate already handled
        // the first one.
        deepLinkHandled = false;
        handleDeepLinks(intent);
        super.onNewIntent(intent);
    }

    public void requestNotificationPermission() {
        Log.d(TAG, "requestNotificationPermission() called");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The status is read for Push_context, but the request is made on this activity.
                // Request code 10 matches the first case in onRequestPermissionsResult.
                Log.d(TAG, "onStart: Permission Status: " + ActivityCompat.checkSelfPermission(globalConstants.Push_context, Manifest.permission.POST_NOTIFICATIONS));
                if (ActivityCompat.checkSelfPermission(globalConstants.Push_context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 10);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            switch (requestCode) {
                case 10: {
                    // An empty grantResults array, which happens when the request is interrupted,
                    // counts as not granted.
                    boolean notificationGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    Log.i("PERMISSION: POST_NOTIFICATION: " + (grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED));
                    // Reuses the shared registrar, or creates one under the class lock when none
                    // exists. The null check is repeated inside the lock so two threads cannot
                    // both create an instance.
                    NotificationRegistrar registrar = NotificationRegistrar.instance;
                    if (registrar == null) {
                        synchronized (NotificationRegistrar.class) {
                            registrar = NotificationRegistrar.instance;
                            if (registrar == null) {
                                registrar = new NotificationRegistrar(0);
                            }
                            NotificationRegistrar.instance = registrar;
                        }
                    }
                    // The result is reported with the application context, so it does not depend
                    // on which screen asked.
                    registrar.setPermissionGranted(AppController.getContext(), notificationGranted);
                    break;
                }
                case MY_PERMISSIONS_REQUEST_MIC_AND_CAMERA: {
                    Log.d(TAG, "MY_PERMISSIONS_REQUEST_MIC_AND_CAMERA called");
                    boolean isMicPermissionGranted = false;
                    boolean isCameraPermissionGranted = false;
                    boolean isMicPermissionTooGranted = false;
                    boolean isCameraPermissionTooGranted = false;

                    // Results are matched by permission name, not by position. A missing entry, as
                    // when the request is cancelled, leaves its flags false.
                    for (int i = 0; i < permissions.length; i++) {
                        if (permissions[i].equals(Manifest.permission.RECORD_AUDIO)) {
                            // Despite its name, isMicPermissionGranted is true when the result is
                            // DENIED and adds the denial line below; isMicPermissionTooGranted is
                            // true when the result is GRANTED. The camera flags work the same way.
                            isMicPermissionGranted = grantResults[i] == PackageManager.PERMISSION_DENIED;
                            isMicPermissionTooGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                        }
                        if (permissions[i].equals(Manifest.permission.CAMERA)) {
                            isCameraPermissionGranted = grantResults[i] == PackageManager.PERMISSION_DENIED;
                            isCameraPermissionTooGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                        }
                    }

                    // If both permissions are granted, open the network test
                    if (isMicPermissionTooGranted && isCameraPermissionTooGranted) {
                        launchNetworkTest();
                    } else {
                        Log.d(TAG, "going to show alert");
                        // If any of the permissions are not granted, offer to open the app settings
                        StringBuilder messageBuilder = new StringBuilder();
                        messageBuilder.append("The following permissions are required to perform the network test:\n\n");

                        if (isMicPermissionGranted) {
                            messageBuilder.append("- Microphone permission has been denied.\n");
                        }
                        if (isCameraPermissionGranted) {
                            messageBuilder.append("- Camera permission has been denied.\n");
                        }
                        messageBuilder.append("\nPlease enable the required permissions in your app settings to proceed.");

                        new AlertDialog.Builder(this)
                                .setTitle("Permissions Required")
                                .setMessage(messageBuilder.toString())
                                .setPositiveButton("Go to Settings", (dialog, which) -> {
                                    openDashboard();
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                })
                                .setNegativeButton("Cancel", (dialog, which) -> openDashboard())
                                .show();
                    }

                    break;
                }
                // Also reached by the location request code 1233.
                default:
                    Log.d(TAG, "onRequestPermissionsResult: Some other permission request is called");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        try {
            super.onResume();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }


        baseContext = this;
        // The old snackbar belongs to the previous screen. Hiding it also clears the showing flag,
        // and without that reset showSnacBar would skip the new snackbar built on this screen.
        hideSnacBar();
        initSnacBar(baseContext);
        // isNetworkAvailble decides whether the new snackbar is shown. The second hideSnacBar only
        // repeats the earlier reset.
        if (!GlobalConstants.INSTANCE.isNetworkAvailble) {
            showSnacBar();
        } else {
            hideSnacBar();
        }

        // Checked only when the support SDK has a provider. A successful reply sets the button's
        // update marker from hasUpdatedRequests, and an error clears it.
        if (Support.INSTANCE.provider() != null) {
            Support.INSTANCE.provider().requestProvider().getUpdatesForDevice(new ZendeskCallback<RequestUpdates>() {
                @Override
                public void onSuccess(RequestUpdates requestUpdates) {
                    supportButton.haveUpdate(requestUpdates.hasUpdatedRequests());
                }

                @Override
                public void onError(ErrorResponse errorResponse) {
                    supportButton.haveUpdate(false);
                }
            });
        }
    }

    /**
     * Picks one coupon from the list, fills the banner and its details panel, and then either
     * shows a static text or starts a per-second countdown until the coupon ends. A coupon
     * qualifies only if it has end_date and either ends within 24 hours of now or has promote set
     * to 1.
     */
    public void plotAndShowCouponBanner(JSONArray couponList, String tempArticleID) {
        Log.d(TAG, "plotAndShowCouponBanner() called with: couponList = [" + couponList + "], articleId = [" + tempArticleID + "]");

        // Fetching the layout
        LinearLayout couponBanner = findViewById(R.id.coupon_banner);

        // If the banner is not in the layout, simply return
        if (couponBanner == null) {
            Log.d(TAG, "plotAndShowCouponBanner: Banner layout is not added to current screen");
            return;
        }

        // If no coupon received, return
        if (couponList == null || couponList.length() == 0) {
            return;
        }

        // Coupon code strings
        TextView couponCode = findViewById(R.id.coupon_code);
        LinearLayout timerSection = findViewById(R.id.timer_section);
        TextView timerHours = findViewById(R.id.coupon_left_hours);
        TextView timerMinutes = findViewById(R.id.coupon_left_mins);
        TextView timerSeconds = findViewById(R.id.coupon_left_seconds);
        TextView timerDays = findViewById(R.id.coupon_left_days);
        TextView daysColon = findViewById(R.id.after_day_colon);
        TextView tvCouponSubtext = findViewById(R.id.tv_coupon_subtext);

        // The coupon details
        FrameLayout bgBlackLayout = findViewById(R.id.bg_black_layout);
        LinearLayout couponDetails = findViewById(R.id.coupon_details);
        TextView couponTitle = findViewById(R.id.coupon_title);
        TextView couponDescription = findViewById(R.id.coupon_description);
        TextView couponTerms = findViewById(R.id.coupon_terms);
        Button couponDetailsBannerUseButton = findViewById(R.id.coupon_banner_use_button);
        Button couponDetailsBannerDismissButton = findViewById(R.id.coupon_banner_dismiss_button);

        // Evaluating the best coupon
        JSONObject tempCouponToShow = null;
        int tempDiscountPercent = 0;
        int tempMaxDiscount = 0;

        for (int i = 0; i < couponList.length(); i++) {
            try {
                JSONObject currentCoupon = couponList.getJSONObject(i);

                // Coupons without an end date are skipped
                if (!currentCoupon.has("end_date") || currentCoupon.getString("end_date") == null) {
                    continue;
                }

                // Adding 24 hours to the current date; coupons ending later than that are skipped unless promoted
                if (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(currentCoupon.getString("end_date")).getTime() >= (new Date().getTime()) + 86400000 && Integer.parseInt(currentCoupon.getString("promote")) != 1) {
                    Log.d(TAG, "plotAndShowCouponBanner: Not Today's Date");
                    continue;
                }

                // Evaluating the best coupon to be shown
                int tempCouponDiscountPercent = Integer.valueOf(currentCoupon.getString("discount_percent"));
                int tempCouponMaxDiscount = Integer.valueOf(currentCoupon.getString("max_discount"));
                // The highest discount_percent wins, and ties are broken by max_discount. For
                // example, 10%/100, 20%/50 and 20%/80 select the last one. A coupon at 0% is never
                // selected, because it must beat the starting value of 0.
                if (tempCouponDiscountPercent > tempDiscountPercent) {
                    tempCouponToShow = currentCoupon;
                    tempDiscountPercent = tempCouponDiscountPercent;
                    tempMaxDiscount = tempCouponMaxDiscount;
                } else if (tempCouponDiscountPercent == tempDiscountPercent) {
                    if (tempCouponMaxDiscount > tempMaxDiscount) {
                        tempCouponToShow = currentCoupon;
                        tempMaxDiscount = tempCouponMaxDiscount;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                couponBanner.setVisibility(View.GONE);
            } catch (ParseException e) {
                e.printStackTrace();
                couponBanner.setVisibility(View.GONE);
            }

        }

        // If no coupon is found, hide the banner
        if (tempCouponToShow == null || tempDiscountPercent == 0) {
            couponBanner.setVisibility(View.GONE);
        } else {
            // Defining a final object to be used in the timer callbacks
            final JSONObject finalCouponToShow = tempCouponToShow;

            // Populate the details view
            try {
                couponTitle.setText(tempCouponToShow.getString("title"));
                couponDescription.setText(tempCouponToShow.getString("description"));

                // If terms are not provided, hide the text view
                if (tempCouponToShow.getString("terms").equalsIgnoreCase("")) {
                    couponTerms.setVisibility(View.GONE);
                } else {
                    couponTerms.setVisibility(View.VISIBLE);
                    couponTerms.setText("Terms: " + tempCouponToShow.getString("terms"));
                }

                // Time left until the end date, measured against the current time in GMT+05:30
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                Date endDate = simpleDateFormat.parse(tempCouponToShow.getString("end_date"));

                Calendar currentTime = Calendar.getInstance(TimeZone.getTimeZone("GMT+05:30"));
                Date startDate = simpleDateFormat.parse(String.format("%02d", currentTime.get(Calendar.YEAR)) + "-" + String.format("%02d", currentTime.get(Calendar.MONTH) + 1) + "-" + String.format("%02d", currentTime.get(Calendar.DAY_OF_MONTH)) + " " + String.format("%02d", currentTime.get(Calendar.HOUR_OF_DAY)) + ":" + String.format("%02d", currentTime.get(Calendar.MINUTE)) + ":" + String.format("%02d", currentTime.get(Calendar.SECOND)));

                long diff = endDate.getTime() - startDate.getTime();
                // A coupon that has already ended leaves the banner's visibility as it was, even
                // though the details text was already filled in.
                if (diff > 0) {
                    couponBanner.setVisibility(View.VISIBLE);
                    // With at least one full day left and show_timer not equal to 1, the timer is
                    // replaced by replace_timer_text with its first letter capitalised, for
                    // example "ends soon" becomes "Ends soon". An empty replace_timer_text would
                    // make substring throw.
                    if ((int) (diff / (1000 * 60 * 60 * 24)) > 0 && Integer.parseInt(tempCouponToShow.getString("show_timer")) != 1) {
                        timerSection.setVisibility(View.GONE);
                        tvCouponSubtext.setVisibility(View.VISIBLE);
                        String replaceTimerText = tempCouponToShow.getString("replace_timer_text");

                        tvCouponSubtext.setText(replaceTimerText.substring(0, 1).toUpperCase() + replaceTimerText.substring(1));

                    } else {
                        timerSection.setVisibility(View.VISIBLE);
                        tvCouponSubtext.setVisibility(View.GONE);
                        // Cancels a countdown from an earlier call so two timers never write to
                        // the same views.
                        if (couponBannerTimer != null) {
                            couponBannerTimer.cancel();
                            couponBannerTimer = null;
                        }
                        // Set the countdown timer
                        couponBannerTimer = new CountDownTimer(diff, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Example: 93,784,000 ms left splits into 1 day, 2 hours, 3
                                // minutes and 4 seconds. With at least one day the labels read
                                // "day" and "hr"; below a day the days field and its colon are
                                // hidden and the hours label reads "hour".
                                int seconds = (int) (millisUntilFinished / 1000) % 60;
                                int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                                int hours = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);
                                int days = (int) ((millisUntilFinished / (1000 * 60 * 60 * 24)));

                                if (days > 0) {
                                    timerDays.setVisibility(View.VISIBLE);
                                    daysColon.setVisibility(View.VISIBLE);
                                    new GlobalsFunctions(globalConstants.Push_context).twoColoredSpannableString(timerDays, String.format("%02d", days), "\nday");
                                    new GlobalsFunctions(globalConstants.Push_context).twoColoredSpannableString(timerHours, String.format("%02d", hours), "\nhr");
                                } else {
                                    timerDays.setVisibility(View.GONE);
                                    daysColon.setVisibility(View.GONE);
                                    new GlobalsFunctions(globalConstants.Push_context).twoColoredSpannableString(timerHours, String.format("%02d", hours), "\nhour");
                                }
                                new GlobalsFunctions(globalConstants.Push_context).twoColoredSpannableString(timerMinutes, String.format("%02d", minutes), "\nmin");
                                new GlobalsFunctions(globalConstants.Push_context).twoColoredSpannableString(timerSeconds, String.format("%02d", seconds), "\nsec");
                            }

                            @Override
                            public void onFinish() {
                                Log.d(TAG, "onFinish() called");
                                try {
                                    // When the countdown ends, the banner stays visible only for a
                                    // promoted coupon.
                                    if (Integer.parseInt(finalCouponToShow.getString("promote")) != 1) {
                                        couponBanner.setVisibility(View.GONE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }

                    // A non-empty coupon_banner_title takes priority. Otherwise the text is built
                    // from code and percent, for example code "SAVE" at 20 gives "SAVE - 20% off".
                    if (tempCouponToShow.has("coupon_banner_title") && !tempCouponToShow.getString("coupon_banner_title").equalsIgnoreCase("")) {
                        couponCode.setText(tempCouponToShow.getString("coupon_banner_title"));
                    } else {
                        couponCode.setText((tempCouponToShow.has("code") ? tempCouponToShow.getString("code") : "") + " - " + tempDiscountPercent + "% off");
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
                couponBanner.setVisibility(View.GONE);
            } catch (ParseException e) {
                e.printStackTrace();
                couponBanner.setVisibility(View.GONE);
            }
        }

        // Banner Details button to control and set some properties
        couponDetailsBannerUseButton.setTypeface(FontManager.getTypeface(globalConstants.Push_context, "fonts/fontawesome-webfont.ttf"));
        couponDetailsBannerUseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info page opens only when an article id was stored; otherwise the button
                // does nothing.
                if ((tempArticleID != null) && (!tempArticleID.equalsIgnoreCase(""))) {
                    new GlobalsFunctions(globalConstants.Push_context).FaqSection("Coupons More Info", "", "article", tempArticleID);
                }
            }
        });

        // The empty handler makes the details panel clickable, so taps on it are consumed and do
        // nothing.
        couponDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // OnClick Listeners
        couponBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the banner toggles the details panel and the dark backdrop, sliding the
                // panel up to open it and down to close it.
                if (couponDetails.getVisibility() == View.GONE) {
                    Animation animation = AnimationUtils.loadAnimation(globalConstants.Push_context, R.anim.slide_up);
                    couponDetails.startAnimation(animation);
                    couponBanner.startAnimation(animation);
                    couponDetails.setVisibility(View.VISIBLE);
                    bgBlackLayout.setVisibility(View.VISIBLE);
                } else {
                    // Slide the details view out downwards
                    Animation animation = AnimationUtils.loadAnimation(globalConstants.Push_context, R.anim.slide_out_down);
                    couponDetails.startAnimation(animation);
                    couponDetails.setVisibility(View.GONE);
                    bgBlackLayout.setVisibility(View.GONE);
                }
            }
        });


        couponDetailsBannerDismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button named dismiss also opens CustomizePlan after closing the panel.
                Animation animation = AnimationUtils.loadAnimation(globalConstants.Push_context, R.anim.slide_out_down);
                couponDetails.startAnimation(animation);
                couponDetails.setVisibility(View.GONE);
                bgBlackLayout.setVisibility(View.GONE);
                Intent intentCustomizePlans = new Intent(globalConstants.Push_context, CustomizePlan.class);
                intentCustomizePlans.setPackage(globalConstants.Push_context.getPackageName());
                startActivity(intentCustomizePlans);
            }
        });

        bgBlackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the backdrop closes the panel the same way as the banner toggle.
                Animation animation = AnimationUtils.loadAnimation(globalConstants.Push_context, R.anim.slide_out_down);
                couponDetails.startAnimation(animation);
                couponDetails.setVisibility(View.GONE);
                bgBlackLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onStop() {
        try {
            // The progress dialog is kept while a PaymentActivity is the current screen. A
            // SecurityException from this block, including one from super.onStop, is swallowed
            // silently.
            if (!(globalConstants.Push_context instanceof PaymentActivity)) {
                hideProgressDialog();
            }
            super.onStop();
        } catch (SecurityException e) {
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep ticking against the destroyed layout.
        if (couponBannerTimer != null) {
            couponBannerTimer.cancel();
            couponBannerTimer = null;
        }
        super.onDestroy();
    }


    @Override
    public void setContentView(int layoutResID) {
        try {
            // Every layout set through this overload is followed by a coupon banner check. An
            // exception from inflation is printed instead of thrown, which leaves the screen
            // without content.
            super.setContentView(layoutResID);
            checkAndSetCouponBanner();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /** Logs out: the call SDK first, which then calls logOutFromServer on the home screen. */
    public void MainLogout() {
        // The non-cancelable dialog is handed on to the next logout step, which must dismiss it;
        // logOutFromServer does so on both success and failure.
        CustomProgressDialog progress = new CustomProgressDialog(this, 0);
        progress.setCancelable(false);
        progress.show();
        AppController.getTwilioHelperInstance(this).logoutFromCalvofen(progress);
    }

    public void logOutFromServer(final CustomProgressDialog progress) {
        // The logout request sends the auth token, user id, the device's ANDROID_ID and the app
        // version as query parameters.
        String url = URLs.LOGOUT_URL + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId()
                + "&unique=" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)
                + "&app_version=" + AppController.getInstance().app_version;
        // The response body is not read. Any success clears the preferences and cached maps,
        // deletes the stored user data under the files directory, and opens the login screen with
        // isLogout before finishing this screen.
        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            if (progress != null) progress.dismiss();
            new GlobalsFunctions(this).clearPrefAndHashMap();
            GlobalsFunctions.DeleteUserdata(getFilesDir() + "/");
            Intent i = new Intent(this, StartLoginScreen.class);
            i.putExtra("isLogout", true);
            startActivity(i);
            finish();
        }, error -> {
            // On failure, only the dialog is dismissed and the error logged, so local session data
            // stays in place.
            if (progress != null) progress.dismiss();
            Log.d(TAG, "logOutFromServer failed: " + error);
        });
        // Runs asynchronously on the app's shared request queue, so callers return before logout
        // completes.
        AppController.getInstance().addToRequestQueue(request);
    }

    /** After a log-in by a reset code the home screen asks for a new password, without the old one (ChangePassword keeps it and clears the flag). */
    public void showNewPasswordDialog(int type) {
        ChangePasswordDialogBinding form = ChangePasswordDialogBinding.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(form.getRoot());
        // Touching outside does not close the form; only the exit button or a valid submission
        // does.
        dialog.setCanceledOnTouchOutside(false);
        form.tvTitle.setText("Set a new password");
        form.btnExit.setOnClickListener(v -> dialog.dismiss());
        form.btnDone.setOnClickListener(v -> {
            String password = form.etNewPassword.getText().toString();
            // Length is checked before the match, so a 5-character entry like "abc12" gets the
            // too-short error even when both fields agree. Six or more matching characters are
            // passed to ChangePassword along with type.
            if (password.length() < 6) {
                Dialogs.ErrorDialog(this, "", "Password too Short");
            } else if (!password.equals(form.etConfirmPassword.getText().toString())) {
                Dialogs.ErrorDialog(this, "", "New passwords do no match!");
            } else {
                dialog.dismiss();
                new ChangePassword(this).changePassword(password, type);
            }
        });
        dialog.show();
    }
}
