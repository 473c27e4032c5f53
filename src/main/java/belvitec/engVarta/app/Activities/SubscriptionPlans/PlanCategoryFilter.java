/*
 * Keeps the plan categories that ChangePlanPlotRunnable.isPlanAvailable accepts; each item is cast
 * to PlanCategory, so other types throw ClassCastException.
 */
package belvitec.engVarta.app.Activities.SubscriptionPlans;

import com.annimon.stream.function.Predicate;

/**
 * Predicate over {@link PlanCategory} items.
 */
public final class PlanCategoryFilter implements Predicate<Object> {
    @Override
    public final boolean test(Object obj) {
        return ChangePlanPlotRunnable.isPlanAvailable((PlanCategory) obj);
    }
}
