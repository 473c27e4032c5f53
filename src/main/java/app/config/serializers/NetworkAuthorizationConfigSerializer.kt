/*
 * Converts a NetworkAuthorizationConfig to and from a structure with one required Boolean element,
 * the JWT flag, at index 0. Deserialize reads elements until the end, throws UnknownFieldException
 * for any other index, and calls throwMissingFieldException if the flag never appeared.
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
public object NetworkAuthorizationConfigSerializer : GeneratedSerializer<NetworkAuthorizationConfig> {

    override val descriptor = buildClassSerialDescriptor("com.moengage.core.config.NetworkAuthorizationConfig") {
        element<Boolean>("isJwtEnabled")
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Boolean.serializer())

    override fun serialize(encoder: Encoder, value: NetworkAuthorizationConfig) =
        encoder.encodeStructure(descriptor) {
            encodeBooleanElement(descriptor, 0, value.isJwtEnabled)
        }

    override fun deserialize(decoder: Decoder): NetworkAuthorizationConfig {
        return decoder.decodeStructure(descriptor) {
            // Set to 1 when index 0 is read; if it stays 0, the check below throws.
            var seen = 0
            var isJwtEnabled = false

            decodeLoop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@decodeLoop
                    0 -> {
                        isJwtEnabled = decodeBooleanElement(descriptor, 0)
                        seen = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            // The single element is required
            if (seen != 1) throwMissingFieldException(seen, 1, descriptor)

            // The object is built with its no-argument constructor, and the decoded flag is then
            // assigned to its isJwtEnabled property instead of being passed in.
            NetworkAuthorizationConfig().also { it.isJwtEnabled = isJwtEnabled }
        }
    }
}
