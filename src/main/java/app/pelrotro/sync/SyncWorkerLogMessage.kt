package app.pelrotro.sync

import callbacks.MessageProvider
import com.moengage.pushamp.internal.work.PushAmpSyncWorker
import kotlin.jvm.internal.Lambda
import text.TextUtils2

/**
 * Supplies the log messages of the PelroTro sync worker's doWork(),
 * picking the message by [variant].
 */
class SyncWorkerLogMessage(
    @JvmField val worker: PushAmpSyncWorker,
    @JvmField val variant: Int
) : Lambda<Any>(0), MessageProvider {

    override fun invoke(): Any {
        // Any variant other than 0 or 1, negatives included, falls through to the "completed"
        // message.
        return when (variant) {
            0 -> TextUtils2.concat(StringBuilder(), worker.a, " doWork(): PelroTro sync worker triggered")
            // Variant 1 stops after the "doWork(): " prefix and adds no further text.
            1 -> TextUtils2.concat(StringBuilder(), worker.a, " doWork(): ")
            else -> TextUtils2.concat(StringBuilder(), worker.a, " doWork(): PelroTro sync worker completed.")
        }
    }
}
