/*
 * Maps an integer type to one of the controller's log messages, built only when the logger invokes
 * the function, so callers pass a cheap object instead of a formatted string. Every message starts
 * with the same controller prefix, followed by the method name and text chosen by the when block.
 */
package inapp

/**
 * Log messages of the in-app controller, picked by type.
 */
internal class ControllerLog(private val controller: InAppController, val type:Int) : () -> String {

    override fun invoke(): String {
            // The prefix is joined before the branch result, so each branch holds only the method
            // name and its text; for example, type 3 yields the prefix plus the
            // clearTestInAppSession() clearing message.
            return "InApp_8.7.0_InAppController " + when(type) {
                // Types 0, 2, 12, 19, 20, 22, 24, 26 and 27 end right after the colon, so the line
                // carries only the method name.
                0 -> "cancelScheduledCampaign(): "
                1 -> "cancelScheduledCampaigns(): will try to cancel the scheduled in-app campaigns"
                2 -> "cancelScheduledCampaigns():"
                3 -> "clearTestInAppSession() : Clearing TestInApp Session Data"
                4 -> "clearTestInAppSession() : Test InApp Session cleared"
                5 -> "handleTestInAppSession() : Check test InApp session if exists"
                6 -> "handleTestInAppSession(): Test InApp Session Expired, terminating the session"
                7 -> "handleTestInAppSession() : Test InApp session Updated to Cache"
                8 -> "handleTestInAppSession() : Test InApp session not available, returning"
                9 -> "notifyLifecycleChange() : Cannot notify listeners, activity instance is null"
                10 -> "onMetaSyncFailed() : Processing pending getSelfHandledInApp() call"
                11 -> "onMetaSyncFailed() : Processing pending getSelfHandledInApps() call"
                12 -> "onMetaSyncSuccess() : "
                13 -> "onMetaSyncSuccess() : Processing pending showInApp()"
                14 -> "onMetaSyncSuccess() : Processing pending getSelfHandledInApp()"
                15 -> "onMetaSyncSuccess() : Processing pending getSelfHandledInApp()"
                16 -> "onSessionExpired(): Test InApp Session Expired, terminating the session"
                17 -> "onSessionExpired() : Terminating Test InApp Session "
                18 -> "onSessionExpired() : Test InApp Session Termination Task Executed "
                19 -> "processPendingNudgeCalls() : "
                20 -> "processPendingNudgeCalls() : "
                21 -> "resetMetaSyncStatus() : Reset InApp Meta sync status"
                22 -> "schedulePeriodicFlushIfRequired() : "
                23 -> "schedulePeriodicFlushIfRequired() : Scheduling sync, time: 20"
                24 -> "schedulePeriodicFlushIfRequired() : "
                25 -> "schedulePeriodicFlushIfRequired() : Will sync data."
                26 -> "schedulePeriodicFlushIfRequired() : "
                27 -> "showInAppIfPossible() : "
                // Any type outside 0 to 28, including negatives, falls to the else branch and
                // yields the orientation message for showInAppIfPossible().
                28 -> "showInAppIfPossible() : Sdk Instance is not initialised. Cannot process showInApp()."
                else -> "showInAppIfPossible() :  showInApp() cannot processed, will be processed only when the current " +
                        "orientation is same as the orientation when the in-app show method was called for the first " +
                        "time on the current screen."
            }
        }
}
