/*
 * Lazily builds a log message for a widget by type: 0 describes adding an action and any other
 * value describes creating it, each embedding the widget's string form.
 */
package app.inapp.widget

import app.inapp.InAppHelper
import app.inapp.model.ButtonWidget

internal class WidgetLogSupplier(
    private val inAppHelper: InAppHelper,
    private val widget: ButtonWidget,
    private val type: Int
) : () -> String {
    override fun invoke(): String =
            when (type) {
                0 -> "InApp_8.7.0_WidgetBuilder addActionToWidget() : adding action to inAppWidget:$widget"

                else -> "InApp_8.7.0_WidgetBuilder createWidget() : Creating widget:$widget"

            }
}
