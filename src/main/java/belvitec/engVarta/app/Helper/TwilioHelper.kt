/*
 * Handles the side work around a call, using the shared GlobalConstants singleton (gc) and
 * PreferenceManager as its main state. It posts heads-up notifications for incoming, outgoing,
 * telecom and reconnect calls, and shows snackbars and dialogs for registration results. It plays
 * ringtone, vibration, prompt and reconnect sounds, manages audio focus, and sends Volley requests
 * for availability, callback counts, device info and reconnect cancellation. Because most methods
 * read and write gc rather than instance fields, their effect depends on what other screens have
 * stored there. A finished call is reset through allParameterBlank, and logout runs through
 * logoutFromCalvofen.
 */
package belvitec.engVarta.app.Helper

import info.ExternalInfo

import app.registry.RegistryAction
import app.registry.RegistryLogMessage
import app.registry.SdkCore
import app.registry.SdkInstanceRegistry

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.NotificationCompat

import com.facebook.FacebookSdk

import java.io.File
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.TimeZone

import kotlin.math.max

import org.bouncycastle.jcajce.provider.symmetric.CallLogger

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import job.TaskRequest

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError

import com.android.volley.toolbox.StringRequest

import com.google.android.material.snackbar.Snackbar

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import androidx.appcompat.app.AlertDialog


import io.branch.referral.Branch

import timing.TimeHelper

import belvitec.engVarta.app.Activities.BaseActivity
import belvitec.engVarta.app.Activities.Dashboard
import belvitec.engVarta.app.Activities.QuestionnaireActivity
import belvitec.engVarta.app.Activities.ReconnectActivity
import belvitec.engVarta.app.Activities.StartLoginScreen
import belvitec.engVarta.app.Activities.TelecomCallScreen
import belvitec.engVarta.app.Activities.VerificationScreenActivity
import belvitec.engVarta.app.Activities.CalvofenSpeedTestActivity
import belvitec.engVarta.app.CallViewModel
import belvitec.engVarta.app.DownloadAppFeatures
import belvitec.engVarta.app.Enums.SDK_INIT
import belvitec.engVarta.app.FeatureCalls.CallSDKMethodCalls
import belvitec.engVarta.app.FeatureCalls.CalvofenMethodCalls
import belvitec.engVarta.app.FeaturesInterfaces.CallSDKInterface
import belvitec.engVarta.app.NetworkRequests.NetworkRequests
import belvitec.engVarta.app.R
import belvitec.engVarta.app.SingleTons.GlobalConstants
import belvitec.engVarta.app.pojo.CallModel

/**
 * Takes a nullable context and keeps little state of its own; two instances still share sounds,
 * players, timers and ids through gc. MakeReconnectPush gets a separate instance from
 * AppController.getTwilioHelperInstance for the reconnect sound.
 */
class TwilioHelper(context: Context?) {
    /**
     * Shared state holder: call ids, players, timers, screens and notification ids all live here,
     * so every method below reads and writes the same values whichever instance calls it.
     */
    private val gc: GlobalConstants = GlobalConstants.INSTANCE
    private var twilio_token: String? = null
    /**
     * initCalvofenSdk replaces this on the paths where it goes on to SDK setup. Several methods
     * force-unwrap it with !!, so it must be set before they run.
     */
    var context: Context? = null
    /**
     * Holds the player started by checkSayAudioFile. stopOnCallAudio stops it and sets it to null,
     * so only one prompt plays at a time.
     */
    @JvmField
    var musicPlayer: PlayMusic? = null
    private var iconFont: Typeface? = null
    /**
     * Built by the initSnac* methods and used by show, showSnacBar and hideSnackBar. Those
     * force-unwrap it inside try blocks, so a call before any init only writes a log line.
     */
    private var snackbar: Snackbar? = null
    private var countError = 1
    /**
     * allParameterBlank removes every pending callback and message from this handler, and from
     * CheckCallConnect60Handler below, whenever they are set.
     */
    var hangupWaitAfterCallConnectionHandler: Handler? = null
    var CheckCallConnect60Handler: Handler? = null
    var externalInfo: ExternalInfo? = null

    // getting the audiofocus to handle two or more apps playing audios at the same time
    var audioFocusRequestCall: AudioFocusRequest? = null
    /**
     * Created together with audioFocusRequestCall in setAudioFocus(true). On release the request
     * is abandoned if present; the listener is used only when there is no request.
     */
    var audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener? = null
    /**
     * Reset to false by allParameterBlank, together with hangupWaitAfterCallConnection.
     */
    @JvmField
    var CheckCallConnect60 = false
    @JvmField
    var hangupWaitAfterCallConnection = false
    /**
     * Starts true, and allParameterBlank sets it back to true after every call.
     */
    var initialStateHangUpButtonInactive = true

    private var savedAudioMode: Int = 0
    private var isCalled = false

    // Call Type
    companion object {
        private const val TAG = "TwilioHelper"
        const val TYPE_REGISTRATION: String = "registration_type"
        const val TYPE_CALL_INIT_CUSTOMER: String = "call_init_customer"
        const val TYPE_CALL_INIT_EXPERT: String = "call_init_expert"
        const val TYPE_CALL_PEER_CALL: String = "peer_call"
        const val TYPE_LOGIN_EXPERT: String = "login_expert"
        const val TYPE_LOGIN_CUSTOMER: String = "login_customer"
        const val TYPE_LOGOUT_EXPERT: String = "logout_expert"

        /**
         * Tuning values for mos(). The delay is rtt*LATENCY_IMPACT + jitter + COMP_TIME. It is
         * then divided by FACTOR_LATENCY_BASED below 160, or reduced by 120 from 160 up, and after
         * that divided by AGGRESSIVE_FACTOR_LATENCY_BASED. LOSS_IMPACT scales the loss rate.
         */
        private const val COMP_TIME = 20.0
        private const val LATENCY_IMPACT = 2.0
        private const val FACTOR_LATENCY_BASED = 4.0
        private const val AGGRESSIVE_FACTOR_LATENCY_BASED = 10.0
        private const val LOSS_IMPACT = 2.5
    }

    /**
     * Because of this fallback, context is null only when both the argument and gc.Push_context
     * are null.
     */
    init {
        // Fall back to the push context when no context is given
        this.context = context ?: gc.Push_context
    }

    /**
     * Gives up on the current callback or practice call. If the shared CallViewModel holds a
     * running call with a conference id and a state past Conference_Self_Join, the call is hung up
     * with reason Failed and nothing else is reset. Otherwise it asks the server to abort the
     * callback id or practice id in gc, unless a service retry already owns that same id, and then
     * clears the per-call data. IgnoreInvite only appears in the log line.
     */
    fun abortCallBack(IgnoreInvite: Boolean) {
        Log.d(
            TAG,
            "abortCallBack() called with: IgnoreInvite = [" + IgnoreInvite + "]"
        )

        // The progress dialog and the customer call screen are closed first, so the UI is torn
        // down on every path, including the early returns below.
        CommonHideDialog()
        // The reserved callback is cleared before the checks. The retry guards below therefore
        // return with the reservation already gone.
        GlobalsFunctions(context).clearReservedCallBack("from abort callback")

        // The comparison relies on the declaration order of Call_State: only states declared after
        // Conference_Self_Join count as a joined conference.
        if (CallViewModel.getSharedInstance(gc.Push_context).hasRunningCall() && CallViewModel.getSharedInstance(
                gc.Push_context
            ).callConferenceId() != null
            && CallViewModel.getSharedInstance(gc.Push_context).runningCallState.ordinal > CallModel.Call_State.Conference_Self_Join.ordinal
        ) {
            CallViewModel.getSharedInstance(gc.Push_context)
                .callHangupWithReason(CallModel.Call_End_Reason.Failed)
        } else {
            // When both ids are set, the callback id wins over the practice id.
            if (gc.callback_id != null && gc.callback_id.isNotEmpty()) {
                // A retry through the service is already handling this callback
                if (gc.RetryWithService && gc.RetryId != null && gc.RetryId.isNotEmpty() && gc.RetryId == gc.callback_id) return
                CallLogger.logAndAppend(StringBuilder("7 :"), gc.callback_id, "verify-set call back id and get")

                // The callback abort request is sent only when the call service is not Telecom.
                // The practice branch below sends its abort only when the service is Telecom.
                if (CallViewModel.getSharedInstance(gc.Push_context).callService != CallViewModel.CallService.Telecom) NetworkRequests.callBackAbort()
            } else if (gc.practice_call_id != null && gc.practice_call_id.isNotEmpty()) {
                // Same retry guard as for callbacks. Returning here also skips the data clearing
                // at the end of this branch.
                if (gc.RetryWithService && gc.RetryId != null && gc.RetryId.isNotEmpty() && gc.RetryId == gc.practice_call_id) return
                Log.d("verify-ConferenceId", gc.practice_call_id)
                if (CallViewModel.getSharedInstance(gc.Push_context).callService == CallViewModel.CallService.Telecom) {
                    // NetworkRequests is built with the current context before the static
                    // practiceCallAbort call; AbortLastPracticeCall uses the same order.
                    NetworkRequests(context)
                    NetworkRequests.practiceCallAbort()
                }
            }
            // Reached only when no joined conference was hung up and no retry guard returned. It
            // resets the per-call question, assignment and feedback lists and the back-press flag.
            gc.UserdataIsAvailable = false
            AppController.getInstance().questions.clear()
            gc.assignmentList.clear()
            gc.feedbackList.clear()
            gc.onBackPressed = false
        }
    }

    /**
     * Overload that passes false; the flag affects nothing beyond the log line.
     */
    fun abortCallBack() {
        Log.d(TAG, "abortCallBack() called")

        abortCallBack(false)
    }

    /**
     * Dismisses the current snackbar. With none created, the !! throws and the exception is caught
     * and logged, so an early call only logs.
     */
    fun hideSnackBar() {
        try {
            snackbar!!.dismiss()
            Log.d("verify-reach to snackBar", "place 5")
        } catch (e: Exception) {
            Log.d("verify-", e.message)
        }
    }

    /**
     * Posts an incoming-call heads-up notification with Reject and Accept actions and a
     * full-screen intent, all aimed at CallScreenReceiver with the actions reject_call,
     * accept_call and nothing. Nothing is posted unless the Call feature module is installed. The
     * notification uses tag incoming-call and id 1003; allParameterBlank later clears the
     * incoming-call tag through NotificationUtils. Any exception, such as the receiver class not
     * being found, is printed and swallowed.
     */
    fun makeHeadsUpNotification(context: Context, caller_id: String?) {
        Log.d(
            TAG,
            "makeHeadsUpNotification() called with: context = [" + context + "], callerName = [" + caller_id + "]"
        )


        try {
            if (DownloadAppFeatures.getInstance().isModuleInstalled(DownloadAppFeatures.Feature.Call)) {
                val os_version = Build.VERSION.SDK_INT
                // Creating channel-01 again each time is allowed. For an existing id the platform
                // keeps the channel and only updates its name and description.
                val channel = NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_MAX)
                gc.notificationManager.createNotificationChannel(channel)

                val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.icon)

                // From Android 12 (S), pending intents must state their mutability, so
                // FLAG_IMMUTABLE is added there. FLAG_UPDATE_CURRENT refreshes the extras of a
                // matching pending intent that already exists.
                val flags =
                    if (os_version >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                // The target is looked up by name with Class.forName, so the class must exist in
                // the installed build. Otherwise ClassNotFoundException goes to the catch below
                // and no notification is posted.
                val rejectIntent = Intent(
                    context,
                    Class.forName("belvitec.engVarta.app.call.CallScreenReceiver")
                )
                rejectIntent.setPackage(context.packageName)
                rejectIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                rejectIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                rejectIntent.setAction("reject_call")
                // Request codes come from System.currentTimeMillis().toInt(). The three intents
                // also differ by action, so they stay separate pending intents even when the
                // milliseconds match.
                val disconnectIntent = PendingIntent.getActivity(
                    context,
                    System.currentTimeMillis().toInt(),
                    rejectIntent,
                    flags
                )


                val acceptIntent = Intent(
                    context,
                    Class.forName("belvitec.engVarta.app.call.CallScreenReceiver")
                )
                acceptIntent.setPackage(context.packageName)
                acceptIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                acceptIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                acceptIntent.setAction("accept_call")
                val acceptPendingIntent = PendingIntent.getActivity(
                    context,
                    System.currentTimeMillis().toInt(), acceptIntent, flags
                )


                val openScreenIntent = Intent(
                    context,
                    Class.forName("belvitec.engVarta.app.call.CallScreenReceiver")
                )
                openScreenIntent.setPackage(context.packageName)

                openScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                openScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                openScreenIntent.setAction("nothing")
                val openAppIntent = PendingIntent.getActivity(
                    context,
                    System.currentTimeMillis().toInt(), openScreenIntent, flags
                )

                // The title reads the is_video_call preference, so that flag must be set before
                // this notification is built.
                val push_Msg =
                    if (PreferenceManager.isBoolean("is_video_call")) "Incoming Video Call" else "Incoming call"
                // setOngoing(true) with setAutoCancel(false) keeps the notification until it is
                // cancelled by tag and id. The large icon is scaled to 128x128 pixels without
                // filtering.
                val mBuilder =
                    NotificationCompat.Builder(context, "channel-01")
                        .setSmallIcon(R.drawable.small_notification_icon).setAutoCancel(false)
                        .setContentTitle(push_Msg).setContentText(caller_id).setPriority(
                            NotificationCompat.PRIORITY_MAX
                        ).setCategory(Notification.CATEGORY_CALL).setOngoing(true)
                        .setWhen(Calendar.getInstance().timeInMillis)
                        .setLargeIcon(Bitmap.createScaledBitmap(bitmap, 128, 128, false)).addAction(
                            R.drawable.ic_round_call_end_24,
                            "Reject", disconnectIntent
                        )
                        .addAction(R.drawable.ic_round_call_24, "Accept", acceptPendingIntent)
                        .setFullScreenIntent(openAppIntent, true).build()

                // Tag and id together identify the notification, so posting again with
                // incoming-call/1003 replaces the earlier one instead of adding another.
                gc.notificationManager.notify(
                    "incoming-call", 1003, mBuilder
                )

                gc.notifIds.add(1003)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the redial_data string extra as JSON and passes it to MakeReconnectPush. Malformed
     * JSON is printed and no notification is shown.
     */
    fun makeHeadsUpNotificationForReconnect(context: Context, intent: Intent) {
        Log.d(TAG, "makeHeadsUpNotificationForReconnect() called with: context = [$context]")

        try {
            val redial_data = JSONObject(intent.getStringExtra("redial_data"))
            MakeReconnectPush(context, redial_data)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Posts a 'Continue Outgoing call...' notification (tag outgoing_call, id 1008) that reopens
     * CallScreenCustomer with the extra CallExpert=1. It does so through a Return to Call Screen
     * action (action backtocall) and a full-screen intent (action outgoing_call). Nothing is
     * posted unless the Call feature module is installed. The received intent only appears in the
     * log.
     */
    fun makeHeadsUpNotificationForOutgoingCall(context: Context, recieved_intent: Intent?) {
        Log.d(
            TAG,
            "makeHeadsUpNotificationForOutgoingCall() called with: context = [" + context + "], receivedIntent = [" + recieved_intent + "]"
        )


        if (DownloadAppFeatures.getInstance()
                .isModuleInstalled(DownloadAppFeatures.Feature.Call)
        ) {
            try {
                val obj = JSONObject()
                val channel = NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_MAX)
                gc.notificationManager.createNotificationChannel(channel)
                val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.icon)

                val openAppIntent = Intent(
                    context,
                    Class.forName("belvitec.engVarta.app.call.CallScreenCustomer")
                )
                openAppIntent.setPackage(context.packageName)
                openAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                openAppIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                openAppIntent.putExtra("CallExpert", "1")
                openAppIntent.setAction("backtocall")
                // Only FLAG_IMMUTABLE is passed, without FLAG_UPDATE_CURRENT, so a matching
                // pending intent that already exists would keep its earlier extras.
                val openAppPendingIntent = PendingIntent.getActivity(
                    context,
                    System.currentTimeMillis().toInt(),
                    openAppIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )

                val openScreenIntent = Intent(
                    context,
                    Class.forName("belvitec.engVarta.app.call.CallScreenCustomer")
                )
                openScreenIntent.setPackage(context.packageName)
                openScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                openScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                openScreenIntent.putExtra("CallExpert", "1")
                openScreenIntent.setAction("outgoing_call")
                val openScreenPendingIntent = PendingIntent.getActivity(
                    context,
                    System.currentTimeMillis().toInt(), openScreenIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )

                // setTimeoutAfter takes milliseconds, so this value is treated as milliseconds.
                // For example, 30000 removes the notification after 30 seconds.
                val time_out = GlobalConstants.callbackHeadsUpPushWaitTime
                // Built with the Builder constructor that takes no channel; the channel is then
                // given through setChannelId, which has the same result as passing channel-01 to
                // the constructor.
                val mybuilder =
                    NotificationCompat.Builder(context).setSmallIcon(R.drawable.small_notification_icon)
                        .setAutoCancel(false).setContentTitle("Continue Outgoing call...")
                        .setContentText("Return back in app to continue call.").setPriority(
                            NotificationCompat.PRIORITY_MAX
                        ).setCategory(Notification.CATEGORY_CALL)
                        .setChannelId("channel-01").setOngoing(true)
                        .setWhen(Calendar.getInstance().timeInMillis).setLargeIcon(
                            Bitmap.createScaledBitmap(bitmap, 128, 128, false)
                        ).addAction(
                            R.drawable.ic_check_blue, "Return to Call Screen", openAppPendingIntent
                        ).setTimeoutAfter(time_out.toLong())
                        .setFullScreenIntent(openScreenPendingIntent, true).build()
                gc.notificationManager.notify(
                    "outgoing_call",
                    1008, mybuilder
                )
                gc.notifIds.add(1008)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * First broadcasts CLOSE_ACTIVITY in this process. Then it posts a notification (tag
     * telecom-call, id 1007) that opens TelecomCallScreen, unless gc.telecomCallScreen is already
     * set. The broadcast goes out even when the method then returns early. Unlike the other
     * heads-up builders, this one does not check for the Call feature module and sets no package
     * on its intents.
     */
    fun makeHeadsUpNotificationForTelecomCall(
        context: Context, title: String?,
        body: String?
    ) {
        Log.d(
            TAG,
            "makeHeadsUpNotificationForTelecomCall() called with: context = [" + context + "], title = [" + title + "], body = [" + body + "]"
        )


        try {
            // Sent through LocalBroadcastManager, so only receivers registered in this app process
            // for CLOSE_ACTIVITY get it.
            val intent = Intent("CLOSE_ACTIVITY")
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

            // A non-null gc.telecomCallScreen is taken to mean the telecom screen already exists,
            // so no notification is posted.
            if (gc.telecomCallScreen != null) {
                Log.d(
                    TAG,
                    "makeHeadsUpNotificationForTelecomCall: Telecom call screen is open now so we don't need to create push notification"
                )
                return
            }
            val channel = NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_MAX)
            gc.notificationManager.createNotificationChannel(channel)
            val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.icon)

            Log.d("TwilioHelper", "CheckRunningCall: Place 5")
            val openAppIntent = Intent(
                context, TelecomCallScreen::class.java
            )

            openAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            openAppIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            openAppIntent.setAction("open_telecom_screen")
            // Both pending intents target TelecomCallScreen but carry different actions,
            // open_telecom_screen and nothing, so they stay distinct despite the millisecond
            // request codes.
            val openAppPendingIntent = PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                openAppIntent,
                PendingIntent.FLAG_IMMUTABLE
            )

            Log.d("TwilioHelper", "CheckRunningCall: Place 6")
            val openScreenIntent = Intent(
                context, TelecomCallScreen::class.java
            )
            openScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            openScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            openScreenIntent.setAction("nothing")
            val openScreenPendingIntent = PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(), openScreenIntent,
                PendingIntent.FLAG_IMMUTABLE
            )


            val mybuilder =
                NotificationCompat.Builder(context, "channel-01")
                    .setSmallIcon(R.drawable.small_notification_icon).setAutoCancel(false)
                    .setContentTitle(title).setContentText(body)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setCategory(Notification.CATEGORY_CALL)
                    .setOngoing(true).setWhen(Calendar.getInstance().timeInMillis)
                    .setLargeIcon(Bitmap.createScaledBitmap(bitmap, 128, 128, false))
                    .addAction(R.drawable.ic_round_call_24, "Go to Call Screen", openAppPendingIntent)
                    .setFullScreenIntent(openScreenPendingIntent, true).build()
            gc.notificationManager.notify(
                "telecom-call",
                1007, mybuilder
            )
            gc.notifIds.add(1007)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds an indefinite snackbar on the content view of the given context, paints it white,
     * loads the icon font and shows it at once. The context must be an Activity, or the cast
     * throws; that is not caught here. A null text becomes an empty message. The snackbar stays up
     * until hideSnackBar runs or a later init replaces it.
     */
    fun initSnacBarCheck(context: Context, text: String?) {
        Log.d(
            TAG,
            "initSnacBarCheck() called with: context = [" + context + "], text = [" + text + "]"
        )

        snackbar = Snackbar.make(
            (context as Activity).window.decorView.findViewById(android.R.id.content),
            text.orEmpty(), Snackbar.LENGTH_INDEFINITE
        )
        Color.parseColor(context.getString(R.color.color_green))
        // The colour resources are read as strings and parsed, so each must be a #RRGGBB or
        // #AARRGGBB literal; otherwise Color.parseColor throws IllegalArgumentException.
        val white = Color.parseColor(context.getString(R.color.colorWhite))
        snackbar!!.view.setBackgroundColor(white)
        iconFont = FontManager.getTypeface(context, "fonts/fontawesome-webfont.ttf")
        showSnacBar()
    }

    /**
     * Shows a success snackbar on gc.Push_context. The context argument only supplies the colour
     * and font resources. It does nothing when Push_context is the AppController application
     * object, which is not an Activity. When the stored call type equals checkVia, ignoring case,
     * the snackbar is shown for 2 seconds through show(). Otherwise it is only scheduled to be
     * hidden after 2 seconds and is never shown.
     */
    fun initSnacBarSuccess(context: Context?, text: String?, checkVia: String?) {
        Log.d(
            TAG,
            "initSnacBarSuccess() called with: context = [" + context + "], text = [" + text + "], checkVia = [" + checkVia + "]"
        )


        // Any previous snackbar is dismissed before its replacement is built, so two never
        // overlap.
        if (snackbar != null) snackbar!!.dismiss()
        try {
            val context_Snake = gc.Push_context
            if (context_Snake != null && (context_Snake is AppController)) {
                Log.d("TwilioHelper", "initSnackBarFail: App Controller case")
                return
            }

            // If Push_context is null, snackbar still holds the previous, already dismissed
            // instance, and the lines below style that one.
            if (context_Snake != null) snackbar = Snackbar.make(
                (context_Snake as Activity).window.decorView
                    .findViewById(android.R.id.content),
                text.orEmpty(), Snackbar.LENGTH_INDEFINITE
            )
            Color.parseColor(context!!.getString(R.color.color_green))
            val white = Color.parseColor(context.getString(R.color.colorWhite))
            snackbar!!.view.setBackgroundColor(white)
            iconFont = FontManager.getTypeface(context, "fonts/fontawesome-webfont.ttf")

            Log.d("verify-calltype", PreferenceManager.getCallType())
            // Example: a call type of 'calvofen' with checkVia 'Calvofen' matches and calls
            // show(); 'calvofen' against 'twilio' takes the else branch.
            if (PreferenceManager.getCallType().equals(
                    checkVia,
                    ignoreCase = true
                )
            ) {
                Log.d("verify-reach to show success snackBar", "place 1")
                show()
            } else {
                Log.d("verify-reach to snackBar", "place 2")
                Handler(Looper.getMainLooper()).postDelayed({ hideSnackBar() }, 2000)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Builds an indefinite 'Device Registration Failed...' snackbar on gc.Push_context with a
     * Retry action that opens RetryConfirmationDialog for the same type. It is shown only when the
     * stored call type equals checkVia. The method returns early when Push_context is the
     * AppController. Any other failure, including a null Push_context failing the Activity cast,
     * is printed and swallowed.
     */
    fun initSnackBarFail(context: Context?, type: String?, checkVia: String?) {
        Log.d(
            TAG,
            "initSnackBarFail() called with: context = [" + context + "], type = [" + type + "], checkVia = [" + checkVia + "]"
        )


        try {
            // context!! is read before the AppController check, so a null context throws here and
            // ends in the catch with no snackbar.
            val msg =
                "Device Registration Failed..." + context!!.getString(R.string.icon_cancel)
            val context_snack = gc.Push_context
            if (context_snack is AppController) {
                Log.d("TwilioHelper", "initSnackBarFail: App Controller case")
                return
            }
            snackbar = Snackbar.make(
                (context_snack as Activity).window.decorView
                    .findViewById(android.R.id.content),
                msg, Snackbar.LENGTH_INDEFINITE
            )
            // The action lambda reads gc.Push_context when Retry is tapped, not when the snackbar
            // is built.
            snackbar!!.setAction("Retry") { RetryConfirmationDialog(gc.Push_context, type) }
            iconFont = FontManager.getTypeface(gc.Push_context, "fonts/fontawesome-webfont.ttf")
            if (PreferenceManager.getCallType().equals(
                    checkVia,
                    ignoreCase = true
                )
            ) showSnacBar()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a dialog after registration fails, offering Retry or Contact Support; it cannot be
     * closed by touching outside. Retry dismisses it, restarts SDK setup through initCalvofenSdk
     * and hides the snackbar. Type '1' passes create_conference=false, and any other type passes
     * true with type '0'. Contact Support creates a support ticket through GlobalsFunctions. type
     * is force-unwrapped when Retry is tapped, so a null type throws at that point.
     */
    private fun RetryConfirmationDialog(context: Context, type: String?) {
        val myDialog = Dialog(context)
        myDialog.setCanceledOnTouchOutside(false)
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        myDialog.setContentView(R.layout.confirmation_dialog)
        val window = myDialog.window
        if (window != null) {
            val wlp = window.attributes
            wlp.gravity = Gravity.CENTER
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            window.setWindowAnimations(R.style.DialogAnimationZoom)
            CallLogger.setupWindow(0, myDialog.window, window, wlp)
        }

        val tv_title = myDialog.findViewById<TextView>(R.id.tv_title)
        // The title view is hidden, so the title text set on the next line is not seen.
        tv_title.setVisibility(View.GONE)
        tv_title.text = "Need Help?"
        val msg = myDialog.findViewById<TextView>(R.id.ev_dialog_messege)
        msg.text =
            "Are you facing a problem with the app? Would you like our support team to help?"
        val btn_positive = myDialog.findViewById<Button>(R.id.btn_positive)
        val btn_negative = myDialog.findViewById<Button>(R.id.btn_exit);


        btn_positive.setAllCaps(false)
        btn_positive.text = "Retry"
        btn_negative.setAllCaps(false)
        btn_negative.text = "Contact Support"
        try {
            // show() can throw, for example when the context is not an Activity that can host a
            // window. The exception is only printed, and the listeners below are still attached.
            myDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        GlobalsFunctions.DialogNotHideOnBack(myDialog)
        // setRegFail runs every time this dialog opens. It calls initSnackBarFail, which builds a
        // new failure snackbar with its own Retry action.
        setRegFail(context, type)
        btn_positive.setOnClickListener {
            myDialog.dismiss()
            if (type!!.equals("1", ignoreCase = true)) {
                initCalvofenSdk(context, gc.application, false, "1")
            } else {
                initCalvofenSdk(context, gc.application, true, "0")
            }
            hideSnackBar()
        }
        btn_negative.setOnClickListener {
            myDialog.dismiss()
            GlobalsFunctions(context).createCustomTicket(
                "Device Registration Failed...",
                "",
                "device_registration_failed...",
                ""
            )
        }
    }

    private fun initializeCalvofenSdk(
        createConference: Boolean,
        app: Application?,
        type: String?
    ) {

    }

    /**
     * True when PreferenceManager reports that calls are allowed now. When it is false,
     * initiateCall shows the stored title and message instead of starting customer registration.
     */
    private fun isCallTime(): Boolean {
        return PreferenceManager.isEngvartaTime()
    }

    /**
     * Starts a call by asking CallSDKMethodCalls to register with the SDK for the user's role. Any
     * open CalvofenSpeedTestActivity is finished first. A customer in India who prefers app calls,
     * has telecom enabled and is not yet registered with the SDK is switched to a phone call, and
     * the method returns. Otherwise experts register with CALL_INIT_EXPERT. Customers register as
     * peer or user only inside the allowed call time; outside it an error dialog is shown and the
     * UI is re-enabled.
     */
    fun initiateCall(
        isReconnecting: Boolean?, isRegistration: Boolean
    ) {
        Log.d(
            TAG,
            "initiateCall() called with: isReconnecting = [" + isReconnecting + "], isRegistration = [" + isRegistration + "]"
        )
        if (gc.Push_context is CalvofenSpeedTestActivity) (gc.Push_context as CalvofenSpeedTestActivity).finish()

        if (PreferenceManager.getPreferredCallingMethod().equals(
                "app",
                ignoreCase = true
            ) && PreferenceManager.getCountryName().equals(
                "India",
                ignoreCase = true
            ) && PreferenceManager.getEnableTelecom().equals("1", ignoreCase = true)
            && !CallSDKMethodCalls.getSharedInstance().userRegistrationStateOnSDK
        ) {
            GlobalsFunctions(context).SwithAppCallToPhoneCall()
            return
        }

        // isReconnecting is force-unwrapped, so callers must pass a non-null value. This runs
        // after the early return, so switching to a phone call leaves Dashboard.isFreshCall
        // unchanged.
        Dashboard.isFreshCall = !isReconnecting!!

        // This equals is case-sensitive, unlike most role checks in this class, so only the exact
        // string expert selects this branch.
        if (PreferenceManager.getLoggedInType().equals("expert")) {
            CallSDKMethodCalls.getSharedInstance()
                .startSDKRegistration(SDK_INIT.CALL_INIT_EXPERT)
        } else { //if not expert then it will be customer type.
            if (isCallTime()) {
                if (gc.isPeerCall) {
                    CallSDKMethodCalls.getSharedInstance()
                        .startSDKRegistration(SDK_INIT.CALL_INIT_PEER)
                } else {
                    CallSDKMethodCalls.getSharedInstance()
                        .startSDKRegistration(SDK_INIT.CALL_INIT_USER)
                }
            } else {
                Dialogs.ErrorDialog(
                    context,
                    PreferenceManager.getEngvartaTitle(),
                    PreferenceManager.getEngvartaMessage()
                )
                // No SDK registration is started on this path, so the UI disabled for registration
                // is turned back on here.
                GlobalsFunctions.enableConcerningUIsOnSDKRegistration()
            }
        }
    }


    /**
     * Rewrites timeZone's lower-cased hh:mm text with an upper-case marker. It removes ' am' or '
     * pm', splits on ':' and rebuilds 'HH:MM AM' or 'HH:MM PM'. Example: '09:05 pm' becomes '09:05
     * PM'. Any string without 'am' is handled as PM. The result is never null, although its type
     * allows null.
     */
    val currentTimeAccIndia: String?
        get() {
            TimeHelper()
            var currentTime = timeZone
            currentTime = currentTime.lowercase(Locale.getDefault())
            var formattedTime: String? = null
            var timeHH: String
            var timeMM: String
            var time = ""
            if (currentTime.contains("am")) {
                time = currentTime.replace(" am", "")
                timeHH = time.split(":")[0]
                timeMM = time.split(":")[1]
            } else {
                time = currentTime.replace(" pm", "")
                timeHH = time.split(":")[0]
                timeMM = time.split(":")[1]
            }
            if (currentTime.contains("am")) {
                formattedTime = "$timeHH:$timeMM AM"
            } else {
                formattedTime = "$timeHH:$timeMM PM"
            }
            return formattedTime
        }


    /**
     * Returns the current wall-clock time in Asia/Kolkata as hh:mm a. It formats now in the device
     * locale and zone, parses that back as a LocalDateTime, attaches the device's default zone,
     * converts to Asia/Kolkata and formats hour, minute and marker. Example: 08:00 PM with a UTC
     * device zone becomes 01:30 AM, since the target zone is 5 hours 30 minutes ahead. Seconds are
     * dropped by the dd-MM-yyyy hh:mm a pattern.
     */
    val timeZone: String
        get() {
            Log.d(TAG, "getTimeZone() called")
            var time = ""
            try {
                // Both this formatter and DateTimeFormatter.ofPattern use the default locale, so
                // the am/pm marker written here is the one the parse below expects.
                time = SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault()).format(Date())
            } catch (e: Exception) {
                val currentTime = Calendar.getInstance()
                time = SimpleDateFormat("dd-MM-yyyy hh:mm a").format(currentTime.time)
            }
            val parseTime =
                LocalDateTime.parse(time, DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm a"))
            var currentDate = ""
            val timeZone = TimeZone.getDefault()
            val newDate = Date()
            val sdf = SimpleDateFormat("dd-MM-yyyy")
            currentDate = sdf.format(newDate)
            val initZonedTime = parseTime.atZone(ZoneId.of(timeZone.id))
            val destinationZone = ZoneId.of("Asia/Kolkata")
            val destinationTime = initZonedTime.withZoneSameInstant(destinationZone)
            val getDate = destinationTime.format(DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm a"))
            val calTime =
                LocalDateTime.parse(getDate, DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm a"))
            val displayTime = calTime.format(DateTimeFormatter.ofPattern("hh:mm a"))

            return displayTime
        }


    /**
     * Plays the prompt sound for say, downloading it first if it is missing, and can also invite
     * the other user. 'beep' and 'ringtone' map to fixed files in filesDir. Other phrases are
     * trimmed and matched, ignoring case, against gc.sayAudioList. The existence check runs on a
     * worker thread, and playback or the download start is posted back to the main thread. When no
     * path is found, inviteOtherUser runs directly if invite is true.
     */
    fun checkSayAudioFile(say: String, invite: Boolean) {
        var mp3_url = ""
        Log.d(
            TAG,
            "checkSayAudioFile() called with: say = [" + say + "], invite = [" + invite + "]"
        )


        // A null list skips sounds for every say value, beep and ringtone included.
        if (gc.sayAudioList == null) {
            if (invite) {
                CallViewModel.getSharedInstance(context).inviteOtherUser()
            }
            return
        }

        val path = context!!.filesDir
        var mus_url = ""
        var mus_name = ""

        try {
            if (say == "beep") {
                mus_url = path.toString() + "/beep.mp3"
            } else if (say == "ringtone") {
                mus_url = path.toString() + "/ringtone.mp3"
            } else {
                for (i in 0 until gc.sayAudioList.size) {
                    if (gc.sayAudioList[i].say.equals(say.trim { it <= ' ' }, ignoreCase = true)) {
                        mp3_url = gc.sayAudioList[i].audio_new
                        val split_rule = context!!.getString(R.string.say_url)
                        // split_rule is used as a regular expression, so characters such as '.' in
                        // it match any character. If audio_new is the say_url text followed by
                        // 'hello.mp3', the split gives an empty first piece and 'hello.mp3' as
                        // voca[1].
                        val voca = mp3_url.split(split_rule.toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        // A URL without the say_url part gives a one-element array, and voca[1]
                        // throws. The catch then clears mus_url, and the method falls through to
                        // the invite-only path.
                        mus_name = voca[1]
                        mus_url = path.toString() + "/" + mus_name
                        break
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
            mus_url = ""
        }

        // Read-only copies of the three paths, captured by the thread and the posted lambdas
        // below.
        val finalUrl = mus_url
        val finalMp3Name = mus_name
        val finalMp3Url = mp3_url

        if (finalUrl.isNotEmpty()) {
            Log.d(TAG, "checkSayAudioFile: Say audio file path - $finalUrl")
            Thread {
                // File.exists runs on the worker thread. The posts below move playback or the
                // download start back to the main looper.
                if (File(finalUrl).exists()) {
                    Log.d(
                        TAG,
                        "CheckSayMethod: Audio File is already Downloaded - Going to play."
                    )
                    Handler(Looper.getMainLooper()).post {
                        // beep, ringtone and any phrase containing 'put on hold' loop (repeat
                        // true, once false); every other prompt plays once.
                        var sound_re_play = false
                        if (say == "beep" || say == "ringtone" || say.contains("put on hold")) sound_re_play =
                            true
                        Log.d("TwilioHelper", "Say Audio play should repeat = $sound_re_play")
                        var play_once = true
                        if (say == "beep" || say == "ringtone" || say.contains("put on hold")) play_once =
                            false
                        // Any previous on-call sound is stopped first so prompts do not overlap;
                        // musicPlayer then holds the new player.
                        stopOnCallAudio()
                        musicPlayer = PlayMusic(context, false).playOnCallAudio(
                            finalUrl,
                            sound_re_play,
                            play_once
                        )
                    }
                } else {
                    Handler(Looper.getMainLooper()).post {
                        Log.d(
                            TAG,
                            "checkSayAudioFile: Audio File is not Download yet - Going to Download it."
                        )
                        // Arguments in order: source URL, local file name, trimmed phrase, null,
                        // and the invite flag as '1' or '0'. inviteOtherUser is not called on this
                        // path; the flag goes to the download task instead.
                        GlobalsFunctions.DownloadFileFromURL().execute(
                            finalMp3Url,
                            finalMp3Name,
                            say.trim { it <= ' ' },
                            null,
                            if (invite) "1" else "0"
                        )
                    }
                }
            }.start()
        } else {
            if (invite) {
                CallViewModel.getSharedInstance(context).inviteOtherUser()
            }
        }
    }

    /**
     * Handles an error JSON from the server, after hiding the call progress dialog. If
     * twillio_token equals dont_send_twilio_token_and_show_alert, ignoring case, it shows a custom
     * alert when show_alert is 1; otherwise it calls gc.Dash?.getWhatsNew. Otherwise a title and
     * body start the trial upgrade for eligible users, or show a plain dialog. A lone message
     * shows an 'Expert Unavailable' error. Missing or mistyped keys throw JSONException, which is
     * printed.
     */
    fun sdkKeyErrorCase(jsonobj: JSONObject) {
        Log.d(
            TAG,
            "sdkKeyErrorCase() called with: jsonObject = [" + jsonobj + "]"
        )
        try {
            CommonHideDialog()
            // The has, non-empty and equals checks run in that order, so a missing key stops at
            // has() before getString can throw.
            if ((jsonobj.has("twillio_token")) &&
                !(jsonobj.getString("twillio_token").isEmpty()) &&
                jsonobj.getString("twillio_token").equals("dont_send_twilio_token_and_show_alert", ignoreCase = true)

            ) {
                // getInt throws if show_alert is not numeric; the outer catch prints it and no
                // dialog appears.
                if (jsonobj.has("show_alert") && jsonobj.getInt("show_alert") == 1) {
                    // Get values from JSON
                    val title = jsonobj.getString("title")
                    // title, body, other_button_title and show_cancel_button are all read before
                    // any view is built, so one missing key aborts the whole dialog.
                    val body = jsonobj.getString("body")
                    val buttonTitle = jsonobj.getString("other_button_title")
                    val showCancelButton = jsonobj.getInt("show_cancel_button")

                    // Create the inflater
                    val inflater = LayoutInflater.from(context)
                    val dialogView = inflater.inflate(R.layout.alert_layout, null)

                    // Create the AlertDialog
                    val alertDialogBuilder = AlertDialog.Builder(context!!, R.style.RoundedCornerDialog)
                    alertDialogBuilder.setView(dialogView)

                    // Create the dialog
                    val alertDialog = alertDialogBuilder.create()
                    alertDialog.setCanceledOnTouchOutside(false) // Prevent dismissing on outside click
                    alertDialog.setCancelable(false)

                    // Set the dialog title and body
                    (dialogView.findViewById<TextView>(R.id.dialog_title)).text = title
                    (dialogView.findViewById<TextView>(R.id.dialog_body)).text = body

                    // Handle the positive button
                    val positiveButton = dialogView.findViewById<Button>(R.id.positive_button)
                    positiveButton.text = buttonTitle
                    positiveButton.setBackgroundResource(R.drawable.button_blue_bg)
                    positiveButton.setTextColor(Color.WHITE)
                    // other_button_action is read only when the button is tapped. A JSONException
                    // there is rethrown as RuntimeException inside the listener, outside this
                    // method's try, and the dialog is not dismissed.
                    positiveButton.setOnClickListener {
                        // Handle the other_button_action here
                        try {
                            GlobalsFunctions.handleDynamicResponse(
                                jsonobj.getString("other_button_action"),
                                context
                            )
                        } catch (e1: JSONException) {
                            throw RuntimeException(e1)
                        }

                        alertDialog.dismiss()
                    }

                    // Handle the negative button
                    val negativeButton = dialogView.findViewById<Button>(R.id.negative_button)
                    negativeButton.text = "Cancel"
                    negativeButton.setBackgroundColor(Color.TRANSPARENT)
                    // show_cancel_button 1 shows Cancel; any other value hides it.
                    negativeButton.visibility =
                        if (showCancelButton == 1) View.VISIBLE else View.GONE

                    negativeButton.setOnClickListener {
                        alertDialog.dismiss()
                    }

                    // Show the dialog
                    alertDialog.show()
                } else {
                    // The safe call does nothing when no customer dashboard is set.
                    gc.Dash?.getWhatsNew(2, 1, null, 0)

                }
            } else if (gc.Push_context != null && jsonobj.has("title") && jsonobj.has("body")) {
                // free_trial_eligible must be exactly '1', while the title comparison ignores
                // case. For eligible users the upgrade action replaces the dialog.
                if (PreferenceManager.getString("free_trial_eligible") == "1"
                    && jsonobj.getString("title")
                        .equals("Start your Trial Plan", ignoreCase = true)
                ) {
                    if (gc.Dash != null) gc.Dash.headerUpgradeButtonAction(true)
                } else {
                    //it shows the dialog to the end user and the string coming from the api.
                    Dialogs.OtherDialog(
                        gc.Push_context,
                        jsonobj.getString("title"),
                        jsonobj.getString("body"),
                        null
                    )
                }
            } else if (jsonobj.has("message")) {

                // Shown on gc.Push_context rather than on this instance's context.
                Dialogs.ErrorDialog(gc.Push_context, "Expert Unavailable", jsonobj.getString("message"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * Stops the shared ringtone and vibration in gc, then runs the full call reset in
     * allParameterBlank, so it ends more than just the sound. gc.r is stopped but kept, so
     * startSoundAndVibration reuses the same Ringtone next time.
     */
    fun stopSoundandVibration() {
        Log.d(TAG, "stopSoundandVibration() called")


        try {
            if (gc.r != null) {
                gc.r.stop()
            }
            if (gc.vibrator != null) {
                gc.vibrator.cancel()
            }

            allParameterBlank("stopSoundandVibration")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resets all per-call state after a call. It cancels the expert time-limit timer and blanks
     * the call ids, flags, lists and strings in gc. It resets this instance's three call flags and
     * cancels the claim-screen timer. It clears pending handler work, the reserved callback,
     * caller preferences and the call service, and cancels the active and incoming call
     * notifications. Last, it calls PlotPendingPush and showActiveNotificationBackOnStatusBar.
     * place only appears in the log.
     */
    fun allParameterBlank(place: String?) {
        Log.d("verify- update variable", "all paramter blank & place = $place")

        // stopAllTimer only cancels gc.timeLimit_timer_Expert; the claim-screen timer is handled
        // further down.
        stopAllTimer()
        gc.callServiceNotification = null
        gc.isActive = false
        // Ids are set to empty strings, not null. abortCallBack checks both null and empty, so
        // either one counts as no call.
        gc.callback_id = ""
        gc.practice_call_id = ""
        gc.timeLimit = ""
        gc.conferenceId = ""
        gc.checkScreenLaunched = false
        gc.isOwnVideoRunning = false
        gc.ownVideoPause = false
        gc.callFromRecording = false
        gc.callRejectAuto = false
        CheckCallConnect60 = false
        hangupWaitAfterCallConnection = false
        initialStateHangUpButtonInactive = true
        GlobalConstants.isCallForcefullyEnded = false
        gc.UserdataIsAvailable = false
        AppController.getInstance().questions.clear()
        gc.assignmentList.clear()
        gc.feedbackList.clear()
        gc.assignmentResponse = ""
        gc.onBackPressed = false
        gc.CallBackReserve = false
        // remainingSeconds is stored as the text '0', not as a number.
        gc.remainingSeconds = "0"
        gc.EndToneAlreadyPlay = false
        gc.lastMOSJSONString = ""
        // The expert dashboard refresh depends on this timer: without a claim-screen timer, Tdash
        // is not refreshed here, even for an expert.
        if (gc.CallClaimScreenTimer != null) {
            gc.CallClaimScreenTimer.cancel()
            Log.d("verify-going to get the userInfo", "On Teacher Dashbaord")


            if (gc.Tdash != null && PreferenceManager.getLoggedInType().equals(
                    "expert",
                    ignoreCase = true
                )
            ) {
                gc.Tdash.refreshInfo()

            }
        }

        gc.showDialog = false
        gc.key = ""
        gc.callScreenTeacher = null // Set screen to null
        // Dropping the pending callbacks on both handlers means nothing queued during the previous
        // call can run after this reset.
        if (hangupWaitAfterCallConnectionHandler != null) {
            hangupWaitAfterCallConnectionHandler!!.removeCallbacksAndMessages(null)
        }
        if (CheckCallConnect60Handler != null) {
            CheckCallConnect60Handler!!.removeCallbacksAndMessages(null)
        }
        GlobalsFunctions(context).clearReservedCallBack("from allParameterBlank")
        // The argument '1' only appears in clearPreferencesValue's log line.
        clearPreferencesValue("1")
        GlobalsFunctions(context).stopCallService()
        // The notification manager comes from FacebookSdk's application context, so this step does
        // not depend on this instance's context.
        val notificationManager =
            FacebookSdk.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        if (notificationManager != null) {
            // The stored ids are converted with toInt() because cancel takes an int id. Tagged
            // notifications are cleared by tag through NotificationUtils below.
            notificationManager.cancel(gc.ActiveCallNotificationID.toInt())
            notificationManager.cancel(gc.IncomingCallNotificationID.toInt())
        }
        GlobalsFunctions(gc.Push_context).PlotPendingPush()

        NotificationUtils(gc.Push_context).showActiveNotificationBackOnStatusBar()
        NotificationUtils(context).clearNotificationByID("incoming-call")
        NotificationUtils(context).clearNotificationByID("call")
    }

    /**
     * Clears only the stored speed-test MOS value; all other call state is left as it is.
     */
    fun allSTParameterBlank() {
        PreferenceManager.setString("SpeedTestMos", "")
    }

    /**
     * Blanks every cached caller detail, the reserve-callback-sound flag, the call screen type,
     * the feedback preference and last_conf_id. Blanking reserve-callback-sound lets
     * getCallBackCount play the callback tone again, because it plays only while that preference
     * is empty. place only appears in the log.
     */
    fun clearPreferencesValue(place: String?) {
        Log.d(
            TAG,
            "clearPreferencesValue() called with: place = [" + place + "]"
        )

        PreferenceManager.setCallerHobbies("")
        PreferenceManager.setCallerImage("")
        PreferenceManager.setCallername("")
        PreferenceManager.setCallerProfession("")
        PreferenceManager.setMaxDuration("")
        PreferenceManager.setCallerEngLevel("")
        PreferenceManager.setCallerGoal("")
        PreferenceManager.setCallerLanguage("")
        PreferenceManager.setCallerCountry("")
        PreferenceManager.setCallerDuration("")
        PreferenceManager.setCallerDemo("")
        PreferenceManager.setCallerRemain("")
        PreferenceManager.setString("reserve-callback-sound", "")
        PreferenceManager.setCallScreenType("")
        PreferenceManager.setUserFeedbackPreference("")
        PreferenceManager.setString(
            "last_conf_id",
            ""
        )
    }

    /**
     * Passes the recording indicator state to whichever call screens are registered in gc,
     * customer and teacher. Both are updated when both are set.
     */
    fun showMarkStartRecording(value: Boolean) {
        CallLogger.logWithValue(
            "showMarkStartRecording() called with: value = [",
            "]",
            TAG,
            value
        )

        if (gc.callScreenCustomer != null) {
            gc.callScreenCustomer.updateRecordingView(value)
        }

        if (gc.callScreenTeacher != null) {
            gc.callScreenTeacher.updateRecordingView(value)
        }
    }

    /**
     * Returns the arithmetic mean formatted with two decimals. A null element throws
     * NullPointerException at the !! before the try. An empty list gives 0.0/0, which is NaN in
     * floating point rather than an exception, so the result is 'NaN'. Example: [1.0, 2.0, 4.0]
     * gives 7.0/3 = 2.333..., formatted as '2.33'.
     */
    fun calculateAverage(allValues: ArrayList<Double?>): String {
        var averageValue = 0.0
        for (d in allValues) {
            averageValue += d!!
        }
        try {
            averageValue = averageValue / allValues.size
        } catch (e: Exception) {
            CallLogger.logException(e, StringBuilder(" "), "exception to get avg")
        }

        // String.format uses the default locale, so some locales print a comma, for example
        // '2,33'.
        return String.format("%.2f", averageValue)
    }

    /**
     * Estimates a mean opinion score from loss rate, jitter and round-trip time using an R-factor.
     * The delay is d = rtt*2 + jitter + 20. R = 93.2 - (d below 160 ? d/4 : d - 120)/10 -
     * loss*2.5, clamped at 0. Then MOS = (100-R)(R-60)(7e-6*R) + 0.035R + 1. With non-negative
     * inputs the score runs from 1.0 at R = 0 up to about 4.4.
     */
    private fun mos(lossRate: Double, jitter: Double, rtt: Double): Double {
        val mouth_to_ear_delay: Double = rtt * LATENCY_IMPACT + jitter + COMP_TIME

        var r = 0.0

        // The two branches meet at d = 160, since 160/4 = 160 - 120 = 40, so R does not jump at
        // the boundary. Above it, every extra unit of delay costs four times as much.
        if (mouth_to_ear_delay < 160) {
            r = mouth_to_ear_delay / FACTOR_LATENCY_BASED
        } else {
            r = mouth_to_ear_delay - 120.0
        }
        r /= AGGRESSIVE_FACTOR_LATENCY_BASED
        r = 93.2 - r
        r -= (lossRate * LOSS_IMPACT)

        // The clamp keeps heavy loss from giving a negative R, and R = 0 makes MOS exactly 1.0.
        r = max(0.0, r)

        var mos = 0.0
        // Example: loss 0, jitter 10, rtt 50 gives d = 130, 130/4 = 32.5, /10 = 3.25, so R =
        // 89.95. Then MOS = 10.05*29.95*0.00062965 + 4.14825, about 0.18952 + 4.14825 = 4.33777,
        // stored as 4.33.
        mos = (100 - r) * ((r - 60) * (7e-6 * r)) + (0.035 * r + 1)
        // Keep two decimals by truncation
        mos = (mos * 100).toInt() / 100.0
        return mos
    }

    /**
     * Turns gc.lowNetworkCountArray into form fields named mos_log[i][timestamp], [mos],
     * [at_time], [user_id] and [call_id], then replaces the array with an empty one, so a second
     * call returns only samples added since. An entry missing a key, or a null conference_id,
     * throws inside the loop. That entry is logged and skipped, but the keys already written for
     * it stay in the map.
     */
    fun getCallMosList(conference_id: String?): MutableMap<String, String> {
        Log.d(
            TAG,
            "getCallMosList() called with: conferenceId = [" + conference_id + "]"
        )

        val params: MutableMap<String, String> = HashMap()
        for (i in 0 until gc.lowNetworkCountArray.length()) {
            try {
                val json = gc.lowNetworkCountArray.getJSONObject(i)
                params["mos_log[$i][timestamp]"] = json.getString("timestamp")
                params["mos_log[$i][mos]"] = json.getString("mos")
                params["mos_log[$i][at_time]"] = json.getString("at_time")
                params["mos_log[$i][user_id]"] = json.getString("user_id")
                params["mos_log[$i][call_id]"] = conference_id!!
            } catch (e: Exception) {
                Log.d("TwilioHelper", "AllInOne CallCut: getParams: " + e.message)
                e.printStackTrace()
            }
        }
        gc.lowNetworkCountArray = JSONArray()
        return params
    }

    /**
     * Plays the device's default ringtone on the main thread and starts looping vibration right
     * after. The Ringtone is created once and kept in gc.r; later calls reuse it, so a changed
     * default ringtone is not picked up while gc.r stays set.
     */
    fun startSoundAndVibration() {
        Log.d(TAG, "startSoundAndVibration() called")

        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        // getRingtone can return null, for example when no ringtone can be loaded. Neither sound
        // nor vibration then starts, because the vibration is started inside the gc.r check.
        if (gc.r == null) gc.r = RingtoneManager.getRingtone(context, soundUri)
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post {
            try {
                if (gc.r != null) {
                    gc.r.play()
                    startVibrate()
                }
            } catch (e: Exception) {
                Log.d("Exception on play ringtone", e.message)
            }
        }
    }

    /**
     * Loops vibration until stopSoundandVibration cancels gc.vibrator. The pattern alternates off
     * and on: 200 ms off, 200 on, 200 off, 200 on, 200 off. Repeat index 0 restarts it from the
     * first value.
     */
    private fun startVibrate() {
        Log.d(TAG, "startVibrate() called")


        val pattern = longArrayOf(200L, 200L, 200L, 200L, 200L)
        // Local copy of the mutable property, so the null check and the use below see the same
        // value.
        val context = this.context
        if (context != null) {
            gc.vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
            if (gc.vibrator != null) gc.vibrator.vibrate(pattern, 0)
        } else {
            Log.d("TwilioHelper", "startVibrate: Context is null")
        }
    }

    /**
     * Sets gc.previousCallbackAborted, even when there is nothing to abort. When a last callback
     * id is stored, it asks the server to abort it through NetworkRequests.callBackAbort().
     */
    fun AbortLastCallback(context: Context?) {
        gc.previousCallbackAborted = true
        if (PreferenceManager.getLastCallBackId().isEmpty()) {
            Log.d("verify- going to abort EndLastCallWithCallBackId", "Last CallBackId :is empty")
        } else {
            Log.d("verify- going to abort EndLastCallWithCallBackId", "Last CallBackId :" + PreferenceManager.getLastCallBackId())
            NetworkRequests.callBackAbort()
        }
    }

    /**
     * Same as AbortLastCallback but for practice calls, and without setting any gc flag.
     * NetworkRequests is built with the context before the static abort call.
     */
    fun AbortLastPracticeCall(context: Context?) {
        if (PreferenceManager.getLastPracticeId().isEmpty()) {
            Log.d("verify- going to abort EndLastCallWithCallBackId", "Last Practice CallId :is empty")
        } else {
            Log.d("verify- going to abort EndLastCallWithCallBackId", "Last Practice CallId :" + PreferenceManager.getLastPracticeId())
            NetworkRequests(context)
            NetworkRequests.practiceCallAbort()
        }
    }

    /**
     * Plays the bundled alarm sound, without looping, through a new MediaPlayer kept in gc.mp; any
     * earlier player is released first. It schedules stopReconnectSound after
     * durationInMiliseconds on the main looper. MakeReconnectPush passes its notification timeout,
     * so the sound stops when that notification times out. MediaPlayer.create returns null on
     * failure; start() then throws and the catch prints it.
     */
    fun playReconnectSound(durationInMiliseconds: Long) {
        Log.d(
            TAG,
            "playReconnectSound() called with: durationInMiliseconds = [" + durationInMiliseconds + "]"
        )


        try {
            if (gc.mp != null) gc.mp.release()
            gc.mp = MediaPlayer.create(gc.Push_context, R.raw.android_alarm)
            gc.mp.start()

            if (gc.mp.isPlaying()) {
                Log.d("TwilioHelper", "startSoundForReconnect: Playing")
            } else {
                Log.d("TwilioHelper", "startSoundForReconnect: Not Playing")
            }

            // The handler is stored in gc.reconnectToneTimer. stopReconnectSound only sets that
            // field to null, so the posted stop still runs after the delay and then finds gc.mp
            // already null.
            gc.reconnectToneTimer = Handler(Looper.getMainLooper())
            gc.reconnectToneTimer.postDelayed({
                Log.d("TwilioHelper", "Reconnect Sound should stop now as time is over.")
                stopReconnectSound()
            }, durationInMiliseconds)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops and releases gc.mp if it is set, then clears it. A second call, including the delayed
     * one from playReconnectSound, then leaves the player alone.
     */
    fun stopReconnectSound() {
        Log.d(TAG, "stopReconnectSound() called")


        try {
            if (gc.mp != null) {
                if (gc.mp.isPlaying()) gc.mp.stop()
                gc.mp.release()
                gc.mp = null
            }
            if (gc.reconnectToneTimer != null) {
                gc.reconnectToneTimer =
                    null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cancels gc.timeLimit_timer_Expert and sets it to null; no other timer in gc is touched here.
     */
    fun stopAllTimer() {
        Log.d(TAG, "stopAllTimer() called")


        try {
            if (gc.timeLimit_timer_Expert != null) {
                gc.timeLimit_timer_Expert.cancel()
                gc.timeLimit_timer_Expert = null
                Log.d("check _timer is not null.")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On the main thread, starts the call service with type outgoing_call when gc.serviceStart is
     * false. Otherwise it updates the running service's text to 'Active Video call' or 'Active
     * Call', based on is_video_call. An IllegalArgumentException from the start is only logged.
     */
    fun startCallServiceService() {
        Log.d(TAG, "startCallServiceService() called")


        Handler(Looper.getMainLooper()).post {
            if (!gc.serviceStart) {
                try {
                    GlobalsFunctions.startCallService("", "", "outgoing_call")
                } catch (e: IllegalArgumentException) {
                    Log.d("startCallServiceService exception", e.message)
                }
            } else {
                Log.d("startCallServiceService", "Service already started...")
                GlobalsFunctions.updateCallService(
                    if (PreferenceManager.isBoolean("is_video_call")
                    ) "Active Video call"
                    else "Active Call"
                )
            }
        }
    }

    /**
     * Sends the expert's availability b and availibility_type to the server in a GET request, and
     * b is compared with the server's available value as text. On a matching success it stores the
     * availability, sends an analytics event and updates Tdash. If the toggle came from a waiting
     * callback, it continues that callback or shows the update dialog. Server and network errors
     * show a dialog and hide the call progress dialog.
     */
    fun setAvailabilityServer(b: String?, availibility_type: String?) {
        Log.d(
            TAG,
            "setAvailabilityServer() called with: b = [" + b + "]"
        )


        // Cancelling the earlier request with the same tag means Volley delivers only the latest
        // toggle's response.
        AppController.getInstance().cancelPendingRequests("req_change_availablity")
        // calvofen_voip_status gets the boolean SDK registration state, sent as the text true or
        // false, while twillio_voip_status is fixed at 0. unique adds the current time in
        // milliseconds, so each URL differs.
        var url = StringBuilder().append(URLs.CHANGE_AVAILABILITY_URL)
            .append("?auth_token=").append(PreferenceManager.getAuthToken()).append("&available=")
            .append(b).append("&user_id=").append(PreferenceManager.getUserId()).append("&unique=")
            .append(System.currentTimeMillis()).append("&twillio_voip_status=0&calvofen_voip_status=")
            .append(CallSDKMethodCalls.getSharedInstance().userRegistrationStateOnSDK)
            .append("&app_version=")
            .append(AppController.getInstance().app_version)
            .append("&available_for_call_type=")
            .append(availibility_type)
            .toString()
        // calvofen_user_id is appended only when the SDK user id is non-empty.
        if (CalvofenMethodCalls.getSharedInstance().SDKUserID() != null && !CalvofenMethodCalls.getSharedInstance().SDKUserID()
                .equals("", ignoreCase = true)
        ) url += "&calvofen_user_id=" + CalvofenMethodCalls.getSharedInstance().SDKUserID()

        Log.d("TwilioHelper", "\uD83D\uDD25\uD83D\uDD25: setAvailabilityServer: $url")


        // Request a string response
        val stringRequest = StringRequest(
            Request.Method.GET,
            url,
            object : Response.Listener<String?> {
                override fun onResponse(response: String?) {
                    CallLogger.logResponse(
                        "\uD83D\uDE03\uD83D\uDE03: setAvailabilityServer onResponse: ",
                        response,
                        TAG
                    )


                    try {
                        // When the speed test screen is Push_context, its progress dialog is
                        // dismissed before the response is parsed.
                        if (gc.Push_context is CalvofenSpeedTestActivity) {


                            val speedTestActivity = gc.Push_context as CalvofenSpeedTestActivity
                            BaseActivity.hideProgressDialog()
                            Log.d(TAG, "onResponse: Progress bar dismiss...")
                        }

                        val jsonObject = JSONObject(response!!)
                        if (jsonObject.has("user")) {
                            var status: String? = "0"
                            val user = jsonObject.getJSONObject("user")
                            if (!user.getBoolean("error")) {
                                // Tdash receives b and the call type before the returned status is
                                // compared below.
                                gc.Tdash.setAudioVideoAvailability(b, availibility_type)

                                val expert_detail = user.getJSONObject("expert_detail")
                                status = expert_detail.getString("available")
                                // If the server reports a different value than the one requested,
                                // for example b '1' but available '0', the method returns without
                                // changing the stored availability or hiding the progress dialog.
                                if (status != b) return
                                if ("1" == status) {
                                    // The analytics event is sent from a new thread, off the main
                                    // thread where Volley delivers responses.
                                    Thread(Runnable {
                                        val instance = AppAnalytics.getInstance()
                                        Objects.requireNonNull(
                                            AppController.getInstance().getAppFireBaseAnalytics()
                                        )
                                        instance!!.sendAppAnalytics("N_Available_expert")
                                    }).start()
                                    PreferenceManager.setAvailability(true)


                                    // For a toggle started from a waiting callback with call
                                    // permissions granted, callBackInit runs when isLatestVersion
                                    // is false. When it is true, the update dialog is shown and
                                    // the progress dialog hidden instead. The three toggle fields
                                    // are cleared afterwards whether or not the permissions were
                                    // granted.
                                    if (gc.toggle_availbility_init_from_call_waiting) {

                                        if (GlobalsFunctions.checkOnlyCallPermissions(
                                                context,
                                                false
                                            )
                                        ) {
                                            if (!GlobalsFunctions(context).isLatestVersion) NetworkRequests(
                                                context
                                            ).callBackInit(
                                                gc.toggle_availbility_init_from_call_waiting_callback_id,
                                                gc.toggle_availbility_init_from_call_waiting_customer_id
                                            )
                                            else {
                                                Dialogs.appUpdateAvailableDialog(context, 1);
                                                GlobalsFunctions(context).HideCallPDialog("32");
                                            }
                                        }
                                        gc.toggle_availbility_init_from_call_waiting = false
                                        gc.toggle_availbility_init_from_call_waiting_callback_id =
                                            ""
                                        gc.toggle_availbility_init_from_call_waiting_customer_id =
                                            ""
                                    } else {
                                        GlobalsFunctions(context).HideCallPDialog("32");

                                        if (gc.Push_context is CalvofenSpeedTestActivity) (gc.Push_context as CalvofenSpeedTestActivity).finish()
                                    }
                                } else {
                                    Thread(Runnable {
                                        val instance = AppAnalytics.getInstance()
                                        Objects.requireNonNull(
                                            AppController.getInstance().getAppFireBaseAnalytics()
                                        )
                                        instance!!.sendAppAnalytics("N_Unavailable_expert")
                                    }).start()
                                    PreferenceManager.setAvailability(false)

                                    GlobalsFunctions(context).HideCallPDialog("32");


                                }
                                // A failure to update the view is logged and ignored. The return
                                // then skips the HideCallPDialog call at the end of the try.
                                try {
                                    gc.Tdash.setAvailabilityView()
                                } catch (e: Exception) {
                                    Log.d("not update the ui", "false")
                                }
                                return
                            } else {
                                // The server rejected the change for this user: the message is
                                // shown, and the view is refreshed only when logout is true.
                                Dialogs.ErrorDialog(context, "Error", jsonObject.getString("message"))
                                if (jsonObject.has("logout") && jsonObject.getBoolean("logout")) {
                                    try {
                                        gc.Tdash.setAvailabilityView()
                                    } catch (e: Exception) {
                                        Log.d("not update the ui", "false")
                                    }
                                }
                            }
                        } else if (jsonObject.has("error") && jsonObject.getBoolean("error") && jsonObject.has("message")) {
                            Dialogs.ErrorDialog(
                                context,
                                "Error",
                                jsonObject.getString("message")
                            )
                            try {
                                gc.Tdash.setAvailabilityView()
                            } catch (e: Exception) {
                                Log.d("not update the ui", "false")
                            }
                        }
                        // Reached after the user-error branch and the top-level error branch, and
                        // also when the JSON has neither user nor a true error flag.
                        GlobalsFunctions(context).HideCallPDialog("32");

                    } catch (e: JSONException) {
                        e.printStackTrace()
                        GlobalsFunctions(context).HideCallPDialog("33");

                    }

                }
            },
            object : Response.ErrorListener {
                // Network failures show a fixed connectivity message whatever the error was, then
                // hide the progress dialog.
                override fun onErrorResponse(error: VolleyError?) {
                    Log.d(
                        "TwilioHelper",
                        "\uD83D\uDE14\uD83D\uDE14: setAvailabilityServer onErrorResponse: " + error!!.message
                    )

                    Dialogs.ErrorDialog(
                        context,
                        "",
                        "Could not reach to server. Check internet connection."
                    )
                    GlobalsFunctions(context).HideCallPDialog("32");
                }
            })

        AppController.getInstance().addToRequestQueue(stringRequest, "req_change_availablity")
    }

    /**
     * After a 3-second delay on the main thread, reports the SDK registration state to the server:
     * '1' with the SDK user id when registered, otherwise '0' with an empty id. The state is read
     * when the delay ends, not when this method is called.
     */
    fun editCalvofenStatus() {
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            if (CallSDKMethodCalls.getSharedInstance().getUserRegistrationStateOnSDK()) NetworkRequests.sendSDKRegistrationStatusToServer(
                "1",
                CalvofenMethodCalls.getSharedInstance().SDKUserID()
            )
            else NetworkRequests.sendSDKRegistrationStatusToServer("0", "")
        }, 3000)
    }

    /**
     * Fetches the pending callback count and updates the three views. A count of '0' hides the
     * callback layout and the badge. Any other count shows them, and plays the callback tone when
     * sound is '1', no callback is reserved and reserve-callback-sound is empty. tv_count shows
     * the count on success, and is hidden on an error flag or bad JSON. Network errors leave the
     * views unchanged.
     */
    fun getCallBackCount(
        callback_layout: RelativeLayout, tv_count: TextView,
        rl_count: RelativeLayout, sound: String
    ) {
        val builder = CallLogger.logAndStartBuilder(
            "TwilioHelper",
            "getCallBackCount() called with: rlCallBack = [" + callback_layout + "], tvCount = [" + tv_count + "], rlCount = [" + rl_count + "], sound = [" + sound + "]"
        )
        CallLogger.appendAuthQuery(
            builder, URLs.URL_GET_CALLBACK_COUNT, "?auth_token=",
            "&user_id=", "&unique="
        )
        val url = builder.append("&app_version=").append(AppController.getInstance().app_version)
            .toString()
        Log.d("TwilioHelper", "getCallBackCount: $url")

        val stringRequest: StringRequest =
            StringRequest(Request.Method.GET, url, Response.Listener<String?> { response ->
                try {
                    Log.d("TwilioHelper", "getCallBackCount onResponse: $response")
                    val jsonObject = JSONObject(response!!)
                    val error = jsonObject.getBoolean("error")
                    if (!error) {
                        val count = jsonObject.getString("count")
                        if (count == "0") {
                            callback_layout.visibility = View.GONE
                            rl_count.visibility = View.GONE
                        } else {
                            callback_layout.visibility = View.VISIBLE
                            rl_count.visibility = View.VISIBLE
                            // Setting reserve-callback-sound to '1' right after playing stops the
                            // tone from repeating on later polls until clearPreferencesValue
                            // blanks it.
                            if (PreferenceManager.getString("reserve-callback-sound")
                                    .isEmpty() && !gc.CallBackReserve && sound.equals(
                                    "1",
                                    ignoreCase = true
                                )
                            ) {
                                GlobalsFunctions(context).PlayCallBackTone()
                                PreferenceManager.setString("reserve-callback-sound", "1")
                            }
                        }
                        tv_count.visibility = View.VISIBLE
                        tv_count.text = count
                    } else {
                        tv_count.visibility = View.GONE
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    tv_count.visibility = View.GONE
                }
            }, object : Response.ErrorListener {
                override fun onErrorResponse(error: VolleyError?) {
                    Log.d("TwilioHelper", "getCallBackCount onErrorResponse: " + error!!.message)
                }
            })

        // Queued with an empty tag, so the tagged cancelPendingRequests calls elsewhere in this
        // class do not cancel it.
        AppController.getInstance().addToRequestQueue(stringRequest, "")
    }

    /**
     * Picks the failure snackbar by stored call type. Calvofen passes the type through and also
     * schedules editCalvofenStatus. Any other call type uses an empty type with checkVia 'twilio',
     * so that snackbar shows only when the stored type equals 'twilio', ignoring case.
     */
    fun setRegFail(context: Context?, type: String?) {
        if (PreferenceManager.getCallType().equals("Calvofen", ignoreCase = true)) {
            initSnackBarFail(context, type, "Calvofen")
            editCalvofenStatus()
        } else {
            initSnackBarFail(context, "", "twilio")
        }
    }

    /**
     * Shows the current snackbar and hides it 2 seconds later on the main thread, so a snackbar
     * built with LENGTH_INDEFINITE is shown for a fixed 2 seconds.
     */
    fun show() {
        try {
            showSnacBar()
            Handler(Looper.getMainLooper()).postDelayed({
                Log.d("verify-reach to snackBar", "place 3")
                hideSnackBar()
            }, 2000)
        } catch (e: Exception) {
            Log.d("verify-reach to snackBar", "place 4")
            hideSnackBar()
        }
    }

    /**
     * Shows whatever snackbar is stored. A null one throws at the !!, which is caught and logged.
     */
    fun showSnacBar() {
        try {
            snackbar!!.show()
        } catch (e: Exception) {
            Log.d("verify-s", e.message)
        }
    }

    /**
     * With setFocus true, requests full audio focus for voice communication, with delayed gain
     * accepted, and switches the AudioManager to MODE_IN_COMMUNICATION; the mode changes even if
     * focus is not granted. With false, it returns to MODE_NORMAL, abandons the stored request or
     * else the listener, and turns the speakerphone off. The AudioManager is fetched from context
     * on first use and cached in gc.audioManager. from_place only appears in the log.
     */
    fun setAudioFocus(setFocus: Boolean, from_place: String?) {
        Log.d(
            TAG,
            "setAudioFocus() called with: setFocus = [" + setFocus + "] from place : " + from_place
        )
        try {
            // Assuming gc.audioManager is initialized, or initialize it if needed.
            if (gc.audioManager == null) {
                gc.audioManager = context!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                if (gc.audioManager == null) {
                    Log.e("TwilioHelper", "Failed to initialize AudioManager")
                    return
                } else {
                    Log.d("TwilioHelper", "AudioManager initialized successfully")
                }
            }

            if (gc.audioManager != null) {
                if (setFocus) {
                    // This audio focus is for incoming or outgoing call.
                    val playbackAttributes =
                        AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build()

                    // The listener only logs focus changes; losing focus does not pause or mute
                    // anything.
                    audioFocusChangeListener = object : AudioManager.OnAudioFocusChangeListener {
                        override fun onAudioFocusChange(focusChange: Int) {
                            when (focusChange) {
                                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ->
                                    Log.d("TwilioHelper", "Audio focus lost temporarily")

                                AudioManager.AUDIOFOCUS_LOSS -> Log.d("TwilioHelper", "Audio focus lost")
                                AudioManager.AUDIOFOCUS_GAIN -> Log.d("TwilioHelper", "Audio focus gained")
                                else -> Log.d("TwilioHelper", "Unknown audio focus state: $focusChange")
                            }
                        }
                    }

                    // Each true call replaces both fields, so a later release abandons only the
                    // latest request.
                    audioFocusRequestCall =
                        AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                            .setAudioAttributes(playbackAttributes)
                            .setOnAudioFocusChangeListener(audioFocusChangeListener!!)
                            .setAcceptsDelayedFocusGain(true).build()

                    // Because delayed gain is accepted, requestAudioFocus can also return
                    // AUDIOFOCUS_REQUEST_DELAYED; that value goes to the else branch and is logged
                    // as failed.
                    val res = gc.audioManager.requestAudioFocus(audioFocusRequestCall!!)
                    if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        Log.d("TwilioHelper", "Audio focus granted")
                    } else {
                        Log.d("TwilioHelper", "Audio focus request failed")
                    }

                    gc.audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                } else {
                    gc.audioManager.mode = AudioManager.MODE_NORMAL

                    // When a request object exists, abandonAudioFocusRequest is used and the
                    // listener field is kept; the listener branch runs only when there is no
                    // request.
                    if (audioFocusRequestCall != null) {
                        gc.audioManager.abandonAudioFocusRequest(audioFocusRequestCall!!)
                        audioFocusRequestCall = null
                    } else if (audioFocusChangeListener != null) {
                        gc.audioManager.abandonAudioFocus(audioFocusChangeListener)
                        audioFocusChangeListener = null
                    }

                    gc.audioManager.isSpeakerphoneOn = false
                    Log.d("TwilioHelper", "Audio focus abandoned and mode set to MODE_NORMAL")
                }
            } else {
                Log.e("TwilioHelper", "AudioManager is null")
            }
        } catch (e: Exception) {
            Log.e("TwilioHelper", "Exception in setAudioFocus: " + e.message)
            e.printStackTrace()
        }
    }

    /**
     * Stops and drops the current on-call player; with none set it does nothing.
     */
    fun stopOnCallAudio() {
        Log.d(TAG, "stopOnCallAudio() called")


        if (musicPlayer != null) {
            musicPlayer!!.stopMusic()
            musicPlayer = null
        }
    }

    /**
     * Registers a call-state listener that only logs; the TelephonyManager lookup runs on the main
     * thread.
     */
    fun checkPhoneStatus() {
        Handler(Looper.getMainLooper()).post {
            try {
                // Exceptions from the lookup or from listen, such as a missing permission, are
                // logged by message only.
                val phoneStateListener = StateListener()
                val tm =
                    context!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                if (tm != null) {
                    tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
                } else {
                    Log.d("checkPhoneStatus", "TelephonyManager is null")
                }
            } catch (e: Exception) {
                Log.d("checkPhoneStatus exception", e.message)
            }
        }
    }

    /**
     * Logs each of the three TelephonyManager call states; it takes no other action on them.
     */
    inner class StateListener : PhoneStateListener() {
        @Deprecated("Deprecated in Java")
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            super.onCallStateChanged(state, incomingNumber)
            when (state) {
                TelephonyManager.CALL_STATE_IDLE -> Log.d(TAG, "onCallStateChanged: CALL_STATE_IDLE")
                TelephonyManager.CALL_STATE_OFFHOOK -> {
                    Log.d(TAG, "onCallStateChanged: CALL_STATE_OFFHOOK")
                }

                TelephonyManager.CALL_STATE_RINGING -> Log.d(
                    TAG,
                    "onCallStateChanged: CALL_STATE_RINGING"
                )
            }
        }
    }

    /**
     * Shows an error dialog titled 'Sorry!!!' with the given message and an Ok button that
     * dismisses it. Showing a Dialog window needs an Activity context. The dialog is shown through
     * Dialogs.showDialogWithExceptionHandling.
     */
    fun CellularCallRunningDialog(message: String?) {
        val myDialog = Dialog(context)
        myDialog.setCanceledOnTouchOutside(false)
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        myDialog.setContentView(R.layout.error_dialog)

        val window = myDialog.window
        if (window != null) {
            val wlp = window.attributes
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            window.setWindowAnimations(R.style.DialogAnimationZoom)
            CallLogger.setupWindow(0, myDialog.window, window, wlp)
        }

        val okButton = myDialog.findViewById<Button>(R.id.btn_positive)
        val tv_title = myDialog.findViewById<TextView>(R.id.tv_title)
        val tv_message = myDialog.findViewById<TextView>(R.id.ev_dialog_messege)
        tv_title.text = "Sorry!!!"
        tv_message.text = message
        okButton.text = "Ok"

        okButton.setOnClickListener { myDialog.dismiss() }
        Dialogs.showDialogWithExceptionHandling(myDialog)
    }

    /**
     * When either dashboard is set, calls logoutFromCalvofen right away without a progress dialog.
     * Otherwise it uses logout(), which waits 1 second and also clears preferences.
     */
    fun logOutFromServerLite() {
        Log.d(TAG, "logOutFromServerLite() called")


        if (gc.Dash != null) {
            logoutFromCalvofen(null)
        } else if (gc.Tdash != null) {
            logoutFromCalvofen(null)
        } else logout()
    }

    /**
     * After 1 second on the main thread, runs logoutFromCalvofen(null) and then
     * clearPrefAndHashMap, even if the first call threw. The clear runs as soon as
     * logoutFromCalvofen returns, not after its SDK callback.
     */
    fun logout() {
        Log.d(TAG, "logout() called")

        Handler(Looper.getMainLooper()).postDelayed(
            {
                Log.d("verify-logout ", "this logout process from background.")

                try {
                    logoutFromCalvofen(null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Log.d("verify_clearPreference", "4")
                GlobalsFunctions(context).clearPrefAndHashMap()
            }, 1000
        )
    }

    /**
     * Ends the user session. With the Call module installed, it finishes a running call that is
     * not already ending, then logs out of the call SDK. On success it ends the session through
     * the matching dashboard's logOutFromServer, or runs local cleanup when there is none. Cleanup
     * clears preferences, queues LOGOUT_USER, logs out of Branch, opens StartLoginScreen in the
     * foreground, and finishes through the verification screen or by dismissing logout_progress.
     * Without the module the same steps run at once, minus the SDK task. An SDK logout failure
     * only writes a log line.
     */
    fun logoutFromCalvofen(logout_progress: CustomProgressDialog?) {
        Log.d(
            TAG,
            "logoutFromCalvofen() called with: logout_progress = [" + logout_progress + "]"
        )


        if (DownloadAppFeatures.getInstance()
                .isModuleInstalled(DownloadAppFeatures.Feature.Call)
        ) {
            // Both a conference id and a state other than Conference_Ending are required, so a
            // call already in Conference_Ending is not finished again here.
            if (CallViewModel.getSharedInstance(gc.Push_context)
                    .hasRunningCall() && CallViewModel.getSharedInstance(gc.Push_context)
                    .callConferenceId() != null && CallViewModel.getSharedInstance(gc.Push_context).runningCallState != CallModel.Call_State.Conference_Ending
            ) {
                CallViewModel.getSharedInstance(gc.Push_context).finishRunningCall()
            }
            CallSDKMethodCalls.getSharedInstance()
                .logoutCallSDK(object : CallSDKInterface.SDKLogout<Void> {
                    override fun onFail() {
                        Log.d(
                            TAG,
                            "logoutFromCalvofen onFail() called - CallSDK Logout Failed"
                        )
                    }

                    override fun onSuccess() {
                        //go back to log in screen or call logout api if dashboard is available
                        if (PreferenceManager.getLoggedInType().equals(
                                "customer",
                                ignoreCase = true
                            ) && gc.Dash != null
                        ) gc.Dash.logOutFromServer(logout_progress)
                        else if (PreferenceManager.getLoggedInType().equals(
                                "expert",
                                ignoreCase = true
                            ) && gc.Tdash != null
                        ) gc.Tdash.logOutFromServer(logout_progress)
                        else {
                            GlobalsFunctions(context).clearPrefAndHashMap()

                            // Queue the user logout task on the default SDK instance
                            val context1 = context!!
                            // Skipped when no SDK instance is current. A failure to submit the
                            // task goes to that instance's logger instead of propagating.
                            val defaultInstance = SdkInstanceRegistry.currentInstance
                            if (defaultInstance != null) {
                                val core = SdkCore(defaultInstance)
                                val sdkInstance = core.sdkInstance
                                try {
                                    sdkInstance.taskHandler.submit(
                                        TaskRequest("LOGOUT_USER", false, RegistryAction(core, context1, 2))
                                    )
                                } catch (e: Throwable) {
                                    sdkInstance.logger.logToAdapters(1, e, message = RegistryLogMessage(core, 13))
                                }
                            }

                            Branch.getInstance().logout()

                            // The login screen is started only while the app is in the foreground;
                            // in the background only a log line is written.
                            if (NotificationUtils(context).isAppIsInBackground(context)) Log.d(
                                "verify-",
                                "app is in background"
                            )
                            else {
                                val intent2 = Intent(context, StartLoginScreen::class.java)
                                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                intent2.putExtra("isLogout", true)
                                context!!.startActivity(intent2)
                            }

                            // On the verification screen, that screen's own logOutFromServer
                            // finishes the flow; elsewhere the progress dialog, if one was passed,
                            // is dismissed.
                            if (gc.Push_context != null) {
                                if (gc.Push_context is VerificationScreenActivity) {
                                    Log.d(
                                        TAG,
                                        "logoutFromCalvofen: It's VerificationScreenActivity"
                                    )

                                    (gc.Push_context as VerificationScreenActivity).logOutFromServer()
                                } else {
                                    if (logout_progress != null) logout_progress.dismiss()
                                }
                            } else {
                                if (logout_progress != null) logout_progress.dismiss()
                            }
                        }
                    }
                })
        } else {
            if (PreferenceManager.getLoggedInType().equals(
                    "customer",
                    ignoreCase = true
                ) && gc.Dash != null
            ) gc.Dash.logOutFromServer(logout_progress)
            else if (PreferenceManager.getLoggedInType().equals(
                    "expert",
                    ignoreCase = true
                ) && gc.Tdash != null
            ) gc.Tdash.logOutFromServer(logout_progress)
            else {
                GlobalsFunctions(context).clearPrefAndHashMap()

                Branch.getInstance().logout()
                if (NotificationUtils(context).isAppIsInBackground(context)) Log.d(
                    "verify-",
                    "app is in background"
                )
                else {
                    val intent = Intent(context, StartLoginScreen::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra("isLogout", true)
                    context!!.startActivity(intent)
                }

                if (gc.Push_context != null) {
                    if (gc.Push_context is VerificationScreenActivity) {
                        Log.d(TAG, "logoutFromCalvofen: It's VerificationScreenActivity")
                        (gc.Push_context as VerificationScreenActivity).logOutFromServer()
                    } else {
                        if (logout_progress != null) logout_progress.dismiss()
                    }
                } else {
                    if (logout_progress != null) logout_progress.dismiss()
                }
            }
        }
    }

    /**
     * Asks the server, in a GET request, to cancel the reconnect offer for expert_id and callId,
     * after cancelling any pending request with the same tag. The response and any error are only
     * logged. Null ids are appended as the text null.
     */
    fun cancelReconnectOptionForExpert(expert_id: String?, callId: String?) {
        val url = CallLogger.logAndStartBuilder(
            "TwilioHelper",
            "cancelReconnectOptionForExpert() called with: expert_id = [" + expert_id + "], callId = [" + callId + "]"
        ).append(URLs.URL_CANCEL_RECONNECT)
            .append("?user_id=")
            .append(PreferenceManager.getUserId())
            .append("&auth_token=")
            .append(PreferenceManager.getAuthToken())
            .append("&expert_id=")
            .append(expert_id)
            .append("&call_id=")
            .append(callId).append("&app_version=")
            .append(AppController.getInstance().app_version)
            .toString()

        AppController.getInstance().cancelPendingRequests("req_cancel_reconnect")
        Log.LogNetworkRequest(url)
        val stringRequest = StringRequest(
            Request.Method.GET,
            url,
            object : Response.Listener<String?> {
                override fun onResponse(response: String?) {
                    CallLogger.logResponse("SUCCESS: URL_CANCEL_RECONNECT: ", response, TAG)


                }
            },
            object : Response.ErrorListener {
                override fun onErrorResponse(error: VolleyError?) {
                    Log.d("TwilioHelper", "FAILED: URL_CANCEL_RECONNECT: $error")
                }
            })

        AppController.getInstance().addToRequestQueue(stringRequest, "req_cancel_reconnect")
    }

    /**
     * POSTs device type, OS version, phone model and Android API level to the customer or expert
     * profile endpoint. The endpoint is chosen by a case-sensitive check for 'customer'; any other
     * value uses the expert endpoint. A null or empty response shows the null-response error. A
     * non-empty response is only parsed, and JSON errors are printed.
     */
    fun updateApiLevel() {
        Log.d(TAG, "updateApiLevel() called")

        var url = ""

        if (PreferenceManager.getLoggedInType().equals("customer")) {
            val builder = StringBuilder()
            url = builder.append(
                CallLogger.appendSessionQuery(
                    builder, URLs.UPDATE_USER_INFORMATION,
                    "?auth_token=", "&user_id=", "&app_version="
                ).app_version
            ).toString()
        } else {
            val builder = StringBuilder()
            url = builder.append(
                CallLogger.appendSessionQuery(
                    builder, URLs.URL_UPDATE_EXPERT_INFO,
                    "?auth_token=", "&user_id=", "&app_version="
                ).app_version
            ).toString()
        }
        Log.d("updateApiLevel", "url call time: $url")


        AppController.getInstance().cancelPendingRequests("req_update_profile")
        val stringRequest: StringRequest =
            object : StringRequest(Request.Method.POST, url, Response.Listener<String?> { response ->
                if (response == null || response == "") Dialogs.ErrorDialog(
                    context,
                    "",
                    context!!.getString(R.string.text_error_msg_null_response)
                )

                if (response != null && response.isNotEmpty()) {
                    try {
                        val jsonObject = JSONObject(response)
                        val error = jsonObject.getBoolean("error")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }, object : Response.ErrorListener {
                override fun onErrorResponse(error: VolleyError?) {
                    Log.d("verify-serverError", "in updateApiLevel " + error!!.message)
                }
            }) {
                // Volley sends these fields as the form-encoded POST body, under data[...] keys.
                override fun getParams(): MutableMap<String?, String?>? {
                    val params: MutableMap<String?, String?> =
                        HashMap<String?, String?>()
                    params.put("data[device_type]", GlobalConstants.DEVICE_TYPE)
                    params.put("data[os_version]", GlobalConstants.OS_VERSION)
                    params.put("data[phone_model]", GlobalConstants.PHONE_MODEL)
                    params.put("data[api_level]", Build.VERSION.SDK_INT.toString())
                    Log.d("updateApiLevel", "params call time: $params")


                    return params
                }
            }

        AppController.getInstance().addToRequestQueue(stringRequest, "req_update_profile")
    }


    /**
     * Builds the call-start URL for URL_CALL_EXPERT from stored user data. dial is 'server' during
     * a redial and 'app' otherwise. Customers get one of three variants: a peer call adds
     * practice=1, a call from a recording adds expert_id from the stored tutor id, and a normal
     * call adds neither. Experts add customer_id and callback_id instead. Every variant sends
     * call_via=hms, keypad_available=1, calvofen=1, mos_value, call_mode and a millisecond stamp.
     * Any exception returns an empty string.
     */
    fun getServerURLForCall(
        callbackId: String?,
        callbackUserId: String?, callback_type: String?
    ): String {
        Log.d(
            TAG,
            "getServerURLForCall() called with: callbackId = [" + callbackId + "], callbackUserId = [" + callbackUserId + "]"
        )

        PreferenceManager.isBoolean("is_video_call")
        var url = "";
        try {
            var call_type = "app"
            if (gc.isRedial) call_type = "server"


            // Case-sensitive check: only exactly 'customer' gets the customer URLs, and any other
            // value, 'Customer' included, builds the expert URL.
            if (PreferenceManager.getLoggedInType().equals("customer")) {
                // When both gc.isPeerCall and gc.callFromRecording are set, the peer branch wins.
                if (gc.isPeerCall) { //Peer to Peer call
                    url = StringBuilder(URLs.URL_CALL_EXPERT).append("?user_id=")
                        .append(PreferenceManager.getUserId()).append("&auth_token=")
                        .append(PreferenceManager.getAuthToken()).append("&call_via=")
                        .append("hms").append("&unique=")
                        .append(System.currentTimeMillis()).append("&dial=")
                        .append(call_type).append("&keypad_available=")
                        .append(1).append("&mos_value=")
                        .append(PreferenceManager.getString("mos_value")).append("&practice=")
                        .append(1).append("&app_version=")
                        .append(AppController.getInstance().app_version)
                        .append("&call_mode=")
                        .append(Dashboard.active_type)
                        .append("&calvofen=").append(1)
                        .toString()
                } else if (gc.callFromRecording) {
                    url = StringBuilder(URLs.URL_CALL_EXPERT).append("?user_id=")
                        .append(PreferenceManager.getUserId()).append("&auth_token=")
                        .append(PreferenceManager.getAuthToken()).append("&call_via=")
                        .append("hms").append("&unique=")
                        .append(System.currentTimeMillis()).append("&dial=")
                        .append(call_type).append("&keypad_available=")
                        .append(1).append("&mos_value=")
                        .append(PreferenceManager.getString("mos_value"))
                        .append("&expert_id=")
                        .append(PreferenceManager.getTutorId()).append("&app_version=")
                        .append(AppController.getInstance().app_version)
                        .append("&call_mode=")
                        .append(Dashboard.active_type).append("&calvofen=").append(1)
                        .toString()
                } else {
                    url = StringBuilder(URLs.URL_CALL_EXPERT).append("?user_id=")
                        .append(PreferenceManager.getUserId()).append("&auth_token=")
                        .append(PreferenceManager.getAuthToken()).append("&call_via=")
                        .append("hms").append("&unique=")
                        .append(System.currentTimeMillis()).append("&dial=")
                        .append(call_type).append("&keypad_available=")
                        .append(1).append("&mos_value=")
                        .append(PreferenceManager.getString("mos_value")).append("&app_version=")
                        .append(AppController.getInstance().app_version)
                        .append("&call_mode=")
                        .append(Dashboard.active_type)
                        .append("&calvofen=").append(1)
                        .toString()
                }
            } else {
                // Null callbackId or callbackUserId values are appended as the text null.
                url = StringBuilder(URLs.URL_CALL_EXPERT).append("?user_id=")
                    .append(PreferenceManager.getUserId()).append("&customer_id=")
                    .append(callbackUserId).append("&callback_id=")
                    .append(callbackId).append("&auth_token=")
                    .append(PreferenceManager.getAuthToken()).append("&call_via=")
                    .append("hms").append("&unique=")
                    .append(System.currentTimeMillis()).append("&dial=")
                    .append(call_type).append("&keypad_available=")
                    .append(1).append("&mos_value=")
                    .append(PreferenceManager.getString("mos_value")).append("&app_version=")
                    .append(AppController.getInstance().app_version).append("&call_mode=")
                    .append(Dashboard.active_type)
                    .append("&calvofen=").append(1)
                    .toString()
            }
        } catch (e: Exception) {
            Log.d("Exception : " + e.message)
            url = ""
        }
        return url
    }

    /**
     * Opens ReconnectActivity with the reconnect data, for customers only. Experts return at once.
     * It also returns when a reconnect was already handled and ReconnectActivity is Push_context.
     * The handled flag is set before the post, so a second call made before the activity becomes
     * Push_context posts again. FLAG_ACTIVITY_SINGLE_TOP then reuses the activity if it is already
     * on top.
     */
    fun showReconnectScreen(reconnect_data: JSONObject) {
        Log.d(
            TAG,
            "showReconnectScreen() called with: reconnect_data = [" + reconnect_data + "]"
        )


        try {
            if (PreferenceManager.getLoggedInType().equals(
                    "expert",
                    ignoreCase = true
                )
            ) {
                Log.d(
                    TAG,
                    "showReconnectScreen: Expert side we dont process Reconnect Screen."
                )
                return
            }

            if (gc.reconnectActionHandeled && gc.Push_context is ReconnectActivity) {
                Log.d("TwilioHelper", "showReconnectScreen: Already Handled")
                return
            }

            gc.reconnectActionHandeled = true

            Handler(Looper.getMainLooper()).post {
                // An open QuestionnaireActivity is finished first, so it is closed when the
                // reconnect screen starts.
                if (gc.Push_context is QuestionnaireActivity) {
                    (gc.Push_context as QuestionnaireActivity).finish()
                }
                val intent = Intent(gc.Push_context, ReconnectActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("reconnect_data", reconnect_data.toString())
                // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is set
                // on the intent.
                AppController.getContext().startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posts the reconnect notification (tag reconnect-screen, id 1005) with Ignore (reconnect_no)
     * and Join (reconnect_yes) actions and a full-screen intent (reconnect). Each opens
     * ReconnectActivity with the data as a JSON string. title, body and timeout (in seconds) in
     * the data replace the defaults. The timeout in milliseconds both removes the notification and
     * sets how long the reconnect sound plays. Example: timeout 45 gives 45000 ms. Only
     * JSONException is caught here.
     */
    fun MakeReconnectPush(context: Context, reconnect_data: JSONObject) {
        Log.d("TwilioHelper", "MakeReconnectPush() called with: context = [$context]")

        try {
            val CHANNEL_ID = "channel-01"
            val os_version = Build.VERSION.SDK_INT
            val channel = NotificationChannel(
                CHANNEL_ID,
                "Channel Name",
                NotificationManager.IMPORTANCE_MAX
            )
            gc.notificationManager.createNotificationChannel(channel)
            val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.icon)


            // Make new pending intents and Make actions to use
            //----------------------------------------------------------
            //Reconnect NO Push Action Button is clicked
            val intentMeet = Intent(context, ReconnectActivity::class.java)
            intentMeet.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intentMeet.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intentMeet.putExtra("reconnect_data", reconnect_data.toString())
            intentMeet.setAction("reconnect_no")

            //Reconnect YES Push Action Button is clicked
            val intentVideo = Intent(context, ReconnectActivity::class.java)
            intentVideo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intentVideo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intentVideo.putExtra("reconnect_data", reconnect_data.toString())
            intentVideo.setAction("reconnect_yes")

            //Reconnect FULLScreen notificationPush is clicked
            val intentForLandingPage = Intent(context, ReconnectActivity::class.java)
            intentForLandingPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intentForLandingPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intentForLandingPage.putExtra("reconnect_data", reconnect_data.toString())
            intentForLandingPage.setAction("reconnect")


            // From Android 12 (S), FLAG_IMMUTABLE is required. Below that the flags are 0, so the
            // pending intents are mutable there and are not marked to update current extras.
            val flags =
                if (os_version >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
            val meetIntent = PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(), intentMeet, flags
            )
            val videoIntent = PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(), intentVideo, flags
            )
            val landingPageIntent = PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(), intentForLandingPage, flags
            )

            // Construct a push notification
            //----------------------------------------------------------

            var notification_title = "Reconnect with the same Expert"

            // The default 30000 ms matches the 30 seconds in the default body text.
            var notification_body = "Reconnect to the same expert in next 30 Seconds"
            var time_out = (30 * 1000).toLong()

            if (reconnect_data.has("title")) {
                notification_title =
                    reconnect_data.getString("title")
            }
            if (reconnect_data.has("body")) {
                notification_body =
                    reconnect_data.getString("body")
            }
            if (reconnect_data.has("timeout")) {
                // getInt also accepts numeric strings. A non-numeric timeout throws JSONException
                // and nothing is posted or played.
                time_out =
                    (reconnect_data.getInt("timeout") * 1000).toLong()
                Log.d(
                    TAG,
                    "makeHeadsUpNotificationForReconnect: Going to set dismiss after: " + reconnect_data.getInt(
                        "timeout"
                    )
                )
            }

            val mBuilder =
                NotificationCompat.Builder(context).setSmallIcon(R.drawable.small_notification_icon)
                    .setAutoCancel(false).setContentTitle(notification_title)
                    .setContentText(notification_body).setPriority(
                        NotificationCompat.PRIORITY_MAX
                    ).setCategory(Notification.CATEGORY_ALARM).setChannelId(CHANNEL_ID)
                    .setOngoing(true).setWhen(Calendar.getInstance().timeInMillis).setLargeIcon(
                        Bitmap.createScaledBitmap(bitmap, 128, 128, false)
                    ).addAction(R.drawable.ic_block, "Ignore", meetIntent)
                    .addAction(R.drawable.ic_check_blue, "Join", videoIntent).setTimeoutAfter(
                        time_out
                    )
                    .setFullScreenIntent(landingPageIntent, true).build()
            gc.notificationManager.notify(
                "reconnect-screen",
                1005, mBuilder
            )

            gc.notifIds.add(1005)

            // The sound plays through the instance AppController provides, which may not be this
            // one. Because the player lives in gc.mp, stopReconnectSound on any instance stops it.
            AppController.getTwilioHelperInstance(context).playReconnectSound(time_out)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }



    /**
     * Stores the context and application and calls initializeCalvofenSdk, except in two India
     * cases where it does nothing. One is an expert whose call service is Telecom with
     * create_conference true; the other is a customer who prefers phone calls with
     * create_conference true. Outside India it always goes ahead. The country, role and
     * calling-method checks ignore case.
     */
    fun initCalvofenSdk(
        context: Context?,
        application: Application?,
        create_conference: Boolean,
        type: String?
    ) {
        Log.d(
            TAG,
            "initCalvofenSdk() called with: context = [" + context + "], application = [" + application + "], create_confrence = [" + create_conference + "], type = [" + type + "]"
        )

        if (!gc.callViaPhoneNumber.isEmpty()) {
            var phone_number = ""
            if (gc.callViaPhoneNumber.contains("+91")) phone_number =
                gc.callViaPhoneNumber.replace("+91", "")
            else phone_number = gc.callViaPhoneNumber
        }
        if (PreferenceManager.getCountryName().equals("India", ignoreCase = true)) {
            if (PreferenceManager.getLoggedInType().equals(
                    "expert",
                    ignoreCase = true
                )
            ) {
                if (CallViewModel.getSharedInstance(gc.Push_context).callService == CallViewModel.CallService.Telecom && create_conference) {
                } else {
                    // context is replaced only on the paths that go ahead, so later methods on
                    // this instance use the newly passed context.
                    this.context = context
                    gc.application = application
                    initializeCalvofenSdk(create_conference, application, type)
                }
            } else {
                if (PreferenceManager.getPreferredCallingMethod().equals(
                        "phone",
                        ignoreCase = true
                    ) && create_conference
                ) {
                } else {
                    this.context = context
                    gc.application = application
                    initializeCalvofenSdk(create_conference, application, type)
                }
            }
        } else { //Context India / other than india
            Log.d("TwilioHelper", "initialize and create_conference ,place 3")
            this.context = context
            gc.application = application
            initializeCalvofenSdk(create_conference, application, type)
        }
    }

    /**
     * Hides the call progress dialog and finishes the customer call screen if one is registered in
     * gc; the expert call screen is not closed here.
     */
    fun CommonHideDialog() {
        Log.d(TAG, "CommonHideDialog() called")


        GlobalsFunctions(context).HideCallPDialog("27");
        //Close the call screen
        if (gc.callScreenCustomer != null) gc.callScreenCustomer.finishScreen()
    }
}
