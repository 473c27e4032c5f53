/*
 * Converts a CoreLogConfig to and from a structure whose two elements, an Int level and a
 * release-build flag, are both optional. Encoding leaves out any element equal to its default
 * unless the format asks for defaults. Decoding starts from the same defaults, so an absent
 * element comes back as the value it had. The default values 3 and false appear in both serialize
 * and deserialize and must stay equal for this to hold.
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

@OptIn(InternalSerializationApi::class)
public object LogConfigSerializer : GeneratedSerializer<CoreLogConfig> {

    override val descriptor = buildClassSerialDescriptor("com.moengage.core.config.LogConfig") {
        // isOptional lets decoding finish without these elements, which is why deserialize keeps
        // no seen mask and never throws for a missing field.
        element<Int>("level", isOptional = true)
        element<Boolean>("isEnabledForReleaseBuild", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Int.serializer(), Boolean.serializer())

    // Default values (level 3, release logging off) are written only when the format asks for them
    override fun serialize(encoder: Encoder, value: CoreLogConfig) =
        encoder.encodeStructure(descriptor) {
            // When defaults are not requested, level 3 is skipped while level 5 is written; the
            // release flag is likewise written only when true.
            if (shouldEncodeElementDefault(descriptor, 0) || value.level != 3) {
                encodeIntElement(descriptor, 0, value.level)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.isEnabledForReleaseBuild) {
                encodeBooleanElement(descriptor, 1, value.isEnabledForReleaseBuild)
            }
        }

    override fun deserialize(decoder: Decoder): CoreLogConfig {
        return decoder.decodeStructure(descriptor) {
            // These start values equal the defaults that serialize leaves out, so an empty
            // structure decodes to level 3 with release logging off.
            var level = 3
            var isEnabledForReleaseBuild = false

            decodeLoop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@decodeLoop
                    0 -> level = decodeIntElement(descriptor, 0)
                    1 -> isEnabledForReleaseBuild = decodeBooleanElement(descriptor, 1)
                    else -> throw SerializationException("Unknown field index $index")
                }
            }

            CoreLogConfig(
                level = level,
                isEnabledForReleaseBuild = isEnabledForReleaseBuild
            )
        }
    }
}
