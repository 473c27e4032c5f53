/*
 * Shows a generic retry message on the UI thread. ChangePlanResponseRunnable posts it when the
 * response string is empty and the activity is running.
 */
package belvitec.engVarta.app.Activities.SubscriptionPlans;

import belvitec.engVarta.app.Helper.Dialogs;

class ChangePlanUnknownErrorRunnable implements Runnable{
    final ChangePlanResponseRunnable runnable;

    public ChangePlanUnknownErrorRunnable(ChangePlanResponseRunnable runnable) {
        this.runnable = runnable;
    }

    public void run() {
        Dialogs.ErrorDialog(runnable.listener.changePlan, "", "Unknown error happened. Please try again later");
    }
}
