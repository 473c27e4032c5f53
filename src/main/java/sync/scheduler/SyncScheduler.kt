/*
 * Schedules data-sync work for all registered SDK instances when the app goes to the background.
 * Under a lock, onAppBackground picks either per-instance app-close tasks or one background job,
 * then asks for a periodic job. Both job paths end in scheduleSyncJob, which packs the sync type
 * and trigger point into input data and builds a DataSyncWorker request submitted under the sync
 * type. Delays and periods take the maximum across instances.
 */
package sync.scheduler

import D3.s_2

import L3.o_2

import P0.l_2

import android.content.Context

import androidx.work.d_2
import androidx.work.g_2
import androidx.work.h_2
import androidx.work.t_2

import app.dispatch4.DispatchLambda
import app.logging.Logger
import app.registry.SdkInstanceRegistry

import com.moengage.core.internal.data.reports.work.DataSyncWorker

import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import messages.SyncIntervalMessage

import meta.SyncJobMeta

import reports.SchedulerMessage
import reports.SchedulerTaskType
import reports.SyncRunnable
import reports.SyncTypeMessage

import tasks.TaskRequest

public class SyncScheduler {
    /**
     * Monitor for onAppBackground. It must be non-null before that call, because the no-argument
     * constructor leaves it null.
     */
    @JvmField
    public var lock: Any?

    public constructor(lock: Any?) {
        this.lock = lock
    }

    public constructor() {
        lock = null
    }

    public fun scheduleAppCloseSync(context: Context) {
        Logger.print(0, null, null, SchedulerMessage(this, 0), 7)
        // Each instance gets its own app-close task through its own task handler, not a scheduled
        // job.
        for (entry in SdkInstanceRegistry.sdkInstances.entries) {
            val instance = entry.value
            instance.taskHandler.submit(TaskRequest("TAG_APP_CLOSE_SYNC", true, SyncRunnable(context, instance, 1)))
        }
    }

    public fun onAppBackground(context: Context) {
        synchronized(lock!!) {
            Logger.print(0, null, null, SchedulerMessage(this, 1), 7)
            val sdkInstances = SdkInstanceRegistry.sdkInstances
            // If even one instance enables app-close sync, app-close tasks run for every instance
            // and no background job is built.
            if (sdkInstances.values.any { it.remoteConfig.syncConfig.isAppCloseSyncEnabled }) {
                scheduleAppCloseSync(context)
            } else {
                scheduleBackgroundSync(context, "SYNC_TYPE_APP_BACKGROUND_SYNC")
            }
            schedulePeriodicSync(context, "SYNC_TYPE_PERIODIC_BACKGROUND_SYNC")
        }
    }

    public fun scheduleBackgroundSync(context: Context, syncType: String) {
        Logger.print(0, null, null, SyncTypeMessage(this, syncType, 0), 7)
        var meta: SyncJobMeta? = null
        if (syncType == "SYNC_TYPE_APP_BACKGROUND_SYNC") {
            // Starts at 3 seconds and rises to the largest backgroundSyncDelay. Instances with 2
            // and 10 give 10, and no instances give 3.
            var delay = 3L
            for (instance in SdkInstanceRegistry.sdkInstances.values) {
                delay = Math.max(delay, instance.remoteConfig.syncConfig.backgroundSyncDelay)
            }
            meta = SyncJobMeta(delay, "SYNC_TYPE_APP_BACKGROUND_SYNC", SchedulerTaskType.APP_BACKGROUND, emptyMap())
        } else if (syncType == "SYNC_TYPE_APP_BACKGROUND_FALLBACK_SYNC") {
            meta = SyncJobMeta(
                1200L,
                "SYNC_TYPE_APP_BACKGROUND_FALLBACK_SYNC",
                SchedulerTaskType.APP_BACKGROUND_FALLBACK,
                emptyMap(),
            )
        }
        // Any sync type other than the two handled above leaves meta null, so nothing is
        // scheduled.
        if (meta != null) {
            scheduleSyncJob(context, meta)
        }
    }

    public fun schedulePeriodicSync(context: Context, syncType: String) {
        Logger.print(0, null, null, SyncTypeMessage(this, syncType, 2), 7)
        // Skipped unless every instance enables periodic sync. With no instances, all() is true
        // and a job with period 0 is requested.
        val isPeriodicSyncEnabled =
            SdkInstanceRegistry.sdkInstances.values.all { it.initConfig.dataSync.isPeriodicSyncEnabled }
        if (isPeriodicSyncEnabled) {
            // Starts at 0 and ends at the largest interval, so intervals of 900 and 3600 give
            // 3600. SyncIntervalMessage reads this same LongRef.
            val syncPeriod = Ref.LongRef()
            for (instance in SdkInstanceRegistry.sdkInstances.values) {
                syncPeriod.element = Math.max(
                    syncPeriod.element,
                    if (syncType == "SYNC_TYPE_BACKGROUND_MODE_PERIODIC_SYNC") {
                        instance.remoteConfig.syncConfig.backgroundModePeriodicSyncInterval
                    } else {
                        instance.remoteConfig.syncConfig.periodicSyncInterval
                    },
                )
            }
            Logger.print(0, null, null, SyncIntervalMessage(syncPeriod, 0), 7)
            // The period goes in as the job's delay, which scheduleSyncJob applies in seconds.
            val period = syncPeriod.element
            Logger.print(0, null, null, SyncTypeMessage(this, syncType, 1), 7)
            scheduleSyncJob(
                context,
                SyncJobMeta(period, syncType, SchedulerTaskType.APP_BACKGROUND_PERIODIC_FLUSH, emptyMap()),
            )
        }
    }

    public fun scheduleSyncJob(context: Context, meta: SyncJobMeta) {
        val extras = meta.extras
        val syncType = meta.syncType
        try {
            Logger.print(0, null, null, DispatchLambda(13, this, meta), 7)
            val dataBuilder = g_2()
            val values = dataBuilder.a
            values.put("sync_type", syncType)
            values.put("trigger_point", meta.triggerPoint.name)
            // Extras are merged in only when present, after the two fixed keys.
            if (extras.isNotEmpty()) {
                dataBuilder.a(extras)
            }
            val requestBuilder = l_2(DataSyncWorker::class.java)
            (requestBuilder.d as MutableSet<Any?>).add(syncType)
            val contentUriTriggers = LinkedHashSet<Any?>().toSet()
            val constraints = d_2(2, false, false, false, false, -1L, -1L, contentUriTriggers)
            (requestBuilder.b as o_2).j = constraints
            requestBuilder.Q(meta.delay, TimeUnit.SECONDS)
            val inputData = h_2(values)
            h_2.c(inputData)
            (requestBuilder.b as o_2).e = inputData
            val request: t_2 = requestBuilder.f()
            s_2.F(context).o(syncType, request)
        } catch (e: Throwable) {
            Logger.print(1, e, null, SchedulerMessage(this, 2), 4)
        }
    }

    /**
     * Synchronizes on the scheduler itself, not on the current lock.
     */
    public fun replaceLock(value: Any?) {
        synchronized(this) {
            lock = value
        }
    }
}
