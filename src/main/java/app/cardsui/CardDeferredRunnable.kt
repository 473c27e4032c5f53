/*
 * Runs one deferred UI step on a CategoryFragment. Type 0 shows its refresh view and attaches a
 * CardClickListener to it. Any other type stops the swipe-refresh spinner. A null view is skipped.
 */
package app.cardsui

import android.view.View

class CardDeferredRunnable(private val owner: CategoryFragment, private val type: Int) : Runnable {
    override fun run() {
        when(type){
            0 -> {
                val b = owner
                b.refreshView?.visibility = View.VISIBLE
                b.refreshView?.setOnClickListener(CardClickListener(b, 0))
            }
            else -> {
                val b = owner
                b.swipeRefreshLayout?.isRefreshing = false
            }
        }

    }
}
