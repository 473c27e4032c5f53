package app.registry

import app.logging.LoggerRegistry
import app.config.SdkInstance

object SdkInstanceRegistry {
    // Registry of SDK instances
    val instancesByAppId = LinkedHashMap<String, SdkInstance>()  // Using appId as key
    val registryLock = Any()

    // Current active instance
    var currentInstance: SdkInstance? = null

    /**
     * Retrieves an SdkInstance by its app ID
     * Returns null if not found
     */
    fun getInstance(appId: String): SdkInstance? {
        // Read without taking registryLock.
        return instancesByAppId[appId]
    }

    /**
     * Registers a new SDK instance keyed by its app ID
     * Runs while holding the registry lock
     * @param sdkInstance Instance to register
     * @return true if registration succeeded, false otherwise
     */
    fun registerInstance(sdkInstance: SdkInstance): Boolean {
        synchronized(registryLock) {
            LoggerRegistry.logVerbose(RegistryLogMessage.ADD_STARTED_MESSAGE)
            LoggerRegistry.logVerbose(RegistryLogMessage.ADD_DETAILS_MESSAGE)
            LoggerRegistry.logVerbose(RegistryLogMessage(sdkInstance, 25))

            // The registry holds at most five instances
            if (instancesByAppId.size >= 5) {
                LoggerRegistry.logVerbose(RegistryLogMessage.LIMIT_REACHED_MESSAGE)
                return false
            }

            // Drop the previously registered instance before replacing it
            if (currentInstance != null) {
                // Removing before re-adding moves the entry to the end of the LinkedHashMap order;
                // a plain put on an existing key keeps its old position.
                instancesByAppId.remove("YOUR_APP_ID")
            }

            // Update current instance reference and add to registry with appId as key
            currentInstance = sdkInstance
            instancesByAppId["YOUR_APP_ID"] = sdkInstance
        }
        return true
    }
}
