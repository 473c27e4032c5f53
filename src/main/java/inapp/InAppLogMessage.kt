/*
 * Maps an index to one of a fixed set of log lines for InAppController methods, and builds the
 * text only when invoke() is called, not at construction. The controller field is stored but
 * invoke() never reads it, so only index decides the message. One class thus covers many
 * zero-argument message lambdas, each picked by the number it is given.
 */
package inapp

import kotlin.jvm.internal.Lambda
import logging.MessageProvider

// Supplies the InAppController log message selected by index.
class InAppLogMessage(
    @JvmField val controller: InAppController,
    @JvmField val index: Int
) : Lambda<Any>(0), MessageProvider {
    /**
     * Each branch returns a literal with no inserted values, so the result depends on index alone;
     * for example, index 5 gives the showNudge message about queueing until sync succeeds.
     */
    override fun invoke(): Any {
        return when(index){
            0 -> {
                "InApp_8.7.0_InAppController showInAppIfPossible() : Another in-app visible, cannot show campaign"
            }
            1 -> {
                "InApp_8.7.0_InAppController showInAppIfPossible() : InApp sync pending."
            }
            // Branches 2, 7, 8, 9 and 11 return only a method prefix ending in ": ", with no
            // detail text after it.
            2 -> {
                "InApp_8.7.0_InAppController showInAppIfPossible() : "
            }
            3 -> {
                "InApp_8.7.0_InAppController showInAppIfPossible() : Cannot show in-app, activity is null"
            }
            4 -> {
                "InApp_8.7.0_InAppController showNudgeIfPossible() : Sdk Instance is not initialised. Cannot process showNudge()."
            }
            5 -> {
                "InApp_8.7.0_InAppController showNudgeIfPossible() : InApp sync pending. Queueing the call, will be processed after sync is successful."
            }
            6 -> {
                "InApp_8.7.0_InAppController showNudgeIfPossible() : will schedule a show nudge request."
            }
            7 -> {
                "InApp_8.7.0_InAppController showNudgeIfPossible() : "
            }
            8 -> {
                "InApp_8.7.0_InAppController showTriggerInAppIfPossible() : "
            }
            9 -> {
                "InApp_8.7.0_InAppController shutDownPeriodicFlush() : "
            }
            10 -> {
                "InApp_8.7.0_InAppController shutDownPeriodicFlush() : Shutting down scheduler."
            }
            11 -> {
                "InApp_8.7.0_InAppController syncMeta() : "
            }
            12 -> {
                "InApp_8.7.0_InAppController syncMeta() : sync not required."
            }
            13 -> {
                "InApp_8.7.0_InAppController syncMeta() : Meta Sync API Failed"
            }
            // Any index outside 0..14, such as 15 or -1, falls to else, which returns the same
            // syncMeta prefix as index 11.
            14 -> {
                "InApp_8.7.0_InAppController syncMeta() : Account or SDK Disabled."
            }
            else -> {
                "InApp_8.7.0_InAppController syncMeta() : "
            }
        }
    }
}
