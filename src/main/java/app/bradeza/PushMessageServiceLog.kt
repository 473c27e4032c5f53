/*
 * Supplies log text for a push-kit message service as a function, so the string is built only when
 * invoked. Each message starts with the service's tag, and caseIndex picks the callback and
 * outcome.
 */
package app.bradeza

import com.moengage.hms.pushkit.MoEPushKitMessageService

internal class PushMessageServiceLog(
    private val moEBradeZaMessageService: MoEPushKitMessageService, private val caseIndex: Int
) :
    () -> Any {
    override fun invoke(): Any {
        // Indices 0–4 cover onMessageReceived(), 5 covers onNewToken(), and any other index covers
        // onTokenError().
        return when (caseIndex) {
            0 -> moEBradeZaMessageService.tag +" onMessageReceived() : "
            1 ->moEBradeZaMessageService.tag + " onMessageReceived() : RemoteMessage is null."
            2 -> moEBradeZaMessageService.tag + " onMessageReceived() : MoEngage Push Received."
            3 -> moEBradeZaMessageService.tag + " onMessageReceived() : Not a MoEngage Payload, triggering callback"
            4 -> moEBradeZaMessageService.tag + " onMessageReceived() : "
            5 -> moEBradeZaMessageService.tag + " onNewToken() : "
            else -> moEBradeZaMessageService.tag + " onTokenError() : "
        }
    }
}
