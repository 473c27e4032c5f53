/*
 * Lists the plans of one subscription category as tappable title rows. Each row opens
 * PlanDetailList with the full plan list, the tapped position, the plan's FAQ action and the
 * coupon data. Binding also acts as a trigger: a plan flagged as open, from a call to action or
 * deep link, launches the detail screen at once with its plan id and the checkout flags of the
 * hosting ChangePlan activity. ChangePlanSectionAdapter creates one of these per category row,
 * with that category's plans only.
 */
package belvitec.engVarta.app.Activities.SubscriptionPlans;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

import belvitec.engVarta.app.Activities.PlanDetailList;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.R;

public class ChangePlanItemAdapter extends RecyclerView.Adapter<ChangePlanItemAdapter.ViewHolder> {

    private String TAG = ChangePlanItemAdapter.class.getSimpleName();

    private Context context;
    private ArrayList<MainChildPlan> planItemList;
    /**
     * Passed on to the detail screen as JSON text, so it must be non-null whenever an intent is
     * built.
     */
    private JSONArray couponList;
    private String couponArticle;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, including a failed cast when the
        // context is not a ChangePlan. The row is then left partly bound.
        try {
            final MainChildPlan mainChildPlan = planItemList.get(position);
            holder.title.setText(mainChildPlan.getMini_title());

            // The open flag lets this row start the detail screen without a tap, as soon as it is
            // first bound.
            if (mainChildPlan.getOpenPlan()) {
                Log.d(TAG, "onBindViewHolder: Open Plan Details - From CTA / DeepLinks");
                Intent intent = new Intent(context, PlanDetailList.class);
                intent.putExtra("plansList", planItemList);
                if (mainChildPlan.isDailyPractice())
                    intent.putExtra("isDailyPractice", true);
                else
                    intent.putExtra("isDailyPractice", false);

                intent.putExtra("plan_faq", mainChildPlan.getFaq_action());
                intent.putExtra("position_to_scroll", position);
                // Only the auto-opened path sends the deep-link plan id and the checkout and
                // payment flags; a manual tap sends none of them.
                intent.putExtra("deeplink_plan_id", mainChildPlan.getOpenPlan_id());
                intent.putExtra("coupons", couponList.toString());
                intent.putExtra("coupon_article", couponArticle);
                intent.putExtra("proceed_to_checkout", ((ChangePlan) context).proceedToCheckout);
                intent.putExtra("proceed_to_payment", ((ChangePlan) context).proceedToPayment);

                Log.d(TAG, "onBindViewHolder: onCreate: proceed_to_checkout: " + ((ChangePlan) context).proceedToCheckout);
                // Cleared before starting the activity, so later binds of the same plan, such as
                // scrolling back or a data refresh, do not launch it again.
                mainChildPlan.setOpenPlan(false);
                context.startActivity(intent);
            }

            // The handler captures this plan and its position at bind time; it runs later on tap,
            // outside the surrounding try.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PlanDetailList.class);
                    intent.putExtra("plansList", planItemList);

                    if (mainChildPlan.isDailyPractice())
                        intent.putExtra("isDailyPractice", true);
                    else
                        intent.putExtra("isDailyPractice", false);

                    intent.putExtra("plan_faq", mainChildPlan.getFaq_action());
                    // The position is within this category's filtered list, not the whole plan
                    // list. For example, the third plan of a category sends 2.
                    intent.putExtra("position_to_scroll", position);

                    intent.putExtra("coupons", couponList.toString());
                    intent.putExtra("coupon_article", couponArticle);
                    HashMap<String, Object> planProps = new HashMap<String, Object>();
                    planProps.put("Plan Name", mainChildPlan.getMini_title());
                    planProps.put("Plan ID", Integer.parseInt(mainChildPlan.getPlan_id()));
                    planProps.put("Plan Amount", Integer.parseInt(mainChildPlan.getPlan_price()));
                    if (!mainChildPlan.getDiscount().equals("0") && !mainChildPlan.getDiscount().equals(""))
                        planProps.put("Discount", Double.valueOf(mainChildPlan.getDiscount()).intValue());
                    planProps.put("Plan Currency", mainChildPlan.getCurrency());
                    planProps.put("Validity", mainChildPlan.getDays());
                    planProps.put("Session Duration", mainChildPlan.getSession_duration());
                    planProps.put("Plan Type", mainChildPlan.getPlanType());

                    context.startActivity(intent);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.plan_title);
        }
    }

    /**
     * The list is not copied; the adapter shows whatever the caller's list holds when it binds.
     */
    public ChangePlanItemAdapter(ArrayList<MainChildPlan> planItemList, JSONArray couponList, String couponArticle, Context context) {
        this.planItemList = planItemList;
        this.context = context;
        this.couponList = couponList;
        this.couponArticle = couponArticle;
    }

    @Override
    public int getItemCount() {
        return planItemList.size();
    }

}
