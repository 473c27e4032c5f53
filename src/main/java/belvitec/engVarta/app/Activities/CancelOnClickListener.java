package belvitec.engVarta.app.Activities;

import android.view.View;

import belvitec.engVarta.app.Dialogs.CustomAlertDialog;

class CancelOnClickListener implements View.OnClickListener {
    final CompletePaymentErrorTask handler;
    final CustomAlertDialog dialog;

    public CancelOnClickListener(CompletePaymentErrorTask handler, CustomAlertDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        CompletePaymentTask task = handler.task;

        // Ends in close mode like the support path, but here the information text stays visible
        // and shows a failure message.
        PaymentActivity.setCloseMode(task.activity);
        PaymentActivity.getTvInformation(task.activity).setText("PaymentActivity Failed");
        PaymentActivity.getTvInformation(task.activity).setVisibility(View.VISIBLE);
        PaymentActivity.getBtnPaymentTextView(task.activity).setText("Close");
        PaymentActivity.getLlMainLayout(task.activity).setVisibility(View.GONE);
        dialog.dismiss();
    }
}
