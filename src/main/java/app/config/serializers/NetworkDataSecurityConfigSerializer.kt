/*
 * Converts a NetworkDataSecurityConfig to and from a structure of three required elements: an
 * encryption flag and two encoded key strings, one for debug and one for release. Serialize writes
 * all three in index order. Deserialize reads them in whatever order the format reports, tracks
 * them in a bit mask, and calls throwMissingFieldException unless all three were read.
 * NetworkRequestConfigSerializer embeds this serializer as its element 0, so changing these names
 * or indexes also changes that outer structure.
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
public object NetworkDataSecurityConfigSerializer : GeneratedSerializer<NetworkDataSecurityConfig> {

    override val descriptor = buildClassSerialDescriptor("com.moengage.core.config.NetworkDataSecurityConfig") {
        element<Boolean>("isEncryptionEnabled")
        // Both key strings are written and read exactly as given; this serializer does not encode
        // or decode their content.
        element<String>("encryptionEncodedDebugKey")
        element<String>("encryptionEncodedReleaseKey")
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Boolean.serializer(), String.serializer(), String.serializer())

    override fun serialize(encoder: Encoder, value: NetworkDataSecurityConfig) =
        encoder.encodeStructure(descriptor) {
            encodeBooleanElement(descriptor, 0, value.isEncryptionEnabled)
            encodeStringElement(descriptor, 1, value.encryptionEncodedDebugKey)
            encodeStringElement(descriptor, 2, value.encryptionEncodedReleaseKey)
        }

    override fun deserialize(decoder: Decoder): NetworkDataSecurityConfig {
        return decoder.decodeStructure(descriptor) {
            // Bits 1, 2 and 4 mark indexes 0, 1 and 2. A structure with only the flag and the
            // debug key gives 3, which is not 7, so decoding fails.
            var seen = 0
            var isEncryptionEnabled = false
            // These start values never reach a built object, because the mask check throws
            // whenever either key is missing.
            var encryptionEncodedDebugKey = ""
            var encryptionEncodedReleaseKey = ""

            decodeLoop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@decodeLoop
                    0 -> {
                        isEncryptionEnabled = decodeBooleanElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        encryptionEncodedDebugKey = decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        encryptionEncodedReleaseKey = decodeStringElement(descriptor, 2)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            // All three elements are required
            if (seen != 7) throwMissingFieldException(seen, 7, descriptor)

            NetworkDataSecurityConfig(
                isEncryptionEnabled = isEncryptionEnabled,
                encryptionEncodedDebugKey = encryptionEncodedDebugKey,
                encryptionEncodedReleaseKey = encryptionEncodedReleaseKey
            )
        }
    }
}
