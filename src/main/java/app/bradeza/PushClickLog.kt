/*
 * Builds log text for a push click tracker's onCreate() on demand, picking the message by a case
 * number.
 */
package app.bradeza

import com.moengage.hms.pushkit.PushClickTracker

internal class PushClickLog(private val pushClickTracker: PushClickTracker, private val caseId: Int) : () -> Any {
    override fun invoke(): Any {
        // Unmatched caseId values fall back to the bare prefix.
        return when (caseId) {
            0 -> "${pushClickTracker.c} onCreate() : Will to process notification click."
            1 -> "${pushClickTracker.c} onCreate() : Not a push from MoEngage Platform"
            else -> "${pushClickTracker.c} onCreate() : "
        }
    }
}
