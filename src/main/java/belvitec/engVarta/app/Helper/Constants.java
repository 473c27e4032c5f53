/*
 * Holds app-wide string codes, numeric ids and analytics event names as compile-time constants,
 * alongside plain mutable static fields that act as process-wide state. Nothing here has
 * behaviour. The final ACTION_ strings, the nested ACTION, NOTIFICATION_IDD and EVENTS interfaces
 * and the CALLBACK_SERVICE_TYPE enum only supply fixed values. The non-final fields keep whatever
 * was last assigned until the process ends, and any class can read or overwrite them. This class
 * never synchronizes or resets a field, so callers share state only through the order of their
 * assignments.
 */
package belvitec.engVarta.app.Helper;

import android.app.Dialog;

import java.util.ArrayList;

public class Constants {

    /**
     * Comparisons must use the string value, not the constant name. Values mix lower case, upper
     * case and hyphens, and several differ from their names: for example,
     * ACTION_PRACTICE_COMPLETE_PUSH holds "PRACTICE_COMPLETED" and ACTION_SUSPEND holds
     * "customer_suspend".
     */
    public static final String ACTION_START_RECORDING = "start_recording";
    public static final String ACTION_APP_UPDATE = "action_APP_UPDATE";
    public static final String ACTION_MBG_EARNING = "mbg_earning";
    public static final String ACTION_ASSIGNMENT_RESULT_GENERATED = "ASSIGNMENT_RESULT_GENERATED";
    public static final String ACTION_MISSED_CALL = "MISSED_CALL";
    public static final String ACTION_NEW_ASSIGNMENT = "NEW_ASSIGNMENT";
    public static final String ACTION_PAYOUT = "PAYOUT";
    public static final String ACTION_REDIAL = "REDIAL";
    public static final String ACTION_AUTO_UNAVAILABLE = "AUTO_UNAVAILABLE";
    public static final String ACTION_UPGRADE_PLAN = "UPGRADE_PLAN";
    public static final String ACTION_TRIAL_CLAIMED = "trial-claimed";
    public static final String ACTION_CALL_DISCONNECTED = "call_disconnected";
    public static final String ACTION_TRIAL_COMPLETE = "TRAIL_COMPLETED";
    public static final String ACTION_PRACTICE_COMPLETE = "ACTION_PRACTICE_COMPLETE";
    public static final String ACTION_EXPERT_PRACTICE_COMPLETE =
            "ACTION_EXPERT_PRACTICE_COMPLETE";
    public static final String ACTION_INCOMING_CALL = "ACTION_INCOMING_CALL";
    public static final String ACTION_SET_GCM_TOKEN = "SET_GCM_TOKEN";
    public static final String ACTION_CALL_REMINDER_LOCAL = "ACTION_CALL_REMINDER_LOCAL";
    public static final String ACTION_PARTNER_CHANGE = "ACTION_PARTNER_CHANGE";
    public static final String ACTION_PRACTICE_PLAN_APPROVED = "ACTION_PRACTICE_PLAN_APPROVED";
    public static final String ACTION_PRACTICE_PLAN_REJECTED = "ACTION_PRACTICE_PLAN_REJECTED";
    public static final String ACTION_TODAY_SLOT = "ACTION_TODAY_SLOT";
    public static final String ACTION_TRIAL_CLAIM_START = "claim-trial-start";
    public static final String ACTION_PRACTICE_CALL = "ACTION_PRACTICE_CALL";
    public static final String ACTION_RATING = "rating";
    public static final String ACTION_SLOT_HOUR_FINISH = "ACTION_SLOT_HOUR_FINISH";
    public static final String ACTION_CALLBACK_CREATED = "ACTION_CALLBACK_CREATED";
    public static final String ACTION_PRACTICE_COMPLETE_PUSH = "PRACTICE_COMPLETED";
    public static final String ACTION_LOGOUT = "ACTION_LOGOUT";
    public static final String ACTION_DOCUMENT_REJECT = "document_reject";
    public static final String ACTION_TUTORIAL = "tutorial_youtube";
    public static final String ACTION_ZENDESK = "zendesk";
    public static final String ACTION_DYNAMIC_PUSH = "dynamic_push";
    public static final String ACTION_OTHER_NOTIFICATION = "action_OTHER_NOTIFICATION";
    public static final String ACTION_TIME_REMINDER = "time_reminder";
    public static final String ACTION_TIME_FINALIZED = "time_finalized";
    public static final String ACTION_HOLD = "action_hold";
    public static final String ACTION_SCHEDULE_CALLBACK = "schedule_callback";
    public static final String ACTION_CALLBACK_REMINDER
            = "ACTION_CALLBACK_REMINDER";
    public static final String ACTION_SUSPEND = "customer_suspend";
    public static final String ACTION_CALL_COMPLETED = "call_completed";


    public static final String ACTION_CALLBACK_FAILED = "CALLBACK_FAILED";
    public static final String ACTION_CHAT_MESSAGE_REC = "chat_message_received";
    public static final String ACTION_CALL_BACK_REQUEST_RECEIVED = "call_back_request_received";
    public static final String ACTION_CALL_BACK_REQUEST_REMOVED = "call_back_request_removed";
    public static final String ACTION_CALL_BACK_REJECTED = "callback_rejected";
    public static final String ACTION_CALLER_DETAIL = "CALLER_DETAIL";
    public static final String ACTION_PRACTICE_MISSED_CALL = "ACTION_PRACTICE_MISSED_CALL";
    public static final String ACTION_TRY_AGAIN = "ACTION_TRY_AGAIN";
    public static final String ACTION_SLOT_FREED = "ACTION_SLOT_FREED";
    public static final String ACTION_PARTNER_NOT_FOUND = "ACTION_PARTNER_NOT_FOUND";
    public static final String ACTION_EXPERT_RECONNECT = "action_expert_reconnect";
    public static final String ACTION_CHECK_UNAVAILABLE = "action_check_unavailable";
    public static final String ACTION_PRACTICE_PLAN_VERIFIED = "practice_plan_verified";
    public static final String ACTION_PRACTICE_CALL_REJECT_MESSAGE =
            "ACTION_PRACTICE_CALL_REJECT_MESSAGE";

    /**
     * This is a static final primitive initialised with a literal, so its value 1.0 is a
     * compile-time constant and is copied into classes that read it when they are compiled.
     */
    public static final double allowed_download_speed = 1.0;

    /**
     * These are three distinct codes, 0, 1 and 2. They are not final, so any class can reassign
     * them, and later readers see the new value.
     */
    public static int CP_TYPE_CUS = 0;
    public static int CP_TYPE_EXP = 1;
    public static int CP_TYPE_CUS_FGT = 2;

    /**
     * These default to false, like the other uninitialised booleans below. As static fields, they
     * keep their values across activity instances until the process ends.
     */
    public static boolean isRatingReady;
    public static boolean isRatingReady2;
    /**
     * The list is created once at class load and shared, so callers that add to it see each
     * other's entries until it is cleared.
     */
    public static ArrayList<String> selected_question = new ArrayList<>();
    public static String example_ques_selected = "";
    public static boolean isNotificationMessagePending;
    public static String calltype = "";
    public static String current_version = "";
    /**
     * These are left null by default, unlike the string fields given an initial literal, so
     * readers must handle null before calling methods on them.
     */
    public static String country_name;
    public static String country_sort_name;
    public static boolean isSessionExpired;
    /**
     * Both start at 0 and are plain longs, so a difference computed from them means something only
     * after both have been assigned.
     */
    public static long startTime = 0;
    public static long entTime = 0;
    public static String state_id = "";
    public static int notification_count = 0;
    public static String state_name = "";
    public static boolean isSpeedTestRunning = false;
    public static int current_pro_goal;
    public static int current;
    /**
     * Both Dialog references stay null until assigned, and while set they keep those dialog
     * objects reachable for as long as the process lives.
     */
    public static Dialog musicDialog, Play_musicDialog;
    /**
     * Unlike selected_question, these lists are never created here and stay null until some caller
     * assigns them.
     */
    public static ArrayList<String> lang_list;
    public static ArrayList<String> time_list;
    public static String phone = "";
    public static String city_name = "";
    /**
     * The key_ strings are not final, unlike the ACTION_ constants, so they can be reassigned at
     * runtime and are not inlined into callers.
     */
    public static String key_notification_type = "notification_type";
    public static String key_call_rejected = "call-rejected-auto-unavailable";
    public static String key_call_completed = "Call_Status_Completed";
    public static String key_call_dis_before_time = "call_disconncted_before_set_time";
    public static String key_logout = "logout";
    public static String key_trial_complete = "trial_completed";
    public static String key_upgrage = "upgrade";
    public static String key_offline = "offline";
    public static String key_missed_call = "missed_call";
    public static String key_reject_message = "reject_message";
    public static String key_practice_call_made = "practice_call_made";
    public static String key_zendesk = "zendesk";
    public static boolean isLogoutShow;
    public static int i = 0;
    public static String key_zendesk_ticket = "zendesk_ticket";

    public static final String KEY_GCM_TOKEN = "GCM_TOKEN";
    public static final String INCOMING_CALL_NOTIFICATION_ID = "INCOMING_CALL_NOTIFICATION_ID";
    public static boolean isReceiverRegistered;

    /**
     * These start at zero and an empty message and keep the last values written, so a reader sees
     * whatever the previous writer left.
     */
    public static float experience=0;
    public static float quality=0;
    public static String feedbackMsg="";


    /**
     * Fields of an interface are implicitly public, static and final, so these act as constants
     * and need no implementing class.
     */
    public interface ACTION {
        String MAIN_ACTION = "main";
        String PAUSE_ACTION = "pause";
        String PLAY_ACTION = "play";
        String STARTFOREGROUND_ACTION = "startforeground";
        String STOPFOREGROUND_ACTION = "stopforeground";
        String UPDATE_FOREGROUND_NOTIFICATION = "update_foreground_notification";
    }

    /**
     * Worked values: 1 << 7 is 128, 1 << 9 is 512, 1 + 100 is 101, and 1 + 103 is 104.
     */
    public interface NOTIFICATION_IDD {
        /**
         * Each of these is a single bit, so the two can be combined with bitwise OR without
         * overlapping.
         */
        int FOREGROUND_SERVICE_TYPE_MICROPHONE = 1 << 7;
        int FOREGROUND_SERVICE_TYPE_INCOMINGCALL = 1 << 9;
        int FOREGROUND_SERVICE = 1 + 100;
        /**
         * Together with FOREGROUND_SERVICE and MUSIC_FOREGROUND_SERVICE, this gives four
         * identifiers, 101, 1, 104 and 2, that are all different from one another.
         */
        int CALLBACK_FOREGROUND_SERVICE = 1;
        int CALLBACK_FOREGROUND_SERVICE_KILL = 1 + 103;
        int MUSIC_FOREGROUND_SERVICE = 2;
    }

    /**
     * Several values differ from their field names, such as Customer_Login holding
     * "N_login_as_customer" and Hobby_Filled holding "Hobby_filled". Code that matches events must
     * therefore use the value, including its case.
     */
    public interface EVENTS {
        /* Steps For Customer Registration */
        String Get_Started = "Get_Started";
        String First_Language_Selected = "First_Language_Selected";
        String Photo = "Phone_Uploaded";
        String Phone_Verification = "N_phone_number_verified_customer";
        String Email_Verification = "Email_Verification";
        String Profile_Completed = "N_registraton_finished_customer";
        String Free_Trial_Complete = "Free_Trial_Complete";
        String Paid_Trial_Complete = "Paid_Trial_Complete";
        /*CUSTOMER LOGIN AND SIGNUP*/
        String Customer_Login = "N_login_as_customer";
        String Customer_Signup = "N_register_as_customer";
        String Customer_Login_Google = "Customer_Login_Google";
        String Customer_Signup_Google = "Customer_Signup_Google";

        /*ONBOARDING VIDEO EVENTS*/
        String Onboarding_Video_Skipped = "Onboarding_Video_Skipped";
        String Onboarding_Video_Started = "Onboarding_Video_Started";
        String Onboarding_Video_Finished = "Onboarding_Video_Finished";

        /*HOBBY EVENT*/
        String Hobby_Filled = "Hobby_filled";

        /*NEW ASSIGNMENT AND PRACTICE*/
        String New_Assignment = "N_new_assignment";
        String Practice_Complete = "Practice_Complete";

        /*TEACH AND LEARN PROGRESS*/
        String Teach = "Teach";
        String Learn = "Learn";
    }

    /**
     * The declaration order gives ordinals 0, 1 and 2 to CALLBACK, RESERVE_CALLBACK and ANY, so
     * reordering them changes ordinal() and compareTo results.
     */
    public enum CALLBACK_SERVICE_TYPE {CALLBACK, RESERVE_CALLBACK, ANY};
    public static final String PUSH_NOTIFICATION = "push_notification";
    public static final String OFFLINE_UNAVAILABLE = "OFFLINE_UNAVAILABLE";

    /**
     * This is a non-final string, so it can be replaced at runtime. It holds digits as text rather
     * than as a number.
     */
    public static String faqId= "900002346426";
}
