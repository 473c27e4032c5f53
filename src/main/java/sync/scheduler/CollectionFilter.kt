/*
 * Runs a check, chosen by mode, against a stored collection. Modes 0 and 1 test whether the
 * argument is a member. Mode 2 keeps only collection elements in a mutable-list argument and
 * returns whether any were removed. Other modes test membership of P_2.k applied to a map entry's
 * View value.
 */
package sync.scheduler

import android.view.View

import java.util.WeakHashMap

import kotlin.jvm.internal.Lambda

import s2.P_2
import s2.c0_2

public class CollectionFilter(
    private val mode: Int,
    private val collection: Collection<Any?>,
) : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        val collection = this.collection
        return when (mode) {
            0 -> collection.contains(p1)
            1 -> collection.contains(p1)
            2 -> (p1 as MutableList<Any?>).retainAll(collection)
            else -> {
                val entry = p1 as Map.Entry<*, *>
                val iterable: Iterable<Any?> = collection
                val view = entry.value as View
                val viewMap: WeakHashMap<*, *>? = c0_2.a
                iterable.contains(P_2.k(view))
            }
        }
    }
}
