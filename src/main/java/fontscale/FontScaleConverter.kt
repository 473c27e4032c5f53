/*
 * Maps font sizes between sp and dp through paired lookup tables, handing each value and the two
 * arrays, ordered by direction, to ActionParser.interpolate. Equality, hashing and toString all
 * work on the array contents.
 */
package fontscale

import sdk.utils.ActionParser

class FontScaleConverter(val fromSpValues: FloatArray, val toDpValues: FloatArray) :
    FontScaleMapping {

    init {
        // Rejecting mismatched or empty tables here means every conversion receives nonempty
        // arrays of equal length.
        if (fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    override fun convertDpToSp(dp: Float): Float {
        return ActionParser.interpolate(dp, toDpValues, fromSpValues)
    }

    override fun convertSpToDp(sp: Float): Float {
        return ActionParser.interpolate(sp, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other == null -> false
        other !is FontScaleConverter -> false
        fromSpValues.contentEquals(other.fromSpValues) && toDpValues.contentEquals(other.toDpValues) -> true
        else -> false
    }

    override fun hashCode(): Int {
        // Built from the contentHashCode of both arrays, so converters that are equal by
        // contentEquals also hash alike.
        var hashCode = fromSpValues.contentHashCode()
        hashCode = hashCode * 31 + toDpValues.contentHashCode()
        return hashCode
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=" + fromSpValues.contentToString() +
                ", toDpValues=" + toDpValues.contentToString() +
                '}'
    }

}
