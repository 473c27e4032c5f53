/*
 * Runs the foreground service that keeps an active call visible as a notification, driven by
 * "startforeground" and "stopforeground" actions. The start action builds the call notification
 * once, guarded by gc.serviceStart, and records the state in PreferenceManager and on the
 * dashboard call bar. The stop action clears that state and stops the service. When the task is
 * swiped away or the service is destroyed, it hands over to the expert-availability or callback
 * foreground services by logged-in user type. The running instance is published in
 * serviceInstance.
 */
package belvitec.engVarta.app.Services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.view.View;

import androidx.annotation.Nullable;


import belvitec.engVarta.app.Activities.TelecomCallScreen;
import belvitec.engVarta.app.CallViewModel;
import belvitec.engVarta.app.DownloadAppFeatures;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.CallModel;


public class ForegroundService extends Service
{
  private String TAG = "Call ForegroundService";
  private Intent serviceStartIntent;
  public GlobalConstants gc;
  public ForegroundService()
  {
    gc = GlobalConstants.INSTANCE;
  }

  /**
   * Set in onCreate to the running instance.
   */
  public static ForegroundService serviceInstance;

  @Nullable
  @Override
  public IBinder onBind(Intent intent)
  {
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    serviceInstance = this;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId)
  {
    Log.d(TAG, "onStartCommand() called with: intent = [" + intent + "], flags = [" + flags + "], startId = [" + startId + "]");
    try
    {
      // Keeps the latest start intent, which is null when the system recreates the sticky service.
      serviceStartIntent = intent;
      if(intent != null)
      {
        Log.d(TAG, "onStartCommand: We have intent");
        if(intent.getAction() != null)
        {
          Log.d(TAG, "onStartCommand: We have action");
          if (intent.getAction().equals("startforeground"))
          {
            Log.d("startForeGroundService action",intent.getStringExtra("action"));
            // gc.serviceStart turns repeated "startforeground" intents into no-ops until a
            // "stopforeground" resets it, so the notification is built once per call; a missing
            // call_type defaults to "app".
            if (!gc.serviceStart)
            {
              makeNotification(this, intent.hasExtra("call_type") ? intent.getStringExtra("call_type") : "app", intent.getStringExtra("title"), intent.getStringExtra("body"));
              gc.serviceStart = true;
              PreferenceManager.setForegroundServiceStatus(true);
              GlobalsFunctions.updateOnGoingCallBarOnDashboard(true);
            }
            else
              Log.d(TAG, "Service already started...");
          }
          else if (intent.getAction().equals("stopforeground"))
          {
            GlobalsFunctions.updateOnGoingCallBarOnDashboard(false);
            gc.serviceStart = false;
            PreferenceManager.setForegroundServiceStatus(false);
            // For a logged-in expert, the availability notification is refreshed through
            // GlobalsFunctions as the call notification goes away.
            if(PreferenceManager.isLoggedIn() && PreferenceManager.getLoggedInType().equalsIgnoreCase("expert"))
            {
              GlobalsFunctions.updateExpertAvailableForegroundService();
            }

            Log.d(TAG, "Received Stop Foreground Intent ");
            stopForeground(true);
            stopSelf();
          }
        }
        else
        {
          // Without an action there is nothing to run, so the service stops itself; the outer
          // catch logs any exception and still returns START_STICKY.
          Log.d(TAG, "onStartCommand: Intent Action is Null, going to stop service");
          stopSelf();
        }
      }
      else
      {
        Log.d(TAG, "onStartCommand: We don't have intent, going to stop service");
        stopSelf();
      }
    }
    catch (Exception e)
    {
      Log.e(TAG, "Action :" + e.getMessage());
    }
    return START_STICKY;
  }

  public void makeNotification(Context context, String call_type, String title, String body)
  {
    Log.d(TAG, "makeNotification() called with: context = [" + context + "], call_type = [" + call_type + "], title = [" + title + "], body = [" + body + "]");

    try
    {
      // Nothing is shown unless the Call feature module is installed; the non-telecom call screens
      // are loaded by name with Class.forName, and a missing class ends in the catch below.
      if(DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call))
      {
        Intent reserved_call;
        if (call_type.equalsIgnoreCase("telecom")) {
          reserved_call = new Intent(context, TelecomCallScreen.class);
        }
        else {
          // For app calls the screen follows the call type in CallViewModel: an incoming call
          // opens the receiver screen, and any other type opens the customer screen.
          if (CallViewModel.getSharedInstance(gc.Push_context).getCallType() == CallModel.Call_TYPE.Incomming_Call)
            reserved_call = new Intent(context, Class.forName("belvitec.engVarta.app.call.CallScreenReceiver"));
          else
            reserved_call = new Intent(context, Class.forName("belvitec.engVarta.app.call.CallScreenCustomer"));
        }
        reserved_call.setPackage(context.getPackageName());
        reserved_call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The current time cast to int serves as the request code, so each notification gets its
        // own pending intent rather than matching an earlier one with the same code.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), reserved_call, PendingIntent.FLAG_IMMUTABLE);

        boolean video_call = PreferenceManager.isBoolean("is_video_call");
        String call_state = video_call ? "Active Video call" : "Active call";

        String function_title,function_body;
        // A null or empty title and body fall back to defaults; for example, a voice call with no
        // title gives "Active call", and with the "is_video_call" preference set it gives "Active
        // Video call".
        function_title = (title != null && title.length() > 0) ? title : call_state;
        function_body = (body != null && body.length() > 0) ? body : "Talkora";

        // Only these two titles post silently, so the default voice-call title is silent while
        // "Active Video call" or a custom title can alert.
        boolean silent = function_title.equals("Active call") || function_title.equals("Outgoing call");

        // From Android 11 (R) the helper starts the foreground state, and on older versions
        // startForeground is called directly; both use gc.ActiveCallNotificationID, which
        // onDestroy cancels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
          ForegroundNotificationHelper.startForegroundWithId(ForegroundService.this, gc.ActiveCallNotificationID, GlobalsFunctions.callNotificationBuilder(function_title, function_body, pendingIntent).setSilent(silent).build());
        else
          startForeground(gc.ActiveCallNotificationID, GlobalsFunctions.callNotificationBuilder(function_title, function_body, pendingIntent).setSilent(silent).build());

        Log.d(TAG, "Call Foreground Service Started with title = " + function_title + " body = " + function_body);
      }
    }
    catch (Exception e)
    {
      Log.d(TAG, "exception : " + e.getLocalizedMessage());
      e.printStackTrace();
    }
  }

  /**
   * Marks that the call ended by a swipe, lets CallViewModel tear down the current call, and
   * uploads the current log chunk for the stored user id.
   */
  public void cleanupofApp() {
    Log.d(TAG, "cleanupofApp() called");
    //lets remove the current call if swipe while in call
    gc.endBySwipeUp=true;
    CallViewModel.getSharedInstance(gc.Push_context).AppKilledBySwipeUp();
    GlobalsFunctions globalsFunctions = new GlobalsFunctions(gc.Push_context);
    globalsFunctions.uploadCurrentLogChunk(PreferenceManager.getUserId());
  }

  @Override
  public void onTaskRemoved(Intent rootIntent) {
    Log.d(TAG, "reach on swipe up case");

      if(PreferenceManager.isLoggedIn() && PreferenceManager.getLoggedInType().equalsIgnoreCase("expert"))
      {
        GlobalsFunctions.updateExpertAvailableForegroundService();
      }
      if(PreferenceManager.isLoggedIn() && PreferenceManager.getLoggedInType().equalsIgnoreCase("customer"))
      {
          // A customer with a scheduled callback gets the callback service, marked private when
          // the dashboard's priority label is visible.
          if(gc.Dash != null && GlobalsFunctions.isCallBackScheduled())
          {
            boolean is_private_callback = gc.Dash.tvpriorityType.getVisibility() == View.VISIBLE;
            GlobalsFunctions.startCallbackForegroundService(gc.Push_context, is_private_callback);
          }
      }
    cleanupofApp();
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    try
    {
      // Preferences are initialised here when pref_init is 0, since the user-type reads below
      // depend on them.
      if(GlobalConstants.pref_init == 0)
      {
        PreferenceManager.init(getApplicationContext());
        GlobalConstants.pref_init = 1;
      }

      if(PreferenceManager.isLoggedIn() && PreferenceManager.getLoggedInType().equalsIgnoreCase("expert"))
      {
        // Where onTaskRemoved only updates it, destruction starts the expert availability service.
        GlobalsFunctions.startExpertAvailableForegroundService();
      }
      if(PreferenceManager.isLoggedIn() && PreferenceManager.getLoggedInType().equalsIgnoreCase("customer"))
      {
        if(gc.Dash != null && GlobalsFunctions.isCallBackScheduled())
        {
          //this is to check private notification
          boolean is_private_callback = gc.Dash.tvpriorityType.getVisibility() == View.VISIBLE;
          GlobalsFunctions.startCallbackForegroundService(gc.Push_context, is_private_callback);
        }
      }

      NotificationManager nMgr = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
      if(nMgr != null)
        nMgr.cancel(gc.ActiveCallNotificationID);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
