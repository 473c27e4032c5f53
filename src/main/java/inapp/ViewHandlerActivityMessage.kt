/*
 * Builds ViewHandler texts about one Activity, identified by its runtime class name.
 */
package inapp

import android.app.Activity
import app.inapp.InAppController
import functions.MessageProvider

class ViewHandlerActivityMessage(val handler: InAppController, val activity: Activity, val index: Int) : MessageProvider {

    /**
     * Provides individual string instances to be used.
     * */
    override fun invoke(): String {
        // Index 0 looks up handler.secondary by that class name; with no entry the safe call
        // yields null, so the text reads "is null" rather than a size. Any other index gives the
        // clear-cache text.
        return when(index) {
            0 -> "InApp_8.7.0_ViewHandler autoDismissInAppIfRequired() : auto dismiss cache size for ${activity.javaClass.name} " +
                    "is ${handler.secondary[activity.javaClass.name]?.size}"
            else -> "InApp_8.7.0_ViewHandler clearAutoDismissCacheForActivity() : " +
                    "will clear all auto dismiss runnable for ${activity.javaClass.name}"
        }
    }
}
