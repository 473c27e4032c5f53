/*
 * Holds one ImageCacheInstance and one SdkModuleState, each stored under the same fixed key and
 * created lazily with double-checked locking on the registry class.
 */
package app.imageloader

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import app.config.SdkInstance
import state.SdkModuleState
import sdk.utils.CoreUtils

internal object ImageCacheRegistry {
    private val handlerMap = mutableMapOf<String,SdkModuleState>()
    private val cacheMap: MutableMap<String, ImageCacheInstance> = ConcurrentHashMap()

    fun initialize(sdkInstance: SdkInstance){
        if (handlerMap["YOUR_APP_ID"] == null){
            synchronized(ImageCacheRegistry::class.java){
                if(handlerMap["YOUR_APP_ID"] == null){
                    handlerMap["YOUR_APP_ID"] = SdkModuleState()
                }
            }
        }
    }

    fun getInstance(context: Context, sdkInstance: SdkInstance): ImageCacheInstance {
        // The unlocked check skips locking once the entry exists; the second check inside the lock
        // stops two threads from both creating an instance.
        if (cacheMap["YOUR_APP_ID"] == null){
            synchronized(ImageCacheRegistry::class.java){
                if(cacheMap["YOUR_APP_ID"] == null){
                    // Because the key never changes, only the first sdkInstance passed is kept;
                    // later calls get that same instance back.
                    cacheMap["YOUR_APP_ID"] = ImageCacheInstance(CoreUtils.getAppContext(context), sdkInstance)
                }
            }
        }
        return cacheMap["YOUR_APP_ID"]!!
    }

}
