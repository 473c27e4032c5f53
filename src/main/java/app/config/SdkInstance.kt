package app.config

import app.logging.LoggerRegistry
import app.logging.PrintLogAdapter
import remoteconfig.RemoteConfigProvider
import setup.InitConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * One initialised SDK instance: its settings and configs, the handler its work runs on, its
 * logger, and what it has tracked. The marketing server is not rebuilt, so tracked events and
 * user attributes stay here.
 */
class SdkInstance(val settings: SdkSettings, val initConfig: InitConfig, val remoteConfig: RemoteConfigProvider) {
    val taskHandler = TaskHandler()
    val logger = LoggerRegistry(setOf(PrintLogAdapter()))
    @Volatile var isInitialised = false
    val trackedEvents: MutableList<Pair<String, Map<String, Any>>> = Collections.synchronizedList(ArrayList())
    val userAttributes: MutableMap<String, Any> = ConcurrentHashMap()
}
