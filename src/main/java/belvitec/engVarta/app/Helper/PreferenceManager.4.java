package belvitec.engVarta.app.Helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

import belvitec.engVarta.app.SingleTons.GlobalConstants;

/**
 * Static access to the private "USER" preferences file. Key strings are the on-disk names and must
 * stay spelled exactly as written, including odd spellings like "tiral_" or "availbility".
 * Renaming a key makes values saved under the old name unreadable. Each key must also be read with
 * the same type it was written with, because getString, getInt, getLong and getBoolean throw
 * ClassCastException on a value of another type.
 */
public class PreferenceManager {
    private static SharedPreferences sp;
    private static SharedPreferences.Editor editor;

    /**
     * The editor is created once and kept for the life of the class, so the lint warning about an
     * uncommitted edit is suppressed. Every save method below calls apply() right after its put,
     * so the shared editor never holds a half-finished batch. Calling init again replaces both sp
     * and editor, and later reads and writes go to the new instances.
     */
    @SuppressLint("CommitPrefEdits")
    public static void init(Context context) {
        sp = context.getSharedPreferences("USER", Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public static String getVideoFile() {

        // Every accessor repeats this lazy setup, so any method works even if init was never
        // called. The flag is only set to 1 here, after init runs. A direct call to init elsewhere
        // leaves it unchanged, so the next accessor initialises again.
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getString("video_file", "");
    }

    public static String getVideoPlanId() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // The default is the string "0", not an empty string. Callers can tell "never saved" from
        // a stored id only by comparing against "0".
        return sp.getString("video_plan_id", "0");
    }

    public static String getVocabLanguage() {

        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getString("vocab_language", "");
    }

    public static String getVoiceFile() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getString("voice_file", "");
    }

    public static String getYoutubeUrl() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getString("youtube_url", "");
    }

    public static String getZenCred() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Also defaults to the string "0" when nothing has been stored.
        return sp.getString("zendesk_cred", "0");
    }

    public static String getZendeskTicketId() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getString("zendesk_ticket", "");
    }

    public static String getZip() {

        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getString("zip", "");
    }

    public static String getcallwaitDuration() {

        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Returned as text, not a number, so callers must parse it. On a fresh install with
        // nothing saved, this yields "60".
        return sp.getString("call_connection_wait_duration", "60");
    }


    public static boolean isAppUpdateShown() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("UPDATE_APP_SHOWN", false);
    }

    /**
     * Despite the "is" prefix, this returns an int read from "pending_assignment", and it is 0
     * when unset. Callers compare the number rather than testing a boolean.
     */
    public static int isAssignmentPending() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getInt("pending_assignment", 0);
    }

    public static boolean isAutoUnavailableDialogShown() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("auto_unavailable", false);
    }

    public static boolean isBillingInfoAvailable() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // The key is stored with this exact spelling. It returns false until something writes
        // true.
        return sp.getBoolean("billing_info_availbility", false);
    }

    /**
     * Generic boolean lookup for keys without a dedicated getter. It returns false when the key is
     * absent, and throws ClassCastException if the key holds a non-boolean value.
     */
    public static boolean isBoolean(String key){
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean(key, false);
    }

    public static boolean isCallDisBeforetime() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("show_call_disc_before_time", false);
    }

    public static boolean isChangePasswordFired() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("isChangePassword", false);
    }

    public static boolean isDemo() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("is_demo", false);
    }

    public static boolean isDemoExpert() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("demo_expert", false);
    }

    public static boolean isEngvartaTime() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("is_engvarta_time", false);
    }

    public static boolean isExpand() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("expand_switch_section", false);
    }

    public static boolean isExpertReconnectShown() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("show_expert_shown", false);
    }

    public static boolean isExpertSelectedSlot() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // The key is named for availability times but is read as a boolean. It defaults to false.
        return sp.getBoolean("expert_daily_availability_times", false);
    }

    public static boolean isFCMRegistered() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("is_fcm_registered", false);
    }

    public static boolean isFirstLaunched() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Returns false when nothing has been stored, including on the very first run.
        return sp.getBoolean("first_launch", false);
    }

    public static boolean isForegroundServiceStarted() {

        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("foreground_service_status", false);
    }

    public static boolean isIgnoreDeviceRegistrationFaliure() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("ignore_device_registration_faliure", false);
    }

    public static boolean isLoggedIn() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("logged_in", false);
    }

    public static boolean isMBGSlotRunning() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("ismbgslotrunning", false);
    }

    public static boolean isMissedCallDialogShown() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("missed_call", false);
    }

    public static boolean isNewUser() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("new_user", false);
    }

    public static boolean isOTPviaAPI() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("send_otp_via_api", false);
    }

    public static boolean isOfflineDialogShown() {

        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("offline", false);
    }

    public static boolean isOtherShown() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("OTHER_SHOWN", false);
    }

    public static boolean isPayoutShown() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("payout_dialog_shown", false);
    }

    public static boolean isPerformRegistraionCheck() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("perform_device_registration_check", false);
    }

    public static boolean isPlanUpgradeShow() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // The key text is "show_show_plan_upgrage" and must match whatever writes it.
        return sp.getBoolean("show_show_plan_upgrage", false);
    }

    public static boolean isPracticeCompleted() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("practice_complete", false);
    }

    public static boolean isPracticeDoneForDay() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("practiceForDay", false);
    }

    public static boolean isProfileComplete() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("profile_complete", false);
    }

    public static boolean isProfileWizardStarted() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("wizard_started", false);
    }

    /**
     * Returns an int count-style value from "pending_quiz", and it is 0 when unset.
     */
    public static int isQuizPending() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getInt("pending_quiz", 0);
    }

    public static boolean isRateDone() {

        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("app_rating", false);
    }

    public static boolean isReferralStepPassed() {

        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("referral_step_passed", false);
    }

    public static boolean isReminderShown() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("show_reminder", false);
    }

    public static boolean isShoWMissedCall() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("show_missed_call", false);
    }

    public static boolean isShoWMissedCallUn() {

        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("show_missed_call_un", false);
    }

    public static boolean isShoWZendesk() {

        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("show_zendesk", false);
    }

    public static boolean isShowAppUpdate() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("UPDATE_APP", false);
    }

    public static boolean isShowCallFeedback()// return true if need to show call feedback
    {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("show_call_feedback", false);
    }

    public static boolean isShowCallReject() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("show_call_reject_dialog", false);
    }

    public static boolean isShowCallback() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("show_callback", false);
    }

    public static boolean isShowCallbackExipred() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("key_callback_expired", false);
    }

    public static boolean isShowConfirmationBeforeDemoCall() {

        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("ShowConfirmationBeforeDemoCall", false);
    }

    public static boolean isShowExpertReconnect() {

        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("show_expert_reconnect", false);
    }

    public static boolean isShowLogs() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("Show_Logs", false);
    }

    public static boolean isShowNoticationDot() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("show_notificaton_dot", false);
    }

    public static boolean isShowNotification() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("show_notification", false);
    }

    public static boolean isShowOffline() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("show_offline", false);
    }

    public static boolean isShowOther() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("SHOW_OTHER", false);
    }


    public static boolean isSkipPressedOnUploadImage() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("skip_pressed_on_profile_image", false);
    }

    public static boolean isTNCaccepted() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("tnc_accept", false);

    }

    public static boolean isTwilioConnected() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("twilio_connected", false);
    }

    public static boolean isUpgrageComplete() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean("upgrade_complete", false);
    }

    /**
     * Returns an int from "pending_vocabulary", and it is 0 when unset.
     */
    public static int isVocabularyPending() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getInt("pending_vocabulary", 0);
    }


    public static void saveAccumulatedLeavesCountForExperts(int count) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        editor.putInt("my_accumulated_leaves_count", count);
        // apply() updates the in-memory map at once, so an immediate read through sp sees the new
        // value. The disk write happens asynchronously.
        editor.apply();
    }

    public static void saveDolbyPreference(Boolean isEnabled) {

        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // The parameter is a boxed Boolean, so passing null throws NullPointerException when it is
        // unboxed for putBoolean.
        editor.putBoolean("dolby_status", isEnabled);
        editor.apply();
    }

    public static void saveEngVartaConfig(JSONArray config) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Stored as the array's JSON text, so readers must rebuild it with new JSONArray(...) and
        // handle JSONException. A null config throws NullPointerException here.
        editor.putString("engvarta_config", config.toString());
        editor.apply();
    }

    public static void saveExpertCallPreference(String preference) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Passing null to putString removes the key, so a later getString returns the caller's
        // default instead of null.
        editor.putString("expert_call_preference", preference);
        editor.apply();
    }

    public static void saveFullTimeEarningText(String fullTimeEarningText) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        editor.putString("full_time_text_signup", fullTimeEarningText);
        editor.apply();
    }

    /**
     * Although the parameter is named isEnabled, this is stored as a String under
     * "show_refund_in_support". It must be read with getString, not getBoolean. The key is
     * separate from "eligible_for_trial_refund" written by saveShowRefundStatus.
     */
    public static void saveGlobalRefundStatus(String isEnabled) {

        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        editor.putString("show_refund_in_support", isEnabled);
        editor.apply();
    }

    public static void saveHoldSayText(String holdSayText) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        editor.putString("hold_say_text", holdSayText);
        editor.apply();
    }

    public static void saveLastConfigRefreshDate(String time) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        editor.putString("config_refresh_date", time);
        // The refresh date is kept as caller-formatted text, so comparisons depend on the format
        // the caller writes.
        editor.apply();
    }

    public static void saveLastEmailOTPTimeStamp(long timestamp) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written with putLong, so the value must be read back with getLong. Reading it with
        // getInt throws ClassCastException.
        editor.putLong("email_otp_sent_at", timestamp);
        editor.apply();
    }

    public static void saveLastMobileOTPTimeStamp(long timestamp) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Same rule as the email timestamp: store and read this value as a long.
        editor.putLong("mobile_otp_sent_at", timestamp);
        editor.apply();
    }

    public static void saveLeavesAllowedWithinDays(int count) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        editor.putInt("leaves_allowed_with_in_days", count);
        editor.apply();
    }

    public static void saveLeavesCountForExperts(int count) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // This key is separate from "my_accumulated_leaves_count" and
        // "leaves_allowed_with_in_days". The three leave counts are stored independently.
        editor.putInt("leaves_count_per_application", count);
        editor.apply();
    }

    public static void saveLiveTrafic(String trafic) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        editor.putString("live_trafic", trafic);
        editor.apply();
    }

    public static void savePartTimeEarningText(String fullTimeEarningText) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // The value is written under "part_time_text_signup", even though the parameter carries
        // the full-time name.
        editor.putString("part_time_text_signup", fullTimeEarningText);
        editor.apply();
    }


    /**
     * Stored as a real boolean under "eligible_for_trial_refund". This is a different key and type
     * from saveGlobalRefundStatus.
     */
    public static void saveShowRefundStatus(boolean isEnabled) {

        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        editor.putBoolean("eligible_for_trial_refund", isEnabled);
        editor.apply();
    }

    public static void saveSpeedTestBeforeAvailability(Integer enabled) {

        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Only exactly 1 maps to true. For example, 0, 2 or -1 all store false. A null Integer
        // throws NullPointerException when it is unboxed for the comparison.
        editor.putBoolean("networkTest_before_online", (enabled == 1) ? true : false);
        editor.apply();
    }


    public static void saveTrialPromoImageIndiaURL(String url) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // This key and the international one differ only by suffix, so each URL is kept under its
        // own entry.
        editor.putString("tiral_promo_img_india", url);
        editor.apply();
    }

    public static void saveTrialPromoImageInternationalURL(String url) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        editor.putString("tiral_promo_img_international", url);
        editor.apply();
    }
}
