/*
 * Converts an environment configuration to and from a structure with one required element holding
 * an Environment. The serializer for that element is not chosen here; it is taken from entry 0 of
 * the config type's childSerializers. The descriptor, childSerializers, serialize and deserialize
 * all use that same entry, so element 0 is always described and encoded by one serializer.
 * Decoding fails when the element is missing, which is what lets the result assert that the
 * environment is non-null.
 */
package app.config.serializers

import environment.Environment
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object MoEngageEnvironmentConfigSerializer : GeneratedSerializer<MoEngageEnvironmentConfig> {

    override val descriptor =
        buildClassSerialDescriptor("com.moengage.core.config.MoEngageEnvironmentConfig") {
            // The element's descriptor comes from that child serializer, so its shape follows
            // whatever serializer sits at entry 0.
            element("environment", MoEngageEnvironmentConfig.childSerializers[0].descriptor)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(MoEngageEnvironmentConfig.childSerializers[0])

    override fun serialize(encoder: Encoder, value: MoEngageEnvironmentConfig) =
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(
                descriptor, 0, MoEngageEnvironmentConfig.childSerializers[0],
                value.environment
            )
        }

    override fun deserialize(decoder: Decoder): MoEngageEnvironmentConfig {
        // Read once before decoding, so every element read in the loop uses the same array.
        val childSerializers = MoEngageEnvironmentConfig.childSerializers

        return decoder.decodeStructure(descriptor) {
            var seen = 0
            // Null until index 0 is read. It is also passed as the previous value to
            // decodeSerializableElement, so a repeated element is decoded with the earlier value
            // available.
            var environment: Environment? = null

            decodeLoop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@decodeLoop
                    0 -> {
                        environment = decodeSerializableElement(descriptor,
                            0, childSerializers[0],
                            environment)
                        seen = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            // The environment element is required
            if (seen != 1) throwMissingFieldException(seen, 1, descriptor)

            // The seen check above throws when index 0 was never read, so environment has been
            // assigned by this point.
            MoEngageEnvironmentConfig(
                environment = environment!!
            )
        }
    }
}
