/*
 * Shows subscription plan categories as rows with a title, a description and a nested vertical
 * list of that category's plans. For each category with plans, binding keeps those plans whose
 * main key matches the category id, ignoring case. It then gives them to a new
 * ChangePlanItemAdapter, together with the shared coupon list and article text. The nested list
 * does not scroll on its own, so the whole page scrolls through the outer list.
 */
package belvitec.engVarta.app.Activities.SubscriptionPlans;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.annimon.stream.Stream;

import org.json.JSONArray;

import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.R;

public class ChangePlanSectionAdapter extends RecyclerView.Adapter<ChangePlanSectionAdapter.ViewHolder> {

    private String TAG = ChangePlanSectionAdapter.class.getSimpleName();
    private ArrayList<PlanCategory> sectionList;
    private Context context;
    public List<MainChildPlan> planList = new ArrayList<>();
    private JSONArray couponList;
    private String couponsArticles;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.section_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final PlanCategory section = sectionList.get(position);

        holder.sectionTitle.setText(section.getTitle());
        holder.sectionDescription.setText(section.getDescription());

        // Only categories with at least one plan get a nested adapter; a null or empty plan list
        // leaves the nested list alone.
        if (section.getPlans() != null && section.getPlans().size() > 0) {
            final PlanCategory planCategory = section;
            // The match ignores case, so a plan keyed "GOLD" joins a category with id "gold".
            Stream<MainChildPlan> filteredPlans = Stream.of(section.getPlans())
                    .filter(mainChildPlan -> mainChildPlan.getMainKey().equalsIgnoreCase(planCategory.getId()));
            // Collect the plans that belong to this category
            ArrayList tempList = new ArrayList<>();
            // Each pass asks the stream for its iterator and takes one element, stopping once none
            // remain.
            while (true) {
                Iterator iterator = (Iterator) filteredPlans.iterator();
                if (!iterator.hasNext()) {
                    break;
                }
                tempList.add(iterator.next());
            }

            // A new nested adapter is made on every bind, so a recycled holder always shows the
            // current category's plans.
            holder.adapterRecycler = new ChangePlanItemAdapter(tempList, couponList, couponsArticles, context);
            holder.recyclerView.setAdapter(holder.adapterRecycler);
            holder.adapterRecycler.notifyDataSetChanged();
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView sectionTitle;
        TextView sectionDescription;
        androidx.recyclerview.widget.RecyclerView recyclerView;
        ChangePlanItemAdapter adapterRecycler;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            sectionTitle = itemView.findViewById(R.id.sectionTitle);
            sectionDescription = itemView.findViewById(R.id.sectionDescription);
            this.recyclerView = itemView.findViewById(R.id.recyclerView);
            // Uses the outer adapter's context, which the constructor has already set by the time
            // onCreateViewHolder builds a holder.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // Disabling nested scrolling lets the inner list move with the outer one rather than
            // scroll on its own.
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    public ChangePlanSectionAdapter(ArrayList<PlanCategory> sectionList, JSONArray couponList, String couponsArticles, Context context) {
        this.sectionList = sectionList;
        this.context = context;
        this.couponList = couponList;
        this.couponsArticles = couponsArticles;
        // Each new adapter resets the shared static lastPosition to -1.
        GlobalsFunctions.lastPosition = -1;
    }

    @Override
    public int getItemCount() {
        return sectionList.size();
    }

}
