/*
 * Robolectric tests of buying a custom plan. makeFirstCustomPlan goes from the Dashboard menu
 * through CustomizePlan, picks the first call length and the first number of calls, and opens the
 * order page. The coupon tests open CouponsActivity from the order, type a code, tap that screen's
 * own Apply and wait for it to close. The results are checked on the server through getOrderData,
 * or fed back into the order page with receiveResult. @Before sets the session-chip static back to
 * -1, so each test starts from the same value whatever ran before.
 */
package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.open;
import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static belvitec.engVarta.app.Activities.SelectBatchTest.assertCovers;
import static belvitec.engVarta.app.Activities.MainLooper.frames;
import static belvitec.engVarta.app.Activities.SelectBatchTest.wordOn;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Adapters.SessionAdapter;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestUsers;

/** A learner makes a custom plan from the menu; its order takes a coupon from the coupons screen, or the reward points. */
@RunWith(AppTestRunner.class)
public class CustomizePlanTest {

    /** The session chips keep the last tapped place in a static, as one run of the app would. */
    @Before
    public void freshRun() {
        SessionAdapter.sessPos = -1;
    }

    /**
     * Measures and lays the list out at 1080x400, because RecyclerView creates its row views only
     * during layout; without it getChildAt(0) has nothing. It then idles, so the click's posted
     * work runs.
     */
    private static void clickFirst(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 400);
        list.getChildAt(0).findViewById(R.id.lay_constraint_parent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Menu, custom plan: the first call length and number of calls, then the plan's order page. */
    private static CustomPlanDetails makeFirstCustomPlan() throws Exception {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.img_settings).performClick();
        // The settings menu is a dialog, and its custom-plan entry starts CustomizePlan from the
        // dashboard.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_custom_plan).performClick();
        CustomizePlan make = open(dashboard, CustomizePlan.class);
        // Waits for the main layout to show, so both lists hold the base plans before their first
        // rows are clicked.
        waitFor("the base plans", () -> make.findViewById(R.id.main_layout).getVisibility() == View.VISIBLE);

        clickFirst(make.findViewById(R.id.rvSessionDuration)); // audio, 15 minutes
        clickFirst(make.findViewById(R.id.rvSessions));        // 10 calls
        make.findViewById(R.id.createMyPlan).performClick();
        CustomPlanDetails details = open(make, CustomPlanDetails.class);
        // Returns only once the coupon section shows, since every caller taps it next.
        waitFor("the order", () -> details.findViewById(R.id.apply_coupon_section).getVisibility() == View.VISIBLE);
        return details;
    }

    /** Opens the coupons screen from the order, applies the typed code there and waits until that screen closes. */
    private static CouponsActivity applyOnTheCouponsScreen(CustomPlanDetails details, String code) {
        details.findViewById(R.id.apply_coupon_section).performClick();
        // Built from the intent the order page started, so the coupons screen carries the order's
        // extras, among them order_id.
        CouponsActivity coupons = Robolectric.buildActivity(CouponsActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        ((EditText) coupons.findViewById(R.id.et_coupon_code)).setText(code);
        // ownApply is needed because coupon rows carry tv_apply views of their own.
        ownApply(coupons).performClick();
        waitFor("the coupon", coupons::isFinishing);
        return coupons;
    }

    private static JSONObject orderData(String order) throws Exception {
        return TestUsers.post("getOrderData", "auth_token", PreferenceManager.getAuthToken(), "order_id", order).getJSONObject("order_data");
    }

    @Test
    public void customPlanGetsAnOrderAndACoupon() throws Exception {
        TestUsers.logIn(TestUsers.learner("custom"));
        CouponsActivity coupons = applyOnTheCouponsScreen(makeFirstCustomPlan(), "WELCOME10");
        // The order id is taken from the coupons screen's intent, the same extra the order page
        // passed.
        String order = coupons.getIntent().getStringExtra("order_id");
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());

        JSONObject data = orderData(order);
        assertEquals("WELCOME10", data.getString("coupon_code"));
        double discount = data.getDouble("coupon_discount");
        // Checks a 10% coupon on the total before discount: final_total 900 with a discount of 100
        // gives 0.1 × 1000 = 100, within 0.01.
        assertEquals(0.1 * (data.getDouble("final_total") + discount), discount, 0.01);
    }

    @Test
    public void couponFromTheCouponsScreenShowsOnTheOrder() throws Exception {
        TestUsers.logIn(TestUsers.learner("shown"));
        CustomPlanDetails details = makeFirstCustomPlan();
        CouponsActivity coupons = applyOnTheCouponsScreen(details, "WELCOME10");
        // Delivers the coupons screen's result to the order page by hand; the list of applied
        // offers must then hold exactly one entry.
        shadowOf(details).receiveResult(coupons.getIntent(), shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        RecyclerView applied = details.findViewById(R.id.applied_offer_recycler);
        assertTrue("the applied coupon is not listed", applied.getAdapter() != null && applied.getAdapter().getItemCount() == 1);
    }

    @Test
    public void rewardPointsLowerTheOrder() throws Exception {
        TestUsers.logIn(TestUsers.learner("rewards"));
        // Reads the learner's reward points before the plan is made, so the order's used_points
        // can be compared with the whole balance.
        String points = TestUsers.post("get_user_info", "auth_token", PreferenceManager.getAuthToken())
                .getJSONObject("user_detail").getString("reward_points");

        CustomPlanDetails details = makeFirstCustomPlan();
        details.findViewById(R.id.apply_coupon_section).performClick();
        // The coupon section is tapped only to read order_id from the intent it starts; the
        // coupons screen itself is never built here.
        String order = shadowOf(details).getNextStartedActivity().getStringExtra("order_id");
        CheckBox rewards = details.findViewById(R.id.cb_rewards);
        rewards.performClick();
        waitFor("the reward points", rewards::isChecked);
        // the box ticks at the tap; the order takes the points when the server's answer comes
        waitFor("the points on the order", () -> {
            try {
                return points.equals(orderData(order).getString("used_points"));
            } catch (Exception e) {
                // Wraps the checked exception so it can leave the lambda; a failed lookup then
                // fails the test at once instead of being polled again.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void helpIconHasItsWord() throws Exception {
        TestUsers.logIn(TestUsers.learner("planhelp"));
        CustomPlanDetails details = makeFirstCustomPlan();
        // Lets one frame pass before sizes are compared.
        frames(1);
        ImageView help = details.findViewById(R.id.options);
        TextView word = wordOn(help);
        assertEquals("Help", word.getText().toString());
        assertCovers(help, word);

        // the icon still opens the help screen, whose toolbar (the same one) keeps the icon hidden and so its word
        help.performClick();
        GlobalSupportActivity support = open(details, GlobalSupportActivity.class);
        frames(1);
        assertTrue(support.findViewById(R.id.toolbar_title).getWidth() > 0); // the toolbar is drawn
        ImageView hidden = support.findViewById(R.id.options);
        assertEquals(View.GONE, hidden.getVisibility());
        TextView noWord = wordOn(hidden);
        assertEquals("Help", noWord.getText().toString());
        // A width of zero for both the word and its parent shows the word takes no space, even
        // though its text is still "Help".
        assertEquals(0, noWord.getWidth());
        assertEquals(0, ((View) noWord.getParent()).getWidth());
    }

    /** The coupon screen's own Apply button beside the code field, not the one of a coupon row. */
    private static View ownApply(Activity coupons) {
        // Searches only the siblings of the code field, so a tv_apply inside a coupon row is never
        // chosen; if none is found, the test fails.
        ViewGroup form = (ViewGroup) coupons.findViewById(R.id.et_coupon_code).getParent();
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i).getId() == R.id.tv_apply) return form.getChildAt(i);
        }
        throw new AssertionError("no Apply button beside the coupon code");
    }
}
