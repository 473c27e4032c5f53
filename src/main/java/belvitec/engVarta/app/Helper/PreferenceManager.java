/*
 * Keeps the app's login, profile, call, notification, plan and support state in one private
 * SharedPreferences file named "USER", behind static getters and setters. Most methods first check
 * GlobalConstants.pref_init and, while it is not 1, call init with the context from
 * AppController.getContext() and set the flag to 1, so that sp and the one shared editor exist
 * before they are used. Getters read a fixed key and return a fixed fallback when that key is
 * unset. Setters usually pass strings through checkNull, stage the value on the shared editor and
 * call apply, which updates the in-memory map at once and writes to disk in the background. Lists
 * are stored as Gson JSON text or as a string set, the password only as a salted PBKDF2 hash, and
 * setAuthToken and setUserId also copy their values into Config and GlobalConstants fields.
 */
package belvitec.engVarta.app.Helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.MOS;

public class PreferenceManager {

    /**
     * Same text as the literal that init passes to getSharedPreferences, so it names the file this
     * class reads and writes; init does not read this constant, so changing its value alone does
     * not move the data.
     */
    public static final String PREFS_NAME = "USER";
    /**
     * These KEY_ constants hold the stored key text, but many methods below type the same text as
     * a literal instead of using the constant. Changing a constant's value therefore does not move
     * the data those methods read or write.
     */
    public static final String KEY_LOGGED_IN = "logged_in";
    public static final String KEY_TYPE_LOGGED_IN = "logged_in_type";
    /**
     * Same text as the literal that getDeviceId and setDeviceId use, so those methods and any code
     * using this constant reach one entry.
     */
    public static final String KEY_DEVICE_ID = "device_id";

    public static final String KEY_AUTH_TOKEN = "auth_token";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_EMAIL_TOKEN = "email_token";
    public static final String KEY_OLD_PASSWORD = "old_password";
    public static final String KEY_USER_ID = "user_id";
    /**
     * Key names are case-sensitive strings, so "match_status" and a differently cased spelling
     * would be two separate entries in the file.
     */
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
    /**
     * Matches the literal used by getRemainingSession and setRemainingSession; the getter falls
     * back to "0" when this entry is unset.
     */
    public static final String KEY_REAMAINING_SESSION = "remaining_sessions";
    public static final String KEY_OFFLINE = "offline";
    public static final String KEY_FCM_REGISTERED = "is_fcm_registered";
    public static final String KEY_TWILIO_REGISTERED = "is_twi_reg";
    public static final String KEY_TWILIO_CONNECTED = "twilio_connected";
    public static final String KEY_CALVOFEN_REGISTERED = "is_calvofen_reg";
    public static final String KEY_Calvofen_UserId = "calvofen_userId";
    /**
     * Same text as the key getKeyCalvofen reads and setKeyCalvofen writes.
     */
    public static final String CALVOFEN_KEY = "calvofen_key";
    /**
     * Same text as the key getSecretCalvofen reads and setSecretCalvofen writes.
     */
    public static final String CALVOFEN_SECRET = "calvofen_secret";

    public static final String KEY_CALVOFEN_CONNECTED = "calvofen_connected";
    public static final String KEY_DIAL_CALL_SID = "dial_call_sid";
    public static final String KEY_PAN = "pan";
    /**
     * Some constants here mix upper and lower case in the Java name; only the quoted text matters
     * to SharedPreferences, so a name change is safe while a text change is not.
     */
    public static final String KEY_pass_book = "pass_book";
    public static final String KEY_bank_name = "bank_name";
    public static final String KEY_ifce_code = "ifce_code";
    public static final String KEY_account_number = "account_number";
    public static final String KEY_branch_address = "branch_address";
    public static final String KEY_acc_holder_name = "acc_holder_name";
    public static final String KEY_PERMISSION = "permission";
    /**
     * Same text as the entry getTotalSeconds reads, with "0" as its fallback, and that
     * setTotalSeconds writes without checkNull.
     */
    public static final String KEY_TOTAL_SECOND_LEFT = "total_second_left";
    public static final String KEY_ZENDESK_LAST_TICKET_ID = "zendesk_ticket";
    public static final String KYE_IS_EXPERT_CALL = "is_expert_call";
    public static final String KEY_IS_CALL_RUNNING = "is_call_running";
    public static final String KEY_IS_CELLULAR_CALL_RUNNING = "is_cellular_call";
    public static final String KEY_IS_CUSTOMER_DISCONNECTED = "is_customer_disconnected";
    /**
     * These flag keys have no dedicated accessor in this class; getBool and setBool, or isBoolean
     * and setBoolean, reach them by passing the constant.
     */
    public static final String KEY_IS_SHOW_MORNING_MGB = "isShowMorningMgb";
    public static final String KEY_IS_SHOW_NEW_MGB = "isShowNewMgb";
    public static final String KEY_ENGLISH_LEVEL = "english_level";
    /**
     * Same text as the int entry getPoorRating reads and setPoorRatingg writes; it holds an int
     * and not a boolean, so reading it with getBool throws ClassCastException.
     */
    public static final String KEY_POOR_RATINGG = "isPoorRatingg";
    public static final String KEY_IS_SHOW_COMPLETED_MGB = "isShowCompletedMgb";
    public static final String KEY_IS_SHOW_UNAVAIL_MGB = "isShowUnavailableMgb";
    public static final String KEY_CHANGE_PASSWORD = "isChangePassword";
    public static final String KEY_REFERRAL_CODE = "referral_coupon_code";
    public static final String KEY_PUNC_RATING = "punctuality_rating";
    public static final String KEY_EXPERT_PRACTICE_GAP = "expert_practice_gap";
    public static final String KEY_IS_CALL_GUIDELINE_ACCEPTED = "is_call_guideline_accepted";
    /**
     * GetCTLoginStatus reads through this constant, while setCTLoginStatus writes the same text as
     * a literal.
     */
    public static final String KEY_CT_LOGGED_IN = "CT_login_status";


    public static final String KEY_LTV = "key_ltv";
    public static final String KEY_CALL_ID = "call_id";
    public static final String KEY_ISBILLING_AVAIL = "billing_info_availbility";
    /**
     * Matches the literal in getLastRejectConferenceId and setLastRejectConferenceId.
     */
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


    /**
     * getAvailability reads through this constant; setAvailability writes the same text as a
     * literal.
     */
    public static final String KEY_AVAILABILITY = "availability";
    public static final String KEY_PUSH_TIMER = "push_timer";
    public static final String KEY_CALLBACK_COUNT = "key_callback_count";
    /**
     * No dedicated accessor in this class uses this key; it is reached only through the generic
     * getters and setters with this constant.
     */
    public static final String KEY_CALLBACK_RESERVED = "key_callback_reserved";
    public static final String KEY_CALLBACK_TIMESTAMP = "call_back_timestamp";
    /**
     * Same text as the entry getPlacedCallbackId reads and setPlacedCallbackId writes after
     * checkNull.
     */
    public static final String KEY_CALL_BACK_PLACED = "callback_placed";
    public static final String KEY_MISSED_CALL = "missed_call";
    /**
     * Same text as the entry getPlanState reads with fallback "0" and setPlanState writes after
     * checkNull.
     */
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
    /**
     * "UPDATE_APP" and "SHOW_OTHER" are upper case; since keys are compared exactly, a lower-case
     * spelling would be a different entry from the one isShowAppUpdate and isShowOther read.
     */
    public static final String KEY_SHOW_UPDATE_APP = "UPDATE_APP";
    public static final String KEY_SHOW_OTHER = "SHOW_OTHER";
    public static final String KEY_SHOW_UPGRADE_SCREEN = "upgrade_screen";
    public static final String KEY_SHOW_PLAN_UPGRADE = "show_show_plan_upgrage";
    /**
     * Title and body keys come in pairs; each matching getter and setter pair, such as
     * getNotificationTitleAppUpdate and setNotificationTitleAppUpdate, uses the same text as a
     * literal.
     */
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
     * This line and the next hold the same text as the two auto-unavailable keys just above, so
     * the expert-reconnect and auto-unavailable notification texts share one title entry and one
     * body entry, and the last write through either wins.
     */
    public static final String KEY_NOTIFICATION_TITLE_EXPERT_RECONNECT = "notification_title_unavailable";
    public static final String KEY_NOTIFICATION_BODY_EXPERT_RECONNECT = "notification_body_unavailable";
    /**
     * A boolean flag read by isAutoUnavailableDialogShown; it is separate from the unavailable
     * notification title and body text entries above.
     */
    public static final String KEY_AUTO_UNAVAILABLE = "auto_unavailable";

    public static final String KEY_CALL_CON = "call_con";
    public static final String KEY_CALL_FROM = "call_from";

    /**
     * "call_dis" and "call_dis_dialog_fired" (KEY_CALL_DIS_DIA) are two separate booleans, read by
     * getFeedBackFired and getFeedBackDialogFired respectively.
     */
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
    /**
     * getCallQuestion reads through this constant; setCallQuestion writes the same text as a
     * literal.
     */
    public static final String KEY_CALL_QUESLIST = "call_question_list";
    /**
     * The "call_via" entry is shared by getCallType and getCallStartRecodringStatus, and both
     * setCallType and setCallStartRecodringStatus write it, so the two pairs always see one value.
     */
    public static final String KEY_CALL_TYPE = "call_via";
    public static final String KEY_CALLBACK_CALL_MODE = "call_back_call_mode";
    /**
     * getcallwaitDuration falls back to "60" when this entry is unset; setcallwaitDuration stores
     * checkNull's result.
     */
    public static final String KEY_CALL_WAIT_DURATION = "call_connection_wait_duration";
    public static final String KEY_CALL_SID = "call_sid";
    public static final String KEY_CLAIM_USERID = "key_claim_userId";
    public static final String KEY_CLAIM_CALLBACK = "key_claim_callback";

    /**
     * Same text as the entry getPlanId reads with fallback "0"; setPlanId writes it after
     * checkNull.
     */
    public static final String KEY_PLAN_ID = "plan_id";
    public static final String KEY_name_change_approve = "name_change_approve";

    public static final String KEY_acc_holder_oldname = "acc_holder_oldname";

    /**
     * getAccessTokenType and setAccessTokenType use this text as a literal.
     */
    public static final String KEY_GET_ACCES_TOKEN_TYPE = "get_access_token_type";

    /**
     * Same text as the literal in getTeacjerWalletBalance and setTeacherWalletBalance.
     */
    public static final String KEY_TEACHER_WALLET_BALANCE = "teacher_wallet_balance";
    public static final String KEY_REFERRAL_MSG = "referral_program_sharing_message";
    public static final String KEY_REFERRAL_IMG = "referral_program_details_image";
    public static final String KEY_IS_DEMO = "is_demo";
    public static final String KEY_IS_DEMO_EXPERT = "is_demo_expert";
    /**
     * Same text as the boolean entry isUpgrageComplete reads and setUpgradeComplete writes.
     */
    public static final String KEY_UPGRADE_COMPLETE = "upgrade_complete";

    public static final String KEY_TELECOM_CALL = "telecom_call";
    public static final String KEY_RESTART = "is_restart";

    /**
     * This key text contains a space. SharedPreferences accepts any string as a key, and
     * getScheduledSession and setScheduledSession use the same spaced literal.
     */
    public static final String KEY_Session_Scheduled = "scheduled session";

    /**
     * The stored key is just "rating"; getTeacherRating falls back to "0" and setTeacherRating
     * writes it after checkNull.
     */
    public static final String KEY_TEACHER_RATING = "rating";

    /**
     * FEEDBACK_TITLE and FEEDBACK_BODY match the literals used by getFeedbackTitle,
     * getFeedbackBody and their setters.
     */
    public static final String FEEDBACK_TITLE = "feedback_title";
    public static final String FEEDBACK_BODY = "feedback_body";
    /**
     * Log tag used by clearPrefrences and copied into class_name.
     */
    private static final String TAG = "PreferenceManager";
    /**
     * Set by init and null until then; any accessor that dereferenced it before init ran would
     * throw NullPointerException.
     */
    private static SharedPreferences sp = null;
    /**
     * One editor from sp.edit(), reused by every setter. Puts from different setters share its
     * staged state, and each apply commits everything staged so far, not only the caller's own
     * put.
     */
    private static SharedPreferences.Editor editor = null;

    public static GlobalConstants gc = GlobalConstants.INSTANCE;

    Context context;

    String class_name = TAG;

    // Appends one entry to the comma-separated demo list.
    public static void AppendDemoList(String demos) {

        // Runs the lazy init before touching the editor, because this method writes through the
        // static editor directly.
        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // checkNull turns null or the text "null" into "", so in that case the append below adds a
        // lone comma as an empty entry.
        demos = checkNull(demos);

        // Reads the current list through getDemoList before the put, so each call grows it: "a,"
        // plus "b" becomes "a,b,". No duplicate check is made, so appending "a" again gives
        // "a,b,a,".
        PreferenceManager.editor.putString("demo_rec", PreferenceManager.getDemoList()+demos+",");
        PreferenceManager.editor.apply();

    }

    /**
     * Returns the text setCTLoginStatus stored after checkNull, or "" when nothing has been
     * stored.
     */
    public static String GetCTLoginStatus() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        return  sp.getString(PreferenceManager.KEY_CT_LOGGED_IN, "");
    }

    /**
     * Reads the flag that setFeedbackToneStatus writes; returns false when it was never set.
     */
    public static boolean canPlayFeedbackToneOnCall() {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getBoolean("play_feedback_tone_over_current_call", false);
    }

    // Maps null and the literal text "null" to an empty string.
    private static String checkNull(String appVersion) {

        // Runs the same lazy init as the accessors even though the mapping below never touches sp,
        // so a first call to checkNull on its own also opens the preference file.
        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // The text match is exact and case-sensitive: "null" becomes "", while "NULL" or " null"
        // pass through unchanged.
        if(appVersion==null|| appVersion.equals("null")){
            appVersion ="";
        }
        return appVersion;
    }

    /**
     * Like the other accessors, this runs init first while pref_init is not 1. On
     * apply, clear() runs before any puts staged on the shared editor, whatever their order. Those
     * staged values are written after everything else is wiped.
     */
    public static void clearPrefrences(){
        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        Log.d(TAG,"prefrences cleared");
        // Wipes every key in the file, including the password hash and auth token, but not
        // in-memory copies such as Config.DEFAULT_AUTH_TOKEN or GlobalConstants.user_id that
        // setAuthToken and setUserId assigned.
        PreferenceManager.editor.clear();
        PreferenceManager.editor.apply();
    }

    public static void clearQuesion() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Stores an empty string rather than removing the key; getQuestions then parses that empty
        // text, which Gson turns into null.
        PreferenceManager.editor.putString("questions_object", "");
        PreferenceManager.editor.apply();
    }

    public static String getAccessTokenType() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Falls back to "0" when unset. setAccessTokenType stores checkNull's result, so a null
        // passed to it is read back as "" rather than "0".
        return  sp.getString(KEY_GET_ACCES_TOKEN_TYPE, "0");
    }

    public static int getAccumulatedLeavesCountForExperts() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // The count saveAccumulatedLeavesCountForExperts wrote; 0 when nothing was saved.
        return  sp.getInt("my_accumulated_leaves_count", 0);
    }

    public static String getAddress() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Empty until setAddress runs; that setter applies checkNull, so null input also reads
        // back as "".
        return  sp.getString("address", "");
    }

    public static String getAdvertisementId() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // The key "AdvertisementId" is mixed case, and setAdvertisementId writes exactly the same
        // spelling.
        String returnValue = sp.getString("AdvertisementId", "");
        return returnValue;
    }

    public static String getAppCrashedSID() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Reads through KEY_APP_CRASH_SID, whose text equals the literal "app_crashed_sid" that
        // setAppCrashedSID writes.
        String returnValue = sp.getString(PreferenceManager.KEY_APP_CRASH_SID, "");
        return returnValue;
    }



    public static String getAppServerVersion() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // "AppServerVersion" is a separate entry from "Version", which getVersion reads and
        // setVersion writes.
        String returnValue = sp.getString("AppServerVersion", "");
        return returnValue;
    }

    public static String getAproved() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Defaults to "0". setAproved writes checkNull's result, so a null input is read back as
        // "" and not as this default.
        String returnValue = sp.getString("Approved", "0");
        return returnValue;
    }



    public static String getAudioPlanResumeDate() {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Returns whatever text setAudioPlanResumeDate stored. That setter skips checkNull, so a
        // literal "null" passed to it comes back unchanged.
        return sp.getString("auto_resume_on_date_audio_plan", "");
    }


    public static String getAuthToken() {

        if(GlobalConstants.pref_init!=1){
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Always reads the persisted token. setAuthToken also copies the token into
        // Config.DEFAULT_AUTH_TOKEN, but this getter does not look at that copy.
        String token = sp.getString(PreferenceManager.KEY_AUTH_TOKEN, "");
        return token;
    }

    public static boolean getAvailability() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // False until setAvailability(true) is applied, and false again after clearPrefrences.
        boolean token = sp.getBoolean(PreferenceManager.KEY_AVAILABILITY, false);
        return token;
    }

    public static String getBatchEndTime() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // The batch end time, start time and id are three separate strings, each cleaned by
        // checkNull in its setter and each falling back to "".
        String token = sp.getString("batch_end_time", "");
        return token;
    }

    public static String getBatchId() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written by setBatchId after checkNull; "" when unset.
        String token = sp.getString("batch_id", "");
        return token;
    }

    public static String getBatchStartTime() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written by setBatchStartTime; paired with getBatchEndTime, but the two are stored and
        // read independently.
        String token = sp.getString("batch_start_time", "");
        return token;
    }

    public static Boolean getBool(String key) {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Generic read for any key, defaulting to false, returned boxed as Boolean. A key stored
        // under another type, such as an int, makes getBoolean throw ClassCastException.
        return sp.getBoolean(key, false);
    }

    public static boolean getCallCon() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Reads the flag setCallCon writes; false when unset.
        boolean returnValue = sp.getBoolean(PreferenceManager.KEY_CALL_CON, false);
        return returnValue;
    }

    public static String getCallFrom() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Falls back to a fixed client identifier when unset. setCallFrom stores checkNull's
        // result, so a null input reads back as "" rather than that fallback.
        String returnValue = sp.getString(PreferenceManager.KEY_CALL_FROM,"client:engvarta_user_0000");
        return returnValue;
    }

    public static String getCallQuestion() {

        // Like the other getters, this runs init first, because sp starts as null.
        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Returns the raw text setCallQuestion stored; nothing is parsed here, unlike
        // getQuestions, which reads a different key.
        String list = sp.getString(PreferenceManager.KEY_CALL_QUESLIST, "");
        return list;
    }

    public static String getCallScreenType() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written by setCallScreenType after checkNull; "" when unset.
        String returnValue = sp.getString("key_call_screen_type", "");
        return returnValue;
    }

    public static long getCallShortReminderTimestamp() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // A long under "call_short_reminder_timestamp2", written by setCallShortReminderTimestamp;
        // 0 when unset.
        long returnValue = sp.getLong("call_short_reminder_timestamp2", 0);
        return returnValue;
    }

    public static String getCallStartRecodringStatus() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Reads KEY_CALL_TYPE, the same "call_via" entry getCallType returns, so the two getters
        // always return the same text.
        return sp.getString(PreferenceManager.KEY_CALL_TYPE, "");
    }

    public static String getCallType() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Both setCallType and setCallStartRecodringStatus write this entry, so the latest of the
        // two calls decides what is returned.
        return sp.getString(PreferenceManager.KEY_CALL_TYPE, "");
    }

    public static String getCall_id() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Written by setCall_id after checkNull; "" when unset.
        String returnValue = sp.getString(PreferenceManager.KEY_CALL_ID, "");
        return returnValue;
    }

    public static String getCallbackCallMode() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // The callback call mode is kept as text with fallback "0"; setCallbackCallMode turns null
        // into "" rather than "0".
        String returnValue = sp.getString(PreferenceManager.KEY_CALLBACK_CALL_MODE, "0");
        return  returnValue;
    }

    public static String getCallbackCount() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // The callback count is kept as a string with fallback "0", so callers that need a number
        // must parse it. A value stored through setCallbackCount with null input becomes "", which
        // fails to parse as a number.
        String returnValue = sp.getString("callback_count", "0");
        return returnValue;
    }

    public static String getCallbackDuration() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // The duration is text with fallback "0", written by setCallbackDuration after checkNull.
        String returnValue = sp.getString("call_back_duration", "0");
        return returnValue;
    }

    public static String getCallbackTimestamp() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // The timestamp is stored as a string. Its fallback "0" is text too, so a caller parsing
        // an unset value gets 0.
        String returnValue = sp.getString(PreferenceManager.KEY_CALLBACK_TIMESTAMP, "0");
        return returnValue;
    }

    public static String getCallerCountry() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written by setCallerCountry after checkNull; "" when unset.
        String returnValue = sp.getString("key_caller_country", "");
        return returnValue;
    }

    public static String getCallerDemo() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // The caller's demo status is kept as text, not as a boolean, under "is_demo_caller"; ""
        // when unset.
        String returnValue = sp.getString("is_demo_caller", "");
        return returnValue;
    }

    public static String getCallerDuration() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Shares "total_time_spent" with getCallerTotalTimeSpent; both setCallerDuration and
        // setCallerTotalTimeSpent write it, so the last writer wins.
        String returnValue = sp.getString("total_time_spent", "");
        return returnValue;
    }
    public static String getCallerEngLevel() {

        if(GlobalConstants.pref_init!=1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Reads through KEY_CALLER_ENGLISH_LEVEL, matching the literal "caller_english_level" in
        // setCallerEngLevel.
        String returnValue = sp.getString(PreferenceManager.KEY_CALLER_ENGLISH_LEVEL, "");
        return returnValue;
    }

    public static String getCallerGoal(){
        // The caller getters from here to getCallerProfession return what the matching setCaller
        // methods stored after checkNull, each falling back to "".
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("caller_goal", "");
    }

    public static String getCallerHobbies(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Hobbies are one string here, with no splitting or parsing.
        return sp.getString("caller_hobbies", "");
    }

    public static String getCallerImage(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("caller_image", "");
    }

    public static String getCallerLanguage(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Written by setCallerLanguage; the key carries the "key_" prefix in its text, unlike the
        // other caller fields.
        return sp.getString("key_caller_language", "");
    }

    public static String getCallerName(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Written by setCallername; the setter name differs in case from this getter, but the two
        // use the same key.
        return sp.getString("caller_name", "");
    }

    public static String getCallerProfession(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("caller_profession", "");
    }

    public static String getCallerRemain(){
        // Unlike the other caller fields, this one falls back to "0" rather than "".
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("remaining_min", "0");
    }


    public static String getCallerTotalTimeSpent(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Reads the same "total_time_spent" entry as getCallerDuration, so the two always return
        // the same text.
        return sp.getString("total_time_spent", "");
    }

    public static String getCertificateModuleVisibility(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Falls back to "0"; setCertificateModuleVisibility stores its argument without checkNull.
        return sp.getString("certificate_module", "0");
    }

    public static String getCertificateName(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Written by setCertificateName after checkNull.
        return sp.getString("certificate_name", "");
    }

    public static String getCity(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // The stored key is "city_name"; setCity writes it after checkNull.
        return sp.getString("city_name", "");
    }

    public static String getCountry(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // "country" and "country_name" are two separate entries, written by setCountry and
        // setCountryName respectively.
        return sp.getString("country", "");
    }

    public static String getCountryName(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // The companion of getCountry; it reads only "country_name".
        return sp.getString("country_name", "");
    }


    public static String getCouponCodeArticle(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // The coupon setters skip checkNull, so whatever text was passed, including "null", comes
        // back here unchanged.
        return sp.getString("coupon_article", "");
    }

    public static String getCouponCodeList(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Coupons are kept as a single string; any list structure inside it is left to the caller.
        return sp.getString("coupons", "");
    }

    public static int getCurrentItem() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // An int written by setCurrentItem; 0 when unset. getProCurrentItem keeps a separate
        // counter.
        return sp.getInt("current_item",0);
    }

    public static String getDNDArticleID() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // The DND article id, body and title are three entries, each stored by its setter without
        // checkNull.
        return sp.getString("DND_article_id","");
    }

    public static String getDNDBody() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // The stored key is "DND_alert_text", written by setDNDBody.
        return sp.getString("DND_alert_text","");
    }

    public static String getDNDTitle() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // The stored key is "DND_alert_title", written by setDNDTitle.
        return sp.getString("DND_alert_title","");
    }

    public static String getDailyCallTime(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Empty both when unset and when "00:00:00" was saved, because setDailyCallTime maps that
        // value to "".
        return sp.getString("daily_call_time","");
    }

    public static String getDailyCallTimeMax(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Follows the same rule as getDailyCallTime: "00:00:00" is stored as "" by
        // setDailyCallTimeMax.
        return sp.getString("daily_call_time_max","");
    }

    public static String getDailyPlanAction(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // The key is the bare word "action", so any setString("action", ...) elsewhere writes this
        // same entry.
        return sp.getString("action","");
    }

    public static String getDailyPlanBody(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // The daily plan body, status and title are three entries, each written after checkNull by
        // its setter.
        return sp.getString("daily_practice_plan_body","");
    }

    public static String getDailyPlanStatus(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // The status is free text; "" when unset.
        return sp.getString("daily_practice_plan_status","");
    }

    public static String getDailyPlanTitle(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Written by setDailyPlanTitle after checkNull.
        return sp.getString("daily_practice_plan_title","");
    }

    public static String getDailyPracticeDisabled(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // The key spelling "dialy_practice_disabled" must match the one setDailyPracticeDisabled
        // writes, which it does.
        return sp.getString("dialy_practice_disabled","");
    }

    public static String getDemoList(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // A comma-terminated list built by AppendDemoList, for example "a,b,"; setDemoList
        // replaces the whole text at once.
        return sp.getString("demo_rec", "");
    }



    public static String getDeviceId() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Falls back to "0", but setDeviceId turns null input into "", so an explicitly cleared id
        // reads back as "" rather than "0".
        return sp.getString("device_id","0");
    }

    public static Boolean getDolbyPreference(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Written by saveDolbyPreference; false when unset.
        return sp.getBoolean("dolby_status",false);
    }

    public static String getDownloadSpeed(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // The speed is kept as text with fallback "0"; setDownloadSpeed applies checkNull.
        return sp.getString("download_speed","0");
    }

    public static String getEmail() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Logs only that the method was called, not the address.
        Log.d("PreferenceManager", "getEmail() called");
        return sp.getString("email","");
    }

    public static String getEmailToken() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Written by setEmailToken after checkNull.
        return sp.getString("email_token","");
    }

    public static boolean getEmailVerified() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Written by setEmailVerified; false when unset.
        return sp.getBoolean("email_verified",false);
    }

    public static String getEnableTelecom() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Kept as text, not as a boolean; "" when unset.
        return sp.getString("enable_telecom","");
    }

    public static String getEngLevel(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Same text as KEY_ENGLISH_LEVEL; setEngLevel writes it after checkNull.
        return sp.getString("english_level", "");
    }

    public static String getEngVartaConfig() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Returns null, not "", when saveEngVartaConfig never ran, so callers must null-check
        // before parsing the JSON array text.
        return sp.getString("engvarta_config",null);
    }

    public static String getEngvartaCloseTime(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
       // The open time, close time, title and message are four separate strings, each written
       // after checkNull.
       return sp.getString("engvarta_close_time","");
    }

    public static String getEngvartaMessage(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // The stored key is "engvarta_time_message", written by setEngvartaMessage.
        return sp.getString("engvarta_time_message","");
    }

    public static String getEngvartaOpenTime(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Written by setEngvartaOpenTime; "" when unset.
        return sp.getString("engvarta_open_time","");
    }

    public static String getEngvartaTitle(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // The stored key is "engvarta_time_title", written by setEngvartaTitle.
        return sp.getString("engvarta_time_title","");
    }

    public static String getExpertCallPreference(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // saveExpertCallPreference stores its argument without checkNull.
        return sp.getString("expert_call_preference","");
    }


    public static String getFCMtoken() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // setFCMtoken stores the token without checkNull.
        return sp.getString("fcm_token","");
    }

    public static String getFName() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Written by setFName after checkNull.
        return sp.getString("fname","");
    }

    public static boolean getFeedBackDialogFired() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Reads the KEY_CALL_DIS_DIA entry that setFeedBackDialogFired writes; it is separate from
        // "call_dis".
        return sp.getBoolean("call_dis_dialog_fired",false);
    }

    public static boolean getFeedBackFired() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Reads the KEY_CALL_DIS entry that setFeedBackFired writes.
        return sp.getBoolean("call_dis",false);
    }

    public static String getFeedbackBody() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Matches FEEDBACK_BODY; setFeedbackBody writes it after checkNull.
        return sp.getString("feedback_body","");
    }

    public static String getFeedbackPreference(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // "feedback_preference" is separate from "user_feedback_preference", which
        // getUserFeedbackPreference reads.
        return sp.getString("feedback_preference","");
    }

    public static String getFeedbackTitle() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Matches FEEDBACK_TITLE; setFeedbackTitle writes it after checkNull.
        return sp.getString("feedback_title","");
    }

    public static String getFirstLang(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // The key "First_lang" is mixed case, and setFirstLang writes exactly that spelling.
        return sp.getString("First_lang","");
    }

    public static float getFloat(String key) {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Generic float read with fallback 0. A key holding an int or a long makes getFloat throw
        // ClassCastException, because SharedPreferences does not convert between types.
        return sp.getFloat(key, 0);
    }

    /**
     * Returns the text saveFullTimeEarningText stored, or a built-in sentence when nothing was
     * saved; that setter skips checkNull.
     */
    public static String getFullTimeEarningText() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // The fallback text holds the HTML entity "&amp;", which shows as "&" only where the
        // string is rendered as HTML.
        return sp.getString("full_time_text_signup","Minimum 8 hours commitment &amp; earn upto Rs. 25-30k / month *");
    }

    public static String getGender() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Written by setGender after checkNull.
        return sp.getString("gender","");
    }

    public static String getGlobalRefundBlockStatus() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // A text flag with fallback "0", written by saveGlobalRefundStatus; it is separate from
        // the boolean that getRefundBlockStatus reads.
        return sp.getString("show_refund_in_support","0");
    }

    public static String getGoal(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Same text as KEY_GOAL; setGoal applies checkNull.
        return sp.getString("goal", "");
    }


    public static String getHobbies(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Same text as KEY_HOBBIES; it is stored as one string.
        return sp.getString("hobbies", "");
    }

    public static String getHoldSayText() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Written by saveHoldSayText without checkNull.
        return sp.getString("hold_say_text","");
    }


    public static String getImage(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Same text as KEY_IMAGE; setImage applies checkNull.
        return sp.getString("image", "");
    }

    public static int getInteger(String key) {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Generic int read with fallback 0. Reading a key that holds a long or a string throws
        // ClassCastException.
        return sp.getInt(key, 0);
    }

    public static String getKeyCustomerInfo() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Same text as KEY_CUSTOMER_INFO; setKeyCustomerInfo writes it after checkNull.
        return sp.getString("customer_info","");
    }

    public static String getKeyExpertInfo()   {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Same text as KEY_EXPERT_INFO; setKeyExpertInfo writes it after checkNull.
        return sp.getString("expert_info","");
    }

    public static String getKeyCalvofen(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Same text as CALVOFEN_KEY; setKeyCalvofen writes it.
        return sp.getString("calvofen_key", "");
    }

    public static String getLName() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Written by setLName after checkNull.
        return sp.getString("lname","");
    }

    public static ArrayList<String> getLanguages() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        Set<String> data = new HashSet<String>();
        // getStringSet returns an empty set when "languages" was never stored, so the copy below
        // is then empty.
        data = sp.getStringSet("languages", new HashSet<String>());

        // Copies the set into a new ArrayList, so callers can change the list without touching the
        // set SharedPreferences holds. The order follows HashSet iteration, not the order
        // setLanguages received.
        ArrayList<String> ls = new ArrayList<String>(data);
        return ls;
    }

    public static String getLastAlarmId() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Same text as KEY_ALARM; setLastAlarmId applies checkNull.
        return sp.getString("key_alarm","");
    }


    public static String  getLastCallBackId(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Same text as KEY_APP_CALLBACK_ID; written by setLastCallBackId.
        return sp.getString("app_callback_sid", "");
    }

    public static String getLastConferenceId(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Same text as KEY_APP_CONFERENCE_ID; written by setLastConferenceId.
        return sp.getString("app_conference_sid", "");
    }

    public static String getLastConfigRefreshDate() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Written by saveLastConfigRefreshDate without checkNull.
        return sp.getString("config_refresh_date","");
    }

    public static long getLastEmailOTPTimeStamp() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // A long under "email_otp_sent_at", written by saveLastEmailOTPTimeStamp; 0 when unset.
        return sp.getLong("email_otp_sent_at",0);
    }


    public static String getLastEmailTimeStamp() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // A string under "time_stamp", separate from the long that getLastEmailOTPTimeStamp reads.
        return sp.getString("time_stamp","");
    }

    public static String getLastLaunch(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // The launch date is text with fallback "0"; setLastLaunch turns null into "" rather than
        // "0".
        return sp.getString("last_launch_date","0");
    }

    public static String getLastLogClearDate() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Falls back to "0"; setLastLogClearDate applies checkNull.
        return sp.getString("last_log_clear_date","0");
    }

    public static long getLastMobileOTPTimeStamp() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
         }
        // The mobile counterpart of getLastEmailOTPTimeStamp, stored as a long.
        return sp.getLong("mobile_otp_sent_at",0);
    }

    public static String getLastPracticeId() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Same text as KEY_APP_PRACTICE_ID; written by setLastPracticeId.
        return sp.getString("app_practice_sid", "");
    }

    public static String getLastPurchsePushEventId(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Written by setLastPurchasePushEventId, which skips checkNull.
        return sp.getString("purchase_push_id","");
    }

    public static String getLastRejectConferenceId() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Written by setLastRejectConferenceId after checkNull.
        return sp.getString("app_last_reject_conference_sid","");
    }

    public static String getLastReminderDate() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Falls back to "0"; setLastReminderDate applies checkNull.
        return sp.getString("last_reminder_shown_date","0");
    }


    public static String getLastScheduledReminderTime() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Written by setLastScheduledReminderTime without checkNull.
        return sp.getString("scheduled_reminder_time","");
    }

    public static String getLastTicketUpdatedDateG() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // The "_g" and "_r" dates are two separate entries, each with fallback "0" and each
        // written without checkNull.
        return sp.getString("last_ticket_updated_date_g","0");
    }
    public static String getLastTicketUpdatedDateR() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Written by setLastTicketUpdatedDateR.
        return sp.getString("last_ticket_updated_date_r","0");
    }
    public static String getLearningGoalId() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Same text as KEY_GOAL_ID; written by setLearningGoalId after checkNull.
        return sp.getString("goal_id","");
    }

    public static int getLeavesAllowedWithinDays() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Falls back to 10 when saveLeavesAllowedWithinDays never ran.
        return sp.getInt("leaves_allowed_with_in_days",10);
    }

    public static int getLeavesCountForExperts() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Falls back to 2 when saveLeavesCountForExperts never ran.
        return sp.getInt("leaves_count_per_application",2);
    }

    public static String getLiveTrafic(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Written by saveLiveTrafic without checkNull.
        return sp.getString("live_trafic", "");
    }



    public static String getLogWritingServerPreference(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // The stored key is "get_log_collection_prefrence", written by
        // setLogWritingServerPreference.
        return sp.getString("get_log_collection_prefrence","");
    }



    public static String getLoggedInType() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Same text as KEY_TYPE_LOGGED_IN; setLoggedInType applies checkNull.
        return sp.getString("logged_in_type","");
    }


    public static long getLong(String key) {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Generic long read with fallback 0; an int stored under the key makes getLong throw
        // ClassCastException rather than widen the value.
        return sp.getLong(key, 0);
    }

    public static String getMBGAmount() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // The amount is text with fallback "0", written by setMBGAmount after checkNull.
        return sp.getString("max_mbg_amount","0");
    }

    public static String getMBGPenalty() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // The penalty is text with fallback "0", written by setMBGPenalty.
        return sp.getString("max_penalty_amount","0");
    }

    public static String getMaxDuration() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // The key spelling "max_duratio_of_the_call" must match setMaxDuration, which it does.
        return sp.getString("max_duratio_of_the_call","");
    }

    public static int getMaxMuteLimit() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Returns -1 when never saved, which stays distinct from a limit of 0 saved by
        // setMaxMuteLimit.
        return sp.getInt("max_mute_limit",-1);
    }

    public static String getMobile() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Same text as KEY_MOBILE; setMobile applies checkNull.
        return sp.getString("mobile","");
    }

    public static boolean getMobileVerified() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Same text as KEY_MOBILE_VERIFIED; written by setMobileVerified.
        return sp.getBoolean("mobile_verified", false);
    }

    public static String getStateId() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Written by setStateId after checkNull.
        return sp.getString("state_id", "");
    }

    public static String getUserId() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // This is the entry setUserId writes; setUserId also reads it back through this getter to
        // fill GlobalConstants.user_id.
        return sp.getString("user_id", "");
    }

    public static String getPassword() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Returns the "salt:hash" text setPassword stored, not a password; "" when none was
        // stored.
        return sp.getString("old_password", "");
    }

    /** Whether the password is the one setPassword kept: hashed with the kept salt, it gives the kept hash. */
    public static boolean isPassword(String password) {
        // The stored string is passed as saltedHash only so hashPassword can reuse its salt. When
        // hashPassword returns null, equals(null) is false, so that case reports no match. The
        // password must not be null, because hashPassword calls toCharArray on it.
        return getPassword().equals(hashPassword(password, getPassword()));
    }

    /** The password's PBKDF2 hash as "salt:hash" (Base64), with the salt that begins saltedHash; null if that salt is unreadable. */
    private static String hashPassword(String password, String saltedHash) {
        // split with limit 2 keeps everything before the first colon as the salt. setPassword
        // passes a bare Base64 salt with no colon, so the whole string is taken.
        String salt = saltedHash.split(":", 2)[0];
        try {
            // 10000 iterations and a 256-bit key length must stay the same as when the hash was
            // stored; changing either makes isPassword reject every hash already saved.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), Base64.decode(salt, Base64.NO_WRAP), 10000, 256);
            // Puts the salt in front again, giving "salt:hash" in the same layout the split above
            // reads, so this output can itself be passed back in as saltedHash.
            return salt + ":" + Base64.encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded(), Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // An unavailable algorithm and a salt that Base64.decode rejects both end here with
            // null.
            return null;
        }
    }

    public static String getNickName() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Written by setNickName after checkNull.
        return sp.getString("nick_name", "");
    }


    public static String getTutorId() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Same text as TUTOR_ID; setTutorId applies checkNull.
        return sp.getString("tutor_id", "");
    }

    public static String getPhoneCode() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        String code = sp.getString("phone_code", "");
        // The empty fallback is returned as it is.
        if (!code.equalsIgnoreCase("")) {
            // Collapses doubled plus signs, for example "++91" becomes "+91"; the second replace
            // runs on the output of the first.
            code = code.replace("++", "+");
            code = code.replace("+++", "+");
        }

        return code;
    }


    public static String getStateName() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Written by setStateName after checkNull.
        return sp.getString("state_name", "");
    }


    public static String getTicketIdMissingToken() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Falls back to "0"; setTicketIdMissingToken stores its argument without checkNull.
        return sp.getString("ticket_id_missing_access_token", "0");
    }


    public static String getUserFeedbackPreference() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Separate from "feedback_preference"; setUserFeedbackPreference applies checkNull.
        return sp.getString("user_feedback_preference", "");
    }


    public static String getProfessionId() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Same text as KEY_PROFESSION_ID; written by setProfessionId.
        return sp.getString("profession_id", "");
    }


    public static String getPreferredCallingMethod() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Written by setPreferredCallingMethod after checkNull.
        return sp.getString("preferred_calling_method", "");
    }

    public static String getTwilioRegion() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Falls back to "0"; setTwilioRegion stores its argument without checkNull.
        return sp.getString("twilio_region", "0");
    }

    public static String getTwilioIP() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Falls back to "0"; setTwilioIP skips checkNull, so "null" text would be kept.
        return sp.getString("twilio_ip", "0");
    }

    public static String getUploadSpeed() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // The upload counterpart of getDownloadSpeed, also stored as text.
        return sp.getString("upload_speed", "0");
    }

    public static String getRemainingDays() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Same text as KEY_REMAINING_DAYS; "0" when unset.
        return sp.getString("remaining_days", "0");
    }

    public static String getTrialStatus() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Written by setTrialStatus after checkNull.
        return sp.getString("trial_status", "");
    }


    public static String getSessionMaxDuration() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Same text as KEY_SESSION_MAX_DURATION; "0" when unset.
        return sp.getString("session_max_duration", "0");
    }


    public static boolean getRefundBlockStatus() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Reads the "eligible_for_trial_refund" boolean that saveShowRefundStatus writes.
        return sp.getBoolean("eligible_for_trial_refund", false);
    }


    public static String getPlanId() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Falls back to "0"; setPlanId turns null into "" instead.
        return sp.getString("plan_id", "0");
    }

    public static String getPlanState() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Falls back to "0"; written by setPlanState.
        return sp.getString("plan_state", "0");
    }


    public static String getVideoBatchId() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // The stored key is "video_my_batch", written by setVideoBatchId.
        return sp.getString("video_my_batch", "");
    }


    public static String getPracticeBatchId() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Written by setPracticeBatchId after checkNull.
        return sp.getString("practice_batch", "");
    }

    public static String getSecondaryBatchId() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Written by setSecondaryBatchId after checkNull.
        return sp.getString("secondary_batch_id", "");
    }


    public static String getString(String key) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Generic string read with fallback "", paired with setString, which runs checkNull, so
        // null input also reads back as "".
        return sp.getString(key, "");
    }

    public static boolean getPermission() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Same text as KEY_PERMISSION; written by setPermission.
        return sp.getBoolean("permission", false);
    }

    public static int getSignupNumberOfDaysAgo() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // An int written by signupNumberOfDaysAgo; 0 when unset.
        return sp.getInt("signup_days_ago", 0);
    }

    public static String getPracticePlanId() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Falls back to "0"; setPracticePlanId applies checkNull.
        return sp.getString("study_partner_practice_plan_id", "0");
    }


    public static int getPushTimer() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Same text as KEY_PUSH_TIMER, stored as an int by setPushTimer.
        return sp.getInt("push_timer", 0);
    }


    public static String getScheduleTime() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // The key "Schedule_Time" is mixed case, matching setScheduleTime.
        return sp.getString("Schedule_Time", "");
    }

    public static String getPlacedCallbackId() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Same text as KEY_CALL_BACK_PLACED.
        return sp.getString("callback_placed", "");
    }


    public static int getProCurrentItem() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // A separate int counter from getCurrentItem, written by setProCurrentItem.
        return sp.getInt("current_pro_item", 0);
    }


    public static String getSignUpType() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Written by setSignUpType after checkNull.
        return sp.getString("sign_up_type", "");
    }


    public static int getShortTermMGBNotificationStatus() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // An int flag, not a boolean, written by setShortTermMGBNotificationStatus.
        return sp.getInt("notify_for_short_term_mbg", 0);
    }


    public static int getPracticePlanQuestionnerId() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Written by setPracticePlanQuestionnerId; 0 when unset.
        return sp.getInt("set_practice_plan_questionner_id", 0);
    }


    public static int getPracticePlanOnBoardingQuestionnerId() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Written by setPracticePlanOnBoardingQuestionnerId; 0 when unset.
        return sp.getInt("mentorship_onbording_questioner_id", 0);
    }


    /**
     * The counterpart of getFullTimeEarningText for the text savePartTimeEarningText stores.
     */
    public static String getPartTimeEarningText() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // The fallback text is returned verbatim, including the entity "&amp;". Nothing here
        // decodes it, so it only shows as "&" where the text is rendered as HTML.
        return sp.getString("part_time_text_signup", "Minimum 4 hours commitment &amp; earn upto Rs. 10-15k / month *");
    }

    public static String getVersion() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // "Version" is separate from "AppServerVersion"; setVersion applies checkNull.
        return sp.getString("Version", "");
    }


    public static String getScheduledSession() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Same spaced key as KEY_Session_Scheduled; falls back to "0".
        return sp.getString("scheduled session", "0");
    }


    /*   Reserve screen start */

    public static boolean getShowReserveScreenStatus() {
        // The only boolean read in this class whose fallback is true, so the reserve screen counts
        // as enabled until setShowReserveScreenStatus(false) is saved.
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getBoolean("showReserveScreen", true);
    }

   /*  Reserve screen end */

    /*  Speed test start */

    public static boolean getSpeedTestBeforeAvailability() {
        // True only when saveSpeedTestBeforeAvailability was last given exactly 1.
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getBoolean("networkTest_before_online", false);
    }

    /*  Speed test end */
    public static int getPoorRating() {
        // An int under "isPoorRatingg", written by setPoorRatingg.
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getInt("isPoorRatingg", 0);
    }

    public static String getRecordingStatus() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Falls back to "off" rather than "".
        return sp.getString("recording_status", "off");
    }

    public static int getOnCallFeedbackSecondsBeforeEnd() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Falls back to 180 when setOnCallFeedbackSecondsBeforeEnd never ran.
        return sp.getInt("play_feedback_tone_before_secs", 180);
    }

    public static String getPhoneModel() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // The key "PhoneModel" is mixed case, matching setPhoneModel.
        return sp.getString("PhoneModel", "");
    }

    public static String getSignUpStep() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // The sign-up step and info both fall back to "0".
        return sp.getString("sign_step", "0");
    }

    public static String getSignUpInfo() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Written by setSignUpInfo after checkNull.
        return sp.getString("sign_info", "0");
    }


    public static String getPeerCallerName() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // setPeerCallerName stores the name without checkNull, while setPeerCallerId applies it.
        return sp.getString("peer_caller_name", "");
    }

    public static String getPeerCallerId() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Written by setPeerCallerId after checkNull.
        return sp.getString("peer_caller_id", "");
    }


    public static String getTeacjerWalletBalance() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Same text as KEY_TEACHER_WALLET_BALANCE.
        return sp.getString("teacher_wallet_balance", "");
    }


    public static String getTeacherRating() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Falls back to "0"; the stored key is "rating".
        return sp.getString("rating", "0");
    }

    public static String getPingResult() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // "ping_results" is separate from "ping_results_call", which getPingResultCall reads.
        return sp.getString("ping_results", "0");
    }


    public static String getSecretCalvofen() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Same text as CALVOFEN_SECRET; written by setSecretCalvofen.
        return sp.getString("calvofen_secret", "");
    }


    public static String getTicketIdTwilioRegisterError() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Falls back to "0"; setTicketIdTwilioRegisterError skips checkNull.
        return sp.getString("ticket_id_register_error", "0");
    }

    public static String getPhoneVCard() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Written by setPhoneVCard after checkNull.
        return sp.getString("phoneVCard", "");
    }


    public static String getRemainingSession() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Falls back to "0"; written by setRemainingSession.
        return sp.getString("remaining_sessions", "0");
    }


    public static String getReferalCode() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // The key "referal_code" is separate from KEY_REFERRAL_CODE's text "referral_coupon_code".
        return sp.getString("referal_code", "");
    }


    public static String getTrialPromoImageIndiaURL() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // The India and international promo image URLs are two separate entries, each written
        // without checkNull.
        return sp.getString("tiral_promo_img_india", "");
    }


    public static String getTrialPromoImageInternationalURL() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Written by saveTrialPromoImageInternationalURL.
        return sp.getString("tiral_promo_img_international", "");
    }


    public static String getRecordingText() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Same text as KEY_RECORDING_TEXT; written by setRecordingText.
        return sp.getString("key_recording_text", "");
    }


    public static String getPan() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Same text as KEY_PAN; setPan applies checkNull.
        return sp.getString("pan", "");
    }


    public static ArrayList<String> getQuestions() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Parses the JSON text setQuesion wrote. With the raw ArrayList.class type, Gson picks
        // element types from the JSON itself, so strings come back as String but a number would
        // come back as a Double despite the declared return type. An unset or cleared entry is
        // empty text, for which fromJson returns null.
        return new Gson().fromJson(sp.getString("questions_object", ""), ArrayList.class);
    }


    /**
     * Despite the prefix, this writes: it stores the given time under "peer_start_time". The time
     * first passes through checkNull.
     */
    public static void getPeerStartTime(String time) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
         time = checkNull(time);
        // The checked time is stored as is, replacing any earlier value.
        editor.putString("peer_start_time", time);
        // Writes the same "peer_start_time" entry as setPeerStartTime, with the same checkNull
        // step, so the two methods have one effect.
        editor.apply();
    }

    /**
     * Like getPeerStartTime, this writes rather than reads: it does the same thing as
     * setPeerEndTime on "peer_end_time".
     */
    public static void getPeerEndTime(String time) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
         time = checkNull(time);
        // Same layout as the start time: only the checked time is stored.
        editor.putString("peer_end_time", time);
        editor.apply();
    }


    public static String getPuncRating() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Same text as KEY_PUNC_RATING; "0" when unset.
        return sp.getString("punctuality_rating", "0");
    }


    public static String getPingResultCall() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Written by setPingResultCAll after checkNull.
        return sp.getString("ping_results_call", "0");
    }


    public static String getTotalSeconds() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Same text as KEY_TOTAL_SECOND_LEFT; "0" when unset.
        return sp.getString("total_second_left", "0");
    }


    /**
     * Reads the JSON list that setMos stored.
     */
    public static List<MOS> getMos() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Unset reads as null, for the same reason as getQuestions. The TypeToken tells Gson the
        // element type, so each element is parsed as MOS.
        return new Gson().fromJson(sp.getString("mos", ""), new TypeToken<List<MOS>>(){}.getType());
    }


    public static String getNotificationTitleOffline() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // The offline title and body are separate entries, each written after checkNull by its
        // setter.
        return sp.getString("notification_title_offline", "");
    }

    public static String getNotificationBodyOffline() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("notification_body_offline", "");
    }


    /**
     * Reads "notification_title_unavailable", the same entry getNotificationTitleUnavailable
     * reads, so the two getters always return the same text.
     */
    public static String getNotificationTitleExpertReconnect() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("notification_title_unavailable", "");
    }

    /**
     * Shares "notification_body_unavailable" with getNotificationBodyUnavailable.
     */
    public static String getNotificationBodyExpertReconnect() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("notification_body_unavailable", "");
    }


    public static String getNotificationTitleOther() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Written by setNotificationTitleOther after checkNull.
        return sp.getString("notification_title_OTHER", "");
    }

    public static String getNotificationBodyOther() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("notification_body_OTHER", "");
    }


    public static String getNotificationTitleCallback() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Written by setNotificationTitleCallback after checkNull.
        return sp.getString("notification_title_CALLBACK_RECEIVED", "");
    }

    public static String getNotificationBodyCallback() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("notification_body_CALLBACK_RECEIVED", "");
    }


    public static String getNotificationTitleZendesk() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Same text as KEY_NOTIFICATION_TITLE_ZENDESK.
        return sp.getString("notification_title_zen", "");
    }

    public static String getNotificationBodyZendesk() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("notification_body_zen", "");
    }


    public static String getNotificationTitlePayout() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // The payout title and body keys have no KEY_ constant; only their literals here and in
        // the matching setters name them.
        return sp.getString("notification_title_payout", "");
    }

    public static String getNotificationBodyPayout() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("notification_body_payout", "");
    }

    public static String getNotificationTitleMissedCall() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Written by setNotificationTitleMissedCall after checkNull.
        return sp.getString("notification_title_missed_call", "");
    }

    public static String getNotificationBodyMissedCall() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("notification_body_missed_call", "");
    }


    public static String getNotificationTitleFeedback() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Written by setNotificationTitleFeedback after checkNull.
        return sp.getString("notification_title_feedback", "");
    }

    public static String getNotificationBodyFeedback() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("notification_body_feedback", "");
    }


    public static String getNotificationTitleAppUpdate() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Same text as KEY_NOTIFICATION_TITLE_APP_UPDATE.
        return sp.getString("notification_title_APP_UPDATE", "");
    }

    public static String getNotificationBodyAppUpdate() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("notification_body_APP_UPDATE", "");
    }


    public static String getNotificationTitleUpgrade() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Written by setNotificationTitleUpgrade after checkNull.
        return sp.getString("notification_title_upgrade", "");
    }

    public static String getNotificationBodyUpgrade() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("notification_body_upgrade", "");
    }

    public static String getNotificationTitleUnavailable() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // setNotificationTitleUnavailable writes this entry without checkNull, while
        // setNotificationTitleExpertReconnect writes it with checkNull; this getter returns
        // whichever ran last.
        return sp.getString("notification_title_unavailable", "");
    }

    public static String getNotificationBodyUnavailable() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("notification_body_unavailable", "");
    }

    /**
     * CommitPrefEdits is suppressed because the editor is only obtained here and is applied later
     * by the setters.
     */
    @SuppressLint("CommitPrefEdits")
    public static void init(Context context) {
        // Opens the "USER" file in MODE_PRIVATE. This method does not set
        // GlobalConstants.pref_init itself, so calling it directly leaves the flag as it was; the
        // accessors set the flag right after calling it.
        sp = context.getSharedPreferences("USER", Context.MODE_PRIVATE);
        // A second call swaps in a fresh editor; puts staged on the old editor but not yet applied
        // are then dropped.
        editor = sp.edit();
    }

    public static String getVideoFile() {

        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written by setVideoFile without checkNull.
        return sp.getString("video_file", "");
    }

    public static String getVideoPlanId() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Falls back to "0"; setVideoPlanId applies checkNull.
        return sp.getString("video_plan_id", "0");
    }

    public static String getVocabLanguage() {

        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written by setVocabLanguage after checkNull.
        return sp.getString("vocab_language", "");
    }

    public static String getVoiceFile() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written by setVoiceFile without checkNull.
        return sp.getString("voice_file", "");
    }

    public static String getYoutubeUrl() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written by setYoutubeUrl without checkNull.
        return sp.getString("youtube_url", "");
    }

    public static String getZenCred() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Falls back to "0"; setZenCred applies checkNull.
        return sp.getString("zendesk_cred", "0");
    }

    public static String getZendeskTicketId() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Same text as KEY_ZENDESK_LAST_TICKET_ID; written by setZendeskTicketId.
        return sp.getString("zendesk_ticket", "");
    }

    public static String getZip() {

        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written by setZip after checkNull.
        return sp.getString("zip", "");
    }

    public static String getcallwaitDuration() {

        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Falls back to "60"; a null passed to setcallwaitDuration is stored as "" instead.
        return sp.getString("call_connection_wait_duration", "60");
    }


    public static boolean isAppUpdateShown() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Same text as KEY_UPDATE_APP_SHOWN; written by setAppUpdateShown.
        return sp.getBoolean("UPDATE_APP_SHOWN", false);
    }

    public static int isAssignmentPending() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Returns an int despite the "is" prefix: 0 when unset, otherwise what
        // setAssignmentPending stored.
        return sp.getInt("pending_assignment", 0);
    }

    public static boolean isAutoUnavailableDialogShown() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Reads the boolean under "auto_unavailable", separate from the unavailable notification
        // text entries.
        return sp.getBoolean("auto_unavailable", false);
    }

    public static boolean isBillingInfoAvailable() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // The key spelling "billing_info_availbility" matches KEY_ISBILLING_AVAIL and
        // setBillingInfoAvailable.
        return sp.getBoolean("billing_info_availbility", false);
    }

    public static boolean isBoolean(String key){
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Behaves like getBool but returns a primitive boolean; both read the same entry for the
        // same key.
        return sp.getBoolean(key, false);
    }

    public static boolean isCallDisBeforetime() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Same text as KEY_CALL_DIS_BEFORE_TIME; written by setCallDisBeforetime.
        return sp.getBoolean("show_call_disc_before_time", false);
    }

    public static boolean isChangePasswordFired() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Same text as KEY_CHANGE_PASSWORD; written by setChangePasswordFired.
        return sp.getBoolean("isChangePassword", false);
    }

    public static boolean isDemo() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Same text as KEY_IS_DEMO; written by setDemo.
        return sp.getBoolean("is_demo", false);
    }

    public static boolean isDemoExpert() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Reads "demo_expert", the entry setDemoExpert writes.
        return sp.getBoolean("demo_expert", false);
    }

    public static boolean isEngvartaTime() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written by setEngvartaTime; false when unset.
        return sp.getBoolean("is_engvarta_time", false);
    }

    public static boolean isExpand() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written by setExpand; false when unset.
        return sp.getBoolean("expand_switch_section", false);
    }

    public static boolean isExpertReconnectShown() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Same text as KEY_SHOW_EXPERT_SHOWN; written by setExpertReconnectShown.
        return sp.getBoolean("show_expert_shown", false);
    }

    public static boolean isExpertSelectedSlot() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written by setExpertSelectedSlot; false when unset.
        return sp.getBoolean("expert_daily_availability_times", false);
    }

    public static boolean isFCMRegistered() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Same text as KEY_FCM_REGISTERED; written by setFCMRegistered.
        return sp.getBoolean("is_fcm_registered", false);
    }

    public static boolean isFirstLaunched() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Also false when the app has never set it, and again after clearPrefrences.
        return sp.getBoolean("first_launch", false);
    }

    public static boolean isForegroundServiceStarted() {

        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written by setForegroundServiceStatus; false when unset.
        return sp.getBoolean("foreground_service_status", false);
    }

    public static boolean isIgnoreDeviceRegistrationFaliure() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written by setIgnoreDeviceRegistrationFaliure.
        return sp.getBoolean("ignore_device_registration_faliure", false);
    }

    public static boolean isLoggedIn() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Same text as KEY_LOGGED_IN; written by setLoggedIn and wiped by clearPrefrences.
        return sp.getBoolean("logged_in", false);
    }

    public static boolean isMBGSlotRunning() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written by setMBGSlotRunning; false when unset.
        return sp.getBoolean("ismbgslotrunning", false);
    }

    public static boolean isMissedCallDialogShown() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Same text as KEY_MISSED_CALL; written by setMissedCallDialogShown.
        return sp.getBoolean("missed_call", false);
    }

    public static boolean isNewUser() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written by setNewUser; false when unset.
        return sp.getBoolean("new_user", false);
    }

    public static boolean isOTPviaAPI() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written by setOTPviaAPI; false when unset.
        return sp.getBoolean("send_otp_via_api", false);
    }

    public static boolean isOfflineDialogShown() {

        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Same text as KEY_OFFLINE; written by setOfflineDialogShown.
        return sp.getBoolean("offline", false);
    }

    public static boolean isOtherShown() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Same text as KEY_OTHER_SHOWN; written by setOtherShown.
        return sp.getBoolean("OTHER_SHOWN", false);
    }

    public static boolean isPayoutShown() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written by setPayoutShown; false when unset.
        return sp.getBoolean("payout_dialog_shown", false);
    }

    public static boolean isPerformRegistraionCheck() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written by setPerformRegistraionCheck.
        return sp.getBoolean("perform_device_registration_check", false);
    }

    public static boolean isPlanUpgradeShow() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Same text as KEY_SHOW_PLAN_UPGRADE; written by setPlanUpgradeShow.
        return sp.getBoolean("show_show_plan_upgrage", false);
    }

    public static boolean isPracticeCompleted() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written by setPracticeCompleted.
        return sp.getBoolean("practice_complete", false);
    }

    public static boolean isPracticeDoneForDay() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written by setPracticeDoneForDay.
        return sp.getBoolean("practiceForDay", false);
    }

    public static boolean isProfileComplete() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written by setProfileComplete.
        return sp.getBoolean("profile_complete", false);
    }

    public static boolean isProfileWizardStarted() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written by setProfileWizardStarted.
        return sp.getBoolean("wizard_started", false);
    }

    public static int isQuizPending() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Returns an int despite the "is" prefix; written by setQuizPending.
        return sp.getInt("pending_quiz", 0);
    }

    public static boolean isRateDone() {

        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written by setRateDone under "app_rating".
        return sp.getBoolean("app_rating", false);
    }

    public static boolean isReferralStepPassed() {

        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written by setReferralStepState.
        return sp.getBoolean("referral_step_passed", false);
    }

    public static boolean isReminderShown() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written by setReminderShown.
        return sp.getBoolean("show_reminder", false);
    }

    public static boolean isShoWMissedCall() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Same text as KEY_SHOW_MISSED_CALL; written by setShowMissedCall.
        return sp.getBoolean("show_missed_call", false);
    }

    public static boolean isShoWMissedCallUn() {

        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Same text as KEY_SHOW_MISSED_CALL_UN; written by setShowMissedCallUn.
        return sp.getBoolean("show_missed_call_un", false);
    }

    public static boolean isShoWZendesk() {

        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Same text as KEY_SHOW_ZENDESK; written by setShowZendesk.
        return sp.getBoolean("show_zendesk", false);
    }

    public static boolean isShowAppUpdate() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Same text as KEY_SHOW_UPDATE_APP; written by setShowAppUpdate.
        return sp.getBoolean("UPDATE_APP", false);
    }

    public static boolean isShowCallFeedback()// return true if need to show call feedback
    {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Same text as KEY_CALL_FEEDBACK_SHOW; written by setShowCallFeedback.
        return sp.getBoolean("show_call_feedback", false);
    }

    public static boolean isShowCallReject() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Same text as KEY_CALL_REJECT_DIALOG_SHOW; written by setShowCallReject.
        return sp.getBoolean("show_call_reject_dialog", false);
    }

    public static boolean isShowCallback() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Same text as KEY_CALLBACK_SHOW; written by setShowCallback.
        return sp.getBoolean("show_callback", false);
    }

    public static boolean isShowCallbackExipred() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written by setShowCallbackExpired under "key_callback_expired".
        return sp.getBoolean("key_callback_expired", false);
    }

    public static boolean isShowConfirmationBeforeDemoCall() {

        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written by setShowConfirmationBeforeDemoCall.
        return sp.getBoolean("ShowConfirmationBeforeDemoCall", false);
    }

    public static boolean isShowExpertReconnect() {

        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Same text as KEY_SHOW_EXPERT_RECONNECT; written by setShowExpertReconnect.
        return sp.getBoolean("show_expert_reconnect", false);
    }

    public static boolean isShowLogs() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written by setShowLogs; the key is mixed case.
        return sp.getBoolean("Show_Logs", false);
    }

    public static boolean isShowNoticationDot() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // The key spelling "show_notificaton_dot" matches setShowNoticationDot.
        return sp.getBoolean("show_notificaton_dot", false);
    }

    public static boolean isShowNotification() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Same text as KEY_SHOW_NOTIFICATION; written by setShowNotification.
        return sp.getBoolean("show_notification", false);
    }

    public static boolean isShowOffline() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Same text as KEY_SHOW_OFFLINE; written by setShowOffline.
        return sp.getBoolean("show_offline", false);
    }

    public static boolean isShowOther() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Same text as KEY_SHOW_OTHER; written by setShowOther.
        return sp.getBoolean("SHOW_OTHER", false);
    }


    public static boolean isSkipPressedOnUploadImage() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Becomes true only through skipPressedForThisLoginSessionOnUploadImage, which takes no
        // argument; within this class, only clearPrefrences or a generic boolean setter with the
        // same key resets it.
        return sp.getBoolean("skip_pressed_on_profile_image", false);
    }

    public static boolean isTNCaccepted() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written by setTNCaccept.
        return sp.getBoolean("tnc_accept", false);

    }

    public static boolean isTwilioConnected() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Same text as KEY_TWILIO_CONNECTED; written by setTwilioConnected.
        return sp.getBoolean("twilio_connected", false);
    }

    public static boolean isUpgrageComplete() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Same text as KEY_UPGRADE_COMPLETE; written by setUpgradeComplete.
        return sp.getBoolean("upgrade_complete", false);
    }

    public static int isVocabularyPending() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Returns an int despite the "is" prefix; written by setVocabularyPending.
        return sp.getInt("pending_vocabulary", 0);
    }


    public static void saveAccumulatedLeavesCountForExperts(int count) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Stored as an int and read back by getAccumulatedLeavesCountForExperts.
        editor.putInt("my_accumulated_leaves_count", count);
        editor.apply();
    }

    public static void saveDolbyPreference(Boolean isEnabled) {

        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // The Boolean parameter is unboxed by putBoolean, so a null argument throws
        // NullPointerException before anything is staged.
        editor.putBoolean("dolby_status", isEnabled);
        editor.apply();
    }

    public static void saveEngVartaConfig(JSONArray config) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Stores the array's JSON text for getEngVartaConfig. A null config throws
        // NullPointerException at toString before anything is staged.
        editor.putString("engvarta_config", config.toString());
        editor.apply();
    }

    public static void saveExpertCallPreference(String preference) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Stored as given, without checkNull.
        editor.putString("expert_call_preference", preference);
        editor.apply();
    }

    public static void saveFullTimeEarningText(String fullTimeEarningText) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Stored as given; getFullTimeEarningText returns it in place of its built-in sentence.
        editor.putString("full_time_text_signup", fullTimeEarningText);
        editor.apply();
    }

    public static void saveGlobalRefundStatus(String isEnabled) {

        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Stored as text under "show_refund_in_support", which getGlobalRefundBlockStatus reads
        // with fallback "0".
        editor.putString("show_refund_in_support", isEnabled);
        editor.apply();
    }

    public static void saveHoldSayText(String holdSayText) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Stored as given, without checkNull.
        editor.putString("hold_say_text", holdSayText);
        editor.apply();
    }

    public static void saveLastConfigRefreshDate(String time) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Stored as given for getLastConfigRefreshDate.
        editor.putString("config_refresh_date", time);
        editor.apply();
    }

    public static void saveLastEmailOTPTimeStamp(long timestamp) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // A long read back by getLastEmailOTPTimeStamp.
        editor.putLong("email_otp_sent_at", timestamp);
        editor.apply();
    }

    public static void saveLastMobileOTPTimeStamp(long timestamp) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // A long read back by getLastMobileOTPTimeStamp.
        editor.putLong("mobile_otp_sent_at", timestamp);
        editor.apply();
    }

    public static void saveLeavesAllowedWithinDays(int count) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Overrides the fallback of 10 that getLeavesAllowedWithinDays uses.
        editor.putInt("leaves_allowed_with_in_days", count);
        editor.apply();
    }

    public static void saveLeavesCountForExperts(int count) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Overrides the fallback of 2 that getLeavesCountForExperts uses.
        editor.putInt("leaves_count_per_application", count);
        editor.apply();
    }

    public static void saveLiveTrafic(String trafic) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Stored as given, without checkNull.
        editor.putString("live_trafic", trafic);
        editor.apply();
    }

    public static void savePartTimeEarningText(String fullTimeEarningText) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // The parameter name is reused from saveFullTimeEarningText, but the text goes to
        // "part_time_text_signup".
        editor.putString("part_time_text_signup", fullTimeEarningText);
        editor.apply();
    }


    public static void saveShowRefundStatus(boolean isEnabled) {

        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Writes the boolean that getRefundBlockStatus reads.
        editor.putBoolean("eligible_for_trial_refund", isEnabled);
        editor.apply();
    }

    public static void saveSpeedTestBeforeAvailability(Integer enabled) {

        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Compares after unboxing: 1 stores true, 0 or 2 store false, and a null Integer throws
        // NullPointerException.
        editor.putBoolean("networkTest_before_online", enabled == 1);
        editor.apply();
    }


    public static void saveTrialPromoImageIndiaURL(String url) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Stored as given, without checkNull.
        editor.putString("tiral_promo_img_india", url);
        editor.apply();
    }

    public static void saveTrialPromoImageInternationalURL(String url) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Stored as given, without checkNull.
        editor.putString("tiral_promo_img_international", url);
        editor.apply();
    }

    public static void setAccessTokenType(String access_token_type) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(access_token_type);
        // A null or "null" argument is stored as "", so getAccessTokenType then returns "" and not
        // its "0" fallback.
        editor.putString("get_access_token_type", realValue);
        editor.apply();
    }

    public static void setAddress(String address) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(address);
        // Cleaned by checkNull, so getAddress never returns the literal text "null" from this
        // path.
        editor.putString("address", realValue);
        editor.apply();
    }

    public static void setAdvertisementId(String advertisementid) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(advertisementid);
        // Written under the mixed-case key "AdvertisementId".
        editor.putString("AdvertisementId", realValue);
        editor.apply();
    }

    public static void setAppCrashedSID(String appCrashedSID) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(appCrashedSID);
        // Written under "app_crashed_sid", the text of KEY_APP_CRASH_SID.
        editor.putString("app_crashed_sid", realValue);
        editor.apply();
    }

    public static void setAppServerVersion(String appServerVersion) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String value = checkNull(appServerVersion);
        // Cleaned by checkNull before storing.
        editor.putString("AppServerVersion", value);
        editor.apply();
    }


    public static void setAppUpdateShown(boolean value) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Same text as KEY_UPDATE_APP_SHOWN.
        editor.putBoolean("UPDATE_APP_SHOWN", value);
        editor.apply();
    }


    public static void setAproved(String approved) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(approved);
        // Cleaned by checkNull, so null is stored as "" rather than getAproved's "0".
        editor.putString("Approved", realValue);
        editor.apply();
    }


    public static void setAssignmentPending(int yesOrNo) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Stored as an int despite the yes-or-no parameter name; any int value is kept.
        editor.putInt("pending_assignment", yesOrNo);
        editor.apply();
    }

    public static void setAudioPlanResumeDate(String timeStr) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Stored as given, without checkNull.
        editor.putString("auto_resume_on_date_audio_plan", timeStr);
        editor.apply();
    }

    public static void setAuthToken(String token) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(token);
        editor.putString("auth_token", realValue);
        editor.apply();
        // Assigned after apply, so code reading Config sees the same cleaned text as getAuthToken,
        // including "" for a null input.
        Config.DEFAULT_AUTH_TOKEN = realValue;
    }

    public static void setAutoUnavailableDialogShown(boolean unavailableDialogShown) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Writes the "auto_unavailable" boolean read by isAutoUnavailableDialogShown.
        editor.putBoolean("auto_unavailable", unavailableDialogShown);
        editor.apply();
    }

    public static void setAvailability(boolean availability) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by getAvailability through KEY_AVAILABILITY.
        editor.putBoolean("availability", availability);
        editor.apply();
    }

    public static void setBatchEndTime(String batch_end_time) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(batch_end_time);
        // Cleaned by checkNull.
        editor.putString("batch_end_time", realValue);
        editor.apply();
    }

    public static void setBatchId(String id) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(id);
        // Cleaned by checkNull.
        editor.putString("batch_id", realValue);
        editor.apply();
    }

    public static void setBatchStartTime(String batch_start_time) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(batch_start_time);
        // Cleaned by checkNull.
        editor.putString("batch_start_time", realValue);
        editor.apply();
    }

    public static void setBillingInfoAvailable(boolean available) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isBillingInfoAvailable.
        editor.putBoolean("billing_info_availbility", available);
        editor.apply();
    }


    public static void setBool(String key, Boolean value) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Generic boolean write for any key. A null Boolean throws NullPointerException when
        // unboxed for putBoolean.
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void setBoolean(String key, boolean value) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Same effect as setBool, with a primitive parameter, so null cannot reach it.
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void setCTLoginStatus(String ctStatus){
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String status=checkNull(ctStatus);
        // Read back by GetCTLoginStatus through KEY_CT_LOGGED_IN.
        editor.putString("CT_login_status",status);
        editor.apply();
    }

    public static void setCallCon(boolean b) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by getCallCon.
        editor.putBoolean("call_con", b);
        editor.apply();
    }

    public static void setCallDisBeforetime(boolean value) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isCallDisBeforetime.
        editor.putBoolean("show_call_disc_before_time", value);
        editor.apply();
    }

    public static void setCallFrom(String s) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(s);
        // Cleaned by checkNull, so a null input replaces the fixed fallback in getCallFrom with
        // "".
        editor.putString("call_from", realValue);
        editor.apply();
    }

    public static void setCallQuestion(String questionList) {

        String realValue = checkNull(questionList);
        // Writes "call_question_list", the key that getCallQuestion reads through
        // KEY_CALL_QUESLIST.
        editor.putString("call_question_list", realValue);
        editor.apply();
    }

    public static void setCallScreenType(String screen) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(screen);
        // Cleaned by checkNull.
        editor.putString("key_call_screen_type", realValue);
        editor.apply();
    }

    public static void setCallShortReminderTimestamp(long ts) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Under "call_short_reminder_timestamp2", read back by getCallShortReminderTimestamp.
        editor.putLong("call_short_reminder_timestamp2", ts);
        editor.apply();
    }

    public static void setCallStartRecodringStatus(String call_via) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(call_via);
        // Writes the same "call_via" entry as setCallType, so the two setters overwrite each
        // other.
        editor.putString("call_via", realValue);
        editor.apply();
    }

    public static void setCallType(String callType) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(callType);
        // Writes the same "call_via" entry as setCallStartRecodringStatus.
        editor.putString("call_via", realValue);
        editor.apply();
    }

    public static void setCall_id(String callid) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(callid);
        // Cleaned by checkNull.
        editor.putString("call_id", realValue);
        editor.apply();
    }

    public static void setCallbackCallMode(String callBackCallMode) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(callBackCallMode);
        // Null input is stored as "", not as getCallbackCallMode's "0".
        editor.putString("call_back_call_mode", realValue);
        editor.apply();
    }


    public static void setCallbackCount(String callBackCount) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(callBackCount);
        // The count is stored as text; nothing here checks that it is numeric.
        editor.putString("callback_count", realValue);
        editor.apply();
    }

    public static void setCallbackDuration(String callBackDuration) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(callBackDuration);
        // Cleaned by checkNull.
        editor.putString("call_back_duration", realValue);
        editor.apply();
    }

    public static void setCallbackShownn(boolean shown_callback) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Writes "shown_callback" (KEY_CALLBACK_SHOWN); no dedicated getter here reads it, but
        // getBool or isBoolean with that key does.
        editor.putBoolean("shown_callback", shown_callback);
        editor.apply();
    }

    public static void setCallbackTimestamp(String callBackTimestamp) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(callBackTimestamp);
        // The timestamp is kept as text.
        editor.putString("call_back_timestamp", realValue);
        editor.apply();
    }


    public static void setCallerCountry(String key_caller_country) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(key_caller_country);
        // Cleaned by checkNull.
        editor.putString("key_caller_country", realValue);
        editor.apply();
    }

    public static void setCallerDemo(String demo_caller) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(demo_caller);
        // Stored as text, not as a boolean.
        editor.putString("is_demo_caller", realValue);
        editor.apply();
    }

    public static void setCallerDuration(String total_time_spent) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(total_time_spent);
        // Shares "total_time_spent" with setCallerTotalTimeSpent.
        editor.putString("total_time_spent", realValue);
        editor.apply();
    }

    public static void setCallerEngLevel(String caller_english_level) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(caller_english_level);
        // Cleaned by checkNull.
        editor.putString("caller_english_level", realValue);
        editor.apply();
    }

    public static void setCallerGoal(String caller_goal) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(caller_goal);
        // Cleaned by checkNull.
        editor.putString("caller_goal", realValue);
        editor.apply();
    }

    public static void setCallerHobbies(String caller_hobbies) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(caller_hobbies);
        // Cleaned by checkNull.
        editor.putString("caller_hobbies", realValue);
        editor.apply();
    }

    public static void setCallerImage(String callerImage) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(callerImage);
        // Cleaned by checkNull.
        editor.putString("caller_image", realValue);
        editor.apply();
    }

    public static void setCallerInfo(String callerInfo) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(callerInfo);
        // Writes "caller_info" (KEY_CALLER_INFO); no dedicated getter here reads it, but getString
        // with that key does.
        editor.putString("caller_info", realValue);
        editor.apply();
    }

    public static void setCallerLanguage(String key_caller_language) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(key_caller_language);
        // Cleaned by checkNull.
        editor.putString("key_caller_language", realValue);
        editor.apply();
    }

    public static void setCallerProfession(String caller_profession) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(caller_profession);
        // Cleaned by checkNull.
        editor.putString("caller_profession", realValue);
        editor.apply();
    }

    public static void setCallerRemain(String remaining_min) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(remaining_min);
        // Null is stored as "", not as getCallerRemain's "0".
        editor.putString("remaining_min", realValue);
        editor.apply();
    }

    public static void setCallerTotalTimeSpent(String total_time_spent) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(total_time_spent);
        // Same entry as setCallerDuration.
        editor.putString("total_time_spent", realValue);
        editor.apply();
    }

    public static void setCallername(String caller_name) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(caller_name);
        // Cleaned by checkNull.
        editor.putString("caller_name", realValue);
        editor.apply();
    }

    public static void setCertificateModuleVisibility(String s) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Stored as given, without checkNull.
        editor.putString("certificate_module", s);
        editor.apply();
    }

    public static void setCertificateName(String user_name_score) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(user_name_score);
        // Cleaned by checkNull.
        editor.putString("certificate_name", realValue);
        editor.apply();
    }

    public static void setChangePasswordFired(boolean b) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Read back by isChangePasswordFired.
        editor.putBoolean("isChangePassword", b);
        editor.apply();
    }

    public static void setCity(String city_name) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(city_name);
        // Cleaned by checkNull.
        editor.putString("city_name", realValue);
        editor.apply();
    }

    public static void setCountry(String country) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(country);
        // Only "country" is written here; "country_name" is left unchanged.
        editor.putString("country", realValue);
        editor.apply();
    }

    public static void setCountryName(String country) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(country);
        // Only "country_name" is written here.
        editor.putString("country_name", realValue);
        editor.apply();
    }

    public static void setCouponCodeArticle(String article) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Stored as given, without checkNull.
        editor.putString("coupon_article", article);
        editor.apply();
    }

    public static void setCouponCodeList(String coupons) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Stored as given, without checkNull.
        editor.putString("coupons", coupons);
        editor.apply();
    }


    public static void setCurrentItem(int currentItem) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by getCurrentItem.
        editor.putInt("current_item", currentItem);
        editor.apply();
    }

    public static void setCustomerDisconnected(boolean b) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Writes KEY_IS_CUSTOMER_DISCONNECTED's entry; no dedicated getter here reads it, but
        // getBool with that key does.
        editor.putBoolean("is_customer_disconnected", b);
        editor.apply();
    }

    public static void setDNDArticleID(String id) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Stored as given, without checkNull.
        editor.putString("DND_article_id", id);
        editor.apply();
    }

    public static void setDNDBody(String body) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Stored as given, without checkNull.
        editor.putString("DND_alert_text", body);
        editor.apply();
    }

    public static void setDNDTitle(String title) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Stored as given, without checkNull.
        editor.putString("DND_alert_title", title);
        editor.apply();
    }

    public static void setDailyCallTime(String dailyCallTime) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String value = checkNull(dailyCallTime);
        // Besides null and "null", a time of "00:00:00" is also stored as "", so getDailyCallTime
        // returns "" in all three cases.
        if (value != null && value.equals("00:00:00"))
            value = "";

        editor.putString("daily_call_time", value);
        editor.apply();
    }

    public static void setDailyCallTimeMax(String dailyCallTimeM) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String value = checkNull(dailyCallTimeM);
        // Applies the same "00:00:00" to "" mapping as setDailyCallTime.
        if (value != null && value.equals("00:00:00"))
            value = "";
        editor.putString("daily_call_time_max", value);
        editor.apply();
    }

    public static void setDailyPlanAction(String action) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String value = checkNull(action);

        // Writes the generic "action" key.
        editor.putString("action", value);
        editor.apply();
    }

    public static void setDailyPlanBody(String body) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String value = checkNull(body);
        // Cleaned by checkNull.
        editor.putString("daily_practice_plan_body", value);
        editor.apply();
    }

    public static void setDailyPlanStatus(String status) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String value = checkNull(status);
        // Cleaned by checkNull.
        editor.putString("daily_practice_plan_status", value);
        editor.apply();
    }

    public static void setDailyPlanTitle(String title) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String value = checkNull(title);
        // Cleaned by checkNull.
        editor.putString("daily_practice_plan_title", value);
        editor.apply();
    }

    public static void setDailyPracticeDisabled(String disabled) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String value = checkNull(disabled);
        // Cleaned by checkNull.
        editor.putString("dialy_practice_disabled", value);
        editor.apply();
    }

    public static void setDemo(boolean b) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isDemo.
        editor.putBoolean("is_demo", b);
        editor.apply();
    }

    public static void setDownloadSpeed(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("download_speed", value);
        editor.apply();
    }

    public static void setDemoExpert(boolean value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Writes "demo_expert", which isDemoExpert reads.
        editor.putBoolean("demo_expert", value);
        editor.apply();
    }

    public static void setDemoList(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        // Replaces the whole list that AppendDemoList grows; pass a comma-terminated string to
        // keep the format AppendDemoList extends.
        editor.putString("demo_rec", value);
        editor.apply();
    }

    public static void setDeviceId(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        // Null is stored as "", not as getDeviceId's "0".
        editor.putString("device_id", value);
        editor.apply();
    }



    public static void setEmail(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.logValueBetween("setEmail() called with: value = [", value, "]",
                "PreferenceManager");
        value = checkNull(value);
        // Cleaned by checkNull before storing.
        editor.putString("email", value);
        editor.apply();
    }

    public static void setEmailToken(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("email_token", value);
        editor.apply();
    }

    public static void setEmailVerified(boolean value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Read back by getEmailVerified.
        editor.putBoolean("email_verified", value);
        editor.apply();
    }

    public static void setEnableTelecom(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("enable_telecom", value);
        editor.apply();
    }

    public static void setEngLevel(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("english_level", value);
        editor.apply();
    }
  public static void setEngvartaMessage(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("engvarta_time_message", value);
        editor.apply();
    }

    public static void setEngvartaOpenTime(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("engvarta_open_time", value);
        editor.apply();
    }
    public static void setEngvartaCloseTime(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("engvarta_close_time", value);
        editor.apply();
    }
    public static void setEngvartaTitle(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("engvarta_time_title", value);
        editor.apply();
    }

    public static void setEngvartaTime(boolean value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isEngvartaTime.
        editor.putBoolean("is_engvarta_time", value);
        editor.apply();
    }

    public static void setExpand(boolean expand) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isExpand.
        editor.putBoolean("expand_switch_section", expand);
        editor.apply();
    }

    public static void setExpertReconnectShown(boolean value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Read back by isExpertReconnectShown.
        editor.putBoolean("show_expert_shown", value);
        editor.apply();
    }

    public static void setExpertSelectedSlot(boolean value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Read back by isExpertSelectedSlot.
        editor.putBoolean("expert_daily_availability_times", value);
        editor.apply();
    }

    public static void setFCMRegistered(boolean value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Read back by isFCMRegistered.
        editor.putBoolean("is_fcm_registered", value);
        editor.apply();
    }

    public static void setFCMtoken(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // The token itself is not written to the log
        org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.logValueBetween("setFCMtoken() called with: value = [", "<redacted>", "]",
                "PreferenceManager");
        // Stored as given, without checkNull.
        editor.putString("fcm_token", value);
        editor.apply();
    }

    public static void setFName(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("fname", value);
        editor.apply();
    }

    public static void setFeedBackDialogFired(boolean call_dis_dialog_fired) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Writes the dialog flag, separate from the "call_dis" flag that setFeedBackFired writes.
        editor.putBoolean("call_dis_dialog_fired", call_dis_dialog_fired);
        editor.apply();
    }

    public static void setFeedBackFired(boolean call_dis) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Writes the "call_dis" flag read by getFeedBackFired.
        editor.putBoolean("call_dis", call_dis);
        editor.apply();
    }

    public static void setFeedbackBody(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("feedback_body", value);
        editor.apply();
    }

    public static void setFeedbackPreference(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("feedback_preference", value);
        editor.apply();
    }

    public static void setFeedbackTitle(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("feedback_title", value);
        editor.apply();
    }

    public static void setFeedbackToneStatus(boolean value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Read back by canPlayFeedbackToneOnCall.
        editor.putBoolean("play_feedback_tone_over_current_call", value);
        editor.apply();
    }

    public static void setFirstLang(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        getVocabLanguage().equals("");
        // Written under the mixed-case key "First_lang".
        editor.putString("First_lang", value);
        editor.apply();

    }

    public static void setFirstLaunched(boolean b) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Read back by isFirstLaunched.
        editor.putBoolean("first_launch", b);
        editor.apply();
    }

    public static void setFloat(String key, float value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Generic float write; later reads must use getFloat, because reading the key with another
        // typed getter throws ClassCastException.
        editor.putFloat(key, value);
        editor.apply();
    }

    public static void setForegroundServiceStatus(boolean foreground_service_status) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Read back by isForegroundServiceStarted.
        editor.putBoolean("foreground_service_status", foreground_service_status);
        editor.apply();
    }

    public static void setGender(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("gender", value);
        editor.apply();
    }

    public static void setGoal(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("goal", value);
        editor.apply();
    }

    public static void setHobbies(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("hobbies", value);
        editor.apply();
    }

    public static void setIgnoreDeviceRegistrationFaliure(boolean state) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Read back by isIgnoreDeviceRegistrationFaliure.
        editor.putBoolean("ignore_device_registration_faliure", state);
        editor.apply();
    }

    public static void setImage(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("image", value);
        editor.apply();
    }

    public static void setInteger(String key, int value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Generic int write; the matching read is getInteger.
        editor.putInt(key, value);
        editor.apply();
    }

    public static void setKeyCustomerInfo(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("customer_info", value);
        editor.apply();
    }

    public static void setKeyExpertInfo(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("expert_info", value);
        editor.apply();
    }


    /**
     * The value is run through checkNull and stored under "calvofen_key".
     */
    public static void setKeyCalvofen(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        editor.putString("calvofen_key", value);
        editor.apply();
    }

    public static void setLName(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("lname", value);
        editor.apply();
    }


    public static void setLanguages(ArrayList<String> value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Copies into a fresh HashSet before storing, which drops duplicates: ["en","hi","en"] is
        // kept as two entries. A null list throws NullPointerException in addAll.
        Set<String> hashSet = new HashSet<>();
        hashSet.addAll(value);
        editor.putStringSet("languages", hashSet);
        editor.apply();
    }


    public static  void setLastAlarmId(String prefUUID) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        prefUUID = checkNull(prefUUID);
        // Cleaned by checkNull.
        editor.putString("key_alarm", prefUUID);
        editor.apply();
    }

    public static void setLastCallBackId(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("app_callback_sid", value);
        editor.apply();
    }

    public static void setLastConferenceId(String sid) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        sid = checkNull(sid);
        // Cleaned by checkNull.
        editor.putString("app_conference_sid", sid);
        editor.apply();
    }

    public static void setLastEmailTimeStamp(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        // Writes the string "time_stamp", not the OTP long that saveLastEmailOTPTimeStamp writes.
        editor.putString("time_stamp", value);
        editor.apply();
    }

    public static void setLastLaunch(String value_time_stamp) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value_time_stamp = checkNull(value_time_stamp);
        // Null is stored as "", not as getLastLaunch's "0".
        editor.putString("last_launch_date", value_time_stamp);
        editor.apply();
    }

    public static void setLastLogClearDate(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("last_log_clear_date", value);
        editor.apply();
    }

    public static void setLastPracticeId(String sid) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        sid = checkNull(sid);
        // Cleaned by checkNull.
        editor.putString("app_practice_sid", sid);
        editor.apply();
    }

    public static void setLastPurchasePushEventId(String purchase_push_id) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Stored as given, without checkNull.
        editor.putString("purchase_push_id", purchase_push_id);
        editor.apply();
    }

    public static void setLastRejectConferenceId(String app_last_reject_conference_sid) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        app_last_reject_conference_sid = checkNull(app_last_reject_conference_sid);
        // Cleaned by checkNull.
        editor.putString("app_last_reject_conference_sid", app_last_reject_conference_sid);
        editor.apply();
    }

    public static void setLastReminderDate(String value_time_stamp) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value_time_stamp = checkNull(value_time_stamp);
        // Null is stored as "", not as getLastReminderDate's "0".
        editor.putString("last_reminder_shown_date", value_time_stamp);
        editor.apply();
    }

    
    public static void setLastScheduledReminderTime(String scheduled_reminder_time) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Stored as given, without checkNull.
        editor.putString("scheduled_reminder_time", scheduled_reminder_time);
        editor.apply();
    }

    public static void setLastTicketUpdatedDateG(String last_ticket_updated_date_r) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Writes the "_g" entry that getLastTicketUpdatedDateG reads; the "_r" entry is left
        // unchanged.
        editor.putString("last_ticket_updated_date_g", last_ticket_updated_date_r);
        editor.apply();
    }

    public static void setLastTicketUpdatedDateR(String last_ticket_updated_date_r) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Writes only the "_r" entry.
        editor.putString("last_ticket_updated_date_r", last_ticket_updated_date_r);
        editor.apply();
    }

    public static void setLearningGoalId(String goal_id) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        goal_id = checkNull(goal_id);
        // Cleaned by checkNull.
        editor.putString("goal_id", goal_id);
        editor.apply();
    }

    public static void setLogWritingServerPreference(String server) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Stored as given under "get_log_collection_prefrence".
        editor.putString("get_log_collection_prefrence", server);
        editor.apply();
    }

    public static void setLoggedIn(boolean s) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isLoggedIn.
        editor.putBoolean("logged_in", s);
        editor.apply();
    }

    public static void setLoggedInType(String s) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        s = checkNull(s);
        // Cleaned by checkNull.
        editor.putString("logged_in_type", s);
        editor.apply();
    }


    public static void setLong(String key, long value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Generic long write; the matching read is getLong.
        editor.putLong(key, value);
        editor.apply();
    }

    public static void setMBGAmount(String amount) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        amount = checkNull(amount);
        // Cleaned by checkNull.
        editor.putString("max_mbg_amount", amount);
        editor.apply();
    }

    public static void setMBGPenalty(String penalty_amount) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        penalty_amount = checkNull(penalty_amount);
        // Cleaned by checkNull.
        editor.putString("max_penalty_amount", penalty_amount);
        editor.apply();
    }

    public static void setMBGSlotRunning(boolean value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isMBGSlotRunning.
        editor.putBoolean("ismbgslotrunning", value);
        editor.apply();
    }

    public static void setMaxDuration(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("max_duratio_of_the_call", value);
        editor.apply();
    }

    public static void setMaxMuteLimit(int max_mute_limit) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Any int is kept; getMaxMuteLimit returns -1 only while nothing has been saved.
        editor.putInt("max_mute_limit", max_mute_limit);
        editor.apply();
    }

    public static void setMissedCallDialogShown(boolean shown) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Read back by isMissedCallDialogShown.
        editor.putBoolean("missed_call", shown);
        editor.apply();
    }

    public static void setMobile(String mobile) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        mobile = checkNull(mobile);
        // Cleaned by checkNull.
        editor.putString("mobile", mobile);
        editor.apply();
    }

    public static void setMobileVerified(boolean mobileVerified) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Read back by getMobileVerified.
        editor.putBoolean("mobile_verified", mobileVerified);
        editor.apply();
    }

    public static void setMos(List<MOS> mos) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Stored as a JSON string
        String mosList = new Gson().toJson(mos);
        // Gson serializes each element from MOS's fields; getMos reads the list back with a
        // TypeToken.
        editor.putString("mos", mosList);

        editor.apply();


    }

    public static void setNotificationBodyZendesk(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);
        // Cleaned by checkNull.
        editor.putString("notification_body_zen", msg);

        editor.apply();
    }

    public static void setNotificationTitleZendesk(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);
        // Cleaned by checkNull.
        editor.putString("notification_title_zen", msg);

        editor.apply();
    }

    public static void setNotificationBodyCallback(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        // Cleaned by checkNull before storing.
        editor.putString("notification_body_CALLBACK_RECEIVED", msg);

        editor.apply();
    }

    public static void setNotificationTitleCallback(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        // Cleaned by checkNull before storing.
        editor.putString("notification_title_CALLBACK_RECEIVED", msg);

        editor.apply();
    }

    public static void setNotificationBodyOther(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        // Cleaned by checkNull before storing.
        editor.putString("notification_body_OTHER", msg);

        editor.apply();
    }

    public static void setNotificationTitleOther(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        // Cleaned by checkNull before storing.
        editor.putString("notification_title_OTHER", msg);

        editor.apply();
    }

    public static void setNotificationBodyAppUpdate(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        // Cleaned by checkNull before storing.
        editor.putString("notification_body_APP_UPDATE", msg);

        editor.apply();
    }

    public static void setNotificationTitleAppUpdate(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        // Cleaned by checkNull before storing.
        editor.putString("notification_title_APP_UPDATE", msg);

        editor.apply();
    }

    public static void setNotificationBodyOffline(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        // Cleaned by checkNull before storing.
        editor.putString("notification_body_offline", msg);

        editor.apply();
    }

    public static void setNotificationTitleOffline(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        // Cleaned by checkNull before storing.
        editor.putString("notification_title_offline", msg);

        editor.apply();
    }

    public static void setNotificationBodyUnavailable(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Stored without checkNull. The entry is shared with setNotificationBodyExpertReconnect,
        // so each call replaces the other's text.
        editor.putString("notification_body_unavailable", msg);

        editor.apply();
    }

    public static void setNotificationTitleUnavailable(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Stored without checkNull. The entry is shared with setNotificationTitleExpertReconnect.
        editor.putString("notification_title_unavailable", msg);

        editor.apply();
    }

    public static void setNotificationBodyFeedback(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        // Cleaned by checkNull before storing.
        editor.putString("notification_body_feedback", msg);

        editor.apply();
    }

    public static void setNotificationTitleFeedback(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        // Cleaned by checkNull before storing.
        editor.putString("notification_title_feedback", msg);

        editor.apply();
    }

    public static void setNotificationBodyUpgrade(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        // Cleaned by checkNull before storing.
        editor.putString("notification_body_upgrade", msg);

        editor.apply();
    }

    public static void setNotificationTitleUpgrade(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        // Cleaned by checkNull before storing.
        editor.putString("notification_title_upgrade", msg);

        editor.apply();
    }

    public static void setNotificationBodyExpertReconnect(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        // Writes "notification_body_unavailable", the same entry setNotificationBodyUnavailable
        // writes.
        editor.putString("notification_body_unavailable", msg);

        editor.apply();
    }

    public static void setNotificationTitleExpertReconnect(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        // Writes "notification_title_unavailable", the same entry setNotificationTitleUnavailable
        // writes.
        editor.putString("notification_title_unavailable", msg);

        editor.apply();
    }

    public static void setNotificationBodyMissedCall(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        // Cleaned by checkNull before storing.
        editor.putString("notification_body_missed_call", msg);

        editor.apply();
    }

    public static void setNotificationTitleMissedCall(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        // Cleaned by checkNull before storing.
        editor.putString("notification_title_missed_call", msg);

        editor.apply();
    }

    public static void setNotificationBodyPayout(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        // The payout keys have no KEY_ constant; this literal must match
        // getNotificationBodyPayout, which it does.
        editor.putString("notification_body_payout", msg);

        editor.apply();
    }

    public static void setNotificationTitlePayout(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        // The payout title key must match getNotificationTitlePayout, which it does.
        editor.putString("notification_title_payout", msg);

        editor.apply();
    }

    public static void setRateDone(boolean done) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isRateDone.
        editor.putBoolean("app_rating", done);
        editor.apply();
    }

    public static void setPayoutShown(boolean shown) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isPayoutShown.
        editor.putBoolean("payout_dialog_shown", shown);
        editor.apply();
    }

    public static void setOfflineDialogShown(boolean shown) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Writes the "offline" key read by isOfflineDialogShown.
        editor.putBoolean("offline", shown);
        editor.apply();
    }

    public static void setQuizPending(int pending) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Stored as an int; isQuizPending returns it.
        editor.putInt("pending_quiz", pending);
        editor.apply();
    }

    public static void setPermission(boolean permission) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by getPermission.
        editor.putBoolean("permission", permission);
        editor.apply();
    }

    public static void setProfileComplete(boolean complete) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isProfileComplete.
        editor.putBoolean("profile_complete", complete);
        editor.apply();
    }

    public static void setProfileWizardStarted(boolean started) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isProfileWizardStarted.
        editor.putBoolean("wizard_started", started);
        editor.apply();
    }

    public static void setPracticePlanQuestionnerId(int id) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by getPracticePlanQuestionnerId.
        editor.putInt("set_practice_plan_questionner_id", id);
        editor.apply();
    }

    public static void setPracticePlanOnBoardingQuestionnerId(int id) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by getPracticePlanOnBoardingQuestionnerId.
        editor.putInt("mentorship_onbording_questioner_id", id);
        editor.apply();
    }

    public static void setOtherShown(boolean shown) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isOtherShown.
        editor.putBoolean("OTHER_SHOWN", shown);
        editor.apply();
    }

    public static void setPracticePlanId(String id) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        id = checkNull(id);
        // Null is stored as "", not as getPracticePlanId's "0".
        editor.putString("study_partner_practice_plan_id", id);
        editor.apply();
    }

    public static void setPoorRatingg(int id) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Written as an int under "isPoorRatingg".
        editor.putInt("isPoorRatingg", id);
        editor.apply();
    }

    public static void setPushTimer(int timer) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by getPushTimer.
        editor.putInt("push_timer", timer);
        editor.apply();
    }

    public static void setOnCallFeedbackSecondsBeforeEnd(int secs) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Replaces the 180-second fallback that getOnCallFeedbackSecondsBeforeEnd uses.
        editor.putInt("play_feedback_tone_before_secs", secs);
        editor.apply();
    }

    public static void setPerformRegistraionCheck(boolean state) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isPerformRegistraionCheck.
        editor.putBoolean("perform_device_registration_check", state);
        editor.apply();
    }

    public static void setNickName(String name) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        name = checkNull(name);
        // Cleaned by checkNull.
        editor.putString("nick_name", name);
        editor.apply();
    }

    public static void setPlanState(String state) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        state = checkNull(state);
        // Null is stored as "", not as getPlanState's "0".
        editor.putString("plan_state", state);
        editor.apply();
    }

    public static void setNewUser(boolean newUser) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isNewUser.
        editor.putBoolean("new_user", newUser);
        editor.apply();
    }

    public static void setPlanId(String planId) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        planId = checkNull(planId);
        // Null is stored as "", not as getPlanId's "0".
        editor.putString("plan_id", planId);
        editor.apply();
    }

    public static void setPreferredCallingMethod(String method) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        method = checkNull(method);
        // Cleaned by checkNull.
        editor.putString("preferred_calling_method", method);
        editor.apply();
    }

    /**
     * phoneCode must not be null, because contains is called on it before any check. For example,
     * "91" is stored as "+91", and "+91" is stored as given.
     */
    public static void setPhoneCode(String phoneCode) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Always store the code with a leading "+"
        if (!phoneCode.contains("+"))
            editor.putString("phone_code", "+".concat(phoneCode));
        else
            editor.putString("phone_code", phoneCode);


        editor.apply();
    }

    /**
     * The key "old_password", not "password", keeps a salted hash of the password ("salt:hash", see hashPassword),
     * never the password itself. It passes through checkNull first.
     */
    public static void setPassword(String password) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        password = checkNull(password);
        // A new 16-byte salt comes from SecureRandom on each call, so saving the same password
        // twice gives two different stored strings; isPassword still matches, because it reads the
        // salt back from the stored text.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        // The Base64 salt contains no colon, so hashPassword takes the whole string as the salt
        // and returns "salt:hash".
        editor.putString("old_password", hashPassword(password, Base64.encodeToString(salt, Base64.NO_WRAP)));
        editor.apply();
    }

    public static void setPlacedCallbackId(String placedCallbackId) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        placedCallbackId = checkNull(placedCallbackId);
        // Cleaned by checkNull.
        editor.putString("callback_placed", placedCallbackId);
        editor.apply();
    }

    public static void setPracticeBatchId(String placedCallbackId) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        placedCallbackId = checkNull(placedCallbackId);
        // The parameter name is reused from setPlacedCallbackId, but the value goes to
        // "practice_batch".
        editor.putString("practice_batch", placedCallbackId);
        editor.apply();
    }

    public static void setProfessionId(String professionId) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        professionId = checkNull(professionId);
        // Cleaned by checkNull.
        editor.putString("profession_id", professionId);
        editor.apply();
    }

    public static void setQuesion(ArrayList<String> questions) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // A null list becomes the JSON text "null", which getQuestions parses back to null.
        String json = new Gson().toJson(questions);
        editor.putString("questions_object", json);
        editor.apply();
    }

    public static void setPracticeDoneForDay(boolean status) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isPracticeDoneForDay.
        editor.putBoolean("practiceForDay", status);
        editor.apply();
    }

    public static void setOTPviaAPI(boolean otpViaAPI) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isOTPviaAPI.
        editor.putBoolean("send_otp_via_api", otpViaAPI);
        editor.apply();
    }

    public static void setProCurrentItem(int currentItem) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by getProCurrentItem, separate from getCurrentItem's counter.
        editor.putInt("current_pro_item", currentItem);
        editor.apply();
    }

    public static void setPhoneModel(String phoneModel) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        phoneModel = checkNull(phoneModel);
        // Cleaned by checkNull.
        editor.putString("PhoneModel", phoneModel);
        editor.apply();
    }

    public static void setPhoneVCard(String phoneVCard) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        phoneVCard = checkNull(phoneVCard);
        // Cleaned by checkNull.
        editor.putString("phoneVCard", phoneVCard);
        editor.apply();
    }

    public static void setPeerStartTime(String startTime) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        startTime = checkNull(startTime);
        // Same effect as getPeerStartTime(startTime), which writes this same entry.
        editor.putString("peer_start_time", startTime);
        editor.apply();
    }

    public static void setPeerEndTime(String endTime) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        endTime = checkNull(endTime);
        // Same effect as getPeerEndTime(endTime).
        editor.putString("peer_end_time", endTime);
        editor.apply();
    }

    public static void setPan(String pan) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        pan = checkNull(pan);
        // Cleaned by checkNull.
        editor.putString("pan", pan);
        editor.apply();
    }

    public static void setPeerCallerName(String name) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Stored as given, without checkNull, unlike setPeerCallerId.
        editor.putString("peer_caller_name", name);
        editor.apply();
    }

    public static void setPeerCallerId(String id) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        id = checkNull(id);
        // Cleaned by checkNull.
        editor.putString("peer_caller_id", id);
        editor.apply();
    }

    public static void setPingResult(String pingResult) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        pingResult = checkNull(pingResult);
        // Cleaned by checkNull.
        editor.putString("ping_results", pingResult);
        editor.apply();
    }

    public static void setPuncRating(String puncRating) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        puncRating = checkNull(puncRating);
        // Cleaned by checkNull.
        editor.putString("punctuality_rating", puncRating);
        editor.apply();
    }

    public static void setPlanUpgradeShow(boolean planUpgradeShow) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isPlanUpgradeShow.
        editor.putBoolean("show_show_plan_upgrage", planUpgradeShow);
        editor.apply();
    }

    public static void setPingResultCAll(String pingResult) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        pingResult = checkNull(pingResult);
        // Writes "ping_results_call", separate from setPingResult's "ping_results".
        editor.putString("ping_results_call", pingResult);
        editor.apply();
    }

    public static void setPracticeCompleted(boolean val) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isPracticeCompleted.
        editor.putBoolean("practice_complete", val);
        editor.apply();
    }

    public static void setRecordingStatus(String status) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        status = checkNull(status);
        // Null is stored as "", not as getRecordingStatus's "off".
        editor.putString("recording_status", status);
        editor.apply();
    }


    public static void setRecordingText(String status) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        status = checkNull(status);
        // Cleaned by checkNull.
        editor.putString("key_recording_text", status);
        editor.apply();
    }


    public static void setReferalCode(String code) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        code = checkNull(code);
        // Writes "referal_code", not KEY_REFERRAL_CODE's text.
        editor.putString("referal_code", code);
        editor.apply();
    }


    public static void setReferralStepState(Boolean status) {

        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // A null Boolean throws NullPointerException when unboxed for putBoolean.
        editor.putBoolean("referral_step_passed", status);
        editor.apply();
    }


    public static void setRemainingDays(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        // Null is stored as "", not as getRemainingDays's "0".
        editor.putString("remaining_days", value);
        editor.apply();
    }


    public static void setRemainingSession(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        // Null is stored as "", not as getRemainingSession's "0".
        editor.putString("remaining_sessions", value);
        editor.apply();
    }


    public static void setReminderShown(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isReminderShown.
        editor.putBoolean("show_reminder", value);
        editor.apply();
    }


    public static void setScheduleTime(String code) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        code = checkNull(code);
        // Written under the mixed-case key "Schedule_Time".
        editor.putString("Schedule_Time", code);
        editor.apply();
    }


    public static void setScheduledSession(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        // Written under the spaced key that getScheduledSession reads.
        editor.putString("scheduled session", value);
        editor.apply();
    }


    public static void setSecondaryBatchId(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("secondary_batch_id", value);
        editor.apply();
    }


    public static void setSecretCalvofen(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        // Stored as a plain String under "calvofen_secret", through the same editor as every other
        // setting.
        editor.putString("calvofen_secret", value);
        editor.apply();
    }


    public static void setSessionMaxDuration(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        // Null is stored as "", not as getSessionMaxDuration's "0".
        editor.putString("session_max_duration", value);
        editor.apply();
    }

    public static void setShortTermMGBNotificationStatus(int showNotification){
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Stored as an int flag.
        editor.putInt("notify_for_short_term_mbg",showNotification);
        editor.apply();
    }

    public static void setShowAppUpdate(boolean showUpdate) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Writes the upper-case "UPDATE_APP" key read by isShowAppUpdate.
        editor.putBoolean("UPDATE_APP", showUpdate);
        editor.apply();
    }


    public static void setShowCallFeedback(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isShowCallFeedback.
        editor.putBoolean("show_call_feedback", value);
        editor.apply();
    }


    public static void setShowCallReject(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isShowCallReject.
        editor.putBoolean("show_call_reject_dialog", value);
        editor.apply();
    }


    public static void setShowCallback(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isShowCallback.
        editor.putBoolean("show_callback", value);
        editor.apply();
    }


    public static void setShowCallbackExpired(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isShowCallbackExipred.
        editor.putBoolean("key_callback_expired", value);
        editor.apply();
    }


    public static void setShowCallbackRemoved(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // No dedicated getter here reads "call_back_removed"; getBool or isBoolean with that key
        // does.
        editor.putBoolean("call_back_removed", value);
        editor.apply();
    }


    public static void setShowConfirmationBeforeDemoCall(boolean showpopup) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isShowConfirmationBeforeDemoCall.
        editor.putBoolean("ShowConfirmationBeforeDemoCall", showpopup);
        editor.apply();
    }


    public static void setShowExpertReconnect(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isShowExpertReconnect.
        editor.putBoolean("show_expert_reconnect", value);
        editor.apply();
    }


    public static void setShowLogs(boolean logs) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isShowLogs.
        editor.putBoolean("Show_Logs", logs);
        editor.apply();
    }


    public static void setShowMissedCall(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isShoWMissedCall.
        editor.putBoolean("show_missed_call", value);
        editor.apply();
    }


    public static void setShowMissedCallUn(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isShoWMissedCallUn.
        editor.putBoolean("show_missed_call_un", value);
        editor.apply();
    }


    public static void setShowNoticationDot(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isShowNoticationDot.
        editor.putBoolean("show_notificaton_dot", value);
        editor.apply();
    }


    public static void setShowNotification(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isShowNotification.
        editor.putBoolean("show_notification", value);
        editor.apply();
    }


    public static void setShowOffline(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isShowOffline.
        editor.putBoolean("show_offline", value);
        editor.apply();
    }


    public static void setShowOther(boolean logs) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // The parameter name is reused from setShowLogs, but the value goes to "SHOW_OTHER".
        editor.putBoolean("SHOW_OTHER", logs);
        editor.apply();
    }


    public static void setShowReserveScreenStatus(boolean status) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Saving false here is what turns off getShowReserveScreenStatus's true fallback.
        editor.putBoolean("showReserveScreen", status);
        editor.apply();
    }

    public static void setShowUpgrade(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Writes KEY_SHOW_UPGRADE_SCREEN's entry; no dedicated getter here reads it.
        editor.putBoolean("upgrade_screen", value);
        editor.apply();
    }


    public static void setShowZendesk(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isShoWZendesk.
        editor.putBoolean("show_zendesk", value);
        editor.apply();
    }


    public static void setSignUpInfo(String info) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        info = checkNull(info);
        // Null is stored as "", not as getSignUpInfo's "0".
        editor.putString("sign_info", info);
        editor.apply();
    }


    public static void setSignUpStep(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        // Null is stored as "", not as getSignUpStep's "0".
        editor.putString("sign_step", value);
        editor.apply();
    }


    public static void setSignUpType(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("sign_up_type", value);
        editor.apply();
    }


    public static void setStateId(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("state_id", value);
        editor.apply();
    }


    public static void setStateName(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("state_name", value);
        editor.apply();
    }


    public static void setString(String key, String message) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        message = checkNull(message);
        // Generic string write, cleaned like the named setters, so setString(key, null) stores "".
        editor.putString(key, message);
        editor.apply();
    }


    public static void setTNCaccept(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isTNCaccepted.
        editor.putBoolean("tnc_accept", value);
        editor.apply();
    }


    public static void setTeacherRating(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        // Null is stored as "", not as getTeacherRating's "0".
        editor.putString("rating", value);
        editor.apply();
    }


    public static void setTeacherWalletBalance(String teacher_wallet_balance) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        teacher_wallet_balance = checkNull(teacher_wallet_balance);
        // Cleaned by checkNull.
        editor.putString("teacher_wallet_balance", teacher_wallet_balance);
        editor.apply();
    }


    public static void setTicketIdMissingToken(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Stored as given, without checkNull.
        editor.putString("ticket_id_missing_access_token", value);
        editor.apply();
    }


    public static void setTicketIdTwilioRegisterError(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Stored as given, without checkNull.
        editor.putString("ticket_id_register_error", value);
        editor.apply();
    }


    public static void setTotalSeconds(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Stored as given, without checkNull.
        editor.putString("total_second_left", value);
        editor.apply();
    }


    public static void setTrialStatus(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("trial_status", value);
        editor.apply();
    }


    public static void setTutorId(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("tutor_id", value);
        editor.apply();
    }


    public static void setTwiRegistered(boolean twi_reg) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Writes "is_twi_reg"; no dedicated getter here reads it, but getBool with
        // KEY_TWILIO_REGISTERED does.
        editor.putBoolean("is_twi_reg", twi_reg);
        editor.apply();

    }


    public static void setTwilioConnected(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isTwilioConnected.
        editor.putBoolean("twilio_connected", value);
        editor.apply();
    }


    public static void setTwilioIP(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Stored as given, without checkNull.
        editor.putString("twilio_ip", value);
        editor.apply();
    }


    public static void setTwilioRegion(String region) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Stored as given, without checkNull.
        editor.putString("twilio_region", region);
        editor.apply();

    }


    public static void setUpgradeComplete(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by isUpgrageComplete.
        editor.putBoolean("upgrade_complete", value);
        editor.apply();
    }


    public static void setUploadSpeed(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("upload_speed", value);
        editor.apply();
    }


    public static void setUserFeedbackPreference(String key_temp) {

        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        key_temp = checkNull(key_temp);
        // Cleaned by checkNull.
        editor.putString("user_feedback_preference", key_temp);
        editor.apply();
    }


    public static void setUserId(String id) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        id = checkNull(id);
        editor.putString("user_id", id);
        editor.apply();
        // apply has already updated the in-memory map, so getUserId returns the new cleaned id
        // here, not the previous one.
        GlobalConstants.user_id = getUserId();
        // Config.loggedInId receives the same cleaned id that was just stored.
        Config.loggedInId = id;
    }


    public static void setVersion(String version) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        version = checkNull(version);
        // Cleaned by checkNull.
        editor.putString("Version", version);
        editor.apply();
    }


    public static void setVideoBatchId(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("video_my_batch", value);
        editor.apply();
    }


    public static void setVideoFile(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Stored as given, without checkNull.
        editor.putString("video_file", value);
        editor.apply();
    }


    public static void setVideoPlanId(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        // Null is stored as "", not as getVideoPlanId's "0".
        editor.putString("video_plan_id", value);
        editor.apply();
    }


    public static void setVocabLanguage(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("vocab_language", value);
        editor.apply();
    }


    public static void setVocabularyPending(int value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Stored as an int; isVocabularyPending returns it.
        editor.putInt("pending_vocabulary", value);
        editor.apply();
    }


    public static void setVoiceFile(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Stored as given, without checkNull.
        editor.putString("voice_file", value);
        editor.apply();
    }


    public static void setCalvofenRegistered(boolean twi_reg) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // The parameter name is reused from setTwiRegistered. The value goes to "is_calvofen_reg", a
        // separate key from "is_twi_reg".
        editor.putBoolean("is_calvofen_reg", twi_reg);
        editor.apply();

    }


    public static void setYoutubeUrl(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Stored as given, without checkNull.
        editor.putString("youtube_url", value);
        editor.apply();
    }


    public static void setZenCred(String text) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        text = checkNull(text);
        // Null is stored as "", not as getZenCred's "0".
        editor.putString("zendesk_cred", text);
        editor.apply();
    }


    public static void setZendeskTicketId(String code) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        code = checkNull(code);
        // Cleaned by checkNull.
        editor.putString("zendesk_ticket", code);
        editor.apply();
    }


    public static void setZip(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        // Cleaned by checkNull.
        editor.putString("zip", value);
        editor.apply();
    }

    public static void setcallwaitDuration(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        // Null is stored as "", not as getcallwaitDuration's "60".
        editor.putString("call_connection_wait_duration", value);
        editor.apply();
    }

    public static void signupNumberOfDaysAgo(int previous_number_of_days) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Read back by getSignupNumberOfDaysAgo; 0 there means nothing was saved or 0 was saved.
        editor.putInt("signup_days_ago", previous_number_of_days);
        editor.apply();
    }

    public static void skipPressedForThisLoginSessionOnUploadImage() {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Always stores true; this method has no way to reset the flag.
        editor.putBoolean("skip_pressed_on_profile_image", true);
        editor.apply();
    }
}
