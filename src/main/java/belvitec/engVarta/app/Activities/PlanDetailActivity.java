/*
 * Shows one subscription plan, passed in the launch intent as a serialized MainChildPlan, and
 * routes its upgrade button into the purchase flow. onCreate copies the plan's fields into string
 * fields and fills the price, discount, note and section views. It also picks the button label
 * from the stored practice-partner profile status. sendToPaymentActivity builds a payment intent
 * and then starts it, wraps it behind a billing-address step, or, for daily practice plans, hands
 * it to dialogs chosen by that status; those dialogs lead to document upload, support tickets, a
 * web form or a Volley application request. While alive, the activity is registered in
 * GlobalConstants.INSTANCE.planDetailDialog.
 */
package belvitec.engVarta.app.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.firebase.analytics.FirebaseAnalytics;
import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;

import belvitec.engVarta.app.Activities.SubscriptionPlans.MainChildPlan;
import belvitec.engVarta.app.Helper.AppAnalytics;
import belvitec.engVarta.app.Helper.AppController;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;
import androidx.core.content.ContextCompat;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

public class PlanDetailActivity extends BaseActivity implements View.OnClickListener {

    public Button upgrade;
    /**
     * 1 when the plan currency is exactly "INR", otherwise 2; it chooses rupee or dollar display,
     * PaymentActivity or CustomWebView, and the analytics currency.
     */
    int type = 1;
    boolean isDailyPractice;
    /**
     * Copied from the plan in onCreate and shown as text; price is also sent as the payment
     * "amount" extra and as the analytics value.
     */
    private String sessions = "", days = "", plan_des = "", price = "";
    private String details_page_title = "";
    private String help_action = "";
    /**
     * Upgrade endpoint built in onCreate with auth token, plan id and app version; passed as the
     * "url" extra of the payment intent.
     */
    private String url = "";
    private String plan_id = "";
    private String month = "";
    private String support_title = "";
    private String faq_title = "";
    private String faq_action = "";
    private String discount = "";
    private String details_title = "";
    /**
     * Raw original price string; empty leaves the struck-through views at their layout visibility,
     * "0" hides them, and any other value shows them.
     */
    private String orginalPrice = "";
    private String help_title = "";
    private static final String TAG = "PlanDetailActivity";
    private MainChildPlan plan;
    private Context context;
    private TextView tv_faq, tv_how_it_works, tv_note, tv_pause_plan_text, tv_condition, tv_help_centre;
    private TextView tv_orginal_price;
    private TextView et_discount, et_discount_regular;
    private TextView et_original_amount_reg;
    private String planType = "";
    /**
     * Set to true, together with order_id, only when the launch intent carries an "order_id"
     * extra; then onCreate goes straight to sendToPaymentActivity.
     */
    private boolean open_payment_activity = false;
    private String order_id;
    LinearLayout llHowItWorks, llFaq, llHelpCenter;
    /**
     * Built in onCreate as "Plan: <title>( <id> )" and used as the description of support tickets
     * raised from this screen.
     */
    private String planDescrip = "";
    /**
     * Written by the analytics thread in sendToPaymentActivity, not on the main thread.
     */
    private String currency;


    /**
     * Status dialog whose title and body come from the stored daily plan texts. The type picks the
     * positive action: 1 opens CustomizePlan limited to practice plans, 2 raises a support ticket
     * with planDescrip, and any other value opens UploadDocuments flagged as coming from plans.
     * showConfirmationDialog passes 3 for "verification" and 2 for "rejected" or "applied".
     */
    private void UploadDocumentConfirmation(int type) {

        Dialog myDialog = new Dialog(context);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.callback_dialog_design);
        Window window = myDialog.getWindow();
        // getWindow can return null, so the width, animation and window setup are applied only
        // when a window exists.
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            SharedHelpers.setupWindow(0, myDialog.getWindow(), window, wlp);
        }
        TextView tv_message = myDialog.findViewById(R.id.ev_dialog_messege);
        TextView tv_title = myDialog.findViewById(R.id.tv_title);
        tv_title.setText(PreferenceManager.getDailyPlanTitle());
        tv_message.setText(PreferenceManager.getDailyPlanBody());
        Button positive_butoon = myDialog.findViewById(R.id.btn_positive);
        Button btn_exit = myDialog.findViewById(R.id.btn_exit);
        if (type == 1) {
            positive_butoon.setText("Subscription plans");
        } else if (type == 2) {
            positive_butoon.setText("Open Support Ticket");
        } else {
            positive_butoon.setText("Upload Documents");
        }
        btn_exit.setText("Cancel");

        myDialog.setCanceledOnTouchOutside(false);
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        positive_butoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (type == 1) {
                    Intent i = new Intent(context, CustomizePlan.class);
                    i.setPackage(context.getPackageName());
                    i.putExtra("show_only_practice_plans", true);
                    context.startActivity(i);
                    myDialog.dismiss();
                } else if (type == 2) {
                    new GlobalsFunctions(context).createCustomTicket("Subscription Plan Query",
                            planDescrip, "ticket_subscription_plan_problem", "");
                    myDialog.dismiss();
                } else {
                    context.startActivity(new Intent(context, UploadDocuments.class).putExtra("fromPlans", true));
                    myDialog.dismiss();
                }

            }
        });

        // Unlike the other dialogs here, display goes through the Dialogs helper rather than a
        // direct show().
        Dialogs.showDialogWithExceptionHandlingWithoutBack(myDialog);


    }


    /**
     * Variant with only the upload action: the texts come from the "daily_practice_plan_title" and
     * "daily_practice_plan_body" keys. show() runs before the listeners are attached, which still
     * works because taps are dispatched on the main thread only after this method returns.
     */
    private void UploadDocumentConfirmation() {

        Dialog myDialog = new Dialog(context);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.callback_dialog_design);
        Window window = myDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            SharedHelpers.setupWindow(0, myDialog.getWindow(), window, wlp);
        }
        TextView tv_message = myDialog.findViewById(R.id.ev_dialog_messege);
        TextView tv_title = myDialog.findViewById(R.id.tv_title);
        tv_title.setText(PreferenceManager.getString("daily_practice_plan_title"));
        tv_message.setText(PreferenceManager.getString("daily_practice_plan_body"));
        Button positive_butoon = myDialog.findViewById(R.id.btn_positive);
        Button btn_exit = myDialog.findViewById(R.id.btn_exit);
        positive_butoon.setText("Upload Documents");
        btn_exit.setText("Cancel");

        myDialog.setCanceledOnTouchOutside(false);
        myDialog.show();
        positive_butoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, UploadDocuments.class).putExtra("fromPlans", true));
                myDialog.dismiss();
            }
        });
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
    }

    /**
     * Dialog for a profile status that matches none of the named cases in showConfirmationDialog.
     * "Send Application" opens the web form when "enable_google_form" is exactly "on", and
     * otherwise calls applyForPracticePlan. The dialog is dismissed either way.
     */
    private void ConfirmSubscriptionDialog() {

        Dialog myDialog = new Dialog(context);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.confirmation_dialog);
        Window window = myDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            SharedHelpers.setupWindow(0, myDialog.getWindow(), window, wlp);
        }
        TextView tv_title = myDialog.findViewById(R.id.tv_title);
        tv_title.setText(PreferenceManager.getString("daily_practice_plan_title"));
        TextView tv_message = myDialog.findViewById(R.id.ev_dialog_messege);
        tv_message.setText(PreferenceManager.getString("daily_practice_plan_body"));
        Button positive_butoon = myDialog.findViewById(R.id.btn_positive);
        positive_butoon.setText("Send Application");
        Button btn_exit = myDialog.findViewById(R.id.btn_exit);

        myDialog.setCanceledOnTouchOutside(false);
        // The dialog is always built but shown only while GlobalConstants.INSTANCE.isActive is
        // false; otherwise nothing appears.
        if (!GlobalConstants.INSTANCE.isActive)
            myDialog.show();
        positive_butoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //open web view form
                if (PreferenceManager.getString("enable_google_form").equals("on")) {
                    OpenWebView();
                } else
                    applyForPracticePlan();
                myDialog.dismiss();
            }
        });
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

    }

    /**
     * Opens CustomWebView titled "Application Form". It uses the stored "google_form_url" when
     * that is non-empty, and otherwise a fixed form link with the user id appended as a prefilled
     * entry value.
     */
    private void OpenWebView() {
        String formLink;
        String gForm = PreferenceManager.getString("google_form_url");
        if (!gForm.equals("")) {
            formLink = PreferenceManager.getString("google_form_url");
        } else {
            formLink = "https://docs.google.com/forms/d/e/FORM_ID_PLACEHOLDER/viewform?entry.2044702025="
                    + PreferenceManager.getUserId();
        }
        Intent i = new Intent(context, CustomWebView.class);
        i.setPackage(getPackageName());
        i.putExtra("url", formLink);
        i.putExtra("title", "Application Form");
        context.startActivity(i);
    }

    /**
     * Picks the next screen. If "isBatchMandatory" is "1" and a batch id is stored, type 1 goes to
     * PaymentActivity and type 2 to CustomWebView. With no batch stored, plans that are neither
     * trial nor daily practice go to BatchActivity first, while trial or daily plans follow the
     * same type split. If the flag is anything else, PaymentActivity is used for both types. For
     * example, a USD plan with the flag unset still lands in PaymentActivity.
     */
    private void sendToPaymentActivity() {
        Log.d(TAG, "sendToPaymentActivity() called");
        Intent payment;

        if (PreferenceManager.getString("isBatchMandatory").equalsIgnoreCase("1")) {
            if (!PreferenceManager.getBatchId().isEmpty()) {
                if (type == 1) {

                    payment = new Intent(context, PaymentActivity.class);
                } else {
                    payment = new Intent(context, CustomWebView.class);
                }
            } else {
                if (!planType.equalsIgnoreCase("trial") && !isDailyPractice) {
                    payment = new Intent(context, BatchActivity.class);
                    payment.putExtra("from", "payment");
                    payment.putExtra("from_plan_detail", true);
                } else {
                    if (type == 1) {

                        payment = new Intent(context, PaymentActivity.class);
                    } else {
                        payment = new Intent(context, CustomWebView.class);
                    }
                }

            }
        } else {
            payment = new Intent(context, PaymentActivity.class);
        }
        // The same extras go on whichever target was chosen, BatchActivity included.
        payment.putExtra("url", url);
        payment.putExtra("title", "Plan Upgrade");
        payment.putExtra("amount", price);
        payment.putExtra("type", type);
        payment.putExtra("isUsed", true);
        payment.putExtra("plan_id", plan_id);
        payment.setPackage(getPackageName());
        if (order_id != null) {
            Log.d("order_id", order_id);
        } else {
            Log.d("order_id", "order_id is null");
        }



            // The order id is forwarded only when this screen was opened with one; a plain button
            // tap sends no order_id extra.
            if (open_payment_activity && order_id != null) {
                payment.putExtra("order_id", order_id);
            }

        // Logs a begin-checkout event off the main thread, with currency INR for type 1 and USD
        // otherwise. Users whose lowercased email contains "examplestudio" are skipped. The thread
        // is independent of which screen opens next.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bundle params = new Bundle();
                if (type == 1)
                    currency = "INR";
                else
                    currency = "USD";
                params.putString(FirebaseAnalytics.Param.VALUE, price);
                params.putString(FirebaseAnalytics.Param.CURRENCY, currency);
                params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, order_id);
                if (!PreferenceManager.getEmail().toLowerCase().contains("examplestudio"))
                    AppController.getInstance().getmFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT,
                            params);

            }
        }).start();



        // Billing data counts as present when country and state id are non-empty and the state id
        // parses to a nonzero int. The empty check short-circuits before parseInt, so "" is never
        // parsed; a non-numeric stored id would throw NumberFormatException. When data is missing,
        // the payment intent travels as the "next_step" extra of BillingAddressActivity.
        if (!PreferenceManager.getCountry().equalsIgnoreCase("") && !PreferenceManager.getStateId().equalsIgnoreCase("") &&
                Integer.parseInt(PreferenceManager.getStateId()) != 0) {
            // With an empty profile status, even a daily practice plan goes straight to the
            // payment intent; only a non-empty status sends daily plans through
            // showConfirmationDialog.
            if (!PreferenceManager.getString("profile_status_practice_with_study_partner").equals("")) {

                if (isDailyPractice) {
                    showConfirmationDialog(payment);
                } else {
                    context.startActivity(payment);
                }
            } else
                context.startActivity(payment);
        } else {
            Log.d(TAG, "sendToPaymentActivity: Billing information is missing");
            Intent intent = new Intent(context, BillingAddressActivity.class);
            intent.putExtra("next_step", payment);
            context.startActivity(intent);
        }
    }

    /**
     * Maps the profile status to the next step: "active" opens payment, "verification" asks for
     * documents, "rejected" and "applied" offer a support ticket, and any other string shows the
     * application dialog. The default label is listed first, but it still runs only when no case
     * matches.
     */
    private void showConfirmationDialog(Intent payment) {
        String currentStatus = PreferenceManager.getString("profile_status_practice_with_study_partner");
        switch (currentStatus) {
            default:
                ConfirmSubscriptionDialog();
                break;
            case "active":
                context.startActivity(payment);
                break;
            case "verification":
                UploadDocumentConfirmation(3);
                break;
            case "rejected":
            case "applied":
                UploadDocumentConfirmation(2);
                break;
        }
    }

    /**
     * Sends a GET request to apply for the practice plan, with auth query parameters added by
     * SharedHelpers.appendAuthQuery and the app version appended. A progress dialog is shown
     * first; context is this activity, set in onCreate, so the BaseActivity check passes here.
     */
    public void applyForPracticePlan() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showProgressDialog("Please wait.....");
        }
        StringBuilder builder = new StringBuilder();
        SharedHelpers.appendAuthQuery(builder, URLs.URL_APPLY_FOR_PRACTICE_PLAN, "?auth_token=", "&user_id=", "&unique=");
        // This local url shadows the field holding the upgrade URL; only the application endpoint
        // is requested here.
        String url = builder.append("&app_version=").append(AppController.getInstance().app_version).toString();

        // Any queued request with the same "req_callback_init" tag is cancelled first, so repeated
        // taps leave only the newest request in flight.
        AppController.getInstance().cancelPendingRequests("req_callback_init");
        StringRequest req = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The progress dialog is hidden before parsing, so it is gone even when
                        // the JSON turns out to be malformed.
                        if (context instanceof BaseActivity) {
                            ((BaseActivity) context).hideProgressDialog();
                        }
                        SharedHelpers.logAndAppend(new StringBuilder("url heartbeat: "), url, TAG);

                        try {
                            JSONObject jObj = new JSONObject(response);
                            Log.d(TAG, "response apply for practice plan: "
                                    + response);
                            // When "error" is false, the server's title and body are shown, a
                            // daily-practice ticket is raised, the dashboard is refreshed and the
                            // button is relabelled. A true value shows a generic message. A
                            // missing key or bad JSON is only logged.
                            if (!jObj.getBoolean("error")) {
                                Dialogs.ErrorDialog(context, jObj.getString("title"), jObj.getString("body"));
                                new GlobalsFunctions(context)
                                        .createCustomTicket("Application for Daily Practice Plan", planDescrip + "\n "+
                                                        "Hi, I would like to apply for daily practice plan.",
                                                "app_daily_practice", "");
                                // Dash may be null when no dashboard instance is registered, so
                                // the refresh is skipped then.
                                if (GlobalConstants.INSTANCE.Dash != null) {
                                    GlobalConstants.INSTANCE.Dash.refreshInfo("", false);
                                }
                                upgrade.setText("Application in progress");
                            } else {
                                Dialogs.ErrorDialog(context, "", "Error while Applying.");
                            }
                        } catch (JSONException e) {
                            Log.e("NetworkRequests",
                                    "error apply for practice plan: " + e);
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure the progress dialog is hidden and the error is logged; the
                // user sees no message.
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).hideProgressDialog();
                }
                Log.e("NetworkRequests",
                        "error apply for practice plan: " + error);
            }
        });
        AppController.getInstance().addToRequestQueue(req, "req_callback_init");
    }

    /**
     * Only calls through; the plan and order id are read in onCreate from getIntent(), so a new
     * intent delivered here changes neither.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The global reference is cleared only if it still points at this instance, so a newer
     * PlanDetailActivity that replaced it stays registered.
     */
    @Override
    public void onDestroy() {
        if (GlobalConstants.INSTANCE.planDetailDialog == this) {
            GlobalConstants.INSTANCE.planDetailDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Shared click handler for the three info rows registered in onCreate; each branch compares
     * the clicked view by identity.
     */
    @Override
    public void onClick(View v) {
        if (v == llHowItWorks) {
            context.startActivity(new Intent(context, DemoRecordings.class));
        }

        // The FAQ section is keyed by plan kind: the mentorship set for daily practice plans and
        // the instant set otherwise.
        if (v == llFaq) {
            if (isDailyPractice) {
                new GlobalsFunctions(context).FaqSection("Mentorship Practice Plan", "", "mentorship_plan", "");
            } else
                new GlobalsFunctions(context).FaqSection("Instant Practice Plan", "", "instant_plan", "");
        }

        if (v == llHelpCenter) {
            // The help row raises a ticket only when help_action is empty; with any other value a
            // tap does nothing here.
            if (help_action.equals("")) {
                new GlobalsFunctions(context).createCustomTicket("Subscription Plan Query",
                        planDescrip, "ticket_subscription_plan_problem", "");
            }
        }
    }

    /**
     * Reads the plan from the intent, fills every view, picks the layout and button label, wires
     * the upgrade button, and starts the payment flow at once if an order id was supplied.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_plan_detail);
        // Registration happens before the plan check, so even an instance finished for missing
        // data stays registered until onDestroy clears it.
        GlobalConstants.INSTANCE.planDetailDialog = this;
        context = PlanDetailActivity.this;

        // Without a plan extra the activity finishes, and the return stops later lines from
        // dereferencing a null plan.
        if (getIntent().getSerializableExtra("plan") == null) {
            Log.d("when plan data is empty .", "Then we will finish the activity.");
            finish();
            return;
        }

        plan = (MainChildPlan) getIntent().getSerializableExtra("plan");

        new GlobalsFunctions(context).storeTicketParsing(context);


        // Only the sessions lookup is guarded; if it throws, sessions keeps its empty initial
        // value and the exception is logged, while the other getters are called unguarded.
        try {
            sessions = String.valueOf(plan.getSessions());
        } catch (Exception e) {
            SharedHelpers.logException(e, new StringBuilder("exception :"), "getting exception :");
        }
        days = String.valueOf(plan.getDays());
        plan_des = plan.getPlan_description();
        price = plan.getPlan_price();
        url = URLs.UPGRADE_PLAN_URL + "?auth_token=" + PreferenceManager.getAuthToken() + "&plan_id=" + plan.getPlan_id()
                + "&app_version=" + AppController.getInstance().app_version;

        // The comparison is exact and case-sensitive, so "inr" or any other currency code yields
        // type 2.
        if (!(plan.getCurrency().equals("INR"))) type = 2;
        plan_id = plan.getPlan_id();
        isDailyPractice = plan.isDailyPractice();
        month = plan.getMonth();
        faq_title = plan.getFaq_title();
        help_title = plan.getSupport_title();
        faq_action = plan.getFaq_action();
        details_page_title = plan.getDetail_page_title();
        discount = plan.getDiscount();
        details_title = plan.getDetail_page_title();
        orginalPrice = plan.getOriginalPrice();
        // For example, title "Gold" and id "12" give "Plan: Gold( 12 )".
        planDescrip = "Plan: " + details_page_title + "( " + plan_id + " )";
        Log.d("check_plan_descrip activity  :", planDescrip);
        TextView et_sessions = findViewById(R.id.et_sessions);
        TextView et_sessions2 = findViewById(R.id.et_sessions2);
        TextView et_description = findViewById(R.id.et_description);
        TextView et_description2 = findViewById(R.id.et_description2);
        TextView et_price = findViewById(R.id.et_price);
        tv_orginal_price = findViewById(R.id.et_original_amount);
        TextView et_days = findViewById(R.id.et_days);
        LinearLayout ll_regular_plans = findViewById(R.id.ll_regular_plans);
        LinearLayout ll_regular_plans2 = findViewById(R.id.ll_regular_plans2);
        et_discount = findViewById(R.id.et_discount_practice);
        TextView tb_month = findViewById(R.id.tb_month);
        tv_how_it_works = findViewById(R.id.tv_how_it_works);
        ImageView iv_last_image = findViewById(R.id.toolbar_extra);
        et_discount_regular = findViewById(R.id.et_discount_regular);
        tv_note = findViewById(R.id.tv_note);
        tv_pause_plan_text = findViewById(R.id.tv_pause_plan_text);
        tv_faq = findViewById(R.id.tv_faq);
        tv_help_centre = findViewById(R.id.tv_help_centre);
        et_original_amount_reg = findViewById(R.id.et_original_amount_reg);
        LinearLayout ll_practice_plans = findViewById(R.id.ll_practice_plans);
        TextView et_amount = findViewById(R.id.et_amount);
        TextView et_details = findViewById(R.id.et_details);
        upgrade = findViewById(R.id.btn_change_plan);
        ImageView toolbar_logo = findViewById(R.id.toolbar_logo);
        tv_condition = findViewById(R.id.tv_condition);
        llHowItWorks = findViewById(R.id.ll_how_it_works);
        llFaq = findViewById(R.id.ll_faq);
        llHelpCenter = findViewById(R.id.ll_help_centre);

        llHowItWorks.setOnClickListener(this);
        llFaq.setOnClickListener(this);
        llHelpCenter.setOnClickListener(this);


        // The phrase is always appended, so the contains check always passes. For a stored
        // condition "X", the text is "* X  Terms & Conditions", and the spans start at index 5 and
        // cover 18 characters. indexOf finds the first occurrence, so a stored condition that
        // already contains the phrase moves the spans there.
        String condition = "* " + PreferenceManager.getString("condition") + "  " + "Terms & Conditions";
        int color = ContextCompat.getColor(context, R.color.app_blue);
        if (condition.contains("Terms & Conditions")) {
            SpannableString ss = new SpannableString(condition);
            ClickableSpan clickableSpan = new ClickableSpan() {


                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, CustomWebView.class);
                    i.setPackage(getPackageName());
                    i.putExtra("url", URLs.URL_TERMS);
                    i.putExtra("title", "Terms & Conditions");
                    i.putExtra("type", "make");
                    i.putExtra("isUsed", true);
                    context.startActivity(i);
                }

                // The underline is removed; the bold and colour spans alone mark the link.
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            ss.setSpan(new StyleSpan(Typeface.BOLD), condition.indexOf("Terms & Conditions"),
                    condition.indexOf("Terms & Conditions")
                            + "Terms & Conditions".length(),
                    "Terms & Conditions".length());
            ss.setSpan(new ForegroundColorSpan(color), condition.indexOf("Terms & Conditions"),
                    condition.indexOf("Terms & Conditions") + "Terms & Conditions".length(),
                    "Terms & Conditions".length());
            ss.setSpan(clickableSpan, condition.indexOf("Terms & Conditions"),
                    condition.indexOf("Terms & Conditions") + "Terms & Conditions".length(),
                    "Terms & Conditions".length());
            tv_condition.setText(ss);
            // LinkMovementMethod is required for the ClickableSpan to receive taps on the
            // TextView.
            tv_condition.setMovementMethod(LinkMovementMethod.getInstance());
        }


        SpannableString content = new SpannableString("Content");
        String faqTitle;

        // An empty FAQ title from the plan falls back to "Frequently Asked Questions".
        if (faq_title.equals("")) {
            faqTitle = "Frequently Asked Questions";
            content = new SpannableString(faqTitle);

        } else {
            faqTitle = faq_title;
            content = new SpannableString(faqTitle);
        }
        tv_faq.setText(content);

        String howItWorksTitle = "How it Works";
        content = new SpannableString(howItWorksTitle);
        tv_how_it_works.setText(content);

        // An empty support title falls back to "More Questions? Ask us".
        if (!help_title.equals("")) {
            faqTitle = help_title;

            content = new SpannableString(faqTitle);

        } else {
            faqTitle = "More Questions? Ask us";
            content = new SpannableString(faqTitle);

        }
        tv_help_centre.setText(content);

        tv_note.setVisibility(View.VISIBLE);
        content = new SpannableString("Note" + " : " + plan.getTrial_note());
        // "Note : " is 7 characters, exactly the prefix built by "Note" + " : ", so only the label
        // is bold and the trial note text stays regular.
        content.setSpan(new StyleSpan(Typeface.BOLD), 0, "Note : ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_note.setText(content);

        // set pause text..
        if (plan.getDisplay_pause_plan_block() == 0) {
            tv_pause_plan_text.setVisibility(View.GONE);
        } else {
            tv_pause_plan_text.setVisibility(View.VISIBLE);
            tv_pause_plan_text.setText(Html.fromHtml(plan.getPause_plan_block_text()));
        }

        // An order id in the launch intent arms the automatic jump to payment at the end of
        // onCreate.
        if (getIntent().getStringExtra("order_id") != null) {
            order_id = getIntent().getStringExtra("order_id");
            open_payment_activity = true;
        }

        iv_last_image.setVisibility(View.VISIBLE);
        iv_last_image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_help));
        // The toolbar help icon opens the same plan-dependent FAQ section as the FAQ row.
        iv_last_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDailyPractice) {
                    new GlobalsFunctions(context).FaqSection("Mentorship Practice Plan", "", "mentorship_plan", "");
                } else
                    new GlobalsFunctions(context).FaqSection("Instant Practice Plan", "", "instant_plan", "");

            }
        });
        toolbar_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The long press is consumed (true) and does nothing else.
        toolbar_logo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });



        et_details.setText(plan_des);
        et_sessions.setText(sessions + " Sessions");
        et_days.setText(days + " Days Validity");
        et_description.setText(plan_des);

        String planPrice;
        String original_price;
        // For example, type 1 with price "499" and original "999" becomes "₹ 499 Only" with "₹
        // 999" struck through; type 2 uses "$ ". Prices are uppercased as given, not formatted.
        if (type == 1) {
            planPrice = "\u20B9 " + price.toUpperCase();
            original_price = "\u20B9 " + orginalPrice.toUpperCase();
        } else {
            planPrice = "$ " + price.toUpperCase();
            original_price = "$ " + orginalPrice.toUpperCase();
        }


        // " Only" is added only when an original price exists and is not "0".
        if (!orginalPrice.equals("") && !orginalPrice.equals("0")) {
            planPrice = planPrice + " Only";

        }

        // Both discount labels stay at their layout visibility unless the discount is non-empty
        // and not "0". For example, discount "20" and month "3 Months" give "(20% Savings in 3
        // Months)" on the practice label and "(20% Savings)" on the regular label.
        if(!discount.equals("")&& !discount.equals("0")){
            et_discount_regular.setText("(" + discount + "% Savings)");
            et_discount_regular.setVisibility(View.VISIBLE);
            if (month.equals("")) {
                et_discount.setText("(" + discount + "% Savings)");
                et_discount.setVisibility(View.VISIBLE);
            } else {
                et_discount.setText("(" + discount + "% Savings in " + month + ")");
                et_discount.setVisibility(View.VISIBLE);
            }

        }


        et_price.setText(planPrice);
        et_amount.setText(planPrice);
        tv_orginal_price.setText(original_price);
        et_original_amount_reg.setText(original_price);
        // The "0" check runs second, so "0" ends hidden even though the first check showed it.
        if (!orginalPrice.equals(""))
        {
            tv_orginal_price.setVisibility(View.VISIBLE);
            et_original_amount_reg.setVisibility(View.VISIBLE);
        }
        if(orginalPrice.equals("0"))
        {
            tv_orginal_price.setVisibility(View.GONE);
            et_original_amount_reg.setVisibility(View.GONE);
        }

        // Both original-price views get the strike-through paint flag so the old price reads as
        // crossed out.
        tv_orginal_price.setPaintFlags(tv_orginal_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        et_original_amount_reg.setPaintFlags(tv_orginal_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tb_month.setText(details_page_title);



        // Daily practice plans show the practice layout. Regular plans show the first regular
        // layout when the detail title is empty, and otherwise the second regular layout with that
        // title and description.
        if (!isDailyPractice) {
            if (details_page_title.equals("")) {
                ll_regular_plans.setVisibility(View.VISIBLE);
                ll_practice_plans.setVisibility(View.GONE);
            } else {
                ll_regular_plans.setVisibility(View.GONE);
                ll_regular_plans2.setVisibility(View.VISIBLE);
                et_sessions2.setText(details_page_title);
                et_description2.setText(plan_des);
                ll_practice_plans.setVisibility(View.GONE);
            }
        } else {
            ll_practice_plans.setVisibility(View.VISIBLE);
            ll_regular_plans.setVisibility(View.GONE);
        }

        // Only daily practice plans are relabelled here: "verification" and "applied" read
        // "Application in Progress", and any other non-empty status, including "active" and
        // "rejected", reads "Subscribe".
        String status = PreferenceManager.getString("profile_status_practice_with_study_partner");
        if (!status.equals("")) {
            switch (status) {
                default:
                    if (isDailyPractice) {
                        upgrade.setText("Subscribe");
                    }
                    break;
                case "verification":
                    if (isDailyPractice) {
                        upgrade.setText("Application in Progress");
                    }
                    break;
                case "applied":
                    if (isDailyPractice) {
                        upgrade.setText("Application in Progress");
                    }
                    break;

            }
        }


        // Runs after the switch, so when the status is empty, "inactive" or "not_applied", a
        // non-empty stored "upgrade_button_title" overrides any label set above.
        status = PreferenceManager.getString("profile_status_practice_with_study_partner");
        if (status.equals("") || status.equals("inactive") || status.equals("not_applied"))
            if (!PreferenceManager.getString("upgrade_button_title").equals(""))
                upgrade.setText(PreferenceManager.getString("upgrade_button_title"));

        upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendToPaymentActivity();
            }
        });

        // Opened with an order id, the screen goes straight into the payment flow without waiting
        // for a tap.
        if (open_payment_activity && order_id != null) {
            sendToPaymentActivity();
        }

        // Logs the details-shown analytics event and a view-item event off the main thread, with
        // quantity 1 and the price sent both as the standard value and as a custom "price"
        // parameter. The same email exclusion as the checkout event applies.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // requireNonNull throws on this background thread if the app analytics holder is
                // null, and the view-item event below is then not logged.
                AppAnalytics.getInstance().sendAppAnalytics(Objects.requireNonNull(
                        AppController.getInstance().getAppFireBaseAnalytics())
                        .N_subscription_details_shown);
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.QUANTITY, String.valueOf(1));
                params.putString(FirebaseAnalytics.Param.VALUE, price);
                params.putString("price", price);
                params.putString(FirebaseAnalytics.Param.CURRENCY, type == 1 ? "INR" : "USD");

                if (!PreferenceManager.getEmail().toLowerCase().contains("examplestudio"))
                    AppController.getInstance().getmFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.VIEW_ITEM,
                            params);
            }
        }).start();
    }
}
