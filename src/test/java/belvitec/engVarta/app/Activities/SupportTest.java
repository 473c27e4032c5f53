package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestUsers;
import zendesk.support.Support;

/** J35: a learner opens support from the menu, writes a ticket, and finds it listed on the help screen. */
@RunWith(AppTestRunner.class)
public class SupportTest {

    @Test
    public void ticketWrittenInSupportIsListed() throws Exception {
        TestUsers.logIn(TestUsers.learner("Help"));

        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.img_settings).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_support).performClick();
        EngVartaSupport support = MainLooper.open(dashboard, EngVartaSupport.class);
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
        GlobalSupportActivity help = MainLooper.open(support, GlobalSupportActivity.class);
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
}
