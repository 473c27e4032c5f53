/*
 * Handles focus changes on an in-app view by logging the new state and handing the change to b_2.
 * On focus gain it first calls b_2.D with the back-key host, context, focused view and container.
 * On every change it then calls b_2.G, and any throwable is caught and logged.
 */
package app.inapp.widget

import app.inapp.InAppHelper
import app.inapp.model.ButtonWidget
import app.inapp.model.InAppTarget
import android.view.View
import android.view.View.OnFocusChangeListener
import android.widget.RelativeLayout
import com.bumptech.glide.b_2

internal class InAppFocusListener(
    private val inAppHelper: InAppHelper,
    private val inAppView: RelativeLayout,
    private val inAppWidget: ButtonWidget
) : OnFocusChangeListener {
    override fun onFocusChange(focusedView: View, hasFocus: Boolean) {
        // The cast expects the helper's target to be an InAppTarget; it sits outside the try, so a
        // ClassCastException is not caught here.
        val inAppTask = inAppHelper.target as InAppTarget
        val sdkInstance = inAppTask.sdkInstance
        try {
            sdkInstance.logger.log { "InApp_8.7.0_WidgetBuilder onFocusChange(): hasFocus: [$hasFocus]" }
            if (hasFocus) {
                val context = inAppTask.context
                b_2.D(inAppTask.backKeyHost, context, focusedView, inAppView, sdkInstance)
            }
            b_2.G(sdkInstance, focusedView, inAppWidget, hasFocus)
        } catch (e: Throwable) {
            sdkInstance.logger.log(
                1,
                throwable = e,
                message = FocusLogSupplier(inAppHelper, 1)
            )
        }
    }
}
