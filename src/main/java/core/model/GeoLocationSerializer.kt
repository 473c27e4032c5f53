/*
 * Serializes and deserializes GeoLocation as a two-element structure of doubles, with latitude at
 * index 0 and longitude at index 1. Encoding writes both in that order. Decoding loops over
 * whatever indices the format reports, records which ones it saw in a bit mask and builds the
 * object from the results.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package core.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object GeoLocationSerializer : GeneratedSerializer<GeoLocation> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.moengage.core.model.GeoLocation", this, 2).apply {
            addElement("latitude", false)
            addElement("longitude", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(DoubleSerializer, DoubleSerializer)
    }

    override fun serialize(encoder: Encoder, value: GeoLocation) {
        val compositeEncoder = encoder.beginStructure(descriptor)

        compositeEncoder.encodeDoubleElement(descriptor, 0, value.latitude)

        compositeEncoder.encodeDoubleElement(descriptor, 1, value.longitude)

        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): GeoLocation {
        val compositeDecoder = decoder.beginStructure(descriptor)

        var decoding = true

        var seenFields = 0

        var latitude = 0.0
        var longitude = 0.0

        // Fields may arrive in any order; the loop ends when the decoder reports -1, meaning no
        // more elements.
        while (decoding) {

            val nextIndex = compositeDecoder.decodeElementIndex(descriptor)

            when (nextIndex) {
                0 -> {
                    latitude = compositeDecoder.decodeDoubleElement(descriptor, index = 0)
                    // Bit 1 marks latitude and bit 2 marks longitude, so an input with both fields
                    // ends at 3 and one with only longitude ends at 2.
                    seenFields = seenFields.or(1)
                }

                1 -> {
                    longitude = compositeDecoder.decodeDoubleElement(descriptor, index = 1)
                    seenFields = seenFields.or(2)
                }

                -1 -> {
                    decoding = false
                }

                else -> {
                    throw UnknownFieldException(nextIndex)
                }
            }
        }

        compositeDecoder.endStructure(descriptor)

        // A missing field keeps 0.0 here. This method does not reject absent fields itself; the
        // mask is passed between the coordinates for GeoLocation to act on.
        return GeoLocation(latitude, seenFields, longitude)
    }
}
