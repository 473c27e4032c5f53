/*
 * Defers building a value until it is invoked. Each instance stores a kind selector, an integer
 * and two untyped slots, and invoke switches on kind to cast the slots and build the result. That
 * result is a log string for most kinds, the result of a regex search for kind 1, or an array of
 * element descriptors for kind 4. The constructors differ only in which slots they fill and in
 * parameter order, and the first one always sets kind 4. A slot holding the wrong type for its
 * kind fails with a ClassCastException only when invoked, not at construction.
 */
package app.messages

import android.util.DisplayMetrics
import android.view.KeyEvent
import bg.j_2
import com.moengage.inapp.internal.html.InAppWebView
import dg.w_2
import h8.q_2
import kotlin.jvm.internal.A_2
import kotlin.jvm.internal.y_2

/**
 * Lazily builds a log message or value; [kind] selects which one.
 */
class LogSupplier : () -> Any? {

    @JvmField
    val kind: Int

    @JvmField
    val number: Int

    @JvmField
    val receiver: Any?

    @JvmField
    val argument: Any?

    constructor(count: Int, name: String?, descriptor: w_2?) {
        kind = 4
        number = count
        receiver = name
        argument = descriptor
    }

    /**
     * Same slots as the next constructor, but the integer comes second and the argument is typed
     * as a KeyEvent.
     */
    constructor(receiver: Any?, number: Int, event: KeyEvent?, kind: Int) {
        this.kind = kind
        this.receiver = receiver
        this.number = number
        argument = event
    }

    constructor(receiver: Any?, argument: Any?, number: Int, kind: Int) {
        this.kind = kind
        this.receiver = receiver
        this.argument = argument
        this.number = number
    }

    override fun invoke(): Any? {
        // Kinds 0 to 8 each have a branch, and any other kind falls to the last branch, which
        // expects a yc.c_2 receiver and a KeyEvent argument.
        return when (kind) {
            0 -> "${(receiver as InAppWebView).a} onKeyDown() : Keycode: $number, event: $argument"
            1 -> {
                val regex = receiver as Mf.i_2
                val input = argument as CharSequence
                // find(number) resets the matcher and searches from that index, so number must lie
                // between 0 and the input length, or find throws.
                val matcher = regex.a.matcher(input)
                // Next match starting at the given position, or null when there is none
                if (!matcher.find(number)) null else Mf.f_2(matcher, input)
            }
            2 -> "RichPush_5.1.1_TemplateHelper scaleBitmap() : Scaled dimensions: width: ${(argument as y_2).a} height: $number"
            3 -> "RichPush_5.1.1_TemplateHelper scaleBitmap() : Scaled dimensions: width: ${(argument as DisplayMetrics).widthPixels} height: $number"
            4 -> {
                // The array has number elements, so zero gives an empty array and a negative value
                // throws.
                val count = number
                // One descriptor per element, named "<serial name>.<element name>"
                Array<bg.g_2>(count) { i ->
                    q_2.h("$receiver.${(argument as w_2).e[i]}", bg.l_2.f, emptyArray(), j_2.c)
                }
            }
            5 -> "Core_EventHandler trackEvent() : Can't track ${(argument as zb.l_2).a} size of $number"
            6 -> "Core_ReportsHandler addRetryReason() : existing retryReasons: $argument, responseCode: $number"
            7 -> "Core_UserAttributeHandler trackUserAttributeIfRequired() : Can't track attribute ${((argument as A_2).a as zb.c_2).a} size of $number"
            8 -> {
                val campaign = argument as Lc.a_2
                "InApp_8.7.0_Evaluator isCampaignEligibleForDisplay() : Cannot show campaign: ${campaign.a} current screen orientation: $number supported orientations : ${campaign.k} reason: in-app is not supported on current orientation."
            }
            else -> "${(receiver as yc.c_2).f} handleBackPress() : onKey() : $number ${(argument as KeyEvent).action}"
        }
    }
}
