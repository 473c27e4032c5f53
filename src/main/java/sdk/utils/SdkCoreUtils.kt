package sdk.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import environment.Environment
import globals.AppIdHolder

/** SDK helpers called by the app. */
object CoreUtils {
    @JvmStatic
    fun isDebugBuild(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** DEVELOPMENT is a test environment, PRODUCTION is not, NONE follows the build type. */
    @JvmStatic
    fun isTestEnvironment(environment: Environment): Boolean = when (environment) {
        Environment.PRODUCTION -> false
        Environment.DEVELOPMENT -> true
        Environment.NONE -> AppIdHolder.debugBuild
    }

    @JvmStatic
    fun getSystemService(context: Context, name: String): Any? = context.getSystemService(name)
}
