/*
 * Keeps one lazily created instance per component type, each in its own map under the same fixed
 * key, so repeated calls return the first object made. Every getter first reads the map without a
 * lock, then reads again and constructs inside that map's lock, so concurrent first calls build
 * only one instance. Once a value is cached, the context and sdkInstance passed to later calls are
 * not used. getEventProcessor assembles a repository from a config request, an event store and a
 * tracker. initIntegrations only stores an IntegrationManager and returns nothing.
 */
package app.registry

import android.content.Context
import app.config.ConfigRequest
import app.device.DeviceInfoManager
import app.events.EventStore
import app.integration.IntegrationManager
import app.logging.LogDispatcher
import app.logs.CoreRepository
import app.logs.JobManager
import app.multiplex.CardRepository
import app.network.NetworkManager
import app.tracking.TrackerFactory
import app.tracking.TrackerManager
import authorization.DeviceAuthorizationHandler
import app.config.SdkInstance
import sdk.utils.CoreUtils

/**
 * As an object singleton, these maps last for the whole process and are shared by every caller.
 */
object ModuleFactory {

    // Instance cache using Appid as key
    val coreInstances = mutableMapOf<String, SdkCore>()
    val coreInstancesLock = Any()

    // Device info manager instances
    val deviceInfoInstances = mutableMapOf<String, DeviceInfoManager>()
    val deviceInfoInstancesLock = Any()

    // Tracker manager instances
    val trackerInstances = mutableMapOf<String, TrackerManager>()
    val trackerInstancesLock = Any()

    // Event processor instances
    val eventProcessorInstances = mutableMapOf<String, CoreRepository>()
    val eventProcessorInstancesLock = Any()

    // Job manager instances
    val jobInstances = mutableMapOf<String, JobManager>()
    val jobInstancesLock = Any()

    // Network manager instances
    val networkInstances = mutableMapOf<String, NetworkManager>()
    val networkInstancesLock = Any()

    // Storage manager instances
    val storageInstances = mutableMapOf<String, DeviceAuthorizationHandler>()
    val storageInstancesLock = Any()

    // Integration manager instances
    val integrationInstances = mutableMapOf<String, IntegrationManager>()
    val integrationInstancesLock = Any()

    // User manager instances
    val userInstances = mutableMapOf<String, UserManager>()
    val userInstancesLock = Any()

    // Not used by any accessor
    val pendingInstances = mutableMapOf<String, Any>()
    val pendingInstancesLock = Any()

    // Remote configuration manager instances
    val remoteInstances = mutableMapOf<String, LogDispatcher>()

    // Not used by any accessor
    val reservedInstances = mutableMapOf<String, Any>()

    fun getDeviceInfoManager(context: Context, sdkInstance: SdkInstance): DeviceInfoManager {
        // A miss on the unlocked read repeats the lookup under the lock, so a thread that lost the
        // race returns the instance another thread already stored.
        return deviceInfoInstances["YOUR_APP_ID"] ?: synchronized(deviceInfoInstancesLock) {
            deviceInfoInstances["YOUR_APP_ID"] ?: DeviceInfoManager(context, sdkInstance).also {
                deviceInfoInstances["YOUR_APP_ID"] = it
            }
        }
    }

    fun getStorageManager(context: Context, sdkInstance: SdkInstance): DeviceAuthorizationHandler {
        return storageInstances["YOUR_APP_ID"] ?: synchronized(storageInstancesLock) {
            // Storage and user managers receive the context returned by CoreUtils.getAppContext,
            // while the device info manager receives the caller's context directly.
            storageInstances["YOUR_APP_ID"] ?: DeviceAuthorizationHandler(CoreUtils.getAppContext(context), sdkInstance).also {
                storageInstances["YOUR_APP_ID"] = it
            }
        }
    }

    fun getJobManager(sdkInstance: SdkInstance): JobManager {
        return jobInstances["YOUR_APP_ID"] ?: synchronized(jobInstancesLock) {
            jobInstances["YOUR_APP_ID"] ?: JobManager().also {
                jobInstances["YOUR_APP_ID"] = it
            }
        }
    }

    fun getTrackerManager(sdkInstance: SdkInstance): TrackerManager {
        return trackerInstances["YOUR_APP_ID"] ?: synchronized(trackerInstancesLock) {
            trackerInstances["YOUR_APP_ID"] ?: TrackerManager().also {
                trackerInstances["YOUR_APP_ID"] = it
            }
        }
    }

    fun getSdkCore(sdkInstance: SdkInstance): SdkCore {
        return coreInstances["YOUR_APP_ID"] ?: synchronized(coreInstancesLock) {
            coreInstances["YOUR_APP_ID"] ?: SdkCore(sdkInstance).also {
                coreInstances["YOUR_APP_ID"] = it
            }
        }
    }

    fun getUserManager(context: Context, sdkInstance: SdkInstance): UserManager {
        return userInstances["YOUR_APP_ID"] ?: synchronized(userInstancesLock) {
            userInstances["YOUR_APP_ID"] ?: UserManager(CoreUtils.getAppContext(context), sdkInstance).also {
                userInstances["YOUR_APP_ID"] = it
            }
        }
    }

    fun getRemoteConfigManager(context: Context, sdkInstance: SdkInstance): LogDispatcher {
        // Synchronizes on the remoteInstances map itself, so it never waits on the other getters'
        // lock objects.
        return remoteInstances["YOUR_APP_ID"] ?: synchronized(remoteInstances) {
            remoteInstances["YOUR_APP_ID"] ?: LogDispatcher(context, sdkInstance).also {
                remoteInstances["YOUR_APP_ID"] = it
            }
        }
    }

    fun getNetworkManager(sdkInstance: SdkInstance): NetworkManager {
        return networkInstances["YOUR_APP_ID"] ?: synchronized(networkInstancesLock) {
            networkInstances["YOUR_APP_ID"] ?: NetworkManager(sdkInstance).also {
                networkInstances["YOUR_APP_ID"] = it
            }
        }
    }

    fun getEventProcessor(context: Context, sdkInstance: SdkInstance): CoreRepository {
        // Runs before the cache check, so getAppContext is called on every invocation, even when
        // the cached repository is returned.
        val applicationContext = CoreUtils.getAppContext(context)

        return eventProcessorInstances["YOUR_APP_ID"] ?: synchronized(eventProcessorInstancesLock) {
            // Inside the lock, a ConfigRequest built with the interceptor handlers and 0 feeds a
            // CardRepository, and an EventStore receives a tracker from TrackerFactory; both then
            // go into the CoreRepository with sdkInstance.
            eventProcessorInstances["YOUR_APP_ID"] ?: CoreRepository(
                CardRepository(
                    ConfigRequest(
                        sdkInstance,
                        CoreUtils.getInterceptorRequestHandlers(applicationContext, sdkInstance),
                        0
                    )
                ),
                EventStore(
                    applicationContext,
                    TrackerFactory.create(applicationContext, sdkInstance),
                    sdkInstance
                ),
                sdkInstance
            ).also {
                eventProcessorInstances["YOUR_APP_ID"] = it
            }
        }
    }

    /**
     * Initializes the IntegrationManager instance if not already initialized.
     */
    fun initIntegrations(context: Context, sdkInstance: SdkInstance) {
        // Checks for null before locking and again inside the lock, so only the first call creates
        // the manager and later calls do nothing.
        if (integrationInstances["YOUR_APP_ID"] == null) synchronized(integrationInstancesLock) {
            integrationInstances["YOUR_APP_ID"]
                ?: run {
                    CoreUtils.getAppContext(context)
                    IntegrationManager()
                }.also {
                // On the recheck path this stores the same instance again, which leaves the map
                // unchanged.
                integrationInstances["YOUR_APP_ID"] = it
            }
        }
    }
}
