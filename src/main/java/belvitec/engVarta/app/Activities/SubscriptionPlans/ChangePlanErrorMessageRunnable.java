/*
 * Shows the server's message from an error plans response on the UI thread. When the response has
 * a logout key, a true value finishes the activity, and the refresh spinner is stopped here only
 * in that case; otherwise ChangePlanPlotRunnable, posted afterwards, stops it.
 */
package belvitec.engVarta.app.Activities.SubscriptionPlans;

import org.json.JSONObject;

import belvitec.engVarta.app.Helper.Dialogs;

class ChangePlanErrorMessageRunnable implements Runnable{
    final ChangePlanResponseRunnable runnable;
    final JSONObject jObj;

    public ChangePlanErrorMessageRunnable(ChangePlanResponseRunnable changePlanResponseRunnable, JSONObject jObj){
        runnable = changePlanResponseRunnable;
        this.jObj = jObj;
    }

    public void run(){
        try {
            Dialogs.ErrorDialog(ChangePlan.getContext(runnable.listener.changePlan), "", jObj.getString("message"));
            if (jObj.has("logout")) {
                if (jObj.getBoolean("logout")) {
                    runnable.listener.changePlan.finish();
                }
                ChangePlan.getSwipeRefreshLayout(runnable.listener.changePlan).setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
