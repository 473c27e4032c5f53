/*
 * Handles a dialog button press in one of two ways, chosen by clickType. Type 0 copies the coupon
 * code in param1 to the clipboard, shows a toast, and queues a coupon-copy tracking event through
 * the registered SDK instance's task handler. Any other type passes param1, param2, the dialog and
 * the button index to GlobalSupportButton.retryIdentityFormWithDetails. The context and param2 are
 * cast only at click time, so the caller must pass the matching types.
 */
package app.registry

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.widget.Toast
import attributes.CampaignAttributes
import app.log.ActivityTrackAction
import job.TaskRequest
import sdk.utils.CoreUtils
import belvitec.engVarta.app.CustomViews.GlobalSupportButton

class DialogClickListener(
    val context: KeyEvent.Callback,
    val param1: String,
    val param2: Any,
    val clickType: Int
) : DialogInterface.OnClickListener {
    
    companion object {
        /**
         * Only 0 selects the coupon branch; any other clickType takes the support-button branch.
         */
        const val TYPE_COPY_COUPON = 0
    }
    
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (clickType) {
            TYPE_COPY_COUPON -> {
                // Throws ClassCastException at click time if the callback is not an Activity.
                val ctx = context as Activity
                val couponCode = param1
                
                val clipboardManager = CoreUtils.getSystemService(ctx, Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("coupon code", couponCode)
                clipboardManager.setPrimaryClip(clip)
                
                Toast.makeText(ctx, "Coupon code copied to clipboard", Toast.LENGTH_SHORT).show()
                
                val campaignAttributes = CampaignAttributes(0.toByte(), 7)
                campaignAttributes.put(couponCode, "coupon_code")
                
                // The event is tracked only when an instance is registered for the app ID
                val instance = SdkInstanceRegistry.getInstance("YOUR_APP_ID")
                if (instance != null) {
                    val activityTrackAction = ActivityTrackAction(
                        instance,
                        ctx,
                        "EVENT_ACTION_COUPON_CODE_COPY",
                        campaignAttributes,
                        6
                    )
                    
                    instance.taskHandler
                        .execute(TaskRequest("TRACK_EVENT", false, activityTrackAction))
                }
            }
            
            else -> {
                val button = context as GlobalSupportButton
                val identity = param1
                // Throws ClassCastException if param2 is not a String.
                val details = param2 as String
                
                GlobalSupportButton.retryIdentityFormWithDetails(button, identity, details, dialog, which)
            }
        }
    }
}
