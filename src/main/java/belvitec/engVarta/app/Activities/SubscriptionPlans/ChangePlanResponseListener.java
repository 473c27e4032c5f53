package belvitec.engVarta.app.Activities.SubscriptionPlans;

import r4.r_2;

import belvitec.engVarta.app.Helper.Log;

/**
 * Success callback for the plan request. It dismisses the spinner and moves parsing onto a new
 * background thread.
 */
class ChangePlanResponseListener implements r_2<String> {
    final ChangePlan changePlan;

    @Override
    public void onResponse(String changePlanResponse) {
        Log.d("ChangePlan", "onResponse: GOT CURRENT PLAN RESPONSE");
        if (ChangePlan.getProgressDialog(changePlan) != null)
            ChangePlan.getProgressDialog(changePlan).dismiss();
        Thread thread = new Thread(new ChangePlanResponseRunnable(this, changePlanResponse));
        thread.start();

    }

    public ChangePlanResponseListener(ChangePlan changePlan) {
        this.changePlan = changePlan;
    }
}
