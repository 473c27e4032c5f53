package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestUsers;
import zendesk.support.Request;
import zendesk.support.Support;
import zendesk.support.request.RequestActivity;

/**
 * A learner opens support from the menu, writes two tickets, and finds both listed on the help screen and among
 * the recent tickets; the open-tickets entry opens one of them.
 */
@RunWith(AppTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // help... first: in the class's own JVM, before another test starts the support SDK
public class SupportTest {

    /** A learner still signed in starts the app again; Help from the home's support button shows the tickets page. */
    @Test
    public void helpAfterTheAppStartsAgainShowsTheTickets() throws Exception {
        TestUsers.logIn(TestUsers.learner("Again"));
        Dashboard home = Robolectric.buildActivity(Dashboard.class).setup().get();
        MainLooper.idle();
        home.supportButton.performClick();
        GlobalSupportActivity help = MainLooper.open(home, GlobalSupportActivity.class);
        RecyclerView list = help.findViewById(R.id.recyclerView);
        waitFor("the tickets page", () -> list.getAdapter() != null);
        assertNull(ShadowToast.getTextOfLatestToast());
        // no open tickets yet: the page opens the new-ticket form
        assertEquals(RequestActivity.class.getName(), MainLooper.started(help).getComponent().getClassName());
    }

    @Test
    public void ticketsWrittenInSupportAreListed() throws Exception {
        TestUsers.logIn(TestUsers.learner("Help"));
        EngVartaSupport support = PausePlanActivityTest.fromMenu(R.id.tv_support, EngVartaSupport.class);
        waitForTheSupportIdentity();
        writeTicket(support, "My calls keep dropping");
        writeTicket(support, "My plan does not show");

        // The floating support button every screen carries opens the help screen.
        support.supportButton.performClick();
        GlobalSupportActivity help = MainLooper.open(support, GlobalSupportActivity.class);
        RecyclerView list = help.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        // A row shows the ticket's first comment: the learner's message.
        assertMessages(rows(list, R.id.ticketTitleTextView));

        // Opened again, support lists both among its recent tickets, and its open-tickets entry opens one of them.
        EngVartaSupport again = PausePlanActivityTest.fromMenu(R.id.tv_support, EngVartaSupport.class);
        RecyclerView recent = again.findViewById(R.id.zendeskTicketRecycler);
        waitFor("the recent tickets", () -> recent.getAdapter() != null);
        assertMessages(rows(recent, R.id.ticket_tile));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_open_tickets).getVisibility());
        again.findViewById(R.id.tv_open_tickets).performClick();
        Request shown = Support.INSTANCE.provider().requestProvider()
                .find(MainLooper.started(again).getStringExtra(RequestActivity.EXTRA_REQUEST_ID));
        assertTrue(shown.getDescription(), shown.getDescription().startsWith("My calls keep dropping"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signed in by password on the login screen, Help from the home (Support never opened): a
     * ticket written in Help's own form is listed when Help opens again; the next user on the phone, an expert signed in
     * by password, sees only their own.
     */
    @Test
    public void writtenInHelpsFormAfterAPasswordLogInIsListedAndTheNextUserSeesOnlyTheirOwn() throws Exception {
        TestUsers.deviceOnline();
        int n = TestUsers.unique();
        String mobile = "82500" + (10000 + n);
        TestUsers.verifiedLearner("first" + n + "@support.example", mobile, "secret" + n);
        Intent in = LoginScreenTest.logIn(LoginScreenTest.openLogin(), mobile, "secret" + n);
        assertEquals(Dashboard.class.getName(), in.getComponent().getClassName());
        Dashboard home = Robolectric.buildActivity(Dashboard.class, in).setup().get();
        assertEquals(Collections.singletonList("The app logs me out"), writeInHelp(home, "The app logs me out"));

        DashboardTest.logOut(home);
        PreferenceManager.setFCMtoken("push-token-of-this-device"); // the phone's push token, fetched again
        n = TestUsers.unique();
        String email = "second" + n + "@support.example";
        mobile = "+9182500" + (10000 + n);
        TestUsers.verifyPhone(TestUsers.signUp(true, "Sam", "Expert", email, mobile, "secret" + n), mobile);
        in = LoginScreenTest.logIn(LoginScreenTest.openLogin(), email, "secret" + n);
        assertEquals(TeacherDashboard.class.getName(), in.getComponent().getClassName());
        TeacherDashboard expertHome = Robolectric.buildActivity(TeacherDashboard.class, in).setup().get();
        assertEquals(Collections.singletonList("My recordings are gone"), writeInHelp(expertHome, "My recordings are gone"));
    }

    /**
     * Help from the home's floating support button: with no ticket of this user's it opens the new-ticket form, where
     * the message is sent; the rows of Help opened again.
     */
    private static List<String> writeInHelp(BaseActivity home, String message) {
        waitForTheSupportIdentity();
        home.supportButton.performClick();
        GlobalSupportActivity help = MainLooper.open(home, GlobalSupportActivity.class);
        Intent form = MainLooper.started(help);
        assertNull(form.getStringExtra(RequestActivity.EXTRA_REQUEST_ID));
        RequestActivity write = Robolectric.buildActivity(RequestActivity.class, form).setup().get();
        ViewGroup fields = (ViewGroup) ((ViewGroup) write.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) fields.getChildAt(0)).setText(message);
        fields.getChildAt(1).performClick();
        waitFor("the ticket sent", write::isFinishing);

        home.supportButton.performClick();
        GlobalSupportActivity again = MainLooper.open(home, GlobalSupportActivity.class);
        RecyclerView list = again.findViewById(R.id.recyclerView);
        waitFor("the tickets page", () -> list.getAdapter() != null);
        // its one ticket: Help opens it too
        assertNotNull(MainLooper.started(again).getStringExtra(RequestActivity.EXTRA_REQUEST_ID));
        return rows(list, R.id.ticketTitleTextView);
    }

    /** The app registers the signed-in user with the support SDK off the main thread, and keeps who it registered. */
    private static void waitForTheSupportIdentity() {
        waitFor("the support identity", () -> PreferenceManager.getZenCred().startsWith(PreferenceManager.getEmail() + ","));
    }

    private static void writeTicket(EngVartaSupport support, String message) {
        support.findViewById(R.id.tv_create_tickets).performClick();
        Dialog ticket = ShadowDialog.getLatestDialog();
        ((EditText) ticket.findViewById(R.id.et_Comment)).setText(message);
        ticket.findViewById(R.id.btn_done).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != ticket && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null
                && "Ticket Created".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString()));
    }

    /** The texts of the list's rows in the view {@code id}. */
    private static List<String> rows(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    private static void assertMessages(List<String> rows) {
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("My calls keep dropping"));
        assertTrue(rows.get(1), rows.get(1).startsWith("My plan does not show"));
    }
}
