/*
 * Media-server side of a connectivity check, covering both the publish and subscribe connections.
 * It records ICE connection flags, RTC stats, a quality score, the ICE candidates gathered and the
 * candidate pair selected. Only code in the module can assign the properties, but the candidate
 * lists are exposed as mutable lists.
 */
package live.hms.video.diagnostics.models

import live.hms.video.connection.stats.HMSRTCStatsReport
import org.webrtc.IceCandidate

class MediaServerReport {
    var isPublishICEConnected = false
        internal set
    var isSubcribeICEConnected = false
        internal set
    /**
     * Null until stats are recorded.
     */
    var stats: HMSRTCStatsReport? = null
        internal set
    var connectionQualityScore : Float ?= null
        internal set

    // Store list of ice candidates found
    val publishIceCandidatesGathered = mutableListOf<IceCandidate>()
    val subscribeIceCandidatesGathered = mutableListOf<IceCandidate>()

    /**
     * Starts as a default IceCandidatePair instead of null, so readers never need a null check.
     */
    var publishICECandidatePairSelected = IceCandidatePair()
        internal set
    var subscribeICECandidatePairSelected = IceCandidatePair()
        internal set

    override fun toString(): String {
        return "MediaServerReport(" +
                "isPublishICEConnected=$isPublishICEConnected, " +
                "isSubcribeICEConnected=$isSubcribeICEConnected, " +
                "stats=$stats, " +
                "connectionQualityScore=$connectionQualityScore, " +
                "publishIceCandidatesGathered=$publishIceCandidatesGathered, " +
                "subscribeIceCandidatesGathered=$subscribeIceCandidatesGathered, " +
                "publishICECandidatePairSelected=$publishICECandidatePairSelected, " +
                "subscribeICECandidatePairSelected=$subscribeICECandidatePairSelected)"
    }
}
