/*
 * Runs on the UI thread once a plans response has been parsed. It stores the response's coupons
 * array on the activity and passes it, with the coupon article id, to plotAndShowCouponBanner.
 * Without coupons it passes null instead. Any exception, such as coupons not being an array, is
 * only logged.
 */
package belvitec.engVarta.app.Activities.SubscriptionPlans;

import org.json.JSONObject;

class ChangePlanCouponRunnable implements Runnable{
    final ChangePlanResponseRunnable runnable;
    final JSONObject jObj;
    public ChangePlanCouponRunnable(ChangePlanResponseRunnable changePlanResponseRunnable, JSONObject jObj) {
        runnable = changePlanResponseRunnable;
        this.jObj = jObj;
    }

    public void run(){
        try {
            if (jObj.has("coupons") && jObj.getJSONArray("coupons") != null) {
                ChangePlan.setCoupons(runnable.listener.changePlan, jObj.getJSONArray("coupons"));
                runnable.listener.changePlan.plotAndShowCouponBanner(ChangePlan.getCoupons(runnable.listener.changePlan), ChangePlan.getCouponsArticle(runnable.listener.changePlan));
            } else {
                runnable.listener.changePlan.plotAndShowCouponBanner(null, ChangePlan.getCouponsArticle(runnable.listener.changePlan));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
