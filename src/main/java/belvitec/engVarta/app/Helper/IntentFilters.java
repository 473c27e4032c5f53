/*
 * Builds one IntentFilter that lists the broadcast action strings a receiver registered with it
 * should hear: call events, callbacks, practice and plan updates, slots, payouts, chat, reminders
 * and other push-driven notices. The class keeps a Context from its constructor, but
 * addIntentfilters reads no state, so each call returns a fresh, independent filter.
 */
package belvitec.engVarta.app.Helper;

import android.content.Context;
import android.content.IntentFilter;

public class IntentFilters {
    private Context context;

    public IntentFilters(Context context) {
        this.context = context;
    }


    /**
     * Creates a new filter on every call, so later calls never change a filter that a receiver
     * already holds. The filter carries only actions, with no categories or data schemes, so it
     * matches intents by action alone.
     */
    public IntentFilter addIntentfilters() {
        IntentFilter gcmFilter = new IntentFilter();
        // Action matching is exact and case-sensitive, so each string here must equal the sent
        // intent's action character for character. That is why mixed styles such as
        // "SET_GCM_TOKEN", "call_completed" and "claim-trial-start" cannot be normalised here
        // without also changing whatever broadcasts them.
        gcmFilter.addAction("SET_GCM_TOKEN");
        gcmFilter.addAction("ACTION_INCOMING_CALL");
        gcmFilter.addAction("call_completed");
        gcmFilter.addAction("CALLER_DETAIL");

        gcmFilter.addAction("call_disconnected");
        gcmFilter.addAction("UPGRADE_PLAN");
        gcmFilter.addAction("ACTION_PARTNER_NOT_FOUND");
        gcmFilter.addAction("ACTION_PARTNER_CHANGE");
        gcmFilter.addAction("ACTION_LOGOUT");
        gcmFilter.addAction("REDIAL");
        gcmFilter.addAction("action_OTHER_NOTIFICATION");
        gcmFilter.addAction("AUTO_UNAVAILABLE");
        gcmFilter.addAction("MISSED_CALL");
        gcmFilter.addAction("OFFLINE_UNAVAILABLE");
        gcmFilter.addAction("action_expert_reconnect");
        gcmFilter.addAction("action_APP_UPDATE");
        gcmFilter.addAction("ACTION_PRACTICE_CALL_REJECT_MESSAGE");
        gcmFilter.addAction("call_back_request_received");
        gcmFilter.addAction("zendesk");
        gcmFilter.addAction("call_back_request_removed");
        gcmFilter.addAction("callback_rejected");
        gcmFilter.addAction("ACTION_PRACTICE_MISSED_CALL");
        gcmFilter.addAction("schedule_callback");
        gcmFilter.addAction("PAYOUT");
        gcmFilter.addAction("ACTION_TRY_AGAIN");
        gcmFilter.addAction("NEW_ASSIGNMENT");
        gcmFilter.addAction("ACTION_PRACTICE_CALL");
        gcmFilter.addAction("PRACTICE_COMPLETED");
        gcmFilter.addAction("TRAIL_COMPLETED");
        gcmFilter.addAction("ACTION_CALLBACK_CREATED");
        gcmFilter.addAction("ACTION_CALLBACK_REMINDER");
        gcmFilter.addAction("ACTION_SLOT_FREED");
        gcmFilter.addAction("ACTION_TODAY_SLOT");
        gcmFilter.addAction("action_check_unavailable");
        gcmFilter.addAction("ACTION_SLOT_HOUR_FINISH");
        gcmFilter.addAction("ACTION_EXPERT_PRACTICE_COMPLETE");
        gcmFilter.addAction("CALLBACK_FAILED");
        gcmFilter.addAction("start_recording");
        gcmFilter.addAction("dynamic_push");
        gcmFilter.addAction("claim-trial-start");
        gcmFilter.addAction("ACTION_CALL_REMINDER_LOCAL");
        gcmFilter.addAction("heartbeat");
        gcmFilter.addAction("chat_message_received");
        gcmFilter.addAction("time_reminder");
        gcmFilter.addAction("time_finalized");
        gcmFilter.addAction("push_notification");
        gcmFilter.addAction("call_reminder");
        gcmFilter.addAction("rating");
        gcmFilter.addAction("customer_suspend");
        gcmFilter.addAction("tutorial_youtube");
        gcmFilter.addAction("mbg_earning");
        gcmFilter.addAction("practice_plan_verified");
        gcmFilter.addAction("document_reject");
        gcmFilter.addAction("action_hold");
        gcmFilter.addAction("ACTION_PRACTICE_PLAN_APPROVED");
        gcmFilter.addAction("ACTION_PRACTICE_PLAN_REJECTED");
        return gcmFilter;
    }

}
