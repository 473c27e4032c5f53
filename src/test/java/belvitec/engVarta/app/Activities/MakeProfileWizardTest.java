/*
 * Walks a new learner through MakeProfileWizard. The test signs up and verifies a phone, logs in
 * through the login screen, and checks the app opens the wizard at step 0. It then picks the
 * second entry on the profession, goal and first-language pages and the beginner level. After each
 * save it waits for the pager to advance, checks the backend stored profession "2", and checks the
 * last page starts Dashboard. After a log-out it repeats the empty-profession check for a second
 * user.
 */
package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestUsers;

/** A learner with a verified phone and no profile yet is taken through the profile wizard. */
@RunWith(AppTestRunner.class)
public class MakeProfileWizardTest {
    /**
     * Each test starts with the device online.
     */
    @Before
    public void signedOut() {
        TestUsers.deviceOnline();
    }

    @Test
    public void eachSavedStepOpensTheNextPageAndTheLastOpensDashboard() throws Exception {
        MakeProfileWizard wizard = openWizard();
        ViewPager pager = wizard.findViewById(R.id.view_pager);
        chooseSecond(wizard, R.id.rvProfession, R.id.cvWizardSelection);
        waitFor("the goal page", () -> pager.getCurrentItem() == 1);
        JSONObject me = TestUsers.post("get_user_info?auth_token=" + PreferenceManager.getAuthToken());
        // The second list entry is saved as profession "2".
        assertEquals("2", me.getJSONObject("user_detail").getString("new_profession"));

        chooseSecond(wizard, R.id.rvGoal, R.id.cvGoalSelection);
        waitFor("the level page", () -> pager.getCurrentItem() == 2);
        wizard.findViewById(R.id.cvBegginer).performClick();
        wizard.findViewById(R.id.btn_next).performClick();
        waitFor("the first-language page", () -> pager.getCurrentItem() == 3);
        // On the last page, Next starts another screen instead of moving the pager, so the test
        // waits for the started intent.
        chooseSecond(wizard, R.id.rvFL, R.id.tv);
        Intent home = MainLooper.started(wizard);
        assertEquals(Dashboard.class.getName(), home.getComponent().getClassName());

        // after a log-out, the next user's wizard asks for a profession of its own
        DashboardTest.logOut(Robolectric.buildActivity(Dashboard.class, home).setup().get());
        PreferenceManager.setFCMtoken("push-token-of-this-device"); // the phone's push token, fetched again
        // Calling the other test directly runs a fresh sign-up and wizard on the state the log-out
        // left.
        nextWithoutAProfessionAsksForOne();
    }

    @Test
    public void nextWithoutAProfessionAsksForOne() throws Exception {
        MakeProfileWizard wizard = openWizard();
        wizard.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Next with nothing chosen stays on the page and shows only the toast checked here.
        assertEquals("Select your profession.", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the second entry of the page's list, once it has loaded, and Next. */
    private static void chooseSecond(MakeProfileWizard wizard, int list, int entry) {
        RecyclerView rv = wizard.findViewById(list);
        // Waiting for more than one child guarantees index 1 exists.
        waitFor(() -> rv.getChildCount() > 1);
        rv.getChildAt(1).findViewById(entry).performClick();
        wizard.findViewById(R.id.btn_next).performClick();
    }

    /** Logs in; with the phone verified and no profession, the app opens the wizard at its first page. */
    private static MakeProfileWizard openWizard() throws Exception {
        int n = TestUsers.unique();
        String email = "wizard" + n + "@wizard.example", mobile = "+9182300" + (10000 + n);
        TestUsers.verifyPhone(TestUsers.signUp(false, "Wiz", "Ard", email, mobile, "secret12"), mobile);
        Intent in = LoginScreenTest.logIn(LoginScreenTest.openLogin(), email, "secret12");
        assertEquals(MakeProfileWizard.class.getName(), in.getComponent().getClassName());
        // The default of −1 makes a missing "step" extra fail the check.
        assertEquals(0, in.getIntExtra("step", -1));
        MakeProfileWizard wizard = Robolectric.buildActivity(MakeProfileWizard.class, in).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return wizard;
    }
}
