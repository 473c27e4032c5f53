/*
 * Runs one step of the device authorization flow, chosen by type. Type 0 only queues a network
 * authorization task holding a type-1 instance, so a delayed retry still goes through the SDK's
 * task handler. Type 1 calls getAuthToken, and any other type validates the cached token and falls
 * back to a fresh authorization.
 */
package authorization

import app.keys.AppIdHolder
import app.logging.LoggerRegistry
import app.logs.CoreRepository
import app.registry.ModuleFactory
import errors.SdkDisabledException
import jobs.TaskRequest
import sdk.utils.CoreUtils
import text.StringChecks

class AuthorizationTask(
    val handler: DeviceAuthorizationHandler,
    val type: Int
) : Runnable  {

override fun run() {
when (type) {
        0 -> {
            handler.sdkInstance.taskHandler.submit(
                TaskRequest(
                    "DEVICE_NETWORK_AUTHORIZATION", true, AuthorizationTask(handler, 1)
                )
            )
        }
        1 -> {
            // Passing the handler's own lastToken makes the equality check in getAuthToken match,
            // so it re-authorizes unless the token changed in between.
            handler.getAuthToken(handler.lastToken)
        }
        else -> {
            handler.sdkInstance.let { mSdkInstance ->
                LoggerRegistry.logToAdapters(mSdkInstance.logger, 4, null, null, AuthorizationLogMessage(handler, 18), 6)
                // Holding the handler's monitor keeps this check-and-refresh from interleaving
                // with getAuthToken, which locks the same object.
                synchronized(handler) {
                    handler.isAuthorized.setLock(false)
                    val instances = ModuleFactory.coreInstances
                    val eventProcessor: CoreRepository = ModuleFactory.getEventProcessor(handler.context, mSdkInstance)
                    val token = handler.lastToken
                    // A null or blank token skips verification and goes straight to a new
                    // authorization.
                    if (token != null && !StringChecks.isBlank(token)) {
                        if (!eventProcessor.localRepository.getSdkStatus().isEnabled ||
                            !CoreUtils.isSdkEnabled(eventProcessor.sdkInstance)
                        ) {
                            // A disabled account or SDK ends validation with an exception out of
                            // run instead of re-authorizing.
                            throw SdkDisabledException("Account/SDK disabled.")
                        }

                        if (eventProcessor.verifyAuthorizationToken(token)) {
                            LoggerRegistry.logToAdapters(
                                mSdkInstance.logger,
                                4,
                                null,
                                null,
                                AuthorizationLogMessage(handler, 19),
                                6
                            )
                            handler.lastToken = token
                            // isAuthorized and the retry count are updated only while
                            // AppIdHolder.isActive, but the method returns either way.
                            if (AppIdHolder.isActive) {
                                handler.isAuthorized.setLock(true)
                                handler.retryCount.setLock(0)
                            }
                            return
                        }
                    }

                    LoggerRegistry.logToAdapters(
                        mSdkInstance.logger,
                        4,
                        null,
                        null,
                        AuthorizationLogMessage(handler, 20),
                        6
                    )
                    handler.authorizeDevice()
                }

            }

        }
}
}

}
