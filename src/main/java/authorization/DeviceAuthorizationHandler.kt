/*
 * Keeps the device authorization state for one SDK instance and drives token fetch, validation,
 * retry and reset. getAuthToken, initialiseListeners, resetAuthorizationState and validateDevice
 * first check that authorization is enabled in the init config, and otherwise only log. lastToken,
 * the three SyncScheduler holders and the executor are shared with AuthorizationTask and
 * AuthorizationLogMessage. Validation runs as a queued AuthorizationTask, the type-4 message
 * handed to the fetch schedules retries on executor, and onAppClosed or resetAuthorizationState
 * shut that executor down and clear the state.
 */
package authorization

import app.dispatch.IndexedCallback
import app.logging.LoggerRegistry
import app.registry.ModuleFactory
import android.content.Context
import execution.IndexedTask
import java.util.concurrent.ScheduledExecutorService
import jobs.TaskRequest
import lifecycle.SdkBootstrap
import listeners.Module
import app.config.SdkInstance
import sync.scheduler.SyncScheduler
import threads.MainThread

class DeviceAuthorizationHandler(
    val context: Context,
    val sdkInstance: SdkInstance,
) : Module {
    /**
     * Created on demand by the type-4 message and shut down, not set to null, by onAppClosed and
     * resetAuthorizationState; a shut-down executor is replaced on the next retry.
     */
    var executor: ScheduledExecutorService? = null

    /**
     * The token cached here: getAuthToken compares callers' tokens with it, and AuthorizationTask
     * verifies it.
     */
    var lastToken: String? = null

    /**
     * Counts scheduled retries; the type-4 message stops scheduling once the count reaches 5.
     */
    val retryCount = SyncScheduler(0)

    val isAuthorized = SyncScheduler(false)

    val isValidated = SyncScheduler(false)


    /**
     * Fetches a new token through the event processor, passing an IndexedCallback and the type-4
     * message, and returns it. Any throwable is logged and yields null, and lastToken is not
     * assigned here.
     */
    fun authorizeDevice(): String? {
        sdkInstance.let { mSdkInstance ->
            return try {
                LoggerRegistry.logToAdapters(
                    mSdkInstance.logger,
                    4,
                    null,
                    null,
                    AuthorizationLogMessage(this, 0),
                    6
                )
                val instances = ModuleFactory.coreInstances
                val eventProcessor = ModuleFactory.getEventProcessor(context, mSdkInstance)
                val token = eventProcessor.fetchAuthorizationToken(IndexedCallback(this, 24), AuthorizationLogMessage(this, 4))
                // isValidated is updated only after the fetch returns without throwing.
                isValidated.setLock(true)
                token
            } catch (th: Throwable) {
                LoggerRegistry.logToAdapters(
                    mSdkInstance.logger,
                    1,
                    th,
                    null,
                    AuthorizationLogMessage(this, 1),
                    4
                )
                null
            }
        }

    }

    /**
     * Refreshes only when the caller's token is still the cached one. A caller holding "A" while
     * lastToken is "A" triggers authorizeDevice. A caller holding "A" after another thread cached
     * "B" gets "B" back with no fetch, and two nulls also count as equal.
     */
    fun getAuthToken(lastToken: String?): String? {
        sdkInstance.let { mSdkInstance ->
            if (!mSdkInstance.initConfig.network.authorization.isEnabled) {
                LoggerRegistry.logToAdapters(
                    mSdkInstance.logger,
                    2,
                    null,
                    null,
                    AuthorizationLogMessage(this, 5),
                    6
                )
                return null
            } else {
                LoggerRegistry.logToAdapters(
                    sdkInstance.logger,
                    4,
                    null,
                    null,
                    AuthorizationLogMessage(this, 6),
                    6
                )
                // The comparison and the refresh run under this object's monitor, so they are
                // serialized with each other and with AuthorizationTask's validation.
                synchronized(this) {
                    return if (lastToken == this.lastToken) {
                        isAuthorized.setLock(false)
                        authorizeDevice()
                    } else {
                        LoggerRegistry.logToAdapters(
                            sdkInstance.logger,
                            4,
                            null,
                            null,
                            AuthorizationLogMessage(this, 7),
                            6
                        )
                        this.lastToken
                    }
                }
            }

        }
    }


    fun initialiseListeners() {

        sdkInstance.let { mSdkInstance ->
            if (!mSdkInstance.initConfig.network.authorization.isEnabled) {
                val messageProvider = AuthorizationLogMessage(this, 8)
                LoggerRegistry.logToAdapters(
                    mSdkInstance.logger,
                    2,
                    null,
                    null,
                    messageProvider,
                    6
                )
                return
            }
            SdkBootstrap.register(this)
            return
        }


    }



    override fun onAppClosed(appContext: Context) {
        sdkInstance.let { mSdkInstance ->
            try {
                val validated = isValidated
                val disabled = false
                // Instead of being set directly, the three holders are posted to MainThread's
                // executor as IndexedTask(16, …) jobs, paired with false, false and 0.
                MainThread.getExecutor().execute(IndexedTask(16, validated, disabled))
                val authorized = isAuthorized
                MainThread.getExecutor().execute(IndexedTask(16, authorized, disabled))
                val retries = retryCount
                val zero = 0
                MainThread.getExecutor().execute(IndexedTask(16, retries, zero))
                val scheduledExecutorService = executor
                if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown) {
                    // shutdownNow stops the executor so a retry still waiting out its delay does
                    // not run; the next type-4 message creates a new executor.
                    scheduledExecutorService.shutdownNow()
                }
            } catch (th: Throwable) {
                LoggerRegistry.logToAdapters(
                    mSdkInstance.logger,
                    1,
                    th,
                    null,
                    AuthorizationLogMessage(this, 9),
                    4
                )
            }
        }

    }

    fun resetAuthorizationState() {
        sdkInstance.let { mSdkInstance ->
            try {
                if (!mSdkInstance.initConfig.network.authorization.isEnabled) {
                    LoggerRegistry.logToAdapters(
                        mSdkInstance.logger,
                        0,
                        null,
                        null,
                        AuthorizationLogMessage(this, 10),
                        7
                    )
                    return
                }
                LoggerRegistry.logToAdapters(
                    mSdkInstance.logger,
                    0,
                    null,
                    null,
                    AuthorizationLogMessage(this, 11),
                    7
                )
                // With the token cleared, the next validation skips verification and goes straight
                // to a fresh authorization.
                lastToken = null
                isValidated.setLock(false)
                isAuthorized.setLock(false)
                retryCount.setLock(0)
                val scheduledExecutorService = executor
                if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown) {
                    scheduledExecutorService.shutdownNow()
                }
            } catch (th: Throwable) {
                LoggerRegistry.logToAdapters(
                    mSdkInstance.logger,
                    1,
                    th,
                    null,
                    AuthorizationLogMessage(this, 12),
                    4
                )
            }
        }

    }

    fun validateDevice() {
        sdkInstance.let { mSdkInstance ->
            try {
                if (!mSdkInstance.initConfig.network.authorization.isEnabled) {
                    LoggerRegistry.logToAdapters(
                        mSdkInstance.logger,
                        2,
                        null,
                        null,
                        AuthorizationLogMessage(this, 17),
                        6
                    )
                    return
                }
                // This only queues the work; the cached token is checked later, when the task
                // handler runs AuthorizationTask type 2.
                mSdkInstance.taskHandler.submit(
                    TaskRequest(
                        "VALIDATE_AUTHORIZATION_TOKEN",
                        true,
                        AuthorizationTask(this, 2)
                    )
                )
            } catch (th: Throwable) {
                // Message type 21 falls through to the generic validateDevice() text in
                // AuthorizationLogMessage.
                LoggerRegistry.logToAdapters(
                    mSdkInstance.logger,
                    1,
                    th,
                    null,
                    AuthorizationLogMessage(this, 21),
                    4
                )
            }
        }

    }
}
