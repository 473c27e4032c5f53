package app.text

import A1.D_2
import A1.y_2

/** Caches a single layout-derived coordinate until the lookup key changes. */
class OffsetCache {
    /** Key of the cached value; -1 when nothing is cached yet. */
    var cachedKey: Int

    /** Source used to compute values: a layout helper or a suspend function. */
    val owner: Any

    /** Creates a cache whose owner is the function used by [accumulateDelta]. */
    constructor(cachedKey: Int, function: w1.e_2) {
        this.cachedKey = cachedKey
        owner = function
    }

    /** Creates a cache that computes positions from [layoutHelper]. */
    constructor(layoutHelper: D_2) {
        owner = layoutHelper
        // -1 never equals a key for a non-negative offset, so the first lookup always computes.
        cachedKey = -1
    }

    /** Last cached value. */
    var cachedOffset: Float = 0f

    /** Returns the position for [offset], reusing the cached value when the key matches. */
    fun computeOffset(checkBoundary: Boolean, updateCache: Boolean, horizontal: Boolean, offset: Int): Float {
        // Throws ClassCastException when the cache was built with a function owner.
        val layout = owner as D_2
        val atLineBoundary =
            if (checkBoundary) {
                val line = y_2.c(layout.f, offset, checkBoundary)
                val lineStart = layout.f.getLineStart(line)
                val lineEnd = layout.f(line)
                offset == lineStart || offset == lineEnd
            } else {
                false
            }
        // The low two bits hold the direction and boundary flags; e.g. offset 5, horizontal, not
        // at a boundary gives 21.
        val key = offset * 4 + (if (horizontal) if (atLineBoundary) 0 else 1 else if (atLineBoundary) 2 else 3)
        if (cachedKey == key) {
            return cachedOffset
        }
        val position =
            if (horizontal) {
                layout.h(offset, checkBoundary)
            } else {
                layout.i(offset, checkBoundary)
            }
        // With updateCache false the value is returned but the cached entry stays unchanged.
        if (updateCache) {
            cachedKey = key
            cachedOffset = position
        }
        return position
    }

    /** Adds the value the owner function returns for [value] to the cached value. */
    suspend fun accumulateDelta(value: Float) {
        @Suppress("UNCHECKED_CAST")
        val delta = (owner as suspend (Float) -> Any?).invoke(value) as Number
        cachedOffset += delta.toFloat()
    }
}
