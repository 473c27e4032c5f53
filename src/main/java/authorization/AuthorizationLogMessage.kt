/*
 * Supplies the log text for the device authorization flow as a no-argument lambda that picks its
 * message by type. Type 14 reads the handler's retry count when invoke runs. Type 4 differs from
 * the rest: it logs the failure text, then either schedules another authorization attempt on the
 * handler's executor or logs that none will happen, and returns Unit. authorizeDevice hands a
 * type-4 instance to fetchAuthorizationToken, while the other types are passed to
 * LoggerRegistry.logToAdapters.
 */
package authorization

import app.keys.AppIdHolder
import app.logging.LoggerRegistry
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda
import messages.MessageProvider

class AuthorizationLogMessage(
    val handler: DeviceAuthorizationHandler,
    val type: Int,
) : Lambda<Any?>(0), MessageProvider {
    override fun invoke(): Any {
        // Every branch except 4 returns a fixed string or a string with the count in it; the else
        // branch also covers 21, which validateDevice uses for its error log.
        return when (type) {
            0 -> "Core_AuthorizationHandler authorizeDevice() : Will try to authorize device "
            1 -> "Core_AuthorizationHandler authorizeDevice() : "
            2 -> "Core_AuthorizationHandler authorizeDevice(): Success "
            3 -> "Core_AuthorizationHandler authorizeDevice(): Failed "
            4 -> {
                // The failure text (type 3) is logged first, whether or not a retry follows.
                LoggerRegistry.logToAdapters(
                    handler.sdkInstance.logger,
                    4,
                    null,
                    null,
                    AuthorizationLogMessage(handler, 3),
                    6
                )
                val retryCount = handler.retryCount
                handler.sdkInstance.let { mSdkInstance ->
                    try {
                        // A retry is scheduled only while AppIdHolder.isActive and fewer than five
                        // retries have been counted: with the count at 4 one more is scheduled,
                        // and at 5 none are.
                        if (AppIdHolder.isActive && (retryCount.value as Number).toInt() < 5) {
                            LoggerRegistry.logToAdapters(
                                mSdkInstance.logger,
                                4,
                                null,
                                null,
                                AuthorizationLogMessage(handler, 15),
                                6
                            )
                            val e2: ScheduledExecutorService? = handler.executor
                            // The executor is recreated when it is missing or shut down, which is
                            // the state onAppClosed and resetAuthorizationState leave it in.
                            if (e2 == null || e2.isShutdown) {
                                handler.executor = Executors.newScheduledThreadPool(1)
                            }

                            val e3: ScheduledExecutorService? = handler.executor
                            if (e3 != null) {
                                // After 60 seconds, AuthorizationTask type 0 queues a task that
                                // calls getAuthToken again.
                                e3.schedule(
                                    AuthorizationTask(handler, 0),
                                    60L,
                                    TimeUnit.SECONDS,
                                )
                            }

                            // The count is raised after scheduling by passing the current value
                            // plus one to setLock.
                            retryCount.setLock((retryCount.value as Number).toInt() + 1)
                        } else {
                            // No retry: logs that scheduling is not needed, then logs the current
                            // retry count.
                            LoggerRegistry.logToAdapters(
                                mSdkInstance.logger,
                                4,
                                null,
                                null,
                                AuthorizationLogMessage(handler, 13),
                                6
                            )
                            LoggerRegistry.logToAdapters(
                                mSdkInstance.logger,
                                0,
                                null,
                                null,
                                AuthorizationLogMessage(handler, 14),
                                7
                            )
                        }
                    } catch (th: Throwable) {
                        // Failures inside the try are logged with type 16 instead of propagating
                        // out of invoke.
                        LoggerRegistry.logToAdapters(
                            mSdkInstance.logger,
                            1,
                            th,
                            null,
                            AuthorizationLogMessage(handler, 16),
                            4
                        )
                    }
                }
                // This branch returns Unit rather than a message string.
                Unit
            }
            5 -> "Core_AuthorizationHandler authorizeDeviceIfRequired(): Authorization is not enabled"
            6 -> "Core_AuthorizationHandler authorizeDeviceIfRequired(): Will try to authorize device "
            7 -> "Core_AuthorizationHandler authorizeDeviceIfRequired(): device authorization not required "
            8 -> "Core_AuthorizationHandler initialiseListeners(): Authorization is not enabled"
            9 -> "Core_AuthorizationHandler onAppBackground() : "
            10 -> "Core_AuthorizationHandler resetAuthorizationState(): Authorization is not enabled"
            11 -> "Core_AuthorizationHandler resetAuthorizationState(): Removing the cached token"
            12 -> "Core_AuthorizationHandler resetAuthorizationState(): "
            13 -> "Core_AuthorizationHandler trySchedulingDeviceAuthorization(): scheduling not required  "
            14 -> "Core_AuthorizationHandler trySchedulingDeviceAuthorization(): Retry Count: ${(handler.retryCount.value as Number).toInt()}"
            15 -> "Core_AuthorizationHandler trySchedulingDeviceAuthorization(): Scheduling Token Fetch "
            16 -> "Core_AuthorizationHandler trySchedulingDeviceAuthorization(): "
            17 -> "Core_AuthorizationHandler validateDevice(): Authorization is not enabled"
            18 -> "Core_AuthorizationHandler validateDevice(): Will try to validate device "
            19 -> "Core_AuthorizationHandler validateDevice(): Device Validated "
            20 -> "Core_AuthorizationHandler validateDevice(): Device Validation Failed "
            else -> "Core_AuthorizationHandler validateDevice(): "
        }

    }
}
