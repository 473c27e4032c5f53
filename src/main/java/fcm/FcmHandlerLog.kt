/*
 * Supplies, on invoke, a log prefix built from the handler's tag: index 0 names
 * initialiseModule(), and any other index names registerForPushToken().
 */
package fcm

import com.moengage.firebase.internal.FcmHandlerImpl
import kotlin.jvm.internal.Lambda

/**
 * Log utilities for [FcmHandlerImpl] class
 */

class FcmHandlerLog(private val fcmHandlerImpl: FcmHandlerImpl, private val i : Int) : Lambda<String>(0), () -> String {
    override fun invoke(): String = when(i) {
        0 -> "${fcmHandlerImpl.tag} initialiseModule() : "
        else -> "${fcmHandlerImpl.tag} registerForPushToken() : "
    }
}
