/*
 * Checks the expert wallet reached from TeacherDashboard. expertWithCall creates a learner and an
 * expert through TestUsers, optionally records a finished call between them, and signs the expert
 * in; openFromDashboard then taps the wallet item and opens HistoryWallet. Tests wait for the
 * balance or a list adapter to fill from the backend before they check earnings, the received and
 * missed call lists, the pending-amount note, the web call-log tab and the approval gate on MBG
 * slots. Lists are measured and laid out by hand before their rows are read.
 */
package belvitec.engVarta.app.Activities;

import static belvitec.engVarta.app.Activities.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.StubBackend;
import belvitec.engVarta.app.Activities.MGB.MGBActivity;
import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.Helper.URLs;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.TestUsers;

/** The expert's wallet opened from TeacherDashboard shows the earnings and the calls taken. */
@RunWith(AppTestRunner.class)
public class HistoryWalletTest {
    @Before
    public void signedOut() {
        // PreferenceManager is initialised on the test application before it is written, and
        // logged-in is cleared so each test starts signed out.
        PreferenceManager.init(RuntimeEnvironment.getApplication());
        PreferenceManager.setLoggedIn(false);
    }

    /** A new expert signed in; with a learner call of the given length when seconds > 0. */
    private static String expertWithCall(int seconds) throws Exception {
        String learner = TestUsers.learner("Asha"), expert = TestUsers.expert("Ravi");
        // With seconds of 0 or less no call is recorded and null is returned, which gives an
        // expert with an empty history.
        String callId = seconds > 0 ? TestUsers.finishedCall(learner, expert, seconds, "audio") : null;
        TestUsers.logIn(expert);
        return callId;
    }

    /** The message of the app's error dialog on screen (Dialogs.ErrorDialog). */
    static String errorMessage() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Null at every step: no dialog, or a dialog without the message view, yields null.
        TextView message = d == null ? null : d.findViewById(R.id.ev_dialog_messege);
        return message == null ? null : message.getText().toString();
    }

    private static HistoryWallet openFromDashboard() {
        TeacherDashboard dashboard = Robolectric.buildActivity(TeacherDashboard.class).setup().get();
        // Draining the main looper lets the dashboard finish its start-up work before the wallet
        // item is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.ll_My_wallet).performClick();
        return MainLooper.open(dashboard, HistoryWallet.class);
    }

    @Test
    public void walletShowsEarningsAndReceivedCalls() throws Exception {
        String callId = expertWithCall(300);
        HistoryWallet wallet = openFromDashboard();
        TextView balance = wallet.findViewById(R.id.tv_wallet_balance);
        // The balance is filled only after the backend replies, so the test waits for the Rs.
        // prefix instead of reading it at once.
        waitFor(() -> balance.getText().toString().startsWith("Rs."));
        // 5 minutes at Rs.2 a minute, earned today.
        assertEquals("Rs.10", balance.getText().toString());
        assertEquals("Rs.10", ((TextView) wallet.findViewById(R.id.tv_total_earning)).getText().toString());

        RecyclerView received = wallet.findViewById(R.id.recyclerView);
        waitFor(() -> received.getAdapter() != null && received.getAdapter().getItemCount() == 1);
        // A RecyclerView creates no rows until it is laid out, so it is measured and laid out at
        // 1080 by 1920 to produce the first row's view.
        received.measure(0, 0);
        received.layout(0, 0, 1080, 1920);
        TextView name = received.getChildAt(0).findViewById(R.id.tv_call_name);
        // The row's name text must contain the call id; the assertion message shows the actual
        // text if it does not.
        assertTrue(name.getText().toString(), name.getText().toString().contains(callId));

        // "All Calls" is the web call log of this expert.
        TabLayout tabs = wallet.findViewById(R.id.tabLayout);
        // Tab index 2 is All Calls; selecting it starts CustomWebView rather than showing a page
        // in the pager.
        tabs.getTabAt(2).select();
        Intent web = shadowOf(wallet).getNextStartedActivity();
        assertEquals(CustomWebView.class.getName(), web.getComponent().getClassName());
        // startsWith allows further query parameters after the user id.
        assertTrue(web.getStringExtra("url").startsWith(URLs.URL_ALL_CALL + "?auth_token=" + PreferenceManager.getAuthToken()
                + "&user_id=" + PreferenceManager.getUserId()));
    }

    @Test
    public void loadingClosesWithTheWallet() throws Exception {
        expertWithCall(0);
        HistoryWallet wallet = openFromDashboard();
        TextView balance = wallet.findViewById(R.id.tv_wallet_balance);
        waitFor(() -> balance.getText().toString().startsWith("Rs."));
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            TextView title = d.findViewById(R.id.progress_title);
            // Any Loading... progress dialog still showing after the balance has arrived fails the
            // test.
            assertFalse("Loading... still covers the wallet", d.isShowing() && title != null && "Loading...".contentEquals(title.getText()));
        }
    }

    @Test
    public void missedCallShowsInTheMissedTab() throws Exception {
        String learner = TestUsers.learner("Mina"), expert = TestUsers.expert("Ravi");
        StubBackend backend = TestBackend.get();
        backend.missedCall(backend.userIdOf(learner), backend.userIdOf(expert)); // the learner's call rang out unanswered
        TestUsers.logIn(expert);
        HistoryWallet wallet = openFromDashboard();
        // Waits for the pager's adapter, because selecting a tab before it exists would show no
        // fragment.
        waitFor(() -> ((ViewPager) wallet.findViewById(R.id.pager)).getAdapter() != null);
        ((TabLayout) wallet.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Idling after selecting tab 1 lets the pager create MissedCallTab and its list.
        MainLooper.idle();

        RecyclerView missed = null;
        // If no fragment is a MissedCallTab, missed stays null and the count assertion below
        // throws.
        for (Fragment f : wallet.getSupportFragmentManager().getFragments())
            if (f instanceof MissedCallTab) missed = f.getView().findViewById(R.id.recyclerView);
        assertEquals(1, missed.getAdapter().getItemCount());
        missed.measure(0, 0);
        missed.layout(0, 0, 1080, 1920);
        // The expected date is formatted from the same call_received_at the server returns, so the
        // check does not depend on the clock.
        String rang = TestUsers.post("getCallHistory", "auth_token", PreferenceManager.getAuthToken())
                .getJSONArray("missed_calls").getJSONObject(0).getString("call_received_at");
        assertEquals(GlobalsFunctions.convertTime_(rang, false),
                ((TextView) missed.getChildAt(0).findViewById(R.id.tv_call_date)).getText().toString());
    }

    @Test
    public void pendingAmountIsExplained() throws Exception {
        expertWithCall(0);
        HistoryWallet wallet = openFromDashboard();
        TextView pending = wallet.findViewById(R.id.tv_wallet_balance_pending);
        waitFor(() -> pending.getText().toString().startsWith("Rs."));
        // A new expert with no calls has Rs.0 pending.
        assertEquals("Rs.0", pending.getText().toString());
        wallet.findViewById(R.id.ll_pending_bal).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(wallet.getString(R.string.pending_amount_sting), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void slotsNeedAnApprovedProfile() throws Exception {
        expertWithCall(0);
        HistoryWallet wallet = openFromDashboard();
        // A new expert's profile is not approved: MBG slots shows the server's alert instead.
        wallet.findViewById(R.id.toolbar_extra).performClick();
        // While the profile is unapproved, the click starts no screen.
        assertEquals(null, shadowOf(wallet).getNextStartedActivity());
        assertEquals("Upload your documents from the menu's Upload documents. You can claim MBG slots once your profile is approved.",
                errorMessage());
        assertEquals("Profile not approved yet", ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        // Setting approval to 1 in preferences is what lets the second click open MGBActivity.
        PreferenceManager.setAproved("1");
        wallet.findViewById(R.id.toolbar_extra).performClick();
        assertEquals(MGBActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }
}
