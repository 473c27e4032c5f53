/*
 * Tests plan browsing: Dashboard's plan tile opens the ChangePlan list, and a plan card opens
 * PlanDetailList. Resubscribing from MySubscriptions makes ChangePlan jump to the old plan's
 * details by itself. openPlans is shared with the checkout tests and expects a learner to be
 * logged in already. The plan list nests RecyclerViews: each outer row is a section holding an
 * inner list of cards. The tests measure and lay out both levels by hand so that getChildAt
 * returns bound rows.
 */
package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.open;
import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import belvitec.engVarta.app.Activities.SubscriptionPlans.ChangePlan;
import belvitec.engVarta.app.Activities.SubscriptionPlans.MainChildPlan;
import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestUsers;

/** From the learner's home, the plan list opens and a plan opens its detail cards. */
@RunWith(AppTestRunner.class)
public class ChangePlanTest {
    /** Dashboard's plan tile opens the plan list with the server's plans. */
    static ChangePlan openPlans() throws Exception {
        // Built without an intent, so Dashboard relies on the login state the caller set up
        // beforehand.
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.ll_subscription_plan).performClick();
        // open waits for the activity that Dashboard started from the tile click.
        ChangePlan plans = open(dashboard, ChangePlan.class);
        RecyclerView sections = plans.findViewById(R.id.recyclerView);
        // The adapter is filled only after the server answers, so the test polls until at least
        // one section exists.
        waitFor("the plan list", () -> sections.getAdapter() != null && sections.getAdapter().getItemCount() > 0);
        return plans;
    }

    @Test
    public void planListOpensThePlanDetails() throws Exception {
        TestUsers.logIn(TestUsers.learner("browse"));
        ChangePlan plans = openPlans();
        RecyclerView sections = plans.findViewById(R.id.recyclerView);
        // The server returns two plan sections.
        assertEquals(2, sections.getAdapter().getItemCount());
        // measure(0, 0) passes unspecified specs, and layout then gives fixed bounds of 1080 by
        // 5000 pixels so the section rows are created.
        sections.measure(0, 0);
        sections.layout(0, 0, 1080, 5000);
        // The first section holds its own RecyclerView of plan cards, which needs its own layout
        // pass before its cards exist.
        RecyclerView first = sections.getChildAt(0).findViewById(R.id.recyclerView);
        first.measure(0, 0);
        first.layout(0, 0, 1080, 2000);
        assertEquals("Practice Week", ((TextView) first.getChildAt(0).findViewById(R.id.plan_title)).getText().toString());
        // Clicking the first card, "Practice Week", opens its detail list.
        first.getChildAt(0).performClick();

        PlanDetailList details = open(plans, PlanDetailList.class);
        RecyclerView cards = details.findViewById(R.id.recyclerView);
        // The detail screen shows two cards.
        assertEquals(2, cards.getAdapter().getItemCount());
        assertTrue(!details.isFinishing());
    }

    @Test
    public void resubscribingOpensThatPlansDetails() throws Exception {
        // Signs in a learner who holds plan 202.
        PausePlanActivityTest.signInLearnerWithPlan("resubscribe", "202");
        // Reads the id of the learner's first subscription so it can be cancelled on the server;
        // the endpoint name is used as the server spells it.
        String subscription = TestUsers.post("getSubscriptionData", "auth_token", PreferenceManager.getAuthToken())
                .getJSONArray("data").getJSONObject(0).getString("id");
        TestUsers.post("cancle_Subscription", "auth_token", PreferenceManager.getAuthToken(), "sub_id", subscription);

        MySubscriptions subscriptions = PausePlanActivityTest.fromMenu(R.id.tv_my_subscription, MySubscriptions.class);
        RecyclerView rows = subscriptions.findViewById(R.id.recyclerView);
        // Exactly one row is expected: the cancelled subscription.
        waitFor("the subscriptions", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        TextView resubscribe = rows.getChildAt(0).findViewById(R.id.subs_update);
        // A cancelled subscription offers "Resubscribe" on its row.
        assertEquals("Resubscribe", resubscribe.getText().toString());
        resubscribe.performClick();

        // the plan list opens the old plan's details by itself and steps aside
        ChangePlan plans = open(subscriptions, ChangePlan.class);
        RecyclerView sections = plans.findViewById(R.id.recyclerView);
        waitFor("the plan list", () -> sections.getAdapter() != null && sections.getAdapter().getItemCount() > 0);
        sections.measure(0, 0);
        sections.layout(0, 0, 1080, 5000);
        // The inner list is laid out so ChangePlan can bind the cards and find plan 202 among them
        // before moving on.
        RecyclerView first = sections.getChildAt(0).findViewById(R.id.recyclerView);
        first.measure(0, 0);
        first.layout(0, 0, 1080, 2000);
        // Reads the intent ChangePlan fired instead of starting the activity, so its extras can be
        // inspected.
        Intent details = shadowOf(plans).getNextStartedActivity();
        assertEquals(PlanDetailList.class.getName(), details.getComponent().getClassName());
        assertEquals("202", details.getStringExtra("deeplink_plan_id"));
        java.util.List<?> shown = (java.util.List<?>) details.getSerializableExtra("plansList");
        // position_to_scroll must index plan 202 inside the serialized plansList, so the details
        // open on the old plan.
        assertEquals("202", ((MainChildPlan) shown.get(details.getIntExtra("position_to_scroll", -1))).getPlan_id());
        // Advancing the clock by 200 ms lets ChangePlan's delayed finish run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertTrue(plans.isFinishing());
    }
}
