/*
 * Parses a plans response on a worker thread. It clears the in-progress flag and saves
 * payment-method switches, texts and notes into PreferenceManager. It then rebuilds
 * ChangePlan.cupondata and builds one PlanCategory per plans entry, passing each plan to
 * ChangePlan.parseMainData. UI changes are posted with runOnUiThread through small runnables.
 * ChangePlanPlotRunnable comes last, after the catch, so it runs whether parsing succeeded or fell
 * back to the web list.
 */
package belvitec.engVarta.app.Activities.SubscriptionPlans;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import belvitec.engVarta.app.pojo.CuponCodeData;

class ChangePlanResponseRunnable implements Runnable{
    final ChangePlanResponseListener listener;
    final String response;

    public ChangePlanResponseRunnable(ChangePlanResponseListener changePlanResponseListener, String response) {
        listener = changePlanResponseListener;
        this.response = response;
    }

    public void run(){
        // Cleared before parsing, so from here on getData may queue another request.
        listener.changePlan.planRequestIsInProgress = false;
        // For a null or empty string the JSON parse below also fails, and its catch calls the web list
        // again. The latch ignores that second call.
        if ((this.response == null || this.response.equals("")) && ChangePlan.isActivityRunning(listener.changePlan)) {
            Log.d("Response is null therefore opening OpnePlanListWeb");
            ChangePlan.invokeOpnePlanListWeb(listener.changePlan);
        }
        try {
            JSONObject jObj = new JSONObject(response == null ? "" : response);
            // error is required. A body without it throws a JSONException, and the catch below
            // opens the web list.
            boolean error = jObj.getBoolean("error");

            if (response != null && response.equals("") && ChangePlan.isActivityRunning(listener.changePlan)) {
                listener.changePlan.runOnUiThread(new ChangePlanUnknownErrorRunnable(this));
            }
            if (!error) {
                // Each gateway switch that is present is saved as a boolean through
                // GlobalsFunctions.getBooleanValue. An absent key leaves the previously saved
                // value in place.
                if (jObj.has("paytm")) {
                    PreferenceManager.setBoolean("isShowPaytm",
                            GlobalsFunctions.getBooleanValue(jObj.getString("paytm")));
                }
                if (jObj.has("instamojo")) {
                    PreferenceManager.setBoolean("isShowInstamojo",
                            GlobalsFunctions.getBooleanValue(jObj.getString("instamojo")));
                }
                if (jObj.has("paypal")) {
                    PreferenceManager.setBoolean("isShowPaypal",
                            GlobalsFunctions.getBooleanValue(jObj.getString("paypal")));
                }
                if (jObj.has("stripe")) {
                    PreferenceManager.setBoolean("isShowStripe",
                            GlobalsFunctions.getBooleanValue(jObj.getString("stripe")));
                }
                if (jObj.has("plan_faqs")) {
                    PreferenceManager.setString("plan_faqs", jObj.getString("plan_faqs"));
                }
                // Unlike the gateway switches, this title is reset to "" when the response omits
                // it.
                if (jObj.has("upgrade_button_title")) {
                    PreferenceManager.setString("upgrade_button_title", jObj.getString("upgrade_button_title"));
                } else {
                    PreferenceManager.setString("upgrade_button_title", "");
                }
                if (jObj.has("subscription_subtitle")) {
                    PreferenceManager.setString("plan_screen_header", jObj.getString("subscription_subtitle"));
                    if (!PreferenceManager.getString("plan_screen_header").equals(""))
                        listener.changePlan.runOnUiThread(new ChangePlanHeaderRunnable(this));
                }
                // The notes are saved before the plans are parsed, because parseMainData and
                // parseSubPlansData read them back to fill {time}.
                if (jObj.has("note")) {
                    PreferenceManager.setString("note", jObj.getString("note"));
                }
                if (jObj.has("trial_note")) {
                    PreferenceManager.setString("trial_note", jObj.getString("trial_note"));
                }
                if (jObj.has("condition")) {
                    PreferenceManager.setString("condition", jObj.getString("condition"));
                }
                if (jObj.has("happy_hour_note")) {
                    PreferenceManager.setString("happy_hour_note", jObj.getString("happy_hour_note"));
                }
                // 0 hides the button and any other number shows it. A missing key keeps the
                // activity's current value.
                if (jObj.has("free_trial_button")) {
                    if (jObj.getInt("free_trial_button") == 0) {
                        ChangePlan.setShowFreeTrialButton(listener.changePlan, false);

                    } else {
                        ChangePlan.setShowFreeTrialButton(listener.changePlan, true);
                    }
                }
                GlobalConstants gc = listener.changePlan.gc;
                // Same three-way check as in onCreate. The claim row is only ever made visible
                // from here, never hidden.
                if (gc.showFreeTrial && PreferenceManager.getString("free_trial_eligible").equals("1") && ChangePlan.isShowFreeTrialButton(listener.changePlan)) {
                    listener.changePlan.runOnUiThread(new ChangePlanVisibilityRunnable(this));
                }

                    // Each gateway subtext is either saved or reset to "". Without a subtexts
                    // object, all six are reset, so texts from an earlier response never remain.
                    if (jObj.has("subtexts")) {
                        JSONObject subtexts = jObj.getJSONObject("subtexts");
                        if (subtexts.has("paytm"))
                            PreferenceManager.setString("Payment_text_paytm", subtexts.getString("paytm"));
                        else
                            PreferenceManager.setString("Payment_text_paytm", "");

                        if (subtexts.has("razorpay"))
                            PreferenceManager.setString("Payment_text_razorpay", subtexts.getString("razorpay"));
                        else
                            PreferenceManager.setString("Payment_text_razorpay", "");

                        if (subtexts.has("paypal"))
                            PreferenceManager.setString("Payment_text_paypal", subtexts.getString("paypal"));
                        else
                            PreferenceManager.setString("Payment_text_paypal", "");


                        if (subtexts.has("global-razorpay"))
                            PreferenceManager.setString("Payment_text_global_razorpay", subtexts.getString("global-razorpay"));
                        else
                            PreferenceManager.setString("Payment_text_global_razorpay", "");


                        if (subtexts.has("global-razorpay"))
                            PreferenceManager.setString("Payment_text_global_razorpay", subtexts.getString("global-razorpay"));
                        else
                            PreferenceManager.setString("Payment_text_global_razorpay", "");

                        if (subtexts.has("stripe"))
                            PreferenceManager.setString("Payment_text_stripe", subtexts.getString("stripe"));
                        else
                            PreferenceManager.setString("Payment_text_stripe", "");

                        if (subtexts.has("global-stripe"))
                            PreferenceManager.setString("Payment_text_stripe_global", subtexts.getString("global-stripe"));
                        else
                            PreferenceManager.setString("Payment_text_stripe_global", "");

                    } else {
                        PreferenceManager.setString("Payment_text_paytm", "");
                        PreferenceManager.setString("Payment_text_razorpay", "");
                        PreferenceManager.setString("Payment_text_paypal", "");
                        PreferenceManager.setString("Payment_text_global_razorpay", "");
                        PreferenceManager.setString("Payment_text_stripe", "");
                        PreferenceManager.setString("Payment_text_stripe_global", "");
                    }

                    // Razorpay defaults to shown when the response has no razorpay key.
                    if (jObj.has("razorpay")) {
                        PreferenceManager.setBoolean("isShowRazorpay",
                                GlobalsFunctions.getBooleanValue(jObj.getString("razorpay")));
                    } else {
                        PreferenceManager.setBoolean("isShowRazorpay", true);
                    }
                if (jObj.has("preferred_payment_method")) {
                    PreferenceManager.setString("preferred_payment_method", jObj.getString("preferred_payment_method"));
                }
                // The article id is stored before the coupon runnable is posted, so the banner
                // receives the new value.
                if (jObj.has("coupon_use_article_id")) {
                    ChangePlan.setCouponsArticle(listener.changePlan, jObj.getString("coupon_use_article_id"));
                }
                listener.changePlan.runOnUiThread(new ChangePlanCouponRunnable(this, jObj));
                // cupondata is emptied on every successful response, then refilled. Each coupon
                // needs all ten keys read here. One missing key throws out of the whole parse, so
                // the plans below are not built and the web list opens. Each entry starts with
                // false and "" in its last flag fields.
                ChangePlan.cupondata.clear();
                if (jObj.has("coupons") && jObj.getJSONArray("coupons").length() > 0) {
                    JSONArray array = jObj.getJSONArray("coupons");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);

                        String id = jsonObject.getString("id");
                        String minimum_order_amount_inr = jsonObject.getString("minimum_order_amount_inr");
                        String minimum_order_amount_usd = jsonObject.getString("minimum_order_amount_usd");
                        String discount_percent = jsonObject.getString("discount_percent");
                        String code = jsonObject.getString("code");
                        String title = jsonObject.getString("title");
                        String description = jsonObject.getString("description");
                        String end_date = jsonObject.getString("end_date");
                        String replace_timer_text = jsonObject.getString("replace_timer_text");
                        String terms = jsonObject.getString("terms");
                        ChangePlan.cupondata.add(new CuponCodeData(id, minimum_order_amount_inr, minimum_order_amount_usd, discount_percent,
                                code, title, description, end_date, replace_timer_text, false, "", terms));
                    }
                }
                // isPlanDiscountCapaignRunning carries parseMainData's found flag from plan to
                // plan across all categories, so at most one plan in the whole response is marked
                // open.
                if (jObj.has("plans")) {
                    boolean isPlanDiscountCapaignRunning = false;
                    JSONArray subPlans = jObj.getJSONArray("plans");
                    for (int i = 0; i < subPlans.length(); i++) {
                        PlanCategory planCategory = new PlanCategory();
                        JSONObject planCategoryData = subPlans.getJSONObject(i);
                        try {
                            // These seven category fields are required. A missing one skips the
                            // rest of that category, including its plans, but the category is
                            // still added below with planAvailable unset.
                            planCategory.setId(planCategoryData.getString("id"));
                            planCategory.setTitle(planCategoryData.getString("title"));
                            planCategory.setDescription(planCategoryData.getString("description"));
                            planCategory.setNote(planCategoryData.getString("note"));
                            planCategory.setHappy_hour_note(planCategoryData.getString("happy_hour_note"));
                            planCategory.setCreated(planCategoryData.getString("created"));
                            planCategory.setUpdated(planCategoryData.getString("updated"));
                            if (planCategoryData.has("plans")) {
                                //category containing plans
                                planCategory.setPlanAvailable("1");
                                JSONArray mainList = planCategoryData.getJSONArray("plans");
                                for (int j = 0; j < mainList.length(); j++) {
                                    JSONObject mainData = mainList.getJSONObject(j);
                                    isPlanDiscountCapaignRunning = ChangePlan.invokeParseMainData(listener.changePlan, mainData, planCategory, planCategoryData.getString("id"),
                                            planCategoryData.getString("title"), isPlanDiscountCapaignRunning);

                                }
                            } else {
                                planCategory.setPlanAvailable("0");
                            }
                        } catch (JSONException e) {
                            Log.d("Plan list category data parsing exception :" + e.getLocalizedMessage());
                        }
                        listener.changePlan.mainList.add(planCategory);

                    }
                }
            } else {
                // An error response shows the server message. mainList stays empty, so the plot
                // step that follows opens the web list.
                listener.changePlan.runOnUiThread(new ChangePlanErrorMessageRunnable(this, jObj));
            }
        } catch(JSONException e){
            Log.d("Plan list data json parsing exception : ");
            // Logs a long parse message in 4000-character chunks. For example, a 9000-character
            // message gives chunkCount 2, logged as 0–4000, 4000–8000, and 8000 to the end, where
            // max 12000 is past the length.
            if (e.getLocalizedMessage().length() > 4000) {
                Log.d("ChangePlan", "response.length = " + e.getLocalizedMessage().length());
                int chunkCount = e.getLocalizedMessage().length() / 4000;     // integer division
                for (int i = 0; i <= chunkCount; i++) {
                    int max = 4000 * (i + 1);
                    if (max >= e.getLocalizedMessage().length()) {
                        Log.d("ChangePlan", "chunk " + i + " of " + chunkCount + ": " + e.getLocalizedMessage().substring(4000 * i));
                    } else {
                        Log.d("ChangePlan", "chunk " + i + " of " + chunkCount + ": " + e.getLocalizedMessage().substring(4000 * i, max));
                    }
                }
            } else {
                Log.d("ChangePlan", e.getLocalizedMessage().toString());
            }
            e.printStackTrace();
            // Falls back to the web list after a parse failure. ChangePlanPlotRunnable is still
            // posted below, and any call it makes to the web list is ignored by the latch.
            ChangePlan.invokeOpnePlanListWeb(listener.changePlan);
        }
        // Always posted last, so the dialog and spinner are cleared after every parse that reaches
        // this point.
        listener.changePlan.runOnUiThread(new ChangePlanPlotRunnable(this));
    }
}
