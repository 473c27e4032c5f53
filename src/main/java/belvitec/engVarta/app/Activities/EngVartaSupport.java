/*
 * Builds the support screen: it registers the user with Zendesk, turns any
 * create_ticket_with_subject deep-link value into a new ticket, and wires each help row to a
 * GlobalsFunctions FAQ section, ticket list, ticket form or mail chooser. Which rows show depends
 * on login state, the logged-in type ("expert" or not), the dashboard objects in GlobalConstants
 * and stored refund flags. The GlobalConstants singleton also supplies the recent and full Zendesk
 * ticket lists that checkAndShowTicketSection, onItemClick and requestRefundAction read. The
 * context field is set at the start of onCreate, and every listener and getSupportContext depend
 * on that having happened.
 */
package belvitec.engVarta.app.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import belvitec.engVarta.app.Adapters.ZendeskTicketAdapter;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.Helper.ZendeskHelper;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

import zendesk.support.Request;
import zendesk.support.request.RequestActivity;

public class EngVartaSupport extends BaseActivity implements ZendeskTicketAdapter.ItemClickListener {
    private static final String TAG = "EngVartaSupport";
    private Context context;
    /**
     * Shared singleton; its ticket lists, ticket count, dashboard fields and plan flag decide what
     * this screen shows and does.
     */
    private GlobalConstants globalConstants = GlobalConstants.INSTANCE;
    /**
     * Ticket subject taken from a deep link; stays "" when the intent carries none, and
     * onNewIntent resets it before reading a new one.
     */
    public String ticketTitle = "";
    LinearLayout llOtp;
    /**
     * Holds the dialog built in requestRefundAction so that the button listeners created with it
     * can dismiss it.
     */
    Dialog alert;
    LinearLayout llPushNotification;
    TextView open, contactSupport;
    private TextView tv_support_time;
    ZendeskTicketAdapter adapter;

    /**
     * Reports the screen as "Support" on every resume. Only for a logged-in user does it then, on
     * a new thread, ask GlobalsFunctions to check for Zendesk tickets, passing the open-tickets
     * and contact-support views that onCreate has already found.
     */
    @Override
    public void onResume() {
        super.onResume();
        new GlobalsFunctions(context).inAppScreen("Support");
        if (PreferenceManager.isLoggedIn()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new GlobalsFunctions(EngVartaSupport.getSupportContext(EngVartaSupport.this)).haveZendeskTickets(EngVartaSupport.this.open, contactSupport);
                }
            }).start();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eng_varta_support);
        // context must be set before any GlobalsFunctions or ZendeskHelper below is built, and the
        // listeners read it later through getSupportContext.
        context = this;
        new GlobalsFunctions(context).storeTicketParsing(context);
        Uri data = getIntent().getData();
        if (data != null) {
            try {
                // An absent parameter makes getQueryParameter return null, so equals throws; the
                // catch below only logs it and ticketTitle stays empty.
                if (!data.getQueryParameter("create_ticket_with_subject").equals("")) {
                    this.ticketTitle = data.getQueryParameter("create_ticket_with_subject");
                    Log.d("Text received via Intent = "+ticketTitle);
                }
            } catch (Exception e) {
                Log.d("Exception"+e.getLocalizedMessage());
            }
        }
        if (!this.ticketTitle.isEmpty()) {
            // The third argument is derived from the subject: spaces become underscores and
            // letters go lower case, so "Refund Issue" gives "refund_issue".
            new GlobalsFunctions(this.context).createCustomTicket(this.ticketTitle, "", this.ticketTitle.replace(" ", "_").toLowerCase(), "");
            Log.d("====s :",this.ticketTitle.replace(" ", "_").toLowerCase());
        }
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        ImageView logo = (ImageView) findViewById(R.id.toolbar_logo);
        title.setText("EngVarta Support");
        TextView tv_view_articles = (TextView) findViewById(R.id.tv_view_articles);
        TextView tv_create_tickets = (TextView) findViewById(R.id.tv_create_tickets);
        this.open = (TextView) findViewById(R.id.tv_open_tickets);
        TextView tv_help_desk = (TextView) findViewById(R.id.tv_help_desk);
        TextView tv_otp_verification = (TextView) findViewById(R.id.tv_otp_verification);
        this.contactSupport = (TextView) findViewById(R.id.tv_contact_support);
        this.llOtp = (LinearLayout) findViewById(R.id.ll_otp);
        this.tv_support_time = (TextView) findViewById(R.id.tv_support_time);
        TextView tv_getting_started = (TextView) findViewById(R.id.tv_getting_started);
        this.llPushNotification = (LinearLayout) findViewById(R.id.ll_push_notification);
        Log.d("check_identity", "3");
        // Sets the Zendesk identity from the stored email, first and last name each time the
        // screen is created; it runs after the deep-link ticket request above.
        new ZendeskHelper(this.context).setIdentity(PreferenceManager.getEmail(), PreferenceManager.getFName(), PreferenceManager.getLName(), true);
        // Experts never see the getting-started row; every other logged-in type does.
        if (PreferenceManager.getLoggedInType().equalsIgnoreCase("expert")) {
            tv_getting_started.setVisibility(View.GONE);
        } else {
            tv_getting_started.setVisibility(View.VISIBLE);
        }
        // With a ticket_id extra, the Zendesk request screen for that id opens and this activity
        // finishes; finish() does not return, so the setup below still runs on the closing
        // activity.
        if (getIntent().getStringExtra("ticket_id") != null) {
            RequestActivity.builder().withRequestId(getIntent().getStringExtra("ticket_id")).show(this.context);
            finish();
        }

        logo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        this.open.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new GlobalsFunctions(EngVartaSupport.getSupportContext(EngVartaSupport.this)).OpenTicketListWithData("Fresh Ticket #" + PreferenceManager.getUserId(), "");
            }
        });
        tv_view_articles.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new GlobalsFunctions(EngVartaSupport.getSupportContext(EngVartaSupport.this)).FaqSection("Plan FAQ", "", "plan_faq", "");
            }
        });
        tv_create_tickets.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new GlobalsFunctions(EngVartaSupport.getSupportContext(EngVartaSupport.this)).createCustomTicket("Fresh Ticket #" + PreferenceManager.getUserId(), "", "ticket_fresh", "");
            }
        });
        // Returning true consumes the long press, so no default long-click action follows; the
        // same holds for the other rows below.
        tv_create_tickets.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });
        tv_getting_started.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Customers get the "customer" getting-started section and every other type the
                // "expert" one.
                if (PreferenceManager.getLoggedInType().equalsIgnoreCase("customer")) {
                    new GlobalsFunctions(EngVartaSupport.getSupportContext(EngVartaSupport.this)).FaqSection("Getting Started", "", "customer", "");
                } else {
                    new GlobalsFunctions(EngVartaSupport.getSupportContext(EngVartaSupport.this)).FaqSection("Getting Started", "", "expert", "");
                }
            }
        });
        tv_getting_started.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });
        this.llPushNotification.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new GlobalsFunctions(EngVartaSupport.getSupportContext(EngVartaSupport.this)).FaqSection("Push Notification Problem", "", "push", "");
            }
        });
        this.llPushNotification.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });
        tv_help_desk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Picks the FAQ section key: a customer gets "1" when DailyPracticePlanEnabled is
                // true and "2" otherwise, and any other type gets "3".
                if (PreferenceManager.getLoggedInType().equalsIgnoreCase("customer")) {
                    if (GlobalConstants.INSTANCE.DailyPracticePlanEnabled) {
                        new GlobalsFunctions(EngVartaSupport.getSupportContext(EngVartaSupport.this)).FaqSection("Faq", "", "1", "");
                    } else {
                        new GlobalsFunctions(EngVartaSupport.getSupportContext(EngVartaSupport.this)).FaqSection("Faq", "", "2", "");
                    }
                } else {
                    new GlobalsFunctions(EngVartaSupport.getSupportContext(EngVartaSupport.this)).FaqSection("Faq", "", "3", "");
                }
            }
        });
        tv_help_desk.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Logged in with neither Tdash nor Dash set: open tickets hidden, contact support and the
        // OTP block shown. Logged in with either set: open tickets shown, the other two hidden.
        // Logged out: only the OTP block is hidden and the other two keep their layout visibility.
        if (PreferenceManager.isLoggedIn()) {
            if (this.globalConstants.Tdash == null && this.globalConstants.Dash == null) {
                this.open.setVisibility(View.GONE);
                this.contactSupport.setVisibility(View.VISIBLE);
                this.llOtp.setVisibility(View.VISIBLE);
            } else {
                if (PreferenceManager.getLoggedInType().equalsIgnoreCase("expert")) {
                    this.open.setVisibility(View.VISIBLE);
                    this.contactSupport.setVisibility(View.GONE);
                } else {
                    this.open.setVisibility(View.VISIBLE);
                    this.contactSupport.setVisibility(View.GONE);
                }
                this.llOtp.setVisibility(View.GONE);
            }
        } else {
            this.llOtp.setVisibility(View.GONE);
        }
        tv_otp_verification.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new GlobalsFunctions(EngVartaSupport.getSupportContext(EngVartaSupport.this)).FaqSection("Otp Verification Problem", "", "Otp", "");
            }
        });
        tv_otp_verification.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });
        this.contactSupport.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens an app chooser for a mail intent built from the mailto URI, with a preset
                // subject and body.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:care@helpdesk.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Contact Support");
                intent.putExtra(Intent.EXTRA_TEXT, "Please enter your query.");
                intent.putExtra(Intent.EXTRA_HTML_TEXT, "Html data");
                startActivity(Intent.createChooser(intent, "Chooser Title"));
            }
        });
        this.contactSupport.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Builds the hours line from two stored strings, e.g. "10 AM" and "6 PM" give "Email
        // Support : 10 AM to 6 PM ( Mon to Sat ) IST"; any exception is only logged and the text
        // keeps its layout value.
        try {
            this.tv_support_time.setText("Email Support : " + PreferenceManager.getString("email_support_start") + " to " + PreferenceManager.getString("email_support_end") + " ( Mon to Sat ) IST");
        } catch (Exception e2) {
            Log.e("Engvarta support error   " + e2);
        }
        // Only an expert whose approval value is "1" has the create-ticket row made visible;
        // otherwise it keeps its layout visibility.
        if (PreferenceManager.getLoggedInType().equalsIgnoreCase("expert") && PreferenceManager.getAproved().equals("1")) {
            tv_create_tickets.setVisibility(View.VISIBLE);
        }
        // Reads the recent ticket list already held in GlobalConstants, so it depends on that list
        // being filled elsewhere beforehand.
        checkAndShowTicketSection();

        LinearLayout refund_block_support = (LinearLayout) findViewById(R.id.refund_block_support);
        // Experts never see the refund block. For others it shows when the global refund flag is
        // "1" and either key_ltv is false, or key_ltv is true and the refund-block status is true;
        // e.g. flag "1", key_ltv true, status false hides it, and any flag other than "1" hides
        // it.
        if (PreferenceManager.getLoggedInType().equalsIgnoreCase("expert")) {
            refund_block_support.setVisibility(View.GONE);
        } else {
            Log.d(TAG, "onCreate: getGlobalRefundBlockStatus " + PreferenceManager.getGlobalRefundBlockStatus());
            if (PreferenceManager.getGlobalRefundBlockStatus().equalsIgnoreCase("1")) {
                if (PreferenceManager.isBoolean("key_ltv")) {
                    if (PreferenceManager.getRefundBlockStatus()) {
                        refund_block_support.setVisibility(View.VISIBLE);
                    } else {
                        refund_block_support.setVisibility(View.GONE);
                    }
                } else {
                    refund_block_support.setVisibility(View.VISIBLE);
                }
            } else {
                refund_block_support.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the recent-tickets header and list only when zendeskTicketListLast3Days is non-null
     * and non-empty, and hides both otherwise; the adapter gets that same list and reports taps
     * back to onItemClick through this activity.
     */
    public void checkAndShowTicketSection() {
        Log.d(TAG, "checkAndShowTicketSection() called");
        TextView recent_ticket_top_header = (TextView) findViewById(R.id.recent_ticket_top_header);
        RecyclerView ticketRecycler = (RecyclerView) findViewById(R.id.zendeskTicketRecycler);
        List<Request> last3DaysTickets = globalConstants.zendeskTicketListLast3Days;
        if (last3DaysTickets != null && last3DaysTickets.size() > 0) {
            Log.d(TAG, "onCreate: We have zendesk ticket list - show recycle view");
            recent_ticket_top_header.setVisibility(View.VISIBLE);
            ticketRecycler.setVisibility(View.VISIBLE);
            // set up the RecyclerView
            ticketRecycler.setLayoutManager(new LinearLayoutManager(context));
            adapter = new ZendeskTicketAdapter(context, globalConstants.zendeskTicketListLast3Days);
            adapter.setClickListener(this);
            ticketRecycler.setAdapter(adapter);
        } else {
            Log.d(TAG, "onCreate: We dont have tickets - hide recycler view");
            recent_ticket_top_header.setVisibility(View.GONE);
            ticketRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Handles a deep link that arrives while this activity already exists, repeating onCreate's
     * subject parsing and ticket creation for the new intent; it uses the context field set in
     * onCreate.
     */
    @Override
    public void onNewIntent(Intent intent) {
        Uri data = intent.getData();
        this.ticketTitle = "";
        if (data != null) {
            try {
                if (!data.getQueryParameter("create_ticket_with_subject").equals("")) {
                    this.ticketTitle = data.getQueryParameter("create_ticket_with_subject");
                    Log.d("Text received via Intent = "+ticketTitle);
                }
            } catch (Exception e) {
                Log.d("Exception"+e.getLocalizedMessage());
            }
        }
        // ticketTitle is cleared above, so only a subject from this intent is used here.
        if (!this.ticketTitle.isEmpty()) {
            new GlobalsFunctions(this.context).createCustomTicket(this.ticketTitle, "", this.ticketTitle.replace(" ", "_").toLowerCase(), "");
            Log.d("====s :",this.ticketTitle.replace(" ", "_").toLowerCase());
        }
        super.onNewIntent(intent);
    }

    /**
     * Opens the Zendesk request screen for the tapped ticket; position indexes the same
     * zendeskTicketListLast3Days list that checkAndShowTicketSection gave the adapter.
     */
    @Override
    public void onItemClick(View view, int position) {
        Log.d(TAG, "onItemClick() called with: view = [" + view + "], position = [" + position + "]");
        // The size check makes a position past the end of zendeskTicketListLast3Days do nothing
        // instead of throwing.
        if (globalConstants.zendeskTicketListLast3Days.size() > position) {
            Request selectedTicket = globalConstants.zendeskTicketListLast3Days.get(position);
            RequestActivity.builder().withRequestId(selectedTicket.getId()).show(context);
        }
    }

    /**
     * Lets the anonymous listeners reach the context field, which is the activity itself once
     * onCreate has run and null before that.
     */
    public static Context getSupportContext(EngVartaSupport engVartaSupport) {
        return engVartaSupport.context;
    }

    /**
     * Opens the refund form in CustomWebView, limited to this app's package, passing the form URL,
     * a "Refund Request" title and the type "refund_google_form" as extras.
     */
    public void openGoogleForm() {
        Log.d(TAG, "openGoogleForm() called");
        Intent myIntent = new Intent(context, CustomWebView.class);
        myIntent.setPackage(this.getPackageName());
        myIntent.putExtra("url", URLs.URL_RefundGoogleForm);
        myIntent.putExtra("title", "Refund Request");
        myIntent.putExtra("hide_header", false);
        myIntent.putExtra("type", "refund_google_form");
        myIntent.putExtra("isUsed", true);
        startActivity(myIntent);
    }

    /**
     * Without key_ltv it shows a dialog offering the plan list and stops. With it, a ticket count
     * above zero makes it search zendeskTicketList for a subject containing "Refund Request": a
     * match shows a dialog linking to that ticket, while no match or a count of zero opens the
     * refund form.
     */
    public void requestRefundAction(View view) {
        Log.d(TAG, "requestRefundAction() called with: view = [" + view + "]");
        if (!PreferenceManager.isBoolean("key_ltv")) {
            alert = Dialogs.showConfirmationAlert(context,
                    "No Purchase Found",
                    "Our Trial plan come with 100% refund guarantee - Try now",
                    "View Plan",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Dialogs.dismissDialog(alert);
                            GlobalsFunctions.handleDynamicResponse("subscriptionPlanList", EngVartaSupport.getSupportContext(EngVartaSupport.this));
                        }
                    },
                    "Dismiss",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Dialogs.dismissDialog(alert);
                        }
                    }
            );
            return;
        }
        if (globalConstants.zendeskTicketCount > 0) {
            Request pastRequest = null;
            // The loop has no break, so when several subjects match, the last matching ticket in
            // the list is the one kept.
            for (Request request : globalConstants.zendeskTicketList) {
                if (request.getSubject().contains("Refund Request")) {
                    pastRequest = request;
                }
            }
            if (pastRequest == null) {
                openGoogleForm();
            } else {
                // Copied into a local that is never reassigned, since the anonymous listener can
                // only capture effectively final locals and pastRequest is assigned inside the
                // loop.
                Request finalPastRequest = pastRequest;
                alert = Dialogs.showAlertWithSingleAction(
                        context,
                        "Refund request already in progress",
                        "",
                        "View Request",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Dialogs.dismissDialog(alert);
                                RequestActivity.builder().withRequestId(finalPastRequest.getId()).show(EngVartaSupport.getSupportContext(EngVartaSupport.this));
                            }
                        }
                );
            }
        } else {
            openGoogleForm();
        }
    }
}
