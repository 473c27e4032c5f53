package belvitec.engVarta.app.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import zendesk.support.Support;

/** J35: a learner opens support from the menu, writes a ticket, and finds it listed on the help screen. */
@RunWith(AppTestRunner.class)
public class SupportTest {

    @BeforeClass
    public static void startBackend() {
        SplashTest.startBackend();
    }

    @Test
    public void ticketWrittenInSupportIsListed() throws Exception {
        PreferenceManager.init(RuntimeEnvironment.getApplication());
        SplashTest.post("signupAsConsumer", "firstname", "Help", "lastname", "Learner", "email", "help.learner@support.example",
                "password", "secret", "mobile", "9850023456", "country", "IN");
        SplashTest.logIn("help.learner@support.example", "secret");

        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.img_settings).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_support).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(EngVartaSupport.class.getName(), next.getComponent().getClassName());

        EngVartaSupport support = Robolectric.buildActivity(EngVartaSupport.class, next).setup().get();
        // The support identity is registered off the main thread, which starts the support service.
        waitFor(() -> Support.INSTANCE.provider() != null);
        support.findViewById(R.id.tv_create_tickets).performClick();
        Dialog ticket = ShadowDialog.getLatestDialog();
        ((EditText) ticket.findViewById(R.id.et_Comment)).setText("My calls keep dropping");
        ticket.findViewById(R.id.btn_done).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != ticket && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null
                && "Ticket Created".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString()));

        // The floating support button every screen carries opens the help screen.
        support.supportButton.performClick();
        Intent helpIntent = shadowOf(support).getNextStartedActivity();
        assertEquals(GlobalSupportActivity.class.getName(), helpIntent.getComponent().getClassName());
        GlobalSupportActivity help = Robolectric.buildActivity(GlobalSupportActivity.class, helpIntent).setup().get();
        RecyclerView list = help.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView title = list.findViewById(R.id.ticketTitleTextView);
        assertNotNull("the ticket is not listed", title);
        // A row shows the ticket's first comment: the learner's message.
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("My calls keep dropping"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }
}
