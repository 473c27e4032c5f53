/*
 * Tests MGBActivity opened from TeacherDashboard. An expert claims and then releases the day's
 * last slot; each step checks the row's label, the success message and how many dates the
 * backend's my_mbg_log reports. A second test checks the "Opening at" label of a slot that another
 * expert has filled. The row helper binds every adapter position into a fresh holder and matches
 * its start and end text against GlobalsFunctions.HoursToAmPm of the wanted times. Before each
 * test the default time zone is moved so the phone's local hour is ten, and after it the zone is
 * restored.
 */
package belvitec.engVarta.app.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import belvitec.engVarta.app.Activities.MGB.MGBActivity;
import belvitec.engVarta.app.AppTestRunner;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.TestBackend;
import belvitec.engVarta.app.TestUsers;

/** The expert claims a minimum-business-guarantee slot from TeacherDashboard, then releases it. */
@RunWith(AppTestRunner.class)
public class MGBActivityTest {

    /** The row of the day's last slot (claimable all day), bound afresh from the list the screen shows. */
    private static RecyclerView.ViewHolder allDayRow(MGBActivity screen) {
        // The 23:00–00:00 slot ends at midnight, so at the phone's ten o'clock it is still
        // claimable.
        return row(screen, "23:00:00", "00:00:00");
    }

    /** The row of the slot from start to end ("HH:mm:ss"), bound afresh from the list the screen shows. */
    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder row(MGBActivity screen, String start, String end) {
        // Reads the screen's adapter field directly; callers wait until it is non-null.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = screen.mgbSlots.adapter;
        RecyclerView parent = new RecyclerView(screen);
        parent.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(screen));
        // Linear scan that binds each row until one matches both times; rows are rebuilt on every
        // call, so the labels read are always current.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(parent, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            if (((TextView) row.itemView.findViewById(R.id.tv_startTime)).getText().toString().equals(GlobalsFunctions.HoursToAmPm(start))
                    && ((TextView) row.itemView.findViewById(R.id.tv_endTime)).getText().toString().equals(GlobalsFunctions.HoursToAmPm(end)))
                return row;
        }
        // Null means the slot is not listed yet, which waitFor treats as "keep waiting".
        return null;
    }

    private static String status(MGBActivity screen) {
        return ((TextView) allDayRow(screen).itemView.findViewById(R.id.tv_claimStatus)).getText().toString();
    }

    /**
     * Claim and release go through the same label and confirmation dialog, so one helper serves
     * both.
     */
    private static void confirm(MGBActivity screen) {
        allDayRow(screen).itemView.findViewById(R.id.tv_claimStatus).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click handlers the positive button posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private final TimeZone zone = TimeZone.getDefault();

    /**
     * The phone is in a zone where it is about ten in the morning, whatever the machine's clock and zone:
     * the day's last slot reads "Completed!" in its final minute.
     */
    @Before
    public void phoneAtTenInTheMorning() {
        // The offset is floorMod(10 − utcHour + 12, 24) − 12, which always falls in −12..+11
        // hours. For example, at 03 UTC it gives 19 − 12 = +7, so local time is 10; at 20 UTC it
        // gives 2 − 12 = −10, again 10. Minutes are left as they are.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(Math.floorMod(10 - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12)));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void slotIsClaimedAndReleased() throws Exception {
        TestUsers.logIn(TestUsers.expert("Slot"));
        TeacherDashboard dashboard = Robolectric.buildActivity(TeacherDashboard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.ll_mbg).performClick();
        // Asserts the dashboard's tap started MGBActivity, then builds the screen from that very
        // intent.
        MGBActivity screen = MainLooper.open(dashboard, MGBActivity.class);

        MainLooper.waitFor(() -> screen.mgbSlots != null && screen.mgbSlots.adapter != null && allDayRow(screen) != null);
        assertEquals("Claim", status(screen));
        confirm(screen);
        // Waits for the success text, read through HistoryWalletTest.errorMessage().
        MainLooper.waitFor(() -> "Slot claimed successfully".equals(HistoryWalletTest.errorMessage()));
        assertEquals("Release", status(screen));
        // The "data" object's key count is the number of dates with claims: one after the claim,
        // zero after the release.
        assertEquals(1, TestUsers.post("my_mbg_log", "auth_token", PreferenceManager.getAuthToken()).getJSONObject("data").length()); // dates with claims

        confirm(screen);
        MainLooper.waitFor(() -> "Slot released successfully".equals(HistoryWalletTest.errorMessage()));
        assertEquals("Claim", status(screen));
        assertEquals(0, TestUsers.post("my_mbg_log", "auth_token", PreferenceManager.getAuthToken()).getJSONObject("data").length()); // dates with claims
    }

    /** A full slot later today shows when its claims open, noon's hour as 12 and the minutes padded. */
    @Test
    public void fullSlotShowsPaddedOpeningTime() throws Exception {
        // Slot "6" runs from 12:10 to 13:10. Its third time, 12:05, is the one the label is
        // expected to show. With the phone at about ten, all of these times are later today.
        TestBackend.get().putMbgSlot("6", "12:10:00", "13:10:00", "12:05:00", "12:25:00", 1);
        try {
            // Another expert claims the slot first, so the expert logged in next sees it full.
            TestUsers.post("claim_MGB", "auth_token", TestUsers.token(TestUsers.expert("Taker")), "id", "6"); // its one seat goes
            TestUsers.logIn(TestUsers.expert("Late"));
            TeacherDashboard dashboard = Robolectric.buildActivity(TeacherDashboard.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            dashboard.findViewById(R.id.ll_mbg).performClick();
            MGBActivity screen = MainLooper.open(dashboard, MGBActivity.class);

            MainLooper.waitFor(() -> screen.mgbSlots != null && screen.mgbSlots.adapter != null && row(screen, "12:10:00", "13:10:00") != null);
            // Shows 12 for noon's hour rather than 0, and the minutes as "05".
            assertEquals("Opening at 12:05 PM",
                    ((TextView) row(screen, "12:10:00", "13:10:00").itemView.findViewById(R.id.tv_claimStatus)).getText().toString());
        } finally {
            // Runs even when an assertion fails, rewriting slot "6" with null times and zero.
            TestBackend.get().putMbgSlot("6", null, null, null, null, 0);
        }
    }
}
