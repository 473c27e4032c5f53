/*
 * Handles the Cancel button of the payment error dialog built by CompletePaymentErrorTask. It puts
 * the payment screen into its failed state, with an information line, a Close label and the main
 * layout hidden, and then closes the dialog.
 */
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

        // Mode 1 is the same value that the other error paths, in CompletePaymentResponseTask and
        // ContactSupportOnClickListener, set.
        task.activity.mode = 1;
        task.activity.tvInformation.setText("PaymentActivity Failed");
        task.activity.tvInformation.setVisibility(View.VISIBLE);
        task.activity.btnPaymentTextView.setText("Close");
        task.activity.llMainLayout.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
