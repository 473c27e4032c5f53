/*
 * Sets a view's pointer icon: a k1.a_2 supplies its own system icon type through b, and any other
 * icon uses type 1000. One shared instance sits in the companion.
 */
package app.view

import android.view.PointerIcon
import android.view.View

class PointerIconApplier {

    fun applyPointerIcon(view: View, icon: k1.l_2) {
        val pointerIcon: PointerIcon
        if (icon is k1.a_2) {
            pointerIcon = PointerIcon.getSystemIcon(
                view.getContext(),
                (icon as k1.a_2).b
            )
        } else {
            pointerIcon =
                PointerIcon.getSystemIcon(view.getContext(), 1000)
        }
        // setPointerIcon is skipped when the view already holds an equal icon.
        if (view.getPointerIcon() != pointerIcon) {
            view.setPointerIcon(pointerIcon)
        }
    }

    companion object {

        @JvmField
        val INSTANCE = PointerIconApplier()
    }
}
