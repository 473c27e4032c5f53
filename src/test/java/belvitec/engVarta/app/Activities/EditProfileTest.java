package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static belvitec.engVarta.app.Activities.LoginScreenTest.errorText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.TestUsers;

/** J9: the learner (or the expert) edits the profile, opened from the Dashboard's (TeacherDashboard's) settings menu. */
@RunWith(AppTestRunner.class)
public class EditProfileTest {
    @Before
    public void signedOut() {
        TestUsers.deviceOnline();
    }

    @Test
    public void changedNameIsSaved() throws Exception {
        EditProfile edit = openEditProfile();
        ((EditText) edit.findViewById(R.id.et_lname)).setText("Renamed");
        ((EditText) edit.findViewById(R.id.et_nick_name)).setText("Bookworm");
        ((EditText) edit.findViewById(R.id.et_hobbies)).setText("Reading");
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(() -> errorText() != null);
        assertEquals("Information updated Successfully", errorText());
        JSONObject me = TestUsers.post("get_user_info?auth_token=" + PreferenceManager.getAuthToken());
        assertEquals("Renamed", me.getJSONObject("user_detail").getString("lastname"));
    }

    @Test
    public void nickNameHoldingTheFirstNameIsRefused() throws Exception {
        EditProfile edit = openEditProfile();
        ((EditText) edit.findViewById(R.id.et_nick_name)).setText("VeraSpeaks");
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(() -> errorText() != null);
        assertEquals("User Name should not contain your real name", errorText());
        JSONObject me = TestUsers.post("get_user_info?auth_token=" + PreferenceManager.getAuthToken());
        assertEquals("Vera", me.getJSONObject("user_detail").getString("nic_name"));
    }

    @Test
    public void mentorTurnsOnFollowUpMatchingWhichTheNextLogInBringsBack() throws Exception {
        String email = TestUsers.expert("Mentor");
        TestBackend.get().makeMentor(TestBackend.get().userIdOf(email));
        TestUsers.logIn(email);
        EditProfile edit = EditDailyAvailabilityTimeTest.openFromMenu(R.id.tv_edit_profile, EditProfile.class);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ll_match1).getVisibility());
        ToggleButton match = edit.findViewById(R.id.sw_match);
        assertFalse(match.isChecked());
        edit.findViewById(R.id.ll_match1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        waitFor(match::isChecked);

        TestUsers.logIn(email);
        ToggleButton again = EditDailyAvailabilityTimeTest.openFromMenu(R.id.tv_edit_profile, EditProfile.class).findViewById(R.id.sw_match);
        assertTrue(again.isChecked());
    }

    private static EditProfile openEditProfile() throws Exception {
        int n = TestUsers.unique();
        String email = "edit" + n + "@edit.example";
        TestUsers.verifiedLearner(email, "+9182400" + (10000 + n), "secret12");
        Intent home = LoginScreenTest.logIn(LoginScreenTest.openLogin(), email, "secret12");
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.img_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit_profile).performClick();
        Intent in = shadowOf(dashboard).getNextStartedActivity();
        EditProfile edit = Robolectric.buildActivity(EditProfile.class, in).setup().get();
        waitFor(() -> ((EditText) edit.findViewById(R.id.et_fname)).getText().length() > 0);
        ShadowDialog.reset();
        return edit;
    }
}
