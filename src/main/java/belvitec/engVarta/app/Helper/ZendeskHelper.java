/*
 * Connects the app to the Zendesk Support SDK: it sets the user identity, starts the SDK once,
 * registers or unregisters the device for push, creates support tickets, lists open tickets and
 * shows a dialog when a ticket gets a reply. The two setIdentity methods run on a background
 * thread and build an identity string from saved preferences or from their arguments, then may
 * call RegisterZendesk. RegisterZendesk runs initZendeskSDK first if the static
 * GlobalConstants.zendesk_init flag is still 0. Ticket creation reads plan and device details into
 * custom fields. createZendeskTicket takes its input from the public ticketSubject, ticketTag and
 * ticketBody fields, so these must be set before it is called. The reply dialog is kept in the
 * shared GlobalConstants.INSTANCE.zendes slot, so each call replaces the one before.
 */
package belvitec.engVarta.app.Helper;

import com.zendesk.logger.Logger;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import belvitec.engVarta.app.Interfaces.ZendeskTicketListResultBlock;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

import zendesk.core.JwtIdentity;
import zendesk.core.Zendesk;
import zendesk.support.CreateRequest;
import zendesk.support.CustomField;
import zendesk.support.Request;
import zendesk.support.RequestProvider;
import zendesk.support.RequestStatus;
import zendesk.support.Support;
import zendesk.support.request.RequestActivity;

public class ZendeskHelper {
    private static final String TAG = "ZendeskHelper";
    /**
     * Used to build dialogs, read string resources and open RequestActivity in
     * createTicketSilently and ticketWithTitle.
     */
    private Context context;
    /**
     * Static, so every instance shares it and initZendeskSDK cannot start the SDK twice when two
     * calls overlap.
     */
    private static final Object lock = new Object();
    /**
     * Inputs for createZendeskTicket, which reads these fields instead of taking parameters.
     * CreateNewTicket sets all three; a direct caller that leaves them unset sends a null subject,
     * tag and body.
     */
    public String ticketSubject, ticketTag, ticketBody;
    GlobalConstants gc = GlobalConstants.INSTANCE;

    public void setIdentity(String Email, String fName, String lName, boolean canRegister) {
        Log.d(TAG, "setIdentity() called with: Email = [" + Email + "], fName = [" + fName + "], lName = [" + lName + "], canRegister = [" + canRegister + "]");
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "run() called - To set Zendesk Identity and Register");
                // A logged-in user always gets the saved profile values; the local variables below
                // shadow the method arguments, so the arguments are ignored here.
                if (PreferenceManager.isLoggedIn()) {
                    Log.d(TAG, "## Zendesk - Register for Login User");
                    String Email = PreferenceManager.getEmail(), fName = PreferenceManager.getFName(), lName = PreferenceManager.getLName();
                    JwtIdentity jwtIdentity = new JwtIdentity(Email + "," + fName + "_" + lName);
                    Zendesk.INSTANCE.setIdentity(jwtIdentity);
                    PreferenceManager.setZenCred(Email + "," + fName + "_" + lName);
                    if (canRegister)
                        RegisterZendesk();
                } else {
                    // If any of the three arguments is the text "null", in any case, no identity
                    // is set and nothing is registered.
                    if (!Email.equalsIgnoreCase("null") && !fName.equalsIgnoreCase("null") && !lName.equalsIgnoreCase("null")) {
                        Log.d(TAG, "## Zendesk - else if case");
                        // The saved credential is used only when all three arguments are empty. If
                        // only some are empty, the else branch runs: email "", first "Ann", last
                        // "" gives ",Ann_".
                        if (Email.equals("") && fName.equals("") && lName.equals("")) {
                            Log.d(TAG, "## Zendesk - All Informations are empty String");
                            // Reuses the credential stored by an earlier setZenCred call, so the
                            // identity carries over from earlier sessions.
                            JwtIdentity jwtIdentity = new JwtIdentity(PreferenceManager.getZenCred());
                            Zendesk.INSTANCE.setIdentity(jwtIdentity);
                            if (canRegister)
                                RegisterZendesk();
                        } else {
                            Log.d(TAG, "## Zendesk - All Informations are not empty String");
                            JwtIdentity jwtIdentity = new JwtIdentity(Email + "," + fName + "_" + lName);
                            Zendesk.INSTANCE.setIdentity(jwtIdentity);
                            PreferenceManager.setZenCred(Email + "," + fName + "_" + lName);
                            if (canRegister)
                                RegisterZendesk();
                        }
                    } else
                        Log.d(TAG, "## Zendesk - else case - Not Going to register Zendesk");
                }
            }
        });
    }

    public void setIdentity(String Email, String Name, boolean canRegister) {
        Log.d(TAG, "setIdentity() called with: Email = [" + Email + "], Name = [" + Name + "], canRegister = [" + canRegister + "]");
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "run() called - To set Zendesk Identity and Register");
                if (PreferenceManager.isLoggedIn()) {
                    Log.d(TAG, "## Zendesk - Register for Login User");
                    String Email = PreferenceManager.getEmail(), fName = PreferenceManager.getFName(), lName = PreferenceManager.getLName();
                    JwtIdentity jwtIdentity = new JwtIdentity(Email + "," + fName + "_" + lName);
                    Zendesk.INSTANCE.setIdentity(jwtIdentity);
                    PreferenceManager.setZenCred(Email + "," + fName + "_" + lName);
                    if (canRegister)
                        RegisterZendesk();
                } else {
                    // Either argument equal to "null", ignoring case, skips identity and
                    // registration.
                    if (!Email.equalsIgnoreCase("null") && !Name.equalsIgnoreCase("null")) {
                        Log.d(TAG, "## Zendesk - else if case");
                        // Both arguments must be empty to fall back to the stored credential.
                        if (Email.equals("") && Name.equals("")) {
                            Log.d(TAG, "## Zendesk - All Informations are empty String");
                            JwtIdentity jwtIdentity = new JwtIdentity(PreferenceManager.getZenCred());
                            Zendesk.INSTANCE.setIdentity(jwtIdentity);
                            if (canRegister)
                                RegisterZendesk();
                        } else {
                            Log.d(TAG, "## Zendesk - All Informations are not empty String");
                            // Every space is replaced, so "Ann Marie Lee" becomes "Ann_Marie_Lee".
                            JwtIdentity jwtIdentity = new JwtIdentity(Email + "," + Name.replace(" ", "_"));
                            Zendesk.INSTANCE.setIdentity(jwtIdentity);
                            PreferenceManager.setZenCred(Email + "," + Name.replace(" ", "_"));
                            if (canRegister)
                                RegisterZendesk();
                        }
                    } else
                        Log.d(TAG, "## Zendesk - else case - Not Going to register Zendesk");
                }
            }
        });
    }

    public ZendeskHelper(Context context) {
        this.context = context;
    }

    private void CreateNewTicket(String ticketSubject, String ticketBody) {
        // This dialog is not cancelable and is closed in both callbacks.
        CustomProgressDialog progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setCancelableTouchOutSide(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        this.ticketSubject = ticketSubject;
        this.ticketBody = ticketBody;
        // Fixed tag that marks tickets opened without a login.
        ticketTag = "Not_Logged_IN";
        // createZendeskTicket reads the three fields set just above, so they must be assigned
        // before this call.
        createZendeskTicket(new ZendeskCallbacks() {
            @Override
            public void ticketCreated(String ticketId) {
                // Stores the new id under the key that ticketWithTitle checks, so later calls open
                // this ticket instead of creating another one.
                PreferenceManager.setString("notLoggedInUserTicketID", ticketId);
                Log.d(TAG, "ticketCreated() called");
                if (progressDialog != null)
                    progressDialog.dismiss();
                // Opens the new ticket on gc.Push_context, not on this helper's context.
                RequestActivity.builder()
                        .withRequestId(ticketId)
                        .show(gc.Push_context);
            }

            @Override
            public void ticketFailed(String reason, String reasonBody) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                Log.d(TAG, "ticketFailed() called with: reason = [" + reason + "], reasonBody = [" + reasonBody + "]");
                Dialogs.ErrorDialog(gc.Push_context, reason, reasonBody);
            }
        });
    }

    /**
     * Static accessor that the anonymous listeners use, with ZendeskHelper.this, to reach the
     * context.
     */
    public static Context getContext(ZendeskHelper zendeskHelper) {
        return zendeskHelper.context;
    }

    /**
     * A null Support provider is taken to mean the SDK has not started yet. The check and the init
     * both run under the lock. The zendesk_init flag is set to 1 only when init succeeds. On an
     * exception the failure is logged and the flag stays 0, so the next RegisterZendesk call tries
     * again.
     */
    public static void initZendeskSDK(Context context) {
        synchronized (lock) {
            if (Support.INSTANCE.provider() == null) {
                Log.d(TAG, "Zendesk not initialized. Initializing now.");
                try {
                    Logger.setLoggable(true);
                    // The base URL, app id and OAuth client id come from string resources.
                    String baseUrl = context.getString(R.string.zd_url), appId = context.getString(R.string.zd_appid), ClientId = context.getString(R.string.zd_oauth);
                    // The application context is passed so the SDK does not keep an Activity
                    // alive.
                    Zendesk.INSTANCE.init(context.getApplicationContext(), baseUrl, appId, ClientId);
                    // Support is built on the Zendesk core instance, so it must start after
                    // Zendesk.INSTANCE.init.
                    Support.INSTANCE.init(Zendesk.INSTANCE);
                    GlobalConstants.zendesk_init = 1;
                    Log.d(TAG, "Zendesk SDK initialized successfully");
                } catch (Exception e) {
                    Log.e(TAG, "Error initializing Zendesk SDK :" + e);
                }
            } else {
                Log.d(TAG, "Zendesk already initialized");
            }
        }
    }

    /**
     * The flag is read without the lock, but initZendeskSDK checks again under the lock, so a
     * repeat call only logs. The device is registered with the saved FCM token. An onError result
     * is dropped silently, and any exception thrown while the call is built is caught and printed,
     * so the caller never sees a failure.
     */
    public void RegisterZendesk() {
        Log.d(TAG, "RegisterZendesk() called");
        try {
            if (GlobalConstants.zendesk_init == 0) {
                initZendeskSDK(context.getApplicationContext());
            }

            Zendesk.INSTANCE.provider()
                    .pushRegistrationProvider()
                    .registerWithDeviceIdentifier(PreferenceManager.getFCMtoken(), new ZendeskCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            Log.d(TAG, "zen push registered");
                        }

                        @Override
                        public void onError(ErrorResponse errorResponse) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike RegisterZendesk, this does not start the SDK first. Errors are dropped or printed, as
     * in registration.
     */
    public void UnRegisterZendesk() {
        Log.d(TAG, "UnRegisterZendesk() called");
        try {
            Zendesk.INSTANCE.provider().pushRegistrationProvider()
                    .unregisterDevice(new ZendeskCallback<Void>() {
                        @Override
                        public void onSuccess(Void unused) {
                            Log.d(TAG, "Zendesk is unregisterd now");
                        }

                        @Override
                        public void onError(ErrorResponse errorResponse) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*******************Ticket Creation******************/
    public void createTicketSilently(String Subject, String Tag, String body, boolean openAfterCreation) {
        // Builds the ticket from its own parameters, not from the shared fields, and blocks the
        // screen with a progress dialog until the SDK answers. When openAfterCreation is true, a
        // successful ticket opens in RequestActivity on this helper's context; otherwise the user
        // sees nothing more. A failure reported by the SDK only closes the dialog.
        Log.d(TAG, "createTicketSilently() called with: Subject = [" + Subject + "], Tag = [" + Tag + "], body = [" + body + "], openAfterCreation = [" + openAfterCreation + "]");
        CustomProgressDialog progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setCancelableTouchOutSide(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        Log.d("verify_checkticket", Subject);
        try {
            final RequestProvider requestProvider = Support.INSTANCE.provider().requestProvider();
            CreateRequest request = new CreateRequest();
            // The user id is added to the subject: "Login issue" with user id 42 becomes "Login
            // issue [42]".
            request.setSubject(Subject + " [" + PreferenceManager.getUserId() + "]");
            request.setId(PreferenceManager.getUserId());
            // A fixed-size list that holds exactly one tag.
            request.setTags(Arrays.asList(Tag));
            request.setDescription(body);
            //CustomFields
            String gplan = "", lplan = "", pstatus = "";
            // An empty string and "0" both mean no plan. For plan "0" and practice plan "7": gplan
            // "", lplan "7", pstatus "Paid user : true". If the user is not logged in, all three
            // stay empty.
            if (PreferenceManager.isLoggedIn()) {
                if (PreferenceManager.getPlanId().equals("") || PreferenceManager.getPlanId().equals("0"))
                    gplan = "";
                else
                    gplan = PreferenceManager.getPlanId();

                if (PreferenceManager.getPracticePlanId().equals("") || PreferenceManager.getPracticePlanId().equals("0"))
                    lplan = "";
                else
                    lplan = PreferenceManager.getPracticePlanId();

                if ((!PreferenceManager.getPlanId().equals("") && !PreferenceManager.getPlanId().equals("0")) ||
                        (!PreferenceManager.getPracticePlanId().equals("") && !PreferenceManager.getPracticePlanId().equals("0")))
                    pstatus = "Paid user : true";
                else
                    pstatus = "Paid user : false";

            }
            // The device info string is used only as a gate: the custom fields are attached only
            // when it is not null.
            String device_info = new GlobalsFunctions(context).getDeviceInfoCall();
            if (device_info != null) {

                // Each CustomField pairs a numeric field id with text. The device entry joins
                // manufacturer, model and Android release with two spaces, and the network entry
                // joins the carrier name with the internet source.
                List<CustomField> customFields = Arrays.asList(
                        new CustomField(360013396633L, context.getString(R.string.app_version)),
                        new CustomField(360013431894L, ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName() + " Internet:   " + new GlobalsFunctions(context).getInternetSource()),
                        new CustomField(360013395813L, PreferenceManager.getLoggedInType() + "(" + PreferenceManager.getUserId() + ")"),
                        new CustomField(360013431874L, Build.MANUFACTURER + "  " + Build.MODEL + "  " + Build.VERSION.RELEASE),
                        new CustomField(360013396653L, gplan),
                        new CustomField(360013431974L, lplan),
                        new CustomField(360013396973L, pstatus) //Paid User
                );
                request.setCustomFields(customFields);
            }
            // The callback runs later; both paths close the progress dialog.
            requestProvider.createRequest(request, new ZendeskCallback<Request>() {
                @Override
                public void onSuccess(Request request) {
                    Log.d("verify_ticket_id", request.getId() + "," + "Status-" + request.getSubject());
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    if (openAfterCreation) {

                        RequestActivity.builder()
                                .withRequestId(request.getId())
                                .show(ZendeskHelper.getContext(ZendeskHelper.this));
                    }
                }

                @Override
                public void onError(ErrorResponse errorResponse) {
                    Log.d("verify_ticket_id_error " + errorResponse.getResponseBody());
                    if (progressDialog != null)
                        progressDialog.dismiss();
                }
            });
        } catch (Exception e) {
            // Reached only when an exception is thrown before the request is sent. The dialog is
            // closed and a generic error is shown instead of a callback.
            Log.d("verify_ticket_exception" + e.getMessage());
            progressDialog.dismiss();
            Dialogs.ErrorDialog(context, "", "Something went wrong , please try after some time !!!");
        }

    }

    /**
     * Sends the ticket described by ticketSubject, ticketTag and ticketBody and reports the result
     * through callbacks. ticketCreated gets the new id, and ticketFailed gets the SDK reason and
     * body. Unlike createTicketSilently, the subject gets no user id suffix and the request id is
     * set only for a logged-in user.
     */
    public void createZendeskTicket(ZendeskCallbacks callbacks) {
        Log.d(TAG, "createZendeskTicket() called with: callbacks = [" + callbacks + "]");
        CustomProgressDialog progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setCancelableTouchOutSide(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        //TicketSubject, TicketTag, TicketBody
        try {
            final RequestProvider requestProvider = Support.INSTANCE.provider().requestProvider();
            CreateRequest request = new CreateRequest();
            request.setSubject(ticketSubject);
            request.setTags(Arrays.asList(ticketTag));
            request.setDescription(ticketBody);
            //CustomFields
            String gplan = "", lplan = "", pstatus = "";
            if (PreferenceManager.isLoggedIn()) {
                // Without a login no id is set on the request.
                request.setId(PreferenceManager.getUserId());
                if (PreferenceManager.getPlanId().equals("") || PreferenceManager.getPlanId().equals("0"))
                    gplan = "";
                else
                    gplan = PreferenceManager.getPlanId();

                if (PreferenceManager.getPracticePlanId().equals("") || PreferenceManager.getPracticePlanId().equals("0"))
                    lplan = "";
                else
                    lplan = PreferenceManager.getPracticePlanId();

                if ((!PreferenceManager.getPlanId().equals("") && !PreferenceManager.getPlanId().equals("0")) ||
                        (!PreferenceManager.getPracticePlanId().equals("") && !PreferenceManager.getPracticePlanId().equals("0")))
                    pstatus = "Paid user : true";
                else
                    pstatus = "Paid user : false";

            }
            String device_info = new GlobalsFunctions(context).getDeviceInfoCall();
            if (device_info != null) {

                List<CustomField> customFields = Arrays.asList(
                        new CustomField(360013396633L, context.getString(R.string.app_version)),
                        new CustomField(360013431894L, ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName() + " Internet:   " + new GlobalsFunctions(context).getInternetSource()),
                        new CustomField(360013395813L, PreferenceManager.getLoggedInType() + "(" + PreferenceManager.getUserId() + ")"),
                        new CustomField(360013431874L, Build.MANUFACTURER + "  " + Build.MODEL + "  " + Build.VERSION.RELEASE),
                        new CustomField(360013396653L, gplan),
                        new CustomField(360013431974L, lplan),
                        new CustomField(360013396973L, pstatus) //Paid User
                );
                request.setCustomFields(customFields);
            }
            requestProvider.createRequest(request, new ZendeskCallback<Request>() {
                @Override
                public void onSuccess(Request request) {
                    Log.d("verify_ticket_id", request.getId() + "," + "Status-" + request.getSubject());
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    // The callback runs after the dialog is closed, so it can open its own
                    // screens.
                    callbacks.ticketCreated(request.getId());
                }

                @Override
                public void onError(ErrorResponse errorResponse) {
                    Log.d("verify_ticket_id_error " + errorResponse.getResponseBody());
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    // Passes the SDK reason and raw response body as the title and message.
                    callbacks.ticketFailed(errorResponse.getReason(), errorResponse.getResponseBody());
                }
            });
        } catch (Exception e) {
            Log.d("verify_ticket_exception" + e.getMessage());
            progressDialog.dismiss();
            // A synchronous failure reaches the same ticketFailed path, with fixed text.
            callbacks.ticketFailed("Failed!", "Failed to send network stats, try after sometime.");
        }
    }

    /**
     * Fetches every request that the current identity can see; the list arrives later on the
     * callback. A ticket with subject "Phone Verification - OTP Issue" and status Open matches the
     * title "OTP", but the same ticket with status Solved does not.
     */
    public void getZendeskTicketWithTitle(String title, ZendeskTicketListResultBlock completion) throws Exception {
        Log.d(TAG, "getZendeskTicketWithTitle() called with: title = [" + title + "], completion = [" + completion + "]");
        Support.INSTANCE.provider().requestProvider().getAllRequests(new ZendeskCallback<List<Request>>() {
            @Override
            public void onSuccess(List<Request> list) {
                // The result holds every open request whose subject matches (all open ones for an
                // empty title), and it is empty when none match. The completion always gets a list
                // on success, never null.
                ArrayList<Request> openTestTickets = new ArrayList<>();
                if (list.size() > 0) {
                    for (Request request : list) {
                        // The subject is checked for null before contains is called on it.
                        if (request.getStatus() != RequestStatus.Solved && request.getStatus() != RequestStatus.Closed && request.getSubject() != null) {
                            // A substring match, and case-sensitive.
                            if (request.getSubject().contains(title)) {
                                openTestTickets.add(request);
                            }
                        }
                    }
                }
                if (completion != null)
                    completion.onSuccess(openTestTickets);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                // Logging and the failure callback are wrapped so that an exception in either one
                // cannot escape the SDK callback.
                try {
                    Log.e(TAG, "checkTickets - onError() called with: errorResponse = [ isHttpError: " + errorResponse.isHTTPError() + " | Status: " + errorResponse.getStatus() + " | Reason: " + errorResponse.getReason() + " | Response Body: " + errorResponse.getResponseBody() + "]");
                    if (completion != null)
                        completion.onFailure("Error fetching tickets: " + errorResponse.getReason());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the new-reply prompt in the shared GlobalConstants.INSTANCE.zendes slot. Any dialog
     * already open is closed first, so at most one prompt is shown. The upgrade_confirm layout is
     * reused with its texts replaced.
     */
    public void makeZenDialog() {
        Log.d(TAG, "makeZenDialog() called");
        if (GlobalConstants.INSTANCE.zendes != null) {
            try {
                // Closing a dialog whose window is gone can throw, so the exception is only
                // logged.
                if (GlobalConstants.INSTANCE.zendes.isShowing()) {
                    GlobalConstants.INSTANCE.zendes.dismiss();
                }
            } catch (Exception ec) {
                Log.d("verify-exception occur in zendesk", ec.getMessage());
            }
        }
        GlobalConstants.INSTANCE.zendes = new Dialog(context);
        GlobalConstants.INSTANCE.zendes.setCanceledOnTouchOutside(false);
        GlobalConstants.INSTANCE.zendes.requestWindowFeature(Window.FEATURE_NO_TITLE);
        GlobalConstants.INSTANCE.zendes.setContentView(R.layout.upgrade_confirm);

        Window window = GlobalConstants.INSTANCE.zendes.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            // Full-width window on a transparent background, so the layout draws its own frame.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            GlobalConstants.INSTANCE.zendes.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
            window.setAttributes(layoutParams);
        }
        TextView tv_description = (TextView) GlobalConstants.INSTANCE.zendes.findViewById(R.id.ev_dialog_messege);
        TextView tv_title = (TextView) GlobalConstants.INSTANCE.zendes.findViewById(R.id.tv_title);
        tv_title.setText(R.string.text_up_ur_ac);
        tv_title.setText("EngVarta Support");
        tv_description.setText("There is a new reply to your support ticket.");
        Button btn_positive = (Button) GlobalConstants.INSTANCE.zendes.findViewById(R.id.btn_positive), btn_exit = (Button) GlobalConstants.INSTANCE.zendes.findViewById(R.id.btn_exit);
        btn_positive.setText("Go to Ticket");
        btn_exit.setText("Cancel");
        btn_exit.setTextColor(Color.WHITE);
        GlobalConstants.INSTANCE.zendes.setCancelable(false);
        Log.d(TAG, "zendesk dialog show");
        try {
            GlobalConstants.INSTANCE.zendes.show();
            // The flag is cleared only after show returns; if show throws, the flag stays set.
            PreferenceManager.setShowZendesk(false);
        } catch (Exception e3) {
        }
        try {
            // Any open error dialog is closed so this prompt is not hidden. If that throws, a
            // toast tells the user about the reply instead.
            Dialogs.hideErrorDialog();
        } catch (Exception r) {
            ToastHelper.info(context.getApplicationContext(), "There is reply to your ticket. Please check my tickets", Toast.LENGTH_LONG);
        }

        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalConstants.INSTANCE.zendes.dismiss();
                // With no saved ticket id, a new ticket is created. Sign-up step "1" gives a
                // sign-up problem ticket; any other step gives a phone verification ticket.
                if (PreferenceManager.getZendeskTicketId().equals("")) {
                    if (PreferenceManager.getSignUpStep().equals("1")) {
                        new GlobalsFunctions(getContext(ZendeskHelper.this)).createCustomTicket("Problem in Signup", "", "ticket_signup", "");
                    } else {
                        new GlobalsFunctions(getContext(ZendeskHelper.this)).createCustomTicket("Phone Verification - OTP Issue  ", "", "ticket_mobile_verification", "");
                    }
                } else {
                    // Otherwise the saved ticket opens in the SDK's conversation screen.
                    RequestActivity.builder()
                            .withRequestId(PreferenceManager.getZendeskTicketId())
                            .show(getContext(ZendeskHelper.this));
                }
            }
        });
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalConstants.INSTANCE.zendes.dismiss();
            }
        });
    }

    /**
     * Used for users who are not logged in. The first call creates a ticket through
     * CreateNewTicket, whose success saves the id. Later calls find that id and open the same
     * ticket, and then the title and message are ignored.
     */
    public void ticketWithTitle(String title, String message) {
        Log.d(TAG, "ticketWithTitle() called with: message = [" + message + "],");
        if (!PreferenceManager.getString("notLoggedInUserTicketID").equals("")) {
            RequestActivity.builder()
                    .withRequestId(PreferenceManager.getString("notLoggedInUserTicketID"))
                    .show(context);

        } else {
            CreateNewTicket(title, message);
        }
    }
}
