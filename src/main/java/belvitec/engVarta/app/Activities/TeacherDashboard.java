/*
 * Builds the expert's home screen from stored profile values, then reloads those values from the
 * server and redraws. Availability is one stored flag plus the static call type. The tiles pick
 * audio or video, and the switch either sends "0" at once or asks for confirmation before sending
 * "1". setAudioVideoAvailability stores what the server accepted and redraws, which also closes
 * the availability progress dialog. The screen registers itself in GlobalConstants on create and
 * resume, and its public dialog methods either show a dialog at once or build one and return it
 * for the caller to show.
 */
package belvitec.engVarta.app.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

import belvitec.engVarta.app.Activities.MGB.LongTermMBGActivity;
import belvitec.engVarta.app.Activities.MGB.MGBActivity;
import belvitec.engVarta.app.Dialogs.ChangePasswordDialog;
import belvitec.engVarta.app.Dialogs.CustomAlertDialog;
import belvitec.engVarta.app.Dialogs.WelcomeDialogExpert;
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
import belvitec.engVarta.app.databinding.ActivityTeacherDashboardBinding;
import belvitec.engVarta.app.databinding.SettingsExpertBinding;

/**
 * The expert's home screen: profile, ratings and today's minutes, availability on/off for audio
 * and video calls, the callback queue, the tiles that lead to the expert's screens, and the
 * settings menu. Other parts reach it through {@code GlobalConstants.Tdash}.
 */
public class TeacherDashboard extends BaseActivity {
    private static final String TAG = "TeacherDashboard";

    /**
     * This flag is static, so every dashboard instance shares it. While it is true, further
     * refreshInfo calls return at once, and both response paths reset it before doing anything
     * else.
     */
    public static boolean isRefreshing = false;
    /** The call type the availability switch works on: "audio" or "video". */
    public static String availability_type = "audio";

    /**
     * These hold the most recent dialog of each kind. Both NewMGBDialog and MorningMGBDialog write
     * newMGBDialog, so the later call replaces the reference.
     */
    public CustomAlertDialog newMGBDialog;
    public CustomAlertDialog completedMGBDialog;

    private final GlobalConstants gc = GlobalConstants.INSTANCE;
    private Context context;
    private HomeMenu settingsMenu;
    private CustomProgressDialog availabilityProgress;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(ActivityTeacherDashboardBinding.inflate(getLayoutInflater()).getRoot());
        // The screen is registered in the shared singleton and in BaseActivity before any view
        // work, so code that reaches the dashboard through either one finds this instance.
        gc.Tdash = this;
        gc.Push_context = this;
        BaseActivity.dashboard_context = this;

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // The layout may lack any of these views. The lookups here and in the helpers below
        // tolerate null.
        if (swipeRefreshLayout != null) swipeRefreshLayout.setOnRefreshListener(this::refreshInfo);
        setText(R.id.tv_app_version, GlobalsFunctions.getAppBottomBuildVersionText());
        setText(R.id.tv_copyright, GlobalsFunctions.getAppBottomCopyrightText());

        click(R.id.img_settings, new TeacherDashboardClickListener(this, 0));
        // The assignment inside the call stores the chosen type, which the availability switch and
        // its confirmation dialog read. The tiles are then redrawn for that type.
        click(R.id.ll_audio, v -> Dashboard.showType(this, availability_type = "audio"));
        click(R.id.ll_video, v -> Dashboard.showType(this, availability_type = "video"));
        // On first draw, the tiles show the type stored in the static field, which is "audio"
        // unless changed.
        Dashboard.showType(this, availability_type);
        click(R.id.ll_availability, v -> {
            // If the expert is already available, "0" is sent for the current type at once with no
            // confirmation. If not, a confirmation dialog opens, and that dialog sends "1".
            if (PreferenceManager.getAvailability()) {
                AppController.getTwilioHelperInstance(context).setAvailabilityServer("0", availability_type);
            } else {
                ConfirmAvailabilityDialog(context);
            }
        });
        click(R.id.ll_callback, v -> open(CallWaiting.class));
        click(R.id.ll_Caller_list, v -> open(CallerList.class));
        click(R.id.ll_Call_slots, v -> open(MGBActivity.class));
        click(R.id.ll_mbg, v -> open(MGBActivity.class));
        click(R.id.ll_My_wallet, v -> open(HistoryWallet.class));
        click(R.id.ll_my_review, v -> open(MyReview.class));
        click(R.id.ll_knowledgecenter, v -> open(KnowledgeCentre.class));
        click(R.id.ll_messages, v -> open(NotificationCentreActivity.class));
        click(R.id.img_notification, v -> open(NotificationCentreActivity.class));
        click(R.id.ll_referral, v -> open(AppInviteActivity.class));
        click(R.id.ll_help, v -> new GlobalsFunctions(context).FaqSection("Help", "", "expert", ""));
        View whatsNew = findViewById(R.id.img_whats_new); // the What's-new page is the learner's (Dashboard.getWhatsNew)
        if (whatsNew != null) ((View) whatsNew.getParent()).setVisibility(View.GONE);

        Intent intent = getIntent();
        // Either the launching intent or a stored flag triggers the expert's change-password
        // dialog.
        if (intent.getBooleanExtra("change_password", false) || PreferenceManager.isChangePasswordFired()) showNewPasswordDialog(Constants.CP_TYPE_EXP);
        if (PreferenceManager.isBoolean("showWelcomeDialog")) new WelcomeDialogExpert(context).showWelcomeDialog(); // set at an expert's sign-up
        if (intent.getBooleanExtra("deeplink_auth_alert", false)) { // a learner's link (BaseActivity.handleDeepLinks)
            AlertDialog alert = new AlertDialog.Builder(context).create();
            alert.setCanceledOnTouchOutside(false);
            alert.setTitle("Need a learner's account");
            alert.setMessage("You need to login as a learner to access this section.");
            alert.setButton(DialogInterface.BUTTON_NEUTRAL, "Dismiss", (dialog, which) -> dialog.dismiss());
            alert.show();
        }
        new ZendeskHelper(this.context).setIdentity(PreferenceManager.getEmail(), PreferenceManager.getFName(), PreferenceManager.getLName(), true); // the support identity, from the stored profile
        // The screen is drawn from stored values first, so it is filled before the server replies;
        // refreshInfo then redraws it with fresh data.
        setUserViews();
        setAvailabilityView();
        refreshInfo();
    }

    private void click(int id, View.OnClickListener listener) {
        View v = findViewById(id);
        // Missing views are skipped silently, so a layout without a given tile still works.
        if (v != null) v.setOnClickListener(listener);
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(context, screen));
    }

    private void setText(int id, String text) {
        View v = findViewById(id);
        // Null text and views that are not TextViews are skipped, which leaves the layout's
        // default in place.
        if (v instanceof TextView && text != null) ((TextView) v).setText(text);
    }

    private void setUserViews() {
        setText(R.id.tv_user_name, PreferenceManager.getFName());
        setText(R.id.tv_nick_name, PreferenceManager.getNickName());
        setText(R.id.tv_dash_wallet_balance, PreferenceManager.getTeacjerWalletBalance());
        setText(R.id.tv_approval_status, PreferenceManager.getString("expert_profile_status_text"));
        setText(R.id.tv_callback_audio_count, PreferenceManager.getCallbackCount());
        for (int id : new int[]{R.id.rating_bar_teacher_audio, R.id.rating_bar_teacher_video}) {
            RatingBar bar = findViewById(id);
            // Both rating bars show the same stored rating.
            if (bar != null) bar.setRating(stars(PreferenceManager.getTeacherRating()));
        }
        for (int id : new int[]{R.id.tv_p_rating_audio, R.id.tv_p_rating_video}) {
            // Both punctuality labels get the same formatted text and are then made visible.
            setText(id, getString(R.string.punctuality_rating, PreferenceManager.getPuncRating()));
            View v = findViewById(id);
            if (v != null) v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parses the stored rating into stars. For example, "4.5" gives 4.5. Null throws
     * NullPointerException, and "" throws NumberFormatException; both give 0.
     */
    private static float stars(String rating) {
        try {
            return Float.parseFloat(rating);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen registers again here as well as in onCreate, so these slots hold this screen
        // whenever it returns to the front.
        gc.Tdash = this;
        gc.Push_context = this;
        gc.isActivityRunning = true; // the receiver shows the missed-call dialog only while it is set
        // Redrawing on resume shows any availability change that was stored while the screen was
        // hidden.
        setAvailabilityView();
    }

    @Override
    public void onPause() {
        gc.isActivityRunning = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The slot is cleared only when it still points here, so a newer dashboard's registration
        // survives this one being destroyed.
        if (gc.Tdash == this) gc.Tdash = null;
        // The menu is closed so its dialog is not left tied to a destroyed screen.
        dismissSettingsDialog();
        super.onDestroy();
    }

    /** Reloads the expert's details from the server, stores them and redraws the screen. */
    public void refreshInfo() {
        // A second call while a request is in flight returns here. For example, a pull to refresh
        // during the first load started in onCreate does nothing.
        if (isRefreshing) return;
        isRefreshing = true;
        String url = URLs.USER_INFO_URL + "?auth_token=" + PreferenceManager.getAuthToken() + "&user_id=" + PreferenceManager.getUserId()
                + "&unique=" + System.currentTimeMillis() + "&app_version=" + AppController.getInstance().app_version;
        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            // The flag and the spinner are reset before parsing, so an unreadable reply cannot
            // leave refreshes blocked.
            isRefreshing = false;
            if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
            try {
                JSONObject json = new JSONObject(response);
                // Only an error-free reply that carries expert_detail updates the stored data and
                // redraws. Otherwise a true "logout" flag signs the user out, and any other reply
                // changes nothing.
                if (!json.getBoolean("error") && json.has("expert_detail")) {
                    GlobalsFunctions.updateExpertData(json.getJSONObject("expert_detail"));
                    setUserViews();
                    setAvailabilityView();
                } else if (json.optBoolean("logout", false)) {
                    MainLogout();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            isRefreshing = false;
            if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
            Log.d(TAG, "refreshInfo failed: " + error);
        });
        AppController.getInstance().addToRequestQueue(request);
    }

    /** Shows the stored availability on the switch and its label. */
    public void setAvailabilityView() {
        boolean available = PreferenceManager.getAvailability();
        setText(R.id.tvOnlineStatus, available ? "Online" : "Offline");
        View online = findViewById(R.id.view_online);
        if (online != null) online.setVisibility(available ? View.VISIBLE : View.GONE);
        // Every redraw also closes a waiting availability progress dialog, so any path that
        // redraws ends that wait.
        if (availabilityProgress != null && availabilityProgress.isShowing()) availabilityProgress.dismiss();
    }

    /** The server has accepted availability b ("1" or "0") for the call type. */
    public void setAudioVideoAvailability(String b, String type) {
        // Only "1" means available; "0" or any other value stores unavailable.
        PreferenceManager.setAvailability("1".equals(b));
        // This also switches the tiles to the call type the server confirmed.
        Dashboard.showType(this, availability_type = type);
        setAvailabilityView();
    }

    /** Shows or hides the "call in progress, tap to return" bar. */
    public void updateOnGoingCallBar(boolean show) {
        View bar = findViewById(R.id.rl_current_call_status);
        if (bar != null) bar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void updateAvailablityProgressDialog(String message) {
        // The dialog is created on first use and then reused. Repeated updates change the message
        // of that one dialog instead of stacking new ones.
        if (availabilityProgress == null) availabilityProgress = new CustomProgressDialog(context, 0);
        availabilityProgress.setMessage(message);
        if (!availabilityProgress.isShowing()) availabilityProgress.show();
    }

    public void updateAudioCallbackCount(int count) {
        // The count is stored before the redraw, so a later setUserViews shows the same number.
        PreferenceManager.setCallbackCount(String.valueOf(count));
        runOnUiThread(() -> setText(R.id.tv_callback_audio_count, String.valueOf(count))); // pushes arrive on the push worker's thread
    }

    /** Asks the expert to confirm going available, then tells the server. */
    public static void ConfirmAvailabilityDialog(final Context ctx) {
        final CustomAlertDialog dialog = new CustomAlertDialog(ctx);
        dialog.setType(1);
        dialog.setTitle(ctx.getString(R.string.app_name));
        // The body reads the static type at the moment the dialog is built, which is the type the
        // tiles last chose.
        dialog.setBody("Do you want to be available for " + availability_type + " calls?");
        dialog.setButton1("Cancel", v -> dialog.dismiss());
        dialog.setButton3("Go available", v -> {
            dialog.dismiss();
            AppController.getTwilioHelperInstance(ctx).setAvailabilityServer("1", availability_type);
        });
        dialog.show();
    }

    /** Asks the expert to confirm calling a learner back, then places the call. */
    public void ConfirmCallDialog(final Context ctx, final String callbackId, final String customerId, final String mode) {
        final CustomAlertDialog dialog = new CustomAlertDialog(ctx);
        dialog.setType(1);
        dialog.setTitle(ctx.getString(R.string.app_name));
        dialog.setBody(ctx.getString(R.string.confirm_call_learner));
        dialog.setButton1("Cancel", v -> dialog.dismiss());
        // Cancel only closes the dialog. Call closes it and hands both ids to callBackInit.
        dialog.setButton3("Call", v -> {
            dialog.dismiss();
            new NetworkRequests(ctx).callBackInit(callbackId, customerId);
        });
        dialog.show();
    }

    /** Shows that a callback is reserved for this expert until the given time. */
    public void presentBlockViewForReserveCallback(String waitTime, String reserveEndTime, String callMode) {
        Intent intent = new Intent(context, ClaimedCallBackScreen.class);
        // The wait time travels as "time" and the mode as "call_mode".
        intent.putExtra("time", waitTime);
        intent.putExtra("call_mode", callMode);
        startActivity(intent);
    }

    public void getCallBackList() {
        open(CallWaiting.class);
    }

    public Dialog CallBackDialog(final Context ctx, Intent push) {
        final CustomAlertDialog dialog = new CustomAlertDialog(ctx);
        dialog.setType(1);
        dialog.setTitle(PreferenceManager.getNotificationTitleCallback());
        dialog.setBody(PreferenceManager.getNotificationBodyCallback());
        dialog.setButton1("Later", v -> dialog.dismiss());
        dialog.setButton3("View", v -> {
            dialog.dismiss();
            open(CallWaiting.class);
        });
        // The dialog is built but not shown. The caller gets the underlying Dialog and decides
        // when to show it.
        dialog.create();
        return dialog.getDialog();
    }

    public void CallbackFailedDialog(Context ctx) {
        Dialogs.CallbackFailedDialog(ctx);
    }

    private CustomAlertDialog infoDialog(Context ctx, String title, String body, final Class<?> screen) {
        // This is the same dialog that buildInfoDialog makes, shown at once and returned so the
        // caller can keep a reference.
        CustomAlertDialog dialog = buildInfoDialog(ctx, title, body, screen);
        dialog.show();
        return dialog;
    }

    /** The same dialog, built but not shown: the push receiver decides when it shows. */
    private CustomAlertDialog buildInfoDialog(Context ctx, String title, String body, final Class<?> screen) {
        final CustomAlertDialog dialog = new CustomAlertDialog(ctx);
        // Type 2 uses only the middle button, unlike the type 1 dialogs above, which use buttons 1
        // and 3.
        dialog.setType(2);
        dialog.setTitle(title);
        dialog.setBody(body);
        dialog.setButton2("OK", v -> {
            dialog.dismiss();
            // With a null screen, OK only closes the dialog. Otherwise it also opens that screen,
            // for example HistoryWallet after a missed-call count.
            if (screen != null) open(screen);
        });
        dialog.create();
        return dialog;
    }

    public Dialog MissedCallDialog(Context ctx) {
        // Availability is redrawn before the dialog is built.
        setAvailabilityView();
        return buildInfoDialog(ctx, PreferenceManager.getNotificationTitleMissedCall(), PreferenceManager.getNotificationBodyMissedCall(), null).getDialog();
    }

    public Dialog MissedCallCountDialog(Context ctx) {
        return buildInfoDialog(ctx, PreferenceManager.getNotificationTitleMissedCall(), PreferenceManager.getNotificationBodyMissedCall(), HistoryWallet.class).getDialog();
    }

    public void UnavailableMGBDialog(Context ctx) {
        infoDialog(ctx, PreferenceManager.getNotificationTitleUnavailable(), PreferenceManager.getNotificationBodyUnavailable(), MGBActivity.class);
        // Availability is redrawn after the dialog is shown.
        setAvailabilityView();
    }

    public Dialog OfflineDialog(Context ctx) {
        setAvailabilityView();
        return buildInfoDialog(ctx, PreferenceManager.getNotificationTitleOffline(), PreferenceManager.getNotificationBodyOffline(), null).getDialog();
    }

    public Dialog ExpertReconnectDialog(Context ctx) {
        return buildInfoDialog(ctx, PreferenceManager.getNotificationTitleExpertReconnect(), PreferenceManager.getNotificationBodyExpertReconnect(), null).getDialog();
    }

    public void NewMGBDialog(Context ctx) {
        newMGBDialog = infoDialog(ctx, PreferenceManager.getNotificationTitleOther(), PreferenceManager.getNotificationBodyOther(), MGBActivity.class);
    }

    public void MorningMGBDialog(Context ctx) {
        newMGBDialog = infoDialog(ctx, PreferenceManager.getNotificationTitleOther(), PreferenceManager.getNotificationBodyOther(), MGBActivity.class);
    }

    public void CompletedMGBDialog(Context ctx) {
        completedMGBDialog = infoDialog(ctx, PreferenceManager.getNotificationTitleOther(), PreferenceManager.getNotificationBodyOther(), HistoryWallet.class);
    }

    public CustomAlertDialog ReminderDialog(Context ctx, String title, String body) {
        return buildInfoDialog(ctx, title, body, null);
    }

    public void showDNDBlock() {
        // The title and body come from stored preferences, and then the block is made visible.
        setText(R.id.dnd_titleTeacher, PreferenceManager.getDNDTitle());
        setText(R.id.dnd_bodyTeacher, PreferenceManager.getDNDBody());
        View v = findViewById(R.id.dnd_dashboardTeacher);
        if (v != null) v.setVisibility(View.VISIBLE);
    }

    public void hideDNDBlock() {
        View v = findViewById(R.id.dnd_dashboardTeacher);
        if (v != null) v.setVisibility(View.GONE);
    }

    /** The settings menu: fixed entries for the expert's screens, then the server's menu. */
    public void showSettingsDialog() {
        // Each opening gets a new binding and a new HomeMenu. So the server entries are fetched
        // again every time, and the field drops its reference to the previous menu.
        SettingsExpertBinding menu = SettingsExpertBinding.inflate(getLayoutInflater());
        settingsMenu = new HomeMenu(this, menu.getRoot(), menu.sideMenuRecycler);
        settingsMenu.entry(menu.tvEditProfile, EditProfile.class);
        settingsMenu.entry(menu.tvKnownLang, FirstLanguage.class);
        settingsMenu.entry(menu.tvAppInvite, AppInviteActivity.class);
        settingsMenu.entry(menu.tvReferralPayout, AppInviteActivity.class);
        settingsMenu.entry(menu.tvBankDetails, BankDetails.class);
        settingsMenu.entry(menu.tvTaxInformation, TaxInformationActivity.class);
        settingsMenu.entry(menu.tvUploadDocument, UploadDocuments.class);
        settingsMenu.entry(menu.tvDailyPractice, EditDailyAvailabilityTimeUpdate.class);
        settingsMenu.entry(menu.tvLongTermMbg, LongTermMBGActivity.class);
        settingsMenu.entry(menu.tvNotificationSettings, NotificationSettingsActivity.class);
        settingsMenu.entry(menu.tvSpeedTest, SpeedTestActivity.class);
        settingsMenu.entry(menu.tvNetworkQualityTest, CalvofenSpeedTestActivity.class);
        settingsMenu.entry(menu.tvSupport, EngVartaSupport.class);
        // Change password and log out are wired separately from entry, which can only open a
        // screen.
        menu.tvChangePassword.setOnClickListener(new TeacherDashboardClickListener(this, 1));
        menu.tvLogout.setOnClickListener(new TeacherDashboardClickListener(this, 2));
        settingsMenu.show();
    }

    public void dismissSettingsDialog() {
        if (settingsMenu != null) settingsMenu.dismiss();
    }

    /** Settings button: opens the menu. */
    static void onSettingsIconClick(TeacherDashboard td, View view) {
        td.showSettingsDialog();
    }

    /** Change password entry of the menu. */
    static void onChangePasswordClick(TeacherDashboard td, View view) {
        // The menu closes first, so the password dialog is the only one showing.
        td.dismissSettingsDialog();
        new ChangePasswordDialog(td).show();
    }

    /** Log out entry of the menu. */
    static void onLogoutClick(TeacherDashboard td, View view) {
        // The menu closes before the logout starts.
        td.dismissSettingsDialog();
        td.MainLogout();
    }

    public boolean isSayDownloaded(String fileName) {
        // This checks only that the file exists in the say folder, not that its download finished.
        return new java.io.File(Dashboard.sayFolder(this), fileName).exists();
    }

    /** Downloads (url, fileName) into the app's say folder, as the learner's dashboard does. */
    public static class DownloadFileFromURL extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... args) {
            // Runs the learner dashboard task's body directly on this task's worker thread instead
            // of starting a second task, and returns its Boolean unchanged.
            return new Dashboard.DownloadFileFromURL().doInBackground(args);
        }
    }
}
