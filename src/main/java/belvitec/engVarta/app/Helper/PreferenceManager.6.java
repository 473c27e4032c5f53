package belvitec.engVarta.app.Helper;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import belvitec.engVarta.app.SingleTons.GlobalConstants;

/**
 * Static facade over one SharedPreferences editor. Each setter initialises lazily, writes one key
 * and applies it at once. The key strings are the contract with whatever reads them, so they must
 * match character for character. That includes spellings kept here such as "faliure", "prefrence"
 * and "duratio".
 */
public class PreferenceManager {

    /**
     * Every setter shares this one editor, and none of them assigns it. Each setter uses it right
     * after the pref_init guard, so it must be non-null whenever GlobalConstants.pref_init is 1.
     */
    private static SharedPreferences.Editor editor;

    public static void setDownloadSpeed(String value) {

        // GlobalConstants.pref_init is set to 1 only after init returns normally. If init throws,
        // the flag stays unset and the next setter call tries init again. Any value other than 1,
        // including the default, leads to init. Every setter below repeats this guard.
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // The stored value is whatever checkNull returns, not the raw argument. Setters that leave
        // out this step store their argument exactly as passed.
        value = checkNull(value);
        editor.putString("download_speed", value);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // A read straight after this call already sees the new value. Because every setter applies
        // on its own, keys are persisted one at a time and never batched together.
        editor.apply();
    }

    public static void setDemoExpert(boolean value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        editor.putBoolean("demo_expert", value);
        editor.apply();
    }

    public static void setDemoList(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        editor.putString("demo_rec", value);
        editor.apply();
    }

    public static void setDeviceId(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        editor.putString("device_id", value);
        editor.apply();
    }



    public static void setEmail(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // The raw argument reaches this call, because checkNull runs only on the next line.
        org.bouncycastle.jcajce.provider.symmetric.a_2.r("setEmail() called with: value = [", value, "]",
                "PreferenceManager");
        value = checkNull(value);
        editor.putString("email", value);
        editor.apply();
    }

    public static void setEmailToken(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        editor.putString("email_token", value);
        editor.apply();
    }

    public static void setEmailVerified(boolean value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        editor.putBoolean("email_verified", value);
        editor.apply();
    }

    public static void setEnableTelecom(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        editor.putString("enable_telecom", value);
        editor.apply();
    }

    public static void setEngLevel(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        editor.putString("english_level", value);
        editor.apply();
    }
  public static void setEngvartaMessage(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        editor.putString("engvarta_time_message", value);
        editor.apply();
    }

    public static void setEngvartaOpenTime(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        editor.putString("engvarta_open_time", value);
        editor.apply();
    }
    public static void setEngvartaCloseTime(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        editor.putString("engvarta_close_time", value);
        editor.apply();
    }
    public static void setEngvartaTitle(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        editor.putString("engvarta_time_title", value);
        editor.apply();
    }

    /**
     * A stored false is different from an absent key. A getter's default value applies only until
     * the first write here.
     */
    public static void setEngvartaTime(boolean value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("is_engvarta_time", value);
        editor.apply();
    }

    /**
     * The key name "expand_switch_section" differs from the parameter name, and readers must use
     * this exact string.
     */
    public static void setExpand(boolean expand) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("expand_switch_section", expand);
        editor.apply();
    }

    /**
     * The key is "show_expert_shown" even though the method name says reconnect.
     */
    public static void setExpertReconnectShown(boolean value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        editor.putBoolean("show_expert_shown", value);
        editor.apply();
    }

    /**
     * A boolean is stored under "expert_daily_availability_times", so a string or int reader for
     * this key would throw ClassCastException.
     */
    public static void setExpertSelectedSlot(boolean value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        editor.putBoolean("expert_daily_availability_times", value);
        editor.apply();
    }

    /**
     * Once this has been written, false and true are both explicit values, so a getter's default
     * no longer applies.
     */
    public static void setFCMRegistered(boolean value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        editor.putBoolean("is_fcm_registered", value);
        editor.apply();
    }

    public static void setFCMtoken(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // The token itself is not written to the log
        org.bouncycastle.jcajce.provider.symmetric.a_2.r("setFCMtoken() called with: value = [", "<redacted>", "]",
                "PreferenceManager");
        // There is no checkNull here, so a null token goes straight to putString. The editor
        // treats a null string as a removal of "fcm_token", not as a stored value.
        editor.putString("fcm_token", value);
        editor.apply();
    }

    public static void setFName(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        editor.putString("fname", value);
        editor.apply();
    }

    /**
     * "call_dis_dialog_fired" is a separate key from "call_dis", which setFeedBackFired writes.
     * Setting one never changes the other.
     */
    public static void setFeedBackDialogFired(boolean call_dis_dialog_fired) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        editor.putBoolean("call_dis_dialog_fired", call_dis_dialog_fired);
        editor.apply();
    }

    /**
     * Writes only "call_dis". The dialog flag set by setFeedBackDialogFired is left as it is.
     */
    public static void setFeedBackFired(boolean call_dis) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        editor.putBoolean("call_dis", call_dis);
        editor.apply();
    }

    public static void setFeedbackBody(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        editor.putString("feedback_body", value);
        editor.apply();
    }

    public static void setFeedbackPreference(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        editor.putString("feedback_preference", value);
        editor.apply();
    }

    public static void setFeedbackTitle(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        editor.putString("feedback_title", value);
        editor.apply();
    }

    /**
     * The key name is "play_feedback_tone_over_current_call", which differs from the method name,
     * and readers must use this exact string.
     */
    public static void setFeedbackToneStatus(boolean value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        editor.putBoolean("play_feedback_tone_over_current_call", value);
        editor.apply();
    }

    /**
     * The stored key is "First_lang" with a capital F. A reader using "first_lang" would not find
     * it.
     */
    public static void setFirstLang(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        getVocabLanguage().equals("");
        editor.putString("First_lang", value);
        editor.apply();

    }

    /**
     * The boolean is written under "first_launch" exactly as given.
     */
    public static void setFirstLaunched(boolean b) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        editor.putBoolean("first_launch", b);
        editor.apply();
    }

    /**
     * The caller picks the key. Reading it back with a getter of another type, such as getInt on a
     * key written here, throws ClassCastException. Each key must therefore keep a single type
     * across all writers.
     */
    public static void setFloat(String key, float value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putFloat(key, value);
        editor.apply();
    }

    public static void setForegroundServiceStatus(boolean foreground_service_status) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        editor.putBoolean("foreground_service_status", foreground_service_status);
        editor.apply();
    }

    public static void setGender(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        editor.putString("gender", value);
        editor.apply();
    }

    public static void setGoal(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        editor.putString("goal", value);
        editor.apply();
    }

    public static void setHobbies(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        editor.putString("hobbies", value);
        editor.apply();
    }

    /**
     * The key keeps the spelling "faliure", and readers must use the same string.
     */
    public static void setIgnoreDeviceRegistrationFaliure(boolean state) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        editor.putBoolean("ignore_device_registration_faliure", state);
        editor.apply();
    }

    public static void setImage(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        editor.putString("image", value);
        editor.apply();
    }

    /**
     * The caller picks the key, and the same one-type-per-key rule as setFloat applies. The int is
     * stored unchanged, including zero and negative values.
     */
    public static void setInteger(String key, int value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putInt(key, value);
        editor.apply();
    }

    public static void setKeyCustomerInfo(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        editor.putString("customer_info", value);
        editor.apply();
    }

    public static void setKeyExpertInfo(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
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
        editor.putString("lname", value);
        editor.apply();
    }


    public static void setLanguages(ArrayList<String> value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Duplicates in the list collapse into one entry and the order is lost. For example,
        // ["en", "hi", "en"] is stored as a two-element set. An empty list stores an empty set. A
        // null list makes addAll throw NullPointerException before anything is put.
        Set<String> hashSet = new HashSet<>();
        hashSet.addAll(value);
        editor.putStringSet("languages", hashSet);
        editor.apply();
    }


    /**
     * The argument is run through checkNull before it is stored under "key_alarm".
     */
    public static  void setLastAlarmId(String prefUUID) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        prefUUID = checkNull(prefUUID);
        editor.putString("key_alarm", prefUUID);
        editor.apply();
    }

    /**
     * Stored under "app_callback_sid", separate from the conference and practice ids.
     */
    public static void setLastCallBackId(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        editor.putString("app_callback_sid", value);
        editor.apply();
    }

    /**
     * Stored under "app_conference_sid", which is a different key from
     * "app_last_reject_conference_sid" used by setLastRejectConferenceId.
     */
    public static void setLastConferenceId(String sid) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        sid = checkNull(sid);
        editor.putString("app_conference_sid", sid);
        editor.apply();
    }

    /**
     * Stored under the generic key "time_stamp", which nothing else in this class writes.
     */
    public static void setLastEmailTimeStamp(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        editor.putString("time_stamp", value);
        editor.apply();
    }

    /**
     * The timestamp is kept as text under "last_launch_date". No format is enforced here.
     */
    public static void setLastLaunch(String value_time_stamp) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value_time_stamp = checkNull(value_time_stamp);
        editor.putString("last_launch_date", value_time_stamp);
        editor.apply();
    }

    public static void setLastLogClearDate(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        editor.putString("last_log_clear_date", value);
        editor.apply();
    }

    /**
     * Stored under "app_practice_sid", separate from the conference and callback ids.
     */
    public static void setLastPracticeId(String sid) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        sid = checkNull(sid);
        editor.putString("app_practice_sid", sid);
        editor.apply();
    }

    public static void setLastPurchasePushEventId(String purchase_push_id) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Stored as passed. A null argument removes "purchase_push_id" instead of writing a value.
        editor.putString("purchase_push_id", purchase_push_id);
        editor.apply();
    }

    /**
     * This key is kept separate from "app_conference_sid", so recording a rejected conference
     * leaves the last conference id as it is.
     */
    public static void setLastRejectConferenceId(String app_last_reject_conference_sid) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        app_last_reject_conference_sid = checkNull(app_last_reject_conference_sid);
        editor.putString("app_last_reject_conference_sid", app_last_reject_conference_sid);
        editor.apply();
    }

    /**
     * The timestamp is kept as text under "last_reminder_shown_date". No format is enforced here.
     */
    public static void setLastReminderDate(String value_time_stamp) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value_time_stamp = checkNull(value_time_stamp);
        editor.putString("last_reminder_shown_date", value_time_stamp);
        editor.apply();
    }

    
    public static void setLastScheduledReminderTime(String scheduled_reminder_time) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Stored as passed. A null argument removes "scheduled_reminder_time".
        editor.putString("scheduled_reminder_time", scheduled_reminder_time);
        editor.apply();
    }

    public static void setLastTicketUpdatedDateG(String last_ticket_updated_date_r) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // This writes the "_g" key even though the parameter name ends in _r. The "_r" key is
        // written only by setLastTicketUpdatedDateR. A null argument removes the key.
        editor.putString("last_ticket_updated_date_g", last_ticket_updated_date_r);
        editor.apply();
    }

    public static void setLastTicketUpdatedDateR(String last_ticket_updated_date_r) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Stored as passed. A null argument removes "last_ticket_updated_date_r".
        editor.putString("last_ticket_updated_date_r", last_ticket_updated_date_r);
        editor.apply();
    }

    public static void setLearningGoalId(String goal_id) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        goal_id = checkNull(goal_id);
        editor.putString("goal_id", goal_id);
        editor.apply();
    }

    public static void setLogWritingServerPreference(String server) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Stored as passed. A null server removes "get_log_collection_prefrence".
        editor.putString("get_log_collection_prefrence", server);
        editor.apply();
    }

    /**
     * Only the flag is written here. The login type is a separate key, set by setLoggedInType.
     */
    public static void setLoggedIn(boolean s) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("logged_in", s);
        editor.apply();
    }

    /**
     * The login type is stored separately from the "logged_in" boolean. The two keys can therefore
     * disagree until both setters have run.
     */
    public static void setLoggedInType(String s) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        s = checkNull(s);
        editor.putString("logged_in_type", s);
        editor.apply();
    }


    /**
     * The caller picks the key, and the same one-type-per-key rule as setFloat applies. The full
     * 64-bit range is kept.
     */
    public static void setLong(String key, long value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * The amount is kept as a string and never parsed here. Numeric validation, if any, happens
     * wherever it is read.
     */
    public static void setMBGAmount(String amount) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        amount = checkNull(amount);
        editor.putString("max_mbg_amount", amount);
        editor.apply();
    }

    /**
     * The penalty is kept as text, like the amount in setMBGAmount.
     */
    public static void setMBGPenalty(String penalty_amount) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        penalty_amount = checkNull(penalty_amount);
        editor.putString("max_penalty_amount", penalty_amount);
        editor.apply();
    }

    public static void setMBGSlotRunning(boolean value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("ismbgslotrunning", value);
        editor.apply();
    }

    /**
     * The key "max_duratio_of_the_call" must be read back with exactly this spelling. The value is
     * kept as text.
     */
    public static void setMaxDuration(String value) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        value = checkNull(value);
        editor.putString("max_duratio_of_the_call", value);
        editor.apply();
    }

    /**
     * Stored as an int under "max_mute_limit". Reading it with getLong or getString throws
     * ClassCastException. No range check is made here.
     */
    public static void setMaxMuteLimit(int max_mute_limit) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putInt("max_mute_limit", max_mute_limit);
        editor.apply();
    }

    public static void setMissedCallDialogShown(boolean shown) {

        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        editor.putBoolean("missed_call", shown);
        editor.apply();
    }

    /**
     * The mobile number is run through checkNull and stored as text under "mobile". No format
     * check is made here.
     */
    public static void setMobile(String mobile) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        mobile = checkNull(mobile);
        editor.putString("mobile", mobile);
        editor.apply();
    }

}
