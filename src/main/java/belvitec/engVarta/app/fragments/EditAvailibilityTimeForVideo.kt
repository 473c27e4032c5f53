/*
 * Lets an expert see and change which schedule slots of one call type they are available for. When
 * the view is created it hides the list and save button and fetches the slots with a GET request.
 * The response fills scheduleTime, timeId, the shared Constants.time_list and the stored
 * schedule-time preference, and only then does initiateView attach the adapter, pre-check saved
 * slots and show the controls. Tapping a row that is not open for hiring unchecks it, and the save
 * button is enabled only while a row is checked. Saving maps the checked rows back to slot ids and
 * sends them through saveScheduleTime; on success the same id string is stored and the teacher
 * dashboard opens.
 */
package belvitec.engVarta.app.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError

import com.android.volley.toolbox.StringRequest

import belvitec.engVarta.app.Activities.TeacherDashboard
import belvitec.engVarta.app.Adapters.AdapterExpertSlot
import belvitec.engVarta.app.Helper.AppController
import belvitec.engVarta.app.Helper.Constants
import belvitec.engVarta.app.Helper.CustomProgressDialog
import belvitec.engVarta.app.Helper.Dialogs
import belvitec.engVarta.app.Helper.GlobalsFunctions
import belvitec.engVarta.app.Helper.Log
import belvitec.engVarta.app.Helper.PreferenceManager
import belvitec.engVarta.app.Helper.ToastHelper
import belvitec.engVarta.app.Helper.URLs
import belvitec.engVarta.app.R
import belvitec.engVarta.app.model.PageViewModel
import belvitec.engVarta.app.SingleTons.GlobalConstants
import belvitec.engVarta.app.pojo.ExpertAvailabilitySlot

open class EditAvailibilityTimeForVideo : Fragment() {
    /** The call type whose slots this page edits, and its layout (the audio page overrides both). */
    protected open val callType = "video"
    protected open val layoutId = R.layout.fragment_edit_daily_availability_time_update_for_video

    /**
     * Set from getContext() in onCreateView; the network callbacks use it for dialogs and toasts.
     */
    @JvmField
    var context: Context? = null
    private lateinit var pageViewModel: PageViewModel
    @JvmField
    var view: View? = null
    /**
     * Built in initiateView over scheduleTime; the save handler reads slots from it by checked row
     * position.
     */
    private var adapter: ArrayAdapter<*>? = null
    /**
     * Refilled on each save click; keys are row positions and values say whether that row is still
     * checked.
     */
    private var checked: SparseBooleanArray? = null
    private lateinit var mListView: ListView
    private lateinit var save: Button
    /**
     * One slot per server entry in server order, so index i is also list row i; item clicks and
     * the adapter both rely on this.
     */
    var scheduleTime: MutableList<ExpertAvailabilitySlot> = ArrayList()
    /**
     * Ids the server marked selected "1", rebuilt on every fetch and joined into the stored
     * preference.
     */
    var timeId = ArrayList<String>()

    /**
     * Sends the chosen ids as the slots parameter, e.g. time_id "4, 9", together with the token,
     * user id, app version and callType.
     */
    private fun saveScheduleTime(time_id: String) {
        var url_schedule_time = URLs.URL_UPDATE_EXPERT_SCHEDULE
        url_schedule_time += "?auth_token=" + PreferenceManager.getAuthToken()
        url_schedule_time += "&user_id=" + PreferenceManager.getUserId()
        url_schedule_time += "&slots=$time_id"
        url_schedule_time += "&app_version=" + AppController.getInstance().app_version
        url_schedule_time += "&type=$callType"

        //creating a progress dialog
        val pdialog: CustomProgressDialog = CustomProgressDialog(context, 0)
        pdialog.setCancelable(false)
        pdialog.setCancelableTouchOutSide(false)
        pdialog.setMessage("Please wait...")
        pdialog.show()

        // Removing all whitespace turns the ", " separators into plain commas, so "4, 9" goes out
        // as "4,9"; spaces inside any other parameter value are removed too.
        url_schedule_time = url_schedule_time.trim().replace("\\s+".toRegex(), "")
        // The token is masked before the URL is logged.
        Log.d(TAG, "url_schedule_time_update: " + url_schedule_time.replace(
                "auth_token=" + PreferenceManager.getAuthToken(), "auth_token=***"))
        val strReq: StringRequest = StringRequest(Request.Method.GET,
                url_schedule_time, object : Response.Listener<String> {
            override fun onResponse(response: String?) {
                Log.d(TAG, "url_schedule_time_response: $response")
                pdialog.dismiss()

                // The parse below still runs after this dialog; a JSONException from it is caught
                // and only printed.
                if (response == null || response == "") {
                    Dialogs.ErrorDialog(context, "",
                            getString(R.string.text_error_msg_null_response))
                }
                try {
                    val jsonObject = JSONObject(response)
                    // "error" false means the slots were saved; the preference keeps time_id as
                    // passed in, with its spaces, which initiateView later strips.
                    if (!jsonObject.getBoolean("error")) {
                        ToastHelper.success(context, "Scheduled Time Saved successfully.", Toast.LENGTH_SHORT)
                        PreferenceManager.setScheduleTime(time_id)

                        val intent = Intent(context, TeacherDashboard::class.java)
                        startActivity(intent)
                    } else {
                        // A true "logout" flag finishes the host activity, and the server message
                        // is still shown.
                        if (jsonObject.has("logout") && jsonObject.getBoolean("logout")) {
                            activity!!.finish()
                        }
                        Dialogs.ErrorDialog(context, "",
                                jsonObject.get("message").toString())
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

        }, object : Response.ErrorListener {
            override fun onErrorResponse(error: VolleyError?) {
                // Network or HTTP failure: an error dialog is shown and no state changes.
                Dialogs.ErrorDialog(context, "", "Could not reach to server")
                pdialog.dismiss()
            }
        })

        //adding our stringrequest to queue
        AppController.getInstance().addToRequestQueue(strReq, "req_update_schedule_time")
    }

    /**
     * Loads the slot list for callType and, on a good response, builds the list view through
     * initiateView.
     */
    private fun getExpertScheduleTime() {
        val dialog: CustomProgressDialog = CustomProgressDialog(context, 0)
        dialog.setMessage("Getting Time list")
        dialog.setCancelable(false)
        dialog.show()
        var url_schedule_time = URLs.URL_EXPERT_SCHEDULE
        url_schedule_time += "?user_id=" + PreferenceManager.getUserId()
        url_schedule_time += "&auth_token=" + PreferenceManager.getAuthToken()
        // Math.random() * 1000 gives a double in [0, 1000), so each request has a different URL.
        url_schedule_time += "&unique=" + Math.random() * 1000
        url_schedule_time += "&app_version=" + AppController.getInstance().app_version
        url_schedule_time += "&type=$callType"
        val strReq: StringRequest = StringRequest(Request.Method.GET,
                url_schedule_time, object : Response.Listener<String> {
            override fun onResponse(response: String?) {
                // Logs the request URL with the token masked, and only once a response arrives.
                Log.d(TAG, "url_schedule_time: " + url_schedule_time.replace(
                        "auth_token=" + PreferenceManager.getAuthToken(), "auth_token=***"))
                dialog.dismiss()
                try {
                    val jsonObject = JSONObject(response)
                    if (!jsonObject.getBoolean("error")) {
                        if (jsonObject.has("data")) {
                            val jsonArray = jsonObject.getJSONArray("data")
                            val timeList: ArrayList<String> = ArrayList()
                            // Constants.time_list is replaced by a fresh list whose first entry is
                            // a placeholder that initiateView removes again.
                            Constants.time_list = timeList
                            Constants.time_list.add("Select Schedule Time")
                            scheduleTime.clear()
                            timeId.clear()
                            for (i in 0 until jsonArray.length()) {
                                val parent = jsonArray.getJSONObject(i)
                                val start_time = parent.getString("start_time")
                                val end_time = parent.getString("end_time")
                                val id = parent.getString("id")
                                val selected = parent.getString("selected")
                                // The row text is both ends converted by HoursToAmPm and joined
                                // with " To "; the save handler matches slots by this text.
                                val time = (GlobalsFunctions.HoursToAmPm(start_time)
                                        + " To "
                                        + GlobalsFunctions.HoursToAmPm(end_time))
                                Constants.time_list.add(time)
                                val schedule: ExpertAvailabilitySlot = ExpertAvailabilitySlot()
                                schedule.setPos(i.toString())
                                schedule.setId(id)
                                schedule.setTime(time)
                                schedule.setSelected(selected)
                                // A slot is open for hiring only when the server says "1".
                                schedule.setOpen_for_hiring(parent.optString("open_for_hiring") == "1")
                                // Only "1", compared without case, marks a slot as already chosen.
                                if (selected.equals("1", ignoreCase = true)) {
                                    timeId.add(id)
                                }
                                scheduleTime.add(schedule)
                            }
                            // timeId.toString() gives "[4, 9]"; dropping the brackets stores "4,
                            // 9", and an empty list stores "".
                            PreferenceManager.setScheduleTime(timeId.toString().substring(1, timeId.toString().length - 1))
                            // Reached only when "error" is false and "data" is present; otherwise
                            // the list and save button stay hidden.
                            initiateView(dialog, Constants.time_list)
                        }
                    }
                } catch (e: JSONException) {
                    // Malformed JSON is logged and the list stays hidden.
                    Log.e(TAG, "exception lang: " + e)
                    e.printStackTrace()
                }
            }

        }, object : Response.ErrorListener {
            override fun onErrorResponse(error: VolleyError?) {
                dialog.dismiss()
                Log.e(TAG, "error lang: " + error)
            }
        })
        //adding our stringrequest to queue
        AppController.getInstance().addToRequestQueue(strReq, "req_schedule_time")
    }

    /**
     * A stored value "4, 9" becomes "4,9" and then ["4", "9"]; dropLastWhile removes trailing
     * empty pieces left by a trailing comma.
     */
    private fun initiateView(dialog: CustomProgressDialog?, liveTopicList: ArrayList<String>) {
        val time = PreferenceManager.getScheduleTime().replace(" ".toRegex(), "")
        val t: Array<String> = time.split((",").toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
        // Removing the placeholder moves slot i from index i + 1 to index i, so liveTopicList
        // positions match list rows and scheduleTime indices.
        liveTopicList.removeAt(liveTopicList.indexOf("Select Schedule Time"))
        // The rows are the slots in liveTopicList's order; slots not open for hiring show greyed.
        adapter = AdapterExpertSlot(activity!!,
                android.R.layout.simple_list_item_multiple_choice, scheduleTime.toTypedArray())
        mListView.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        mListView.adapter = adapter
        save.visibility = View.VISIBLE
        mListView.visibility = View.VISIBLE
        // For each saved id, the matching slot's row is found by its display text; indexOf returns
        // the first match, so slots sharing a text check only the first such row.
        if (time != "") {
            for (st in t) {
                for (i in scheduleTime.indices) {
                    if (scheduleTime.get(i).getId().equals(st)) {
                        mListView.setItemChecked(
                                liveTopicList.indexOf(scheduleTime.get(i).getTime()), true)
                        Log.d("checkkkkk :", scheduleTime.get(i).getId())
                    }
                }
            }
        }
        // Save collects the rows still checked, turns them into ids and validates before sending.
        save.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                checked = null
                // The returned array can hold false entries for rows that were checked and then
                // unchecked.
                checked = mListView.getCheckedItemPositions()
                if (checked!!.size() > 0) {
                    val timeValue = ArrayList<String>()
                    val timeValueSe: ArrayList<String> = ArrayList()
                    for (i in 0 until checked!!.size()) {
                        val position = checked!!.keyAt(i)
                        // skip positions that were unchecked again
                        if (checked!!.valueAt(i)) {
                            try {
                                // If the item is not an ExpertAvailabilitySlot, the catch shows a
                                // toast and finishes the activity.
                                val timeChecked = adapter!!.getItem(position) as ExpertAvailabilitySlot
                                timeValue.add(timeChecked.getTime())
                            } catch (e: Exception) {
                                ToastHelper.success(context, "Schedule Time Updated")
                                activity!!.finish()
                                e.printStackTrace()
                            }
                        }
                    }
                    // Each checked text is matched against every slot, so two slots with the same
                    // text both add their ids.
                    for (tv in timeValue.indices) {
                        for (i in scheduleTime.indices) {
                            if (scheduleTime.get(i).getTime().equals(timeValue.get(tv))) {
                                Log.d("time_value_se : ", scheduleTime.get(i).getId())
                                timeValueSe.add(scheduleTime.get(i).getId())
                            }
                        }
                    }
                    // An empty id list prints as "[]" and trims to "", so the user is asked to
                    // pick a slot.
                    if (timeValueSe.toString().substring(1, timeValueSe.toString().length - 1).isEmpty()) {
                        Dialogs.ErrorDialog(context, "", "Please Select at leat one Schedule Time")
                    } else {
                        // Ids ["4", "9"] are sent as "4, 9".
                        saveScheduleTime(timeValueSe.toString()
                                .substring(1, timeValueSe.toString().length - 1))
                    }
                } else {
                    Dialogs.ErrorDialog(context, "", "Please Select Schedule Time")
                }
            }
        })
        // The progress dialog from getExpertScheduleTime is closed only after the list is ready.
        dialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageViewModel = ViewModelProvider(this).get(PageViewModel::class.java)
        // Without arguments the section index defaults to 1.
        val index: Int = if (arguments != null) requireArguments().getInt(ARG_SECTION_NUMBER) else 1
        pageViewModel.setIndex(index)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // layoutId lets a subclass supply its own layout; the ids list_view_time and btn_save must
        // exist in it.
        view = inflater.inflate(layoutId, container, false)
        context = getContext()
        mListView = view!!.findViewById(R.id.list_view_time)
        save = view!!.findViewById(R.id.btn_save)
        save.visibility = View.GONE
        mListView.visibility = View.GONE
        // The fetch is queued before the click listener is set; its response is handled later,
        // after onCreateView has returned.
        getExpertScheduleTime()
        mListView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                // Only slots open for hiring may stay checked.
                if (!scheduleTime[position].isOpen_for_hiring()) {
                    // position indexes scheduleTime directly, which holds because rows are built
                    // from scheduleTime in order.
                    Toast.makeText(context, GlobalConstants.expertNotAvailableSlot, Toast.LENGTH_SHORT).show()
                    mListView.setItemChecked(position, false)
                }
                // The checked count is read after any forced uncheck above, so a blocked slot
                // cannot enable saving on its own.
                if (mListView.getCheckedItemCount() > 0) {
                    save.isEnabled = true
                } else {
                    save.isEnabled = false
                }
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Tag used for every log line in this class.
         */
        private val TAG = "EditDailyAvailabilityTime"

        /**
         * The fragment argument representing the section number for this
         * fragment.
         */
        private val ARG_SECTION_NUMBER = "section_number"

        /**
         * Returns a new EditAvailibilityTimeForAudio instance for the given
         * section number.
         */
        @JvmStatic
        fun newInstance(sectionNumber: Int): EditAvailibilityTimeForAudio {
            // Builds the audio subclass and stores the section number, which onCreate reads back
            // as the page index.
            val fragment = EditAvailibilityTimeForAudio()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            fragment.setArguments(args)
            return fragment
        }
    }
}
