/*
 * Routes named analytics events to several back ends. The instance methods send one event,
 * optionally with a Bundle of parameters, to the AppFireBaseAnalytics and AppFacebookAnalytics
 * wrappers, in that order. getInstance creates both wrappers in the same step as the singleton,
 * and the constructor is private, so every instance already has them. The static
 * sendCleverTapEvent methods need no instance. They put the optional properties into a
 * CampaignAttributes object and schedule a TRACK_EVENT task on whichever SDK instance
 * SdkInstanceRegistry currently holds, using GlobalConstants' Push_context as the context.
 */
package belvitec.engVarta.app.Helper

import attributes.CampaignAttributes
import job.TaskRequest
import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers
import app.registry.SdkInstanceRegistry
import app.log.ActivityTrackAction

import android.os.Bundle

import belvitec.engVarta.app.SingleTons.GlobalConstants

class AppAnalytics private constructor()
{
    fun sendAppAnalytics(event: String) {
        SharedHelpers.logValueBetween("sendAppAnalytics() called with: event = [", event, "]", TAG)
        // The !! cannot fail once getInstance has run, because firebase and facebook are assigned
        // only there, together with instance.
        firebase!!.LogEventToFirebase(event)
        facebook!!.LogEventToFacebook(event)
    }

    fun sendAppAnalytics(event: String, eventInputs: Bundle) {
        Log.d(TAG, "sendAppAnalytics() called with: event = [$event], eventInputs = [$eventInputs]")
        firebase!!.LogEventToFirebase(event, eventInputs)
        facebook!!.LogEventToFacebook(event, eventInputs)
    }

    companion object {
        private var instance: AppAnalytics? = null

        private var firebase: AppFireBaseAnalytics? = null
        private var facebook: AppFacebookAnalytics? = null

        private const val TAG = "AppAnalytics"

        private var gc = GlobalConstants.INSTANCE

        @JvmStatic
        fun getInstance(): AppAnalytics? {
            // Only the first call creates the objects; later calls return the same instance, so
            // the result is never null despite the nullable type.
            if (instance == null) {
                instance = AppAnalytics()
                firebase = AppFireBaseAnalytics()
                facebook = AppFacebookAnalytics()
            }
            return instance
        }

        @JvmStatic
        fun sendCleverTapEvent(event: String) {
            SharedHelpers.logValueBetween("sendCleverTapEvent() called with: event = [", event, "]", TAG)
            try {
                // A missing Push_context throws here; the catch below prints it and the event is
                // dropped without the caller knowing.
                val context = gc.Push_context!!
                val attributes = CampaignAttributes(0.toByte(), 7)
                // With no registered SDK instance the method returns quietly: nothing is scheduled
                // and nothing is logged.
                val clevertapAPI = SdkInstanceRegistry.currentInstance?: return
                clevertapAPI.taskHandler!!.schedule(TaskRequest("TRACK_EVENT", false, ActivityTrackAction(clevertapAPI, context, event,
                    attributes, 6
                )))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun sendCleverTapEvent(event: String, Inputs: Map<String, Any>) {

            Log.d(
                TAG,
                "sendCleverTapEvent() called with: event = [$event], inputs = [$Inputs]"
            )
            try {
                val attributes = CampaignAttributes(0.toByte(), 7)
                for ((key, value) in Inputs) {
                    // The value is passed first and the key second; for example, the entry "plan"
                    // to "gold" becomes attributes.put("gold", "plan").
                    attributes.put(value, key)
                }
                val context = gc.Push_context!!
                val clevertapAPI = SdkInstanceRegistry.currentInstance?: return
                clevertapAPI.taskHandler!!.schedule(TaskRequest("TRACK_EVENT", false, ActivityTrackAction(clevertapAPI, context, event, attributes, 6)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
