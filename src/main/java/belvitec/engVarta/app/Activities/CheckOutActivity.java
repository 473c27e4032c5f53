/*
 * Runs the checkout screen for one plan purchase. onCreate reads the plan details from the
 * launching Intent, binds views through getId, and then loads an order, either by reloading one
 * whose id was saved in preferences or by creating a new one on the server. Applying or removing a
 * coupon or reward coins changes the shared couponDiscount and rewardPointDiscountAmount fields.
 * Each change then calls plotValues, which works out the final price again and asks for fresh EMI
 * figures. The payment button may first ask the user to agree to coupon terms, then hands the
 * computed price and the saved order response to PaymentActivity and closes this screen.
 */
package belvitec.engVarta.app.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import belvitec.engVarta.app.Adapters.CouponAdapter;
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
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;

/**
 * Checkout screen. The server-side order (order_id) must exist before coupon or reward calls are
 * made, because each of them sends that id.
 */
public class CheckOutActivity extends BaseActivity {

    private static final String TAG = "CheckOutActivity";
    /**
     * Shared app-wide state. Only isActive is read here, to decide whether the coupon-terms dialog
     * may be shown.
     */
    public GlobalConstants gc = GlobalConstants.INSTANCE;
    /**
     * Empty until createOrder or getOrderDetails stores the server's order id. The coupon and
     * reward requests send whatever value it holds at the time.
     */
    public String order_id = "";
    EditText etCoupon;
    TextView tvApply;
    TextView tvPlanName;
    TextView tvPlanPrice;
    TextView tvPlanDuration;
    TextView tvOriginalPrice;
    TextView tvMRPPrice;
    TextView tvPriceDiscount;
    TextView tvCouponDiscount;
    TextView tvFinalPrice;
    TextView tvTotalSaving;
    TextView tvCouponsTerms;
    TextView rewardPointTV;
    CheckBox rewardCheckBox;
    RelativeLayout rewardPointBreakup_rl;
    TextView rewardPointsDiscount;
    ImageButton rewardInfoButton;

    Button btPayment;
    Context context;
    TextView toolbar_title;
    private TextView tvOrderID;
    ImageView toolbar_back_image, expandButton;
    String title = "";
    /**
     * Final payable amount, written only by plotValues. openPaymentOption drops its fractional
     * part when it passes the amount on.
     */
    Double price = 0.0;
    /**
     * Passed to PaymentActivity as the "discount" extra. In this class it keeps its initial value
     * of 0.
     */
    int discount = 0;
    /**
     * The larger of the list price and the offered price. plotValues takes it from "orignal_price"
     * when that value is positive, otherwise from "amount".
     */
    int mrpPrice = 0;
    RelativeLayout rlDiscount;
    LinearLayout ll_main_layout;
    RecyclerView cuponRecyclerview;
    /**
     * Coupons from the order response. The radio callbacks index into this array by adapter
     * position, so it must stay in step with couponAdapter.
     */
    JSONArray couponArray;
    /**
     * Raw JSON of the order response, forwarded unchanged to PaymentActivity as
     * "orderResponseString".
     */
    private String responseStr;
    /**
     * Null until an order response with coupons arrives. getId binds the RecyclerView before that,
     * and the response handlers replace the adapter.
     */
    private CouponAdapter couponAdapter;
    TextView emiTerms;
    /**
     * Discount from reward coins as reported by the server. Set by applyRewardPoint and reset to 0
     * by RemoveRewardPoint.
     */
    double rewardPointDiscountAmount = 0;
    String sessionDuration = "";
    String url = "";
    /**
     * True unless the Intent's "type" extra is exactly 1. It switches every price label between "$
     * " and "Rs. ".
     */
    Boolean internationalUser = false;
    String plan_id = "", plan_duration = "";
    /**
     * Coupon discount reported by the last successful apply. It goes back to 0.0 on removal or
     * when the server rejects a coupon.
     */
    Double couponDiscount = 0.0;
    /**
     * Terms text of the applied coupon, shown in the confirmation dialog before payment. It stays
     * null if no coupon with terms was applied.
     */
    String term;
    TextView emiDetailsTV;
    private JSONArray couponList;
    private boolean isPracticePlan = false;
    Boolean emiEnabledPlan = false;
    LinearLayout emiSection;
    /**
     * emiUri holds a query string taken from the "emi_url" extra. onCreate reads the bank code and
     * tenure out of it into emiBank and emiTenure, which calculateEMI later uses to choose the
     * matching plan.
     */
    String emiUri ="",
    emiBank = "", emiTenure = "";
    boolean isTrialPlan = false;

    /**
     * Tracks whether coins are currently applied, so the checkbox click knows whether to call the
     * apply or the remove endpoint.
     */
    boolean isRewardPointApplied = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        context = CheckOutActivity.this;
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText("Checkout");
        toolbar_back_image = (ImageView) findViewById(R.id.toolbar_logo);
        GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);
        // Runs before the order is loaded. What it does is defined in GlobalsFunctions.
        globalsFunctions.storeTicketParsing(context);
        emiTerms = (TextView) findViewById(R.id.emi_instruction);
        emiSection = findViewById(R.id.emi_section_amount);
        if (getIntent().getStringExtra("url") != null)
            url = getIntent().getStringExtra("url");

        if (getIntent().getStringExtra("title") != null)
            title = getIntent().getStringExtra("title");


        // A missing "type" extra falls back to 2, so it counts as international. Only an explicit
        // 1 keeps rupee pricing.
        if (getIntent().getIntExtra("type", 2) != 1) {
            Log.d(TAG, "onCreate: " + getIntent().getIntExtra("type", 1));
            internationalUser = true;
        } else {
            Log.d(TAG, "onCreate: " + getIntent().getIntExtra("type", 1));
        }

        if (getIntent().getStringExtra("plan_id") != null)
            plan_id = getIntent().getStringExtra("plan_id");

        if (getIntent().getStringExtra("plan_duration") != null)
            plan_duration = getIntent().getStringExtra("plan_duration");

        if (getIntent().getStringExtra("session_duration") != null)
            sessionDuration = getIntent().getStringExtra("session_duration");
        if (getIntent().hasExtra("emi_enabled_plan")){
            emiEnabledPlan = getIntent().getBooleanExtra("emi_enabled_plan", false);
        }

        if(getIntent().hasExtra("emi_url"))
            emiUri = getIntent().getStringExtra("emi_url");

        // Trial plans hide the coupon and reward sections at the end of onCreate, so neither
        // discount can be applied to them.
        isTrialPlan = getIntent().getBooleanExtra("trial_plan", false);
        isPracticePlan = getIntent().getBooleanExtra("daily_practice_plan", false);


        // Binds the views and listeners and runs the first plotValues. It must come before the
        // order request, whose response writes into these views.
        getId();

        // An order id saved by a deeplink takes priority. It is cleared right after use, so a
        // later launch creates a fresh order instead of reloading the old one.
        if(PreferenceManager.getString("deeplink_plan_order_id") != null && !PreferenceManager.getString("deeplink_plan_order_id").equalsIgnoreCase("")){
            getOrderDetails(PreferenceManager.getString("deeplink_plan_order_id"));
            PreferenceManager.setString("deeplink_plan_order_id","");
        }else {
            createOrder();
        }

        String text = getResources().getString(R.string.need_help);
        int appColor = androidx.core.content.ContextCompat.getColor(context, R.color.pgreen);
        // Builds a bold, coloured span over the "Support Ticket " phrase if the help string
        // contains it. setSpan errors are ignored.
        if (text.contains("Support Ticket ")) {
            Spannable WordtoSpan = new SpannableString(text);
            try {
                WordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf("Support Ticket "), (text.indexOf("Support Ticket ") + "Support Ticket ".length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                WordtoSpan.setSpan(new ForegroundColorSpan(appColor), text.indexOf("Support Ticket "), (text.indexOf("Support Ticket ") + "Support Ticket ".length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
            }
        }

        String tcTerms = context.getString(R.string.text_coupon_terms);

        // Styles the first 13 characters of the coupon-terms string. If the string is shorter,
        // setHtmlString's catch leaves it unstyled.
        setHtmlString(tvCouponsTerms, tcTerms, 13);

        setListenrs();

        String perMonthEmi = "";
        // Only EMI plans parse emiUri. The prefix is removed and the rest is split into key=value
        // pairs. For example, "emi_amount=500&period=6&bank_code=X" gives perMonthEmi "500",
        // emiTenure "6" and emiBank "X".
        if(emiEnabledPlan){
            emiDetailsTV = findViewById(R.id.emi_details_tv);
            try{
                String amount = getIntent().getStringExtra("amount");
                emiUri = emiUri.replace("engvarta://emi_selected?", "");
                String[] parts = emiUri.split("&");
                for (String part : parts) {
                    // A pair with no "=" makes subparts[1] throw. The outer catch then skips the
                    // remaining pairs, the EMI info and the EMI terms.
                    String[] subparts = part.split("=");
                    Log.d(TAG, subparts[0] + " = " + subparts[1]);
                    if(subparts[0].equalsIgnoreCase("emi_amount")){
                        perMonthEmi = subparts[1];
                    }
                    if(subparts[0].equalsIgnoreCase("period")){
                        emiTenure = subparts[1];
                    }
                    if(subparts[0].equalsIgnoreCase("bank_code")){
                        emiBank = subparts[1];
                    }

                }
                updateEmiInfo(amount, perMonthEmi);

                String needHelp = "*EMI: " +GlobalConstants.emiTerms;
                SpannableString ss = new SpannableString(needHelp);
                // Characters 0 to 5 cover the "*EMI:" label of the "*EMI: " prefix, which is shown
                // bold and red ahead of the terms.
                ss.setSpan(new StyleSpan(Typeface.BOLD), 0,5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, R.color.Red)), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                emiTerms.setText(ss);
                emiTerms.setVisibility(View.VISIBLE);
            }catch (Exception e){
               e.printStackTrace();
            }
        }

        // Opens the rewards FAQ section through GlobalsFunctions.
        findViewById(R.id.info_reward_button).setOnClickListener(view -> {
            new GlobalsFunctions(CheckOutActivity.this.context).FaqSection("Rewards FAQ", "","section", "30769885841945");
        });

        if(isTrialPlan){
            findViewById(R.id.checkout_coupon_layout).setVisibility(View.GONE);
            findViewById(R.id.checkout_coupon_line).setVisibility(View.GONE);
            findViewById(R.id.reward_point_section).setVisibility(View.GONE);
        }

    }

    /**
     * Fills the EMI block from the amount and monthly charge, using the tenure stored in
     * emiTenure. emiDetailsTV is only bound when onCreate takes the EMI branch.
     */
    private void updateEmiInfo(String amount, String perMonthEmi){
        Log.d(TAG, "updateEmiInfo() called with: amount = [" + amount + "], perMonthEmi = [" + perMonthEmi + "]");
        String text = "• Your card limit will be temporarily utilized for ₹"
                + amount
                + "\n• Your bank will take 5-7 days to convert this to an EMI"
                + "\n• You will be charged ₹" + perMonthEmi + "* every month for "
                + emiTenure + " months";
        SpannableString spannableString = new SpannableString(text);
        emiDetailsTV.setText(spannableString);
        emiSection.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the first `length` characters of the text bold and red. If length is larger than the
     * text, setSpan throws, the exception is swallowed, and the plain text is still set.
     */
    public void setHtmlString(TextView tv, String text, int length) {

        Log.d(TAG, "setHtmlString() called with: tv = [" + tv + "], text = [" + text + "], length = [" + length + "]");

        int appColor = androidx.core.content.ContextCompat.getColor(context, R.color.Red);

        SpannableString ss = new SpannableString(text);
        StyleSpan boldStyle = new StyleSpan(android.graphics.Typeface.BOLD);

        try {
            ss.setSpan(boldStyle, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(appColor), 0, length, 0);

        } catch (Exception e) {
        }
        tv.setText(ss);
    }

    /**
     * Asks the server for EMI plans for a new amount. It walks every bank entry, and for the one
     * whose bank_code equals emiBank it takes the first plan whose period equals emiTenure, then
     * refreshes the EMI text with that plan's emi_amount.
     */
    private void calculateEMI(String newAmount) {

        Log.d(TAG, "calculateEMI() called with: newAmount = [" + newAmount + "]");

        StringBuilder builder = new StringBuilder();
        // Passes the base EMI endpoint and the auth_token, user_id and app_version keys to the
        // shared helper, then adds the amount as a plain query value.
        String url = builder.append(org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.appendSessionQuery(builder, URLs.CALCULATE_EMI_URL, "?auth_token=", "&user_id=", "&app_version=").app_version)
                .append("&amount=").append(newAmount).toString();

        Log.d(TAG, "calculateEMI: 🔥🔥 " + URLs.CALCULATE_EMI_URL);

        showProgressDialog("Please wait...");
        Request jsonObjReq = new com.android.volley.toolbox.StringRequest(Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "applyCupon onResponse() called with: response = [" + response + "]");
                        hideProgressDialog();
                        try {
                            JSONObject data = new JSONObject(response);
                            if (!data.getBoolean("error")) {
                                JSONArray emiData = data.getJSONArray("data");
                                for(int i =0; i<emiData.length(); i++){
                                    JSONObject bank = emiData.getJSONObject(i);
                                    if(bank.has("bank_code") &&
                                            bank.getString("bank_code").equalsIgnoreCase(emiBank)){
                                        JSONArray planData = bank.getJSONArray("plans");
                                        for(int j=0; j< planData.length(); j++){
                                            JSONObject plan = planData.getJSONObject(j);
                                            if(plan.has("period") && plan.getString("period").equalsIgnoreCase(emiTenure)){
                                                updateEmiInfo(newAmount, plan.getString("emi_amount"));
                                                // This break only leaves the inner plan loop; the
                                                // outer loop goes on checking the other bank
                                                // entries.
                                                break;
                                            }
                                        }
                                    }
                                }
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
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);
        // 100000 ms timeout, zero retries, and a backoff multiplier of 1.0, so a slow request
        // fails once instead of being sent again.
        int socketTimeout = 100000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0f);
        jsonObjReq.setRetryPolicy(policy);
    }

    /**
     * Shows the coupon terms with Agree and Cancel buttons. Agree is the only way from here to
     * payment when terms are visible; Cancel just closes the dialog.
     */
    private void confirmTerms()
    {
        Dialog myDialog = new Dialog(context);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.confirmation_dialog);

        Window window = myDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            // The shared helper gets the dialog window and the full-width layout parameters set
            // just above.
            org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.setupWindow(0, myDialog.getWindow(), window, layoutParams);
        }

        TextView tvTitle   = (TextView) myDialog.findViewById(R.id.tv_title);
        TextView tvDetails = myDialog.findViewById(R.id.ev_dialog_messege);
        tvTitle.setText("Coupon Terms");
        if(term != null) {
            tvDetails.setText(term);
        }

        Button btn_positive = (Button) myDialog
                .findViewById(R.id.btn_positive);
        btn_positive.setText("Agree");

        Button btn_close_window = (Button) myDialog
                .findViewById(R.id.btn_exit);
        btn_close_window.setText("Cancel");
        myDialog.setCanceledOnTouchOutside(false);
        // The dialog is only shown while gc.isActive is false. Otherwise the listeners are still
        // attached, but the user never sees the buttons.
        if(gc.isActive == false) {
            myDialog.show();
        }
        btn_positive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                openPaymentOption();
            }
        });

        btn_close_window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Binds every view, sets the labels that come straight from the Intent, and wires the click
     * listeners. It ends by running plotValues once with zero coupon and reward discounts.
     */
    public void getId() {
        ll_main_layout = findViewById(R.id.ll_main_layout);

        cuponRecyclerview =  findViewById(R.id.cuponRecyclerview);
        cuponRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        // couponAdapter is still null at this point. The order response handlers install the real
        // adapter.
        cuponRecyclerview.setAdapter(couponAdapter);

        etCoupon =  findViewById(R.id.et_coupon_code);
        tvApply =  findViewById(R.id.tv_apply);
        tvPlanName = findViewById(R.id.tv_plan_name);
        tvPlanPrice = findViewById(R.id.tv_plan_price);
        tvPlanDuration = findViewById(R.id.tv_plan_duration);
        tvOriginalPrice = findViewById(R.id.tv_original_price);
        tvMRPPrice = findViewById(R.id.tv_mrp_price);
        tvPriceDiscount = findViewById(R.id.tv_price_discount);
        tvCouponDiscount =findViewById(R.id.tv_coupon_discount);
        tvFinalPrice =  findViewById(R.id.tv_final_price);
        tvTotalSaving =  findViewById(R.id.tv_total_saving);
        tvCouponsTerms = findViewById(R.id.tv_coupons_terms);
        rewardPointTV = findViewById(R.id.tv_rewardPointText);
        rewardCheckBox = findViewById(R.id.cb_rewards);
        rewardPointBreakup_rl = findViewById(R.id.rl_rewards);
        rewardPointsDiscount = findViewById(R.id.tv_reward_discount);
        tvOrderID =  findViewById(R.id.tvOrderID);
        rlDiscount =  findViewById(R.id.rl_discount);
        btPayment =  findViewById(R.id.btn_payment);
        expandButton =  findViewById(R.id.expand_button);
        tvPlanName.setText(title);
        // Shows the cached coin balance until the order response replaces the label with the
        // server's reward_points text.
        if(!PreferenceManager.getString("reward_points").isEmpty()){
            rewardPointTV.setText("Use Reward Coins: " + PreferenceManager.getString("reward_points") + " Coins");
        }
        tvPlanDuration.setText("Session Duration : " + sessionDuration + " Mins");

        if (getIntent().getStringExtra("amount") != null)
            tvPlanPrice.setText((internationalUser ? "$ " : "Rs. ") + getIntent().getStringExtra("amount"));

        // Integer.parseInt throws on a non-integer "orignal_price", so this extra must be a whole
        // number. A value of 0 or less hides the struck-through MRP.
        if (getIntent().getStringExtra("orignal_price") != null && Integer.parseInt(getIntent().getStringExtra("orignal_price")) > 0) {
            String origPrice = getIntent().getStringExtra("orignal_price");

            tvOriginalPrice.setText((internationalUser ? "MRP $ " : "MRP Rs. ") + origPrice);
            tvOriginalPrice.setPaintFlags(tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //Strike through
        } else {
            tvOriginalPrice.setVisibility(View.GONE);
        }

        // The checkbox toggles itself before this runs. The apply and remove handlers set it back
        // to match the server's answer.
        rewardCheckBox.setOnClickListener(view -> {
            if(isRewardPointApplied)
                RemoveRewardPoint(order_id);
            else
                applyRewardPoint(order_id);
        });
        plotValues();

        // The button text doubles as the coupon state. "Apply" sends the typed code, ignoring
        // blank input, and "Remove" sends the code still in the field to the remove endpoint.
        tvApply.setOnClickListener(v -> {
            if (tvApply.getText().toString().equalsIgnoreCase("Apply")) {
                if (!TextUtils.isEmpty(etCoupon.getText().toString().trim())) {
                        applyCupon(order_id, etCoupon.getText().toString().trim());
                }
            } else if (tvApply.getText().toString().equalsIgnoreCase("Remove")) {

                removeCoupon(order_id, etCoupon.getText().toString().trim());
            }
        });
        btPayment.setOnClickListener(v -> {
            // Visible coupon terms mean an applied coupon has conditions, so the user must agree
            // in confirmTerms before payment opens.
            if(tvCouponsTerms.getVisibility() == View.VISIBLE){
                confirmTerms();
            }
            else {
                openPaymentOption();
            }
        });
        // Switches the coupon list between its collapsed and full views and flips the arrow icon
        // to match. The expand button is only made visible when there are more than two coupons.
        expandButton.setOnClickListener(v -> {
            couponAdapter.setShowAll();
            if (couponAdapter.showAll) {
                expandButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_up_arrow_solid_circular_button));
            }else expandButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_down_arrow_black_circular_button));
        });
    }

    /**
     * Hands the checkout result to PaymentActivity and then finishes this screen, so going back
     * does not return to checkout.
     */
    private void openPaymentOption() {
        Log.d(TAG, "openPaymentOption() called");
        Intent paymentIndent = new Intent(context, PaymentActivity.class);

        paymentIndent.putExtra("daily_practice_plan", isPracticePlan);

        paymentIndent.putExtra("url", url);

        paymentIndent.putExtra("title", title);

        // Only the whole part of the price is sent. For example, a price of 329.5 is passed as
        // "329".
        paymentIndent.putExtra("amount", String.valueOf(price.intValue()));

        // Re-encodes the currency choice in the same 1/2 scheme that onCreate read.
        paymentIndent.putExtra("type", internationalUser ? 2 : 1);

        paymentIndent.putExtra("isUsed", true);

        paymentIndent.putExtra("plan_id", plan_id);

        paymentIndent.putExtra("discount", discount);

        // Unlike the incoming String "orignal_price" extra, this passes mrpPrice as an int.
        paymentIndent.putExtra("orignal_price", mrpPrice);

        paymentIndent.putExtra("plan_duration", plan_duration);

        paymentIndent.putExtra("session_duration", sessionDuration);

        // The full order JSON saved by the order loaders, so PaymentActivity gets the order id and
        // related data from the server's own response.
        paymentIndent.putExtra("orderResponseString", responseStr);

        paymentIndent.putExtra("emi_enabled_plan", emiEnabledPlan);

        context.startActivity(paymentIndent);
        finish();
    }

    /**
     * Asks the server for a new order for plan_id. On success it shows the layout, stores order_id
     * and responseStr, fills the coupon list, and sets the reward label. On a network error it
     * offers a Retry that calls this method again.
     */
    private void createOrder() {
        Log.d(TAG, "createOrder() called");
        String batch_id = "";
        // The batch id from the Intent wins. Otherwise the stored batch id is used, and if that is
        // empty too, an empty my_batch value is sent.
        if (getIntent().getStringExtra("batch_id") != null) {
            batch_id = getIntent().getStringExtra("batch_id");
        } else if (!PreferenceManager.getBatchId().isEmpty()) {
            batch_id = PreferenceManager.getBatchId();
        }

        Log.d(TAG, "createOrder() called");
        CustomProgressDialog customProgressDialog = new CustomProgressDialog(context, 0);
        customProgressDialog.setMessage("Please wait...");
        customProgressDialog.setCancelable(false);
        customProgressDialog.show();

        // The unique timestamp makes every request URL different. order_only=1 and
        // razorpay_order_id=1 are fixed values sent on every call.
        String url = URLs.URL_GET_ORDER_ID +
                "?user_id=" + PreferenceManager.getUserId() +
                "&auth_token=" + PreferenceManager.getAuthToken() +
                "&plan_id=" + plan_id +
                "&my_batch=" + batch_id +
                "&unique=" + System.currentTimeMillis() +"&razorpay_order_id=1" +
                "&order_only=1" +
                "&app_version=" + AppController.getInstance().app_version;

        Log.d(TAG, "createOrder: 🔥🔥 " + URLs.URL_GET_ORDER_ID);
        com.android.volley.toolbox.StringRequest stringRequest = new com.android.volley.toolbox.StringRequest(Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        customProgressDialog.dismiss();
                        if (response != null) {
                            Log.d("NetworkRequests", "response order: " + response);
                        }
                        try {
                            JSONObject responseObj = new JSONObject(response);
                            // A response with error true hides the checkout layout and shows the
                            // server's message through Dialogs.OtherDialog, leaving order_id
                            // empty.
                            if (!responseObj.getBoolean("error")) {
                                ll_main_layout.setVisibility(View.VISIBLE);
                                order_id = responseObj.getString("order_id");
                                tvOrderID.setText("Order Id: " + order_id);
                                responseStr = response;
                                if (responseObj.has("coupons") && responseObj.getJSONArray("coupons").length()>0) {
                                    cuponRecyclerview.setVisibility(View.VISIBLE);
                                     couponArray = responseObj.getJSONArray("coupons");
                                    // The expand button only appears for more than two coupons.
                                    if(couponArray == null || couponArray.length() <=2){
                                        expandButton.setVisibility(View.GONE);
                                    }else {
                                        expandButton.setVisibility(View.VISIBLE);
                                    }

                                    couponAdapter = new CouponAdapter(CheckOutActivity.this, couponArray, new CouponAdapter.RadioButtonClickListener() {
                                        @Override
                                        public void onRadioButtonClicked(int position, int lastSelectedPosition) {
                                            try {
                                                Log.d(TAG, "onRadioButtonClicked() called with: position = [" + position + "], lastIndex = [" + lastSelectedPosition + "] if");
                                                boolean isRadioButtonSelected = lastSelectedPosition == position;
                                                int lastIndex = lastSelectedPosition;

                                                if (!isRadioButtonSelected) {
                                                    if(lastIndex != -1){
                                                        // Unchecks the old row by hand, but only when its
                                                        // holder is on screen. Rows scrolled away keep
                                                        // whatever state the adapter binds.
                                                        RecyclerView.ViewHolder holder = cuponRecyclerview.findViewHolderForAdapterPosition(lastIndex);
                                                        if (holder != null) {
                                                            RadioButton radioButton = holder.itemView.findViewById(R.id.selection);
                                                            radioButton.setChecked(false);
                                                        }
                                                    }
                                                    // Uses the coupon's "code" at the tapped position,
                                                    // so couponArray must be the same array the adapter
                                                    // shows.
                                                    applyCouponFromList(couponArray.getJSONObject(position).getString("code"));
                                                } else Log.d(TAG, "onRadioButtonClicked() called with: position = [" + position + "], lastIndex = [" + lastIndex + "] Else");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    cuponRecyclerview.setAdapter(couponAdapter);
                                    couponAdapter.notifyDataSetChanged();
                                } else {
                                    cuponRecyclerview.setVisibility(View.GONE);
                                }

                                if(responseObj.has("reward_points")){
                                    String rewardsTitle = responseObj.getString("reward_points");
                                    // The server sends the reward label as HTML, so it is rendered
                                    // with Html.fromHtml.
                                    rewardPointTV.setText(Html.fromHtml(rewardsTitle));
                                }

                            } else {
                                Log.d("check_dialog", "place 4");
                                ll_main_layout.setVisibility(View.GONE);
                                Dialogs.OtherDialog(context, "",responseObj.getString("message"),CheckOutActivity.this);

                            }
                        } catch (JSONException e) {
                            Log.e("NetworkRequests", "excepbtn_close_windowtion update not sent: " + e);
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        customProgressDialog.dismiss();
                        Log.e("NetworkRequests", "error update not sent: " + error);
                        // This dialog has no cancel button, so the only choice it offers is Retry,
                        // which calls createOrder again.
                        new AlertDialog.Builder(context)
                                .setTitle("Failed!")
                                .setMessage("Failed to create your order, please retry.")
                                .setPositiveButton("Retry", new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        dialog.dismiss();
                                        createOrder();
                                    }
                                })
                                .show();
                    }
                });
        AppController.getInstance().addToRequestQueue(stringRequest,"req_callback_init");
    }

    /**
     * Reloads an existing order by id. Any network failure falls back to creating a new order. On
     * success it runs the same coupon setup as createOrder but does not check an error flag and
     * does not set the reward label.
     */
    private void getOrderDetails(String order_id) {

        Log.d(TAG, "getOrderDetails() called with: order_id = [" + order_id + "]");
        CustomProgressDialog customProgressDialog = new CustomProgressDialog(context, 0);
        customProgressDialog.setMessage("Please wait...");
        customProgressDialog.setCancelable(false);
        customProgressDialog.show();

        NetworkRequests.getOrderDetails(CheckOutActivity.this.context, order_id, new NetworkRequests.ResultHandler() {
            @Override
            public void onFailure(VolleyError error) {
                createOrder();
                customProgressDialog.dismiss();
            }
            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject responseObj = new JSONObject((String) response);
                    ll_main_layout.setVisibility(View.VISIBLE);
                    // Overwrites the field with the id the server returns, which can differ from
                    // the parameter that shadows it here.
                    CheckOutActivity.this.order_id = responseObj.getString("order_id");
                    tvOrderID.setText("Order Id: " + CheckOutActivity.this.order_id);
                    responseStr = (String) response;
                    if (responseObj.has("coupons") && responseObj.getJSONArray("coupons").length()>0) {
                        cuponRecyclerview.setVisibility(View.VISIBLE);
                        couponArray = responseObj.getJSONArray("coupons");
                        if(couponArray == null || couponArray.length() <=2){
                            expandButton.setVisibility(View.GONE);
                        }else {
                            expandButton.setVisibility(View.VISIBLE);
                        }

                        couponAdapter = new CouponAdapter(CheckOutActivity.this, couponArray, new CouponAdapter.RadioButtonClickListener() {
                            @Override
                            public void onRadioButtonClicked(int position, int lastSelectedPosition) {
                                try {
                                    Log.d(TAG, "onRadioButtonClicked() called with: position = [" + position + "], lastIndex = [" + lastSelectedPosition + "] if");
                                    boolean isRadioButtonSelected = lastSelectedPosition == position;
                                    int lastIndex = lastSelectedPosition;

                                    if (!isRadioButtonSelected) {
                                        if(lastIndex != -1){
                                            RecyclerView.ViewHolder holder = cuponRecyclerview.findViewHolderForAdapterPosition(lastIndex);
                                            if (holder != null) {
                                                RadioButton radioButton = holder.itemView.findViewById(R.id.selection);
                                                radioButton.setChecked(false);
                                            }
                                        }
                                        applyCouponFromList(couponArray.getJSONObject(position).getString("code"));
                                    } else Log.d(TAG, "onRadioButtonClicked() called with: position = [" + position + "], lastIndex = [" + lastIndex + "] Else");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        cuponRecyclerview.setAdapter(couponAdapter);
                        couponAdapter.notifyDataSetChanged();

                    } else {
                        cuponRecyclerview.setVisibility(View.GONE);
                    }
                    customProgressDialog.dismiss();
                } catch (Exception e){
                    e.printStackTrace();
                    customProgressDialog.dismiss();
                    // A parse failure leads to a new order only if no order id was stored before
                    // the failure. If the id was already set, the partly built screen is kept.
                    if (CheckOutActivity.this.order_id.isEmpty()) {
                        createOrder();
                    }
                }

            }
        });
    }


    /**
     * Puts the chosen list coupon into the text field so the Remove path can send the same code
     * later, then applies it.
     */
    public void applyCouponFromList(String cupon) {
        org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.logValueBetween("applyCouponFromList() called with: couponCode = [", cupon, "]", "CheckOutActivity");

        etCoupon.setText(cupon);
        applyCupon(order_id, cupon);
    }


    /**
     * Sends the coupon code for the current order. The code is URI-encoded but the order id is
     * not. On success it updates the discount and locks the field; on a server rejection it resets
     * the coupon state. The server's title and message are then shown in an error dialog either
     * way.
     */
    public void applyCupon(String orderID, String cuponCode) {

        StringBuilder builder = org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.logAndStartBuilder(TAG, "applyCupon() called with: orderID = [" + orderID + "], cuponCode = [" + cuponCode + "]");
        builder.append(org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.appendSessionQuery(builder, URLs.APPLY_CUPON_CODE_URL, "?auth_token=", "&user_id=", "&app_version=").app_version)
                .append("&order_id=").append(orderID).append("&coupon_code=");
        String url = builder.append(android.net.Uri.encode(cuponCode)).toString();

        Log.d(TAG, "applyCupon: 🔥🔥 " + URLs.APPLY_CUPON_CODE_URL);

        showProgressDialog("Please wait...");
        Request jsonObjReq = new com.android.volley.toolbox.StringRequest(Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "applyCupon onResponse() called with: response = [" + response + "]");
                        hideProgressDialog();
                        try {
                            JSONObject data = new JSONObject(response);
                            if (!data.getBoolean("error")) {
                                Log.d(TAG, "applyCupon onResponse::" + data);
                                if(data.has("order_data")){
                                    // Only a response that carries coupon_discount changes the
                                    // price and switches the button to "Remove". Without it, the
                                    // field stays editable.
                                    if(data.getJSONObject("order_data").has("coupon_discount")) {
                                        couponDiscount =  Double.parseDouble(data.getJSONObject("order_data").getString("coupon_discount"));
                                        plotValues();
                                        tvApply.setText("Remove");
                                        etCoupon.setFocusable(false);
                                        etCoupon.setClickable(false);

                                    }
                                    // getJSONObject throws a JSONException when coupon_data is
                                    // missing. The outer catch then skips the terms and the dialog
                                    // below.
                                    if(data.getJSONObject("coupon_data") != null && data.getJSONObject("coupon_data").has("terms")) {
                                        try {
                                            term = data.getJSONObject("coupon_data").getString("terms");

                                            // Empty terms hide the terms line, so the payment
                                            // button goes straight to payment without the
                                            // agreement dialog.
                                            if(!term.equalsIgnoreCase("")){
                                                tvCouponsTerms.setVisibility(View.VISIBLE);
                                                twoColoredSpannableString(tvCouponsTerms, term);
                                            }else {
                                                tvCouponsTerms.setVisibility(View.GONE);
                                            }

                                        } catch (Error e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }
                            }
                            else {
                                // On a server rejection the discount, the selected list row, the
                                // text field and the button label all go back to their no-coupon
                                // state, so the screen matches an order with no coupon.
                                couponDiscount = 0.0;
                                tvCouponsTerms.setVisibility(View.GONE);
                                plotValues();
                                clearSelectedCoupon();
                                etCoupon.setText("");
                                tvApply.setText("Apply");
                                etCoupon.setFocusable(true);
                                etCoupon.setClickable(true);
                                etCoupon.setFocusableInTouchMode(true);
                            }

                            String notiTitle = "";
                            String notiMessage = "";
                            if (data.has("title") && data.getString("title") != null && !data.getString("title").isEmpty())
                                notiTitle = data.getString("title");
                            if (data.has("message") && data.getString("message") != null && !data.getString("message").isEmpty()){
                                notiMessage = data.getString("message");

                            }
                            // Shown after every parsed response, success included, with empty
                            // strings for any title or message that is missing.
                            Dialogs.ErrorDialog(CheckOutActivity.this, notiTitle, notiMessage);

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

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);
        int socketTimeout = 100000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0f);
        jsonObjReq.setRetryPolicy(policy);
    }

    /**
     * Asks the server to apply the user's coins to the order. On success it stores the returned
     * value as the reward discount, logs an analytics event, re-plots the price and marks coins as
     * applied.
     */
    public void applyRewardPoint(String orderID) {

        Log.d(TAG, "applyCupon() called with: orderID = [" + orderID + "], cuponCode = []");
        StringBuilder builder = new StringBuilder();
        String url = builder.append(org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.appendSessionQuery(builder, URLs.APPLY_REWARD_POINT_URL, "?auth_token=", "&user_id=", "&app_version=").app_version)
                .append("&order_id=").append(orderID).toString();
        Log.d(TAG, "applyCupon: 🔥🔥 " + URLs.APPLY_REWARD_POINT_URL);

        showProgressDialog("Please wait...");
        Request jsonObjReq = new com.android.volley.toolbox.StringRequest(Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "applyCupon onResponse() called with: response = [" + response + "]");
                        hideProgressDialog();
                        try {
                            JSONObject data = new JSONObject(response);
                            if (!data.getBoolean("error")) {
                                Log.d(TAG, "applyCupon onResponse::" + data);
                                // getDouble throws when "value" is missing. The catch then leaves
                                // isRewardPointApplied false and the checkbox in its toggled
                                // state.
                                rewardPointDiscountAmount = data.getDouble("value");
                                HashMap<String, Object> param = new HashMap<>();
                                param.put("Order_id", data.getJSONObject("order_data").getString("order_id"));
                                param.put("Coins_used", data.getString("used_points"));
                                param.put("Discount_amount", data.getString("value"));
                                param.put("Discount_currency", data.getJSONObject("order_data").getString("payment_currency"));

                                AppAnalytics.sendCleverTapEvent("Used Rewards Points at Checkout", param);
                                plotValues();
                                isRewardPointApplied = true;
                                rewardCheckBox.setChecked(true);
                                String notiTitle = "";
                                String notiMessage = "";
                                if (data.has("title") && data.getString("title") != null && !data.getString("title").isEmpty())
                                    notiTitle = data.getString("title");
                                if (data.has("message") && data.getString("message") != null && !data.getString("message").isEmpty())
                                    notiMessage = data.getString("message");

                                // The success dialog appears only when the server sent a title or
                                // a message.
                                if (!notiTitle.equals("") || !notiMessage.equals("")) {
                                    final Dialog cuponAppliedDialogue = new CuponAppliedDialogue(CheckOutActivity.this,
                                            notiTitle, notiMessage, true);
                                    cuponAppliedDialogue.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    cuponAppliedDialogue.setCancelable(false);
                                    cuponAppliedDialogue.show();
                                }
                            }
                            else {
                                // The click has already checked the box, so a rejection unchecks
                                // it to match the server.
                                rewardCheckBox.setChecked(false);
                                String notiTitle = "";
                                String notiMessage = "";
                                if (data.has("title") && data.getString("title") != null && !data.getString("title").isEmpty())
                                    notiTitle = data.getString("title");
                                if (data.has("message") && data.getString("message") != null && !data.getString("message").isEmpty())
                                    notiMessage = data.getString("message");
                                Dialogs.ErrorDialog(CheckOutActivity.this, notiTitle, notiMessage);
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
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);
        int socketTimeout = 100000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0f);
        jsonObjReq.setRetryPolicy(policy);
    }

    /**
     * Asks the server to take the coins off the order. On success it zeroes the reward discount,
     * re-plots the price and marks coins as not applied. On a rejection it checks the box again
     * and shows the server's error.
     */
    public void RemoveRewardPoint(String orderID) {

        Log.d(TAG, "applyCupon() called with: orderID = [" + orderID + "], cuponCode = []");
        StringBuilder builder = new StringBuilder();
        String url = builder.append(org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.appendSessionQuery(builder, URLs.REMOVE_REWARD_POINT_URL, "?auth_token=", "&user_id=", "&app_version=").app_version)
                .append("&order_id=").append(orderID).toString();
        Log.d(TAG, "applyCupon: 🔥🔥 " + URLs.REMOVE_REWARD_POINT_URL);

        showProgressDialog("Please wait...");
        Request jsonObjReq = new com.android.volley.toolbox.StringRequest(Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "applyCupon onResponse() called with: response = [" + response + "]");
                        hideProgressDialog();
                        try {
                            JSONObject data = new JSONObject(response);
                            if (!data.getBoolean("error")) {
                                Log.d(TAG, "applyCupon onResponse::" + data);
                                HashMap<String, Object> param = new HashMap<>();
                                param.put("Order_id", data.getJSONObject("order_data").getString("order_id"));
                                // used_points is optional here, so the analytics event may carry
                                // only the order id.
                                if(data.has("used_points")){
                                    param.put("Coins_used", data.getString("used_points"));
                                }
                                AppAnalytics.sendCleverTapEvent("Removed Rewards Points", param);
                                data.has("order_data");
                                rewardPointDiscountAmount = 0.0;
                                plotValues();
                                isRewardPointApplied = false;
                                rewardCheckBox.setChecked(false);

                            }
                            else {
                                // The click has already unchecked the box, so a failed removal
                                // checks it again, because the coins are still applied.
                                rewardCheckBox.setChecked(true);
                                String notiTitle = "";
                                String notiMessage = "";
                                if (data.has("title") && data.getString("title") != null && !data.getString("title").isEmpty())
                                    notiTitle = data.getString("title");
                                if (data.has("message") && data.getString("message") != null && !data.getString("message").isEmpty())
                                    notiMessage = data.getString("message");

                                Dialogs.ErrorDialog(CheckOutActivity.this, notiTitle, notiMessage);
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
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);
        int socketTimeout = 100000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0f);
        jsonObjReq.setRetryPolicy(policy);
    }


    /**
     * Replaces the view's text with the red label, then appends the terms in gray, so the two
     * colours stay in separate spans.
     */
    private void twoColoredSpannableString(TextView textView, String couponTerm) {
        /* This is used to set the label colour to red and the rest to gray */
        SpannableString ss1=  new SpannableString("Coupon Terms: ");
        ss1.setSpan(new ForegroundColorSpan(Color.RED), 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss1);

        SpannableString ss2=  new SpannableString(couponTerm);
        ss2.setSpan(new ForegroundColorSpan(Color.GRAY), 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(ss2);
    }

    /**
     * Sends the remove call for the given code and, on success, resets the coupon field, the
     * button, the terms line and the discount. On a server rejection the coupon stays applied.
     */
    private void removeCoupon(String orderID, String cuponCode) {

        StringBuilder builder = org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.logAndStartBuilder(TAG, "removeCoupon() called with: orderID = [" + orderID + "], cuponCode = [" + cuponCode + "]");
        builder.append(org.bouncycastle.jcajce.provider.symmetric.SharedHelpers.appendSessionQuery(builder, URLs.REMOVE_CUPON_CODE_URL, "?auth_token=", "&user_id=", "&app_version=").app_version)
                .append("&order_id=").append(orderID).append("&coupon_code=");
        String URL = builder.append(android.net.Uri.encode(cuponCode)).toString();

        // Cancels any pending request under this tag before queueing the new one under the same
        // tag. A second tap therefore cancels the first request if it is still pending.
        AppController.getInstance().cancelPendingRequests("req_change_password");

        showProgressDialog("Please wait...");
        com.android.volley.toolbox.StringRequest jsonObjReq = new com.android.volley.toolbox.StringRequest(Request.Method.GET, URL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hideProgressDialog();
                        try {
                            JSONObject data = new JSONObject(response);
                            if (!data.getBoolean("error")) {
                                Log.d(TAG, "removeCoupon onResponse::" + data);
                                clearSelectedCoupon();
                                couponDiscount = 0.0;
                                plotValues();
                                tvApply.setText("Apply");
                                etCoupon.setText("");
                                etCoupon.setFocusable(true);
                                etCoupon.setClickable(true);
                                etCoupon.setFocusableInTouchMode(true);
                                tvCouponsTerms.setVisibility(View.GONE);
                            }
                            String notiTitle = "";
                            String notiMessage = "";
                            if (data.has("title") && data.getString("title") != null && !data.getString("title").isEmpty())
                                notiTitle = data.getString("title");
                            // This endpoint's text is read from "body" rather than "message", and
                            // the dialog only appears when a title or body is present.
                            if (data.has("body") && data.getString("body") != null && !data.getString("body").isEmpty())
                                notiMessage = data.getString("body");

                            if (!notiTitle.equals("") || !notiMessage.equals("")) {
                                Dialogs.OtherDialog(context, notiTitle, notiMessage, null);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "req_change_password");
    }

    /**
     * Works out the price breakdown again from the Intent prices and the current coupon and reward
     * discounts. For example, amount 400, orignal_price 500, coupon 50 and coins 20 give a trigger
     * discount of 100, an MRP of 500, a price of 330.0 and savings of 170.0.
     */
    public void plotValues() {
        if (getIntent().getStringExtra("amount") != null)
            mrpPrice = Integer.parseInt(getIntent().getStringExtra("amount"));

        int triggerDiscount;
        // Without a positive orignal_price, mrpPrice stays at amount and the trigger discount is
        // 0. If orignal_price is present but amount is missing, parseInt(null) throws.
        if (getIntent().getStringExtra("orignal_price") != null && Integer.parseInt(getIntent().getStringExtra("orignal_price")) > 0) {
            triggerDiscount = Integer.parseInt(getIntent().getStringExtra("orignal_price")) - Integer.parseInt(getIntent().getStringExtra("amount"));
            mrpPrice = Integer.parseInt(getIntent().getStringExtra("orignal_price"));
        } else triggerDiscount = 0;

        tvMRPPrice.setText((internationalUser ? "$ " : "Rs. ") + mrpPrice);

        tvPriceDiscount.setText((internationalUser ? "- $ " : "- Rs. ") + triggerDiscount);

        tvCouponDiscount.setText((internationalUser ? "- $ " : "- Rs. ") + couponDiscount);

        rewardPointsDiscount.setText((internationalUser ? "- $ " : "- Rs. ") + rewardPointDiscountAmount);

        // The price is a Double, so labels show values like "330.0". It is not clamped at zero
        // when discounts exceed the MRP.
        price = mrpPrice - triggerDiscount - couponDiscount - rewardPointDiscountAmount;

        tvFinalPrice.setText((internationalUser ? "$ " : "Rs. ") + (price ));

        double totalSaving = couponDiscount + triggerDiscount + rewardPointDiscountAmount;

        tvTotalSaving.setText("Total Savings " + (internationalUser ? "$ " : "Rs. ") + totalSaving);

        // Runs on every re-plot, including the first one from getId, so the EMI figures follow
        // each change to the discounts.
        calculateEMI (String.valueOf(price));
    }

    public void setListenrs() {
        toolbar_back_image.setOnClickListener(v -> onBackPressed());

    }

    /**
     * Resets the adapter's selection to -1, the same "nothing selected" value the radio callbacks
     * check for, and redraws the list. It does nothing before an adapter exists.
     */
    public void clearSelectedCoupon(){
        Log.d(TAG, "clearSelectedCoupon() called");
        if(couponAdapter != null){
            couponAdapter.lastSelectedPosition = -1;
            couponAdapter.notifyDataSetChanged();
        }
    }
}
