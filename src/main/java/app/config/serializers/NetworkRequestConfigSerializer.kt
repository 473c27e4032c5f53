/*
 * Converts a NetworkRequestConfig to and from a structure that nests two other config structures
 * and adds a connection-caching flag. Elements 0 and 1 hand their descriptors, encoding and
 * decoding to NetworkDataSecurityConfigSerializer and NetworkAuthorizationConfigSerializer, so any
 * failure inside them, such as a missing nested field, surfaces from this deserialize. All three
 * elements are required. Deserialize records each one in a bit mask and builds the object only
 * when the mask reaches 7, which is what lets it assert that the two nested values are non-null.
 */
package app.config.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object NetworkRequestConfigSerializer : GeneratedSerializer<NetworkRequestConfig> {

    override val descriptor = buildClassSerialDescriptor("com.moengage.core.config.NetworkRequestConfig") {
        // The nested elements reuse the inner serializers' descriptors, so the outer descriptor
        // describes the whole tree.
        element("networkDataSecurityConfig", NetworkDataSecurityConfigSerializer.descriptor)
        element("networkAuthorizationConfig", NetworkAuthorizationConfigSerializer.descriptor)
        element<Boolean>("shouldCacheConnection")
    }

    /**
     * The entries follow the descriptor order and are the same objects that serialize and
     * deserialize use for indexes 0 and 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(NetworkDataSecurityConfigSerializer, NetworkAuthorizationConfigSerializer, Boolean.serializer())

    override fun serialize(encoder: Encoder, value: NetworkRequestConfig) =
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, NetworkDataSecurityConfigSerializer, value.networkDataSecurityConfig)
            encodeSerializableElement(descriptor, 1, NetworkAuthorizationConfigSerializer, value.networkAuthorizationConfig)
            encodeBooleanElement(descriptor, 2, value.shouldCacheConnection)
        }

    override fun deserialize(decoder: Decoder): NetworkRequestConfig {
        return decoder.decodeStructure(descriptor) {
            var seen = 0
            // Nullable because a nested object has no usable start value; each one is also passed
            // back as the previous value when its element is decoded.
            var networkDataSecurityConfig: NetworkDataSecurityConfig? = null
            var networkAuthorizationConfig: NetworkAuthorizationConfig? = null
            var shouldCacheConnection = false

            decodeLoop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@decodeLoop
                    0 -> {
                        // Decoding is handed to the nested serializer, which checks its own three
                        // required fields before returning.
                        networkDataSecurityConfig = decodeSerializableElement(descriptor, 0, NetworkDataSecurityConfigSerializer, networkDataSecurityConfig)
                        seen = seen or 1
                    }
                    1 -> {
                        networkAuthorizationConfig = decodeSerializableElement(descriptor, 1, NetworkAuthorizationConfigSerializer, networkAuthorizationConfig)
                        seen = seen or 2
                    }
                    2 -> {
                        shouldCacheConnection = decodeBooleanElement(descriptor, 2)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            // All three elements are required
            if (seen != 7) throwMissingFieldException(seen, 7, descriptor)

            // Both non-null assertions hold because the mask check above throws unless bits 1 and
            // 2 were set, and those bits are set only by the branches that assign these values.
            NetworkRequestConfig(
                networkDataSecurityConfig = networkDataSecurityConfig!!,
                networkAuthorizationConfig = networkAuthorizationConfig!!,
                shouldCacheConnection = shouldCacheConnection
            )
        }
    }
}
