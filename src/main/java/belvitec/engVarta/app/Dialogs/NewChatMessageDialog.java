/*
 * Builds, but does not show, an alert for a new chat message; the caller must show the returned
 * AlertDialog. The constructor's type fixes the buttons: type 0 gives "Later" and "show", type 1
 * gives a single "Ok", and any other value adds no buttons. The dialog cannot be dismissed by back
 * press or by an outside touch, so the buttons are the only way to close it.
 */
package belvitec.engVarta.app.Dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import belvitec.engVarta.app.Activities.ChatTimeActivity;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class NewChatMessageDialog {
    public GlobalConstants gc = GlobalConstants.INSTANCE;
    private Context context;
    private int type;

    public NewChatMessageDialog(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /**
     * title and message are set as given. partnerId, practiceId, callbackId and session_title are
     * used only by the type 0 "show" button.
     */
    public AlertDialog show(String title, String message, final String partnerId, final String practiceId, final String callbackId, final String session_title) {


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);

        if (type == 0) {
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Later", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // on pressing cancel button
                    dialog.dismiss();
                }
            });
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "show", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    // Any logged-in type other than "customer" opens the chat as an expert.
                    boolean isExpert = !PreferenceManager.getLoggedInType().equals("customer");
                    // The partner id is sent as both "partner_id" and "to", and "nic_name" is
                    // always "Mentor".
                    context.startActivity(new Intent(context, ChatTimeActivity.class).putExtra("isExpert", isExpert)
                            .putExtra("partner_id", partnerId).putExtra("to", partnerId).putExtra("nic_name", "Mentor")
                            .putExtra("follow_up_title", session_title).putExtra("practice_id", practiceId)
                            .putExtra("callback_id", callbackId));
                    dialog.dismiss();
                }
            });
        }
        if (type == 1) {
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            });
        }

        // Returned unshown, so the caller controls when it appears.
        return alertDialog;
    }
}
