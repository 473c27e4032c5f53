/*
 * Runs the checkout screen for a plan purchase. The user pays through Razorpay, Stripe, Paytm or a
 * PayPal web page, and the payment is then reported to the server. onCreate reads the plan from
 * intent extras, picks which gateway radios to show from the type extra and preference flags, and
 * starts checkout at once through checkoutButtonAction when the TLS check passes. proceedToPayment
 * gets order data from getOrderId or, when an orderResponseString extra was passed, from
 * initiateCheckoutNow; both fill shared fields such as order_id, razorpay_order_id, the Paytm
 * fields and subscription_id, then launch the chosen gateway. Each gateway's success callback ends
 * in confirmOrder, which calls the complete-order URL on a worker thread and then shows the
 * success layout or the failed-payment dialog, and a source form posts where the user heard of the
 * app.
 */
package belvitec.engVarta.app.Activities;

import com.android.volley.DefaultRetryPolicy;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.PaymentSheetResult;
import com.stripe.android.paymentsheet.addresselement.AddressDetails;
import com.stripe.android.paymentsheet.addresselement.AddressLauncher;
import com.stripe.android.view.CardInputWidget;


import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import belvitec.engVarta.app.CustomViews.SourceDialog;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.ToastHelper;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import androidx.appcompat.app.AlertDialog;

/**
 * Implements PaymentResultListener so that the Razorpay Checkout opened by startPaymentByRazorPay
 * reports back through onPaymentSuccess and onPaymentError on this activity.
 */
public class PaymentActivity extends BaseActivity implements PaymentResultListener {

    private static final String TAG = "PaymentActivity";
    private com.android.volley.toolbox.StringRequest confirm_order;
    private TextView tvTotalPayable;
    private Button btnsubmit;
    /**
     * ll_success, llMainLayout and ll_error act as three screen states. showSuccessWindow and the
     * failure paths in onActivityResult and the Paytm listener switch their visibility so the
     * relevant one shows.
     */
    LinearLayout ll_success, llMainLayout, ll_source, btnPayment, ll_error;
    private Button btn_close_success, btn_close_window;
    /**
     * tvInformation first holds the amount line set in onCreate and is later overwritten with
     * failure text. tvExtraInformation is only filled for Paytm failures other than the
     * daily-limit case.
     */
    TextView tvSupportTicket, tvInformation, tvExtraInformation, btnPaymentTextView,tvSupportTicketError;
    ImageView toolbar_back_image;
    private EditText source, phone, other, youtube;
    RelativeLayout bottomCheck;
    /**
     * Created in onCreate only when the isShowStripe preference is set, so it stays null
     * otherwise.
     */
    private Stripe stripe;

    //PAY-PAL and PAYTM
    public RadioButton radioPaypal, radioPaytm;
    public View paypalBottomSeparator, paytmBottomSeparator;

    //RAZORPAY
    public RadioButton radioRazorpay, radioRazorpayGlobal;
    public View onlineBottonSeparator, onlineGlobalBottomSeparator;

    // Stripe
    public RadioButton radioStripe;
    /**
     * Created in onCreate with onPaymentSheetResult as its callback; initiateCheckoutNow presents
     * it with the client secret the server returns.
     */
    private PaymentSheet paymentSheet;
    CardInputWidget cardInputWidget;
    /**
     * Holds the client secret from the server's stripe payload. onPaymentSheetResult takes the
     * text before "_secret" as the payment id, so a secret such as "pi_1_secret_x" yields "pi_1".
     */
    private String paymentIntentClientSecret;
    private AddressLauncher addressLauncher;
    private AddressDetails shippingDetails;
    private final AddressLauncher.Configuration configuration =
            new AddressLauncher.Configuration.Builder()
                    .additionalFields(new AddressLauncher.AdditionalFieldsConfiguration(
                            AddressLauncher.AdditionalFieldsConfiguration.FieldConfiguration.REQUIRED
                    ))
                    .title("Shipping Address")
                    .build();

    //Android Context Variables
    Context context;
    GlobalConstants gc = GlobalConstants.INSTANCE;
    /**
     * Currency layout selector read from the type extra. 1 shows the INR gateways and any other
     * value the global ones. 2 is the only other value the Razorpay visibility rules test, and 0
     * triggers a relaunch toast.
     */
    int type = 0;



    /**
     * Filled from the payTM object of an order response and read by onStartTransaction when it
     * builds the Paytm order map.
     */
    String MID = "", INDUSTRY = "", WEBSITE = "", CHANNEL_ID = "",
            CALLBACK_url = "", PHONE = "", EMAIL = "", MNAME = "Lingora",
            gateway = "", subscription_id = "";
    private HashMap<String, String> success_response = new HashMap<>();

    // Order id is passed to the back-end for the authentication.
    String order_id = "", razorpay_order_id = "", razorpay_api_id = "", title = "", plan_id = "",
            discount = "", session_duration = "", checksum = "", payment_id = "",
            amount = "0", transactionResp = "", urlll = URLs.BaseURL + URLs.MEDURL + "process_rechrage/", plan_duration;
    String planDescription = "";
    private String currency = "";
    String orderResponseString;
    private String url = "";
    private String batch_id = "";
    /**
     * While 0, the payment button starts checkout. onActivityResult sets 1 after a failed Stripe
     * payment, and then the same button, relabelled "Close", just finishes the activity.
     */
    int mode = 0;

    /**
     * Request code used when onStartTransaction launches the Paytm app. onActivityResult only acts
     * on 10007, so results under this code are only logged.
     */
    Integer ActivityRequestCode = 2;
    /**
     * Kept as a field so onDestroy can tell that a Razorpay checkout was opened and clear its
     * stored user data.
     */
    private Checkout checkout;
    /**
     * Set from the emi_enabled_plan extra. When true, onCreate goes straight to Razorpay, the
     * checkout options prefill the "emi" method, and closing the failed-payment dialog also
     * finishes the activity.
     */
    public Boolean emiEnabledPlan = false;
    public boolean proceedToPayment = false;
    boolean initiateRequestInProgress = false;
    /**
     * Set only from a Paytm TXN_AMOUNT, so it stays null for the other gateways. confirmOrder then
     * puts a null Plan Amount and skips the numeric value, because TextUtils.isEmpty treats null
     * as empty.
     */
    private String AMOUNT;

    /**
     * Clears Razorpay's stored user data only when a Checkout was created in this activity, then
     * requests a garbage collection before the normal teardown.
     */
    @Override
    public void onDestroy() {
        if (checkout != null) {
            Checkout.clearUserData(context);
        }
        System.gc();
        super.onDestroy();
    }

    /**
     * Maps the checked radio to a gateway name for proceedToPayment. For type 1, any state other
     * than Razorpay or Stripe checked, including no radio checked, goes to "paytm". For other
     * types the fallback is the PayPal web view. Once mode is 1 the button only closes the screen.
     */
    private void checkoutButtonAction() {
        Log.d(TAG, "checkoutButtonAction() called");
        if (mode == 0) {
            if (type == 1) { // INR : RazorPay, Stripe, PayTM
                if (radioRazorpay.isChecked()) {
                    proceedToPayment("razorpay");

                } else if (radioStripe.isChecked()) {
                    proceedToPayment("stripe");
                } else {
                    proceedToPayment("paytm");
                }

            } else { // Other than INR : RazorPay Global, Stripe, PayPal
                if (radioRazorpayGlobal.isChecked()) {
                    proceedToPayment("razorpay");

                } else if (radioStripe.isChecked()) {
                    proceedToPayment("stripe");
                } else {
                    // With neither Razorpay Global nor Stripe checked, PayPal opens in the in-app
                    // web view at url, which holds the intent extra.
                    Log.d(TAG, "onClick() called with: \uD83D\uDD25\uD83D\uDD25 PayPal URL = [" + url + "]");

                    // Extras handed to CustomWebView; setPackage keeps the intent inside this app.
                    Intent intent = new Intent(context, CustomWebView.class);
                    intent.setPackage(getPackageName());
                    intent.putExtra("title", "Plan Upgrade");
                    intent.putExtra("url", url);
                    intent.putExtra("batch_id", batch_id);
                    intent.putExtra("amount", amount);
                    intent.putExtra("type", type);
                    intent.putExtra("isUsed", true);
                    intent.putExtra("plan_id", plan_id);
                    startActivity(intent);
                }
            }
        } else {
            finish();
        }
    }

    /**
     * The type parameter here is the gateway name and shadows the int field type. The method shows
     * a non-cancelable progress dialog and requests an order from URL_GET_ORDER_ID. It copies the
     * response into the shared order fields, then launches the gateway whose name matches exactly.
     */
    private void getOrderId(final String type) {
        Log.d(TAG, "getOrderId() called with: type = [" + type + "]");
        final CustomProgressDialog progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        String server_url;

        // Only the Razorpay request adds razorpay_order_id=1, and inside this branch the stripe
        // flag is always 0. In the other branch "stripe" sends stripe=1 and "paytm" sends
        // stripe=0. unique is the current time, so each URL differs.
        if (type.equalsIgnoreCase("razorpay")) {

            server_url = URLs.URL_GET_ORDER_ID
                    + "?user_id=" + PreferenceManager.getUserId()
                    + "&auth_token=" + PreferenceManager.getAuthToken()
                    + "&plan_id=" + plan_id
                    + "&my_batch=" + batch_id
                    + "&unique=" + System.currentTimeMillis()
                    + "&razorpay_order_id=1"
                    + "&app_version=" + AppController.getInstance().app_version
                    + "&stripe=" + (type.equalsIgnoreCase("stripe") ? 1 : 0);

        } else {
            server_url = URLs.URL_GET_ORDER_ID
                    + "?user_id=" + PreferenceManager.getUserId()
                    + "&auth_token=" + PreferenceManager.getAuthToken()
                    + "&plan_id=" + plan_id
                    + "&my_batch=" + batch_id
                    + "&unique=" + System.currentTimeMillis()
                    + "&app_version=" + AppController.getInstance().app_version
                    + "&stripe=" + (type.equalsIgnoreCase("stripe") ? 1 : 0);
        }
        // Logs only the part before '?', which keeps the user id and auth token in the query out
        // of the log.
        Log.d("order_id:NetworkRequests", "url order: " + server_url.substring(0, server_url.indexOf('?')));
        com.android.volley.toolbox.StringRequest profileRequest = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.GET,
                server_url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        if (response != null) {
                            Log.d("NetworkRequests", "response order: " + response);
                        }

                        try {
                            // A body that is not JSON, or one missing a key read with getString or
                            // getBoolean, throws JSONException, which is only logged. The progress
                            // dialog is already dismissed, so the user sees nothing further.
                            JSONObject jsonObj = new JSONObject(response);

                            boolean error = jsonObj.getBoolean("error");

                            if (!error) {
                                // Later keys can override this value. A payTM object replaces
                                // order_id with its ORDER_ID, and that is the id
                                // onStartTransaction and confirmOrder then use.
                                order_id = jsonObj.getString("order_id");

                                if (jsonObj.has("currency")) {
                                    currency = jsonObj.getString("currency");
                                }

                                if (jsonObj.has("razorpay_order_id")) {
                                    razorpay_order_id = jsonObj.getString("razorpay_order_id");
                                }

                                if (jsonObj.has("razorpay_api_id")) {
                                    razorpay_api_id = jsonObj.getString("razorpay_api_id");
                                }

                                // paytm initiate transaction

                                if (jsonObj.has("InitiateTransactionPayTM")) {
                                    transactionResp = jsonObj.getString("InitiateTransactionPayTM");
                                }

                                // Every listed key except CALLBACK_URL must be present in payTM.
                                // Otherwise getString throws, and none of the gateway launch steps
                                // below run.
                                if (jsonObj.has("payTM")) {

                                    JSONObject payTM = jsonObj.getJSONObject("payTM");

                                    MID = payTM.getString("MID");
                                    order_id = payTM.getString("ORDER_ID");
                                    INDUSTRY = payTM.getString("INDUSTRY_TYPE_ID");
                                    WEBSITE = payTM.getString("WEBSITE");
                                    CHANNEL_ID = payTM.getString("CHANNEL_ID");
                                    checksum = payTM.getString("CHECKSUMHASH");
                                    EMAIL = payTM.getString("EMAIL");
                                    PHONE = payTM.getString("MOBILE_NO");
                                    AMOUNT = payTM.getString("TXN_AMOUNT");

                                    if (payTM.has("CALLBACK_URL")) {
                                        CALLBACK_url = payTM.getString("CALLBACK_URL");
                                    }
                                }
                                urlll = urlll + "?order_id=" + order_id;


                                String fName = PreferenceManager.getFName();
                                String LNAME = PreferenceManager.getLName();
                                String MOBILE_PHONE = PreferenceManager.getMobile();

                                // subscription_id is reset to empty whenever order_data or its
                                // subscription_id is absent, so a value from an earlier response
                                // is not reused. The Razorpay options send it only when it is
                                // non-empty.
                                if (jsonObj.has("order_data")) {
                                    JSONObject orderData = jsonObj.getJSONObject("order_data");
                                    if (orderData.has("subscription_id")) {
                                        subscription_id = orderData.getString("subscription_id");
                                    } else {
                                        subscription_id = "";
                                    }
                                } else {
                                    subscription_id = "";
                                }

                                // gateway records the chosen name, which the support tickets built
                                // in setListenrs and the failed-payment dialog include.
                                if (type.equals("paytm")) {
                                    gateway = "paytm";
                                    onStartTransaction();
                                }
                                if (type.equals("razorpay")) {
                                    gateway = "razorpay";
                                    startPaymentByRazorPay();
                                }
                                // On this path Stripe collects a billing address first.
                                // BillingAddressActivity returns under request code 10007, which
                                // onActivityResult turns into confirmOrder or an error screen.
                                if (type.equals("stripe")) {
                                    gateway = "stripe";
                                    Intent intent = new Intent(context, BillingAddressActivity.class);
                                    intent.putExtra("plan_id", plan_id);
                                    intent.putExtra("order_id", order_id);
                                    intent.putExtra("stripe_payment", true);
                                    PaymentActivity.this.startActivityForResult(intent, 10007);

                                }
                            } else {
                                // A response with error true shows the server's message in a
                                // dialog and launches no gateway.
                                Log.d("check_dialog", "place 4");
                                Dialogs.OtherDialog(context,
                                        "", jsonObj.getString("message"),
                                        null);
                            }
                        } catch (JSONException e) {
                            Log.e("NetworkRequests", "excepbtn_close_windowtion update not sent: " + e);
                            e.printStackTrace();
                        }
                    }

                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                // A network failure only closes the dialog and logs; no message reaches the user.
                progressDialog.dismiss();
                Log.e("NetworkRequests", "error update not sent: " + error);
            }
        });

        // Queued under the tag "req_callback_init"; no method here cancels that tag.
        AppController.getInstance().addToRequestQueue(profileRequest, "req_callback_init");
    }

    /**
     * Builds a dialog with a single Ok button on this activity. It is reached from Volley
     * listeners and onActivityResult, which run on the main thread.
     */
    private void displayAlert(
            String headline,
            String errorMessage
    ) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this).setTitle(headline);
        alert.setMessage(errorMessage);
        alert.setPositiveButton("Ok", null);
        alert.create().show();
    }

    /**
     * Sends the finished payment to the server on a new thread with a blocking OkHttp call, then
     * posts UI work to gc.mHandler.
     */
    void confirmOrder(String order_id, String payment_id, final String txn_id, final String gateway) {
        Log.d(TAG, "confirmOrder() called with: order_idd = [" + order_id + "], payment_idd = [" + payment_id + "], txn_id = [" + txn_id + "], gatewayy = [" + gateway + "]");
        final CustomProgressDialog progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Finishing order...");
        progressDialog.show();

        // The complete-order URL carries the order id, the gateway name and the payment id, for
        // example gateway=razorpay with the id that Razorpay returned.
        String server_url = URLs.URL_COMPLETE_ORDER
                + "?user_id=" + PreferenceManager.getUserId()
                + "&auth_token=" + PreferenceManager.getAuthToken()
                + "&order_id=" + order_id
                + "&gateway=" + gateway
                + "&payment_id=" + payment_id
                + "&unique=" + System.currentTimeMillis()
                + "&app_version=" + AppController.getInstance().app_version;

        Log.d("NetworkRequests", "url complete order: " + server_url.substring(0, server_url.indexOf('?')));
        // A fresh OkHttpClient is made for each confirmation. execute() below blocks, which is why
        // the call runs on the thread started at the end of this method.
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .url(server_url)
                .build();

        // Copies the parameters into final locals so the anonymous Runnables can capture them;
        // order_id and payment_id are not final in the signature.
        final String finalOrder_id = order_id;
        final String finalPayment_id = payment_id;
        final String finalGateway = gateway;
        Runnable nextRunnable = new Runnable() {
            @Override
            public void run() {
                Response response = null;
                try {
                    response = client.newCall(request).execute();
                    String response_string = response.body().string();
                    if (response_string != null) {
                        Log.d("NetworkRequests", "response string complete order: " + response_string);
                    }

                    // A non-JSON body, or one without message or error, throws into the catch
                    // below, which dismisses the dialog and tells the user the order is not confirmed.
                    JSONObject jsonObj = new JSONObject(response_string);
                    final String msg = jsonObj.getString("message");
                    final boolean error = jsonObj.getBoolean("error");

                    final boolean finalError = error;
                    // Everything that touches views is wrapped in this Runnable and handed to
                    // gc.mHandler instead of running on the worker thread.
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {

                            progressDialog.dismiss();
                            if (!finalError) {
                                HashMap<String, Object> params = new HashMap<String, Object>();
                                params.put("Plan Name", title);
                                params.put("Plan Amount", AMOUNT);
                                // Each optional analytics value is added only when it is non-empty
                                // and not "0". A txn_id of "0" leaves out both transaction keys,
                                // and any other txn_id fills both Plan Txn_id and Plan Payment_id.
                                if (!TextUtils.isEmpty(txn_id) && !txn_id.equals("0") && !txn_id.equals("")) {
                                    params.put("Plan Txn_id", txn_id);
                                    params.put("Plan Payment_id", txn_id);
                                }

                                if (!TextUtils.isEmpty(finalOrder_id) && !finalOrder_id.equals("0") && !finalOrder_id.equals("")) {
                                    params.put("Plan Order ID", finalOrder_id);
                                }

                                if (!TextUtils.isEmpty(finalPayment_id) && !finalPayment_id.equals("0") && !finalPayment_id.equals("")) {
                                    params.put("Plan Payment ID", finalPayment_id);
                                }
                                if (!TextUtils.isEmpty(plan_id) && !plan_id.equals("0") && !plan_id.equals("")) {
                                    // plan_id and AMOUNT are converted to numbers for the purchase
                                    // event: "12" becomes the Integer 12, and "499.00" becomes the
                                    // Float 499.0.
                                    params.put("Plan ID", Integer.parseInt(plan_id));
                                }

                                if (!TextUtils.isEmpty(currency) && !currency.equals("0") && !currency.equals("")) {
                                    params.put("Plan Currency", currency);
                                }

                                if (!TextUtils.isEmpty(AMOUNT) && !AMOUNT.equals("0") && !AMOUNT.equals("")) {
                                    params.put("value", Float.parseFloat(AMOUNT));
                                }

                                if (!TextUtils.isEmpty(finalGateway) && !finalGateway.equals("0") && !finalGateway.equals("")) {
                                    params.put("gateway", finalGateway);
                                }
                                GlobalsFunctions.send_fb_FB_FCM_purchase_event(context, params);

                                // These flags are read elsewhere so other screens reload after the
                                // upgrade. Clearing source makes onCreate show the source form the
                                // next time this screen opens.
                                PreferenceManager.setBoolean("reloadCoachModules", true);
                                PreferenceManager.setBoolean("reloadPerformance", true);
                                PreferenceManager.setBoolean("reloadExamList", true);
                                PreferenceManager.setString("source", "");

                                // Static Dashboard flags that signal the dashboard to refresh
                                // profile and test data when the user returns.
                                Dashboard.reloadProfile = true;
                                Dashboard.isPlanUpgraded = true;
                                Dashboard.isPlanUpgraded = true;
                                Dashboard.mytest = true;
                                PreferenceManager.setBoolean("isShowPaywallTest", false);

                                showSuccessWindow();
                            } else {
                                // A server-side error passes the server's message to handleError,
                                // which shows the failed-payment dialog.
                                handleError(msg);
                            }
                        }
                    };
                    // payment_pending is cleared on both the success and the failure paths, before
                    // any UI work is posted.
                    PreferenceManager.setBoolean("payment_pending", false);
                    gc.mHandler.post(runnable);

                } catch (Exception e) {
                    PreferenceManager.setBoolean("payment_pending", false);
                    progressDialog.dismiss();
                    Log.e("OrderConfirmation", "Failed to fetch price: " + e);
                    // showAlert posts to the UI thread itself, so it can be called from this
                    // worker thread.
                    showAlert("Order not confirmed", "Your order " + finalOrder_id + " could not be confirmed. Please check your internet connection and contact support with this order id.");
                }
            }
        };

        new Thread(nextRunnable).start();
    }

    /**
     * Sorts failure text into user cancellations and real failures by case-insensitive substring;
     * "ON BACK PRESSED" and "Payment Cancelled" from the Paytm listener count as cancellations.
     * Cancellations show the failed-payment dialog directly on the calling thread, while other
     * texts are posted to the UI thread first.
     */
    private void handleError(String text) {
        Log.d(TAG, "handleError() called with: text = [" + text + "]");

        if (text.toLowerCase().contains("Payment was cancelled".toLowerCase()) ||
                text.toLowerCase().contains("ON BACK PRESSED".toLowerCase()) ||
                text.toLowerCase().contains("Payment Cancelled".toLowerCase())) {
            Log.d("check_dialog", "place 1" + text);

            showPaymentFailedDialog(text, false);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String s = "place 2";
                    Log.d("check_dialog", s + text);
                    showPaymentFailedDialog(text, true);
                }
            });
        }
    }

    /**
     * orderID is the order the server already created; stripe is the gateway name (paytm, razorpay
     * or stripe). my_batch comes from preferences, not batch_id. The built URL stays local, so the
     * url field that the PayPal branch opens is kept.
     */
    private void initiateCheckoutNow(String orderID, String stripe) {
        Log.d(TAG, "initiateCheckoutNow() called with: orderID = [" + orderID + "]");

        // hdfc_order_id is always 0 and razorpay_order_id always 1 here. The gateway name only
        // decides the stripe flag: "stripe" gives stripe=1, and "razorpay" gives stripe=0.
        String baseURL = URLs.INITIATE_CHECKOUT_URL
                + "?user_id=" + PreferenceManager.getUserId()
                + "&auth_token=" + PreferenceManager.getAuthToken()
                + "&plan_id=" + plan_id
                + "&my_batch=" + PreferenceManager.getBatchId()
                + "&unique=" + System.currentTimeMillis()
                + "&razorpay_order_id=1"
                + "&hdfc_order_id=0";

        String url = baseURL + "&order_id=" + orderID + "&app_version=" + AppController.getInstance().app_version
                + "&stripe=" + (stripe.equalsIgnoreCase("stripe") ? 1 : 0);
        Log.d(TAG, "initiateCheckoutNow: \uD83D\uDD25\uD83D\uDD25 " + url.substring(0, url.indexOf('?')));
        // The request below is queued under this same tag, so starting a new checkout drops any
        // one still pending from an earlier call.
        AppController.getInstance().cancelPendingRequests("req_change_password");
        
        showProgressDialog("Please wait...");
        com.android.volley.toolbox.StringRequest jsonObjReq = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.GET,
                url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Parsing mirrors getOrderId, with two differences. A payTM ORDER_ID
                            // overrides the order id passed in, and the Stripe branch reads a
                            // "stripe" value instead of opening the billing address screen.
                            JSONObject jsonObj = new JSONObject(response);

                            boolean error = jsonObj.getBoolean("error");

                            if (!error) {
                                Log.d(TAG, "initiateCheckoutNow onResponse::" + jsonObj);
                                if (jsonObj.has("currency")) {
                                    currency = jsonObj.getString("currency");
                                }

                                if (jsonObj.has("razorpay_order_id")) {
                                    razorpay_order_id = jsonObj.getString("razorpay_order_id");
                                }

                                if (jsonObj.has("razorpay_api_id")) {
                                    razorpay_api_id = jsonObj.getString("razorpay_api_id");
                                }

                                // paytm initiate transaction

                                if (jsonObj.has("InitiateTransactionPayTM")) {
                                    transactionResp = jsonObj.getString("InitiateTransactionPayTM");
                                }

                                if (jsonObj.has("payTM")) {

                                    JSONObject payTM = jsonObj.getJSONObject("payTM");

                                    MID = payTM.getString("MID");
                                    order_id = payTM.getString("ORDER_ID");
                                    INDUSTRY = payTM.getString("INDUSTRY_TYPE_ID");
                                    WEBSITE = payTM.getString("WEBSITE");
                                    CHANNEL_ID = payTM.getString("CHANNEL_ID");
                                    checksum = payTM.getString("CHECKSUMHASH");
                                    EMAIL = payTM.getString("EMAIL");
                                    PHONE = payTM.getString("MOBILE_NO");
                                    AMOUNT = payTM.getString("TXN_AMOUNT");

                                    if (payTM.has("CALLBACK_URL")) {
                                        CALLBACK_url = payTM.getString("CALLBACK_URL");
                                    }
                                }

                                if (jsonObj.has("hdfc_sdkPayload")) {

                                }
                                urlll = urlll + "?order_id=" + order_id;

                                String fName = PreferenceManager.getFName();
                                String LNAME = PreferenceManager.getLName();

                                if (jsonObj.has("order_data")) {
                                    JSONObject orderData = jsonObj.getJSONObject("order_data");
                                    if (orderData.has("subscription_id")) {
                                        subscription_id = orderData.getString("subscription_id");
                                    } else {
                                        subscription_id = "";
                                    }
                                } else {
                                    subscription_id = "";
                                }

                                // The progress dialog is hidden before Paytm starts but after
                                // Razorpay's checkout is opened. The Stripe branch hides it and
                                // shows a new one while the payment sheet is up, which
                                // onPaymentSheetResult hides.
                                if (stripe.equals("paytm")) {
                                    hideProgressDialog();
                                    gateway = "paytm";
                                    onStartTransaction();
                                } else if (stripe.equals("razorpay")) {
                                    gateway = "razorpay";
                                    startPaymentByRazorPay();
                                    hideProgressDialog();
                                } else if (stripe.equalsIgnoreCase("stripe")) {
                                    hideProgressDialog();
                                    // The stripe value is itself a JSON string. A missing or empty
                                    // value, or one without a non-empty clientSecret, ends in an
                                    // error alert and no payment sheet.
                                    if (jsonObj.has("stripe") && !jsonObj.getString("stripe").equalsIgnoreCase("")) {
                                        String gatway_data = jsonObj.getString("stripe");
                                        JSONObject stripe_data = new JSONObject(gatway_data);
                                        if (stripe_data.has("clientSecret") && !stripe_data.getString("clientSecret").equalsIgnoreCase("")) {
                                            showProgressDialog("Processing Payment...");
                                            paymentIntentClientSecret = stripe_data.getString("clientSecret");

                                            // Only the merchant display name is configured for the
                                            // sheet; its result arrives in onPaymentSheetResult.
                                            PaymentSheet.Configuration configuration = new PaymentSheet.Configuration.Builder("Lingora")
                                                    .build();
                                            paymentSheet.presentWithPaymentIntent(paymentIntentClientSecret, configuration);
                                        } else {
                                            displayAlert("Oops!", "Something went wrong! Please try again.");
                                        }
                                    } else {
                                        displayAlert("Oops!", "Something went wrong!! Please try again.");
                                    }
                                    return;
                                }
                            } else {
                                // With error true, the server message is shown through optString,
                                // so a missing message gives empty dialog text rather than an
                                // exception.
                                Log.d(TAG, "onResponse: failed::");
                                hideProgressDialog();
                                Dialogs.OtherDialog(context,
                                        "", jsonObj.optString("message"),
                                        null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                hideProgressDialog();
                // On a network failure the dialog is hidden and a connection error is shown.
                Dialogs.ErrorDialog(context, "Error",
                        "Could not reach to server. Check internet connection.");
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjReq, "req_change_password");
        // Timeout of 100000 ms with zero retries and backoff 1.0, so a slow server is waited on
        // once and not retried.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(100000, 0, 1.0F));
    }

    /**
     * Completed confirms the order with the payment id taken from the client secret. Canceled
     * shows the failed-payment dialog with an empty reason, and Failed shows the library's error
     * message. Every branch hides the progress dialog shown when the sheet was presented.
     */
    private void onPaymentSheetResult(final PaymentSheetResult paymentSheetResult) {
        Log.d(TAG, "onPaymentSheetResult() called with: paymentSheetResult = [" + paymentSheetResult + "]");
        if (paymentSheetResult instanceof PaymentSheetResult.Completed) {
            showToast("Payment complete!");
            hideProgressDialog();
            try {
                // paymentIntentClientSecret is only set by initiateCheckoutNow. If it were still
                // null, length() would throw and the catch below would only print the exception.
                if (paymentIntentClientSecret.length() > 0) {
                    String[] secretParts = paymentIntentClientSecret.split("_secret");
                    Log.d(TAG, "onPaymentSheetResult: Payment Id: " + secretParts[0]);
                    // The payment id is passed as both payment_id and txn_id, and the gateway is
                    // recorded as "stripe".
                    confirmOrder(order_id, secretParts[0], secretParts[0], "stripe");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (paymentSheetResult instanceof PaymentSheetResult.Canceled) {
            Log.i(TAG, "Payment canceled!");
            showPaymentFailedDialog("", false);
            hideProgressDialog();
        } else if (paymentSheetResult instanceof PaymentSheetResult.Failed) {
            showAlert("Payment failed", ((PaymentSheetResult.Failed) paymentSheetResult).getError().getLocalizedMessage());
            hideProgressDialog();
        }
    }

    /**
     * Posts the referral answers from the source form. Customers and other login types use
     * different update URLs with the same query. On success it thanks the user, opens Dashboard
     * and finishes this screen.
     */
    private void saveSource(final String sourceValue, final String phoneValue, final String youtubeValue, final String otherValue) {
        String url;
        if (PreferenceManager.getLoggedInType().equals("customer")) {
            url = URLs.UPDATE_USER_INFORMATION +
                    "?auth_token=" + PreferenceManager.getAuthToken() +
                    "&user_id=" + PreferenceManager.getUserId() +
                    "&app_version=" + AppController.getInstance().app_version;
        } else {
            url = URLs.URL_UPDATE_EXPERT_INFO +
                    "?auth_token=" + PreferenceManager.getAuthToken() +
                    "&user_id=" + PreferenceManager.getUserId() +
                    "&app_version=" + AppController.getInstance().app_version;
        }


        // Logs only the path before '?', keeping the auth token out of the log.
        Log.d("CallReminderSetter", "url call time: " + url.substring(0, url.indexOf('?')));
        // Cancels any earlier request under the same tag, so only the latest submission stays
        // pending.
        AppController.getInstance().cancelPendingRequests("req_update_profile");

        final CustomProgressDialog pDialog = new CustomProgressDialog(context, 0);
        pDialog.setCancelableTouchOutSide(false);
        pDialog.setCancelable(false);
        pDialog.setMessage("Updating Profile ...");
        pDialog.show();

        com.android.volley.toolbox.StringRequest profileRequest = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.POST,
                url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pDialog.dismiss();

                        // An empty body shows an error dialog; parsing it then fails, and the
                        // JSONException is only printed.
                        if (response == null || response.equals("")) {
                            Dialogs.ErrorDialog(context,
                                    "", getString(R.string.text_error_msg_null_response));
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            boolean error = jsonObject.getBoolean("error");

                            // When error is true nothing further is shown, and the screen stays
                            // open.
                            if (!error) {
                                ToastHelper.success(context, "Thanks for your feedback!", Toast.LENGTH_SHORT);
                                Intent intent = new Intent(PaymentActivity.this, Dashboard.class);
                                PaymentActivity.this.startActivity(intent);
                                finish();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.VolleyError error) {
                        Dialogs.ErrorDialog(context, "Error",
                                "Could not reach to server. Check internet connection.");
                        pDialog.dismiss();
                    }
                }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("data[source]", sourceValue);
                params.put("data[youtube_channel]", youtubeValue);
                params.put("data[other_source]", otherValue);
                params.put("data[friend_no]", phoneValue);
                params.put("send_otp", "0");
                Log.d("CallReminderSetter", "params update info: " + params);

                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(profileRequest, "req_update_profile");
    }

    /**
     * Wraps the dialog in runOnUiThread, so the confirmOrder worker thread and the payment sheet
     * callback can both call it.
     */
    void showAlert(final String title, final String message) {
        Log.d(TAG, "showAlert() called with: title = [" + title + "], message = [" + message + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder alert = new AlertDialog.Builder(PaymentActivity.this)
                        .setTitle(title);
                alert.setMessage(message);
                alert.setPositiveButton("Ok", null);
                alert.create().show();
            }
        });
    }

    /**
     * Shown from onCreate when TLS is not allowed, in which case no layout was set. Contact
     * Support opens a ticket with the reason and planDescription. Ok closes the dialog and leaves
     * through the base onBackPressed.
     */
    private void showDeviceNotAuthorizedForPayment(final String reason, boolean isTSLFailed) {
        final AlertDialog payment_failed_dialog = new AlertDialog.Builder(context).create();
        payment_failed_dialog.setTitle("Checkout Failed...");
        payment_failed_dialog.setCanceledOnTouchOutside(false);
        payment_failed_dialog.setMessage(reason);
        payment_failed_dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Contact Support", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String msg = "";

                if (reason != null) {
                    msg += "\n\nreason: " + reason;
                } else {
                    msg = "";
                }
                msg += "\n\nPlan: " + planDescription;

                GlobalsFunctions callTicket = new GlobalsFunctions(context);
                String subject = "TSL Failed";
                callTicket.createCustomTicket(subject, msg, "ticket_tsl_failed", "");
                Dialogs.dismissDialog(payment_failed_dialog);
            }
        });
        payment_failed_dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Dialogs.dismissDialog(payment_failed_dialog);
                PaymentActivity.super.onBackPressed();
            }
        });
        // Clears the show_suspend_dialog preference before this dialog is shown.
        PreferenceManager.setBoolean("show_suspend_dialog", false);
        Dialogs.showDialogWithExceptionHandling(payment_failed_dialog);
    }

    /**
     * Switches to the success layout. Its close button finishes the screen held in
     * Dashboard.ChangePlan when one exists, clears gc.batchId, then opens Dashboard and closes
     * this screen. When the source form is shown, onCreate hid this button, so the form's submit
     * is the way out.
     */
    void showSuccessWindow() {
        llMainLayout.setVisibility(View.GONE);
        ll_error.setVisibility(View.GONE);
        ll_success.setVisibility(View.VISIBLE);
        btn_close_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Dashboard.ChangePlan != null){
                    Dashboard.ChangePlan.finish();
                }
                gc.batchId = "";
                Intent intent = new Intent(PaymentActivity.this, Dashboard.class);
                PaymentActivity.this.startActivity(intent);
                finish();
                return;
            }
        });
    }

    void showToast(final String message) {
        Log.d(TAG, "showToast() called with: message = [" + message + "]");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(PaymentActivity.this, message, Toast.LENGTH_LONG)
                        .show();
            }
        });
    }

    /**
     * Used by the Paytm listener for its error callbacks. The message comes from that callback,
     * and Ok finishes the activity.
     */
    public void SessionExpireDialog(String sessionExpireMessage) {
        final AlertDialog user_Dialog = new AlertDialog.Builder(context).create();
        user_Dialog.setTitle("Session Expire \u26a0\ufe0f");
        user_Dialog.setMessage(sessionExpireMessage);
        user_Dialog.setButton(DialogInterface.BUTTON_POSITIVE, "ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        user_Dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");

        try {
            // 10007 is the request code getOrderId uses for BillingAddressActivity. That screen
            // returns a success flag, with a PaymentIntentResult under "result" on success or
            // error_msg on failure. A null data intent throws inside the try and is only printed.
            if (requestCode == 10007) {

                boolean paymentSuccess = data.getBooleanExtra("success", false);

                if (paymentSuccess) {
                    Log.d(TAG, "onActivityResult: Stripe Success!");
                    Bundle b = data.getExtras();
                    PaymentIntentResult result = (PaymentIntentResult) b.get("result");
                    PaymentIntent paymentIntent = result.getIntent();
                    StripeIntent.Status status = paymentIntent.getStatus();

                    // Only Succeeded and RequiresPaymentMethod are handled; any other status
                    // leaves the screen unchanged.
                    if (status == StripeIntent.Status.Succeeded) {
                        // Payment succeeded; confirm the order with our server.
                        new GsonBuilder().setPrettyPrinting().create();
                        confirmOrder(order_id, paymentIntent.getId(), paymentIntent.getId(), "stripe");
                    } else if (status == StripeIntent.Status.RequiresPaymentMethod) {
                        // Payment failed; allow your customer to try again.
                        PaymentIntent.Error lastError = paymentIntent.getLastPaymentError();
                        displayAlert("Payment failed", Objects.requireNonNull(lastError).getMessage());
                        // mode 1 makes the payment button, now labelled "Close", finish the
                        // activity. The main layout and the bottomCheck area are hidden, and the
                        // error layout shows the Stripe error message.
                        mode = 1;
                        ll_error.setVisibility(View.VISIBLE);
                        tvInformation.setText(Objects.requireNonNull(paymentIntent.getLastPaymentError()).getMessage());
                        tvInformation.setVisibility(View.VISIBLE);
                        bottomCheck.setVisibility(View.GONE);
                        btnPaymentTextView.setText("Close");
                        llMainLayout.setVisibility(View.GONE);
                    }

                } else {
                    Log.d(TAG, "onActivityResult: Stripe Failed!");
                    displayAlert("Error", data.getStringExtra("error_msg"));
                    mode = 1;
                    ll_error.setVisibility(View.VISIBLE);
                    tvInformation.setText(data.getStringExtra("error_msg"));
                    tvInformation.setVisibility(View.VISIBLE);
                    bottomCheck.setVisibility(View.GONE);
                    btnPaymentTextView.setText("Close");
                    llMainLayout.setVisibility(View.GONE);
                }
            } else {
                Log.d(TAG, "onActivityResult: Some other result code received");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // context is set first because the TLS dialog and every later helper use it.
        context = this;

        GlobalsFunctions globalsFunctions = new GlobalsFunctions(context);

        // When TLS is not allowed, no layout is set and only the refusal dialog shows. The EMI and
        // auto-checkout steps at the end of onCreate are skipped too, since emiEnabledPlan stays
        // false and the TLS check is repeated there.
        if (!GlobalsFunctions.isTLSAllowed()) {
            String reason = "Your Device isn't using best security protocol therefore we can not process the payment from your phone. Please contact our support team at care@lingora.example for help.";
            showDeviceNotAuthorizedForPayment(reason, true);
        } else {
            setContentView(R.layout.activity_payment);
            // Static reference through which Dashboard can reach this activity.
            Dashboard.payment_context = PaymentActivity.this;
            Log.d(TAG, PreferenceManager.getMobile());

            TextView toolbarTitle = ((TextView) findViewById(R.id.toolbar_title));

            GlobalsFunctions getStoreTickets = new GlobalsFunctions(context);
            getStoreTickets.storeTicketParsing(context);
            ll_success = (LinearLayout) findViewById(R.id.ll_success);
            ll_source = (LinearLayout) findViewById(R.id.ll_source);
            ll_error = (LinearLayout) findViewById(R.id.ll_error);
            bottomCheck = ((RelativeLayout) findViewById(R.id.bottomCheck));
            llMainLayout = (LinearLayout) findViewById(R.id.ll_main_layout);
            source = (EditText) findViewById(R.id.et_source);
            phone = (EditText) findViewById(R.id.et_phone_source);
            other = (EditText) findViewById(R.id.et_other_source);
            youtube = (EditText) findViewById(R.id.et_channel);
            // The phone, YouTube and other-source fields start hidden; the source text watcher in
            // setListenrs shows the one that matches the chosen source.
            if (phone != null) {
                phone.setVisibility(View.GONE);
            }

            youtube.setVisibility(View.GONE);
            other.setVisibility(View.GONE);
            tvTotalPayable = (TextView) findViewById(R.id.tvTotalPayable);
            btnsubmit = (Button) findViewById(R.id.btn_submit);
            btnPayment = (LinearLayout) findViewById(R.id.btn_payment);
            btnPaymentTextView = (TextView) findViewById(R.id.btn_payment_text);
            btn_close_success = (Button) findViewById(R.id.btn_close_success);
            btn_close_window = (Button) findViewById(R.id.btn_close_window);
            tvSupportTicket = (TextView) findViewById(R.id.tv_support_ticket);
            tvSupportTicketError = (TextView) findViewById(R.id.tv_support_ticket_error);
            tvInformation = (TextView) findViewById(R.id.tv_msg);
            tvExtraInformation = (TextView) findViewById(R.id.tv_extra_msg);

            radioPaypal = (RadioButton) findViewById(R.id.rb_paypal);
            paypalBottomSeparator = findViewById(R.id.paypal_bottom_separator);
            radioPaytm = (RadioButton) findViewById(R.id.rb_paytm);
            paytmBottomSeparator = findViewById(R.id.paytm_bottom_separator);

            radioRazorpay = (RadioButton) findViewById(R.id.rb_razorpay);
            onlineBottonSeparator = findViewById(R.id.online_bottom_separator);
            radioRazorpayGlobal = (RadioButton) findViewById(R.id.rb_razorpay_global);
            onlineGlobalBottomSeparator = findViewById(R.id.online_global_bottom_separator);

            radioStripe = (RadioButton) findViewById(R.id.rb_strip_button);
            cardInputWidget = findViewById(R.id.cardInputWidget);
            toolbar_back_image = (ImageView) findViewById(R.id.toolbar_logo);

            Intent intent = getIntent();
            // A missing type extra means 1, the INR layout.
            if (getIntent().hasExtra("type")) {
                type = getIntent().getIntExtra("type", 1);
            } else {
                type = 1;
            }

            // Check if user is opening it for emi based plan
            if (getIntent().hasExtra("emi_enabled_plan")) {
                emiEnabledPlan = getIntent().getBooleanExtra("emi_enabled_plan", false);
            }

            // Type 0 hides the main layout and shows a relaunch toast, but setup continues past
            // this point.
            if (type == 0) {
                llMainLayout.setVisibility(View.GONE);
                Toast.makeText(context, "Please relaunch the app, something is going wrong.", Toast.LENGTH_SHORT).show();
            }

            // Only "1", in any letter case, sets proceedToPayment to true here; the end of
            // onCreate sets it to true regardless.
            if (getIntent().getStringExtra("proceed_to_payment") != null) {
                proceedToPayment = getIntent().getStringExtra("proceed_to_payment").equalsIgnoreCase("1");
            }

            if (getIntent().getStringExtra("amount") != null) {
                amount = (getIntent().getStringExtra("amount"));
                // For example, amount "499" shows "Rs. 499" for type 1 and "$ 499" otherwise.
                tvTotalPayable.setText(((type == 1) ? "Rs. " : "$ ") + amount);
            }

            if (getIntent().getStringExtra("plan_id") != null) {
                plan_id = getIntent().getStringExtra("plan_id");
            }

            if (getIntent().getStringExtra("order_id") != null) {
                order_id = getIntent().getStringExtra("order_id");
            }

            if (getIntent().getStringExtra("title") != null) {
                title = getIntent().getStringExtra("title");
            }

            if (getIntent().getStringExtra("discount") != null) {
                discount = (getIntent().getStringExtra("discount"));
            }

            if (getIntent().getStringExtra("plan_duration") != null) {
                plan_duration = (getIntent().getStringExtra("plan_duration"));
            }

            if (getIntent().getStringExtra("session_duration") != null) {
                session_duration = (getIntent().getStringExtra("session_duration"));
            }

            // When this extra is present, proceedToPayment skips getOrderId and uses the order it
            // holds through initiateCheckoutNow.
            if (getIntent().getStringExtra("orderResponseString") != null) {
                orderResponseString = (getIntent().getStringExtra("orderResponseString"));
            }

            // Used in support ticket text: title "Gold" with plan_id "12" gives "Gold( 12 )".
            planDescription = title + "( " + plan_id + " )";

            if (getIntent().getStringExtra("url") != null) {
                url = (getIntent().getStringExtra("url"));
            }

            // Falls back to the stored batch id only when the extra is missing and the stored
            // value is non-empty.
            if (getIntent().getStringExtra("batch_id") != null) {
                batch_id = (getIntent().getStringExtra("batch_id"));
            } else if (!PreferenceManager.getBatchId().isEmpty()) {
                batch_id = PreferenceManager.getBatchId();
            }

            // Created during onCreate because the PaymentSheet constructor registers for activity
            // results, and Android allows that only before the activity starts.
            paymentSheet = new PaymentSheet(this, ((PaymentSheetResult result) -> onPaymentSheetResult(result)));

            // Sets the currency for the checkout options and the amount line. proceedToPayment
            // sets currency again from type, and order responses may replace it.
            if (type == 1) {
                tvInformation.setText("Make Payment of : \u20b9 " + amount);
                currency = "INR";
            } else {
                tvInformation.setText("Make Payment of : $ " + amount);
                currency = "USD";
            }

            // An empty stored source shows the referral form and hides the success close button,
            // so after a payment the user leaves through the form's submit.
            if (PreferenceManager.getString("source").equals("")) {
                ll_source.setVisibility(View.VISIBLE);
                btn_close_success.setVisibility(View.GONE);
            } else {
                ll_source.setVisibility(View.GONE);
                btn_close_success.setVisibility(View.VISIBLE);
            }

            // Base visibility by type: INR shows Paytm and Razorpay, and every other type shows
            // PayPal and Razorpay Global. The preference blocks below then change it.
            if (type == 1) {
                radioPaypal.setVisibility(View.GONE);
                paypalBottomSeparator.setVisibility(View.GONE);

                radioRazorpayGlobal.setVisibility(View.GONE);
                onlineGlobalBottomSeparator.setVisibility(View.GONE);


                radioPaytm.setVisibility(View.VISIBLE);
                paytmBottomSeparator.setVisibility(View.VISIBLE);

                radioRazorpay.setVisibility(View.VISIBLE);
                onlineBottonSeparator.setVisibility(View.VISIBLE);
            } else {
                radioPaytm.setVisibility(View.GONE);
                paytmBottomSeparator.setVisibility(View.GONE);

                radioRazorpay.setVisibility(View.GONE);
                onlineBottonSeparator.setVisibility(View.GONE);

                radioPaypal.setVisibility(View.VISIBLE);
                paypalBottomSeparator.setVisibility(View.VISIBLE);

                radioRazorpayGlobal.setVisibility(View.VISIBLE);
                onlineGlobalBottomSeparator.setVisibility(View.VISIBLE);
            }

            // The Razorpay flag acts only on type 1 or 2; other non-1 types keep the base state
            // set above. Hiding also unchecks the radio, so checkoutButtonAction does not see a
            // hidden Razorpay as checked.
            if (PreferenceManager.isBoolean("isShowRazorpay")) {
                if (type == 1) {
                    radioRazorpay.setVisibility(View.VISIBLE);
                    onlineBottonSeparator.setVisibility(View.VISIBLE);
                } else if (type == 2) {
                    radioRazorpayGlobal.setVisibility(View.VISIBLE);
                    onlineGlobalBottomSeparator.setVisibility(View.VISIBLE);
                }
            } else {
                if (type == 1) {
                    radioRazorpay.setChecked(false);
                    radioRazorpay.setVisibility(View.GONE);
                    onlineBottonSeparator.setVisibility(View.GONE);
                } else if (type == 2) {
                    radioRazorpayGlobal.setChecked(false);
                    radioRazorpayGlobal.setVisibility(View.GONE);
                    onlineGlobalBottomSeparator.setVisibility(View.GONE);
                }
            }

            // As a result, Paytm shows only for type 1 with isShowPaytm set and stays hidden for
            // every other type.
            if (PreferenceManager.isBoolean("isShowPaytm")) {

                if (type == 1) {
                    radioPaytm.setVisibility(View.VISIBLE);
                    paytmBottomSeparator.setVisibility(View.VISIBLE);
                } else if (type == 2) {
                    radioPaytm.setVisibility(View.GONE);
                    paytmBottomSeparator.setVisibility(View.GONE);
                }
            } else {
                radioPaytm.setVisibility(View.GONE);
                paytmBottomSeparator.setVisibility(View.GONE);
            }

            // PayPal follows its flag for every type, so this flag can also show it on the INR
            // layout.
            if (PreferenceManager.isBoolean("isShowPaypal")) {

                radioPaypal.setVisibility(View.VISIBLE);
                paypalBottomSeparator.setVisibility(View.VISIBLE);
            } else {
                radioPaypal.setVisibility(View.GONE);
                paypalBottomSeparator.setVisibility(View.GONE);
            }

            // Razorpay is preselected only when it is also enabled, and the radio chosen depends
            // on type.
            if (PreferenceManager.getString("preferred_payment_method").equalsIgnoreCase("razorpay") && PreferenceManager.isBoolean("isShowRazorpay")) {
                if (type == 1) {
                    radioRazorpay.setChecked(true);
                } else {
                    radioRazorpayGlobal.setChecked(true);
                }
            } else if (PreferenceManager.getString("preferred_payment_method").equalsIgnoreCase("paytm")) {
                radioPaytm.setChecked(true);
            } else if (PreferenceManager.getString("preferred_payment_method").equalsIgnoreCase("paypal")) {
                radioPaypal.setChecked(true);
            } else if (PreferenceManager.getString("preferred_payment_method").equalsIgnoreCase("stripe")) {
                radioStripe.setChecked(true);
            }

            // Runs after the preference block, so a hidden Stripe radio is unchecked.
            // PaymentConfiguration must already be initialized, or getInstance throws.
            if (PreferenceManager.isBoolean("isShowStripe")) {
                radioStripe.setChecked(PreferenceManager.getString("preferred_payment_method").equalsIgnoreCase("stripe"));
                gateway = "stripe";
                radioStripe.setVisibility(View.VISIBLE);
                stripe = new Stripe(this.context,
                        PaymentConfiguration.getInstance(this.context).getPublishableKey());
            } else {
                radioStripe.setChecked(false);
                radioStripe.setVisibility(View.GONE);
            }

            ll_success.setVisibility(View.GONE);
            ll_error.setVisibility(View.GONE);
            llMainLayout.setVisibility(View.VISIBLE);

            // Bolds and colors the "Support Ticket " part of the help text when it is present. The
            // same text goes to both support links, which open tickets in setListenrs.
            String text = getResources().getString(R.string.need_help);
            int pGreen = androidx.core.content.ContextCompat.getColor(context, R.color.pgreen);
            String boldText = "Support Ticket ";
            boolean bValue = text.contains(boldText);
            if (bValue == true) {
                SpannableString spannableString = new SpannableString(text);
                try {
                    StyleSpan ss = new StyleSpan(Typeface.BOLD);
                    spannableString.setSpan(ss, text.indexOf(boldText), text.indexOf(boldText) + boldText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(pGreen), text.indexOf(boldText), text.indexOf(boldText) + boldText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                } catch (Exception e) {

                }
                tvSupportTicket.setText(spannableString);
                tvSupportTicketError.setText(spannableString);
            } else {
                tvSupportTicket.setText(text);
                tvSupportTicketError.setText(text);
            }

            // Each label is either the resource text or a fixed header plus the preference text.
            // The last argument is the header length to style: "PAYTM" is 5, "PAYPAL" is 6, and
            // "ONLINE PAYMENT" and "Pay Via Stripe" are 14.
            String paytm = PreferenceManager.getString("Payment_text_paytm").isEmpty() ?
                    getResources().getString(R.string.text_paytm) : "PAYTM \n\n" + PreferenceManager.getString("Payment_text_paytm");
            setHtmlString(radioPaytm, paytm, 5);

            String razorpay = PreferenceManager.getString("Payment_text_razorpay").isEmpty() ?
                    getResources().getString(R.string.text_razorpay) : "ONLINE PAYMENT \n\n" + PreferenceManager.getString("Payment_text_razorpay");
            setHtmlString(radioRazorpay, razorpay, 14);

            String paypal = PreferenceManager.getString("Payment_text_paypal").isEmpty() ?
                    getResources().getString(R.string.text_paypal) : "PAYPAL \n\n" + PreferenceManager.getString("Payment_text_paypal");
            setHtmlString(radioPaypal, paypal, 6);

            String razorpayGlobal = PreferenceManager.getString("Payment_text_global_razorpay").isEmpty() ?
                    getResources().getString(R.string.text_razorpay_global) : "ONLINE PAYMENT \n\n" + PreferenceManager.getString("Payment_text_global_razorpay");
            setHtmlString(radioRazorpayGlobal, razorpayGlobal, 14);

            // Type 1 reads Payment_text_stripe and other types Payment_text_stripe_global; an
            // empty value gives the default card-only line.
            String stripe = (type == 1 ? PreferenceManager.getString("Payment_text_stripe").isEmpty() ? "Pay Via Stripe\nDebit/Credit Cards Only" : "Pay Via Stripe\n" + PreferenceManager.getString("Payment_text_stripe") : PreferenceManager.getString("Payment_text_stripe_global").isEmpty() ? "Pay Via Stripe\nDebit/Credit Cards Only" : "Pay Via Stripe\n" + PreferenceManager.getString("Payment_text_stripe_global"));
            setHtmlString(radioStripe, stripe, 14);

            // Listeners are attached only after every view above has been found.
            setListenrs();

            new GlobalsFunctions(context).handleExceptionOnMIPhones();

            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("Plan Name", title);

            if (!TextUtils.isEmpty(plan_id) && !plan_id.equals("0") && !plan_id.equals("")) {
                params.put("Plan ID", Integer.parseInt(plan_id));
            }

            if (!TextUtils.isEmpty(amount) && !amount.equals("0") && !amount.equals("")) {
                params.put("Plan Amount", Double.parseDouble(amount));
            }

            if (!TextUtils.isEmpty(discount) && !discount.equals("0") && !discount.equals("")) {
                params.put("Discount", Double.valueOf(discount).intValue());
            }

            if (!TextUtils.isEmpty(plan_duration) && !plan_duration.equals("0") && !plan_duration.equals("")) {
                params.put("Validity", Integer.parseInt(plan_duration));
            }

            params.put("Plan Currency", currency);
            params.put("Session Duration", session_duration);
            params.put("Plan Type", type);
            // The purchase-initiated events are logged on a separate thread, off the main thread.
            new Thread(new Runnable() {
                public void run() {
                    AppController.getInstance().getAppFireBaseAnalytics().LogEventToFirebase("N_Purchase_initiated");
                    AppController.getInstance().getAppFacebookAnalytics().LogEventToFacebook("N_Purchase_initiated");
                }
            }).start();
        }
        // For an EMI plan, Razorpay starts at once and the main layout and bg_view are hidden, so
        // only the gateway UI and any failure dialog appear.
        if (emiEnabledPlan) {
            proceedToPayment("razorpay");
            llMainLayout.setVisibility(View.GONE);
            findViewById(R.id.bg_view).setVisibility(View.GONE);
        }
        // Otherwise checkout starts as soon as the screen opens, when TLS is allowed. The payment
        // button calls the same method for later attempts.
        proceedToPayment = true;
        if (!emiEnabledPlan && GlobalsFunctions.isTLSAllowed()) {
            checkoutButtonAction();
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPaymentError(int i, String s) {
        hideProgressDialog();
        handleError(s);
    }

    @Override
    public void onPaymentSuccess(String s) {
        Log.d("payment success: " + s);
        hideProgressDialog();

        // Lets display loading and confirm the order with the back-end
        llMainLayout.setVisibility(View.GONE);

        confirmOrder(order_id, s, s, "razorpay");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Starts a Paytm payment from fields an order response filled: transactionResp, MID, order_id,
     * AMOUNT and CALLBACK_url. A missing token or required value shows an error toast and finishes
     * the screen. Otherwise it builds the order map and listener, then either invokes the
     * installed Paytm app or calls paytmPG.k.
     */
    public void onStartTransaction() {
        Log.d(TAG, "onStartTransaction() called");
        String txn_token = "";
        if (transactionResp != null && !transactionResp.equals("")) {
            Log.d(TAG, "onStartTransaction: " + transactionResp);

            try {
                // transactionResp is a JSON object whose "body" is itself a JSON string, and
                // txnToken is read from that inner object. A parse failure leaves txn_token empty,
                // which the check below turns into the error exit.
                JSONObject transaction = new JSONObject(transactionResp);
                Log.d(TAG, "onStartTransaction: " + transaction);
                Log.d(TAG, "onStartTransaction: Body: " + transaction.getString("body"));
                JSONObject body = new JSONObject(transaction.getString("body"));
                Log.d(TAG, "onStartTransaction: bodyJson: " + body);
                if (body.has("txnToken")) {
                    txn_token = body.getString("txnToken");
                    Log.d(TAG, "onStartTransactiqon: txnToken: " + txn_token);
                } else {
                    Log.e(TAG, "onStartTransaction: TXNTOKEN is null need to go back and create new order id");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (txn_token.equalsIgnoreCase("")) {
            Log.e(TAG, "onStartTransaction: TXNTOKEN is null need to go back and create new order id");
            ToastHelper.error(gc.Push_context, "Failed to initiate Paytm. Please try again.");
            finish();
            return;
        }

        String orderId = order_id;
        String m_id = MID;
        String amount = AMOUNT;
        String token = txn_token;
        String callbackUrl = CALLBACK_url;

        Ge.c_2 orderInfo = new Ge.c_2();

        // All four values must be non-empty. A missing one is reported and the screen closes, as
        // when the txnToken is missing. The amount is not checked here.
        try {
            if (TextUtils.isEmpty(orderId)) {
                throw new IllegalArgumentException("Invalid orderId");
            } else if (TextUtils.isEmpty(m_id)) {
                throw new IllegalArgumentException("Invalid mid");
            } else if (TextUtils.isEmpty(token)) {
                throw new IllegalArgumentException("Invalid txnToken");
            } else if (TextUtils.isEmpty(callbackUrl)) {
                throw new IllegalArgumentException("Invalid callbackurl");
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "onStartTransaction: " + e.getMessage());
            ToastHelper.error(gc.Push_context, "Failed to initiate Paytm. Please try again.");
            finish();
            return;
        }

        // The map is attached to orderInfo before it is filled. All five keys are read back
        // through ordersInfo.a when the app intent is built.
        HashMap<String, String> params = new HashMap<>();
        orderInfo.a = params;

        params.put("ORDER_ID", orderId);
        params.put("TXN_AMOUNT", amount);
        params.put("MID", m_id);
        params.put("TXN_TOKEN", token);
        params.put("CALLBACK_URL", callbackUrl);

        // Listener for the Paytm flow. Network loss is only logged. UI, page-load, authentication
        // and proceed errors show SessionExpireDialog, and back or cancel go through handleError
        // with texts it treats as cancellations.
        Ge.g_2 payListener = new Ge.g_2() {

            @Override
            public void networkNotAvailable() {
                Log.d(TAG, "networkNotAvailable() called");
            }

            @Override
            public void someUIErrorOccurred(String inErrorMessage) {
                Log.d(TAG, "someUIErrorOccurred() called with: s = [" + inErrorMessage + "]");
                SessionExpireDialog(inErrorMessage);
            }

            public void onErrorLoadingWebPage(int iError, String inErrorMessage, String inFailingUrl) {
                Log.d(TAG, "onErrorLoadingWebPage() called with: i = [" + iError + "], s = [" + inErrorMessage + "], s1 = [" + inFailingUrl + "]");
                SessionExpireDialog(inErrorMessage);
            }

            @Override
            public void onBackPressedCancelTransaction() {
                Log.d(TAG, "onBackPressedCancelTransaction() called");
                handleError("ON BACK PRESSED");
            }

            @Override
            public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                Log.d(TAG, "onTransactionCancel() called with: s = [" + inErrorMessage + "], bundle = [" + inResponse + "]");
                handleError("Payment Cancelled");
            }

            @Override
            public void onTransactionResponse(final Bundle bundle) {
                // The result bundle is handled on the UI thread because the failure branch changes
                // views.
                Log.d(TAG, "onTransactionResponse() called with: bundle = [" + bundle + "]");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A null bundle is handled as the back-press cancellation.
                            if (bundle != null) {
                                llMainLayout.setVisibility(View.GONE);
                                String status = bundle.getString("STATUS");
                                String responseCode = bundle.getString("RESPCODE");
                                String respMessage = bundle.getString("RESPMSG");
                                String orderNo = bundle.getString("ORDERID");
                                String amount = bundle.getString("TXNAMOUNT");
                                String txn = bundle.containsKey("TXNID") ? bundle.getString("TXNID") : "";
                                String dateTime = bundle.containsKey("TXNDATE") ? bundle.getString("TXNDATE") : "";
                                // Success needs STATUS "TXN_SUCCESS" and RESPCODE "01". The order
                                // id then comes from the bundle's ORDERID rather than the field,
                                // and TXNID is sent as both payment id and transaction id.
                                if (status.equals("TXN_SUCCESS") && responseCode.equalsIgnoreCase("01")) {
                                    confirmOrder(orderNo, txn, txn, "paytm");
                                } else {
                                    String bundleVal;

                                    // Any RESPCODE containing "120" gets the daily-limit text.
                                    // Every other failure shows a generic message plus a detail
                                    // block such as "MESSAGE: ...", "ORDER ID: ..." and "AMOUNT:
                                    // 499", with TXN ID and DATE lines only when present.
                                    if (responseCode.contains("120")) {
                                        bundleVal = "You have crossed maximum number of payment tries for today, please try again tomorrow or contact support for further Information";
                                    } else {
                                        bundleVal = "Payment failed please take screenshot of this screen and open a support ticket for further Information.";
                                        String extraInfo = "MESSAGE: " + respMessage;
                                        extraInfo += "\nORDER ID: " + orderNo;
                                        extraInfo += "\nAMOUNT: " + amount;
                                        if (!txn.isEmpty()) {
                                            extraInfo += "\nTXN ID: " + txn;
                                        }
                                        if (!dateTime.isEmpty()) {
                                            extraInfo += "\nDATE: " + dateTime;
                                        }
                                        tvExtraInformation.setVisibility(View.VISIBLE);
                                        tvExtraInformation.setText(extraInfo);
                                    }
                                    ll_error.setVisibility(View.VISIBLE);
                                    bottomCheck.setVisibility(View.GONE);
                                    tvInformation.setText(bundleVal);

                                }

                            } else handleError("ON BACK PRESSED");
                        } catch (final Exception t) {
                            Log.d(String.format("%s: exception-%s", PaymentActivity.class.getName(), t.getMessage()));
                            t.printStackTrace();
                        }
                    }
                });

            }

            public void clientAuthenticationFailed(String inErrorMessage) {
                Log.d(TAG, "clientAuthenticationFailed() called with: s = [" + inErrorMessage + "]");
                SessionExpireDialog(inErrorMessage);
            }

            @Override
            public void onErrorProceed(String inErrorMessage) {
                Log.d(TAG, "onErrorProceed() called with: s = [" + inErrorMessage + "]");
                SessionExpireDialog(inErrorMessage);
            }
        };
        Ge.l_2 paytmPG = new Ge.l_2(orderInfo, payListener);
        paytmPG.b = false;
        int requestCode = ActivityRequestCode;
        Ge.c_2 ordersInfo = (Ge.c_2) paytmPG.e;
        String orderInfoLog = Ge.b_2.a(ordersInfo);
        Ge.b_2.d("SDK_initialized", "", orderInfoLog);
        // Package and activity names of the Paytm app that the app-invoke path targets.
        String appPackage = "net.one97.paytm";
        String appClass = "net.one97.paytm.AJRJarvisSplash";
        String paytmKey = "enable_paytm_invoke";
        String paytmVersion = Ge.l_2.h(this);
        // Takes the app-invoke path only when all three checks pass; otherwise it logs a fail
        // status and calls paytmPG.k.
        if (Ge.h_2.J(this) && paytmPG.b && Ge.l_2.n(paytmVersion, "0.0.0") >= 0) {
            Intent appIntent = new Intent();
            Bundle bill = new Bundle();
            String str_amt = (String) ordersInfo.a.get("TXN_AMOUNT");
            double d_amt;
            try {
                // A TXN_AMOUNT that is not a number is logged and sent as 0.0 in the bill.
                d_amt = Double.parseDouble(str_amt);
            } catch (NumberFormatException numberFormatException) {
                Ge.b_2.c("AppInvoke", numberFormatException.getMessage());
                d_amt = 0.0;
            }
            bill.putBoolean("nativeSdkEnabled", true);
            bill.putString("orderid", (String) ordersInfo.a.get("ORDER_ID"));
            bill.putString("txnToken", (String) ordersInfo.a.get("TXN_TOKEN"));
            bill.putString("mid", (String) ordersInfo.a.get("MID"));
            bill.putDouble("nativeSdkForMerchantAmount", d_amt);
            paytmVersion = Ge.l_2.h(this);
            String msgfinal = Ge.b_2.a(ordersInfo);
            Ge.b_2.d("app-invoke-bridge", "AppInvoke", msgfinal);

            // Both version branches pass the same order id, token and mid inside the bill bundle;
            // the newer branch also repeats them as top-level extras.
            try {
                // Paytm app older than 8.6.0
                if (Ge.l_2.n(paytmVersion, "8.6.0") < 0) {
                    appIntent.setComponent(new ComponentName(appPackage, appClass));
                } else { // Paytm app 8.6.0 or newer
                    appIntent.setComponent(new ComponentName(appPackage, "net.one97.paytm.AJRRechargePaymentActivity"));
                    appIntent.putExtra(paytmKey, true);
                    appIntent.putExtra("paytm_invoke", true);
                    appIntent.putExtra("price", str_amt);
                    appIntent.putExtra("nativeSdkEnabled", true);
                    appIntent.putExtra("orderid", (String) ordersInfo.a.get("ORDER_ID"));
                    appIntent.putExtra("txnToken", (String) ordersInfo.a.get("TXN_TOKEN"));
                    appIntent.putExtra("mid", (String) ordersInfo.a.get("MID"));
                    appIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                }
                appIntent.putExtra("isFromAIO", true);
                appIntent.putExtra("paymentmode", 2);
                appIntent.putExtra("bill", bill);
                appIntent.putExtra("isFromAIO", true);
                Ge.b_2.e("Paytm_App_invoke", "AppInvoke", "status", "success");
                // The result returns to onActivityResult under ActivityRequestCode. If the launch
                // throws, the catch logs a fail status and calls paytmPG.k instead.
                this.startActivityForResult(appIntent, requestCode);
            } catch (Exception e) {
                Ge.b_2.e("Paytm_App_invoke", "AppInvoke", "status", "fail");
                paytmPG.k(this);
            }
        } else {
            Ge.b_2.e("Paytm_App_invoke", "AppInvoke", "status", "fail");
            String msg = Ge.b_2.a(ordersInfo);
            Ge.b_2.d("webview-bridge", "Redirection", msg);
            paytmPG.k(this);
        }
    }

    /**
     * Only logs the view; no gateway is selected or stored.
     */
    public void paymentOptionDidSelected(View view) {
        Log.d(TAG, "paymentOptionDidSelected() called with: view = [" + view + "]");
    }

    /**
     * The parameter type is a gateway name, while this.type is the currency layout. It first logs
     * a begin_checkout event; a failure there, such as a non-numeric amount, is caught, so payment
     * still starts. Without an orderResponseString it fetches an order through getOrderId;
     * otherwise it takes order_id from that string and calls initiateCheckoutNow.
     */
    public void proceedToPayment(String type) {
        Log.d(TAG, "proceedToPayment() called with: type = [" + type + "]");


        try {
            Bundle fbParams = new Bundle();
            if (this.type == 1) {
                currency = "INR";
            } else {
                currency = "USD";
            }

            // amount "499" becomes 499.0f as the event value.
            fbParams.putFloat("value", Float.parseFloat(amount));
            fbParams.putString("currency", currency);
            AppController.getInstance().getmFirebaseAnalytics().logEvent("begin_checkout", fbParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (orderResponseString == null) {
            getOrderId(type);
        } else {
            Log.d(TAG, "proceedToPayment: already have the response");
            try {
                JSONObject jsonObj = new JSONObject(orderResponseString);

                boolean error = jsonObj.getBoolean("error");

                // If the passed response has error true, nothing happens and no gateway opens.
                if (!error) {
                    order_id = jsonObj.getString("order_id");

                    initiateCheckoutNow(order_id, type);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Styles the first boldCount characters as bold, 1.3 times larger and solid black. If msg is
     * shorter than boldCount, setSpan throws, the exception is swallowed, and the text is shown
     * unstyled.
     */
    public void setHtmlString(RadioButton radioButton, String msg, int boldCount) {

        int bColor = androidx.core.content.ContextCompat.getColor(context, R.color.solid_black);
        SpannableString spannableString = new SpannableString(msg);
        StyleSpan ss = new StyleSpan(Typeface.BOLD);
        try {
            spannableString.setSpan(ss, 0, boldCount, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(1.3f), 0, boldCount, 0);
            spannableString.setSpan(new ForegroundColorSpan(bColor), 0, boldCount, 0);
        } catch (Exception e) {

        }
        radioButton.setText(spannableString);
    }

    /**
     * Wires every click and text listener; onCreate calls it once, after all views are found.
     */
    public void setListenrs() {
        toolbar_back_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkoutButtonAction();
            }
        });

        tvSupportTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ticket body carries order_id, gateway and planDescription as they stand when
                // tapped, for example "order id: 77", "gateway: paytm" and "Plan: Gold( 12 )",
                // each after a blank line.
                String msg = "\n\norder id: " + order_id;

                msg += "\n\ngateway: " + gateway;
                msg += "\n\nPlan: " + planDescription;

                GlobalsFunctions callTicket = new GlobalsFunctions(context);
                String subject = "Subscription Plan Query";

                callTicket.createCustomTicket(subject, msg, "ticket_subscription_plan_problem", "");
            }
        });

        tvSupportTicketError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = "\n\norder id: " + order_id;

                msg += "\n\ngateway: " + gateway;
                msg += "\n\nPlan: " + planDescription;

                GlobalsFunctions callTicket = new GlobalsFunctions(context);
                String subject = "Subscription Plan Query";

                callTicket.createCustomTicket(subject, msg, "ticket_subscription_plan_problem", "");
            }
        });

        source.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The source field opens SourceDialog with 0 and the YouTube field with 1, each
                // passing its own field to showcityList.
                SourceDialog dialog = new SourceDialog(PaymentActivity.this.context, 0);
                dialog.showcityList(source);
            }
        });

        youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SourceDialog dialog = new SourceDialog(context, 1);
                dialog.showcityList(youtube);
            }
        });
        source.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The checks run in order and are case-sensitive. Text containing "Friend" shows
                // the phone field, "other" the other-source field and "Youtube" the channel field;
                // anything else hides all three.
                if (s.toString().contains("Friend")) {
                    phone.setVisibility(View.VISIBLE);
                    other.setVisibility(View.GONE);
                    youtube.setVisibility(View.GONE);
                } else if (s.toString().contains("other")) {
                    other.setVisibility(View.VISIBLE);
                    phone.setVisibility(View.GONE);
                    youtube.setVisibility(View.GONE);
                } else if (s.toString().contains("Youtube")) {
                    other.setVisibility(View.GONE);
                    phone.setVisibility(View.GONE);
                    youtube.setVisibility(View.VISIBLE);
                } else {
                    phone.setVisibility(View.GONE);
                    other.setVisibility(View.GONE);
                    youtube.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String sourceValue = source.getText().toString();
                String phoneValue = phone.getText().toString();
                String youtubeValue = youtube.getText().toString();
                String otherValue = other.getText().toString();
                // Only the source and the currently visible extra field are required; hidden
                // fields are sent with whatever text they hold.
                if (sourceValue.equals("")) {
                    Toast.makeText(context, "Please Select Source", Toast.LENGTH_SHORT).show();
                } else if (youtube.getVisibility() == View.VISIBLE && youtubeValue.equals("")) {
                    Toast.makeText(context, "Please Select Youtube Channel", Toast.LENGTH_SHORT).show();
                } else if (phone.getVisibility() == View.VISIBLE && phoneValue.equals("")) {
                    Toast.makeText(context, "Please Enter Phone", Toast.LENGTH_SHORT).show();
                } else if (other.getVisibility() == View.VISIBLE && otherValue.equals("")) {
                    Toast.makeText(context, "Please Enter Other Sources", Toast.LENGTH_SHORT).show();
                } else {
                    Log.d("Sending the Referal Data :\n" + "PAYMENT ACTIVITY" + sourceValue + "\n" + phoneValue + "\n" + youtubeValue + otherValue);
                    saveSource(sourceValue, phoneValue, youtubeValue, otherValue);

                }

            }
        });
        btn_close_window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves to Dashboard and finishes this screen.
                Intent intent = new Intent(PaymentActivity.this, Dashboard.class);
                PaymentActivity.this.startActivity(intent);
                PaymentActivity.this.finish();
                return;
            }
        });
    }

    /**
     * Sets tvInformation to text with the first occurrence of boldText in bold solid black. If
     * boldText is absent, the plain text is shown.
     */
    public void setValuesCustomized(String text, String boldText) {
        int bColor = androidx.core.content.ContextCompat.getColor(context, R.color.solid_black);
        SpannableString spannableString = new SpannableString(text);
        boolean bValue = text.contains(boldText);
        if (bValue == true) {
            try {
                StyleSpan ss = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(ss, text.indexOf(boldText), text.indexOf(boldText) + boldText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(bColor), text.indexOf(boldText), text.indexOf(boldText) + boldText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {

            }
            tvInformation.setText(spannableString);
        } else {
            tvInformation.setText(text);
        }
    }

    /**
     * Builds a full-width custom dialog that asks whether the user needs help. Checking rb_2 shows
     * the ticket button and rb_1 the exit button. The ticket carries order id, gateway, plan and
     * reason. Exit dismisses the dialog and, for an EMI plan, also finishes the screen, whose main
     * layout was hidden.
     */
    public void showPaymentFailedDialog(String reason, boolean isFailed) {
        final Dialog myDialog = new Dialog(context);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        myDialog.setContentView(R.layout.payment_failed_dialog);
        Window window = myDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layout = window.getAttributes();
            layout.width = WindowManager.LayoutParams.MATCH_PARENT;

            window.setWindowAnimations(R.style.DialogAnimationZoom);

            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(layout);
        }

        // set values for custom dialog components - text, image and button

        TextView ev_dialog_messege = (TextView) myDialog.findViewById(R.id.ev_dialog_messege);
        final Button yes = (Button) myDialog.findViewById(R.id.btn_positive);
        final Button no = (Button) myDialog.findViewById(R.id.btn_exit);

        ev_dialog_messege.setText("Hi " + PreferenceManager.getFName() + ", \n\nDid you face any problem or you have any question before making the payment? Our support team is here to help?");

        final RadioGroup radioGroup = (RadioGroup) myDialog.findViewById(R.id.radio_group);
        RadioButton rb_1 = (RadioButton) myDialog.findViewById(R.id.rb_1);
        RadioButton rb_2 = (RadioButton) myDialog.findViewById(R.id.rb_2);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rb_2.isChecked()) {
                    Log.d("check_id :", "no");
                    yes.setVisibility(View.VISIBLE);
                    no.setVisibility(View.GONE);
                } else if (rb_1.isChecked()) {
                    Log.d("check_id :", "yes");
                    yes.setVisibility(View.GONE);
                    no.setVisibility(View.VISIBLE);
                }
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                if (emiEnabledPlan) {
                    PaymentActivity.this.finish();
                }
            }
        });

        // Shown only while the activity is alive, since a result can arrive after the activity has
        // started finishing.
        if (!isDestroyed() && !isFinishing()) {
            myDialog.show();
        }

        // Set after show; the button can only be tapped later, so this order has no effect.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("check_data :", "place 1");
                String msg = "\n\norder id: " + order_id;

                msg += "\n\ngateway: " + gateway;
                msg += "\n\nPlan: " + planDescription;

                if (reason != null) {
                    msg += "\n\nreason: " + reason;
                }

                GlobalsFunctions callTicket = new GlobalsFunctions(gc.Push_context);
                String subject = "Subscription Plan Query";

                callTicket.createCustomTicket(subject, msg, "ticket_subscription_plan_problem", "");
                myDialog.dismiss();
            }
        });
    }

    /**
     * Builds the same Razorpay Checkout options as startPaymentByRazorPay and opens it with the
     * same key and order ids; results come back through onPaymentSuccess and onPaymentError.
     */
    public void startPaymentByHDFC() {
        Log.d(TAG, "startPaymentByHDFC() called");
        final Activity activity = PaymentActivity.this;
        checkout = new Checkout();
        checkout.setKeyID(razorpay_api_id);

        try {
            JSONObject options = new JSONObject();
            options.put("name", "Lingora");
            options.put("description", title);
            options.put("prefill.email", PreferenceManager.getEmail());
            JSONObject notes = new JSONObject();
            notes.put("order_id", order_id);
            options.put("notes", notes);
            options.put("prefill.contact", PreferenceManager.getMobile());
            options.put("prefill.name", PreferenceManager.getFName() + " " + PreferenceManager.getLName());
            if (emiEnabledPlan) {
                options.put("prefill.method", "emi");
            }
            options.put("currency", currency);
            options.put("amount", Float.valueOf(amount) * 100);
            options.put("order_id", razorpay_order_id);
            if (!subscription_id.equals("")) {
                options.put("subscription_id", subscription_id);
            }

            Log.d(TAG, "PAYMENT AMOUNT: " + amount);
            Log.d(TAG, "PAYMENT DATA: " + options);

            checkout.open(activity, options);
            return;

        } catch (Exception e) {
            Log.e(TAG, "Error in starting Razorpay Checkout" + e);
        }
    }

    /**
     * Opens Razorpay Checkout with the key and order id from the order response. notes carries the
     * server order id along with the payment, and subscription_id is added only when the response
     * had one.
     */
    public void startPaymentByRazorPay() {
        Log.d(TAG, "startPaymentByRazorPay() called");
        final Activity activity = PaymentActivity.this;
        checkout = new Checkout();
        checkout.setKeyID(razorpay_api_id);

        try {
            JSONObject options = new JSONObject();
            options.put("name", "Lingora");
            options.put("description", title);
            options.put("prefill.email", PreferenceManager.getEmail());
            JSONObject notes = new JSONObject();
            notes.put("order_id", order_id);
            options.put("notes", notes);
            options.put("prefill.contact", PreferenceManager.getMobile());
            options.put("prefill.name", PreferenceManager.getFName() + " " + PreferenceManager.getLName());
            if (emiEnabledPlan) {
                options.put("prefill.method", "emi");
            }
            options.put("currency", currency);
            // The amount goes in the smallest currency unit, so amount "499" becomes 49900.0. A
            // non-numeric amount throws; the exception is only logged, and no checkout opens.
            options.put("amount", Float.valueOf(amount) * 100);
            options.put("order_id", razorpay_order_id);
            if (!subscription_id.equals("")) {
                options.put("subscription_id", subscription_id);
            }

            Log.d(TAG, "PAYMENT AMOUNT: " + amount);
            Log.d(TAG, "PAYMENT DATA: " + options);

            checkout.open(activity, options);
        } catch (Exception e) {
            Log.e(TAG, "Error in starting Razorpay Checkout" + e);
        }
    }

}
