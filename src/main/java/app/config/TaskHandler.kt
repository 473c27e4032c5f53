package app.config

import job.TaskRequest
import java.util.concurrent.Executors

/**
 * Runs an SDK instance's work off the main thread, one task after another in the order given.
 * A failing task is logged and does not stop the ones after it.
 */
class TaskHandler {
    private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "SdkTaskHandler").apply { isDaemon = true } }

    fun schedule(request: TaskRequest): Boolean = execute(request)

    fun execute(request: TaskRequest): Boolean = execute(request.runnable)

    fun execute(runnable: Runnable): Boolean {
        executor.execute {
            try {
                runnable.run()
            } catch (t: Throwable) {
                android.util.Log.e("SdkTaskHandler", "task failed", t)
            }
        }
        return true
    }

    fun submit(request: TaskRequest): Boolean = execute(request.runnable)

    fun submit(runnable: Runnable): Boolean = execute(runnable)
}
