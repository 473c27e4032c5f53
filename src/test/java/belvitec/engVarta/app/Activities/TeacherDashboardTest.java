package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestUsers;

/** J11: the expert's home turns availability on (after confirming) and off, and the server keeps it. */
@RunWith(AppTestRunner.class)
public class TeacherDashboardTest {

    private static String serverAvailability() throws Exception {
        return TestUsers.post("get_user_info", "auth_token", PreferenceManager.getAuthToken())
                .getJSONObject("expert_detail").getString("available");
    }

    @Test
    public void availabilityGoesOnAndOff() throws Exception {
        TestUsers.logIn(TestUsers.expert("Avail"));

        TeacherDashboard home = Robolectric.buildActivity(TeacherDashboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView status = home.findViewById(R.id.tvOnlineStatus);
        assertEquals("Offline", status.getText().toString());

        home.findViewById(R.id.ll_availability).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_right).performClick();
        waitFor("going online", () -> status.getText().toString().equals("Online"));
        assertEquals("1", serverAvailability());

        home.findViewById(R.id.ll_availability).performClick();
        waitFor("going offline", () -> status.getText().toString().equals("Offline"));
        assertEquals("0", serverAvailability());
    }
}
