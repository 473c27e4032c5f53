/*
 * Replaces the goal description with the plan_screen_header preference on the UI thread.
 * ChangePlanResponseRunnable posts it only after saving a non-empty subscription_subtitle there.
 */
package belvitec.engVarta.app.Activities.SubscriptionPlans;

import belvitec.engVarta.app.Helper.PreferenceManager;

class ChangePlanHeaderRunnable implements Runnable{
    final ChangePlanResponseRunnable runnable;

    public ChangePlanHeaderRunnable(ChangePlanResponseRunnable runnable) {
        this.runnable = runnable;
    }

    public void run() {
        ChangePlan.getGoalDescription(runnable.listener.changePlan).setText(PreferenceManager.getString("plan_screen_header"));
    }
}
