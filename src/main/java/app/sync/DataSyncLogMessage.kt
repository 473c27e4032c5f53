/*
 * Produces the log text for one stage of a data sync worker run, chosen by step and prefixed with
 * the worker's c field; the string is built only when invoke runs.
 */
package app.sync

import com.moengage.core.internal.data.reports.work.DataSyncWorker

import kotlin.jvm.internal.Lambda

final class DataSyncLogMessage(@JvmField val worker: DataSyncWorker, @JvmField val step: Int) : Lambda<Any>(0), () -> Any {
  override fun invoke(): Any {
    // Any step outside 0 to 4, including negatives, gets the trigger-point message.
    return when (step) {
      0 -> {
        "${worker.c} doWork(): Data sync worker triggered."
      }
      1 -> {
        "${worker.c} doWork() : Scheduling background sync if required."
      }
      2 -> {
        "${worker.c} doWork(): "
      }
      3 -> {
        "${worker.c} doWork(): Data sync worker completed."
      }
      4 -> {
        "${worker.c} doWork(): Data sync aborted, sync type missing."
      }
      else -> {
        "${worker.c} doWork(): Data sync aborted, trigger point missing."
      }
    }
  }
}
