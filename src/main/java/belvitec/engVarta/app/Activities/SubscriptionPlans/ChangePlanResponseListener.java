/*
 * Receives the plans body from Volley on the main thread, dismisses the progress dialog, and hands
 * the body to ChangePlanResponseRunnable on a new thread, so JSON parsing and list building stay
 * off the UI thread.
 */
package belvitec.engVarta.app.Activities.SubscriptionPlans;


import belvitec.engVarta.app.Helper.Log;
import com.android.volley.Response;

class ChangePlanResponseListener implements Response.Listener<String> {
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
