/*
 * Builds the lifecycle log text for a card activity. invoke picks the callback name by type code,
 * from 0 for onCreate through 6 for onStart, and puts the activity's c value in front of it. Any
 * other code gives onStop.
 */
package app.cardsui

import com.moengage.cards.ui.CardActivity
import kotlin.jvm.internal.Lambda

class CardActivityLogFunction(private val activity: CardActivity, private val type: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when(type){
            0 -> "${activity.c} onCreate() : "
            1 -> "${activity.c} onDestroy() : "
            2 -> "${activity.c} onPause() : "
            3 -> "${activity.c} onRestoreInstanceState() : "
            4 -> "${activity.c} onResume() : "
            5 -> "${activity.c} onSaveInstanceState() : "
            6 -> "${activity.c} onStart() : "
            else -> "${activity.c} onStop() : "

        }
    }
}
