/*
 * Shows subscription plans as single-choice rows and, under the chosen row only, a styled line
 * offering EMI payment when the plan is priced in INR with a positive EMI amount. A row tap in the
 * ViewHolder stores the row index in selectedPosition, reports it through ClickListener and
 * refreshes the whole list. onBindViewHolder then re-evaluates the checked state and the EMI
 * visibility of every row. Tapping the EMI line opens either an in-app article through
 * GlobalsFunctions or a CustomWebView loaded with the plan's EMI URL and its pricing details.
 */
package belvitec.engVarta.app.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import belvitec.engVarta.app.Activities.CustomWebView;
import belvitec.engVarta.app.Activities.SubscriptionPlans.SubPlan;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class SubplanAdapter extends RecyclerView.Adapter<SubplanAdapter.ViewHolder> {
    private static final String TAG = "SubplanAdapter";
    /**
     * Index of the checked row, shared by every bind and by ViewHolder.onClick. Because it starts
     * at 0, the first plan is checked before any tap.
     */
    private int selectedPosition = 0;
    private GlobalConstants globalConstants = GlobalConstants.INSTANCE;
    private ArrayList<SubPlan> subplans = new ArrayList<>();

    private Context ctx;
    private final ClickListener clickListener;

    public SubplanAdapter(Context ctx, ArrayList<SubPlan> subplans, ClickListener clickListener) {
        this.ctx = ctx;
        this.subplans = subplans;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sub_plan, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final SubPlan plan = subplans.get(position);
        // The checked state comes only from selectedPosition, so a recycled row never keeps a tick
        // from a previous binding.
        holder.planLabel.setChecked(selectedPosition == position);
        holder.planLabel.setText(plan.getSubplanShowTitle());

        String emiTitle = null;

        // The default title begins with a space, so the underline applied below also covers that
        // leading space.
        if (plan.getSubplanEmiTitle() == null) {
            emiTitle = " Learn more";
        } else {
            emiTitle = plan.getSubplanEmiTitle();
        }
        // The currency test runs first, so the EMI amount is parsed only for INR plans. For those
        // plans the amount must be numeric text, or parseFloat throws. An amount of 0 hides the
        // line.
        if (plan.getCurrency().equalsIgnoreCase("INR") && Float.parseFloat(plan.getSubplanEmiAmount()) > 0) {

            // The span offsets below are tied to this exact text. The prefix is 28 characters, so
            // the rupee sign sits at 28, an amount of length L fills 29 to 28+L, "/M" ends at
            // 31+L, three spaces follow, and the title starts at 34+L. For amount "1500" the price
            // spans 28 to 35 and the title starts at 38.
            SpannableString msg = new SpannableString("OR Pay in EMI (credit card) " + "\u20B9" + plan.getSubplanEmiAmount() + "/M" + "   " + emiTitle);

            // Highlight the rupee sign, amount and "/M"
            msg.setSpan(new ForegroundColorSpan(Color.RED), 28, 31 + plan.getSubplanEmiAmount().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // Enlarges the same rupee-amount-"/M" range that is coloured red, with the same
            // offsets.
            msg.setSpan(new RelativeSizeSpan((float) 1.2), 28, 31 + plan.getSubplanEmiAmount().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // Underline the trailing EMI title
            UnderlineSpan underlineSpan = new UnderlineSpan();
            // The end offset equals the full string length, so the underline runs exactly to the
            // end of the message.
            msg.setSpan(underlineSpan, 34 + plan.getSubplanEmiAmount().length(), 34 + plan.getSubplanEmiAmount().length() + emiTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


            holder.emi_tv.setText(msg);
            // Only the selected plan shows its EMI line. The notifyDataSetChanged call after a tap
            // re-runs this check for every row.
            holder.emi_tv.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
            holder.emi_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unless both an action type and an action value are present, the tap does
                    // nothing.
                    if (plan.getSubplanEmiActionType() == null || plan.getSubplanEmiAction() == null) {
                        return;
                    }

                    if (plan.getSubplanEmiActionType().equalsIgnoreCase("article")) {

                        GlobalsFunctions globalsFunctions = new GlobalsFunctions(ctx);
                        globalsFunctions.FaqSection("Pay in EMI", "", "article", plan.getSubplanEmiAction());
                        return;
                    }

                    // The intent is built from the global Push_context, but it is launched from
                    // the adapter's ctx.
                    Intent webViewActivity = new Intent(globalConstants.Push_context, CustomWebView.class);
                    webViewActivity.setPackage(globalConstants.Push_context.getPackageName());
                    webViewActivity.putExtra("title", "Pay in EMI");
                    webViewActivity.putExtra("url", plan.getSubplanEmiAction());

                    webViewActivity.putExtra("plan_title", plan.getTitle());
                    webViewActivity.putExtra("amount", plan.getPlan_price());
                    // This listener is attached only inside the INR branch, so type is always 1
                    // here.
                    webViewActivity.putExtra("type", plan.getCurrency().equalsIgnoreCase("INR") ? 1 : 2);
                    webViewActivity.putExtra("plan_id", plan.getPlan_id());
                    webViewActivity.putExtra("discount", plan.getDiscount());
                    webViewActivity.putExtra("isUsed", true);
                    webViewActivity.putExtra("orignal_price", plan.getOriginal_price());
                    webViewActivity.putExtra("plan_duration", plan.getDays());
                    webViewActivity.putExtra("session_duration", plan.getSession_duration());

                    ctx.startActivity(webViewActivity);
                }
            });
        } else {
            // Non-INR and zero-EMI plans hide the line entirely.
            holder.emi_tv.setVisibility(View.GONE);
        }


    }


    @Override
    public int getItemCount() {
        return subplans.size();
    }


    /**
     * This class is inner (not static) so that onClick can write the adapter's selectedPosition
     * and call its notifyDataSetChanged.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CheckedTextView planLabel;
        TextView emi_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            planLabel = itemView.findViewById(R.id.subplan_title);
            emi_tv = itemView.findViewById(R.id.emi_tv);
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onClick(View view) {
            int pos = getBindingAdapterPosition();
            // selectedPosition is assigned before the guard. A NO_POSITION (-1) tap therefore
            // leaves no row checked after the refresh, and the listener is not called.
            selectedPosition = pos;

            if (pos >= 0) {
                clickListener.onItemClick(pos, view);
            }
            // Rebinds every row, so the previous selection is unchecked and its EMI line is
            // hidden.
            notifyDataSetChanged();

        }
    }


    public interface ClickListener {
        void onItemClick(int position, View view);

        void onItemLongClick(int position, View v);
    }

}
