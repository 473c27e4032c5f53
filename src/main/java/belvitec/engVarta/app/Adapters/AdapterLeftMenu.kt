/*
 * Shows a JSON array of menu entries as a RecyclerView list, where each row displays an entry's
 * "menu_title" and reacts to taps. onBindViewHolder turns the entry at a position into a string,
 * and the ViewHolder parses it back into a JSONObject before setting the text and a click
 * listener. The click handler works through the shared context and dashboard references in
 * GlobalsFunctions.gc, so these must be set before any row is tapped.
 */
package belvitec.engVarta.app.Adapters

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import org.json.JSONObject
import belvitec.engVarta.app.Activities.CustomWebView
import belvitec.engVarta.app.Helper.GlobalsFunctions
import belvitec.engVarta.app.R
import belvitec.engVarta.app.SingleTons.GlobalConstants

/**
 * Entries are read from menuItems each time the count is taken or a row is bound, without being
 * copied.
 */
class AdapterLeftMenu(val menuItems: JSONArray) :
    RecyclerView.Adapter<AdapterLeftMenu.ViewHolder>() {
    var gc: GlobalConstants


    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        // Each bind re-parses the entry's JSON text, so an entry that is not an object fails
        // inside bindItems rather than here.
        holder.bindItems(menuItems[i].toString())

    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_left_menu, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // This prints on every call, and RecyclerView asks for the count often.
        System.out.print("menuItems count: " + menuItems.length())
        return menuItems.length()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById<View>(R.id.tv_left_menu_item) as TextView

        @SuppressLint("SetTextI18n")
        fun bindItems(item: String) {
            // A malformed entry or missing menu_title is printed, and the row is cleared of the
            // previous entry's text and click listener.
            try {
                val obj = JSONObject(item)
                textView.text = obj["menu_title"].toString()
                textView.setOnClickListener { view -> handleItemClick(view, obj) }
            } catch (e: Exception) {
                e.printStackTrace()
                textView.text = ""
                textView.setOnClickListener(null)
            }
        }

        companion object {
            // Opens the menu entry's link and closes the settings dialog of whichever dashboard is active
            fun handleItemClick(view: View, obj: JSONObject) {
                if (obj.has("link_type")) {
                    // An entry with no link_type, or with another value, opens nothing but still
                    // dismisses the dialog below.
                    if (obj.getString("link_type") == "web") {
                        // An "is_external" value of false keeps the link in the in-app web view.
                        if (obj.has("is_external") && obj.optBoolean("is_external", true)) {
                            val i = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(obj.getString("menu_link"))
                            )
                            GlobalsFunctions.gc.Push_context.startActivity(i)
                        } else {
                            val i = Intent(GlobalsFunctions.gc.Push_context, CustomWebView::class.java)
                            i.putExtra("title", obj.getString("menu_title"))
                            i.putExtra("url", obj.getString("menu_link"))
                            GlobalsFunctions.gc.Push_context.startActivity(i)
                        }
                    } else if (obj.getString("link_type") == "deeplink") {
                        val i = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(obj.getString("menu_link"))
                        )
                        GlobalsFunctions.gc.Push_context.startActivity(i)
                    }
                }

                val gc = GlobalsFunctions.gc
                // Only the first non-null dashboard is dismissed, so when Dash is set, Tdash is
                // left alone.
                when {
                    gc.Dash != null -> gc.Dash?.dismissSettingsDialog()
                    gc.Tdash != null -> gc.Tdash?.dismissSettingsDialog()
                }
            }
        }
    }

    init {
        gc = GlobalConstants.INSTANCE
    }
}
