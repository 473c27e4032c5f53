package inapp

/**
 * Log message of the [DeliveryLogger], chosen by [kind].
 */
class DeliveryLogMessage(val logger: DeliveryLogger, val kind: Int) : () -> String {
    /**
     * Provides the log message selected by [kind].
     *
     * @return The log message.
     */
    override fun invoke(): String {
        // Kinds 0 to 4 pick a fixed message. Any other kind gives the bare writeStatsToStorage
        // prefix, which carries no detail.
        return when(kind) {
            0 -> "InApp_8.7.0_DeliveryLogger logEvaluationStageFailures() : logging evaluation stage failures"
            1 -> "InApp_8.7.0_DeliveryLogger logEvaluationStageFailures() : campaignContext can't be null"
            2 -> "InApp_8.7.0_DeliveryLogger logEvaluationStageFailures() : reason can't be null"
            3 -> "InApp_8.7.0_DeliveryLogger writeStatsToStorage() : Stats upload is disabled, will not store stats."
            4 -> "InApp_8.7.0_DeliveryLogger writeStatsToStorage() : Not stats to store"
            else -> "InApp_8.7.0_DeliveryLogger writeStatsToStorage() : "
        }
    }
}
