/*
 * Sends the order-completion request off the UI thread and hands the result back to the activity's
 * UI thread. A readable body goes to CompletePaymentResponseTask, and an IOException goes to
 * CompletePaymentErrorTask. The instance keeps the order, payment, transaction and gateway values
 * so that RetryOnClickListener can send them again through confirmOrder.
 */
package belvitec.engVarta.app.Activities;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import belvitec.engVarta.app.Helper.CustomProgressDialog;
import belvitec.engVarta.app.Helper.Log;

class CompletePaymentTask implements Runnable {
    final PaymentActivity activity;
    final OkHttpClient client;
    final Request request;
    final CustomProgressDialog customProgressDialog;
    final String orderId;
    final String paymentId;
    final String txnId;
    final String gateway;

    public CompletePaymentTask(PaymentActivity activity, OkHttpClient client,
                               Request request, CustomProgressDialog customProgressDialog,
                               String orderId, String paymentId, String txnId, String gateway) {
        this.activity = activity;
        this.client = client;
        this.request = request;
        this.customProgressDialog = customProgressDialog;
        this.orderId = orderId;
        this.paymentId = paymentId;
        this.txnId = txnId;
        this.gateway = gateway;
    }

    @Override
    public void run() {
        // The call goes through FirebasePerfOkHttpClient so the request is traced.
        // Try-with-resources closes the response on both the success path and the failure path.
        try (Response response = FirebasePerfOkHttpClient.execute(client.newCall(request))) {
            // The body is read in full into a string here, because the UI task runs later and
            // receives only that string after the response is closed.
            String responseBody = response.body().string();
            Log.d("NetworkRequests", "response complete order: " + responseBody);

            activity.runOnUiThread(new CompletePaymentResponseTask(this, responseBody));
        } catch (IOException e) {
            e.printStackTrace();
            // A failure while reading the body is also an IOException, so it takes this same error
            // path.
            activity.runOnUiThread(new CompletePaymentErrorTask(this));
        }
    }
}
