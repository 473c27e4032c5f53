/*
 * Holds process-wide shared state in a single enum constant, INSTANCE. The state covers fixed
 * notification channel ids and UI text, flags that track call, callback, feedback and download
 * progress, and live references to activities, dialogs, timers, players and views. Other classes
 * read and write these fields directly. No method coordinates access, so the order in which
 * callers set and clear the public fields defines the state. Instance fields are created when
 * INSTANCE is constructed during class initialization, before the static fields after it are
 * assigned in source order.
 */
package belvitec.engVarta.app.SingleTons;

import com.google.android.material.snackbar.Snackbar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

import belvitec.engVarta.app.Activities.CallWaiting;
import belvitec.engVarta.app.Activities.ClaimedCallBackScreen;
import belvitec.engVarta.app.Activities.Dashboard;
import belvitec.engVarta.app.Activities.EmailVerification;
import belvitec.engVarta.app.Activities.LoginScreen;
import belvitec.engVarta.app.Activities.MGB.MGBActivity;
import belvitec.engVarta.app.Activities.MusicPlayActivity;
import belvitec.engVarta.app.Activities.MyRecordingsDetail;
import belvitec.engVarta.app.Activities.PermissionActivity;
import belvitec.engVarta.app.Activities.PlanDetailActivity;
import belvitec.engVarta.app.Activities.ReconnectActivity;
import belvitec.engVarta.app.Activities.RegisterScreen;
import belvitec.engVarta.app.Activities.TeacherDashboard;
import belvitec.engVarta.app.Activities.TelecomCallScreen;
import belvitec.engVarta.app.Activities.VerificationScreenActivity;
import belvitec.engVarta.app.Dialogs.CustomAlertDialog;
import belvitec.engVarta.app.FeaturesInterfaces.CallScreenCustomerInterface;
import belvitec.engVarta.app.FeaturesInterfaces.CallScreenReceiverInterface;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.Helper.Utilities;
import belvitec.engVarta.app.Receivers.VoiceBroadcastReceiver;
import belvitec.engVarta.app.pojo.CallAssignment;
import belvitec.engVarta.app.pojo.CustomTicketData;
import belvitec.engVarta.app.pojo.FeedbackData;
import belvitec.engVarta.app.pojo.FeedbackLog;
import belvitec.engVarta.app.pojo.FeedbackMaster;
import belvitec.engVarta.app.pojo.Goal;
import belvitec.engVarta.app.pojo.MOS;
import belvitec.engVarta.app.pojo.ProfessionPojo;
import belvitec.engVarta.app.pojo.Say_Audio;

import zendesk.core.User;
import zendesk.support.Request;

//this is a enum singleton class
public enum GlobalConstants {
    /**
     * This is the only constant, so one object exists per class loader. Its constructor runs every
     * instance-field initializer below, including the Handler at mHandler, the first time any
     * member of the enum is touched.
     */
    INSTANCE;

    public String YOUTUBE_API_KEY = "";

    /**
     * These are compile-time constants, which javac copies into every class that reads them, so
     * changing one means recompiling the readers. The system keys a notification channel's user
     * settings on its id, while the name is the text the user sees.
     */
    public static final String ANDROID_CHANNEL_ID = "channel-01";
    public static final String ANDROID_CHANNEL_NAME = "channel-name";

    public static final String SERVICE_CHANNEL_ID = "EV_Service_Call";
    public static final String SERVICE_CHANNEL_NAME = "EV_Service_Notifications";

    /**
     * Unlike the channel ids, these three are instance finals, read through
     * GlobalConstants.INSTANCE. Being final, they still cannot be reassigned.
     */
    public final String INCOMING_CALL_INVITE = "INCOMING_CALL_INVITE";
    public final String INCOMING_CALL_NOTIFICATION_ID = "INCOMING_CALL_NOTIFICATION_ID";
    public final String ACTION_INCOMING_CALL = "ACTION_INCOMING_CALL";

    public String call_connected_time = "";

    public String callViaPhoneNumber = "";
    public String callViaPhoneNumberText = "";

    //Application
    public Context mysession_context = null;
    public boolean show_change_partner = false;
    public Context Push_context = null;
    /**
     * Reference fields with no initializer, like this map and the Context fields around it, start
     * as null, and primitives start at false or 0. Readers must check them before use until some
     * caller assigns them.
     */
    public HashMap<String, Object>  callBackPushArray;
    public Context callerlistcontext = null;
    public boolean chatmessagedialogshow  = false;
    public boolean Topics  = false;
    public boolean isPeerCalll  = false;
    public Application application;
    public HashMap<String, String> pendingCallExpertStatusHook;
    public Activity callActivity;
    public Activity feedbackActivity;
    /**
     * Static and instance fields here live equally long, for as long as the enum stays loaded.
     * Being static only changes how callers reach the field.
     */
    public static boolean isCallForcefullyEnded=false;
    public Process LogCat = null;
    public Process LogCatChunk = null;
    public Dialog lowSpaceDialog = null;
    /**
     * This is a boxed Boolean that starts false. If a caller ever stores null, unboxing it in a
     * condition throws NullPointerException. The same holds for every other Boolean and Integer
     * field in this enum.
     */
    public Boolean EndToneAlreadyPlay = false;
    /**
     * This plain HashMap is shared by the whole process and has no synchronization of its own, so
     * writers on different threads must coordinate. The ProgressBar map beside it keeps each
     * stored view reachable until its entry is removed.
     */
    public static HashMap<String,Integer> downloadingStatus = new HashMap<String, Integer>();
    public static HashMap<String, ProgressBar> downlodingProgressIds = new HashMap<String, ProgressBar>();
    public static boolean trialPromoIndiaImageIsDownloading = false;
    public static boolean trialPromoInternationalImageIDownloading = false;
    public static boolean trialVideoPromoInternationalFemaleImageIDownloading = false;
    public static boolean trialVideoPromoInternationalMaleImageIDownloading = false;
    public static boolean trialVideoPromoIndianFemaleImageIDownloading = false;
    public static boolean trialVideoPromoIndianMaleImageIDownloading = false;

    public static String app_url = "https://brand.example/wp-content/uploads/2019/03/new-logo.jpg";
    public static String user_id = "";

    public JSONObject loginAssets;

    //Audiet manager
    public AudioManager audioManager;
    public MediaPlayer mp;
    public MediaPlayer player;
    public NotificationManager notificationManager;

    //Debug log upload
    public String recursiveDebugLogUploadUrlRoute = URLs.upload_log_chunk;
    /**
     * The units for this size and for the two intervals below are decided by the code that reads
     * them, not here.
     */
    public Integer logFileMaxSize = 8;
    public String uploadLogAuthKey = "";
    public boolean enableAutoLog =true;
    public Integer uploadTimeInterval = 30;
    public int  customLogWriteInterval = 5;
    public Boolean uploadDebugLogProcessVisible = false;
    public int retryForRecording = 0;
    public String ValLogType = "normal_upload";
    public String ValLogObjectType = "";
    /**
     * This list starts empty, so callers can add without a null check. mosList below stays null
     * until assigned.
     */
    public ArrayList<String> rec_status = new ArrayList<>();
    public String lastMOSJSONString = "";
    public List<MOS> mosList;

    //MGB
    public MGBActivity  mgbActivity;
    public boolean assignment_completed = false;

    //MusicPlay
    public MusicPlayActivity musicPlayActivity;
    public MyRecordingsDetail myRecordingsDetail;

    public String batchId = "";
    public String batchResponse = "";

    public boolean endBySwipeUp=false;

    public static int  requestTimeOut = 30;

    public ArrayList<FeedbackMaster> feedbackMasterList = new ArrayList<>();
    public CustomAlertDialog accessTokenMissingDialog;
    public CustomAlertDialog fcmTokenMissingDialog;
    public CustomAlertDialog voipRegistrationFailed;

    public boolean  isActive;

    /**
     * These counters are set to 0 at class load and nothing in this enum changes them, so any
     * other value comes from callers.
     */
    public static int pref_init = 0;
    public static int openpref_init = 0;
    public static int branch_init = 0;
    public static int clevertap_init = 0;
    public static int zendesk_init = 0;
    public static int facebook_init = 0;

    //dialogs
    public static AlertDialog freeTrialDialogs;
    public static Dialog nick_name_Dialog = null;
    public Dialog callBack;
    public Dialog callScreenAssignmentDialog;
    public Dialog liveFeedback;

    public boolean isChatTimeActivityShown;
    public boolean isMySessionShown;
    public boolean isCallbackFailedShown;


    /**
     * AtomicInteger lets threads draw distinct values without locks. Starting at 0,
     * incrementAndGet returns 1, then 2, while getAndIncrement would return 0 first.
     */
    public static final AtomicInteger notificationIdGenerator = new AtomicInteger(0);

    //var
    public static int bundleId = 99;

    public Utilities utils;
    public CustomProgressDialog pDialog;
    public CustomProgressDialog progressDialog;
    public boolean isPrepared;

    //Call Screen
    public static String expertAvailableServiceTitle = "Expert Status : Available";
    public static String expertAvailableServiceBody = "Please stay in good network coverage area.";
    public static String callbackServiceTitle = "Callback in Queue";
    public static String callbackReserveServiceTitle = "Callback Accepted - Wait time";
    public static String incomingCallTitle = "Incoming call";
    public static String incomingVideoCallTitle = "Incoming Video call";
    public static String outgoingCallTitle = "Outgoing call";
    public static String outgoingVideoCallTitle = "Outgoing Video call";
    public CallScreenCustomerInterface callScreenCustomer;
    public CallScreenReceiverInterface callScreenTeacher;
    public TelecomCallScreen telecomCallScreen;
    /**
     * Both booleans start false.
     */
    public boolean earPieceOn, speakerPhone;
    public TextView call_low_network;
    public CallWaiting callWaiting;
    public boolean missed_call_dialog;
    public boolean isRedial;
    public Snackbar snackBar;
    public boolean isSnacBarShowing = false;
    public String call_failed_noti_title;
    public String call_failed_noti_body;
    public String callback_rejected_notif_title;
    public String callback_rejected_notif_body;
    public String callback_scheduled_notif_title;
    public String callback_scheduled_notif_body;
    public String try_again_later_noti_title;
    public String try_again_later_noti_body;
    /**
     * These texts start empty, while the new-assignment pair further down has default wording.
     */
    public String not_available_mgb_noti_title = "";
    public String not_available_mgb_noti_body = "";
    public String completed_mgb_noti_title = "";
    public String completed_mgb_noti_body = "";

    public String morning_mgb_noti_title = "";
    public String morning_mgb_noti_body = "";

    public String new_mgb_noti_title = "";
    public String new_mgb_noti_body = "";

    public String new_assgnment_noti_title = "Hurray!! New assignment.";
    public String new_assgnment_noti_body = "You have got new assignment.";

    public ArrayList<Notification> activeStatusBarNotifications;
    public static boolean isAppLaunched = true;
    public PermissionActivity permissionActivity;
    public PlanDetailActivity planDetailDialog;

    //Reconnect
    public ReconnectActivity reconnectActivity;
    public Dialog reconnect;
    public Dialog keypad;
    public TextView startRecTime, endRecTime;
    public ImageView play;
    /**
     * These are long, so large time values do not overflow as an int would past 2147483647.
     */
    public long TotalTimeLeft;
    public long TotalTimePassed;
    public int buffer_start = 5;
    public boolean callFromRecording = false;
    public static boolean feedbackSubmitted = false;
    public static String DEVICE_TYPE = "android";
    /**
     * Evaluated once, during class initialization. It joins the release string, three spaces, and
     * the name of the Build.VERSION_CODES field whose value equals SDK_INT, or SDK_INT itself when
     * no field matches. An exception thrown here fails initialization of the whole
     * enum, and every later access then throws NoClassDefFoundError.
     */
    public static String OS_VERSION = Build.VERSION.RELEASE + "   " + versionCodeName();

    /**
     * Scans the public fields of Build.VERSION_CODES by reflection and returns the name of the
     * first int field whose value equals SDK_INT. Class.getFields promises no order, so if two
     * fields shared a value, either name could come back. An exception from reading a field is
     * swallowed and the scan moves on. When nothing matches, such as on a release newer than every
     * constant, the result is just the number, for example "35".
     */
    private static String versionCodeName() {
        for (Field field : Build.VERSION_CODES.class.getFields()) {
            try {
                if (field.getType() == int.class && field.getInt(null) == Build.VERSION.SDK_INT) {
                    return field.getName();
                }
            } catch (Exception ignored) {
            }
        }
        return String.valueOf(Build.VERSION.SDK_INT);
    }
    /**
     * Joins the manufacturer and the model with two spaces, fixed once when the class initializes.
     */
    public static String PHONE_MODEL = Build.MANUFACTURER + "  " + Build.MODEL;

    //goals
    public ArrayList<Goal> goalList;
    public ArrayList<ProfessionPojo> profession_goalList;
    public ArrayList<Say_Audio> sayAudioList;
    public boolean DailyPracticePlanEnabled;
    /**
     * @Field Time in Millisecond for PushNotificaiion (60 * 1000 millisecond=1 Minute)
     */
    public static long callbackHeadsUpPushWaitTime = 60 * 1000;

    /**
     * @Field Timer for Headsupup Push acceptance handle
     */
    public static Handler outgoingCallHeadsUpPush = null;

    /**
     * @Field showing free trial cart
     */
    public static boolean showFreeTrial = false;

    public static boolean showNewVideoVocab = false;


    /**
     * This is a separate field from isPeerCalll above, and the two hold independent values.
     * Callers must read the same one they write.
     */
    public boolean isPeerCall;
    //expertNotAvailableSlot
    public static String expertNotAvailableSlot = "We are not hiring for this slot, please select some other timeslots.";

    public static String studentInviteLink_Expert = null;

    //instructionToastBeforeMakingCall
    public static String instructionToastBeforeMakingCall = "This call is being recorded. Recording will be available for revision after the call. Please do not share any personal  information & contact details over call." ;

    //emi terms
    public static String emiTerms = "The actual EMI amount may vary slightly from the estimated amount due to changes in the interest rate and other factors controlled by the bank.";

    //callback
    public int count_launch_base_activity= 0;
    /**
     * These three travel together: the boolean marks that the two ids beside it were set. Both ids
     * start as null.
     */
    public String toggle_availbility_init_from_call_waiting_customer_id;
    public String toggle_availbility_init_from_call_waiting_callback_id;
    public boolean toggle_availbility_init_from_call_waiting;


    /**
     * This holds a platform resource id, not an animation object. The id is only resolved when a
     * caller loads it.
     */
    public int animation = android.R.anim.fade_in;

    public String countryResponse = "";
    public String stateResponse = "";
    /**
     * The ids are boxed Integers. List.remove(Integer) removes by value while remove(int) removes
     * by position, so callers must pick the right overload.
     */
    public ArrayList<Integer> notifIds = new ArrayList<>();

    //practicecall outgoing screen
    public String practice_call_id ="";
    public ImageView ivBackward, ivForward;
    public Dialog tutorial_dialog;
    public boolean isNetworkAvailble = true;
    //reconnact seekbar
    public SeekBar seekBar;

    //Forcefully Handling

    public Intent call_intent;
    public Intent callRejectIntent;
    public String callType = "";

    //Email Verification

    public CountDownTimer EmailVerifyTimer,PhoneVerifyTimer;
    public EmailVerification emailVerification;
    public Handler reconnectToneTimer= null;
    public boolean appUpdateAvailable = false;

    //ZendeskUser
    public User zendeskLoginUser;
    public List<Request> zendeskTicketList;

    public CustomProgressDialog CallPDialog;
    public NotificationCompat.Builder callServiceNotification = null;


    public boolean isSystemReadyToRegister = false;
    public Ringtone r;

    //Voice Call
    public String callback_id = "";
    public String customer_id = "";
    public Vibrator vibrator;
    public NotificationManager call_notification_manager;
    public CountDownTimer CallClaimScreenTimer,ReservedCallScreenTimer,FloatingCallbackTimer;
    public CountDownTimer network_timer;
    public VoiceBroadcastReceiver voiceBroadcastReceiver;

    //Activity LifeCycle
    public  boolean UserdataIsAvailable = false,RetryWithService = false;
    public String RetryId ="";
    public boolean  fcm_updated_on_server_start_reg_flow = false;
    public boolean serviceStart = false;
    public boolean IncomingCallServiceStarted = false;
    /**
     * Posting with an id already in use replaces that notification, so 1001 and 1002 keep the
     * incoming-call and active-call notifications apart. Both fields are mutable, and giving them
     * equal values would make one overwrite the other.
     */
    public Integer IncomingCallNotificationID = 1001;
    public Integer ActiveCallNotificationID = 1002;
    public boolean previousCallbackAborted = true;
    public boolean dashboardLaunched = false;


    //My Sessions
    public LinearLayout llExperts,llHelpCenter;
    public LinearLayout llHold;


    public List<CallAssignment> assignmentList = new ArrayList<>();
    public List<FeedbackLog> feedbackList = new ArrayList<>();
    public boolean isActivityRunning = false;
    public String assignmentResponse  = "";
    public String timeLimit = "";
    public String conferenceId = "";
    public  boolean onBackPressed = false;
    public Boolean checkScreenLaunched = false;

    /**
     * This is kept as a String, so callers must parse it to count. It starts at "0", so parsing
     * the initial value gives zero.
     */
    public String remainingSeconds = "0";
    public boolean showDialog = true;
    public String key = "";
    public boolean callRejectAuto = false;
    public TeacherDashboard Tdash;
    public  Dashboard Dash = null;
    public RegisterScreen RegisterScreen;
    public LoginScreen LoginScreen;
    public VerificationScreenActivity VerifyScreen;
    public ClaimedCallBackScreen CallBackScreen;
    public Dialog selectForgorPassDialog = null;
    public Dialog forgetPasswordDialog = null;
    public String ReservedCallRemainingSeconds = "";
    public  View viewSpace;

    /**
     * A Handler built with no argument binds to the Looper of the thread that constructs INSTANCE.
     * The first touch of this enum must therefore come from a thread that has a Looper, normally
     * the main thread. Otherwise construction throws and the enum fails to initialize.
     */
    public Handler mHandler = new Handler();
    public int seekTime = 10000;
    public HashMap<String, FeedbackData> feedbackDataHashMap = new HashMap<>();
    public Boolean feedbackDone = false;

    public HashMap<String, CustomTicketData> TicketDataHashMap = new HashMap<>();
    public int zendeskTicketCount = 0;
    /**
     * This list starts empty, unlike zendeskTicketList above, which is null until assigned.
     */
    public List<Request> zendeskTicketListLast3Days = new ArrayList<>();

    public Boolean my_session_showing = false;
    public Boolean click = false;
    public Boolean callBackInProgess =false;
    public Boolean DataSet =true;
    public Boolean ExpertOnMbg = false;
    public Integer CallBackCount = 0;

    public String ReservedCallBackId = "";
    public String ReservedUserId = "";
    public Boolean CallBackReserve = false;
    public Boolean checkCallBackReserved = false;
    public Boolean reconnectActionHandeled = false;
    public String SlotResponse = "";
    public boolean isMusicPlayServiceActive;
    public boolean startDashbaord = false;
    public String lastFCM_token = "";


    public TextView totalMinute;
    public boolean isDashboardAvailable = false;


    //LogFiltering
    public ArrayList<String> logFilterStrings = new ArrayList<>();
    public ArrayList<String> customLogs = new ArrayList<>();

    public String professionId = "";
    public String professionEventName = "";
    public String goalId = "";
    public String goalEventName = "";

    //CallScreenlowConnectivity
    public JSONArray lowNetworkCountArray = new JSONArray();
    public String DeviceDPI = "";
    public JSONArray jsonFeedbackArray = new JSONArray();

    public Boolean viewPlan =true;
    public String planTitle = "";

    //trial_promo_full_screen
    public boolean showFullScreenImageBannerAfterDownload = false;

    public boolean isOwnVideoRunning = false;
    public boolean ownVideoPause = false;
    /**
     * Each entry is an untyped map whose keys and value types are whatever writers put in. Readers
     * must cast each value to match.
     */
    public ArrayList<Map<String, Object>> onBoardingPlayListStatus = new ArrayList<>();
    public boolean otherPersonMuteState = false;


    public boolean preparingVideos = false;


    public boolean openVideoDialog = false;
    /**
     * This map is left null, unlike the lists around it.
     */
    public Map<String,String> map;

    public ArrayList<Map<String, Object>> onBoardingPracticePlayListStatus = new ArrayList<>();
    public Dialog lockDialog;
    public Dialog zendes;

    public boolean onboardingVideoViewed = false;
    public CountDownTimer timeLimit_timer_Expert;

    /**
     * Like most flags in this enum, it only means something if every path that sets it also clears
     * it. Nothing here resets it.
     */
    public boolean isPhoneCallDialogOpen = false;

}
