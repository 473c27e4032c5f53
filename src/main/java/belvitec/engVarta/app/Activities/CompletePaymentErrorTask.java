/*
 * Runs on the UI thread after the order-completion request fails with an IOException. It closes
 * the progress dialog and shows an error dialog whose three buttons retry, open a support ticket
 * or cancel.
 */
package belvitec.engVarta.app.Activities;

import belvitec.engVarta.app.Dialogs.CustomAlertDialog;

class CompletePaymentErrorTask implements Runnable {
    final CompletePaymentTask task;

    public CompletePaymentErrorTask(CompletePaymentTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The progress dialog shown for the request is closed first, so it does not stay on screen
        // over the error dialog.
        task.customProgressDialog.dismiss();
        final CustomAlertDialog customDialog = new CustomAlertDialog(task.activity.context);
        customDialog.setType(2);
        customDialog.setTitle("Error");
        customDialog.setBody("Oops, Something went wrong while processing  your order, " +
                " please retry or contact support.");
        // Each listener gets this task, and through it the failed CompletePaymentTask, plus the
        // dialog it must dismiss.
        customDialog.setButton1("Retry", new RetryOnClickListener(this, customDialog));
        customDialog.setButton2("Contact Support", new ContactSupportOnClickListener(this, customDialog));
        customDialog.setButton3("Cancel", new CancelOnClickListener(this, customDialog));
        customDialog.show();
    }
}
