/*
 * Converts an FcmConfig to and from a structure with one required Boolean element at index 0, the
 * registration flag. Serialize writes that single element. Deserialize reads elements until the
 * format reports the end, notes when the flag was seen, and fails through
 * throwMissingFieldException if the element never appeared, so the start value of false is never
 * returned silently.
 */
package app.config.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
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
public object FcmConfigSerializer : GeneratedSerializer<FcmConfig> {

    override val descriptor = buildClassSerialDescriptor("com.moengage.core.config.FcmConfig") {
        element<Boolean>("isRegistrationEnabled")
    }

    /**
     * Holds the one serializer, which matches element 0 of the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Boolean.serializer())

    override fun serialize(encoder: Encoder, value: FcmConfig) =
        encoder.encodeStructure(descriptor) {
            encodeBooleanElement(descriptor, 0, value.isRegistrationEnabled)
        }

    override fun deserialize(decoder: Decoder): FcmConfig {
        return decoder.decodeStructure(descriptor) {
            // Becomes 1 once index 0 is read; reading it twice still leaves 1, and the last value
            // wins.
            var seen = 0
            var isRegistrationEnabled = false

            // Any index other than 0 throws SerializationException rather than being skipped.
            decodeLoop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@decodeLoop
                    0 -> {
                        isRegistrationEnabled = decodeBooleanElement(descriptor, 0)
                        seen = 1
                    }
                    else -> throw SerializationException("Unknown field index $index")
                }
            }

            // The single element is required
            if (seen != 1) throwMissingFieldException(seen, 1, descriptor)

            FcmConfig(
                isRegistrationEnabled = isRegistrationEnabled
            )
        }
    }
}
