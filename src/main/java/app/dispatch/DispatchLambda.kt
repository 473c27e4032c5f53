/*
 * Bundles many unrelated zero-argument callbacks into one class. The constructor stores a captured
 * value and an integer kind, and invoke switches on kind, casts the value to the type that branch
 * expects and computes the result. Branches build log message strings, get input services from a
 * view's context, check or register files, pack integers into a BigInteger, group entries by key
 * and resume a waiting continuation. Instances keep no state of their own, and only branch 25
 * touches a shared static set, under a lock. A target of the wrong type fails the cast, and a kind
 * with no branch returns the target unchanged.
 */
package app.dispatch

import A0.A_2
import A0.G_2
import D0.Q0_2
import D0.f0_2
import D0.f2_2
import D0.n0_2
import D0.z0_2
import G0.O_2
import G0.P_2
import G0.T0_2
import G0.Z_2
import G0.g0_2
import G0.u0_2
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import java.io.File
import java.math.BigInteger
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

/** Zero-argument lambda whose result is selected by [kind]; [target] is the captured value. */
class DispatchLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Stores the card as the target with kind 20, so invoke returns a message string that embeds
     * that card.
     */
    constructor(cardsBl: Bd.G_2, card: Ka.b_2) : this(card, 20)

    override fun invoke(): Any? =
        when (kind) {
            0 -> ((target as A_2).b as View).context.getSystemService("input_method") as InputMethodManager
            1 -> BaseInputConnection((target as G_2).a_3, false)
            5 -> "${(target as Bc.e_2).c} create(): will create video view"
            16 -> ((target as Ac.D_2).b as View).context.getSystemService("input_method") as InputMethodManager
            17 -> BaseInputConnection((target as F1.A_2).a_3, false)
            6 -> "PushBase_8.3.1_ImageHelper getBitmapFromUrl(): Image Url is Blank"
            14 -> "${(target as Ec.h_2).b} onReceivedError() : for campaign: ${(target as Ec.h_2).a.a}"
            4 -> "${(target as Bc.e_2).c} create(): scaling close button."
            13 -> (target as f2_2).c()
            12 -> {
                val transition = target as z0_2
                // Nothing happens unless a is non-null, and the observer call is also skipped when
                // c or its b is null.
                if (transition.a != null) {
                    rf.r_2.H(n0_2(1, 8), transition.b)
                    val observers = transition.c
                    if (observers != null) observers.b?.o(observers, null)
                }
                Unit
            }
            10 -> {
                (target as f0_2).invoke()
                true
            }
            11 -> {
                (target as Q0_2).invoke()
                true
            }
            // The animator field is cleared before the three f_2 calls, so those calls run with it
            // already null; the branch then returns true.
            2 -> {
                val animator = target as B0.i_2
                animator.K2 = null
                q1.f_2.o(animator)
                q1.f_2.n(animator)
                q1.f_2.m(animator)
                true
            }
            3 -> {
                val animator = target as B0.l_2
                animator.H1 = null
                q1.f_2.o(animator)
                q1.f_2.n(animator)
                q1.f_2.m(animator)
                true
            }
            15 -> {
                val controller = target as F0.a_2
                // Flips the stored Boolean, so two invocations restore the original value; a
                // non-Boolean value fails the cast.
                controller.i.setValue(!(controller.i.getValue() as Boolean))
                Unit
            }
            25 -> {
                val file =
                    (target as I2.F_2)
                        .a_3
                        .invoke() as File
                val filePath = file.absolutePath
                // The path set is static and shared by every instance, so checking it and adding
                // to it under the lock j makes the check and the registration one step. A second
                // registration of the same absolute path throws IllegalStateException, and nothing
                // in this branch removes the path again.
                synchronized(I2.F_2.j) {
                    if (I2.F_2.i.contains(filePath)) {
                        error("There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).")
                    }
                    I2.F_2.i.add(filePath)
                }
                file
            }
            7 -> rf.m_2.p(Eb.d_2("PushPayload", yb.f_2.b(M5.h_2.c(dg.o0_2.a), target as Map<*, *>)))
            9 -> {
                val value = target as C3.f_2
                // Packs three values as (a << 64) | (b << 32) | c; for example, 1, 2 and 3 give
                // 2^64 + 2·2^32 + 3.
                BigInteger.valueOf(value.a_3.toLong()).shiftLeft(32).or(BigInteger.valueOf(value.b.toLong())).shiftLeft(32).or(BigInteger.valueOf(value.c.toLong()))
            }
            8 -> {
                // Static field read; the value itself is not used.
                C0.I_2.a
                val value = (target as T0_2).value as Y0.c_2
                Y0.c_2(value.a)
            }
            21 -> "CardsCore_2.3.1_CardsBL updateCardState() : "
            20 -> "CardsCore_2.3.1_CardsBL onCardShown() : Card $target"
            28 -> {
                val file =
                    (target as Ac.f_2)
                        .invoke() as File
                val fileExtension = file.extension
                // The comparison is exact and case-sensitive: "x.preferences_pb" passes, while a
                // name without a dot has an empty extension and throws.
                if (fileExtension != "preferences_pb") {
                    error("File extension for file: $file does not match required extension for Preferences file: preferences_pb")
                }
                file
            }
            22 -> "CardsCore_2.3.1_TemplateParser actionFromJson() : "
            18 -> {
                val node = target as g0_2
                val result = i0.y_2(node.a_3.size)
                node.a_3.forEach { entry ->
                    val cursor = entry as P_2
                    val key = cursor.a
                    val key2 = cursor.b
                    // The key combines a and b only when b is set; otherwise a alone groups the
                    // entries.
                    val newKey = if (key2 == null) key else O_2(key, cursor.b)
                    val newValue = cursor
                    // A negative index means the key is absent, and index.inv() is the slot to
                    // insert at; for example, -3 gives slot 2.
                    val index = result.d(newKey)
                    val notFound = index < 0
                    val prev = if (notFound) null else result.c[index]
                    val newValue2: Any =
                        if (prev != null) {
                            // The first entry for a key is stored as is. A later entry is appended
                            // when the stored value is already a mutable list, and is otherwise
                            // combined with the earlier one through rf.m_2.r.
                            if (prev is MutableList<*>) {
                                @Suppress("UNCHECKED_CAST")
                                (prev as MutableList<Any?>).add(newValue)
                                prev
                            } else {
                                rf.m_2.r(prev, newValue)
                            }
                        } else {
                            newValue
                        }
                    if (notFound) {
                        val at = index.inv()
                        result.b[at] = newKey
                        result.c[at] = newValue2
                    } else {
                        result.c[index] = newValue2
                    }
                }
                Z_2(result)
            }
            27 -> {
                val controller = target as J1.b_2
                // 9205357640488583168L is the packed (NaN, NaN) size, meaning no size has been set.
                if ((controller.c.value as Y0.f_2).a == 9205357640488583168L || Y0.f_2.e((controller.c.value as Y0.f_2).a)) {
                    // No value is produced while the packed size is unset or Y0.f_2.e reports it.
                    null
                } else {
                    controller.a.b((controller.c.value as Y0.f_2).a)
                }
            }
            26 -> "CardsCore_2.3.1_ResponseParser parseSyncResponse() : "
            23 -> arrayOfNulls<H3.c_2>((target as Array<Rf.h_2>).size)
            24 -> "CardsCore_2.3.1_MarshallingHelper cardModelFromCursor() : "
            19 -> {
                val recomposer = target as u0_2
                val continuation = synchronized(recomposer.b) {
                    // The awaiter is fetched under the lock before the state check. A state at or
                    // below ShuttingDown throws a CancellationException whose cause is the
                    // recomposer's d.
                    val awaiter = recomposer.t()
                    if ((recomposer.r.value as G0.o0_2).compareTo(G0.o0_2.ShuttingDown) <= 0) {
                        throw CancellationException("Recomposer shutdown; frame clock awaiter will never resume").also { it.initCause(recomposer.d) }
                    }
                    awaiter
                }
                // The continuation is resumed after the lock is released, so resumed code does not
                // run while the lock is held, and nothing is resumed when no awaiter is returned.
                continuation?.resume(Unit)
                Unit
            }
            else -> target
        }
}
