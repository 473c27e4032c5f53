/*
 * Shows the user's study batch time slots, grouped into morning, afternoon, evening and night,
 * along with a note and an FAQ list fetched from the server. onCreate reads the intent extras,
 * wires the click handlers and calls HitBatchListApi, which sends a Volley GET behind a blocking
 * progress dialog. The response goes through parseResponse to processResponse on a new worker
 * thread, which refills slotList, batchList and faqList and posts view updates back with
 * runOnUiThread. slotList is shared between that worker and the period click handlers, so both
 * touch it only inside synchronized(slotList). A period click filters slotList by type and opens
 * BatchOptionsDialog with the matching slots.
 */
package belvitec.engVarta.app.Activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.text.ParseException
import java.text.SimpleDateFormat

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest

import belvitec.engVarta.app.Adapters.FaqListAdapter
import belvitec.engVarta.app.CustomViews.NpaLinearLayoutManager
import belvitec.engVarta.app.Dialogs.BatchOptionsDialog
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

class BatchActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "BatchActivity"
    }

    /**
     * Shared singleton; only its batchId is read here, to add detail to the preferred-batch
     * ticket.
     */
    var gc: GlobalConstants = GlobalConstants.INSTANCE

    private var ctx: BatchActivity = this
    /**
     * Every parsed time slot with its period type and checked flag; written by the worker thread
     * and read by showSlots under its own lock.
     */
    private var slotList = ArrayList<Batch>()
    private var faqList = ArrayList<Batch>()
    /**
     * One title/color entry per element of the response's traffic_level array.
     */
    private var batchList = ArrayList<Batch>()
    private lateinit var faqAdapter: FaqListAdapter
    private lateinit var recyclerViewFaq: RecyclerView
    private lateinit var progressDialog: CustomProgressDialog
    private var batchRequestInProgress = false
    /**
     * Chooses whether the secondary or the primary stored batch id marks a slot as the current
     * one.
     */
    private var isSecondaryBatchScreen = false
    /**
     * True only when the "from" extra is exactly "payment", compared case-sensitively; it is
     * passed on to BatchOptionsDialog.
     */
    private  var screenInPaymentFlow = false

    /**
     * Ordinals 0 to 3 are what parseTimeSlotData stores in Batch.batchType and what showSlots and
     * showCurrentBatch compare against.
     */
    enum class BatchType { Morning, Afternoon, Evening, Night }


    /**
     * The progress dialog cannot be cancelled by the user and is dismissed only by onBatchResponse
     * or onBatchError. The refresh argument is only logged.
     */
    private fun HitBatchListApi(refresh: Boolean) {
        Log.d(TAG, "HitBatchListApi() called with: refresh = $refresh")
        batchRequestInProgress = true
        progressDialog = CustomProgressDialog(ctx, 0)
        progressDialog.setMessage("Getting Data ...")
        progressDialog.setCancelableTouchOutSide(false)
        progressDialog.setCancelable(false)
        progressDialog.show()

        // The unique timestamp gives every call a distinct URL, so Volley cannot serve a cached
        // response stored under an earlier URL.
        val reqUrl = URLs.URL_GET_BATCH + "?auth_token=" + PreferenceManager.getAuthToken() +
                "&unique=" + (System.currentTimeMillis()) +
                "&user_id=" + PreferenceManager.getUserId() + "&app_version=" + AppController.getInstance().app_version

        Log.d(TAG, "get_batch:: $reqUrl")


        val stringRequest = StringRequest(
            Request.Method.GET, reqUrl, this::onBatchResponse,
            this::onBatchError
        )
        AppController.getInstance().addToRequestQueue(stringRequest, "batch_req")
    }

    /**
     * Volley delivers this on the main thread; the dialog is closed before parsing moves to a
     * worker thread.
     */
    fun onBatchResponse(response: String) {
        Log.d(TAG, "get_batch_response:: $response")
        progressDialog.dismiss()
        parseResponse(response)
    }

    /**
     * Any network or HTTP failure ends here; there is no retry, and the lists keep whatever they
     * held before.
     */
    fun onBatchError(error: VolleyError?) {
        Dialogs.ErrorDialog(ctx, "", "Could not reach to server. Check internet connection.")
        progressDialog.dismiss()
    }

    fun onBackClick(view: View) = finish()

    /**
     * Opens a custom ticket; the batch id is added as detail only when GlobalConstants holds a
     * non-empty one.
     */
    fun onPreferredBatchClick(view: View) {

        if (gc.batchId.isEmpty())
            GlobalsFunctions(ctx).createCustomTicket(
                "Preferred batch is not available", "",
                "select_batch", ""
            )
        else GlobalsFunctions(ctx).createCustomTicket(
                "Preferred batch is not available",
                "Batch Id -" + gc.batchId, "select_batch", ""
            )
    }

    fun onMorningClick(view: View) = showSlots(BatchType.Morning)

    fun onAfternoonClick(view: View) = showSlots(BatchType.Afternoon)

    fun onEveningClick(view: View) = showSlots(BatchType.Evening)

    fun onNightClick(view: View) = showSlots(BatchType.Night)

    /**
     * Fills the three lists in order: slots, traffic levels, then FAQs. Any missing key or wrongly
     * typed element throws JSONException, which stops parsing partway, is only printed, and posts
     * nothing to the UI. "note" is read before "error" is checked, so an error reply without a
     * note also ends in the catch.
     */
    fun processResponse(response: String?) {
        try {

            val jobj = JSONObject(response)
            val error = jobj.getBoolean("error")
            val note = jobj.getString("note")
            if (!error) {
                val faqArray: JSONArray
                val dataArray: JSONArray
                var trafficLevelArray: JSONArray
                faqArray = jobj.getJSONArray("faqs")
                dataArray = jobj.getJSONArray("data")
                trafficLevelArray = jobj.getJSONArray("traffic_level")
                // Held across the whole clear-and-refill, so showSlots never sees a half-built
                // list.
                synchronized(slotList) {
                    slotList.clear()
                    var a = 0
                    while (a < dataArray.length()) {
                        val `object` = dataArray[a]
                        parseTimeSlotData(`object` as JSONObject)
                        a++
                    }
                }
                batchList.clear()
                var t = 0
                while (t < trafficLevelArray.length()) {
                    val `object` = trafficLevelArray[t]
                    parseTrafficData(`object` as JSONObject)
                    t++
                }
                faqList.clear()
                var c = 0
                while (c < faqArray.length()) {
                    val `object` = faqArray[c]
                    parseFaqData(`object` as JSONObject)
                    c++
                }
                // Views may only be touched on the main thread, and this code runs on the worker
                // thread.
                runOnUiThread { showNotesAndFaq(note) }
            } else {
                runOnUiThread { showErrorMessage(jobj) }
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Uses the response's "message" value; if it is absent, the JSONException is printed and no
     * dialog appears.
     */
    fun showErrorMessage(jobj: JSONObject) {
        try {
            Dialogs.ErrorDialog(ctx, "", jobj["message"].toString())
        } catch (e1: JSONException) {
            e1.printStackTrace()
        }

    }

    private fun parseFaqData(`object`: JSONObject) {
        val faqItems = Batch()
        faqItems.title = `object`.getString("title")
        faqItems.article_id = `object`.getString("article_id")
        faqList.add(faqItems)
    }

    private fun parseResponse(response: String?) {
        Log.d(TAG, "parseResponse() called with: response = $response")
        if (response == null || response == "") {
            Dialogs.ErrorDialog(ctx, "", ctx.getString(R.string.text_error_msg_null_response))
        }
        // Parsing runs off the main thread; the view work inside it is posted back with
        // runOnUiThread.
        Thread { processResponse(response) }.start()
    }

    /**
     * Builds a new layout manager and adapter over faqList on every call, so a repeated load
     * replaces the previous list view.
     */
    fun showNotesAndFaq(note: String?) {
        val mBatchNote = findViewById<TextView>(R.id.BA_notes)
        mBatchNote.text = note
        val layout = NpaLinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
        recyclerViewFaq.layoutManager = layout
        faqAdapter = FaqListAdapter(faqList, ctx)
        recyclerViewFaq.adapter = faqAdapter
        // Signals that the whole range was replaced on the new adapter, using faqList.size for
        // both the removal and the insertion.
        faqAdapter.notifyItemRangeRemoved(0, faqList.size)
        faqAdapter.notifyItemRangeInserted(0, faqList.size)
    }

    @SuppressLint("SimpleDateFormat")
    private fun parseTimeSlotData(`object`: JSONObject) {
        val timeSlots = Batch()
        timeSlots.id = `object`.getString("id")
        timeSlots.start_time = `object`.getString("start_time")
        timeSlots.end_time = `object`.getString("end_time")
        timeSlots.traffic_level = `object`.getString("traffic_level")
        timeSlots.color = `object`.getString("color")
        // The pattern carries only the time of day, so all parsed values fall on the same day and
        // compare by clock time.
        val simpleDateFormat = SimpleDateFormat("HH:mm:ss")
        try {
            // Worked example: an end of 16:30:00 is after 16:00 and not after 20:00, so the slot
            // is Evening. An end of exactly 12:00:00 still counts as Morning, because the
            // comparison is <= 0.
            val endTime = simpleDateFormat.parse(`object`.getString("end_time"))
            val time1200 = simpleDateFormat.parse("12:00:00")
            val time1600 = simpleDateFormat.parse("16:00:00")
            val time2000 = simpleDateFormat.parse("20:00:00")
            // Slot type by end time: up to 12:00, 16:00, 20:00, later
            if (endTime!!.compareTo(time1200) <= 0) {
                timeSlots.batchType = BatchType.Morning.ordinal
            } else if (endTime.compareTo(time1600) <= 0) {
                timeSlots.batchType = BatchType.Afternoon.ordinal
            } else if (endTime.compareTo(time2000) <= 0) {
                timeSlots.batchType = BatchType.Evening.ordinal
            } else {
                timeSlots.batchType = BatchType.Night.ordinal
            }
            // Id matching ignores case. If several slots match, each one posts showCurrentBatch,
            // and the last one posted is what stays on screen.
            if (isSecondaryBatchScreen)
                timeSlots.isChecked = PreferenceManager.getSecondaryBatchId()
                    .equals(`object`.getString("id"), true)
            else timeSlots.isChecked = PreferenceManager.getBatchId()
                .equals(`object`.getString("id"), true)
            if (timeSlots.isChecked)
                runOnUiThread { showCurrentBatch(simpleDateFormat, timeSlots) }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        slotList.add(timeSlots)
    }

    @SuppressLint("SimpleDateFormat")
    fun showCurrentBatch(format: SimpleDateFormat, mBatch: Batch) {
        val basLayout = findViewById<LinearLayout>(R.id.BA_currentBatchSection)
        basLayout.visibility = View.VISIBLE

        val cbLabel = findViewById<TextView>(R.id.BA_currentBatchTv)
        // 12-hour hour plus AM/PM mark: start "18:00:00" and end "20:00:00" give "06 PM-08 PM".
        val sdfRes = SimpleDateFormat("hh a")
        cbLabel.text = sdfRes.format(format.parse(mBatch.start_time))
            .toString() + "-" + sdfRes.format(format.parse(mBatch.end_time))


        val ivBatchMorningCheck = findViewById<ImageView>(R.id.BA_morning_check_mark)
        val ivBatchAfternoonCheck = findViewById<ImageView>(R.id.BA_afternoon_check_mark)
        val ivBatchEveningCheck = findViewById<ImageView>(R.id.BA_evening_check_mark)
        val ivBatchNightCheck = findViewById<ImageView>(R.id.BA_night_check_mark)
        // A batchType that matches none of the four ordinals leaves all four check marks as they
        // were.
        when (mBatch.batchType) {
            BatchType.Morning.ordinal -> {
                ivBatchMorningCheck.visibility = View.VISIBLE
                ivBatchAfternoonCheck.visibility = View.GONE
                ivBatchEveningCheck.visibility = View.GONE
                ivBatchNightCheck.visibility = View.GONE
            }
            BatchType.Afternoon.ordinal -> {
                ivBatchMorningCheck.visibility = View.GONE
                ivBatchAfternoonCheck.visibility = View.VISIBLE
                ivBatchEveningCheck.visibility = View.GONE
                ivBatchNightCheck.visibility = View.GONE
            }
            BatchType.Evening.ordinal -> {
                ivBatchMorningCheck.visibility = View.GONE
                ivBatchAfternoonCheck.visibility = View.GONE
                ivBatchEveningCheck.visibility = View.VISIBLE
                ivBatchNightCheck.visibility = View.GONE
            }
            BatchType.Night.ordinal -> {
                ivBatchMorningCheck.visibility = View.GONE
                ivBatchAfternoonCheck.visibility = View.GONE
                ivBatchEveningCheck.visibility = View.GONE
                ivBatchNightCheck.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Keeps only the title and color of each traffic level.
     */
    private fun parseTrafficData(`object`: JSONObject) {

        val batchData = Batch()
        batchData.title = `object`.getString("title")
        batchData.color = `object`.getString("color")
        batchList.add(batchData)
    }

    /**
     * Copies the slots of one period into a new list under the slotList lock, then hands that copy
     * to the dialog. A click before any response arrives opens the dialog with an empty list.
     */
    private fun showSlots(batchType: BatchType) {
        Log.d(TAG, "showSlots() called")
        val disSlotList = ArrayList<Batch>()
        // These ids equal the BatchType ordinals that parseTimeSlotData stores, so for example
        // Evening selects the slots whose batchType is 2.
        var batchFilterId = 0
        when (batchType) {
            BatchType.Morning -> batchFilterId = 0
            BatchType.Afternoon -> batchFilterId = 1
            BatchType.Evening -> batchFilterId = 2
            BatchType.Night -> batchFilterId = 3
        }
        synchronized(slotList) {
            for (b in slotList) {
                if (b.batchType == batchFilterId)
                    disSlotList.add(b)
            }
        }
        val batchOptionsDialog = BatchOptionsDialog(
            ctx, batchType,
            disSlotList,
            this.isSecondaryBatchScreen,
            this.screenInPaymentFlow,
            intent
        )
        batchOptionsDialog.present()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_batch)
        // A missing extra falls back to false, so the screen defaults to the primary batch outside
        // the payment flow.
        if(intent != null){
            isSecondaryBatchScreen = intent.getBooleanExtra("isSecondaryBatch", false)
            screenInPaymentFlow = intent.getStringExtra("from") != null && intent.getStringExtra("from").equals("payment",ignoreCase = false)
        }

        recyclerViewFaq = findViewById(R.id.BA_faq_recycler)
        findViewById<ImageView>(R.id.back_btn_batch).setOnClickListener { onBackClick(it) }
        findViewById<TextView>(R.id.BA_write_to_us).setOnClickListener {
            onPreferredBatchClick(it)
        }
        findViewById<LinearLayout>(R.id.BA_morning_block).setOnClickListener {
            onMorningClick(
                it
            )
        }
        findViewById<LinearLayout>(R.id.BA_afternoon_block).setOnClickListener {
            onAfternoonClick(
                it
            )
        }
        findViewById<LinearLayout>(R.id.BA_evening_block).setOnClickListener {
            onEveningClick(
                it
            )
        }
        findViewById<LinearLayout>(R.id.BA_night_block).setOnClickListener {
            onNightClick(
                it
            )
        }
        // The batch list is requested each time the activity is created.
        HitBatchListApi(true)

    }


}
