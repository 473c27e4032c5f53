/*
 * Shows a picker dialog of batch slots for one time of day, then either saves the chosen batch on
 * the server or passes it on to checkout. The constructor builds the dialog, fills its header from
 * batchType and its list from slots, and attaches the close and save listeners; nothing appears
 * until present() is called. The selected id is shared state in GlobalConstants.INSTANCE.batchId,
 * which saveClick checks before anything else. Saving sends a GET request, logs an analytics
 * event, stores the id in preferences and shows a thanks dialog; the payment path instead builds a
 * CheckOutActivity intent from the incoming intent's extras.
 */
package belvitec.engVarta.app.Dialogs

import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.android.volley.DefaultRetryPolicy
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.json.JSONException
import org.json.JSONObject

import belvitec.engVarta.app.Activities.BatchActivity
import belvitec.engVarta.app.Activities.CheckOutActivity
import belvitec.engVarta.app.Adapters.SlotListAdapter
import belvitec.engVarta.app.CustomViews.NpaLinearLayoutManager
import belvitec.engVarta.app.Helper.AppAnalytics
import belvitec.engVarta.app.Helper.AppController
import belvitec.engVarta.app.Helper.CustomProgressDialog
import belvitec.engVarta.app.Helper.Dialogs
import belvitec.engVarta.app.Helper.GlobalsFunctions
import belvitec.engVarta.app.Helper.Log
import belvitec.engVarta.app.Helper.PreferenceManager
import belvitec.engVarta.app.Helper.URLs
import belvitec.engVarta.app.R
import belvitec.engVarta.app.SingleTons.GlobalConstants
import belvitec.engVarta.app.pojo.Batch

/**
 * secondayBatch picks both the batch_type query value and which preference slot is written after a
 * save; inPaymentFlow changes the save button label and makes save open checkout instead of
 * calling the server; intent is read only in proceedToPaymentScreen.
 */
class BatchOptionsDialog(
    val ctx: Context,
    val batchType: BatchActivity.BatchType,
    val slots: List<Batch>,
    val secondayBatch: Boolean,
    val inPaymentFlow: Boolean,
    val intent: Intent) {
    private lateinit var slotListAdapter: SlotListAdapter
    /**
     * gc.batchId is read by saveClick, saveBatch and proceedToPaymentScreen, and is cleared after
     * a server error and when the thanks dialog's Ok is pressed.
     */
    val gc = GlobalConstants.INSTANCE
    private val TAG : String = "BatchOptionsDialog"
    /**
     * Created at construction and configured in init, but shown only through present().
     */
    private var batchDialog = Dialog(ctx)

    init {

        // Touching outside does not cancel, so the dialog closes only through the close icon, the
        // Back key or the flows that finish the activity.
        batchDialog.setCanceledOnTouchOutside(false)
        // Android requires window features to be requested before setContentView, so this call has
        // to stay above the next line.
        batchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        batchDialog.setContentView(R.layout.dialog_batch_options)

        val window: Window? = batchDialog.window
        if (window != null) {
            // The edited LayoutParams are assigned back to window.attributes below so the full
            // width and centred gravity take effect.
            val wlp: WindowManager.LayoutParams = window.attributes
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            wlp.gravity = Gravity.CENTER
            window.setWindowAnimations(R.style.DialogAnimationZoom)
            window.attributes = wlp
        }

        /*Dismiss Dialog */
        batchDialog.findViewById<ImageView>(R.id.BA_Close_dialog).setOnClickListener(BatchOptionsClickListener(this, 0))

        /*Dialog Header Icon */
        val dh_icon = batchDialog.findViewById<ImageView>(R.id.BA_Dialog_header_icon)
        val dh_title = batchDialog.findViewById<TextView>(R.id.BA_Dialog_header_title)
        // Each of the four batch types gets its own icon and title; the title text is hard-coded
        // rather than taken from resources.
        when (batchType) {
            BatchActivity.BatchType.Morning -> {
                dh_icon.setImageResource(R.drawable.batch_morning_icon)
                dh_title.text = "Morning"
            }
            BatchActivity.BatchType.Afternoon -> {
                dh_icon.setImageResource(R.drawable.batch_afternoon_icon)
                dh_title.text = "Afternoon"
            }
            BatchActivity.BatchType.Evening -> {
                dh_icon.setImageResource(R.drawable.batch_evening_icon)
                dh_title.text = "Evening"
            }
            BatchActivity.BatchType.Night -> {
                dh_icon.setImageResource(R.drawable.batch_night_icon)
                dh_title.text = "Night"
            }
        }

        val recyclerView = batchDialog.findViewById<RecyclerView>(R.id.BA_Dialog_slotsRecycler)
        // Any exception while setting up the list is printed and swallowed, so the dialog can
        // still be shown with an empty list.
        try {
            val layoutManager = NpaLinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
            recyclerView.layoutManager = layoutManager
            slotListAdapter = SlotListAdapter(slots, ctx, recyclerView)
            recyclerView.adapter = slotListAdapter
            // Notifies removal and then insertion over the whole range; with 3 slots that is
            // positions 0 to 2 removed, then 0 to 2 inserted.
            slotListAdapter.notifyItemRangeRemoved(0, slots.size)
            slotListAdapter.notifyItemRangeInserted(0,slots.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val saveBtn = batchDialog.findViewById<Button>(R.id.BA_Dialog_save_button)
        // Only the label changes here; the choice between payment and saving is made in saveClick.
        if (inPaymentFlow) {
            saveBtn.text = "Select & Proceed to Payment"
        }
        saveBtn.setOnClickListener(BatchOptionsClickListener(this, 1))
    }

    companion object {
        /** The close icon (BatchOptionsClickListener mode 0). */
        @JvmStatic
        fun dismissClick(dialog: BatchOptionsDialog, v: View) {
            dialog.batchDialog.dismiss()
        }

        /** The save button (BatchOptionsClickListener mode 1). */
        @JvmStatic
        fun saveClick(dialog: BatchOptionsDialog, v: View) {
            // An empty id means no slot was chosen, so a toast is shown and neither saving nor
            // checkout happens.
            if (dialog.gc.batchId.length == 0) {
                GlobalsFunctions.CustomToast("Please select a batch first.")
                return
            }

            if (dialog.inPaymentFlow) {
                dialog.proceedToPaymentScreen()
            } else {
                dialog.saveBatch()
            }
        }
    }

    private fun saveBatch() {
        Log.d(TAG, "saveBatch() called")
        val progressDialog = CustomProgressDialog(ctx, 0)
        progressDialog.setCancelable(false)
        progressDialog.setMessage("Saving Data...")
        progressDialog.show()
        // Parameters are joined into the query string as they are, and the current time in
        // milliseconds makes each request URL differ from the previous one.
        var url_save_batch =
            (URLs.URL_APPLY_BATCH_SETTING + "?user_id=" + PreferenceManager.getUserId() + "&auth_token=" + PreferenceManager.getAuthToken()
                    + "&my_batch=" + gc.batchId + "&unique=" + System.currentTimeMillis()) + "&app_version=" + AppController.getInstance().app_version

        // Secondary saves send batch_type=secondary; every other save sends batch_type=primary.
        url_save_batch = if (secondayBatch) {
            "$url_save_batch&batch_type=secondary"
        } else {
            "$url_save_batch&batch_type=primary"
        }

        // The auth token is masked so it does not end up in the log
        Log.d("NetworkRequests", "url_save_batch: " + url_save_batch.replace(Regex("auth_token=[^&]*"), "auth_token=***"))

        val strReq = StringRequest(Request.Method.GET, url_save_batch, { response ->
            progressDialog.dismiss()
            Log.d("NetworkRequests", "response_save_batch: $response")
            try {
                val jObj = JSONObject(response)
                // getBoolean throws JSONException when "error" is missing or not a boolean, which
                // sends control to the catch block below.
                val error = jObj.getBoolean("error")
                if (!error) {
                    // The chosen slot is looked up by id; if none matches, firstOrNull gives null
                    // and Batch_time is sent as an empty string.
                    val batches = slots.filter {
                        it.id == gc.batchId
                    }
                    val hm = HashMap<String, Any>()
                    hm["Batch_time"] = batches.firstOrNull()?.start_time ?: ""
                    hm["Batch_type"] = batchType.name
                    // Old_batch comes from stored preferences, updated below once the event is sent.
                    hm["Old_batch"] = PreferenceManager.getBatchId()
                    hm["Plan_type"] = "1 Session"
                    AppAnalytics.sendCleverTapEvent("Batch Changed", hm)
                    // The saved batch is kept, so My batch opened again shows it checked.
                    if (secondayBatch) PreferenceManager.setSecondaryBatchId(gc.batchId) else PreferenceManager.setBatchId(gc.batchId)
                    val message = jObj.getString("message")
                    AlertWithFinishDialog(ctx, message)
                } else {
                    val errorMsg = jObj.getString("message")
                    Dialogs.ErrorDialog(ctx, "", errorMsg)
                    gc.batchId = ""
                }
            } catch (e: JSONException) {
                Log.e("NetworkRequests", "exception message on save_batch : ${e.message}")
                Dialogs.ErrorDialog(ctx, "", "Something went wrong")
                e.printStackTrace()
            }
        }, { error ->
            progressDialog.dismiss()
            Log.e("NetworkRequests", "error save_batch: $error")
        })
        // 20000 ms timeout with one retry; Volley adds timeout times multiplier on each retry, so
        // the second attempt waits 20000 + 20000 × 1.0 = 40000 ms.
        strReq.setRetryPolicy(DefaultRetryPolicy(20000, 1, 1.0f))
        // The tag "save_batch" is passed along with the request when it is queued.
        AppController.getInstance().addToRequestQueue(strReq, "save_batch")
    }

    /**
     * The context!! throws NullPointerException for a null context, so callers must pass a
     * non-null one.
     */
    fun AlertWithFinishDialog(context: Context?, message: String?) {
        val dialog = Dialog(context!!)
        dialog.setContentView(R.layout.error_dialog)
        val window: Window? = dialog.window
        if (window != null) {
            val wlp: WindowManager.LayoutParams = window.attributes
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            wlp.horizontalMargin = 0f
            wlp.verticalMargin = 0f
            wlp.gravity = Gravity.CENTER
            window.setWindowAnimations(R.style.DialogAnimationZoom)
            dialog.window!!.attributes = wlp
        }

        val tv_message = dialog.findViewById<View>(R.id.ev_dialog_messege) as TextView
        val tvtitle = dialog.findViewById<View>(R.id.tv_title) as TextView
        tvtitle.text = "Thanks!"
        tv_message.text = message
        val btn_positive = dialog.findViewById<View>(R.id.btn_positive) as Button
        btn_positive.text = "Ok"

        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // Ok clears the shared selection, closes this dialog and finishes the host only when ctx
        // is a BatchActivity; in other hosts the batch dialog stays open.
        btn_positive.setOnClickListener {
            gc.batchId = ""
            dialog.dismiss()

            if (ctx is BatchActivity) {
                ctx.finish()
            }
        }
    }

    /**
     * Showing goes through the Dialogs helper rather than calling batchDialog.show() directly.
     */
    fun present() {
        Dialogs.showDialogWithExceptionHandling(batchDialog)
    }

    fun proceedToPaymentScreen() {
        // String extras are copied only when present, so keys missing from the source intent stay
        // missing; type falls back to 1, batch_id comes from gc, and isUsed is always true.
        val it = Intent(ctx, CheckOutActivity::class.java)
        it.setPackage(ctx.packageName)

        if (intent.getStringExtra("url") != null) {
            it.putExtra("url", intent.getStringExtra("url"))
        }
        if (intent.getStringExtra("title") != null) {
            it.putExtra("title", intent.getStringExtra("title"))
        }
        if (intent.getStringExtra("amount") != null) {
            it.putExtra("amount", intent.getStringExtra("amount"))
        }
        if (intent.getStringExtra("plan_id") != null) {
            it.putExtra("plan_id", intent.getStringExtra("plan_id"))
        }
        if (intent.getStringExtra("order_id") != null) {
            it.putExtra("order_id", intent.getStringExtra("order_id"))
        }
        it.putExtra("type", intent.getIntExtra("type", 1))
        it.putExtra("batch_id", gc.batchId)
        it.putExtra("isUsed", true)

        if (intent.getStringExtra("discount") != null) {
            it.putExtra("discount", intent.getStringExtra("discount"))
        }
        if (intent.getStringExtra("orignal_price") != null) {
            it.putExtra("orignal_price", intent.getStringExtra("orignal_price"))
        }
        if (intent.getStringExtra("plan_duration") != null) {
            it.putExtra("plan_duration", intent.getStringExtra("plan_duration"))
        }
        if (intent.getStringExtra("session_duration") != null) {
            it.putExtra("session_duration", intent.getStringExtra("session_duration"))
        }
        // hasExtra is checked first so trial_plan is sent only when the source intent carried it,
        // with false used if the stored value is not a boolean.
        if (intent.hasExtra("trial_plan")) {
            it.putExtra("trial_plan", intent.getBooleanExtra("trial_plan", false))
        }
        // Checkout starts without dismissing the batch dialog or clearing gc.batchId.
        ctx.startActivity(it)
    }
}
