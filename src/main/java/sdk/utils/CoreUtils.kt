/*
 * Shared helpers for the core module: they build HTTPS request URIs and an HttpRequest whose
 * interceptor chain depends on the config's feature flags, convert between JSON, Bundle and map
 * forms, and read device, platform and app facts. getInterceptorRequestHandlers supplies the
 * handler map that buildInterceptedRequest expects, and the two must agree on its string keys.
 * getDeviceParams, buildRequest and the opt-in and registration checks read per-instance state
 * through the event processor's local repository, which they get from ModuleFactory. Many helpers
 * catch failures, log them through the global logger and return false, null, zero or an empty
 * container. buildInterceptedRequest and buildRequest throw instead.
 */
package sdk.utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.util.TypedValue
import android.webkit.WebView
import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager
import app.api.ApiModuleLoader
import app.appid.AppIdHolder
import app.config.DataCenter
import app.config.DefaultConfig
import app.config.Dimension
import app.config.DeviceType
import app.config.Integration
import app.config.ModuleInfo
import app.config.SdkInstance
import app.device.AdvertisingIdProvider
import app.device.DeviceInfo
import app.device.DeviceParams
import app.encryption.EncryptionKey
import app.environment.Environment
import app.exception.ModuleNotFoundException
import app.inapp.InAppRegistry
import app.inbox.InboxHandlerLoader
import app.inbox.ui.InboxUiModuleLoader
import app.debugger.IntegrationVerifierLoader
import app.debugger.SdkDebuggerLoader
import app.logging.Logger
import app.logging.LoggerRegistry
import app.network.AuthorityHandler
import app.network.HttpMethod
import app.network.HttpRequest
import app.network.interceptor.DefaultInterceptor
import app.network.interceptor.HandlerInterceptor
import app.network.interceptor.ModeInterceptor
import app.push.PelroTroLoader
import app.push.PushModuleLoader
import app.registry.ModuleFactory
import app.security.SecurityLoader
import app.security.SecurityStatusMessage
import app.extra.ExtraModuleLoader
import app.utils.DeviceUtils
import app.utils.MainThread
import app.utils.MessageRunnable
import app.utils.CoreLogMessages
import app.version.AppVersionInfo
import app.storage.EncryptedStorageModuleLoader
import authorization.DeviceAuthorizationHandler
import campaign.trigger.CampaignTriggerLoader
import cards.ui.CardsModuleLoader
import com.moengage.android.Constants
import com.moengage.core.internal.push.PushManager
import core.model.PlatformInfo
import java.io.InputStream
import java.net.URL
import java.security.MessageDigest
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Fully qualified names of two Glide library classes, kept as strings rather than class
 * references.
 */
internal val glideClassNames = arrayOf(
    "com.bumptech.glide.load.resource.gif.GifDrawable",
    "com.bumptech.glide.Glide"
)

/**
 * Only "tel:" strings are changed: each '#' becomes its URI-encoded form, so "tel:*123#" becomes
 * "tel:*123%23". Null gives an empty string, and blank or non-tel input comes back unchanged.
 */
internal fun String?.encodeHashInTel(): String {
    if (isNullOrBlank() || !startsWith("tel:")) {
        return this ?: ""
    }
    val encoded = android.net.Uri.encode("#")
    return replace("#", encoded)
}

internal fun getInterceptorRequestHandlers(
    context: Context,
    sdkInstance: SdkInstance
): Map<String, Any?> {
    val deviceAuthorizationHandler: DeviceAuthorizationHandler =
        ModuleFactory.getStorageManager(context, sdkInstance)
    // The storage manager returned by ModuleFactory is used directly as the device authorization
    // handler.
    val authorizationPair = Pair("AuthorizationInterceptorRequestHandler", deviceAuthorizationHandler)
    // The authority handler is created once and cached.
    val authorityHandlerCache = ModuleFactory.authorityHandlerCache
    // The first read takes no lock. The second read inside the lock stops two racing threads from
    // each creating a handler. The cache key is built from the app ID and data center, so each
    // configuration gets its own AuthorityHandler.
    val cacheKey = "${sdkInstance.config.appId}_${sdkInstance.config.dataCenter}"
    val authorityHandler = authorityHandlerCache[cacheKey] ?: synchronized(authorityHandlerCache) {
        authorityHandlerCache[cacheKey] ?: AuthorityHandler(context, sdkInstance).also {
            authorityHandlerCache[cacheKey] = it
        }
    }
    // Both keys must match the lookups in buildInterceptedRequest, which throws when either
    // handler is missing or has another type.
    return mapOf(
        authorizationPair,
        Pair("AuthorityInterceptorRequestHandler", authorityHandler)
    )
}

/**
 * A new DefaultConfig is returned on every call, and the instance argument is not read.
 */
internal fun buildDefaultConfig(instance: SdkInstance): DefaultConfig = DefaultConfig()

internal val SdkInstance.isEncryptionEnabled: Boolean
    get() {
        // This is false only when encryption is switched on in the config but no SecurityLoader
        // handler is loaded. The result is logged at verbose level on every read.
        val result = !config.security.encryption.enabled || SecurityLoader.handler != null
        logger.verbose(SecurityStatusMessage(result))
        return result
    }

internal fun ModuleInfo.toCamelCaseModuleInfo(customIntegratedModuleMapper: Map<String, String>): ModuleInfo {
    // A mapper entry overrides the generated name. Otherwise the name is split on '-' and each
    // part after the first gets an upper-case first letter, e.g. "push-amp" becomes "pelroTro".
    val moduleName = customIntegratedModuleMapper[name] ?: name.split("-").mapIndexed { index, s ->
        if (index != 0) {
            // Only the first character of each later part is changed, so "inbox-core-ui" becomes
            // "inboxCoreUi". A part whose first character is already upper case or not a letter
            // keeps it.
            s.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
        } else s
    }.joinToString(separator = "")
    // The version and nesting flag are copied unchanged. Only the name is rewritten.
    return ModuleInfo(moduleName, version, isNestedModule)
}

internal fun buildUriWithParams(urlString: String, queryParams: Map<String, Any>): android.net.Uri {
    val uriBuilder = android.net.Uri.parse(urlString).buildUpon()
    queryParams.forEach {
        // Each value is turned into a string with toString(). Parameters are appended, so a key
        // already in urlString's query stays and the new value is added after it.
        uriBuilder.appendQueryParameter(it.key, it.value.toString())
    }
    return uriBuilder.build()
}

internal fun String.parseTimestampMillis(): Long {
    // A trailing "Z" is appended when missing, so a timestamp without a zone suffix is parsed the
    // same way as one marked as UTC.
    val dateString = if (endsWith("Z")) this else plus("Z")
    return DateUtils.parseDate(dateString).time
}

internal fun isWebViewAvailable(context: Context): Boolean {
    // The WebView feature flag is checked first. Devices without it report false without touching
    // the WebView API.
    return if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW)) {
        return try {
            // getCurrentWebViewPackage exists only from API 26. Any throwable, including a missing
            // method on older platforms, gives false.
            WebView.getCurrentWebViewPackage() != null
        } catch (ignored: Throwable) {
            false
        }
    } else {
        false
    }
}

internal fun createActivityPendingIntent(context: Context, requestCode: Int, intent: Intent): android.app.PendingIntent {
    // FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take the new intent's extras.
    // FLAG_IMMUTABLE keeps the receiver from filling in the intent, and newer Android versions
    // require a mutability flag.
    val flags = android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE
    return android.app.PendingIntent.getActivity(context, requestCode, intent, flags)
}

internal fun createServicePendingIntent(context: Context, requestCode: Int, intent: Intent): android.app.PendingIntent {
    val flags = android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE
    return android.app.PendingIntent.getService(context, requestCode, intent, flags)
}

internal fun createBroadcastPendingIntent(context: Context, requestCode: Int, intent: Intent): android.app.PendingIntent {
    val flags = android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE
    return android.app.PendingIntent.getBroadcast(context, requestCode, intent, flags)
}

/**
 * The remainder keeps the value within plus or minus 999999, so it always fits an Int. For
 * example, a nanoTime of 123456789012 gives 789012.
 */
internal fun generateRequestCode() = (System.nanoTime() % 1000000).toInt()

internal fun generateRequestId(): String {
    // The format is "<epoch millis>-<random UUID>". The timestamp prefix lets ids sort roughly by
    // creation time.
    return "${System.currentTimeMillis()}-${UUID.randomUUID()}"
}

internal fun postOnMainThread(block: () -> Unit) {
    LoggerRegistry.globalLogger.verbose { CoreLogMessages.mainThreadPost(block) }
    // The block is always posted, never run inline, so it runs on a later main-loop pass even when
    // the caller is already on the main thread.
    MainThread.handler.post(MessageRunnable(block))
}

internal fun Bundle.copy(): Bundle {
    return try {
        val bundle = Bundle()
        keySet().forEach {
            // Only the nine primitive and String types below are copied. Keys holding any other
            // type, such as nested bundles, arrays, parcelables or null, are left out of the copy.
            when(val element = get(it)) {
                is Int -> bundle.putInt(it, element)
                is Boolean -> bundle.putBoolean(it, element)
                is String -> bundle.putString(it, element)
                is Byte -> bundle.putByte(it, element)
                is Char -> bundle.putChar(it, element)
                is Double -> bundle.putDouble(it, element)
                is Float -> bundle.putFloat(it, element)
                is Long -> bundle.putLong(it, element)
                is Short -> bundle.putShort(it, element)
            }
        }
        bundle
    } catch (ignored: Throwable) {
        // Any failure while reading throws away the partial copy and returns an empty Bundle.
        Bundle()
    }
}

internal fun JSONObject.toTypedBundle(): Bundle {
    return try {
        val bundle = Bundle()
        // org.json yields Integer, Long, Double, Boolean, String, JSONObject, JSONArray or
        // JSONObject.NULL. Only the scalar and String cases match below, so nested objects, arrays
        // and nulls are not copied.
        keys().forEach { key ->
            when(val element = get(key)) {
                is Int -> bundle.putInt(key, element)
                is Boolean -> bundle.putBoolean(key, element)
                is String -> bundle.putString(key, element)
                is Byte -> bundle.putByte(key, element)
                is Char -> bundle.putChar(key, element)
                is Double -> bundle.putDouble(key, element)
                is Float -> bundle.putFloat(key, element)
                is Long -> bundle.putLong(key, element)
                is Short -> bundle.putShort(key, element)
            }
        }
        bundle
    } catch (ignored: Throwable) {
        Bundle()
    }
}

internal fun jsonToBundle(json: JSONObject): Bundle {
    val bundle = Bundle()
    try {
        val iterator = json.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            // Every value is stored as a string through getString, whatever its JSON type.
            bundle.putString(key, json.getString(key))
        }
    } catch (exception: JSONException) {
        // The loop sits in one try, so a failure stops at that key. Keys already added stay in the
        // returned bundle.
        LoggerRegistry.globalLogger.error(exception) { CoreLogMessages.jsonToBundleFailed }
    }
    return bundle
}

@Suppress("DEPRECATION")
internal fun logBundle(bundle: Bundle?, tag: String) {
    if (bundle == null) {
        return
    }
    val keys = bundle.keySet()
    // A bundle with no keys writes no start or end markers.
    if (keys.isNullOrEmpty()) {
        return
    }
    LoggerRegistry.globalLogger.verbose { CoreLogMessages.bundleLogStart(tag) }
    for (key in keys) {
        // Null values are skipped, so only non-null entries are logged between the start and end
        // markers.
        val value = bundle.get(key) ?: continue
        LoggerRegistry.globalLogger.verbose { CoreLogMessages.bundleEntry(tag, key, value) }
    }
    LoggerRegistry.globalLogger.verbose { CoreLogMessages.bundleLogEnd(tag) }
}

@Suppress("DEPRECATION")
internal fun logBundleToLogger(logger: Logger, tag: String, bundle: Bundle?) {
    if (bundle == null) {
        return
    }
    val keys = bundle.keySet()
    if (keys.isNullOrEmpty()) {
        return
    }
    logger.verbose { CoreLogMessages.bundleLogStart(tag) }
    for (key in keys) {
        val value = bundle.get(key) ?: continue
        logger.verbose { CoreLogMessages.bundleEntry(tag, key, value) }
    }
    logger.verbose { CoreLogMessages.bundleLogEnd(tag) }
}

@Suppress("DEPRECATION")
internal fun Context.areNotificationsEnabled(): Boolean {
    // NotificationManagerCompat reports the app-wide notification setting, not the state of any
    // single channel.
    return NotificationManagerCompat.from(this).areNotificationsEnabled()
}

internal val Context.isDebuggable: Boolean
    get() = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

internal fun cancelScheduledWork(context: Context, tag: String) {
    try {
        LoggerRegistry.globalLogger.verbose { CoreLogMessages.cancelWorkByTag(tag) }
        // Every job carrying the tag is cancelled. Any failure, such as WorkManager not being
        // initialized, is logged and not rethrown.
        WorkManager.getInstance(context).cancelAllWorkByTag(tag)
    } catch (throwable: Throwable) {
        LoggerRegistry.globalLogger.error(throwable) {
            CoreLogMessages.cancelWorkByTagFailed(tag)
        }
    }
}

internal fun jsonArrayToSet(jsonArray: JSONArray?, needsUpperCase: Boolean): HashSet<String> {
    val set = HashSet<String>()
    if (jsonArray == null) {
        return set
    }
    try {
        for (i in 0 until jsonArray.length()) {
            val element = jsonArray.getString(i).run {
                // Kotlin's uppercase() uses the invariant locale, so the result does not depend on
                // the device language.
                if (needsUpperCase) uppercase() else this
            }
            // Blank elements are dropped, and values that become equal (for example "ab" and "AB"
            // when upper-casing) collapse into one set entry.
            if (!element.isNullOrBlank()) {
                set.add(element)
            }
        }
    } catch (ignored: Exception) {
        // An error stops the loop, and elements read before it stay in the returned set.
        LoggerRegistry.globalLogger.error(ignored) { CoreLogMessages.jsonArrayToSetFailed }
    }
    return set
}

internal fun resolveEnvironmentFlag(environment: Environment): Boolean {
    return when (environment) {
        Environment.PRODUCTION -> false
        Environment.DEVELOPMENT -> true
        // With no explicit environment, the flag comes from AppIdHolder.flag.
        Environment.NONE -> AppIdHolder.flag
    }
}

internal fun buildDataCenterUri(instance: SdkInstance): android.net.Uri.Builder {
    // The builder returned here has only the https scheme and the host. Callers append the path
    // and query.
    val uriBuilder = android.net.Uri.Builder().scheme("https")
    val config = instance.config
    val dataCenter = config.dataCenter
    resolveEnvironmentFlag(config.envConfig.environment)
    val host = when (dataCenter) {
        DataCenter.DATA_CENTER_1 -> "sdk-01.moengage.com"
        DataCenter.DATA_CENTER_2 -> "sdk-02.moengage.com"
        DataCenter.DATA_CENTER_3 -> "sdk-03.moengage.com"
        DataCenter.DATA_CENTER_4 -> "sdk-04.moengage.com"
        DataCenter.DATA_CENTER_5 -> "sdk-05.moengage.com"
        DataCenter.DATA_CENTER_6 -> "sdk-06.moengage.com"
        DataCenter.DATA_CENTER_100 -> "sdk-100.moengage.com"
    }
    // encodedAuthority stores the host as given, without escaping, so the host strings above must
    // already be valid.
    return uriBuilder.encodedAuthority(host)
}

internal fun buildInterceptedRequest(
    baseUri: android.net.Uri,
    method: HttpMethod,
    sdkInstance: SdkInstance,
    encryptionKey: EncryptionKey,
    interceptorRequestHandlers: Map<String, Any?>,
    shouldEncrypt: Boolean
): HttpRequest {
    val appId = sdkInstance.config.appId

    if (appId.isBlank()) {
        // The check happens before any handler lookup, so a blank app ID always fails first,
        // whatever the handlers are.
        throw ModuleNotFoundException("App ID has not been set")
    }

    val deviceAuthorizationHandler =
        interceptorRequestHandlers["AuthorizationInterceptorRequestHandler"] as? DeviceAuthorizationHandler?
    val authorityHandler =
        interceptorRequestHandlers["AuthorityInterceptorRequestHandler"] as? AuthorityHandler?

    if (deviceAuthorizationHandler == null || authorityHandler == null) {
        // Both handlers are required even when authorization is off, because the authority
        // interceptor is always added.
        throw IllegalArgumentException("Required interceptor request handler not available")
    }

    return HttpRequest(baseUri, method).apply {
        // Every request carries the app ID in this header.
        addHeader("MOE-APPKEY", appId)
        // Interceptors run in the order in which they are added.
        interceptors.addAll(
            listOfNotNull(
                if (sdkInstance.config.featureFlags.authorization.enabled) HandlerInterceptor(deviceAuthorizationHandler, 0) else null,
                if (sdkInstance.config.featureFlags.encryption.enabled) ModeInterceptor(1) else null,
                if (sdkInstance.config.featureFlags.authorization.enabled) HandlerInterceptor(deviceAuthorizationHandler, 1) else null,
                ModeInterceptor(2),
                HandlerInterceptor(authorityHandler, 2)
            )
        )
        // With both feature flags off the chain is ModeInterceptor(2), the authority
        // HandlerInterceptor and DefaultInterceptor. With both on it grows to seven entries.
        interceptors.add(DefaultInterceptor())
        // This ModeInterceptor(0) is placed after DefaultInterceptor, at the very end of the
        // chain, and only when encryption is enabled.
        interceptors.addAll(
            listOfNotNull(
                if (sdkInstance.config.featureFlags.encryption.enabled) ModeInterceptor(0) else null,
            )
        )
        // The key and the encrypt flag are stored on the request for the interceptors to read
        // later. The function does not use them itself.
        this.encryptionKey = encryptionKey
        this.shouldEncrypt = shouldEncrypt
    }
}

internal fun integrationsToJson(integrations: ArrayList<Integration>): JSONArray {
    val jsonArray = JSONArray()
    for (integration in integrations) {
        val jsonObject = JSONObject()
        // Each integration becomes one object with "type" and "version" fields, and the array
        // keeps the input order.
        jsonObject.put("type", integration.type).put("version", integration.version)
        jsonArray.put(jsonObject)
    }
    return jsonArray
}

internal fun Context.hasPermission(permission: String): Boolean {
    return try {
        // The check is made for this app's own package.
        packageManager.checkPermission(permission, packageName) ==
                PackageManager.PERMISSION_GRANTED
    } catch (throwable: Throwable) {
        // A failure during the check is logged and treated as not granted.
        LoggerRegistry.globalLogger.error(throwable) { CoreLogMessages.permissionCheckFailed }
        false
    }
}

internal fun getCurrentTimestamp(): String {
    val currentTimeMillis = System.currentTimeMillis()
    val date = Date()
    // This sets the same current time a new Date already holds, and DateUtils.formatDate then
    // produces the string form.
    date.time = currentTimeMillis
    return DateUtils.formatDate(date)
}

internal fun getDeviceManufacturer(): String = Build.MANUFACTURER

internal fun dpToPx(context: Context, dp: Double): Int {
    // The density-scaled value is truncated, not rounded: for example, 10 dp at density 2.75 gives
    // 27.5, which becomes 27.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
        context.resources.displayMetrics
    ).toInt()
}

/**
 * Falls back to the receiver itself when applicationContext is null.
 */
internal val Context.appContext: Context get() = applicationContext ?: this

internal fun getAppVersionInfo(context: Context): AppVersionInfo {
    return try {
        with(context.packageManager.getPackageInfo(context.packageName, 0)) {
            // versionCode is the deprecated int code, so values needing the long code are not read
            // here.
            AppVersionInfo(versionName, versionCode)
        }
    } catch (throwable: Throwable) {
        LoggerRegistry.globalLogger.error(throwable) { CoreLogMessages.appVersionInfoFailed }
        // When the package lookup fails, the fallback is an empty name with code 0.
        AppVersionInfo("", 0)
    }
}

internal fun jsonToMap(json: JSONObject?): HashMap<String, Any> {
    if (json == null || json.length() == 0) {
        // A null or empty object gives a plain HashMap. Otherwise a LinkedHashMap keeps the JSON
        // key order.
        return HashMap()
    }
    val map = LinkedHashMap<String, Any>()
    val keys = json.keys()
    try {
        while (keys.hasNext()) {
            val key = keys.next()
            val value = json[key]
            // Values are stored as org.json returns them, so nested values stay JSONObject or
            // JSONArray and nulls stay JSONObject.NULL.
            map[key] = value
        }
    } catch (throwable: Throwable) {
        // Entries read before the failure are kept in the returned map.
        LoggerRegistry.globalLogger.error(throwable) { CoreLogMessages.jsonToMapFailed }
    }
    return map
}

internal fun getIntegratedModules(): List<ModuleInfo> {
    var modules: List<ModuleInfo> = emptyList()
    try {
        // 19 is only the starting capacity. The list grows when more entries are added.
        val moduleInfoList = ArrayList<ModuleInfo>(19)
        val sdkVersionName = try {
            // The version name is read by reflection, so the entry is left out when the field
            // cannot be read.
            Constants::class.java.getField("SDK_VERSION_NAME").get(null) as String
        } catch (ignored: Throwable) {
            null
        }
        if (sdkVersionName != null) {
            moduleInfoList.add(ModuleInfo("moe-android-sdk", sdkVersionName, false))
        }
        // The core entry is always added, marked as nested.
        moduleInfoList.add(ModuleInfo("core", "7.5.1", true))
        moduleInfoList.addAll(ApiModuleLoader.handler?.getModuleInfo() ?: emptyList())
        moduleInfoList.addAll(CardsModuleLoader.handler?.getModuleInfo() ?: emptyList())
        moduleInfoList.addAll(EncryptedStorageModuleLoader.handler?.getModuleInfo() ?: emptyList())
        moduleInfoList.addAll(ExtraModuleLoader.handler?.getModuleInfo() ?: emptyList())
        val pushModules = ArrayList<ModuleInfo>()
        // Entries from the PushManager fields are collected in this order and then appended as one
        // block after the other modules.
        PushManager.b?.getModuleInfo()?.let { pushModules.addAll(it) }
        PushManager.d?.getModuleInfo()?.let { pushModules.addAll(it) }
        PushManager.c?.getModuleInfo()?.let { pushModules.addAll(it) }
        moduleInfoList.addAll(pushModules)
        moduleInfoList.addAll(InAppRegistry.handler?.getModuleInfo() ?: emptyList())
        moduleInfoList.addAll(InboxHandlerLoader.handler?.getModuleInfo() ?: emptyList())
        moduleInfoList.addAll(InboxUiModuleLoader.handler?.getModuleInfo() ?: emptyList())
        moduleInfoList.addAll(IntegrationVerifierLoader.handler?.getModuleInfo() ?: emptyList())
        moduleInfoList.addAll(PelroTroLoader.handler?.getModuleInfo() ?: emptyList())
        moduleInfoList.addAll(PushModuleLoader.handler?.getModuleInfo() ?: emptyList())
        moduleInfoList.addAll(SdkDebuggerLoader.handler?.getModuleInfo() ?: emptyList())
        moduleInfoList.addAll(SecurityLoader.handler?.getModuleInfo() ?: emptyList())
        moduleInfoList.addAll(CampaignTriggerLoader.handler?.getModuleInfo() ?: emptyList())
        // Modules are published only after every loader is queried, so any failure returns an
        // empty list instead of a partial one.
        modules = moduleInfoList
    } catch (throwable: Throwable) {
        LoggerRegistry.globalLogger.error(throwable) { CoreLogMessages.moduleInfoFailed }
    }
    return modules
}

@Suppress("DEPRECATION")
internal fun isAndroidTv(context: Context): Boolean {
    // Leanback support is the signal used for TV devices, and deviceType checks it before screen
    // size.
    return context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
}

internal fun Context.isTablet(): Boolean {
    // TV devices are never counted as tablets, because deviceType checks for TV first.
    return this.deviceType == DeviceType.TABLET
}

internal val Context.screenSize: Dimension
    get() {
        val displayMetrics = this.resources.displayMetrics
        // Pixel sizes come from the current display metrics, so width and height swap when the
        // device rotates.
        return Dimension(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }
internal val Context.deviceType: DeviceType
    get() = when {
        isAndroidTv(this) -> DeviceType.TV
        // The elvis operator binds before >=, so a missing configuration counts as size 0 and
        // gives MOBILE. Large and extra-large screen layouts give TABLET.
        resources?.configuration?.screenLayout?.and(
            Configuration.SCREENLAYOUT_SIZE_MASK
        ) ?: 0 >= Configuration.SCREENLAYOUT_SIZE_LARGE -> DeviceType.TABLET
        else -> DeviceType.MOBILE
    }


internal fun String.prettyPrintJson(): String {
    return try {
        // Indents by four spaces. Input that is not a JSON object, including a JSON array, comes
        // back unchanged.
        JSONObject(this).toString(4)
    } catch (e: JSONException) {
        this
    }
}

internal fun getAndroidId(context: Context): String? {
    // Known placeholder values are not treated as a valid ANDROID_ID.
    return try {
        var androidId = Settings.Secure.getString(
            context.contentResolver, "android_id"
        )
        // An empty string or any of the listed values becomes null, so callers see null both for
        // no value and for a rejected one.
        if (androidId.isNullOrEmpty() || "9774d56d682e549c" == androidId || "unknown" == androidId || "000000000000000" == androidId) {
            androidId = null
        }
        androidId
    } catch (ignored: java.lang.Exception) {
        LoggerRegistry.globalLogger.error(ignored) { CoreLogMessages.androidIdFailed }
        null
    }
}

internal val String.isGifImageUrl: Boolean
    get() = try {
        // URL.path leaves out the query and fragment, so a path ending in ".GIF" followed by a
        // query string still counts as a GIF.
        val path = URL(this).path
        val endsWithGif = if (path.isNullOrBlank()) {
            false
        } else {
            path.lowercase().endsWith(".gif")
        }
        endsWithGif
    } catch (throwable: Throwable) {
        // A string that is not a valid URL is logged and reported as not a GIF.
        LoggerRegistry.globalLogger.error(throwable) { CoreLogMessages.gifCheckFailed }
        false
    }

internal fun getSdkVersion(): Int {
    return try {
        // The version is read by reflection, and 0 is returned when the field is missing or
        // unreadable.
        Constants::class.java.getField("SDK_VERSION").getInt(null)
    } catch (throwable: Throwable) {
        0
    }
}

internal fun Context.getSystemServiceSafe(name: String) = this.getSystemService(name)

internal fun isMainThread(): Boolean {
    return try {
        // A thread without a Looper gets null from myLooper, which gives false.
        Looper.myLooper() == Looper.getMainLooper()
    } catch (throwable: Throwable) {
        LoggerRegistry.globalLogger.error(throwable) { CoreLogMessages.mainThreadCheckFailed }
        false
    }
}
/**
 * Integer division truncates, so 1999 ms becomes 1 second.
 */
internal fun getCurrentTimeSeconds(): Long = System.currentTimeMillis() / 1000L

internal fun String.sha256Hash(): String {
    return try {
        val digest = MessageDigest.getInstance("SHA-256")
        val hash = digest.digest(this.toByteArray())
        // Each byte becomes two lower-case hex digits, giving a 64-character string. The input is
        // hashed as UTF-8 bytes.
        hash.joinToString(separator = "") { "%02x".format(it) }
    } catch (throwable: Throwable) {
        LoggerRegistry.globalLogger.error(throwable) {
            CoreLogMessages.sha256HashFailed(this)
        }
        // On failure the input string is returned unhashed, so callers cannot tell from the result
        // whether hashing worked.
        this
    }
}

internal fun downloadBitmap(imageUrl: String): Bitmap? {
    var iStream: InputStream? = null
    return try {
        iStream = URL(imageUrl).openStream()
        // decodeStream returns null for data it cannot decode, and that null is returned without
        // being logged.
        val bitmap = BitmapFactory.decodeStream(iStream)
        iStream?.close()
        bitmap
    } catch (throwable: Throwable) {
        LoggerRegistry.globalLogger.error(throwable) { CoreLogMessages.bitmapDownloadFailed(imageUrl) }
        // The stream is closed on the error path too, and a failure while closing is ignored.
        try { iStream?.close() } catch (ignored: Throwable) { }
        null
    }
}

internal fun JSONArray.deepCopy(): JSONArray {
    val jsonArrayCopy = JSONArray()
    for (index in 0 until length()) {
        // Nulls are dropped, so the copy's indices can shift relative to the source.
        if (isNull(index))
            continue
        val value = get(index)
        if (value is JSONArray) {
            val arrayCopy = value.deepCopy()
            // Nested arrays or objects that end up empty are left out, for example [[null], 1]
            // copies to [1].
            if (arrayCopy.length() > 0)
                jsonArrayCopy.put(arrayCopy)
        } else if (value is JSONObject) {
            val objectCopy = value.deepCopy()
            if (objectCopy.length() > 0)
                jsonArrayCopy.put(objectCopy)
        } else {
            jsonArrayCopy.put(get(index))
        }
    }
    return jsonArrayCopy
}

internal fun JSONObject.deepCopy(): JSONObject {
    val jsonObjectCopy = JSONObject()
    val iterator = keys()
    while (iterator.hasNext()) {
        val key = iterator.next()
        val value = opt(key)
        // Keys with null values are left out, and nested objects or arrays that become empty after
        // copying are dropped too.
        if (value == null || value == JSONObject.NULL)
            continue
        if (value is JSONObject) {
            val altValue = value.deepCopy()
            if (altValue.length() != 0) {
                jsonObjectCopy.put(key, altValue)
            }
        } else if (value is JSONArray) {
            val altValue = value.deepCopy()
            if (altValue.length() > 0)
                jsonObjectCopy.put(key, altValue)
        } else {
            jsonObjectCopy.put(key, value)
        }
    }
    return jsonObjectCopy
}

internal fun Context.isOptedIn(sdkInstance: SdkInstance) =
    ModuleFactory.getEventProcessor(this, sdkInstance).localRepository.getOptOutState().isOptedIn

internal fun Context.isAnyInstanceOptedOut(sdkInstances: LinkedHashMap<String, SdkInstance>): Boolean {
    // Only enabled instances are checked. The result is true as soon as one of them is not
    // opted in, and false for an empty map.
    return sdkInstances.values.any { instance ->
        instance.sdkStatus.isEnabled && !ModuleFactory.getEventProcessor(this, instance).localRepository.getOptOutState().isOptedIn
    }
}
internal inline fun Context.checkUserRegistration(sdkInstance: SdkInstance): Boolean {
    // When registration is not required the result is always true, and the branch only logs.
    if (sdkInstance.config.registration.enabled) {
        val preferenceStore =
            ModuleFactory.getEventProcessor(this, sdkInstance).localRepository.preferenceStore
        if (preferenceStore.sharedPreferences.getBoolean("user_registration_state", false)
        ) {
            // Integrations are started on each call that finds the stored registration flag set,
            // not only on the first.
            ModuleFactory.initIntegrations(this, sdkInstance)
            sdkInstance.logger.verbose { CoreLogMessages.registrationCompleted }
            return true
        }
        sdkInstance.logger.verbose { CoreLogMessages.registrationIncomplete }
        return false
    } else {
        sdkInstance.logger.verbose { CoreLogMessages.registrationNotRequired }
    }
    return true
}

internal fun getDeviceInfo(context: Context): PlatformInfo {
    val (platformName, osCategory) = if (isAndroidTv(context)) {
        // A TV with this extra system feature is reported as "FireOS", and other TVs as
        // "AndroidTV". Devices that are not TVs get the "ANDROID" platform and no OS category.
        val osType = if(context.packageManager.hasSystemFeature("amazon.hardware.fire_tv")) {
            "FireOS"
        } else "AndroidTV"
        "TV" to osType
    } else {
        "ANDROID" to null
    }
    return PlatformInfo(
        platformName,
        osCategory
    )

}

internal fun getDeviceParams(context: Context, sdkInstance: SdkInstance): DeviceParams {
    val deviceParams = DeviceParams()
    val eventProcessor = ModuleFactory.getEventProcessor(context, sdkInstance)
    val currentTimeMillis = System.currentTimeMillis()
    val platformInfo = DeviceUtils.getPlatformInfo(context)
    val json = deviceParams.json
    json.put("os", platformInfo.platformName)
    json.put("app_id", sdkInstance.config.appId)
    json.put("sdk_ver", getSdkVersion().toString())
    val localRepository = eventProcessor.localRepository
    json.put("unique_id", localRepository.getUniqueId())
    json.put("device_ts", currentTimeMillis.toString())
    // The offset is in milliseconds and includes daylight saving at the current instant. For
    // example, a zone at UTC+5:30 gives "19800000".
    json.put("device_tz_offset", TimeZone.getDefault().getOffset(currentTimeMillis).toString())
    json.put("app_ver", DeviceUtils.getAppVersionInfo(context).versionCode.toString())
    val osType = platformInfo.osCategory
    if (osType != null) {
        // "moe_os_type" is sent only for TVs, because only they get an OS category.
        json.put("moe_os_type", osType)
    }
    // When the user has opted out of data tracking, the version name and the advertising ID are
    // both left out.
    if (!localRepository.getDataTrackingPreference().isOptedOut) {
        json.put("app_version_name", DeviceUtils.getAppVersionInfo(context).versionName)
        if (localRepository.getDeviceIdentifierTrackingState().isAdIdTrackingEnabled) {
            var advertisingId = localRepository.getAdvertisingId()
            // The stored advertising ID is used first, and the provider is asked only when none is
            // stored.
            if (advertisingId.isBlank()) {
                val advertisingInfo = AdvertisingIdProvider.getAdvertisingInfo(context)
                if (advertisingInfo != null) {
                    advertisingId = advertisingInfo.advertisingId
                }
            }
            // A blank ID, whether stored or fetched, is not sent.
            if (!advertisingId.isBlank()) {
                json.put("moe_gaid", advertisingId)
            }
        }
    }
    val pushService = localRepository.preferenceStore.sharedPreferences.getString("push_service", "FCM")
    // "FCM" is used both when the preference is unset and when it is null.
    json.put("moe_push_ser", pushService ?: "FCM")
    return deviceParams
}

internal fun buildRequest(context: Context, sdkInstance: SdkInstance): DeviceInfo {
    val eventProcessor = ModuleFactory.getEventProcessor(context, sdkInstance)
    val localRepository = eventProcessor.localRepository
    return if (sdkInstance.config.featureFlags.encryption.enabled) {
        // With encryption enabled, a stored key is required, and a missing one throws instead of
        // falling back to an unencrypted request.
        val networkDataEncryptionKey = localRepository.preferenceStore.sharedPreferences.getString(
            "network_data_encryption_key",
            null
        ) ?: throw ModuleNotFoundException("Encryption key can't be null")

        // A stored value that is not valid JSON makes the JSONObject constructor throw
        // JSONException, which propagates to the caller.
        val encryptionKey = JSONObject(
            networkDataEncryptionKey
        )
        // The stored JSON must hold both "key" and "version". Both are read as strings into an
        // EncryptionKey marked as able to encrypt.
        if (encryptionKey.has("key") && encryptionKey.has("version")) {
            DeviceInfo(
                appId = sdkInstance.config.appId,
                deviceParams = getDeviceParams(context, sdkInstance),
                uniqueId = localRepository.getUniqueId(),
                encryptionKey = EncryptionKey(
                    canEncrypt = true,
                    key = encryptionKey.getString("key"),
                    version = encryptionKey.getString("version")
                ),
                platformInfo = DeviceUtils.getPlatformInfo(context)
            )
        } else {
            throw ModuleNotFoundException("Encryption Key is not valid")
        }
    } else {
        // Without encryption, the DeviceInfo is built without an encryption key argument and no
        // stored key is read.
        DeviceInfo(
            appId = sdkInstance.config.appId,
            deviceParams = getDeviceParams(context, sdkInstance),
            uniqueId = localRepository.getUniqueId(),
            platformInfo = DeviceUtils.getPlatformInfo(context)
        )
    }
}
