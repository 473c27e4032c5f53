package app.keys

import android.content.Context
import app.config.SdkInstance
import app.content.ActivityContentImpl
import app.keydata.KeyTemplateInfo
import app.primitives.KeyTypeFactory
import com.facebook.FacebookRequestError
import com.facebook.l_2
import com.facebook.r_2
import com.facebook.v_2
import com.google.crypto.tink.shaded.protobuf.a_2
import com.google.crypto.tink.shaded.protobuf.h_2
import inapp.InAppPayload
import inapp.SdkContextProvider
import inapp.ViewCreationMeta
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.HashMap

/**
 * Shared base holding a host, a payload and settings. It serves key managers (one factory per
 * primitive class), in-app views and request callbacks.
 */
abstract class KeyManager {
    /**
     * What host, payload and settings hold depends on the constructor used: context/payload/meta,
     * primitive class/first primitive/factory map, or null/type/null.
     */
    var host: Any?

    val payload: Any?

    var settings: Any?

    constructor(context: Context?, campaignPayload: InAppPayload, viewCreationMeta: ViewCreationMeta?) {
        host = context
        payload = campaignPayload
        settings = viewCreationMeta
    }

    abstract fun getTypeUrl(): String?

    @Throws(GeneralSecurityException::class)
    abstract fun validateKey(key: a_2?)

    /** @return the key version of this key manager, default 1.  */
    open fun getKeyVersion(): Int {
        return 1
    }

    abstract fun parseKey(byteString: h_2?): a_2?

    companion object {
        @JvmStatic
        fun sendPayload(payload: InAppPayload, text: String?, sdkInstance: SdkInstance) {
            SdkContextProvider.getInstance(sdkInstance).getRepository(payload, text)
        }
    }

    /**
     * Registers one factory per primitive class; the first factory's primitive class becomes the payload
     * and the factory map the settings.
     */
    constructor(host: Class<*>?, vararg factories: KeyTypeFactory<*>) {
        this.host = host
        // A primitive class may be registered once; a second factory for the same class throws
        // IllegalArgumentException naming that class.
        val factorySet: MutableMap<Class<*>, KeyTypeFactory<*>?> = HashMap()
        for (currentFactory in factories) {
            val primitiveClass: Class<*> = currentFactory.primitiveClass
            if (factorySet.containsKey(primitiveClass)) {
                throw IllegalArgumentException(
                    "KeyTypeManager constructed with duplicate factories for primitive " + primitiveClass.canonicalName)
            }
            factorySet[primitiveClass] = currentFactory
        }
        // With no factories, payload is Void::class.java, never null.
        payload = if (factories.size > 0) factories[0].primitiveClass else Void::class.java
        // A read-only view of the map; getPrimitive casts settings to Map, so only this
        // constructor leaves settings usable there.
        settings = Collections.unmodifiableMap(factorySet)
    }

    /**
     * Creates the primitive of the given class for the key, using the factory registered for that class.
     */
    @Throws(GeneralSecurityException::class)
    open fun getPrimitive(key: a_2?, primitivePayload: Class<*>): Any? {
        // An unregistered primitive class throws IllegalArgumentException instead of returning
        // null.
        val factory: KeyTypeFactory<*> = (settings as Map<*, *>)[primitivePayload] as KeyTypeFactory<*>?
            ?: throw IllegalArgumentException("Requested primitive class " + primitivePayload.canonicalName + " not supported.")
        return factory.getPrimitive(key)
    }

    /**
     * activityContent is not stored; host and settings start as null.
     */
    constructor(type: String?, activityContent: ActivityContentImpl?) {
        host = null
        payload = type
        settings = null
    }

    abstract val factory: KeyFormatFactory?

    abstract fun getKeyTemplates(): KeyTemplateInfo?

    abstract fun onError(fRE: FacebookRequestError)
    abstract fun onSuccess(response: v_2)

    open fun attachRequest(r: r_2) {
        // The request becomes the host before onSuccess is registered as its callback.
        host = r
        r.e = l_2.b()
        r.g(
            { response -> onSuccess(response) }
        )
    }
}
