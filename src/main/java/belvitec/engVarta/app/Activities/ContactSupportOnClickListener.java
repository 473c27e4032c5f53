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

        // Puts the payment screen into close mode before the ticket opens: the main layout and
        // information text are hidden and the button reads Close.
        PaymentActivity.setCloseMode(task.activity);
        PaymentActivity.getTvInformation(task.activity).setVisibility(View.GONE);
        PaymentActivity.getBtnPaymentTextView(task.activity).setText("Close");
        PaymentActivity.getLlMainLayout(task.activity).setVisibility(View.GONE);

        // Fields are separated by blank lines. The reason is fixed because this listener is
        // created only by CompletePaymentErrorTask, which runs after an IOException.
        String description = "\n\norder id: " + PaymentActivity.getOrderId2(task.activity) +
                "\n\ngateway: " + PaymentActivity.getGateway(task.activity) +
                "\n\nPlan: " + PaymentActivity.getPlanDescription(task.activity);

        description = description + "\n\nreason: network request failed";

        new GlobalsFunctions(PaymentActivity.getContext(task.activity)).createCustomTicket(
                "Subscription Plan Query", description, "ticket_subscription_plan_problem", ""
        );

        dialog.dismiss();
    }
}
