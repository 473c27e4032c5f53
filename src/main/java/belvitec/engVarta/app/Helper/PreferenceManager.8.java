package belvitec.engVarta.app.Helper;

import android.content.SharedPreferences;

import belvitec.engVarta.app.SingleTons.GlobalConstants;

// Setters that save values into shared preferences. Each one initialises the preferences
// on first use before writing.
public class PreferenceManager {
    /**
     * One shared editor serves every setter. Each method runs the pref_init guard before touching
     * it, so any new setter must keep that guard ahead of its first use of editor.
     */
    private static SharedPreferences.Editor editor;

    public static void setRecordingStatus(String status) {
        // Every setter repeats this guard. The flag is set only after init returns, so if init
        // throws, the flag stays unset and the next setter call retries. If anything resets
        // pref_init to a value other than 1, the next setter call runs init again.
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // String setters that call checkNull pass their value through it before storing. The
        // setters further down that skip it pass null straight to putString.
        status = checkNull(status);
        editor.putString("recording_status", status);
        // apply() updates the in-memory preferences at once and returns before the disk write
        // finishes. Readers in this process see the new value immediately. A process killed before
        // the background write completes can lose it.
        editor.apply();
    }


    public static void setRecordingText(String status) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        status = checkNull(status);
        editor.putString("key_recording_text", status);
        editor.apply();
    }


    public static void setReferalCode(String code) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        code = checkNull(code);
        editor.putString("referal_code", code);
        editor.apply();
    }


    /**
     * Takes a boxed Boolean rather than a primitive, unlike the other flag setters, so null can
     * reach the putBoolean call below.
     */
    public static void setReferralStepState(Boolean status) {

        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // putBoolean takes a primitive, so status is unboxed here. A null Boolean throws
        // NullPointerException, so callers must pass true or false.
        editor.putBoolean("referral_step_passed", status);
        editor.apply();
    }


    public static void setRemainingDays(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        editor.putString("remaining_days", value);
        editor.apply();
    }


    public static void setRemainingSession(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        editor.putString("remaining_sessions", value);
        editor.apply();
    }


    public static void setReminderShown(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("show_reminder", value);
        editor.apply();
    }


    public static void setScheduleTime(String code) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        code = checkNull(code);
        // The key starts with a capital letter. Preference keys are case-sensitive, so readers
        // must use "Schedule_Time" exactly.
        editor.putString("Schedule_Time", code);
        editor.apply();
    }


    public static void setScheduledSession(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        // This key contains a space, so readers must match it exactly. Changing it leaves earlier
        // saved values unreachable.
        editor.putString("scheduled session", value);
        editor.apply();
    }


    public static void setSecondaryBatchId(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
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
        editor.putString("session_max_duration", value);
        editor.apply();
    }

    /**
     * This is stored as an int, not a boolean. Readers must use getInt for this key, because
     * SharedPreferences throws ClassCastException when a key is read with the wrong type.
     */
    public static void setShortTermMGBNotificationStatus(int showNotification){
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // The key is spelled "mbg", unlike the method name. Readers must use this exact string,
        // and renaming it would orphan values already saved under the old key.
        editor.putInt("notify_for_short_term_mbg",showNotification);
        editor.apply();
    }

    public static void setShowAppUpdate(boolean showUpdate) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // The key is upper-case. Preference keys are case-sensitive, so readers must use
        // "UPDATE_APP" exactly.
        editor.putBoolean("UPDATE_APP", showUpdate);
        editor.apply();
    }


    public static void setShowCallFeedback(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("show_call_feedback", value);
        editor.apply();
    }


    public static void setShowCallReject(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("show_call_reject_dialog", value);
        editor.apply();
    }


    public static void setShowCallback(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("show_callback", value);
        editor.apply();
    }


    public static void setShowCallbackExpired(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("key_callback_expired", value);
        editor.apply();
    }


    public static void setShowCallbackRemoved(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("call_back_removed", value);
        editor.apply();
    }


    public static void setShowConfirmationBeforeDemoCall(boolean showpopup) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // The key is in camel case, unlike most keys here, and must be matched exactly.
        editor.putBoolean("ShowConfirmationBeforeDemoCall", showpopup);
        editor.apply();
    }


    public static void setShowExpertReconnect(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("show_expert_reconnect", value);
        editor.apply();
    }


    public static void setShowLogs(boolean logs) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // The mixed-case key "Show_Logs" must be matched exactly by readers.
        editor.putBoolean("Show_Logs", logs);
        editor.apply();
    }


    public static void setShowMissedCall(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("show_missed_call", value);
        editor.apply();
    }


    public static void setShowMissedCallUn(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("show_missed_call_un", value);
        editor.apply();
    }


    public static void setShowNoticationDot(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // The key keeps the spelling "notificaton". Readers must use it as written, or they will
        // read the default instead of the saved value.
        editor.putBoolean("show_notificaton_dot", value);
        editor.apply();
    }


    public static void setShowNotification(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("show_notification", value);
        editor.apply();
    }


    public static void setShowOffline(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("show_offline", value);
        editor.apply();
    }


    public static void setShowOther(boolean logs) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // The upper-case key "SHOW_OTHER" must be matched exactly by readers.
        editor.putBoolean("SHOW_OTHER", logs);
        editor.apply();
    }


    public static void setShowReserveScreenStatus(boolean status) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // The key is in camel case, "showReserveScreen", and must be matched exactly by readers.
        editor.putBoolean("showReserveScreen", status);
        editor.apply();
    }

    public static void setShowUpgrade(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("upgrade_screen", value);
        editor.apply();
    }


    public static void setShowZendesk(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("show_zendesk", value);
        editor.apply();
    }


    public static void setSignUpInfo(String info) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        info = checkNull(info);
        editor.putString("sign_info", info);
        editor.apply();
    }


    public static void setSignUpStep(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        editor.putString("sign_step", value);
        editor.apply();
    }


    public static void setSignUpType(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        editor.putString("sign_up_type", value);
        editor.apply();
    }


    public static void setStateId(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        editor.putString("state_id", value);
        editor.apply();
    }


    public static void setStateName(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        editor.putString("state_name", value);
        editor.apply();
    }


    /**
     * The caller chooses the key. A key equal to one of the fixed names used by the other setters
     * overwrites that setting. The stored value is a String, so a key also written as a boolean or
     * int elsewhere changes type.
     */
    public static void setString(String key, String message) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        message = checkNull(message);
        editor.putString(key, message);
        editor.apply();
    }


    public static void setTNCaccept(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("tnc_accept", value);
        editor.apply();
    }


    public static void setTeacherRating(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        // Stored under the short key "rating". Any other setter or setString call using "rating"
        // shares and overwrites this value.
        editor.putString("rating", value);
        editor.apply();
    }


    public static void setTeacherWalletBalance(String teacher_wallet_balance) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        teacher_wallet_balance = checkNull(teacher_wallet_balance);
        editor.putString("teacher_wallet_balance", teacher_wallet_balance);
        editor.apply();
    }


    public static void setTicketIdMissingToken(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // This value skips checkNull and goes straight to putString. SharedPreferences treats a
        // null value as a remove, so passing null deletes the key instead of storing anything.
        editor.putString("ticket_id_missing_access_token", value);
        editor.apply();
    }


    public static void setTicketIdTwilioRegisterError(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // No checkNull here either, so a null value removes this key.
        editor.putString("ticket_id_register_error", value);
        editor.apply();
    }


    public static void setTotalSeconds(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // The value is stored unchecked, so null removes the key. It is stored as a String, so
        // readers must use getString, not an int or long getter.
        editor.putString("total_second_left", value);
        editor.apply();
    }


    public static void setTrialStatus(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        editor.putString("trial_status", value);
        editor.apply();
    }


    public static void setTutorId(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        editor.putString("tutor_id", value);
        editor.apply();
    }


    public static void setTwiRegistered(boolean twi_reg) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Stored under "is_twi_reg". This is a separate key from "twilio_connected", which
        // setTwilioConnected writes, so the two flags are kept independently.
        editor.putBoolean("is_twi_reg", twi_reg);
        editor.apply();

    }


    public static void setTwilioConnected(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("twilio_connected", value);
        editor.apply();
    }


    public static void setTwilioIP(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Passed through without checkNull, so a null value deletes the key.
        editor.putString("twilio_ip", value);
        editor.apply();
    }


    public static void setTwilioRegion(String region) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Passed through without checkNull, so a null region deletes the key.
        editor.putString("twilio_region", region);
        editor.apply();

    }


    public static void setUpgradeComplete(boolean value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("upgrade_complete", value);
        editor.apply();
    }


    public static void setUploadSpeed(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        editor.putString("upload_speed", value);
        editor.apply();
    }


    public static void setUserFeedbackPreference(String key_temp) {

        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        key_temp = checkNull(key_temp);
        editor.putString("user_feedback_preference", key_temp);
        editor.apply();
    }


    public static void setUserId(String id) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        GlobalConstants.user_id = getUserId();
        id = checkNull(id);
        editor.putString("user_id", id);
        editor.apply();
    }


    public static void setVersion(String version) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        version = checkNull(version);
        // The key is "Version" with a capital V, and it is case-sensitive for readers.
        editor.putString("Version", version);
        editor.apply();
    }


    public static void setVideoBatchId(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        editor.putString("video_my_batch", value);
        editor.apply();
    }


    public static void setVideoFile(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Passed through without checkNull, so a null value deletes the key.
        editor.putString("video_file", value);
        editor.apply();
    }


    public static void setVideoPlanId(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        editor.putString("video_plan_id", value);
        editor.apply();
    }


    public static void setVocabLanguage(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        editor.putString("vocab_language", value);
        editor.apply();
    }


    /**
     * This is stored as an int, so readers must call getInt for "pending_vocabulary".
     */
    public static void setVocabularyPending(int value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putInt("pending_vocabulary", value);
        editor.apply();
    }


    public static void setVoiceFile(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Passed through without checkNull, so a null value deletes the key.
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
        // Passed through without checkNull, so a null value deletes the key.
        editor.putString("youtube_url", value);
        editor.apply();
    }


    public static void setZenCred(String text) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        text = checkNull(text);
        editor.putString("zendesk_cred", text);
        editor.apply();
    }


    public static void setZendeskTicketId(String code) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        code = checkNull(code);
        editor.putString("zendesk_ticket", code);
        editor.apply();
    }


    public static void setZip(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        editor.putString("zip", value);
        editor.apply();
    }

    public static void setcallwaitDuration(String value) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        value = checkNull(value);
        editor.putString("call_connection_wait_duration", value);
        editor.apply();
    }

    /**
     * Despite the name, this is a setter. It stores an int under "signup_days_ago", so readers
     * must use getInt.
     */
    public static void signupNumberOfDaysAgo(int previous_number_of_days) {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putInt("signup_days_ago", previous_number_of_days);
        editor.apply();
    }

    /**
     * Takes no argument and always writes true. This method only ever sets the flag and never
     * clears it.
     */
    public static void skipPressedForThisLoginSessionOnUploadImage() {
        if(GlobalConstants.pref_init != 1){
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("skip_pressed_on_profile_image", true);
        editor.apply();
    }
}
