/*
 * Handles the Retry button of the payment error dialog. It calls confirmOrder again with the
 * order, payment, transaction and gateway values kept in the failed CompletePaymentTask, then
 * dismisses the dialog.
 */
package belvitec.engVarta.app.Activities;

import android.view.View;

import belvitec.engVarta.app.Dialogs.CustomAlertDialog;

class RetryOnClickListener implements View.OnClickListener {
    final CompletePaymentErrorTask handler;
    final CustomAlertDialog dialog;

    public RetryOnClickListener(CompletePaymentErrorTask handler, CustomAlertDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Any exception from confirmOrder is only printed, and the dialog is still dismissed
        // afterwards.
        try {
            CompletePaymentTask task = handler.task;
            task.activity.confirmOrder(
                    task.orderId,
                    task.paymentId,
                    task.txnId,
                    task.gateway
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
