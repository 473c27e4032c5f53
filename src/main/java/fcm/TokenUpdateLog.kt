/*
 * Formats a processToken() log line with the old id, the new token and the updating flag, only
 * when invoked.
 */
package fcm

import kotlin.jvm.internal.Lambda

class TokenUpdateLog(private val controller: FcmController, private val oldId: String, private val token:String,  private val updating: Boolean) : Lambda<String>(0), () -> String  {
    override fun invoke(): String  = "FCM_7.2.0_FcmController processToken() oldId: = $oldId token = $token--updating[true/false]: $updating"
}
