/*
 * Checks that a notification the backend creates reaches the learner's notification centre and is
 * marked read when tapped. One learner's referral code is applied by a second learner, and the
 * owner then opens the centre from the Dashboard's bell. Read state is checked directly in the
 * stub backend, before and after the tap.
 */
package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import backend.StubBackend;
import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.TestUsers;

/** The learner's notification centre lists what the server sent, and a tapped row is marked seen. */
@RunWith(AppTestRunner.class)
public class NotificationCentreTest {
    private static final StubBackend backend = TestBackend.get();

    @Test
    public void referralRewardIsListedAndMarkedSeen() throws Exception {
        String owner = TestUsers.learner("Bell"), friend = TestUsers.learner("Bell");
        String code = TestUsers.post("generate_referal_code_app", "auth_token", TestUsers.token(owner)).getString("code");
        // The friend applying the owner's code is what leaves a notification for the owner.
        TestUsers.post("ApplyReferralCode", "auth_token", TestUsers.token(friend), "code", code);
        TestUsers.logIn(owner);

        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.img_notification).performClick();
        // MainLooper.open turns the Dashboard's recorded intent into the centre activity.
        NotificationCentreActivity centre = MainLooper.open(dashboard, NotificationCentreActivity.class);
        RecyclerView list = centre.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Measuring and laying the list out makes the RecyclerView create its row views, so
        // findViewById can reach the first row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView title = list.findViewById(R.id.tv_title);
        assertEquals("Referral reward", title.getText().toString());
        // The row is shown, but it is still unread in the backend until tapped.
        assertEquals(1, backend.unreadNotifications(PreferenceManager.getUserId()).size());

        list.findViewById(R.id.ll_notification_item).performClick();
        // The tap reports the notification as seen asynchronously, so the test waits until the
        // backend's unread list for this user is empty.
        waitFor(() -> backend.unreadNotifications(PreferenceManager.getUserId()).isEmpty());
    }
}
