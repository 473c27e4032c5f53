/*
 * Sets up app-wide services once at process start. It publishes itself and its context through
 * statics and GlobalConstants, initialises preferences, analytics wrappers and third-party SDKs,
 * and registers a lifecycle tracker and the local broadcast receiver. Several helpers, such as the
 * Volley queue, Firebase instance, Facebook logger, preferences, push helper and Twilio helper,
 * are created on first request and then reused. The tracker records the last resumed activity and
 * decides which activity becomes Push_context. A main-thread Handler drives a self-reposting task
 * that flushes the custom log to a file while it is started.
 */
package belvitec.engVarta.app.Helper;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Map;

import belvitec.engVarta.app.R;
import belvitec.engVarta.app.Receivers.VoiceBroadcastReceiver;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.fcm.PushnotificationHelper;

/**
 * The application: holds the request queue, the analytics helpers and the app-wide state, keeps
 * track of the last activity shown, and registers the receiver of the app's local broadcasts.
 */
public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();

    /**
     * Null until onCreate runs, so getInstance() returns null if called earlier.
     */
    private static AppController mInstance;
    public static Context application_context;
    /**
     * These three are overwritten on every activity resume by LastActivityTracker.
     */
    public static Class<?> LastActivityClass;
    public static String LastActivityClassName = "";
    public static String LastActivityClassPackageName = "";
    /**
     * Static and created by the first getTwilioHelperInstance call, so one helper outlives
     * individual screens.
     */
    private static TwilioHelper twilioHelper;

    public GlobalConstants gc = GlobalConstants.INSTANCE;
    public String app_version = "";
    public String appVersion = "";
    public ArrayList<String> questions = new ArrayList<>();
    public ArrayList<String> notes = new ArrayList<>();
    public ArrayList<String> callNotes = new ArrayList<>();
    public String notificationIDForFeedback = "";
    /**
     * -1 stands for no feedback notification selected.
     */
    public int indexForFeedbackNotification = -1;
    public boolean deleteFeedbackNotificaiton = false;
    public AppFireBaseAnalytics appFireBaseAnalytics;

    private RequestQueue mRequestQueue;
    private AppFacebookAnalytics appFacebookAnalytics;
    private WebEngageAnalytics webEngageAnalytics;
    private FirebaseAnalytics mFirebaseAnalytics;
    private AppEventsLogger mFBAppeventLogger;
    private PrefsManagerGlobal prefsManagerGlobal;
    private PushnotificationHelper pushnotificationHelper;
    /**
     * Bound to the main looper, so the write task is scheduled there and hands only the file write
     * to a worker thread.
     */
    private final Handler logHandler = new Handler(Looper.getMainLooper());
    /**
     * Guarded by this object's lock in start/stop, so a second start does not post the task twice.
     */
    private boolean writingCustomLog = false;

    /** Hands data that arrives through a scheduled job to the push handling. */
    public interface JobDataHandler {
        void handleData(Map<String, String> data);
    }

    private final Runnable writeCustomLog = new Runnable() {
        @Override
        public void run() {
            // The file write runs on a new thread each cycle to keep disk work off the main
            // thread.
            new Thread(Log::writeLogArrayToFile).start();
            // Reposts itself, so it repeats until stopWritingCustomLogIntoFileHandler removes it.
            // An interval of 30 gives a run every 30000 ms.
            logHandler.postDelayed(this, gc.customLogWriteInterval * 1000L);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance and context are set first, so code run later in this method can reach them
        // through getInstance() and getContext().
        mInstance = this;
        application_context = getApplicationContext();
        gc.application = this;
        // Until a screen sets it, the screens and pushes use the application's context.
        gc.Push_context = application_context;
        gc.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Preferences are initialised before the analytics wrappers and SDKs that follow, and
        // pref_init marks that this has happened.
        PreferenceManager.init(this);
        GlobalConstants.pref_init = 1;
        app_version = getString(R.string.app_version);
        // Both version fields hold the same string from resources.
        appVersion = app_version;
        appFireBaseAnalytics = new AppFireBaseAnalytics();
        appFacebookAnalytics = new AppFacebookAnalytics();
        webEngageAnalytics = new WebEngageAnalytics();
        registerActivityLifecycleCallbacks(new LastActivityTracker());

        gc.voiceBroadcastReceiver = new VoiceBroadcastReceiver();
        // Registered with LocalBroadcastManager, so it receives only broadcasts sent inside this
        // process that match the filters IntentFilters builds.
        LocalBroadcastManager.getInstance(this).registerReceiver(gc.voiceBroadcastReceiver, new IntentFilters(this).addIntentfilters());

        MoEngageManager.getInstance().initializeSDK();
        ZendeskHelper.initZendeskSDK(this);
    }

    /** Keeps the class of the activity the user saw last, for pushes that reopen it. */
    private static class LastActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            LastActivityClass = activity.getClass();
            LastActivityClassName = activity.getClass().getSimpleName();
            // getPackage() can return null, in which case an empty string is stored.
            LastActivityClassPackageName = activity.getClass().getPackage() == null ? "" : activity.getClass().getPackage().getName();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Screens read Push_context while they are created (BaseActivity's support button), before
            // some set it to themselves: a live screen keeps it (a call screen that does not set it
            // leaves pushes to that screen); only the application or a screen that has finished
            // (Splash, which set it, finishes as the next screen opens) gives way to the new screen.
            if (!(GlobalConstants.INSTANCE.Push_context instanceof Activity)
                    || ((Activity) GlobalConstants.INSTANCE.Push_context).isFinishing()) {
                GlobalConstants.INSTANCE.Push_context = activity;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * Only reads the field, which onCreate sets once.
     */
    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public static Context getContext() {
        return application_context;
    }

    public static Context getAppContext() {
        return application_context;
    }

    public RequestQueue getRequestQueue() {
        // Created on first use and kept, so all requests share one queue.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // An empty or null tag falls back to TAG, so cancelPendingRequests(TAG) also cancels
        // requests added without a tag.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // With no queue created yet there is nothing to cancel.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public AppFireBaseAnalytics getAppFireBaseAnalytics() {
        return appFireBaseAnalytics;
    }

    public AppFacebookAnalytics getAppFacebookAnalytics() {
        return appFacebookAnalytics;
    }

    public WebEngageAnalytics getWebEngageAnalytics() {
        return webEngageAnalytics;
    }

    public FirebaseAnalytics getmFirebaseAnalytics() {
        // Created on first call and cached afterwards.
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
        return mFirebaseAnalytics;
    }

    /** Facebook's event logger, or null while the Facebook SDK is not set up (no app id here). */
    public AppEventsLogger getmFBAppeventLogger() {
        if (mFBAppeventLogger == null && FacebookSdk.isInitialized()) {
            mFBAppeventLogger = AppEventsLogger.newLogger(this);
        }
        return mFBAppeventLogger;
    }

    public PrefsManagerGlobal getPrefsManagerGlobal() {
        // Created on first call with the application as its context.
        if (prefsManagerGlobal == null) {
            prefsManagerGlobal = new PrefsManagerGlobal(this);
        }
        return prefsManagerGlobal;
    }

    public PushnotificationHelper getPushnotificationHelper() {
        if (pushnotificationHelper == null) {
            pushnotificationHelper = new PushnotificationHelper();
        }
        return pushnotificationHelper;
    }

    /**
     * Each call returns a new lambda. The push helper behind it is created on first use and
     * shared.
     */
    public JobDataHandler getJobDataHandler() {
        return data -> getPushnotificationHelper().handleDataMessage(data);
    }

    public static TwilioHelper getTwilioHelperInstance(Context context) {
        // The first call creates the helper with whatever context is given, null included. Later
        // calls replace the context only when a non-null one is passed.
        if (twilioHelper == null) {
            twilioHelper = new TwilioHelper(context);
        } else if (context != null) {
            twilioHelper.setContext(context);
        }
        return twilioHelper;
    }

    /** Writes the buffered custom log lines to their file every customLogWriteInterval seconds. */
    public synchronized void startWriteCustomLogHandler() {
        // Returns at once if the task is already running, so repeated starts keep a single
        // schedule.
        if (writingCustomLog) return;
        writingCustomLog = true;
        // The first write happens after one full interval, not right away.
        logHandler.postDelayed(writeCustomLog, gc.customLogWriteInterval * 1000L);
    }

    public synchronized void stopWritingCustomLogIntoFileHandler() {
        // Clearing the flag lets the next start schedule again. removeCallbacks drops only a
        // pending run, so a write thread already started still finishes.
        writingCustomLog = false;
        logHandler.removeCallbacks(writeCustomLog);
    }
}
