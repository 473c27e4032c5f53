/*
 * Builds the lifecycle log text for a CardFragment by putting its logTag in front of a callback
 * name chosen by type: 0 for onCreate, 1 for onCreateView, 2 to 7 for onDestroy through onStart,
 * and any other code for onStop.
 */
package app.cardsui

import kotlin.jvm.internal.Lambda

class CardFragmentLogFunction(private val fragment: CardFragment, private val type: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when(type){
            0 -> "${fragment.logTag} onCreate(): "
            1 -> "${fragment.logTag} onCreateView(): "
            2 -> "${fragment.logTag} onDestroy() : "
            3 -> "${fragment.logTag} onDestroyView() : "
            4 -> "${fragment.logTag} onDetach() : "
            5 -> "${fragment.logTag} onPause() : "
            6 -> "${fragment.logTag} onResume() : "
            7 -> "${fragment.logTag} onStart() : "
            else -> "${fragment.logTag} onStop() : "

        }
    }
}
