/*
 * Produces on demand a controller log line naming a nudge position.
 */
package inapp

import nudge.InAppPosition

internal class NudgeLog(private val controller: InAppController, private val position: InAppPosition, val type:Int) : () -> String {
    override fun invoke(): String {
          // Type 0 covers pending nudge processing; any other type covers a nudge show attempt.
          return  "InApp_8.7.0_InAppController " + when(type){
              0 -> "processPendingNudgeCalls() :  will process for position: $position"
              else -> "showNudgeIfPossible() : Position: $position"
          }
        }
}
