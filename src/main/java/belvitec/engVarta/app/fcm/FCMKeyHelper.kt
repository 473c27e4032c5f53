/*
 * Fetches the Firebase Cloud Messaging token, hands it to MoEFireBaseHelper and stores it in
 * PreferenceManager. registerAndSetFCM_Token is the entry point. Without a network it reports
 * failure at once; otherwise it asks FirebaseMessaging for the token and handles a non-empty token
 * on a one-shot background executor. If setting up the request throws, retryFCMRegistration posts
 * the registration again with a growing delay. Every path ends in postFCMTokenTask, which passes
 * the outcome to a LoginScreen context only when a callback was requested. updateFCMToken, which
 * restarts SDK registration and refreshes dashboards, does work only when passed true.
 */
package belvitec.engVarta.app.fcm

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.google.firebase.messaging.FirebaseMessaging

import java.util.concurrent.Executors

import firebasehelper.MoEFireBaseHelper

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers

import belvitec.engVarta.app.Activities.Dashboard
import belvitec.engVarta.app.Activities.LoginScreen
import belvitec.engVarta.app.Activities.TeacherDashboard
import belvitec.engVarta.app.Enums.SDK_INIT
import belvitec.engVarta.app.FeatureCalls.CallSDKMethodCalls
import belvitec.engVarta.app.Helper.GlobalsFunctions
import belvitec.engVarta.app.Helper.Log
import belvitec.engVarta.app.Helper.PreferenceManager
import belvitec.engVarta.app.SingleTons.GlobalConstants

class FCMKeyHelper(private var context: Context) {
    private val gc = GlobalConstants.INSTANCE
    /**
     * Incremented before each retry and reset to 0 once a token request has been set up without
     * throwing; it is shared by every call on this helper.
     */
    private var retryCount = 0

    private fun runRegistration(haveCallBack: Boolean) {
        registerAndSetFCM_Token(haveCallBack)
    }

    /**
     * The delay is 1000 × count ms: count 1 waits 1 s, 2 waits 2 s, 3 waits 3 s. Count 4 exceeds
     * MAX_ATTEMPTS, so failure is reported instead, giving at most three retries.
     */
    private fun retryFCMRegistration(haveCallback: Boolean, count: Int) {
        val MAX_ATTEMPTS = 3
        if (count <= MAX_ATTEMPTS) {
            // Posting to the main looper runs the retry on the main thread, whatever thread raised
            // the exception.
            Handler(Looper.getMainLooper()).postDelayed({ runRegistration(haveCallback) }, (1000 * count).toLong())
        } else {
            Log.d(TAG, "retryFCMRegistration: Maximum retries reached")
            postFCMTokenTask(false, haveCallback)
        }
    }

    private fun updateFCMToken(retry: Boolean) {
        SharedHelpers.logWithValue("updateFCMToken() called with: retry = [", "]", TAG, retry)
        // All the work sits in the try below. Any exception, such as a null gc.Dash hitting !!, is
        // printed and swallowed.
        if (retry) {
            try {
                // Stored Calvofen secret and key must both be non-empty and the call type must be
                // "Calvofen", ignoring case. Otherwise the new-values branch runs.
                if (!PreferenceManager.getSecretCalvofen().isEmpty() && !PreferenceManager.getKeyCalvofen().isEmpty() && PreferenceManager.getCallType().equals("Calvofen", ignoreCase = true)) {
                    // An expert who is marked available restarts SDK registration and clears
                    // fcm_updated_on_server_start_reg_flow.
                    if (PreferenceManager.getLoggedInType().equals("expert", ignoreCase = true)
                        && PreferenceManager.getAvailability()
                    ) {
                        Log.d(
                            TAG,
                            " : going for reg from old values to register calvofen from expert."
                        )
                        CallSDKMethodCalls.getSharedInstance().startSDKRegistration(SDK_INIT.INIT)
                        gc.fcm_updated_on_server_start_reg_flow = false
                    }
                    // This is a separate if, not an else; the logged-in type cannot equal both
                    // "expert" and "customer", so at most one of the two blocks runs.
                    if (PreferenceManager.getLoggedInType()
                            .equals("customer", ignoreCase = true) && !PreferenceManager.getUserId().isEmpty() && !PreferenceManager.getNickName().isEmpty()
                    ) {
                        // This is a plain string comparison, so only exactly "0" counts as zero;
                        // "00" would restart registration.
                        if (!PreferenceManager.getTotalSeconds().equals("0")) {
                            Log.d(
                                TAG,
                                " : going for reg from old values to register calvofen from customer."
                            )
                            CallSDKMethodCalls.getSharedInstance().startSDKRegistration(SDK_INIT.INIT)
                            gc.fcm_updated_on_server_start_reg_flow = false
                        } else gc.fcm_updated_on_server_start_reg_flow = true
                    }
                    // A home in front (isActivityRunning) is the customer dashboard for a customer, as
                    // in the new-values branch; otherwise the teacher dashboard is refreshed.
                    if (gc.isActivityRunning && PreferenceManager.getLoggedInType().equals("customer", ignoreCase = true)) {
                        Log.d(
                            TAG,
                            "verify-- registering : going for reg from dashbaord from old values"
                        )
                        val dashboard: Dashboard? = gc.Dash
                        if (dashboard != null) {
                            dashboard.isRefreshing = false
                            dashboard.refreshInfo("", false)
                        }
                    } else {
                        Log.d(
                            TAG,
                            "verify-- registering : going for reg from teacher dashbaord from old values"
                        )
                        val teacherDashboard: TeacherDashboard? = gc.Tdash
                        if (teacherDashboard != null) {
                            teacherDashboard.refreshInfo()
                        }
                    }
                } else {
                    // The flag is set before any refresh. The customer dashboard here is refreshed
                    // with true as the second argument, where the stored-values branch passes
                    // false.
                    gc.fcm_updated_on_server_start_reg_flow = true
                    if (gc.isActivityRunning) {
                        Log.d(
                            TAG,
                            "verify-- registering" + TAG + " : going for reg from dashbaord from new values"
                        )
                        if (PreferenceManager.getLoggedInType().equals("customer", ignoreCase = true)) {
                            // gc.Dash is not null-checked here; a null throws, the catch below
                            // swallows it, and no refresh happens.
                            val dashboard: Dashboard = gc.Dash!!
                            dashboard.isRefreshing = false
                            dashboard.refreshInfo("", true)
                        } else {
                            val teacherDashboard: TeacherDashboard? = gc.Tdash
                            // isRefreshing is set through the class name, so the static flag is
                            // cleared, not a field of the gc.Tdash object.
                            TeacherDashboard.isRefreshing = false
                            teacherDashboard!!.refreshInfo()
                        }
                    } else {
                        // When no dashboard is in front, the teacher dashboard is refreshed
                        // whatever the logged-in type, and only if it exists.
                        Log.d(
                            TAG,
                            "verify-- registering" + TAG + " : going for reg from teacher dashbaord from new values"
                        )
                        val teacherDashboard: TeacherDashboard? = gc.Tdash
                        if (teacherDashboard != null) {
                            teacherDashboard.refreshInfo()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Called on the executor's worker thread after a token is handled, so
     * continueAfterFCMRegistration can run off the main thread.
     */
    fun postFCMTokenTask(success: Boolean, haveCallback: Boolean) {
        Log.d(
            TAG,
            "postFCMTokenTask() called with: success = [$success], haveCallback = [$haveCallback]"
        )
        // For any other context, or when haveCallback is false, the outcome is only logged.
        if (haveCallback && context is LoginScreen) {
            (context as LoginScreen).continueAfterFCMRegistration(success)
        }
    }

    fun registerAndSetFCM_Token(haveCallBack: Boolean) {
        if (GlobalsFunctions(context).haveNetworkConnection()) {
            try {
                // Requests the token from Firebase messaging
                val messaging = FirebaseMessaging.getInstance()
                // The token arrives later; the Tasks API calls this listener on the main thread.
                messaging.token.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val firebaseToken = task.result!!
                        Log.d(TAG, "##### FCM TOKEN received")
                        // An ignore-case comparison with "" is just an emptiness check; an empty
                        // token is reported as failure.
                        if (!firebaseToken.equals("", ignoreCase = true)) {
                            // Each token gets its own single-thread executor, which keeps the
                            // helper and preference work off the main thread.
                            val executorService =
                                Executors.newSingleThreadExecutor()
                            executorService.execute {
                                try {
                                    // Double-checked creation under the class lock means
                                    // concurrent token deliveries share one MoEFireBaseHelper.
                                    if (MoEFireBaseHelper.instance == null) {
                                        synchronized(MoEFireBaseHelper::class.java) {
                                            if (MoEFireBaseHelper.instance == null) {
                                                MoEFireBaseHelper.instance = MoEFireBaseHelper()
                                            }
                                        }
                                    }
                                    MoEFireBaseHelper.instance!!.passPushToken(context, firebaseToken)
                                    // Before PreferenceManager has been initialised the token goes
                                    // to the helper but is not stored, and the run is still
                                    // reported as a success.
                                    if (GlobalConstants.pref_init == 1) {
                                        PreferenceManager.setFCMtoken(firebaseToken)
                                        PreferenceManager.setFCMRegistered(true)
                                    }
                                    if (PreferenceManager.isLoggedIn()) {
                                        // With false, updateFCMToken skips its whole body, so this
                                        // call only logs.
                                        updateFCMToken(false)
                                    }
                                    postFCMTokenTask(true, haveCallBack)
                                } catch (e: Exception) {
                                    // Any exception while handling the token, including from
                                    // passPushToken, is reported as failure and is not retried.
                                    Log.e(TAG, "Error processing FCM Token: $e")
                                    postFCMTokenTask(false, haveCallBack)
                                }
                            }
                            // The queued task still runs; the worker thread ends after it.
                            executorService.shutdown()
                        } else {
                            Log.d(TAG, "onComplete: We got an empty FCM Token")
                            postFCMTokenTask(false, haveCallBack)
                        }
                    } else {
                        Log.d(TAG, "onComplete: Failed to get FCM token")
                        postFCMTokenTask(false, haveCallBack)
                    }
                }
                // This resets the counter once the listener is attached, before the token result
                // is known. Later failures of the task are only reported and never retried.
                retryCount = 0
            } catch (e: Exception) {
                // Only an exception thrown while setting up the request leads to a retry, with the
                // counter incremented first.
                e.printStackTrace()
                retryFCMRegistration(haveCallBack, ++retryCount)
            }
        } else {
            Log.d(
                TAG,
                "registerAndSetFCM_Token: No Internet, cannot retrieve FCM token"
            )
            postFCMTokenTask(false, haveCallBack)
        }
    }

    companion object {
        private var TAG = "FCMKeyHelper"
    }
}
