/*
 * Implements four two-argument functions in one class, with the kind fixed at construction
 * choosing the branch on each call. The companion keeps one shared instance per kind. Any kind
 * other than 0, 1 or 2 falls through to copying a view's matrix.
 */
package app.view

import android.graphics.Matrix
import android.view.View
import androidx.compose.runtime.Composer

class FunctionDispatcher(@JvmField val kind: Int) : (Any?, Any?) -> Any? {

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Orders two nodes by the float stored under the same key, a missing value counting as 0.
                val first = p1 as x1.n_2
                val second = p2 as x1.n_2
                val key = x1.q_2.n
                // A missing entry counts as 0.0f, so an item without the key sorts before one
                // holding 1.5f. The cast to Number accepts any numeric type stored under the key.
                val firstValue = ((first.d.a.get(key) ?: 0.0f) as Number).toFloat()
                val secondValue = ((second.d.a.get(key) ?: 0.0f) as Number).toFloat()
                return firstValue.compareTo(secondValue)
            }

            1 -> {
                val composer = p1 as Composer
                // Only the low two bits of the flags matter. For 6, 6 and 3 gives 2, so the group
                // is skipped when the composer allows skipping. For 3 nothing is done, since the
                // body emits no content either way.
                if (((p2 as Number).toInt() and 3) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                    }
                }
                return Unit
            }

            2 -> {
                p1 as r1.g0_2
                p2 as Matrix
                p1.I(p2)
                return Unit
            }

            else -> {
                p1 as View
                p2 as Matrix
                // Copies the view's matrix values into the caller's Matrix instead of returning a
                // new object.
                p2.set(p1.matrix)
                return Unit
            }
        }
    }

    companion object {

        @JvmField
        val LAYOUT_COMPARATOR = FunctionDispatcher(0)

        @JvmField
        val CONTENT_RENDERER = FunctionDispatcher(1)

        @JvmField
        val MATRIX_INVALIDATOR = FunctionDispatcher(2)

        @JvmField
        val MATRIX_READER = FunctionDispatcher(3)
    }
}
