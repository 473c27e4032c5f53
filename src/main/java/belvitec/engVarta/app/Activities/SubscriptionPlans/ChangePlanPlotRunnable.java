/*
 * Binds the parsed plans on the UI thread after ChangePlanResponseRunnable finishes. It dismisses
 * the progress dialog, stops the refresh spinner, keeps only categories whose planAvailable is
 * "1", and sets a new ChangePlanSectionAdapter carrying the coupons and coupon article. When
 * mainList is empty, as after an error response or a failed parse, or when binding throws, it
 * falls back to the web plan list.
 */
package belvitec.engVarta.app.Activities.SubscriptionPlans;

import java.util.ArrayList;
import java.util.Iterator;

import belvitec.engVarta.app.Helper.Log;

class ChangePlanPlotRunnable implements  Runnable {
    final ChangePlanResponseRunnable runnable;

    public ChangePlanPlotRunnable(ChangePlanResponseRunnable changePlanResponseRunnable) {
        this.runnable = changePlanResponseRunnable;
    }

    /**
     * The parser sets "1" for categories that had a plans key and "0" for those without. A
     * category whose parse failed before that point has no value, so this call throws, and run's
     * catch turns that into the web list.
     */
    public static boolean isPlanAvailable(PlanCategory planCategory) {
        return planCategory.getPlanAvailable().equalsIgnoreCase("1");
    }

    public void run() {
        if (ChangePlan.getProgressDialog(runnable.listener.changePlan) != null) {
            ChangePlan.getProgressDialog(runnable.listener.changePlan).dismiss();
        }
        ChangePlan.getSwipeRefreshLayout(runnable.listener.changePlan).setRefreshing(false);
        try {
            if (runnable.listener.changePlan.mainList.size() > 0) {
                Log.d("ChangePlan", "onResponse: Main List - " + runnable.listener.changePlan.mainList);
                // Filters with the annimon Stream library, then copies the result into an
                // ArrayList for the adapter.
                com.annimon.stream.Stream<PlanCategory> tmpCat = com.annimon.stream.Stream.of(runnable.listener.changePlan.mainList).filter(ChangePlanPlotRunnable::isPlanAvailable);
                ArrayList<PlanCategory> categories = new ArrayList<>();
                for (Iterator<? extends PlanCategory> it = tmpCat.iterator(); it.hasNext(); ) {
                    PlanCategory category = it.next();
                    categories.add(category);
                }
                runnable.listener.changePlan.adapterRecycler = new ChangePlanSectionAdapter(categories, ChangePlan.getCoupons(runnable.listener.changePlan), ChangePlan.getCouponsArticle(runnable.listener.changePlan), ChangePlan.getContext(runnable.listener.changePlan));
                runnable.listener.changePlan.recyclerView.setAdapter(runnable.listener.changePlan.adapterRecycler);
                runnable.listener.changePlan.adapterRecycler.notifyDataSetChanged();
                return;
            }
            Log.d("Plan list is empty");
            ChangePlan.invokeOpnePlanListWeb(runnable.listener.changePlan);
        } catch (Exception e) {
            Log.d("Plan list data plotting exception :" + e.getLocalizedMessage());
            e.printStackTrace();
            ChangePlan.invokeOpnePlanListWeb(runnable.listener.changePlan);
        }
    }
}
