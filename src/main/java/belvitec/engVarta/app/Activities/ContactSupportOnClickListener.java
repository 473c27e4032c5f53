/*
 * Handles the Contact Support button of the payment error dialog. It puts the payment screen into
 * its closed state and builds a ticket description from the activity's order id, gateway and plan.
 * It then opens a custom ticket and dismisses the dialog.
 */
package belvitec.engVarta.app.Activities;

import android.view.View;

import belvitec.engVarta.app.Dialogs.CustomAlertDialog;
import belvitec.engVarta.app.Helper.GlobalsFunctions;

class ContactSupportOnClickListener implements View.OnClickListener {
    final CompletePaymentErrorTask handler;
    final CustomAlertDialog dialog;

    public ContactSupportOnClickListener(CompletePaymentErrorTask handler, CustomAlertDialog customDialog) {
        this.handler = handler;
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View v) {
        CompletePaymentTask task = handler.task;

        task.activity.mode = 1;
        task.activity.tvInformation.setVisibility(View.GONE);
        task.activity.btnPaymentTextView.setText("Close");
        task.activity.llMainLayout.setVisibility(View.GONE);

        // These values are read from the activity fields, not from the task's own orderId and
        // gateway fields.
        String description = "\n\norder id: " + task.activity.order_id +
                "\n\ngateway: " + task.activity.gateway +
                "\n\nPlan: " + task.activity.planDescription;

        // The reason is fixed, because this dialog follows an IOException in CompletePaymentTask.
        description = description + "\n\nreason: network request failed";

        new GlobalsFunctions(task.activity.context).createCustomTicket(
                "Subscription Plan Query", description, "ticket_subscription_plan_problem", ""
        );

        dialog.dismiss();
    }
}
