/*
 * Drives a logged-in learner through checkout, from the plan list through the billing state and
 * the order screen to PaymentActivity. Each test then checks the order status and the user's plan
 * on the backend. The tests call onPaymentSuccess directly in place of the gateway's callback. A
 * payment counts only after backend.markOrderPaid has recorded it for that order. Separate tests
 * check that a profile update cannot set plan fields, and that a confirmation whose request cannot
 * reach the server shows a dialog naming the order.
 */
package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.open;
import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import backend.StubBackend;
import belvitec.engVarta.app.Activities.SubscriptionPlans.ChangePlan;
import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.TestUsers;

/** A plan is checked out (billing state, order, payment); the gateway stand-in leaves it unpaid. */
@RunWith(AppTestRunner.class)
public class CheckOutActivityTest {
    /**
     * One backend shared by all tests; it is used here only to mark orders as paid.
     */
    private static final StubBackend backend = TestBackend.get();

    /** From the plan list to the payment screen: plan card, billing state, checkout with its order. */
    private static PaymentActivity checkOutFirstPlan() throws Exception {
        // Expects a logged-in learner with no billing state saved, so that the billing screen
        // appears before checkout.
        ChangePlan plans = ChangePlanTest.openPlans();
        RecyclerView sections = plans.findViewById(R.id.recyclerView);
        sections.measure(0, 0);
        sections.layout(0, 0, 1080, 5000);
        RecyclerView first = sections.getChildAt(0).findViewById(R.id.recyclerView);
        first.measure(0, 0);
        first.layout(0, 0, 1080, 2000);
        first.getChildAt(0).performClick();
        PlanDetailList details = open(plans, PlanDetailList.class);
        RecyclerView cards = details.findViewById(R.id.recyclerView);
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 2000);
        // The card's plan button starts the purchase for that plan.
        cards.getChildAt(0).findViewById(R.id.btn_change_plan).performClick();

        // no billing state yet: the billing screen comes first and then goes on to checkout
        BillingAddressActivity billing = open(details, BillingAddressActivity.class);
        // Opens the state picker, a dialog whose list is loaded from the server.
        billing.findViewById(R.id.indian_user_state).performClick();
        waitFor("the state list", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.lv_location) != null);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_location);
        assertTrue(list.getAdapter().getCount() > 0);
        // Picks the first state by clicking list position 0 with its own id.
        list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));
        billing.findViewById(R.id.billing_info_submit).performClick();
        // The billing screen finishes once the state is saved, and only then starts checkout.
        waitFor("billing to be saved", billing::isFinishing);
        // The chosen state is stored in the preferences, so later checkouts can skip the billing
        // screen.
        assertFalse(PreferenceManager.getStateId().isEmpty());

        CheckOutActivity checkout = open(billing, CheckOutActivity.class);
        TextView orderId = checkout.findViewById(R.id.tvOrderID);
        // The order line is filled only after the server has created the order.
        waitFor("the order", () -> orderId.getText().toString().startsWith("Order Id: "));
        checkout.findViewById(R.id.btn_payment).performClick();
        return open(checkout, PaymentActivity.class);
    }

    private static String orderOf(PaymentActivity payment) throws Exception {
        // The order id comes from the JSON string the checkout screen passed in the
        // "orderResponseString" extra.
        return new JSONObject(payment.getIntent().getStringExtra("orderResponseString")).getString("order_id");
    }

    private static JSONObject userInfo() throws Exception {
        // Asks the server for the current user's details with the saved auth token.
        return TestUsers.post("get_user_info", "auth_token", PreferenceManager.getAuthToken()).getJSONObject("user_detail");
    }

    @Test
    public void paymentStandInLeavesTheOrderUnpaidUntilThePaymentArrives() throws Exception {
        TestUsers.logIn(TestUsers.learner("checkout"));
        PaymentActivity payment = checkOutFirstPlan();
        String order = orderOf(payment);
        // the payment screen starts checkout at once; the gateway stand-in answers that no payment was made
        waitFor("the failed payment", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ev_dialog_messege) != null
                && ShadowDialog.getLatestDialog().isShowing());
        // The success panel stays hidden, and the server still has the order in "checkout" with
        // plan "0".
        assertEquals(View.GONE, payment.findViewById(R.id.ll_success).getVisibility());
        assertEquals("checkout", TestUsers.post("getOrderData", "auth_token", PreferenceManager.getAuthToken(), "order_id", order)
                .getJSONObject("order_data").getString("status"));
        assertEquals("0", userInfo().getString("plan_id"));

        // once the payment is received, the gateway's success completes the order and grants the plan
        backend.markOrderPaid(order);
        payment.onPaymentSuccess("pay_" + order);
        waitFor("the success window", () -> payment.findViewById(R.id.ll_success).getVisibility() == View.VISIBLE);
        // Plan 101, the first card's plan, is granted only after the paid order is confirmed.
        assertEquals("101", userInfo().getString("plan_id"));
    }

    @Test
    public void planFieldsSentAsProfileGiveNoCallTime() throws Exception {
        TestUsers.logIn(TestUsers.learner("tamper"));
        // a profile update that also names a plan and its minutes, with no order paid: only the profile is saved
        JSONObject saved = TestUsers.post("update_customer_info", "auth_token", PreferenceManager.getAuthToken(), "data[nic_name]", "Tam",
                "data[plan_id]", "101", "data[total_second_left]", "36000", "data[plan_end_date]", "2099-12-31");
        // The request itself is accepted (error false); only the profile field takes effect.
        assertFalse(saved.toString(), saved.getBoolean("error"));
        JSONObject user = userInfo();
        assertEquals("Tam", user.getString("nic_name"));
        // The plan and its seconds stay at "0" although the request named plan 101 and 36000
        // seconds.
        assertEquals("0", user.getString("plan_id"));
        assertEquals("0", user.getString("total_second_left"));
    }

    @Test
    public void gatewaySuccessWithoutPaymentGrantsNothing() throws Exception {
        TestUsers.logIn(TestUsers.learner("unpaid"));
        PaymentActivity payment = checkOutFirstPlan();
        waitFor("the failed payment", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Kept so waitFor can tell the refusal dialog apart from this first one.
        Dialog first = ShadowDialog.getLatestDialog();
        first.dismiss();

        // a success reported for an order the server was never paid for is refused
        payment.onPaymentSuccess("pay_never_made");
        waitFor("the refusal", () -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, payment.findViewById(R.id.ll_success).getVisibility());
        assertEquals("0", userInfo().getString("plan_id"));
    }

    @Test
    public void confirmationLostOnTheNetworkIsShown() throws Exception {
        TestUsers.logIn(TestUsers.learner("noconfirm"));
        PaymentActivity payment = checkOutFirstPlan();
        String order = orderOf(payment);
        waitFor("the failed payment", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        backend.markOrderPaid(order);

        // the phone loses the server while the paid order is being confirmed: that connection is refused
        int closed;
        // Binding to port 0 takes a free port, and closing the socket leaves that port with no
        // listener, so connections to it are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        // Saved so every request but the confirming one keeps its normal route, and so it can be
        // restored afterwards.
        ProxySelector network = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // only the confirming client (OkHttp) loses its way; the app's other requests go on as before
                boolean confirming = Arrays.stream(new Throwable().getStackTrace()).anyMatch(f -> f.getClassName().startsWith("okhttp3."));
                return confirming ? Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closed))) : network.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        // The finally block restores the default selector even if onPaymentSuccess throws, so
        // later tests are unaffected.
        try {
            payment.onPaymentSuccess("pay_" + order);
        } finally {
            ProxySelector.setDefault(network);
        }
        // Waits for an AlertDialog specifically, as opposed to the custom failure dialog shown
        // earlier.
        waitFor("the unconfirmed order", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The message must name the order so the learner can refer to the payment that was not
        // confirmed.
        assertTrue(message.getText().toString(), message.getText().toString().contains(order));
        assertEquals(View.GONE, payment.findViewById(R.id.ll_success).getVisibility());
    }
}
