/*
 * Session record whose traffic source and last interaction time can be reassigned after creation.
 */
package analytics.session

data class UserSession(
    val sessionId: String,
    val startTime: String,
    var source: TrafficSource?,
    var lastInteractionTime: Long
)
