/*
 * Shows coupons from a JSONArray as selectable rows: the coupon code in red bold, then " - title"
 * in bold #333333, a description, and a radio button. The selection is a single index,
 * lastSelectedPosition, where -1 means none. A tap on the row or on the radio button checks it,
 * stores the new index and reports both the new and the previous index to the
 * RadioButtonClickListener. At most two coupons are listed until setShowAll toggles showAll and
 * rebinds everything.
 */
package belvitec.engVarta.app.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;

import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.R;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponHolder> {


    private static final String TAG = "CouponAdapter";
    /**
     * Public so the host can set or clear it; binding checks the radio button of exactly the row
     * whose position equals it.
     */
    public int lastSelectedPosition = -1;
    private Context context;
    private JSONArray jsonArray;
    private RadioButtonClickListener clickListener;
    public boolean showAll = false;


    public CouponAdapter(Context context, JSONArray list, RadioButtonClickListener clickListener) {
        this.context = context;
        this.jsonArray = list;
        this.clickListener = clickListener;
    }


    @Override
    public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.coupon_cell, parent, false);
        return new CouponHolder(v);
    }

    @Override
    public void onBindViewHolder(CouponHolder holder, final int position) {

        // Each field starts empty and is replaced only when its key exists; a JSONException from
        // any lookup is printed and ends binding for this row at that point.
        try {
            String code = "", title = "", description = "";

            if (jsonArray.getJSONObject(position).has("code") && (jsonArray.getJSONObject(position).getString("code") != null || !jsonArray.getJSONObject(position).getString("title").equalsIgnoreCase("")))
                code = jsonArray.getJSONObject(position).getString("code");

            if (jsonArray.getJSONObject(position).has("title") && (jsonArray.getJSONObject(position).getString("title") != null || !jsonArray.getJSONObject(position).getString("title").equalsIgnoreCase("")))
                title = jsonArray.getJSONObject(position).getString("title");

            if (jsonArray.getJSONObject(position).has("description") && (jsonArray.getJSONObject(position).getString("description") != null || !jsonArray.getJSONObject(position).getString("description").equalsIgnoreCase("")))
                description = jsonArray.getJSONObject(position).getString("description");

            twoColoredSpannableString(holder.tvCouponTitle, code, title);

            holder.tvCouponDesc.setText(description);

            Log.d(TAG, "onBindViewHolder: lastSelectedPosition = " + lastSelectedPosition + " == position = " + position);


            // Set on every bind because holders are recycled; without it a reused holder could
            // keep the check of a previous row.
            holder.selection.setChecked(lastSelectedPosition == position);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {

        // Example: with 5 coupons, 2 rows are shown while showAll is false and 5 after setShowAll;
        // with 1 coupon, 1 row either way.
        if (showAll)
            return jsonArray.length();
        else {
            if (jsonArray.length() > 2)
                return 2;
            else
                return jsonArray.length();
        }
    }

    public void setShowAll() {
        showAll = !showAll;
        // The item count can change by more than one row, so the whole list is rebound.
        notifyDataSetChanged();
    }

    public class CouponHolder extends RecyclerView.ViewHolder {
        TextView tvCouponTitle, tvCouponDesc;
        RadioButton selection;
        LinearLayout viewItem;

        public CouponHolder(final View itemView) {
            super(itemView);
            tvCouponTitle = itemView.findViewById(R.id.tvCouponTitle);
            tvCouponDesc = itemView.findViewById(R.id.tvCouponDesc);
            selection = itemView.findViewById(R.id.selection);
            viewItem = itemView.findViewById(R.id.coupon_item);


            // Clicking the row does the same as clicking the radio button below.
            viewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The previous index is captured before it is overwritten so the listener can
                    // act on the old row; the adapter calls no notify method here, so other rows
                    // change their check state only when rebound.
                    int prev = lastSelectedPosition;
                    selection.setChecked(true);
                    lastSelectedPosition = getAdapterPosition();
                    getClickListener(CouponAdapter.this).onRadioButtonClicked(lastSelectedPosition, prev);
                }
            });
            selection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick() called with: view = [" + v + "]");
                    int prev = lastSelectedPosition;
                    selection.setChecked(true);
                    lastSelectedPosition = getAdapterPosition();
                    getClickListener(CouponAdapter.this).onRadioButtonClicked(lastSelectedPosition, prev);
                }
            });

        }
    }

    /**
     * Static accessor used by the holder's click listeners to reach the listener given to the
     * constructor.
     */
    public static RadioButtonClickListener getClickListener(CouponAdapter v) {
        return v.clickListener;
    }

    public interface RadioButtonClickListener {

        void onRadioButtonClicked(int adapterPosition, int prevPosition);
    }

    /**
     * Builds the title in two steps: setText with the code span, then append the " - name" span.
     * Example: code "A1" and name "Flat" give "A1 - Flat", with "A1" red and the rest #333333, all
     * bold. An empty code makes the text start with " - ".
     */
    private void twoColoredSpannableString(TextView textView, String offerCode, String offerName) {

        SpannableString ss1 = new SpannableString(offerCode);
        ss1.setSpan(new ForegroundColorSpan(Color.RED), 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Applying bold style span to first string
        ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(ss1);

        SpannableString ss2 = new SpannableString(" - " + offerName);

        ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Applying bold style span to second string
        ss2.setSpan(new StyleSpan(Typeface.BOLD), 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        textView.append(ss2);

    }
}
