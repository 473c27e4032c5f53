/*
 * Holds four comparison rules, picked by type, with payload carrying what the chosen rule needs;
 * each rule casts its arguments, so a wrong type throws ClassCastException.
 */
package app.sort

import android.graphics.Rect
import android.media.MediaCodec
import android.util.Size
import app.http.HttpEntry
import app.media.PrimaryOutput
import kotlin.math.abs
import kotlin.jvm.functions.Function1

class MultiComparator(
    @JvmField val payload: Any,
    @JvmField val type: Int,
) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int = when (type) {
        0 -> {
            val provider = payload as ScoreProvider
            // Sorts by descending score: scores 5 and 3 give 3 - 5 = -2, so the higher-scored o1
            // comes first.
            provider.score(o2) - provider.score(o1)
        }
        1 -> {
            val requestClass1 = (o1 as HttpEntry).request.clazz
            val requestClass2 = (o2 as HttpEntry).request.clazz
            // PrimaryOutput requests sort first, MediaCodec requests last, and every other class
            // between them.
            val priority1 = when (requestClass1) {
                PrimaryOutput::class.java -> 0
                MediaCodec::class.java -> 2
                else -> 1
            }
            val priority2 = when (requestClass2) {
                PrimaryOutput::class.java -> 0
                MediaCodec::class.java -> 2
                else -> 1
            }
            priority1 - priority2
        }
        2 -> {
            val size1 = o1 as Size
            val size2 = o2 as Size
            val requested = payload as Rect
            // Uses Manhattan distance to the requested size: 1280x720 against a 1920x1080 Rect
            // gives 640 + 360 = 1000, and the smaller distance sorts first.
            val distance1 = abs(size1.width - requested.width()) + abs(size1.height - requested.height())
            val distance2 = abs(size2.width - requested.width()) + abs(size2.height - requested.height())
            distance1 - distance2
        }
        else -> {
            val selectors = payload as Array<out Function1<Any?, Comparable<*>?>>
            var result = 0
            // Selectors are tried in order and the first non-zero result decides; compareValues
            // puts null before any non-null value, and if every selector ties, or there are none,
            // the result is 0.
            for (selector in selectors) {
                val value1 = selector(o1)
                val value2 = selector(o2)
                val comparison = compareValues(value1, value2)
                if (comparison != 0) {
                    result = comparison
                    break
                }
            }
            result
        }
    }
}
