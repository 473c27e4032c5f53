/*
 * Shows a list of validity periods from a JSONArray, one row per element. Each element is read as
 * a string and parsed into a JSONObject. Optional keys fill a call-duration line and a date-range
 * line as HTML with bold values. Any exception while reading or formatting a row is printed and
 * leaves that row's remaining lines empty.
 */
package belvitec.engVarta.app.Adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import belvitec.engVarta.app.Helper.Utilities;
import belvitec.engVarta.app.R;

public class ValidityBreakupAdapter extends RecyclerView.Adapter<ValidityBreakupAdapter.ViewHolder> {

    JSONArray validityList;
    Context context;


    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvSessionDates;
        final TextView tvSessionDuration;

        public ViewHolder(View itemView) {
            super(itemView);
            tvSessionDuration = itemView.findViewById(R.id.session_duration_line);
            tvSessionDates = itemView.findViewById(R.id.session_date_line);
        }
    }

    public ValidityBreakupAdapter(JSONArray validityBreakup, Context context) {
        this.context = context;
        this.validityList = validityBreakup;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.validity_breakup_adapter, parent, false);
        return new ValidityBreakupAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JSONObject validityBreakupObj = null;
        // Both lines are cleared first because holders are reused and a row may lack either key.
        holder.tvSessionDuration.setText("");
        holder.tvSessionDates.setText("");
        try {
            String validityBreakupString = validityList.getString(position);
            validityBreakupObj = new JSONObject(validityBreakupString);

            // Each key is optional. A missing key leaves that line's text empty.
            if (validityBreakupObj!=null && validityBreakupObj.has("call_max_duration")){
                // Example: call_max_duration "15" renders as "Call Duration: 15 Mins", with the
                // value and unit in bold.
                String sessionDuration = "Call Duration: <b>"+validityBreakupObj.getString("call_max_duration")+" Mins</b>";
                holder.tvSessionDuration.setText(Html.fromHtml(sessionDuration));

            }

            if (validityBreakupObj!=null && validityBreakupObj.has("starts_on") && validityBreakupObj.has("days")){
                String startDate = Utilities.convertDateFormat("YYYY-MM-dd HH:mm:ss","YYYY-MM-dd",validityBreakupObj.getString("starts_on"));
                // The first row reads "Today" instead of its formatted starts_on value, although
                // starts_on is still converted.
                if (position==0){
                    startDate = "Today";
                }
                // days is shown as a span and is not turned into an end date. For example, days
                // "30" on row 0 gives "From Today to next 30 days."
                String endDate = validityBreakupObj.getString("days")+" days";

                String sessionDates = "From <b>"+startDate+"</b> to next <b>"+endDate+"</b>.";
                holder.tvSessionDates.setText(Html.fromHtml(sessionDates));
            }



        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the array length.
        return validityList.length();
    }
}
