/*
 * Mutable result of one connectivity check. Callers can read the timestamp and state, but only
 * code in the module can set them. It holds nested signalling, media-server and device reports,
 * internal ICE flags, network-quality samples and a list of errors. toString leaves out the
 * internal fields.
 */
package live.hms.video.diagnostics.models

import live.hms.video.error.HMSException

class ConnectivityCheckResult {
    /**
     * Stays null until a test sets it.
     */
    var testTimestamp : Long ?= null
        internal set
    var connectivityState: ConnectivityState = ConnectivityState.STARTING
        internal set

    // List of reports
    val signallingReport = SignallingReport()
    val mediaServerReport = MediaServerReport()
    val deviceTestReport = DeviceTestReport()
    internal var isPublishICEConnected: Boolean = false
    internal var isSubscribeICEConnected: Boolean = false
    /**
     * Network-quality readings collected during the check, kept as floats.
     */
    internal val networkQualityValues = mutableListOf<Float>()
    val errors = mutableListOf<HMSException>()

    override fun toString(): String {
        return  "ConnectivityCheckResult(testTimestamp=$testTimestamp, " +
                "connectivityState=$connectivityState, " +
                "signallingReport=$signallingReport, " +
                "mediaServerReport=$mediaServerReport, " +
                "deviceTestReport=$deviceTestReport, " +
                "errors=$errors)"
    }
}
