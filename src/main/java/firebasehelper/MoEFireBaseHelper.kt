package firebasehelper

import android.content.Context
import app.registry.SdkInstanceRegistry
import job.TaskRequest

/**
 * Hands the app's FCM push token to the marketing SDK. The marketing server is not rebuilt, so the
 * current SDK instance keeps the token among its user attributes.
 */
class MoEFireBaseHelper {
    /** Passes the push token to the current instance; does nothing when none is registered. */
    fun passPushToken(context: Context, token: String) {
        val instance = SdkInstanceRegistry.currentInstance ?: return
        instance.taskHandler.schedule(TaskRequest("PUSH_TOKEN", false, Runnable {
            instance.userAttributes["PUSH_TOKEN"] = token
        }))
    }

    companion object {
        /** The shared helper, made on first use by the caller. */
        @JvmField var instance: MoEFireBaseHelper? = null
    }
}
