/*
 * Each dashboard registers itself in GlobalConstants (Dash, Push_context) and BaseActivity on
 * create and on every resume, so code outside the screen can call its public methods to toggle
 * bars, build dialogs and re-enable the connect buttons. Calls start in ctaButtonAction or
 * CompleteReconnectAction, which hand off to the app's call helper, with the mode taken from the
 * static active_type. User details come back through refreshInfo, a Volley request guarded by
 * isRefreshing; onResume reruns it whenever another screen has set isPlanUpgraded or
 * reloadProfile. Intent extras are handled both on create and in onNewIntent. Downloaded audio
 * goes to a say folder through a temporary part file that is renamed when done.
 */
package belvitec.engVarta.app.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;


import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Iterator;

import belvitec.engVarta.app.Activities.SubscriptionPlans.ChangePlan;
import belvitec.engVarta.app.Dialogs.ChangePasswordDialog;
import belvitec.engVarta.app.Dialogs.CustomAlertDialog;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Constants;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.Helper.ZendeskHelper;
import belvitec.engVarta.app.NetworkRequests.NetworkRequests;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.databinding.ActivityDashboardBinding;
import belvitec.engVarta.app.databinding.SettingsCustomerBinding;

/**
 * The learner's home screen: plan and call summary, the connect-with-expert buttons, the bottom
 * tiles that lead to the learner's screens, and the settings menu (fixed items plus the server's
 * dynamic menu). Other parts reach it through {@code GlobalConstants.Dash}.
 */
public class Dashboard extends BaseActivity {
    private static final String TAG = "Dashboard";

    // Screens and flags other screens set while they are open.
    public static Activity ChangePlan;
    public static Context payment_context;
    public static boolean isPlanUpgraded = false;
    public static boolean mytest = false;
    public static boolean fromRecording = false;
    /**
     * While this is true, getWhatsNew returns at once, so neither a fetch nor a page open happens.
     */
    public static boolean isWhatsNewShowing = false;
    public static boolean my_session_showing = false;
    /**
     * CompleteReconnectAction sets this to false just before it places a reconnect call.
     */
    public static boolean isFreshCall = true;
    /** Set after a payment: the profile is reloaded when the dashboard shows again. */
    public static boolean reloadProfile = false;
    /** Call mode picked on the dashboard tabs, sent as call_mode when a call is placed. */
    public static String active_type = "audio";

    /**
     * Set by onActivityResult when ClaimTrial answers 2; onResume then clears it and places the
     * call once, because onActivityResult runs before onResume.
     */
    public boolean initiateCallFromClaim = false;
    /**
     * Makes refreshInfo run one request at a time; both Volley listeners set it back to false,
     * whether or not the response parses.
     */
    public boolean isRefreshing = false;
    public View subs_ll;
    public TextView tvpriorityType;
    /**
     * Each ReconnectConfirmDialog call replaces this; its button lambdas read the field when
     * tapped, so they act on the latest dialog.
     */
    public CustomAlertDialog reconnect_confirm_dialog;

    private final GlobalConstants gc = GlobalConstants.INSTANCE;
    private ActivityDashboardBinding binding;
    private Context context;
    /**
     * Holds only the most recent menu, which is the one dismissSettingsDialog can close.
     */
    private HomeMenu settingsMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        binding = ActivityDashboardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registration comes right after setContentView, so outside callers that reach the
        // dashboard through gc.Dash find the binding already set.
        gc.Dash = this;
        gc.Push_context = this;
        BaseActivity.dashboard_context = this;

        tvpriorityType = binding.dashboardContent.tvPriorityType;
        binding.dashboardContent.tvAppVersion.setText(GlobalsFunctions.getAppBottomBuildVersionText());
        binding.dashboardContent.tvCopyright.setText(GlobalsFunctions.getAppBottomCopyrightText());
        binding.dashboardContent.llAppVersion.setOnClickListener(new DashboardClickListener(this, DashboardClickListener.KIND_VERSION_STATUS));
        binding.dashboardContent.voipRegistrationStatus.setOnClickListener(new DashboardClickListener(this, DashboardClickListener.KIND_RUNTIME_PERMISSION));
        // A pull refreshes without a progress dialog; the spinner stops in either Volley listener.
        // A pull during a running refresh returns at once, and that running request stops the
        // spinner.
        binding.dashboardContent.swipeRefreshLayout.setOnRefreshListener(() -> refreshInfo("", false));

        // header
        click(R.id.img_settings, v -> showSettingsDialog());
        click(R.id.img_notification, v -> open(NotificationCentreActivity.class));
        click(R.id.img_whats_new, v -> getWhatsNew(0, 1, null, 0));
        // call type tabs and the connect buttons
        click(R.id.ll_audio, v -> showType(this, active_type = "audio"));
        click(R.id.ll_video, v -> showType(this, active_type = "video"));
        // active_type is static, so a new dashboard highlights the mode picked on an earlier one;
        // the first default is audio.
        showType(this, active_type);
        // Each connect button picks its mode first, so a tap on the video button places a video
        // call even if the audio tab was chosen.
        click(R.id.lay_audio_btn, v -> {
            showType(this, active_type = "audio");
            ctaButtonAction();
        });
        click(R.id.lay_video_btn, v -> {
            showType(this, active_type = "video");
            ctaButtonAction();
        });
        // bottom tiles
        subs_ll = findViewById(R.id.ll_subscription_plan);
        click(R.id.ll_subscription_plan, v -> {
            // Disabled so repeated taps open one plan screen; onResume enables it again through
            // subs_ll.
            v.setEnabled(false);
            open(ChangePlan.class);
        });
        click(R.id.ll_recording, v -> open(MyRecordings.class));
        click(R.id.ll_assignment, v -> open(AssignmentActvity.class));
        click(R.id.ll_quiz_of_the_day, v -> open(QuizOfTheDayActivity.class));
        click(R.id.ll_vocabulary, v -> open(VocabularyActivityForUser.class));
        click(R.id.ll_free_lessons, v -> open(TutorialsActivity.class));
        click(R.id.ll_demo_recording, v -> open(DemoRecordings.class));
        click(R.id.ll_achievements, v -> open(MyAchievement.class));
        click(R.id.ll_invite, v -> open(AppInviteActivity.class));
        click(R.id.ll_help, v -> new GlobalsFunctions(context).FaqSection("Help", "", "customer", ""));
        click(R.id.ll_claimtrial, v -> claimTrial());
        click(R.id.ll_peer_call, v -> open(MySessions.class));
        click(R.id.ll_expert, v -> ctaButtonAction());

        new ZendeskHelper(this.context).setIdentity(PreferenceManager.getEmail(), PreferenceManager.getFName(), PreferenceManager.getLName(), true); // the support identity, from the stored profile
        setUserViews();
        handleExtras(getIntent());
        if (PreferenceManager.isChangePasswordFired()) showNewPasswordDialog(Constants.CP_TYPE_CUS_FGT); // logged in by a reset code
        // The first load has no progress dialog; only the swipe spinner logic and the header
        // update follow.
        refreshInfo("", false);
    }

    /** Shows the Audio or Video tab of a home (this one or the expert's) as the chosen one, as type says. */
    static void showType(Activity home, String type) {
        // Any type other than audio or video leaves both tabs unselected.
        home.findViewById(R.id.ll_audio).setSelected("audio".equals(type));
        home.findViewById(R.id.ll_video).setSelected("video".equals(type));
    }

    private void click(int id, View.OnClickListener listener) {
        View v = findViewById(id);
        // An id not found in the current layout gets no listener instead of failing.
        if (v != null) v.setOnClickListener(listener);
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(context, screen));
    }

    /** ClaimTrial answers 2 when the trial is claimed: the call then starts as from the plans screen. */
    private void claimTrial() {
        startActivityForResult(new Intent(context, ClaimTrial.class), 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 2 on request 2 counts; cancelling ClaimTrial or any other result leaves no
        // call pending.
        if (requestCode == 2 && resultCode == 2) initiateCallFromClaim = true;
    }

    private void handleExtras(Intent intent) {
        if (intent == null) return;
        // Either flag fetches page type 1 with force 1 and sale 0; with requestForWhatsNew also
        // set, a second fetch follows, using sale 1 when saleFlag is true.
        if (intent.getBooleanExtra("show_welcome_dialog", false) || intent.getBooleanExtra("isFirstLaunch", false)) {
            getWhatsNew(1, 1, null, 0);
        }
        if (intent.getBooleanExtra("requestForWhatsNew", false)) {
            getWhatsNew(1, 1, null, intent.getBooleanExtra("saleFlag", false) ? 1 : 0);
        }
        if (intent.getBooleanExtra("showAppFeedback", false)) {
            giveAppFeedback();
        }
        if (intent.getBooleanExtra("show_phone_call_reconnect", false)) {
            ReconnectConfirmDialog(context);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent and not the one that first
        // created the screen.
        setIntent(intent);
        handleExtras(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        gc.Dash = this;
        gc.Push_context = this;
        if (subs_ll != null) subs_ll.setEnabled(true);
        // Both flags are cleared before the refresh, so one payment triggers one reload, this time
        // with a progress dialog.
        if (isPlanUpgraded || reloadProfile) {
            isPlanUpgraded = false;
            reloadProfile = false;
            refreshInfo("", true);
        }
        if (initiateCallFromClaim) {
            initiateCallFromClaim = false;
            ctaButtonAction();
        }
    }

    @Override
    protected void onDestroy() {
        // A newer dashboard may already have put itself in gc.Dash; clearing only our own entry
        // keeps that one reachable.
        if (gc.Dash == this) gc.Dash = null;
        // The menu is closed together with its host screen.
        dismissSettingsDialog();
        super.onDestroy();
    }

    private void setUserViews() {
        setText(R.id.tv_user_name, PreferenceManager.getFName());
        setText(R.id.tv_nick_name, PreferenceManager.getNickName());
    }

    private void setText(int id, String text) {
        View v = findViewById(id);
        // Views that aren't TextViews and null texts leave the view as it was.
        if (v instanceof TextView && text != null) ((TextView) v).setText(text);
    }

    /**
     * Reloads the user's details from the server, stores them and redraws the header. A non-empty
     * message is shown once the details are in; showLoader shows a progress dialog meanwhile.
     */
    public void refreshInfo(final String message, boolean showLoader) {
        // A second call while one request runs is dropped, together with its message and loader
        // choice.
        if (isRefreshing) return;
        isRefreshing = true;
        final CustomProgressDialog progress = showLoader ? new CustomProgressDialog(context, 0) : null;
        if (progress != null) progress.show();
        // The unique timestamp makes every URL different, so Volley never answers from a cached
        // earlier response.
        String url = URLs.USER_INFO_URL + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId()
                + "&unique=" + System.currentTimeMillis() + "&app_version=" + AppController.getInstance().app_version;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // State is reset before parsing, so a malformed body still releases the guard, the
                // spinner and the dialog.
                isRefreshing = false;
                binding.dashboardContent.swipeRefreshLayout.setRefreshing(false);
                if (progress != null) progress.dismiss();
                try {
                    JSONObject json = new JSONObject(response);
                    // getBoolean throws if error is absent, which lands in the catch and changes
                    // nothing; error true with logout true calls MainLogout, and other replies are
                    // ignored.
                    if (!json.getBoolean("error") && json.has("user_detail")) {
                        GlobalsFunctions.updateUserData(json.getJSONObject("user_detail"));
                        setUserViews();
                        // The caller's message appears only after a successful update; on any
                        // other reply it is dropped.
                        if (message != null && !message.isEmpty()) Dialogs.ErrorDialog(context, "", message);
                    } else if (json.optBoolean("logout", false)) {
                        MainLogout();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isRefreshing = false;
                binding.dashboardContent.swipeRefreshLayout.setRefreshing(false);
                if (progress != null) progress.dismiss();
                // A failure is only logged; the header keeps its old data and no message appears.
                Log.d(TAG, "refreshInfo failed: " + error);
            }
        });
        AppController.getInstance().addToRequestQueue(request);
    }

    /** The connect button: places a call with an expert in the chosen mode. */
    public void ctaButtonAction() {
        // A scheduled callback blocks a new call; the buttons stay enabled because the disable
        // below is never reached.
        if (GlobalsFunctions.isCallBackScheduled()) {
            Dialogs.ErrorDialog(context, "", getString(R.string.text_error_msg_null_response));
            return;
        }
        // The buttons stay disabled until someone calls enableConnectWithExpertButton(true, ...),
        // as showTryAgainLater does.
        enableConnectWithExpertButton(false, "cta");
        gc.isPeerCall = false; // an expert call, whatever the last call was
        PreferenceManager.setBoolean("is_video_call", "video".equals(active_type)); // the learner's choice keys and titles the call
        // The first argument is false for a fresh call; CompleteReconnectAction passes true for a
        // reconnect.
        AppController.getTwilioHelperInstance(context).initiateCall(false, false);
    }

    public void enableConnectWithExpertButton(boolean enable, String from) {
        Log.d(TAG, "enableConnectWithExpertButton: " + enable + " from " + from);
        View audio = findViewById(R.id.lay_audio_btn);
        View video = findViewById(R.id.lay_video_btn);
        if (audio != null) audio.setEnabled(enable);
        if (video != null) video.setEnabled(enable);
    }

    /** Shows or hides the on-going phone call bar. */
    public void enableTelecomCallView(Boolean show) {
        // This and updateOnGoingCallBar toggle the same rlCurrentCallStatus view, so whichever
        // runs last decides.
        binding.dashboardContent.rlCurrentCallStatus.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Shows or hides the "call in progress, tap to return" bar. */
    public void updateOnGoingCallBar(boolean show) {
        binding.dashboardContent.rlCurrentCallStatus.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void headerUpgradeButtonAction(boolean fromTrial) {
        Intent intent = new Intent(context, ChangePlan.class);
        // ChangePlan reads from_trial; the same screen opens without it from the plan tile.
        intent.putExtra("from_trial", fromTrial);
        startActivity(intent);
    }

    public void showDNDBlock() {
        binding.dashboardContent.dndTitle.setText(PreferenceManager.getDNDTitle());
        binding.dashboardContent.dndBody.setText(PreferenceManager.getDNDBody());
        binding.dashboardContent.dndDashboard.setVisibility(View.VISIBLE);
    }

    public void hideDNDBlock() {
        binding.dashboardContent.dndDashboard.setVisibility(View.GONE);
    }

    /** Shows the reserved callback bar with its wait time in minutes. */
    public void updateCallBackReserved(int waitTime, boolean hide) {
        // hide hides the whole bar, but the wait time is still written, e.g. 15 shows as "15" when
        // it is next visible.
        binding.dashboardContent.rlPendingCallback.setVisibility(hide ? View.GONE : View.VISIBLE);
        binding.dashboardContent.tvReservedCallback.setText(String.valueOf(waitTime));
    }

    public void updateCallBackNotify(boolean pending, boolean reserved, boolean hide) {
        // hide governs the container; pending and reserved set each line on its own, so both can
        // show at once.
        binding.dashboardContent.rlPendingCallback.setVisibility(hide ? View.GONE : View.VISIBLE);
        binding.dashboardContent.tvPendingCallback.setVisibility(pending ? View.VISIBLE : View.GONE);
        binding.dashboardContent.tvReservedCallback.setVisibility(reserved ? View.VISIBLE : View.GONE);
    }

    /** Asks the learner to confirm a practice call, then places it with the practice partner (gc.practice_call_id). */
    public void ConfirmPracticeDialog(final Context ctx) {
        final CustomAlertDialog dialog = new CustomAlertDialog(ctx);
        dialog.setType(1);
        dialog.setTitle(getString(R.string.app_name));
        dialog.setBody(getString(R.string.confirm_practice_call));
        dialog.setButton1("Cancel", v -> dialog.dismiss());
        dialog.setButton3("Call now", v -> {
            dialog.dismiss();
            // gc.practice_call_id is read at tap time, so a value changed while the dialog is open
            // is the one called.
            new NetworkRequests(ctx).practice_call_init(gc.practice_call_id, ctx);
        });
        dialog.show();
    }

    public void ConfirmUpgraded(Context ctx) {
        final CustomAlertDialog dialog = new CustomAlertDialog(ctx);
        dialog.setType(2);
        dialog.setTitle(PreferenceManager.getNotificationTitleUpgrade());
        dialog.setBody(PreferenceManager.getNotificationBodyUpgrade());
        dialog.setButton2("OK", v -> {
            dialog.dismiss();
            refreshInfo("", true);
        });
        dialog.show();
    }

    public CustomAlertDialog ReminderDialog(Context ctx, String title, String body) {
        // Returned unshown; the button calls ctaButtonAction with whatever mode active_type holds
        // at tap time.
        return laterOr(ctx, title, body, "Call now", this::ctaButtonAction);
    }

    public CustomAlertDialog claimDialog(Context ctx, String title, String body) {
        // Claim starts ClaimTrial for result, so a successful claim places the call on the next
        // onResume.
        return laterOr(ctx, title, body, "Claim", this::claimTrial);
    }

    /** A dialog, built but not shown (the push receiver shows it), with "Later" and one button that runs its action. */
    private CustomAlertDialog laterOr(Context ctx, String title, String body, String label, Runnable action) {
        final CustomAlertDialog dialog = new CustomAlertDialog(ctx);
        dialog.setType(1);
        dialog.setTitle(title);
        dialog.setBody(body);
        dialog.setButton1("Later", v -> dialog.dismiss());
        dialog.setButton3(label, v -> {
            dialog.dismiss();
            // The dialog closes before the action runs, so an action that opens a new screen or
            // dialog shows over a cleared window.
            action.run();
        });
        return dialog;
    }

    public void showTryAgainLater() {
        Dialogs.ErrorDialog(context, "", PreferenceManager.getEngvartaMessage());
        // Re-enables the buttons that ctaButtonAction disabled, so the learner can retry.
        enableConnectWithExpertButton(true, "try_again_later");
    }

    public void PracticePlanRejectedDialog() {
        final CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.setType(2);
        dialog.setTitle(getString(R.string.app_name));
        dialog.setBody(PreferenceManager.getDailyPlanBody());
        dialog.setButton2("OK", v -> {
            dialog.dismiss();
            // Reloads without a progress dialog, after the learner acknowledges.
            refreshInfo("", false);
        });
        dialog.show();
    }

    /** Offers to call the same expert again after a dropped phone call. */
    public void ReconnectConfirmDialog(Context ctx) {
        reconnect_confirm_dialog = new CustomAlertDialog(ctx);
        reconnect_confirm_dialog.setType(1);
        reconnect_confirm_dialog.setTitle(PreferenceManager.getNotificationTitleExpertReconnect());
        reconnect_confirm_dialog.setBody(PreferenceManager.getNotificationBodyExpertReconnect());
        reconnect_confirm_dialog.setButton1("Cancel", v -> reconnect_confirm_dialog.dismiss());
        reconnect_confirm_dialog.setButton3("Reconnect", v -> {
            reconnect_confirm_dialog.dismiss();
            // The dialog is dismissed before the call so it does not stay over the call screen.
            CompleteReconnectAction();
        });
        reconnect_confirm_dialog.show();
    }

    /** Places the reconnect call once ReconnectActivity has brought the dashboard back. */
    public void CompleteReconnectAction() {
        // The flag is cleared before initiateCall so the shared state already marks a reconnect
        // when the call starts.
        isFreshCall = false;
        AppController.getTwilioHelperInstance(context).initiateCall(true, false);
    }

    /**
     * Fetches the What's New page (type, force and sale as the server takes them) and opens it,
     * unless one is showing already. Given data opens directly.
     */
    public void getWhatsNew(int type, int force, JSONObject data, int sale) {
        if (isWhatsNewShowing) return;
        // Given data skips the network entirely.
        if (data != null) {
            openWhatsNew(data);
            return;
        }
        // type, force and sale go to the server unchanged; as in refreshInfo, unique keeps each
        // URL out of the Volley cache.
        String url = URLs.GET_WHATS_NEW + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId()
                + "&type=" + type + "&force=" + force + "&sale=" + sale + "&unique=" + System.currentTimeMillis()
                + "&app_version=" + AppController.getInstance().app_version;
        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            try {
                JSONObject json = new JSONObject(response);
                // Only error false with a data object opens the page; any other reply, a parse
                // error or a network failure shows nothing.
                if (!json.getBoolean("error") && json.has("data")) openWhatsNew(json.getJSONObject("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> Log.d(TAG, "getWhatsNew failed: " + error));
        AppController.getInstance().addToRequestQueue(request);
    }

    private void openWhatsNew(JSONObject data) {
        Intent intent = new Intent(context, WhatsNew.class);
        // Every key becomes a string extra through optString, so {"id":5,"title":"Hi"} gives id
        // "5" and title "Hi", and a nested object arrives as its JSON text.
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            intent.putExtra(key, data.optString(key));
        }
        startActivity(intent);
    }

    public void giveAppFeedback() {
        Dialogs.ratingDialog(context, true);
    }

    /** The settings menu: fixed entries for the learner's screens, then the server's menu. */
    public void showSettingsDialog() {
        // A new binding and menu are built each time, replacing settingsMenu without closing an
        // earlier one.
        SettingsCustomerBinding menu = SettingsCustomerBinding.inflate(getLayoutInflater());
        settingsMenu = new HomeMenu(this, menu.getRoot(), menu.sideMenuRecycler);
        settingsMenu.entry(menu.tvEditProfile, EditProfile.class);
        settingsMenu.entry(menu.tvCustomPlan, CustomizePlan.class);
        settingsMenu.entry(menu.tvFeedbackPref, FeedbackPreferenceActivity.class);
        settingsMenu.entry(menu.tvMyBatch, UpdateBatchActivity.class);
        settingsMenu.entry(menu.tvMySubscription, MySubscriptions.class);
        settingsMenu.entry(menu.tvPausePlan, PausePlanActivity.class);
        settingsMenu.entry(menu.tvReminderTime, CallReminderSetter.class);
        settingsMenu.entry(menu.tvSpeedTest, SpeedTestActivity.class);
        settingsMenu.entry(menu.tvNetworkQualityTest, CalvofenSpeedTestActivity.class);
        settingsMenu.entry(menu.tvSupport, EngVartaSupport.class);
        settingsMenu.entry(menu.tvReferralPayout, AppInviteActivity.class);
        menu.tvKyc.setOnClickListener(new DashboardClickListener(this, DashboardClickListener.KIND_URL_INPUT));
        // Each of these items closes the menu first, so the next dialog or logout does not appear
        // under it.
        menu.tvChangePassword.setOnClickListener(v -> {
            dismissSettingsDialog();
            new ChangePasswordDialog(context).show();
        });
        menu.tvGiveFeedback.setOnClickListener(v -> {
            dismissSettingsDialog();
            giveAppFeedback();
        });
        menu.tvLogout.setOnClickListener(v -> {
            dismissSettingsDialog();
            MainLogout();
        });
        settingsMenu.show();
    }

    public void dismissSettingsDialog() {
        if (settingsMenu != null) settingsMenu.dismiss();
    }

    /** The KYC entry of the menu opens the KYC page in the in-app browser. */
    static void onUrlInputClick(Dashboard dashboard, View view) {
        dashboard.dismissSettingsDialog();
        Intent intent = new Intent(dashboard, CustomWebView.class);
        // The page title is the tapped entry's own text, so the view has to be a TextView.
        intent.putExtra("title", ((TextView) view).getText().toString());
        // The address is whatever was last stored under the kyc preference.
        intent.putExtra("url", PreferenceManager.getString("kyc"));
        dashboard.startActivity(intent);
    }

    /** The version row offers the update when a newer version is out. */
    static void onVersionStatusClick(Dashboard dashboard, View view) {
        // The update dialog opens only when isLatestVersion returns true; otherwise the tap does
        // nothing.
        if (new GlobalsFunctions(dashboard).isLatestVersion()) Dialogs.appUpdateAvailableDialog(dashboard, 1);
    }

    /** The call-registration status opens the permissions screen. */
    static void onRuntimePermissionClick(Dashboard dashboard, View view) {
        dashboard.startActivity(new Intent(dashboard, PermissionActivity.class));
    }

    /** Whether the say audio named fileName has been downloaded already. */
    public boolean isSayDownloaded(String fileName) {
        // Only the finished name counts; a download still in progress sits under the .part name,
        // so it reads as not downloaded.
        return new File(sayFolder(this), fileName).exists();
    }

    static File sayFolder(Context ctx) {
        // Created on first use under internal files; every caller, static or not, gets the same
        // folder.
        File folder = new File(ctx.getFilesDir(), "say");
        if (!folder.exists()) folder.mkdirs();
        return folder;
    }

    /** Downloads (url, fileName) into the app's say folder. */
    public static class DownloadFileFromURL extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... args) {
            // args[0] is the address and args[1] the file name inside the say folder.
            File target = new File(sayFolder(AppController.getContext()), args[1]);
            // Writing to a .part file and renaming at the end means the real name exists only once
            // the whole file is written.
            File part = new File(target.getPath() + ".part");
            try (InputStream in = new URL(args[0]).openStream(); OutputStream out = new FileOutputStream(part)) {
                // Copies in 8192-byte chunks until read returns -1 at end of stream.
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            } catch (Exception e) {
                Log.d(TAG, "say download failed: " + e);
                // Any failure removes the partial file and reports false, so a retry starts from
                // scratch.
                part.delete();
                return false;
            }
            // Success is reported only when the rename to the final name succeeds.
            return part.renameTo(target);
        }
    }
}
