/*
 * Supplies the processToken() log prefix on invoke; both branches return the same text.
 */
package fcm

import kotlin.jvm.internal.Lambda

class ProcessTokenLog(private val controller: FcmController, private val i: Int) : Lambda<String>(0), () -> String {
    override fun invoke() = when (i) {
        0 -> "FCM_7.2.0_FcmController processToken() : "
        else -> "FCM_7.2.0_FcmController processToken() : "
    }
}
