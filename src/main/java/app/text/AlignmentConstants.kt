package app.text

import android.text.Layout

/** Text alignment values looked up by their constant names. */
object AlignmentConstants {
    /** The alignment named ALIGN_LEFT, or ALIGN_NORMAL when there is none. */
    val leftAlignment: Layout.Alignment

    /** The alignment named ALIGN_RIGHT, or ALIGN_NORMAL when there is none. */
    val rightAlignment: Layout.Alignment

    /** Resolve alignments by constant name. */
    init {
        val values = android.text.Layout.Alignment.values()
        var left = android.text.Layout.Alignment.ALIGN_NORMAL
        var right = android.text.Layout.Alignment.ALIGN_NORMAL
        // Matching by name instead of valueOf avoids IllegalArgumentException when a name is
        // missing; that side then stays ALIGN_NORMAL.
        for (value in values) {
            when (value.name) {
                "ALIGN_LEFT" -> left = value
                "ALIGN_RIGHT" -> right = value
            }
        }
        leftAlignment = left
        rightAlignment = right
    }
}
