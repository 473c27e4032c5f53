package belvitec.engVarta.app.Helper;
import android.content.SharedPreferences;

import belvitec.engVarta.app.SingleTons.GlobalConstants;

/**
 * Static setters that each write one value under a fixed key through a single shared editor. Every
 * setter ends with apply(), so the new value is visible to readers of the same preferences at
 * once, while the disk write runs in the background and reports no failure.
 */
public class PreferenceManager {

    /**
     * Stays null until init assigns it. Setters that write before the pref_init check has run init
     * would fail here with a NullPointerException.
     */
    private static SharedPreferences.Editor editor;

    public static void setAccessTokenType(String access_token_type) {
        // Lazy one-time setup shared by all setters: init runs only while pref_init is not 1, so
        // any setter may be the first call after the process starts.
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            // The flag is set after init returns. If init throws, pref_init stays unset and the
            // next setter tries init again.
            GlobalConstants.pref_init = 1;
        }
        // String values pass through checkNull before being stored, so readers see whatever
        // checkNull makes of a null input, not the raw argument.
        String realValue = checkNull(access_token_type);
        editor.putString("get_access_token_type", realValue);
        // apply() returns before the write reaches disk. Code that must know the value was saved
        // cannot learn it from this call.
        editor.apply();
    }

    public static void setAddress(String address) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(address);
        editor.putString("address", realValue);
        editor.apply();
    }

    public static void setAdvertisementId(String advertisementid) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(advertisementid);
        editor.putString("AdvertisementId", realValue);
        editor.apply();
    }

    public static void setAppCrashedSID(String appCrashedSID) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(appCrashedSID);
        editor.putString("app_crashed_sid", realValue);
        editor.apply();
    }

    public static void setAppServerVersion(String appServerVersion) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String value = checkNull(appServerVersion);
        editor.putString("AppServerVersion", value);
        editor.apply();
    }


    public static void setAppUpdateShown(boolean value) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("UPDATE_APP_SHOWN", value);
        editor.apply();
    }


    public static void setAproved(String approved) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(approved);
        editor.putString("Approved", realValue);
        editor.apply();
    }


    public static void setAssignmentPending(int yesOrNo) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putInt("pending_assignment", yesOrNo);
        editor.apply();
    }

    public static void setAudioPlanResumeDate(String timeStr) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // This value skips checkNull. A null here reaches putString as is, and putString treats
        // null as removing the key rather than storing an empty value.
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
    }

    public static void setAutoUnavailableDialogShown(boolean unavailableDialogShown) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        editor.putBoolean("auto_unavailable", unavailableDialogShown);
        editor.apply();
    }

    public static void setAvailability(boolean availability) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("availability", availability);
        editor.apply();
    }

    public static void setBatchEndTime(String batch_end_time) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(batch_end_time);
        editor.putString("batch_end_time", realValue);
        editor.apply();
    }

    public static void setBatchId(String id) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(id);
        editor.putString("batch_id", realValue);
        editor.apply();
    }

    public static void setBatchStartTime(String batch_start_time) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(batch_start_time);
        editor.putString("batch_start_time", realValue);
        editor.apply();
    }

    public static void setBillingInfoAvailable(boolean available) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        // Readers must use this key with exactly this spelling, or they will get the default
        // instead of the stored flag.
        editor.putBoolean("billing_info_availbility", available);
        editor.apply();
    }


    /**
     * The boxed Boolean is unboxed by putBoolean, so passing null throws a NullPointerException.
     * setBoolean below takes a primitive and cannot receive null.
     */
    public static void setBool(String key, Boolean value) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void setBoolean(String key, boolean value) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void setCTLoginStatus(String ctStatus){
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String status=checkNull(ctStatus);
        editor.putString("CT_login_status",status);
        editor.apply();
    }

    public static void setCallCon(boolean b) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("call_con", b);
        editor.apply();
    }

    public static void setCallDisBeforetime(boolean value) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("show_call_disc_before_time", value);
        editor.apply();
    }

    public static void setCallFrom(String s) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(s);
        editor.putString("call_from", realValue);
        editor.apply();
    }

    /**
     * No pref_init check here. Call this only after another setter or init has prepared editor in
     * this process; otherwise the write below has no editor to use.
     */
    public static void setCallQuestion(String questionList) {

        String realValue = checkNull(questionList);
        editor.putString("call_question_list", realValue);
        editor.apply();
    }

    public static void setCallScreenType(String screen) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(screen);
        editor.putString("key_call_screen_type", realValue);
        editor.apply();
    }

    public static void setCallShortReminderTimestamp(long ts) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        editor.putLong("call_short_reminder_timestamp2", ts);
        editor.apply();
    }

    /**
     * Writes the same "call_via" key as setCallType. Whichever of the two runs last decides the
     * stored value.
     */
    public static void setCallStartRecodringStatus(String call_via) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(call_via);
        editor.putString("call_via", realValue);
        editor.apply();
    }

    public static void setCallType(String callType) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(callType);
        // Shares "call_via" with setCallStartRecodringStatus, so a call here replaces what that
        // setter stored, and the reverse.
        editor.putString("call_via", realValue);
        editor.apply();
    }

    public static void setCall_id(String callid) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(callid);
        editor.putString("call_id", realValue);
        editor.apply();
    }

    public static void setCallbackCallMode(String callBackCallMode) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(callBackCallMode);
        editor.putString("call_back_call_mode", realValue);
        editor.apply();
    }


    public static void setCallbackCount(String callBackCount) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(callBackCount);
        editor.putString("callback_count", realValue);
        editor.apply();
    }

    public static void setCallbackDuration(String callBackDuration) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(callBackDuration);
        editor.putString("call_back_duration", realValue);
        editor.apply();
    }

    public static void setCallbackShownn(boolean shown_callback) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("shown_callback", shown_callback);
        editor.apply();
    }

    public static void setCallbackTimestamp(String callBackTimestamp) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(callBackTimestamp);
        editor.putString("call_back_timestamp", realValue);
        editor.apply();
    }


    public static void setCallerCountry(String key_caller_country) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(key_caller_country);
        editor.putString("key_caller_country", realValue);
        editor.apply();
    }

    public static void setCallerDemo(String demo_caller) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(demo_caller);
        editor.putString("is_demo_caller", realValue);
        editor.apply();
    }

    /**
     * Stored under "total_time_spent", the same key setCallerTotalTimeSpent uses. The two setters
     * overwrite each other.
     */
    public static void setCallerDuration(String total_time_spent) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(total_time_spent);
        editor.putString("total_time_spent", realValue);
        editor.apply();
    }

    public static void setCallerEngLevel(String caller_english_level) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(caller_english_level);
        editor.putString("caller_english_level", realValue);
        editor.apply();
    }

    public static void setCallerGoal(String caller_goal) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(caller_goal);
        editor.putString("caller_goal", realValue);
        editor.apply();
    }

    public static void setCallerHobbies(String caller_hobbies) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(caller_hobbies);
        editor.putString("caller_hobbies", realValue);
        editor.apply();
    }

    public static void setCallerImage(String callerImage) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(callerImage);
        editor.putString("caller_image", realValue);
        editor.apply();
    }

    public static void setCallerInfo(String callerInfo) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(callerInfo);
        editor.putString("caller_info", realValue);
        editor.apply();
    }

    public static void setCallerLanguage(String key_caller_language) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(key_caller_language);
        editor.putString("key_caller_language", realValue);
        editor.apply();
    }

    public static void setCallerProfession(String caller_profession) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(caller_profession);
        editor.putString("caller_profession", realValue);
        editor.apply();
    }

    public static void setCallerRemain(String remaining_min) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(remaining_min);
        editor.putString("remaining_min", realValue);
        editor.apply();
    }

    /**
     * Same key as setCallerDuration. Either setter changes what both are read back as.
     */
    public static void setCallerTotalTimeSpent(String total_time_spent) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(total_time_spent);
        editor.putString("total_time_spent", realValue);
        editor.apply();
    }

    public static void setCallername(String caller_name) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(caller_name);
        editor.putString("caller_name", realValue);
        editor.apply();
    }

    public static void setCertificateModuleVisibility(String s) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Stored without checkNull, so null removes "certificate_module" instead of storing a
        // checked value.
        editor.putString("certificate_module", s);
        editor.apply();
    }

    public static void setCertificateName(String user_name_score) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(user_name_score);
        editor.putString("certificate_name", realValue);
        editor.apply();
    }

    public static void setChangePasswordFired(boolean b) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        editor.putBoolean("isChangePassword", b);
        editor.apply();
    }

    public static void setCity(String city_name) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(city_name);
        editor.putString("city_name", realValue);
        editor.apply();
    }

    public static void setCountry(String country) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(country);
        editor.putString("country", realValue);
        editor.apply();
    }

    public static void setCountryName(String country) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String realValue = checkNull(country);
        editor.putString("country_name", realValue);
        editor.apply();
    }

    public static void setCouponCodeArticle(String article) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // No checkNull here either. Null clears the stored article rather than writing a
        // replacement.
        editor.putString("coupon_article", article);
        editor.apply();
    }

    public static void setCouponCodeList(String coupons) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // The coupon list is kept as one string. Null removes the key, so a later read falls back
        // to its default.
        editor.putString("coupons", coupons);
        editor.apply();
    }


    public static void setCurrentItem(int currentItem) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putInt("current_item", currentItem);
        editor.apply();
    }

    public static void setCustomerDisconnected(boolean b) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("is_customer_disconnected", b);
        editor.apply();
    }

    public static void setDNDArticleID(String id) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // The three DND setters store their values unchecked. Passing null to any of them deletes
        // that one key and leaves the others as they were.
        editor.putString("DND_article_id", id);
        editor.apply();
    }

    public static void setDNDBody(String body) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        editor.putString("DND_alert_text", body);
        editor.apply();
    }

    public static void setDNDTitle(String title) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        editor.putString("DND_alert_title", title);
        editor.apply();
    }

    public static void setDailyCallTime(String dailyCallTime) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String value = checkNull(dailyCallTime);
        // A zero time of "00:00:00" is stored as "", so readers get an empty string for "no daily
        // time" rather than a zero time string. Any other format of zero, such as "0:00", is
        // stored unchanged.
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
        // Same rule as setDailyCallTime: only the exact text "00:00:00" becomes "".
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

        // The key is the bare word "action". Any other writer using "action" in these preferences
        // shares this slot.
        editor.putString("action", value);
        editor.apply();
    }

    public static void setDailyPlanBody(String body) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String value = checkNull(body);
        editor.putString("daily_practice_plan_body", value);
        editor.apply();
    }

    public static void setDailyPlanStatus(String status) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String value = checkNull(status);
        editor.putString("daily_practice_plan_status", value);
        editor.apply();
    }

    public static void setDailyPlanTitle(String title) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String value = checkNull(title);
        editor.putString("daily_practice_plan_title", value);
        editor.apply();
    }

    public static void setDailyPracticeDisabled(String disabled) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String value = checkNull(disabled);
        // Readers must match this key exactly as spelled here. A differently spelled read finds
        // nothing and returns its default.
        editor.putString("dialy_practice_disabled", value);
        editor.apply();
    }

    public static void setDemo(boolean b) {
        if (GlobalConstants.pref_init != 1) {
            init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("is_demo", b);
        editor.apply();
    }

}
