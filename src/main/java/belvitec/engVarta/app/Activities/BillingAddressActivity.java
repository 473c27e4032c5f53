/*
 * Collects a user's billing address and, when started with the stripe_payment extra, card details
 * for a card payment. onCreate fills the fields from PreferenceManager. It then shows either an
 * India-only state picker or the full address section, based on the saved country code, and shows
 * or hides the card section. Submit validates the input and POSTs the address to the profile
 * update endpoint. On success it either routes to the next_step intent or, in payment mode, asks
 * the server for a checkout, confirms the returned payment intent with the card widget's details
 * and hands the outcome back to the caller through onActivityResult and PaymentResultCallback. The
 * chosen country code and state id travel through the static Constants.country_sort_name and
 * Constants.state_id rather than through the text fields.
 */
package belvitec.engVarta.app.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.view.CardInputWidget;


import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import belvitec.engVarta.app.CustomViews.CountryDialog;
import belvitec.engVarta.app.CustomViews.StateDialog;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Constants;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import androidx.appcompat.app.AlertDialog;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class BillingAddressActivity extends BaseActivity {

    private static final String TAG = "BillingAddressActivity";
    /**
     * indianUserStateField is the state picker used when the saved country code is "IN"; for that
     * case the layout hides the section holding street, city and zip.
     */
    EditText countryField, stateField, streetField, cityField, zipCodeField, indianUserStateField;
    CardInputWidget cardWidget;
    Button submitButton;
    RelativeLayout cardViewContainer;
    TextView cardDetailLabel;
    /**
     * True only after showStripPaymentSection runs; it decides whether submit also checks street,
     * city, zip and card and whether a checkout follows the profile update.
     */
    boolean stripePaymentStep;
    /**
     * Both come from intent extras and are read only in payment mode, where they go into the
     * checkout URL.
     */
    String order_id, plan_id;

    private Context context;
    /**
     * Assigned only in showStripPaymentSection, so every use below assumes the activity was opened
     * in payment mode.
     */
    private Stripe stripe;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        // The payment confirmation started in initiateCheckoutNow returns here; the Stripe
        // instance decodes the result and reports it to a new PaymentResultCallback.
        stripe.onPaymentResult(requestCode, data, new PaymentResultCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_address);
        // Kept so the static helpers and anonymous listeners can reach the activity context
        // through getContext.
        context = this;

        try {
            // Initialize the views
            TextView toolbarTitleText = findViewById(R.id.toolbar_title);
            toolbarTitleText.setText("Billing Information");

            // Value 0 routes the toolbar logo click to onBackClicked; see AddressClickListener.
            findViewById(R.id.toolbar_logo).setOnClickListener(new AddressClickListener(this, 0));

            // Check if it's a special case intent
            if (getIntent().getBooleanExtra("stripe_payment", false)) {
                // It's for stripe payment
                toolbarTitleText.setText("Pay via Stripe");
            }

            streetField = findViewById(R.id.et_street_address);
            streetField.setText(PreferenceManager.getAddress());
            cityField = findViewById(R.id.et_city);
            cityField.setText(PreferenceManager.getCity());
            zipCodeField = findViewById(R.id.zip_code_et);
            zipCodeField.setText(PreferenceManager.getZip());
            countryField = findViewById(R.id.country_et);
            Log.d(TAG, "onCreate: Country: " + PreferenceManager.getCountry());
            // getCountry holds a country code, while getCountryName below holds the display name.
            // Only "IN" gets the state-only layout; any other code, including an empty one, shows
            // the full address section.
            if (PreferenceManager.getCountry().equals("IN")) {
                findViewById(R.id.india_user_state_container).setVisibility(View.VISIBLE);
                findViewById(R.id.address_section).setVisibility(View.GONE);
            } else {
                findViewById(R.id.india_user_state_container).setVisibility(View.GONE);
                findViewById(R.id.address_section).setVisibility(View.VISIBLE);
            }
            // A saved country name locks the field and seeds Constants.country_sort_name with its
            // code, so StateDialog and the POST parameters see the code without the user opening
            // CountryDialog. With no saved name, the static keeps whatever value it already had.
            if (!PreferenceManager.getCountryName().equalsIgnoreCase("")) {
                countryField.setText(PreferenceManager.getCountryName());
                countryField.setEnabled(false);
                Constants.country_sort_name = PreferenceManager.getCountry();
            }
            countryField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CountryDialog dialog = new CountryDialog(BillingAddressActivity.this);
                    dialog.getCountries(countryField, null, "", null);
                }
            });

            stateField = findViewById(R.id.state_et);
            indianUserStateField = findViewById(R.id.indian_user_state);
            // The same saved state goes into both pickers and locks them, and Constants.state_id
            // is seeded because submit validates that static, not the text in the fields.
            if (!PreferenceManager.getStateName().equalsIgnoreCase("")) {
                stateField.setText(PreferenceManager.getStateName());
                stateField.setEnabled(false);
                indianUserStateField.setText(PreferenceManager.getStateName());
                indianUserStateField.setEnabled(false);
                Constants.state_id = PreferenceManager.getStateId();
            }
            stateField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state list is looked up by Constants.country_sort_name, so the user is
                    // asked to choose a country before the dialog opens.
                    if (countryField.getText().length() == 0) {
                        showAlert(BillingAddressActivity.this, "Information Missing!", "Please select your Country first");
                    } else {
                        StateDialog stateDialog = new StateDialog(BillingAddressActivity.this);
                        stateDialog.show(stateField, "", Constants.country_sort_name);
                    }
                }
            });
            indianUserStateField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the general state field, this picker has no country check, since the
                    // layout only shows it for users whose saved country is "IN".
                    StateDialog stateDialog = new StateDialog(BillingAddressActivity.this);
                    stateDialog.show(indianUserStateField, "", Constants.country_sort_name);
                }
            });

            cardDetailLabel = findViewById(R.id.card_details_label);
            cardViewContainer = findViewById(R.id.card_view_container);
            cardWidget = findViewById(R.id.cardInputWidget);

            submitButton = findViewById(R.id.billing_info_submit);
            // Value 1 routes to onSubmitClicked, which runs submitButtonAction.
            submitButton.setOnClickListener(new AddressClickListener(this, 1));
            // Check if it's a special case intent
            if (getIntent().getBooleanExtra("stripe_payment", false)) {
                // It's for stripe payment
                plan_id = getIntent().getStringExtra("plan_id");
                order_id = getIntent().getStringExtra("order_id");
                // Both plan_id and order_id must be read before any checkout, because
                // initiateCheckoutNow copies them into its URL.
                showStripPaymentSection();
            } else {
                hideStripPaymentSection();
            }
        } catch (Exception e) {
            // Any exception while setting up views is only printed, so setup can stop partway and
            // leave later fields unassigned.
            e.printStackTrace();
        }
    }

    /**
     * Switches the screen into payment mode: it sets the flag that submit reads, reveals the card
     * widget, relabels the button and creates the Stripe client from the publishable key in
     * PaymentConfiguration.
     */
    public void showStripPaymentSection() {
        Log.d(TAG, "showStripPaymentSection() called");
        stripePaymentStep = true;
        cardDetailLabel.setVisibility(View.VISIBLE);
        cardViewContainer.setVisibility(View.VISIBLE);
        // The amount extra is shown as it arrives; for example "49" gives the label "Pay $ 49",
        // and without the extra the label is "Checkout".
        if (getIntent().hasExtra("amount"))
            submitButton.setText("Pay $ " + getIntent().getStringExtra("amount"));
        else
            submitButton.setText("Checkout");
        submitButton.setBackgroundResource(R.drawable.circle_corner_btn_bg);
        stripe = new Stripe(context, PaymentConfiguration.getInstance(context).getPublishableKey());
    }

    /**
     * Leaves the screen as a plain address form: submit then skips the card checks and no checkout
     * follows the profile update.
     */
    public void hideStripPaymentSection() {
        Log.d(TAG, "hideStripPaymentSection() called");
        stripePaymentStep = false;
        cardDetailLabel.setVisibility(View.GONE);
        cardViewContainer.setVisibility(View.GONE);
    }

    /**
     * Receives the payment confirmation outcome. It is static and holds the activity weakly, so a
     * pending result does not keep a destroyed activity in memory, and it does nothing if the
     * activity is already gone.
     */
    public static final class PaymentResultCallback
            implements ApiResultCallback<PaymentIntentResult> {

        @NonNull
        private final WeakReference<BillingAddressActivity> activityRef;

        public PaymentResultCallback(@NonNull BillingAddressActivity activity) {
            Log.d(TAG, "PaymentResultCallback() called with: activity = [" + activity + "]");
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(@NonNull PaymentIntentResult result) {
            Log.d(TAG, "onSuccess() called with: result = [" + result + "]");
            final BillingAddressActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Closes the "Processing Payment..." dialog opened before confirmPayment.
            hideProgressDialog();
            Intent data = new Intent();
            data.putExtra("success", true);
            data.putExtra("result", result);
            // The caller gets success=true and the PaymentIntentResult under "result", then this
            // screen closes.
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }

        @Override
        public void onError(@NonNull Exception e) {
            Log.d(TAG, "onError() called with: e = [" + e.toString() + "]");
            final BillingAddressActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            hideProgressDialog();
            Intent data = new Intent();
            data.putExtra("success", false);
            data.putExtra("error_msg", e.getMessage());
            // Errors also return RESULT_OK, so the caller must read the "success" extra, false
            // here, and "error_msg" to tell the two outcomes apart.
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }

    /**
     * A simple one-button alert; the static showAlert exposes it to the anonymous listeners.
     */
    private void displayAlert(String title, String message) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this).setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("Ok", null);
        builder.create().show();
    }

    /**
     * Asks the server to start a checkout for plan_id and order_id. It expects a JSON response
     * whose "stripe" field holds a client secret, and then confirms that payment intent with the
     * card details. It runs only from the profile update's success path in payment mode.
     */
    private void initiateCheckoutNow() {
        Log.d(TAG, "initiateCheckoutNow() called");
        // Every value is appended to the query string as is, without URL encoding;
        // razorpay_order_id and stripe are always sent as 1.
        StringBuilder checkoutUrlBuilder = new StringBuilder(URLs.INITIATE_CHECKOUT_URL);

        // Add user id and auth_token
        checkoutUrlBuilder.append("?user_id=").append(PreferenceManager.getUserId())
                .append("&auth_token=").append(PreferenceManager.getAuthToken())
                // add plan
                .append("&plan_id=").append(plan_id)
                // add batch id
                .append("&my_batch=").append(PreferenceManager.getBatchId())
                // cachebuster
                .append("&unique=").append(System.currentTimeMillis())
                .append("&razorpay_order_id=").append(1)
                .append("&order_id=").append(order_id)
                .append("&app_version=").append(AppController.getInstance().app_version)
                .append("&stripe=").append(1);

        String checkoutUrl = checkoutUrlBuilder.toString();

        // The auth token is masked so that it does not end up in the log
        Log.d(TAG, "initiateCheckoutNow: \ud83d\udd25\ud83d\udd25 "
                + checkoutUrl.replace("&auth_token=" + PreferenceManager.getAuthToken(), "&auth_token=***"));

        // The checkout request is queued under the tag "req_change_password", and the same tag is
        // passed to cancelPendingRequests just below so it targets requests queued under that
        // name.
        String tag_string_req = "req_change_password";

        AppController.getInstance().cancelPendingRequests(tag_string_req);
        BaseActivity.showProgressDialog("Please wait...");

        com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(Request.Method.GET, checkoutUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hideProgressDialog();

                        try {
                            JSONObject checkoutResponse = new JSONObject(response);
                            // When the server returns "error": true, the response is only logged
                            // and nothing is shown to the user.
                            if (!checkoutResponse.getBoolean("error")) {
                                Log.d(TAG, "initiateCheckoutNow onResponse::" + checkoutResponse);

                                // The "stripe" field is itself a JSON string, parsed a second time
                                // below. For example {"stripe":"{\"clientSecret\":\"…\"}"} yields
                                // an inner object with clientSecret.
                                if (checkoutResponse.has("stripe") && !checkoutResponse.getString("stripe").equalsIgnoreCase("")) {

                                    String stripe = checkoutResponse.getString("stripe");
                                    JSONObject stripeResponse = new JSONObject(stripe);

                                    if (stripeResponse.has("clientSecret") && !stripeResponse.getString("clientSecret").equalsIgnoreCase("")) {
                                        BaseActivity.showProgressDialog("Processing Payment...");
                                        String paymentIntentClientSecret = stripeResponse.getString("clientSecret");

                                        // Collect card details
                                        PaymentMethodCreateParams params = cardWidget.getPaymentMethodCreateParams();
                                        // The widget returns null for incomplete card input;
                                        // submitButtonAction checked this before the update
                                        // request, but it is read again here at payment time.
                                        if (params != null) {
                                            ConfirmPaymentIntentParams confirmParams = ConfirmPaymentIntentParams
                                                    .createWithPaymentMethodCreateParams(params, paymentIntentClientSecret);
                                            // Confirmation runs outside this request; its outcome
                                            // comes back through onActivityResult to
                                            // PaymentResultCallback.
                                            stripeOf(BillingAddressActivity.this).confirmPayment(BillingAddressActivity.this, confirmParams);
                                        }
                                    } else {
                                        showAlert(BillingAddressActivity.this, "Oops!", "Something went wrong!" + " Please try again.");
                                    }
                                } else {
                                    showAlert(BillingAddressActivity.this, "Oops!", "Something went wrong!! Please try again.");
                                }
                            } else {
                                Log.d(TAG, "onResponse: failed::");
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only printed, and any progress dialog already
                            // closed at the top of onResponse stays closed.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only closes the progress dialog, with no message to the user.
                hideProgressDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(request, tag_string_req);
        // Volley's DefaultRetryPolicy takes a timeout in milliseconds, a retry count and a backoff
        // multiplier: here 100000 ms, no retries and a multiplier of 1.0.
        request.setRetryPolicy(new DefaultRetryPolicy(100000, 0, 1.0F));
    }

    // Dispatches the toolbar back click (0) and the submit click (1)
    private static class AddressClickListener implements View.OnClickListener {
        /**
         * value selects the action in onClick: 0 means back and 1 means submit. Any other value
         * does nothing.
         */
        private int value;
        private WeakReference<BillingAddressActivity> activityRef;


        AddressClickListener(BillingAddressActivity activity, int value) {
            activityRef = new WeakReference<>(activity);
            this.value = value;
        }

        @Override
        public void onClick(View v) {
            BillingAddressActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // The activity is reached through the weak reference, so a click after the activity is
            // collected is ignored.
            switch (value) {
                case 0:
                    BillingAddressActivity.onBackClicked(activity, v);
                    break;
                case 1:
                    BillingAddressActivity.onSubmitClicked(activity, v);
                    break;
            }

        }
    }

    /**
     * These static forwarders let the static listener class call the private instance handlers.
     */
    public static void onBackClicked(BillingAddressActivity activity, View view) {
        activity.onBackClicked(view);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    public static void onSubmitClicked(BillingAddressActivity activity, View view) {
        activity.onSubmitClicked(view);
    }

    private void onSubmitClicked(View view) {
        submitButtonAction();
    }

    /**
     * First checks that a country is selected and a state id is set. In payment mode it also
     * requires street, city, zip and valid card input. It then POSTs the address and, on success,
     * routes onward or starts the checkout.
     */
    private void submitButtonAction() {
        Log.d(TAG, "submitButtonAction() called");

        Log.d(TAG, "submitButtonAction: Selected state - " + stateField.getText() + " State Id - " + Constants.state_id);

        // Only the text of countryField is checked here; the code actually sent is
        // Constants.country_sort_name.
        if (countryField.getText().length() == 0) {
            displayAlert("Information Missing!", "Please select your Country.");
        } else {
            Log.d(TAG, "submitButtonAction: Selected state - " + stateField.getText() + " State Id - " + Constants.state_id);
            // An empty state id and the literal text "null" both count as no state chosen.
            if (Constants.state_id.equalsIgnoreCase("") || Constants.state_id.equalsIgnoreCase("null")) {
                displayAlert("Information Missing!", "Please select your State.");
            } else {

                // Validate stripe params
                if (stripePaymentStep) {
                    if (streetField.getText().length() == 0) {
                        Toast.makeText(context, "Please enter street", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (cityField.getText().length() == 0) {
                        Toast.makeText(context, "Please enter city", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (zipCodeField.getText().length() == 0) {
                        Toast.makeText(context, "Please enter Zip code", Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Card input is checked before the address is saved, so an incomplete card
                    // stops the flow without a server call.
                    if (cardWidget.getPaymentMethodCreateParams() == null) {
                        displayAlert("Information Missing!", "Please enter your card details and proceed.");
                        return;
                    }

                }


                StringBuilder API_METHOD = new StringBuilder();
                // The auth token and user id go in the query string, while the address fields go
                // as form parameters from getParams.
                String URL = API_METHOD.append(URLs.UPDATE_USER_INFORMATION).append("?auth_token=").append(PreferenceManager.getAuthToken()).append("&user_id=").append(PreferenceManager.getUserId())
                        .append("&app_version=").append(AppController.getInstance().app_version)
                        .toString();
                String tag_string_req = "req_update_profile";
                AppController.getInstance().cancelPendingRequests(tag_string_req);
                // The dialog is closed by both the success and error listeners of this request.
                showProgressDialog("Updating...");

                Log.d(TAG, "update profile url : " + URL);
                com.android.volley.toolbox.StringRequest updateProfileReq = new com.android.volley.toolbox.StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "update profile response : " + response);
                        hideProgressDialog();
                        if (response == null || response.equals("")) {
                            Dialogs.ErrorDialog(BillingAddressActivity.this, "", getString(R.string.text_error_msg_null_response));
                        }

                        JSONObject object = null;
                        try {
                            object = new JSONObject(response);
                            // The server reports success with "error": false; the returned
                            // user_detail is stored through GlobalsFunctions.updateUserData before
                            // any routing reads the preferences.
                            if (object.getBoolean("error") == false) {
                                if (object.has("user_detail")) {
                                    GlobalsFunctions.updateUserData(object.getJSONObject("user_detail"));
                                }

                                if (getIntent().hasExtra("next_step")) {
                                    // Routing requires a saved country code and a state id that
                                    // parses to a nonzero integer; "0" counts as no state and
                                    // leads to the dialog below.
                                    if (!PreferenceManager.getCountry().equalsIgnoreCase("") && !PreferenceManager.getStateId().equalsIgnoreCase("") && Integer.parseInt(PreferenceManager.getStateId()) != 0) {
                                        // finish only marks this activity to close; the
                                        // startActivity calls after it still run.
                                        finish();
                                        Intent nextIntent = (Intent) getIntent().getExtras().get("next_step");

                                        // The currency follows the next intent's "type" extra: "2"
                                        // means USD and any other value means INR.
                                        String currencyCode = "INR";
                                        if (nextIntent.getExtras().get("type").toString().equalsIgnoreCase("2"))
                                            currencyCode = "USD";

                                        // Routing depends on whether the currency matches the
                                        // country. For example, type "2" (USD) with country "IN"
                                        // does not match, so the user goes to the Dashboard and a
                                        // plans link instead of nextIntent. Type "1" (INR) with
                                        // "IN" matches and opens nextIntent directly.
                                        if ((currencyCode.equalsIgnoreCase("INR") && PreferenceManager.getCountry().equalsIgnoreCase("IN")) || (currencyCode.equalsIgnoreCase("USD") && !PreferenceManager.getCountry().equalsIgnoreCase("IN"))) {

                                            startActivity(nextIntent);

                                        } else {
                                            // A next step whose title contains "Trial" opens the
                                            // old_plans link with category_id=1 and checkout=1,
                                            // and other titles open the plain plans link. The
                                            // Dashboard is started first with CLEAR_TOP and
                                            // SINGLE_TOP, so the link opens on top of it.
                                            if (nextIntent.getExtras().get("title").toString().contains("Trial")) {
                                                Intent dashboardIntent = new Intent(getContext(BillingAddressActivity.this), Dashboard.class);
                                                dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                getContext(BillingAddressActivity.this).startActivity(dashboardIntent);

                                                Intent oldPlansIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("engvarta://old_plans?category_id=1&checkout=1"));
                                                getContext(BillingAddressActivity.this).startActivity(oldPlansIntent);
                                            } else {
                                                Intent dashboardIntent = new Intent(getContext(BillingAddressActivity.this), Dashboard.class);
                                                dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                getContext(BillingAddressActivity.this).startActivity(dashboardIntent);


                                                Intent oldPlansIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("engvarta://plans"));
                                                getContext(BillingAddressActivity.this).startActivity(oldPlansIntent);

                                            }
                                        }
                                    } else {
                                        // Shown when the server accepted the update but the saved
                                        // country or state is still missing.
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(BillingAddressActivity.this));
                                        builder.setTitle("Infomation Missing!");
                                        builder.setMessage("Please enter address!");
                                        builder.setCancelable(false);
                                        builder.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                            }
                                        });

                                        builder.create().show();
                                    }
                                }

                                // In payment mode the checkout starts only after a successful
                                // profile update, so the billing address is saved before the
                                // payment intent is requested.
                                if (stripePaymentStep) {
                                    startCheckout(BillingAddressActivity.this);
                                }
                            } else {
                                // A failed response with "logout": true shows "Session Expired."
                                // and closes the screen; a "logout" key set to false shows
                                // nothing.
                                if (object.has("logout")) {
                                    boolean shouldLogout = object.getBoolean("logout");
                                    if (shouldLogout) {
                                        Dialogs.ErrorDialog(BillingAddressActivity.this, "", "Session Expired.");
                                        finish();
                                        return;
                                    }
                                } else if (object.has("message")) {
                                    // "message" is read as a JSON array and only its first entry
                                    // is shown; an empty array throws JSONException, which the
                                    // catch below only prints.
                                    JSONArray jsonArray = object.getJSONArray("message");
                                    String message = jsonArray.get(0).toString();
                                    Dialogs.ErrorDialog(BillingAddressActivity.this, "Oops!", message);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Covers both network failures and HTTP error responses from Volley.
                        Dialogs.ErrorDialog(BillingAddressActivity.this, "", "Could not reach to server." +
                                " Check internet connection.");
                        hideProgressDialog();
                    }
                }) {
                    @Override
                    public Map<String, String> getParams() {
                        // Volley calls getParams when it builds the POST body, so it reads the
                        // fields and static values at send time, not when the request was created.
                        Map<String, String> params = new HashMap<>();

                        params.put("data[city]", String.valueOf(cityField.getText()));
                        params.put("data[street_address]", String.valueOf(streetField.getText()));
                        params.put("data[zipcode]", String.valueOf(zipCodeField.getText()));
                        // The country code and state id come from the shared Constants statics,
                        // set from preferences in onCreate or by the pickers, not from the text
                        // shown in the fields.
                        params.put("data[country]", Constants.country_sort_name);
                        params.put("data[state]", Constants.state_id);
                        params.put("data[device_type]", GlobalConstants.DEVICE_TYPE);
                        params.put("data[os_version]", GlobalConstants.OS_VERSION);
                        params.put("data[phone_model]", GlobalConstants.PHONE_MODEL);


                        Log.d(TAG, "update profile params: " + params);
                        return params;
                    }
                };
                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(updateProfileReq, tag_string_req);
            }
        }
    }

    /**
     * Static forwarders give the anonymous listeners and nested classes access to private members
     * and the activity's fields.
     */
    public static void showAlert(BillingAddressActivity activity, String title, String message) {
        activity.displayAlert(title, message);
    }

    public static void startCheckout(BillingAddressActivity activity) {
        activity.initiateCheckoutNow();
    }

    public static Context getContext(BillingAddressActivity activity) {
        return activity.context;
    }

    /**
     * Returns null unless showStripPaymentSection has run.
     */
    public static Stripe stripeOf(BillingAddressActivity activity) {
        return activity.stripe;
    }
}
