/*
 * Produces on demand a controller log line carrying the payload's campaign id.
 */
package inapp

import model.InAppPayload

internal class InAppShownLog(private val controller: InAppController, private val inAppPayload:InAppPayload, val type:Int) : () -> String {
    override fun invoke(): String {
          // Type 0 notes the show, type 1 the scheduling, and any other type a scheduling failure.
          return  "InApp_8.7.0_InAppController " + when(type){
              0 -> "onInAppShown() : ${inAppPayload.campaignId}"
              1 ->  "scheduleInApp(): Add campaignId: ${inAppPayload.campaignId} to scheduled in-app cache"
              else ->  "scheduleInApp(): Unable to schedule an in-app campaign for campaignId: ${inAppPayload.campaignId}"
          }
        }
}
