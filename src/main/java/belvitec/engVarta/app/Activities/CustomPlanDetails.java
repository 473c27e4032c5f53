/*
 * Shows the checkout screen for a custom plan. It asks the server to create an order, fills the
 * amount breakdown, plan summary and coupon list from the reply, and then sends the user on to
 * payment or to billing address entry. createOrder runs once from onCreate. Coupon changes come
 * back from CouponsActivity through the result launcher, while coupon removal and reward-coin
 * changes are server calls made here, and their successful replies go through UpdateData to
 * rebuild the breakdown and the applied offers. The static listoffer and cupondata lists, orderid
 * and the price fields are the shared state that openPaymentOption reads, so its extras reflect
 * whichever order reply was parsed last.
 */
package belvitec.engVarta.app.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import belvitec.engVarta.app.Adapters.AmountBreakupAdapter;
import belvitec.engVarta.app.Adapters.AppliedOfferAdapter;
import belvitec.engVarta.app.Dialogs.CuponAppliedDialogue;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.NetworkRequests.NetworkRequests;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.databinding.ActivityCustomPlanDetailsBinding;
import belvitec.engVarta.app.pojo.CheckOutInnerData;
import belvitec.engVarta.app.pojo.CheckOutModel;
import belvitec.engVarta.app.pojo.CuponCodeData;
import belvitec.engVarta.app.pojo.PlanForOffer;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;

/**
 * Also acts as the AppliedOfferAdapter removal callback. The adapter reports a row position
 * through onCuponRemoved, and that position becomes a server removal request for the same order.
 */
public class CustomPlanDetails extends BaseActivity implements AppliedOfferAdapter.OnCuponCodeRemoved {

    private static final String TAG = "CustomPlanDetails";
    /**
     * Offers applied to the current order. Each parse in this class adds at most one entry, and
     * index 0 is read as the active coupon both when proceeding to payment and after reward coins
     * are applied. Being static, it outlives this activity, which is why createOrder clears it
     * first.
     */
    public static ArrayList<PlanForOffer> listoffer = new ArrayList<>();
    /**
     * Coupon catalogue built from the order reply's coupons array, holding per-coupon applied
     * flags and discount text. It is passed to CouponsActivity and searched by code when offers
     * change.
     */
    public static ArrayList<CuponCodeData> cupondata = new ArrayList<>();
    Context context;
    ActivityCustomPlanDetailsBinding binding;
    /**
     * Rows of the amount breakdown list. Each parse of order_checkout_screen_data clears it and
     * refills it before a new AmountBreakupAdapter is attached.
     */
    ArrayList<CheckOutModel> checkoutdata = new ArrayList<>();
    /**
     * Full order request URL built in createOrder. It is handed unchanged to PaymentActivity as
     * the url extra.
     */
    String url;
    /**
     * final_total from order_data, kept as the server sent it, and forwarded as the payment
     * amount.
     */
    String price;
    /**
     * mrpPrice, coupon_discount and mrp_discount_in_percent are filled from order_data by
     * getDataFromObjectForPayment and combined in openPaymentOption into the discount extra.
     */
    double mrpPrice;
    double coupon_discount;
    double mrp_discount_in_percent;
    /**
     * Plan validity in days, parsed from order_data.validity in createOrder.
     */
    int plan_duration;
    /**
     * orderid stays empty until the first order reply succeeds, so coupon or reward actions taken
     * before then send an empty order_id. title is the plan summary line used as the payment
     * title.
     */
    String orderid = "", title = "";
    AppliedOfferAdapter offerAdapter;
    /**
     * Set to this activity in onCreate and given to each AppliedOfferAdapter so that row removals
     * reach onCuponRemoved.
     */
    AppliedOfferAdapter.OnCuponCodeRemoved listner;
    String plan_id;
    /**
     * Receives CouponsActivity results. It is registered in onCreate because the Activity Result
     * API requires registration before the activity is started.
     */
    androidx.activity.result.ActivityResultLauncher someActivityResultLauncher;
    /**
     * Minutes per session from plan_data, forwarded to payment as session_duration.
     */
    int sessionDuration;
    /**
     * Raw text of the last order reply, passed to payment as orderResponseString.
     */
    String responseStr = "";
    /**
     * Local record of whether reward coins are applied. The reward checkbox click picks apply or
     * remove from this flag, not from the checkbox, and network failures restore the checkbox from
     * it.
     */
    boolean isRewardPointApplied = false;
    /**
     * Chosen from order_data.payment_currency: USD sets true. It picks payment type 2 rather than
     * 1.
     */
    boolean internationalUser;
    /**
     * Batch sent with the order request and forwarded to payment. It stays empty if no source
     * supplies one.
     */
    String batch_id = "";
    /**
     * Set true once a reward redemption reply carries order_data. Inside UpdateData a parameter
     * with the same name hides this field.
     */
    boolean isReward = false;
    /**
     * Sent to payment as "discount". It is set only in openPaymentOption, and is 0 while no offer
     * is applied.
     */
    double total_discount_amount;

    /**
     * Builds the view, wires the toolbar, coupon, payment and reward controls, registers the
     * result launcher and then starts the order request. Most screen content stays empty until
     * that asynchronous reply arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        listner = this;
        // The static catalogue survives earlier visits, and createOrder appends to it, so it is
        // emptied here to avoid duplicate coupons.
        cupondata.clear();
        binding = ActivityCustomPlanDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.demoTitleBar.toolbarTitle.setText("Plan Details");
        binding.demoTitleBar.options.setVisibility(View.VISIBLE);
        binding.demoTitleBar.toolbarLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.demoTitleBar.options.setImageResource(R.drawable.global_support_icon);
        binding.demoTitleBar.options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar options icon simply triggers supportButton, so both controls share
                // that button's click handling.
                supportButton.performClick();
            }
        });
        binding.btnProceedToPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When an offer is applied, its code is looked up in cupondata, and -1 is taken as
                // no match. A matched coupon with non-empty terms must be agreed to in a dialog
                // before payment opens. Otherwise payment opens at once.
                int coupon_code_position = -1;
                if (listoffer.size() > 0) {
                    coupon_code_position = CouponsActivity.getPositionFromList(cupondata, listoffer.get(0).getCusponcode());
                }
                if (coupon_code_position != -1) {
                    if (cupondata.get(coupon_code_position).getTerms() != null
                            && !cupondata.get(coupon_code_position).getTerms().equalsIgnoreCase("")
                            && !cupondata.get(coupon_code_position).getTerms().isEmpty()) {
                        showCouponTerms(CustomPlanDetails.this, cupondata.get(coupon_code_position).getTerms());
                    } else {
                        proceedToPayment(CustomPlanDetails.this);
                    }
                } else {
                    proceedToPayment(CustomPlanDetails.this);
                }
            }
        });
        // Raw generic types are used here. The outer onActivityResult(Object) only casts and
        // forwards to the typed method below, since StartActivityForResult delivers an
        // ActivityResult.
        someActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new androidx.activity.result.ActivityResultCallback() {
                    @Override
                    public void onActivityResult(Object o) {
                        onActivityResult((ActivityResult) o);
                    }

                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent resultData = result.getData();
                            // Only results carrying coupuponActionData are parsed. That JSON is
                            // used just for logging, but a malformed value throws before
                            // resultData is read. A non-empty resultData goes to UpdateData with
                            // isReward false, which clears listoffer and rebuilds it from that
                            // reply's coupon_data.
                            if (resultData.hasExtra("coupuponActionData")) {
                                android.util.Log.e(TAG, "onActivityResult: ");
                                try {
                                    JSONObject object = new JSONObject(resultData.getStringExtra("coupuponActionData"));

                                    if (resultData.hasExtra("resultData")) {
                                        if (resultData.getStringExtra("resultData") != null && !resultData.getStringExtra("resultData").isEmpty()) {
                                            JSONObject jObj = new JSONObject(resultData.getStringExtra("resultData"));
                                            android.util.Log.e(TAG, "onActivityResult: " + object.toString());
                                            UpdateData(jObj, false);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // This runs for every RESULT_OK return, even one without coupon data,
                            // so the offer list and coupon panels are redrawn from whatever
                            // listoffer holds now.
                            if (offerAdapter != null) {
                                offerAdapter.notifyDataSetChanged();
                            }
                            // An empty listoffer shows the apply-coupon entry and hides the
                            // applied label, the view-all button and the top line. A non-empty
                            // list does the reverse. The same four-view switch follows each change
                            // to listoffer in this class.
                            if (listoffer.size() == 0) {
                                binding.lblAppliedOffer.setVisibility(View.GONE);
                                binding.btnViewAllCoupons.setVisibility(View.GONE);
                                binding.applyCouponSection.setVisibility(View.VISIBLE);
                                binding.appliedCouponsTopLine.setVisibility(View.GONE);
                            } else {
                                binding.lblAppliedOffer.setVisibility(View.VISIBLE);
                                binding.btnViewAllCoupons.setVisibility(View.VISIBLE);
                                binding.applyCouponSection.setVisibility(View.GONE);
                                binding.appliedCouponsTopLine.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
        // Both lists need a layout manager before their adapters are attached in the reply
        // handlers.
        binding.appliedOfferRecycler.setLayoutManager(new LinearLayoutManager(context));
        binding.amountBreakupRecycler.setLayoutManager(new LinearLayoutManager(context));
        // Opens the coupon screen with the catalogue, the applied offers and the order id. The
        // result comes back through someActivityResultLauncher. The view-all button below launches
        // the same intent.
        binding.applyCouponSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomPlanDetails.this, CouponsActivity.class);
                // The explicit component already names CouponsActivity. setPackage also limits the
                // intent to this app's package.
                intent.setPackage(getApplicationContext().getPackageName());
                intent.putParcelableArrayListExtra("cuponlist", cupondata);
                intent.putExtra("appliedOffer", listoffer);
                intent.putExtra("order_id", orderid);
                someActivityResultLauncher.launch(intent);
            }
        });
        binding.btnViewAllCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomPlanDetails.this, CouponsActivity.class);
                intent.setPackage(getApplicationContext().getPackageName());
                intent.putParcelableArrayListExtra("cuponlist", cupondata);
                intent.putExtra("appliedOffer", listoffer);
                intent.putExtra("order_id", orderid);
                someActivityResultLauncher.launch(intent);
            }
        });
        // Shows the stored reward_points preference as it is, before any order reply has been
        // read.
        binding.tvRewardPointText.setText("Use Reward Coins: " + PreferenceManager.getString("reward_points") + " Coins");

        // createOrder only queues a network request. Its reply updates the screen later on the
        // main thread, while initHelpSection fills the static help area at once.
        createOrder();
        initHelpSection();
        binding.cbRewards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag decides the request. A successful reply updates the flag, and a failed
                // one resets the checkbox from it.
                if (isRewardPointApplied) {
                    RemoveRewardPoint(orderid);
                } else {
                    applyRewardPoint(orderid);
                }
            }
        });
    }

    /**
     * Shows the coupon terms in a dialog that cannot be dismissed by an outside touch. Agree
     * dismisses it and calls proceedToPayment; Cancel only dismisses it.
     */
    private void confirmTerms(String terms) {
        final Dialog myDialog = new Dialog(context);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.confirmation_dialog);

        // Widens the dialog to full width and makes its window background transparent so that the
        // layout's own background shows.
        final Window window = myDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(wlp);
        }

        TextView dialog_title = myDialog.findViewById(R.id.tv_title);
        dialog_title.setText("Coupon Terms");
        TextView tv_dialog_messege = myDialog.findViewById(R.id.ev_dialog_messege);
        // With null terms, the message view keeps whatever text the layout gives it.
        if (terms != null) {
            tv_dialog_messege.setText(terms);
        }
        Button btn_positive = myDialog.findViewById(R.id.btn_positive);
        btn_positive.setText("Agree");
        Button btn_negative = myDialog.findViewById(R.id.btn_exit);
        btn_negative.setText("Cancel");
        myDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown only while this flag is false. The button listeners are still
        // attached below either way.
        if (!GlobalsFunctions.gc.isActive)
            myDialog.show();

        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                proceedToPayment(CustomPlanDetails.this);
            }
        });
        btn_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
    }

    /**
     * Static entry points that forward to the instance methods, so a caller holding only this
     * activity can open the terms dialog or payment.
     */
    public static void showCouponTerms(CustomPlanDetails context, String terms) {
        context.confirmTerms(terms);
    }

    public static void proceedToPayment(CustomPlanDetails planDetails) {
        planDetails.openPaymentOption();
    }

    /**
     * Requests or creates the order for the plan in the intent, then fills the order id, payment
     * fields, breakdown, coupon catalogue, applied offer, plan text and reward section from one
     * reply. Any server error shows its message. A network failure closes the activity.
     */
    private void createOrder() {
        // Old offers and breakdown rows are dropped so that this reply alone decides what is
        // shown.
        listoffer.clear();
        checkoutdata.clear();
        Log.d(TAG, "createOrder() called");

        // Batch precedence runs from the batch_id intent extra, to the stored batch id, to the
        // stored practice batch id. If none is set, batch_id stays empty.
        if (getIntent().getStringExtra("batch_id") != null) {
            batch_id = getIntent().getStringExtra("batch_id");
        } else if (!PreferenceManager.getBatchId().isEmpty()) {
            batch_id = PreferenceManager.getBatchId();
        } else if (!PreferenceManager.getPracticeBatchId().isEmpty()) {
            batch_id = PreferenceManager.getPracticeBatchId();
        }

        // Not cancellable, so the screen waits for the reply. Both the success and the error
        // listener dismiss it.
        final CustomProgressDialog progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // unique carries the current time in milliseconds, which gives every request a distinct
        // URL. validity defaults to 0 when the extra is absent.
        url = URLs.URL_GET_ORDER_ID + "?user_id=" + PreferenceManager.getUserId() +
                "&auth_token=" + PreferenceManager.getAuthToken() +
                "&plan_id=" + getIntent().getStringExtra("plan_id") +
                "&my_batch=" + batch_id +
                "&unique=" + System.currentTimeMillis() +
                "&razorpay_order_id=" + 1 +
                "&plan_table=base" +
                "&validity=" + getIntent().getIntExtra("validity", 0) +
                "&order_only=" + 1 +
                "&app_version=" + AppController.getInstance().app_version;

        // The full URL carries the auth token, so only the endpoint is logged
        Log.d(TAG, "createOrder: 🔥🔥 " + URLs.URL_GET_ORDER_ID);

        // Raw Listener type again: the Object override only casts to String and forwards.
        Request stringRequest = new com.android.volley.toolbox.StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener() {
            @Override
            public void onResponse(Object o) {
                onResponse((String) o);
            }

            public void onResponse(String res) {
                // Kept for PaymentActivity as orderResponseString before any parsing, so it is
                // stored even if parsing fails.
                responseStr = res;
                progressDialog.dismiss();
                if (res != null) Log.d("NetworkRequests", "response order: " + res);
                try {
                    // Unparseable text or a missing error key throws JSONException. The catch
                    // below only logs it, leaving MainLayot's visibility unchanged.
                    JSONObject jObj = new JSONObject(res);
                    JSONArray jArr = null;

                    // error false means success. When it is true, the server message is shown in a
                    // dialog and parsing stops.
                    if (!jObj.getBoolean("error")) {

                        // Used by every later coupon and reward request and passed on to payment.
                        orderid = jObj.getString("order_id");

                        String validity = "";
                        // This local String hides the double field coupon_discount. The field is
                        // set in getDataFromObjectForPayment, and this string only becomes the
                        // discount text on the matching coupon.
                        String coupon_discount = "";
                        if (jObj.has("order_data")) {

                            JSONObject datavalue = jObj.getJSONObject("order_data");
                            // Sets the price and plan fields before the rest of order_data is
                            // read. A missing key there is caught inside that method, so parsing
                            // continues here.
                            getDataFromObjectForPayment(datavalue);

                            // validity is a string in the reply and must hold an integer, for
                            // example "30" gives plan_duration 30.
                            validity = datavalue.getString("validity");
                            plan_duration = Integer.parseInt(validity);

                            if (datavalue.has("order_checkout_screen_data")) {
                                jArr = datavalue.getJSONArray("order_checkout_screen_data");
                            }
                            if (jArr != null) {
                                for (int j = 0; j < jArr.length(); j++) {
                                    JSONObject objval = jArr.getJSONObject(j);
                                    // Each breakdown entry is an object whose first key is the row
                                    // label and whose value is the row amount. Extra keys become
                                    // sub-rows, as traced below.
                                    String key = objval.keys().next();
                                    String value = objval.getString(key);
                                    android.util.Log.e("CustomPlanDetails", "checkoutkeyvalue: " + key + "===>" + value);
                                    ArrayList<CheckOutInnerData> checkOutInnerData = new ArrayList<>();
                                    // For {"Plan price":"1000","GST":"180"}, key is "Plan price",
                                    // value is "1000", and the inner list first collects both
                                    // pairs. An object with a single key keeps an empty inner
                                    // list.
                                    if (objval.length() > 1) {
                                        Iterator<String> i = objval.keys();
                                        while (i.hasNext()) {
                                            String str = i.next();
                                            try {
                                                String innerval = objval.getString(str);
                                                android.util.Log.e("keyvalue--", "onResponse: " + str + "====" + innerval);
                                                checkOutInnerData.add(new CheckOutInnerData(str, innerval));
                                            } catch (JSONException e) {
                                            }
                                        }
                                        // keys() restarts from the first key, so index 0 is the
                                        // label pair already used as key and value. Removing it
                                        // leaves only the sub-rows, which in the example is just
                                        // ("GST","180").
                                        checkOutInnerData.remove(0);
                                        android.util.Log.e("CustomPlanDetails", "checkoutkeyvalue: " + checkOutInnerData.size());
                                    }
                                    checkoutdata.add(new CheckOutModel(key, value, checkOutInnerData));
                                }
                                // A new adapter is attached for each parse rather than updating
                                // the old one.
                                AmountBreakupAdapter amountBreakupAdapter = new AmountBreakupAdapter(context, checkoutdata);
                                binding.amountBreakupRecycler.setAdapter(amountBreakupAdapter);
                            }
                            // Reaching payment_currency needs coupon_discount to be present. With
                            // USD, "25" becomes "You saved $25". Any other currency gives "You
                            // saved Rs. 25". If coupon_discount is absent, internationalUser keeps
                            // its previous value, which is false on a fresh activity.
                            if (datavalue.has("coupon_discount")) {
                                if (datavalue.getString("payment_currency").equalsIgnoreCase("USD")) {
                                    internationalUser = true;
                                    coupon_discount = "You saved $" + datavalue.getString("coupon_discount");
                                } else {
                                    internationalUser = false;
                                    coupon_discount = "You saved Rs. " + datavalue.getString("coupon_discount");
                                }
                            }
                            // reward_points_bonus is rendered as HTML. Without it the whole reward
                            // bonus container is hidden.
                            if (datavalue.has("reward_points_bonus")) {
                                String reward_point = datavalue.getString("reward_points_bonus");
                                binding.tvRewardPointsContainer.setVisibility(View.VISIBLE);
                                binding.tvRewardPoints.setText(Html.fromHtml(reward_point));
                            } else {
                                binding.tvRewardPointsContainer.setVisibility(View.GONE);
                            }
                        }
                        // Each coupon is appended with applied false and empty discount text.
                        // Every listed key is read with getString, so one missing key throws and
                        // skips all later steps of this reply, including showing MainLayot.
                        if (jObj.has("coupons")) {
                            JSONArray jsonArray_coupons = jObj.getJSONArray("coupons");
                            if (jsonArray_coupons.length() > 0) {
                                for (int i = 0; i < jsonArray_coupons.length(); i++) {
                                    JSONObject jsonObject_coupon = jsonArray_coupons.getJSONObject(i);
                                    String id = jsonObject_coupon.getString("id");
                                    String minimum_order_amount_inr = jsonObject_coupon.getString("minimum_order_amount_inr");
                                    String minimum_order_amount_usd = jsonObject_coupon.getString("minimum_order_amount_usd");
                                    String discount_percent = jsonObject_coupon.getString("discount_percent");
                                    String code = jsonObject_coupon.getString("code");
                                    String title = jsonObject_coupon.getString("title");
                                    String description = jsonObject_coupon.getString("description");
                                    String end_date = jsonObject_coupon.getString("end_date");
                                    String replace_timer_text = jsonObject_coupon.getString("replace_timer_text");
                                    String terms = jsonObject_coupon.getString("terms");

                                    // The trailing false and empty string are the initial applied
                                    // flag and discount text, updated later by the applied-offer
                                    // match and by UpdateData.
                                    cupondata.add(new CuponCodeData(
                                            id,
                                            minimum_order_amount_inr,
                                            minimum_order_amount_usd,
                                            discount_percent,
                                            code,
                                            title,
                                            description,
                                            end_date,
                                            replace_timer_text,
                                            false,
                                            "",
                                            terms));

                                }
                            }
                        }
                        // Read after the coupons so that the applied-offer loop below can find its
                        // coupon in cupondata.
                        if (jObj.has("plan_data")) {
                            JSONObject planObj = jObj.getJSONObject("plan_data");

                            String sessions = planObj.getString("sessions");
                            String session_Duration = planObj.getString("session_duration");
                            planObj.getString("call_type");

                            // applied_offer is a string holding a JSON object, parsed a second
                            // time below. An empty string means no offer and shows the
                            // apply-coupon section.
                            if (planObj.has("applied_offer")) {
                                String applied_offer = planObj.getString("applied_offer");
                                if (applied_offer.isEmpty() || applied_offer.equalsIgnoreCase("")) {
                                    binding.lblAppliedOffer.setVisibility(View.GONE);
                                    binding.btnViewAllCoupons.setVisibility(View.GONE);
                                    binding.applyCouponSection.setVisibility(View.VISIBLE);
                                    binding.appliedCouponsTopLine.setVisibility(View.GONE);
                                } else {
                                    // coupon_code, title, discount_percent, end_date and
                                    // replace_timer_text are required here. description is
                                    // optional and defaults to empty.
                                    JSONObject offer_obj = new JSONObject(applied_offer);
                                    String offer_code = offer_obj.getString("coupon_code");
                                    String offer_title = offer_obj.getString("title");
                                    String offer_discount_percent = offer_obj.getString("discount_percent");
                                    String offer_end_date = offer_obj.getString("end_date");
                                    String offer_replace_timer_text = offer_obj.getString("replace_timer_text");
                                    String offer_description = "";
                                    if (offer_obj.has("description")) {
                                        offer_description = offer_obj.getString("description");
                                    }

                                    // The applied offer becomes listoffer's only entry, since the
                                    // list was cleared at the start of createOrder. A new adapter
                                    // with the removal listener is attached.
                                    PlanForOffer planForOffer = new PlanForOffer(offer_title, offer_code, offer_discount_percent, offer_replace_timer_text, offer_end_date, offer_description);
                                    listoffer.add(planForOffer);
                                    offerAdapter = new AppliedOfferAdapter(listoffer, listner);
                                    binding.appliedOfferRecycler.setAdapter(offerAdapter);

                                    // Codes are compared ignoring case. Each matching coupon gets
                                    // the "You saved ..." text built above, or an empty string if
                                    // order_data had no coupon_discount.
                                    for (int i = 0; i < cupondata.size(); i++) {
                                        if (cupondata.get(i).getCode().equalsIgnoreCase(offer_code)) {
                                            cupondata.get(i).setDiscount_text(coupon_discount);
                                        }
                                    }
                                }


                            }
                            // Runs whether or not applied_offer was present, so the coupon panels
                            // match listoffer after every order reply that has plan_data.
                            if (listoffer.size() == 0) {
                                binding.lblAppliedOffer.setVisibility(View.GONE);
                                binding.btnViewAllCoupons.setVisibility(View.GONE);
                                binding.applyCouponSection.setVisibility(View.VISIBLE);
                                binding.appliedCouponsTopLine.setVisibility(View.GONE);
                            } else {
                                binding.lblAppliedOffer.setVisibility(View.VISIBLE);
                                binding.btnViewAllCoupons.setVisibility(View.VISIBLE);
                                binding.applyCouponSection.setVisibility(View.GONE);
                                binding.appliedCouponsTopLine.setVisibility(View.VISIBLE);
                            }

                            android.util.Log.e(TAG, "onResponse:checkval " + validity);
                            // session_duration must be an integer string. It is the same value
                            // that feeds the texts below.
                            sessionDuration = Integer.parseInt(planObj.getString("session_duration"));
                            // With sessions "20", validity "30" and session_duration "15", this
                            // gives "20 Sessions, 30 Days", "One 15 min session per day with 30
                            // days validity", and the title "20 Sessions (15 mins each), 30 Days
                            // Validity".
                            binding.tvSessionDay.setText(sessions + " Sessions, " + validity + " Days");
                            binding.tvSessionPerDay.setText("One " + session_Duration + " min session per day with " + validity + " days validity");
                            title = sessions + " Sessions (" + session_Duration + " mins each), " + validity + " Days Validity";

                        }
                        // The main layout is made visible only after the reply parsed this far
                        // without an exception.
                        binding.MainLayot.setVisibility(View.VISIBLE);
                        // Country IN is checked against the INR minimum, and every other country
                        // against the USD minimum. With 40 stored points and a minimum of 50, the
                        // reward section is hidden. This code only hides the section and never
                        // shows it again.
                        if (PreferenceManager.getCountry().equalsIgnoreCase("IN")) {
                            if (jObj.has("inr_reward_points_min_value_allowed_to_redeem")) {
                                if (!PreferenceManager.getString("reward_points").isEmpty()) {
                                    int reward_point = Integer.parseInt(PreferenceManager.getString("reward_points"));
                                    int min_point_req = jObj.getInt("inr_reward_points_min_value_allowed_to_redeem");
                                    if (reward_point < min_point_req) {
                                        binding.rewardCoinsSection.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            if (jObj.has("usd_reward_points_min_value_allowed_to_redeem")) {
                                if (!PreferenceManager.getString("reward_points").isEmpty()) {
                                    int reward_point = Integer.parseInt(PreferenceManager.getString("reward_points"));
                                    int min_point_req = jObj.getInt("usd_reward_points_min_value_allowed_to_redeem");
                                    if (reward_point < min_point_req) {
                                        binding.rewardCoinsSection.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    } else {
                        Log.d("check_dialog", "place 4");
                        // The dialog receives this activity as its last argument, while the empty
                        // first argument takes the place of a title.
                        Dialogs.OtherDialog(context, "", jObj.getString("message"), CustomPlanDetails.this);
                        return;
                    }
                } catch (JSONException e) {
                    Log.e("NetworkRequests", "excepbtn_close_windowtion update not sent: " + e);
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Without an order the screen has nothing to show, so a network or HTTP failure
                // closes it.
                progressDialog.dismiss();
                Log.e("NetworkRequests", "error update not sent: " + error.getMessage() + " response: " + error.networkResponse);
                finish();
            }
        });
        AppController.getInstance().addToRequestQueue(stringRequest, "req_callback_init");
        // 100000 ms timeout, 0 retries and backoff multiplier 1, so a slow order request is never
        // sent twice.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 0, 1.0F));
    }

    /**
     * Builds the payment intent from the fields set by the latest parsed order reply. If billing
     * details are incomplete, it opens billing address entry first and passes the payment intent
     * along.
     */
    private void openPaymentOption() {
        Log.d(TAG, "openPaymentOption() called");
        // The discount sent to payment is recomputed from the current fields on each call, so it
        // follows any coupon or reward reply parsed since the last call.
        if (listoffer.size() > 0) {
            // Worked example: original_price 1000, mrp_discount 20 and coupon_discount 50 give
            // 1000 * 20 / 100 + 50 = 250. This is recomputed only while an offer is applied; with
            // no offer the field is reset to 0.0, its starting value.
            total_discount_amount = (mrpPrice * mrp_discount_in_percent) / 100 + coupon_discount;
        } else {
            total_discount_amount = 0.0;
        }
        // Analytics event recording which order reached the payment step.
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id", orderid);
        AppAnalytics.sendCleverTapEvent("Proceed To Payment", params);

        // amount is final_total as the server returned it. discount and orignal_price are doubles
        // turned to text, so 250 is sent as "250.0".
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("daily_practice_plan", false);
        intent.putExtra("url", url);                                      // URL to fetch order id
        intent.putExtra("title", title);                                  // subscription title
        intent.putExtra("amount", String.valueOf(price));
        intent.putExtra("type", internationalUser ? 2 : 1);               // 2-International User 1-Indian user
        intent.putExtra("order_id", orderid);
        intent.putExtra("isUsed", true);
        intent.putExtra("plan_id", plan_id);
        intent.putExtra("discount", String.valueOf(total_discount_amount));
        intent.putExtra("orignal_price", String.valueOf(mrpPrice));
        intent.putExtra("plan_duration", String.valueOf(plan_duration));
        intent.putExtra("session_duration", String.valueOf(sessionDuration));
        intent.putExtra("orderResponseString", responseStr);
        intent.putExtra("batch_id", batch_id);

        // Payment opens directly only when the stored country is non-empty and the state id is
        // non-empty and parses to a value other than 0.
        if (!PreferenceManager.getCountry().equalsIgnoreCase("") &&
                !PreferenceManager.getStateId().equalsIgnoreCase("") &&
                Integer.parseInt(PreferenceManager.getStateId()) != 0) {
            context.startActivity(intent);
        } else {
            Log.d(TAG, "sendToPaymentActivity: Billing information is missing");
            Intent newIntent = new Intent(context, BillingAddressActivity.class);
            // The payment intent travels as the next_step extra, for BillingAddressActivity to use
            // once the address is complete.
            newIntent.putExtra("next_step", intent);
            context.startActivity(newIntent);
        }
    }

    /**
     * Asks the server to drop a coupon from the order. Only after a success reply with order_data
     * does it remove the row at position and rebuild the screen, so a failed request leaves the
     * offer in place.
     */
    private void removeCoupon(String orderID, String cuponCode, int position) {
        Log.d(TAG, "removeCoupon() called with: orderID = [" + orderID + "], cuponCode = [" + cuponCode + "]");
        // Uri.encode percent-encodes the coupon code, so characters such as & or spaces in a code
        // cannot break the query string.
        String url = URLs.REMOVE_CUPON_CODE_URL +
                "?auth_token=" + PreferenceManager.getAuthToken() +
                "&user_id=" + PreferenceManager.getUserId() +
                "&app_version=" + AppController.getInstance().app_version +
                "&order_id=" + orderID +
                "&coupon_code=" + android.net.Uri.encode(cuponCode);

        // The full URL carries the auth token, so only the endpoint is logged
        android.util.Log.e(TAG, "removeCoupon: " + URLs.REMOVE_CUPON_CODE_URL);
        // Any earlier request still queued under this tag is cancelled before the new one is
        // queued under the same tag, so only the latest removal reply is handled.
        AppController.getInstance().cancelPendingRequests("req_change_password");
        showProgressDialog("Please wait...");
        com.android.volley.toolbox.StringRequest stringReq = new com.android.volley.toolbox.StringRequest(Request.Method.GET, url,
                new com.android.volley.Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        onResponse((String) o);
                    }

                    public void onResponse(String response) {
                        hideProgressDialog();
                        try {
                            JSONObject jObj = new JSONObject(response);
                            JSONArray jArr = null;
                            boolean dataUpdated = false;
                            // A success reply without order_data changes nothing locally and falls
                            // through to the title and message check.
                            if (!jObj.getBoolean("error")) {
                                //Update applied remove offer position
                                if (jObj.has("order_data")) {
                                    // position comes from the adapter's row and must still be
                                    // valid in listoffer, since the list is changed only here
                                    // after the reply.
                                    listoffer.remove(position);
                                    if (listoffer.size() == 0) {
                                        binding.lblAppliedOffer.setVisibility(View.GONE);
                                        binding.btnViewAllCoupons.setVisibility(View.GONE);
                                        binding.applyCouponSection.setVisibility(View.VISIBLE);
                                        binding.appliedCouponsTopLine.setVisibility(View.GONE);
                                    } else {
                                        binding.lblAppliedOffer.setVisibility(View.VISIBLE);
                                        binding.btnViewAllCoupons.setVisibility(View.VISIBLE);
                                        binding.applyCouponSection.setVisibility(View.GONE);
                                        binding.appliedCouponsTopLine.setVisibility(View.VISIBLE);
                                    }

                                    // The breakdown rows are rebuilt with the same first-key rule
                                    // as in createOrder. UpdateData then clears and rebuilds
                                    // checkoutdata and listoffer from this same reply and attaches
                                    // a new breakdown adapter.
                                    checkoutdata.clear();
                                    JSONObject datavalue = jObj.getJSONObject("order_data");

                                    android.util.Log.e(TAG, "onResponse: remove data call" + datavalue.toString());

                                    if (datavalue.has("order_checkout_screen_data")) {
                                        jArr = datavalue.getJSONArray("order_checkout_screen_data");
                                    }
                                    if (jArr != null) {
                                        for (int j = 0; j < jArr.length(); j++) {
                                            JSONObject objval = jArr.getJSONObject(j);
                                            String key = objval.keys().next();
                                            String value = objval.getString(key);
                                            android.util.Log.e(TAG, "checkoutkeyvalue: " + key + "===>" + value);
                                            ArrayList<CheckOutInnerData> checkOutInnerData = new ArrayList<>();
                                            if (objval.length() > 1) {
                                                Iterator<String> i = objval.keys();
                                                while (i.hasNext()) {
                                                    String str = i.next();
                                                    try {
                                                        String innerval = objval.getString(str);
                                                        checkOutInnerData.add(new CheckOutInnerData(str, innerval));
                                                    } catch (JSONException e) {
                                                    }
                                                }
                                                checkOutInnerData.remove(0);
                                            }
                                            checkoutdata.add(new CheckOutModel(key, value, checkOutInnerData));
                                        }

                                    }

                                    // With isReward false, UpdateData clears listoffer and re-adds
                                    // only the coupon in coupon_data, if any, and shows its own
                                    // dialog when the reply has a title or message.
                                    UpdateData(jObj, false);
                                    dataUpdated = true;
                                    if (offerAdapter != null) {
                                        offerAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                            String succ_msg = "";
                            String succ_title = "";
                            if (jObj.has("title") && jObj.getString("title") != null && !jObj.getString("title").isEmpty()) {
                                succ_title = jObj.getString("title");
                            }
                            if (jObj.has("message") && jObj.getString("message") != null && !jObj.getString("message").isEmpty()) {
                                succ_msg = jObj.getString("message");
                            }
                            // A dialog is shown here only when UpdateData did not run and the
                            // response has a non-empty title or message. With neither, removal
                            // finishes silently.
                            if (!dataUpdated && (!succ_title.equals("") || !succ_msg.equals(""))) {
                                Dialogs.OtherDialog(context, succ_title, succ_msg, null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure only the progress dialog is closed. listoffer and the view
                // keep the offer.
                hideProgressDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(stringReq, "req_change_password");
    }

    /**
     * Asks the server to take reward coins off the order. On success it clears the local flag,
     * refreshes the amounts while keeping the applied offers, unchecks the box and logs an
     * analytics event. A server error keeps the box checked and shows the server's message.
     */
    public void RemoveRewardPoint(String orderID) {
        Log.d(TAG, "applyCupon() called with: orderID = [" + orderID + "], cuponCode = []");
        String url = URLs.REMOVE_REWARD_POINT_URL +
                "?auth_token=" + PreferenceManager.getAuthToken() +
                "&user_id=" + PreferenceManager.getUserId() +
                "&app_version=" + AppController.getInstance().app_version +
                "&order_id=" + orderID;
        // The full URL carries the auth token, so only the endpoint is logged
        Log.d(TAG, "applyCupon: 🔥🔥 " + URLs.REMOVE_REWARD_POINT_URL);
        showProgressDialog("Please wait...");
        Request stringRequest = new com.android.volley.toolbox.StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener() {
            @Override
            public void onResponse(Object o) {
                onResponse((String) o);
            }

            public void onResponse(String response) {
                Log.d(TAG, "applyCupon onResponse() called with: response = [" + response + "]");
                hideProgressDialog();
                try {
                    JSONObject jObj = new JSONObject(response);
                    if (!jObj.getBoolean("error")) {
                        Log.d(TAG, "applyCupon onResponse::" + jObj);
                        jObj.has("order_data");
                        // The flag is cleared before UpdateData, so a later exception in this
                        // block still leaves the flag matching the server's success.
                        isRewardPointApplied = false;
                        // isReward true keeps listoffer and the coupon panels as they are and only
                        // refreshes prices and breakdown.
                        UpdateData(jObj, true);
                        binding.cbRewards.setChecked(false);
                        HashMap<String, Object> params = new HashMap<>();
                        // order_data.order_id is required here. A missing value throws after the
                        // state above has been updated, and the analytics event is then skipped.
                        params.put("Order_id", jObj.getJSONObject("order_data").getString("order_id"));
                        if (jObj.has("used_points"))
                            params.put("Coins_used", jObj.getString("used_points"));
                        AppAnalytics.sendCleverTapEvent("Removed Rewards Points", params);
                    } else {
                        // The click has already toggled the box, so the box is set back to checked
                        // because the coins are still applied.
                        binding.cbRewards.setChecked(true);
                        String succ_title = jObj.has("title") && jObj.getString("title") != null && !jObj.getString("title").isEmpty() ? jObj.getString("title") : "";
                        String succ_msg = "";
                        if (jObj.has("message") && jObj.getString("message") != null && !jObj.getString("message").isEmpty()){
                            succ_msg = jObj.getString("message");
                        }
                        Dialogs.ErrorDialog(CustomPlanDetails.this, succ_title, succ_msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "onErrorResponse() called with: error = [" + error + "]");
                hideProgressDialog();
                // On network failure the box returns to the last state the server confirmed.
                binding.cbRewards.setChecked(isRewardPointApplied);
            }
        });
        AppController.getInstance().addToRequestQueue(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 0, 1.0F));
    }

    /**
     * Applies a coupon or reward reply. Payment fields and breakdown come from order_data. When
     * isReward is false, listoffer is rebuilt from coupon_data and the coupon panels are synced.
     * Any non-empty title or message is shown in a CuponAppliedDialogue.
     */
    public void UpdateData(JSONObject jObj, boolean isReward) {
        Log.d(TAG, "UpdateData() called with: jObj = [" + jObj + "], isReward = [" + isReward + "]");
        try {
            // A reply with error true is ignored entirely. A reply without an error key is treated
            // as success.
            if (jObj.has("error") ? jObj.getBoolean("error") : false) return;
            if (jObj.has("order_data")) {

                // A coupon reply replaces the applied offers, so the list starts empty. A reward
                // reply leaves them untouched.
                if (!isReward) {
                    listoffer.clear();
                }
                checkoutdata.clear();
                JSONArray jArr = null;
                JSONObject datavalue = jObj.getJSONObject("order_data");
                // Refreshes final_total, discounts, original price and plan_id for the next
                // payment intent.
                getDataFromObjectForPayment(datavalue);
                if (datavalue.has("order_checkout_screen_data")) {
                    jArr = datavalue.getJSONArray("order_checkout_screen_data");
                }
                if (jArr != null) {
                    String str;
                    String value;
                    ArrayList<CheckOutInnerData> checkOutInnerData;
                    // Same row rule as createOrder: the first key gives the label and amount, and
                    // any other keys become sub-rows after index 0 is removed.
                    for (int j = 0; j < jArr.length(); j++) {
                        JSONObject objval = jArr.getJSONObject(j);
                        str = objval.keys().next();
                        value = objval.getString(str);
                        Log.e(TAG, "checkoutkeyvalue: " + str + "===>" + value);
                        checkOutInnerData = new ArrayList<>();
                        if (objval.length() > 1) {
                            Iterator<String> i = objval.keys();
                            while (i.hasNext()) {
                                String str1 = i.next();
                                try {
                                    String innerval = objval.getString(str1);
                                    checkOutInnerData.add(new CheckOutInnerData(str1, innerval));
                                } catch (JSONException e) {
                                }
                            }
                            checkOutInnerData.remove(0);
                            android.util.Log.e(TAG, "checkoutkeyvalue: " + checkOutInnerData.size());
                        }
                        checkoutdata.add(new CheckOutModel(str, value, checkOutInnerData));
                    }

                    AmountBreakupAdapter amountBreakupAdapter = new AmountBreakupAdapter(context, checkoutdata);
                    binding.amountBreakupRecycler.setAdapter(amountBreakupAdapter);
                }
            }

            // Without coupon_data in a coupon reply, listoffer stays empty after the clear above,
            // and the panels switch to the apply-coupon state.
            if (!isReward) {
                if (jObj.has("coupon_data")) {
                    JSONObject jsonObject_coupon = jObj.getJSONObject("coupon_data");
                    String id = jsonObject_coupon.getString("id");
                    String minimum_order_amount_inr = jsonObject_coupon.getString("minimum_order_amount_inr");
                    String minimum_order_amount_usd = jsonObject_coupon.getString("minimum_order_amount_usd");
                    String discount_percent = jsonObject_coupon.getString("discount_percent");
                    String code = jsonObject_coupon.getString("code");
                    String title = jsonObject_coupon.getString("title");
                    String description = jsonObject_coupon.getString("description");
                    String end_date = jsonObject_coupon.getString("end_date");
                    String replace_timer_text = jsonObject_coupon.getString("replace_timer_text");

                    // Argument order here is title, code, discount percent, timer text, end date,
                    // description, matching the call in createOrder.
                    PlanForOffer planForOffer = new PlanForOffer(title, code, discount_percent, replace_timer_text, end_date, description);
                    listoffer.add(planForOffer);

                    // Every catalogue flag is reset first so that only the coupon named in this
                    // reply is marked applied.
                    for (int i = 0; i < cupondata.size(); i++) {
                        cupondata.get(i).setApplied(false);
                    }

                    String coupon_code = code;
                    // A code missing from cupondata leaves every flag false.
                    if (CouponsActivity.containsKey(cupondata, coupon_code)) {
                        cupondata.get(CouponsActivity.getPositionFromList(cupondata, coupon_code)).setApplied(true);
                    }
                    // An existing adapter is notified. Otherwise one is created here with the
                    // removal listener, for example when no offer existed at createOrder time.
                    if (offerAdapter != null) {
                        offerAdapter.notifyDataSetChanged();
                    } else {
                        offerAdapter = new AppliedOfferAdapter(listoffer, listner);
                        binding.appliedOfferRecycler.setAdapter(offerAdapter);
                    }
                }
                if (listoffer.size() == 0) {
                    binding.lblAppliedOffer.setVisibility(View.GONE);
                    binding.btnViewAllCoupons.setVisibility(View.GONE);
                    binding.applyCouponSection.setVisibility(View.VISIBLE);
                    binding.appliedCouponsTopLine.setVisibility(View.GONE);
                } else {
                    binding.lblAppliedOffer.setVisibility(View.VISIBLE);
                    binding.btnViewAllCoupons.setVisibility(View.VISIBLE);
                    binding.applyCouponSection.setVisibility(View.GONE);
                    binding.appliedCouponsTopLine.setVisibility(View.VISIBLE);
                }
            }

            String succ_msg = "";
            String succ_title = "";
            if (jObj.has("title") && jObj.getString("title") != null && !jObj.getString("title").isEmpty()) {
                succ_title = jObj.getString("title");
            }
            if (jObj.has("message") && jObj.getString("message") != null && !jObj.getString("message").isEmpty()) {
                succ_msg = jObj.getString("message");
            }
            // A reply with both title and message empty shows no dialog. isReward is passed so the
            // dialog can tell coupon replies from reward replies.
            if (!succ_title.equals("") || !succ_msg.equals("")) {
                // Not cancellable, so the user must close it through its own controls.
                Dialog dialog = new CuponAppliedDialogue(CustomPlanDetails.this, succ_title, succ_msg, isReward);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                dialog.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a coupon code for this order and shows the reply's title and message in
     * Dialogs.ErrorDialog. This method itself does not change listoffer, prices or the breakdown.
     */
    public void applyCupon(String orderID, String cuponCode) {
        Log.d(TAG, "applyCupon() called with: orderID = [" + orderID + "], cuponCode = [" + cuponCode + "]");
        String url = URLs.APPLY_CUPON_CODE_URL +
                "?auth_token=" + PreferenceManager.getAuthToken() +
                "&user_id=" + PreferenceManager.getUserId() +
                "&app_version=" + AppController.getInstance().app_version +
                "&order_id=" + orderID +
                "&coupon_code=" + android.net.Uri.encode(cuponCode);
        // The full URL carries the auth token, so only the endpoint is logged
        Log.d(TAG, "applyCupon: 🔥🔥 " + URLs.APPLY_CUPON_CODE_URL);
        showProgressDialog("Please wait...");
        Request stringRequest = new com.android.volley.toolbox.StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener() {
            @Override
            public void onResponse(Object o) {
                onResponse((String) o);
            }

            public void onResponse(String response) {
                Log.d(TAG, "applyCupon onResponse() called with: response = [" + response + "]");
                hideProgressDialog();
                try {
                    JSONObject jObj = new JSONObject(response);
                    if (!jObj.getBoolean("error")) {
                        Log.d(TAG, "applyCupon onResponse::" + jObj);
                        jObj.has("order_data");
                    }
                    String succ_title = "";
                    // Either field left empty is passed through as an empty string.
                    String succ_msg = "";

                    if (jObj.has("title") && jObj.getString("title") != null && !jObj.getString("title").isEmpty()) {
                        succ_title = jObj.getString("title");
                    }
                    if (jObj.has("message") && jObj.getString("message") != null && !jObj.getString("message").isEmpty()) {
                        succ_msg = jObj.getString("message");
                    }
                    // Called for every parsed reply, whether error is true or false.
                    Dialogs.ErrorDialog(CustomPlanDetails.this, succ_title, succ_msg);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "onErrorResponse() called with: error = [" + error + "]");
                hideProgressDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 0, 1.0F));
    }

    /**
     * Asks the server to apply reward coins to this order. On success it refreshes amounts while
     * keeping offers, marks the coins applied, logs an analytics event and drops the local coupon
     * if the updated order no longer names one. A server error unchecks the box and shows the
     * message.
     */
    public void applyRewardPoint(String orderID) {
        Log.d(TAG, "applyRewardPoint() called with: orderID = [" + orderID + "], cuponCode = []");
        String url = URLs.APPLY_REWARD_POINT_URL +
                "?auth_token=" + PreferenceManager.getAuthToken() +
                "&user_id=" + PreferenceManager.getUserId() +
                "&app_version=" + AppController.getInstance().app_version +
                "&order_id=" + orderID;
        // The full URL carries the auth token, so only the endpoint is logged
        Log.d(TAG, "applyCupon: 🔥🔥 " + URLs.APPLY_REWARD_POINT_URL);
        showProgressDialog("Please wait...");
        Request stringRequest = new com.android.volley.toolbox.StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener() {
            @Override
            public void onResponse(Object o) {
                onResponse((String) o);
            }

            public void onResponse(String response) {
                Log.d(TAG, "applyRewardPoint onResponse() called with: response = [" + response + "]");
                hideProgressDialog();
                try {
                    JSONObject jObj = new JSONObject(response);
                    if (!jObj.getBoolean("error")) {
                        // isReward true makes UpdateData leave listoffer as it is. Any coupon
                        // change is handled below from order_data.coupon_code.
                        if (jObj.has("order_data")) {
                            isReward = true;
                            UpdateData(jObj, true);
                        }
                        // Set even without order_data. The analytics reads below then throw, and
                        // the coupon check is skipped.
                        isRewardPointApplied = true;
                        binding.cbRewards.setChecked(true);
                        HashMap<String, Object> params = new HashMap<>();
                        // used_points, value and order_data.payment_currency must all be present.
                        // A missing one throws before the coupon check below.
                        params.put("Order_id", jObj.getJSONObject("order_data").getString("order_id"));
                        params.put("Coins_used", jObj.getString("used_points"));
                        params.put("Discount_amount", jObj.getString("value"));
                        params.put("Discount_currency", jObj.getJSONObject("order_data").getString("payment_currency"));
                        AppAnalytics.sendCleverTapEvent("Used Rewards Points at Checkout", params);
                        // If the order now has an empty coupon_code while a coupon is applied
                        // locally, the local state is cleared to match. For example, SAVE10
                        // applied and coupon_code "" empties listoffer, unmarks SAVE10 in
                        // cupondata and shows the apply-coupon section.
                        String previousCouponCode = "";
                        String rewardCouponCode = jObj.getJSONObject("order_data").getString("coupon_code");
                        if (listoffer.size() > 0) {
                            previousCouponCode = listoffer.get(0).getCusponcode();
                        }

                        if (rewardCouponCode.isEmpty() && !previousCouponCode.isEmpty()) {
                            String code = listoffer.get(0).getCusponcode();
                            listoffer.clear();
                            // The replacement adapter gets no removal listener. Its list is empty
                            // at this point.
                            offerAdapter = new AppliedOfferAdapter(listoffer, null);
                            binding.appliedOfferRecycler.setAdapter(offerAdapter);
                            if (CouponsActivity.containsKey(cupondata, code)) {
                                cupondata.get(CouponsActivity.getPositionFromList(cupondata, code)).setApplied(false);
                            }
                            binding.lblAppliedOffer.setVisibility(View.GONE);
                            binding.btnViewAllCoupons.setVisibility(View.GONE);
                            binding.applyCouponSection.setVisibility(View.VISIBLE);
                            binding.appliedCouponsTopLine.setVisibility(View.GONE);
                        }
                    } else {
                        // The click had checked the box, so it is unchecked again because no coins
                        // were applied.
                        binding.cbRewards.setChecked(false);
                        String succ_title = jObj.has("title") && jObj.getString("title") != null && !jObj.getString("title").isEmpty() ? jObj.getString("title") : "";
                        String succ_msg = "";
                        if (jObj.has("message") && jObj.getString("message") != null && !jObj.getString("message").isEmpty()){
                            succ_msg = jObj.getString("message");
                        }
                        Dialogs.ErrorDialog(CustomPlanDetails.this,succ_title,succ_msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "onErrorResponse() called with: error = [" + error + "]");
                hideProgressDialog();
                // On network failure the box returns to the last state the server confirmed.
                binding.cbRewards.setChecked(isRewardPointApplied);
            }
        });
        AppController.getInstance().addToRequestQueue(stringRequest);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 0, 1.0F));
    }

    /**
     * Copies mrp_discount, coupon_discount, original_price, final_total and plan_id from
     * order_data, in that order. A missing key throws, so fields read before it get new values
     * while later ones keep their old values. For example, without original_price, mrpPrice, price
     * and plan_id stay unchanged.
     */
    public void getDataFromObjectForPayment(JSONObject response) {
        try {
            mrp_discount_in_percent = response.getDouble("mrp_discount");
            coupon_discount = response.getDouble("coupon_discount");
            mrpPrice = response.getDouble("original_price");
            price = response.getString("final_total");
            android.util.Log.e(TAG, "getDataFromObjectForPayment: " + price);
            plan_id = response.getString("plan_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the condition line with a tappable Terms & Conditions link, and wires the
     * how-it-works, FAQ and help-centre rows.
     */
    public void initHelpSection() {
        String condition = getIntent().getStringExtra("condition");
        int color = androidx.core.content.ContextCompat.getColor(this, R.color.app_blue);
        // With condition "Valid for 30 days", s is "* Valid for 30 days  Terms & Conditions".
        String s = "* " + condition + "  Terms & Conditions";
        SpannableString ss = new SpannableString(s);

        String finalUrl = "";
        try {
            // terms_url comes from the static NetworkRequests.basePlanResponseData text. If that
            // text is not a JSON object with terms_url, the exception is caught and finalUrl stays
            // empty.
            JSONObject jsonObject = new JSONObject(NetworkRequests.basePlanResponseData);
            finalUrl = jsonObject.getString("terms_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The click handler needs an effectively final copy of the URL that was chosen above.
        final String finalUrl1 = finalUrl;
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent i = new Intent(CustomPlanDetails.this, CustomWebView.class);
                i.setPackage(CustomPlanDetails.this.getPackageName());
                i.setPackage(getApplicationContext().getPackageName());
                i.putExtra("url", finalUrl1);
                i.putExtra("title", "Terms & Conditions");
                i.putExtra("type", "make");
                i.putExtra("isUsed", true);
                CustomPlanDetails.this.startActivity(i);
            }

            // The super call applies the default link styling first, so the underline can only be
            // turned off after it.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);    // set to false to remove underline
            }
        };
        // indexOf returns the first occurrence, so if condition itself contains "Terms &
        // Conditions", the bold, colour and click spans land on that copy instead.
        ss.setSpan(new StyleSpan(Typeface.BOLD), s.indexOf("Terms & Conditions"), s.indexOf("Terms & Conditions") + "Terms & Conditions".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(color), s.indexOf("Terms & Conditions"), s.indexOf("Terms & Conditions") + "Terms & Conditions".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(clickableSpan, s.indexOf("Terms & Conditions"), s.indexOf("Terms & Conditions") + "Terms & Conditions".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        binding.tvCondition.setText(ss);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        binding.tvCondition.setMovementMethod(LinkMovementMethod.getInstance());

        binding.llHowItWorks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(CustomPlanDetails.this, DemoRecordings.class);
                CustomPlanDetails.this.startActivity(i1);
            }
        });
        binding.llFaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the FAQ for the instant_plan section through GlobalsFunctions, with a
                // fixed heading.
                new GlobalsFunctions(CustomPlanDetails.this).FaqSection("Instant Practice Plan", "", "instant_plan", "");
            }
        });
        binding.llHelpCentre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a support ticket tagged as a subscription plan query for this custom
                // plan.
                new GlobalsFunctions(CustomPlanDetails.this).createCustomTicket("Subscription Plan Query", "Custom Plan", "ticket_subscription_plan_problem", "");
            }
        });
    }

    /**
     * The adapter reports the tapped row. Its code and position go to removeCoupon, which removes
     * the row only after the server agrees.
     */
    @Override
    public void onCuponRemoved(int pos) {
        removeCoupon(orderid, listoffer.get(pos).getCusponcode(), pos);
    }
}
