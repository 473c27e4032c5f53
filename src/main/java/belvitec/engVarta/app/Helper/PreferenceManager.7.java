package belvitec.engVarta.app.Helper;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.MOS;

/**
 * Static facade over one SharedPreferences editor; every setter writes a single key and applies it
 * at once. No getters live here, so the key strings in this class are the contract with whatever
 * reads them back and must stay spelled exactly as they are.
 */
public class PreferenceManager {


    /**
     * Shared by every setter. It is only usable after init has run, which each setter triggers on
     * first use through the pref_init flag.
     */
    private static SharedPreferences.Editor editor;

    public static void setMobileVerified(boolean mobileVerified) {
        // Lazy setup: the first setter called after start runs init with the application context
        // and sets pref_init to 1, so later calls skip straight to the write.
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        editor.putBoolean("mobile_verified", mobileVerified);
        // apply() updates the in-memory values immediately and writes to disk in the background.
        // Because the editor is shared, it also commits any other puts still pending on it.
        editor.apply();
    }

    /**
     * Gson serialises an empty list as "[]" and a null list as the text "null". Whatever reads
     * this key back has to deserialise it into the same MOS element type.
     */
    public static void setMos(List<MOS> mos) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        // Stored as a JSON string
        String mosList = new Gson().toJson(mos);
        editor.putString("mos", mosList);

        editor.apply();


    }

    /**
     * Notification texts are kept as title/body pairs with one key pair per notification type. The
     * value goes through checkNull before it is stored.
     */
    public static void setNotificationBodyZendesk(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);
        editor.putString("notification_body_zen", msg);

        editor.apply();
    }

    public static void setNotificationTitleZendesk(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);
        editor.putString("notification_title_zen", msg);

        editor.apply();
    }

    public static void setNotificationBodyCallback(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        editor.putString("notification_body_CALLBACK_RECEIVED", msg);

        editor.apply();
    }

    public static void setNotificationTitleCallback(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        editor.putString("notification_title_CALLBACK_RECEIVED", msg);

        editor.apply();
    }

    public static void setNotificationBodyOther(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        editor.putString("notification_body_OTHER", msg);

        editor.apply();
    }

    public static void setNotificationTitleOther(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        editor.putString("notification_title_OTHER", msg);

        editor.apply();
    }

    public static void setNotificationBodyAppUpdate(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        editor.putString("notification_body_APP_UPDATE", msg);

        editor.apply();
    }

    public static void setNotificationTitleAppUpdate(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        editor.putString("notification_title_APP_UPDATE", msg);

        editor.apply();
    }

    public static void setNotificationBodyOffline(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        editor.putString("notification_body_offline", msg);

        editor.apply();
    }

    public static void setNotificationTitleOffline(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        editor.putString("notification_title_offline", msg);

        editor.apply();
    }

    /**
     * Unlike its neighbours, this stores msg as given. Per the SharedPreferences contract,
     * putString with null behaves like remove(), so a null msg deletes the key instead of storing
     * a value.
     */
    public static void setNotificationBodyUnavailable(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        editor.putString("notification_body_unavailable", msg);

        editor.apply();
    }

    /**
     * Stored without checkNull. A null msg removes notification_title_unavailable rather than
     * storing a value.
     */
    public static void setNotificationTitleUnavailable(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        editor.putString("notification_title_unavailable", msg);

        editor.apply();
    }

    public static void setNotificationBodyFeedback(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        editor.putString("notification_body_feedback", msg);

        editor.apply();
    }

    public static void setNotificationTitleFeedback(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        editor.putString("notification_title_feedback", msg);

        editor.apply();
    }

    public static void setNotificationBodyUpgrade(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        editor.putString("notification_body_upgrade", msg);

        editor.apply();
    }

    public static void setNotificationTitleUpgrade(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        editor.putString("notification_title_upgrade", msg);

        editor.apply();
    }

    /**
     * Writes the same key as setNotificationBodyUnavailable. Whichever of the two runs last
     * decides the stored text, and a reader cannot tell which setter produced it.
     */
    public static void setNotificationBodyExpertReconnect(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        editor.putString("notification_body_unavailable", msg);

        editor.apply();
    }

    /**
     * Shares notification_title_unavailable with setNotificationTitleUnavailable, so the later
     * call overwrites the earlier one.
     */
    public static void setNotificationTitleExpertReconnect(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        editor.putString("notification_title_unavailable", msg);

        editor.apply();
    }

    public static void setNotificationBodyMissedCall(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        editor.putString("notification_body_missed_call", msg);

        editor.apply();
    }

    public static void setNotificationTitleMissedCall(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        editor.putString("notification_title_missed_call", msg);

        editor.apply();
    }

    public static void setNotificationBodyPayout(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        editor.putString("notification_body_payout", msg);

        editor.apply();
    }

    public static void setNotificationTitlePayout(String msg) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }

        msg = checkNull(msg);

        editor.putString("notification_title_payout", msg);

        editor.apply();
    }

    public static void setRateDone(boolean done) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("app_rating", done);
        editor.apply();
    }

    public static void setPayoutShown(boolean shown) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("payout_dialog_shown", shown);
        editor.apply();
    }

    public static void setOfflineDialogShown(boolean shown) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("offline", shown);
        editor.apply();
    }

    /**
     * Plain int with no range check. Zero and negative values are stored as given.
     */
    public static void setQuizPending(int pending) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putInt("pending_quiz", pending);
        editor.apply();
    }

    public static void setPermission(boolean permission) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("permission", permission);
        editor.apply();
    }

    public static void setProfileComplete(boolean complete) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("profile_complete", complete);
        editor.apply();
    }

    public static void setProfileWizardStarted(boolean started) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("wizard_started", started);
        editor.apply();
    }

    public static void setPracticePlanQuestionnerId(int id) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putInt("set_practice_plan_questionner_id", id);
        editor.apply();
    }

    /**
     * The key is spelled "mentorship_onbording_questioner_id" and does not follow the method name.
     * Readers must use that exact string.
     */
    public static void setPracticePlanOnBoardingQuestionnerId(int id) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putInt("mentorship_onbording_questioner_id", id);
        editor.apply();
    }

    public static void setOtherShown(boolean shown) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("OTHER_SHOWN", shown);
        editor.apply();
    }

    public static void setPracticePlanId(String id) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        id = checkNull(id);
        editor.putString("study_partner_practice_plan_id", id);
        editor.apply();
    }

    public static void setPoorRatingg(int id) {

        editor.putInt("isPoorRatingg", id);
        editor.apply();
    }

    public static void setPushTimer(int timer) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putInt("push_timer", timer);
        editor.apply();
    }

    /**
     * Stored under "play_feedback_tone_before_secs", not a key derived from the method name. The
     * value is taken as given, in seconds.
     */
    public static void setOnCallFeedbackSecondsBeforeEnd(int secs) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putInt("play_feedback_tone_before_secs", secs);
        editor.apply();
    }

    public static void setPerformRegistraionCheck(boolean state) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("perform_device_registration_check", state);
        editor.apply();
    }

    public static void setNickName(String name) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        name = checkNull(name);
        editor.putString("nick_name", name);
        editor.apply();
    }

    public static void setPlanState(String state) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        state = checkNull(state);
        editor.putString("plan_state", state);
        editor.apply();
    }

    public static void setNewUser(boolean newUser) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("new_user", newUser);
        editor.apply();
    }

    public static void setPlanId(String planId) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        planId = checkNull(planId);
        editor.putString("plan_id", planId);
        editor.apply();
    }

    public static void setPreferredCallingMethod(String method) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        method = checkNull(method);
        editor.putString("preferred_calling_method", method);
        editor.apply();
    }

    /**
     * Requires a non-null phoneCode, because contains() is called on it before anything is stored.
     * The check looks for "+" anywhere in the string: "91" is stored as "+91", while "+91" and
     * "91+" are stored unchanged.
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
     * The value goes to the key "old_password", not "password". It passes through checkNull first.
     */
    public static void setPassword(String password) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        password = checkNull(password);
        editor.putString("old_password", password);
        editor.apply();
    }

    public static void setPlacedCallbackId(String placedCallbackId) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        placedCallbackId = checkNull(placedCallbackId);
        editor.putString("callback_placed", placedCallbackId);
        editor.apply();
    }

    /**
     * Stored under "practice_batch". The parameter name is reused from setPlacedCallbackId, but
     * the key is separate.
     */
    public static void setPracticeBatchId(String placedCallbackId) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        placedCallbackId = checkNull(placedCallbackId);
        editor.putString("practice_batch", placedCallbackId);
        editor.apply();
    }

    public static void setProfessionId(String professionId) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        professionId = checkNull(professionId);
        editor.putString("profession_id", professionId);
        editor.apply();
    }

    /**
     * Stored as a Gson JSON array under "questions_object". For example, ["a","b"] becomes the
     * text ["a","b"], and an empty list becomes "[]".
     */
    public static void setQuesion(ArrayList<String> questions) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        String json = new Gson().toJson(questions);
        editor.putString("questions_object", json);
        editor.apply();
    }

    public static void setPracticeDoneForDay(boolean status) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("practiceForDay", status);
        editor.apply();
    }

    public static void setOTPviaAPI(boolean otpViaAPI) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("send_otp_via_api", otpViaAPI);
        editor.apply();
    }

    public static void setProCurrentItem(int currentItem) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putInt("current_pro_item", currentItem);
        editor.apply();
    }

    public static void setPhoneModel(String phoneModel) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        phoneModel = checkNull(phoneModel);
        editor.putString("PhoneModel", phoneModel);
        editor.apply();
    }

    public static void setPhoneVCard(String phoneVCard) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        phoneVCard = checkNull(phoneVCard);
        editor.putString("phoneVCard", phoneVCard);
        editor.apply();
    }

    public static void setPeerStartTime(String startTime) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        startTime = checkNull(startTime);
        editor.putString("peer_start_time", startTime);
        editor.apply();
    }

    public static void setPeerEndTime(String endTime) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        endTime = checkNull(endTime);
        editor.putString("peer_end_time", endTime);
        editor.apply();
    }

    public static void setPan(String pan) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        pan = checkNull(pan);
        editor.putString("pan", pan);
        editor.apply();
    }

    /**
     * Stored without checkNull. A null name removes "peer_caller_name" instead of writing a value.
     */
    public static void setPeerCallerName(String name) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putString("peer_caller_name", name);
        editor.apply();
    }

    public static void setPeerCallerId(String id) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        id = checkNull(id);
        editor.putString("peer_caller_id", id);
        editor.apply();
    }

    public static void setPingResult(String pingResult) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        pingResult = checkNull(pingResult);
        editor.putString("ping_results", pingResult);
        editor.apply();
    }

    public static void setPuncRating(String puncRating) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        puncRating = checkNull(puncRating);
        editor.putString("punctuality_rating", puncRating);
        editor.apply();
    }

    /**
     * The key is "show_show_plan_upgrage" exactly as spelled here. A reader using any other
     * spelling gets its default value.
     */
    public static void setPlanUpgradeShow(boolean planUpgradeShow) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("show_show_plan_upgrage", planUpgradeShow);
        editor.apply();
    }

    /**
     * Writes the same "ping_results" key as setPingResult. Either call replaces what the other
     * stored.
     */
    public static void setPingResultCAll(String pingResult) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        pingResult = checkNull(pingResult);
        editor.putString("ping_results", pingResult);
        editor.apply();
    }

    public static void setPracticeCompleted(boolean val) {
        if (GlobalConstants.pref_init != 1) {
            PreferenceManager.init(AppController.getContext());
            GlobalConstants.pref_init = 1;
        }
        editor.putBoolean("practice_complete", val);
        editor.apply();
    }
}
