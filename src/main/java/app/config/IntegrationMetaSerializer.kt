/*
 * Converts an Integration to and from a two-element structure of strings, with type at index 0 and
 * version at index 1, under a fixed serial name. Serialization writes both elements in index
 * order. Deserialization reads elements in whatever order the decoder yields them until
 * DECODE_DONE, then builds the Integration.
 */
package app.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object IntegrationMetaSerializer : KSerializer<Integration>{
    override val descriptor =
        buildClassSerialDescriptor("com.moengage.core.internal.model.IntegrationMeta") {
            element<String>("type")
            element<String>("version")
        }


    override fun serialize(
        encoder: Encoder,
        value: Integration,
    ) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.type)
            encodeStringElement(descriptor, 1, value.version)
        }
    }

    override fun deserialize(decoder: Decoder): Integration {
        var type: String? = null
        var version: String? = null
        decoder.decodeStructure(descriptor) {
            while (true) {
                // Any index other than 0 or 1 throws UnknownFieldException instead of being
                // skipped.
                when (val elementIndex = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> type = decodeStringElement(descriptor, elementIndex)
                    1 -> version = decodeStringElement(descriptor, elementIndex)
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }
        // If either field is absent from the input, the non-null assertion throws
        // NullPointerException.
        return Integration(type = type!!, version = version!!)
    }
}
