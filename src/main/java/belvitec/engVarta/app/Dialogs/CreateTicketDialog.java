/*
 * Connects the app to Zendesk support. Constructing the object registers the device for Zendesk
 * push using the stored FCM token. openTicketDialog() collects a problem description and then
 * either files a new ticket through createTicket() or opens the conversation for a ticket id
 * already kept in preferences. createTicket() fills a CreateRequest with the user id, one tag and,
 * when device info is available, a set of diagnostic custom fields, then submits it
 * asynchronously. The progress dialog created in openTicketDialog() is shared with
 * createTicket()'s callbacks, which dismiss it when the request finishes either way.
 */
package belvitec.engVarta.app.Dialogs;

import belvitec.engVarta.app.Helper.StringAppendHelper;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.util.Arrays;

import stringutil.StringHelper;

import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;

import zendesk.core.Zendesk;
import zendesk.support.CreateRequest;
import zendesk.support.CustomField;
import zendesk.support.Request;
import zendesk.support.RequestProvider;
import zendesk.support.Support;
import zendesk.support.request.RequestActivity;

public class CreateTicketDialog {

    private Context context;
    private Dialog openTicket;

    private CustomProgressDialog progressDialog;
    String LOG_TAG = "EngVarta Support";

    public CreateTicketDialog(Context context) {
        this.context = context;
        RegisterZendesk();
    }

    /**
     * Runs on each construction. The outcome is only logged, so a failed registration does not
     * stop tickets from being created.
     */
    private void RegisterZendesk() {
        Zendesk.INSTANCE.provider().pushRegistrationProvider()
                .registerWithDeviceIdentifier(PreferenceManager.getFCMtoken(), new ZendeskCallback<String>() {
                    @Override
                    public void onSuccess(String registrationId) {
                        Log.d(LOG_TAG, "zen push registered");
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        Log.d(LOG_TAG, "register zendesk :" + errorResponse.getReason());
                    }
                });

    }


    private Context getContext() {
        return context;
    }

    private Dialog getOpenTicket() {
        return openTicket;
    }

    private CustomProgressDialog getProgressDialog() {
        return progressDialog;
    }


    /**
     * Submits the ticket asynchronously and returns at once. The request id is set to the stored
     * user id rather than being left for the server.
     */
    public void createTicket(final String subject, String description, String tag, String name, String email, String countryCode, String number, ImageView mailimage) {

        RequestProvider provider = Support.INSTANCE.provider().requestProvider();
        final CreateRequest request = new CreateRequest();
        request.setSubject(subject);
        request.setId(PreferenceManager.getUserId());
        // Arrays.asList gives a one-element list, so each ticket carries exactly the single tag
        // passed in.
        request.setTags(Arrays.asList(tag));
        request.setDescription(description);

        String userDetails = name + "\n\n" + email + "\n\n" + countryCode;

        // Custom fields are attached only when getDeviceInfoCall() returns non-null. Otherwise the
        // ticket has just subject, id, tag and description.
        if (new GlobalsFunctions(context).getDeviceInfoCall() != null) {

            String model = Build.MODEL;
            StringBuilder deviceDetails = new StringBuilder();
            // Manufacturer and model are each followed by two spaces, and the OS release is
            // appended when the field is built. For example, manufacturer "A", model "B" and
            // release "13" give "A  B  13".
            StringHelper.appendAll(deviceDetails, Build.MANUFACTURER, "  ", model, "  ");
            // The field ids are fixed numbers. The values, in order, are: app version string,
            // carrier name plus internet source, login type with the user id in parentheses (type
            // "email" and id "42" give "email(42)"), the device text, two empty values, and the
            // user details.
            request.setCustomFields(Arrays.asList(
                    new CustomField(360013396633L, context.getString(R.string.app_version)),
                    new CustomField(360013431894L, StringAppendHelper.builderOf(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName(), " Internet:   ").append(new GlobalsFunctions(context).getInternetSource()).toString()),
                    new CustomField(360013395813L, PreferenceManager.getLoggedInType() + "(" + PreferenceManager.getUserId() + ")"),
                    new CustomField(360013431874L, deviceDetails.append(Build.VERSION.RELEASE).toString()),
                    new CustomField(360013396653L, ""),
                    new CustomField(360013431974L, ""),
                    new CustomField(360013396973L, userDetails)
            ));
        }

        provider.createRequest(request, new ZendeskCallback<Request>() {
            @Override
            public void onSuccess(Request request) {
                Toast.makeText(getContext(), "Ticket Created", Toast.LENGTH_SHORT).show();
                // The null check is needed because createTicket() is public and may run before
                // openTicketDialog() has created the progress dialog.
                if (getProgressDialog() != null)
                    getProgressDialog().dismiss();
            }

            @Override
            public void onError(ErrorResponse error) {
                Log.d("verify-UPLOAD error " + error.getReason());
                if (getProgressDialog() != null)
                    getProgressDialog().dismiss();
            }
        });

    }

    /**
     * Shows the dialog for describing a problem. Creates a new ticket, or opens the
     * stored request if a ticket id is already saved.
     *
     * @param title     dialog title, kept as is when empty
     * @param imageView small icon
     */
    public void openTicketDialog(String title, String subject, String tag, String name, String email,
                                 String countryCode, String number, ImageView imageView) {


        // A fresh non-cancelable progress dialog is made per call, so the user cannot close it
        // while sending. Only the createTicket() callbacks dismiss it.
        progressDialog = new CustomProgressDialog(context, 0);
        progressDialog.setCancelable(false);
        progressDialog.setCancelableTouchOutSide(false);
        progressDialog.setMessage("Sending Request");


        openTicket = new Dialog(context);
        openTicket.setCanceledOnTouchOutside(false);
        openTicket.setCanceledOnTouchOutside(false);
        openTicket.requestWindowFeature(Window.FEATURE_NO_TITLE);
        openTicket.setContentView(R.layout.dialog_create_ticket);
        Window window = openTicket.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            openTicket.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }


        TextView tv_title = (TextView) openTicket.findViewById(R.id.tv_title);
        final EditText message = (EditText) openTicket.findViewById(R.id.et_Comment);
        Button btn_done = (Button) openTicket.findViewById(R.id.btn_done);
        Button btn_exit = (Button) openTicket.findViewById(R.id.btn_exit);

        if (!title.equals(""))
            tv_title.setText(title);


        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialogs.dismissDialog(getOpenTicket());
            }
        });
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text shows an error and returns early, leaving the form open. Any
                // non-empty text goes on.
                if (!message.getText().toString().equals("")) {
                    // An empty stored ticket id means a new ticket is filed. The progress dialog
                    // is shown before the form closes, so feedback stays visible while the request
                    // is sent.
                    if (PreferenceManager.getZendeskTicketId().equals("")) {
                        getProgressDialog().show();
                        Dialogs.dismissDialog(getOpenTicket());
                        createTicket(subject, message.getText().toString(), tag, name, email, countryCode, number, imageView);
                    } else {
                        // With a stored id, the existing Zendesk request screen opens instead of
                        // creating a ticket, and this code does not submit the typed text.
                        RequestActivity.builder()
                                .withRequestId(PreferenceManager.getZendeskTicketId())
                                .withRequestSubject(subject)
                                .show(getContext());
                    }
                } else {
                    Dialogs.ErrorDialog(getContext(),"","Please tell us about your problem");
                    return;
                }
                Dialogs.dismissDialog(getOpenTicket());
            }
        });

        Dialogs.showDialogWithExceptionHandlingWithoutBack(openTicket);
    }


}
