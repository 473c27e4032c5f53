/*
 * Lazily supplies a fixed log message chosen by type: 0 gives the message for adding a focus
 * listener, and any other value gives the onFocusChange message.
 */
package app.inapp.widget

import app.inapp.InAppHelper

internal class FocusLogSupplier(
    private val inAppHelper: InAppHelper,
    private val type: Int
) : () -> String {
    override fun invoke(): String =
            when (type) {
                0 -> "InApp_8.7.0_WidgetBuilder addActionToWidget() : adding focus change listener"

                else -> "InApp_8.7.0_WidgetBuilder onFocusChange() :"

            }
}
