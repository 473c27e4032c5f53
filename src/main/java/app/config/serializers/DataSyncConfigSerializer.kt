/*
 * Converts a DataSyncConfig to and from any kotlinx.serialization format as a structure of three
 * required elements: a periodic-sync flag, a periodic-sync interval and a background-sync flag.
 * The descriptor fixes the element names and the indexes 0 to 2. The serialize, deserialize and
 * childSerializers methods all refer to elements by those same indexes, so they must be kept in
 * step. Decoding accepts the elements in whatever order the format reports them, records each one
 * in a bit mask, and builds the object only after all three have been read.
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
public object DataSyncConfigSerializer : GeneratedSerializer<DataSyncConfig> {

    /**
     * The serial name and the element names are what appear in encoded data, so changing any of
     * them changes the encoded form and stops older encoded data from matching.
     */
    override val descriptor = buildClassSerialDescriptor("com.moengage.core.config.DataSyncConfig") {
        element<Boolean>("isPeriodicSyncEnabled")
        element<Long>("periodicSyncInterval")
        element<Boolean>("isBackgroundSyncEnabled")
    }

    /**
     * The order must match the descriptor's element indexes: Boolean for 0, Long for 1 and Boolean
     * for 2.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Boolean.serializer(), Long.serializer(), Boolean.serializer())

    /**
     * Writes all three elements in index order without skipping defaults, so every encoded
     * DataSyncConfig carries every field.
     */
    override fun serialize(encoder: Encoder, value: DataSyncConfig) =
        encoder.encodeStructure(descriptor) {
            encodeBooleanElement(descriptor, 0, value.isPeriodicSyncEnabled)
            encodeLongElement(descriptor, 1, value.periodicSyncInterval)
            encodeBooleanElement(descriptor, 2, value.isBackgroundSyncEnabled)
        }

    override fun deserialize(decoder: Decoder): DataSyncConfig {
        return decoder.decodeStructure(descriptor) {
            // Bit mask of the elements read: 1 for index 0, 2 for index 1 and 4 for index 2. For
            // example, a structure holding only indexes 0 and 2 leaves 5, which is not 7, so
            // decoding fails.
            var seen = 0
            var isPeriodicSyncEnabled = false
            var periodicSyncInterval = 0L
            var isBackgroundSyncEnabled = false

            // Loops until the format signals DECODE_DONE, and each reported index is handled each
            // time it appears, so a repeated element overwrites the earlier value.
            decodeLoop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@decodeLoop
                    0 -> {
                        isPeriodicSyncEnabled = decodeBooleanElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        periodicSyncInterval = decodeLongElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        isBackgroundSyncEnabled = decodeBooleanElement(descriptor, 2)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            // All three elements are required
            if (seen != 7) throwMissingFieldException(seen, 7, descriptor)

            DataSyncConfig(
                isPeriodicSyncEnabled = isPeriodicSyncEnabled,
                periodicSyncInterval = periodicSyncInterval,
                isBackgroundSyncEnabled = isBackgroundSyncEnabled
            )
        }
    }
}
