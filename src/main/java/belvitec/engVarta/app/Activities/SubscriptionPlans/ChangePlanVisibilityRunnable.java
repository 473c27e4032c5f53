/*
 * Makes the free-trial claim row visible on the UI thread. ChangePlanResponseRunnable posts it
 * once free trials are enabled, the user is eligible, and the response allowed the button.
 */
package belvitec.engVarta.app.Activities.SubscriptionPlans;

import android.view.View;

class ChangePlanVisibilityRunnable implements Runnable{
    final ChangePlanResponseRunnable runnable;

    public ChangePlanVisibilityRunnable(ChangePlanResponseRunnable runnable) {
        this.runnable = runnable;
    }

    public void run(){
        ChangePlan.getClaim(runnable.listener.changePlan).setVisibility(View.VISIBLE);
    }
}
