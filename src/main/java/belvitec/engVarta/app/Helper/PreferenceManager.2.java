package belvitec.engVarta.app.Helper;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import belvitec.engVarta.app.SingleTons.GlobalConstants;

// Each getter initialises the shared preferences on first use before reading its value.
public class PreferenceManager {

    /**
     * Shared by every getter and usable only after init has run. Each getter ensures that through
     * the GlobalConstants.pref_init check before it reads sp.
     */
    private static SharedPreferences sp;


    public static String getCallerGoal(){
        // pref_init becomes 1 only after init returns, so if init throws, the flag stays unset and
        // the next getter tries again. Every getter repeats this guard because it reads sp
        // directly, so a new getter must copy it.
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
        // This key carries a "key_" prefix, unlike the other caller fields such as "caller_name".
        return sp.getString("key_caller_language", "");
    }

    public static String getCallerName(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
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
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Defaults to "0" rather than "", so a missing value still parses as a number. The other
        // string getters with a "0" default behave the same way.
        return sp.getString("remaining_min", "0");
    }


    public static String getCallerTotalTimeSpent(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("total_time_spent", "");
    }

    public static String getCertificateModuleVisibility(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("certificate_module", "0");
    }

    public static String getCertificateName(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("certificate_name", "");
    }

    public static String getCity(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("city_name", "");
    }

    public static String getCountry(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("country", "");
    }

    public static String getCountryName(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("country_name", "");
    }


    public static String getCouponCodeArticle(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("coupon_article", "");
    }

    public static String getCouponCodeList(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("coupons", "");
    }

    public static int getCurrentItem() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Returns 0 when no item index was stored.
        return sp.getInt("current_item",0);
    }

    public static String getDNDArticleID() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("DND_article_id","");
    }

    public static String getDNDBody() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("DND_alert_text","");
    }

    public static String getDNDTitle() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("DND_alert_title","");
    }

    public static String getDailyCallTime(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("daily_call_time","");
    }

    public static String getDailyCallTimeMax(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("daily_call_time_max","");
    }

    public static String getDailyPlanAction(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // The key is the bare "action", so no other value may be stored under that name in the
        // same preferences.
        return sp.getString("action","");
    }

    public static String getDailyPlanBody(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("daily_practice_plan_body","");
    }

    public static String getDailyPlanStatus(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("daily_practice_plan_status","");
    }

    public static String getDailyPlanTitle(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("daily_practice_plan_title","");
    }

    public static String getDailyPracticeDisabled(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // The key is spelled "dialy_practice_disabled" and must match the writer exactly. Renaming
        // it would leave values already stored on devices unread.
        return sp.getString("dialy_practice_disabled","");
    }

    public static String getDemoList(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("demo_rec", "");
    }



    public static String getDeviceId() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Defaults to "0" when no device id was stored.
        return sp.getString("device_id","0");
    }

    /**
     * The result is autoboxed from getBoolean's primitive value, so this Boolean is never null.
     */
    public static Boolean getDolbyPreference(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getBoolean("dolby_status",false);
    }

    public static String getDownloadSpeed(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("download_speed","0");
    }

    public static String getEmail() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Logs every call under the "PreferenceManager" tag, before the value is read.
        Log.d("PreferenceManager", "getEmail() called");
        return sp.getString("email","");
    }

    public static String getEmailToken() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("email_token","");
    }

    public static boolean getEmailVerified() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getBoolean("email_verified",false);
    }

    public static String getEnableTelecom() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("enable_telecom","");
    }

    public static String getEngLevel(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("english_level", "");
    }

    public static String getEngVartaConfig() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Unlike the other string getters, this defaults to null, so callers must check for null
        // before using the config.
        return sp.getString("engvarta_config",null);
    }

    public static String getEngvartaCloseTime(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
       return sp.getString("engvarta_close_time","");
    }

    public static String getEngvartaMessage(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("engvarta_time_message","");
    }

    public static String getEngvartaOpenTime(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("engvarta_open_time","");
    }

    public static String getEngvartaTitle(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("engvarta_time_title","");
    }

    public static String getExpertCallPreference(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("expert_call_preference","");
    }


    public static String getFCMtoken() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("fcm_token","");
    }

    public static String getFName() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("fname","");
    }

    public static boolean getFeedBackDialogFired() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // This flag is kept under "call_dis_dialog_fired", separate from "call_dis" read by
        // getFeedBackFired, so one can be set without the other.
        return sp.getBoolean("call_dis_dialog_fired",false);
    }

    public static boolean getFeedBackFired() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // This flag is kept under "call_dis", separate from "call_dis_dialog_fired" read by
        // getFeedBackDialogFired.
        return sp.getBoolean("call_dis",false);
    }

    public static String getFeedbackBody() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("feedback_body","");
    }

    public static String getFeedbackPreference(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("feedback_preference","");
    }

    public static String getFeedbackTitle() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("feedback_title","");
    }

    public static String getFirstLang(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("First_lang","");
    }

    /**
     * Generic typed reads default to 0. SharedPreferences throws ClassCastException if the key was
     * stored with another type, so each key must be read with the type it was written with.
     */
    public static float getFloat(String key) {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getFloat(key, 0);
    }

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
        return sp.getString("gender","");
    }

    public static String getGlobalRefundBlockStatus() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Reads "show_refund_in_support" and defaults to "0" when the server never sent it.
        return sp.getString("show_refund_in_support","0");
    }

    public static String getGoal(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("goal", "");
    }


    public static String getHobbies(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("hobbies", "");
    }

    public static String getHoldSayText() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("hold_say_text","");
    }


    public static String getImage(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("image", "");
    }

    /**
     * Same type rule as getFloat: a key written as a long, float or string throws here instead of
     * returning 0.
     */
    public static int getInteger(String key) {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getInt(key, 0);
    }

    public static String getKeyCustomerInfo() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("customer_info","");
    }

    public static String getKeyExpertInfo()   {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("expert_info","");
    }

    public static String getKeyCalvofen(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("calvofen_key", "");
    }

    public static String getLName() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("lname","");
    }

    public static ArrayList<String> getLanguages() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        Set<String> data = new HashSet<String>();
        // getStringSet returns null when "languages" was never stored, and the ArrayList copy
        // below then throws NullPointerException. A set must therefore be stored before this is
        // called.
        data = sp.getStringSet("languages", null);

        // Android forbids changing the set that getStringSet returns, so the caller gets a copy it
        // may modify. Its order follows the stored Set and is not specified.
        ArrayList<String> ls = new ArrayList<String>(data);
        return ls;
    }

    public static String getLastAlarmId() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("key_alarm","");
    }


    public static String  getLastCallBackId(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Reads "app_callback_sid". It returns "" until a value has been stored.
        return sp.getString("app_callback_sid", "");
    }

    public static String getLastConferenceId(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("app_conference_sid", "");
    }

    public static String getLastConfigRefreshDate() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("config_refresh_date","");
    }

    /**
     * Returns 0 when no OTP send time was stored. 0 is older than any real time stamp, so an
     * elapsed-time check against it always finds a large gap.
     */
    public static long getLastEmailOTPTimeStamp() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getLong("email_otp_sent_at",0);
    }


    /**
     * "time_stamp" is read as a String, while the OTP send times at "email_otp_sent_at" and
     * "mobile_otp_sent_at" are longs. Reading a key through the getter of another type throws
     * ClassCastException.
     */
    public static String getLastEmailTimeStamp() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("time_stamp","");
    }

    public static String getLastLaunch(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Defaults to "0" rather than "", the same as the other date getters below that use "0".
        return sp.getString("last_launch_date","0");
    }

    public static String getLastLogClearDate() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("last_log_clear_date","0");
    }

    /**
     * Same default as getLastEmailOTPTimeStamp: 0 when no mobile OTP send time was stored.
     */
    public static long getLastMobileOTPTimeStamp() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
         }
        return sp.getLong("mobile_otp_sent_at",0);
    }

    public static String getLastPracticeId() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("app_practice_sid", "");
    }

    public static String getLastPurchsePushEventId(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("purchase_push_id","");
    }

    public static String getLastRejectConferenceId() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("app_last_reject_conference_sid","");
    }

    /**
     * Defaults to "0" when no reminder date was stored.
     */
    public static String getLastReminderDate() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("last_reminder_shown_date","0");
    }


    public static String getLastScheduledReminderTime() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("scheduled_reminder_time","");
    }

    public static String getLastTicketUpdatedDateG() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // The G and R variants use separate keys and both default to "0".
        return sp.getString("last_ticket_updated_date_g","0");
    }
    public static String getLastTicketUpdatedDateR() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("last_ticket_updated_date_r","0");
    }
    public static String getLearningGoalId() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // The key is "goal_id", which is distinct from the "goal" key read by getGoal.
        return sp.getString("goal_id","");
    }

    public static int getLeavesAllowedWithinDays() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Falls back to 10 when the value was never stored.
        return sp.getInt("leaves_allowed_with_in_days",10);
    }

    public static int getLeavesCountForExperts() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // The key is "leaves_count_per_application", not named after the method. It falls back to
        // 2 when unset.
        return sp.getInt("leaves_count_per_application",2);
    }

    public static String getLiveTrafic(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("live_trafic", "");
    }



    public static String getLogWritingServerPreference(){
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // The key is "get_log_collection_prefrence" as written, and its spelling must stay in step
        // with whatever stores it.
        return sp.getString("get_log_collection_prefrence","");
    }



    public static String getLoggedInType() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("logged_in_type","");
    }


    /**
     * Same type rule as getFloat: only keys written with putLong read back here, and a missing key
     * gives 0.
     */
    public static long getLong(String key) {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getLong(key, 0);
    }

    /**
     * Reads "max_mbg_amount" and defaults to "0".
     */
    public static String getMBGAmount() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("max_mbg_amount","0");
    }

    /**
     * Reads "max_penalty_amount" and defaults to "0".
     */
    public static String getMBGPenalty() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("max_penalty_amount","0");
    }

    public static String getMaxDuration() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // The key is "max_duratio_of_the_call" as written. Changing its spelling would make
        // existing stored values read as "".
        return sp.getString("max_duratio_of_the_call","");
    }

    public static int getMaxMuteLimit() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        // Defaults to -1 when unset, which keeps "never stored" apart from a stored limit of 0.
        return sp.getInt("max_mute_limit",-1);
    }

    public static String getMobile() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getString("mobile","");
    }

    public static boolean getMobileVerified() {
        if (GlobalConstants.pref_init!=1)
        {
            init(AppController.getContext());
            GlobalConstants.pref_init=1;
        }
        return sp.getBoolean("mobile_verified", false);
    }


}
