/*
 * Keeps one FcmController and one FcmRepository, each created on first request and reused after
 * that. Both lookups use the same fixed key string rather than anything taken from sdkInstance, so
 * the SdkInstance passed on the first call is the one every later caller gets. Creation runs under
 * a lock on FcmInstances' class, with a second lookup inside the lock, so concurrent first calls
 * receive one object. Later hits return without taking the lock.
 */
package fcm

import android.content.Context
import app.trigger.repository.CampaignMapper
import fcm.repository.FcmRepository
import app.config.SdkInstance
import sdk.utils.CoreUtils

// Instances are cached per app id.
object FcmInstances {

    val controllers: LinkedHashMap<String, FcmController> = LinkedHashMap()

    val fcmHandlers: LinkedHashMap<String, FcmRepository> = LinkedHashMap()



    fun  getController(sdkInstance: SdkInstance): FcmController {
        return controllers["MOENGAGE_APP_ID"] ?: synchronized(FcmInstances::class.java) {
            val controller = controllers["MOENGAGE_APP_ID"] ?: FcmController(sdkInstance)
            controllers["MOENGAGE_APP_ID"] = controller
            controller
        }
    }

    fun getFcmHandler(context: Context, sdkInstance: SdkInstance): FcmRepository {
        return fcmHandlers["MOENGAGE_APP_ID"] ?: synchronized(FcmInstances::class.java) {
            val handler = fcmHandlers["MOENGAGE_APP_ID"] ?: FcmRepository(
                CampaignMapper(CoreUtils.getAppContext(context), sdkInstance, 1)
            )
            fcmHandlers["MOENGAGE_APP_ID"] = handler
            handler
        }
    }


}
