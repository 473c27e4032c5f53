package android.support.v4.media.session

import android.content.Context
import app.config.SdkInstance
import app.registry.SdkInstanceRegistry
import core.model.InstallEventType
import job.TaskRequest

/** The analytics helper calls of the SDK that the app makes. */
object AnalyticsHelper {
    /** Sets the user's unique id on [instance]. */
    @JvmStatic
    fun setUniqueId(context: Context, uniqueId: String?, instance: SdkInstance) {
        instance.taskHandler.schedule(TaskRequest("SET_UNIQUE_ID", false, Runnable {
            if (uniqueId != null) instance.userAttributes["USER_ATTRIBUTE_UNIQUE_ID"] = uniqueId
        }))
    }

    /** Tracks the app's install or update on the current instance, if there is one. */
    @JvmStatic
    fun setAppStatus(context: Context, type: InstallEventType) {
        val instance = SdkInstanceRegistry.currentInstance ?: return
        instance.taskHandler.schedule(TaskRequest("SET_APP_STATUS", false, Runnable {
            instance.trackedEvents.add(Pair(type.name, emptyMap()))
        }))
    }
}
