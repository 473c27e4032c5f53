/*
 * Runs on the UI thread with the body returned by the order-completion request and picks the
 * outcome. A JSON object whose error flag is false shows the success window. A true flag shows the
 * server's message in the error area and hides the main and bottom layouts. A body that cannot be
 * parsed brings up a generic error dialog.
 */
package belvitec.engVarta.app.Activities;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.Helper.Log;

class CompletePaymentResponseTask implements Runnable {
    final CompletePaymentTask task;
    final String response;

    public CompletePaymentResponseTask(CompletePaymentTask task, String response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public void run() {
        task.customProgressDialog.dismiss();

        try {
            final JSONObject responseObj = new JSONObject(response);
            // getBoolean throws JSONException if the key is absent or is not a boolean, and that
            // case ends up in the catch below.
            final boolean error = responseObj.getBoolean("error");
            if (!error) {
                task.activity.showSuccessWindow();
            } else {
                task.activity.mode = 1;
                task.activity.ll_error.setVisibility(View.VISIBLE);
                task.activity.tvInformation.setText(responseObj.getString("message"));
                task.activity.llMainLayout.setVisibility(View.GONE);
                task.activity.bottomCheck.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // A missing message key on the error path also lands here, after the mode and error
            // views have already changed.
            Log.e("NetworkRequests", "exception message on complete order : " + e.getMessage());
            Dialogs.ErrorDialog(task.activity, "", "Something went wrong, Please open support ticket if your membership is not upgraded");
            e.printStackTrace();
        }
    }
}
