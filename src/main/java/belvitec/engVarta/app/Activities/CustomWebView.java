/*
 * Shows a web page inside the app and links it to native screens, dialogs and permissions.
 * onCreate reads the URL, title, type and option flags from a deep link or the launching intent.
 * It then calls startWebView, which installs the Chrome client (progress, file chooser, camera and
 * microphone), the page client (custom-scheme links, resource and page-finish hooks), the download
 * listener and the JavaScript bridges. Back handling, exit confirmation and several page hooks all
 * branch on the title and type strings. The web callbacks share filePathCallback, myRequest and
 * the permission flags with onActivityResult and onRequestPermissionsResult, which finish the
 * requests the callbacks left open.
 */
package belvitec.engVarta.app.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import belvitec.engVarta.app.Dialogs.CustomAlertDialog;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.DialogCallbacks;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.Helper.ZendeskCallbacks;
import belvitec.engVarta.app.Helper.ZendeskHelper;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

import zendesk.support.request.RequestActivity;

public class CustomWebView extends BaseActivity {
    private static final String TAG = "CustomWebView";
    private WebView webView;
    /**
     * Request code for the image picker that openImageChooser starts; onActivityResult only
     * delivers a file to the page when this code comes back.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 1;
    /**
     * Request code used when the file chooser asks for storage read access; on grant,
     * onRequestPermissionsResult grants RESOURCE_PROTECTED_MEDIA_ID to the pending web request.
     */
    private static final int PERMISSION_REQUEST_CODE = 2;
    private View top_header;
    /**
     * URL given to startWebView, taken from the deep link's "url" query parameter or else the
     * "url" extra; also sent as the "url" property of the deeplink analytics event.
     */
    private String webStartUrl;
    private TextView close;
    private ProgressBar progressBar;
    /**
     * onCreate sets this to true and resets it to false only for the "Plan Upgrade" title; it
     * turns true again once a loaded resource URL contains "recharge-time". While false, the
     * toolbar logo opens ConfirmExitDialog instead of finishing with RESULT_OK.
     */
    boolean isPlanUpgradedSuccessfully = false;
    /**
     * Drives most branches in back handling, exit confirmation, header setup and which bridges are
     * added. It starts as "" so equals calls work, handleDeepLink sets it to "EngVarta", and a
     * "title" extra overrides both.
     */
    private String title = "";
    private GlobalConstants globalConstants = GlobalConstants.INSTANCE;
    /**
     * Pending page callback from onShowFileChooser; onActivityResult passes it the picked file or
     * null and then clears it, so each chooser call is answered once.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private Context context;
    /**
     * Most recent web permission request; onRequestPermissionsResult and askForPermission grant or
     * deny it after the runtime permission outcome is known.
     */
    private PermissionRequest myRequest;
    private boolean requestPermission = false;
    /**
     * From the "no_cache" extra; when true, startWebView switches to LOAD_NO_CACHE and clears the
     * cache before loading.
     */
    private boolean no_cache = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Closes the screen on a local "ACTION_LOGOUT" broadcast; registered only for the "Plan
     * Upgrade" title.
     */
    private WebViewBroadcastReceiver webViewBroadcastReceiver;
    boolean isActivityRunnuing;
    /**
     * Set by registerReceiver so the receiver is registered at most once.
     */
    boolean isReceiverRegistered;
    /**
     * From the "check_for_back" extra; when true the back key is passed to the page's
     * BackKeyPressed() script and native code neither goes back in history nor closes the screen.
     */
    private boolean handelBackAction = false;

    /**
     * From the "type" extra; the back and exit logic compares it with "not_demo" and "make".
     */
    public String type;
    /**
     * From the "title1" extra; when true on the "Plan Upgrade" title, ConfirmExitDialog skips the
     * plan-upgrade branch and uses the default RESULT_OK exit.
     */
    private boolean title1;

    /**
     * Runtime permission state captured in onCreate and updated in onRequestPermissionsResult;
     * onPermissionRequest reads it to decide whether to skip, ask or grant each web resource.
     */
    private boolean cameraPermissionGranted = false;
    private boolean audioPermissionGranted = false;

    /**
     * Set when the system says a rationale should be shown, meaning the user declined before;
     * onPermissionRequest then leaves that resource out of the grant without asking again.
     */
    private boolean audioPermissionDenied = false;
    private boolean cameraPermissionDenied = false;
    private boolean isGoogleFormActivity;
    /**
     * Marks that the page has been given the resource once; both branches in onPermissionRequest
     * still add the resource, so these flags only change which message is logged.
     */
    private boolean AudioPermissionGrantedLocal = false;
    private boolean CameraPermissionGrantedLocal = false;
    /**
     * Request codes for the runtime dialogs; each one selects a case in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 101;
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 1002;
    private static final int EXTERNAL_STORAGE = 102;
    /**
     * Lets the silent refund ticket be created at most once per screen. The JavaScript bridge and
     * the Google Forms response check in onLoadResource both set this flag before creating the
     * ticket.
     */
    boolean googleFormSubmittedCalled = false;
    /**
     * Set when a finished page URL contains "#submit"; the next successful refreshInfo response
     * clears it and either shows the email-verification dialog or calls pushToVocabSeries.
     */
    private boolean checkEmailOnRefresh = false;




    /**
     * Builds a full-width, non-cancellable confirmation dialog. The layout's btn_positive acts as
     * the exit button and btn_exit as the cancel button. What exit does depends on the title and
     * type.
     */
    private void ConfirmExitDialog() {

        final Dialog myDialog = new Dialog(CustomWebView.this);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.confirmation_dialog);

        Window window = myDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;

            window.setWindowAnimations(R.style.DialogAnimationZoom);
            window.setAttributes(params);
        }

        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        myDialog.setTitle("Confirm");

        TextView text = myDialog.findViewById(R.id.ev_dialog_messege);
        text.setText(R.string.text_confirm);

        // Exit is styled gray with black text and cancel green with white text, so the safer
        // choice is the prominent one.
        final Button btn_exit = (Button) myDialog.findViewById(R.id.btn_positive);
        final Button btn_cancel = (Button) myDialog.findViewById(R.id.btn_exit);

        btn_exit.setBackgroundResource(R.drawable.gray_button);
        btn_cancel.setBackgroundResource(R.drawable.green_button_design);
        btn_exit.setTextColor(Color.parseColor("#000000"));
        btn_cancel.setTextColor(Color.parseColor("#FFFFFF"));

        myDialog.setCanceledOnTouchOutside(false);
        myDialog.show();

        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // Plan upgrade: if the upgrade-complete flag is still false (onCreate and
                // startWebView both reset it), the screen just finishes; otherwise the user goes
                // to Dashboard first.
                if (getPageTitle().equals("Plan Upgrade") && !isTitle1()) {

                    if (!PreferenceManager.isUpgrageComplete()) {
                        finish();

                    } else {

                        Intent mainIntent = new Intent(CustomWebView.this, Dashboard.class);
                        startActivity(mainIntent);

                        finish();
                    }
                } else if (getPageTitle().equals("How it Works") && type.equals("not_demo")) {

                    // CustomWebView.super.onBackPressed() runs BaseActivity's back handling
                    // directly, skipping this class's override and its WebView-history and title
                    // logic.
                    if (PreferenceManager.getLoggedInType().equals("expert")) {

                        CustomWebView.super.onBackPressed();
                    } else {

                        CustomWebView.super.onBackPressed();
                    }

                } else if (getPageTitle().equals("Demo")) {

                    CustomWebView.super.onBackPressed();

                } else if (getPageTitle().equals("Terms")) {

                    CustomWebView.super.onBackPressed();

                } else if (getPageTitle().equals("How to become Expert")) {

                    CustomWebView.super.onBackPressed();

                } else if (getPageTitle().equals("FAQ")) {

                    CustomWebView.super.onBackPressed();

                } else if (getPageTitle().equals("Getting Started")) {
                    CustomWebView.super.onBackPressed();

                } else if (getPageTitle().equals("My Payout")) {
                    CustomWebView.super.onBackPressed();
                } else if (getPageTitle().equals("How it Works") && type.equals("make")) {
                    CustomWebView.super.onBackPressed();

                    finish();
                } else if (getPageTitle().equals("changefromprofile")) {
                    finish();

                } else if (getPageTitle().equals("Play recording")) {
                    finish();

                }
                else {

                    setResult(RESULT_OK);
                    finish();
                }
                // The dialog is dismissed after finish so its window is not left attached to a
                // finishing activity.
                myDialog.dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                myDialog.dismiss();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to portrait before the layout is inflated.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_custom_web_view);

        webView = findViewById(R.id.webView1);
        top_header = findViewById(R.id.top_header);
        close = findViewById(R.id.btn_close);
        isPlanUpgradedSuccessfully = true;
        context = CustomWebView.this;

        // The deep-link URL takes priority; handleDeepLink returns "" when the intent has no
        // action or data, and null when the data has no "url" parameter. Both cases fall back to
        // the "url" extra.
        String urlFromDeepLink = handleDeepLink(getIntent());
        webStartUrl = urlFromDeepLink;

        if (webStartUrl == null || webStartUrl.equalsIgnoreCase("")) {
            webStartUrl = getIntent().getStringExtra("url");

        }
        // When the camera is not granted, the denied flag is true only if a rationale should be
        // shown; if it has never been asked, it stays false so onPermissionRequest will request
        // it.
        cameraPermissionGranted = (PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED);
        if (!cameraPermissionGranted) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                cameraPermissionDenied = true;

            } else {
                cameraPermissionDenied = false;
            }
        }

        audioPermissionGranted = (PermissionChecker.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED);
        if (!audioPermissionGranted) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {

                audioPermissionDenied = true;

            } else {
                audioPermissionDenied = false;
            }
        }

        if (getIntent().hasExtra("request_premission")) {
            requestPermission = getIntent().getBooleanExtra("request_premission", false);

        }

        if (getIntent().hasExtra("no_cache")) {
            no_cache = getIntent().getBooleanExtra("no_cache", false);

        }

        // A "title" extra replaces any "EngVarta" title set by handleDeepLink just above.
        if(getIntent().getStringExtra("title") != null){
            this.title = getIntent().getStringExtra("title");

        }

        progressBar = findViewById(R.id.progressBar2);
        progressBar.setMax(100);

        type = getIntent().getStringExtra("type");
        title1 = getIntent().getBooleanExtra("title1",false);

        Log.d(TAG, "WebView URL: " + webStartUrl);
        // An explicit "hide_header" extra wins. Without it, the header is hidden when the URL
        // contains "navigation_bar=0". With hide_header=false the header stays visible even if the
        // URL has that parameter.
        if (getIntent().hasExtra("hide_header")) {
            if (getIntent().getBooleanExtra("hide_header", false)) {
                top_header.setVisibility(View.GONE);
            }
        } else {

            if (this.webStartUrl != null) {

                if (this.webStartUrl.contains("navigation_bar=0")) {
                    top_header.setVisibility(View.GONE);
                }
            }
        }

        handelBackAction = getIntent().getBooleanExtra("check_for_back", false);

        // Clears the upgrade-complete flag so ConfirmExitDialog does not act on a value left by an
        // earlier screen.
        PreferenceManager.setUpgradeComplete(false);

        ImageButton toolbar_logo = findViewById(R.id.toolbar_logo);
        toolbar_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress dialog lives in the shared GlobalConstants, so it may still be
                // showing from the "Choose a Plan" setup and is dismissed before leaving.
                if (globalConstants.progressDialog != null)
                    globalConstants.progressDialog.dismiss();

                if (isPlanUpgradedSuccessfully) {
                    setResult(RESULT_OK);
                    finish();

                } else {
                    ConfirmExitDialog();
                }
            }
        });




        // "Choose a Plan" shows a blocking progress dialog on the shared Push_context until
        // onPageFinished dismisses it. It also swaps the normal header for the plans toolbar,
        // whose back icon runs this class's onBackPressed.
        if (title.equalsIgnoreCase("Choose a Plan")) {

            globalConstants.progressDialog = new CustomProgressDialog(globalConstants.Push_context, 0);
            globalConstants.progressDialog.setMessage("Getting plans..");
            globalConstants.progressDialog.setCancelable(false);
            globalConstants.progressDialog.show();
            top_header.setVisibility(View.GONE);
            Toolbar planHeader = findViewById(R.id.plans_webview_header);
            planHeader.setVisibility(View.VISIBLE);
            TextView headerTitle = planHeader.findViewById(R.id.toolbar_title);
            headerTitle.setText("Choose a Plan");
            ImageView headerBack = planHeader.findViewById(R.id.toolbar_logo);
            headerBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        } else {

            TextView web_title = findViewById(R.id.toolbar_title);
            // Underscores in the title are shown as spaces, for example "My_Payout" becomes "My
            // Payout".
            web_title.setText(title.replace("_", " "));

        }


        if (getIntent().getBooleanExtra("google_form", false)) {
            isGoogleFormActivity = getIntent().getBooleanExtra("google_form", false);

        }



        // CustomWebView Start
        startWebView(webStartUrl);
        // The receiver is created for every screen but registered only for "Plan Upgrade";
        // onDestroy unregisters it unconditionally.
        webViewBroadcastReceiver = new WebViewBroadcastReceiver();

        if (this.title.equals("Plan Upgrade")) {
            registerReceiver();
            // Upgrade success is reset after startWebView has begun loading; onLoadResource sets
            // it again when the "recharge-time" resource appears.
            isPlanUpgradedSuccessfully = false;
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button always goes to Dashboard. setPackage limits the intent to this
                // app before the screen finishes.
                Intent intent = new Intent(CustomWebView.this, Dashboard.class);
                intent.setPackage(getPackageName());
                startActivity(intent);
                finish();
            }
        });

        new Thread(new Runnable() {
            public void run() {
                // a potentially  time consuming task
                if (getPageTitle().equals("Plan Upgrade")) {
                    // The purchase-initiated events are sent on a background thread and only for
                    // the "Plan Upgrade" title.
                    AppController.getInstance().getAppFireBaseAnalytics().LogEventToFirebase("N_Purchase_initiated");
                    AppController.getInstance().getAppFacebookAnalytics().LogEventToFacebook("N_Purchase_initiated");
                }
            }
        }).start();


        /**
         * Swipe to refresh
         */
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh calls the page's PullToRefresh() script and stops the spinner
                // when the script callback returns, whatever value it reports; onPageFinished also
                // stops it.
                webView.evaluateJavascript( "javascript:PullToRefresh()", new ValueCallback<String>() {

                    @Override
                    public void onReceiveValue(String s) {
                        Log.d(TAG, "JavaScript PullToRefresh result: " + s);
                        swipeRefreshLayout.setRefreshing(false);

                    }
                });
            }
        });


    }

    /**
     * Reads the "url" query parameter only when the intent has both an action and data, and sets
     * the title to "EngVarta" so the title-specific branches do not match. For data ending in
     * "?url=abc" it returns "abc".
     */
    public String handleDeepLink(Intent intent) {
        String url = "";
        Uri data = intent.getData();
        if (intent.getAction() != null && data != null) {
            url = data.getQueryParameter("url");
            this.title = "EngVarta";
            Log.d(TAG, "onCreate: urlFromDeepLink =  " + url);
        }
        return url;
    }

    /**
     * Closes this screen when a logout is broadcast.
     */
    private class WebViewBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent receivedIntent) {
            String action = receivedIntent.getAction();

            // Only the "ACTION_LOGOUT" action added in registerReceiver closes the screen.
            if (action != null && action.equals("ACTION_LOGOUT")) {
                finish();
            }
        }
    }

    /**
     * Registers with LocalBroadcastManager, so only broadcasts sent inside this app process reach
     * the receiver.
     */
    private void registerReceiver() {

        if (isReceiverRegistered == false) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ACTION_LOGOUT");

            LocalBroadcastManager.getInstance(CustomWebView.this).registerReceiver((webViewBroadcastReceiver),
                    intentFilter);

            isReceiverRegistered = true;
        }


    }


    @Override
    public void onStart() {
        super.onStart();

        // Running flag: true from onStart, and set back to false in onDestroy.
        isActivityRunnuing = true;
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
    public void onDestroy() {

        // The WebView is destroyed and set to null, so the database-path runnable posted by
        // startWebView, which checks for null, skips it if it runs late.
        LocalBroadcastManager.getInstance(CustomWebView.this).unregisterReceiver(webViewBroadcastReceiver);
        isActivityRunnuing = false;
        if (this.webView != null) {
            this.webView.destroy();
            this.webView = null;
            System.gc();
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {


        // The shared progress dialog is dismissed first so it does not outlive the screen on any
        // of the paths below.
        if (globalConstants.progressDialog != null)
            globalConstants.progressDialog.dismiss();

        if (handelBackAction) {

            // With check_for_back, the page decides what back means; its BackKeyPressed() script
            // must navigate or call a bridge method such as popwebview to leave.
            webView.evaluateJavascript("javascript:BackKeyPressed()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    Log.d(TAG, "JavaScript onBackPressed result: " + s);
                }
            });

        } else {

            // In-page history is used before any title logic, so back only reaches the branches
            // below once canGoBack is false, for example after the page calls clearHistory.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                try {

                    // "Plan Upgrade" always asks for confirmation before leaving when there is no
                    // page history.
                    if (this.title.equals("Plan Upgrade")) {
                        ConfirmExitDialog();
                    } else if (getPageTitle().equals("How it Works") && type.equals("not_demo")) {

                        // "not_demo" sends an "expert" login type to TeacherDashboard and every
                        // other type to Dashboard, finishing this screen in both cases.
                        if (PreferenceManager.getLoggedInType().equals("expert")) {

                            Intent mainIntent = new Intent(CustomWebView.this, TeacherDashboard.class);
                            startActivity(mainIntent);

                            finish();
                        } else {

                            Intent mainIntent = new Intent(CustomWebView.this, Dashboard.class);
                            startActivity(mainIntent);

                            finish();

                        }

                    } else if (getPageTitle().equals("Demo")) {

                        super.onBackPressed();
                    } else if (getPageTitle().equals("Play recording")) {
                        super.onBackPressed();

                    } else if (getPageTitle().contains("Terms")) {

                        super.onBackPressed();

                    } else if (getPageTitle().equals("Getting Started")) {
                        super.onBackPressed();

                    } else if (getPageTitle().equals("How to become Expert")) {
                        super.onBackPressed();

                    } else if (getPageTitle().equals("FAQ")) {

                        super.onBackPressed();

                    } else if (getPageTitle().equals("My Payout")) {

                        super.onBackPressed();

                    } else if (getPageTitle().equals("How it Works") || "make".equals(type)) {

                        super.onBackPressed();
                    } else {

                        Log.d("check_back:", "we can't go back");
                        super.onBackPressed();
                    }

                } catch (Exception e) {
                    // Any exception thrown by the branches is logged and the back press is
                    // consumed without leaving the screen.
                    Log.d("CheckWebView exception:", e.getMessage());
                }

            }
        }
    }

    /**
     * Bridge added under the name "WEBVIEW_INTERFACE_NAME" only when the title is "Refund
     * Request".
     */
    public class WebViewInterface {
        Context context;

        public WebViewInterface(Context c) {
        }

        @JavascriptInterface
        public void googleFormSubmitted() {
            Log.d(TAG, "googleFormSubmitted() called");

            if (!googleFormSubmittedCalled) {
                googleFormSubmittedCalled = true;
                new GlobalsFunctions(globalConstants.Push_context).createTicketSilently("Refund Request", "refund_request", "Hi,\nI would like to request the refund for my Trial plan purchase.\nThank you.");
            }

        }

    }


    /**
     * Bridge added under the name "Android" on every page; WebView calls its methods on a
     * background bridge thread, so UI work is posted with runOnUiThread.
     */
    public class WebAppInterface {
        Context context;

        public WebAppInterface(Context context) {
            // Keeps the application context; navigateToDeepLink therefore has to add
            // FLAG_ACTIVITY_NEW_TASK.
            this.context = context.getApplicationContext();
        }

        @JavascriptInterface
        public void RaiseTicket(String subject,String body , String OnSuccessTitle ,String OnSuccessMessage) {
            Log.d(TAG, "RaiseTicket() called with subject :" +subject+" body: "+body);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomWebView.this.showProgressDialog("Please wait...");
                    ZendeskHelper zd_helper = new ZendeskHelper(WebAppInterface.this.context);

                    zd_helper.ticketSubject = subject;
                    zd_helper.ticketBody = body;

                    zd_helper.createZendeskTicket(new ZendeskCallbacks() {
                        @Override
                        public void ticketCreated(String ticketId) {
                            Log.d(TAG, "ticketCreated() called");
                            CustomWebView.this.hideProgressDialog();
                            // Both texts must be non-null and non-empty for the alert; if either
                            // is missing, the ticket screen is opened instead.
                            if (OnSuccessTitle != null && !OnSuccessTitle.isEmpty() && OnSuccessMessage != null && !OnSuccessMessage.isEmpty() ){
                                Dialogs.showAlertWithSingleAction(globalConstants.Push_context, OnSuccessTitle, OnSuccessMessage, "Dismiss", new DialogCallbacks() {
                                    @Override
                                    public void tappedButtonWithTitle(String title) {

                                    }
                                });
                            }else{
                                RequestActivity.builder()
                                        .withRequestId(ticketId)
                                        .show(CustomWebView.this);
                            }

                        }

                        @Override
                        public void ticketFailed(String reason, String reasonBody) {

                            CustomWebView.this.hideProgressDialog();

                            Log.d(TAG, "ticketFailed() called with: reason = [" + reason + "], reasonBody = [" + reasonBody + "]");
                            Dialogs.ErrorDialog(globalConstants.Push_context,reason,reasonBody);
                        }
                    });

                }
            });

        }


        @JavascriptInterface
        public void clearHistory() {

            Log.d(TAG, "clearHistory() called");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.clearHistory();
                }
            });

        }


        @JavascriptInterface
        public void LogConsole(String data) {
            Log.d(TAG, "LogConsole() called with: text = [" + data + "]");
        }

        @JavascriptInterface
        public void shareContent(String text) {
            Log.d(TAG, "shareContent() called with: text = [" + text + "]");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, text);
                    try {
                        AppAnalytics.getInstance().sendAppAnalytics("Referral");
                        startActivity(share);

                    } catch (ActivityNotFoundException ex) {
                        Dialogs.ErrorDialog(WebAppInterface.this.context, "", "Whatsapp is not installed in this device");
                    }

                }
            });
        }


        @JavascriptInterface
        public void popwebview() {

            Log.d(TAG, "popwebview() called");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setResult(RESULT_OK);
                    finish();

                }
            });
        }


        @JavascriptInterface
        public void copyToClipboard(String text) {
            Log.d(TAG, "copyToClipboard() called with: text = [" + text + "]");
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", text);
            clipboard.setPrimaryClip(clip);
        }

        @JavascriptInterface
        public void navigateToDeepLink(String deepLink) {

            Log.d(TAG, "navigateToDeepLink() called with: text = [" + deepLink + "]");

            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);


        }

        @JavascriptInterface
        public void pullToRefreshAllowed(String text) {

            Log.d(TAG, "navigateToDeepLink() called with: text = [" + text + "]");
            swipeRefreshLayout.post(() -> applyPullToRefresh(text));
        }

        /**
         * Only "true" in any letter case enables pull-to-refresh; any other text, such as "1" or
         * "yes", disables it.
         */
        void applyPullToRefresh(String arg){

            if (arg.equalsIgnoreCase("true")) {

                swipeRefreshLayout.setEnabled(true);
            } else {

                swipeRefreshLayout.setEnabled(false);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == FILE_CHOOSER_RESULT_CODE && filePathCallback != null) {
            Uri[] results = null;

            // Check if response is positive
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }

            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("onRequestPermissionsResult called permissions : " + permissions.toString() + " grantResults " + grantResults.toString());
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted, proceed with your logic
                    if (myRequest != null) {
                        myRequest.grant(new String[]{PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID});
                    }
                } else {
                    // Permission denied, show a message to the user
                    if (myRequest != null) {
                        myRequest.deny();
                    }
                    Toast.makeText(this, "Permission denied. Cannot upload images.", Toast.LENGTH_SHORT).show();
                    // A denied storage request shows both the toast and the settings dialog,
                    // because the system will not ask again once it is refused permanently.
                    showPermissionAlertDialog("onRequestPermissionsResult"); // permession denild manually then we need to show manually

                    if (filePathCallback != null) {
                        filePathCallback = null;
                    }
                }
                break;

            case MY_PERMISSIONS_REQUEST_RECORD_AUDIO:
                // If request is cancelled, the result arrays are empty.
                Log.d("WebView", "PERMISSION FOR AUDIO");
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Recording the result means the next onPermissionRequest grants audio without
                    // asking, or skips it after a denial.
                    audioPermissionGranted = true;
                    audioPermissionDenied = false;
                    if (myRequest != null) {
                        // Only the audio resource is granted here, even if the same web request
                        // also asked for video.
                        myRequest.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
                    }

                } else {
                    audioPermissionGranted = false;
                    audioPermissionDenied = true;
                    if (myRequest != null) {
                        myRequest.deny();
                    }
                }
                return;

            case MY_PERMISSIONS_REQUEST_CAMERA:
                Log.d("WebView", "PERMISSION FOR CAMERA");
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cameraPermissionGranted = true;
                    cameraPermissionDenied = false;
                    if (myRequest != null) {
                        myRequest.grant(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE});
                    }

                } else {
                    cameraPermissionGranted = false;
                    cameraPermissionDenied = true;
                    if (myRequest != null) {
                        myRequest.deny();
                    }
                }
                return;

            // The storage request code is only logged; no web request or file callback depends on
            // it.
            case EXTERNAL_STORAGE:

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted,
                    Log.d(TAG, "onRequestPermissionsResult: Permission Granted");
                } else {
                    // permission denied,
                    Log.d(TAG, "onRequestPermissionsResult: Permission Granted Failed");

                }
                return;
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    public void startWebView(String url) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                Log.d(TAG, "onShowFileChooser() called with: webView = [" + webView + "], filePathCallback = [" + filePathCallback + "], fileChooserParams = [" + fileChooserParams + "]");
                CustomWebView.this.filePathCallback = filePathCallback;

                if (Build.VERSION.SDK_INT >= 30) {
                    openImageChooser();
                    return true;
                }


                if (PermissionChecker.checkSelfPermission(CustomWebView.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PermissionChecker.PERMISSION_GRANTED
                ) {
                    Log.d("ActivityCompat.shouldShowRequestPermissionRationale(CustomWebView.this, permission) " + ActivityCompat.shouldShowRequestPermissionRationale(CustomWebView.this, Manifest.permission.READ_EXTERNAL_STORAGE));
                    if (ActivityCompat.shouldShowRequestPermissionRationale(CustomWebView.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        Log.d("Going to show permession dialog");
                        showPermissionAlert(); // dialog for asking with 2 options premession and cancel
                    } else {
                        Log.d("Going to ask permession");
                        askForPermission("", Manifest.permission.READ_EXTERNAL_STORAGE, PERMISSION_REQUEST_CODE); // directly asking premession
                    }

                    return false;
                } else {

                    openImageChooser();
                    return true;
                }
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                Log.d("onPermissionRequest called with request" + request.toString());
                myRequest = request;
                // Extract the list of requested permissions
                String[] requestedResources = request.getResources();
                ArrayList<String> grantList = new ArrayList<>();
                boolean askedPermission = false;
                for (String permission : requestedResources)
                    switch (permission) {
                        case PermissionRequest.RESOURCE_VIDEO_CAPTURE:
                            Log.d("permession android.webkit.resource.VIDEO_CAPTURE");
                            // A previous refusal leaves the camera out silently, without asking
                            // again.
                            if (isCameraPermissionDenied() == true) {
                                Log.d("CustomWebView", "Camera permession denied");

                            } else if (isCameraPermissionGranted() == false) {

                                Log.d("CustomWebView", "Camera permession going to ask");
                                askForPermission(request.getOrigin().toString(), Manifest.permission.CAMERA, MY_PERMISSIONS_REQUEST_CAMERA);
                                askedPermission = true;

                            } else {

                                if (isCameraPermissionGrantedLocal() == false) {

                                    Log.d("CustomWebView", "Going to Grant permession for Camera : cameraPermissionDenied :" + isCameraPermissionDenied() + " cameraPermissionGranted :" + isCameraPermissionGranted());
                                    grantList.add(PermissionRequest.RESOURCE_VIDEO_CAPTURE);
                                    grantCameraPermissionLocal();
                                } else {
                                    Log.d("CustomWebView", "permession for Camera already granted : cameraPermissionDenied :" + isCameraPermissionDenied() + " cameraPermissionGranted :" + isCameraPermissionGranted());
                                    grantList.add(PermissionRequest.RESOURCE_VIDEO_CAPTURE);

                                }
                            }

                            break;
                        case PermissionRequest.RESOURCE_AUDIO_CAPTURE:
                            Log.d("CustomWebView", "permession android.webkit.resource.AUDIO_CAPTURE");

                            if (isAudioPermissionDenied() == true) {

                                Log.d("CustomWebView", "Audio permession denied");

                            } else if (isAudioPermissionGranted() == false) {

                                Log.d("CustomWebView", "Audio permession going to ask");
                                askForPermission(request.getOrigin().toString(), Manifest.permission.RECORD_AUDIO, MY_PERMISSIONS_REQUEST_RECORD_AUDIO);
                                askedPermission = true;

                            } else {

                                if (isAudioPermissionGrantedLocal() == false) {

                                    Log.d("CustomWebView", "Going to Grant permession for Audio : audioPermissionDenied :" + isAudioPermissionDenied() + " audioPermissionGranted :" + isAudioPermissionGranted());
                                    grantList.add(PermissionRequest.RESOURCE_AUDIO_CAPTURE);
                                    grantAudioPermissionLocal();
                                } else {
                                    Log.d("CustomWebView", "permession for Audio already granted : audioPermissionDenied :" + isAudioPermissionDenied() + " audioPermissionGranted :" + isAudioPermissionGranted());
                                    grantList.add(PermissionRequest.RESOURCE_AUDIO_CAPTURE);

                                }
                            }

                            break;
                        // Other resources, such as protected media, are never added, so a request
                        // for only those is denied.
                        default:
                            // Other resources are ignored
                    }
                if (!askedPermission) {
                    if (!grantList.isEmpty()) {
                        request.grant(grantList.toArray(new String[0]));
                    } else {
                        request.deny();
                    }
                }

            }
        });

        webView.setWebViewClient(new WebViewClient() {


            @Override
            public void onLoadResource(WebView view, String url) {
                Log.d(TAG, "onLoadResource() called with: view = [" + view + "], url = [" + url + "]");
                if (url.contains("recharge-time")) {
                    isPlanUpgradedSuccessfully = true;
                    getCloseButton().setVisibility(View.VISIBLE);
                }

                // A Google Forms URL that also contains "formResponse" means the refund form was
                // submitted; the guard flag makes sure the ticket is created only once, whether
                // this check or the bridge fires first.
                if (!googleFormSubmittedCalled && url.contains("formResponse") && url.contains("https://docs.google.com/forms")) {

                    googleFormSubmittedCalled = true;
                    new GlobalsFunctions(context).createTicketSilently("Refund Request", "refund_request", "Hi,\nI would like to request the refund for my Trial plan purchase.\nThank you.");
                }

            }


            @Override
            public void onPageFinished(WebView view, String url) {

                Log.d("WebView ", "your current url when webpage loading... finish" + url);

                if (globalConstants.progressDialog != null && globalConstants.progressDialog.isShowing())
                    globalConstants.progressDialog.dismiss();

                swipeRefreshLayout.setRefreshing(false);

                // Checking of url Contains #submit and refreshing the userinfo
                // for getting the email verification status & show the dialog
                if (url.contains("#submit")) {
                    checkEmailOnRefresh = true;
                    refreshInfo();

                }


            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                Log.d("CustomWebView", "shouldOverrideUrlLoading() called with: view = [" + view + "], url = [" + url + "]");
                if (url.startsWith("engvarta://")) {

                    // An "emi_selected" link builds the upgrade checkout URL from the auth token,
                    // the plan_id extra and the app version, copies the plan details from this
                    // screen's intent into CheckOutActivity, and closes this screen.
                    if (url.contains("emi_selected")) {
                        String send_url = URLs.UPGRADE_PLAN_URL + "?auth_token=" + PreferenceManager.getAuthToken()
                                + "&plan_id=" + getIntent().getStringExtra("plan_id") +
                                "&app_version=" + AppController.getInstance().app_version;
                        Intent intent = new Intent(context, CheckOutActivity.class);
                        intent.setPackage(context.getPackageName());
                        intent.putExtra("url", send_url);
                        intent.putExtra("title", getIntent().getStringExtra("plan_title"));
                        intent.putExtra("amount", getIntent().getStringExtra("amount"));
                        intent.putExtra("type", 1);
                        intent.putExtra("plan_id", getIntent().getStringExtra("plan_id"));
                        intent.putExtra("discount", getIntent().getStringExtra("discount"));
                        intent.putExtra("isUsed", true);
                        intent.putExtra("orignal_price", getIntent().getStringExtra("orignal_price"));
                        intent.putExtra("plan_duration", getIntent().getStringExtra("plan_duration"));
                        intent.putExtra("session_duration", getIntent().getStringExtra("session_duration"));
                        intent.putExtra("emi_enabled_plan", true);
                        intent.putExtra("emi_url", url);

                        startActivity(intent);
                        finish();
                    } else {
                        // Other custom-scheme links become a VIEW intent; getQueryIntent copies
                        // each query parameter into a string extra, and links opened from "Choose
                        // a Plan" are tagged with from=payment.
                        Uri uri = Uri.parse(url);
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        i.setData(Uri.parse(url));
                        if (uri.getQuery() != null) {
                            i = getQueryIntent(uri.getQuery(), i);
                        }
                        if (CustomWebView.this.getPageTitle().equalsIgnoreCase("Choose a Plan")) {
                            i.putExtra("from", "payment");
                        }

                        // Payment-option preferences follow the link: a query of
                        // razorpay=1&paytm=0 stores isShowRazorpay true and isShowPaytm false, and
                        // an absent key also stores false.
                        if (i.getStringExtra("razorpay") != null && Integer.parseInt(i.getStringExtra("razorpay")) == 1) {

                            PreferenceManager.setBoolean("isShowRazorpay", true);

                        } else {

                            PreferenceManager.setBoolean("isShowRazorpay", false);
                        }

                        if (i.getStringExtra("paytm") != null && Integer.parseInt(i.getStringExtra("paytm")) == 1) {

                            PreferenceManager.setBoolean("isShowPaytm", true);

                        } else {

                            PreferenceManager.setBoolean("isShowPaytm", false);
                        }


                        // Started from the shared Push_context with NEW_TASK and SINGLE_TOP; a
                        // launch failure is only printed, and the page still treats the link as
                        // handled.
                        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            globalConstants.Push_context.startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    // Every custom-scheme link is reported with the screen title, the start URL
                    // and the clicked link.
                    HashMap<String, Object> props = new HashMap<String, Object>();
                    props.put("title", CustomWebView.this.getPageTitle());
                    props.put("url", CustomWebView.this.getWebStartUrl());
                    props.put("deeplink", url);
                    AppAnalytics.sendCleverTapEvent("Webview Deeplink Clicked", props);

                    return true;
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

        });

        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimeType, long contentLength) {

                // The file name comes from the "invoice_id" query parameter, for example
                // invoice_id=42 is saved as "engvarta-42.pdf" in the public Downloads folder, with
                // a notification when the download finishes.
                Uri cd_uri = Uri.parse(url.toString());
                String invoice_id = cd_uri.getQueryParameter("invoice_id");
                String fileName = "engvarta-" + invoice_id + ".pdf";
                try {

                    DownloadManager.Request request = new DownloadManager.Request(
                            Uri.parse(url));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    dm.enqueue(request);
                    Toast.makeText(getApplicationContext(), "Download Complete. File saved in downloads folder.", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        if (title.equalsIgnoreCase("Refund Request")) {
            webView.addJavascriptInterface(new WebViewInterface(CustomWebView.this), "WEBVIEW_INTERFACE_NAME");

        }
        // With no_cache the HTTP cache is bypassed and the existing cache, including disk files,
        // is cleared before the first load.
        if (no_cache) {
            Log.d(TAG, "Cache Disabled");
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.clearCache(true);

        }
        // JavaScript must be on for both bridges and for the PullToRefresh and BackKeyPressed
        // calls; the user agent string is replaced with "Chrome".
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setScrollbarFadingEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.setWebContentsDebuggingEnabled(true);
        webView.getSettings().setUserAgentString("Chrome");
        webView.getSettings().setMediaPlaybackRequiresUserGesture(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Page scripts reach the bridge through the global name "Android", for example
        // Android.popwebview().
        webView.addJavascriptInterface(new WebAppInterface(CustomWebView.this), "Android");

        // The files directory path is resolved on a worker thread and applied on the UI thread;
        // the null check covers a WebView destroyed before the runnable runs.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                final String path = getApplicationContext().getFilesDir().getAbsolutePath();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.getSettings().setDatabaseEnabled(true);
                            webView.getSettings().setDatabasePath(path + "/databases");
                        }
                    }
                });
            }
        });
        t.start();

        // Cookies, including file-scheme and third-party cookies, are accepted before the first
        // load so that the page's session cookies are kept.
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        webView.loadUrl(url);

        // The upgrade-complete flag is reset again after the load starts, so ConfirmExitDialog
        // only sees completion set after this point.
        PreferenceManager.setUpgradeComplete(false);
    }

    /**
     * Shows a two-button alert. "Resend Verification Link" leaves the screen through the base back
     * handling, finishes it and starts the email verification flow; "Dismiss" only closes the
     * alert.
     */
    public void showDynamicDialog(String Title, String Messege) {
        Log.d(TAG, "showDynamicDialog() called with: title = [" + Title + "], body = [" + Messege + "]");
        final CustomAlertDialog alertDialog = new CustomAlertDialog(context);
        alertDialog.setType(2);
        alertDialog.setTitle(Title);
        alertDialog.setBody(Messege);
        alertDialog.setButton3("Dismiss", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setButton1("Resend Verification Link", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomWebView.super.onBackPressed();
                finish();
                GlobalsFunctions mFunctions = new GlobalsFunctions(context);
                mFunctions.ShowEmailVerification();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    public Boolean refreshInfo() {

        AppController.getInstance().cancelPendingRequests("req_user_info");
        String url = URLs.USER_INFO_URL + "?user_id=" + PreferenceManager.getUserId() +
                "&auth_token=" + PreferenceManager.getAuthToken() + "&unique=" + System.currentTimeMillis()
                + "&app_version=" + AppController.getInstance().app_version + "&config=" + (GlobalConstants.isAppLaunched ? 1 : 0);

        if (!GlobalConstants.isAppLaunched) {
            url += "&last_refreshed=" + PreferenceManager.getLastConfigRefreshDate();
        }

        Log.d("verify-CustomWebView", "URL refresh info: " + URLs.USER_INFO_URL);
        Request strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (response == null || response.equals("")) {
                }

                try {
                    JSONObject jObj = new JSONObject(response);
                    if (jObj.getBoolean("error") == false) {

                        PreferenceManager.setKeyCustomerInfo(response);

                        // Only "1" counts as verified; any other value, such as "0", stores false.
                        if (jObj.getJSONObject("user_detail").getString("email_verified").equals("1")) {
                            PreferenceManager.setEmailVerified(true);
                        } else {
                            PreferenceManager.setEmailVerified(false);
                        }

                        // The email check runs once per "#submit" page: the flag is cleared before
                        // showing the dialog or subscribing.
                        if (checkEmailOnRefresh) {
                            checkEmailOnRefresh = false;
                            if (!PreferenceManager.getEmailVerified()) {
                                showDynamicDialog("Your Email is not Verified!", "Please verify your email to Subscribe for Daily Vocabulary.");
                            } else {
                                pushToVocabSeries();
                            }
                        }

                    } else {

                        // An error response that carries "logout": true closes the screen; other
                        // errors are ignored.
                        if (jObj.has("logout"))
                            if (jObj.getBoolean("logout")) {
                                finish();
                            }
                    }

                } catch (JSONException e) {
                    Dialogs.ErrorDialog(context, "", "Something went wrong, please try again later");
                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("verify--CustomWebView", "Error in refresh user Info: " + error.getMessage());

            }
        });

        strReq.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));

        AppController.getInstance().addToRequestQueue(strReq, "req_user_info");
        return true;
    }

    public void applyForPracticePlan() {
        // Shows a progress dialog and sends the practice-plan application. On success it shows the
        // server's title and body, creates a support ticket, refreshes the dashboard if one exists
        // and relabels the plan dialog's button. Any pending "req_callback_init" call is cancelled
        // first.
        Log.d("CustomWebView", "applyForPracticePlan() called");

        CustomWebView.this.showProgressDialog("Please wait.....");
        String url = URLs.URL_APPLY_FOR_PRACTICE_PLAN + "?auth_token=" + PreferenceManager.getAuthToken()
                + "&user_id=" + PreferenceManager.getUserId()
                + "&unique=" + System.currentTimeMillis() + "&app_version=" + AppController.getInstance().app_version;

        // This local TAG hides the class TAG, so the error logs below use "NetworkRequests".
        String TAG = "NetworkRequests";

        AppController.getInstance().cancelPendingRequests("req_callback_init");

        Request strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                CustomWebView.this.hideProgressDialog();

                Log.d("CustomWebView", "url heartbeat: " + URLs.URL_APPLY_FOR_PRACTICE_PLAN);

                try {
                    JSONObject jObj = new JSONObject(response);
                    Log.d("CustomWebView", "response apply for practice plan: " + response);
                    if (!jObj.getBoolean("error")) {
                        Dialogs.OtherDialog(context, jObj.getString("title"), jObj.getString("body"), CustomWebView.this);
                        GlobalsFunctions mFunctions = new GlobalsFunctions(context);
                        mFunctions.createCustomTicket("Application for Daily Practice Plan", "Hi, I would like to apply for daily practice plan.", "app_daily_practice", "");

                        if (GlobalConstants.INSTANCE.Dash != null) {
                            GlobalConstants.INSTANCE.Dash.refreshInfo("", false);
                        }
                        if (GlobalConstants.INSTANCE.planDetailDialog != null) {
                            GlobalConstants.INSTANCE.planDetailDialog.upgrade.setText("Application in progress");
                        }
                    } else {
                        Dialogs.ErrorDialog(context, "", "Error while Applying.");

                    }

                } catch (JSONException e) {
                    Log.e(TAG, "error apply for practice plan: " + e);
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                CustomWebView.this.hideProgressDialog();
                Log.e(TAG, "error apply for practice plan: " + error);
            }
        });

        AppController.getInstance().addToRequestQueue(strReq, "req_callback_init");
    }

    public void ErrorMessageDialog(String title, String body) {
        // Reuses the confirmation layout with the second button hidden. The single "Dismiss"
        // button leaves through the base back handling and finishes the screen. The dialog is
        // shown only while the activity, which context holds, is not finishing.
        Log.d("CustomWebView", "ErrorMessageDialog() called with: header = [" + title + "], body = [" + body + "]");

        final Dialog myDialog = new Dialog(context);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.confirmation_dialog);

        Window window = myDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;

            window.setWindowAnimations(R.style.DialogAnimationZoom);
            window.setAttributes(params);
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        TextView msg_title = myDialog.findViewById(R.id.tv_title);
        TextView msg_body = myDialog.findViewById(R.id.ev_dialog_messege);
        final Button btn_1 = (Button) myDialog.findViewById(R.id.btn_positive);
        final Button btn_2 = (Button) myDialog.findViewById(R.id.btn_exit);

        msg_title.setText(title);
        msg_body.setText(body);

        btn_2.setVisibility(View.GONE);
        btn_1.setText("Dismiss");


        if (!((Activity) context).isFinishing()) {
            myDialog.show();
        }

        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CustomWebView.super.onBackPressed();
                finish();
                myDialog.dismiss();
            }
        });


    }

    public void pushToVocabSeries() {

        String push_to_vocab_series_req = URLs.URL_PUSH_TO_VOCAB_SERIES + "?auth_token=" + PreferenceManager.getAuthToken()
                + "&user_id=" + PreferenceManager.getUserId() + "&app_version=" + AppController.getInstance().app_version;
        CustomProgressDialog pdialog = new CustomProgressDialog(context, 0);
        pdialog.setCancelable(false);
        pdialog.setCancelableTouchOutSide(false);
        pdialog.setMessage("Please wait...");
        pdialog.show();

        Log.d("GlobalsFunctions", "push_to_vocab_series_req: " + URLs.URL_PUSH_TO_VOCAB_SERIES);
        Request strReq = new StringRequest(Request.Method.GET,
                push_to_vocab_series_req, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Log.d("GlobalsFunctions", "push_to_vocab_series_response: " + response);
                pdialog.dismiss();
                if (response == null || response.equals("")) {
                    Dialogs.ErrorDialog(context, "", context.getString(R.string.text_error_msg_null_response));
                }

                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean isError = jObj.getBoolean("error");
                    if (!isError) {

                        webView.loadUrl(URLs.URL_Success);

                    } else {

                        if (jObj.has("title") && jObj.has("body")) {
                            ErrorMessageDialog(jObj.getString("title"), jObj.getString("body"));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Dialogs.ErrorDialog(context, "", "Could not reach to server");
                pdialog.dismiss();
            }
        });

        AppController.getInstance().addToRequestQueue(strReq, "send_verification_link");
    }


    private void openImageChooser() {
        // Opens the system document picker for a single image; the result comes back to
        // onActivityResult under FILE_CHOOSER_RESULT_CODE.
        Log.d("Going to Opemn Image Chooser");
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        startActivityForResult(Intent.createChooser(intent, "Select Image"), FILE_CHOOSER_RESULT_CODE);


    }

    private void showPermissionAlert() {

        showPermissionAlertDialog("onShowFileChooser");
    }

    private void showPermissionAlertDialog(String from) {
        // From API 29 the message asks for photos and videos instead of storage. "Go to Settings"
        // opens this app's details page; "Cancel" drops the pending file callback.
        Log.d(TAG, "showPermissionAlertDialog() called from " + from);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String msg = "To continue, please grant access to Storage. This permission is essential for uploading and sharing your files securely within the app.";

        if (Build.VERSION.SDK_INT >= 29) {
            msg = "To continue, please grant access to your photos and videos. This permission is essential for uploading and sharing your files securely within the app.";
        }

        builder.setTitle("Permission Required")
                .setMessage(msg)
                .setPositiveButton("Go to Settings", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Open app's settings
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        dialog.dismiss();
                        if (filePathCallback != null) {
                            filePathCallback = null;

                        }

                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public static Intent getQueryIntent(String query, Intent intent) {
        // Splits the query on "&" and then on "=", taking the text between the first and second
        // "=" as the value, without decoding. "a=1&b&c=x=y" puts the extras a="1", b="" and c="x",
        // all as strings on the same intent that is returned.
        String[] param = query.split("&");
        HashMap<String, String> map = new HashMap<>();
        for (String string : param) {
            String key = string.split("=")[0];
            String[] pair = string.split("=");
            String value = pair.length > 1 ? pair[1] : "";
            intent.putExtra(key, value);
        }
        return intent;
    }



    public void askForPermission(String origin, String permission, int requestCode) {
        // Requests the runtime permission if it is missing. If it is already held, it grants the
        // matching web resource to the stored request at once: audio for RECORD_AUDIO, video for
        // CAMERA and protected media for READ_EXTERNAL_STORAGE.
        Log.d("askForPermission called");
        if (PermissionChecker.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);

        } else {

            if (myRequest != null) {
                if (permission.equals(Manifest.permission.RECORD_AUDIO)){
                    myRequest.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});

                } else if (permission.equals(Manifest.permission.CAMERA)) {

                    myRequest.grant(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE});

                }else if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {

                    myRequest.grant(new String[]{PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID});

                }
            }
        }
    }


    public TextView getCloseButton() {
        return close;
    }

    public boolean isAudioPermissionGrantedLocal() {
        return AudioPermissionGrantedLocal;
    }

    /**
     * One-way flag: nothing in this class sets it back to false.
     */
    public void grantAudioPermissionLocal() {
        this.AudioPermissionGrantedLocal = true;
    }

    public boolean isCameraPermissionGrantedLocal() {
        return CameraPermissionGrantedLocal;
    }

    public void grantCameraPermissionLocal() {
        this.CameraPermissionGrantedLocal = true;
    }

    public boolean isAudioPermissionDenied() {
        return audioPermissionDenied;
    }

    public boolean isAudioPermissionGranted() {
        return audioPermissionGranted;
    }

    public boolean isCameraPermissionDenied() {
        return cameraPermissionDenied;
    }

    public boolean isCameraPermissionGranted() {
        return cameraPermissionGranted;
    }

    public String getWebStartUrl() {
        return webStartUrl;
    }

    public boolean isTitle1() {
        return title1;
    }

    /**
     * Returns the title field, which is the "title" extra, "EngVarta" for a deep link without one,
     * or "" otherwise.
     */
    public String getPageTitle() {
        return title;
    }

}
