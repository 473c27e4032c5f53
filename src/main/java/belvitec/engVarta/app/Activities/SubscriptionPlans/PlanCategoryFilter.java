package belvitec.engVarta.app.Activities.SubscriptionPlans;

import u4.b_2;

/**
 * Predicate over {@link PlanCategory} items.
 */
public final class PlanCategoryFilter implements b_2 {
    @Override
    public final boolean test(Object obj) {
        // Any element that is not a PlanCategory throws ClassCastException here, while null passes
        // the cast.
        return ChangePlan$7$1$6.isPlanAvailable((PlanCategory) obj);
    }
}
