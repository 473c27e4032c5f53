/*
 * Holds only public static final String constants, grouped under headings by app area, with no
 * methods or state. Each constant pairs a code identifier with a human-readable event name. The
 * string value, not the identifier, is what code that reads these constants receives, so an
 * identifier can be renamed without changing the text. Because these are compile-time constants,
 * Java inlines their values into the code that references them, and an edited value takes effect
 * only where that code is recompiled.
 */
package belvitec.engVarta.app.Helper;

public class UserEvents {


    // Rewards Referral
    public static final String REFERRAL_SCREEN_VIEW = "Referral Screen View";
    /**
     * Java string equality is case-sensitive, so any comparison against these values must match
     * their capitalisation and spacing exactly.
     */
    public static final String REWARD_POINTS_SCREEN_CHECKED ="Reward Points Screen Checked";
    public static final String USED_REWARDS_POINTS_AT_CHECKOUT = "Used Rewards Points at Checkout";
    public static final String REMOVED_REWARDS_POINTS = "Removed Rewards Points";

    // Complimentory Trial
    public static final String COMPLIMENTORY_TRIAL_ACTIVATED = "Complimentary Trial Activated";
    /**
     * The activation and cancellation values are two separate strings with no shared constant
     * behind them.
     */
    public static final String CANCEL_COMPLIMENTARY_TRIAL = "Cancel Complimentary Trial";


    // plan selected
    public static final String PLAN_SCREEN_ACCESSED = "Plan Screen Accessed";

    // recordings
    public static final String RECORDING_SCREEN_VIEWED = "Recording Screen Viewed";
    public static final String RECORDING_DOWNLOADED = "Recording Downloaded";
    /**
     * Download and deletion are recorded as separate names within the recordings group.
     */
    public static final String RECORDING_DELETED = "Recording Deleted";

    // Dashboard
    public static final String DASHBOARD_CTA_TAPPED = "Dashboard CTA tapped";
    public static final String CONNECT_WITH_EXPERT_BUTTON_TAPPED = "Connect with expert button tapped";
    /**
     * Values mix sentence case and title case, such as "Dashboard CTA tapped" beside "Reconnect
     * Button Tapped", so each value must be copied as written rather than derived from its
     * identifier.
     */
    public static final String RECONNECT_BUTTON_TAPPED ="Reconnect Button Tapped";

    // Assignment
    public static final String ASSIGNMENT_SCREEN_ACCESSED = "Assignment Screen Accessed";
    public static final String ASSIGNMENT_RESULT_VIEWED = "Assignment Result Viewed";
   // Profile

    public static final String NICK_NAME_ADDED = "Nick Name Added";
    public static final String ONBOARDING_COMPLETE = "Onboarding Complete";
    public static final String FIRST_LANGUAGE_SELECTED = "First Language Selected";
    public static final String BATCH_CHANGED = "Batch Changed";
    /**
     * The value reads "Welcome Videos Completed" while the identifier says VIDEO, so the text
     * cannot be rebuilt from the name.
     */
    public static final String WELCOME_VIDEO_COMPLETED = "Welcome Videos Completed";
    public static final String VOCAB_LESSON_WATCHED = "Vocab Lesson Watched";
    public static final String NEW_CERTIFICATE_UNLOCKED = "New Certificate Unlocked";
    public static final String CALLING_CHANNEL_UPDATED = "Calling Channel Updated";
    public static final String FEEDBACK_UPDATED = "Feedback Updated";
    public static final String CERTIFICATE_SCREEN_VIEWED = "Certificate Screen Viewed";
    public static final String FORGOT_PASSWORD = "Forgot Password";
    /**
     * "Forgot Password" is a prefix of this value, so a prefix match such as startsWith cannot
     * tell the two events apart.
     */
    public static final String FORGOT_PASSWORD_STATUS = "Forgot Password Status";
    public static final String OTP_RESENT = "OTP Resent";



    // payment
    public static final String PROCEED_TO_PAYMENT = "Proceed To Payment";
    /**
     * The headings are comments only; a constant behaves the same whichever group it sits in.
     */
    public static final String SWITCHED_TO_VOCAB_WEEKLY_VIEW = "Switched to Vocab Weekly View";



    // Quiz
    public static final String QUIZ_STARTED = "Quiz Started";
    public static final String QUIZ_RESULT_SCREEN_PRESENTED = "Quiz Result Screen Presented";
    /**
     * This value reads "Quiz Level Explored", so lookups must use the value rather than the
     * identifier.
     */
    public static final String QUIZ_LEVEL_EXPLOTED = "Quiz Level Explored";
    public static final String QUIZ_INTO_VIDEO_STARTED = "Quiz intro video Started";
    public static final String VOCAB_LESSON_PLAYED = "Vocab Lesson Played";
    public static final String VOCAB_INTRO_VIDEO_STARTED = "Voacb intro video Started";

    // deeplink
    public static final String WHATS_NEW_SCREEN_PRESENTED = "Whats New Screen Presented";
    public static final String WHATS_NEW_CTA_CLICKED = "Whats New CTA Clicked";
    public static final String WHATS_NEW_DEEPLINK_CLICKED = "Whats New Deeplink Clicked";
    public static final String WEBVIEW_PRESENTED = "Webview Presented";
    /**
     * The Webview events pair a presentation with a deeplink click, mirroring the What's New
     * constants above them.
     */
    public static final String WEBVIEW_DEEPLINK_CLICKED = "Webview Deeplink Clicked";


    // callback && rejoin
    public static final String REJOIN_SCREEN_PRESENTED = "Rejoin Screen Presented";
    public static final String REJOIN_SCREEN_ACTION_TAKEN = "Rejoin Screen Action Taken";
    /**
     * The rejoin ring and answer values are in sentence case, unlike the rejoin screen values.
     */
    public static final String REJOIN_CALL_RING_STARTED = "Rejoin call ring started";
    public static final String REJOIN_CALL_ANSWERED = "Rejoin call answered";
    public static final String USER_TAPPED_THE_CALLBACK_REQUEST_BANNER = "User tapped the callback request banner";
    public static final String USER_CONFIRMED_TO_CALL = "User Confirmed to Call";
    public static final String USER_CANCELED_THE_CALLBACK_REQUEST = "User canceled the callback request";
    public static final String OUT_OF_BATCH_CALLING_ALERT = "Out of Batch Calling Alert";
    public static final String CALL_CONFIRMATION_ALERT = "Call Confirmation Alert";
    /**
     * "User Confirmed to Call" is a prefix of this value, so the two must be compared as whole
     * strings.
     */
    public static final String USER_CONFIRMED_TO_CALL_OUTSIDE_BATCH = "User Confirmed to Call Outside Batch";
    /**
     * Last constant in the class.
     */
    public static final String CALL_DROPPED = "Call Dropped";

}
