/*
 * One click listener that serves several unrelated screens: kind picks the action, and widget and
 * mbFrameLayout are cast to the types that action needs. A mismatch between kind and the objects
 * passed in throws ClassCastException on click, not at construction.
 */
package app.nudge

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.Q0_2
import app.clicks.ClickTracker
import app.dialog.DialogButtonListener
import com.stripe.android.stripe3ds2.views.ChallengeActivity
import com.stripe.android.stripe3ds2.views.ThreeDS2Button
import com.stripe.android.view.AddPaymentMethodListAdapter
import com.stripe.android.view.PaymentMethodsAdapter
import com.stripe.android.view.ShippingMethodAdapter
import io.branch.referral.validators.IntegrationValidatorDialogRowItem
import belvitec.engVarta.app.Dialogs.BatchOptionsDialog

class ViewClickListener(val kind: Int, val widget: Any, val mbFrameLayout: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Kinds 0 and 1 both show the media controller inside the given frame layout.
            0 -> (widget as ImageControllerBuilder).showController(mbFrameLayout as FrameLayout, true)
            1 -> (widget as VideoNudgeBuilder).showController(mbFrameLayout as FrameLayout, true)
            2 -> {
                // For kind 2, mbFrameLayout is itself a click listener; it handles the click
                // first, and the tracker records it afterwards.
                val tracker = widget as ClickTracker
                (mbFrameLayout as View.OnClickListener).onClick(view)
                tracker.dispatch(1)
            }
            // Kinds 3 to 6 pass the click, with both casted objects, to a static handler on the
            // owning class.
            3 -> ChallengeActivity.n(widget as ThreeDS2Button,mbFrameLayout as ChallengeActivity,view)
            4 -> AddPaymentMethodListAdapter.a(widget as AddPaymentMethodListAdapter,mbFrameLayout as Q0_2,view)
            5 -> PaymentMethodsAdapter.b(widget as PaymentMethodsAdapter,mbFrameLayout as Q0_2,view)
            6 -> ShippingMethodAdapter.a(widget as ShippingMethodAdapter,mbFrameLayout as ShippingMethodAdapter.ShippingMethodViewHolder,view)
            7 -> {
                IntegrationValidatorDialogRowItem.a
                // This cast returns no value; it only checks the type and throws if the type is
                // wrong.
                widget as IntegrationValidatorDialogRowItem
                val context = mbFrameLayout as Context
                // Kind 7 builds and shows an alert dialog in the context held by mbFrameLayout.
                val builder = AlertDialog.Builder(context)
                builder.setMessage("null\n")
                val textView = TextView(context)
                // Link movement lets taps on links in the HTML text be handled.
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.gravity = 1
                textView.text = Html.fromHtml("<a href=null</a>")
                builder.setView(textView)
                // The dialog cannot be dismissed by back or an outside tap, so only the OK button
                // closes it.
                builder.setCancelable(false)
                builder.setPositiveButton("OK", DialogButtonListener(2))
                builder.create().show()
            }
            else -> BatchOptionsDialog.alertFinishClick(widget as BatchOptionsDialog, mbFrameLayout as Dialog,view)
        }
    }
}
