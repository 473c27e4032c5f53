package belvitec.engVarta.app.Helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import belvitec.engVarta.app.SingleTons.GlobalConstants;

/**
 * Static wrapper over one shared SharedPreferences and one shared Editor. Before touching sp or
 * editor, each accessor runs init only while GlobalConstants.pref_init is not 1. It sets the flag
 * after init returns, so if init throws, the next call retries. The key strings are what sits on
 * the device: renaming a constant is harmless, but changing its value strands data already saved
 * under the old key.
 */
public class PreferenceManager {

    public static final String PREFS_NAME = "USER";
    public static final String KEY_LOGGED_IN = "logged_in";
    public static final String KEY_TYPE_LOGGED_IN = "logged_in_type";
    public static final String KEY_DEVICE_ID = "device_id";

    public static final String KEY_AUTH_TOKEN = "auth_token";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_EMAIL_TOKEN = "email_token";
    public static final String KEY_OLD_PASSWORD = "old_password";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_MATCH_STATUS = "match_status";
    public static final String KEY_GOAL = "goal";
    public static final String KEY_GOAL_ID = "goal_id";
    public static final String KEY_HOBBIES = "hobbies";
    public static final String KEY_FCM_TOKEN = "fcm_token";
    public static final String TUTOR_ID = "tutor_id";
    public static final String KEY_F_NAME = "fname";
    public static final String KEY_L_NAME = "lname";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_MOBILE_CODE = "mobile_country_code";
    public static final String KEY_MOBILE_VERIFIED = "mobile_verified";
    public static final String KEY_EMAIL_VERIFIED_MANDATORY_FOR_CONTACT = "email_verification_mandatory_to_contact_support";
    public static final String KEY_EMAIL_VERIFIED = "email_verified";
    public static final String KEY_IMAGE = "image";
    public static final String KEY_IS_ELIGIBLE_FOR_SAME_EXPERT = "is_eligible_for_same_expert";
    public static final String KEY_EXPIRATION_DATE = "expiration_date";
    public static final String KEY_REMAINING_DAYS = "remaining_days";
    public static final String KEY_SESSION_MAX_DURATION = "session_max_duration";
    public static final String KEY_PROFESSION = "profession";
    public static final String KEY_REAMAINING_SESSION = "remaining_sessions";
    public static final String KEY_OFFLINE = "offline";
    public static final String KEY_FCM_REGISTERED = "is_fcm_registered";
    public static final String KEY_TWILIO_REGISTERED = "is_twi_reg";
    public static final String KEY_TWILIO_CONNECTED = "twilio_connected";
    public static final String KEY_CALVOFEN_REGISTERED = "is_calvofen_reg";
    public static final String KEY_Calvofen_UserId = "calvofen_userId";
    public static final String CALVOFEN_KEY = "calvofen_key";
    public static final String CALVOFEN_SECRET = "calvofen_secret";

    public static final String KEY_CALVOFEN_CONNECTED = "calvofen_connected";
    public static final String KEY_DIAL_CALL_SID = "dial_call_sid";
    public static final String KEY_PAN = "pan";
    public static final String KEY_pass_book = "pass_book";
    public static final String KEY_bank_name = "bank_name";
    public static final String KEY_ifce_code = "ifce_code";
    public static final String KEY_account_number = "account_number";
    public static final String KEY_branch_address = "branch_address";
    public static final String KEY_acc_holder_name = "acc_holder_name";
    public static final String KEY_PERMISSION = "permission";
    public static final String KEY_TOTAL_SECOND_LEFT = "total_second_left";
    public static final String KEY_ZENDESK_LAST_TICKET_ID = "zendesk_ticket";
    public static final String KYE_IS_EXPERT_CALL = "is_expert_call";
    public static final String KEY_IS_CALL_RUNNING = "is_call_running";
    public static final String KEY_IS_CELLULAR_CALL_RUNNING = "is_cellular_call";
    public static final String KEY_IS_CUSTOMER_DISCONNECTED = "is_customer_disconnected";
    public static final String KEY_IS_SHOW_MORNING_MGB = "isShowMorningMgb";
    public static final String KEY_IS_SHOW_NEW_MGB = "isShowNewMgb";
    public static final String KEY_ENGLISH_LEVEL = "english_level";
    public static final String KEY_POOR_RATINGG = "isPoorRatingg";
    public static final String KEY_IS_SHOW_COMPLETED_MGB = "isShowCompletedMgb";
    public static final String KEY_IS_SHOW_UNAVAIL_MGB = "isShowUnavailableMgb";
    public static final String KEY_CHANGE_PASSWORD = "isChangePassword";
    public static final String KEY_REFERRAL_CODE = "referral_coupon_code";
    public static final String KEY_PUNC_RATING = "punctuality_rating";
    public static final String KEY_EXPERT_PRACTICE_GAP = "expert_practice_gap";
    public static final String KEY_IS_CALL_GUIDELINE_ACCEPTED = "is_call_guideline_accepted";
    public static final String KEY_CT_LOGGED_IN = "CT_login_status";


    public static final String KEY_LTV = "key_ltv";
    public static final String KEY_CALL_ID = "call_id";
    public static final String KEY_ISBILLING_AVAIL = "billing_info_availbility";
    public static final String KEY_LAST_REJECT_CONFERENCE_ID = "app_last_reject_conference_sid";

    public static final String KEY_PROFESSION_ID = "profession_id";
    public static final String KEY_EXPERT_INFO = "expert_info";
    public static final String KEY_ALARM = "key_alarm";
    public static final String KEY_DAILY_PRACTICE = "daily_practice_status";

    public static final String KEY_PRACTICE_ID = "practice_id";
    public static final String KEY_APP_PRACTICE_ID = "app_practice_sid";
    public static final String KEY_APP_CONFERENCE_ID = "app_conference_sid";
    public static final String KEY_APP_CALLBACK_ID = "app_callback_sid";
    public static final String KEY_CUSTOMER_INFO = "customer_info";
    public static final String KEY_APP_CRASH_SID = "app_crashed_sid";


    public static final String KEY_AVAILABILITY = "availability";
    public static final String KEY_PUSH_TIMER = "push_timer";
    public static final String KEY_CALLBACK_COUNT = "key_callback_count";
    public static final String KEY_CALLBACK_RESERVED = "key_callback_reserved";
    public static final String KEY_CALLBACK_TIMESTAMP = "call_back_timestamp";
    public static final String KEY_CALL_BACK_PLACED = "callback_placed";
    public static final String KEY_MISSED_CALL = "missed_call";
    public static final String KEY_PLAN_STATE = "plan_state";
    public static final String KEY_RECORDING_TEXT = "key_recording_text";

    public static final String KEY_SHOW_OFFLINE = "show_offline";
    public static final String KEY_SHOW_MISSED_CALL = "show_missed_call";
    public static final String KEY_SHOW_MISSED_CALL_UN = "show_missed_call_un";
    public static final String KEY_SHOW_EXPERT_RECONNECT = "show_expert_reconnect";
    public static final String KEY_SHOW_ZENDESK = "show_zendesk";
    public static final String KEY_SHOW_EXPERT_SHOWN = "show_expert_shown";
    public static final String KEY_CALLBACK_SHOW = "show_callback";
    public static final String KEY_CALLBACK_SHOWN = "shown_callback";
    public static final String KEY_CALL_FEEDBACK_SHOW = "show_call_feedback";
    public static final String KEY_CALL_REJECT_DIALOG_SHOW = "show_call_reject_dialog";
    public static final String KEY_CALL_DIS_DIA = "call_dis_dialog_fired";
    public static final String KEY_SHOW_NOTIFICATION = "show_notification";
    public static final String KEY_SHOW_UPDATE_APP = "UPDATE_APP";
    public static final String KEY_SHOW_OTHER = "SHOW_OTHER";
    public static final String KEY_SHOW_UPGRADE_SCREEN = "upgrade_screen";
    public static final String KEY_SHOW_PLAN_UPGRADE = "show_show_plan_upgrage";
    public static final String KEY_NOTIFICATION_TITLE_APP_UPDATE = "notification_title_APP_UPDATE";
    public static final String KEY_NOTIFICATION_BODY_APP_UPDATE = "notification_body_APP_UPDATE";
    public static final String KEY_UPDATE_APP_SHOWN = "UPDATE_APP_SHOWN";
    public static final String KEY_OTHER_SHOWN = "OTHER_SHOWN";
    public static final String KEY_NOTIFICATION_TITLE_ZENDESK = "notification_title_zen";
    public static final String KEY_NOTIFICATION_BODY_ZENDESK = "notification_body_zen";
    public static final String KEY_NOTIFICATION_TITLE_OTHER_NOTIFICATION = "notification_title_OTHER";
    public static final String KEY_NOTIFICATION_BODY_OTHER_NOTIFICATOIN = "notification_body_OTHER";
    public static final String KEY_NOTIFICATION_TITLE_CALLBACK_RECEIVED = "notification_title_CALLBACK_RECEIVED";
    public static final String KEY_NOTIFICATION_BODY_OTHER_CALLBACK_RECEIVED = "notification_body_CALLBACK_RECEIVED";

    public static final String KEY_NOTIFICATION_TITLE_OFFLINE = "notification_title_offline";
    public static final String KEY_NOTIFICATION_BODY_OFFLINE = "notification_body_offline";
    public static final String KEY_NOTIFICATION_TITLE_MISSEDCALL = "notification_title_missed_call";
    public static final String KEY_NOTIFICATION_BODY_OFFLINE_MISSEDCALL = "notification_body_missed_call";
    public static final String KEY_NOTIFICATION_TITLE_FEEDBACK = "notification_title_feedback";
    public static final String KEY_NOTIFICATION_BODY_OFFLINE_FEEDBACK = "notification_body_feedback";
    public static final String KEY_NOTIFICATION_TITLE_UPGRADE = "notification_title_upgrade";
    public static final String KEY_NOTIFICATION_BODY_UPGRADE = "notification_body_upgrade";
    public static final String KEY_NOTIFICATION_TITLE_AUTOUNAVAILABLE = "notification_title_unavailable";
    public static final String KEY_NOTIFICATION_BODY_AUTOUNAVAILABLE = "notification_body_unavailable";
    /**
     * These reuse the exact key strings of the auto-unavailable title and body above. Both pairs
     * therefore read and overwrite the same two stored entries.
     */
    public static final String KEY_NOTIFICATION_TITLE_EXPERT_RECONNECT = "notification_title_unavailable";
    public static final String KEY_NOTIFICATION_BODY_EXPERT_RECONNECT = "notification_body_unavailable";
    public static final String KEY_AUTO_UNAVAILABLE = "auto_unavailable";

    public static final String KEY_CALL_CON = "call_con";
    public static final String KEY_CALL_FROM = "call_from";

    public static final String KEY_CALL_DIS = "call_dis";
    public static final String KEY_CALL_DIS_BEFORE_TIME = "show_call_disc_before_time";
    public static final String KEY_APP_CRASH = "app_crashed";
    public static final String KEY_CALLER_ENGLISH_LEVEL = "caller_english_level";
    public static final String KEY_CALLER_NAME = "caller_name";
    public static final String KEY_CALLER_PROFESSION = "caller_profession";
    public static final String KEY_CALLER_GOAL = "caller_goal";
    public static final String KEY_CALLER_HOBBIES = "caller_hobbies";
    public static final String KEY_CALLER_IMAGE = "caller_image";
    public static final String KEY_CALLER_INFO = "caller_info";
    public static final String KEY_CALL_QUESLIST = "call_question_list";
    public static final String KEY_CALL_TYPE = "call_via";
    public static final String KEY_CALLBACK_CALL_MODE = "call_back_call_mode";
    public static final String KEY_CALL_WAIT_DURATION = "call_connection_wait_duration";
    public static final String KEY_CALL_SID = "call_sid";
    public static final String KEY_CLAIM_USERID = "key_claim_userId";
    public static final String KEY_CLAIM_CALLBACK = "key_claim_callback";

    public static final String KEY_PLAN_ID = "plan_id";
    public static final String KEY_name_change_approve = "name_change_approve";

    public static final String KEY_acc_holder_oldname = "acc_holder_oldname";

    public static final String KEY_GET_ACCES_TOKEN_TYPE = "get_access_token_type";

    public static final String KEY_TEACHER_WALLET_BALANCE = "teacher_wallet_balance";
    public static final String KEY_REFERRAL_MSG = "referral_program_sharing_message";
    public static final String KEY_REFERRAL_IMG = "referral_program_details_image";
    public static final String KEY_IS_DEMO = "is_demo";
    public static final String KEY_IS_DEMO_EXPERT = "is_demo_expert";
    public static final String KEY_UPGRADE_COMPLETE = "upgrade_complete";

    public static final String KEY_TELECOM_CALL = "telecom_call";
    public static final String KEY_RESTART = "is_restart";

    /**
     * This key contains a space and is stored verbatim, so every reader and writer must spell it
     * the same way.
     */
    public static final String KEY_Session_Scheduled = "scheduled session";

    public static final String KEY_TEACHER_RATING = "rating";

    public static final String FEEDBACK_TITLE = "feedback_title";
    public static final String FEEDBACK_BODY = "feedback_body";
    private static final String TAG = "PreferenceManager";
    /**
     * sp and editor start as null and are only filled through init. A method that reads them
     * without the pref_init check depends on an earlier call having run it.
     */
    private static SharedPreferences sp = null;
    /**
     * Every writer shares this one editor. An apply from any method commits everything staged on
     * it so far, including puts another method made but has not applied yet.
     */
    private static SharedPreferences.Editor editor = null;

    public static GlobalConstants gc = GlobalConstants.INSTANCE;

    Context context;

    String class_name = TAG;

    // Appends one entry to the comma-separated demo list.
    public static void AppendDemoList(String demos) {

        // Lazy init has to come first, because getDemoList and editor below both need the
        // preferences loaded.
        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Null or "null" becomes "", so this call appends only a comma and leaves an empty entry
        // in the list.
        demos = checkNull(demos);

        // Each entry is followed by a comma, so the stored text always ends with one. For example,
        // "a," plus "b" gives "a,b,". Splitting on commas yields a trailing empty piece unless it
        // is dropped. The new value is built from whatever getDemoList returns at this moment.
        PreferenceManager.editor.putString("demo_rec", PreferenceManager.getDemoList()+demos+",");
        // apply updates the in-memory values at once and writes to disk in the background. A later
        // read in this process sees the longer list even before the disk write finishes.
        PreferenceManager.editor.apply();

    }

    public static String GetCTLoginStatus() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return  sp.getString(PreferenceManager.KEY_CT_LOGGED_IN, "");
    }

    public static boolean canPlayFeedbackToneOnCall() {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getBoolean("play_feedback_tone_over_current_call", false);
    }

    // Maps null and the literal text "null" to an empty string.
    private static String checkNull(String appVersion) {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // The comparison is case-sensitive, so "NULL" or "Null" pass through unchanged. An empty
        // string comes back as itself.
        if(appVersion==null|| appVersion.equals("null")){
            appVersion ="";
        }
        return appVersion;
    }

    /**
     * This method has no pref_init check, so an earlier accessor must already have set editor. On
     * apply, clear() runs before any puts staged on the shared editor, whatever their order. Those
     * staged values are written after everything else is wiped.
     */
    public static void clearPrefrences(){
        Log.d(TAG,"prefrences cleared");
        PreferenceManager.editor.clear();
        PreferenceManager.editor.apply();
    }

    public static void clearQuesion() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // This stores an empty string instead of removing the key. Later reads therefore get ""
        // rather than their own default.
        PreferenceManager.editor.putString("questions_object", "");
        PreferenceManager.editor.apply();
    }

    public static String getAccessTokenType() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // The value is numeric-looking text kept as a string. Callers get "0" when nothing was
        // saved and must parse it themselves.
        return  sp.getString(KEY_GET_ACCES_TOKEN_TYPE, "0");
    }

    public static int getAccumulatedLeavesCountForExperts() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // 0 is returned both when nothing was saved and when zero was saved.
        return  sp.getInt("my_accumulated_leaves_count", 0);
    }

    public static String getAddress() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return  sp.getString("address", "");
    }

    public static String getAdvertisementId() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        String returnValue = sp.getString("AdvertisementId", "");
        return returnValue;
    }

    public static String getAppCrashedSID() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        String returnValue = sp.getString(PreferenceManager.KEY_APP_CRASH_SID, "");
        return returnValue;
    }



    public static String getAppServerVersion() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        String returnValue = sp.getString("AppServerVersion", "");
        return returnValue;
    }

    public static String getAproved() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // The value is a string flag, with "0" returned when it was never set. Compare it as text,
        // not as a number.
        String returnValue = sp.getString("Approved", "0");
        return returnValue;
    }



    public static String getAudioPlanResumeDate() {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getString("auto_resume_on_date_audio_plan", "");
    }


    public static String getAuthToken() {

        if(GlobalConstants.pref_init!=1){
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        String token = sp.getString(PreferenceManager.KEY_AUTH_TOKEN, "");
        return token;
    }

    /**
     * This reads false until a value is saved, and also after the preferences are cleared.
     */
    public static boolean getAvailability() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        boolean token = sp.getBoolean(PreferenceManager.KEY_AVAILABILITY, false);
        return token;
    }

    public static String getBatchEndTime() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        String token = sp.getString("batch_end_time", "");
        return token;
    }

    public static String getBatchId() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        String token = sp.getString("batch_id", "");
        return token;
    }

    public static String getBatchStartTime() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        String token = sp.getString("batch_start_time", "");
        return token;
    }

    /**
     * This works for any key. SharedPreferences throws ClassCastException if that key holds a
     * non-boolean value. The result is a boxed Boolean but never null, because the default is
     * false.
     */
    public static Boolean getBool(String key) {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return sp.getBoolean(key, false);
    }

    public static boolean getCallCon() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        boolean returnValue = sp.getBoolean(PreferenceManager.KEY_CALL_CON, false);
        return returnValue;
    }

    public static String getCallFrom() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // When nothing was saved, this fixed non-empty fallback is returned. A check for empty
        // text cannot tell a stored caller from a missing one.
        String returnValue = sp.getString(PreferenceManager.KEY_CALL_FROM,"client:engvarta_user_0000");
        return returnValue;
    }

    public static String getCallQuestion() {

        // Unlike the other getters, this one skips the pref_init check. It depends on sp having
        // been set by an earlier call, because sp starts as null.
        String list = sp.getString(PreferenceManager.KEY_CALL_QUESLIST, "");
        return list;
    }

    public static String getCallScreenType() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        String returnValue = sp.getString("key_call_screen_type", "");
        return returnValue;
    }

    public static long getCallShortReminderTimestamp() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // 0 means the value was never set. It is stored as a long, so a value saved under this key
        // with any other type makes getLong throw ClassCastException.
        long returnValue = sp.getLong("call_short_reminder_timestamp2", 0);
        return returnValue;
    }

    public static String getCallStartRecodringStatus() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // This reads KEY_CALL_TYPE, the same key as getCallType, so both methods always return the
        // same stored value.
        return sp.getString(PreferenceManager.KEY_CALL_TYPE, "");
    }

    public static String getCallType() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString(PreferenceManager.KEY_CALL_TYPE, "");
    }

    public static String getCall_id() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String returnValue = sp.getString(PreferenceManager.KEY_CALL_ID, "");
        return returnValue;
    }

    public static String getCallbackCallMode() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // The mode is kept as text, with "0" returned when unset. Callers compare or parse the
        // string.
        String returnValue = sp.getString(PreferenceManager.KEY_CALLBACK_CALL_MODE, "0");
        return  returnValue;
    }

    public static String getCallbackCount() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // The count is text, not an int. Incrementing it means parsing, adding and storing the
        // string again, and the default is "0".
        String returnValue = sp.getString("callback_count", "0");
        return returnValue;
    }

    public static String getCallbackDuration() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // The duration is stored as text with default "0". Its unit is not fixed here.
        String returnValue = sp.getString("call_back_duration", "0");
        return returnValue;
    }

    public static String getCallbackTimestamp() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // The timestamp is held as a string, with "0" when unset, unlike the long read by
        // getCallShortReminderTimestamp. The two keys are not interchangeable.
        String returnValue = sp.getString(PreferenceManager.KEY_CALLBACK_TIMESTAMP, "0");
        return returnValue;
    }

    public static String getCallerCountry() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        String returnValue = sp.getString("key_caller_country", "");
        return returnValue;
    }

    public static String getCallerDemo() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // An empty string means no flag was saved, which differs from an explicit "0" stored by a
        // writer.
        String returnValue = sp.getString("is_demo_caller", "");
        return returnValue;
    }

    public static String getCallerDuration() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // This is raw text under "total_time_spent". "" means nothing recorded, so parse it only
        // after checking for empty.
        String returnValue = sp.getString("total_time_spent", "");
        return returnValue;
    }
    public static String getCallerEngLevel() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        String returnValue = sp.getString(PreferenceManager.KEY_CALLER_ENGLISH_LEVEL, "");
        return returnValue;
    }
}
