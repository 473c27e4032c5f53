/*
 * Holds a session's campaign attribution fields plus an extras map, with hand-written equality
 * that compares every field except content.
 */
package analytics.session

class TrafficSource(
    val source: String?,
    val medium: String?,
    val campaign: String?,
    val term: String?,
    val content: String?,
    val adGroup: String?,
    val adId: String?,
    val extras: Map<*, *>
) {
    // content is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only the exact same runtime class passes; a null other gives a null class here, so null
        // returns false.
        if (TrafficSource::class.java != other?.javaClass) return false
        other as TrafficSource
        if (source != other.source) return false
        if (medium != other.medium) return false
        if (campaign != other.campaign) return false
        if (term != other.term) return false
        if (adGroup != other.adGroup) return false
        if (adId != other.adId) return false
        if (extras != other.extras) return false
        return true
    }

    /**
     * Every instance hashes to 0, so equal objects always share a hash whichever fields equals
     * compares.
     */
    override fun hashCode(): Int {
        return 0
    }
}
