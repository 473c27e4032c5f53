package belvitec.engVarta.app.Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Objects;

import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class WhatsNew extends BaseActivity {

    /**
     * The close icon, toolbar and button container are shown or hidden together by toggleView when
     * the orientation changes.
     */
    private ImageView close;
    private WebView webView;
    private RelativeLayout toolbar ;
    private Context context;
    private LinearLayout ll_container_button;
    private TextView tv_title, getStarted;
    /**
     * Every extra-backed string starts empty, so an absent extra leaves "" rather than null for
     * the later isEmpty checks and setText calls.
     */
    private String url = "", title = "", cta_text = "", action = "", plan_id = "", order_id = "" , cta_text_color ="", cta_text_bg = "";
    public GlobalConstants gc = GlobalConstants.INSTANCE;

    private static final String TAG = "WhatsNew";

    @Override
    public void onBackPressed() {
        // Back only finishes the activity and does nothing else.
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape and portrait are acted on; any other orientation value leaves visibility
        // as it was.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            toggleView(false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            toggleView(true);
        }
    }

    /**
     * A show value of true sets all three views to VISIBLE and false sets them to GONE, so the web
     * page gets the freed space in landscape.
     */
    private void toggleView(boolean show) {
        if (show) {
            close.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
            ll_container_button.setVisibility(View.VISIBLE);
        } else {
            close.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
            ll_container_button.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView, because the platform
        // refuses feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_new);

        close = findViewById(R.id.toolbar_logo);
        webView = findViewById(R.id.webViewWhatsNew);
        // Guarded because findViewById returns null when the layout has no such id.
        if (webView != null) {
            this.webView.getSettings().setAllowFileAccess(false);
        }
        toolbar = findViewById(R.id.toolbar);
        // Stored so that the static getContext can hand this activity to the delayed deep-link
        // runnables.
        context = this;
        new GlobalsFunctions(context).storeTicketParsing(context);

        ll_container_button = findViewById(R.id.ll_container_button);
        tv_title = findViewById(R.id.tv_title);
        getStarted = findViewById(R.id.btn_get_started);

        // A colour given without a leading '#' gets one added, so "FF0000" becomes "#FF0000"
        // before Color.parseColor, which throws IllegalArgumentException for text it cannot parse.
        if(getIntent().getStringExtra("action_bg_color") != null && !getIntent().getStringExtra("action_bg_color").isEmpty()){
            String actionBgColor = getIntent().getStringExtra("action_bg_color");
            if (!actionBgColor.startsWith("#")) {
                actionBgColor = "#" + actionBgColor;
            }
            ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor(actionBgColor));
            ll_container_button.setBackgroundTintList(colorStateList);
        }
        if(getIntent().getStringExtra("action_text_color") != null && !getIntent().getStringExtra("action_text_color").isEmpty()){
            String actionTextColor = getIntent().getStringExtra("action_text_color");
            if (!actionTextColor.startsWith("#")) {
                actionTextColor = "#" + actionTextColor;
            }
            getStarted.setTextColor(Color.parseColor(actionTextColor));
        }
        if (getIntent().getStringExtra("url") != null) {
            url = getIntent().getStringExtra("url");
        }
        if (getIntent().getStringExtra("title") != null) {
            title = getIntent().getStringExtra("title");
        }
        if(getIntent().getStringExtra("action") != null && !getIntent().getStringExtra("action").isEmpty()){
            if(getIntent().getStringExtra("action").contains("engvarta://")){
                action = getIntent().getStringExtra("action");
            }else{
                action = "engvarta://" + getIntent().getStringExtra("action");
            }

        }
        if (getIntent().getStringExtra("cta_text") != null) {
            cta_text = getIntent().getStringExtra("cta_text");
        }
        if (getIntent().getStringExtra("plan_id") != null) {
            plan_id = getIntent().getStringExtra("plan_id");
        }
        if (getIntent().getStringExtra("order_id") != null) {
            order_id = getIntent().getStringExtra("order_id");
        }
        if (getIntent().getStringExtra("cta_text_color") != null) {
            cta_text_color = getIntent().getStringExtra("cta_text_color");
        }
        if(getIntent().getStringExtra("cta_text_bg") != null){
            cta_text_bg = getIntent().getStringExtra("cta_text_bg");
        }

        // An absent cta_text extra gives the button an empty label.
        getStarted.setText(cta_text);
        // Applied after action_bg_color, so cta_text_bg wins when both are present; cta_text_color
        // likewise overrides action_text_color below.
        if (!cta_text_bg.isEmpty()) {
            if (!cta_text_bg.startsWith("#")) {
                cta_text_bg = "#" + cta_text_bg;
            }
            ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor(cta_text_bg));
            ll_container_button.setBackgroundTintList(colorStateList);
        }
        if (!cta_text_color.isEmpty()) {
            if (!cta_text_color.startsWith("#")) {
                cta_text_color = "#" + cta_text_color;
            }
            int textColor = Color.parseColor(cta_text_color);
            getStarted.setTextColor(textColor);
        }

        tv_title.setText(title);
        // action is never null here because it starts as "", so the button container shows exactly
        // when a non-empty action extra arrived.
        if (action != null && !action.isEmpty()) {
            ll_container_button.setVisibility(View.VISIBLE);
        }else{
            ll_container_button.setVisibility(View.GONE);
        }

        // Records under this preference key that the screen has been shown.
        PreferenceManager.setBoolean("whatsnewa_activity_shown", true);


        ll_container_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    AppAnalytics appAnalytics = AppAnalytics.getInstance();
                    // If Firebase analytics is null, requireNonNull throws, the catch runs, no
                    // events or deep link are sent, and the activity still finishes.
                    Objects.requireNonNull(AppController.getInstance().getAppFireBaseAnalytics());
                    appAnalytics.sendAppAnalytics("N_clicked_whatsnew");
                    HashMap<String, Object> eventAttributes = new HashMap<>();
                    eventAttributes.put("Title", getCtaText(WhatsNew.this));
                    AppAnalytics.sendCleverTapEvent("Whats New CTA Clicked", eventAttributes);

                    android.util.Log.d(TAG, "onClick: action = " + getAction(WhatsNew.this));

                    // The intent is posted 300 ms ahead while finish() runs immediately; the
                    // runnable reads action and context through the static getters when it fires.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        Intent intentOpenDeepLink = new Intent(Intent.ACTION_VIEW);

                        intentOpenDeepLink.setData(Uri.parse(getAction(WhatsNew.this)));
                        getContext(WhatsNew.this).startActivity(intentOpenDeepLink);
                    }, 300);

                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        startWebView();
    }

    /**
     * Static getters take the activity and return its private fields for the anonymous listeners
     * and lambdas.
     */
    public static Context getContext(WhatsNew context) {
        return context.context;
    }

    public static String getAction(WhatsNew context) {
        return context.action;
    }

    public static String getCtaText(WhatsNew context) {
        return context.cta_text;
    }

    /**
     * Returns null once onDestroy has run, which onPageFinished checks before injecting script.
     */
    public static WebView getWebView(WhatsNew context) {
        return context.webView;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cleared here and set again in every onResume, so the flag stays true while the screen is
        // only paused or stopped.
        Dashboard.isWhatsNewShowing = false;
        if (webView != null) {
            // Nulled after destroy so that later onPause, onResume or onPageFinished calls skip
            // the released view.
            webView.destroy();
            webView = null;
        }
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void startWebView() {
        android.util.Log.d(TAG, "startWebView() called");

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                if(getWebView(WhatsNew.this) != null){
                    // After each page finishes, this script starts the first video element; it can
                    // play without a tap because media playback is set not to need a user gesture
                    // below.
                    getWebView(WhatsNew.this).loadUrl("javascript:(function() { " +
                            "document.getElementsByTagName('video')[0].play(); })()");
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Load errors are only logged; the page stays as the WebView shows it.
                android.util.Log.e("WebViewError", "Error: " + description);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                android.util.Log.d(TAG, "shouldOverrideUrlLoading: URL - " + url);

                if (url != null && url.contains("engvarta://")) {
                    try {
                        AppAnalytics appAnalytics = AppAnalytics.getInstance();
                        Objects.requireNonNull(AppController.getInstance().getAppFireBaseAnalytics());
                        appAnalytics.sendAppAnalytics("N_clicked_whatsnew_deeplink");
                        HashMap<String, Object> eventAttributes = new HashMap<>();
                        eventAttributes.put("deeplink", url);
                        AppAnalytics.sendCleverTapEvent("Whats New Deeplink Clicked",eventAttributes);

                        // Open the deep link after a short delay
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            Intent intentOpenDeepLink = new Intent(Intent.ACTION_VIEW);
                            intentOpenDeepLink.setData(Uri.parse(url));
                            getContext(WhatsNew.this).startActivity(intentOpenDeepLink);
                        }, 300);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                    }
                    return true;

                }
                // Any other link is loaded in this same WebView, so ordinary web links stay inside
                // the screen.
                view.loadUrl(url);
                return true;
            }
        });
        // JavaScript must be on for the injected video play script to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setScrollbarFadingEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.setAcceptFileSchemeCookies(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        // With no url extra this loads the empty string.
        webView.loadUrl(url);
        // Clears the upgrade-complete preference each time the page is started.
        PreferenceManager.setUpgradeComplete(false);
    }


    @Override
    public void onPause() {
        Log.d(TAG, "OnPuase Called");
        super.onPause();
        if (webView != null) {
            // pauseTimers pauses JavaScript timers for every WebView in the process, so it is
            // paired with resumeTimers in onResume.
            webView.onPause();
            webView.pauseTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
        // Set on every resume and cleared only in onDestroy.
        Dashboard.isWhatsNewShowing = true;
    }

}
