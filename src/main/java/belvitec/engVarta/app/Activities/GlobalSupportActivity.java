/*
 * Shows the user's open support requests and routes them into the Zendesk request screens. On
 * creation it asks GlobalsFunctions for open tickets (passing 10) behind a progress dialog. The
 * success callback stores the list and builds the RecyclerView adapter. It then opens a
 * new-request screen when there are none, or the single request when there is exactly one. The
 * listener callbacks open a tapped ticket, show all tickets, or start a new ticket carrying plan,
 * device and user details as custom fields.
 */
package belvitec.engVarta.app.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import belvitec.engVarta.app.Adapters.OpenTicketsAdapter;
import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Interfaces.ZendeskTicketListResultBlock;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

import zendesk.support.CustomField;
import zendesk.support.Request;
import zendesk.support.request.RequestActivity;

public class GlobalSupportActivity extends BaseActivity implements OpenTicketsAdapter.OnViewAllTicketsClickListener,OpenTicketsAdapter.OnTicketClickListener {


    private static final String TAG = "GlobalSupportActivity";
    private RecyclerView recyclerView;
    private OpenTicketsAdapter adapter;
    /**
     * Set by the fetch callback through setOpenRequests and stays null until the first successful
     * fetch, so setupRecyclerView must not run before it is assigned.
     */
    private List<Request> openRequests;

    /**
     * Shared singleton whose Push_context serves as the context for the progress dialog, the
     * request launches and the telephony lookup, so it must hold a usable context before this
     * activity runs.
     */
    public static GlobalConstants gc = GlobalConstants.INSTANCE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_support);
        recyclerView = findViewById(R.id.recyclerView);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("Help & Support");
        View logoMenu = findViewById(R.id.toolbar_logo);
        logoMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        fetchOpenTickets();
    }

    private void fetchOpenTickets() {
        Log.d(TAG, "fetchOpenTickets() called");
        try {
            // The dialog is non-cancelable, so only the success or failure callback below can
            // dismiss it.
            CustomProgressDialog progressDialog = new CustomProgressDialog(gc.Push_context,0);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            GlobalsFunctions globalsFunctions = new GlobalsFunctions(this);
            globalsFunctions.getOpenTicketsFromZendesk(10, new ZendeskTicketListResultBlock() {

                @Override
                public void onSuccess(List<Request> openTickets) {
                    // Order matters: the list has to be stored before triggerRecyclerSetup builds
                    // the adapter from it, and the list is shown even when it is empty.
                    setOpenRequests(GlobalSupportActivity.this, openTickets);
                    triggerRecyclerSetup(GlobalSupportActivity.this);

                    // Three outcomes: zero tickets opens a blank new-request screen, one ticket
                    // opens that request directly, and two or more leave the user on the list to
                    // pick one.
                    if (openTickets.isEmpty()) {
                        // Create a ticket if no open tickets found
                        Context context = gc.Push_context;
                        // Starting an activity from a non-Activity context requires
                        // FLAG_ACTIVITY_NEW_TASK, so the application context is used and the flag
                        // is added below, while an Activity context is used as is.
                        if (!(context instanceof Activity)) {
                            context = context.getApplicationContext();
                        }
                        Intent intent = RequestActivity.builder().intent(context);
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    } else if (openTickets.size() == 1) {
                        // Open the ticket if only one open ticket found
                        Context context = gc.Push_context;
                        if (!(context instanceof Activity)) {
                            context = context.getApplicationContext();
                        }
                        Intent intent = RequestActivity
                                .builder()
                                .withRequestId(openTickets.get(0).getId())
                                .intent(context);
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(String error) {
                    Toast.makeText(GlobalSupportActivity.this, "Failed to fetch open tickets: " + error, Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            });
        }catch (Exception e)
        {
            // Any exception while creating the dialog or starting the fetch is logged and rethrown
            // unchecked, so it propagates out of onCreate.
            Log.d(TAG,"Exception() fetchOpenTickets "+e.getLocalizedMessage());
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds a new adapter on every call, passing this activity as both the view-all listener and
     * the ticket-click listener.
     */
    private void setupRecyclerView() {
        adapter = new OpenTicketsAdapter(openRequests, this,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onCreateNewTicket() {
        Log.d(TAG,"onCreateNewTicket() called");
        // All three stay empty strings when nobody is logged in, so the matching custom fields
        // below are sent blank.
        String zendesk_user_identity_selected = "";
        String saved_basic_plan_id = "";
        String saved_practice_plan_id = "";
        if(PreferenceManager.isLoggedIn())
        {
            // A plan ID of "" or "0" counts as no plan. For example, plan "0" and practice plan
            // "12" give an empty basic ID, a practice ID of "12", and "Paid user : true", because
            // one of the two is a real plan.
            if(!PreferenceManager.getPlanId().equals("") && !PreferenceManager.getPlanId().equals("0"))
            {
                saved_basic_plan_id = PreferenceManager.getPlanId();
            }
            if(!PreferenceManager.getPracticePlanId().equals("") && !PreferenceManager.getPracticePlanId().equals("0"))
            {
                saved_practice_plan_id = PreferenceManager.getPracticePlanId();
            }

            if((PreferenceManager.getPlanId().equals("") || PreferenceManager.getPlanId().equals("0")) && (PreferenceManager.getPracticePlanId().equals("") || PreferenceManager.getPracticePlanId().equals("0")))
            {
                zendesk_user_identity_selected = "Paid user : false";
            }
            else
            {
                zendesk_user_identity_selected = "Paid user : true";
            }
        }
        GlobalsFunctions globalsFunctions = new GlobalsFunctions(gc.Push_context);
        // The detailed ticket is built only when getDeviceInfoCall returns non-null; otherwise the
        // plain request form opens with no subject, tags or custom fields.
        if(globalsFunctions.getDeviceInfoCall() != null)
        {
            String deviceInfo = Build.MODEL;
            String androidVersion = Build.VERSION.RELEASE;

            TelephonyManager manager = (TelephonyManager) gc.Push_context.getSystemService(TELEPHONY_SERVICE);

            // The operator name from the telephony service is joined with getInternetSource,
            // giving "<operator> Internet: <source>".
            String carrierName = manager.getNetworkOperatorName();
            // Each field pairs a fixed numeric ID with a value. In order, the values are: the app
            // version string, the network text, "<logged-in type>(<user id>)", "<manufacturer>
            // <model> <release>", the two plan IDs and the paid-user text.
            CustomField[] customFields = new CustomField[]{
                    new CustomField(360013396633L, gc.Push_context.getString(R.string.app_version)),
                    new CustomField(360013431894L,carrierName + " Internet: " +new GlobalsFunctions(gc.Push_context).getInternetSource()),
                    new CustomField(360013395813L, PreferenceManager.getLoggedInType()+"("+PreferenceManager.getUserId()+")"),
                    new CustomField(360013431874L, Build.MANUFACTURER + " " + deviceInfo + " " + androidVersion),
                    new CustomField(360013396653L, saved_basic_plan_id),
                    new CustomField(360013431974L, saved_practice_plan_id),
                    new CustomField(360013396973L, zendesk_user_identity_selected),
            };
            RequestActivity.builder().withRequestSubject("I need Help with..").withTags("app_version","network_info").withCustomFields(Arrays.asList(customFields)).show(this);
        }
        else {
            RequestActivity.builder().show(this);
        }
    }

    /**
     * Static helper used by the fetch callback; it assigns the given reference directly rather
     * than copying the list.
     */
    public static void setOpenRequests(GlobalSupportActivity activity, List openRequests2) {
        activity.openRequests = openRequests2;
    }

    public static void triggerRecyclerSetup(GlobalSupportActivity activity) {
        activity.setupRecyclerView();
    }
    @Override
    public void onViewAllTicketsClick()
    {
        Log.d(TAG,"onViewAllTicketsClick() called");
        // Passes a label of "Fresh Ticket #" plus the user ID, e.g. "Fresh Ticket #42" for user
        // 42, with an empty second argument.
        String zendesk_user_identity_selected = "Fresh Ticket #"+PreferenceManager.getUserId();
        GlobalsFunctions globalsFunctions = new GlobalsFunctions(this);
        globalsFunctions.OpenTicketListWithData(zendesk_user_identity_selected,"");
    }

    @Override
    public void onTicketClick(Request request){
        Log.d(TAG,"onTicketClick() called with: request = ["+request+"]");

        // Opens the tapped request by its ID, started from this activity rather than from
        // Push_context.
        RequestActivity
                .builder()
                .withRequestId(request.getId())
                .show(this);
    }
}
