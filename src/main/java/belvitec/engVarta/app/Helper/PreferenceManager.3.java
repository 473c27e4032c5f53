package belvitec.engVarta.app.Helper;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.MOS;

/**
 * Static facade over one SharedPreferences file. Every accessor opens it lazily on first use, so
 * no call order is required. A key must be read with the same type it was written with:
 * SharedPreferences throws ClassCastException when, say, getInt meets a stored String.
 */
public class PreferenceManager {

    /**
     * Shared by every accessor below. Each one checks GlobalConstants.pref_init before touching
     * these, so anything that sets that flag to 1 without calling init leaves them unset.
     */
    private static SharedPreferences sp;
    private static SharedPreferences.Editor editor;

    public static String getStateId() {
        // Lazy-open guard, repeated in each accessor. The flag is set only after init returns, so
        // if init throws, the flag stays unset and the next call tries again.
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getString("state_id", "");
    }

    public static String getUserId() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getString("user_id", "");
    }

    public static String getPassword() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getString("old_password", "");
    }

    public static String getNickName() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getString("nick_name", "");
    }


    public static String getTutorId() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getString("tutor_id", "");
    }

    public static String getPhoneCode() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        String code = sp.getString("phone_code", "");
        // An empty code is returned as is. Otherwise doubled plus signs collapse, so "++91" comes
        // back as "+91". The stored value itself is never rewritten.
        if (!code.equalsIgnoreCase("")) {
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
        return sp.getString("state_name", "");
    }


    public static String getTicketIdMissingToken() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // The absent value is the string "0", not "". Callers comparing against "" will treat an
        // unset ticket id as present.
        return sp.getString("ticket_id_missing_access_token", "0");
    }


    public static String getUserFeedbackPreference() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getString("user_feedback_preference", "");
    }


    public static String getProfessionId() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getString("profession_id", "");
    }


    public static String getPreferredCallingMethod() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getString("preferred_calling_method", "");
    }

    public static String getTwilioRegion() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Unset region and IP both read as "0" rather than "". That is the same sentinel used by
        // the other numeric-looking string keys here.
        return sp.getString("twilio_region", "0");
    }

    public static String getTwilioIP() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getString("twilio_ip", "0");
    }

    public static String getUploadSpeed() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getString("upload_speed", "0");
    }

    public static String getRemainingDays() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getString("remaining_days", "0");
    }

    public static String getTrialStatus() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getString("trial_status", "");
    }


    public static String getSessionMaxDuration() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getString("session_max_duration", "0");
    }


    public static boolean getRefundBlockStatus() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // The key is "eligible_for_trial_refund" and the absent value is false. Whatever wrote
        // this key decides what true means for the refund block.
        return sp.getBoolean("eligible_for_trial_refund", false);
    }


    public static String getPlanId() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getString("plan_id", "0");
    }

    public static String getPlanState() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getString("plan_state", "0");
    }


    public static String getVideoBatchId() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getString("video_my_batch", "");
    }


    public static String getPracticeBatchId() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getString("practice_batch", "");
    }

    public static String getSecondaryBatchId() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getString("secondary_batch_id", "");
    }


    /**
     * Generic read for keys without their own accessor. An unset key reads as "". A key stored
     * under another type throws instead of returning "".
     */
    public static String getString(String key) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getString(key, "");
    }

    public static boolean getPermission() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getBoolean("permission", false);
    }

    public static int getSignupNumberOfDaysAgo() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Stored as an int, so the writer must use putInt. An unset key reads as 0, which is
        // indistinguishable from a signup made today.
        return sp.getInt("signup_days_ago", 0);
    }

    public static String getPracticePlanId() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getString("study_partner_practice_plan_id", "0");
    }


    public static int getPushTimer() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getInt("push_timer", 0);
    }


    public static String getScheduleTime() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // Keys are case-sensitive. "Schedule_Time", "Version" and "PhoneModel" must be written
        // with exactly this capitalisation or the read falls back to the default.
        return sp.getString("Schedule_Time", "");
    }

    public static String getPlacedCallbackId() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getString("callback_placed", "");
    }


    public static int getProCurrentItem() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getInt("current_pro_item", 0);
    }


    public static String getSignUpType() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getString("sign_up_type", "");
    }


    public static int getShortTermMGBNotificationStatus() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getInt("notify_for_short_term_mbg", 0);
    }


    public static int getPracticePlanQuestionnerId() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getInt("set_practice_plan_questionner_id", 0);
    }


    public static int getPracticePlanOnBoardingQuestionnerId() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getInt("mentorship_onbording_questioner_id", 0);
    }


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
        return sp.getString("Version", "");
    }


    public static String getScheduledSession() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // The key contains a space. A writer using "scheduled_session" or similar would never be
        // read here, and this returns "0".
        return sp.getString("scheduled session", "0");
    }


    /*   Reserve screen start */

    public static boolean getShowReserveScreenStatus() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // This is the only boolean here that defaults to true. The reserve screen shows until
        // something explicitly stores false.
        return sp.getBoolean("showReserveScreen", true);
    }

   /*  Reserve screen end */

    /*  Speed test start */

    public static boolean getSpeedTestBeforeAvailability() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        return sp.getBoolean("networkTest_before_online", false);
    }

    /*  Speed test end */
    public static int getPoorRating() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // The key is matched exactly as spelled, doubled "g" included. Renaming it means migrating
        // values already on disk.
        return sp.getInt("isPoorRatingg", 0);
    }

    public static String getRecordingStatus() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;

        }
        // An unset status reads as "off", not "". Checks for "off" therefore also cover a first
        // run.
        return sp.getString("recording_status", "off");
    }

    public static int getOnCallFeedbackSecondsBeforeEnd() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Default is 180 seconds, that is 3 minutes before the end, when nothing has been stored.
        return sp.getInt("play_feedback_tone_before_secs", 180);
    }

    public static String getPhoneModel() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("PhoneModel", "");
    }

    public static String getSignUpStep() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("sign_step", "0");
    }

    public static String getSignUpInfo() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("sign_info", "0");
    }


    public static String getPeerCallerName() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("peer_caller_name", "");
    }

    public static String getPeerCallerId() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("peer_caller_id", "");
    }


    public static String getTeacjerWalletBalance() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("teacher_wallet_balance", "");
    }


    public static String getTeacherRating() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("rating", "0");
    }

    public static String getPingResult() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("ping_results", "0");
    }


    public static String getSecretCalvofen() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("calvofen_secret", "");
    }


    public static String getTicketIdTwilioRegisterError() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("ticket_id_register_error", "0");
    }

    public static String getPhoneVCard() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("phoneVCard", "");
    }


    public static String getRemainingSession() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("remaining_sessions", "0");
    }


    public static String getReferalCode() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("referal_code", "");
    }


    public static String getTrialPromoImageIndiaURL() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Both promo keys are read exactly as spelled here. The India and international variants
        // differ only in their suffix.
        return sp.getString("tiral_promo_img_india", "");
    }


    public static String getTrialPromoImageInternationalURL() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("tiral_promo_img_international", "");
    }


    public static String getRecordingText() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("key_recording_text", "");
    }


    public static String getPan() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("pan", "");
    }


    public static ArrayList<String> getQuestions() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // With no stored value, Gson parses "" and returns null, so callers get null rather than
        // an empty list. Raw ArrayList.class means elements come back as Gson's default types:
        // JSON strings as String, numbers as Double.
        return new Gson().fromJson(sp.getString("questions_object", ""), ArrayList.class);
    }


    /**
     * Despite the prefix, this writes: it stores a value built from getDemoList(), the given time
     * and a trailing comma. The time first passes through checkNull.
     */
    public static void getPeerStartTime(String time) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
         time = checkNull(time);
        // The new entry goes after whatever getDemoList() returns and always ends in ",". Repeated
        // calls therefore produce a comma-terminated list, for example "a,b,".
        editor.putString("peer_start_time", getDemoList() + "" + time + ",");
        // apply() updates the in-memory value at once and writes to disk in the background. A
        // later read in this process sees it, but a crash before the write can lose it.
        editor.apply();
    }

    public static void getPeerEndTime(String time) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
         time = checkNull(time);
        // Same layout as the start time: getDemoList() output, then the checked time, then ",".
        editor.putString("peer_end_time", getDemoList() + "" + time + ",");
        editor.apply();
    }


    public static String getPuncRating() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("punctuality_rating", "0");
    }


    public static String getPingResultCall() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("ping_results_call", "0");
    }


    public static String getTotalSeconds() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("total_second_left", "0");
    }


    public static List<MOS> getMos() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Unset reads as null, for the same reason as getQuestions. Because the raw List.class is
        // passed, Gson is not told the element type; what each element becomes depends on Gson's
        // defaults, not on MOS.
        return new Gson().fromJson(sp.getString("mos", ""), List.class);
    }


    public static String getNotificationTitleOffline() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("notification_title_offline", "");
    }

    public static String getNotificationBodyOffline() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("notification_body_offline", "");
    }


    public static String getNotificationTitleExpertReconnect() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Reads "notification_title_unavailable", the same key as getNotificationTitleUnavailable,
        // so both return the same text. Renaming the key affects both accessors.
        return sp.getString("notification_title_unavailable", "");
    }

    public static String getNotificationBodyExpertReconnect() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Shares "notification_body_unavailable" with getNotificationBodyUnavailable.
        return sp.getString("notification_body_unavailable", "");
    }


    public static String getNotificationTitleOther() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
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
        // Notification keys mix case ("CALLBACK_RECEIVED", "OTHER", "APP_UPDATE"). Each must match
        // its writer exactly.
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
        // Same key as getNotificationTitleExpertReconnect. A value stored for either screen is
        // what both show.
        return sp.getString("notification_title_unavailable", "");
    }

    public static String getNotificationBodyUnavailable() {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        return sp.getString("notification_body_unavailable", "");
    }


}
