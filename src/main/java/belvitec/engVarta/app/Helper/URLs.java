/*
 * Builds the client's table of web addresses once, when the class is first initialized. The
 * backend root comes from the backend.url system property, falling back to PROD. Most endpoints
 * join that root, the shared MEDURL prefix and a fixed route name; the rest are absolute site
 * pages or paths placed directly under the root. Every member is a public static String that
 * callers read directly, and nothing here sends a request. Java runs these initializers top to
 * bottom, so BaseURL and MEDURL must stay above every field that concatenates them, and the joined
 * results do not change after initialization.
 */
package belvitec.engVarta.app.Helper;

/**
 * Holds only static state. The first read of any field triggers class initialization, which
 * computes every derived address in one pass.
 */
public class URLs {

    /**
     * BaseURL never falls back to this host. It is chosen only when its value is passed as the
     * backend.url property.
     */
    public static String DEV=          "https://new3.tutorsite.example"; //Dev link
    public static String DEV_URL =     "http://api.speakapp.example/"; // DEV Link
    /**
     * Default root when backend.url is unset. It has no trailing slash because MEDURL supplies the
     * separator.
     */
    public static String PROD=         "https://api.speakapp.example"; // Prod link
    public static String BaseURL=      System.getProperty("backend.url", PROD);
    /**
     * Must begin and end with a slash so that root + prefix + route forms a well-shaped path. As
     * with BaseURL, assigning a new value after initialization affects none of the fields below.
     */
    public static String MEDURL =      "/wp-json/w3/v1/";

    /**
     * Not an address. Note the trailing space: any text placed directly after this value is
     * separated from it by one space.
     */
    public static String TAG=           "ttt_speakApp ";
    /**
     * Java rejects an initializer that names a later static field by its simple name, so moving
     * BaseURL or MEDURL below this line fails to compile. A reference written as URLs.BaseURL
     * would compile and read null, producing an address that starts with null. Each route name is
     * used verbatim, spelling and case included, as the final path segment.
     */
    public static String URL_REGISTER_CUSTOMER = BaseURL+MEDURL+"signupAsConsumer"; //registerCustomer
    public static String URL_REGISTER_EXPERT = BaseURL+MEDURL+"signup_English_Expert";
    public static String URL_SOCIAL_REGISTER_CUSTOMER = BaseURL+MEDURL+"signupAsConsumer_social_login"; //registerCustomer

    public static String LOGIN_URL=BaseURL+MEDURL+"login";
    public static String SOCIAL_LOGIN_URL=BaseURL+MEDURL+"social_login";
    public static String PUSH_ACKNOWLEDGEMENT=BaseURL+MEDURL+"push_acknowledge";

    public static String GET_WALLET_BALANCE=BaseURL+MEDURL+"getEwalletBalance";
    public static String PLAN_URL=BaseURL+MEDURL+"currentPlans";
    public static String CHANGE_AVAILABILITY_URL=BaseURL+MEDURL+"changeAvailability";
    public static String GET_EXPERT_RATING_URL=BaseURL+MEDURL+"getExpertRating";
    public static String UPDATE_USER_INFORMATION=BaseURL+MEDURL+"update_customer_info";
    public static String UPDATE_REGISTRATION_STATUS=BaseURL+MEDURL+"twillio_voip_status";
    public static String CHANGE_PASSWORD_URL=BaseURL+MEDURL+"change_password";

    public static String APPLY_CUPON_CODE_URL=BaseURL+MEDURL+"apply_coupon_code";
    public static String REMOVE_CUPON_CODE_URL=BaseURL+MEDURL+"remove_coupon_code";
    public static String CALCULATE_EMI_URL=BaseURL+MEDURL+"getEMIData";
    public static String INITIATE_CHECKOUT_URL=BaseURL+MEDURL+"initiate_checkout";
    public static String LOGOUT_URL=BaseURL+MEDURL+"logout";
    public static String RESEND_CODE=BaseURL+MEDURL+"resend_code";
    public static String PHONE_VERIFY=BaseURL+MEDURL+"phoneVerify";
    public static String FEEDBACK_URL=BaseURL+MEDURL+"updateCallRating";
    public static String CALL_URL=BaseURL+MEDURL+"getTwillioToken";
    public static String CALL_URL_VOX=BaseURL+MEDURL+"getCalvofenToken";
    public static String RECORDINGS_URL=BaseURL+MEDURL+"getCallHistory";
    public static String SUBSCRIPTION_URL=BaseURL+MEDURL+"getSubscriptionData";
    public static String CANCEL_SUBSCRIPTION_URL=BaseURL+MEDURL+"cancle_Subscription";
    public static String SEND_TIME=BaseURL+MEDURL+"timeBotEntry";
    public static String SEND_ACCEPT=BaseURL+MEDURL+"acceptTime";
    public static String CLAIM_TRIAL=BaseURL+MEDURL+"claim_free_trial";
    public static String CANCEL_CLAIM_TRIAL =BaseURL+MEDURL+"cancle_claimed_free_trial";
    public static String GET_CLAIM_TRIAL=BaseURL+MEDURL+"free_trial";
    public static String GET_CHAT_DATA=BaseURL+MEDURL+"chatlog";
    public static String URL_PRACTICE_MISSED_CALL=BaseURL+MEDURL+"myMissedCalls";
    public static String RECORDINGS_PRACTICE_URL=BaseURL+MEDURL+"getMyDailyPracticeCallHistory";
    public static String URL_ASSIGNMENT =BaseURL+MEDURL+"list_assignment";
    public static String URL_GET_ASSIGNMENT =BaseURL+MEDURL+"get_assignment";
    public static String URL_ASSIGNMENT_FINISH =BaseURL+MEDURL+"finish_assignment";
    public static String URL_ASSIGNMENT_CANCEL =BaseURL+MEDURL+"cancel_assignment";
    public static String USER_INFO_URL=BaseURL+MEDURL+"get_user_info";
    public static String FORGET_PASSWORD_URL=BaseURL+MEDURL+"send_password_otp";
    /**
     * The route differs from what the name suggests. This field targets verify_otp_password, and
     * FORGET_PASSWORD_VERIFY_OTP_URL on the next line targets check_firebase_idToken, so choose by
     * route rather than by name.
     */
    public static String FORGET_PASSWORD_VERIFY_OTP_URL2=BaseURL+MEDURL+"verify_otp_password";
    public static String FORGET_PASSWORD_VERIFY_OTP_URL=BaseURL+MEDURL+"check_firebase_idToken";
    public static String UPDATE_FCM_TOKEN=BaseURL+MEDURL+"update_fcm_device_token";
    public static String URL_REPORT_PROBLEM=BaseURL+MEDURL+"report_problem";
    public static String URL_CALL_DISCONNECT=BaseURL+MEDURL+"cancel_call";
    public static String URL_UPDATE_EXPERT_INFO=BaseURL+MEDURL+"update_expert_info";
    public static String URL_UPDATE_EXPERT_SCHEDULE=BaseURL+MEDURL+"updateExpertSchedule";
    public static String URL_CALL_STATUS=BaseURL+MEDURL+"call_status";
    /**
     * Route names here mix cases and spellings (Relese_MGB, claim_MGB, getmgb). Each is kept
     * exactly as written, since changing a character changes the path requested.
     */
    public static String URL_RELEASE_MGB=BaseURL+MEDURL+"Relese_MGB";
    public static String URL_CLAIM_MGB=BaseURL+MEDURL+"claim_MGB";
    public static String URL_GET_MGB=BaseURL+MEDURL+"getmgb";
    public static String URL_APPLY_FOR_LONG_MBG=BaseURL+MEDURL+"apply_for_long_term_mgb";
    public static String URL_AUTO_RENEW_OFF_FOR_LONG_MBG=BaseURL+MEDURL+"LTM_auto_renew";
    public static String URL_APPLY_FOR_LEAVE=BaseURL+MEDURL+"apply_for_leave";
    public static String URL_CANCEL_LEAVE=BaseURL+MEDURL+"cancle_expert_leave";
    public static String URL_GET_LEAVE_LOG=BaseURL+MEDURL+"my_leave_data";
    public static String URL_REMOVECALLBACK=BaseURL+MEDURL+"removeCallback";
    public static String URL_CALLBACK=BaseURL+MEDURL+"createCallBackRequest";
    public static String URL_APP_INVITE=BaseURL+MEDURL+"socialSharingMessages";
    public static String URL_CALLBACK_LIST=BaseURL+MEDURL+"GetCallBackList";
    public static String URL_CALL_INIT=BaseURL+MEDURL+"callback";
    public static String URL_GET_CALL_STATUS =BaseURL+MEDURL+"getCallStatus";
    public static String URL_PRACTICE_CALL_INIT=BaseURL+MEDURL+"practice";
    public static String URL_PRACTICE_ABORT=BaseURL+MEDURL+"abortPracticeCall";
    public static String URL_RESERVED_CALLBACK=BaseURL+MEDURL+"ReserveCallback";
    public static String URL_LOGIN_IMAGE=BaseURL+MEDURL+"loginImage";
    public static String URL_MGB_EARNING =BaseURL+MEDURL+"my_mbg_log";
    public static String URL_GET_ORDER_ID =BaseURL+MEDURL+"create_order";
    public static String URL_GET_VERIFY_PAYMENT_ID =BaseURL+MEDURL+"verifyPayTM_Transaction";
    public static String APPLY_REWARD_POINT_URL=BaseURL+MEDURL+"apply_reward_points";
    public static String REMOVE_REWARD_POINT_URL=BaseURL+MEDURL+"remove_reward_points";
    public static String URL_COMPLETE_ORDER=BaseURL+MEDURL+"process_rechrage";
    public static String URL_APPLY_BATCH_SETTING=BaseURL+MEDURL+"apply_batch_settings";
    public static String URL_PRACTICE_CALL_LIST=BaseURL+MEDURL+"getPracticeCallBackList";

    public static String URL_STUDENT_CALL_HISTORY=BaseURL+MEDURL+"getMyStudentCallHistory";
    public static String URL_PRACTICE_CALL_LIST_COUNT=BaseURL+MEDURL+"getPracticeCallBackCount";
    public static String URL_NOTIFY_PARTENER=BaseURL+MEDURL+"NotifyMyPartner";
    public static String URL_APP_UPDATE=BaseURL+MEDURL+"checkAppUpdate";
    public static String URL_CALL_ABORT=BaseURL+MEDURL+"abortCallback";
    public static String URL_CANCEL_RECONNECT=BaseURL+MEDURL+"reset_reconnect_status";
    public static String URL_FIND_STUDY_PARTNER =BaseURL+MEDURL+"find_a_study_partner";
    public static String URL_FIND_PRACTICE_EXPERT =BaseURL+MEDURL+"find_a_practice_expert";
    public static String URL_HEARTBEAT=BaseURL+MEDURL+"RegisterHeartBeat";
    public static String URL_FIRST_LANG_LIST=BaseURL+MEDURL+"first_langauge_list";
    public static String GET_COUNTRY=BaseURL+MEDURL+"get_country_data";
    public static String GET_CITY=BaseURL+MEDURL+"get_cities";
    public static String GET_SOURCE=BaseURL+MEDURL+"get_referal_list";
    public static String UPLOAD_TEST_LINK=BaseURL+MEDURL+"SpeedTestUpload";
    public static String GET_WHATS_NEW=BaseURL+MEDURL+"whats_new";
    public static String GET_STATES=BaseURL+MEDURL+"get_states";
    public static String URL_KNOWLEDGE_CENTRE=BaseURL+MEDURL+"knowledgeCenter";
    public static String URL_DEMO_RECORDING =BaseURL+MEDURL+"demoRec";
    public static String URL_GET_QUESTION =BaseURL+MEDURL+"get_call_questions";
    public static String URL_PLAY_RECORDING =BaseURL+MEDURL+"playRecording";
    public static String URL_GET_NOTIICATION =BaseURL+MEDURL+"getNotifications";
    public static String URL_GET_CALLBACK_COUNT =BaseURL+MEDURL+"GetCallBackCount";
    public static String URL_MARK_AS_SEEN =BaseURL+MEDURL+"markAsSeen";
    public static String URL_CANNOT_TAKE_CALLBACK =BaseURL+MEDURL+"cant_take_callback";
    public static String URL_MATCHING_ME_EXPERT =BaseURL+MEDURL+"match_me_expert";
    public static String URL_PRACTICE_PARTNER = BaseURL+MEDURL+"my_daily_practice_partner";
    public static String URL_PUTCALLONHOLD =BaseURL+MEDURL+"put_call_on_hold";
    public static String URL_GET_BANK_DETAILS =BaseURL+MEDURL+"fetch_bank_details";
    public static String URL_UPDATE_BANK_DETAILS =BaseURL+MEDURL+"add_bank_details";
    public static String URL_APPLY_FOR_PRACTICE_PLAN =BaseURL+MEDURL+"Apply_for_practice_with_studyPartner_Plan";
    public static String URL_GET_REFEREL =BaseURL+MEDURL+"ReferralDealNEW";
    public static String URL_APPLY_REFFEREL =BaseURL+MEDURL+"ApplyReferralCode";
    public static String URL_My_Calender=BaseURL+MEDURL+"my_calendar";
    public static String URL_CALL_EXPERT=BaseURL+MEDURL+"callExpert";
    public static String URL_EXPERT_SCHEDULE=BaseURL+MEDURL+"getExpertSchedule";
    public static String URL_CHECK_CALL_STATUS=BaseURL+MEDURL+"is_call_running";
    /**
     * Absolute address not built from BaseURL, so a backend.url override leaves this and
     * URL_DEMO_CALL on the fixed site host.
     */
    public static String URL_GuideLines="https://speakapp.example/terms-and-conditions/?request_for=app";
    public static String URL_DEMO_CALL="https://speakapp.example/demo-call/";
    /**
     * The lower-case field names follow the same root + MEDURL + route pattern as their
     * neighbours. Only their Java naming differs.
     */
    public static String upload_log=BaseURL+MEDURL+"upload_app_log_to_aws";
    public static String upload_log_chunk=BaseURL+MEDURL+"store_app_debug_log";
    public static String URL_REGISTER_NEW_DEVICE=BaseURL+MEDURL+"register_new_device"; //update to new device
    public static String URL_GET_ALL_TOPICS=BaseURL+MEDURL+"get_all_topics";
    public static String URL_TurnOffFreeTrialNotifications=BaseURL+MEDURL+"TurnOffFreeTrialNotifications";
    public static String URL_TurnONFreeTrialNotifications=BaseURL+MEDURL+"TurnONFreeTrialNotifications";
    public static String URL_SEND_EMAIL_VERIFICATION_LINK=BaseURL+MEDURL+"send_email_verification_link";
    public static String URL_PUSH_TO_VOCAB_SERIES=BaseURL+MEDURL+"push_to_vocab_series";
    public static String URL_GETPROFESSION_MASTER=BaseURL+MEDURL+"getProfessionMaster";
    public static String URL_PausePlan=BaseURL+MEDURL+"PausePlan";
    public static String URL_ResumePlan=BaseURL+MEDURL+"ResumePlan";
    public static String URL_PlanPauseHistory=BaseURL+MEDURL+"PlanPauseHistory";
    public static String URL_UpdateExpertRemark=BaseURL+MEDURL+"update_expert_remarks";
    public static String URL_CallNetworkStatus=BaseURL+MEDURL+"CallNetworkStatsInput";
    public static String URL_GetCallerNickName=BaseURL+MEDURL+"get_caller_nic_name";
    public static String URL_LogIncomingCallNotPresented=BaseURL+MEDURL+"LogIncomingCallNotPresented";
    public static String URL_GetHMSRoomAccessToken=BaseURL+MEDURL+"GetHMSRoomAccessToken";
    public static String URL_GET_BATCH=BaseURL+MEDURL+"getBatchMaster";
    public static String URL_VERIFY_EMAIL=BaseURL+MEDURL+"verify_email_token";
    public static String URL_GET_TELECOM_DETAIL=BaseURL+MEDURL+"getRunningTelecomCallDetails";
    public static String URL_GET_SYNC_CT_USER_DATA=BaseURL+MEDURL+"SyncFirstTimeProfileDataToCT";
    public static String URL_HANGUP_TELECOM_CALL=BaseURL+MEDURL+"disconnect_telecom_call";
    public static String URL_FEEDBACK_TIMER_INFO=BaseURL+MEDURL+"fetch_feedback_timer_data";
    public static String URL_DELETE_NOTIFICATION=BaseURL+MEDURL+"deleteNotification";
    public static String URL_FEEDBACK_STATUS=BaseURL+MEDURL+"CanShareFeedback";
    public static String URL_GET_EXPERT_QUESTION_LOGOUT=BaseURL+MEDURL+"expert_signup_flow_text";
    public static String URL_GET_REFERRAL_CODE = BaseURL+MEDURL+"generate_referal_code_app";
    public static String URL_GET_QUESTIONNER = BaseURL+MEDURL+"getQuestioner";
    public static String URL_POST_ANSWER_QUESTIONNER = BaseURL+MEDURL+"submitQuestionerAnswer";
    public static String URL_GET_BASE_PLAN_DATA = BaseURL+MEDURL+"getBasePlansData";
    public static String URL_REPORT_PURHCASE_EVENT = BaseURL+MEDURL+"update_order_fcm_event";
    public static String URL_DYNAMIC_MENU = BaseURL+MEDURL+"dynamic_Menu";
    public static String URL_MOS_INSTANT_UPDATE = BaseURL+MEDURL+"RecordMosEntry";
    public static String QUIZ_OF_THE_DAY = BaseURL+MEDURL+"getQuizForToday";
    public static String UPGRADE_QUIZ_LEVEL = BaseURL+MEDURL+"upgradeQuizLevel";
    public static String GET_LEVEL_QUIZES = BaseURL+MEDURL+"getLevelQuizes";
    public static String URL_YOUTUBE_API = BaseURL+MEDURL+"youtube_api_key";
    /**
     * From here through URL_FAQ_PLANS every address is absolute and ignores backend.url. Editing
     * the root changes none of them.
     */
    public static String URL_MGB_FAQ = "https://speakapp.example/faqs-mbg/";
    public static String URL_HOW_TO_BE_EXPERT = "https://speakapp.example/how-to-become-an-english-expert-at-speakapp/?request_for=app";
    public static String URL_GETTING_STARTED_USER = "https://speakapp.example/getting-started-steps-for-users-android/?request_for=app";
    public static String URL_GETTING_STARTED_EXPERT = "https://speakapp.example/getting-started-steps-for-experts-android/?request_for=app";
    public static String URL_FAQ_C = "https://speakapp.example/customers-faq/?request_for=app";
    public static String URL_HOW_IT_WORKS_USER = "https://speakapp.example/how-it-works-for-customer/?request_for=app";
    public static String URL_FAQ_E = "https://speakapp.example/experts-faq/?request_for=app";
    public static String URL_HOW_IT_WORKS_EXPERT = "https://speakapp.example/how-it-works-for-expert/?request_for=app";
    public static String URL_TERMS="https://speakapp.example/terms-conditions/?request_for=app";
    public static String URL_FAQ_practice_screen="https://speakapp.example/faqs-daily-english-practice-session/";
    /**
     * URL_FAQ_instant, URL_FAQ_practice and URL_FAQ_PLANS hold equal strings but are separate
     * fields. Assigning one at runtime leaves the other two as they were.
     */
    public static String URL_FAQ_instant="https://speakapp.example/plans-faq/?request_for=app";
    public static String URL_FAQ_practice="https://speakapp.example/plans-faq/?request_for=app";
    public static String URL_FAQ_PLANS="https://speakapp.example/plans-faq/?request_for=app";
    public static String URL_PAYOUT_HISTORY = BaseURL+"/payout";
    public static String URL_ACCUMULATED_LEAVES_LOG = BaseURL+"/my_accumulated_leave_log";
    public static String URL_ALL_CALL = BaseURL+"/calllog";
    public static String UPGRADE_PLAN_URL = BaseURL+"/upgrade-package";
    /**
     * Back to MEDURL routes. Only the choice of prefix separates these from the root-level paths
     * just above, so check which form a new endpoint needs before copying a neighbour.
     */
    public static String upload_documents=BaseURL+MEDURL+"add_document";
    public static String view_documents=BaseURL+MEDURL+"view_document";
    /**
     * Ends in an fname query parameter with no value, so text appended by the caller becomes that
     * parameter's value. The page is absolute and does not follow backend.url.
     */
    public static String URL_Subscribe_Vocab = "https://speakapp.example/vocabulary-series-by-speakapp/?fname=";
    /**
     * Absolute and pinned to the same host as PROD. Unlike BaseURL-derived addresses, it stays
     * there when backend.url points elsewhere, so an override splits traffic between two hosts.
     */
    public static String URL_Reward_Points = "https://api.speakapp.example/reward-wallet-log";
    public static String URL_Success = "https://speakapp.example/success/?request_for=app";
    public static String URL_WebPlanList = "https://speakapp.example/list-plans/";
    public static String URL_RefundGoogleForm = "https://docs.google.com/forms/d/e/YOUR_FORM_ID/viewform";
    public static String URL_CERTIFICATE = BaseURL+MEDURL+"update_achievement";
    public static String URL_VOCABULARY_SERIES_DATA = BaseURL+MEDURL+"getUserVocabSeriesData";
    public static String URL_VOCAB_MARK_CCOMPLETE = BaseURL+MEDURL+"VocabMarkComplete";
    public static String URL_CREATE_CONFERENCE = BaseURL+MEDURL+"create_confrence";
    /**
     * Last field initialized. Any new endpoint added after it still sees BaseURL and MEDURL
     * already set, because both are declared at the top.
     */
    public static String URL_GET_ORDER_DATA = BaseURL+MEDURL+"getOrderData";
}
