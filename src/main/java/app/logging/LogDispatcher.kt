package app.logging

import android.content.Context
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import sync.scheduler.SyncScheduler
import app.config.SdkInstance
import inbox.TaskRunner

/**
 * Collects the pending logs and hands them over in batches.
 */
class LogDispatcher(
    val context: Context,
    val sdkInstance: SdkInstance
) {

    /**
     * Batch count keeps track of the items in the [pendingLogs] and records the number of items
     * that is part of the current active batch.
     */
    var batchCount: Int = 0

    /**
     * Synchronised list that contains all the pending logs to be processed if any
     */
    val pendingLogs: MutableList<Any> = Collections.synchronizedList(ArrayList())

    /**
     * Monitor to enforce synchronisation.
     */
    val lock = Any()

    /**
     * Single-threaded Task executor for log operations.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Unbounded queue that holds the batches waiting to be flushed.
     */
    val flushQueue: LinkedBlockingQueue<List<Any>> = LinkedBlockingQueue()

    /**
     * Holds whether the flush worker task is already running.
     */
    val flushScheduled = SyncScheduler(false)

    /**
     * Moves all the pending logs into [flushQueue] and launches the worker task if it's not
     * running already.
     */
    fun flush() {
        // The batch is a copy, so clearing pendingLogs does not empty it. The queue is unbounded,
        // so put does not block.
        val pending = ArrayList<Any>(pendingLogs)
        // The count restarts with the new, empty batch.
        batchCount = 0
        pendingLogs.clear()

        // Offering the current set of items into the blocking queue.
        flushQueue.put(pending)

        // launching the worker task if it's not running already.
        if (!(flushScheduled.lock as Boolean)) {
            try {
                // A worker is started only while flushScheduled reads false. If starting fails,
                // the batch still waits in flushQueue.
                val logWorker = TaskRunner(this, 20)
                sdkInstance.taskHandler.execute(logWorker)
            } catch (ignore: Throwable) {
            }
        }
    }

}
