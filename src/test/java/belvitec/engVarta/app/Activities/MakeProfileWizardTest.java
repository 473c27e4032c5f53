package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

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

/** J8: a learner with a verified phone and no profile yet is taken through the profile wizard. */
@RunWith(AppTestRunner.class)
public class MakeProfileWizardTest {
    @Before
    public void signedOut() {
        TestUsers.deviceOnline();
    }

    @Test
    public void professionIsSavedAndOpensTheGoalPage() throws Exception {
        MakeProfileWizard wizard = openWizard();
        RecyclerView professions = wizard.findViewById(R.id.rvProfession);
        waitFor(() -> professions.getChildCount() > 0);
        professions.getChildAt(1).findViewById(R.id.cvWizardSelection).performClick();
        wizard.findViewById(R.id.btn_next).performClick();
        waitFor(() -> "2".equals(PreferenceManager.getProfessionId()));
        JSONObject me = TestUsers.post("get_user_info?auth_token=" + PreferenceManager.getAuthToken());
        assertEquals("2", me.getJSONObject("user_detail").getString("new_profession"));
        waitFor(() -> ((androidx.viewpager.widget.ViewPager) wizard.findViewById(R.id.view_pager)).getAdapter().getCount() == 2);
    }

    @Test
    public void nextWithoutAProfessionAsksForOne() throws Exception {
        MakeProfileWizard wizard = openWizard();
        wizard.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Select your profession.", ShadowToast.getTextOfLatestToast());
    }

    /** Logs in; with the phone verified and no profession, the app opens the wizard at its first page. */
    private static MakeProfileWizard openWizard() throws Exception {
        int n = TestUsers.unique();
        String email = "wizard" + n + "@wizard.example", mobile = "+9182300" + (10000 + n);
        TestUsers.verifyPhone(TestUsers.signUp(false, "Wiz", "Ard", email, mobile, "secret12"), mobile);
        Intent in = LoginScreenTest.logIn(LoginScreenTest.openLogin(), email, "secret12");
        assertEquals(MakeProfileWizard.class.getName(), in.getComponent().getClassName());
        assertEquals(0, in.getIntExtra("step", -1));
        MakeProfileWizard wizard = Robolectric.buildActivity(MakeProfileWizard.class, in).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return wizard;
    }
}
